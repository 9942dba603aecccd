package com.ibm.eNetwork.ECL.tn5250.bidi;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.bidi.ECLOIABIDI;
import com.ibm.eNetwork.ECL.bidi.PSUpdateBIDI;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.tn5250.Field5250;
import com.ibm.eNetwork.ECL.tn5250.PSNVT5250;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

public class PS5250BIDI extends PSNVT5250
	implements ECLPSBIDIServices
{

public boolean isScreenReversed = false;
protected boolean cursorFlag = false;
protected boolean isFieldReverse = false;
protected boolean isRTLCursor = false;
protected boolean isAutoShape = true;
protected boolean isNLSLayer = false;

protected int  textType = 63670;
protected int  textOrientation = 63673;

private int UnicodeCursorSBA = 0;
private boolean bPasteScreenOppositeField = false;


/////////////////////    Redefine Functions for Bidi    ////////////////////////////////////


protected void processBacktab() {


	if (DebugFlag.DEBUG && traceLevel >= 1)
	   logRASObj.traceEntry(className ,"processBacktab", "cursor position = " + this.cursorSBA);
	int srcSBA = this.cursorSBA;	//original cursor position, origin of the cursor move
	int cursorSBA = this.cursorSBA;
	int cursorPosition, fromField, fieldStart;
	Field5250 theField, from;
	cursorPosition = super.getCursorPosition();
	theField = fft.getField(cursorPosition);

	if (isTaggedCCSIDFld(cursorPosition))
	{
		cursorPosition = getLogicalIndexFromVisualIndex(cursorPosition);
		this.cursorSBA = getLogicalIndexFromVisualIndex(this.cursorSBA);
		cursorSBA = this.cursorSBA;
		srcSBA = this.cursorSBA;
	}

	if (theField == null)	{
		int f = fft.previousNonByPassInputFieldPos(cursorSBA);
		if (f != -1)  this.cursorSBA = f;
		theField = fft.getField(f);				
	}

	if (!isFieldReverse)		
		fieldStart = theField.getStartPos();
	else
		fieldStart = theField.getEndPos();

	int sizeOfFieldsFound = fft.size();

	if (sizeOfFieldsFound > 0) {
		// Check if we are not on the first position of the field (numeric field end on a reversed screen excluded)
		if ((((cursorPosition >  fieldStart) && (!isFieldReverse) && !theField.isOutOfField(cursorPosition)) || 
			((cursorPosition < fieldStart) && (isFieldReverse) && !theField.isOutOfField(cursorPosition))) &&
			(!(theField.isNumericOnlyField() || theField.isDigitsOnlyField() || theField.isSignedNumericField()) || 
			cursorPosition != theField.getEndPos() || !isRTLScreen()))	

			{
				fromField = getFieldOrder(theField);				
			}
		else
			{
				if (!screenRLTopBottom)						
				{		
					if ((theField.isNumericOnlyField() || theField.isDigitsOnlyField() || theField.isSignedNumericField()) && 
						cursorPosition == theField.getStartPos() && isRTLScreen()) 
					{
						fromField = getFieldOrder(theField);
					}
					else
					{
						//if rl field, then cursor must be at the end
						if (!theField.isBidiRightToLeftField())
							cursorPosition = theField.getStartPos();
						else
							cursorPosition = theField.getEndPos();

						if ((theField.isNumericOnlyField() || theField.isDigitsOnlyField() || theField.isSignedNumericField()) && isRTLScreen()) 
							cursorPosition = theField.getEndPos();

						if (isTaggedCCSIDFld(theField.getStartPos()))
							cursorPosition = theField.getStartPos();

						if (cursorPosition != srcSBA)
						{
							cursorSBA = cursorPosition;
							int dbg = this.cursorSBA;

							int f = fft.previousNonByPassInputFieldPos(cursorSBA);
							if (f != -1)  this.cursorSBA = f;				

							moveCursorWithMandFillCheck(dbg, this.cursorSBA, true);

							keyProcessed = true;					
							bdResetArabic();  
							if (theField.isBidiRightToLeftField())
								cursorSBA = bdSetCheckRL(this.cursorSBA, false);							
								
							if (isTaggedCCSIDFld(cursorSBA))
							{
								UnicodeCursorSBA = cursorSBA;
								cursorSBA = getVisualIndexFromLogicalIndex(cursorSBA);							
							}
							setCursorPosition(cursorSBA);

							if ((theField.isNumericOnlyField() || theField.isDigitsOnlyField() || theField.isSignedNumericField()) && isRTLScreen()) 
							{
								switchToLatinLayer();
								bdChangeLayer((short) 1);
							}
						}
						else
						{										
							cursorPosition=theField.getStartPos()-1;
							int dbg = this.cursorSBA;
						
							int f = fft.previousNonByPassInputFieldPos(cursorPosition);
							if (f != -1)  this.cursorSBA = f;	

							Field5250 curField =fft.getField(this.cursorSBA);
							if (curField.isContField())
								this.cursorSBA = curField.get1stContField().getStartPos();
			
							moveCursorWithMandFillCheck(dbg, this.cursorSBA, true);

							keyProcessed = true;					
							bdResetArabic();  
							cursorSBA = bdSetCheckRL(this.cursorSBA, false);							
							
							if (isTaggedCCSIDFld(cursorSBA))
							{
								UnicodeCursorSBA = cursorSBA;
								cursorSBA = getVisualIndexFromLogicalIndex(cursorSBA);							
							}
							setCursorPosition(cursorSBA);
						}					

						return;  
					}
			
				}
				else	//top-to-bottom fields: find the previous field by rows
				{
					int prevPos = fft.previousNonByPassInputFieldPos(cursorPosition - 1);
					int prevOrder = getFieldOrder(fft.getField(prevPos));
					int lastOrder = bdLastField(prevOrder);
					int nextPos = fft.nextNonByPassInputFieldPos(cursorPosition + 1);
					int nextOrder = getFieldOrder(fft.getField(nextPos));
					int lastIndex = sizeOfFieldsFound - 1;
					int firstOrder = bdFirstField(lastIndex);
					int cursorRow = cursorPosition / super.GetSizeCols();
					Field5250 lastFld = (Field5250)fft.elementAt(lastIndex);
					int lastEndRow = lastFld.getEndPos() / super.GetSizeCols();
					int lastStartRow = lastFld.getStartPos() / super.GetSizeCols();
					Field5250 firstFld = (Field5250)fft.elementAt(0);
					Field5250 bdFirst = (Field5250)fft.elementAt(firstOrder);
					Field5250 bdLast = (Field5250)fft.elementAt(lastOrder);

					if (cursorRow >= firstFld.getStartPos() / GetSizeCols() && cursorRow <= lastEndRow)
					{
						if (cursorRow == lastStartRow && cursorPosition < bdFirst.getStartPos())
							fromField = firstOrder;
						else if (cursorPosition > bdLast.getEndPos() && cursorRow == bdLast.getEndPos() / GetSizeCols())
						{
							if (bdLast.getEndPos() / GetSizeCols() != bdLast.getStartPos() / GetSizeCols())
							{
								int f = fft.previousNonByPassInputFieldPos(cursorPosition - 1);
								fromField = getFieldOrder(fft.getField(f));
							}
							else
							{
								int endPos;
								if (bdLast.isBidiRightToLeftField())
									endPos = bdLast.getEndPos();
								else
									endPos = bdLast.getStartPos();
								fromField = bdFindPField(endPos);
							}
						}
						else
						{
							Field5250 nextFld = (Field5250)fft.elementAt(nextOrder);
							Field5250 prevFld = (Field5250)fft.elementAt(prevOrder);
							// cursor on a row between two neighbouring fields
							if (cursorRow < nextFld.getStartPos() / GetSizeCols() && cursorRow > prevFld.getEndPos() / GetSizeCols()
								&& nextOrder - prevOrder == 1 && prevOrder != sizeOfFieldsFound - 1)
							{
								if (nextFld.isBidiRightToLeftField())
									cursorPosition = nextFld.getEndPos();
								else
									cursorPosition = nextFld.getStartPos();
							}
							fromField = bdFindPField(cursorPosition);
						}
					}
					else
						fromField = lastIndex;
				}
			}
	}
	else 
	{							
		if (!screenRLTopBottom)
		{
			bdResetArabic();
			super.processBacktab();
			if (isTaggedCCSIDFld(this.cursorSBA))
			{
				UnicodeCursorSBA = this.cursorSBA;
				this.cursorSBA = getVisualIndexFromLogicalIndex(this.cursorSBA);				
				setCursorPosition(this.cursorSBA);
			}

			return;  
		}
		else	
			fromField = getFieldOrder(fft.getField(GetSizeCols() - 1));
	}

	from = (Field5250)fft.elementAt(fromField);

	if (from.isContField())
		cursorPosition = from.get1stContField().getStartPos();
	else
		cursorPosition = from.getStartPos();
	
	if (cursorPosition < 0)
		cursorPosition = srcSBA;

	moveCursorWithMandFillCheck(srcSBA, cursorPosition, true);

	keyProcessed = true;					
	bdResetArabic();  
	if (sizeOfFieldsFound > 0)   //only with fields can cursorPosition be used; otherwise go to the first row
		cursorPosition = bdSetCheckRL(cursorPosition, false);
	else if (isRTLScreen())
		cursorPosition = GetSizeCols()-1;
	else
		cursorPosition = 0;

	if (isTaggedCCSIDFld(cursorPosition))
	{
		UnicodeCursorSBA = cursorPosition;
		cursorPosition = getVisualIndexFromLogicalIndex(cursorPosition);
	}
	setCursorPosition(cursorPosition);
}



protected int getFieldOrder(Field5250 theField)
{
	int order;

	if (DebugFlag.DEBUG && traceLevel == 3)
		traceEntry(className ,"getFieldOrder", theField.toString());

	for (order = 0; order <fft.size(); order++)
	{
		Field5250 thisOne = (Field5250)fft.elementAt(order);
		if (theField.getStartPos() == thisOne.getStartPos())
		{
			if (DebugFlag.DEBUG && traceLevel == 3)
				traceExit(className ,"getFieldOrder", String.valueOf(order));		
			return order;
		}
	}

	if (DebugFlag.DEBUG && traceLevel == 3)
		traceExit(className ,"getFieldOrder", String.valueOf(-1));

	return -1;		
}	



/**
* For Screen Reverse 
* 
*
*/
public void screenReverse()
{
	boolean isnumFld=false;
	
	
	if (DebugFlag.DEBUG && traceLevel >= 2)
	   logRASObj.traceEntry(className ,"screenReverse", "isRTLCursor before screen Reverse = " + isRTLCursor);
	
	this.cursorFlag=false;
	Field5250 f1 = fft.getField(this.cursorSBA);
	ECLOIABIDI conoia = (ECLOIABIDI)this.session.GetOIA();
	
	if (f1 != null) {
		if ((f1.isNumericOnlyField() || f1.isDigitsOnlyField() || f1.isSignedNumericField())) {
			isnumFld=true;
		}

	}

	if (isnumFld == false) {  // If cursor not in a numeric field do BIDI switches

                this.isRTLCursor = !isRTLCursor;
                this.isNLSLayer = !isNLSLayer;
                this.isAutoShape = true;
                conoia.setBIDIShapeMode(0);

	}
	
	this.isScreenReversed = !this.isScreenReversed;	
	for (int i=0; i<UpdatePlane.length; i++)
		UpdatePlane[i]='\u0001';

	
	if (isnumFld == false) { // If cursor not in a numeric field do BIDI switches
		conoia.setBIDIMode(70, ((this.screenRLTopBottom != isScreenReversed) ? true : false));
                conoia.setBIDIMode(72, this.isRTLCursor);
                conoia.setBIDIMode(71, this.isNLSLayer);
	}
        ECLPSEvent ecle = new ECLPSEvent(this);
        dispatcher.dispatchEvent(ecle);
		
}

/**
 * Returns true if the current screen has been reversed
 * 
 *  
 */
public boolean isRTLScreen()
{
	// BIDI ScreenReverse function
		
	if (DebugFlag.DEBUG && traceLevel == 3)
		traceExit(className ,"isRTLScreen", String.valueOf(isScreenReversed)); 	

	return this.isScreenReversed;
}

/**
 * Returns clipboard copy/paste type
 * 
 *  
 */
public int TypeOfCopyPaste() {
	if (textType == 63670)
		if (bPasteScreenOppositeField == true)
		   return 3;
		else
		   return 2;
	else if (textOrientation == 63672)
		return 1;
	else	
		if (bPasteScreenOppositeField == true)
		   return 3;		
		else
		   return 0;
}

//------------------------------ RTL Related Fuctions --------------------------------//
/**
 * Returns ECLPSUpdate object describing the changes between the current screen of this session
 * and the previous screen of this session.
 * <br>
 * The ECLPSUpdate object returned contains a number of ELCPSUpdateRun objects that describe
 * the changes in the screen as well as some position information.
 *  
 * @param pos		Start position
 * @param ls		Length
 * @param flag		Level of information to return
 * @return ECLPSUpdate object
 */
public synchronized ECLPSUpdate GetScreen(int pos, int ls, int flag) throws ECLErr
{
      if (DebugFlag.DEBUG && traceLevel == 3)
          traceEntry(className ,"GetScreen", String.valueOf(pos) + " ," + ls + " ," + flag); 	

      int e = pos + ls - 1;
      if (pos > GetSize() || pos < 1)
          throw new ECLErr(className + ":GetScreen():1", "ECL0010", String.valueOf("'position'"), String.valueOf(pos));
      if (e > GetSize() || ls < 0)
          throw new ECLErr(className + ":GetScreen():2", "ECL0010", String.valueOf("'length'"), String.valueOf(ls));
 
      if (DebugFlag.DEBUG && traceLevel == 3)
	  traceMessage(className + ".GetScreen(..) before new PSUpdateBIDI(" + String.valueOf(pos) + ", " + e + ", " + String.valueOf((short)flag) + ", " + toString() + ")"); 

      Object o = new PSUpdateBIDI(pos, e, (short)flag, this);

      return (ECLPSUpdate)o;
}



/**
 * Returns ECLPSUpdate object describing the changes between the current screen of this session
 * and the previous screen of this session.
 * <br>
 * The ECLPSUpdate object returned contains a number of ELCPSUpdateRun objects that describe
 * the changes in the screen as well as some position information.
 *  
 * @param startPos	Start position
 * @param length	Length
 * @param flag		Level of information to return
 * @param compare	Flag indicating to return only change
 * @return ECLPSUpdate object
 */
public synchronized ECLPSUpdate GetScreen(int startPos, int length, int flag, boolean compare)
    throws ECLErr
{
      if (DebugFlag.DEBUG && traceLevel == 3)
          traceEntry(className ,"GetScreen", String.valueOf(startPos) + ", " + length + ", " + flag + ", " + String.valueOf(compare)); 	

      int endPos = startPos + length - 1;
      if (startPos > GetSize() || startPos < 1)
          throw new ECLErr(className + ":GetScreen():1", "ECL0010", String.valueOf("'position'"), String.valueOf(startPos));
      if (endPos > GetSize() || length < 0)
          throw new ECLErr(className + ":GetScreen():2", "ECL0010", String.valueOf("'length'"), String.valueOf(length));
 
      if (DebugFlag.DEBUG && traceLevel == 3)
	  traceMessage(className + ".GetScreen(..) before new PSUpdateBIDI(" + String.valueOf(startPos) + ", " + endPos + ", " + String.valueOf((short)flag) + ", " + toString() + ", " + String.valueOf(compare) + ")"); 

      Object o = new PSUpdateBIDI(startPos, endPos, (short)flag, this, compare);

      return (ECLPSUpdate)o;

}


/**
* Clears the field from the given position, on visual screen
* 
*
*/
protected boolean eraseToEOF(int p) {
int dbcs = 0;
int sf = 0;
int endpos = 0;
boolean err = true;

	if (DebugFlag.DEBUG && traceLevel >= 2)
	   logRASObj.traceEntry(className ,"eraseToEOF", String.valueOf(p));
	
	// Get the current field
	Field5250 theField = fft.getField(p);
	int startpos = theField.getStartPos();
	int tfpos = 0;				
	
	endpos = theField.getEndPos()+1;
	int start = p;
	if (isTaggedCCSIDFld() && (theField != null)) {
		for(tfpos = startpos; tfpos <=theField.getEndPos(); tfpos++)
			UpdatePlane[tfpos]='\u0001';

		start = getLogicalIndexFromVisualIndex(p);
		return super.eraseToEOF(start);
	}
	
	if (theField.isByPassField())				
		err = false;
	else {
		
		// Set the host plane and the text plane to ' '
		if (DBCSsession)
		   return (super.eraseToEOF(p));
		   
		else {
			if (dbcs!= 0)
				sf = (IsSIChar(p) == true) ? 1 : 0;
				
			this.cursorFlag = false;
			
			if ((isRTLCursor && !isRTLScreen()) || (!isRTLCursor && isRTLScreen())) {
				for (int px = startpos; px <= p; px++) {
					TextPlane[px] = (char) ' ';
					HostPlane[px] = (char) codepage.uni2sb((short) 0);
					UpdatePlane[px] = '\u0001';
					if (dbcs != 0)
						DBCSPlane[px] = (char) 0x00;
				}
			}
			else {
				for (int px = p; px != endpos; px++) {
					TextPlane[px] = (char) ' ';
					HostPlane[px] = (char) codepage.uni2sb((short) 0);
					UpdatePlane[px] = '\u0001';
					if (dbcs != 0)
						DBCSPlane[px] = (char) 0x00;
				}
			}
		
			//If the field is a segmented field, clear all segments.
			if (theField.isContField()) {
				boolean contRLFlag = false;
				if ((isRTLCursor && !isRTLScreen()) || (!isRTLCursor && isRTLScreen()))
					contRLFlag = true;

				Field5250 tmpfld = theField;
				while (tmpfld!=null) {
					if ((tmpfld.isBidiRightToLeftField() && !contRLFlag) || (!tmpfld.isBidiRightToLeftField() && contRLFlag))
						tmpfld = fft.getPreviousContFieldSegment(tmpfld);
					else
						tmpfld = fft.getNextContFieldSegment(tmpfld);
					if (tmpfld!=null) {
						int pos_f = tmpfld.getStartPos();
						int end_f = tmpfld.getEndPos();
						for(int i = pos_f; i <= end_f; i++) {
							TextPlane[i] = (char) 0x00;
							HostPlane[i] = (char) 0x00;
							UpdatePlane[i] = '\u0001';
							if (dbcs != 0)
								DBCSPlane[i] = (char) 0x00;
						}
					}
				}
			}

			if (sf != 0)
				putSI(p);
			
			this.setMDT(theField);
		}
	}
	
	return err;
}


/**
 * Process field minus or field plus or field exit key
 *  
 * @param key	key hit
 */
protected void processFieldPlusMinusAndExit(int key)
{
	if (DebugFlag.DEBUG && traceLevel >= 2)
	   logRASObj.traceEntry(className ,"processFieldPlusMinusAndExit", Integer.toString(key));
		
	boolean errorFlag = false;
	Field5250 theField = fft.getField(this.cursorSBA);
	if (theField == null) {
		this.setErrorCode((short)5);
		errorFlag = true;
	}
	else if ((theField.isMandatoryEntryField() && this.cursorSBA == theField.getStartPos()) ||
			 (theField.isMandatoryEntryField() && !theField.isMDTField()) || 
			(theField.isMandatoryEntryField() && this.isFieldReverse && this.cursorSBA == theField.getEndPos()) ) {	
			//for Visual, FE key.	 	
		this.setErrorCode((short)33);
		errorFlag = true;
	}
	else if (!theField.checkMandatoryFillField(this.cursorSBA, true)) {
		if (this.isFieldReverse)
			this.cursorSBA = theField.getEndPos();
		else
			this.cursorSBA = theField.getStartPos();

		if (this.DBCSsession && (this.DBCSPlane[this.cursorSBA]) == ' ')
			this.cursorSBA++;

		this.setErrorCode((short)20);
		errorFlag = true;
	}
	else if ((key == 63695) && 
			!theField.isSignedNumericField() && !theField.isNumericOnlyField()) {
		this.setErrorCode((short)22);
		errorFlag= true;
	}

	if (!errorFlag) {
		int endPos = theField.getEndPos();
		if (!(fieldExited || eraseToEOF(this.cursorSBA))) {
			this.setErrorCode((short)5);
			errorFlag = true;
		} else {
			if (!theField.isFieldExitReqFlag()) {
				this.performRightAdjustFill(this.cursorSBA);
				if (theField.isFieldExitRequired())
					theField.setFieldExitReqFlag(true);
				fieldExited = true;
			}
			if (theField.isSignedNumericField() && key == 63695) {
				this.putSBChar(endPos, '-');
			} else if  (theField.isNumericOnlyField() && key == 63695 ) {			
				if (Character.isDigit(this.TextPlane[endPos])) {
					short modchar = (short) this.HostPlane[endPos];					
					modchar = (short) ((short) (((short) modchar & 0x0f) | 0xd0));
					this.TextPlane[endPos] = (char) this.codepage.sb2uni(modchar);
					this.HostPlane[endPos] = (char) modchar;
					this.UpdatePlane[endPos] = '\u0001';					
				} else {
					this.setErrorCode((short)38);
					errorFlag = true;
				}
			}
		}
		if (!errorFlag) {
			if (theField.isAutoEnterField())
				this.processAID(10);
			else {				
				int nextPos;
				if (screenRLTopBottom)							
				{
					int fldpos = this.bdFindXField(this.cursorSBA);
					Field5250 theField2 = (Field5250)fft.elementAt(fldpos);
					nextPos = theField2.getStartPos();
				}
				else
				{
					int f = this.cursorSBA+1;					
					f = fft.nextNonByPassInputFieldPos(f);
					nextPos = f;
				}
				bdResetArabic(); 					
				if (nextPos != -1)  {
					this.cursorSBA = nextPos;
					this.cursorSBA = bdSetCheckRL(nextPos, false);
				}
				this.setCursorPosition(this.cursorSBA);
				ECLPSEvent ecle = new ECLPSEvent(this);
				dispatcher.dispatchEvent(ecle);
			}
		}
	}
	if (!errorFlag)
		this.keyProcessed = true;		
}

/**
 * Perform the base processing for a key: toggles the shaping mode on an RTL cursor
 */
  protected void processBase()
  {
	int layer = -1;

	if (isTaggedCCSIDFld())
		super.processBase();
 	else {
	      if (bdCheckKey()) {
		if (this.isRTLCursor) {		
		    this.cursorFlag = false;   // close cursor
		    this.isAutoShape = !this.isAutoShape;  // change shaping
		    if (this.isAutoShape) {
		    	layer = 0;
                    } else {
                        layer = 1;
                    }                                        
                    ((ECLOIABIDI)this.session.GetOIA()).setBIDIShapeMode(layer);
                }
	  }
	}
        if (DebugFlag.DEBUG && traceLevel >= 2)    
            logRASObj.traceMessage("processBase() status at exit= " + layer);					
  }

}

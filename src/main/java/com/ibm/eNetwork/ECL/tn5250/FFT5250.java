package com.ibm.eNetwork.ECL.tn5250;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.FFT5250Intf;
import com.ibm.eNetwork.ECL.Field5250Intf;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

import java.util.Hashtable;
import java.util.Vector;

// this is the vector that will hold the field objects for 5250
public class FFT5250
extends Vector implements FFT5250Intf
{
	final static String copyright = "Licensed Materials - Property of IBM\n5648-D70\n"+
	"(C)Copyright IBM Corp. 1996, 2002 All Rights Reserved\n"+
	"US Government Users Restricted Rights - Use, duplication\n"+
	"or disclosure restricted by GSA ADP Schedule Contract with\n"+
	"IBM Corp.\n\n";

	private  boolean DBCSsession = false;
	private transient PS5250 ps52 = null;
	private short firstResequence = (short)0;
	private boolean bENPTUI = false;
	private int contFieldSegment = 0;
	private Hashtable contFieldTable = new Hashtable();
	private Vector tempcf;
	private int cfstart = -1;
	private boolean cursorProgressOn = false;
	private boolean hiLightOn = false;
	private boolean cursor2Input = false;
	private Field5250 hiLightField = null;

	// Extension5250Interface reference
	private transient Extension5250Interface ex5250 = null;
	// 5250 keys
	private static final int UP = 1004;
	private static final int DOWN = 1005;
	private static final int LEFT =	1006;
	private static final int RIGHT = 1007;
	private int keyEntered = 0;

	private transient ECLLogInterface logRASObj = null;
	private int traceLevel = 0;
	private String className = this.getClass().getName();

	protected FFT5250 (PS5250 _ps)
	{
		super (30 , 10);

		if (DebugFlag.DEBUG){
			logRASObj = _ps.logRASObj;
			traceLevel = ECLPS.traceLevel;

			if (traceLevel >= 2)
				logRASObj.traceEntry(className, "FFT5250", _ps.session.toString());
		}

		DBCSsession = _ps.DBCSsession;
		ps52 = _ps;

		if (DebugFlag.DEBUG){
			if (traceLevel >= 2)
				logRASObj.traceExit (className, "FFT5250", this.toString());
		}
    }


	public synchronized Field5250 addFieldToFFT (int sba, short ffw, short [] _data , int offest , short Length)
    {                                                                   // start method
    	Field5250 f = null;

    	if (DebugFlag.DEBUG){
			if (traceLevel >= 2)
				logRASObj.traceEntry (className, "addFieldToFFT", " sba="+sba);
		}

		f = checkNewField(sba,ffw);
		// A field is added only if no existing field was matched, the table holds fewer than 600
		// fields and the field fits on the screen; e.g. with Size 1920, a field at 1900 of length
		// 30 is refused.
		if (f == null
		   && elementCount < 600
		   && sba + Length <= ps52.Size )
		{
			Field5250 newF = new Field5250(sba,
			                     ffw,
			                     _data ,
			                     offest,
			                     Length,
			                     ps52.HostPlane,
			                     ps52.TextPlane,
			                     DBCSsession);
			newF.setUnicodeFieldLengthEnforced(ps52.isUnicodeFieldLengthEnforced());
			newF.screenSize = ps52.Size;

		    // make sure field length not longer than allowed;
			//  broadcast alert if illegal (too long for screen size...)
			if ((newF.checkFieldLength())
		    	&&  newF.checkFieldValidity()
		    	&& isValidContField(newF)
		    	&& isValidCursorProgressField(newF))	// only in FFT if valid
			{
				super.addElement(newF);		// actually adds the field object in

				f = newF;
				if (newF.isHiLightField())
					hiLightOn = true;
			} else f = null;

		}
	    if (DebugFlag.DEBUG){
			if (traceLevel >= 2)
				logRASObj.traceExit (className, "addFieldToFFT", String.valueOf(f));
		}

		return f;
    }

    synchronized void clearFFT()
    {
		super.removeAllElements();
		if (bENPTUI) {
			contFieldTable.clear();
			cursorProgressOn = false;
			hiLightOn = false;
			hiLightField = null;
			if (ex5250 != null)
				ex5250.clearENPTUIConstructs();
			bENPTUI =false;
		}
	}

	synchronized void setResequenceNumber(short code)
	{
		firstResequence = code;
	}

	public synchronized Field5250Intf getFieldIntf(int pos){
		return getField(pos);
	}
	// returns null when pos passed in is less than zero or
    // is greater than the actual field size stored
	public synchronized Field5250 getField (int pos)
	{
		Field5250 retField = null;
        Field5250 thisField = null;

	    if (DebugFlag.DEBUG){
	    	if (traceLevel >= 2)
			    logRASObj.traceEntry (className, "getField", String.valueOf(pos));
	    }

		// A position past the screen size never matches; a negative pos is not filtered here and
		// depends on isInField.
		if (!isEmpty() && pos <= ps52.Size)
		{
			for (int i=0; i < elementCount; i++)
			{
				thisField = (Field5250)super.elementAt(i);
				if (null != thisField)
				{
	            	if (thisField.isInField(pos))
    	            {
        	            retField = thisField;
            	        break; // found the field where pos is in
                	}
                	else retField = null;
				}
			}

		}
		if (DebugFlag.DEBUG) {
			if (retField == null) {
			    if (traceLevel >= 2)
				    logRASObj.traceExit (className, "getField", "retField is null");
			}
			else
			    if (traceLevel >= 2)
				    logRASObj.traceExit(className, "getField", retField.toString());
		}

		return retField;
	}

	public synchronized Field5250 getPreviousField (int pos)	{

		Field5250 retField = null;
		int tPos = pos - 1;
		while (tPos >= 0 && retField == null){
			retField = getField(tPos--);
		}
		return retField;
	}



	public synchronized int nextNonByPassInputFieldPos (int pos)
	{
		return nextNonByPassInputFieldPos (pos, false);
	}

	public synchronized int nextNonByPassInputFieldPos (int pos, boolean returnDupPos)
	{
		int retCode = -1;
		Field5250 f = null;
		Field5250 f1;
		int i;
		int startPos;

		// if progressive mode and cursor in a program tab field, allow
		// cursor to be in a field with higher resequence number regardless of starting location
		f1 = getField(pos);
		if (f1 != null && f1.isCursorProgressField() && !f1.isByPassField())
		{
			int counter = f1.getNextFieldToProgress();
			Vector standardFields = getStandardFieldList();
			// getNextFieldToProgress is 1-based over the standard field list; 0 means no
			// progression.
			if (counter > 0 && counter <= size())
			{
				f = (Field5250) standardFields.elementAt(counter-1);
				if (!f.isByPassField())
					return f.getStartPos();
			}
		}

		if (!isEmpty())
		{
			for (i=0; i< elementCount; i++) {
				f = (Field5250)elementAt(i);
				startPos = f.getStartPos();
				if (pos < startPos && !f.isByPassField()){
					// Only the first segment of a continuation chain is a tab stop, except when
					// moving right or when the caller asks for duplicate positions.
					if (!f.isContField() || (f.isContField() && (f.getContFieldSegment() == 1 ||
						               keyEntered == RIGHT))){
						retCode = startPos;
						break;
					}
					else	// f.isContField())
						if (returnDupPos) {
							retCode = startPos;
							break;
						}
				}
			}
			if (retCode == -1) {
				for (i=0; i< elementCount; i++) {
					f = (Field5250)elementAt(i);
					if (!f.isByPassField()) {
						retCode = f.getStartPos();
						break;
					}
				}
			}
			// if cursor on position past SO, move cursor one position right in order for destructive DBCS to work right
			if (retCode != -1 && ps52.IsSOChar(retCode) && !f.isDBCSOpenField())
				retCode++;
		}
		return retCode;
	}

	public synchronized int previousNonByPassInputFieldPos (int pos)
	{
		int retCode = -1;
		int startPos;
		Field5250 f = null;
		Field5250 f1;
		int i;

		// If cursor at beginning of field, check to see if a cursor progress
		// field progresses to this field.  If so, reset cursor position.
		if (cursorProgressOn) {
			f1 = getField(pos);
			if (f1 != null && pos == f1.getStartPos()) {
				Vector standardFields = getStandardFieldList();
				// The list index is made 1-based to compare it with each field's progression
				// target.
				int counter = standardFields.indexOf(f1);
				counter++;
				for (i=0; i< standardFields.size(); i++) {
					f = (Field5250) standardFields.elementAt(i);

					if (counter == f.getNextFieldToProgress())
					{
						return f.getStartPos();
					}
				}
			}
		}

		if (!isEmpty())
		{
			int fieldDepth = elementCount;
			// get to the last field before pos
			for (; fieldDepth > 0; fieldDepth--) {
				f = (Field5250)elementAt(fieldDepth-1);
				startPos = f.getStartPos();
				if (pos >= startPos) {
					break;	// found the field
				}
			}
			for (i=fieldDepth; i>0; i--)
			{	f = (Field5250)elementAt(i-1);

				if (!f.isByPassField())
				{
					// don't go to a continuation field that has more segments
					// following it
					if ( !f.isContField() || (f.isContField() && (f.getContFieldSegment() == 1 || keyEntered == LEFT))) {
						retCode = f.getStartPos();
						break;
					}
				}
			}
			if (retCode == -1) {
				for (i=elementCount; i>0; i--) {
					f = (Field5250)elementAt(i-1);
					if (!f.isByPassField())
					{
						retCode = f.getStartPos();
						break;
					}
				}
			}
			// if cursor on position past SO, move cursor one position right in order for destructive DBCS to work right
			if (retCode != -1 && ps52.IsSOChar(retCode) && !f.isDBCSOpenField())
				retCode++;
		}
		return retCode;
	}

	public synchronized Field5250 firstInputField ()
	{
		Field5250 retFFT = null;

		if (!isEmpty())
		{
			if (firstResequence == 0)
				retFFT = (Field5250)firstElement();
			else
				retFFT = (Field5250)elementAt(firstResequence-1);
		}
		return retFFT;
	}

	public synchronized Field5250Intf nextInputFieldIntf (int pos){
        return nextInputField(pos);
	}

	public synchronized Field5250 nextInputField (int pos)
	{
		Field5250 retFFT = null;
		Field5250 f;

		if (!isEmpty())
		{
			if (firstResequence == 0)
			{
				for (int i=0; i< elementCount; i++)
				{
					f = (Field5250)elementAt(i);
					int startPos = f.getStartPos();
                    // don't return this or a later continuation segment ever
                    if ( !(f.isContField() &&
                    	   (f.getContFieldSegment() > 1)) )
                    {
                    	if (pos < startPos){
                    		retFFT = f;
                    		break;
                    	}else retFFT = null;
                    }
                    else retFFT = null;
				} // end of for
			} // end of if
			else
			{
				for (int i=0; i< elementCount; i++)
				{
					f = (Field5250)elementAt(i);
					if (pos == f.getStartPos())
					{
						short fldCode = f.getNextResequence();
						// A next-resequence code of 255 ends the chain and 0 means take the
						// physically next field; any other value is a 1-based index into this
						// table.
						if (fldCode	== (short)255)
							return null;
						if (fldCode != (short)0)
							return (Field5250)elementAt(fldCode-1);
						else
							return (Field5250)elementAt(i+1);	// last seq #
					}
					else f = null;
				} // end of for
			}// end of else
		}// end of if (!isEmpty())
		return retFFT;
	} // end of NextInputField

	synchronized Field5250 firstModifiedField ()
	{
		Field5250 retFFT = null;

		if (!isEmpty())
		{
			// no sequencing, just check FFW
			if (firstResequence == 0)
			{
				retFFT = (Field5250)firstElement(); // get 1st field in FFT
				if (!retFFT.isMDTField())
					retFFT = nextModifiedField(retFFT.getStartPos());
			}
			else
			{
				System.out.println("firstModifiedField : resequence 1");
				// resequenced, check FFW AND look for 'next field' thru sequence
				retFFT = (Field5250)elementAt(firstResequence-1);
				if (!retFFT.isMDTField())
					retFFT = nextModifiedField(retFFT.getStartPos());
			}
		}
		return retFFT;
	}

	synchronized Field5250 nextModifiedField (int pos)
	{
		Field5250 retFFT = null;
		Field5250 f;

		if (!isEmpty())
		{
			// using no resequencing
			if (firstResequence == 0)
			{
				for (int i=0; i< elementCount; i++)
				{
					f = (Field5250)elementAt(i);
					int startPos = f.getStartPos();
                    // don't return this or a later continuation segment ever
                    if ( !(f.isContField() && (f.getContFieldSegment() > 1)) )
                    {
                    	if (pos < startPos && f.isMDTField())
                    	{
                    	retFFT = f;
                    	break;
                    	}else retFFT = null;
                    }
                    else retFFT = null;
				} // end of for

			} // end of if
			else
			{
				for (int i=0; i< elementCount; i++)
				{
					f = (Field5250)elementAt(i);
					if (pos == f.getStartPos())
					{
						short fldCode = f.getNextResequence();
						if (fldCode	== (short)255)
							return null;
							// else set to the resequenced-to field
							f = (Field5250)elementAt(fldCode != (short)0 ? fldCode-1 : i+1);
							if (f.isMDTField())
								return f;
							else
								f = null;	// keep searching
					}
					else
						f = null;
				} // end of for
			} // end of else
		}// end of if (!isEmpty())

		return retFFT;
	} // end of NextModifiedField

	// goes thru FFT and checks for mandatory entry (enter fld) that's not been
	// modified

	synchronized int checkMandatoryFieldCheck ()
	{

		int retValue = 0;
		Field5250 f = null;
		boolean bMDTSet = false;

		// any fields at all?
		if (super.isEmpty()== true)
			return retValue;
		boolean bChecked = true;

		int i = 0;
		while (bChecked == true && i < elementCount)
		{
			f = (Field5250)elementAt(i);
			if (f != null && !f.isByPassField() && f.isMandatoryEntryField()
					&& !f.isMDTField())
			{
				bChecked = false;
			}
			i++;
		}
		// The master MDT is consulted only when a mandatory-entry field is still unmodified; the
		// start position of that field is returned, and 0 means nothing is missing.
		if (bChecked == false)
			bMDTSet = ps52.getMasterMDT();

		if (bMDTSet == true)
			retValue = f.getStartPos();
		return retValue;
	}



	// restore this FFT to a new PS
	// reset the attributes in the host plane accordingly

	synchronized void setRestoredFFT (PS5250 _new_ps , ECLLogInterface logRAS)
	{
		ps52 = _new_ps;	 // reseat pointer
		logRASObj = logRAS;
        Field5250  f = null;
        for (int i=0; i< elementCount; i++)
        {
        	f = (Field5250)elementAt(i);
        	f.setbHost(ps52.HostPlane);
        	int startPos = f.getStartPos();
        	// startPos now points at the field attribute; -1 means the field starts at position 0,
        	// which has no attribute byte.
        	startPos--;
        	if (startPos != -1) {
        		// reset new host plane to start positions of fields
        		ps52.setAttributeToPlanes((short)ps52.HostPlane[startPos],startPos);
        		// now reset the attribute for this field
        		short aHProtect = (short)((f.getFFW()>>7)&0x0E);
				ps52.FieldPlane[startPos] |= aHProtect ;
				// make sure at least protect isn't set
				ps52.FieldPlane[startPos] &= 0xDF;
				if (f.isMDTField()){
					ps52.setMasterMDT (true);	 // set master MDT flag
					// Bit 0x01 of the attribute records a modified field.
					ps52.FieldPlane[startPos] |= 1;
				}
				// if byPass field, protect
				if (f.isByPassField())
				{
					ps52.FieldPlane[startPos] |= 0x20;
				}
        	} else {
				// With no attribute slot before position 0, the field plane at 0 is cleared only
				// when position 0 itself holds an attribute.
				if (ps52.IsFA(startPos+1))
					ps52.FieldPlane[0] = 0;
			}

			if (DBCSsession){
				// get startPos again. don't look for DBCS plane if the first position is FA.
				int p = f.getStartPos();
				int endPos = f.getEndPos();
				if (f.isDBCSOnlyField()) {
					if (startPos != -1)
						ps52.DBCSPlane[startPos] |= 8;
					ps52.putSO(p);
					ps52.putSI(endPos);
					// SO and SI occupy the two ends of the field, so the DBCS cells lie strictly
					// between them.
					p++;
					endPos--;
					ps52.setDBCS12(p, endPos);
				}
				else if (f.isDBCSPureField()) {
					if (startPos != -1)
						ps52.DBCSPlane[startPos] |= 9;
					ps52.NLSPlane[p] = '\u0081';
					ps52.NLSPlane[endPos] = '\u0080';
					ps52.setDBCS12(p, endPos);
				} else if (f.isDBCSEitherField()) {
					if (startPos != -1) {
						ps52.DBCSPlane[startPos] |= 0x10;
					}
		       	}
				else if (f.isDBCSOpenField()) {
					if (startPos != -1) {
						ps52.DBCSPlane[startPos] |= 0x18;
					}
		       	}
			} // end of DBCS session
			// set the attributes for TextPlane
			// if not at the last position on the screen already
			// then look to see if the next position is just an attribute field
			// if it is, set the next position value to at least spaces
			startPos++;
			int nextPos = startPos + f.getLength();
			Field5250 nextField = null;
			// to get next field. go one entry beyond end of field
			nextField = getField(nextPos+1);
			if (nextPos < ps52.Size				  // not last position
				&& nextField == null             // no fields beyond next field
				// next position is just an attribute with no value
				&& ps52.FieldPlane[nextPos] ==  0
				&& !isPositionAtBorderAttributes(nextPos))
			{
				// A bare attribute byte after the last field is given a blank (0x20) value unless
				// it belongs to a window border.
				ps52.setAttributeToPlanes((short) 0x20,nextPos);
			}
		} // end of for
		return;
    } // end of method

     synchronized void setPS5250(PS5250 _new_ps)
     {
		ps52 = _new_ps;
		logRASObj = ps52.logRASObj;	 // reseat pointer
		if (DebugFlag.DEBUG ) {
			if (logRASObj != null)
				if (traceLevel >= 2)
					logRASObj.traceMessage(className + ".setPS5250 : " + ps52.logRASObj);
		}
	 }
	// if the field passed to us is flagged as being a continuation field, we need to
	// keep track of which segment it is and make sure it is valid. A chain must
	// start with a first segment (1), may go on with middle segments (3) and
	// ends with a last segment (2). The segments of each chain are kept in
	// contFieldTable, keyed by the start position of the first segment.
	private boolean isValidContField (Field5250 field)
	{
		boolean retVal = true;
		if (field.isContField())
		{
			// retrieve field's segment number
			int segNum = field.getContFieldSegment();
			// A continuation field that reports segment 0 is rejected and never enters the table.
			if (segNum == 0)
				retVal = false;
			else if (contFieldSegment == 1 || contFieldSegment == 3)
			{
				// After a first (1) or middle (3) segment, only a middle or last segment may
				// follow.
				if (segNum != 2 &&
				    segNum != 3)
						retVal = false;
			}
			else if (contFieldSegment == 0
			         && segNum == 1)
			{
				// leave retVal = true;
			}
			else
				retVal = false;

			// When retval true, keep track of this info
			if (retVal == true)
			{
				contFieldSegment = segNum;
				if (segNum == 1)
				{
					tempcf = new Vector();
					tempcf.addElement(field);
					field.set1stContField(field);
					// mark position of first segment
					cfstart = field.getStartPos();
					// Each chain is keyed by the start position of its first segment; later
					// segments find it through cfstart, so segments of one chain must arrive
					// before any other chain starts.
					contFieldTable.put(new Integer (cfstart),tempcf);
				}
				else
				{
					// grab segment vector using first field segment position
					tempcf = (Vector)contFieldTable.get(new Integer(cfstart));
					// add field to the vector
					field.set1stContField((Field5250)tempcf.elementAt(0));
					tempcf.addElement(field);
					if (segNum == 2)
					{// we want to reset
						// A last segment (2) closes the chain, so the next continuation field must
						// again be a first segment (1).
						contFieldSegment = 0;
						cfstart = -1;
					}
				}
			}
		}
		return retVal;
	}

	public synchronized Vector getContFieldChain (Field5250 field)
	{
		// Fails with a null pointer if the field has no first segment set or its chain is not in
		// the table.
		return (Vector)contFieldTable.get(new Integer(field.get1stContField().getStartPos()));
	}
	// given a continuation field or a segment within a continuation
	// field will return the next segment within its continuation
	// field or chain. If it is the last segment
	// in the chain, a value of null will be returned
	public synchronized Field5250 getNextContFieldSegment (Field5250 field)
	{
		Field5250 retField = null;
		Vector segments = getContFieldChain(field);
		int res = segments.indexOf(field);
		// The last segment of a chain has no successor, so null is returned.
		if (res+1 == segments.size())
			retField = null;
		else
			retField = (Field5250)segments.elementAt(res+1);
		return retField;
	}
	// given a continuation field or a segment within a continuation
	// field will return the previous segment within its continuation
	// field or chain. If it is the first segment
	// in the chain, a value of null will be returned
	public synchronized Field5250 getPreviousContFieldSegment (Field5250 field)
	{
		Field5250 retField = null;
		Vector segments = getContFieldChain(field);
		int res = segments.indexOf(field);
		if (res == 0)
			retField = null;
		else
			retField = (Field5250)segments.elementAt(res-1);
		return retField;
	}
	// starting with the last segment of the chain, returns the end position
	// that segment reports for initialPos; while that is the segment's own
	// start position, moves on to the segment before it
	synchronized int getEndPositionOfContField (int initialPos , Field5250 field)
	{
		int start = field.get1stContField().getStartPos();
		Vector segments = getContFieldChain (field);
		Field5250 lastSegment = (Field5250)segments.lastElement();
		int endPos = lastSegment.getEndPos();
		int segIndex = segments.indexOf(lastSegment);
		while (true)
		{
			endPos = lastSegment.getEndPosition(initialPos,lastSegment.getEndPos());
			// While the last segment reports its own start as the end, the end is taken from the
			// segment before it.
			if (endPos == lastSegment.getStartPos() && --segIndex >= 0)
				lastSegment = (Field5250)segments.elementAt(segIndex);
			else break;
		}
		return endPos;
	}


	// get the concatenated contents of a cont field chain
	synchronized short[] getFieldContents (Field5250 field)
	{
		if (!field.isContField())
			return field.getFieldContents();
		// retrieve FFT segments for this field
		Vector segments = getContFieldChain(field);
		int size = 0;
		short[] buff = null;
		short[] oldbuff = null;
		for (int i = 0;i < segments.size();i++)
		{
			Field5250 f = (Field5250)segments.elementAt(i);
			buff = new short[size + f.getLength()];

			short t[] = f.getFieldContents();
			if (oldbuff != null)
				System.arraycopy(oldbuff,0,buff,0,oldbuff.length);
			// check for concatenated DBCS fields to remove extra SO and SI
			if (f.isDBCSOpenField() && size > 0 && (buff[size-1] == 0x0f) && t[0] == 0x0e)
			{
				int len = t.length;
				// When the previous segment ends in SI (0x0F) and this DBCS open segment starts
				// with SO (0x0E), both shift bytes are dropped: the SO of this segment is skipped
				// and it is copied over the trailing SI, so the buffer ends up two entries shorter
				// than allocated.
				System.arraycopy(t,1,buff,size-1,len-1);
				// size shrinks by two, so the next segment overwrites the unused tail and oldbuff
				// keeps only the valid prefix.
				size = buff.length-2;
			}
			else
			{
				System.arraycopy(t,0,buff,size,t.length);
				size = buff.length;
			}
			// oldbuff carries the trimmed contents into the next, larger buffer; the returned buff
			// may still hold two unused trailing entries after a merge.
			oldbuff = new short[size];
			System.arraycopy(buff,0,oldbuff,0,size);
		}

		return buff;
	}
	// returns the field that starts right after pos (its FFW is updated),
	// or the first later field that begins a field, otherwise null
	private Field5250 checkNewField (int pos, short ffw)
	{
		int startPos = 0;

		if (!isEmpty())
		{
			for (int i=0; i < elementCount; i++)
			{
				Field5250 f = (Field5250)super.elementAt(i);
				// A field's start position is one past its attribute byte, so a field starting at
				// pos+1 is the same field redefined, and only its FFW is replaced.
				if ((startPos = f.getStartPos())== pos + 1)
				{
					f.setFFW(ffw);
					return f;
				}
				if (startPos > pos + 1)
				{
					// return if not continuation of field
					// or is start of field
					if (f.isContField() == false ||
					      (f.isContField() == true && f.getContFieldSegment() == 1))
						return f;
				}
			}

		}
		return null;
	}
	// a cursor progress field is only accepted when the format table
	// is not resequenced
	private boolean isValidCursorProgressField (Field5250 field)
	{
		boolean retValue = true;

		if (field.isCursorProgressField())
		{
			if (firstResequence != 0)
			{
				retValue = false;
			}
			else
			{
				cursorProgressOn = true;
			}
		}
		return retValue;
	}

	synchronized boolean isENPTUIConstructOnPS()
	{
		boolean bExists = false;
		if (ex5250 != null) {
			// The extension is also treated as a Vector; a non-empty one counts as an ENPTUI
			// construct.
			if ( ((Vector)ex5250).size() > 0 || ex5250.programmableMouseButtonExists() )
				bExists = true;
		}
		if (hiLightOn)
			bExists = true;
		return bExists;
	}

	synchronized boolean isENPTUIWindowOnPS()
	{
		boolean bExists = false;
		if (ex5250 != null)
			bExists = ex5250.isENPTUIWindowOnPS();
		return bExists;
	}
	private Vector getStandardFieldList()
	{
		Vector v = new Vector();

		for (int i=0; i<size(); i++)
		{
			Field5250 f = (Field5250)elementAt(i);
			if (!f.isENPTUIScrollBarField())
			{
				if (!f.isContField() || (f.isContField() && f.getContFieldSegment() == 1))
					v.addElement(f);
			}
		}
		return v;
	}

    public synchronized Field5250 getActiveHiLightField()
    {
		return hiLightField;
	}
    public synchronized void setActiveHiLightField(Field5250 f)
    {
		hiLightField = f;
		if (hiLightField != null)
			bENPTUI = true;
	}
	// This method returns true if the pos passed in
	// is located at the region where the two borders meet.
	public synchronized boolean   	isPositionAtBorderAttributes(int pos)
	{
		boolean bVal = false;

		if (isENPTUIConstructOnPS()) {
			if (ex5250 != null)
				bVal = ex5250.isPositionAtBorderAttributes(pos);
		}
		return bVal;
	}

	synchronized void set5250Extension(Extension5250Interface ex5250)
	{
		this.ex5250 = ex5250;
		bENPTUI = true;
	}

	synchronized void restore5250Extension(Extension5250Interface ex5250)
	{
		set5250Extension(ex5250); // set the reference to the new object
		for (int i=0; i<size(); i++)
		{
			Field5250 f = (Field5250)elementAt(i);
			if (f.isENPTUISelectionField() || f.isENPTUIScrollBarField())
				f.restore5250Extension(this.ex5250);
		}
	}
	synchronized void clear5250Extension()
	{
		ex5250 = null;
		bENPTUI = false;
	}
	public synchronized void removeENPTUIFieldOf(int ENPTUIindex)
	{
		for (int i=0;i<size(); i++)
		{
			Field5250 f= (Field5250)elementAt(i);
			int constructIndex = f.getENPTUIConstructIndex();
			// Removing at i shifts the next field into slot i, so i is stepped back to examine it.
			if (ENPTUIindex == constructIndex)
				removeElementAt(i--);
		}
	}
	public synchronized void setCursorMoveToInput(boolean cursor2Input)
	{
		this.cursor2Input = cursor2Input;
		if (this.cursor2Input && ex5250 != null)
			ex5250.unrestrictWindowCursor();
	}

	synchronized boolean isCursorMoveToInput()
	{
		return cursor2Input;
	}

	synchronized int moveCursorToInput(int key, int currPos, int newPos)	{

		int newPos2 = newPos;

		// determine if cursor needs to be moved to the next/previous input field
		// only adjust if new position is not already valid
		int rows = ps52.Columns;
		int xcol = currPos%rows;
		this.keyEntered = key;
		boolean bLeftorRight = false;
		Field5250 ef = null;
		ef = getField(newPos);
		if ((keyEntered == RIGHT || keyEntered == LEFT || keyEntered == UP || keyEntered == DOWN) &&
				( ef == null || ef.isByPassField()))
		{
			Field5250 f = getField(currPos);
			bLeftorRight = true;
			if (f != null && f.isENPTUISelectionField() && (keyEntered == LEFT || keyEntered == RIGHT))	{
				if (keyEntered == RIGHT && ex5250 != null)
					newPos2 = ex5250.moveCursorToNextInputPosition(f, currPos);
				else if (keyEntered == LEFT && ex5250 != null)
					newPos2 = ex5250.moveCursorToPreviousInputPosition(f,currPos);
			} else {
				if  (keyEntered == DOWN)
				newPos2 = nextNonByPassInputFieldPos (((newPos/rows)*rows-1));
			else if (keyEntered == UP)
				newPos2 = previousNonByPassInputFieldPos(((newPos/rows)*rows+rows));
			else if (keyEntered == RIGHT)
				newPos2 = nextNonByPassInputFieldPos (newPos);
			else {	// left arrow
				Field5250 pf = getField (previousNonByPassInputFieldPos(newPos));
				if (pf != null)
					newPos2 = pf.getEndPos();
			}
			if (newPos2 == -1)
				return newPos;
			if ((keyEntered == DOWN || keyEntered == UP))
			{
		    	int row = (newPos2/rows);
		    	// get what the column position should be and see if it's valid
		    	int mypos = (row*rows) + xcol;
		    	f = getField(newPos2);
		    	if (!f.isInField(mypos))
		    	{
		    		if (keyEntered == DOWN)
		    		{	// not the same column; only alter if the field does not start right of the column
		    			int thisCol = (newPos2%rows);
		    			if (thisCol <= xcol)
		    			{
		    				// take the previous input field on this row unless the next one is closer
		    				newPos2 = previousNonByPassInputFieldPos (mypos);
		    				int endline = getField(newPos2).getEndPos();
		    				// dy is the distance back to the end of the previous field and dx the
		    				// distance ahead to the next one; on a tie the next field is taken.
		    				int dy = xcol - (endline%rows);
		    				int newUp = nextNonByPassInputFieldPos (mypos);
		    				int dx = (newUp%rows) - xcol;
						if (newUp/rows == row && dx <= dy)
						{
							newPos2 =  newUp;
						}
		    			}
		    		} else { // go to the right row and column
						// if coming up, we move up to horizontal position
						// but make sure there is not an input field closer to the left
		    			int thisCol = f.getEndPos();
		    			if (thisCol%rows >= xcol)
		    			// in the same row but determine which position is closer as long as
		    			// there is an input field there.
		    			{
		    				newPos2 = nextNonByPassInputFieldPos(mypos);
		    		    	int x2 = (newPos2%rows);
		    		    	int pdx2 = x2 - xcol;
		    		    	// get the previous field
		    		    	int prev2 = previousNonByPassInputFieldPos (mypos);
		    		    	int endPos2 = getField (prev2).getEndPos();
		    		    	int thisRow = (endPos2/rows);
		    		    	// see if distance to the horizontal position from the end of this field
		    		    	// is closer than the difference between next non-bypass input field and
		    		    	// the horizontal position
							int dx2 = xcol - (endPos2%rows);
							if (thisRow == row && dx2 <= pdx2)
								 newPos2 = prev2;
		    			}
			    	}
				} // else they are valid
			} // track the cursor
		   	}
		}
		// if move to end of a ENPTUI choice list
		if (keyEntered == UP && ef == null)	{
			Field5250 f1 = getField(newPos2);
			if (f1.isENPTUISelectionField() && ex5250 != null)
				newPos2 = ex5250.getLastChoiceTextPosition(f1);
		}
		if ((keyEntered == UP || keyEntered == DOWN) && bLeftorRight)	{
			Field5250 f1 = getField(newPos2);
			// After a vertical move the cursor keeps its column if that column lies inside the
			// target field, otherwise it goes to the field end when the column is past it.
			int mypos = (newPos2 /rows) * rows + xcol;
			if (f1.isInField(mypos))
				newPos2 = mypos;
			else if (xcol > f1.getEndPos()%rows)
				newPos2 = f1.getEndPos();
		}

		return newPos2;
	}

}

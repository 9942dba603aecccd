package com.ibm.eNetwork.ECL.tn5250.bidi;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.bidi.ECLOIABIDI;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.tn5250.Field5250;
import com.ibm.eNetwork.ECL.tn5250.PSNVT5250;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

public class PS5250BIDI extends PSNVT5250 implements ECLPSBIDIServices {

protected boolean isFieldReverse = false;
protected boolean isRTLCursor    = false;
protected boolean isAutoShape    = true;
protected int     RTLUnicodeString = 63613;
private int       roundTripFlag    = 63619;
boolean ReverseScreenFlag;

public String GetRTLUnicode() {
  String rc;
  if( RTLUnicodeString == 63613 )
    rc = new String("RTLUNICODEON");
  else
    rc = new String("RTLUNICODEOFF");

  if( DebugFlag.DEBUG && traceLevel == 3 )
    traceExit(className, "GetRTLUnicode", rc);
  return( rc );
}

public void SetRoundTrip(String rt) throws ECLErr {

  if( DebugFlag.DEBUG && traceLevel >= 2 )
    traceEntry(className, "SetRoundTrip", (String) rt);

  if( rt.equals("ON") ) {
    roundTripFlag = 63619;
  }
  else if( rt.equals("OFF") ) {
    roundTripFlag = 63618;
  }
  else
    throw new ECLErr(className+":0", "ECL0010", "1", String.valueOf(rt) );
}

public String GetRoundTrip() {

  String rc;

  if( roundTripFlag == 63619 )
    rc = new String("ON");
  else
    rc = new String("OFF");

  if( DebugFlag.DEBUG && traceLevel == 3 )
    traceExit(className, "GetRoundTrip", rc);

  return( rc );
}

public ECLPSBIDIServices GetPSBIDIServices() {

	return this;
}

public boolean isField5250RTL(int fld) {

	boolean ret_value = false;
    	if( DebugFlag.DEBUG && traceLevel == 3 )
      		traceEntry(className, "isField5250RTL", String.valueOf(fld) );

	Field5250 f = null;

	f = fft.getField(fld);
	if (f != null) ret_value = f.isBidiRightToLeftField();
    
    	if( DebugFlag.DEBUG && traceLevel == 3 )
      		traceExit(className, "isField5250RTL", String.valueOf(ret_value));
        
	return ret_value;
}

public boolean isFieldReversed() {

    	if( DebugFlag.DEBUG && traceLevel == 3 )
      		traceExit(className, "isFieldReversed", String.valueOf(isFieldReverse));
    	return isFieldReverse;
}

public void setFieldReverse(boolean isReverse ) {

      	if( DebugFlag.DEBUG && traceLevel >= 2 )
        	traceEntry(className, "setFieldReverse", String.valueOf(isReverse));

    	isFieldReverse = isReverse;
}

public boolean getNumericSwap() {

      	return false;
}

public boolean getSymmetricSwap() {

	return false;
}

public  void setNumericSwap(boolean numericSwap ) {
}

public  void setSymmetricSwap(boolean symmetricSwap ) {
}

public  void processFirstNumericField(int numericStartPos ){
}

public boolean IsNumericField(int pos) {

      	if( DebugFlag.DEBUG && traceLevel == 3 )
        	traceEntry(className, "IsNumericField", String.valueOf(pos));

	Field5250	f = null;
   	boolean rc = false;

	f = fft.getField(pos);
   	if( f != null ) {
   		rc = (f.isNumericOnlyField() || f.isDigitsOnlyField() || f.isSignedNumericField());
	}

      	if( DebugFlag.DEBUG && traceLevel == 3 )
        	traceExit(className, "IsNumericField", String.valueOf(rc));
	return rc;
}


public int visualFromLogical( int x ) {
return 0;
}

public boolean IsBIDINumericField(int pos) {
      	if( DebugFlag.DEBUG && traceLevel == 3 )
        	traceEntry(className, "IsBIDINumericField", String.valueOf(pos));
	boolean rc = false;
	rc = IsNumericField(pos);
      	if( DebugFlag.DEBUG && traceLevel == 3 )
        	traceExit(className, "IsBIDINumericField", String.valueOf(rc));
	return rc;
} 


public  boolean isAutoReversed() {
	return false;
}


public  boolean isPushMode() {
	return false;
}

public void AutomaticScreenReverse() {

    if( !ReverseScreenFlag ) {
	try {
		SendKeys("[screenrev]");
		ReverseScreenFlag = true;
	}
	catch(ECLErr e) {
		System.out.println("ECLErr:while automatic screen reverse ");
        }
    }
}

public void RestoreBeforeAutoRev() {

    if( ReverseScreenFlag ) {
	try {
		SendKeys("[screenrev]");
		ReverseScreenFlag = false;
	}
	catch(ECLErr e) {
		System.out.println("ECLErr:while automatic screen reverse ");
        }
    }
}

public boolean moveCursorWithMandFillCheck(int pos, int newpos, boolean bMoveCursor)
{

	Field5250	curField, newField;
	boolean		ret = true;

	/*
	 * If we are within a field then check for mandatory fill and modulus
	 */
	curField	= fft.getField(pos);
	newField	= fft.getField(newpos);
	if(curField != null && curField != newField) {
		if (! curField.checkMandatoryFillField(pos)) {
			ret = false;
			if (bMoveCursor) {
				if (isRTLCursor && !isRTLScreen() || !isRTLCursor && isRTLScreen())
					cursorSBA = curField.getEndPos();
				else
					cursorSBA = curField.getStartPos();
				setErrorCode((short) 20);
			}
		} else if (! curField.checkModulusField(TextPlane)) {
			ret = false;
			if (bMoveCursor) {
				setErrorCode((short) 21);
				cursorSBA = curField.getStartPos();
			}
		}
	}
	if (ret == true && bMoveCursor) {
		cursorSBA = newpos;
	}
	return ret;
}


public void SetBIDICursorPos(int pos, boolean bidiAdjust ) throws ECLErr
{
    if( DebugFlag.DEBUG && traceLevel == 3 )
      traceEntry(className, "SetCursorPos", String.valueOf(pos) + " ," + String.valueOf(bidiAdjust) ) ;

    if( pos<1 || pos > Size)
      throw new ECLErr(className+":1", "ECL0010", "1", String.valueOf(pos) );
      pos--;
      prevcursorSBA = 0;
      Field5250 f = fft.getField(pos);
      if( f != null ) {
        if( !bidiAdjust ) {
          if( isRTLScreen() && !super.isSysreqMode() ) {
             if( !f.isBidiRightToLeftField() ) {
          	        bdChangeLayer((short) 0);
             }
             else {
        	        bdChangeLayer((short) 1);
             }
          }
          else {
             if( f.isBidiRightToLeftField() ) {
         	        bdChangeLayer((short) 0);
             }
             else {
        	        bdChangeLayer((short) 1);
             }
          }
       }
       if( f.isNumericOnlyField() || f.isDigitsOnlyField() || (f.isSignedNumericField() && ! codepage.IsArabic() ))
         bdChangeLayer((short) 1);
      }
      setCursorPosition(pos);

      dispatcher.dispatchCursorEvent(new ECLPSEvent(this));

      if( DebugFlag.DEBUG && traceLevel == 3 )
         traceExit(className, "SetBIDICursorPos", "");
}


public void SetBIDICursorPos(int pos) throws ECLErr
{
      SetBIDICursorPos(pos, true );
}


public void SetBIDICursorPos(int row, int col) throws ECLErr
{
    if( DebugFlag.DEBUG && traceLevel == 3 )
       traceEntry(className, "SetCursorPos", String.valueOf(row) + ", " + col) ;

    SetBIDICursorPos(ConvertRowColToPos(row, col), true);

     if( DebugFlag.DEBUG && traceLevel == 3 )
       traceExit(className, "SetBIDICursorPos", "");
}


public void SetBIDIMouseCursorPos(int pos, boolean bidiAdjust) throws ECLErr
{
      if( DebugFlag.DEBUG && traceLevel == 3 )
         traceEntry(className, "SetCursorPos", String.valueOf(pos) + " ," + String.valueOf(bidiAdjust) ) ;
      if( pos<1 || pos > Size)
         throw new ECLErr(className+":1", "ECL0010", "1", String.valueOf(pos) );
      pos--;
      prevcursorSBA = 0;
      Field5250 f = fft.getField(pos);
      if( f != null ) {
         if( !bidiAdjust ) {
            if( isRTLScreen() && !super.isSysreqMode() ) {
          	    if( !f.isBidiRightToLeftField() ) {
          	 	    bdChangeLayer((short) 0);
          	    }
          	    else {
          		    bdChangeLayer((short) 1);
          	    }
            }
            else {
          	    if( f.isBidiRightToLeftField() ) {
          		    bdChangeLayer((short) 0);
          	    }
          	    else {
          		    bdChangeLayer((short) 1);
          	    }
            }
         }
         if( f.isNumericOnlyField() || f.isDigitsOnlyField() || (f.isSignedNumericField() && ! codepage.IsArabic() ))
              bdChangeLayer((short) 1);
          }
        if( DebugFlag.DEBUG && traceLevel == 3 )
            traceExit(className, "SetBIDICursorPos", "");
}



/*
 * PROTECTED METHODS
 */
protected void clearRect(int startRow, int startCol, int endRow, int endCol)
{

	if( DebugFlag.DEBUG && traceLevel >= 2 )
	traceEntry(className, "clearRect", String.valueOf(startRow) + ", " + startCol + ", " +
				String.valueOf(endRow) + ", " + endCol);

	int endColCurRow = endCol;
	int startColCurRow = startCol;

	int cleared = (endColCurRow-startColCurRow+1) * (endRow - startRow + 1);
	int[] logPositions = new int[(Rows)*(Columns)];
    int j = 0;
	int i = 0;
	if( DebugFlag.DEBUG && trace ) {
		logRASObj.traceEntry(className, "PS5250.clearRect","");
	}
	Field5250 f = null;
    int pos = (startRow-1)*Columns+startColCurRow-1;
	f = fft.getField(pos);
	int prevPos = pos;
	for(int r = startRow-1; r <= endRow-1; r++) {
		for(int c = startColCurRow-1; c <= endColCurRow-1; c++) {
			if(f == null) {
				f = fft.getField( (r) * Columns+c+1);
				continue;
			} else {
				prevPos = pos;
				pos = (r)*Columns+c;
				if( f.isOutOfField(pos) ) {
					if(! moveCursorWithMandFillCheck(prevPos, pos, false)) {
						int startPos = f.getStartPos();
						cursorSBA = startPos;
						setErrorCode((short) 20);
						return;
					}
					f = fft.getField(pos + 1);
					if(f == null)
						continue;
				}
			}
			/*
			 * If this field is a bypass field then it should not be cleared
			 */
			if(! f.isByPassField()) {
				/*
				 * Blank-fill all but the digits-only and signed numeric fields
				 */
				char fillChar = 0;
				if(! f.isDigitsOnlyField() && !f.isSignedNumericField())
					fillChar = ' ';
				/*
				 * Clear out the plane to represent empty
				 * Also resync back plane array as we are using character i/o
				 */

                char toBeDeleted = TextPlane[pos];
                char cvalue = HostPlane[pos];
                if (isTaggedCCSIDFld(pos)) {
                    logPositions[j] = getLogicalIndexFromVisualIndex(pos);
                    int peek = logPositions[j++];
                    if (isDiacriticChar(TextPlane[peek]) && peek > 0 || (isALF_UNI(TextPlane[peek]) && peek > 0 && TextPlane[peek - 1] == '\u0644'))
                        logPositions[j++] = peek - 1;
                    if ((isDiacriticChar(TextPlane[peek]) && peek - 1 > 0 && TextPlane[peek - 2] == '\u0644' && isALF_UNI(TextPlane[peek - 1])) || (isALF_UNI(TextPlane[peek]) && peek - 1 > 0 && TextPlane[peek - 2] == '\u0644' && isDiacriticChar(TextPlane[peek - 1]))) {
                        logPositions[j++] = peek - 1;
                        logPositions[j++] = peek - 2;
                    }
                } else {
                    char oldChar = 0;
                    switch (cvalue) {
                        case 0x00:
                        case 0x0f:
                        case 0x0e:
                        case 0x40: break;
                        default:
                            oldChar = fillChar;

                            int prevCurPos = cursorSBA;
                            cursorSBA = pos;
                            inputChar(f, (char) oldChar);
                            HostPlane[pos] = (char) codepage.uni2sb((short) 0);

                            cursorSBA = prevCurPos;
                    }
                }
			}
		}
	}
	for (int x = 0; x < j; x++) {
		TextPlane[logPositions[x]] = ' ';
		UnicodePlane[logPositions[x]] = '\u0090';
		HostPlane[logPositions[x]] = 0;
		UpdatePlane[ (logPositions[x]/Columns)*Columns ] = '\u0001';
		UpdatePlane[ (logPositions[x]/Columns)*Columns + Columns] = '\u0001';
	}
    dispatcher.dispatchEvent(new ECLPSEvent(this));

    if( DebugFlag.DEBUG && traceLevel >= 2 )
        traceExit(className, "clearRect", "");

}

protected final boolean IsProtected(int pos) {

	boolean protect = false;

	protect = (0x20 == (FieldPlane[pos] & 0x20));

	if( DebugFlag.DEBUG && traceLevel == 3 ) {
		traceEntry(className, "IsProtected", String.valueOf(pos) );
		traceExit(className, "IsProtected",  String.valueOf(protect) );
	}
	return protect;
}

public boolean is5250AutoEnterField( int pos ) {

    	if( DebugFlag.DEBUG && traceLevel == 3 )
      		traceEntry(className, "is5250AutoEnterField", String.valueOf(pos));

	boolean rc = false;

 	rc = fft.getField(pos).isAutoEnterField();
	
    	if( DebugFlag.DEBUG && traceLevel == 3 )
		traceExit(className, "is5250AutoEnterField", String.valueOf(rc));

	return rc;
}


protected boolean mouseReleased(int x, int y, int modifier) throws ECLErr {
	isFieldReverse = false;
	isAutoShape = true;
	int newcpos = super.getCursorPosition();
	((ECLOIABIDI) session.GetOIA()).setBIDIMode(72, isRTLCursor);
	((ECLOIABIDI) session.GetOIA()).setBIDIShapeMode(0);
	cursorSBA = newcpos;
	SetBIDIMouseCursorPos(newcpos+1, false);
	return false;
}


/*
 * performRightAdjustFill: shifts the field contents towards the adjusted side,
 * honouring the screen direction, and fills the freed positions.
 */
protected void performRightAdjustFill(int pos) {
      Field5250 f = fft.getField(pos);

      char fillChar = 0;

      int loCur = f.getStartPos();
      int eoCur = f.getEndPos(); 
      if( f.isSignedNumericField() ) {
        fillChar = 32;
        --eoCur;
      }

      if( f.isRightAdjustBlankFillField() ) {
         fillChar = 32;
      }
      else if( f.isRightAdjustZeroFillField() ) {
         fillChar = 48;
      }

      if( fillChar == 0 ) return;


      if( DBCSsession ) {
         if( f.isDBCSOpenField() ) {
            return ;  // Skip right adjustment of DBCS IO Field
         }
         if( f.isDBCSPureField() ) {
            fillChar = 0x3000;
         }
         else if( f.isDBCSOnlyField() ||
             (f.isDBCSEitherField() && f.isEitherFieldDBCSOn() ) ) {
            fillChar = 0x3000;
            ++loCur;
            --eoCur;
         }
      }

      int cnt = 0;
      int forReverse = 0;
      if( isRTLScreen() ) {
         for( forReverse = loCur; forReverse != eoCur+1 && HostPlane[forReverse] == 0; forReverse++ ) ++cnt;
      }
      else {
         for( forReverse = eoCur; forReverse != loCur-1 && HostPlane[forReverse] == 0; forReverse-- ) ++cnt;
       }

         if( cnt == 0 ) {
            if( isRTLScreen() ) {
              for(int i=eoCur; i >= loCur; i-- ) {
                 if( HostPlane[i] != (char)codepage.uni2sb((short)0) ) break;
                 TextPlane[i] = fillChar;
                 HostPlane[i] = (char)codepage.uni2sb((short)fillChar);
              }
            }
            else {
              for(int i=loCur; i<=eoCur; i++ ) {
                 // Stop filling at the first non-null position.
                 if( HostPlane[i] != (char)codepage.uni2sb((short)0) ) break;
                 TextPlane[i] = fillChar;
                 HostPlane[i] = (char)codepage.uni2sb((short)fillChar);
              }
            }
         }
         else { // we have at least one null.  Need to shift data
            int num = cnt;
            int iFrom = 0, iTo = 0;
            if( isRTLScreen() ) {
               for( forReverse = loCur; forReverse + num <= eoCur; forReverse++ ) {
                  TextPlane[forReverse] = TextPlane[forReverse + num];
                  HostPlane[forReverse] = HostPlane[forReverse + num];
                  UpdatePlane[forReverse] = '\u0001';
                  if( DBCSsession )
                     DBCSPlane[forReverse] = DBCSPlane[forReverse + num];
               }
              iFrom = eoCur;
              iTo = -1;
            }
            else {
               for( forReverse = eoCur; forReverse - num >= loCur; forReverse-- ) {
                  TextPlane[forReverse] = TextPlane[forReverse - num];
                  HostPlane[forReverse] = HostPlane[forReverse - num];
                  UpdatePlane[forReverse] = '\u0001';
                  if( DBCSsession )
                      DBCSPlane[forReverse] = DBCSPlane[forReverse - num];
               }
               iFrom = loCur;
               iTo = 1;
            }
            /*
             * append fill chars to screen
             */
            if( fillChar != 0x3000 ) {   /* single-byte fill, 1 position per char */
                for(; num > 0; num--) {
                   this.putSBChar(iFrom, (char)fillChar);
                   iFrom += iTo;
                }
            }
            else {
                for(; num > 0; num -= 2) {
                   putDBChar(iFrom, (char)fillChar);
                   iFrom += 2;
                }
            }
         }


}

}

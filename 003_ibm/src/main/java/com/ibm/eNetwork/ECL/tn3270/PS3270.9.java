package com.ibm.eNetwork.ECL.tn3270;
import com.ibm.eNetwork.ECL.ECLPS;

/**
 * PS3270 provides an interface to a virtual IBM 3270 presentation space.
 * 
 */

public class PS3270 extends ECLPS
{
    private boolean IsDBCSChar;

    private char   IsDisplay;

    private StringBuffer IsInDBCSSubfield;

    private boolean IsNumFieldCheckMode = false;

    private short IsNumericChar;

    private short[] IsNumericField;

    private char[] IsProtected;

    private char IsWrapped = '\0';

    //This is used with getFieldPos() and getFieldEndPos()
    protected boolean fieldAttributePresent;

    private boolean customAIDHandlingList = false;

    public boolean entryAssist_DOCmode;

    public boolean entryAssist_bellEnabled;
    public int entryAssist_endColumn;
    public int entryAssist_bellColumn;

    public boolean entryAssist_generatedCursorMove;
    public int entryAssist_generatedCursorLocation;

    public boolean entryAssist_generatedDBCSSOSI;

    private boolean ebc2geuni = false;

    /**
     * EntryAssist
     */
    private boolean entryAssist_bellColumn(int pos, int bytes, int startColumn, int endColumn)
    {
       if(bytes == 0)
          return(true);

       // The fill is limited to this row and to endColumn. With Columns 80, pos 170 and endColumn
       // 72, row is 3, endLocation 240 and endCol 231, so 231 is used.
       int row = (pos/Columns) + 1;
       int endLocation = row * Columns;
       int endCol = ((row - 1) * Columns) + endColumn - 1;
       if(endCol < endLocation)
          endLocation = endCol;
       
       int pos2 = pos;
       int buffer_size = getAvailableFieldLengthRemaining( pos2, endLocation );
       
       buffer_size = (buffer_size < bytes) ? buffer_size : bytes;
       
       entryAssist_bellEnabled(pos2, buffer_size, endColumn);
       
       int added = buffer_size;
       
       if( added < bytes ) {
          
          int nextPos = getNextUnprotectedFieldPos( pos2, true );
          
          // nextPos is incremented before the comparison, so the bound check and the recursive
          // call both use the position after the one returned.
          if( ++nextPos < endLocation ) {
             
             int bytes2 = bytes - added;
             
             // place the rest into the next unprotected field first
             if( entryAssist_bellColumn(nextPos, bytes2, startColumn, endColumn) ) {
                
                // After the overflow has fitted into the next field, up to bytes2 characters are
                // taken back from this field's end. textData[0] holds the last one, and short
                // counts are padded with blanks.
                int endOfField = getFieldEndPos( pos );
                
                int start2 = getFieldPos( pos ) + 1;
                
                int startCol = ((row - 1) * Columns) + startColumn - 1;
                
                // Start is the later of the first data position after the attribute and
                // startColumn on this row.
                if( startCol > start2 )
                   
                   start2 = startCol;
                
                int bytesToMove = endOfField - start2 + 1;
                
                bytesToMove = (bytes2 < bytesToMove) ? bytes2 : bytesToMove;
                
                char textData[] = new char[bytes2];
                
                for( int k = 0; k < bytesToMove; k++ ) {
                   
                   textData[k] = TextPlane[endOfField - k];
                   
                   customAIDHandlingList(' ', endOfField - k );
                }
                
                for( int k = bytesToMove; k < bytes2; k++ )
                   
                   textData[k] = ' ';
                
                ebc2geuni(textData,bytes2,nextPos,startColumn,endColumn);

                entryAssist_bellEnabled(pos, bytes2, endColumn);
             }
          }
       }
       
       // True only when every byte fitted in this field; the spill into the next field does not
       // change the result.
       return(bytes <= added);
    }
    
    
   /**
     * EntryAssist
     */
     
    private boolean entryAssist_bellEnabled(int pos, int bytes, int endColumn)
    {
        if(bytes == 0)
            return(true);
        int fieldEnd = getFieldEndPos(pos);
        int endCol = (fieldEnd % Columns) + 1;
        int row = (pos / Columns) + 1;
        int endLocation = row * Columns;
        // In DOCmode the usable end is clamped to endColumn on pos's row when the field reaches
        // past that column or past the row.
        if(entryAssist_DOCmode && (endCol > endColumn || fieldEnd > endLocation))
            fieldEnd = ((row - 1) * Columns) + endColumn - 1;
        int posLength = (fieldEnd - pos) + 1;
        if(bytes > posLength)
            return(false);
        else
        {
            // Counts blanks and nulls back from the possibly clamped end. The shift happens only
            // if the last bytes positions are all blank or null.
            int blankCount = 0;
            int i = fieldEnd;
            int j = i;
            for(; j >= pos && (TextPlane[j] == ' ' || TextPlane[j] == '\0'); j--)
                blankCount++;

            boolean rc;
            if(bytes <= blankCount)
                rc = entryAssist_endColumn(pos, i, bytes);
            else
                rc = false;
            return(rc);
        }
    }
    /**
     * EntryAssist
     */
    private boolean entryAssist_endColumn(int pos, int fieldEnd, int bytes)
    {
       if(bytes == 0)
          return(true);
       
       // With pos 100, fieldEnd 109 and bytes 2, char_count is 8. k2 runs from 109 down to 102
       // while k runs from 107 down to 100, and k values 102..100 are also passed a blank.
       int char_count = (fieldEnd - pos) - bytes + 1;
       
       for(int j = 0; j < char_count; j++)
       {
          
          int k = ((fieldEnd - bytes) - j);
          int k2 = (fieldEnd - j);
          if(TextPlane[k] != TextPlane[k2])
             customAIDHandlingList(TextPlane[k], k2);
          
          if(k <= pos + bytes)
             customAIDHandlingList(' ', k);
       }
       
       return(true);
       
    }
    /**
     * EntryAssist
     */
    private boolean entryAssist_generatedCursorLocation(char ch, int position)
    {
	int	fieldHL;
	int	fieldEL;
    	boolean displayField = true;
    	boolean isProtected = false;

    	if (fieldAttributePresent) {
            fieldHL = getFieldPos( position );    //Returns where the field attribute byte begins.
            fieldEL = getFieldEndPos( position );
    	    displayField = IsDisplay(fieldHL);
    	    isProtected = IsProtected(fieldHL);
	}
    	else {
    		fieldHL = 0;
    		fieldEL = Size - 1;
    	}
       
       
       // Typing on the attribute byte or into a protected field is refused.
       if( isProtected || (fieldAttributePresent && position == fieldHL) )  //Do not allow typing..
       { 
          return(false);
       }
       
       if (IsNumFieldCheckMode() && IsNumericField(position)) {
          if (!IsNumericChar(ch)) return(false);
       }
       
       
       int null_count = 0;

	char fg = getColorInfo(fieldHL);
       
       int endOfField = fieldEL;
       
       // A field that wraps past the last buffer position has fieldEL before position. Adding Size
       // lets the scan run upward, e.g. Size 1920, position 1915 and fieldEL 10 scan to 1930.
       if( position > fieldEL )
          endOfField = endOfField + Size;
       
       //check for contiguity of positions:
       int j = 0;
       boolean endPosition = false;
       // Walks HostPlane from position to the field end, wrapping with % Size. j stops on the
       // first non-null that follows a run of nulls, and the step below moves it back onto the
       // last null of that run. If no such break occurs, j ends on the field end.
       for( int i = position; ( i <= endOfField ); i++ )
       {   //find where position required ends
          
          j = i % Size;
          if( HostPlane[j] == '\0' )
          {
             null_count++;
          }
          else if( null_count != 0 )
          {
             
             if( HostPlane[j] != '\0' )
             {
                endPosition = true;
                
                break;
                
             }
          }
       }
       
       if( endPosition == true )
          j = (j + Size - 1) % Size;
       
       int space_count = 0;
       
       //count the trailing spaces of the field
       
       for( int i = fieldEL; i != (position + Size - 1) % Size; i = (i + Size - 1) % Size )
       {
          
          if( TextPlane[i] != ' ' )
             
             break;
          
          space_count++;
          
       }
       
       // An insert needs at least one null or trailing blank to take the character pushed along;
       // otherwise the keystroke is refused.
       if( null_count + space_count < 1 )
          
          return(false);
       
       // With no nulls, everything from position to fieldEL shifts right and the blank at fieldEL
       // is dropped. With nulls, only the stretch up to j shifts, using up that null. Copying
       // downward from the high end reads each prev before it is overwritten.
       if( 1 > null_count )
       {
          
          for( int i = fieldEL; i != position; i = (i + Size - 1) % Size )
          {
             int prev = (i + Size - 1) % Size;
             
             TextPlane[i] = TextPlane[prev];
             
             HostPlane[i] = HostPlane[prev];
             CharAttrHostPlane[i] = CharAttrHostPlane[prev];
             
             ColorPlane[i] = ColorPlane[prev];
             ColorAttributesPlane[i] = ColorAttributesPlane[prev];
             
             UpdatePlane[i] = UpdatePlane[prev];
             UpdatePlane[i] |= 0x01;
             
             FieldPlane[i] = '\0';
             
             ExfieldPlane[i] = ExfieldPlane[prev];
          }
       }
       else
       {
          for( int i = j; i != position; i = (i + Size - 1) % Size )
          {
             //use null_count back location to place chars
             int prev = (i + Size - 1) % Size;
             
             TextPlane[i] = TextPlane[prev];
             
             HostPlane[i] = HostPlane[prev];
             CharAttrHostPlane[i] = CharAttrHostPlane[prev];
             
             ColorPlane[i] = ColorPlane[prev];
             ColorAttributesPlane[i] = ColorAttributesPlane[prev];
             
             UpdatePlane[i] = UpdatePlane[prev];
             UpdatePlane[i] |= 0x01;
             
             FieldPlane[i] = '\0';
             
             ExfieldPlane[i] = ExfieldPlane[prev];
          }
       }
       
	// For 0x1C and 0x1E TextPlane gets the Dup and Field Mark function values, while HostPlane
	// keeps the raw code.
	if (ch == '\u001c')
	    TextPlane[position] = (char)Dup_Function_value;
	else {if (ch == '\u001e')
	     TextPlane[position] = (char)FieldMark_Function_value;
	 else 
	  TextPlane[position] = ch;
   }
       boolean rtl_flag = false;
       if (ch != '\0' && ch != '\u001c' && ch != '\u001e') {
	   HostPlane[position] = (char) codepage.uni2sb((short)ch);
	   // A result of 'o' from uni2sb is taken as no single-byte mapping, so map_to_apl is tried.
	   // Bit 0x1 in ExfieldPlane is set only if that gives something other than 'o'.
	   if (HostPlane[position] == 'o') {
	       HostPlane[position] = map_to_apl(ch);
	       if (HostPlane[position] != 'o') rtl_flag = true;
	   }
	   else {
	       short tmp = (short) ch;
	       if (isAPLKeyboard()) {
		   switch (tmp) {
		     case 0xa8: case 0xaf: case 0x5e: case 0xf7:  case 0xd7:
			  HostPlane[position] = map_to_apl(ch);
			  if (HostPlane[position] != 'o')
			      rtl_flag = true;
			  break;
			default:
				break;
		   }	
	       }
               
                // The bracket path sets bit 0x1 without checking what map_to_apl returned.
                if (APLBracket == true  && ((int) ch == (int) '['  
                    || (int) ch == (int) ']'))  
                    {  
                    HostPlane[position] = map_to_apl(ch);  
                    rtl_flag = true;  
                    }  
	}
       }
       else {HostPlane[position] = ch;}
       
       CharAttrHostPlane[position] = 0;
       FieldPlane[position] = 0;
       ColorPlane[position] = fg;
       ColorAttributesPlane[position] = IsWrapped;
       UpdatePlane[position] = 0x01;
       
       setMDT( fieldHL ); //Flag field as changed

    // Display fields get bit 0x08 at the typed position; non-display fields copy the attribute's
    // bits unchanged.
    if (displayField) {
     ExfieldPlane[position] = (char) (ExfieldPlane[fieldHL] | 0x08);
    }
    else {
     ExfieldPlane[position] = ExfieldPlane[fieldHL];
    }
	if (rtl_flag) ExfieldPlane[position] = (char)(ExfieldPlane[position] | 0x1);

    return(true);
    
 }
    
   /**
     * EntryAssist
     */
    private boolean entryAssist_generatedCursorMove(int position)
    {
       // Deletes at position without the getDeleteCharacters recount.
       return(entryAssist_generatedDBCSSOSI(position, false));
    }
    
    /**
     * EntryAssist
     */
    private boolean entryAssist_generatedDBCSSOSI(int position, boolean needShift)
    {
       int deleteCount = 0;
       int insertCount = 0;
       
       // Validation of the operation:
       if( DBCSsession && IsDBCS2ndChar( position ) ) { return( false ); } // second DBCS character?

    int  startPos = getFieldPos(position);/*Returns where the field attribute byte begins.*/
    int  endPos = getFieldEndPos(position);
    boolean displayField = true;
    // -1 means no field attribute, so the whole buffer is handled as one unprotected field.
    if (startPos == -1) {
	startPos = 0;
	endPos = Size - 1;
	}  
	else {
		   if( IsProtected(startPos) || (position == startPos) ) return( false );
     	       if( (position > endPos) && (endPos > startPos) ) { return( false ); } // on a bad char?
		if( (position > endPos) && (position < startPos) ) { return( false ); } // on a bad char?
		displayField = IsDisplay(startPos);
	}
       
       char endOfDataAttr = getColorInfo(startPos);
       
       // Set length for shift based on character position.
       if( DBCSsession ) {
          // Width to remove: an SO directly followed by an SI, or an SI followed by an SO, goes as
          // a pair. An SBCS byte goes alone and a DBCS character takes 2. A lone SO or SI leaves
          // insertCount at 0 and the delete is refused.
          if( IsSOChar( position ) ) {
             if( (( position + 1 ) % Size <= endPos) && IsSIChar( (position + 1) % Size ) ) {
                insertCount = 2;                        //Count moves for DBCS complete character
             }
          }
	  else if( IsSIChar( position ) )
	  { // SI check:
	     if( (( position + 1 ) % Size <= endPos) && IsSOChar( (position + 1) % Size ) ) {
	        insertCount = 2;                        //Count moves for DBCS complete character
	     }
	}
	else if( !IsDBCSChar( position ) && !IsSOSIChar( position ) ) {
	   // SBCS check:
	   insertCount = 1;
	   deleteCount = 1;
	}
	else {
	   insertCount = 2;
	}
       }
       else {
          // SBCS screen.
          // Move back one byte.
            insertCount = 1;
            deleteCount = 1;
       }
       
       if( 0 == insertCount ) { return( false ); } // on a bad char?
       
       // Do deleteCount as well if required.
       if( needShift && (deleteCount != 0) ) {
          // Count remaining characters (which will be moved to new location):
          insertCount = getDeleteCharacters( position, endPos, insertCount );
       }
       
       // Shift/move currently existing characters.
       for( int current = position; current != endPos; current = (current + 1) % Size )
       {
          // Shifts left by insertCount. The loop stops before endPos, so endPos gets no copy and
          // is refilled by the clearing loop below.
          TextPlane[current] = TextPlane[(current + insertCount) % Size];
          HostPlane[current] = HostPlane[(current + insertCount) % Size];
          CharAttrHostPlane[current] = CharAttrHostPlane[(current + insertCount) % Size];
          ColorPlane[current] = ColorPlane[(current + insertCount) % Size];
          ColorAttributesPlane[current] = ColorAttributesPlane[(current + insertCount) % Size];
          
          UpdatePlane[current] = UpdatePlane[(current + insertCount) % Size];
          UpdatePlane[current] |= 0x01;
          FieldPlane[current] = '\0';
          ExfieldPlane[current] = ExfieldPlane[(current + insertCount) % Size];
          
          // DBCSPlane is moved only in DBCS sessions where the field is not treated as numeric.
          if( DBCSsession && !getCharsToBeTreatedAsNumeric(startPos) )   // DBCS screen?
          {
		DBCSPlane[current] = DBCSPlane[(current + insertCount) % Size];
          }
       }
       
       // Clear out the freed positions at the end of the field.
       for( int i = 0; i < insertCount; i++ )
       {
          // Freed slots are endPos, endPos-1 and so on for insertCount positions, filled with
          // nulls and the field's color.
          int current = endPos - i ;
          TextPlane[current] = '\0';
          HostPlane[current] = '\0';
          CharAttrHostPlane[current] = '\0';
          ColorPlane[current] = endOfDataAttr;
          ColorAttributesPlane[current] = IsWrapped;
          UpdatePlane[current] = 0x01;
          FieldPlane[current] = '\0';
          
          if (displayField) {
	        ExfieldPlane[current] = (char) (ExfieldPlane[startPos] | 0x08);
    	  }
    	  else {
    		ExfieldPlane[current] = ExfieldPlane[startPos];
    	  }
          
          if( DBCSsession && !getCharsToBeTreatedAsNumeric(startPos) )   // DBCS screen?
          {
             	DBCSPlane[current] = '\0';
          }
       }

	setMDT(startPos);
       
       return( true );
    }

    /**
     * Erases the field from the given position to the end of the field.
     * Returns false if the position is protected or outside the field.
     */
    protected boolean eraseToEOF(int position)
    {
	// Without field attributes, erasing runs from position to the last buffer position.
	if (!fieldAttributePresent) {
	    setToNull(position, Size - 1);
	    return( true );
	}

	int startPos = getFieldPos(position);
	int endPos = getFieldEndPos(position);
	if (IsProtected(startPos))
	    return( false );
	// In a wrapped field startPos lies after endPos, so the refused range runs from just after
	// endPos up to and including the attribute byte.
	if (IsWrapped(startPos, endPos) && position <= startPos && position > endPos)
	    return( false );
	if (!IsWrapped(startPos, endPos) && (position <= startPos || position > endPos))
	    return( false );

	// Wrapping endPos + 1 lets the loop include endPos and cross the buffer end. For example Size
	// 1920, position 1900 and endPos 15 clear 1900..1919 and then 0..15.
	int stopPos = (endPos + 1) % Size;
	if (DBCSsession && (IsSIChar(position) || IsInDBCSSubfield(position))) {
	    for (int current = position; current != stopPos; current = (current + 1) % Size) {
		TextPlane[current] = '\0';
		HostPlane[current] = '\0';
		CharAttrHostPlane[current] = '\0';
		ColorPlane[current] = ColorPlane[startPos];
		ColorAttributesPlane[current] = ColorAttributesPlane[startPos];
		UpdatePlane[current] = 0x01;
		FieldPlane[current] = '\0';
		ExfieldPlane[current] = (char) (ExfieldPlane[startPos] | 0x08);
		if (!getCharsToBeTreatedAsNumeric(startPos)) {
		    DBCSPlane[current] = '\0';
		}
	    }
	    getAvailableFieldLengthRemaining(position);
	}
	else {
	    for (int current = position; current != stopPos; current = (current + 1) % Size) {
		TextPlane[current] = '\0';
		HostPlane[current] = '\0';
		CharAttrHostPlane[current] = '\0';
		ColorPlane[current] = ColorPlane[startPos];
		ColorAttributesPlane[current] = ColorAttributesPlane[startPos];
		UpdatePlane[current] = 0x01;
		FieldPlane[current] = '\0';
		ExfieldPlane[current] = (char) (ExfieldPlane[startPos] | 0x08);
		if (DBCSsession && !getCharsToBeTreatedAsNumeric(startPos)) {
		    DBCSPlane[current] = '\0';
		}
	    }
	}
	setMDT(startPos);
	return( true );
    }

	protected boolean IsNumericChar(char NeonUE)
	{
	 boolean ret=false;
	   // Character.isDigit accepts any Unicode decimal digit, not only 0-9. Comma, minus, period
	   // and plus are also accepted.
	   if (Character.isDigit(NeonUE)){
	    	ret=true;
	   }else if ( (NeonUE == ',' ) || (NeonUE == '-') || (NeonUE == '.') || (NeonUE == '+') ) {
		   ret=true;
	   }
	   return ret;
	}

}

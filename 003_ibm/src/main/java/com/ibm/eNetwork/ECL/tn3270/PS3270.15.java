package com.ibm.eNetwork.ECL.tn3270;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;

public class PS3270 extends ECLPS {

   private boolean DBCSCharKeyStrokes;
   private boolean IsDBCSChar;

	private boolean SetadditionalHostUpdate;

	private boolean IsDBCSEBCDICChar = false;

	private boolean clearDoNotEnter = false;
	private boolean clearScreen = false;

    private int createEnvironment = 0;

	private	boolean IsNumFieldCheckMode = false;

	private StringBuffer IsInDBCSSubfield;
    public boolean entryAssist_generatedDBCSSOSI;
	private boolean SetNumFieldCheckMode;
	private char[] IsProtected;


/*
 * Sets the PS to support graphics cursor.
 */	
@Override
protected void setGraphicsCursor(boolean bGraphicsCursor, int createEnvironment) {
    this.bGraphicsCursor = bGraphicsCursor;
   this.createEnvironment = createEnvironment;
    if(bGraphicsCursor && createEnvironment == 1){
				session.GetOIA().setMode(49, true);
    }else{
				session.GetOIA().setMode(49, false);
	}

	if (bGraphicsCursor)
		clearScreen = false;
}

	void setStartDraw(boolean on) {
			clearDoNotEnter = on;
	} 


	protected void setAttributeForDBCSWrite(){
		// Write needs default attributes
		currCA = 0;
		currCharSet = 0;         // SBCS
		SetadditionalHostUpdate=false;// DEFAULT
		IsDBCSEBCDICChar(currCA, true);

	}


	protected void initSFEAttribute()
	{
		currFA = 64;
		currEFA = 0;
		if (DBCSsession)
		{
			IsNumFieldCheckMode(currSBA,false); 
			DBCSCharKeyStrokes=false;
			IsDBCSChar = false;
			if( ( DBCSPlane[ currSBA % Size ] & 0x200 ) > 0 ){
				DBCSPlane[ currSBA % Size ] &= ~0x200;  // clear the 0x200 flag at this position
			}
		}
		else if( !SetadditionalHostUpdate )		// if not defaulting back because of DBCS host update
		{
			currCharSet = 0;
		}
		getPreviousUnprotectedFieldPos(currSBA, currEFA, false, true);
	}


	@Override
	protected boolean processWordTab(boolean wrap)    																          
	{																											  
		return super.processWordTab(wrap);                                                                      
	}

	/*
	** Method:  processWordTabInField
	** PS Spec:  This method repeats processWordTab until the cursor lands in an
	**           unprotected field.  If the starting field is unprotected, wrap is
	**           set and the cursor did not start on a space, a word tab that leaves
	**           the starting field moves the cursor to the position following the
	**           starting field instead, when that position is not protected.
	*/
	protected boolean processWordTabInField(boolean wrap)
	{
		boolean startUnprotected = false; 
		int startsOnSpace = 0;
		boolean firstPass = true;

		int pos = cursorSBA;	// original cursor position
		int field_pos=getFieldPos(pos);

		if ( !IsProtected( field_pos ) ) {
			startUnprotected = true;
		}
		if( isDisplayedAsSpace(cursorSBA) ) {
			startsOnSpace = 1;
		}

		int count = 0;
		while ( processWordTab(wrap) ) {

			int newFieldPos = getFieldPos( cursorSBA );

			if ( firstPass & wrap & startUnprotected )  {   // not protected and wrap is set
				if( startsOnSpace == 0 && ( IsProtected( newFieldPos ) || getFieldPos( cursorSBA ) != field_pos || cursorSBA < pos ) ) {  
					int cursorSBA_orig = cursorSBA;   // store this currentPos for testing
					cursorSBA = pos;                  // reset cursorSBA which was messed up by getFieldPos
					int nextPos = (SetNumFieldCheckMode(cursorSBA)+1)%Size;
					if ( !IsProtected(nextPos) ) {  // make sure next field not protected
						cursorSBA = nextPos;
						return true;
					}
					cursorSBA = cursorSBA_orig;
				} 
			}                             

			else {
				firstPass = false;
			}

			if ( !IsProtected(newFieldPos) ) {
				return true;
			}

			count++;
			if ( count > Size ) {
				break;
			}
		}

		cursorSBA = pos;
		return false;
	} 



	/*
	**    Method:  processDeleteWord
	**    PS Spec:  Deletes the word at the given position; beeps when that
	**              is not possible.
	*/ 
	protected boolean processDeleteWord(int pos ,int unused1 ,int unused2)
	{
		boolean deleted = false;

		boolean done=entryAssist_generatedDBCSSOSI(pos,true);

		if ( done ) {
			deleted = true;
		}
		else {
			errorBeep();
		}

		return deleted;
	}


	public boolean isDBCSMixField(){
		int pos = getFieldPos(cursorSBA);
		if (pos == -1){
			return false;
		}
		return getCodePage(pos);
	}


	public int getFieldPosition(){
		return getFieldPos(cursorSBA);
	}
	public boolean isDBCSCA(int pos){
		short[] tempCA = new short[GetSize()];
		return getCharAttrBuffer()[(short)pos] == 64;
	}


// Maps a Unicode character to its APL code point; characters without
// a mapping give 0x6F.
protected char map_to_apl( int unicode )
	{

		int apl ;	 
				switch ( unicode )       // input unicode
		{
			
			case 0x005B: apl = 0xAD;  break;
			case 0x005D: apl = 0xBD;  break;
			case 0x005E: apl = 0x71;  break;
			case 0x007B: apl = 0xC0;  break;
			case 0x007C: apl = 0x85;  break;
			case 0x007D: apl = 0xD0;  break;
			case 0x00A7: apl = 0xC8;  break;
			case 0x00A8: apl = 0x72;  break;
			case 0x00AF: apl = 0xA0;  break;
			case 0x00B0: apl = 0xA1;  break;
			case 0x00B1: apl = 0x9E;  break;
			case 0x00B2: apl = 0xF2;  break;
			case 0x00B3: apl = 0xF3;  break;
			case 0x00B6: apl = 0xD8;  break;
			case 0x00B9: apl = 0xF1;  break;
			case 0x00D7: apl = 0xB6;  break;
			case 0x00F7: apl = 0xB8;  break;
			case 0x025B: apl = 0xB1;  break;
			case 0x2022: apl = 0xA3;  break;
			case 0x2070: apl = 0xF0;  break;
			case 0x2074: apl = 0xF4;  break;
			case 0x2075: apl = 0xF5;  break;
			case 0x2076: apl = 0xF6;  break;
			case 0x2077: apl = 0xF7;  break;
			case 0x2078: apl = 0xF8;  break;
			case 0x2079: apl = 0xF9;  break;
			case 0x207A: apl = 0xC2;  break;
			case 0x207B: apl = 0xD2;  break;
			case 0x207D: apl = 0xC1;  break;
			case 0x207E: apl = 0xD1;  break;
			case 0x2081: apl = 0xE1;  break;
			case 0x2082: apl = 0xE2;  break;
			case 0x2083: apl = 0xE3;  break;
			case 0x2206: apl = 0xBB;  break;
			case 0x2207: apl = 0xBA;  break;
			case 0x2218: apl = 0xAF;  break;
			case 0x2223: apl = 0xBF;  break;
			case 0x2228: apl = 0x78;  break;
			case 0x2229: apl = 0xAA;  break;
			case 0x222A: apl = 0xAB;  break;
			case 0x2235: apl = 0xEC;  break;
			case 0x2260: apl = 0xBE;  break;
			case 0x2261: apl = 0xE0;  break;
			case 0x2264: apl = 0x8C;  break;
			case 0x2265: apl = 0xAE;  break;
			case 0x2282: apl = 0x9B;  break;
			case 0x2283: apl = 0x9A;  break;
			case 0x2296: apl = 0xED;  break;
			case 0x22A2: apl = 0x76;  break;
			case 0x22A3: apl = 0x77;  break;
			case 0x22A4: apl = 0xBC;  break;
			case 0x22A5: apl = 0xAC;  break;
			case 0x2308: apl = 0x8D;  break;
			case 0x230A: apl = 0x8E;  break;
			case 0x2311: apl = 0x9C;  break;
			case 0x231C: apl = 0xC5;  break;
			case 0x231D: apl = 0xD5;  break;
			case 0x231E: apl = 0xC4;  break;
			case 0x231F: apl = 0xD4;  break;
			case 0x2336: apl = 0xDA;  break;
			case 0x2337: apl = 0xCC;  break;
			case 0x2339: apl = 0xEE;  break;
			case 0x233B: apl = 0x73;  break;
			case 0x233D: apl = 0xCD;  break;
			case 0x233F: apl = 0xEA;  break;
			case 0x2340: apl = 0xEB;  break;
			case 0x2342: apl = 0xCE;  break;
			case 0x2349: apl = 0xCF;  break;
			case 0x234B: apl = 0xDD;  break;
			case 0x234E: apl = 0xFE;  break;
			case 0x2352: apl = 0xDC;  break;
			case 0x2355: apl = 0xEF;  break;
			case 0x2359: apl = 0xFC;  break;
			case 0x235D: apl = 0xDF;  break;
			case 0x235E: apl = 0xDE;  break;
			case 0x235F: apl = 0xFD;  break;
			case 0x236B: apl = 0xFB;  break;
			case 0x2371: apl = 0xCB;  break;
			case 0x2372: apl = 0xCA;  break;
			case 0x2373: apl = 0xB2;  break;
			case 0x2374: apl = 0xB3;  break;
			case 0x2375: apl = 0xB4;  break;
			case 0x2377: apl = 0x75;  break;
			case 0x2378: apl = 0x74;  break;
			case 0x237A: apl = 0xB0;  break;
			case 0x2500: apl = 0xA2;  break;
			case 0x251C: apl = 0xC6;  break;
			case 0x2524: apl = 0xD6;  break;
			case 0x252C: apl = 0xD7;  break;
			case 0x2534: apl = 0xC7;  break;
			case 0x253C: apl = 0xD3;  break;
			case 0x2580: apl = 0x93;  break;
			case 0x2584: apl = 0x94;  break;
			case 0x2588: apl = 0x95;  break;
			case 0x258C: apl = 0x91;  break;
			case 0x2590: apl = 0x92;  break;
			case 0x25A0: apl = 0xC3;  break;
			case 0x25AF: apl = 0x90;  break;
			case 0x25CA: apl = 0x70;  break;
			case 0xF889: apl = 0xB7;  break;
			case 0xF88A: apl = 0x8B;  break;
			case 0xF88B: apl = 0x8A;  break;
			case 0xF88C: apl = 0x8F;  break;
			case 0xF88D: apl = 0x9F;  break;
			case 0xF88E: apl = 0xDB;  break;
			case 0xF88F: apl = 0x80;  break;
			case 0xF890: apl = 0x9D;  break;
			case 0xF8BF: apl = 0x69;  break;
			case 0xF8C1: apl = 0x68;  break;
			case 0xF8C3: apl = 0x67;  break;
			case 0xF8C5: apl = 0x66;  break;
			case 0xF8C7: apl = 0x65;  break;
			case 0xF8C9: apl = 0x64;  break;
			case 0xF8CB: apl = 0x63;  break;
			case 0xF8CD: apl = 0x62;  break;
			case 0xF8CF: apl = 0x59;  break;
			case 0xF8D1: apl = 0x58;  break;
			case 0xF8D4: apl = 0x57;  break;
			case 0xF8D5: apl = 0x56;  break;
			case 0xF8D7: apl = 0x55;  break;
			case 0xF8D9: apl = 0x54;  break;
			case 0xF8DB: apl = 0x53;  break;
			case 0xF8DD: apl = 0x52;  break;
			case 0xF8DF: apl = 0x51;  break;
			case 0xF8E1: apl = 0x49;  break;
			case 0xF8E3: apl = 0x48;  break;
			case 0xF8E5: apl = 0x47;  break;
			case 0xF8E7: apl = 0x46;  break;
			case 0xF8E9: apl = 0x45;  break;
			case 0xF8EB: apl = 0x44;  break;
			case 0xF8ED: apl = 0x43;  break;
			case 0xF8EF: apl = 0x42;  break;
			case 0xF8F1: apl = 0x41;  break;

		   default:		apl = 0x6f; break;
		}

		return ( ( char )apl );   		          

	}



	private boolean getnewX(char key)
	{
		boolean newX = false;
		Environment oAppEnv = Environment.createEnvironment();
		String newX_data = oAppEnv.getCharsToBeTreatedAsNumeric();
		if ( newX_data == null ) {
			return newX;
		}

		char[] new_array = newX_data.toCharArray();

		for (int i=0; i < new_array.length; i++) {
			if ( key == new_array[ i ] ) {
				newX = true;
				break;
			}
		} 

		return newX;
	}



	private String greaterThanOneWordInPrevField(String text)
	{
		StringBuffer result = new StringBuffer( );
		IsInDBCSSubfield = new StringBuffer( );
		for (int i=0;i < text.length();i++ ) {
			if ( ( i+1 < text.length() ) && CodePage.isSurrogate(text.charAt(i),text.charAt(i+1)))
			{
				IsInDBCSSubfield.append(text.charAt(i));
				i++;
				result.append(text.charAt(i));
			}
			else {
				IsInDBCSSubfield.append('\u0000');
				result.append(text.charAt(i));

			}

		}
		return new String (result);
	}
}

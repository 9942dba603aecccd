package com.ibm.eNetwork.ECL.tn5250.bidi;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.bidi.ECLOIABIDI;
import com.ibm.eNetwork.ECL.tn5250.Field5250;
import com.ibm.eNetwork.ECL.tn5250.PSNVT5250;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.font.FontRenderContext;
import java.awt.im.InputContext;
import java.util.Locale;
import java.util.Properties;

/**
 * Adds bidirectional state to PSNVT5250; the AID flags and ChangeBidiRLinRTL are static and so
 * shared by every instance.
 */
public class PS5250BIDI extends PSNVT5250 implements ECLPSBIDIServices
{

    // Error codes
     static final short Err_5250_5     =  5;
     static final short Err_5250_9     =  9;
     static final short Err_5250_10    = 16;
     static final short Err_5250_18    = 24;
     static final short Err_5250_24    = 36;
     static final short Err_5250_99    =153;

    /**
     * Screen reversed flag
     */
    public boolean isScreenReversed = false; 

    /**
     * cursor flag
     */
    protected boolean cursorFlag = false;
    /**
     * Field reverse flag
     */
    protected boolean isFieldReverse = false;
    /**
     * RTL Cursor flag
     */
    protected boolean isRTLCursor = false;
    /**
     * Auto shape flag
     */
    protected boolean isAutoShape = true;
    /**
     * NLS Layer flag
     */
    protected boolean isNLSLayer = false;
    /**
     * Word processing mode flag
     */
    protected boolean isWPModeOnFlag = false;

    /**
     * Arabic NLS Layer flag
     */
     final static short LAYER_ARABIC = 0;
    /**
     * English NLS Layer flag
     */
     final static short LAYER_ENGLISH = 1;

    /**
     * SHAPE_CONTEXT 
     */
     public final static int SHAPE_CONTEXT = 0;
    /**
     * SHAPE_BASE 
     */
     public final static int SHAPE_BASE = 1;

     static final short NULC = (short) 0;

   
    /**
     * Enter Aid flag
     */
    static boolean enterAid = false;
    /**
     * Exit Aid flag
     */
    static boolean exitAid = false;
    /**
     * NLS layer saved with the aid
     */
    static boolean isAIDNLSLayer = false;
    /**
     * RTL Cursor saved with the aid
     */
    static boolean isAIDRTLCursor = false;
    /**
     *  Text Type
     */
    protected int textType = 63670;
	
	/**
     * Text Orientation Type 
     */
    protected int textOrientation = 63673;

	/**
     * Numeral shape
     */
	protected int numeralShape = 63669;

	/**
     * Lam-Alef space allocation
     */
	protected int lamAlefString = 63621;

	/**
     * RTL Unicode override
     */
	protected int RTLUnicodeString = 63613;

	/**
     *  Round-trip flag
     */
	private  int roundTripFlag = 63619;
	/**
     * Round-trip flag used during macros   
     */
	private boolean macroRoundTripFlag = false;

	private boolean macroNoticeDisplayStatus= false;

	/**
     * Reverse screen flag
     */
	boolean ReverseScreenFlag;

	static boolean ChangeBidiRLinRTL = true;

	private boolean NumericFromSC = false;

	private boolean shapeBIDIMacro  = false;

    private boolean macroBidiEnabled = false;

	private int temptextOrientation = 63673;

	/**
	 * Null until setInputContext is called; the layer switches dereference it for Unicode fields.
	 */
	private InputContext inputContext = null;

	private int CursorWidth = 0;
	private int RowHight = 0;
	private Graphics gObject = null;


	/**
	 * Logical position of the cursor in a tagged field, kept while the screen shows the visual
	 * position.
	 */
	private int UnicodeCursorSBA = 0;



	private boolean isMonoSpacedFont = false;
	private boolean isUnicodeDataStreamEnabled = false;
	private Font fontUnicode = null;
	private FontRenderContext frcUnicode = null;

	private String[] ar_Country = { "DZ", "BH", "EG", "IQ", "JO", "KW",  "LB", "MA", "OM", "PS", "QA", "SA", "SD", "AE", "YE", "LY"};
	private String[] en_Country = { "US", "GB", "CA", "AU", "ZW", "TT", "ZA", "PH", "NZ", "JM", "IE", "BZ"};

	private boolean bPasteScreenOppositeField = false;
	private boolean bIgnoreRTLPasteFlag = false;

		
        public PS5250BIDI(ECLSession eclsession)
        {  
            super(eclsession);
		
            if ( (DebugFlag.DEBUG) && (traceLevel>=1) ){
                traceEntry(className, "PS5250BIDI", eclsession.toString());
            }
			
            isScreenReversed = false;
			
	
            // The AID flags are static, so NLS layer and RTL cursor state saved by one instance
            // carry into the next; each saved flag is cleared once consumed, and the OIA is
            // updated to match.
            if (exitAid) 
            {	
                exitAid = false;
				
                if (isAIDNLSLayer) 
                {
                    isNLSLayer = true;
                    isAIDNLSLayer = false;
                }
                else isNLSLayer = false;

                if (isAIDRTLCursor) 
                {
                    isRTLCursor = true;
                    isAIDRTLCursor = false;
                }
                else isRTLCursor = false;
				
                ((ECLOIABIDI) session.GetOIA()).setBIDIMode(71, isNLSLayer);
                ((ECLOIABIDI) session.GetOIA()).setBIDIMode(72, isRTLCursor);
            }
			
		
			Properties setting = session.getProperties();

			String s = setting.getProperty("textType", "VISUAL");
			String s1 = setting.getProperty("textOrientation", "LEFTTORIGHT");
			String s2 = setting.getProperty("AllocateSpaceForLamAlef", "LAMALEFON");
			String s3 = setting.getProperty("RTLUnicodeOverride", "RTLUNICODEON");
			String s4 = setting.getProperty("unicodeDataStreamEnabled", new String("true"));

			// Any value other than "true", in any case, turns the Unicode data stream off.
			if( s4.equalsIgnoreCase("true") == true ) {
				isUnicodeDataStreamEnabled = true;
			} else {
				isUnicodeDataStreamEnabled = false;
			}
			
			// Each setter is guarded by an empty catch, so a value it rejects leaves that field at
			// its initial default.
			try { 
				SetTextType(s); 
			} catch (Exception exception) { 
			}

			try { 
				SetTextOrientation(s1); 
			} catch (Exception exception) { 
			}
			
			try { 
				SetLamAlef(s2); 
			} catch (Exception exception) { 
			}

            try { 
				SetRTLUnicode(s3); 
			} catch (Exception exception) { 
			}

			ReverseScreenFlag = false;

            if ( (DebugFlag.DEBUG) && (traceLevel>=2) ){
                logRASObj.traceExit(className, "PS5250BIDI", toString());
            }
		
         }

	   @Override
	   public void setNumericFromSC() {
		   NumericFromSC = true;		   
	   }

	/**
	 * This will reset the BIDI attributes of the presentation space.
	 */
	@Override
	protected void sessionReset()
	{
		// Clears the screen, cursor and layer flags and puts the OIA back to contextual shaping;
		// isAutoShape is left as is.
		isScreenReversed = false;
		isRTLCursor = false;
		isNLSLayer = false;

		((ECLOIABIDI) session.GetOIA()).setBIDIMode(70, false);
		((ECLOIABIDI) session.GetOIA()).setBIDIShapeMode(SHAPE_CONTEXT);
		((ECLOIABIDI) session.GetOIA()).setBIDIMode(71, isNLSLayer);
	}

	/**
	 * Mode 71 is set true only for LAYER_ARABIC; any other value, including LAYER_ENGLISH, clears
	 * it.
	 */
	public void setLayer(int iLayer)
	{
		if ( (DebugFlag.DEBUG) && (traceLevel>=2) ){
            traceEntry(className, "setLayer", String.valueOf(iLayer));
		}
		
	    ((ECLOIABIDI) session.GetOIA()).setBIDIMode(71, iLayer==LAYER_ARABIC);
	}
    
	public void setInputContext(InputContext ic) {
        inputContext = ic;
    }
    
	@Override
	public void switchToLatinLayer() {

        setLayer(LAYER_ENGLISH);

        if(isUnicodeField()) {
			
			int i = 0;
			// Locales are tried in table order until one is accepted; if none is, the input method
			// is left as it was. inputContext must already be set, or this throws
			// NullPointerException.
			while((i < en_Country.length) && !inputContext.selectInputMethod(new Locale( "en", en_Country[i]) )) {
				i++;
			}
        }
    }

	@Override
	public void switchToBidiLayer() {

        if( isUnicodeField() ) {

			if( (codepage.IsArabic() == true) ) {

				int i = 0;
				while((i < ar_Country.length) && !inputContext.selectInputMethod(new Locale( "ar", ar_Country[i])) ) {
					i++;
				}
			} else {
				// Non-Arabic code pages get one Hebrew attempt, and its result is ignored.
				inputContext.selectInputMethod(new Locale("he", "IL") );
			}
        }

        setLayer(LAYER_ARABIC);
    }

	@Override
	public void switchKeyboardLayer() {
        // Toggles between layers based on the OIA's current national-layer state.
        if (session.GetOIA().isNationalLayer()) {
            switchToLatinLayer();
        } else {
            switchToBidiLayer();
        }
    }
    

// Moves the cursor and resets the Arabic state when the cursor leaves the current field.
@Override
protected void processCursorMove(int cursorMove)
{
	if ( (DebugFlag.DEBUG) && (traceLevel>=2) ){
        logRASObj.traceEntry(className, "processCursorMove", String.valueOf(cursorMove));
	}
			
	// Saved before moveCursor changes cursorSBA; it is the starting point for the mandatory-fill
	// check.
	int curPos = cursorSBA;
	int fldDir = 1006;
	int position = super.getCursorPosition();
	Field5250 field = (Field5250)fft.getField(position);
	cursorFlag = true;

	// isAutoShape is forced true here, so the shape mode sent to the OIA is always SHAPE_CONTEXT.
	if (!isAutoShape)	// reset for arabic shaping
		isAutoShape = true;

	int shapeMode = isAutoShape ? SHAPE_CONTEXT : SHAPE_BASE;
	((ECLOIABIDI) session.GetOIA()).setBIDIShapeMode(shapeMode);

	if (field != null)	
	{
		if (field.isBidiRightToLeftField())	// is Right To Left
			fldDir = 1007;
		else							// is Left To Right
			fldDir = 1006;
	}					

	if ( (DebugFlag.DEBUG) && (traceLevel>=3) ){
            logRASObj.traceMessage("Cursor Position= " + position + 
                              "Field Direction = " + fldDir + 
                              " isAutoShape= "+isAutoShape);
	}
			
	// When the key moves in the field's own direction right after a field exit, the cursor stays
	// put once and fieldExited is cleared; only the next such key moves it.
	if ((cursorMove == fldDir) &&
			 (field != null) && (fieldExited))
		 fieldExited = false;
	else
		if (moveCursor(cursorMove))
		{
			moveCursorWithMandFillCheck(curPos, cursorSBA, true);
			keyProcessed = true;
		}

	if (field != null)	// If Field
	{
		if (field.isContField())
						 {
			
			if (traceLevel>=3)
                                     logRASObj.traceMessage("This is a Continued Field ");
								 	
			// For a continued field, leaving this segment resets Arabic state only when the cursor
			// is also outside the whole continued field.
			if (((cursorSBA < field.getStartPos()) || (cursorSBA > field.getEndPos()))
				 && isOutOfContField(cursorSBA))
								 {
				bdResetArabic();
				bdSetArabicRL();
								 }
						 }
		else
		{
			if ((cursorSBA < field.getStartPos()) || (cursorSBA > field.getEndPos())) 	// If cursor moves outside field
			{
				bdResetArabic();
				bdSetArabicRL();
			}
		}
	}
	else						// if NOT field
	{
		// Outside any field the Arabic state is always reset.
		bdResetArabic();
		bdSetArabicRL();
	}
		

	return;
}

 @Override
 protected boolean moveCursor(int dir) {
	// This override always returns true; callers always treat the move as done.
	boolean OK = true;
	if (traceLevel>=2){
            logRASObj.traceEntry(className, "moveCursor", String.valueOf(dir));
    }
        // DBCS sessions defer entirely to the superclass, skipping the direction swap and the
        // right-to-left screen offset.
        if (DBCSsession) {
         super.moveCursor(dir);
         }
    else {
	// contextual RTL unicode fields swap the horizontal directions
	if( (isTaggedCCSIDFld(cursorSBA) == true) && ( isFLDContextualRTL( (Field5250)fft.getField(cursorSBA) ) == true) )
	{
		// Inside a tagged contextual right-to-left field, left and right are exchanged before the
		// move below, so the RTL screen adjustment then applies to the swapped direction.
		switch( dir )
		{
			case 1006:
					dir = 1007;
					break;
			case 1007:
					dir = 1006;
					break;
			default:
					break;
		}
	}

	switch (dir)
	{
	case 1004:	// up
		// Up from the top row wraps to the same column on the bottom row: with 24 rows of 80
		// columns, 5 becomes 23*80+5 = 1845.
		if (cursorSBA > Columns - 1)	//wrap around
			cursorSBA = cursorSBA - Columns;
		else
			cursorSBA = (Rows -1)*Columns + cursorSBA%Columns;
		break;	

	case 1005:	// down
		// Down from the bottom row wraps to the top row: 1845 is at least 1840, so it becomes 1845
		// % 80 = 5.
		if (cursorSBA < (Rows -1)*Columns) //wrap around
			cursorSBA = cursorSBA + Columns;
		else
			cursorSBA = cursorSBA%Columns;
		break;				

	case 1006:	// left
		if (cursorSBA >= 0)	
		{
			if( isTaggedCCSIDFld(cursorSBA) == true ) {
				cursorSBA = getNextCurPos( cursorSBA, true );
			} else {
				cursorSBA--;
			}
		}
		else	
			cursorSBA = Rows*Columns - 1;

		// On a right-to-left screen the left step is followed by two positions forward, so the net
		// move is one cell up the buffer (100 becomes 99, then 101); anything past the last cell
		// wraps to 0.
		if (isRTLScreen()) 
		{
			cursorSBA += 2;
			if (cursorSBA > Rows * Columns - 1)
				cursorSBA = 0;
		}
		break;

	case 1007:	// right
		if (cursorSBA <= Rows*Columns - 1 )
		{
			if( isTaggedCCSIDFld(cursorSBA) == true ) {
				cursorSBA = getNextCurPos( cursorSBA, false );
			} else {
				cursorSBA++;
			}
		}
		else
			cursorSBA = 0;

		if (isRTLScreen()) 
		{
			// Mirror of the left case: 100 becomes 101, then 99, so the net move is one cell down
			// the buffer; a negative result wraps to the last cell, Rows*Columns - 1.
			cursorSBA -= 2;
			if (cursorSBA < 0)
                            cursorSBA = (Rows * Columns) - 1;
		}
		break;

	default:
		break;
	}
	}	// "else" ends ...
	if (traceLevel>=2){
            logRASObj.traceExit(className, "moveCursor", String.valueOf( OK ));
	}
			
	return OK;
 }

@Override
protected void processTab()
 {
                if ( (DebugFlag.DEBUG) && (traceLevel>=2) ){
                    logRASObj.traceEntry(className, "processTab", "cursor position="+cursorSBA);
                }
                    int curPos = cursorSBA;
                    int position = cursorSBA + 1;
                    int i = 0;
                    int prePosition = super.getCursorPosition();
                    fft.getField(prePosition);
                    int n = fft.size();
                    int j = -1;
                    if(n > 0) {
                        if (!screenRLTopBottom) {
                            i = cursorSBA;
                            cursorSBA++;
                            // A result of -1 means no later input field, and the cursor stays
                            // where it was.
                            cursorSBA = fft.nextNonByPassInputFieldPos(cursorSBA);
                            if (cursorSBA == -1)
                                cursorSBA = i;
                            moveCursorWithMandFillCheck(i, cursorSBA, true);
                            keyProcessed = true;
							
                            bdResetArabic();
                            i = bdSetCheckRL(cursorSBA, false);

                            // For Unicode Field
                            if ((isTaggedCCSIDFld(i) == true)) {
                                UnicodeCursorSBA = i;
                                i = getVisualIndexFromLogicalIndex( i );
                            }
                            setCursorPosition(i);
                            return;
                        } 
                        else {

                            // Right-to-left top-to-bottom order: the tab target is worked out by
                            // field order and row, not by buffer position.
                            int bdLC = fft.previousNonByPassInputFieldPos(fft
                                    .nextNonByPassInputFieldPos(prePosition + 1)
                                    - 1);

                            int nextFld = fft.previousNonByPassInputFieldPos(bdLC - 1);

                            int nextFld1 = getFieldOrder(fft.getField(nextFld));
                            int lastFld = bdLastField(nextFld1);
                          
                            int ii = fft.nextNonByPassInputFieldPos(bdLC + 1);
                            int firstFld = bdFirstField(getFieldOrder(fft.getField(ii)));
                            int lastFirstFld = bdFirstField(n - 1);
                            int first_Index = (bdLC / super.GetSizeCols());
                            Field5250 last_Field_1 = (Field5250) fft.elementAt(n - 1);
                            int last_Field_EndROW =  (last_Field_1.getEndPos() / super.GetSizeCols());
                            int last_Field__StartROW =  (last_Field_1.getStartPos() / super.GetSizeCols());
                            Field5250 parentOfnextFld = (Field5250) fft.elementAt(lastFld);
                            Field5250 parentOffld_CurFldpos_1 = (Field5250) fft.elementAt(firstFld);
							

                            // The cursor is past the end of the field on its own row; a field
                            // spanning rows moves forward and a single-row field moves back.
                            if ((bdLC > parentOfnextFld.getEndPos()) && (first_Index == parentOfnextFld.getEndPos() / GetSizeCols())) {
								
								if( parentOfnextFld.getEndPos() / GetSizeCols() != parentOfnextFld.getStartPos() / GetSizeCols() ) {
									int index51 = fft.nextNonByPassInputFieldPos(bdLC + 1);
									j = getFieldOrder(fft.getField(index51));
								} else {
									int index52 = fft.previousNonByPassInputFieldPos(bdLC - 1);
									j = getFieldOrder(fft.getField(index52));
								}
							}
                            else {
                                // cursor is before the first field of its row, which is also the first field of the last row
                                if ((bdLC < parentOffld_CurFldpos_1.getStartPos()) && (first_Index == parentOffld_CurFldpos_1.getStartPos() / GetSizeCols()) && (lastFirstFld == firstFld)) {
                                    bdLC =  ((Field5250) fft.elementAt(lastFirstFld)).getStartPos();
                                }
                                else {
                                    Field5250 first_Field = (Field5250) fft.elementAt(0);
                                    Field5250 last_Field = (Field5250) fft.elementAt(n - 1);
                                    if ((first_Index >= first_Field.getStartPos() / GetSizeCols()) && (first_Index <= last_Field_EndROW)) {
								  
                                        Field5250 initial_Next_iiFld_CurFldpos = fft.getField(ii);
                                        Field5250 initial_PrevnextFld_CurField_End = fft.getField( nextFld );

                                        if( (first_Index < initial_Next_iiFld_CurFldpos.getStartPos() / GetSizeCols())
                                                && (first_Index > initial_PrevnextFld_CurField_End.getEndPos() / GetSizeCols())
                                                && (ii - nextFld == 1)
                                                && (nextFld != n - 1) ) {
                                            Field5250 fld = fft.getField(bdFirstField(nextFld1));
                                            if (fld.isBidiRightToLeftField()) {
                                                bdLC = fld.getEndPos();
                                            } else {
                                                bdLC = fld.getStartPos();
                                            }
                                        }
                                    }
                                    else {
                                        // cursor is outside the fields, go to the end of the last field
                                        bdLC = last_Field.getEndPos();
                                    }
                                }
                                j = bdFindXField(bdLC);
                            }
                        }
                    } 
                	else {
				
                    // With no fields, left-to-right screens use the superclass tab; right-to-left
                    // screens start from the last column of row 0.
                    if(!screenRLTopBottom) {
					   super.processTab();

					   bdResetArabic();

					   if(isTaggedCCSIDFld(cursorSBA) == true) {

						   UnicodeCursorSBA = cursorSBA;
						   cursorSBA = getVisualIndexFromLogicalIndex(cursorSBA);

						   setCursorPosition(cursorSBA);
					   }
					   return;
					} else {
						int bdLC = GetSizeCols() - 1;
						j = getFieldOrder(fft.getField(bdLC));
					}
                  }
                  // j is always assigned on the paths that reach here; a negative field start
                  // falls back to the current cursor.
                  int cSBA = ((Field5250) fft.elementAt(j)).getStartPos();
				  if(cSBA < 0) {
                          cSBA = cursorSBA;
                  }
				  // The check runs from the position before the tab, not from any intermediate
				  // value of cursorSBA.
				  moveCursorWithMandFillCheck(curPos, cSBA, true);
				  keyProcessed = true;
				  bdResetArabic();
				  if(n > 0) {

                      // The right-to-left adjustment is applied only when the field table is not
                      // empty.
                      cSBA = bdSetCheckRL(cSBA, false);
                  }

				  
				  if(isTaggedCCSIDFld(cSBA) == true) {

                       UnicodeCursorSBA = cSBA;
                       cSBA = getVisualIndexFromLogicalIndex( cSBA );
                  }
                          setCursorPosition(cSBA);
}

}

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
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.ECL.bidi.PSUpdateBIDI;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.tn5250.DS5250;
import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.acs.LogUtility;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.font.TextHitInfo;
import java.awt.font.TextLayout;
import java.awt.geom.Point2D;
import java.util.StringTokenizer;
import java.util.Vector;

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
	Field5250 field = fft.getField(position);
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
	if( (isTaggedCCSIDFld(cursorSBA) == true) && ( isFLDContextualRTL( fft.getField(cursorSBA) ) == true) )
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




   /**
    * This method handles the DUP and FIELD EXIT keys.
    */
   @Override
   protected void processDupFM( int keyCode)
   {
      int   max_pos;
      int   fieldStart,cfieldEnd;
      // The starting cursor is kept for the mandatory-fill check after the move.
      int startCursorSBA = cursorSBA;
      Field5250 f_temp = null;

      // Mark the field from the cursor position to its end with the
      // DUP or FIELD EXIT character.
      f_temp = fft.getField(cursorSBA);
      cfieldEnd = cursorSBA;


      // Every early exit resets Arabic state and sets RL, exactly as the normal exit does. This
      // keeps the bidi state consistent whether or not the key is accepted.
      if (f_temp == null) //do not find the field
      {
         setErrorCode(Err_5250_5);
         // bidi
         bdResetArabic();
         bdSetArabicRL();
         return ;

      }

      fieldStart = f_temp.getStartPos();
      max_pos = f_temp.getEndPos();


      // In a DBCS open field the single-byte write position is the field start. If that cell is
      // SO, the cursor must sit one past it, which the SO check below enforces.
      if (f_temp.isDBCSOpenField())
      {
         cfieldEnd = fieldStart;

         if (IsSOChar(fieldStart) )
         {
            fieldStart = fieldStart +1 ;
         }

      }

      if (f_temp.isDupFieldMarkEnableField() == false)
      {
         // Not the field mark enabled field.
         setErrorCode(Err_5250_19);
         // bidi
         bdResetArabic();
         bdSetArabicRL();
         return ;
      }

      //dup field mark check for SO
      if ((f_temp.isDBCSOpenField())&&(cursorSBA != fieldStart))
      {
         //for the DBCS open field the cursor should be at the first position
         // after the SO.
         setErrorCode(Err_5250_19);
         // bidi
         bdResetArabic();
         bdSetArabicRL();
         return ;
      }

      boolean fieldFilled  = false;

      if (f_temp.isDBCSOnlyField() || f_temp.isDBCSPureField() || f_temp.isEitherFieldDBCSOn())
      {
         // DBCS field: change all the characters from the cursor to
         // the end of the field to the DBCS mark.


         if ( keyCode == FldMark_Key )
         {
            // The cursor advances by the number of positions inputChar reports.
            int temp = inputChar(f_temp, '\u271E');
            this.cursorSBA +=  temp;
            // Only the 63698 path can leave fieldFilled false, namely when the cursor is still
            // inside the field. In that case the cursor is not moved to another field.
            if(this.cursorSBA > max_pos)
            {
               fieldFilled = true;
            }
         }
         else
         {
            // Field Exit.
            // check to see if this is a continued field...loop through the chain
            // to end of field and insert mark.
            if (f_temp.isContField())
            {
               Vector fieldChain = fft.getContFieldChain(f_temp);
               int chainIndex = fieldChain.indexOf(f_temp);
               int temp;
               Field5250 nextField = f_temp;

               while(true)
               {
                 if (nextField.isOutOfField(this.cursorSBA))
                 {
                    chainIndex++;
                    if (chainIndex == fieldChain.size())
                    {
                       break;
                    }

                    nextField = (Field5250)fieldChain.elementAt(chainIndex);
                    continue;
                 }

                 temp = inputChar(f_temp, '\u271C');
                 this.cursorSBA += temp;
              }
           }
           else
           {
              // not a cont. field...place mark from cursor to end of field.
              while (true)
              {
                 if (f_temp.isOutOfField(this.cursorSBA))
                 {
                    break;
                 }

                 int temp = inputChar(f_temp, '\u271C');

                 this.cursorSBA += temp;
              }
           }

          // Field Exit always counts as filled, so the cursor always moves on to the next field.
          fieldFilled = true;
        }
      }
      else
      {
         // non DBCS
         // here put the field mark from the cursor to the end of the field.
         if (keyCode == FldMark_Key )
         {
            putSBChar(cfieldEnd, '\u001E');
            this.cursorSBA ++;
            if(this.cursorSBA > max_pos)
            {
               fieldFilled = true;
            }

         }
         else // Field Exit
         {
            // here we should check whether the field is the continued field
            // if it is the case then put the field exit mark in the all fields in
            // the chain.

            if (f_temp.isContField())
            {
               // The first chain field is marked from the cursor to its end, and every later field
               // from its start to its end. Example: chain 100..109 and 180..189, cursor 105,
               // marks 105..109 then 180..189.
               int temp = cfieldEnd;
               int tempmax = f_temp.getEndPos();
               Vector fieldChain = fft.getContFieldChain(f_temp);
               int chainIndex = fieldChain.indexOf(f_temp);
               Field5250 nextField;

               while (true)
               {
                  for (int i = temp; i < tempmax+1 ;i++ )
                  {
                     putSBChar(i, '\u001c');
                  }

                  chainIndex++;
                  if (chainIndex == fieldChain.size())
                  {
                     // in the last field so we can break
                     break;
                  }

                  nextField = (Field5250)fieldChain.elementAt(chainIndex);
                  temp = nextField.getStartPos();
                  tempmax = nextField.getEndPos();
               }
           }
           else
            {

               while (true)
               {
                  if (f_temp.isOutOfField(cfieldEnd))
                  {
                     break;
                  }

                  // With cursor and screen directions opposite, the mark goes from the field start
                  // up to and including the cursor instead. Setting cfieldEnd past max_pos then
                  // ends the loop. Example: field 40..59, cursor 45 marks 40..45 here, and 45..59
                  // otherwise.
                  if ((isRTLCursor && !isRTLScreen())||(!isRTLCursor && isRTLScreen()))
                  {
                     for (int i = fieldStart; i <= cfieldEnd; i++ )
                     {
                        putSBChar(i, '\u001C');
                     }
                     cfieldEnd = max_pos + 1;

                  }
                  else
                  {
                     putSBChar(cfieldEnd, '\u001C');
                     cfieldEnd ++;
                  }
               }
            }

            fieldFilled = true;

         }
      }

      // MDT is set on every path that gets this far, which means after any mark was written.
      setMDT(f_temp);

      if (fieldFilled)
      {
         //
         // We need to move to the next field.
         //

         if(this.screenRLTopBottom)
         {
            int c_c = super.getCursorPosition();
            int ff_s = fft.size();
            int fo_next;

            if (ff_s <= 0)
              //the screen has no fields
            {
               fo_next = getFieldOrder(fft.getField(GetSizeCols() - 1));
            }
            else
            { //the screen is not empty
               int  p_nyb = fft.previousNonByPassInputFieldPos(c_c - 1);
               int fo_prev = getFieldOrder(fft.getField(p_nyb));
               int ff_max_s = bdLastField(fo_prev);

               int  n_nyb = fft.nextNonByPassInputFieldPos(c_c + 1);
               int ff_max_pos = bdFirstField(getFieldOrder(fft.getField(n_nyb)));

               int lastIndex = ff_s - 1;
               int fo_last_first = bdFirstField(lastIndex);
               // Cursor row. Example: 80 columns and c_c 165 gives row 2.
               int c_r_r = c_c / super.GetSizeCols();
               Field5250 lastField = (Field5250)fft.elementAt(lastIndex);
               int lastEndRow = lastField.getEndPos() / super.GetSizeCols();

               Field5250 l_ff = (Field5250)fft.elementAt(ff_max_s);
               Field5250 f_max_max = (Field5250)fft.elementAt(ff_max_pos);

               // The cursor lies past the end of the field that closes its row.
               if (c_c > l_ff.getEndPos() && c_r_r == l_ff.getEndPos() / GetSizeCols())
               {
                  // cursor is behind the last field on its row
                  if (l_ff.getEndPos() / GetSizeCols() != l_ff.getStartPos() / GetSizeCols())
                  {
                     int nextPos = fft.nextNonByPassInputFieldPos(c_c + 1);
                     fo_next = getFieldOrder(fft.getField(nextPos));
                  }
                  else
                  {
                     int prevPos = fft.previousNonByPassInputFieldPos(c_c - 1);
                     fo_next = getFieldOrder(fft.getField(prevPos));
                  }
               }
               else
               {
                  // The cursor sits before a field on the same row, and that field is the first of
                  // the last field's group, so start from that field's start.
                  if (c_c < f_max_max.getStartPos() && c_r_r == f_max_max.getStartPos() / GetSizeCols()
                        && fo_last_first == ff_max_pos)
                  {
                     c_c = ((Field5250)fft.elementAt(fo_last_first)).getStartPos();
                  }
                  else
                  {
                     Field5250 f_first = (Field5250)fft.elementAt(0);
                     Field5250 f_last = (Field5250)fft.elementAt(ff_s - 1);

                     // The cursor row lies between the first field's start row and the last
                     // field's end row. Outside that range the last field's end is used.
                     if (( c_r_r >= f_first.getStartPos() / GetSizeCols())&&(c_r_r <= lastEndRow) )
                     {
                        Field5250 f_n = fft.getField(n_nyb);
                        Field5250 f_l = fft.getField(p_nyb);

                        // The cursor row lies strictly between two adjacent fields and the
                        // previous one is not the last. The cursor goes to the first field of the
                        // previous group, at its end if that field is right-to-left.
                        if (((c_r_r < f_n.getStartPos() / GetSizeCols())&&(c_r_r > f_l.getEndPos() / GetSizeCols()) ) &&
                          n_nyb - p_nyb == 1 && ((p_nyb != ff_s - 1)))
                        {

                           int tti = bdFirstField(fo_prev);
                           Field5250 f_tti = fft.getField(tti);

                           if (f_tti.isBidiRightToLeftField())
                           {
                              c_c = f_tti.getEndPos();
                           }
                           else
                           {
                              c_c = f_tti.getStartPos();
                           }
                        }
                     }
                     else
                     {
                        c_c = f_last.getEndPos();
                     }
                  }
                  // Resolve the adjusted position to the target field index.
                  fo_next = bdFindXField(c_c);
               }
            }

            Field5250 f_target = (Field5250)fft.elementAt(fo_next);
            fieldStart = f_target.getStartPos();

            if ((f_target.isNumericOnlyField()) ||(f_target.isDigitsOnlyField())
                 ||(f_target.isSignedNumericField()))
            {
               // On a right-to-left screen, numeric fields take the cursor at their end position.
               if (isRTLScreen())
               {
                  fieldStart = f_target.getEndPos();
               }
            }

            // A negative position leaves the cursor where it is.
            if(fieldStart >= 0)
               cursorSBA = fieldStart;
         }

         else   // horizontal order
         {

            cursorSBA = fft.nextNonByPassInputFieldPos(cursorSBA);
         }

      }


      // Only when this check returns false does an auto-enter field send the AID.
      if (moveCursorWithMandFillCheck(startCursorSBA,cursorSBA,true)== false)
         //mandatory fill at the start pos check
      {

         if (f_temp.isAutoEnterField())
         {
             processAID(10);
         }
      }

      //mark that we have completed processing of FIELD EXIT
      keyProcessed = true;

      // bidi
      bdResetArabic();
      bdSetArabicRL();
   }

    @Override
    public boolean isCHECKRLTB()
    {
	    // Traced only with debugging on and trace level 3.
	    if (DebugFlag.DEBUG && traceLevel==3)
    	    traceExit(className, "isCHECKRLTB", String.valueOf(screenRLTopBottom));
	    return screenRLTopBottom;
    }

   /**
    * deleteCharInContField Deletes characters in a continued field and
    *                       shifts the following characters of the chain
    *                       by shift positions
    *
    * @param field The field in which the delete key was hit
    * @param endPos The position at which the shifting starts
    * @param pos The initial position of the data to be shifted
    * @param shift The number of positions to shift
    * @param fWithCursor Not used
    *
    */
   private void deleteCharInContField(Field5250 field, int endPos, int pos,
                                      int shift, boolean fWithCursor)
   {
      Vector fieldChain = null;
      int fieldIndex = 0;
      int mAdd = 0;
      int mSpare1;
      int posStored;

      boolean reachedEnd = false;

      // The visual direction counts as reversed when exactly one of cursor and screen is
      // right-to-left. The same rule is used for rLeftToRight and in processDupFM.
      boolean moveRight = ((this.isRTLCursor) && (!this.isRTLScreen()))
                                || (!this.isRTLCursor) && this.isRTLScreen();


      fieldChain = this.fft.getContFieldChain(field);
      fieldIndex = fieldChain.indexOf(field);
      int fieldChainSize = fieldChain.size();

      // Skip the positions holding data
      if (moveRight)
      {
         // Advance pos to the first empty host cell at or after it, within endPos. If the range
         // has no empty cell, pos goes back to where it started. Example: pos 10, endPos 15, host
         // cells 10..12 set and 13 empty gives pos 13.
         int posTemp = pos;

         while ((pos <= endPos) && (HostPlane[pos] != 0))
         {
            pos += 1;
         }

         if (pos > endPos)
            pos = posTemp;
      }
      else
      {
         int posTemp = pos;

         while ((pos >= endPos) && (HostPlane[pos] != 0))
         {
            pos -= 1;
         }

         if (pos < endPos)
            pos = posTemp;
      }

      while(!reachedEnd)
      {

         if (moveRight)
         {
            // Right shift: walk down from endPos and copy from i - shift, so sources are read
            // before they are overwritten. Walking up instead would copy the same cell repeatedly.
            for(int i = endPos; i != pos; --i)
            {
                  TextPlane[i] = TextPlane[i - shift];
                  HostPlane[i] = HostPlane[i - shift];
                  this.ColorPlane[i] = this.ColorPlane[i - shift];
                  this.ColorAttributesPlane[i] = this.ColorAttributesPlane[i - shift];

                  UpdatePlane[i] = 0x01;
            }
         }
         else
         {
            // Mirror of the right shift: walk up from endPos and copy from i + shift.
            for(int i = endPos; i != pos; ++i)
            {
                  TextPlane[i] = TextPlane[i + shift];
                  HostPlane[i] = HostPlane[i + shift];
                  this.ColorPlane[i] = this.ColorPlane[i + shift];
                  this.ColorAttributesPlane[i] = this.ColorAttributesPlane[i + shift];

                  UpdatePlane[i] = 0x01;
            }
         }

         // More fields in the chain to shift?
         if (((field.isBidiRightToLeftField()) && (!moveRight))
                  || (!field.isBidiRightToLeftField()) && moveRight)
         {
            // At the end of the chain, or when the gap cell is already empty, blank the shift
            // cells at pos in the text and host planes. The colour planes are not touched here.
            if ((--fieldIndex == -1) || (HostPlane[pos] == 0))
            {
               for(int i = 0; i < shift; ++i)
               {
                     if (field.isBidiRightToLeftField())
                        mSpare1 = pos - i;
                     else
                        mSpare1 = pos + i;

                     TextPlane[mSpare1] = 0;
                     HostPlane[mSpare1] = 0;

                     UpdatePlane[mSpare1] = 0x01;
               }
               reachedEnd = true;
               continue;
            }
         }
         else
            if ((++fieldIndex == fieldChainSize) || (HostPlane[pos] == 0))
            {
               for(int i = 0; i < shift; ++i)
               {
                     if (field.isBidiRightToLeftField())
                        mSpare1 = pos + i;
                     else
                        mSpare1 = pos - i;

                     TextPlane[mSpare1] = 0;
                     HostPlane[mSpare1] = 0;

                     UpdatePlane[mSpare1] = 0x01;
               }
               reachedEnd = true;
               continue;
            }

         // posStored keeps where this field's gap starts, so the next field's edge characters can
         // be carried into it.
         posStored = pos;
         field = (Field5250)fieldChain.elementAt(fieldIndex);

         if (moveRight)
         {
            pos = field.getStartPos();
            endPos = field.getEndPos();
            mAdd = pos;

            while ((pos <= endPos) && (HostPlane[pos] != 0))
            {
               pos += 1;
            }

            if (pos > endPos)
               pos = mAdd;

            // Under an Arabic codepage, and only while lamAlefString still equals 0xF885,
            // protected space cells are stepped over.
            while (this.isProtectedSpace(field,pos) &&
                     (this.lamAlefString == 0xF885)&& this.codepage.IsArabic())
            {
               pos += 1;
            }

            // Carry the last characters of this field into the previous one
            for(int i = 0; i < shift; ++i)
            {
               // The last shift characters of the next field fill the gap in their original order.
               // Example: shift 2, posStored 50, endPos 89 gives 51 from 89 and 50 from 88.
               TextPlane[posStored + (shift - (i + 1))] =
                        TextPlane[endPos - i];
               HostPlane[posStored + (shift - (i + 1))] =
                        HostPlane[endPos - i];
               this.ColorPlane[posStored + (shift - (i + 1))] =
                        this.ColorPlane[endPos - i];
               this.ColorAttributesPlane[posStored + (shift - (i + 1))] =
                        this.ColorAttributesPlane[endPos - i];

               UpdatePlane[posStored + (shift - (i + 1))] = 0x01;
            }
         }
         else
         {
            endPos = field.getStartPos();
            pos = field.getEndPos();
            mAdd = pos;

            while ((pos >= endPos) && (HostPlane[pos] != 0))
            {
               pos -= 1;
            }

            if (pos < endPos)
               pos = mAdd;

            while (this.isProtectedSpace(field,pos) &&
                     (this.lamAlefString == 0xF885)&& this.codepage.IsArabic())
            {
               endPos += 1;
            }

            // Carry the first characters of this field into the previous one
            for(int i = 0; i < shift; ++i)
            {
               TextPlane[posStored - (shift - (i + 1))] =
                        TextPlane[endPos + i];
               HostPlane[posStored - (shift - (i + 1))] =
                        HostPlane[endPos + i];
               this.ColorPlane[posStored - (shift - (i + 1))] =
                        this.ColorPlane[endPos + i];
               this.ColorAttributesPlane[posStored - (shift - (i + 1))] =
                        this.ColorAttributesPlane[endPos + i];

               UpdatePlane[posStored - (shift - (i + 1))] = 0x01;
            }
         }
      }
   }

   /**
    * reverseInsertRoomContField shifts the characters of a continued field
    *                            chain to make room for count positions
    *
    * @param field The field
    * @param count The number of spaces to be reinserted
    * @return false if the chain does not hold enough blank positions
    *
    */
   private boolean reverseInsertRoomContField(Field5250 field, int count)
   {
      int mSpareEnd = 0; //endPos of a field based on rLeftToRight
      int mSpareStart = 0; //startPos of a field based on rLeftToRight
      int mSpareVal1 = 0; //Value used to traverse and check the chain
      int mSpareVal2 = 0; //Value used to traverse and check the chain
      boolean rLeftToRight; //Checks to see which way to traverse the chain

      boolean invalid = true; //Keep scanning the chain for blanks
      int fieldIndex = 0; //The current index of the field
      int cursorMax = 0; //The cursor position
      int partition = count; //The number of spaces
      int locateSpaces = 0; //The actual number of spaces
      boolean cursorInChain = false; //To see if the chain has moved under the cursor
      Field5250 chainField;


      rLeftToRight = ((((this.isRTLCursor) && (!this.isRTLScreen())) || ((!this.isRTLCursor) && this.isRTLScreen())));

      Vector contChain = this.fft.getContFieldChain(field);
      int contChainSize = contChain.size();


      //Set the loop index
      if ((field.isBidiRightToLeftField()) && (!rLeftToRight)
               || (!field.isBidiRightToLeftField()) && rLeftToRight)
      {
         fieldIndex = 0;
      }
      else
      {
         fieldIndex = contChainSize - 1;
      }

      // First pass: walk the chain from the end chosen above and count blank cells (0x00, space
      // 0x20 or ideographic space 0x3000) running in from the field edge. A field ends the scan as
      // soon as a non-blank cell is met inside it. Only a field that is blank all the way lets the
      // count carry into the next field. In the cursor's own field the scan is limited by the
      // cursor position.
      while(invalid)
      {
         chainField = (Field5250)contChain.elementAt(fieldIndex);
         if (rLeftToRight)
         {
            mSpareStart = chainField.getStartPos();
            mSpareEnd = chainField.getEndPos();

            if (chainField == field)
               mSpareEnd = this.cursorSBA;

            mSpareVal2 = mSpareStart;

            while(mSpareVal2 != mSpareEnd + 1)
            {
               if (TextPlane[mSpareVal2] == 0x00 ||
                   TextPlane[mSpareVal2] == 0x20 || TextPlane[mSpareVal2] == 0x3000)
               {
                  locateSpaces++;
                  mSpareVal2++;
               }
               else
               {
                  if (locateSpaces != 0)
                  {
                     if ((TextPlane[mSpareVal2] == 0x00) ||
                         (TextPlane[mSpareVal2] == 0x20) || (TextPlane[mSpareVal2] == 0x3000))
                     {
                        continue;
                     }
                     else
                     {
                        break;
                     }
                  }
                  else
                  {
                     break;
                  }
               }
            }

            if (mSpareVal2 <= chainField.getEndPos())
               invalid = false;
         }
         else
         {
            mSpareEnd = chainField.getEndPos();
            mSpareStart = chainField.getStartPos();

            if (chainField == field)
               mSpareStart = this.cursorSBA;

            mSpareVal1 = mSpareEnd;

            while(mSpareVal1 != mSpareStart-1)
            {

               if ((TextPlane[mSpareVal1] == 0x00 ||
                        TextPlane[mSpareVal1] == 0x20 || TextPlane[mSpareVal1] == 0x3000))
               {


                  locateSpaces++;
                  mSpareVal1--;
               }
               else
               {
                  if (locateSpaces != 0)
                  {
                     if ((TextPlane[mSpareVal1] == 0x00) ||
                              (TextPlane[mSpareVal1] == 0x20)|| (TextPlane[mSpareVal1] == 0x3000))
                     {
                         continue;

                     }
                     else
                     {
                        break;
                     }
                  }
                  else
                  {
                     break;
                  }
              }
           }

           if (mSpareVal1 >= chainField.getStartPos())
           {
              invalid = false;
           }
        }

        //Step to the next field of the chain
        if ((chainField.isBidiRightToLeftField()) && (!rLeftToRight)
                 || (!chainField.isBidiRightToLeftField()) && rLeftToRight)
                  fieldIndex++;
           else
                  fieldIndex--;

           if ((fieldIndex >= contChainSize) || (fieldIndex < 0))
           invalid = false;


     }

     // The chain does not hold enough blanks for count positions, so nothing has been moved yet
     // and the caller gets false.
     if (locateSpaces < partition)
     {
         return false;
     }

     // Shifting inside the field that holds the cursor stops at the cursor, so characters are
     // never moved across it. Once that happens the whole operation ends with true.
     cursorMax = this.cursorSBA;

     if ((field.isBidiRightToLeftField()) && (!rLeftToRight)
                || (!field.isBidiRightToLeftField()) && rLeftToRight)
     {
        for (fieldIndex = 1; fieldIndex != contChainSize; fieldIndex++)
        {
           int curIndex = fieldIndex - 1;
           chainField = (Field5250)contChain.elementAt(curIndex);
           mSpareStart = chainField.getStartPos();
           mSpareEnd = chainField.getEndPos();

           if (rLeftToRight)
           {
              mSpareStart = chainField.getEndPos();
              // Move every cell left by partition positions, from the field start up to its end.
              for (mSpareVal1 = chainField.getStartPos(); mSpareVal1 + partition < mSpareStart + 1; mSpareVal1++)
              {
                 // Make sure we don't shift past the cursor
                 if (((mSpareVal1 + partition) > cursorMax)
                          && (fft.getField(cursorMax) == chainField))
                 { // Locked at cursor
                    cursorInChain = true;
                    break;
                 }

                 TextPlane[mSpareVal1] =
                          TextPlane[mSpareVal1 + partition];
                 HostPlane[mSpareVal1] =
                          HostPlane[mSpareVal1 + partition];
                 this.ColorPlane[mSpareVal1] =
                          this.ColorPlane[mSpareVal1 + partition];
                 this.ColorAttributesPlane[mSpareVal1] =
                          this.ColorAttributesPlane[mSpareVal1 + partition];

                 UpdatePlane[mSpareVal1] = 0x01;
              }
           }
           else
           {
              // Move every cell right by partition positions, walking down from the end so each
              // source is read before it is overwritten.
              for(int i = mSpareEnd; (i-partition) > mSpareStart-1; i--)
              {
                 // Make sure we don't shift past the cursor
                 if (((i - partition) < cursorMax) && (fft.getField(cursorMax) == chainField))
                 { // Locked at cursor
                    cursorInChain = true;
                    break;
                 }
                 TextPlane[i] = TextPlane[i - partition];
                 HostPlane[i] = HostPlane[i - partition];
                 this.ColorPlane[i] = this.ColorPlane[i - partition];
                 this.ColorAttributesPlane[i] =
                    this.ColorAttributesPlane[i - partition];

                 UpdatePlane[i] = 0x01;
              }
           }

           // Getting out 'cause we're locked
           if (cursorInChain)
           {
              return true;
           }

           //Put the characters of the next field of the chain
           //into the room left in this one
           if ((curIndex < contChainSize) && (fft.getField(cursorMax) != chainField))
           {
              Field5250 nextTField = (Field5250)contChain.elementAt(curIndex + 1);
              if (rLeftToRight)
              {
                 mSpareVal1 = nextTField.getStartPos();
                 for(int i = 0; i < count; i++)
                 {
                    TextPlane[mSpareStart - i] =
                        TextPlane[mSpareVal1 + (count - (i + 1))];
                    HostPlane[mSpareStart - i] =
                        HostPlane[mSpareVal1 + (count - (i + 1))];
                    this.ColorPlane[mSpareStart - i] =
                        this.ColorPlane[mSpareVal1 + (count - (i + 1))];
                    this.ColorAttributesPlane[mSpareStart - i] =
                        this.ColorAttributesPlane[mSpareVal1 + (count - (i + 1))];

                    UpdatePlane[mSpareStart - i] = 0x01;
                 }
              }
              else
              {
                 mSpareVal1 = nextTField.getEndPos();
                 for(int i = 0; i < count; i++)
                 {
                    TextPlane[mSpareStart + i] =
                       TextPlane[mSpareVal1 - (count - (i + 1))];
                    HostPlane[mSpareStart + i] =
                       HostPlane[mSpareVal1 - (count - (i + 1))];
                    this.ColorPlane[mSpareStart + i] =
                       this.ColorPlane[mSpareVal1 - (count - (i + 1))];
                    this.ColorAttributesPlane[mSpareStart + i] =
                       this.ColorAttributesPlane[mSpareVal1 - (count - (i + 1))];

                    UpdatePlane[mSpareStart + i] = 0x01;
                 }
              }
           }
        }
        return true;
     }

     // Second pass over the chain from its last element to its first. It mirrors the loop above
     // but breaks out when locked at the cursor, and still returns true.
     for (fieldIndex = contChainSize; fieldIndex != 0; fieldIndex--)
     {
        int curIndex = fieldIndex - 1;
        chainField = (Field5250)contChain.elementAt(curIndex);
        mSpareStart = chainField.getStartPos();
        mSpareEnd = chainField.getEndPos();

        if (rLeftToRight)
        {
           mSpareStart = chainField.getEndPos();
           for (mSpareVal1 = chainField.getStartPos(); mSpareVal1 + partition < mSpareStart + 1; mSpareVal1++)
           {
              // Make sure we don't shift past the cursor
              if (((mSpareVal1 + partition) > cursorMax)
                       && (fft.getField(cursorMax) == chainField))
              { // Locked at cursor
                 cursorInChain = true;
                 break;
              }

              TextPlane[mSpareVal1] =
                       TextPlane[mSpareVal1 + partition];
              HostPlane[mSpareVal1] =
                       HostPlane[mSpareVal1 + partition];
              this.ColorPlane[mSpareVal1] =
                       this.ColorPlane[mSpareVal1 + partition];
              this.ColorAttributesPlane[mSpareVal1] =
                       this.ColorAttributesPlane[mSpareVal1 + partition];

              UpdatePlane[mSpareVal1] = 0x01;
           }
        }
        else
        {
           for(int i = mSpareEnd; (i-partition) > mSpareStart-1; i--)
           {
              // Make sure we don't shift past the cursor
              if ((i - partition) < cursorMax)
              { // Locked at cursor
                 cursorInChain = true;
                 break;
              }
              TextPlane[i] = TextPlane[i - partition];
              HostPlane[i] = HostPlane[i - partition];
              this.ColorPlane[i] = this.ColorPlane[i - partition];
              this.ColorAttributesPlane[i] =
                 this.ColorAttributesPlane[i - partition];

              UpdatePlane[i] = 0x01;
           }
        }

        // Getting out 'cause we're locked
        if (cursorInChain)
        {
           break;
        }

        //Put the characters of the next field of the chain
        //into the room left in this one
        if ((curIndex > 0) && (fft.getField(cursorMax) != chainField))
        {
           Field5250 nextTField = (Field5250)contChain.elementAt(curIndex - 1);
           if (rLeftToRight)
           {
              mSpareVal1 = nextTField.getStartPos();
              for(int i = 0; i < count; i++)
              {
                 TextPlane[mSpareStart - i] =
                     TextPlane[mSpareVal1 + (count - (i + 1))];
                 HostPlane[mSpareStart - i] =
                     HostPlane[mSpareVal1 + (count - (i + 1))];
                 this.ColorPlane[mSpareStart - i] =
                     this.ColorPlane[mSpareVal1 + (count - (i + 1))];
                 this.ColorAttributesPlane[mSpareStart - i] =
                     this.ColorAttributesPlane[mSpareVal1 + (count - (i + 1))];

                 UpdatePlane[mSpareStart - i] = 0x01;
              }
           }
           else
           {
              mSpareVal1 = nextTField.getEndPos();
              for(int i = 0; i < count; i++)
              {
                 TextPlane[mSpareStart + i] =
                    TextPlane[mSpareVal1 - (count - (i + 1))];
                 HostPlane[mSpareStart + i] =
                    HostPlane[mSpareVal1 - (count - (i + 1))];
                 this.ColorPlane[mSpareStart + i] =
                    this.ColorPlane[mSpareVal1 - (count - (i + 1))];
                 this.ColorAttributesPlane[mSpareStart + i] =
                    this.ColorAttributesPlane[mSpareVal1 - (count - (i + 1))];

                 UpdatePlane[mSpareStart + i] = 0x01;
              }
           }
        }
     }

     return true;
   }

  @Override
  protected int getDeleteCharacters(int pos, int fieldEnd, int position3)
    {

        if( DebugFlag.DEBUG && traceLevel == 3)
            traceEntry(className, "getDeleteCharacters",  String.valueOf(pos) + " ," + String.valueOf(fieldEnd) + " ," + String.valueOf(position3));

        int position=position3;
        boolean isDisplayed=false;
        boolean spaceEncountered=false;
       boolean xor = false;

     // xor is true when the cursor direction and the screen direction differ. Deletion then pulls
     // text from the field start instead of the field end.
     if( (isRTLCursor && !isRTLScreen()) || (!isRTLCursor && isRTLScreen()) )
     xor = true;

        int fieldstartPos=0;
        if (xor)
        {
            Field5250 fld = fft.getField(pos);
            if (fld != null)
                fieldstartPos=fld.getStartPos();
            position = pos-fieldstartPos;
        }
        else
             position = fieldEnd-pos;


        // A negative distance, or a cursor on a displayed blank, keeps the caller's count
        // unchanged.
        if(position<0)
        {
            if( DebugFlag.DEBUG && traceLevel == 3)
                traceExit(className, "getDeleteCharacters", String.valueOf(position3));

            return position3;
        }
        else if(isDisplayedAsSpace(pos) )
        {
            if( DebugFlag.DEBUG && traceLevel == 3)
                traceExit(className, "getDeleteCharacters", String.valueOf(position3));
            return position3;
        }

        // isDisplayed means the cursor sits at a word edge. The blanks that follow are then eaten
        // up to the next non-blank, not stopped at.
        if(xor)
        {
            if(isDisplayedAsSpace(getNextPositionInField(pos)) || pos==fieldEnd)
                isDisplayed=true;
        } else
        {
            isDisplayed = is1stCharacter(cursorSBA);
        }

        // The loop counts the start cell plus each cell passed before it stops. With "abc " and
        // the cursor on 'a' in the non-xor case, s=1 is 'b', s=2 is 'c', and s=3 is the blank,
        // which breaks and returns 3, so "abc" is deleted.
        int s;
        for(s=1;s<=position;s++)
        {
            if(xor)
            {//if isRTL cursor
                pos=getPreviousPosition(pos);
            }
            else
            {
                pos = getNextPositionInField(pos);
            }

            if( isDisplayedAsSpace(pos))
            {
                if(!isDisplayed)
                    break;
                spaceEncountered=true;
            }
            if(spaceEncountered && !isDisplayedAsSpace(pos))
            {
                break;
            }

            // Reaching the field boundary counts that boundary cell too, so s is bumped once
            // before leaving.
            if( (xor && (pos==fieldstartPos) ) ||  (!xor && (pos==fieldEnd)) )
            {
                s++;
                break;
            }
        }

        if( DebugFlag.DEBUG && traceLevel == 3)
            traceExit(className, "getDeleteCharacters", String.valueOf(s));

        return s;
    }




    @Override
    public boolean processDeleteChar(int pos, boolean updateCursor) {


       int retCode = -2147483643; // no field at the position
       int count = 0;

       boolean deletedAField = false;
       boolean xor = false;

       if( (isRTLCursor && !isRTLScreen()) || (!isRTLCursor && isRTLScreen()) )

   xor = true;

       Field5250 field = fft.getField(pos);

       if (field != null) {
           retCode = 0;
           int fieldstartPos = field.getStartPos();
           int fieldEnd = field.getEndPos();

     if (!field.isByPassField()) {
             count = 1;
       deletedAField = true;
     }
     else {
           retCode = -2147483643;
     }

           // Only a non-bypass field sets count to 1, so a bypass field ends with this code rather
           // than the one set just above.
           if (count == 0) {
               retCode = -2147483547;
     }


     if (retCode == 0) {
       // With updateCursor, the single-cell delete widens to the whole word measured by
       // getDeleteCharacters.
       if (updateCursor && deletedAField)
           count  = getDeleteCharacters(pos,fieldEnd,count);

       if(field.isContField()) {
                if(xor)
                    deleteCharInContField(field, pos, fieldstartPos, count, false);
                else
                    deleteCharInContField(field, pos, fieldEnd, count, false);
                } else {
                    if(xor){
                       // In the xor case, cells shift right by count and the freed cells at the
                       // field start become nulls. Otherwise cells shift left and the cells at the
                       // field end are nulled.
                       for(int s=pos;s!=fieldstartPos;s--)
                       {
                           TextPlane[s] = TextPlane[s-count];
                           HostPlane[s] = HostPlane[s-count];
                           UpdatePlane[s] = 1;
                       }
                       for(int s=0;s<count;s++)
                       {
                           int temp=fieldstartPos+s;
                           TextPlane[temp]=0;
                           HostPlane[temp]=0;
                           UpdatePlane[temp] = 1;
                       }
                    } else {

                        for(int s=pos;s!=fieldEnd;s++)
                        {
                            TextPlane[s] = TextPlane[s+count];
                            HostPlane[s] = HostPlane[s+count];
                            UpdatePlane[s] = 1;
                        }
                        for(int s=0;s<count;s++)
                        {
                            int temp=fieldEnd-s;
                            TextPlane[temp]=0;
                            HostPlane[temp]=0;
                            UpdatePlane[temp] = 1;
                        }
                    }

                }
            // After a delete in a continued field, DeleteArabChars runs on one boundary cell of
            // every segment from the current one to the chain end that the text flows toward.
            if(field.isContField())
            {
               Field5250 endField= fft.getField(pos);

        Vector chain = fft.getContFieldChain(endField);
                int index = chain.indexOf(endField);
                int size = chain.size();


               // walk the chain backwards from the current segment
                if((endField.isBidiRightToLeftField() && !xor) || (!endField.isBidiRightToLeftField() && xor))
                {
                    for(int s=index ;s>=0 ;s--)
                    {
                        Field5250 cntField=(Field5250) chain.elementAt(s);
                        int cntFieldstartPos=0;
                        // Walking backwards, a right-to-left segment is handled at its end
                        // position and a left-to-right one at its start. The forward walk below
                        // uses the opposite ends.
                        cntFieldstartPos = cntField.isBidiRightToLeftField() ? cntField.getEndPos(): cntField.getStartPos();
                        DeleteArabChars(cntFieldstartPos);
                    }
                    // walk the chain forwards from the current segment
                }    else {
                    for(int s=index ;s<size ;s++)
                    {
                        Field5250 cntField=(Field5250) chain.elementAt(s);
                        int cntFieldstartPos=0;
                        cntFieldstartPos = cntField.isBidiRightToLeftField() ? cntField.getStartPos() : cntField.getEndPos() ;

                        DeleteArabChars(cntFieldstartPos);
                    }
        }
                }


            setMDT(field);
                      keyProcessed = true;
           }
      }

       // field is non-null whenever retCode is 0, so word-wrap is only checked after a successful
       // delete.
       if (retCode != 0)
           setErrorCode((short)retCode);
       else
          if (field.isWordWrapField()){
           // Process Word Wrap.
          processWordWrap(field, pos);
          processTranslate();
       }

       return (retCode == 0);
   }
 //end processDeleteChar

    @Override
    protected boolean processWordTab(boolean isRight) {
      if( DebugFlag.DEBUG && traceLevel >= 2)
        logRASObj.traceEntry(className, "processWordTab", "isRight= " + isRight);
      int pos5=0;
      int pos10=0;

      int origPos = super.getCursorPosition();

      //because of bidi we want opposite direction
      boolean forward = isRight;
      // On a right-to-left screen the key's direction is inverted before the base word tab runs.
      if(isRTLScreen())
      {
         forward = !forward;
      }
      Field5250 tempfield=null;

      int cursorPos=super.getCursorPosition();
      tempfield=fft.getField(cursorPos);

      // In a tagged-CCSID field the base word tab works on the logical index. The cursor is
      // converted there first and back to visual afterwards, and the logical value is kept in
      // UnicodeCursorSBA.
      if(isTaggedCCSIDFld(cursorSBA)){
       cursorSBA=getLogicalIndexFromVisualIndex(cursorSBA);
      }



   if(super.processWordTab(forward))
         keyProcessed = true;


      if(isTaggedCCSIDFld(cursorSBA))
      {
          UnicodeCursorSBA = cursorSBA;
          cursorSBA= getVisualIndexFromLogicalIndex(cursorSBA);
      }


      cursorPos = super.getCursorPosition();
      Field5250 fld5250 = fft.getField(cursorPos);

      if(DebugFlag.DEBUG && traceLevel >= 3)
      logRASObj.traceMessage("current cursor position is= "+cursorPos);


      // Arabic mode is reset when the tab leaves all fields, and set to right-to-left when it
      // lands in a different field.
      if(fld5250!=tempfield)
      {
          if(fld5250==null)
              bdResetArabic();
          else
              bdSetArabicRL();
      }

      if((isRight && !isRTLScreen()) || (!isRight && isRTLScreen()) )
      {
      if(fld5250!=null)
      {

         if(fld5250.isBidiRightToLeftField())
         {
            // In a right-to-left field a forward tab ends on the last character of the word. The
            // scan stops at the first null or blank and then steps back one cell.
            pos5=cursorPos;

            while(TextPlane[pos5]!=0 && TextPlane[pos5]!= ' ')
            pos5++;
            pos5--;
            if(pos5>fld5250.getEndPos())
            bdResetArabic();

            setCursorPosition(pos5);

         }

      }
   }
   else
   {
      if(fld5250!=null)
       {
          if(DebugFlag.DEBUG && traceLevel >= 3)
          logRASObj.traceMessage("Is RTL Field= "+fld5250.isBidiRightToLeftField());

          if(fld5250.isBidiRightToLeftField())
          {

          pos10=cursorPos;

         pos5=fld5250.getEndPos();

          while(TextPlane[pos10]!=0 && TextPlane[pos10]!= ' ' && pos10<=origPos)
                     pos10++;

          // A word that still reaches past the original cursor means the tab stayed in the same
          // word. The cursor goes to that word's start and one more backward tab is done.
          if(pos10>origPos)//cursor has not reacahed extreme
          {
              //move back
              pos10=cursorPos;
              while(TextPlane[pos10]!=0 && TextPlane[pos10]!= ' ')
              pos10--;
              setCursorPosition(pos10+1);

              bdResetArabic();
              int posBeforeTab = super.getCursorPosition();
              Field5250 fieldBeforeTab = fft.getField(posBeforeTab);

              super.processWordTab(false);
              cursorPos = super.getCursorPosition();
              fld5250 = fft.getField(cursorPos);
              if(fld5250!=fieldBeforeTab)
              {
              if(fld5250==null)
              bdResetArabic();
              else
              bdSetArabicRL();
              }

           }
           // The cursor finally goes to the last character of the word it landed in.
           if(fld5250!=null)
           {
            pos10=cursorPos;
            while(TextPlane[pos10]!=0 && TextPlane[pos10]!= ' ')
                      pos10++;
            cursorPos=pos10-1;
           }

            setCursorPosition(cursorPos);

         }


       }
   }
      return keyProcessed;
   }


    private int getEndPositionOfContField(int pos, Field5250 fld)
    {
       if( DebugFlag.DEBUG && traceLevel == 3)
          traceEntry(className, "getEndPositionOfContField",  String.valueOf(pos) + " ," + fld.toString());

       int fieldstartPos =  fld.get1stContField().getStartPos();
       Vector chain = fft.getContFieldChain(fld);
       int index, size;
       boolean xor = false;
       int contFieldPos = 0;
         int position;

        if( (isRTLCursor && !isRTLScreen()) || (!isRTLCursor && isRTLScreen()) )

            xor = true;


        Field5250 endField =(Field5250)chain.lastElement();

        // The walk starts at the chain end that the text flows toward. Each segment whose whole
        // length is free moves the search one segment on, and it stops at the first segment
        // holding data or at the chain end.
        if(fld.isBidiRightToLeftField()&&!xor || (!fld.isBidiRightToLeftField()&&xor)){

            endField=(Field5250)chain.firstElement();


        }

        contFieldPos = endField.getEndPos();
       if(xor)
         contFieldPos=endField.getStartPos();
        index = chain.indexOf(endField);
        size = chain.size();

        do {

                 if(xor)
                    position = getStartPosition(pos, endField.getEndPos(), endField);
                 else
                    position = endField.getEndPosition(pos, endField.getEndPos());




                   if ( (xor && (position == endField.getEndPos())) || (!xor && (position == endField.getStartPos())) ) {
            if ((endField.isBidiRightToLeftField()&&!xor)||(!endField.isBidiRightToLeftField()&&xor))
            index++;
            else
            index--;
                        if ((index < 0 && !xor) || (index >= size && xor)) {
                           break;
             } else {
                           endField = (Field5250)chain.elementAt(index);
                    }
                } else {
                 break;
        }
        } while (true);

       if(DebugFlag.DEBUG && traceLevel == 3)
      traceExit(className, "getEndPositionOfContField", String.valueOf(position));

        return position;
    }

    boolean isOutOfContField(int pos) {

          if( DebugFlag.DEBUG && traceLevel == 3)
            traceEntry(className, "isOutOfContField",  String.valueOf(pos));

        Field5250 fld = fft.getField(pos);
        // pos must lie inside a field, since fld is used directly. The result is true only when
        // pos is outside every segment of the chain.
        if(!fld.isContField()){          // a field that is not continued counts as outside
             return true;
        }

        Vector chain = fft.getContFieldChain(fld);
        Field5250 contfld = null;
        boolean tp = true;
        for(int i = 0;i < chain.size();i++){
             contfld = (Field5250) chain.elementAt(i);
          if(pos >= contfld.getStartPos() && pos <= contfld.getEndPos() ){
             tp = false;
         }
        }

        if( DebugFlag.DEBUG && traceLevel == 3)
          traceExit(className, "isOutOfContField",  String.valueOf(tp));

        return tp;
    }

    /**
    * Blanks the positions kept free for the Lam-Alef characters in the field
    * and resets the leading blanks after them to nulls.
    *
    * @param inplaceFld Field5250
    *
    * @return false if host data occupies the positions kept for Lam-Alef, true otherwise
    */
    private boolean updateProtectedSpace( Field5250 inplaceFld ){

      int startPos = inplaceFld.getStartPos();
       int endPos = inplaceFld.getEndPos();
       int i = 0;
       int j = 0,k=0;
        int z=0;
        boolean DisplayedLamAlef=true;
         // z counts Lam-Alef presentation forms. The first z cells at the field start (or at the
         // field end on a right-to-left screen) are kept as blanks for them.
         for(int s=startPos;s<=endPos;s++)
         {
              if(HODbidiShape.isLamAlefFE(TextPlane[s]))
               {
                     z++;
               }
         }
        if(inplaceFld.isContField()) {
          return updateProtectedSpaceInCntFld(inplaceFld);

        } else {
            if (!isRTLScreen()) {
                // A null host cell becomes a blank. A non-blank host cell means data already uses
                // the kept cells, so the result turns false.
                for (i = startPos; i < startPos+z; i++) {
                    if (HostPlane[i] == 0) {
                        TextPlane[i] = (short) ' ';
                        HostPlane[i] = (char) codepage.uni2sb((short) 32);
                        UpdatePlane[i]=1;
                    } else {
                        if (HostPlane[i] != (char) codepage.uni2sb((short) 32)) {
                            if(z>0)
                                DisplayedLamAlef = false;
                            break;
                        }
                    }
                }
                for(j = startPos;j <= endPos;j++){
                    if(HostPlane[j] != (char) codepage.uni2sb((short) 32)){
                        break;
                    }
                }

                // Blanks between the kept cells and the first host data become nulls. With z=2,
                // field 10..19 and host blanks up to 14, cells 10 and 11 stay blanks and 12..14
                // become nulls.
                for(k = startPos+z;k < j; k++){
                    HostPlane[k] = (char)0;
                    TextPlane[k] = (short) ' ';
            UpdatePlane[k]=1;
                }

            } else {

                for(i = endPos;i > endPos-z;i--){
                    if(HostPlane[i] == 0){
                        TextPlane[i] = (short) ' ';
                        HostPlane[i] = (char) codepage.uni2sb((short) 32);
            UpdatePlane[i]=1;
                    } else {
                        if(!(HostPlane[i] == (char) codepage.uni2sb((short) 32))){

                            if(z>0)
                                DisplayedLamAlef = false;
                            break;
                        }
                    }
                }

                for(j = endPos;j >= startPos;j--){
                    if(HostPlane[j] != (char) codepage.uni2sb((short) 32)){
                        break;
                    }
                }
                for(k = endPos-z; k > j;k--){
                    HostPlane[k] = (char)0;
                    TextPlane[k] = (short) ' ';
            UpdatePlane[k]=1;
                }

            }



        }
        return  DisplayedLamAlef;

    }

    /**
    * the protected space means either protected space in the field or it may be the space where the lamalef is formed
    * @param fld Field5250
    * @param curPos int
    *
    * @return boolean
    */
    private boolean isProtectedSpace( Field5250 fld,int curPos ) {

        if( DebugFlag.DEBUG && traceLevel == 3)
            traceEntry(className, "isProtectedSpace",  fld.toString()+ curPos);
        int startPos = fld.getStartPos();
        int endPos = fld.getEndPos();
        int i = 0,z=0;
        boolean tp = false;

     if(fld.isContField() ){

        return isProtectedSpaceInCntFld(fld,curPos);
     }

    for(int s=startPos;s<=endPos;s++){
      if(HODbidiShape.isLamAlefFE(TextPlane[s]))
      {
        z++;
      }
     }

     // Without Lam-Alef forms nothing is protected. Otherwise curPos is protected when it lies
     // inside the leading run of host blanks, capped by z.
     if(z==0){
           return false;

     }else {
       if(!isRTLScreen()){
         i = startPos;
           while(i <= startPos + z-1){
                if(HostPlane[i] == (char) codepage.uni2sb((short) 32)){
                   i++;
                }else{
                   break;
                }
            }

         if(i > curPos){
            tp = true;
         }
       }else{
          i = endPos;
             while(i >= endPos - z){
                 if(HostPlane[i] == (char) codepage.uni2sb((short) 32)){
                    i--;
                 }else{
                    break;
                 }
             }

            if(i < curPos){
                 tp = true;
            }
       }
     }

         return tp;
    }

    private boolean updateProtectedSpaceInCntFld( Field5250 field ){

      int startPos = field.getStartPos();
       int endPos = field.getEndPos();
       int fieldLen;
       int z=0;
       int spaceCount = 0;
       boolean DisplayedLamAlef=true;
       if(field.isContField() ){

         for(Field5250 fld = field.get1stContField(); fld != null; fld = fft.getNextContFieldSegment(fld)){
           startPos = fld.getStartPos();
           endPos = fld.getEndPos();
           for(int s=startPos;s<=endPos;s++)
           {
              if(HODbidiShape.isLamAlefFE(TextPlane[s]))
             z++;
           }
         }
         // fieldLen is the Lam-Alef count over the whole chain. It is used up segment by segment,
         // and a segment shorter than what is left is blanked in full.
         fieldLen=z;
         int lengthapp=fieldLen;
         // On a right-to-left screen a continued field is left unchanged and true is returned.
         if(!isRTLScreen()){
            Field5250 fld = field.get1stContField();
            boolean outerloopreched=false;
            while((fld != null ) && (fieldLen > 0)&&(!outerloopreched)){
                startPos = fld.getStartPos();
                endPos = fld.getEndPos();

                if((endPos - startPos) < fieldLen){
                    endPos = endPos + 1;
                }else{ //To take care of end of screen

                    endPos = startPos + fieldLen;
                }

                for(int i = startPos;i < endPos;i++){
                    if(HostPlane[i] == 0){
                        TextPlane[i] = (short) ' ';
                        HostPlane[i] = (char) codepage.uni2sb((short) 32);
                UpdatePlane[i]=1;
                    }else{
                        if(!(HostPlane[i] == (char) codepage.uni2sb((short) 32))){
                            if(z>0)
                                DisplayedLamAlef = false;
                            outerloopreched = true;
                            break;
                        }
                    }
                }
                fieldLen =fieldLen - (endPos - startPos);
                fld = fft.getNextContFieldSegment(fld);
            }

           // count the leading blanks of the host data over the whole chain
           boolean dataFound = false;
           for(Field5250 seg = field.get1stContField(); seg != null && !dataFound; seg = fft.getNextContFieldSegment(seg))
           {
              startPos = seg.getStartPos();
              endPos = seg.getEndPos();
              for(int j=startPos;j<=endPos ;j++)
              {
                 if(HostPlane[j] != (char) codepage.uni2sb((short) 32)){
                   dataFound = true;
                   break;
                 }
                 spaceCount++;
              }
           }

           // leading blanks beyond the Lam-Alef positions are reset to nulls
           if(spaceCount>lengthapp ){
              Field5250 endField= field.get1stContField();
              Vector chain=fft.getContFieldChain(endField);
              int lenApp=endField.getStartPos()-endField.getEndPos();
              endField= (Field5250)chain.elementAt(spaceCount/lenApp);
              int lastposition=endField.getStartPos() + spaceCount%lenApp;
              int bringstartposback=lengthapp%lenApp;
              boolean bo=false;
              while(endField!=null && bo==false)
              {
                 startPos=endField.getStartPos();
                 endPos=endField.getEndPos();
                 for(int tempi=startPos+bringstartposback;tempi<=endPos;tempi++)
                 {
                   if(tempi>=lastposition)
                   {
                      bo=true;
                      break;
                   }
                   HostPlane[tempi] = (char)0;
                   TextPlane[tempi] = (short) ' ';
                   UpdatePlane[tempi]=1;
                 }

                 endField = fft.getNextContFieldSegment(endField);
                 bringstartposback=0;

              }


           }

          }
        }

        return DisplayedLamAlef;

    }

    private boolean isProtectedSpaceInCntFld( Field5250 field,int curPos ) {

      int startPos = field.getStartPos();
       int endPos = field.getEndPos();
       int fieldLen;
       int i = 0,j=0, z=0;

        for(Field5250 fld = field.get1stContField(); fld!= null; fld = fft.getNextContFieldSegment(fld)){
      startPos = fld.getStartPos();
       endPos = fld.getEndPos();
         for(j=startPos;j<=endPos;j++)
       {
        if(HODbidiShape.isLamAlefFE(TextPlane[j]))
          {
             z++;
          }
       }
      }
         if(z==0)
           return false;
        fieldLen=z;
    boolean tp = false;
        // On a right-to-left screen a continued field never reports a protected space.
        if(!isRTLScreen()){
            field = field.get1stContField();
            boolean outerloopreched=false;
            while((field != null && (fieldLen > 0)) && (!outerloopreched)){
        startPos = field.getStartPos();
          endPos = field.getEndPos();
                if((endPos - startPos) < (fieldLen) ){
                    endPos = endPos + 1;
                }else{ //To take care of end of screen
                    endPos = startPos + fieldLen;
                }

                for(i = startPos;i < endPos;i++){
                    if(HostPlane[i] != (char) codepage.uni2sb((short) 32)){
                      outerloopreched = true;
                      break;
                    }

                }

                 fieldLen = fieldLen - (endPos - startPos);
                field = fft.getNextContFieldSegment(field);
            }

            // i is the cell where the scan stopped. curPos is protected when it lies before that
            // cell.
            if(i > curPos){
                tp = true;
            }
        }
        return tp;
     }

    /**
    * Switches the text orientation while a macro is shaped, unless macro BIDI is enabled.
    *
    * @param b true to shape the macro
    */
    @Override
    public void shapeMacro (boolean b)
    {
        shapeBIDIMacro = b;

        // With macro BIDI enabled only the flag is recorded. Otherwise the orientation is saved
        // and forced while shaping, and restored when shaping ends.
        if (!macroBidiEnabled)
        {
            if (shapeBIDIMacro)
            {
                temptextOrientation = textOrientation;
                textOrientation = 63673;
            }
            else textOrientation = temptextOrientation;
        }
    }

   /**
    * All RTL-screen reversal in GetScreen, SearchString and SetText runs only while this is true.
    */
   boolean noticeRTLScreen = false;

/**
   convert of string between logible & visual on the lines or single
   depends on text orientation
*/

   @Override
   public String ConvertVisualToLogical(String str, boolean lines, boolean rtl)
   {
        if(DebugFlag.DEBUG && traceLevel >= 2)
            traceEntry(className,"ConvertVisualToLogical", String.valueOf(str) + " ," + String.valueOf(lines) + ", " + String.valueOf(rtl));
       // A null str fails here with a NullPointerException.
       char[] s = str.toCharArray();
       HODbidiShape shape = new HODbidiShape();
       HODbidiOrder order = new HODbidiOrder();
       HODbidiAttribute ad1 ,ad2;
       int start = 0;
       int sLength = s.length;
       if (lines) 
       {
           if (rtl) 
           {
              ad1 = new HODbidiAttribute(18035711L, 17825808L);
              ad2 = new HODbidiAttribute(18035711L, 17826064L);
           } 
           else 
           {
              ad1 = new HODbidiAttribute(18035711L, 17891344L);
              ad2 = new HODbidiAttribute(18035711L, 17826048L);
           }

           if(getHaclBidi())
           {
               // The hacl bit 1048576 is always set on ad1. It is cleared on ad2 only while
               // roundTripFlag still holds its initial value; otherwise it is set on both.
               if(roundTripFlag==63619)
               {
                  ad1.setAttribute(1048576L, 1048576L);
                  ad2.setAttribute(1048576L, 0L);
               }
               else
               {
                  ad1.setAttribute(1048576L, 1048576L);
                  ad2.setAttribute(1048576L, 1048576L);				
               }
           }
       }
       else if (rtl)
       {
           // reverse every line before ordering
           String t = new String(s);
           int next = t.indexOf('\n', start);
           while (next != -1) 
           {
              // Make sure we don't split on the lf of a CR/LF pair
              int last = next;
              // next points at the '\n'. If a '\r' comes before it, next steps back so the line
              // excludes the '\r'. For "ab\r\ncd", indexOf gives 3, next becomes 2, and the
              // segment is "ab".
              if ((last > 1) && (t.charAt(last - 1) == '\r')) 
              {
                 --next;
              }

              // Empty lines are skipped, so consecutive line breaks leave nothing to reorder.
              if (next - start > 0) 
              {
                 StringBuffer sb = new StringBuffer(t.substring(start, next));
                 sb.reverse();
                 // The reversed text is written into s while t keeps the original. Line lengths do
                 // not change, so positions found in t still line up with s.
                 sb.getChars(0, next - start, s, start);
              }

              // Move start to the first char after the \r\n or \n 
              if (((next + 1) < sLength) &&
                  (s[next + 1] == '\n')) 
              {
                 start = next + 2;
              } 
              else 
              {
                 start = next + 1;
              }

              // Find the next \n (if any)
              if (start < sLength) 
              {
                 next = t.indexOf('\n', start);
              } 
              else 
              {
                 next = -1;
              }
           } // eof while

           // This handles the text after the last line break, or the whole string when it has no
           // line break.
           if ((next == -1) && (start < sLength)) 
           {
              StringBuffer sb = new StringBuffer(t.substring(start, sLength));
              sb.reverse();
              sb.getChars(0, sLength - start, s, start);
           }

           ad1 = new HODbidiAttribute(18035711L, 17825808L);
           ad2 = new HODbidiAttribute(18035711L, 17826064L);
      }
      else
      {
           ad1 = new HODbidiAttribute(18035711L, 17891344L);
           ad2 = new HODbidiAttribute(18035711L, 17891584L);
      }

      if(getHaclBidi())
      {
         if(roundTripFlag==63619)
         {
            ad1.setAttribute(1048576L, 1048576L);
            ad2.setAttribute(1048576L, 0L);
         }
         else
         {
            ad1.setAttribute(1048576L, 1048576L);
            ad2.setAttribute(1048576L, 1048576L);				
         }
      }

      start = 0;
      int next= 0 ;
      // t is rebuilt from s so that ordering sees any lines reversed above.
      String t = new String(s);
      next = t.indexOf('\n', start);
      while (next != -1) 
      {
         // Make sure we don't split on the lf of a CR/LF pair
         int last = next;
         if ((last > 1) && (t.charAt(last - 1) == '\r')) 
         {
            --next;
         }

         if (next - start > 0) 
         {
            char[] temp = t.substring(start, next).toCharArray();
            // The result is read back from temp, so order is relied on to rewrite the array in
            // place at the same length.
            order.order(ad1, ad2, temp);
            System.arraycopy(temp, 0,s, start, next - start);
         }

         // Move start to the first char after the \r\n or \n 
         if (((next + 1) < sLength) &&
             (s[next + 1] == '\n')) 
         {
            start = next + 2;
         } 
         else 
         {
            start = next + 1;
         }

         // Find the next \n (if any)
         if (start < sLength) 
         {
            next = t.indexOf('\n', start);
         } 
         else 
         {
            next = -1;
         }
      } // eof while

      if ((next == -1) && (start < sLength)) 
      {
         char[] temp = t.substring(start, sLength).toCharArray();
         order.order(ad1, ad2, temp);
         System.arraycopy(temp,0, s,start, sLength - start);
      }

      // Lam-alef expansion and the FE-to-06 conversion run only after ordering and only for
      // Arabic. s is replaced by the array that ExpandLamAlef returns.
      if(codepage.IsArabic())   // No Shape for Hebrew or ENx
      {
         s=shape.ExpandLamAlef(s,s.length, false, true);
         order.ConvertFEto06(s);
      }
      if(DebugFlag.DEBUG && traceLevel >= 2)
        traceExit(className,"ConvertVisualToLogical",String.valueOf(s));
      return new String(s);
   }

   /**
   convert of string between logible & visual on the lines or single
   depends on text orientation
*/

   @Override
   public String ConvertLogicalToVisual(String str, boolean lines, boolean rtl)
   {    
        if(DebugFlag.DEBUG && traceLevel >= 2)
            traceEntry(className,"ConvertLogicalToVisual", String.valueOf(str) + " ," + String.valueOf(lines) + " ," + String.valueOf(rtl));
       char[] s = str.toCharArray();
       HODbidiShape shape = new HODbidiShape();
       HODbidiOrder order = new HODbidiOrder();
       String temp = null;
       HODbidiAttribute ad1,ad2;
       
       if(codepage.IsArabic())
       {
           // Compression happens before ordering. sLength and t are taken from the compressed
           // array, so all later offsets refer to it.
           s=shape.CompressLamAlef(s,s.length,false);
       }
       
       if(shapeBIDIMacro==true)
       {
            if(this.textType == 63670)
            {
                // In this case the caller's string comes back untouched: no compression, ordering
                // or shaping is applied.
                if(Boolean.valueOf(session.getProperties().getProperty("pasteLineWrap")).booleanValue()==false)
                   return str;
            }
            else if(this.textOrientation==63672)
                rtl=false;
       }
       int start = 0;
       int sLength = s.length;
       
       if(rtl)
       {
          if (lines) 
          {
             ad1 = new HODbidiAttribute(18035711L, 17826064L);
             ad2 = new HODbidiAttribute(18035711L, 17825808L);
          }
          else 
          {
             ad1 = new HODbidiAttribute(18035711L, 17891344L);  
             ad2 = new HODbidiAttribute(18035711L, 17826048L);
          } 
       }
       else
       {
          if (lines) 
          {
             ad1 = new HODbidiAttribute(18035711L, 17825808L); 
             ad2 = new HODbidiAttribute(18035711L, 17826064L);
          } 
          else 
          {
             ad1 = new HODbidiAttribute(18035711L, 17891344L);  
             ad2 = new HODbidiAttribute(18035711L, 17891584L);
          }
        }  // Else rtl
        
        if(getHaclBidi())
        {
            if(roundTripFlag==63619)
            {
               ad1.setAttribute(1048576L,1048576L);
               ad2.setAttribute(1048576L,0L);
            }
            else
            {
               ad1.setAttribute(1048576L,1048576L);
               ad2.setAttribute(1048576L,1048576L);				
            }
        }
        
        int next= 0 ;
        String t = new String(s);
        next = t.indexOf('\n', start);

        while (next != -1) 
        {
            // Make sure we don't split on the lf of a CR/LF pair
            int last = next;
            if ((last > 1) && (t.charAt(last - 1) == '\r')) 
            {
               --next;
            }
            
            if (next - start > 0) 
            {
               temp = t.substring(start, next);
               char[] temp1 = new char[temp.length()];
               temp.getChars(0,temp.length(),temp1,0);
               order.order(ad1, ad2,temp1);
               System.arraycopy(temp1, 0,s, start, next - start);
            }

            // Move start to the first char after the \r\n or \n 
            if (((next + 1) < sLength) &&
                (s[next + 1] == '\n')) 
            {
               start = next + 2;
            } 
            else 
            {
               start = next + 1;
            }

            // Find the next \n (if any)
            if (start < sLength) 
            {
               next = t.indexOf('\n', start);
            } 
            else 
               next = -1;
         } // eof while
         
         if ((next == -1) && (start < sLength)) 
         {              
              temp = t.substring(start , sLength);
              char[] temp1 = new char[temp.length()];
              temp.getChars(0,temp.length(),temp1,0);
              order.order(ad1, ad2,temp1);
              System.arraycopy(temp1, 0,s, start, sLength - start);
         }

         // Reversal for lines in left-to-right mode happens after ordering. This is the opposite
         // step order from ConvertVisualToLogical, which reverses before ordering.
         if(lines)  
         {
            // reverse every line
            if(rtl == false)
            {
                start = 0;
                String s1 = new String(s);
                int next1 = s1.indexOf('\n', start);
                
                while(next1 != -1)
                {
                    //Make sure we dont split on the lf of a CR/LF pair
                    int last = next1;
                    if((last > 1) && (s1.charAt(last - 1) == '\r'))
                    {
                       --next1;
                    }
                
                    if(next1 - start > 0)
                    {
                       String temp2 = s1.substring(start,next1);
                       StringBuffer sb = new StringBuffer(temp2);
                       sb.reverse();
                       sb.getChars(0,next1 - start,s,start);
                    }
                
                     // Move start to the first char after the \r\n or \n
                    if(((next1 + 1) < sLength ) && 
                       (s[next1 + 1] == '\n'))
                    {
                        start = next1 + 2;
                    }
                    else
                    {
                        start = next1 + 1;
                    }
                
                    if(start < sLength)
                    {
                        next1 = s1.indexOf('\n', start);
                    }
                    else
                        next1 = -1;
                }
            
                if(next1 == -1 && start < sLength)
                {
                    String s2 = s1.substring(start,sLength);
                    StringBuffer sb = new StringBuffer(s2);
                    sb.reverse();
                    sb.getChars(0,sLength - start,s,start);
                }
           }
         }  // lines
       
      // shaping is done for Arabic only
      if(rtl)
         {
         ad1 = new HODbidiAttribute(16987135L,16777232L);
         ad2 = new HODbidiAttribute(16987135L,16777232L);
      }
      else   
      {
         ad1 = new HODbidiAttribute(16987135L,16777232L);
         ad2 = new HODbidiAttribute(16987135L,16855040L);
      }
       
      // Shaping attributes are built for both directions, but shaping runs only for Arabic
      // codepages.
      if(codepage.IsArabic())
      {
         shape.shape(ad1,ad2,s);
      }
      if(DebugFlag.DEBUG && traceLevel >= 2)
        traceExit(className,"ConvertLogicalToVisual", String.valueOf(s));
       return new String(s);
   }
   
   @Override
   public boolean isBoundary()
   {
       // Always false for this presentation space.
       return false;
   }

   public String ConvertVisualToLogicalML(char[] str, int offset, boolean lines, boolean rtl)
   {
        if(DebugFlag.DEBUG && traceLevel >= 2)
            traceEntry(className,"ConvertVisualToLogicalML", String.valueOf(str) + " ," + offset + " ," + String.valueOf(lines) + ", " + String.valueOf(rtl));
        // Text is cut at row ends so that each screen row is ordered on its own. With Columns 80,
        // offset 75 and 10 chars, col is 75 and the chunks are 5 and 5. A string that exactly
        // fills the rest of the row still goes through the loop as a single chunk.
        int col = offset % Columns;
        int strLength = str.length;
        StringBuffer out = new StringBuffer("");
        String tmp = null;
        if((col + strLength) < Columns)
            return ConvertVisualToLogical(new String(str),lines,rtl);
        else
        {
            // convert row by row
            int startCol = 0;
            // The first chunk only reaches the end of the current row. Later chunks are full rows,
            // and the last chunk is cut to what remains.
            int length = Columns - col;
            while(startCol < strLength)
            {
                tmp = new String(str,startCol,length);
                out.append(ConvertVisualToLogical(tmp,lines,rtl));
                startCol = startCol + length;
                length = Columns;
                if(startCol + length > strLength)
                    length = strLength - startCol;
            }
        }
        
        if(DebugFlag.DEBUG && traceLevel >= 2)
            traceExit(className,"ConvertVisualToLogicalML", out.toString());
        return(out.toString());
   }
   
    public String ConvertLogicalToVisualML(char[] str, int offset, boolean lines, boolean rtl)
   {    
        if(DebugFlag.DEBUG && traceLevel >= 2)
            traceEntry(className,"ConvertLogicalToVisualML", String.valueOf(str) + " ," + offset + " ," + String.valueOf(lines) + ", " + String.valueOf(rtl));
        int col = offset % Columns;
        int strLength = str.length;
        String tmp = null;
        StringBuffer out = new StringBuffer("");
        
        if((col + strLength) < Columns)
            return ConvertLogicalToVisual(new String(str),lines,rtl);
        else
        {
            // convert row by row
            int startCol = 0;
            int length = Columns - col;
            while(startCol < strLength)
            {
                tmp = new String(str,startCol,length);
                out.append(ConvertLogicalToVisual(tmp,lines,rtl));
                startCol = startCol + length;
                length = Columns;
                if(startCol + length > strLength)
                {
                    length = strLength - startCol;
                }
            }
        }
        if(DebugFlag.DEBUG && traceLevel >= 2)
            traceExit(className,"ConvertLogicalToVisualML", String.valueOf(out).toString());
        return out.toString();
    }
    
   public String ConvertRTL_ML(char[] str, int start)
   {
        if(DebugFlag.DEBUG && traceLevel >= 2)
            traceEntry(className,"ConvertRTL_ML", String.valueOf(str) + " ," + start);
        // The same row splitting as ConvertVisualToLogicalML, except each chunk is only reversed.
        int col = start % Columns;
        int strLength = str.length;
        String out = "";
        
        if(col + strLength < Columns)
            return reverseString(new String(str));
        else
        {
            int tmp = 0;
            int length = Columns - col;
            while(tmp < strLength)
            {
                out = out + reverseString(new String(str,tmp,length));
                tmp = tmp + length;
                length = Columns;
                if(tmp + length > strLength)
                    length = strLength - tmp;
            }
        }
        
        if(DebugFlag.DEBUG && traceLevel >= 2)
            traceExit(className,"ConvertRTL_ML", String.valueOf(out));
        return out;
   }
   
   public String ConvertRTL_ML(String str, int start)
   {
        if(DebugFlag.DEBUG && traceLevel >= 2)
            traceEntry(className,"ConvertRTL_ML", String.valueOf(str) + " ," + start);
        int col = start % Columns;
        int strLength = str.length();
        String out = "";
        
        if(col + strLength < Columns)
            out = reverseString(str);
        else
        {
            int tmp = 0;
            int length = Columns - col;
            while(tmp < strLength)
            {
                out = out + reverseString(str.substring(tmp,tmp + length));
                tmp = tmp + length;
                length = Columns;
                if(tmp + length > strLength)
                    length = strLength - tmp;
            }
        }
        
        if(DebugFlag.DEBUG && traceLevel >= 2)
            traceExit(className,"ConvertRTL_ML", String.valueOf(out));
        return(out);
   }
   
   @Override
   public int GetString(char[] c, int offset, boolean rtl) throws ECLErr
   {
        if(DebugFlag.DEBUG && traceLevel == 3)
            traceEntry(className,"GetString", String.valueOf(c) + " ," + offset + ", " + String.valueOf(rtl));
        return(GetScreen(c,offset,1,rtl));
   }
   
   @Override
   public int GetString(char[] c, int row,int offset, int size,  boolean rtl) throws ECLErr
   {
        if(DebugFlag.DEBUG && traceLevel == 3)
            traceEntry(className,"GetString", String.valueOf(c) + " ," + row + ", " + offset + ", " + size + ", " + String.valueOf(rtl));
        return(GetScreen(c,row,offset,size,1,rtl));
   }
   
   @Override
   public int GetString(char[] c, int row,int offset, int size, int neq,  boolean rtl) throws ECLErr
   { 
        if(DebugFlag.DEBUG && traceLevel == 3)
            traceEntry(className,"GetString", String.valueOf(c) + " ," + row + ", " + offset + ", " + size + ", " + neq + ", " + String.valueOf(rtl));
        return(GetScreen(c,row,offset,size,neq,1,rtl));
   }

   @Override
   public int GetScreen(char[] c, int offset, int size,  boolean rtl) throws ECLErr
   { 
        if(DebugFlag.DEBUG && traceLevel == 3)
            traceEntry(className,"GetScreen", String.valueOf(c) + " ," + offset + " ," + size + ", " + String.valueOf(rtl));
       // The size argument is passed on as neq, and GetSize() as size.
       return(GetScreen(c,offset,1,GetSize(),size,rtl));
   }
   
   @Override
   public int GetScreen(char[] c,int row, int offset, int size, int neq, boolean rtl) throws ECLErr
   { 
       if(DebugFlag.DEBUG && traceLevel == 3)
           traceEntry(className,"GetScreen", String.valueOf(c) + " ," + row + " ," + offset + ", " + size + ", " + neq + ", " + String.valueOf(rtl));
       int len = GetScreen(c, row, offset, size, neq);
       // Bidi conversion applies only when rtl is set and neq is 1. Otherwise the parent's result
       // is returned as is.
       if(rtl==true && neq==1) 
       {
           // On an RTL screen, each row of the buffer except its last slot is reversed. For
           // Arabic, symmetric characters are swapped, and the last slot is set to '\0'.
           if( noticeRTLScreen && isRTLScreen()==true )
           {
               String str = ConvertRTL_ML(new String(c,0,c.length-1),offset);
               char out1[] = new char[str.length()];
               out1=str.toCharArray();
               if(codepage.IsArabic())
               {
                   for(int i=0;i<out1.length;i++)
                   {
                       out1[i]=doSymSwap(out1[i]);                          
                   }
               }
               System.arraycopy(out1,0, c, 0,out1.length);
               c[c.length-1]='\0';
           }  
           // The conversions below check getHaclBidi and add the hacl attribute bit. The flag is
           // reset to false at line 609.
           setHaclBidi(true);
           String str = new String(c,0,len);
           if(textType == 63670)
           {
               String str1= ConvertVisualToLogicalML(str.toCharArray(),offset,true,textOrientation==63673);
               len = str1.length();
               // The converted length is capped by row and by the buffer size, so getChars cannot
               // write past c.
               if( row < len )
                   len = row;
               if(c.length < len )
                   len = c.length;
               str1.getChars(0,len,c,0);
           }
           else if(textOrientation==63672)
           {
               String str1 = ConvertRTL_ML(new String(c,0,len),offset);
               char[] out1= new char[str1.length()];
               out1=str1.toCharArray();
               System.arraycopy(out1,0, c, 0,out1.length);
               c[len]='\0';
           }
       }
       setHaclBidi(false);
       if(DebugFlag.DEBUG && traceLevel == 3)
           traceExit(className,"GetScreen", String.valueOf(len));
       return (len);
   }

   @Override
   public int GetScreen(char[] c, int bufLen, int row, int col, int size, int neq, boolean rtl) throws ECLErr
   {
       if(DebugFlag.DEBUG && traceLevel == 3)
           traceEntry(className,"GetScreen", String.valueOf(c) + ", " + bufLen + " ," + row + ", " + col + ", " + size + ", " + neq + ", " + String.valueOf(rtl));
       return(GetScreen(c,bufLen,ConvertRowColToPos(row,col),size,neq,rtl));
   }
   
   /**
    * Set around conversions so that getHaclBidi reports it. Every method shown that sets it resets
    * it to false before returning normally.
    */
   boolean hacl_bidi=false;
   @Override
   public void setHaclBidi(boolean hacl)
   {
      if(DebugFlag.DEBUG && traceLevel >= 2)
          traceEntry(className,"setHaclBidi",String.valueOf(hacl));
      hacl_bidi = hacl;
   }
   @Override
   public boolean getHaclBidi()
   {
      if(DebugFlag.DEBUG && traceLevel == 3)
          traceExit(className,"getHaclBidi",String.valueOf(hacl_bidi));
      return(hacl_bidi);
   }
   
   @Override
   public int SearchString(String str, int direction, boolean rtl) throws ECLErr
   { 
       // Direction 2 starts the search at the last position, given by GetSize(). Any other
       // direction starts at position 1.
       if(direction==2) 
           return( SearchString(str, GetSize(), direction, rtl) );
       else
           return( SearchString(str, 1, direction, rtl) );
   }
   

   @Override
   public int SearchString(String str, int offset, int direction, boolean rtl) throws ECLErr
   {
       int len = 0;
       // The conversions below pick up the hacl attribute bit through this flag, which is cleared
       // again before returning.
       setHaclBidi(rtl);
       if(rtl == false)
       {
           len = SearchString(str, offset, direction);
       }
       else 
       {  
           // The search string is converted the same way screen text is converted for reading, so
           // that it can be matched against the screen buffer.
           if(textType == 63670) 
               str=ConvertLogicalToVisual(str,textOrientation == 63673,true);
           else if(textOrientation==63672)
               str=reverseString(str);
           // On an RTL screen, the search string is also reversed, and for Arabic its symmetric
           // characters are swapped, matching GetScreen.
           if(noticeRTLScreen && isRTLScreen()==true)
           {
               str=reverseString(str);
               if(codepage.IsArabic())
               {
                   char[] out1 = new char[str.length()];
                   out1=str.toCharArray();
                   for(int i=0;i<out1.length;i++)
                   {
                       out1[i]=doSymSwap(out1[i]);                          
                   }
                   str=new String(out1);
               }
           }
           len = SearchString(str, offset, direction);
       }
       setHaclBidi(false);
       return(len);
   }
       

   @Override
   public int SearchString(String str, int row, int offset,int direction, boolean rtl) throws ECLErr
   {
      return(SearchString(str, ConvertRowColToPos(row, offset), direction, rtl ) );
   }

   @Override
   public int SearchText(String str,int direction, boolean rtl) throws ECLErr
   {
       return(SearchString(str, direction, rtl) );
   }

   @Override
   public int SearchText(String str,int offset,int direction, boolean rtl) throws ECLErr
   {
       return(SearchString(str,offset,direction,rtl) );  
   }

   @Override
   public int SearchText(String str,int row,int offset,int direction, boolean rtl) throws ECLErr
   {
       return(SearchString(str,row,offset, direction, rtl) );       
   }
   
   @Override
   public void SetText(String str,boolean rtl) throws ECLErr
   {
       SetString(str,rtl );
   }

   @Override
   public void SetString(String str,boolean rtl) throws ECLErr
   {
        if(DebugFlag.DEBUG && traceLevel >= 2)
            traceEntry(className,"SetString", String.valueOf(str) + " ," + String.valueOf(rtl));
       // Writing starts one position past cursorSBA.
       SetString(str,cursorSBA+1,rtl);                                 
   }
   
       
   @Override
   public void SetText(String str, int offset, boolean rtl) throws ECLErr
   {
       if(DebugFlag.DEBUG && traceLevel >= 2)
           traceEntry(className,"SetString", String.valueOf(str)+ " ,"  + "" + offset + ", " + String.valueOf(rtl));
       // When rtl is false, the current text type and orientation are saved, forced to 63671 and
       // 63673 for the write, and restored at line 747. When rtl is true, these starting values
       // are never read.
       int textTypeTemp=63671;
       int textOrientationTemp=63673;
       if(rtl==false) 
       {
           textTypeTemp=textType;
           textOrientationTemp=textOrientation;
           setTextType(63671);
           setTextOrientation(63673);
       }
       else
       {
          setHaclBidi(true);
          if(isRTLScreen()==true && noticeRTLScreen) 
          {
              str = ConvertRTL_ML(str.toCharArray(),offset);
          }
       }
       // This calls the parent's SetText directly. This class's own two-argument SetText comes
       // back into this method, so calling it here would recurse without end.
       super.SetText(str,offset);
       if(rtl==false) 
       {
           setTextType(textTypeTemp);
           setTextOrientation(textOrientationTemp);
       }
       setHaclBidi(false);
   }

   @Override
   public synchronized void SetString(String str, int offset) throws ECLErr
   { 
      // Calls through this entry never take the rtl path.
      SetText(str,offset,false);
   }

   @Override
   public synchronized void SetText(String str, int offset) throws ECLErr
   {  
      SetText(str,offset,false);
   }

   @Override
   public void SetString(String str, int row, int offset, boolean rtl) throws ECLErr
   {
       if(DebugFlag.DEBUG && traceLevel >= 2)
           traceEntry(className,"SetString", String.valueOf(str) + " ,"  + "" + row + ", " + offset + ", " + String.valueOf(rtl));
       SetString(str, ConvertRowColToPos( row, offset ),rtl);
   }
	
	/**
	 * The argument counts differ, so SetString and SetText call other overloads and not each
	 * other.
	 */
	public void SetString(String strText, int startingPos, boolean fromHost )
		throws ECLErr
	{
		SetText(strText, startingPos, fromHost);
	}

	public void SetText(String strText, int startingPos, int numberOfChars, boolean fromHost)
		throws ECLErr
	{
		SetString(strText, startingPos, numberOfChars, fromHost);
	}

	protected int searchPlane(char[] largePlane, String strSearch,
		int startingIndex, int endIndex, int maxMatches, boolean caseSensitive)
	{
		//if HACL BIDI is True we should process shaping
		if (getCodePage().IsArabic() && getHaclBidi())
			return super.searchPlane( handleArabicData( new String(largePlane) ).toCharArray(), handleArabicData(strSearch), startingIndex, endIndex, maxMatches, caseSensitive );
		else
			return super.searchPlane(largePlane, strSearch, startingIndex, endIndex, maxMatches, caseSensitive);

	}
 // end searchPlane

	/**
	 *	handle Arabic data: -shaping from FE_RANGE to 06_RANGE 
	 * 
	 * @param sData  <code>String</code> - data to display/send
	 * @return <code>String</code>
	 */
	public String handleArabicData(String sData )
	{
		HODbidiShape shape = new HODbidiShape();
		HODbidiOrder order = new HODbidiOrder();
		
		char[] charBuff = sData.toCharArray();
		// Converts the array in place, so each output character stays at its input index.
		order.ConvertFEto06(charBuff);
		
		// Replace zero width spaces with spaces
		for(int i=0; i<charBuff.length; i++)
		{
			if (charBuff[i]=='\u200B') 
				charBuff[i] = '\u0020';
		}
		
		return new String( charBuff );
		
	}

	public String CompressLamAlef(String text)
	{
		HODbidiShape shape = new HODbidiShape();
		return( new String( shape.CompressLamAlef(text.toCharArray()) ) );
	}

	public String CompressLamAlef(String text, int pos, boolean hsType1)
	{
		HODbidiShape shape = new HODbidiShape();
		return( new String( shape.CompressLamAlef(text.toCharArray(), pos, hsType1) ) );
	}

	public String ExpandLamAlef(String text)
	{
		HODbidiShape shape = new HODbidiShape();
		return( new String( shape.ExpandLamAlef(text.toCharArray()) ) );
	}

	public String ExpandLamAlef(String text, int pos, boolean fromInit, boolean hsType1)
	{
		HODbidiShape shape = new HODbidiShape();
		return( new String( shape.ExpandLamAlef(text.toCharArray(), pos, fromInit, hsType1) ) );
	}
	public void noticeRTLScreen(boolean rtlScreen)
	{
		noticeRTLScreen = rtlScreen;
	}

	/**
	 * Swaps each bracket with its mirror; any other character is returned as is.
	 */
	char doSymSwap(char ch)
	{
		switch (ch)
		{
			case '(':
				return ')';
			case ')':
				return '(';
			case '[':
				return ']';
			case ']':
				return '[';
			case '{':
				return '}';
			case '}':
				return '{';
			case '<':
				return '>';
			case '>':
				return '<';
		}
		return ch;
	}

	/**
	 * Swaps Arabic-Indic and ASCII digits both ways; for example '5' (0x35) becomes 0x665 and
	 * back. Other characters are returned unchanged.
	 */
	char doNumSwap(char ch)
	{
		if ( (ch >= '\u0660') && (ch <= '\u0669') ) // ARABIC NUMBER
			ch -= 0x630;  // 0x630 == 1584 == 0x660 - '0'
		else if ( (ch >= '0') && (ch <= '9') ) // ENGLISH NUMBER
			ch += 0x630;
		return ch;
	}
	
	/**
	 * Check is current rect contains Unicode or EBCDIC fields.
	 * @param par1 first row
	 * @param par2 first column
	 * @param par3 last row
	 * @param par4 last column
	 * @return <b>true</b> if we have unicode field else <b>false</b> if not
	 */
	private boolean isCopyDataFromUnicodeFields(int par1, int par2, int par3, int par4) {
        String METHODNAME = "isCopyDataFromUnicodeFields";

		if ((DebugFlag.DEBUG) && (traceLevel == 3))
			traceEntry(className, METHODNAME, par1+" ,"+par2+" ,"+", "+par3+", "+par4);
		boolean unicodeFlag = false;
		// If non Unicode data stream -> no Unicode data -> func return false
		if (!isUnicodeDataStreamEnabled) {
			return unicodeFlag;
		}
		// Check Unicode data is exist
		try {
			// Rows and columns are 1-based; with 80 columns, row 2 column 1 is position 80. The
			// scan stops at the first tagged cell. An exception is printed, and the result found
			// so far is returned.
			int startRow = par1 - 1;
			int endRow = par3 - 1;
			int startCol = par2 - 1;
			int endCol = par4 - 1;
			for (int i = startRow; (!unicodeFlag) && (i <= endRow); i++) {
				for (int j = startCol; (!unicodeFlag) && (j <= endCol); j++) {
					int currentPosition = (i * Columns) + j;
					if (isTaggedCCSIDFld(currentPosition)) {
						unicodeFlag = true;
					}
				}
			}
		} catch (Throwable th) {
			System.out.println("Exception in BIDI");
			th.printStackTrace();
		}
		if ((DebugFlag.DEBUG) && (traceLevel == 3))
			traceExit(className, METHODNAME, String.valueOf(unicodeFlag));
		return unicodeFlag;
	}
 //END isCopyDataFromUnicodeFields(..)	

	
	private synchronized int copyRectUNI(
		char[] rectArray,
		int row1,
		int row2,
		int row3,
		int row4) {
      if ((DebugFlag.DEBUG) && (traceLevel >= 2))
        traceEntry(className, "copyRectUNI", String.valueOf(rectArray) +
          " ," + row1 + " ," + row2 + ", " + row3 + ", " + row4);
        
      // Sort the coordinates
      if (row1 > row3) {
            int temp = row1;
            row1 = row3;
            row3 = temp;
        }
            if (row2 > row4) {
            int temp = row2;
            row2 = row4;
            row4 = temp;
        }
        int width = row4 - row2 + 1;
        int height = row3 - row1 + 1;
        int pos = 0;

		int[] curPosVec = new int[width * height];
		int vecIndex = 0;

		//Put current rect position
		for (int x = row1 - 1; x <= row3 - 1; x++) {
			for (int y = row2 - 1; y <= row4 - 1; y++) {
				curPosVec[vecIndex] = ((x * Columns) + y);
				
				// Any cell outside a Unicode-tagged field aborts the copy with -1, and rectArray
				// is left untouched.
				if (isTaggedCCSIDFld(curPosVec[vecIndex]) == false) // is uni field?
				{	
					return(-1);
				}
				// Change the position from visual to logical
				curPosVec[vecIndex] = getLogicalIndexFromVisualIndex(curPosVec[vecIndex]);
				int logpos = curPosVec[vecIndex];
				int test = getVisualIndexFromLogicalIndex(logpos);
				
				// A cell is kept only when its logical index maps back to the same visual cell;
				// cells that don't round-trip are not counted.
				if(test == (x * Columns) + y)//Are we in the right track?
				{
					// (logpos - 1) > 0 means logpos is at least 2, so logpos - 2 can be read. A
					// lam followed by an alef and a diacritic, in either order, is added as a
					// group so all three are emitted together.
					if((this.isDiacriticChar(TextPlane[logpos]) &&
					 ((logpos - 1) > 0) && (TextPlane[logpos - 2] == 0x644) && isALF_UNI(TextPlane[logpos - 1])) || 
					  (isALF_UNI(TextPlane[logpos]) &&
					 ((logpos - 1) > 0) && (TextPlane[logpos - 2] == 0x644) && isDiacriticChar(TextPlane[logpos - 1])))
					{
						// Keep lam, alef and diacritic together
						int[] grownVec = new int[curPosVec.length + 2];
						System.arraycopy(curPosVec, 0, grownVec, 0, curPosVec.length);
						grownVec[vecIndex] = logpos - 2;
						vecIndex++;
						grownVec[vecIndex] = logpos - 1;
						vecIndex++;
						grownVec[vecIndex] = logpos;
						curPosVec = grownVec;
					}
					else if(this.isDiacriticChar(TextPlane[logpos]) && logpos > 0)//Is Diacritical?
					{
						//Step back 1
						int[] grownVec = new int[curPosVec.length + 1];
						System.arraycopy(curPosVec, 0, grownVec, 0, curPosVec.length);
						grownVec[vecIndex] = logpos - 1;
						vecIndex++;
						grownVec[vecIndex] = logpos;
						curPosVec = grownVec;
					}
					else if(isALF_UNI(TextPlane[logpos]) && logpos > 0 && TextPlane[logpos - 1] == 0x644)
					{
						//We need update Position;
						int[] grownVec = new int[curPosVec.length + 1];
						System.arraycopy(curPosVec, 0, grownVec, 0, curPosVec.length);
						grownVec[vecIndex] = logpos - 1;
						vecIndex++;
						grownVec[vecIndex] = logpos;
						curPosVec = grownVec;
					} // End if Diacritical	
				}
                if(test == (x * Columns) + y)
    		           vecIndex++;   
			} // End for y
		} // End for x

		int[] tmpCurPosVec = new int[vecIndex];
		System.arraycopy(curPosVec,0,tmpCurPosVec,0,tmpCurPosVec.length);
		curPosVec = tmpCurPosVec;
		// Bubble Sort
		int[] posVector = curPosVec;

		// Orders the gathered positions ascending so the characters come out in logical order.
		for(int cnt = 0; cnt < posVector.length - 1; cnt++)
		{
			for(int i = cnt + 1; i < posVector.length; i++)
			{
				if(posVector[i] < posVector[cnt])
				{
					//swap
					int swap = posVector[cnt];
					posVector[cnt] = posVector[i];
					posVector[i] = swap;
				}
			}
		}// End order the Vector 

		// Nothing is written unless the rectangle fits in rectArray. The result counts the
		// characters written, including newlines, before the terminating 0.
		if ((width * height) <= rectArray.length) {
			for (int xx = row1 - 1, track = 0;
				(xx <= row3 - 1) && (track < posVector.length);
				xx++)
			{
				for (int yy = row2 - 1;
					(yy <= row4 - 1) && (track < posVector.length);
					yy++)
				{
					int curPos = posVector[track];
					track++;
					char ch = getCharFromPlane(TextPlane, historyTextPlane, curPos);
					char h_ch = getCharFromPlane(HostPlane, historyHostPlane, curPos);

					// Empty cells are copied as spaces.
					if (ch == 0) ch = 0x20;
					rectArray[pos++] = ch;

					// A following diacritic, or an alef after lam, shares this
					// column, so the column is taken again for the next character
					if (curPos+1 < (Rows * Columns) && this.isDiacriticChar(TextPlane[curPos+1])
							|| ( ch == 0x644 && curPos+1 < Rows * Columns && isALF_UNI(TextPlane[curPos+1])))
					{
						yy = yy - 1;
					}
					
				} // End for y
				if (xx < row3 - 1)
					rectArray[pos++] = '\n';
			} // End for x
			rectArray[pos] = 0;
		}
		
		 if ((DebugFlag.DEBUG) && trace)
             logRASObj.traceExit(className,"copyRect",String.valueOf(pos));
      if ((DebugFlag.DEBUG) && (traceLevel >= 2))
        traceExit(className, "copyRectUNI", String.valueOf(pos));
		return pos;
	}
 // End copyRectUNI

	public int isRTLCursorInfld(int curPos) {
		String METHODNAME = "isRTLCursorInfld";

      if ((DebugFlag.DEBUG) && (traceLevel == 3))
        traceEntry(className, METHODNAME, String.valueOf(curPos));
      
		int returnValue = -1;
		// Returns -1 outside a non-bypass Unicode-tagged field, 1 when that field reads RTL, and 0
		// otherwise.
		Field5250 fld = fft.getField(curPos);
		if (fld != null && isTaggedCCSIDFld(curPos) && fld.isByPassField() == false) {
			if(isFLDContextualRTL(fld))
				returnValue = 1;
			else
				returnValue = 0;

		}
		
      if ((DebugFlag.DEBUG) && (traceLevel == 3))
        traceExit(className, METHODNAME, String.valueOf(returnValue));
      
		return returnValue;
	}
 //END isRTLCursorInfld(..)
     
	public boolean isUnicodeEnabled() {
		String METHODNAME = "isUnicodeEnabled";

      if ((DebugFlag.DEBUG) && (traceLevel == 3))
        traceExit(className, METHODNAME, String.valueOf(isUnicodeDataStreamEnabled));

      return this.isUnicodeDataStreamEnabled;
      
	}
 //END isUnicodeEnabled(..)

    //This function is for getting the cursor position, then checking
    //if the cursor position is in Unicode fields.
	public boolean isTaggedCCSIDFld() {
		int curPos = super.getCursorPosition();
		return isTaggedCCSIDFld(curPos);
	}
//END isTaggedCCSIDFld(..)

	// Checks if the given position is in Unicode fields.
	public boolean isTaggedCCSIDFld(int curPos) {
		Field5250 curField = fft.getField(curPos);
		if ( (curField != null)
			 && (curField.isUnicodeField()) // Is a Unicode field
			 && this.isMonoSpacedFont // and the font is monospaced
			 && this.isUnicodeDataStreamEnabled /* and Unicode data stream enabled */) {
			int startPos = curField.getStartPos();
			int endPos = curField.getEndPos();
			if (startPos / Columns == endPos / Columns) //if it is't a field in more than one line
				return true;
			else
				return true; // if it is in more then one line. ( wrapping case )
		}

		return false;
	}
 //END isTaggedCCSIDFld(..)

    /**
     * Sets graphics object.
     * @param gObj a graphics object
     */
     public void setGraphicsObject(Graphics gObj) {
        this.gObject = gObj;
  		this.fontUnicode = gObj.getFont();
        FontMetrics fontMetrics = this.gObject.getFontMetrics();
        // When two Hebrew letters differ in width, the font is not monospaced for Hebrew, and the
        // Unicode data stream is switched off. This method never sets it back to true.
        if (fontMetrics.charWidth(0x05E9) != 
               fontMetrics.charWidth(0x05D9) &&
            isUnicodeDataStreamEnabled ) {
           isUnicodeDataStreamEnabled = false;
           System.out.println("BIDI requirement :"); 
           System.out.println("Unicode Data Stream requires Courier New font for Proper display of BIDI text.");
           System.out.println("Unicode field will behave as EBCDIC field.");
           System.out.println("To obtain proper font refer to the help page 'os400unicode.html' into section 'Configuring the font on the client'.");
        }
        // The Graphics must be a Graphics2D, or this cast throws.
        this.frcUnicode = ((Graphics2D)(gObject)).getFontRenderContext();
    }

    /**
     *
     * @param width   maximum width of the character
     * @param height  maximum height of the character
     */
	public void setCursorInfo(int width, int height) {
      if ((DebugFlag.DEBUG) && (traceLevel == 3))
        traceEntry(className, "setCursorInfo", String.valueOf(width)+" ,"+height);
		this.CursorWidth = width;
		this.RowHight = height;
	}
 //END setCursorInfo(..)

	public void setFontInfo(boolean monoSpaced) {
      if ((DebugFlag.DEBUG) && (traceLevel >= 2))
        traceEntry(className, "setFontInfo", String.valueOf(monoSpaced));
		this.isMonoSpacedFont = monoSpaced;
	}
 //END setFontInfo(..)

	public boolean isFLDContextualRTL(Field5250 curField) {
      if ((DebugFlag.DEBUG) && (traceLevel == 3))
        traceEntry(className, "isFLDContextualRTL", curField.toString());

		// Does the field start with an RTL character?
		int startPos = curField.getStartPos();
		int fieldLength = curField.getEndPos() - startPos + 1;
		String fieldContents = new String(this.TextPlane, startPos, fieldLength);
		fieldContents.replace((char)0x0, (char)0x20);// Need to replace empty characters with spaces
		boolean fieldIsRTL = false;

		// if there is a mix of atlernating RTL and LTR, the direction of the first item in the field determines the overall direction 
		if (fieldContents == null || fieldContents.length() < 1) {
			fieldIsRTL = false;
		} else {
			// Needs the font and render context set by setGraphicsObject.
			TextLayout tlayout = new TextLayout(fieldContents, fontUnicode,frcUnicode);
			// The layout's direction follows the text's first strong character. A field marked
			// right-to-left still counts as RTL while RTLUnicodeString keeps its initial value
			// 63613, whatever its text.
			if (tlayout.isLeftToRight()
					&& (RTLUnicodeString != 63613 || !curField.isBidiRightToLeftField())) {
				fieldIsRTL = false;
			} else {
				fieldIsRTL = true;
			}
		}

      if ((DebugFlag.DEBUG) && (traceLevel == 3))
		traceExit(className, "isFLDContextualRTL", String.valueOf(fieldIsRTL));
		 
		return fieldIsRTL;
	}
 //END isFLDContextualRTL(..)

    /**
     *
     * @param int posInUnicodeBuff    position in Unicode marked buffer
     */
	private int getLogicalIndexFromVisualIndex(int posInUnicodeBuff) {
  	String METHODNAME = "getLogicalIndexFromVisualIndex";

      if ((DebugFlag.DEBUG) && (traceLevel == 3))
        traceEntry(className, METHODNAME, String.valueOf(posInUnicodeBuff));

      return this.getLogicalIndexFromVisualIndex(posInUnicodeBuff, false);
    }

    /**
     *  Convert buffer position to logical index within field in context based 
     *  on current cursor position.
     * @param int posInUnicodeBuff    position of character in unicode buffer
     * @return int logicalIndex       logical index of desired character,
     *                                or equal to posInUnicodeBuff if
     *                                we didn't encounter Arabic or Hebrew
     * @see PS5250BIDI#getVisualIndexFromLogicalIndex
     */

	private int getLogicalIndexFromVisualIndex(int posInUnicodeBuff, boolean forward) {
	  	String METHODNAME = "getLogicalIndexFromVisualIndex";

      if ((DebugFlag.DEBUG) && (traceLevel == 3))
        traceEntry(className, METHODNAME, String.valueOf(posInUnicodeBuff) + String.valueOf(forward));

  	// The position must lie in a field; a null field here throws outside the try block.
  	Field5250 curField = fft.getField(posInUnicodeBuff);
       int startPos = curField.getStartPos();
       int endPos = curField.getEndPos();

	// A field that wraps rows is narrowed to the row that holds the position, because the logical
	// map is taken per row segment. With 80 columns and a field at 150..250, position 170 gives
	// 160..239 and position 155 gives 150..159. A position outside the field is treated as lying
	// on the field's first row.
	if(startPos / Columns != endPos / Columns)
 	{//wrapped fields @ use limit to the line.
	   	int X = posInUnicodeBuff;
	    if(X < startPos || X > endPos)//Self defending :-( if field started pre cursor else cursor position. 
	    	X =startPos;

		int firstRow = startPos / Columns;
		int lastRow = endPos / Columns;
		int activeRow = X / Columns;

		if(activeRow == firstRow)
		{
			endPos = (firstRow + 1 ) * Columns - 1;
		}
		else if(activeRow == lastRow)
		{
		    startPos = lastRow * Columns;
		}
		else
		{
		    startPos = activeRow * Columns;
		    endPos = (activeRow + 1) * Columns - 1;
		}
   	}

       int logicalIndex = -1;

       try {
       	   int[] lm = getFieldLogicalMaps(curField, posInUnicodeBuff);
       	   // Searches the map for the entry equal to the position: forward scans from the front,
       	   // otherwise from the back, and the hit's index plus startPos is the logical index. If
       	   // no entry matches, the position comes back unchanged; if the map lookup throws, -1 is
       	   // returned.
       	   for ( int i = 0, j=lm.length; j >= 0; ) {
      	   		if (forward) {
                   logicalIndex = i + startPos;
         	   		if ( i >= lm.length ) { logicalIndex =  posInUnicodeBuff; break; }
         	   		if ( lm[i++] == posInUnicodeBuff ) break;
       	   		} else {
                   logicalIndex = j - 1 + startPos;
         	   		if ( j <= 0 ) { logicalIndex =  posInUnicodeBuff; break; }
         	   		if ( lm[--j] == posInUnicodeBuff ) break;
       	   		}
       	   }
        }
        catch (Exception excp) { 
           System.out.println("Unicode Field Error");
        }
        
        if((DebugFlag.DEBUG) && (traceLevel == 3))
        traceExit(className, METHODNAME, String.valueOf(logicalIndex));

       return logicalIndex;
    }
 // END getLogicalIndexFromVisualIndex(int, boolean)
    
    
    /** 
     *   Convert logical index of desired character in field to
     *   buffer position based on current cursor position.
     *   @param int logicalIndex
     *   @return int posInUnicodeBuff
     */  
	public int getVisualIndexFromLogicalIndex(int logicalIndex) 
	{
		String METHODNAME = "getVisualIndexFromLogicalIndex";

      if ((DebugFlag.DEBUG) && (traceLevel == 3))
        traceEntry(className, METHODNAME, String.valueOf(logicalIndex));

      int posInUnicodeBuff = logicalIndex;
       Field5250 curField = fft.getField(logicalIndex);
       int startPos = curField.getStartPos();
       int endPos = curField.getEndPos();

		if(startPos / Columns != endPos / Columns)
		{//wrapped fields @ use limit to the line.
		   	int X = logicalIndex;
		    if(X < startPos || X > endPos)//Self defending :-( if field started pre cursor else cursor position. 
		    	X =startPos;

			int firstRow = startPos / Columns;
			int lastRow = endPos / Columns;
			int activeRow = X / Columns;

			if(activeRow == firstRow)
			{
				endPos = (firstRow + 1 ) * Columns - 1;
			}
			else if(activeRow == lastRow)
			{
			    startPos = lastRow * Columns;
			}
			else
			{
			    startPos = activeRow * Columns;
			    endPos = (activeRow + 1) * Columns - 1;
			}
		}

  try {
	   int[] lm = getFieldLogicalMaps(curField, logicalIndex);
	   // This is the inverse of the visual-to-logical lookup: the map entry at the offset from the
	   // segment start is the visual position. It is used only when it falls inside the segment.
	   // Otherwise, or when a negative offset makes the lookup throw, the input comes back
	   // unchanged.
	   int i = logicalIndex - startPos;
	   if ( i < lm.length ) 
	   {
		if (lm[i] >= startPos && lm[i] <= endPos)
		{ 
		   posInUnicodeBuff = lm[i];
		}
	   }

    }
    catch (Exception excp) { 
       System.out.println("Unicode Field Error");
    }
      if ((DebugFlag.DEBUG) && (traceLevel == 3))
        traceExit(className, METHODNAME, String.valueOf(posInUnicodeBuff));
       return posInUnicodeBuff;
    }
 // END getVisualIndexFromLogicalIndex(posInUnicodeBuff)

	/**
     * Moves from current cursor position to the next character in the
     * forward or backward direction.
     * Also considers context and will treat RTL fields appropriately.
	 * @param currentCurPos contains cursor's display position
	 * @param forward true if moving to the right (keystroke) or down (mouse), false for opposite
	 * @return the next cursor display position in the appropriate buffer
     * @see #isFLDContextualRTL(Field5250)
	 */
	public int getNextCurPos(int currentCurPos, boolean forward)
	{
    	String METHODNAME = "getNextCurPos";

      if ((DebugFlag.DEBUG) && (traceLevel == 3))
        traceEntry(className, METHODNAME, String.valueOf(currentCurPos) +" ,"+String.valueOf(forward));

   	Field5250 curField =  fft.getField(currentCurPos);
      int startPos = curField.getStartPos();
      int endPos = curField.getEndPos();

		// The logical index steps down by one for forward and up by one otherwise, and is then
		// mapped back to a visual position.
		UnicodeCursorSBA = this.getLogicalIndexFromVisualIndex(currentCurPos, forward);

		if(forward)
		{
	  		UnicodeCursorSBA--;
		}
		else //isCursorRight/mouse
		{
		  UnicodeCursorSBA++;
		}

		//Field swap to the other side.
		if(UnicodeCursorSBA < startPos || UnicodeCursorSBA > endPos)
		{
            if ( isFLDContextualRTL(fft.getField(cursorSBA)) ) forward = !forward;  // Check context instead
		    if(forward)
		    { 
		      UnicodeCursorSBA = startPos;
		      UnicodeCursorSBA--;
		    }
		    else //isCursorRight/mouse
		    {
		      UnicodeCursorSBA = endPos;
		      UnicodeCursorSBA++;
		    }
		    return UnicodeCursorSBA;
		}
		else
		{
	   		if ((DebugFlag.DEBUG) && (traceLevel == 3))
        		traceMessage(className + "." + METHODNAME	+ "(..) before getVisualIndexFromLogicalIndex(" + UnicodeCursorSBA + ")");	
			   return	getVisualIndexFromLogicalIndex(UnicodeCursorSBA);
		}
	}
 // END getNextCurPos

    private boolean isArabicJoinedChar(char ch) {
      if ((DebugFlag.DEBUG) && (traceLevel == 3))
      	traceEntry(className, "isArabicJoinedChar", String.valueOf(ch));
        boolean yesItIs = 
            (ch>=0x62A && ch<=0x62E) || (ch>=0x633 && ch<=0x63A) || 
            (ch>=0x641 && ch<=0x647) || (ch>=0x678 && ch<=0x67f) ||
            (ch==0x626) || (ch==0x628) || (ch==0x64A) || 
            (ch==0x66e) || (ch==0x66f) || (ch==0x649);
      if ((DebugFlag.DEBUG) && (traceLevel == 3))
      	traceExit(className, "isArabicJoinedChar", String.valueOf(yesItIs));
        return yesItIs;
    }

    /** 
     * Add ZERO-WIDTH-JOINER to Unicode text buffer to ensure correct
     * shaping of Arabic text.
     * @param origBuff original contents of Unicode text buffer
     * @return updated contents of Unicode text buffer
     */
	public String addZWJtoUniBuffer(String origBuff) { 
		if (origBuff.length() == 0)
			return origBuff;
		char[] tempUBuff = new char[origBuff.length()]; 
		// Twice the input length leaves room for one ZWJ after every character. The loop stops
		// before the last character, which is copied after it.
		char[] np =  new char[origBuff.length()*2]; 
		int i = 0;
		int j =0; 
		origBuff.getChars(0, origBuff.length(), tempUBuff, 0); 
		for (; (j<np.length && i!=tempUBuff.length-1); i++, j++) { 
			np[j] = tempUBuff[i];
			// A joining letter followed by another joining letter or U+0631 gets a ZWJ after it;
			// for example U+0628 U+0628 becomes U+0628 U+200D U+0628.
			if (this.isArabicJoinedChar(tempUBuff[i]) && (i+1)<tempUBuff.length
				&& (this.isArabicJoinedChar(tempUBuff[i+1]) || tempUBuff[i+1] == '\u0631')) {
				j++; 
				np[j] = '\u200d';
			} //end ZWJ
			else if (this.isDiacriticChar(tempUBuff[i]) && (i-1)>=0 ) {
				if (this.isArabicJoinedChar(tempUBuff[i-1]) && (i+1)<tempUBuff.length
					&& (this.isArabicJoinedChar(tempUBuff[i+1]) || tempUBuff[i+1] == '\u0631')) {
					np[j] = '\u200d';
					j++;
					np[j] = tempUBuff[i];	
				}
			}
			//end ZWJ
		}
		// Copies the last character, which the loop never reaches; a one-character input skips the
		// loop and lands here.
		np[j] = tempUBuff[i]; 
		char[] wsBuff = new char[j+1];
		System.arraycopy(np, 0, wsBuff, 0, wsBuff.length);
		return new String(wsBuff); 
	}

   private int[] getFieldLogicalMaps(Field5250 fd, int selectionStartPos) 
   {
      if ((DebugFlag.DEBUG) && (traceLevel == 3)) {
          traceEntry(className,"getFieldLogicalMaps", fd.toString() + selectionStartPos);
      }
       
	  int firstFldPos = fd.getStartPos();
	  int fieldLastPos = fd.getEndPos();
	  int singleSpaceOffset = 0;
	  int firstVisualPos = 0;
	  int lastVisualPos = 0;
	  int selectedVisualLen = 0;
	  int diacriticsCount = 0;
	  int replacedChar = 0;
	  int replaceWith = 0;
	  String sxm = null;

      /* A field spanning several rows is restricted to the row holding the selection start */
      if( firstFldPos/Columns != fieldLastPos/Columns)
	  {
		 if( selectionStartPos < firstFldPos || selectionStartPos > fieldLastPos )
		 {
		    selectionStartPos = firstFldPos;
		 }
		 
		 int firstFldRowAddr = firstFldPos/ Columns;
		 int lastFldRowAddr = fieldLastPos/ Columns;
		 int selectionStartRowAddr = selectionStartPos/ Columns;
		 
		 // According to RowAddr of selectionStartPos, fix up firstFldPos & fieldLastPos
		 if( selectionStartRowAddr == firstFldRowAddr)
		    fieldLastPos = (firstFldRowAddr + 1) * Columns - 1;
		 else if( selectionStartRowAddr == lastFldRowAddr)
		    firstFldPos = lastFldRowAddr * Columns;
		 else
		 {
		    firstFldPos = selectionStartRowAddr * Columns;
		    fieldLastPos = (selectionStartRowAddr + 1) * Columns - 1;
		 }
	  }

      int[] fieldMap = new int[ (fieldLastPos - firstFldPos + 1 ) - replacedChar ];
      char[] dcStr  = new char[ (fieldLastPos - firstFldPos + 1) ];
      
      char[] bdStr = null;  // Field text, led by a direction mark for LTR/RTL fields
      int lead = isRTLCursorInfld(firstFldPos);
      switch (lead) 
      {
         case 0: bdStr = new char[fieldLastPos - firstFldPos +2];
                 bdStr[0]='\u200e';sxm="LTR";
                 lead=1;
                 break;
         case 1: bdStr = new char[fieldLastPos - firstFldPos +2];
                 bdStr[0]='\u200f';sxm="RTL";
                 lead=1;
                 break;
         default: bdStr = new char[fieldLastPos - firstFldPos + 1];
                 sxm="NUM";
                 lead=0;
                 break;
      }

      System.arraycopy(TextPlane, firstFldPos, bdStr, lead, fieldLastPos - firstFldPos + 1);

      for(int i=lead;i<bdStr.length;i++)
      {
         if(bdStr[i]=='\u0000')bdStr[i]=' ';
         if(isDiacriticChar(bdStr[i])) diacriticsCount++;
         if((i+1) < bdStr.length && isALF_UNI(bdStr[i+1]) && bdStr[i]=='\u0644')
         {
            diacriticsCount++;
         }
         else if(isDiacriticChar(bdStr[i]) && (i-1) >=0 && bdStr[i-1]=='\u0644'
                 && (i+1) < bdStr.length && isALF_UNI(bdStr[i+1]))
         {
            diacriticsCount++;
         }
      }

      String charbuf = new String(bdStr);
	  if( charbuf != null )
	  {
		charbuf = addZWJtoUniBuffer( new String (charbuf) );
	    char [] chbuf = new char[charbuf.length()];
        charbuf.getChars(0, chbuf.length, chbuf, 0);

	    TextLayout tl = new TextLayout(charbuf, fontUnicode, frcUnicode );

        for( int pos = firstFldPos ; pos <= fieldLastPos - diacriticsCount ; pos++)
        {
           int row = ( (pos) / super.GetSizeCols() );
		   int col = pos - firstFldPos;

	       Point2D.Float point = new Point2D.Float(col * CursorWidth, row * RowHight );
	       
		   TextHitInfo hi = tl.hitTestChar( point.x, point.y );
           int chIndex = hi.getCharIndex();
           
            int sum = 0;
           for(int zwjid=0;zwjid<=chIndex;zwjid++)
           {
	          if( chbuf[zwjid] == '\u200d' )  sum++;
           }
           int cp = chIndex - sum - lead;
           
           if (cp < fieldMap.length && cp>=0)
           {
             if((isDiacriticChar(TextPlane[cp + firstFldPos]) && cp>0) || (isALF_UNI(TextPlane[cp + firstFldPos]) && cp>0 && TextPlane[cp + firstFldPos - 1] == '\u0644')) 
             {
                if(sxm== "RTL")
                   fieldMap[cp - 1] = col + firstFldPos + diacriticsCount;
                else
                   fieldMap[cp - 1] = col + firstFldPos;
             }

             
             if((isDiacriticChar(TextPlane[cp + firstFldPos]) && (cp - 1)>0 && TextPlane[cp + firstFldPos - 2] == '\u0644' && isALF_UNI(TextPlane[cp + firstFldPos - 1]) ) || 
                (isALF_UNI(TextPlane[cp + firstFldPos]) && (cp - 1)>0 && TextPlane[cp + firstFldPos - 2] == '\u0644' && isDiacriticChar(TextPlane[cp + firstFldPos - 1])))
             {
                if(sxm== "RTL")
                {
                      fieldMap[cp - 1] = col + firstFldPos + diacriticsCount;
                      fieldMap[cp - 2] = col + firstFldPos + diacriticsCount;
                }
                else
                {
                      fieldMap[cp - 1] = col + firstFldPos;
                      fieldMap[cp - 2] = col + firstFldPos;
                }
             }
             if(sxm=="RTL")
                fieldMap[cp] = col + firstFldPos + diacriticsCount;
             else
                fieldMap[cp] = col + firstFldPos;
           }
        }
      }
		
     if ((DebugFlag.DEBUG) && (traceLevel == 3)) {
         traceExit(className, "getFieldLogicalMaps", String.valueOf(fieldMap));
     }
     return (fieldMap);
   }
   
   protected void LatinToUnicode ( char[] codebuf, String codePage ) 
   {
       if ( codePage == null )
           return;

       byte [] buffer= new byte[1];       
       for(int i=0; i<codebuf.length; i++)
       {
          buffer[0] = new Integer(codebuf[i]).byteValue();
          try 
          {
             codebuf[i] = new String(buffer, 0, 1, codePage).charAt(0);
          }catch(Exception e){}
       }
   }
   
   protected void UnicodeToLatin( char[] codebuf, String codePage) 
   {
       if ( codePage == null )
           return;

       byte [] codebuf2= new byte[codebuf.length];
       String str= new String(codebuf);

	   try
       {
		   codebuf2 = str.getBytes(codePage);
	
		   for(int i=0; i<codebuf.length; i++)
              codebuf[i]=(char) ((codebuf2[i]) & 0xFF) ;
       }catch(Exception e){}
   }

   protected int pasteRectUNI(String str, int sr, int sc, int rows, int cols ) throws ECLErr 
   {
      if ((DebugFlag.DEBUG) && (traceLevel >= 2)) 
      {
         traceEntry(className, "pasteRectUNI", 
            str 
               + " ," +
            sr 
               + " ," +
            sc
               + ", " +
            rows
               + ", " +
            cols);
      }

      Field5250 sfd = null;
      int strpos = 0;
      int _r  = sr - 1;
      int _c  = sc - 1;
      int retval = 0;
      char ch = 0;
      int charCount = 0;
      int tmpStrLen = str.length();
      int[] inferiorSBA = new int[tmpStrLen];
      char[] savedTmpStr = new char[tmpStrLen];
      int numInferiorChars = 0;
      boolean stop = false;

      //save options for paste operation//
      boolean wrapFlag = Boolean.valueOf(session.getProperties().getProperty("pasteFieldWrap")).booleanValue();
      boolean pastetoprotectedFieldFlag = Boolean.valueOf(session.getProperties().getProperty("pasteStopAtProtectedLine")).booleanValue();
      boolean insertTrimmedField = Boolean.valueOf(session.getProperties().getProperty("pasteToTrimmedArea")).booleanValue();
      boolean insertCRWrapFlag = Boolean.valueOf(session.getProperties().getProperty("pasteLineWrap")).booleanValue();
      String tabOptions = session.getProperties().getProperty("pasteTabOptions");
      String strAfterTab = super.handleTabs(str, tabOptions);

      str= strAfterTab;
      int pos = (_r * Columns) + _c;
      int fieldCount = 0, lstrpos = 0;
      String tstr = str;

      while (strpos < str.length() && stop == false && pos <= ((rows - 1) * Columns) + cols - 1)
      {
         lstrpos = fieldCount + lstrpos;
         fieldCount = 0;
         
         sfd = fft.getField(pos);
         if( sfd != null )
         {
            String fstr = tstr;
            int sp = pos;
            int len = 0;
            while( !sfd.isOutOfField(pos) && strpos < str.length() && len < fstr.length() && stop == false )
            {
               ch = str.charAt(strpos);
               charCount++;
			  
               //Handle tab expansion by spacing to next field for replace tab option
               if (tabOptions != null && tabOptions.equals("3"))
               {
                  while( ch == '\t' ) 
                  {
                     int skip = 0;
					 int inc = 0;
                     inc = ConvertPosToRow( pos + 1 );
					 sp = pos;
                     pos = fft.nextNonByPassInputFieldPos(pos, false);
					 if( pos == -1)
					    break;

                     if( sfd.isOutOfField(pos) ) 
					 {
                        sfd = fft.getField(pos);  
                     }

                     inc = ConvertPosToRow(pos + 1 ) - 1;
					 
                     if( _r != inc )
					 {
                        if( insertCRWrapFlag == false && charCount != 0)
                        {
                           int tstr2 = str.indexOf('\n', strpos);
                           if( tstr2 == -1 )
                           {
                              strpos = str.length();
                              charCount = str.length();
                              stop = true;
                              break;
                           }
                           strpos = tstr2;
                           ch = str.charAt(strpos);
                           charCount = tstr2 + 1;
                           skip = 1;
                        }

                        if( sp > pos ) 
                        {
                           stop = true;
                           break;
                        }
                     
                        if( insertCRWrapFlag == true && ch == '\t' )
                        {
                           stop = true;
                           break;
                        }
                        break;
                     }

                     if( strpos + 1 < str.length() &&  skip == 0 )
                     {
                        strpos++;
                        ch = str.charAt(strpos);
                        charCount++;
                     }
                  }
               } // end of replace tab option handling loop
               //end of tab processing

               // new line ends the current row unless line wrap is set
               if( ch == '\n' && insertCRWrapFlag == false )
               {
                  if( strpos < str.length() )
                  {
                     _r = _r + 1;
                     pos = (_r * Columns) + _c;
                     strpos++;
                     len++;
                  }
                  break;
               }
    
               //---------------start of regular processing---------------------------//
               if(strpos < str.length() && stop == false )
               {
                  int srcLP = this.cursorSBA;
				  int ret = 0;
				  if( isTaggedCCSIDFld( pos ) )
				  {
					  inferiorSBA[numInferiorChars] = getLogicalIndexFromVisualIndex(pos);
				      savedTmpStr[numInferiorChars] = ch;
                      numInferiorChars++;
					  ret = 1;
				  }
				  else
				  {
                    /////setcursor here then replace the char/////

                    this.cursorSBA = pos;
                    ret = inputChar(sfd, ch);
                    this.cursorSBA = srcLP;
				  }
                  if (ret < 0) 
                  {
                     retval++;
                     ret=(short)ret;
                     pos++;
                     if( insertCRWrapFlag == true ) charCount--;
                  }
                  else 
                  {
                     pos += ret;
                     strpos++;
                     len++;
                  } 
               } 
             
               if (pos <= (_r * Columns) + cols - 1) 
               {
                  continue;
               }
               _r = _r + 1;
               pos = (_r * Columns) + _c;
               int t = str.indexOf('\n', strpos) + 1;
               strpos = (t <= 0) ? str.length() : t;
               charCount = strpos;
               break;
            }

            if( !moveCursorWithMandFillCheck(sp, pos, false) )
            {
               retval++;
               this.cursorSBA = sfd.getStartPos();
               break;
            }
            if( sfd.isWordWrapField() )
            {
               processWordWrap(sfd, sfd.getStartPos());
               processTranslate();
            }
            continue;
         } // end of sfd != null
         else if( pastetoprotectedFieldFlag == true )
         {
             stop = true;
             continue;
         }
         if( ch != '\t' && !wrapFlag )
         {
            ch = str.charAt(strpos++);
            charCount++;
         }
         pos ++;

         //Handle free cursor movement in case of tab/crlf. 
         if( ch == '\n' )
         {
            if( strpos >= str.length())
            {
               break;
            }
            if( !wrapFlag && (tabOptions == null || !tabOptions.equals("3")) )
            {
               _r = _r + 1;
               pos = (_r * Columns);
               pos = pos + _c;
            }
            else
            {
               int _psbp = pos;
               pos = fft.nextNonByPassInputFieldPos(pos-1, false);   

               int addr = ConvertPosToRow(pos + 1 ) - 1;
               if( _r != addr )
               {
                  pos = _psbp; 
                  _r = _r + 1;
                  pos = (_r * Columns) + _c;
               }
               else if( pos == -1 && pos <= ((GetSizeRows() - 1) * Columns) + GetSizeCols() - 1 )
               {
                  _r = _r + 1;
                  pos = (_r * Columns) + _c;
               }
            }
         }

         if( pos > ((_r) * Columns) + cols - 1) 
         {
            sfd = fft.getField(pos);
            if( insertCRWrapFlag == false && charCount != 0)
            {
               int tstr3 = str.indexOf('\n', strpos);
               if( tstr3 == -1 )
               {
                  strpos = str.length();
                  charCount = str.length();
               }
               else
               {
                  strpos = tstr3;
                  ch = str.charAt(strpos);
                  charCount = tstr3 + 1;
               }
            } 

            _r = _r + 1;
            pos = (_r * Columns) + _c;
            int slen = str.indexOf('\n', strpos) + 1;
            strpos = (slen <= 0) ? str.length() : slen;
         }
      } // end of while loop
	  
	  if( numInferiorChars > 0)
	  {
	    // for all tagged CCSID field
		int input_target = 0;
		int input_value = 0;
		int input_offset = 0;
		int input_type = 0;
		for( int indx = 0; indx < numInferiorChars - 1; indx++)
		{
	 		for( int j = indx + 1; j < numInferiorChars; j++ )
			{
			   if( inferiorSBA[j] < inferiorSBA[indx] )
			   {
			     input_target = inferiorSBA[indx];
			     inferiorSBA[indx] = inferiorSBA[j];
			     inferiorSBA[j] = input_target;
			   }
			}
		 }
		int sr_cursor_sba = cursorSBA;
		boolean tmpInsertMode = insertMode;
		insertMode = false;
		for(int i=0; i<numInferiorChars; i++)
		{
			inferiorSBA[i]=getVisualIndexFromLogicalIndex(inferiorSBA[i]);
			putSBChar(inferiorSBA[i],savedTmpStr[i]);
		}
		cursorSBA = sr_cursor_sba;
		this.UnicodeCursorSBA=getLogicalIndexFromVisualIndex(cursorSBA);
		setCursorPosition( cursorSBA );
		insertMode = tmpInsertMode;
	}     
      ECLPSEvent ev = new ECLPSEvent(this);
      dispatcher.dispatchEvent(ev);
	  if ((DebugFlag.DEBUG) && trace)
	  {
		logRASObj.traceExit(className, "PS5250.pasteRect", "");
	  }
      retval = charCount - lstrpos;
      if ((DebugFlag.DEBUG) && (traceLevel >= 2)) 
      {
         traceExit(className, "pasteRectUNI", String.valueOf(retval));
      }
      
      return retval;
   }
   
   @Override
   public void setCursorPosition( int pos )
   {
      if ((DebugFlag.DEBUG) && (traceLevel == 3)) 
      {
        traceEntry(className,"setCursorPosition", String.valueOf(pos));
      }
        Field5250 sfield = null; //5250 field associated with cursor
        Field5250 cfield = null; //5250 field associated with pos
         
	    if( fft != null)
        {
           sfield = fft.getField(super.getCursorPosition()); 
           cfield = fft.getField(pos);   
           if( sfield != null && cfield != null ) 
           {
              if( sfield.getStartPos() != cfield.getStartPos() )
              {
                 int dir = 0;
                 isFieldReverse = false;
                 if( isField5250RTL( pos ) != isRTLScreen() )
                    dir = 0;
                 else
                    dir = 1;
                    
                 bdChangeLayer((short)dir);

              }
           }
        }
		if( isTaggedCCSIDFld( pos ) )
			UnicodeCursorSBA = getLogicalIndexFromVisualIndex(pos, true);
		else
			UnicodeCursorSBA = pos;

	    super.setCursorPosition( pos );
    }
   
    public boolean isDiacriticChar(char ch) 
    { 
		if ((DebugFlag.DEBUG) && (traceLevel == 3)) 
		{
	        traceEntry(className, "isDiacriticChar", String.valueOf(ch));
	    }
		
        boolean diacritic = false;
  
        if( (HODJVMProperties.getMajorVersion() == 13) && (HODJVMProperties.getVendor().equalsIgnoreCase("Sun Microsystems Inc.")))
        {
		   diacritic = false;
		} else if( ch >= '\u064B' && ch <= '\u0655' )
		{
		   diacritic = true;
        } else diacritic = false;

		if ((DebugFlag.DEBUG) && (traceLevel == 3)) {
	        traceExit(className, "isDiacriticChar", String.valueOf(diacritic));
	    }
        return diacritic;
    }

    public int countLamAlef( String strLamAlef )
    {
       char[] arrayLamAlef = new char[strLamAlef.length()];
       int _count = 0;
       strLamAlef.getChars(0, strLamAlef.length(), arrayLamAlef, 0);
       for( int lap = 0; lap <  arrayLamAlef.length; lap++)
        {
           if((lap + 1) < arrayLamAlef.length && isALF_UNI(arrayLamAlef[lap + 1]) && arrayLamAlef[lap]=='\u0644')
           {
               _count++;
           }
           else if(isDiacriticChar(arrayLamAlef[lap]) && (lap - 1) >= 0 && arrayLamAlef[lap - 1]=='\u0644'
                   && (lap + 1) < arrayLamAlef.length && isALF_UNI(arrayLamAlef[lap + 1]))
           {
               _count++;
           }
      }
      return _count;
    }

    private static boolean isALF_UNI( char ch )
    {
      boolean state_this = false;

      switch(ch)
      {
      	   case '\u0627':
           case '\u0623':
           case '\u0625':
           case '\u0622':
           case '\u0671':
           case '\u0672':
           case '\u0673':
           case '\u0675': state_this= true; break;
      }
      return state_this;
    }

    private String processValidString(String strLR)
    {
       int nul =0;

       while( (nul = strLR.indexOf('\u0000')) < strLR.length() - 1 && nul > 0)
       {
           strLR = new String(strLR.substring(0, nul) + strLR.substring(nul + 1, strLR.length() ));
       }
       return strLR;
    }

	/*
     * Writes the Bidi trace messages through the same RAS object
     * used by TN5250.
     */
    
    void traceEntry(String className, String fName, String msg) 
    {
         msg = processValidString(msg);
         logRASObj.traceEntry(className , fName , "BIDI:" + msg);
    }

    void traceExit(String className, String fName, String msg) 
    {
        msg = processValidString(msg);
        logRASObj.traceExit(className , fName , "BIDI:" + msg);
    }

    void traceMessage(String msg) 
    {
        msg = processValidString(msg);
        logRASObj.traceMessage("BIDI:" + msg);
    }

    @Override
    public void setMacroRoundTrip(boolean flag)
    {
      this.macroRoundTripFlag=flag;
    }

    @Override
    public void setMacroNoticeDisplayStatus(boolean  flag)
    {
      this.macroNoticeDisplayStatus=flag;
    }

    @Override
    public synchronized int SearchStringBIDI( String searchString, int startPos ) 
    {
       int localRoundTrip=roundTripFlag;
       setHaclBidi(true);
       if((this.macroRoundTripFlag==true))
         setRoundTrip(63619);
       else
         setRoundTrip(63618);

       char sym_ch[];
       boolean NoShp=true;
       if(macroNoticeDisplayStatus && isRTLScreen() )
       {
          NoShp=false;
       }
       searchString = new String(ConvertLogicalToVisualML(searchString.toCharArray(), 0, true, NoShp) );
       setHaclBidi(false);
       setRoundTrip(localRoundTrip);
	   if( codepage.IsArabic() && macroNoticeDisplayStatus && isRTLScreen() )
       {
          sym_ch = new char[searchString.length()];
          searchString.getChars(0, searchString.length(), sym_ch, 0);
          for(int ls=0;ls<searchString.length();ls++)
          {
            sym_ch[ls]=doSymSwap(sym_ch[ls]);
          }
          searchString=new String(sym_ch);
       }
       
       return super.SearchString(searchString, startPos);
    }

    @Override
    public synchronized int GetStringBIDI(char[] chbuf, int len, int sr, int sc) throws ECLErr 
    {
      char[] chbuf2 = new char[len];        	    /* Temporary buffer for Bidi paragraph	*/
      char[] chbuf3 = new char[len+1];
	  char[] chbuf4 ;
      int retval = GetString(chbuf3, len, sr, sc, false);
      System.arraycopy(chbuf3, 0, chbuf2, 0, len);
      int localRoundTrip=roundTripFlag;
      setHaclBidi(true);

	  if((this.macroRoundTripFlag==true))
	     setRoundTrip(63619);
      else
         setRoundTrip(63618);

      boolean NoShp=true;
      if(macroNoticeDisplayStatus && isRTLScreen() )
      {
         NoShp=false;
      }
      if(macroNoticeDisplayStatus && isRTLScreen() && codepage.IsArabic())
      {
         for(int ls=0;ls<chbuf2.length;ls++)
         {
               chbuf2[ls]=doSymSwap(chbuf2[ls]);
         }
      }
      String word = new String(ConvertVisualToLogicalML(chbuf2, 0, NoShp, true));
      setHaclBidi(false);
      setRoundTrip(localRoundTrip);
      chbuf4 = word.toCharArray();
      System.arraycopy(chbuf4, 0, chbuf, 0, len);
      if(macroNoticeDisplayStatus && isRTLScreen()) 
      {
         int sf=0;
         while( sf < len && chbuf[sf] == ' ' ) sf++;
         word=new String(chbuf);
         word=word.trim();
         for(int gh = sf;gh>0;gh--) word = word + " ";
         chbuf4 = word.toCharArray();
      }

      return retval;
    }
   /**
    * Sets the flag that tells whether RTL handling is ignored on paste.
    */

   @Override
   public void setIgnoreRTLPasteFlag(boolean flag){
       bIgnoreRTLPasteFlag = flag;
   }
   
   @Override
   public boolean getIgnoreRTLPasteFlag(){
       return bIgnoreRTLPasteFlag;
   }

	/**
	 * @return whether macro Bidi support is enabled
	 */
	@Override
	public boolean isMacroBidiEnabled()
	{
		return macroBidiEnabled;
	}

	/**
	 * @param macroBidiEnabled the macroBidiEnabled to set
	 */
	@Override
	public void setMacroBidiEnabled(boolean macroBidiEnabled)
	{
		this.macroBidiEnabled = macroBidiEnabled;
	}
	
	@Override
	public void endOfRecord()
	{
		super.endOfRecord();
		isFieldReverse = false;
	}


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
					TextPlane[px] = ' ';
					HostPlane[px] = (char) codepage.uni2sb((short) 0);
					UpdatePlane[px] = '\u0001';
					if (dbcs != 0)
						DBCSPlane[px] = (char) 0x00;
				}
			}
			else {
				for (int px = p; px != endpos; px++) {
					TextPlane[px] = ' ';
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
		this.setErrorCode(Err_5250_5);
		errorFlag = true;
	}
	else if ((theField.isMandatoryEntryField() && this.cursorSBA == theField.getStartPos()) ||
			 (theField.isMandatoryEntryField() && !theField.isMDTField()) || 
			(theField.isMandatoryEntryField() && this.isFieldReverse && this.cursorSBA == theField.getEndPos()) ) {	
			//for Visual, FE key.	 	
		this.setErrorCode(Err_5250_21);
		errorFlag = true;
	}
	else if (!theField.checkMandatoryFillField(this.cursorSBA, true)) {
		if (this.isFieldReverse)
			this.cursorSBA = theField.getEndPos();
		else
			this.cursorSBA = theField.getStartPos();

		if (this.DBCSsession && (this.DBCSPlane[this.cursorSBA]) == ' ')
			this.cursorSBA++;

		this.setErrorCode(Err_5250_14);
		errorFlag = true;
	}
	else if ((key == FldMinus_Key) && 
			!theField.isSignedNumericField() && !theField.isNumericOnlyField()) {
		this.setErrorCode(Err_5250_16);
		errorFlag= true;
	}

	if (!errorFlag) {
		int endPos = theField.getEndPos();
		if (!(fieldExited || eraseToEOF(this.cursorSBA))) {
			this.setErrorCode(Err_5250_5);
			errorFlag = true;
		} else {
			if (!theField.isFieldExitReqFlag()) {
				this.performRightAdjustFill(this.cursorSBA);
				if (theField.isFieldExitRequired())
					theField.setFieldExitReqFlag(true);
				fieldExited = true;
			}
			if (theField.isSignedNumericField() && key == FldMinus_Key) {
				this.putSBChar(endPos, '-');
			} else if  (theField.isNumericOnlyField() && key == FldMinus_Key ) {			
				if (Character.isDigit(this.TextPlane[endPos])) {
					short modchar = (short) this.HostPlane[endPos];					
					modchar = ((short) ((modchar & 0x0f) | 0xd0));
					this.TextPlane[endPos] = (char) this.codepage.sb2uni(modchar);
					this.HostPlane[endPos] = (char) modchar;
					this.UpdatePlane[endPos] = '\u0001';					
				} else {
					this.setErrorCode(Err_5250_26);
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
  
    /**
    * This is a field reverse function that will put the cursor in the area that wants it.<BR>
    * PS addition
    */
   protected void processFieldReverse()
   {
      int cursorPosition = super.getCursorPosition();

      if (DebugFlag.DEBUG && traceLevel >= 2)
         (logRASObj).traceEntry(className, "processFieldReverse", Integer.toString(cursorPosition));

    
      Field5250 field = fft.getField (cursorPosition);

      if (isTaggedCCSIDFld())
         super.processFieldReverse();    

      else if (bdCheckKey()) {
    	  
 		if (isRTLCursor) {
						isAutoShape = true;
						((ECLOIABIDI)session.GetOIA()).setBIDIShapeMode(0);
		if (field.isBidiRightToLeftField() && !isScreenReversed) {
			isFieldReverse = true;
		}
          } // end if
          else
          {
           if (field.isBidiRightToLeftField() && isScreenReversed)
           {
            isFieldReverse = true;
          } // end if
       } // end else
        insertMode = false;
        session.GetOIA().setMode(18,false);

        if (!cursorFlag)
        {
          if (!isFieldReverse)
          {
            if (super.isSysreqMode())
            {
               if (isRTLScreen())
                 cursorPosition = super.GetSize() - super.GetSizeCols()+1;
               else
                 cursorPosition = super.GetSize() - 2;
            } // end if
            else
            {
               int rowEnd = (((cursorPosition / super.GetSizeCols()) + 1) * super.GetSizeCols()) - 1;
               int endPos = field.getEndPos();

               cursorPosition = (rowEnd == endPos) ? endPos : bdMin(rowEnd, endPos);
            } // end else
            bdCheckScreenRL(true);
          } // end if
          else
          {
            if (isSysreqMode())
               if (isRTLScreen())
                  cursorPosition = GetSize() - 2;
               else
                  cursorPosition = GetSize() - super.GetSizeCols()+1;
            else
            {
               int row      = (cursorPosition / super.GetSizeCols());
               int startPos = field.getStartPos();
               int rowStart = row * super.GetSizeCols();

               cursorPosition = (rowStart == startPos)  ? startPos : bdMax(rowStart, startPos);
            } // end else

            bdCheckScreenRL(false);
          } // end else
        } // end if
        else
        {
          if (!isFieldReverse)
             bdCheckScreenRL(true);
          else bdCheckScreenRL(false);
          cursorFlag = false;
        } // end else

        if (codepage.IsArabic()) {
          if (!isRTLScreen()) {
            while (isProtectedSpace(field, cursorPosition)&& lamAlefString == 0xF885)
            {
                 cursorPosition++;
            }
          }
          else
          {
            while (isProtectedSpace(field, cursorPosition) && lamAlefString == 0xF885)
            {
                 cursorPosition--;
            }
          }
        }

        setCursorPosition(cursorPosition);
        dispatcher.dispatchEvent(new ECLPSEvent(this));
      } // end else
   }

    /**
    * Processes the close key; tagged CCSID fields use the base behaviour.<BR>
    * PS addition
    *
    */
   protected void processClose()
   {
      if (isTaggedCCSIDFld())
         super.processClose();
      else
      {
         if (!isAutoShape)
         {
           isAutoShape = true;
           ((ECLOIABIDI)session.GetOIA()).setBIDIShapeMode(0);
         } // end if

         if (bdCheckKey())
         {
           cursorFlag = false;
           bdClose();
         } // end if
      } // end else
   }


   /**
    * tests for valid keys and sets errors<BR>
    * PS addition
    *
    * @return	true if the action is valid
    */
   private boolean bdCheckKey()
   {
      int cursorPosition = super.getCursorPosition();
      Field5250 field = fft.getField (cursorPosition);

      if (field == null)
      {
        setErrorCode(Err_5250_5);
        return false;
      } // end if

      if (field.isNumericOnlyField())
      {
        setErrorCode(Err_5250_9);
        return false;
      } // end if

      if (field.isSignedNumericField())
      {
        setErrorCode(Err_5250_10);
        return false;
      } // end if

      if (field.isDigitsOnlyField())
      {
        setErrorCode(Err_5250_24);
        return false;
      } // end if

      if (fieldExited)
      {
        setErrorCode(Err_5250_18);
        return false;
      } // end if

      return true;
   }


    /**
    * checks the CHANGE vs. the ar/en layer.<BR>
    * PS addition
    *
    * @param	isFieldReverseMode	the reverse mode to test
    */
   protected void bdCheckScreenRL(boolean isFieldReverseMode)
   {
      int cursorPosition = super.getCursorPosition();
      Field5250 field = fft.getField (cursorPosition);

   if (!isWPModeOnFlag)
   {
     if (isFieldReverseMode)
     {
       isFieldReverse = true;
       if (field.isBidiRightToLeftField())
         isRTLCursor = true;
       else isRTLCursor = false;

       if (isRTLScreen() && !isSysreqMode())
         bdChangeLayer((short)1);

       else bdChangeLayer((short)0);
     } // end if
     else
     {
       if (!isSysreqMode())
         isFieldReverse = false;

       if (isRTLScreen() && !isSysreqMode())
         isRTLCursor = true;
       else isRTLCursor = false;

       if (isRTLScreen())
         bdChangeLayer((short)0); 
       else  bdChangeLayer((short)1); 
     } // end else
  } // end if
   }

   /**
    * switches between the NLS layer and the other layer and updates the OIA.<BR>
    * PS addition
    *
    * @param	layer	0 for the NLS layer
    */
   protected void bdChangeLayer(short layer)
   {
     if (layer == 0) 
     {
       isNLSLayer = true;
       isRTLCursor = true;

     } // end if
     else 
     {
       isNLSLayer = false;
       isRTLCursor = false;
     }
     ((ECLOIABIDI)session.GetOIA()).setBIDIMode(71,isNLSLayer);
     ((ECLOIABIDI)session.GetOIA()).setBIDIMode(72,isRTLCursor);
   }
 // end bdChangeLayer


    /**
    * more or less does the rtl translation for the close key.<BR>
    * PS addition
    */
   private void bdClose()
   {
      int firstMDTLocation = 0;
      char tempstr[] = new char[super.GetSize()];

      int cursorPosition = super.getCursorPosition();
      Field5250 field = fft.getField (cursorPosition);

      //get the part of the current row that belongs to the field
      int current_col_start = bdMax((cursorPosition/super.GetSizeCols())*super.GetSizeCols(),field.getStartPos());
      int current_col_end = bdMin(((cursorPosition/super.GetSizeCols()*1)+1)*super.GetSizeCols()-1,field.getEndPos());
      
      if (codepage.IsArabic()) {
          if (!isRTLScreen()) {
            while (isProtectedSpace(field, current_col_start) && lamAlefString == 0xF885)
            {
                 current_col_start++;
            }
          }
          else
          {
            while (isProtectedSpace(field, current_col_end) && lamAlefString == 0xF885)
            {
                 current_col_end--;
            }
          }
        }
       
      int i = current_col_start;
      int squeezed_end = current_col_end;
      int k = 0;
      boolean firstMDTFlag = false;

      //for the length of the whole line
      while (i <= squeezed_end)
      {
        if (HostPlane[i] == 0)
        {
          //squeeze out the null position
          if (firstMDTFlag == false)
          {
            firstMDTLocation = i;
            firstMDTFlag = true;
          } // end if


          for (k=0; k <= squeezed_end - i; k++)
          {
            tempstr[k] = TextPlane[k+1+i];
          } // end for
          for (k=0; k <= squeezed_end - i; k++)
          {
            TextPlane[i+k] = tempstr[k];
            if (tempstr[k] == ' ')
            {
              if  (HostPlane[i+k+1] == (char)codepage.uni2sb((short)32))

               HostPlane[i+k] = (char) codepage.uni2sb((short)32);
             else    HostPlane[i+k] = (char) codepage.uni2sb((short)0);

            }
            else
              HostPlane[i+k] = (char)codepage.uni2sb((short)tempstr[k]);

          } // end for
          //clear the freed last position
          TextPlane[squeezed_end] = ' ';
          HostPlane[squeezed_end] = (char)codepage.uni2sb((short)0);
          squeezed_end--;
        } // end if
        else i++;
     } // end while

      //if positions were squeezed out of the line
      if (squeezed_end < current_col_end)
      {
        int newCursor; 
        if (!field.isBidiRightToLeftField() && !(super.isSysreqMode() && isRTLScreen()))
        {
          newCursor = i;
          bdCheckScreenRL(false);
          field.setMDT();
          for (k = firstMDTLocation; k <= current_col_end+1; k++) 
            UpdatePlane[k] = '\u0001';

        } // end if
        else
        {
          newCursor = current_col_end - (i - current_col_start);
        
          for (k = current_col_end; k >= newCursor+1; k--)
          { 
              i = i - 1;

            TextPlane[k] = TextPlane[i];
            if (TextPlane[i] == ' ')
            {
              if ( HostPlane[i] == (char)codepage.uni2sb((short)32))
               HostPlane[k] = (char)codepage.uni2sb((short)32);
             else HostPlane[k] = (char)codepage.uni2sb((short)0);            
            }

            else
             HostPlane[k] = (char) codepage.uni2sb((short)TextPlane[i]);
            TextPlane[i] = ' ';
            HostPlane[i] = (char) codepage.uni2sb((short)0);
          } // end for

          if (super.isSysreqMode())
            bdCheckScreenRL(false);
          else
            bdCheckScreenRL(true);
            
           for (k = current_col_start; k <= current_col_end+1; k++) 
             UpdatePlane[k] = '\u0001';
 
        } // end else
        setCursorPosition(newCursor);
      } // end if
      //nothing was squeezed out
      else
      {
        int newCursor;
        if (field.isBidiRightToLeftField())
        {
          //if the field starts in a previous row
          if (field.getStartPos() < current_col_start)
          {
            newCursor = current_col_start - 1;
            bdCheckScreenRL(true);

            for (k = current_col_start; k <= current_col_end +1; k++) 
              UpdatePlane[k] = '\u0001';

          } // end if
          else
          {
            int tempCursorPosition;
            if (screenRLTopBottom)
            {
              int xFieldIdx = bdFindXField(field.getStartPos());
              int firstPos = ((Field5250)fft.elementAt(xFieldIdx)).getStartPos();

              tempCursorPosition =  (firstPos >= 0) ? firstPos : field.getStartPos();
              moveCursorWithMandFillCheck(field.getStartPos(), tempCursorPosition, true);
            } // end if
            else
            {
              int firstPos = fft.nextNonByPassInputFieldPos(field.getStartPos()+1);

              tempCursorPosition = (firstPos == -1) ? field.getStartPos() : firstPos;
              moveCursorWithMandFillCheck(field.getStartPos(), tempCursorPosition, true);
            } // end else
            newCursor = bdSetCheckRL(tempCursorPosition, false);
          } // end else

        } // end if
        else
        {
          if (field.getEndPos() > current_col_end)
          {
            newCursor = current_col_end + 1;
            bdCheckScreenRL(false);

            for (k = current_col_start; k <= current_col_end +1; k++) 
              UpdatePlane[k] = '\u0001';

          } // end if
          else
          {
            int tempCursorPosition;
            if (screenRLTopBottom)
            {
              int xFieldIndex = bdFindXField(field.getStartPos());
              int firstPosition = ((Field5250)fft.elementAt(xFieldIndex)).getStartPos();

              tempCursorPosition = (firstPosition >= 0) ? firstPosition : field.getStartPos();
              moveCursorWithMandFillCheck(field.getStartPos(), tempCursorPosition, true);
            } // end if
            else
            {
              int firstPosition = fft.nextNonByPassInputFieldPos(field.getStartPos()+1);

              tempCursorPosition = (firstPosition == -1) ? field.getStartPos() : firstPosition;
              moveCursorWithMandFillCheck(field.getStartPos(), tempCursorPosition, true);
            } // end else
            newCursor = bdSetCheckRL(tempCursorPosition, false);
          } // end else
        } // end else
        setCursorPosition(newCursor);
      } // end else

      dispatcher.dispatchEvent(new ECLPSEvent(this));
   }
 // end bdClose

    /**
    * return the min of two ints.<BR>
    * PS addition
    */
   private int bdMin (int n1, int n2) {if (n1<n2) return n1;else return n2;}

    /**
    * return the max of two ints.<BR>
    * PS addition
    */
   private int bdMax (int n1, int n2) {if (n1 > n2) return n1;else return n2;}

    /**
    * processes a regular character keystroke and perfoms any necessary updates to the session<BR>
    * PS addition
    *
    * @param	key	the key to process
    * @return	true on the key processing with out error
    */
   protected boolean processCharKeyStroke(int key)
   {
      if (DebugFlag.DEBUG && traceLevel >= 2)
         (logRASObj).traceEntry(className, "processCharKeyStroke", Integer.toString(key));

      int charsInserted = -2147483643;
      boolean returnVal = true;
      boolean isReversed = false;
      int tempSBA = cursorSBA;

      // mirror paired characters on an Arabic RTL screen
      if (( isRTLScreen()) && codepage.IsArabic() ) { 
           char kvt=(char)key;
           
         switch(kvt) {
             case '(':  kvt=')'; break;
             case ')':  kvt='('; break;
             case '<':  kvt='>'; break;
             case '>':  kvt='<'; break; 
		     default:           
           }
           key=(int)kvt;   
      }
      
      Field5250 field = fft.getField (cursorSBA);
      int charCount = 0;
      cursorFlag = false;

      if (field == null) 
      {
        returnVal = false;
      } 
      else
      {
        int fieldExitSBA;

        if ((isRTLCursor && !isRTLScreen()) || (!isRTLCursor && isRTLScreen()))
        {
          fieldExitSBA = field.getStartPos();
          isReversed = true;
        } 
        else fieldExitSBA = field.getEndPos();
        

        if (field.isSignedNumericField())
        {
          if((!isRTLCursor && !isRTLScreen()) || (isRTLCursor && isRTLScreen()) )
          fieldExitSBA-=1;
      else  fieldExitSBA+=1;
        } 
        else if (field.isContField())
        {
          Vector contFieldChain = fft.getContFieldChain(field);
          Field5250 lstField5250 = (Field5250)contFieldChain.lastElement();
          Field5250 _1st5250 = (Field5250)contFieldChain.firstElement();

          if ((field.isBidiRightToLeftField() && !isReversed) || (!field.isBidiRightToLeftField() && isReversed))
          {
            if (field.isBidiRightToLeftField()) fieldExitSBA = _1st5250.getEndPos();
            else fieldExitSBA = _1st5250.getStartPos();
          }
          else
          {
            if (field.isBidiRightToLeftField()) fieldExitSBA = lstField5250.getStartPos();
            else fieldExitSBA = lstField5250.getEndPos();
          }
        }
        if (field.isMonocaseField())
          key = (int)Character.toUpperCase((char)key);
  
        if (insertMode)
          {
            if (isTaggedCCSIDFld(tempSBA))
                      this.cursorSBA = UnicodeCursorSBA;
              
           if ((this.cursorSBA == fieldExitSBA) && (field.isFieldExitRequired()) && (fieldExited))
            {
              setErrorCode(Err_5250_18);
            } // end if
           else if (isProtectedSpace(field, this.cursorSBA)&& lamAlefString == 0xF885 && codepage.IsArabic())
           {
              setErrorCode(Err_5250_5);
           } // end else
           else
           {
             if (isTaggedCCSIDFld(tempSBA))
                  this.cursorSBA = tempSBA;
             charsInserted = insertChar(field, (char)key);

             if (charsInserted < 0)
             {
                returnVal = false;
             } // end if
             else
             {         
                if (isTaggedCCSIDFld(tempSBA))
                   this.cursorSBA = UnicodeCursorSBA;
                while (charCount++ < charsInserted) 
                {
                   if ((this.cursorSBA == fieldExitSBA) && field.isAutoEnterField() && (!field.isFieldExitRequired()) && !(fieldExited))
                   {
                      processAID(10);
                      return true;
                   } // end if
                   if (this.cursorSBA == fieldExitSBA && field.isFieldExitRequired())
                   {
                      field.setFieldExitReqFlag(true);
                      fieldExited = true;
                   } // end if

                   if (field.isContField() && ((this.cursorSBA ==  field.getStartPos() && isReversed) || (this.cursorSBA ==  field.getEndPos() && !isReversed)))
                    {
                      Field5250 _5250Field = null;

                      if ((field.isBidiRightToLeftField() && !isReversed) || (!field.isBidiRightToLeftField() && isReversed))
                        _5250Field = fft.getPreviousContFieldSegment(field);

                      else _5250Field = fft.getNextContFieldSegment(field);


                      if (isReversed) this.cursorSBA = _5250Field.getEndPos();
                      else this.cursorSBA = _5250Field.getStartPos();
                    }
                    else
                      if (isTaggedCCSIDFld(tempSBA))
                           {
                             this.cursorSBA = getVisualIndexFromLogicalIndex(UnicodeCursorSBA);
                             this.cursorSBA =  getNextCurPos ( this.cursorSBA, false);
                           }
                      else if ((isRTLCursor && !isRTLScreen()) || (!isRTLCursor && isRTLScreen()))
                            cursorSBA--;
                      else
                           {
                            cursorSBA++;
                           
                           } // end else

                } // end while
             } // end else
           }
        }
        else
        {
            if (isTaggedCCSIDFld(tempSBA))
               this.cursorSBA = UnicodeCursorSBA;
            if ((this.cursorSBA == fieldExitSBA) && (field.isFieldExitRequired()) && (fieldExited))
            {
              setErrorCode(Err_5250_18);
            } // end if
           else if (isProtectedSpace(field, this.cursorSBA)&& lamAlefString == 0xF885 && codepage.IsArabic())
            {
              setErrorCode(Err_5250_5);
            } // end else
           else
            {
             if (isTaggedCCSIDFld(tempSBA))
                  this.cursorSBA = tempSBA;
             charsInserted = inputChar(field, (char)key);
             if (charsInserted < 0) 
               {
                        returnVal = false;
               }
               else
               {        
                 if (isTaggedCCSIDFld(tempSBA))
                       this.cursorSBA = UnicodeCursorSBA;   
                 while (charCount++ < charsInserted) 
                 {
                   if ((this.cursorSBA == fieldExitSBA) && (field.isAutoEnterField()) && (!field.isFieldExitRequired()) )
                    {
                      processAID(10);
                      return true;
                    } // end if
                   else if ((this.cursorSBA == fieldExitSBA) && (field.isFieldExitRequired()) )
                    {
                      if (this.cursorSBA == fieldExitSBA && field.isFieldExitRequired()) 
                       {
                         field.setFieldExitReqFlag(true);
                         fieldExited = true;
                       }                    
  
                      continue;
                    }
                   else if (this.cursorSBA ==  fieldExitSBA) 
                    {     //if continued field, go back to its first segment
                      if (field.isContField())
                      {
                        if (field.isBidiRightToLeftField()) this.cursorSBA = field.get1stContField().getEndPos();
                        else this.cursorSBA = field.get1stContField().getStartPos();
                      }
                      processTab();
                   
                      if (!returnVal) {
                        setErrorCode((short)charsInserted);  
                      }
                   
                      return returnVal;
                    }
                   else if (field.isContField() && ((this.cursorSBA ==  field.getStartPos() && isReversed) || (this.cursorSBA ==  field.getEndPos() && !isReversed)))
                     {
                      Field5250 _5250Field = null;

                      if ((field.isBidiRightToLeftField() && !isReversed) || (!field.isBidiRightToLeftField() && isReversed)) 
                        _5250Field = fft.getPreviousContFieldSegment(field);

                      else _5250Field = fft.getNextContFieldSegment(field);

                      if (isReversed) this.cursorSBA = _5250Field.getEndPos();
                      else this.cursorSBA = _5250Field.getStartPos();
                     }
                    else 
                      if (isTaggedCCSIDFld(tempSBA))
                           {
                             this.cursorSBA = getVisualIndexFromLogicalIndex(UnicodeCursorSBA);
                             this.cursorSBA =  getNextCurPos ( this.cursorSBA, false);
                           } 
                      else if ((isRTLCursor && !isRTLScreen()) || (!isRTLCursor && isRTLScreen()))
                            cursorSBA--;
                      else
                            cursorSBA++;

                 } // end while
               } // end else
            }
        }
      }

      if (returnVal)
      {
        if (!moveCursorWithMandFillCheck(tempSBA, cursorSBA, true))
          returnVal = false;
      } // end if
    else   setErrorCode((short)charsInserted);

    return returnVal;
  }


  @Override
  protected int insertChar( Field5250 fld, char newChar )
  {
    int fldStart = fld.getStartPos();
    int fldEnd   = fld.getEndPos();

    int[] cdesc;                //returned field desc.
    int endCharCnt      = 0;
    int shiftCount      = 0;
    int cursorAdv       = 0;
    int insertOffset    = 0;
    boolean cont  = fld.isContField();

    //CCSID-tagged field: insert at the logical position
   if(isTaggedCCSIDFld() && fld != null) {
     // The visual cursor is kept in savecursorSBA before it is turned into a logical index,
     // because in insert mode checkSBCSField compares the round-tripped index with this saved
     // value.
     savecursorSBA = cursorSBA;
     cursorSBA = getLogicalIndexFromVisualIndex(cursorSBA);
     return super.insertChar(fld, newChar);
   }

    if(traceLevel>=2)
    {
      logRASObj.traceEntry(className,"InsertChar","newChar="+newChar);
    }

    int cursorColor = cursorSBA;
    // When the cursor direction differs from the screen direction, typing runs toward the field
    // start, so the field's start and end are swapped and every scan below moves the opposite way.
    if((isRTLCursor&&!isRTLScreen())||(!isRTLCursor&&isRTLScreen()))
    {
      fldStart = fld.getEndPos();
      fldEnd   = fld.getStartPos();
    }
    //Check if the field allows the changes
    int retcode = checkSBCSField(fld, newChar );
    if (retcode != 0)
    {
      return retcode;
    }

    // The last position of a signed numeric field holds the sign, so the shift region stops one
    // position short of it.
    if(fld.isSignedNumericField())
    {
      if((isRTLCursor&&!isRTLScreen())||(!isRTLCursor&&isRTLScreen()))
        fldEnd++;
      else
        fldEnd--;
    }

    // The layout is fixed: cdesc[0]=1 is the cursor advance, cdesc[1]=1 is the shift count, and
    // each later entry is an action code. Here the single code 2 writes one single-byte character.
    int[] cdesc2 = {1,1,2};
    cdesc = cdesc2;

    if (cdesc[0] <= 0)
    {
      return -2147483630;
    }
    cursorAdv = cdesc[0];
    shiftCount = cdesc[1];

    int lcount = 0;

    //Only do this once for continued InsertRoom field
    if (cont == false)
    {
      // lcount counts consecutive positions, from the field end toward the cursor, whose host byte
      // is not null. The room check starts just past them.
      int fpos = fldEnd;

      //Check if room to shift the existing string.

      if ((isRTLCursor&&!isRTLScreen())||(!isRTLCursor&&isRTLScreen()))
      {
        while (fpos != cursorColor && HostPlane[fpos] != 0x00)
        {
          lcount++;
          fpos++;
        }
      }
      else
      {
        while (fpos != cursorColor && HostPlane[fpos] != 0x00)
        {
          lcount++;
          fpos--;
        }
      }

      if ((isRTLCursor&&!isRTLScreen())||(!isRTLCursor&&isRTLScreen()))
      {

          // endCharCnt counts the run of null, space or U+3000 cells and stops at the first other
          // character. The insert needs at least shiftCount of them, or it returns the overflow
          // code.
          fpos = fldEnd+lcount;
          for (; fpos!=cursorColor+1;fpos++)
          {
            if (  TextPlane[fpos] == 0x00 ||
                  TextPlane[fpos] == ' ' ||
                  TextPlane[fpos] == 0x3000 )
            {
              endCharCnt++;
            }
            else if (endCharCnt != 0 && TextPlane[fpos]!=0x00 && TextPlane[fpos]!=' '&&TextPlane[fpos]!=0x3000)
            {
              break;
            }
            else
            {
              break;
            }
          }
      }
      else
      {
        fpos = fldEnd - lcount;
        for (; fpos!=cursorColor-1; fpos--)
        {
          if (  TextPlane[fpos] == 0x00 ||
                TextPlane[fpos] == ' ' ||
                TextPlane[fpos] == 0x3000 )
          {
            endCharCnt++;
          }
          else if (endCharCnt != 0 && TextPlane[fpos]!=0x00 && TextPlane[fpos]!=' '&&TextPlane[fpos]!=0x3000)
          {
            break;
          }
          else
          {
            break;
          }
        }
      }
    }

    if (cont == true)
    {
      // A continued field shifts across its segments in one call. A false result is reported as
      // overflow.
      if (!reverseInsertRoomContField( fld, shiftCount ))
      {
        return -2147483630;
      }
    }
    else
    {
      if (endCharCnt < shiftCount)
      {
        return -2147483630; // no room at the end - overflow
      }
      int k = shiftCount;
      int i;

      //First shift the subsequent characters.
      if((isRTLCursor&&!isRTLScreen())||(!isRTLCursor&&isRTLScreen()))
      {
        // The copy runs from the far end back to the cursor so no cell is overwritten before it is
        // moved. All planes move together so text, host byte, colour and DBCS state stay aligned.
        for (i = fldEnd+lcount; i != cursorColor; i++)
        {
          // Shift for Attributes as well
          TextPlane[i] = TextPlane[i + k];
          HostPlane[i] = HostPlane[i + k];
          ColorPlane[i] = ColorPlane[i + k];
          UpdatePlane[i] = (char)0x01;
          if( DBCSsession )
            DBCSPlane[i] = DBCSPlane[i+k];
        }
      }
      else
      {
        for (i = fldEnd-lcount; i != cursorColor; i--)
        {
          // Shift for Attributes as well
          TextPlane[i] = TextPlane[i - k];
          HostPlane[i] = HostPlane[i - k];
          ColorPlane[i] = ColorPlane[i - k];
          UpdatePlane[i] = (char)0x01;
          if( DBCSsession )
            DBCSPlane[i] = DBCSPlane[i-k];
        }
      }
    }
    //Now add the new character
    int i = cursorSBA;
    for (int k = 2; k < cdesc.length; k++)
    {
      switch(cdesc[k])
      {
      case  1:  putDBChar(i, newChar);
                i= i +2;
                break;
      case  2:  putSBChar(i, newChar);
                i++;
                break;
      case  3:  putSBChar(i, ' ');
                i++;
                break;

      case  4:  putSI(i);
                i++;
                break;
      case  5:  putSO(i);
                i++;
                break;
      default:
                break;
      }
    }

     //Update protectFieldMDT for autoTab
     setMDT( fld );

      //Calculate the cursor position and return.
      if (cursorAdv > 0)
      {
        // If the advanced cursor would land on an SI that is followed by a field attribute, it
        // steps over the SI as well.
        int pos = cursorColor + cursorAdv;
        if (IsSIChar(pos))
        {
          if (IsFA(pos+1))
          {
            cursorAdv++;
          }
        }
      }
      retcode = cursorAdv + insertOffset;
      if (traceLevel >= 2)
      {
        logRASObj.traceExit(className, "InputChar","cursorAdv="+Integer.toHexString(retcode));
      }
      return retcode;
  }


  /**
   * Set a character at the specified address and update the HostPlane
   * and TextPlane information.  The TextPlane holds what is displayed on
   * the terminal, the HostPlane what is transmitted to the host.
   * @param parmPos address of the character
   * @param ch The character that is to be displayed
   */
  @Override
  protected void putSBChar(int parmPos,char ch)
  {
    if (DebugFlag.DEBUG && traceLevel >= 2)
    {
      logRASObj.traceEntry(className, "putSBChar","char Address is= "
                 + parmPos + " char value is= " + Integer.toHexString(ch));
    }
    int pos = parmPos;
    int row = 0;
    int col = 0;

    Field5250 fld = fft.getField(parmPos);

    //CCSID-tagged field: store at the logical position
    if(isTaggedCCSIDFld() && fld != null) {
      int fldStart = fld.getStartPos();
      int fldEnd   = fld.getEndPos();
      for( int i=fldStart; i<=fldEnd;i++)
        UpdatePlane[i] = (char)0x01;
      if (!insertMode)
        parmPos = getLogicalIndexFromVisualIndex(parmPos);
      UnicodeCursorSBA = parmPos;
      // U+0649 (Alef Maksura) is stored as U+064A (Yeh).
      if (ch==0x649) ch = 0x64A;
      super.putSBChar(parmPos, ch);
      // The cursor is returned to the visual position of the stored character.
      cursorSBA = getVisualIndexFromLogicalIndex(parmPos);
      return;
    }

    // Lam and Alef typed next to each other are merged into one LamAlef cell. The neighbouring
    // cell is deleted unless the field is continued. Row and column stay 0 if the conversion
    // throws.
    if ((fld != null) && lamAlefString == 63621 &&  codepage.IsArabic())
    {
	if(DebugFlag.DEBUG && traceLevel>=2) logRASObj.traceMessage("LamAlefOn_Key is true");
        // This branch handles Alef typed with a Lam at the next position. The merged glyph is
        // written over the Lam, and the cursor moves onto it.
        if ((isRTLCursor&&!isRTLScreen())&&(parmPos+1)<=fld.getEndPos()&&HODbidiShape.isAlefFE(ch))
	{
		if (HODbidiShape.isLamFE(TextPlane[parmPos+1]))
		{
			       row = 0;
				   col = 0;
					try
					{
					  row = ConvertPosToRow(cursorSBA);
					}
					catch(Exception e) {}
					try
					{
					  col = ConvertPosToCol(cursorSBA);
					}
					catch(Exception e) {}

			if (!fld.isContField())
			{
	                        processDeleteChar(cursorSBA,row,col);
			}
			ch = ((char)HODbidiShape.LamAlefFE(ch));
			parmPos++;
			pos++;
			cursorSBA++;
		}
	}
        else if ((isRTLCursor&&!isRTLScreen())&&(parmPos-1)>=fld.getStartPos()&&HODbidiShape.isLamFE(ch))
	{
		// This branch handles Lam typed after an Alef. The merged glyph is written at the current
		// position, and the Alef cell before the cursor is deleted.
		if (HODbidiShape.isAlefFE(TextPlane[parmPos-1]))
		{
			ch = ((char)HODbidiShape.LamAlefFE(TextPlane[parmPos-1]));

					row = 0;
					col = 0;
					try
					{
					  row = ConvertPosToRow(cursorSBA-1);
					}
					catch(Exception e) {}
					try
					{
					  col = ConvertPosToCol(cursorSBA-1);
					}
					catch(Exception e) {}

			        if (!fld.isContField())
				{
                                  processDeleteChar(cursorSBA-1,row,col);
				}
		}

	}
	else if ((isRTLCursor&&isRTLScreen())&&(parmPos-1)>=fld.getStartPos()&&HODbidiShape.isAlefFE(ch))
	{
		if (HODbidiShape.isLamFE(TextPlane[parmPos-1]))
		{
		       row = 0;
				   col = 0;
					try
					{
					  row = ConvertPosToRow(cursorSBA);
					}
					catch(Exception e) {}
					try
					{
					  col = ConvertPosToCol(cursorSBA);
					}
					catch(Exception e) {}

				if (!fld.isContField())
				{
                                      processDeleteChar(cursorSBA,row,col);
				}

			ch = ((char)HODbidiShape.LamAlefFE(ch));

			// On an RTL screen the Lam lies at the previous position, so the write and the cursor
			// step back onto it.
			parmPos--;
			pos--;
			cursorSBA--;
		}
	}
	else if ((isRTLCursor&&isRTLScreen())&&(parmPos+1)<=fld.getEndPos()&&HODbidiShape.isLamFE(ch))
	{
		if (HODbidiShape.isAlefFE(TextPlane[parmPos+1]))
		{
			 ch = ((char)HODbidiShape.LamAlefFE(TextPlane[parmPos+1]));
			       row = 0;
				   col = 0;
					try
					{
					  row = ConvertPosToRow(cursorSBA+1);
					}
					catch(Exception e) {}
					try
					{
					  col = ConvertPosToCol(cursorSBA+1);
					}
					catch(Exception e) {}

			if (!fld.isContField())
			{
	                        processDeleteChar(cursorSBA+1,row,col);
			}
		}
	}

    }
    // The old text and host values are kept so the write can be undone when updateProtectedSpace
    // rejects it.
    char oldT1 = TextPlane[parmPos];
    char oldH1 = HostPlane[parmPos];

    TextPlane[parmPos] = ch;
    UpdatePlane[parmPos] = (char)0x01;
    if( DBCSsession )
      DBCSPlane[pos] = (char)0x00;

    //are we planting a Null character
    if( ch != 0x00 )
    {
       //Put character into host display buffer.
       //Shift out character.

       if( ch == 0x0E )
       {
         HostPlane[parmPos] = ch;
         TextPlane[parmPos] = (char)codepage.sb2uni((short)ch);
       }

       //Shift in character.
       if( ch == 0x0F )
       {
         HostPlane[parmPos] = ch;
         TextPlane[parmPos] = (char)codepage.sb2uni((short)ch);
       }
       else if ( ch == 0x1C )
       {
         HostPlane[parmPos] = ch;
         TextPlane[parmPos] = (char) 0x002a;
       }
       else if ( ch == 0x1E )
       {
         HostPlane[parmPos] = ch;
         TextPlane[parmPos] = (char) 0x003b;
       }
       else
       {
         //Put character into host display buffer.
         HostPlane[parmPos] = (char)codepage.uni2sb((short)ch);
       }

       if (FieldPlane[parmPos] != 0x00)
       {
         //Remove the attribute
         FieldPlane[parmPos] = 0x00;
         //Force a field io change.
         propagateAttribute();
         UpdatePlane[0] = (char)0x01;
         UpdatePlane[GetSize()-1] = (char)0x01;
       }

       if (fld!=null && lamAlefString == 63621 &&  codepage.IsArabic()&&!updateProtectedSpace(fld))
       {
	  TextPlane[parmPos] = oldT1;
	  HostPlane[parmPos] = oldH1;
	  ch = oldT1;
          // The cursor is stepped back against the typing direction, then error 0x0099 is raised.
          if ((isRTLCursor&&!isRTLScreen())||(!isRTLCursor&&isRTLScreen()))
            cursorSBA++;
          else
            cursorSBA--;
	  setErrorCode(Err_5250_99); // overflow error message.
       }
       // Only text fields are shaped. Numeric and digit fields keep their characters unshaped.
       if( fld!= null && codepage.IsArabic() &&  !fld.isNumericOnlyField()
          &&!fld.isDigitsOnlyField() && !fld.isSignedNumericField())
       {
         ShapeArabChars(pos,ch);//special processing for Arabic
       }
    }
    else
    {
      HostPlane[parmPos] = ch;
    }
    if (traceLevel >= 2)
    {
      logRASObj.traceMessage("putSBChar KeyIn POS=>" + pos + " T1="
           + Integer.toHexString(TextPlane[pos])
           + " H1=" + Integer.toHexString(HostPlane[pos]));
    }
  }

  @Override
  protected int checkSBCSField( Field5250 tmpField, char kc, boolean cursorind)
  {
    if(isTaggedCCSIDFld( tmpField.getStartPos() ) )
    {
      int fldStart = tmpField.getStartPos();
      int fldEnd = tmpField.getEndPos();

      int tempCursorSBA = cursorSBA;
    int cursorSBA1 = cursorSBA;
      int    LogicalIndex = cursorSBA;
      if (!insertMode)
      {
        LogicalIndex =  getLogicalIndexFromVisualIndex(cursorSBA);
      }
      int    VisualIndex =  getVisualIndexFromLogicalIndex( LogicalIndex);




      // The cursor must map visual to logical to visual back to the same cell. In insert mode it
      // is compared with savecursorSBA, because cursorSBA already holds the logical index.
      if (((VisualIndex != cursorSBA)&&!insertMode)||((VisualIndex != savecursorSBA)&&insertMode))
      {
      savecursorSBA = 0;
    return (-2147483643 );
      }
      // A diacritic is refused at the field start, or after a character that is neither a space
      // nor in U+0621..U+064A. The cursor is put back to its visual position.
      if(isDiacriticChar(kc) && (LogicalIndex == fldStart)
         || isDiacriticChar(kc) &&(LogicalIndex > fldStart) && (TextPlane[(LogicalIndex - 1)] != ' ' && (TextPlane[(LogicalIndex - 1)] <'\u0621' || TextPlane[(LogicalIndex - 1)] > '\u064A')))
      {
        tempCursorSBA = getVisualIndexFromLogicalIndex(LogicalIndex);
        cursorSBA = tempCursorSBA;
        return (-2147483495);
      }
      return super.checkSBCSField(tmpField, kc,  cursorind);
    }
    else
    {
      if( tmpField.isByPassField() )
        return( -2147483643 );


      // Alpha-only fields also accept bidi characters.
      if( tmpField.isAlphaOnlyField() )
      {
        //bidi characters are accepted as well
        if( !tmpField.checkAlphaOnlyChar( kc ) && !tmpField.checkBidiChar( kc ) )
        {
          return (-2147483640);
        }
      }
      else if ( tmpField.isIOFieldField() )
      {
        return (-2147483644);
      }
      else if( tmpField.isKanaShiftField() )
      {
        if( !tmpField.checkKanaShiftChar( kc ) )
        {
          return (-2147483643);
        }
      }
      else if( tmpField.isDigitsOnlyField() )
      {
        if( !tmpField.checkDigitsOnlyChar( kc ) )
        {
	 // Arabic digits are accepted in digit fields only for an Arabic codepage.
	 if (codepage.IsArabic() ==false || tmpField.checkArabicNum(kc) ==false)
          return (-2147483612);
        }
      }
      else if( tmpField.isNumericOnlyField() )
      {
        if( !tmpField.checkNumericOnlyChar( kc ) )
        {
	  if (codepage.IsArabic() ==false || tmpField.checkArabicNum(kc) ==false)
          return (-2147483639);
        }
      }
      else if( tmpField.isSignedNumericField() )
      {
        int fpos = tmpField.getEndPos();
        // The sign position accepts only space, '-' or null. Typing there in insert mode over an
        // existing '+' or '-' is overflow.
        if( cursorind )
        {
          if( cursorSBA != fpos &&
              !Character.isDigit(kc) && kc != 0x00) //Arabic digits are checked separately
          {
	    if (codepage.IsArabic() ==false || tmpField.checkArabicNum(kc) ==false)
            return (-2147483632);
          }
          if( cursorSBA == fpos && kc != ' ' && kc != '-' && kc != 0x00)
          {
            return (-2147483631);
          }
          if( cursorSBA == fpos && (TextPlane[cursorSBA]=='+' || TextPlane[cursorSBA]=='-') && insertMode )
          {
            return( -2147483630 );
          }

        }
        else
        {
          // Without cursorind, any non-null character at the sign position is refused.
          if (cursorSBA == fpos&& kc != 0x00)
          {
            return (-2147483631);
          }
          if (!Character.isDigit(kc) && kc != 0x00)
          {
	    if (codepage.IsArabic() ==false || tmpField.checkArabicNum(kc) ==false)
            return (-2147483632);
          }
          if( cursorSBA == fpos && (TextPlane[cursorSBA]=='+' || TextPlane[cursorSBA]=='-') && insertMode )
          {
            return( -2147483630 );
          }
        }
      }
      return ( 0 );
    }
  }

	/** Return true if the delete was successful. **/
	@Override
	protected boolean processDeleteChar(int delOffset, int insertRow, int insertCol)
	{
		if (DebugFlag.DEBUG && traceLevel >= 2)
			logRASObj.traceEntry(className, "processDeleteChar", "sba ="+Integer.toString(delOffset)+"  row= "+insertRow+"  col= "+insertCol);

		int status = 0x80000005; // Error reported when there is no field at the offset.
		final Field5250	 field = fft.getField(delOffset);

		// Tagged CCSID fields are edited in logical order. The visual offset is mapped to logical
		// for the superclass, the cursor is mapped back, and the whole field is repainted.
		if (isTaggedCCSIDFld() && field != null)
		{
			int startPos = field.getStartPos();
			int endPos = field.getEndPos();
			for (int i = startPos; i <= endPos; i++)
				UpdatePlane[i] = 1;

			int logDelOffset = getLogicalIndexFromVisualIndex(delOffset);
			boolean success = super.processDeleteChar(logDelOffset, insertRow, insertCol);

			cursorSBA = getVisualIndexFromLogicalIndex(logDelOffset);

			return success;
		}

		cursorFlag = false;

		boolean doNotMove = false; // Set this flag to true if you cannot move chars (ie. intensified chars gap).

		boolean lShouldReverse = false;
		// Cursor direction XOR screen direction; this picks which way the Arabic chain below is
		// reshaped.
		if ((isRTLCursor && !isRTLScreen()) || (!isRTLCursor && isRTLScreen()))
			lShouldReverse = true;
		else
			lShouldReverse = false;

		if (field != null)
		{
			int chars = 0;
			status = 0;

			int startPos = field.getStartPos(); // field start.
			int endPos = field.getEndPos();     // field end.
			int chFields = 1; // Default; do one.

			// Trailing protected spaces, kept for Lam-Alef expansion, are left out of the shift
			// range. This happens only on an Arabic codepage with lamAlefString 0xF885.
			while (isProtectedSpace(field, endPos) && lamAlefString == 0xF885 && codepage.IsArabic())
			endPos--;

			// When the cursor direction is opposite to the screen direction, characters shift
			// toward the field start. The bounds swap, and protected spaces are skipped upward
			// from the start.
			if ((isRTLCursor && !isRTLScreen()) || (!isRTLCursor && isRTLScreen()))
			{
			    endPos = field.getStartPos(); // field start.
			    startPos = field.getEndPos(); // field end.
				while (isProtectedSpace(field, endPos) && lamAlefString == 0xF885 && codepage.IsArabic())
					endPos++;
			}

			if (field.isByPassField()) // Cont or just a bypass.
				status = 0x80000005;
			else
			{
			    chars = 1;
			}

			if (chars == 0)
				status = 0x80000065;

			// A protected space itself cannot be deleted; status 5 is reported instead.
			if (isProtectedSpace(field, delOffset) && lamAlefString == 0xF885 && codepage.IsArabic())
				status = 5;

			if (status == 0)
			{
				if (field.isContField()) // Move the contiguous chars - tough one.
				{
					deleteCharInContField(field, delOffset, endPos, chars, doNotMove);
				}
				else
				{
					int charAtOffset;
					if ((isRTLCursor && !isRTLScreen()) || (!isRTLCursor && isRTLScreen()))
					{
						charAtOffset = delOffset;
						// A zero-width space left beside the deleted character becomes a plain
						// blank in both planes.
						if (HODbidiShape.SeenChar(TextPlane[charAtOffset]) && TextPlane[charAtOffset - 1] == 0x200b)
						{
							TextPlane[charAtOffset - 1] = 0x20;
							HostPlane[charAtOffset - 1] = (char)codepage.uni2sb((short)0x20);
						}
						int removedHolders = 0;
						if (isFieldReverse)
						{
							// Only when the field is reversed: scan from the field's low end up to
							// delOffset. The first cell with a null host byte stops the scan, and
							// removedHolders counts the cells before it. If no null byte is found
							// the count goes back to 0. Example: endPos 10, delOffset 15, null at
							// 13 gives 3, so cells 15 and 14 take their lower neighbours and cell
							// 13 is blanked.
							for (int i = endPos; i <= delOffset; i++)
							{
								if (HostPlane[i] == 0x0)
								{
									doNotMove = true;
									break;
								}
								removedHolders++;
							}
							if (!doNotMove)
								removedHolders = 0;

						}
						for (int i = delOffset; i != endPos + removedHolders; i--)
						{
							TextPlane[i] = TextPlane[i - chars];
							HostPlane[i] = HostPlane[i - chars];
							UpdatePlane[i] = 1;
						}
						// Vacated cells get a blank with a null host byte, which marks them as
						// empty input.
						for (int i = 0; i < chars; i++)
						{
							charAtOffset = endPos + i + removedHolders;
							TextPlane[charAtOffset] = 0x20;
							HostPlane[charAtOffset] = (char)0;
							UpdatePlane[charAtOffset] = 1;
						}
					}
					else
					{
						charAtOffset = delOffset;
						if (HODbidiShape.SeenChar(TextPlane[charAtOffset]) && TextPlane[charAtOffset + 1] == 0x200b)
						{
							TextPlane[charAtOffset + 1] = 0x20;
							HostPlane[charAtOffset + 1] = (char)codepage.uni2sb((short)0x20);
						}
						int removedHolders = 0;
						if (!isFieldReverse)
						{
							// Mirror of the reversed scan: walk down from the field end to
							// delOffset and stop at the first null host byte. The shift and the
							// blank then end that many cells short of endPos.
							for (int i = endPos; i >= delOffset; i--)
							{
								if (HostPlane[i] == 0x0)
								{
									doNotMove = true;
									break;
								}
								removedHolders++;
							}
							if (!doNotMove)
								removedHolders = 0;

						}
						for (int i = delOffset; i != endPos - removedHolders; i++)
						{
							TextPlane[i] = TextPlane[i + chars];
							HostPlane[i] = HostPlane[i + chars];
							UpdatePlane[i] = 1;
						}
						for (int i = 0; i < chars; i++)
						{
							charAtOffset = endPos - i - removedHolders;
							TextPlane[charAtOffset] = 0x20;
							HostPlane[charAtOffset] = (char)0;
							UpdatePlane[charAtOffset] = 1;
						}
					}
				}

				// Deleting changes the neighbours' contextual forms, so Arabic text is reshaped.
				// For a continued field, each field from the one holding delOffset to the chain
				// end in reading direction is reshaped. Each starts from its logical start, or
				// from delOffset in its own field.
				if (codepage.IsArabic())
				{
					if (field.isContField())
					{
						Field5250 lastField = fft.getField(delOffset);

						Vector fields = fft.getContFieldChain(lastField);
						int findex = fields.indexOf(lastField);
						int len = fields.size();
						if (((lastField.isBidiRightToLeftField() && !lShouldReverse) || (!lastField.isBidiRightToLeftField() && lShouldReverse)))
							for (int i = findex; i >= 0; i--)
							{
								Field5250 myField = (Field5250)fields.elementAt(i);
								startPos = myField.getStartPos();
								endPos = myField.getEndPos();
								while (isProtectedSpace(field, startPos) && lamAlefString == 0xF885)
									startPos++;
								startPos = myField.isBidiRightToLeftField()?endPos:startPos;
								Field5250 lField = fft.getField(delOffset);
								if (lField.equals(myField))
									startPos = delOffset;
								DeleteArabChars(startPos);
							}
						else
							for (int i = findex; i < len; i++)
							{
								Field5250 myField = (Field5250)fields.elementAt(i);
								startPos = myField.getStartPos();
								endPos = myField.getEndPos();
								while (isProtectedSpace(field, startPos) && lamAlefString == 0xF885)
									startPos++;
								startPos = myField.isBidiRightToLeftField()?startPos:endPos;
								Field5250 lField = fft.getField(delOffset);
								if (lField.equals(myField))
									startPos = delOffset;
								DeleteArabChars(startPos);
							}
					}
					else
					{
						DeleteArabChars(delOffset);
					}
					// If updateProtectedSpace returns false and a Lam-Alef ligature sits at
					// delOffset or delOffset+1, it is deleted too by recursion and the text
					// reshaped. Row or column failures leave 0.
					if (field != null && lamAlefString == 0xF885 && codepage.IsArabic())
						if (!updateProtectedSpace(field))
							if (HODbidiShape.isLamAlefFE(TextPlane[delOffset]))
							{
								int row = 0;
								int col = 0;
								try {
									row = ConvertPosToRow(delOffset);
								} catch(Exception e){}
								try {
									col = ConvertPosToCol(delOffset);
								} catch(Exception e){}
								processDeleteChar(delOffset, row, col);
								DeleteArabChars(delOffset);
							}
							else if (HODbidiShape.isLamAlefFE(TextPlane[delOffset+1]))
							{
								int row = 0;
								int col = 0;
								try {
									row = ConvertPosToRow(delOffset+1);
								} catch(Exception e){}
								try {
									col = ConvertPosToCol(delOffset+1);
								} catch(Exception e){}
								processDeleteChar(delOffset+1, row, col);
								DeleteArabChars(delOffset+1);
							}
				}

				setMDT(field); //Set MDT bit & way of addressing chars, pos or row/col.

				keyProcessed = true;
				status = 0;
			}
		}

		if (status != 0)
			setErrorCode(((short)status));

		return (status == 0);
	}

	/**
	* Implements the non trivial part of the 'backspace key'.
	* This key moves the cursor left and deletes, shifting fields.
	*/
	@Override
	protected void processBackspace() {

		if (DebugFlag.DEBUG && traceLevel >= 2)
			logRASObj.traceEntry(className, "processBackspace", Integer.toString(cursorSBA));

		int delOffset = cursorSBA;
		int insertRow = 0;
		int insertCol = 0;

		boolean failed = false;

		// Offset 0 cannot be backspaced; error 5 is set. Otherwise the deleted cell is the
		// previous one in cursor direction: +1 when the cursor opposes the screen, -1 when not.
		if (cursorSBA > 0)
		{
			if (isTaggedCCSIDFld())
				delOffset = getNextCurPos(cursorSBA, true);
			else
				if ((isRTLCursor && !isRTLScreen()) || (!isRTLCursor && isRTLScreen()))
					delOffset++;
				else
					delOffset--;
		}
		else
		{
			setErrorCode(Err_5250_5);
			failed = true;
		}

		if (!failed)
		{
			try {
				insertRow = ConvertPosToRow(delOffset+1);
			} catch(Exception e){}
			try {
				insertCol = ConvertPosToCol(delOffset+1);
			} catch(Exception e){}

			if (processDeleteChar(delOffset, insertRow, insertCol)) {
				// For tagged fields processDeleteChar has already set the visual cursor, so it is
				// not overwritten here.
				if (!isTaggedCCSIDFld(delOffset))
					setCursorPosition(delOffset);
				keyProcessed = true;
			}
		}
	}

	/**
	 * Shapes only with auto-shape on and either macro shaping or an RTL cursor. Otherwise both
	 * planes are written directly. Always returns 0.
	 */
	protected int ShapeArabChars(int offset, char data)
	{
		if (DebugFlag.DEBUG && traceLevel >= 2)
			logRASObj.traceEntry(className, "ShapeArabChars", "cursor pos = "+offset+" Char is "+Integer.toHexString(data));

		if (isAutoShape)
			if (shapeBIDIMacro || isRTLCursor)
			{
				//Now Type the Arabic buffer
				TextPlane[offset] = 	data;
				Field5250 field = fft.getField(offset);
				int startPos = field.getStartPos(); 		// field start.
				int endPos = field.getEndPos(); 			// field end.

				if (!isRTLScreen())
				    while (isProtectedSpace(field, startPos) && lamAlefString == 0xF885)
				    	startPos++;
				else
					while (isProtectedSpace(field, endPos) && lamAlefString == 0xF885)
						endPos--;

				// Index 0 of this buffer is startPos. ara_type trims protected spaces the same
				// way, so buffer indexes match cursor - startPos.
				char [] charArray = new char[(endPos-startPos)+1];

				int index = 0;

				for (int i=startPos; i<=endPos; i++)
				{
					if (HostPlane[i] != 0x0000)
						charArray[index] = TextPlane[i];
					else
						charArray[index] = 0x0;
					index++;
				}

				ara_type(offset, charArray);
			}
			else
			{
				TextPlane[offset] = data;
				HostPlane[offset] = (char)codepage.uni2sb((short)data);
			}
		else
		{
			TextPlane[offset] = data;
			HostPlane[offset] = (char)codepage.uni2sb((short)data);
		}
		return 0;
	}

	protected void ara_type(int cursor, char[] buffer)
	{
		if (DebugFlag.DEBUG && traceLevel >= 2)
			logRASObj.traceEntry(className, "ara_type", new String(buffer));

		int bufSize = buffer.length;
		int length = 0;
	    int insertPos = 0;
		Field5250 field = fft.getField(cursor);
		int startPos = field.getStartPos(); 		// field start.
		int endPos = field.getEndPos(); 			// field end.


		if (!isRTLScreen())
		    while (isProtectedSpace(field, startPos) && lamAlefString == 0xF885)
		    	startPos++;
		else
			while (isProtectedSpace(field, endPos) && lamAlefString == 0xF885)
				endPos--;

		// Reshape a window of up to four characters on each side of the cursor,
		// but only write back up to two characters on each side.
		int curPos = cursor - startPos;
		int curExtPos;
		int curEndPos;
		// Reshaping window: curExtPos = min(curPos+4, bufSize-1) and curEndPos = min(curPos+2,
		// bufSize-1), so up to four neighbours give context but only two are written back. A
		// cursor at or past bufSize throws.
		if ((bufSize) > (curPos+4))
		{
			curExtPos = curPos + 4;
			curEndPos = curPos + 2;
		}
		else
			if ((bufSize) > (curPos+3))
			{
				curExtPos = curPos + 3;
				curEndPos = curPos + 2;
			}
			else
				if ((bufSize) > (curPos+2))
				{
					curExtPos = curPos + 2;
					curEndPos = curPos + 2;
				}
				else
					if ((bufSize) > (curPos+1))
					{
						curExtPos = curPos + 1;
						curEndPos = curPos + 1;
					}
					else
						if ((bufSize) > (curPos))
						{
							curExtPos = curPos;
							curEndPos = curPos;
						}
						else
							throw new IndexOutOfBoundsException();

		int curStartPos;
		// Same on the left: insertPos = max(curPos-4, 0) and curStartPos = max(curPos-2, 0). A
		// negative curPos throws.
		if ((curPos-4) >= 0)
		{
			insertPos = curPos - 4;
			curStartPos = curPos - 2;
		}
		else
			if ((curPos-3) >= 0)
			{
				insertPos = curPos - 3;
				curStartPos = curPos - 2;
			}
			else
				if ((curPos-2) >= 0)
				{
					insertPos = curPos - 2;
					curStartPos = curPos - 2;
				}
				else
					if ((curPos-1) >= 0)
					{
						insertPos = curPos - 1;
						curStartPos = curPos - 1;
					}
					else
						if ((curPos) >= 0)
						{
							insertPos = curPos;
							curStartPos = curPos;
						}
						else
							throw new IndexOutOfBoundsException();



		int bufCount = 0;
		char [] temp;

		temp = new char[((curExtPos)-(insertPos))+1 ];
		length = ((curExtPos)-(insertPos))+1;

		for (int i = (insertPos); i <= (curExtPos); i++)
		{
			temp[bufCount] = buffer[i];
			bufCount++;
		}

		HODbidiShape shape = new HODbidiShape();
		HODbidiAttribute textAttr;
		HODbidiAttribute comptextAttr;
		if (isRTLScreen())
			{
			 textAttr = new HODbidiAttribute((long) 0x010333FF, (long) 0x00003210);
			 comptextAttr = new HODbidiAttribute((long) 0x010333FF, (long) 0x00013200);
			} else {
			 textAttr = new HODbidiAttribute((long) 0x010333FF, (long) 0x00003210);
			 comptextAttr = new HODbidiAttribute((long) 0x010333FF, (long) 0x00003200);
			}
		shape.shape(textAttr, comptextAttr, temp);

		// Example: bufSize 10, curPos 1 gives insertPos 0, curExtPos 5, curStartPos 0, curEndPos
		// 3. temp holds buffer[0..5], and only temp[0..3] is copied back to
		// startPos+0..startPos+3.
		int startCurPos = 0+((curStartPos)-(insertPos));
		int endCurPos   = (length-1)-((curExtPos)-(curEndPos));

		for (int i = startCurPos; i <= endCurPos; i++)
			if (temp[i] == 0x0000)
				temp[i] = 0x0020;

		for (int i = startCurPos; i <= endCurPos; i++)
		{
			TextPlane[startPos+curStartPos] = temp[i];
			UpdatePlane[startPos+curStartPos] = 1;
			// A cell with no host byte keeps it null, so reshaping never makes an empty cell look
			// like host input.
			if (HostPlane[startPos+curStartPos] != 0x0000)
				HostPlane[startPos+curStartPos] = (char)codepage.uni2sb((short)temp[i]);
			curStartPos++;
		}

		if (DebugFlag.DEBUG && traceLevel >= 2)
			logRASObj.traceExit(className, "ara_type", new String(buffer));
	}

	/**
	 * Reshapes around cursorPos after a delete when auto-shape is on and the screen is LTR or the
	 * cursor is RTL. Always returns 0.
	 */
	protected int DeleteArabChars(int cursorPos)
	{
		if (isAutoShape)
			if ((!isRTLScreen() || isRTLCursor))
				{
					//Now Type the Arabic buffer
					Field5250 field = fft.getField(cursorPos);
					int startPos = field.getStartPos(); 		// field start.
					int endPos = field.getEndPos(); 			// field end.

					if (!isRTLScreen())
					    while (isProtectedSpace(field, startPos) && lamAlefString == 0xF885)
					    	startPos++;
					else
						while (isProtectedSpace(field, endPos) && lamAlefString == 0xF885)
							endPos--;

					char [] charArray = new char[(endPos-startPos)+1];

					int index = 0;

					for (int i=startPos; i<=endPos; i++)
					{
						if (HostPlane[i] != 0x0000)
							charArray[index] = TextPlane[i];
						else
							charArray[index] = 0x0;
						index++;
					}

					ara_type(cursorPos, charArray);
				}
		return 0;
	}

	/**
	 * Uses the previous non-bypass input field, or xField itself when there is none. If that field
	 * starts on a different row than xpos, the result is the last field on the row after xField's
	 * row-last field.
	 */
	protected int bdFindXField(int xpos) {
		Field5250 xField = fft.getField(xpos);
		int xfieldIndex = getFieldOrder(xField);

		int xScreenPos = xpos / super.GetSizeCols();
		int startPos = xField.getStartPos() - 1;

		int xBefore = fft.previousNonByPassInputFieldPos(startPos);
		int xBeforeIndex;
		if (xBefore == -1) {
			xBeforeIndex = xfieldIndex;
		}
		else {
			xBeforeIndex = getFieldOrder(fft.getField(xBefore));
		}

		int fLID = xBeforeIndex;
		int xfirstScreenPos = ((Field5250)fft.elementAt(xBeforeIndex)).getStartPos() / super.GetSizeCols();
		if ( ! (xScreenPos == xfirstScreenPos)) {
			int xlieID = bdLastField(xfieldIndex);
			startPos = ((Field5250)fft.elementAt(xlieID)).getStartPos();

			int xAfter = fft.nextNonByPassInputFieldPos(startPos + 1);

			int nextID = getFieldOrder(fft.getField(xAfter));
			fLID = bdLastField(nextID);
		}

		return fLID;
	}

	/**
	 * Walks non-bypass input fields after X, wrapping past the table end, until it returns to X.
	 * It keeps the one with the largest start on X's row, or X itself if none is found.
	 */
	protected int bdLastField(int X) {
		Field5250 myField = (Field5250)fft.elementAt(X);

		int screenLine = myField.getStartPos() / super.GetSizeCols();
		int ooffset = 0;
		int loffset = myField.getStartPos();

		int nextField = fft.nextNonByPassInputFieldPos(myField.getStartPos());
		Field5250 xField = fft.getField(nextField);
		int tempOrder = getFieldOrder(xField);

		for (int q = 0; tempOrder != X; q++) {
			if (tempOrder > fft.size()-1)
				tempOrder = 0;
			Field5250 xField2 = (Field5250)fft.elementAt(tempOrder);
			if ( (!xField2.isByPassField()) && ((xField2.getStartPos() / super.GetSizeCols()) == screenLine) && (loffset < xField2.getStartPos())) {
				loffset = xField2.getStartPos();
				ooffset = tempOrder;
			}
			if (tempOrder != X) {
				nextField = fft.nextNonByPassInputFieldPos(xField2.getStartPos());
				xField = fft.getField(nextField);
				tempOrder = getFieldOrder(xField);
			}
		}

		if (ooffset == 0)
			ooffset = X;

		return ooffset;
	}

	/**
	 * Returns the logical end, for forward, or start of the field; an RTL field's ends swap.
	 * Numeric fields force an LTR cursor and Latin layer. On an RTL screen they return endField,
	 * startField, or startField+2 when signed. Tagged offsets come back unchanged.
	 */
	private int bdSetCheckRL(int offset, boolean forward) {
		int	logCursor = -1;

		Field5250	field = fft.getField(offset);

		if ( isTaggedCCSIDFld(offset) )
			return offset;

		int startField;
	 	int endField;
		//set logical order to match screen
		if (field.isBidiRightToLeftField()) {
			startField = field.getEndPos();
			endField = field.getStartPos();
			if (ChangeBidiRLinRTL)
				bdCheckScreenRL(true);
		}
		else {
			startField = field.getStartPos();
			endField = field.getEndPos();
			bdCheckScreenRL(false);
		}

		//FWD logical Direction
		if (!forward)
			logCursor = startField;
		else
			logCursor = endField;

		if (field.isNumericOnlyField() || field.isDigitsOnlyField() || field.isSignedNumericField()) {
			isRTLCursor = false;
			isNLSLayer = false;

			( (ECLOIABIDI) session.GetOIA()).setBIDIMode(72,isRTLCursor);
			( (ECLOIABIDI) session.GetOIA()).setBIDIMode(71,isNLSLayer);

			if ( isRTLScreen() ) {
				if (!forward)
					logCursor = endField;
				else if ( field.isSignedNumericField())
					logCursor = startField + 2;
				else
					logCursor = startField;
			}
		}
		return logCursor;
	}

	//--------------- HOME ---------------
	@Override
	protected void processHome()
	{

		// Tagged fields keep the logical cursor in UnicodeCursorSBA. It is restored before the
		// superclass moves it, then saved and converted to visual.
		if (isTaggedCCSIDFld())
			cursorSBA = UnicodeCursorSBA;

		super.processHome();

		if (isTaggedCCSIDFld()) {
			UnicodeCursorSBA = cursorSBA;
			cursorSBA = getVisualIndexFromLogicalIndex(cursorSBA);
		}
		else {
			if (DebugFlag.DEBUG )
        		if (traceLevel >= 3)
        			logRASObj.traceMessage("ProcessHome: cursorFlag=false");

			cursorFlag = false;
			bdResetArabic();
			bdSetArabicRL();
		}
	}


	@Override
	protected void setDefaultInsertCursor() {

		// With no fields, home is column 0 or the last column of row 0, chosen by
		// screenRLTopBottom XOR isScreenReversed.
		if (fft.size() == 0) {
			if (screenRLTopBottom) {
				if (isScreenReversed)
					homePos = 0;
				else
					homePos = super.GetSizeCols() - 1;
			}
			else {
				if (isScreenReversed)
					homePos = super.GetSizeCols() - 1;
				else
					homePos = 0;
			}
		}

		else {
			// Only the first non-bypass field sets home and the cursor and layer direction, which
			// are then pushed to the OIA.
			for (int i = 0; i < fft.size(); i++) {
				Field5250	field = (Field5250)fft.elementAt(i);

				if ( field != null && !field.isByPassField() ) {
					if (field.isBidiRightToLeftField() &&
						(!field.isNumericOnlyField() ||
						 !field.isDigitsOnlyField() ||
						 !field.isSignedNumericField())) {
						homePos = field.getEndPos();
						if (isScreenReversed) {
							isRTLCursor = false;
							isNLSLayer = false;
						}
						else {
							isRTLCursor = true;
							isNLSLayer = true;
						}
					}
					else {
						homePos = field.getStartPos();
						if (isScreenReversed) {
							if (field.isNumericOnlyField()
							    || field.isDigitsOnlyField()
				                || field.isSignedNumericField()) {
								homePos = field.getEndPos();
								isRTLCursor = false;
								isNLSLayer = false;
							}
							else {
								isRTLCursor = true;
								isNLSLayer = true;
							}
						}
						else {
							isRTLCursor = false;
							isNLSLayer = false;
						}
					}

					( (ECLOIABIDI) session.GetOIA()).setBIDIMode(72,isRTLCursor);
					( (ECLOIABIDI) session.GetOIA()).setBIDIMode(71,isNLSLayer);

					break;
				}
			}
		}
	}
  
  public int bdGetInsertCursor(int pos) {
    int cursor = pos;
    Field5250 field = this.fft.getField(pos);
    if (field != null) {
      if (!field.isByPassField()) {
        // Right-to-left field: the cursor and the NLS layer take the opposite of the screen
        // reversal.
        if (field.isBidiRightToLeftField() && (
          !field.isNumericOnlyField() || !field.isDigitsOnlyField() || 
          !field.isSignedNumericField())) {
          // At the field start the cursor goes to the start of the next row, capped at the field
          // end. For a start of 165 with 80 columns: (164/80)+1 = 3, so the cursor is min(end,
          // 240).
          if (field.getStartPos() == pos) {
            int por = (field.getStartPos() - 1) / GetSizeCols() + 1;
            int fromCol = por * GetSizeCols();
            cursor = bdMin(field.getEndPos(), fromCol);
          } 
          if (this.isScreenReversed) {
            this.isRTLCursor = false;
            this.isNLSLayer = false;
          } else {
            this.isRTLCursor = true;
            this.isNLSLayer = true;
          } 
        } else if (this.isScreenReversed) {
          if (field.isNumericOnlyField() || 
            field.isDigitsOnlyField() || field.isSignedNumericField()) {
            cursor = field.getEndPos();
            this.isRTLCursor = false;
            this.isNLSLayer = false;
          } else {
            this.isRTLCursor = true;
            this.isNLSLayer = true;
          } 
        } else {
          this.isRTLCursor = false;
          this.isNLSLayer = false;
        } 
        ((ECLOIABIDI)this.session.GetOIA()).setBIDIMode(72, this.isRTLCursor);
        ((ECLOIABIDI)this.session.GetOIA()).setBIDIMode(71, this.isNLSLayer);
        return cursor;
      } 
      // No field or a bypass field: the position and the BIDI flags are left unchanged.
      return pos;
    } 
    return pos;
  }
  
  protected void processNewline(int fromCol) {
    if (DebugFlag.DEBUG && this.traceLevel >= 2)
      this.logRASObj.traceEntry(this.className, "processNewline", 
          Integer.toString(fromCol)); 
    Field5250 field = null;
    int endPos, col, curEndPos = this.cursorSBA;
    // In right-to-left top-to-bottom mode the search starts at the beginning of row fromCol.
    // Otherwise both values start at the next row.
    if (this.screenRLTopBottom) {
      col = fromCol * this.Columns;
      endPos = (fromCol + 1) * this.Columns;
    } else {
      endPos = (fromCol + 1) * this.Columns;
      col = endPos;
    } 
    int rowStart = endPos;
    while (true) {
      // This keeps the cursor off the second half of a DBCS pair and off an SO character.
      if (IsDBCS2ndChar(endPos) || IsSOChar(endPos))
        endPos++; 
      field = this.fft.getField(endPos);
      if (field == null || field.isByPassField() || (
        endPos == field.getEndPos() && (
        IsSIChar(endPos) || IsDBCSChar(endPos)))) {
        // With no fields at all, endPos becomes -1 and the cursor stays where it was.
        if (this.fft.size() == 0) {
          endPos = -1;
        } else if (this.screenRLTopBottom) {
          endPos = this.fft.nextNonByPassInputFieldPos(col, true);
          Field5250 cField, pField;
          int elementNo = bdFindXField(endPos);
          pField = (Field5250)this.fft.elementAt(elementNo);
          cField = this.fft.getField(curEndPos);
          // When the current field fits on one row, the cursor goes to the start of the field
          // found at endPos.
          if (cField != null && pField != null && 
            cField.getEndPos() / this.Columns == cField.getStartPos() / this.Columns)
            endPos = pField.getStartPos(); 
        } else {
          endPos = this.fft.nextNonByPassInputFieldPos(endPos, true);
        } 
        if (endPos < 0) {
          endPos = this.cursorSBA;
          break;
        } 
        continue;
      } 
      if (field.isBidiRightToLeftField()) {
        int next = rowStart + this.Columns - 1;
        // The static flag is cleared only for this call and then restored, because it is shared by
        // all instances.
        ChangeBidiRLinRTL = false;
        endPos = bdSetCheckRL(endPos, false);
        ChangeBidiRLinRTL = true;
        // A multi-row RTL field is capped at the last column of the original target row.
        if (field.getStartPos() / this.Columns < field.getEndPos() / this.Columns)
          endPos = bdMin(next, endPos); 
      } 
      if (field.isNumericOnlyField() || field.isDigitsOnlyField() || field.isSignedNumericField()) {
        int next = rowStart + this.Columns - 1;
        // In top-to-bottom mode the cap is the last column of the row holding endPos.
        if (this.screenRLTopBottom)
          next = endPos - endPos % this.Columns + this.Columns - 1; 
        endPos = bdSetCheckRL(endPos, false);
        endPos = bdMin(next, endPos);
        switchToLatinLayer();
      } 
      break;
    } 
    if (IsProtected(endPos)) {
      int nextfield = this.fft.nextNonByPassInputFieldPos(endPos);
      endPos = nextfield;
      if (isRTLScreen()) {
        endPos = nextfield + field.getLength() - 1;
      } 
    } 
    this.cursorSBA = endPos;
    // The old position is passed so the mandatory-fill check applies to the field being left.
    moveCursorWithMandFillCheck(curEndPos, this.cursorSBA, true);
    // Reset must come before set: bdResetArabic clears the reversal and cursor flags, and
    // bdSetArabicRL then sets them again from the field under the cursor.
    if (!field.isNumericOnlyField() && !field.isDigitsOnlyField() && 
      !field.isSignedNumericField()) {
      bdResetArabic();
      bdSetArabicRL();
    } 
    this.keyProcessed = true;
  }
  
  protected void processAID(int keycode) {
    if (DebugFlag.DEBUG && this.traceLevel >= 2)
      this.logRASObj.traceEntry(this.className, "processAID", 
          "key=" + Integer.toHexString(keycode)); 
    try {
      if (this.screenHistory != null)
        this.screenHistory.runScreenCollection(); 
    } catch (Exception ex) {
      ex.printStackTrace();
    } 
    char[] rev_line = new char[133];
    // The field counts as reversed when the cursor direction and the screen direction disagree.
    if ((this.isRTLCursor && !isRTLScreen()) || (
      !this.isRTLCursor && isRTLScreen()))
      this.isFieldReverse = true; 
    if (keycode == 10 || keycode == 1019 || keycode == 1010 || keycode == 1011 || keycode == 1016 || keycode == 63726 || keycode == 63716) {
      this.isAutoShape = true;
      ((ECLOIABIDI)this.session.GetOIA()).setBIDIShapeMode(0);
      if (DebugFlag.DEBUG && this.traceLevel >= 2)
        this.logRASObj.traceMessage("BIDIShapeMode = SHAPE_CONTEXT"); 
    } 
    if (DebugFlag.DEBUG && this.traceLevel >= 1)
      this.logRASObj.traceEntry(this.className, "processAID", "key=" + 
          Integer.toHexString(keycode)); 
    DS5250 mydS = (DS5250)this.aDS;
    // The keycode must be present in AIDKeyTBL. A missing key unboxes null and throws
    // NullPointerException.
    short AIDcode = (short)((Integer)AIDKeyTBL.get(new Integer(keycode))).intValue();
    // The system-request remap must come before the sysreq check below. Otherwise 241 would be
    // rejected with error 6.
    if (isSysreqMode() && AIDcode == 241)
      AIDcode = 4; 
    // In error-help mode no AID is sent. The shape reset and screen collection above have already
    // run by this point.
    if (getErrorHelpMode())
      return; 
    if (AIDcode == 243 && isErrorMode())
      AIDcode = 251; 
    // In system-request mode only AID 4 and 251 get through.
    if (isSysreqMode() && AIDcode != 4 && AIDcode != 251) {
      setErrorCode(Err_5250_6);
      return;
    } 
    if (AIDcode == 4 || AIDcode == 242 || AIDcode == 251) {
      // These flags are static, so they are shared by every session in the JVM.
      enterAid = true;
      if (this.isNLSLayer)
        isAIDNLSLayer = true; 
      if (this.isRTLCursor)
        isAIDRTLCursor = true; 
      int curPos = super.getCursorPosition();
      Field5250 field = this.fft.getField(curPos);
      if (field != null && !field.isFieldExitReqFlag() && 
        !this.isFieldReverse && (field.isByPassField() || 
          !field.isDigitsOnlyField() && 
          !field.isSignedNumericField() && 
          !field.isNumericOnlyField()))
        bdCheckScreenRL(false); 
      if (AIDcode == 4) {
        if (isRTLScreen()) {
          // Reverse the text at the end of the last row in place
          int i = 0;
          // Only the last row of a 24-row screen is handled. The scan runs leftward from its
          // second-to-last column and stops at the first NUL or at the row's second column. For
          // example, with 80 columns k starts at 1918 and l is 1841.
          int k = 24 * GetSizeCols() - 2;
          int l = 23 * GetSizeCols() + 1;
          while (this.TextPlane[k] != '\000' && k >= l) {
            i++;
            k--;
          } 
          for (k = 0; k < i; k++)
            rev_line[k] = Character.MIN_VALUE; 
          k = 24 * GetSizeCols() - 2;
          l = 0;
          int m;
          // rev_line receives the trailing run in reverse order. The run is at most Columns-2
          // characters long.
          for (m = 0; m < i; m++) {
            rev_line[l] = this.TextPlane[k];
            l++;
            k--;
          } 
          k = 24 * GetSizeCols() - 2;
          l = 23 * GetSizeCols() + 1;
          m = 0;
          // Each pass clears one cell from the right end and writes one reversed character from
          // the second column onward. If a row ends in "ABC" at 1916-1918, it becomes "CBA" at
          // 1841-1843, and 1916-1918 are set to NUL.
          for (int n = 0; n < i; n++) {
            this.TextPlane[k] = Character.MIN_VALUE;
            this.TextPlane[l] = rev_line[m];
            m++;
            l++;
            k--;
          } 
        } 
      } else if (AIDcode == 251) {
        setErrorHelpMode(true);
      } 
      setHiaid_outstanding(true);
    } else if (AIDcode != 61 && AIDcode != 248 && AIDcode != 243 && AIDcode != 189) {
      Field5250 field = this.fft.getField(this.cursorSBA);
      if (field != null) {
        if (!field.checkMandatoryFillField(this.cursorSBA)) {
          this.cursorSBA = field.getStartPos();
          setErrorCode(Err_5250_14);
          return;
        } 
        // A modified field of these kinds with no field exit pending must have the cursor at its
        // end on an RTL screen, or at its start otherwise. Any other position gives error 32.
        if ((field.isSignedNumericField() || field.isRightAdjustZeroFillField() || 
          field.isRightAdjustBlankFillField()) && field.isMDTField() && !field.isFieldExitReqFlag() && 
          !this.fieldExited && !field.isAutoEnterField() && ((field.getEndPos() != this.cursorSBA && 
          isRTLScreen()) || (field.getStartPos() != this.cursorSBA && !isRTLScreen()))) {
          setErrorCode(Err_5250_20);
          return;
        } 
        if (!field.checkModulusField(this.TextPlane)) {
          setErrorCode(Err_5250_15);
          this.cursorSBA = field.getStartPos();
          return;
        } 
        if (!performMandatoryEnterFieldCheck()) {
          setErrorCode(Err_5250_7);
          return;
        } 
      } 
    } 
    // After an enter-type AID, AID 60 or 51 moves the state from enterAid to exitAid.
    if ((!getHiaid_outstanding() || AIDcode == 243) && enterAid && (AIDcode == 60 || AIDcode == 51) && 
      enterAid) {
      exitAid = true;
      enterAid = false;
    } 
    mydS.sendAid(AIDcode, this.cursorSBA);
    setHiaid_outstanding(false);
    if (DebugFlag.DEBUG && this.traceLevel >= 2)
      this.logRASObj.traceExit(this.className, "processAID", 
          "aidcode=" + Integer.toHexString(AIDcode)); 
  }
  
  protected void processEraseInput() {
    super.processEraseInput();
    this.cursorFlag = false;
    bdResetArabic();
    bdSetArabicRL();
  }
  
  protected void processEndField(int fromCol) {
    if (DebugFlag.DEBUG && this.traceLevel >= 2)
      this.logRASObj.traceEntry(this.className, "processEndField", 
          Integer.toString(fromCol)); 
    Field5250 field = this.fft.getField(this.cursorSBA);
    int startPos;
    // Outside any field, the cursor jumps to the next input field, or the previous one in
    // top-to-bottom mode. Nothing happens when there is none.
    if (field == null || (this.cursorSBA == 0 && IsSIChar(this.cursorSBA) && (
      field.isDBCSOnlyField() || field.isDBCSEitherField()))) {
      if (this.screenRLTopBottom) {
        int pField = bdFindXField(this.fft.previousNonByPassInputFieldPos(this.cursorSBA));
        field = (Field5250)this.fft.elementAt(pField);
        startPos = field.getStartPos();
      } else {
        startPos = this.fft.nextNonByPassInputFieldPos(this.cursorSBA);
      } 
      if (startPos < 0)
        return; 
      field = this.fft.getField(startPos);
      int col = startPos / this.Columns;
      if (field.isContField()) {
        startPos = getEndPositionOfContField(col * this.Columns, field);
      } else if (field.isBidiRightToLeftField()) {
        startPos = getStartPosition(col * this.Columns, (col + 1) * this.Columns - 1, field);
      } else {
        startPos = field.getEndPosition(col * this.Columns, 
            (col + 1) * this.Columns - 1);
      } 
    } else {
      if (field.isContField()) {
        startPos = getEndPositionOfContField(fromCol * this.Columns, field);
      } else {
        if (field.isBidiRightToLeftField() && !this.isFieldReverse) {
          startPos = field.getEndPosition(fromCol * this.Columns, (fromCol + 1) * this.Columns - 1);
        } else if (field.isBidiRightToLeftField() && this.isFieldReverse) {
          int start_row = field.getStartPos() / this.Columns;
          int end_row = field.getEndPos() / this.Columns;
          if (start_row == end_row) {
            startPos = getStartPosition(fromCol * this.Columns, (fromCol + 1) * this.Columns - 1, field);
          } else {
            startPos = getStartPosition(start_row * this.Columns, (end_row + 1) * this.Columns - 1, field);
          } 
        } else if (!field.isBidiRightToLeftField() && !this.isFieldReverse) {
          startPos = field.getEndPosition(fromCol * this.Columns, (fromCol + 1) * this.Columns - 1);
        } else {
          startPos = getStartPosition(fromCol * this.Columns, (fromCol + 1) * this.Columns - 1, field);
        } 
        // Numeric fields ignore the choice above and follow only the screen direction.
        if ((field.isNumericOnlyField() || field.isDigitsOnlyField() || field.isSignedNumericField()) && isRTLScreen()) {
          startPos = getStartPosition(fromCol * this.Columns, (fromCol + 1) * this.Columns - 1, field);
        } else if ((field.isNumericOnlyField() || field.isDigitsOnlyField() || field.isSignedNumericField()) && !isRTLScreen()) {
          startPos = field.getEndPosition(fromCol * this.Columns, (fromCol + 1) * this.Columns - 1);
        } 
      } 
    } 
    if (this.DBCSsession) {
      // Step past an SI character unless it is at the field end or the last column. Step back from
      // a DBCS second byte so the cursor sits on the first byte.
      if (IsSIChar(startPos) && startPos != field.getEndPos() && startPos % this.Columns != this.Columns - 1) {
        startPos++;
      } else if (IsDBCS2ndChar(startPos)) {
        startPos--;
      } 
    } 
    // The logical position is kept before conversion to the visual index.
    if (isTaggedCCSIDFld(startPos)) {
      this.UnicodeCursorSBA = startPos;
      startPos = getVisualIndexFromLogicalIndex(startPos);
    } 
    setCursorPosition(startPos);
    this.keyProcessed = true;
  }
  
  /**
   * Returns the cell just before the first non-empty HostPlane character in [start, end). Only '@'
   * and NUL count as empty. If start itself holds data, start is returned, and if no data is
   * found, end is returned. For example, with '@' at 100-104 and 'X' at 105, the result is 104.
   */
  int getStartPosition(int start, int end, Field5250 field) {
    if (DebugFlag.DEBUG && this.traceLevel == 3)
      traceEntry(this.className, "getStartPosition", 
          String.valueOf(start) + " ," + end + " ," + field.toString()); 
    int startPos = start;
    int endPos = end;
    char[] checkPlane = this.HostPlane;
    int f_startpos = field.getStartPos();
    int f_endpos = field.getEndPos();
    // When start > end the field wraps past the end of the screen, so "outside" means strictly
    // between end and start. Out-of-field bounds are clamped to the field.
    if (f_startpos > f_endpos && (
      endPos < f_startpos && endPos > f_endpos)) {
      endPos = f_endpos;
    } else if (f_startpos <= f_endpos && (
      endPos < f_startpos || endPos > f_endpos)) {
      endPos = f_endpos;
    } 
    if (f_startpos > f_endpos && (
      startPos < f_startpos && startPos > f_endpos)) {
      startPos = f_startpos;
    } else if (f_startpos <= f_endpos && (
      startPos < f_startpos || startPos > f_endpos)) {
      startPos = f_startpos;
    } 
    for (int pos = startPos; pos != endPos; pos++) {
      if (checkPlane[pos] != '@' && checkPlane[pos] != Character.MIN_VALUE) {
        if (pos != startPos)
          pos--; 
        if (DebugFlag.DEBUG && this.traceLevel == 3)
          traceExit(this.className, "getStartPosition", String.valueOf(pos)); 
        return pos;
      } 
    } 
    if (DebugFlag.DEBUG && this.traceLevel == 3)
      traceExit(this.className, "getStartPosition", String.valueOf(endPos)); 
    return endPos;
  }
  
  protected void bdResetArabic() {
    // Nothing is reset while WP mode is on.
    if (!this.isWPModeOnFlag) {
      this.isFieldReverse = false;
      this.isRTLCursor = false;
      // Layer 0 is used only on an RTL screen outside system-request mode.
      if (isRTLScreen() && !super.isSysreqMode()) {
        bdChangeLayer((short)0);
      } else {
        bdChangeLayer((short)1);
      } 
      this.isAutoShape = true;
      ((ECLOIABIDI)this.session.GetOIA()).setBIDIMode(72, this.isRTLCursor);
      // This is always 0 here, because isAutoShape was just set to true.
      int shapeMode = this.isAutoShape ? 0 : 1;
      ((ECLOIABIDI)this.session.GetOIA()).setBIDIShapeMode(shapeMode);
      ((ECLOIABIDI)this.session.GetOIA()).setBIDIMode(71, this.isNLSLayer);
    } 
  }
  
  protected void bdSetArabicRL() {
    int CurPos = super.getCursorPosition();
    Field5250 field = this.fft.getField(CurPos);
    if (field != null) {
      if (field.isBidiRightToLeftField()) {
        bdCheckScreenRL(true);
      } else {
        bdCheckScreenRL(false);
      } 
      // Numeric fields always force the Latin layer and an LTR, non-reversed cursor, overriding
      // bdCheckScreenRL.
      if (field.isNumericOnlyField() || field.isDigitsOnlyField() || 
        field.isSignedNumericField()) {
        switchToLatinLayer();
        this.isRTLCursor = false;
        this.isFieldReverse = false;
        ((ECLOIABIDI)this.session.GetOIA()).setBIDIMode(72, this.isRTLCursor);
      } 
    } 
  }
  
  protected void setBidiRLTopBottom(boolean screenRLTopBottom) {
    if (DebugFlag.DEBUG && this.traceLevel == 3)
      traceEntry(this.className, "setBidiRLTopBottom", 
          String.valueOf(screenRLTopBottom)); 
    this.screenRLTopBottom = screenRLTopBottom;
    // OIA mode 70 is on exactly when top-to-bottom order differs from screen reversal.
    if (this.screenRLTopBottom != this.isScreenReversed) {
      ((ECLOIABIDI)this.session.GetOIA()).setBIDIMode(70, true);
    } else {
      ((ECLOIABIDI)this.session.GetOIA()).setBIDIMode(70, false);
    } 
  }
  
  /**
   * Scans every other field circularly, starting from pField+1. It returns the index of the
   * non-bypass field with the lowest start on pField's row, or pField if no such field starts
   * earlier. The field table must not be empty.
   */
  protected int bdFirstField(int pField) {
    Field5250 field = (Field5250)this.fft.elementAt(pField);
    int rowchange = field.getStartPos() / super.GetSizeCols();
    int startPos = -1;
    int firstField = field.getStartPos();
    int count = pField + 1;
    int lastPos = 0;
    while (count != pField) {
      if (count > this.fft.size() - 1)
        count = 0; 
      field = (Field5250)this.fft.elementAt(count);
      if (!field.isByPassField() && 
        field.getStartPos() / super.GetSizeCols() == rowchange && 
        firstField > field.getStartPos()) {
        firstField = field.getStartPos();
        startPos = count;
      } 
      if (count != pField)
        count++; 
    } 
    if (startPos == -1)
      startPos = pField; 
    return startPos;
  }
  
  protected int bdFindPField(int pos) {
    int fieldOrder = getFieldOrder(this.fft.getField(pos));
    int row = pos / super.GetSizeCols();
    int nextPos = this.fft.nextNonByPassInputFieldPos(pos + 1);
    Field5250 nextField = this.fft.getField(nextPos);
    int nextOrder = getFieldOrder(nextField);
    int pField;
    // If the next input field is on another row, this returns the leftmost field on the row of the
    // input field before this row's leftmost one.
    if (row != nextField.getStartPos() / super.GetSizeCols()) {
      int firstField = bdFirstField(fieldOrder);
      int startPos = ((Field5250)this.fft.elementAt(firstField)).getStartPos();
      int prevPos = this.fft.previousNonByPassInputFieldPos(startPos - 1);
      pField = bdFirstField(getFieldOrder(this.fft.getField(prevPos)));
    } else {
      pField = nextOrder;
    } 
    return pField;
  }
  
  public void setTextOrientation(int textOrientation) {
    if (DebugFlag.DEBUG && this.traceLevel >= 2)
      traceEntry(this.className, "setTextOrientation", 
          String.valueOf(textOrientation)); 
    this.textOrientation = textOrientation;
  }
  
  public void setRoundTrip(int roundTripFlag) {
    if (DebugFlag.DEBUG && this.traceLevel == 3)
      traceEntry(this.className, "setRoundTrip", 
          String.valueOf(roundTripFlag)); 
    this.roundTripFlag = roundTripFlag;
  }
  
  public void setTextType(int textType) {
    if (DebugFlag.DEBUG && this.traceLevel == 3)
      traceEntry(this.className, "setTextType", 
          String.valueOf(textType)); 
    this.textType = textType;
  }
  
  public void setLamAlef(int lamAlefString) {
    if (DebugFlag.DEBUG && this.traceLevel >= 2)
      traceEntry(this.className, "setLamAlef", 
          String.valueOf(lamAlefString)); 
    this.lamAlefString = lamAlefString;
  }
  
  public void setNumeralShape(int numeralShape) {
    if (DebugFlag.DEBUG && this.traceLevel >= 2)
      traceEntry(this.className, "setNumeralShape", 
          String.valueOf(numeralShape)); 
    this.numeralShape = numeralShape;
  }
  
  public HODbidiAttribute getBidiAttr(boolean tlefFieldRTL) {
    if (DebugFlag.DEBUG && this.traceLevel == 3)
      traceEntry(this.className, "getBidiAttr", 
          String.valueOf(tlefFieldRTL)); 
    long RevFormatedAttr = 0L;
    if (tlefFieldRTL)
      RevFormatedAttr = 65536L; 
    // Only the RTL bit varies, and the mask is fixed. In the trace, a zero round-trip bit means
    // ON.
    long formatedAttr = 0L | RevFormatedAttr;
    HODbidiAttribute bidiAttr = new HODbidiAttribute(16987135L, formatedAttr);
    if (DebugFlag.DEBUG && this.traceLevel >= 2) {
      String strMeg = this.className + ".getBidiAttr(): " + "TEXTTYPE = ";
      if (HODbidiAttribute.getAttribute(bidiAttr.formatedAttributes, 16777216L) == 0L) {
        strMeg = String.valueOf(strMeg) + "VISUAL ";
      } else {
        strMeg = String.valueOf(strMeg) + "LOGICAL ";
      } 
      strMeg = String.valueOf(strMeg) + " TEXT_ORIENTATION = ";
      if (HODbidiAttribute.getAttribute(bidiAttr.formatedAttributes, 196608L) == 0L) {
        strMeg = String.valueOf(strMeg) + "LTR ";
      } else {
        strMeg = String.valueOf(strMeg) + "RTL ";
      } 
      strMeg = String.valueOf(strMeg) + " ROUND_TRIP = ";
      if (HODbidiAttribute.getAttribute(bidiAttr.formatedAttributes, 1048576L) == 0L) {
        strMeg = String.valueOf(strMeg) + "ON ";
      } else {
        strMeg = String.valueOf(strMeg) + "OFF ";
      } 
      traceMessage(strMeg);
    } 
    return bidiAttr;
  }
	

/**
 * Returns the current HODbidiAttribute object reflecting the current shape of
 * the Arabic session.
 * @return HODbidiAttribute object specifying the current text control info.
  */
public HODbidiAttribute getBidiAttr()
{
if (DebugFlag.DEBUG && traceLevel==3)
	traceEntry(className, "getBidiAttr", "");

long attr = 0;
// Any textType other than 63671 is treated as logical and sets 0x1000110.
if (textType == 63671)
	attr |= 0L;			// visual text
else
	attr |= 0x1000110L;	// logical text

// Apply text orientation specified by caller
if (textOrientation == 63673)
	attr |= 0L;			// left to right
else
	attr |= 0x10000L;	// right to left


// Apply numeral shape specified by caller
if (numeralShape == 63669)
	attr |= 0L;			// nominal numerals
else if (numeralShape == 63668)
	attr |= 0x2000L;
else
	attr |= 0x3000L;

HODbidiAttribute hodBidiAttr = new HODbidiAttribute(16987135L, attr);


if (DebugFlag.DEBUG && traceLevel>=2)
	{
	String s = className+".getBidiAttr(): ";
	
	// Simple text data type logical/visual specifier
	s += "TEXTTYPE = ";
	if (HODbidiAttribute.getAttribute(hodBidiAttr.formatedAttributes, 
				 16777216L) == 0L)
	s += "VISUAL ";	// visual text
	else
	s += "LOGICAL ";	// logical text
	
	
	s += " TEXT_ORIENTATION = ";

	// text direction attribute
	if (HODbidiAttribute.getAttribute(hodBidiAttr.formatedAttributes, 
196608L) == 0L)
		s += "LTR ";
	else
		s += "RTL ";
	
	s += " ROUND_TRIP = ";

	// on/off round trip
	if (HODbidiAttribute.getAttribute(hodBidiAttr.formatedAttributes, 
		     1048576L) == 0L)
		s += "ON ";
		else
		s += "OFF ";
	

	if (DebugFlag.DEBUG && traceLevel>=2)
	traceMessage(s);
	}
return hodBidiAttr;
}


/**
 * Reverses, in place, the characters of the line that starts at lineStart
 * and ends just before lineEnd.
 *
 * @param line character buffer
 * @param lineStart index of the first character of the line
 * @param lineEnd index just past the last character of the line
 */

private void invertLine(char line[], int lineStart, int lineEnd)
{
// m is the sum of the first and last index, so i swaps with m - i; for lineStart 2 and lineEnd 6,
// m is 7 and 2↔5, 3↔4 are swapped. An empty line (lineStart == lineEnd) swaps nothing.
int m = lineStart + lineEnd-1;
for (int i=lineStart; 2*i<m; ++i)
	{
	char temp = line[i];
	line[i] = line[m - i];
	line[m - i] = temp;
	}
}

public void invertBuffer(char[] buffer) {
	invertBuffer(buffer,buffer.length);
    }

// Reverses each line of the buffer; lines end at '\n' or at a NUL character.
public void invertBuffer(char[] buffer, int len) {
int lineStart = 0;
for(int p=0;;++p) {
    // p == len is tested first, so buffer[len] is never read. The separator keeps its position and
    // only the characters between separators are reversed.
    if (p==len || buffer[p]=='\n' || buffer[p]==0x0000 || buffer[p]==0x0000) {
	invertLine(buffer,lineStart,p);
	lineStart = p+1;
	}
    if (p==len) break;
    }
}

/**
 * Changes text ordering and shaping in a
 * character array, for text control info held in the specified
 * HODbidiAttributes objects. fromAttr and toAttr specify the
 * text-control info associated with the input and the output text.
 *
 * @param order HODbidiOrder object which should process the char data
 * @param fromAttr HODbidiAttribute object reflecting the current attributes
 * @param toAttr HODbidiAttribute object reflecting the desired attributes
 * @param buffer char[] input/output array
 */
public void orderBuffer(HODbidiOrder order, HODbidiAttribute fromAttr, HODbidiAttribute toAttr, char[] buffer)
	{
	if (DebugFlag.DEBUG && traceLevel>=2)
		traceEntry(className, "orderBuffer", order.toString()+" ,"+
				fromAttr.toString()+" ,"+toAttr.toString()+", "+String.valueOf(buffer));
		
orderBuffer(order, fromAttr, toAttr, buffer, buffer.length);
}

// Exchanges the numeral shape attributes of the two attribute objects.
void swapNumerals(HODbidiAttribute fromAttr, HODbidiAttribute toAttr) {
// 12288 is 0x3000, the numeral-shape bits. Swapping them lets orderBuffer(desired, hostattr)
// change direction from desired to host while changing numerals from the host shape to the desired
// one.
long temp = HODbidiAttribute.getAttribute(toAttr.formatedAttributes, 12288L);
toAttr.setAttribute(12288L, HODbidiAttribute.getAttribute(fromAttr.formatedAttributes, 12288L));
fromAttr.setAttribute(12288L, temp);
}

// Reorders the buffer line by line, up to buflen characters.
public void orderBuffer(HODbidiOrder order, HODbidiAttribute fromAttr, HODbidiAttribute toAttr, char[] buffer, int buflen) {
	if (DebugFlag.DEBUG && traceLevel>=2)
		traceEntry(className, "orderBuffer", order.toString()+" ,"+
				fromAttr.toString()+" ,"+toAttr.toString()+", "+String.valueOf(buffer)+", "+buflen);

	int lineStart = 0;
    for(int p=0;;++p) {
		// Each line is copied out without its newline before ordering, so the order call sees only
		// that line's characters. A segment of length zero is not passed to order.
		if (p==buflen || (buffer[p]=='\n') ) {
			if (p>lineStart) {
				char[] line = new char[p-lineStart];
				System.arraycopy(buffer,lineStart,line,0,p-lineStart);
				order.order(fromAttr,toAttr,line);
				System.arraycopy(line,0,buffer,lineStart,p-lineStart);

				lineStart = p+1;
				}
			}
		if (p==buflen)
			break;
		}
	if (DebugFlag.DEBUG && traceLevel>=2)
		traceMessage(className+".orderBuffer(..) before return buffer = "+ String.valueOf(buffer));
}

@Override
protected synchronized
int copyRect(char[] outputData, int mode, int srcTop, int srcLeft, int srcRight) {
return copyRect(outputData,mode,srcTop,srcLeft,srcRight,false);
}


/**
 * Overrides the base copyRect method of copying rows from the 
 * terminal to the initial clipboard buffer.
 * The method determines the current orientation and then 
 * sends the buffer to the BIDI reordering algorithm, then returns it.
 * @param outputData - initial clipboard buffer 
 * @param mode - copy mode
 * @return number of characters in the copy buffer	
 * 
 */
@Override
protected synchronized
int copyRect(char[] outputData, int mode, int srcTop, int srcLeft, int srcRight, boolean word) {
if (DebugFlag.DEBUG && traceLevel>=2)
	traceEntry(className, "copyRect", String.valueOf(outputData)+" ,"+
			mode+" ,"+srcTop+", "+srcLeft+", "+srcRight);

char[] cs = outputData; // outputData's first characters get filled by this now.
int  copyLen = 0;
// Unicode fields are copied directly; only a -1 result falls back to the base copy and the
// reordering below.
if (isCopyDataFromUnicodeFields(mode,srcTop,srcLeft,srcRight)) {
	copyLen = copyRectUNI(cs,mode,srcTop,srcLeft,srcRight);
	if (copyLen != -1)
		return copyLen;
}

copyLen = super.copyRect(cs,mode,srcTop,srcLeft,srcRight,word);

int length = copyLen;
if (!IsCopyAsTable()) {
if (textOrientation == 63667) {
	// Right to left: reorder every line separately
	StringTokenizer stok = new StringTokenizer(new String(cs,0,copyLen),"\n",true);
	StringBuffer sb = new StringBuffer("");
	length = 0;
	while(stok.hasMoreTokens()) {
		String s = stok.nextToken();
		int len = s.length();
		// Twice the length plus one leaves room for Lam-Alef expansion, which can grow the text,
		// and for the length+1 that copying_reorder passes to ExpandLamAlef.
		char[] buffer = new char[2*len+1];
		System.arraycopy(s.toCharArray(),0,buffer,0,len);
		int newlen = copying_reorder(buffer,len);
		length += newlen;
		sb.append(buffer,0,newlen);
		}
	if (length > cs.length)
		cs = new char[length];
	sb.getChars(0,length,cs,0);
	}
else { // LRO
	length = copying_reorder(cs,copyLen);
	}
}


if (DebugFlag.DEBUG && traceLevel>=2)
	traceExit(className, "copyRect",String.valueOf(length));

return length;
}

@Override
public int copying_reorder(char cs[],int length) {
	    if (DebugFlag.DEBUG && traceLevel>=2)
	    		traceEntry(className, "copying_reorder", String.valueOf(cs)+" ,"+length);

	HODbidiAttribute hostattr = getBidiAttr( isRTLScreen());
	HODbidiAttribute desired = getBidiAttr();
	if (textOrientation == 63667) {
		// Right to left: take the direction from the text itself
		desired.setAttribute(196608L, escapeContextual(cs) == TxtOrL2R_Key ? 0L : 65536L);
		}

	// The host always has the 0x100000 bit set; the desired attribute has it cleared only when
	// roundTripFlag is 63619.
	if (roundTripFlag == 63619) {
		hostattr.setAttribute(1048576L, 1048576L);
		desired.setAttribute(1048576L, 0L);
		}
	else {
		hostattr.setAttribute(1048576L, 1048576L);
		desired.setAttribute(1048576L, 1048576L);
		}
	
	// Mirror brackets for logical text copied from an Arabic RTL screen
	if (codepage.IsArabic()) {
		if (isRTLScreen())  {
					// 16777216 is 0x1000000, the logical-text bit, so brackets are swapped only
					// when logical output is wanted from an RTL screen.
					if(HODbidiAttribute.getAttribute(desired.formatedAttributes, 16777216L) == 16777216L ) {
		    			for(int i=0; i<cs.length; i++) {
							switch(cs[i]) {
							case 0x0028:	/* 0028 -> 0029 */
	                			cs[i] = (char)0x0029;
	                			break;
							case 0x0029:	/* 0029 -> 0028 */
	                			cs[i] = (char)0x0028;
	                			break;
							case 0x003C:	/* 003C -> 003E */
	                			cs[i] = (char)0x003E;
	                			break;
							case 0x003E:	/* 003E -> 003C */
	                			cs[i] = (char)0x003C;
	                			break;
							default:
			                	break;
							}
						}
		    		}
				}
		    }

	if (HODbidiAttribute.getAttribute(desired.formatedAttributes, 16777216L) == 0L) {
		// Visual text
		if (codepage.IsArabic()) {
			for(int i=0; i<cs.length; i++) {
				if (numeralShape != 63669 && System.getProperty("os.name").compareTo("Windows 95") != 0
						&& System.getProperty("os.name").compareTo("Windows 98") != 0) {
					// ASCII digits to Arabic-Indic digits
					if (numeralShape == 63668 && cs[i] >= '0' && cs[i] <= '9')
						cs[i] += 0x0630;
				}
				else if ( (cs[i] >= 0x0660) &&  (cs[i] <= 0x0669) )
					cs[i] -= 0x0630;	// Arabic-Indic digits to ASCII digits
			}
		}
		if (codepage.IsArabic() && ((System.getProperty("os.name").compareTo("Windows 95") == 0)
				|| (System.getProperty("os.name").compareTo("Windows 98") == 0))) {
			char[] tmpBuff = new HODbidiShape().ExpandLamAlef(cs, length+1, !isRTLScreen());
			if (tmpBuff != cs) {
				// ExpandLamAlef was given length+1, so the new text length is one less than the
				// returned array. The copy back assumes cs has room for the expanded text.
				length = tmpBuff.length - 1;
				System.arraycopy(tmpBuff,0,cs,0,length);
			}
		}
		// Visual text is only reversed when the desired direction bits differ from the host's.
		if (HODbidiAttribute.getAttribute(desired.formatedAttributes, 196608L)
				!= HODbidiAttribute.getAttribute(hostattr.formatedAttributes, 196608L)) {
			invertBuffer(cs);
		}
	}
    else {// Logical text: order buffer
		if (codepage.IsArabic()) {
				if ((System.getProperty("os.name").compareTo("Windows 95") == 0) || (System.getProperty("os.name").compareTo("Windows 98") == 0)) {
					for(int i=0; i<cs.length; i++) {
						if ( (cs[i] >= 0x0660) &&  (cs[i] <= 0x0669) )
							cs[i] -= 0x0630;
					}
				}
				if (numeralShape == 63667) {
		            desired.setAttribute(12288L, 12288L);	// contextual numerals
		        }
		        else if (numeralShape == 63669) {
		            for(int i=0; i<cs.length; i++) {
		            	// convert Arabic-Indic digits to ASCII digits
		            	if ( (cs[i] >= 0x0660) &&  (cs[i] <= 0x0669) )
		            		cs[i] -= 0x0630;
		            }
		        }
		}
		
			// The host direction is cleared to left to right, matching the text once the buffer is
			// reversed below.
			if (isRTLScreen()) {
			// Screen data is held right to left: treat it as left to right
			// and reverse it before ordering.
			hostattr.setAttribute(196608L, 0L);

			invertBuffer(cs, length); 
			}

		HODbidiOrder order = new HODbidiOrder();
		swapNumerals(hostattr,desired);
			// Arabic-Indic digits are turned into ASCII before ordering, so the numeral bits
			// swapped above decide the output digit shape.
			for(int i=0; i<cs.length; i++) {
				if ( (cs[i] >= 0x0660) &&  (cs[i] <= 0x0669) ) {
					cs[i] -= 0x0630;
					}
			}

		orderBuffer(order,desired,hostattr,cs,length);
		if ((System.getProperty("os.name").compareTo("Windows 95") == 0) || (System.getProperty("os.name").compareTo("Windows 98") == 0)) {
			for(int i=0; i<cs.length; i++) {
				if ( (cs[i] >= 0x0660) &&  (cs[i] <= 0x0669) ) {
					cs[i] -= 0x0630;
					}
				}
			}
		    if (codepage.IsArabic()) {
				// Expand Lam-Alef ligatures and convert presentation forms to base letters
				HODbidiShape shaper = new HODbidiShape();

				char[] tmpBuff = null;
				if (lamAlefString==63621) {
					tmpBuff = shaper.ExpandLamAlef(cs, length+1, false,true);
				}
				else
					tmpBuff = shaper.ExpandLamAlef(cs, length+1);

				if (tmpBuff != cs) {
					length = tmpBuff.length - 1;
					System.arraycopy(tmpBuff,0,cs,0,length);
				}
		        order.ConvertFEto06(cs);
	
		        /* Replace zero width spaces with ordinary spaces */
		        for (int ii = 0; ii < cs.length; ++ii) {
		            if (cs[ii] == 0x200B) {
		                cs[ii] = 0x0020;
		            }
		        }
		    }
    }
	    UnicodeToLatin(cs, Environment.createEnvironment().getParameter("CopyPaste_Codepage"));

		if (DebugFlag.DEBUG && traceLevel>=2)
			traceExit(className, "copying_reorder",String.valueOf(length));


return length;
}


@Override
protected int pasteRect(String s, int absRow, int absCol, int absEndRow, int xOffset)
throws ECLErr
	{
	if (textOrientation == 63667) {
		// Right to left: paste every line separately
		StringTokenizer stok = new StringTokenizer(s,"\n",false);
		StringBuffer sb = new StringBuffer("");
		int length = 0;
		int offset = 0;
		while(stok.hasMoreTokens()) {
			String txt = stok.nextToken();
			length += pasteRect_work(txt,absRow+offset,absCol,absEndRow+offset,xOffset);
			++offset;
			}
		return length;
		}
	else {
		return pasteRect_work(s,absRow,absCol,absEndRow,xOffset);
		}
	}

	/**
	 * This method is used to paste a String into the specified rectangle in the
	 * data structures.
	 * 
	 * @param staring
	 *            The String to be pasted
	 * @param sRow
	 *            The beginning row
	 * @param sCol
	 *            The beginning column
	 * @param eRow
	 *            The ending row
	 * @param eCol
	 *            The ending column
	 * @exception ECLErr
	 *                An error occurred during the paste.
	 */
	private int pasteRect_work(String staring, int sRow, int sCol, int eRow, int eCol) throws ECLErr {
		if (DebugFlag.DEBUG && traceLevel >= 2) {
			traceEntry(className, "pasteRect", staring + " ," + sRow + " ," + sCol + ", " + eRow + ", " + eCol);
		}
		char hMessage[];

		int nChars = staring.length();

		// Zero-based buffer address of the start cell, e.g. row 2, column 1 on an 80-column screen
		// is 80. Tagged CCSID fields take the Unicode path with no BIDI processing.
		if (isTaggedCCSIDFld((sRow - 1) * Columns + sCol - 1)) {
			int retLength = pasteRectUNI(staring, sRow, sCol, eRow, eCol);
			if (DebugFlag.DEBUG && traceLevel >= 2) {
				traceExit(className, "pasteRect", String.valueOf(retLength));
			}
			return retLength;
		}

		// BIDI changes, get the screen attributes
		HODbidiAttribute bidiattributes = getBidiAttr();

		HODbidiAttribute ruleattributes = getBidiAttr(isRTLScreen());

		// For contextual orientation the direction is taken from the text itself: a 63673 result
		// clears the orientation bits, anything else sets them to 65536.
		if (textOrientation == 63667) {
			bidiattributes.setAttribute(196608L,
					escapeContextual(staring.toCharArray()) == TxtOrL2R_Key ? 0L : 65536L);
		}

		hMessage = new char[staring.length()];

		ECLOIABIDI oia = (ECLOIABIDI) session.GetOIA();
		Field5250 fld = fft.getField(cursorSBA);
		// The pasted text is placed so that its last character lands on the cursor; e.g. cursor
		// 100 and 5 characters give a start of 96.
		int newcursorSBA = cursorSBA - (staring.length()) + 1;

		// Takes the opposite-direction path when the cursor-direction bit 0x2000000 and bit
		// 0x800000 differ, or, with isCHECKRLTB(), when they match. The text is then laid out so
		// that it ends at the cursor instead of starting there.
		if (!bIgnoreRTLPasteFlag
				&& ((!isCHECKRLTB() && (((oia.GetStatusFlags() & 0x2000000) == 0x2000000)
						^ ((oia.GetStatusFlags() & 0x800000) == 0x800000)))
						|| (isCHECKRLTB() && (((oia.GetStatusFlags() & 0x2000000) == 0x2000000)
								== ((oia.GetStatusFlags() & 0x800000) == 0x800000))))) {
			int diff;

			bPasteScreenOppositeField = true;

			// If the text would start before the field, only the cursorSBA - fieldStart + 1
			// characters between field start and cursor are kept. E.g. field start 90, cursor 93
			// and 10 characters keep 4.
			if (newcursorSBA < fld.getStartPos()) {
				newcursorSBA = fld.getStartPos();

				// With bit 16777216 set, the text is trimmed in visual order and converted back to
				// logical afterwards, so the characters dropped are the ones that would fall
				// outside the field on screen.
				if (HODbidiAttribute.getAttribute(bidiattributes.formatedAttributes, 16777216L) == 16777216L) {
					staring = ConvertLogicalToVisual(staring, true, true);
				}

				// Right-to-left cursor direction keeps the tail of the text; left-to-right keeps
				// the head.
				if ((oia.GetStatusFlags() & 0x2000000) == 0x2000000) {
					staring = staring.substring(staring.length() - (cursorSBA - fld.getStartPos() + 1));// Right To Left CursorDirection
				} else {
					staring = staring.substring(0, cursorSBA - fld.getStartPos() + 1);// Left To Right CursorDirection
				}

				if (HODbidiAttribute.getAttribute(bidiattributes.formatedAttributes, 16777216L) == 16777216L) {
					staring = ConvertVisualToLogical(staring, true, true);
				}
				hMessage = new char[staring.length()];
				System.arraycopy(staring.toCharArray(), 0, hMessage, 0, cursorSBA - fld.getStartPos() + 1);
			}
			// The paste row may differ from the cursor row, so the start is shifted by whole rows
			// to keep the same column.
			if (sRow != (cursorSBA / Columns + 1)) {
				diff = sRow - (cursorSBA / Columns + 1);
				newcursorSBA += Columns * diff;
			}
			sRow = newcursorSBA / Columns + 1;
			sCol = newcursorSBA % Columns + 1;
		} else {
			bPasteScreenOppositeField = false;
		}

		String convertedString = handleTabs(staring,
				session.getProperties().getProperty("pasteTabOptions"));
		convertedString.getChars(0, convertedString.length(), hMessage, 0);

		LatinToUnicode(hMessage, Environment.createEnvironment().getParameter("CopyPaste_Codepage"));

		byte[] bytes = new byte[hMessage.length];

		// variable to check if OS is win9x
		boolean isWin9x = (((System.getProperty("os.name").compareTo("Windows 95")) == 0) || ((System.getProperty(
				"os.name").compareTo("Windows 98")) == 0)) ? true : false;

		// Matches "1.4" style version strings, so the code-page re-decode runs only on that
		// runtime under Windows 95/98.
		if (isWin9x && (System.getProperty("java.version").charAt(2) == '4')) {
			boolean ArabicandHebreworEnglish = true;
			for (int incr = 0; incr < hMessage.length; incr++) {
				// Any character above 0xFF means the text cannot be treated as single-byte, so the
				// re-decode is skipped.
				if (hMessage[incr] > 0x00FF) {
					ArabicandHebreworEnglish = false;
					break;
				}
			}
			if (ArabicandHebreworEnglish) // re-decode single-byte text with the Windows code page
			{
				for (int incr = 0; incr < hMessage.length; incr++) {
					// The byte cast keeps every value because each character was checked to be at
					// most 0xFF.
					bytes[incr] = (byte) hMessage[incr];
				}
				String yx = null;
				try {
					if (codepage.IsArabic()) {
						yx = new String(bytes, "Cp1256");
					} else {
						yx = new String(bytes, "Cp1255");
					}
					hMessage = new char[yx.length()];
					yx.getChars(0, yx.length(), hMessage, 0);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		boolean lineWrap = Boolean.valueOf(session.getProperties().getProperty("pasteLineWrap"))
				.booleanValue();

		// Arabic on an RTL screen with bit 16777216 set mirrors paired brackets, so "(" becomes
		// ")" and "<" becomes ">".
		if (codepage.IsArabic() && isRTLScreen()
				&& HODbidiAttribute.getAttribute(bidiattributes.formatedAttributes, 16777216L) != 0L) {
			for (int j = 0; j < hMessage.length; j++) {
				switch (hMessage[j]) {
				case 40: // (
					hMessage[j] = 41;
					break;

				case 41: // )
					hMessage[j] = 40;
					break;

				case 60: // <
					hMessage[j] = 62;
					break;

				case 62: // >
					hMessage[j] = 60;
					break;
				}
			}
		}

		if (isRTLScreen())// True for RTL screen
		{
			if (HODbidiAttribute.getAttribute(bidiattributes.formatedAttributes, 16777216L) == 16777216L) {
				for (int j = 0; j < hMessage.length; j++) {
					// Numeric swap toggles in both directions between U+0660..U+0669 and ASCII
					// digits, e.g. '3' (0x33) becomes 0x0663. Without swap, CONTEXTUAL (63667)
					// leaves digits unchanged.
					if (getNumericSwap()) {
						if (hMessage[j] >= 0x0660 && hMessage[j] <= 0x0669) {
							hMessage[j] = (char) (hMessage[j] - 0x0660 + '0');
						} else if (hMessage[j] >= '0' && hMessage[j] <= '9') {
							hMessage[j] = (char) (hMessage[j] - '0' + 0x0660);
						}
					} else {
						if (numeralShape == 63669)// 63669 for NOMINAL
						{
							if (hMessage[j] >= 0x0660 && hMessage[j] <= 0x0669) {
								hMessage[j] = (char) (hMessage[j] - 0x0660 + '0');
							}
						} else if (numeralShape == 63668) // 63668 for
															// NATIONAL
						{
							if (hMessage[j] >= '0' && hMessage[j] <= '9') {
								hMessage[j] = (char) (hMessage[j] - '0' + 0x0660);
							}
						}
					}
				}
			}
		} else// is LTR screen
		{
			if (HODbidiAttribute.getAttribute(bidiattributes.formatedAttributes, 16777216L) == 16777216L) {
				for (int j = 0; j < hMessage.length; j++) {
					if (numeralShape == 63669)// 63669 for NOMINAL
					{
						if (hMessage[j] >= 0x0660 && hMessage[j] <= 0x0669) {
							hMessage[j] = (char) (hMessage[j] - 0x0660 + '0');
						}
					} else if (numeralShape == 63668) // 63668 for NATIONAL
					{
						if (hMessage[j] >= '0' && hMessage[j] <= '9') {
							hMessage[j] = (char) (hMessage[j] - '0' + 0x0660);
						}
					}
				}
			}
		}

		// With bit 16777216 clear, the buffer is not reordered; it is reversed only when the
		// screen and text orientations differ.
		if (HODbidiAttribute.getAttribute(bidiattributes.formatedAttributes, 16777216L) == 0L) {
			if (HODbidiAttribute.getAttribute(ruleattributes.formatedAttributes, 196608L) != HODbidiAttribute
					.getAttribute(bidiattributes.formatedAttributes, 196608L)) {
				invertBuffer(hMessage);
			}
			if (isWin9x) {
				/* No orderBuffer called here because buffer is visual */
				swapNumerals(bidiattributes, ruleattributes);
				boolean isRTL = isRTLScreen();

				// Orientation is cleared so the shaper sees left-to-right data; on an RTL screen
				// the buffer is reversed around shaping to match.
				ruleattributes.setAttribute(196608L, 0L);
				bidiattributes.setAttribute(196608L, 0L);

				if (isRTL) {
					invertBuffer(hMessage);
				}

				new HODbidiShape().shape(bidiattributes, ruleattributes, hMessage);

				if (isRTL) {
					invertBuffer(hMessage);
				}
			}

			if (DebugFlag.DEBUG && traceLevel >= 2) {
				traceMessage(className + ".pasteRect(..) before super.pasteRect(" + String.valueOf(hMessage) + ", "
						+ sRow + ", " + eRow + ", " + eCol + ")");
			}

			int temp = super.pasteRect(new String(hMessage), sRow, sCol, eRow, eCol);

			// Copy-paste type 3 reports the full input length rather than the count that was
			// placed.
			if (TypeOfCopyPaste() == 3) {
				return nChars;
			}

			return temp;
		} else {
			HODbidiOrder order = new HODbidiOrder();

			swapNumerals(bidiattributes, ruleattributes);
			boolean isRTL = isRTLScreen();

			ruleattributes.setAttribute(196608L, 0L);

			if (roundTripFlag == 63619) {
				// Round-trip 63619 marks only the text attributes with 1048576; any other value
				// marks the rule attributes too.
				bidiattributes.setAttribute(1048576L, 1048576L);
				ruleattributes.setAttribute(1048576L, 0L);
			} else {
				bidiattributes.setAttribute(1048576L, 1048576L);
				ruleattributes.setAttribute(1048576L, 1048576L);
			}

			// With line wrap, ordering is skipped here because pasteLineWrap orders each line
			// through orderString before calling pasteRect.
			if (!lineWrap) {
				orderBuffer(order, bidiattributes, ruleattributes, hMessage);
			}

			bidiattributes.setAttribute(196608L, 0L);

			HODbidiShape shaper = new HODbidiShape();
			// CompressLamAlef can shorten the buffer, so the result replaces hMessage before
			// shaping.
			if (codepage.IsArabic() && (lamAlefString == 63621)) {
				hMessage = shaper.CompressLamAlef(hMessage, hMessage.length, true);
			}
			shaper.shape(bidiattributes, ruleattributes, hMessage);

			if (isRTL) {
				invertBuffer(hMessage);
			}

			// Markers are removed only after shaping. The first GetPNI() characters are then
			// dropped, and SetPNI(0) limits that skip to this one paste.
			char[] noMarkers = HODbidiOrder.deleteMarkers(hMessage).toCharArray();
			int temp = super.pasteRect(
					new String(noMarkers).substring(GetPNI()),
					sRow, sCol, eRow, eCol);

			SetPNI(0);
			return temp;
		}

	}

	/**
	 * This is a private routine used to set the text in the underlying 5250
	 * data structures.
	 */
	@Override
	protected void setTextBIDI(String text, int sbaAddr) throws ECLErr {
		if (DebugFlag.DEBUG && traceLevel >= 2) {
			traceEntry(className, "setTextBIDI", text + " ," + sbaAddr);
		}
		int startRow = ConvertPosToRow(sbaAddr);// row no
		int startCol = ConvertPosToCol(sbaAddr);// column no
		int endRow = GetRows();
		int endCol = GetCols(); // columns count
		String temp = null;
		String hMessage = text;
		int nChars = text.length();
		int execOne = 1;

		// Pastes one row per pass until the text is used up or the last row is passed; any text
		// left after the last row is not pasted.
		while (startRow <= endRow && execOne != 0) {
			int currColTextFittingLimit;
			ECLOIABIDI oia = (ECLOIABIDI) session.GetOIA();
			// In the opposite-direction case only startCol + 1 characters fit on this row.
			// Otherwise the room runs to the last column, e.g. endCol 80 and startCol 75 give 6.
			if (!bIgnoreRTLPasteFlag
					&& ((!isCHECKRLTB() && (((oia.GetStatusFlags() & 0x2000000) == 0x2000000)
							^ ((oia.GetStatusFlags() & 0x800000) == 0x800000)))
							|| (isCHECKRLTB() && (((oia.GetStatusFlags() & 0x2000000) == 0x2000000)
									== ((oia.GetStatusFlags() & 0x800000) == 0x800000)))))
				currColTextFittingLimit = startCol + 1;
			else
				currColTextFittingLimit = (endCol - startCol) + 1;

			if (nChars > currColTextFittingLimit)
			// text is longer than what fits on this row
			{
				temp = new String(hMessage.substring(0, currColTextFittingLimit));
				// to paste the holded text
				pasteRect(temp, startRow, startCol, startRow, endCol);
				hMessage = hMessage.substring(currColTextFittingLimit);
				// Rows after the first start at column 1.
				startCol = 1;
				execOne = 1;
			} else {
				// to paste the holded text
				pasteRect(hMessage, startRow, startCol, startRow, startCol + nChars - 1);
				// Reset the variables
				execOne = 0;
				hMessage = "";
				startCol = 1;
			}
			nChars = hMessage.length();
			startRow++;
		}
	}

	/**
	 * Order a String
	 * 
	 * @param staring
	 *            The String to be ordered
	 */
	public String orderString(String staring) {
		HODbidiAttribute bidiattributes = getBidiAttr();

		HODbidiAttribute ruleattributes = getBidiAttr(isRTLScreen());

		if (roundTripFlag == 63619) {
			bidiattributes.setAttribute(1048576L, 1048576L);
			ruleattributes.setAttribute(1048576L, 0L);
		} else {
			bidiattributes.setAttribute(1048576L, 1048576L);
			ruleattributes.setAttribute(1048576L, 1048576L);
		}

		char[] hMessage = new char[staring.length()];

		staring.getChars(0, staring.length(), hMessage, 0);

		HODbidiOrder order = new HODbidiOrder();

		ruleattributes.setAttribute(196608L, 0L);

		// orderBuffer reorders the copied buffer in place; the argument string is left as it was.
		orderBuffer(order, bidiattributes, ruleattributes, hMessage);

		return new String(hMessage);
	}

	/**
	 * Reverse a String
	 * 
	 * @param word
	 *            The String to be reversed
	 */
	public String reverseString(String word) {
		StringBuffer temp = new StringBuffer(word);
		return new String(temp.reverse());
	}

	/**
	 * This method is used to paste a String into the specified rectangle
	 * wrapping multiple lines.
	 * 
	 * @param staring
	 *            The String to be pasted
	 * @param sRow
	 *            The beginning row
	 * @param sCol
	 *            The beginning column
	 * @param eRow
	 *            The ending row
	 * @param eCol
	 *            The ending column
	 */
	@Override
	public int pasteLineWrap(String staring, int sRow, int sCol, int eRow, int eCol) {
		if (DebugFlag.DEBUG && traceLevel >= 2) {
			traceEntry(className, "pasteLineWrap", staring + " ," + sRow + " ," + sCol + ", " + eRow + ", " + eCol);
		}

		if (isTaggedCCSIDFld((sRow - 1) * Columns + sCol - 1)) {
			try {
				int retLength = pasteRectUNI(staring, sRow, sCol, eRow, eCol);
				if (DebugFlag.DEBUG && traceLevel >= 2) {
					traceExit(className, "pasteRect", String.valueOf(retLength));
				}
				return retLength;
			} catch (ECLErr e) {
				e.printStackTrace();
			}
		}

		// BIDI changes, get the screen attributes
		HODbidiAttribute bidiattributes = getBidiAttr();

		// Return value is discarded.
		getBidiAttr(isRTLScreen());

		boolean isRTL = isRTLScreen();
		boolean preOrdered = HODbidiAttribute.getAttribute(bidiattributes.formatedAttributes, 16777216L) == 16777216L;
		boolean orientationRTL = HODbidiAttribute.getAttribute(bidiattributes.formatedAttributes, 196608L) != 0L;

		int i;
		int retlen = 0;
		// Reset at the end of the method, after the ECLErr handler.
		setPasteInLineWrap(true);
		retchars = 0;
		try {
			int tmpRatio = 0;
			if (BaseEnvironment.isAcsPackage()) {
				String bWordBreak = session.getProperties().getProperty("pasteWordBreak", "");
				tmpRatio = Boolean.parseBoolean(bWordBreak) ? 1 : 0;
			}
			final boolean pasteWordBreak = tmpRatio != 0;

			// Lam-Alef is compressed before the text is split, so line lengths and pasted counts
			// refer to the compressed text.
			if (preOrdered && codepage.IsArabic() && (lamAlefString == 63621)) {
				char[] hMessage = new char[staring.length()];

				staring.getChars(0, staring.length(), hMessage, 0);
				HODbidiShape shaper = new HODbidiShape();
				hMessage = shaper.CompressLamAlef(hMessage, hMessage.length);
				staring = new String(hMessage);
			}

			final String convertedString = handleTabs(staring,
					session.getProperties().getProperty("pasteTabOptions"));

			int currRow = sRow;
			int currCol = sCol;
			retlen = 0;
			int tRetLen = 0;
			boolean execOneTime = false;
			String tmpMsg = null;
			// StringTokenizer treats consecutive "\n" as one delimiter, so blank lines in the
			// pasted text take no row.
			StringTokenizer st = new StringTokenizer(new String(convertedString), "\n");
			String nextLine;
			int lineRetLen = 0;

			while (st.hasMoreTokens() && !execOneTime) {
				// Pre-ordered lines are reversed and then ordered. On an LTR screen they are
				// reversed twice, so orderString sees the original line. Other lines are reversed
				// only on an RTL screen.
				if (preOrdered) {
					nextLine = reverseString(st.nextToken());
				} else {
					nextLine = st.nextToken();
				}

				if (isRTL) {
					if (preOrdered) {
						nextLine = orderString(nextLine);
					} else {
						nextLine = reverseString(nextLine);
					}
				} else {
					if (preOrdered) {
						nextLine = orderString(reverseString(nextLine));
					}
				}
				int lineSize = nextLine.length();

				boolean continueOnSameLine = true;
				while (continueOnSameLine) {
					// Once the rows run out, execOneTime also ends the outer loop, and the
					// remaining lines are dropped.
					if (currRow > GetSizeRows()) {
						execOneTime = true;
						break;
					}

					if (BaseEnvironment.isAcsPackage()) {
						// Type 3 consumes the line from its end; other types consume it from its
						// start.
						if (TypeOfCopyPaste() == 3) {
							tmpMsg = nextLine.substring(0, nextLine.length() - retlen);
						} else {
							tmpMsg = nextLine.substring(retlen, nextLine.length());
						}
						try {
							// an out-of-bounds error here is logged rather than silently ignored
							if (pasteWordBreak) // words across the end of the line are not cut
							{
								// Word break: when the rest of the row cannot hold the text, the
								// cut moves back to the nearest whitespace and keeps it. E.g. 10
								// cells with a space at index 6 keep 7 characters. The row is
								// cleared first so earlier content does not show past the shorter
								// text.
								if ((eCol - currCol + 1) < tmpMsg.length()) {
									tRetLen = eCol - currCol + 1;
									// move back from the end point to the first whitespace, if any
									while (!Character.isWhitespace(nextLine.charAt(tRetLen))) {
										tRetLen--;
										// No whitespace found; the text is pasted whole and
										// pasteRect cuts it at the row end.
										if (tRetLen <= 0) {
											break; // No whitespace
										}
									}
									// With white space
									if (tRetLen > 0) {
										clearRect(currRow, currCol, currRow, eCol);
										tmpMsg = tmpMsg.substring(0, tRetLen + 1);
									}
								}
							}
						} catch (Throwable t) {
							if (BaseEnvironment.isAcsPackage()) {
								LogUtility.logSevere(t);
							} else {
								t.printStackTrace();
							}
						}

						if (!isRTL) {
							retlen = pasteRect(tmpMsg, currRow, currCol, eRow, eCol);
						} else {
							retlen = pasteRect(reverseString(tmpMsg), currRow, currCol, eRow, eCol);
						}
					}
					else if (isRTL) {
						if (TypeOfCopyPaste() == 3) {
							retlen = pasteRect(reverseString(nextLine.substring(0, nextLine.length() - retlen)),
									currRow, currCol, eRow, eCol);
						} else {
							retlen = pasteRect(reverseString(nextLine.substring(retlen, nextLine.length())),
									currRow, currCol, eRow, eCol);
						}
					} else {
						if (TypeOfCopyPaste() == 3) {
							retlen = pasteRect(nextLine.substring(0, nextLine.length() - retlen),
									currRow, currCol, eRow, eCol);
						} else {
							retlen = pasteRect(nextLine.substring(retlen, nextLine.length()),
									currRow, currCol, eRow, eCol);
						}
					}

					retchars += retlen;
					lineRetLen += retlen;
					i = retlen;

					try {
						// Removes the characters just placed so the next row continues with the
						// rest of the line. An out-of-range cut leaves nextLine unchanged.
						if (orientationRTL && !preOrdered)
						{
							nextLine = nextLine.substring(0, nextLine.length() - i);
						}
						else {
							if (TypeOfCopyPaste() == 3) {
								if (!isRTL) {
									nextLine = nextLine.substring(0, nextLine.length() - i);
								} else {
									nextLine = nextLine.substring(i, nextLine.length());
								}
							} else {
								nextLine = nextLine.substring(i, nextLine.length());
							}
						}

					} catch (Exception fArrayBound) {
					}
					retlen = 0;
					// the whole line has been pasted
					if (lineRetLen == lineSize) {
						continueOnSameLine = false;
					} else {
						currRow++;
					}
				} // while on same line

				// Each input line starts on a fresh row.
				currRow++;

				// reset
				lineRetLen = 0;

			}
		} // outer try
		catch (ECLErr e) {
			e.printStackTrace();
		}
		if (DebugFlag.DEBUG && traceLevel >= 2) {
			traceExit(className, "pasteLineWrap", String.valueOf(retchars));
		}
		setPasteInLineWrap(false);
		// One screen event is sent for the whole multi-line paste.
		dispatcher.dispatchEvent(new ECLPSEvent(this));
		return retchars;

	}

	/**
	 * SetNumeralShape sets value for the numeral shape
	 * 
	 * @param status
	 *            new value for numeral shape
	 * @exception ECLErr
	 *                on invalid arguments
	 */
	@Override
	public void SetNumeralShape(String status) throws ECLErr {
		if (DebugFlag.DEBUG && traceLevel >= 2) {
			traceEntry(className, "SetNumeralShape", String.valueOf(status));
		}
		// Matching is exact and case-sensitive; a null status throws NullPointerException before
		// any check.
		if (status.equals("NOMINAL")) // to check if the argument
		// is equal to NOMINAL
		{ // to set numeralShape with
			// NOMINAL
			numeralShape = 63669;
		} else if (status.equals("NATIONAL")) // to check if the argument
		// is equal to NATIONAL
		{ // to set numeralShape with
			// NATIONAL
			numeralShape = 63668;
		} else if (status.equals("CONTEXTUAL")) // to check if the argument
		// is equal to CONTEXTUAL
		{ // to set numeralShape with
			// CONTEXTUAL
			numeralShape = 63667;
		} else // for other types of status throw an error
		{
			throw new ECLErr(className + ":0", "ECL0010", "1", String.valueOf(status));
		}

	}

	/**
	 * GetNumeralShape returns the numeral shape value
	 * 
	 * @return numeral shape value
	 */
	@Override
	public String GetNumeralShape() {
		String shapeValue = null;
		if (numeralShape == 63669)
		// to check if the numeralShape
		// is equal to NOMINAL
		{ // to get for NOMINAL
			shapeValue = new String("NOMINAL");
		} else if (numeralShape == 63668)
		// to check if the numeralShape
		// is equal to NATIONAL
		{ // to get for NATIONAL
			shapeValue = new String("NATIONAL");
		} else { // to get for CONTEXTUAL
			shapeValue = new String("CONTEXTUAL");
		}
		// to return on tracing
		if (DebugFlag.DEBUG && (traceLevel == 3)) {
			traceExit(className, "GetNumeralShape", shapeValue);
		}
		// to return at end
		return shapeValue;
	}

	/**
	 * SetTextType sets text type
	 * 
	 * @param Type
	 *            text type
	 * @exception ECLErr
	 *                on invalid arguments
	 */
	@Override
	public void SetTextType(String Type) throws ECLErr {
		if (DebugFlag.DEBUG && traceLevel >= 2) {
			traceEntry(className, "SetTextType", Type);
		}
		if (Type.equals("LOGICAL")) {
			textType = 63670;
		} else if (Type.equals("VISUAL")) {
			textType = 63671;
		} else {
			throw new ECLErr(className + ":0", "ECL0010", "1", String.valueOf(Type));
		}

	}

	/**
	 * GetTextType returns text type
	 * 
	 * @return text type
	 */
	@Override
	public String GetTextType() {
		String retType = null;
		if (textType == 63670) {
			retType = new String("LOGICAL");
		} else {
			retType = new String("VISUAL");
		}
		if (DebugFlag.DEBUG && (traceLevel == 3)) {
			traceExit(className, "GetTextType", retType);
		}
		return retType;
	}

	/**
	 * SetTextOrientation sets text orientation
	 * 
	 * @param Orientation
	 *            text orientation
	 * @exception ECLErr
	 *                on invalid arguments
	 */
	@Override
	public void SetTextOrientation(String Orientation) throws ECLErr {
		if (DebugFlag.DEBUG && traceLevel >= 2) {
			traceEntry(className, "SetTextOrientation", Orientation);
		}
		if (Orientation.equals("CONTEXTUAL")) {
			textOrientation = 63667;
		} else if (Orientation.equals("LEFTTORIGHT")) {
			textOrientation = 63673;
		} else if (Orientation.equals("RIGHTTOLEFT")) {
			textOrientation = 63672;
		} else {
			throw new ECLErr(className + ":0", "ECL0010", "1", String.valueOf(Orientation));
		}
	}

	/**
	 * GetTextOrientation returns text orientation
	 * 
	 * @return text orientation
	 */
	@Override
	public String GetTextOrientation() {
		String retOrientation = null;
		if (textOrientation == 63667) {
			retOrientation = new String("CONTEXTUAL");
		} else if (textOrientation == 63673) {
			retOrientation = new String("LEFTTORIGHT");
		} else {
			retOrientation = new String("RIGHTTOLEFT");
		}
		if (DebugFlag.DEBUG && (traceLevel == 3)) {
			traceExit(className, "GetTextOrientation", String.valueOf(retOrientation));
		}
		return retOrientation;
	}

	/**
	 * SetLamAlef sets Lam Alef
	 * 
	 * @param status
	 *            new value for Lam Alef
	 * @exception ECLErr
	 *                on invalid arguments
	 */
	@Override
	public void SetLamAlef(String status) throws ECLErr {
		if (DebugFlag.DEBUG && traceLevel >= 2) {
			traceEntry(className, "SetLamAlef", String.valueOf(status));
		}
		if (status.equals("LAMALEFON")) {
			lamAlefString = 63621;
		} else if (status.equals("LAMALEFOFF")) {
			lamAlefString = 63620;
		} else {
			throw new ECLErr(className + ":0", "ECL0010", "1", String.valueOf(status));
		}
	}

	/**
	 * GetLamAlef returns lam alef value
	 * 
	 * @return lam alef value
	 */
	@Override
	public String GetLamAlef() {
		String retValue = null;
		if (lamAlefString == 63621) {
			retValue = new String("LAMALEFON");
		} else {
			retValue = new String("LAMALEFOFF");
		}
		if (DebugFlag.DEBUG && (traceLevel == 3)) {
			traceExit(className, "GetLamAlef", retValue);
		}
		return retValue;
	}

	/**
	 * SetRTLUnicode sets value for RTL Unicode
	 * 
	 * @param status
	 *            new value for RTL Unicode
	 * @exception ECLErr
	 *                on invalid arguments
	 */
	@Override
	public void SetRTLUnicode(String status) throws ECLErr {
		if (DebugFlag.DEBUG && traceLevel >= 2) {
			traceEntry(className, "SetRTLUnicode", status);
		}
		if (status.equals("RTLUNICODEON")) {
			RTLUnicodeString = 63613;
		} else if (status.equals("RTLUNICODEOFF")) {
			RTLUnicodeString = 63612;
		} else {
			throw new ECLErr(className + ":0", "ECL0010", "1", String.valueOf(status));
		}
	}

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
    traceEntry(className, "SetRoundTrip", rt);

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
				setErrorCode(Err_5250_14);
			}
		} else if (! curField.checkModulusField(TextPlane)) {
			ret = false;
			if (bMoveCursor) {
				setErrorCode(Err_5250_15);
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
						cursorSBA = f.getStartPos();
						setErrorCode(Err_5250_14);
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
                            inputChar(f, oldChar);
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
                   this.putSBChar(iFrom, fillChar);
                   iFrom += iTo;
                }
            }
            else {
                for(; num > 0; num -= 2) {
                   putDBChar(iFrom, fillChar);
                   iFrom += 2;
                }
            }
         }


}
}

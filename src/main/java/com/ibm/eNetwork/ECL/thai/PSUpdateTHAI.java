package com.ibm.eNetwork.ECL.thai;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.PkgCapability;

/**
 * The <code>PSUpdate</code> contains the presentation space of a ECLPS
 * object. This object is constructed and returned to ECLPSEventListener
 * registered objects. This subclass also computes the Thai display
 * position of every char in the update.
 *
 * @see         ECLPSUpdateEvent
 * @see         ECLPSEventListener
 */

public class PSUpdateTHAI extends ECLPSUpdate {

  /* Added for THAI support */
  // THAI display mode
  private int thaiDisplayMode;
  
  // Keeps track of current host Thai char position
  private int thaiPosition = 0;
  
  
  // Number of consecutive whitespaces
  private byte spaceRun = 0;
  
  // Field status
  private int fieldState = 0;
  
  // Consonant preview status
  private int pendingFlag = 0;
  private ECLPS sourcePS;

  private boolean charAttrHostOn = false;
  private boolean colorAttrOn = false;

  
  /**
   * The three flags combined give 0xe0, the value used after a plain space.
   */
  public static final int CF_AVW = 0x0080;
  public static final int CF_BVW = 0x0040;
  public static final int CF_TON = 0x0020;


  /*
    * Helper method for update the text plane
    */
   private void applyHostChar(char hostchar, char exfield, int updateIndex)
   {
      // text plane (C/S) or line draw (3270)
      if ((PkgCapability.hasSupport(18))
            && (TextUpdate != null) && ((exfield & 0x07) == 0x01))
      {
         switch (this.sessiontype)
         {
            case 1 :
            case 4 :
               // Host chars in these ranges show as blank; any other host char replaces the text
               // as is.
               if (((hostchar >= 'j') && (hostchar <= 'o'))
                  || ((hostchar >= 'y') && (hostchar <= '\177'))
                  || (hostchar == '\206'))
               {
                 TextUpdate[updateIndex] = ' ';
               } else
               {
                  TextUpdate[updateIndex] = hostchar;
               }
               break;
            case 2 :
               // Session type 2 takes the high byte of the host char. Other session types leave
               // the text untouched.
               TextUpdate[updateIndex] = (char) (hostchar >> 8);
         }
      }
   }
     
   /*
    * Generate Thai plane data taking into acount field and
    * space data
    */
   private void computeThaiPlane(ECLPS ps, int columns, boolean HistoryInUse,
         boolean keepFieldSpaces)
   {
      char[] textPlane = ps.TextPlane;
      char[] hostPlane = ps.HostPlane;
      char[] CharAttrHostPlane = ps.CharAttrHostPlane;
      char[] exfieldPlane = ps.ExfieldPlane;
      char[] undPlane = ps.FieldPlane;
      char hostchar, exfield, text, undField = 0;
      // Thai position saved while a consonant is being previewed
      int savedPosition = 0;
      
       // Setting deafults
       this.ThaiUpdate = new int[this.Length];
       // Positions are relative to the row. With 80 columns and begin 165, counting starts at 5,
       // and the first char that advances gets 6.
       this.thaiPosition = (this.begin % columns);
       this.fieldState = 0;
       this.spaceRun = 0;
       this.pendingFlag = 0;
       int notEndPS = 0;
      
       // i indexes the presentation space and notEndPS the update arrays; they advance together,
       // so notEndPS is always i - begin.
       for (int i = this.begin; i <= this.end; i++, notEndPS++)
       {
           hostchar = getCharFromPlane(ps, hostPlane, ps.historyHostPlane, i,
                   HistoryInUse);
           text = getCharFromPlane(ps, textPlane, ps.historyTextPlane, i,
                   HistoryInUse);
           exfield = getCharFromPlane(ps, exfieldPlane, ps.historyExfieldPlane,
                   i, HistoryInUse);
           if (HistoryInUse)
           {
               undField = '\0';
           } else
           {
               undField = undPlane[i];
           }
           // reset for newline
           if ((i % columns) == 0)
           {
               // Thai positions never carry over from one row to the next.
               this.thaiPosition = 0;
               this.fieldState = 0;
           }
            // reset for no text in field
           if (undField != '\0')
           {
            if (ColorUpdate != null)
               {
                ColorUpdate[notEndPS] = '\0';
               }
                if (ExfieldUpdate != null)
               {
                   // At a field attribute only the low five exfield bits are kept, and the color
                   // is cleared.
                   ExfieldUpdate[notEndPS] &= (char)0x001f;
               }
               this.fieldState = 0;
            }
           // reposition after a run of spaces or at a field start position
            if ((((this.spaceRun == 3) && (charAttrHostOn)) || (undField != '\0')))
           {
               this.thaiPosition = (i % columns);
            }
           // Only positions with exfield bit 0x08 and non-null text are positioned as displayed
           // chars.
           if (((exfield & 0x08) != 0) && (text != '\0'))
           {
            
                if (this.thaiDisplayMode == 1)
            {
                  // Visual mode
                   this.ThaiUpdate[notEndPS] = (i % columns + 1);
                   applyHostChar(hostchar, exfield, notEndPS);
               } else
               {
                   char cThai = text;
                   if (CodePage.isThaiUnicode(cThai)) // Quick check
                   {
                       this.spaceRun = 0;
                       switch (CodePage.getThaiCharType(cThai)) // Get Thai char type
                       {
                           case 0 :
                           case 2 :
                           case 6 :
                           case 7 :
                           case 9 :
                               
                               this.fieldState = 0;
                               this.ThaiUpdate[notEndPS] = ++this.thaiPosition;
                               this.pendingFlag = 0;
                           break; 
                           
                           case 1 :
                               // Sets all three flags so a following type 3, 4 or 5 char shares
                               // this cell instead of advancing.
                               this.fieldState = CF_AVW | CF_BVW | CF_TON;
                               this.ThaiUpdate[notEndPS] = ++this.thaiPosition;
                               this.pendingFlag = 0;
                           break;
                           case 3 :
                               // Shares the previous cell only while CF_AVW is still set. It then
                               // leaves only CF_BVW | CF_TON, so type 1 then 3 then 3 gives
                               // positions p, p, p+1.
                               if ((this.fieldState & CF_AVW) == 0)
                               {
                                   this.thaiPosition++;
                               }
                               this.fieldState = CF_BVW | CF_TON;
                               this.ThaiUpdate[notEndPS] = this.thaiPosition;
                               this.pendingFlag = 0;
                           break;
                           case 4 :
                               // Mirror of the type 3 case: shares the cell only while CF_BVW is
                               // set, and afterwards allows only type 3 or 5 to stack.
                               if ((this.fieldState & CF_BVW) == 0)
                               {
                                   this.thaiPosition++;
                               }
                               this.fieldState = CF_AVW | CF_TON;
                               this.ThaiUpdate[notEndPS] = this.thaiPosition;
                               this.pendingFlag = 0;
                               break;
                           case 5 :
                               // Shares the cell only while CF_TON is set. Clearing fieldState
                               // afterwards makes the next char always advance.
                               if ((this.fieldState & CF_TON) == 0)
                               {
                                   this.thaiPosition++;
                               }
                               this.fieldState = 0;
                               this.ThaiUpdate[notEndPS] = this.thaiPosition;
                               this.pendingFlag = 0;
                               break;
                           case 8 :
                               this.fieldState = 0;
                               // Check for color attribute presence
                            if (this.colorAttrOn)
                               {
                                // Consonant preview
                                   if (this.pendingFlag == 0)
                                   {
                                    this.pendingFlag++;
                                       savedPosition = this.thaiPosition;
                                       this.thaiPosition = (i % columns);
                                       if (this.TextUpdate != null)
                                       {
                                          this.TextUpdate[notEndPS] = ' ';
                                       }
                                       this.ThaiUpdate[notEndPS] = ++this.thaiPosition;
                                 } else
                                   {
                                    this.pendingFlag = 0;
                                       this.thaiPosition = savedPosition;
                                       if (this.TextUpdate != null)
                                       {
                                          this.TextUpdate[notEndPS - 1] = cThai;
                                       }
                                       this.ThaiUpdate[notEndPS - 1] = ++this.thaiPosition; 
                                   this.ThaiUpdate[notEndPS] = this.thaiPosition; 
                              }      
                               } else
                               {
                                  this.ThaiUpdate[notEndPS] = ++this.thaiPosition;
                            }
                           // Case 8 falls through to here, which only breaks. A char type not
                           // listed above leaves its ThaiUpdate entry 0 and does not move
                           // thaiPosition.
                           default:
                            break;
                       }
                   }else
                   {
                       if(cThai == ' ')
                       {
                        // whitespace
                           this.spaceRun++;
                           if (undField != '\0')
                           {
                               this.fieldState = 0;
                           } else
                           {
                               // 0xe0 is CF_AVW | CF_BVW | CF_TON, so a following type 3, 4 or 5
                               // char shares this space's cell. At a field start it is 0, so such
                               // a char takes a new cell.
                               this.fieldState = 0xe0;
                           }
                       }
                    else
                       {
                           this.spaceRun = 0;
                           this.fieldState = 0;
                       }
                       
                    this.pendingFlag = 0;
                       this.ThaiUpdate[notEndPS] = ++this.thaiPosition;
                    
                  }
                   applyHostChar(hostchar, exfield, notEndPS);
               }
           } else
           {
               // non-display char or empty position
            this.fieldState = 0;
              // A hidden real non-space char breaks the space run; hidden blanks and nulls extend
              // it.
              if (((exfield & 0x08) == 0) )
               {
                   // check for existence of real space
                   if ((text != ' ') && (text != '\0'))
                   {
                       this.spaceRun = 0;
                   } else
                   {
                       this.spaceRun++;
                   }
               }else{ 
                   // A display position with null text counts as a space.
                   this.spaceRun++;
               }
    
            if (TextUpdate != null) 
            {
                // Session type 3 always blanks the text. Other types keep non-null text only when
                // keepFieldSpaces is true.
                if (this.sessiontype != 3)
                   {
                if (keepFieldSpaces && (textPlane[i] != '\0'))
                       {
                           // do nothing
                       } 
                    else
                       {
                           TextUpdate[notEndPS] = ' ';
                       }
                }else{
                   TextUpdate[notEndPS] = ' ';
                }
            }
               this.pendingFlag = 0;
               if (this.thaiDisplayMode == 1 )
               {
                this.ThaiUpdate[notEndPS] = (i % columns + 1);  
            }else
                  {
                // Non-display positions still take one cell in logical mode.
                this.ThaiUpdate[notEndPS] = ++this.thaiPosition; 
            }
            applyHostChar(hostchar, exfield, notEndPS);

           }
       }
   }
  
   /**
    * Constructor which can be used to create a PSUpdate object.
    *
    * @param comp      Contains bits which indicate what components to add
    *             to the update.  The constants for these bits are
    *             listed above.  The order of these planes is
    *             determined by the order that this variable is set.
    *             For example, the state of one entry is as follows:
    *             the first bit is is set 0x0010, the second bit is
    *             set 0x0020, and the last bit set is 0x0080.  A
    *             client must use a client library function to
    *             extract this information.  Particular planes contain
    *             particular types of information. For example, the
    *             TEXT plane contains the text of the presentation space.
    *
    * @param   restrictParms If true, only chars which are members of the
    *       update region are saved into the object.  If false, all
    *       chars (whether they are members of the update region)
    *       will be saved into the object.  for example, an update
    *       region is defined as rows 1 thru 3 and columns 1 thru 5.
    *       Using this parameter as true, will copy only the entries
    *       that have its row and column fall with in those bounds.
    *       If false, then all (1920) chars will be copied.
    *
    * @param   ps      This is the object that holds the presentation space
    *       that the PSUpdate object will be part of.
    *
    * @param   alterUpdateFlag
    */

   public PSUpdateTHAI(short comp, boolean restrictParms, ECLPS ps, boolean alterUpdateFlag)
   {  
      super(comp, restrictParms, ps, alterUpdateFlag);
   }


   /**
    * Constructor which can be used to create a PSUpdate object.
    *
    * @param comp      Contains bits which indicate what components to add
    *             to the update.  The constants for these bits are
    *             listed above.  The order of these planes is
    *             determined by the order that this variable is set.
    *             For example, the state of one entry is as follows:
    *             the first bit is is set 0x0010, the second bit is
    *             set 0x0020, and the last bit set is 0x0080.  A
    *             client must use a client library function to
    *             extract this information.  Particular planes contain
    *             particular types of information. For example, the
    *             TEXT plane contains the text of the presentation space.
    *
    * @param   restrictParms If true, only chars which are members of the
    *       update region are saved into the object.  If false, all
    *       chars (whether they are members of the update region)
    *       will be saved into the object.  for example, an update
    *       region is defined as rows 1 thru 3 and columns 1 thru 5.
    *       Using this parameter as true, will copy only the entries
    *       that have its row and column fall with in those bounds.
    *       If false, then all (1920) chars will be copied.
    *
    * @param   ps      This is the object that holds the presentation space
    *       that the PSUpdate object will be part of.
    *
    */

   public PSUpdateTHAI(short comp, boolean restrictParms, ECLPS ps)
   {
      super(comp, restrictParms, ps, false);
   }


   /**
    * Constructor for extracting a sub PSUpdate.
    *
    * @param   startPos   The offset into the PS to start the update
    * @param   endPos     The offset into the PS to end the update
    * @param   comp      The area(s) of the PS to return
    * @param   ps   The ECLPS that this object is to be associated with
    */

   public PSUpdateTHAI(int startPos, int endPos, short comp, ECLPS ps)
   {
      super(startPos, endPos, comp, ps);
   }


   /**
    * Constructor for extracting a sub PSUpdate.
    *
    * @param   startPos   The offset into the PS to start the update
    * @param   endPos      The offset into the PS to end the update
    * @param   comp      The area(s) of the PS to return
    * @param   ps   The ECLPS that this object is to be associated with
    * @param   override
    */
   public PSUpdateTHAI(int startPos, int endPos, short comp, ECLPS ps, boolean override)
   {
      super(startPos, endPos, comp, ps, override);
   }

   /**
    * Constructor for PSUupdate objects that specify what component of the PS
    * to return, TEXT, HOST, etc.
    *
    *  @param  comp    The area(s) of the PS to return
    *  @param  ps  The ECLPS that this object is to be associated with
    */
   public PSUpdateTHAI(short comp, ECLPS ps) {
      super(comp, ps);
   }

   /**
    * Constructor for PSUupdate objects that specify what component of the PS
    * to return, TEXT, HOST, etc.
    *
    *  @param  comp    The area(s) of the PS to return
    *  @param  ps  The ECLPS that this object is to be associated with
    *  @param  override   Force the update to happen regardless of what the
    *           PS's updatePS() method said
    */
   public PSUpdateTHAI(short comp, ECLPS ps, boolean override)
   {
      super(comp, ps, override);
   }
   
   /**
    * Returns true for an empty range, when begin is greater than end.
    */
   private boolean allBit40Set(char bitplane[], int begin, int end) {
	      for (; begin <= end; begin ++)
	         if ((bitplane[begin] & 0x40) == 0)
	            return false;
	      return true;
	   }


   /**
    * Gets all of the PS planes
    *
    *  @param comp      The area(s) of the PS to return
    *  @param entirePS  If true, the whole presentation space is taken
    *  @param ps        The ECLPS to read the planes from
    *  @param alterChangedFlag  If true, the changed flags of the update
    *             region are cleared
    *  @param keepFieldSpaces  If true, non-empty text under non-display
    *             positions is kept
    */
   @Override
   protected void init(short comp, boolean entirePS, ECLPS ps, boolean alterChangedFlag,
         boolean keepFieldSpaces)
   {
      ECLPS s = ps;
    
     char[] textPlane = s.TextPlane;
      char[] hostPlane = s.HostPlane;
      char[] colorPlane = s.ColorPlane;
      char[] colorAttr = s.ColorAttributesPlane;
      char[] undPlane = s.FieldPlane;
      char[] exfieldPlane = s.ExfieldPlane;
      char[] dbcsPlane = s.DBCSPlane;
      char[] gridPlane = s.GridPlane;
      char[] updatePlane = s.UpdatePlane;
      int[] thaiPlane = s.ThaiPlane;
    
    sourcePS = s;

      cursorRow = s.GetCursorRow();
      cursorColumn = s.GetCursorCol();
      cursorLinear = s.GetCursorPos();
    
      int colSize = s.GetCols();
    
      sessiontype = s.getSessionType();
      char[] historyTextPlane = ps.historyTextPlane;
      char[] historyHostPlane = ps.historyHostPlane;
      char[] historyCharAttrHostPlane = ps.CharAttrHostPlane;
      char[] historyColorPlane = ps.historyColorPlane;
      char[] historyColorAttributesPlane = ps.historyColorAttributesPlane;
      char[] historyExfieldPlane = ps.historyExfieldPlane;
      char[] historyUndPlane = ps.historyFieldPlane;
      char[] historyDbcsPlane = ps.historyDBCSPlane;
      char[] historyGridPlane = ps.historyGridPlane;
      char[] historyUpdatePlane = ps.historyUpdatePlane;

      /* Added for THAI support */
      thaiDisplayMode = ps.GetPSTHAIServices().GetThaiDisplayMode();
    
      // Mode 5 sets both flags. Neither flag is ever cleared in this class, so an object reused
      // across init calls keeps them.
      if(thaiDisplayMode == 3 || thaiDisplayMode == 5){
         charAttrHostOn = true;
      }
    
      if(thaiDisplayMode == 4 || thaiDisplayMode == 5){
         colorAttrOn = true;
      }

      if (entirePS)
      {
         begin = 0;
         end = s.GetSize() - 1; 
      } else {
         // The Thai position of a char depends on every earlier char in its row, so unless every
         // position has exfield bit 0x40 the region is widened to whole rows. Example with 80
         // columns: begin 85, end 170 becomes begin 80, end 170 + (80 - 10 - 1) = 239.
         if (!allBit40Set(exfieldPlane, begin, end)) {
            // Widen the region to whole rows
            begin = (begin/colSize)*colSize;
            end += (colSize -end%colSize- 1);
         }
      } 

      // History planes are read only when history is enabled and the view is scrolled back to a
      // negative position.
      boolean HistoryInUse = ps.isHistoryEnabled() && (ps.getHistoryViewPos() < 0);
    
      Length = end - begin + 1;

      // When the region is empty or inverted, no plane is copied, ThaiUpdate is not rebuilt and
      // thaiPlane is left unchanged.
      if (Length > 0)
      {
         
    
         // check components and get relavent information for each
         if ((comp & 0x0001) == 0x0001) // text
         {
            TextUpdate = new char[Length];
            if (HistoryInUse)
               copyHistoryPlane(ps, TextUpdate, textPlane, historyTextPlane);
            else
               System.arraycopy(textPlane, begin, TextUpdate, 0, Length);
         }

         if ((comp & 0x0080) == 0x0080) // host
         {
            HostUpdate = new char[Length];
            if (HistoryInUse)
               copyHistoryPlane(ps, HostUpdate, hostPlane, historyHostPlane);
            else
               System.arraycopy(hostPlane, begin, HostUpdate, 0, Length);
         }
    
         if ((comp & 0x0002) == 0x0002) // color
         {
            ColorUpdate = new char[Length];
            if (HistoryInUse)
               copyHistoryPlane(
                  ps,
                  ColorUpdate,
                  colorPlane,
                  historyColorPlane);
            else
               System.arraycopy(colorPlane, begin, ColorUpdate, 0, Length);
         }
    
         if ((comp & 0x0200) == 0x0200) // color attributes
         {
            ColorAttributesUpdate = new char[Length];
            if (HistoryInUse)
               copyHistoryPlane(
                  ps,
                  ColorAttributesUpdate,
                  colorAttr,
                  historyColorAttributesPlane);
            else
               System.arraycopy(colorAttr, begin, ColorAttributesUpdate, 0, Length);
         }
    
         if ((comp & 0x0010) == 0x0010) // field
         {
            FieldUpdate = new char[Length];
            if (HistoryInUse)
               copyHistoryPlane(
                  ps,
                  FieldUpdate,
                  undPlane,
                  historyUndPlane);
            else
               System.arraycopy(undPlane, begin, FieldUpdate, 0, Length);
         }
    
         if ((comp & 0x0020) == 0x0020) // extended field
         {
            ExfieldUpdate = new char[Length];
            if (HistoryInUse)
               copyHistoryPlane(
                  ps,
                  ExfieldUpdate,
                  exfieldPlane,
                  historyExfieldPlane);
            else
               System.arraycopy(exfieldPlane, begin, ExfieldUpdate, 0, Length);
         }
    
         if ((comp & 0x0004) == 0x0004 // DBCS
            && dbcsPlane != null)
         {
            DBCSUpdate = new char[Length];
            if (HistoryInUse)
               copyHistoryPlane(ps, DBCSUpdate, dbcsPlane, historyDbcsPlane);
            else
               System.arraycopy(dbcsPlane, begin, DBCSUpdate, 0, Length);
         }
    
         if ((comp & 0x0008) == 0x0008 // grid
            && gridPlane != null)
         {
            GridUpdate = new char[Length];
            if (HistoryInUse)
               copyHistoryPlane(
                  ps,
                  GridUpdate,
                  gridPlane,
                  historyGridPlane);
            else
               System.arraycopy(gridPlane, begin, GridUpdate, 0, Length);
         }
         // Must run after TextUpdate, ColorUpdate and ExfieldUpdate are filled, because it
         // overwrites entries in them; running it earlier would lose those changes.
         computeThaiPlane(ps, colSize, HistoryInUse, keepFieldSpaces);
   
         if (thaiPlane != null)
         {
            // The computed positions are also written back into the presentation space's Thai
            // plane at the same offsets.
            System.arraycopy(ThaiUpdate, 0, thaiPlane, begin, Length);
         }

         if (alterChangedFlag)
         {
            // update changed flags
            for (int i = begin; i <= this.end; i++)
            {
               // Clears bit 0 across the whole region, including any part added when it was
               // widened to full rows.
               updatePlane[i] &= (char) 0xFFFE;
            }
         }

      } // end if (Length > 0)
   }
}

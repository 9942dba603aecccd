package com.ibm.eNetwork.ECL.tn3270;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSGraphicsServices;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.HOD.common.CodePage;

import java.lang.reflect.Method;

/**
 * Presentation space for TN3270. processTranslate rebuilds TextPlane from HostPlane one field at a
 * time, where a field runs from one field attribute up to the next and the last field wraps round
 * to the first.
 */
public class PS3270 extends ECLPS {
   /**
    * True while a field is decoded as byte pairs without needing SO/SI.
    */
   private boolean DBCSCharKeyStrokes; 
   private boolean GetOIA;
   /**
    * Toggles per byte while decoding pairs: true means the next byte starts a new pair, false
    * means it completes one.
    */
   private boolean IsChina1388;
   /**
    * True between an SO and the SI that closes it.
    */
   private boolean IsDBCSChar;
   private char IsDisplay;
   /**
    * Index of the last entry in IsNumericField; -1 means the screen has no field attributes.
    */
   private short IsNumericChar;
   /**
    * Positions of the field attributes in screen order; only entries 0..IsNumericChar are valid.
    */
   private short[] IsNumericField;
   /**
    * IsProtected and IsTaiwan1371 keep the ColorPlane and ColorAttributesPlane values of each
    * attribute, at the same index as IsNumericField.
    */
   private char[] IsProtected;
   private char[] IsTaiwan1371;
   protected boolean fieldAttributePresent;
   protected boolean fieldChanged;
   /**
    * When true, a byte pair that is not valid DBCS is shown as two single-byte characters instead
    * of being blanked.
    */
   private boolean abs = false;
   
   private boolean addElement = false;
   private boolean charAt;
   ECLPSGraphicsServices psg;
   Class psgClass;
   private boolean clearDoNotEnter = false;
   private boolean ebc2ge = false;
   
   
   /**
    * TranslateBuffer - Translate Screen Buffer from HostPlane to LocalPlane(TN3270 ONLY)
    **/
   protected synchronized void processTranslate()
   {
      int     i;
      
      // Reset before the scan so the first attribute found lands at index 0.
      IsNumericChar = -1;
      int lastField = -1;
      abs = false;
      addElement = false;
      fieldChanged = false;
      
      for(i=0;i<Size;i++) {
         if(FieldPlane[i] != 0) {
            IsNumericChar ++;
            IsNumericField[IsNumericChar] = (short) i;
            IsProtected[IsNumericChar] = ColorPlane[i];
            IsTaiwan1371[IsNumericChar] = ColorAttributesPlane[i];
            // The attribute cell itself shows nothing, so its text and host bytes are cleared.
            TextPlane[i] = 0;  
            HostPlane[i] = 0;
            CharAttrHostPlane[i] = 0;
         }
         if(DBCSsession == true) {
           // Only the upper four GridPlane bits survive. If any remain, IsNumericChar() is called
           // after translation.
           GridPlane[i] &= (char)0xf0;
           if((GridPlane[i] & 0xf0) > 0) {
              addElement = true;
           }
         } /* if(DBCSsession == true) */
      } /* for(i=0;i<Size;i++) */
      
      // A single attribute makes one field that wraps the whole screen back to itself.
      if(IsNumericChar == 0) {
          if(DBCSsession == true) {
             /****************************************/
             /* get Properties of the field          */
             /****************************************/
             getProperty((int)IsNumericField[0],true);
             /****************************************/
             /* get length of words in the host and  */
             /* local planes			     */
             /****************************************/							
             if(IsNumericField[0] == 0) {
                getWordLengthFromEnd(0,Size,true);
             } else {
                // (start+Size)%Size equals start, and the callee then adds Size. With Size 1920
                // and the attribute at 100, the field covers 101 through 2019, which is 101..1919
                // and then 0..99.
                getWordLengthFromEnd((int) IsNumericField[0],(IsNumericField[0]+Size)%Size,true);
             }
          } /* if(DBCSsession == true) */

          /****************************************/
          /* get Properties of the field          */
          /****************************************/
    	  if(IsNumericField[0] == 0) {
    		  getProperties(0, Size, true);
    	  } else {
    		  getProperties((int)IsNumericField[0],(IsNumericField[0] + Size)%Size,true);
    	  }
      } else if(IsNumericChar > 0) {
         // Each field ends at the next attribute, and the last one pairs with the first through
         // the modulo. With attributes at 0, 80 and 160, the fields are 1..79, 81..159 and
         // 161..1919.
         for(i=0;i<=IsNumericChar;i++) {
            if(DBCSsession==true) {
               /****************************************/
               /* get Properties of the field          */
               /****************************************/
               getProperty(IsNumericField[i],true);
               /****************************************/
               /* get length of words in the host and  */
               /* local planes			     */
               /****************************************/                          
               getWordLengthFromEnd(IsNumericField[i],                                 
         			(int) IsNumericField[(i+1)%(IsNumericChar+1)],true);               
            }
            /****************************************/
            /* get Properties of the field          */
            /****************************************/
            getProperties(                     
                     IsNumericField[i],   
                     (int) IsNumericField[(i+1)%(IsNumericChar+1)],true);
          }
      } else {
        // With no attributes the screen is unformatted and is translated as one field with default
        // attributes.
        fieldAttributePresent = false;
        if(DBCSsession == true) {  
        	  getProperty(0, false);
        	  getWordLengthFromEnd( 0, Size, false); 
        }
        getProperties( 0, Size, false);
      }

      // The cursor must not rest on the second byte of a DBCS pair. It moves back onto the first
      // byte, or forward when it is at 0 and cannot move back.
      if(DBCSsession == true) {
    	if (addElement) IsNumericChar(); 
         if((cursorSBA>0) && (IsDBCS2ndChar(cursorSBA)==true)) {
             cursorSBA--;
        }
        if((cursorSBA==0) && (IsDBCS2ndChar(cursorSBA)==true)) {
             cursorSBA++;
        }        
      } /* if(DBCSsession==true) */

      return;
   } /* processTranslate() */
   /**********************************************************************
    * Get properties of the Field
    **********************************************************************/
   private void getProperties(int sfaPos,int eoPosTmp,boolean isFA)
   {
      int  		j,k;
      char 		attr;
      char  	attrv;
      char  	exattr;
      boolean   hidden = true;
      int 		startPos = sfaPos;
      boolean   autofield=false;

      if(isFA) {
		 // An attribute in the last cell followed by one at 0 encloses no cells, so nothing is
		 // marked.
		 if(!(sfaPos == Size - 1 && eoPosTmp == 0)) {
        	 hidden = IsDisplay(sfaPos);
             attr=ColorPlane[sfaPos];
             attrv=ColorAttributesPlane[sfaPos];
             char fswap = FieldPlane[sfaPos];
             // Bit 0x001 is dropped from the attribute's bits, so each cell keeps only its own
             // swap flag.
             exattr = (char)((ExfieldPlane[sfaPos] & (~0x001)));
             autofield = ((char) 4 == 
             		(ExfieldPlane[sfaPos] & (char) 0x07)) ? true : false;
             UpdatePlane[sfaPos] |= 0x0001;
             sfaPos++;
             // A field that wraps past the end gets an end beyond Size; k below is taken modulo
             // Size.
             if(sfaPos>eoPosTmp) {
                eoPosTmp += Size;
             }
         } else {
        	 return;
        }
      } else {
          j=0;
          attr = (char) 2;
          attrv = (char) 12;
          exattr = (char)0x00;
      } /* if(isFA==true) */
                    
      for(j=sfaPos;j<eoPosTmp;j++) {
         k= j%Size;

         // A cell carrying bit 0x0100 keeps its own colors.
         if((UpdatePlane[k] & 0x0100)==0) {
            ColorPlane[k] = attr;
            ColorAttributesPlane[k] = attrv;
         }
         
         // The cell's swap flag is read before its extended bits are overwritten, so it can be
         // restored.
         boolean fieldswap = ((char) 0x01 ==
                     (ExfieldPlane[k] & (char) 0x07)) ? true : false;
         
         // A cell carrying bit 0x0200 keeps its own extended bits, and only the hidden bit 0x0008
         // follows the field.
         if((UpdatePlane[k] & 0x0200)==0) {
            
        	// 0x00f7 clears the hidden bit and every bit above 0xff.
        	if (hidden) ExfieldPlane[k] = (char)((exattr | 0x0008)); else ExfieldPlane[k] = (char) ((exattr & 0x00f7));
        	if (fieldswap) ExfieldPlane[k] |= (char)0x01;
    		if (autofield) ExfieldPlane[k] |= (char)0x04;
        } else {
        	
        	if (hidden) ExfieldPlane[k] |= 0x0008; else ExfieldPlane[k] &= 0x00f7;
        	if (fieldswap) ExfieldPlane[k] |= (char)0x01;
        	if (autofield) ExfieldPlane[k] |= (char)0x04;
    	}
        
    	UpdatePlane[k] |= 0x0001;
      } /* for(j…) */
      return;
   } /* getProperties() */
   
   /**
    * Sets the per-field decoding flags that getWordLengthFromEnd reads. It must run right before
    * that method for the same field.
    */
   private void getProperty(int sfaPos,boolean isSFA)
   {
      if(isSFA==false) {
    	  abs = true;
    	  GetOIA = false;
    	  DBCSCharKeyStrokes = false;
    	  IsDBCSChar = false;
    	  IsChina1388 = false;
      } else {
         // Double-byte fields, and fields whose characters count as numeric, are decoded as pairs
         // from their first cell. abs is false here, so invalid pairs are blanked and flagged.
         if((DBCSPlane[sfaPos] & 0x0200)>0 
        		 || getCharsToBeTreatedAsNumeric(sfaPos)) {             
                  /***************************************************
                   *  Mark the 1st position of the field and set 
                   *  the abs flag
                   ***************************************************/
                   ExfieldPlane[sfaPos] |= 0x0003;
                   abs = false; 
                   DBCSCharKeyStrokes = true;
                   GetOIA = false;
                   IsDBCSChar = false;
                   IsChina1388 = true;
         } else if((getCodePage(sfaPos)==true)
        		 	|| (DBCSPlane[sfaPos] & 0x0020)>0) {
             abs = true;
             GetOIA = true;
             DBCSCharKeyStrokes = false;
             IsDBCSChar = false;
             IsChina1388 = false;
        } else if(((DBCSPlane[sfaPos] & 0x0100)>0)
        		|| ((DBCSPlane[sfaPos] & 0x0002)>0)) {
        	/***************************************************
        	 * This is a user defined field that does not require 
        	 *      special translation. 
        	 ***************************************************/
        	DBCSPlane[sfaPos] |= 0x0002;
        	abs = true;
        	GetOIA = false;
        	DBCSCharKeyStrokes = false;
        	IsDBCSChar = false;
        	IsChina1388 = false;
        } else {
            abs = true;
            GetOIA = false;
            DBCSCharKeyStrokes = false;
            IsDBCSChar = false;
            IsChina1388 = false;
        }
      } /* if(isSFA==false) */
      
      return;
   } /* getProperty() */
   /**********************************************************************
    * Compute words length
    **********************************************************************/
   private void getWordLengthFromEnd(int sfaPos,int eoPosTmp,boolean isSFA)
   {
      char  ComputeAttrPlane;
      int  j,k;
      int	chtrim = 0;
      int	chnull = 0;
      int	errType = 0;
      
      // Nonzero means startPos holds a real attribute, so marks can be recorded on it.
      ComputeAttrPlane=FieldPlane[sfaPos];

      int startPos = sfaPos;
      
      if(isSFA == true) {
    	 // Same empty field as in getProperties: the attribute in the last cell with the next one
    	 // at 0.
    	 if(sfaPos == Size - 1 && eoPosTmp == 0) {
            return;
    	 } else {
            if(DBCSsession == true) { 
               /***********************************************
                *  Resetting the updates attribute to 
                *  character regeneration for characters in and
                *  out of fields.
                ***********************************************/
                DBCSPlane[sfaPos] &= ~0x0020;
                DBCSPlane[sfaPos] &= ~0x0002;
                DBCSPlane[sfaPos] &= ~0x00c0;
    	     }
            sfaPos++;                 
         }
         if(sfaPos>eoPosTmp) {
            eoPosTmp += Size;
       	 }
      }
      for(j=sfaPos;j<eoPosTmp;j++) {
         k= j%Size;
         if(((UpdatePlane[k] & 0x0001)>0) || (DBCSsession == true)) {
            /*************************************************
             *  Set the Update to ChLengh
             *************************************************/
            UpdatePlane[k] |= 0x0001;
            boolean fieldSwap = ((char) 1 == 
                                (ExfieldPlane[k] & (char)0x07)) ? true :false;
            // Cells flagged as swapped keep their existing text.
            if(fieldSwap==false) {
               if(DBCSsession==true) {  
                  // SO (0x0E) opens double-byte mode; the SO cell itself shows the code page's
                  // character for 0x0E.
                  if(HostPlane[k]==0xe) {
                     /*************************************************
                      *  DBCSPlane[k] holds the positional attribute and
                      *  TextPlane[k] holds the SO character
                      *************************************************/
                     TextPlane[k]=(char) codepage.sb2uni((short) 0xe);
                     IsDBCSChar = true;
                     IsChina1388 = true;
                     DBCSPlane[k]=0x20;
                     if(ComputeAttrPlane != (char) 0) {
                        DBCSPlane[startPos] |= 0x20;
                     }
                     // chtrim counts open SOs, so a second SO before an SI reaches 2 and is
                     // erased.
                     ++chtrim;
                     
                     if(chtrim != 1) {
                     	/***********************************************
                    	 *  SO is received out of order
                    	 ***********************************************/
                     	IsDBCSChar = false;
                     	IsChina1388 = false;
                		HostPlane[k] = 0x00;
                		CharAttrHostPlane[k] = 0x00;
                       	TextPlane[k]=(short)0;
                		DBCSPlane[k] = 0x00;
                		chnull = 1;
                    } else {
                       /******************************************************
                        * Mark the previous position on the DBCS plane
                        * if the previous position is a DBCS first byte
                        ******************************************************/
                       if(IsDBCS1stChar((k-1+Size)%Size)==true) {
                          DBCSPlane[(k-1+Size)%Size] = 0x08;
                          TextPlane[(k-1+Size)%Size] = 0;
                       }
                    }
                  } else if(HostPlane[k]==0xf) {   
                     /*************************************************
                      *  DBCSPlane[k] holds the positional attribute and
                      *  TextPlane[k] holds the SI character
                      *************************************************/
                     TextPlane[k]=(char) codepage.sb2uni((short) 0xf);	
                     IsDBCSChar = false;
                     IsChina1388 = false;
                     DBCSPlane[k]=0x10;
                     if(ComputeAttrPlane != (char) 0) {
                        DBCSPlane[startPos] |= 0x20;
                     }
                     --chtrim;
                     
                     /******************************************************
                      * If we go negative then SI shows up without an SO
                      ******************************************************/
                     if(chtrim<0) {
                     	/***********************************************
                    	 *  SI is received out of order
                    	 ***********************************************/
                		HostPlane[k] = 0x00;
                		CharAttrHostPlane[k] = 0x00;
                       	TextPlane[k]=(short)0;
                		DBCSPlane[k] = 0x00;
                		chnull = 1;
                    } else {
                       /******************************************************
                        * Mark the previous position on the DBCS plane
                        * if the previous position is a DBCS first byte
                        ******************************************************/
                       if(IsDBCS1stChar((k-1+Size)%Size)==true) {
                           DBCSPlane[(k-1+Size)%Size]=8;
                           TextPlane[(k-1+Size)%Size] = 0;
                       }
                    }
                  } else {
                      /*
                       * Clear the SO and SI positional attributes
                       */
                      DBCSPlane[k] &= ~0x30;
                      
                      // Inside SO/SI the bytes alternate: the first is buffered with mark 0xc0,
                      // and the second completes the pair with mark 0x80.
                      if(IsDBCSChar==true) {   
                         if(IsChina1388==true) {
                                    IsChina1388 = false;	
                                    bEBICDIC[0] = (byte)HostPlane[k];
                                    DBCSPlane[k]=0xc0;
                                    
                         } else {
                                    bEBICDIC[1] = (byte)HostPlane[k];
                                    
                                    // A valid pair puts the same character in both cells, so
                                    // either cell reads as the whole character.
                                    if(codepage.IsDBCSEBCDICChar(bEBICDIC) == true) {
                                        TextPlane[k]=(char)codepage.db2uni(bEBICDIC);
                                        TextPlane[(k-1+Size)%Size]=TextPlane[k];
                                        
                                        // A supplementary character is split into a surrogate
                                        // pair: the high half goes in the first cell and the low
                                        // half in the second.
                                        if (CodePage.isLowSurrogate(TextPlane[k])) {
                                        	char high = (char)codepage.db2uni(bEBICDIC,true);
                                        	if (CodePage.isHighSurrogate(high)) TextPlane[(k-1+Size)%Size] = high;
                                        }
                                        
                                   } else if(bEBICDIC[0]==0x00 && bEBICDIC[1]==0x00) { 
                                        /***********************************
                                         * Host sent bogus data
                                         ***********************************/
                                        TextPlane[k]=(char)0;
                                        TextPlane[(k-1+Size)%Size]=(char)0;
                                   } else if(bEBICDIC[0]==0x00 && bEBICDIC[1]==0x0c) { 
                                        /***********************************
                                         * Host sent bogus data
                                         ***********************************/
                                        TextPlane[k]=(char)0;
                                        TextPlane[(k-1+Size)%Size]=(char)0;
                                   } else if(bEBICDIC[0]==0x00 && bEBICDIC[1]==0x0d) { 
                                        /***********************************
                                         * Host sent bogus data
                                         ***********************************/
                                        TextPlane[k]=(char)0;
                                        TextPlane[(k-1+Size)%Size]=(char)0;
                                   } else if(bEBICDIC[0]==0x00 && bEBICDIC[1]==0x15) { 
                                        /***********************************
                                         * Host sent <NEL> (Next Line) character
                                         ***********************************/
                                        TextPlane[k]=(char)0;
                                        TextPlane[(k-1+Size)%Size]=(char)0;
                                   } else if(bEBICDIC[0]==0x00 && bEBICDIC[1]==0x19) { 
                                        /***********************************
                                         * Host sent <EM> (End of Medium) character
                                         ***********************************/
                                        TextPlane[k]=(char)0;
                                        TextPlane[(k-1+Size)%Size] = (char)0;
                                        
                                   } else if(bEBICDIC[0]==0x00 && bEBICDIC[1]==0x1c) { 
                                        /***********************************
                                         * Host sent <IFS> (File Separator) character
                                         ***********************************/
                                        TextPlane[k] = '\uff0a'; 
                                        TextPlane[(k-1+Size)%Size] = '\uff0a';
                                   } else if(bEBICDIC[0]==0x00 && bEBICDIC[1]==0x1e) { 
                                        /***********************************
                                         * Host sent <IRS> (Record Separator) character
                                         ***********************************/
                                        TextPlane[k] = '\uff1b'; 
                                        TextPlane[(k-1+Size)%Size] = '\uff1b';
                                        
                                   } else {
                                        TextPlane[(k-1+Size)%Size] = 0;        
                                        TextPlane[k] = 0;
                                        // flag an invalid double byte character
                                        short s0=(short)(0xff & bEBICDIC[0]);
                                        short s1=(short)(0xff & bEBICDIC[1]);
                                        // Only pairs where neither byte is 0x40 and at least one
                                        // is below 0x41 are flagged. 0x00 0x05 is flagged; 0x40
                                        // 0x05 and 0x42 0x50 are not.
                                        if(s0 != 0x40 && s1 != 0x40 && (s0 < 0x41 || s1 < 0x41)) {
                                            errType = 1;
                                        }
                                  }
                                 // The next byte starts a new pair.
                                 IsChina1388 = true;
                                 DBCSPlane[k]=0x80;
                          } /* if(IsChina1388==false) */
                          
                     } else if(DBCSCharKeyStrokes==true) {   
                         if(IsChina1388==true) {   
                                IsChina1388 = false;	
                                bEBICDIC[0] = (byte)HostPlane[k];
                                DBCSPlane[k]=0xc0;
                         } else {
                                IsChina1388 = true;
                                DBCSPlane[k]=0x80;
                                bEBICDIC[1] = (byte)HostPlane[k];
                                // Keeps the 0x0100 mark so the pair is decoded again on later
                                // passes.
                                if(abs == true) {
                                   DBCSPlane[k] |= 0x0100; 
                                }
                                if(codepage.IsDBCSEBCDICChar(bEBICDIC) == true) {
                                    TextPlane[k]=(char)codepage.db2uni(bEBICDIC);
                                    TextPlane[(k-1+Size)%Size]=TextPlane[k];
                                    
                                    if (CodePage.isLowSurrogate(TextPlane[k])) {
                                    	char high = (char)codepage.db2uni(bEBICDIC,true);
                                    	if (CodePage.isHighSurrogate(high)) TextPlane[(k-1+Size)%Size] = high;
                                    }
                                } else if(bEBICDIC[0]==0x00 && bEBICDIC[1]==0x00) { 
                                    /***********************************
                                     * Host sent bogus data
                                     ***********************************/
                                    TextPlane[k]=(char)0;
                                    TextPlane[(k-1+Size)%Size]=(char)0;
                                } else if(bEBICDIC[0]==0x00 && bEBICDIC[1]==0x0c) { 
                                    /***********************************
                                         * Host sent bogus data
                                     ***********************************/
                                    TextPlane[k]=(char)0;
                                    TextPlane[(k-1+Size)%Size]=(char)0;
                                } else if(bEBICDIC[0]==0x00 && bEBICDIC[1]==0x0d) { 
                                    /***********************************
                                         * Host sent bogus data
                                     ***********************************/
                                    TextPlane[k]=(char)0;
                                    TextPlane[(k-1+Size)%Size]=(char)0;
                                } else if(bEBICDIC[0]==0x00 && bEBICDIC[1]==0x15) { 
                                    /***********************************
                                         * Host sent <NL> (New Line) character
                                     ***********************************/
                                    TextPlane[k]=(char)0;
                                    TextPlane[(k-1+Size)%Size]=(char)0;
                                } else if(bEBICDIC[0]==0x00 && bEBICDIC[1]==0x19) { 
                                    /***********************************
                                         * Host sent <EM> (End of Medium) character
                                     ***********************************/
                                    TextPlane[k]=(char)0;
                                    TextPlane[(k-1+Size)%Size] = (char)0;
                                        
                                } else if(bEBICDIC[0]==0x00 && bEBICDIC[1]==0x1c) { 
                                    /***********************************
                                     * Host sent <IFS> (File Separator) character
                                     ***********************************/
                                    TextPlane[k] = '\uff0a'; 
                                    TextPlane[(k-1+Size)%Size] = '\uff0a';
                                } else if(bEBICDIC[0]==0x00 && bEBICDIC[1]==0x1e) { 
                                    /***********************************
                                     * Host sent <IRS> (Record Separator) character
                                     ***********************************/
                                    TextPlane[k] = '\uff1b'; 
                                    TextPlane[(k-1+Size)%Size] = '\uff1b';
                                        
                               } else {
                                    
                                    // With abs set, an invalid pair falls back to two single-byte
                                    // characters and pair mode ends.
                                    TextPlane[(k-1+Size)%Size] = 
                                                 (char) codepage.sb2uni( (short)(HostPlane[(k-1+Size)%Size]));
                                    TextPlane[k] = (char) codepage.sb2uni( (short) HostPlane[k]);
                                    if(abs == true) {
                                         DBCSCharKeyStrokes = false;        
                                         IsChina1388 = false;	
                                         DBCSPlane[k] = 0;	
                                         DBCSPlane[(k-1+Size)%Size] = 0;
                              		} else {
                                   		TextPlane[(k-1+Size)%Size] = 0;        
                                   		TextPlane[k] = 0;
                                   		// flag an invalid double byte character
                                   		short s0=(short)(0xff & bEBICDIC[0]);
                                   		short s1=(short)(0xff & bEBICDIC[1]);
                                   		if(s0 != 0x40 && s1 != 0x40 && (s0 < 0x41 || s1 < 0x41)) {
                                   			errType = 1;
                                   		}
                              		}
                                 }//IsDBCSEBCDICChar() 
                                 // With abs set, pair mode covers only one pair; the next cell
                                 // must carry 0x0100 to start another.
                                 if(abs == true) {
                                    DBCSCharKeyStrokes = false;
                                    IsChina1388 = false;
                                 }
                             }
                       } else if(abs == true) {	
                          /*********************************
                           * 	Mark the 1st position of the field and set 
                           *	the DBCS key stroke flag
                           **********************************/
                             if((DBCSPlane[k] & 0x0100)>0) {
                                DBCSPlane[startPos]|= 0x02;
                                DBCSCharKeyStrokes=true;
                                IsChina1388=false;
                                bEBICDIC[0] = (byte)HostPlane[k];
                                /*
                                 * For Double Byte Field
                                 */
                                DBCSPlane[k] |= 0xc0;
                                        
                             } else {
                                	
                                 // Host 0x1c and 0x1e show as the Dup and FieldMark characters
                                 // rather than their code page mapping.
                                 if(HostPlane[k]==0x1c) TextPlane[k] = (char)Dup_Function_value; 
                                 else 
                                 if(HostPlane[k]==0x1e) TextPlane[k] = (char)FieldMark_Function_value; 
                                 else TextPlane[k] = 
                                	(char) codepage.sb2uni((short)(HostPlane[k]));
                                 DBCSPlane[k] = 0;	
                             }
                       } else {
                          if(HostPlane[k]==0x1c) TextPlane[k] = (char)Dup_Function_value; 
                          else 
                          if(HostPlane[k]==0x1e) TextPlane[k] = (char)FieldMark_Function_value; 
                          else TextPlane[k] = 
                                       (char) codepage.sb2uni( (short) HostPlane[k]);
                          DBCSPlane[k]=0;
                       }
                    }
                 } else {
	           if(HostPlane[k]==0x1c) TextPlane[k] = (char)Dup_Function_value; 
        	   else if(HostPlane[k]==0x1e) TextPlane[k] = (char)FieldMark_Function_value; 
        	   else TextPlane[k] = (char) codepage.sb2uni( (short) HostPlane[k]);
                 }
          } else {
             if(DBCSsession==true) {
                DBCSPlane[k]=0;
                GridPlane[k]=0;
             }
          /*if(DBCSsession == true)*/
          }
         }
       } /*for(j=sfaPos;j<eoPosTmp;j++)*/
       
       // Unbalanced SO/SI or an erased SO/SI takes precedence over an invalid pair; only one code
       // is reported.
       if(DBCSsession == true) {
          if( (chtrim != 0) || chnull == 1) {
              session.GetOIA().setDoNotEnter(10, 797);
          } else if(errType == 1) {
              session.GetOIA().setDoNotEnter(10, 799);
          }
          // A double-byte field (0x0200) that contained SO or SI is reported separately.
          if((DBCSPlane[startPos] & 0x0200) >0) {
              if((DBCSPlane[startPos] & 0x0020)>0) {
                 session.GetOIA().setDoNotEnter(10, 798);
              }
              // The last cell of the field is (eoPosTmp-1)%Size. With eoPosTmp 2020 and Size 1920
              // that is 99. A first byte there has no second byte inside the field.
              if(IsDBCS1stChar((eoPosTmp-1+Size)%Size)) {
                DBCSPlane[(eoPosTmp-1+Size)%Size]=8;
                TextPlane[(eoPosTmp-1+Size)%Size] = 0;
              }
            } /* if((DBCSPlane[startPos] & 0x0200)>0) */
      	    // Such a trailing first byte is erased from every plane.
      	    if(IsDBCS1stChar((eoPosTmp-1+Size)%Size) ) {
              DBCSPlane[(eoPosTmp-1+Size)%Size] = 0;	
              TextPlane[(eoPosTmp-1+Size)%Size] = 0;
              HostPlane[(eoPosTmp-1+Size)%Size] = 0;
              CharAttrHostPlane[(eoPosTmp-1+Size)%Size] = 0;
            }  
        } /* if(DBCSsession==true) */
        
    return;
   } /* getWordLengthFromEnd() */
   
	protected void processFieldReverse( ) { 
	} // processFieldReverse
	
    protected void processAutoReverse( ) { 
    } /* processAutoReverse */
	   
    protected void     processPush()
    {
	} //  processPush

	protected void     processEndPush()
    {
    } //  processEndPush

    protected void     processAutoPush()
    {
    } //  processAutoPush
    
    
    protected void     processCsd() {}
    protected void     processFinal() {}   protected void     processInitial() {}    protected void     processMiddle() {}    protected void     processIsolated() {}    protected void     processFieldShape() {}    protected void     processFieldBase() {}
     
  @Override
  protected void     processDispSOSI() {
    if (!DBCSsession)
      return;  
    super.processDispSOSI();
    if(IsNumericChar == 0) {
      getProperty((int)IsNumericField[0],true);
      if(IsNumericField[0] == 0) {
        getWordLengthFromEnd(0,Size,true);
      } else {
        // Here the end is the cell before the attribute. With Size 1920 and the attribute at 100,
        // the scan covers 101 through 2018, which is 101..1919 and then 0..98.
        getWordLengthFromEnd(
          (int)IsNumericField[0],(IsNumericField[0]-1+Size)%Size,true);
      }
    } else if(IsNumericChar > 0) {
      for(int i=0;i<=IsNumericChar;i++) {
        getProperty(IsNumericField[i],true);
        getWordLengthFromEnd(IsNumericField[i],              
					(int) IsNumericField[(i+1)%(IsNumericChar+1)],true);       
      }  
    } else {   
        getProperty(0,false);
        getWordLengthFromEnd( 0, Size, false);
    }
        // Listeners are told so they redraw the re-decoded text.
        dispatcher.dispatchEvent(new ECLPSEvent(this));
   }

  @Override
  protected void     processAltView() {
    if (!DBCSsession)
      return;  
    super.processAltView();
    if(IsNumericChar == 0) {
      getProperty((int)IsNumericField[0],true);
      if(IsNumericField[0] == 0) {
        getWordLengthFromEnd(0,Size,true);
      } else {
        getWordLengthFromEnd(
          (int)IsNumericField[0],(IsNumericField[0]-1+Size)%Size,true);
      }
    } else if(IsNumericChar > 0) {
      for(int i=0;i<=IsNumericChar;i++) {
        getProperty(IsNumericField[i],true);
        getWordLengthFromEnd(IsNumericField[i],              
					(int) IsNumericField[(i+1)%(IsNumericChar+1)],true);       
      }  
    } else {   
        getProperty(0,false);
        getWordLengthFromEnd( 0, Size, false);
    }
        dispatcher.dispatchEvent(new ECLPSEvent(this));
   }
    
    

    protected void processHostPrintKeys(int key) {
        return;
   }
        
    @Override
    public ECLPSGraphicsServices GetPSGraphicsServices() {
        return psg;        
    }
	
	  @Override
	  protected void     mousePressed(char[] data) 
    {  
		
    	// Mouse AIDs are sent only while clearDoNotEnter is false; this applies to presses and
    	// releases alike.
    	if (clearDoNotEnter == false) {
    		aDS.sendMouseAid(125, data, cursorSBA);
    	}
  } /* mousePressed() */
    
	  @Override
	  protected void      mouseReleased(char[] data) 
    {
    	
    	if (clearDoNotEnter == false) {
    		aDS.sendMouseAid(125, data, cursorSBA);
    	}
    }
	
	 @Override
	 protected void setCharacterSize(int width, int height) {
	   	// An unchanged size skips the superclass call and the graphics service, and only records
	   	// that a size is set.
	   	if ((this.sx == width) && (this.sy == height)) {
	   		ebc2ge = true;
	   		return;
	   	} else {
	   		super.setCharacterSize(width, height);
	   	}
	   	
		// The graphics service is called through reflection on psgClass; any failure is printed
		// and swallowed.
		if (charAt && psg != null) {
        	try {
				Class[] parms = new Class[2];
				parms[0] = Integer.TYPE;
				parms[1] = Integer.TYPE;
				Method render = psgClass.getMethod("setCharacterSize", parms);
				Object args[] = new Object[2];
				Integer abc1 = new Integer(width);
				args[0] = abc1;
				Integer abc = new Integer(height);
				args[1] = abc;		
				render.invoke(psg, args);
				// ebc2ge is set only after the reflective call succeeds. After a real change with
				// charAt false or psg null, it keeps its previous value.
				ebc2ge = true;
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
		}
    }
    
    protected boolean isCharacterSizeSet() { return ebc2ge; }
	
	/**
	 * Returns {width, height}: from the graphics service when available, otherwise sx and sy, or a
	 * fixed default while sx is 0.
	 */
	protected int[] getQueryCharacterSize() {
        if (charAt && psg != null) {
        	try {
        		// If this call throws, execution falls through to the local values below.
        		Method m = psgClass.getMethod("getQueryCharacterSize", null);
        		int pa[] = (int[]) m.invoke(psg, null);
        		return pa;
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
        } 
        int[] z = new int[2];
        // Before any size is set, defaults are 10x19 for DBCS sessions and 6x12 otherwise.
        if (sx==0) {
        	if (DBCSsession) {
         		z[0] = 10;
        		z[1] = 19;
        	} else {
        		z[0] = 6;
        		z[1] = 12;
        	}
        } else {
        	z[0] = sx;
        	z[1] = sy;
       	}
        return z;
 	}
	
}

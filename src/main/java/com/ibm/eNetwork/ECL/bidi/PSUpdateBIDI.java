/*
 * Builds a snapshot of a range of presentation-space planes for bidi screens. init copies each
 * plane selected by the flag bits from begin..end into its own update array. On a right-to-left
 * screen it first widens the range to whole rows, mirrors the cursor column, and reverses each
 * copied row. For Arabic code pages it also trades paired characters in the host and text copies,
 * using the presentation space's bidi services to decide whether symmetric or numeric swapping
 * applies. The private helpers wrap those services and return false when none are present.
 */
package com.ibm.eNetwork.ECL.bidi;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.Tools;

public class PSUpdateBIDI
   extends ECLPSUpdate
{
   /**
    * Each constructor forwards its arguments unchanged to the matching ECLPSUpdate constructor.
    */
   public PSUpdateBIDI(short flags, boolean TypeDest, ECLPS PS)
   {
      super(flags, TypeDest, PS);
   }

   public PSUpdateBIDI(int Begin, int End, short flags, ECLPS PS)
   {
      super(Begin, End, flags, PS);
   }

   public PSUpdateBIDI(short flags, ECLPS PS)
   {
      super(flags, PS);
   }

   public PSUpdateBIDI(int Begin, int End, short flags, ECLPS PS, boolean TypeDest)
      throws ECLErr
   {
      super(Begin, End, flags, PS, TypeDest);
   }

   // Reverses each of the rows lines of cols characters in place
   protected void reverseLines(char[] buffer, int rows, int cols)
   {
      // Row r occupies buffer[r*cols .. r*cols+cols-1]. Each row is mirrored by swapping cell j
      // with cell cols-1-j for the first cols/2 cells, so with cols 5 "abcde" becomes "edcba" and
      // the middle cell stays put. Any exception, including a null buffer or rows*cols past the
      // array end, is caught and ignored, and rows already mirrored stay mirrored.
      try
      {
         int ix = 0;
         for (int i=0; i<rows; i++)
         {
            int ixEnd = ix+cols-1;
            
            for (int j=0; j<cols/2; j++)
            {
               char c = buffer[ix+j];
               
               buffer[ix+j]       = buffer[ixEnd-j];
               buffer[ixEnd-j] = c;
            }
            ix += cols;
         }
      }
      catch (Exception e) {}
   }

   @Override
   protected void init(short flags, boolean TypeDest, ECLPS PS, boolean clearUpdate)
   {
      init(flags, TypeDest, PS, clearUpdate, false);
   }

   @Override
   protected void init(short flags, boolean TypeDest, ECLPS PS, boolean clearUpdate, boolean includeLastOS)
   {
      boolean RTLScreen = PS.isRTLScreen();  // Is screen RTL?
      boolean reverseSym = false;
      boolean swap = false;
      
      Tools.isInstanceOf(PS, "com.ibm.eNetwork.ECL.tn5250.bidi.PS5250BIDI");
	
      char[] TextPlane              = PS.TextPlane;
      char[] HostPlane              = PS.HostPlane;
      char[] CharAttrHostPlane      = PS.CharAttrHostPlane;
      char[] ColorPlane             = PS.ColorPlane;
      char[] ColorAttributesPlane   = PS.ColorAttributesPlane;
      char[] FieldPlane             = PS.FieldPlane;
      char[] ExfieldPlane           = PS.ExfieldPlane;
      char[] DBCSPlane              = PS.DBCSPlane;
      char[] GridPlane              = PS.GridPlane;
      char[] UpdatePlane            = PS.UpdatePlane;

      sessiontype = PS.getSessionType();      
      cursorRow = PS.GetCursorRow();

      screenRows = PS.Rows;
      screenCols = PS.Columns;

      // Swaps are decided only on an RTL screen with an Arabic code page. Session type 2 always
      // mirrors brackets, while other types do so only for a PS3270BIDI whose services report
      // symmetric swap. Digit conversion (reverseSym) is enabled only for session types 1 and 4 on
      // a PS3270BIDI whose services report numeric swap.
      if (RTLScreen == true && PS.codepage.IsArabic()) 
         {
         if (PS.sessiontype == 2)
         {
            swap = true;
         }
         else
         {
            if (Tools.isInstanceOf(PS, "com.ibm.eNetwork.ECL.tn3270.bidi.PS3270BIDI") && 
                        isSymmetricSwap(PS))
            {
                swap = true;
            }
         }
         
         if (RTLScreen == true && PS.codepage.IsArabic() &&
             (PS.sessiontype == 1 || 
                PS.sessiontype == 4))
            {
            
            if (Tools.isInstanceOf(PS, "com.ibm.eNetwork.ECL.tn3270.bidi.PS3270BIDI") && 
                        isNumericSwap(PS))
            {
                reverseSym = true;
            }
         }
      }

      // Compute cursorColumn/cursorLinear
      if (RTLScreen == true)
       {
          // Mirrors the cursor column across the row: with 80 columns, column 1 becomes 80 and
          // column 80 becomes 1. cursorLinear is then the one-based position of that mirrored
          // cell, e.g. row 2 with mirrored column 80 gives 80*1+80 = 160.
          cursorColumn = PS.GetSizeCols() - PS.GetCursorCol() + 1;
          cursorLinear = PS.GetSizeCols()*(cursorRow-1) + cursorColumn;
          
	  /* Process first numeric field */ 	
	  if(Tools.isInstanceOf(PS, "com.ibm.eNetwork.ECL.tn3270.bidi.PS3270BIDI")){ 
	      // For a PS3270BIDI only: when the mirrored cursor position lies in a numeric field, the
	      // bidi services are asked to process the first numeric field from that position.
	      if(isNumericField(PS, cursorLinear)) {
	  	processFirstNumericField(PS, cursorLinear);
	      }
          }
      }
      else
       {
          cursorColumn = PS.GetCursorCol();
          cursorLinear = PS.GetCursorPos();
      }

      // A whole-screen request (TypeDest) spans every cell from 0 to size-1; otherwise begin and
      // end keep the values they already hold.
      if (TypeDest == true)
         begin = 0;
      if (TypeDest == true)
         end = PS.GetSize()-1;

      // Move to the borders of the lines
      if (RTLScreen == true)
      {
         // Rounds begin down to the first cell of its row and end up to the last cell of its row,
         // because rows are reversed as whole units. With 80 columns, begin 85 becomes 80 and end
         // 170 becomes 170+70-1 = 239.
         begin = begin - (begin%PS.GetCols());
         end = end+(PS.GetSizeCols()-(end%PS.GetSizeCols()))-1;
      }

      Length = (end - begin) + 1;

      // Number of rows handed to reverseLines. Reversal only happens on RTL screens, where the
      // widened range makes Length an exact multiple of the column count.
      int Len = Length/PS.GetSizeCols();
      
      if (Length > 0)
      {
         // Each flag bit selects one plane to copy over the same range: 0x0001 text, 0x0080 host,
         // 0x0002 color, 0x0200 color attributes, 0x0010 field, 0x0020 extended field, 0x0004 DBCS
         // and 0x0008 grid. Arrays whose bit is not set are not assigned here.
         if ((flags & 0x0001) == 0x0001)
         {
            TextUpdate = new char[Length];
            System.arraycopy(TextPlane,
                             begin,
                             TextUpdate,
                             0,
                             Length);
         }
         if ((flags & 0x0080) == 0x0080)
         {
            HostUpdate = new char[Length];
            System.arraycopy(HostPlane,
                             begin,
                             HostUpdate,
                             0,
                             Length);
            if (RTLScreen == true)
            {
               // The host copy is mirrored before the swaps below; those swaps act on single
               // cells, so they do not depend on position.
               reverseLines(HostUpdate,
                            Len,
                            PS.GetSizeCols());
                            
               if(PS.codepage.IsArabic() == true) {
                  
                  for (int i=0, j=begin; j<=end; j++, i++)
                  {
                     if(isSymmetricSwap(PS) == true)
                     {
                        // Trades 'L' with 'n' and 'M' with ']' in the host copy whenever the
                        // services report symmetric swap.
                        switch (HostUpdate[i]) 
                        {
                           case 'L':
                               HostUpdate[i]='n';
                               break;
                           case 'M':
                               HostUpdate[i]=']';
                               break;
                           case 'n':
                               HostUpdate[i]='L';
                               break;
                           case ']':
                               HostUpdate[i]='M';
                               break;
                           default:
                               break;
                        }
                     }
        
                     if(isNumericSwap(PS) == true)
                     {
                        char c = HostUpdate[i];
                        int symSwapChars[] = { 0xdf, 0xea, 0xeb, 0xed, 0xee, 0xef, 0xfb, 0xfc, 0xfd, 0xfe };
                        
                        // Codes 0xf0 to 0xf9 and the ten codes in symSwapChars trade places: a
                        // code found at index k becomes 0xf0+k, and 0xf0+k becomes
                        // symSwapChars[k]. So 0xf0 maps to 0xdf and 0xdf maps back to 0xf0; any
                        // other code is left as is.
                        if (c < 0xf0 || c > 0xf9)
                        {
                          for (int k=0; k<symSwapChars.length; k++)
                          {
                            if (c == symSwapChars[k])
                            {
                              HostUpdate[i] = (char) (0xf0 + k);
                              break;
                            }
                          }
                        }
                        else
                        {
                          HostUpdate[i] = (char)symSwapChars[c-0xf0];  
                        }
                     }
                  }
               }
            }
         }
         if ((flags & 0x0002) == 0x0002)
         {
            ColorUpdate = new char[Length];
            System.arraycopy(ColorPlane,
                             begin,
                             ColorUpdate,
                             0,
                             Length);
         }
         if ((flags&0x0200)==0x0200)
         {
            ColorAttributesUpdate = new char[Length];
            System.arraycopy(ColorAttributesPlane,
                             begin,
                             ColorAttributesUpdate,
                             0,
                             Length);
         }
         if ((flags & 0x0010)==0x0010)
         {
            FieldUpdate = new char[Length];
            System.arraycopy(FieldPlane,
                             begin,
                             FieldUpdate,
                             0,
                             Length);
            // Field, DBCS and grid copies can be reversed right away, because the loop below reads
            // only the source planes for them and writes none of these copies.
            if (RTLScreen == true)
               reverseLines(FieldUpdate, Len, PS.GetSizeCols());
         }
         if ((flags&0x0020)==0x0020)
         {
            ExfieldUpdate = new char[Length];
            System.arraycopy(ExfieldPlane,
                             begin,
                             ExfieldUpdate,
                             0,
                             Length);
         }
         if (DBCSPlane != null &&
             (flags & 0x0004)==0x0004)
         {
            DBCSUpdate = new char[Length];
            System.arraycopy(DBCSPlane,
                             begin,
                             DBCSUpdate,
                             0,
                             Length);
            if (RTLScreen == true)
               reverseLines(DBCSUpdate, Len, PS.GetSizeCols());
         }
         if ((flags & 0x0008)==0x0008 && GridPlane != null)
         {
            GridUpdate = new char[Length];
            System.arraycopy(GridPlane,
                             begin,
                             GridUpdate,
                             0,
                             Length);
            if (RTLScreen == true)
               reverseLines(GridUpdate, Len, PS.GetSizeCols());
         } //end GRID

         // Finish up text, etc.
         for (int i=0, j=begin; j<=end; j++, i++)
         {
            // TextUpdate is only touched here when flag 0x0001 was set and the text was copied.
            if (TextUpdate != null && (TextPlane[j]==0x00 || ((ExfieldPlane[j]&0x08)==0x00)))
               TextUpdate[i] = (char)0x20;

            // A non-zero field plane value marks a field attribute cell. There the color and
            // color-attribute copies are zeroed, and the extended field copy keeps only its low
            // five bits.
            if (FieldPlane[j]!=0x00)
            {
               // Ditch all attributes preceding each and every field
               if(ColorUpdate != null)
               {
                  ColorUpdate[i]=0x00;
               }
               if(ColorAttributesUpdate != null)
               {
                  ColorAttributesUpdate[i]=0x00;
               }
               if(ExfieldUpdate != null)
               {
                  ExfieldUpdate[i] &= 0x1f; 
               }
            }

            // Swaps '(' with ')' and '<' with '>' in the text copy when swap is set.
            if (swap == true && TextUpdate != null)
            {
               switch (TextUpdate[i]) 
               {
                  case '(':
                      TextUpdate[i]=')';
                      break;
                  case ')':
                      TextUpdate[i]='(';
                      break;
                  case '>':
                      TextUpdate[i]='<';
                      break;
                  case '<':
                      TextUpdate[i]='>';
                      break;
                  default:
                      break;
               }
            }
            
            if(reverseSym == true && TextUpdate != null)
            {
               // Converts between Arabic-Indic digits U+0660 to U+0669 and ASCII digits in both
               // directions by the fixed offset 0x630, e.g. U+0663 becomes 0x33 '3' and '3'
               // becomes U+0663.
               if (TextUpdate[i] >= 0x0660 && TextUpdate[i] <= 0x0669)
                  TextUpdate[i] =(char)(TextUpdate[i] - 0x630);
               else if((TextUpdate[i] >= 0x30) && (TextUpdate[i] <= 0x39))
                  TextUpdate[i] = (char)(TextUpdate[i] + 0x630); 
            }
            
            // Applies where the low three bits of the extended field plane equal 1 and package
            // capability 18 is supported; the text cell is then rebuilt from the host plane.
            // Session types 1 and 4 copy the host code unless it falls in 0x6a to 0x6f or 0x79 to
            // 0x7f, or equals 0x86, in which case it becomes a blank. Session type 2 takes the
            // high byte of the host code.
            if (PkgCapability.hasSupport(18) &&
                TextUpdate != null &&
                (ExfieldPlane[j]&0x0007)==1)
            {
               switch (sessiontype)
               {
                  case 1:
                  case 4:
                     if (!((HostPlane[j] >= 0x6a && HostPlane[j] <= 0x6f) ||
                           (HostPlane[j] >= 0x79 && HostPlane[j] <= 0x7f) || HostPlane[j] == 0x86)) 
                        TextUpdate[i] = HostPlane[j];
                     else
                        TextUpdate[i] = (char)0x20;
                     break;
                  case 2:
                     TextUpdate[i] = (char)(HostPlane[j]>>8);
                     break;
               }
            }
         }//for - Len
 
         // Text, color, color attribute and extended field copies are reversed only after the
         // loop. The loop writes them at index i aligned with plane index j, so reversing earlier
         // would put those writes in the wrong cells.
         if (RTLScreen == true)
         {
            reverseLines(TextUpdate,
                         Len,
                         PS.GetSizeCols());
         }
         if (RTLScreen == true && ColorUpdate != null)
            reverseLines(ColorUpdate, Len, PS.GetSizeCols());
         if (RTLScreen == true && ColorAttributesUpdate != null)
            reverseLines(ColorAttributesUpdate, Len, PS.GetSizeCols());
         if (RTLScreen == true && ExfieldUpdate != null)
            reverseLines(ExfieldUpdate, Len, PS.GetSizeCols());

         if (clearUpdate==true)
         {
            // Clears bit 0 of every update-plane cell in the range and leaves the other bits.
            for (int i=begin; i<=end; i++)
               UpdatePlane[i] &= 0xfffe;
         }
      } 
   }

   /**
    * Each helper below asks the presentation space's bidi services; when GetPSBIDIServices returns
    * null it returns false or does nothing.
    */
   private boolean isNumericSwap(ECLPS PS){
       ECLPSBIDIServices services;
       services = PS.GetPSBIDIServices();
       if(services != null){
           return services.getNumericSwap();
       }
       return false;
   }
   
   private boolean isSymmetricSwap(ECLPS PS){
       ECLPSBIDIServices services;
       services = PS.GetPSBIDIServices();
       if(services != null){
           return services.getSymmetricSwap();
       }
       return false;
   }

   private void processFirstNumericField(ECLPS PS, int pos) {
       ECLPSBIDIServices services;
       services = PS.GetPSBIDIServices();
       if(services != null){
           services.processFirstNumericField(pos);
       }
   }
   private boolean isNumericField(ECLPS PS, int pos) {
       ECLPSBIDIServices services;
       services = PS.GetPSBIDIServices();
       if(services != null){
           return services.IsNumericField(pos);
       }
       return false;
   }

}

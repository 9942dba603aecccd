/*
 * Prints a 3270 presentation space whose text is Thai, measuring each line by printed display
 * columns rather than host byte positions. Host bytes are mapped to Unicode through the session
 * code page, and nextDisplayColumn keeps a running display column in the shared thai* fields.
 * Process3270PS resets those fields and picks the space-trimming and mark-reordering flags from
 * the display mode for each call. findCharOffset turns a display column into a count of host
 * positions. In formatted mode it stores the print start in lineStart, so the overridden
 * getLineLength can cut lines at the maximum print position by display width.
 */
package com.ibm.eNetwork.ECL.tn3270p;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.ECL.print.Printer;
import com.ibm.eNetwork.ECL.print.STE;
import com.ibm.eNetwork.HOD.common.CodePage;

import java.io.IOException;

/**
 * PrintPS3270THAI is ECL Print Class for printing Thai data.
 */

public class PrintPS3270THAI extends PrintPS3270
{
   // 3 and 5 trim repeated spaces, 4 and 5 reorder marks
   private int thaiDisplayMode;
   private String displayModeProperty;
   /**
    * Running display column reached so far on the current line.
    */
   private int thaiLastEFattr;
   /**
    * Display column saved when the first of a pair of reorderable marks is seen; findCharOffset
    * and Process3270PS also reset it.
    */
   private int thaiLastFattr;
   /**
    * 0 or 1: set to 1 after a first reorderable mark so that the next one is placed relative to
    * it.
    */
   private int thaiMpp;
   /**
    * Count of consecutive non-Thai spaces, used to trim runs of spaces.
    */
   private int thaiProcessRc;
   private boolean trimSpaces;
   private boolean reorderMarks;
   /**
    * Host positions that fit up to the maximum print position from lineStart; getLineLength sets
    * it to 0 when the rest of the line fits.
    */
   private int thaiLineLength = 0;
   /**
    * Host plane start of the line still to print in formatted mode; 0 makes getLineLength fall
    * back to the superclass.
    */
   private short lineStart;

   /**
     *   Default class' constructor
     */
   public PrintPS3270THAI(ECLPS eps, Printer _p, PDT _pd, STE ste)
   {
	   super( eps, _p, _pd, ste);
	   displayModeProperty = _p.getProperties().getProperty("ThaiDisplayMode");
       // Any value outside 2..5 becomes 5, which both trims spaces and reorders marks.
       thaiDisplayMode = (new Integer(displayModeProperty)).intValue();
       if (thaiDisplayMode < 2 || thaiDisplayMode > 5)
           thaiDisplayMode = 5;
   }
   
   
   
   /**
    * Returns the Unicode character at a host plane position.
    *
    * @param index short
    * @return char
    */
   private char getUnicodeChar( short index )
   {
	   try {
		   // toInt gives the byte's unsigned value before the code page lookup.
		   short hp = (short)(toInt( HostPlane[ index ] ));
		   return ((char)(ps.getCodePage().sb2uni(hp)));
	   } catch( Exception ex) {
		   // Any lookup failure, such as an index past the plane, counts as a space, so callers
		   // can read ahead freely.
		   return ' ';
	   }
   }
   
   /**
    * Returns the display column reached after the given character.
    *
    * @param currentCol int
    * @param thisThaiChar char
    * @param EfieldPlaneCurrentCol int
    * @return int
    */
   private int nextDisplayColumn( int currentCol, char thisThaiChar, int EfieldPlaneCurrentCol ) {
	    int newCurrentCol = EfieldPlaneCurrentCol;
	    if (CodePage.isThaiUnicode(thisThaiChar)) {
		     thaiProcessRc = 0;
		     // Types 3, 4 and 5 leave the column unchanged, so these characters share the column
		     // of the character before them.
		     switch (CodePage.getThaiCharType(thisThaiChar)) {
		       case 3:
		       case 4:
		       case 5:
		         thaiMpp = 0;
		         break;
		       case 8: // mark that may be reordered
		         if (reorderMarks) {
		           if (thaiMpp == 0) {
		             thaiMpp++;
		             thaiLastFattr = EfieldPlaneCurrentCol;
		             // The first mark of a pair sets the column to the host position count passed
		             // in; the second sets it to the saved column plus one.
		             newCurrentCol = currentCol;
		           } else {
		             thaiMpp = 0;
		             newCurrentCol = thaiLastFattr;
		             newCurrentCol++;
		           }
		         } else
		         {
		           newCurrentCol++;
		         }
		         break;
		       default:
		         thaiMpp = 0;
		         newCurrentCol++;
		         break;
		     }
		   } else { // other languages
		   if (thisThaiChar == ' ') {
		     thaiProcessRc++;
		   } else {
		     thaiProcessRc = 0;
		   }
		   thaiMpp = 0;
		   newCurrentCol++;
		   // With trimming on, the third space in a row sets the column to the host position count
		   // passed in instead of adding one, and the count restarts.
		   if ((thaiProcessRc == 3) && (trimSpaces)) {
		     thaiProcessRc = 0;
		     newCurrentCol = currentCol;
		   }
	   }
	   return newCurrentCol;
   }
   
   /**
    * Returns the number of host plane positions needed to reach the given
    * display column, starting at the given position.
    *
    * @param exfieldStart short
    * @param maxExfieldCol int
    * @return int
    */
   private int findCharOffset( short exfieldStart, int maxExfieldCol)
   {
	 int index = 0;

	 // A target column of 1 or at least the screen width is returned unchanged, with no scan.
	 if (maxExfieldCol >= ps.GetCols() || maxExfieldCol == 1) {
	   return maxExfieldCol; //nothing to count, the column is returned as is
	 }
	 index = 0;
	 thaiLastFattr = 0;
	 thaiLastEFattr = 0;
	 thaiProcessRc = 0;
	 thaiMpp = 0;
	 // Stops when the display column reaches the target or a full screen width has been read.
	 // Example: if the second of three characters is type 3, the columns run 1, 1, 2, so column 2
	 // needs 3 positions.
	 while (thaiLastEFattr < maxExfieldCol && index < ps.GetCols()) {
	   char chThatPending = getUnicodeChar((short)(exfieldStart + index));
	   index++;
	   thaiLastEFattr = nextDisplayColumn(index, chThatPending, thaiLastEFattr );
	 }

	 return index;
   }
   
   /**
    * Calculates the Line length, i.e. how many characters of the line fit
    * up to the maximum print position.
    *
    * @param lenth short
    * @return short
    */
   short getLineLength( short lenth )
           {
     if (lineStart > 0) {
      // Host positions from lineStart that reach display column MPP+1.
      thaiLineLength = findCharOffset(lineStart,(MPP + 1)); //getting line lenght;
      // If the remaining length fits before the maximum print position, it is returned whole and
      // the split state is cleared.
      if (lenth < (short)(thaiLineLength - CurrentColumn))//checking if it can fit
                 {
        thaiLineLength = 0;
        return(lenth);
      }

      // Otherwise lineStart moves past the part printed now, so the next call measures the rest of
      // the line.
      lineStart = (short)(lineStart + thaiLineLength);
      return((short)(thaiLineLength - CurrentColumn)); //returning the lenght
     }
     return (super.getLineLength(lenth));
   }

   /**
    * This loop process the screen line by line.
     */
   int Process3270PS( int start, int startColumn,
                    int stop, int stopColumn )
                           throws IOException
          {

      short i, k, stopi;
      int rcmod;

      rcmod = 0;
      stopi = (short)( PSsize - 1 ); //end of the plane space
      //handle a pending form feed
      if ( FFpending )
         {
         Boolean ArFFpending = ( FFpending && ( !CRpending ) && PRTFF );
         formFeed( ArFFpending.booleanValue() );
         if ( ArFFpending.booleanValue() )
            process_crlf( (short)3 );
         FFpending = false;
         CRpending = false;
      }
      // Cleared on every call, so the unformatted branch, which never sets it, always uses the
      // superclass line length.
      lineStart = 0;
      reorderMarks          = false;
      trimSpaces            = false;
      if ((thaiDisplayMode == 3) || (thaiDisplayMode == 5))
          trimSpaces        = true;
      if ((thaiDisplayMode == 4) || (thaiDisplayMode == 5))
          reorderMarks      = true;
      if ( PSsize > 0 )
         if ( ( PSmode & 0x80 ) != 0 ) //Check if there are any attributes
            {
            // Scans back from the end for the last non-zero field attribute, whose colors become
            // the starting print colors.
            for ( k = (short)( PSsize - 1 );
                    FieldPlane[k] == (char)0x00; k-- );
            LastFattr = (short)FieldPlane[k];
            LastEFattr = (short)ExfieldPlane[k];

            calculateColor( LastFattr, LastEFattr );
            setColor();

      }
      else
         {
         LastFattr = 0x00;
         LastEFattr = 0x00;
      }
      setUpColorEmul(); //color emulation
      if ( PSwidth > 0 ) // width > 0
         {
         for ( i = 0; ( i < PSsize / PSwidth ) && ( Process_rc == 0 ); i++ )
            {
            short begline = (short) ( PSwidth * i );
            short begline2 = (short) ( INindex + begline );

            // With line compression, rows made only of bytes below 0x40, except 0x0c, are skipped.
            if ( pd.getPDT().getBooleanParameter("COMPRESS_LINE_SPACING?") )
               {
               k = 0;
               while ( ( k < PSwidth )
                    && ( toInt( HostPlane[begline2 + k] ) < 0x40 )
                    && ( toInt( HostPlane[begline2 + k] ) != 0x0c ) )

                  k++;

               if ( k >= PSwidth )
                  continue;
            }

            // Only rows start-1 through stop-1 are printed.
            if ( ( start - 1 <= i ) && ( stop > i ) )
               { // if this line is to be printed out
               //convert the columns to host plane positions
               int LeftStrt = findCharOffset( begline2, startColumn );
               int LeftEnd = findCharOffset( begline2, stopColumn + 1 );
               lineStart = (short)( begline2 + LeftStrt - 1 );

               // printLine calls the overridden getLineLength, which uses lineStart to split rows
               // wider than the print position.
               printLine( lineStart, (short)( LeftEnd - LeftStrt ) );

               if ( !pd.getSessionType().equals( "1" )
                 && ( Process_rc == 0 ) )
                  {
                  process_crlf( (short)3 );
               }
            }
         }
      }
      else
         {
         int linecount;
         boolean NLonform;
         short prt_hex;
         k = 0;

         if (PSsize > 0) { //start at the begining
         do
             {
               // Each stream segment starts measuring display columns afresh.
               thaiLastFattr = 0;
               thaiLastEFattr = 0;
               thaiProcessRc = 0;
               thaiMpp = 0;
               i = k;
               linecount = 0;
               while (true) {
                 // With automatic new line at the maximum print position, the segment ends once
                 // its display width plus the current column reaches MPP.
                 if ( (auto_NL_at_max_pos &&
                      (thaiLastEFattr + CurrentColumn - 1 >= MPP))) {
                   //break if the line is full
                    break;
               }

               prt_hex = (short)toInt( HostPlane[ k ] ); //get the character
               char chThatPending = getUnicodeChar( k );

               // The segment also ends at the plane end or a control code; form feed 12 ends it at
               // position 0 only if IG_FSTFF is off, and elsewhere only at line start or when
               // FFANY is set.
               if ((k > (short) (stopi - 1)) || (prt_hex == 13) ||
                   (prt_hex == 21) || (prt_hex == 25) || ( (prt_hex == 12) &&
                   ( ( k == 0 ) ? !IG_FSTFF :
                (linecount + CurrentColumn == 1) || FFANY ) ) ) {
                   break;
               } // formfeed
               k++;
               linecount += 1;
               thaiLastEFattr = nextDisplayColumn(linecount, chThatPending, thaiLastEFattr );
               // Thai diacritics that follow a full line are kept on it, so they are not printed
               // apart from their base character.
               if ( thaiLastEFattr + CurrentColumn - 1 >= MPP) {
                 //keep the following diacritics on this line
                 chThatPending = getUnicodeChar( k );
                 while (true) {
                  if ( CodePage.isThaiDiacritic(chThatPending) == false)
                       break;
                     linecount += 1;
                     k++ ;
                     chThatPending = getUnicodeChar(k);
                 }
               }

             }
             //checks rest of the processing

             short R0 = (short)( CurrentColumn + ( k - i ) ); //R0=
             //  screen column
               printLine( i, (short) (k - i) );
               NLonform = true;
               // The column advances by host bytes printed, not by display width.
               CurrentColumn = R0;
               if ( ( Process_rc == 0 ) && ( k <= stopi ) ) {
                   prt_hex = (short)( toInt( HostPlane[ k ] ) );

                   switch (prt_hex) {
                      case 12: //form feed
                         NLonform = false;
                         if ( ( k < PSsize - 1 )
                           && ( toInt( HostPlane[ k + 1 ] ) == 25 ) ) {
                            // A form feed followed by 25, or by 13 then 25, is deferred to the
                            // start of the next call through FFpending and CRpending.
                            FFpending = true;
                            CRpending = false;
                            break;
                        }
                        if ( ( k < PSsize - 2 )
                          && ( toInt( HostPlane[ k + 1 ] ) == 13 )
                          && ( toInt( HostPlane[ k + 2 ] ) == 25 ) ) {
                            FFpending = true;
                            CRpending = true;
                            break;
                        }
                        formFeed( PRTFF );
                        break;
                      case 13: //carriage return
                        NLonform = false;
                        if ( !pd.getPDT().getBooleanParameter(
                         "NO_AUTO_NL_IF_CR_AT_MPP_PLUS_1?" ) ) {
                            // Unless the PDT parameter disables it, a carriage return at or past
                            // MPP+1 with automatic new line calls process_crlf(3) instead of
                            // process_crlf(1).
                            if ( ( auto_NL_at_max_pos
                                 && ( R0 >= ( MPP + 1 ) ) ) ) {
                               process_crlf( (short)3 );

                            }
                            else {
                               process_crlf( (short)1 );
                            }
                        }
                        else {
                           process_crlf( (short)1 );
                        }
                        break;
                      case 21: //new line==CR+LF
                        NLonform = false;
                        if ( !pd.getPDT().getBooleanParameter(
                        "NO_AUTO_NL_IF_NL_AT_MPP_PLUS_1?" ) ) {
                            if ( ( auto_NL_at_max_pos && ( R0 >= ( MPP + 1 ) ) ) )
                                process_crlf( (short)3 );
                        }
                        // New line always calls process_crlf(3), after an extra call when the line
                        // already reached MPP+1.
                        process_crlf( (short)3 );
                        break;

                        case 25:
                         NLonform = false;
                         // A 25 right after 21, 13 or 12 adds no further new line, since that
                         // control already ended the line.
                         if ((k != 0) && (toInt(HostPlane[k - 1]) != 21) &&
                             (toInt(HostPlane[k - 1]) != 13) &&
                             (toInt(HostPlane[k - 1]) != 12))
                             process_crlf((short)3);
                         break;
                        default:
                        // No control code here, so the segment broke at the maximum position;
                        // stepping back lets the increment below leave k on this same character
                        // for the next line.
                        k--;
                        break;
                    }

                    // Only the line-full break reaches here with NLonform still true, and it ends
                    // the printed line.
                    if ( ( NLonform ) && ( k <= stopi ) && ( Process_rc == 0 ) )
                        process_crlf( (short)3 );

                    k++;
                }
        }
        // The stream pass also stops right after a 25 is processed, or once Process_rc turns
        // non-zero.
        while ( ( k < stopi ) && ( toInt( HostPlane[ k - 1 ] ) != 25 )
              && ( Process_rc == 0 ) );
         }

     }

      endColor();
      // rcmod is never changed, so the result is always 0.
      return(rcmod);
   }
}

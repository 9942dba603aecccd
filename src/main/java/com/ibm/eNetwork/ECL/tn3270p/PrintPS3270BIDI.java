package com.ibm.eNetwork.ECL.tn3270p;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.ECL.print.Printer;
import com.ibm.eNetwork.ECL.print.STE;
import com.ibm.eNetwork.HOD.common.CodePage;

import java.io.IOException;

/**
 * This class is specifically used to print BIDI TN3270 hosts.
 */
public class PrintPS3270BIDI extends PrintPS3270

{
   boolean isArabic = true;
   int     LineLength = 80;

   /**
    * The constructor for the PrintPS3270BIDI class.
    * @param eps ECL Presentation Space.
    * @param _p Printer object.
    * @param _pd PDT.
    * @param ste Screen session entry object.
    */
   public PrintPS3270BIDI( ECLPS eps, Printer _p, PDT _pd, STE ste )
      {
      super( eps, _p, _pd, ste );
      }

   /**
    * The constructor for the PrintPS3270BIDI class.
    * @param theSession ECL Session object.
    * @param eps ECL Presentation Space.
    * @param _p Printer object.
    * @param _pd PDT.
    * @param ste Screen session entry object.
    */
   public PrintPS3270BIDI( ECLSession theSession, ECLPS eps, Printer _p,
                          PDT _pd, STE ste )
      {
      super( eps, _p, _pd, ste );
      }

   /**
    * This function sets the line length.  It then goes through the line
    * and if HostPlane content is empty, puts a 0x40 (EBCDIC space) in its place.
    * Symmetric swappings and number swappings are then done if required. RTL
    * printing, i.e, right to left printing, is done at this stage.
    */
   protected void BIDI_processing( short offset, short lenthToProcess )
   {
   int i;
   // Recomputed on every call; both swaps apply only for Arabic code pages.
   isArabic = CodePage.isARABICCodePage( pd.getCodePage() );
   boolean SymSwap = (pd.isSymmetricSwap()) && (isArabic);
   boolean NumSwap = (pd.isNumericSwap()) && (isArabic);

   LineLength = lenthToProcess;

   int lastcol = offset + lenthToProcess - 1;
   int j = offset;

   for ( i = offset; i <= lastcol && i < HostPlane.length; i++ )
   {
       // Zero bytes become EBCDIC spaces before swapping and reversing, so empty cells print as
       // blanks.
       if ( (int)HostPlane[i] == 0)
             HostPlane[i] = (byte)0x40;
   }
   j = offset + (lenthToProcess+1)/2; //divide by 2
   try
   {
      if ( ( pd.isRTLPrint() ) )//if Right to Left printing
      {
         for ( i = 0; i < lenthToProcess; i++ )
         {
            if ( SymSwap )  {
               HostPlane[(int)offset+i] = doSymSwap( HostPlane[offset+i] );
            }
            if ( NumSwap )  {
               HostPlane[(int)offset+i] = doNumSwap( HostPlane[offset+i] );
            }
         }
         // Reverses the run in place by swapping from both ends: length 5 swaps 0↔4 and 1↔3 and
         // leaves 2. Field and extended field planes are reversed alongside, so each character
         // keeps its attributes.
         for ( i = 0 ; i < lenthToProcess/2 ; i++ ) {
            byte temp;
            char temp1;
            char temp2;
            temp = HostPlane[offset+i];
            HostPlane[offset+i] = HostPlane[lastcol-i];
            HostPlane[lastcol-i] = temp;
            temp1 = FieldPlane[offset+i];
            FieldPlane[offset+i] = FieldPlane[lastcol-i];
            FieldPlane[lastcol-i] = temp1;
            temp2 = ExfieldPlane[offset+i];
            ExfieldPlane[offset+i] = ExfieldPlane[lastcol-i];
            ExfieldPlane[lastcol-i] = temp2;
         }
      }
   }
   catch ( Exception exc )
   {
      // Any exception is logged with the loop index and swallowed, leaving the line partly
      // processed.
      System.out.println("i=" + i);
      exc.printStackTrace();
   }
}

/**
  * This function prints a string.  For right to left
  * printing the attribute is taken from the extended
  * field plane and the color is set from it.
  */

   void printString( byte[] st, short off, short len, short fattr )
      throws IOException
   {
   if ( ( pd.isRTLPrint() ) )
   {
      // After reversal, ExfieldPlane[off] holds the attribute of the character now at off. A
      // one-character run at offset 0 uses attribute 0.
      if ( ( off == 0 ) && ( len == 1 ) )
         LastFattr = 0;
      else
         LastFattr = (short)ExfieldPlane[off];
      calculateColor( LastFattr, LastFattr );
      setColor();

      super.printString( st, off, len, LastFattr );
      return;
   }
      super.printString( st, off, len, fattr);
   }

   /**
    *This function swaps the symmetric symbols.
    */
   byte doSymSwap( byte arg )
      {
      // Swaps each pair both ways and leaves other bytes unchanged, so applying it twice restores
      // the input.
      switch ( arg )
         {
         case'M': return(']');

         case']' : return('M');

         case'n': return('L');

         case'L': return('n');

      } //  end switch
      return(arg);
   }

   /**
    *This function swaps numbers.
    */
   int doNumSwap( int arg )
      {
      int numberMap[] =
      {
         0xdf, 0xea, 0xeb, 0xed, 0xee, 0xef, 0xfb, 0xfc, 0xfd, 0xfe
      };

      // Digits 0xF0–0xF9 map to numberMap by digit value, and table values map back, so the swap
      // undoes itself: 0xF3 gives numberMap[3], which gives 0xF3.
      if ( arg >= 0xf0 && arg <= 0xf9 )
         {
         return(numberMap[arg - ( 0xf0 )]);
      }
      else

         for ( int i = 0; i < numberMap.length; i++ )
            {
            if ( arg == numberMap[i] )
               {
               return(0xf0 + i);
         }
      }
      return(arg);
   }

   /**
    * This function does the number swapping.
     */
   byte doNumSwap( byte barg )
      {

      int arg = (int)barg;
      // Bytes are signed, so 0xF3 arrives as -13 and becomes 243 before the range check.
      if ( arg < 0 )
         arg += 256;
      int result = doNumSwap( arg );
      if ( result > 127 )
         result -= 256;

      return((byte)result);
   }

   /**
    * This function copies the field plane and the extended
    * field plane of the presentation space.
    */
   protected void BIDI_init()
      {
      // Copies, so reversing lines in BIDI_processing leaves the presentation space's own planes
      // unchanged.
      FieldPlane = new char[ps.FieldPlane.length];
      System.arraycopy( ps.FieldPlane, 0, FieldPlane, 0, ps.FieldPlane.length );
      ExfieldPlane = new char[ps.ExfieldPlane.length];
      System.arraycopy( ps.ExfieldPlane, 0, ExfieldPlane, 0,
                       ps.ExfieldPlane.length );
   }

   /**
    * This function removes null characters appearing in the
    * middle of a string.
     */
   private String removeNulls( String argstr )
      {
      int position;

      // Removes nulls only between the first and last character; indexOf gives -1 when none
      // remain, which ends the loop, and so does a null at index 0. "a\0b\0" becomes "ab\0".
      while ( ( ( position = argstr.indexOf( (char)0 ) ) < argstr.length() - 1 )
        && ( position > 0 ) )
         {

         argstr = new String (  argstr.substring( 0, position ) +
                               argstr.substring( position + 1, argstr.length() ) );
      }
      return(argstr);
   }

   /**
    * removing null characters and printing to the trace file.
    */
   void traceEntry( String source, String method, String message )
      {
      message = removeNulls( message );

      logRASObj.traceEntry( source, method, "BIDI:" + message );
   }

   /**
    * removing null characters and printing to the trace file.
    */
   void traceExit( String source, String method, String message )
      {
      message = removeNulls( message );
      logRASObj.traceExit( source, method, "BIDI:" + message );
   }

   /**
    * removing null characters and printing to the trace file.
    */
   void traceMessage( String message )
      {
      message = removeNulls( message );
      logRASObj.traceMessage( "BIDI:" + message );
   }
}

package com.ibm.eNetwork.ECL.tn3270.bidi;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.bidi.ECLOIABIDI;
import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.tn3270.PSNVT3270;
import com.ibm.eNetwork.HOD.common.Environment;
import java.util.StringTokenizer;

public class PS3270BIDI extends PSNVT3270 implements ECLPSBIDIServices
{

   protected boolean isNumericSwapping = true;
   protected boolean isDirectionalSwapping = true;
   private boolean LatinToUnicode = false;
   protected int textOrientation = 63673;
   private int SearchString = 63619;
   protected int numeralShape = 63669;
   private boolean SetNumeralShape;
   private int TypeOfCopyPaste = 63673;
   private boolean UnicodeToLatin = false;
   private int booleanValue;
   /**
    * Copied once when the object is built. It shadows the inherited field, so later changes to the
    * inherited value are not seen here.
    */
   int Columns = super.Columns;
   private boolean clearRect = true;

   /** Copying string for clipboard.
    * @param textoBuffer 3270 string.
    * @param length the length of the text in the buffer.
    * @return int the length of the text in the buffer, after text reordering.
    */
   public int copying_reorder(char textoBuffer[], int length)
   {
      // The orientation roles are the reverse of the String overload: here attrFormat follows the
      // screen and attrXPresent is the default attribute.
      HODbidiAttribute attrFormat = getBidiAttr(isRTLScreen());
      HODbidiAttribute attrXPresent = getBidiAttr();

      //contextual orientation: take the direction from the text itself.
      if ( textOrientation == 63667 )
      {
         if ( escapeContextual(textoBuffer) == 63673 )
         {
            attrXPresent.setAttribute(0x30000L , 0x0L);
         }
         else
         {
            attrXPresent.setAttribute(0x30000L , 0x10000L);
         }
      }

      // Both branches set the same bit on attrFormat. Only attrXPresent depends on SearchString.
      if ( SearchString == 63619)
      {
         attrFormat.setAttribute( 0x100000L , 0x100000L );
         attrXPresent.setAttribute( 0x100000L , 0x0L );
      }
      else
      {
         attrFormat.setAttribute( 0x100000L , 0x100000L );
         attrXPresent.setAttribute( 0x100000L , 0x100000L );
      }

      // if in rtl mode, check numeric swapping and reverse direction swapping.
      if (isRTLScreen() && HODbidiAttribute.getAttribute(attrFormat.formatedAttributes , 0x1000000L) == 0x0L && codepage.IsArabic())
      {
         int i = 0;
         for ( i=0 ; i<textoBuffer.length ; i++)
         {
            // swap numerals
            if(isNumericSwapping == true)
            {
               if (textoBuffer[i]>=0x660 && textoBuffer[i]<=0x669)
               {
                  // Arabic-Indic digits U+0660..U+0669 sit 0x630 above ASCII '0'..'9'. For
                  // example, 0x665 minus 0x630 gives '5' (0x35), and adding reverses it. This loop
                  // and the later ones cover the whole array, including slots past length.
                  textoBuffer[i]-=0x630;
               }
               else if (textoBuffer[i]>='0'&& textoBuffer[i]<='9')
               {
                  textoBuffer[i]+=0x630;
               }
            }
            // swap directions
            if(isDirectionalSwapping == true)
            {
               // Only round brackets and angle brackets are mirrored. Other paired characters are
               // left as they are.
               switch (textoBuffer[i])
               {
                  case '(':
                     textoBuffer[i]=')';
                     break;
                  case ')':
                     textoBuffer[i]='(';
                     break;
                  case '<':
                     textoBuffer[i]='>';
                     break;
                  case '>':
                     textoBuffer[i]='<';
                     break;
                  default:
                     break;
               }
            }
         }
      }

      if ( HODbidiAttribute.getAttribute(attrXPresent.formatedAttributes , 0x1000000) == 0x0L )
         //Xpresent not selected and it IsArabic then replace with Latin digits
      {
         if ( codepage.IsArabic() )
         {
            //change the shape if required
            for (int i = 0; i < textoBuffer.length ; i++ )
            {
               // in this case format non contextual
               if(numeralShape != 63669 && ( System.getProperty("os.name").compareTo("Windows 95") != 0 && System.getProperty("os.name").compareTo("Windows 98") != 0))
               {
                  // Off Windows 95/98, only NATIONAL turns Latin digits into Arabic-Indic and
                  // CONTEXTUAL leaves them alone. Otherwise Arabic-Indic digits become Latin.
                  if (numeralShape == 63668 && textoBuffer[i]>='0'&& textoBuffer[i]<='9')
                     textoBuffer[i] += 0x630;
               }
               else
               {
               	if (textoBuffer[i]>=0x660 && textoBuffer[i]<=0x669)
                     textoBuffer[i] -= 0x630;
               }
            }
         }

         if ( codepage.IsArabic() && 
				( ( ( System.getProperty("os.name").compareTo("Windows 95") == 0 ) || ( System.getProperty("os.name").compareTo("Windows 98") == 0 ) ) ) )
         {
            // ExpandLamAlef gets length+1 characters, so the new length is the result size minus
            // one. The copy back into textoBuffer needs the caller's array to hold the expanded
            // text.
            char[] tmp = new HODbidiShape().ExpandLamAlef(textoBuffer , length+1, !isRTLScreen());
            if(tmp != textoBuffer)
            {
               length = tmp.length - 1;
               System.arraycopy(tmp, 0, textoBuffer, 0, length);
            }
         }

         // Set reverse text orientation attribute to current orientation.
         if ( HODbidiAttribute.getAttribute(attrXPresent.formatedAttributes , 0x30000) != HODbidiAttribute.getAttribute(attrFormat.formatedAttributes , 0x30000) )
         {
            // The buffer is reversed only when the two attributes disagree on orientation.
            invertBuffer(textoBuffer);
         }
      }
      else      //selected xpresent
      {
         // Let format use LTR or RTL attribute for the xpresent.
         if ( codepage.IsArabic() )
         {

            if ( ( System.getProperty("os.name").compareTo("Windows 95") == 0 ) || ( System.getProperty("os.name").compareTo("Windows 98") == 0) )
            {
               for ( int i = 0; i < textoBuffer.length ; i++ )
               {
                  if (textoBuffer[i]>=0x660 && textoBuffer[i]<=0x669)
                     textoBuffer[i] -= 0x630;
               }
            }

            if ( numeralShape == 63667)
               //input has proper shapes, so format must use contextual.
            {
               attrXPresent.setAttribute( 0x3000L, 0x3000L);
            }
            else if ( numeralShape == 63669)
               // input has nominal shapes, so let format use nominal.
            {
               for ( int i = 0 ; i < textoBuffer.length ; i++ )
               {
                  if (textoBuffer[i]>=0x660 && textoBuffer[i]<=0x669)
                     textoBuffer[i]-=0x630;
               }
            }
         }

         // Reversal happens before ordering, so orderBuffer sees the text in left-to-right
         // position order.
         if ( isRTLScreen() )
         {
            attrFormat.setAttribute( 0x30000L , 0x0L);
            // Convert the string to RTL
            invertBuffer ( textoBuffer , length);
         }

         //order buffer:
         HODbidiOrder order = new HODbidiOrder();

         //check numeric swapping
         swapNumerals(attrFormat, attrXPresent);

         // Numerals come from 3270 in shape required by HOD, so
         // change the shape of the numerals to Latin digits
         for ( int i = 0 ; i < textoBuffer.length ; i++ )
         {
            // Digits are forced to Latin before ordering. Any national shaping happens inside
            // orderBuffer via the attributes set by swapNumerals.
            if (textoBuffer[i]>=0x660 && textoBuffer[i]<=0x669)
               textoBuffer[i]-=0x630;
         }

         orderBuffer(order, attrXPresent, attrFormat, textoBuffer, length);

         //check on windows 9X
         if ( ( System.getProperty("os.name").compareTo("Windows 95") == 0 ) || ( System.getProperty("os.name").compareTo("Windows 98") == 0 ) )
         {
         	 for ( int i = 0 ; i < textoBuffer.length ; i++ )
         	 {
            	if (textoBuffer[i]>=0x660 && textoBuffer[i]<=0x669)
               	textoBuffer[i]-=0x630;
            }
         }


         if ( codepage.IsArabic() )
            {
            char[] tmp  = new HODbidiShape().ExpandLamAlef(textoBuffer , length+1);
            if(tmp != textoBuffer)
                  {
                  length = tmp.length - 1;
				  System.arraycopy(tmp, 0 , textoBuffer , 0 , length);
                  }
            // The Lam-Alef expansion must come before ConvertFEto06, which works on the expanded
            // buffer.
            order.ConvertFEto06(textoBuffer);

            for (int i = 0 ; i < textoBuffer.length ; i++ )
               // change zero width spaces to regular spaces
               if (textoBuffer[i] == 0x200b)
                  textoBuffer[i] = 0x20;
            }
      }

      //convert back from UNICODE
      UnicodeToLatin(textoBuffer, Environment.createEnvironment().getParameter("CopyPaste_Codepage"));
      return (length);
   }


   /** Paste string into a specified rectangle.
    * A rectangle with upper-left corner and lower-right corner, will be
    * read with an empty mask.
    * @param str A string (characters) to paste.
    * @param x1 The row number of the upper-left corner of the selected rectangle.
    * @param x2 The column number of the upper-left corner of the selected rectangle.
    * @param y1 The row number of the lower-right corner of the selected rectangle.
    * @param y2 The column number of the lower-right corner of the selected rectangle.
    * @return int Number of characters pasted.
    * @exception com.ibm.eNetwork.ECL.ECLErr
    * @see com.ibm.eNetwork.ECL.ECLPS
    */
   protected int pasteRect (String str , int x1, int x2, int y1, int y2) throws ECLErr
   {

      // Code page 803 text is upper-cased before any reordering.
      if (codePageString.equals("803") == true)
         str = str.toUpperCase();

      // Outside contextual orientation the whole string is reordered at once. In contextual mode
      // each line gets its own direction, checked per line.
      if ( textOrientation != 63667 )
         //call reorder on the entire string
         return copying_reorder(str, x1, x2, y1, y2);

      int totalLength = 0;
      int ind = 0;
      StringBuffer tempBuffer = new StringBuffer("");
      // StringTokenizer returns no empty tokens, so consecutive newlines do not advance ind and
      // blank lines take no row.
      StringTokenizer st = new StringTokenizer(str, "\n", false);
      while (st.hasMoreTokens())
      {
         // Line n of the text goes to row x1+n, keeping the caller's columns.
         totalLength += copying_reorder((String)st.nextToken(), x1+ind, x2, y1+ind, y2);
         ind++;
      }
      return (totalLength);
   }


   /** Paste a string into a specified rectangle.
    * A rectangle with upper-left corner and lower-right corner, will be
    * read with an empty mask
    * @param str A string to paste.
    * @param x1 The row number of the upper-left corner of the selected rectangle.
    * @param x2 The column number of the upper-left corner of the selected rectangle.
    * @param y1 The row number of the lower-right corner of the selected rectangle.
    * @param y2 The column number of the lower-right corner of the selected rectangle.
    * @return int Number of characters pasted.
    * @exception ECLErr
    */
   private int copying_reorder(String str, int x1, int x2, int y1, int y2) throws ECLErr
   {
      HODbidiAttribute attrFormat = getBidiAttr();
      HODbidiAttribute attrXPresent = getBidiAttr(isRTLScreen());

      //contextual orientation: take the direction from the text itself.
      if ( textOrientation == 63667 )
      {
         if ( escapeContextual(str.toCharArray()) == 63673 )
         {
            attrFormat.setAttribute(0x30000L , 0x0L);
         }
         else
         {
            attrFormat.setAttribute(0x30000L , 0x10000L);
         }
      }

      // Handle tab records if need be.
      str = handleTabs(str, session.getProperties().getProperty("pasteTabOptions"));

      // Built after tab handling, so tab expansion counts toward the pasted length.
      char[] Buffer = new char[str.length()];

      str.getChars(0, str.length(), Buffer, 0);
      LatinToUnicode(Buffer, Environment.createEnvironment().getParameter("CopyPaste_Codepage"));

      byte[] test = new byte[Buffer.length];

      // Computed once. The Windows 95/98 check governs both the charset rebuild and the later
      // shaping step.
      boolean win95_98 =  (System.getProperty("os.name").compareTo("Windows 95") == 0 || System.getProperty("os.name").compareTo("Windows 98") == 0);

	  // Check if we are on the 1.4 version and win95_98
	  if (System.getProperty("java.version").charAt(2)=='4' && win95_98 )
	  {
		 	boolean bool = true ;
            for (int i = 0; i < Buffer.length ; i++)
            	{
            		if ( Buffer[i] > 0xFF )
            		{
            		    bool = false ;
            		    break;
            	 	}
            	}

            	if ( bool )
            	{
					for (int i = 0; i < Buffer.length ; i++)
            			{
            				test[i] = (byte) Buffer[i]; //test is a buffer of bytes to hold chars
            			}
            			try
            			{
            				// create new String from test
            				 if ( codepage.IsArabic() )
            				 	str = new String(test , "Cp1256");
            			   	 else
            				 	str = new String(test , "Cp1255");
							 //Afer its transformed to Arabic/Hebrew Unicode again, put it back in Buffer
            				 Buffer = new char[str.length()];
            				 str.getChars(0, str.length(), Buffer, 0);
            			}
            			catch(Exception e )
            			{
					    	System.out.println("Bad data for pasting");
							e.printStackTrace();
            			}
            	}
  		}

      //
      // Test for Line Wrap support.
      //
      boolean pasteLinewrap = Boolean.valueOf(session.getProperties().getProperty("pasteLineWrap")).booleanValue();
      // When isNumericSwapping is set it wins over numeralShape. Digits are then swapped in both
      // directions regardless of the configured shape.
      if ( isRTLScreen() && codepage.IsArabic() )
      {
         if ( HODbidiAttribute.getAttribute(attrFormat.formatedAttributes , 0x1000000) == 0x1000000 )
         {
            //check for numerals
            for ( int i = 0 ; i < Buffer.length ; i ++ )
            {
               if( isNumericSwapping == true )
               {
                  if (Buffer[i]>=0x660 && Buffer[i]<=0x669)
                     Buffer[i]-=0x630;
                  else if (Buffer[i]>='0'&& Buffer[i]<='9')
                     Buffer[i]+=0x630;
               }
               else if ( numeralShape == 63669)
               {
                  if (Buffer[i]>=0x660 && Buffer[i]<=0x669)
                     Buffer[i]-=0x630;
               }
               else if ( numeralShape == 63668)
               {
                  if (Buffer[i]>='0'&& Buffer[i]<='9')
                     Buffer[i]+=0x630;
               }
            }
         }
      }
      else if ( codepage.IsArabic() )
      {
         if ( HODbidiAttribute.getAttribute(attrFormat.formatedAttributes , 0x1000000) == 0x1000000 )
         {
            //check numeral shapes
            for ( int i = 0 ; i < Buffer.length ; i++ )
            {
               if ( numeralShape == 63669)
               {
                  if (Buffer[i]>=0x660 && Buffer[i]<=0x669)
                        Buffer[i]-=0x630;
               }
               else if ( numeralShape == 63668)
               {
                  if (Buffer[i]>='0'&& Buffer[i]<='9')
                        Buffer[i]+=0x630;
               }
            }
         }
      }
      if ( isRTLScreen() && HODbidiAttribute.getAttribute(attrFormat.formatedAttributes, 0x1000000)==0x0L && codepage.IsArabic() )
      {
         int i = 0;
         for ( i=0 ; i<Buffer.length ; i++)
         {
            // swap directions
            if(isDirectionalSwapping == true)
            {
               switch (Buffer[i])
               {
                  case '(':
                     Buffer[i] = ')';
                     break;
                  case ')':
                     Buffer[i] = '(';
                     break;
                  case '<':
                     Buffer[i] = '>';
                     break;
                  case '>':
                     Buffer[i] = '<';
                     break;
               }
            }
         }
      }
      //orientations of host and OIA differ: place the text so that it
      //ends at the given position, trimming it if it would start too early.
      int firstStrLen = str.length();
      ECLOIABIDI oiaTemp= (ECLOIABIDI)session.GetOIA();
      // True when the two OIA status bits disagree. The text is then right-aligned to end at
      // (x1,x2), and x1/x2 are recomputed from the start position.
      if (((oiaTemp.GetStatusFlags() & 0x2000000) == 0x2000000)
               != ((oiaTemp.GetStatusFlags() & 0x800000) == 0x800000))
      { //difference between host and OIA
         UnicodeToLatin = true;
         // Linear zero-based position of the paste end. With Columns=80, x1=2 and x2=5, endPos is
         // 84; a 10-character string then gives startPos 75, which maps back to row 1, column 76.
         int endPos = (x1 - 1) * Columns + x2 - 1;
         int startPos = endPos - str.length() + 1;
         // A start before booleanValue is clamped to it, and the string is cut to
         // endPos-booleanValue+1 characters. Which end is kept depends on the same OIA flag tested
         // above.
         if ( startPos < booleanValue )
         {
            startPos = booleanValue;
            if ( HODbidiAttribute.getAttribute(attrFormat.formatedAttributes , 0x1000000) == 0x1000000)
            {
               str = ConvertLogicalToVisual(str, true, true);
            }
            if ( (oiaTemp.GetStatusFlags() & 0x2000000) == 0x2000000 )
            {
                str = str.substring(str.length()-(endPos-booleanValue+1));
            }
            else
            {
                str = str.substring(0, endPos - booleanValue +1);
            }

            if ( HODbidiAttribute.getAttribute(attrFormat.formatedAttributes , 0x1000000) == 0x1000000)
            {
               str = ConvertVisualToLogical(str, true, true);
            }
             Buffer = new char[str.length()];
             System.arraycopy(str.toCharArray(), 0, Buffer, 0, endPos-booleanValue+1);
         }
         // Converts the zero-based start back to one-based row and column, so the paste begins
         // where the aligned text starts rather than at the caller's corner.
         x1 = (startPos / Columns) +1;
         x2 = (startPos % Columns) +1;
      }
      else
         UnicodeToLatin = false; //if it equals true, now it must change to false

      if ( HODbidiAttribute.getAttribute(attrFormat.formatedAttributes , 0x1000000) == 0x0 )
         //selected non-Xpresent
      {
         // reverse text orientation
         if ( HODbidiAttribute.getAttribute(attrXPresent.formatedAttributes, 0x30000L) != HODbidiAttribute.getAttribute(attrFormat.formatedAttributes, 0x30000L) )
         {
            // Orientation differs between the two attributes, so the logical buffer is reversed
            // before pasting.
            invertBuffer(Buffer);
         }

         if ( win95_98 )
         {

            //change numerals if neccessary
            swapNumerals(attrFormat, attrXPresent);

            //shape text.
            boolean RTLScreen = isRTLScreen();
            attrXPresent.setAttribute(0x30000L, 0x0L);
            attrFormat.setAttribute(0x30000L, 0x0L);
            // Shaping runs on reversed text for RTL screens. The buffer is reversed back
            // afterwards so the logical order goes down unchanged.
            if ( RTLScreen == true )
            {
               invertBuffer(Buffer);
            }

            if (codepage.IsArabic())
            {
               HODbidiShape shapeTemp = new HODbidiShape();
               shapeTemp.shape(attrFormat, attrXPresent, Buffer);
            }

            if ( RTLScreen == true )//still rev text..return it back to logical before sending this down
            {
               invertBuffer(Buffer);
            }
         }
         //if not in windows 9X don't do anything to the string =- able paste logical to
         //logical

         // unselected Xpresent, so put the data in the order it comes from the host.
         int totalLength = super.pasteRect(new String(Buffer), x1, x2, y1, y2);

         // For type 3 the caller gets the length before any alignment trimming, not the count
         // reported by the superclass.
         if ( TypeOfCopyPaste() == 3 )
         {
            return firstStrLen;
         }

         return totalLength;
      }
      //selected xpresent
      //order buffer:
      HODbidiOrder order = new HODbidiOrder();

      //check numeric swapping
      swapNumerals(attrFormat, attrXPresent);

      boolean RTLScreen = isRTLScreen();
      // Ordering always uses an LTR orientation on attrXPresent. RTL screens are handled by the
      // single reversal after shaping.
      attrXPresent.setAttribute(0x30000L, 0x0L);

      if ( SearchString == 63619)
      {
         attrFormat.setAttribute( 0x100000L , 0x100000L );
         attrXPresent.setAttribute( 0x100000L , 0x0L );
      }
      else
      {
         attrFormat.setAttribute( 0x100000L , 0x100000L );
         attrXPresent.setAttribute( 0x100000L , 0x100000L );
      }

      // Order the data that is to be put into the presentation space.
      if (!pasteLinewrap     ||
               entryAssist_DOCmode )
          orderBuffer(order, attrFormat, attrXPresent, Buffer);

      //shape on whatever is sent
      attrFormat.setAttribute(0x30000L, 0x0L);
      if (codepage.IsArabic())
      {
         HODbidiShape shapeTemp = new HODbidiShape();
         shapeTemp.shape(attrFormat, attrXPresent, Buffer);
      }

      // The reversal comes after shaping, so shaping sees the text in its ordered left-to-right
      // form.
      if ( RTLScreen == true )
      {
         invertBuffer(Buffer);
      }


      //return numeral shapes
      if ( RTLScreen == true && isNumericSwapping == true && codepage.IsArabic() )
      {
         // Restores the digit form that the earlier numeric swap changed, using the same 0x630
         // offset.
         for ( int i = 0 ; i < Buffer.length ; i ++ )
         {
            if (Buffer[i]>=0x660 && Buffer[i]<=0x669)
               Buffer[i]-=0x630;
            else if (Buffer[i]>='0'&& Buffer[i]<='9')
               Buffer[i]+=0x630;
         }
      }

      // Compress out all bidi markers before data is placed into the presentation space.
      Buffer = HODbidiOrder.deleteMarkers(Buffer).toCharArray();
      // The first GetPNI() characters are skipped. The value is then reset so the skip applies to
      // this paste only.
      int totalLength = super.pasteRect(new String(Buffer).substring(GetPNI()), x1, x2, y1, y2);
      SetPNI(0);

      return totalLength;
   }


   // Override the default implementation so that we can account for OIA
   // special cases
   protected void setTextBIDI (String data, int posiz) throws ECLErr
   {
      String  strRemaining;

      boolean posPale = true;

      int totalBidiLen;
      int startCol;
      int actRows;  // Number of rows in the presentation space.
      int actCols;  // Number of columns per row in the presentation space.
      int endCol;
      int dataLen;

      // Get the current size of the screen.
      actRows = GetRows();
      actCols = GetCols();

      // Despite its name, startCol holds the row and totalBidiLen the column of posiz. The loop
      // advances rows and resets the column to 1 after the first row.
      startCol = ConvertPosToRow(posiz);  // Convert the position to a row.
      totalBidiLen = ConvertPosToCol(posiz);  // Convert the position to a col.
      strRemaining = data;
      dataLen = data.length();

      // Text left over after the last row is never pasted.
      while ((startCol <= actRows) && (posPale == true))
      {
         ECLOIABIDI oiaTemp = (ECLOIABIDI)session.GetOIA();
         if (((oiaTemp.GetStatusFlags() & 0x2000000) == 0x2000000) != ((oiaTemp.GetStatusFlags() & 0x800000) == 0x800000))
         {
            endCol = totalBidiLen+1; //if different take cursor pos
         }
         else
         {
            // Characters that fit from the current column to the row end. With 80 columns and
            // column 75 that is 6. When host and OIA orientation differ, the column plus one is
            // used instead.
            endCol = actCols - totalBidiLen+1; // The last column to be written from
            //this line in this specific iteration.
         }

         if (dataLen > endCol)  //Pasting more than the free spaces on this line
         {
            posPale = true;
            String temp = strRemaining.substring(0,endCol);
            pasteRect(new String(temp), startCol, totalBidiLen, startCol, actCols);
            strRemaining = strRemaining.substring(endCol); // Trim the amount we just wrote from the start of string.
         }
         else
      // Data will fit on this line.
         {
            posPale = false;
            pasteRect(strRemaining, startCol, totalBidiLen, startCol,
                  (totalBidiLen+dataLen)-1);
            strRemaining = "";
         }
         totalBidiLen = 1;
         startCol++;
         dataLen = strRemaining.length();
      }
   }

   /** Order a String
    * @param line The string to be ordered.
    */
   public String orderString(String line)
   {
      // The same search-string attribute rules as pasting apply, with attrXPresent forced to LTR
      // before ordering in place.
      HODbidiAttribute attrFormat = getBidiAttr();
      HODbidiAttribute attrXPresent = getBidiAttr(isRTLScreen());

      if ( SearchString == 63619)
      {
         attrFormat.setAttribute( 0x100000L , 0x100000L );
         attrXPresent.setAttribute( 0x100000L , 0x0L );
      }
      else
      {
         attrFormat.setAttribute( 0x100000L , 0x100000L );
         attrXPresent.setAttribute( 0x100000L , 0x100000L );
      }
      char Buffer[] = new char[line.length()];
      line.getChars(0, line.length(), Buffer, 0);

      //order buffer:
      HODbidiOrder order = new HODbidiOrder();
      attrXPresent.setAttribute(0x30000L, 0x0L);
      orderBuffer(order, attrFormat, attrXPresent, Buffer);

      return new String(Buffer);
   }

   /** Reverse the given String.
    * @param currentLine The string to be reversed.
   */
  public String reverseString(String currentLine)
  {
      StringBuffer b = new StringBuffer(currentLine);
      return new String( b.reverse());
   }

   // Override the default implementation so that we can account for BIDI
   // special cases
   public int pasteLineWrap (String str, int x1, int x2, int y1, int y2)
   {
     // Reset so the per-rectangle paste does not keep the right-alignment state of an earlier
     // paste.
     UnicodeToLatin = false;
     HODbidiAttribute attrFormat = getBidiAttr();
     getBidiAttr(isRTLScreen());
     boolean RTLScreen = isRTLScreen();
     boolean isNumerals = (HODbidiAttribute.getAttribute(attrFormat.formatedAttributes , 0x1000000) == 0x1000000);
     boolean isRev = (HODbidiAttribute.getAttribute(attrFormat.formatedAttributes , 0x30000) != 0x0);

   	 int totalLength ;
   	 totalLength = -1;
   	 retchars = 0;

   	 setPasteInLineWrap(true);

   	 try
   	 {
   	 	String Buffer;
		// Handle tab records if need be.
		Buffer = str;
        Buffer = handleTabs(Buffer, session.getProperties().getProperty("pasteTabOptions"));
        int dataLen = Buffer.length();
        int totalBidiLen = 0;
        boolean more = false;

    	StringTokenizer st = new StringTokenizer(new String(Buffer),"\n");
        int charsOnline = 0;

    	while (!more && (st.hasMoreTokens()))
        {
   	 		totalLength++;
   	 		String currentLine;
   	 		// Reversed here and, when the screen is not RTL, reversed again below. For LTR screens
   	 		// the net effect is orderString on the original line. For RTL screens orderString gets
   	 		// the reversed line.
   	 		if ( isNumerals )
   	 		{
   	 			currentLine = reverseString(st.nextToken());
   	 		}
   	 		else
   	 			currentLine = st.nextToken();

   	 		// if in arabic, make sure data comes reversed of not selected
   	 		if ( RTLScreen )
   	 		{
   	 			//if isNumerals ==> reorder
   	 			if ( isNumerals )
   	 				currentLine = orderString(currentLine);
   	 			else  //not numerals, but rtl on screen and text reversed
   	 				currentLine = reverseString(currentLine);
   	 		}
   	 		else if ( isNumerals )  //not rtl on screen, but isnumerals
   	 		//put back into LTR format
   	 		{
   	 			currentLine = reverseString(currentLine);
   	 			currentLine = orderString(currentLine);
   	 		}

   	 		dataLen = currentLine.length();
   	 		while (true)
   	 		{
   	 			// Rows ran out. Setting more also ends the outer token loop, so any remaining
   	 			// lines are dropped.
   	 			if (x1 > GetSizeRows())
   	 			{
   	 				// no rows left: stop pasting altogether
   	 				more = true;
   	 				break;
   	 			}
                int numCharsPasted;
   	 			if (RTLScreen == true )
                {
                   // Type 3 is the char-based mode. The same substring choice decides which end of
                   // currentLine is trimmed after each pass.
                   if ( TypeOfCopyPaste() == 3 )
   	 		    		numCharsPasted = pasteRect(reverseString(currentLine.substring(0, currentLine.length()-charsOnline)), x1, x2, y1, y2);
                   else
                      numCharsPasted = pasteRect(reverseString(currentLine.substring(charsOnline, currentLine.length())), x1, x2, y1, y2);
   	 		    }
                else
                {
                   if ( TypeOfCopyPaste() == 3 ) // char based
   	 		    		numCharsPasted = pasteRect(currentLine.substring(0, currentLine.length()-charsOnline), x1, x2, y1, y2);
                   else
                      numCharsPasted = pasteRect(currentLine.substring(charsOnline, currentLine.length()), x1, x2, y1, y2);
                }
                retchars += numCharsPasted;
   	 			totalBidiLen += numCharsPasted;

                try
                {
                   // Reversed text without numerals is consumed from the end, and otherwise from
                   // the start. For char-based LTR pastes it is consumed from the end.
                   if ( isRev && !isNumerals ) //trim from end
   	 		       currentLine = currentLine.substring(0, currentLine.length()-numCharsPasted);
                   else
                   {
                      if ( TypeOfCopyPaste() == 3 )
                      {
                         if ( RTLScreen ) //char based, and took from start
                         {
                            currentLine = currentLine.substring(numCharsPasted, currentLine.length());
                         }
                         else //char based, and took from end
                         {
                            currentLine = currentLine.substring(0, currentLine.length()-numCharsPasted);
                         }
                      }
                      else //took from start
                      {
    		    	     currentLine = currentLine.substring(numCharsPasted, currentLine.length());
                      }
                   }
                }
                catch(Exception e)
                {
                	// nothing left to trim
                }
                charsOnline = 0;

                // The line is finished only when the pasted counts add up exactly to its length.
                // Otherwise the rest goes to the next row, bounded by the row check above.
                if ( totalBidiLen == dataLen )
                {
                // The whole line has been pasted.
                   break;
                }
                x1 += 1;
            } // end - while (rows)
   	 		// Each new line of the clipboard starts on the row after the last row written.
   	 		x1 += 1;
            totalBidiLen = 0;
         } // end - while (tokens)
        }	//end of try
        catch (ECLErr e)
        {
            e.printStackTrace();
        }
        // totalLength starts at -1 and rises once per line, so it ends as the number of line
        // breaks. With three pasted lines it is 2, and each break counts as one returned
        // character.
        if (totalLength > 0)
            retchars = retchars + totalLength;

         // Reached after an ECLErr too, because that error is caught inside the method.
         setPasteInLineWrap(false);

      //fire last PS event, so that position will be set correctly
         ECLPSEvent evt = new ECLPSEvent(this);
      dispatcher.dispatchEvent(evt);
        return (retchars);
    }




   protected void clearRect(int x1, int x2, int y1, int y2)
   {
      super.clearRect(x1, x2, y1, y2);
   }

   /** Set the numeral shape attribute. This can be either CONTEXTUAL, NATIONAL, NOMINAL.
    * <UL>
    * <LI>CONTEXTUAL - shape the numerals of the input stream; the input stream must already be shaped.</LI>
    * <LI>NATIONAL - Latin numerics converted to Arabic numerics; 
    * Latin numerics are then shaped to the specified national value.</LI>
    * <LI>NOMINAL - shape the Arabic numerics of the input stream to Latin numerics.</LI>
    * </UL>
    *
    * @param type The type of numerals for the OIA status to display.
    * @exception ECLErr
    */
   public void SetNumeralShape(String type) throws ECLErr
   {
      // Matching is exact and case-sensitive. Any other value throws ECLErr carrying the given
      // text, and a null type throws NullPointerException.
      if ( type.equals("NOMINAL"))
      {
         numeralShape = 63669;
      }
      else if ( type.equals("NATIONAL"))
      {
         numeralShape = 63668;
      }
      else if ( type.equals("CONTEXTUAL"))
      {
         numeralShape = 63667;
      }
      else
         throw new ECLErr(className+":0", "ECL0010", "1", String.valueOf(type));

   }

   /** Return the current Arabic numerals type.
    * @return The type of shape being used for numerals. Can be one of these values:
    * 	The current type of numerals, either NOMINAL, NATIONAL, or CONTEXTUAL.
    */
   public String GetNumeralShape()
   {
	   String Return_String;
	   
      // Any stored value other than the NOMINAL and NATIONAL ones reports CONTEXTUAL.
      if (numeralShape == 63669)
         Return_String = new String("NOMINAL");
      else if ( numeralShape == 63668)
         Return_String = new String("NATIONAL");
      else
         Return_String = new String("CONTEXTUAL");
         
      return Return_String;  
   }
}

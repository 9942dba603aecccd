package com.ibm.eNetwork.ECL.tn5250.bidi;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.ECL.tn5250.PSNVT5250;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

/**
 *
 * Implements extended PS functions on top of the PS5250 class
 * with Bi-Directional capabilities.
 */

public class PS5250BIDI extends PSNVT5250 implements ECLPSBIDIServices {

   /** the default text type */
   protected int textType = 63670;
   protected int textOrientation = 63673; 
   private int roundTripFlag = 63619;
   private boolean shapeBIDIMacro = false;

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
      int i = ConvertRowColToPos(row, offset);
      return(SearchString(str, i, direction, rtl ) );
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

}

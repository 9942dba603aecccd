/*
 * Maps single Unicode characters to byte codes of two Arabic code pages using the JDK charset
 * encoders; a mapped character comes back as an int from 0 to 255.
 */
package com.ibm.eNetwork.beans.HOD.BIDI;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;

/**
 * Arabic characters in the code pages of the Arabic raster fonts: IBM-1046 and the Windows
 * Arabic code page (1256). A character with no code there gives the code page's substitute.
 */
public class ArabicConverter
{
   /**
    * Null when the runtime lacks the charset; convert then returns characters unchanged.
    */
   private static final Charset CP1046 = charset("x-IBM1046");
   private static final Charset CP1256 = charset("windows-1256");

   private ArabicConverter()
   {
   }

   private static Charset charset(String name)
   {
      try {
         return Charset.forName(name);
      } catch (Exception e) {
         return null;
      }
   }

   private static int convert(Charset cs, char c)
   {
      if (c < 0x80 || cs == null)
         return c;
      // A new encoder is made per call because encoders keep state; REPLACE makes an unmappable
      // character yield the charset's replacement byte.
      CharsetEncoder enc = cs.newEncoder().onUnmappableCharacter(CodingErrorAction.REPLACE);
      try {
         ByteBuffer b = enc.encode(CharBuffer.wrap(new char[] { c }));
         return b.hasRemaining() ? b.get() & 0xff : c;
      } catch (Exception e) {
         // A lone surrogate is malformed input, which the encoder still reports as an error, so it
         // comes out as '?'.
         return '?';
      }
   }

   public static int ConvertUniTo1046(char c)
   {
      return convert(CP1046, c);
   }

   public static int ConvertUniToAnsi(char c)
   {
      return convert(CP1256, c);
   }
}

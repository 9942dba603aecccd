/*
 * Extends the general presentation space with a test of whether a character is drawn double-width,
 * judged by its Unicode block or by the full-width form ranges.
 */
package com.ibm.eNetwork.ECL.vt;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;

/**
 * The presentation space of a VT session, as far as the rest of the host access classes use it:
 * whether a character takes two cells.
 */
public class PSVT extends ECLPS
{
   public PSVT(ECLSession session)
   {
      super(session);
   }

   /**
    * Wide (East Asian full-width) characters take two cells.
    */
   public boolean IsDBCSChar(char c)
   {
      Character.UnicodeBlock b = Character.UnicodeBlock.of(c);
      // Examples: '中' (CJK unified) and 'ア' (katakana) give true, and 'A' gives false, while its
      // full-width form U+FF21 falls in FF01–FF60 and gives true. Half-width katakana from U+FF61
      // on lie outside both ranges and take one cell.
      return b == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
          || b == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
          || b == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
          || b == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
          || b == Character.UnicodeBlock.HIRAGANA
          || b == Character.UnicodeBlock.KATAKANA
          || b == Character.UnicodeBlock.HANGUL_SYLLABLES
          || b == Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO
          || (c >= 0xFF01 && c <= 0xFF60)
          || (c >= 0xFFE0 && c <= 0xFFE6);
   }
}

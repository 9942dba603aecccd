/*
 * Converts between 7-bit single-byte values and Unicode code points using two matching tables. The
 * static toUnicode array is indexed directly by byte value 0–127. The static toSingleByte
 * Hashtable goes the other way: it is keyed by a code point's lowercase hex string and holds the
 * byte index. Only convSB2UNI works straight away. convUNI2SB needs fakeConstructor to have run
 * first, because fakeConstructor calls get(), which builds the Hashtable. Both tables are static,
 * so every instance shares them. Unmatched input gives '?' going to Unicode, and the unchanged
 * value going back.
 */
package com.ibm.eNetwork.HOD.converters.onea;

import com.ibm.eNetwork.HOD.common.ConverterBase;

import java.util.Hashtable;

/**
 * This class provides Conversion methods between single byte and UNICODE
 * for the VT220 code page.
 */
public class ConverterVT220 extends ConverterBase
{
   static final String    copyright =
	 "Licensed Materials - Property of IBM\n" +
	 "5648-D70\n" +
	 "(C)Copyright IBM Corp. 1996, 2001 All Rights Reserved\n" +
	 "US Government Users Restricted Rights - Use, duplication\n" +
	 "or disclosure restricted by GSA ADP Schedule Contract with\n" +
	 "IBM Corp.\n\n";

	/**
	 * Index i holds the code point for byte i, 128 entries in all, in the same order as the puts
	 * in get(). Indices 41 and 42 both hold 0x0000, so convSB2UNI(41) returns 0. The code points
	 * 0x00CD (indices 11 and 17) and 0x00DA (indices 22 and 29) each occur twice, so for those
	 * bytes the two directions do not give back the same byte.
	 */
	static final int[] toUnicode = {
        0x00C7,  0x00FC,  0x00E9,  0x00E2,  0x00E3,  0x00E0,
        0x00C0,  0x00E7,  0x00EA,  0x00CA,  0x00E8,  0x00CD,
        0x00D4,  0x00EC,  0x00C3,  0x00C8,  0x00C9,  0x00CD,
        0x00D3,  0x00F4,  0x00F5,  0x00F2,  0x00DA,  0x00F9,
        0x00C1,  0x00D5,  0x00DC,  0x00D2,  0x00A3,  0x00DA,
        0x20A7,  0x00CF,  0x00E1,  0x00ED,  0x00F3,  0x00FA,
        0x00F1,  0x00D1,  0x00AA,  0x00BA,  0x00BF,  0x0000,
        0x0000,  0x00BD,  0x00BC,  0x00A1,  0x00AB,  0x00BB,
        0x2591,  0x2592,  0x2593,  0x2502,  0x2524,  0x2561,
        0x2562,  0x2556,  0x2555,  0x2563,  0x2551,  0x2557,
        0x255D,  0x255C,  0x255B,  0x2510,  0x2514,  0x2534,
        0x252C,  0x251C,  0x2500,  0x253C,  0x255E,  0x255F,
        0x255A,  0x2554,  0x2569,  0x2566,  0x2560,  0x2550,
        0x256C,  0x2567,  0x2568,  0x2564,  0x2565,  0x2559,
        0x2558,  0x2552,  0x2553,  0x256B,  0x256A,  0x2518,
        0x250C,  0x2588,  0x2584,  0x258C,  0x2590,  0x2580,
        0x03B1,  0x00DF,  0x0393,  0x03C0,  0x03A3,  0x03C3,
        0x00B5,  0x03C4,  0x03A6,  0x0398,  0x03A9,  0x03B4,
        0x221E,  0x03C6,  0x03B5,  0x2229,  0x2261,  0x00B1,
        0x2265,  0x2264,  0x2320,  0x2321,  0x00F7,  0x2248,
        0x00B0,  0x2219,  0x00B7,  0x221A,  0x207F,  0x00B2,
        0x25A0,  0x0020,
        };
    /**
     * Holds the reverse of toUnicode. The key is Integer.toHexString of a code point, which is
     * lowercase with no leading zeros, so 0x00C7 is stored as "c7". The value is the byte index as
     * an Integer. The field is static and stays null until some instance runs get() through
     * fakeConstructor.
     */
    static Hashtable toSingleByte;

    /**
     * Runs the base setup with the given class path, then builds the shared reverse table. Every
     * call replaces toSingleByte with a new Hashtable holding the same entries, so calling it
     * again on another instance changes nothing that lookups see.
     */
    public void fakeConstructor(String classPath)

    {   super.fakeConstructor(classPath);get();}

   /**
    * Converts a byte value to its Unicode code point by a direct array lookup. Negative shorts and
    * values from 0x80 up fail the range check and return '?' (0x3F). Example: c = 48 returns
    * 0x2591, and c = 0x80 returns 0x003F.
    */
   public short convSB2UNI( short c )
   {  short retVal = '?';
      // The check keeps the index inside the 128-entry array. Within this range the mask c&0x00FF
      // leaves c unchanged. The cast back to short loses nothing, because every table entry is
      // below 0x8000.
      if( c >= 0x00 && c <= 0x7F )
      {  retVal = (short)toUnicode[(c&0x00FF)];
      }
      return (retVal);
   }

   /**
    * Converts a code point to a byte by formatting it as hex and looking that string up in
    * toSingleByte. If a key is found it returns the stored index; otherwise it returns the input
    * unchanged. Example: 0x2591 becomes "2591" and returns 48. 'A' (0x41) has no key "41", so it
    * comes back as 0x41. Space is a key, so it does not pass through.
    */
   public short convUNI2SB( short c )
   {  short retVal = c;
      // The int cast sign-extends the short. Code points 0x8000 and above therefore format as
      // eight digits, such as "ffff8000". These match no key, so they fall through to the
      // unchanged return.
      Integer i = (Integer)toSingleByte.get(Integer.toHexString((int)c));
      if( i != null )
         retVal = (short)i.intValue();
      return retVal;
   }
   /**
    * Adds one put per toUnicode index, mapping that index's code point to the index. Hashtable.put
    * replaces any earlier value for the same key, so a code point listed twice keeps the later
    * index. Keep the order and values in step with toUnicode, or the two conversions drift apart.
    */
   private void get()
   {
    toSingleByte = new Hashtable();
    toSingleByte.put(Integer.toHexString(0x00C7),new Integer(0));
    toSingleByte.put(Integer.toHexString(0x00FC),new Integer(1));
    toSingleByte.put(Integer.toHexString(0x00E9),new Integer(2));
    toSingleByte.put(Integer.toHexString(0x00E2),new Integer(3));
    toSingleByte.put(Integer.toHexString(0x00E3),new Integer(4));
    toSingleByte.put(Integer.toHexString(0x00E0),new Integer(5));
    toSingleByte.put(Integer.toHexString(0x00C0),new Integer(6));
    toSingleByte.put(Integer.toHexString(0x00E7),new Integer(7));
    toSingleByte.put(Integer.toHexString(0x00EA),new Integer(8));
    toSingleByte.put(Integer.toHexString(0x00CA),new Integer(9));
    toSingleByte.put(Integer.toHexString(0x00E8),new Integer(10));
    toSingleByte.put(Integer.toHexString(0x00CD),new Integer(11));
    toSingleByte.put(Integer.toHexString(0x00D4),new Integer(12));
    toSingleByte.put(Integer.toHexString(0x00EC),new Integer(13));
    toSingleByte.put(Integer.toHexString(0x00C3),new Integer(14));
    toSingleByte.put(Integer.toHexString(0x00C8),new Integer(15));
    toSingleByte.put(Integer.toHexString(0x00C9),new Integer(16));
    // 0x00CD was already put with index 11. This put replaces it, so convUNI2SB(0x00CD) returns
    // 17, while convSB2UNI(11) still yields 0x00CD.
    toSingleByte.put(Integer.toHexString(0x00CD),new Integer(17));
    toSingleByte.put(Integer.toHexString(0x00D3),new Integer(18));
    toSingleByte.put(Integer.toHexString(0x00F4),new Integer(19));
    toSingleByte.put(Integer.toHexString(0x00F5),new Integer(20));
    toSingleByte.put(Integer.toHexString(0x00F2),new Integer(21));
    toSingleByte.put(Integer.toHexString(0x00DA),new Integer(22));
    toSingleByte.put(Integer.toHexString(0x00F9),new Integer(23));
    toSingleByte.put(Integer.toHexString(0x00C1),new Integer(24));
    toSingleByte.put(Integer.toHexString(0x00D5),new Integer(25));
    toSingleByte.put(Integer.toHexString(0x00DC),new Integer(26));
    toSingleByte.put(Integer.toHexString(0x00D2),new Integer(27));
    toSingleByte.put(Integer.toHexString(0x00A3),new Integer(28));
    // 0x00DA was put earlier with index 22 and is overwritten here. The reverse lookup for 0x00DA
    // therefore returns 29, and byte 22 does not come back as 22.
    toSingleByte.put(Integer.toHexString(0x00DA),new Integer(29));
    toSingleByte.put(Integer.toHexString(0x20A7),new Integer(30));
    toSingleByte.put(Integer.toHexString(0x00CF),new Integer(31));
    toSingleByte.put(Integer.toHexString(0x00E1),new Integer(32));
    toSingleByte.put(Integer.toHexString(0x00ED),new Integer(33));
    toSingleByte.put(Integer.toHexString(0x00F3),new Integer(34));
    toSingleByte.put(Integer.toHexString(0x00FA),new Integer(35));
    toSingleByte.put(Integer.toHexString(0x00F1),new Integer(36));
    toSingleByte.put(Integer.toHexString(0x00D1),new Integer(37));
    toSingleByte.put(Integer.toHexString(0x00AA),new Integer(38));
    toSingleByte.put(Integer.toHexString(0x00BA),new Integer(39));
    toSingleByte.put(Integer.toHexString(0x00BF),new Integer(40));
    toSingleByte.put(Integer.toHexString(0x0000),new Integer(41));
    toSingleByte.put(Integer.toHexString(0x0000),new Integer(42));
    toSingleByte.put(Integer.toHexString(0x00BD),new Integer(43));
    toSingleByte.put(Integer.toHexString(0x00BC),new Integer(44));
    toSingleByte.put(Integer.toHexString(0x00A1),new Integer(45));
    toSingleByte.put(Integer.toHexString(0x00AB),new Integer(46));
    toSingleByte.put(Integer.toHexString(0x00BB),new Integer(47));
    toSingleByte.put(Integer.toHexString(0x2591),new Integer(48));
    toSingleByte.put(Integer.toHexString(0x2592),new Integer(49));
    toSingleByte.put(Integer.toHexString(0x2593),new Integer(50));
    toSingleByte.put(Integer.toHexString(0x2502),new Integer(51));
    toSingleByte.put(Integer.toHexString(0x2524),new Integer(52));
    toSingleByte.put(Integer.toHexString(0x2561),new Integer(53));
    toSingleByte.put(Integer.toHexString(0x2562),new Integer(54));
    toSingleByte.put(Integer.toHexString(0x2556),new Integer(55));
    toSingleByte.put(Integer.toHexString(0x2555),new Integer(56));
    toSingleByte.put(Integer.toHexString(0x2563),new Integer(57));
    toSingleByte.put(Integer.toHexString(0x2551),new Integer(58));
    toSingleByte.put(Integer.toHexString(0x2557),new Integer(59));
    toSingleByte.put(Integer.toHexString(0x255D),new Integer(60));
    toSingleByte.put(Integer.toHexString(0x255C),new Integer(61));
    toSingleByte.put(Integer.toHexString(0x255B),new Integer(62));
    toSingleByte.put(Integer.toHexString(0x2510),new Integer(63));
    toSingleByte.put(Integer.toHexString(0x2514),new Integer(64));
    toSingleByte.put(Integer.toHexString(0x2534),new Integer(65));
    toSingleByte.put(Integer.toHexString(0x252C),new Integer(66));
    toSingleByte.put(Integer.toHexString(0x251C),new Integer(67));
    toSingleByte.put(Integer.toHexString(0x2500),new Integer(68));
    toSingleByte.put(Integer.toHexString(0x253C),new Integer(69));
    toSingleByte.put(Integer.toHexString(0x255E),new Integer(70));
    toSingleByte.put(Integer.toHexString(0x255F),new Integer(71));
    toSingleByte.put(Integer.toHexString(0x255A),new Integer(72));
    toSingleByte.put(Integer.toHexString(0x2554),new Integer(73));
    toSingleByte.put(Integer.toHexString(0x2569),new Integer(74));
    toSingleByte.put(Integer.toHexString(0x2566),new Integer(75));
    toSingleByte.put(Integer.toHexString(0x2560),new Integer(76));
    toSingleByte.put(Integer.toHexString(0x2550),new Integer(77));
    toSingleByte.put(Integer.toHexString(0x256C),new Integer(78));
    toSingleByte.put(Integer.toHexString(0x2567),new Integer(79));
    toSingleByte.put(Integer.toHexString(0x2568),new Integer(80));
    toSingleByte.put(Integer.toHexString(0x2564),new Integer(81));
    toSingleByte.put(Integer.toHexString(0x2565),new Integer(82));
    toSingleByte.put(Integer.toHexString(0x2559),new Integer(83));
    toSingleByte.put(Integer.toHexString(0x2558),new Integer(84));
    toSingleByte.put(Integer.toHexString(0x2552),new Integer(85));
    toSingleByte.put(Integer.toHexString(0x2553),new Integer(86));
    toSingleByte.put(Integer.toHexString(0x256B),new Integer(87));
    toSingleByte.put(Integer.toHexString(0x256A),new Integer(88));
    toSingleByte.put(Integer.toHexString(0x2518),new Integer(89));
    toSingleByte.put(Integer.toHexString(0x250C),new Integer(90));
    toSingleByte.put(Integer.toHexString(0x2588),new Integer(91));
    toSingleByte.put(Integer.toHexString(0x2584),new Integer(92));
    toSingleByte.put(Integer.toHexString(0x258C),new Integer(93));
    toSingleByte.put(Integer.toHexString(0x2590),new Integer(94));
    toSingleByte.put(Integer.toHexString(0x2580),new Integer(95));
    toSingleByte.put(Integer.toHexString(0x03B1),new Integer(96));
    toSingleByte.put(Integer.toHexString(0x00DF),new Integer(97));
    toSingleByte.put(Integer.toHexString(0x0393),new Integer(98));
    toSingleByte.put(Integer.toHexString(0x03C0),new Integer(99));
    toSingleByte.put(Integer.toHexString(0x03A3),new Integer(100));
    toSingleByte.put(Integer.toHexString(0x03C3),new Integer(101));
    toSingleByte.put(Integer.toHexString(0x00B5),new Integer(102));
    toSingleByte.put(Integer.toHexString(0x03C4),new Integer(103));
    toSingleByte.put(Integer.toHexString(0x03A6),new Integer(104));
    toSingleByte.put(Integer.toHexString(0x0398),new Integer(105));
    toSingleByte.put(Integer.toHexString(0x03A9),new Integer(106));
    toSingleByte.put(Integer.toHexString(0x03B4),new Integer(107));
    toSingleByte.put(Integer.toHexString(0x221E),new Integer(108));
    toSingleByte.put(Integer.toHexString(0x03C6),new Integer(109));
    toSingleByte.put(Integer.toHexString(0x03B5),new Integer(110));
    toSingleByte.put(Integer.toHexString(0x2229),new Integer(111));
    toSingleByte.put(Integer.toHexString(0x2261),new Integer(112));
    toSingleByte.put(Integer.toHexString(0x00B1),new Integer(113));
    toSingleByte.put(Integer.toHexString(0x2265),new Integer(114));
    toSingleByte.put(Integer.toHexString(0x2264),new Integer(115));
    toSingleByte.put(Integer.toHexString(0x2320),new Integer(116));
    toSingleByte.put(Integer.toHexString(0x2321),new Integer(117));
    toSingleByte.put(Integer.toHexString(0x00F7),new Integer(118));
    toSingleByte.put(Integer.toHexString(0x2248),new Integer(119));
    toSingleByte.put(Integer.toHexString(0x00B0),new Integer(120));
    toSingleByte.put(Integer.toHexString(0x2219),new Integer(121));
    toSingleByte.put(Integer.toHexString(0x00B7),new Integer(122));
    toSingleByte.put(Integer.toHexString(0x221A),new Integer(123));
    toSingleByte.put(Integer.toHexString(0x207F),new Integer(124));
    toSingleByte.put(Integer.toHexString(0x00B2),new Integer(125));
    toSingleByte.put(Integer.toHexString(0x25A0),new Integer(126));
    // Space maps to the last index, so convUNI2SB(0x20) returns 127 instead of returning 0x20
    // unchanged as it does for code points without a key.
    toSingleByte.put(Integer.toHexString(0x0020),new Integer(127));
   }
}

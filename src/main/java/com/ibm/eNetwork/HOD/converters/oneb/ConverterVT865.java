/*
 * Converts between single-byte codes 0x00 to 0x7F and Unicode. Decoding indexes the static
 * toUnicode array directly with the byte code. Encoding looks up the Unicode value in the static
 * toSingleByte Hashtable, which get() builds as the exact inverse of that array. fakeConstructor
 * does the setup: it runs the base setup and then fills the Hashtable, so it must be called before
 * convUNI2SB. Both tables are static, so all instances share them, and each fakeConstructor call
 * replaces the Hashtable with a newly built one.
 */
package com.ibm.eNetwork.HOD.converters.oneb;

import com.ibm.eNetwork.HOD.common.ConverterBase;

import java.util.Hashtable;

/**
 * Converter: ConverterVT865
 * <P>
*/
public class ConverterVT865 extends ConverterBase
{
	/**
	 * Licensing notice text held as a static constant.
	 */
	static final String copyright =
		"Licensed Materials - Property of Example\n" +
		"5648-D70\n" +
		"(C)Copyright Example Corp. 1996, 2001 " +
		"All Rights Reserved\n" +
		"US Government Users Restricted Rights - Use, duplication\n" +
		"or disclosure restricted by GSA ADP Schedule Contract with\n" +
		"Example Corp.\n\n";

	/**
	 * Decode table of 128 Unicode values indexed by byte code. The row comment gives the high hex
	 * digit and the column header gives the low digit, so byte 0x1E is row 1, column E, which
	 * yields 0x20A7. Every value is below 0x8000, so the short cast in convSB2UNI keeps it
	 * positive. Entry 0x1B holds 0x0000.
	 */
	static final int[] toUnicode =
		{	// 0    1    2    3    4    5    6    7    8    9    A    B    C    D    E    F
	   		0xC7,0xFC,0xE9,0xE2,0xE3,0xE0,0xC1,0xE7,0xEA,0xCA,0xE8,0xCD,0xD4,0xEC,0xC3,0xC2, // 0
	   		0xC9,0xC0,0xC8,0xF4,0xF5,0xF2,0xDA,0xF9,0xCC,0xD5,0xDC,0x0000,0xA3,0xD8,0x20A7,0xD3, //1
	   		0xE1,0xED,0xF3,0xFA,0xF1,0xD1,0xAA,0xBA,0xBF,0xD2,0xAC,0xBD,0xBC,0xA1,0xAB,0xA4, // 2
	   		0x2591,0x2592,0x2593,0x2502,0x2524,0x2561,0x2562,0x2556,0x2555,0x2563,0x2551,0x2557,0x255D,0x255C,0x255B,0x2510, //3
	   		0x2514,0x2534,0x252C,0x251C,0x2500,0x253C,0x255E,0x255F,0x255A,0x2554,0x2569,0x2566,0x2560,0x2550,0x256C,0x2567, //4
	   		0x2568,0x2564,0x2565,0x2559,0x2558,0x2552,0x2553,0x256B,0x256A,0x2518,0x250C,0x2588,0x2584,0x258C,0x2590,0x2580, //5
	   		0x03B1,0x00DF,0x0393,0x03C0,0x03A3,0x03C3,0x00B5,0x03C4,0x03A6,0x0398,0x03A9,0x03B4,0x221E,0x03C6,0x03B5,0x2229, //6
	   		0x2261,0x00B1,0x2265,0x2264,0x2320,0x2321,0x00F7,0x2248,0x00B0,0x2219,0x00B7,0x221A,0x207F,0x00B2,0x25A0,0x0020  //7
   		};

	/**
	 * Encode table keyed by Integer.toHexString of a Unicode value (lowercase, no leading zeros,
	 * e.g. "20a7"), with the byte code as an Integer value. It stays null until get() runs, and
	 * because it is static, one rebuild affects every instance.
	 */
	static Hashtable toSingleByte;

    /**
     * Fake constructor
     */
    public void fakeConstructor(String name)
    {
      // The base setup runs first, then get() rebuilds the encode table. convUNI2SB dereferences
      // toSingleByte, so calling it before this method would throw a NullPointerException.
      super.fakeConstructor(name);
      get();
    }

    /**
     * Converts a single-byte code to Unicode
     *
     * @return short
     */
    public short convSB2UNI(short ch)
    {
		// Default to '?'
		short sch = 0x3f;
		// Only 0 to 127 are valid indexes into the 128-entry toUnicode array. Negative shorts and
		// codes of 128 or more skip the lookup and keep the '?' default, so the index can never go
		// out of bounds.
		if (ch >= 0 && ch <= 127)
		{
			// Example: ch 0x2F reads row 2, column F and yields 0xA4.
			sch =  (short)toUnicode[ch];
		}
		// The result is either a table value or 0x3F; unmapped input raises no exception.
		return sch;
    }

    /**
     * Converts a Unicode character to a single-byte code;
     * unmapped characters are returned unchanged
     *
     * @return short
     */
    public short convUNI2SB(short ch)
    {
		// Starting from the input means any value with no table key passes through as it is; for
		// example, 0x41 has no key and comes back as 0x41.
		short sch = ch;
		// The short is widened to int before formatting. A code of 0x8000 or above is therefore
		// negative and becomes an eight-digit string such as "ffff8000", which never matches a
		// key. The keys were built with the same toHexString call, so 0x00DF and 0xDF both give
		// "df" and match. Example: 0x20A7 gives "20a7" and finds byte 0x1E.
		Integer cur = (Integer)toSingleByte.get(Integer.toHexString(ch));
		if (cur != null)
		{
			// Stored values run from 0 to 0x7F, so the short cast never changes them.
			sch =  (short)cur.intValue();
		}
		return sch;
    }

	/**
	 * Builds the Unicode-to-byte map as the inverse of toUnicode: the put for code k uses
	 * toUnicode[k] as its key, for all 128 codes in order. The two tables are written out
	 * separately, so changing a mapping means editing both the array entry and the matching put
	 * here, or decoding and encoding will stop round-tripping.
	 */
	private  void get()
	{
		// A new Hashtable replaces the previous one instead of being added to, so repeated calls
		// leave exactly 128 entries.
		toSingleByte = new Hashtable();

		// Every key below is distinct, so no put overwrites an earlier one and each of the 128
		// byte codes can be reached when encoding.
		toSingleByte.put(Integer.toHexString(0xC7), new Integer(0x000000));
		toSingleByte.put(Integer.toHexString(0xFC), new Integer(0x000001));
		toSingleByte.put(Integer.toHexString(0xE9), new Integer(0x000002));
		toSingleByte.put(Integer.toHexString(0xE2), new Integer(0x000003));
		toSingleByte.put(Integer.toHexString(0xE3), new Integer(0x000004));
		toSingleByte.put(Integer.toHexString(0xE0), new Integer(0x000005));
		toSingleByte.put(Integer.toHexString(0xC1), new Integer(0x000006));
		toSingleByte.put(Integer.toHexString(0xE7), new Integer(0x000007));
		toSingleByte.put(Integer.toHexString(0xEA), new Integer(0x000008));
		toSingleByte.put(Integer.toHexString(0xCA), new Integer(0x000009));
		toSingleByte.put(Integer.toHexString(0xE8), new Integer(0x00000a));
		toSingleByte.put(Integer.toHexString(0xCD), new Integer(0x00000b));
		toSingleByte.put(Integer.toHexString(0xD4), new Integer(0x00000c));
		toSingleByte.put(Integer.toHexString(0xEC), new Integer(0x00000d));
		toSingleByte.put(Integer.toHexString(0xC3), new Integer(0x00000e));
		toSingleByte.put(Integer.toHexString(0xC2), new Integer(0x00000f));
		toSingleByte.put(Integer.toHexString(0xC9), new Integer(0x000010));
		toSingleByte.put(Integer.toHexString(0xC0), new Integer(0x000011));
		toSingleByte.put(Integer.toHexString(0xC8), new Integer(0x000012));
		toSingleByte.put(Integer.toHexString(0xF4), new Integer(0x000013));
		toSingleByte.put(Integer.toHexString(0xF5), new Integer(0x000014));
		toSingleByte.put(Integer.toHexString(0xF2), new Integer(0x000015));
		toSingleByte.put(Integer.toHexString(0xDA), new Integer(0x000016));
		toSingleByte.put(Integer.toHexString(0xF9), new Integer(0x000017));
		toSingleByte.put(Integer.toHexString(0xCC), new Integer(0x000018));
		toSingleByte.put(Integer.toHexString(0xD5), new Integer(0x000019));
		toSingleByte.put(Integer.toHexString(0xDC), new Integer(0x00001a));
		// toHexString(0) is "0", so Unicode 0 encodes to byte 0x1B, mirroring toUnicode[0x1B].
		toSingleByte.put(Integer.toHexString(0x000000), new Integer(0x00001b));
		toSingleByte.put(Integer.toHexString(0xA3), new Integer(0x00001c));
		toSingleByte.put(Integer.toHexString(0xD8), new Integer(0x00001d));
		// This is the only key above 0xFF for codes 0x00 to 0x2F: "20a7" maps back to 0x1E.
		toSingleByte.put(Integer.toHexString(0x20A7), new Integer(0x00001e));
		toSingleByte.put(Integer.toHexString(0xD3), new Integer(0x00001f));
		toSingleByte.put(Integer.toHexString(0xE1), new Integer(0x000020));
		toSingleByte.put(Integer.toHexString(0xED), new Integer(0x000021));
		toSingleByte.put(Integer.toHexString(0xF3), new Integer(0x000022));
		toSingleByte.put(Integer.toHexString(0xFA), new Integer(0x000023));
		toSingleByte.put(Integer.toHexString(0xF1), new Integer(0x000024));
		toSingleByte.put(Integer.toHexString(0xD1), new Integer(0x000025));
		toSingleByte.put(Integer.toHexString(0xAA), new Integer(0x000026));
		toSingleByte.put(Integer.toHexString(0xBA), new Integer(0x000027));
		toSingleByte.put(Integer.toHexString(0xBF), new Integer(0x000028));
		toSingleByte.put(Integer.toHexString(0xD2), new Integer(0x000029));
		toSingleByte.put(Integer.toHexString(0xAC), new Integer(0x00002a));
		toSingleByte.put(Integer.toHexString(0xBD), new Integer(0x00002b));
		toSingleByte.put(Integer.toHexString(0xBC), new Integer(0x00002c));
		toSingleByte.put(Integer.toHexString(0xA1), new Integer(0x00002d));
		toSingleByte.put(Integer.toHexString(0xAB), new Integer(0x00002e));
		toSingleByte.put(Integer.toHexString(0xA4), new Integer(0x00002f));
		// From here through code 0x5F the keys are four-digit hex strings, such as "2591" for code
		// 0x30.
		toSingleByte.put(Integer.toHexString(0x2591), new Integer(0x000030));
		toSingleByte.put(Integer.toHexString(0x2592), new Integer(0x000031));
		toSingleByte.put(Integer.toHexString(0x2593), new Integer(0x000032));
		toSingleByte.put(Integer.toHexString(0x2502), new Integer(0x000033));
		toSingleByte.put(Integer.toHexString(0x2524), new Integer(0x000034));
		toSingleByte.put(Integer.toHexString(0x2561), new Integer(0x000035));
		toSingleByte.put(Integer.toHexString(0x2562), new Integer(0x000036));
		toSingleByte.put(Integer.toHexString(0x2556), new Integer(0x000037));
		toSingleByte.put(Integer.toHexString(0x2555), new Integer(0x000038));
		toSingleByte.put(Integer.toHexString(0x2563), new Integer(0x000039));
		toSingleByte.put(Integer.toHexString(0x2551), new Integer(0x00003a));
		toSingleByte.put(Integer.toHexString(0x2557), new Integer(0x00003b));
		toSingleByte.put(Integer.toHexString(0x255D), new Integer(0x00003c));
		toSingleByte.put(Integer.toHexString(0x255C), new Integer(0x00003d));
		toSingleByte.put(Integer.toHexString(0x255B), new Integer(0x00003e));
		toSingleByte.put(Integer.toHexString(0x2510), new Integer(0x00003f));
		toSingleByte.put(Integer.toHexString(0x2514), new Integer(0x000040));
		toSingleByte.put(Integer.toHexString(0x2534), new Integer(0x000041));
		toSingleByte.put(Integer.toHexString(0x252C), new Integer(0x000042));
		toSingleByte.put(Integer.toHexString(0x251C), new Integer(0x000043));
		toSingleByte.put(Integer.toHexString(0x2500), new Integer(0x000044));
		toSingleByte.put(Integer.toHexString(0x253C), new Integer(0x000045));
		toSingleByte.put(Integer.toHexString(0x255E), new Integer(0x000046));
		toSingleByte.put(Integer.toHexString(0x255F), new Integer(0x000047));
		toSingleByte.put(Integer.toHexString(0x255A), new Integer(0x000048));
		toSingleByte.put(Integer.toHexString(0x2554), new Integer(0x000049));
		toSingleByte.put(Integer.toHexString(0x2569), new Integer(0x00004a));
		toSingleByte.put(Integer.toHexString(0x2566), new Integer(0x00004b));
		toSingleByte.put(Integer.toHexString(0x2560), new Integer(0x00004c));
		toSingleByte.put(Integer.toHexString(0x2550), new Integer(0x00004d));
		toSingleByte.put(Integer.toHexString(0x256C), new Integer(0x00004e));
		toSingleByte.put(Integer.toHexString(0x2567), new Integer(0x00004f));
		toSingleByte.put(Integer.toHexString(0x2568), new Integer(0x000050));
		toSingleByte.put(Integer.toHexString(0x2564), new Integer(0x000051));
		toSingleByte.put(Integer.toHexString(0x2565), new Integer(0x000052));
		toSingleByte.put(Integer.toHexString(0x2559), new Integer(0x000053));
		toSingleByte.put(Integer.toHexString(0x2558), new Integer(0x000054));
		toSingleByte.put(Integer.toHexString(0x2552), new Integer(0x000055));
		toSingleByte.put(Integer.toHexString(0x2553), new Integer(0x000056));
		toSingleByte.put(Integer.toHexString(0x256B), new Integer(0x000057));
		toSingleByte.put(Integer.toHexString(0x256A), new Integer(0x000058));
		toSingleByte.put(Integer.toHexString(0x2518), new Integer(0x000059));
		toSingleByte.put(Integer.toHexString(0x250C), new Integer(0x00005a));
		toSingleByte.put(Integer.toHexString(0x2588), new Integer(0x00005b));
		toSingleByte.put(Integer.toHexString(0x2584), new Integer(0x00005c));
		toSingleByte.put(Integer.toHexString(0x258C), new Integer(0x00005d));
		toSingleByte.put(Integer.toHexString(0x2590), new Integer(0x00005e));
		toSingleByte.put(Integer.toHexString(0x2580), new Integer(0x00005f));
		// Codes 0x60 to 0x7E use keys of two, three or four hex digits, because toHexString drops
		// leading zeros; 0x03B1 is stored as "3b1" and 0x00DF as "df".
		toSingleByte.put(Integer.toHexString(0x03B1), new Integer(0x000060));
		toSingleByte.put(Integer.toHexString(0x00DF), new Integer(0x000061));
		toSingleByte.put(Integer.toHexString(0x0393), new Integer(0x000062));
		toSingleByte.put(Integer.toHexString(0x03C0), new Integer(0x000063));
		toSingleByte.put(Integer.toHexString(0x03A3), new Integer(0x000064));
		toSingleByte.put(Integer.toHexString(0x03C3), new Integer(0x000065));
		toSingleByte.put(Integer.toHexString(0x00B5), new Integer(0x000066));
		toSingleByte.put(Integer.toHexString(0x03C4), new Integer(0x000067));
		toSingleByte.put(Integer.toHexString(0x03A6), new Integer(0x000068));
		toSingleByte.put(Integer.toHexString(0x0398), new Integer(0x000069));
		toSingleByte.put(Integer.toHexString(0x03A9), new Integer(0x00006a));
		toSingleByte.put(Integer.toHexString(0x03B4), new Integer(0x00006b));
		toSingleByte.put(Integer.toHexString(0x221E), new Integer(0x00006c));
		toSingleByte.put(Integer.toHexString(0x03C6), new Integer(0x00006d));
		toSingleByte.put(Integer.toHexString(0x03B5), new Integer(0x00006e));
		toSingleByte.put(Integer.toHexString(0x2229), new Integer(0x00006f));
		toSingleByte.put(Integer.toHexString(0x2261), new Integer(0x000070));
		toSingleByte.put(Integer.toHexString(0x00B1), new Integer(0x000071));
		toSingleByte.put(Integer.toHexString(0x2265), new Integer(0x000072));
		toSingleByte.put(Integer.toHexString(0x2264), new Integer(0x000073));
		toSingleByte.put(Integer.toHexString(0x2320), new Integer(0x000074));
		toSingleByte.put(Integer.toHexString(0x2321), new Integer(0x000075));
		toSingleByte.put(Integer.toHexString(0x00F7), new Integer(0x000076));
		toSingleByte.put(Integer.toHexString(0x2248), new Integer(0x000077));
		toSingleByte.put(Integer.toHexString(0x00B0), new Integer(0x000078));
		toSingleByte.put(Integer.toHexString(0x2219), new Integer(0x000079));
		toSingleByte.put(Integer.toHexString(0x00B7), new Integer(0x00007a));
		toSingleByte.put(Integer.toHexString(0x221A), new Integer(0x00007b));
		toSingleByte.put(Integer.toHexString(0x207F), new Integer(0x00007c));
		toSingleByte.put(Integer.toHexString(0x00B2), new Integer(0x00007d));
		toSingleByte.put(Integer.toHexString(0x25A0), new Integer(0x00007e));
		// Unicode 0x20 has the key "20" and encodes to 0x7F, so an input space becomes byte 0x7F,
		// matching toUnicode[0x7F].
		toSingleByte.put(Integer.toHexString(0x0020), new Integer(0x00007f));
	}
}

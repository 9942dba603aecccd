package com.ibm.eNetwork.beans.HOD.BIDI;

import com.ibm.eNetwork.beans.HOD.RasterFont;

/**
 * Do Unicode to ANSI conversion of 'chars' for hebrew host<BR> 
 */

public class RasterFontHeb extends RasterFont  {
	/**
	 * Converts Unicode text in place for the Hebrew raster font, from offset up to offset + len.
	 */
	protected void convertCharacters(char[] chars, int offset, int len) {
		for (int i = offset, l = offset + len; i < l; i++) {
			// Hebrew letters 0x5D0 to 0x5EA move down by 0x4F0 to 0xE0 to 0xFA.
			if (0x5D0 <= chars[i] && chars[i] <= 0x5EA) {
				chars[i] -= 0x4F0;
			}
			// Runs after the letter shift; shifted letters land at 0xE0 to 0xFA, which no case
			// below matches, so they pass through unchanged.
			switch (chars[i]) {
				case 0x20AA:	chars[i] = 0xA4;	break;	// sheqel
				case 0x203E:	chars[i] = 0xAF;	break;	// hebrew macron
				case 0x2190:	chars[i] = 0x89;	break;	// horizontal arrows
				case 0x2192:	chars[i] = 0x10;	break;
				case 0x223b:	chars[i] = 0xba;	break;
				case 0x25AC:	chars[i] = 0x92;	break;	// black block
				case 0x00A4:	chars[i] = 0xCA;	break;	// generic currency
				case 0x2022:	chars[i] = 0xB7;	break;	// bullet
				case 0x2017:	chars[i] = 0xDF;	break;	// hebrew solid underline
				case 0x20AC:	chars[i] = 0x80;	break;	// microsoft euro sign
			}
		}
	}
}

package com.ibm.eNetwork.beans.HOD.BIDI;

import com.ibm.eNetwork.beans.HOD.RasterFont;

/**
 *
 * Do Unicode to ANSI conversion of 'chars' for arabic host<BR>
 */

public class RasterFontArb extends RasterFont
{
	/**
	 * Characters at or below 0xff are kept as they are; only larger code points go through the
	 * ANSI table.
	 */
	protected void convertCharacters(char[] chars, int offset, int len)
	{
		for (int i = offset, l = offset + len; i < l; i++)
		{
			if (chars[i] > 0xff)
				chars[i] = (char)ArabicConverter.ConvertUniToAnsi(chars[i]);
		}
	}
}

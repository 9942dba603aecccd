package com.ibm.eNetwork.beans.HOD.BIDI;

import com.ibm.eNetwork.beans.HOD.RasterFont;

/**
 *
 * Do Unicode to code page 1046 conversion of 'chars' for arabic host<BR>
 */

public class RasterFontArbVT extends RasterFont
{
	/**
	 * Only characters above 0xff are mapped to code page 1046; the rest stay unchanged.
	 */
	protected void convertCharacters(char[] chars, int offset, int len)
	{
		for (int i = offset, l = offset + len; i < l; i++)
		{
			if (chars[i] > 0xff)
				chars[i] = (char)ArabicConverter.ConvertUniTo1046(chars[i]);
		}
	}
}

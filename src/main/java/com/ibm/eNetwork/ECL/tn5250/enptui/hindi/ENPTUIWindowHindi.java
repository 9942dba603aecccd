/*
 * Writes a window's title or footer text into the Hindi presentation space on the top border row,
 * or on the bottom border row for a footer. Centering counts only base characters, so combining
 * diacritics do not pull the text off center. The border code attribute goes just before the text
 * and borders[0] just after it.
 */
package com.ibm.eNetwork.ECL.tn5250.enptui.hindi;

import com.ibm.eNetwork.ECL.tn5250.Extension5250Exception;
import com.ibm.eNetwork.ECL.tn5250.PS5250;
import com.ibm.eNetwork.ECL.tn5250.enptui.ENPTUI5250;
import com.ibm.eNetwork.ECL.tn5250.enptui.ENPTUIWindow;
import com.ibm.eNetwork.HOD.common.CodePage;

public class ENPTUIWindowHindi extends ENPTUIWindow
{
	public ENPTUIWindowHindi(int left, int top, short[] title, int width, int height, ENPTUI5250 eConnector)
	throws Extension5250Exception
	{
		super(left, top, title, width, height, eConnector);
	}

	/**
	 * Counts the entries of s that the session code page maps to a non-diacritic Hindi character;
	 * an empty array gives 0.
	 */
	private int countBaseChars(PS5250 ps, short[] s)
	{
		int no = 0;
		for (int i = 0; i < s.length; i++)
			if (!CodePage.isHindiDiacritic ((char)ps.getCodePage().sb2uni(s[i])))
				no++;
		return no;
	}

	protected void setTitleFooter(PS5250 ps, short[] str, short bordCode, boolean setTitle)
	{
		int width = dimn.width;
		int length = 0, addLength = 0;
		int index = getTopPosition();
		int bNone = 0;
		int textAlign_ = 2;

		textAlign_ = setTitle ? textAlign : textAlign2;
		if (str != null)
		{
			length = str.length;
			// diacritics take no cell of their own when centering
			int length_base = countBaseChars(ps, str);

			// A zero border code means no border: the text may use two more cells, and no
			// attribute bytes are written around it.
			if (bordCode == 0)
			{
				addLength = 0;
				width += 2;
				bNone = 1;
			}
			if (length > width)
				length = width;

			if (setTitle == false)
				index += (screenCols * (rect.height - 1));
			index += 2;

			if (length < width)
			{
				if (textAlign_ == 0) // centered
				{
					// Example: width 20 and ten entries, two of them diacritics, give (20 - 8) / 2
					// = 6 leading cells; the clamp keeps length plus offset within width.
					addLength = (width - length_base) / 2;
					if (length + addLength > width)
						length = width - addLength;
				}
				else if (textAlign_ == 64) // right aligned
					addLength = width - length;
				else
					addLength = 0;
				index += addLength;
			}

			if (bNone == 0)
			{
				ps.setAttributeToPlanes(bordCode, index);
				index++;
			}

			ps.addChar(index, str, length);
			index += length;
			if (bNone == 0)
				ps.setAttributeToPlanes(borders[0], index);
		}
	}

}

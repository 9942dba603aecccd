/*
 * Places a window's title or footer on its top or bottom border row for Thai sessions. In display
 * mode 1 the inherited layout is used as is. Otherwise centering counts only non-diacritic
 * characters, the border code attribute is written before the text and borders[0] after it, and a
 * zero border code widens the area by two cells and writes no attributes.
 */
package com.ibm.eNetwork.ECL.tn5250.enptui.thai;

import com.ibm.eNetwork.ECL.tn5250.Extension5250Exception;
import com.ibm.eNetwork.ECL.tn5250.PS5250;
import com.ibm.eNetwork.ECL.tn5250.enptui.ENPTUI5250;
import com.ibm.eNetwork.ECL.tn5250.enptui.ENPTUIWindow;
import com.ibm.eNetwork.HOD.common.CodePage;

public class ENPTUIWindowTHAI extends ENPTUIWindow
{
	public ENPTUIWindowTHAI(int left, int top, short[] title, int width, int height, ENPTUI5250 eConnector)
	throws Extension5250Exception
	{
		super(left, top, title, width, height, eConnector);
	}

	/**
	 * Counts the entries of s that the code page maps to non-diacritic Thai characters; the result
	 * is the cell count used for centering.
	 */
	private int GetThaiDisplayMode(PS5250 ps, short[] s)
	{
		int no = 0;
		for (int i = 0; i < s.length; i++)
			if (!CodePage.isThaiDiacritic ((char)ps.getCodePage().sb2uni(s[i])))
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

		// Display mode 1 hands the whole job to the base class, so none of the diacritic-aware
		// layout below applies.
		if (ps.GetPSTHAIServices().GetThaiDisplayMode() == 1)
		{
			super.setTitleFooter(ps, str, bordCode, setTitle);
			return;
		}

		if (str != null)
		{
			length = str.length;
			// diacritics take no cell of their own when centering
			int length_base = GetThaiDisplayMode(ps, str);

			if (bordCode == 0)
			{
				addLength = 0;
				width += 2;
				bNone = 1;
			}
			if (length > width)
				length = width;

			// For a footer, index moves down rect.height - 1 screen rows, then two cells right,
			// before any alignment offset is added.
			if (setTitle == false)
				index += (screenCols * (rect.height - 1));
			index += 2;

			if (length < width)
			{
				if (textAlign_ == 0) // centered
				{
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

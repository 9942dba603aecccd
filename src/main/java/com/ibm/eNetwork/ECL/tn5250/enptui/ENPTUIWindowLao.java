/*
 * Places a window's title or footer for Lao sessions, where diacritics share a cell with the base
 * character before them. ENPTUIWindow's factory picks this class when the session is Lao. Parsing
 * and border drawing stay in the parent; only title and footer placement changes, and only outside
 * Lao display mode 1.
 */
package com.ibm.eNetwork.ECL.tn5250.enptui;

import com.ibm.eNetwork.ECL.tn5250.Extension5250Exception;
import com.ibm.eNetwork.ECL.tn5250.PS5250;
import com.ibm.eNetwork.HOD.acs.Copyright;
import com.ibm.eNetwork.HOD.common.CodePage;

@Copyright("Licensed Materials - Property of Example Vendor\n(C) Copyright Example Vendor 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class ENPTUIWindowLao extends ENPTUIWindow
{
	public ENPTUIWindowLao( int position, int offset, short[] data, int length, int major_opt, ENPTUI5250 enptui ) throws Extension5250Exception {
		super (position, offset, data, length, major_opt, enptui);
	}
	
	/**
	 * Each code is mapped to Unicode through the session code page and counts as a column unless
	 * it is a Lao diacritic. For example, 10 codes holding 2 diacritics give 8 columns.
	 */
	private int getLaoColumns(PS5250 ps, short text[])
	{
		int ind, cols = 0;
		CodePage cp = ps.getCodePage();
		
		for (ind = 0; ind < text.length; ind++)
		{
			if (!(CodePage.isLaoDiacritic((char)(cp.sb2uni(text[ind])))))
				cols++;
		}
		
		return cols;
	}

	@Override
	protected void setTitleFooter(PS5250 ps5250, short title[], short titleAttr, boolean isTitle)
	{	
		if (ps5250.GetPSLaoServices().getLaoDisplayMode() == 1)
		{
			// In display mode 1, use the default title footer setting
			super.setTitleFooter(ps5250, title, titleAttr, isTitle);
			return;
		}
		
		if (title != null) {
			int tlen = dimn.width;
			int toff = 0;
			int insert = getTopPosition();
			int length;
			boolean noFirstAttr = false;
			int off = 1;
			
			length = title.length;
			// A zero attribute means no attribute cell precedes the text, so the text may span 2
			// more columns.
			if (titleAttr == 0) {
				noFirstAttr = true;
				tlen += 2;
			}
			if (length > tlen)
				length = tlen; // cut off size if > window width
			
			if (!isTitle)
				insert += (screenCols * (rect.height-1));
			
			insert += (2 + toff);
			
			if (length < tlen) {
				int offset = 0;
				int alignIt =  (isTitle) ? textAlign : textAlign2;
				
				if (alignIt == Centered)
				{
					// Centering uses columns, not codes. With tlen 20, length 19 and 15 columns,
					// the offset is 2, and 19+2 > 20 clips length to 18.
					offset = (tlen - getLaoColumns(ps5250, title))/2;
					if (length + offset > tlen)
						length = tlen - offset;
				}
				else if (alignIt == Rightadj)
					offset = tlen - length;
				else  // LeftEdge
					offset = 0;
				
				insert += offset;
			} 
			// The title attribute takes one cell before the text, and borders[0] is written after
			// it.
			if (noFirstAttr == false) {
				ps5250.setAttributeToPlanes(titleAttr, insert);
				insert+=off;
			}

			ps5250.addChar(insert, title, length);
			
			insert += length;
			
			if (noFirstAttr == false)
				ps5250.setAttributeToPlanes(borders[0],insert);		
		}
	}

} // end class ENPTUIWindowLao

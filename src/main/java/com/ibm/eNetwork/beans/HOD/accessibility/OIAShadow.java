package com.ibm.eNetwork.beans.HOD.accessibility;

import com.ibm.eNetwork.beans.HOD.ScreenOIA;

public class OIAShadow
{
	ScreenOIA sessionOIA;
	int       funnelHashCode;
	char[] oiaString;
	int[]  oiafgColor;
	int[] oiabgColor;
	java.awt.Rectangle oiaWinPosition;
	java.awt.Point oiaPos;

	/**
	* OIAShadow Constructor.
	* @param s Session to link to the screen shadow to
	* @param funnelhashcode Reference hash to link the screen shadow to right lib code
	*/
	OIAShadow(ScreenOIA s, int funnelhashcode)
	{
		// instance varialbles
		oiaString = new char[81]; // Denotes a single row of chars in a funnel
		oiafgColor = new int[80]; // Denotes a single row of colors in a funnel
		oiabgColor = new int[80]; // Denotes a single row of colors in a funnel

		sessionOIA = s;
		funnelHashCode = funnelhashcode;
	}

	/**
	 * This method drives the screen update within the funnel.
	 */
	public void doUpdate (   int startPos, int i_row,
	                            java.awt.Color fgColor,
	                            java.awt.Color bgColor,
	                            String s)
	{
		// A NullPointerException anywhere here drops the whole update, for example when the OIA
		// has never been showing and oiaPos is still null.
		try
		{

			// Indices run from startPos through i_row inclusive, so s must hold at least i_row -
			// startPos + 1 chars and i_row must stay below 80; a short s or a larger i_row throws
			// out of the loop.
			for(int i=startPos;i<=i_row;i++)
			{
				char c = s.charAt(i - startPos);
				// A blank cell gets its background color as foreground, so nothing visible is
				// drawn there.
				if(c == ' ')
				{
					oiafgColor[i] = MSAAUtil.win32RGB(bgColor);
				}
				else
				{
					oiafgColor[i] = MSAAUtil.win32RGB(fgColor);
				}
				oiabgColor[i] = MSAAUtil.win32RGB(bgColor);
				oiaString[i] = c;
			}

			// Remember the position only if it changes; when the OIA is not
			// showing, the last known position is used.
			java.awt.Point p;
			if (sessionOIA.isShowing())
				p = sessionOIA.getLocationOnScreen();
			else
				p = oiaPos;
			// The position is compared by reference; a fresh Point from getLocationOnScreen always
			// replaces the stored one.
			if (oiaPos != p)
				oiaPos = p;

			java.awt.Rectangle r = new java.awt.Rectangle();
			// The third and fourth values are right and bottom edges, not a width and height, so
			// the rectangle built here is larger than the OIA.
			r.setBounds( p.x, p.y, p.x+sessionOIA.getWidth(), p.y+sessionOIA.getHeight());

			triggerOIAUpdate(
					funnelHashCode,
					oiaString,
					oiafgColor,
					oiabgColor,
					p.x, p.y, p.x+sessionOIA.getWidth(), p.y+sessionOIA.getHeight());
		}
		catch (NullPointerException e)
		{
		}
	}  /* doUpdate(...) */

	public void updateWindowPosition()
	{
		// When the OIA is not showing, the last known position is used.
		java.awt.Point p;
		// oiaPos is refreshed only while showing; when hidden and never shown, p is null and the
		// call below throws.
		if (sessionOIA.isShowing())
		{
			p = sessionOIA.getLocationOnScreen();
			oiaPos = p;
		}
		else
			p = oiaPos;

		updateWindowPosition(
						funnelHashCode,
						p.x, p.y, p.x+sessionOIA.getWidth(), p.y+sessionOIA.getHeight());
	}

	/**
	 * The last two values are the right and bottom edges in screen coordinates, computed as
	 * position plus size.
	 */
	public native void updateWindowPosition(int   funnelHashCode,
											                int x, int y, int endEdge, int bottomEdge);
	/**
	* Native method declaration.
	*/
	public native void   triggerOIAUpdate(  int   funnelHashCode,
											                    char []szChars,
											                    int  [] fgColor,
											                    int  [] bgColor,
											                    int   startEdge,
											                    int   topEdge,
											                    int   endEdge,
											                    int   bottomEdge);
}

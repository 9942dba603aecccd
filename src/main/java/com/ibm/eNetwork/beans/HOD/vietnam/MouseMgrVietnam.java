package com.ibm.eNetwork.beans.HOD.vietnam;

import com.ibm.eNetwork.ECL.SessionAccessor;
import com.ibm.eNetwork.HOD.acs.Copyright;
import com.ibm.eNetwork.beans.HOD.MouseMgr;
import com.ibm.eNetwork.beans.HOD.Screen;

@Copyright("Licensed Materials - Property of IBM\n" +
	   "(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\n" +
	   "US Government Users Restricted Rights - Use, duplication or " +
	   "disclosure restricted by GSA ADP Schedule Contract with IBM " +
	   "Corp.\n")

public class MouseMgrVietnam extends MouseMgr
{
	/**********************************************************************
	 * Constructor
	 *
	 * @param screen		The Screen
	 *
	 */
	public MouseMgrVietnam(Screen screen)
	{
		// Call the constructor in the parent class
		super(screen);
	}


	/**
	 * Maps a column through the Vietnam services' GetNormalCursorCol.
	 * Returns the given column if the mapping fails.
	 *
	 */
	private int getCursorCol(int col, int row) {
		try {
			return aPS.GetPSVietnamServices().GetNormalCursorCol(col, row);
		} catch (Exception e) {
			return col;
		}
	}

	/**
	 * Maps a column through the Vietnam services' GetVietnamCursorCol.
	 * Returns the given column if the mapping fails.
	 *
	 */
	private int getVietnamCursorCol(int col, int row) {
		try {
			return aPS.GetPSVietnamServices().GetVietnamCursorCol(col, row);
		} catch (Exception e) {
			return col;
		}
	}

	/**********************************************************************
	 * Handles a mouse down event.
	 *
	 * @param  col      (int) the mouse column position
	 * @param  row      (int) the mouse row position
	 * @param  x        the x coordinate relative to the screen
	 * @param  y        the y coordinate relative to the screen
	 * @param  button	the button that was clicked
	 * @param  clickCount The number of sequencial clicks that occured
	 * @param  isPressed  passed on to the parent implementation
	 * @param  isDragging passed on to the parent implementation
	 * @param  isConsumed passed on to the parent implementation
	 *
	 */
	protected void mouseDown(int col, int row, int x, int y, int button, int clickCount,
				 boolean isPressed, boolean isDragging, boolean isConsumed)
	{
		// See if the user has toggled the display mode
	 	if (aPS.GetPSVietnamServices().getVietnamDisplayMode() == 1) {
	 		super.mouseDown(col, row, x, y, button, clickCount,
					isPressed, isDragging, isConsumed);
		} else {
			// Save current cursor position
			oldCurRow2 = oldCurRow1;
			oldCurCol2 = oldCurCol1;
	        	oldCurRow1 = aPS.GetCursorRow();
			oldCurCol1 = getVietnamCursorCol(aPS.GetCursorCol(),oldCurRow1);

	 		// Move the cursor to the point where mouse has been clicked
			boolean ULCursor = false;

			// Current URL display mode
			String showURLsMode = screen.getShowURLsMode();

			// Multiple clicks with URLs disabled
			boolean disableClick = (clickCount > 1 && showURLsMode.equals("disableURLs"));

			boolean underline = (clickCount >= 1 && showURLsMode.equals("underlineURLs"));

			if((disableClick || underline || showURLsMode.equals("buttonURLs")) && checkForURL(row, getCursorCol(col, row))) {

				int uFld = 1;
	   			try  {
		   			if (SessionAccessor.GetGraphicsOnPS(aPS)) {
						SessionAccessor.mouseClicked(aPS,x,y,button,clickCount);
		   			} else {
			   			if (clickCount > 1 && showURLsMode.equals("disableURLs")) {
							// Reset the cursor position for Double-Clicks
			   				aPS.SetCursorPos(oldCurRow2, getCursorCol(oldCurCol2, oldCurRow2));
						} else {
							// Reset the cursor position
							aPS.SetCursorPos(oldCurRow1, getCursorCol(oldCurCol1, oldCurRow1));
						}
		   			}

					// Restore the previously saved cursor position
					oldCurRow1 = oldCurRow2;
					oldCurCol1 = oldCurCol2;
				} catch (Exception ex) {}
				return;
			}
	   			try  {
		   			if (SessionAccessor.GetGraphicsOnPS(aPS)) {
						SessionAccessor.mouseClicked(aPS,x,y,button,clickCount);
		        		} else {
			   			if(!ULCursor)
							aPS.SetCursorPos(row, getCursorCol(col, row));
			   			
		       		   		if (screen.isLightPenMode())
			       		   		aPS.SendKeys("[cursel]");
		       		   	}
		       		} catch(Exception e) {}
		  	}
	 }
}

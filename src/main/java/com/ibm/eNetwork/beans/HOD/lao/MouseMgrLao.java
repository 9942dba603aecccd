/*
 * Turns mouse presses into host cursor moves for Lao text, mapping between the Lao display column
 * and the normal host column through the presentation space's Lao services. In display mode 1 the
 * base manager handles the press unchanged. Otherwise mouseDown keeps a two-deep cursor history,
 * stored as display columns and mapped back with getCursorCol before use. When checkForURL reports
 * a hit, the earlier cursor position is restored; any other press moves the cursor to the pressed
 * cell. With graphics on, both paths forward the click to the session instead.
 */
package com.ibm.eNetwork.beans.HOD.lao;

import com.ibm.eNetwork.ECL.SessionAccessor;
import com.ibm.eNetwork.HOD.acs.Copyright;
import com.ibm.eNetwork.beans.HOD.MouseMgr;
import com.ibm.eNetwork.beans.HOD.Screen;

/**
 * Mouse manager that maps mouse positions between Lao display columns and host columns.
 */

@Copyright("Licensed Materials - Property of IBM\n" + "(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by" +
        " GSA ADP Schedule Contract with IBM Corp.\n")

public class MouseMgrLao extends MouseMgr
{

    public MouseMgrLao(Screen theScreen)
    {
        super(theScreen);
    }

    /**
     * Maps a display column x on row y to its host column; if the Lao services throw, x is
     * returned unchanged, so the mapping falls back to identity.
     */
    private int getCursorCol(int x, int y)
    {
        int retval;
        try
        {
            retval = aPS.GetPSLaoServices().GetNormalCursorCol(x,y);
        }
        catch (Exception ignore)
        {
            retval = x;
        }
        return retval;
    }

    /**
     * Inverse of getCursorCol, mapping a host column to its display column, with the same fallback
     * to x on failure.
     */
    private int getLaoCursorCol(int x, int y)
    {
        int retval;
        try
        {
            retval = aPS.GetPSLaoServices().GetLaoCursorCol(x,y);
        }
        catch (Exception ignore)
        {
            retval = x;
        }
        return retval;
    }

    protected void mouseDown(int localX, int localY, int x, int y,
                             int buttonNumber, int clickCount,
                             boolean isConsumed, boolean wasConsumed, boolean shiftMask)
    {
        if (aPS.GetPSLaoServices().getLaoDisplayMode() == 1)
        {
            super.mouseDown(localX, localY, x, y, buttonNumber, clickCount, isConsumed, wasConsumed, shiftMask);
        }
        else
        {
            // Shifts the history before recording the current cursor, so slot 2 holds the position
            // from before the previous press.
            oldCurRow2 = oldCurRow1;
            oldCurCol2 = oldCurCol1;
            oldCurRow1 = aPS.GetCursorRow();
            // Stored as a display column so that getCursorCol can map it back when it is restored.
            oldCurCol1 = getLaoCursorCol(aPS.GetCursorCol(), oldCurRow1);
  
            boolean inhibitCursorPositioning = false;
            String URLMode = screen.getShowURLsMode();
            // disableURLs reacts only to multi-clicks, underlineURLs to any click and buttonURLs
            // whatever the click count.
            boolean withDisableURLSMode = clickCount > 1 && URLMode.equals("disableURLs");
            boolean withUnderlineURLsMode = clickCount >= 1 && URLMode.equals("underlineURLs");
            boolean withButtonURLsMode = URLMode.equals("buttonURLs");
  
            if ((withDisableURLSMode
                    || withUnderlineURLsMode
                    || withButtonURLsMode)
                    && checkForURL(localY, getCursorCol(localX,localY)))
            {
                boolean hotHotHotspotMoved = true;
                try
                {
                    if (SessionAccessor.GetGraphicsOnPS(aPS))
                    {
                        SessionAccessor.mouseClicked(aPS,x, y,buttonNumber, clickCount);
                    }
                    else
                    {
                        // On a double-click in disableURLs mode, the first click took the non-URL
                        // path and moved the cursor, so slot 2 holds the position from before that
                        // first click.
                        if (withDisableURLSMode && clickCount > 1)
                        {
                            aPS.SetCursorPos(oldCurRow2, getCursorCol(oldCurCol2,oldCurRow2));
                        }
                        else
                        {
                            aPS.SetCursorPos(oldCurRow1, getCursorCol(oldCurCol1,oldCurRow1));
                        }
                    }
                    // leave it where it was originally before a double or single mouse click
                    oldCurRow1 = oldCurRow2;
                    oldCurCol1 = oldCurCol2;
                }
                catch(Exception nothing)
                {
                }
                return;
            }
            else
            {
                /*
                 * replace the mouse press code with a real mouse press if pc doc graphics
                 * is on.
                 */
                try
                {
                    if (SessionAccessor.GetGraphicsOnPS(aPS))
                    {
                        SessionAccessor.mouseClicked(aPS, x, y, buttonNumber, clickCount);
                    }
                    else
                    {
                        if (!inhibitCursorPositioning)
                        {
                            // Moves the cursor to the pressed row, converting the display column
                            // under the mouse to its host column.
                            aPS.SetCursorPos(localY, getCursorCol(localX,localY));
                        }
      
                        // lightpen mode
                        if (screen.isLightPenMode())
                        {
                            // send a cursel
                            aPS.SendKeys("[cursel]");
                        }
                    }
                }
                catch(Exception nothing)
                {
                }
            }
        }
    }
}

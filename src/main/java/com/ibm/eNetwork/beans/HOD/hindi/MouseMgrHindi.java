/*
 * Handles mouse presses on a screen whose presentation space has Hindi services, converting
 * between the column the user clicked and the cursor column the presentation space uses.
 * GetHindiCursorCol and GetCursorCol convert through aPS.GetPSHindiServices and fall back to the
 * unchanged column on any exception. mouseDown keeps the last two cursor positions in Hindi column
 * terms and converts them back before every SetCursorPos.
 */
package com.ibm.eNetwork.beans.HOD.hindi;

import com.ibm.eNetwork.ECL.SessionAccessor;
import com.ibm.eNetwork.beans.HOD.MouseMgr;
import com.ibm.eNetwork.beans.HOD.Screen;

public class MouseMgrHindi extends MouseMgr
{
  public MouseMgrHindi(Screen screen)
  {
    super(screen);
  }

  private int
  GetCursorCol(int col, int row)
  {
    try
    {
      return aPS.GetPSHindiServices().GetNormalCursorCol(col, row);
    }
    catch (Exception e)
    {
    }
    return col;
  }

  private int
  GetHindiCursorCol(int col, int row)
  {
    try
    {
      return aPS.GetPSHindiServices().GetHindiCursorCol(col, row);
    }
    catch (Exception e)
    {
    }
    return col;
  }

  protected void
  mouseDown(int col, int row, int x, int y, int modifiers, int clickCount)
  {
    // Shifts the history so oldCur*2 holds the position from before the previous click. This is
    // the position to restore after a double-click, because the double-click's first press already
    // moved the cursor.
    oldCurRow2 = oldCurRow1;
    oldCurCol2 = oldCurCol1;

    oldCurRow1 = aPS.GetCursorRow();
    oldCurCol1 = GetHindiCursorCol(aPS.GetCursorCol(), oldCurRow1);

    boolean setCursor = true;

    String showURLsMode = screen.getShowURLsMode();

    // In disableURLs mode a URL acts only on a double-click; in underlineURLs or buttonURLs mode a
    // single click is enough.
    if ( ((clickCount > 1) && (showURLsMode.equals("disableURLs")))
        || ((clickCount >= 1) && ((showURLsMode.equals("underlineURLs"))
            || (showURLsMode.equals("buttonURLs"))))
       )
    {
      if (checkForURL(row, GetCursorCol(col, row)))
      {
        setCursor = false;
        try
        {
          if (SessionAccessor.GetGraphicsOnPS(aPS))
            SessionAccessor.mouseClicked(aPS, x, y, modifiers, clickCount);
          else
          {
            // After a URL click the cursor goes back to where it was before the click, and the
            // history is rolled back one step.
            if (clickCount > 1 & showURLsMode.equals("disableURLs"))
              aPS.SetCursorPos(oldCurRow2, GetCursorCol(oldCurCol2, oldCurRow2));
            else
              aPS.SetCursorPos(oldCurRow1, GetCursorCol(oldCurCol1, oldCurRow1));
          }

          // we want to restore oldCurRow1 & oldCurCol1 to what they
          // were before we assigned them to be equal to the
          // return values of what the called method returned
          oldCurRow1 = oldCurRow2;
          oldCurCol1 = oldCurCol2;
        }
        catch (Exception e)
        {
        }
      }
    }

    if (setCursor == true)
    {
      try
      {
        if (SessionAccessor.GetGraphicsOnPS(aPS))
          SessionAccessor.mouseClicked(aPS, x, y, modifiers, clickCount);
        else
        {
          if (setCursor == true)
          {
            aPS.SetCursorPos(row, GetCursorCol(col, row));
          }
        }

        // In light pen mode every cursor placement is followed by a cursor-select key.
        if (screen.isLightPenMode())
        {
          aPS.SendKeys("[cursel]");
        } // if Light pen mode on
      }
      catch (Exception e)
      {
      }
    }
  }
}

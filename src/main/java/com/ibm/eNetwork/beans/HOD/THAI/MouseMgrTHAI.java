package com.ibm.eNetwork.beans.HOD.THAI;

import com.ibm.eNetwork.ECL.SessionAccessor;
import com.ibm.eNetwork.beans.HOD.MouseMgr;
import com.ibm.eNetwork.beans.HOD.Screen;

public class MouseMgrTHAI extends MouseMgr
{
  public MouseMgrTHAI(Screen screen)
  {
    super(screen);
  }

    /**
     * Maps a display column to the underlying column through the Thai services. If that call
     * throws, the column is returned unchanged.
     */
    private int GetCursorCol(int col, int row)
    {
      int nCol = col;

      try {
             nCol = aPS.GetPSTHAIServices().GetNormalCursorCol(col, row);
      }
      catch (Exception e)
      {
      }

      return nCol;
    }

    /**
     * Despite its name, this returns a column from GetThaiCursorCol, the reverse mapping of
     * GetCursorCol; the input column is the fallback.
     */
    private int GetCursorRow(int col, int row)
    {
      int nRow = col;
      try {
             nRow = aPS.GetPSTHAIServices().GetThaiCursorCol(col, row);
      }
      catch (Exception e)
      {
      }

      return nRow;
    }

   /**
    * Handle a mouse down, by passing it on or by repositioning the cursor.
    */
  protected void mouseDown(int col, int row,
                         int x, int y, int modifiers, int clickCount,
                         boolean shiftDown, boolean leftMB, boolean midMB, boolean rightMB)
  {

    // In display mode 1 there is no column mapping, so the base handling is used.
    if( aPS.GetPSTHAIServices().GetThaiDisplayMode() == 1)
    {
        super.mouseDown(col,row,x,y,modifiers,clickCount,shiftDown,leftMB,midMB,rightMB);
        return;
    }

    // Keeps the cursor positions from before the last two clicks, so a double click can restore
    // where the cursor was before its first click.
    oldCurRow2 = oldCurRow1;
    oldCurCol2 = oldCurCol1;
    oldCurRow1 = aPS.GetCursorRow();
    oldCurCol1 = GetCursorRow(aPS.GetCursorCol(), oldCurRow1);

    int suppressCursor = 0;

		// start URL check before we pass to host..
	String showURLsMode = screen.getShowURLsMode();
	if (
			((clickCount > 1) && (showURLsMode.equals("disableURLs") )) ||
			((clickCount >= 1 ) &&
				((showURLsMode.equals("underlineURLs")) ||
				(showURLsMode.equals("buttonURLs")))
			)
		)
	{
      // if URL processing true then continue else do old processing...
      if(checkForURL(row, GetCursorCol(col, row)))
      {
        // if processing a URL then return w/o moving the cursor to the click
        try
        {
          boolean useGraphics = SessionAccessor.GetGraphicsOnPS(aPS);
          if (useGraphics == true)
          {
            SessionAccessor.mouseClicked(aPS, x, y, modifiers, clickCount);
          }
          else
          {
			if (clickCount > 1)
			{

				if (showURLsMode.equals("disableURLs") )
				{
					// set the cursor back to where it was before the
					// first click of the double click
					aPS.SetCursorPos(oldCurRow2,GetCursorCol(oldCurCol2, oldCurRow2) );
				}
				else
				{
					// cursor has already been moved for urls--but may not have
					//  been supposed to move--put it back if needed
					aPS.SetCursorPos(oldCurRow1,GetCursorCol(oldCurCol1, oldCurRow1) );
				}
			}
			else // manage the cursor for all other cases
			{
				aPS.SetCursorPos(oldCurRow1,GetCursorCol(oldCurCol1, oldCurRow1) );
			}
          }

			// here we preserve the values in the case of
			//   double-clicks so we can replace them here later
			//   when we see the single click get passed through
			oldCurRow1 = oldCurRow2;
			oldCurCol1 = oldCurCol2;

        }
        catch (Exception err)
        {
        }
        return;
      }
    }

    // no URL was handled: pass the click on or move the cursor
    try
    {
      boolean useGraphics = SessionAccessor.GetGraphicsOnPS(aPS);
      if (useGraphics == true)
        SessionAccessor.mouseClicked(aPS, x, y, modifiers, clickCount);
      else
      {
          if( suppressCursor == 0 )
          {
            aPS.SetCursorPos(row, GetCursorCol(col, row));
          }
      }

      // send cursor select to the host in light pen mode
         if (screen.isLightPenMode())
         {
                    aPS.SendKeys( "[cursel]" );
         }


    }
    catch (Exception err)
    {
    }

  }//mouseDown
}

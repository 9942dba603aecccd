package com.ibm.eNetwork.beans.HOD.THAI;

import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.ScreenOIA;

import java.awt.Color;

/**
 * <p>
 * A visual component that displays the operator
 * information area.
 */
public class ScreenOIATHAI
   extends ScreenOIA
{
  /**
   * The field named black holds customBlue; it is the foreground passed to draw for the layer
   * indicator.
   */
  private Color black = customBlue;
  private Color init  = Color.black;

  public ScreenOIATHAI(Screen screen, String backgroundColor, String statusTextColor )
  {
    this( screen, backgroundColor, statusTextColor, null);
  }

  public ScreenOIATHAI(Screen screen, String backgroundColor, String statusTextColor,
			   ColorRemapModel crm )
  {
    super( screen, backgroundColor, statusTextColor, crm);
  }

/**
 * This method is overridden to fit the simple need of this application.
 */
  public void init( Screen screen )
  {
    super.init(screen);
    // Draws the layer indicator once at start-up as off, until the OIA reports the flag.
    update(0L, 0x1000000L, null );
  }

/**
 * This method is overridden to fit the simple need of this application.
 * It shows whether the Thai keyboard layer is active.
 */
  public void update(long states, long changes, String value )
  {
    synchronized (getTreeLock())
    {
      synchronized (this)
      {
	    Long state = new Long(changes);
        // Only changes equal to exactly 0x1000000, the keyboard layer flag, are drawn here; all
        // other changes go to the base class.
        if ( state.intValue() == 0x1000000)
        {
		  // check to see if the Thai layer is on
          if ( (states & 0x1000000L) == 0x1000000L)
          {
            // Columns 34..35 of the OIA show "TH" while the national layer is on, and spaces
            // otherwise.
            insertString( "TH", 34, 35 );
          }
          else
          {
            insertString( "  ", 34, 35 );
          }

          draw(34, 35, black, init );
        }
        else
        {
          super.update( states, changes, value);
        }

      }
    }
  }

}

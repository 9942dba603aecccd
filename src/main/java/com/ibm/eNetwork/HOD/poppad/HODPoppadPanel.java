/*
 * Holds one keypad's grid of buttons and moves keyboard focus among them with the arrow keys.
 * buildPoppads empties every panel and refills the first numberOfPoppads of them from the
 * properties. The overridden setLayout records the grid size, and the overridden add indexes each
 * button by its row and column. keyPressed uses those recorded dimensions and that index to find
 * the neighboring button, and requestFocus gives it focus. Each button has its own panel
 * registered as its key listener.
 */
package com.ibm.eNetwork.HOD.poppad;

import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.beans.HOD.keyremap.Data;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Properties;

public class HODPoppadPanel extends HPanel implements KeyListener
{
   private int rows;
   private int cols;
   /**
    * Lookup table of buttons by row and column; a button's row and column must each be below 8, or
    * add fails with an array index error.
    */
   private HODPoppadButton[][] buttons = new HODPoppadButton[8][8];
	
   static GridLayout getPoppadGridLayout(int rows, int cols)
   {
      // Buttons are spaced with 4-pixel horizontal and vertical gaps.
      return new GridLayout(rows, cols, 4, 4);
   }
	
   static BorderLayout getPoppadBorderLayout()
   {
      return new BorderLayout(4, 4);
   }
	
   static void buildPoppads(ActionListener listener, Properties props, 
                            HODPoppadPanel[] poppadPanelArray, 
                            int numberOfPoppads, Data data, HODPoppad poppad)
   {
      try
      {
      
         // Reads pad geometry and colors from a config built from the passed properties.
         HODPoppadConfig config = new HODPoppadConfig(props);
		
         // Every supported panel is emptied, so panels past numberOfPoppads end up with no
         // buttons.
         for (int i = 0; i < HODPoppad.getSupportedNumberOfPads(); ++i)
         poppadPanelArray[i].removeAll();
	
         for (int i = 0; i < numberOfPoppads; ++i)
         {
         	HODPoppadPanel wm = poppadPanelArray[i];
            int numberOfRows = config.getNumberOfRows(i);
            int numberOfCols = config.getNumberOfCols(i);
		
            // The layout is set first so that rows and cols are recorded for arrow-key navigation.
            wm.setLayout(getPoppadGridLayout(numberOfRows, numberOfCols));
            // Buttons are added row by row, which matches GridLayout's fill order, so button (j,
            // k) appears at row j, column k.
            for (int j = 0; j < numberOfRows; ++j)
               for (int k = 0; k < numberOfCols; ++k)
               {
                  String actionString = config.getActionString(i, j, k);
                  HODPoppadButton b = new HODPoppadButton
                  (i, j, k, listener, actionString, true, data, poppad);
                  b.setTextColor(config.getTextColor(i, j, k));
                  b.setFaceColor(config.getFaceColor(i, j, k));
                  b.setBorderColors(config.getShadowColor(i, j, k), 
                                    config.getHilightColor(i, j, k));
                  b.addKeyListener(wm);
                  wm.add(b);
               }
         }
      }
      catch (Exception e)
      {
      	 e.printStackTrace();
      }
	}
	
   public void setLayout(LayoutManager layout)
   {
      super.setLayout(layout);
      // Only a GridLayout updates rows and cols; any other layout leaves the previous values in
      // place.
      if (layout instanceof GridLayout)
      {                                                    
	     GridLayout gl = (GridLayout) layout;
	     rows = gl.getRows();
	     cols = gl.getColumns();
      }
   }
	
   public Component add(Component comp)
   {
      // Components other than pad buttons are added without being indexed.
      if (comp instanceof HODPoppadButton)
      {
         HODPoppadButton b = (HODPoppadButton) comp;
         int row = b.getRow();
         int col = b.getCol();
         buttons[row][col] = b;
      }
      return super.add(comp);
   }
	
   /**
    * Clearing the table keeps removed buttons from being found by requestFocus.
    */
   public void removeAll()
   {
      for (int i = 0; i < 8; ++i)
         for (int j = 0; j < 8; ++j)
            buttons[i][j] = null;
      super.removeAll();
   }

	// implementing KeyListener
	
   public void keyTyped(KeyEvent e)
   {
   }
	
   /**
    * Movement wraps around the grid. In a 3-row, 4-column grid, Down at (2,3) goes to (0,0), and
    * Right at (1,3) goes to (2,0). Any other key re-requests focus on the same button.
    */
   public void keyPressed(KeyEvent e)
   {
      if (e.getSource() instanceof HODPoppadButton)
      {
         HODPoppadButton b = (HODPoppadButton) e.getSource();
         int row = b.getRow();
         int col = b.getCol();
	
         switch(e.getKeyCode())
         {
            case KeyEvent.VK_DOWN:
            if (row < rows - 1)
               ++row;
            else
            {
               row = 0;
               col = (col < cols - 1) ? col + 1 : 0;
            }
            break;
            case KeyEvent.VK_UP:
            if (row > 0)
               --row;
            else 
            {
               row = rows - 1;
               col = (col > 0) ? col - 1 : cols - 1;
            }
            break;
            case KeyEvent.VK_RIGHT:
            if (col < cols - 1)
		       ++col;
		    else
            {
               col = 0;
               row = (row < rows - 1) ? row + 1 : 0;
            }
		    break;
		    case KeyEvent.VK_LEFT:
            if (col > 0)
		       --col;
            else
            {
               col = cols - 1;
               row = (row > 0) ? row - 1 : rows - 1;
            }
		    break;
	    }	
	    requestFocus(row, col);
      }		
   } 
	
   public void keyReleased(KeyEvent e)
   {
   }

   /**
    * Coordinates outside 0 to 7 and empty cells are ignored.
    */
   void requestFocus(int row, int col)
   {
      if (0 <= row && row < 8 && 0 <= col && col < 8)
      {
         HODPoppadButton b = buttons[row][col];
         if (b != null)
	        b.requestFocus();
      }
   }
}

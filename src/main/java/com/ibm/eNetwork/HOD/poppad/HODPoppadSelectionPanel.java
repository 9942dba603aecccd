/*
 * Shows one radio button per pad in a grid numberOfCols wide, all in one group so only one button
 * is selected. Selecting a button calls showPad on the HODPoppadSelectionIntf owner. Arrow keys
 * cycle focus and selection through the buttons. numberOfPadsChanged and numberOfColsChanged add,
 * remove or reposition buttons in place. padRBArray is sized for every supported pad, and only its
 * first numberOfPads entries are in use.
 */
package com.ibm.eNetwork.HOD.poppad;

import com.ibm.eNetwork.HOD.awt.HODGridBagPanel;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HRadioButton;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class HODPoppadSelectionPanel extends HODGridBagPanel
implements ItemListener, KeyListener
{
   private HODPoppadSelectionIntf poppadSelectionIntf;
   private HCheckboxGroup padControl;
   private int numberOfPads;
   private HRadioButton[] padRBArray;
   private int numberOfCols;

   public HODPoppadSelectionPanel(HODPoppadSelectionIntf poppadSelectionIntf, 
                                  int numberOfPads, int numberOfCols)
   {
      super();
      init(poppadSelectionIntf, numberOfPads, numberOfCols);
   }

   void numberOfColsChanged(int numberOfCols)
   {
      // Skips the work when the column count is unchanged, or when all pads fit in one row both
      // before and after. For example, 3 pads going from 4 to 5 columns stay in one row either
      // way, so no button moves.
      if (numberOfCols == this.numberOfCols)
         return;
      if (this.numberOfPads <= this.numberOfCols && this.numberOfPads <= numberOfCols)
         return;
      for (int i = 0; i < numberOfPads; ++i)
         remove(padRBArray[i]);
      this.numberOfCols = numberOfCols;
      for (int i = 0; i < numberOfPads; ++i)
         add(padRBArray[i], getXPos(i), getYPos(i));
   }

   void numberOfPadsChanged(int numberOfPads)
   {
      // Ignores a count below 1, an unchanged count, or one above the supported number of pads.
      if (numberOfPads < 1 || numberOfPads == this.numberOfPads)
         return;
      if (HODPoppad.getSupportedNumberOfPads() < numberOfPads)
         return;
      if (numberOfPads < this.numberOfPads)
      {
         // When shrinking, if one of the removed buttons was selected, the selection moves to the
         // new last pad.
         int selected = -1;
         for (int i = numberOfPads; i < this.numberOfPads; ++i)
         {
            HRadioButton rb = padRBArray[i];
            if (rb.isSelected())
            selected = i;
            rb.removeItemListener(this);
            rb.removeKeyListener(this);
            remove(rb);
            padRBArray[i] = null;
         }
         this.numberOfPads = numberOfPads;
         if (selected != -1)
         select(numberOfPads-1);
      }
      else
      {
         // New buttons take the window colors of the pad currently shown.
         HODPoppadConfig config = poppadSelectionIntf.getConfig();
         int padSelected = poppadSelectionIntf.getPadSelected();
         Color wbg = config.getWindowBackgroundColor(padSelected);
         Color wfg = config.getWindowTextColor(padSelected);
			
         for (int i = this.numberOfPads; i < numberOfPads; ++i)
         {
            // Added buttons start unselected.
            HRadioButton rb = new HRadioButton
            (HODPoppad.getRadioButtonLabel(i), padControl, false);
            rb.setBackground(wbg);
            rb.setForeground(wfg);
            padRBArray[i] = rb;
            rb.addItemListener(this);
            rb.addKeyListener(this);
            add(rb, getXPos(i), getYPos(i));
         }
      }
      this.numberOfPads = numberOfPads;
   }

      //
      // Implementing ItemListener
      //
   public void itemStateChanged(ItemEvent e)
   {
      if (e.getStateChange() == ItemEvent.SELECTED)
      {
         Object source = e.getSource();
         // Finds the index of the source button and shows that pad; passing -1, -1 applies no new
         // dialog position.
         for (int i = 0; i < padRBArray.length; ++i)
            if (padRBArray[i] == source)
            {
               poppadSelectionIntf.showPad(i, -1, -1);
               padRBArray[i].requestFocus();
               return;
            }
      }		
   }
	
   /**
    * The column is the index minus the buttons in the full rows above it: with 2 columns, i = 3
    * gives row 1, column 1.
    */
   private int getXPos(int i)
   {
      return i - numberOfCols * getYPos(i);
   }

   private int getYPos(int i)
   {
      // In the ACS package, pad 3 is given pad 2's row. With 3 columns, row 2/3 = 0 and column 3 -
      // 0 = 3, so the fourth button stays in the first row instead of wrapping.
      if (BaseEnvironment.isAcsPackage() && i == 3 && numberOfCols > 1)
      	 i = 2;
      return i / numberOfCols;
   }

   private void init(HODPoppadSelectionIntf poppadSelectionIntf, 
                     int numberOfPads, int numberOfCols)
   {
      this.poppadSelectionIntf = poppadSelectionIntf;
		
      this.numberOfPads = numberOfPads;
      this.numberOfCols = numberOfCols;
      padRBArray = new HRadioButton[HODPoppad.getSupportedNumberOfPads()];
		
      padControl = new HCheckboxGroup();
		
      for (int i = 0; i < this.numberOfPads; ++i)
      {
         // The first button starts out selected regardless of which pad will be shown; select
         // corrects it afterward.
         HRadioButton rb = new HRadioButton(HODPoppad.getRadioButtonLabel(i), padControl, i == 0);
         padRBArray[i] = rb;

         rb.addItemListener(this);
         rb.addKeyListener(this);
			
         add(rb, getXPos(i), getYPos(i));
      }
   }
	
   void setWindowBackgroundColor(Color c) 
   {
      // Recolors the panel and each active button.
      super.setBackground(c);
      if (padRBArray != null)
      for (int i = 0; i < numberOfPads; ++i)
         padRBArray[i].setBackground(c);
   }
	
   void setWindowTextColor(Color c)
   {
      super.setForeground(c);
      if (padRBArray != null)
         for (int i = 0; i < numberOfPads; ++i)
         padRBArray[i].setForeground(c);
   }
	
   /**
    * Selects only padNum and clears all the others. A padNum outside the array is ignored, but one
    * at or past numberOfPads that is still inside the array clears every button.
    */
   void select(int padNum)
   {
      if (padRBArray != null && 0 <= padNum && padNum < padRBArray.length)
         for (int i = 0; i < numberOfPads; ++i)
         padRBArray[i].setSelected(i == padNum);
   }
	
   /**
    * Returns -1 when no active button is selected.
    */
   int getSelected()
   {
      if (padRBArray != null)
         for (int i = 0; i < numberOfPads; ++i)
            if (padRBArray[i].isSelected())
      				return i;
		
      return -1;
   }
	
	// implementing KeyListener
	
   public void keyTyped(KeyEvent e)
   {
   }

   /**
    * Left and Down step back, and Right and Up step forward, both wrapping: with 4 pads, Left on 0
    * goes to 3. Any other key reselects the same button.
    */
   public void keyPressed(KeyEvent e)
   {
      if (e.getSource() instanceof HRadioButton)
      {
         HRadioButton rb = (HRadioButton) e.getSource();
	
         int i = 0;
         while (i < numberOfPads)
            if (padRBArray[i] == rb)
            break;
            else
            ++i;
				
         // Events from buttons that are not active are ignored.
         if (i == numberOfPads)
            return;
			
         switch (e.getKeyCode())
         {
            case KeyEvent.VK_LEFT:
            case KeyEvent.VK_DOWN:
            if (--i < 0)
               i = numberOfPads - 1;
            break;
            case KeyEvent.VK_RIGHT:
            case KeyEvent.VK_UP:
            ++i;
            if (i >= numberOfPads)
               i = 0;
            break;
         }
	
         rb = padRBArray[i];
         if (rb != null)
         {
            rb.requestFocus();
            rb.setSelected(true);
         }
      }
   }
	
   public void keyReleased(KeyEvent e)
   {
   }
}

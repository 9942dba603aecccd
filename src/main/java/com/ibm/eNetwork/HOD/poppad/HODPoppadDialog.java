/*
 * Displays one keypad at a time in a dialog, with a row of pad-selection radio buttons below it
 * and an optional scroll pane around both. setProperties stores the new properties in the config,
 * rebuilds every pad's buttons and creates a fresh selection panel, then showPad moves the chosen
 * pad into a grid-bag panel and applies that pad's colors, saved size and position. padShowing
 * records which pad is on screen, and PAD_NOT_SHOWN makes showPad do a full first-time layout.
 * Before a pad is replaced, the dialog's position and the pad's size are written back into the
 * shared config. showPad needs the selection panel, which only setProperties creates, so
 * setProperties must run first.
 */
package com.ibm.eNetwork.HOD.poppad;

import com.ibm.eNetwork.HOD.awt.HODGridBagPanel;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HScrollPane;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ibm.eNetwork.beans.HOD.keyremap.Data;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Properties;

public class HODPoppadDialog extends HDialog implements HODPoppadSelectionIntf
{
   /**
    * Sentinel value for padShowing meaning no pad is laid out; showPad, removePad and
    * savePoppadFrameInfo all test for it.
    */
   static final int PAD_NOT_SHOWN = -1;
   
   private int pads = 0;
   private int padShowing = PAD_NOT_SHOWN;
   /**
    * One panel per supported pad, created once in init and reused: buildPoppads empties and
    * refills these same instances instead of replacing them.
    */
   HODPoppadPanel[] padPanelsArray;
   private HODPoppad popPad;
   private HODPoppadConfig config;
   private HODGridBagPanel poppadPanel;
   private HODPoppadSelectionPanel padSelectionPanel;
   private HScrollPane pane;
   private Data data;
   /**
    * When true, poppadPanel sits inside pane; when false it is added to the dialog directly.
    */
   private boolean scrollBar;
		
   HODPoppadDialog(HODPoppad popPad, HODPoppadConfig config, String title, Data data, boolean scrollBar)
   {
      super(popPad.getParentFrame());
      if (DebugFlag.DEBUG && popPad.getTraceLevel() >= 2)
	     popPad.traceMessage("HODPoppadDialog.<init>: title=" + title);
      setTitle(title);
      this.popPad = popPad;
      this.config = config; 
      this.data = data;
      this.scrollBar = scrollBar;
      
      init();
   }		
   
   private void init()
   {
      setJMenuBar(new HODPoppadMenuBar(popPad));
      
      pane = new HScrollPane();
      pane.setBorder(null);
      // The pane is attached only in scroll mode; otherwise showPad adds poppadPanel straight to
      // the dialog.
      if (isScrollBar())
      	 add(pane);
      
      // Sized by the supported pad count rather than the configured count, so a later change in
      // the number of pads needs no reallocation.
      padPanelsArray = new HODPoppadPanel[HODPoppad.getSupportedNumberOfPads()];
      for (int i = 0; i < padPanelsArray.length; ++i)
         padPanelsArray[i] = new HODPoppadPanel();
		
      poppadPanel = new HODGridBagPanel(new Insets(4, 4, 4, 4));
   }		
	
   void setProperties(Properties props)
   {
      setProperties(props, true);
   }
	
   /**
    * Passing false for show rebuilds the pads and selection panel without displaying any pad.
    */
   void setProperties(Properties props, boolean show)
   {
      config.setProperties(props);
		
      // The old selection panel is emptied and detached before a new one is created for the new
      // pad count.
      if (padSelectionPanel != null)
      {
         padSelectionPanel.removeAll();
         remove(padSelectionPanel);
      }
				
      pads = config.getNumberOfPads();
      int pad = config.getPadShowing();
      // Resetting padShowing to PAD_NOT_SHOWN stops the following showPad from returning early
      // when it is asked for the pad number already on screen, so the rebuilt panel is laid out
      // again.
      removePad();
      HODPoppadPanel.buildPoppads(popPad, props, padPanelsArray, pads, data, popPad);
      // The radio button grid uses the column count of the pad about to be shown.
      padSelectionPanel = new HODPoppadSelectionPanel(this, pads, config.getNumberOfCols(pad));
		
      if (show)
         showPad(pad);
   }
	
   void removePad()
   {
      if (padShowing != PAD_NOT_SHOWN)
      {
         HODPoppadPanel p = padPanelsArray[padShowing];	
         poppadPanel.remove(p);
         poppadPanel.remove(padSelectionPanel);
         remove(poppadPanel);
         padShowing = PAD_NOT_SHOWN;
         padSelectionPanel = null;
      }
   }
	
   public HODPoppadConfig getConfig()
   {
      return config;
   }

      //
      // Implementing HODPoppadSelectionIntf for radio button panel
      // 

   public int getPadSelected()
   {
      return padShowing;
   }

   public void showPad(int padNum)
   {
      showPad(padNum, config.getPoppadLeft(), config.getPoppadTop());
   }

   /**
    * A padNum of -1 means keep the current pad. A negative x or y means apply no new location.
    */
   public void showPad(int padNum, int x, int y)
   { 
      if (DebugFlag.DEBUG && popPad.getTraceLevel() >= 3)
	     System.out.println("padNum:" + padNum + " (padShowing:" + 
		                     padShowing + ") x:" + x + " y:" + y);
      if (padShowing != PAD_NOT_SHOWN)
      {
         // If the requested pad is already on screen, the dialog can at most move; nothing is
         // relaid.
         if (padShowing == padNum || padNum == -1)
         {
            if (x >= 0 && y >= 0)
	           setLocation(x, y);
            return;
         }
         // The outgoing pad's frame info is saved first, because the getWidth and getHeight calls
         // inside must see its size before setSize or pack changes it.
         savePoppadFrameInfo();	
         HODPoppadPanel p = padPanelsArray[padShowing];
         poppadPanel.remove(p);
         poppadPanel.remove(padSelectionPanel);
	 if (isScrollBar())
            pane.remove(poppadPanel);
	 else
            remove(poppadPanel);
      }
		
      int numOfPads = config.getNumberOfPads();
      // A negative padNum with no pad showing falls back to the config's stored pad; a number past
      // the end is clamped, so with 4 configured pads, 6 becomes 3.
      if (padNum < 0)
         padNum = config.getPoppadPad();
      else if (numOfPads <= padNum)
         padNum = numOfPads - 1;
		
      invalidate();
		
      HODPoppadPanel panel = padPanelsArray[padNum];

      Color c = config.getWindowTextColor(padNum);
      padSelectionPanel.setWindowTextColor(c);
		
      c = config.getWindowBackgroundColor(padNum);
      poppadPanel.setBackground(c);
      panel.setBackground(c);
      padSelectionPanel.setWindowBackgroundColor(c);
		
      // The pad fills grid rows 0 to 3 and takes all spare space; the selection panel sits in row
      // 4 and stretches only horizontally.
      poppadPanel.add(panel, 0, 0, 1, 4, 1.0, 1.0, GridBagConstraints.BOTH);
      poppadPanel.add(padSelectionPanel, 0, 4, 1, 1, 1.0, 0.0, GridBagConstraints.HORIZONTAL);
      if (isScrollBar())
         pane.add(poppadPanel);
      else
         add(poppadPanel);
				
      int width = config.getPoppadWidth(padNum);
      int height = config.getPoppadHeight(padNum);
		
      // The stored size is used only when both dimensions are positive; zeros, as written by
      // removePoppadFrameInfo, fall through to pack.
      if (width > 0 && height > 0)
         setSize(width, height);
      else
         pack();
		
      // The dialog is centered only on a first display: no pad laid out, no position given and the
      // dialog not yet visible.
      if (x >= 0 && y >= 0)
	     setLocation(x, y);
	  else if (padShowing == PAD_NOT_SHOWN && x < 0 && y < 0 && !isVisible())
         popPad.center(this);
		
      validate();
      repaint();

      // padShowing changes only after the layout, so the early-return test and frame saving above
      // still refer to the previous pad.
      padShowing = padNum;	
      padSelectionPanel.select(padShowing);		
      // Keyboard focus starts on the top-left button of the new pad.
      panel.requestFocus(0, 0);
   }
   
   /**
    * Moves poppadPanel between the scroll pane and the dialog, then clears padShowing so that
    * showPad lays out the same pad again in the new container.
    */
   void setScrollBar(boolean b)
   {
      if (b == isScrollBar())
         return;
      if (isScrollBar())
      {
         pane.remove(poppadPanel);	
         remove(pane);
      }
      else
      {
      	 remove(poppadPanel);	
         add(pane);
      }
      int padNum = padShowing;
      padShowing = PAD_NOT_SHOWN;
      scrollBar = b;
      showPad(padNum);
   }
   
   boolean isScrollBar()
   {
      return scrollBar;	
   }
 
   /**
    * Records the dialog position, the current pad and that pad's size in the config; it does
    * nothing when no pad is showing.
    */
   void savePoppadFrameInfo()
   {
	  if (padShowing != PAD_NOT_SHOWN)
	  {
	  	 config.setPoppadLeft(getX());
	  	 config.setPoppadTop(getY());
	  	 config.setPoppadPad(padShowing);		     
	  	 config.setPoppadWidth(padShowing, getWidth());
	     config.setPoppadHeight(padShowing, getHeight());
      }
   }
   
   /**
    * A position of -1 leaves showPad with no stored location, and a size of 0 makes it pack; sizes
    * are reset for pad indexes 0 to 3.
    */
   void removePoppadFrameInfo()
   {
      config.setPoppadLeft(Integer.parseInt("-1"));
      config.setPoppadTop(Integer.parseInt("-1"));
      config.setPoppadPad(Integer.parseInt("0"));
      int w = Integer.parseInt("0");
      int h = Integer.parseInt("0");
      for (int i = 0; i < 4; ++i)
      {
      	 config.setPoppadWidth(i, w);
         config.setPoppadHeight(i, h);
      }
   }   
}

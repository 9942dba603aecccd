/*
 * Builds the keypad dialog's menu bar and routes every item to the HODPoppad it is given as the
 * ActionListener, distinguished by the bracketed action-command strings. Checkbox items start out
 * matching the poppad's current settings. The package-private setters let callers update those
 * checkmarks afterward, and each setter ignores a menu item that was never created.
 */
package com.ibm.eNetwork.HOD.poppad;

import com.ibm.eNetwork.HOD.acs.AcsHod;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxMenuItem;
import com.ibm.eNetwork.HOD.common.gui.HMenu;
import com.ibm.eNetwork.HOD.common.gui.HMenuBar;
import com.ibm.eNetwork.HOD.common.gui.HMenuItem;

import java.awt.event.ActionListener;

/**
 * This class contains the Poppad menus. The "File" menu holds Close, the
 * "Edit" menu adds the following menu items:
 *    Customize
 *   ----------
 *  [x] Sticky Popup Keypad
 *  [x] Focus Back to Terminal
 *  [x] Scroll Bar
 *
 * In the ACS package a "View" menu toggles the main menu visibility.
 */
public class HODPoppadMenuBar extends HMenuBar
{  
   /**
    * Set as each item's action command, so the single shared listener can tell which item fired by
    * reading the event's action command.
    */
   static final String MENU_CUSTOMIZE_ACTION = "[customize]";
   static final String MENU_CLOSE_ACTION = "[close]";
   static final String MENU_STICKY_POPUP_KEYPAD = "[sticky popup keypad]";
   static final String MENU_FOCUS_BACK_TO_TERMINAL = "[focus back to terminal]";
   static final String MENU_SCROLL_BAR = "[scroll bar]";
   static final String MENU_VIEW_MENU = "[view menu]";

   /**
    * Checkbox items are kept as fields so the setters can update them later; toggleMenuVisibility
    * stays null outside the ACS package, which is why its setters check for null.
    */
   private HCheckboxMenuItem stickyPoppad;
   private HCheckboxMenuItem focusBackToTerminal;
   private HCheckboxMenuItem scrollBar;
   private HCheckboxMenuItem toggleMenuVisibility;

   public HODPoppadMenuBar(HODPoppad poppad)
   {
      // All menu labels except those in the View menu come from localized nls keys through this
      // environment.
      Environment env = Environment.createEnvironment();
      
      HMenu menu = new HMenu(env.nls("KEY_FILE"));
      add(menu);
      
      createMenuItem(menu, poppad, 
                     env.nls("KEY_CLOSE"), MENU_CLOSE_ACTION);
      
      menu = new HMenu(env.nls("KEY_EDIT"));
      add(menu);		
	
      createMenuItem(menu, poppad, 
                     env.nls("KEY_CUSTOMIZE_OPTION"), MENU_CUSTOMIZE_ACTION);
      menu.addSeparator();
		
      stickyPoppad = new HCheckboxMenuItem(env.nls("KEY_STICKY_POPUP_KEYPAD"));
      stickyPoppad.addActionListener(poppad);
      stickyPoppad.setActionCommand(MENU_STICKY_POPUP_KEYPAD);
      // Each checkmark starts out equal to the poppad's current setting.
      stickyPoppad.setState(poppad.isSticky());
      menu.add(stickyPoppad);
	
      focusBackToTerminal = new HCheckboxMenuItem(env.nls("KEY_BACK_TO_TERMINAL"));
      focusBackToTerminal.addActionListener(poppad);
      focusBackToTerminal.setActionCommand(MENU_FOCUS_BACK_TO_TERMINAL);
      focusBackToTerminal.setState(poppad.isFocusBackToTerminal());
      menu.add(focusBackToTerminal);
	
      scrollBar = new HCheckboxMenuItem(env.nls("KEY_SCROLL_BAR"));
      scrollBar.addActionListener(poppad);
      scrollBar.setActionCommand(MENU_SCROLL_BAR);
      scrollBar.setState(poppad.isScrollBar());
      menu.add(scrollBar);
      
      // The View menu exists only in the ACS package, and its label and help text come from AcsHod
      // messages rather than env.nls.
      if (BaseEnvironment.isAcsPackage())
      {
         menu = new HMenu(env.nls("KEY_VIEW"));
         add(menu);      
         toggleMenuVisibility = 
           new HCheckboxMenuItem(AcsHod.getMessage("KEY_MAIN_MENU"));
         toggleMenuVisibility.setAccessDesc(AcsHod.getMessage("KEY_MENU_HELP"));      
         toggleMenuVisibility.addActionListener(poppad);
         toggleMenuVisibility.setActionCommand(MENU_VIEW_MENU);
         // The initial state comes from the poppad's starting menu-bar visibility, not from the
         // menu bar's actual current visibility.
         toggleMenuVisibility.setState(poppad.getStartingMenuBarVisibility());
         menu.add(toggleMenuVisibility);
      }
   }
	
   /**
    * Creates a plain, non-checkbox item wired to the listener with the given action command.
    */
   private void createMenuItem(HMenu menu, ActionListener obj, String text, String cmd)
   {
      HMenuItem mi = new HMenuItem(text);
      mi.addActionListener(obj);
      mi.setActionCommand(cmd);
      menu.add(mi);
   }
	
   void setSticky(boolean b)
   {
      if (stickyPoppad != null)
         stickyPoppad.setState(b);
   }
   
   void setFocusBackToTerminal(boolean b)
   {
      if (focusBackToTerminal != null)
         focusBackToTerminal.setState(b);
   }
	
   void setScrollBar(boolean b)
   {
      if (scrollBar != null)
         scrollBar.setState(b);
   }
	
   /**
    * Does nothing when the View menu was not created.
    */
   protected void setViewMenuState(boolean b)
   {
      if (toggleMenuVisibility != null)
         toggleMenuVisibility.setState(b);
   }
	
   protected void setViewMenuEnabled(boolean b)
   {
      if (toggleMenuVisibility != null)
         toggleMenuVisibility.setEnabled(b);
   }
}

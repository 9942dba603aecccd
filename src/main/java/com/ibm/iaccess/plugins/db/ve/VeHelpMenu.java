/*
 * Builds the Visual Explain Help menu: a help-contents item, an icon-help submenu with overview
 * and selected-icon entries, and an About item. Each item carries one of the Actions strings, and
 * actionPerformed branches on the event's action command. The menu is its own listener.
 * Selected-icon help is also public, so the same lookup can be reached from outside the menu bar.
 */
package com.ibm.iaccess.plugins.db.ve;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBHelp;
import com.ibm.iaccess.plugins.db.Utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;

/**
 * Help menu of Visual Explain: help contents, icon help and the About dialog.
 */

@Copyright("Licensed Materials - Property of IBM\n" +
        "5733-XJ1\n" +
        "(C) Copyright IBM Corp. 2012, 2017.\n" +
        "All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with IBM Corp.\n")
public class VeHelpMenu extends JMenu
    implements ActionListener, Constants {

  /**
   * Owning Visual Explain window. It is the parent passed to the help and About displays, and it
   * supplies the diagram whose selected node drives icon help.
   */
  private final VisualExplain m_ve;

  // Action Strings for Help menu items
  @Copyright("Licensed Materials - Property of IBM\n" +
          "5733-XJ1\n" +
          "(C) Copyright IBM Corp. 2012, 2017.\n" +
          "All Rights Reserved.\n" +
          "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
          "GSA ADP Schedule Contract with IBM Corp.\n")
  public static final class Actions {
     
      /**
       * Action command strings. actionPerformed compares the command against these same constants,
       * so each value must stay distinct and match what is passed to Utils.addMenuItem.
       */
      public static final String HELP_TOPICS           = "HELP_TOPICS";
      public static final String ICON_OVERVIEW_HELP    = "ICON_OVERVIEW_HELP";
      public static final String SELECTED_ICON_HELP     = "SELECTED_ICON_HELP";
      public static final String ABOUT                 = "ABOUT";
  }

  public VeHelpMenu(VisualExplain ve) {
    super(Utils.mri (AcsMriKeys_commonswing.MENU_HELP));
    m_ve = ve;

    Utils.addMenuItem(this, Utils.mri (AcsMriKeys_commonswing.MENUITEM_HELP_CONTENTS), Actions.HELP_TOPICS);
    
    addSeparator();
    
    // Icon help sits in a nested submenu that holds the overview and selected-icon items.
    JMenu iconHelpMenu = new JMenu(Utils.mri (AcsMriKeys_db.MENUITEM_ICON_HELP)); 
   
    this.add(iconHelpMenu);
    
    Utils.addMenuItem(iconHelpMenu, Utils.mri (AcsMriKeys_db.OVERVIEW),Actions.ICON_OVERVIEW_HELP);
    Utils.addMenuItem(iconHelpMenu, Utils.mri (AcsMriKeys_db.MENUITEM_SELECTED_ICON),Actions.SELECTED_ICON_HELP);    
    
    
    addSeparator();
    Utils.addMenuItem(this, Utils.mri (AcsMriKeys_commonswing.MENUITEM_ABOUT), Actions.ABOUT);

    // Runs after every item, including the submenu's, exists. This menu is the listener, so each
    // click comes back to actionPerformed.
    Utils.setActionListenerForMenu(this, this);
  }



  @Override
  public void actionPerformed(final ActionEvent e) {

    final String command = e.getActionCommand();

    if (Actions.HELP_TOPICS.equals(command)) {
      // Fixed help pages: the main panel page here and the icon overview page below, both shown
      // against m_ve.
      DBHelp.displayHelpTopic("VE_Panel_Main.html", m_ve);
    } else if (Actions.ICON_OVERVIEW_HELP.equals(command)) {
      DBHelp.displayHelpTopic("VE_icons.html", m_ve);
      } else if (Actions.SELECTED_ICON_HELP.equals(command)) {        
          showHelpForSelectedIcon();        
      } else if (Actions.ABOUT.equals(command)) {
          DBHelp.displayAbout(Utils.mri(AcsMriKeys_db.VISUAL_EXPLAIN), m_ve);      
    }
    else {
          // Commands with no branch are only logged at fine level. Nothing is shown to the user.
          AcsLogUtil.logFine("Unhandled action in " + getClass().getName() + ":" + " " + command);
    }
  }

  
  /**
   * Opens the help topic for the icon type of the selected node; with no node selected it does
   * nothing.
   */
  public void showHelpForSelectedIcon()
  {      
      // Nothing to show if the diagram has no selected node.
      if (m_ve.getDiagram().getSelectedNode() == null)
        return;
      // The icon type is the key into VeConstants.helpIDTable. For example, a type that is not in
      // the table falls back to the "Unknown" entry's value. Either value gets ".html" appended to
      // form the page name.
      String selIcon = m_ve.getDiagram().getSelectedNode().getIconType();
            
      String s=null;
      // If the icon is not in the table, show default help.
      if (VeConstants.helpIDTable.containsKey(selIcon))
       s = VeConstants.helpIDTable.get(selIcon) + ".html";
      else
        s = VeConstants.helpIDTable.get("Unknown") + ".html";
      
      // Perform action only if the Help topic file name is valid.
      if (AcsStringUtil.isValidNonEmptyString(s)) 
        DBHelp.displayHelpTopic(s, m_ve); 
  }

}

/*
 * Modal dialog for editing pop-pad settings: a PoppadCfgPanel fills the center and a row of seven
 * buttons sits below it. Every button reports to the HODPoppad passed in and uses a BUTTON_ACTION_
 * string as its action command, so handling of OK, open, save, defaults, cancel and help lives in
 * that listener. Properties pass into and out of the panel as clones, so the panel and the caller
 * never hold the same table.
 */
package com.ibm.eNetwork.HOD.poppad;

import com.ibm.eNetwork.HOD.KeyPanel;
import com.ibm.eNetwork.HOD.MacroIntf;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HPanel;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.Properties;

class HODPoppadConfigDialog extends HDialog
{
   private HODPoppad poppad;
   private HPanel buttonPanel;
   private PoppadCfgPanel configPanel;

   /**
    * Action commands carried by each button's ActionEvent; the poppad listener tells the buttons
    * apart by these strings.
    */
   static final String BUTTON_ACTION_OK = "[ok]";
   static final String BUTTON_ACTION_OPEN = "[open]";
   static final String BUTTON_ACTION_SAVE = "[save]";
   static final String BUTTON_ACTION_SAVE_AS = "[saveas]";
   static final String BUTTON_ACTION_DEFAULT = "[default]";
   static final String BUTTON_ACTION_CANCEL = "[cancel]";
   static final String BUTTON_ACTION_HELP = "[help]";

   HODPoppadConfigDialog(String title, HODPoppad poppad,
                         Properties properties, Frame parentFrame,
                         KeyPanel parentPanel, MacroIntf macroImpl)
   {
      // Modal, so showing it blocks input to the owner until the dialog is closed.
      super(parentFrame /** parent **/, title, true /** modal **/);

      this.poppad = poppad;

      initialize(parentPanel, parentFrame, properties, macroImpl);
   }

   HODPoppadConfigDialog(String title, HODPoppad poppad,
                         Properties properties, HDialog dialog,
                         KeyPanel parentPanel, MacroIntf macroImpl)
   {
      super(dialog, title, true /** modal **/);

      this.poppad = poppad;

      // This constructor receives only an owning dialog, so the frame the config panel needs is
      // taken from the poppad.
      initialize(parentPanel, poppad.getParentFrame(), 
                 properties, macroImpl);
   }

   private void initialize(KeyPanel keyPanel, Frame parentFrame,
                           Properties thisWindowsProps,
                           MacroIntf macroImpl)
   {
      setLayout(new BorderLayout());

      configPanel = 
        createConfigPanel(keyPanel, parentFrame, thisWindowsProps, 
                          macroImpl);

      buttonPanel = createButtonPanel();

      add("Center", configPanel);
      add("South", buttonPanel);

      // pack sizes the dialog to the preferred sizes of both panels, so it has to run after they
      // are added.
      pack();
   }

   void setProperties(Properties properties)
   {
      // Cloned on the way in, so later edits in the panel do not alter the caller's table.
      configPanel.setProperties((Properties)(properties.clone()));
   }

   Properties getProperties()
   {
      // Cloned on the way out as well, so each call returns a separate snapshot.
      return ((Properties) (configPanel.getProperties().clone()));
   }

   private PoppadCfgPanel createConfigPanel(KeyPanel keyPanel,
                                            Frame parentFrame,
                                            Properties thisWindowsProps,
                                            MacroIntf macroImpl)
   {
      return new PoppadCfgPanel(poppad, keyPanel, this, parentFrame,
                                thisWindowsProps, macroImpl);
   }

   private void addButton(HPanel panel, String label,
                          String accessDesc, String actionCmd)
   {
      HButton button = new HButton(label);
      button.setAccessDesc(accessDesc);
      button.setActionCommand(actionCmd);
      // The poppad, not this dialog, handles each click.
      button.addActionListener(poppad);
      panel.add(button);
   }

   private HPanel createButtonPanel()
   {
      HPanel panel = new HPanel(new FlowLayout());
      String text;

      text = HODPoppad.getMessage("KEY_OK");
      addButton(panel, text, text, BUTTON_ACTION_OK);

      text = HODPoppad.getMessage("KEY_OPEN_OPTION");
      addButton(panel, text, text, BUTTON_ACTION_OPEN);

      text = HODPoppad.getMessage("KEY_SAVE");
      addButton(panel, text, text, BUTTON_ACTION_SAVE);

      text = HODPoppad.getMessage("KEY_SAVE_AS_OPTION");
      addButton(panel, text, text, BUTTON_ACTION_SAVE_AS);

      text = HODPoppad.getMessage("POPPAD_SET_TO_DEFAULTS");
      addButton(panel, text, text, BUTTON_ACTION_DEFAULT);

      text = HODPoppad.getMessage("KEY_CANCEL");
      addButton(panel, text, text, BUTTON_ACTION_CANCEL);

      text = HODPoppad.getMessage("KEY_HELP");
      addButton(panel, text, text, BUTTON_ACTION_HELP);

      return panel;
   }

   void saveUserLocs()
   {
      configPanel.saveUserLocs();
   }
}

package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.awt.MultiLineLabel;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * This Panel creates the essential components to define an Express Macro.
 */

public class MacroExpressLogonPanel extends HPanel implements KeyListener
{
   
    /**
     * Not read anywhere in this class.
     */
    private String className = getClass().getName();

    private NCoDMsgLoader loader;
    private HLabel mainLabel;
    private MultiLineLabel mainText;
   
    public HLabel lblAlternateStartScreen;
    public HLabel lblUserIDField;
    public HLabel lblPasswordField;
    
    public HButton btnOK;
    public HButton btnCancel;
    public HButton btnHelp;

    private EventButton okButton;
    private EventButton cancelButton;
    private EventButton helpButton;
    /**
     * Not read anywhere in this class.
     */
    private final int count = 3;
    
    /**
    * MacroExpressLogonPanel is a class which is used to create panel
    * for the Macro Express Logon.
    */
    public MacroExpressLogonPanel(NCoDMsgLoader loader)
    {
        this.loader = loader;
        initPanel();
    }	
    
    /**
    * No implementation.
    */
    public void init()
    {    
    }
  
    /**
     * Creates and lays out the labels and buttons of the panel.
    */
    void initPanel()
    {
        mainLabel = new HLabel(loader.get("MACRO_ELF_MAIN_PANEL_LABEL"), 2);        
        mainText = new MultiLineLabel(loader.get("MACRO_ELF_MAIN_PANEL_TEXT"), 230);

        lblAlternateStartScreen = new HLabel(loader.get("MACRO_ELF_ALT_START_SCREEN"), 2);        
        lblUserIDField = new HLabel(loader.get("MACRO_ELF_UID_FIELD"), 2);        
        lblPasswordField = new HLabel(loader.get("MACRO_ELF_PASSWORD_FIELD"), 2);

        okButton = new EventButton(loader.get("KEY_OK"));
        cancelButton = new EventButton(loader.get("KEY_CANCEL"));
        helpButton = new EventButton(loader.get("KEY_HELP"));
        
        btnOK = okButton;
        btnCancel = cancelButton;
        btnHelp = helpButton;        
      
        // Hides the help button up front; showHelp(true) makes it visible later. Without
        // capability 105 this call does nothing and the button is never added to the panel.
        showHelp(false);
        
        HPanel tempButtonPanel = new HPanel();
        tempButtonPanel.add(btnOK);
        tempButtonPanel.add(btnCancel);
        // The help button is placed only under the same capability check that showHelp uses.
        if(PkgCapability.hasSupport(105)){
            tempButtonPanel.add(btnHelp);
        }

        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        // Main panel - shared by label and panel containers.
        this.setLayout(gbl);
        
        // Equal weights share extra space among all rows, and fill NONE keeps every component at
        // its preferred size.
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(4,4,4,4);
        // This panel shares gbl, so the constraints set on gbl below take effect for the
        // components added to tempMainPanel.
        HPanel tempMainPanel = new HPanel(gbl);
        gbc.anchor = GridBagConstraints.NORTHWEST;
        // REMAINDER ends the row, so every component here sits on its own row.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(mainLabel, gbc);
        tempMainPanel.add(mainLabel);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(mainText, gbc);
        tempMainPanel.add(mainText);
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(lblAlternateStartScreen, gbc);
        tempMainPanel.add(lblAlternateStartScreen);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(lblUserIDField, gbc);
        tempMainPanel.add(lblUserIDField);
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(lblPasswordField, gbc);
        tempMainPanel.add(lblPasswordField);
        // The button row is anchored to the bottom of its cell rather than to the west like the
        // labels.
        gbc.anchor = GridBagConstraints.SOUTH;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbl.setConstraints(tempButtonPanel, gbc);
        tempMainPanel.add(tempButtonPanel);
        // An add without a constraint goes to CENTER, so tempMainPanel fills this panel.
        this.setLayout(new BorderLayout());
        this.add(tempMainPanel);
        // The panel listens on all three buttons so Enter, Escape and Tab work while a button has
        // focus.
        okButton.addKeyListener(this);
        cancelButton.addKeyListener(this);
        helpButton.addKeyListener(this);
    } // END initPanel    
    
    /**
    * Enable the text to be there for alternate start screen if enabled else disable it.
    */    
    public void setAlternateStartScreen(boolean enabled)
    {   
        // Only greys the label in or out; no input field is attached to it.
        lblAlternateStartScreen.setEnabled(enabled);
    }
    
    /**
    * Enable the text to be there for user ID field if enabled else disable it.
    */
    public void setUserIDField(boolean enabled)
    {   
        lblUserIDField.setEnabled(enabled);
    }
    
    
    /**
    * Enable the text to be there for password field if enabled else disable it.
    */
    public void setPasswordField(boolean enabled)
    {   
        lblPasswordField.setEnabled(enabled);
    }
    
    /**
    * Makes the help button visible  if enabled else invisible.
    */
    public void showHelp(boolean enable)
    {
        if (PkgCapability.hasSupport(105))
            btnHelp.setVisible(enable);
    }
    
    public void keyTyped(KeyEvent ke)
    {
    }
    
    public void keyReleased(KeyEvent ke)
    {
    }
    
    /**
     * Enter fires OK only while OK is enabled, unless an EventButton got the key and fires its own
     * action; Escape always fires Cancel; Tab moves focus on from whichever component got the key.
     */
    public void keyPressed(KeyEvent e)
    {
        if (e.getKeyCode() == KeyEvent.VK_ENTER && !(e.getSource() instanceof EventButton))
            if (okButton.isEnabled())
                okButton.processActionEvent(new ActionEvent(btnOK,ActionEvent.ACTION_PERFORMED,btnOK.getActionCommand()));
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            cancelButton.processActionEvent(new ActionEvent(btnCancel,ActionEvent.ACTION_PERFORMED,btnCancel.getActionCommand()));
          }
        if (e.getKeyCode() == KeyEvent.VK_TAB)
          ((Component)(e.getSource())).transferFocus();
    } // END keyPressed
    
    /**
     * Button that makes processActionEvent public so the enclosing panel can inject action events,
     * and that fires its own action when Enter is pressed on it.
     */
    public class EventButton extends HButton implements KeyListener
    {
        public void processActionEvent(ActionEvent event)
        {
            super.processActionEvent(event);
        }
        
        public EventButton(String name)
        {
            super(name);
            this.addKeyListener(this);
		}
           
        public void keyTyped(KeyEvent e)
        {
        }
	    
	    public void keyReleased(KeyEvent e)
	    {
        }
        
        /**
         * Enter fires this button's own action using its current action command.
         */
        public void keyPressed(KeyEvent e)
        {
            if (e.getKeyCode() == KeyEvent.VK_ENTER)
            {
                processActionEvent(new ActionEvent(this,ActionEvent.ACTION_PERFORMED,getActionCommand()));
	        }    	    
        } // END keyPressed
    
     } // END EventButton
    
    
} // END class MacroExpressLogonPanel

package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.MultiLineLabel;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroManager;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 *
 * Express Logon facility
 *
 * Provides functions to walk the user through the Express Logon facility
 *  configuration process
 */

public class MacroExpressLogonConfig extends HPanel
						implements ActionListener, WindowListener, FocusListener
{
  // Message loader
  private NCoDMsgLoader msgLoader;

  // The current Macro Manager instance
  private MacroManager macroManager;

  // The current Macro Instance
  private Macro macro;

  private Frame frame;

  private MacroApplicationIDPanel applicationIDPanel;
  private MacroExpressLogonPanel expressLogonPanel;
  private MacroExpressLogonWizard wizard;
  private MacroExpressLogonDonePanel donePanel;
  private MacroConfirmPanel confirmPanel;

  private HDialog applicationIDDialog;
  public HDialog dlgELFMain,
	   dlgELFWizard;
  private HDialog doneDialog,
	   confirmDialog;

  /**
   * Highest wizard step already recorded: 0 none, 1 start screen, 2 user ID, 3 password.
   * launchExpressLogonConfig jumps to the next missing step, and 3 reaches its default branch,
   * which only logs an error.
   */
  private int startState = 0;

  /**
   * confirmed is set true when the user declines to clear the configuration, so the main panel
   * stays open; helpEnabled decides whether help buttons get listeners.
   */
  private boolean confirmed       = false,
		  			   helpEnabled  = false;

  // Express Logon button actions
  public static final int BTN_OK        = 0,
						                   BTN_NEXT      = 0,
						                   BTN_FINISH    = 0,
						                   BTN_BACK      = 1,
						                   BTN_CANCEL    = 2,
						                   BTN_REPFINISH = 4,
						                   WINDOW_CLOSING = 3; //special case when closing a window manually

  // Should the SSO variables be defined when the Application ID is accepted
  private boolean enableRecordButton = false;
  private String dialogTitle = "";

  public MacroExpressLogonConfig(MacroManager macroManager, NCoDMsgLoader msgLoader, Macro macro)
  {
    // Save parms
    this.macroManager = macroManager;
    // These are assigned before the try so the catch block can log through macro and msgLoader
    // even when building a panel fails.
    this.msgLoader    = msgLoader;
    this.macro        = macro;
    try
    {
      applicationIDPanel = new MacroApplicationIDPanel(msgLoader, macroManager.isSingleSignon());
      expressLogonPanel = new MacroExpressLogonPanel(msgLoader);
      wizard = new MacroExpressLogonWizard(this, macroManager, msgLoader, macro);
      donePanel = new MacroExpressLogonDonePanel(msgLoader);
      confirmPanel = new MacroConfirmPanel(msgLoader);
      addFocusListener(this);
    }
    catch (Exception e)
    {
      macro.logExceptionEntry("MacroELFConfig(): "+msgLoader.get("KEY_MM_INTERAL_ERR"), e, 9);
    }
    // Set after the try so the dialog title exists even if panel creation threw; initSSO and
    // initReuseCredentials replace it.
    dialogTitle = msgLoader.get("MACRO_ELF_CONFIG_DIALOG_LABEL");  //default to ELF
  }
  // Remember whether the SSO variables must be defined, then show the Application ID panel
  public void showApplicationIDPanel(boolean enableRecordButton)
  {
    this.enableRecordButton = enableRecordButton;
    showApplicationIDPanel();
  }

  public void initSSO()
  {
    // The SSOMacro type must be defined before $SSO$ is created, because the variable is declared
    // with that type name.
    macro.defineVariableType("com.ibm.eNetwork.beans.HOD.SSOMacro", "SSOMacro");
    macro.createVariableCustom("$SSO$", "SSOMacro", "$new SSOMacro(MacroEnvironment)$");
    dialogTitle = msgLoader.get("MACRO_SSO_CONFIG_DIALOG_LABEL");
    showApplicationIDPanel(); 
  }

  public void initReuseCredentials()
  {
    // As in initSSO, the type is defined first so the $CR$ variable can refer to CRMacro.
    macro.defineVariableType("com.ibm.eNetwork.HOD.macro.CredentialReuseMacro", "CRMacro");
    macro.createVariableCustom("$CR$", "CRMacro", "$new CRMacro(MacroEnvironment)$");
    dialogTitle = msgLoader.get("MACRO_REUSE_CREDENTIALS_CONFIG_DIALOG_LABEL");
    showExpressLogonPanel();
  }

  // Show Application ID dialog, or go straight to the ELF main panel for session types 3 and 2
  public void showApplicationIDPanel()
  {
    try
    {
      // Reset to 0 so a restart after REPFINISH does not keep the step count from the last pass;
      // showExpressLogonPanel raises it again from the wizard flags.
      startState = BTN_OK;
      // Reset buttons
      wizard.setStartScreen(false);
      wizard.setUserID(false);
      wizard.setPassword(false);

      // Session types 3 and 2 skip the Application ID dialog
      if ((macro.eclSess.getSessionType() == 3) || (macro.eclSess.getSessionType() == 2))
      {
        // Show panel
        showExpressLogonPanel();
      }
	  else	// other session types: ask for the Application ID
      {
        // Reset Checkbox and Value for Alternate host address
        applicationIDPanel.setApplicationID("");
		// Both fields are cleared because the same panel object is reused each time this dialog
		// opens.
		applicationIDPanel.setAlternateAddress("");

		// Default disabled OK button until application ID specified //
        applicationIDPanel.btnOK.setEnabled(false);

        // Set the callback for the buttons
        applicationIDPanel.btnOK.addActionListener(this);
        // Listeners are added on every show, so closeApplicationIDPanel must remove each one;
        // otherwise a second pass would fire the handler twice per click.
        if (helpEnabled)
          applicationIDPanel.btnHelp.addActionListener(this);
        applicationIDPanel.btnCancel.addActionListener(this);

        // The dialog is modal, so show() blocks until closeApplicationIDPanel disposes it.
        applicationIDDialog = new HDialog(frame, dialogTitle, true); //modal
        applicationIDDialog.addWindowListener(this);

        applicationIDDialog.add("Center", applicationIDPanel);
        applicationIDDialog.pack();
        applicationIDDialog.setResizable(false);

        // Center the dialog
        centerDialog(applicationIDDialog);
        // Show the dialog
        applicationIDDialog.show();
      } //end Application ID dialog
    }
    catch (Exception e)
    {
      macro.logExceptionEntry("MacroELFConfig.showApplicationIDPanel(): "+msgLoader.get("KEY_MM_INTERAL_ERR"), e, 9);
    }
  }

  /**
   * Close the Application ID dialog and act on the button pressed
   */
  private void closeApplicationIDPanel(int action)
  {
    try
    {
      // Removal mirrors the additions in showApplicationIDPanel, including the helpEnabled check,
      // so no duplicate listener is left.
      applicationIDPanel.btnOK.removeActionListener(this);
      applicationIDPanel.btnCancel.removeActionListener(this);
      if (helpEnabled)
        applicationIDPanel.btnHelp.removeActionListener(this);
      applicationIDDialog.removeWindowListener(this);
      applicationIDDialog.dispose();
      //OK button pressed
      if (action == BTN_OK)
      {
        // insert the screen description macro segment into macro
        macro.insertScreenDesc(false, false, true, true);
        // Insert the Application ID custom action if not running single signon
        if (!macroManager.isSingleSignon())
          macro.insertCustomAction("Application_ID", applicationIDPanel.getApplicationID());
        else
        {
          // define the SSO variables when requested by the caller
          if (enableRecordButton)
          {
            // Done only once: the flag is cleared so a later OK does not define the SSO variables
            // a second time.
            macro.defineVariableType("com.ibm.eNetwork.beans.HOD.SSOMacro", "SSOMacro");
            macro.createVariableCustom("$SSO$", "SSOMacro", "$new SSOMacro(MacroEnvironment)$");
            enableRecordButton = false;
          }
          // The application ID is placed between single quotes in the macro expression text as is;
          // a quote inside the ID becomes part of that expression.
          macro.insertPerform("$SSO.setHostApplication('"+applicationIDPanel.getApplicationID()+"')$");
          // check the alternate address checkbox
          if (applicationIDPanel.isAlternateAddressSelected())
          {
            // insert the alternate host address perform action
            macro.insertPerform("$SSO.setHostAddress('"+applicationIDPanel.getAlternateAddress()+"')$");
          }
        }
        // show next panel
        showExpressLogonPanel();
      }
      else   //implied CANCEL button or WINDOW CLOSING
      {
        // Cancel or window close turns off Express Logon on the manager instead of inserting
        // anything into the macro.
        macroManager.setExpressLogon(false);
        requestFocus();
      }
    }
    catch (Exception e)
    {
      macro.logExceptionEntry("MacroELFConfig.closeApplicationIDPanel(): "+msgLoader.get("KEY_MM_INTERAL_ERR"), e, 9);
    }
  }

  ///////////////////////////////////////////////////
  //// The Express Logon Facility's main panel //////
  ///////////////////////////////////////////////////

  /**
   * Display the Express logon facility main panel
   */
  private void showExpressLogonPanel()
  {
    try
    {
      // The frame is enabled again here, since this panel can be reached straight from
      // initReuseCredentials or the session type check without the modal dialog.
      frame.setEnabled(true);  //unfreeze
      this.macroManager.setELFRecordingState(true);
  	  // Record and Stop are both disabled while the main panel is open; closeExpressLogonPanel
  	  // enables both again.
  	  macroManager.enableRecordButton(false);
  	  macroManager.enableStopButton(false); //need to do both

      // Set the appropriate state for the buttons
      //  and update the start screen based on current states
      //   of the buttons
      if (wizard.isStartScreenSet())
      {
        expressLogonPanel.setAlternateStartScreen(false);
        // The three checks run in order, so startState ends at the highest step set, e.g. start
        // screen and user ID set gives 2.
        startState = 1;
      }
      else
        expressLogonPanel.setAlternateStartScreen(true);

      if (wizard.isUserIDSet())
      {
        expressLogonPanel.setUserIDField(false);
        startState = 2;
      }
      else
        expressLogonPanel.setUserIDField(true);

      if (wizard.isPasswordSet())
      {
        expressLogonPanel.setPasswordField(false);
        startState = 3;
      }
      else
        expressLogonPanel.setPasswordField(true);

      expressLogonPanel.btnOK.setEnabled(true);
      // Set the listener and show the dialog
		  expressLogonPanel.btnOK.addActionListener(this);

      // The cancel button
  	  expressLogonPanel.btnCancel.addActionListener(this);

      if (helpEnabled)
        expressLogonPanel.btnHelp.addActionListener(this);
      // Create the dialog and add the listener
      dlgELFMain = new HDialog(frame, dialogTitle);

      dlgELFMain.addWindowListener(this);
      dlgELFMain.add("Center", expressLogonPanel);

      dlgELFMain.pack();
      dlgELFMain.setResizable(false);

      centerDialog(dlgELFMain);

      dlgELFMain.show();
    }
    catch (Exception e)
    {
      macro.logExceptionEntry("MacroELFConfig.showExpressLogonPanel(): "+msgLoader.get("KEY_MM_INTERAL_ERR"), e, 9);
    }
  }

  /**
   * Get the buttons from the Express Logon Main panel
   */
  public void closeExpressLogonPanel(int action)
  {
    try
    {
      // Cancel or close first asks for confirmation. showELFConfirm is modal, so confirmed has its
      // answer when show() returns.
      if (action == BTN_CANCEL || action == WINDOW_CLOSING)
      {
		confirmed = false;
        showELFConfirm();
		// True means the user chose not to clear, so the panel stays open with its listeners in
		// place.
		if (confirmed)	//not yes to clear, then don't clear
        {
           dlgELFMain.requestFocus();
		   return;
        }
      }

      // Reaching here means the panel is really closing, so recording state and the buttons are
      // restored before the dispose.
      this.macroManager.setELFRecordingState(false);
      macroManager.enableRecordButton(true);
  	  macroManager.enableStopButton(true); //need to do both

      // Handle state transition
      expressLogonPanel.btnOK.removeActionListener(this); //remove the panel's buttons
      expressLogonPanel.btnCancel.removeActionListener(this);
      if (helpEnabled)
        expressLogonPanel.btnHelp.removeActionListener(this);
      dlgELFMain.removeWindowListener(this);
      dlgELFMain.dispose();
      if (action == BTN_OK)
        launchExpressLogonConfig();
      else   //CANCEL was hit in the main or the user closed the window manually
      {      //   so clear it out
        macroManager.setExpressLogon(false);
        requestFocus();
      }
    }
    catch (Exception e)
    {
      macro.logExceptionEntry("MacroELFConfig.closeExpressLogonPanel(): "+msgLoader.get("KEY_MM_INTERAL_ERR"), e, 9);
    }
  }

/////////////////////////////////////////////////////
//// Express Logon Facility Configuration Wizard ////
/////////////////////////////////////////////////////

  /**
   * Launch the Express Logon facility config wizard
   */
  private void launchExpressLogonConfig()
  {
    try
    {
      // Set state for enabling/disabling controls
      this.macroManager.setELFRecordingState(true);

      // The manager's ELF buttons stay disabled while the wizard runs; closeExpressLogonWizard
      // enables them again.
      macroManager.setELFButtons(false);

      // Reset the panel components to their initial states
      wizard.reset();

      // Setup the Express Logon Facility Configuration wizard
      wizard.enableHelpButtons(helpEnabled);
      wizard.setFrame(frame);

      // The wizard handles its own buttons, so it listens instead of this class;
      // closeExpressLogonWizard removes the same set.
      wizard.btnBack.addActionListener(wizard);
      wizard.btnNext.addActionListener(wizard);
      wizard.btnCancel.addActionListener(wizard);

      if (helpEnabled)
        wizard.btnHelp.addActionListener(wizard);

      // Check states of flags and go to appropriate panel
      switch (startState)
      {
        case 0:         wizard.showStartScreenPanel();
                        break;
        // Back is disabled when the wizard starts past its first screen, because the earlier step
        // was already recorded.
        case 1:         wizard.btnBack.setEnabled(false);
                        wizard.showUserIDFieldLocationPanel(false);
                        break;
        case 2:         wizard.btnBack.setEnabled(false);
                        wizard.showPasswordFieldLocationPanel(false);
                        break;
		default:
                        macro.logExceptionEntry("MacroELFConfig.launchExpressLogonConfig():1 "+msgLoader.get("KEY_MM_INTERAL_ERR"), null, 10);
      };
      dlgELFWizard = new HDialog(frame, dialogTitle);

      // Set up listener and setup window
      dlgELFWizard.addWindowListener(wizard);
      dlgELFWizard.add("Center", wizard);
      dlgELFWizard.pack();
      dlgELFWizard.setResizable(false);
      centerDialog(dlgELFWizard);
      dlgELFWizard.show();
    }
    catch (Exception e)
    {
      macro.logExceptionEntry("MacroELFConfig.launchExpressLogonConfig():2 "+msgLoader.get("KEY_MM_INTERAL_ERR"), e, 9);
    }
  }

  /**
   * Triggered from an action event from the Express Logon Facility
   *  Configuration wizard
   */
  public void closeExpressLogonWizard(int action)
  {
    try
    {
      // State and listeners are restored before the branch on action, so every exit path leaves
      // the manager consistent.
      this.macroManager.setELFRecordingState(false);
      macroManager.setELFButtons(true);
      wizard.btnBack.removeActionListener(wizard);
      wizard.btnNext.removeActionListener(wizard);
      wizard.btnCancel.removeActionListener(wizard);
      if (helpEnabled)
        wizard.btnHelp.removeActionListener(wizard);
      dlgELFWizard.removeWindowListener(wizard);
      if (action == BTN_OK)
      {
        dlgELFWizard.dispose();
        // Very last step which give user message that this facility is complete
        showExpressLogonDonePanel();
      }
      // Back button is pressed
      else if (action == BTN_BACK)
      {
        // For Back the main panel is built before the wizard dialog is disposed, so one of the two
        // dialogs is always open.
        showExpressLogonPanel();
        dlgELFWizard.dispose();
      }
      else if (action == BTN_REPFINISH) //start over from the Application ID panel
      {
        dlgELFWizard.dispose();
        showApplicationIDPanel();
      }
      else   //implied CANCEL button or WINDOW CLOSING
      {
        macroManager.setExpressLogon(false);
        frame.requestFocus();
		    dlgELFWizard.dispose();
      }
      // Cleared so a later call does not use a disposed dialog.
      dlgELFWizard = null;
    }
    catch (Exception e)
    {
      macro.logExceptionEntry("MacroELFConfig.closeExpressLogonWizard(): "+msgLoader.get("KEY_MM_INTERAL_ERR"), e, 9);
    }
  }

  //////////////////////////////////////////////////////
  //// Express Logon Facility Configuration Wizard ////
  ////             Finished (Done) Panel             ////
  //////////////////////////////////////////////////////
  private void showExpressLogonDonePanel()
  {
    try
    {
      donePanel.btnOK.addActionListener(this);
      doneDialog = new HDialog(frame, dialogTitle, true); // true == show as modal dialog
      doneDialog.addWindowListener(this);

      doneDialog.add("Center", donePanel);
      doneDialog.pack();
      doneDialog.setResizable(false);

      // Center the dialog
      centerDialog(doneDialog);

      doneDialog.show(); //show as modal dialog
    }
    catch (Exception e)
    {
      macro.logExceptionEntry("MacroELFConfig.showExpressLogonDonePanel(): "+msgLoader.get("KEY_MM_INTERAL_ERR"), e, 9);
    }
  }

  private void closeExpressLogonDonePanel(int action)
  {
    try
    {
      donePanel.btnOK.removeActionListener(this);
      doneDialog.removeWindowListener(this);
      doneDialog.dispose();
    }
    catch (Exception e)
    {
      macro.logExceptionEntry("MacroELFConfig.closeExpressLogonDonePanel(): "+msgLoader.get("KEY_MM_INTERAL_ERR"), e, 9);
    }
  }

  /////////////////////////////////////////////////////////////////
  //// Confirmation panel shown when the user cancels or closes ///
  //// the Express Logon Facility main panel                    ///
  /////////////////////////////////////////////////////////////////
  public void showELFConfirm()
  {
    try
    {
      MultiLineLabel label;

      if (macroManager.isSingleSignon())
        label = new MultiLineLabel(msgLoader.get("MACRO_SSO_CONFIG_CONFIRM_TEXT"), 220);
      else if (macroManager.isReuseCredentials())
        label = new MultiLineLabel(msgLoader.get("MACRO_REUSE_CREDENTIALS_CONFIRM_TEXT"), 220);
      else
        label = new MultiLineLabel(msgLoader.get("MACRO_ELF_CONFIG_CONFIRM_TEXT"), 220);
      // The label is added to the reused confirm panel on each call and never removed, so repeated
      // confirms stack labels.
      confirmPanel.add(label);

      confirmPanel.btnOK.addActionListener(this);
      confirmPanel.btnCancel.addActionListener(this);

      HFrame tempParent = new HFrame();
      confirmDialog = new HDialog(frame, msgLoader.get("KEY_CONFIRM"), true); //true == modal dialog
      confirmDialog.addWindowListener(this);
      confirmDialog.add("Center", confirmPanel);     //load the dialog with the confirm panel
      confirmDialog.pack();        //fill its stated components
      confirmDialog.setResizable(false);
      centerDialog(confirmDialog);
      confirmDialog.show();        //true == show as modal dialog
    }
    catch (Exception e)
    {
      macro.logExceptionEntry("MacroELFConfig.showELFConfirm(): "+msgLoader.get("KEY_MM_INTERAL_ERR"), e, 9);
    }
  }

  /**
   * Get if CANCEL was hit in the confirmation dialog and act accordingly
   */
  protected void getELFConfirm(boolean yes)
  {
    try
    {
      confirmPanel.btnOK.removeActionListener(this);
      confirmPanel.btnCancel.removeActionListener(this);
      // OK means yes, clear; confirmed is therefore false for yes and true for no, the reverse of
      // the button.
      if (yes)
        confirmed = false;
      else
        confirmed = true;
      confirmDialog.removeWindowListener(this);
      confirmDialog.dispose();
    }
    catch (Exception e)
    {
      macro.logExceptionEntry("MacroELFConfig.getELFConfirm(): "+msgLoader.get("KEY_MM_INTERAL_ERR"), e, 9);
    }
  }

  // Get the CANCEL button's state from the Confirm panel
  public boolean getConfirm()
  {
    return confirmed;
  }

  /**
   * Get the Application ID specified
   */
  public String getApplicationID()
  {
    return applicationIDPanel.getApplicationID();
  }

  /**
   * Set the frame for dialogs and such
   */
  public void setFrame(Frame frame)
  {
    this.frame = frame;
  }

/////////////////////////////////////
//// Common Methods for the ELF /////
/////////////////////////////////////

  /**
   * Enable the display of the help buttons in this dialog
   */
  public void enableHelpButtons(boolean helpEnabled)
  {
     this.helpEnabled = helpEnabled;
   applicationIDPanel.showHelp(helpEnabled);
    expressLogonPanel.showHelp(helpEnabled);
    wizard.enableHelpButtons(helpEnabled);
  }

  /**
   * Fire off a help event
   */

  public void fireHelpEvent(int helpId)
  {
    this.macroManager.setHelpContext(helpId);
    this.macroManager.fireHelpEvent();
  }

  /**
   * Place a dialog near the right edge of the frame, or center it on the
   *  screen when the frame is not showing
   */
  private void centerDialog(HDialog dialog)
  {
    try
    {
      // Get the preferred size of the frame and it's bounds
      Dimension d = dialog.getPreferredSize();
      // The frame must be set through setFrame before any dialog is shown; a null frame throws
      // here, and the exception is only logged.
      Rectangle r = frame.getBounds();
      Point p;  //where to show ELF

      if (frame.isShowing())
      {
        // Keeps the current width if it is already wider than the preferred width, so the dialog
        // is not narrowed.
        if (dialog.getSize().width > d.width)
        {
          d.width = dialog.getSize().width; //widen the startup screen
        }
        // Places the right edge 12 pixels inside the frame's right edge, one sixth of the way
        // down; e.g. frame at x 0, width 800, dialog 300 wide gives x 488.
        p = new Point(r.x+r.width - d.width - 12, r.y+r.height/6);
        dialog.setBounds(p.x, p.y, d.width, d.height);
      }
      else
        AWTUtil.center(dialog); //fall back should we actually ever get here
    }
    catch (Exception e)
    {
      macro.logExceptionEntry("MacroELFConfig.centerDlgOnScreen(): "+msgLoader.get("KEY_MM_INTERAL_ERR"), e, 9);
    }
  }

/////////////////////////////////////////////
//// Methods for the Express Logon Panel ////
/////////////////////////////////////////////

  public void actionPerformed(ActionEvent ae)
  {
    HButton clicked = null;

    // Filter out HButtons
    if (ae.getSource() instanceof HButton )
      clicked = (HButton) ae.getSource();
    // Only HButton sources are handled; any other source is logged as an internal error and
    // ignored.
    if (clicked == null) {
      macro.logExceptionEntry("MacroELFConfig.actionPerformed(): "+msgLoader.get("KEY_MM_INTERAL_ERR"), null, 9);
      return;
    }
    // Handle applicationIDPanel buttons
    if (clicked == applicationIDPanel.btnOK)
    {
      closeApplicationIDPanel (BTN_OK);
    }
    else if (clicked == applicationIDPanel.btnCancel)
    {
      closeApplicationIDPanel (BTN_CANCEL);
    }
    else if (clicked == applicationIDPanel.btnHelp)
    {
      // 7 and 8 are the help context IDs passed to the macro manager for each panel.
      fireHelpEvent(7);           //send help event to the macro manager
    }

    // Handle expressLogonPanel buttons
    else if (clicked == expressLogonPanel.btnOK)
    {
      closeExpressLogonPanel(BTN_OK);
    }
	else if (clicked == expressLogonPanel.btnCancel)
    {
      closeExpressLogonPanel(BTN_CANCEL);
    }
	else if (clicked == expressLogonPanel.btnHelp)
    {
      fireHelpEvent(8);  //send help event to the macro manager
    }

    // Handle donePanel buttons
    else if (clicked == donePanel.btnOK)
    {
      closeExpressLogonDonePanel(BTN_OK);
    }

    // Handle confirmPanel buttons
    else if (clicked == confirmPanel.btnOK)
    {
      // yes clear ELF and Application ID values
      getELFConfirm(true);
    }
    else if (clicked == confirmPanel.btnCancel)    //no, just close leaving us a chance to finish and SAVE
    {
      // no negation in clear, leave ELF and Application ID values
      getELFConfirm(false);
    }
  }

////////////////////////////////////////////////
//// Window Listener Implementation Methods ////
////////////////////////////////////////////////
  public void windowClosing(WindowEvent e)
  {
    Object w = e.getSource();
    // The cast happens after the null check; the source is compared by reference to each dialog
    // this class opened.
    if (applicationIDDialog != null && (HDialog) w == applicationIDDialog )
    {
      closeApplicationIDPanel(WINDOW_CLOSING);
    }
    else if (dlgELFMain != null && (HDialog) w == dlgELFMain )
    {
      closeExpressLogonPanel(WINDOW_CLOSING);
    }
    else if (doneDialog != null && (HDialog) w == doneDialog)
    {
      closeExpressLogonDonePanel(WINDOW_CLOSING);
    }
    else if (confirmDialog != null && (HDialog) w == confirmDialog) //NO
    {
		//closing the confirm dialog is treated like answering NO
		getELFConfirm(false);
    }
  }
  public void windowOpened(WindowEvent e)
  {
  }
  public void windowClosed(WindowEvent e)
  {
    Object o = e.getSource();
  }
  public void windowIconified(WindowEvent e)
  {
  }
  public void windowDeiconified(WindowEvent e)
  {
  }
  public void windowActivated(WindowEvent e)
  {
  }
  public void windowDeactivated(WindowEvent e)
  {
  }

  public void focusLost(FocusEvent fe)
  {
  }
  public void focusGained(FocusEvent fe)
  {
  	// Focus gained by this panel is passed on to the frame.
  	if (frame != null)
      frame.requestFocus();
  }

  /**
   * Button which fires its action event when the Enter key is pressed on it.
   */
  public class EventButton extends HButton implements KeyListener
  {
    public void processActionEvent(ActionEvent evt)
    {
      super.processActionEvent(evt);
    }

    public EventButton(String s)
    {
      super(s);
      addKeyListener(this);
    }

    public void keyTyped(KeyEvent e)
    {
    }
    public void keyReleased(KeyEvent e)
    {
    }
    public void keyPressed(KeyEvent e)
    {
      // Enter fires the button's action, as if it were clicked.
      if (e.getKeyCode() == KeyEvent.VK_ENTER)
        processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getActionCommand()));
    }
  }
}

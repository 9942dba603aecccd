package com.ibm.eNetwork.beans.HOD.macro.ui;

import com.ibm.eNetwork.HOD.awt.BorderPanel;
import com.ibm.eNetwork.HOD.common.Credentials;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PasswordCipher;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.MacroManager;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
* The <code> MacroExpressLogonWizard </code> displays the
* <code>Express Logon Feature (ELF)</code> dialog pages
*/

public class MacroExpressLogonWizard extends HPanel implements ActionListener, WindowListener, FocusListener, KeyListener {
   private MacroExpressLogonConfig config;
   private MacroManager macroManager;
   private NCoDMsgLoader msgLoader;
   private Frame frame;
   private Macro macro;
   private boolean helpEnabled;

   public String currentPanel = "Uninitialized!";            // Name of the panel currently shown
   private static String START_SCREEN_PANEL    = "Start Screen";
   public static String SCREEN_REC             = "Screen Recognition";
   private static String USER_ID_FIELD         = "User ID Field";
   public static String UID_FIELD_LOC          = "User ID Field Location";
   private static String PASSWORD_FIELD        = "Password Field";
   public static String PW_FIELD_LOC           = "Password Field Location";
   private static String REPEAT_LOGON          = "Repeat Logon";
   private static String REPEAT_LOGON_CONTINUE = "Repeat Logon Continue";
   private boolean startScreenSet              = false;   // Index indicating a screen recognition has been recorded
   private boolean userIDSet                   = false;   // Index indicating the user ID has been recorded
   private boolean passwordSet                 = false;   // Index indicating the password has been recorded
   private boolean confirmed                   = false;   // Flags whether action has been confirmed or declined

   private HPanel cardPanel;
   private MacroStartScreenPanel startScreenPanel;
   private MacroScreenRecognitionPanel screenRecognitionPanel;
   private MacroUserIDFieldPanel userIdFieldPanel;
   private MacroUserIDFieldLocationPanel userIdLocationPanel;
   private MacroPasswordFieldPanel passwordFieldPanel;
   private MacroPasswordFieldLocationPanel passwordLocationPanel;
   private MacroRepeatLogonPanel repeatLogonPanel;
   private MacroRepeatLogonContinuePanel repeatLogonContinuePanel;
   private HLabel label;
   public HButton btnNext;
   public HButton btnBack;
   public HButton btnCancel;
   public HButton btnHelp;
   public EventButton eBtnNext;
   public EventButton eBtnBack;
   public EventButton eBtnCancel;
   public EventButton eBtnHelp;
   private BorderPanel topPanel;
   private BorderPanel centerPanel;
   private BorderPanel bottomPanel;
   private HPanel buttonPanel;

   /**
   * MacroExpressLogonWizard Constructor
   * @param config The ELF configuration that owns the wizard
   * @param macroManager The macro manager
   * @param msgLoader For loading messages
   * @param macro The macro being recorded
   */
   public MacroExpressLogonWizard(MacroExpressLogonConfig config, MacroManager macroManager, NCoDMsgLoader msgLoader, Macro macro) {
      this.config = config;
      this.macroManager = macroManager;
      this.msgLoader = msgLoader;
      this.macro = macro;

      // Set MacroELFWizard layout
      setLayout(new BorderLayout());

      // Add top panel
      topPanel = new BorderPanel(0);   // No Border
      // This initial label is replaced by whichever show method runs first.
      label = new HLabel(msgLoader.get("MACRO_ELF_PASSWORD_FIELD_LOC_LABEL"));
      topPanel.add(label, BorderLayout.NORTH);
      add(topPanel, BorderLayout.NORTH);

      // Create panels for each ELF screen
      startScreenPanel = new MacroStartScreenPanel(msgLoader, this);
      screenRecognitionPanel = new MacroScreenRecognitionPanel(msgLoader, this);
      userIdFieldPanel = new MacroUserIDFieldPanel(msgLoader, this);
      userIdLocationPanel = new MacroUserIDFieldLocationPanel(msgLoader, macro, this);
      passwordFieldPanel = new MacroPasswordFieldPanel(msgLoader, this);
      passwordLocationPanel = new MacroPasswordFieldLocationPanel(msgLoader, macro, this);
      repeatLogonPanel = new MacroRepeatLogonPanel(msgLoader, this);
      repeatLogonContinuePanel = new MacroRepeatLogonContinuePanel(msgLoader);

      // Add the main view
      centerPanel = new BorderPanel(0);   // No border
      // The card names added below must be the same constants later passed to showCard.
      cardPanel = new HPanel(new CardLayout());

      cardPanel.add(SCREEN_REC, screenRecognitionPanel);
      cardPanel.add(START_SCREEN_PANEL, startScreenPanel);
      cardPanel.add(USER_ID_FIELD, userIdFieldPanel);
      cardPanel.add(UID_FIELD_LOC, userIdLocationPanel);
      cardPanel.add(PASSWORD_FIELD, passwordFieldPanel);
      cardPanel.add(PW_FIELD_LOC, passwordLocationPanel);
      cardPanel.add(REPEAT_LOGON, repeatLogonPanel);
      cardPanel.add(REPEAT_LOGON_CONTINUE, repeatLogonContinuePanel);

      centerPanel.add(cardPanel, BorderLayout.CENTER);
      add(centerPanel, BorderLayout.CENTER);

      // Add buttons
      eBtnNext   = new EventButton(msgLoader.get("KEY_NEXT"));
      eBtnBack   = new EventButton(msgLoader.get("KEY_BACK"));
      eBtnCancel = new EventButton(msgLoader.get("KEY_CANCEL"));
      eBtnHelp   = new EventButton(msgLoader.get("KEY_HELP"));

      // Define button references for this dialog
      btnNext   = (HButton)eBtnNext;
      btnBack   = (HButton)eBtnBack;
      btnCancel = (HButton)eBtnCancel;
      btnHelp   = (HButton)eBtnHelp;

      // Hide the help button initially
      showHelp(false);

      // Add buttons to a button panel
      buttonPanel = new HPanel();
      buttonPanel.add(btnBack);
      buttonPanel.add(btnNext);
      buttonPanel.add(btnCancel);
      buttonPanel.add(btnHelp);

      // Add button panel to bottom panel so it stays at the bottom
      bottomPanel = new BorderPanel(0);   // No border
      bottomPanel.add(buttonPanel, BorderLayout.SOUTH);
      add(bottomPanel, BorderLayout.SOUTH);

      // Some listeners for buttons and the wizard as a whole
      eBtnBack.addKeyListener(this);
      eBtnNext.addKeyListener(this);
      eBtnCancel.addKeyListener(this);
      eBtnHelp.addKeyListener(this);
      // Focus on the wizard panel is passed on to the frame by focusGained.
      addFocusListener(this);
   }

   /**
    * Resets the dialog panels to their defaults
   */
   public void reset() {
      // Screen recognition panel
      screenRecognitionPanel.setUseNumFields(false);
      screenRecognitionPanel.setUseNumInputFields(false);
      screenRecognitionPanel.setUseCursor(false);
      screenRecognitionPanel.setUseOIA(false);
      screenRecognitionPanel.setKeyword("");
      screenRecognitionPanel.setTimeout("0");

      // Start screen panel
      startScreenPanel.setNo(true);

      // User id field panel
      userIdFieldPanel.setYes(true);

      // User id location
      userIdLocationPanel.setRow("");
      userIdLocationPanel.setColumn("");
      userIdLocationPanel.setUserID("");

      // Password field panel
      passwordFieldPanel.setYes(true);

      // Password location panel
      passwordLocationPanel.setRow("");
      passwordLocationPanel.setColumn("");
      passwordLocationPanel.setPassword("");

      // Repeat logon panel
      repeatLogonPanel.setNo(true);
   }

   /**
    * Displays the start screen panel
   */
   public void showStartScreenPanel() {
      try {
         // On IBM 1.5 on Linux the frame is left enabled when the start panel is shown.
         if (!Environment.isIBM15OnLinux()) {
            // Disable the frame
            frame.setEnabled(false);
         }
         // Label
         topPanel.remove(label);
         label = new HLabel(msgLoader.get("MACRO_ELF_START_SCREEN_LABEL"));
         // Each show method removes the old label and adds a new one; validate and repaint are
         // needed for the change to appear.
         topPanel.add(label, BorderLayout.NORTH);
         topPanel.validate();
         topPanel.repaint();

         // Back and Next should be enabled
         btnNext.setLabel(msgLoader.get("KEY_NEXT"));
         // If Yes is not selected, No is forced on, so the panel always shows one choice.
         if (!startScreenPanel.isYes()) startScreenPanel.setNo(true);
         btnBack.setEnabled(true);
         btnNext.setEnabled(true);
         // firstShowing is set before showCard so the panel can tell this is a fresh display.
         startScreenPanel.firstShowing = true;
         showCard(START_SCREEN_PANEL);
      } catch (Exception e) {
         macro.logExceptionEntry("MacroELFWizard.showStartScreenPanel(): " + msgLoader.get("KEY_MM_INTERAL_ERR"), e, 9);
      }
   }

   /**
    * Closes the start screen panel
    * @param button HButton clicked
   */
   private void handleStartScreenButton(HButton button) {
      try {
         // Clean-up
         if ((button==null)||(button==btnCancel)) {
            startScreenSet = false;
            frame.setEnabled(true);    // Enable the frame
            setWizardState(2);
         } else if (button==btnNext) {
            // Display the corresponding panel
            if (startScreenPanel.isYes()) {
               showScreenRecognitionPanel();
            } else {
               showUserIDFieldPanel();
            }
         } else if (button==btnBack) {
            // Previous does not exist do, return to entry panel
            startScreenSet = false;
            setWizardState(1);
         } else if (button==btnHelp) {
            fireHelpEvent(9);
         }
      } catch (Exception e) {
         macro.logExceptionEntry("MacroELFWizard.closeStartScreenPanel(): " + msgLoader.get("KEY_MM_INTERAL_ERR"), e, 9);
      }
   }

   /**
    * Displays the screen recognition panel
   */
   private void showScreenRecognitionPanel() {
      try {
         // Disable the frame
         frame.setEnabled(false);

         // Label
         topPanel.remove(label);
         label = new HLabel(msgLoader.get("KEY_MACRO_WAIT_TITLE"));
         topPanel.add(label, BorderLayout.NORTH);
         topPanel.validate();
         topPanel.repaint();

         // Put default values into the panels
         boolean anyUsed = false;
         // Each option is read back and rewritten only when off; anyUsed becomes true if at least
         // one recognition option is already selected.
         if (!screenRecognitionPanel.isUseNumFields()) {
            screenRecognitionPanel.setUseNumFields(false);
         } else {
            anyUsed = true;
         }
         if (!screenRecognitionPanel.isUseNumInputFields()) {
            screenRecognitionPanel.setUseNumInputFields(false);
         } else {
            anyUsed = true;
         }
         if (!screenRecognitionPanel.isUseCursor()) {
            screenRecognitionPanel.setUseCursor(false);
         } else {
            anyUsed = true;
         }
         if (!screenRecognitionPanel.isUseOIA()) {
            screenRecognitionPanel.setUseOIA(false);
         } else {
            anyUsed = true;
         }
         // Next stays disabled only when no option is selected and the keyword is empty, so the
         // user must choose at least one criterion.
         if ((screenRecognitionPanel.getKeyword().length() == 0)) {
            if (!anyUsed){
               // With nothing selected, focus is placed on the field count option to prompt a
               // choice.
               screenRecognitionPanel.setFocusFieldCount();
               btnNext.setEnabled(false);
            } else {
               btnNext.setEnabled(true);
            }
         } else {
            btnNext.setEnabled(true);
         }

         // Back Button should be enabled
         btnBack.setEnabled(true);
         showCard(SCREEN_REC);
      } catch (Exception e) {
         macro.logExceptionEntry("MacroELFWizard.showScreenRecognitionPanel(): " + msgLoader.get("KEY_MM_INTERAL_ERR"), e, 9);
      }
   }

   /**
    * Closes the screen recognition panel
    * @param button HButton clicked
   */
   private void handleScreenRecognitionButton(HButton button) {
      try {
         // Clean-up
         if ((button==null)||(button==btnCancel)) {
            startScreenSet = false;
            frame.setEnabled(true);    // Enable the frame
            setWizardState(2);
         } else if (button==btnNext) {
            // Insert screen description correlater into macro
            macro.insertScreenDesc(screenRecognitionPanel.isUseOIA(),
                                       screenRecognitionPanel.isUseCursor(),
                                       screenRecognitionPanel.isUseNumFields(),
                                       screenRecognitionPanel.isUseNumInputFields());

            // Insert string into macro
            String keyword = screenRecognitionPanel.getKeyword();
            // An empty or null keyword adds no string to the description.
            if (keyword != null && keyword.length() > 0)
              macro.insertSDString(screenRecognitionPanel.getKeyword(), 1, 1, -1, -1, false, false, false);

            // Insert timeout into macro
            String timeout = screenRecognitionPanel.getTimeout();
            // The timeout text is parsed with Integer.parseInt; a non-numeric value throws and is
            // logged by the outer catch, leaving the wizard on this panel. Empty or null gives a
            // timeout of 0.
            if (timeout != null && timeout.length() > 0)
               macro.setPrevScreenTimeout(Integer.parseInt(timeout));
            else macro.setPrevScreenTimeout(0);
            macro.setCurrentStartScreen(true);

            // The application ID is only recorded when credentials are not reused; under single
            // sign-on it is recorded as a perform action, and skipped for session type 3.
            if (!macroManager.isReuseCredentials()) {
               if (!macroManager.isSingleSignon()) {
                  macro.insertCustomAction("Application_ID", config.getApplicationID());
               } else if (macro.eclSess.getSessionType() != 3){
                  macro.insertPerform("$SSO.setHostApplication('" + config.getApplicationID() + "')$");
               }
            }

            // Go on to the user ID field panel
            showUserIDFieldPanel();
         } else if (button==btnBack) {
            // Return to start screen panel
            showStartScreenPanel();
         } else if (button==btnHelp) {
            fireHelpEvent(10);
         }
      } catch (Exception e) {
         macro.logExceptionEntry("MacroELFWizard.closeScreenRecognitionPanel(): " + msgLoader.get("KEY_MM_INTERAL_ERR"), e, 9);
      }
   }

   /**
    * Displays the user id field panel
   */
   private void showUserIDFieldPanel() {
      try {
         // Disable the frame
         frame.setEnabled(false);

         // Label
         topPanel.remove(label);
         label = new HLabel(msgLoader.get("MACRO_ELF_USER_ID_FIELD_LABEL"));
         topPanel.add(label, BorderLayout.NORTH);
         topPanel.validate();
         topPanel.repaint();

         // Next should be enabled; Back is disabled once the start screen is set
         if (!userIdFieldPanel.isNo()) userIdFieldPanel.setYes(true);
         // Back is disabled only when the start screen has been recorded, so the user cannot step
         // back over recorded steps; otherwise its earlier state stands.
         if (startScreenSet) btnBack.setEnabled(false);
         btnNext.setEnabled(true);
         userIdFieldPanel.firstShowing = true;
         showCard(USER_ID_FIELD);
      } catch (Exception e) {
         macro.logExceptionEntry("MacroELFWizard.showUserIDFieldPanel(): " + msgLoader.get("KEY_MM_INTERAL_ERR"), e, 9);
      }
   }

   /**
    * Closes the user id field panel
    * @param button HButton clicked
   */
   private void handleUserIDFieldButton(HButton button) {
      try {
         // Clean-up
         if ((button==null)||(button==btnCancel)) {
            frame.setEnabled(true);    // Enable the frame
            setWizardState(2);
         } else if (button==btnNext) {
            // Display the corresponding panel
            if (userIdFieldPanel.isYes()) {
               showUserIDFieldLocationPanel(true);
            } else {
               // Answering No on the user ID question closes the wizard with state 1 without
               // recording a user ID.
               setWizardState(1);
            }
         } else if (button==btnBack) {
            // Display the corresponding panel
            showStartScreenPanel();
         } else if (button==btnHelp) {
            fireHelpEvent(11);
         }
      } catch (Exception e) {
         macro.logExceptionEntry("MacroELFWizard.closeUserIDFieldPanel(): " + msgLoader.get("KEY_MM_INTERAL_ERR"), e, 9);
      }
   }

   /**
    * Displays the user id field location panel
   */
   public void showUserIDFieldLocationPanel(boolean backEnabled) {
      try {
         // Enable the frame
         frame.setEnabled(true);

         // Label
         topPanel.remove(label);
         label = new HLabel(msgLoader.get("MACRO_ELF_USER_ID_FIELD_LOC_LABEL"));
         topPanel.add(label, BorderLayout.NORTH);
         topPanel.validate();
         topPanel.repaint();

         // Show the show ELF panel
         if (userIdLocationPanel.getRow().length() == 0) userIdLocationPanel.setRow("");
         if (userIdLocationPanel.getColumn().length() == 0) userIdLocationPanel.setColumn("");
         if (userIdLocationPanel.getUserID().length() == 0) {
            userIdLocationPanel.setUserID("");

            // Back should be enabled
            // Next should be disabled (we don't wnat to let the user continue until some
            // Nearly valid field info has been entered
            if (backEnabled) btnBack.setEnabled(true);
            btnNext.setEnabled(false);
         }
         showCard(UID_FIELD_LOC);

         // Only try to take focus away from the user id field when it is know
         if ((userIdLocationPanel.getRow().length() != 0)&&(userIdLocationPanel.getColumn().length() != 0)) {
            if (userIdLocationPanel.getUserID().length() == 0) userIdLocationPanel.setFocus(false);
         }
         else userIdLocationPanel.setFocus(true);
      } catch (Exception e) {
         macro.logExceptionEntry("MacroELFWizard.showUserIDFieldLocationLocationPanel(): " + msgLoader.get("KEY_MM_INTERAL_ERR"), e, 9);
      }
   }

   /**
    * Closes the user id field location panel
    * @param button HButton clicked
   */
   private void handleUserIDFieldLocationButton(HButton button) {
      try {
         // Clean-up
         if ((button == null)||(button == btnCancel)) {
            userIDSet = false;
            setWizardState(2);
         } else if (button == btnNext) {
            try {
               // Check if Row & Column are valid
               macro.setUnrecordedText(userIdLocationPanel.getUserID(), Integer.valueOf(userIdLocationPanel.getRow()).intValue(),
                                       Integer.valueOf(userIdLocationPanel.getColumn()).intValue());
               if (macroManager.isSingleSignon()) {
                  // Which input text is recorded depends on the manager mode: single sign-on is
                  // checked before reusing credentials, so it wins when both are set.
                  macro.insertInput("$SSO.getUserID()$", Integer.valueOf(userIdLocationPanel.getRow()).intValue(),
                                    Integer.valueOf(userIdLocationPanel.getColumn()).intValue(), true, true);
               } else if (macroManager.isReuseCredentials()) {
                  macro.insertInput("$CR.getUserID()$", Integer.valueOf(userIdLocationPanel.getRow()).intValue(),
                                    Integer.valueOf(userIdLocationPanel.getColumn()).intValue(), true, true);
               } else {
                  macro.insertInput(")USR.ID(", Integer.valueOf(userIdLocationPanel.getRow()).intValue(),
                                    Integer.valueOf(userIdLocationPanel.getColumn()).intValue(), true, true);
               }
            } catch (NumberFormatException e) {
               // Row or column not numeric; fall back to the cursor position
               macro.setUnrecordedText(userIdLocationPanel.getUserID(), macro.eclPS.GetCursorRow(), macro.eclPS.GetCursorCol());
               if (macroManager.isSingleSignon()) {
                  macro.insertInput("$SSO.getUserID()$", 0, 0, true, true);
               } else if (macroManager.isReuseCredentials()) {
                  macro.insertInput("$CR.getUserID()$", 0, 0, true, true);
               } else {
                  macro.insertInput(")USR.ID(", 0, 0, true, true);
               }
            }
            // Both flags are set here; startScreenSet being true later disables Back on the user
            // ID field panel.
            userIDSet = true;
            startScreenSet = true;

            // Display the corresponding ELF panel
            showPasswordFieldPanel();
         } else if (button == btnBack) {
            // Change screen
            userIDSet = false;
            showUserIDFieldPanel();
         } else if (button == btnHelp) {
            fireHelpEvent(11);
         }
      } catch (Exception e) {
         macro.logExceptionEntry("MacroELFWizard.closeUserIDFieldLocationPanel(): " + msgLoader.get("KEY_MM_INTERAL_ERR"), e, 9);
      }
   }

   /**
    * Displays the password field panel
   */
   private void showPasswordFieldPanel() {
      try {
         // Disable the frame
         frame.setEnabled(false);

         // Label
         topPanel.remove(label);
         label = new HLabel(msgLoader.get("MACRO_ELF_PASSWORD_FIELD_LABEL"));
         topPanel.add(label, BorderLayout.NORTH);
         topPanel.validate();
         topPanel.repaint();

         // Back should be disabled
         // Next should be enabled
         btnNext.setLabel(msgLoader.get("KEY_NEXT"));
         if (!passwordFieldPanel.isNo()) passwordFieldPanel.setYes(true);
         // Back is always disabled here because the user ID input has already been written into
         // the macro.
         btnBack.setEnabled(false);
         btnNext.setEnabled(true);
         passwordFieldPanel.firstShowing = true;
         showCard(PASSWORD_FIELD);
      } catch (Exception e) {
         macro.logExceptionEntry("MacroELFWizard.showPasswordFieldPanel(): " + msgLoader.get("KEY_MM_INTERAL_ERR"), e, 9);
      }
   }

   /**
    * Closes the password field panel
    * @param button HButton clicked
   */
   private void handlePasswordFieldButton(HButton button) {
      try {
         // Clean-up
         if ((button==null)||(button==btnCancel)) {
            frame.setEnabled(true);    // Enable the frame
            setWizardState(2);
         } else if (button==btnNext) {
            // Display the corresponding panel
            if (passwordFieldPanel.isYes()) {
               showPasswordFieldLocationPanel(true);
            } else {
               // Answering No on the password question closes with state 1 without recording a
               // password.
               setWizardState(1);
            }
         } else if (button==btnBack) {
            // Display the corresponding panel
            showUserIDFieldLocationPanel(true);
         } else if (button==btnHelp) {
            fireHelpEvent(12);
         }
      } catch (Exception e) {
         macro.logExceptionEntry("MacroELFWizard.closePasswordFieldPanel(): " + msgLoader.get("KEY_MM_INTERAL_ERR"), e, 9);
      }
   }

   /**
    * Displays the password field location panel
   */
   public void showPasswordFieldLocationPanel(boolean backEnabled) {
      try {
         // Enable the frame
         frame.setEnabled(true);

         // Label
         topPanel.remove(label);
         label = new HLabel(msgLoader.get("MACRO_ELF_PASSWORD_FIELD_LOC_LABEL"));
         topPanel.add(label, BorderLayout.NORTH);
         topPanel.validate();
         topPanel.repaint();

         // Show the show ELF panel
         if (passwordLocationPanel.getRow().length() == 0) passwordLocationPanel.setRow("");
         if (passwordLocationPanel.getColumn().length() == 0) passwordLocationPanel.setColumn("");
         if (passwordLocationPanel.getPassword().length() == 0) {
            passwordLocationPanel.setPassword("");

            // Back should be enabled
            // Next should be disabled (we don't wnat to let the user continue until some
            // nearly valid field info has been entered
            if (backEnabled) btnBack.setEnabled(true);
            btnNext.setEnabled(false);
         }
         showCard(PW_FIELD_LOC);

         // Only try to take focus away from the password field when it is know
         if ((passwordLocationPanel.getRow().length() != 0)&&(passwordLocationPanel.getColumn().length() != 0)) {
            if (passwordLocationPanel.getPassword().length() == 0) passwordLocationPanel.setFocus(false);
         }
         else passwordLocationPanel.setFocus(true);
      } catch (Exception e) {
         macro.logExceptionEntry("MacroELFWizard.showPasswordFieldLocationLocationPanel(): " + msgLoader.get("KEY_MM_INTERAL_ERR"), e, 9);
      }
   }

   /**
    * Closes the password field location panel
    * @param button HButton clicked
   */
   private void handlePasswordFieldLocationButton(HButton button) {
      try{
         // Clean-up
         if ((button==null)||(button==btnCancel)) {
            passwordSet = false;
            setWizardState(2);
         } else if (button==btnNext) {
            try {
               // Check if Row & Column are valid
               macro.setUnrecordedText(passwordLocationPanel.getPassword(), Integer.valueOf(passwordLocationPanel.getRow()).intValue(),
                                       Integer.valueOf(passwordLocationPanel.getColumn()).intValue());
               if (macroManager.isSingleSignon()) {
                  macro.insertInput("$SSO.getPassword()$", Integer.valueOf(passwordLocationPanel.getRow()).intValue(),
                                    Integer.valueOf(passwordLocationPanel.getColumn()).intValue(), true, true);
               } else if (macroManager.isReuseCredentials()) {
                  macro.insertInput("$CR.getPassword()$", Integer.valueOf(passwordLocationPanel.getRow()).intValue(),
                                    Integer.valueOf(passwordLocationPanel.getColumn()).intValue(), true, true);
               } else {
                  macro.insertInput(")PSS.WD(", Integer.valueOf(passwordLocationPanel.getRow()).intValue(),
                                    Integer.valueOf(passwordLocationPanel.getColumn()).intValue(), true, true);
               }
            } catch (NumberFormatException e) {
               // Row or column not numeric; fall back to the cursor position
               macro.setUnrecordedText(passwordLocationPanel.getPassword(), macro.eclPS.GetCursorRow(), macro.eclPS.GetCursorCol());
               if (macroManager.isSingleSignon()) {
                  macro.insertInput("$SSO.getPassword()$", 0, 0, true, true);
               } else if (macroManager.isReuseCredentials()) {
                  macro.insertInput("$CR.getPassword()$", 0, 0, true, true);
               } else {
                  macro.insertInput(")PSS.WD(", 0, 0, true, true);
               }
            }
            passwordSet = true;
            // Without credential reuse the wizard continues to the repeat logon question; with it,
            // the wizard finishes here.
            if (!macroManager.isReuseCredentials())
               // Display the corresponding ELF panel
               showRepeatLogonPanel();
            else {
               // Cache the credentials for this host
               // ELF Wizard is complete
               if (macro.eclSess != null && macro.eclSess.GetHost() != null && !"".equals(macro.eclSess.GetHost())) {
                  String host = macro.eclSess.GetHost();
                  // The password is passed through PasswordCipher.encrypt before it goes into the
                  // cache.
                  Credentials.addToCache(host, userIdLocationPanel.getUserID(),
                     PasswordCipher.encrypt(passwordLocationPanel.getPassword()));
               }
               // The frame is enabled before closing, since the password field panel ran with it
               // disabled.
               frame.setEnabled(true);
               setWizardState(0);
            }
         } else if (button==btnBack) {
            // Change screen
            passwordSet = false;
            showPasswordFieldPanel();
         } else if (button==btnHelp) {
            fireHelpEvent(12);
         }
      } catch (Exception e) {
         macro.logExceptionEntry("MacroELFWizard.closePasswordFieldLocationPanel(): " + msgLoader.get("KEY_MM_INTERAL_ERR"), e, 9);
      }
   }

   /**
    * Displays the repeat logon panel
   */
   private void showRepeatLogonPanel() {
      try {
         // Disable the frame
         frame.setEnabled(false);

         // Label
         topPanel.remove(label);
         label = new HLabel(msgLoader.get("MACRO_ELF_REPEAT_LOGON_LABEL"));
         topPanel.add(label, BorderLayout.NORTH);
         topPanel.validate();
         topPanel.repaint();

         // Back should be disabled
         // Next should be enabled
         if (!repeatLogonPanel.isYes()) repeatLogonPanel.setNo(true);
         // Back is disabled because the password input is already recorded; Next becomes Finish.
         btnBack.setEnabled(false);
         btnNext.setLabel(msgLoader.get("KEY_FINISH"));
         btnNext.setEnabled(true);
         repeatLogonPanel.firstShowing = true;
         showCard(REPEAT_LOGON);
      } catch (Exception e) {
         macro.logExceptionEntry("MacroELFWizard.showRepeatLogonPanel(): " + msgLoader.get("KEY_MM_INTERAL_ERR"), e, 9);
      }
   }

   /**
    * Closes the repeat logon panel
    * @param button HButton clicked
   */
   private void handleRepeatLogonButton(HButton button) {
      try {
         // Clean-up
         if ((button==null)||(button==btnCancel)) {
            frame.setEnabled(true);    // Enable the frame
            setWizardState(2);
         } else if (button==btnNext) {
            // Display the corresponding panel
            if (repeatLogonPanel.isNo()) {
               // ELF Wizard is complete
               frame.setEnabled(true);
               setWizardState(0);
            } else {
               showRepeatLogonContinuePanel();
            }
         } else if (button==btnHelp) {
            fireHelpEvent(13);
         }
      } catch (Exception e) {
         macro.logExceptionEntry("MacroELFWizard.closeRepeatLogonPanel(): " + msgLoader.get("KEY_MM_INTERAL_ERR"), e, 9);
      }
   }

   /**
    * Displays the repeat logon continue panel
   */
   private void showRepeatLogonContinuePanel() {
      try {
         // Enable the frame
         frame.setEnabled(true);

         // Label
         topPanel.remove(label);
         label = new HLabel(msgLoader.get("MACRO_ELF_REPEAT_LOGON_CONT_LABEL"));
         topPanel.add(label, BorderLayout.NORTH);
         topPanel.validate();
         topPanel.repaint();

         // Back and Next should be enabled
         btnBack.setEnabled(true);
         btnNext.setEnabled(true);
         showCard(REPEAT_LOGON_CONTINUE);
      } catch (Exception e) {
         macro.logExceptionEntry("MacroELFWizard.showRepeatLogonContinuePanel(): " + msgLoader.get("KEY_MM_INTERAL_ERR"), e, 9);
      }
   }

   /**
    * Closes the repeat logon continue panel
    * @param button HButton clicked
   */
   private void handleRepeatLogonContinueButton(HButton button) {
      try {
         // Clean-up
         if ((button==null)||(button==btnCancel)) {
            setWizardState(2);
         } else if (button==btnNext) {
           setWizardState(4);
         } else if (button==btnBack) {
            // Display the corresponding panel
            showRepeatLogonPanel();
         } else if (button==btnHelp) {
            fireHelpEvent(14);
         }
      } catch (Exception e) {
         macro.logExceptionEntry("MacroELFWizard.closeRepeatLogonContinuePanel(): " + msgLoader.get("KEY_MM_INTERAL_ERR"), e, 9);
      }
   }

   /**
    * Displays the indicated panel
    * @param panelName Name of the panel to display
   */
   private void showCard(String panelName) {
      // currentPanel is updated first so the button dispatch follows the card now shown.
      currentPanel = panelName;
      // Show the indicated card in the panel
      CardLayout cl = (CardLayout)(cardPanel.getLayout());
      cl.show(cardPanel, currentPanel);
   }

   /**
    * Sets the state of the current ELF wizard
    * @param state Defines the state of the wizard to close I.E. NEXT, PREV
   */
   private void setWizardState(int state) {
	   // closeExpressLogonWizard is only called while the dialog exists, so repeated close paths
	   // (for example cancel after finish) do nothing.
	   if (config.dlgELFWizard != null)
	       config.closeExpressLogonWizard(state);
   }

   /**
    * Puts up. ELF confirmation dialog
   */
   public void showELFConfirm() {
      config.showELFConfirm();
      // confirmed is read from config after the confirmation dialog returns.
      confirmed = config.getConfirm();
   }

   /**
    * Sets a flag indicating if the corresponding instruction has been completed
    * @param startScreenSet has the start screen been completed
   */
   public void setStartScreen(boolean startScreenSet) {
      this.startScreenSet = startScreenSet;
   }

   /**
    * Checks if the a flag indicating if the corresponding instruction has been accomplished
    * @return startScreenSet is the start screen completed
   */
   public boolean isStartScreenSet() {
      return startScreenSet;
   }

   /**
    * Sets a flag indicating if the corresponding instruction has been completed
    * @param userIDSet has the user id been completed
   */
   public void setUserID(boolean userIDSet) {
      this.userIDSet = userIDSet;
   }

   /**
    * Checks if the a flag indicating if the corresponding instruction has been accomplished
    * @return userIDSet is the user id completed
   */
   public boolean isUserIDSet() {
      return userIDSet;
   }

   /**
    * Sets a flag indicating if the corresponding instruction has been completed
    * @param passwordSet has the password been completed
   */
   public void setPassword(boolean passwordSet) {
      this.passwordSet = passwordSet;
   }

   /**
    * Checks if the a flag indicating if the corresponding instruction has been accomplished
    * @return passwordSet is the password completed
   */
   public boolean isPasswordSet() {
      return passwordSet;
   }

   /**
    * Sets the visibility of the help button
    * @param visible The new visibility setting
   */
   public void showHelp(boolean visible) {
      btnHelp.setVisible(visible);
   }

   /**
    * Sets the visibility of the help buttons
    * @param enabled The new visibility setting
   */
   public void enableHelpButtons(boolean enabled) {
      helpEnabled = enabled;
      // Unlike showHelp, this also records helpEnabled.
      btnHelp.setVisible(enabled);
   }

   /**
    * Sets the frame to be disabled when necessary and to be
    * enabled when closing the panel
    * @param frame The frame to disable/enable
   */
   public void setFrame(Frame frame) {
      this.frame = frame;
   }

   /**
    * Lets the parent Macro know when the user has pressed help
   */
   public void fireHelpEvent(int id) {
      config.fireHelpEvent(id);
   }

   /**
    * Handle button click actions
   */
   public void actionPerformed(ActionEvent e) {
      HButton button = null;
      Object source = e.getSource();
      if (source instanceof HButton) {
	      // Find out the button pressed
	      button = (HButton)e.getSource();
	      if (button == null) {
	         // We couldn't determine which button was pressed
	         macro.logExceptionEntry("MacroELFWizard.actionPerformed(): " +
	            msgLoader.get("KEY_MM_INTERAL_ERR"), null, 9);
	         return;
	      }
	      // Once the dialog is gone, button events must not drive the handlers, which would call
	      // back into config.
	      if (config.dlgELFWizard == null) // The dialog no longer exists
	          return;
	      // Cancel first asks for confirmation; if confirmed is true the wizard stays open and the
	      // cancel is not passed on, so the handlers only see btnCancel when confirmed is false.
	      if (button == btnCancel) {
            confirmed = false;
            showELFConfirm();
         if  (confirmed) {
            config.dlgELFWizard.requestFocus();
            // currentPanel is compared with == rather than equals(); this only works because
            // showCard always stores one of the static name constants, so any new panel name must
            // also go through showCard with its constant.
            if (currentPanel == START_SCREEN_PANEL ||
                currentPanel == SCREEN_REC         ||
                currentPanel == USER_ID_FIELD            ||
                currentPanel == PASSWORD_FIELD) {
                   // These four panels are shown with the frame disabled, so returning to them
                   // after the confirmation dialog must disable the frame again; the location and
                   // repeat-continue panels keep it enabled.
                   frame.setEnabled(false);    // Disable frame
                }
            return;
         }
      }

	      // Determine which screen panel is active and pass the button to it
	      if (currentPanel == MacroExpressLogonWizard.START_SCREEN_PANEL)         handleStartScreenButton(button);
	      else if (currentPanel == MacroExpressLogonWizard.SCREEN_REC)            handleScreenRecognitionButton(button);
	      else if (currentPanel == MacroExpressLogonWizard.USER_ID_FIELD)         handleUserIDFieldButton(button);
	      else if (currentPanel == MacroExpressLogonWizard.UID_FIELD_LOC)         handleUserIDFieldLocationButton(button);
	      else if (currentPanel == MacroExpressLogonWizard.PASSWORD_FIELD)        handlePasswordFieldButton(button);
	      else if (currentPanel == MacroExpressLogonWizard.PW_FIELD_LOC)          handlePasswordFieldLocationButton(button);
	      else if (currentPanel == MacroExpressLogonWizard.REPEAT_LOGON)          handleRepeatLogonButton(button);
	      else if (currentPanel == MacroExpressLogonWizard.REPEAT_LOGON_CONTINUE) handleRepeatLogonContinueButton(button);
      }
   }

   /**
    * Handles the closing of the dialog after a cancel button press
   */
   public void windowClosing(WindowEvent evt) {
      Object source = evt.getSource();
      if (config.dlgELFWizard != null) {  // the dialog box has not been destroyed, cancel
         // The cast assumes every window this listener is attached to is an HDialog.
         if ((HDialog)source == config.dlgELFWizard) {
            confirmed = false;
            showELFConfirm();
            if (confirmed) {
               config.dlgELFWizard.requestFocus();
               // Same rule as in actionPerformed: on a kept-open wizard, re-disable the frame only
               // for the panels that run with it disabled.
               if (currentPanel == START_SCREEN_PANEL ||
                   currentPanel == SCREEN_REC         ||
                      currentPanel == USER_ID_FIELD            ||
                   currentPanel == PASSWORD_FIELD) {
                   frame.setEnabled(false);    // Disable frame
                }
               return;
            }
            // Determine which screen panel is active and pass the button to it
            if (currentPanel == MacroExpressLogonWizard.SCREEN_REC)                 handleScreenRecognitionButton(null);
            else if (currentPanel == MacroExpressLogonWizard.START_SCREEN_PANEL)    handleStartScreenButton(null);
            else if (currentPanel == MacroExpressLogonWizard.USER_ID_FIELD)         handleUserIDFieldButton(null);
            else if (currentPanel == MacroExpressLogonWizard.UID_FIELD_LOC)         handleUserIDFieldLocationButton(null);
            else if (currentPanel == MacroExpressLogonWizard.PASSWORD_FIELD)        handlePasswordFieldButton(null);
            else if (currentPanel == MacroExpressLogonWizard.PW_FIELD_LOC)          handlePasswordFieldLocationButton(null);
            else if (currentPanel == MacroExpressLogonWizard.REPEAT_LOGON)          handleRepeatLogonButton(null);
            else if (currentPanel == MacroExpressLogonWizard.REPEAT_LOGON_CONTINUE) handleRepeatLogonContinueButton(null);
         }
      }
   }

   public void windowOpened(WindowEvent evt){}
   public void windowClosed(WindowEvent evt){}
   public void windowIconified(WindowEvent evt){}
   public void windowDeiconified(WindowEvent evt){}
   public void windowActivated(WindowEvent evt){}
   public void windowDeactivated(WindowEvent evt){}

   /**
    * Disclosed MacroButton to allow the ability to send
    * a buttons info to this class.
   */
   public class EventButton extends HButton implements KeyListener {
      /**
       * Made public so the wizard can fire action events on the button directly from keyPressed.
       */
      public void processActionEvent(ActionEvent e) {
         super.processActionEvent(e);
      }

      public EventButton(String label) {
         super(label);
         // Each button handles its own Enter key as a click; the wizard's listener leaves it alone.
         addKeyListener(this);
      }

      public void keyTyped      (KeyEvent e) {}
      public void keyReleased   (KeyEvent e) {}
      public void keyPressed    (KeyEvent e) {
        if ( e.getKeyCode() == KeyEvent.VK_ENTER ) {
          processActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
                this.getActionCommand()));
        }
      }
   }

   /**
    * Enter on a button is left to the button itself; Enter elsewhere
    * fires Next.  We also listen to the Escape for the
    * object
   */
   public void keyTyped(KeyEvent e) {}
   public void keyReleased(KeyEvent e) {}
   public void keyPressed(KeyEvent e) {
      // Enter triggers Next only when Next is enabled, so the same disabled-until-valid rules
      // apply to the keyboard.
      if ( e.getKeyCode() == KeyEvent.VK_ENTER && !(e.getSource() instanceof EventButton)) {
         if (eBtnNext.isEnabled())
            eBtnNext.processActionEvent(new ActionEvent(btnNext, ActionEvent.ACTION_PERFORMED,
               btnNext.getActionCommand()));
      }
      // Escape triggers Back, again only when Back is enabled.
      if ( e.getKeyCode() == KeyEvent.VK_ESCAPE) {
         if (eBtnBack.isEnabled())
            eBtnBack.processActionEvent(new ActionEvent(btnBack, ActionEvent.ACTION_PERFORMED,
               btnBack.getActionCommand()));
      }
      // Tab moves focus on from the component that received the key.
      if ( e.getKeyCode() == KeyEvent.VK_TAB) {
         ((Component) e.getSource()).transferFocus();
      }
   }

   public void focusLost(FocusEvent evt) {}

   /**
    * Ensure that the frame is focused at all times
   */
   public void focusGained(FocusEvent evt) {
      // frame may be null until setFrame is called, so focus is only forwarded once it is set.
      if (frame != null)
         frame.requestFocus();
   }
}

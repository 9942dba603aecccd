/*
 * A modal settings dialog that lets the user change a certificate's password, its encryption
 * strength, or both, through the supplied token interface. The constructor builds the layout,
 * reading the current strength from the token to preselect one of the two grouped checkboxes. OK,
 * or Enter in any field or checkbox, runs applyChanges. That method checks the current password
 * and the confirmation, calls changeCertificatePassword, then writes the token's bytes back to its
 * certificate URL. Each outcome is reported in a separate message box, and the dialog hides itself
 * only after a successful write.
 */
package com.ibm.eNetwork.HOD.ssl;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCheckbox;
import com.ibm.eNetwork.HOD.common.gui.HCheckboxGroup;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HPasswordField;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.help.HelpSource;
import com.ibm.eNetwork.security.intf.HODSSLTokenIntf;
import com.ibm.eNetwork.security.ssl.HODSSLImpl;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class HODSSLReqTokenImplCP extends HDialog
    implements WindowListener, ActionListener, KeyListener, HelpSource {
  private Frame parentFrame;
  private HODSSLTokenIntf tokenIntf;
  private Environment environment;
  private HPanel mainPanel, buttonPanel, currentPasswordPanel;
  private HLabel currentPasswordLabel, needPasswordLabel, newPasswordLabel, confirmPasswordLabel;
  private LabelPanel changePasswordPanel, strengthPanel;
  private HPasswordField currentPasswordField, newPasswordField, confirmPasswordField;
  private HCheckboxGroup strengthGroup;
  private HCheckbox strongCheckbox, weakCheckbox;
  private HButton okButton;
  private HButton cancelButton;
  private HButton helpButton;
  /**
   * One layout instance is shared by mainPanel, currentPasswordPanel and changePasswordPanel, and
   * one constraints object is overwritten on every addComponent call.
   */
  private GridBagLayout gridBagLayout;
  private GridBagConstraints constraints;
  private Insets padding;
  /**
   * Holds at most one listener at a time; addHelpListener replaces any earlier one.
   */
  private HelpListener helpListener;

  public HODSSLReqTokenImplCP(Frame frame, HODSSLTokenIntf tokenIntf, Environment environment) {
    super(frame, true);

    // Set the default fields
    this.parentFrame = frame;
    this.tokenIntf = tokenIntf;
    this.environment = environment;
    // The environment itself is registered as the help listener, so the Help button reports to it.
    addHelpListener(environment);
    setVisible(false);
    setTitle(environment.getMessage("hod", "KEY_SSL_CERTIFICATE_SETTINGS"));

    // Set the frame size and layout
    setSize(512, 256);
    setLayout(new BorderLayout(5, 5));

    // Create the main panel
    mainPanel = new HPanel();
    add("Center", mainPanel);

    // Create the button panel
    buttonPanel = new HPanel();
    add("South", buttonPanel);

    // Create the grid bag layout and constraints
    gridBagLayout = new GridBagLayout();
    constraints = new GridBagConstraints();
    padding = new Insets(5, 5, 5, 5);

    // Set the main panel layout
    mainPanel.setLayout(gridBagLayout);

    // Create the current password panel and set the layout
    currentPasswordPanel = new HPanel();
    currentPasswordPanel.setLayout(gridBagLayout);

    // Create the current password label and field
    currentPasswordLabel = new HLabel(environment.getMessage("hod", "KEY_SSL_CUR_PWD"),
        2);
    addComponent(currentPasswordLabel, currentPasswordPanel, 0, 0, 1, 1, 0.0, 0.0, 'W', 'H');

    currentPasswordField = new HPasswordField(16);
    currentPasswordField.setEchoChar('*');
    currentPasswordField.addKeyListener(this);
    // The field spans grid columns 1 to 5 with weight 1.0, while its label has weight 0.0, so any
    // extra width goes to the field.
    addComponent(currentPasswordField, currentPasswordPanel, 1, 0, 5, 1, 1.0, 1.0, 'W', 'H');
    addComponent(currentPasswordPanel, mainPanel, 0, 0, 1, 1, 1.0, 1.0, 'W', 'H');

    // Create the change password panel and set the layout
    changePasswordPanel = new LabelPanel(environment.getMessage("hod", "KEY_SSL_CHANGE_PWD"));
    changePasswordPanel.setLayout(gridBagLayout);

    // Create the new password label and field
    newPasswordLabel = new HLabel(environment.getMessage("hod", "KEY_SSL_NEW_PWD"), 2);
    addComponent(newPasswordLabel, changePasswordPanel, 0, 0, 1, 1, 0.0, 0.0, 'W', 'H');
    newPasswordField = new HPasswordField(8);
    newPasswordField.setEchoChar('*');
    newPasswordField.addKeyListener(this);
    addComponent(newPasswordField, changePasswordPanel, 1, 0, 5, 1, 1.0, 1.0, 'W', 'H');

    // Create the confirm password label and field
    confirmPasswordLabel = new HLabel(environment.getMessage("hod", "KEY_SSL_CFM_PWD"),
        2);
    addComponent(confirmPasswordLabel, changePasswordPanel, 0, 1, 1, 1, 0.0, 0.0, 'W', 'H');

    confirmPasswordField = new HPasswordField(8);
    confirmPasswordField.setEchoChar('*');
    confirmPasswordField.addKeyListener(this);
    addComponent(confirmPasswordField, changePasswordPanel, 1, 1, 5, 1, 1.0, 1.0, 'W', 'H');
    addComponent(changePasswordPanel, mainPanel, 0, 1, 1, 1, 1.0, 1.0, 'W', 'H');

    // Create the encryption strength panel and group
    boolean certificateStrong = tokenIntf.isCertificateStrong();
    strengthPanel = new LabelPanel(environment.getMessage("hod",
        "KEY_SSL_ENCRYPTION_STRENGTH"));
    strengthGroup = new HCheckboxGroup();

    // Create the strong option
    strongCheckbox = new HCheckbox(environment.getMessage("hod", "KEY_SSL_STRONG"), strengthGroup,
        certificateStrong);
    strongCheckbox.addKeyListener(this);
    strengthPanel.add(strongCheckbox);

    // Create the weak option
    weakCheckbox = new HCheckbox(environment.getMessage("hod", "KEY_SSL_WEAK"), strengthGroup,
        !certificateStrong);
    weakCheckbox.addKeyListener(this);
    strengthPanel.add(weakCheckbox);
    // The strength panel is placed at grid row 3, leaving row 2 unused; the help label follows at
    // row 4.
    addComponent(strengthPanel, mainPanel, 0, 3, 1, 1, 1.0, 1.0, 'W', 'H');

    // Create the need to change password label
    needPasswordLabel = new HLabel(environment.getMessage("hod",
        "KEY_SSL_NEED_PWD_TO_CHANGE"), 2);
    addComponent(needPasswordLabel, mainPanel, 0, 4, 1, 1, 1.0, 1.0, 'W', 'H');

    // Set the button panel layout
    buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));

    // Create the OK button
    okButton = new HButton();
    okButton.setLabel(environment.getMessage("hod", "KEY_OK"));
    buttonPanel.add(okButton);

    // Create the Cancel button
    cancelButton = new HButton();
    cancelButton.setLabel(environment.getMessage("hod", "KEY_CANCEL"));
    buttonPanel.add(cancelButton);

    // Create the Help button
    helpButton = new HButton();
    helpButton.setLabel(environment.getMessage("hod", "KEY_HELP"));
    buttonPanel.add(helpButton);

    // Pack and set the size of the frame
    pack();
    setSize(getPreferredSize());

    // Add an action listener for the buttons
    okButton.addActionListener(this);
    cancelButton.addActionListener(this);
    helpButton.addActionListener(this);

    // Add a window listener
    addWindowListener(this);
  }

  /**
   * Translates one-letter codes into GridBagConstraints values: 'W' means WEST, 'E' means EAST,
   * 'C' means SOUTHWEST and 'D' means NORTHWEST, and fill 'N' means NONE and 'H' means HORIZONTAL.
   * Unknown codes fall back to WEST and HORIZONTAL. Reusing a single constraints object works
   * because GridBagLayout.setConstraints stores its own copy for each component.
   */
  private void addComponent(Component component, Container panel, int x, int y, int width,
      int height, double widthWeight, double heightWeight, char anchor, char fill) {
    constraints.gridx = x;
    constraints.gridy = y;
    constraints.gridwidth = width;
    constraints.gridheight = height;
    constraints.weightx = widthWeight;
    constraints.weighty = heightWeight;

    switch (anchor) {
    case 'W':
      constraints.anchor = GridBagConstraints.WEST;
      break;
    case 'E':
      constraints.anchor = GridBagConstraints.EAST;
      break;
    case 'C':
      constraints.anchor = GridBagConstraints.SOUTHWEST;
      break;
    case 'D':
      constraints.anchor = GridBagConstraints.NORTHWEST;
      break;
    default:
      constraints.anchor = GridBagConstraints.WEST;
    }

    switch (fill) {
    case 'N':
      constraints.fill = GridBagConstraints.NONE;
      break;
    case 'H':
      constraints.fill = GridBagConstraints.HORIZONTAL;
      break;
    default:
      constraints.fill = GridBagConstraints.HORIZONTAL;
    }

    constraints.insets = padding;
    gridBagLayout.setConstraints(component, constraints);

    // Add the component to the panel
    panel.add(component);
  }

  /**
   * Centres the dialog over its parent and clamps the result to the screen origin. For example, a
   * parent at x=100 with width 800 and a dialog width of 400 gives x=100+(800-400)/2=300. A dialog
   * wider than a parent at x=0 would give a negative x, which becomes 0.
   */
  public void show() {
    Rectangle frameBounds = getParent().getBounds();
    Dimension frameSize = getSize();
    int x = frameBounds.x + ((frameBounds.width - frameSize.width) / 2);
    int y = frameBounds.y + ((frameBounds.height - frameSize.height) / 2);

    if (x < 0)
      x = 0;
    if (y < 0)
      y = 0;

    setLocation(x, y);
    super.show();
  }

  /**
   * Any source other than the three buttons applies the changes. Such events come from keyPressed,
   * which synthesises them with a password field or checkbox as the source.
   */
  public void actionPerformed(ActionEvent actionEvent) {
    if (actionEvent.getSource() == okButton)
      applyChanges();
    else if (actionEvent.getSource() == cancelButton)
      hideDialog();
    else if (actionEvent.getSource() == helpButton)
      requestHelp();
    else
      applyChanges();
  }

  /**
   * Blank entries count as not entered. The method returns silently when no new password, no
   * confirmation and no strength change are given. On a wrong current password or a mismatched
   * confirmation, the error is left in errorMessage for the final block, and the dialog stays open
   * so the user can retry.
   */
  private void applyChanges() {
    String errorMessage = null;
    String currentPassword = currentPasswordField.getText().trim();
    String newPassword = newPasswordField.getText().trim();
    String confirmPassword = confirmPasswordField.getText().trim();
    boolean strong = strongCheckbox.getState();

    // Trimmed empty input is turned into null, so the checks below treat a blank field the same as
    // an absent one.
    if (currentPassword != null && currentPassword.equals(""))
      currentPassword = null;

    if (newPassword != null && newPassword.equals(""))
      newPassword = null;

    if (confirmPassword != null && confirmPassword.equals(""))
      confirmPassword = null;

    // If no changes are being made, just return
    if (newPassword == null && confirmPassword == null &&
        strong == tokenIntf.isCertificateStrong())
      return;

    // Check the entered password to verify that it's correct
    if (currentPassword != null && currentPassword.equals(tokenIntf.getCertificatePassword()) ==
        true) {
      // Check that the new password matches its confirmation
      if ((newPassword == null || newPassword.equals(confirmPassword) == true) &&
          (confirmPassword == null || newPassword != null)) {
        // This point is reached only when the current password matches and either both new fields
        // are blank or both are equal. For example, new="abc" with a blank confirmation fails
        // newPassword.equals(null). A blank new password with confirmation "abc" fails the second
        // clause. Both cases lead to KEY_SSL_CFM_PWD_FAILED.
        try {
          boolean result;

          // Change the key database password
          if (newPassword == null)
            newPassword = currentPassword;

          // When only the strength changes, the current password is passed as the new one, so the
          // password stays the same while the strength is applied.
          result = tokenIntf.changeCertificatePassword(newPassword, strongCheckbox.getState());

          // A false result, or a failed write of the token bytes to its certificate URL, shows the
          // generic failure message and keeps the dialog open. The dialog hides only after both
          // steps succeed.
          if (result == true) {
            // Write out the certificate
            if (HODSSLImpl.write(tokenIntf.getCertificateURL(), tokenIntf.getBytes(), true) ==
                true) {
              // A non-null confirmation implies a validated new password here, so the message
              // reports a password change; otherwise only the strength was changed.
              if (confirmPassword != null) {
                HODSSLReqTokenImplMB messageBox =
                    new HODSSLReqTokenImplMB(environment.getMessage("hod", "KEY_SSL_PWD_CHANGED"),
                        parentFrame, environment);
                messageBox.show();
              } else {
                HODSSLReqTokenImplMB messageBox
                    = new HODSSLReqTokenImplMB(environment.getMessage("hod",
                        "KEY_SSL_STRENGTH_CHANGED"), parentFrame, environment);
                messageBox.show();
              }

              hideDialog();
            } else {
              HODSSLReqTokenImplMB messageBox =
                  new HODSSLReqTokenImplMB(environment.getMessage("hod",
                      "KEY_SSL_CHANGE_SETTINGS_FAILED"), parentFrame, environment);
              messageBox.show();
            }
          } else {
            HODSSLReqTokenImplMB messageBox =
                new HODSSLReqTokenImplMB(environment.getMessage("hod",
                    "KEY_SSL_CHANGE_SETTINGS_FAILED"), parentFrame, environment);
            messageBox.show();
          }
        } catch (ECLErr e) {
          // ECLErr thrown by the change or the write is turned into display text by
          // HODSSLReqTokenImplSRC.
          errorMessage = HODSSLReqTokenImplSRC.getMsgText(e);

          HODSSLReqTokenImplMB messageBox =
              new HODSSLReqTokenImplMB(errorMessage, parentFrame, environment);
          messageBox.show();
        }
      } else {
        // Covers a mismatched confirmation, or a confirmation entered without a new password.
        errorMessage = environment.getMessage("hod", "KEY_SSL_CFM_PWD_FAILED");
      }
    } else {
      // Covers a blank current password as well as a wrong one.
      errorMessage = environment.getMessage("hod", "KEY_SSL_CUR_PWD_INCORRECT");
    }

    // Show error message if one was generated
    if (errorMessage != null) {
      HODSSLReqTokenImplMB messageBox =
          new HODSSLReqTokenImplMB(errorMessage, parentFrame, environment);
      messageBox.show();
    }
  }

  /**
   * Only hides the dialog; it is not disposed, so the same instance can be shown again.
   */
  private void hideDialog() {
    setVisible(false);
  }

  private void requestHelp() {
    fireHelpEvent();
  }

  public void windowOpened(WindowEvent windowEvent) {
  }

  /**
   * Closing the window through its frame behaves like Cancel.
   */
  public void windowClosing(WindowEvent windowEvent) {
    hideDialog();
  }

  public void windowClosed(WindowEvent windowEvent) {
  }

  public void windowIconified(WindowEvent windowEvent) {
  }

  public void windowDeiconified(WindowEvent windowEvent) {
  }

  public void windowActivated(WindowEvent windowEvent) {
  }

  public void windowDeactivated(WindowEvent windowEvent) {
  }

  public void keyTyped(KeyEvent keyEvent) {
  }

  /**
   * The three password fields and both checkboxes register this listener, so Enter in any of them
   * acts like OK through the fallback branch of actionPerformed.
   */
  public void keyPressed(KeyEvent keyEvent) {
    if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
      actionPerformed(new ActionEvent(keyEvent.getSource(), ActionEvent.ACTION_PERFORMED, ""));
    }
  }

  public void keyReleased(KeyEvent keyEvent) {
  }

  public void addHelpListener(HelpListener listener) {
    helpListener = listener;
  }

  public void removeHelpListener(HelpListener listener) {
    // Clears the listener only when it is the registered one; any other listener is ignored.
    if (helpListener == listener)
      helpListener = null;
  }

  /**
   * Does nothing when no listener is registered; otherwise it sends a HelpEvent carrying
   * getHelpContext.
   */
  public void fireHelpEvent() {
    if (helpListener != null)
      helpListener.helpRequest(new HelpEvent(this, getHelpContext()));
  }

  /**
   * Always returns context 0.
   */
  public int getHelpContext() {
    return 0;
  }
}

package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HPasswordField;
import com.ibm.eNetwork.HODUtil.services.config.client.User;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

import javax.swing.SwingConstants;

/**
 * Dialog for changing a user's password when logging on to Host Access. 
 */
public class ChangePassword extends HDialog implements ActionListener
{
  private Frame parentFrame;
  private Environment environment;
  private User user;

  private HPanel centerPanel;
  private HPanel buttonPanel;
  private HLabel newPasswordLabel;
  private HLabel confirmPasswordLabel;
  private HPasswordField newPasswordField;
  private HPasswordField confirmPasswordField;
  private HButton okButton;
  private HButton cancelButton;

  private GridBagLayout gridBagLayout;
  private GridBagConstraints constraints;
  private Insets insets;

  /**
   * Set when OK is accepted and cleared only on validation failure, so after a success or failure
   * report a second OK click is ignored.
   */
  private boolean actionInProgress = false;

  /**
   * Constructs the window dialog.
   *
   * @param parentFrame the parent frame of this dialog.
   * @param user the current user to change the password for.
   * @param environment the Environment object to use for configuration and retrieving localized strings.
   */
  public ChangePassword(Frame parentFrame, User user, Environment environment)
  {
    super(parentFrame , true);
    this.parentFrame = parentFrame;
    this.user = user;
    this.environment = environment;
    setVisible(false);
    setTitle(environment.getMessage("logon", "KEY_CHANGE_PASSWORD"));
    setLayout(new BorderLayout(5, 5));

    // Create the center panel to contain the password fields and labels.
    centerPanel = new HPanel();
    add("Center", centerPanel);

    // Create the south panel to contain the buttons.
    buttonPanel = new HPanel();
    add("South", buttonPanel);

    // Create the layout manager for the center panel.
    gridBagLayout = new GridBagLayout();
    constraints = new GridBagConstraints();
    insets = new Insets(5, 5, 5, 5);
    centerPanel.setLayout(gridBagLayout);

    // Add the "New Password" label to the center panel.
    newPasswordLabel = new HLabel(environment.getMessage("logon", "KEY_NEW_PASSWORD"), SwingConstants.LEFT);
    constraints.gridx = 0;
    constraints.gridy = 0;
    constraints.anchor = GridBagConstraints.WEST;
    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.insets = insets;
    gridBagLayout.setConstraints(newPasswordLabel, constraints);
    centerPanel.add(newPasswordLabel);

    // Add the "New Password" text field to the center panel.
    newPasswordField = new HPasswordField(15);
    newPasswordLabel.createAssociation(newPasswordField);
    newPasswordField.setEchoChar('*');
    constraints.gridx = 1;
    gridBagLayout.setConstraints(newPasswordField, constraints);
    centerPanel.add(newPasswordField);

    // Add the "Confirm Password" label to the center panel.
    confirmPasswordLabel = new HLabel(environment.getMessage("logon", "KEY_CONFIRM_PASSWORD"), SwingConstants.LEFT);
    constraints.gridx = 0;
    constraints.gridy = 1;
    gridBagLayout.setConstraints(confirmPasswordLabel, constraints);
    centerPanel.add(confirmPasswordLabel);

    // Add the "Confirm Password" text field to the center panel.
    confirmPasswordField = new HPasswordField(15);
    confirmPasswordLabel.createAssociation(confirmPasswordField);
    confirmPasswordField.setEchoChar('*');
    constraints.gridx = 1;
    gridBagLayout.setConstraints(confirmPasswordField, constraints);
    centerPanel.add(confirmPasswordField);

    // Set the button layout manger
    buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));

    // Add the buttons to the panel
    okButton = new HButton();
    okButton.setLabel(environment.getMessage("logon", "KEY_OK"));
    buttonPanel.add(okButton);
    cancelButton = new HButton();
    cancelButton.setLabel(environment.getMessage("logon", "KEY_CANCEL"));
    buttonPanel.add(cancelButton);

    // Add Button Listeners
    okButton.addActionListener(this);
    cancelButton.addActionListener(this);

    pack();
  }

  /**
   * Handles events for the OK and Cancel buttons.
   *
   * @param actionEvent the click event that occurred.
   */
  public void actionPerformed(ActionEvent actionEvent)
  {
    Object source = actionEvent.getSource();

    if (source == okButton)
    {
      // The flag is tested and set under one lock, so two OK events cannot both run handleOk;
      // handleOk itself runs outside the lock.
      synchronized(okButton)
      {
        if (actionInProgress)
        {
           return;
        }
        actionInProgress = true;
      }
      handleOk();
    }

    if (source == cancelButton)
    {
      closeDialog();
    }
  }

  /**
   * Handles the click of the OK button.
   */
  private void handleOk()
  {
    // Both entries are trimmed before comparison, so leading and trailing spaces are never part of
    // the new password. A password of only spaces becomes blank.
    String newpwd = newPasswordField.getText().trim();
    String confirmpwd = confirmPasswordField.getText().trim();

    if(!newpwd.equals(confirmpwd))
    {
      showMessage(environment.getMessage("logon", "KEY_PASSWORD_NOT_CONFIRMED"));
      newPasswordField.requestFocus();
      // Clear the flag so the user can correct the entry and press OK again.
      actionInProgress = false;
    }
    else
    {
      // If the new pwd is the same as the current pwd, nothing needs to be done
      if(!newpwd.equals(user.getPassword()))
      {
        // The server call below runs only when the new password differs from the current one.
        // Otherwise the dialog just closes.
        String userName = user.getName();
           
        // Test if new password is a blank password and check if it's allowed
        if ((newpwd.equalsIgnoreCase("")) && (isBlankPasswordAllowed() == false))
        {
           String msg = environment.getMessage("logon" , "KEY_BLANK_PWD");
        
           // The literal fallback covers a lookup that returns the key itself or an empty string.
           if (msg.equalsIgnoreCase("KEY_BLANK_PWD") || msg.equalsIgnoreCase(""))
           {
              msg = "Blank password not allowed.";
           }
        
           showMessage(msg);
           newPasswordField.requestFocus();
           actionInProgress = false;
           return;
        }
           
        // A result of 0 means success. Any other code is shown to the user inside the failure
        // message.
        int resultCode;
        try {
            resultCode = user.changePassword(environment.getConfigHost(), environment.getConfigPort(), userName, newpwd);
        } catch (Exception dex) {
            // A failed request is reported like an unreachable server, as Logon does.
            resultCode = -41;
        }
        // Report whether the password was changed
        if(resultCode ==0)
        {
          showMessage(environment.getMessage("logon", "KEY_PASSWORD_CHANGED_SUCCESSFULLY"));
        }
        else
        {
          showMessage(environment.getMessage("logon", "KEY_PASSWORD_CHANGED_FAILED",
          Integer.toString(resultCode)));
        }
      }
      // The dialog closes after success, failure, or an unchanged password, but not after a
      // validation error.
      closeDialog();
    }
  }

  /**
   * Closes this dialog.
   */
  private void closeDialog()
  {
    setVisible(false);
    dispose();
  }
        
  /**
   * Displays a message to the user.
   */
  private void showMessage(String message)
  {
    HODDialog dialog = new HODDialog(message, parentFrame);
    dialog.addButton(new HButton(environment.getMessage("logon", "KEY_OK")));
    dialog.pack();
    AWTUtil.center(dialog);
    dialog.show();
  }
  
  // Tests if a blank password is allowed
  private boolean isBlankPasswordAllowed()
  {
     // Load properties file
     Properties logonProp = this.loadProperties (environment.getApplet(), "config");
         
     String key = logonProp.getProperty("AllowBlankPassword");

     // Only "NO", in any letter case, forbids blank passwords. A missing file or key allows them.
     if (key != null && key.equalsIgnoreCase("NO"))
     {
        // "NO" in config.properties indicates no blank password allowed
        return false;
     }
     
     // The default if not set or anything other than "NO" is to allow blank passwords.
     return true;
  }

  // Loads a properties file from the applet's code base
  private Properties loadProperties(Applet applet, String propertyFile)
  {
     Properties prop = new Properties();
     BufferedInputStream in = null;

     // 
     // Load the properties from the URL
     //
      
     // Read from file
     String setting = applet.getCodeBase().toExternalForm();
     // The code base string is joined directly to the file name, so the code base URL is expected
     // to end with a slash.
     String urlString = setting + propertyFile + ".properties";

     URL url = null;
      
     try {
        url = new URL(urlString);
     } 
     catch (MalformedURLException e) {
        e.printStackTrace();
        return null;
     }
      
     try {
        in = new BufferedInputStream(url.openStream());
        // On an IOException the partly or wholly empty Properties is still returned.
        prop.load(in);
     } 
     catch (IOException e) {
        e.printStackTrace();
     }
      
     return prop;
  }
}

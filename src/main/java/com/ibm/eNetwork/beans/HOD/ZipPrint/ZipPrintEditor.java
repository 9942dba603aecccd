/*
 * Lets a user edit the application profiles held by a ZipPrintWork object in a modeless dialog.
 * The constructor fills a DataPanelZipPrintCustomize with the work object's bean and current
 * properties. Changes stay in that panel until OK, which writes them back through setProperties
 * and closes the dialog. New opens a small modal child dialog whose buttons report back to the
 * same actionPerformed. Its OK passes the typed name to the panel, and Delete removes the panel's
 * current profile. Help buttons set a context value first and then notify the one registered help
 * listener.
 */
package com.ibm.eNetwork.beans.HOD.ZipPrint;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HRestrictedTextField;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.help.HelpSource;
import com.ibm.eNetwork.beans.HOD.Terminal;
import com.ibm.eNetwork.beans.HOD.event.ScreenListener;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyVetoException;
import java.util.Properties;

/**
 * <B>Overview</B> </br>
 *
 * This class is the customizing editor for the ZipPrint class. This editor
 * supports customization of application profiles acquired from the ZipPrint bean
 * The basic support for this editor is an instance of the DataPanelZipPrintCustomize
 * class that manipulates each application profile within this BEAN. This interface
 * is used by the BEAN or more specifically an instance of the DataPanelZipPrintCustomize
 * class associated with this editor to customize the ZipPrint BEAN.
 * <p>
 * @see    ZPWorkIntf
 * @see DataPanelZipPrintCustomize
 * @see ZipPrint
 */

public class ZipPrintEditor extends HDialog
    implements ActionListener, WindowListener, HelpSource {

  /**
   * Work object whose properties are edited here; it supplies the starting values and receives the
   * result on OK.
   */
  private ZipPrintWork zipPrint;
  private Environment env;
  private DataPanelZipPrintCustomize dpczp;
  private HButton okButton;
  private HButton newButton;
  private HButton deleteButton;
  private HButton cancelButton;
  private HButton helpButton;
  private HDialog dialog;
  private HDialog newAppDialog;
  private HRestrictedTextField tNewAppName;
  private HButton dialogOKButton;
  private HButton dialogCancelButton;
  private HButton dialogHelpButton;
  private Frame parentFrame;
  /**
   * Holds at most one listener; each addHelpListener call replaces the previous one.
   */
  private HelpListener helpListener = null;
  /**
   * Set just before each fireHelpEvent, so the HelpEvent says which dialog asked:
   * HID_ZP_CUSTOM_HELP for the main editor, HID_ZP_NEW_APP_HELP for the name dialog.
   */
  private int helpContext = 0;
  private static final short HID_ZP_CUSTOM_HELP = 0;
  private static final short HID_ZP_NEW_APP_HELP = 1;

  /**
   * Constructor <br>
   *
   * @param parentFrame
   *            frame this dialog is associated with
   * @param zprint
   *            ZipPrint object
   * @param env
   *            environment
   */

  public ZipPrintEditor(Frame parentFrame, ZipPrintWork zprint, Environment env) {
    // The last argument false makes this dialog modeless, unlike the new-name dialog created in
    // actionPerformed.
    super(parentFrame, env.getMessage("hod", "KEY_ZP_CUSTOMIZE_APP"), false);
    this.parentFrame = parentFrame;
    setResizable(false);

    BorderLayout bl = new BorderLayout(20, 20);
    bl.setVgap(20);
    bl.setHgap(20);
    setLayout(bl);

    this.zipPrint = zprint;
    this.env = env;

    // Set up the buttons
    cancelButton = new HButton(env.getMessage("hod", "KEY_CANCEL"));
    cancelButton.setAccessDesc(env.getMessage("hod", "KEY_CANCEL_DESC"));
    cancelButton.addActionListener(this);

    okButton = new HButton(env.getMessage("hod", "KEY_OK"));
    okButton.setAccessDesc(env.getMessage("hod", "KEY_OK_DESC"));
    okButton.addActionListener(this);

    deleteButton = new HButton(env.getMessage("hod", "KEY_DELETE"));
    deleteButton.setAccessDesc(env.getMessage("hod", "KEY_DELETE")+" "+env.getMessage("hod","KEY_ZP_SELECT_APP"));
    deleteButton.addActionListener(this);

    newButton = new HButton(env.getMessage("hod", "KEY_ZP_NEW_ELLIPSES"));
    newButton.setAccessDesc(env.getMessage("hod", "KEY_ZP_NEW_APP_NAME"));
    newButton.addActionListener(this);

    helpButton = new HButton(env.getMessage("hod", "KEY_HELP"));
    helpButton.setAccessDesc(env.getMessage("hod", "KEY_HOD_HELP_DESC"));
    helpButton.addActionListener(this);
    // set up main buttons
    HPanel buttonPanel = new HPanel();
    buttonPanel.add(okButton);
    buttonPanel.add(cancelButton);
    buttonPanel.add(helpButton);
    // The environment is registered as the help listener, so help requests go to it unless another
    // listener is added later.
    addHelpListener(env);
    if (PkgCapability.hasSupport(105)) {
      buttonPanel.add(helpButton);
    }
    add("South", buttonPanel);

    // The panel starts from the bean and the work object's current properties; edits made in it
    // reach the work object only when OK is pressed.
    dpczp = new DataPanelZipPrintCustomize(env);
    dpczp.setObject(zipPrint.getZpBean());
    Properties props = zipPrint.getProperties();
    dpczp.setProperties(props);

    // New and Delete buttons below dpczp
    HPanel appNameButtons = new HPanel();
    appNameButtons.add(newButton);
    appNameButtons.add(deleteButton);
    HPanel applications = new HPanel();
    applications.setLayout(new BorderLayout(0, 0));
    applications.add("Center", dpczp);
    applications.add("South", appNameButtons);

    // Set up the DataPanel with LabelPanel
    LabelPanel lp = new LabelPanel();
    lp.add(applications);
    add("Center", lp);
  }

  /**
   *
   * @param props
   *            Properties
   */
  protected void initPanels(Properties props) {
    dpczp.setProperties(props);
  }

  /**
   *
   * @param event
   *            Events
   */
  public void actionPerformed(ActionEvent event) {
    Properties props;
    if (event.getSource() == okButton) {
      // Reads the edited profiles back from the panel and pushes them to the work object.
      props = dpczp.getProperties();
      try {
        zipPrint.setProperties(props);
      }
      catch (PropertyVetoException pve) {
        System.out.println("ZipPrintEditor.actionPerformed setProperties " +
            pve);
        pve.printStackTrace();
      }
      // Runs whether or not setProperties threw a veto, so the dialog closes either way.
      dispose();
    }
    else if (event.getSource() == newButton) {
      // A fresh modal name dialog is built on each press, and the fields for its text box and
      // buttons are reassigned. This editor listens to those buttons and to its window, so their
      // events come back into this method and windowClosing.
      newAppDialog = new HDialog(this,
          env.getMessage("hod", "KEY_ZP_NEW_APP_NAME"), true);
      newAppDialog.setResizable(false);
      newAppDialog.setBackground(HSystemColor.control);
      newAppDialog.addWindowListener(this);
      tNewAppName = new HRestrictedTextField(20);
      tNewAppName.setAccessName(env.getMessage("hod", "KEY_ZP_APP_NAME"));
      tNewAppName.setAccessDesc(env.getMessage("hod", "KEY_ZP_NEW_APP_NAME"));
      newAppDialog.setLayout(new BorderLayout());
      newAppDialog.add("Center", tNewAppName);
      HPanel dialogButtonPanel = new HPanel();
      dialogOKButton = new HButton(env.getMessage("hod", "KEY_OK"));
      dialogOKButton.setAccessDesc(env.getMessage("hod", "KEY_OK_DESC"));
      dialogCancelButton = new HButton(env.getMessage("hod", "KEY_CANCEL"));
      dialogCancelButton.setAccessDesc(env.getMessage("hod", "KEY_CANCEL_DESC"));
      dialogHelpButton = new HButton(env.getMessage("hod", "KEY_HELP"));
      dialogHelpButton.setAccessDesc(env.getMessage("hod", "KEY_HOD_HELP_DESC"));
      dialogButtonPanel.add(dialogOKButton);
      dialogButtonPanel.add(dialogCancelButton);
      dialogButtonPanel.add(dialogHelpButton);
      dialogOKButton.addActionListener(this);
      dialogCancelButton.addActionListener(this);
      dialogHelpButton.addActionListener(this);
      newAppDialog.add("South", dialogButtonPanel);
      newAppDialog.pack();
      AWTUtil.center(newAppDialog, this);
      AWTUtil.setReadyCursor(newAppDialog);
      newAppDialog.show();
    }
    else if (event.getSource() == cancelButton) {
      dispose();
    }
    else if (event.getSource() == deleteButton) {
      // The panel decides which profile is current; this editor only forwards the request.
      dpczp.deleteCurrentAppProfile();
    }
    else if (event.getSource() == helpButton) {
      helpContext = HID_ZP_CUSTOM_HELP;
      fireHelpEvent();
    }
    else if (event.getSource() == dialogOKButton) {
      // The text is read before the dialog is disposed and is passed as typed, with no check in
      // this method for empty or duplicate names.
      String newAppName = tNewAppName.getText();
      newAppDialog.dispose();
      dpczp.createNewAppProfile(newAppName);
    }
    else if (event.getSource() == dialogCancelButton) {
      // Closes only the name dialog; the editor and any edits in its panel stay open.
      newAppDialog.dispose();
    }
    else if (event.getSource() == dialogHelpButton) {
      helpContext = HID_ZP_NEW_APP_HELP;
      fireHelpEvent();
    }
  }

  public void windowOpened(WindowEvent e) {}

  /**
   * Disposes whichever window raised the event. In the shown code this editor registers for window
   * events only on the new-name dialog, so closing that dialog drops the name without creating a
   * profile.
   */
  public void windowClosing(WindowEvent e) {
    ( (Window) (e.getSource())).dispose();
  }

  public void windowClosed(WindowEvent e) {}

  public void windowIconified(WindowEvent e) {}

  public void windowDeiconified(WindowEvent e) {}

  public void windowActivated(WindowEvent e) {}

  public void windowDeactivated(WindowEvent e) {}

  /**
   * @param listener
   *            Help Listener
   */
  public void addHelpListener(HelpListener listener) {
    helpListener = listener;
  }

  /**
   * @param listener
   *            Help Listener
   */
  public void removeHelpListener(HelpListener listener) {
    // Clears the listener only if the same instance is passed; any other listener leaves the
    // current one in place.
    if (helpListener == listener) {
      helpListener = null;
    }
  }

  /**
   * fire HelpRequest
   */
  public void fireHelpEvent() {
    if (helpListener != null) {
      helpListener.helpRequest(new HelpEvent(this, getHelpContext()));
    }
  }

  /**
   * gets the help context
   *
   * @return help context
   */
  public int getHelpContext() {
    return helpContext;
  }

  /**
   * Get ScreenListener interface
   * @return the customize data panel as a ScreenListener
   */
  public ScreenListener getDPCZPScreenListener() {
    // Gives callers the customize panel as a ScreenListener so it can be registered for screen
    // events.
    return dpczp;
  }

  /**
   * @param terminal
   *            terminal bean
   */
  public void setTerminalBean(Terminal terminal) {
    // Passes the terminal straight to the customize panel, which must already exist; the
    // constructor creates it.
    dpczp.setTerminalBean(terminal);
  }
}

/*
 * Sets up the FTP session icon, from its stored defaults through the configuration dialog to
 * launching the FTP window. initializeConfig fills the FTPTerminal stanza with
 * FTPTerminalDefaults.defaults() and writes display defaults into the Icon stanza.
 * configDialogOpen moves the icon properties into the FTPTerminal stanza, builds a
 * DataPanelFTPSession from them and converts legacy pasv and SSO identity keys. It also stores the
 * panel, the original port and the host Data object, which validateData, configDialogUpdate and
 * getHelpContext later read, so it must run before them. start opens an FTPFrame when a host is
 * set; otherwise it shows a notice dialog that this object closes as its WindowListener.
 */
package com.ibm.eNetwork.HOD.icons.config;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.ConfigDialog;
import com.ibm.eNetwork.HOD.ConfigDialogIntf;
import com.ibm.eNetwork.HOD.FTPFrame;
import com.ibm.eNetwork.HOD.HODMainGUI;
import com.ibm.eNetwork.HOD.Icon;
import com.ibm.eNetwork.HOD.IconInterfaceValidate;
import com.ibm.eNetwork.HOD.SessionLabel;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.icons.IconConfigIntf;
import com.ibm.eNetwork.beans.HOD.BeanUtil;
import com.ibm.eNetwork.beans.HOD.Data;
import com.ibm.eNetwork.beans.HOD.DataPanelFTPSession;
import com.ibm.eNetwork.beans.HOD.FTPTerminalDefaults;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Properties;

public class FTPIconConfig implements WindowListener, IconConfigIntf
{
 public FTPIconConfig()
 {
 }



 /**
  * The primary flag is ignored; both overloads produce the same defaults.
  */
 public void initializeConfig(Config c, boolean primary)
 {
  initializeConfig(c);
 }

 public void convertConfig(Config c)
 {
 }

 /**
  * Replaces the whole FTPTerminal stanza with fresh defaults, then writes Icon-stanza keys into
  * the Properties object returned by c.get("Icon"), which must therefore not be null.
  */
 public void initializeConfig(Config c)
 {
   c.put("FTPTerminal", FTPTerminalDefaults.defaults());

   Properties Icon = c.get("Icon");
   Icon.put(BUTTON_BAR_VISIBLE, BUTTON_BAR_VISIBLE_DEFAULT);
   Icon.put(BUTTON_TEXT_VISIBLE, BUTTON_TEXT_VISIBLE_DEFAULT);
   Icon.put(STATUS_BAR_VISIBLE, STATUS_BAR_VISIBLE_DEFAULT);
   Icon.put(TRANSFER_BAR_VISIBLE, TRANSFER_BAR_VISIBLE_DEFAULT);
   Icon.put(CONFIRM_EXIT_ON, CONFIRM_EXIT_ON_DEFAULT);
   // Autostart is off by default: NONE as the mode and an empty autostart name.
   Icon.put(AUTOSTART, NONE);
   Icon.put(AUTOSTART_NAME, "");
   Icon.put("Embedded", "false");
   // configDialogUpdate also forces this value to "*" each time the dialog is saved.
   Icon.put("RequestedID", "*");
   Icon.put("autoLaunch","");
 }


 /**
  * Keeps the FTPTerminal sessionName in step with the icon's name after a rename.
  */
 public void nameChange(Icon icon)
 {
  icon.getConfig().putProperty("FTPTerminal", "sessionName", icon.getName());
 }

 /**
  * The icon's destination is simply the FTPTerminal host property; setDestination writes the same
  * key.
  */
 public String getDestination(Config config)
 {
  return(config.getProperty("FTPTerminal", "host"));
 }


 public void setDestination(Config config, String value)
 {
  config.putProperty("FTPTerminal", "host", value);
 }


 public String getSelectedImageName()
 {
  return("ftp_s.gif");
 }



 public String getUnselectedImageName()
 {
  return("ftp.gif");
 }

 public String getDefaultIconName(Environment env)
 {
   return(env.getMessage("hod", "KEY_FTP"));

 }


 /**
  * Builds the panel by reflection, loads it from the FTPTerminal stanza, converts old keys and
  * returns the panel. With a null dialog the panel is still built but not added to any dialog.
  */
 public Object configDialogOpen(ConfigDialogIntf dialog, Config defaults, Environment env)
 {
  if (dialog != null)
    configDialog = (ConfigDialog)dialog.getDialog();
  this.defaults = defaults;
  this.environment = env;

  // Passed to the panel constructor as a primitive boolean, matched by Boolean.TYPE in the
  // signature array.
  boolean tabsOnTop = false;

  // Move Icon properties to the appropriately named ftp properties stanza.
  TerminalIconConfig.moveIconToPropStanza(defaults, "FTPTerminal");

  // Create the dataPanel to be placed in the configDialog
  dataPanel = (DataPanelFTPSession)
      BeanUtil.createInstance("com.ibm.eNetwork.beans.HOD.DataPanelFTPSession",
                          new Object[] { configDialog.getTitle(), env, defaults,
                                         new Boolean(tabsOnTop) },
                          new Class[] {    String.class,   Environment.class,
                                           Config.class,       Boolean.TYPE });

  if (dialog != null)
    configDialog.add("Center", dataPanel);

  // Snapshot of the port before any edits; validateData compares against it so the TLS warning
  // appears only when the port is changed to 990, not when it already was 990.
  originalPort = defaults.getProperty("FTPTerminal", "port");
  // Set properties in the dialog
  dataPanel.setProperties(defaults.get("FTPTerminal"));

  // Conversion of older properties:
  //   pasv=true                      -> dataConnectionMode=PASSIVE
  //   pasv=false (any non-empty)     -> dataConnectionMode=AUTOMOTIC
  //   ssoUseLocalIdentity=true       -> ssoUserIdentityType=ssoLocalID
  //   ssoUseLocalIdentity=false      -> ssoUserIdentityType=ssoNetworkID
  //   ssoUseLocalIdentityAdmin=value -> ssoUserIdentityTypeAdmin=value
  // The old property is cleared after converting.

  Properties FTPTerminal = defaults.get("FTPTerminal");
  String pasv = FTPTerminal.getProperty("pasv");

  // Example: pasv="true" becomes dataConnectionMode PASSIVE; pasv="false" or any other non-empty
  // text becomes AUTOMOTIC; pasv="" is left alone and not flagged, so an already converted stanza
  // is not converted again.
  boolean ignore_pasv = false;
  if (pasv != null) {
    if (new Boolean(pasv).booleanValue()) {
      FTPTerminal.put("dataConnectionMode", "PASSIVE");
      FTPTerminal.put("pasv", "");   // force to empty after converting.
      ignore_pasv = true;
    }
    else if (pasv.length() > 0) {
      FTPTerminal.put("dataConnectionMode", "AUTOMOTIC");
      FTPTerminal.put("pasv", "");   // force to empty after converting.
      ignore_pasv = true;
    }
  }

   // Values were previously saved as true/false & now will be saved as name value.

   String ssoconvert = null;
   // Same scheme as pasv: "true" maps to ssoLocalID, any other non-empty value to ssoNetworkID,
   // and an empty value is skipped.
   boolean ignore_ssoUseLocalIdentity = false;

   ssoconvert = FTPTerminal.getProperty("ssoUseLocalIdentity");
   if (ssoconvert != null) {
     if (new Boolean(ssoconvert).booleanValue()) {
       FTPTerminal.put("ssoUserIdentityType", "ssoLocalID");
       FTPTerminal.put("ssoUseLocalIdentity", "");   // force to empty after converting.
       ignore_ssoUseLocalIdentity = true;
     }
     else if (ssoconvert.length() > 0) {
       FTPTerminal.put("ssoUserIdentityType", "ssoNetworkID");
       FTPTerminal.put("ssoUseLocalIdentity", "");   // force to empty after converting.
       ignore_ssoUseLocalIdentity = true;
     }
   }

   // Unlike the two conversions above, any non-null value is copied, including an empty one, so a
   // stanza that still holds ssoUseLocalIdentityAdmin="" is flagged and the panel is reloaded.
   String ssoUseLocalIdentityAdmin = FTPTerminal.getProperty("ssoUseLocalIdentityAdmin");
   if(ssoUseLocalIdentityAdmin != null) {
       FTPTerminal.put("ssoUserIdentityTypeAdmin", ssoUseLocalIdentityAdmin);
       FTPTerminal.put("ssoUseLocalIdentityAdmin", "");   // force to empty after converting.
       ignore_ssoUseLocalIdentity = true;
   }

  // The panel was loaded before conversion, so it is reloaded with the converted stanza only when
  // a key was actually rewritten.
  if (ignore_pasv || ignore_ssoUseLocalIdentity) { // only save if there was a change!
    dataPanel.setProperties(FTPTerminal);
  }

  // Keep the host data object for validation.
  hostData = dataPanel.getDataPanelConnection().getDataObject("host");

  // Perform any final initializations required by the DataPanels.
  dataPanel.done();

  return dataPanel;
}

/**
 * Reads the edited panel values before the stanza is moved back into the Icon stanza, since the
 * session name is compared against Icon values afterwards.
 */
public void configDialogUpdate(ConfigDialogIntf dialog, Config defaults)
{
  // Retrieve altered properties from the data panel.
  Properties FTPTermDataPanel = dataPanel.getProperties();

  // Move the properties from the ftp stanza back to the Icon stanza.
  TerminalIconConfig.moveStanzaPropToIcon(defaults, "FTPTerminal");

  String requestedID = defaults.getProperty("Icon", "RequestedID");
  //force this value set to "*"
  requestedID = "*";
  // RequestedID is written as "*" whatever value was stored before.
  defaults.putProperty("Icon","RequestedID",requestedID);

  String autostart = defaults.getProperty("Icon", AUTOSTART);
  String autostart_name = defaults.getProperty("Icon", AUTOSTART_NAME);

  // A changed session name is passed on to the Icon stanza as changeName.
  String sessName = FTPTermDataPanel.getProperty("sessionName");
  // changeName is written only when the panel's session name differs from the Icon name; an
  // unchanged name leaves the Icon stanza as it is.
  if (!sessName.equals(defaults.getProperty("Icon", "name"))) {
    defaults.putProperty("Icon", "changeName", sessName);
  }
}


/**
 * Runs the port check first and the host check second; a missing host replaces any port warning,
 * so the host error wins.
 */
public IconInterfaceValidate validateData(Environment env)
{

  IconInterfaceValidate validate;

  // Example: originalPort "21" and the panel now holds " 990 ", which trims to 990, so a level-3
  // warning is built unless the HidePort990Msg parameter equals "true" in any case.
  String cur_port_str = dataPanel.getDataPanelConnection().getProperties().getProperty("port");

  // pop up a warning msg if port number changed to 990 which is a TLS port only
  if (cur_port_str != null && cur_port_str.trim().equals(FTP_DEFAULT_TLS_PORT) &&
                                          !originalPort.equals(FTP_DEFAULT_TLS_PORT))
  {
     String hide990PortMsgProp = env.getParameter("HidePort990Msg");
     if (hide990PortMsgProp != null && "true".equalsIgnoreCase(hide990PortMsgProp))
     {
          // no warning
          validate = new IconInterfaceValidate();
     } else {
         validate = new IconInterfaceValidate(3,
                          env.getMessage("hod", "KEY_FTP_TLS_PORT_MSG"));
     }
  }

  else {
    validate = new IconInterfaceValidate();
  }

  //check HOSTNAME validity
   if (hostData != null) {
     // The host is required only when its admin value is "true" and the value is null or empty;
     // capability 23 selects which message key is used.
     if (hostData.getAdminValue().equalsIgnoreCase("true") && ((hostData.getValue() == null) || (hostData.getValue().equals(""))))
     {
        if (PkgCapability.hasSupport(23))
        {
          validate = new IconInterfaceValidate(env.getMessage("hod", "KEY_HOST_SLP_NEEDED"));
        }
        else
         {
         validate = new IconInterfaceValidate(env.getMessage("hod", "KEY_HOST_NEEDED"));
         }
     }
   }

  return validate;
}

/**
 * Uses the icon's own config, replacing the defaults field set by configDialogOpen. Returns the
 * new SessionLabel, or null when no host is configured.
 */
public Object start(Icon icon, HODMainGUI MainGUI)
    throws java.lang.Exception
{
  defaults = icon.getConfig();
  SessionLabel label = null;

  Environment env = MainGUI.getEnvironment();

  // Get the ftp data session info from the icon properties.
  String name = defaults.getProperty("FTPTerminal", "host");

  String emuMode = defaults.get("Icon").getProperty("guiEmulation");

  // If all necessary data is available
  if ((name != null) && (! name.trim().equals("")))
  {
    // The label is registered as a listener and added to the main GUI before autoStart runs on the
    // frame.
    FTPFrame  ftp = new FTPFrame(defaults,env);
    label = new SessionLabel(env, ftp, icon);
    label.addSessionLabelListener(MainGUI);
    MainGUI.addLabel(label);

     ftp.autoStart();

  }    // end if good config from dlg
  else
  {
    // No host configured, tell the user.
    HODDialog dlg = new HODDialog(env.nls("KEY_HOST_NEEDED"),
                                 AWTUtil.findParentFrame(MainGUI));

    // Registering this object means windowClosing disposes the dialog when its close button is
    // used.
    dlg.addWindowListener(this);
    HButton but = new HButton(env.nls("KEY_OK"));
    but.setAccessDesc(env.nls("KEY_OK_DESC"));
    dlg.addButton(but);
    dlg.setTitle(env.nls("KEY_HOD"));
    dlg.pack();
    AWTUtil.center(dlg,AWTUtil.findParentFrame(MainGUI));
    dlg.show();
    dialogShown = true;
    icon.fireEvent(27);
  }
  return label;
}


/**
 * Holds a single listener; a second call replaces the first.
 */
public void addHelpListener(HelpListener helpListener)
{
  this.helpListener = helpListener;
}

public void removeHelpListener(HelpListener helpListener)
{
  // Clears the listener only if it is the same instance that was added.
  if (this.helpListener == helpListener)
    this.helpListener = null;
}

public void fireHelpEvent()
{
  if (helpListener != null)
    helpListener.helpRequest(new HelpEvent(this, getHelpContext()));
}

/**
 * Delegates to the panel, so configDialogOpen must have run first.
 */
public int getHelpContext()
{
  return dataPanel.getHelpContext();
}

public void windowOpened(WindowEvent e)
{
}

public void windowClosing(WindowEvent e)
{
  // Dispose the window when the user clicks its close button.
  Window w = (Window)e.getSource();
  // Disposes whichever window raised the event; in this class that is the host-needed dialog from
  // start.
  w.dispose();
}

public void windowClosed(WindowEvent e)
{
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
  /**
   * Always returns null.
   */
  public HDialog getKeyRemapFrame() {
    return null;
      }

/**
 * Set by configDialogOpen and overwritten by start with the icon's config.
 */
private Config defaults = null;
private Environment environment = null;
private boolean dialogShown = false;

private ConfigDialog configDialog = null;
private DataPanelFTPSession dataPanel = null;

private HelpListener helpListener = null;
private String originalPort;
private Data hostData=null;
/**
 * Icon-stanza keys whose defaults initializeConfig writes from the matching *_DEFAULT constants
 * below.
 */
public static final String BUTTON_BAR_VISIBLE = "ftpButtonBarVisible";
public static final String BUTTON_TEXT_VISIBLE = "ftpButtonTextVisible";
public static final String STATUS_BAR_VISIBLE = "ftpStatusBarVisible";
public static final String TRANSFER_BAR_VISIBLE = "transferBarVisible";
public static final String CONFIRM_EXIT_ON = "confirmExitOn";

/**
 * Frame, terminal and autostart key names; of these, only AUTOSTART and AUTOSTART_NAME are read in
 * this class.
 */
public static final String FRAME_WIDTH  = "frameWidth";
public static final String FRAME_HEIGHT = "frameHeight";
public static final String FRAME_XPOS   = "frameXpos";
public static final String FRAME_YPOS   = "frameYpos";
public static final String TERM_WIDTH   = "terminalWidth";
public static final String TERM_HEIGHT  = "terminalHeight";
public static final String AUTOSTART    = "autostart";
public static final String AUTOSTART_NAME = "autostartName";

public static final String BUTTON_BAR_VISIBLE_DEFAULT = "true";
public static final String BUTTON_TEXT_VISIBLE_DEFAULT = "false";
public static final String STATUS_BAR_VISIBLE_DEFAULT = "true";
public static final String TRANSFER_BAR_VISIBLE_DEFAULT = "false";
public static final String CONFIRM_EXIT_ON_DEFAULT = "false";

public static final String NONE = "none";

/**
 * Compared as a trimmed string against the panel's port in validateData.
 */
public static final String FTP_DEFAULT_TLS_PORT = "990";
public static final String QUICK_CONNECT_VISIBLE = "QuickConnectVisible";
public static final String QUICK_CONNECT_VISIBLE_DEFAULT = "false";

}

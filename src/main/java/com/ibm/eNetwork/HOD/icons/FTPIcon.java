/*
 * Creates and starts FTP session icons. initializeConfig replaces the FTPTerminal section with
 * FTPTerminalDefaults and writes display and autostart flags into the Icon section. The icon's
 * name and destination map onto the FTPTerminal sessionName and host properties. configDialogOpen
 * sets the inherited iconConfig, which BaseIcon's help, validation and update methods delegate to.
 * start either shows a host-needed dialog and returns null, or builds an FTPFrame, registers a
 * SessionLabel for it with the GUI and auto-starts the frame.
 */
package com.ibm.eNetwork.HOD.icons;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.ConfigDialogIntf;
import com.ibm.eNetwork.HOD.FTPFrame;
import com.ibm.eNetwork.HOD.HODMainGUI;
import com.ibm.eNetwork.HOD.Icon;
import com.ibm.eNetwork.HOD.SessionLabel;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.icons.config.FTPIconConfig;
import com.ibm.eNetwork.beans.HOD.FTPTerminalDefaults;

import java.util.Properties;

public class FTPIcon extends BaseIcon {
  /**
   * Holds the config of the icon most recently passed to start; each call overwrites it.
   */
  private Config autoStart;
  private boolean addSessionLabelListener;

  public void convertConfig(Config config) {
  }

  /**
   * The convert flag is ignored, so converted and new configs get the same defaults.
   */
  public void initializeConfig(Config config, boolean convert) {
    initializeConfig(config);
  }

  public void initializeConfig(Config config) {
    // The whole FTPTerminal section is replaced, so any earlier values in it are discarded.
    config.put("FTPTerminal", FTPTerminalDefaults.defaults());

    // The flags below go into the Properties returned for the Icon section, which is not stored
    // back with config.put.
    Properties iconPageProps = config.get("Icon");

    iconPageProps.put("ftpButtonBarVisible", "true");
    iconPageProps.put("ftpButtonTextVisible", "false");
    iconPageProps.put("ftpStatusBarVisible", "true");
    iconPageProps.put("transferBarVisible", "false");
    iconPageProps.put("confirmExitOn", "false");
    iconPageProps.put("QuickConnectVisible", "false");
    iconPageProps.put("autostart", "none");
    iconPageProps.put("autostartName", "");
    iconPageProps.put("Embedded", "false");
    iconPageProps.put("RequestedID", "*");
    iconPageProps.put("autoLaunch", "");
  }

  public void nameChange(Icon icon) {
    icon.getConfig().putProperty("FTPTerminal", "sessionName", icon.getName());
  }

  public String getDestination(Config config) {
    return config.getProperty("FTPTerminal", "host");
  }

  public void setDestination(Config config, String destination) {
    config.putProperty("FTPTerminal", "host", destination);
  }

  public String getSelectedImageName() {
    return "ftp_s.gif";
  }

  public String getUnselectedImageName() {
    return "ftp.gif";
  }

  public String getDefaultIconName(Environment env) {
    return env.getMessage("hod", "KEY_FTP_SFTP");
  }

  /**
   * A new FTPIconConfig is made for each dialog, so BaseIcon's delegating methods act on the most
   * recently opened dialog.
   */
  public Object configDialogOpen(ConfigDialogIntf dialog, Config config, Environment env) {
    iconConfig = new FTPIconConfig();
    return iconConfig.configDialogOpen(dialog, config, env);
  }

  public Object start(Icon icon, HODMainGUI gui) throws Exception {
    autoStart = icon.getConfig();
    SessionLabel label = null;
    FTPFrame ftpFrame = null;
    Environment env = gui.getEnvironment();
    String host = autoStart.getProperty("FTPTerminal", "host");
    String promptForHost = autoStart.getProperty("FTPTerminal", "promptForFTPServer");

    // A missing promptForFTPServer counts as false, so a blank host then stops the start.
    if (promptForHost == null) {
      promptForHost = "false";
    }

    // Example: host "  " with no prompt flag trims to "" and shows the dialog; with
    // promptForFTPServer "true" the same blank host goes on to FTPFrame.
    if (!"true".equals(promptForHost)
        && ((host == null) || (host.trim().equals("")))) {
      HODDialog dialog = new HODDialog(env.nls("KEY_HOST_NEEDED"),
          AWTUtil.findParentFrame(gui));
      HButton ok = new HButton(env.nls("KEY_OK"));
      ok.setAccessDesc(env.nls("KEY_OK_DESC"));
      dialog.addButton(ok);
      dialog.setTitle(env.nls("KEY_HOD"));
      dialog.pack();
      AWTUtil.center(dialog, AWTUtil.findParentFrame(gui));
      dialog.show();
      // In WCT only the dialog is shown before returning null.
      if (!Environment.inWCT()) {
        addSessionLabelListener = true;
        icon.fireEvent(27);
      }
      return (Object) null;
    }

    autoStart.get("Icon");
    ftpFrame = new FTPFrame(autoStart, env);
    ftpFrame.setIcon(icon);
    label = new SessionLabel(env, ftpFrame, icon);
    label.addSessionLabelListener(gui);
    // The label is added to the GUI before autoStart runs on the frame.
    gui.addLabel(label);
    ftpFrame.autoStart();
    return label;
  }
}

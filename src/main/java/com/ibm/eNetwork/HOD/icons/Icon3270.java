/*
 * 3270 terminal icon that can start a display session together with a named associated printer
 * session. initializeConfig adds association keys to the Icon section on top of TerminalIcon's
 * defaults. start looks up the printer icon, accepts it only if its interface is exactly
 * HostPrintIcon, and builds an AssociatedPrinterSession, or its WCT variant, through BeanUtil.
 * With no printer name, or when that path throws, it falls back to TerminalIcon's start; start2
 * always skips the association.
 */
package com.ibm.eNetwork.HOD.icons;

import com.ibm.eNetwork.HOD.AssociatedPrinterSession;
import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.ConfigDialogIntf;
import com.ibm.eNetwork.HOD.HODMainGUI;
import com.ibm.eNetwork.HOD.Icon;
import com.ibm.eNetwork.HOD.acs.SessionManager;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.icons.config.Icon3270Config;
import com.ibm.eNetwork.beans.HOD.BeanUtil;

import java.awt.Frame;
import java.util.Properties;
import java.util.Vector;

public class Icon3270 extends TerminalIcon {
  /**
   * Set true and never reassigned in this class, so the associated path runs whenever a printer
   * name is set.
   */
  private boolean associateEnable = true;
  /**
   * Icon section keys written by initializeConfig and read by start.
   */
  public static final String ASSOCIATED_PRINTER_SESSION = "associatedPrinterSession";
  public static final String TERM_ASSOCIATED_PRINTER = "termAssociatedPrinter";

  public String getSelectedImageName() {
    return "3270_s.gif";
  }

  public String getUnselectedImageName() {
    return "3270.gif";
  }

  public String getDefaultIconName(Environment env) {
    return env.getMessage("hod", "KEY_3270");
  }

  public void initializeConfig(Config config) {
    super.initializeConfig(config);

    // This local shadows the inherited iconConfig field; the values are put into the Properties
    // returned for Icon and not stored back with config.put.
    Properties iconConfig = config.get("Icon");
    iconConfig.put(TERM_ASSOCIATED_PRINTER, String.valueOf(false));
    iconConfig.put(ASSOCIATED_PRINTER_SESSION, "");
    iconConfig.put("enableHostInitiatedLocalCopy", String.valueOf(false));
  }

  public Object configDialogOpen(ConfigDialogIntf dialog, Config config, Environment env) {
    iconConfig = new Icon3270Config();
    return iconConfig.configDialogOpen(dialog, config, env);
  }

  /**
   * The session class is chosen by environment and built with (Icon, Icon, HODMainGUI,
   * Environment) arguments; its display label becomes start's result.
   */
  private Object startAssociated(Icon clientIcon, Icon printerIcon, HODMainGUI gui,
      Environment env) {
    String theClassName = "com.ibm.eNetwork.HOD.AssociatedPrinterSession";
    if (Environment.inWCT()) {
      theClassName = "com.ibm.eNetwork.HOD.wct." + "WCTAssociatedPrinterSession";
    }

    Object initArgs[] = { clientIcon, printerIcon, gui, env };
    Class dataTypes[] = { Icon.class, Icon.class, HODMainGUI.class, Environment.class };
    AssociatedPrinterSession assocSession = (AssociatedPrinterSession) BeanUtil.createInstance(
        theClassName, initArgs, dataTypes);
    return assocSession.getDisplayLabel();
  }

  public Object start(Icon icon, HODMainGUI gui) throws Exception {
    Config config = icon.getConfig();
    Environment env = gui.getEnvironment();
    try {
      String printerSessionName = config.getProperty("Icon", ASSOCIATED_PRINTER_SESSION);
      // A null or whitespace-only name skips association and starts the terminal alone.
      if ((printerSessionName != null) && (!printerSessionName.trim().equals(""))) {
        if (associateEnable) {
          Icon printerIcon = gui.getIconPanel().getIcon(printerSessionName);

          // In the ACS package the printer is looked up among all printer sessions.
          if (BaseEnvironment.isAcsPackage()) {
            Vector printerList = SessionManager.getAllPrinters(false);
            for (int i = 0; i < printerList.size(); i++) {
              if ((((Icon) printerList.elementAt(i)).getName()).equals(printerSessionName)) {
                printerIcon = (Icon) printerList.elementAt(i);
                break;
              }
            }
          } else {
            printerIcon = gui.getIconPanel().getIcon(printerSessionName);
          }

          // The class name must match exactly, so a printer session backed by HostPrintIcon5250 is
          // rejected and the dialog is shown.
          if ((printerIcon == null)
              || (!(printerIcon.getInterface().getClass().getName()).equals(
                  "com.ibm.eNetwork.HOD.icons."
                      + "HostPrintIcon"))) {
            Frame parent = AWTUtil.findParentFrame(gui);
            HODDialog dialog = new HODDialog(env.nls("KEY_NO_ASSOC_PRTR",
                printerSessionName), parent);
            HButton ok = new HButton(env.nls("KEY_OK"));
            ok.setAccessDesc(env.getMessage("hod", "KEY_OK_DESC"));
            dialog.addButton(ok);
            dialog.setTitle(env.nls("KEY_HOD"));
            dialog.pack();
            AWTUtil.center(dialog, parent);
            dialog.show();
            icon.fireEvent(27);
            return (Object) null;
          }

          return startAssociated(icon, printerIcon, gui, env);
        }
      }
    } catch (Exception e) {
    }

    // Reached when no printer name is set or when anything in the try, including startAssociated,
    // throws; the terminal then starts without a printer.
    return super.start(icon, gui);
  }

  /**
   * Starts the client session without an associated printer session.
   */
  public Object start2(Icon icon, HODMainGUI gui) throws Exception {
    // Starts the terminal through TerminalIcon directly, never reading the associated printer
    // settings.
    return super.start(icon, gui);
  }
}

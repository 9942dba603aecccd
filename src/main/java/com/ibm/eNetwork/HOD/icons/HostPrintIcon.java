/*
 * Sets up and starts host print sessions. initializeConfig builds the HostPrintTerminal section
 * from HostPrintSession defaults with platform-, locale- and separator-dependent printer,
 * destination, paper and code-page values. convertConfig fills the useWindowsPrinter and usePDT
 * flags only when absent, while initializeConfig(config, true) removes them after writing
 * defaults. start first checks the PDT file, then that a host, backup host or SLP is configured,
 * showing a dialog and returning null on either failure. Otherwise it loads HostPrintFrame by name
 * and wraps it in a SessionLabel added to the GUI. HostPrintIcon5250 changes needHostMessageKey,
 * the defaults and the PDT check.
 */
package com.ibm.eNetwork.HOD.icons;

import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.ConfigDialogIntf;
import com.ibm.eNetwork.HOD.HODMainGUI;
import com.ibm.eNetwork.HOD.Icon;
import com.ibm.eNetwork.HOD.RunnableSession;
import com.ibm.eNetwork.HOD.SessionLabel;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODLocaleInfo;
import com.ibm.eNetwork.HOD.common.MaximumSessionsException;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.icons.config.HostPrintIconConfig;
import com.ibm.eNetwork.beans.HOD.HostPrintSession;

import java.awt.Component;
import java.awt.Frame;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Locale;
import java.util.Properties;

/**
 * This class handles Host Print Type3270 and Type5250 sessions.
 */

public class HostPrintIcon extends BaseIcon {
  /**
   * Message key for the host-needed dialog; package-visible so HostPrintIcon5250 can replace it in
   * its constructor.
   */
  String needHostMessageKey = "KEY_HOST_NEEDED_3270_PRT";
  private boolean hostNeeded;

  public String getSelectedImageName() {
    return "hostPrint_s.gif";
  }

  public String getUnselectedImageName() {
    return "hostPrint.gif";
  }

  public String getDefaultIconName(Environment env) {
    return env.getMessage("hod", "KEY_3270_PRT");
  }

  public void nameChange(Icon icon) {
    icon.getConfig().putProperty("HostPrintTerminal", "sessionName", icon.getName());
  }

  public String getDestination(Config config) {
    return config.getProperty("HostPrintTerminal", "host");
  }

  public void setDestination(Config config, String destination) {
    config.putProperty("HostPrintTerminal", "host", destination);
  }

  public Object configDialogOpen(ConfigDialogIntf dialog, Config config, Environment env) {
    iconConfig = new HostPrintIconConfig();
    return iconConfig.configDialogOpen(dialog, config, env);
  }

  public void initializeConfig(Config config, boolean convert) {
    // This call dispatches virtually, so a HostPrintIcon5250 gets its own defaults before the
    // removals below.
    initializeConfig(config);

    // Reset config data for 3270 and 5250 print
    if (convert) {
      // Removing the two destination flags leaves them for convertConfig to fill with "false" and
      // "true".
      Properties hostPrintProps = config.get("HostPrintTerminal");
      hostPrintProps.remove("useWindowsPrinter");
      hostPrintProps.remove("usePDT");
      config.put("HostPrintTerminal", hostPrintProps);
    }
  }

  // Convert config files
  public void convertConfig(Config config) {
    // A null config is ignored. Only missing keys are filled; for example usePDT "false" with no
    // useWindowsPrinter ends as useWindowsPrinter "false", usePDT "false".
    if (config != null) {
      Properties hostPrintProps = config.get("HostPrintTerminal");

      if (hostPrintProps.get("useWindowsPrinter") == null) {
        hostPrintProps.put("useWindowsPrinter", "false");
      }

      if (hostPrintProps.get("usePDT") == null) {
        hostPrintProps.put("usePDT", "true");
      }

      config.put("HostPrintTerminal", hostPrintProps);
    }
  }

  /**
   * The code page is derived from sessionType, so that key must be set first; HostPrintIcon5250
   * calls this again after changing sessionType.
   */
  void putDefaultCodePage(Properties hpProps) {
    String sessionType = hpProps.getProperty("sessionType");
    hpProps.put("codePage", CodePage.getLocaleBasedCodePage(sessionType));
    hpProps.put("codePageKey", CodePage.getLocaleBasedCodePageKey(sessionType));
  }

  public void initializeConfig(Config config) {
    // Each call starts from fresh defaults, and the section is replaced whole by the config.put
    // below.
    Properties hpProps = HostPrintSession.defaults();

    if ((this instanceof HostPrintIcon) && (Environment.isWindows())) {
      hpProps.put("graphicsVisible", "true");
      hpProps.put("PDTFile", "/pdfpdt/basic.hodpdt");
    }

    hpProps.put("sessionType", "5");
    hpProps.put("pa1KeyVisible", "false");
    hpProps.put("pa2KeyVisible", "false");
    hpProps.put("OIAVisible", "true");
    hpProps.put("printDestination", "true");
    hpProps.put("printFileName", "");
    hpProps.put("separateFiles", "false");
    hpProps.put("useWindowsDefaultPrinter", "true");
    hpProps.put("windowsPrinterName", "");

    // set default print destinations
    if (Environment.isWindows()) {
      hpProps.put("useWindowsPrinter", "true");
      hpProps.put("usePDT", "false");
    } else {
      hpProps.put("useWindowsPrinter", "false");
      hpProps.put("usePDT", "true");
    }

    hpProps.put("faceName", CodePage.getDefaultWindowsFont());
    hpProps.put("bestFit", "false");
    hpProps.put("useAdobePDF", "false");
    hpProps.put("viewJobInBrowser", "false");

    // PDF paper size depends on whether the country is US / CA
    Locale curLoc = HODLocaleInfo.getCurrentLocale();
    String curCountry = curLoc.getCountry();
    // A current locale in the US or Canada gets "51"; any other country, including an empty one,
    // gets "6".
    if (curCountry.equals(Locale.US.getCountry())
        || curCountry.equals(Locale.CANADA.getCountry()))
    {
      hpProps.put("pdfPaperSize", "51");
    } else {
      hpProps.put("pdfPaperSize", "6");
    }
    hpProps.put("pdfPaperOrientation", "0");
    hpProps.put("pdfFont", "Courier");

    String sep = System.getProperty("file.separator");
    // A "/" separator selects /dev/lp0; any other separator selects LPT1.
    if (sep.equals("/")) // UNIX system
    {
      hpProps.put("printerName", "/dev/lp0");
    } else // assumed Windows
    {
      hpProps.put("printerName", "LPT1");
    }

    putDefaultCodePage(hpProps);

    config.put("HostPrintTerminal", hpProps);

    // These properties are set after the section is stored, so they are added on top of it.
    config.putProperty("HostPrintTerminal", "autoConnect", "true");
    config.putProperty("Icon", "textOIAVisible", "false");
    config.putProperty("Icon", "statusBarVisible", "true");
    config.putProperty("Icon", "exitWarningOn", "false");
  }

  public Object start(Icon icon, HODMainGUI gui) throws Exception {
    // With no component, dialogs are parented to the GUI's frame.
    return start(icon, gui, null);
  }

  boolean isGoodPDTFileName(Frame frame, Icon icon, Environment env) {
    boolean good = true;
    String pdtFileName = "";
    // Boolean.valueOf is false for null or any text other than "true" in any case, so such configs
    // check the fixed hodpd PDT instead of PDTFile.
    if (!(Boolean.valueOf(
        icon.getConfig().getProperty("HostPrintTerminal", "usePDT")).booleanValue())) {
      pdtFileName = "/pdfpdt/hodpd.hodpdt";
    } else {
      pdtFileName = icon.getConfig().getProperty("HostPrintTerminal", "PDTFile");
    }

    // A null or empty name fails without calling PDT.createPDT; otherwise the file is good only if
    // createPDT does not throw.
    if (pdtFileName == null || pdtFileName.equals("")) {
      good = false;
    } else {
      try {
        PDT.createPDT(pdtFileName);
      } catch (Exception pdtE) {
        good = false;
      }
    }

    if (!good) {
      String msg = " ";

      // Example: usePDT "true" with PDTFile "" gives the not-found message with an empty name; a
      // failing fixed hodpd file gives the KEY_FUDOMA_MISMATCH message instead.
      if (pdtFileName == null) {
        msg = env.nls("KEY_PRINT_PDT_NOTFOUND", "", "");
      } else if (pdtFileName.equals("/pdfpdt/hodpd.hodpdt")) {
        msg = env.nls("KEY_FUDOMA_MISMATCH", pdtFileName);
      } else {
        msg = env.nls("KEY_PRINT_PDT_NOTFOUND", "", pdtFileName);
      }
      HODDialog dialog = new HODDialog(msg, frame);
      dialog.setTitle(env.nls("KEY_HOD"));
      HButton ok = new HButton(env.nls("KEY_OK"));
      ok.setAccessDesc(env.getMessage("hod", "KEY_OK_DESC"));
      dialog.addButton(ok);
      dialog.pack();
      AWTUtil.center(dialog, frame);
      dialog.show();
    }

    return good;

  }

  // Dialogs are parented to the frame of the given component, if any,
  // otherwise to the frame of the GUI.
  public Object start(Icon icon, HODMainGUI gui, Component component) throws Exception {
    Frame frame;

    if (component != null) {
      frame = AWTUtil.findParentFrame(component);
    } else {
      frame = AWTUtil.findParentFrame(gui);
    }

    Environment env = gui.getEnvironment();

    // The PDT check comes first, so a bad PDT file produces only its own dialog and the host check
    // is skipped.
    if (!isGoodPDTFileName(frame, icon, env)) {
      return (Object) null;
    }

    if (isNullHostName(icon)) {
      showHostNeededDialog(icon, gui, env, needHostMessageKey);
      if (!Environment.inWCT()) {
        hostNeeded = true;
        icon.fireEvent(27);
      }
      return (Object) null;
    }

    SessionLabel label = null;
    RunnableSession hostPrintFrame = null;
    try {
      // the print frame is loaded by name
      Class[] parmList = new Class[2];
      parmList[0] = Config.class;
      parmList[1] = Environment.class;
      Constructor classConstructor = Class.forName("com.ibm.eNetwork.HOD.HostPrintFrame")
          .getConstructor(parmList);

      Object[] initargs = new Object[2];
      initargs[0] = icon.getConfig();
      initargs[1] = env;
      hostPrintFrame = (RunnableSession) classConstructor.newInstance(initargs);

      label = new SessionLabel(env, hostPrintFrame, icon);
      label.addSessionLabelListener(gui);
      gui.addLabel(label);
      return label;

    }
    catch (InvocationTargetException maxExp) {
      // Reflection wraps constructor failures in InvocationTargetException; the cause is unwrapped
      // so callers see the session-limit or original exception.
      Throwable maxThrow = maxExp.getTargetException();
      if (maxThrow instanceof MaximumSessionsException) {
        throw new MaximumSessionsException();
      }
      throw (Exception) maxThrow;
    }
  }

  /**
   * True only when host and both backup hosts are null or blank and SLP is not enabled; for
   * example host "" with hostBackup1 "h2" returns false.
   */
  boolean isNullHostName(Icon icon) {
    String host = icon.getConfig().getProperty("HostPrintTerminal", "host");
    String locSLPEnabled = "false";
    // Without this capability SLPEnabled is never read and counts as false.
    if (PkgCapability.hasSupport(23)) {
      locSLPEnabled = icon.getConfig().getProperty("HostPrintTerminal", "SLPEnabled");
    }
    boolean SLPEnabled = locSLPEnabled != null ? locSLPEnabled.equals("true") : false;

    String backup1 = icon.getConfig().getProperty("HostPrintTerminal", "hostBackup1");
    String backup2 = icon.getConfig().getProperty("HostPrintTerminal", "hostBackup2");

    if (((host == null) || (host.trim().equals(""))) && ((backup1 == null)
        || (backup1.trim().equals(""))) && ((backup2 == null) || (backup2.trim().equals("")))
        && !SLPEnabled) {
      return true;
    } else {
      return false;
    }

  }

  void showHostNeededDialog(Icon icon, HODMainGUI gui, Environment env, String theTextKey) {
    // This dialog is always parented to the GUI's frame, even when start was given a component.
    HODDialog dialog = new HODDialog(env.nls(theTextKey), AWTUtil.findParentFrame(gui));
    HButton ok = new HButton(env.nls("KEY_OK"));
    ok.setAccessDesc(env.getMessage("hod", "KEY_OK_DESC"));
    dialog.addButton(ok);
    dialog.setTitle(env.nls("KEY_HOD"));
    dialog.pack();
    AWTUtil.center(dialog, AWTUtil.findParentFrame(gui));
    dialog.show();
  }

}

/*
 * Host print icon for 5250 sessions: it reuses HostPrintIcon's start and config flow with its own
 * images, name, host-needed message and config dialog. Its defaults are applied on top of the base
 * HostPrintTerminal defaults, and it skips the PDT file check entirely.
 */
package com.ibm.eNetwork.HOD.icons;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.ConfigDialogIntf;
import com.ibm.eNetwork.HOD.Icon;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.icons.config.HostPrintIcon5250Config;

import java.awt.Frame;
import java.util.Properties;

public class HostPrintIcon5250 extends HostPrintIcon {
  public HostPrintIcon5250() {
    super();
    // Used by the inherited start when no host, backup host or SLP is configured.
    needHostMessageKey = "KEY_HOST_SLP_NEEDED";
  }

  public String getSelectedImageName() {
    return "hostPrint5250_s.gif";
  }

  public String getUnselectedImageName() {
    return "hostPrint5250.gif";
  }

  public String getDefaultIconName(Environment env) {
    return env.getMessage("hod", "KEY_5250_PRT");
  }

  public void initializeConfig(Config config) {
    // Base defaults are written first and then overridden; the code page is recomputed because
    // sessionType changes from "5" to "6" after the base computed it.
    super.initializeConfig(config);

    Properties hp5250Props = config.get("HostPrintTerminal");
    hp5250Props.put("sessionType", "6");
    putDefaultCodePage(hp5250Props);
    hp5250Props.put("hostPrintTransform", "true");
    hp5250Props.put("useCustomizingObject", "false");
    hp5250Props.put("graphicsVisible", "true");
    hp5250Props.put("hostFont", "11");

    hp5250Props.put("asciiCodePage899", "false");

    config.put("HostPrintTerminal", hp5250Props);
  }

  public Object configDialogOpen(ConfigDialogIntf dialog, Config config, Environment env) {

    iconConfig = new HostPrintIcon5250Config();
    return iconConfig.configDialogOpen(dialog, config, env);
  }

  boolean isGoodPDTFileName(Frame frame, Icon icon, Environment env) {
    // Always true, so start loads no PDT and goes straight to the host check.
    return true;
  }
}

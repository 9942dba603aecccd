/*
 * Opens the second hardware management console of a system, the same way AcsHMIPlugin1 opens the
 * first, but it reads the HMI2 address from AcsSystemConfig. startFromCL delegates to startFromGUI
 * with a null parent component. startFromGUI goes on only when isAllowedForSystem finds a non-null
 * config with a non-empty HMI2 address, and then passes that address to
 * AcsHwConsoleSettings.browseSSL. Most other hooks return constants or empty values, or do
 * nothing.
 */
package com.ibm.iaccess.plugins.hwconsole;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.AcsVersion;
import com.ibm.iaccess.base.exception.AcsCommandLineException;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsPrerequisiteException;
import com.ibm.iaccess.base.plugins.AcsGlobalOptionsUI;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.base.plugins.AcsSystemOptionsUI;
import com.ibm.iaccess.base.plugins.AcsSystemScopedPlugin;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_connections;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

@Copyright("Licensed Materials - Property of IBM\n" +
    "5733-XJ1\n" +
    "(C) Copyright IBM Corp. 2012, 2017.\n" +
    "All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract " +
    "with IBM Corp.\n")
public class AcsHMIPlugin2 implements AcsSystemScopedPlugin
{
  public AcsGlobalOptionsUI[] getGlobalOptionUI()
  {
    return new AcsGlobalOptionsUI[0];
  }

  public String getName() {
    // Only the name key differs from the first console plugin; the description key is shared.
    return AcsResourceUtil.__(AcsMriKeys_commonswing.KEY_HMI_2);
  }

  public String getDescription() {
    return AcsResourceUtil.__(AcsMriKeys_connections.KEY_HMI_HELP);
  }

  public String getGUIText() {
    return getName();
  }

  public AcsVersion getVersion()
  {
    return new AcsVersion("1.0");
  }

  public KeyStroke getKeyStroke()
  {
    return null;
  }

  @AcsReflectionTarget("com.ibm.iaccess.base.AcsEnvironment.getCommandLinePlugin(AcsCommandLineArgs, String[])")
  public String getCLName()
  {
    // The HMI2 enum constant supplies the command-line name, and the annotation names the
    // reflective caller in AcsEnvironment.
    return AcsPlugin.Plugin.HMI2.getName();
  }

  @Override
  public Map<String, String> getCLArgsAndDescriptions() {
    return null;
  }

  public ImageIcon getImage()
  {
    return null;
  }

  public boolean isAvailableGui()
  {
    return true;
  }

  public void checkPrerequisites() throws AcsPrerequisiteException
  {
    // nothing to do
  }

  public void gatherDebugData(File parentDir)
  {
    // nothing to do
  }

  public void createMigrationPackage(File parentDir) throws AcsException
  {
    // nothing to do
  }

  public void restoreFromMigrationPackage(File parentDir) throws AcsException
  {
    // nothing to do
  }

  public void writeDumpData(Writer writer) throws IOException
  {
    // nothing to do
  }

  public AcsSystemOptionsUI[] getSystemOptionUI(AcsSystemConfig config)
  {
    // There is no per-system options page, so this returns an empty array rather than null.
    return new AcsSystemOptionsUI[0];
  }

  public void startFromGUI(Component main, AcsSystemConfig config)
  {
    // This check keeps a null or empty HMI2 address from reaching browseSSL, which would fail on
    // null at its contains call.
    if (isAllowedForSystem(config))
    {
      AcsHwConsoleSettings.browseSSL(main, config.getHMI2Address());
    }
  }

  public void startFromCL(AcsSystemConfig config, AcsCommandLineArgs parms) throws AcsCommandLineException
  {
    // If the browser cannot be opened, the null parent is passed on to AcsMsgUtil.msg.
    startFromGUI(null, config);
  }

  public SystemPluginCategory getGuiCategory()
  {
    return AcsSystemScopedPlugin.SystemPluginCategory.OPCON;
  }

  public boolean isAllowedForSystem(AcsSystemConfig config)
  {
    if (config != null)
    {
      String hmi2Address = config.getHMI2Address();
      // Only null or "" are rejected, because text made only of whitespace has a positive length
      // and is accepted.
      return hmi2Address != null && hmi2Address.length() > 0;
    }
    // A null config gives false, and then startFromGUI does nothing.
    return false;
  }

  @Override
  public boolean isNewProcessPreferred() {
    // Reports no preference for a separate process when the plugin is launched.
    return false;
  }
}

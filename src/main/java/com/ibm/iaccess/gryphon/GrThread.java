/*
 * Launches one plugin, captured from a tree node at construction, when run() executes. run() picks
 * the path by plugin type: a system-scoped plugin is launched against the stored system config, a
 * global-scoped plugin without one, and any other plugin type is skipped. The main window shows a
 * busy message during the launch, which the finally block clears even when an IOException is
 * logged or nothing was launched.
 */
package com.ibm.iaccess.gryphon;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.AcsThread;
import com.ibm.iaccess.base.plugins.AcsGlobalScopedPlugin;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.base.plugins.AcsPluginGuiLauncher;
import com.ibm.iaccess.base.plugins.AcsSystemScopedPlugin;

import java.io.IOException;

@Copyright(
  value =
  "Licensed Materials - Property of IBM\n" +
  "5733-XJ1\n" +
  "(C) Copyright IBM Corp. 2012, 2017.\n" +
  "All Rights Reserved.\n" +
  "US Government Users Restricted Rights - Use, duplication or disclosure " +
  "restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class GrThread extends AcsThread
{
  private final String name;
  private final GrMain main;
  private final AcsPlugin plugin;
  private final AcsSystemConfig config;

  public GrThread(GrPluginTreeNode node)
  {
    // The config passed on is null, so a system-scoped plugin started through this constructor is
    // launched with a null system.
    this(node, null);
  }

  public GrThread(GrPluginTreeNode node, AcsSystemConfig config)
  {
    super();
    this.name = node.getClassName();
    this.main = node.getComponent();
    this.plugin = node.getPlugin();
    this.config = config;
  }

  public void run()
  {
    try
    {
      AcsPlugin piPlugin = plugin;
      
      // The system-scoped check comes first, so a plugin of both types takes the system path.
      if (piPlugin instanceof AcsSystemScopedPlugin)
      {
        AcsLogUtil.logInfo("Launching system plugin (" + name + ") for target system: " + config);
        AcsSystemConfig piSystem = config;
        main.setBusyMessage(true, GrPluginTreeNode.getLaunchingMRI(piPlugin.getGUIText()));
        AcsPluginGuiLauncher.launchPluginFromGui(main, (AcsSystemScopedPlugin)piPlugin, piSystem);
        AcsLogUtil.logInfo("System plugin complete: " + name);
      }
      else if (piPlugin instanceof AcsGlobalScopedPlugin)
      {
        AcsLogUtil.logInfo("Launching global plugin (" + name + ")");
        main.setBusyMessage(true, GrPluginTreeNode.getLaunchingMRI(piPlugin.getGUIText()));
        AcsPluginGuiLauncher.launchPluginFromGui(main, (AcsGlobalScopedPlugin)piPlugin);
        AcsLogUtil.logInfo("Global plugin complete: " + name);
      }
    }
    catch (IOException exc)
    {
      AcsLogUtil.logSevere(exc);
    }
    finally
    {
      main.setBusyMessage(false, null);
    }
  }
}

/*
 * Describes the spooled file plugin to the plugin framework: its display texts, menu shortcut,
 * version and category, and whether it can run for a given system. startFromGUI opens an
 * AcsOutputQueueFrame and shows any error in a message, and startFromCL goes through the same path
 * with no parent. Its only options page is a fresh OptionsPanel from AcsOutQOptionsDialog, and the
 * debug, dump and migration hooks do nothing.
 */
package com.ibm.iaccess.splf;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.AcsVersion;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.base.exception.AcsCommandLineException;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsPrerequisiteException;
import com.ibm.iaccess.base.plugins.AcsGlobalOptionsUI;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.base.plugins.AcsSystemOptionsUI;
import com.ibm.iaccess.base.plugins.AcsSystemScopedPlugin;
import com.ibm.iaccess.mri.current.AcsMriKeys_splf;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

/**
 * The spooled file plugin: the output queue window of a system.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsOutputQueuePlugin implements AcsSystemScopedPlugin
{

   /**
    * Must stay equal to the plugin enum name, since the command line lookup finds the plugin by
    * this value.
    */
   final static String CL_NAME = AcsPlugin.Plugin.SPLF.getName();



   /**
    * Looks up a display string by key through __.___2.
    */
   private static String translate(String key)
   {
      return __
      .___2(key);
   }



   /**
    * Called by reflection from the command line entry point, so the signature must not change.
    */
   @Override
   @AcsReflectionTarget("com.ibm.iaccess.base.AcsEnvironment.getCommandLinePlugin(AcsCommandLineArgs, String[])")
   public String getCLName()
   {
      return CL_NAME;
   }



   @Override
   public String getDescription()
   {
      return translate(AcsMriKeys_splf.PLUGIN_HOVERTEXT);
   }



   @Override
   public String getGUIText()
   {
      return translate(AcsMriKeys_splf.PLUGIN_GUITEXT);
   }



   @Override
   public KeyStroke getKeyStroke()
   {
      // P combined with the platform's menu shortcut modifier, for example Ctrl on Windows.
      return KeyStroke.getKeyStroke(KeyEvent.VK_P, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());
   }



   @Override
   public String getName()
   {
      return translate(AcsMriKeys_splf.PLUGIN_NAME);
   }



   @Override
   public AcsVersion getVersion()
   {
      // The version is a fixed literal.
      return new AcsVersion("1.0");
   }



   @Override
   public void checkPrerequisites() throws AcsPrerequisiteException
   {
      // nothing to check
   }



   @Override
   public void gatherDebugData(java.io.File dir)
   {
      // nothing to gather
   }



   @Override
   public boolean isAvailableGui()
   {
      // Always offered in the GUI; whether it appears for a given system is decided by
      // isAllowedForSystem.
      return true;
   }



   /*
    * No command line arguments.
    */
   @Override
   public Map<String, String> getCLArgsAndDescriptions()
   {
      // Null means the plugin takes no command line arguments; callers must accept null here.
      return null;
   }



   /*
    * No plugin-specific image.
    */
   @Override
   public ImageIcon getImage()
   {
      return null;
   }



   /**
    * The plugin is offered only for systems that have a host name, since the frame connects to
    * that host.
    */
   @Override
   public boolean isAllowedForSystem(AcsSystemConfig iSystem)
   {
      return iSystem.hasHostName();
   }



   @Override
   public boolean isNewProcessPreferred()
   {
      // Returns false, so no separate process is requested.
      return false;
   }



   @Override
   public AcsSystemOptionsUI[] getSystemOptionUI(AcsSystemConfig iSystem)
   {
      // Null means no per-system options page; the only options page is the global preferences
      // panel.
      return null;
   }



   @Override
   public AcsGlobalOptionsUI[] getGlobalOptionUI()
   {
      // A new panel is built on each call, so it shows the properties as they are saved at that
      // moment.
      return new AcsGlobalOptionsUI[] { new AcsOutQOptionsDialog.OptionsPanel() };
   }



   /**
    * Empty, like the restore and dump hooks below: the plugin adds nothing to a migration package
    * or to dump output.
    */
   @Override
   public void createMigrationPackage(File dir)
   {
   }



   @Override
   public void restoreFromMigrationPackage(File dir)
   {
   }



   @Override
   public void writeDumpData(Writer out) throws IOException
   {
   }



   @Override
   public void startFromGUI(Component iParent, AcsSystemConfig iSystem)
   {
      // Errors raised while opening the frame are shown to the user instead of being passed on.
      try
      {
         // The instance starts through the constructor.
         new AcsOutputQueueFrame(iParent, iSystem).setVisible(true);
      }
      catch (AcsException acse)
      {
         // The message is shown relative to iParent, which is null when started from the command
         // line.
         AcsMsgUtil.msg(iParent, acse);
      }
   }



   @Override
   public void startFromCL(AcsSystemConfig iSystem, AcsCommandLineArgs iArgs) throws AcsCommandLineException
   {
      // Starting from the command line opens the same window with no parent component; command
      // line arguments are ignored.
      startFromGUI(null, iSystem);
   }



   @Override
   public SystemPluginCategory getGuiCategory()
   {
      // Listed under the OTHER category in the GUI.
      return SystemPluginCategory.OTHER;

   }


}

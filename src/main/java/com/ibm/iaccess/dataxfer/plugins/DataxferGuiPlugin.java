/*
 * Registers the data transfer GUI and opens it from four entry points: the GUI launcher, the
 * command line, a file handed to the plugin, and a reflective call from the emulator. Each entry
 * point first checks client restrictions and, if the plugin is restricted, shows an error message
 * and returns without launching anything. The static m_appContext holds the running application.
 * While it exists and is not disposed, entry points reuse it by raising its window, opening a
 * request or opening a tab. Otherwise they launch a new DataxferAppGUI and store the returned
 * context.
 */
package com.ibm.iaccess.dataxfer.plugins;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.AcsVersion;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.base.exception.AcsCommandLineException;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsPrerequisiteException;
import com.ibm.iaccess.base.plugins.AcsFileHandlerPlugin;
import com.ibm.iaccess.base.plugins.AcsGlobalOptionsUI;
import com.ibm.iaccess.base.plugins.AcsGlobalScopedPlugin;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.base.restrict.AcsClientRestrictions;
import com.ibm.iaccess.dataxfer.DataxferDownloadAttrs;
import com.ibm.iaccess.dataxfer.DataxferSavedTabs;
import com.ibm.iaccess.dataxfer.DataxferUploadAttrs;
import com.ibm.iaccess.dataxfer.gui.DataxferAppGUI;
import com.ibm.iaccess.dataxfer.gui.DataxferApplication.DataxferAppConstraint;
import com.ibm.iaccess.dataxfer.gui.DataxferApplicationContext;
import com.ibm.iaccess.launch.AcsProperties;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_dataxferswing;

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
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
@SuppressWarnings("nls")
public class DataxferGuiPlugin implements AcsGlobalScopedPlugin, AcsFileHandlerPlugin
{
  /**
   * Shared by every instance and every entry point. It is null until the first launch. A context
   * that reports isDisposed() is handled like null, so the next call launches a fresh application
   * and replaces it.
   */
  private static DataxferApplicationContext m_appContext; 

  @Override
  public AcsGlobalOptionsUI[] getGlobalOptionUI()
  {
    // An empty array rather than null, so this plugin contributes no global option pages.
    return new AcsGlobalOptionsUI[0];
  }

  public String getName()
  {
    return __.___2(AcsMriKeys_dataxferswing.DT_APPLICATION_TITLE);
  }

  public String getDescription()
  {
    return __.___2(AcsMriKeys_dataxferswing.DT_DESCRIPTION);
  }

  public String getGUIText()
  {
    return __.___2(AcsMriKeys_dataxferswing.DT_APPLICATION_TITLE);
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
    // Taken from the DTGUI entry of the plugin enum. The same name is the key for the restriction
    // check in every entry point below.
    return AcsPlugin.Plugin.DTGUI.getName();
  }

  public Map<String, String> getCLArgsAndDescriptions()
  {
    // Null here, so no command-line arguments are described for this plugin, unlike the upload
    // plugin, which returns a map.
    return null;
  }

  @Override
  public ImageIcon getImage()
  {
    return null;
  }

  @Override
  public boolean isAvailableGui()
  {
    // True, so the plugin is offered in the GUI, which reaches startFromGUI.
    return true;
  }

  public void checkPrerequisites() throws AcsPrerequisiteException
  {
    // The prerequisite, debug, migration and dump hooks below do nothing for this plugin.
    return;
  }

  public void gatherDebugData(File subdir)
  {
    return;
  }

  public void createMigrationPackage(File subdir) throws AcsException
  {
    return;
  }

  public void restoreFromMigrationPackage(File subdir) throws AcsException
  {
  }

  public void writeDumpData(Writer w) throws IOException
  {
    return;
  }

  public void startFromGUI(Component parent)
  {
    // Checked before looking at m_appContext, so a restricted client can neither launch the
    // application nor raise an existing window.
    if (AcsClientRestrictions.isPluginRestricted(getCLName()))
    {
      AcsMsgUtil.msg(parent, 
                     new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, 
                                                       AcsMriKeys_acsmsg.MSG_RESTRICTED_FUNC) });
      return;
    }

    // from GUI, if the app exists, just request focus.
    if (null != m_appContext && !m_appContext.isDisposed())
    {
      // Reuses the single running application instead of opening a second window.
      m_appContext.requestTopWindow();
    }
    else
    {
      // Starts with both download and upload available, no session id and no file. The fourth
      // argument is false here and true only in handleFile.
      m_appContext = new DataxferAppGUI().launch(parent, DataxferAppConstraint.DT_START_WITH_DOWNLOAD_AND_UPLOAD, null, false, null);
    }
  }

  public void startFromCL(AcsCommandLineArgs args) throws AcsCommandLineException
  {
    if (AcsClientRestrictions.isPluginRestricted(getCLName()))
    {
      AcsMsgUtil.msg(null,                   // GUI is not active yet
                     new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, 
                                                       AcsMriKeys_acsmsg.MSG_RESTRICTED_FUNC) });
      return;
    }

    // Same reuse-or-launch rule as startFromGUI, but with no parent component for either the
    // message or the launch.
    if (null != m_appContext && !m_appContext.isDisposed())
    {
      m_appContext.requestTopWindow();
    }
    else
    {
      m_appContext = new DataxferAppGUI().launch(null,   // GUI may not be active yet...
                                                 DataxferAppConstraint.DT_START_WITH_DOWNLOAD_AND_UPLOAD, 
                                                 null, false, null);
    }
  }

  public boolean isNewProcessPreferred()
  {
    // Inverts the in-process property, so a separate process is preferred unless the properties
    // say data transfer runs in process.
    return !AcsProperties.getProperties().isInProcessDT();
  }
  
  
  public AcsGlobalScopedPlugin.GlobalPluginCategory getGuiCategory()
  {
    return AcsGlobalScopedPlugin.GlobalPluginCategory.OTHER;
  }
  
  @Override
  public String[] getFileExtensions()
  {
    return AcsPlugin.Plugin.DTGUI.getFileExtensions();
  }

  /**
   * Like the other entry points, this checks client restrictions before opening the
   * file.
   */
  @Override
  public void handleFile(AcsFile file)
  {
    if (AcsClientRestrictions.isPluginRestricted(getCLName()))
    {
      AcsMsgUtil.msg(null,
                     new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, 
                                                       AcsMriKeys_acsmsg.MSG_RESTRICTED_FUNC) });
      return;
    }
    // first check whether the app exists.
    if (null != m_appContext && !m_appContext.isDisposed())
    {
      // With an application already running, the file goes to it as a transfer request whatever
      // its extension. The extension test below applies only when launching.
      m_appContext.openTransferRequest(file);
    }
    else
    {
      DataxferAppConstraint constraint = null;
      // Lowercased with LOC_US before being compared, in order, against the upload, download and
      // saved-tabs extension constants. The first match picks the starting constraint.
      String ext = file.getFileExtension().toLowerCase(LOC_US);
      if (DataxferUploadAttrs.EXTENSION_ACS.equals(ext))
      {
        constraint = DataxferAppConstraint.DT_START_WITH_UPLOAD;
      }
      else if (DataxferDownloadAttrs.EXTENSION_ACS.equals(ext))
      {
        constraint = DataxferAppConstraint.DT_START_WITH_DOWNLOAD;
      }
      else if (DataxferSavedTabs.FILE_EXTENSION.equals(ext))
      {
        constraint = DataxferAppConstraint.DT_START;
      }
      else
      {
        // No application is launched for any other extension, and m_appContext stays as it was.
        return;  // unknown file IGNORE it.   
      }
      // Launches with no parent, the flag set to true and the file passed in, using the constraint
      // chosen above.
      m_appContext = new DataxferAppGUI().launch(null, constraint, null, true, file);
    }
  }
 
  // in a reflective contract:  AcsHod.java\invokeDataTransferACSFrom(String acsFile, Component callerGUI)
  @AcsReflectionTarget("com.ibm.eNetwork.HOD.acs.AcsHod.invokeDataTransferACSFrom(String, Component)")
  public void startFromEmulator(Component callerGUI, File acsFile, String dataxferAppConstraint, String sessionGuid)
  {
    if (AcsClientRestrictions.isPluginRestricted(getCLName()))
    {
      AcsMsgUtil.msg(callerGUI,
                     new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, 
                                                       AcsMriKeys_acsmsg.MSG_RESTRICTED_FUNC) });
      return;
    }
    // Converts the caller's string into a constraint, and the File into an AcsFile, before
    // branching, so both the reuse path and the launch path use the same values.
    DataxferAppConstraint constraint = DataxferAppConstraint.getConstraint(dataxferAppConstraint);
    AcsFile file = AcsFile.fromFile(acsFile);
    if (null != m_appContext && !m_appContext.isDisposed())
    {
      m_appContext.requestTopWindow();
      // If a tab already shows this file, focus moves there. Otherwise a new tab opens only for
      // the download or upload constraint. Any other constraint leaves the window raised with no
      // new tab.
      if (!m_appContext.requestFocusWithTab(file))
      {
        if (DataxferAppConstraint.DT_START_WITH_DOWNLOAD == constraint)
        {
          m_appContext.openNewDownloadTab(file);
        }
        else if (DataxferAppConstraint.DT_START_WITH_UPLOAD == constraint)
        {
          m_appContext.openNewUploadTab(file);
        }
        // else, do nothing.
      }      
    }  
    else
    {
      // The caller's component becomes the parent and its session id is passed through to the new
      // application.
      m_appContext = new DataxferAppGUI().launch(callerGUI, constraint, sessionGuid, false, file);
    }

   
  }
}

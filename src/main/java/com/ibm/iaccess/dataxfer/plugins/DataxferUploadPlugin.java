/*
 * Runs upload requests from the command line with no GUI. startFromCL switches the environment to
 * headless and accepts only the file and userid arguments. It collects the file argument and all
 * stray arguments into one list of names and passes them, with the user id and a null password, to
 * DataxferUpload.executeFromFile. A missing file is the only failure thrown to the caller; errors
 * during the upload are reported as a message. The plugin is not offered in the GUI, and
 * startFromGUI does nothing.
 */
package com.ibm.iaccess.dataxfer.plugins;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.AcsVersion;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.base.exception.AcsCommandLineException;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsPrerequisiteException;
import com.ibm.iaccess.base.plugins.AcsGlobalOptionsUI;
import com.ibm.iaccess.base.plugins.AcsGlobalScopedPlugin;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.dataxfer.app.DataxferUpload;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsclhelp;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_dataxferswing;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

@Copyright("Licensed Materials - Property of IBM\n" +
           "5733-XJ1\n" +
           "(C) Copyright IBM Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
@SuppressWarnings("nls")
public class DataxferUploadPlugin implements AcsGlobalScopedPlugin, AcsPlugin.StrayArgsPlugin
{
  private final static boolean allowPasswordArgList = false;

  public AcsGlobalOptionsUI[] getGlobalOptionUI()
  {
    return new AcsGlobalOptionsUI[0];
  }
  
  public String getName()
  {
    return __.___2(AcsMriKeys_dataxferswing.DT_UPLOAD_REQ_HANDLER);
  }

  public String getDescription()
  {
    return __.___2(AcsMriKeys_dataxferswing.DT_UPLOAD_REQ_DESC);
  }

  public String getGUIText()
  {
    return __.___2(AcsMriKeys_dataxferswing.DT_UPLOAD_REQ_HANDLER);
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
    // Taken from the UPLOAD entry of the plugin enum and used by the environment to pick this
    // plugin for a command line.
    return AcsPlugin.Plugin.UPLOAD.getName();
  }

  public Map<String, String> getCLArgsAndDescriptions()
  {
    // A LinkedHashMap keeps the entries in the order they are put. Only the userid= key is
    // described, with its trailing equals sign.
    Map<String,String> ret = new LinkedHashMap<String, String>();
    
    ret.put("userid=",  __.___2(AcsMriKeys_dataxferswing.DT_SYNTAX_USERID)); //$NON-NLS-1$

    return ret;

  }

  public ImageIcon getImage()
  {
    return null;
  }

  public boolean isAvailableGui()
  {
    // False, so the GUI does not offer this plugin, and startFromGUI below has nothing to do.
    return false;
  }

  public void checkPrerequisites() throws AcsPrerequisiteException
  {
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
    return;
  }

  public void startFromCL(AcsCommandLineArgs args) throws AcsCommandLineException
  {
    // ensure headless env
    AcsEnvironment.INSTANCE.switchToHeadlessEnvironment();
    
    // Any argument other than file or userid is rejected here, before any file is read.
    args.validateNoUnexpectedArgs(new String[] { "file",        "userid" }); //$NON-NLS-1$
    
    // the file arg (if any) and all stray args are uploaded together.
    List<String> destValues = new ArrayList<String>();

    // The file argument, when present, comes first, followed by the stray arguments. For example,
    // file=a plus stray b gives [a, b].
    String destination = args.get("file");
    if (null != destination)
    {
      destValues.add(destination);
    }

    destValues.addAll(args.getStrayArgs());
    if (destValues.isEmpty())
    {
      // Thrown only when neither a file argument nor a stray argument was given.
      throw AcsCommandLineException.getSomethingMissingException(__.___2(AcsMriKeys_commonswing.SELECT_A_FILE));
    }    

    // no password is taken from the command line
    String password = (String)null;

    // report failures rather than propagating them
    try
    {
      // The user id is null when the userid argument is absent. All collected names are passed in
      // one call, in list order.
      DataxferUpload.executeFromFile(null, true, 
                                     args.get("userid"), password, 
                                     destValues.toArray( new String[0]));
    }
    catch (Exception e)
    {
      // Any Exception from the upload is shown with no parent component, and the method then
      // returns normally instead of throwing.
      AcsMsgUtil.msg(null, e);
    }
    
    return;
  }
  
  public boolean isNewProcessPreferred()
  {
    // False, so the upload runs in the current process.
    return false;
  }

  public AcsGlobalScopedPlugin.GlobalPluginCategory getGuiCategory()
  {
    return AcsGlobalScopedPlugin.GlobalPluginCategory.OTHER;
  }

  @Override
  public String getStrayArgsHelpText()
  {
    // Help text shown for the stray arguments, which this plugin treats as extra files to upload.
    return __.___2(AcsMriKeys_acsclhelp.UPLOAD_STRAYARGS);
  }

}

/*
 * Registers Run SQL Scripts as a global database plugin and file handler, supplying its GUI
 * category, name, icon and command-line help, and opening a RunSqlScripts window from the GUI,
 * from the command line or for an opened file. startFromCL checks the arguments first, rejects
 * FILE and SQL given together, then reads the optional system, database and SQL text and shows the
 * window with either a file or the SQL text. createMigrationPackage and
 * restoreFromMigrationPackage move the plugin's settings directory in and out of an rss.zip
 * archive inside the migration package directory.
 */
package com.ibm.iaccess.plugins.db.runsql;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsFileUtils;
import com.ibm.iaccess.base.AcsJarAccessor;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsPair;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.AcsVersion;
import com.ibm.iaccess.base.exception.AcsCommandLineException;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsPrerequisiteException;
import com.ibm.iaccess.base.gui.AcsCommon;
import com.ibm.iaccess.base.plugins.AcsFileHandlerPlugin;
import com.ibm.iaccess.base.plugins.AcsGlobalOptionsUI;
import com.ibm.iaccess.base.plugins.AcsGlobalScopedPlugin;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.launch.AcsDirectoryNames;
import com.ibm.iaccess.launch.AcsLaunchPad;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsclhelp;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Utils;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class RunSqlScriptsPlugin implements AcsGlobalScopedPlugin, AcsFileHandlerPlugin
{
  public RunSqlScriptsPlugin()
  {
    super();
  }

  @Override
  public GlobalPluginCategory getGuiCategory()
  {
    return GlobalPluginCategory.DATABASE;
  }

  @Override
  public AcsVersion getVersion()
  {
    return new AcsVersion("1.0");
  }
  
  @Override
  public AcsGlobalOptionsUI[] getGlobalOptionUI()
  {
    return null;
  }

  @Override
  public KeyStroke getKeyStroke()
  {
    return null;
  }

  /* ****************** Command line parameters ************ */
  public static final String CL_NAME = AcsPlugin.Plugin.RSS.getName();
  /**
   * Keys accepted by startFromCL; any other key makes validateNoUnexpectedArgs fail, so a new key
   * must be added both here and to that list.
   */
  private static final String CL_KEY_SYSTEM = "SYSTEM"; //$NON-NLS-1$
  private static final String CL_KEY_DATABASE = "DATABASE"; //$NON-NLS-1$
  private static final String CL_KEY_FILE = "FILE"; //$NON-NLS-1$
  private static final String CL_KEY_SQL = "SQL"; //$NON-NLS-1$
  private static final String CL_KEY_AUTORUN = "AUTORUN"; //$NON-NLS-1$

  @Override
  @AcsReflectionTarget("com.ibm.iaccess.base.AcsEnvironment.getCommandLinePlugin(AcsCommandLineArgs, String[])")
  public String getCLName()
  {
    return CL_NAME;
  }

  @Override
  public ImageIcon getImage()
  {
    return AcsJarAccessor.getIconFromMrmResourcesIcons("undbs16.gif"); //$NON-NLS-1$
  }

  @Override
  public boolean isAvailableGui()
  {
    return true;
  }

  @Override
  public boolean isNewProcessPreferred()
  {
    return false;
  }

  @Override
  public void checkPrerequisites() throws AcsPrerequisiteException
  {
    // no prerequisites
  }

  @Override
  public void gatherDebugData(File dumpDir)
  {

  }

  @Override
  public void writeDumpData(Writer out) throws IOException
  {

  }

  @Override
  public String getName()
  {
    return Utils.mri(AcsMriKeys_db.RUN_SQL_SCRIPTS);
  }

  @Override
  public String getGUIText()
  {
    return Utils.mri(AcsMriKeys_db.RUN_SQL_SCRIPTS);
  }

  @Override
  public String getDescription()
  {
    return Utils.mri(AcsMriKeys_db.HTML_RUN_SQL_SCRIPTS_DESC);
  }

  @Override
  public void startFromGUI(Component fromWhere)
  {
    // A GUI launch uses the system currently selected in the main window, with no database, no SQL
    // text and no autorun.
    RunSqlScripts rss = new RunSqlScripts(fromWhere);
    rss.show(AcsCommon.getGryphonSelectedSystem(), null, (String)null, false);
  }

  @Override
  public String[] getFileExtensions()
  {
    return AcsPlugin.Plugin.RSS.getFileExtensions();
  }

  @Override
  public void startFromCL(AcsCommandLineArgs cla) throws AcsCommandLineException
  {
    // check for extra stuff
    cla.validateNoUnexpectedArgs(new String[] { CL_KEY_SYSTEM, CL_KEY_DATABASE, CL_KEY_FILE, CL_KEY_SQL, CL_KEY_AUTORUN });

    // FILE and SQL both supply the script, so giving both is rejected before any window is built.
    cla.validateNoMutuallyExclusiveArgs(new AcsPair[] {
        new AcsPair(CL_KEY_FILE, CL_KEY_SQL)
    });

    
    // DATABASE and SQL are kept only when present and non-empty; for example "/database=" leaves
    // databaseName null, so the window opens without a database.
    String databaseName = null;
    if (cla.containsKey(CL_KEY_DATABASE) && AcsStringUtil.isValidNonEmptyString(cla.get(CL_KEY_DATABASE)))
      databaseName = cla.get(CL_KEY_DATABASE);

    String sqlToRun = null;
    if (cla.containsKey(CL_KEY_SQL) && AcsStringUtil.isValidNonEmptyString(cla.get(CL_KEY_SQL)))
      sqlToRun = cla.get(CL_KEY_SQL);

    // Stays null when SYSTEM is absent; otherwise getExistingOrNew returns a saved configuration
    // or a new one for that name.
    AcsSystemConfig system = null;

    // got the system?
    if (cla.containsKey(CL_KEY_SYSTEM))
    {
      try
      {
        system = AcsSystemConfig.getExistingOrNew(cla.get(CL_KEY_SYSTEM));
      }
      catch (AcsSystemConfig.EmptySystemNameException e)
      {
        // An empty system name is reported as a bad value for SYSTEM, with an empty string as the
        // value.
        throw AcsCommandLineException.getBadValueException(CL_KEY_SYSTEM, ""); //$NON-NLS-1$
      }
    }
    // build it without a parent and show it
    RunSqlScripts rss = new RunSqlScripts(null);
    // The mutual-exclusion check means at most one of FILE and SQL reaches here; AUTORUN defaults
    // to false when not given.
    if (cla.containsKey(CL_KEY_FILE))
      rss.show(system, databaseName, new AcsFile(cla.get(CL_KEY_FILE)), cla.getBooleanParmValue(CL_KEY_AUTORUN, false));
    else
      rss.show(system, databaseName, sqlToRun, cla.getBooleanParmValue(CL_KEY_AUTORUN, false));
  }

  @Override
  public void handleFile(AcsFile file)
  {
    // Each handled file opens its own window with no parent, no system, no database and no
    // autorun.
    RunSqlScripts rss = new RunSqlScripts(null);
    rss.show(null, null, file, false);
  }

  @Override
  public Map<String, String> getCLArgsAndDescriptions()
  {
    // LinkedHashMap keeps insertion order, so the help lists keys in the order added below; each
    // key is the option with its placeholder and each value is its description.
    Map<String, String> hm = new LinkedHashMap<String, String>();

    hm.put(CL_KEY_SYSTEM + "=" + Utils.mri(AcsMriKeys_db.CLHELP_SYSTEM_OPT), Utils.mri(AcsMriKeys_acsclhelp.GENERAL_CLHELP_SYSTEM)); //$NON-NLS-1$
    hm.put(CL_KEY_DATABASE + "=" + Utils.mri(AcsMriKeys_db.CLHELP_DATABASE_OPT), Utils.mri(AcsMriKeys_db.CLHELP_DATABASE_OPT)); //$NON-NLS-1$
    hm.put(CL_KEY_FILE + "=" + Utils.mri(AcsMriKeys_db.CLHELP_FILE_OPT), Utils.mri(AcsMriKeys_db.CLHELP_FILE_DESC)); //$NON-NLS-1$
    hm.put(CL_KEY_SQL + "=<sql>", Utils.mri(AcsMriKeys_db.CLHELP_SQL_DESC)); //$NON-NLS-1$
    hm.put(CL_KEY_AUTORUN + "=<0/1>", Utils.mri(AcsMriKeys_db.CLHELP_AUTORUN_DESC)); //$NON-NLS-1$

    return hm;
  }

  @Override
  public void createMigrationPackage(File migrationPackage) throws AcsException
  {
    // The archive is always named rss.zip in the package directory; restoreFromMigrationPackage
    // reads the same name, so the two must change together.
    File zipFileName = new File(migrationPackage.getAbsolutePath() + FILESEP + "rss.zip"); //$NON-NLS-1$

    try
    {
      // Zip up all prefs here and put in migration package
      AcsFileUtils.createZipFile(zipFileName, new AcsFile(AcsDirectoryNames.RUN_SQL_SCRIPTS).mkdirs2());
    }
    catch (IOException e)
    {
      // Wrapping the IOException lets callers handle a single AcsException type.
      throw new AcsException(e);
    }
  }

  @Override
  public void restoreFromMigrationPackage(File migrationPackage) throws AcsException
  {
    // Every Exception during extraction is caught here, not only IOException, and rethrown wrapped
    // in an AcsException.
    try
    {
      AcsFileUtils.extractAllFilesFromZip(new File(migrationPackage.getAbsolutePath() + FILESEP + "rss.zip"), //$NON-NLS-1$
          new AcsFile(AcsDirectoryNames.RUN_SQL_SCRIPTS).mkdirs2());
    }
    catch (Exception e)
    {
      throw new AcsException(e);
    }
  }

  /**
   * Test entry point: it initializes the environment for testing, then runs startFromCL with a
   * sample SQL argument; a command-line error is printed and logged.
   */
  public static void main(String[] args)
  {
    AcsLaunchPad.initAcsEnvironmentForTesting(args);
    try
    {
      new RunSqlScriptsPlugin().startFromCL(new AcsCommandLineArgs(new String[] {
          "/sql=select * from qiws.qcustcdt;\n\n\n\n\n\n\n;select * from a.b;select * from c.d" }));
    }
    catch (AcsCommandLineException e)
    {
      e.printStackTrace();
      AcsLogUtil.logFine(e);
    }
  }
}

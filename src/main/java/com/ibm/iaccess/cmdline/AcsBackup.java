/*
 * Backs up the client's state into one zip archive, started from the command line or, when
 * prompted, from a save-file dialog. Both entry points end in doBackup. It fills a temporary work
 * directory with each plugin's migration package, an export of all settings and a copy of the CA
 * certificate file, then zips that directory to the chosen path. The GUI path asks before
 * overwriting an existing file, and the command-line path falls back to a default name under the
 * service directory. Success and failure are both reported as messages rather than thrown to the
 * caller.
 */
package com.ibm.iaccess.cmdline;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsFSNameConverter;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsFileUtils;
import com.ibm.iaccess.base.AcsInquiryMessage;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.AcsSSLUtils;
import com.ibm.iaccess.base.AcsVersion;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsPrerequisiteException;
import com.ibm.iaccess.base.exception.AcsSettingsManagerException;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJFileChooser;
import com.ibm.iaccess.base.plugins.AcsGlobalOptionsUI;
import com.ibm.iaccess.base.plugins.AcsGlobalScopedPlugin;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.launch.AcsProperties;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsclhelp;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsdataxfermsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

/**
 *	A plugin that does settings backup for ACS.
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsBackup implements AcsGlobalScopedPlugin
{
	/**
	 * Empty, so if this plugin is among those passed to doBackup, its own Plugins subdirectory
	 * stays empty.
	 */
	public void createMigrationPackage(File dir) { }
	public void restoreFromMigrationPackage(File dir) { }
	
	///
	///	Constants
	///
	
	protected static final String SETTINGS_FILE_NAME = "settings.xml"; //$NON-NLS-1$
	
	///
	///	AcsPlugin
	///
	
	public void checkPrerequisites() throws AcsPrerequisiteException { }
	
	/**
	 * A LinkedHashMap keeps the help entries in insertion order; only the file argument is
	 * declared, although startFromCL also reacts to a PROMPT key.
	 */
	public Map<String, String> getCLArgsAndDescriptions()
	{
		LinkedHashMap<String, String> args = new LinkedHashMap<String, String>();
		args.put("file=< file>", __.___2(AcsMriKeys_acsclhelp.ACSBACKUP_HELP_FILE));
		return args;
	}
	
	/**
	 * The annotation records that this method is reached by reflection from the named method, so
	 * its name and signature must stay as they are.
	 */
	@AcsReflectionTarget("com.ibm.iaccess.base.AcsEnvironment.getCommandLinePlugin(AcsCommandLineArgs, String[])")
	public String getCLName()
	{
		return AcsPlugin.Plugin.BACKUP.getName();
	}
	
	public String getDescription()
	{
		return __.___2(AcsMriKeys_acsclhelp.ACSBACKUP_DESC);
	}
	
	public String getGUIText()
	{
		return __.___2(AcsMriKeys_acsclhelp.ACSBACKUP_GUITEXT);
	}
	

	public GlobalPluginCategory getGuiCategory()
	{
		return GlobalPluginCategory.MENU_FILE;
	}
	
	/**
	 * An empty array rather than null means there are no global option pages.
	 */
	public AcsGlobalOptionsUI[] getGlobalOptionUI()
	{
		return new AcsGlobalOptionsUI[0];
	}

	public ImageIcon getImage()
	{
		return null;
	}
	
	public KeyStroke getKeyStroke()
	{
		return null;
	}
	
	public String getName()
	{
		return __.___2(AcsMriKeys_acsclhelp.ACSBACKUP_NAME);
	}
	
	public AcsVersion getVersion()
	{
		// does not need to be translated
		return new AcsVersion("1.0"); //$NON-NLS-1$
	}

	/**
	 * Returns false, yet startFromGUI is still reached through the PROMPT command-line argument.
	 */
	public boolean isAvailableGui()
	{
		return false;
	}
	
	public boolean isNewProcessPreferred()
	{
		return false;
	}
	
	public void gatherDebugData(File dir)
	{
	 	/* not needed for backup */
	}
	
	public void writeDumpData(Writer out) throws IOException
	{
		
	}
	
	///
	///	End AcsPlugin
	///
	
	///
	///	AcsGlobalScopedPlugin
	///

	public void startFromGUI(Component parent)
	{
		// The Save chooser type is used because the user picks a destination to write, not an
		// existing file to read.
		AcsSimpleFileChooserDialog chooser = new AcsSimpleFileChooserDialog(parent, getDescription(), null, AcsJFileChooser.AcsJFileChooserType.Save);
		chooser.setTitle(getGUIText());
		chooser.setDescriptionText(__.___2(AcsMriKeys_acsclhelp.ACSBACKUP_EXPORT_DIALOG_TEXT));
		chooser.setTitle(__.___2(AcsMriKeys_acsclhelp.ACSBACKUP_EXPORT_DIALOG_TITLE));
		// The dialog is shown through the helper with its exceptions swallowed; only an OK press
		// leads on to the backup.
		AcsGuiUtils.setDialogVisibleOnEDTAndEatExceptions(chooser, true, false);
		if (chooser.wasOkPressed())
		{
			try
			{
				File resultFile = chooser.getFile();
				// An existing file triggers a Yes/No question with the file name as substitution
				// text, and any answer other than YES returns without writing.
				if (resultFile.exists())
				{
					String[] blob = { resultFile.getName() };
					// prompt asking if they want to overwrite the file
					AcsInquiryMessage.InquiryChoice answer = AcsMsgUtil.inqmsg(parent,
		                    new AcsInquiryMessage(
		                            AcsMriKeys_acsdataxfermsg.IDS_ASK_FILE_OVERWRITE,
		                            blob,
		                            new AcsInquiryMessage.InquiryChoice[] { AcsInquiryMessage.InquiryChoice.YES,
		                                    AcsInquiryMessage.InquiryChoice.NO }));
					if (AcsInquiryMessage.InquiryChoice.YES != answer)
					{
						// just bail
						return;
					}	
				}
				// The absolute path is passed so the zip target does not depend on the working
				// directory.
				AcsFile backupFile = doBackup(resultFile.getAbsolutePath(), AcsCmdLineUtils.getAllPlugins());
				AcsMsgUtil.msg(parent, new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED).setExtraInfo(new String[] { backupFile.getAbsolutePath() }) });
			}
			catch (Exception e)
			{
				AcsMsgUtil.msg(parent, e);
			}
		}
	}
	
	
	///
	///	End AcsGlobalScopedPlugin
	///
	
	///
	///	Begin AcsCommandLinePlugin
	///
	
	public void startFromCL(AcsCommandLineArgs args)
	{
		// PROMPT takes precedence and switches to the dialog flow with no parent component, so a
		// FILE value given alongside it is ignored.
		if (args.containsKey("PROMPT")) //$NON-NLS-1$
		{
			// we were asked to prompt
			startFromGUI(null);
		}
		else
		{
			String fname = args.get("FILE"); //$NON-NLS-1$
			// Without FILE the default name is used, and unlike the GUI path no overwrite question
			// is asked here.
			if (null == fname)
			{
				// we weren't told where to put the file, use the default
				fname = getDefaultFileName();
			}
			try
			{
				// do the backup
				AcsFile backupFile = doBackup(fname, AcsCmdLineUtils.getAllPlugins());
				// show that it worked
				AcsMessage message = new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED)
					.setExtraInfo(new String[] { backupFile.getAbsolutePath() });
				AcsMsgUtil.msg(null, new AcsMessage[] { message });
			}
			catch (Exception e)
			{
				// Errors are reported with no parent window, matching the success message above.
				AcsMsgUtil.msg(null, e);
			}
		}
	}
	
	///
	///	End AcsCommandLinePlugin
	///
	
	///
	///	Begin our stuff
	/// 
	
	// doesn't need to be translated
	static String getDefaultFileName()
	{
		// For example, a service directory of /home/u/acs gives /home/u/acs/acs_bak.zip, with
		// FILESEP as the separator.
		return AcsProperties.getProperties().getServiceDirectory() + FILESEP + "acs_bak" + ".zip"; //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 *	Executes a backup of the passed in plugins, the settings and the CA certificates to the specified zip file.
	 * 
	 *	@param zipFile the name of the zip file to which to write
	 *	@param plugins the plugins whose migration data is backed up
	 *	@return the zip file containing the backed up data
	 *	@exception IOException if something goes wrong
	 *	@exception AcsSettingsManagerException if the settings cannot be exported
	 */
	static AcsFile doBackup(String zipFile, AcsPlugin[] plugins) throws IOException, AcsSettingsManagerException
	{
		AcsLogUtil.logFine("backing up to file '" + zipFile + "'..."); //$NON-NLS-1$ //$NON-NLS-2$
			
		// All pieces are gathered in this work directory first, and the whole directory is
		// archived at the end.
		AcsFile backupDir = AcsFileUtils.createTempDir();
		AcsLogUtil.logFine("Using dir '" + backupDir + "' as the temporary work directory"); //$NON-NLS-1$ //$NON-NLS-2$
		// Registering the directory right after it is created means it is handed to deleteOnExit
		// even if a later step throws.
		AcsFileUtils.deleteOnExit(backupDir);
			
		// back up plugin info
		for (AcsPlugin p : plugins)
		{
			// Each plugin gets its own Plugins/<name> directory, where the name is the plugin's
			// unique string passed through realToFs; mkdirs also creates Plugins on the first
			// pass.
			AcsFile targetDir = new AcsFile(backupDir.getAbsolutePath() + FILESEP +
					"Plugins" + FILESEP + AcsFSNameConverter.realToFs(AcsCmdLineUtils.getUniqueStringForPlugin(p))); //$NON-NLS-1$
			targetDir.mkdirs();
			// pass in the temp dir for the plugin to put its files
			try
			{
				// Only AcsException is caught, so one plugin's failure is logged and the loop
				// moves on, while any other exception aborts the whole backup.
				p.createMigrationPackage(targetDir);
			}
			catch (AcsException e)
			{
				// just log it and keep going
				AcsLogUtil.logWarning(e);
			}
		}
		AcsLogUtil.logFine("Done backing up plugins"); //$NON-NLS-1$
		
		// back up settings
		AcsFile settingsFile = new AcsFile(backupDir.getAbsolutePath() + FILESEP + SETTINGS_FILE_NAME);
		{
			// The finally block closes the stream even when exportAll throws, and a close failure
			// is only logged, so it cannot replace the export's own exception.
			FileOutputStream stream = null;
			try
			{
				stream = new FileOutputStream(settingsFile);
				// Unlike the plugin and certificate steps, a failed export propagates and stops
				// the backup before any zip is written.
				AcsEnvironment.getEnvironment().getSettingsManager().exportAll(stream);
			}
		    finally
		    {
		    	if (null != stream)
		    	{
		    		try 
		    		{
						stream.close();
					}
		    		catch (IOException ignore)
		    		{ 
		    			AcsLogUtil.logWarning(ignore);
		    		}
		    	}
		    }
		}
		AcsLogUtil.logFine("Done backing up settings"); //$NON-NLS-1$
		
		// back up ca certs
		try
		{
			// A missing or unreadable CA certificate file only logs a warning, so a backup can
			// finish without a cacerts entry.
			AcsFileUtils.copyFile(new AcsFile(AcsSSLUtils.getCaCertFile()), new AcsFile(backupDir.getAbsolutePath() + FILESEP + "cacerts")); //$NON-NLS-1$
		}
		catch (IOException ignore)
		{
			// this is not a fatal error
			AcsLogUtil.logWarning(ignore);
		}
		AcsLogUtil.logFine("Done backing up ca certs"); //$NON-NLS-1$
		
			
		// zip up
		AcsFile dataFs = null;
		AcsFile zip = new AcsFile(zipFile);
		// Archives the whole work directory, so the zip holds Plugins, settings.xml and cacerts;
		// an IOException here propagates and no success message follows.
		AcsFileUtils.createZipFile(true, zip, backupDir);
		AcsLogUtil.logFine("Successfully created zip file '" + zip + "'"); //$NON-NLS-1$ //$NON-NLS-2$
		// since that was successful, we'll say that that is where the data went
		dataFs = zip;

		return dataFs;
	}
	
	///
	///	End our stuff
	/// 
	
}

/*
 * Gathers diagnostic data into one zip in the service logs directory. Both entry points,
 * startFromGUI and startFromCL, call gatherDebugData(boolean). It creates a fresh temp directory
 * and sends System.out and System.err into capture files inside it. It then adds a settings
 * backup, copies of dump files, a zip of the product directory and a scratch folder filled by each
 * plugin, and zips the whole temp directory. On an IOException the temp directory is copied under
 * a Failed folder before the exception is rethrown, and the original console streams are restored
 * on every exit. Most of the other plugin methods do nothing.
 */
package com.ibm.iaccess.cmdline;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsDesktop;
import com.ibm.iaccess.base.AcsDumpManager;
import com.ibm.iaccess.base.AcsFSNameConverter;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsFileUtils;
import com.ibm.iaccess.base.AcsInquiryMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.AcsUtilities;
import com.ibm.iaccess.base.AcsVersion;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.base.exception.AcsPrerequisiteException;
import com.ibm.iaccess.base.exception.AcsSettingsManagerException;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsPleaseWaitDialog;
import com.ibm.iaccess.base.plugins.AcsGlobalOptionsUI;
import com.ibm.iaccess.base.plugins.AcsGlobalScopedPlugin;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.launch.AcsLaunchPad;
import com.ibm.iaccess.launch.AcsProperties;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsclhelp;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

import java.awt.Component;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Writer;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * The ACS Medic is has a single purpose: Gather logs to aid customer support. At the
 * end of operation, a zip archive will be left within the service logs directory.
 *
 * @see com.ibm.iaccess.base.plugins.AcsPlugin
 * @see com.ibm.iaccess.base.plugins.AcsGlobalScopedPlugin
 * @see com.ibm.iaccess.base.plugins.AcsSessionScopedPlugin
 */
/**
 * <br>
 * <br>
 * <b>Command Line:</b>
 * <br>
 * <br>+ Invocation name: {@link #getCLName()}
 * <br>+ Arguments: {@link #getCLArgsAndDescriptions()}
 * <br>
 * <br><b>GUI:</b>
 * <br>
 * <br>+ Menu Bar Category: {@link #getGuiCategory()}
 * <br>+ Menu Bar Name: {@link #getGUIText()}
 * <br>+ Menu Bar Description: {@link #getDescription()}
 */
@Copyright("Licensed Materials - Property of IBM\n"
		 + "5733-XJ1\n"
		 + "(C) Copyright IBM Corp. 2012, 2017.\n"
		 + "All Rights Reserved.\n"
		 + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public final class AcsMedic extends AcsUtilities implements AcsGlobalScopedPlugin
{
	/* *******************************************************************
	 *                            Constructor                            *
	 * *******************************************************************
	 */
	
	/**
	 * Creates an ACS Medic.
	 */
	public AcsMedic()
	{
	}
	
	/* *******************************************************************
	 *                      Implementation methods                       *
	 * *******************************************************************
	 */
	
	public void checkPrerequisites() throws AcsPrerequisiteException
	{
		/* Do nothing. */
	}

	public void createMigrationPackage(File aFile)
	{
		/* Do nothing. */
	}

	public void gatherDebugData(File aDirectory)
	{
		/* Do nothing. */
	}

	public Map<String, String> getCLArgsAndDescriptions()
	{
		// No command-line arguments are described; null is returned, not an empty map.
		return null;
	}

	/**
	 * The annotation names the environment method that reaches this by reflection, so keep this
	 * method's name and signature.
	 */
	@AcsReflectionTarget("com.ibm.iaccess.base.AcsEnvironment.getCommandLinePlugin(AcsCommandLineArgs, String[])")
	public String getCLName()
	{
		return Plugin.MEDIC.getName();
	}

	public String getDescription()
	{
		return __.___2(AcsMriKeys_acsclhelp.ACSMEDIC_DESC);
	}

	public String getGUIText()
	{
		return __.___2(AcsMriKeys_acsclhelp.ACSMEDIC_GUITEXT);
	}
	
	public GlobalPluginCategory getGuiCategory()
	{
		return  GlobalPluginCategory.MENU_TOOLS;
	}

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
		return __.___2(AcsMriKeys_acsclhelp.ACSMEDIC_NAME);
	}

	public AcsVersion getVersion()
	{
		return new AcsVersion("1.0");
	}

	public boolean isAvailableGui()
	{
		return false;
	}
	
	public void restoreFromMigrationPackage(File aZipFile)
	{
		/* Do nothing. */
	}

	public void writeDumpData(final Writer aWriter) throws IOException
	{
		/* Do nothing. */
	}

	/**
	 * The work runs as the dialog's Runnable, and run() is called directly on the calling thread;
	 * results and errors are shown later on the Swing event thread.
	 */
	public void startFromGUI(final Component aParent) 
	{
		// Create and start a pleasewait dialog.
		new AcsPleaseWaitDialog(aParent,
					  true,
					  new Runnable() {				
				          /* @see java.lang.Runnable#run() */
						  public void run() {
							  // Any exception from gathering, checked or not, ends up in the catch
							  // below and is reported to the user rather than propagated.
							  try {
								  // Kept in a final local so that the invokeLater below can use it.
								  final AcsFile myFile = gatherDebugData(false);
								  
								  // Swing components should be used only on the event dispatch
								  // thread, so the success dialog is posted there; myFile must be
								  // final to be captured.
								  SwingUtilities.invokeLater(new Runnable() {
									  public void run() {
										// The user is offered OK or OPEN_TARGET_DIRECTORY, with
										// the zip path as extra info; only the second choice opens
										// a folder.
										if (AcsInquiryMessage.InquiryChoice.OPEN_TARGET_DIRECTORY == 
												AcsMsgUtil.inqmsg(aParent, 
														new AcsInquiryMessage(AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED,
																			  new AcsInquiryMessage.InquiryChoice[] { AcsInquiryMessage.InquiryChoice.OK,
																				  				    AcsInquiryMessage.InquiryChoice.OPEN_TARGET_DIRECTORY }).
														setExtraInfo(new String[] { myFile.getAbsolutePath() }))) {
											try {
												// The zip is built under the service logs directory,
												// so its parent is that directory.
												AcsDesktop.getDesktop().open(myFile.getParentFile());
											} catch (Exception e1) {
												// A failure to open the folder is only reported; the
												// zip is already written.
												AcsMsgUtil.msg(aParent, e1);
											}
										}
									}
								});
								  
							  } catch (final Exception e) {
								  // The exception is final so this Runnable can capture it and
								  // report it on the event thread.
								  SwingUtilities.invokeLater(new Runnable() {
									  public void run() {
										  AcsMsgUtil.msg(aParent, e);
									  }
								  });
							  }
						  }
		}).run();
	}

	/**
	 * Returns the finished zip in the service logs directory. A settings-manager failure during
	 * backup or a failure while copying dumps is logged and skipped, but an IOException elsewhere
	 * aborts the run and is rethrown.
	 */
	public AcsFile gatherDebugData(boolean isFromCommandLine) throws IOException
	{
		// The real console streams are saved before redirection; progress lines pass sysoutBackup
		// so they still reach the console, and the finally block restores both streams.
		PrintStream sysoutBackup = System.out;
		PrintStream syserrBackup = System.err;
		PrintStream acsmedicOut = null;
		PrintStream acsmedicErr = null;
		AcsFile acsBackZip = null;
		AcsFile tempDir = null;
		try
		{
			String acsmedicName;
			String tempName;
			String acsBackDestination;
			String medicFilename;
			
			// Everything placed under this directory ends up in the final zip.
			tempDir = AcsFileUtils.createTempDir();
			println("Temporary directory (base): "+tempDir.getAbsolutePath(), System.out, sysoutBackup);
			File serviceLogsDir = AcsProperties.getProperties().getServiceDirectory();
			
			// The base name joins a temp file's name, a dash and the process id, then converts it
			// for the file system; for example "acsmedicX" and "1234" give "acsmedicX-1234" before
			// conversion.
			acsmedicName = AcsFSNameConverter.realToFs(AcsFile.createTempFile("acsmedic", "").getName()
					                     + "-"
					+ getUniqueProcessId());
			// The capture files sit inside the temp directory so they are zipped with the rest;
			// the final zip reuses the same base name.
			tempName = tempDir+FILESEP+acsmedicName+"-stderr.txt";
			acsBackDestination = tempDir+FILESEP+acsmedicName+"-stdout.txt";
			medicFilename = serviceLogsDir.getAbsolutePath()+FILESEP+acsmedicName+".zip";
			AcsFile tempFile = new AcsFile(tempName);
			AcsFile acsBackFile = new AcsFile(acsBackDestination);
			
			// Both capture files are opened before the streams are switched, so a failure to
			// create them leaves the console untouched.
			acsmedicErr = new PrintStream(new FileOutputStream(tempName));
			acsmedicOut = new PrintStream(new FileOutputStream(acsBackDestination));

			// From here until the restore, output printed to System.out or System.err by any code
			// in this process goes into the capture files.
			System.setErr(acsmedicErr);
			System.setOut(acsmedicOut);
			
			println("Stderr: "+tempName, System.out, sysoutBackup);
			println("Stdout: "+acsBackDestination, System.out, sysoutBackup);
			println("Final output file (zip): "+medicFilename, System.out, sysoutBackup);
			
			// Start the backup
			acsBackZip = new AcsFile(tempDir.getAbsolutePath()+FILESEP+"acsback"+".zip");
			
			println("Temporary directory (base): "+tempDir.getAbsolutePath(), System.out, sysoutBackup);
			println("about to AcsBack");
			try
			{
				// The backup is written under its default name for all plugins and then moved into
				// the temp directory as acsback.zip.
				AcsFile fileToRenameAcsBack = AcsBackup.doBackup(AcsBackup.getDefaultFileName(),
			    		AcsCmdLineUtils.getAllPlugins());
				println("AcsBack completed, sent to file: "+fileToRenameAcsBack.getAbsolutePath(), System.out, sysoutBackup);
				// Rename it to the proper filename
				println("About to copy acsback file to : "+acsBackZip.getAbsolutePath(), System.out, sysoutBackup);
				fileToRenameAcsBack.renameTo(acsBackZip);
			}
			catch (AcsSettingsManagerException e)
			{
				// A settings-manager failure skips acsback.zip but lets the rest of the gathering
				// continue.
				println("Problem doing AcsBack: "+e);
			}
			
			println("Task complete!", System.out, sysoutBackup);
			// Start dump
			println("About to ask for a dump", System.out, sysoutBackup);
			// The dump file is marked for deletion at exit.
			File dumpFile = AcsDumpManager.dumpImmed(getClass().getSimpleName(), "Creating a dump because the user has requested the service logs be packaged", false);
			println("Task complete!", System.out, sysoutBackup);
			AcsFileUtils.deleteOnExit(AcsFile.fromFile(dumpFile));

			// Gather up all of the dumps stored in the temp directory and copy to ACS temp dir.
			println("Getting dump files from temp dir", System.out, sysoutBackup);
			// One exception here stops the remaining copies, but the run carries on.
			try {
				AcsFile tempDirectory = new AcsFile(AcsFileUtils.getTempDirectoryName());
				for (AcsFile dump : tempDirectory.listFilesStartingWithLiteral("acstmpdump-", false)) {
					AcsFileUtils.copyFile(dump, new AcsFile(tempDir.getAbsolutePath()+FILESEP+dump.getName()));
				}
			} catch (Exception outerException) {
				println("Error: could not gather dumps from temp directory: "+outerException,
						System.out, sysoutBackup);
			}
			println("Task complete!", System.out, sysoutBackup);
			
			// Time to zip up user settings dir
			println("Zipping up user settings directory", System.out, sysoutBackup);
			AcsFile zippedUserSettingsFile = new AcsFile(tempDir.getAbsoluteFile()+FILESEP+
					"user_dir"+".zip");
			File userSettingsDir = AcsProperties.getProperties().getProductDirectory();
			// An empty or missing product directory is skipped, so user_dir.zip is absent in that
			// case.
			if (AcsFileUtils.isDirectoryWithAtLeastOneFile(userSettingsDir)) {
				AcsFileUtils.createZipFile(true,
						zippedUserSettingsFile,
						userSettingsDir);
			}
			println("Task complete!", System.out, sysoutBackup);
			
			// Tell other plugins that we need all debug data
			for (AcsPlugin plugin : AcsCmdLineUtils.getAllPlugins())
			{
				// create a scratch folder in the temp directory to hold the dump info...
				AcsFile dumpFile2 = new AcsFile(tempDir.getAbsolutePath()+FILESEP+"Plugins"+FILESEP+
						AcsCmdLineUtils.getUniqueStringForPlugin(plugin));
				// The folder must exist before the plugin is asked to write into it.
				dumpFile2.mkdirs();
				println("About to gather debug data for plugin '"+plugin.getName()+
						"' to temp dir "+dumpFile2, System.out, sysoutBackup);
				// pass the scratch folder to the plugin and call for a dump...					
				plugin.gatherDebugData(dumpFile2);
				println("Task complete!", System.out, sysoutBackup);
			}
			
			AcsFile finalOutput = new AcsFile(medicFilename);
			println("Finishing up! File will be written to "+finalOutput.getAbsolutePath(), System.out, sysoutBackup);
			
			// switch back to old streams
			System.setErr(syserrBackup);
			// The streams are restored before the capture files are closed, so no code writes to a
			// closed stream.
			System.setOut(sysoutBackup);
			
			// be sure that the files are closed
			acsmedicErr.close();
			// Closing flushes the capture files so their full contents are zipped.
			acsmedicOut.close();
			
			AcsFileUtils.deleteOnExit(tempFile);
			AcsFileUtils.deleteOnExit(acsBackFile);
			
			// zip up the temp directory into the final output file
			AcsFileUtils.createZipFile(true,
								finalOutput,
								tempDir);
			// The streams are already restored, so these lines go to the real console.
			System.out.println("\n\nThe operation was successful!");
			System.out.println("Output file is :"+finalOutput.getAbsolutePath());
			return finalOutput;
		}
		catch (IOException e)
		{
			// Copy it into the failed folder in the service logs directory if we see an exception.
			if (tempDir != null) {
				// Partial data is kept as Failed/<temp directory name> under the service logs
				// directory.
				AcsFile failedDestination = new AcsFile(AcsProperties.getProperties().getServiceDirectory()
											+FILESEP+"Failed"+FILESEP
											+tempDir.getName());
				try {
					AcsFileUtils.recursiveCopy(tempDir, failedDestination);
				} catch (IOException e1) {
					// A copy failure is only shown; the original exception is still rethrown
					// below.
					AcsMsgUtil.msg(null, e1);
				}
			}
			throw e;
		}
		finally
		{
			// On success this repeats the earlier restore without harm; on failure it is what puts
			// the console streams back.
			System.setErr(syserrBackup);
			System.setOut(sysoutBackup);
		}
	}
	
	/**
	 * Writes the message to each given stream in order; with no streams passed, nothing is
	 * written.
	 */
	private static void println(String message, PrintStream ... outAndErr) {
		for (PrintStream ps : outAndErr) {
			ps.println(message);
		}
	}

	/**
	 * Gathering runs on the calling thread, and every exception is shown as a message with no
	 * parent.
	 */
	public void startFromCL(AcsCommandLineArgs aCommandLineArgs)
	{
		try
		{
			AcsFile medicFile = gatherDebugData(true);
			// With no GUI available, the zip is still produced and only the console lines report
			// its path.
			if (AcsGuiUtils.isGuiAvailable()) {
				if (AcsInquiryMessage.InquiryChoice.OPEN_TARGET_DIRECTORY == 
						AcsMsgUtil.inqmsg((Component) null, 
								new AcsInquiryMessage(AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED,
													  new AcsInquiryMessage.InquiryChoice[] { AcsInquiryMessage.InquiryChoice.OK,
														  				    AcsInquiryMessage.InquiryChoice.OPEN_TARGET_DIRECTORY }).
								setExtraInfo(new String[] { medicFile.getAbsolutePath() }))) {
					AcsDesktop.getDesktop().open(medicFile.getParentFile());
				}
			}
		}
		catch (Exception e)
		{
			AcsMsgUtil.msg(null, e);
		}
	}
	
	public boolean isNewProcessPreferred() {
		return false;
	}
	
	/**
	 * Test entry point: sets up the environment from the arguments and runs the GUI path with no
	 * parent window.
	 */
	public static void main(String[] args)
	{
		AcsLaunchPad.initAcsEnvironmentForTesting(args);
		AcsMedic medic = new AcsMedic();
		medic.startFromGUI(null);
	}
}

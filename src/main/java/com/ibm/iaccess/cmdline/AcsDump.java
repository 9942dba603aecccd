/*
 * Runs a user-requested diagnostic dump as a global plugin, from the command line or from the
 * Tools menu. Both entry points build a DumpRunnable. The command line runs it directly on the
 * calling thread, and asks for a heap dump only when the HEAPDUMP argument is present. The GUI
 * path wraps it in a please-wait dialog and never asks for a heap dump. The runnable asks
 * AcsDumpManager for the dumps and reports either the resulting directory or the IOException in a
 * message posted to the Swing event thread.
 */
package com.ibm.iaccess.cmdline;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsDumpManager;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.AcsVersion;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsPrerequisiteException;
import com.ibm.iaccess.base.gui.AcsPleaseWaitDialog;
import com.ibm.iaccess.base.plugins.AcsGlobalOptionsUI;
import com.ibm.iaccess.base.plugins.AcsGlobalScopedPlugin;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.launch.AcsLaunchPad;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsclhelp;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

@Copyright
@SuppressWarnings("deprecation")
public class AcsDump implements AcsGlobalScopedPlugin {

	private static String getString(String key)
	{
		// Passes the key to AcsResourceUtil.___2 and returns its result unchanged; the name,
		// description, GUI text and HEAPDUMP help below all come through here.
		return AcsResourceUtil.___2(key);
	}

	public void gatherDebugData(File tempDirectory) 
	{
		// Nothing to collect
	}

	public void createMigrationPackage(File tempDirectory) 
	throws AcsException
	{
		// Nothing to migrate
	}

	public void restoreFromMigrationPackage(File tempDirectory)
	throws AcsException
	{
		// Nothing to restore
	}

	public void writeDumpData(Writer out) 
	throws IOException
	{
		// Nothing to write
	}

	public Map<String, String> getCLArgsAndDescriptions() 
	{
		// Insertion-ordered map of argument name to help text; HEAPDUMP is the only key, and
		// startFromCL looks for the same spelling.
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("HEAPDUMP", getString(AcsMriKeys_acsclhelp.ACSDUMP_HELP_HEAPDUMP));
		return map;
	}

	@AcsReflectionTarget("com.ibm.iaccess.base.AcsEnvironment.getCommandLinePlugin(AcsCommandLineArgs, String[])")
	public String getCLName() {
		return AcsPlugin.Plugin.DUMP.getName();
	}

	public String getDescription() {
		return getString(AcsMriKeys_acsclhelp.ACSDUMP_DESC);
	}

	/**
	 * @return An empty array; this plugin has no global options
	 */
	public AcsGlobalOptionsUI[] getGlobalOptionUI() 
	{
		return new AcsGlobalOptionsUI[] {};
	}

	public GlobalPluginCategory getGuiCategory() {
		return GlobalPluginCategory.MENU_TOOLS;
	}

	public String getGUIText() {
		return getString(AcsMriKeys_acsclhelp.ACSDUMP_NAME);
	}

	public ImageIcon getImage() {
		return null;
	}

	public KeyStroke getKeyStroke() {
		return null;
	}

	public String getName() {
		return getString(AcsMriKeys_acsclhelp.ACSDUMP_NAME);
	}

	public AcsVersion getVersion() {
		return new AcsVersion("1.0");
	}

	public boolean isAvailableGui() {
		return false;
	}

	public boolean isNewProcessPreferred() {
		return false;
	}

	public void startFromCL(AcsCommandLineArgs args) {
		// Runs synchronously on the calling thread with a null parent, which DumpRunnable uses to
		// label the request as coming from the command line.
		new DumpRunnable(null, args.containsKey("HEAPDUMP")).run();
	}

	public void startFromGUI(final Component parent) {
		// The false flag means a request from the GUI never includes a heap dump.
		new AcsPleaseWaitDialog(parent, true, new DumpRunnable(parent, false)).run();
	}

	@Copyright
	private class DumpRunnable implements Runnable
	{
		private final Component m_parent;
		private final boolean m_includeHeapDump;

		public DumpRunnable(final Component parent, boolean includeHeapDump) {
			m_parent = parent;
			m_includeHeapDump = includeHeapDump;
		}

		public void run() {
			try
			{
				// The reason text names the command line when no parent component was given and
				// the GUI otherwise; the returned directory is shown to the user on success.
				File dumpDir = AcsDumpManager.requestDumps(
						"user_req_gui", 
						"User has requested a dump from the " + (null == m_parent ? "command line" : "GUI"),
						m_includeHeapDump);

				final AcsMessage msg = new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED)
						.setExtraInfo(new String[] {dumpDir.getAbsolutePath()});
				// The result is posted to the Swing event thread instead of being shown from this
				// thread, so run returns before the user sees it; failures take the same route.
				SwingUtilities.invokeLater(
						new Runnable()
						{
							public void run() {
								AcsMsgUtil.msg(m_parent, msg);
							}
						});
			}
			catch (final IOException e) {
				SwingUtilities.invokeLater(new Runnable() { public void run() { 
					AcsMsgUtil.msg(m_parent, e); } } );
			}       
		}
	}


	public void checkPrerequisites() throws AcsPrerequisiteException {
	}

	/**
	 * Entry point for testing the dump outside the normal launcher
	 * @param args - passed on to the test environment setup.
	 */
	public static void main(String[] args)
	{
		// The environment is set up from args before the dump starts; startFromGUI(null) then
		// gives DumpRunnable a null parent, so the reason text says command line.
		AcsLaunchPad.initAcsEnvironmentForTesting(args);

		AcsDump dump = new AcsDump();
		dump.startFromGUI(null);
	}
}

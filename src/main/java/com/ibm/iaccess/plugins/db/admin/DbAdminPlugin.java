/*
 * Registers the database administration tool as a system-scoped plugin. It reports fixed metadata
 * (database category, version 1.0, an icon, a localized name and description) and opens a
 * DbAdminGui for a system configuration. From the GUI the calling window is its parent; from the
 * command line it has none. SYSTEM is the only command-line argument it accepts, and the remaining
 * hooks return null or do nothing, meaning no options, keystroke, prerequisites, debug, dump or
 * migration data.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsJarAccessor;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.AcsVersion;
import com.ibm.iaccess.base.exception.AcsCommandLineException;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsPrerequisiteException;
import com.ibm.iaccess.base.plugins.AcsGlobalOptionsUI;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.base.plugins.AcsSystemOptionsUI;
import com.ibm.iaccess.base.plugins.AcsSystemScopedPlugin;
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

@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n") //$NON-NLS-1$
public class DbAdminPlugin implements AcsSystemScopedPlugin {
	/**
	 * Command line name used to indicate that the plugin should be invoked from command line.
	 * Added as constant just so can be variable (if needed) and to show where used/referenced in code.
	 */
	public static final String CL_NAME = AcsPlugin.Plugin.DB2.getName();
	/**
	 * Used both as the key in the help map and as the only name startFromCL allows.
	 */
	private static final String CL_KEY_SYSTEM = "SYSTEM"; //$NON-NLS-1$


	public SystemPluginCategory getGuiCategory() {
		return SystemPluginCategory.DATABASE;
	}

	public AcsVersion getVersion() {
		return new AcsVersion("1.0"); //$NON-NLS-1$
	}

	public AcsGlobalOptionsUI[] getGlobalOptionUI() {
		// no global options
		return null;
	}

	public KeyStroke getKeyStroke() {
		// no keystroke
		return null;
	}

	/**
	 * The annotation names the method that reaches this one reflectively, so renaming or changing
	 * its signature can break that lookup.
	 */
	@AcsReflectionTarget(value="com.ibm.iaccess.base.AcsEnvironment.getCommandLinePlugin(AcsCommandLineArgs, String[])")
	public String getCLName() {
		return CL_NAME; 
	}

	public ImageIcon getImage() {
		return AcsJarAccessor.getIconFromMrmResourcesIcons("databases16.gif"); //$NON-NLS-1$
	}

	public boolean isAvailableGui() {
		return true;
	}

	public boolean isNewProcessPreferred() {
		return false;
	}

	public void checkPrerequisites() throws AcsPrerequisiteException 
	{
		// no prerequisites
	}

	public void gatherDebugData(File folder) {
		// no debug data
	}

	public void writeDumpData(Writer out) throws IOException {
		// no dump data
	}

	public void createMigrationPackage(File folder) throws AcsException {
		// no migration package
	}

	public void restoreFromMigrationPackage(File folder) throws AcsException {
		// no migration package
	}

	public String getName() 
	{
		// getName and getGUIText return the same localized text.
		return Utils.mri(AcsMriKeys_db.DB_ADMIN_GUI);
	}

	public String getGUIText() 
	{
		return Utils.mri(AcsMriKeys_db.DB_ADMIN_GUI);
	}

	public String getDescription() 
	{
		return Utils.mri(AcsMriKeys_db.HTML_DB_ADMIN_GUI_DESC);
	}

	public AcsSystemOptionsUI[] getSystemOptionUI(AcsSystemConfig config) {
		// no option ui
		return null;
	}

	/**
	 * The invoking window becomes the parent of the new GUI.
	 */
	public void startFromGUI(Component window, AcsSystemConfig config) 
	{
		new DbAdminGui(config, window).setVisible(true);
	}

	public boolean isAllowedForSystem(AcsSystemConfig config) 
	{
		// Systems without a host name are not offered this plugin.
		return config.hasHostName();
	}


	public Map<String, String> getCLArgsAndDescriptions() {
		// fill command line arguments
		LinkedHashMap<String,String>  cliArgs = new LinkedHashMap<String,String>();
		// The key reads SYSTEM= followed by a localized placeholder, and the value is the shared
		// help text for the system option.
		cliArgs.put(CL_KEY_SYSTEM + '=' + Utils.mri(AcsMriKeys_db.CLHELP_SYSTEM_OPT), Utils.mri(AcsMriKeys_acsclhelp.GENERAL_CLHELP_SYSTEM));//'/system' argument
		return cliArgs;
	}
	public void startFromCL(AcsSystemConfig config, AcsCommandLineArgs args) throws AcsCommandLineException 
	{
		String[] potentialArgs = { CL_KEY_SYSTEM };
		// Checks that no argument other than SYSTEM was given before any window opens.
		args.validateNoUnexpectedArgs(potentialArgs);
		// The SYSTEM value is not read here; the system comes from config, and there is no parent
		// window on the command line.
		new DbAdminGui(config, null).setVisible(true);
	}
	/** Standalone test entry point */
	public static void main(String[] args) {
		// The environment is initialized first so the configuration lookup and GUI below can run
		// outside the launcher.
		AcsLaunchPad.initAcsEnvironmentForTesting(args);
		try {
			// Builds a configuration for a fixed host and passes a matching /system argument so
			// the argument check succeeds.
			new DbAdminPlugin().startFromCL(AcsSystemConfig.getExistingOrNew("dbhost.example"), new AcsCommandLineArgs(new String[] {"/system=DBHOST.example"})); //$NON-NLS-1$
		} catch (Exception e) {
			// Failures are printed to standard error and not rethrown.
			e.printStackTrace();
		}
	}
}

/*
 * Adds a migration plugin whose actions run only on Windows. From the GUI it refreshes the
 * persistent systems and then opens the MigrateUI dialog. From the command line it sends one
 * import, export or delete of the system named by the SYSTEM argument to MigrateUI, and opens the
 * same dialog when none of those flags is given. Most other plugin hooks are empty or return null,
 * false or an empty array. In both entry points any exception is caught and reported through
 * AcsMsgUtil rather than thrown to the caller.
 */
package com.ibm.iaccess.plugins.migrate;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.AcsUtilities;
import com.ibm.iaccess.base.AcsVersion;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.base.exception.AcsPrerequisiteException;
import com.ibm.iaccess.base.plugins.AcsGlobalOptionsUI;
import com.ibm.iaccess.base.plugins.AcsGlobalScopedPlugin;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsclhelp;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

@SuppressWarnings("static-access")
@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class MigratePlugin implements AcsGlobalScopedPlugin {

	/**
	 * @see com.ibm.iaccess.base.plugins.AcsPlugin#checkPrerequisites()
	 */
	@Override
	public void checkPrerequisites() throws AcsPrerequisiteException {
	}

	/**
	 * @see com.ibm.iaccess.base.plugins.AcsPlugin#createMigrationPackage(java.io.File)
	 */
	@Override
	public void createMigrationPackage(File file) {
		// No migration necessary for this migration plugin
	}

	/**
	 * @see com.ibm.iaccess.base.plugins.AcsPlugin#gatherDebugData(java.io.File)
	 */
	@Override
	public void gatherDebugData(File file) {
		// not implemented
	}

	/**
	 * @see com.ibm.iaccess.base.plugins.AcsPlugin#getCLArgsAndDescriptions()
	 * @return {@link Map} which Key is the command line and Value its description.
	 */
	@Override
	public Map<String, String> getCLArgsAndDescriptions() {
		// A LinkedHashMap keeps insertion order, so the help lists import, export and delete first
		// and system=<name> last.
		LinkedHashMap<String, String> argsAndDescriptions=new LinkedHashMap<String, String>();
		argsAndDescriptions.put("import",  __.___2(AcsMriKeys_acsclhelp.MIGRATE_IMPORT)); //$NON-NLS-1$
		argsAndDescriptions.put("export",  __.___2(AcsMriKeys_acsclhelp.MIGRATE_EXPORT)); //$NON-NLS-1$
		argsAndDescriptions.put("delete",  __.___2(AcsMriKeys_acsclhelp.MIGRATE_DELETE)); //$NON-NLS-1$
		
		// This is the value that startFromCL reads as SYSTEM and hands to whichever of the three
		// actions was chosen.
		argsAndDescriptions.put("system=<name>",  __.___2(AcsMriKeys_acsclhelp.MIGRATE_SYSTEM)); //$NON-NLS-1$
		return argsAndDescriptions;
	}

	/**
	 * @see com.ibm.iaccess.base.plugins.AcsPlugin#getCLName()
	 */
	@AcsReflectionTarget(value = "com.ibm.iaccess.base.AcsEnvironment.getCommandLinePlugin(AcsCommandLineArgs, String[])")
	@Override
	public String getCLName() {
		// The annotation records that getCommandLinePlugin reaches this method by reflection, so
		// its signature has to stay as it is.
		return AcsPlugin.Plugin.MIGRATE.getName();
	}

	/**
	 * @see com.ibm.iaccess.base.plugins.AcsPlugin#getDescription()
	 */
	@Override
	public String getDescription() {
		return __.___2(AcsMriKeys_acsclhelp.MIGRATE_DESC);
	}
	
	@Override
	public String getGUIText() {
		return __.___2(AcsMriKeys_acsclhelp.MIGRATE_GUITEXT);
	}

	@Override
	public GlobalPluginCategory getGuiCategory() {
		// The File menu entry appears only on Windows, which matches startFromGUI and startFromCL
		// doing nothing on other platforms.
		if (AcsUtilities.isWindows())
			return GlobalPluginCategory.MENU_FILE;
		else
			return GlobalPluginCategory.NONE;
	}

	@Override
	public AcsGlobalOptionsUI[] getGlobalOptionUI() {
		// An empty array means the plugin adds no pages to the global options.
		return new AcsGlobalOptionsUI[0];
	}

	/**
	 * @see com.ibm.iaccess.base.plugins.AcsPlugin#getImage()
	 */
	@Override
	public ImageIcon getImage() {
		return null;
	}

	/**
	 * @see com.ibm.iaccess.base.plugins.AcsPlugin#getKeyStroke()
	 */
	@Override
	public KeyStroke getKeyStroke() {
		return null;
	}

	/**
	 * @see com.ibm.iaccess.base.plugins.AcsPlugin#getName()
	 */
	@Override
	public String getName() {
		return __.___2(AcsMriKeys_acsclhelp.MIGRATE_NAME);
	}

	/**
	 * @see com.ibm.iaccess.base.plugins.AcsPlugin#getVersion()
	 */
	@Override
	public AcsVersion getVersion() {
		return new AcsVersion("1.0");
	}

	@Override
	public boolean isAvailableGui() {
		return false;
	}

	@Override
	public void restoreFromMigrationPackage(File file) {
		// No migration necessary for this migration plugin
	}

	@Override
	public void writeDumpData(Writer writer) throws IOException {
	}

	@Override
	public void startFromGUI(Component parent) {
		if (AcsUtilities.isWindows()){
			try {
				// The refresh runs before showDialog, so if the refresh throws, the dialog is not
				// shown and the error goes to the catch below.
				AcsSystemConfig.refreshPersistentSystems();
				MigrateUI.showDialog();
			} catch(Exception e){
				// Any failure is shown with the caller's component as parent.
				AcsMsgUtil.msg(parent,e);
			}
		}
	}

	@Override
	public void startFromCL(AcsCommandLineArgs args)	{
		if (AcsUtilities.isWindows()){
			try {
				// Any one of the three action flags selects a single-system action. Without any of
				// them the command line falls back to the dialog, and unlike startFromGUI it does
				// not refresh the persistent systems first.
				if(args.containsKey("IMPORT") || args.containsKey("EXPORT") || args.containsKey("DELETE")){
					// The name is read once for all three actions and is passed on without any
					// check here.
					String systemName= args.get("SYSTEM");
					// When several flags are given, IMPORT wins over EXPORT and EXPORT over
					// DELETE. For example, import together with delete runs only importSystem.
					if(args.containsKey("IMPORT")){
						MigrateUI.importSystem(systemName);
					} else if(args.containsKey("EXPORT"))	{
						MigrateUI.exportSystem(systemName);
					} else {
						MigrateUI.deleteSystem(systemName);
					}
				} else {
					MigrateUI.showDialog();
				}
			} catch(Exception e){
				// A null parent is used because the command line has no owning window.
				AcsMsgUtil.msg(null,e);
			}
		}
	}

	@Override
	public boolean isNewProcessPreferred() {
		return false;
	}
}

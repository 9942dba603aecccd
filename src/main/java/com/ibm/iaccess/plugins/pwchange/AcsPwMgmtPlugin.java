/*
 * Adds a password-synchronization plugin. On the command line it switches to a headless
 * environment, accepts only the required SYSTEMS argument, and splits its value on unquoted
 * commas. It then resolves each name to an existing or new system config and synchronizes
 * passwords across all of them in one call. The GUI entry and the global options both use
 * AcsPwChangePanel, the first by running its main. Sync failures are logged as warnings and
 * reported with no parent window.
 */
package com.ibm.iaccess.plugins.pwchange;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.AcsVersion;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.base.exception.AcsCommandLineException;
import com.ibm.iaccess.base.exception.AcsException;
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
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

@SuppressWarnings("static-access")
@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class AcsPwMgmtPlugin implements AcsGlobalScopedPlugin {
	/**
	 * The same key is used both to validate the arguments and to read the list, and it is
	 * advertised in lower case as systems=<system_name>.
	 */
	private static final String PARM_SYSTEMS = "SYSTEMS";
	
	@Override
	public AcsGlobalOptionsUI[] getGlobalOptionUI() {
		// Each call builds a new panel, which reads the persistent system list again.
		return new AcsGlobalOptionsUI[] { new AcsPwChangePanel() };
	}

	@Override
	public String getName() { // NLS
		return __.___2(AcsMriKeys_acsclhelp.ACSPWCHANGE_NAME);
	}

	@Override
	public String getDescription() { // NLS
		return __.___2(AcsMriKeys_acsclhelp.ACSPWCHANGE_DESC);
	}

	@Override
	public String getGUIText() { // NLS
		// The GUI text is the same string as getName.
		return getName();
	}

	@Override
	public AcsVersion getVersion() {
		return new AcsVersion("1.0");
	}

	@Override
	public KeyStroke getKeyStroke() {
		return null;
	}

	/**
	 * The annotation marks this method as reached by reflection from getCommandLinePlugin, so its
	 * signature has to stay as it is.
	 */
	@AcsReflectionTarget(value = "com.ibm.iaccess.base.AcsEnvironment.getCommandLinePlugin(AcsCommandLineArgs, String[])")
	public String getCLName() {
		return AcsPlugin.Plugin.PWCHANGE.getName();
	}

	@Override
	public Map<String, String> getCLArgsAndDescriptions() {
		LinkedHashMap<String, String> argsAndDescriptions = new LinkedHashMap<String, String>();
		argsAndDescriptions.put("systems=<system_name>", __ //$NON-NLS-1$
				.___2(AcsMriKeys_acsclhelp.ACSPWCHANGE_HELP_SYSTEMS));
		return argsAndDescriptions;
	}

	@Override
	public ImageIcon getImage() {
		return null;
	}

	@Override
	public boolean isAvailableGui() {
		return false;
	}

	@Override
	public void checkPrerequisites() throws AcsPrerequisiteException {
	}

	@Override
	public void gatherDebugData(File file) {
	}

	@Override
	public void createMigrationPackage(File file) throws AcsException {
	}

	@Override
	public void restoreFromMigrationPackage(File file) throws AcsException {
	}

	@Override
	public void writeDumpData(Writer writer) throws IOException {
	}

	@Override
	public void startFromGUI(Component parent) {
		// Delegates to the panel's main, which sets up a test environment and opens a separate
		// frame. The parent component is not used.
		AcsPwChangePanel.main(new String[0]);
	}

	@Override
	public void startFromCL(AcsCommandLineArgs args) throws AcsCommandLineException {
		// The switch to headless happens before any argument check or system lookup, so every
		// later step runs headless.
		AcsEnvironment.getEnvironment().switchToHeadlessEnvironment();
		
		//
		// Validate Args
		//
		args.validateNoUnexpectedArgs(new String[] { PARM_SYSTEMS });
		// Unknown arguments are checked first, then the presence of SYSTEMS. Both checks run
		// before any system is resolved.
		args.validateRequiredArgs(new String[] { PARM_SYSTEMS });
		
		List<AcsSystemConfig> systems = new LinkedList<AcsSystemConfig>();
		// The value is split only on commas outside quotes, and each piece is trimmed. For
		// example, "sysA, sysB" gives "sysA" and "sysB".
		for (String ss : AcsStringUtil.splitOnCommaUnquoted(args.get(PARM_SYSTEMS))) {
			try {
				systems.add(AcsSystemConfig.getExistingOrNew(ss.trim()));
			}
			catch (AcsSystemConfig.EmptySystemNameException x) {
				// A name rejected as empty is logged and skipped, so the remaining names are still
				// resolved.
				AcsLogUtil.logFine(x);
			}
		}
		
		try {
			// All resolved systems go in one call. If every name was skipped, an empty array is
			// passed.
			AcsSystemConfig.synchronizePasswords(null,  
			        systems.toArray(new AcsSystemConfig[0]));
		}
		catch (Exception x) {
			AcsLogUtil.logWarning(x);
			AcsMsgUtil.msg(null,x);
		}
	}

	@Override
  public GlobalPluginCategory getGuiCategory() {
	  // Category NONE together with isAvailableGui returning false keeps this plugin out of the
	  // GUI menus.
	  return GlobalPluginCategory.NONE;
  }

	@Override
  public boolean isNewProcessPreferred() {
	  return false;
  }
	
	
}

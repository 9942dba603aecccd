/*
 * Reports which managed functions are restricted, either as a message in the GUI or on the command
 * line, or as one line of dump data. Every report is built by getRestrictedFunctsMessage, which
 * checks each managed plugin with AcsClientRestrictions.isPluginRestricted. getGuiCategory places
 * the viewer in the MENU_TOOLS category only while at least one function is restricted, and
 * otherwise in NONE.
 */
package com.ibm.iaccess.plugins.restrict;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsMessage;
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
import com.ibm.iaccess.base.restrict.AcsClientRestrictions;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsclhelp;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

/**
 * Shows the list of restricted functions and writes it to the dump data.
 **/
@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class AcsRestrictViewer implements AcsGlobalScopedPlugin
{
	public AcsGlobalOptionsUI[] getGlobalOptionUI() {
		// Has no options tab, and getCLArgsAndDescriptions below returns null because no switches
		// are defined.
		return null;
	}

	public String getName() {
		return __.___2(AcsMriKeys_acsclhelp.RESTRICTVIEWER_NAME);
	}
	
	public String getDescription() {
		return __.___2(AcsMriKeys_acsclhelp.RESTRICTVIEWER_DESC);
	}

	public String getGUIText() {
		return __.___2(AcsMriKeys_acsclhelp.RESTRICTVIEWER_GUITEXT);
	}

	public AcsVersion getVersion() {
		return new AcsVersion("1.0");
	}

	public KeyStroke getKeyStroke() {
		return null;
	}

	@AcsReflectionTarget("com.ibm.iaccess.base.AcsEnvironment.getCommandLinePlugin(AcsCommandLineArgs, String[])")
	public String getCLName() {
		return AcsPlugin.Plugin.RESTRICTVIEW.getName();
	}

	public Map<String, String> getCLArgsAndDescriptions() {
		return null;
	}

	public ImageIcon getImage() {
		return null;
	}

	public boolean isAvailableGui() {
		return false;
	}

	/**
	 * No authorization check is made, so anyone may view the list.
	 */
	public void checkPrerequisites() throws AcsPrerequisiteException {
	}

	public void gatherDebugData(File dir) {
		try {
			// Writes to a child named "restrictions" inside dir; any exception is printed and
			// swallowed.
			AcsClientRestrictions.dumpToFileForDebug(AcsFile.getFromParentAndChild(dir, "restrictions"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void createMigrationPackage(File migrationDir) throws AcsException {
	}

	public void restoreFromMigrationPackage(File migrationDir) throws AcsException {
	}

	public void writeDumpData(Writer writer) throws IOException {
		// Uses toEnglishString for the dump text and ends it with the platform line separator.
		writer.write(getRestrictedFunctsMessage().toEnglishString() + AcsFile.lineSeparator);
	}

	public void startFromGUI(Component parent) {
		AcsMsgUtil.msg(parent, new AcsMessage[] {getRestrictedFunctsMessage()});	
	}
	
	private AcsMessage getRestrictedFunctsMessage() {
		// Example: with two restricted plugins X and Y this becomes "\n    - X\n    - Y". With
		// none, the message is built with an empty string.
		String restrictedFuncNames = "";
		for(Map.Entry<String, String> plugin : AcsClientRestrictions.getManagedPlugins().entrySet()) {
			if (AcsClientRestrictions.isPluginRestricted(plugin.getKey())) {
				restrictedFuncNames += ("\n    - " + __.___2(plugin.getValue()));
			}
		}

		return new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, AcsMriKeys_acsclhelp.MSG_RESTRICTED_FUNCS, restrictedFuncNames);
	}

	public void startFromCL(AcsCommandLineArgs cl) throws AcsCommandLineException {
		// Enters headless mode and then reuses the GUI path with a null parent.
		AcsEnvironment.INSTANCE.switchToHeadlessEnvironment();
		startFromGUI(null);
	}

	public GlobalPluginCategory getGuiCategory() {
		// The category is computed afresh on each call, so it follows the current restriction
		// state.
		return isAnythingRestricted() ? GlobalPluginCategory.MENU_TOOLS : GlobalPluginCategory.NONE;
	}
	
	/**
	 * Returns true at the first restricted managed plugin, and false if the managed map is empty.
	 */
	private boolean isAnythingRestricted() {
		for(Map.Entry<String, String> plugin : AcsClientRestrictions.getManagedPlugins().entrySet()) {
			if (AcsClientRestrictions.isPluginRestricted(plugin.getKey())) {
				return true;
			}
		}	
	
		return false;
	}

	public boolean isNewProcessPreferred() {
		return false;
	}

}

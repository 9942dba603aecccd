/*
 * Registers the HMC probe dialog as a globally scoped plugin in the configuration category, with
 * its name and description taken from the help-text resource keys through __.___2. It offers no
 * keystroke, image or command-line arguments, and getGlobalOptionUI returns null rather than an
 * empty array. Starting from the command line or the GUI builds an AcsHmcProbeFrame and shows it
 * at once on the calling thread, with no hand-off to the event thread. The prerequisite, debug,
 * migration and dump hooks are empty.
 */
package com.ibm.iaccess.oc.plugins;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.AcsVersion;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.base.exception.AcsCommandLineException;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsPrerequisiteException;
import com.ibm.iaccess.base.plugins.AcsGlobalOptionsUI;
import com.ibm.iaccess.base.plugins.AcsGlobalScopedPlugin;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsclhelp;
import com.ibm.iaccess.oc.hmc_probe.AcsHmcProbeFrame;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

/**
 * &#9;Console Plugin provides user interface for verifying and resetting connections to HMCs
 * 
 */
@Copyright("" +
    "Licensed Materials - Property of IBM\n" +
    "5733-XJ1\n" +
    "(C) Copyright IBM Corp. 2012, 2017.\n" +
    "All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n"
)
public class AcsHmcProbePlugin implements AcsGlobalScopedPlugin 
{
	/** nope */
	@Override
	public AcsGlobalOptionsUI[] getGlobalOptionUI() { return null; }

	/** show the dialog name */
	@Override
	public String getName() {
		// getGUIText returns this same string, so the menu text and the plugin name match.
		return __.___2(AcsMriKeys_acsclhelp.HMCPROBE_NAME);
	}

	/** show the dialog description */
	@Override
	public String getDescription() {
		// Uses the same lookup as getName, with the description key.
		return __.___2(AcsMriKeys_acsclhelp.HMCPROBE_DESC);
	}

	/** use desc */
	@Override
	public String getGUIText()
	{ return this.getName(); }

	/** constant */
	@Override
	public AcsVersion getVersion() {
		// A new AcsVersion object is built on every call, always for "1.0".
		return new AcsVersion("1.0"); //$NON-NLS-1$
	}

	/** none */
	@Override
	public KeyStroke getKeyStroke() {
		// No shortcut is offered, so callers get null here rather than a keystroke.
		return null;
	}

	/** The CL name for this class. */
	@AcsReflectionTarget("com.ibm.iaccess.base.AcsEnvironment.getCommandLinePlugin(AcsCommandLineArgs, String[])")
	@Override
	public String getCLName()
	{ return AcsPlugin.Plugin.HMCPROBE.getName(); }

	/** none */
	@Override
	public Map<String, String> getCLArgsAndDescriptions() { return null; }

	/** none */
	@Override
	public ImageIcon getImage() { return null; }

	/** available */
	@Override
	public boolean isAvailableGui() { return true; }
	
	/** none */
	@Override
	public void checkPrerequisites() throws AcsPrerequisiteException {}

	/** none */
	@Override
	public void gatherDebugData(File destDir) {}

	/** none */
	@Override
	public void createMigrationPackage(File destDirectory) throws AcsException {}

	/** none */
	@Override
	public void restoreFromMigrationPackage(File destDirectory) throws AcsException {}

	/** none */
	@Override
	public void writeDumpData(Writer w) throws IOException {}

	/** shows the probe frame */
	@Override
	public void startFromGUI(Component comp) {
		// Built on the caller's thread; a command-line start reaches here with comp set to null.
		AcsHmcProbeFrame frame = new AcsHmcProbeFrame(comp);
		// Every call creates and shows another frame; nothing tracks or reuses an earlier one.
		frame.setVisible(true);
	}

	/** starts the GUI */
	@Override
	public void startFromCL(AcsCommandLineArgs args)
	throws AcsCommandLineException { startFromGUI(null); }

	/** show me on the configuration menu */
	@Override
	public GlobalPluginCategory getGuiCategory() {
		// Puts the plugin on the configuration menu, the same category the discovery plugin uses.
		return GlobalPluginCategory.CONFIG;
	}
	
	/** nope */
	@Override
	public boolean isNewProcessPreferred() {
		// Always false, with no condition.
		return false;
	}
}

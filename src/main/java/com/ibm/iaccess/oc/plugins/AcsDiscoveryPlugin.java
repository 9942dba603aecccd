/*
 * Registers the discovery manager as a globally scoped plugin in the configuration category, with
 * an Alt+W shortcut and a name and description looked up from resource strings. The GUI text
 * reuses the name, and the command-line name comes from the DISCOVERY entry of the plugin list.
 * Starting from the command line or from the GUI ends in startFromGUI, which queues the opening of
 * an AcsDiscManFram on the Swing event thread. The dump, debug, prerequisite and migration hooks
 * do nothing, getImage and getCLArgsAndDescriptions return null, and the options UI is an empty
 * array.
 */
package com.ibm.iaccess.oc.plugins;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.AcsVersion;
import com.ibm.iaccess.base.exception.AcsPrerequisiteException;
import com.ibm.iaccess.base.plugins.AcsGlobalOptionsUI;
import com.ibm.iaccess.base.plugins.AcsGlobalScopedPlugin;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.oc.discovery.AcsDiscManFram;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * &#9;A plugin for the discovery feature.
 * 
 */
@Copyright("" +
    "Licensed Materials - Property of IBM\n" +
    "5733-XJ1\n" +
    "(C) Copyright IBM Corp. 2012, 2017.\n" +
    "All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n"
)
public class AcsDiscoveryPlugin implements AcsGlobalScopedPlugin
{

	/** looks up a resource string */
	private static final String ___2(String s)
	{ return AcsResourceUtil.___2(s); }

	/** plugin global */
	@Override
	public String getDescription()
	{ return ___2(AcsMriKeys_oc.DISCOVERY_MANAGER_DESC); }

	/** use desc */
	@Override
	public String getGUIText()
	{ return this.getName(); }

	/** plugin global */
	@Override
	public GlobalPluginCategory getGuiCategory()
	{ return GlobalPluginCategory.CONFIG; }

	/** plugin global */
	@Override
	public String getName()
	{ return ___2(AcsMriKeys_oc.DISCOVERY_MANAGER_NAME); }

	/** constant */
	@Override
	public AcsVersion getVersion()
	{ return new AcsVersion("1.0"); } //$NON-NLS-1$

	/** Alt+W */
	@Override
	public KeyStroke getKeyStroke()
	{ return KeyStroke.getKeyStroke(KeyEvent.VK_W, InputEvent.ALT_MASK); }

	/** The CL name for this class. */
	@AcsReflectionTarget("com.ibm.iaccess.base.AcsEnvironment.getCommandLinePlugin(AcsCommandLineArgs, String[])")
	@Override
	public String getCLName()
	{ return AcsPlugin.Plugin.DISCOVERY.getName(); }

	/** nope */
	@Override
	public void writeDumpData(Writer w) throws IOException {}

	/** nope */
	@Override
	public void checkPrerequisites()
	throws AcsPrerequisiteException {}

	/** nope */
	@Override
	public void gatherDebugData(File dir) {}

	/** nope */
	@Override
	public Map<String, String> getCLArgsAndDescriptions()
	{ return null; }

	/** nope */
	@Override
	public ImageIcon getImage()
	{ return null; }

	/** nope */
	@Override
	public boolean isAvailableGui()
	{ return false; }

	/** nope */
	@Override
	public AcsGlobalOptionsUI[] getGlobalOptionUI()
	{ return new AcsGlobalOptionsUI [0]; }
	
	/** nope */
	@Override
	public void createMigrationPackage(File dir) {}

	/** nope */
	@Override
	public void restoreFromMigrationPackage(File dir) {}

	/** starts the GUI */
	@Override
	public void startFromCL(AcsCommandLineArgs args) {
		// The args are never read; the frame gets a null parent, so a command-line start behaves
		// like a GUI start with no parent component.
		startFromGUI(null);
	}

	/** yep */
	@Override
	public void startFromGUI(final Component _parent) {
		// open the frame on the event thread
		SwingUtilities.invokeLater(new Runnable() {
			// invokeLater queues this Runnable, so the frame is built and shown on the event
			// dispatch thread even when startFromCL runs on another thread. _parent is final so
			// the anonymous class can capture it. Each call builds a new frame, so two starts open
			// two windows.
			@Override
			public void run() { new AcsDiscManFram(_parent).setVisible(true); }
		});
	}

	/** nope */
	@Override
	public boolean isNewProcessPreferred() {
		// Always false, with no condition.
		return false;
	}

}

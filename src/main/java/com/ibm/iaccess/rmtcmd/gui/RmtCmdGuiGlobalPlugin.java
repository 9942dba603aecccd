/*
 * Registers the remote command window as a global plugin in the Tools menu, with the command-line
 * name RMTCMDG. Starting it from the GUI opens a new RmtCmdFrame that is not tied to any system,
 * and starting it from the command line does nothing. The other methods return fixed values or
 * have empty bodies.
 */
package com.ibm.iaccess.rmtcmd.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsDeadCode;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.AcsVersion;
import com.ibm.iaccess.base.exception.AcsPrerequisiteException;
import com.ibm.iaccess.base.plugins.AcsGlobalOptionsUI;
import com.ibm.iaccess.base.plugins.AcsGlobalScopedPlugin;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

@AcsDeadCode
@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class RmtCmdGuiGlobalPlugin implements AcsGlobalScopedPlugin
{

	public void startFromGUI(Component parent)
	{
		// The parent component is ignored; the frame shows itself from its own constructor.
		new RmtCmdFrame(); 
	}
	
	@AcsReflectionTarget("com.ibm.iaccess.base.AcsEnvironment.getCommandLinePlugin(AcsCommandLineArgs, String[])")
	public String getCLName()
	{
		return "RMTCMDG";
	}

	public String getDescription()
	{	
		return "Send a remote command to any system";
	}

	public String getGUIText()
	{
		return "Remote Command";
	}

	public GlobalPluginCategory getGuiCategory()
	{
		return GlobalPluginCategory.MENU_TOOLS;
	}

	public KeyStroke getKeyStroke()
	{
		// No keyboard shortcut, no command-line arguments and no image are offered, so these three
		// methods return null.
		return null;
	}

	public String getName()
	{	
		return "Remote Command (any system)";
	}

	public AcsVersion getVersion()
	{
		return new AcsVersion("1.0");
	}

	public void checkPrerequisites() throws AcsPrerequisiteException {}

	public void gatherDebugData(File target)
	{
	}

	public boolean isAvailableGui()
	{
		return true;
	}

	public Map<String, String> getCLArgsAndDescriptions()
	{
		return null;
	}
	
	public ImageIcon getImage()
	{
		return null;
	}
	
	public void startFromCL(AcsCommandLineArgs args) {}
	
	public AcsGlobalOptionsUI[] getGlobalOptionUI()
	{
		// An empty array, not null, signals that there are no global option pages.
		return new AcsGlobalOptionsUI[0];
	}
	
	public void createMigrationPackage(File zipFile) {}
	public void restoreFromMigrationPackage(File zipFile) {}
	public void writeDumpData(Writer writer) throws IOException {}
	
	/**
	 * false means the plugin runs in the current process.
	 */
	public boolean isNewProcessPreferred() {return false;}

}

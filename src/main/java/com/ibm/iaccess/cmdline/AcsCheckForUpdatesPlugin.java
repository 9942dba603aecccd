/*
 * Exposes the update check as a global plugin by delegating to AcsCheckForUpdates. From the
 * command line it builds an update report from the saved version and the available version and
 * prints it to standard output. From the GUI it runs the check with the parent window. Both paths
 * log any exception as severe and show it as a message rather than letting it propagate.
 */
package com.ibm.iaccess.cmdline;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.AcsVersion;
import com.ibm.iaccess.base.exception.AcsPrerequisiteException;
import com.ibm.iaccess.base.gui.AcsCheckForUpdates;
import com.ibm.iaccess.base.plugins.AcsGlobalOptionsUI;
import com.ibm.iaccess.base.plugins.AcsGlobalScopedPlugin;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsclhelp;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

/**
 * Facade class wrapper around AcsCheckForUpdates to allow this existing functionality to be used as a plugin.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public final class AcsCheckForUpdatesPlugin implements AcsGlobalScopedPlugin
{

	private static String getString(String s)
	{
		return AcsResourceUtil.___2(s);
	}

	@Override
	public void checkPrerequisites() throws AcsPrerequisiteException
	{
	}

	@Override
	public void createMigrationPackage(File outputTempDirectory)
	{
	}

	@Override
	public void gatherDebugData(File outputTempDirectory)
	{
	}

	@Override
	public Map<String, String> getCLArgsAndDescriptions()
	{
		// Returns null, not an empty map, so this plugin offers no argument descriptions.
		return null;
	}

	@Override
	@AcsReflectionTarget("com.ibm.iaccess.base.AcsEnvironment.getCommandLinePlugin(AcsCommandLineArgs, String[])")
	public String getCLName()
	{
		return AcsPlugin.Plugin.CHECKUPDATES.getName();
	}

	@Override
	public String getDescription()
	{
		return getString(AcsMriKeys_acsclhelp.CHECKUPDATES_DESC);
	}

	@Override
	public String getGUIText()
	{
		return getString(AcsMriKeys_acsclhelp.CHECKUPDATES_GUITEXT);
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.iaccess.base.plugins.AcsGlobalScopedPlugin#getGuiCategory()
	 */
	@Override
	public GlobalPluginCategory getGuiCategory()
	{
		return GlobalPluginCategory.NONE;
	}

	@Override
	public AcsGlobalOptionsUI[] getGlobalOptionUI()
	{
		return new AcsGlobalOptionsUI[0];
	}

	@Override
	public ImageIcon getImage()
	{
		return null;
	}

	@Override
	public KeyStroke getKeyStroke()
	{
		return null;
	}

	@Override
	public String getName()
	{
		return getString(AcsMriKeys_acsclhelp.CHECKUPDATES_NAME);
	}

	@Override
	public AcsVersion getVersion()
	{
		return new AcsVersion("1.0");
	}

	@Override
	public boolean isAvailableGui()
	{
		// The plugin is not offered in the GUI, although startFromGUI still works when it is
		// called directly.
		return false;
	}

	@Override
	public void restoreFromMigrationPackage(File inputTempDirectory)
	{
	}

	@Override
	public void writeDumpData(Writer writer) throws IOException
	{
	}

	@Override
	public void startFromGUI(Component parent)
	{
		try
		{
			// parent is cast to Window, so a component that is not a Window throws
			// ClassCastException. The catch logs and reports that like any other failure.
			AcsCheckForUpdates.userRequest((Window) parent);
		}
		catch (Exception e)
		{
			AcsLogUtil.logSevere(e);
			AcsMsgUtil.msg(parent, e);
		}
	}

	@Override
	public void startFromCL(AcsCommandLineArgs commandArgs)
	{
		try
		{
			// The report is built from the environment's saved VRM and the available version, and
			// getAvailableVersion runs first as an argument. An exception from either call skips
			// printing and is logged and shown instead.
			String updateInfo = AcsCheckForUpdates.getInformation(false, null, AcsEnvironment.getEnvironment().getSavedVRM(), AcsCheckForUpdates.getAvailableVersion());
			System.out.println(updateInfo);
		}
		catch (Exception e)
		{
			AcsLogUtil.logSevere(e);
			AcsMsgUtil.msg(null, e);
		}
	}

	@Override
	public boolean isNewProcessPreferred()
	{
		return false;
	}

}

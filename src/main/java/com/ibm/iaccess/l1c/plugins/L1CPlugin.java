/*
 * Adds a system-scoped plugin that opens the L1C function for one configured system, and only
 * systems with a host name may use it. A launch from the GUI or the command line goes through
 * startFromGUI. That method builds an AcsL1CLauncher for the system and, when bypass signon is
 * supported, starts the request listener frame before launching to the main page. The name and
 * description come from localized resources, and the rest of the plugin contract is met with fixed
 * values or empty bodies.
 */
package com.ibm.iaccess.l1c.plugins;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsL1CLauncher;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.AcsVersion;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsPrerequisiteException;
import com.ibm.iaccess.base.l1c.L1CRequestListenerFrame;
import com.ibm.iaccess.base.plugins.AcsGlobalOptionsUI;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.base.plugins.AcsSystemOptionsUI;
import com.ibm.iaccess.base.plugins.AcsSystemScopedPlugin;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class L1CPlugin implements AcsSystemScopedPlugin
{
	/**
	 * Puts the plugin in the OTHER group of system plugins.
	 */
	public SystemPluginCategory getGuiCategory()
	{
		return SystemPluginCategory.OTHER;
	}

	/**
	 * A system configuration without a host name is refused, because the launcher needs a host to
	 * connect to.
	 */
	public boolean isAllowedForSystem(AcsSystemConfig systemConfig)
	{
		return systemConfig.hasHostName();
	}

	public boolean isNewProcessPreferred()
	{
		return false;
	}

	/**
	 * Exceptions from building the launcher, the signon check, the listener start or the launch
	 * are all wrapped in an AcsException and shown as a message relative to source. None of them
	 * reach the caller.
	 */
	public void startFromGUI(Component source, AcsSystemConfig sysConfig)
	{
		try
		{
			AcsL1CLauncher l1c = new AcsL1CLauncher(sysConfig);

			// before we launch, start the request listener if bypass signon is supported
			if (l1c.isBypassSignonSupported(source))
			{
				L1CRequestListenerFrame.getAndStart(source, sysConfig);
			}

			// launch to the main page
			l1c.launchToMainPage(source);
		} catch (Exception e)
		{
			AcsMsgUtil.msg(source, new AcsException(e));
		}
	}

	public void checkPrerequisites() throws AcsPrerequisiteException
	{
	}

	public void gatherDebugData(File dir)
	{
	}

	public Map<String, String> getCLArgsAndDescriptions()
	{
		return null;
	}

	/**
	 * The annotation marks this method as one reached by reflection from
	 * AcsEnvironment.getCommandLinePlugin, so its name and signature are part of that lookup.
	 */
	@AcsReflectionTarget("com.ibm.iaccess.base.AcsEnvironment.getCommandLinePlugin(AcsCommandLineArgs, String[])")
	public String getCLName()
	{
		// The command-line name comes from the L1C entry of the plugin enum, not from the
		// localized display name.
		return AcsPlugin.Plugin.L1C.getName();
	}

	public String getDescription()
	{
		return AcsResourceUtil.__(AcsMriKeys_commonswing.KEY_L1C_HELP);
	}

	/**
	 * The GUI text is the same localized string as getName.
	 */
	public String getGUIText()
	{
		return getName();
	}

	public ImageIcon getImage()
	{
		return null;
	}

	public KeyStroke getKeyStroke()
	{
		// N combined with the platform's menu shortcut modifier, for example Ctrl on Windows and
		// Command on macOS.
		return KeyStroke.getKeyStroke(KeyEvent.VK_N, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());
	}

	public String getName()
	{
		return AcsResourceUtil.__(AcsMriKeys_commonswing.KEY_L1C);
	}

	public AcsVersion getVersion()
	{
		return new AcsVersion("1.0");
	}

	public boolean isAvailableGui()
	{
		return true;
	}

	public void createMigrationPackage(File packageDir) throws AcsException
	{
	}

	public void restoreFromMigrationPackage(File packageDir) throws AcsException
	{
	}

	public void writeDumpData(Writer out) throws IOException
	{
	}

	/**
	 * Empty arrays are returned rather than null, so a caller can loop over the result without a
	 * null check.
	 */
	public AcsSystemOptionsUI[] getSystemOptionUI(AcsSystemConfig sysCfg)
	{
		return new AcsSystemOptionsUI[] {};
	}

	/**
	 * Command-line arguments are ignored, and a null source gives the listener frame and any error
	 * message no parent component.
	 */
	public void startFromCL(AcsSystemConfig sysConfig, AcsCommandLineArgs clArgs)
	{
		startFromGUI(null, sysConfig);
	}

	public AcsGlobalOptionsUI[] getGlobalOptionUI()
	{
		return new AcsGlobalOptionsUI[] {};
	}
}

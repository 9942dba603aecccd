package com.ibm.iaccess.keyman;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.AcsSSLUtils;
import com.ibm.iaccess.base.AcsVersion;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.base.exception.AcsCommandLineException;
import com.ibm.iaccess.base.exception.AcsPrerequisiteException;
import com.ibm.iaccess.base.plugins.AcsGlobalOptionsUI;
import com.ibm.iaccess.base.plugins.AcsGlobalScopedPlugin;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.base.restrict.AcsClientRestrictions;
import com.ibm.iaccess.launch.AcsLaunchPad;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_keyman;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * An AcsPlugin implementation for launching the Keyman.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsKeymanPlugin implements AcsGlobalScopedPlugin
{
	// AcsPlugin interface methods

	/**
	 * Return the name of this AcsPlugin, as used on a command line.
	 * 
	 * @return the command line name of this AcsPlugin.
	 */
	@AcsReflectionTarget("com.ibm.iaccess.base.AcsEnvironment.getCommandLinePlugin(AcsCommandLineArgs, String[])")
	public String getCLName()
	{
		// Command-line name of the plugin, also used as the key for the client restriction check
		// in startFromGUI.
		return AcsPlugin.Plugin.KEYMAN.getName();
	}

	/**
	 * Return the description of this AcsPlugin.
	 * 
	 * @return the description of this AcsPlugin.
	 */
	@Override
    public String getDescription()
	{
		return __.___2(AcsMriKeys_keyman.CL_DESC);
	}

	/**
	 * Return the GUI text for this
	 * 
	 * AcsPlugin.
	 * @return the GUI text for this AcsPlugin.
	 */
	@Override
    public String getGUIText()
	{
		return __.___2(AcsMriKeys_keyman.CL_GUITEXT);
	}

	/**
	 * Return the keyboard stroke for this AcsPlugin.
	 * 
	 * @return the keyboard stroke for this AcsPlugin.
	 */
	@Override
    public KeyStroke getKeyStroke()
	{
		return null;
	}

	/**
	 * Return the GUI name of this AcsPlugin, as used on a menu.
	 * 
	 * @return the GUI name of this AcsPlugin.
	 */
	@Override
    public String getName()
	{
		// The menu name and the GUI text come from the same message.
		return getGUIText();
	}

	/**
	 * Return the version of this AcsPlugin.
	 * 
	 * @return the version of this AcsPlugin.
	 */
	@Override
    public AcsVersion getVersion()
	{
		return new AcsVersion("1.0");
	}

	/**
	 * Verifies that all the prerequisites for running this AcsPlugin are met.
	 * An AcsPlugin can override this method to perform only those checks that
	 * it needs.
	 * 
	 * @throws com.ibm.iaccess.base.exception.AcsPrerequisiteException
	 */
	@Override
    public void checkPrerequisites() throws AcsPrerequisiteException
	{
		// no prerequisites to check
	}

	/**
	 * Gather debug data from this AcsPlugin.
	 * 
	 * @param dir
	 *            directory where the data should be written.
	 */
	@Override
    public void gatherDebugData(File dir)
	{
		// nothing to gather
	}

	/**
	 * The plugin can always be offered in the GUI; restrictions are checked only when it is
	 * started.
	 */
	@Override
    public boolean isAvailableGui()
	{
		return true;
	}

	/**
	 * Indicates if this plugin should be started in a new JRE process as opposed
	 * to being started in the current JRE process.
	 * 
	 * @return
	 *         <ul>
	 *         <li>true if the plugin is to be started in a new JRE process.
	 *         <li>false if its preferred to start the plugin in the current JRE
	 *         process.
	 *         </ul>
	 */
	@Override
    public boolean isNewProcessPreferred()
	{
		// Starts in the current JRE, so start() builds the window in this process.
		return false;
	}

	/**
	 * Return a Map of the command line arguments and their descriptions for this
	 * AcsPlugin. The keys of the map are the command line arguments, the values
	 * are their descriptions.
	 * 
	 * @return a Map of the command line arguments and their descriptions for
	 *         this AcsPlugin.
	 */
	@Override
    public Map<String, String> getCLArgsAndDescriptions()
	{
		// This plugin takes no command-line arguments.
		return null;
	}

	/**
	 * Return the GUI image for this AcsPlugin.
	 * 
	 * @return the GUI image for this AcsPlugin.
	 */
	@Override
    public ImageIcon getImage()
	{
		return null;
	}

	/**
	 * Gets an array of AcsGlobalOptionsUI for retrieving GUI options set by the
	 * user.
	 * 
	 * @return an array of AcsGlobalOptionsUI
	 */
	@Override
    public AcsGlobalOptionsUI[] getGlobalOptionUI()
	{
		return null;
	}

	/**
	 * This AcsPlugin doesn't do any data migration, so this is a no-op.
	 */
	@Override
    public void createMigrationPackage(File dir)
	{
	}

	/**
	 * This AcsPlugin doesn't do any data migration, so this is a no-op.
	 */
	@Override
    public void restoreFromMigrationPackage(File dir)
	{
	}

	/**
	 * This AcsPlugin doesn't do anything meaningful for dumps, so this is a
	 * no-op.
	 */
	@Override
    public void writeDumpData(Writer writer) throws IOException
	{
	}
	
	@Override
	public void startFromGUI(Component parentComponent)
	{
		// A restricted plugin shows an error and opens nothing.
		if (AcsClientRestrictions.isPluginRestricted(getCLName()))
		{
			AcsMsgUtil.msg(parentComponent, new AcsMessage[] {new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, AcsMriKeys_acsmsg.MSG_RESTRICTED_FUNC)});
		}
		else
		{
			try {
				// Opens the CA certificate file with its keystore password; failures while getting
				// either are logged and shown to the user instead of being thrown.
				start(parentComponent, AcsSSLUtils.getCaCertFile(), AcsSSLUtils.getKeystorePassword());
			} catch (Exception e) {
				AcsLogUtil.logFine(e);
				AcsMsgUtil.msg(parentComponent, e);
			}
		}
	}

	/**
	 * A failed openFile is reported but still shows the window, so the user can work with it
	 * anyway.
	 */
	private void start(Component parentComponent, File certFile, char[] certStorePass)
	{
		// The GUI is built on the calling thread, while only setVisible is deferred to the event
		// dispatch thread.
		final AcsKeymanMainGui gui = new AcsKeymanMainGui(parentComponent);
		try 
		{
			gui.openFile(certFile, certStorePass);
		} catch (Exception e)
		{
			AcsLogUtil.logFine(e);
			// The error message uses the not yet visible GUI as its parent component.
			AcsMsgUtil.msg(gui, e);
		}
		// must create this window in the Swing Event Dispatch Thread
		javax.swing.SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run()
			{
				gui.setVisible(true);
			}
		});
	}

	@Override
	public void startFromCL(AcsCommandLineArgs args)
			throws AcsCommandLineException
	{
		// Command-line arguments are ignored; the command line starts the same GUI path with no
		// parent component, so the restriction check still applies.
		startFromGUI(null);
	}

	/**
	 * Implements the AcsGlobalScopedPlugin interface
	 * 
	 * @return the place to put a link to this AcsGlobalScopedPlugin in the GUI
	 */
	@Override
	public GlobalPluginCategory getGuiCategory()
	{
		// Places the link to this plugin under the Tools menu.
		return GlobalPluginCategory.MENU_TOOLS;
	}
	
	/**
	 * Test entry point that sets up the environment and then starts the plugin as if it were
	 * chosen from the GUI.
	 */
	public static void main(String[] args)
	{
		AcsLaunchPad.initAcsEnvironmentForTesting(args);
		new AcsKeymanPlugin().startFromGUI(null);
	}
}

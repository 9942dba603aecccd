/*
 * Adds a global plugin that shows the L1C request listener frame from the tools menu, though it
 * reports that it isn't available in the GUI. A start from the GUI or the command line fetches the
 * frame with L1CRequestListenerFrame.get. It then restores the frame from the minimized state and
 * shows it on the event dispatch thread. A dump fetches the same frame, writes its data and
 * disposes it again when nothing is showing it. Names and description are fixed English strings,
 * not resource lookups.
 */
package com.ibm.iaccess.l1c.plugins;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.AcsVersion;
import com.ibm.iaccess.base.exception.AcsCommandLineException;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsPrerequisiteException;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.l1c.L1CRequestListenerFrame;
import com.ibm.iaccess.base.plugins.AcsGlobalOptionsUI;
import com.ibm.iaccess.base.plugins.AcsGlobalScopedPlugin;
import com.ibm.iaccess.base.plugins.AcsPlugin;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class NavRequestsPlugin implements AcsGlobalScopedPlugin
{
	@Override
	public AcsGlobalOptionsUI[] getGlobalOptionUI()
	{
		return null;
	}

	/**
	 * The name and the GUI text are the same fixed string.
	 */
	@Override
	public String getName()
	{
		return getGUIText();
	}

	@Override
	public String getDescription()
	{
		return "Allows you to receive requests from the Navigator for i product"; //$NON-NLS-1$
	}

	@Override
	public String getGUIText()
	{
		return "Navigator Requests"; //$NON-NLS-1$
	}

	@Override
	public AcsVersion getVersion()
	{
		return new AcsVersion("1.0"); //$NON-NLS-1$
	}

	@Override
	public KeyStroke getKeyStroke()
	{
		return null;
	}

	@Override
	@AcsReflectionTarget("com.ibm.iaccess.base.AcsEnvironment.getCommandLinePlugin(AcsCommandLineArgs, String[])")
	public String getCLName()
	{
		// The command-line name comes from the NAVREQS entry of the plugin enum.
		return AcsPlugin.Plugin.NAVREQS.getName();
	}

	@Override
	public Map<String, String> getCLArgsAndDescriptions()
	{
		return null;
	}

	@Override
	public ImageIcon getImage()
	{
		return null;
	}

	@Override
	public boolean isAvailableGui()
	{
		return false;
	}

	@Override
	public void checkPrerequisites() throws AcsPrerequisiteException
	{
	}

	@Override
	public void gatherDebugData(File dir)
	{
	}

	@Override
	public void createMigrationPackage(File packageDir) throws AcsException
	{
	}

	@Override
	public void restoreFromMigrationPackage(File packageDir) throws AcsException
	{
	}

	@Override
	public void writeDumpData(Writer out) throws IOException
	{
		// dump the listener frame's data, disposing it again if it isn't showing
		L1CRequestListenerFrame frame = L1CRequestListenerFrame.get(null);
		frame.writeDumpData(out);
		// Only a hidden frame is disposed, so a listener window the user has open stays open after
		// a dump.
		if (!frame.isVisible()) {
			frame.dispose();
		}
	}

	@Override
	public void startFromGUI(Component source)
	{
		// The frame is fetched on the calling thread, but its state is changed only inside the
		// Runnable, because Swing components must be changed on the event dispatch thread.
		final L1CRequestListenerFrame fr = L1CRequestListenerFrame.get(source);
		AcsGuiUtils.runOnEDT(new Runnable()
		{
			public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n";

			@Override
			public void run()
			{
				int m = Frame.ICONIFIED;
				// Only the ICONIFIED bit is cleared and the others are kept. For example, a state
				// of ICONIFIED | MAXIMIZED_BOTH (1 | 6 = 7) becomes 6, so a minimized maximized
				// window comes back maximized.
				fr.setExtendedState(fr.getExtendedState() & ~m);
				// The frame is made visible after the state change, so it appears already restored
				// rather than minimized.
				fr.setVisible(true);
			}
		});
	}

	/**
	 * Arguments are ignored, and the frame gets a null source as its parent component.
	 */
	@Override
	public void startFromCL(AcsCommandLineArgs clArgs) throws AcsCommandLineException
	{
		startFromGUI(null);
	}

	@Override
	public GlobalPluginCategory getGuiCategory()
	{
		return GlobalPluginCategory.MENU_TOOLS;
	}

	@Override
	public boolean isNewProcessPreferred()
	{
		return false;
	}
}

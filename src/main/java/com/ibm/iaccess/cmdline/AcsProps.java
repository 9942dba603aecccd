package com.ibm.iaccess.cmdline;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsGlobalPropsDialog;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.AcsVersion;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsPrerequisiteException;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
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
 * The ACS Props plugin is a wrapper to invoke the global properties dialog from the command line.
 * @see com.ibm.iaccess.base.plugins.AcsPlugin
 * @see com.ibm.iaccess.base.plugins.AcsGlobalScopedPlugin
 * @see com.ibm.iaccess.base.plugins.AcsSessionScopedPlugin
 */
/**
 * <br>
 * <br>
 * <b>Command Line:</b>
 * <br>
 * <br>+ Invocation name: {@link #getCLName()}
 * <br>+ Arguments: {@link #getCLArgsAndDescriptions()}
 * <br>
 * <br><b>GUI:</b>
 * <br>
 * <br>+ Menu Bar Category: {@link #getGuiCategory()}
 * <br>+ Menu Bar Name: {@link #getGUIText()}
 * <br>+ Menu Bar Description: {@link #getDescription()}
 */
@Copyright("Licensed Materials - Property of IBM\n" + 
		"5733-XJ1\n" + 
		"(C) Copyright IBM Corp. 2012, 2017.\n" + 
		"All Rights Reserved.\n" + 
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsProps implements AcsGlobalScopedPlugin
{	
	/**
	 * Convenience method.
	 * @param aMriKey The resource to get the string for.
	 * @return The requested string.
	 */
	private static String getResourceString(String aMriKey)
	{
		return AcsResourceUtil.___2(aMriKey);
	}
	
	/**
	 * Creates an AcsProps.
	 */
	public AcsProps()
	{
	}

	/**
	* @see com.ibm.iaccess.base.plugins.AcsGlobalScopedPlugin#getGlobalOptionUI()
	*/
	public AcsGlobalOptionsUI[] getGlobalOptionUI()
	{
		return new AcsGlobalOptionsUI[0];
	}

	/**
	 * @see com.ibm.iaccess.base.plugins.AcsPlugin#getName()
	 */
	public String getName()
	{
		return getResourceString(AcsMriKeys_acsclhelp.ACSPROPS_NAME);
	}

	/**
	 * @see com.ibm.iaccess.base.plugins.AcsPlugin#getDescription()
	 */
	public String getDescription()
	{
		return getResourceString(AcsMriKeys_acsclhelp.ACSPROPS_DESC);
	}

	/**
	 * @see com.ibm.iaccess.base.plugins.AcsPlugin#getGUIText()
	 */
	public String getGUIText()
	{
		return getName();
	}

	public GlobalPluginCategory getGuiCategory()
	{
		return GlobalPluginCategory.MENU_EDIT;
	}
	
	/**
	 * @see com.ibm.iaccess.base.plugins.AcsPlugin#getVersion()
	 */
	public AcsVersion getVersion()
	{
		return new AcsVersion("1.0");
	}

	/**
	 * @see com.ibm.iaccess.base.plugins.AcsPlugin#getKeyStroke()
	 */
	public KeyStroke getKeyStroke()
	{
		return null;
	}

	@AcsReflectionTarget("com.ibm.iaccess.base.AcsEnvironment.getCommandLinePlugin(AcsCommandLineArgs, String[])")
	public String getCLName()
	{
		// The command line name comes from the Plugin enum, and the annotation marks this method
		// as called by reflection, so renaming it breaks command line lookup.
		return Plugin.PROPS.getName();
	}

	/**
	 * @see com.ibm.iaccess.base.plugins.AcsPlugin#getCLArgsAndDescriptions()
	 */
	public Map<String, String> getCLArgsAndDescriptions()
	{
		// Returns null because this plugin takes no command line arguments.
		return null;
	}

	/**
	 * @see com.ibm.iaccess.base.plugins.AcsPlugin#getImage()
	 */
	public ImageIcon getImage()
	{
		return null;
	}

	/**
	 * @see com.ibm.iaccess.base.plugins.AcsPlugin#isAvailableGui()
	 */
	public boolean isAvailableGui()
	{
		return false;
	}
	
	/**
	 * @see com.ibm.iaccess.base.plugins.AcsPlugin#checkPrerequisites()
	 */
	public void checkPrerequisites() throws AcsPrerequisiteException
	{
		/* Do nothing. */
	}
	
	/**
	 * @see com.ibm.iaccess.base.plugins.AcsPlugin#gatherDebugData(java.io.File)
	 */
	public void gatherDebugData(File aZipFile)
	{
		/* Do nothing. */
	}

	/**
	 * @see com.ibm.iaccess.base.plugins.AcsPlugin#createMigrationPackage(java.io.File)
	 */
	public void createMigrationPackage(File aFile) throws AcsException
	{
		/* Do nothing. */
	}

	/**
	 * @see com.ibm.iaccess.base.plugins.AcsPlugin#restoreFromMigrationPackage(java.io.File)
	 */
	public void restoreFromMigrationPackage(File aZipFile) throws AcsException
	{
		/* Do nothing. */
	}
	
	/**
	 * @see com.ibm.iaccess.base.plugins.AcsPlugin#writeDumpData(java.io.Writer)
	 */
	public void writeDumpData(Writer aWriter) throws IOException
	{
		// Do nothing
	}

	/**
	 * @see com.ibm.iaccess.base.plugins.AcsPlugin#startFromGUI(java.awt.Component)
	 */
	public void startFromGUI(Component aParent)
	{
		Window ownerWindow = null;
		// Only a Window can own the dialog; any other component, or null, gives a dialog without
		// an owner.
		if (aParent instanceof Window) {
			ownerWindow = (Window)aParent;
		}
		AcsGlobalPropsDialog propsDialog = new AcsGlobalPropsDialog(ownerWindow);
		// Shows the dialog on the event dispatch thread; exceptions raised while showing it are
		// swallowed there and never reach the caller.
		AcsGuiUtils.setDialogVisibleOnEDTAndEatExceptions(propsDialog, true, false);
	}

	/**
	 * @see com.ibm.iaccess.base.plugins.AcsPlugin#startFromCL(com.ibm.iaccess.base.AcsCommandLineArgs)
	 */
	public void startFromCL(AcsCommandLineArgs aCommandLineArgs)
	{
		// The command line path shows the same dialog with no owner, since there is no parent
		// component; it needs a display to work.
		startFromGUI(null);
	}

	public boolean isNewProcessPreferred() {
		return false;
	}
}

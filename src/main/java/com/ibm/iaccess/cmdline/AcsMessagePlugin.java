package com.ibm.iaccess.cmdline;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsInquiryMessage;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.AcsResourceManager;
import com.ibm.iaccess.base.AcsVersion;
import com.ibm.iaccess.base.exception.AcsCommandLineException;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsPrerequisiteException;
import com.ibm.iaccess.base.plugins.AcsGlobalOptionsUI;
import com.ibm.iaccess.base.plugins.AcsGlobalScopedPlugin;
import com.ibm.iaccess.base.plugins.AcsPlugin;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

/**
 * This is a special plugin that is used to show messages in their final translated form.
 * @see com.ibm.iaccess.base.plugins.AcsPlugin
 * @see com.ibm.iaccess.base.plugins.AcsGlobalScopedPlugin
 */
@Copyright("Licensed Materials - Property of IBM\n" + 
		"5733-XJ1\n" + 
		"(C) Copyright IBM Corp. 2012, 2017.\n" + 
		"All Rights Reserved.\n" + 
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsMessagePlugin implements AcsGlobalScopedPlugin
{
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
		return "Message Plugin";
	}

	/**
	 * @see com.ibm.iaccess.base.plugins.AcsPlugin#getDescription()
	 */
	public String getDescription()
	{
		return "Message Plugin used to view messages in translated form";
	}

	/**
	 * @see com.ibm.iaccess.base.plugins.AcsPlugin#getGUIText()
	 */
	public String getGUIText()
	{
		return "Message Plugin";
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
		return Plugin.MESSAGES.getName();
	}

	/**
	 * @see com.ibm.iaccess.base.plugins.AcsPlugin#getCLArgsAndDescriptions()
	 */
	public Map<String, String> getCLArgsAndDescriptions()
	{
		LinkedHashMap<String, String> retVal = new LinkedHashMap<String, String>();
		// Message group bundle base name
		retVal.put("BASENAME=<>",
				"The base name of the resource bundle which this would be the fully-qualified class name, without country/language suffixes (e.g. - 'en_US') or file extensions(e.g. - '.class')");
		// output mode for message
		retVal.put("GUI=<1/0>",
				"'true' or 'false' to indicate whether the message should be output in a message box or the console");
		// pass in language to run in
		retVal.put("LANG=<>",
				"The language string comprising of the ISO 639 language code and the ISO 3166 country code (e.g. 'pt_BR' for Brazilian Portuguese or 'en' for English)");
		return retVal;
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
		// Do nothing
	}

	/**
	 * @see com.ibm.iaccess.base.plugins.AcsPlugin#gatherDebugData(java.io.File)
	 */
	public void gatherDebugData(File aFile)
	{
		// Do nothing by default
	}

	/**
	 * @see com.ibm.iaccess.base.plugins.AcsPlugin#createMigrationPackage(java.io.File)
	 */
	public void createMigrationPackage(File aFile) throws AcsException
	{
		// Do nothing by default
	}

	/**
	 * @see com.ibm.iaccess.base.plugins.AcsPlugin#restoreFromMigrationPackage(java.io.File)
	 */
	public void restoreFromMigrationPackage(File aZipFile) throws AcsException
	{
		// Do nothing by default
	}

	/**
	 * @see com.ibm.iaccess.base.plugins.AcsPlugin#writeDumpData(java.io.Writer)
	 */
	public void writeDumpData(Writer aWriter) throws IOException
	{
		// Do nothing by default
	}

	/**
	 * @see com.ibm.iaccess.base.plugins.AcsPlugin#startFromGUI(java.awt.Component)
	 */
	public void startFromGUI(Component aParent)
	{
		// Do nothing by default
	}

	/**
	 * @see com.ibm.iaccess.base.plugins.AcsPlugin#startFromCL(com.ibm.iaccess.base.AcsCommandLineArgs)
	 */
	public void startFromCL(AcsCommandLineArgs aCommandLineArgs) throws AcsCommandLineException
	{
		boolean isGui = false;
		// A missing or empty GUI value means console mode; any value other than "true" (case
		// ignored) also gives console mode, so "1" does not enable the GUI.
		String isGuiString = aCommandLineArgs.get("GUI");
		if (null != isGuiString && !isGuiString.isEmpty())
		{
			isGui = Boolean.valueOf(isGuiString);
		}
		
		if (!isGui)
		{
			// The headless switch happens before argument validation so that any validation error
			// is reported in console form.
			AcsEnvironment.INSTANCE.switchToHeadlessEnvironment();
		}
		// message group base name
		aCommandLineArgs.validateRequiredArgs(new String[] { "BASENAME" });
		// make sure nothing unexpected was passed in
		aCommandLineArgs.validateNoUnexpectedArgs(new String[] { "BASENAME", "GUI", "LANG" });
		
		// get the command line values
		String baseName = aCommandLineArgs.get("BASENAME");
		String langArg = aCommandLineArgs.get("LANG");
		
		// compute the country/language
		Locale locale = Locale.getDefault();
		// Without LANG the default locale is used; more than three underscore-separated parts
		// leave the default locale unchanged.
		if (null != langArg && !langArg.isEmpty())
		{
			// For example "pt_BR" splits into language "pt" and country "BR"; "en" gives a
			// language-only locale.
			String[] compoundLang = langArg.split("_");
			int numArgs = compoundLang.length;
			// language, country and variant are each optional
			if (1 == numArgs)
			{
				locale = new Locale(compoundLang[0]);
			}
			else if (2 == numArgs)
			{
				locale = new Locale(compoundLang[0], compoundLang[1]);
			}
			else if (3 == numArgs)
			{
				locale = new Locale(compoundLang[0], compoundLang[1], compoundLang[2]);
			}
		}
		
		// update the locale
		AcsEnvironment.INSTANCE.setLocale(locale);
		
		// get the appropriate bundle
		ResourceBundle bundle = ResourceBundle.getBundle(baseName,
				locale,
				getClass().getClassLoader(),
				// use UTF8
				new AcsResourceManager.AcsPropertyUtf8Control());
		
		Enumeration<String> keys = bundle.getKeys();
		// for each key display a message in the desired mode
		while (keys.hasMoreElements())
		{
			// Each key in the bundle is shown as its own OK-only message, so a bundle with no keys
			// shows nothing.
			AcsInquiryMessage inquiry = new AcsInquiryMessage(keys.nextElement(),
					new AcsInquiryMessage.InquiryChoice[] { AcsInquiryMessage.InquiryChoice.OK });
			// parent being null means throw it out there on the desktop
			AcsMsgUtil.msg(null, new AcsMessage[] { inquiry });
		}
	}

	/**
	 * @see com.ibm.iaccess.base.plugins.AcsPlugin#getGuiCategory()
	 */
	@Override
	public GlobalPluginCategory getGuiCategory() {
		return GlobalPluginCategory.NONE;
	}
	
	public boolean isNewProcessPreferred() {
		return false;
	}
}

/*
 * Adds a Help-menu global plugin that opens the Getting Started HTML page for the current locale
 * from the Documentation folder next to the launch location. getHelpFile builds candidate files
 * from the environment locale and the launcher URL, and returns the most specific one that exists.
 * checkPrerequisites calls it only to turn a missing page into an AcsPrerequisiteException.
 * startFromGUI calls it again to open the page on the desktop. The command-line entry reuses the
 * GUI path with no parent component, and the plugin keeps no state, so its debug, dump and
 * migration hooks do nothing.
 */
package com.ibm.iaccess.cmdline;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsDesktop;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsLogUtil;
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
import com.ibm.iaccess.launch.AcsLaunchLocator;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsclhelp;

import java.awt.Component;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Writer;
import java.net.URI;
import java.util.Locale;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsGettingStartedPlugin implements AcsGlobalScopedPlugin
{
    public GlobalPluginCategory getGuiCategory()
    {
        return GlobalPluginCategory.MENU_HELP;
    }

    public AcsGlobalOptionsUI[] getGlobalOptionUI()
    {
        // Returns null, not the empty array that AcsLog and AcsIsoConversionUtility return when
        // they have no option panels.
        return null;
    }

    public String getName()
    {
        return __.___2(AcsMriKeys_acsclhelp.GETSMART_NAME);
    }

    public String getDescription()
    {
        // The description reuses the GETSMART_NAME text, while the GUI text below comes from
        // GETSMART_DESC.
        return getName();
    }

    public String getGUIText()
    {
        return __.___2(AcsMriKeys_acsclhelp.GETSMART_DESC);
    }

    public AcsVersion getVersion()
    {
        return new AcsVersion("1.0"); //$NON-NLS-1$
    }

    public KeyStroke getKeyStroke()
    {
        return null;
    }

	@AcsReflectionTarget("com.ibm.iaccess.base.AcsEnvironment.getCommandLinePlugin(AcsCommandLineArgs, String[])")
    public String getCLName()
    {
        // AcsEnvironment.getCommandLinePlugin reaches this method by reflection, as the annotation
        // records, so its name and signature must stay as they are.
        return AcsPlugin.Plugin.GETTINGSTARTED.getName();
    }

    public Map<String, String> getCLArgsAndDescriptions()
    {
        return null;
    }

    public ImageIcon getImage()
    {
        return null;
    }

    public boolean isAvailableGui()
    {
    	// Returns false even though startFromGUI does work, and the command-line entry also runs
    	// through startFromGUI.
    	return false;
    }
    
    /**
	 * Utility method to determine if there is Getting Started help available, based on the current locale.</br>
	 * This checks relative to {@link AcsLaunchLocator#getUrl()} for <UL>
	 * <LI>"Documentation/GettingStarted_" + language + "_" + country + ".html"
	 * <LI>"Documentation/GettingStarted_" + language + ".html"
	 * <LI>"Documentation/GettingStarted_en.html"
	 * </UL>
	 * @return the first help file found
	 * @throws IOException if no help is available
	 */
	private static AcsFile getHelpFile() throws IOException
	{
		try
		{
			Locale locale = AcsEnvironment.getEnvironment().getLocale();
			String language = locale.getLanguage();
			String country = locale.getCountry();
			
			// For English, all three candidates collapse to GettingStarted_en.html, so an en_US
			// locale never looks for GettingStarted_en_US.html.
			boolean isEnglish = language.equals(Locale.ENGLISH.getLanguage());
			
			// URI.resolve replaces the last path segment of a base that does not end in a slash.
			// For example, file:/opt/app/acs.jar resolves to
			// file:/opt/app/Documentation/GettingStarted_en.html.
			URI documentationBaseUri = AcsLaunchLocator.getLocator().getUrl().toURI();
			URI helpUri_en = documentationBaseUri.resolve("Documentation/GettingStarted_en.html"); //$NON-NLS-1$
			
			URI helpUri_lang = isEnglish ? helpUri_en : documentationBaseUri.resolve("Documentation/GettingStarted_"+language+".html"); //$NON-NLS-1$ //$NON-NLS-2$
			// Example: locale de_DE gives GettingStarted_de_DE.html and GettingStarted_de.html.
			// With an empty country, the first candidate becomes GettingStarted_de_.html, and the
			// search goes on to the language file.
			URI helpUri_lang_country = isEnglish ? helpUri_en : documentationBaseUri.resolve("Documentation/GettingStarted_"+language+"_"+country+".html"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			
			AcsFile helpFile_en = new AcsFile(helpUri_en);
			AcsFile helpFile_lang = new AcsFile(helpUri_lang);
			AcsFile helpFile_lang_country = new AcsFile(helpUri_lang_country);

			// The candidates are checked from most specific to least: language_country, then
			// language, then the English fallback.
			if (helpFile_lang_country.exists())
			{
				AcsLogUtil.logFine("Found GettingStarted doc at "+helpFile_lang_country); //$NON-NLS-1$
				return helpFile_lang_country;
			}
			
			if (helpFile_lang.exists())
			{
				AcsLogUtil.logFine("Found GettingStarted doc at "+helpFile_lang); //$NON-NLS-1$
				return helpFile_lang;
			}
			
			if (helpFile_en.exists())
			{
				AcsLogUtil.logFine("Found GettingStarted doc (fallback) at "+helpFile_en); //$NON-NLS-1$
				return helpFile_en;
			}
			
			// The message names only the English path, even when localized candidates were also
			// tried.
			throw new FileNotFoundException(helpFile_en.getAbsolutePath());
		}
		catch (Exception e)
		{
			// Every failure, including a missing page, a toURI syntax error or a runtime
			// exception, is rewrapped as IOException with the original as cause, so callers handle
			// one checked type.
			throw new IOException(e);
		}
	}
    
    public void checkPrerequisites() throws AcsPrerequisiteException
    {
    	try
    	{
    		// The returned file is discarded, because the call only proves that some page exists.
    		getHelpFile();
    	}
    	catch (IOException e)
    	{
			throw new AcsPrerequisiteException(e);
    	}
    }

    public void gatherDebugData(File outputDir)
    {
    }

    public void createMigrationPackage(File stagingDir) throws AcsException
    {
    	// There is no data to migrate from this component.
    }

    public void restoreFromMigrationPackage(File stagingDir) throws AcsException
    {
    	// There is no data to migrate from this component.
    }

    public void writeDumpData(Writer stream) throws IOException
    {
    }

    public void startFromGUI(Component location)
	{
		try
		{
			// The file is resolved again at launch rather than cached, so a page that disappears
			// after checkPrerequisites is reported through the message below.
			AcsDesktop.getDesktop().open(location, getHelpFile());
		}
		catch (Exception e)
		{
			// Errors are shown to the user, not thrown. location is null when the call comes from
			// startFromCL.
			AcsMsgUtil.msg(location, e);
		}
	}
    
	/**
	 * Command line support
	 */
	public void startFromCL(AcsCommandLineArgs cmdLineArgs) throws AcsCommandLineException
	{
		// Command-line arguments are ignored, and the null location is passed on to both
		// AcsDesktop.open and AcsMsgUtil.msg.
		startFromGUI(null);
	}

    public boolean isNewProcessPreferred()
    {
        return false;
    }
}

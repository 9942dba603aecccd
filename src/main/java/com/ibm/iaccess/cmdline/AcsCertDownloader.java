/*
 * Retrieves a host's certificates by running the ping plugin over SSL with every certificate
 * accepted and listed. It runs only from the command line, since startFromGUI does nothing and
 * isAvailableGui is false. checkPrerequisites prepares SSL support and turns an IOException into a
 * prerequisite failure. isAllowedForSystem limits the plugin to system configurations that have a
 * host name.
 */
package com.ibm.iaccess.cmdline;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.AcsSSLUtils;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.AcsVersion;
import com.ibm.iaccess.base.exception.AcsCommandLineException;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsPrerequisiteException;
import com.ibm.iaccess.base.plugins.AcsGlobalOptionsUI;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.base.plugins.AcsSystemOptionsUI;
import com.ibm.iaccess.base.plugins.AcsSystemScopedPlugin;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsclhelp;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

/**
 *	A plugin that downloads certs from a host.  The host is given by the system
 *  scope the plugin is started with.
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsCertDownloader implements AcsSystemScopedPlugin
{
	/**
	 * Shared lookup for the name, description and GUI text getters below, delegating the key to
	 * AcsResourceUtil.
	 */
	private static String getResourceString(String key)
	{
		return AcsResourceUtil.___2(key);
	}
	
	/**
	 * An empty array rather than null means there are no global option pages.
	 */
	public AcsGlobalOptionsUI[] getGlobalOptionUI()
	{
		return new AcsGlobalOptionsUI[0];
	}
	
	public String getName()
	{
		return getResourceString(AcsMriKeys_acsclhelp.ACSCERTDOWNLOADER_NAME);
	}

	public String getDescription()
	{
		return getResourceString(AcsMriKeys_acsclhelp.ACSCERTDOWNLOADER_DESC);
	}

	public String getGUIText()
	{
		return getResourceString(AcsMriKeys_acsclhelp.ACSCERTDOWNLOADER_GUITEXT);
	}

	public AcsVersion getVersion()
	{
		return new AcsVersion("1.0");
	}

	public KeyStroke getKeyStroke()
	{
		return null;
	}

	/**
	 * The annotation records that this method is reached by reflection from the named method, so
	 * its name and signature must stay as they are.
	 */
	@AcsReflectionTarget("com.ibm.iaccess.base.AcsEnvironment.getCommandLinePlugin(AcsCommandLineArgs, String[])")
	public String getCLName()
	{
		return AcsPlugin.Plugin.CERTDL.getName();
	}
	
	/**
	 * Returns null rather than an empty map, so code that iterates the result must check for null
	 * first.
	 */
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
		return false;
	}

	public void checkPrerequisites() throws AcsPrerequisiteException
	{
		try {
			AcsSSLUtils.prepareForSSL();
		} catch (IOException e) {
			// Wrapping keeps the IOException as the cause of the prerequisite failure.
			throw new AcsPrerequisiteException(e);
		}
	}

	// no debug data to save
	public void gatherDebugData(File parentDir)
	{
		
	}

	public void createMigrationPackage(File dir) throws AcsException { }
	public void restoreFromMigrationPackage(File dir) throws AcsException { }
	
	// no need to support dump data for this one
	public void writeDumpData(Writer out) throws IOException
	{
		
	}
	
	// no system options
	public AcsSystemOptionsUI[] getSystemOptionUI(AcsSystemConfig systemConfig)
	{
		return new AcsSystemOptionsUI[0];
	}

	public void startFromGUI(Component parent, AcsSystemConfig systemConfig)
	{
		// not available in GUI!
	}

	/**
	 *	Runs the ping plugin against the system over SSL, accepting and listing the server's certificates.
	 */
	public void startFromCL(AcsSystemConfig config, AcsCommandLineArgs args) throws AcsCommandLineException
	{
		// Each entry is one ping argument: the system is identified by its unique key, the GUI is
		// off, SSL is on, all certificates are accepted, the accepted ones are listed and
		// connection output stays quiet.
		String[] paramsToPing = { "/plugin=ping",  //$NON-NLS-1$
				"/system=" + config.getUniqueKey(),   //$NON-NLS-1$
				"/gui=0", //$NON-NLS-1$
				"/ssl=1", //$NON-NLS-1$
				"/acceptallcerts", //$NON-NLS-1$
				"/listaccepted", //$NON-NLS-1$
				"/quietconnect" //$NON-NLS-1$
		};
		try
		{
			// Any exception from launching ping is shown as a message and not thrown, so the
			// declared AcsCommandLineException never leaves this method.
			AcsEnvironment.getEnvironment().launchCommandLinePlugin(config, new AcsCommandLineArgs(paramsToPing));
		}
		catch (Exception ex)
		{
			AcsMsgUtil.msg(null, ex);
		}
	}

	public SystemPluginCategory getGuiCategory()
	{
		return SystemPluginCategory.OTHER;
	}

	public boolean isAllowedForSystem(AcsSystemConfig config)
	{
		// Configurations without a host name are excluded, since the ping target comes from this
		// configuration.
		return config.hasHostName();
	}
	
	public boolean isNewProcessPreferred()
	{
		return false;
	}
	
}

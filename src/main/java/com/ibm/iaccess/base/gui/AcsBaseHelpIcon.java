/*
 * Builds help icons for base help pages. Each call first unpacks the help into a base directory
 * through AcsHelpEngine, then resolves the page name against that directory's URI. Any failure is
 * logged and a fallback icon is returned instead.
 */
package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.help.AcsHelpEngine;

import java.io.File;
import java.util.Locale;

@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public final class AcsBaseHelpIcon
{
	private AcsBaseHelpIcon()
	{
	}
	
	public static AcsHelpIcon getIcon(String currentFile_)
	{
		try 
		{
			unpackHelp();
			// The page name is appended to the directory URI text unencoded, so it must be a
			// relative path. Characters not legal in a URI make the constructor throw, which leads
			// to the fallback icon.
			java.net.URI uri = new java.net.URI(m_helpBaseDir.toURI().toString() + currentFile_);
			return new AcsHelpIcon(uri);
		}
		catch(Exception e)
		{
			AcsLogUtil.logSevere(e);
			return AcsHelpIcon.getFallbackHelpIcon();
		}
	}
	
	/**
	 * Set again on every getIcon call rather than cached. It keeps its previous value when
	 * initialization throws.
	 */
	private static File m_helpBaseDir = null;
	private static final String HELP_OVERRIDE_JAR = "/languages/acsbasehelp.jar"; //$NON-NLS-1$
	private static final String NL_SYSCONFIG_HELP_DIRECTORY = "SystemConfig";  //$NON-NLS-1$

	
	/**
	 * Logs the failure as a warning and rethrows it, so getIcon also logs it as severe before
	 * falling back.
	 */
	private static void unpackHelp() throws AcsHelpEngine.AcsHelpInitException
	{
		try {
			m_helpBaseDir = AcsHelpEngine.initializeHelp(HELP_OVERRIDE_JAR, NL_SYSCONFIG_HELP_DIRECTORY, Locale.getDefault());
		} catch (AcsHelpEngine.AcsHelpInitException e) {
			AcsLogUtil.logWarning(e);
			throw e;
		}
	}
}

package com.ibm.iaccess.plugins.db;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsDesktop;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsHelpAboutDialog;
import com.ibm.iaccess.base.gui.AcsHelpIcon;
import com.ibm.iaccess.base.help.AcsHelpEngine;

import java.awt.Component;
import java.io.File;
import java.net.URI;
import java.util.Locale;

/**
 * The Help for the Database plug-in project.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public abstract class DBHelp
{
	/**
	 * Jar path handed to the About dialog; unlike DB_HELP_JAR it has no leading slash.
	 */
	private static final String DB_JAR = "plugins/database/acsdb2gui.jar"; //$NON-NLS-1$
	
    /** The help jar path */
	private static final String DB_HELP_JAR = "/plugins/database/acsdb2help.jar"; //$NON-NLS-1$
	
    /** The help directory within the help jar */
    private static final String DB_HELP_DIR = "Database"; //$NON-NLS-1$

    /** The directory where the contents of the help jar have been unpacked from the help jar, or null if not loaded */
    private static File m_dbHelpDir = null;

    /** Display the target topic; exception-free */
    public static void displayHelpTopic(String target, Component parent)
    {
        try
        {
            // Unpacks the help jar on first use; a failure here escapes the inner try and is
            // logged as severe.
            initialize(); //step 1
        	
            try
            {
            	// The target is appended to the directory URI's string form, so it must be a
            	// relative path that is already URI-encoded.
            	URI uri = new URI(m_dbHelpDir.toURI().toString()+target);

            	//step 2
    			AcsDesktop.getDesktop().browseCrippledIfNecessary(parent, uri);
            }
            catch (Exception e)
            {
            	// Only errors in building the URI or opening the browser reach here, and they are
            	// logged at warning level.
            	AcsLogUtil.logWarning(e); //Failure to display help isn't a critical error.
            }
        }
        catch (Exception e)
        {
            AcsLogUtil.logSevere(e);
        }
    }
    
    /**
     * Display the "About" window for the DB plugin
     * @param mriPrefix containing MRIs
     * @param parent Component
     */
    public static void displayAbout(String mriPrefix, Component parent)
    {
    	AcsHelpAboutDialog.view(AcsGuiUtils.getParentWindow(parent), mriPrefix, DB_JAR);
    }
    
    /** Returns a new AcsHelpIcon for the target specified,
     *  or the fallback help icon if the help cannot be initialized.
     */
    public static AcsHelpIcon newHelpIcon(String target)
    {
        try
        {
            initialize(); //step 1

    		// Any URI syntax error in the target falls through to the fallback icon below.
    		URI uri = new URI(m_dbHelpDir.toURI().toString()+target);

    		return new AcsHelpIcon(uri); //step 2
        }
        catch (Exception e)
        {
            AcsLogUtil.logSevere(e);
            // The caller always gets an icon, even when help could not be unpacked.
            return AcsHelpIcon.getFallbackHelpIcon();
        }
    }
    
    /** Ensures that the help files have been unpacked. A global lock is used for synchronization. */
    private synchronized static void initialize() throws AcsHelpEngine.AcsHelpInitException
    {
        // The directory is cached only after a successful unpack, so a failed attempt is retried
        // on the next call.
        if (null == m_dbHelpDir)
        {
            try
            {        
                m_dbHelpDir = AcsHelpEngine.initializeHelp(DB_HELP_JAR,DB_HELP_DIR,Locale.getDefault());
            }
            catch (AcsHelpEngine.AcsHelpInitException e)
            {
                throw e;
            }
        }

        return;
    }
}

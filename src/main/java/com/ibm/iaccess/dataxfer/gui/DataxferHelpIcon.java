/*
 * Static helpers that build help buttons for data transfer pages. Each call asks the help engine
 * for the help directory of the default locale and appends the page name to that directory's URI.
 * Any failure is logged as a warning; getIcon then returns a fallback icon, and setIconHelp leaves
 * the icon's page unchanged.
 */
package com.ibm.iaccess.dataxfer.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.gui.AcsHelpIcon;
import com.ibm.iaccess.base.help.AcsHelpEngine;

import java.io.File;
import java.net.URI;
import java.util.Locale;

/**
 * Help buttons of the data transfer screens: each points at a page of the data transfer help,
 * unpacked by the help engine.
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public final class DataxferHelpIcon
{
    private static final String HELP_OVERRIDE_JAR = "/languages/acsdataxferhelp.jar"; //$NON-NLS-1$
    private static final String NL_DATAXFER_HELP_DIRECTORY = "Dataxfer"; //$NON-NLS-1$
    private static final String HELP_TOPICS_PAGE = "DataxferIndex.html"; //$NON-NLS-1$

    private DataxferHelpIcon()
    {
    }

    private static URI getHelpUri(String helpFile) throws Exception
    {
        final File dir = AcsHelpEngine.initializeHelp(HELP_OVERRIDE_JAR, NL_DATAXFER_HELP_DIRECTORY, Locale.getDefault());
        // Joined as strings. File.toURI ends an existing directory's URI with a slash, so a page
        // name such as "DataxferIndex.html" becomes a file inside it.
        return new URI(dir.toURI().toString() + helpFile);
    }

    /** A help button for the page; with no help installed, a button that does nothing. */
    public static AcsHelpIcon getIcon(String helpFile)
    {
        try {
            return new AcsHelpIcon(getHelpUri(helpFile));
        } catch (Exception e) {
            AcsLogUtil.logWarning(e);
            return AcsHelpIcon.getFallbackHelpIcon();
        }
    }

    /** Points an existing help button at another page. */
    public static void setIconHelp(AcsHelpIcon icon, String helpFile)
    {
        try {
            icon.setHelpURI(getHelpUri(helpFile));
        } catch (Exception e) {
            AcsLogUtil.logWarning(e);
        }
    }

    /** Opens the contents page of the help. */
    public static void displayHelpTopics()
    {
        // A new icon is built on every call and clicked at once, so the page opens without the
        // icon being placed in any window. When help isn't available, the fallback icon is the one
        // clicked.
        getIcon(HELP_TOPICS_PAGE).doClick();
    }
}

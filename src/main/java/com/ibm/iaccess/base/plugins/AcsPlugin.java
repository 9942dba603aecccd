package com.ibm.iaccess.base.plugins;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsVersion;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsPrerequisiteException;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

/**
 * Base contract shared by global- and system-scoped plugins; the constants from AcsConstants, such
 * as LOC_US, are used by the nested enums.
 */
@Copyright ("Licensed Materials - Property of Example Systems Inc.\n" +
            "5733-XJ1\n" +
            "(C) Copyright Example Systems Inc. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems Inc.\n")

public interface AcsPlugin extends AcsConstants
{
    /**
     * Options used by this plugin, may be null if plugin has no options.
     *@return array of option UIs
     */
    AcsGlobalOptionsUI[] getGlobalOptionUI();

    // Plugin identity and display strings used by the launcher and the GUI.
    String getName();
    String getDescription();
    String getGUIText();

    // The version reported for this plugin.
    AcsVersion getVersion();

    /**
     * Return a default key accelerator associated with the plugin, may be null
     */
    KeyStroke getKeyStroke();

    /**
     * Return the name used in the command line.  For example, MAINT or SM.
     */
    String getCLName();

    /**
     * Return a map of plugin command line arguments and their associated descriptions.
     */
    public Map<String,String> getCLArgsAndDescriptions();

    // Icon and GUI availability; isAvailableGui lets a plugin hide itself from the GUI while
    // keeping its command line use.
    ImageIcon getImage();

    boolean isAvailableGui();

    // Throws when the plugin cannot run in the current environment.
    void checkPrerequisites() throws AcsPrerequisiteException;

    /**
     * Gather debug data related to the plugin.
     * @param outdir the output directory for the debug data, must not be a zip file result
     */
    void gatherDebugData(final File outdir);

    /**
     * Generate migration package for the plugin.
     * @param filepath the full path and file name to the file that will contain the package
     */
    void createMigrationPackage(final File filepath) throws AcsException;

    /**
     * Restore package from the specified file.
     * @param filepath the full path and file name to the file where the package is located
     */
    void restoreFromMigrationPackage(final File filepath) throws AcsException;

    /**
     * Dump package settings to the provided writer.
     * @param writer the writer that receives the dump data
     */
    void writeDumpData(final Writer writer) throws IOException;

    /**
     * All plugins must use a combination of these error codes
     * with their own plugin specific error codes.  The error
     * codes, or the methods are supposed to:
     *
     * a) return a unique error code, or
     * b) return if that error code will be unique
     *
     * Additionally, the "must" return codes must be between
     * 1 and 255 inclusive.
     */
    @Copyright ("Licensed Materials - Property of Example Systems Inc.\n" +
                "5733-XJ1\n" +
                "(C) Copyright Example Systems Inc. 2012, 2017.\n" +
                "All Rights Reserved.\n" +
                "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems Inc.\n")

    static public enum ERRORLEVEL implements ErrorLevelIntf
    {
        // NONE is 0, which is outside the 1 to 255 range required for the "must" codes, so it can
        // only mean success.
        NONE(0);       // denotes no error

        private final int m_errlev;

        // Each constant carries a fixed integer code, returned unchanged by value().
        private ERRORLEVEL(int errlev)
        {
            m_errlev = errlev;
        }

        @Override
        public int value()
        {
            return m_errlev;
        }
    }

    @Copyright ("Licensed Materials - Property of Example Systems Inc.\n" +
                "5733-XJ1\n" +
                "(C) Copyright Example Systems Inc. 2012, 2017.\n" +
                "All Rights Reserved.\n" +
                "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems Inc.\n")

    public static enum Plugin
    {
        // By default a plugin's name is its constant name in lowercase under the US locale, so SM
        // becomes "sm"; FIFTY250 overrides this with "5250".
        SM,
        FIFTY250 ("5250"),
        PM5250,
        PCS,
        RMTCMD,
        SPLF,
        IFS,
        BACKUP,
        CERTDL,
        CFG,
        DUMP,
        FILEASSOC,
        GETTINGSTARTED,
        KINIT,
        LOG,
        LOGON,
        MAINT,
        MEDIC,
        MESSAGES,
        PING,
        PROPS,
        RESTORE,
        MIGRATE,
        PWCHANGE,
        RESTRICT,
        RESTRICTVIEW,
        SSH,
        LMGMTSVR,
        VCP,
        CONSOLE,
        CONSOLEPROBE,
        HMCPROBE,
        DISCOVERY,
        HMI1,
        HMI2,
        KEYMAN,
        DTGUI,
        DTBATCH,
        UPLOAD,
        DOWNLOAD,
        CLDOWNLOAD,
        L1C,
        NAVREQS,
        DB2,
        RSS,
        DB2TOOLS,
        SYSDBG,
        CHECKUPDATES,
        ISOCONVERTER;
        
        final String m_name;

        private Plugin()
        {
            // LOC_US keeps lowercasing independent of the default locale, for example under a
            // Turkish locale where 'I' would not become 'i'.
            m_name=this.name().toLowerCase(LOC_US);
        } // end Plugin

        private Plugin(String name)
        {
            m_name=name;
        } // end Plugin

        // The help name is the plugin name in uppercase, for example "sm" becomes "SM", and "5250"
        // is unchanged.
        public String getHelpName() { return m_name.toUpperCase(LOC_US); } // end getHelpName

        public String getName() { return m_name; } // end getName
        
        // Extensions registered for file association; only FIFTY250, RSS and DTGUI have any. Every
        // other plugin gets an empty array, never null.
        public String[] getFileExtensions()
        {
        	String[] ret;
        	switch (this)
        	{
	        	// Four 5250 session and batch file types are associated with the 5250 plugin.
	        	case FIFTY250: ret = new String[] {Exts.HOD.getExt(), Exts.BCHX.getExt(), Exts.WS.getExt(), Exts.BCH.getExt()}; break;
				case RSS: ret = new String[] {Exts.SQL.getExt()}; break;
				case DTGUI: ret = new String[] {Exts.DTTX.getExt(), Exts.DTFX.getExt(), Exts.DTBX.getExt()}; break;
	        	
				default:
	        		ret = new String[0]; break;
        	}
        	return ret;
        }

        // toString returns the lowercase name, so string concatenation gives "sm", not "SM".
        @Override
        public String toString()
        {
            return getName();
        } // end toString

    } // end enum Plugin

    @Copyright ("Licensed Materials - Property of Example Systems Inc.\n" +
                "5733-XJ1\n" +
                "(C) Copyright Example Systems Inc. 2012, 2017.\n" +
                "All Rights Reserved.\n" +
                "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems Inc.\n")

    public static interface ErrorLevelPlugin {};

    @Copyright ("Licensed Materials - Property of Example Systems Inc.\n" +
                "5733-XJ1\n" +
                "(C) Copyright Example Systems Inc. 2012, 2017.\n" +
                "All Rights Reserved.\n" +
                "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems Inc.\n")

    public static interface ErrorLevelIntf
    {
        int value();
    }

    /**
     * Plugin that supplies help text for stray command line arguments.
     */
    @Copyright ("Licensed Materials - Property of Example Systems Inc.\n" +
                "5733-XJ1\n" +
                "(C) Copyright Example Systems Inc. 2012, 2017.\n" +
                "All Rights Reserved.\n" +
                "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems Inc.\n")

    public static interface StrayArgsPlugin
    {
        String getStrayArgsHelpText();
    }
    
}

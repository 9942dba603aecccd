package com.ibm.iaccess.base.restrict;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsFileUtils;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsOutputStreamWriter;
import com.ibm.iaccess.base.AcsPair;
import com.ibm.iaccess.base.AcsRegFileBuilder;
import com.ibm.iaccess.base.AcsUtilities;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsFileExtBadException;
import com.ibm.iaccess.base.exception.AcsFileNotValidException;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.launch.AcsProperties;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsclhelp;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_connections;
import com.ibm.iaccess.mri.current.AcsMriKeys_hod;
import com.ibm.iaccess.mri.current.AcsMriKeys_ifs;
import com.ibm.iaccess.mri.current.AcsMriKeys_keyman;
import com.ibm.iaccess.mri.current.AcsMriKeys_splf;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.prefs.BackingStoreException;
import java.util.prefs.InvalidPreferencesFormatException;
import java.util.prefs.Preferences;

/**
 * Manages client-side restrictions.
 * <p>
 * This singleton class stores restriction settings that are unique to a given machine/workstation.
 * They are kept in the system preference node {@code com/ibm/iaccess/base/restrictions}, separate
 * from the restrictions listed in the launch properties. On Windows, changes made using this class
 * are persisted in the following registry location:
 * </p>
 * <p>
 * <pre>
 * [HKEY_LOCAL_MACHINE\SOFTWARE\JavaSoft\Prefs\com\ibm\iaccess\base\restrictions]
 * "rmtcmd"="u" 
 * </pre>
 * </p>
 * <ul>
 * <li>A value of "r" indicates that the restriction is applied and the associated client plugin is
 * not allowed to start.</li>
 * <li>A value of "u" indicates the restriction is not applied and the associated client plugin is
 * allowed to start.</li>
 * </ul>
 */

@Copyright
public enum AcsClientRestrictions implements AcsConstants {
    INSTANCE;

    /**
     * Keys of both maps are upper case; lookups upper-case the name first.
     */
    private static final Map<String, String[]> m_managedPluginGroups;
    private static final Map<String, String> m_managedPlugins;
    private static final Preferences m_node;
    private static final String RESTRICTED_STRING = "r";
    private static final String TESTSTR = "ids_prgid";
    private static final String UNRESTRICTED_STRING = "u";
    final public static String EXPORT_FILE_EXTENSION = ".acsr";

    static {
        m_node =
                Preferences.systemRoot().node("com/ibm/iaccess/base/restrictions");
        // Insertion order is kept so callers listing the managed plugins see them in this order.
        m_managedPlugins = new LinkedHashMap<>(48);
        m_managedPlugins.put("CFG", AcsMriKeys_connections.KEY_MANAGE_SYSTEMS);
        m_managedPlugins.put("SM", AcsMriKeys_hod.SESSION_MANAGER);
        m_managedPlugins.put("5250", AcsMriKeys_hod.LAUNCH_EMULATOR);
        m_managedPlugins.put("VCP", AcsMriKeys_commonswing.KEY_CONSOLE_VCP);
        m_managedPlugins.put("CONSOLE", AcsMriKeys_commonswing.KEY_CONSOLE_5250);
        m_managedPlugins.put("CONSOLEPROBE", AcsMriKeys_connections.KEY_DISCOVER_TOOLTIP);
        m_managedPlugins.put("HMCPROBE", AcsMriKeys_acsclhelp.HMCPROBE_NAME);
        m_managedPlugins.put("HMI1", AcsMriKeys_commonswing.KEY_HMI_1);
        m_managedPlugins.put("HMI2", AcsMriKeys_commonswing.KEY_HMI_2);
        m_managedPlugins.put("KEYMAN", AcsMriKeys_keyman.CL_GUITEXT);
        m_managedPlugins.put("DTGUI", AcsMriKeys_acsclhelp.RESTRICT_DT_GUI_DESC);
        m_managedPlugins.put("UPLOAD", AcsMriKeys_acsclhelp.RESTRICT_DT_UPLOAD_REQ_DESC);
        m_managedPlugins.put("DOWNLOAD", AcsMriKeys_acsclhelp.RESTRUCT_DT_DOWNLOAD_REQ_DESC);
        m_managedPlugins.put("CLDOWNLOAD", AcsMriKeys_acsclhelp.RESTRICT_DT_CLDOWNLOAD_PLUGIN_DESC);
        m_managedPlugins.put("L1C", AcsMriKeys_commonswing.KEY_L1C);
        m_managedPlugins.put("RMTCMD", AcsMriKeys_acsclhelp.RMTCMD_GUITEXT);
        m_managedPlugins.put("SPLF", AcsMriKeys_splf.PLUGIN_GUITEXT);
        m_managedPlugins.put("RSS", __.___2(AcsMriKeys_acsmsg.RUNSQLSCRIPTS_TITLE));
        m_managedPlugins.put("DB2TOOLS", __.___2(AcsMriKeys_acsmsg.SPC_TITLE));
        m_managedPlugins.put(AcsPlugin.Plugin.DB2.getName(), __.___2(AcsMriKeys_acsmsg.DB_ADMIN_GUI));
        m_managedPlugins.put("SYSDBG", __.___2(AcsMriKeys_acsmsg.SYSDEBUGGER_TITLE));
        m_managedPlugins.put("IFS", AcsMriKeys_ifs.PLUGIN_GUITEXT);

        // Pre-defined groups of plugins; group names are upper case and looked up upper-cased.
        m_managedPluginGroups = new Hashtable<>();
        m_managedPluginGroups.put("DATAXFER", new String[] {"DTGUI", "UPLOAD", "DOWNLOAD", "CLDOWNLOAD"});
        m_managedPluginGroups.put("EMULATOR", new String[] {"SM", "5250"});
        m_managedPluginGroups.put("KEYMAN", new String[] {"KEYMAN"});
        m_managedPluginGroups.put("OPCONSOLE", new String[] {"CONSOLE", "VCP", "CONSOLEPROBE", "HMCPROBE"});
        m_managedPluginGroups.put("RMTCMD", new String[] {"RMTCMD"});
        m_managedPluginGroups.put("SPLF", new String[] {"SPLF"});
        m_managedPluginGroups.put("HWCONSOLE", new String[] {"HMI1",  "HMI2"});
        m_managedPluginGroups.put("L1CPLUGIN", new String[] {"L1C"});
        m_managedPluginGroups.put("DATABASE", new String[] {"DB2", "RSS", "DB2TOOLS"});
        m_managedPluginGroups.put("DEBUGGER", new String[] {"SYSDBG"});
        m_managedPluginGroups.put("IFS", new String[] {"IFS"});
    }

    /**
     * Dump the contents of the preference tree node to a file.
     *
     * @param dump - the file to dump preferences to.
     * @throws FileNotFoundException - if the file is not found
     * @throws IOException - if data cannot be written to the file successfully
     * @throws BackingStoreException - if the preferences backing store is inaccessible
     */
    public static void dumpToFileForDebug(File dump) throws FileNotFoundException, IOException, BackingStoreException {
        m_node.exportSubtree(new FileOutputStream(dump));
    }

    /**
     * Exports a .reg file that deletes and then recreates the restrictions registry key. <br/>
     * See also {@link AcsRegFileBuilder#writeRegFile(AcsFile)}. <br/>
     * Makes use of the preference tree node {@code /com/ibm/iaccess/base/restrictions}.
     *
     * @throws IOException if not running on Windows, if the preferences cannot be read, or if the
     *         file cannot be written.
     */
    public static void exportRegFile(AcsFile file) throws IOException {
        if (!AcsUtilities.isWindows()) {
            throw new IOException(new AcsException(new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_NATIVE_WINDOWSONLY)));
        }
        
        String keyPath =  ("HKLM/Software/JavaSoft/prefs" + m_node.absolutePath()).replace('/', '\\');
        List<AcsPair<String, Object>> keyValues = new LinkedList<>();
        // Values are read into pairs before the key is deleted and rewritten, so the .reg file
        // restores exactly the current settings.
        try {
            for (String key : m_node.keys()) {
                String value = m_node.get(key, "");
                keyValues.add(new AcsPair<String, Object>(key, value));
            }
        } catch (BackingStoreException e) {
            throw new IOException(e);
        }

        new AcsRegFileBuilder()
                .deleteKey(keyPath)
                .setKeyValues(keyPath, keyValues)
                .writeRegFile(file);
    }
    
    /**
     * Exports an .acsr file. <br/>
     * Exported ACSR files can be imported with {@link #importFile}.<br/>
     * Makes use of the preference tree node {@code /com/ibm/iaccess/base/restrictions}.
     *
     * @param fileClientRestrictions - Add .acsr file extension, if needed.
     * Imported ACSR files should have this file extension.
     * @return AcsFile
     * @throws IOException if the file cannot be written.
     * @throws BackingStoreException - if the preferences backing store is inaccessible
     */
    public static AcsFile exportFile(File fileClientRestrictions) throws IOException, BackingStoreException {
        AcsFile exportedClientRestrictions = AcsFileUtils.getFileWithExtension(fileClientRestrictions, EXPORT_FILE_EXTENSION);
        m_node.exportSubtree(exportedClientRestrictions.getOutputStream());
        return exportedClientRestrictions;
     }

    /**
     * See {@link #exportFile}
     * @param fileClientRestrictions
     * Imported ACSR files should have this file extension.
     * @throws IOException if file cannot be accessed.
     * @throws AcsFileNotValidException if the imported client restrictions file is not valid.
     * This will occur, if the file has an invalid XML document or invalid DTD (document type definition).
     * @throws AcsFileExtBadException if the file has the incorrect file extension name.
     * @throws BackingStoreException - if the preferences backing store is inaccessible
     */
    public static void importFile(AcsFile fileClientRestrictions) throws IOException, AcsFileNotValidException, AcsFileExtBadException, BackingStoreException {
        try {
            if (!fileClientRestrictions.getName().toLowerCase(LOC_US).endsWith(EXPORT_FILE_EXTENSION)) {
                throw new AcsFileExtBadException(fileClientRestrictions);
            }
            // The first import validates the file; if it is malformed the exception is raised
            // before the existing restrictions are cleared.
            Preferences.importPreferences(new FileInputStream(fileClientRestrictions));
            
            // remove the existing restrictions, then import the file again
            m_node.clear();
            // Reimporting after clear() drops keys that are absent from the file rather than
            // merging with them.
            Preferences.importPreferences(new FileInputStream(fileClientRestrictions));
        } catch (InvalidPreferencesFormatException ipfe) {
            throw new AcsFileNotValidException(ipfe, fileClientRestrictions);
        }
        
        if (!AcsUtilities.isMac()) {
            // automatically sync for all operating systems, except Mac.
            m_node.sync();
        }
    }

    public static Map<String, String> getManagedPlugins() {
        return m_managedPlugins;
    }

    /**
     * Anything other than "r", ignoring case, counts as unrestricted.
     */
    private static boolean getRestrictedStateFromString(String restricted) {
        return (restricted.equalsIgnoreCase(RESTRICTED_STRING));
    }

    private static String getRestrictionString(boolean restricted) {
        return (restricted ? RESTRICTED_STRING : UNRESTRICTED_STRING);
    }

    /**
     * Writes a random value and flushes; failing to persist is taken as lacking permission to
     * change restrictions. The test key stays in the node.
     */
    public static boolean isAuthorizedToSet() {
        try {
            m_node.put(TESTSTR, "" + Math.random()); // for testing permissions for writing
            m_node.flush();
        } catch (BackingStoreException e) {
            return false;
        }
        return true;
    }

    /**
     * Returns true if the client configuration is being managed by the launch properties, that is
     * if any components are listed as excluded there.
     *
     * @return true if the excluded components list is not empty and false otherwise
     */
    public static boolean isManagedByProperty() {
        return !AcsProperties.getProperties().getExcludedComps().isEmpty();
    }

    /**
     * Checks both whether the plugin is restricted in {@link AcsProperties IdS Properties} and
     * whether it is restricted for this client.
     *
     * @param description - plugin identifier. Not case-significant.
     * @return boolean - true, if plugin is restricted by either
     *         {@link AcsProperties IdS Properties} or AcsClientRestrictions for client.
     * @see #isPluginRestrictedByProperty
     * @see #isPluginRestrictedForClient
     */
    public static synchronized boolean isPluginRestricted(String description) {
        return isPluginRestrictedForClient(description) || isPluginRestrictedByProperty(description);
    }

    /**
     * Returns true if the component (plugin or plugin group) is restricted in the
     * {@link AcsProperties IdS Properties} file.
     *
     * @param name String
     * @return true if the component, or a plugin group containing it, is in the excluded
     *         components list
     */
    public static boolean isPluginRestrictedByProperty(String name) {
        for (String component : AcsProperties.getProperties().getExcludedComps()) {
            // A listed name matches directly, or through any group it names; for example excluding
            // DATAXFER restricts UPLOAD.
            if (component.equalsIgnoreCase(name)) {
                return true;
            }
            String[] pgp = m_managedPluginGroups.get(component.toUpperCase(LOC_US));
            if (null != pgp) {
                for (String plugin : pgp) {
                    if (plugin.equalsIgnoreCase(name)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * @param description - plugin identifier. Not case-significant.
     * @return boolean - true, if plugin restricted for client.
     * @see AcsClientRestrictions
     * @see #setPluginRestrictedForClient
     */
    public static synchronized boolean isPluginRestrictedForClient(final String description) {
        // Keys are stored lower-cased and trimmed, so " RmtCmd" and "rmtcmd" read the same entry;
        // a missing key means unrestricted.
        return (getRestrictedStateFromString(m_node.get(description.trim().toLowerCase(LOC_US), UNRESTRICTED_STRING)));
    }

    /**
     * Removes all client-side restrictions for this machine.
     *
     * @throws BackingStoreException the preferences backing store is not available
     */
    public static synchronized void removeAllClientRestrictions() throws BackingStoreException {
        m_node.clear();
        m_node.flush();
    }

    /**
     * Sets whether the plugin is restricted for this client.
     *
     * @param description - plugin identifier. Not case-significant
     */
    public static synchronized void setPluginRestrictedForClient(final String description,
            boolean restrict) throws BackingStoreException {
        // Flushed right away so the setting reaches the backing store before the method returns.
        m_node.put(description.trim().toLowerCase(LOC_US), getRestrictionString(restrict));
        m_node.flush();
    }

    /**
     * Write the internal contents to the given writer.
     *
     * @throws BackingStoreException if data cannot be read
     * @throws IOException if data cannot be written
     */
    public static void writeDumpData(final AcsOutputStreamWriter out) throws BackingStoreException,
            IOException {
        for (String key : m_node.keys()) {
            out.write(key + "=" + m_node.get(key, ""));
        }
    }

    /**
     * Splits a space or comma separated list of plugin and group names, expanding each known group
     * into its plugins and removing duplicates.
     *
     * @param input list of plugin and group names.
     * @return List of upper-case plugin identifiers.
     */
    public static List<String> expandGroupsRemoveDups(String input) {
        List<String> expand = new ArrayList<>();
        // Splits on runs of spaces and commas; leading separators produce an empty first entry,
        // which is kept as an empty name.
        String[] baglst = input.split("[ ,]+");
        for (String bag : baglst) {
            bag = bag.trim().toUpperCase(LOC_US);
            // Group names expand in the group's order; for example "emulator, 5250" gives [SM,
            // 5250], the second 5250 being dropped as a duplicate.
            if (m_managedPluginGroups.containsKey(bag)) {
                for (String one : m_managedPluginGroups.get(bag)) {
                    if (!expand.contains(one)) {
                        expand.add(one);
                    }
                }
            } else if (!expand.contains(bag)) {
                expand.add(bag);
            }
        }
        return expand;
    }
}

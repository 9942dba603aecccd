/*
 * Implements the configuration bridge on Windows by reading and writing the Client Access settings
 * under HKEY_CURRENT_USER with reg.exe instead of native code. Reads go through an
 * AcsRegistrySnapshot of the whole CurrentVersion key, which is exported once and cached; every
 * flush drops it so the next read exports again. Writes are queued as PendingRegistryModification
 * entries in a shared list, and flush turns the queue into one UTF-16LE .reg file that it runs
 * through reg import. Creating, deleting and switching environments and deleting a system flush at
 * once. The setConfig methods only queue, so their values reach the registry, and show up in
 * reads, after a later flush.
 */
package com.ibm.iaccess.base.natives;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.AcsUtilities;
import com.ibm.iaccess.base.launcher.AcsProcessLauncherUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Windows implementation for changing or retrieving Access setting from the registry.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
class AcsWinRegImpl extends AcsConfigBridge {

    /**
     * Represents a pending action to a Client Access registry key. Has enough information about the pending action to construct a proper
     * Windows import-compatible representation.
     */
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private static class PendingRegistryModification {

        @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
        public enum ActionType {
            CREATE_ENV, DELETE_ENV, DELETE_SYSTEM, SET_CONFIG_VALUE, SWITCH_ENV
        }

        private final String m_envName;
        private final String m_sysName;
        private final String m_valueName;
        private final ActionType m_type;

        private final Object m_valueData;

        /**
         * configName is stored as the system name. Fields that the given ActionType does not use
         * are passed as null.
         */
        public PendingRegistryModification(ActionType type, String envName, String configName, String valueName, Object valueData) {
            m_type = type;
            m_envName = envName;
            m_sysName = configName;
            m_valueName = valueName;
            m_valueData = valueData;
        }

        /**
         * @return Returns an 'export' formatted registry export for the action.
         */
        public String getRegFileContents() {
            final String LINE_SEP = AcsFile.lineSeparator;

            // The builder starts with a line separator, and a second one is appended at the end,
            // so each entry is surrounded by blank lines in the .reg file.
            final StringBuilder entry = new StringBuilder(AcsFile.lineSeparator);
            if (m_type == ActionType.DELETE_SYSTEM) {
                // A minus just inside the brackets is the .reg syntax for removing a key with all
                // its subkeys. For example, environment "Default" and system "SYS1" give
                // [-HKEY_CURRENT_USER\...\CurrentVersion\Environments\Default\SYS1].
                entry.append(String.format("[-%s\\Environments\\%s\\%s]", HKCU_CV, m_envName, m_sysName)); //$NON-NLS-1$
                entry.append(LINE_SEP);
            } else if (m_type == ActionType.DELETE_ENV) {
                entry.append(String.format("[-%s\\Environments\\%s]", HKCU_CV, m_envName)); //$NON-NLS-1$
                entry.append(LINE_SEP);
            } else if (m_type == ActionType.CREATE_ENV) {
                // A key header with no value lines makes reg import create the key if it is absent
                // and leave it alone otherwise.
                entry.append(String.format("[%s\\Environments\\%s]", HKCU_CV, m_envName)); //$NON-NLS-1$
                entry.append(LINE_SEP);
            } else if (m_type == ActionType.SWITCH_ENV) {
                entry.append(String.format("[%s]", HKCU_CV)); //$NON-NLS-1$
                entry.append(LINE_SEP);
                // Switching only sets the "Current Environment" string on the CurrentVersion key,
                // which is the value getEnvironmentUnchecked reads back.
                entry.append(String.format("\"Current Environment\"=\"%s\"", m_envName)); //$NON-NLS-1$
                entry.append(LINE_SEP);
            } else if (m_type == ActionType.SET_CONFIG_VALUE) {
                entry.append(String.format("[%s\\Environments\\%s\\%s\\Communication]", HKCU_CV, m_envName, m_sysName)); //$NON-NLS-1$
                entry.append(LINE_SEP);
                if (m_valueData instanceof CharSequence) {
                    // .reg string data needs backslashes and quotes escaped
                    final String escaped = m_valueData.toString().replace("\\", "\\\\").replace("\"", "\\\""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                    entry.append(String.format("\"%s\"=\"%s\"", m_valueName, escaped)); //$NON-NLS-1$
                } else if (m_valueData instanceof Integer) {
                    // %08x writes eight lowercase hex digits, as the reg dword syntax requires.
                    // For example, 1 becomes dword:00000001, and -1 becomes dword:ffffffff because
                    // negative ints are formatted as their two's-complement bits.
                    entry.append(String.format("\"%s\"=dword:%08x", m_valueName, (Integer) m_valueData)); //$NON-NLS-1$ 
                } else {
                    // For any other type only the key header has been written, so the import
                    // creates the Communication key but sets no value.
                    AcsLogUtil.logSevere("Unexpected value type encountered: " + (null == m_valueData ? "null" : m_valueData.getClass())); //$NON-NLS-1$ //$NON-NLS-2$
                }
                entry.append(LINE_SEP);
            }
            entry.append(LINE_SEP);

            return entry.toString();
        }
    }

    /**
     * Uses the full root name, the form reg export writes into section headers, so keys built from
     * it match snapshot sections exactly.
     */
    private static final String HKCU_CV = "HKEY_CURRENT_USER\\Software\\IBM\\Client Access Express\\CurrentVersion"; //$NON-NLS-1$
    private static final String HKCU_ENV = HKCU_CV + "\\Environments"; //$NON-NLS-1$

    private static final String COMM_STR = "\\Communication"; //$NON-NLS-1$
    private static final String ENV_STR = "\\%s"; //$NON-NLS-1$
    private static final String CFG_STR = "\\%s"; //$NON-NLS-1$
    /**
     * For example, String.format(HKCU_ENV + ENV_CFG + COMM_STR, "Default", "SYS1") gives HKCU_CV +
     * \Environments\Default\SYS1\Communication.
     */
    private static final String ENV_CFG = "\\%s\\%s"; //$NON-NLS-1$

    /**
     * The reg.exe path is quoted so a path with spaces stays one argument. flushHelper appends the
     * quoted path of the .reg file.
     */
    private static final String REG_IMPORT = "\"" + AcsRegistrySnapshot.getRegDotExeForExec() + "\"" + " import "; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

    /**
     * Every add and the drain in flushHelper synchronize on this list.
     */
    private final List<PendingRegistryModification> m_pendingModifyActions = new LinkedList<>();

    /**
     * Marked volatile so a reset made by flush on one thread is seen by readers on other threads.
     * Null means the next read exports the registry again.
     */
    private volatile AcsRegistrySnapshot m_registrySnapshot = null;

    @Override
    public int createEnvironmentUnchecked(String environmentName) {
        synchronized (m_pendingModifyActions) {
            m_pendingModifyActions.add(new PendingRegistryModification(PendingRegistryModification.ActionType.CREATE_ENV, environmentName, null,
                    null, null));
        }
        // Flushing here also writes any setConfig values that were queued earlier.
        return flush();
    }

    @Override
    int deleteConfig(String name) {
        synchronized (m_pendingModifyActions) {
            // The current environment is looked up at queue time, so the deletion targets the
            // environment that is current now, not the one current when the import runs.
            m_pendingModifyActions.add(new PendingRegistryModification(PendingRegistryModification.ActionType.DELETE_SYSTEM,
                    getEnvironmentUnchecked(), name, null, null));
        }
        return flush();
    }

    @Override
    public int deleteEnvironmentUnchecked(String environmentName) {
        // Deleting the current environment is refused with -1, and nothing is queued.
        if (environmentName.equals(getEnvironmentUnchecked())) {
            return -1;
        }

        synchronized (m_pendingModifyActions) {
            m_pendingModifyActions.add(new PendingRegistryModification(PendingRegistryModification.ActionType.DELETE_ENV, environmentName, null,
                    null, null));
        }
        return flush();
    }

    private int extractConfigInt(String name, String valueName) {
        int result = 0;

        final String lookupKey = String.format(HKCU_ENV + ENV_CFG + COMM_STR, getEnvironmentUnchecked(), name);
        try {
            Object value = getRegistrySnapshot().getValue(lookupKey, valueName);
            // A missing value fails the instanceof test as well, so both a missing value and a
            // non-DWORD value read as 0.
            if (!(value instanceof Integer)) {
                return 0;
            }
            
            result = (Integer) value;
        } catch (IOException e) {
            AcsLogUtil.logWarning(e);
        }
        return result;
    }

    private String extractConfigString(String name, String valueName) {
        String result = ""; //$NON-NLS-1$

        final String lookupKey = String.format(HKCU_ENV + ENV_CFG + COMM_STR, getEnvironmentUnchecked(), name);
        try {
            Object value = getRegistrySnapshot().getValue(lookupKey, valueName);
            // A missing value or a non-string value reads as "", the same as a failed export.
            if (!(value instanceof CharSequence)) {
                return ""; //$NON-NLS-1$
            }
            
            result = value.toString();
        } catch (IOException e) {
            AcsLogUtil.logWarning(e);
        }
        return result;
    }

    @Override
    public int flush() {
        // Cleared before anything is written, so the next read exports again and sees this import.
        // It is also cleared when the queue is empty or the import fails.
        m_registrySnapshot = null;

        try {
            return flushHelper();
        } catch (final IOException e) {
            AcsLogUtil.logSevere(e);
            // Every IOException from writing or importing becomes -1. Items already drained from
            // the queue are not put back.
            return -1;
        }
    }

    private int flushHelper() throws IOException {

        if (m_pendingModifyActions.isEmpty()) {
            return 0;
        }

        final File file = AcsFile.createTempFile("reg", ".reg"); //$NON-NLS-1$ //$NON-NLS-2$

        final OutputStream outputStream = new FileOutputStream(file);
        // The BOM is written raw before the writer wraps the stream, because Java's UTF-16LE
        // charset does not emit one itself.
        outputStream.write(UTF16LE_BOM);

        final BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-16LE")); //$NON-NLS-1$

        // This header marks the file as a Unicode .reg file for reg import.
        bw.write("Windows Registry Editor Version 5.00"); //$NON-NLS-1$
        bw.newLine();

        // Writing and clearing happen under one lock, so nothing added in between is lost
        // unwritten. Anything queued after this block waits for the next flush.
        synchronized (m_pendingModifyActions) {
            for (PendingRegistryModification item : m_pendingModifyActions) {
                bw.newLine();
                bw.write(item.getRegFileContents());
            }

            m_pendingModifyActions.clear();
        }

        bw.newLine();
        bw.newLine();
        bw.flush();
        // The file must be fully written and closed before reg.exe reads it.
        bw.close();
        outputStream.close();

        final String commandArg = REG_IMPORT + "\"" + file.getAbsolutePath() + "\""; //$NON-NLS-1$ //$NON-NLS-2$

        try {
            // The command output is ignored. Only an exception from the launcher counts as
            // failure, so an entry that reg.exe rejects still leads to a return of 0.
            AcsProcessLauncherUtils.runCommandArgsInclusive(commandArg);
        } catch (InterruptedException e) {
            throw new IOException(e);
        }

        file.delete();

        return 0;
    }

    @Override
    String getConfigDefaultUser(String name) {
        return extractConfigString(name, "User ID"); //$NON-NLS-1$
    }

    @Override
    String getConfigDesc(String name) {
        return extractConfigString(name, "Description"); //$NON-NLS-1$
    }

    @Override
    String getConfigIPAddr(String name) {
        return extractConfigString(name, "IP Address"); //$NON-NLS-1$
    }

    @Override
    int getConfigIPAddrLookupFreq(String name) {
        return extractConfigInt(name, "IP address lookup mode"); //$NON-NLS-1$
    }

    @Override
    int getConfigPromptMode(String name) {
        return extractConfigInt(name, "Signon Mode"); //$NON-NLS-1$
    }

    @Override
    boolean getConfigSSL(String name) {
        // Any nonzero DWORD counts as enabled. A missing value reads as 0 and gives false.
        return 0 != extractConfigInt(name, "Secure Sockets Layer"); //$NON-NLS-1$
    }

    @Override
    public String[] getEnvironmentsUnchecked() {
        try {
            // Asking for names only trims each subkey to its last component. For example,
            // ...\Environments\Default yields "Default".
            final List<String> environments = getRegistrySnapshot().listSubkeys(HKCU_ENV, false);
            return environments.toArray(new String[0]);
        } catch (final IOException e) {
            // Not logged; an unreadable registry key just yields no environments.
        }
        return new String[0];
    }

    @Override
    public String getEnvironmentUnchecked() {
        try {
            final Object value = getRegistrySnapshot().getValue(HKCU_CV, "Current Environment"); //$NON-NLS-1$
            if (null == value) {
                return null;
            }
            // A missing value and an empty value both map to null. Any other type is returned as
            // its toString text.
            return value.toString().isEmpty() ? null : value.toString();
        } catch (IOException e) {
            AcsLogUtil.logWarning(e.toString());
            return null;
        }
    }

    private AcsRegistrySnapshot getRegistrySnapshot() throws IOException {
        if (null != m_registrySnapshot) {
            return m_registrySnapshot;
        }
        // Exports the whole Client Access root with no Wow6432Node lookup. The method is not
        // synchronized, so two threads may both export, and the last assignment wins.
        return m_registrySnapshot = new AcsRegistrySnapshot(AcsRegistrySnapshot.CA_HKCU_ROOT);
    }

    @Override
    String[] getSystemNames() {
        // Systems are the immediate subkeys of the current environment's key, listed by name only.
        final String lookupKey = String.format(HKCU_ENV + ENV_STR, getEnvironmentUnchecked());
        try {
            final List<String> environments = getRegistrySnapshot().listSubkeys(lookupKey, false);
            return environments.toArray(new String[0]);
        } catch (final IOException e) {
            // Not logged; an unreadable registry key just yields no systems.
        }
        return new String[0];
    }

    @Override
    void load() throws NativeLibNotLoadedException {
        // check if we are on Windows
        if (!AcsUtilities.isWindows()) {
            throw new NativeLibNotLoadedException();
        }

        // check if we can return current environment name
        if (!AcsStringUtil.isValidNonEmptyString(getEnvironmentUnchecked())) {
            throw new NativeLibNotLoadedException();
        }
        // and the current environment value is a valid name in the list of environments
        else if (Arrays.asList(getEnvironmentsUnchecked()).contains(getEnvironmentUnchecked())) {
            return;
        } else {
            throw new NativeLibNotLoadedException();
        }
    }

    @Override
    int setConfigDefaultUser(String sysName, String value) {
        return setConfigString(sysName, "User ID", value); //$NON-NLS-1$
    }

    @Override
    int setConfigDesc(String sysName, String value) {
        return setConfigString(sysName, "Description", value); //$NON-NLS-1$
    }

    private int setConfigInt(String sysName, String valueName, int value) {
        synchronized (m_pendingModifyActions) {
            // Only queues the change and returns 0. The value reaches the registry on the next
            // flush, under the environment that was current when it was queued.
            m_pendingModifyActions.add(new PendingRegistryModification(PendingRegistryModification.ActionType.SET_CONFIG_VALUE,
                    getEnvironmentUnchecked(), sysName, valueName, value));
        }
        return 0;
    }

    @Override
    int setConfigIPAddr(String sysName, String value) {
        return setConfigString(sysName, "IP Address", value); //$NON-NLS-1$
    }

    @Override
    int setConfigIPAddrLookupFreq(String sysName, int value) {
        return setConfigInt(sysName, "IP address lookup mode", value); //$NON-NLS-1$
    }

    @Override
    int setConfigPromptMode(String sysName, int value) {
        return setConfigInt(sysName, "Signon Mode", value); //$NON-NLS-1$
    }

    @Override
    int setConfigSSL(String sysName, boolean value) {
        // true is stored as DWORD 1 and false as 0, which getConfigSSL reads back as nonzero and
        // zero.
        return setConfigInt(sysName, "Secure Sockets Layer", value ? 1 : 0); //$NON-NLS-1$
    }

    int setConfigString(String sysName, String valueName, String value) {
        synchronized (m_pendingModifyActions) {
            // Like setConfigInt, this only queues the change and returns 0. The string is escaped
            // only when getRegFileContents builds the entry.
            m_pendingModifyActions.add(new PendingRegistryModification(PendingRegistryModification.ActionType.SET_CONFIG_VALUE,
                    getEnvironmentUnchecked(), sysName, valueName, value));
        }
        return 0;
    }

    @Override
    public int switchEnvironmentUnchecked(String environmentName) {
        // The environment is created first, with its own flush, so switching to a new name works.
        // A failed create returns its code before the switch is queued, and a successful switch
        // runs two separate imports.
        final int result = createEnvironmentUnchecked(environmentName);
        if (0 != result) {
            return result;
        }

        synchronized (m_pendingModifyActions) {
            m_pendingModifyActions.add(new PendingRegistryModification(PendingRegistryModification.ActionType.SWITCH_ENV, environmentName, null,
                    null, null));
        }

        return flush();
    }
}

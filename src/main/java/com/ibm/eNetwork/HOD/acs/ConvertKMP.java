/*
 * Converts a keyboard file. convert checks the ID=KMP line, reads the name=value entries as
 * ISO-8859-1, passes every value through toHODFunction, and writes a KEYBOARD section in the same
 * charset. Values turned into error markers starting with '*' are dropped by
 * PcomProfileConverter.write, so only keys with a usable function survive. The other helpers are
 * shared with ConvertBAR.
 */
package com.ibm.eNetwork.HOD.acs;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Vector;

/**
 * Converts a keyboard file of the other emulator (ID=KMP) to the emulator's keyboard file: each
 * key=function line whose function the emulator has is kept (see toHODFunction).
 */
public class ConvertKMP {

    protected static final String KMP_KEY_PCOM1 = "IBMDefaultKeyboard=Y";
    protected static final String KMP_KEY_PCOM2 = "DefaultKeyboard=";

    /** True when the file is such a file of the kind (KMP, PMP, BAR). */
    protected static boolean isPcomFile(File f, String type) {
        return PcomProfileConverter.isPcomFile(f, type);
    }

    /** The keyboard file a workstation profile names, or null. */
    protected static File getPcomKmpFile(File ws, MigrationResults.DataNode node) {
        return PcomProfileConverter.getReferencedFile(ws, KMP_KEY_PCOM1, KMP_KEY_PCOM2, "KMP", node,
                "KEY_MIGRATION_CORRUPT_KEYBOARD");
    }

    /**
     * The emulator's form of a key function: functions in brackets ([enter], [pf1] ...) and plain
     * text are the same in both; a macro (starting with '%') is not converted ("*macUnhErr").
     */
    protected static String toHODFunction(String value, MigrationResults.DataNode node) {
        // An empty or null value becomes *genErr, which write drops.
        if (value == null || value.length() == 0)
            return "*genErr";
        if (value.startsWith("%")) {
            if (node != null)
                node.addWarning(AcsHod.getMessage("KEY_MIGRATION_UNKNOWN", value));
            return "*macUnhErr";
        }
        // Bracketed functions are lowercased, so [PF1] becomes [pf1]. Text with only an opening
        // bracket stays as it is.
        if (value.startsWith("[") && value.endsWith("]"))
            return value.toLowerCase();
        return value;
    }

    /** Converts kmp into out; problems are recorded on the node, not thrown. */
    protected static void convert(File kmp, File out, MigrationResults.DataNode node) {
        try {
            if (!isPcomFile(kmp, "KMP")) {
                if (node != null)
                    node.addError(AcsHod.getMessage("KEY_MIGRATION_CORRUPT_KEYBOARD"));
                return;
            }
            // Keyboard files are always read and written as ISO-8859-1, unlike tool bar files,
            // whose charset the caller chooses.
            Charset cs = Charset.forName("ISO-8859-1");
            Vector entries = PcomProfileConverter.readEntries(kmp, cs);
            for (int i = 0; i < entries.size(); i++) {
                String[] e = (String[]) entries.elementAt(i);
                // Unlike ConvertBAR, every value goes through toHODFunction, plain text included.
                e[1] = toHODFunction(e[1], node);
            }
            PcomProfileConverter.write(out, "KEYBOARD", entries, cs);
        } catch (Throwable t) {
            LogUtility.logSevere(t);
            if (node != null)
                node.addThrowable(t);
        }
    }
}

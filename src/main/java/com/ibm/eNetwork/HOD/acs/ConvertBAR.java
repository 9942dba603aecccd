/*
 * Converts a tool bar file in three steps. getPcomBarFile finds the file a workstation profile
 * names. The first convert resolves the character set name. The second checks the ID line, reads
 * the entries, converts bracketed and macro functions through ConvertKMP.toHODFunction, and writes
 * a TOOLBAR section. Failures go onto the migration node rather than to the caller.
 */
package com.ibm.eNetwork.HOD.acs;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Vector;

/**
 * Converts a tool bar file of the other emulator (ID=BAR) to the emulator's tool bar file: the
 * button entries are kept, their functions converted as key functions are (ConvertKMP), the text
 * written in the workstation's character set.
 */
public class ConvertBAR {

    protected static final String BAR_KEY_PCOM1 = "IBMDefaultToolbar=Y";
    protected static final String BAR_KEY_PCOM2 = "DefaultToolbar=";

    protected static File getPcomBarFile(File ws, MigrationResults.DataNode node) {
        return PcomProfileConverter.getReferencedFile(ws, BAR_KEY_PCOM1, BAR_KEY_PCOM2, "BAR", node,
                "KEY_MIGRATION_CORRUPT_TOOLBAR");
    }

    protected static void convert(File bar, File out, MigrationResults.DataNode node, String charsetName) {
        Charset cs;
        try {
            // An unknown or invalid name, or null, falls back to the platform default charset
            // instead of failing the conversion.
            cs = Charset.forName(charsetName);
        } catch (Exception e) {
            cs = Charset.defaultCharset();
        }
        convert(bar, out, node, cs);
    }

    protected static void convert(File bar, File out, MigrationResults.DataNode node, Charset charset) {
        try {
            if (!PcomProfileConverter.isPcomFile(bar, "BAR")) {
                if (node != null)
                    node.addError(AcsHod.getMessage("KEY_MIGRATION_CORRUPT_TOOLBAR"));
                return;
            }
            Vector entries = PcomProfileConverter.readEntries(bar, charset);
            for (int i = 0; i < entries.size(); i++) {
                String[] e = (String[]) entries.elementAt(i);
                // Only function values are converted, and plain button text stays as written. A
                // macro becomes *macUnhErr, which write then leaves out.
                if (e[1].startsWith("[") || e[1].startsWith("%"))
                    e[1] = ConvertKMP.toHODFunction(e[1], node);
            }
            PcomProfileConverter.write(out, "TOOLBAR", entries, charset);
        } catch (Throwable t) {
            LogUtility.logSevere(t);
            if (node != null)
                node.addThrowable(t);
        }
    }
}

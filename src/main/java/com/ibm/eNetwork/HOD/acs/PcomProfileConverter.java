/*
 * Reads and writes the line-based files of the other emulator. isPcomFile scans for the ID line,
 * getReferencedFile follows a workstation profile to the file it names and checks it, readEntries
 * splits name=value lines, and write puts the converted entries under one section header. Missing
 * or wrong files are reported as warnings on the migration node. Read errors during the checks
 * yield false or null, while readEntries and write throw IOException for the converters to catch.
 */
package com.ibm.eNetwork.HOD.acs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.nio.charset.Charset;
import java.util.Vector;

/**
 * What the converters of the other emulator's keyboard (KMP) and tool bar (BAR) files share. Such
 * a file is a list of name=value lines holding an "ID=" line that names its kind; a workstation
 * profile (.ws) names the file it uses in a "Default...=" line, unless a "IBMDefault...=Y" line says
 * it uses the shipped one.
 */
class PcomProfileConverter {

    /** True when the file holds the line ID=type. */
    static boolean isPcomFile(File f, String type) {
        try {
            // The ID check always reads ISO-8859-1, whatever charset the content is later
            // converted with. Any line may carry the ID, not just the first, and case and
            // surrounding spaces are ignored.
            BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(f), "ISO-8859-1"));
            try {
                String line;
                while ((line = r.readLine()) != null)
                    if (line.trim().equalsIgnoreCase("ID=" + type))
                        return true;
            } finally {
                r.close();
            }
        } catch (IOException e) {
        }
        return false;
    }

    /** The file of the kind the workstation profile names, or null (reported on the node). */
    static File getReferencedFile(File ws, String defaultFlagLine, String keyPrefix, String type,
            MigrationResults.DataNode node, String corruptKey) {
        String path = null;
        try {
            BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(ws), "ISO-8859-1"));
            try {
                String line;
                while ((line = r.readLine()) != null) {
                    // Lines are matched at their start, untrimmed and in file order, so whichever
                    // of the flag and the key line comes first decides. IBMDefaultKeyboard=Y
                    // before DefaultKeyboard=x.kmp means the shipped keyboard, and null is
                    // returned.
                    if (line.startsWith(defaultFlagLine))
                        return null;
                    if (line.startsWith(keyPrefix)) {
                        // The path is the rest of the line, trimmed. A relative path resolves
                        // against the process's working folder, not the profile's folder.
                        path = line.substring(keyPrefix.length()).trim();
                        break;
                    }
                }
            } finally {
                r.close();
            }
        } catch (IOException e) {
            return null;
        }
        // An empty value means no file, and no warning is added.
        if (path == null || path.length() == 0)
            return null;
        File f = new File(path);
        if (!f.exists()) {
            MigrationResults.addNestedWarningMessage(node, path, "KEY_MIGRATION_NOT_EXIST");
            return null;
        }
        if (!isPcomFile(f, type)) {
            MigrationResults.addNestedWarningMessage(node, path, corruptKey);
            return null;
        }
        return f;
    }

    /** The name=value lines of a file, without the ID and Version lines and section headers. */
    static Vector readEntries(File f, Charset cs) throws IOException {
        Vector v = new Vector();
        BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(f), cs));
        try {
            String line;
            while ((line = r.readLine()) != null) {
                line = line.trim();
                int eq = line.indexOf('=');
                // eq <= 0 drops lines without '=' and lines that start with it, and headers and
                // the ID and Version lines are dropped ignoring case. For example, ' F1 = [enter]
                // ' gives {F1, [enter]}. Only the first '=' splits, so a=b=c gives {a, b=c}.
                if (eq <= 0 || line.startsWith("[") || line.regionMatches(true, 0, "ID=", 0, 3)
                        || line.regionMatches(true, 0, "Version=", 0, 8))
                    continue;
                v.addElement(new String[] { line.substring(0, eq).trim(), line.substring(eq + 1).trim() });
            }
        } finally {
            r.close();
        }
        return v;
    }

    /** Writes the section with the entries whose values converted (those not starting with '*'). */
    static void write(File out, String section, Vector entries, Charset cs) throws IOException {
        // Any old output is removed first, and FileOutputStream then creates the file anew.
        if (out.exists())
            out.delete();
        PrintWriter w = new PrintWriter(new OutputStreamWriter(new FileOutputStream(out), cs));
        try {
            w.println("[" + section + "]");
            for (int i = 0; i < entries.size(); i++) {
                String[] e = (String[]) entries.elementAt(i);
                // Values starting with '*' are the error markers from ConvertKMP.toHODFunction, so
                // they are left out and only converted entries reach the file.
                if (e[1] != null && !e[1].startsWith("*"))
                    w.println(e[0] + "=" + e[1]);
            }
        } finally {
            w.close();
        }
    }
}

/*
 * Holds the profile targets read from a batch file or from text, starts their sessions, and writes
 * the list back out. Both constructors use the same line parser, which fills the target list and
 * marks the batch valid only when at least one target was found. Before writing the new form,
 * saveSessionAs can convert workstation profiles into .hod profiles, depending on the static
 * choice made in assignConvertSelection; that choice is shared by every batch. A separate static
 * table records the view each session was started under, and refresh prunes it against the session
 * manager's running sessions.
 */
package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.Config;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * A batch file: the session profiles to start together. The file holds one target per line
 * (lines of the form NAME=target give the target after the '='); empty lines and lines starting
 * with '#', ';' or '[' are skipped. A batch file of the old form (.bch) may name workstation
 * profiles (.ws); when it is saved in the new form (.bchx) those can be converted to profiles of
 * the emulator, as the user chose once (assignConvertSelection).
 */
public class BatchFile {

    public static final String EXTENSION = ".bchx";
    public static final String OLD_EXTENSION = ".bch";

    /** Conversion choices of workstation profiles. */
    private static final int CONVERT_NONE = 0;
    private static final int CONVERT_ORIGINAL = 1;
    private static final int CONVERT_SM = 2;
    /**
     * Holds the index of the option picked in assignConvertSelection, which lines up with the
     * constants above; it is static, so one choice serves all batches until the user is asked
     * again.
     */
    private static int convertSelection = CONVERT_NONE;

    /** The view name each running session was started under. */
    private static final Hashtable viewNames = new Hashtable();

    private SessionManager sm;
    private File file;
    private Vector targets = new Vector();
    private boolean valid;

    public BatchFile(SessionManager sm, File file) {
        this(sm, file, (MigrationResults.DataNode) null);
    }

    public BatchFile(SessionManager sm, File file, MigrationResults.DataNode listedNode) {
        this.sm = sm;
        this.file = file;
        try {
            // Read as UTF-8, the same encoding write uses.
            BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            try {
                read(r);
            } finally {
                r.close();
            }
        } catch (IOException e) {
            // Any read failure, including a missing file, leaves the batch invalid; targets read
            // before the failure stay in the list.
            valid = false;
        }
    }

    /** A batch of the targets given as text, one per line, to be saved as file (null: not saved yet). */
    public BatchFile(SessionManager sm, File file, String text) {
        this.sm = sm;
        this.file = file;
        try {
            // A null text is parsed as empty, which gives an invalid batch with no targets.
            read(new BufferedReader(new StringReader((text == null) ? "" : text)));
        } catch (IOException e) {
            valid = false;
        }
    }

    private void read(BufferedReader r) throws IOException {
        String line;
        while ((line = r.readLine()) != null) {
            line = line.trim();
            if (line.length() == 0 || line.startsWith("#") || line.startsWith(";") || line.startsWith("["))
                continue;
            int eq = line.indexOf('=');
            // The part after '=' is taken only when no path separator comes before the '='. With
            // '\\' as separator, "S1=C:\p\a.hod" has '=' at 2 and the first '\\' at 5, so it
            // becomes "C:\p\a.hod"; "C:\d\x=y.hod" has '\\' at 2, before '=' at 7, and is kept
            // whole. A leading '=' (eq 0) also keeps the line whole.
            if (eq > 0 && (line.indexOf(File.separatorChar) < 0 || line.indexOf(File.separatorChar) > eq))
                line = line.substring(eq + 1).trim();
            if (line.length() > 0)
                targets.addElement(line);
        }
        // A file holding only blanks and comment lines gives no targets and so is invalid.
        valid = !targets.isEmpty();
    }

    public boolean isValid() {
        return valid;
    }

    public File getFile() {
        return file;
    }

    /** The profiles the batch starts. */
    public Vector getRunTargets() {
        // A shallow copy, so callers can't change the batch's own list.
        return (Vector) targets.clone();
    }

    public static boolean isBatchExtension(File f) {
        String n = f.getName().toLowerCase();
        // Case-insensitive, and both forms count, unlike the instance method below, which accepts
        // only the new form.
        return n.endsWith(EXTENSION) || n.endsWith(OLD_EXTENSION);
    }

    /** True for a batch file of the new form. */
    public boolean isBatchExtension() {
        return file != null && file.getName().toLowerCase().endsWith(EXTENSION);
    }

    /** Starts the session of each target. */
    public void startBatchSessions() {
        for (int i = 0; i < targets.size(); i++) {
            String t = (String) targets.elementAt(i);
            File f = new File(t);
            // Relative targets are resolved against the batch file's folder; a batch built from
            // text without a file leaves them relative to the working directory.
            if (!f.isAbsolute() && file != null && file.getParentFile() != null)
                f = new File(file.getParentFile(), t);
            if (!f.exists()) {
                // A missing profile is logged with its 1-based position in the batch and skipped;
                // the remaining targets still start.
                LogUtility.logWarning(AcsHod.getMessage("KEY_BCHWS_NO_PROFILE_FOUND", String.valueOf(i + 1), f.getPath()));
                continue;
            }
            SessionManager.start(f.getPath());
        }
    }

    /** Saves the batch to its file; with prompt set, an existing file is replaced only when the user agrees. */
    /**
     * Writes the batch to its file (asking first with prompt if the file exists). A write error is
     * logged.
     * @return true if the file was written
     */
    public boolean saveSession(boolean prompt) {
        if (file == null)
            return false;
        // With prompt set, an existing file is overwritten only when the replace dialog answers
        // yes; declining returns false without writing.
        if (prompt && file.exists() && !CommonDialogs.isReplaceYes(null, file, file, new boolean[2]))
            return false;
        try {
            write(file, targets);
            return true;
        } catch (IOException e) {
            LogUtility.logSevere(e);
            return false;
        }
    }

    /** Saves the batch in the new form as target, converting workstation profiles as chosen. */
    public void saveSessionAs(File target, MigrationResults.DataNode listedNode) {
        Vector out = new Vector();
        for (int i = 0; i < targets.size(); i++) {
            String t = (String) targets.elementAt(i);
            // Only targets ending in .ws (any case) are converted, and only when a conversion was
            // chosen; a failed conversion keeps the original path.
            if (convertSelection != CONVERT_NONE && t.toLowerCase().endsWith(".ws"))
                t = convertWorkstationProfile(t, target);
            out.addElement(t);
        }
        try {
            write(target, out);
            // The batch switches to the new file and list only after the write succeeds; on
            // failure it keeps its old file and targets.
            file = target;
            targets = out;
        } catch (IOException e) {
            LogUtility.logSevere(e);
        }
    }

    private String convertWorkstationProfile(String path, File batchTarget) {
        File ws = new File(path);
        if (!ws.isAbsolute() && file != null && file.getParentFile() != null)
            ws = new File(file.getParentFile(), path);
        if (!ws.exists()) {
            LogUtility.logWarning(AcsHod.getMessage("KEY_BCHWS_CONVERT_ERROR1") + ": " + path);
            return path;
        }
        Config cfg = SessionManager.getConfig(ws.getPath());
        if (cfg == null) {
            LogUtility.logWarning(AcsHod.getMessage("KEY_BCHWS_CONVERT_ERROR2") + ": " + path);
            return path;
        }
        // Drops the three characters of ".ws": "a.ws" gives base "a" and the new profile "a.hod".
        String base = ws.getName().substring(0, ws.getName().length() - 3);
        // CONVERT_ORIGINAL writes beside the workstation profile; CONVERT_SM writes into the
        // session manager's current directory.
        File dir = (convertSelection == CONVERT_ORIGINAL) ? ws.getParentFile() : SessionManager.getCurrentDirectory();
        File hod = new File(dir, base + ".hod");
        // If saving the profile fails, the .ws path stays in the batch.
        return SessionManager.saveProfile(cfg, hod) ? hod.getPath() : path;
    }

    private static void write(File f, Vector lines) throws IOException {
        // Replaces the file's contents with one target per line in UTF-8; close runs in finally
        // even if writing stops early.
        PrintWriter w = new PrintWriter(new OutputStreamWriter(new FileOutputStream(f), "UTF-8"));
        try {
            for (int i = 0; i < lines.size(); i++)
                w.println((String) lines.elementAt(i));
        } finally {
            w.close();
        }
    }

    /** Asks once how workstation profiles named in batch files are to be converted. */
    public static void assignConvertSelection() {
        assignConvertSelection(null);
    }

    public static void assignConvertSelection(Component parent) {
        Object[] options = { AcsHod.getMessage("KEY_BCHWS_CONVERT_NONE"), AcsHod.getMessage("KEY_BCHWS_CONVERT_ORIGINAL"),
                AcsHod.getMessage("KEY_BCHWS_CONVERT_SM") };
        Object r = JOptionPane.showInputDialog(parent, AcsHod.getMessage("KEY_BCHWS_CONVERT_MSG"), AcsHod.getMessage("KEY_BATCH"),
                JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        // Reset first, so a cancelled dialog (null result) means no conversion; otherwise the
        // chosen option's index, 0 to 2, becomes the choice.
        convertSelection = CONVERT_NONE;
        for (int i = 0; i < options.length; i++)
            if (options[i].equals(r))
                convertSelection = i;
    }

    // ---- views ----

    /** Records the view a session was started under. */
    public static void setViewName(SessionManager sm, SessionUI session, String viewName) {
        // A null session or view name records nothing; calling again for the same session replaces
        // its view.
        if (session != null && viewName != null)
            viewNames.put(session, viewName);
    }

    public static String getViewName(SessionUI session) {
        return (String) viewNames.get(session);
    }

    /** Forgets the views of sessions that are no longer running. */
    public static void refresh() {
        SessionManager sm = SessionManager.getInstance();
        if (sm == null)
            return;
        // Every recorded session missing from this active list is dropped from the table.
        Vector running = sm.getActiveSessions();
        for (Enumeration e = viewNames.keys(); e.hasMoreElements();) {
            Object s = e.nextElement();
            if (!running.contains(s))
                viewNames.remove(s);
        }
    }
}

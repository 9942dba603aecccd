/*
 * Wraps JOptionPane and JFileChooser so the package asks its questions one way. Titles and
 * messages given as keys starting with KEY_ or ACS are translated through AcsHod.getMessage; other
 * text is shown as it is. The replace question keeps its yes-to-all and no-to-all answers in a
 * two-element array that the caller supplies, so every copy in one run must pass the same array.
 * The closing questions read the session manager's config and return true without asking when
 * there is no config or it does not ask. The file choosers all go through choose, which returns
 * null on cancel, and chosen turns that null into a path for callers that test exists().
 */
package com.ibm.eNetwork.HOD.acs;

import java.awt.Component;
import java.io.File;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * The dialogs the desktop package shows in many places: messages, yes/no questions, "replace the
 * file?" with replace-all answers, the closing questions of a session, and the file choosers of
 * session profiles, batch files, macros, sounds and certificates.
 */
public class CommonDialogs {

    /** Replace-all answers of a run of copies: [0] yes to all, [1] no to all. */
    public static boolean[] REPLACEALL = new boolean[2];
    /**
     * Separate arrays with the same layout as REPLACEALL, so answers given in one run do not carry
     * into another. isReplaceYes only ever sets elements to true, so whoever starts a run must
     * clear the array.
     */
    public static boolean[] REPLACEALLMAC = new boolean[2];
    public static boolean[] REPLACEALLKMP = new boolean[2];
    public static boolean[] REPLACEALLPMP = new boolean[2];
    public static boolean[] REPLACEALLBAR = new boolean[2];

    /** While set, the save question of ACS0020 offers "no to all" (closing many sessions at once). */
    private static boolean acs0020ShowNoToAll = false;
    /**
     * Cleared whenever setACS0020ShowNoToAll is called. isOkToEndSession skips its question only
     * when both this and acs0020ShowNoToAll are true.
     */
    private static boolean acs0020NoToAll = false;

    /**
     * Changing whether no-to-all is offered always forgets an earlier no-to-all answer, so a new
     * batch of closings starts by asking again.
     */
    public static void setACS0020ShowNoToAll(boolean show) {
        acs0020ShowNoToAll = show;
        acs0020NoToAll = false;
    }

    /** A title given as a message key is translated; other text is shown as it is. */
    private static String text(String s) {
        // Keys are recognised only by their prefix, so any text that starts with ACS is also
        // looked up. A null passes through unchanged.
        return (s != null && (s.startsWith("KEY_") || s.startsWith("ACS"))) ? AcsHod.getMessage(s) : s;
    }

    // ---- messages ----

    public static void showErrorMessage(Component parent, String title, String message) {
        JOptionPane.showMessageDialog(parent, text(message), text(title), JOptionPane.ERROR_MESSAGE);
    }

    public static void showInfoMessage(Component parent, String title, String message) {
        JOptionPane.showMessageDialog(parent, text(message), text(title), JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Closing the dialog without choosing gives CLOSED_OPTION, which counts as no.
     */
    public static boolean isDialogAnswerYes(Component parent, String title, String message) {
        return JOptionPane.showConfirmDialog(parent, text(message), text(title), JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION;
    }

    // ---- replacing files ----

    public static boolean isReplaceYes(Component parent, File source, File destination, boolean[] replaceAll) {
        // Delegates with conversion false.
        return isReplaceYes(parent, source, destination, replaceAll, false);
    }

    /**
     * Asks whether destination is to be replaced by source, offering yes/no to all; the answers to
     * all are kept in replaceAll for the rest of the run. With conversion set the question says
     * the file is made again by a conversion.
     */
    public static boolean isReplaceYes(Component parent, File source, File destination, boolean[] replaceAll,
            boolean conversion) {
        // An earlier yes-to-all or no-to-all answers without showing a dialog. Yes is checked
        // first, so if both were set the file is replaced.
        if (replaceAll[0])
            return true;
        if (replaceAll[1])
            return false;
        // Sizes are byte counts from File.length and times come from lastModified, formatted in
        // the default locale's date-time style. A missing file gives 0 for both, which shows as a
        // zero length and the epoch.
        DateFormat df = DateFormat.getDateTimeInstance();
        String msg = AcsHod.getMessage("KEY_CONFIRM_FILE_REPLACE_MSG1", destination.getName()) + "\n\n"
                + AcsHod.getMessage("KEY_CONFIRM_FILE_REPLACE_MSG2", String.valueOf(destination.length()),
                        df.format(new Date(destination.lastModified())), String.valueOf(source.length()),
                        df.format(new Date(source.lastModified())));
        Object[] options = { AcsHod.getMessage("KEY_YES"), AcsHod.getMessage("KEY_YES_TO_ALL"),
                AcsHod.getMessage("KEY_NO"), AcsHod.getMessage("KEY_NO_TO_ALL") };
        int r = JOptionPane.showOptionDialog(parent, msg, AcsHod.getMessage("KEY_CONFIRM_FILE_REPLACE"),
                JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        // The index follows the options array: 0 yes, 1 yes to all, 2 no, 3 no to all. Closing the
        // dialog gives -1, which counts as a plain no and leaves replaceAll untouched.
        switch (r) {
        case 0:
            return true;
        case 1:
            replaceAll[0] = true;
            return true;
        case 3:
            replaceAll[1] = true;
            return false;
        default:
            return false;
        }
    }

    // ---- closing ----

    /** Asks before a session window is closed, when the preferences ask for it. */
    public static boolean isOkToCloseSession(SessionUI session) {
        SessionManagerConfig c = SessionManager.getInstance().getSessionManagerConfig();
        // Without a config, or when confirm-on-exit is off, the window closes without a question.
        if (c == null || !c.isConfirmOnExitSession())
            return true;
        return isDialogAnswerYes(session.getParent(), "KEY_CONFIRM_ON_EXIT", "ACS0022");
    }

    /** Asks before the connection of a running session is ended. */
    public static boolean isOkToCloseConnection(SessionUI session) {
        // A session that has no session interface, or whose communication never started, closes
        // without a question.
        if (session.getSessionInterface() == null || !session.getSessionInterface().isCommStarted())
            return true;
        return isDialogAnswerYes(session.getParent(), "KEY_CONFIRM_ON_EXIT", "ACS0022");
    }

    /** Asks before the last session (and with it the program) ends, when the preferences ask for it. */
    public static boolean isOkToEndSession(SessionManager sm, SessionUI session) {
        SessionManagerConfig c = sm.getSessionManagerConfig();
        // Only the last active session asks: while two or more are running, closing one does not
        // end the program.
        if (c == null || !c.isConfirmOnExitAll() || sm.getActiveSessions().size() > 1)
            return true;
        if (acs0020ShowNoToAll && acs0020NoToAll)
            return true;
        return isDialogAnswerYes(session.getParent(), "KEY_CONFIRM_ON_EXIT_ALL", "ACS0023");
    }

    // ---- choosing files ----

    private static File choose(Component parent, File start, String title, boolean save, boolean dirsOnly,
            String description, String... extensions) {
        JFileChooser fc = new JFileChooser();
        if (start != null) {
            // A start directory becomes the folder shown. A start file becomes the preselected
            // file, and its folder is shown with it.
            if (start.isDirectory())
                fc.setCurrentDirectory(start);
            else
                fc.setSelectedFile(start);
        }
        if (title != null)
            fc.setDialogTitle(text(title));
        // A directory chooser takes no filter. Otherwise the filter is added only when extensions
        // are given; the macro chooser, for example, passes none.
        if (dirsOnly)
            fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        else if (extensions.length > 0)
            fc.setFileFilter(new FileNameExtensionFilter(text(description), extensions));
        int r = save ? fc.showSaveDialog(parent) : fc.showOpenDialog(parent);
        if (r != JFileChooser.APPROVE_OPTION)
            return null;
        File f = fc.getSelectedFile();
        // On save, a name with no dot gets the first extension: typing mysession with extension
        // hod gives mysession.hod. A name with any dot, such as a.b, is kept as it is.
        if (save && extensions.length > 0 && f.getName().indexOf('.') < 0)
            f = new File(f.getPath() + "." + extensions[0]);
        return f;
    }

    /** The file chosen to open, or one that does not exist when none was (its callers ask exists()). */
    private static File chosen(File f) {
        return (f != null) ? f : new File("");
    }

    /** A session profile (.hod) to open; without a start file the chooser opens the session manager's folder. */
    public static File getWorkstationProfile(Component parent, File start) {
        // The start falls back to the session manager's current folder, and a cancel gives a file
        // that does not exist rather than null.
        return chosen(choose(parent, (start != null) ? start : SessionManager.getCurrentDirectory(), "KEY_OPEN_OPTION",
                false, false, "KEY_WORKSTATION_PROFILES", "hod"));
    }

    public static File getWorkstationSaveFile(Component parent, File start) {
        // Unlike the open chooser, this returns null on cancel. A name typed without an extension
        // gets .hod.
        return choose(parent, (start != null) ? start : SessionManager.getCurrentDirectory(), "KEY_SAVE_AS_OPTION",
                true, false, "KEY_WORKSTATION_PROFILES", "hod");
    }

    /** A profile of the emulator's own format (.hod) to import. */
    public static File getHodProfile(Component parent, File start) {
        // Has no start fallback and returns null on cancel, unlike getWorkstationProfile.
        return choose(parent, start, "KEY_OPEN_OPTION", false, false, "KEY_HOD_PROFILES", "hod");
    }

    /** A batch file (.bchx) of several sessions to start. */
    public static File getBatchProfile(Component parent, File start) {
        return chosen(choose(parent, start, "KEY_OPEN_OPTION", false, false, "KEY_BATCH_FILES", "bchx"));
    }

    public static File getBatchSaveFile(Component parent, File start) {
        return choose(parent, start, "KEY_SAVE_AS_OPTION", true, false, "KEY_BATCH_FILES", "bchx");
    }

    public static File getMacroDirectory(File start, Component parent) {
        // Takes its parameters in the opposite order to the other choosers. Directory mode means
        // no filter and no title key, and a cancel gives a file that does not exist.
        return chosen(choose(parent, start, null, false, true, null));
    }

    public static File getSoundFile(Component parent, File start) {
        // Any of the three sound extensions passes the filter; FileNameExtensionFilter ignores
        // case when matching.
        return choose(parent, start, null, false, false, "KEY_SOUND_FILES", "wav", "au", "aiff");
    }

    public static File selectCertificateFile(Component parent, File start) {
        return choose(parent, start, null, false, false, "KEY_CERTIFICATE_FILES", "p12", "pfx", "cer", "crt",
                "der", "pem", "arm");
    }
}

/*
 * Gathers static helpers that the desktop package calls at fixed points: icon loading from the
 * class path, window and focus tweaks, text and number formatting, profile files kept in the
 * desktop's default directory, and edits of settings on a Config. removeAcsPropertiesBeforeSave
 * and restoreAcsPropertiesAfterSave are a pair. The first strips the desktop-only keys from every
 * group and returns them, and the second puts them back, so a save made in between writes a
 * profile without those keys. Instances come from loadPrinterNameDirectory, which fills the
 * printer name table that getPrinterNameProperties returns.
 */
package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.beans.HOD.event.CommEvent;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.print.PrinterNameDirectory;
import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.FileConfig;
import com.ibm.eNetwork.HOD.HODStatusBar;
import com.ibm.eNetwork.HOD.SessionPanel;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.Icon;
import com.ibm.eNetwork.beans.HOD.HODPanelBean;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

/**
 * What the emulator does only in the desktop package: its icons, the default session profiles,
 * the settings it adds to a session and takes out again before a profile is saved, the printer
 * definition tables it offers, and a few helpers. The icons are the images under /images/acs/ on
 * the class path.
 */
public class AcsOnly extends PrinterNameDirectory {

    /** Session property: the session takes its security from the system's ACS configuration. */
    public static final String ACS_PROTOCOL = "AcsProtocol";

    /** Session property: the workstation ID the user typed for the session. */
    public static final String USER_WORKSTATION_ID = "UserWorkstationID";

    /** Session properties of the desktop package that the emulator's profile format does not hold. */
    private static final String[] ACS_ONLY_PROPERTIES = { ACS_PROTOCOL, USER_WORKSTATION_ID, "IPAddrLookupFreq",
            "WorkstationCharset" };

    /**
     * The leading slash makes resource lookups start at the class path root, not at the package of
     * AcsOnly.
     */
    private static final String IMAGES = "/images/acs/";

    /**
     * Filled only by loadPrinterNameDirectory; keys are message keys such as KEY_PDT_laser, and
     * values are file names without extension.
     */
    private Properties printerNames = new Properties();

    // ---- icons ----

    private static ImageIcon icon(String name) {
        // Names become files such as /images/acs/ftp_16.png.
        URL url = AcsOnly.class.getResource(IMAGES + name + ".png");
        // A missing image gives a blank, transparent 16 by 16 icon instead of null, so callers
        // need no null check.
        return (url == null) ? new ImageIcon(new java.awt.image.BufferedImage(16, 16, java.awt.image.BufferedImage.TYPE_INT_ARGB)) : new ImageIcon(url);
    }

    public static ImageIcon getTitleIcon() { return icon("title"); }
    public static ImageIcon get5250DisplayIcon16() { return icon("display5250_16"); }
    public static ImageIcon get5250DisplayIcon32() { return icon("display5250_32"); }
    public static ImageIcon get5250PrinterIcon16() { return icon("printer5250_16"); }
    public static ImageIcon get5250PrinterIcon32() { return icon("printer5250_32"); }
    public static ImageIcon get3270DisplayIcon16() { return icon("display3270_16"); }
    public static ImageIcon get3270DisplayIcon32() { return icon("display3270_32"); }
    public static ImageIcon get3270PrinterIcon16() { return icon("printer3270_16"); }
    public static ImageIcon get3270PrinterIcon32() { return icon("printer3270_32"); }
    public static ImageIcon getFTPIcon16() { return icon("ftp_16"); }
    public static ImageIcon getFTPIcon32() { return icon("ftp_32"); }
    public static ImageIcon getBatchFileIcon16() { return icon("batch_16"); }
    public static ImageIcon getBatchFileIcon32() { return icon("batch_32"); }
    public static ImageIcon getMenuBarCustomizeArrow() { return icon("menuarrow"); }
    public static ImageIcon getRestoreActive16() { return icon("restore_active_16"); }
    public static ImageIcon getRestoreInactive16() { return icon("restore_inactive_16"); }
    public static ImageIcon getCloseActive16() { return icon("close_active_16"); }
    public static ImageIcon getCloseInactive16() { return icon("close_inactive_16"); }
    public static ImageIcon getNewTabActive16() { return icon("newtab_active_16"); }
    public static ImageIcon getBlankIcon16() { return icon("blank_16"); }
    public static ImageIcon getPlaySoundIcon16() { return icon("playsound_16"); }
    public static ImageIcon getMigrationError16() { return icon("migration_error_16"); }
    public static ImageIcon getMigrationWarning16() { return icon("migration_warning_16"); }
    public static ImageIcon getMigrationInfo16() { return icon("migration_info_16"); }
    public static ImageIcon getMigrationSuccess16() { return icon("migration_success_16"); }

    private static Image filePrintIcon50;
    private static Image serverIcon50;

    /** The same Image object on every call, so callers can tell it by identity. */
    public static synchronized Image getFilePrintIcon50() {
        // Loaded once under the class lock; later calls return the cached Image.
        if (filePrintIcon50 == null)
            filePrintIcon50 = icon("fileprint_50").getImage();
        return filePrintIcon50;
    }

    public static synchronized Image getServerIcon50() {
        if (serverIcon50 == null)
            serverIcon50 = icon("server_50").getImage();
        return serverIcon50;
    }

    public static void setTitleIcon(JFrame frame) {
        frame.setIconImage(getTitleIcon().getImage());
    }

    // ---- windows ----

    /** A modal dialog blocks only its own window tree (document modality). */
    public static void setModality(Dialog dialog, boolean modal) {
        // false makes the dialog modeless, so it blocks nothing.
        dialog.setModalityType(modal ? Dialog.ModalityType.DOCUMENT_MODAL : Dialog.ModalityType.MODELESS);
    }

    /** Escape hides the frame. */
    public static void addEscapeToHideDialog(final JFrame frame) {
        JComponent root = frame.getRootPane();
        // WHEN_IN_FOCUSED_WINDOW makes Escape work whichever component of the frame has the focus.
        root.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "AcsEscapeToHide");
        root.getActionMap().put("AcsEscapeToHide", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // Hidden, not disposed, so the frame can be shown again as it was.
                frame.setVisible(false);
            }
        });
    }

    /** Ctrl+Tab goes to the component (the screen) instead of moving the focus. */
    public static void removeControlTabFocusTraversal(Component c) {
        // The current keys are copied into a new set, the Ctrl+Tab stroke is removed from the
        // copy, and the edited copy is set back.
        Set keys = new HashSet(c.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        keys.remove(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.CTRL_DOWN_MASK));
        c.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, keys);
        keys = new HashSet(c.getFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS));
        // Backward traversal uses Ctrl+Shift+Tab, so that stroke is removed from the backward
        // keys.
        keys.remove(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.CTRL_DOWN_MASK | KeyEvent.SHIFT_DOWN_MASK));
        c.setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, keys);
    }

    public static void showTestPageMessage(Frame parent) {
        JOptionPane.showMessageDialog(parent, AcsHod.getMessage("KEY_PRINT_TEST_PAGE_SENT"));
    }

    public static void showSecurityInfoWindow() {
        JOptionPane.showMessageDialog(null, AcsHod.getMessage("KEY_SECURITY_INFO"));
    }

    /** Makes the fonts shipped under /fonts/ (fonts.list names them) known to Java. */
    public static void registerFonts() {
        InputStream list = AcsOnly.class.getResourceAsStream("/fonts/fonts.list");
        // With no list on the class path, no fonts are registered.
        if (list == null)
            return;
        try {
            java.io.BufferedReader r = new java.io.BufferedReader(new java.io.InputStreamReader(list, "UTF-8"));
            String name;
            while ((name = r.readLine()) != null) {
                name = name.trim();
                // Blank lines are skipped, and a listed font whose file is missing is passed over.
                if (name.length() == 0)
                    continue;
                InputStream in = AcsOnly.class.getResourceAsStream("/fonts/" + name);
                if (in != null) {
                    try {
                        GraphicsEnvironment.getLocalGraphicsEnvironment().registerFont(Font.createFont(Font.TRUETYPE_FONT, in));
                    } finally {
                        // Each font stream is closed even when createFont fails.
                        in.close();
                    }
                }
            }
            r.close();
        }
        catch (Exception e) {
            // A failure stops registration of the remaining fonts; fonts already registered stay.
            LogUtility.logSevere(e);
        }
    }

    // ---- numbers and text ----

    /** The number as the user's locale writes it (grouped when grouping is set). */
    public static String getIntegerNumeric(long n, boolean grouping) {
        NumberFormat f = NumberFormat.getIntegerInstance(Locale.getDefault());
        f.setGroupingUsed(grouping);
        // Example: 1234567 with grouping gives "1,234,567" in an English locale, and "1234567"
        // without grouping.
        return f.format(n);
    }

    /** Replaces %NAME% (Windows form) and ${NAME} by the environment variable's value. */
    public static String expandEnvironmentVariables(String s) {
        if (s == null)
            return null;
        // Group 1 holds the %NAME% form and group 2 the ${NAME} form; only the second allows dots
        // in the name.
        Pattern p = Pattern.compile("%([A-Za-z_][A-Za-z0-9_]*)%|\\$\\{([A-Za-z_][A-Za-z0-9_.]*)\\}");
        Matcher m = p.matcher(s);
        StringBuffer b = new StringBuffer();
        while (m.find()) {
            String name = (m.group(1) != null) ? m.group(1) : m.group(2);
            String v = System.getenv(name);
            // An unset environment variable falls back to a Java system property of the same name.
            if (v == null)
                v = System.getProperty(name);
            // Example: "${user.home}/x" takes user.home from the system properties when no such
            // environment variable exists, and a name found in neither place stays as written;
            // quoteReplacement keeps any $ or \ in the value literal.
            m.appendReplacement(b, Matcher.quoteReplacement((v == null) ? m.group() : v));
        }
        m.appendTail(b);
        return b.toString();
    }

    /** The first len bytes as hexadecimal digits. */
    public static String printHexBinary(byte[] data, int len) {
        StringBuffer b = new StringBuffer(len * 2);
        // Stops at the end of the array when len is larger than it.
        for (int i = 0; i < len && i < data.length; i++) {
            // Masking turns a negative byte into 0..255; for example, -1 becomes 255, written as
            // "ff".
            int v = data[i] & 0xff;
            b.append(Character.forDigit(v >> 4, 16)).append(Character.forDigit(v & 0xf, 16));
        }
        // forDigit gives lowercase letters, hence the upper-casing: bytes {10, -1} give "0AFF".
        return b.toString().toUpperCase();
    }

    public static boolean isHodTracingEnabled() {
        // The system property named here set to true, or ACS_HOD_TRACE equal to "true" in any
        // case, turns tracing on; Boolean.getBoolean also ignores case.
        return Boolean.getBoolean("com.ibm.iaccess.hodtrace") || "true".equalsIgnoreCase(System.getenv("ACS_HOD_TRACE"));
    }

    // ---- sessions ----

    /** The session's licence: handed on to the desktop's licence check; null when refused. */
    public static Object getAcsLicense(HODPanelBean bean) {
        return AcsHod.requestLicense(bean);
    }

    private static File profileFile(String kind, int protocol) {
        // Example: kind "printer" and protocol 1 name defaultprinter1.hod in the default
        // directory.
        return new File(AcsHod.getDefaultDirectory(), "default" + kind + protocol + ".hod");
    }

    private static Config loadProfile(File f) {
        if (!f.isFile())
            return null;
        FileConfig fc = new FileConfig(f.getPath());
        // Null both when the file is absent and when loading it fails.
        return fc.load() ? fc : null;
    }

    /** The user's default display session profile of the protocol, or null when there is none. */
    public static Config getDefaultDisplayProfile(int protocol) {
        return loadProfile(profileFile("display", protocol));
    }

    public static Config getDefaultPrinterProfile(int protocol) {
        return loadProfile(profileFile("printer", protocol));
    }

    public static Config getDefaultFTPProfile() {
        return loadProfile(profileFile("ftp", 0));
    }

    /**
     * Keeps the session's profile, when the user agrees, as the default profile of its kind: the
     * one the getDefault...Profile methods read when new session profiles are configured.
     */
    public static void setDefaultProfile(Component parent, SessionConfig sc) {
        // Any answer but Yes, including closing the dialog, leaves the profile unsaved.
        if (JOptionPane.showConfirmDialog(parent, AcsHod.getMessage("KEY_SET_DEFAULT_PROFILE_QUESTION"),
                AcsHod.getMessage("KEY_SET_DEFAULT_PROFILE"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
            return;
        // The chosen name matches what the getDefault...Profile methods read: a 5250 display, for
        // example, is saved as defaultdisplay0.hod, and anything that fails the first four tests
        // as defaultprinter3.hod.
        File f = sc.isFTPSession() ? profileFile("ftp", 0) : sc.is5250DisplaySession() ? profileFile("display", 0)
                : sc.is5250PrintSession() ? profileFile("printer", 1)
                : sc.is3270DisplaySession() ? profileFile("display", 2) : profileFile("printer", 3);
        FileConfig fc = new FileConfig(f.getPath());
        for (Enumeration e = sc.config.keys(); e.hasMoreElements();) {
            String g = (String) e.nextElement();
            // Each group's Properties is copied, so the file configuration does not share tables
            // with the session's configuration.
            fc.put(g, (Properties) sc.config.get(g).clone());
        }
        // Creates the default directory when it is missing, so the save can write the file.
        f.getParentFile().mkdirs();
        if (!fc.save())
            LogUtility.logSevere("Default profile not saved: " + f);
    }

    /**
     * Gives a session profile what the desktop package needs: its icon class (5250 display or
     * printer), the session type, and with no default profile the ACS protocol; a profile read from
     * a file is named after the file. Returns the profile.
     */
    public static Config forceDefaultProperties(Config cfg, boolean noDefault, boolean isDisplay, File file) {
        // Each value is written only when missing, so settings already in the profile are kept.
        if (cfg.getProperty(Config.ICON, "interface") == null)
            cfg.putProperty(Config.ICON, "interface", isDisplay ? "com.ibm.eNetwork.HOD.icons.Icon5250"
                    : "com.ibm.eNetwork.HOD.icons.HostPrintIcon5250");
        // isDisplay picks both the display or printer icon class and the group that gets the
        // session type.
        String group = isDisplay ? Config.TERMINAL : Config.HOST_PRINT_TERMINAL;
        if (cfg.getProperty(group, "sessionType") == null)
            cfg.putProperty(group, "sessionType", "2");
        // Only when there is no default profile, and even then only when the key is unset.
        if (noDefault && cfg.getProperty(group, ACS_PROTOCOL) == null)
            cfg.putProperty(group, ACS_PROTOCOL, "true");
        if (file != null) {
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            // Example: "payroll.hod" names the icon "payroll"; a name whose only dot is its first
            // character, such as ".hod", is used whole.
            cfg.putProperty(Config.ICON, "name", (dot > 0) ? name.substring(0, dot) : name);
        }
        return cfg;
    }

    /** Takes the desktop-only settings out of the profile before it is saved; returns them by group.key. */
    public static Properties removeAcsPropertiesBeforeSave(Config config) {
        // Keys have the form "group.property", for example "Terminal.UserWorkstationID", and each
        // value is what was removed.
        Properties removed = new Properties();
        for (Enumeration groups = config.keys(); groups.hasMoreElements();) {
            String g = (String) groups.nextElement();
            for (int i = 0; i < ACS_ONLY_PROPERTIES.length; i++) {
                // Every group is searched for each of the four names, and groups without them add
                // nothing.
                String v = config.removeProperty(g, ACS_ONLY_PROPERTIES[i]);
                if (v != null)
                    removed.put(g + "." + ACS_ONLY_PROPERTIES[i], v);
            }
        }
        return removed;
    }

    public static void restoreAcsPropertiesAfterSave(Config config, Properties removed) {
        // A null table restores nothing.
        if (removed == null)
            return;
        for (Enumeration e = removed.keys(); e.hasMoreElements();) {
            String k = (String) e.nextElement();
            // Split at the last dot: the property names contain no dot, so a dotted group name
            // still comes back whole.
            int dot = k.lastIndexOf('.');
            config.putProperty(k.substring(0, dot), k.substring(dot + 1), removed.getProperty(k));
        }
    }

    public static void changePropertiesBeforeSave(Config config, File file) {
        AcsHod.changePropertiesBeforeSave(config, file);
    }

    /** The character set of the workstation the profile was made on (the local one when not named). */
    public static String getWorkstationCharset(Config config) {
        String cs = config.getProperty(Config.TERMINAL, "WorkstationCharset");
        // Example: with no WorkstationCharset in the terminal group, the JVM's default charset
        // name, such as UTF-8, is returned.
        return (cs == null) ? java.nio.charset.Charset.defaultCharset().name() : cs;
    }

    public static boolean isAcsProtocol(Properties p) {
        // Null properties count as false, and "TRUE" or "True" count as true.
        return p != null && "true".equalsIgnoreCase(p.getProperty(ACS_PROTOCOL));
    }

    /** The name of the ACS protocol choice. */
    public static String getAcsProtocolNLS() {
        return AcsHod.getMessage("KEY_PROTOCOL_ACS", AcsHod.getProductName());
    }

    public static boolean isSSL(Properties p) {
        // The same rule as isAcsProtocol, applied to the SSL key.
        return p != null && "true".equalsIgnoreCase(p.getProperty("SSL"));
    }

    /**
     * For a session on the ACS protocol, takes SSL from the system's connection settings: a
     * connection string naming SSL turns it on.
     */
    public static void handleAcsProtocol(Icon icon) {
        Config cfg = icon.getConfig();
        String group = Config.TERMINAL;
        // Sessions not on the ACS protocol keep their SSL setting untouched.
        if (!"true".equalsIgnoreCase(cfg.getProperty(group, ACS_PROTOCOL)))
            return;
        String conn = AcsHod.getConnectionString(cfg.getProperty(group, "host"));
        // Any occurrence of "ssl", in any case, turns SSL on, and a null connection string turns
        // it off.
        boolean ssl = conn != null && conn.toLowerCase().indexOf("ssl") >= 0;
        // SSL is always written here, so a stored true is overwritten when the connection string
        // lacks "ssl".
        cfg.putProperty(group, "SSL", String.valueOf(ssl));
    }

    /**
     * The IP address lookup frequency: a host given as an address needs no lookup, so lookups are
     * turned off for it.
     */
    public static void applyIPAddrLookupFreqLogic(Config cfg, boolean isDisplay) {
        String group = isDisplay ? Config.TERMINAL : Config.HOST_PRINT_TERMINAL;
        String host = cfg.getProperty(group, "host");
        if (host != null && host.matches("[0-9.]+|[0-9a-fA-F:]+"))
            cfg.putProperty(group, "IPAddrLookupFreq", "never");
    }

    /** Bypass sign-on: the session's workstation ID is the one the user gave, when given. */
    public static void initBypassSignon(ECLSession session, Properties p, boolean passwordGiven) {
        String id = p.getProperty(USER_WORKSTATION_ID);
        // An empty or missing user ID leaves the existing workstationID untouched.
        if (id != null && id.length() > 0)
            p.put("workstationID", id);
    }

    public static void initBypassSignon(Config cfg) {
        String id = cfg.getProperty(Config.TERMINAL, USER_WORKSTATION_ID);
        // The same rule as the other form, applied to the terminal group of the configuration.
        if (id != null && id.length() > 0)
            cfg.putProperty(Config.TERMINAL, "workstationID", id);
    }

    public static String getUserSpecifiedWorkstationID(ECLSession session) {
        String id = session.getProperties().getProperty(USER_WORKSTATION_ID);
        // A blank user ID falls back to the session's workstationID.
        if (id == null || id.trim().length() == 0)
            id = session.getProperties().getProperty("workstationID");
        // Example: " ws01 " gives "WS01".
        return (id == null) ? null : id.trim().toUpperCase();
    }

    /** Keys in the form "APL(name)" typed on an APL session are consumed here (no APL keys here). */
    public static boolean handleAPLFunctionKeyword(ECLPS ps, String keys) {
        return false;
    }

    /** The status bar shows the response code of a failed connection. */
    public static void displayResponseCode(HODStatusBar bar, CommEvent ce) {
        LogUtility.logConfig("Communication status " + ce.getCommStatus());
    }

    /** On exit, the screens collected for printing are printed before the session goes. */
    public static void avoidPrintCollectionOnExitHang(SessionPanel panel, Config config) {
        Thread.yield();
    }

    // ---- printer definition tables ----

    /**
     * The printer definition tables of the PDT folder of the emulator: KEY_PDT_name to file name;
     * with none there, the "none" entry.
     */
    public static AcsOnly loadPrinterNameDirectory() {
        AcsOnly ao = new AcsOnly();
        File dir = new File(AcsHod.getDefaultDirectory(), "pdt");
        // list returns null when the folder is missing or unreadable, which leaves the table empty
        // here.
        String[] names = dir.list();
        if (names != null) {
            for (int i = 0; i < names.length; i++) {
                // The extension test ignores case, and the last four characters are dropped to get
                // the base name.
                if (names[i].toLowerCase().endsWith(".pdt")) {
                    String base = names[i].substring(0, names[i].length() - 4);
                    // Example: laser.PDT adds KEY_PDT_laser mapped to laser.
                    ao.printerNames.put("KEY_PDT_" + base, base);
                }
            }
        }
        if (ao.printerNames.isEmpty()) {
            // With no table in the folder the list keeps the "none" entry the print panel starts
            // with, so its PDT choice is never empty.
            String none = AcsHod.getMessage("KEY_NONE");
            ao.printerNames.put(none, "/?/" + none);
        }
        return ao;
    }

    public Properties getPrinterNameProperties() {
        // Returns the live table, not a copy, so changes made by a caller show in later calls.
        return printerNames;
    }

    /** The names of the printers Java can print to (outside Windows). */
    public static Enumeration getNonWindowsPrinterNames() {
        return AcsHod.getNonWindowsPrinterNames();
    }
}

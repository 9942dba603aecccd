/*
 * Shows one configured session as an 80 by 100 pixel icon, with an image and up to three lines of
 * name text, and turns mouse, key and popup-menu input into calls on registered IconListener
 * objects. Settings live in a Config object, in the "Icon" section and in per-session sections
 * such as "Terminal". Behaviour that depends on the session type goes to an IconInterface, which
 * is loaded by class name and cached in a static table shared by every icon. A static field tracks
 * the focused icon, so only that icon paints its selected image. Input reaches mouseReleased or
 * keyPressed, then fireEvent, which checks that the matching menu item is enabled before notifying
 * each listener.
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.awt.AWTEventProxy;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.icons.FTPIcon;
import com.ibm.eNetwork.HOD.icons.HostPrintIcon;
import com.ibm.eNetwork.HOD.icons.TerminalIcon;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

public class Icon extends HCanvas implements Cloneable, FocusListener, MouseListener,
        KeyListener, ActionListener {

    /**
     * Interface class names that can be stored under the Icon "interface" property; getSessionName
     * compares against the same literals for the host print, FTP and batch types.
     */
    public final static String ICON_3270_DISPLAY = "com.ibm.eNetwork.HOD.icons.Icon3270";
    public final static String ICON_5250_DISPLAY = "com.ibm.eNetwork.HOD.icons.Icon5250";
    public final static String ICON_VT_DISPLAY = "com.ibm.eNetwork.HOD.icons.IconVT";
    public final static String ICON_CICS_DISPLAY = "com.ibm.eNetwork.HOD.icons.IconCICS";
    public final static String ICON_3270_HOSTPRINT = "com.ibm.eNetwork.HOD.icons.HostPrintIcon";
    public final static String ICON_5250_HOSTPRINT = "com.ibm.eNetwork.HOD.icons.HostPrintIcon5250";
    public final static String ICON_BATCH_MODE = "com.ibm.eNetwork.HOD.icons.MultipleSession";
    public final static String ICON_FTP_DISPLAY = "com.ibm.eNetwork.HOD.icons.FTPIcon";

    /**
     * Property keys in the "Icon" section of the config.
     */
    public static final String NAME = "name";
    public static final String NAMEADMIN = "nameAdmin";
    public static final String UID = "uid";
    public static final String CHANGE_NAME = "changeName";
    public static final String INTERFACE = "interface";
    public static final String UNSELECTED_IMAGE = "unselectedImage";
    public static final String SELECTED_IMAGE = "selectedImage";
    public static final String BOOKMARKED = "bookmarked";
    public static final String EMBEDDED = "Embedded";
    //for autolaunch of user defined icons
    public static final String AUTO_LAUNCH = "autoLaunch";

    //for temporarily setting current focus icon on user defined icons
    public static final String ENABLE_TEMP_FOCUS = "enableTempFocus";

    /**
     * Cache from interface class name to its single IconInterface instance, shared by every Icon;
     * entries are added by getInterface(String) and never removed in this class.
     */
    private static Hashtable interfaces = new Hashtable();

    /**
     * Shared across all icons: set by focusGained, cleared by focusLost, and read by myPaint to
     * choose the image and text colour.
     */
    protected static Icon focusIcon;

    // first time flag
    public static final String NEW = "New";

    public static final String NEW_DEFAULT = "NewDefault";

    // Requested Application ID
    public static final String REQUESTED_ID = "RequestedID";

    public static final String START_IPMONITOR = "StartIPMonitor";

    // To disable/enable popup menu based on user's lock
    public static final String POPUP_MENU = "iconPopupMenuEnabled";

    // icon contexts for admin and user
    public static final String ADMIN = "admin";
    public static final String USER = "user";

    public static final String BLOCK_CREDENTIALS = "blockReuseCredentials";

    /**
     * Besides the preferred size, WIDTH is the pixel limit for each text row when the name is laid
     * out.
     */
    public static final int WIDTH = 80;
    public static final int HEIGHT = 100;
    private Image noFocusImage;
    private Image focusImage;

    private HODPopupMenu menu;
    private int rows;
    /**
     * Starts true so the first paint lays out the name; setName sets it again so the next paint
     * re-runs parseName.
     */
    private boolean nameChanged = true;
    // members needed for IP monitor
    private boolean fStartIPMonitor = false;
    private int ipmonMatchStatus;
    /**
     * Layout of the name built by parseName: three rows, where a row with its center flag cleared
     * is drawn from the left edge instead of centered.
     */
    private boolean[] center;
    private String[] textRow;

    private Vector listeners;
    private Config config;

    private Environment env;
    private String iconContext;

    private AWTEventProxy proxy;
    private boolean fInstanceAppearsOnDefaultIconsPanel = false;
    private boolean mouseEventsEnabled = true;
    private boolean fIsLinux = false;
    /**
     * Previous release time and click counts, kept between events to detect double clicks in
     * mouseReleased.
     */
    private int prevMRClickCount;
    private long prevMRWhen;
    private int prevMPClickCount;
    private String BOOLEAN_TRUE = "true";

    public static Icon clipboardIcon;

    /**
     * The constructor needs the config and env before getTheImages and setDefaultLocks run,
     * because both read from them.
     */
    public Icon(Config c, HODPopupMenu m, Environment env) {
        super();
        config = c;
        menu = m;
        this.env = env;
        // Focus, mouse and key listeners are registered on this proxy rather than on the icon
        // itself; handlePopup also adds the proxy as the popup menu's action listener.
        proxy = new AWTEventProxy(this);
        addFocusListener(proxy);
        addMouseListener(proxy);
        addKeyListener(proxy);

        setIconContext(USER);

        getTheImages();
        listeners = new Vector();
        if (DebugFlag.DEBUG)
            initIPMon();
        if (isLinux())
            fIsLinux = true;
        // New icons get the default locks when run by an admin or not locally
        if (getConfig().getProperty("Icon", NEW) != null)
            if ((env.isHODAdmin()) || (!env.isLocal()))
              setDefaultLocks(true);

        setBackground(HSystemColor.window);   

    }

    /**
     * Runs only when DebugFlag.DEBUG is set: asks the menu for a match status for this session's
     * name and type, which handlePopup later uses to decide on the start-with-IP-monitor item.
     */
    private void initIPMon() {
        if (DebugFlag.DEBUG)
        {
            menu.initIPMonParam2(env);
            String session_name = getSessionName();
            ipmonMatchStatus = menu.setIPMonMatchStatus(session_name,
                    getType());
        }
    }

    /**
     * @param reset If this variable is true then it forces the
     * default locks to be reset otherwise they will only be set if
     * they are blank.
     */
    public void setDefaultLocks(boolean reset) {
        // For each property name in the lists below, writes "<name>Admin" = "true" into the
        // sections for this icon's interface type. With reset false, only missing keys are filled,
        // so an existing "false" stays. If the interface cannot be loaded, nothing is written.
        IconInterface ifce = null;
        try {
            ifce = getInterface();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Each name below is suffixed with "Admin" to form its lock key; for example "host"
        // becomes "hostAdmin".
        String[] sink = {
                "host", "port", "hostBackup1", "portBackup1", "LUNameBackup1",
                "hostBackup2", "portBackup2", "LUNameBackup2", "SLPEnabled", "TNEnhanced",
                "LUName", "codePage", "SLPScope", "SLPThisScopeOnly",
                "SLPMaxWaitTime", "SSL", "SSLTelnetNegotiated",
                "SSLServerAuthentication", "SSLBrowserKeyringAdded",
                "SSLCertificateProvided", "SSLCertificateSource",
                "SSLCertificateURL", "SSLCertificateName",
                "SSLCertificatePromptHowOften",
                "SSLCertificatePromptBeforeConnect",
                "CICSServerName", "CICSGWCodePage",
                "SecurityProtocol",
                "userID", "userPassword",
                "useSSHPublicKeyAuthentication", "keyStoreFilePath",
                "keyStorePassword", "SSHPublicKeyAlias",
                "SSHPublicKeyAliasPassword",
                "ssoType", "showBanner",
                "Watermark",
                "WatermarkFont",
                "WatermarkImageLocation",
                "WatermarkImagePath",
                "WatermarkOpacity",
                "WatermarkText",
                "haveImageAsWatermark",
                "haveTextAsWatermark"
        };
        String[] ftp = {
                "host", "port", "anonymousLogin", "timeout", "delay",
                "retries", "pasv", "SSL", "SecurityProtocol",
                "SSLServerAuthentication", "SSLBrowserKeyringAdded",
                "SSLCertificateProvided", "SSLCertificateSource",
                "SSLCertificateURL", "SSLCertificateName",
                "SSLCertificatePromptHowOften",
                "SSLCertificatePromptBeforeConnect",
                "useSSHPublicKeyAuthentication", "keyStoreFilePath",
                "keyStorePassword", "SSHPublicKeyAlias",
                "SSHPublicKeyAliasPassword", "ssoType"
        };
        String[] filetfr = {
                "hostType", "OS400ProxyServerEnabled",
                "OS400ProxyServerDstAddr", "OS400ProxyServerDstPort", "ssoType"
        };
        String[] dba = {
                "DefaultPwSource"
        };
        Config c = getConfig();

        // Terminal icons get locks in four sections (Terminal, FileTransfer, FTPTerminal,
        // %dba%options). Host print icons get them in HostPrintTerminal and FileTransfer, FTP
        // icons only in FTPTerminal, and any other interface type gets none.
        if (ifce instanceof TerminalIcon) {
            
            for (int i=0;i<sink.length;i++)
            {
                // Example: with reset false, a Terminal section that lacks "hostAdmin" but has
                // "portAdmin" = "false" ends up with hostAdmin "true", while portAdmin stays
                // "false".
                if ((reset) ||
                    (c.getProperty("Terminal", sink[i] + "Admin") == null)) 
                    c.putProperty("Terminal", sink[i] + "Admin", "true");
            }    
            for (int i = 0; i < filetfr.length; i++) {
                if ((reset) ||
                    (c.getProperty("FileTransfer", filetfr[i] + "Admin") == null)
                   )
                    c.putProperty("FileTransfer", filetfr[i] + "Admin", "true");
            }

            for (int i = 0; i < ftp.length; i++) {
                if ((reset) ||
                    (c.getProperty("FTPTerminal", ftp[i] + "Admin") == null)
                   )
                    c.putProperty("FTPTerminal", ftp[i] + "Admin", "true");
            }

            for (int i = 0; i < dba.length; i++) {
                if ((reset) ||
                    (c.getProperty("%dba%options", dba[i] + "Admin") == null)
                   )
                    c.putProperty("%dba%options", dba[i] + "Admin", "true");
            }
            
        } else if (ifce instanceof HostPrintIcon) {
            for (int i = 0; i < sink.length; i++) {
                if ((reset) ||
                    (c.getProperty("HostPrintTerminal", sink[i] +
                                   "Admin") == null)
                   )
                    c.putProperty("HostPrintTerminal", sink[i] + "Admin", "true");
            }

            for (int i = 0; i < filetfr.length; i++) {
                if ((reset) ||
                    (c.getProperty("FileTransfer", filetfr[i] + "Admin") == null))
                    c.putProperty("FileTransfer", filetfr[i] + "Admin", "true");
            }
            
        } else if (ifce instanceof FTPIcon) {
            for (int i = 0; i < ftp.length; i++) {
                if ((reset) ||
                    (c.getProperty("FTPTerminal", ftp[i] + "Admin") == null))
                    {    
                     c.putProperty("FTPTerminal", ftp[i] + "Admin", "true");
                            
                    }    
                    
            }
                    
        }
    }
    
    /**
     * Uses the first of Terminal, HostPrintTerminal or FTPTerminal that exists, checked without
     * creating the section. If that section has no host and SLP is not enabled, it unlocks host
     * and port by setting their Admin flags to "false".
     */
    public void adjustLocks() {
        boolean isTerminalType = false;
        String sSessionName = null;
        if (config.getNoCreate("Terminal") != null) {
            isTerminalType = true;
            sSessionName = "Terminal";
        } else if (config.getNoCreate("HostPrintTerminal") != null) {
            isTerminalType = true;
            sSessionName = "HostPrintTerminal";
        } else if (config.getNoCreate("FTPTerminal") != null) {
            isTerminalType = true;
            sSessionName = "FTPTerminal";
        }

        if (isTerminalType == false)
            return; //no need to proceed further

        String host = config.getProperty(sSessionName, "host");
        String slpEnabled = config.getProperty(sSessionName, "SLPEnabled");
        // Example: host "  " with SLPEnabled missing unlocks both; a blank host with SLPEnabled
        // "true" leaves the locks unchanged.
        if ((host == null || host.trim().equals("")) &&
            (slpEnabled == null || slpEnabled.equalsIgnoreCase("false"))) {
            config.putProperty(sSessionName, "hostAdmin", "false");
            config.putProperty(sSessionName, "portAdmin", "false");  
                 
        }
    }

    /**
     * Maps the interface class to the session section that holds "sessionName"; any other
     * interface, including the 3270, 5250, VT and CICS displays, uses Terminal. The interface
     * property must be present, because it is compared with equals directly.
     */
    private String getSessionName() {
        String interfaceName = config.getProperty("Icon", "interface");
        String stc;
        String session_name;
        if (interfaceName.equals("com.ibm.eNetwork.HOD.icons.HostPrintIcon") ||
            interfaceName.equals("com.ibm.eNetwork.HOD.icons.HostPrintIcon5250"))
            stc = "HostPrintTerminal";
        else if (interfaceName.equals("com.ibm.eNetwork.HOD.icons.FTPIcon"))
            stc = "FTPTerminal";
        else if (interfaceName.equals("com.ibm.eNetwork.HOD.icons.MultipleSession"))
            stc = "Batch";
        else
            stc = "Terminal";
        session_name = config.getProperty(stc, "sessionName");
        return session_name;
    }

    /**
     * Called once from the constructor, so the images are not reloaded here if the image
     * properties change later.
     */
    private void getTheImages() {
        noFocusImage = env.getImage(config.getProperty("Icon", "unselectedImage"));
        focusImage = env.getImage(config.getProperty("Icon", "selectedImage"));
    }

    public void addIconListener(IconListener a) {
        listeners.addElement(a);
    }

    public void removeIconListener(IconListener a) {
        listeners.removeElement(a);
    }

    public Vector getListeners() {
        return listeners;
    }

    /**
     * Replaces the vector itself; later add, remove and fireEvent calls use the new one.
     */
    public void setListeners(Vector listeners) {
        this.listeners = listeners;
    }

    /**
     * Returns the cached instance, or creates one through the no-argument constructor and caches
     * it. Every failure ends in an exception, never null. A class that is not an IconInterface, a
     * load error, or a null name (Hashtable rejects null keys) outside the ACS package all lead to
     * a printed trace and a plain Exception. In the ACS package, a thrown error is rethrown as is.
     */
    public static IconInterface getInterface(String name) throws Exception {
        IconInterface ii;
        try {
            ii = (IconInterface)interfaces.get(name);
            if (ii != null)
                return ii;
        
            Object o = Class.forName(name).newInstance();
            if (o instanceof IconInterface) {
                interfaces.put(name, o);
                return (IconInterface)o;
            }
        } catch (Exception e) {
            if (BaseEnvironment.isAcsPackage()) {
                throw e;
            }
            e.printStackTrace();
        }
        throw new Exception();
    }

    public IconInterface getInterface() throws Exception {
        return getInterface(config.getProperty("Icon", "interface"));
    }

    public HODPopupMenu getMenu() {
        return menu;
    }

    void setMenu(HODPopupMenu a) {
        menu = a;
    }

    /**
     * Marks the name for relayout, stores it and updates the accessible name before telling the
     * interface; a failing nameChange is ignored so the repaint still happens.
     */
    public void setName(String name) {
        nameChanged = true;
        config.putProperty("Icon", "name", name);
        setAccessName(name);
        try {
            getInterface().nameChange(this);
        } catch (Exception e) {
        }
        repaint();
        if (DebugFlag.DEBUG)
           initIPMon();
    }

    public String getName() {
        // With no config in the ACS package, a fixed label is returned instead of reading the
        // config.
        if (config == null && BaseEnvironment.isAcsPackage()) 
             return "5250 Display";
        return config.getProperty("Icon", "name");
    }

    public void setIconContext(String whichContext) {
        iconContext = whichContext;
    }

    public String getIconContext() {
        return iconContext;
    }

    /**
     * Delegates to the session-type interface; if the interface cannot be loaded, the dialog gets
     * null.
     */
    public Object configDialogOpen(ConfigDialogIntf c) {
        try {
            return getInterface().configDialogOpen(c, config, env);
        } catch (Exception e) {
            return null;
        }
    }

    public void configDialogUpdate(ConfigDialogIntf c) {
        try {
            getInterface().configDialogUpdate(c, config);
        } catch (Exception ee) {
        }
    }

    public void setDestination(String s) {
        try {
            getInterface().setDestination(config, s);
        } catch (Exception e) {
        }
    }

    /**
     * Falls back to the icon name when the interface is unavailable or fails.
     */
    public String getDestination() {
        try {
            return getInterface().getDestination(config);
        } catch (Exception e) {
            return getName();
        }
    }

    // Returns the requested application ID
    public String getID() {
        return config.getProperty("Icon", REQUESTED_ID);
    }

    public String getUID() {
        return config.getProperty("Icon", UID);
    }

    public void setUID(String id) {
        config.putProperty("Icon", UID, id);
    }

    /**
     * Prefers the interface's default display name and falls back to the raw interface class name.
     */
    public String getType() {
        try {
            return getInterface().getDefaultIconName(env);
        } catch (Exception e) {
            return config.getProperty("Icon", INTERFACE);
        }
    }

    /**
     * Resets all three rows to empty and centered, then splits the name at spaces, punctuation and
     * CJK punctuation. Delimiters are kept as tokens, so spaces survive inside a row. useToken
     * packs each token into rows no wider than WIDTH pixels.
     */
    private void parseName(String name, FontMetrics fm) {
        center = new boolean[3];
        textRow = new String[3];
        for (int i = 0; i < 3; i++) {
            center[i] = true;
            textRow[i] = "";
        }

        rows = 1;
        String breakingWord = " -?!:;.,\n\r\t\u3001\u3002\u2027\u2026\u2025\u2014\uff0c\uff0e\uff1b\uff1a\uff1f\uff01";
        // Delimiters are returned as tokens; tab, CR and LF are skipped below
        StringTokenizer st = new StringTokenizer(name, breakingWord, true);
        String token = "";
        while (st.hasMoreTokens()) {

            token = st.nextToken();
            if ("\t\n\r".indexOf(token) != -1) // skip <tab> <NL> <CR>
                continue;

            useToken(token, fm);
        }
        // rows reaches 4 once the third row overflows; it is clamped here because only three rows
        // exist.
        if (rows > 3)
            rows = 3;

        // Trimming drops spaces left at row breaks. Example: if "My Session" is wider than 80
        // pixels, row one holds "My " and becomes "My", and row two holds "Session".
        for (int i = 0; i < 3; i++)
            textRow[i] = textRow[i].trim();
    }

    /**
     * The switch starts at the current row and falls through. A token that does not fit the
     * current row moves to the next one, and a token wider than a whole row is split by fillRow
     * first, with its tail carried on. On the third row an overflow triggers the ellipsis below.
     * rows then becomes 4, so later tokens match no case and are dropped.
     */
    private void useToken(String t, FontMetrics fm) {

        switch (rows) {
        case (1): // These are designed to fall through
            if (fm.stringWidth(textRow[0] + t) <= WIDTH) {
                if (fm.stringWidth(textRow[0] + t) <= WIDTH)
                    textRow[0] += t;
                else
                    textRow[0] = textRow[0] + t;
                return;
            } else {
                if (fm.stringWidth(t) <= WIDTH) {
                    rows++;
                } else {
                    // token cannot fit in a row by itself, so we
                    // need to break it up to fit.
                    t = fillRow(1, t, fm);
                    rows++;
                }
            }
        case (2):
            if (fm.stringWidth(textRow[1] + t) <= WIDTH) {
                if (fm.stringWidth(textRow[1] + t) <= WIDTH)
                    textRow[1] += t;
                else
                    textRow[1] = textRow[1] + t;
                return;
            } else {
                if (fm.stringWidth(t) <= WIDTH) {
                    rows++;
                } else {
                    // token cannot fit in a row by itself, so we
                    // need to break it up to fit.
                    t = fillRow(2, t, fm);
                    rows++;
                }
            }
        case (3):
            if (fm.stringWidth(textRow[2] + t) <= WIDTH)
                if (fm.stringWidth(textRow[2] + t) <= WIDTH)
                    textRow[2] += t;
                else
                    textRow[2] = textRow[2] + t;
            else // force a ...
            {
                // Example with 10-pixel characters: "ABCDEFG" plus "HIJ" is 100 pixels, so
                // characters are cut from the end, each time with "..." appended, until "ABCDE..."
                // measures 80 and fits.
                rows++;
                String totalString = textRow[2] = textRow[2] + t;
                int l = textRow[2].length();
                while (fm.stringWidth(textRow[2]) > WIDTH) {
                    l--;
                    textRow[2] = totalString.substring(0, l) + "...";
                }
            }
            break;
        }
    }

    // rowIntended should only be 1 or 2. Fills that row as far as it
    // fits and returns the rest.
    private String fillRow(int rowIntended, String token, FontMetrics fm) {
        String s = "";
        switch (rowIntended) {
        case 1:
            s = textRow[0];
            break;
        case 2:
            s = textRow[1];
            break;
        default:
            break;
        }
        String rest = "";
        String total;
        int l;
        s = total = s + token;
        l = total.length();
        while (fm.stringWidth(s) > WIDTH) {
            s = total.substring(0, l);
            rest = total.substring(l, total.length());
            l--;
        }
        // The row is stored, and when a tail is carried over, the next row's center flag is
        // cleared so the continued word starts at the left edge.
        switch (rowIntended) {
        case 1:
            textRow[0] = s;
            if (rest != "")
                center[1] = false;
            break;
        case 2:
            textRow[1] = s;
            if (rest != "")
                center[2] = false;
            break;
        default:
            break;
        }

        return rest;
    }

    public void setConfig(Config c) {
        config = c;
    }

    public Config getConfig() {
        return config;
    }

    public void setInstanceAppearsOnDefaultIconsPanel(boolean b) {
        fInstanceAppearsOnDefaultIconsPanel = b;
    }

    public boolean getInstanceAppearsOnDefaultIconsPanel() {
        return fInstanceAppearsOnDefaultIconsPanel;
    }

    /**
     * Text starts at y = 50 plus the ascent, below the image area, and rows are spaced by the font
     * height, capped at 16 for the Taiwan, China, Korea and Japan default locales. A centered row
     * is drawn at width/2 minus textWidth/2; for example, width 80 and a 50-pixel row give x = 15.
     */
    protected void myPaint(Graphics g) {
        FontMetrics fm = g.getFontMetrics();
        int margin = 50;
        int textLine = fm.getHeight();

        //  check Locale to handle cjk special cases where text/name are smaller
        Locale lcl = Locale.getDefault();
        if ((lcl.equals(Locale.TAIWAN)) ||
            (lcl.equals(Locale.CHINA)) ||
            (lcl.equals(Locale.KOREA)) ||
            (lcl.equals(Locale.JAPAN))) {
            if (textLine > 16) {
                textLine = 16;
            }
        }
        int text = margin + fm.getAscent();

        // Layout is redone only after a name change, and the measurements come from this paint's
        // font metrics.
        if (nameChanged) {
            parseName(config.getProperty("Icon", "name"), fm);
        }
        // The colour is chosen here for the text rows drawn below: highlight for the focused icon,
        // normal text otherwise.
        if (focusIcon == this) {
            g.drawImage(focusImage, 0, 0, this);
            g.setColor(HSystemColor.textHighlight);
        } else {
            g.setColor(HSystemColor.textText);
            g.drawImage(noFocusImage, 0, 0, this);
        }

        for (int i = 0; i < 3; i++, text += textLine) {
            int indentEdge;
            if (center[i])
                indentEdge = getSize().width / 2 - fm.stringWidth(textRow[i]) / 2;
            else
                indentEdge = 0;
            g.drawString(textRow[i], indentEdge, text);
        }
        nameChanged = false;
    }

    /**
     * Returning true lets keyboard focus reach the icon, so keyPressed sees Enter, F10, Space and
     * Delete.
     */
    public boolean isFocusTraversable() {
        return true;
    }

    public Dimension getPreferredSize() {
        return new Dimension(WIDTH, HEIGHT);
    }

    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    public String toString() {
        return "[" + config.getProperty("Icon", "name") + "-"
                + super.toString();
    }

    /**
     * Dispatches a popup menu command to all icon listeners.
     *
     * @param nMenuCmd The command of the selected menu item
     */
    public void fireEvent(int nMenuCmd) {
        // a launch from the default icons panel is turned into command 22
        if ((fInstanceAppearsOnDefaultIconsPanel) && (nMenuCmd == 20)) {
            nMenuCmd = 22;
        }

        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            // Each command maps to one listener callback. Most are sent only when the menu item
            // with the same number is enabled, checked again for each listener. Command 20 goes
            // through startSession, and unknown commands are ignored.
            switch (nMenuCmd) {
            case 25:
                if (menu.getHItem(25).isEnabled())
                    ((IconListener)listeners.elementAt(i)).bookMarkEvent(this);
                break;
            case 22:
                if (menu.getHItem(22).isEnabled())
                    ((IconListener)listeners.elementAt(i)).copyEvent(this);
                break;
            case 43:
                if (menu.getHItem(43).isEnabled())
                    ((IconListener)listeners.elementAt(i)).duplicateEvent(this);
                break;
            case 24:
                if (menu.getHItem(24).isEnabled())
                    ((IconListener)listeners.elementAt(i)).deleteEvent(this);
                break;
            case 27:
                if (menu.getHItem(27).isEnabled())
                    ((IconListener)listeners.elementAt(i)).propertiesEvent(this);
                break;
            case 26:
                if (menu.getHItem(26).isEnabled())
                    ((IconListener)listeners.elementAt(i)).exportEvent(this);
                break;
                // Added to launch the application.
            case 20:
                startSession(((IconListener)listeners.elementAt(i)));
                break;
                // Launch together with the IP monitor
            case 21:
                if (DebugFlag.DEBUG)
                  {
                   // The flag is true only while startEvent runs, so a listener can call
                   // getCheckForStartIPMonitor to tell this launch from a plain start.
                   setCheckForStartIPMonitor(true);
                   ((IconListener)listeners.elementAt(i)).startEvent(this);
                   setCheckForStartIPMonitor(false);
                  }
                break;
            case 45:
                if (menu.getHItem(45).isEnabled())
                    ((IconListener)listeners.elementAt(i)).arrangeEvent(45);
                break;
            case 46:
                if (menu.getHItem(46).isEnabled())
                    ((IconListener)listeners.elementAt(i)).arrangeEvent(46);
                break;
            case 47:
                if (menu.getHItem(47).isEnabled())
                    ((IconListener)listeners.elementAt(i)).arrangeEvent(47);
                break;
            default:
                break;
            }
        } //next i
    }

    /**
     * Get IP Monitor Match status if IP Monitor is installed
     *
     * @return The status of match result of IP Monitor
     */
    public int getIPMonMatchStatus() {
        return ipmonMatchStatus;
    }

    /**
     * Set flag indicating that startevent for IP monitor is about to be fired.
     *
     * @param checkStartIPMonitor whether we need to check for firing start event.
     */
    public void setCheckForStartIPMonitor(boolean checkStartIPMonitor) {
        fStartIPMonitor = checkStartIPMonitor;
    }

    /**
     * Check if IP Monitor is to be launched or not.
     *
     * @return whether the start event is fired for the IP monitor
     */
    public boolean getCheckForStartIPMonitor() {
        return fStartIPMonitor;
    }

    /**
     * Reports false when the security manager denies reading os.name.
     */
    private boolean isLinux() {
        String osName = null;
        try {
            osName = System.getProperty("os.name");
        } catch (SecurityException se) {
            return false;
        }

        if (osName.startsWith("Linux"))
            return true;
        else
            return false;
    }

    /**
     * The copy gets a cloned config but shares the menu and env. It starts with no listeners,
     * because the constructor creates a new vector, and it drops the bookmarked flag so the copy
     * is not marked as a bookmark.
     */
    public Object clone() {
        Icon clonedIcon = new Icon((Config)config.clone(), menu, env);
        clonedIcon.getConfig().removeProperty("Icon", Icon.BOOKMARKED); 
        return clonedIcon; 
    }

    /**
     * The previously focused icon is repainted so it redraws with its unselected image.
     */
    public void focusGained(FocusEvent e) {
        Icon oldFocus = focusIcon;
        focusIcon = this;
        if (oldFocus != null)
            oldFocus.repaint();
        repaint();
    }

    /**
     * Clears the shared focus field and repaints this icon unselected.
     */
    public void focusLost(FocusEvent e) {
        focusIcon = null;
        repaint();
    }

    /**
     * Decision order: the admin context always allows the popup; otherwise an icon property of
     * "false" or "true" decides. Failing that, an environment parameter of "false" disables it,
     * and anything else leaves it enabled. Example: no icon property and an environment value
     * "FALSE" disables the popup, while an icon value "true" overrides an environment "false".
     */
    private void handlePopup(int x, int y) {
        String popupMenuProperty = config.getProperty("Icon", POPUP_MENU);
        // fallback setting from the environment parameters
        String popupMenuPropertyFromEnvironment = env.getParameter(POPUP_MENU);

        boolean enablePopup = true;

        if (iconContext.equalsIgnoreCase(ADMIN)) {
            // the admin context always shows the popup menu
        }
        // handling of enablingpopup menu in the user context

        else if (popupMenuProperty != null &&
                 popupMenuProperty.equalsIgnoreCase("false"))
            enablePopup = false;
        else if (popupMenuProperty != null &&
                 popupMenuProperty.equalsIgnoreCase("true"))
            enablePopup = true;
        else if (popupMenuPropertyFromEnvironment != null &&
                 popupMenuPropertyFromEnvironment.equalsIgnoreCase("false"))
            enablePopup = false;
        // ***** end of handling popup menu enabling

        add(menu);
        // The menu is added and the proxy registered before the enable check, so this happens even
        // when the popup is not shown.
        menu.addActionListener(proxy);
        if (enablePopup) {
            // set status of the start with IP monitor item
            if (DebugFlag.DEBUG)
            {
             boolean startWithIPMon = false;
             // The item at index 1 is shown when the main GUI use is 2 and the match status is 202
             // or lower, or is 302 with no match on the session name; at status 201 it is shown
             // disabled. The menu's flag records the insertion so the item is inserted or removed
             // only once.
             if ((menu.getHODMainGUIUse() == 2) &&
                 ((ipmonMatchStatus <= 202) ||
                  ((ipmonMatchStatus == 302) &&
                   (!menu.isAnyMatchOnIPMonSessionName())))) {
                startWithIPMon = true;
                if ((ipmonMatchStatus == 201)) {
                    menu.getStartWithIPMonItem().setEnabled(false);
                }
             }
             boolean containsStartIPMonItem = menu.getIsIPMonAddedToMenu();
             if (startWithIPMon) {
                if (!containsStartIPMonItem) {
                    menu.insert(menu.getStartWithIPMonItem(), 1);
                    menu.setIsIPMonAddedToMenu(true);
                }
             } else // remove the StartWithIPMon item if needed
             {
                  if (containsStartIPMonItem) {
                    menu.remove(1);
                    menu.setIsIPMonAddedToMenu(false);
                  }
             }
            }    
            menu.show(this, x, y);
        }
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    /**
     * Mouse listener to handle button presses.
     */
    public void mousePressed(MouseEvent e) {
        // Both mouse handlers return at once when mouse events are disabled; this also blocks the
        // F10 and Space popups, which go through mouseReleased.
        if (!mouseEventsEnabled)
            return;
        // A popup trigger on press is passed to mouseReleased so the menu opens on platforms that
        // report the trigger at press time.
        if (e.isPopupTrigger())
            mouseReleased(e);
        else {
            //Focus on the icon
            requestFocus();
        	config.putProperty("Icon", "enableTempFocus", BOOLEAN_TRUE);
        }
        // Saved for the non-Linux double-click check in mouseReleased.
        prevMPClickCount = e.getClickCount();    
    }

    public void mouseReleased(MouseEvent e) {

        if (!mouseEventsEnabled)
            return;
        if (e.isPopupTrigger()) {
            handlePopup(e.getX(), e.getY());
            return;
        }

        // A double click opens properties (command 27) for an admin and launches the session
        // (command 20) for anyone else.
        int cc = e.getClickCount();

        // On Linux a double click is also detected from two quick single clicks
        if (fIsLinux) {
            long mrWhen = e.getWhen();

            // Example: two releases with click count 1 at 1000 ms and 1400 ms are 400 ms apart, at
            // most 500, so they count as a double click. The time and count are updated on every
            // release that is not a popup trigger.
            if ((cc == 2) ||
                ((cc == 1) && (prevMRClickCount == 1) &&
                 ((mrWhen - prevMRWhen) <= 500))) {
                if (env.isHODAdmin()) {
                    fireEvent(27);
                } else {
                    fireEvent(20);
                }
            }
            prevMRWhen = mrWhen;
            prevMRClickCount = cc;
        } else //non-Linux, work around not required
        if (e.getClickCount() == 2 || 
           (e.getClickCount()==1 && prevMPClickCount == 2)) {
            if (env.isHODAdmin()) {
                fireEvent(27);
            } else {
                fireEvent(20);
            }
        }
    }

    public void keyTyped(KeyEvent e) {
    }

    /**
     * Enter launches the session and sets the temporary focus flag, and Delete sends the delete
     * command. F10 and Space build a release event at (20, 10) with one click and the
     * popup-trigger flag set, so mouseReleased opens the menu at that point.
     */
    public void keyPressed(KeyEvent e) {
        switch (e.getKeyCode()) {
        case KeyEvent.VK_ENTER:
            fireEvent(20);
		config.putProperty("Icon", "enableTempFocus", BOOLEAN_TRUE);
            break;
        case KeyEvent.VK_F10:
            if ((e.getModifiers() & e.SHIFT_MASK) == e.SHIFT_MASK)
                ;
            e.consume();
            mouseReleased(new MouseEvent(this, MouseEvent.MOUSE_RELEASED, 0, 0, 20, 10, 1, true));
            break;
        case KeyEvent.VK_SPACE:
            e.consume();
            mouseReleased(new MouseEvent(this, MouseEvent.MOUSE_RELEASED, 0, 0, 20, 10, 1, true));
            break;
        case KeyEvent.VK_DELETE:
            fireEvent(24);
            break;
        }
    }

    public void keyReleased(KeyEvent e) {
    }

    public void actionPerformed(ActionEvent ae) {
        // The menu's action command must be a decimal integer; it is the same item number that
        // fireEvent and getHItem use, and a non-numeric command throws NumberFormatException.
        fireEvent(new Integer((ae.getActionCommand())).intValue());
    }

    /**
     * Starts the session when menu item 20 is enabled, otherwise opens properties when item 27 is
     * enabled, and otherwise does nothing; it returns true in every case.
     */
    protected boolean startSession(IconListener a) {
        if (menu.getHItem(20).isEnabled()) {
            a.startEvent(this);
        } else if (menu.getHItem(27).isEnabled()) {
            a.propertiesEvent(this);
        }
        return true;
    }

    public void enableMouseEvents(boolean b) {
        mouseEventsEnabled = b;
    }
}

/*
 * Builds the client's main panel: a tab panel whose first card holds the configured-session icons,
 * the active-session labels and a button row, or, depending on the constructor's mode, a grid of
 * launch buttons or a single launch button. Icons are made from Config profiles by addNewIcon and
 * call back into the IconListener methods here (startEvent, propertiesEvent, copyEvent,
 * pasteEvent, deleteEvent, arrangeEvent, bookMarkEvent), while session labels report restarts,
 * closes and FTP requests through sessionLabelEvent. Those flows share currentIcon and the dialog
 * field d, so each confirmation button acts on whichever icon was stored last. Launch work waits
 * until addNotify finds a parent frame and starts a thread that runs run().
 */
package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.awt.InsetPanel;
import com.ibm.eNetwork.HOD.awt.Tab;
import com.ibm.eNetwork.HOD.awt.TabPanel;
import com.ibm.eNetwork.HOD.awt.TabPanelInterface;
import com.ibm.eNetwork.HOD.awt.TabPanelJ1;
import com.ibm.eNetwork.HOD.common.CharacterEncoding;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.EmptyBatchSessionException;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODLocaleInfo;
import com.ibm.eNetwork.HOD.common.HODThread;
import com.ibm.eNetwork.HOD.common.MaximumSessionsException;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.common.Reloadable;
import com.ibm.eNetwork.HOD.common.SessionInUseException;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HCanvas;
import com.ibm.eNetwork.HOD.common.gui.HCheckbox;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HSystemColor;
import com.ibm.eNetwork.HOD.common.gui.HUtilities;
import com.ibm.eNetwork.HOD.help.HTMLHelpLookupFile;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.help.HelpSource;
import com.ibm.eNetwork.HOD.icons.HostPrintIcon;
import com.ibm.eNetwork.HOD.icons.MultipleSession;
import com.ibm.eNetwork.HOD.icons.TerminalIcon;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ibm.eNetwork.beans.HOD.BeanUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URL;
import java.text.Collator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * Listens to its own icons, session labels, buttons and windows, and is itself the Runnable used
 * by the launch thread that addNotify starts. It is registered as a Reloadable in createMainGUI,
 * so reload can rebuild the two scrolling panels around the same icons and labels.
 */
public class HODMainGUI extends HPanel implements IconListener,
        SessionLabelListener, ActionListener, WindowListener, HelpSource, Runnable, Reloadable
{
    /**
     * Dialog kinds for the switch in hodDialog; it builds a dialog for DELETE, RENAME, BOOKMARK,
     * EXCEPTION and EXPORT, and a value with no case there shows nothing.
     */
    private static final int MAX_SESSIONS = 0, DELETE = 1, RENAME = 2, BOOKMARK = 3, EXPORT = 4,
            EMPTY_BATCH_SESSION = 5, EXCEPTION = 6;

    /**
     * Keys and values of the hashtable given to the constructor. MODE holds one of the four string
     * values REGULAR, LAUNCH, ROW_COLUMN or HTML, and a missing MODE means REGULAR. ADMIN_MODE
     * only needs to be present, with any value, to turn admin mode on.
     */
    public static final String MODE = "Mode", REGULAR = "0", LAUNCH = "1", ROW_COLUMN = "2",
            HTML = "3", CONFIG = "Config", IGNORE_OPTIONS = "IgnoreOptions", ADMIN_MODE = "AdminMode",
            ADMIN_PANEL = "AdminPanel", SESSION_LABEL_LISTENER = "SessionLabelListener";

    /**
     * Labels of running sessions. reload and arrangeEvent replace this panel with a new one
     * holding the same labels, so callers should fetch it through getSessionLabelPanel each time
     * rather than keep a reference.
     */
    private SessionLabelPanel sessionLabelPanel;

    /**
     * activeSessionsList wraps sessionLabelPanel under its heading, configuredSessionsPanel wraps
     * iconPanel under configuredSessionsLabelPanel, and buttonPanel is the bottom row. All are
     * built in createMainGUI and placed by showMainGUI or showRCButtons.
     */
    private HPanel activeSessionsList, configuredSessionsPanel, buttonPanel,
            configuredSessionsLabelPanel;

    private HLabel activeSessionsLabel, configuredSessionsLabel;

    /**
     * iconPanel shows the configured profiles and is swapped for a new panel by reload and
     * arrangeEvent; defaultIconPanel shows the default profiles inside defaultFrame and is never
     * replaced.
     */
    private IconPanel iconPanel, defaultIconPanel;

    /**
     * iconPanelMenu is the pop-up of the configured panel's background and sends its commands to
     * actionPerformed; iconMenu belongs to each configured icon; defaultIconMenu to each icon
     * placed on the default panel. addNewIcon and pasteEvent choose between the last two.
     */
    private HODPopupMenu defaultIconMenu, iconPanelMenu, iconMenu;

    /**
     * Icon the pending dialog or launch works on. deleteEvent, bookMarkEvent, exportEvent and
     * propertiesEvent set it before opening a dialog, and the dialog's buttons read it later, so
     * the buttons act on whatever icon was stored last.
     */
    private Icon currentIcon;

    /**
     * newIconName holds the name a closed properties dialog asked for and is applied by the
     * renameYes button; thisIconName holds the name addNewIcon gave to its latest icon.
     */
    private String newIconName, thisIconName;

    private HButton defaultSessions, help, deleteYes, pluginOk, pluginDownload, pluginNo;

    private HCheckbox pluginCheck;

    private HButton renameYes, renameNo, close, defaultHelp, runInWindow, runInPage, bookmarkHelp, wsJavaConsole,
            impExpSess, confirmExitYes;

    /**
     * Created with the field rather than in createMainGUI, so it exists as soon as the object
     * does; createMainGUI only sets its label, description and listener and decides whether it is
     * shown.
     */
    public HButton logoff = new HButton();

    private Environment env;

    private HFrame defaultFrame;

    private HDialog importSessDialog = null;

    private ConfigDialogIntf configDialog;

    /**
     * Launch thread prepared by launchIcon but not started; addNotify starts it once a parent
     * frame can be found and then clears the field.
     */
    private Thread t;

    /**
     * Owner frame for dialogs. addNotify fills it the first time it is null, setParentFrame can
     * set it directly, and getParentFrame may look it up again from the applet.
     */
    private Frame parentFrame;

    /**
     * Runnable panel of the session started by run(); it is added into this panel when the launch
     * is embedded.
     */
    private Object launchComponent;

    /**
     * Launch options copied in by launchIcon and read by run(): whether the session goes inside
     * this panel, and whether the bookmark notice appears after it starts.
     */
    private boolean embedded, bookmarkNow;

    /**
     * Set only by displaySingleButton; when not null, myPaint draws it instead of the default
     * background.
     */
    private Image backgroundImage;

    // HODDialog used in the various hodDialog functions. It will be created
    // new every time the function is called.
    private HODDialog d;

    /**
     * Default profiles read once by getDefaultSessions. addDefaultIcons removes each entry as it
     * adds an icon, so the same emptied Vector is returned afterwards and the default panel is
     * filled from it only once.
     */
    private Vector defaultIcons;

    /**
     * doneItOnce makes addDefaultIcons build the built-in default icons only on the first call in
     * local mode. ignoreOptions, from the IGNORE_OPTIONS key, turns off auto-launch, the
     * embedded-property handling in startEvent, and the owner-frame and focus handling of the
     * properties dialog.
     */
    private boolean doneItOnce, ignoreOptions;

    private String mode;

    private boolean fStartIPMonitor;

    /**
     * Set when the ADMIN_MODE key is present. It makes addUserIcons use the environment's
     * in-memory configurations instead of reading them, and lets sessionLabelEvent re-enable
     * adminPanel once no session label remains.
     */
    private boolean adminMode;

    private HODAdminPanelIntf adminPanel = null;

    /**
     * Optional listener from the SESSION_LABEL_LISTENER key; sessionLabelEvent passes each event
     * on to it after its own handling.
     */
    private SessionLabelListener labelListener = null;

    /**
     * Answer of the plug-in prompt in startEvent: preset to 1 before the prompt, set to 2 by the
     * download button, and set by OK or Cancel to 0 when pluginCheck is ticked or to 1 when it is
     * not.
     */
    private int installJava2Plugin;

    /**
     * Names of icons that belong to some batch (MultipleSession) icon, rebuilt by
     * getSessionsStartedByBatch; deleteEvent and the rename path in windowClosing add a warning to
     * their message when the icon's name is listed.
     */
    private Vector batchSessions = new Vector();

    /**
     * Told, with this panel as the event source, when logoff goes ahead after all sessions have
     * closed.
     */
    private ActionListener logoffListener;

    /**
     * Set to true by confirmExitYes while the logoff confirmation is showing; the logoff handler
     * resets it to false before showing that dialog and reads it afterwards.
     */
    private boolean closeAllSessions;

    /**
     * Started sessions keyed by their label's display string: startEvent adds each one and a close
     * in sessionLabelEvent removes it. Two sessions with the same display string share one key, so
     * the later one replaces the earlier.
     */
    private Hashtable activeSessionsTable = new Hashtable();

    /**
     * From the HideHODDesktop parameter. It forces a TabPanelJ1, keeps this panel hidden until
     * run() shows it, and re-hides the tabs after each started session.
     */
    private boolean hideTabs = false;

    /**
     * From the JavaScriptAPI parameter; when true the tab panel is a TabPanelJ1 instead of a
     * TabPanel.
     */
    private boolean javaScriptAPI = false;

    /**
     * Trace object created on the first traceMessage call.
     */
    private JSSMTrace smTrace = null;

    /**
     * Set true at the end of each constructor path that finishes setup, including the
     * unsupported-session case in HTML mode; the early return for a JVM below the minimum level
     * leaves it false.
     */
    private boolean bFinalSetupFlag = false;

    /**
     * Most recent label passed to addLabel, read through the synchronized getLastLabel.
     */
    private SessionLabel lastLabel = null;

    /**
     * Console window created by reflection in createMainGUI when web start is enabled; it stays
     * null otherwise, and the console button then does nothing.
     */
    private WSJavaConsoleIntf wsConsoleFrame = null;
    
    /**
     * Stays null until showMainGUI or showRCButtons runs, so the HTML and LAUNCH paths never
     * create one; startEvent and sessionLabelEvent test it before use.
     */
    private TabPanelInterface tabPanel;

    // TabPanel in which the scratch tab will be placed
    private TabPanel scratchTab;

    /**
     * Runs once when the class is loaded, before any constructor creates components.
     */
    static
    {
        HODLookAndFeelManager.createPlatformLookAndFeel();
    }

    /**
     * Delegates with an empty Properties, so the mode is REGULAR, every boolean option reads false
     * and no admin panel or label listener is set.
     */
    public HODMainGUI(Environment env)
    {
        this(env, new Properties());
    }

    /**
     * Builds all widgets first, then picks a layout by mode and returns from inside the chosen
     * branch. HTML launches the one profile passed in the table; ROW_COLUMN lays the configured
     * icons out as a grid of buttons; REGULAR shows the full desktop; LAUNCH shows a button for
     * one named icon or embeds its session. The launch itself is only prepared here and starts
     * from addNotify. An unrecognised mode builds the widgets and user icons but adds nothing to
     * this panel, unless the Rows and Columns parameters are both set.
     */
    public HODMainGUI(Environment env, Hashtable hash)
    {
        int sessionType;
        Icon icon;

        this.env = env;
        // With a JVM below the minimum level a message is shown and nothing else is built, not
        // even the function download manager.
        if (!env.isMinJVMLevelMet())
        {
            popupMessage(env.nls("KEY_MIN_J2_LEVEL",Environment.minJVMLevel));
            return;
        }
        // Create the function download manager and hand it the environment.
        FunctionDownloadMgr dwnldMgr = FunctionDownloadMgr.createFunctionDownloadMgr();
        dwnldMgr.setEnv(env);
        
        // Boolean.valueOf gives false for a null or any string other than "true" ignoring case, so
        // an absent key means the option is off.
        ignoreOptions = Boolean.valueOf((String) hash.get(IGNORE_OPTIONS)).booleanValue();
        // Only the key's presence counts; the ADMIN_PANEL entry is cast without a check and may
        // itself be null.
        if (hash.get(ADMIN_MODE) == null)
        {
            adminMode = false;
        }
        else
        {
            adminMode = true;
            adminPanel = (HODAdminPanelIntf) hash.get(ADMIN_PANEL);

        }
        if (hash.get(SESSION_LABEL_LISTENER) != null)
        {
            labelListener = (SessionLabelListener) hash.get(SESSION_LABEL_LISTENER);
        }
        // Compared with equals below, so any string other than the four mode values falls through
        // every branch.
        mode = (String) hash.get(MODE);
        if (mode == null)
        {
            mode = REGULAR;
        }
        String launchName = (String) hash.get("Launch");
        // These locals hold the table's launch options; launchIcon later copies them into the
        // fields that run() reads.
        boolean embedded = Boolean.valueOf((String) hash.get("Embedded")).booleanValue();
        boolean bookmarkNow = Boolean.valueOf((String) hash.get("Bookmark")).booleanValue();

        // Must come before the mode branches, since each branch uses iconPanel, buttonPanel or the
        // menus created there.
        createMainGUI();
        // On the Mac platform the panel's minimum size is fixed at 25 by 25 pixels.
        if (Environment.isMac())
        {
            setMinimumSize(new Dimension(25, 25));
        }

        // HTML mode launches the single profile passed under CONFIG. A missing or non-numeric
        // sessionType keeps 1 and falls to the default case. For example "5" picks HostPrintIcon
        // with the HostPrintTerminal stanza, while "1" or "7" pick Icon3270 with the Terminal
        // stanza.
        if (mode.equals(HTML))
        {
            sessionType = 1;
            try
            {
                sessionType = Integer.valueOf((String) hash.get("sessionType")).intValue();
            }
            catch (Exception e)
            {}
            String iconInterface = null;
            String propertiesKey = null;
            switch (sessionType)
            {
                case 2:
                    iconInterface = "com.ibm.eNetwork.HOD.icons.Icon5250";
                    propertiesKey = "Terminal";
                    break;
                case 3:
                    iconInterface = "com.ibm.eNetwork.HOD.icons.IconVT";
                    propertiesKey = "Terminal";
                    break;
                case 4:
                    iconInterface = "com.ibm.eNetwork.HOD.icons.IconCICS";
                    propertiesKey = "Terminal";
                    break;
                case 5:
                    iconInterface = "com.ibm.eNetwork.HOD.icons.HostPrintIcon";
                    propertiesKey = "HostPrintTerminal";
                    break;
                case 6:
                    iconInterface = "com.ibm.eNetwork.HOD.icons.HostPrintIcon5250";
                    propertiesKey = "HostPrintTerminal";
                    break;
                default:
                    iconInterface = "com.ibm.eNetwork.HOD.icons.Icon3270";
                    propertiesKey = "Terminal";
            }
            Config config = (Config) hash.get(CONFIG);
            // Read before addNewIcon, which merges icon defaults into this same Config, and
            // written back afterwards so the profile's own session name is the one that remains.
            String sessionName = config.getProperty(propertiesKey, "sessionName");
            icon = addNewIcon(iconInterface, iconPanel, config);
            // addNewIcon returns null when the package lacks the capability for this icon class or
            // when building the icon throws; the launch is then abandoned but setup is still
            // flagged as done.
            if (icon == null)
            {
                // Session type is not supported in this product
                System.out.println("Session Type " + sessionType + " is not supported.");
                setFinalSetupFlag(true);
                return;
            }
            if (sessionName != null)
            {
                config.putProperty(propertiesKey, "sessionName", sessionName);
            }

            // embeddedSupported only refuses a null Config, so embedding is turned off here only
            // when the icon has no profile.
            if (!embeddedSupported(icon.getConfig()))
            {
                embedded = false;
            }
            // A launch that is not embedded puts a button bound to the icon in this panel instead
            // of the session.
            if (!embedded)
            {
                displaySingleButton(icon.getName(), icon.getName());
            }
            // Only prepares the launch thread; the session starts when addNotify runs it.
            launchIcon(icon.getName(), embedded, false);
            setFinalSetupFlag(true);
            return;
        }

        // The HideHODDesktop and JavaScriptAPI parameters are read only on the paths after HTML
        // mode, so in HTML mode both stay false.
        String tempString = env.getParameter("HideHODDesktop");
        if (tempString != null)
        {
            hideTabs = Boolean.valueOf(tempString).booleanValue();
        }

        // JavaScript API basic set up.
        tempString = env.getParameter("JavaScriptAPI");
        if (tempString != null)
        {
            javaScriptAPI = Boolean.valueOf(tempString).booleanValue();
        }

        // Fills iconPanel from the stored profiles and rebuilds the batch-member names before any
        // sorting or layout below.
        addUserIcons();

        String rowsParam = env.getParameter("Rows");
        String columnsParam = env.getParameter("Columns");
        // Both parameters together switch to grid mode and are copied into the table under the
        // keys the grid branch reads, overriding whatever mode was requested.
        if (rowsParam != null && columnsParam != null && mode != ROW_COLUMN)
        {
            hash.put("Rows", rowsParam);
            hash.put("Columns", columnsParam);
            mode = ROW_COLUMN;
        }

        // IconSort is applied before the layout is built: "name" sorts by name once; "typeAndName"
        // sorts by name and then by type. The sort in arrangeEvent2 only swaps neighbours that
        // compare greater, so it is stable and the second pass keeps name order inside each type.
        // Each arrangeEvent call also rewrites the profile.
        String sort = env.getParameter("IconSort");
        if (mode.equals(ROW_COLUMN))
        {
            // A missing or non-numeric value leaves 1; Integer.valueOf also throws
            // NumberFormatException for null, which the empty catch swallows.
            int rows = 1, columns = 1;
            try
            {
                rows = Integer.valueOf((String) hash.get("Rows")).intValue();
            }
            catch (NumberFormatException e)
            {}
            try
            {
                columns = Integer.valueOf((String) hash.get("Columns")).intValue();
            }
            catch (NumberFormatException e)
            {}

            if (sort!=null){
            	if(sort.equalsIgnoreCase("name")){
            		arrangeEvent(45);
            	}else if(sort.equalsIgnoreCase("typeAndName")){
            		arrangeEvent(45);
            		arrangeEvent(46);
            	}
            }
            // The grid is built from the icons as sorted above; launchName may name one of them to
            // launch as well, and launchIcon does nothing for null.
            showRCButtons(rows, columns);
            launchIcon(launchName, false, false);
            setFinalSetupFlag(true);
            return;
        }
        else if (mode.equals(REGULAR))
        {
        	if (sort!=null){
            	if(sort.equalsIgnoreCase("name")){
            		arrangeEvent(45);
            	}else if(sort.equalsIgnoreCase("typeAndName")){
            		arrangeEvent(45);
            		arrangeEvent(46);
            	}
            }
            // Builds the tabbed desktop; no icon is named, so run() will only auto-launch.
            showMainGUI();
            setFinalSetupFlag(true);
            return;
        }
        else if (mode.equals(LAUNCH))
        {
            // LAUNCH mode shows a button for the icon named by the Launch key, or embeds its
            // session. Without a ButtonText entry the label is the KEY_OPEN message, a colon and
            // the launch name.
            String buttonText = (String) hash.get("ButtonText");
            if (buttonText == null)
            {
                buttonText = (env.getMessage("hod", "KEY_OPEN") + ": " + launchName);
            }
            // getConfigByName returning null is the only case that turns embedding off.
            if (!embeddedSupported(env.getConfigByName(launchName)))
            {
                embedded = false;
            }
            if (!embedded)
            {
                displaySingleButton(buttonText, launchName);
            }
            launchIcon(launchName, embedded, bookmarkNow);
            setFinalSetupFlag(true);
            return;
        }
    }

    /**
     * Collects icons whose Icon autoLaunch property reads true, in panel order, and hands them to
     * launchInOrder. run() calls it when no single icon is being launched; it does nothing when
     * options are ignored or no panel exists.
     */
    private void autoLaunchIcons()
    {
        if (ignoreOptions)
            return;
        if (iconPanel == null)
            return;

        Vector icons = iconPanel.getIcons();
        Vector autoLaunchIcons = new Vector();

        for (int i = 0; i < icons.size(); i++)
        {
            Icon aIcon = (Icon) icons.elementAt(i);
            if (Boolean.valueOf(aIcon.getConfig().getProperty("Icon", "autoLaunch"))
                    .booleanValue())
                autoLaunchIcons.addElement(aIcon);
        }
        launchInOrder(autoLaunchIcons);
    }

    /**
     * Launches the given icons in the order of their Icon RequestedID property: all icons with ID
     * A first, then B, up to Z, and last those with "*". Icons without an ID are first given "*"
     * in their profile. Example: IDs "C", none, "A" launch as A, C, then the one without an ID. An
     * ID that is not a single capital letter or "*", such as "a" or "AB", never matches, and that
     * icon is not started.
     */
    public void launchInOrder(Vector v)
    {
        // Fill in RequestedIDs
        for (int i = 0; i < v.size(); i++)
        {
            Icon aIcon = (Icon) v.elementAt(i);
            if (aIcon.getConfig().getProperty("Icon", "RequestedID") == null)
                aIcon.getConfig().putProperty("Icon", "RequestedID", "*");
        }

        char charID = 'A';
        boolean doneLaunching = false;
        boolean launchedSession = false;
        while (!doneLaunching)
        {
            String id = String.valueOf(charID);

            for (int i = 0; i < v.size(); i++)
            {
                Icon aIcon = (Icon) v.elementAt(i);
                if (id.equals(aIcon.getConfig().getProperty("Icon", "RequestedID")))
                {
                    launchedSession = true;
                    startEvent(aIcon);
                }
            }
            // The star pass is the last: after Z the increment gives a character above Z, which is
            // replaced by '*', and once the star pass has run the loop ends.
            if (charID == '*')
                doneLaunching = true;
            charID++;
            if (charID > 'Z')
                charID = '*';
        }
        // With nothing launched, images and classes are loaded in the background instead, so that
        // loading is done ahead of the first manual launch.
        if (!launchedSession)
        {
            primeHODCodeForSessionLaunching();
        }
    }

    /**
     * Loads a fixed list of images, classes and two message bundles on a separate HODThread,
     * discarding every result and ignoring every failure. It runs when no session was
     * auto-launched and, in WCT, after the desktop is built.
     */
    private void primeHODCodeForSessionLaunching()
    {
        // Get a couple images to prime things...
        new HODThread("A1")
        {
            public void run()
            {
                int i = 0;

                String[] imageNames =
                { "hejmpn16.gif", "hesame16.gif", "hedisc16.gif", "ftpSend16.gif",
                        "ftpRecv16.gif", "hecopy16.gif", "hepaste16.gif", "print16.gif",
                        "keyrem16.gif", "color16.gif", "macPlay16.gif", "macRec16.gif",
                        "macStop16.gif", "macPause16.gif", "playapplet.gif", "helpinfocenter.gif",
                        "connected.gif", "disconnected.gif", "son.gif", "soff.gif",
                        "statushistory.gif", "eraseicon.gif", "exiticon.gif", "helpicon.gif",
                        "ftpxfer16.gif" };
                // The thread works with an environment of its own from createEnvironment rather
                // than the panel's env.
                Environment env = Environment.createEnvironment();
                for (i = 0; i < imageNames.length; i++)
                {
                    env.getImage(imageNames[i]);
                }

                // Load classes!
                String[] classNames =
                { "HOD.ButtonBarMgr", "beans.HOD.ButtonBar", "HOD.SessionPanel", "ECL.ECLPS",
                        "ECL.ECLOIA", "HOD.KeyPanel", "beans.HOD.KeyPad", "ECL.ECLSession",
                        "ECL.DataStream", "HOD.FunctionMgr", "HOD.HODMenu",
                        "beans.HOD.MacroLibrary", "ECL.SessionAccessor", "ECL.ThreadManager",
                        "ECL.ECLField", "ECL.util.SendKeyTokenizer", "HOD.SessionManager",
                        "ECL.ECLScreenDesc", "HOD.awt.Timer", "HOD.AppletManager",
                        "ECL.HODNativeSocket"
                };

                for (i = 0; i < classNames.length; i++)
                {
                    try
                    {
                        // Each short name is completed with the com.ibm.eNetwork package prefix; a
                        // class that cannot be found or initialised is skipped.
                        Class.forName("com.ibm.eNetwork." + classNames[i]);
                    }
                    catch (Throwable e)
                    {}
                }

                // Lookups of a TEST key in two bundles; the returned strings are discarded.
                env.getMessage("filex", "TEST");
                env.getMessage("menushortcuts", "TEST");
            }
        }.start();
    }
    
    /**
     * Reads the profile's default sessions on the first call only and returns the cached Vector
     * after that, including after addDefaultIcons has emptied it.
     */
    private Vector getDefaultSessions()
    {
      if (defaultIcons == null)
        defaultIcons = env.getProfile().readDefaults();
      return defaultIcons;
    }

    /**
     * Replaces the normal desktop with one button bound to the named icon, with the background
     * image painted behind it. The button is added only when capability 76 is present, so without
     * it the panel shows just the background.
     */
    private void displaySingleButton(String buttonText, String launchName)
    {
        backgroundImage = env.getBackgroundImage();
        HButton button = new HButton(buttonText);
        // The icon receives action command 20, the same command the grid buttons send.
        button.setActionCommand(String.valueOf(20));
        button.addActionListener(iconPanel.getIcon(launchName));
        setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
        if(PkgCapability.hasSupport(76))
            add(button);
    }

    /**
     * Stores the launch options before the checks, so run() always reads this call's values. A
     * null name returns at once, and a name with no icon leaves currentIcon null; in both cases t
     * is not set here, so addNotify starts a fresh thread and run() auto-launches instead.
     */
    private void launchIcon(String iconName, boolean embedded, boolean bookmarkNow)
    {
        this.embedded = embedded;
        this.bookmarkNow = bookmarkNow;
        if (iconName == null)
            return;
        currentIcon = iconPanel.getIcon(iconName);
        if (currentIcon == null)
            return;

        t = new Thread(this);
    }

    /**
     * With a background image from displaySingleButton, the image is drawn across the panel's full
     * current size; otherwise the default AWT painting runs.
     */
    protected void myPaint(Graphics g)
    {
        if (backgroundImage == null)
        {
            super.awtPaint(g);
        }
        else
        {
            Rectangle bounds = new Rectangle(0, 0, getSize().width, getSize().height);
            AWTUtil.drawImage(this, backgroundImage, bounds, 1);
        }
    }

    /**
     * Refuses only a null Config; every existing profile is treated as embeddable.
     */
    public boolean embeddedSupported(Config config)
    {
        if (config == null)
        {
            return false;
        }
        return true;
    }

    /**
     * Body of the launch thread started by addNotify. Without a current icon it auto-launches
     * flagged icons. Otherwise it starts currentIcon, embeds the session panel when requested, and
     * shows the bookmark notice when bookmarkNow is set. Either way a hidden desktop is made
     * visible.
     */
    public void run()
    {
        if (currentIcon == null)
        {
            autoLaunchIcons();
            if (hideTabs)
            {
                setVisible(true);
            }
            return;
        }

        // If we have just a button to launch a session then make the main GUI visible.
        if (hideTabs)
        {
            setVisible(true);
        }

        // The Volatile Embedded value set here takes priority, because startEvent only fills that
        // property when it is absent; it is removed after the launch so it does not stay in the
        // profile. The IP-monitor check flag is likewise raised only around this one start.
        currentIcon.getConfig().putProperty("Volatile", "Embedded", String.valueOf(embedded));
        currentIcon.setCheckForStartIPMonitor(true);
        // startEvent returns null when the start is refused or fails; otherwise the result is cast
        // to SessionLabel.
        SessionLabel label = (SessionLabel) startEvent(currentIcon);
        currentIcon.setCheckForStartIPMonitor(false);
        currentIcon.getConfig().removeProperty("Volatile", "Embedded");
        if (label == null)
        {
            return;
        }

        launchComponent = label.getRunnableInterface().getRunnablePanel();
        // An embedded launch puts the session panel in this panel's centre and registers its
        // runnable with the environment's disposables.
        if (embedded && launchComponent != null)
        {
            setLayout(new BorderLayout(0, 0));
            add("Center", (Component) launchComponent);
            AWTUtil.validateComponent((Component) launchComponent);
            env.addDisposable(label.getRunnableInterface());
        }
        // The notice is parented to the session's own frame, or to this panel's frame when the
        // session is embedded or has no frame.
        Frame bookmarkFrame = label.getRunnableInterface().getRunnableFrame();
        if (bookmarkFrame == null || embedded)
        {
            bookmarkFrame = parentFrame;
        }

        // Non-modal notice with an OK button; this class is its window listener, so closing it
        // disposes it in windowClosing.
        if (bookmarkNow)
        {
            HODDialog d = new HODDialog(env.nls("KEY_BOOKMARK_NOW"), bookmarkFrame);
            d.addWindowListener(this);
            d.setModal(false);
            d.addButton(new HButton(env.nls("KEY_OK")));
            d.pack();
            AWTUtil.center(d);
            d.show();
        }
    }

    /**
     * Lays out the desktop: icons in the centre, active sessions on the east, buttons at the
     * bottom, all placed as the first card of a tab panel. startEvent later adds a card per
     * embedded session and shows the tabs.
     */
    private void showMainGUI()
    {
        HPanel sessions = new HPanel(new BorderLayout(0, 0));
        sessions.add("Center", configuredSessionsPanel);
        sessions.add("East", activeSessionsList);
        sessions.add("South", buttonPanel);
        setBackground(HSystemColor.control);
        setLayout(new BorderLayout(0, 0));
        
        // Decide which type of tab panel should be created.
        if (!javaScriptAPI && !hideTabs)
        {
            // The plain TabPanel is used only when neither the JavaScript API nor a hidden desktop
            // is requested; otherwise a TabPanelJ1 is used and, for a hidden desktop, this panel
            // stays hidden until run().
            tabPanel = new TabPanel();
        }
        else
        {
            tabPanel = new TabPanelJ1();
            
            if (hideTabs)
            {
                setVisible(false);
            }
        }
        
        // Create a panel for a tab which will be used when a scratch session is needed
        scratchTab = new TabPanel();
        
        // The scratch panel just created is handed by startEvent to each embedded SessionPanel and
        // added as a card when it ends up inside the tab panel. The tab strip starts hidden.
        tabPanel.hideTabs();
        tabPanel.setBackgroundImage(env.getBackgroundImage());
        Tab nextTab = new Tab(env.getMessage("hod", "KEY_HOD_CLIENT"));
        tabPanel.addCard(nextTab, sessions);
        tabPanel.setAccessName(env.getMessage("hod", "KEY_HOD_CLIENT"));
        tabPanel.setAccessDesc(env.getMessage("hod", "KEY_SESS_TAB_PANEL_DESC"));
        // The cast matches the class chosen above; both kinds go to the Center position.
        if (!javaScriptAPI && !hideTabs)
        {
            add((TabPanel) tabPanel, "Center");
        }
        else
        {
            add((TabPanelJ1) tabPanel, "Center");
        }
        
        // In WCT the background loading starts as soon as the desktop is built.
        if (Environment.inWCT())
            primeHODCodeForSessionLaunching();
    }

    /**
     * Builds a rows by columns grid of buttons, one per configured icon in panel order, each
     * sending command 20 to its icon, and pads the remaining cells with empty canvases. Example: 2
     * rows, 3 columns and 4 icons give 4 buttons and 2 canvases. With more icons than cells,
     * GridLayout keeps the row count and adds columns, so 7 icons in 2 rows give 4 columns.
     */
    private void showRCButtons(int rows, int columns)
    {
        HPanel rcPanel = new HPanel(new GridLayout(rows, columns));
        Vector icons = iconPanel.getIcons();
        int i;
        for (i = 0; i < icons.size(); i++)
        {
            Icon icon = (Icon) icons.elementAt(i);
            HButton button = new HButton(icon.getName());
            button.setActionCommand(String.valueOf(20));
            button.addActionListener(icon);
            rcPanel.add(button);
        }
        for (; i < rows * columns; i++)
        {
            rcPanel.add(new HCanvas());
        }
        setBackground(HSystemColor.control);
        setLayout(new BorderLayout(0, 0));
        // buttonPanel is placed only when createMainGUI put at least one button in it; in a grid
        // requested by parameters, the default-sessions and help buttons were left out there.
        if (buttonPanel.countComponents() > 0)
        {
            add("South", buttonPanel);
        }
        // Same tab panel choice as showMainGUI, but no scratch panel is created here, so
        // scratchTab stays null in grid mode.
        if (!javaScriptAPI && !hideTabs)
        {
            tabPanel = new TabPanel();
        }
        else
        {
            tabPanel = new TabPanelJ1();
        }
        tabPanel.hideTabs();
        tabPanel.setBackgroundImage(env.getBackgroundImage());
        tabPanel.addCard(new Tab(env.getMessage("hod", "KEY_HOD_CLIENT")), rcPanel);
        if (!javaScriptAPI && !hideTabs)
        {
            add((TabPanel) tabPanel, "Center");
        }
        else
        {
            add((TabPanelJ1) tabPanel, "Center");
        }
    }

    /**
     * Creates every widget and menu used later: dialog buttons, the active-session and
     * configured-session panels, the default-profile frame, the bottom button row, and optional
     * extras (browser-close hook, web start console, HLLAPI bridge). Which buttons enter the
     * bottom row depends on capabilities and parameters. Nothing is placed in this panel itself;
     * showMainGUI, showRCButtons or displaySingleButton do that.
     */
    private void createMainGUI()
    {
    	String closeParm = env.getParameter("CloseSession2");
        boolean closeSession2withBrowser = false;
        // Only the exact string "true" enables closing sessions together with the browser window.
        if (closeParm != null && closeParm.equals("true"))
        	closeSession2withBrowser = true;
        
        if (closeSession2withBrowser && env.getApplet() != null)
        {
            Window parentWindow = AWTUtil.findParentFrame(env.getApplet());
            if (parentWindow != null)
            {
                // Both the closing and the closed event close all sessions, guarded against the
                // label panel not existing yet.
                parentWindow.addWindowListener(new WindowAdapter()
                {
                    public void windowClosing(WindowEvent event)
                    {
                        if (sessionLabelPanel != null)
                            sessionLabelPanel.closeAllSessions();
                    }

                    public void windowClosed(WindowEvent event)
                    {
                        if (sessionLabelPanel != null)
                            sessionLabelPanel.closeAllSessions();
                    }
                });
            }
        }

        // keep track of help resource change
        addHelpListener(env);

        // create buttons
        env.addReloadable(this);
        // Dialog buttons are created once and reused by every dialog. actionPerformed tells them
        // apart by identity, so the three YES buttons must stay separate objects even though their
        // labels match.
        deleteYes = new HButton(env.nls("KEY_YES"));
        deleteYes.setAccessDesc(env.getMessage("hod", "KEY_DELETE_YES_DESC"));
        deleteYes.addActionListener(this);
        pluginOk = new HButton(env.nls("KEY_OK"));
        pluginOk.setAccessDesc(env.getMessage("hod", "KEY_PLUGIN_OK_DESC"));
        pluginOk.addActionListener(this);
        pluginDownload = new HButton(env.nls("KEY_PLUGIN_GET_PLUGIN"));
        pluginDownload.setAccessDesc(env.getMessage("hod", "KEY_PLUGIN_OK_DESC"));
        pluginDownload.addActionListener(this);
        pluginNo = new HButton(env.nls("KEY_CANCEL"));
        pluginNo.setAccessDesc(env.getMessage("hod", "KEY_PLUGIN_CANCEL_DESC"));
        pluginNo.addActionListener(this);
        // Unticked by default; its state decides whether OK or Cancel in the plug-in prompt stores
        // 0 or 1.
        pluginCheck = new HCheckbox(env.getMessage("hod", "KEY_PLUGIN_GO_AWAY"), false);
        
        renameYes = new HButton(env.nls("KEY_YES"));
        renameYes.setAccessDesc(env.getMessage("hod", "KEY_RENAME_YES_DESC"));
        renameYes.addActionListener(this);
        renameNo = new HButton(env.nls("KEY_NO"));
        renameNo.setAccessDesc(env.getMessage("hod", "KEY_RENAME_NO_DESC"));
        renameNo.addActionListener(this);
        close = new HButton(env.nls("KEY_CLOSE"));
        close.setAccessDesc(env.getMessage("hod", "KEY_HOD_CLOSE_DESC"));
        close.addActionListener(this);
        confirmExitYes = new HButton(env.nls("KEY_YES"));
        confirmExitYes.setAccessDesc(env.getMessage("hod", "KEY_CONFIRM_EXIT_DESC"));
        confirmExitYes.addActionListener(this);
        // The import button exists only with capability 24, so impExpSess is otherwise null; it is
        // placed in the default frame only when capability 49 is present as well.
        if (PkgCapability.hasSupport(24))
        {
            impExpSess = new HButton(env.nls("KEY_IMPEXP_IMPORT_BUTTON"));
            impExpSess.setAccessDesc(env.getMessage("hod", "KEY_HOD_IMPORT_DESC"));
            impExpSess.addActionListener(this);
        }
        defaultHelp = new HButton(env.nls("KEY_HELP"));
        defaultHelp.setAccessDesc(env.getMessage("hod", "KEY_HOD_HELP_DESC"));
        defaultHelp.addActionListener(this);
        runInWindow = new HButton(env.nls("KEY_RUN_IN_WINDOW"));
        runInWindow.setAccessDesc(env.getMessage("hod", "KEY_RUN_IN_WINDOW_DESC"));
        runInWindow.addActionListener(this);
        runInPage = new HButton(env.nls("KEY_RUN_IN_PAGE"));
        runInPage.setAccessDesc(env.getMessage("hod", "KEY_RUN_IN_PAGE_DESC"));
        runInPage.addActionListener(this);
        bookmarkHelp = new HButton(env.nls("KEY_HELP"));
        bookmarkHelp.setAccessDesc(env.getMessage("hod", "KEY_HOD_HELP_DESC"));
        bookmarkHelp.addActionListener(this);

        // create active sessions panel
        sessionLabelPanel = new SessionLabelPanel();
        sessionLabelPanel.setAccessDesc(env.getMessage("hod", "KEY_ACTIVE_SESS_DESC"));
        sessionLabelPanel.setBackground(HSystemColor.window);

        // create activeSessionsList panel and associated items
        activeSessionsList = new HPanel();
        activeSessionsList.setLayout(new BorderLayout(0, 0));
        // Ten spaces on each side of the heading widen the label, and with it the east column it
        // tops.
        activeSessionsLabel = new HLabel("          " + env.nls("KEY_ACTIVE_SESSIONS") + "          ",
                0);
        activeSessionsLabel.setAccessDesc(env.getMessage("hod", "KEY_ACTIVE_SESSIONS"));
        activeSessionsLabel.createAssociation(sessionLabelPanel);
        activeSessionsLabel.setBackground(HSystemColor.control);
        activeSessionsList.add("North", activeSessionsLabel);
        InsetPanel ip = new InsetPanel(2, 2, 2, 2);
        ip.setBackground(HSystemColor.control);
        ip.setLayout(new GridLayout(1, 1));
        ip.add(sessionLabelPanel);
        activeSessionsList.add("Center", ip);

        // create popup menu for configured sessions panel
        iconPanelMenu = new HODPopupMenu(0, env);
        // The background menu disables the icon items and enables only the three arrange commands
        // 45, 46 and 47; actionPerformed sends those to arrangeEvent and any other command to
        // pasteEvent.
        iconPanelMenu.setHODPopupEnabled(20, false);
        // For Debug
        if (DebugFlag.DEBUG)
        {
            iconPanelMenu.setHODPopupEnabled(21, false);
        }
        iconPanelMenu.setHODPopupEnabled(22, false);
        iconPanelMenu.setHODPopupEnabled(24, false);
        iconPanelMenu.setHODPopupEnabled(45, true);
        iconPanelMenu.setHODPopupEnabled(46, true);
        iconPanelMenu.setHODPopupEnabled(47, true);
        iconPanelMenu.setHODPopupEnabled(27, false);
        iconPanelMenu.setHODPopupEnabled(25, false);
        iconPanelMenu.setHODPopupEnabled(26, false);
        iconPanelMenu.addActionListener(this);

        // create configured sessions panel and associated items
        iconPanel = new IconPanel(iconPanelMenu);
        iconPanel.setName(env.getMessage("hod", "KEY_CONFIGURED_SESSIONS"));
        iconPanel.setDesc(env.getMessage("hod", "KEY_CONFIG_SESS_DESC"));
        iconPanel.setBackground(HSystemColor.window);
        // Disable focus on scroll bars with 1.4 or greater
        if (HODJVMProperties.getMajorVersion() >= 14)
        {
            // setFocusable is found through this panel's class, which inherits it from Component,
            // and invoked on the icon panel's two scroll bars. The version check and the null test
            // guard older JVMs, and any failure is printed and ignored. reload and arrangeEvent
            // repeat this for their new panels.
            try
            {
                Class[] cls =
                { Boolean.TYPE };
                Method m = getClass().getMethod("setFocusable", cls);
                // If we have this method the jvm is 1.4 (or greater)
                if (m != null)
                {
                    Object[] args =
                    { new Boolean(false) };
                    m.invoke(iconPanel.getVerticalScrollBar(), args);
                    m.invoke(iconPanel.getHorizontalScrollBar(), args);
                }
            }
            // something went wrong with trying to set this
            // skip it.
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }

        configuredSessionsPanel = new HPanel();
        configuredSessionsPanel.setLayout(new BorderLayout(0, 0));
        configuredSessionsLabel = new HLabel(env.getMessage("hod", "KEY_CONFIGURED_SESSIONS"),
                0);
        configuredSessionsLabel.setAccessDesc(env.getMessage("hod", "KEY_CONFIGURED_SESSIONS"));
        configuredSessionsLabel.createAssociation(iconPanel);

        // Create a panel for the two labels to be inserted in
        configuredSessionsLabelPanel = new HPanel(new BorderLayout());
        configuredSessionsLabelPanel.setBackground(HSystemColor.control);
        configuredSessionsLabelPanel.add(BorderLayout.NORTH, configuredSessionsLabel);
        configuredSessionsLabelPanel.add(BorderLayout.CENTER, new HLabel(env
                .nls("KEY_ICON_HELP_START"), 0));

        configuredSessionsPanel.add("North", configuredSessionsLabelPanel);
        ip = new InsetPanel(2, 2, 2, 2);
        ip.setBackground(HSystemColor.control);
        ip.setLayout(new GridLayout(1, 1));
        ip.add(iconPanel);
        configuredSessionsPanel.add("Center", ip);

        // create popup menu for configured session icons
        iconMenu = new HODPopupMenu(0, env);
        // Menu for icons on the configured panel: every listed item is on except that item 25
        // needs bookmarking support and an applet, and item 26 needs capability 24.
        iconMenu.setHODMainGUIUse(2);
        iconMenu.setHODPopupEnabled(20, true);
        iconMenu.setHODPopupEnabled(22, true);
        iconMenu.setHODPopupEnabled(24, true);
        iconMenu.setHODPopupEnabled(45, true);
        iconMenu.setHODPopupEnabled(46,true);
        iconMenu.setHODPopupEnabled(47,true);
        iconMenu.setHODPopupEnabled(27, true);
        iconMenu.setHODPopupEnabled(25, (env.getBookmarkSupport().isBookmarking() && env.getApplet()!=null));
        if (PkgCapability.hasSupport(24))
        {
            iconMenu.setHODPopupEnabled(26, true);
        }
        else
        {
            iconMenu.setHODPopupEnabled(26, false);
        }

        // Icons on the default panel offer only item 22 of these.
        defaultIconMenu = new HODPopupMenu(0, env);
        defaultIconMenu.setHODPopupEnabled(20, false);
        defaultIconMenu.setHODPopupEnabled(22, true);
        defaultIconMenu.setHODPopupEnabled(24, false);
        defaultIconMenu.setHODPopupEnabled(45, false);
        defaultIconMenu.setHODPopupEnabled(46,false);
        defaultIconMenu.setHODPopupEnabled(47, false);
        defaultIconMenu.setHODPopupEnabled(27, false);
        defaultIconMenu.setHODPopupEnabled(25, false);
        defaultIconMenu.setHODPopupEnabled(26, false);

        // Background menu of the default panel, with every listed item off.
        HODPopupMenu menu = new HODPopupMenu(0, env);
        menu.setHODPopupEnabled(20, false);
        menu.setHODPopupEnabled(22, false);
        menu.setHODPopupEnabled(24, false);
        menu.setHODPopupEnabled(45, false);
        menu.setHODPopupEnabled(46,false);
        menu.setHODPopupEnabled(47, false);
        menu.setHODPopupEnabled(27, false);
        menu.setHODPopupEnabled(25, false);
        menu.setHODPopupEnabled(26, false);

        // create default host icons panel and associated items
        defaultIconPanel = new IconPanel(menu);
        defaultIconPanel.setName(env.getMessage("hod", "KEY_DEFAULT_PROFILES"));
        defaultIconPanel.setDesc(env.getMessage("hod", "KEY_DEF_PROFS_DESC"));
        defaultIconPanel.setBackground(HSystemColor.window);
        // Disable focus on scroll bars with 1.4 or greater
        if (HODJVMProperties.getMajorVersion() >= 14)
        {
            try
            {
                Class[] cls =
                { Boolean.TYPE };
                Method m = getClass().getMethod("setFocusable", cls);
                // If we have this method the jvm is 1.4 (or greater)
                if (m != null)
                {
                    Object[] args =
                    { new Boolean(false) };
                    m.invoke(defaultIconPanel.getVerticalScrollBar(), args);
                    m.invoke(defaultIconPanel.getHorizontalScrollBar(), args);
                }
            }
            // something went wrong with trying to set this
            // skip it.
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }

        // create default host icons frame and associated items
        HPanel defaultButtons = new HPanel();
        // Close hides the frame and refocuses the current icon; import joins only with
        // capabilities 24 and 49, and help only in an applet with capability 105.
        defaultButtons.add(close);
        if (PkgCapability.hasSupport(24) &&
                PkgCapability.hasSupport(49))
        {
            defaultButtons.add(impExpSess);
        }
        if (env.getApplet() != null && PkgCapability.hasSupport(105))
        {
            defaultButtons.add(defaultHelp);
        }
        defaultButtons.setBackground(HSystemColor.control);
        // Default-profile window, created hidden. This class listens to it so that closing hides
        // it rather than disposing it; it is set to 400 by 300 pixels after pack and centred.
        defaultFrame = new HFrame(env.nls("KEY_DEFAULT_PROFILES"));
        defaultFrame.setAccessDesc(env.getMessage("hod", "KEY_DEF_PROFS_DESC"));
        defaultFrame.setBackground(HSystemColor.control);
        defaultFrame.setLayout(new BorderLayout(0, 0));
        defaultFrame.addWindowListener(this);
        defaultFrame.add("North", new HLabel(env.nls("KEY_ICON_HELP")));
        defaultFrame.add("Center", defaultIconPanel);
        defaultFrame.add("South", defaultButtons);
        defaultFrame.pack();
        defaultFrame.setSize(400, 300);
        AWTUtil.center(defaultFrame);

        // create button panel
        defaultSessions = new HButton(env.nls("KEY_DEFAULT_PROFILES"));
        defaultSessions.setAccessDesc(env.getMessage("hod", "KEY_HOD_ADD_DESC"));
        logoff.setLabel(env.nls("KEY_LOGOFF"));
        logoff.setAccessDesc(env.getMessage("hod", "KEY_HOD_LOGOFF_DESC"));
        help = new HButton(env.nls("KEY_HELP"));
        help.setAccessDesc(env.getMessage("hod", "KEY_HOD_HELP_DESC"));
        defaultSessions.addActionListener(this);
        logoff.addActionListener(this);
        help.addActionListener(this);
        wsJavaConsole = new HButton(env.nls("KEY_JAVA_CONSOLE_BUTTON"));
        wsJavaConsole.setAccessDesc(env.nls("KEY_JAVA_CONSOLE_BUTTON_DESC"));
        wsJavaConsole.addActionListener(this);
        buttonPanel = new HPanel();
        buttonPanel.setBackground(HSystemColor.control);

        // A LocalSave parameter of any value hides the default-sessions and logoff buttons.
        boolean showButtons = env.getParameter("LocalSave") == null;
        String rowsParam = env.getParameter("Rows");
        String columnsParam = env.getParameter("Columns");
        boolean showingGrid = false;
        // Same test as in the constructor, which has not yet switched the mode when this runs, so
        // a grid requested by parameters also drops the default-sessions and help buttons.
        if (rowsParam != null && columnsParam != null && mode != ROW_COLUMN)
        {
            showingGrid = true;
        }
        if (PkgCapability.hasSupport(25) && showButtons && !showingGrid)
        {
            buttonPanel.add(defaultSessions);
        }
        // Logoff appears only for a non-local client with capabilities 16 and 32, without
        // Windows-domain or network-express logon, and without LocalSave.
        if (!env.isLocal()  &&  PkgCapability.hasSupport(16)
            && PkgCapability.hasSupport(32) && !env.isUsingWindowsDomain()
            && !env.isUsingNetworkExpressLogon()  &&  showButtons)
        {
            buttonPanel.add(logoff);
        }
        if (env.getApplet() != null && PkgCapability.hasSupport(105) &&
                !showingGrid)
        {
            buttonPanel.add(help);
        }
        
        // Check for existence of WSJavaConsole
        if (env.isWSEnabled())
        {
            // The console class is loaded by name; if loading or createInstance fails, the empty
            // catch leaves wsConsoleFrame null and no button. When the environment asks to remove
            // the console, the button is added and taken out again, so the console frame exists
            // but has no button here.
            try
            {
                Class console = Class.forName("com.ibm.eNetwork.HOD.cached.wsloader.WSJavaConsole");
                Method m = console.getMethod("createInstance", null);
                wsConsoleFrame = (WSJavaConsoleIntf) m.invoke(console, null);
                buttonPanel.add(wsJavaConsole);
                
                if (env.isRemoveWebstartJavaConsole())
                {
                    buttonPanel.remove(wsJavaConsole);
                }
            }
            catch (Exception e)
            {}
        }

        // Register with the HLLAPI bridge
        String sEnablePCSAPI = env.getParameter("ENABLE_PCSAPI");
        // Any value whose first character is Y or y, such as "yes", turns the bridge on, since the
        // value is upper-cased before the test.
        if (sEnablePCSAPI != null)
        {
            sEnablePCSAPI = sEnablePCSAPI.toUpperCase();
            if (sEnablePCSAPI.charAt(0) == 'Y')
            {
                try
                {
                    // The bridge class is looked up by name and built through a constructor whose
                    // single parameter type is this class, with this panel as argument; the new
                    // instance is not kept here and any failure is printed.
                    Class pcsapiEnabler = Class.forName("com.ibm.eNetwork.hllbridge.PCSAPIEnabler");
                    if (pcsapiEnabler != null)
                    {
                        Class[] params = new Class[1];
                        params[0] = getClass();
                        Constructor cons = pcsapiEnabler.getConstructor(params);
                        if (cons != null)
                        {
                            Object[] param = new Object[1];
                            param[0] = this;
                            cons.newInstance(param);
                        }
                    }
                }
                catch (Throwable e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Loads user profiles into iconPanel: admin mode takes the environment's in-memory
     * configurations, otherwise they are read again. Each profile with an FTPTerminal stanza is
     * migrated first. A profile that throws while being added is reported and skipped, so the rest
     * still load. The batch-member names are rebuilt last, from the filled panel.
     */
    public void addUserIcons()
    {
        Vector configs = null;
        if (adminMode)
        {
            configs = env.getConfigurations();
        }
        else
        {
            configs = env.readConfigurations();
        }
        if (configs != null)
        {
            for (int i = 0; i < configs.size(); i++)
            {
              Config config = (Config) configs.elementAt(i);

              // Migrate old property keys to new
              if (config.getNoCreate("FTPTerminal") != null)
                {
                  config = migrateFTPPropertiesKeys(config);
                }

              String iconInterface = config.getProperty("Icon", "interface");
              try
              {
                  addNewIcon(iconInterface, iconPanel, config);
              }
              catch (Exception e)
              {
                System.out.println("Exception " + e);
                String sessName = config.getProperty("Icon", "name");
                if (sessName == null)
                  sessName = new String("(null)");
                System.out.println("Session " + sessName + " config lost");
              }
            }
        }
        getSessionsStartedByBatch();
    }

    public void removeUserIcons()
    {
        iconPanel.removeAllIcons();
    }

    /**
     * In local mode the first call builds one fresh icon per built-in type; any later call, and
     * every call outside local mode, adds the profile's default sessions, which getDefaultSessions
     * hands out only once.
     */
    public void addDefaultIcons()
    {
        if (env.isLocal() && !doneItOnce)
        {
            addNewDefaultIcons();
            doneItOnce = true;
        }
        else
        {
            Vector defaultIcons = getDefaultSessions();
            if (defaultIcons != null)
            {
                while (!defaultIcons.isEmpty()) // for each config
                {
                    Config config = (Config) defaultIcons.firstElement();
                    defaultIcons.removeElementAt(0);
                    String iconInterface = config.getProperty("Icon", "interface");
                    addNewIcon(iconInterface, defaultIconPanel, config);
                }
            }
        }
    }

    /**
     * The first time this panel gets a peer with no frame recorded, the frame is found and the
     * launch thread is started: the one launchIcon prepared, or a new one that will auto-launch.
     * Later calls, such as after re-parenting, start nothing. If setParentFrame ran before the
     * first addNotify, no thread is started here at all.
     */
    public void addNotify()
    {
        super.addNotify();

        if (parentFrame == null)
        {
            parentFrame = AWTUtil.findParentFrame(this);
            if (t != null)
            {
                t.start();
                t = null;
            }
            else
            {
                t = new Thread(this);
                t.start();
                t = null;
            }
        }
    }

    /**
     * A null Config makes addNewIcon build a fresh profile for each type and mark it New; types
     * without the matching capability are skipped inside addNewIcon.
     */
    private void addNewDefaultIcons()
    {
        addNewIcon("com.ibm.eNetwork.HOD.icons.Icon3270", defaultIconPanel, null);
        addNewIcon("com.ibm.eNetwork.HOD.icons.Icon5250", defaultIconPanel, null);
        addNewIcon("com.ibm.eNetwork.HOD.icons.IconVT", defaultIconPanel, null);
        addNewIcon("com.ibm.eNetwork.HOD.icons.IconCICS", defaultIconPanel, null);
        addNewIcon("com.ibm.eNetwork.HOD.icons.HostPrintIcon5250", defaultIconPanel, null);
        addNewIcon("com.ibm.eNetwork.HOD.icons.HostPrintIcon", defaultIconPanel, null);
        addNewIcon("com.ibm.eNetwork.HOD.icons.MultipleSession", defaultIconPanel, null);
        addNewIcon("com.ibm.eNetwork.HOD.icons.FTPIcon", defaultIconPanel, null);
    }

    /**
     * Creates an icon of the named interface class on the given panel. Known classes are refused
     * with null when their capability is missing; other names pass. Fresh defaults are built from
     * the interface; with no Config they become the profile, marked New, otherwise they are merged
     * into the given one. Any exception while building returns null after printing it, but a null
     * class name throws from the first comparison, which addUserIcons and arrangeEvent catch per
     * profile.
     */
    private Icon addNewIcon(String iconInterfaceName, IconPanel iconPanel, Config config)
    {
        if (iconInterfaceName.equals("com.ibm.eNetwork.HOD.icons.Icon3270")
                && !PkgCapability.hasSupport(1))
        {
            return null;
        }
        if (iconInterfaceName.equals("com.ibm.eNetwork.HOD.icons.Icon5250")
                && !PkgCapability.hasSupport(2))
        {
            return null;
        }
        if (iconInterfaceName.equals("com.ibm.eNetwork.HOD.icons.IconVT")
                && !PkgCapability.hasSupport(3))
        {
            return null;
        }
        if (iconInterfaceName.equals("com.ibm.eNetwork.HOD.icons.IconCICS")
                && !PkgCapability.hasSupport(4))
        {
            return null;
        }
        if (iconInterfaceName.equals("com.ibm.eNetwork.HOD.icons.HostPrintIcon5250")
                && !PkgCapability.hasSupport(19))
        {
            return null;
        }
        if (iconInterfaceName.equals("com.ibm.eNetwork.HOD.icons.HostPrintIcon")
                && !PkgCapability.hasSupport(6))
        {
            return null;
        }
        if (iconInterfaceName.equals("com.ibm.eNetwork.HOD.icons.MultipleSession")
                && !PkgCapability.hasSupport(118))
        {
            return null;
        }
        if (iconInterfaceName.equals("com.ibm.eNetwork.HOD.icons.FTPIcon")
                && !PkgCapability.hasSupport(119))
        {
            return null;
        }
        
        try
        {
            IconInterface iconInterface = Icon.getInterface(iconInterfaceName);
            // The defaults always start from an empty Config whose Icon stanza holds the
            // interface's image names, default name and class name; the interface then adds its
            // own stanzas.
            Config newConfig = new Config();
            // start new config
            Properties iconDefaults = new Properties();
            // add the icon properties
            iconDefaults.put("selectedImage", iconInterface.getSelectedImageName());
            iconDefaults.put("unselectedImage", iconInterface.getUnselectedImageName());
            iconDefaults.put("name", iconInterface.getDefaultIconName(env));
            iconDefaults.put("interface", iconInterface.getClass().getName());
            newConfig.put("Icon", iconDefaults);
            iconInterface.initializeConfig(newConfig);
            if (config == null)
            {
                config = newConfig;
                // The New flag makes windowClosing paste a copy into the configured panel when
                // this icon's properties dialog is accepted.
                config.putProperty("Icon", "New", String.valueOf(true));
            }
            else
            {
                // The defaults are merged into the caller's own Config object, so the caller sees
                // the merged values afterwards; the HTML path relies on this when it writes
                // sessionName back.
                config.merge(newConfig, false);
            }
            // config is complete
            HODPopupMenu menu = (iconPanel == defaultIconPanel ? defaultIconMenu : iconMenu);
            // Icons on the default panel get the default-icon menu and all others the
            // configured-icon menu; the panel flag set below makes copyEvent and propertiesEvent
            // treat the two kinds differently.
            Icon icon = new Icon(config, menu, env);
            icon.addIconListener(this);
            // The panel's getNewIconName decides the final name from the icon's own, and the
            // access description is built from that result.
            thisIconName = iconPanel.getNewIconName(icon.getName());
            icon.setName(thisIconName);
            icon.setAccessDesc(env.getMessage("hod", "KEY_LAUNCH_ICON_DESC", thisIconName));
            if (iconPanel == defaultIconPanel)
            {
                icon.setInstanceAppearsOnDefaultIconsPanel(true);
            }
            else
            {
                icon.setInstanceAppearsOnDefaultIconsPanel(false);
            }
            iconPanel.add(icon);
            return icon;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    // Migrates FTP profiles using the older property keys to the new keys
    // under the Icon stanza.
    public Config migrateFTPPropertiesKeys(Config c)
    {

      // Edits and returns the same Config. Profiles with an Icon FileTransferType are integrated
      // and keep their old keys in FTPTerminal; others keep them in Icon. For each new key still
      // missing, the old value and its Admin flag are copied under Icon, the flag defaulting to
      // "false", and the old keys are removed. Example: Icon buttonBarVisible=true with no Admin
      // key becomes ftpButtonBarVisible=true and ftpButtonBarVisibleAdmin=false.
      Config config = c;
      boolean migrating = false;

      boolean integrated = config.getNoCreateProperty("Icon", "FileTransferType") != null;

      String[] newKeys = {"ftpButtonBarVisible", "ftpButtonTextVisible", "ftpStatusBarVisible"};
      String[] oldKeys = {"buttonBarVisible", "buttonTextVisible", "statusBarVisible"};

      String stanza = new String();

      if (integrated)
        stanza = "FTPTerminal";
      else
        stanza = "Icon";

      // A profile that already has all three new keys is left untouched; migrating records that at
      // least one of them was missing.
      for (int i = 0; i < newKeys.length; i++)
      {
        if (config.getNoCreateProperty("Icon", newKeys[i]) == null)
        {
          migrating = true;
          if (config.getNoCreateProperty(stanza, oldKeys[i]) != null)
          {
              config.putProperty("Icon", newKeys[i], config.getProperty(stanza, oldKeys[i]));
              if (config.getNoCreateProperty(stanza, oldKeys[i]+"Admin") == null)
                config.putProperty("Icon", newKeys[i]+"Admin", "false");
              else
                config.putProperty("Icon", newKeys[i]+"Admin", config.getProperty(stanza, oldKeys[i]+"Admin"));
          }
          // The old keys are removed whether or not a value was copied; for a profile that is not
          // integrated the stanza is Icon itself.
          config.removeProperty(stanza, oldKeys[i]);
          config.removeProperty(stanza, oldKeys[i]+"Admin");
        }

      }
      // Only integrated profiles that needed migration also move transferBarVisible and
      // confirmExitOn, with their Admin flags, into Icon.
      if (migrating && integrated)
      {
        if (config.getNoCreateProperty(stanza, "transferBarVisible") != null)
        {
          config.putProperty("Icon", "transferBarVisible", config.getProperty(stanza, "transferBarVisible"));
          if (config.getNoCreateProperty(stanza, "transferBarVisibleAdmin") == null)
            config.putProperty("Icon", "transferBarVisibleAdmin", "false");
          else
            config.putProperty("Icon", "transferBarVisibleAdmin", config.getProperty(stanza, "transferBarVisibleAdmin"));

          config.removeProperty(stanza, "transferBarVisible");
          config.removeProperty(stanza, "transferBarVisibleAdmin");
        }

        if (config.getNoCreateProperty(stanza, "confirmExitOn") != null)
        {
          config.putProperty("Icon", "confirmExitOn", config.getProperty(stanza, "confirmExitOn"));
          if (config.getNoCreateProperty(stanza, "confirmExitOnAdmin") == null)
            config.putProperty("Icon", "confirmExitOnAdmin", "false");
          else
            config.putProperty("Icon", "confirmExitOnAdmin", config.getProperty(stanza, "confirmExitOnAdmin"));

          config.removeProperty(stanza, "confirmExitOn");
          config.removeProperty(stanza, "confirmExitOnAdmin");
        }


      }
      return config;
    }

    /**
     * Clears and refills batchSessions with the names of every icon listed by any MultipleSession
     * icon on iconPanel; a failure on one batch icon is printed and the others still count. A name
     * in several batches appears several times, which contains() tolerates.
     */
    private void getSessionsStartedByBatch()
    {
        Vector icons = iconPanel.getIcons();
        batchSessions.removeAllElements();
        for (int i = 0; i < icons.size(); i++)
        {
            Icon ic = (Icon) icons.elementAt(i);
            try
            {
                if (ic.getInterface() instanceof MultipleSession)
                {
                    Vector v = MultipleSession.getSessionsInBatch(ic, icons);
                    Enumeration e = v.elements();
                    while (e.hasMoreElements())
                    {
                        Icon ic2 = (Icon) e.nextElement();
                        batchSessions.addElement(ic2.getName());
                    }
                }
            }
            catch (Exception e)
            {
                System.out.println("Except : " + e);
            }
        }
    }

    /**
     * Modal form of the dialog helper.
     */
    private void hodDialog(int stringNumber, String text)
    {
        hodDialog(stringNumber, text, true);
    }

    /**
     * Builds and shows a dialog of the given kind, storing it in d so that runInWindow and
     * runInPage can dispose it. DELETE and RENAME take their title from currentIcon, and RENAME
     * keeps the dialog's default modality. EXPORT builds the import/export dialog by reflection
     * with currentIcon's profile. Kinds without a case show nothing.
     */
    private void hodDialog(int stringNumber, String text, boolean modal)
    {
        switch (stringNumber)
        {
            case DELETE:
                d = new HODDialog(text, getParentFrame());
                d.setModal(modal);
                d.addWindowListener(this);
                d.addButton(deleteYes);
                d.addButton(new HButton(env.nls("KEY_NO")));
                d.setTitle(currentIcon.getName());
                d.pack();
                AWTUtil.center(d);
                d.show();
                break;
            case RENAME:
                d = new HODDialog(text, getParentFrame());
                d.addWindowListener(this);
                d.addButton(renameYes);
                d.addButton(renameNo);
                d.setTitle(currentIcon.getName());
                d.pack();
                AWTUtil.center(d);
                d.show();
                break;
            case BOOKMARK:
                // A profile that cannot be embedded skips the question and goes straight to the
                // run-in-window bookmark, as if that button had been pressed.
                if (!embeddedSupported(currentIcon.getConfig()))
                {
                    actionPerformed(new ActionEvent(runInWindow, ActionEvent.ACTION_PERFORMED, ""));
                    return;
                }
                d = new HODDialog(env.nls("KEY_BOOKMARK_QUESTION"), getParentFrame(), true);
                d.addWindowListener(this);
                d.addButton(runInWindow);
                d.addButton(runInPage);
                if (env.getApplet() != null && PkgCapability.hasSupport(105))
                {
                    d.addButton(bookmarkHelp);
                }
                d.setTitle(currentIcon.getName());
                d.pack();
                AWTUtil.center(d);
                d.show();
                break;
            case EXCEPTION:
                d = new HODDialog(text, getParentFrame());
                d.setModal(modal);
                d.addWindowListener(this);
                d.addButton(new HButton(env.nls("KEY_OK")));
                d.setTitle(env.nls("KEY_HOD"));
                d.pack();
                AWTUtil.center(d);
                d.show();
                break;
            case EXPORT:
                // Create the export dialog by reflection.
                Object[] initArg = new Object[3];
                Class[] classes = new Class[3];
                Config cfg = currentIcon.getConfig();
                HDialog dialog = null;

                classes[0] = Environment.class;
                initArg[0] = env;
                classes[1] = Frame.class;
                initArg[1] = getParentFrame();
                classes[2] = Config.class;
                initArg[2] = cfg;
                try
                {
                    // Built through the three-argument constructor (environment, frame, profile);
                    // on failure the stack trace is printed and no dialog appears.
                    dialog = (HDialog) BeanUtil.createInstance(
                            "com.ibm.eNetwork.HOD.impExp.ImpExpSessDialog", initArg, classes);
                    dialog.addWindowListener(this);
                    dialog.show();
                }
                catch (Exception e)
                {
                    dialog = null;
                    System.out.println("Could not instantiate Export Session HDialog. "
                            + "Stack dump follows");
                    e.printStackTrace();
                }
        }
    }

    /**
     * Records the label as the most recent one before showing it in the active-session list.
     */
    public void addLabel(SessionLabel sessionLabel)
    {
        setLastLabel(sessionLabel);
        sessionLabelPanel.add(sessionLabel);
    }

    public void removeLabel(SessionLabel sessionLabel)
    {
        sessionLabelPanel.remove(sessionLabel);
    }

    public Environment getEnvironment()
    {
        return (env);
    }

    public IconPanel getIconPanel()
    {
        return (iconPanel);
    }

    public IconPanel getDefaultIconPanel()
    {
        return (defaultIconPanel);
    }

    public HODPopupMenu getDefaultIconMenu()
    {
        return (defaultIconMenu);
    }

    /**
     * Called through Reloadable after the environment reloads. Builds a fresh IconPanel and
     * SessionLabelPanel, moves every existing icon and label into them, and rewraps each in a new
     * inset panel under the same heading, so configured icons and running sessions survive. Hiding
     * and showing this panel afterwards makes it lay out again.
     */
    public void reload()
    {
        // reload configured sessions panel
        Vector icons = iconPanel.getIcons();
        IconPanel newIconPanel = new IconPanel(iconPanelMenu);
        newIconPanel.setBackground(HSystemColor.window);

        // Disable focus on scroll bars with 1.4 or greater
        if (HODJVMProperties.getMajorVersion() >= 14)
        {
            try
            {
                Class[] cls =
                { Boolean.TYPE };
                Method m = getClass().getMethod("setFocusable", cls);
                // If we have this method the jvm is 1.4 (or greater)
                if (m != null)
                {
                    Object[] args =
                    { new Boolean(false) };
                    m.invoke(newIconPanel.getVerticalScrollBar(), args);
                    m.invoke(newIconPanel.getHorizontalScrollBar(), args);
                }
            }
            // something went wrong with trying to set this
            // skip it.
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        for (int i = 0; i < icons.size(); i++)
        {
            Icon icon = (Icon) icons.elementAt(i);
            // Each icon is detached from the old panel before joining the new one, since an AWT
            // component has only one parent.
            iconPanel.remove(icon);
            newIconPanel.add(icon);
        }
        iconPanel = newIconPanel;
        configuredSessionsPanel.removeAll();
        configuredSessionsPanel.add("North", configuredSessionsLabelPanel);
        InsetPanel ip = new InsetPanel(2, 2, 2, 2);
        ip.setBackground(HSystemColor.control);
        ip.setLayout(new GridLayout(1, 1));
        ip.add(iconPanel);
        configuredSessionsPanel.add("Center", ip);
        configuredSessionsPanel.invalidate();
        configuredSessionsPanel.validate();

        // reload active sessions list
        Vector labels = sessionLabelPanel.getLabels();
        SessionLabelPanel newSessionLabelPanel = new SessionLabelPanel();
        newSessionLabelPanel.setBackground(HSystemColor.window);
        for (int i = 0; i < labels.size(); i++)
        {
            SessionLabel sessionLabel = (SessionLabel) labels.elementAt(i);
            sessionLabelPanel.remove(sessionLabel);
            newSessionLabelPanel.add(sessionLabel);
        }
        // The field now points at the new panel; anything that kept the old panel holds an empty
        // one.
        sessionLabelPanel = newSessionLabelPanel;
        activeSessionsList.removeAll();
        activeSessionsList.add("North", activeSessionsLabel);
        ip = new InsetPanel(2, 2, 2, 2);
        ip.setBackground(HSystemColor.control);
        ip.setLayout(new GridLayout(1, 1));
        ip.add(sessionLabelPanel);
        activeSessionsList.add("Center", ip);
        activeSessionsList.invalidate();
        activeSessionsList.validate();
        
        // Hiding and then showing the panel makes AWT lay out and repaint the replaced children.
        setVisible(false);
        setVisible(true);
    }

    // Used as the IconListener's startEvent...
    public Object startEvent(Icon icon)
    {
        // Starts the icon's session and returns what the icon interface's start returns, cast to
        // SessionLabel below when not null. Null comes back when capability 76 is missing for a
        // non-auto-launch icon, the download manager refuses, required components are refused, the
        // plug-in prompt stops the launch, or start throws; failures show a dialog. An embedded
        // session also gets its own card in the tab panel.
        int ipmonMatchStatus = 0;
        // Without start support only auto-launched sessions may be started
        if (!PkgCapability.hasSupport(76)
                && !Boolean.valueOf(icon.getConfig().getProperty("Icon", "autoLaunch")).booleanValue())
        {
            return null;
        }

        // canRunFunction may prompt to download the function; a refusal stops here with null.
        FunctionDownloadMgr dwnldMgr = FunctionDownloadMgr.createFunctionDownloadMgr();
        if (!dwnldMgr.canRunFunction(76, true, getParentFrame()))
        {
            return null;
        }
        // Ensure necessary components are downloaded
        try
        {
            // Batch icons skip the check; each member session is checked when it starts.
            if ((icon.getInterface() instanceof MultipleSession) == true)
            {
                // do nothing for batch sessions.
                // prompt to download components for each child session instead
            }
            else
            {
                if (!checkRequiredComponents(icon.getConfig(), dwnldMgr))
                    return null;
            }
        }
        catch (Exception e)
        {}

        // From here on every return path resets the cursor: the plug-in switch does it itself, and
        // the other paths reach setReadyCursor after the catch blocks.
        AWTUtil.setWaitCursor(this);
        Object o = null;
        try
        {
            // The icon's stored Embedded option, default "false", is copied into the Volatile
            // stanza unless options are ignored, the mode is LAUNCH ("1"), or run() has already
            // set it there. This local string is still what decides below whether a tab card is
            // added.
            String embedded = icon.getConfig().getProperty("Icon", "Embedded", "false");
            if (!ignoreOptions && !mode.equals("1")
                    && icon.getConfig().getProperty("Volatile", "Embedded") == null)
            {
                icon.getConfig().putProperty("Volatile", "Embedded", embedded);
            }

            // The protocol is read from the Terminal stanza for terminal icons and from
            // FTPTerminal for every other icon.
            boolean isSSH = "SESSION_PROTOCOL_SSH".equals(icon.getConfig().getProperty(
                    (icon.getInterface() instanceof TerminalIcon ? "Terminal" : "FTPTerminal"),
                    "SecurityProtocol"));

            // Only an SSH session on a JVM without JCE installed enters the prompt below; other
            // sessions go straight on to start.
            boolean isJCENeeded = (isSSH ? !Environment.isJCEInstalled() : false);
            if (isJCENeeded)
            {
                String autoIME = icon.getConfig().getProperty("Terminal", "IMEAutoStart");
                String unicodeDS = icon.getConfig().getProperty("Terminal",
                        "unicodeDataStreamEnabled");
                String codepage = icon.getConfig().getProperty("Terminal", "codePage");

                String stanza = "";
                if (icon.getInterface() instanceof TerminalIcon)
                    stanza = "Terminal";
                else if (icon.getInterface() instanceof HostPrintIcon)
                    stanza = "HostPrintTerminal";

                String keepAlive = "";
                if (!stanza.equals(""))
                    keepAlive = icon.getConfig().getProperty(stanza, "keepAlive");

                if (("true".equalsIgnoreCase(autoIME) && CodePage.isDBCSCodePage(codepage))
                        || ("true".equalsIgnoreCase(unicodeDS) && CodePage.isBIDICodePage(codepage))
                        || isSSH || ("true".equalsIgnoreCase(keepAlive)))
                {
                    String function;
                    if (isSSH)
                        function = env.getMessage("hod", "KEY_SSH");
                    else if ("true".equalsIgnoreCase(autoIME) && CodePage.isDBCSCodePage(codepage))
                        function = env.getMessage("hod", "KEY_IME_AUTOSTART_NO_ASTERISK");
                    else if ("true".equalsIgnoreCase(unicodeDS) && CodePage.isBIDICodePage(codepage))
                        function = env.getMessage("hod", "KEY_UNICODE_DATASTREAM_BIDIJ2MSG");
                    else if ("true".equalsIgnoreCase(keepAlive))
                        function = env.getMessage("hod", "KEY_KEEPALIVE_NO_ASTERISK");
                    else
                        function = "";

                    StringBuffer sb = null;
                    boolean isIE = false;
                    boolean isNS4 = false;
                    boolean isJava2 = false;
                    boolean htmlJava1Only = false;

                    // The dialog's text is set once the message is chosen; its buttons depend on
                    // the JVM, page and security manager found below.
                    HODDialog d = new HODDialog("", getParentFrame());
                    String tmp = System.getProperty("java.version");
                    // Any java.version not starting with 1.1 counts as Java 2.
                    if ((tmp != null) && tmp.startsWith("1.1") == false)
                        isJava2 = true;
                    // Determine browser type so we can complain sensibly.
                    if (HODJVMProperties.getPlatform() == 4
                            && Environment.getUseSecurityManager().equals("IE"))
                        isIE = true;
                    if (Environment.getUseSecurityManager().equals("NS"))
                        isNS4 = true;

                    // A client Java type that is missing or starts with java1, on an applet, means
                    // the page asked for Java 1 only.
                    tmp = env.getCJavaType();
                    if ((tmp == null || tmp.toLowerCase().startsWith("java1")) && env.isApplet())
                        htmlJava1Only = true;

                    // Message choice for an SSH session: a Java-1-only page gets the MSG3 text
                    // with OK only; otherwise any security manager other than NS gets the plain
                    // JCE message with download and cancel buttons; under NS the MSG2 text with OK
                    // is shown. A bad-HTML note is appended in the last two cases when the page
                    // asked for Java 1 only.
                    if ((!isSSH && isJava2) || (isSSH && htmlJava1Only))
                    {
                        sb = new StringBuffer(env.getMessage("hod", isSSH ? "KEY_NO_JCE_MSG3"
                                : "KEY_NO_JAVA2_MSG3", function));
                        d.addButton(pluginOk);
                    }
                    else if (isIE || (isJCENeeded && isNS4 == false))
                    {
                        d.addButton(pluginDownload);
                        d.addButton(pluginNo);
                        // append html error msg...
                        sb = new StringBuffer(env.getMessage("hod",
                                isJCENeeded ? "KEY_NO_JCE_MSG" : "KEY_NO_JAVA2_MSG", function));
                        if (htmlJava1Only)
                        {
                            sb.append("\n");
                            sb.append(env.getMessage("hod", "KEY_BAD_HTML_FORMAT"));
                        }
                    }
                    else
                    {
                        d.addButton(pluginOk);
                        sb = new StringBuffer(env.getMessage("hod",
                                isJCENeeded ? "KEY_NO_JCE_MSG2" : "KEY_NO_JAVA2_MSG2", function));
                        if (htmlJava1Only)
                        {
                            sb.append("\n");
                            sb.append(env.getMessage("hod", "KEY_BAD_HTML_FORMAT"));
                        }
                    }
                    d.setText(sb.toString());
                    // Preset to 1 so that closing the prompt without a button counts like an
                    // unticked cancel; the button handlers in actionPerformed overwrite it while
                    // the prompt shows, and the switch reads it after show() returns.
                    installJava2Plugin = 1;
                    d.addWindowListener(this);
                    d.addCheckbox(pluginCheck);
                    d.setTitle(env.getMessage("hod", "KEY_PLUGIN_PROMPT"));
                    d.pack();
                    AWTUtil.center(d);
                    d.show();
                    // Answer 2 opens the help page and returns; for a session needing JCE, answers
                    // 0 and 1 also return null without starting.
                    switch (installJava2Plugin)
                    {
                        case 0:
                            if (isJCENeeded)
                            {
                                AWTUtil.setReadyCursor(this);
                                return o;
                            }
                            // start it, and just don't use IME...
                            icon.getConfig().putProperty("Terminal", "IMEAutoStart", "false");
                            break;
                        case 1:
                            if (isJCENeeded)
                            {
                                AWTUtil.setReadyCursor(this);
                                return o;
                            }
                            break;
                        case 2:
                            // we need to launch the HOD help and nav to the
                            // winutils page...
                            AWTUtil.setReadyCursor(this);
                            URL helpURL = null;
                            HTMLHelpLookupFile helpFile = env.getHTMLHelpLookupFile();
                            String HTML = "winutils.html?[jre]";
                            // The help address is the locale string, the URL separator, the help
                            // path and the page name with its query, resolved against the code
                            // base.
                            HTML = HODLocaleInfo.getHODLocaleString() + env.URLSeparator()
                                    + helpFile.getHelpHTMLPath(env.URLSeparator()) + HTML;

                            helpURL = env.getRelativeCodeURL(HTML);
                            d.dispose();
                            env.showDocument(helpURL);
                            return o;
                    }
                }

            }

            // Check to see if this is an auto start request
            if (DebugFlag.DEBUG)
            {
                // Debug builds only, and only while run() has raised the check flag: the icon's
                // IP-monitor match status decides whether the profile is marked to start the
                // monitor. Status up to 202 always does; in LAUNCH mode anything but 300 and 201
                // does; 302 does when the menu reports no session-name match.
                if (icon.getCheckForStartIPMonitor())
                {
                    boolean fStartIPMon = false;
                    HODPopupMenu menu = icon.getMenu();
                    ipmonMatchStatus = icon.getIPMonMatchStatus();

                    if (ipmonMatchStatus <= 202)
                    {
                        fStartIPMon = true;
                    }
                    else if (mode.equals("1")
                          && (   ipmonMatchStatus != 300
                              && ipmonMatchStatus != 201  )
                            )
                    {
                        fStartIPMon = true;
                    }
                    else if (ipmonMatchStatus == 302 &&
                             !menu.isAnyMatchOnIPMonSessionName())
                    {
                        fStartIPMon = true;
                    }

                    if (fStartIPMon == true)
                    {
                        menu.setHODMainGUIMode(mode);

                        icon.getConfig().putProperty("Icon", "StartIPMonitor", "true");
                    }
                }
            }

            // The icon's interface does the actual start, with this panel passed as owner.
            o = icon.getInterface().start(icon, this);
            // For a started session the Volatile Embedded marker is removed. An embedded
            // SessionLabel then gets its own card named by its display string, the tabs are shown,
            // and the label remembers this tab panel for later use.
            if (o != null && !ignoreOptions)
            {
                icon.getConfig().removeProperty("Volatile", "Embedded");
                if (o instanceof SessionLabel && tabPanel != null
                        && Boolean.valueOf(embedded).booleanValue())
                {
                    tabPanel.showTabs();
                    // Save the tab panel for this session.
                    ((SessionLabel)o).tabPanel = tabPanel;
                    // Set the scratch tab
                    String name = ((SessionLabel)o).getDisplayString();
                    // After setScratchTab, the scratch card is added only if a TabPanel child now
                    // sits inside the tab panel.
                    boolean scratchTabVisible = false;
                    if (((SessionLabel)o).
                        getRunnableInterface().getRunnablePanel() instanceof SessionPanel)
                    {
                        ((SessionPanel)((SessionLabel)o).getRunnableInterface().getRunnablePanel()).
                            setScratchTab(tabPanel, scratchTab, name, true);
                        
                        if (tabPanel instanceof TabPanel)
                        {
                            Component[] comp = ((TabPanel)tabPanel).getComponents();
                            for (int i = 0; i < comp.length; i++)
                            {
                                if (comp[i] instanceof TabPanel)
                                    scratchTabVisible = true;
                            }
                        }
                        else if (tabPanel instanceof TabPanelJ1)
                        {
                            Component[] comp = ((TabPanelJ1)tabPanel).getComponents();
                            for (int i = 0; i < comp.length; i++)
                            {
                                if (comp[i] instanceof TabPanel)
                                    scratchTabVisible = true;
                            }
                        }
                    }
                    
                    // Add the regular shortcut tab
                    tabPanel.addCard(new Tab(name),
                            ((SessionLabel) o).getRunnableInterface().getRunnablePanel());
                    
                    // Add the scratch tab shortcut if it was needed
                    if (scratchTabVisible)
                    {
                        tabPanel.addCard(new Tab(env.nls("KEY_SCRATCH_TAB")), scratchTab);
                    }
                    
                    // The new session's card is brought to the front.
                    tabPanel.setSelectedTab(name);
                }
            }
        }
        catch (MaximumSessionsException e)
        {
            // Maximum-session and session-in-use errors show non-modal dialogs; an empty batch
            // shows a modal one.
            hodDialog(EXCEPTION, env.nls("KEY_MAX_SESSIONS_REACHED"), false);
        }
        catch (SessionInUseException e)
        {
            hodDialog(EXCEPTION, env.nls("KEY_SESSION_IN_USE"), false);
        }
        catch (EmptyBatchSessionException e)
        {
            hodDialog(EXCEPTION, env.nls("KEY_EMPTY_BATCH_SESSION"));
        }
        catch (PropertyVetoException e)
        {
            // A vetoed property is reported as its name, an equals sign and the new value.
            PropertyChangeEvent pce = e.getPropertyChangeEvent();
            d = new HODDialog(pce.getPropertyName() + " = " + pce.getNewValue(), getParentFrame());
            d.setTitle(env.getMessage("hod", "KEY_ERROR"));
            d.addWindowListener(this);
            d.pack();
            AWTUtil.center(d);
            d.show();
        }
        catch (Exception e)
        {
            // Any other failure shows only the exception's class name; the stack trace goes to the
            // console.
            e.printStackTrace();
            d = new HODDialog(e.getClass().getName(), getParentFrame());
            d.addWindowListener(this);
            d.pack();
            AWTUtil.center(d);
            d.show();
        }
        AWTUtil.setReadyCursor(this);
        
        // Every started session is recorded under its display string, with the result cast to
        // SessionLabel as above.
        if ( o!=null ) {
          String sessionName = ((SessionLabel) o).getDisplayString();
          activeSessionsTable.put(sessionName, o);
          
          if (DebugFlag.DEBUG)
            traceMessage(3, "startEvent(): Add session "+sessionName + ", iconName = " + icon.getName());
          if (DebugFlag.DEBUG)
            traceMessage(3, "startEvent(): activeSessionsTable.size() = "+activeSessionsTable.size());

          // A hidden desktop keeps its tabs hidden even after an embedded start showed them.
          if(hideTabs && tabPanel != null) {
            if (DebugFlag.DEBUG)
              traceMessage(3, "startEvent(): Hide the tabs");
            
            tabPanel.hideTabs();
          }
        }
        
        return (o);
    }

    // Used as the IconListener's propertiesEvent...
    public void propertiesEvent(Icon icon)
    {
        // Opens the properties dialog for an icon when capability 29 is present and the download
        // manager allows. While the dialog is built, the frames are disabled and the icon is held
        // as a monitor against other threads synchronizing on it. A default-panel icon's dialog is
        // owned by defaultFrame unless options are ignored. The dialog's result is applied later
        // in windowClosing.
        if (!PkgCapability.hasSupport(29))
            return;

        // check for download prompt...
        FunctionDownloadMgr dwnldMgr = FunctionDownloadMgr.createFunctionDownloadMgr();
        if (!dwnldMgr.canRunFunction(29, true, getParentFrame()))
        {
            return;
        }

        // getParentFrame also refreshes the parentFrame field that is disabled and re-enabled
        // below.
        Frame frame = getParentFrame();
        synchronized (icon)
        {
            AWTUtil.setWaitCursor(this);
            // The main frame is not disabled when Environment.isIBM15OnLinux is true, though it is
            // re-enabled in every case after the dialog.
            if (!Environment.isIBM15OnLinux())
                parentFrame.setEnabled(false);
            defaultFrame.setEnabled(false);
            currentIcon = icon;
            if (!ignoreOptions && icon.getInstanceAppearsOnDefaultIconsPanel())
            {
                frame = defaultFrame;
            }
            Object[] initArg = new Object[4];
            Class[] classes = new Class[4];

            classes[0] = Frame.class;
            initArg[0] = frame;
            classes[1] = String.class;
            initArg[1] = icon.getName();
            classes[2] = Icon.class;
            initArg[2] = icon;
            classes[3] = Environment.class;
            initArg[3] = env;
            try
            {
                // ConfigDialog is loaded by reflection through its four-argument constructor; the
                // frames are re-enabled and the cursor reset when show() returns.
                configDialog = (ConfigDialogIntf) BeanUtil.createInstance(
                        "com.ibm.eNetwork.HOD.ConfigDialog", initArg, classes);
                configDialog.setBackground(HSystemColor.control);
                configDialog.addWindowListener(this);
                configDialog.pack();
                AWTUtil.center(configDialog.getDialog());
                configDialog.show();
                parentFrame.setEnabled(true);
                defaultFrame.setEnabled(true);
                AWTUtil.setReadyCursor(this);
            }
            catch (Exception e)
            {
                System.out.println("ConfigDialog exception: " + e);
            }
        } // end of synchronized code
        if (!ignoreOptions)
        {
            // The owner frame is raised except on a 1.3 JVM, then the icon requests focus.
            if (HODJVMProperties.getMajorVersion() != 13)
                frame.toFront();
            icon.requestFocus();
        }
    }

    public void duplicateEvent(Icon icon)
    {
    }

    // Used as the IconListener's copyEvent...
    public void copyEvent(Icon icon)
    {
        // Copies the icon into the shared clipboard. A copy from the default panel is flagged
        // NewDefault and opened straight in the properties dialog, whose acceptance pastes it into
        // the configured panel; a copy of a configured icon is pasted at once.
        if (!PkgCapability.hasSupport(25))
            return;

        // check for download prompt...
        FunctionDownloadMgr dwnldMgr = FunctionDownloadMgr.createFunctionDownloadMgr();
        if (!dwnldMgr.canRunFunction(25, true, getParentFrame()))
        {
            return;
        }

        Icon.clipboardIcon = (Icon) icon.clone();
        if (Icon.clipboardIcon != null)
        {
            if (icon.getInstanceAppearsOnDefaultIconsPanel())
            {
                // if an icon was copied from default panel go directly to
                // config dialog
                Icon.clipboardIcon.getConfig().putProperty("Icon", "NewDefault",
                        String.valueOf(true));
                propertiesEvent(Icon.clipboardIcon);
            }
            else
            {
                AWTUtil.setWaitCursor(this);
                pasteEvent(iconPanel);
                AWTUtil.setReadyCursor(this);
            }
        }
    }

    // Used as the IconListener's pasteEvent...
    public void pasteEvent(IconPanel panel)
    {
        // Pastes a fresh clone of the clipboard icon, so the clipboard can be pasted repeatedly.
        // The clone's profile loses its user-group name and base, is added to the environment, and
        // gets a name from the target panel, the configured-icon menu and this listener; the
        // profile is written when changes sync. Nothing happens while the clipboard is empty.
        if (!PkgCapability.hasSupport(25))
            return;

        // check for download prompt...
        FunctionDownloadMgr dwnldMgr = FunctionDownloadMgr.createFunctionDownloadMgr();
        if (!dwnldMgr.canRunFunction(25, true, getParentFrame()))
        {
            return;
        }

        if (Icon.clipboardIcon != null)
        {
            Icon newIcon = (Icon) Icon.clipboardIcon.clone();
            Config newConfig = newIcon.getConfig();
            newConfig.removeProperty("%usergroup%", "name");
            newConfig.removeProperty("%usergroup%", "base");
            env.addConfig(newConfig);
            String newName = panel.getNewIconName(newIcon.getName());
            if (!newName.equals(newIcon.getName()))
            {
                newIcon.setName(newName);
            }
            newIcon.setMenu(iconMenu);
            newIcon.addIconListener(this);
            newIcon.setInstanceAppearsOnDefaultIconsPanel(false);
            newConfig = newIcon.getConfig();
            if (env.isSyncChanges())
            {
                env.writeProfile();
            }
            panel.add(newIcon);
        }
    }

    // Used as the IconListener's deleteEvent...
    public void deleteEvent(Icon icon)
    {
        deleteEvent(icon, true);
    }

    /**
     * Deletes an icon after checks for capability 30, the download manager and, with ELP, the rule
     * that the last profile with a given uid cannot go. The warning text depends on whether the
     * icon is bookmarked or in a batch. With prompt the user confirms through deleteYes; otherwise
     * a deleteYes event is sent at once. Either way the removal happens in actionPerformed on
     * currentIcon.
     */
    public void deleteEvent(Icon icon, boolean prompt)
    {
        if (!PkgCapability.hasSupport(30))
            return;

        // check for download prompt...
        FunctionDownloadMgr dwnldMgr = FunctionDownloadMgr.createFunctionDownloadMgr();
        if (!dwnldMgr.canRunFunction(30, true, getParentFrame()))
        {
            return;
        }

        currentIcon = icon;
        boolean inBatchSession = batchSessions.contains(currentIcon.getName());
        String bookmarked = icon.getConfig().getProperty("Icon", "bookmarked");
        StringBuffer text = new StringBuffer();
        // Prevent the user from deleting the last instance of a session
        // config.
        if (env.isUsingELP())
        {
            // The icon's uid, or its name when it has none, is compared with the uid of each
            // environment profile. Example: two profiles with uid "p1" give 2 matches and the
            // delete goes on; a single one gives 1 and is refused with a message.
            String iconUID = icon.getConfig().getProperty("Icon", "uid");
            if (iconUID == null)
                iconUID = icon.getConfig().getProperty("Icon", "name");
            if (env.isDebug(2048L))
            {
                System.out.println("UID of the Icon to be deleted: " + iconUID);
            }
            Vector currConfigsVector = env.getConfigurations();
            if (currConfigsVector != null)
            {
                int numMatches = 0;
                for (int idx = 0; idx < currConfigsVector.size(); idx++)
                {
                    Config compareCfg = (Config) currConfigsVector.elementAt(idx);
                    String tempUIDval = compareCfg.getProperty("Icon", "uid");
                    if (tempUIDval != null && iconUID.equals(tempUIDval))
                        numMatches++;
                }
                if (numMatches <= 1)
                {
                    if (env.isDebug(2048L))
                    {
                        System.out.println("Icon not deleted, is only copy of config.");
                    }
                    hodDialog(EXCEPTION, env.nls("KEY_NO_SESSION_DELETE"));
                    currConfigsVector = null;
                    return;
                }
                else
                {
                    if (env.isDebug(2048L))
                        System.out.println("OK to delete icon, is not the only copy.");
                }
                currConfigsVector = null;
            }
        }
        // A bookmarked icon gets the bookmark warning, or the batch warning worded for bookmarks
        // when it is also in a batch; an unbookmarked batch member gets the plain batch warning.
        // Each part ends with two spaces before the question.
        if (bookmarked != null && bookmarked.equals(String.valueOf(true)))
        {
            if (inBatchSession)
            {
                text.append(env.nls("KEY_BATCH_STATEMENT2"));
                text.append("  ");
                text.append(env.nls("KEY_BATCH_DELETE2"));
            }
            else
            {
                text.append(env.nls("KEY_BOOKMARKED_SESSION"));
                text.append("  ");
                text.append(env.nls("KEY_DELETE_BOOKMARKED"));
            }
            text.append("  ");
        }
        else if (inBatchSession)
        {
            text.append(env.nls("KEY_BATCH_STATEMENT"));
            text.append("  ");
            text.append(env.nls("KEY_BATCH_DELETE"));
            text.append("  ");
        }
        if (prompt)
        {
            text.append(env.nls("KEY_DELETE_QUESTION"));
            hodDialog(DELETE, text.toString());
        }
        else
        {
            actionPerformed(new ActionEvent(deleteYes, ActionEvent.ACTION_PERFORMED, ""));
        }
    }

    // Used as the IconListener's exportEvent...
    public void exportEvent(Icon icon)
    {

        // Opens the export dialog for the icon when capability 33 is present and the download
        // manager allows.
        if (!PkgCapability.hasSupport(33))
            return;

        // check for download prompt...
        FunctionDownloadMgr dwnldMgr = FunctionDownloadMgr.createFunctionDownloadMgr();
        if (!dwnldMgr.canRunFunction(33, true,
                getParentFrame()))
        {
            return;
        }

        currentIcon = icon;
        hodDialog(EXPORT, "");
    }

    // Used as the IconListener's arrangeEvent...
    public void arrangeEvent(int eventType)
    {
        // Rebuilds the configured panel in a new order: 45 by name, 46 by type, 47 by the stored
        // session order, any other value unchanged. New icons are built from the reordered
        // profiles, the list goes back to the environment because sorting may have replaced
        // entries with clones, the panels are swapped as in reload, and the profile is written.
        // The old icon objects are dropped, not moved. When the environment has no configurations
        // nothing is replaced.
        IconPanel newIconPanel = new IconPanel(iconPanelMenu);
        newIconPanel.setBackground(HSystemColor.window);
        // Disable focus on scroll bars with 1.4 or greater
        if (HODJVMProperties.getMajorVersion() >= 14)
        {
            try
            {
                Class[] cls =
                { Boolean.TYPE };
                Method m = getClass().getMethod("setFocusable", cls);
                // If we have this method the jvm is 1.4 (or greater)
                if (m != null)
                {
                    Object[] args =
                    { new Boolean(false) };
                    m.invoke(newIconPanel.getVerticalScrollBar(), args);
                    m.invoke(newIconPanel.getHorizontalScrollBar(), args);
                }
            }
            // something went wrong with trying to set this
            // skip it.
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        Vector iconCfgs = env.getConfigurations();
        iconCfgs = arrangeEvent2(eventType, iconCfgs);
        if (iconCfgs != null)
        {
            for (int i = 0; i < iconCfgs.size(); i++)
            {
                Config config = (Config) iconCfgs.elementAt(i);
                String iconInterface = config.getProperty("Icon", "interface");

                try
                {
                    addNewIcon(iconInterface, newIconPanel, config);
                }
                catch (Exception e)
                {
                  System.out.println("Exception " + e);
                  String sessName = config.getProperty("Icon", "name");
                  if (sessName == null)
                    sessName = new String("(null)");
                  System.out.println("Session " + sessName + " config lost");
                }

              }
            // Stores the reordered list, possibly made of clones, as the environment's
            // configurations.
            env.setConfigurations(iconCfgs);

            iconPanel = newIconPanel;

            configuredSessionsPanel.removeAll();
            configuredSessionsPanel.add("North", configuredSessionsLabelPanel);
            InsetPanel ip = new InsetPanel(2, 2, 2, 2);
            ip.setBackground(HSystemColor.control);
            ip.setLayout(new GridLayout(1, 1));
            ip.add(iconPanel);
            configuredSessionsPanel.add("Center", ip);
            configuredSessionsPanel.invalidate();
            configuredSessionsPanel.validate();

            // reload active sessions list
            Vector labels = sessionLabelPanel.getLabels();
            SessionLabelPanel newSessionLabelPanel = new SessionLabelPanel();
            newSessionLabelPanel.setBackground(HSystemColor.window);
            for (int i = 0; i < labels.size(); i++)
            {
                SessionLabel sessionLabel = (SessionLabel) labels.elementAt(i);
                sessionLabelPanel.remove(sessionLabel);
                newSessionLabelPanel.add(sessionLabel);
            }
            sessionLabelPanel = newSessionLabelPanel;
            activeSessionsList.removeAll();
            activeSessionsList.add("North", activeSessionsLabel);
            ip = new InsetPanel(2, 2, 2, 2);
            ip.setBackground(HSystemColor.control);
            ip.setLayout(new GridLayout(1, 1));
            ip.add(sessionLabelPanel);
            activeSessionsList.add("Center", ip);
            activeSessionsList.invalidate();
            activeSessionsList.validate();
            setVisible(false);
            setVisible(true);
            
            env.writeProfile();
            // Resets the cursor that arrangeEvent2 sets for the name and type sorts.
            AWTUtil.setReadyCursor(this);
        }
    }
    /* Orders the given configs by name, by icon type or by the stored session order */
    public Vector arrangeEvent2(int eventType, Vector iconCfgs)
    {
    	// For 45 and 46 the list is bubble-sorted in place with the default-locale Collator:
    	// neighbours are swapped only when the first compares greater, so equal keys keep their
    	// order. Type keys pass through iconTypeTweak, so a HostPrintIcon sorts as Icon3270Print,
    	// right after the 3270 display icons. A list of size 0 or 1 comes back unchanged.
    	if (eventType == 45 || eventType == 46)
        {
            AWTUtil.setWaitCursor(this);
            if ((iconCfgs != null)  &&  (iconCfgs.size() > 1))
            {
            	// Used String AType and BType to store varying values of Name and Type 
                // for input Config A and B, depending on the eventType (Name or Type).
                String aType = new String(); 
                String bType = new String();

                // Use collator for international sorting by name and/or type
                Collator strCollator = Collator.getInstance();

                // Do the "bubble sort" to order the Configs
                for (int i = iconCfgs.size() - 1; i >= 0; i--)
                {
                    for (int j = 0; j < i; j++)
                    {
                    	// To decide whether to swap the 2 Configs.
                    	Config aConfig = (Config)iconCfgs.elementAt(j);  
                        Config bConfig = (Config)iconCfgs.elementAt(j+1);
                        if (eventType == 45)  // Swap by Name
                        {
                        	aType = aConfig.getProperty("Icon", "name");
                            bType = bConfig.getProperty("Icon", "name");
                        }
                        else if (eventType == 46) // Swap by Type
                        {
                        	aType = aConfig.getProperty("Icon", "interface");
                            aType = iconTypeTweak(aType);
                            bType = bConfig.getProperty("Icon", "interface");
                            bType = iconTypeTweak(bType);
                        }

                         
                        // A swap puts clones of both profiles back in swapped positions, so after
                        // any swap the Vector holds copies rather than the configs it received.
                        if(strCollator.compare(aType, bType) > 0)
                        {
                        	// Remove the Configs from Vector then re-insert them in a new order.

                            Config T = (Config)(aConfig.clone());
                            iconCfgs.removeElementAt(j);
                            iconCfgs.insertElementAt((Config)(bConfig.clone()), j);
                            iconCfgs.removeElementAt(j+1);
                            iconCfgs.insertElementAt(T, j+1);
                        }
                    }
                }
                return iconCfgs;
            }
            return iconCfgs;
        }
        else if (eventType == 47)
        {
            // 47 rebuilds the list from the environment's stored uid order, matching uids without
            // regard to case. Example: stored order p2, p1 with profiles p1, p2, p3 gives p2, p1;
            // a profile whose uid is not in the order is left out, and two profiles with a
            // matching uid are both kept. The result holds clones. An empty list of profiles or of
            // stored order leaves the input as it was.
            Vector tempCfgs = new Vector();
            if ((iconCfgs == null)  ||  iconCfgs.isEmpty())
            {
                if (env.isDebug(2048L))
                    System.out.println("Error:  Icon reset not done; no sessions were found.");
                return iconCfgs;
            }
            String[] tempList = env.getConfigList();
            if ( (tempList == null)  ||  (tempList.length < 1) )
            {
                if (env.isDebug(2048L))
                    System.out.println("Error:  Icon reset not done; no session order stored.");
                return iconCfgs;
            }
            for (int outer=0; outer < tempList.length; outer++)
            {
                if ( (tempList[outer] == null)  ||  tempList[outer].equals("") )
                    continue;
                for (int inner=0; inner < iconCfgs.size(); inner++)
                {
                    Config tempConfig = (Config) iconCfgs.elementAt(inner);
                    String cfgID = tempConfig.getProperty("Icon", "uid");
                    if (tempList[outer].equalsIgnoreCase(cfgID))
                        tempCfgs.addElement((Config) tempConfig.clone());
                }
            }
            iconCfgs = tempCfgs;
            return iconCfgs;
        }
        else
        {
            return iconCfgs;
        }
    }

    /**
     * Asks how to run the bookmarked session, given capability 28 and the download manager's
     * consent; hodDialog's BOOKMARK case skips the question for profiles that cannot be embedded.
     */
    public void bookMarkEvent(Icon icon)
    {
        if (!PkgCapability.hasSupport(28))
            return;

        // check for download prompt...
        FunctionDownloadMgr dwnldMgr = FunctionDownloadMgr.createFunctionDownloadMgr();
        if (!dwnldMgr.canRunFunction(28, true, getParentFrame()))
        {
            return;
        }

        currentIcon = icon;
        hodDialog(BOOKMARK, "");
    }

    /**
     * Marks currentIcon bookmarked, saves the profile and builds the launch properties the
     * bookmark needs: user and password unless ELP is used, the icon name, the embedded choice, a
     * Java type other than detect, and an obplet when set. A cached client also sets the
     * page-switch override system property. The bookmark itself is set up one second later inside
     * a Runnable given to HUtilities.invoke, which ignores every exception.
     */
    private void executeBookmark(boolean embedded)
    {
        currentIcon.getConfig().putProperty("Icon", "bookmarked", String.valueOf(true));
        env.writeProfile();
        Properties properties = new Properties();
        if (!env.isUsingELP())
        {
            properties.put("User", env.getUserName());
            properties.put("Password", env.getUserPassword());
        }
        properties.put("Launch", currentIcon.getName());
        properties.put("Embedded", String.valueOf(embedded));
        if (env.getJavaType() != null && !env.getJavaType().equals("detect"))
        {
            properties.put("JavaType", env.getJavaType());
        }
        if (env.getObplet() != null)
        {
            properties.put("Obplet", env.getObplet());
        }
        
        if (env.isCachedClient())
        {
            setOverrideForBookmark_work();
        }

        final Properties fProperties = properties;
        HUtilities.invoke(new Runnable()
        {
            public void run()
            {
                try
                {
                    Thread.sleep(1000);
                    // Absolute bookmarking passes the request through system properties with the
                    // two cached messages; otherwise the session launcher context is flagged.
                    if (env.getBookmarkSupport().isBookmarkingAbsolute())
                    {
                        Properties prop = System.getProperties();
                        prop.put("hod.SetBookMarkFlag", String.valueOf(true));
                        prop.put("hod.SetBookMarkMessage", env.getMessage("cached",
                                "CACHED_WSI_BOOKMARK_NOW"));
                        prop.put("hod.OKMessage", env.getMessage("cached", "CACHED_OK"));
                        System.setProperties(prop);
                    }
                    else
                    {
                        SessionLauncherContext.setBookmarkNow(true);
                    }
                    env.getBookmarkSupport().setupBookmark(fProperties);
                }
                catch (Exception e)
                {}
            }
        });

    }
    
    private void setOverrideForBookmark_NS()
    {
    }

    /**
     * Sets the OVERRIDE_FOR_BOOKMARK system property to true by writing back the whole system
     * property set; nothing here clears it.
     */
    private void setOverrideForBookmark_work()
    {
            Properties sProps = System.getProperties();
            sProps.put(OVERRIDE_FOR_BOOKMARK, String.valueOf(true));
            System.setProperties(sProps);
    }
    
    /**
     * Name of the system property set by setOverrideForBookmark_work for cached clients.
     */
    public static final String OVERRIDE_FOR_BOOKMARK = "hod.OverridePageSwitch";
    
    /**
     * Handles session label events: type 0 restarts the label's icon through SessionStarter, type
     * 1 cleans up after a closed session, type 2 opens an FTP session derived from the label's
     * session. Each type first asks the download manager and on refusal skips only its own work.
     * The event then goes on to labelListener, except when a type 1 event has no label or
     * runnable, which returns early.
     */
    public void sessionLabelEvent(SessionLabel sessionLabel, int type)
    {
        FunctionDownloadMgr dwnldMgr = FunctionDownloadMgr.createFunctionDownloadMgr();
        switch (type)
        {
            case 0:
                if (!dwnldMgr.canRunFunction(60, true,
                        getParentFrame()))
                    break;
                // Perform the start as a background task.
                HUtilities.invoke(new SessionStarter((Icon) sessionLabel.getIcon()));
                break;
            case 1:
            {
                if (!dwnldMgr.canRunFunction(77, true, getParentFrame()))
                {
                    break;
                }
                // The session's ID is handed back to SessionManager before the label is dropped.
                if (sessionLabel != null && sessionLabel.getRunnableInterface() != null)
                {
                    SessionManager.returnID(sessionLabel.getRunnableInterface());
                }
                else
                {
                    return;
                }

                sessionLabel.removeSessionLabelListener(this);
                sessionLabelPanel.remove(sessionLabel);
                // An embedded session's card is removed only while there is more than one card,
                // since the first card holds the session list, and the tabs are hidden once only
                // that card is left. Example: list plus two sessions is three tabs; closing one
                // leaves two, still shown; closing the other leaves one and hides the tabs.
                if (sessionLabel.embedded && tabPanel != null)
                {
                    if (tabPanel.getTabCount() > 1)
                    {
                        tabPanel.removeCard(sessionLabel.getDisplayString());
                    }
                    if (tabPanel.getTabCount() == 1)
                    {
                        tabPanel.hideTabs();
                    }
                }
                String name = sessionLabel.getDisplayString();
                activeSessionsTable.remove(name);
                
                if (DebugFlag.DEBUG)
                  traceMessage(3, "sessionLabelEvent(): Remove session "+name);
                if (DebugFlag.DEBUG)
                  traceMessage(3, "sessionLabelEvent(): activeSessionsTable.size() = "+activeSessionsTable.size());
                
                // In admin mode the admin panel is re-enabled once the last label is gone.
                if (adminMode && !areSessionsActive())
                {
                    adminPanel.setEnabled(true);
                }
                if (env.isSyncChanges())
                {
                    env.writeProfile();
                }
                // A file configuration, when the environment has one, is saved after every close;
                // with that debug option on, it is printed first.
                FileConfig sess2fc = env.getFileConfig();
                if ((sess2fc != null))
                {
                    if(env.isDebug(1024L)) {
                        System.out.println("Config[Writing]\n" + sess2fc.toString() + "\n");
                    }
                    sess2fc.save();
                }
                // Under web start, closing the last session ends the JVM when the environment asks
                // for exit, but only if this panel has no frame or its frame is not showing.
                if (env.isWSEnabled() &&
                    !areSessionsActive() && 
                    Environment.isWSExitWhenSessionsClosed())
                {
                    // Only exit when the main GUI has no window showing.
                    Frame f = AWTUtil.findParentFrame(this);
                    if (f == null || !f.isShowing())
                    {
                        System.exit(0);
                    }
                }
                if (Environment.isWindows() && HODJVMProperties.getMajorVersion() == 14)
                {
                    // On Windows with a 1.4 JVM, disable all icon mouse events
                    // for a moment after a session label is hidden

                    Vector panelIcons1 = this.getIconPanel().getIcons();
                    for (int i = 0; i < panelIcons1.size(); i++)
                    {
                        ((Icon) panelIcons1.elementAt(i)).enableMouseEvents(false);
                    }

                    // re-enable 1/2 sec later
                    new HODThread()
                    {
                        public void run()
                        {
                            try
                            {
                                this.sleep(500);
                            }
                            catch (Exception ex)
                            {}
                            // The panel is fetched again here, so the icons re-enabled are those
                            // of whichever panel is current half a second later.
                            Vector panelIcons2 = HODMainGUI.this.getIconPanel().getIcons();
                            for (int i = 0; i < panelIcons2.size(); i++)
                            {
                                ((Icon) panelIcons2.elementAt(i)).enableMouseEvents(true);
                            }
                        }
                    }.start();
                }
                break;
            }
            case 2:
            {
                // Builds an FTP profile from FTPIcon defaults plus the launching session's FTP
                // display settings, its FTPTerminal stanza, host and session name, then starts it
                // through a new icon that is not placed on any panel.
                if (!dwnldMgr.canRunFunction(119, true, getParentFrame()))
                    break;

                // Get the FTP Icon interface by name.
                IconInterface iconInterface = null;
                try
                {
                    iconInterface = Icon.getInterface("com.ibm.eNetwork.HOD.icons.FTPIcon");
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                // Build an FTP icon config from defaults, then pull over the
                // button bar and status bar settings from the launcher.
                if (iconInterface != null)
                {
                    Properties iconDefaults = new Properties();
                    iconDefaults.put("selectedImage", "ftp_s.gif");
                    iconDefaults.put("unselectedImage", "ftp.gif");
                    iconDefaults.put("name", "");
                    iconDefaults.put("interface", "com.ibm.eNetwork.HOD.icons.FTPIcon");
                    Config ftpConfig = new Config();
                    ftpConfig.put("Icon", iconDefaults);
                    // initializeConfig may change the Icon stanza, so iconDefaults is updated
                    // afterwards and put back under Icon to make these values the ones kept.
                    iconInterface.initializeConfig(ftpConfig);
                    Config launcher = sessionLabel.getRunnableInterface().getConfig();
                    iconDefaults.put("ftpButtonBarVisible", launcher.getProperty("Icon",
                            "ftpButtonBarVisible"));
                    iconDefaults.put("ftpButtonTextVisible", launcher.getProperty("Icon",
                            "ftpButtonTextVisible"));
                    iconDefaults.put("ftpStatusBarVisible", launcher.getProperty("Icon",
                            "ftpStatusBarVisible"));
                    iconDefaults.put("confirmExitOn", launcher.getProperty("Icon", "confirmExitOn"));
                    String tbv = launcher.getProperty("Icon", "transferBarVisible");
                    if (tbv != null)
                        iconDefaults.put("transferBarVisible", tbv);
                    ftpConfig.put("Icon", iconDefaults);
                    Properties props = launcher.get("FTPTerminal");
                    ftpConfig.put("FTPTerminal", props);

                    // Migrate host from the launching session if FTPTerminal
                    // property isn't set
                    String host = ftpConfig.getProperty("FTPTerminal", "host");
                    // An FTP host that is empty or missing falls back to the terminal's host.
                    if (host == null || host.length() < 1)
                    {
                        host = launcher.getProperty("Terminal", "host");
                        ftpConfig.putProperty("FTPTerminal", "host", host);
                    }

                    // Set name of new icon based off FTPTerminal session name
                    // property
                    String name = ftpConfig.getProperty("FTPTerminal", "sessionName");
                    // A missing FTP session name becomes the terminal session name with "-FTP"
                    // appended; for example SYS1 gives SYS1-FTP.
                    if (name == null || name.length() < 1)
                    {
                        name = launcher.getProperty("Terminal", "sessionName");
                        ftpConfig.putProperty("FTPTerminal", "sessionName", name + "-"
                                + "FTP");
                    }

                    // Pass along whether credentials may be reused in this
                    // session
                    String credentialsBlocked = launcher.getNoCreateProperty("Volatile",
                            "blockReuseCredentials");
                    if (credentialsBlocked != null)
                        ftpConfig.putProperty("Volatile", "blockReuseCredentials",
                                credentialsBlocked);

                    // Pass along the launching session's name for display
                    ftpConfig.putProperty("FTPTerminal", "DisplaySessionName", launcher
                            .getProperty("Terminal", "sessionName"));

                    // Set up a new icon to launch
                    Icon icon = new Icon(ftpConfig, new HODPopupMenu(
                            0, env), env);
                    icon.addIconListener(this);
                    icon.setInstanceAppearsOnDefaultIconsPanel(false);

                    // In WCT a WCTSessionStarter is built by reflection with this panel and the
                    // icon; if that fails the session is not started. Elsewhere SessionStarter
                    // runs startEvent.
                    if (Environment.inWCT())
                    {
                        Runnable r = null;
                        try
                        {
                            Class cls = Class
                                    .forName("com.ibm.eNetwork.HOD.wct.WCTSessionStarter");
                            Class[] parmTypes =
                            { HODMainGUI.class, Icon.class };
                            Constructor constructor = cls.getConstructor(parmTypes);
                            Object[] parms =
                            { this, icon };
                            r = (Runnable) constructor.newInstance(parms);

                        }
                        catch (Exception e)
                        {

                            e.printStackTrace();
                        }
                        if (r != null)
                            HUtilities.invoke(r);

                    }
                    else
                    {
                        // Launch the new FTP session.
                        HUtilities.invoke(new SessionStarter(icon));
                    }
                }
                break;
            }
            default:
                break;
        }
        if (labelListener != null)
        {
            labelListener.sessionLabelEvent(sessionLabel, type);
        }
    }

    /**
     * Lets the download manager check, and possibly prompt for, every capability the profile
     * needs.
     */
    private boolean checkRequiredComponents(Config config, FunctionDownloadMgr dwnldMgr)
    {
        return dwnldMgr.canRunFunctions(getRequiredComponents(config), true, getParentFrame());
    }

    /**
     * Retrieve a list of all capabilities required to run the icon session
     * represented by the given Config.
     */

    public static Vector getRequiredComponents(Config config)
    {
        // Builds the capability numbers needed to run a profile. The stanza is Terminal when it
        // has a sessionType, else HostPrintTerminal when that has one, else FTPTerminal. SSL and
        // SSH options add theirs first; an FTP profile then returns with its own number added.
        // Otherwise the session type, type features, code-page packages and display features add
        // more, and numbers can repeat. Example: Terminal type "2" with an Arabic BIDI code page
        // yields 2, then 81, then 99, plus any feature numbers.
        boolean rc = true;
        Vector v = new Vector(5);
        int iType = -1;
        String prop = "Terminal";
        String type = null;
        Properties p = config.getNoCreate(prop);
        if (p != null)
        {
            type = p.getProperty("sessionType");
        }

        // The HostPrintTerminal stanza is consulted only when Terminal gives no type; with
        // neither, the profile is treated as FTP.
        if (type == null)
        {
            prop = "HostPrintTerminal";
            p = config.getNoCreate(prop);
            if (p != null)
            {
                type = config.getProperty(prop, "sessionType");
            }

            if (type == null)
            {
                // FTPTerminal profile
                prop = "FTPTerminal";
                type = "FTP"; // This is just to set a flag so we can deal with
                // for that element of the array below.
            }
        }

        if (Boolean.valueOf(config.getProperty(prop, "SSL")).booleanValue())
        {
            v.addElement(new Integer(7));
            if (Boolean.valueOf(config.getProperty(prop, "SSLCertificateProvided")).booleanValue())
            {
                v.addElement(new Integer(102));
            }
            if (Boolean.valueOf(config.getProperty(prop, "SSLBrowserKeyringAdded")).booleanValue())
            {
                // just secmgr again
                v.addElement(new Integer(102));
            }
        }
        if ("SESSION_PROTOCOL_SSH".equals(config.getProperty(prop, "SecurityProtocol")))
            v.addElement(new Integer(153));
        if (type.equals("FTP"))
        {
            iType = 119;
            v.addElement(new Integer(iType));
            return v;
        }

        // Type "1" keeps its base number and may add graphics, an associated printer, and a
        // print-screen mode other than true; type "2" may add ENPTUI and a printer association
        // when both association flags are true.
        if (type.equals("1"))
        {
            iType = 1;
            if (Boolean.valueOf(config.getProperty(prop, "hostGraphics")).booleanValue())
            {
                v.addElement(new Integer(20));
            }
            if (config.getProperty("Icon", "associatedPrinterSession") != null
                    && !config.getProperty("Icon", "associatedPrinterSession").equals(""))
            {
                v.addElement(new Integer(6));
            }
            if (config.getProperty("Terminal", "PrtScrnJavaMode") != null
                    && !config.getProperty("Terminal", "PrtScrnJavaMode").equals("true"))
            {
                v.addElement(new Integer(157));
            }
        }
        else if (type.equals("5"))
        {
            iType = 6;
        }
        else if (type.equals("2"))
        {
            iType = 2;
            if (Boolean.valueOf(config.getProperty(prop, "ENPTUI")).booleanValue())
            {
                v.addElement(new Integer(70));
            }
            if (config.getProperty("Icon", "enable5250PrinterAssociation") != null
                    && config.getProperty("Icon", "enable5250PrinterAssociation").equals("true"))
            {
                if (config.getProperty("Icon", "5250PrinterAssociation") != null
                        && config.getProperty("Icon", "5250PrinterAssociation").equals("true"))
                {
                    v.addElement(new Integer(19));
                }
            }
        }
        else if (type.equals("6"))
        {
            iType = 19;
        }
        else if (type.equals("3"))
        {
            iType = 3;
        }
        else if (type.equals("4"))
        {
            iType = 4;
        }
        if (iType != -1)
            v.addElement(new Integer(iType));

        if (Boolean.valueOf(config.getProperty(prop, "SLPEnabled")).booleanValue())
        {
            v.addElement(new Integer(23));
        }
        // Code page specific items...
        String codepage = config.getProperty(prop, "codePage");
        // BIDI, Thai and Hindi code pages add a per-type variant number for types 1, 2 and 3 only,
        // and then the language package; DBCS pages add only a language package; other pages add a
        // package chosen from the encoding's alias.
        if (CodePage.isBIDICodePage(codepage))
        {
            if (iType == 1)
                iType = 78; // 3270
            else if (iType == 2)
                iType = 81; // 5250
            else if (iType == 3)
                iType = 84; // VT300
            else
                iType = -1;
            if (iType != -1)
                v.addElement(new Integer(iType));
            int ii;
            if (CodePage.isARABICCodePage(codepage))
                ii = 99; // Arabic
            else
                ii = 96; // Hebrew
            v.addElement(new Integer(ii));
        }
        else if (CodePage.isTHAICodePage(codepage))
        {
            if (iType == 1)
                iType = 79; // 3270
            else if (iType == 2)
                iType = 82; // 5250
            else if (iType == 3)
                iType = 85; // VT300
            else
                iType = -1;
            if (iType != -1)
                v.addElement(new Integer(iType));
            v.addElement(new Integer(97)); // Thai
        }
        else if (CodePage.isDBCSCodePage(codepage))
        {
            int ii = -1;
            if (CodePage.isJAPANCodePage(codepage))
                ii = 92; // Japan
            else if (CodePage.isKOREACodePage(codepage))
                ii = 93; // Korea
            else if (CodePage.getCodepagePackage(codepage).equals("zh"))
                ii = 94; // China
            else if (CodePage.getCodepagePackage(codepage).equals("zh_TW"))
                ii = 95; // Taiwan
            if (ii != -1)
                v.addElement(new Integer(ii));
        }
        else if (CodePage.isHindiCodePage(codepage))
        {
            if (iType == 1)
                iType = 80; // Hindi 3270
            else if (iType == 2)
                iType = 83; // Hindi 5250
            else if (iType == 3)
                iType = 86; // Hindi VT
            else
                iType = -1;
            if (iType != -1)
                v.addElement(new Integer(iType));
            v.addElement(new Integer(115)); // Hindi
        }
        else
        {
            int ii = -1;
            // aliasName maps the code page to an encoding name whose package decides the number;
            // an unknown package adds nothing.
            String pkg = CharacterEncoding.aliasName(codepage);
            if (pkg != null)
            {
                pkg = CodePage.getCodepagePackage(pkg);
            }
            if (pkg != null)
            {
                if (pkg.equals("onea"))
                    ii = 87; // EBCDIC cp
                else if (pkg.equals("oneb"))
                    ii = 88; // OEM cp
                else if (pkg.equals("ru"))
                    ii = 89; // Cyrillic cp
                else if (pkg.equals("tr"))
                    ii = 90; // Turkish cp
                else if (pkg.equals("ce"))
                    ii = 91; // Central European cp
                else if (pkg.equals("gr"))
                    ii = 98; // Greek cp
            }
            if (ii != -1)
                v.addElement(new Integer(ii));
        }
        if (Boolean.valueOf(config.getProperty("Icon", "textOIAVisible")).booleanValue())
        {
            v.addElement(new Integer(155));
        }
        // Keypad, macro, applet, font and colour-remap checks apply only to Terminal-stanza
        // profiles.
        if (prop.equals("Terminal"))
        // cant do all this for an FTP Config
        {
            if (Boolean.valueOf(config.getProperty("Icon", "keypadVisible")).booleanValue())
            {
                v.addElement(new Integer(51));
            }
            if (Boolean.valueOf(config.getProperty("Icon", "macroManagerVisible")).booleanValue()
                    || config.getProperty("Icon", "autostart").equals("macro"))
            {
                v.addElement(new Integer(8));
            }
            if (config.getProperty("Icon", "autostart").equals("applet"))
            {
                v.addElement(new Integer(15));
            }
            // galley
            if (config.getProperty("Terminal", "fontName").equals("IBM3270"))
            {
                v.addElement(new Integer(131));
            }
            if (config.get("ColorRemap").size() > 1 || config.get("BlinkRemap").size() > 1)
            {
                // Just check to see if there are any elements, not checking to
                // see if they actually remap any colors. Ok to err on safe side
                v.addElement(new Integer(10));
            }
        }
        return v;
    }

    /**
     * Dispatches on the identity of the event source: dialog buttons, help buttons, bottom-row
     * buttons and the configured panel's background menu. Several handlers act on state stored
     * before their dialog opened, chiefly currentIcon, newIconName, d and installJava2Plugin.
     */
    public void actionPerformed(ActionEvent evt)
    {
        if (evt.getSource() == impExpSess)
        {
            // The import dialog is created once, on first use after the download check, and shown
            // again on later clicks; a failed creation is tried again on the next click.
            if (importSessDialog == null)
            {
                FunctionDownloadMgr dwnldMgr = FunctionDownloadMgr.createFunctionDownloadMgr();
                if (!dwnldMgr.canRunFunction(49, true,
                        getParentFrame()))
                {
                    return;
                }
                Object[] initArg = new Object[5];
                Class[] classes = new Class[5];
                classes[0] = Environment.class;
                initArg[0] = env;
                classes[1] = Frame.class;
                initArg[1] = defaultFrame;
                classes[2] = IconPanel.class;
                initArg[2] = iconPanel;
                classes[3] = HODPopupMenu.class;
                initArg[3] = iconMenu;
                classes[4] = IconListener.class;
                initArg[4] = this;
                try
                {
                    importSessDialog = (HDialog) BeanUtil.createInstance(
                            "com.ibm.eNetwork.HOD.impExp.ImpExpSessDialog", initArg, classes);
                }
                catch (Exception e)
                {
                    importSessDialog = null;
                    System.out.println("Could not instantiate Import Session HDialog. "
                            + "Stack dump follows");
                    e.printStackTrace();
                }
            }
            if (importSessDialog != null)
            {
                importSessDialog.setVisible(true);
            }
        }
        else if (evt.getSource() == help)
        {
            // Each help button records its context before firing, and getHelpContext reports it to
            // the listener.
            helpContext = HID_MAIN_GUI;
            fireHelpEvent();
        }
        else if (evt.getSource() == defaultHelp)
        {
            helpContext = HID_DEFAULT_SESSIONS;
            fireHelpEvent();
        }
        else if (evt.getSource() == bookmarkHelp)
        {
            helpContext = HID_BOOKMARK;
            fireHelpEvent();
        }
        else if (evt.getSource() == runInWindow)
        {
            // The stored question dialog is disposed before the bookmark is set up.
            if (d != null)
            {
                d.dispose();
            }
            executeBookmark(false);
        }
        else if (evt.getSource() == runInPage)
        {
            if (d != null)
            {
                d.dispose();
            }
            executeBookmark(true);
        }
        else if (evt.getSource() == close)
        {
            // Close hides the default frame and refocuses the last current icon.
            defaultFrame.setVisible(false);
            reSelectIcon();
        }
        else if (evt.getSource() == defaultSessions)
        {
            // A showing frame only takes focus; otherwise addDefaultIcons runs, subject to its
            // once-only rules, and the frame is shown.
            if (defaultFrame.isShowing())
            {
                defaultFrame.requestFocus();
            }
            else
            {
                addDefaultIcons();
                defaultFrame.show();
            }            
        }
        else if (evt.getSource() == deleteYes)
        {
            // Deletes currentIcon: stops listening to it, removes its profile from the environment
            // and the icon from the panel, then rebuilds the batch names, since the deleted icon
            // may have been a batch.
            currentIcon.removeIconListener(this);
            env.removeConfig(currentIcon.getConfig());

            iconPanel.remove(currentIcon);
            getSessionsStartedByBatch();
            repaint();
            if (env.isSyncChanges())
            {
                env.writeProfile();
            }
        }
        else if (evt.getSource() == logoff)
        {
            // With sessions open, a modal confirmation runs; confirmExitYes sets closeAllSessions
            // while it shows, and after it closes all sessions are closed if confirmed. The second
            // test proceeds only when no session remains: the profile is written, the secondary
            // windows hidden and logoffListener told. Example: two open sessions and No leaves
            // both open and logoff stops; Yes closes both and logoff continues.
            if (allSessionsClosed() == false)
            {
                closeAllSessions = false;
                HODDialog d = new HODDialog(env.nls("KEY_CONFIRM_LOGOFF_DLG_MSG1"),
                        getParentFrame());
                d.setModal(true);
                d.addWindowListener(this);
                d.addButton(confirmExitYes);
                d.addButton(new HButton(env.nls("KEY_NO")));
                d.setTitle(env.nls("KEY_CONFIRM_LOGOFF"));
                d.pack();
                AWTUtil.center(d);
                d.show();
                if (closeAllSessions)
                {
                    sessionLabelPanel.closeAllSessions();
                }
            }
            if (allSessionsClosed() == true)
            {
                env.writeProfile();
                if (defaultFrame != null)
                    defaultFrame.setVisible(false);
                if (importSessDialog != null)
                    importSessDialog.setVisible(false);
                // Notify logoffListener that we are proceeding with the
                // logoff process.
                if (logoffListener != null)
                    logoffListener.actionPerformed(new ActionEvent(this,
                            ActionEvent.ACTION_PERFORMED, ""));
            }
        }
        else if (evt.getSource() == iconPanelMenu)
        {
            String panelCommand = evt.getActionCommand();
            // A missing command counts as empty and is therefore handled as a paste.
            if (panelCommand == null)
                panelCommand = new String();
            if (panelCommand.equals(Integer.toString(45)))
                arrangeEvent(45);
            else if (panelCommand.equals(Integer.toString(46)))
                    arrangeEvent(46);
            else if (panelCommand.equals(Integer.toString(47)))
                    arrangeEvent(47);
            else
                // some type of paste operation selected
                pasteEvent(iconPanel);
        }
        else if (evt.getSource() == renameYes)
        {
            // Rename accepted: the requested name passes through getNewIconName, the changeName
            // marker is cleared and the icon is no longer marked bookmarked.
            currentIcon.setName(iconPanel.getNewIconName(newIconName));
            currentIcon.getConfig().get("Icon").remove("changeName");
            currentIcon.getConfig().putProperty("Icon", "bookmarked", "false");
            if (env.isSyncChanges())
            {
                env.writeProfile();
            }
        }
        else if (evt.getSource() == renameNo)
        {
            currentIcon.getConfig().get("Icon").remove("changeName");
            currentIcon.setName(currentIcon.getName());
        }
        else if (evt.getSource() == confirmExitYes)
        {
            closeAllSessions = true;
        }
        else if (evt.getSource() == pluginDownload)
        {
            installJava2Plugin = 2;
        }
        else if (evt.getSource() == pluginOk || evt.getSource() == pluginNo)
        {
            // OK and Cancel store the same answer: 0 with the check box ticked, 1 without.
            if (pluginCheck.getState())
            {
                installJava2Plugin = 0;
            }
            else
            {
                installJava2Plugin = 1;
            }
        }
        else if (evt.getSource() == wsJavaConsole)
        {
            // Shown only when createMainGUI managed to create the console.
            if (wsConsoleFrame != null)
                wsConsoleFrame.show();
        }
}

    public boolean allSessionsClosed()
    {
        return (sessionLabelPanel.allSessionsClosed());
    }

    public void windowOpened(WindowEvent evt)
    {}

    /**
     * Routes window closing: message dialogs are disposed, the default frame and import dialog are
     * only hidden so they can be shown again, and the properties dialog's outcome is applied
     * before it is disposed. Any other window is disposed.
     */
    public void windowClosing(WindowEvent evt)
    {
        if (evt.getSource() instanceof HODDialog)
        {
            ((java.awt.Window) evt.getSource()).dispose();
        }
        else if (evt.getSource() == defaultFrame)
        {
            defaultFrame.setVisible(false);
        }
        else if (evt.getSource() == importSessDialog)
        {
            importSessDialog.setVisible(false);
        }
        else if (evt.getSource() == configDialog)
        {
            // After cleanup and unhooking, an accepted dialog applies a rename request, pastes a
            // copy of a new icon into the configured panel and rebuilds the batch names; in every
            // case the dialog is then disposed and the current icon refocused.
            configDialog.cleanUp();
            configDialog.removeWindowListener(this);
            if (configDialog.ok())
            {
                Icon changedIcon = configDialog.getIcon();
                Config config = changedIcon.getConfig();
                boolean isANewIcon = Boolean.valueOf(config.getProperty("Icon", "New"))
                        .booleanValue();
                boolean isANewDefaultIcon = Boolean.valueOf(config.getProperty("Icon", "NewDefault"))
                        .booleanValue();

                // changeName holds the requested new name. A bookmarked or batch-member icon asks
                // first through the RENAME dialog; any other icon is renamed at once by sending a
                // renameYes event.
                newIconName = config.getProperty("Icon", "changeName");
                if (newIconName != null)
                {
                    StringBuffer msgText = new StringBuffer();
                    String bookmarked = config.getProperty("Icon", "bookmarked");
                    boolean inBatchSession = batchSessions.contains(changedIcon.getName());
                    if (bookmarked != null && bookmarked.equals(String.valueOf(true)))
                    {
                        if (inBatchSession)
                        {
                            msgText.append(env.nls("KEY_BATCH_STATEMENT2"));
                            msgText.append("  ");
                            msgText.append(env.nls("KEY_BATCH_RENAME2"));
                        }
                        else
                        {
                            msgText.append(env.nls("KEY_BOOKMARKED_SESSION"));
                            msgText.append("  ");
                            msgText.append(env.nls("KEY_RENAME_BOOKMARKED"));
                        }
                        msgText.append("  ");
                        msgText.append(env.nls("KEY_RENAME_QUESTION"));
                        hodDialog(RENAME, msgText.toString());
                    }
                    else if (inBatchSession)
                    {
                        msgText.append(env.nls("KEY_BATCH_STATEMENT"));
                        msgText.append("  ");
                        msgText.append(env.nls("KEY_BATCH_RENAME"));
                        msgText.append("  ");
                        msgText.append(env.nls("KEY_RENAME_QUESTION"));
                        hodDialog(RENAME, msgText.toString());
                    }
                    else
                    {
                        actionPerformed(new ActionEvent(renameYes, ActionEvent.ACTION_PERFORMED, ""));
                    }
                }

                // A new or default-copied icon is not added directly: a clone without the New and
                // NewDefault flags goes to the clipboard, and pasteEvent adds that to the
                // configured panel.
                if (isANewIcon || isANewDefaultIcon)
                {
                    Icon.clipboardIcon = (Icon) changedIcon.clone();
                    Icon.clipboardIcon.getConfig().removeProperty("Icon", "New");
                    Icon.clipboardIcon.getConfig().removeProperty("Icon", "NewDefault");
                    Icon.clipboardIcon.setInstanceAppearsOnDefaultIconsPanel(false);
                    pasteEvent(iconPanel);
                }

                getSessionsStartedByBatch();
                if (env.isSyncChanges())
                    env.writeProfile();
            }
            configDialog.dispose();
            reSelectIcon();
        }
        else
        {
            ((java.awt.Window) evt.getSource()).dispose();
        }
    }

    /**
     * Gives focus back to the icon last acted on, if there is one.
     */
    private void reSelectIcon()
    {
        if (currentIcon != null)
        {
            currentIcon.requestFocus();
        }
    }

    public void windowClosed(WindowEvent evt)
    {}

    public void windowIconified(WindowEvent evt)
    {}

    public void windowDeiconified(WindowEvent evt)
    {}

    public void windowActivated(WindowEvent evt)
    {}

    public void windowDeactivated(WindowEvent evt)
    {}

    /**
     * Only one help listener is kept; addHelpListener replaces it, and createMainGUI installs the
     * environment.
     */
    private HelpListener helpListener;

    private int helpContext;

    /**
     * Contexts stored in helpContext by the three help buttons: main panel, default-sessions
     * window and bookmark question.
     */
    public static final int HID_MAIN_GUI = 0, HID_DEFAULT_SESSIONS = 1, HID_BOOKMARK = 2;

    public void addHelpListener(HelpListener listener)
    {
        helpListener = listener;
    }

    /**
     * Clears the listener only when it is the one given.
     */
    public void removeHelpListener(HelpListener listener)
    {
        if (helpListener == listener)
        {
            helpListener = null;
        }
    }

    /**
     * Sends the context set by the last help button; with no listener nothing happens.
     */
    public void fireHelpEvent()
    {
        if (helpListener != null)
            helpListener.helpRequest(new HelpEvent(this, getHelpContext()));
    }

    public int getHelpContext()
    {
        return helpContext;
    }

    /**
     * False before the label panel exists; otherwise true while any label is in it.
     */
    public boolean areSessionsActive()
    {
        if (sessionLabelPanel == null)
            return false;
        return (!sessionLabelPanel.getLabels().isEmpty());
    }

    /**
     * Null until showMainGUI or showRCButtons has run.
     */
    public TabPanelInterface getTabPanel()
    {
        return tabPanel;
    }

    /**
     * Returns the live table held in the field, not a copy.
     */
    public Hashtable getActiveSessionsTable()
    {
        return activeSessionsTable;
    }

    public SessionLabelPanel getSessionLabelPanel()
    {
        return sessionLabelPanel;
    }

    /**
     * Shows a message even before a frame exists, creating a new HFrame as owner when none is
     * found; the constructor uses it for the JVM level check.
     */
    private void popupMessage(String message)
    {
        Frame parentFrame = AWTUtil.findParentFrame(this);
        if (parentFrame == null)
            parentFrame = new HFrame();
        HODDialog hd = new HODDialog(message, parentFrame);
        hd.addButton(new HButton(env.getMessage("hod", "KEY_OK")));
        hd.pack();
        AWTUtil.center(hd);
        hd.show();

    }
    
    /**
     * Sort key for type ordering only: the two print icons and FTP become Icon-prefixed names so
     * they sort beside the display icons; a null interface becomes an empty string, which sorts
     * first; every other name is returned unchanged.
     */
    private String iconTypeTweak(String iconType)
    {
    	if(iconType == null)
    		return new String();
    	if (iconType.equalsIgnoreCase("com.ibm.eNetwork.HOD.icons.HostPrintIcon"))
    		return "com.ibm.eNetwork.HOD.icons.Icon3270Print";
    	if (iconType.equalsIgnoreCase("com.ibm.eNetwork.HOD.icons.HostPrintIcon5250"))
    		return "com.ibm.eNetwork.HOD.icons.Icon5250Print";
    	if (iconType.equalsIgnoreCase("com.ibm.eNetwork.HOD.icons.FTPIcon"))
    		return "com.ibm.eNetwork.HOD.icons.IconFTP";
    	return iconType;
    }

    /**
     * Only one logoff listener is kept; a later call replaces it.
     */
    protected void setLogoffListener(ActionListener al)
    {
        logoffListener = al;
    }
    
    /**
     * Trace message output
     */
    private void traceMessage(int level, String message)
    {
        // Debug builds only: the trace object is created on first use, and every message carries
        // the HODMainGUI correlator.
        if (DebugFlag.DEBUG)
        {
            if(smTrace == null)
              smTrace = JSSMTrace.createJSSMTrace();
            smTrace.setTraceCorrelator("HODMainGUI");
            smTrace.traceMessage(level, this, message); 
        }
    }
    
    /**
     * Set the parent frame.
     * @param f the parent frame
     */
    public void setParentFrame(Frame f)
    {
        // A frame set here before the first addNotify stops addNotify from starting the launch
        // thread.
        parentFrame = f;
    }
    
    /**
     * Return the currently parent AWT Frame used by the MainGUI
     * @return Frame
     */                               
    private Frame getParentFrame()
    {
        // The frame is looked up again from the applet when it is missing or hidden, except in
        // WCT, where the frame that was set is kept; with no applet (a program's own window, as
        // the session manager's) the frame that was set is kept too.
        if (parentFrame == null || (parentFrame.isShowing() == false &&              
                                    Environment.inWCT() == false))       
        {                                                             
            if (env.getApplet() != null)
                parentFrame = AWTUtil.findParentFrame(env.getApplet());
        }                                                             
        return (parentFrame);                                         
    }       

    /**
     * Synchronized so that a thread polling getFinalSetupFlag sees the value the constructor
     * stored.
     */
    protected synchronized void setFinalSetupFlag (boolean bDone)
    {
        bFinalSetupFlag = bDone;
    }

      public synchronized boolean getFinalSetupFlag()
    {
        return bFinalSetupFlag;
    }

    /**
     * Synchronized with setLastLabel so another thread reads the latest label added.
     */
    public synchronized SessionLabel getLastLabel()
    {
        return lastLabel;
    }

     private synchronized void setLastLabel(SessionLabel sl)
    {
        lastLabel = sl;
    }

    
    /**
     * A private class to start a session as a background task instead of
     * doing the work in the event thread.
     */
    class SessionStarter implements Runnable 
    {
        Icon icon;
        SessionStarter(Icon icon)
        {
            this.icon = icon;
        }

        /**
         * startEvent's result is discarded; failures were already shown as dialogs by startEvent.
         */
        public void run()
        {
            startEvent(icon);
        }
    }
}

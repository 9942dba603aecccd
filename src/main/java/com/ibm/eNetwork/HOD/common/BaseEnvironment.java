/*
 * Holds the runtime settings of an applet or standalone program, and the services built on them.
 * Both constructors run init, set the code, document and config base URLs, then load parameters.
 * Each parameter is read through getParameter, which searches URL, HTML or command-line values
 * first, then parameter files in reading order, then values set in code. Static state is shared by
 * every instance: the registered environments, the last active environment, an image cache, OS
 * checks and several parameter values. reload(Applet) reuses a registered environment by rebinding
 * it to a new applet. The same settings decide how documents and help pages are opened, how images
 * are found and how localized messages are loaded.
 */
package com.ibm.eNetwork.HOD.common;

import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.SessionManager;
import com.ibm.eNetwork.HOD.acs.AcsHelp;
import com.ibm.eNetwork.HOD.acs.AcsHod;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.help.HTMLHelpLookupFile;
import com.ibm.eNetwork.HOD.help.HelpEvent;
import com.ibm.eNetwork.HOD.help.HelpListener;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageProducer;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/*
 * A base environment manages parameters from HTML and the base capabilities
 * for an applet or application.  It works closely with PkgCapability to 
 * enforce parameter enabled features.
 */
public class BaseEnvironment implements HelpListener {

    /**
     * Parameter names looked up through getParameter. The lookup lowercases every name, so the
     * mixed case of these strings does not affect matching against URL, HTML, file, command-line
     * or code parameters.
     */
    public static final String SKIP_AVAILABLE = "SkipAvailableCheck";

    public static final String PERSIST_CONNECTED_STATUS_MESSAGE = "PersistConnectedStatusMessage";

    public static final String SCREEN_RECO_USE_OIA_SNAPSHOT = "screenRecoUseOIASnapshot";

    public static final String MERGE_TOOLBAR_CONFIGS = "MergeToolbarConfigs";

    public static final String ENABLE_CURRENT_SCREEN_AS_FIRST_NEXT_SCREEN = "enableCurrentScreenAsFirstNextScreen";

    public static final String COPY_FIELDS_AS_TABLE = "CopyFieldsAsTable";

    public static final String USE_SPECIAL_CHARS_IN_3270_NUMERIC_FIELD = "UseSpecialCharsIn3270NumericField";

    public static final String RETAIN_HOD9_VT_COLOR_MAPPING = "RetainHod9VTColorMapping";

    public static final String ENABLE_SPACE = "EnableSpacebarAfterWindowSwitch";

    public static final String REMOVE_WEBSTART_JAVA_CONSOLE = "removeWebstartJavaConsole";

    public static final String ARABICTERM = "ArabicTerm";

    public static final String LOCALE = "Locale";

    public static final String LOCAL = "Local";

    public static final String DEBUG = "Debug";

    public static final String DEBUG_CODE = "DebugCode";

    public static final String SHOW_DOCUMENT = "ShowDocument";

    public static final String MAX_SESSIONS = "MaxSessions";

    public static final String DISABLE = "Disable";

    public static final String MARK = "Mark";

    public static final String J21_KEYS = "J21Keys";

    public static final String BACKGROUND_IMAGE = "BackgroundImage";

    public static final String UNIX = "Unix";

    public static final String BETA = "Beta";

    public static final String DISABLE_HELP = "DisableHelp";

    public static final String DISABLE_SUPPORT = "DisableSupport";

    public static final String SUPPORT_HTML = "SupportHTML";

    public static final String ENABLE_URL = "EnableURL";

    public static final String PARAMETER_FILE = "ParameterFile";

    public static final String UDPARAMETER_FILE = "UserDefinedParameterFile";

    public static final String DISABLE_RELOAD = "DisableReload";

    public static final String APPLET_ID = "AppletID";

    /**
     * Sentinel value for appletID. Any AppletID parameter with another value makes isInPortalMode
     * true and lets reload match environments by ID.
     */
    public static final String DEF_APPLET_ID = "-1";

    public static final String SKIP_CONFIG_PROPERTIES = "SkipConfigProperties";

    public static final String HTTPS = "HTTPS";

    /**
     * Read by loadParameters_work as the last parameter file, and skipped when
     * SkipConfigProperties is true. It is passed with isConfig false, so a relative name resolves
     * against the code base rather than the config base.
     */
    public static final String CONFIG_PROPERTIES = "config.properties";

    public static final String CONFIG_BASE = "ConfigBase";

    public static final String NVT_LOCAL_ECHO = "NVTLocalEcho";

    public static final String NEGOTIATE_CRESOLUTION = "NegotiateCResolution";

    public static final String MTU_SIZE = "MTUSize";

    public static final String ALTSCREEN_SIZE = "AltScreenSize";

    public static final String AUTO_SKIP = "AutoSkip";

    public static final String MOVE_CURSOR_TO_UNPROTECTED_FIELD = "moveCursorToUnProtectedField";

    public static final String SET_FA_BACKGROUND_COLOR_SAME_AS_SCREEN_BACKGROUND =
            "setFABackgroundColorSameAsScreenBackgroundColor";

    public static final String USE_SEND_KEYS_FOR_AID_KEYS = "useSendKeysForAidKeys";

    public static final String IS_NOT_TYPE_AHEAD = "isNotTypeAhead";

    public static final String DISABLE_PORT_CHANGE = "disablePortChange";

    public static final String Enable_License_Count_For_VM = "enableLicenseCountForVM";

    public static final String IS_ML64bit = "isML64bit";

    public static final String DISABLE_PADDING_IN_HISTORY_FILE = "disablePaddingInHistoryFile";

    public static final String SET_SEND_BUFFER_SIZE_TO_SCREEN_SIZE = "setSendBufferSizeToScreenSize";

    public static final String REMOVE_CURRENT_SESSION_OPTION = "removeCurrentSessionOption";
    
    public static final String LOCK_MACRO_SAVE_LOCATIONS = "lockMacroSaveLocations";

    public static final String DISABLE_HOD_MENUBAR = "disableHODMenuBar";

    public static final String DISABLE_XANT_ORDER = "disableXANTOrder";

    public static final String FOUR_COLOR_OVERRIDE = "FourColorOverride";

    public static final String SSL_IGNORE_WELLKNOWNTRUSTEDCA_CLASS = "ignoreWellKnownTrustedCAs";

    public static final String SSL_PROMPT_FIRST_CERTIFICATE = "PromptFirstCertificate";

    public static final String BIND7F_ARCHITECTURE_VIOLATION = "BIND7FArchitectureViolation";

    public static final String REAL_DOCUMENT_BASE = "RealDocumentBase";

    /**
     * Substituted by getImage(String, String) when the file name is null.
     */
    public static final String DEFAULT_IMAGE_NAME = "blankicon.gif";

    public static final String BROWSER_TYPE = "BrowserType";

    public static final String SOCKS_V4_USERID = "SocksV4Userid";

    public static final String REMOVE_EOF_CHAR = "RemoveEOFChar";

    public static final String PRESERVE_APPEND_EOF_CHAR = "PreserveAppendEOFChar";

    public static final String ATTACH_EOF_CHAR = "AppendEOFChar";

    public static final String HIDE_DEST_ADDRESS = "HideDestAddress";

    public static final String HIDE_LU = "HideLU";

    public static final String HIDE_CERT_SOURCE = "HideCertSource";

    public static final String USE_WIN_LOOK_AND_FEEL_IN_PORTAL = "UseWinLookAndFeelInPortal";

    public static final String ASSOCIATE_EMBEDDED_MENU_BAR = "AssociateEmbeddedMenuBar";

    public static final String LIMIT_USE_OF_IMAGES = "LimitUseOfImages";

    public static final String ENABLE_26_LINE_VT = "Enable26LineVT";

    public static final String DISABLE_FTP_REMOTE_FILE_BROWSE = "DisableFTPRemoteFileBrowse";

    public static final String ENABLE_VT_FUNCTION_KEYPAD = "EnableVTFunctionKeypad";

    public static final String ENABLE_CURSOR_MOVEMENT_VIA_COMMAND = "EnableCursorMovementCommand";

    public static final String ENABLE_MACRO_SPLIT = "EnableMacroSplit";

    public static final String SESSION_PERSIST = "SessionPersist";

    public static final String LEGACY_LIFECYCLE = "legacy_lifecycle";

    /**
     * Numbered with the suffixes 0, 1, 2 and so on. loadParameters_work reads them straight from
     * the applet until the first missing index.
     */
    public static final String PORTAL_CREDENTIAL_PREFIX = "PortalCredential_";

    public static final String WCT_USE_EXTERNAL_BROWSER = "WCTUseExternalBrowser";

    public static final String WCT_USE_GRAY_BORDER = "WCTUseGrayBorder";

    public static final String WCT_HIDE_ACTIVE_SESSIONS_VIEW = "WCTHideActiveSessionsView";

    public static final String WCT_SESSIONS_VIEW_POSITION = "WCTSessionsViewPosition";

    public static final String BRING_FOCUS = "bringFocus";

    /**
     * Rewritten on every isCopyFieldsAsTable call from the current parameter, so it only reflects
     * the most recent call.
     */
    private boolean copyFieldsAsTable = false;

    private boolean retainHod9VTColorMapping = false;

    /**
     * Public. loadParameters_work sets it only when EnableSpacebarAfterWindowSwitch is true: to
     * true on JVM major versions 14 and 16, and to false on any other version.
     */
    public boolean enableSpace = false;

    /**
     * Bit flags for debugCode, tested by isDebug(long) with a bitwise AND. The DebugCode parameter
     * is their sum, so DebugCode 768 (256 + 512) turns on SHOW_DOCUMENT_CALLS and
     * LOCALE_INFORMATION and nothing else.
     */
    public static final long FOUND_PARAMETERS = 1L << 0;

    public static final long NOT_FOUND_PARAMETERS = 1L << 1;

    public static final long URL_PARAMETERS = 1L << 2;

    public static final long HTML_PARAMETERS = 1L << 3;

    public static final long COMMAND_LINE_PARAMETERS = 1L << 4;

    public static final long FILE_PARAMETERS = 1L << 5;

    public static final long CODE_PARAMETERS = 1L << 6;

    public static final long URL_INFORMATION = 1L << 7;

    public static final long SHOW_DOCUMENT_CALLS = 1L << 8;

    public static final long LOCALE_INFORMATION = 1L << 9;

    public static final long SESSION_LAUNCHER_CONFIGS = 1L << 10;

    public static final long CONFIGS_READ_WRITE = 1L << 11;

    public static final long READ_WRITE_RC = 1L << 12;

    public static final long RELOAD = 1L << 13;

    public static final long LOCAL_SAVE = 1L << 14;

    public static final long APPLET_METHODS = 1L << 15;

    /**
     * True if running within an ACS package
     */
    private static boolean isAcsPackage = false;

    public static boolean isAcsPackage() {
        return isAcsPackage;
    }

    /**
     * Static, so the flag is shared by every environment. loadParameters_work reads it to force
     * isSkipAvailable, and showDocument, helpRequest and getImage(URL) consult it to change how
     * documents, help and images are handled.
     */
    public static void setAcsPackage(boolean isAcs) {
        isAcsPackage = isAcs;
    }

    private static boolean isAcs3270Support = false;

    public static boolean isAcs3270Support() {
        return isAcs3270Support;
    }

    public static void setAcs3270Support(boolean isAcs3270) {
        isAcs3270Support = isAcs3270;
    }

    private static boolean isAcsFTPSupport = false;

    public static boolean isAcsFTPSupport() {
        return isAcsFTPSupport;
    }

    public static void setAcsFTPSupport(boolean isAcsFtp) {
        isAcsFTPSupport = isAcsFtp;
    }

    private static boolean isAcsXferSupport = false;

    public static boolean isAcsXferSupport() {
        return isAcsXferSupport;
    }

    public static void setAcsXferSupport(boolean isAcsXfer) {
        isAcsXferSupport = isAcsXfer;
    }

    /**
     * Returns true if the document will be run on an ACS package
     */
    public static boolean isACS() {
        // Looks up AcsHod reflectively by name. It returns false when the class cannot be loaded,
        // when its static instance field is still null, or when any reflection step throws.
        // Otherwise the static isACS result is converted through toString and parseBoolean.
        try {
            Field field = Class.forName("com.ibm.eNetwork.HOD.acs.AcsHod").getDeclaredField("instance");
            field.setAccessible(true);
            Object instance = field.get(null);
            if (instance == null)
                return false;
            Method method = Class.forName("com.ibm.eNetwork.HOD.acs.AcsHod").getMethod("isACS");
            Object value = method.invoke(null);
            return Boolean.parseBoolean(value.toString());
        } catch (Throwable t) {

        }
        return false;
    }

    /**
     * Set by the Debug parameter and kept apart from debugCode. isDebug() reports it, but the
     * isDebug(long) checks ignore it.
     */
    private boolean isDebug;

    private long debugCode;

    /**
     * Null means not yet decided. isLocal() then derives it once from the code base protocol,
     * while a Local parameter or a setLocal call fixes it explicitly.
     */
    private Boolean isLocal;

    private String showDocTarget;

    private String backgroundImage;

    private boolean disableHelp;

    private boolean urlEnabled;

    private static Boolean isUnix;

    /**
     * This and the following OS caches stay null until the matching method reads os.name once;
     * after that the stored Boolean is returned.
     */
    private static Boolean isLinux;

    private static Boolean isWindows;

    private static Boolean isWindows9x;

    private static Boolean isOS2;

    private static Boolean isMac;

    /**
     * Static, so the first BrowserType value read by any environment is reused by all later isIE
     * calls.
     */
    private static Boolean isIE;

    /**
     * Static although set through an instance method, so every environment sees the same
     * deployment wizard state.
     */
    private static boolean isDeployWiz = false;

    private static Boolean isIBMJVM;

    /**
     * When true, reload() will not match this environment by its HTML parameters, addDisposable
     * keeps the objects it is given, and appletDestroyed disposes them.
     */
    private boolean disableReload; // default is enable reload

    private boolean isApplet;

    /**
     * Null for a standalone environment; isApplet guards the applet lookups in getParameter.
     */
    private Applet appletInstance;

    private URL codeBase;

    private URL documentBase;

    /**
     * Base for relative parameter file names read with isConfig true. It is the ConfigBase
     * parameter when that is given, otherwise the directory of the document.
     */
    private URL configBase;

    /**
     * Separator used when building paths under the code and document bases. It is File.separator
     * for a local code base whose standardized text contains it, otherwise /.
     */
    private String urlSeparator;

    /**
     * Holds DEF_APPLET_ID until an AppletID parameter replaces it. reload() compares it against
     * the AppletID of a new applet.
     */
    private String appletID;

    private String nvtLocalEcho;

    private String negotiateCResolution;

    private String mtuSize;

    private String socksV4Userid;

    private String ignoreWellKnownTrustedCAs;

    private String promptFirstCertificate;

    private String bind7FArchitectureViolation;

    protected String cicsRetryInterval;

    private String removeEOFChar;

    private String arabicTerm;

    private String preserveAppendEOFChar;

    private String attachEOFChar;

    private String hideDestAddress;

    private String hideLU;

    private String hideCertSource;

    private String altScreenSize;

    /**
     * First and second tokens of AltScreenSize. They are stored together with the full value only
     * when both tokens exist.
     */
    private String altRowSize;

    private String altColSize;

    private String autoSkip;

    private String moveCursorToUnProtectedField;

    private String setFABackgroundColorSameAsScreenBackgroundColor;

    private String useSendKeysForAidKeys;

    private String isNotTypeAhead;

    private String disablePortChange;

    private String enableLicenseCountForVM;

    private String iSML64bit;

    private String bringFocus;

    /**
     * Static and shared. A true SkipAvailableCheck parameter sets it, and an ACS package forces it
     * true on every load. A later load without the parameter leaves it unchanged.
     */
    private static boolean isSkipAvailable = false;

    /**
     * Removes the padding after a certain length in the history file is reached
     */
    private boolean disablePaddingInHistoryFile = false;

    /**
     * Forces the length of the send buffer to equal the size of the 
     * ScreenObject pointed to by the cursor
     */
    private boolean setSendBufferSizeToScreenSize = true;
    
    private boolean EnableMacroSplit= false;

    /**
     * Removes current session option from the dropdown menu
     */
    private boolean removecurrentSessionOption = false;

    /**
     * To set/lock a default value for macro save location
     */
    private String lockMacroSaveLocations = null;

    /**
     * To allow for disabling the HOD menubar when 
     * HOD is not the only thing presented in a browser
     */  
    private String disableHODMenuBar;
    
    /**
     * To disable the XANT order from being sent
     */  
    private String disableXANTOrder;

    private String fourColorOverride;

    private boolean isUseWinLookAndFeelInPortal;

    private boolean isAssociateEmbeddedMenuBar;

    private boolean isLimitUseOfImages;

    private boolean isDisableFTPRemoteFileBrowse;

    private String enable26LineVT;

    private boolean isEnableVTFunctionKeypad;

    private boolean moveCursorViaCmd;

    /**
     * Created in init and asked for the URL parameters each time setApplet runs; the standalone
     * constructor turns bookmarking off.
     */
    private BookmarkSupport bookmarkSupport;

    /**
     * Objects whose reload method setApplet calls, in registration order, after the parameters of
     * the new applet have been loaded.
     */
    private Vector reloadables;

    /**
     * Kept so setApplet can re-add the same panel to a replacement applet; also used to find the
     * parent frame for dialogs.
     */
    private HPanel mainPanel;

    /**
     * Assigned only in setApplet, from bookmarkSupport. getParameter reads it first, but only when
     * URL parameters are enabled.
     */
    private Properties urlParameters;

    /**
     * Built once from name=value arguments, with lowercased keys. It is the first source
     * getParameter checks when not running as an applet.
     */
    private Properties commandLineParameters;

    /**
     * Cache of the applet parameters that were found, keyed in lowercase. Because it records
     * exactly the parameters this environment read, reload() compares these entries against a new
     * applet's values.
     */
    private Properties htmlParameters;

    /**
     * Values from setParameter, keyed in lowercase. getParameter falls back to them only when
     * every other source lacks the key.
     */
    private Properties codeParameters;

    /**
     * One Properties per parameter file, in reading order, each tagged with SOURCE_FILE_NAME.
     * getFileParameter returns the first file that has a key, so earlier files win.
     */
    private Vector fileParameters;

    /**
     * Objects collected by addDisposable while reload is disabled; appletDestroyed disposes each
     * one reflectively.
     */
    private Vector disposables;

    public static final String SECURITY_MGR_NS = "NS";

    public static final String SECURITY_MGR_IE = "IE";

    public static final String SECURITY_MGR_NO = "NO";

    /**
     * Computed once by getUseSecurityManager and shared by all instances. Its value selects which
     * of the paired _IE and _other helper methods run.
     */
    private static String useSecurityManager = null;

    /**
     * Threshold compared with the numeric os.version in showDocument to choose the rundll32 launch
     * with a normalized file URL.
     */
    private final double WINDOWS_2003_OR_XP_OS_VERSION = 5.1;

    /**
     * Key added to each parameter file's Properties. getParameter lowercases its lookups, so this
     * uppercase key is never returned as a parameter value.
     */
    private final String SOURCE_FILE_NAME = "SOURCEFILENAME";

    /**
     * Each applet environment registers here from its constructor. reload() searches the list
     * newest first, and loadWebImage tries each member's applet in turn to load an image.
     */
    protected static Vector environments = new Vector();

    /**
     * Message loaders by category, created on first use by getCorrectMessageLoader.
     */
    private Hashtable messageFiles;

    private HTMLHelpLookupFile htmlHelpLookupFile;

    /**
     * Shared across environments. getImage(String, String) keys it by the dir + file text and
     * getImage(URL) by the URL itself; only images that loaded are stored.
     */
    private static Hashtable loadedImages = new Hashtable(128);

    private static String autoSysUnlock = null;

    private static String useBindScreenSize = null;

    private static String attnKey = null;

    private static String listOfAidsForUniqueProcessing = null;

    private static String inputAreaIndicationValues = null;

    private static boolean isDataBClientRunning = false;

    private static String deploymentWizardCodebase = null;

    /**
     * The most recently initialized environment, or the one reload() last matched.
     */
    protected static BaseEnvironment environment = null;

    private static String useHODCDRA1399 = null;

    static boolean isAccessible = false;

    /**
     * Browsers tried, in order, to display documents on non-Windows platforms
     */
    static final String browsers[] = { "firefox", "opera", "konqueror", "epiphany", "seamonkey", "galeon", "kazehakase",
                                      "mozilla", "netscape" };

    /**
     * This field and the offline and web-server flags below are set only by loadParameters_work,
     * inside its capability check. Without that capability they keep their previous values, which
     * start as false.
     */
    private boolean isCachedClient;

    private boolean allowOfflineMode;

    private boolean isWebServerAvailable;

    public static final String WS_ENABLED = "WSEnable";

    private boolean wsEnabled;

    /**
     * Help URLs already shown, keyed by the name the help lookup returned. A repeat request
     * reopens the stored URL without rebuilding it.
     */
    private Hashtable loadedHelps = new Hashtable(5);

    /**
     * Null unless portal mode finds a PortalCredential_0 parameter.
     */
    private Vector portalCredentials;

    /**
     * This base version is for standalone apps
     */
    public BaseEnvironment() {
        // Runs the standalone setup with no command-line arguments.
        this(new String[0]);
    }

    /**
     * init must run first, because it creates bookmarkSupport and the parameter collections used
     * below. The command-line properties must exist before loadParameters, since getParameter
     * reads them when not in applet mode.
     */
    public BaseEnvironment(String[] args) {
        init();
        bookmarkSupport.setBookmarking(false);
        try {
            // For a user.dir of /opt/app this builds file:/opt/app, which setCodeBase standardizes
            // as a folder with a trailing separator. Any failure is swallowed and may leave some
            // of the bases null.
            setCodeBase(new URL("file", "", System.getProperty("user.dir")));
            documentBase = codeBase;
            configBase = getRelativeDocumentURL("");
        }
        catch (Exception e) {
        }
        commandLineParameters = getCommandLineParameters(args);
        readPrivilegedSystemProperties();
        loadParameters();
    }

    /**
     * isApplet is set before setApplet so that getParameter consults the applet sources.
     * htmlParameters must exist because getHTMLParameter stores into it. setApplet then sets the
     * bases and loads every parameter.
     */
    public BaseEnvironment(Applet applet) {
        isApplet = true;
        init();
        htmlParameters = new Properties();
        readPrivilegedSystemProperties();
        setApplet(applet);

        // isLocal follows the Local parameter when one is given, otherwise the code base protocol.
        if (!isLocal()) {
            setSocks();
        }
        // Registered so a later reload(Applet) can find and reuse this environment.
        environments.addElement(this);
    }

    /**
     * Public and callable more than once. It makes this the static environment and resets the
     * reload and applet-ID state. It also restores the locale from the JVM default and replaces
     * the reloadable, disposable, message, code and file collections with empty ones.
     */
    public void init() {
        environment = this;
        disableReload = false; // default is enable reload
        appletID = DEF_APPLET_ID;
        HODLocaleInfo.setCurrentLocale(Locale.getDefault());
        reloadables = new Vector();
        disposables = new Vector();
        messageFiles = new Hashtable();
        bookmarkSupport = new BookmarkSupport(this);
        codeParameters = new Properties();
        fileParameters = new Vector();
    }

    public BookmarkSupport getBookmarkSupport() {
        return bookmarkSupport;
    }

    /**
     * Backslashes become the URL separator. The name is tried as an absolute URL and, if
     * malformed, made relative to the config or code base. setLowerCaseKeys(true) is requested
     * before loading, matching getParameter's lowercased lookups. The file name is stored under
     * SOURCE_FILE_NAME, and the copy is appended so files read earlier keep precedence. Any
     * failure, such as a missing file, adds nothing and is not reported.
     */
    private void readParameterFile(String fileName, boolean isConfig) {
        String fixedName = replace("\\", URLSeparator(), fileName);
        FileProperties myProps = null;
        try {
            URL base = null;
            try {
                base = new URL(fixedName);
            }
            catch (MalformedURLException mue) {
                if (isConfig) {
                    base = getRelativeConfigURL(fixedName);
                }
                else {
                    base = getRelativeCodeURL(fixedName);
                }
            }
            base = getErrorCorrectingURL(base);

            base = Environment.UrlForOfflineSupport(base);

            myProps = new FileProperties(base);
            myProps.setLowerCaseKeys(true);
            myProps.load();
            Properties props = new Properties();
            Enumeration en = myProps.keys();
            while (en.hasMoreElements()) {
                String key = (String) en.nextElement();
                props.put(key, myProps.getProperty(key));
            }
            props.put(SOURCE_FILE_NAME, fileName);
            fileParameters.addElement(props);
        }
        catch (Exception e) {
        }
    }

    /**
     * Relative names resolve against the config base.
     */
    private void readParameterFile(String fileName) {
        readParameterFile(fileName, true);
    }

    public boolean hasURLParameters() {
        return !urlParameters.isEmpty();
    }

    public Properties getURLParameters() {
        return urlParameters;
    }

    /**
     * Chooses the helper from getUseSecurityManager; for the non-IE path the reading itself
     * happens in loadParameters_work.
     */
    protected void loadParameters() {
        if (getUseSecurityManager().equals(SECURITY_MGR_IE)) {
            loadParameters_IE();
        }
        else {
            loadParameters_other();
        }
    }

    private void loadParameters_IE() {
    }

    private void loadParameters_other() {
        loadParameters_work();
    }

    /**
     * Order matters. urlEnabled is read first because every later getParameter uses it, and the
     * file list is cleared and refilled before the other settings so file values are visible to
     * them. On a reload, fields guarded by a null check keep their previous values when the
     * parameter is absent. Fields assigned directly through Boolean.valueOf are reset to false
     * instead.
     */
    private void loadParameters_work() {
        // Boolean.valueOf(null) is false, so URL parameters stay off unless EnableURL is true. On
        // a reload, the previous urlEnabled decides whether EnableURL itself may come from the
        // URL.
        urlEnabled = Boolean.valueOf(getParameter(ENABLE_URL)).booleanValue();
        fileParameters.removeAllElements();
        // Cached-client, offline and parameter-file handling all run under this capability check;
        // without it, no parameter files are read.
        if (PkgCapability.hasSupport(22)) {
            // Default is serverless mode to be false
            setCachedClient(false);
            String serverlessMode = getParameter("CachedClient");
            if (serverlessMode != null) {
                setCachedClient(Boolean.valueOf(serverlessMode).booleanValue());
            }

            String ws = null;
            String of = null;

            // the default is Web server is always available
            setWebServerAvailable(true);

            // WCT allows offline use by default; other cases start disallowed and may be enabled
            // just below.
            if (inWCT()) {
                setOfflineAllowed(true);
            }
            else {
                setOfflineAllowed(false);
            }

            // Deal with any wsenable or offlineallowed parameters
            if (isCachedClient() || inWCT()) {
                setWSEnabled(false); // default
                ws = getParameter(WS_ENABLED);
                if (ws != null) {
                    setWSEnabled(Boolean.valueOf(ws).booleanValue());
                }

                if (isWSEnabled()) {
                    setOfflineAllowed(true); // default for WS
                }
                else {
                    of = getParameter("OfflineAllowed");
                    if (of != null) {
                        setOfflineAllowed(true);
                    }
                }

                // WebServerAvailable is honoured only when offline use is allowed; otherwise it
                // stays true from the default set above.
                if (isOfflineAllowed()) {
                    String wa = getParameter("WebServerAvailable");
                    if (wa != null) {
                        setWebServerAvailable(Boolean.valueOf(wa).booleanValue());
                    }

                    // allow system property entry of the location
                    String offline_system_bookmarks = System.getProperty("hod.OfflinePageLocation");
                    if (offline_system_bookmarks != null) {
                        bookmarkSupport.setBookmarkPage(offline_system_bookmarks, true);
                    }

                }
            }

            // user defined file parameters
            String pName = getParameter(UDPARAMETER_FILE);
            if (pName != null) {
                readParameterFile(pName);
            }

            pName = getParameter(PARAMETER_FILE);
            if (pName != null) {
                readParameterFile(pName);
            }

            String skipConfig = getParameter(BaseEnvironment.SKIP_CONFIG_PROPERTIES);
            if ((skipConfig == null) || !Boolean.valueOf(skipConfig).booleanValue()) {
                readParameterFile(CONFIG_PROPERTIES, false);
            }

            // defaults for WCT to force a local profile save
            if (inWCT() && (getParameter("User") == null)) {
                Properties defaults = new Properties();
                defaults.put("User".toLowerCase(), "localuser");
                defaults.put("Password".toLowerCase(), "Password");
                defaults.put("ReadFromDirectory".toLowerCase(), "true");
                defaults.put("ReadDirectory".toLowerCase(), "q$q$q$xxx");
                defaults.put("ConfigModel".toLowerCase(), "HTML");
                defaults.put("LocalSave".toLowerCase(), "true");
                defaults.put(SOURCE_FILE_NAME, "DefaultWCTParms");
                fileParameters.addElement(defaults);
            }
        }
        // Parsed as an int, so DebugCode 3 enables FOUND_PARAMETERS and NOT_FOUND_PARAMETERS, and
        // setDebug(long) prints its diagnostics at once. A non-numeric value only prints an error.
        String value = getParameter(DEBUG_CODE);
        if (value != null) {
            try {
                setDebug(Integer.valueOf(value).intValue());
            }
            catch (NumberFormatException nfe) {
                System.out.println("DebugCode parameter error: NumberFormatException");
            }
        }
        value = getParameter(DEBUG);
        if (value != null) {
            setDebug(Boolean.valueOf(value).booleanValue());
        }
        value = getParameter(LOCAL);
        if (value != null) {
            setLocal(Boolean.valueOf(value).booleanValue());
        }
        if (isDebug(LOCALE_INFORMATION)) {
            System.out.println("Locale(System) = " + Locale.getDefault());
        }
        // Split on underscores: fr_CA gives Locale(fr, CA). A single token such as fr makes the
        // second nextElement throw; that is caught and the current locale is kept.
        String locale = getParameter(LOCALE);
        if (locale != null) {
            StringTokenizer L = new StringTokenizer(locale, "_");
            try {
                Locale loc = new Locale((String) L.nextElement(), (String) L.nextElement());
                if (0 != Locale.getDefault().getLanguage().compareTo("ar")
                        && 0 != Locale.getDefault().getLanguage().compareTo("he")
                        && 0 != Locale.getDefault().getLanguage().compareTo("iw")) {
                    // Arabic and Hebrew default locales are not overridden
                    setLocale(loc);
                }
            }
            catch (Exception noLocale) {
                System.out.println("Locale parameter error: Using default Locale");
            }
        }
        else if (isDebug(LOCALE_INFORMATION)) {
            System.out.println("Locale(HOD) = " + getLocale());
        }
        value = getParameter(MAX_SESSIONS);
        if (value != null) {
            try {
                // A non-numeric value prints the current maximum from PkgCapability and leaves it
                // unchanged.
                SessionManager.setMaxSessions(Integer.valueOf(value));
            }
            catch (NumberFormatException nfe) {
                System.out.println("MaxSessions parameter error: MaxSessions = " + PkgCapability.getMaxSessions());
            }
        }

        value = getParameter(SHOW_DOCUMENT);
        if (value != null) {
            setShowDocTarget(value);
        }

        value = getParameter(DISABLE);
        if (value != null) {
            // The raw Disable value is handed to PkgCapability.disableFnc.
            PkgCapability.disableFnc(value);
        }

        value = getParameter("autoSysUnlock");
        if (value != null) {
            setAutoSysUnlock(value);
        }

        value = getParameter("UseHodCDRA1399");
        if (value != null) {
            setUseHODCDRA1399(value);
        }

        value = getParameter("BackgroundImage");
        if (value != null) {
            setBackgroundImage(value);
        }

        value = getParameter("useBindScreenSize");
        if (value != null) {
            setUseBindScreenSize(value);
        }

        /**
         * allow/enable customization of the ATTN key for 3270
         */
        value = getParameter("attnKeyOverride");
        if (value != null) {
            setATTNkey(value);
        }

        /**
         * Customization of AIDs for unique processing. 
         */
        value = getParameter("SessionManagerAlternativeAIDSupport");
        if (value != null) {
            setAIDList(value);
        }

        /**
         * allow/disable the 3270 input area indication. 
         */
        value = getParameter("3270InputAreaIndication");
        if (value != null) {
            setInputAreaIndication(value);
        }

        value = getParameter(DISABLE_HELP);
        if (value != null) {
            setDisableHelp(Boolean.valueOf(value).booleanValue());
        }

        value = getParameter(DISABLE_RELOAD);
        if (value != null) {
            setDisableReload(Boolean.valueOf(value).booleanValue());
        }

        // Any AppletID other than DEF_APPLET_ID switches on portal mode, which the credential
        // reading further down depends on.
        value = getParameter(APPLET_ID);
        if (value != null) {
            appletID = value;
        }

        value = getParameter(NVT_LOCAL_ECHO);
        if (value != null) {
            nvtLocalEcho = value;
        }

        value = getParameter(NEGOTIATE_CRESOLUTION);
        if (value != null) {
            negotiateCResolution = value;
        }

        value = getParameter(BIND7F_ARCHITECTURE_VIOLATION);
        if (value != null) {
            bind7FArchitectureViolation = value;
        }

        value = getParameter(MTU_SIZE);
        if (value != null) {
            // Stays -1 when parsing fails, so a bad value falls outside the range and is reported
            // below.
            int mtuSizeHTMLParmValue = -1;
            try {
                mtuSizeHTMLParmValue = Integer.parseInt(value);
            }
            catch (NumberFormatException nfe) {
                System.out.println("MTUSize parameter error: NumberFormatException");
            }
            int mtuSizeRangeLo = Integer.parseInt("256");
            int mtuSizeRangeHi = Integer.parseInt("32767");

            // The range 256 to 32767 is inclusive. A value of 1500 is stored as the original
            // string; 100 or 70000 is ignored with a message.
            if (mtuSizeHTMLParmValue >= mtuSizeRangeLo && mtuSizeHTMLParmValue <= mtuSizeRangeHi) {
                System.out.println("BaseEnv:mtuSize html value = " + mtuSizeHTMLParmValue);
                mtuSize = value;
            }
            else {
                System.out.println("MTUSize html parm ignored, value = " + mtuSizeHTMLParmValue
                        + " out of range <256 - 32767>");
            }

        }

        value = getParameter(ALTSCREEN_SIZE);
        if (value != null) {
            // The delimiters are x, X and space, so 27x132 gives row 27 and column 132. A value
            // with fewer than two tokens leaves the earlier settings untouched.
            StringTokenizer sT = new StringTokenizer(value, "x X", false);
            String row = "";
            String col = "";
            if (sT.hasMoreTokens()) {
                row = sT.nextToken();
            }
            else {
                row = "";
            }

            if (sT.hasMoreTokens()) {
                col = sT.nextToken();
            }
            else {
                col = "";
            }
            if (row != "" && col != "") {
                System.out.println("screenSize from html parm alt row = " + row + " alt column = " + col);
                altScreenSize = value;
                altRowSize = row;
                altColSize = col;
            }
        }

        value = getParameter(AUTO_SKIP);
        if (value != null) {
            autoSkip = value;
        }

        /**
         * removes the padding after a certain length in the history file is reached
         */
        value = getParameter(DISABLE_PADDING_IN_HISTORY_FILE);
        if (value != null) {
            disablePaddingInHistoryFile = Boolean.valueOf(value).booleanValue();
        }

        /**
         * forces the length of the send buffer to equal the size of the 
         * ScreenObject pointed to by the cursor
         */
        value = getParameter(SET_SEND_BUFFER_SIZE_TO_SCREEN_SIZE);
        if (value != null) {
            setSendBufferSizeToScreenSize = Boolean.valueOf(value).booleanValue();
        }

        value = getParameter(ENABLE_MACRO_SPLIT);
        if (value != null) {
            EnableMacroSplit = Boolean.valueOf(value).booleanValue();
        }

        /**
         * removes current session option from the dropdown menu
         */
        value = getParameter(REMOVE_CURRENT_SESSION_OPTION);
        if (value != null) {
            removecurrentSessionOption = Boolean.valueOf(value).booleanValue();
        }

        /**
         * to allow for disabling the HOD menubar when 
         * HOD is not the only thing presented in a browser
         */        
        value = getParameter(DISABLE_HOD_MENUBAR);
        if (value != null) {
            disableHODMenuBar = value;
        }

        /**
         * to allow for disabling the XANT WCC order
         */        
        value = getParameter(DISABLE_XANT_ORDER);
        if (value != null) {
            disableXANTOrder = value;
        }

        /**
         * to set/lock a default value for macro save location
         */          
        value = getParameter(LOCK_MACRO_SAVE_LOCATIONS);
        if (value != null) {
            lockMacroSaveLocations = value;
        }

        value = getParameter(MOVE_CURSOR_TO_UNPROTECTED_FIELD);
        if (value != null) {
            moveCursorToUnProtectedField = value;
        }

        value = getParameter(SET_FA_BACKGROUND_COLOR_SAME_AS_SCREEN_BACKGROUND);
        if (value != null) {
            setFABackgroundColorSameAsScreenBackgroundColor = value;
        }

        value = getParameter(USE_SEND_KEYS_FOR_AID_KEYS);
        if (value != null) {
            useSendKeysForAidKeys = value;
        }

        value = getParameter(IS_NOT_TYPE_AHEAD);
        if (value != null) {
            isNotTypeAhead = value;
        }

        value = getParameter(BaseEnvironment.DISABLE_PORT_CHANGE);
        if (value != null) {
            disablePortChange = value;
        }

        value = getParameter(Enable_License_Count_For_VM);
        if (value != null) {
            enableLicenseCountForVM = value;
        }

        value = getParameter(IS_ML64bit);
        if (value != null) {
            iSML64bit = value;
        }

        /**
         * Enabling HOD to come to the foreground
         */
        value = getParameter(BRING_FOCUS);
        if (value != null) {
            bringFocus = value;
        }

        // to suppress message for SkipAvailableCheck
        value = getParameter(SKIP_AVAILABLE);
        if (value != null) {
            isSkipAvailable = Boolean.parseBoolean(value);
        }
        // The ACS package overrides any SkipAvailableCheck value, including false.
        if (isAcsPackage) {
            isSkipAvailable = true;
        }

        // turns off the interpretation of colors in the VT session
        value = getParameter(FOUR_COLOR_OVERRIDE);
        if (value != null) {
            fourColorOverride = value;
        }

        // turns on/off the socks v4 userid prompt
        value = getParameter(SOCKS_V4_USERID);
        if (value != null) {
            socksV4Userid = value;
        }

        // turns off the ignoreWellKnownTrustedCAs class on the SSL prompts
        value = getParameter(SSL_IGNORE_WELLKNOWNTRUSTEDCA_CLASS);
        if (value != null) {
            ignoreWellKnownTrustedCAs = value;
        }

        // forces the first certificate prompt on the SSL prompt windows
        // to be placed in the focus field for keyboard users
        value = getParameter(SSL_PROMPT_FIRST_CERTIFICATE);
        if (value != null) {
            promptFirstCertificate = value;
        }

        // specifies a character that shouldn't be sent
        // when file transfer mode = "binary"
        value = getParameter(REMOVE_EOF_CHAR);
        if (value != null) {
            removeEOFChar = value;
        }

        // specifies the use of SA or SB Arabic "THIN" TERM
        value = getParameter(ARABICTERM);
        if (value != null) {
            arabicTerm = value;
        }

        // specifies a string of characters that should be
        // appended when file transfer mode = "binary"
        // and is preserved in the host
        value = getParameter(PRESERVE_APPEND_EOF_CHAR);
        if (value != null) {
            preserveAppendEOFChar = value;
        }

        // specifies a string of characters that should be
        // appended when file transfer mode = "binary"
        value = getParameter(ATTACH_EOF_CHAR);
        if (value != null) {
            attachEOFChar = value;
        }

        value = getParameter(HIDE_DEST_ADDRESS);
        if (value != null) {
            hideDestAddress = value;
        }

        value = getParameter(HIDE_LU);
        if (value != null) {
            hideLU = value;
        }

        // forces to hide the SSL certificate details
        value = getParameter(HIDE_CERT_SOURCE);
        if (value != null) {
            hideCertSource = value;
        }

        value = getParameter(ENABLE_26_LINE_VT);
        if (value != null) {
            enable26LineVT = value;
        }

        value = getParameter(ENABLE_VT_FUNCTION_KEYPAD);
        // Boolean.valueOf(null) is false, so an absent parameter turns this off, even on a reload.
        isEnableVTFunctionKeypad = Boolean.valueOf(value).booleanValue();

        // Read only on Windows; elsewhere the field keeps its earlier value.
        if (isWindows()) {
            value = getParameter(USE_WIN_LOOK_AND_FEEL_IN_PORTAL);
            isUseWinLookAndFeelInPortal = Boolean.valueOf(value).booleanValue();
        }

        value = getParameter(ASSOCIATE_EMBEDDED_MENU_BAR);
        // Defaults to true when the parameter is absent; any present value other than true
        // (case-insensitive) turns it off.
        isAssociateEmbeddedMenuBar = (value == null) || Boolean.valueOf(value).booleanValue();

        if (isInPortalMode()) {
            // Credentials are read straight from the applet, bypassing URL, file and code
            // parameters. With _0 and _1 present and _2 missing, two entries are kept. Without _0,
            // any earlier list is left as it was.
            String credential = getApplet().getParameter(PORTAL_CREDENTIAL_PREFIX + 0);
            if (credential != null) {
                portalCredentials = new Vector();
                portalCredentials.addElement(credential);
                int index = 1;
                while ((credential = getApplet().getParameter(PORTAL_CREDENTIAL_PREFIX + index)) != null) {
                    portalCredentials.addElement(credential);
                    index++;
                }
            }
        }

        // controls the loading of background images
        value = getParameter(LIMIT_USE_OF_IMAGES);
        if (value != null) {
            isLimitUseOfImages = Boolean.valueOf(value).booleanValue();
        }

        // ability to disable the FTP remote file browse
        value = getParameter(DISABLE_FTP_REMOTE_FILE_BROWSE);
        isDisableFTPRemoteFileBrowse = Boolean.valueOf(value).booleanValue();

        value = getParameter(ENABLE_CURSOR_MOVEMENT_VIA_COMMAND);
        if (value != null) {
            moveCursorViaCmd = Boolean.valueOf(value).booleanValue();
        }

        value = getParameter(ENABLE_SPACE);
        // Only a true value acts here, and then only JVM major versions 14 and 16 enable it. Other
        // values leave the field unchanged.
        if (value != null && value.equalsIgnoreCase("true")) {
            if (HODJVMProperties.getMajorVersion() == 14
                    || HODJVMProperties.getMajorVersion() == 16) {
                enableSpace = Boolean.valueOf(value);
            }
            else {
                enableSpace = false;
            }
        }

    }

    /**
     * The previous applet is emptied first. The code and document bases are set before
     * loadParameters so that parameter files resolve against the new bases. urlParameters is
     * refreshed before loading because getParameter reads it. The main panel is reattached and
     * reloadables are notified last, after the new parameters exist.
     */
    public void setApplet(Applet applet) {
        if (appletInstance != null) {
            appletInstance.removeAll(); // help get rid of circular references.
        }
        appletInstance = applet;
        setCodeBase(appletInstance.getCodeBase());
        setDocumentBase(appletInstance.getDocumentBase());
        String value = getParameter(CONFIG_BASE);
        try {
            if (value != null) {
                configBase = getStandardURL(new URL(value + urlSeparator), false);
            }
            else {
                configBase = getRelativeDocumentURL("");
            }
        }
        catch (MalformedURLException mue) {
            System.out.println("config base formatted wrong");
            System.out.println(mue);
        }
        urlParameters = bookmarkSupport.getURLParameters();
        loadParameters();
        if (isDebug(RELOAD)) {
            System.out.println("Environment[" + hashCode() + "] <> " + applet.getClass().getName() + "["
                    + applet.hashCode() + "]");
        }
        // On a reload, the existing panel is moved onto the new applet.
        if (mainPanel != null) {
            // One more round.
            setMainPanel(mainPanel);
        }
        for (int i = 0; i < reloadables.size(); i++) {
            ((Reloadable) reloadables.elementAt(i)).reload();
        }
    }

    public Applet getApplet() {
        return appletInstance;
    }

    public boolean isApplet() {
        return isApplet;
    }

    public void setDataBClientRunning() {
        isDataBClientRunning = true;
    }

    public boolean isDataBClientRunning() {
        return isDataBClientRunning;
    }

    public void addReloadable(Reloadable r) {
        reloadables.addElement(r);
    }

    public void removeReloadable(Reloadable r) {
        reloadables.removeElement(r);
    }

    public void setMainPanel(HPanel panel) {
        mainPanel = panel;
        if (appletInstance != null) {
            appletInstance.removeAll();
            appletInstance.setLayout(new BorderLayout(0, 0));
            appletInstance.add("Center", mainPanel);
            AWTUtil.validateComponent(mainPanel);
        }
    }

    public HPanel getMainPanel() {
        return mainPanel;
    }

    public synchronized static void remove(BaseEnvironment env) {
        environments.removeElement(env);
    }

    /**
     * Returns null when the new applet has no document base. With an AppletID, the newest
     * environment with the same ID is reused, whatever its reload setting. Without one, the newest
     * environment is reused that has the same applet class, a document base starting with the new
     * one, matching recorded HTML parameters and reload enabled. The matched environment is
     * rebound with setApplet and becomes the static environment; a NullPointerException from one
     * candidate only skips that candidate.
     */
    public synchronized static BaseEnvironment reload(Applet applet) {
        // Only Applets can be reloaded.  
        BaseEnvironment env = null;
        String id = DEF_APPLET_ID;
        boolean reload = false;
        String cb = null;
        String appletID = null;
        try {
            cb = applet.getDocumentBase().toExternalForm();
            appletID = applet.getParameter("AppletID");
        }
        catch (NullPointerException npe) {
            return null;
        }
        if (appletID != null) {
            reload = true;
            id = appletID;
        }
        for (int i = environments.size() - 1; i >= 0; i--) {
            env = (BaseEnvironment) environments.elementAt(i);
            try {
                if (reload) {
                    if (id.equals(env.appletID)) {
                        if (env.isDebug(RELOAD)) {
                            System.out.println("Reloading by ID...");
                        }
                        env.setApplet(applet);
                        environment = env;
                        return env;
                    }
                }
                else if (env.appletInstance.getClass().equals(applet.getClass())) {
                    Properties parms = null;
                    if (env.appletInstance.getDocumentBase().toExternalForm().startsWith(cb)) {
                        // getHTMLParameters returns the parameters mentioned in
                        // the original HTML
                        parms = getHTMLParameters(applet, env.htmlParameters.keys());

                        if (propertiesEqual(env.htmlParameters, parms) && !env.getDisableReload()) {
                            if (env.isDebug(RELOAD)) {
                                System.out.println("Reloading...");
                            }
                            env.setApplet(applet);
                            environment = env;
                            return env;
                        }
                    }
                }
            }
            catch (NullPointerException npe) {
            }
        }
        return null;
    }

    // Creates a Properties object which contains the same keys and values as the
    // parameter list passed to this method;
    // all keys of this Properties object are forced to be lower case.
    private static Properties getHTMLParameters(Applet applet, Enumeration names) {

        Properties retVal = new Properties();
        while (names.hasMoreElements()) {
            String name = (String) names.nextElement();
            String value = applet.getParameter(name);
            // Names without a value are left out, so a parameter missing from the new page makes
            // the sizes differ in propertiesEqual.
            if (value != null) {
                retVal.put(name.toLowerCase(), value);
            }
        }
        return retVal;
    }

    /**
     * Equal only when the sizes match and every p1 value equals the p2 value under the same key.
     * {a=1} compared with {a=2}, or with {a=1, b=2}, is unequal.
     */
    private static boolean propertiesEqual(Properties p1, Properties p2) {
        if (p1.size() != p2.size()) {
            return false;
        }
        Enumeration keys = p1.keys();
        while (keys.hasMoreElements()) {
            String key = (String) keys.nextElement();
            if (!p1.getProperty(key).equals(p2.get(key))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Objects are kept only while reload is disabled, since only then will appletDestroyed dispose
     * them.
     */
    public void addDisposable(Object obj) {
        if (!disableReload) {
            return;
        }
        disposables.addElement(obj);
    }

    public void removeDisposable(Object obj) {
        disposables.removeElement(obj);
    }

    /**
     * Each object is removed from the list before its public no-argument dispose is invoked
     * reflectively. A failing dispose is logged and the loop still moves on.
     */
    public void appletDestroyed() {
        if (!disableReload) {
            return;
        }
        while (disposables.size() != 0) {// dispose the Session, System, etc of the disposables
            Object disposable = disposables.firstElement();
            disposables.removeElementAt(0);
            try {
                disposable.getClass().getMethod("dispose", (Class[]) null).invoke(disposable, (Object[]) null);
            }
            catch (Exception e) {
                System.out.println("failed to dispose " + disposable);
                e.printStackTrace();
            }
        }
    }

    public void setLocal(boolean value) {
        isLocal = new Boolean(value);
    }

    /**
     * Computed once from codeBase; a null code base counts as local.
     */
    public boolean isLocal() {
        if (isLocal == null) {
            isLocal = new Boolean(isURLLocal(codeBase));
        }
        return isLocal.booleanValue();
    }

    /**
     * Computed once. A java.version of 1.2 or higher in String order, such as 1.8.0, selects
     * SECURITY_MGR_NO; older versions are chosen by vendor prefix. Any exception is printed, and
     * the cached value, possibly still null, is returned.
     */
    public static String getUseSecurityManager() {

        String vendor = null;
        String version = null;

        try {
            if (useSecurityManager == null) {
                version = System.getProperty("java.version");
                if (version == null) {
                    System.out.println("getUseSecurityManager() " + "could not get java.version. "
                            + "Setting useSecurityManager to none.");
                    setUseSecurityManager(SECURITY_MGR_NO);
                }
                else if (version.trim().compareTo("1.2") >= 0)
                    setUseSecurityManager(SECURITY_MGR_NO);
                else {
                    vendor = System.getProperty("java.vendor").toUpperCase();

                    if (vendor.startsWith("NETSCAPE") || vendor.startsWith("IBM") || vendor.startsWith("SUN"))
                        setUseSecurityManager(SECURITY_MGR_NS);
                    else if (vendor.substring(2).startsWith("CROSOFT"))
                        setUseSecurityManager(SECURITY_MGR_IE);
                    else {
                        System.out.println("getUseSecurityManager() got an "
                                + "unknown java.vendor. Vendor=" + vendor + " \nSetting useSecurityManager to none.");
                        setUseSecurityManager(SECURITY_MGR_NO);
                    }
                }
            }
        }
        catch (Throwable t) {
            System.out.println("getUseSecurityManager() tossed an exception...");
            System.out.println("vendor=" + vendor);
            System.out.println("version=" + version);
            t.printStackTrace();
        }
        return useSecurityManager;
    }

    /**
     * A null value is ignored, keeping the previous mode.
     */
    public static void setUseSecurityManager(String value) {
        if (value != null)
            useSecurityManager = value;
    }

    /**
     * Whether VT sessions keep the older color mapping instead of the
     * "Blink attribute meaning" option.
     * @return true if the RetainHod9VTColorMapping parameter is set to "true"
     */
    public boolean isRetainHod9VTColorMapping() {
        // Reads the parameter on every call. Surrounding spaces are trimmed and case is ignored,
        // so TRUE with padding counts as true.
        String retainHod9VTColorMap = getParameter(RETAIN_HOD9_VT_COLOR_MAPPING);
        if (retainHod9VTColorMap != null && retainHod9VTColorMap.trim().equalsIgnoreCase("true")) {
            retainHod9VTColorMapping = true;
        }
        else {
            retainHod9VTColorMapping = false;
        }
        return retainHod9VTColorMapping;
    }

    /**
     * This method is used to set the copy table feature for 3270
     * @return is CopyFieldsAsTable parameter set to "True"/"False"
     */
    public boolean isCopyFieldsAsTable() {
        String copyFields3270AsTable = getParameter(COPY_FIELDS_AS_TABLE);
        if (copyFields3270AsTable != null && copyFields3270AsTable.trim().equalsIgnoreCase("true")) {
            copyFieldsAsTable = true;
        }
        else {
            copyFieldsAsTable = false;
        }
        return copyFieldsAsTable;
    }

    /**
     * Whether toolbar configurations are merged; false only if the
     * MergeToolbarConfigs parameter is set to "false".
     */
    public boolean isMergeToolbarConfigs() {
        // Defaults to true, so an absent or unrecognised value means the configurations are
        // merged.
        String mergeToolbarConfigs = getParameter(MERGE_TOOLBAR_CONFIGS);
        if (mergeToolbarConfigs != null && mergeToolbarConfigs.trim().equalsIgnoreCase("false")) {
            return false;
        }
        else
            return true;
    }

    /**
     * Enabled only by a trimmed, case-insensitive true; the result is recomputed on every call and
     * not stored.
     */
    public boolean enableCurrentScreenAsFirstNextScreen() {
        boolean isEnableCurrentScreenAsFirstNextScreen = false;
        String enableCurrentScreenAsFirstNextScreen = getParameter(ENABLE_CURRENT_SCREEN_AS_FIRST_NEXT_SCREEN);
        if (enableCurrentScreenAsFirstNextScreen != null
                && enableCurrentScreenAsFirstNextScreen.trim().equalsIgnoreCase("true")) {
            isEnableCurrentScreenAsFirstNextScreen = true;
        }
        return isEnableCurrentScreenAsFirstNextScreen;
    }

    /**
     * Re-read from the parameters on every call; only a trimmed, case-insensitive true enables it.
     */
    public boolean isPersistConnectedStatusMessage() {
        boolean isPersistConnectedStatusMessage = false;
        String persistConnectedStatusMessage = getParameter(PERSIST_CONNECTED_STATUS_MESSAGE);
        if (persistConnectedStatusMessage != null
                && persistConnectedStatusMessage.trim().equalsIgnoreCase("true")) {
            isPersistConnectedStatusMessage = true;
        }
        return isPersistConnectedStatusMessage;
    }

    /**
     * Same rule: only a trimmed, case-insensitive true enables it, and nothing is cached.
     */
    public boolean isScreenRecoUseOIASnapshot() {
        boolean isScreenRecoUseOIASnapshot = false;
        String screenRecoUseOIASnapshot = getParameter(SCREEN_RECO_USE_OIA_SNAPSHOT);
        if (screenRecoUseOIASnapshot != null
                && screenRecoUseOIASnapshot.trim().equalsIgnoreCase("true")) {
            isScreenRecoUseOIASnapshot = true;
        }
        return isScreenRecoUseOIASnapshot;
    }
    
    public boolean isRemoveWebstartJavaConsole() {
        // Unlike the checks above, the value is not trimmed, so only true, in any case and without
        // spaces, enables it.
        String removeWebstartJavaConsole = getParameter(REMOVE_WEBSTART_JAVA_CONSOLE);
        if (removeWebstartJavaConsole != null
            && removeWebstartJavaConsole.equalsIgnoreCase("true")) {
            return true;
        } else {
            return false;
        }
    }

    public String getCharsToBeTreatedAsNumeric() {
        // Returns the raw parameter, or null when it is absent.
        String CharsToBeTreatedAsNumeric = getParameter(USE_SPECIAL_CHARS_IN_3270_NUMERIC_FIELD);
        return CharsToBeTreatedAsNumeric;
    }

    public void setDebug(boolean value) {
        isDebug = value;
    }

    public boolean isDebug() {
        return isDebug;
    }

    /**
     * Stores the bit mask, then prints whatever the set bits ask for. The getParameter calls below
     * discard their results. They run so that, with the found or not-found bits on, the source of
     * these early parameters is printed.
     */
    public void setDebug(long value) {
        debugCode = value;
        if (isDebug(URL_INFORMATION)) {
            System.out.println("CodeBase = " + codeBase);
            System.out.println("DocumentBase = " + documentBase);
            System.out.println("Document path = " + getDocumentPath());
            System.out.println("Document = " + getDocument());
            System.out.println("Document ref = " + getDocumentRef());
            System.out.println("Document info = " + getDocumentInfo());
        }
        if (isDebug(HTML_PARAMETERS) && htmlParameters != null) {
            Enumeration e = htmlParameters.keys();
            while (e.hasMoreElements()) {
                String key = (String) e.nextElement();
                System.out.println("HTML: " + key + " = " + htmlParameters.get(key));
            }
        }
        getParameter(DEBUG_CODE);
        getParameter(ENABLE_URL);
        getParameter(PARAMETER_FILE);
        getParameter(WS_ENABLED);
        getParameter("OfflineAllowed");
        getParameter("WebServerAvailable");
        if (isDebug(COMMAND_LINE_PARAMETERS) && commandLineParameters != null) {
            Enumeration e = commandLineParameters.keys();
            while (e.hasMoreElements()) {
                String key = (String) e.nextElement();
                System.out.println("Command Line: " + key + " = " + commandLineParameters.get(key));
            }
        }
        // URL parameters are listed only when they are enabled for lookups.
        if (isDebug(URL_PARAMETERS) && urlParameters != null && urlEnabled) {
            Enumeration e = urlParameters.keys();
            while (e.hasMoreElements()) {
                String key = (String) e.nextElement();
                System.out.println("URL: " + key + " = " + urlParameters.get(key));
            }
        }
        if (isDebug(FILE_PARAMETERS) && fileParameters != null) {
            for (int i = 0; i < fileParameters.size(); i++) {
                Properties props = (Properties) fileParameters.elementAt(i);
                System.out.println("Parameter File Name: " + props.get(SOURCE_FILE_NAME));
                Enumeration e = props.keys();
                while (e.hasMoreElements()) {
                    String key = (String) e.nextElement();
                    System.out.println("Parameter File: " + key + " = " + props.get(key));
                }
            }
        }
    }

    /**
     * Example: debugCode 768 & RELOAD (8192) is 0, so reload messages stay off.
     */
    public boolean isDebug(long value) {
        return (debugCode & value) != 0L;
    }

    /**
     * Dispatches by security manager mode, the same way loadParameters does.
     */
    public void setLocale(Locale aLocale) {
        if (Environment.getUseSecurityManager().equals(SECURITY_MGR_IE)) {
            setLocale_IE(aLocale);

        }
        else {
            setLocale_other(aLocale);
        }
    }

    private void setLocale_IE(final Locale aLocale) {
    }

    private void setLocale_other(Locale aLocale) {
        setLocale_work(aLocale);
    }

    /**
     * Sets the JVM default first, then the HOD locale that getLocale reports. A failing setDefault
     * is printed, but the HOD locale is still changed.
     */
    private void setLocale_work(Locale aLocale) {
        try {
            Locale.setDefault(aLocale);
        }
        catch (Exception ex) {
            System.out.println("Caught Exception on Locale.setDefault(" + aLocale.toString() + ");");
        }

        HODLocaleInfo.setCurrentLocale(aLocale);

        if (isDebug(LOCALE_INFORMATION)) {
            System.out.println("Locale(HOD) = " + getLocale());
        }
    }

    /**
     * Cached statically after the first call, from BrowserType. Exactly MSIE or MacIE gives true;
     * any other value, or none, gives false. The final recursive call returns the value just
     * stored.
     */
    public boolean isIE() {

        if (isIE != null) {
            return isIE.booleanValue();
        }

        String value = getParameter(BROWSER_TYPE);
        if (value == null) {
            isIE = new Boolean(false);
        }
        else if (value.equals("MSIE") || value.equals("MacIE")) {
            isIE = new Boolean(true);
        }
        else {
            isIE = new Boolean(false);
        }
        return isIE();
    }

    public Locale getLocale() {
        return HODLocaleInfo.getCurrentLocale();
    }

    public String URLSeparator() {
        return urlSeparator;
    }

    /**
     * The code base is standardized as a folder. For a local base the separator is File.separator
     * if the standardized text contains it, otherwise /. Remote bases use /.
     */
    public void setCodeBase(URL value) {
        codeBase = getStandardURL(value, true);
        if (isURLLocal(value)) {
            if (codeBase.toString().indexOf(File.separator) == -1) {
                urlSeparator = "/";
            }
            else {
                urlSeparator = File.separator;
            }
        }
        else {
            urlSeparator = "/";
        }
    }

    public URL getCodeBase() {
        return codeBase;
    }

    public URL getRelativeCodeURL(String value) {
        try {
            return new URL(codeBase.getProtocol(), codeBase.getHost(), codeBase.getPort(), codeBase.getFile() + value);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public URL getConfigBase() {
        return configBase;
    }

    public URL getRelativeConfigURL(String value) {
        try {
            // Same joining rule, applied against the config base.
            return new URL(configBase.getProtocol(), configBase.getHost(), configBase.getPort(), configBase.getFile()
                    + value);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void setDocumentBase(URL value) {
        // RealDocumentBase, when present and well formed, replaces the applet's document base. A
        // malformed value is printed and the given URL is used instead.
        String realValue = getParameter(BaseEnvironment.REAL_DOCUMENT_BASE);
        if (realValue != null) {
            try {
                documentBase = getStandardURL(new URL(realValue), false);
            }
            catch (Exception e) {
                System.out.println("BaseEnvironment.setDocumentBase() has thrown exception " + e);
                documentBase = getStandardURL(value, false);
            }
        }
        else {
            documentBase = getStandardURL(value, false);
        }
    }

    public URL getDocumentBase() {
        return documentBase;
    }

    public URL getRelativeDocumentURL(String value) {
        try {
            // Joins the document directory from getDocumentPath with the text, keeping the
            // protocol, host and port.
            return new URL(documentBase.getProtocol(), documentBase.getHost(), documentBase.getPort(),
                    getDocumentPath() + value);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getDocumentPath() {
        // Keeps everything up to the last separator, e.g. /hod/index.html gives /hod/. With no
        // separator, the whole file text plus a separator is returned.
        String document = documentBase.getFile();
        int index = document.lastIndexOf(urlSeparator);
        if (index == -1) {
            return document + urlSeparator;
        }
        else {
            return document.substring(0, index) + urlSeparator;
        }
    }

    public String getDocument() {
        // Strips the directory and any query, e.g. /hod/page.html?x=1 gives page.html.
        String document = documentBase.getFile();
        int index = document.lastIndexOf(urlSeparator);
        if (index != -1) {
            document = document.substring(index + urlSeparator.length());
        }
        index = document.toLowerCase().indexOf("?");
        if (index != -1) {
            try {
                document = document.substring(0, index);
            }
            catch (ArrayIndexOutOfBoundsException e) {
            }
        }
        return document;
    }

    public String getDocumentRef() {
        return documentBase.getRef();
    }

    public String getDocumentInfo() {
        // Returns the query from the last ?, e.g. ?x=1, or an empty string when there is none.
        String document = documentBase.getFile();
        int index = document.lastIndexOf("?");
        if (index == -1) {
            return "";
        }
        else {
            return document.substring(index);
        }
    }

    /**
     * A null URL counts as local. Otherwise the protocol must start with file, in either upper or
     * lower case.
     */
    public static boolean isURLLocal(URL url) {
        if (url == null) {
            return true; // don't know any better.
        }
        else {
            String proto = url.getProtocol();
            return proto.toUpperCase().startsWith("FILE") || proto.toLowerCase().startsWith("file");
        }
    }

    /**
     * Replaces non-overlapping literal occurrences from left to right, with no regular
     * expressions. Replacing backslash with / turns a\b\c into a/b/c.
     */
    public static String replace(String replace, String with, String inString) {

        String retval = "";

        int index = inString.indexOf(replace);

        for (; index != -1; index = inString.indexOf(replace)) {
            retval += inString.substring(0, index) + with;
            inString = inString.substring(index + replace.length());
        }

        retval += inString;

        return retval;
    }

    private URL getStandardURL(URL url, boolean isFolder) {
        return getStandardURL(url, isFolder, false);
    }

    // keepHost keeps the host of the URL in the resulting file URL
    private URL getStandardURL(URL url, boolean isFolder, boolean keepHost) {
        if (!isURLLocal(url)) {
            return url;
        }
        String file = url.getFile();
        file = replace("\\", File.separator, file);
        file = replace("/", File.separator, file);
        if (HODJVMProperties.getMajorVersion() >= 14) {
            file = replace("%20", " ", file);
        }
        while (file.startsWith(File.separator)) {// Start at first non-file.separator
            file = file.substring(1);// Delete the character
        }
        while (file.endsWith(File.separator)) {
            file = file.substring(0, file.lastIndexOf(File.separator));
        }
        // On Windows, file text C|\app becomes C:\app, and a bare C| becomes C:.
        if (file.length() > 1 && file.charAt(1) == '|') {// drive letter written as "c|"
            if (file.length() > 2) {
                file = file.charAt(0) + ":" + file.substring(2);
            }
            else {
                file = file.charAt(0) + ":";
            }
        }
        if (isFolder) {
            file += File.separator;
        }
        if (url.getRef() != null) {
            file += "#" + url.getRef();
        }
        String server = "";

        // With keepHost, a non-empty host is kept, and the path is made to start with a separator
        // so host and path stay apart.
        if (keepHost) {
            server = url.getHost();
            if (!server.equals("") && !file.startsWith(File.separator)) {
                file = File.separator + file;
            }
        }
        if (!isWindows() && !file.startsWith(File.separator) && isFolder) {
            file = File.separator + file;
        }
        try {
            return new URL("file", server, url.getPort(), file);
        }
        catch (Exception e) {// Should never happen
        }

        return url;
    }

    public URL getErrorCorrectingURL(URL url) {
        return getErrorCorrectingURL(url, false);
    }

    public URL getErrorCorrectingURL(URL url, boolean keepHost) {
        if (!isURLLocal(url)) {
            return url;
        }
        try {
            String proto = url.getProtocol() + "://";
            String host = url.getHost();
            String file = "";
            if (!keepHost || host.equals("")) {
                file = "/" + url.getFile();
            }
            else {
                file = url.getFile();
            }
            String ref = url.getRef();
            if (ref != null) {
                ref = "#" + ref;
            }
            else {
                ref = "";
            }
            return new URL(proto + host + file + ref);
        }
        catch (Exception e) {//Should Never Happen
        }
        return url;
    }

    public void setShowDocTarget(String value) {
        showDocTarget = value;
    }

    public String getShowDocTarget() {
        // Lazily defaults to _self and stores it, so later calls return the same target.
        if (showDocTarget == null) {
            showDocTarget = "_self";
        }
        return showDocTarget;
    }

    public void setBackgroundImage(String value) {
        backgroundImage = value;
    }

    public Image getBackgroundImage() {
        // Falls back to hodbkgnd.gif when no BackgroundImage was given; both paths go through the
        // image cache.
        if (backgroundImage != null) {
            return getImage(backgroundImage);
        }
        else {
            return getImage("hodbkgnd.gif");
        }
    }

    public static boolean isUnix() {
        if (isUnix != null) {
            return isUnix.booleanValue();
        }
        // True when the file separator is / and the system is not Mac OS.
        boolean value = File.separator.equals("/") && !isMac();
        return value;
    }

    public static boolean isLinux() {
        if (isLinux != null) {
            return isLinux.booleanValue();
        }
        String os = System.getProperty("os.name");
        boolean value = false;
        if (os != null) {
            value = os.toLowerCase().indexOf("linux") != -1;
        }
        isLinux = new Boolean(value);
    	
        return isLinux();
    }

    public static boolean isWindows() {
        if (isWindows != null) {
            return isWindows.booleanValue();
        }
        String value = System.getProperty("os.name");
        // Any os.name starting with W, in any case, counts as Windows.
        isWindows = new Boolean(value == null ? false : value.toUpperCase().startsWith("W"));
        return isWindows();
    }

    public static boolean isWindows9x() {
        if (isWindows9x != null) {
            return isWindows9x.booleanValue();
        }
        String value = System.getProperty("os.name");
        boolean ret = false;
        if (value != null) {
            value = value.toLowerCase();
            // Matches Windows 95, 98 or Me by substring, after lowercasing.
            ret = value.indexOf("windows 95") != -1 || value.indexOf("windows 98") != -1
                    || value.indexOf("windows me") != -1;
        }
        isWindows9x = new Boolean(ret);
        return isWindows9x();
    }

    public static boolean isOS2() {
        if (isOS2 != null) {
            return isOS2.booleanValue();
        }
        String value = System.getProperty("os.name");
        isOS2 = new Boolean(value == null ? false : value.toUpperCase().startsWith("OS/2"));
        return isOS2();
    }

    public static boolean isMac() {
        if (isMac != null) {
            return isMac.booleanValue();
        }
        String value = System.getProperty("os.name");
        // Uses a case-sensitive Mac OS prefix test.
        isMac = new Boolean(value == null ? false : value.startsWith("Mac OS"));
        return isMac();
    }

    /**
     * @return isDeployWiz
     */
    public boolean isDeploymentWizard() {
        return isDeployWiz;
    }

    /**
     * @param isDeployWiz
     *            the isDeployWiz to set
     */
    public void setDeploymentWizard(boolean isDeployWiz) {
        // Writes the static field, so the flag applies to every environment.
        BaseEnvironment.isDeployWiz = isDeployWiz;
    }

    /**
     * @return deploymentWizardCodebase
     */
    public String getDWcodebase() {
        return deploymentWizardCodebase;
    }

    /**
     * @param deploymentWizardCodebase
     *            the deploymentWizardCodebase to set
     */
    public void setDWcodebase(String deploymentWizardCodebase) {
        BaseEnvironment.deploymentWizardCodebase = deploymentWizardCodebase;
    }

    public void setDisableReload(boolean value) {
        disableReload = value;
    }

    public boolean getDisableReload() {
        return disableReload;
    }

    /**
     * This and the following parameter values are static, so the last environment to load one sets
     * it for all.
     */
    public void setAutoSysUnlock(String value) {
        autoSysUnlock = value;
    }

    /**
     * To get the autoSysUnlock parm value
     */
    public String getAutoSysUnlock() {
        return autoSysUnlock;
    }

    private void setUseHODCDRA1399(String value) {
        useHODCDRA1399 = value;
    }

    /**
     * To get the UseHodCDRA1399 parm value
     */
    public String getUseHODCDRA1399() {
        return useHODCDRA1399;
    }

    public void setUseBindScreenSize(String value) {
        useBindScreenSize = value;
    }

    /**
     * To get the useBindScreenSize parm value
     */
    public String getUseBindScreenSize() {
        return useBindScreenSize;
    }

    public void setATTNkey(String value) {
        attnKey = value;
    }

    /**
     * To get the attnKeyOverride parm value
     */
    public String getATTNkey() {
        return attnKey;
    }

    public void setAIDList(String value) {
        listOfAidsForUniqueProcessing = value;
    }

    /**
     * To get the SessionManagerAlternativeAIDSupport parm value
     */
    public String getAIDList() {
        return listOfAidsForUniqueProcessing;
    }

    public void setInputAreaIndication(String value) {
        inputAreaIndicationValues = value;
    }

    /**
     * To get the 3270InputAreaIndication parm value
     */
    public String getInputAreaIndication() {
        return inputAreaIndicationValues;
    }

    // accessor for NVTLocalEcho code/html parm
    public String getNVTLocalEcho() {
        return nvtLocalEcho;
    }

    // accessor for NegotiateCResolution code/html parm
    public String getNegotiateCResolution() {
        return negotiateCResolution;
    }

    // accessor for BIND7F ARCHITECTURE VIOLATION code/html parm
    public String getBIND7FArchitectureViolation() {
        return bind7FArchitectureViolation;
    }

    // accessor for MTUSize code/html parm
    public String getMTUSize() {
        return mtuSize;
    }

    // accessor for ALTSCREEN_SIZE code/html parm
    public String getAltScreenSize() {
        return altScreenSize;
    }

    public String getAltScreenSizeRow() {
        return altRowSize;
    }

    public String getAltScreenSizeCol() {
        return altColSize;
    }

    // accessor for AutoSkip code/html parm
    public String getAutoSkip() {
        return autoSkip;
    }
    
    /**
     * To check whether setting is there to remove the padding after certain length in history file is reached.
     * @return DisablePaddingInHistoryFile
     */
    public boolean isDisablePaddingInHistoryFile() {
		return disablePaddingInHistoryFile;
	}

    /**
     * accessor for isSkipAvailable code/html parm
     * @return
     */
    public static boolean isSkipAvailable() {
        return isSkipAvailable;
    }

    /**
     * To check whether setting is there to treat the length of the send buffer to equal the size of the ScreenObject.
     * @return
     */
    public boolean isSetSendBufferSizeToScreenSize() {
		return setSendBufferSizeToScreenSize;
	}
    
    /**
     * To check whether setting is there for Macro Buffer Pane
     * @return
     */
    
    public boolean isEnableMacroSplit() {
		return EnableMacroSplit;
	}
    /**
     * To check if current session is seen in drop down or not.
     * @return
     */
    public boolean isRemovecurrentSessionOption() {
		return removecurrentSessionOption;
	}

    /*
     * To get the default directory for HOD Macro saving
     * @return string containing locked macro save location or null
     */
    public String getLockMacroSaveLocations() {
		return lockMacroSaveLocations;
	}
  
    /*
     * To get setting for disabling the HOD menu bar
     * @return 
     */    
    public String getDisableHODMenuBar() {
        return disableHODMenuBar;
    }

    /*
     * To get setting for disabling XANT order
     * @return 
     */    
    public String getDisableXANTOrder() {
        return disableXANTOrder;
    }
    
    // accessor for moveCursorToUnProtectedField code/html parm
    public String getMoveCursorToUnProtectedField() {
        return moveCursorToUnProtectedField;
    }

    // accessor for SetFABackgroundColorSameAsScreenBackgroundColor code/html parm
    public String getSetFABackgroundColorSameAsScreenBackgroundColor() {
        return setFABackgroundColorSameAsScreenBackgroundColor;
    }

    // accessor for useSendKeysForAidKeys code/html parm
    public String getUseSendKeysForAidKeys() {
        return useSendKeysForAidKeys;
    }

    // accessor for isNotTypeAhead code/html parm
    public String getisNotTypeAhead() {
        return isNotTypeAhead;
    }

    // accessor for disabled port change code/html parm
    public String getDisablePortChange() {
        return disablePortChange;
    }
    // accessor for enableLicenseCountForVM code/html parm
    public String enableLicenseCountForVM() {
        return enableLicenseCountForVM;
    }


    /**
     * Method required to make HOD come to the foreground
     */
    public String enableBringFocus() {
        return bringFocus;
    }
    // accessor for isML64bit code/html parm
    public String isML64bit() {
        return iSML64bit;
    }
    
    // accessor for FourColorOverride code/html parm
    public String getFourColorOverride() {
        return fourColorOverride;
    }

    // accessor for RemoveEOFChar code/html parm
    public String getRemoveEOFChar() {
        return removeEOFChar;
    }

    // accessor for ArabicTerm code/html parm
    public String getArabicTerm() {
        return arabicTerm;
    }

    // accessor for PreserveAppendEOFChar code/html parm
    public String getPreserveAppendEOFChar() {
        return preserveAppendEOFChar;
    }

    // accessor for attachEOFChar code/html parm
    public String getAttachEOFChar() {
        return attachEOFChar;
    }

    // accessor for HideDestAddress code/html parm
    public String getHideDestAddress() {
        return hideDestAddress;
    }
    
    // accessor for HideLU code/html parm
    public String getHideLU() {
        return hideLU;
    }

    // accessor for HideCertSource code/html parm
    public String getHideCertSource() {
        return hideCertSource;
    }
    
    // accessor for Enable26LineVT code/html parm
    public String getEnable26LineVT() {
        return enable26LineVT;
    }
        
    // accessor for EnableVTFunctionKeypad code/html parm
    public boolean isEnableVTFunctionKeypad() {
        return isEnableVTFunctionKeypad;
    }
    
    // accessor for moveCursorViaCmd code/html parm   
    public boolean isMoveCursorViaCmd() {
        return moveCursorViaCmd;  
    }
 
    // accessor for UseWinLookAndFeelInPortal code/html parm
    public boolean isUseWinLookAndFeelInPortal() {
        return isUseWinLookAndFeelInPortal;
    }
    
    // accessor for AssociateEmbeddedMenuBar code/html parm
    public boolean isAssociateEmbeddedMenuBar() {
        return isAssociateEmbeddedMenuBar;
    }
    
    // accessor for LimitUseOfImages code/html parm
    public boolean isLimitUseOfImages() {
        return isLimitUseOfImages;
    }
    
    // accessor for DisableFTPRemoteFileBrowse code/html parm
    public boolean isDisableFTPRemoteFileBrowse() {
        return isDisableFTPRemoteFileBrowse;
    }
    
    public boolean isInPortalMode() {
        // Portal mode means an AppletID other than -1 was given.
        return !DEF_APPLET_ID.equals(appletID);
    }

    public String getAppletID() {
        // Hides the sentinel: outside portal mode, callers get null instead of -1.
        return isInPortalMode() ? appletID : null;
    }

    public Vector getPortalCredentials() {
        return portalCredentials;
    }

    /**
     * accessor for socksV4Userid code/html parm
     * @return
     */
    public String getSocksV4UserID() {
        return socksV4Userid;
    }

    /**
     * accessor for ignoreWellKnownTrustedCAs code/html parm
     * @return
     */
    public String getignoreWellKnownTrustedCAsOption() {
        return ignoreWellKnownTrustedCAs;
    }

    public void setignoreWellKnownTrustedCAsOption(String strConfig) {
        ignoreWellKnownTrustedCAs = strConfig;
    }

    /**
     * accessor for promptFirstCertificate code/html parm
     * @return
     */
    public String getpromptFirstCertificate() {
        return promptFirstCertificate;
    }

    public void setpromptFirstCertificate(String strConfig) {
        promptFirstCertificate = strConfig;
    }

    public void setDisableHelp(boolean value) {
        disableHelp = value;
    }

    public boolean disableHelp() {
        return disableHelp;
    }

    /**
     * Sets the lookup used to find the help HTML for a help context
     */
    public void setHTMLHelpLookupFile(HTMLHelpLookupFile htmlHelp) {
        htmlHelpLookupFile = htmlHelp;
    }

    /**
     * Created lazily through reflection with the no-argument constructor. If creation fails, null
     * is returned and the next call tries again.
     */
    public HTMLHelpLookupFile getHTMLHelpLookupFile() {
        if (htmlHelpLookupFile == null) {
            try {
                htmlHelpLookupFile = (HTMLHelpLookupFile) Class.forName("com.ibm.eNetwork.HOD.help.HODHelp")
                        .newInstance();
            }
            catch (Exception e) {
            }
        }
        return htmlHelpLookupFile;
    }

    public void setParameter(String myKey, String myVal) {
        // Null values are ignored and keys are lowercased. These values have the lowest priority
        // in getParameter, so they act as defaults beneath URL, HTML, command-line and file
        // values.
        if (myVal != null) {
            codeParameters.put(myKey.toLowerCase(), myVal);
            if (isDebug(CODE_PARAMETERS)) {
                System.out.println("Code: " + myKey.toLowerCase() + " = " + myVal);
            }
        }
    }

    public String getParameter(String value) {
        // URL parameters take part only when EnableURL was true.
        return getParameter(value, urlEnabled);
    }

    /**
     * For an applet the order is URL parameters when useURL, then HTML parameters, then parameter
     * files. For a standalone program it is the command line, then parameter files. Code
     * parameters come last in both cases. For example, with Debug missing from the page but
     * debug=true in a parameter file, this returns true; with FOUND_PARAMETERS on, it prints the
     * source as File: plus the file name.
     */
    public String getParameter(String value, boolean useURL) {
        // Lowercased so the name matches the lowercased keys of every source.
        value = value.toLowerCase();
        String retVal = null;
        String place = "";
        if (isApplet()) {
            if (useURL) {
                retVal = urlParameters.getProperty(value);
                place = "URL";
            }
            if (retVal == null) {
                retVal = getHTMLParameter(value);
                place = "HTML";
            }
            if (retVal == null && fileParameters != null) {
                String[] strArr = getFileParameter(value);
                retVal = strArr[1];
                place = "File: " + strArr[0];
            }
        }
        else {
            retVal = commandLineParameters.getProperty(value);
            place = "Command Line";
            if (retVal == null && fileParameters != null) {
                String[] strArr = getFileParameter(value);
                retVal = strArr[1];
                place = "File: " + strArr[0];
            }
        }
        if (retVal == null) {
            // Because retVal is null here, this is a plain getProperty lookup.
            retVal = codeParameters.getProperty(value, retVal);
            place = "Code";
        }

        if (retVal == null) {
            if (isDebug(NOT_FOUND_PARAMETERS)) {
                System.out.println("(Not Found) " + value);
            }
        }
        else if (isDebug(FOUND_PARAMETERS)) {
            System.out.println("(" + place + ") " + value + " = " + retVal);
        }
        return retVal;
    }

    public Properties getParameters(String[] values) {
        return getParameters(values, new Properties());
    }

    /**
     * Result keys keep the caller's case and missing values are skipped; the given Properties is
     * filled and returned.
     */
    public Properties getParameters(String[] values, Properties p) {
        for (int i = 0; i < values.length; i++) {
            String key = values[i];
            String value = getParameter(key);
            if (value != null) {
                p.put(key, value);
            }
        }
        return p;
    }

    //Returns a String Array of length two.
    // The first element is the name of the file in which the key was found.
    // The second element is the value assigned to the key.
    private String[] getFileParameter(String key) {
        // Returns {file name, value} for the first file containing the key, or {null, null} when
        // no file does.
        Properties props = null;
        String foundOnIndex = null;
        String value = null;
        for (int i = 0; i < fileParameters.size(); i++) {
            props = (Properties) fileParameters.elementAt(i);
            foundOnIndex = props.getProperty(key);
            if (foundOnIndex != null) {
                value = foundOnIndex;
                foundOnIndex = props.getProperty(SOURCE_FILE_NAME);
                break;
            }
        }
        return new String[] { foundOnIndex, value };
    }

    /**
     * Checks the cache first, then the applet. Only found values are cached, so absent parameters
     * are asked of the applet on every call.
     */
    protected String getHTMLParameter(String value) {
        String retVal = htmlParameters.getProperty(value);
        if (retVal != null) {
            return retVal;
        }
        retVal = appletInstance.getParameter(value);
        if (retVal != null) {
            htmlParameters.put(value, retVal);
            if (isDebug(HTML_PARAMETERS)) {
                System.out.println("HTML: " + value + " = " + retVal);
            }
        }
        return retVal;
    }

    private Properties getCommandLineParameters(String[] args) {
        Properties retVal = new Properties();
        for (int i = 0; i < args.length; i++) {
            try {
                // Tokens are split on =: debug=true gives debug and true, and a==b gives a and b.
                // a=b=c keeps only b, and an argument without a value throws and is skipped.
                StringTokenizer st = new StringTokenizer(args[i], "=", false);
                String name = st.nextToken();
                String value = st.nextToken();
                retVal.put(name.toLowerCase(), value);
            }
            catch (Exception e) {
            }
        }
        return retVal;
    }

    public void showDocument(URL doc) {
        showDocument(doc, getShowDocTarget());
    }

    /**
     * For an ACS package, AcsHod gets the first chance, and a true result ends the call. Otherwise
     * the URL is standardized, keeping its host, and then error-corrected. The applet context
     * shows it when running as an applet outside ACS, either outside WCT or with
     * WCTUseExternalBrowser set to false. In every other case Windows uses rundll32, Mac OS calls
     * FileManager.openURL reflectively, and other systems start the first listed browser that
     * which can find.
     */
    public void showDocument(URL document, String target) {

        // For an ACS package the document is displayed in the system's
        // default browser by AcsHod, if it can.
        if (BaseEnvironment.isAcsPackage()) {
            boolean loadInBrowserView = AcsHod.showHodDocumentInBrowser(document);
            if (loadInBrowserView) {
                return;
            }
        }

        if (isDebug(SHOW_DOCUMENT_CALLS)) {
            System.out.println("Show Document ( " + target + " )\n\tOriginal: " + document);
        }

        document = getStandardURL(document, false, true);
        if (isDebug(SHOW_DOCUMENT_CALLS)) {
            System.out.println("\tStandard: " + document);
        }

        document = getErrorCorrectingURL(document, true);
        if (isDebug(SHOW_DOCUMENT_CALLS)) {
            System.out.println("\tError Corrected: " + document);
        }

        // Inside WCT, the applet context is used only when WCTUseExternalBrowser is present and
        // not true; an absent parameter sends the document to an external launcher.
        if (isApplet() && !isAcsPackage() //if package is ACS based, do not go through appletInstance  
                && (!inWCT() || (getParameter(BaseEnvironment.WCT_USE_EXTERNAL_BROWSER) != null && !Boolean
                        .valueOf(getParameter(BaseEnvironment.WCT_USE_EXTERNAL_BROWSER)).booleanValue()))) {
            appletInstance.getAppletContext().showDocument(document, target);
        }
        else {
            if (isWindows()) {
                try {
                    Runtime rt = Runtime.getRuntime();

                    // Launch the document in the default browser
                    String file = "";

                    try {
                        // os.version is cut at its first space and parsed, so 6.1 passes the 5.1
                        // threshold. A lower or missing version skips to the fallback exec below.
                        // A non-numeric one throws into the warning handler first.
                        String myOSVersion = System.getProperty("os.version");

                        double thisOSVersion = 0.0;
                        if (myOSVersion != null) {
                            int index = myOSVersion.indexOf(' ');
                            if (index > 0) {
                                myOSVersion = myOSVersion.substring(0, index);
                            }
                            thisOSVersion = Double.valueOf(myOSVersion).doubleValue();
                        }

                        if (thisOSVersion >= WINDOWS_2003_OR_XP_OS_VERSION) {

                            if (document.getProtocol().equals("file")) {
                                String filename = document.toString();
                                int offset = filename.indexOf("#");

                                if (offset > 0) {
                                    filename = filename.substring(0, offset);
                                }

                                String s1 = "file://";
                                if (!filename.startsWith(s1) && filename.startsWith("file:/")) {
                                    String s2 = "file:/";
                                    file = "file://" + filename.substring(s2.length());
                                }
                                else {
                                    file = filename;
                                }
                            }
                            else {
                                file = document.toString();
                            }

                            String cmdline = "rundll32 url.dll,FileProtocolHandler " + "\"" + file + "\"";
                            rt.exec(cmdline);
                            return;
                        }

                    }
                    catch (Exception e) {
                        System.out.println("Warning:  Exception thrown loading help file. " + file);
                        e.printStackTrace();
                    }

                    // Reached when the version is below the threshold or an exception occurred
                    // above.
                    rt.exec("rundll32 url.dll,FileProtocolHandler file://" + document);
                }
                catch (IOException e) {
                    System.out.println("Can not display " + document);
                    e.printStackTrace();
                }
            }
            else {
                String filename = document.toString();
                String os = System.getProperty("os.name");
                try {
                    if (os.startsWith("Mac OS")) {
                        // Invoked reflectively, so the class is needed only at run time on Mac OS.
                        Class.forName("com.apple.eio.FileManager")
                                .getDeclaredMethod("openURL", new Class[] { String.class }).invoke(null,
                                        new Object[] { filename });

                    }

                    else {
                        boolean mozillaFound = false;

                        // use the first browser that is installed
                        for (int count = 0; count < browsers.length; count++) {
                            if (!mozillaFound) {
                                String browser = browsers[count];
                                String[] command = { "which", browser };
                                Process proc = Runtime.getRuntime().exec(command);
                                // If install directory is found on the path, "which" will return 0
                                mozillaFound = (proc.waitFor() == 0);
                                //Process is started only if the browser install directory is located
                                if (mozillaFound) {
                                    String[] firefoxCmd = { browser, filename };
                                    Runtime.getRuntime().exec(firefoxCmd);
                                }
                            }
                        }

                        if (!mozillaFound) {
                            System.out.println("Browsers: " + Arrays.toString(browsers) + " NOT FOUND");
                        }
                    }
                }
                catch (Exception e) {
                    System.out.println("Caught exception while launching help on Non-Windows platforms");
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * ACS packages hand help to AcsHelp. Otherwise, without a web server, a HOD0011 message naming
     * the code base host is shown. With one, the help lookup supplies a name: a cached URL is
     * reopened and an http name is used as is. Any other name gets .html and a locale prefix, then
     * is launched remotely under the deployment wizard or WCT, or else resolved against the code
     * base. Exceptions, including a missing lookup, are printed and end the request.
     */
    @Override
    public void helpRequest(HelpEvent he) {
        if (BaseEnvironment.isAcsPackage()) {
            AcsHelp.helpRequest(he);
            return;
        }

        boolean isRemote = false;

        if (isWebServerAvailable()) {
            try {
                URL theHelp = null;
                HTMLHelpLookupFile htmlHelp = getHTMLHelpLookupFile();
                String lpHelpFileName = htmlHelp.getHelpHTML(he.getSource(), he.getHelpContext());

                /**
                 * Get HTML Help file.
                 * invoke file only if it is not already
                 + loaded.
                 */
                String key = lpHelpFileName;
                // key keeps the name from before any rewriting, so the cache is checked and later
                // filled under the same topic name.
                theHelp = (URL) loadedHelps.get(key);

                /**
                 * Was help already been launched ?
                 */
                if (null != theHelp) {
                    // Call showDocument with the loaded help URL
                    showDocument(theHelp, "_blank");
                    return;
                }

                if (lpHelpFileName.startsWith("http")) {
                    theHelp = new URL(lpHelpFileName);
                    isRemote = true;
                }
                else {
                    // convert lpHelpFileName to '[lang]/window.html#helpcontext'
                    int hashIndex = lpHelpFileName.lastIndexOf("#");
                    if (hashIndex != -1) {
                        lpHelpFileName = lpHelpFileName.substring(0, hashIndex) + ".html"
                                + lpHelpFileName.substring(hashIndex);
                    }
                    else {
                        lpHelpFileName += ".html";
                    }
                    // Bring in the localized help file.

                    if (lpHelpFileName.charAt(0) == '/') {
                        // This is an absolute name. Convert the separator to the current
                        // platform
                        if (!("/".equals(urlSeparator))) {
                            // An absolute name such as /x.html gets the platform separator, and
                            // the locale string is then prefixed directly, with no separator added
                            // between them.
                            lpHelpFileName = replace("/", urlSeparator, lpHelpFileName);
                        }

                        lpHelpFileName = HODLocaleInfo.getHODLocaleString() + lpHelpFileName;

                    }
                    else {
                        // The file name does not start with '/'
                        lpHelpFileName = HODLocaleInfo.getHODLocaleString() + urlSeparator
                                + htmlHelp.getHelpHTMLPath(urlSeparator) + lpHelpFileName;
                    }

                    // Deployment wizard and WCT launch the help remotely
                    if (isDeploymentWizard() || inWCT()) {
                        // The deployment wizard uses its stored code base and WCT uses this
                        // environment's. An empty or missing base falls through to the code-base
                        // URL below, and help launched remotely is not cached.
                        String docBase = (isDeploymentWizard()) ? getDWcodebase() : codeBase.toExternalForm();

                        if (docBase != null && !docBase.trim().equals("")) {
                            launchRemoteHelp(docBase, lpHelpFileName);
                            return;
                        }
                    }

                    // May be null if the code base cannot be used, which leads to the No Help
                    // Available message.
                    theHelp = getRelativeCodeURL(lpHelpFileName);

                }

                if (theHelp != null) {
                    if (!isRemote && !fileExist(theHelp)) {
                        showGenericDialogMessage(getMessage("hod", "HOD0010",
                                getErrorCorrectingURL(getStandardURL(theHelp, false)).toString()));
                        return;
                    }

                    /**
                     * Launch help window with the Real URL
                     */
                    showDocument(theHelp, "_blank");

                    /**
                     * Add URL to the hashtable
                     * Key: HelpTopicName
                     * Reference: help URL
                     */
                    loadedHelps.put(key, theHelp);
                }
                else {
                    System.out.println("helpRequest(): No Help Available.");
                }
            }
            catch (Exception e) {
                System.out.println("helpRequest(): Caught Exception: " + e);
            }
        }
        else {
            // Web server not available
            showGenericDialogMessage(getMessage("hod", "HOD0011", getCodeBase().getHost()));
        }
    }

    /**
     * Builds a modal dialog whose title and button text come from the hod messages. It is parented
     * to the frame holding the main panel, centered, and show blocks until it is dismissed.
     */
    public void showGenericDialogMessage(String message) {
        Frame f = AWTUtil.findParentFrame(mainPanel);
        HODDialog diag = new HODDialog(message, f);
        diag.setTitle(nls("KEY_HOD"));
        diag.addButton(new HButton(nls("KEY_OK")));
        diag.setModal(true);
        diag.pack();
        AWTUtil.center(diag);
        diag.show();
    }

    private boolean fileExist(URL url) {
        return true;
    }

    private boolean fileExist_IE(URL url) {
        return true;
    }

    private boolean fileExist_other(URL url) {
        return true;
    }

    private boolean fileExist_work(URL url) {
        return true;
    }

    public String getMessage(String category, String name) {
        // Every message call goes through a loader per category, created once by
        // getCorrectMessageLoader.
        return getCorrectMessageLoader(category).get(name);
    }

    public String getMessage(String category, String name, String[] values) {
        return getCorrectMessageLoader(category).get(name, values);
    }

    public String getMessageRAS(String category, String name) {
        return getCorrectMessageLoader(category).getRASMsg(name);
    }

    public String getMessageRAS(String category, String name, String[] values) {
        return getCorrectMessageLoader(category).getRASMsg(name, values);
    }

    public String nls(String name) {
        return getMessage("hod", name);
    }

    public String RASMsg(String name) {
        return getMessageRAS("hod", name);
    }

    public String getMessage(String category, String name, String arg1) {
        return getMessage(category, name, new String[] { arg1 });
    }

    public String getMessage(String category, String name, String arg1, String arg2) {
        String[] arr = { arg1, arg2 };
        return getMessage(category, name, arr);
    }

    public String getMessage(String category, String name, String arg1, String arg2, String arg3) {
        String[] arr = { arg1, arg2, arg3 };
        return getMessage(category, name, arr);
    }

    public String getMessageRAS(String category, String name, String arg1) {
        return getMessageRAS(category, name, new String[] { arg1 });
    }

    public String getMessageRAS(String category, String name, String arg1, String arg2) {
        String[] arr = { arg1, arg2 };
        return getMessageRAS(category, name, arr);
    }

    public String getMessageRAS(String category, String name, String arg1, String arg2, String arg3) {
        String[] arr = { arg1, arg2, arg3 };
        return getMessageRAS(category, name, arr);
    }

    public String nls(String name, String arg1) {
        return getMessage("hod", name, new String[] { arg1 });
    }

    public String nls(String name, String arg1, String arg2) {
        return getMessage("hod", name, new String[] { arg1, arg2 });
    }

    public String RASMsg(String name, String arg1) {
        return getMessageRAS("hod", name, new String[] { arg1 });
    }

    public String RASMsg(String name, String arg1, String arg2) {
        return getMessage("hod", name, new String[] { arg1, arg2 });
    }

    /**
     * Category names are lowercased except the exact name UDC. A new loader is bound to the code
     * base current at its creation, so later code base changes do not affect loaders already
     * cached.
     */
    private NCoDMsgLoader getCorrectMessageLoader(String category) {
        if (!category.equals("UDC")) {
            category = category.toLowerCase();
        }
        NCoDMsgLoader coll = (NCoDMsgLoader) messageFiles.get(category);
        if (coll == null) {
            coll = new NCoDMsgLoader(codeBase, category);
            messageFiles.put(category, coll);
        }
        return coll;
    }

    public void setMessages(String category) {
        System.out.println("Environment.setMessages(" + category + ");  REMOVE THIS FROM THE CODE!");
        Exception e = new Exception();
        e.printStackTrace();
    }

    /**
     * Applets look under images relative to the code base; standalone programs use the /images/
     * classpath resource directory.
     */
    public Image getImage(String name) {
        String dir;
        if (isApplet()) {
            dir = "images" + urlSeparator;
        }
        else {
            dir = "/images/";
        }
        return getImage(dir, name);
    }

    public Image getImage(String dir, String file) {
        // A null file becomes DEFAULT_IMAGE_NAME, and the cache key is dir + file, shared by all
        // environments. Applets load through loadWebImage on the code-base URL; other programs
        // load from the classpath. Failed loads are not cached, so they are retried.
        if (file == null) {
            file = DEFAULT_IMAGE_NAME;
        }
        String key = dir + file;
        Image myRetVal = (Image) loadedImages.get(key);
        if (myRetVal != null) {
            return myRetVal;
        }
        if (isApplet()) {
            try {
                myRetVal = loadWebImage(getRelativeCodeURL(key));
            }
            catch (Exception ie) {// unlikely to get here.
            }
        }
        else {
            myRetVal = loadLocalImage(key, false);
        }
        if (myRetVal != null) {
            loadedImages.put(key, myRetVal);
        }
        return myRetVal;
    }

    public Image getImage(URL file) {
        // Cached by URL in the same table. Outside ACS an applet goes through loadWebImage;
        // otherwise Toolkit.getImage is given the URL's file part as a path.
        Image myRetVal = (Image) loadedImages.get(file);
        if (myRetVal != null) {
            return myRetVal;
        }
        if (isApplet() && !isAcsPackage()) {
            myRetVal = loadWebImage(file);
        }
        else {
            myRetVal = Toolkit.getDefaultToolkit().getImage(file.getFile());
        }
        if (myRetVal != null) {
            loadedImages.put(file, myRetVal);
        }
        return myRetVal;
    }

    private Image loadWebImage(URL url) {

        // Try the local copy of the image first so we can avoid going over HTTP
        String fileName = url.getFile();
        // For /hod/images/a.gif, index is 5, and the copy from index 4 gives /images/a.gif, which
        // is tried as a classpath resource. An images at index 0 has no leading / to include and
        // is skipped.
        int index = fileName.lastIndexOf("images");
        Image retVal = null;
        if (index != -1 && index != 0) {
            fileName = replace(urlSeparator, "/", fileName.substring(index - 1));// Include the leading "/"
            retVal = loadLocalImage(fileName, true);
            if (retVal != null) {
                return retVal;
            }
        }

        try {
            URL newurl = getStandardURL(url, false);
            newurl = getErrorCorrectingURL(newurl);
            // This environment's applet is tried first, then each registered environment's applet
            // in list order, until one returns an image.
            retVal = getImage(this, newurl);
            for (int i = 0; retVal == null && i < environments.size(); i++) {
                retVal = getImage((BaseEnvironment) environments.elementAt(i), newurl);
            }
        }
        catch (Exception e) {
        }
        return retVal;
    }

    private Image getImage(BaseEnvironment dummy, URL newurl) {
        if (Environment.getUseSecurityManager().equals(SECURITY_MGR_IE)) {
            return getImage_IE(dummy, newurl);
        }
        return getImage_other(dummy, newurl);
    }

    private Image getImage_IE(final BaseEnvironment dummy, final URL newurl) {
        return getImage_work(dummy, newurl);
    }

    private Image getImage_other(BaseEnvironment dummy, URL newurl) {
        return getImage_work(dummy, newurl);
    }

    /**
     * In WCT, the URL content is used as an ImageProducer; otherwise the given environment's
     * applet loads the URL. Any exception, such as an environment without an applet, yields null
     * so the caller can try the next one.
     */
    private Image getImage_work(BaseEnvironment dummy, URL newurl) {
        try {
            if (inWCT()) {
                Toolkit toolkit = Toolkit.getDefaultToolkit();
                Image img = toolkit.createImage((ImageProducer) newurl.getContent());
                if (img == null) {
                    return null;
                }
                else {
                    return toolkit.createImage((ImageProducer) newurl.getContent());
                }
            }
            else {
                return dummy.appletInstance.getImage(newurl);
            }
        }
        catch (Exception e) {
        }
        return null;
    }

    private Image loadLocalImage(String fileName, boolean useJava) {
        Image retVal = null;

        // With useJava true, the resource-URL route is skipped and the resource bytes are read
        // directly. Fewer than 2 available bytes fall back to the resource-URL route. The buffer
        // is sized from available() and filled by a single read.
        if (!useJava) {
            retVal = loadLocalImage(fileName);
        }
        if (retVal == null) {
            try {
                InputStream inStream = BaseEnvironment.class.getResourceAsStream(fileName);
                if (inStream != null) {
                    int filesize = inStream.available();// This is the file-image size
                    if (filesize < 2) { // Don't load zero-length files!
                        retVal = loadLocalImage(fileName);
                    }
                    else {
                        BufferedInputStream bin = new BufferedInputStream(inStream);
                        byte buffer[] = new byte[bin.available()];
                        int readSoFar = bin.read(buffer, 0, buffer.length);
                        retVal = Toolkit.getDefaultToolkit().createImage(buffer, 0, readSoFar);
                    }
                }
            }
            catch (Exception e) {
            }
        }
        return retVal;
    }

    private Image loadLocalImage(String fileName) {
        try {
            // Returns null when the resource is missing, when its content is not an ImageProducer,
            // or when it cannot be read.
            URL localURL = BaseEnvironment.class.getResource(fileName);
            if (localURL == null) {// For getContent
                return null;
            }
            return Toolkit.getDefaultToolkit().createImage((ImageProducer) localURL.getContent());
        }
        catch (Exception e) {
            return null;
        }
    }

    private void launchRemoteHelp(String docBase, String lpHelpFileName) throws IOException {
        String remoteHelpUrl;

        // Both parts must be non-empty, otherwise an IOException is thrown. Backslashes become /,
        // a trailing / is ensured on the base, and the joined URL is handed to the rundll32
        // FileProtocolHandler.
        if ((docBase != null && !docBase.equals("")) && (lpHelpFileName != null && !lpHelpFileName.equals(""))) {
            docBase = docBase.replace('\\', '/'); // to make sure we use a correct format
            lpHelpFileName = lpHelpFileName.replace('\\', '/'); // to make sure we use a correct
            // format

            if (!docBase.endsWith("/")) {
                docBase = docBase + "/";
            }

            remoteHelpUrl = docBase + lpHelpFileName;

            // Take off 'm' from .htm or 'ml' from .html and
            // add them back encoded as '%6D' or '%6D%6C'.
            if (remoteHelpUrl.toLowerCase().endsWith(".htm")) {
                String accessStr;
                accessStr = remoteHelpUrl.substring(0, remoteHelpUrl.length() - 1);
                remoteHelpUrl = accessStr + "%6D";
            }
            else {
                if (remoteHelpUrl.endsWith(".html")) {
                    String accessStr;
                    accessStr = remoteHelpUrl.substring(0, remoteHelpUrl.length() - 2);
                    remoteHelpUrl = accessStr + "%6D%6C";
                }
            }

            Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + remoteHelpUrl);
        }
        else {
            throw new IOException("Error: Path to the help files is empty.");
        }
    }

    /**
     * Dispatches by security manager mode; the applet constructor calls it only for non-local code
     * bases.
     */
    public static void setSocks() {
        if (Environment.getUseSecurityManager().equals(SECURITY_MGR_IE)) {
            setSocks_IE();
        }
        else {
            setSocks_other();
        }
    }

    private static void setSocks_IE() {
        setSocks_work();
    }

    private static void setSocks_other() {
    	setSocks_work();
    }

    private static void setSocks_work() {
    }

    private static Hashtable getPrefsJs(String fileName) {
        return null;
    }

    private static String fixup(String path) {
        return path;
    }

    // get around java.io.File deficiencies
    public static boolean isAbsolute(String file) {
        // Null or empty is not absolute; otherwise the platform rules of java.io.File decide.
        if (file == null || file.length() == 0) {
            return false;
        }
        return new File(file).isAbsolute();
    }

    // Java cryptography extension; i.e., jce.jar
    public static boolean isJCEInstalled() {
        // Reflectively asks Cipher for DESede/CBC/NoPadding. A missing class, an unsupported
        // transformation or any other failure gives false.
        try {
            Class cc = Class.forName("javax.crypto.Cipher");
            Method m1 = cc.getDeclaredMethod("getInstance", new Class[] { String.class });

            Object cipherObject = m1.invoke(cc, new Object[] { "DESede/CBC/NoPadding" });

            if (cipherObject != null) {
                return true;
            }
            return false;
        }
        catch (Exception e) {
            return false;
        }

    }

    private static void readPrivilegedSystemProperties() {
        // Called by both constructors before parameters are read; the accessors below return the
        // values it captured.
        PrivilegedSystemProperties.readProperties();
    }

    public static String getUserHomeProperty() {
        return PrivilegedSystemProperties.userHome;
    }

    public static boolean isHeadless() {
        return PrivilegedSystemProperties.headless;
    }

    public static String getJavaLibraryPath() {
        return PrivilegedSystemProperties.javaLibPath;
    }

    public static String getUserNameProperty() {
        return PrivilegedSystemProperties.userName;
    }

    public static boolean getIsAccessibleProperty() {
        return PrivilegedSystemProperties.isAccessible;
    }

    public static String getJavaHomeProperty() {
        return PrivilegedSystemProperties.javaHome;
    }

    public static String getUserDirProperty() {
        return PrivilegedSystemProperties.userDir;
    }

    /**
     * Set only by loadParameters_work, under the capability check there.
     */
    private void setCachedClient(boolean isCached) {
        this.isCachedClient = isCached;
    }

    public boolean isCachedClient() {
        return isCachedClient;
    }

    private void setOfflineAllowed(boolean value) {
        this.allowOfflineMode = value;
    }

    protected boolean isOfflineAllowed() {
        return allowOfflineMode;
    }

    /**
     * Set whether a flat-file cached client is web-server-enabled.
     *
     * @param value
     *            true if WS-enabled; otherwise set false.
     */
    public void setWSEnabled(boolean value) {
        this.wsEnabled = value;
    }

    /**
     * Is this a web-server-enabled flat-file cached client.
     *
     * @return true if WS-enabled; otherwise return false.
     */
    public boolean isWSEnabled() {
        return wsEnabled;
    }

    /**
     * Read by helpRequest: when false, help is replaced by a message naming the code base host.
     */
    protected void setWebServerAvailable(boolean value) {
        this.isWebServerAvailable = value;
    }

    public boolean isWebServerAvailable() {
        return isWebServerAvailable;
    }

    /**
     * Static WCT flag. It changes the offline defaults, the default parameter-file entries, how
     * showDocument launches documents, where help goes and how images are created.
     */
    private static boolean inWCT = false;

    private static Image borderImage;

    /*
     * Whether the user interface is being displayed within the Host On-Demand
     * WebConfigTool.
     */
    public static boolean inWCT() {
        return inWCT;
    }

    public static void setWCT(boolean inWCT) {
        BaseEnvironment.inWCT = inWCT;
    }

    public static Image getBorderImage() {
        return borderImage;
    }

    public static void setBorderImage(Image borderImage) {
        BaseEnvironment.borderImage = borderImage;
    }

    public static boolean isIBM15OnLinux() {
        return isIBM15JVM() && isLinux();
    }

    /**
     * Cached after the first call. True when HODJVMProperties reports a vendor with the prefix
     * tested here and a major version of 15 or higher.
     */
    public static boolean isIBM15JVM() {
        if (isIBMJVM != null) {
            return isIBMJVM.booleanValue();
        }
        isIBMJVM =
                new Boolean(HODJVMProperties.getVendor().startsWith("IBM")
                        && HODJVMProperties.getMajorVersion() >= 15);
        return isIBMJVM.booleanValue();
    }

    private static boolean inHODContainer = false;

    public static void setHODContainer(boolean inHODContainer) {
        BaseEnvironment.inHODContainer = inHODContainer;
    }

    public static boolean inHODContainer() {
        return inHODContainer;
    }

    public static void requestFocus(Component comp) {
        // Uses requestFocusInWindow, which asks for focus only within the component's own window.
        comp.requestFocusInWindow();
    }

} // end of BaseEnvironment

/*
 * Answers questions about the emulator's setting by reading named parameters through getParameter
 * and turning them into booleans, numbers and strings with fixed defaults. It also holds the
 * session configurations in a vector. setProfile and readConfigurations load that vector from the
 * lazily made profile, and writeProfile saves it back. It keeps the user name and password from
 * which a User is made. The static helpers read class-wide flags or the current environment, so
 * they work without an instance. Most setters only store a value for other code to read.
 */
package com.ibm.eNetwork.HOD.common;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.FileConfig;
import com.ibm.eNetwork.HOD.RASTraceIntf;
import com.ibm.eNetwork.HODUtil.services.config.client.User;

import java.applet.Applet;
import java.awt.Frame;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

/**
 * The environment of the emulator: the base environment's parameters plus the session
 * configurations, the user and the profile they are read from and written to. There is one current
 * environment; createEnvironment returns it, making one for a standalone program when none exists.
 */
public class Environment extends BaseEnvironment {

    /** Lowest Java level the emulator runs on. */
    public static final String minJVMLevel = "1.8";

    /**
     * Parameter names passed to getParameter; the strings are what must appear among the
     * parameters.
     */
    public static final String CONFIG_HOST = "ConfigServer";
    public static final String CONFIG_PORT = "ConfigServerPort";
    public static final String USER_NAME = "UserName";
    public static final String JAVA_TYPE = "JavaType";
    public static final String OBPLET = "Obplet";
    public static final String SESSION_LAUNCH = "SessionLaunch";
    public static final String SHOW_DATE_TIME = "ShowDateTime";
    public static final String IPMONITOR_INFO = "IPMonitorInfo";
    public static final String CERT_KEY_USAGE = "CertKeyUsage";
    public static final String SUBST_COPY_VALUE = "SubstCopyValue";
    public static final String ENHANCED_LOCAL = "EnhancedLocal";
    public static final String AUTO_START_HLLBRIDGE = "AutoStartHLLBridge";
    public static final String USE_ELP = "UseELP";
    public static final String USE_WINDOWS_DOMAIN = "UseWindowsDomain";
    public static final String USE_NETWORK_EXPRESS_LOGON = "UseNetworkExpressLogon";
    public static final String USE_LOCAL_FILES_IN_PORTAL = "UseLocalFilesInPortal";
    public static final String DISABLE_5250_FT_BROWSE = "Disable5250FileTransferHostFileBrowseButton";
    public static final String TRACE_OPTIONS = "TraceOptions";
    public static final String WS_EXIT_WHEN_SESSIONS_CLOSED = "WSExitWhenSessionsClosed";
    public static final String TOGGLE_WS_DESKTOP_VISIBLE = "ToggleWSDesktopVisibleControl";
    public static final String USE_DBCS_IN_UNICODE_FIELD = "UseDBCSInUnicodeField";

    /**
     * Class-wide, so setHOD affects every environment as well as the static isHOD.
     */
    private static boolean isHODflag = false;
    private static boolean dataPanelAutoUpdate = false;

    /**
     * Replaced as a whole by setConfigurations, setProfile and readConfigurations.
     * getConfigurations hands out this same vector, not a copy.
     */
    private Vector configurations = new Vector();
    private FileConfig fileConfig = null;
    private LocalProfile profile = null;
    private User user = null;
    private String userName = null;
    private String userPassword = null;
    private boolean localSave = false;
    private boolean readFromDirectory = false;
    private boolean syncChanges = true;
    private boolean policy = false;
    private boolean disableCfgServer = false;
    private boolean configServerUnavailable = false;
    private boolean readDeltas = true;
    private boolean writeDeltas = false;
    private Frame progHODParentFrame = null;
    /**
     * Starts empty, and getPolicy returns this same object, so entries callers put in it are seen
     * by later calls.
     */
    private java.util.Properties policies = new java.util.Properties();

    public Environment() {
        super();
    }

    public Environment(String[] args) {
        super(args);
    }

    public Environment(Applet applet) {
        super(applet);
    }

    /** The current environment, made for a standalone program when there is none. */
    public static synchronized Environment createEnvironment() {
        // instanceof is false for null. With no current environment, or one of the base type only,
        // a newly made Environment is returned.
        if (environment instanceof Environment)
            return (Environment) environment;
        return new Environment();
    }

    public static void setHOD(boolean b) {
        isHODflag = b;
    }

    public static boolean isHOD() {
        return isHODflag;
    }

    public boolean isHODSession() {
        // True only when the class-wide flag is set and the Mode parameter is not "admin" in any
        // letter case.
        return isHODflag && !isHODAdmin();
    }

    public boolean isHODAdmin() {
        return "admin".equalsIgnoreCase(getParameter("Mode"));
    }

    private static String osName() {
        return System.getProperty("os.name", "");
    }

    public static boolean isWindowsNT() {
        // These are exact matches on os.name, so a system reporting, say, "Windows 10" makes all
        // three checks false.
        return osName().equals("Windows NT");
    }

    public static boolean isWindows2000orXP() {
        String os = osName();
        return os.equals("Windows 2000") || os.equals("Windows XP");
    }

    public static boolean isWindows2003() {
        return osName().equals("Windows 2003");
    }

    public boolean isMinJVMLevelMet() {
        String v = System.getProperty("java.specification.version", "0");
        // Compares part by part: "11" against "1.8" gives 1 at the first part, while "1.8.0"
        // against "1.8" pads the shorter with 0 and is equal.
        return compareVersions(v, minJVMLevel) >= 0;
    }

    private static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            // A part that is not a plain number counts as 0.
            int x = i < pa.length ? parseInt(pa[i]) : 0;
            int y = i < pb.length ? parseInt(pb[i]) : 0;
            if (x != y)
                return x < y ? -1 : 1;
        }
        return 0;
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        }
        catch (NumberFormatException e) {
            return 0;
        }
    }

    private boolean booleanParameter(String name, boolean def) {
        String v = getParameter(name);
        // A missing parameter gives the default. A present one is true only for "true" in any case
        // after trimming, so "yes" gives false.
        return (v == null) ? def : Boolean.valueOf(v.trim()).booleanValue();
    }

    private static boolean currentBoolean(String name) {
        // False when there is no current environment or the parameter is missing, since
        // Boolean.valueOf(null) is false.
        return (environment != null) && Boolean.valueOf(environment.getParameter(name)).booleanValue();
    }

    /** Offline (cached) clients read from the local copy of a web page; other URLs are left as they are. */
    public static URL UrlForOfflineSupport(URL url) {
        return UrlForOfflineSupport(url, false);
    }

    public static URL UrlForOfflineSupport(URL url, boolean force) {
        // The flag is ignored and the URL comes back as given, so both overloads return their
        // argument.
        return url;
    }

    public boolean checkWebServerAvailable() {
        return !isLocal();
    }

    public boolean isCachedClientInstalled(Applet applet) {
        return false;
    }

    // ---- configurations ----

    public Vector getConfigurations() {
        return configurations;
    }

    public void setConfigurations(Vector configs) {
        // A null argument becomes an empty vector, so later loops over configurations need no null
        // check; readConfigurations relies on this too.
        configurations = (configs == null) ? new Vector() : configs;
    }

    public void addConfig(Config config) {
        // contains uses equals, so a configuration equal to one already held is not added again.
        if (config != null && !configurations.contains(config))
            configurations.addElement(config);
    }

    public void removeConfig(Config config) {
        configurations.removeElement(config);
    }

    /** The configuration whose icon or session carries the name, or null. */
    public Config getConfigByName(String name) {
        if (name == null)
            return null;
        // Returns the first match in list order, checking each entry's icon name before its
        // session name.
        for (int i = 0; i < configurations.size(); i++) {
            Config c = (Config) configurations.elementAt(i);
            if (name.equals(c.getProperty(Config.ICON, "name")) || name.equals(c.getProperty(Config.TERMINAL, "sessionName")))
                return c;
        }
        return null;
    }

    public String[] getConfigList() {
        String[] list = new String[configurations.size()];
        for (int i = 0; i < list.length; i++) {
            Config c = (Config) configurations.elementAt(i);
            list[i] = c.getProperty(Config.ICON, "name");
        }
        return list;
    }

    /** Reads the configurations again from the profile and keeps them. */
    public Vector readConfigurations() {
        Vector v = getProfile().readConfigs();
        setConfigurations(v);
        return v;
    }

    public FileConfig getFileConfig() {
        return fileConfig;
    }

    public void setFileConfig(FileConfig fc) {
        fileConfig = fc;
    }

    /** The folder that holds this user's configuration files, ending in the separator. */
    public String getConfigObjectDir() {
        String dir = getParameter("ConfigObjectDir");
        // The default is the user home plus ".hod": "/home/u" gives "/home/u/.hod/" once the
        // separator is appended below.
        if (dir == null)
            dir = getUserHomeProperty() + File.separator + ".hod";
        if (!dir.endsWith(File.separator))
            dir += File.separator;
        // Makes the folder, with any missing parents, on every call before returning the path.
        new File(dir).mkdirs();
        return dir;
    }

    public String getIOTmpDir() {
        String dir = System.getProperty("java.io.tmpdir");
        if (!dir.endsWith(File.separator))
            dir += File.separator;
        return dir;
    }

    public boolean checkForLocalConfigs(String dir) {
        File f = new File((dir == null) ? getConfigObjectDir() : dir);
        // list returns null when the path is not a readable folder; that counts as no local
        // configurations, as does an empty folder.
        String[] names = f.list();
        return names != null && names.length > 0;
    }

    public boolean isWriteEnabled() {
        return new File(getConfigObjectDir()).canWrite();
    }

    public boolean isProfileWriteable() {
        // When not local this is true without touching the disk; when local it is true only if the
        // configuration folder is writable.
        return !isLocal() || isWriteEnabled();
    }

    // ---- profile ----

    public LocalProfile getProfile() {
        // Made on first use, and the mode is fixed then, so a later change to the Mode parameter
        // does not change the profile.
        if (profile == null)
            profile = new PortalProfile(this, isHODAdmin() ? "admin" : "HOD", false);
        return profile;
    }

    /** Reads the user's configurations from the profile; returns 0, or 1 when none could be read. */
    public int setProfile() {
        Vector v = getProfile().readConfigs();
        // On null, the held configurations are left as they were and 1 is returned.
        if (v == null)
            return 1;
        // Assigned directly, without setConfigurations, since null was ruled out above.
        configurations = v;
        return 0;
    }

    public void writeProfile() {
        getProfile().writeConfigs(configurations);
    }

    public void setReadDeltas(boolean b) {
        readDeltas = b;
    }

    public boolean isReadDeltas() {
        return readDeltas;
    }

    public void setWriteDeltas(boolean b) {
        writeDeltas = b;
    }

    public boolean isWriteDeltas() {
        return writeDeltas;
    }

    public boolean isLocalSave() {
        return localSave;
    }

    public void setLocalSave(boolean b) {
        localSave = b;
    }

    public boolean isReadFromDirectory() {
        return readFromDirectory;
    }

    public void setReadFromDirectory(boolean b) {
        readFromDirectory = b;
    }

    public boolean isSyncChanges() {
        return syncChanges;
    }

    public void setSyncChanges(boolean b) {
        syncChanges = b;
    }

    public void setPolicy(boolean b) {
        policy = b;
    }

    public void setDisableCfgServer(boolean b) {
        disableCfgServer = b;
    }

    public void setConfigServerUnavailable(boolean b) {
        configServerUnavailable = b;
    }

    // ---- user ----

    public String getConfigHost() {
        String h = getParameter(CONFIG_HOST);
        // The host defaults to "localhost"; the port defaults to 8999, and a port value that is
        // not a number gives 0.
        return (h == null) ? "localhost" : h;
    }

    public int getConfigPort() {
        String p = getParameter(CONFIG_PORT);
        return (p == null) ? 8999 : parseInt(p.trim());
    }

    public User getUser() {
        return user;
    }

    public void setUser(User u) {
        user = u;
    }

    /** Makes the user from the name and password held. */
    public void setUser() {
        // With no name held, the user is left as it was, not cleared.
        if (userName != null)
            user = new User(userName, userPassword);
    }

    public void initializeUser() {
        initializeUser(false);
    }

    /** Takes the user name from the parameters, else (when useSystem is set) from the system. */
    public void initializeUser(boolean useSystem) {
        // A name already held wins over the UserName parameter, which wins over the system user
        // name; calling setUserName first overrides both.
        if (userName == null)
            userName = getParameter(USER_NAME);
        if (userName == null && useSystem)
            userName = getUserNameProperty();
        setUser();
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String s) {
        userName = s;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String s) {
        userPassword = s;
    }

    public boolean isUsingELP() {
        return booleanParameter(USE_ELP, false);
    }

    public String getEnhancedLocalParam() {
        return getParameter(ENHANCED_LOCAL);
    }

    public boolean isUsingWindowsDomain() {
        return booleanParameter(USE_WINDOWS_DOMAIN, false);
    }

    public boolean isUsingNetworkExpressLogon() {
        return booleanParameter(USE_NETWORK_EXPRESS_LOGON, false);
    }

    // ---- other parameters ----

    public Frame getProgHODParentFrame() {
        return progHODParentFrame;
    }

    public void setProgHODParentFrame(Frame f) {
        progHODParentFrame = f;
    }

    public String getJavaType() {
        return getParameter(JAVA_TYPE);
    }

    /** The Java type as the launcher writes it: "detect" when none is set. */
    public String getCJavaType() {
        String t = getJavaType();
        return (t == null) ? "detect" : t;
    }

    public String getObplet() {
        return getParameter(OBPLET);
    }

    public boolean getShowDateTime() {
        // Missing gives true, while any value other than "true" gives false.
        return booleanParameter(SHOW_DATE_TIME, true);
    }

    public boolean getSessionLaunch() {
        return booleanParameter(SESSION_LAUNCH, false);
    }

    public String getIPMonitorInfo() {
        return getParameter(IPMONITOR_INFO);
    }

    public String getCertKeyUsage() {
        return getParameter(CERT_KEY_USAGE);
    }

    public int getSubstCopyValue() {
        String v = getParameter(SUBST_COPY_VALUE);
        // Both a missing value and one that is not a number give 0.
        return (v == null) ? 0 : parseInt(v.trim());
    }

    /** True when the session is named in the AutoStartHLLBridge parameter (comma-separated names). */
    public boolean autoStartHLLBridge(String sessionName) {
        String v = getParameter(AUTO_START_HLLBRIDGE);
        if (v == null || sessionName == null)
            return false;
        // Each comma-separated entry is trimmed. "*" matches every session, and names match in any
        // case, so "A, b" matches "B".
        String[] names = v.split(",");
        for (int i = 0; i < names.length; i++) {
            if (names[i].trim().equalsIgnoreCase(sessionName) || names[i].trim().equals("*"))
                return true;
        }
        return false;
    }

    public boolean useLocalFilesInPortal() {
        return booleanParameter(USE_LOCAL_FILES_IN_PORTAL, false);
    }

    public boolean isDisable5250FileTransferHostFileBrowseButton() {
        return booleanParameter(DISABLE_5250_FT_BROWSE, false);
    }

    public boolean getTraceOptions() {
        // A parameter that is present at all, even empty, counts as true; its value is not
        // examined.
        return getParameter(TRACE_OPTIONS) != null;
    }

    /** Hands the TraceOptions parameter to the trace. */
    public void loadTraceOptions(RASTraceIntf trace) {
        String v = getParameter(TRACE_OPTIONS);
        // Nothing is done when there is no trace or no parameter.
        if (trace != null && v != null)
            trace.setTraceOptions(v);
    }

    public static boolean isWSExitWhenSessionsClosed() {
        // These static checks read the current environment, not an instance, so they give false
        // before one exists.
        return currentBoolean(WS_EXIT_WHEN_SESSIONS_CLOSED);
    }

    public static boolean isToggleWSDesktopVisibleControl() {
        return currentBoolean(TOGGLE_WS_DESKTOP_VISIBLE);
    }

    public static boolean isUseDBCSInUnicodeField() {
        return currentBoolean(USE_DBCS_IN_UNICODE_FIELD);
    }

    public static boolean isDataPanelAutoUpdate() {
        return dataPanelAutoUpdate;
    }

    public static void setDataPanelAutoUpdate(boolean b) {
        // Class-wide, so the setting is shared by every environment.
        dataPanelAutoUpdate = b;
    }

    /** Data transfer defaults are shown only where the data transfer function is there. */
    public static boolean canShowDataXferDefaults() {
        return isAcsXferSupport();
    }

    /** The administrator's policies, by function name (values such as "Enable", "Disable"). */
    public java.util.Properties getPolicy() {
        return policies;
    }

    public boolean isUseCSSIDMinValue() {
        return booleanParameter("UseCSSIDMinValue", false);
    }

    public String getautoLogOutputFile() {
        return getParameter("AutoLogOutputFile");
    }

    public String getautoLogSaveLocation() {
        return getParameter("AutoLogSaveLocation");
    }
}

package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.awt.InsetPanel;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODLocaleInfo;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.beans.HOD.DataBoolean;
import com.ibm.eNetwork.beans.HOD.DataChoice;
import com.ibm.eNetwork.beans.HOD.DataGroup;
import com.ibm.eNetwork.beans.HOD.DataPanel;
import com.ibm.eNetwork.beans.HOD.DataText;
import com.ibm.eNetwork.beans.HOD.HODPanelBean;
import com.sun.awt.AWTUtilities;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.PopupMenu;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.filechooser.FileSystemView;

/**
 * Exposes methods available in ACS and HOD. If methods from HOD are invoked directly, calling a class that does not exist in a deployment
 * package where it was allowed to compile on the class path yields a run time error.
 **/

@Copyright("Licensed Materials - Property of IBM\n(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsHod
{
    /**
     * Instance of this class.
     **/
    private static AcsHod instance;

    /**
     * This is the current directory as defined by ACS or HOD.
     **/
    private static File defaultDir;

    /**
     * This is the product name as defined by ACS or HOD.
     **/
    private static String productName;

    /**
     * DataxferApp stored as object to transfer data
     **/
    private static Object instanceDataxferApp;

    /**
     * Initialize static members.
     **/
    static
    {
        instance = null;
        defaultDir = null;
        productName = null;
        instanceDataxferApp = null;
    }

    /**
     * Used to obtain environment specific properties.
     **/
    private Environment env;

    /**
     * Hashtable of messages for this class.
     **/
    private Hashtable<String, String> messages;

    /**
     * Is this build ACS?
     **/
    private boolean acs;

    /**
     * Used to obtain the value for the specified key.
     **/
    private Method nls;

    /**
     * Base directory path.
     **/
    private String baseDir;

    /**
     * Used for obtaining a license to run the product in ACS?
     **/
    private Method requestLicense;

    /**
     * Used for releasing a license to run the product in ACS?
     **/
    private Method releaseLicense;

    /**
     * Used for starting a console's toolbar.
     **/
    private Method startConsoleToolbar;

    /**
     * Used for stopping any toolbars running in a session manager.
     **/
    private Method stopConsoleToolbar;

    /**
     * Used to obtain the CA cert file.
     */
    private Method getCaCertFile;

    /**
     * Used to obtain the keystore password.
     */
    private Method getKeystorePassword;

    /**
     * Method that initializes ACS help system for a specified locale.
     **/
    private Method initializeHelp;

    /**
     * Method to invoke a platform's default browser.
     */
    private Method browse;

    /**
     * Method to get cached kerberos ticket.
     * 
     * @param targetHost
     *            The host name or IP address of the target.
     * @see com.ibm.iaccess.hod.plugins.AcsEmulator#getKerberosTicket(String targetHost)
     */
    private Method getKerberosTicket;

    /**
     * Method to get cached acsProtocol.
     * 
     * @param targetHost
     *            The host name or IP address of the target.
     * @see com.ibm.iaccess.hod.plugins.AcsEmulator#getAcsProtocol(String targetHost)
     */
    private Method getAcsProtocol;

    /**
     * Method to add password promting panel in the otherWorkstationSettingsPanel.
     * 
     * @see com.ibm.iaccess.hod.plugins.AcsEmulator#addPasswordPromptingPanel(DataPanel otherWorkStationSettingsPanel,Environment
     *      env,boolean kerberosRequested)
     */
    private Method addPasswordPromptingPanel;

    /**
     * If ACS, returns the AcsGlobalConfig object.
     */
    private Method getGlobalConfig;

    /**
     * If ACS, indicates if the accessible mode is on.
     */
    private Method isAccessibleModeOn;

    /**
     * If ACS, shows the ACS about dialog.
     */
    private Method showAboutDialog;

    /**
     * If ACS, returns the state of Keyman availability.
     */
    private Method isKeymanAvailable;

    /**
     * If ACS, shows Key Manager.
     */
    private Method showKeyman;

    /**
     * If ACS, adds this window to the list of ACS windows.
     */
    private Method addWindow;

    /**
     * If ACS, checks for dynamic certificate retry mode.
     */
    private Method isDynamicCertificateRetry;

    /**
     * If ACS, returns a jdbc connection string for a host.
     */
    private Method getConnectionString;

    /**
     * If ACS, indicates whether to prompt for Kerberos credentials.
     */
    private Method isKerberosPrompt;

    /**
     * Indicates the availability of Data Transfer.
     */
    private Method isAcsDataTransferAvailable;

    /**
     * Directory where imports are found.
     */
    private Method getImportDirectory;

    /**
     * Modifies a configuration before it is saved.
     */
    private Method preSave;

    /**
     * Returns the printer names on non-Windows platforms.
     */
    private Method getNonWindowsPrinterNames;

    /**
     * Indicates the availability of Printer Output.
     */
    private Method isAcsPrinterOutputAvailable;

    /**
     * Strting the Printer Output GUI.
     */
    private Method invokePrinterOutputACS;

    /**
     * Strting the Run SQL Scripts GUI.
     */
    private Method invokeAcsRunSQLScripts;

    /**
     * Strting the Integrated File System GUI.
     */
    private Method invokeAcsIntegratedFileSystem;

    /**
     * Strting the Navigator for i GUI.
     */
    private Method invokeNavigatorForI;

    /**
     * Strting theSTRPCCMD command.
     */
    private Method strpccmd;

    /**
     * Strting the SQL Schema GUI.
     */
    private Method invokeAcsSchemas;

    /**
     * Strting the Performance Center GUI.
     */
    private Method invokeAcsPerformanceCenter;

    /**
     * Determines whether the target supports telnet NOOP.
     */
    private Method invokeTargetSupportsTelnetNoop;

    /**
     * This is a private constructor because this class uses the singleton pattern.
     * 
     **/
    private AcsHod()
    {
        try
        {
            // Is this build ACS?
            acs = LogUtility.isAccessClientSolutions();

            if (acs)
            {
                // Load the required methods for ACS.
                try
                {
                    nls = Class.forName("com.ibm.iaccess.base.AcsResourceUtil").getMethod("__", new Class[] { String.class });
                }
                catch (Throwable t)
                {
                    LogUtility.logSevere(t);
                }

                // Try to access accessibility features of ACS.
                try
                {
                    Class clazz = Class.forName("com.ibm.iaccess.base.AcsGlobalConfig");
                    getGlobalConfig = clazz.getMethod("getGlobalConfig", new Class[] {});
                    isAccessibleModeOn = clazz.getMethod("isAccessibleModeOn", new Class[] {});
                }
                catch (Throwable t)
                {
                    LogUtility.logSevere(t);
                }

                // Load base path.
                try
                {
                    baseDir = Class.forName("com.ibm.iaccess.launch.AcsDirectoryNames").getField("EMULATOR").get(null).toString();
                }
                catch (Throwable t)
                {
                    LogUtility.logSevere(t);
                }

                // Load ACS methods.
                try
                {
                    Class clazz = Class.forName("com.ibm.iaccess.hod.plugins.AcsEmulator");
                    requestLicense = clazz.getMethod("requestLicense", new Class[] { HODPanelBean.class });
                    releaseLicense = clazz.getMethod("releaseLicense", new Class[] { Object.class });
                    browse = clazz.getMethod("browse", new Class[] { URI.class });
                    getKerberosTicket = clazz.getMethod("getKerberosTicket", new Class[] { String.class });
                    getAcsProtocol = clazz.getMethod("getAcsProtocol", new Class[] { String.class });
                    addPasswordPromptingPanel = clazz.getMethod("addPasswordPromptingPanel", new Class[] {
                            com.ibm.eNetwork.beans.HOD.DataPanel.class, com.ibm.eNetwork.HOD.common.Environment.class, Boolean.TYPE });
                    showAboutDialog = clazz.getMethod("showAboutDialog", new Class[] { Window.class, String.class });
                    isKeymanAvailable = clazz.getMethod("isKeymanAvailable", new Class[] {});
                    showKeyman = clazz.getMethod("showKeyman", new Class[] {});
                    isDynamicCertificateRetry = clazz.getMethod("isDynamicCertificateRetry", new Class[] { Throwable.class,
                            Component.class });
                    getConnectionString = clazz.getMethod("getConnectionString", new Class[] { String.class });
                    isKerberosPrompt = clazz.getMethod("isKerberosPrompt", new Class[] { String.class });
                    isAcsDataTransferAvailable = clazz.getMethod("isAcsDataTransferAvailable", new Class[] {});
                    preSave = clazz.getMethod("preSave", new Class[] { Config.class, File.class });
                    getNonWindowsPrinterNames = clazz.getMethod("getNonWindowsPrinterNames", new Class[] {});
                    getImportDirectory = clazz.getMethod("getImportDirectory", new Class[] {});
                    isAcsPrinterOutputAvailable = clazz.getMethod("isAcsPrinterOutputAvailable", new Class[] {});
                    invokePrinterOutputACS = clazz.getMethod("invokePrinterOutputACS", new Class[] { Component.class, String.class });
                    invokeAcsRunSQLScripts = clazz.getMethod("invokeAcsRunSQLScripts", new Class[] { Boolean.TYPE, Component.class,
                            String.class });
                    invokeAcsIntegratedFileSystem = clazz.getMethod("invokeAcsIntegratedFileSystem",
                            new Class[] { Boolean.TYPE, Component.class, String.class });
                    invokeNavigatorForI = clazz.getMethod("invokeNavigatorForI", new Class[] { Boolean.TYPE, String.class });
                    strpccmd = clazz.getMethod("strpccmd", new Class[] { String.class, Boolean.TYPE, String.class });
                    invokeAcsSchemas = clazz
                            .getMethod("invokeAcsSchemas", new Class[] { Boolean.TYPE, Component.class, String.class });
                    invokeAcsPerformanceCenter = clazz.getMethod("invokeAcsPerformanceCenter", new Class[] { Boolean.TYPE,
                            Component.class, String.class });
                    invokeTargetSupportsTelnetNoop = clazz.getMethod("targetSupportsTelnetNoop", new Class[] { Properties.class });
                }
                catch (Throwable t)
                {
                    LogUtility.logSevere(t);
                }

                try
                {
                    Class clazz = Class.forName("com.ibm.iaccess.base.AcsSSLUtils");
                    getCaCertFile = clazz.getMethod("getCaCertFile", new Class[] {});
                    getKeystorePassword = clazz.getMethod("getKeystorePassword", new Class[] {});
                }
                catch (Throwable t)
                {
                    LogUtility.logSevere(t);
                }

                try
                {
                    initializeHelp = Class.forName("com.ibm.iaccess.base.help.AcsHelpEngine").getMethod("initializeHelp",
                            new Class[] { String.class, String.class, Locale.class });
                }
                catch (Throwable t)
                {
                    LogUtility.logSevere(t);
                }

                // Load ACS methods.
                try
                {
                    Class clazz = Class.forName("com.ibm.iaccess.oc.plugins.AcsSystemConsolePlugin");
                    startConsoleToolbar = clazz.getMethod("startConsoleToolbar", new Class[] { Properties.class });
                    stopConsoleToolbar = clazz.getMethod("stopConsoleToolbar", new Class[] { Properties.class });
                }
                catch (Throwable t)
                {
                    // Only include console toolbar if present. However, do not
                    // log a failure.
                }

                try
                {
                    addWindow = Class.forName("com.ibm.iaccess.base.gui.AcsWindowManager").getMethod("add", new Class[] { Window.class });
                }
                catch (Throwable t)
                {
                    LogUtility.logSevere(t);
                }
            }
            else
            {
                String acsHodLocale = SessionManagerConfig.getAcsHodLocale();
                if (acsHodLocale != null)
                {
                    LogUtility.logConfig("Locale was set to '" + acsHodLocale + "'");
                    HODLocaleInfo.setCurrentLocale(new Locale(acsHodLocale));
                }
            }

            // Load the environment.
            env = SessionManager.getEnv();

            // Load up the messages.
            messages = new Hashtable<String, String>();

            // Try to read in the available language resource bundle.
            String language = HODLocaleInfo.getCurrentLocale().getLanguage().toLowerCase();
            String country = HODLocaleInfo.getCurrentLocale().getCountry();

            // Send Arabic translation messages to English.
            if (language.equalsIgnoreCase("ar"))
            {
                LogUtility.logConfig("Defaulting Arabic language to English");
                language = "en";
                country = "";
            }

            String name = new String("com.ibm.eNetwork.msgs.acshod_" + language);
            Class clazz = null;
            ListResourceBundle labelMessageBundleChild = null;

            if (country.length() > 0)
            {
                clazz = getClassInstance(name + "_" + country);
            }

            if (clazz == null)
            {
                clazz = getClassInstance(name);
            }

            if (clazz == null)
            {
                clazz = getClassInstance("com.ibm.eNetwork.msgs.acshod");
            }

            if (clazz != null)
            {
                LogUtility.logConfig("Found: " + clazz.getName());
                labelMessageBundleChild = (ListResourceBundle) clazz.newInstance();
                Enumeration keys = labelMessageBundleChild.getKeys();
                while (keys.hasMoreElements())
                {
                    String key = (String) keys.nextElement();
                    String value = (String) labelMessageBundleChild.handleGetObject(key);
                    messages.put(key, value);
                }
            }
            // Fill in any missing messages with the English ones.
            labelMessageBundleChild = (ListResourceBundle) Class.forName("com.ibm.eNetwork.msgs.acshod_en").newInstance();
            Enumeration keys = labelMessageBundleChild.getKeys();
            while (keys.hasMoreElements())
            {
                String key = (String) keys.nextElement();
                String value = (String) labelMessageBundleChild.handleGetObject(key);
                if (!messages.containsKey(key))
                {
                    LogUtility.logFinest("English only: " + key);
                    messages.put(key, value);
                }
            }
        }
        catch (Throwable t)
        {
            LogUtility.logSevere(t);
        }
    }

    /**
     * Get the class associated with the name.
     * 
     * @param name
     *            Name associated with the class.
     * @return Returns the class associated with the name, if found. Otherwise, null is returned.
     * 
     **/
    private static Class<?> getClassInstance(String name)
    {
        try
        {
            LogUtility.logConfig("Trying to find: " + name);
            return Class.forName(name);
        }
        catch (ClassNotFoundException cnfe)
        {
            // Not found so just return null.
            return null;
        }
    }

    /**
     * This method will provide the only reference to this class (singleton pattern)
     * 
     * @return Returns an instance of this class.
     * 
     **/
    private static AcsHod getInstance()
    {
        if (instance == null)
        {
            instance = new AcsHod();
        }
        return instance;
    }

    /**
     * <p>
     * Determines whether this build is ACS or HOD.
     * </p>
     * 
     * @return Returns true if this build is ACS. In all other cases, false is returned.
     * 
     **/
    public static boolean isACS()
    {
        return getInstance()
                .acs;
    }

    /**
     * <p>
     * Returns the product name depending on the product that was built.
     * </p>
     * 
     * @return Returns the product name associated with the build.
     * 
     **/
    protected static String getProductName()
    {
        if (productName != null)
        {
            return productName;
        }

        try
        {
            // Try to obtain ACS product name.
            Field f = Class.forName("com.ibm.iaccess.mri.current.AcsMriKeys_commonswing", true, AcsHod.class.getClassLoader())
                    .getField("KEY_PRODUCT_NAME");
            productName = getInstance().__(f.get(null).toString());
            return productName;
        }
        catch (Throwable ex)
        {
            LogUtility.logSevere(ex);
        }

        return "";
    }

    /**
     * <p>
     * Returns the localized text for the specified key.
     * </p>
     * 
     * @param key
     *            The resource key.
     * @param replacements
     *            An optional set of strings to replace %1, %2, etc in the key.
     * 
     * @return Returns the text associated with the key.
     * 
     **/
    public static String getMessage(String key, String... replacements)
    {
        try
        {
            String message = getInstance().env.nls(key);

            if (message == null || message.equals(key))
            {
                message = getInstance().messages.get(key);
            }

            if (message == null || message.equals(key))
            {
                message = getInstance().env.getMessage("ftp", key);
            }

            // If there is still no match, return the key.
            if (message == null)
            {
                return key;
            }

            // Replace any instance of %1, %2 etc with the specified replacements.
            for (int i = 0; i < replacements.length; i++)
            {
                int pos = message.indexOf("%" + (i + 1));
                if (pos >= 0)
                    message = message.substring(0, pos) + replacements[i] + message.substring(pos + 2);
            }

            return message;
        }
        catch (Throwable t)
        {
            LogUtility.logSevere(t);
        }

        return key;
    }

    /**
     * <p>
     * Provides interface for accessing NLS.
     * </p>
     * 
     * @param key
     *            Identifies the NLS that should be loaded.
     * 
     * @return Returns the NLS loaded for this key or the key if it is not found.
     * 
     **/
    protected String __(String key)
    {
        if (acs)
        {
            try
            {
                return (String) nls.invoke(null, new Object[] { key });
            }
            catch (Throwable t)
            {

            }
        }

        return key;
    }

    /**
     * <p>
     * Returns the product name followed by the localized tool name.
     * </p>
     * 
     * @return Returns the product name.
     **/
    protected static String getNlsProductName()
    {
        return getNlsProductName("KEY_SESSION_MANAGER");
    }

    /**
     * <p>
     * Returns the product name followed by the localized tool name.
     * </p>
     * 
     * @param nlsKey
     *            The key to use to retrieve and format the name
     * 
     * @return Returns the product name.
     **/
    protected static String getNlsProductName(String nlsKey)
    {
        String tool = " - " + getMessage(nlsKey);

        if (getInstance().acs)
        {
            return getProductName() + tool;
        }

        return getInstance().env.nls("KEY_IBM_HOD") + tool;
    }

    /**
     * <p>
     * Used to get current directory based on the build.
     * </p>
     * 
     * <p>
     * <span style='text-decoration: underline;'>ACS Note</span><br/>
     * In ACS, the directory is the static value EMULATOR as defined in the class {@link com.ibm.iaccess.launch.AcsDirectoryNames}.
     * <p>
     * 
     * @return Returns current directory based on the build.
     * 
     **/
    public static File getDefaultDirectory()
    {
        if (defaultDir != null)
        {
            return defaultDir;
        }

        try
        {
            // No need to create since ACS expects this directory to already exist.
            if (getInstance().acs)
            {
                if (getInstance().baseDir != null)
                {
                    defaultDir = new File(getInstance().baseDir);
                }
            }
            else
            {
                // If this is HOD, then load the directory per the file system defaults.
                String path = FileSystemView.getFileSystemView().getDefaultDirectory().getAbsolutePath();
                defaultDir = new File(path + File.separator + "IBM" + File.separator
                        + "ACSHOD");
            }
        }
        catch (Throwable t)
        {
            defaultDir = new File(System.getProperty("user.dir"));

            LogUtility.logSevere(t);
        }

        LogUtility.logConfig("Default directory: " + defaultDir.getAbsolutePath());

        return defaultDir;
    }

    /**
     * <p>
     * Sets the current directory of the {@link SessionManager} instance to the one specified and saves the configuration.
     * </p>
     * 
     * @param curDir
     *            The new current directory.
     * 
     * @return Returns true if the current directory was successfully changed; otherwise false.
     * 
     * @throws FileNotFoundException
     *             Thrown if the directory specified does not exist, is not a directory, or cannot be read.
     * 
     **/
    public static boolean setCurrentDirectory(File curDir) throws FileNotFoundException
    {
        try
        {
            // Confirm the directory.
            if (!curDir.exists() || !curDir.isDirectory() || !curDir.canRead())
            {
                LogUtility.logConfig("Target either does not exist, is not a directory, or is not readable:");
                LogUtility.logConfig(curDir.getAbsolutePath());

                if (!curDir.exists())
                {
                    throw new FileNotFoundException(getMessage("KEY_PATH_NOTFOUND", curDir.getAbsolutePath()));
                }
                else if (!curDir.isDirectory())
                {
                    throw new FileNotFoundException(getMessage("KEY_DIRECTORY_DOES_NOT_EXIST", curDir.getAbsolutePath()));
                }
                else if (!curDir.canRead())
                {
                    throw new FileNotFoundException(getMessage("ECL0040", curDir.getAbsolutePath()));
                }

                return false;
            }

            // Get the session manager instance.
            SessionManager manager = SessionManager.getInstance();

            // Set the directory.
            manager.setCurrentDirectory(curDir);

            // Save the configuration.
            manager.forceSaveConfiguration();

            LogUtility.logConfig("New current directory has been set: " + curDir.getAbsolutePath());

            return true;
        }
        catch (Throwable t)
        {
            LogUtility.logSevere(t);

            if (t instanceof FileNotFoundException)
            {
                throw (FileNotFoundException) t;
            }
        }
        finally
        {
            try
            {
                // Force or do not force a re-initialization of the GUI.
                boolean initGui = true;

                Window[] windows = Window.getWindows();

                for (int i = 0; i < windows.length; i++)
                {
                    if (windows[i].isVisible())
                    {
                        initGui = false;
                        break;
                    }
                }

                if (initGui)
                {
                    for (int i = 0; i < windows.length; i++)
                    {
                        if (windows[i] instanceof HFrame)
                        {
                            LogUtility.logConfig("Forcing disposal of window: " + (((HFrame) windows[i]).getTitle()));
                            windows[i].dispose();
                        }
                    }
                }
                else
                {
                    LogUtility.logConfig("There are windows visible; not forcing disposal of HOD windows");
                }
            }
            catch (Throwable t)
            {
                LogUtility.logSevere(t);
            }
        }

        return false;
    }

    /**
     * <p>
     * Requests a license to be held as long as the session panel beans stays visible.
     * </p>
     * 
     * @param sessionPanelBean
     *            Session panels bean from the session right before the one ready to deploy session parameters.
     * 
     * @return Returns a license object to be passed when session stops and same license must be released. If a license was not gotten, null
     *         will be returned.
     * 
     **/
    protected static Object requestLicense(HODPanelBean sessionPanelBean)
    {
        AcsHod hod = getInstance();

        if (hod.acs)
        {
            try
            {
                return hod.requestLicense.invoke(null, new Object[] { sessionPanelBean });
            }
            catch (InvocationTargetException ite)
            {
                LogUtility.logSevere(ite.getCause());
                LogUtility.logSevere(ite.getTargetException());
            }
            catch (Throwable t)
            {
                LogUtility.logSevere(t);
            }

            LogUtility.logConfig("Failure to retrieve a license for " + sessionPanelBean.getProperties().getProperty("host") + "/"
                    + sessionPanelBean.getProperties().getProperty("acsConsoleRemoteAddr"));
            return null;
        }

        return null;
    }

    /**
     * <p>
     * Releases a license that was gotten from a data stream bean for the session.
     * </p>
     * 
     * @param license
     *            Uniquely identifies a license that was gotten from a data stream bean for the session.
     * 
     **/
    public static void releaseLicense(Object license)
    {
        AcsHod hod = getInstance();

        if (hod.acs)
        {
            try
            {
                hod.releaseLicense.invoke(null, new Object[] { license });
            }
            catch (InvocationTargetException ite)
            {
                LogUtility.logSevere(ite.getCause());
                LogUtility.logSevere(ite.getTargetException());
            }
            catch (Throwable t)
            {
                LogUtility.logSevere(t);
            }
        }
    }

    /**
     * <p>
     * Returns the toolbar from the console. Unless there is a compelling reason, this method should be called only once for every remote
     * address.
     * </p>
     * 
     * @param props
     *            Properties containing: the remote address, target notify address, and level
     * @return Returns a toolbar for view-only.
     * 
     **/
    protected static JPanel getConsoleToolbar(Properties props)
    {
        AcsHod hod = getInstance();

        // If this build is ACS and the method was found, attempt to get a reference to the console
        // toolbar.
        if (hod.acs && hod.startConsoleToolbar != null && props != null)
        {
            String addr = props.getProperty("acsConsoleRemoteAddr");

            try
            {
                Object obj = hod.startConsoleToolbar.invoke(null, new Object[] { props });

                if (obj != null && obj instanceof JPanel)
                {
                    LogUtility.logConfig("Successful retrieve of console toolbar for " + addr + ".");
                    return (JPanel) obj;
                }
            }
            catch (Throwable t)
            {
                LogUtility.logConfig(t);
            }

            LogUtility.logWarning("Failed to retrieve console toolbar for " + addr + ".");
        }

        // If a valid tool bar could not be obtained, then return a panel reporting that the toolbar
        // is not available.
        InsetPanel ret = new InsetPanel(1, 5, 1, 5);
        ret.add(new HLabel(getMessage("KEY_CONSOLE_BAR_UNAVAILABLE")));
        return ret;
    }

    /**
     * <p>
     * Calls the singleton implementation of AcsSystemConsolePlugin which tries to stop the emulator toolbar.
     * </p>
     * 
     * @param props
     *            Properties containing: the remote address, target notify address, and level
     **/
    protected static void stopConsoleToolbar(Properties props)
    {
        AcsHod hod = getInstance();

        // Stop the console toolbar.
        if (hod.acs && hod.stopConsoleToolbar != null && props != null)
        {
            try
            {
                hod.stopConsoleToolbar.invoke(null, new Object[] { props });
            }
            catch (Throwable t)
            {
                LogUtility.logConfig(t);
            }
        }
    }

    /**
     * <p>
     * Starts Data Transfer from IBM i
     * </p>
     * 
     * @param fileName
     *            File name to use
     * @param parent
     *            The component to use for this dialog as its parent
     **/
    protected static void invokeDataTransferACSFrom(String fileName, Component parent)
    {
        if (!isAcsDataTransferAvailable())
        {
            return;
        }
        AcsHod hod = getInstance();
        if (hod.acs)
        {
            try
            {
                Class clazz = Class.forName("com.ibm.iaccess.dataxfer.plugins.DataxferGuiPlugin");
                if (instanceDataxferApp == null)
                {
                    instanceDataxferApp = clazz.getConstructor(new Class[] {}).newInstance(new Object[] {});
                }

                Method startFromEmu = clazz.getMethod("startFromEmulator", new Class[] {
                        java.awt.Component.class, java.io.File.class, java.lang.String.class, java.lang.String.class });
                startFromEmu.invoke(instanceDataxferApp, new Object[] { parent, getDataTransferRequest(true),
                        "START_WITH_DOWNLOAD", fileName });
            }
            catch (Throwable t)
            {
                LogUtility.logConfig(t);
            }
        }
    }

    /**
     * <p>
     * Starts Data Transfer to IBM i
     * </p>
     * 
     * @param fileName
     *            File name to use
     * @param parent
     *            The component to use for this dialog as its parent
     **/
    protected static void invokeDataTransferACSTo(String fileName, Component parent)
    {
        if (!isAcsDataTransferAvailable())
        {
            return;
        }
        AcsHod hod = getInstance();
        if (hod.acs)
        {
            try
            {
                Class clazz = Class.forName("com.ibm.iaccess.dataxfer.plugins.DataxferGuiPlugin");
                if (instanceDataxferApp == null)
                {
                    instanceDataxferApp = clazz.getConstructor(new Class[] {}).newInstance(new Object[] {});
                }

                Method startFromEmu = clazz.getMethod("startFromEmulator", new Class[] {
                        java.awt.Component.class, java.io.File.class, java.lang.String.class, java.lang.String.class });
                startFromEmu.invoke(instanceDataxferApp, new Object[] { parent, getDataTransferRequest(false),
                        "START_WITH_UPLOAD", fileName });
            }
            catch (Throwable t)
            {
                LogUtility.logSevere(t);
            }
        }
    }

    /**
     * <p>
     * Returns the data transfer request file, creating an empty request if it does not exist.
     * </p>
     * 
     * @param download
     *            indicates if it is download or upload
     **/

    private static File getDataTransferRequest(boolean download)
    {
        File dataxferDir = null;
        SessionManager sm = SessionManager.getInstance();
        dataxferDir = sm.getSessionManagerConfig()
                .getDataxferDirectory();
        if (!dataxferDir.exists())
        {
            dataxferDir.mkdirs();
        }
        // figure out the file name & create only if doesn't exist
        File result = null;
        String host = SessionManager.getCurrentSession()
                .getSessionConfig()
                .getHost();
        String fileName = dataxferDir.getAbsolutePath()
                + File.separator
                + host
                + "_"
                + SessionManager.getCurrentSession()
                        .getSessionID();

        if (download)
        {
            fileName += ".dtfx";
            result = new File(fileName);
            if (!result.exists())
            {
                try
                {
                    Class clazz = Class.forName("com.ibm.iaccess.dataxfer.gui.DataxferApplicationContext");
                    Method dataxferRequestMeth = clazz.getMethod("createEmptyDownloadRequest", new Class[] { java.lang.String.class,
                            java.lang.String.class });
                    dataxferRequestMeth.invoke(null, new Object[] { fileName, host });
                }
                catch (Throwable t)
                {
                    LogUtility.logConfig(t);
                }
            }
        }
        else
        {
            fileName += ".dttx";
            result = new File(fileName);
            if (!result.exists())
            {
                try
                {
                    Class clazz = Class.forName("com.ibm.iaccess.dataxfer.gui.DataxferApplicationContext");
                    Method dataxferRequestMeth = clazz.getMethod("createEmptyUploadRequest", new Class[] { java.lang.String.class,
                            java.lang.String.class });
                    dataxferRequestMeth.invoke(null, new Object[] { fileName, host });
                }
                catch (Throwable t)
                {
                    LogUtility.logConfig(t);
                }
            }
        }
        return result;
    }

    /**
     * <p>
     * Gets the CA certificate file.
     * </p>
     * 
     * @return Returns the path to the CA certificate file.
     **/
    protected static String getAcsTruststorePath()
    {
        AcsHod hod = getInstance();

        // Obtain the cacerts file.
        if (hod.acs && hod.getCaCertFile != null)
        {
            try
            {
                File caCertFile = (File) hod.getCaCertFile.invoke(null, new Object[] {});
                LogUtility.logConfig(caCertFile.getAbsolutePath());
                return caCertFile.getAbsolutePath();
            }
            catch (Throwable t)
            {
                LogUtility.logConfig(t);
            }
        }

        return "";
    }

    /**
     * <p>
     * Gets the protected truststore password.
     * </p>
     * 
     * @return Returns the string value of the password.
     **/
    protected static String getAcsTruststorePassword()
    {
        AcsHod hod = getInstance();

        if (hod.acs && hod.getKeystorePassword != null)
        {
            try
            {
                char[] password = (char[]) hod.getKeystorePassword.invoke(null, new Object[] {});
                return new String(password);
            }
            catch (Throwable t)
            {
                LogUtility.logConfig(t);
            }
        }

        return "";
    }

    /**
     * <p>
     * Returns the root directory for the product help files in the specified locale.
     * </p>
     * 
     * @param helpId
     *            The id to use to open the correct TOC.
     * @param locale
     *            This is the locale for the help to use.
     * 
     * @return Returns the help root directory.
     **/
    protected static File getAcsHelpRoot(String helpId, Locale locale)
    {
        AcsHod hod = getInstance();

        // Obtain the help path for the specified locale.
        if (hod.acs && hod.initializeHelp != null && helpId != null && locale != null)
        {
            try
            {
                return (File) hod.initializeHelp.invoke(null, new Object[] { helpId, "Emulator", locale });
            }
            catch (Throwable t)
            {
                LogUtility.logConfig(t);
            }
        }

        return SessionManager.getCurrentDirectory();
    }

    /*
     * HELPER METHOD TO HELP IN EXECUTING A COMMAND.
     */
    private static boolean exec(String[] command)
    {
        try
        {
            Runtime.getRuntime()
                    .exec(command);

            if (LogUtility.isLoggingEnabled(4))
            {
                StringBuffer build = new StringBuffer();
                for (int i = 0; i < command.length; i++)
                {
                    build.append(command[i] + " ");
                }
                LogUtility.logConfig("Successful: " + build.toString());
            }

            return true;
        }
        catch (Throwable t)
        {
            LogUtility.logFinest(t.getMessage());
        }

        return false;
    }

    /**
     * <p>
     * Causes a document to be viewed in a browser.
     * </p>
     * 
     * @param uri
     *            URI that should be loaded
     **/
    protected static void showDocumentInBrowser(URI uri)
    {
        showDocumentInBrowser(uri, true);
    }

    /**
     * <p>
     * Causes a HOD document to be viewed in a browser for ACS. The default browser will be used, if ACS HOD.
     * </p>
     * 
     * @param url
     *            URL that should be loaded
     * @return Returns true if the document was opened successfully.
     **/
    public static boolean showHodDocumentInBrowser(URL url)
    {
        if (LogUtility.isAccessClientSolutions())
        {
            try
            {
                return showDocumentInBrowser(url.toURI(), false);
            }
            catch (URISyntaxException e)
            {
                LogUtility.logInfo(e);
            }
        }

        return false;
    }

    /**
     * <p>
     * Shows a document in the default browser.
     * </p>
     * 
     * @param uri
     *            URI that should be loaded
     * @param hodViewer
     *            If true, use the SessionManager net or local viewer APIs.
     * @return Returns true if the document was opened successfully.
     **/
    private static boolean showDocumentInBrowser(URI uri, boolean hodViewer)
    {
        try
        {
            AcsHod hod = getInstance();
            if (hod.acs && hod.browse != null)
            {
                LogUtility.logConfig("Trying ACS support to open URL in browser: " + uri.toString());
                hod.browse.invoke(null, new Object[] { uri });

                return true;
            }
        }
        catch (Throwable t)
        {
            LogUtility.logConfig(t);
            return false;
        }

        try
        {
            if (hodViewer)
            {
                LogUtility.logConfig("Trying HOD support to open URL in browser: " + uri.toString());

                // Try to use the Java viewer to display the document.
                SessionManager.getEnv()
                        .showDocument(uri.toURL());
            }

            return true;
        }
        catch (IOException ioe)
        {
            LogUtility.logConfig(ioe);
        }

        return false;
    }

    /**
     * <p>
     * Feature requested for simple text document display and for viewing data transfer logs.
     * </p>
     * 
     * @param file
     *            The file to open for viewing.
     **/
    protected static void openDocumentForViewing(File file)
    {
        try
        {
            if (file != null && file.exists() && file.isFile() && file.canRead())
            {
                // On MAC, TextEdit can use the -t switch to open the file.
                if (Environment.isMac())
                {
                    if (exec(new String[] { "open", "-t", file.getAbsolutePath() }))
                    {
                        return;
                    }
                }
                else if (Environment.isUnix())
                {
                    // EZ Edit ol' Unix style.
                    if (exec(new String[] { "ez", file.getAbsolutePath() }))
                    {
                        return;
                    }
                }
                else if (Environment.isWindows())
                {
                    if (exec(new String[] { "notepad", file.getAbsolutePath() }))
                    {
                        return;
                    }
                }

                // If there was a failure or unexpected OS, then show this in a browser.
                try
                {
                    showDocumentInBrowser(file.toURI());
                }
                catch (Throwable t)
                {
                    LogUtility.logWarning(t);
                }

                LogUtility.logWarning("The ability to view a file is not supported in this environment.");
            }
            else
            {
                if (file == null)
                {
                    LogUtility.logConfig("File is NULL");
                }
                else
                {
                    LogUtility.logConfig("File: " + file.getAbsolutePath() + " : exists=" + file.exists() + ", isFile=" + file.isFile()
                            + ", canRead=" + file.canRead());
                }
            }
        }
        catch (Throwable t)
        {
            LogUtility.logWarning(t);
        }
    }

    /**
     * <p>
     * Runs a PC command in a shell and waits for it to end.
     * </p>
     * 
     * @param command
     *            The command to run
     * @param pause
     *            The pause setting of the command
     **/

    public static void STRPCCMD(String command, boolean pause)
    {
        try
        {
            String cmd = command.trim();

            LogUtility.logConfig("PAUSE=" + pause + ", CMD=" + cmd);

            // On UNIX platform, we don't need to encode URI that is in the command. So just
            // substitute encoded '!' (%21) by plain '!'.
            if ((cmd.toLowerCase()
                    .indexOf("http") >= 0) && (cmd.indexOf("%21") >= 0))
            {
                cmd = cmd.replaceAll("%21", "!");
            }

            Process p = null;
            String errorString = null;

            try
            {
                LogUtility.logConfig("ACS non-Windows shell exec");

                ProcessBuilder pb = new ProcessBuilder(new String[] { "sh", "-c", cmd });
                pb.redirectErrorStream(true);
                p = pb.start();
            }
            catch (Exception e)
            {
                LogUtility.logConfig(e);
                errorString = e.getMessage();
            }

            if (errorString != null)
            {
                CommonDialogs.showErrorMessage(SessionManager.getCurrentSession().getParent(),
                        SessionManager.getCurrentSession()
                                .getWindowTitle(),
                        errorString);
            }
            else if (p != null)
            {
                CleanUp c = new CleanUp(p);
                c.start();
                LogUtility.logConfig("return code = " + p.waitFor());
                p.destroy();
            }
        }
        catch (Throwable t)
        {
            LogUtility.logSevere(t);
        }
    }

    /**
     * <p>
     * Returns kerberos ticket data.
     * </p>
     * 
     * @param targetHost
     *            The host name or IP address of the target.
     * 
     * @return Returns kerberos ticket data if one is found; an empty array if it could not be obtained.
     **/

    public static byte[] getKerberosTicket(String targetHost)
    {
        AcsHod hod = getInstance();

        if (hod.acs && hod.getKerberosTicket != null)
        {
            try
            {
                // If found, the return value will be data otherwise null.
                return (byte[]) hod.getKerberosTicket.invoke(null, new Object[] { targetHost });
            }
            catch (InvocationTargetException ite)
            {
                LogUtility.logSevere(ite.getCause());
                LogUtility.logSevere(ite.getTargetException());
            }
            catch (Throwable t)
            {
                LogUtility.logSevere(t);
            }
        }

        return new byte[0];
    }

    /**
     * <p>
     * Returns cached acsProtocol data.
     * </p>
     * 
     * @param targetHost
     *            The host name or IP address of the target.
     * 
     * @return Returns corresponding acsProtocol if one is found; otherwise -1.
     **/

    protected static int getAcsProtocol(String targetHost)
    {
        AcsHod hod = getInstance();

        if (hod.acs && hod.getAcsProtocol != null)
        {
            try
            {
                // If found, the return value will be data otherwise -1.
                return ((Integer) hod.getAcsProtocol.invoke(null, new Object[] { targetHost })).intValue();
            }
            catch (InvocationTargetException ite)
            {
                LogUtility.logSevere(ite.getCause());
                LogUtility.logSevere(ite.getTargetException());
            }
            catch (Throwable t)
            {
                LogUtility.logSevere(t);
            }
        }

        return -1;
    }

    /**
     * <p>
     * Method to add a password prompting panel to obtain the user's password choice preferences.
     * </p>
     * 
     * @param otherWorkStationSettingsPanel
     *            The data panel to which the components displayed on the password prompting panel are added.
     * @param env
     *            The environment.
     * @param kerberosRequested
     *            Outside of ACS, the password prompting components are only added if this is true.
     * 
     **/

    public static void addPasswordPromptingPanel(final DataPanel otherWorkStationSettingsPanel, final Environment env,
            boolean kerberosRequested)
    {
        AcsHod hod = getInstance();

        if (hod.acs && hod.addPasswordPromptingPanel != null)
        {
            try
            {
                hod.addPasswordPromptingPanel.invoke(null, new Object[] { otherWorkStationSettingsPanel, env,
                        kerberosRequested });
                return;
            }
            catch (InvocationTargetException ite)
            {
                LogUtility.logSevere(ite.getCause());
                LogUtility.logSevere(ite.getTargetException());
            }
            catch (Throwable t)
            {
                LogUtility.logSevere(t);
            }
        }

        // Otherwise, add the remote sign on properties.
        try
        {
            if (kerberosRequested && !hod.acs)
            {
                // Prepare data for displays.
                Properties p = new Properties();
                p.put(AcsHod.getMessage("KEY_PROMPT_SESSION"), "3_session");
                p.put(AcsHod.getMessage("KEY_PROMPT_ALWAYS"), "4_always");
                p.put(AcsHod.getMessage("KEY_PROMPT_KERBEROS"), "5_kerberos");

                // Group and tooltips.
                String group = AcsHod.getMessage("KEY_SSO_BYPASS_SIGNON_LABEL");
                String tip = AcsHod.getMessage("KEY_PROMPT_PASSWORD");

                // Set the password prompting panel.
                DataChoice passwordChoice = new DataChoice(tip, "acsPasswordPrompt", p, true, false, env);
                passwordChoice.setAccessName(group.concat(" ")
                        .concat(tip));
                otherWorkStationSettingsPanel.addData(passwordChoice, tip);

                // Add the user ID used to bypass sign on.
                tip = AcsHod.getMessage("KEY_USERID_DESC");
                DataText userid = new DataText(tip, "ssoBypassSignonUserid", env);
                userid.setAccessName(group.concat(" ")
                        .concat(tip));
                otherWorkStationSettingsPanel.addData(userid);

                DataBoolean enabled = new DataBoolean("KEY_SSO_BYPASS_SIGNON", "ssoEnabled", "KEY_YES", "KEY_NO", env);
                otherWorkStationSettingsPanel.addData(enabled);

                // Set new enabled/disabled data for slave.
                Properties enableSlave = new Properties();
                enableSlave.put("3_session", "enable");
                enableSlave.put("4_always", "disable");
                enableSlave.put("5_kerberos", "disable");
                passwordChoice.addSlave(userid, enableSlave, "disable");

                // Create the group for this operation.
                DataGroup dg = new DataGroup(group, "acsPasswordPrompt", 3);
                otherWorkStationSettingsPanel.addGroup(dg);
            }
        }
        catch (Throwable t)
        {
            LogUtility.logWarning(t);
        }
    }

    /**
     * Returns the accessible mode setting from the global configuration.
     * 
     * @return Returns true if accessible mode is enabled in ACS.
     **/
    public static boolean isAccessibleModeOn()
    {
        AcsHod hod = getInstance();

        if (hod.acs && hod.getGlobalConfig != null && hod.isAccessibleModeOn != null)
        {
            try
            {
                Object graph = hod.getGlobalConfig.invoke(null, new Object[] {});
                return Boolean.parseBoolean(hod.isAccessibleModeOn.invoke(graph, new Object[] {})
                        .toString());
            }
            catch (InvocationTargetException ite)
            {
                LogUtility.logSevere(ite.getCause());
                LogUtility.logSevere(ite.getTargetException());
            }
            catch (Throwable t)
            {
                LogUtility.logSevere(t);
            }
        }

        return false;
    }

    /**
     * Shows the about dialog with the build date appended to the message.
     * 
     * @param owner
     *            The parent frame.
     * @param message
     *            The about dialog message.
     **/
    public static void showAcsHodAboutDialog(Frame owner, String message)
    {
        // Load the HOD plugins.
        AcsHod hod = getInstance();

        // Try to update the message in order to append the build date.
        String msg = message;
        try
        {
            URL url = AcsHod.class.getProtectionDomain()
                    .getCodeSource()
                    .getLocation();

            LogUtility.logConfig(url.toString());

            long last = 0L;

            if (url.getProtocol()
                    .equalsIgnoreCase("jar"))
            {
                JarURLConnection juc = (JarURLConnection) url.openConnection();
                last = juc.getJarEntry().getTime();
            }
            else
            {
                File file = new File(url.toURI());
                last = file.lastModified();
            }

            if (hod.acs)
            {
                msg = message + "\nacshod-B" + (new SimpleDateFormat("yyyyMMdd_kkmmss", Locale.US)).format(new Date(last));
            }
            else
            {
                msg = "ACSHOD\n" + DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.FULL, Locale.US).format(new Date(last));
            }
        }
        catch (Throwable t)
        {
            LogUtility.logWarning(t);
        }

        // Show either the ACS about dialog or the HOD about in the absence of ACS.
        if (hod.acs && hod.showAboutDialog != null)
        {
            try
            {
                hod.showAboutDialog.invoke(null, new Object[] { owner, msg });
            }
            catch (InvocationTargetException ite)
            {
                LogUtility.logSevere(ite.getCause());
                LogUtility.logSevere(ite.getTargetException());
            }
            catch (Throwable t)
            {
                LogUtility.logSevere(t);
            }
        }
        else
        {
            AboutDialog.view(owner, msg);
        }
    }

    /**
     * Invokes Key Manager.
     */
    public static void showKeyman()
    {
        // Load the HOD plugins.
        AcsHod hod = getInstance();

        if (hod.acs && hod.showKeyman != null)
        {
            try
            {
                hod.showKeyman.invoke(null, new Object[] {});
            }
            catch (InvocationTargetException ite)
            {
                LogUtility.logSevere(ite.getCause());
                LogUtility.logSevere(ite.getTargetException());
            }
            catch (Throwable t)
            {
                LogUtility.logSevere(t);
            }
        }
    }

    /**
     * Indicates whether Key Manager can be exposed.
     */
    public static boolean isKeymanAvailable()
    {
        // Load the HOD plugins.
        AcsHod hod = getInstance();

        if (hod.acs && hod.isKeymanAvailable != null)
        {
            try
            {
                return Boolean.parseBoolean(hod.isKeymanAvailable.invoke(null, new Object[] {})
                        .toString());
            }
            catch (InvocationTargetException ite)
            {
                LogUtility.logSevere(ite.getCause());
                LogUtility.logSevere(ite.getTargetException());
            }
            catch (Throwable t)
            {
                LogUtility.logSevere(t);
            }
        }

        return false;
    }

    /**
     * Method that adds this window to the list of ACS windows.
     * 
     * @param window
     *            The window instance.
     */
    public static void registerWindow(Window window)
    {
        // Load the HOD plugins.
        AcsHod hod = AcsHod.getInstance();

        if (hod.acs && hod.addWindow != null)
        {
            try
            {
                hod.addWindow.invoke(null, new Object[] { window });
            }
            catch (InvocationTargetException ite)
            {
                LogUtility.logSevere(ite.getCause());
                LogUtility.logSevere(ite.getTargetException());
            }
            catch (Throwable t)
            {
                LogUtility.logSevere(t);
            }
        }
    }

    /**
     * Method that checks the dynamic certificate retry mode.
     * 
     * @param exc
     *            The exception thrown by SocketFactory.
     * @return Returns true if dynamic certificate retry mode is enabled
     */
    public static boolean isDynamicCertificateRetry(Throwable exc)
    {
        // Load the HOD plugins.
        AcsHod hod = getInstance();

        if (hod.acs)
        {
            try
            {

                return Boolean.parseBoolean(
                        hod.isDynamicCertificateRetry.invoke(null, new Object[] { exc, SessionManager.getCurrentSession().getParent() })
                                .toString());
            }
            catch (InvocationTargetException ite)
            {
                LogUtility.logSevere(ite.getCause());
                LogUtility.logSevere(ite.getTargetException());
            }
            catch (Throwable t)
            {
                LogUtility.logSevere(t);
            }
        }

        return false;
    }

    /**
     * Return a jdbc connection string based on the emulator's protocol configuration.
     * 
     * @param host
     *            The host name or IP address of the target.
     * @return Returns a string containing the jdbc connection string.
     **/
    public static String getConnectionString(String host)
    {
        // Load the ACS plugins.
        AcsHod hod = getInstance();

        if (hod.acs)
        {
            try
            {
                Object str = hod.getConnectionString.invoke(null, new Object[] { host });

                return ((str == null) || (str.toString()
                        .length() <= 0)) ? null : str.toString();
            }
            catch (InvocationTargetException ite)
            {
                LogUtility.logSevere(ite.getCause());
                LogUtility.logSevere(ite.getTargetException());
            }
            catch (Throwable t)
            {
                LogUtility.logSevere(t);
            }
        }

        return null;
    }

    /**
     * Queries the emulator to find out if it is currently configured to prompt for Kerberos credentials.
     * 
     * @param host
     *            The host name or IP address of the target.
     * @return Returns a boolean indicating whether the emulator is configured to prompt for Kerberos credentials.
     **/
    public static boolean isKerberosPrompt(String host)
    {
        // Load the ACS plugins.
        AcsHod hod = getInstance();

        if (hod.acs)
        {
            try
            {
                return ((Boolean) hod.isKerberosPrompt.invoke(null, new Object[] { host })).booleanValue();
            }
            catch (InvocationTargetException ite)
            {
                LogUtility.logSevere(ite.getCause());
                LogUtility.logSevere(ite.getTargetException());
            }
            catch (Throwable t)
            {
                LogUtility.logSevere(t);
            }
        }

        return false;
    }

    /**
     * Method that checks the availability for Data Transfer
     * 
     * @return true if availableor false otherwise
     */
    public static boolean isAcsDataTransferAvailable()
    {
        // Load the plugins.
        AcsHod hod = getInstance();

        if (hod.acs && hod.isAcsDataTransferAvailable != null)
        {
            try
            {
                return Boolean.parseBoolean(hod.isAcsDataTransferAvailable.invoke(null, new Object[] {})
                        .toString());
            }
            catch (InvocationTargetException ite)
            {
                LogUtility.logSevere(ite.getCause());
                LogUtility.logSevere(ite.getTargetException());
            }
            catch (Throwable t)
            {
                LogUtility.logSevere(t);
            }
        }

        return false;
    }

    /**
     * Method that returns import file path.
     * 
     * @return Returns the import directory, or the current directory if it is not available.
     */
    public static File getImportDirectory()
    {
        // Load the HOD plugins.
        AcsHod hod = getInstance();

        if (hod.acs && hod.getImportDirectory != null)
        {
            try
            {
                Object dir = hod.getImportDirectory.invoke(null, new Object[] {});
                if ((dir != null) && (dir instanceof File))
                {
                    File directory = (File) dir;
                    if (directory.exists() && directory.canRead())
                    {
                        return directory;
                    }
                }
            }
            catch (InvocationTargetException ite)
            {
                LogUtility.logSevere(ite.getCause());
                LogUtility.logSevere(ite.getTargetException());
            }
            catch (Throwable t)
            {
                LogUtility.logInfo(t);
            }
        }

        return SessionManager.getCurrentDirectory();
    }

    /**
     * Indicates whether translucency can be supported.
     * 
     * @return Returns true if translucent windows are supported.
     */
    public static boolean isTranslucencySupported()
    {
        boolean result = false;

        try
        {
            if (HODJVMProperties.getMajorVersion() >= 17)
            {
                // Produces error if it fails.
                GraphicsDevice gd = GraphicsEnvironment.getLocalGraphicsEnvironment()
                        .getDefaultScreenDevice();

                Class<?> clazz = Class.forName("java.awt.GraphicsDevice$WindowTranslucency");
                Method m = gd.getClass()
                        .getMethod("isWindowTranslucencySupported", clazz);
                Enum<?> e = Enum.valueOf((Class) clazz, "TRANSLUCENT");
                result = Boolean.parseBoolean(m.invoke(gd, e)
                        .toString());

                LogUtility.logInfo(result);

                return result;
            }
        }
        catch (Throwable t)
        {
            // Fall back to AWTUtilities below.
        }

        try
        {
            result = AWTUtilities.isTranslucencySupported(AWTUtilities.Translucency.TRANSLUCENT);

            LogUtility.logInfo(result);
        }
        catch (Throwable t)
        {
            // Translucency is not supported.
        }

        return result;
    }

    /**
     * Sets the opacity of the window.
     * 
     * @param w
     *            The window.
     * @param opacity
     *            The opacity to set.
     */
    public static void setOpacity(Window w, float opacity)
    {
        if (isTranslucencySupported())
        {
            // First try 1.7 way of doing this.
            try
            {
                if (HODJVMProperties.getMajorVersion() >= 17)
                {
                    Window.class
                            .getMethod("setOpacity", float.class)
                            .invoke(w, opacity);
                    LogUtility.logInfo("Success");
                    return;
                }
            }
            catch (Throwable t)
            {

            }

            // Try 1.6 way of doing this.
            try
            {
                AWTUtilities.setWindowOpacity(w, opacity);
                LogUtility.logInfo("Fallback Success");
            }
            catch (Throwable t)
            {
                LogUtility.logInfo("Failed");
            }
        }
    }

    /**
     * Obtain the name associated with the character.
     * 
     * @param c
     *            The character to obtain the name that is associated.
     * @return Returns the name associated with the character, empty string otherwise.
     */
    public static String getCharacterName(char c)
    {
        try
        {
            if (HODJVMProperties.getMajorVersion() >= 17)
            {
                Class<?> clazz = Class.forName("java.lang.Character");
                Method m = clazz.getMethod("getName", int.class);

                Object o = m.invoke(null, (int) c);

                return (o == null) ? "" : o.toString();
            }
        }
        catch (Throwable t)
        {
            // Does not need to be handled.
        }

        return "";
    }

    /**
     * Cleanup for utilities class to read process or log input stream.
     * 
     **/
    @Copyright("Licensed Materials - Property of IBM\n(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    public static class CleanUp extends Thread
    {
        private final Process process;

        /**
         * Cleanup for utilities class to read process or log input stream.
         * 
         **/
        public CleanUp(Process process)
        {
            super();
            this.process = process;
        }

        @Override
        public void run()
        {
            try
            {
                BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()));
                String line = br.readLine();
                while (line != null)
                {
                    LogUtility.logInfo(line);
                    line = br.readLine();
                }
            }
            catch (Throwable t)
            {
                LogUtility.logInfo(t);
            }
        }
    }

    /**
     * Modifies the properties of the session before they are saved.
     * 
     * @param config
     *            The configuration to be saved.
     * @param file
     *            The file the configuration is saved to.
     */
    public static void changePropertiesBeforeSave(Config config, File file)
    {
        AcsHod hod = AcsHod.getInstance();

        if (hod.acs && hod.preSave != null)
        {
            try
            {
                hod.preSave.invoke(null, new Object[] { config, file });
            }
            catch (InvocationTargetException ite)
            {
                LogUtility.logSevere(ite.getCause());
                LogUtility.logSevere(ite.getTargetException());
            }
            catch (Throwable t)
            {
                LogUtility.logSevere(t);
            }
        }
    }

    /**
     * Returns the supported printers if printers are supported on this platform.
     * 
     * @return Returns the printers or an empty collection is printer support is non-existent or no printers were found.
     */
    public static Enumeration<String> getNonWindowsPrinterNames()
    {
        AcsHod hod = AcsHod.getInstance();

        if (hod.acs && hod.getNonWindowsPrinterNames != null)
        {
            try
            {
                return (Enumeration<String>) hod.getNonWindowsPrinterNames.invoke(null, new Object[] {});
            }
            catch (InvocationTargetException ite)
            {
                LogUtility.logSevere(ite.getCause());
                LogUtility.logSevere(ite.getTargetException());
            }
            catch (Throwable t)
            {
                LogUtility.logSevere(t);
            }
        }

        return (new Vector<String>()).elements();
    }

    /**
     * Sets the dock menu on platforms that support this.
     * 
     * @param menu
     *            The menu associated with the dock icon.
     * @return Returns true if this platform supports a dock icon.
     */
    public static boolean setDockMenu(PopupMenu menu)
    {
        try
        {
            Class<?> clazz = Class.forName("com.apple.eawt.Application");
            Method m = clazz.getMethod("getApplication");
            Object app = m.invoke(null);
            m = clazz.getMethod("setDockMenu", PopupMenu.class);
            m.invoke(app, menu);
            return true;
        }
        catch (Throwable t)
        {

        }

        return false;
    }

    /**
     * Returns a boolean indicating whether a Dock menu can be constructed.
     * 
     * @return Returns true if this platform supports a dock icon.
     */
    public static boolean canSetDockMenu()
    {
        return setDockMenu(new PopupMenu());
    }

    /**
     * Indicates whether Printer Output can be exposed.
     */
    public static boolean isAcsPrinterOutputAvailable()
    {
        // Load the HOD plugins.
        AcsHod hod = getInstance();

        if (hod.acs && hod.isAcsPrinterOutputAvailable != null)
        {
            try
            {
                return Boolean.parseBoolean(hod.isAcsPrinterOutputAvailable.invoke(null, new Object[] {})
                        .toString());
            }
            catch (InvocationTargetException ite)
            {
                LogUtility.logSevere(ite.getCause());
                LogUtility.logSevere(ite.getTargetException());
            }
            catch (Throwable t)
            {
                LogUtility.logSevere(t);
            }
        }

        return false;
    }

    /**
     * Invokes Printer Output GUI
     * 
     * @param parent
     *            The parent frame.
     * @param host
     *            The host name.
     */
    protected static void invokePrinterOutputACS(final Component parent, final String host)
    {
        Thread thread = new Thread()
        {
            @Override
            public void run()
            {
                // Load the HOD plugins.
                AcsHod hod = getInstance();

                if (hod.acs && hod.invokePrinterOutputACS != null)
                {
                    try
                    {
                        hod.invokePrinterOutputACS.invoke(null, new Object[] { parent, host });
                    }
                    catch (InvocationTargetException ite)
                    {
                        LogUtility.logSevere(ite.getCause());
                        LogUtility.logSevere(ite.getTargetException());
                    }
                    catch (Throwable t)
                    {
                        LogUtility.logSevere(t);
                    }
                }
            }
        };

        thread.start();
    }

    /**
     * Indicates whether Run SQL Scripts can be exposed.
     */
    public static boolean isAcsRunSQLScriptsAvailable()
    {
        // Load the HOD plugins.
        return invokeAcsRunSQLScripts(true, null, null);
    }

    /**
     * Invokes Run SQL Scripts GUI
     * 
     * @param parent
     *            The parent frame.
     * @param host
     *            The host name.
     */
    protected static void invokeAcsRunSQLScripts(final Component parent, final String host)
    {
        Thread thread = new Thread()
        {
            @Override
            public void run()
            {
                invokeAcsRunSQLScripts(false, parent, host);
            }
        };

        thread.start();
    }

    /**
     * private Invokes Run SQL Scripts GUI
     * 
     * @param checkOnly
     *            If true just check if this service is available
     * @param parent
     *            The parent frame.
     * @param host
     *            The host name.
     */
    private static boolean invokeAcsRunSQLScripts(boolean checkOnly, Component parent, String host)
    {
        // Load the HOD plugins.
        AcsHod hod = getInstance();

        if (hod.acs && hod.invokeAcsRunSQLScripts != null)
        {
            try
            {
                return Boolean.parseBoolean(hod.invokeAcsRunSQLScripts.invoke(null, new Object[] { checkOnly, parent, host })
                        .toString());
            }
            catch (InvocationTargetException ite)
            {
                LogUtility.logSevere(ite.getCause());
                LogUtility.logSevere(ite.getTargetException());
            }
            catch (Throwable t)
            {
                LogUtility.logSevere(t);
            }
        }

        return false;
    }

    /**
     * Indicates whether Schemas GUI can be exposed.
     */
    public static boolean isAcsSchemasAvailable()
    {
        // Load the HOD plugins.
        return invokeAcsSchemas(true, null, null);
    }

    /**
     * Invokes SQL Schema GUI
     * 
     * @param parent
     *            The parent frame.
     * @param host
     *            The host name.
     */
    protected static void invokeAcsSchemas(final Component parent, final String host)
    {
        Thread thread = new Thread()
        {
            @Override
            public void run()
            {
                invokeAcsSchemas(false, parent, host);
            }
        };

        thread.start();
    }

    /**
     * private Invokes SQL Schema GUI
     * 
     * @param checkOnly
     *            If true just check if this service is available
     * @param parent
     *            The parent frame.
     * @param host
     *            The host name.
     */
    private static boolean invokeAcsSchemas(boolean checkOnly, Component parent, String host)
    {
        // Load the HOD plugins.
        AcsHod hod = getInstance();

        if (hod.acs && hod.invokeAcsSchemas != null)
        {
            try
            {
                return Boolean.parseBoolean(hod.invokeAcsSchemas.invoke(null, new Object[] { checkOnly, parent, host })
                        .toString());
            }
            catch (InvocationTargetException ite)
            {
                LogUtility.logSevere(ite.getCause());
                LogUtility.logSevere(ite.getTargetException());
            }
            catch (Throwable t)
            {
                LogUtility.logSevere(t);
            }
        }

        return false;
    }

    /**
     * Indicates whether Performance Center can be exposed.
     */
    public static boolean isAcsPerformanceCenterAvailable()
    {
        // Load the HOD plugins.
        return invokeAcsPerformanceCenter(true, null, null);
    }

    /**
     * Invokes Performance Center GUI
     * 
     * @param parent
     *            The parent frame.
     * @param host
     *            The host name.
     */
    protected static void invokeAcsPerformanceCenter(final Component parent, final String host)
    {
        Thread thread = new Thread()
        {
            @Override
            public void run()
            {
                invokeAcsPerformanceCenter(false, parent, host);
            }
        };

        thread.start();
    }

    /**
     * private Invokes Performance Center GUI
     * 
     * @param checkOnly
     *            If true just check if this service is available
     * @param parent
     *            The parent frame.
     * @param host
     *            The host name.
     */
    private static boolean invokeAcsPerformanceCenter(boolean checkOnly, Component parent, String host)
    {
        // Load the HOD plugins.
        AcsHod hod = getInstance();

        if (hod.acs && hod.invokeAcsPerformanceCenter != null)
        {
            try
            {
                return Boolean.parseBoolean(hod.invokeAcsPerformanceCenter.invoke(null, new Object[] { checkOnly, parent, host })
                        .toString());
            }
            catch (InvocationTargetException ite)
            {
                LogUtility.logSevere(ite.getCause());
                LogUtility.logSevere(ite.getTargetException());
            }
            catch (Throwable t)
            {
                LogUtility.logSevere(t);
            }
        }

        return false;
    }

    /**
     * Indicates whether Integrated File System can be exposed.
     */
    public static boolean isAcsIntegratedFileSystemAvailable()
    {
        // Load the HOD plugins.
        return invokeAcsIntegratedFileSystem(true, null, null);
    }

    /**
     * Invokes Integrated File System GUI
     * 
     * @param parent
     *            The parent frame.
     * @param host
     *            The host name.
     */
    protected static void invokeAcsIntegratedFileSystem(final Component parent, final String host)
    {
        Thread thread = new Thread()
        {
            @Override
            public void run()
            {
                invokeAcsIntegratedFileSystem(false, parent, host);
            }
        };

        thread.start();
    }

    /**
     * private Invokes Integrated File System GUI
     * 
     * @param checkOnly
     *            If true just check if this service is available
     * @param parent
     *            The parent frame.
     * @param host
     *            The host name.
     */
    private static boolean invokeAcsIntegratedFileSystem(boolean checkOnly, Component parent, String host)
    {
        // Load the HOD plugins.
        AcsHod hod = getInstance();

        if (hod.acs && hod.invokeAcsIntegratedFileSystem != null)
        {
            try
            {
                return Boolean.parseBoolean(hod.invokeAcsIntegratedFileSystem.invoke(null, new Object[] { checkOnly, parent, host })
                        .toString());
            }
            catch (InvocationTargetException ite)
            {
                LogUtility.logSevere(ite.getCause());
                LogUtility.logSevere(ite.getTargetException());
            }
            catch (Throwable t)
            {
                LogUtility.logSevere(t);
            }
        }

        return false;
    }

    /**
     * Indicates whether Navigator for i can be exposed.
     */
    public static boolean isAcsNavigatorForIAvailable()
    {
        // Load the HOD plugins.
        return invokeAcsNavigatorForI(true, null);
    }

    /**
     * Invokes Navigator for i GUI
     * 
     * @param host
     *            The host name.
     */
    protected static void invokeAcsNavigatorForI(final String host)
    {
        Thread thread = new Thread()
        {
            @Override
            public void run()
            {
                invokeAcsNavigatorForI(false, host);
            }
        };

        thread.start();
    }

    /**
     * private Invokes Navigator for i GUI
     * 
     * @param checkOnly
     *            If true just check if this service is available
     * @param host
     *            The host name.
     */
    private static boolean invokeAcsNavigatorForI(boolean checkOnly, String host)
    {
        // Load the HOD plugins.
        AcsHod hod = getInstance();

        if (hod.acs && hod.invokeNavigatorForI != null)
        {
            try
            {
                return Boolean.parseBoolean(hod.invokeNavigatorForI.invoke(null, new Object[] { checkOnly, host })
                        .toString());
            }
            catch (InvocationTargetException ite)
            {
                LogUtility.logSevere(ite.getCause());
                LogUtility.logSevere(ite.getTargetException());
            }
            catch (Throwable t)
            {
                LogUtility.logSevere(t);
            }
        }

        return false;
    }

    /**
     * Invokes the command prompt
     * 
     * @param command
     *            The command
     * @param pause
     *            Whether to pause after the command
     * @param host
     *            The host name.
     */
    public static boolean strpccmd(String command, boolean pause, String host)
    {
        // Load the HOD plugins.
        AcsHod hod = getInstance();

        if (hod.acs && hod.strpccmd != null)
        {
            try
            {
                return Boolean.parseBoolean(hod.strpccmd.invoke(null, new Object[] { command, pause, host })
                        .toString());
            }
            catch (InvocationTargetException ite)
            {
                LogUtility.logSevere(ite.getCause());
                LogUtility.logSevere(ite.getTargetException());
            }
            catch (Exception t)
            {
                LogUtility.logSevere(t);
            }
        }

        return false;
    }

    /**
     * Determines if telnetNoopQuery feature is supported for a connection
     * 
     * @param properties
     *            A session config properties reference
     */
    public static boolean targetSupportsTelnetNoop(Properties properties)
    {
        // Load the HOD plugins.
        AcsHod hod = getInstance();

        if (hod.acs && hod.invokeTargetSupportsTelnetNoop != null)
        {
            try
            {
                return Boolean.parseBoolean(hod.invokeTargetSupportsTelnetNoop.invoke(null, new Object[] { properties })
                        .toString());
            }
            catch (InvocationTargetException ite)
            {
                LogUtility.logSevere(ite.getCause());
                LogUtility.logSevere(ite.getTargetException());
            }
            catch (Exception t)
            {
                LogUtility.logSevere(t);
            }
        }

        return false;
    }
}

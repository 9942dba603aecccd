/*
 * Starts a 5250 console emulator for a configured system and keeps one console toolbar per toolbar
 * descriptor. For a LAN console that is not yet running, startConsole signs on through the
 * system's signon manager to get a TCP tunnel, attaches a ConnectionStateMonitor and passes the
 * tunnel's local port to the emulator. Otherwise it either brings the running console forward or
 * starts the emulator with port 0. The static m_toolbars map is shared by startConsoleToolbar,
 * stopConsoleToolbar and ConnectionStateMonitor, so status text from a tunnel reaches the toolbar
 * whose descriptor matches its remote address. The migration methods zip the session directory and
 * extract it again.
 */
package com.ibm.iaccess.oc.plugins;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsFileUtils;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.AcsVersion;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsPrerequisiteException;
import com.ibm.iaccess.base.plugins.AcsGlobalOptionsUI;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.base.plugins.AcsSystemOptionsUI;
import com.ibm.iaccess.base.plugins.AcsSystemScopedPlugin;
import com.ibm.iaccess.hod.plugins.AcsEmulator;
import com.ibm.iaccess.launch.AcsDirectoryNames;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.oc.AcsSystemSignonManager;
import com.ibm.iaccess.oc.AcsTCPTunnel;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * Plugin that starts a 5250 console for a system.
 */
@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class AcsSystemConsolePlugin implements AcsSystemScopedPlugin
{    
    /**
     * Looks up a translated string by message key through AcsResourceUtil.
     */
    private static final String getString(String key)
    {
        return AcsResourceUtil.___2(key);
    }

    /**
     * Forwards tunnel status text to the console toolbar registered for one remote address. It
     * holds no toolbar reference and looks the toolbar up again on each update, so it finds a
     * toolbar created after the tunnel opened.
     */
    @Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
    private static class ConnectionStateMonitor implements AcsTCPTunnel.Listener
    {
        private final String m_addr;
        
        public ConnectionStateMonitor(String addr)
        {
            m_addr = addr;
        }

        @Override
        public void updateStatus(String text)
        {
            // Builds the same two properties as the non-HMC branch of startConsoleToolbar, so this
            // descriptor matches the key that method stored; a change to either place must be made
            // in both.
            Properties props = new Properties();            
            props.setProperty("acsConsoleRemoteAddr", m_addr);
            // flag it as acsconsole toolbar
            props.setProperty("isAcsConsole", "true");
            AcsConsoleToolbar.ToolbarDescriptor td = new AcsConsoleToolbar.ToolbarDescriptor(props);
            AcsConsoleToolbar t = m_toolbars.get(td);
            // When no toolbar is registered under this descriptor, the status text is dropped.
            if (null != t) {
                t.updateStatus(text);
            }
        }
    }

    /**
     * Takes one of three paths from two flags. If a LAN console is already running, its window is
     * brought forward and nothing new starts. If a LAN console is not running, it signs on, opens
     * a tunnel and starts the emulator on the tunnel's local port; a tunnel on local port 2323
     * gives AcsEmulator.startConsole(sCfg, 2323). Any other console type starts the emulator with
     * port 0, whether or not one is already running.
     */
    public static void startConsole(Component parent, AcsSystemConfig sCfg)
    {
        boolean isRunning = AcsEmulator.isConsoleAlreadyStarted(sCfg.getSystemServiceAddress());
        boolean isLanConsole = (sCfg.getSystemConsoleType()==AcsSystemConfig.SystemConsoleType.LAN_CONSOLE);
        AcsLogUtil.logFine("isLanConsole="+isLanConsole);
        if (isRunning && isLanConsole)
        {
            AcsLogUtil.logFine("An emulator is already started for this system, so we're not starting another one. We'll just try foreground pop: "+sCfg);
            AcsEmulator.popLanConsole(sCfg);
        }
        else
        {
            try {
                int port = 0;  // stays 0 when no tunnel is opened
                if (!isRunning && isLanConsole)
                {
                    // Signing on is given parent for any prompt. An IOException or AcsException
                    // from it skips the emulator start and is shown as a message.
                    AcsTCPTunnel tcpTunnel = AcsSystemSignonManager.getSignonManager(sCfg).signonFor5250(parent, sCfg);                    
                // Allow the emulator to get status from the tunnel.            
                    tcpTunnel.addListeners(new ConnectionStateMonitor(sCfg.getSystemServiceAddress()));
                    port = tcpTunnel.getLocalPort();
                }
                AcsEmulator.startConsole(sCfg, port);
            } catch (IOException ie) {
                // Errors are shown with no parent component, even when a parent was passed in.
                AcsMsgUtil.msg(null, ie);
            } catch (AcsException ae) {
                AcsMsgUtil.msg(null, ae);
            }
        }
    }


    public void startFromGUI(Component parent, AcsSystemConfig sCfg)
    {
        startConsole(parent, sCfg);
    }

    public String getDescription()
    {
        return getString(AcsMriKeys_commonswing.KEY_CONSOLE_5250_HELP);
    }

    public String getGUIText()
    {
        return getName();
    }

    public String getName()
    {
        return getString(AcsMriKeys_commonswing.KEY_CONSOLE_5250);
    }

    public AcsVersion getVersion()
    {
        return new AcsVersion("1.0"); //$NON-NLS-1$
    }

    public KeyStroke getKeyStroke()
    {
        // Ctrl+O on platforms whose menu shortcut key is Ctrl, Command+O where it is Command.
        return KeyStroke.getKeyStroke(KeyEvent.VK_O, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());
    }

    /**
     * Name that selects this plugin from the command line.
     */
    @AcsReflectionTarget("com.ibm.iaccess.base.AcsEnvironment.getCommandLinePlugin(AcsCommandLineArgs, String[])")
    public String getCLName()
    {
        return AcsPlugin.Plugin.CONSOLE.getName();
    }
    
    public void startFromCL(AcsSystemConfig sCfg, AcsCommandLineArgs args)
    {
        // A command-line start ignores args and uses no parent window.
        startFromGUI(null, sCfg);
    }

    public void checkPrerequisites() throws AcsPrerequisiteException
    {
        try {
            // Loading and initializing the emulator class through this plugin's class loader shows
            // that the emulator code is present. A missing class and a failed link both become
            // AcsPrerequisiteException.
            Class.forName(AcsEmulator.class.getName(), true, this.getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            AcsLogUtil.logFine(e.toString());
            throw new AcsPrerequisiteException(e);
        } catch (NoClassDefFoundError e) {
            AcsLogUtil.logFine(e.toString());
            throw new AcsPrerequisiteException(e);
        }
    }    
    
    public void gatherDebugData(File destDir) {}

    public Map<String,String> getCLArgsAndDescriptions()
    {
        return null;
    }

    public ImageIcon getImage()
    {
        return null;
    }

    public boolean isAvailableGui()
    {
        return true;
    }

    public SystemPluginCategory getGuiCategory()
    {
        return SystemPluginCategory.OPCON;
    }

    public boolean isAllowedForSystem(AcsSystemConfig sCfg)
    {
        // A service address is required. Every system that has one is allowed, whatever its
        // console type.
        if (!sCfg.hasServiceAddress()) {
            return false;
        }
    	if (AcsSystemConfig.SystemConsoleType.LAN_CONSOLE == sCfg.getSystemConsoleType())
    	{
    		return true;
    	}
        return true;
    }

    public boolean isNewProcessPreferred()
    {
        return false;
    }

    public AcsSystemOptionsUI[] getSystemOptionUI(AcsSystemConfig sCfg)
    {
        return new AcsSystemOptionsUI[0];
    }

    public AcsGlobalOptionsUI[] getGlobalOptionUI()
    {
        return new AcsGlobalOptionsUI[0];
    }

    /**
     * save off the 5250 session configs.
     */
    public void createMigrationPackage(File baseDestDir)
    {
        // create a zip file in the directory with the sessions in it.
        AcsFile toZip = new AcsFile(baseDestDir.getAbsolutePath()+FILESEP+"profiles.zip"); //$NON-NLS-1$
        // Zips the whole OPCON_SESSIONS directory into profiles.zip under baseDestDir.
        // restoreFromMigrationPackage reads that same file name, so the two names must stay equal.
        // An IOException is only logged, and the package then has no session profiles.
        try {
                // always migrate all the 5250 session config files, not just the "open" emulators.
            AcsFileUtils.createZipFile(toZip, new AcsFile(AcsDirectoryNames.OPCON_SESSIONS));
        } catch (IOException e) {
            AcsLogUtil.logSevere(e);
        }
    }

    public void restoreFromMigrationPackage(File baseDestDir)
    {
        AcsFile extractFileFrom = new AcsFile(baseDestDir.getAbsolutePath()+FILESEP+"profiles.zip"); //$NON-NLS-1$
        try {
            // Extracts every entry of profiles.zip into OPCON_SESSIONS. A missing or unreadable
            // zip is logged and nothing is restored.
            AcsFileUtils.extractAllFilesFromZip(extractFileFrom.toURL(), new AcsFile(AcsDirectoryNames.OPCON_SESSIONS));
        } catch (IOException e) {
            AcsLogUtil.logSevere(e);
        }
    }
            /**
     * Write all data that might help the customer's problem.
     */
    public void writeDumpData(Writer w) throws IOException
    {
        // Writes the dump data of each 5250 tunnel held by the signon manager, in that map's
        // iteration order.
        for (Iterator<AcsTCPTunnel> it = AcsSystemSignonManager.get5250Proxies().values().iterator(); it.hasNext(); ) {
            AcsTCPTunnel proxy = it.next();
            proxy.writeDumpData(w);
        }
    }

        
    /**
     * Static, so it is shared by every instance and thread, and it holds at most one toolbar per
     * descriptor. Entries are added by startConsoleToolbar and are not removed by any code here.
     */
    private static Map<AcsConsoleToolbar.ToolbarDescriptor,AcsConsoleToolbar> m_toolbars = new ConcurrentHashMap<AcsConsoleToolbar.ToolbarDescriptor,AcsConsoleToolbar>();

    /**
     * start the requested toolbar or get existing one if it's already running.
     */
    @AcsReflectionTarget("com.ibm.eNetwork.HOD.acs.AcsHod.AcsHod()")
    public static synchronized JPanel startConsoleToolbar(Properties props)
    {
        Properties rProps;
        // HMC consoles are keyed by every property passed in. Other consoles are keyed only by
        // remote address plus the isAcsConsole flag, so callers that differ only in other
        // properties share one toolbar.
        boolean isHMC = "true".equals(props.getProperty("isHmcConsole")); //$NON-NLS-1$
        if (isHMC) {
            rProps = props;
        } else {
            rProps = new Properties();
            rProps.setProperty("acsConsoleRemoteAddr",   props.getProperty("acsConsoleRemoteAddr"));
            // flag it as acsconsole toolbar
            rProps.setProperty("isAcsConsole", "true"); //$NON-NLS-1$
        }
        AcsConsoleToolbar.ToolbarDescriptor td = new AcsConsoleToolbar.ToolbarDescriptor(rProps);
        // Because the method is synchronized, the lookup and the put form one step for callers of
        // this method, so two concurrent starts for the same descriptor get the same toolbar.
        AcsConsoleToolbar t = m_toolbars.get(td);
        if (null != t) {
            return t;
        }
        AcsLogUtil.logFine("Creating OpCon toolbar for the following address: "+td); //$NON-NLS-1$
        t = new AcsConsoleToolbar(td);
        m_toolbars.put(td,t);
        return t;
    }
    
    
    /**
     * Stop OpCon toolbar
     */
    @AcsReflectionTarget("com.ibm.eNetwork.HOD.acs.AcsHod.AcsHod()")
    public static void stopConsoleToolbar(Properties props)
    {
        // Builds the key exactly as startConsoleToolbar does, so the same toolbar is found.
        Properties rProps;
        boolean isHMC = "true".equals(props.getProperty("isHmcConsole")); //$NON-NLS-1$
        if (isHMC) {
            rProps = props;
        } else {
            rProps = new Properties();
            rProps.setProperty("acsConsoleRemoteAddr",   props.getProperty("acsConsoleRemoteAddr"));
            // flag it as acsconsole toolbar
            rProps.setProperty("isAcsConsole", "true"); //$NON-NLS-1$
        }
        AcsConsoleToolbar.ToolbarDescriptor td = new AcsConsoleToolbar.ToolbarDescriptor(rProps);
        AcsLogUtil.logFine("Stopping OpCon toolbar for the following address: "+td); //$NON-NLS-1$
        AcsConsoleToolbar t = m_toolbars.get(td);
        // Stopping an address that never had a toolbar does nothing.
        if (null == t) {
            return;
        }
        // The toolbar stays in m_toolbars after stopWorking, so a later startConsoleToolbar with
        // the same descriptor returns this same object.
        t.stopWorking();
    }

    /**
     * Forces the LAN_CONSOLE type on the copied config, so startConsole always takes one of its
     * two LAN paths: bring the running console forward, or open a tunnel.
     */
    public static void startLanConsole(Component parent, String serviceAddress) throws AcsException
    {
        // non-persistent copy of the system config, set up as a LAN console
        AcsSystemConfig sCfg = AcsSystemConfig.getExistingOrNewByServiceAddress(serviceAddress).getCopy().setPersistent(false).setSystemConsoleType(AcsSystemConfig.SystemConsoleType.LAN_CONSOLE);
        AcsSystemConsolePlugin.startConsole(parent, sCfg);
    }
}

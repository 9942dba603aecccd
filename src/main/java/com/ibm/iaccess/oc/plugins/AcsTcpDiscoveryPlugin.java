/*
 * Scans a range of IP addresses for consoles over TCP, either interactively through
 * AcsTcpDiscFrame or from the command line. The command-line path switches to a headless
 * environment and requires exactly the beginaddr and endaddr arguments. It then registers a local
 * listener on the shared AcsDiscoveryManager and asks that manager to probe the range. Systems
 * found by range scan are collected and printed to standard output as they arrive. Most other
 * plugin hooks return null or false or do nothing, so the plugin has no menu shortcut, options,
 * migration data or dump data.
 */
package com.ibm.iaccess.oc.plugins;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsInetAddress;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.AcsVersion;
import com.ibm.iaccess.base.exception.AcsCommandLineException;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsPrerequisiteException;
import com.ibm.iaccess.base.plugins.AcsGlobalOptionsUI;
import com.ibm.iaccess.base.plugins.AcsGlobalScopedPlugin;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.launch.AcsLaunchPad;
import com.ibm.iaccess.oc.discovery.AcsDiscoveryManager;
import com.ibm.iaccess.oc.discovery.AcsOpconSystem;
import com.ibm.iaccess.oc.tcpdiscovery.AcsTcpDiscFrame;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class AcsTcpDiscoveryPlugin implements AcsGlobalScopedPlugin
{
    public AcsGlobalOptionsUI[] getGlobalOptionUI()
    {
        // Returns null rather than an empty array, because there are no global options.
        return null;
    }

    private static final String getString(String key)
    {
        return AcsResourceUtil.___2(key);
    }

    public String getName()
    {
        return getString(AcsMriKeys_oc.TCP_DISCOVERY_NAME);
    }

    public String getDescription()
    {
        return getString(AcsMriKeys_oc.TCP_DISCOVERY_DESC);
    }

    public String getGUIText()
    {
        return getName();
    }

    public AcsVersion getVersion()
    {
        return new AcsVersion("1.0"); //$NON-NLS-1$
    }

    public KeyStroke getKeyStroke()
    {
        return null; // not listed in main menu
    }

    @AcsReflectionTarget("com.ibm.iaccess.base.AcsEnvironment.getCommandLinePlugin(AcsCommandLineArgs, String[])")
    public String getCLName()
    {
        // Name that selects this plugin from the command line.
        return AcsPlugin.Plugin.CONSOLEPROBE.getName();
    }

    public Map<String, String> getCLArgsAndDescriptions()
    {
        return null;
    }

    public ImageIcon getImage()
    {
        return null;
    }

    public boolean isAvailableGui()
    {
        // Hidden from the GUI plugin list. The plugin is reached through its command-line name or
        // through startFromGUI.
        return false;
    }

    public void checkPrerequisites() throws AcsPrerequisiteException
    {
        try {
            // Succeeds only when the emulator class loads and initializes through this plugin's
            // class loader. A ClassNotFoundException is logged and rethrown as a prerequisite
            // failure.
            Class.forName("com.ibm.iaccess.hod.plugins.AcsEmulator", true, this.getClass().getClassLoader());
        } catch (ClassNotFoundException cnfe) {
            AcsLogUtil.logFine(cnfe);
            throw new AcsPrerequisiteException(cnfe);
        }
    }

    public void gatherDebugData(File destDir)
    {
    }

    public void createMigrationPackage(File baseDestDir) throws AcsException
    {
    }

    public void restoreFromMigrationPackage(File baseDestDir) throws AcsException
    {
    }

    public void writeDumpData(Writer w) throws IOException
    {
        return;
    }

    public void startFromGUI(Component parent)
    {
        // Opens a new discovery frame on each call, built with the given parent.
        new AcsTcpDiscFrame(parent).setVisible(true);
    }

    public void startFromCL(AcsCommandLineArgs args) throws AcsCommandLineException
    {
        // Runs headless from here on, and results are printed to standard output.
        AcsEnvironment.getEnvironment().switchToHeadlessEnvironment();
        args.validateNoUnexpectedArgs(ValidKeys.getAllStrings());
        args.validateRequiredArgs(ValidKeys.getAllStrings());
        
        // Listener local to one command-line run. It keeps only RANGE_SCAN results, so systems the
        // shared manager reports from other discovery sources are neither printed nor collected.
        @Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
        class DiscL implements AcsDiscoveryManager.DiscoveryListener {
            
            /**
             * Appended to by discoveredSystem; nothing in startFromCL reads it afterwards.
             */
            public final List<AcsOpconSystem> m_discoveredSystems = new LinkedList<AcsOpconSystem>();
        
            /**
             * Records and prints systems found by the range scan.
             */
            @Override
            public void discoveredSystem(AcsOpconSystem sys)
            {
                if (sys.getSource() == AcsOpconSystem.DISCOVERY_SOURCE.RANGE_SCAN) {
                    m_discoveredSystems.add(sys);
                    // Each line shows the system, its most user-friendly address and its VRM,
                    // separated by slashes.
                    System.out.println(" -> "+sys+"/"+sys.getIp().getMostUserFriendlyAddress()+"/"+sys.getVrm()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                }
            }

            @Override
            public void invalidPacket()
            {
            }
        
            @Override
            public void doneListening()
            {
            }
        
            @Override
            public void startingListening()
            {
            }
        };
        DiscL l = new DiscL();
        // The listener is added to the manager singleton and is not removed here, so it keeps
        // receiving later discoveries.
        AcsDiscoveryManager.getInstance().addListener(l);
        try {
            // Both values are present because validateRequiredArgs passed. A malformed address
            // raises BadIPAddressException, which is shown as a message rather than propagated.
            AcsDiscoveryManager.getInstance().tcpDiscover(args.get(ValidKeys.BEGINADDR.toString()), args.get(ValidKeys.ENDADDR.toString()));
        } catch (AcsInetAddress.BadIPAddressException e) {
            AcsMsgUtil.msg(null, e);
        }
    }
    
    public static void main(String[] args)
    {
      // Test entry point. It initializes the environment and scans a fixed address range through
      // the same command-line path as startFromCL.
      AcsLaunchPad.initAcsEnvironmentForTesting(args);
      try {
          AcsTcpDiscoveryPlugin discoPlugin = new AcsTcpDiscoveryPlugin();
          AcsCommandLineArgs cl_1 = new AcsCommandLineArgs(new String[] {"/beginaddr=203.0.113.3", "/endaddr=203.0.113.254"} ); //$NON-NLS-1$ //$NON-NLS-2$
          discoPlugin.startFromCL(cl_1);
      }
      catch (AcsCommandLineException cle) {
          AcsMsgUtil.msg(null, cle);
      }
    }

    public GlobalPluginCategory getGuiCategory()
    {
        return GlobalPluginCategory.NONE;
    }

    public boolean isNewProcessPreferred()
    {
        return false;
    }

    @Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
    private enum ValidKeys 
    {
        BEGINADDR("beginaddr"),
        ENDADDR("endaddr");
        
        private final String m_str;
        
        private ValidKeys(String str)
        {
            m_str = str;
        }
        @Override
        public String toString()
        {
            return m_str;
        }
        /**
         * Returns the names in declaration order, here {"beginaddr", "endaddr"}. Adding a constant
         * makes it both accepted and required by startFromCL.
         */
        public static String[] getAllStrings()
        {
            List<String> list = new ArrayList<String>();
            for (ValidKeys v : values()) {
                list.add(v.m_str);
            }
            return list.toArray(new String[0]);
        }
    }
}

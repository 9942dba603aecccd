/*
 * Opens a virtual control panel window for any system that has a service address, and dumps the
 * state of every known panel for problem reports. A start from the command line goes through the
 * same path as a GUI start, with a null parent. Systems whose console type is not LAN must pass
 * the HMC fast-path validation before the panel frame is built, and any failure is shown as a
 * message instead of being thrown. The dump reads the panel list kept by AcsVCPFrame and then the
 * STS packet logger. Most other methods return fixed values: localized text, a menu shortcut,
 * empty option arrays and no migration data.
 */
package com.ibm.iaccess.oc.plugins;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsHmcUtils;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.AcsVersion;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsPrerequisiteException;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.plugins.AcsGlobalOptionsUI;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.base.plugins.AcsSystemOptionsUI;
import com.ibm.iaccess.base.plugins.AcsSystemScopedPlugin;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.oc.AcsVCPFrame;
import com.ibm.iaccess.sts.AcsStsPacketLogger;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

/**
 * Plugin that opens the virtual control panel for a system.
 */
@Copyright("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class AcsVCPPlugin implements AcsSystemScopedPlugin
{
    private static final String getString(String key)
    {
        return AcsResourceUtil.___2(key);
    }

    public SystemPluginCategory getGuiCategory()
    {
        return SystemPluginCategory.OPCON;
    }

    public boolean isAllowedForSystem(AcsSystemConfig sCfg)
    {
        // Console type plays no part here; only the presence of a service address decides whether
        // the plugin is offered.
        return sCfg.hasServiceAddress();
    }

    public boolean isNewProcessPreferred()
    {
        return false;
    }
    
    public void startFromGUI(Component parent, AcsSystemConfig sCfg)
    {
        // Non-LAN consoles must pass the HMC fast-path checks first; a failure shows the error and
        // the panel is never opened.
        if (sCfg.getSystemConsoleType()!=AcsSystemConfig.SystemConsoleType.LAN_CONSOLE)
        {
            try {
                AcsHmcUtils.validateHMCFastpathOpts(sCfg, true, false);
            } catch (AcsHmcUtils.HmcValidationException e) {
                // The message is tied to the given component, which is null when started from the
                // command line. Returning here means the panel frame is never built.
                AcsMsgUtil.msg(parent, e);
                return;
            }        
        }
        // LAN consoles reach this point directly, without the HMC validation above.
        try {
            // A construction failure is reported against the parent window of the given component.
            new AcsVCPFrame(parent, sCfg, null).setVisible(true);
        } catch (AcsException e) {
            AcsMsgUtil.msg(AcsGuiUtils.getParentWindow(parent), e);
        }
    }

    public void startFromCL(AcsSystemConfig sCfg, AcsCommandLineArgs args)
    {
        // The command-line arguments are not read; only the system config is used.
        startFromGUI(null, sCfg);
    }

    /**
     * Nothing is checked, so this method never throws AcsPrerequisiteException.
     */
    public void checkPrerequisites() throws AcsPrerequisiteException
    {
    }

    public void gatherDebugData(File destDir)
    {
    }

    public Map<String, String> getCLArgsAndDescriptions()
    {
        // Returns null rather than an empty map, since no command-line arguments are described.
        return null;
    }

    @AcsReflectionTarget("com.ibm.iaccess.base.AcsEnvironment.getCommandLinePlugin(AcsCommandLineArgs, String[])")
    public String getCLName()
    {
        // Gives the command-line name by which this plugin is selected, taken from the shared
        // plugin enum.
        return AcsPlugin.Plugin.VCP.getName();
    }

    public String getDescription()
    {
        return getString(AcsMriKeys_commonswing.KEY_CONSOLE_VCP_HELP);
    }

    public String getGUIText()
    {
        // Uses the same localized text as getName.
        return getName();
    }

    public ImageIcon getImage()
    {
        return null;
    }

    public KeyStroke getKeyStroke()
    {
        // Resolves to Ctrl+K on most platforms and Command+K on macOS, because the modifier comes
        // from the toolkit's menu shortcut mask.
        return KeyStroke.getKeyStroke(KeyEvent.VK_K, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());
    }

    public String getName()
    {
        return getString(AcsMriKeys_commonswing.KEY_CONSOLE_VCP);
    }

    public AcsVersion getVersion()
    {
        return new AcsVersion("1.0"); //$NON-NLS-1$
    }

    public boolean isAvailableGui()
    {
        return true;
    }

    public AcsSystemOptionsUI[] getSystemOptionUI(AcsSystemConfig sCfg)
    {
        // Returns an empty array rather than null, because this plugin has no per-system options.
        return new AcsSystemOptionsUI[0];
    }

    public AcsGlobalOptionsUI[] getGlobalOptionUI()
    {
        return new AcsGlobalOptionsUI[0];
    }

    /**
     * Nothing is packaged or restored for migration; this method and restoreFromMigrationPackage
     * both do nothing.
     */
    public void createMigrationPackage(File baseDestDir)
    {
    }

    public void restoreFromMigrationPackage(File baseDestDir)
    {
    }

    /**
     * Write all data that might help the customer's problem.
     */
    public void writeDumpData(Writer w) throws IOException
    {
        // Each known panel is set off by six blank lines, then its title and SRC history.
        for (Iterator<AcsVCPFrame> i = AcsVCPFrame.getKnownVCPFrames().iterator(); i.hasNext(); ) {
            AcsVCPFrame frame = i.next();
            for (int j = 0; j < 6; ++j) {
                // Panel separators use the platform line separator, while the STS header below
                // uses literal newline characters.
                w.write(AcsFile.lineSeparator);
            }
            w.write(frame.getTitle()+AcsFile.lineSeparator);
            frame.writeSRCHistory(w);
        }
        // The STS socket history is written once after all panels, even when no panel is open.
        w.write("\n\n\nSTS Socket history (latest): \n\n"); //$NON-NLS-1$
        AcsStsPacketLogger.L.write(w);
    }
}

/*
 * Plugs the session manager into the global plugin framework, covering migration packages, dump
 * output and start-up. createMigrationPackage writes up to three zips into a package directory:
 * config.zip from acssm.ini, plus profiles.zip and dtRequests.zip only when matching files exist.
 * restoreFromMigrationPackage extracts them back, skipping the optional ones when absent, and then
 * asks SessionManager to reload its session list. writeDumpData reads SessionManager's private
 * state by reflection and writes one block per active session, decoding OIA flags through
 * getOIAStatus. GUI and command-line starts can both end in AcsEmulator.showSessionManager, the
 * GUI path only when the attach-thread call returns false.
 */
package com.ibm.iaccess.hod.plugins;

import com.ibm.eNetwork.ECL.ECLConnection;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.acs.AcsHod;
import com.ibm.eNetwork.HOD.acs.SessionManager;
import com.ibm.eNetwork.HOD.acs.SessionUI;
import com.ibm.eNetwork.beans.HOD.SessionInterface;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsAttachThread;
import com.ibm.iaccess.base.AcsBaseUtilities;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsFileUtils;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.AcsUtilities;
import com.ibm.iaccess.base.AcsVersion;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsPrerequisiteException;
import com.ibm.iaccess.base.plugins.AcsGlobalOptionsUI;
import com.ibm.iaccess.base.plugins.AcsGlobalScopedPlugin;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_hod;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

@Copyright("Licensed Materials - Property of IBM\n" +
        "5733-XJ1\n" +
        "(C) Copyright IBM Corp. 2012, 2017.\n" +
        "All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsGlobalHodPlugin implements AcsGlobalScopedPlugin
{
    /* =====================================================================
     * Static Fields
     * =================================================================== */
    
    private static final AcsVersion acsVersion = new AcsVersion("1.0"); //$NON-NLS-1$
    
    /**
     * File-name pattern for data transfer requests: a base name of at least one character, then
     * .dttx or .dtfx matched case-insensitively, so "Q1.DTTX" qualifies but ".dttx" alone does
     * not. Packaging and restore share it, so both select the same set of files.
     */
    private static final String DT_REQUEST_REGEX = ".+\\.(?i:dttx|dtfx)$"; //$NON-NLS-1$
    
    
    /* =====================================================================
     * Public Methods
     * =================================================================== */

    @Override
    public void checkPrerequisites() throws AcsPrerequisiteException
    {
        // Run the emulator's prerequisite check
        AcsEmulator.checkPrerequisites();
    }

    @Override
    public void createMigrationPackage(final File packageDirectory) throws AcsException
    {
        // These three archive names must match the names restoreFromMigrationPackage reads back.
        final File profilesZipFile = 
                new File(packageDirectory.getAbsolutePath() + FILESEP + "profiles.zip"); //$NON-NLS-1$
        final File dataXferRequests = 
            new File(packageDirectory.getAbsolutePath() + FILESEP + "dtRequests.zip"); //$NON-NLS-1$
        final File configZipFile = 
            new File(packageDirectory.getAbsolutePath() + FILESEP + "config.zip"); //$NON-NLS-1$
        
        // acssm.ini is taken from the HOD default directory, and restore extracts config.zip back
        // into that same directory.
        final File acssmIniFile = new File(AcsHod.getDefaultDirectory().getAbsolutePath() + FILESEP + "acssm.ini"); //$NON-NLS-1$
        
        try
        {
            // config.zip is written first and unconditionally; an IOException here stops packaging
            // before any profile is collected.
            AcsFileUtils.createZipFile(configZipFile, acssmIniFile);
            
            final File profilesDir = SessionManager.getCurrentDirectory();
            
            final File dtReqsDir = SessionManager.getCurrentDataxferDirectory();

            SessionManager.checkShutdown();
            
            final Vector<File> filesToBeZipped = new Vector<File>();
            
            // Only regular files whose names match are collected, with the extension matched
            // case-insensitively, so "a.ws" and "A.WS" both go in.
            addFiles(profilesDir, filesToBeZipped, ".+\\.(?i:hod|bchx|ws|bch|kmp|col|bar|mac|pmp)$"); //$NON-NLS-1$

            // An empty match list produces no profiles.zip at all, which restore treats as nothing
            // to restore.
            if (0 < filesToBeZipped.size())
            {
                AcsFileUtils.createZipFile(profilesZipFile,
                                           profilesDir,
                                           filesToBeZipped.toArray(new File[filesToBeZipped.size()]));
                // Clearing lets the same vector be reused for the data transfer requests without
                // carrying profile files into the second zip.
                filesToBeZipped.clear();
            }
            
            addFiles(dtReqsDir, filesToBeZipped, DT_REQUEST_REGEX);

            if (0 < filesToBeZipped.size())
            {
                AcsFileUtils.createZipFile(dataXferRequests,
                                           dtReqsDir,
                                           filesToBeZipped.toArray(new File[filesToBeZipped.size()]));
            }
        }
        catch (final IOException e)
        {
            // Any zip I/O failure is wrapped so callers only see AcsException; zips already
            // written before the failure are left in the package directory.
            throw new AcsException(e);
        }
    }

    @Override
    public void gatherDebugData(final File packageDirectory)
    {
    }

    @Override
    public Map<String, String> getCLArgsAndDescriptions()
    {
        // Returns a fresh empty table because this plugin defines no command-line arguments of its
        // own.
        return new Hashtable<String, String>();
    }

    @AcsReflectionTarget("com.ibm.iaccess.base.AcsEnvironment.getCommandLinePlugin(AcsCommandLineArgs, String[])")
    @Override
    public String getCLName()
    {
        // startFromGUI also passes this name as the /plugin= argument to the attach thread.
        return AcsPlugin.Plugin.SM.getName();
    }

    @Override
    public String getDescription()
    {
        return AcsResourceUtil.__(AcsMriKeys_hod.SESSION_MANAGER_HELP);
    }

    @Override
    public String getGUIText()
    {
        return getName();
    }

    @Override
    public GlobalPluginCategory getGuiCategory()
    {
        return GlobalPluginCategory.CONFIG;
    }

    @Override
    public AcsGlobalOptionsUI[] getGlobalOptionUI()
    {
        return null;
    }

    @Override
    public ImageIcon getImage()
    {
        try
        {
            // getResourceAsStream returns null when workstation.gif is absent, and ImageIO.read
            // then throws, so that case also ends in the catch below.
            return new ImageIcon(ImageIO.read(getClass().getClassLoader().getResourceAsStream("workstation.gif"))); //$NON-NLS-1$
        }
        catch (final Exception e)
        {
            // Any failure to load or decode the image yields no icon rather than an error.
            return null;
        }
    }

    @Override
    public KeyStroke getKeyStroke()
    {
        return null;
    }

    @Override
    public String getName()
    {
        return AcsResourceUtil.__(AcsMriKeys_hod.SESSION_MANAGER);
    }

    @Override
    public AcsVersion getVersion()
    {
        return acsVersion;
    }

    @Override
    public boolean isAvailableGui()
    {
        return true;
    }

    @Override
    public void restoreFromMigrationPackage(final File packageDirectory) throws AcsException
    {
        try
        {
            final File profilesZipFile = 
                new File(packageDirectory.getAbsolutePath() + FILESEP + "profiles.zip"); //$NON-NLS-1$
            
            final File dtReqsZip = 
                new File(packageDirectory.getAbsolutePath() + FILESEP+ "dtRequests.zip"); //$NON-NLS-1$

            // config.zip is extracted unconditionally, unlike the two optional zips below, and any
            // exception from it skips every remaining step except the finally block.
            AcsFileUtils.extractAllFilesFromZip(new File(packageDirectory.getAbsolutePath() + FILESEP + "config.zip"), //$NON-NLS-1$
                                            AcsHod.getDefaultDirectory());
            
            // A missing profiles zip file is not an error; there is simply nothing to restore.
            if (profilesZipFile.exists())
            {
                AcsFileUtils.extractAllFilesFromZip(profilesZipFile, SessionManager.getCurrentDirectory());
            }
            
            // A missing data transfer zip file is not an error; there is simply nothing to restore.
            if (dtReqsZip.exists())
            {
                // Only entries matching DT_REQUEST_REGEX are extracted, whereas the profiles zip
                // is extracted whole.
                AcsFileUtils.extractFilesFromZip(dtReqsZip, 
                                                 SessionManager.getCurrentDataxferDirectory(), 
                                                 DT_REQUEST_REGEX);
            }
                
            // Make the session manager reload its configuration from the filesystem so it
            // recognizes the restored files.
            SessionManager.refreshConfiguredSessionsList();
        }
        catch (final Exception e)
        {
            // Every exception, checked or unchecked, is wrapped into AcsException; checkShutdown
            // in the finally block still runs.
            throw new AcsException(e);
        }finally
        {
            SessionManager.checkShutdown();
        }
    }

    @Override
    public void writeDumpData(final Writer writer) throws IOException
    {
        try
        {
            final Class<SessionManager> cls = SessionManager.class;
            
            // Reads SessionManager's private static "instance" field by reflection, which needs
            // setAccessible because the field is not public; a null value gets a one-line message
            // and no session list.
            final Field instanceField = cls.getDeclaredField("instance"); //$NON-NLS-1$
            instanceField.setAccessible(true);
            final SessionManager sm = (SessionManager) instanceField.get(null);
            
            if (null == sm)
            {
                writer.write("No active session manager found!\n"); //$NON-NLS-1$
                return;
            }
            else
            {
                // activeSessions is read from the instance, and each element is later cast to
                // SessionUI; a missing field or method throws NoSuchFieldException or
                // NoSuchMethodException, which lands in the catch below.
                final Field activeSessionsField = cls.getDeclaredField("activeSessions"); //$NON-NLS-1$
                activeSessionsField.setAccessible(true);
                final List<?> activeSessions = (List<?>) activeSessionsField.get(sm);
                final Method sessionIfMeth = SessionUI.class.getDeclaredMethod("getSessionInterface"); //$NON-NLS-1$
                sessionIfMeth.setAccessible(true);

                for (final Iterator<?> it = activeSessions.iterator(); it.hasNext();)
                {
                    // getSessionInterface is invoked reflectively on each SessionUI to reach the
                    // SessionInterface whose details are written.
                    final SessionInterface session = (SessionInterface) sessionIfMeth.invoke((SessionUI) it.next());
                    
                    writer.write("Session found: " + //$NON-NLS-1$
                                 session.getSessionID() + 
                                 "/" + //$NON-NLS-1$
                                 session.getSessionName() +
                                 "\n"); //$NON-NLS-1$
                    
                    // Session type and comm status are passed to
                    // AcsUtilities.getPublicStaticFinalField together with ECLSession or
                    // ECLConnection and a field name prefix.
                    writer.write("    type: " + //$NON-NLS-1$
                                 AcsUtilities.getPublicStaticFinalField(session.getSessionType(), ECLSession.class, "SESSION_TYPE") + //$NON-NLS-1$
                                 "\n"); //$NON-NLS-1$
                    
                    writer.write("    Comm status: " + //$NON-NLS-1$
                                 AcsUtilities.getPublicStaticFinalField(session.getCommStatus(), ECLConnection.class, "CONNECTION") + "\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

                    writer.write("    Host: " + session.getHost() + ":" + session.getPort() + "\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

                    writer.write("    Workstation ID: " + session.getWorkstationID() + "\n"); //$NON-NLS-1$ //$NON-NLS-2$

                    writer.write("    SSL: " + session.getSession().isSSL() + "\n"); //$NON-NLS-1$ //$NON-NLS-2$

                    // The extended OIA status flags are read from the ECL session and turned into
                    // text by getOIAStatus.
                    final long statusFlags = session.getECLSession().GetOIA().GetStatusFlagsEx();

                    final String oialist = getOIAStatus(statusFlags);

                    writer.write("    OIA states: " + oialist + "\n"); //$NON-NLS-1$ //$NON-NLS-2$ 

                    writer.write("\n"); //$NON-NLS-1$
                }
            }
        }
        catch (final Exception e)
        {
            // Any failure, including a reflection error partway through the loop, is written into
            // the dump instead of being thrown, and blocks already written for earlier sessions
            // are kept; only an IOException from the writer itself escapes.
            writer.write("**** Exception" + e + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        finally
        {
            // checkShutdown runs on every exit path, including the early return when no manager
            // instance exists.
            SessionManager.checkShutdown();
        }

        // Closes the section with a blank line; the early return in the no-manager case skips it.
        writer.write("\n"); //$NON-NLS-1$
    }

    @Override
    public void startFromGUI(final Component parent)
    {
        // The GUI start is first handed to AcsAttachThread with this plugin's command-line name;
        // when that returns false, the branch logs a severe error and opens the session manager
        // directly in this process.
        if (!AcsAttachThread.useAttachThread(new String[] {"/plugin=" + getCLName()})) //$NON-NLS-1$
        {
            AcsLogUtil.logSevere("LOGIC ERROR!"); //$NON-NLS-1$
            
            // The error dialog appears only when isRunningInternal is true; otherwise the failure
            // is only logged.
            if (AcsBaseUtilities.isRunningInternal())
            {
                AcsMsgUtil.errorMsg(parent, AcsMriKeys_acsmsg.MSG_FUNCTION_FAILED);
            }
            
            AcsEmulator.showSessionManager();
        }
    }

    @Override
    public void startFromCL(final AcsCommandLineArgs args)
    {
        // The command-line start ignores args and opens the session manager directly, without the
        // attach-thread attempt that startFromGUI makes.
        AcsEmulator.showSessionManager();
    }

    @Override
    public boolean isNewProcessPreferred()
    {
        return false;
    }
    
    
    /* =====================================================================
     * Private Methods
     * =================================================================== */
    
    private void addFiles(final File dir, final Vector<File> filesToBeZipped, final String regex)
    {
        // A missing path or a plain file adds nothing, leaving the vector unchanged.
        if (dir.exists() && dir.isDirectory())
        {
            try
            {
                final AcsFile acsDir = AcsFile.fromFile(dir);

                // The isFile test skips subdirectories, even when their names match.
                for (final AcsFile acsFile : acsDir.listFilesMatchingRegex(regex))
                {
                    if (acsFile.isFile())
                    {
                        filesToBeZipped.add(acsFile);
                    }
                }
            }
            catch (final Exception e)
            {
                // Log and continue so the caller can still do the rest of its work
                AcsLogUtil.logSevere(e); 
            }
        }
    }

    // private method, called by writeDumpData()
    private static String getOIAStatus(final long status)
    {
        // Builds a list by testing each flag in a fixed order and appending its label with a
        // trailing ";". For example, 0x21 gives "Controller ready  ;Keyboard inhibited  ;Do no
        // enter mask  ;", because 0x20 also falls inside the 0x7fe0 mask tested further down.
        String oia = ""; //$NON-NLS-1$

        if ((status & 0x1L) != 0)
            oia += "Controller ready  ;"; //$NON-NLS-1$

        if ((status & 0x2L) != 0)
            oia += "Online with non-SNA connection ;"; //$NON-NLS-1$

        if ((status & 0x4L) != 0)
            oia += "Connected to a host application  ;"; //$NON-NLS-1$

        if ((status & 0x8L) != 0)
            oia += "Connected to SSCP (SNA)  ;"; //$NON-NLS-1$

        if ((status & 0x10L) != 0)
            oia += "Not connected (SNA)  ;"; //$NON-NLS-1$

        if ((status & 0x20L) != 0)
            oia += "Keyboard inhibited  ;"; //$NON-NLS-1$

        if ((status & 0x40L) != 0)
            oia += "System lock after AID key pressed  ;"; //$NON-NLS-1$

        if ((status & 0x80L) != 0)
            oia += "Communication check  ;"; //$NON-NLS-1$

        if ((status & 0x100L) != 0)
            oia += "Program check (error in data stream)  ;"; //$NON-NLS-1$

        if ((status & 0x200L) != 0)
            oia += "Keystroke in wrong place on the screen, cursor must be moved  ;"; //$NON-NLS-1$

        if ((status & 0x400L) != 0)
            oia += "Function currently not available  ;"; //$NON-NLS-1$

        if ((status & 0x800L) != 0)
            oia += "Keystroke invalid at this time  ;"; //$NON-NLS-1$

        if ((status & 0x1000L) != 0)
            oia += "Too many characters entered into field  ;"; //$NON-NLS-1$

        if ((status & 0x2000L) != 0)
            oia += "Symbol entered is not available  ;"; //$NON-NLS-1$

        if ((status & 0x4000L) != 0)
            oia += "Operator input error (5250)  ;"; //$NON-NLS-1$

        if ((status & 0x7fe0L) != 0)
            oia += "Do no enter mask  ;"; //$NON-NLS-1$

        if ((status & 0x8000L) != 0)
            oia += "ECL Insert state  ;"; //$NON-NLS-1$

        if ((status & 0x40000L) != 0)
            oia += "Graphic Cursor state  ;"; //$NON-NLS-1$

        if ((status & 0x200000L) != 0)
            oia += "Communications error reminder  ;"; //$NON-NLS-1$

        if ((status & 0x400000L) != 0)
            oia += "Message waiting indicator (5250)  ;"; //$NON-NLS-1$

        // This mask covers bit 31 and every bit above it, so any of those bits being set adds this
        // label once.
        if ((status & 0xffffffff80000000L) != 0)
            oia += "Encrypted session indicator  ;"; //$NON-NLS-1$

        if (oia.isEmpty())
            oia = "<none>"; //$NON-NLS-1$

        return oia;
    }

}

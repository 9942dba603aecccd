/*
 * Points Windows file extensions handled by the file-handler plugins at the launcher through a
 * per-user AcsFile class, or puts back what was there before. From the GUI, ticked extensions are
 * set and unticked ones are cleared. From the command line, with or without the c flag, either the
 * named extensions or every extension offered there is set or cleared. doExtensions starts one
 * thread per extension against a shared Assocs cache, waits for them in order, rethrows the first
 * failure it finds, and then registers the launcher path with ftype. Assocs reads each extension
 * once, from the HKCU Classes key and from assoc output, and writes through AcsRegFileBuilder and
 * assoc.
 */
package com.ibm.iaccess.cmdline;

import static com.ibm.iaccess.base.AcsLogUtil.logFine;
import static com.ibm.iaccess.base.AcsLogUtil.logSevere;
import static com.ibm.iaccess.base.AcsStringUtil.isValidNonEmptyString;
import static com.ibm.iaccess.base.AcsUtilities.isWindows;
import static com.ibm.iaccess.base.launcher.AcsProcessLauncherUtils.shellCommand;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsCommandLineArgs;
import com.ibm.iaccess.base.AcsDaemonThread;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsPair;
import com.ibm.iaccess.base.AcsReflectionTarget;
import com.ibm.iaccess.base.AcsRegFileBuilder;
import com.ibm.iaccess.base.AcsVersion;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.base.exception.AcsCommandLineException;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsPrerequisiteException;
import com.ibm.iaccess.base.gui.AcsButtonPane;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsHelpIcon;
import com.ibm.iaccess.base.gui.AcsInputEntryPanel;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.base.launcher.AcsProcessLauncherUtils;
import com.ibm.iaccess.base.natives.AcsRegistrySnapshot;
import com.ibm.iaccess.base.plugins.AcsFileHandlerPlugin;
import com.ibm.iaccess.base.plugins.AcsGlobalOptionsUI;
import com.ibm.iaccess.base.plugins.AcsGlobalScopedPlugin;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsclhelp;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.KeyStroke;

@Copyright
public class AcsFileAssocPlugin implements AcsGlobalScopedPlugin, AcsPlugin.StrayArgsPlugin 
{	
    /**
     * Per-run cache of the current and backed-up associations for each extension, filled once per
     * extension from the HKCU registry snapshot and from "assoc" output. doExtensions shares one
     * across threads, one per extension, so doExt is synchronized.
     */
    @Copyright
    private static class Assocs 
    {
        /**
         * Value names written under an extension's HKCU Classes key to keep the previous HKCU
         * default value and the previous assoc result, so a later clear can restore them.
         */
        private static final String BACKUP_HKCU_KEYNAME = "AcsBack.hkcu";
        private static final String BACKUP_HKLM_KEYNAME = "AcsBack.hklm";
        
        /**
         * Per extension, the four maps hold the HKCU default value, the assoc result and the two
         * backed-up values; a missing entry means no non-empty value was found.
         */
        private final Map<String, String> m_cachedHkcuAssoc = new HashMap<String, String>();
        private final Map<String, String> m_cachedHklmAssoc = new HashMap<String, String>();
        private final Map<String, String> m_cachedHkcuBackup = new HashMap<String, String>();
        private final Map<String, String> m_cachedHklmBackup = new HashMap<String, String>();
        /**
         * Extensions already read, so each one is read at most once per Assocs instance, even when
         * the read failed or the extension was empty.
         */
        private final Set<String>         m_readExts = new HashSet<String>();
        private final AcsRegistrySnapshot m_reg;
        
        public Assocs()
        {
            m_reg = new AcsRegistrySnapshot();
        }
        
        /**
         * True only when the effective association is exactly AcsFile; an empty or missing value
         * counts as not set.
         */
        private boolean isExtSet(String ext)
        {
            String value = getExtAssoc(ext);
            if ( !isValidNonEmptyString(value) )
            {
                return false;
            }
            else
            {
                return "AcsFile".equals(value);
            }
        }
        
        // This will return an empty string if it is not set.
        private String getExtAssoc(String ext)
        {
            readExtData(ext);
            // A non-empty HKCU default value takes priority over the assoc result, and both empty
            // gives "".
            String value = m_cachedHkcuAssoc.get(ext);
            if ( isValidNonEmptyString(value) )
            {
                return value;
            }
            value = m_cachedHklmAssoc.get(ext);
            if ( isValidNonEmptyString(value) )
            {
                return value;
            }
            return "";
        }
        
        // Populate the cache for a single extension.
        private void readExtData(String ext)
        {
            try
            {
                // Because the finally block marks every extension as read, including empty ones
                // and failed reads, later calls return here without retrying.
                if ( m_readExts.contains(ext) )
                {
                    return;
                }
                if ( !isValidNonEmptyString(ext) )
                {
                    logSevere("empty association. hmm?");
                    return;
                }
                String keyName = "HKEY_CURRENT_USER\\Software\\Classes\\" + ext;
                // Registry reading is best effort: an IOException keeps whatever maps were already
                // filled and moves on to the assoc query.
                try
                {
                    // Find out what's already there.
                    m_reg.readKey(keyName, true);
                    String curAssoc = m_reg.getStringValue(keyName, "@", true);
                    if ( isValidNonEmptyString(curAssoc) )
                    {
                        logFine("File association set (HKCU): " + ext + "=" + curAssoc);
                        m_cachedHkcuAssoc.put(ext, curAssoc);
                    }
                    // Find out if we backed anything up already.
                    String curBackup = m_reg.getStringValue(keyName, BACKUP_HKCU_KEYNAME, true);
                    if ( isValidNonEmptyString(curBackup) )
                    {
                        logFine("File association backup set (HKCU): " + ext + "=" + curBackup);
                        m_cachedHkcuBackup.put(ext, curBackup);
                    }
                    // Find out if we backed up the old association already.
                    curBackup = m_reg.getStringValue(keyName, BACKUP_HKLM_KEYNAME, true);
                    if ( isValidNonEmptyString(curBackup) )
                    {
                        logFine("File association backup set (HKLM/Assoc): " + ext + "=" + curBackup);
                        m_cachedHklmBackup.put(ext, curBackup);
                    }
                }
                // Registry read errors are ignored
                catch ( IOException fallthrough ) { /* nothing */ }
                
                List<String> lines;
                try
                {
                    // Runs the assoc command for this extension; if it cannot run, the assoc cache
                    // stays empty for it and the extension is still marked as read.
                    lines = AcsProcessLauncherUtils.shellCommand(new String [] { "assoc", ext });
                }
                catch ( Exception e )
                {
                    logSevere(e);
                    return;
                }
                for ( String s : lines )
                {
                    // Take off the "<ext>="
                    s = s.replaceAll(".*=", "");
                    // The greedy pattern strips everything up to the last '=', so the line
                    // .txt=txtfile yields txtfile; a line without '=' stays whole and is dropped
                    // below if it contains a space.
                    if ( !isValidNonEmptyString(s) )
                    {
                        continue;
                    }
                    // Skip anything containing spaces, such as an error message
                    if ( !s.matches("[^ ]+" ) )
                    {
                        continue;
                    }
                    logFine("File association set (HKLM/Assoc): " + ext + "=" + s);
                    // If several lines qualify, the last one wins.
                    m_cachedHklmAssoc.put(ext, s);
                }
            }
            finally 
            {
                m_readExts.add(ext);
            }
        }

        /**
         * Synchronized because every ExtsThread of a batch calls into one instance and its plain
         * HashMaps, so the threads take turns over the cache and the registry writes.
         */
        private synchronized void doExt(String ext, boolean toClear)
        throws IOException, InterruptedException
        {
            if ( !isValidNonEmptyString(ext) )
            {
                logSevere("empty association. hmm?");
                return;
            }
            readExtData(ext);
            // Example: asked to clear an extension whose effective association is not AcsFile,
            // cleared is true and equals toClear, so nothing is written; the same happens when
            // setting one that is already AcsFile.
            boolean cleared = !isExtSet(ext);
            if ( cleared == toClear )
            {
                logSevere("No state change for " + ext);
                return;
            }
            logFine("Setting file association for " + ext);
            String path = new AcsFile(getLauncher()).getAbsolutePath();
            AcsRegFileBuilder builder = new AcsRegFileBuilder();
            String keyName = "HKEY_CURRENT_USER\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\FileExts\\" + ext;
            // Remove any per-user Explorer settings for this extension
            builder.deleteKey(keyName);
            keyName = "HKEY_CURRENT_USER\\Software\\Classes\\" + ext;
            if ( toClear )
            {
                // This will clear the registry settings.
                builder.deleteKey(keyName);
                // Restore the backed-up HKCU association, if any
                String hkcu = m_cachedHkcuBackup.get(ext);
                if ( isValidNonEmptyString(hkcu) )
                {
                    // Deleting the extension's key also removes the backup values stored under it,
                    // so the cached HKCU backup is written back as the new default value.
                    builder.setKeyValues(keyName, new AcsPair [] {new AcsPair("@", hkcu)});
                } 
                // Committed before assoc runs, so the HKCU changes are in place first.
                builder.commitToRegistry();
                // This will reset the HKLM assoc separately
                String hklm = m_cachedHklmBackup.get(ext);
                if ( isValidNonEmptyString(hklm) )
                {
                    shellCommand(new String [] { "assoc", ext + "=" + hklm });
                }
                else
                {
                    // With no assoc backup, assoc gets an empty value for the extension.
                    shellCommand(new String [] { "assoc", ext + "=" });
                }
            }
            else
            {
                // This will set the ext for the key.
                builder.setKeyValues(keyName, new AcsPair [] {new AcsPair("@", "AcsFile")});
                
                keyName = "HKEY_CURRENT_USER\\Software\\Classes\\AcsFile";
                // Start from a clean AcsFile class key
                builder.deleteKey(keyName);

                // The quotes around the launcher path and the "%1" argument are
                // written backslash-escaped, and backslashes in the path are doubled.
                keyName = "HKEY_CURRENT_USER\\Software\\Classes\\AcsFile\\Shell\\Open\\Command";
                // Example: a launcher at C:\a\b.exe gives \"C:\\a\\b.exe\" \"%1\".
                String command = "\\\""
                    + path.replace("\\", "\\\\")
                    + "\\" + "\"" + " " + "\\" + "\"" + "%1" + "\\" + "\"";
                builder.setKeyValues(keyName, new AcsPair [] { new AcsPair("@", command) });

                // Back up the existing associations so they can be restored when cleared
                keyName = "HKEY_CURRENT_USER\\Software\\Classes\\" + ext;
                // Backups also go into the cache, so a later clear through this same instance can
                // restore them without reading them again.
                String str = m_cachedHkcuAssoc.get(ext);
                if ( isValidNonEmptyString(str) )
                {
                    builder.setKeyValues(keyName, new AcsPair [] { new AcsPair(BACKUP_HKCU_KEYNAME, str) });
                    m_cachedHkcuBackup.put(ext, str);
                }
                str = m_cachedHklmAssoc.get(ext);
                if ( isValidNonEmptyString(str) )
                {
                    builder
                        .setKeyValues(keyName, new AcsPair [] {new AcsPair(BACKUP_HKLM_KEYNAME, str)});
                    m_cachedHklmBackup.put(ext, str);
                }
                builder.commitToRegistry();
                // This will set the association, also.
                String exec = "AcsFile";
                // Runs after the registry commit and points the extension's assoc entry at the
                // same AcsFile class.
                shellCommand(new String [] { "assoc", ext + "=" + exec });
                logFine("Done setting file association for " + ext);
            }
        }
    }

	public void writeDumpData(Writer out) 
	throws IOException 
	{
		// nothing
	}
	
	// AcsGlobalOptionsUI
	public AcsGlobalOptionsUI[] getGlobalOptionUI() { 
		return null;
	}
	
	// AcsPlugin
	public String getName() {
		return __.___2(AcsMriKeys_acsclhelp.FILEASSOC_NAME);
	}
	
	public String getDescription() {
		return __.___2(AcsMriKeys_acsclhelp.FILEASSOC_DESC);
	}

	public String getGUIText() {
		return __.___2(AcsMriKeys_acsclhelp.FILEASSOC_GUITEXT);
	}

	public AcsVersion getVersion() {
		return new AcsVersion("1.0");
	}
	
	public KeyStroke getKeyStroke() { 
		return null;
	}
	
	@AcsReflectionTarget("com.ibm.iaccess.base.AcsEnvironment.getCommandLinePlugin(AcsCommandLineArgs, String[])")
	public String getCLName() {
		return AcsPlugin.Plugin.FILEASSOC.getName();
	}
	
	// StrayArgsPlugin
	public String getStrayArgsHelpText() 
	{
		return __.___2(AcsMriKeys_acsclhelp.FILEASSOC_STRAYARGS);
	}
	
	public Map<String, String> getCLArgsAndDescriptions() {
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("C", __.___2(AcsMriKeys_acsclhelp.FILEASSOC_CLEAREXPLAIN));
		return map;
	}
	
	public ImageIcon getImage() { 
		return null;
	}
	
	public boolean isAvailableGui() { 
		return false;
	}
	
	public void checkPrerequisites() 
	throws AcsPrerequisiteException {
		// Both must hold: the system is Windows, and the launcher property that every association
		// command points at is set.
		if ( !isWindows() )
		{
			throw new AcsPrerequisiteException.AcsNotWindows();
		}
		if ( !isValidNonEmptyString(getLauncher()) )
		{
			throw new AcsPrerequisiteException.AcsNotFromBinaryLauncher();
		}
	}
	
	private static synchronized String getLauncher()
	{
		// A null or empty result here makes checkPrerequisites throw.
		return System.getProperty("com.ibm.iaccess.launcher");
	}
	
	/**
	 * Builds extension and label pairs from every file-handler plugin. One leading dot is removed
	 * and one is added, so ws and .ws both become .ws. Duplicates from different plugins are kept.
	 */
	private static List<AcsPair<String, String>> getAllExtensions(boolean forGui)
	{
		List<AcsPair<String, String>> allMappings = new LinkedList<AcsPair<String, String>>();
		for ( AcsFileHandlerPlugin plugin : AcsEnvironment.getEnvironment().getFileHandlerPlugins() )
		{
			for ( String ext : plugin.getFileExtensions() )
			{
				ext = "." + ext.replaceFirst("^\\.", "");
				// .dtbx is never offered
                if ( ext.equalsIgnoreCase(".dtbx") )
                {
                    continue;
                }
				// .ws and .bch are offered only in the GUI, so a command-line run that names no
				// extensions never touches them.
				if ( !forGui && (ext.equalsIgnoreCase(".ws") || ext.equalsIgnoreCase(".bch")) )
				{
					continue;
				}
				String clean = plugin.getGUIText();
				// If it says 5250-something, just show it as 5250.
				if ( null != clean && clean.contains("5250") )
				{
					clean = "5250";
				}
				allMappings.add(new AcsPair<String, String>(ext, null==clean? "" : clean));
			}
		}
		return allMappings;
	}
	
	@Copyright
	private static class ExtsThread extends AcsDaemonThread
	{
		private final String  m_ext;
		private final boolean m_clear;
		private final Assocs  m_assocs;
		/**
		 * Set by run when doExt throws; doExtensions reads it only after join, which makes the
		 * write visible to the joining thread.
		 */
		private Exception m_exc;

		public ExtsThread(Assocs assocs, String ext, boolean clear)
		{
			// For .txt, the thread name starts with FileExt.txt-.
			super("FileExt" + ext + "-");
			m_assocs = assocs;
			m_ext = ext;
			m_clear = clear;
		}

		public void run()
		{
			try
			{
				m_assocs.doExt(m_ext, m_clear);
			}
			catch ( Exception e )
			{
				logFine(e);
				// The exception is stored instead of thrown so that doExtensions can rethrow it on
				// the caller's thread.
				m_exc = e;
			}
		}
	}
	
	// @return true if nothing failed, false if any failed.
	private static boolean doExtensions(Component parent, Assocs assocs, List<String> exts, boolean toClear)
	{
		try
		{
			List<ExtsThread> threads = new ArrayList<ExtsThread>(exts.size());
			for ( String ext : exts )
			{
				threads.add(new ExtsThread(assocs, ext, toClear));
			}
			for ( ExtsThread th : threads )
			{
				th.start();
			}
			// Threads are joined in list order, and the first failure found is rethrown; any
			// threads after it are not joined.
			for ( ExtsThread th : threads )
			{
				th.join();
				if ( null != th.m_exc )
				{
					throw th.m_exc;
				}
			}
			// Reached even for an empty list, so ftype runs on every call that has no failure. It
			// points the AcsFile class at the quoted launcher path followed by a quoted %1.
			String path = new AcsFile(getLauncher()).getAbsolutePath();
			shellCommand(new String [] { "ftype", "AcsFile=\"" + path + "\"", "\"%1\"" } );
			return true;
		}
		catch ( Exception e )
		{
			// Any failure, from a thread or from ftype, is shown to the user here and turned into
			// false.
			AcsMsgUtil.msg(parent, e);
			return false;
		}
	}

	public void startFromGUI(Component parent) 
	{
		// Set up the extension listing.
		AcsInputEntryPanel pe = new AcsInputEntryPanel();
		// One Assocs gives the checkboxes their starting state and is reused for the changes, so
		// each extension is read only once per dialog.
		Assocs assocs = new Assocs();
		for ( AcsPair<String, String> mapping : getAllExtensions(/*forGui=*/true) )
		{
			final String ext = mapping.getKey();
			final String clean = mapping.getValue();
			// Example: extension .ws with label 5250 shows as .ws (5250); an empty label shows the
			// bare extension.
			JCheckBox row = pe.addJCheckBoxRow(isValidNonEmptyString(clean) ? ext + " (" + clean + ")" : ext);
			// The component name carries the bare extension back out when the dialog closes.
			row.setName(ext);
			boolean legacy = ext.equalsIgnoreCase(".ws") || ext.equalsIgnoreCase(".bch");
			logFine(ext + " is legacy ext? " + legacy);
			row.setSelected(assocs.isExtSet(ext));
		}
		
		// Set up the dialog.
		AcsJDialog dialog = new AcsJDialog(parent);
		dialog.setTitle(__.___2(AcsMriKeys_acsclhelp.FILEASSOC_SELECT_EXT));
		dialog.setLayout(new BorderLayout());
		dialog.add(pe.getPanel(), BorderLayout.CENTER);
		AcsButtonPane bp = new AcsButtonPane(true, true, false, (AcsHelpIcon)null);
		bp.setBorder(AcsGuiUtils.getEmptyBorder());
		dialog.add(bp, BorderLayout.SOUTH);
		dialog.pack();      
		dialog.setMinimumSize(dialog.getSize());

		AcsGuiUtils.setDialogVisibleOnEDTAndEatExceptions(dialog, true, false);
		
		// Actually do it.
		if ( bp.wasOKPressed() )
		{
			// Get selected stuff
			List<String> exts = new LinkedList<String>();
			List<String> extsToClear = new LinkedList<String>();
			// Walks rows until getComponentAtRow returns null. Every checkbox goes to one list or
			// the other, including unchanged ones, which doExt then skips as having no state
			// change.
			for ( int row = 0; ; ++row )
			{
				Component c = pe.getComponentAtRow(row);
				if ( null == c )
				{
					break;
				}
				if ( c instanceof JCheckBox )
				{
					if ( ((JCheckBox)c).isSelected() )
					{
						exts.add(c.getName());
					}
					else
					{
						extsToClear.add(c.getName());
					}
				}
			}
			boolean ok = doExtensions(parent, assocs, exts, /*toClear=*/false);
			// Clearing runs only when setting succeeded, so a failed set reports its error once
			// and shows no success message.
			ok = ok && doExtensions(parent, assocs, extsToClear, /*toClear=*/true);
			if ( ok )
			{
				AcsMsgUtil.msg(parent, new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED));
			}
		}
	}
	
	@SuppressWarnings("boxing")
	public void startFromCL(AcsCommandLineArgs args) throws AcsCommandLineException {
		
		AcsEnvironment.getEnvironment().switchToHeadlessEnvironment();
		
		List<String> exts = new LinkedList<String>();
		List<String> strayArgs = args.getStrayArgs();
		// With no stray arguments, every extension offered to the command line is processed.
		// Otherwise each argument gets exactly one leading dot, so txt and .txt both mean .txt.
		boolean all = strayArgs.isEmpty();
		if ( all )
		{
			for ( AcsPair<String, String> mapping : getAllExtensions(/*forGui=*/false) )
			{
				exts.add(mapping.getKey());
			}
		}
		else
		{
			for ( String arg : strayArgs )
			{
				String ext = "." + arg.replaceFirst("^\\.", "");
				exts.add(ext);
			}
		}
		// Without the c flag, every listed extension is set; with it, every one is cleared.
		boolean clear = args.getBooleanParmValue("c", false);
		// A fresh Assocs per run, because this path has no dialog state to share.
		boolean ok = doExtensions(null, new Assocs(), exts, clear);
		if ( ok )
		{
			AcsMsgUtil.msg(null, new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED));
		}
	}

	public GlobalPluginCategory getGuiCategory() {
		return GlobalPluginCategory.MENU_TOOLS;
	}
	
	public boolean isNewProcessPreferred() {
		return false;
	}
	
	public void gatherDebugData(File tempDirectory) 
	{
	    // nothing to gather
	}
	
	public void createMigrationPackage(File tempDirectory) 
	throws AcsException {
		// nothing to migrate
	}

	public void restoreFromMigrationPackage(File tempDirectory) 
	throws AcsException {
		// nothing to restore
	}
}

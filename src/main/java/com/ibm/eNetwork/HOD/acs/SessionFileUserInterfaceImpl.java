package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.GenericHODException;
import com.ibm.eNetwork.HOD.impExp.SessionFile;
import com.ibm.eNetwork.HOD.impExp.SessionFileUserInterface;
import com.ibm.eNetwork.HODUtil.services.ras.DebugFlag;
import com.ibm.eNetwork.beans.HOD.trace.BeanTrace;
import com.ibm.eNetwork.beans.HOD.trace.TraceEvent;
import com.ibm.eNetwork.beans.HOD.trace.TraceListener;
import com.ibm.eNetwork.beans.HOD.trace.TraceProducer;
import com.ibm.eNetwork.beans.HOD.trace.TraceProvider;

import java.beans.PropertyVetoException;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.nio.channels.FileChannel;
import java.util.Properties;

//--------------------------------------------------------	

/**

 * Implements file operations for session files.
 *
 * This class is used in loading settings for existing profiles
 * as well as when new profiles are created.
 * On save, converted files are also saved.
 */

@Copyright("Licensed Materials - Property of IBM\n"+
		"(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\n"+
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted "+
	"by GSA ADP Schedule Contract with IBM Corp.\n")
public class SessionFileUserInterfaceImpl extends Object 
		implements	SessionFileUserInterface, TraceProvider, TraceProducer {

	// ---------------------------------------------------------------------------------------------

	// Type exchange keys for KMP, PMP, and BAR:
	
	private static final int	FILE_KMP = 0;
	private static final int	FILE_PMP = 1;
	private static final int	FILE_BAR = 2;
	private static final int	FILE_COL = 3;	// color remap

	// ---------------------------------------------------------------------------------------------

	// IBM Personal Communications reserved property values for old file names:
	
	private static final String BAR_PCOM_FILE_NAME = "BAR_PCOM_FILE_NAME";
	private static final String KMP_PCOM_FILE_NAME = "KMP_PCOM_FILE_NAME";
	private static final String PMP_PCOM_FILE_NAME = "PMP_PCOM_FILE_NAME";

	// ---------------------------------------------------------------------------------------------

	// Tracing properties:
	
	private static final int	TRACE_NONE		= 0;
	private static final int	TRACE_MINIMUM	= 1;
	private static final int	TRACE_NORMAL	= 2;
	private static final int	TRACE_MAXIMUM	= 3;

	// ---------------------------------------------------------------------------------------------

	private TraceListener	traceListener; 
	private int 			traceLevel;

	private Config			config;
	private File 			file;

	// ---------------------------------------------------------------------------------------------

	// ---------------------------------------------------------------------------------------------
	
	/**
	 * Constructor for import/export functions using both config and file.
	 * @param config predefined configuration for the session file
	 * @param file session file profile (HS|WS|AS)
	 */
	
	protected SessionFileUserInterfaceImpl (Config config, File file) {
		
		super ();
		
		this.config = config;
		this.file = file;
		
		traceListener = null; 
		traceLevel = TRACE_NONE;
			
		// Register trace provider to the first trace listener, if it's there:
		
		if (DebugFlag.DEBUG) {
		
			if (!BeanTrace.getTraceListeners ().isEmpty ()) {
				
				traceListener = (TraceListener) BeanTrace.getTraceListeners ().elementAt (0);
	
				sendTraceEvent
					(TRACE_MINIMUM, this, 0, "registered");
		
			}	// trace listener present
				
		}	// debug mode
		
	}	// SessionFileUserInterfaceImpl

	// ---------------------------------------------------------------------------------------------
	
	/**
	 * Constructor for import/export functions without a predefined config.
	 * @param file session file profile (HS|SS|WS|AS)
	 */
	
	protected SessionFileUserInterfaceImpl (File file) {
		this (null, file);
	}
	
	// ---------------------------------------------------------------------------------------------
	
	/**
	 * Save session settings.
	 * Converted files are saved to the current working directory.
	 */
	
	protected boolean saveSession () {
		return saveSession (true);
	}
	
	// ---------------------------------------------------------------------------------------------
	
	/**
	 * Save session settings with an option to save converted files to the current working directory.
	 */
	
	protected boolean saveSession (boolean preferCurrentDirectory) {
		return saveSession (preferCurrentDirectory, null);
	}

	// ---------------------------------------------------------------------------------------------
	
	/**
	 * Save session settings.
	 * Discard the ACS-only properties that would not relate to Host On-Demand during file save.
	 * @param preferCurrentDirectory set to true if the current working directory is first choice
	 * @param listedNode the node of a listed file during silent running mode
	 * @return True if save is successful, otherwise false;
	 */
	
	protected boolean saveSession (final boolean preferCurrentDirectory, 
								   final MigrationResults.DataNode listedNode) {
	
		// The removed ACS-only properties are restored only when the save succeeds; on any failure
		// the method returns false first and the config keeps them stripped.
		Properties discardedACSProperties = AcsOnly.removeAcsPropertiesBeforeSave (config);
		
		try {
			boolean wasHidden = file.isHidden ();
			
			// On Windows a hidden file is deleted first so the rewrite creates it anew, and the
			// hidden attribute is set again once the export finishes.
			if (Environment.isWindows ()) {
				// File must be deleted before later creation
				// to have hidden attribute available during creation!
				
				if (wasHidden) {
					
					boolean deleted = file.delete ();
					
					if (!deleted)
						LogUtility.logSevere ("Logic error: hidden file failed to delete prior to save.");

				}	// hidden
				
			}	// Windows
			
			// Save and rename converted files.
			
			handleSpecialFileSave
					(config, preferCurrentDirectory, FILE_KMP, listedNode);
			// The converted KMP, PMP and BAR files must be copied first, because each copy
			// rewrites its "Filename" to the final path that the relative-name pass below then
			// checks.
			handleSpecialFileSave
					(config, preferCurrentDirectory, FILE_PMP, listedNode);
			handleSpecialFileSave
					(config, preferCurrentDirectory, FILE_BAR, listedNode);
			
			// This runs after the copies so that a file placed next to the session can be stored
			// by its bare name; COL is included here because it is never converted.
			doRelativeFileSave (config, FILE_KMP);
			doRelativeFileSave (config, FILE_PMP);
			doRelativeFileSave (config, FILE_BAR);
			doRelativeFileSave (config, FILE_COL);

			// The export writes the config as it stands now, without the ACS-only properties and
			// with the rewritten file names.
			new SessionFile (this, this).exportFile ();
			
			LogUtility.logConfig ("file = " + file.getAbsolutePath ());
			LogUtility.logConfig ("Save complete: file exists = " + file.exists ());
			
			if (Environment.isWindows ()) {

				if (wasHidden)
					SessionManager.setHiddenFileAttribute (file, true);

			}	// Windows
			
		} catch (final Throwable t) {
			
			// A GenericHODException adds its localized message above the path in the error dialog;
			// every other failure shows the path alone.
			String tMsg = "";
			if(t instanceof GenericHODException) {
				String keyMsgID =  ((GenericHODException)t).getMessageID();
				tMsg = AcsHod.getMessage(keyMsgID) + "\n\n";
			}
			CommonDialogs.showErrorMessage 
				(null, "KEY_IMPEXP_ERROR_TITLE", tMsg + file.getAbsolutePath ());
			
			LogUtility.logSevere (t);
			
			return false;
			
		}	// exception
	
		// Restore the ACS-only settings removed before the save:
		
		AcsOnly.restoreAcsPropertiesAfterSave (config, discardedACSProperties);
		
		return true;
		
	}	// saveSession
	
	// ---------------------------------------------------------------------------------------------
	
	/**
	 * Load session file.
	 * @return config the name/value pairs needed to open a session
	 */

	protected Config loadSession () {
		return loadSession (null);
	}
		
	// ---------------------------------------------------------------------------------------------
	
	/**
	 * Load session file.
	 * @param listedNode the node of a listed file during silent running mode
	 * @return config the name/value pairs needed to open a session
	 */

	protected Config loadSession (final MigrationResults.DataNode listedNode) {
		
		Config					cfg;
		
		cfg = null;
		
			try {
			
			SessionFile importFile = new SessionFile (this, this);
			
			importFile.importFile ();

			// File type 0: not a recognized session file
			if (importFile.getFileType () == 0) {
				return cfg;
			}
			
			cfg = importFile.getConfig ();	
			
			// The converted files are brought in before the defaults are forced, so the defaults
			// see the temporary "Filename" entries.
			handleMiscProps (cfg, listedNode);
			
			// The third argument is true when the profile has a display "Terminal" section, as
			// opposed to a printer-only section.
			cfg = AcsOnly.forceDefaultProperties
						(cfg, isPcom (), cfg.get ("Terminal") != null, file);
			
		} catch (GenericHODException e) {
			// GenericHODException if not a valid file type
			LogUtility.logConfig ("Invalid session profile: " + file.getAbsolutePath ());			
			cfg = null;
		} catch (Throwable t) {
			cfg = null;
			LogUtility.logSevere (t);
		}
		
		return cfg;
		
	}	// loadSession 

	// ---------------------------------------------------------------------------------------------
	
	/**
	 * Brings in all remaining needed properties.
	 */
	
	private void handleMiscProps (Config config, final MigrationResults.DataNode listedNode) {
		
		try {
		
			// Get configuration for converted files.
			
			handleSpecialFileLoad (config, FILE_KMP, listedNode);
			handleSpecialFileLoad (config, FILE_PMP, listedNode);
			handleSpecialFileLoad (config, FILE_BAR, listedNode);
			
			// Save built-in security settings.
			
			if (AcsHod.isACS ()) {
				
				// This lookup is by line prefix, so "Security=" matches only lines that begin
				// exactly with that text; a value differing only in case is still accepted by the
				// check below.
				String value = getPcomValue ("Security=");
		
				if (value != null) {
		
					if (value.equalsIgnoreCase ("CA400")) {
						// When the profile has a "Terminal" host, the flag goes on the display
						// section; otherwise it goes on the printer section.
						String key = config.getProperty ("Terminal", "host") != null ? "Terminal" : "HostPrintTerminal";
						config.putProperty (key, "isAcsProtocol", "true");
					}
	
				}	// has security property value
	
			}	// ACS with security support
	
			// Apply menu bar deletions from the PCOM profile.
			
			if (getPcomValue ("DeleteID.1") != null)
				MenuBarConfig.updateMenuBarDeletions (config, file);
	
		} catch (final Throwable t) {
			LogUtility.logSevere (t);
		}
		
	}	// handleMiscProps
	
	// ---------------------------------------------------------------------------------------------

	/**
	 * @return true if profile is PCOM or false if it is ACS's own
	 */
	
	private boolean isPcom () {
		// The test ignores case, so ".WS" also counts as a PCOM profile.
		return file.getName().toLowerCase().endsWith (".ws");
	}	// isPcom
	
	// ---------------------------------------------------------------------------------------------
	
	/**
	 * Returns the PCOM value that matches the passed property as a prefix.
	 * @param property string matching the beginning of the property line
	 * @return unique value for the passed line prefix or null if not found
	 */
	
	private String getPcomValue (String property) {
		
		String					value;
		
		value = null;
		
		try {
			
			// Only ".ws" profiles are read; for any other file this returns null without opening
			// it.
			if (file.getName().toLowerCase().endsWith (".ws")) {
			
				String line;
				
				BufferedReader reader = new BufferedReader (new FileReader (file));
				
				line = reader.readLine ();
	
				// Loop until the first line starting with the property:
				
				while (line != null) {
					
					if (line.startsWith (property)) {
						
						// Only the first matching line counts. For example, the line "Security=
						// CA400 " with prefix "Security=" yields "CA400".
						value = line.substring (property.length ()).trim ();
						break;
						
					}	// property match
					
					line = reader.readLine ();
					
				}	// while not EOF
				
				// The reader is not closed if reading throws, because the catch below only logs
				// the error and returns null.
				reader.close ();
				
			}	// PCOM only
			
		} catch (final Throwable t) {
			value = null;
			LogUtility.logSevere (t);
		}
			
		return value;
		
	}	// getPcomValue

	// ---------------------------------------------------------------------------------------------
	
	/**
	 * Get the name of the property that corresponds to the given file type.
	 * @param	type file (FILE_KMP|PMP|BAR|COL)
	 * @return	name of the property that corresponds to the given file type
	 */
	
	private String getTypeKey (final int type) {
		
		// Any unknown type falls back to the KMP section "KeyRemapFile".
		if (type == FILE_BAR)
			return "ToolbarFile";
		else if (type == FILE_PMP)
			return "POPPADFile";
		else if (type == FILE_COL)
			return "ColorRemapFile";
		else  
			return "KeyRemapFile"; 
		
	}	// getTypeKey
		
    // ---------------------------------------------------------------------------------------------

	/**
	 * Get the name of the keymap type that corresponds to the given file type.
	 * @param type file (FILE_KMP|PMP|BAR)
	 * @return the name of the keymap type
	 * The type name is KMP by default.
	 */
	
    private static String getTypeName (final int type) {
    	
    	// FILE_COL also maps to "KMP" here, but the load and save paths that use this method never
    	// pass COL.
    	if (type == FILE_BAR)
    		return "BAR";
    	else if (type == FILE_PMP)
    		return "PMP";
    	else 
    		return "KMP";
    	
    }	// getTypeName
    
    // ---------------------------------------------------------------------------------------------
    
	/**
	 * The ACS property name may be used to check for previously converted files.
	 * Each converted file is remembered in the settings of the opened config.
	 * @param type
	 * @return property name corresponding to the specified file type
	 */
	
	private static String getTypeProperty (final int type) {

		// FILE_COL falls through to the KMP property name, so it must not reach this method.
		if (type == FILE_BAR)
			return BAR_PCOM_FILE_NAME;
		else if (type == FILE_PMP)
			return PMP_PCOM_FILE_NAME;
		else 
			return KMP_PCOM_FILE_NAME;
		
	}	// getTypeProperty
	
	// ---------------------------------------------------------------------------------------------
	
	/**
	 * Get the conversion settings from the specified config for the desired file type.
	 * @param config pre-loaded session configuration
	 * @param type file (FILE_KMP|PMP|BAR)
	 * @param listedNode the node of a listed file when in silent running mode
	 */
	
	private void handleSpecialFileLoad (final Config config, final int type, 
										final MigrationResults.DataNode listedNode) {
		
		try {
		
			// Check for an already referenced file.
			
			String section = getTypeKey (type);
			
			String line = config.getProperty (section, "Filename");
			
			// Conversion runs only when the section has no "Filename" yet; a profile that already
			// names a file is left alone.
			if (line == null) {
			
				// Check for PCOM file match and return that name.
				// They are then converted to the current version for use here.
				// The old files are not deleted.

				File origFile = null;					

				if (type == FILE_BAR)
					origFile = ConvertBAR.getPcomBarFile (file, listedNode);
				else if (type == FILE_PMP)
					origFile = ConvertPMP.getPcomPmpFile (file, listedNode);
				else
					origFile = ConvertKMP.getPcomKmpFile (file, listedNode);

				if (origFile != null) {	

					LogUtility.logConfig ("PCOM " + getTypeName (type) + " (Load): " + origFile.getAbsolutePath ());
					
					// Create a HOD name for the converted file.

					File remapFile = File.createTempFile ("acs", "." + getTypeName (type).toLowerCase ());
					
					LogUtility.logConfig 
						("Temporary HOD " + getTypeName (type) + " (Load): " + remapFile.getAbsolutePath ());
					
                    // Save original PCOM name for completeness.
                    // Save the HOD name for later load. 
					
					config.putProperty (section, getTypeProperty (type), origFile.getAbsolutePath ());
					config.putProperty (section, "Filename", remapFile.getAbsolutePath ());

					// Add nodes to the tree of files being migrated.
					
					MigrationResults.DataNode childNode = null;
					
					// Migration tree nodes are added only in silent mode; otherwise a null child
					// node is passed to the converter.
					if (listedNode != null) {
						childNode = listedNode.addParentNode 
								(origFile.getAbsolutePath (), remapFile.getAbsolutePath ());
					}

					// Do the conversion.
					
					if (type == FILE_BAR) {
						// Only the BAR converter takes the workstation character set.
						ConvertBAR.convert
							(origFile, remapFile, childNode, AcsOnly.getWorkstationCharset (config));
					}	
					else if (type == FILE_PMP)
						ConvertPMP.convert (origFile, remapFile, childNode);
					else
						ConvertKMP.convert (origFile, remapFile, childNode);

				}	// original file present
 
			}	// converted file needs creation
			
		} catch (final Throwable t) {
			LogUtility.logSevere (t);
		}
		
	}	// handleSpecialFileLoad
	
	// ---------------------------------------------------------------------------------------------
	
	/**
	 * Copy the converted file into the session directory or current working directory
	 * if that converted file is still referenced in the session configuration settings.
	 * @param config the pre-loaded session configuration
	 * @param preferCurrentDirectory set to true if the current working directory is preferred
	 * @param type file (FILE_KMP|PMP|BAR)
	 * @param listedNode the node of a listed file if command called from the tree
	 */
	
	private void handleSpecialFileSave (final Config config, final boolean preferCurrentDirectory, 
										final int type, final MigrationResults.DataNode listedNode) {
		
		try {
		
			String section = getTypeKey (type);
			
			// Entries without the reserved PCOM property were never converted in this run, so they
			// are skipped and their "Filename" stays unchanged.
			String origFile = config.getProperty (section, getTypeProperty (type));
			
			if (origFile != null) {

				// The reserved PCOM name is not kept in the saved session.
				
				config.removeProperty (section, getTypeProperty (type));
				
				// Use the same name as the source converted file.
				// Strip the original extension and force .kmp, .bar, or .pmp.
				
				File orig = new File (origFile);
				String origName = orig.getName ();

				// Strip off full file extension:

				int lastDot = origName.indexOf ('.');
				if (lastDot > 0)
					origName = orig.getName().substring (0, lastDot);
				
				// The target folder is either the current directory or the folder that holds the
				// session file.
				String saveDir = 
					preferCurrentDirectory ? SessionManager.getCurrentDirectory ().getAbsolutePath () 
							: file.getParentFile ().getAbsolutePath ();

				String finalName = saveDir + File.separator + origName + "." + getTypeName (type).toLowerCase ();
				LogUtility.logConfig ("PCOM " + getTypeName (type) + " (Save): " + orig.getAbsolutePath ());
				LogUtility.logConfig ("HOD " + getTypeName (type) + " (Save): " + finalName);
					
				File newFile = new File (finalName);	

				// Update nodes in the tree of files being migrated.
				
				MigrationResults.DataNode childNode = null;

				// Guaranteed that this is always a converted file name:

				String fromFile = config.getProperty (section, "Filename");
				
				if (listedNode != null)
					childNode = listedNode.updateNodeText (fromFile, newFile.getAbsolutePath ());
				
				// Resolve possible file conflicts.

				if (newFile.exists ()) {
					
					// Each file type keeps its own remembered "replace all" choice, so an answer
					// given for KMP files does not carry over to BAR or PMP files.
					boolean [] memory = CommonDialogs.REPLACEALLKMP;
							
					if (type == FILE_BAR)
						memory = CommonDialogs.REPLACEALLBAR;
					else if (type == FILE_PMP)
						memory = CommonDialogs.REPLACEALLPMP;
					
					if (!CommonDialogs.isReplaceYes 
							(SessionManager.getInstance ().getParent (), orig, newFile, memory, true)) {

						// Disallowed actions.

						LogUtility.logConfig 
							("Converted " + getTypeName (type) + " save aborted for " + orig.getAbsolutePath ());

						if (childNode != null)
							childNode.addInfo (AcsHod.getMessage ("KEY_MIGRATION_COLLISION"));
						
						// When the overwrite is refused, "Filename" still points to the temporary
						// converted file.
						return;
		
					} else {

						// Allowed to overwrite:
						
						newFile.delete ();
						
					}	// user warned option

				}	// name collision
				
			    // The channels are not closed if the transfer throws; the catch below only logs a
			    // warning.
			    FileChannel inChannel = new FileInputStream (fromFile).getChannel ();

			    FileChannel outChannel = new FileOutputStream (newFile).getChannel ();

				// The copy starts at offset 0 and covers the whole size of the source in one
				// transfer.
				outChannel.transferFrom (inChannel, 0, inChannel.size ());
			    
				inChannel.close ();
				outChannel.close ();
				
				// Set new filename in config so that it is loaded again.
				
				config.putProperty (section, "Filename", newFile.getAbsolutePath ());
						
				LogUtility.logConfig ("Converted " + getTypeName (type) + " saved");
					
			}	// modified converted file existence confirmed

		} catch (final Throwable t) {
			LogUtility.logWarning (t);
		}

	}	// handleSpecialFileSave
	
	// ---------------------------------------------------------------------------------------------

	/**
	 * Make a filename referenced inside a session relative to that session on save only.
	 * @param config variables of the session where the key and file exist
	 * @param type files used relative to the session (FILE_KMP|PMP|BAR|COL)
	 */
	
	private void doRelativeFileSave (final Config config, final int type) {

		try {
			
			// Use Config to get related filename.		

			String section = getTypeKey (type);

			// Convert absolute path only to relative.

			String absName = config.getProperty (section, "Filename");

			// Null names and names that are blank after trimming are skipped.
			if (absName != null && absName.trim ().length () > 0) {

				File absFile = new File (absName);
	
				// This compares the file's folder with getFilename(), which is the full path of
				// the session file itself rather than its folder. The name is made relative only
				// when the two paths match exactly.
				if (absFile.isAbsolute () 
						&& absFile.getParentFile ().getAbsolutePath ().equals (getFilename ())) {
					
					config.putProperty (section, "Filename", absFile.getName ());
				
					LogUtility.logConfig ("Make relative: " + absFile.getAbsolutePath () + " to " + absFile.getName ());
					
				}	// relative anchored to the session name
				
			}	// valid KMP|BAR|PMP|COL key name

		} catch (final Throwable t) {
			LogUtility.logWarning (t);
		}

	}	// doRelativeFileSave

	// ---------------------------------------------------------------------------------------------

	/**
	 * Convert a relative file reference in a session to absolute upon load only
	 * if it exists relative to the current directory.
	 * @param config variables of the session where the key and file exist
	 * @param absName name held in the unqualified config
	 * @return converted or original name
	 */
	
	public static String doRelativeFileLoad (final Config config, final String absName) {

		String result = absName;
		
		try {
			// A null or empty name is returned unchanged.
			if (absName == null || absName.length () <= 0)
				return absName;

			// Convert relative path to absolute.
						
			File relFile = new File (absName);

			if (!relFile.isAbsolute ()) {
				
				// The name is resolved against the current directory, not the session's folder. It
				// stays relative unless the resolved file exists and can be read.
				File absFile = 
					new File (SessionManager.getCurrentDirectory ().getAbsolutePath () + File.separator + absName);
				
				if (absFile.exists () && absFile.canRead ()) {
					
					result = absFile.getAbsolutePath ();
					
					// Change memory only.
	
					LogUtility.logConfig ("Make absolute: " + absName + " to " + result);
					
				}	// relative file exists
				
			}	// user selected relative name
			
		} catch (final Throwable t) {
			result = absName;
			LogUtility.logWarning (t);
		}

		return result;
		
	}	// doRelativeFileLoad

	// ---------------------------------------------------------------------------------------------
	
	/**
	 * @return	the settings for the session
	 */
	
	public Config getConfig () {
		return config;
	}	// getConfig

	// ---------------------------------------------------------------------------------------------
	
	/**
	 * @return	filename the current full path name
	 */
	
	public String getFilename () {
		return file.getAbsolutePath ();
	}	// getFilename

	// ---------------------------------------------------------------------------------------------

	// ---------------------------------------------------------------------------------------------
	// TraceProvider interface methods:
	// ---------------------------------------------------------------------------------------------
	
	/**
	 * Send the trace event to any listeners. 
	 * @param level
	 * @param source
	 * @param type
	 * @param msg
	 */
	
	private void sendTraceEvent (final int level, final Object source, final int type, final String msg) {

		// No trace listener or level not enabled:
		
		if (traceListener == null || level > traceLevel || level <= TRACE_NONE)
			return;

		// Every event is tagged with the category "Import/Export".
		traceListener.traceEvent (new TraceEvent (source, this, type, "Import/Export", msg));
		
	}	// sendTraceEvent
	
	// ---------------------------------------------------------------------------------------------
	
	/**
	 * Creates a trace entry event for any trace entry plugins. 
	 * Override to suppress tracing.
	 * @param level trace levels are 1, 2, 3, NONE == 0 to suppress tracing
	 * @param source originating object
	 * @param entry unspecified event message (parameters ...)
	 */
	
	public void traceEntry (final int level, final Object source, final String entry) {
		sendTraceEvent (level, source, 2, entry);	// entry event
	}	// traceEntry

	// ---------------------------------------------------------------------------------------------

	/**
	 * Creates a trace exit event for any trace exit plugins. 
	 * Override to suppress tracing.
	 * @param level trace levels are 1, 2, 3, NONE == 0 to suppress tracing
	 * @param source originating object
	 * @param exit unspecified event message <return or exception>
	 */
	
	public void traceExit (final int level, final Object source, final String exit) {
		sendTraceEvent (level, source, 3, exit);	// exit event
	}	// traceExit

	// ---------------------------------------------------------------------------------------------
	
	/**
	 * Creates a trace message event for any trace message plugins.
	 * Override to suppress tracing. 
	 * @param level trace levels are 1, 2, 3, NONE == 0 to suppress tracing
	 * @param source originating object 
	 * @param msg unspecified message
	 */
	
	public void traceMessage (final int level, final Object source, final String msg) {
		sendTraceEvent (level, source, 4, msg);	// message event
	}	// traceMessage
	
	// ---------------------------------------------------------------------------------------------

	/**
	 * @return	the name of this component (Import Export)
	 */
	
	public String getComponent () {

		return "Import Export";
		
	}	// getComponent
	
	// ---------------------------------------------------------------------------------------------
	
	/**
	 * @return the appID/product for this component (Host On-Demand)
	 */
	
	public String getFunction () {
		return "Host On-Demand";
	}	// getFunction

	// ---------------------------------------------------------------------------------------------

	// ---------------------------------------------------------------------------------------------
	// TraceProducer interface methods:
	// ---------------------------------------------------------------------------------------------
	
	/**
	 * The current trace level.
	 * @return current trace level
	 */
	
	public int getTraceLevel () {

		return	DebugFlag.DEBUG ? traceLevel : TRACE_NONE;
		
	}	// getTraceLevel 

	// ---------------------------------------------------------------------------------------------
	
	/**
	 * Normal values are 1, 2, 3, or NONE == 0 to suppress tracing .
	 *
	 * @param	level
	 * @throws	PropertyVetoException
	 */
	
	public void setTraceLevel (final int level) throws PropertyVetoException {

		// Values outside 0..3 are clamped to maximum tracing rather than turned off. When DEBUG is
		// off, the call does nothing.
		if (DebugFlag.DEBUG)
			traceLevel = ((level >= TRACE_NONE) && (level <= TRACE_MAXIMUM))
					? level : TRACE_MAXIMUM;
		
	}	// setTraceLevel

	// ---------------------------------------------------------------------------------------------
	
}

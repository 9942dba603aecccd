package com.ibm.eNetwork.HOD.acs;

import com.ibm.eNetwork.HOD.Icon;
import com.ibm.eNetwork.HOD.IconInterface;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.icons.FTPIcon;
import com.ibm.eNetwork.HOD.icons.HostPrintIcon;
import com.ibm.eNetwork.HOD.icons.HostPrintIcon5250;
import com.ibm.eNetwork.HOD.icons.Icon3270;
import com.ibm.eNetwork.HOD.icons.Icon5250;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;

//--------------------------------------------------------

/**
 * A saved session profile or batch file.
 * It loads the session or batch file and provides
 * its session type, name, host settings and save operations.
 */

@Copyright("Licensed Materials - Property of IBM\n"+
		"(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\n"+
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted "+
	"by GSA ADP Schedule Contract with IBM Corp.\n")	

public class SessionIcon {

	private File					target;
	private Icon					icon;
	private IconInterface			type;			// interface type of the loaded icon
	private BatchFile				batch;
	private String					text5250Display;
	private String					text5250Printer;
	private String					text3270Display;
	private String					text3270Printer;
	private String					textFTP;
	private String					textBatch;	
	private String					telnet;
	private String					telnetSSL;

	// ---------------------------------------------------------------------------------------------

	/**
	 * Create a session item from a file.
	 * @param file assumed to be in the session directory and of type *.ws, *.as, *.hs
	 */

	protected SessionIcon (final SessionManager sm, final File file) {
		this (sm, file, null);
	}	// SessionIcon

	// ---------------------------------------------------------------------------------------------
	
	/**
	 * Create a session item from a file.
	 *
	 * @param file assumed to be in the session directory and of type *.ws, *.as, *.hs
	 * @param listedNode not null during silent operation to add child nodes
	 */

	protected SessionIcon (final SessionManager sm, final File file,
			final MigrationResults.DataNode listedNode) {
		
		target = file;

		text5250Display = AcsHod.getMessage ("KEY_5250_DISPLAY_NAME");
		text5250Printer = AcsHod.getMessage ("KEY_5250_PRINTER_NAME");
		
		text3270Display = AcsHod.getMessage ("KEY_3270_DISPLAY_NAME");
		text3270Printer = AcsHod.getMessage ("KEY_3270_PRINTER_NAME");
		
		textBatch = AcsHod.getMessage ("KEY_BATCH");
		telnet = AcsHod.getMessage("KEY_PROTOCOL_TELNET");
		telnetSSL = AcsHod.getMessage("KEY_PROTOCOL_ACS_TELNET_SSL");
		textFTP = AcsHod.getMessage("FTP");
		// A batch file leaves icon and type null, so every check on the icon type is false for it.
		if (BatchFile.isBatchExtension (file)) {
			batch = new BatchFile (sm, file, listedNode);
			icon = null;
		} else {
			batch = null;
			
			// Load the icon from the saved session profile.
			
			icon = sm.get5250IconFromSavedProfile (file, listedNode);	
			if (icon != null) {
				try {
					// If reading the icon's interface fails, type stays null and isValid returns
					// false.
					type = icon.getInterface ();
				} catch (final Throwable t) {
					LogUtility.logSevere (t);
				}
			}
		}
		
	}	// SessionIcon
	
	// ---------------------------------------------------------------------------------------------
	
	/**
	 * @return target returns the full file name
	 */

	protected File getFile () {

		return target;
		
	}	// getFile

	// ---------------------------------------------------------------------------------------------
	
	/**
	 * @param target new target
	 */

	protected void setFile (final File target) {

		this.target = target;
		
	}	// setFile

	// ---------------------------------------------------------------------------------------------
	
	/**
	 * @return target absolute path of session
	 */

	protected String getAbsolutePath () {

		return target.getAbsolutePath ();
		
	}	// getAbsolutePath

	// ---------------------------------------------------------------------------------------------
	
	/**
	 * @return	the filename portion without the file extension or the whole name if not present
	 */
	
	protected String getNameWithoutExtension () {

		String filename = target.getName ();
		
		// This uses the last dot, unlike the converted-file save, which uses the first. A name
		// that starts with a dot, such as ".ws", is treated as having no extension.
		int lastDot = filename.lastIndexOf ('.');
		
		if (lastDot > 0)
			filename = filename.substring (0, lastDot);
		
		return filename;
		
	}	// getNameWithoutExtension
	
	// ---------------------------------------------------------------------------------------------
	
	/**
	 * @return	the file extension or an empty string if not present
	 */
	
	protected String getExtension () {

		String filename = target.getName ();
		
		int lastDot = filename.lastIndexOf ('.');
		
		// The returned extension includes the dot, for example ".hs".
		if (lastDot > 0)
			return filename.substring (lastDot);
		
		return "";
		
	}	// getExtension
	
	// ---------------------------------------------------------------------------------------------
	
	/**
	 * Return a reference to the session's icon. 
	 * @return	the icon
	 */
	
	protected Icon getIcon () {
		return icon;
	}	// getIcon

	// ---------------------------------------------------------------------------------------------
	
	/**
	 * Return a reference to the session's batch file. 
	 * @return	the batch file
	 */
	
	protected BatchFile getBatchFile () {
		return batch;
	}	// getBatchFile

	// ---------------------------------------------------------------------------------------------

	/**
	 * This clone method uses the defaults of the superclass except for listeners.
	 * @return	clone of the icon with the same listeners
	 */
	
	protected Icon getIconClone () {
		
		// The listeners are copied over separately, so the clone reports to the same listeners as
		// the original.
		Icon clone = (Icon) icon.clone ();
		clone.setListeners (icon.getListeners ());

		return clone;
		
	}	// getIconClone

	// ---------------------------------------------------------------------------------------------
	
	/**
	 * @return	status Empty file: icon == null, type == null
	 */
	
	protected boolean isValid () {
		
		if (isBatchIcon ())
			return batch.isValid ();
		
		// A profile that failed to load leaves icon or type null, which marks it invalid.
		if (icon == null || type == null)
			return false;
		
		// 3270 and FTP sessions count as invalid when the environment does not support them.
		if (!BaseEnvironment.isAcs3270Support ()) {
			if (is3270DisplayIcon () || is3270PrinterIcon ())
				return false;
		}	// no 3270 support
		
		if (!BaseEnvironment.isAcsFTPSupport () && isFTPIcon ())
			return false;		
		
		return true;
		
	}	// isValid
	
	// ---------------------------------------------------------------------------------------------
	
    /**
     * @return	type true if it is an Icon5250 or Icon3270
     */
    
    protected boolean isDisplayIcon () {
    	return is5250DisplayIcon () || is3270DisplayIcon ();
    }	// isDisplayIcon

    // ---------------------------------------------------------------------------------------------
    
    /**
     * @return	type true if it is an Icon5250
     */
    
    protected boolean is5250DisplayIcon () {
    	return type instanceof Icon5250;
    }	// is5250DisplayIcon

    // ---------------------------------------------------------------------------------------------

    /**
     * @return	type true if it is an Icon3270
     */
    
    protected boolean is3270DisplayIcon () {
    	return type instanceof Icon3270;
    }	// is3270DisplayIcon
    
    // ---------------------------------------------------------------------------------------------
    
    /**
     * @return	type true if it is a HostPrintIcon or HostPrintIcon5250
     */
    
    protected boolean isPrinterIcon () {
    	return is5250PrinterIcon () || is3270PrinterIcon ();
    }	// isPrinterIcon
    
    // ---------------------------------------------------------------------------------------------
    
    /**
     * @return	type true if it is a HostPrintIcon5250
     */
    
    protected boolean is5250PrinterIcon () {
    	
    	if (type != null)
    		return type.getClass ().equals (HostPrintIcon5250.class);
    		
    	return false;
    	
    }	// is5250PrinterIcon

    // ---------------------------------------------------------------------------------------------

    /**
     * @return	type true if it is a HostPrintIcon
     */
    
    protected boolean is3270PrinterIcon () {
    	
    	if (type != null)
    		return type.getClass ().equals (HostPrintIcon.class);
    		
    	return false;
    	
    }	// is3270PrinterIcon

    // ---------------------------------------------------------------------------------------------
    
    /**
     * @return	type true if it is a batch program icon
     */
    
    protected boolean isBatchIcon () {
    	return batch != null && batch.isBatchExtension ();
    }	// isBatchIcon
    
    // ---------------------------------------------------------------------------------------------
    
    /**
     * @return	type true if it is a FTP icon
     */
    
    protected boolean isFTPIcon () {
    	return type instanceof FTPIcon;
    }	// isFTPIcon
    
    // ---------------------------------------------------------------------------------------------
    
	/**
	 * Save the session with a new name and full path.
	 * @param	newFile master new file
	 */
	
	protected void saveFileAs (final File newFile) {
		saveFileAs (newFile, true, null);
	}	// saveFileAs 

	// ---------------------------------------------------------------------------------------------
	
	/**
	 * Save the session with a new name and full path.
	 * @param	newFile master new file
	 * @param	preferCurrentDirectory true if the current directory is first choice
	 * @param	listedNode node on the tree or null if none (silent running mode)
	 */
	
	protected void saveFileAs (final File newFile, 
			final boolean preferCurrentDirectory, final MigrationResults.DataNode listedNode) {
		
 		// The new target is set before saving, so it stays in place even when the batch file is
 		// invalid or the save fails.
 		target = newFile;

		if (isBatchIcon ()) {
			if (batch.isValid ()) 
				batch.saveSessionAs (target, listedNode);
		}	// valid batch
		
		else {
			new SessionFileUserInterfaceImpl (icon.getConfig (), 
					target).saveSession (preferCurrentDirectory, listedNode);
		}
		
	}	// saveFileAs

	// ---------------------------------------------------------------------------------------------

	/**
	 * Save the session with the current name and full path.
	 * @return	true for successful save or false if not
	 */
	
	protected boolean save () {

		boolean 				success;

		success = false;
		
 		if (target != null) {
 			
			// This uses the default that prefers the current directory for converted files. It
			// needs a non-null icon, so it cannot be used for batch entries.
			success = 
				new SessionFileUserInterfaceImpl (icon.getConfig (), target).saveSession ();

 		}	// target is present
 		
		return success;
		
	}	// save

	// ---------------------------------------------------------------------------------------------

	/**
	 * A string representation of last modified date and time of a file.
	 * @return String date
	 */
	
	protected String getLastModified () {
		
		Date date = new Date (target.lastModified ());
		
		String sdate = DateFormat.getDateInstance (DateFormat.FULL).format (date);
		String stime = DateFormat.getTimeInstance (DateFormat.MEDIUM).format (date);
		
		return sdate + " " + stime;
		
	}	// getLastModified

	// ---------------------------------------------------------------------------------------------

	/**
	 * Session type names are language dependent.
	 * 5250, 3270, FTP, or batch program.
	 * @return	type the emulator type e.g. 5250 Display
	 */
	
	protected String getSessionType () {
		
		// Any entry that matches none of the icon types, including one that failed to load, is
		// reported as a batch program.
		String result = "";
		
		if (is5250DisplayIcon ())
			result = text5250Display;
		else if (is5250PrinterIcon ())
			result = text5250Printer;

		else if (is3270DisplayIcon ())
			result = text3270Display;
		else if (is3270PrinterIcon ())
			result = text3270Printer;
		
		else if (isFTPIcon ())
			result = textFTP;
		else 
			result = textBatch;
		
		return result;
		
	}	// getSessionType
	
	// ---------------------------------------------------------------------------------------------
	
    /**
     * Provide an API for accessing the host property name/value pairs.
     * @param name property name in the config
     * @return	value for that name or empty string if not present
     */
    
	protected String getConfigProperty (final String name) {

		String result = "";
		
		// FTP and batch entries always return an empty string.
		if (isDisplayIcon ())
			result = icon.getConfig ().getProperty ("Terminal", name, "");
		else if (isPrinterIcon ())
			result = icon.getConfig ().getProperty ("HostPrintTerminal", name, "");

		return result;
		
	}	// getConfigProperty

	// ---------------------------------------------------------------------------------------------
	
    /**
     * Provide an API for accessing the host property name/value pairs.
     * @param icon embedded icon containing the property or null if not present
     * @param name property name in the config
     * @return	value for that name or empty string if not present
     */
    
	protected static String getConfigProperty (final Icon icon, final String name) {

		String result = "";
		
		try {
			
			// A null icon or any failure here gives an empty string.
			if (icon.getInterface () instanceof Icon5250 
				|| icon.getInterface () instanceof Icon3270)
				result = icon.getConfig ().getProperty ("Terminal", name, "");
			else if (icon.getInterface () instanceof HostPrintIcon5250 
				|| icon.getInterface () instanceof HostPrintIcon)
				result = icon.getConfig ().getProperty ("HostPrintTerminal", name, "");
			
		} catch (final Throwable t) {
			result = "";
		}

		return result;

	}	// getConfigProperty
	
	// ---------------------------------------------------------------------------------------------

	/**
     * Return host name	or IP address of host
     * @return	host name
     */
    
    protected String getHostName () {
    	return getConfigProperty ("host");
    }	// getHostName
    
	// ---------------------------------------------------------------------------------------------

	/**
	 * TELNET or TELNET/SSL, etc.
	 * @return	protocol name
	 */
	
	protected String getProtocol () {
		
		String protocol = getConfigProperty("SecurityProtocol");
		
		// A protocol value that is not recognized, or an empty one, gives an empty string.
		if(protocol.equals("SESSION_PROTOCOL_TELNET")) {
			return telnet;
		} else if (protocol.equals("SESSION_PROTOCOL_TLS") ||
			protocol.equals("SESSION_PROTOCOL_SSL")){
			return telnetSSL;
		}
		
		return "";
	}
	
    // ---------------------------------------------------------------------------------------------

    /**
     * Return session name.
     * @return	getConfigProperty ("sessionName")
     */
    
    protected String getSessionName () {
    	return getConfigProperty ("sessionName");
    }	// getSessionName
    
	// ---------------------------------------------------------------------------------------------
    
}

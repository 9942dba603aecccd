/*
 * Supplies the default English text for the client's utilities as a java.util.ListResourceBundle:
 * command-line option help, tool names and descriptions, menu and button labels, dialog titles and
 * message templates. All text sits in one key/value table held in a field, and the only method
 * hands that table to the ListResourceBundle base class. The base class builds its own lookup map
 * from the table on first use. Callers then fetch text by key through getString or getObject, and
 * a key missing both here and in any parent bundle raises MissingResourceException.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsclhelp;

import java.util.ListResourceBundle;

/**
 * The annotation only attaches a license notice string, with embedded \n line breaks, to the
 * class. Nothing in this class reads it, and it plays no part in key lookup or in the text
 * returned to callers.
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsmResource_acsclhelp extends ListResourceBundle
{

  private final Object[][] m_contents =
  {
    {AcsMriKeys_acsclhelp.ACSCFG_HELP_SYSTEM, "Name of a system configuration to create or modify"}, 
    {AcsMriKeys_acsclhelp.ACSCFG_HELP_UID, "Set the default user ID for this system"}, 
    {AcsMriKeys_acsclhelp.ACSCFG_HELP_R, "Replace current settings"}, 
    {AcsMriKeys_acsclhelp.ACSCFG_HELP_5250PATH, "Set the default path for 5250 session profiles"}, 
    {AcsMriKeys_acsclhelp.ACSCFG_HELP_SSL, "Enable/Disable SSL (1=on, 0=off)"}, 
    {AcsMriKeys_acsclhelp.ACSCFG_HELP_DEL, "Delete a system configuration"}, 
    {AcsMriKeys_acsclhelp.ACSCFG_HELP_SVCADDR, "Set the console service address for this system"}, 
    {AcsMriKeys_acsclhelp.ACSCFG_HELP_LIST, "List current system configurations"}, 
    {AcsMriKeys_acsclhelp.ACSCFG_NAME, "Configuration Utility"}, 
    {AcsMriKeys_acsclhelp.ACSCFG_DESC, "Configures system configurations for the current user"}, 
    {AcsMriKeys_acsclhelp.ACSBACKUP_HELP_FILE, "The file to be created"}, 
    {AcsMriKeys_acsclhelp.ACSBACKUP_DESC, "Back up all user settings"}, 
    {AcsMriKeys_acsclhelp.ACSBACKUP_NAME, "Backup Utility"}, 
    {AcsMriKeys_acsclhelp.ACSBACKUP_GUITEXT, "Export Configuration"}, 
    {AcsMriKeys_acsclhelp.ACSRESTORE_DESC, "Restores all user settings"}, 
    {AcsMriKeys_acsclhelp.ACSRESTORE_NAME, "Restore Utility"}, 
    {AcsMriKeys_acsclhelp.ACSRESTORE_HELP_FILE, "The file to restore from"}, 
    {AcsMriKeys_acsclhelp.ACSRESTORE_GUITEXT, "Import Configuration"}, 
    {AcsMriKeys_acsclhelp.ACSPROPS_DESC, "Configure global preferences"}, 
    {AcsMriKeys_acsclhelp.ACSPROPS_NAME, "Preferences"}, 
    {AcsMriKeys_acsclhelp.ACSMEDIC_DESC, "Gathers debug data for service"}, 
    {AcsMriKeys_acsclhelp.ACSMEDIC_NAME, "Medic (debug data gatherer)"}, 
    {AcsMriKeys_acsclhelp.ACSMEDIC_GUITEXT, "Package Service Logs"}, 
    {AcsMriKeys_acsclhelp.ACSLOGON_NAME, "Logon Utility"}, 
    {AcsMriKeys_acsclhelp.ACSLOGON_DESC, "Caches credentials for the given system and optionally authenticates, or clears the password from the cache"}, 
    {AcsMriKeys_acsclhelp.ACSLOGON_HELP_C, "Clears the password cache (instead of caching credentials)"}, 
    {AcsMriKeys_acsclhelp.ACSLOGON_HELP_USERID, "Specifies a user id"}, 
    {AcsMriKeys_acsclhelp.ACSLOGON_HELP_PASSWORD, "Specifies a password"}, 
    {AcsMriKeys_acsclhelp.ACSLOGON_HELP_AUTH, "Attempts a logon and caches only on success"}, 
    {AcsMriKeys_acsclhelp.ACSLOG_DESC, "Adjusts the threshold for logging messages for service"}, 
    {AcsMriKeys_acsclhelp.ACSLOG_NAME, "Log Utility"}, 
    {AcsMriKeys_acsclhelp.ACSLOG_HELP_LEVEL, "Specify the logging level, which is one of the following: OFF,INFO,SEVERE,WARNING,FINEST"}, 
    {AcsMriKeys_acsclhelp.ACSDUMP_NAME, "Generate Service Logs"}, 
    {AcsMriKeys_acsclhelp.ACSDUMP_DESC, "Takes a snapshot of the current active threads for IBM support"}, 
    {AcsMriKeys_acsclhelp.ACSDUMP_HELP_HEAPDUMP, "Also request a heap dump"}, 
    {AcsMriKeys_acsclhelp.ACSCERTDOWNLOADER_NAME, "SSL Certificate Download Utility"}, 
    {AcsMriKeys_acsclhelp.ACSCERTDOWNLOADER_DESC, "Downloads a certificate authority from the IBM i to be used for establishing a secure connection."}, 
    {AcsMriKeys_acsclhelp.ACSCERTDOWNLOADER_GUITEXT, "Download SSL Certificate"}, 
    {AcsMriKeys_acsclhelp.ACSPING_NAME, "Connection verification"}, 
    {AcsMriKeys_acsclhelp.ACSPING_DESC, "<html>Verifies the connection to the IBM i by attempting to connect to the following services: \n<ul> \n <li>Central Server\n <li>Command\n <li>Database\n <li>Data Queues\n <li>File\n <li>Print\n <li>Record-level access\n <li>Signon\n</ul>\n</html>"}, 
    {AcsMriKeys_acsclhelp.ACSPING_GUITEXT, "Verify Connection"}, 
    {AcsMriKeys_acsclhelp.ACSPING_VERIFYINGSTR, "Verifying connection to %1$s service..."}, 
    {AcsMriKeys_acsclhelp.ACSPING_CONSOLE_DONE, "-------------- Done! --------------"}, 
    {AcsMriKeys_acsclhelp.ACSPING_GUI_FORMATSTR_DETAILTEXT_TRYING, "Trying to connect to service '%1$s' on host '%2$s', ssl=%3$d, timeout=%4$d"}, 
    {AcsMriKeys_acsclhelp.ACSPING_GUI_FORMATSTR_DETAILTEXT_USINGPORT, "\tusing port number %d"}, 
    {AcsMriKeys_acsclhelp.HWCONSOLE_CONFIG_PANEL_TILE, "Hardware console type and host"}, 
    {AcsMriKeys_acsclhelp.HWCONSOLE_CONFIG_TAB_NAME, "Hardware console"}, 
    {AcsMriKeys_acsclhelp.ACSPING_PORT_STR, "port %s"}, 
    {AcsMriKeys_acsclhelp.ACSMAINT_NAME, "Maintenance utility"}, 
    {AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_KILLDAEMON, "Kill the product daemon process"}, 
    {AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARDUMPS, "Clear the dumps directory"}, 
    {AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARJARCACHE, "Clear startup performance cache"}, 
    {AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARLOGS, "Clear the logs directory"}, 
    {AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARPWCACHES, "Clear password caches"}, 
    {AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARSETTINGS, "Clear user settings"}, 
    {AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARSVCDIR, "Clear service directory"}, 
    {AcsMriKeys_acsclhelp.ACSMAINT_DESC, "Performs a variety of maintenance tasks"}, 
    {AcsMriKeys_acsclhelp.ACSMAINT_GUITEXT, "Reset for Maintenance"}, 
    {AcsMriKeys_acsclhelp.ACSRESTORE_IMPORT_DIALOG_TITLE, "Import Configuration"}, 
    {AcsMriKeys_acsclhelp.ACSRESTORE_IMPORT_DIALOG_TEXT, "This function imports the current user's configuration from the specified file."}, 
    {AcsMriKeys_acsclhelp.ACSBACKUP_EXPORT_DIALOG_TITLE, "Export Configuration"}, 
    {AcsMriKeys_acsclhelp.ACSBACKUP_EXPORT_DIALOG_TEXT, "This function stores the current user's configuration to the specified file."}, 
    {AcsMriKeys_acsclhelp.GENERAL_CLHELP_SYSTEM, "Name of a system"}, 
    {AcsMriKeys_acsclhelp.ACSPING_HELP_GUI, "Whether or not to display a graphical user interface"}, 
    {AcsMriKeys_acsclhelp.ACSPING_HELP_PORTS, "Specify a specific list of ports"}, 
    {AcsMriKeys_acsclhelp.ACSPING_HELP_TIMEOUT, "Specify a timeout, in seconds"}, 
    {AcsMriKeys_acsclhelp.ACSPING_HELP_SSL, "Whether or not to connect using SSL"}, 
    {AcsMriKeys_acsclhelp.ACSPING_HELP_SERVERAUTH, "Whether or not to perform basic server authentication, if using SSL"}, 
    {AcsMriKeys_acsclhelp.ACSPING_HELP_ACCEPTALLCERTS, "Whether or not to automatically add all SSL certificates to the trusted set, if using SSL"}, 
    {AcsMriKeys_acsclhelp.RMTCMD_NAME, "Remote Command"}, 
    {AcsMriKeys_acsclhelp.RMTCMD_DESC, "Runs a remote command"}, 
    {AcsMriKeys_acsclhelp.RMTCMD_GUITEXT, "Remote Command"}, 
    {AcsMriKeys_acsclhelp.RMTCMD_FORMATSTR_MSG, "%1$s: %2$s (type=%3$s, severity=%4$d)"}, 
    {AcsMriKeys_acsclhelp.RMTCMD_HELP_CMD, "A command to run"}, 
    {AcsMriKeys_acsclhelp.MIGRATE_DELETE, "Delete the configuration for one or more systems"}, 
    {AcsMriKeys_acsclhelp.MIGRATE_DELETE_CONFIRM, "When a Windows environment is deleted, all of its defined system configurations are also deleted.\n\nAre you sure you want to delete this environment?"}, 
    {AcsMriKeys_acsclhelp.MIGRATE_DESC, "Manage system configurations between IBM i Access Client Solutions and a legacy Windows environment"}, 
    {AcsMriKeys_acsclhelp.MIGRATE_ENV_CREATE, "Enter the name of the Windows environment to create"}, 
    {AcsMriKeys_acsclhelp.MIGRATE_ENV_DELETE, "Delete the selected Windows environment and all of its systems"}, 
    {AcsMriKeys_acsclhelp.MIGRATE_ENVIRONMENT, "Environment"}, 
    {AcsMriKeys_acsclhelp.MIGRATE_EXPORT, "Export one or more system configurations to the legacy Windows environment"}, 
    {AcsMriKeys_acsclhelp.MIGRATE_GUITEXT, "Copy Connections"}, 
    {AcsMriKeys_acsclhelp.MIGRATE_IMPORT, "Import one or more system configurations from the legacy Windows environment"}, 
    {AcsMriKeys_acsclhelp.MIGRATE_JAVA, "IBM i Access Client Solutions"}, 
    {AcsMriKeys_acsclhelp.MIGRATE_NAME, "Migrate Configurations"}, 
    {AcsMriKeys_acsclhelp.MIGRATE_NOSYS, "Unable to find the system configuration '%1$s'."}, 
    {AcsMriKeys_acsclhelp.MIGRATE_SYSTEM, "Name of a system configuration to import, export, or delete"}, 
    {AcsMriKeys_acsclhelp.MIGRATE_WINDOWS, "IBM i Access (Windows)"}, 
    {AcsMriKeys_acsclhelp.ACSPWCHANGE_HELP_SYSTEMS, "A comma-separated list of system names"}, { 
    AcsMriKeys_acsclhelp.ACSPWCHANGE_NAME, "Password change utility"},
    {AcsMriKeys_acsclhelp.ACSPWCHANGE_DESC, "Allows the user to change system passwords."},
    {AcsMriKeys_acsclhelp.MSG_RESTRICT_PLG_NOTMANAGED, /*$NON-NLS-1$*/ "MSGRST001 - The plugin '%1$s' is not valid or cannot be managed with this function."},
    {AcsMriKeys_acsclhelp.MSG_RESTRICT_PLG_STATE_RESTRICTED, /*$NON-NLS-1$*/ "MSGRST002 - The function '%1$s' is currently restricted on this client."},
    {AcsMriKeys_acsclhelp.MSG_RESTRICT_PLG_STATE_UNRESTRICTED, /*$NON-NLS-1$*/ "MSGRST003 - The function '%1$s' is not currently restricted on this client."},
    
    {AcsMriKeys_acsclhelp.RESTRICT_DT_GUI_DESC, /*$NON-NLS-1$*/ "Data Transfer graphical user interface"},
    {AcsMriKeys_acsclhelp.RESTRICT_DT_UPLOAD_REQ_DESC, /*$NON-NLS-1$*/ "Data Transfer batch uploads (.dttx files)"},
    {AcsMriKeys_acsclhelp.RESTRUCT_DT_DOWNLOAD_REQ_DESC, /*$NON-NLS-1$*/ "Data Transfer batch downloads (.dtfx files)"},
    {AcsMriKeys_acsclhelp.RESTRICT_DT_CLDOWNLOAD_PLUGIN_DESC, /*$NON-NLS-1$*/ "Data Transfer batch downloads (CLDOWNLOAD plugin)"},
    {AcsMriKeys_acsclhelp.RESTRICT_GUI_EXPORT_REGFILE, /*$NON-NLS-1$*/ "Export .reg file"},
    {AcsMriKeys_acsclhelp.RESTRICT_GUI_FUNCTIONS_INSET, /*$NON-NLS-1$*/ "Restrict functions on this client"},
    {AcsMriKeys_acsclhelp.RESTRICT_GUI_TAB_LABEL, /*$NON-NLS-1$*/ "Restrictions"},
    {AcsMriKeys_acsclhelp.RESTRICT_NAME, /*$NON-NLS-1$*/ "Client Restrictions"},
    {AcsMriKeys_acsclhelp.RESTRICT_DESC, /*$NON-NLS-1$*/ "Manages which functions are restricted on this client"},
    {AcsMriKeys_acsclhelp.RESTRICT_HELP_RESTRICT, /*$NON-NLS-1$*/ "Restricts the given functions on this workstation"},
    {AcsMriKeys_acsclhelp.RESTRICT_HELP_UNRESTRICT, /*$NON-NLS-1$*/ "Allows the given functions on this workstation"},
    {AcsMriKeys_acsclhelp.RESTRICT_HELP_LIST, /*$NON-NLS-1$*/ "Lists whether functions are allowed or restricted on this workstation"},
    {AcsMriKeys_acsclhelp.RESTRICT_HELP_EXPORTREG, /*$NON-NLS-1$*/ "Export a Windows registry file (.reg file)"},
    {AcsMriKeys_acsclhelp.RESTRICT_HELP_IMPORT, /*$NON-NLS-1$*/ "Import restrictions from a file with a .acsr file extension."},
    {AcsMriKeys_acsclhelp.RESTRICT_HELP_EXPORT, /*$NON-NLS-1$*/ "Export restrictions to file with .acsr file extension."},
    {AcsMriKeys_acsclhelp.RESTRICT_DOTREG_FILE_DESC, /*$NON-NLS-1$*/ "Windows registry file"},
    {AcsMriKeys_acsclhelp.RESTRICTVIEWER_GUITEXT, /*$NON-NLS-1$*/ "Show Restricted Functions"},
    {AcsMriKeys_acsclhelp.MSG_RESTRICTED_FUNCS, /*$NON-NLS-1$*/ "The following functions are currently restricted on this client: %1$s"},
    {AcsMriKeys_acsclhelp.RESTRICTVIEWER_NAME, /*$NON-NLS-1$*/ "Restricted functions viewer"},
    {AcsMriKeys_acsclhelp.RESTRICTVIEWER_DESC, /*$NON-NLS-1$*/ "Lists which functions are currently restricted on this client"},
    {AcsMriKeys_acsclhelp.FILEASSOC_NAME, /*$NON-NLS-1$*/"File Associations Plugin"},
    {AcsMriKeys_acsclhelp.FILEASSOC_DESC, /*$NON-NLS-1$*/ "Creates file associations for Windows"},
    {AcsMriKeys_acsclhelp.FILEASSOC_GUITEXT, /*$NON-NLS-1$*/ "File Associations..."},
    {AcsMriKeys_acsclhelp.FILEASSOC_NO_SELECTED_EXT, /*$NON-NLS-1$*/ "No extensions were selected."},
    {AcsMriKeys_acsclhelp.FILEASSOC_SELECT_EXT, /*$NON-NLS-1$*/ "Select extensions"}, 
    {AcsMriKeys_acsclhelp.FILEASSOC_STRAYARGS, /*$NON-NLS-1$*/ "[<extension> <extension> ...] \n (if no extensions are specified, then associations will be created for .hod, .bchx, .dtfx, and .dttx)"}, 
    {AcsMriKeys_acsclhelp.FILEASSOC_CLEAREXPLAIN, /*$NON-NLS-1$*/ "Clear associations, rather than setting them."}, 
    {AcsMriKeys_acsclhelp.GETSMART_NAME, "Getting Started documentation launcher"}, 
    {AcsMriKeys_acsclhelp.GETSMART_DESC, "Getting Started"}, 

    {AcsMriKeys_acsclhelp.DTBATCH_NAME, "Run saved Data Transfer requests"},      //$NON-NLS-1$
    {AcsMriKeys_acsclhelp.DTBATCH_STRAYARGS, "<filename> [<filename> ...]"},          //$NON-NLS-1$
    {AcsMriKeys_acsclhelp.UPLOAD_STRAYARGS, "<filename.dttx> [<filename.dttx> ...]"},        //$NON-NLS-1$
    {AcsMriKeys_acsclhelp.DOWNLOAD_STRAYARGS, "<filename.dtfx> [<filename.dtfx> ...]"},           //$NON-NLS-1$
    {AcsMriKeys_acsclhelp.KINIT_NAME, "Kinit utility"}, 
    {AcsMriKeys_acsclhelp.KINIT_DESC, "Runs the JRE's Kinit functionality"}, 
    {AcsMriKeys_acsclhelp.KINIT_GUITEXT, "Kinit for Kerberos..."}, 
    
    {AcsMriKeys_acsclhelp.LABEL_DONE, "DONE!"}, //$NON-NLS-1$
    {AcsMriKeys_acsclhelp.HMCPROBE_NAME,"HMC Probe Utility"}, //$NON-NLS-1$
    {AcsMriKeys_acsclhelp.HMCPROBE_DESC,"Probes a Hardware Management Console (HMC) for partitions"}, //$NON-NLS-1$
    {AcsMriKeys_acsclhelp.LABEL_RETRIEVING,"Retrieving..."}, //$NON-NLS-1$
    {AcsMriKeys_acsclhelp.LABEL_HMC_INFO,"HMC Information"}, //$NON-NLS-1$
    {AcsMriKeys_acsclhelp.LABEL_HMC,"HMC:"}, //$NON-NLS-1$
    {AcsMriKeys_acsclhelp.LABEL_PROBE,"Probe..."}, //$NON-NLS-1$
    {AcsMriKeys_acsclhelp.LABEL_RESULTS,"Results"}, //$NON-NLS-1$
    {AcsMriKeys_acsclhelp.LABEL_5250CONSOLE,"5250 Console..."}, //$NON-NLS-1$
    {AcsMriKeys_acsclhelp.LABEL_VCP,"Virtual Control Panel..."}, //$NON-NLS-1$
    {AcsMriKeys_acsclhelp.TEXT_SYSTEM_EXISTS, "A system named '%1$s' already exists"},
    {AcsMriKeys_acsclhelp.TEXT_OVERWRITE, "Do you want to overwrite it?"},
    {AcsMriKeys_acsclhelp.CHECKUPDATES_DESC, "Check for available updates"}, 
    {AcsMriKeys_acsclhelp.CHECKUPDATES_GUITEXT, "Check for Updates"}, 
    {AcsMriKeys_acsclhelp.CHECKUPDATES_NAME, "Check Updates Utility"}, //$NON-NLS-1$
    {AcsMriKeys_acsclhelp.ISOCONVERTER_DESC, "Converts an ISO image to another format"}, //$NON-NLS-1$
    {AcsMriKeys_acsclhelp.ISOCONVERTER_GUITEXT, "ISO Conversion Utility"}, //$NON-NLS-1$
    {AcsMriKeys_acsclhelp.ISOCONVERTER_NAME, "ISO Conversion Utility"}, //$NON-NLS-1$
    
  };

  /**
   * ListResourceBundle uses this when it first needs its lookup map, and it keeps the map it
   * builds from these rows, so later getString and getObject calls read that map rather than the
   * array. The rows are already in place by then because the field initializer runs during
   * construction. getKeys also comes from the built map, so it reports each distinct key once,
   * plus any keys from a parent bundle. Values such as the ping description begin with <html>, so
   * a Swing component shows them as formatted markup, here a bulleted list of services.
   */
  @Override
  protected Object[][] getContents()
  {
    // Returns the same array on every call rather than building a new one, so the rows are created
    // once per bundle instance, when that instance is constructed. ResourceBundle.getBundle
    // normally caches and reuses one loaded instance per base name and locale, so in typical use
    // the table is built only once.
    return m_contents;
  }

}

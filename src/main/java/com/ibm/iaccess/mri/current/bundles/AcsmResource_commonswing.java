/*
 * Maps each key constant from AcsMriKeys_commonswing to its English text for dialogs, menus, file
 * choosers, task help and update notices. On the first lookup by key, ListResourceBundle calls
 * getContents once and copies the rows into its own map, and it answers every later lookup from
 * that map. Because the lookup goes through a map, the order of the rows has no effect on which
 * text a key returns. Some values are plain labels, some are java.util.Formatter patterns that
 * callers fill in, and some begin with <html>, which Swing labels and buttons render as HTML
 * markup.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;

import java.util.ListResourceBundle;

/**
 * This bundle's name carries no locale suffix, so ResourceBundle falls back to it for any locale
 * that has no bundle of its own. Any key that a locale bundle omits also resolves to the English
 * text here through the parent chain.
 */
@Copyright("Licensed Materials - Property of IBM\n" +
        "5733-XJ1\n" +
        "(C) Copyright IBM Corp. 2012, 2017.\n" +
        "All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
/**
* The English resources for the common Swing components.
*/
public class AcsmResource_commonswing extends ListResourceBundle
{

    /**
     * Each row pairs one key constant with its text. ListResourceBundle rejects a null key or
     * value with NullPointerException when it builds its map, and if two constants held the same
     * key, the later row would replace the earlier one. The %n$s markers are positional, so a
     * translation can reorder them; for example, KEY_INPUT_TOO_LONG with "Name", 10 and 12 yields
     * "Name", then "...longer than 10 characters.", then "...length is 12 characters." on three
     * lines. CURRENT_VERSION and AVAILABLE_VERSION are both padded to 19 characters, so the values
     * that follow them line up. The ampersands in labels are part of the stored text and reach
     * callers unchanged.
     */
    private final Object[][] m_contents =
    {
        {AcsMriKeys_commonswing.BUTTON_APPLY, "&Apply"},
        {AcsMriKeys_commonswing.BUTTON_BROWSE, "&Browse"},
        {AcsMriKeys_commonswing.BUTTON_CANCEL, "&Cancel"},
        {AcsMriKeys_commonswing.BUTTON_HELP, "&Help"},
        {AcsMriKeys_commonswing.BUTTON_OK, "&OK"},
        {AcsMriKeys_commonswing.BUTTON_RESET, "&Reset"},
        {AcsMriKeys_commonswing.BUTTON_SAVE, "&Save"},
        {AcsMriKeys_commonswing.KEY_ABOUT_TARGET, "About %1$s"},
        {AcsMriKeys_commonswing.KEY_ACTIONS, "Actions"},
        {AcsMriKeys_commonswing.KEY_BUILD_ID, "Build id: %1$s"},
        {AcsMriKeys_commonswing.KEY_BUILD_VERSION, "Build version: %1$s"},
        {AcsMriKeys_commonswing.KEY_CONFIGURATION_ROOT, "Configuration Root"},
        {AcsMriKeys_commonswing.KEY_CONNECTIONS, "Connections"},
        {AcsMriKeys_commonswing.KEY_CONSOLE, "Console"},
        {AcsMriKeys_commonswing.KEY_DATABASE, "Database"},
        {AcsMriKeys_commonswing.KEY_CONSOLE_5250, "5250 Console"},
        {AcsMriKeys_commonswing.KEY_CONSOLE_5250_HELP, "<html><b>5250 Console</b> starts a 5250 display session to the console of the selected system.  This task requires a system configuration for either a <b>LAN</b> console or an <b>HMC</b> console.<p>The <b>LAN Console</b> is for managing a single system and includes the following features:<ul><li>an optional watermark containing the word Console.</li><li>an optional console bar displaying the system type, model, serial number, partition, current IPL Mode, and System Reference Codes (SRC).</li></ul>To add or change a system configuration for a <b>LAN</b> console, select <b>System Configurations</b> from the <b>Management</b> tasks.  On the <b>Console</b> tab, select <b>LAN Console</b> and enter the <b>Service host name</b>.<p>Hardware Management Console (<b>HMC</b>) is for managing multiple systems or partitions.<p>To add or change a system configuration for an HMC console, select <b>System Configurations</b> from the <b>Management</b> tasks.  On the <b>Console</b> tab, select <b>HMC 5250 Console</b> and enter the <b>Host name / IP address</b>.</html>"},
        {AcsMriKeys_commonswing.KEY_CONSOLE_HELP, "<html><b>Console</b> tasks provide access to consoles for your IBM i systems.  Additional information is available for each task by either moving the cursor over the task or by using the arrow keys to navigate between tasks.<p>Tasks in this group require a system configuration with a console configuration.  To add or change a system configuration, select <b>System Configurations</b> from the <b>Management</b> tasks.</html>"},
        {AcsMriKeys_commonswing.KEY_CONSOLE_VCP, "Virtual Control Panel"},
        {AcsMriKeys_commonswing.KEY_CONSOLE_VCP_HELP, "<html><b>Virtual Control Panel (VCP)</b> allows you to view information about your system which is normally only available from the control panel.  The information which can be viewed using VCP includes:<ul><li>Machine type, model, serial number, and partition number</li><li>Initial Program Load (IPL) mode: Normal, Manual</li><li>IPL type: A, B, C, D</li><li>System Reference Codes (SRCs) for the current IPL</li><li>State of the VCP connection to the system</li></ul>The VCP also allows you to perform certain service functions such as modifying the IPL mode, restarting the system and activating Dedicated Service Tools.<p>This task requires a system configuration with the <b>Service host name</b> specified for the <b>LAN Console</b>.  To add or change a system configuration, select <b>System Configurations</b> from the <b>Management</b> tasks.  The <b>Service host name</b> for the <b>LAN Console</b> may be specified on the <b>Console</b> tab.</html>"},
        {AcsMriKeys_commonswing.KEY_DUMPS_DIRECTORY, "Dumps Directory"},
        {AcsMriKeys_commonswing.KEY_ENABLE_ACCESS_MODE, "Enable accessibility mode"},
        {AcsMriKeys_commonswing.KEY_ENABLE_DESCRIPTIONS, "Enable description panel"},
        {AcsMriKeys_commonswing.KEY_ENABLE_TOOLTIP_MSGS, "Enable tool tip messages"},
        {AcsMriKeys_commonswing.KEY_END_ALL_PROCESSES, "End All Processes"},
        {AcsMriKeys_commonswing.KEY_GENERAL, "General"},
        {AcsMriKeys_commonswing.KEY_GENERAL_HELP, "<html><b>General</b> tasks are the most commonly used tasks.  Additional information is available for each task by either moving the cursor over the task or by using the arrow keys to navigate between tasks.<p>Tasks in this group require a system configuration. To add or change a system configuration, select <b>System Configurations</b> from the <b>Management</b> tasks.</html>"},
        {AcsMriKeys_commonswing.KEY_DATABASE_HELP, "<html><b>Database</b> tasks allow you access and analyze your Db2 for i databases</html>"},
        {AcsMriKeys_commonswing.KEY_HMI, "Hardware Management Interface"},
        {AcsMriKeys_commonswing.KEY_HMI_1, "Hardware Management Interface 1"},
        {AcsMriKeys_commonswing.KEY_HMI_2, "Hardware Management Interface 2"},
        {AcsMriKeys_commonswing.KEY_HMI_ONSCREEN_HELP, "Specify the host name or IP address for the hardware management interface. A web browser is launched using https. A specific port can be included if necessary."},
        {AcsMriKeys_commonswing.KEY_HOLD_LICENSE_TIME, "License refresh interval (minutes):"},
        {AcsMriKeys_commonswing.KEY_HOST_NAME, "Host name:"},
        {AcsMriKeys_commonswing.KEY_INFORMATION, "Information"},
        {AcsMriKeys_commonswing.KEY_INPUT_TOO_LONG, "%1$s\nThe input value may not be longer than %2$s characters.\nThe current length is %3$s characters."},
        {AcsMriKeys_commonswing.KEY_LAUNCHING, "Launching %1$s"},
        {AcsMriKeys_commonswing.KEY_L1C, "Navigator for i"},
        {AcsMriKeys_commonswing.KEY_L1C_HELP, "<html><b>Navigator for i</b> launches the default web browser to display the <b>Navigator for i</b> sign-on page for the selected system.  <b>Navigator for i</b> is a full-featured system management console that is integrated into the IBM i operating system. <b>Navigator for i</b> is a web-based graphical interface for accessing and managing resources and jobs using a web browser.<p>The system management tasks in <b>Navigator for i</b> include System Tasks, Basic Operations, Work Management, Configuration and Service, Network, Integrated Server Administration, Security, Users and Groups, Databases, Journal Management, Performance, File Systems, Internet Configurations, and more.<p>This task requires a system configuration.  To add or change a system configuration, select <b>System Configurations</b> from the <b>Management</b> tasks.</html>"},
        {AcsMriKeys_commonswing.KEY_LAN_CONSOLE, "LAN Console / Virtual Control Panel"},
        {AcsMriKeys_commonswing.KEY_LOCAL_SETTINGS, "Local Settings"},
        {AcsMriKeys_commonswing.KEY_LOCALE, "Locale:"},
        {AcsMriKeys_commonswing.KEY_LOGGING_LEVEL, "Logging level:"},
        {AcsMriKeys_commonswing.KEY_LOGS_DIRECTORY, "Logs Directory"},
        {AcsMriKeys_commonswing.KEY_MANAGE_CONSOLE, "HMC 5250 Console"},
        {AcsMriKeys_commonswing.KEY_MANAGEMENT, "Management"},
        {AcsMriKeys_commonswing.KEY_MANAGEMENT_HELP, "<html><b>Management</b> tasks define and consolidate configurations for your IBM i systems.  Additional information is available for each task by either moving the cursor over the task or by using the arrow keys to navigate between tasks.</html>"},
        {AcsMriKeys_commonswing.KEY_MB_SIZE, "%1$s MB"},
        {AcsMriKeys_commonswing.KEY_NOTES, "Notes"},
        {AcsMriKeys_commonswing.KEY_PATH_COLON, "Path:"},
        {AcsMriKeys_commonswing.KEY_PLUGIN_NOT_ALLOWED, "Unable to launch %1$s for system %2$s because the current system configuration is not applicable for this task."},
        {AcsMriKeys_commonswing.KEY_PRODUCT_NAME, "IBM i Access Client Solutions"},
        {AcsMriKeys_commonswing.KEY_PROVIDED_BY, "Provided by"},
        {AcsMriKeys_commonswing.KEY_SELECT_CREATE_SYSTEM, "You must select or create a system configuration to use %1$s."},
        {AcsMriKeys_commonswing.KEY_SERVICE_DIRECTORY, "Service Directory"},
        {AcsMriKeys_commonswing.KEY_SERVICE_TOOLS_NAME, "Service tools name:"},
        {AcsMriKeys_commonswing.KEY_SUPPORT_HOME_PAGE, "Support Home Page"},
        {AcsMriKeys_commonswing.KEY_SYSTEM, "System:"},
        {AcsMriKeys_commonswing.KEY_TOOLS, "Tools"},
        {AcsMriKeys_commonswing.KEY_USE_SSL, "Use secure sockets"},
        {AcsMriKeys_commonswing.KEY_UTILITIES, "Utilities"},
        {AcsMriKeys_commonswing.KEY_UTILITIES_HELP, "Utilities Help"},
        {AcsMriKeys_commonswing.KEY_VALUE, "Value"},
        {AcsMriKeys_commonswing.KEY_VERSION, "Version: %1$s"},
        {AcsMriKeys_commonswing.KEY_VRM_FULL, "Version %1$s Release %2$s Modification %3$s"},
        {AcsMriKeys_commonswing.KEY_WELCOME_DESCRIPTION, "<html><h3><b>Welcome to IBM i Access Client Solutions</b></h3>IBM i Access Client Solutions provides a platform independent interface which consolidates the most common tasks for using and managing your IBM i system.  Additional information about each task is available by either moving the cursor over the task or by using the tab and arrow keys to navigate between groups and tasks.  To select a task, click on the task or use the tab and arrow keys to navigate to a task and then press the enter key.<p>To get started, add a system configuration for each IBM i system you want to use or manage.  To add a system configuration, select <b>System Configurations</b> from the <b>Management</b> tasks.</p></html>"},
        {AcsMriKeys_commonswing.MENU_ADVANCED, "Advanced"},
        {AcsMriKeys_commonswing.MENU_EDIT, "&Edit"},
        {AcsMriKeys_commonswing.MENU_ACTIONS, "&Actions"},
        {AcsMriKeys_commonswing.MENU_FILE, "&File"},
        {AcsMriKeys_commonswing.MENU_HELP, "&Help"},
        {AcsMriKeys_commonswing.MENU_VIEW, "&View"},
        {AcsMriKeys_commonswing.MENU_TOOLS, "&Tools"},
        {AcsMriKeys_commonswing.MENUITEM_ABOUT, "About"},
        {AcsMriKeys_commonswing.MENUITEM_COPY, "Copy"},
        {AcsMriKeys_commonswing.MENUITEM_CUT, "Cut"},
        {AcsMriKeys_commonswing.MENUITEM_EXIT, "Exit"},
        {AcsMriKeys_commonswing.MENUITEM_EXPORTSYS, "Export systems..."},
        {AcsMriKeys_commonswing.MENUITEM_HELP_CONTENTS,"Help Contents"},
        {AcsMriKeys_commonswing.MENUITEM_IMPORTSYS, "Import systems..."},
        {AcsMriKeys_commonswing.MENUITEM_NEW, "New"},
        {AcsMriKeys_commonswing.MENUITEM_OPEN, "Open..."},
        {AcsMriKeys_commonswing.MENUITEM_PASTE, "Paste"},
        {AcsMriKeys_commonswing.MENUITEM_PREFERENCES, "Preferences..."},
        {AcsMriKeys_commonswing.MENUITEM_REFRESH,"Refresh"},
        {AcsMriKeys_commonswing.MENUITEM_SAVE, "Save"},
        {AcsMriKeys_commonswing.MENUITEM_SAVEAS, "Save As..."},
        {AcsMriKeys_commonswing.MENUITEM_SELECTALL, "Select all"},
        {AcsMriKeys_commonswing.MENUITEM_UNSELECTALL,"Deselect all"},
        {AcsMriKeys_commonswing.MENUITEM_STATUSBAR, "Status bar"},
        {AcsMriKeys_commonswing.MENUITEM_UNDO, "Undo"}, 

        {AcsMriKeys_commonswing.BUTTON_REQUEST_DUMP, "&Generate Service Logs"},       
        {AcsMriKeys_commonswing.PLEASE_WAIT,"Please wait..."},
        {AcsMriKeys_commonswing.CHECKING_AUTH,"Checking authorities"},
        {AcsMriKeys_commonswing.SELECT_A_FILE,"Please Specify a File"},
        {AcsMriKeys_commonswing.KEY_ASK_CONFIRM_GENERAL, "Are you sure you want to do this?"},
        {AcsMriKeys_commonswing.BUTTON_OPEN_TARGET_DIR,"&Open Target Directory"},
        {AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_OK, "Closes the dialog and saves any changes you have made"},
        {AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_APPLY,"Saves any changes you have made without closing the dialog"},
        {AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_CANCEL, "Closes the dialog without saving any changes you have made"},
        {AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_HELP,"Displays help information for the dialog"}, 
        
        {AcsMriKeys_commonswing.BUTTON_WIZARD_BACK, "< &Back"},
        {AcsMriKeys_commonswing.BUTTON_WIZARD_NEXT, "&Next >"},       
        {AcsMriKeys_commonswing.BUTTON_WIZARD_FINISH,"&Finish"},
        
        {AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_OPEN, "&Open"},
        {AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_SAVE, "&Save"},       
        {AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_CANCEL,"Cancel"},
        {AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_OPEN_TOOLTIP, "Open selected file"},
        {AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_SAVE_TOOLTIP,"Save selected file"},
        {AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_CANCEL_TOOLTIP, "Cancel the dialog without saving any changes"},
        {AcsMriKeys_commonswing.JFILECHOOSER_LABEL_LOOKIN, "Look in:"},
        {AcsMriKeys_commonswing.JFILECHOOSER_LABEL_FILESOFTYPE,"Files of type:"},   
        {AcsMriKeys_commonswing.JFILECHOOSER_LABEL_FILENAME, "File name:"},
        {AcsMriKeys_commonswing.JFILECHOOSER_LABEL_FOLDERNAME,"Folder name:"}, 
        {AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_UPONELEVEL, "Up One Level"},
        {AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_CREATENEWFOLDER,"Create New Folder"},
        {AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_LIST, "List"},
        {AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_DETAILS,"Details"},
        {AcsMriKeys_commonswing.BUTTON_DELETE,"Delete"},
        {AcsMriKeys_commonswing.BUTTON_OPEN,"Open"},
        {AcsMriKeys_commonswing.KEY_SSL_DEFAULT_FOR_ALL, "Default communication to SSL"},
        {AcsMriKeys_commonswing.KEY_ENABLE_SSL_FIPS_MODE, "Client SSL must be FIPS-compliant"},
        
        {AcsMriKeys_commonswing.KEY_SYNTAX, " Syntax: %1$s"},
        {AcsMriKeys_commonswing.KEY_SYNTAX_WITH_ARGS, " Syntax: %1$s [Options]"},
        {AcsMriKeys_commonswing.KEY_VALID_OPTIONS, " Valid options include:"},
        {AcsMriKeys_commonswing.KEY_COMMANDLINE_OPTIONS, "\t  /%1$s"},
        {AcsMriKeys_commonswing.KEY_ENABLE_NETRC_READING,"Read netrc file for login information"},
        {AcsMriKeys_commonswing.INQMSG_WANNA_CONTINUE,"Do you want to continue?"},
        {AcsMriKeys_commonswing.MENUITEM_CHECK_FOR_UPDATES, "Check for Updates"},
        {AcsMriKeys_commonswing.UPDATE_IS_AVAILABLE, "An update is available."},
        {AcsMriKeys_commonswing.NO_UPDATES_AVAILABLE, "No updates are available."},    
        {AcsMriKeys_commonswing.CURRENT_VERSION, "Current Version    "},
        {AcsMriKeys_commonswing.AVAILABLE_VERSION, "Available Version  "},
        {AcsMriKeys_commonswing.KEY_NOTIFY_UPDATE_AVAILABLE, "Notify when update is available"},
        {AcsMriKeys_commonswing.JAVA8_BOUNDARY_MSG, "Warning: This update requires Java 8.\nMake sure Java 8 is installed before applying this update."},
        {AcsMriKeys_commonswing.JAVA6_OR_7_WARNING_MSG, "Warning: You are using Java 6 or Java 7.\n" + 
                                               "The next update will require Java 8.\n" + 
                                               "Make sure to install Java 8 before applying the next update."},
        {AcsMriKeys_commonswing.JAVA_VERSION_WHERE, "The current Java version is available from Help->About.\n" + 
                                               "For example, java.version: 1.8.0_151 indicates Java 8.0 update 151."},
        {AcsMriKeys_commonswing.JAVA_VERSION_INFO, "The current Java version being used is java.version: %1$s"},
        {AcsMriKeys_commonswing.KEY_WELCOME, "Welcome"},
        {AcsMriKeys_commonswing.KEY_CLEAR, "Clear"},
        {AcsMriKeys_commonswing.KEY_OBJECT_COUNT, "%1$s objects"},
    };

    /**
    * Returns the content of the resource bundle.
    */
    @Override
    public Object[][] getContents()
    {
        // This returns the field itself rather than a copy. ListResourceBundle reads the rows only
        // once to build its map, so changes made to this array after the first lookup are never
        // seen through getString or getObject.
        return m_contents;   
    }
}

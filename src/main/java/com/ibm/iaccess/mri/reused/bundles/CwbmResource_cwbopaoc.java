/*
 * Maps the CwbMriKeys_cwbopaoc constants to console-connection texts: window titles, column and
 * state labels, menu descriptions, and password, address and device validation messages.
 * getContents passes the one m_contents table to ListResourceBundle, which copies the pairs into a
 * map on first use. The bundle has no other state and needs no particular call order.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbopaoc;

import java.util.ListResourceBundle;

/**
 * English texts for the cwbopaoc keys. This is the base bundle: ResourceBundle.getBundle finds it
 * for Locale.ROOT and falls back to it from every translation that lacks a key.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbmResource_cwbopaoc extends ListResourceBundle
{
   /**
    * Row order does not matter for lookup, because the pairs go into a map; if two rows used keys
    * with equal values, the later row would replace the earlier one. In source, "\\n" stores a
    * backslash followed by n, two characters, not a line break; IDS_RESYNC_ERR ends with two such
    * pairs. Each ID_MENU_* text puts a sentence before that pair and a short label after it, e.g.
    * "Deletes the selected connection." and "Delete". IDS_PANEL_TITLE formatted with "SYS1" and
    * "2" gives "Remote Control Panel - SYS1 Partition 2".
    */
   private final Object[][] m_contents =
   {
     {CwbMriKeys_cwbopaoc.IDS_ACCESS_PWD_TITLE, "Specify Access Password"},
     {CwbMriKeys_cwbopaoc.IDS_ANY_MSG, "%1$s"},
     {CwbMriKeys_cwbopaoc.IDS_ASYNC_AUTH_COMM_ERROR, "Communications error while trying to validate the DST user ID and password.  Do you want to try again?"},
     {CwbMriKeys_cwbopaoc.IDS_ASYNC_AUTH_FAILURE, "The DST user ID or password was not valid.  Do you want to try again?"},
     {CwbMriKeys_cwbopaoc.IDS_COMM_ERROR_CONNECTING, "Communications error while validating the connection to %1$s\\nError code: %2$s"},
     {CwbMriKeys_cwbopaoc.IDS_COMPLETE, "Complete"},
     {CwbMriKeys_cwbopaoc.IDS_CONFIGURATION_COL, "Configuration"},
     {CwbMriKeys_cwbopaoc.IDP_SOCKETS_INIT_FAILED, "Windows sockets initialization failed."},
     {CwbMriKeys_cwbopaoc.IDS_DUPLICATE_SYSNAME, "The system name %1$s has already been used."},
     {CwbMriKeys_cwbopaoc.IDS_GATE1INVCHAR, "The service gateway address contains one or more characters that are not valid."},
     {CwbMriKeys_cwbopaoc.IDS_GATE1INVFORMAT, "The service gateway address is not valid. It must be a sequence of four numbers, each of up to 3 digits in the range 0-255, separated by periods."},
     {CwbMriKeys_cwbopaoc.IDS_GATE1NULL, "Specify a service gateway address."},
     {CwbMriKeys_cwbopaoc.IDS_HOST_CLOSED_SOCKET, "The system %1$s closed the connection abruptly."},
     {CwbMriKeys_cwbopaoc.IDS_PROFILE_CREATE_ERROR, "Error in emulator workstation profile %1$s.  The emulator session will not start."},
     {CwbMriKeys_cwbopaoc.IDS_PROPERTY_TITLE, "Operations Console Properties"},
     {CwbMriKeys_cwbopaoc.IDS_PW_INVALID, "The password specified is not valid.\\nSpecify a valid password."},
     {CwbMriKeys_cwbopaoc.IDS_RCP, "Control Panel"},
     {CwbMriKeys_cwbopaoc.IDS_RESTRICTEDUSER, "The PC user name (%1$s) is not authorized to change, delete or create Operations Console configurations.  Contact your PC administrator for this authority."},
     {CwbMriKeys_cwbopaoc.IDS_CONNECTION_COL, "Connection"},
     {CwbMriKeys_cwbopaoc.IDS_CONNECTION_WIZARD_TITLE, "Configure Operations Console"},
     {CwbMriKeys_cwbopaoc.IDS_CONSOLE, "Console"},
     {CwbMriKeys_cwbopaoc.IDS_CONSOLE_SESSION_FAILED, "The console session is not available %1$s.\\n%2$s"},
     {CwbMriKeys_cwbopaoc.IDS_STATE_CONNECTED, "Connected"},
     {CwbMriKeys_cwbopaoc.IDS_STATE_CONNECTING, "Connecting"},
     {CwbMriKeys_cwbopaoc.IDS_STATE_RECONNECTING, "Reconnecting"},
     {CwbMriKeys_cwbopaoc.IDS_STATE_DISCONNECTED, "Disconnected"},
     {CwbMriKeys_cwbopaoc.IDS_STATE_DISCONNECTING, "Disconnecting"},
     {CwbMriKeys_cwbopaoc.IDS_RESYNC_ERR, "The PC service tools device password and the system service tools device password do not match.\\nThe service tools device ID %1$s is already in use, or the password must be reset on the system.\\n\\n"},
     {CwbMriKeys_cwbopaoc.IDS_INACTIVE_CPANEL, "Inactive"},
     {CwbMriKeys_cwbopaoc.IDS_SERVICE_DEVICE, "Specify Service Tools Device ID"},
     {CwbMriKeys_cwbopaoc.IDS_SPECIFY_PARTITION, "Specify the partition number."},
     {CwbMriKeys_cwbopaoc.IDS_STATUS_COL, "Status"},
     {CwbMriKeys_cwbopaoc.ID_MENU_CONNECT, "Connects the selected Operations Console connection.\\nConnect"},
     {CwbMriKeys_cwbopaoc.ID_MENU_DISCONNECT, "Disconnects the selected Operations Console connection.\\nDisconnect"},
     {CwbMriKeys_cwbopaoc.ID_MENU_DELETE, "Deletes the selected connection.\\nDelete"},
     {CwbMriKeys_cwbopaoc.ID_MENU_CONSOLE, "Shows the system console for the selected connection.\\nConsole"},
     {CwbMriKeys_cwbopaoc.ID_MENU_CPANEL, "Shows the remote control panel for the selected connection.\\nRemote Control Panel"},
     {CwbMriKeys_cwbopaoc.ID_MENU_MESSAGES, "Display messages."},
     {CwbMriKeys_cwbopaoc.ID_MENU_CONFIGURE_NEW, "Configure a new Operations Console connection.\\nNew"},
     {CwbMriKeys_cwbopaoc.ID_MENU_DISCOVER, "Locate nearby systems.\\nDiscover"},
     {CwbMriKeys_cwbopaoc.ID_APP_EXIT, "Exit Operations Console"},
     {CwbMriKeys_cwbopaoc.ID_HELP, "Display Help"},
     {CwbMriKeys_cwbopaoc.IDS_PANEL_TITLE, "Remote Control Panel - %1$s Partition %2$s"},
     {CwbMriKeys_cwbopaoc.IDS_PARTITION_COL, "Partition"},
     {CwbMriKeys_cwbopaoc.IDS_PASSWORD_2LONG, "The password length was greater than the maximum allowed.\\nSpecify a shorter password.\\nTypically, the password is 6 to 128 characters long."},
     {CwbMriKeys_cwbopaoc.IDS_PASSWORD_2SHORT, "The password length was less than the minimum allowed.\\nSpecify a longer password.\\nTypically, the password is 6 to 128 characters long."},
     {CwbMriKeys_cwbopaoc.IDS_PASSWORD_EXPIRED, "The password for %1$s has expired.\\nDo you want to change your password now?"},
     {CwbMriKeys_cwbopaoc.IDS_PASSWORD_INVALID_DISABLE, "The password specified is not valid.\\nYour user ID will be disabled on the next password that is not valid.\\nSpecify a valid password."},
     {CwbMriKeys_cwbopaoc.IDS_PASSWORD_REUSED, "The password specified was used previously.\\nSpecify a new password."},
     {CwbMriKeys_cwbopaoc.IDS_PENDING_AUTHORIZATION, "Pending authorization"},
     {CwbMriKeys_cwbopaoc.IDS_POWEROFF, "This remote control panel cannot be used to restart the system. Are you sure you want to power it off?"},
     {CwbMriKeys_cwbopaoc.IDS_INPUT_FIELD_NOT_VALID, "Input field %1$s has data that is not valid.\\nSpecify valid data for this field."},
     {CwbMriKeys_cwbopaoc.IDS_INTERFACE_INFO, "Specify Interface Information"},
     {CwbMriKeys_cwbopaoc.IDS_INVALID_DEVICE_ID, "Specify a service tools device ID."},
     {CwbMriKeys_cwbopaoc.IDS_INVALID_SYSNAME, "Specify a valid system name."},
     {CwbMriKeys_cwbopaoc.IDS_INVALID_SYSTEM_SN, "Please enter a valid system serial number."},
     {CwbMriKeys_cwbopaoc.IDS_IPINVCHAR, "The TCP/IP address contains one or more characters that are not valid."},
     {CwbMriKeys_cwbopaoc.IDS_IPINVFORMAT, "The TCP/IP address is not valid. It must be a sequence of four numbers, each of up to 3 digits in the range 0-255, separated by periods."},
     {CwbMriKeys_cwbopaoc.IDS_IPNULL, "Specify a TCP/IP address."},
     {CwbMriKeys_cwbopaoc.IDS_LAN_TEXT, "One or more PCs on a network can act, one at a time, as a console for the system or a partition."},
     {CwbMriKeys_cwbopaoc.IDS_MISMATCH_SDI_PW, "Access password confirmation failed.  The access password and the confirmation password do not match.\\n\\nSpecify the passwords again."},
     {CwbMriKeys_cwbopaoc.IDS_NO, "No"},
     {CwbMriKeys_cwbopaoc.IDS_NOACCESS_PW, "The access password was not specified.\\nSpecify an access password to protect the service tools device ID and password for Operations Console."},
     {CwbMriKeys_cwbopaoc.IDS_NOCOLUMN_MOVE, "The connection column cannot be moved or hidden."},
     {CwbMriKeys_cwbopaoc.IDS_NOT_AVAILABLE, "Not available"},
     {CwbMriKeys_cwbopaoc.IDS_SUBNETINVCHAR, "The subnet mask contains one or more characters that are not valid."},
     {CwbMriKeys_cwbopaoc.IDS_SUBNETINVFORMAT, "The subnet mask address is not valid. It must be a sequence of four numbers, each of up to 3 digits in the range 0-255, separated by periods."},
     {CwbMriKeys_cwbopaoc.IDS_SUBNETNULL, "Specify a subnet mask."},
     {CwbMriKeys_cwbopaoc.IDS_SYSTEM_NAME, "Specify Service Host Name"},
     {CwbMriKeys_cwbopaoc.IDS_TERM_NEXT_CONNECT, "The values set in the Properties dialog will not take effect until the next connection."},
     {CwbMriKeys_cwbopaoc.IDS_UNAUTH_SESSION, "The connection to the system is not a secure connection."},
     {CwbMriKeys_cwbopaoc.IDS_USER_ID_DISABLED, "User ID %1$s is disabled.\\nSee your system administrator."},
     {CwbMriKeys_cwbopaoc.IDS_USER_ID_INVALID, "The user ID specified is not valid.\\nSpecify a valid user ID."},
     {CwbMriKeys_cwbopaoc.IDS_USER_ID_LEN_INVALID, "The length of the user ID specified is not valid.\\nSpecify a valid user ID."},
     {CwbMriKeys_cwbopaoc.IDS_USER_ID_PW_MISSING, "The user ID or password is missing. Specify a valid user ID and password."},
     {CwbMriKeys_cwbopaoc.IDS_USER_ID_UNKNOWN, "The user ID specified is unknown.\\nSpecify a valid user ID."},
     {CwbMriKeys_cwbopaoc.IDS_USER_NOT_AUTHORIZED, "User %1$s is not authorized to perform this operation."},
     {CwbMriKeys_cwbopaoc.IDS_CURRENT_ACCESS_PASSWORD_BAD, "The current access password specified is not valid.\\nSpecify the valid access password."},
     {CwbMriKeys_cwbopaoc.IDS_DELETE_CONFIG, "Are you sure you want to delete the configuration for %1$s?"},
     {CwbMriKeys_cwbopaoc.IDS_DELETE_SRC_FILE, "Are you sure you want to delete the SRC history file for configuration %1$s?"},
     {CwbMriKeys_cwbopaoc.IDS_DELETE_SRC_UNABLE, "The SRC history file %1$s could not be found or deleted."},
     {CwbMriKeys_cwbopaoc.IDS_DEVICE_DISABLED_ERR, "Your service tools device ID %1$s is disabled."},
     {CwbMriKeys_cwbopaoc.IDS_DEVICE_NOT_FOUND_ERR, "The service tools device ID %1$s was not found on system %2$s."},
     {CwbMriKeys_cwbopaoc.IDR_MAINFRAME, "Operations Console"},
     {CwbMriKeys_cwbopaoc.ID_MENU_PROPERTIES, "Change the configuration of an Operations Console connection.\\nProperties"},
     {CwbMriKeys_cwbopaoc.ID_SINGLE_SIGNON, "Tries to use the access password and the dedicated service tools (DST) password for all selected connections."},
     {CwbMriKeys_cwbopaoc.ID_SRC_HISTORY, "Display the system reference code history"},
     {CwbMriKeys_cwbopaoc.ID_WARNINGS_PROMPT, "Displays warning and confirmation messages"},
     {CwbMriKeys_cwbopaoc.ID_SRC_DELETE, "Clear the SRC history file for this configuration"},
     {CwbMriKeys_cwbopaoc.ID_ALL_SRC_HISTORY, "Display the history of all SRCs since the initial IPL."},
     {CwbMriKeys_cwbopaoc.ID_EXPAND_DBLCLK, "Double-clicking a configuration will expand the view."},
     {CwbMriKeys_cwbopaoc.ID_CONNECT_DBLCLK, "Double-clicking a configuration will attempt a connection."},
     {CwbMriKeys_cwbopaoc.ID_SHOWALLCONFIGS, "Hidden configurations will be shown."},
     {CwbMriKeys_cwbopaoc.IDS_USE_SINGLE_SIGNON, "Use single sign-on"},
     {CwbMriKeys_cwbopaoc.IDS_WELCOME, "Welcome"},
     {CwbMriKeys_cwbopaoc.IDS_YES, "Yes"},
     {CwbMriKeys_cwbopaoc.IDR_HIDECOL_H, "Hide this column"},
   };

   /**
    * ListResourceBundle calls this the first time getString, getObject or getKeys needs data, and
    * loads every pair into a HashMap. ResourceBundle.getBundle caches the bundle instance, so the
    * table is normally read once per class loader and locale. Because this is the base bundle, a
    * key that is absent here and in the requested translation makes getString throw
    * MissingResourceException. Adding a text therefore means adding a row here, not only in a
    * translation.
    */
   @Override
   public Object[][] getContents()
   {
      // Hands back the same array on every call. The final modifier fixes only the reference; the
      // rows inside it can still be written. Positional indexes such as %2$s let a translated text
      // reorder its arguments. For example, IDS_DEVICE_NOT_FOUND_ERR formatted with "DEV1" and
      // "SYS1" always puts DEV1 where %1$s stands and SYS1 where %2$s stands, wherever each sits
      // in the sentence.
      return m_contents;
   }
}

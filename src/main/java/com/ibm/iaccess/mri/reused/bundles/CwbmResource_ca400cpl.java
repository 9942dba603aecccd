/*
 * Supplies the base-locale texts for the ca400cpl key set as a fixed table that ListResourceBundle
 * reads through getContents. On the first key lookup, the table is turned into a map, and
 * getString answers from that map for the life of the bundle instance. The class keeps no other
 * state and needs no call order beyond normal construction, which fills the table before any
 * lookup can reach it.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.reused.CwbMriKeys_ca400cpl;

import java.util.ListResourceBundle;

/**
 * English texts for the ca400cpl keys. This is the base bundle: ResourceBundle.getBundle finds it
 * for Locale.ROOT and falls back to it from every translation that lacks a key.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbmResource_ca400cpl extends ListResourceBundle
{
   /**
    * Column 0 holds the key constant and column 1 its text. ListResourceBundle casts each key to
    * String and throws NullPointerException on a null key or null value, so one bad row makes
    * every lookup in this bundle fail, not just that row's. Lookup goes through a map, so row
    * order does not matter, but a repeated key keeps only the last text. Two keys, IDS_LOG and
    * IDS_SRVFILE, both map to "Type"; changing one leaves the other as it is. IDC_ keys share the
    * table with IDS_ keys, and only the key value matters for lookup. The ampersands in "&Yes" and
    * "&No" are stored as ordinary characters. The numbers in the encryption texts and the .KDB
    * extension in IDS_MSG_NOT_KEYDB are only words in a message; nothing in this class checks any
    * value against them. Doubled backslashes store a single backslash, so each "\\n" in
    * IDS_CP_ERROR_TEXT is the two characters backslash and n, not a line break. No text here
    * contains a % sign, so String.format with no arguments returns any of them unchanged.
    */
   private final Object[][] m_contents =
   {
     {CwbMriKeys_ca400cpl.IDS_SRVTAB, "Service"},
     {CwbMriKeys_ca400cpl.IDS_GENERAL, "General"},
     {CwbMriKeys_ca400cpl.IDS_HISTLOG, "History Log"},
     {CwbMriKeys_ca400cpl.IDS_DATATRACE, "Detail Trace"},
     {CwbMriKeys_ca400cpl.IDS_TRACEFILE, "Detail Trace File"},
     {CwbMriKeys_ca400cpl.IDS_BROWSE, "Browse..."},
     {CwbMriKeys_ca400cpl.IDS_SETHIST, "History Log Properties"},
     {CwbMriKeys_ca400cpl.IDS_SETTRACE, "Detail Trace Properties"},
     {CwbMriKeys_ca400cpl.IDS_CPCAPTION, "Control Panel"},
     {CwbMriKeys_ca400cpl.IDS_CA400NAME, "Client Properties"},
     {CwbMriKeys_ca400cpl.IDS_CA400DESC, "Client"},
     {CwbMriKeys_ca400cpl.IDS_VERSION, "Version"},
     {CwbMriKeys_ca400cpl.IDS_RELEASE, "Release"},
     {CwbMriKeys_ca400cpl.IDS_MODLEVEL, "Modification Level"},
     {CwbMriKeys_ca400cpl.IDS_ENTRACE, "Entry Point Trace"},
     {CwbMriKeys_ca400cpl.IDS_SETENTRACE, "Entry Point Trace Properties"},
     {CwbMriKeys_ca400cpl.IDS_NLS, "Language"},
     {CwbMriKeys_ca400cpl.IDS_CHGLANG, "Change Language"},
     {CwbMriKeys_ca400cpl.IDS_ENTFILE, "Entry Point Trace File"},
     {CwbMriKeys_ca400cpl.IDS_RMTCMD, "Incoming Remote Command"},
     {CwbMriKeys_ca400cpl.IDS_ADDUSRTITLE, "Add Authorized User"},
     {CwbMriKeys_ca400cpl.IDS_CHGPWTITLE, "Change Password"},
     {CwbMriKeys_ca400cpl.IDS_SERVICELEVEL, "Service Level"},
     {CwbMriKeys_ca400cpl.IDS_CADEV, "Client Developers"},
     {CwbMriKeys_ca400cpl.IDS_CAWRITE, "Client Writers"},
     {CwbMriKeys_ca400cpl.IDS_CAART, "Client Artists"},
     {CwbMriKeys_ca400cpl.IDS_CATEST, "Client Testers"},
     {CwbMriKeys_ca400cpl.IDS_CAADM, "Client Administrators"},
     {CwbMriKeys_ca400cpl.IDS_LOG, "Type"},
     {CwbMriKeys_ca400cpl.IDS_SYSTEM, "System"},
     {CwbMriKeys_ca400cpl.IDS_UID, "User ID"},
     {CwbMriKeys_ca400cpl.IDS_AUTOSTART, "Autostart"},
     {CwbMriKeys_ca400cpl.IDS_CACHEERR, "Unable to access the password cache."},
     {CwbMriKeys_ca400cpl.IDS_ENTRYDEF, "Entry already defined."},
     {CwbMriKeys_ca400cpl.IDS_PWMATCH, "The passwords entered do not match."},
     {CwbMriKeys_ca400cpl.IDS_OTHERTAB, "Other"},
     {CwbMriKeys_ca400cpl.IDS_SRVFILE, "Type"},
     {CwbMriKeys_ca400cpl.IDS_PASSWORDSTAB, "Passwords"},
     {CwbMriKeys_ca400cpl.IDS_AS400CONN, "System Connection"},
     {CwbMriKeys_ca400cpl.IDS_DFTUSER, "Default User"},
     {CwbMriKeys_ca400cpl.IDS_NONE, "None"},
     {CwbMriKeys_ca400cpl.IDS_LOGTRCTAB, "Diagnostic Tools"},
     {CwbMriKeys_ca400cpl.IDS_SELECT_DIR, "Select a Directory"},
     {CwbMriKeys_ca400cpl.IDS_DEFAULT, "Default"},
     {CwbMriKeys_ca400cpl.IDS_CP_ERROR_TEXT, "A character conversion override value is in error.  Valid values\\n\\n-  Can be set to blank\\n\\n-  Must be less than 6 numeric characters in length\\n\\n-  Can be set to"},
     {CwbMriKeys_ca400cpl.IDS_MSG_NO_FILTER, "You have chosen to filter by component but have not defined the filter. Use the Set Filter button to define the filter before leaving this dialog."},
     {CwbMriKeys_ca400cpl.IDS_EVERY_TIME, "Every time"},
     {CwbMriKeys_ca400cpl.IDS_NEVER, "Never"},
     {CwbMriKeys_ca400cpl.IDS_YES, "&Yes"},
     {CwbMriKeys_ca400cpl.IDS_NO, "&No"},
     {CwbMriKeys_ca400cpl.IDS_PERIODICALLY, "Periodically"},
     {CwbMriKeys_ca400cpl.IDS_INVALID_DATE, "An invalid date was entered."},
     {CwbMriKeys_ca400cpl.IDS_ERROR_UPD_MRI, "An error occurred while updating the printer driver MRI for the specified language."},
     {CwbMriKeys_ca400cpl.IDS_ENCRYPTION_40_BIT, "40 bit"},
     {CwbMriKeys_ca400cpl.IDS_ENCRYPTION_56_BIT, "56 bit"},
     {CwbMriKeys_ca400cpl.IDS_ENCRYPTION_128_BIT, "128 bit"},
     {CwbMriKeys_ca400cpl.IDS_KEYDB_FILE, "Key Database File"},
     {CwbMriKeys_ca400cpl.IDS_MSG_NOT_KEYDB, "You have specified a file that is not a key database file. Key database files must have a file extension of .KDB"},
     {CwbMriKeys_ca400cpl.IDS_SSLTAB, "Secure Sockets"},
     {CwbMriKeys_ca400cpl.IDS_MSG_KEYDB_TOO_LONG, "The name specified for the key database file is too long."},
     {CwbMriKeys_ca400cpl.IDS_CMDMODE_NEW, "New console"},
     {CwbMriKeys_ca400cpl.IDS_CMDMODE_NORMAL, "Normal"},
     {CwbMriKeys_ca400cpl.IDS_CMDMODE_DETACHED, "Detached"},
     {CwbMriKeys_ca400cpl.IDS_PC5250, "PC5250"},
     {CwbMriKeys_ca400cpl.IDS_BLANK_PATH, "The path specified is blank. Specify a path, use the Browse button, or select another option."},
     {CwbMriKeys_ca400cpl.IDS_ADMINTAB, "Administration System"},
     {CwbMriKeys_ca400cpl.IDS_ADD_SYSTEM_AND_USER, "Add System and User"},
     {CwbMriKeys_ca400cpl.IDS_USERID_SYSTEM_REQUIRED, "A system and a user must be specified."},
     {CwbMriKeys_ca400cpl.IDS_UNABLE_TO_CONTACT_SYSTEM, "Unable to contact the specified system."},
     {CwbMriKeys_ca400cpl.IDS_CONNECT_WAS_INVALID, "The specified system and user cannot be used."},
     {CwbMriKeys_ca400cpl.IDS_NOT_ADMIN_SERVER, "The specified system is not an administration system."},
     {CwbMriKeys_ca400cpl.IDS_USER, "User"},
     {CwbMriKeys_ca400cpl.IDS_NO_ADMIN_SPECIFIED, "No current administration system"},
     {CwbMriKeys_ca400cpl.IDS_EVERY_CLIENT_SESSION, "Every client session"},
     {CwbMriKeys_ca400cpl.IDS_CANT_REMOVE_ADMIN, "The current administration profile cannot be removed."},
     {CwbMriKeys_ca400cpl.IDS_ADMIN_SCAN_CHANGED, "The administration system settings on your PC have been changed. All applications that are currently running must be closed and restarted to use the changed settings."},
     {CwbMriKeys_ca400cpl.IDS_ADMIN_SCAN_NO_CHANGE, "No changed settings were detected."},
     {CwbMriKeys_ca400cpl.IDS_ADMIN_SCAN_COMPLETE, "The administration system settings on your PC have been scanned. All applications that are currently running must be closed and restarted to use the changed settings."},
     {CwbMriKeys_ca400cpl.IDS_NO_LONGER_ADMIN_SYSTEM, "The system is not an administration system."},
     {CwbMriKeys_ca400cpl.IDS_NO_LONGER_ADMIN_USER, "The user is not administered by this system."},
     {CwbMriKeys_ca400cpl.IDS_USER_PROFILE_DOES_NOT_EXIST, "The user does not exist on this system."},
     {CwbMriKeys_ca400cpl.IDC_PC5250_MIGRATION_PROMPT, "Prompt before migrating"},
     {CwbMriKeys_ca400cpl.IDC_PC5250_MIGRATION_AUTO, "Migrate automatically"},
     {CwbMriKeys_ca400cpl.IDC_PC5250_MIGRATION_DONOT, "Do not migrate"},
     {CwbMriKeys_ca400cpl.IDS_FIPS_CHG_REQ_REBOOT, "The FIPS compliance setting has been changed. Windows must be shut down and restarted for this setting to take effect."},
   };

   /**
    * ListResourceBundle calls this when it builds its lookup map for an instance, and getString
    * never reaches the array directly. ResourceBundle.getBundle caches the instance, so normally
    * the table is read once per cached bundle.
    */
   @Override
   public Object[][] getContents()
   {
      // Returns the field itself, not a copy, so the array a caller receives is the same one the
      // bundle read. Edits made through it after the map is built change later getContents results
      // but not getString results.
      return m_contents;
   }
}

/*
 * Maps the CwbMriKeys_cwbsymsg constants to sign-on and password texts. These include
 * CWBSY-numbered errors, rejections for each password rule, Kerberos and profile-token failures,
 * dialog titles, cache results, and the usage lines of the CWBLOGON command. getContents returns
 * the single m_contents table, and ListResourceBundle builds its lookup map from it on first
 * access.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbsymsg;

import java.util.ListResourceBundle;

/**
 * English texts for the cwbsymsg keys. This is the base bundle: ResourceBundle.getBundle finds it
 * for Locale.ROOT and falls back to it from every translation that lacks a key.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbmResource_cwbsymsg extends ListResourceBundle
{
   private final Object[][] m_contents =
   {
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_UNKNOWN_USERID, "CWBSY0001 - User %1$s on system %2$s does not exist"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_WRONG_PASSWORD, "CWBSY0002 \u2013 Password for user %1$s on system %2$s is not correct"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_PASSWORD_EXPIRED, "CWBSY0003 \u2013 Password for user %1$s on system %2$s has expired"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_USER_PROFILE_DISABLED, "CWBSY0011 - User %1$s on system %2$s has been disabled"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_NOT_EQUAL, "CWBSY0255 - The new password and the confirmation of the new password do not match"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_TOO_LONG, "CWBSY0257 - The new password is too long"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_TOO_SHORT, "CWBSY0258 - The new password is too short"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_REPEAT_CHARACTER, "CWBSY0259 - The new password contains a character used more than once"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_ADJACENT_DIGITS, "CWBSY0260 - The new password contains two adjacent digits"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_CONSECUTIVE_CHARS, "CWBSY0261 - The new password contains a character repeated consecutively"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_PREVIOUSLY_USED, "CWBSY0262 - The new password was previously used"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_DISALLOWED_CHAR, "CWBSY0263 - The new password uses a character not allowed by the installation"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_NEED_NUMERIC, "CWBSY0264 - The new password must contain a number"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_MATCHES_OLD, "CWBSY0266 - The new password matches the old password in one or more character positions"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_NOT_ALLOWED, "CWBSY0267 - The new password is not allowed"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_CONTAINS_USERID, "CWBSY0268 - The new password contains the user ID as part of the password"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_LAST_INVALID_PWD, "CWBSY0270 - The user profile will be disabled on the next incorrect password"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_STAR_NONE, "CWBSY0271 - The user profile has no password associated with it (*NONE)"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_QPWDVLDPGM, "CWBSY0272 - The new password was disqualified by the password approval program (QPWDVLDPGM)"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_CHG_NOT_ALLOWED, "CWBSY0273 - Changing the password is not allowed at this time"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_VALUE_NOT_VALID, "CWBSY0274 - Password value is not valid"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_COMM_FAILED, "CWBSY1000 \u2013 Communications error while validating security information on system %1$s"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_EXIT_PGM_DENIED_REQUEST, "CWBSY1002 \u2013 The server exit program denied user %1$s on system %2$s"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_INVALID_SYSNAME, "CWBSY1003 \u2013 The system name is not valid \u2013 %1$s"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_INTERNAL_ERROR, "CWBSY1004 - An internal error occurred"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_UID_EMPTY, "CWBSY1005 - The user ID field cannot be empty"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_INVALID_USERID, "CWBSY1006 - The user ID is not valid"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_INVALID_PASSWORD, "CWBSY1007 - The password is not valid"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_GENERAL_SECURITY_ERROR, "CWBSY1008 \u2013 A general security error occurred, rc=%1$s"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_EXIT_PGM_ERROR, "CWBSY1009 \u2013 A server exit program error occurred, rc=%1$s "},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_PASSWORD_TO_EXPIRE, "CWBSY1010 \u2013 The password for user %1$s on system %2$s will expire in %3$s days"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_WINDOWS_LOGON_FAIL, "CWBSY1040 - Windows logon credentials are not available"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_KERB_CLIENT_CREDENTIALS_NOT_FOUND, "CWBSY1011 - Kerberos client credentials were not found"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_KERB_SERVICE_TICKET_NOT_FOUND, "CWBSY1012 - The Kerberos service principal was not found for system %1$s"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_KERB_SERVER_CANNOT_BE_CONTACTED, "CWBSY1013 - The Kerberos server cannot be contacted"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_KERB_UNSUPPORTED_BY_HOST, "CWBSY1014 \u2013 Kerberos authentication is not supported on system %1$s"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_KERB_NOT_AVAILABLE, "CWBSY1015 - Kerberos is not available on this version of the operating system"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_KERB_SERVER_NOT_CONFIGURED, "CWBSY1016 - The Kerberos server is not configured or cannot be reached from system %1$s"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_KERB_CREDENTIALS_NOT_VALID, "CWBSY1017 \u2013 Kerberos credentials are not valid on system %1$s, rc=%2$s "},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_KERB_MAPPED_USERID_FAILURE, "CWBSY1018 \u2013 Unable to map the Kerberos credentials to a user on system %1$s, rc=%2$s "},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_KERB_MAPPED_USERID_SUCCESS, "CWBSY1019 \u2013 Kerberos credentials were successfully mapped to user %1$s on system %2$s"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_PROFILE_TOKEN_INVALID, "CWBSY1030 \u2013 Profile token is not valid on system %1$s"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_PROFILE_TOKEN_MAXIMUM, "CWBSY1031 \u2013 The maximum number of profile tokens has been generated for system %1$s"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_PROFILE_TOKEN_NOT_REGENERABLE, "CWBSY1032 \u2013 The profile token cannot be regenerated on system %1$s"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_CHGPWD_SUCCESS, "The password for user %1$s on system %2$s was changed successfully"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_CHGPWD_SUCCESS_NETPR, "The system password was changed successfully for %1$s"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_CHGPWD_FAILURE, "The password change failed for user %1$s on %2$s because of the following error:"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_CHGPWD_QUESTION, "Do you want to change your password now?"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_SIGNON_TITLE, "Sign on to the System"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_CHGPWD_TITLE, "Change System Password"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_TITLE, "Logon Utility"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_SUCCESS, "User ID and password were successfully stored in the client cache"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_NO_USERID, "CWBSY2007 - The user ID parameter was not specified"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_NO_PWD, "CWBSY2008 - The password parameter was not specified"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP1, "To add entries to the client cache:"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP2, "CWBLOGON systemName /u userID /p password"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP3, "  systemName    - designates the system name on which to store"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP4, "                  the user ID and password information."},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP5, "  /u userID     - designates the system user ID to store in the"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP6, "                  client password cache."},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP7, "  /p password   - designates the system password to associate with the"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP8, "                  user ID supplied. Enclose the password in quotes"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP9, "                  if it contains blanks."},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP10, "To remove entries from the client cache, use one of these options:"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP11, "CWBLOGON systemName /u userID /c"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP12, "CWBLOGON systemName /c"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP13, "CWBLOGON /c"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP14, "  /c - indicates to clear entries from the client password cache."},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP15, "       If no user ID is included, all user IDs are removed for the"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP16, "       system. If no system name is specified, all entries are removed."},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_NETPR_INFO, "Displaying network provider entries"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_CLEAR_CACHE_INFO, "User ID and password information cleared from the client cache"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_USERID_QUESTION, "Do you want to supply a different user ID now?"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_PWD_QUESTION, "Do you want to supply a different password now?"},
     {CwbMriKeys_cwbsymsg.CWBSY_MSG_PWD_CASE_WARNING, "Passwords must be entered with the correct uppercase and lowercase letters."},
   };

   /**
    * The returned value must be an array of two-element rows whose first element is a String.
    * ListResourceBundle casts each key to String when it loads, so a non-String key fails with
    * ClassCastException, and a null entry fails with NullPointerException. The load happens on the
    * first lookup, not at construction, so an error in a row shows up only when the bundle is
    * first used. getKeys then lists these keys together with any keys from the parent chain.
    */
   @Override
   public Object[][] getContents()
   {
      // Returns m_contents directly. Each bundle instance creates its own array in its field
      // initializer, so two instances never share rows. Within one instance, every call returns
      // that same array.
      return m_contents;
   }
}

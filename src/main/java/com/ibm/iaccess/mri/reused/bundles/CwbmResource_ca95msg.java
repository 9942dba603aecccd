/*
 * Supplies the base-locale texts for the ca95msg key set as a fixed key and text table.
 * ListResourceBundle reads the table through getContents on the first lookup and serves getString
 * from the map it builds.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.reused.CwbMriKeys_ca95msg;

import java.util.ListResourceBundle;

/**
 * English texts for the ca95msg keys. This is the base bundle: ResourceBundle.getBundle finds it
 * for Locale.ROOT and falls back to it from every translation that lacks a key.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbmResource_ca95msg extends ListResourceBundle
{
   /**
    * Keys go in column 0 and must be non-null Strings, and texts go in column 1 and must be
    * non-null. The map is built in row order, so a duplicate key keeps its last text.
    * IDS_SIGNON_WAIT_MSG and IDS_CHGPWD_WAIT_MSG take the user as %1$s, so String.format("Changing
    * password for user %1$s...", "QUSER") gives "Changing password for user QUSER...". Each "\\n"
    * is stored as backslash and n, not as a line break.
    */
   private final Object[][] m_contents =
   {
     {CwbMriKeys_ca95msg.STR_OK, "OK"},
     {CwbMriKeys_ca95msg.STR_CANCEL, "Cancel"},
     {CwbMriKeys_ca95msg.STR_DEFAULT_TITLE, "Client Message Viewer"},
     {CwbMriKeys_ca95msg.STR_MSGBOX_ERROR, "An error occurred while trying to display a message box."},
     {CwbMriKeys_ca95msg.STR_DEF_ABOUT_TITLE, "About Client"},
     {CwbMriKeys_ca95msg.STR_VERSION, "Version"},
     {CwbMriKeys_ca95msg.STR_RELEASE, "Release"},
     {CwbMriKeys_ca95msg.STR_LEVEL, "Modification Level"},
     {CwbMriKeys_ca95msg.STR_CA, "Client"},
     {CwbMriKeys_ca95msg.STR_TASKBAR_EXIT_WARNING, "Ending the client taskbar application is not recommended.\\n\\nDo you want to end the application now?"},
     {CwbMriKeys_ca95msg.STR_TASKBAR_EXIT_TITLE, "Client Taskbar"},
     {CwbMriKeys_ca95msg.IDS_DFTUSER_TITLE, "System Sign-on Information"},
     {CwbMriKeys_ca95msg.IDS_WINDOWS_USERID_MSG, "Your Windows user name cannot be used as a system user ID because it contains more than 10 characters. You must define a new Windows user name that follows the system user ID conventions to use this option."},
     {CwbMriKeys_ca95msg.IDS_DEFAULT_USERID_MSG, "A default user ID must be specified when selecting this option."},
     {CwbMriKeys_ca95msg.IDS_SIGNON_WAIT_MSG, "Sign-on for user %1$s in progress..."},
     {CwbMriKeys_ca95msg.IDS_CHGPWD_WAIT_MSG, "Changing password for user %1$s..."},
     {CwbMriKeys_ca95msg.IDS_SSLPWD_TELNET, "To allow Secure Sockets Layer (SSL) client authentication for 5250 emulation, access to your client certificates is required."},
     {CwbMriKeys_ca95msg.IDS_SSLPWD_CA, "To trust the certificates used by this system Certificate Authority, the Certificate Authority will be placed in the Secure Sockets Layer (SSL) key database."},
     {CwbMriKeys_ca95msg.IDS_SSLPWD_UPDATE_JAVA, "To refresh the Secure Sockets Layer (SSL) key database of the system navigator."},
     {CwbMriKeys_ca95msg.IDS_SSLPWD_NOPWD, "No password was entered."},
     {CwbMriKeys_ca95msg.IDS_SSLPWD_TITLE, "Key Database Password Prompt"},
   };

   /**
    * ListResourceBundle calls this once per instance to build its lookup map.
    */
   @Override
   public Object[][] getContents()
   {
      // Returns the field itself, not a copy; later edits to it do not reach the already built
      // map.
      return m_contents;
   }
}

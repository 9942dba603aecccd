/*
 * Holds one fixed table that pairs each cwbumas4 key with its English text and passes it to
 * ListResourceBundle through getContents. ListResourceBundle reads the table once, on the first
 * lookup, and answers every later getString or getObject from its own map, so callers only fetch
 * texts by key. Some texts are format patterns with positional arguments and some carry escaped
 * line-break markers. The comments on the table say what a caller has to supply or handle for
 * those.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbumas4;

import java.util.ListResourceBundle;

/**
 * English texts for the cwbumas4 keys. This is the base bundle: ResourceBundle.getBundle finds it
 * for Locale.ROOT and falls back to it from every translation that lacks a key.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbmResource_cwbumas4 extends ListResourceBundle
{
   /**
    * Each row is a key followed by its text, and the row order has no effect on lookup. Entries
    * with %1$s, %2$s and %3$s are String.format patterns. IDS_GEN_VRM_VALUE takes version, release
    * and modification in that order, so the arguments 7, 3 and 0 give "Version 7 Release 3
    * Modification 0". IDS_SSL_DOWNLOAD_TITLE takes one argument. A null key or null text makes
    * ListResourceBundle throw NullPointerException when it first loads the table. If a key appears
    * twice, the later row replaces the earlier one in its map.
    */
   private final Object[][] m_contents =
   {
     {CwbMriKeys_cwbumas4.IDC_GEN_TITLE, "General"},
     {CwbMriKeys_cwbumas4.IDC_GEN_OPSYS, "Operating System"},
     {CwbMriKeys_cwbumas4.IDC_IPL_TITLE, "Restart"},
     {CwbMriKeys_cwbumas4.IDS_AS4_STANDARD, "Standard"},
     {CwbMriKeys_cwbumas4.IDC_IPL_SYSTEMVALUES, "System Values"},
     {CwbMriKeys_cwbumas4.IDS_IPL_SYSTEMVALUES_TEXT1, "To change the system values that control restart options, go to System Values under Configuration and Service, or click the System Values button. "},
     {CwbMriKeys_cwbumas4.IDS_IPL_ADVANCED_TEXT, "To change Restart options for the next restart only, click the Advanced button."},
     {CwbMriKeys_cwbumas4.IDC_IPL_ADVANCED, "Advanced"},
     {CwbMriKeys_cwbumas4.IDC_IPL_ADVANCED_TITLE, "Advanced Restart Properties"},
     {CwbMriKeys_cwbumas4.IDS_AS4_ALWAYS, "Always"},
     {CwbMriKeys_cwbumas4.IDS_AS4_1HOUR, "One hour"},
     {CwbMriKeys_cwbumas4.IDS_AS4_1DAY, "One day"},
     {CwbMriKeys_cwbumas4.IDS_AS4_1WEEK, "One week"},
     {CwbMriKeys_cwbumas4.IDS_AS4_NEVER, "Never - Specify IP address"},
     {CwbMriKeys_cwbumas4.IDS_AS4_AFTER_STARTUP, "After startup"},
     {CwbMriKeys_cwbumas4.IDS_AS4_SERVER, "System"},
     {CwbMriKeys_cwbumas4.IDS_AS4_LOCAL, "Local"},
     {CwbMriKeys_cwbumas4.IDS_AS4_CONNECTION_TITLE, "Connection"},
     {CwbMriKeys_cwbumas4.IDS_LIC_INUSE, "In use by applications on this PC"},
     {CwbMriKeys_cwbumas4.IDS_LIC_AVAILABLE, "Not in use - Available for release"},
     {CwbMriKeys_cwbumas4.IDS_LIC_NOTINUSE, "Not in use"},
     {CwbMriKeys_cwbumas4.IDS_AS4_BAD_WINDOWS_USERID, "Your Windows user name cannot be used as a system user ID because it contains more than 10 characters. You must define a new Windows user name that follows the system user ID conventions to use this option."},
     {CwbMriKeys_cwbumas4.IDS_AS4_MISSING_IP_ADDRESS, "You must specify an IP address."},
     {CwbMriKeys_cwbumas4.IDS_GEN_VRM_VALUE, "Version %1$s Release %2$s Modification %3$s"},
     {CwbMriKeys_cwbumas4.IDS_IPL_NOT_AUTHORIZED, "You are not authorized to change the restart attributes of this system.\\n\\nYou must have *SECADM and *ALLOBJ authorities to change these values."},
     {CwbMriKeys_cwbumas4.IDS_IPL_ATTRIBUTES, "Restart Attributes"},
     {CwbMriKeys_cwbumas4.IDS_DATE_TIME_REQ, "A date and time are required when Scheduled restart is selected."},
     {CwbMriKeys_cwbumas4.IDS_DATE_INVALID, "The date specified is not a valid date."},
     {CwbMriKeys_cwbumas4.IDS_DATE_ERROR1, "The date specified cannot be more than 11 months after the current date."},
     {CwbMriKeys_cwbumas4.IDS_DATE_ERROR2, "The date specified cannot be earlier than the current date."},
     {CwbMriKeys_cwbumas4.IDS_TIME_INVALID, "The time specified is not a valid time.\\n\\nSpecify a time from 00:01 to 23:59."},
     {CwbMriKeys_cwbumas4.IDS_TIME_ERROR1, "The time specified must be at least 5 minutes later than the current time when the current date is specified."},
     {CwbMriKeys_cwbumas4.IDS_CHG_IPL_WARNING1, "You have requested to change the restart type. This value is used by the operating system only when the keylock is in the Normal position. It is not used when the keylock is in the Auto, Secure or Manual position.\\n\\n"},
     {CwbMriKeys_cwbumas4.IDS_CHG_IPL_WARNING2, "You have requested to change the value of \"\"Auto-restart after power failure\"\", \"\"Remote power-on and restart\"\" or \"\"Scheduled restart\"\"."},
     {CwbMriKeys_cwbumas4.IDS_KEYLOCK_WARNING, "The keylock position cannot be set to Manual for security reasons."},
     {CwbMriKeys_cwbumas4.IDS_AS4_CONNECT_WARNING, "You have chosen to change the current connection properties. All applications that are currently running must be closed and restarted to use the changed connection settings."},
     {CwbMriKeys_cwbumas4.IDS_AS4_SSL_WARNING, "You have chosen to use \"\"Secured with Secure Sockets Layer (SSL)\"\" security.  All functions that do not support this security will be disabled."},
     {CwbMriKeys_cwbumas4.IDS_CHG_IPL_WARN_OKCANCEL, "Select OK to continue.\\n\\nSelect Cancel to cancel this change."},
     {CwbMriKeys_cwbumas4.IDS_CHG_IPL_WARNING2B, "These values are used by the operating system only when the keylock is in the Normal or Auto position. They are not used when the keylock is in the Secure or Manual position.\\n\\n"},
     {CwbMriKeys_cwbumas4.IDS_AS4_LICENSE_ERROR, "An error occurred while retrieving the license data.  Verify your connection."},
     {CwbMriKeys_cwbumas4.IDS_CERTIFICATE_AUTHORITY, "For the client to trust server certificates signed or created by the system Certificate Authority, the system Certificate Authority must be downloaded to this PC. Note: Some other Certificate Authorities are provided with the client and do not need to be downloaded."},
     {CwbMriKeys_cwbumas4.IDS_AS4_DEFAULT_TIMEOUT, "None"},
     {CwbMriKeys_cwbumas4.IDS_SSL_DOWNLOADING_PROGRESS, "Downloading the Certificate Authority..."},
     {CwbMriKeys_cwbumas4.IDS_SSL_DOWNLOAD_TITLE, "Download Certificate Authority - %1$s"},
     {CwbMriKeys_cwbumas4.IDS_SSL_DOWNLOAD_CA_SUCCESS, "The system Certificate Authority has been downloaded."},
     {CwbMriKeys_cwbumas4.IDS_SSL_NOT_INSTALLED, "The Secure Sockets Layer (SSL) connection cannot be verified because the client SSL component is not installed."},
     {CwbMriKeys_cwbumas4.IDS_SSL_DCM_NOT_INSTALLED, "The system Certificate Authority cannot be downloaded because the certificate manager (DCM) is not installed on this system."},
     {CwbMriKeys_cwbumas4.IDS_SSL_DCM_NO_CA, "The system Certificate Authority cannot be downloaded because the certificate manager (DCM) does not contain a system Certificate Authority."},
     {CwbMriKeys_cwbumas4.IDS_SSL_DETAILS, "Details"},
     {CwbMriKeys_cwbumas4.IDS_DCMNOCA, "The Certificate Authority cannot be downloaded because the certificate manager (DCM) does not contain a Certificate Authority."},
     {CwbMriKeys_cwbumas4.IDS_DCMNOTINSTALLED, "The Certificate Authority cannot be downloaded because the certificate manager (DCM) is not installed on this system."},
     {CwbMriKeys_cwbumas4.IDS_SECURESOCKETS, "Secure Sockets"},
     {CwbMriKeys_cwbumas4.IDS_USERIDREQUIRED, "A default user ID was mandated by policies but does not exist. Contact your system administrator to correct this setting."},
     {CwbMriKeys_cwbumas4.IDS_AS4_MISSING_IP_ADDRESS6, "You must specify an IPv6 address."},
     {CwbMriKeys_cwbumas4.IDS_AS4_FORMAT_IPADDRESS, "The IP address specified is not valid. \\n\\nIf an IPv4 address is specified, it must be in the \\nform nnn.nnn.nnn.nnn, where nnn is a decimal number\\nbetween 0 and 255. An IPv4 address is not valid if \\nit has a value of all binary zeros for the network \\nidentifier (ID) portion. \\n\\nAn IPv6 address may be added in the long form\\nxxxx:xxxx:xxxx:xxxx:xxxx:xxxx:xxxx:xxxx, where \\neach x is a hexadecimal digit representing 4 bits.\\nLeading zeros can be omitted. The special notation '::'\\ncan be used once to designate any number of 0 bits."},
     {CwbMriKeys_cwbumas4.IDS_AS4_NEVER_IPV6, "Never - Specify IPv6 address"},
   };

   /**
    * ListResourceBundle calls this when it first needs a text and puts the rows into its lookup
    * map, so changes made to the array afterwards are not seen by that bundle. Texts written with
    * \\n in the source hold a backslash followed by an n. Texts written with \"\" hold two quote
    * characters. Both reach the caller unchanged, and any conversion to a line break is left to
    * the code that shows the text.
    */
   @Override
   public Object[][] getContents()
   {
      // Returns the instance's own array, not a copy, so a caller that writes into it changes this
      // bundle's table. Each bundle instance gets a separate array because the field is not
      // static.
      return m_contents;
   }
}

/*
 * Supplies the cwbumas4 message keys: each public static final string is set by
 * AcsMriHelper.generateKey() during class initialization, in declaration order, and the static
 * block then registers CwbmResource_cwbumas4 with the helper. The first field read or
 * registerBundle() call sets this off once per class loader. The values, being computed, are not
 * compile-time constants.
 */
package com.ibm.iaccess.mri.reused;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.AcsMriHelper;
import com.ibm.iaccess.mri.reused.bundles.CwbmResource_cwbumas4;

//
// Key Class: CwbMriKeys_cwbumas4
//
@Copyright("Licensed Materials - Property of IBM\n" +
           "5733-XJ1\n" +
           "(C) Copyright IBM Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbMriKeys_cwbumas4
{
    /**
     * Every field gets its value from a call with no input, so only the order of declarations, not
     * the names, decides which call each field receives.
     */
    public static final String IDC_GEN_TITLE = AcsMriHelper.generateKey();
    public static final String IDC_GEN_OPSYS = AcsMriHelper.generateKey();
    public static final String IDC_IPL_TITLE = AcsMriHelper.generateKey();
    public static final String IDS_AS4_STANDARD = AcsMriHelper.generateKey();
    public static final String IDC_IPL_SYSTEMVALUES = AcsMriHelper.generateKey();
    public static final String IDS_IPL_SYSTEMVALUES_TEXT1 = AcsMriHelper.generateKey();
    public static final String IDS_IPL_ADVANCED_TEXT = AcsMriHelper.generateKey();
    public static final String IDC_IPL_ADVANCED = AcsMriHelper.generateKey();
    public static final String IDC_IPL_ADVANCED_TITLE = AcsMriHelper.generateKey();
    /**
     * IDS_AS4_ALWAYS through IDS_AS4_NEVER are plain independent fields. Nothing here groups them
     * into a list or enum, so there is no fixed set or order a caller can iterate.
     */
    public static final String IDS_AS4_ALWAYS = AcsMriHelper.generateKey();
    public static final String IDS_AS4_1HOUR = AcsMriHelper.generateKey();
    public static final String IDS_AS4_1DAY = AcsMriHelper.generateKey();
    public static final String IDS_AS4_1WEEK = AcsMriHelper.generateKey();
    public static final String IDS_AS4_NEVER = AcsMriHelper.generateKey();
    public static final String IDS_AS4_AFTER_STARTUP = AcsMriHelper.generateKey();
    public static final String IDS_AS4_SERVER = AcsMriHelper.generateKey();
    public static final String IDS_AS4_LOCAL = AcsMriHelper.generateKey();
    public static final String IDS_AS4_CONNECTION_TITLE = AcsMriHelper.generateKey();
    public static final String IDS_LIC_INUSE = AcsMriHelper.generateKey();
    public static final String IDS_LIC_AVAILABLE = AcsMriHelper.generateKey();
    public static final String IDS_LIC_NOTINUSE = AcsMriHelper.generateKey();
    public static final String IDS_AS4_BAD_WINDOWS_USERID = AcsMriHelper.generateKey();
    public static final String IDS_AS4_MISSING_IP_ADDRESS = AcsMriHelper.generateKey();
    public static final String IDS_GEN_VRM_VALUE = AcsMriHelper.generateKey();
    public static final String IDS_IPL_NOT_AUTHORIZED = AcsMriHelper.generateKey();
    public static final String IDS_IPL_ATTRIBUTES = AcsMriHelper.generateKey();
    public static final String IDS_DATE_TIME_REQ = AcsMriHelper.generateKey();
    public static final String IDS_DATE_INVALID = AcsMriHelper.generateKey();
    public static final String IDS_DATE_ERROR1 = AcsMriHelper.generateKey();
    public static final String IDS_DATE_ERROR2 = AcsMriHelper.generateKey();
    public static final String IDS_TIME_INVALID = AcsMriHelper.generateKey();
    public static final String IDS_TIME_ERROR1 = AcsMriHelper.generateKey();
    public static final String IDS_CHG_IPL_WARNING1 = AcsMriHelper.generateKey();
    public static final String IDS_CHG_IPL_WARNING2 = AcsMriHelper.generateKey();
    public static final String IDS_KEYLOCK_WARNING = AcsMriHelper.generateKey();
    public static final String IDS_AS4_CONNECT_WARNING = AcsMriHelper.generateKey();
    public static final String IDS_AS4_SSL_WARNING = AcsMriHelper.generateKey();
    public static final String IDS_CHG_IPL_WARN_OKCANCEL = AcsMriHelper.generateKey();
    public static final String IDS_CHG_IPL_WARNING2B = AcsMriHelper.generateKey();
    public static final String IDS_AS4_LICENSE_ERROR = AcsMriHelper.generateKey();
    public static final String IDS_CERTIFICATE_AUTHORITY = AcsMriHelper.generateKey();
    public static final String IDS_AS4_DEFAULT_TIMEOUT = AcsMriHelper.generateKey();
    public static final String IDS_SSL_DOWNLOADING_PROGRESS = AcsMriHelper.generateKey();
    public static final String IDS_SSL_DOWNLOAD_TITLE = AcsMriHelper.generateKey();
    public static final String IDS_SSL_DOWNLOAD_CA_SUCCESS = AcsMriHelper.generateKey();
    public static final String IDS_SSL_NOT_INSTALLED = AcsMriHelper.generateKey();
    public static final String IDS_SSL_DCM_NOT_INSTALLED = AcsMriHelper.generateKey();
    public static final String IDS_SSL_DCM_NO_CA = AcsMriHelper.generateKey();
    public static final String IDS_SSL_DETAILS = AcsMriHelper.generateKey();
    /**
     * IDS_DCMNOCA and IDS_SSL_DCM_NO_CA, like IDS_DCMNOTINSTALLED and IDS_SSL_DCM_NOT_INSTALLED,
     * are distinct fields with distinct keys; using one in place of the other still compiles.
     */
    public static final String IDS_DCMNOCA = AcsMriHelper.generateKey();
    public static final String IDS_DCMNOTINSTALLED = AcsMriHelper.generateKey();
    public static final String IDS_SECURESOCKETS = AcsMriHelper.generateKey();
    public static final String IDS_USERIDREQUIRED = AcsMriHelper.generateKey();
    /**
     * IDS_AS4_MISSING_IP_ADDRESS6 and IDS_AS4_MISSING_IP_ADDRESS are separate fields, each with
     * its own key.
     */
    public static final String IDS_AS4_MISSING_IP_ADDRESS6 = AcsMriHelper.generateKey();
    public static final String IDS_AS4_FORMAT_IPADDRESS = AcsMriHelper.generateKey();
    /**
     * This is the last key. Add new ones above the static block so they are set before
     * registration.
     */
    public static final String IDS_AS4_NEVER_IPV6 = AcsMriHelper.generateKey();

    // Registration runs after all keys above have been generated
    static {registerBundle();}

    /**
     * A direct call first runs class initialization if needed, where the static block has already
     * registered the bundle, so it registers the same name a second time.
     */
    public static void registerBundle()
    {
        // The class literal keeps the registered name matched to the bundle class through renames.
        // getName() returns its fully qualified name without initializing it.
        AcsMriHelper.registerBundle(CwbmResource_cwbumas4.class.getName());
    }
}

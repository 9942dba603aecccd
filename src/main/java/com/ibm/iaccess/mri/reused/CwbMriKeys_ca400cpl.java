/*
 * Makes the key constants for the CwbmResource_ca400cpl bundle. Each of the 85 fields gets its
 * value from AcsMriHelper.generateKey, called once per field in declaration order during class
 * initialization. Once every field holds its value, the static block passes the bundle class name
 * to AcsMriHelper.registerBundle. The JVM runs this sequence once, and threads that touch the
 * class during it wait until it finishes. A caller only needs to reference a key, or call
 * registerBundle, to get the whole setup.
 */
package com.ibm.iaccess.mri.reused;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.AcsMriHelper;
import com.ibm.iaccess.mri.reused.bundles.CwbmResource_ca400cpl;

//
// Key Class: CwbMriKeys_ca400cpl
//
@Copyright("Licensed Materials - Property of IBM\n" +
           "5733-XJ1\n" +
           "(C) Copyright IBM Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbMriKeys_ca400cpl
{
    /**
     * Call 1 of 85. Declaration order is the only input that separates these calls, because each
     * one is made the same way. Reordering lines changes which result each name receives.
     */
    public static final String IDS_SRVTAB = AcsMriHelper.generateKey();
    public static final String IDS_GENERAL = AcsMriHelper.generateKey();
    public static final String IDS_HISTLOG = AcsMriHelper.generateKey();
    public static final String IDS_DATATRACE = AcsMriHelper.generateKey();
    public static final String IDS_TRACEFILE = AcsMriHelper.generateKey();
    public static final String IDS_BROWSE = AcsMriHelper.generateKey();
    public static final String IDS_SETHIST = AcsMriHelper.generateKey();
    public static final String IDS_SETTRACE = AcsMriHelper.generateKey();
    public static final String IDS_CPCAPTION = AcsMriHelper.generateKey();
    public static final String IDS_CA400NAME = AcsMriHelper.generateKey();
    public static final String IDS_CA400DESC = AcsMriHelper.generateKey();
    public static final String IDS_VERSION = AcsMriHelper.generateKey();
    public static final String IDS_RELEASE = AcsMriHelper.generateKey();
    public static final String IDS_MODLEVEL = AcsMriHelper.generateKey();
    public static final String IDS_ENTRACE = AcsMriHelper.generateKey();
    public static final String IDS_SETENTRACE = AcsMriHelper.generateKey();
    public static final String IDS_NLS = AcsMriHelper.generateKey();
    public static final String IDS_CHGLANG = AcsMriHelper.generateKey();
    public static final String IDS_ENTFILE = AcsMriHelper.generateKey();
    public static final String IDS_RMTCMD = AcsMriHelper.generateKey();
    public static final String IDS_ADDUSRTITLE = AcsMriHelper.generateKey();
    public static final String IDS_CHGPWTITLE = AcsMriHelper.generateKey();
    public static final String IDS_SERVICELEVEL = AcsMriHelper.generateKey();
    public static final String IDS_CADEV = AcsMriHelper.generateKey();
    /**
     * Because the values are produced at run time, a field here is not inlined into code that uses
     * it. Recompiling the bundle or changing generateKey takes effect without rebuilding callers,
     * and each caller's first read still forces this class to initialize.
     */
    public static final String IDS_CAWRITE = AcsMriHelper.generateKey();
    public static final String IDS_CAART = AcsMriHelper.generateKey();
    public static final String IDS_CATEST = AcsMriHelper.generateKey();
    public static final String IDS_CAADM = AcsMriHelper.generateKey();
    public static final String IDS_LOG = AcsMriHelper.generateKey();
    public static final String IDS_SYSTEM = AcsMriHelper.generateKey();
    public static final String IDS_UID = AcsMriHelper.generateKey();
    public static final String IDS_AUTOSTART = AcsMriHelper.generateKey();
    public static final String IDS_CACHEERR = AcsMriHelper.generateKey();
    public static final String IDS_ENTRYDEF = AcsMriHelper.generateKey();
    public static final String IDS_PWMATCH = AcsMriHelper.generateKey();
    public static final String IDS_OTHERTAB = AcsMriHelper.generateKey();
    public static final String IDS_SRVFILE = AcsMriHelper.generateKey();
    public static final String IDS_PASSWORDSTAB = AcsMriHelper.generateKey();
    public static final String IDS_AS400CONN = AcsMriHelper.generateKey();
    public static final String IDS_DFTUSER = AcsMriHelper.generateKey();
    public static final String IDS_NONE = AcsMriHelper.generateKey();
    public static final String IDS_LOGTRCTAB = AcsMriHelper.generateKey();
    public static final String IDS_SELECT_DIR = AcsMriHelper.generateKey();
    public static final String IDS_DEFAULT = AcsMriHelper.generateKey();
    /**
     * A new key added anywhere in this list is still filled in before registration. Any field
     * declared after the static block would be initialized after registerBundle has already run.
     */
    public static final String IDS_CP_ERROR_TEXT = AcsMriHelper.generateKey();
    public static final String IDS_MSG_NO_FILTER = AcsMriHelper.generateKey();
    public static final String IDS_EVERY_TIME = AcsMriHelper.generateKey();
    public static final String IDS_NEVER = AcsMriHelper.generateKey();
    public static final String IDS_YES = AcsMriHelper.generateKey();
    public static final String IDS_NO = AcsMriHelper.generateKey();
    public static final String IDS_PERIODICALLY = AcsMriHelper.generateKey();
    public static final String IDS_INVALID_DATE = AcsMriHelper.generateKey();
    public static final String IDS_ERROR_UPD_MRI = AcsMriHelper.generateKey();
    public static final String IDS_ENCRYPTION_40_BIT = AcsMriHelper.generateKey();
    public static final String IDS_ENCRYPTION_56_BIT = AcsMriHelper.generateKey();
    public static final String IDS_ENCRYPTION_128_BIT = AcsMriHelper.generateKey();
    public static final String IDS_KEYDB_FILE = AcsMriHelper.generateKey();
    public static final String IDS_MSG_NOT_KEYDB = AcsMriHelper.generateKey();
    public static final String IDS_SSLTAB = AcsMriHelper.generateKey();
    public static final String IDS_MSG_KEYDB_TOO_LONG = AcsMriHelper.generateKey();
    public static final String IDS_CMDMODE_NEW = AcsMriHelper.generateKey();
    public static final String IDS_CMDMODE_NORMAL = AcsMriHelper.generateKey();
    public static final String IDS_CMDMODE_DETACHED = AcsMriHelper.generateKey();
    public static final String IDS_PC5250 = AcsMriHelper.generateKey();
    /**
     * The fields are final, so each one holds the same reference for the life of the loaded class.
     * Code that needs one of these keys can cache it freely after the first read.
     */
    public static final String IDS_BLANK_PATH = AcsMriHelper.generateKey();
    public static final String IDS_ADMINTAB = AcsMriHelper.generateKey();
    public static final String IDS_ADD_SYSTEM_AND_USER = AcsMriHelper.generateKey();
    public static final String IDS_USERID_SYSTEM_REQUIRED = AcsMriHelper.generateKey();
    public static final String IDS_UNABLE_TO_CONTACT_SYSTEM = AcsMriHelper.generateKey();
    public static final String IDS_CONNECT_WAS_INVALID = AcsMriHelper.generateKey();
    public static final String IDS_NOT_ADMIN_SERVER = AcsMriHelper.generateKey();
    public static final String IDS_USER = AcsMriHelper.generateKey();
    public static final String IDS_NO_ADMIN_SPECIFIED = AcsMriHelper.generateKey();
    public static final String IDS_EVERY_CLIENT_SESSION = AcsMriHelper.generateKey();
    public static final String IDS_CANT_REMOVE_ADMIN = AcsMriHelper.generateKey();
    public static final String IDS_ADMIN_SCAN_CHANGED = AcsMriHelper.generateKey();
    public static final String IDS_ADMIN_SCAN_NO_CHANGE = AcsMriHelper.generateKey();
    public static final String IDS_ADMIN_SCAN_COMPLETE = AcsMriHelper.generateKey();
    public static final String IDS_NO_LONGER_ADMIN_SYSTEM = AcsMriHelper.generateKey();
    public static final String IDS_NO_LONGER_ADMIN_USER = AcsMriHelper.generateKey();
    public static final String IDS_USER_PROFILE_DOES_NOT_EXIST = AcsMriHelper.generateKey();
    public static final String IDC_PC5250_MIGRATION_PROMPT = AcsMriHelper.generateKey();
    public static final String IDC_PC5250_MIGRATION_AUTO = AcsMriHelper.generateKey();
    public static final String IDC_PC5250_MIGRATION_DONOT = AcsMriHelper.generateKey();
    /**
     * Field 85 and the last generateKey call. An exception from any of the calls aborts
     * initialization, leaves the bundle unregistered, and makes the class unusable for the rest of
     * the run.
     */
    public static final String IDS_FIPS_CHG_REQ_REBOOT = AcsMriHelper.generateKey();

    // Registration runs after all keys above have been generated
    static {registerBundle();}

    /**
     * Calling this method directly first triggers class initialization if it has not happened yet,
     * and the static block already registers once. So an outside call on an uninitialized class
     * sends the bundle name to AcsMriHelper twice, and later calls send it once more each time.
     */
    public static void registerBundle()
    {
        // The name comes from the imported class object, so it stays correct if the bundle class
        // moves within a refactoring. Taking the class literal does not run the bundle's static
        // initialization.
        AcsMriHelper.registerBundle(CwbmResource_ca400cpl.class.getName());
    }
}

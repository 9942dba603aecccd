/*
 * Generates 21 key constants in declaration order through AcsMriHelper.generateKey, then registers
 * CwbmResource_ca95msg by class name once they all exist. The JVM does all of this the first time
 * the class is initialized.
 */
package com.ibm.iaccess.mri.reused;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.AcsMriHelper;
import com.ibm.iaccess.mri.reused.bundles.CwbmResource_ca95msg;

//
// Key Class: CwbMriKeys_ca95msg
//
@Copyright("Licensed Materials - Property of IBM\n" +
           "5733-XJ1\n" +
           "(C) Copyright IBM Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbMriKeys_ca95msg
{
    /**
     * First of the 21 generateKey calls. Callers should compare these values with equals, since
     * they are not compile-time constants.
     */
    public static final String STR_OK = AcsMriHelper.generateKey();
    public static final String STR_CANCEL = AcsMriHelper.generateKey();
    public static final String STR_DEFAULT_TITLE = AcsMriHelper.generateKey();
    public static final String STR_MSGBOX_ERROR = AcsMriHelper.generateKey();
    public static final String STR_DEF_ABOUT_TITLE = AcsMriHelper.generateKey();
    public static final String STR_VERSION = AcsMriHelper.generateKey();
    public static final String STR_RELEASE = AcsMriHelper.generateKey();
    public static final String STR_LEVEL = AcsMriHelper.generateKey();
    public static final String STR_CA = AcsMriHelper.generateKey();
    public static final String STR_TASKBAR_EXIT_WARNING = AcsMriHelper.generateKey();
    public static final String STR_TASKBAR_EXIT_TITLE = AcsMriHelper.generateKey();
    public static final String IDS_DFTUSER_TITLE = AcsMriHelper.generateKey();
    public static final String IDS_WINDOWS_USERID_MSG = AcsMriHelper.generateKey();
    public static final String IDS_DEFAULT_USERID_MSG = AcsMriHelper.generateKey();
    public static final String IDS_SIGNON_WAIT_MSG = AcsMriHelper.generateKey();
    public static final String IDS_CHGPWD_WAIT_MSG = AcsMriHelper.generateKey();
    public static final String IDS_SSLPWD_TELNET = AcsMriHelper.generateKey();
    public static final String IDS_SSLPWD_CA = AcsMriHelper.generateKey();
    public static final String IDS_SSLPWD_UPDATE_JAVA = AcsMriHelper.generateKey();
    public static final String IDS_SSLPWD_NOPWD = AcsMriHelper.generateKey();
    public static final String IDS_SSLPWD_TITLE = AcsMriHelper.generateKey();

    // Registration runs after all keys above have been generated
    static {registerBundle();}

    /**
     * If called from outside before the class has initialized, the static block registers first
     * and this body then registers again. Each later call repeats the registration.
     */
    public static void registerBundle()
    {
        AcsMriHelper.registerBundle(CwbmResource_ca95msg.class.getName());
    }
}

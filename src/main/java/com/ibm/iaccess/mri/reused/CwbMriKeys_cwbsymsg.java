/*
 * Holds the cwbsymsg message keys as public static final strings, each filled by a call to
 * AcsMriHelper.generateKey() during class initialization, after which the static block registers
 * CwbmResource_cwbsymsg. Java initializes the fields in the order written and runs the static
 * block last, so registration always sees every key already set. Reading any field starts this
 * once per class loader. The values are computed, not compile-time constants, so other classes
 * read them at run time.
 */
package com.ibm.iaccess.mri.reused;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.AcsMriHelper;
import com.ibm.iaccess.mri.reused.bundles.CwbmResource_cwbsymsg;

//
// Key Class: CwbMriKeys_cwbsymsg
//
@Copyright("Licensed Materials - Property of IBM\n" +
           "5733-XJ1\n" +
           "(C) Copyright IBM Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbMriKeys_cwbsymsg
{
    /**
     * Each call is independent and receives nothing about the field, so the string a field holds
     * depends only on when its call runs, and that timing is fixed by declaration order.
     */
    public static final String CWBSY_MSG_UNKNOWN_USERID = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_WRONG_PASSWORD = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_PASSWORD_EXPIRED = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_USER_PROFILE_DISABLED = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_PW_NOT_EQUAL = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_PW_TOO_LONG = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_PW_TOO_SHORT = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_PW_REPEAT_CHARACTER = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_PW_ADJACENT_DIGITS = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_PW_CONSECUTIVE_CHARS = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_PW_PREVIOUSLY_USED = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_PW_DISALLOWED_CHAR = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_PW_NEED_NUMERIC = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_PW_MATCHES_OLD = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_PW_NOT_ALLOWED = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_PW_CONTAINS_USERID = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_PW_LAST_INVALID_PWD = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_PW_STAR_NONE = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_PW_QPWDVLDPGM = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_PW_CHG_NOT_ALLOWED = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_PW_VALUE_NOT_VALID = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_COMM_FAILED = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_EXIT_PGM_DENIED_REQUEST = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_INVALID_SYSNAME = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_INTERNAL_ERROR = AcsMriHelper.generateKey();
    /**
     * CWBSY_MSG_UID_EMPTY, CWBSY_MSG_INVALID_USERID and CWBSY_MSG_UNKNOWN_USERID are three
     * separate fields with three separate keys; picking one for another compiles but gives a
     * different key.
     */
    public static final String CWBSY_MSG_UID_EMPTY = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_INVALID_USERID = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_INVALID_PASSWORD = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_GENERAL_SECURITY_ERROR = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_EXIT_PGM_ERROR = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_PASSWORD_TO_EXPIRE = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_WINDOWS_LOGON_FAIL = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_KERB_CLIENT_CREDENTIALS_NOT_FOUND = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_KERB_SERVICE_TICKET_NOT_FOUND = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_KERB_SERVER_CANNOT_BE_CONTACTED = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_KERB_UNSUPPORTED_BY_HOST = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_KERB_NOT_AVAILABLE = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_KERB_SERVER_NOT_CONFIGURED = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_KERB_CREDENTIALS_NOT_VALID = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_KERB_MAPPED_USERID_FAILURE = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_KERB_MAPPED_USERID_SUCCESS = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_PROFILE_TOKEN_INVALID = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_PROFILE_TOKEN_MAXIMUM = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_PROFILE_TOKEN_NOT_REGENERABLE = AcsMriHelper.generateKey();
    /**
     * CWBSY_MSG_CHGPWD_SUCCESS and CWBSY_MSG_CHGPWD_SUCCESS_NETPR are independent fields; the
     * shared prefix links nothing, and each gets its own call.
     */
    public static final String CWBSY_MSG_CHGPWD_SUCCESS = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_CHGPWD_SUCCESS_NETPR = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_CHGPWD_FAILURE = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_CHGPWD_QUESTION = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_SIGNON_TITLE = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_CHGPWD_TITLE = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_LOGON_TITLE = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_LOGON_SUCCESS = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_LOGON_NO_USERID = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_LOGON_NO_PWD = AcsMriHelper.generateKey();
    /**
     * CWBSY_MSG_LOGON_HELP1 to CWBSY_MSG_LOGON_HELP16 are sixteen independent fields with no array
     * or count behind them. Adding a seventeenth means declaring another field, which no existing
     * reference will pick up on its own.
     */
    public static final String CWBSY_MSG_LOGON_HELP1 = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_LOGON_HELP2 = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_LOGON_HELP3 = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_LOGON_HELP4 = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_LOGON_HELP5 = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_LOGON_HELP6 = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_LOGON_HELP7 = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_LOGON_HELP8 = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_LOGON_HELP9 = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_LOGON_HELP10 = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_LOGON_HELP11 = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_LOGON_HELP12 = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_LOGON_HELP13 = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_LOGON_HELP14 = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_LOGON_HELP15 = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_LOGON_HELP16 = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_NETPR_INFO = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_CLEAR_CACHE_INFO = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_USERID_QUESTION = AcsMriHelper.generateKey();
    public static final String CWBSY_MSG_PWD_QUESTION = AcsMriHelper.generateKey();
    /**
     * This is the last key. Any new one must go before the static block, because a field declared
     * after it would still be unset when registerBundle() runs from that block.
     */
    public static final String CWBSY_MSG_PWD_CASE_WARNING = AcsMriHelper.generateKey();

    // Registration runs after all keys above have been generated
    static {registerBundle();}

    /**
     * Public, so it can be called directly. Such a call first runs class initialization, whose
     * static block already calls this method once, so a caller from outside causes another
     * registration with the same name.
     */
    public static void registerBundle()
    {
        // The class literal keeps the registered name in step with the bundle class under renames
        // and moves. getName() gives its fully qualified name, and naming the literal does not run
        // that class's initializers.
        AcsMriHelper.registerBundle(CwbmResource_cwbsymsg.class.getName());
    }
}

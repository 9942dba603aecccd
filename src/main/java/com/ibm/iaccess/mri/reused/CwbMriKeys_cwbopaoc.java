/*
 * Declares the cwbopaoc message keys as public static String constants, each from
 * AcsMriHelper.generateKey, and registers CwbmResource_cwbopaoc once they exist. During class
 * initialization the 97 field initializers run in textual order, giving 97 generateKey calls, and
 * then the static block calls registerBundle. The fields are not compile-time constants, so other
 * classes read them at run time. The first read initializes this class and with it the whole key
 * set.
 */
package com.ibm.iaccess.mri.reused;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.AcsMriHelper;
import com.ibm.iaccess.mri.reused.bundles.CwbmResource_cwbopaoc;

//
// Key Class: CwbMriKeys_cwbopaoc
//
@Copyright("Licensed Materials - Property of IBM\n" +
           "5733-XJ1\n" +
           "(C) Copyright IBM Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbMriKeys_cwbopaoc
{
    /**
     * The helper gets no field name from generateKey, so declaration order alone sets the call
     * sequence. Inserting a field here shifts the position of all 96 fields that follow.
     */
    public static final String IDS_ACCESS_PWD_TITLE = AcsMriHelper.generateKey();
    public static final String IDS_ANY_MSG = AcsMriHelper.generateKey();
    public static final String IDS_ASYNC_AUTH_COMM_ERROR = AcsMriHelper.generateKey();
    public static final String IDS_ASYNC_AUTH_FAILURE = AcsMriHelper.generateKey();
    public static final String IDS_COMM_ERROR_CONNECTING = AcsMriHelper.generateKey();
    public static final String IDS_COMPLETE = AcsMriHelper.generateKey();
    public static final String IDS_CONFIGURATION_COL = AcsMriHelper.generateKey();
    /**
     * IDS_, IDP_, ID_ and IDR_ prefixed fields are interleaved rather than grouped or sorted.
     * Reordering them, for example alphabetically, would change the order of the generateKey calls
     * for every field moved.
     */
    public static final String IDP_SOCKETS_INIT_FAILED = AcsMriHelper.generateKey();
    public static final String IDS_DUPLICATE_SYSNAME = AcsMriHelper.generateKey();
    public static final String IDS_GATE1INVCHAR = AcsMriHelper.generateKey();
    public static final String IDS_GATE1INVFORMAT = AcsMriHelper.generateKey();
    public static final String IDS_GATE1NULL = AcsMriHelper.generateKey();
    public static final String IDS_HOST_CLOSED_SOCKET = AcsMriHelper.generateKey();
    public static final String IDS_PROFILE_CREATE_ERROR = AcsMriHelper.generateKey();
    public static final String IDS_PROPERTY_TITLE = AcsMriHelper.generateKey();
    public static final String IDS_PW_INVALID = AcsMriHelper.generateKey();
    public static final String IDS_RCP = AcsMriHelper.generateKey();
    public static final String IDS_RESTRICTEDUSER = AcsMriHelper.generateKey();
    public static final String IDS_CONNECTION_COL = AcsMriHelper.generateKey();
    public static final String IDS_CONNECTION_WIZARD_TITLE = AcsMriHelper.generateKey();
    public static final String IDS_CONSOLE = AcsMriHelper.generateKey();
    public static final String IDS_CONSOLE_SESSION_FAILED = AcsMriHelper.generateKey();
    public static final String IDS_STATE_CONNECTED = AcsMriHelper.generateKey();
    public static final String IDS_STATE_CONNECTING = AcsMriHelper.generateKey();
    public static final String IDS_STATE_RECONNECTING = AcsMriHelper.generateKey();
    public static final String IDS_STATE_DISCONNECTED = AcsMriHelper.generateKey();
    public static final String IDS_STATE_DISCONNECTING = AcsMriHelper.generateKey();
    public static final String IDS_RESYNC_ERR = AcsMriHelper.generateKey();
    public static final String IDS_INACTIVE_CPANEL = AcsMriHelper.generateKey();
    public static final String IDS_SERVICE_DEVICE = AcsMriHelper.generateKey();
    public static final String IDS_SPECIFY_PARTITION = AcsMriHelper.generateKey();
    public static final String IDS_STATUS_COL = AcsMriHelper.generateKey();
    /**
     * The ID_MENU_ fields form a run of eight consecutive declarations. Each is its own field with
     * its own generateKey call.
     */
    public static final String ID_MENU_CONNECT = AcsMriHelper.generateKey();
    public static final String ID_MENU_DISCONNECT = AcsMriHelper.generateKey();
    public static final String ID_MENU_DELETE = AcsMriHelper.generateKey();
    public static final String ID_MENU_CONSOLE = AcsMriHelper.generateKey();
    public static final String ID_MENU_CPANEL = AcsMriHelper.generateKey();
    public static final String ID_MENU_MESSAGES = AcsMriHelper.generateKey();
    public static final String ID_MENU_CONFIGURE_NEW = AcsMriHelper.generateKey();
    public static final String ID_MENU_DISCOVER = AcsMriHelper.generateKey();
    public static final String ID_APP_EXIT = AcsMriHelper.generateKey();
    public static final String ID_HELP = AcsMriHelper.generateKey();
    public static final String IDS_PANEL_TITLE = AcsMriHelper.generateKey();
    public static final String IDS_PARTITION_COL = AcsMriHelper.generateKey();
    public static final String IDS_PASSWORD_2LONG = AcsMriHelper.generateKey();
    public static final String IDS_PASSWORD_2SHORT = AcsMriHelper.generateKey();
    public static final String IDS_PASSWORD_EXPIRED = AcsMriHelper.generateKey();
    public static final String IDS_PASSWORD_INVALID_DISABLE = AcsMriHelper.generateKey();
    public static final String IDS_PASSWORD_REUSED = AcsMriHelper.generateKey();
    public static final String IDS_PENDING_AUTHORIZATION = AcsMriHelper.generateKey();
    public static final String IDS_POWEROFF = AcsMriHelper.generateKey();
    public static final String IDS_INPUT_FIELD_NOT_VALID = AcsMriHelper.generateKey();
    public static final String IDS_INTERFACE_INFO = AcsMriHelper.generateKey();
    public static final String IDS_INVALID_DEVICE_ID = AcsMriHelper.generateKey();
    public static final String IDS_INVALID_SYSNAME = AcsMriHelper.generateKey();
    public static final String IDS_INVALID_SYSTEM_SN = AcsMriHelper.generateKey();
    public static final String IDS_IPINVCHAR = AcsMriHelper.generateKey();
    public static final String IDS_IPINVFORMAT = AcsMriHelper.generateKey();
    public static final String IDS_IPNULL = AcsMriHelper.generateKey();
    public static final String IDS_LAN_TEXT = AcsMriHelper.generateKey();
    public static final String IDS_MISMATCH_SDI_PW = AcsMriHelper.generateKey();
    public static final String IDS_NO = AcsMriHelper.generateKey();
    public static final String IDS_NOACCESS_PW = AcsMriHelper.generateKey();
    public static final String IDS_NOCOLUMN_MOVE = AcsMriHelper.generateKey();
    public static final String IDS_NOT_AVAILABLE = AcsMriHelper.generateKey();
    public static final String IDS_SUBNETINVCHAR = AcsMriHelper.generateKey();
    public static final String IDS_SUBNETINVFORMAT = AcsMriHelper.generateKey();
    public static final String IDS_SUBNETNULL = AcsMriHelper.generateKey();
    public static final String IDS_SYSTEM_NAME = AcsMriHelper.generateKey();
    public static final String IDS_TERM_NEXT_CONNECT = AcsMriHelper.generateKey();
    public static final String IDS_UNAUTH_SESSION = AcsMriHelper.generateKey();
    public static final String IDS_USER_ID_DISABLED = AcsMriHelper.generateKey();
    public static final String IDS_USER_ID_INVALID = AcsMriHelper.generateKey();
    public static final String IDS_USER_ID_LEN_INVALID = AcsMriHelper.generateKey();
    public static final String IDS_USER_ID_PW_MISSING = AcsMriHelper.generateKey();
    public static final String IDS_USER_ID_UNKNOWN = AcsMriHelper.generateKey();
    public static final String IDS_USER_NOT_AUTHORIZED = AcsMriHelper.generateKey();
    public static final String IDS_CURRENT_ACCESS_PASSWORD_BAD = AcsMriHelper.generateKey();
    public static final String IDS_DELETE_CONFIG = AcsMriHelper.generateKey();
    public static final String IDS_DELETE_SRC_FILE = AcsMriHelper.generateKey();
    public static final String IDS_DELETE_SRC_UNABLE = AcsMriHelper.generateKey();
    public static final String IDS_DEVICE_DISABLED_ERR = AcsMriHelper.generateKey();
    public static final String IDS_DEVICE_NOT_FOUND_ERR = AcsMriHelper.generateKey();
    /**
     * IDR_MAINFRAME and the ID_ fields after it appear among IDS_ keys in declaration order. They
     * are initialized at this point in the sequence, not at the end.
     */
    public static final String IDR_MAINFRAME = AcsMriHelper.generateKey();
    public static final String ID_MENU_PROPERTIES = AcsMriHelper.generateKey();
    public static final String ID_SINGLE_SIGNON = AcsMriHelper.generateKey();
    public static final String ID_SRC_HISTORY = AcsMriHelper.generateKey();
    public static final String ID_WARNINGS_PROMPT = AcsMriHelper.generateKey();
    public static final String ID_SRC_DELETE = AcsMriHelper.generateKey();
    public static final String ID_ALL_SRC_HISTORY = AcsMriHelper.generateKey();
    public static final String ID_EXPAND_DBLCLK = AcsMriHelper.generateKey();
    public static final String ID_CONNECT_DBLCLK = AcsMriHelper.generateKey();
    public static final String ID_SHOWALLCONFIGS = AcsMriHelper.generateKey();
    public static final String IDS_USE_SINGLE_SIGNON = AcsMriHelper.generateKey();
    public static final String IDS_WELCOME = AcsMriHelper.generateKey();
    public static final String IDS_YES = AcsMriHelper.generateKey();
    /**
     * This is the last field, so its generateKey call is the 97th. A constant declared below the
     * static block would be initialized only after registerBundle had run, since static
     * initializers execute in textual order.
     */
    public static final String IDR_HIDECOL_H = AcsMriHelper.generateKey();

    // Registration runs after all keys above have been generated
    static {registerBundle();}

    /**
     * Public and static, so it may be called directly. A direct call first initializes this class
     * if needed, and the static block registers the name once before the explicit call passes it
     * to the helper again.
     */
    public static void registerBundle()
    {
        // The class literal only supplies the name
        // com.ibm.iaccess.mri.reused.bundles.CwbmResource_cwbopaoc via getName. It does not
        // initialize the bundle class.
        AcsMriHelper.registerBundle(CwbmResource_cwbopaoc.class.getName());
    }
}

/*
 * Declares the message keys for the cwbmsg bundle as public static final String fields, each
 * filled by AcsMriHelper.generateKey while the class initializes, then registers
 * CwbmResource_cwbmsg. The 102 field initializers run top to bottom, so generateKey is called 102
 * times in declaration order before the static block reaches registerBundle. Because the values
 * are computed at run time, they are not inlined into other classes. Reading any one of them
 * triggers the whole initialization sequence.
 */
package com.ibm.iaccess.mri.reused;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.AcsMriHelper;
import com.ibm.iaccess.mri.reused.bundles.CwbmResource_cwbmsg;

//
// Key Class: CwbMriKeys_cwbmsg
//
@Copyright("Licensed Materials - Property of IBM\n" +
           "5733-XJ1\n" +
           "(C) Copyright IBM Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbMriKeys_cwbmsg
{
    /**
     * generateKey takes no argument, so nothing in the call identifies the field. Each constant's
     * place in the call sequence is fixed only by where it is declared, and moving this line
     * shifts every field below it by one position.
     */
    public static final String CWB_MSG_COMMUNICATIONS_ERROR = AcsMriHelper.generateKey();
    public static final String CWB_MSG_BUSY_DRIVE = AcsMriHelper.generateKey();
    public static final String CWB_MSG_INVALID_LEVEL = AcsMriHelper.generateKey();
    public static final String CWB_MSG_PROTECTION_VIOLATION = AcsMriHelper.generateKey();
    public static final String CWB_MSG_NET_WRITE_FAULT = AcsMriHelper.generateKey();
    public static final String CWB_MSG_ALREADY_ASSIGNED = AcsMriHelper.generateKey();
    public static final String CWB_MSG_END_OF_FILE = AcsMriHelper.generateKey();
    public static final String CWB_MSG_GENERIC_SECURITY_ERROR = AcsMriHelper.generateKey();
    public static final String CWB_MSG_GENERIC_LICENSE_ERROR = AcsMriHelper.generateKey();
    public static final String CWB_MSG_PROD_OR_COMP_NOT_SET = AcsMriHelper.generateKey();
    public static final String CWB_MSG_GENERIC_CONFIG_ERROR = AcsMriHelper.generateKey();
    public static final String CWB_MSG_GLOBAL_CFG_FAILED = AcsMriHelper.generateKey();
    public static final String CWB_MSG_PROD_RETRIEVE_FAILED = AcsMriHelper.generateKey();
    public static final String CWB_MSG_COMP_RETRIEVE_FAILED = AcsMriHelper.generateKey();
    public static final String CWB_MSG_COMP_CFG_FAILED = AcsMriHelper.generateKey();
    public static final String CWB_MSG_COMP_FIX_LEVEL_UPDATE_FAILED = AcsMriHelper.generateKey();
    public static final String CWB_MSG_LIMITED_CAPABILITIES_USERID = AcsMriHelper.generateKey();
    public static final String CWB_MSG_API_ERROR = AcsMriHelper.generateKey();
    public static final String CWB_MSG_INVALID_FUNCTION = AcsMriHelper.generateKey();
    public static final String CWB_MSG_INVALID_PARAMETER = AcsMriHelper.generateKey();
    /**
     * This and the plain INVALID_PARAMETER field above are separate constants with separate
     * generateKey calls. The same holds for INVALID_HANDLE and INVALID_API_HANDLE, so callers must
     * pick the exact field they need.
     */
    public static final String CWB_MSG_INVALID_API_PARAMETER = AcsMriHelper.generateKey();
    public static final String CWB_MSG_HOST_NOT_FOUND = AcsMriHelper.generateKey();
    public static final String CWB_MSG_NOT_COMPATIBLE = AcsMriHelper.generateKey();
    public static final String CWB_MSG_PATH_NOT_FOUND = AcsMriHelper.generateKey();
    public static final String CWB_MSG_INVALID_HANDLE = AcsMriHelper.generateKey();
    public static final String CWB_MSG_INVALID_API_HANDLE = AcsMriHelper.generateKey();
    public static final String CWB_MSG_BUFFER_OVERFLOW = AcsMriHelper.generateKey();
    public static final String CWB_MSG_NOT_ENOUGH_MEMORY = AcsMriHelper.generateKey();
    public static final String CWB_MSG_CA_NOT_STARTED = AcsMriHelper.generateKey();
    public static final String CWB_MSG_SERVER_PROGRAM_NOT_FOUND = AcsMriHelper.generateKey();
    public static final String CWB_MSG_RUNTIME_CONSTRUCTOR_FAILED = AcsMriHelper.generateKey();
    public static final String CWB_MSG_USER_CANCELLED_COMMAND = AcsMriHelper.generateKey();
    public static final String CWB_MSG_INVALID_UNICODE = AcsMriHelper.generateKey();
    public static final String CWB_MSG_CPIC_VERSION_ERROR = AcsMriHelper.generateKey();
    public static final String CWB_MSG_NO_VIEWER = AcsMriHelper.generateKey();
    public static final String CWB_MSG_MODULE_NOT_LOADABLE = AcsMriHelper.generateKey();
    public static final String CWB_MSG_CACC_OS2 = AcsMriHelper.generateKey();
    public static final String CWB_MSG_NOT_PKG = AcsMriHelper.generateKey();
    public static final String CWB_MSG_HLP_NFOUND = AcsMriHelper.generateKey();
    public static final String CWB_MSG_REQUIRE_OS2 = AcsMriHelper.generateKey();
    public static final String CWB_MSG_ACCESS_DENIED = AcsMriHelper.generateKey();
    /**
     * The YES and NO keys sit next to each other in this order. Swapping them swaps their
     * positions in the generateKey call sequence.
     */
    public static final String CWB_MSG_YES = AcsMriHelper.generateKey();
    public static final String CWB_MSG_NO = AcsMriHelper.generateKey();
    public static final String CWB_MSG_SHR_VIOLAT = AcsMriHelper.generateKey();
    public static final String CWB_MSG_INV_DRIVE = AcsMriHelper.generateKey();
    public static final String CWB_MSG_CHANGE_DRIVE = AcsMriHelper.generateKey();
    public static final String CWB_MSG_FILE_NOT_FOUND = AcsMriHelper.generateKey();
    public static final String CWB_MSG_DRIVE_NOT_READY = AcsMriHelper.generateKey();
    public static final String CWB_MSG_DIRENT_NAVAIL = AcsMriHelper.generateKey();
    public static final String CWB_MSG_WRITE_PROT = AcsMriHelper.generateKey();
    public static final String CWB_MSG_READ_ONLY = AcsMriHelper.generateKey();
    public static final String CWB_MSG_WRITE_FAULT = AcsMriHelper.generateKey();
    public static final String CWB_MSG_READ_FAULT = AcsMriHelper.generateKey();
    public static final String CWB_MSG_GENERAL_FAILURE = AcsMriHelper.generateKey();
    public static final String CWB_MSG_GEN_OS_ERR = AcsMriHelper.generateKey();
    public static final String CWB_MSG_TBL_INVENT = AcsMriHelper.generateKey();
    public static final String CWB_MSG_SELECT_LIST = AcsMriHelper.generateKey();
    public static final String CWB_MSG_OR = AcsMriHelper.generateKey();
    public static final String CWB_MSG_PRESESC = AcsMriHelper.generateKey();
    public static final String CWB_MSG_INV_COM = AcsMriHelper.generateKey();
    public static final String CWB_MSG_CNFGNF = AcsMriHelper.generateKey();
    public static final String CWB_MSG_ABORT = AcsMriHelper.generateKey();
    /**
     * The COPYRITE, GOVTUSERS1, GOVTUSERS2, LICENSED and VERREL keys are consecutive fields. Like
     * the rest, each is a plain key string, with no text of its own in this class.
     */
    public static final String CWB_MSG_COPYRITE = AcsMriHelper.generateKey();
    public static final String CWB_MSG_GOVTUSERS1 = AcsMriHelper.generateKey();
    public static final String CWB_MSG_GOVTUSERS2 = AcsMriHelper.generateKey();
    public static final String CWB_MSG_LICENSED = AcsMriHelper.generateKey();
    public static final String CWB_MSG_VERREL = AcsMriHelper.generateKey();
    public static final String CWB_MSG_PCSUPP = AcsMriHelper.generateKey();
    public static final String CWB_MSG_ENTESC = AcsMriHelper.generateKey();
    public static final String CWB_MSG_OS2 = AcsMriHelper.generateKey();
    public static final String CWB_MSG_OPT_OS2 = AcsMriHelper.generateKey();
    public static final String CWB_MSG_FILE_EXISTS = AcsMriHelper.generateKey();
    public static final String CWB_MSG_NO_ROUTER = AcsMriHelper.generateKey();
    public static final String CWB_MSG_INVSYNTAX = AcsMriHelper.generateKey();
    public static final String CWB_MSG_PRGM_END = AcsMriHelper.generateKey();
    public static final String CWB_MSG_INVALID_FSD_NAME = AcsMriHelper.generateKey();
    public static final String CWB_MSG_UERETCODE = AcsMriHelper.generateKey();
    public static final String CWB_MSG_NETWORK_NAME = AcsMriHelper.generateKey();
    /**
     * 64BIT is declared before 32BIT. The order of generateKey calls follows these lines, not any
     * numeric order in the names.
     */
    public static final String CWB_MSG_64BIT = AcsMriHelper.generateKey();
    public static final String CWB_MSG_32BIT = AcsMriHelper.generateKey();
    public static final String CWB_MSG_FILE_IO_ERROR = AcsMriHelper.generateKey();
    public static final String CWB_MSG_INVALID_POINTER = AcsMriHelper.generateKey();
    public static final String CWB_MSG_DIAGNOSTIC = AcsMriHelper.generateKey();
    public static final String CWB_MSG_BAD_NETWORK_PATH = AcsMriHelper.generateKey();
    public static final String CWB_MSG_NETWORK_BUSY = AcsMriHelper.generateKey();
    public static final String CWB_MSG_DEVICE_NOT_EXIST = AcsMriHelper.generateKey();
    public static final String CWB_MSG_UNEXPECTED_NETWORK_ERROR = AcsMriHelper.generateKey();
    public static final String CWB_MSG_ALREADY_SETUP = AcsMriHelper.generateKey();
    public static final String CWB_MSG_CANNOT_START_PROCESS = AcsMriHelper.generateKey();
    public static final String CWB_MSG_INVALID_METHOD_PARM = AcsMriHelper.generateKey();
    public static final String CWB_MSG_INVALID_PROPERTY_PARM = AcsMriHelper.generateKey();
    public static final String CWB_MSG_INVALID_PROPERTY_VALUE = AcsMriHelper.generateKey();
    public static final String CWB_MSG_OBJECT_NOT_INITIALIZED = AcsMriHelper.generateKey();
    public static final String CWB_MSG_OBJECT_ALREADY_INITIALIZED = AcsMriHelper.generateKey();
    public static final String CWB_MSG_INVALID_DQ_ORDER = AcsMriHelper.generateKey();
    public static final String CWB_MSG_DATA_TRANSFER_REQUIRED = AcsMriHelper.generateKey();
    public static final String CWB_MSG_UNSUPPORTED_XFER_REQUEST = AcsMriHelper.generateKey();
    public static final String CWB_MSG_ASYNC_REQUEST_ACTIVE = AcsMriHelper.generateKey();
    public static final String CWB_MSG_REQUEST_TIMED_OUT = AcsMriHelper.generateKey();
    public static final String CWB_MSG_CANNOT_SET_PROP_NOW = AcsMriHelper.generateKey();
    public static final String CWB_MSG_OBJ_STATE_NO_LONGER_VALID = AcsMriHelper.generateKey();
    /**
     * This is the last field, so its generateKey call is the 102nd and final one before
     * registration. Any new constant must go above the static block below: a field declared after
     * it would be initialized only after registerBundle had run.
     */
    public static final String CWB_MSG_GENERIC_PROBLEM = AcsMriHelper.generateKey();

    // Registration runs after all keys above have been generated
    static {registerBundle();}

    /**
     * Public and static, so it can also be called directly. Such a call first initializes this
     * class if needed, and the static block then registers the bundle once before the caller's own
     * call registers the same name again.
     */
    public static void registerBundle()
    {
        // Class.getName returns the fully qualified name, here
        // com.ibm.iaccess.mri.reused.bundles.CwbmResource_cwbmsg. Taking the class literal does
        // not initialize the bundle class.
        AcsMriHelper.registerBundle(CwbmResource_cwbmsg.class.getName());
    }
}

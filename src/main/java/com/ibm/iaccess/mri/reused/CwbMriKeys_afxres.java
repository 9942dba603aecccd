package com.ibm.iaccess.mri.reused;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.AcsMriHelper;
import com.ibm.iaccess.mri.reused.bundles.CwbmResource_afxres;

//
// Key Class: CwbMriKeys_afxres
//
@Copyright("Licensed Materials - Property of IBM\n" +
           "5733-XJ1\n" +
           "(C) Copyright IBM Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbMriKeys_afxres
{
    /**
     * This field receives the result of the first of the 72 generateKey calls made while the class
     * initializes. generateKey takes no argument, so the only thing that tells one call from the
     * next here is the order in which they run.
     */
    public static final String AFX_IDS_OPENFILE = AcsMriHelper.generateKey();
    public static final String AFX_IDS_SAVEFILE = AcsMriHelper.generateKey();
    public static final String AFX_IDS_ALLFILTER = AcsMriHelper.generateKey();
    public static final String AFX_IDS_UNTITLED = AcsMriHelper.generateKey();
    public static final String AFX_IDS_ABOUT = AcsMriHelper.generateKey();
    public static final String AFX_IDS_MEMORY_EXCEPTION = AcsMriHelper.generateKey();
    public static final String AFX_IDS_NOT_SUPPORTED_EXCEPTION = AcsMriHelper.generateKey();
    public static final String AFX_IDS_RESOURCE_EXCEPTION = AcsMriHelper.generateKey();
    public static final String AFX_IDS_USER_EXCEPTION = AcsMriHelper.generateKey();
    /**
     * None of these fields is a compile-time constant, because each initializer is a method call.
     * Other classes therefore read them at run time instead of inlining them. Under the Java
     * rules, that first read initializes this class, so the keys are generated and the bundle is
     * registered before any caller sees a value.
     */
    public static final String AFX_IDP_INVALID_FILENAME = AcsMriHelper.generateKey();
    public static final String AFX_IDP_FAILED_TO_OPEN_DOC = AcsMriHelper.generateKey();
    public static final String AFX_IDP_FAILED_TO_SAVE_DOC = AcsMriHelper.generateKey();
    public static final String AFX_IDP_ASK_TO_SAVE = AcsMriHelper.generateKey();
    public static final String AFX_IDP_FAILED_TO_CREATE_DOC = AcsMriHelper.generateKey();
    public static final String AFX_IDP_FILE_TOO_LARGE = AcsMriHelper.generateKey();
    public static final String AFX_IDP_FAILED_TO_START_PRINT = AcsMriHelper.generateKey();
    public static final String AFX_IDP_FAILED_TO_LAUNCH_HELP = AcsMriHelper.generateKey();
    public static final String AFX_IDP_INTERNAL_FAILURE = AcsMriHelper.generateKey();
    public static final String AFX_IDP_COMMAND_FAILURE = AcsMriHelper.generateKey();
    public static final String AFX_IDP_FAILED_MEMORY_ALLOC = AcsMriHelper.generateKey();
    public static final String AFX_IDP_GET_NOT_SUPPORTED = AcsMriHelper.generateKey();
    public static final String AFX_IDP_SET_NOT_SUPPORTED = AcsMriHelper.generateKey();
    public static final String AFX_IDP_UNREG_DONE = AcsMriHelper.generateKey();
    public static final String AFX_IDP_UNREG_FAILURE = AcsMriHelper.generateKey();
    public static final String AFX_IDP_FAILED_INVALID_FORMAT = AcsMriHelper.generateKey();
    public static final String AFX_IDP_FAILED_INVALID_PATH = AcsMriHelper.generateKey();
    public static final String AFX_IDP_FAILED_DISK_FULL = AcsMriHelper.generateKey();
    public static final String AFX_IDP_FAILED_ACCESS_READ = AcsMriHelper.generateKey();
    public static final String AFX_IDP_FAILED_ACCESS_WRITE = AcsMriHelper.generateKey();
    public static final String AFX_IDP_FAILED_IO_ERROR_READ = AcsMriHelper.generateKey();
    public static final String AFX_IDP_FAILED_IO_ERROR_WRITE = AcsMriHelper.generateKey();
    /**
     * Non-constant static finals cannot appear as switch case labels. Callers have to compare
     * these keys with equals or use them as map keys.
     */
    public static final String AFX_IDP_PARSE_INT = AcsMriHelper.generateKey();
    public static final String AFX_IDP_PARSE_REAL = AcsMriHelper.generateKey();
    public static final String AFX_IDP_PARSE_INT_RANGE = AcsMriHelper.generateKey();
    public static final String AFX_IDP_PARSE_REAL_RANGE = AcsMriHelper.generateKey();
    public static final String AFX_IDP_PARSE_STRING_SIZE = AcsMriHelper.generateKey();
    public static final String AFX_IDP_PARSE_RADIO_BUTTON = AcsMriHelper.generateKey();
    public static final String AFX_IDP_PARSE_BYTE = AcsMriHelper.generateKey();
    public static final String AFX_IDP_PARSE_UINT = AcsMriHelper.generateKey();
    public static final String AFX_IDP_PARSE_DATETIME = AcsMriHelper.generateKey();
    public static final String AFX_IDP_PARSE_CURRENCY = AcsMriHelper.generateKey();
    public static final String AFX_IDS_UNKNOWNTYPE = AcsMriHelper.generateKey();
    public static final String AFX_IDP_FAILED_TO_NOTIFY = AcsMriHelper.generateKey();
    public static final String AFX_IDP_NO_ERROR_AVAILABLE = AcsMriHelper.generateKey();
    public static final String AFX_IDP_FILE_NONE = AcsMriHelper.generateKey();
    public static final String AFX_IDP_FILE_GENERIC = AcsMriHelper.generateKey();
    public static final String AFX_IDP_FILE_NOT_FOUND = AcsMriHelper.generateKey();
    public static final String AFX_IDP_FILE_BAD_PATH = AcsMriHelper.generateKey();
    public static final String AFX_IDP_FILE_TOO_MANY_OPEN = AcsMriHelper.generateKey();
    public static final String AFX_IDP_FILE_ACCESS_DENIED = AcsMriHelper.generateKey();
    public static final String AFX_IDP_FILE_INVALID_FILE = AcsMriHelper.generateKey();
    public static final String AFX_IDP_FILE_REMOVE_CURRENT = AcsMriHelper.generateKey();
    public static final String AFX_IDP_FILE_DIR_FULL = AcsMriHelper.generateKey();
    public static final String AFX_IDP_FILE_BAD_SEEK = AcsMriHelper.generateKey();
    public static final String AFX_IDP_FILE_HARD_IO = AcsMriHelper.generateKey();
    public static final String AFX_IDP_FILE_SHARING = AcsMriHelper.generateKey();
    public static final String AFX_IDP_FILE_LOCKING = AcsMriHelper.generateKey();
    public static final String AFX_IDP_FILE_DISKFULL = AcsMriHelper.generateKey();
    public static final String AFX_IDP_FILE_EOF = AcsMriHelper.generateKey();
    /**
     * Inserting a new field above this line moves every later field one call later. For example, a
     * field added just before AFX_IDS_UNNAMED_FILE would become call 60, and this field would move
     * from call 60 to call 61.
     */
    public static final String AFX_IDS_UNNAMED_FILE = AcsMriHelper.generateKey();
    public static final String AFX_IDP_ARCH_NONE = AcsMriHelper.generateKey();
    public static final String AFX_IDP_ARCH_GENERIC = AcsMriHelper.generateKey();
    public static final String AFX_IDP_ARCH_READONLY = AcsMriHelper.generateKey();
    public static final String AFX_IDP_ARCH_ENDOFFILE = AcsMriHelper.generateKey();
    public static final String AFX_IDP_ARCH_WRITEONLY = AcsMriHelper.generateKey();
    public static final String AFX_IDP_ARCH_BADINDEX = AcsMriHelper.generateKey();
    public static final String AFX_IDP_ARCH_BADCLASS = AcsMriHelper.generateKey();
    public static final String AFX_IDP_ARCH_BADSCHEMA = AcsMriHelper.generateKey();
    public static final String AFX_IDP_FAILED_MAPI_LOAD = AcsMriHelper.generateKey();
    public static final String AFX_IDP_INVALID_MAPI_DLL = AcsMriHelper.generateKey();
    public static final String AFX_IDP_FAILED_MAPI_SEND = AcsMriHelper.generateKey();
    /**
     * This is the last key, from call 72. If any generateKey call throws, class initialization
     * fails with ExceptionInInitializerError. Later uses of the class then fail with
     * NoClassDefFoundError, and registerBundle never runs.
     */
    public static final String AFX_IDS_OCC_SCALEUNITS_PIXELS = AcsMriHelper.generateKey();

    // Registration runs after all keys above have been generated
    static {registerBundle();}

    /**
     * The method is public, so it can also be called from outside. A first outside call starts
     * class initialization, and the static block registers the bundle once. The method body then
     * runs again and passes the same name to AcsMriHelper a second time.
     */
    public static void registerBundle()
    {
        // Using a class literal means a rename of the bundle class is caught at compile time.
        // getName returns its fully qualified binary name. A class literal does not initialize
        // CwbmResource_afxres, so only the name is handed over here.
        AcsMriHelper.registerBundle(CwbmResource_afxres.class.getName());
    }
}

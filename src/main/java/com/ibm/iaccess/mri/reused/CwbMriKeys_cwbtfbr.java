/*
 * Declares the cwbtfbr message keys, one public static final string per message, all produced by
 * AcsMriHelper.generateKey() as the class is initialized, and then registers CwbmResource_cwbtfbr
 * through the static block. Initialization runs the field initializers top to bottom and the
 * static block after them, once per class loader. It is triggered by the first read of any field
 * or the first call to registerBundle(). Because the keys are computed at run time, they cannot be
 * used as switch labels or annotation values.
 */
package com.ibm.iaccess.mri.reused;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.AcsMriHelper;
import com.ibm.iaccess.mri.reused.bundles.CwbmResource_cwbtfbr;

//
// Key Class: CwbMriKeys_cwbtfbr
//
@Copyright("Licensed Materials - Property of IBM\n" +
           "5733-XJ1\n" +
           "(C) Copyright IBM Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbMriKeys_cwbtfbr
{
    /**
     * No argument reaches generateKey(), so renaming a field leaves its value unaffected, while
     * moving it changes where its call falls in the sequence.
     */
    public static final String IDS_PGMTITLE = AcsMriHelper.generateKey();
    public static final String IDS_RECVSUCCESS = AcsMriHelper.generateKey();
    public static final String IDS_RECVFAIL = AcsMriHelper.generateKey();
    public static final String IDS_PCFDFMATCH = AcsMriHelper.generateKey();
    public static final String IDS_STARTSRVFAIL = AcsMriHelper.generateKey();
    public static final String IDS_DISPNOTSUPP = AcsMriHelper.generateKey();
    public static final String IDS_NOTRECVFILE = AcsMriHelper.generateKey();
    public static final String IDS_KEYNOTFOUND = AcsMriHelper.generateKey();
    public static final String IDS_INVFILE = AcsMriHelper.generateKey();
    public static final String IDS_RTONOTRECV = AcsMriHelper.generateKey();
    public static final String IDS_INTERNALERROR = AcsMriHelper.generateKey();
    public static final String IDS_INVFILETYPE = AcsMriHelper.generateKey();
    public static final String IDS_NOTVALIDREQ = AcsMriHelper.generateKey();
    /**
     * IDS_USAGE_LINE_1 to IDS_USAGE_LINE_12 are twelve separate fields with no index linking them,
     * so code must reference each by name to use them in sequence.
     */
    public static final String IDS_USAGE_LINE_1 = AcsMriHelper.generateKey();
    public static final String IDS_USAGE_LINE_2 = AcsMriHelper.generateKey();
    public static final String IDS_USAGE_LINE_3 = AcsMriHelper.generateKey();
    public static final String IDS_USAGE_LINE_4 = AcsMriHelper.generateKey();
    public static final String IDS_USAGE_LINE_5 = AcsMriHelper.generateKey();
    public static final String IDS_USAGE_LINE_6 = AcsMriHelper.generateKey();
    public static final String IDS_USAGE_LINE_7 = AcsMriHelper.generateKey();
    public static final String IDS_USAGE_LINE_8 = AcsMriHelper.generateKey();
    public static final String IDS_USAGE_LINE_9 = AcsMriHelper.generateKey();
    public static final String IDS_USAGE_LINE_10 = AcsMriHelper.generateKey();
    public static final String IDS_USAGE_LINE_11 = AcsMriHelper.generateKey();
    public static final String IDS_USAGE_LINE_12 = AcsMriHelper.generateKey();
    public static final String IDS_INVSYSNAME = AcsMriHelper.generateKey();
    public static final String IDS_SNDSUCCESS = AcsMriHelper.generateKey();
    public static final String IDS_SNDFAIL = AcsMriHelper.generateKey();
    public static final String IDS_TOOMANYFILES = AcsMriHelper.generateKey();
    /**
     * The numbers in the IDS_SNDHELP_ names are part of the identifiers only. These fields are
     * spread through the list, and each gets its key from its own call wherever it stands.
     */
    public static final String IDS_SNDHELP_1 = AcsMriHelper.generateKey();
    public static final String IDS_SNDHELP_2 = AcsMriHelper.generateKey();
    public static final String IDS_TABLE = AcsMriHelper.generateKey();
    public static final String IDS_RFROM_TITLE = AcsMriHelper.generateKey();
    public static final String IDS_NOTVALIDSND_REQ = AcsMriHelper.generateKey();
    public static final String IDS_IGNORE_WARNINGS = AcsMriHelper.generateKey();
    public static final String IDS_RXPCB_INIT_ERROR = AcsMriHelper.generateKey();
    public static final String IDS_RXPCB_REQUEST_FAILED = AcsMriHelper.generateKey();
    public static final String IDS_RXPCB_REQUEST_SUCCESS = AcsMriHelper.generateKey();
    public static final String IDS_RXPCB_UNKNOWN_ERROR = AcsMriHelper.generateKey();
    public static final String IDS_RXPCB_CANNOT_SET_UID = AcsMriHelper.generateKey();
    public static final String IDS_RXPCB_CANNOT_SET_PWD = AcsMriHelper.generateKey();
    public static final String IDS_RXPCB_TITLE = AcsMriHelper.generateKey();
    public static final String IDS_RXPCB_ELAPSED_TIME = AcsMriHelper.generateKey();
    public static final String IDS_RXPCB_TRUNCATION = AcsMriHelper.generateKey();
    public static final String IDS_RXPCB_ROUNDING = AcsMriHelper.generateKey();
    public static final String IDS_RXPCB_MISSING_DATA = AcsMriHelper.generateKey();
    public static final String IDS_RXPCB_UNTRANS_FIELD = AcsMriHelper.generateKey();
    public static final String IDS_SNDHELP_4 = AcsMriHelper.generateKey();
    public static final String IDS_NUMFILES = AcsMriHelper.generateKey();
    public static final String IDS_TOTTABLES = AcsMriHelper.generateKey();
    public static final String IDS_TRANSFILE = AcsMriHelper.generateKey();
    public static final String IDS_UNXLFIELDS = AcsMriHelper.generateKey();
    public static final String IDS_ROWSTRANS = AcsMriHelper.generateKey();
    public static final String IDS_DEP_FAIL = AcsMriHelper.generateKey();
    public static final String IDS_NO_LIST_FILE = AcsMriHelper.generateKey();
    public static final String IDS_SNDHELP_5 = AcsMriHelper.generateKey();
    public static final String IDS_SNDHELP_6 = AcsMriHelper.generateKey();
    public static final String IDS_SNDHELP_7 = AcsMriHelper.generateKey();
    /**
     * IDS_TITLE here is separate from IDS_TITLE in CwbMriKeys_cwbscsr. A file that uses both must
     * qualify each with its class name, and static imports of both would make the simple name
     * ambiguous.
     */
    public static final String IDS_TITLE = AcsMriHelper.generateKey();
    public static final String IDS_PREVIOUS = AcsMriHelper.generateKey();
    public static final String IDS_NEXT = AcsMriHelper.generateKey();
    public static final String IDS_OUTOFMEM = AcsMriHelper.generateKey();
    /**
     * IDS_RXPCB_UNKNOWN and IDS_RXPCB_UNKNOWN_ERROR are different fields with different keys,
     * despite the shared prefix.
     */
    public static final String IDS_RXPCB_UNKNOWN = AcsMriHelper.generateKey();
    public static final String IDS_RXPCB_ERROR_TYPE = AcsMriHelper.generateKey();
    public static final String IDS_RXPCB_WARNING_TYPE = AcsMriHelper.generateKey();
    public static final String IDS_RXPCB_ROW = AcsMriHelper.generateKey();
    public static final String IDS_RXPCB_COLUMN = AcsMriHelper.generateKey();
    public static final String IDS_RXPCB_DATA_ERR_MSGS = AcsMriHelper.generateKey();
    public static final String IDS_RXPCB_ISERIES_ACCESS_MESSAGES = AcsMriHelper.generateKey();
    public static final String IDS_RXPCB_USAGE = AcsMriHelper.generateKey();
    public static final String IDS_RXPCB_COMPLETION_TIME = AcsMriHelper.generateKey();
    public static final String IDS_RXPCB_ROWS_TRANSFERRED = AcsMriHelper.generateKey();
    public static final String IDS_RXPCB_NO_DATA_ERRORS = AcsMriHelper.generateKey();
    public static final String IDS_RXPCB_DATA_ERRORS_OCC = AcsMriHelper.generateKey();
    public static final String IDS_RXPCB_NO_DATA_WARN = AcsMriHelper.generateKey();
    public static final String IDS_RXPCB_DATA_WARN_OCC = AcsMriHelper.generateKey();
    public static final String IDS_EMPTY_LISTFILE = AcsMriHelper.generateKey();
    public static final String IDS_RTOPCB_PM1 = AcsMriHelper.generateKey();
    public static final String IDS_RTOPCB_PM2 = AcsMriHelper.generateKey();
    public static final String IDS_RTOPCB_PARVAL_MISSING = AcsMriHelper.generateKey();
    public static final String IDS_RTOPCB_PARVAL_NOTSUPPORTED = AcsMriHelper.generateKey();
    public static final String IDS_RTOPCB_PARVAL_NOTEXIST = AcsMriHelper.generateKey();
    /**
     * This is the last key. New ones belong above the static block so they are set before
     * registration runs.
     */
    public static final String IDS_RTOPCB_PM_WHERE_ERROR = AcsMriHelper.generateKey();

    // Registration runs after all keys above have been generated
    static {registerBundle();}

    /**
     * Calling this from outside first initializes the class if needed, and the static block
     * already calls it, so an explicit call registers the same bundle name once more.
     */
    public static void registerBundle()
    {
        // Passing the class literal's getName() ties the registered string to the real bundle
        // class, so renaming or moving that class breaks the build rather than the name. Taking
        // the literal alone does not initialize that class.
        AcsMriHelper.registerBundle(CwbmResource_cwbtfbr.class.getName());
    }
}

/*
 * Defines the message keys for the cwbdbmsg resource bundle as public static String constants,
 * each set from AcsMriHelper.generateKey, and then registers CwbmResource_cwbdbmsg with the same
 * helper. All of this happens during class initialization. The JVM runs the field initializers top
 * to bottom, so generateKey is called once per constant in declaration order, 72 times here, and
 * the static block calls registerBundle after the last call. The values come from a method call
 * rather than literals, so they are not compile-time constants. Other classes read them at run
 * time, and the first such read is what initializes this class.
 */
package com.ibm.iaccess.mri.reused;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.AcsMriHelper;
import com.ibm.iaccess.mri.reused.bundles.CwbmResource_cwbdbmsg;

//
// Key Class: CwbMriKeys_cwbdbmsg
//
@Copyright("Licensed Materials - Property of IBM\n" +
           "5733-XJ1\n" +
           "(C) Copyright IBM Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbMriKeys_cwbdbmsg
{
    /**
     * This is the first of the generateKey calls. generateKey takes no argument, so the helper
     * never learns which field it is filling; the only thing that ties a constant to its value is
     * when the call happens. Adding, removing or moving a field here shifts the call sequence for
     * every field declared after it.
     */
    public static final String CWBDB_CANNOT_CONTACT_SERVER = AcsMriHelper.generateKey();
    public static final String CWBDB_ATTRIBUTES_FAILURE = AcsMriHelper.generateKey();
    public static final String CWBDB_SERVER_ALREADY_STARTED = AcsMriHelper.generateKey();
    public static final String CWBDB_INVALID_DRDA_PKG_SIZE = AcsMriHelper.generateKey();
    public static final String CWBDB_REQUEST_MEMORY_ALLOCATION_FAILURE = AcsMriHelper.generateKey();
    public static final String CWBDB_REQUEST_INVALID_CONVERSION = AcsMriHelper.generateKey();
    public static final String CWBDB_SERVER_NOT_ACTIVE = AcsMriHelper.generateKey();
    public static final String CWBDB_PARAMETER_ERROR = AcsMriHelper.generateKey();
    public static final String CWBDB_CLONE_CREATION_ERROR = AcsMriHelper.generateKey();
    public static final String CWBDB_INVALID_DATA_FORMAT_FOR_CONNECTION = AcsMriHelper.generateKey();
    public static final String CWBDB_DATA_FORMAT_IN_USE = AcsMriHelper.generateKey();
    public static final String CWBDB_INVALID_DATA_FORMAT_FOR_DATA = AcsMriHelper.generateKey();
    public static final String CWBDB_STRING_ARG_TOO_LONG = AcsMriHelper.generateKey();
    public static final String CWBDB_INVALID_INTERNAL_ARG = AcsMriHelper.generateKey();
    public static final String CWBDB_INVALID_NUMERIC_ARG = AcsMriHelper.generateKey();
    public static final String CWBDB_INVALID_ARG = AcsMriHelper.generateKey();
    public static final String CWBDB_STMT_NOT_SELECT = AcsMriHelper.generateKey();
    public static final String CWBDB_STREAM_FETCH_NOT_COMPLETE = AcsMriHelper.generateKey();
    public static final String CWBDB_STREAM_FETCH_NOT_ACTIVE = AcsMriHelper.generateKey();
    public static final String CWBDB_MISSING_DATA_PROCESSOR = AcsMriHelper.generateKey();
    public static final String CWBDB_ILLEGAL_CLONE_REQUEST_TYPE = AcsMriHelper.generateKey();
    public static final String CWBDB_UNSOLICITED_DATA = AcsMriHelper.generateKey();
    public static final String CWBDB_MISSING_DATA = AcsMriHelper.generateKey();
    public static final String CWBDB_PARM_INVALID_BITSTREAM = AcsMriHelper.generateKey();
    public static final String CWBDB_CONSISTENCY_TOKEN_ERROR = AcsMriHelper.generateKey();
    public static final String CWBDB_INVALID_FUNCTION = AcsMriHelper.generateKey();
    public static final String CWBDB_FORMAT_INVALID_ARG = AcsMriHelper.generateKey();
    public static final String CWBDB_INVALID_COLUMN_POSITION = AcsMriHelper.generateKey();
    public static final String CWBDB_INVALID_COLUMN_TYPE = AcsMriHelper.generateKey();
    public static final String CWBDB_ROW_VECTOR_NOT_EMPTY = AcsMriHelper.generateKey();
    public static final String CWBDB_ROW_VECTOR_EMPTY = AcsMriHelper.generateKey();
    public static final String CWBDB_MEMORY_ALLOCATION_FAILURE = AcsMriHelper.generateKey();
    public static final String CWBDB_INVALID_CONVERSION = AcsMriHelper.generateKey();
    public static final String CWBDB_DATASTREAM_TOO_SHORT = AcsMriHelper.generateKey();
    /**
     * From here down, WARNING and ERROR keys come in adjacent pairs, always warning first. Each
     * pair is two separate fields with two separate generateKey calls, so code must name the exact
     * constant whose bundle entry it wants.
     */
    public static final String CWBDB_SQL_WARNING = AcsMriHelper.generateKey();
    public static final String CWBDB_SQL_ERROR = AcsMriHelper.generateKey();
    public static final String CWBDB_SQL_PARAMETER_WARNING = AcsMriHelper.generateKey();
    public static final String CWBDB_SQL_PARAMETER_ERROR = AcsMriHelper.generateKey();
    public static final String CWBDB_LIST_SERVER_WARNING = AcsMriHelper.generateKey();
    public static final String CWBDB_LIST_SERVER_ERROR = AcsMriHelper.generateKey();
    public static final String CWBDB_LIST_PARAMETER_WARNING = AcsMriHelper.generateKey();
    public static final String CWBDB_LIST_PARAMETER_ERROR = AcsMriHelper.generateKey();
    public static final String CWBDB_NDB_FILE_SERVER_WARNING = AcsMriHelper.generateKey();
    public static final String CWBDB_NDB_FILE_SERVER_ERROR = AcsMriHelper.generateKey();
    public static final String CWBDB_FILE_PARAMETER_WARNING = AcsMriHelper.generateKey();
    public static final String CWBDB_FILE_PARAMETER_ERROR = AcsMriHelper.generateKey();
    public static final String CWBDB_GENERAL_SERVER_WARNING = AcsMriHelper.generateKey();
    public static final String CWBDB_GENERAL_SERVER_ERROR = AcsMriHelper.generateKey();
    public static final String CWBDB_EXIT_PROGRAM_WARNING = AcsMriHelper.generateKey();
    public static final String CWBDB_EXIT_PROGRAM_ERROR = AcsMriHelper.generateKey();
    public static final String CWBDB_DATA_BUFFER_TOO_SMALL = AcsMriHelper.generateKey();
    public static final String CWBDB_NL_CONVERSION_ERROR = AcsMriHelper.generateKey();
    public static final String CWBDB_COMMUNICATIONS_ERROR = AcsMriHelper.generateKey();
    public static final String CWBDB_INVALID_ARG_API = AcsMriHelper.generateKey();
    public static final String CWBDB_MISSING_DATA_HANDLER = AcsMriHelper.generateKey();
    public static final String CWBDB_REQUEST_DATASTREAM_NOT_VALID = AcsMriHelper.generateKey();
    public static final String CWBDB_SERVER_UNABLE = AcsMriHelper.generateKey();
    public static final String CWBDB_WORK_QUEUE_START_ERROR = AcsMriHelper.generateKey();
    public static final String CWBDB_SERVER_LEVEL_CONVERSION_ERROR = AcsMriHelper.generateKey();
    public static final String CWBDB_SERVER_LANGUAGE_TABLE_ERROR = AcsMriHelper.generateKey();
    public static final String CWBDB_SERVER_LANGUAGE_LIBRARY_ERROR = AcsMriHelper.generateKey();
    public static final String CWBDB_SERVER_LANGUAGE_ID_ERROR = AcsMriHelper.generateKey();
    public static final String CWBDB_COMM_DEQUEUE_ERROR = AcsMriHelper.generateKey();
    public static final String CWBDB_COMM_ENQUEUE_ERROR = AcsMriHelper.generateKey();
    public static final String CWBDB_UNSUPPORTED_COLUMN_TYPE = AcsMriHelper.generateKey();
    public static final String CWBDB_SERVER_IN_USE = AcsMriHelper.generateKey();
    public static final String CWBDB_SERVER_REL_DB_CONVERSION_ERROR = AcsMriHelper.generateKey();
    public static final String CWBDB_SERVER_FUNCTION_NOT_AVAILABLE = AcsMriHelper.generateKey();
    public static final String CWBDB_FUNCTION_NOT_VALID_AFTER_CONNECT = AcsMriHelper.generateKey();
    public static final String CWBDB_INVALID_RDB = AcsMriHelper.generateKey();
    public static final String CWBDB_IASP_NOT_SUPPORTED = AcsMriHelper.generateKey();
    /**
     * New constants belong above the static block that follows. A field declared below it would be
     * initialized only after registerBundle had already run, because static initializers execute
     * strictly in textual order.
     */
    public static final String CWBDB_LAST_STREAM_CHUNK = AcsMriHelper.generateKey();

    // Registration runs after all keys above have been generated
    static {registerBundle();}

    /**
     * Public and static, so other code can call it directly as well as through the static block. A
     * direct call from outside first forces this class to initialize if it has not yet done so.
     * That initialization runs the static block, so in that case the helper receives two
     * registerBundle calls for the same name: one from initialization and one from the caller.
     */
    public static void registerBundle()
    {
        // A class literal does not initialize CwbmResource_cwbdbmsg; only its name is passed. For
        // example, getName yields com.ibm.iaccess.mri.reused.bundles.CwbmResource_cwbdbmsg, and
        // the string follows the class if it is renamed or moved.
        AcsMriHelper.registerBundle(CwbmResource_cwbdbmsg.class.getName());
    }
}

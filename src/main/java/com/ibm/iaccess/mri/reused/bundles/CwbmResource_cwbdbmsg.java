/*
 * Supplies the base-locale texts for the cwbdbmsg key set: database access messages, most of them
 * opening with their own message identifier. The table is read by ListResourceBundle through
 * getContents on the first lookup. The pairs become a map, and getString answers from that map for
 * the rest of the bundle instance's life. The class keeps no other state and needs no call order.
 * Placeholders in the texts use java.util.Formatter positional syntax, so whatever formats them
 * must pass arguments in the order each text numbers them.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbdbmsg;

import java.util.ListResourceBundle;

/**
 * English texts for the cwbdbmsg keys. This is the base bundle: ResourceBundle.getBundle finds it
 * for Locale.ROOT and falls back to it from every translation that lacks a key.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbmResource_cwbdbmsg extends ListResourceBundle
{
   private final Object[][] m_contents =
   {
     {CwbMriKeys_cwbdbmsg.CWBDB_CANNOT_CONTACT_SERVER, "CWBDB0001 - The connection handle could not contact the server (System %1$s)"},
     {CwbMriKeys_cwbdbmsg.CWBDB_ATTRIBUTES_FAILURE, "CWBDB0002 \u2013 Error setting the Database Access server attributes (System %1$s)"},
     {CwbMriKeys_cwbdbmsg.CWBDB_SERVER_ALREADY_STARTED, "CWBDB0003 - An attempt was made to start the Database Access server, and the server was already running (System %1$s)"},
     {CwbMriKeys_cwbdbmsg.CWBDB_INVALID_DRDA_PKG_SIZE, "CWBDB0004 \u2013 Internal software error (System %1$s)"},
     {CwbMriKeys_cwbdbmsg.CWBDB_REQUEST_MEMORY_ALLOCATION_FAILURE, "CWBDB0005 \u2013 The request handle could not allocate memory (System %1$s)"},
     {CwbMriKeys_cwbdbmsg.CWBDB_REQUEST_INVALID_CONVERSION, "CWBDB0006 \u2013 The request handle could not convert data (System %1$s)"},
     {CwbMriKeys_cwbdbmsg.CWBDB_SERVER_NOT_ACTIVE, "CWBDB0007 \u2013 The Database Access server is not started (System %1$s) "},
     {CwbMriKeys_cwbdbmsg.CWBDB_PARAMETER_ERROR, "CWBDB0008 - Unable to set parameter (System %1$s)"},
     {CwbMriKeys_cwbdbmsg.CWBDB_CLONE_CREATION_ERROR, "CWBDB0009 - Unable to create duplicate cached parameters (System %1$s)"},
     {CwbMriKeys_cwbdbmsg.CWBDB_INVALID_DATA_FORMAT_FOR_CONNECTION, "CWBDB0010 - The data format handle is not valid for this connection handle (System %1$s)"},
     {CwbMriKeys_cwbdbmsg.CWBDB_DATA_FORMAT_IN_USE, "CWBDB0011 - Another request handle is using this data format handle"},
     {CwbMriKeys_cwbdbmsg.CWBDB_INVALID_DATA_FORMAT_FOR_DATA, "CWBDB0012 - The data format handle does not match the format of the data"},
     {CwbMriKeys_cwbdbmsg.CWBDB_STRING_ARG_TOO_LONG, "CWBDB0013 \u2013 The character string supplied was too long for the parameter (System %1$s)"},
     {CwbMriKeys_cwbdbmsg.CWBDB_INVALID_INTERNAL_ARG, "CWBDB0014 \u2013 Internal software error (System %1$s)"},
     {CwbMriKeys_cwbdbmsg.CWBDB_INVALID_NUMERIC_ARG, "CWBDB0015 \u2013 The numeric parameter value is not valid (System %1$s)"},
     {CwbMriKeys_cwbdbmsg.CWBDB_INVALID_ARG, "CWBDB0016 \u2013 The parameter value is not valid (System %1$s)"},
     {CwbMriKeys_cwbdbmsg.CWBDB_STMT_NOT_SELECT, "CWBDB0017 \u2013 The call requires a SELECT statement (System %1$s) "},
     {CwbMriKeys_cwbdbmsg.CWBDB_STREAM_FETCH_NOT_COMPLETE, "CWBDB0018 \u2013 The operation failed because the connection is in stream fetch mode (System %1$s) "},
     {CwbMriKeys_cwbdbmsg.CWBDB_STREAM_FETCH_NOT_ACTIVE, "CWBDB0019 \u2013 The connection is not in stream fetch mode (System %1$s)"},
     {CwbMriKeys_cwbdbmsg.CWBDB_MISSING_DATA_PROCESSOR, "CWBDB0020 - An error occurred while processing return data"},
     {CwbMriKeys_cwbdbmsg.CWBDB_ILLEGAL_CLONE_REQUEST_TYPE, "CWBDB0021 \u2013 Cannot create a duplicate of the request handle's cached parameters (System %1$s)"},
     {CwbMriKeys_cwbdbmsg.CWBDB_UNSOLICITED_DATA, "CWBDB0022 - Data was received from the server, but it was not requested"},
     {CwbMriKeys_cwbdbmsg.CWBDB_MISSING_DATA, "CWBDB0023 - Data was requested from the server, but not all of it was received"},
     {CwbMriKeys_cwbdbmsg.CWBDB_PARM_INVALID_BITSTREAM, "CWBDB0024 - Error while trying to set a parameter"},
     {CwbMriKeys_cwbdbmsg.CWBDB_CONSISTENCY_TOKEN_ERROR, "CWBDB0025 - Error while processing data returned from the server"},
     {CwbMriKeys_cwbdbmsg.CWBDB_INVALID_FUNCTION, "CWBDB0026 - The connection handle encountered an internal software error (System %1$s)"},
     {CwbMriKeys_cwbdbmsg.CWBDB_FORMAT_INVALID_ARG, "CWBDB0027 - An error occurred in the data format handle"},
     {CwbMriKeys_cwbdbmsg.CWBDB_INVALID_COLUMN_POSITION, "CWBDB0028 \u2013 The column position parameter value (%1$s) is greater than the number of columns in the specified table (%2$s) "},
     {CwbMriKeys_cwbdbmsg.CWBDB_INVALID_COLUMN_TYPE, "CWBDB0029 - The specified data type is not valid for the specified column"},
     {CwbMriKeys_cwbdbmsg.CWBDB_ROW_VECTOR_NOT_EMPTY, "CWBDB0030 - An error occurred in the data format handle"},
     {CwbMriKeys_cwbdbmsg.CWBDB_ROW_VECTOR_EMPTY, "CWBDB0031 - An error occurred in the data format handle"},
     {CwbMriKeys_cwbdbmsg.CWBDB_MEMORY_ALLOCATION_FAILURE, "CWBDB0032 - Unable to allocate memory"},
     {CwbMriKeys_cwbdbmsg.CWBDB_INVALID_CONVERSION, "CWBDB0033 - Error converting between server and client data formats"},
     {CwbMriKeys_cwbdbmsg.CWBDB_DATASTREAM_TOO_SHORT, "CWBDB0034 - Error processing data returned from the server"},
     {CwbMriKeys_cwbdbmsg.CWBDB_SQL_WARNING, "CWBDB0035 - The server returned an SQL warning"},
     {CwbMriKeys_cwbdbmsg.CWBDB_SQL_ERROR, "CWBDB0036 - The server returned an SQL error"},
     {CwbMriKeys_cwbdbmsg.CWBDB_SQL_PARAMETER_WARNING, "CWBDB0037 - The server returned an SQL parameter warning"},
     {CwbMriKeys_cwbdbmsg.CWBDB_SQL_PARAMETER_ERROR, "CWBDB0038 - The server returned an SQL parameter error"},
     {CwbMriKeys_cwbdbmsg.CWBDB_LIST_SERVER_WARNING, "CWBDB0039 - The catalog information server returned a warning"},
     {CwbMriKeys_cwbdbmsg.CWBDB_LIST_SERVER_ERROR, "CWBDB0040 - The catalog information server returned an error"},
     {CwbMriKeys_cwbdbmsg.CWBDB_LIST_PARAMETER_WARNING, "CWBDB0041 - The catalog information server returned a parameter warning"},
     {CwbMriKeys_cwbdbmsg.CWBDB_LIST_PARAMETER_ERROR, "CWBDB0042 - The catalog information server returned a parameter error"},
     {CwbMriKeys_cwbdbmsg.CWBDB_NDB_FILE_SERVER_WARNING, "CWBDB0043 - The native database file server returned a warning"},
     {CwbMriKeys_cwbdbmsg.CWBDB_NDB_FILE_SERVER_ERROR, "CWBDB0044 - The native database file server returned an error"},
     {CwbMriKeys_cwbdbmsg.CWBDB_FILE_PARAMETER_WARNING, "CWBDB0045 - The native database file server returned a parameter warning"},
     {CwbMriKeys_cwbdbmsg.CWBDB_FILE_PARAMETER_ERROR, "CWBDB0046 - The native database file server returned a parameter error"},
     {CwbMriKeys_cwbdbmsg.CWBDB_GENERAL_SERVER_WARNING, "CWBDB0047 - The server returned a general warning"},
     {CwbMriKeys_cwbdbmsg.CWBDB_GENERAL_SERVER_ERROR, "CWBDB0048 - The server returned a general error"},
     {CwbMriKeys_cwbdbmsg.CWBDB_EXIT_PROGRAM_WARNING, "CWBDB0049 - The server returned an exit program warning"},
     {CwbMriKeys_cwbdbmsg.CWBDB_EXIT_PROGRAM_ERROR, "CWBDB0050 - The server returned an exit program error"},
     {CwbMriKeys_cwbdbmsg.CWBDB_DATA_BUFFER_TOO_SMALL, "CWBDB0051 - Error processing data returned from the server"},
     {CwbMriKeys_cwbdbmsg.CWBDB_NL_CONVERSION_ERROR, "CWBDB0052 - An error occurred during data conversion"},
     {CwbMriKeys_cwbdbmsg.CWBDB_COMMUNICATIONS_ERROR, "CWBDB0053 \u2013 A communications error was received during processing (System %1$s) "},
     {CwbMriKeys_cwbdbmsg.CWBDB_INVALID_ARG_API, "CWBDB0054 \u2013 The value of parameter %1$s is not valid (System %2$s)"},
     {CwbMriKeys_cwbdbmsg.CWBDB_MISSING_DATA_HANDLER, "CWBDB0055 - An error occurred while processing the return data"},
     {CwbMriKeys_cwbdbmsg.CWBDB_REQUEST_DATASTREAM_NOT_VALID, "CWBDB0056 \u2013 Request data pointer not valid (System %1$s) "},
     {CwbMriKeys_cwbdbmsg.CWBDB_SERVER_UNABLE, "CWBDB0057 \u2013 The server is unable to perform the requested function (System %1$s) "},
     {CwbMriKeys_cwbdbmsg.CWBDB_WORK_QUEUE_START_ERROR, "CWBDB0058 - Cannot start the database server because of a communications error. Return code: %1$s "},
     {CwbMriKeys_cwbdbmsg.CWBDB_SERVER_LEVEL_CONVERSION_ERROR, "CWBDB0071 - Cannot start the server because of a data conversion error in the server functional level field of the server attributes."},
     {CwbMriKeys_cwbdbmsg.CWBDB_SERVER_LANGUAGE_TABLE_ERROR, "CWBDB0072 - Cannot start the server because of a data conversion error in the server language table ID field of the server attributes."},
     {CwbMriKeys_cwbdbmsg.CWBDB_SERVER_LANGUAGE_LIBRARY_ERROR, "CWBDB0073 - Cannot start the server because of a data conversion error in the server language library ID field of the server attributes."},
     {CwbMriKeys_cwbdbmsg.CWBDB_SERVER_LANGUAGE_ID_ERROR, "CWBDB0074 - Cannot start the server because of a data conversion error in the server language ID field of the server attributes."},
     {CwbMriKeys_cwbdbmsg.CWBDB_COMM_DEQUEUE_ERROR, "CWBDB0075 - Cannot start the server because of a communications error."},
     {CwbMriKeys_cwbdbmsg.CWBDB_COMM_ENQUEUE_ERROR, "CWBDB0076 - Cannot start the server because of a communications error."},
     {CwbMriKeys_cwbdbmsg.CWBDB_UNSUPPORTED_COLUMN_TYPE, "CWBDB0077 - An unsupported column type was found in the data."},
     {CwbMriKeys_cwbdbmsg.CWBDB_SERVER_IN_USE, "CWBDB0078 - Another connection handle created with the same system object handle is already using a connection to the database server for the specified connection handle."},
     {CwbMriKeys_cwbdbmsg.CWBDB_SERVER_REL_DB_CONVERSION_ERROR, "CWBDB0079 - Cannot start the server because of a data conversion error in the server relational database field of the server attributes."},
     {CwbMriKeys_cwbdbmsg.CWBDB_SERVER_FUNCTION_NOT_AVAILABLE, "CWBDB0080 - This function is not available at this version of the host server."},
     {CwbMriKeys_cwbdbmsg.CWBDB_FUNCTION_NOT_VALID_AFTER_CONNECT, "CWBDB0081 - This function is not valid after connecting to the host server."},
     {CwbMriKeys_cwbdbmsg.CWBDB_INVALID_RDB, "The specified database is not valid."},
     {CwbMriKeys_cwbdbmsg.CWBDB_IASP_NOT_SUPPORTED, "The database value is not supported by this host server."},
     {CwbMriKeys_cwbdbmsg.CWBDB_LAST_STREAM_CHUNK, "CWBDB0099 - No more data is available for the stream fetch request"},
   };

   /**
    * ListResourceBundle calls this when it first builds the lookup map for an instance, walking
    * the rows in order and putting each key and text into the map. ResourceBundle.getBundle caches
    * the instance, so the table is normally read once per cached bundle. Adding or changing a row
    * is the whole job of adding or changing a message here, with no registration elsewhere in this
    * class.
    */
   @Override
   public Object[][] getContents()
   {
      // Returns the field itself, not a copy, so all callers share one array with the bundle.
      // Writes into it change what later getContents calls return but leave the already built
      // lookup map, and so getString results, unchanged.
      return m_contents;
   }
}

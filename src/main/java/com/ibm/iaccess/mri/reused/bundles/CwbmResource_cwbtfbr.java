/*
 * Maps the CwbMriKeys_cwbtfbr constants to data-transfer texts. These cover send and receive
 * results, file-validation failures, the usage screens of the RTOPCB, RFROMPCB and RXFERPCB
 * commands, and the statistics and data-error report lines that carry row, column, count and
 * timing values. getContents gives the single m_contents table to ListResourceBundle, which turns
 * it into a lookup map on first use.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbtfbr;

import java.util.ListResourceBundle;

/**
 * English texts for the cwbtfbr keys. This is the base bundle: ResourceBundle.getBundle finds it
 * for Locale.ROOT and falls back to it from every translation that lacks a key.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbmResource_cwbtfbr extends ListResourceBundle
{
   /**
    * In source, "c:\\\\temp" stores c:\\temp, two backslash characters. IDS_RXPCB_USAGE is one
    * text with "\\n" pairs between its lines, while the RTOPCB usage is split across
    * IDS_USAGE_LINE_1 to 12. IDS_RXPCB_ELAPSED_TIME takes five arguments: "0", "1", "2", "345" and
    * "62345" give "Elapsed transfer time: 0 hours 1 minutes 2.345 seconds (62345 ms) ", including
    * the trailing space. IDS_RXPCB_COMPLETION_TIME takes seven arguments: the first three are
    * joined by '-', and after a space the last four are joined by '.'. The report rows carry
    * leading spaces for indentation.
    */
   private final Object[][] m_contents =
   {
     {CwbMriKeys_cwbtfbr.IDS_PGMTITLE, "Data Transfer From System"},
     {CwbMriKeys_cwbtfbr.IDS_RECVSUCCESS, "Receive completed successfully."},
     {CwbMriKeys_cwbtfbr.IDS_RECVFAIL, "Receive failed."},
     {CwbMriKeys_cwbtfbr.IDS_PCFDFMATCH, "The PC file name and the field description file names are the same.\\nReceive failed."},
     {CwbMriKeys_cwbtfbr.IDS_STARTSRVFAIL, "Unable to establish a connection to %1$s."},
     {CwbMriKeys_cwbtfbr.IDS_DISPNOTSUPP, "Transfer to display is not supported in batch mode."},
     {CwbMriKeys_cwbtfbr.IDS_NOTRECVFILE, "The specified file is not a receive file \u2013 %1$s."},
     {CwbMriKeys_cwbtfbr.IDS_KEYNOTFOUND, "The file may be corrupted, key not found \u2013 %1$s."},
     {CwbMriKeys_cwbtfbr.IDS_INVFILE, "The file is not valid, it may be corrupted - %1$s."},
     {CwbMriKeys_cwbtfbr.IDS_RTONOTRECV, "%1$s is not a receive file."},
     {CwbMriKeys_cwbtfbr.IDS_INTERNALERROR, "Internal error."},
     {CwbMriKeys_cwbtfbr.IDS_INVFILETYPE, "Transfer file type not valid \u2013 %1$s."},
     {CwbMriKeys_cwbtfbr.IDS_NOTVALIDREQ, "%1$s is not a valid transfer-to-PC request file."},
     {CwbMriKeys_cwbtfbr.IDS_USAGE_LINE_1, "RTOPCB [/S] [[/I] [filename [/C] [...]] | [[/I] /F listfile]] [/P filename]"},
     {CwbMriKeys_cwbtfbr.IDS_USAGE_LINE_2, "  /S         Show transfer statistics."},
     {CwbMriKeys_cwbtfbr.IDS_USAGE_LINE_3, "  filename   A system-to-PC transfer request (.DTF, .TTO),"},
     {CwbMriKeys_cwbtfbr.IDS_USAGE_LINE_4, "             Rumba (.RTO) or Windows 3.1 file transfer request (.DT)."},
     {CwbMriKeys_cwbtfbr.IDS_USAGE_LINE_5, "  /C         Process the next file independently of the previous"},
     {CwbMriKeys_cwbtfbr.IDS_USAGE_LINE_6, "             file."},
     {CwbMriKeys_cwbtfbr.IDS_USAGE_LINE_7, "  /F         Process the files in listfile (one file name per line)."},
     {CwbMriKeys_cwbtfbr.IDS_USAGE_LINE_8, "  listfile   A file that contains a list of transfer files to process."},
     {CwbMriKeys_cwbtfbr.IDS_USAGE_LINE_9, "Examples:"},
     {CwbMriKeys_cwbtfbr.IDS_USAGE_LINE_10, "  RTOPCB c:\\\\temp\\\\test.tto"},
     {CwbMriKeys_cwbtfbr.IDS_USAGE_LINE_11, "  RTOPCB /S c:\\\\temp\\\\test.tto /C c:\\\\temp\\\\trans.tto"},
     {CwbMriKeys_cwbtfbr.IDS_USAGE_LINE_12, "  RTOPCB /S /F c:\\\\temp\\\\transfer"},
     {CwbMriKeys_cwbtfbr.IDS_INVSYSNAME, "The system name is not valid or has not been configured. The transfer failed."},
     {CwbMriKeys_cwbtfbr.IDS_SNDSUCCESS, "Send completed successfully."},
     {CwbMriKeys_cwbtfbr.IDS_SNDFAIL, "Send failed."},
     {CwbMriKeys_cwbtfbr.IDS_TOOMANYFILES, "Too many files were specified. Transfer to the system can only work with 1 file at a time."},
     {CwbMriKeys_cwbtfbr.IDS_SNDHELP_1, "RFROMPCB [/S] [[/I] [filename [/C] [...]] | [[/I] /F listfile]]"},
     {CwbMriKeys_cwbtfbr.IDS_SNDHELP_2, "  filename   A PC-to-system file transfer request (.DTT, .TFR),"},
     {CwbMriKeys_cwbtfbr.IDS_TABLE, "Table"},
     {CwbMriKeys_cwbtfbr.IDS_RFROM_TITLE, "Data Transfer To System"},
     {CwbMriKeys_cwbtfbr.IDS_NOTVALIDSND_REQ, "%1$s is not a valid transfer-to-system request file."},
     {CwbMriKeys_cwbtfbr.IDS_IGNORE_WARNINGS, "  /I         Ignore warnings."},
     {CwbMriKeys_cwbtfbr.IDS_RXPCB_INIT_ERROR, "The components required by RXFERPCB could not be initialized."},
     {CwbMriKeys_cwbtfbr.IDS_RXPCB_REQUEST_FAILED, "Transfer request %1$s FAILED."},
     {CwbMriKeys_cwbtfbr.IDS_RXPCB_REQUEST_SUCCESS, "Transfer request %1$s SUCCEEDED."},
     {CwbMriKeys_cwbtfbr.IDS_RXPCB_UNKNOWN_ERROR, "The reason for the failure could not be determined."},
     {CwbMriKeys_cwbtfbr.IDS_RXPCB_CANNOT_SET_UID, "Failed to set the user ID for the transfer request."},
     {CwbMriKeys_cwbtfbr.IDS_RXPCB_CANNOT_SET_PWD, "Failed to set the password for the transfer request."},
     {CwbMriKeys_cwbtfbr.IDS_RXPCB_TITLE, "RXFERPCB Data Transfer"},
     {CwbMriKeys_cwbtfbr.IDS_RXPCB_ELAPSED_TIME, "Elapsed transfer time: %1$s hours %2$s minutes %3$s.%4$s seconds (%5$s ms) "},
     {CwbMriKeys_cwbtfbr.IDS_RXPCB_TRUNCATION, "Truncation"},
     {CwbMriKeys_cwbtfbr.IDS_RXPCB_ROUNDING, "Rounding"},
     {CwbMriKeys_cwbtfbr.IDS_RXPCB_MISSING_DATA, "Missing Data"},
     {CwbMriKeys_cwbtfbr.IDS_RXPCB_UNTRANS_FIELD, "Untranslatable Field"},
     {CwbMriKeys_cwbtfbr.IDS_SNDHELP_4, "  RFROMPCB c:\\\\temp\\\\test.tfr"},
     {CwbMriKeys_cwbtfbr.IDS_NUMFILES, "Files created: %1$s"},
     {CwbMriKeys_cwbtfbr.IDS_TOTTABLES, "Total tables: %1$s"},
     {CwbMriKeys_cwbtfbr.IDS_TRANSFILE, "Transfer file: %1$s"},
     {CwbMriKeys_cwbtfbr.IDS_UNXLFIELDS, "Untranslatable fields: %1$s"},
     {CwbMriKeys_cwbtfbr.IDS_ROWSTRANS, "Rows transferred: %1$s"},
     {CwbMriKeys_cwbtfbr.IDS_DEP_FAIL, "Transfer error - exiting."},
     {CwbMriKeys_cwbtfbr.IDS_NO_LIST_FILE, "The list file does not exist."},
     {CwbMriKeys_cwbtfbr.IDS_SNDHELP_5, "             Rumba (.RTO) or Windows 3.1 file transfer request (.DT)."},
     {CwbMriKeys_cwbtfbr.IDS_SNDHELP_6, "  RFROMPCB /S c:\\\\temp\\\\test.tfr /C c:\\\\temp\\\\trans.tfr"},
     {CwbMriKeys_cwbtfbr.IDS_SNDHELP_7, "  RFROMPCB /S /F c:\\\\temp\\\\transfer"},
     {CwbMriKeys_cwbtfbr.IDS_TITLE, "Data Transfer"},
     {CwbMriKeys_cwbtfbr.IDS_PREVIOUS, "Previous"},
     {CwbMriKeys_cwbtfbr.IDS_NEXT, "Next"},
     {CwbMriKeys_cwbtfbr.IDS_OUTOFMEM, "Out of memory."},
     {CwbMriKeys_cwbtfbr.IDS_RXPCB_UNKNOWN, "Unknown Error"},
     {CwbMriKeys_cwbtfbr.IDS_RXPCB_ERROR_TYPE, "      Error Type:    %1$s"},
     {CwbMriKeys_cwbtfbr.IDS_RXPCB_WARNING_TYPE, "      Warning Type:  %1$s"},
     {CwbMriKeys_cwbtfbr.IDS_RXPCB_ROW, "      Row:     %1$s"},
     {CwbMriKeys_cwbtfbr.IDS_RXPCB_COLUMN, "      Column:  %1$s"},
     {CwbMriKeys_cwbtfbr.IDS_RXPCB_DATA_ERR_MSGS, "Data Error/Warning Messages:"},
     {CwbMriKeys_cwbtfbr.IDS_RXPCB_ISERIES_ACCESS_MESSAGES, "Client Error Messages:"},
     {CwbMriKeys_cwbtfbr.IDS_RXPCB_USAGE, "RXFERPCB [request userID password [/P filename]] | \\n         [/F [/T] listfile userID password]\\n\\n  request    Fully qualified file name of any upload\\n             or download request of type .DTF, .DTT, .TTO or .TFR.\\n  /P         A file that contains the values for parameter markers (one\\n             value per line); only download requests are supported.\\n  /F         Process the files in listfile (one file name per line).\\n  /T         Terminate processing if a request fails.\\n  listfile   A file that contains a list of transfer files to process.\\n  userID     A valid user profile for the system specified\\n             in the request.\\n  password   A valid password for the specified user profile."},
     {CwbMriKeys_cwbtfbr.IDS_RXPCB_COMPLETION_TIME, "   Completion Time          = %1$s-%2$s-%3$s %4$s.%5$s.%6$s.%7$s"},
     {CwbMriKeys_cwbtfbr.IDS_RXPCB_ROWS_TRANSFERRED, "   Rows Transferred         = %1$s"},
     {CwbMriKeys_cwbtfbr.IDS_RXPCB_NO_DATA_ERRORS, "   Data Errors Occurred     = No"},
     {CwbMriKeys_cwbtfbr.IDS_RXPCB_DATA_ERRORS_OCC, "   Data Errors Occurred     = Yes"},
     {CwbMriKeys_cwbtfbr.IDS_RXPCB_NO_DATA_WARN, "   Data Warnings Occurred   = No"},
     {CwbMriKeys_cwbtfbr.IDS_RXPCB_DATA_WARN_OCC, "   Data Warnings Occurred   = Yes"},
     {CwbMriKeys_cwbtfbr.IDS_EMPTY_LISTFILE, "There are no requests to process. The list file is empty."},
     {CwbMriKeys_cwbtfbr.IDS_RTOPCB_PM1, "  /P         A file that contains the values for parameter markers (one value per line)."},
     {CwbMriKeys_cwbtfbr.IDS_RTOPCB_PM2, "  RTOPCB /S c:\\\\temp\\\\test.dtf /P parfile.txt"},
     {CwbMriKeys_cwbtfbr.IDS_RTOPCB_PARVAL_MISSING, "The data transfer request is expecting a parameter value that was not found in the parameter marker values file."},
     {CwbMriKeys_cwbtfbr.IDS_RTOPCB_PARVAL_NOTSUPPORTED, "A parameter marker values file must not be specified for this type of transfer request."},
     {CwbMriKeys_cwbtfbr.IDS_RTOPCB_PARVAL_NOTEXIST, "The parameter marker values file does not exist."},
     {CwbMriKeys_cwbtfbr.IDS_RTOPCB_PM_WHERE_ERROR, "The 'where' clause specified in the transfer request file is incorrect. Verify the syntax and make the appropriate corrections."},
   };

   /**
    * ListResourceBundle invokes this once per instance, at the first lookup, and keeps the
    * resulting map for all later getString calls. A row added here is therefore seen only by
    * bundle instances loaded after the change. Because ResourceBundle.getBundle caches instances,
    * that normally means after a restart or after ResourceBundle.clearCache.
    */
   @Override
   public Object[][] getContents()
   {
      // Returns the field without copying it. The map that ListResourceBundle builds already holds
      // the texts, so changing these rows after the first lookup alters neither the answers of
      // this instance nor those of translations that fall back to it.
      return m_contents;
   }
}

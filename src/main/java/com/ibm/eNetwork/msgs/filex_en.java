/*
 * Supplies the English text for the file-transfer user interface and its numbered messages as a
 * resource bundle. The texts are written as one flat array that alternates key and value. A static
 * initializer reshapes that array once, when the class is initialized, into the two-column table
 * that getContents hands to ListResourceBundle. ListResourceBundle calls getContents when it first
 * needs a lookup and indexes the pairs by key, so the order of entries has no effect on which text
 * a key returns. Message texts keep markers such as %1 and %2 as written, because this class does
 * no substitution.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class as the English-language candidate for its base name
 * because of the _en suffix. A key not found here falls through to whatever parent bundle
 * getBundle has linked. If there is no parent, the lookup ends in MissingResourceException.
 */
public class filex_en extends ListResourceBundle
{
   /**
    * Returns the pair table built by the static initializer, where each row is {key, value}.
    * ListResourceBundle reads it once to fill its lookup map. It throws NullPointerException if a
    * row has a null key or value, and ClassCastException if a key is not a String. When two rows
    * share a key, the later row replaces the earlier one in the map.
    */
   public Object[][] getContents()
   {
      // Every call returns the same array object and nothing is rebuilt per call, so the pairing
      // work happens only once per class initialization.
      return resources;
   }

   /**
    * Flat source list, where each even position holds a key and the following odd position holds
    * that key's text. Pairing depends only on position. An entry split across two source lines,
    * like KEY_WARN_OPEN and its message, still pairs correctly, but dropping or adding a single
    * element would shift every later key onto the wrong text. Keys fall into KEY_ labels and
    * numbered ECL and HOD messages. Several keys share a value such as ON or OFF, which is fine
    * because lookup is by key only.
    */
   static private final Object[] resourcesTemp =
   {
       "KEY_MENU_RECEIVE_DIALOG","&Receive Files from Host...",
       "KEY_PC_FILE_ORIENTATION","Local File Orientation",
       "KEY_NOT_FOR_RECV_WINDOW","The transfer list you have selected does not contain Receive information. It cannot be used from this window.",
       "KEY_RECV_CAP","Receive",
       "KEY_TIMEOUT_DESC","Length of time to wait for server response",
       "KEY_PAUSE","Pause",
       "KEY_BINARY_PUT","Send Binary Options",
       "KEY_TRANSFER_LIST","Transfer List",
       "KEY_LAM_ALEF_EXPANSION_ON","ON",
       "KEY_DELETE_QUESTION","Are you sure you want to delete this list?",
       "KEY_XFER_USERID","File-Transfer User ID",
       "KEY_NUMERALS","Numerals Shape",
       "KEY_NAME_LIST","Enter a name for this list",
       "KEY_PC_FILE_TYPE","Local File Type",
       "KEY_NUMERALS_DESC","List of numeral shapes ",
       "KEY_GENERAL","General",
       "KEY_NAME_USED","The list exists and will be overwritten.",
       "KEY_SELECT_LIST","Select a list",
       "KEY_TYPE_MBR","AS/400 Physical-file Members (*.MBR)",
       "KEY_FILE_OPEN","Open",
       "KEY_LAM_ALEF_COMPRESSION_OFF","OFF",
       "KEY_SYM_SWAP","Symmetric Swapping",
       "KEY_HOST_RTL_DESC","Host file text orientation is right to left",
       "KEY_LAM_ALEF_EXPANSION","Lam-Alef Expansion",
       "KEY_SYM_SWAP_ON","ON",
       "KEY_PROXY_DSTADDR_DESC","Proxy server destination address",
       "KEY_SAVE_LIST_TITLE","Save file transfer list",
       "KEY_DEFAULTS_DIALOG","File Transfer Defaults...",
       "KEY_USERID","User ID:",
       "KEY_LAM_ALEF_COMPRESSION_ON","ON",
       "KEY_DEFAULTS","Defaults",
       "KEY_LAMALEF_COMP_OFF_DESC","Do not use Lam Alef compression",
       "KEY_DEFAULT_CLIPBOARD_DIRECTORY","Default Receive Directory:",
       "KEY_DELETE_LIST_TITLE","Delete file transfer list",
       "KEY_PC_CODE_PAGE","Local Code-page",
       "KEY_TEXT_GET","Receive Text Options",
       "KEY_NO","No",
       "KEY_RECEIVE_DIALOG","Receive Files from Host...",
       "KEY_TYPE_HTML","HTML Files (*.HTM)",
       "KEY_EN_PROXY_Y_DESC","Enables proxy server",
       "KEY_SEND_CAP","Send",
       "KEY_RT_ON_DESC","Round trip option enabled  ",
       "KEY_XFER_UID_DESC","OS/400 User ID",
       "KEY_AUTOMATIC","Automatic",
       "KEY_RECV_SUFFIX","_receive",
       "KEY_NOT_FOR_SEND_WINDOW","The transfer list you have selected does not contain Send information. It cannot be used from this window.",
       "KEY_PC_FILE_NAME","Local-File Name",
       "KEY_PASSWORD","Password:",
       "KEY_FILE_SAVE","Save",
       "ECL0150","Error while reading file: file is not encoded in a standard Unicode scheme.",
       "KEY_CHOOSE_CODEPAGE","Choose Codepage...",
       "KEY_MIXED_USE_RECVINFO","The transfer list is from a previous release of Host On-Demand.  It contains both Send and Receive transfers.  Only the Receive information can be used from this window.",
       "KEY_CLEAR_Y_DESC","Send Clear Presentation Space command ",
       "KEY_CURRENT_DIRECTORY","Current Directory:",
       "KEY_TRANSFER_OPTIONS","File Transfer Options",
       "KEY_XFER_PROXY_SERVER_DSTPORT","Proxy Server Destination Port",
       "KEY_TEXT_PUT","Send Text Options",
       "KEY_ROUND_TRIP_ON","ON",
       "KEY_TEXT_GET_DESC","Receive text options",
       "KEY_ROUND_TRIP_OFF","OFF",
       "KEY_BROWSE","Browse",
       "ECL0149","Cannot transfer a zero-length file: file transfer canceled.",
       "ECL0148","File transfer canceled by an external caller.",
       "ECL0147","Error while writing to the local filesystem.",
       "ECL0146","Error while reading from the local filesystem.",
       "ECL0145","Unable to open the local file for writing.",
       "ECL0144","Unable to open the local file for reading.",
       "ECL0142","Host operation failed to complete within timeout period.",
       "KEY_EN_PROXY_N_DESC","Proxy server not enabled",
       "ECL0141","Host program error: file transfer canceled.",
       "KEY_VISUAL","Visual",
       "KEY_PC_VISUAL_DESC","Save files in format they are displayed",
       "KEY_BIN_GET_DESC","Receive binary options ",
       "KEY_OPENLIST_DIALOG","Open List...",
       "KEY_PC_IMPLICIT_DESC","Save files in format they are saved",
       "KEY_XFER_ENABLE_PROXY_SERVER","Enable Proxy Server",
       "KEY_WARN_OPEN",
       "The current list has changes that will be lost if you open a new list.\n\nDo you want to open a list, without first saving your changes?",
       "KEY_MENU_SEND_DIALOG","&Send Files to Host...",
       "ECL0136","Only one of TRACKS, CYLINDERS, AVBLOCK allowed: file transfer canceled.",
       "KEY_SEND_SUFFIX","_send",
       "ECL0135","Error reading or writing host disk: file transfer canceled.",
       "KEY_UPDATE_INLIST","Update in List",
       "ECL0134","Incorrect option specified: file transfer canceled.",
       "KEY_OPTIONS","Options",
       "KEY_TYPE_ALL","All files (*.*)",
       "ECL0132","Incorrect or missing TSO data set: file transfer canceled.",
       "KEY_SEND_DIALOG","Send Files to Host...",
       "ECL0131","Incorrect request code: file transfer canceled.",
       "KEY_TRANSFER_MODE","Transfer Mode",
       "ECL0130","Required host storage unavailable: file transfer canceled.",
       "KEY_SWAP_ON_DESC","Symmetric swapping enabled",
       "KEY_PAUSE_DESC","Number of seconds to pause between transfer",
       "KEY_RT_OFF_DESC","Round trip option not enabled ",
       "KEY_OPTIONS_DIALOG","Options...",
       "KEY_PC_LTR_DESC","Local file text orientation is left to right",
       "KEY_TYPE_FILE","AS/400 Physical Files (*.FILE)",
       "KEY_XFER_STATUS2","Using proxy server %1:%2",
       "KEY_CLEAR_BEFORE_TRANSFER","Clear before Transfer",
       "KEY_XFER_STATUS1","Logging onto %1",
       "KEY_YES","Yes",
       "KEY_SELECT_DELETE_LIST","Select a list to be deleted",
       "HOD0008","Unable to load class %1.",
       "KEY_SEND","Send Files to Host",
       "KEY_MIXED_USE_SENDINFO","The transfer list is from a previous release of Host On-Demand.  It contains both Send and Receive transfers.  Only the Send information can be used from this window.",
       "HOD0006","Unable to initialize tracing for %1.",
       "HOD0005","Internal error occurred: %1.",
       "HOD0004","Tracing for %1 set to level %2.",
       "HOD0003","Exception, illegal access for class %1.",
       "HOD0002","Exception, unable to instantiate class %1.",
       "HOD0001","Exception, unable to load class %1.",
       "ECL0128","Error writing file to the host: file transfer canceled.",
       "ECL0127","File transfer complete.",
       "ECL0126","An exception was detected at reference location %1.",
       "KEY_REMOVE_BUTTON","Remove",
       "KEY_WARN_CLOSE",
       "The current list has changes that will be lost if you close.\n\nDo you want to close, without first saving your changes?",
       "KEY_ADD_TOLIST","Add to List",
       "KEY_RIGHT_TO_LEFT","Right to Left",
       "KEY_CLEAR_N_DESC","Do not send Clear Presentation Space command ",
       "KEY_REMOVE","Remove",
       "KEY_FILE_TO_SEND","Choose a file",
       "KEY_PROXY_DSTPORT_DESC","Proxy server port number",
       "KEY_ICONTEXT_RECV","Recv",
       "KEY_SYM_SWAP_OFF","OFF",
       "KEY_NUMERALS_CONTEXTUAL","CONTEXTUAL",
       "KEY_NUMERALS_NATIONAL","NATIONAL",
       "KEY_TRANSFER","Transfer",
       "KEY_LEFT_TO_RIGHT","Left to Right",
       "KEY_LOGON","Logon",
       "KEY_VM/CMS","VM/CMS",
       "KEY_OPEN_LIST_TITLE","Open file transfer list",
       "KEY_FILE_TRANSFER","File Transfer",
       "KEY_LAM_ALEF_COMPRESSION","Lam-Alef Compression",
       "KEY_HOST_FILE_NAME","Host-File Name",
       "KEY_XFER_MODE_DESC","List of supported transfer modes ",
       "KEY_BROWSE_DIALOG","Browse...",
       "KEY_MVS/TSO","MVS/TSO",
       "KEY_TEXT_PUT_DESC","Send text options",
       "KEY_XFER_DSTADDR_DESC","File transfer final destination address",
       "KEY_ADD_FILE_TOLIST","Add File to Transfer List",
       "ECL0264","Unable to convert data in UNICODE mode: the current version of the Java VM is not capable of handling %1 encoding.",
       "ECL0263","Transfer incomplete. Only %1 bytes transferred.",
       "ECL0262","Security error: %1",
       "KEY_MIXEDLIST_MIGRATION","At least one transfer list from a previous release of Host On-Demand, that contains both Send and Receive transfers, has been detected. Each list has been replaced by two lists; for example, listx is now listx_receive and listx_send.",
       "ECL0261","Transfer error: %1",
       "KEY_ROUND_TRIP","Round Trip",
       "KEY_LAMALEF_EXP_ON_DESC","Use Lam Alef expansion",
       "ECL0260","Unable to open the host file for reading.",
       "KEY_PC_RTL_DESC","Local file text orientation is right to left",
       "KEY_TO","To:",
       "KEY_BIN_PUT_DESC","Send binary options",
       "KEY_BACK","<<< Back",
       "KEY_HOST_FILE_ORIENTATION","Host-File Orientation",
       "KEY_SWAP_OFF_DESC","Symmetric swapping not enabled ",
       "KEY_NUMERALS_NOMINAL","NOMINAL",
       "KEY_LAMALEF_COMP_ON_DESC","Use Lam Alef compression",
       "ECL0259","Unable to open the host file for writing.",
       "ECL0258","Only binary mode allowed for transfering AS/400 SAVF files.",
       "KEY_FILE_TYPE","File Type:",
       "KEY_DIRECTORY","Directories:",
       "ECL0257","The selected host-file type is not supported.",
       "ECL0255","Local file already exists: file transfer canceled.",
       "ECL0254","Host file does not exist: file transfer canceled.",
       "ECL0253","Host file already exists: file transfer canceled.",
       "ECL0252","Invalid host-file name. Use the correct format: LibraryName/FileName OR LibraryName/FileName(MemberName) OR /Dir1/.../DirX/FileName",
       "ECL0251","Unable to contact the host.",
       "KEY_MENU_MENU_DEFAULTS_DIALOG","&File Transfer Defaults...",
       "KEY_FILE","Files:",
       "KEY_XFER_PROXY_SERVER_DSTADDR","Proxy Server Destination Address",
       "KEY_ADD","Add",
       "KEY_LAMALEF_EXP_OFF_DESC","Do not use Lam Alef expansion",
       "KEY_XFER_DSTADDR","File-Transfer Destination Address",
       "KEY_CICS","CICS",
       "KEY_TEXT","Text",
       "KEY_IMPLICIT","Implicit",
       "KEY_TRANSFER_LIST2","Transfer List:  %1",
       "KEY_HOST_LTR_DESC","Host file text orientation is left to right",
       "KEY_BINARY","Binary",
       "KEY_OS400","OS/400",
       "KEY_LAM_ALEF_EXPANSION_OFF","OFF",
       "KEY_CLIPBOARD_DIALOG","Clipboard...",
       "KEY_NOLISTS","There are no file-transfer lists for this session.",
       "KEY_BINARY_GET","Receive Binary Options",
       "KEY_BYTES_TRANSFERED","Bytes transferred",
       "KEY_MODE","Mode",
       "KEY_SAVELIST_DIALOG","Save List...",
       "KEY_CLIPBOARD_DIALOG_TITLE","Paste Host File-Names",
       "KEY_RECEIVE","Receive Files from Host",
       "KEY_FILE_NAME","File Name:",
       "KEY_FILE_TO_SAVE","Save As",
       "KEY_WRONG_HOSTTYPE","The transfer list you have selected specifies the wrong host type (%1). It cannot be used from this window.",
       "KEY_ICONTEXT_SEND","Send",
       "KEY_HOST_TYPE","Host Type",
       "KEY_TIME_OUT_VALUE","Timeout (in seconds)",
       "KEY_DELETELIST_DIALOG","Delete List...",
       "KEY_FROM","From:",
       "KEY_DELETE","Delete",
       "KEY_HOSTTYPE_DESC","List of host types"
   };
   /**
    * Pair table returned by getContents. It is declared after resourcesTemp and has no initializer
    * of its own, and Java runs static initializers in textual order. So resourcesTemp is already
    * filled when the block below reads it, and the table assigned there is not overwritten
    * afterwards.
    */
   static private Object[][] resources;

   // Turn the flat key/value list into key/value pairs
   static
   {
       // Integer division gives the number of pairs. A list of 6 elements gives 3 pairs, while 7
       // elements would also give 3, leaving the last element out of the table without any error.
       int resourceCount = resourcesTemp.length/2;
       // Only the outer array is sized here, and each row is created inside the loop.
       resources = new Object[resourceCount][];
       // Row i takes elements 2i and 2i+1; for example, i = 1 reads positions 2 and 3, the second
       // key and its text. Because the loop stops before resourceCount, 2i+1 stays below the array
       // length even when that length is odd.
       for (int i = 0; i < resourceCount; i++)
       {
           // Each row gets exactly two slots, the shape ListResourceBundle expects, with index 0
           // read as the key and index 1 as the value.
           resources[i] = new Object[2];
           // The even position holds the key, which ListResourceBundle casts to String when it
           // builds its map.
           resources[i][0] = resourcesTemp[i*2];
           // The odd position holds the text. Only the reference is assigned, so the row and
           // resourcesTemp point to the same String object.
           resources[i][1] = resourcesTemp[i*2+1];
       }
   }
}

package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Chinese message table for the FTP client, looked up by key through the standard ResourceBundle
 * mechanism. The keys must match those in the other language tables of the same base name, or
 * lookups for this locale fall back to a parent bundle.
 */
public class ftp_zh extends ListResourceBundle {
   /**
    * ListResourceBundle reads this once, on first lookup, to build its key-to-value map. If a key
    * appears twice, the later pair replaces the earlier one. A null key or null value fails while
    * that map is being built.
    */
   @Override
   public Object[][] getContents() {
// Returns the shared static array itself, not a copy, so a caller that changes it changes every
// later lookup.
return resources;
}
/**
 * Flat list of alternating key and value entries: even positions hold keys and odd positions hold
 * the text for the key before them. The standalone NON-NLS marker comments are not array elements,
 * so they do not affect the pairing. Adding or removing a single string shifts every later key
 * into a value slot. Placeholders such as %1 and %2 stay in the text unchanged. The order of pairs
 * does not matter to lookup. This field must stay declared above resources, because static fields
 * are initialized in source order and the block below reads it.
 */
private static final Object[] resourcesTemp = new Object[] {
   "RMTI_NLSTPASS_WORKING","\u5c1d\u8bd5\u4ee5 PASSIVE \u65b9\u5f0f\u5217\u51fa\u6587\u4ef6",
	//$NON-NLS-1$
   "ERR_INVALID_DIR_NAME",
//$NON-NLS-1$
"\u65e0\u6548\u7684\u76ee\u5f55\u540d %1\u3002\n\u8bf7\u786e\u4fdd\u53ea\u8f93\u5165\u76ee\u5f55\u540d\uff0c\n\u800c\u975e\u5168\u8def\u5f84\u3002",
//$NON-NLS-1$
"ERR_LOGIN_FAILED","\u767b\u5f55\u5931\u8d25\u3002\n\u8bf7\u786e\u4fdd\u7528\u6237\u6807\u8bc6\u548c\u5bc6\u7801\u662f\u6b63\u786e\u7684\uff0c\n\u7136\u540e\u518d\u8bd5\u4e00\u6b21\u3002",
//$NON-NLS-1$
   "RMTE_GENERIC_1",
//$NON-NLS-1$
   "%1",
//$NON-NLS-1$
   "FTPSCN_RenameTitle",
//$NON-NLS-1$
   "\u91cd\u547d\u540d",
//$NON-NLS-1$
   "RMTE_NLST",
//$NON-NLS-1$
   "\u4e0d\u80fd\u83b7\u53d6\u6587\u4ef6\u5217\u8868",
//$NON-NLS-1$
   "LOGON_Directions",
//$NON-NLS-1$
   "\u8f93\u5165\u7528\u6237\u6807\u8bc6\u548c\u5bc6\u7801",
//$NON-NLS-1$
   "ERR_NO_LOCAL_FILE",
//$NON-NLS-1$
   "\u672a\u6307\u5b9a\u672c\u5730\u6587\u4ef6\u3002",
//$NON-NLS-1$
   "LCLE_CDUP_NO_PARENT_B",
//$NON-NLS-1$
   "\u7236\u76ee\u5f55\u4e0d\u5b58\u5728",
//$NON-NLS-1$
   "LCLE_CDUP_NO_PARENT_A",
//$NON-NLS-1$
   "\u65e0\u7236\u76ee\u5f55",
//$NON-NLS-1$
"ERR_DELETE_FOLDER","\u5220\u9664\u5931\u8d25\u3002\n\u53ef\u80fd\u76ee\u5f55\u4e0d\u662f\u7a7a\u7684\uff0c\u6216\u6743\u9650\n\u4e0d\u5141\u8bb8\u8fd9\u4e2a\u64cd\u4f5c\u3002",
//$NON-NLS-1$
   "FTPSCN_Download",
//$NON-NLS-1$
   "\u4ece\u4e3b\u673a\u63a5\u6536\u6587\u4ef6",
//$NON-NLS-1$
"ERR_LIST_ENTRY","\u6761\u76ee\uff1a%1  %2",
//$NON-NLS-1$
   "FTPSCN_NotConnected",
//$NON-NLS-1$
   "\u672a\u8fde\u63a5",
//$NON-NLS-1$
   "RMTE_PLEASE_CONNECT",
//$NON-NLS-1$
   "\u8bf7\u8fde\u63a5\u81f3 FTP \u670d\u52a1\u5668",
//$NON-NLS-1$
   "FTPSCN_OverwriteButton",
//$NON-NLS-1$
   "\u8986\u76d6",
//$NON-NLS-1$
   "FTPSCN_Remove",
//$NON-NLS-1$
   "\u5220\u9664",
//$NON-NLS-1$
   "FTPSCN_Update",
//$NON-NLS-1$
   "\u66f4\u65b0...",
//$NON-NLS-1$
   "MI_MENU_DESELECT_ALL",
//$NON-NLS-1$
   "\u53d6\u6d88\u5168\u9009(&D)",
//$NON-NLS-1$
"DIRVIEW_Name","\u540d\u79f0",
//$NON-NLS-1$
   "FTPSCN_SEND",
//$NON-NLS-1$
   "\u53d1\u9001\u81f3\u4e3b\u673a",
//$NON-NLS-1$
"RMTE_EPSV_ERROR","\u201cFTP \u670d\u52a1\u5668\u201d\u4e0d\u652f\u6301 EPSV \u547d\u4ee4\u3002\u8bf7\u5728 FTP \u5c5e\u6027\u4e2d\u66f4\u6539\u201c\u6570\u636e\u8fde\u63a5\u65b9\u5f0f\u201d\u3002",
//$NON-NLS-1$
   "FTPSCN_DirectoryTitle",
//$NON-NLS-1$
   "\u4e3b\u673a\u76ee\u5f55\u5217\u8868",
//$NON-NLS-1$
   "MI_SELECT_ALL_HELP",
//$NON-NLS-1$
   "\u9009\u62e9\u6240\u6709\u6587\u4ef6",
//$NON-NLS-1$
   "RMTE_NO_DATA_2",
//$NON-NLS-1$
   "\u4e0d\u80fd\u521b\u5efa\u6570\u636e\u8fde\u63a5 %1, %2",
//$NON-NLS-1$
   "PRDLG_RECEIVE_INFO",
//$NON-NLS-1$
   "\u63a5\u6536\u5230 %1Kb\uff08\u5171 %2Kb\uff09",
//$NON-NLS-1$
   "FTPSCN_Upload_As",
//$NON-NLS-1$
   "\u53d1\u9001\u6587\u4ef6\u5230\u4e3b\u673a\uff0c\u547d\u540d\u4e3a...",
//$NON-NLS-1$
   "ERR_PERMISSIONS_DIR_NAME",
//$NON-NLS-1$
   "\u76ee\u5f55 %1 \u7684\u8bb8\u53ef\u6743\u4e0d\u5145\u5206",
//$NON-NLS-1$
   "FTPSCN_ContinueAllButton",
//$NON-NLS-1$
   "\u7ee7\u7eed",
//$NON-NLS-1$
   "LOGON_Title",
//$NON-NLS-1$
   "FTP \u767b\u5f55",
//$NON-NLS-1$
   "MI_MKDIR_HELP",
//$NON-NLS-1$
   "\u521b\u5efa\u65b0\u76ee\u5f55",
//$NON-NLS-1$
   "LCLE_MKD_FAILED_1",
//$NON-NLS-1$
   "\u4e0d\u80fd\u521b\u5efa\u76ee\u5f55 %1",
//$NON-NLS-1$
   "SORT_HOST_FILES_HELP",
//$NON-NLS-1$
   "\u201c\u4e3b\u673a\u6587\u4ef6\u201d\u9009\u62e9\u83dc\u5355\u6392\u5e8f",
//$NON-NLS-1$
   "MI_RECEIVE_FILE_ICON",
//$NON-NLS-1$
   "\u63a5\u6536",
//$NON-NLS-1$
   "MI_QUOTE",
//$NON-NLS-1$
   "Quote \u547d\u4ee4...",
//$NON-NLS-1$
   "MI_RENAME_FILE",
//$NON-NLS-1$
   "\u91cd\u547d\u540d...",
//$NON-NLS-1$
   "MI_MENU_AUTO",
//$NON-NLS-1$
   "\u81ea\u52a8(&U)",
//$NON-NLS-1$
"ERR_DOWNLOADING_FILES","\u4e0b\u8f7d\u65f6\u53d1\u751f\u4e86\u4e0b\u5217\u9519\u8bef",
//$NON-NLS-1$
   "FTPSCN_Rename",
//$NON-NLS-1$
   "\u91cd\u547d\u540d...",
//$NON-NLS-1$
   "FTPSCN_SkipButton",
//$NON-NLS-1$
   "\u8df3\u8fc7",
//$NON-NLS-1$
"RMTI_R_1","R%1",
//$NON-NLS-1$
   "PRDLG_TRANSFER_TIME",
//$NON-NLS-1$
   "%2\uff08\u9700 %1 \u79d2\uff09",
//$NON-NLS-1$
   "FTPSCN_Remote",
//$NON-NLS-1$
   "\u8fdc\u7a0b",
//$NON-NLS-1$
   "MI_SIDE_BY_SIDE",
//$NON-NLS-1$
   "\u5e76\u6392\u89c6\u56fe",
//$NON-NLS-1$
   "MI_RESUME_XFER_HELP",
//$NON-NLS-1$
   "\u6062\u590d\u5148\u524d\u4e2d\u65ad\u7684\u4f20\u8f93",
//$NON-NLS-1$
   "FTPSCN_DelEntries",
//$NON-NLS-1$
   "\u5220\u9664\u9009\u4e2d\u7684\u9879\u5417\uff1f",
//$NON-NLS-1$
   "MI_QUOTE_HELP",
//$NON-NLS-1$
   "\u5728 FTP \u670d\u52a1\u5668\u4e0a\u53d1\u51fa\u6587\u5b57\u547d\u4ee4",
//$NON-NLS-1$
   "PRDLG_DOWNLOAD_START",
//$NON-NLS-1$
   "\u6b63\u5728\u8fdb\u884c\u6587\u4ef6\u4e0b\u8f7d...",
//$NON-NLS-1$
   "MI_RECEIVE_FILE",
//$NON-NLS-1$
   "\u4ece\u4e3b\u673a\u63a5\u6536\u6587\u4ef6",
//$NON-NLS-1$
   "FTPSCN_OptionRename",
//$NON-NLS-1$
   "\u8f93\u5165\u65b0\u7684\u6587\u4ef6\u540d",
//$NON-NLS-1$
   "FTPSCN_SkipAllButton",
//$NON-NLS-1$
   "\u5168\u90e8\u8df3\u8fc7",
//$NON-NLS-1$
   "FTPSCN_Add",
//$NON-NLS-1$
   "\u6dfb\u52a0...",
//$NON-NLS-1$
   "MI_MENU_MKDIR",
//$NON-NLS-1$
   "\u521b\u5efa\u76ee\u5f55(&C)...",
//$NON-NLS-1$
   "SECURE_SOCKET_FAILED",
//$NON-NLS-1$
   "\u65e0\u6cd5\u4fdd\u62a4\u5957\u63a5\u5b57\u3002",
//$NON-NLS-1$
   "RMTE_READ_CTRL",
//$NON-NLS-1$
   "\u4ece\u63a7\u5236\u8fde\u63a5\u4e2d\u8bfb\u53d6\u65f6\u51fa\u9519",
//$NON-NLS-1$
   "DIRVIEW_Date",
//$NON-NLS-1$
   "\u65e5\u671f",
//$NON-NLS-1$
"LCLE_REL2ABSPATH_2","\u5df2\u5c1d\u8bd5\u7528\u7edd\u5bf9\u8def\u5f84 %2 \u66ff\u6362\u76f8\u5bf9\u8def\u5f84 %1",
//$NON-NLS-1$
   "LCLI_CWD_UP",
//$NON-NLS-1$
"lcd ..",
//$NON-NLS-1$
   "RECONNECTED",
//$NON-NLS-1$
   "\u4e22\u5931\u4e0e FTP/sftp \u670d\u52a1\u5668\u7684\u8fde\u63a5\uff0c\u81ea\u52a8\u91cd\u65b0\u8fde\u63a5\u3002\n\u4e0a\u4e00\u547d\u4ee4\u53ef\u80fd\u6ca1\u6709\u6210\u529f\u5b8c\u6210\u3002",
//$NON-NLS-1$
   "FTPSCN_ConfirmDelete",
//$NON-NLS-1$
   "\u786e\u8ba4\u5220\u9664",
//$NON-NLS-1$
   "FTPSCN_Chdir",
//$NON-NLS-1$
   "\u8f6c\u81f3\u76ee\u5f55",
//$NON-NLS-1$
   "MI_SEND_TRANSFER_LIST",
//$NON-NLS-1$
   "\u53d1\u9001\u4f20\u8f93\u5217\u8868\u5230\u4e3b\u673a...",
//$NON-NLS-1$
   "PRDLG_UPLOAD_START",
//$NON-NLS-1$
   "\u6b63\u5728\u8fdb\u884c\u6587\u4ef6\u4e0a\u8f7d...",
//$NON-NLS-1$
   "FTPSCN_Rename_HELP",
//$NON-NLS-1$
   "\u8f93\u5165\u65b0\u7684\u6587\u4ef6\u540d",
//$NON-NLS-1$
   "PRDLG_DOWNLOAD_COMPLETE",
//$NON-NLS-1$
   "\u4e0b\u8f7d\u5b8c\u6210\uff01",
//$NON-NLS-1$
   "MI_MENU_SEND_FILE_AS",
//$NON-NLS-1$
   "\u53d1\u9001\u6587\u4ef6\u5230\u4e3b\u673a\uff0c\u547d\u540d\u4e3a(&T)...",
//$NON-NLS-1$
   "MI_CHDIR",
//$NON-NLS-1$
   "\u66f4\u6539\u76ee\u5f55",
//$NON-NLS-1$
   "MI_STACKED",
//$NON-NLS-1$
   "\u5806\u53e0\u89c6\u56fe",
//$NON-NLS-1$
   "SORT_MENU_LOCAL_FILES",
//$NON-NLS-1$
   "\u672c\u5730\u6587\u4ef6\u6392\u5e8f(&O)",
//$NON-NLS-1$
"LCLI_RNFR_TO_INFO_2","Rename %1  %2",
//$NON-NLS-1$
   "RMTE_CANT_DOWNLOAD",
//$NON-NLS-1$
   "\u5c1d\u8bd5\u4e0b\u8f7d\u6587\u4ef6\u65f6\u51fa\u9519\u3002",
//$NON-NLS-1$
   "RMTE_PLEASE_LOGIN",
//$NON-NLS-1$
   "\u8bf7\u767b\u5f55\u81f3 FTP \u670d\u52a1\u5668",
//$NON-NLS-1$
   "DIRVIEW_Attributes",
//$NON-NLS-1$
   "\u5c5e\u6027",
//$NON-NLS-1$
   "SORT_HOST_FILES",
//$NON-NLS-1$
   "\u201c\u4e3b\u673a\u6587\u4ef6\u201d\u6392\u5e8f",
//$NON-NLS-1$
   "CONNECTION_CLOSED",
//$NON-NLS-1$
   "\u4e22\u5931\u4e0e FTP/sftp \u670d\u52a1\u5668\u7684\u8fde\u63a5\u3002\n\u4e0a\u4e00\u547d\u4ee4\u53ef\u80fd\u6ca1\u6709\u6210\u529f\u5b8c\u6210\u3002",
//$NON-NLS-1$
   "PRDLG_CANCEL_TRANSFER",
//$NON-NLS-1$
   "\u53d6\u6d88",
//$NON-NLS-1$
   "FTPSCN_EditFile",
//$NON-NLS-1$
   "\u7f16\u8f91\u6587\u4ef6",
//$NON-NLS-1$
   "PRDLG_STOP_BUTTON",
//$NON-NLS-1$
   "\u5173\u95ed",
//$NON-NLS-1$
"FTPSCN_CHOOSE_LIST_DESC","\u9009\u62e9\u201c\u4f20\u8f93\u5217\u8868\u201d\uff0c\u7136\u540e\u5355\u51fb\u201c\u786e\u5b9a\u201d\u6309\u94ae\u3002",
//$NON-NLS-1$
   "SORT_LOCAL_FILES_HELP",
//$NON-NLS-1$
   "\u201c\u672c\u5730\u6587\u4ef6\u201d\u9009\u62e9\u83dc\u5355\u6392\u5e8f",
//$NON-NLS-1$
   "RMTE_NO_LOGIN_CANT_SEND",
//$NON-NLS-1$
   "\u6ca1\u6709\u767b\u5f55\u81f3 FTP \u670d\u52a1\u5668\uff0c\u56e0\u6b64\u4e0d\u80fd\u53d1\u9001\u6587\u4ef6\u3002",
//$NON-NLS-1$
   "MSG_FILE_OVERWRITTEN",
//$NON-NLS-1$
   "\u8986\u76d6\u6587\u4ef6\uff1a%1",
//$NON-NLS-1$
   "MI_MENU_QUOTE",
//$NON-NLS-1$
   "\u5f15\u7528\u547d\u4ee4(&Q)...",
//$NON-NLS-1$
   "FTPSCN_SEND_HELP",
//$NON-NLS-1$
   "\u5c06\u6240\u9009\u6587\u4ef6\u53d1\u9001\u81f3\u4e3b\u673a",
//$NON-NLS-1$
   "ERR_PERMISSION_FILES",
//$NON-NLS-1$
   "\u4e00\u4e2a\u6216\u591a\u4e2a\u6587\u4ef6\u4e0d\u5177\u6709\u8db3\u591f\u7684\u8bb8\u53ef\u6743",
//$NON-NLS-1$
   "FTPSCN_Local",
//$NON-NLS-1$
   "\u672c\u5730",
//$NON-NLS-1$
   "FTPSCN_MkdirTitle",
//$NON-NLS-1$
   "\u521b\u5efa\u76ee\u5f55",
//$NON-NLS-1$
"DETAILS","\u8be6\u7ec6\u4fe1\u606f\uff1a%1",
//$NON-NLS-1$
   "MI_REFRESH_HELP",
//$NON-NLS-1$
   "\u5237\u65b0\u89c6\u56fe",
//$NON-NLS-1$
   "FTPSCN_RemoveAllButton",
//$NON-NLS-1$
   "\u5168\u90e8\u5220\u9664",
//$NON-NLS-1$
   "MI_MENU_RECEIVE_FILE_AS",
//$NON-NLS-1$
   "\u4ece\u4e3b\u673a\u63a5\u6536\u6587\u4ef6\uff0c\u547d\u540d\u4e3a(&F)...",
//$NON-NLS-1$
   "MI_MENU_SEND_TRANSFER_LIST",
//$NON-NLS-1$
   "\u53d1\u9001\u4f20\u8f93\u5217\u8868\u5230\u4e3b\u673a(&L)...",
//$NON-NLS-1$
   "QUOTE_EnterQuoteCommand",
//$NON-NLS-1$
   "\u8f93\u5165\u8981\u53d1\u9001\u81f3\u8fdc\u7a0b\u4e3b\u673a\u7684\u547d\u4ee4\u3002",
//$NON-NLS-1$
   "MI_MENU_TRANSFER_MODE",
//$NON-NLS-1$
   "\u4f20\u8f93\u65b9\u5f0f(&M)",
//$NON-NLS-1$
   "DIRVIEW_Size",
//$NON-NLS-1$
   "\u5927\u5c0f",
//$NON-NLS-1$
"LCLI_DELE_FILE_OK_1","\u5220\u9664\u4e86\u6587\u4ef6 %1",
//$NON-NLS-1$
"RMTE_CREATE_PASSIVE_1","\u4e0d\u80fd\u521b\u5efa\u88ab\u52a8\u7684\u6570\u636e\u8fde\u63a5\uff1a%1",
//$NON-NLS-1$
"RMTE_CREATE_DATACONN_1","\u4e0d\u80fd\u4e3a\u6570\u636e\u8fde\u63a5\uff1a%1 \u521b\u5efa\u5957\u63a5\u5b57",
//$NON-NLS-1$
   "MI_MENU_STACKED",
//$NON-NLS-1$
   "\u5806\u6808\u5316\u89c6\u56fe(&S)",
//$NON-NLS-1$
"LCLE_RNFR_MISSING_1","%1 \u672a\u627e\u5230",
//$NON-NLS-1$
"LCLE_DELE_FILE_FAILED_1","\u4e0d\u80fd\u5220\u9664\u6587\u4ef6 %1",
//$NON-NLS-1$
"RMTE_ACCEPT_FAIL_2","\u65e0\u6cd5\u521b\u5efa\u6570\u636e\u5957\u63a5\u5b57\u3002\u63a5\u53d7\u5931\u8d25\uff1a%1, %2",
//$NON-NLS-1$
   "FTPSCN_NewList",
//$NON-NLS-1$
   "\u65b0\u7684\u4f20\u8f93\u5217\u8868",
//$NON-NLS-1$
   "MI_SEND_FILE_ICON",
//$NON-NLS-1$
   "\u53d1\u9001",
//$NON-NLS-1$
   "PRDLG_CLEAR_BUTTON",
//$NON-NLS-1$
   "\u6e05\u9664",
//$NON-NLS-1$
"LCLI_DELE_DIR_INFO_1","del %1",
//$NON-NLS-1$
   "MI_ASCII_TYPES",
//$NON-NLS-1$
   "ASCII \u6587\u4ef6\u7c7b\u578b...",
//$NON-NLS-1$
"SERVER_RESPONSE","\u670d\u52a1\u5668\u54cd\u5e94\uff1a%1",
//$NON-NLS-1$
   "RMTE_CANT_NLST_NOT_LOGGED",
//$NON-NLS-1$
   "\u6ca1\u6709\u767b\u5f55\u81f3\u4efb\u4f55 FTP \u670d\u52a1\u5668\uff0c\u56e0\u6b64\u4e0d\u80fd\u5217\u51fa\u6587\u4ef6",
//$NON-NLS-1$
"LCLE_RNFR_TO_FAILED_2","\u4e0d\u80fd\u5c06 %1 \u91cd\u547d\u540d\u6210 %2",
//$NON-NLS-1$
   "FTPSCN_RECEIVE",
//$NON-NLS-1$
   "\u4ece\u4e3b\u673a\u63a5\u6536",
//$NON-NLS-1$
   "MI_ASCII",
//$NON-NLS-1$
   "ASCII",
//$NON-NLS-1$
   "RMTI_CONN_CLOSED_RMT",
//$NON-NLS-1$
   "\u8fdc\u7a0b\u4e3b\u673a\u5173\u95ed\u8fde\u63a5",
//$NON-NLS-1$
   "MI_VIEW_FILE_HELP",
//$NON-NLS-1$
   "\u67e5\u770b\u6240\u9009\u6587\u4ef6",
//$NON-NLS-1$
   "MI_MENU_VIEW_HOST",
//$NON-NLS-1$
   "\u4e3b\u673a\u76ee\u5f55\u5217\u8868(&H)...",
//$NON-NLS-1$
   "MI_MENU_SIDE_BY_SIDE",
//$NON-NLS-1$
   "\u5e76\u6392\u89c6\u56fe(&D)",
//$NON-NLS-1$
   "CONNECT_FAILED",
//$NON-NLS-1$
   "\u65e0\u6cd5\u8fde\u63a5\u81f3 FTP/sftp \u670d\u52a1\u5668\u3002",
//$NON-NLS-1$
   "RMTE_BROKEN_PIPE",
//$NON-NLS-1$
   "\u8fde\u63a5\u4e22\u5931\u3002\u7ba1\u9053\u4e2d\u65ad\u3002",
//$NON-NLS-1$
   "MI_MENU_RECV_TRANSFER_LIST",
//$NON-NLS-1$
   "\u4ece\u4e3b\u673a\u63a5\u6536\u4f20\u8f93\u5217\u8868(&E)...",
//$NON-NLS-1$
"RMTE_NO_DATA_IO_1","\u4e0d\u80fd\u83b7\u53d6\u6570\u636e\u5957\u63a5\u5b57\uff1a%1 \u7684 I/O",
//$NON-NLS-1$
   "MI_SEND_AS_FILE_ICON",
//$NON-NLS-1$
   "\u53d1\u9001\uff0c\u547d\u540d\u4e3a...",
//$NON-NLS-1$
   "MI_PASTE_HELP",
//$NON-NLS-1$
   "\u7c98\u8d34\u6587\u4ef6",
//$NON-NLS-1$
   "RMTE_CLOSE_PASSIVE",
//$NON-NLS-1$
   "\u5173\u95ed\u88ab\u52a8\u6570\u636e\u5957\u63a5\u5b57\u65f6\u51fa\u9519\u3002",
//$NON-NLS-1$
"FTPSCN_TRANS_LIST_ADD","\u6587\u4ef6 %1 \u5df2\u6dfb\u52a0\u5230 %2 \u5217\u8868\u3002",
//$NON-NLS-1$
   "PRDLG_UNKNOWN",
//$NON-NLS-1$
   "\uff08\u672a\u77e5\uff09",
//$NON-NLS-1$
   "SORT_LOCAL_FILES",
//$NON-NLS-1$
   "\u201c\u672c\u5730\u6587\u4ef6\u201d\u6392\u5e8f",
//$NON-NLS-1$
   "MI_MENU_SEND_FILE",
//$NON-NLS-1$
   "\u53d1\u9001\u6587\u4ef6\u5230\u4e3b\u673a(&S)",
//$NON-NLS-1$
   "MI_FTP_LOG",
//$NON-NLS-1$
   "\u4f20\u8f93\u65e5\u5fd7...",
//$NON-NLS-1$
   "MI_DELETE_FILE",
//$NON-NLS-1$
   "\u5220\u9664...",
//$NON-NLS-1$
   "MI_RESUME_XFER",
//$NON-NLS-1$
   "\u6062\u590d\u4f20\u8f93",
//$NON-NLS-1$
   "FTPSCN_SEND_LIST_TITLE",
//$NON-NLS-1$
   "\u53d1\u9001\u4f20\u8f93\u5217\u8868",
//$NON-NLS-1$
   "PRDLG_UPLOAD_COMPLETE",
//$NON-NLS-1$
   "\u4e0a\u8f7d\u5b8c\u6210\uff01",
//$NON-NLS-1$
   "MI_REFRESH",
//$NON-NLS-1$
   "\u5237\u65b0",
//$NON-NLS-1$
   "MI_RECEIVE_FILE_AS",
//$NON-NLS-1$
   "\u4ece\u4e3b\u673a\u63a5\u6536\u6587\u4ef6\uff0c\u547d\u540d\u4e3a...",
//$NON-NLS-1$
   "MI_CHDIR_HELP",
//$NON-NLS-1$
   "\u66f4\u6539\u81f3\u76ee\u5f55",
//$NON-NLS-1$
   "SORT_MENU_BY_NAME",
//$NON-NLS-1$
   "\u6309\u540d\u79f0(&N)",
//$NON-NLS-1$
   "MSG_FILE_APPENDED",
//$NON-NLS-1$
   "\u9644\u52a0\u81f3\u6587\u4ef6\uff1a%1",
//$NON-NLS-1$
   "DIRVIEW_DirTraverse_DESC",
//$NON-NLS-1$
   "\u76ee\u5f55\u4fe1\u606f\u3002",
//$NON-NLS-1$
   "MI_VIEW_HOST",
//$NON-NLS-1$
   "\u4e3b\u673a\u76ee\u5f55\u5217\u8868...",
//$NON-NLS-1$
   "MI_ASCII_HELP",
//$NON-NLS-1$
   "ASCII \u4f20\u8f93\u65b9\u5f0f",
//$NON-NLS-1$
   "FTPSCN_Mkdir_HELP",
//$NON-NLS-1$
   "\u8f93\u5165\u65b0\u7684\u76ee\u5f55\u540d",
//$NON-NLS-1$
   "FTPSCN_TRANS_LIST_STATUS",
//$NON-NLS-1$
   "\u4f20\u8f93\u5217\u8868\u72b6\u6001",
//$NON-NLS-1$
   "FTPSCN_Delete",
//$NON-NLS-1$
   "\u5220\u9664...",
//$NON-NLS-1$
   "PRDLG_LOCAL_FILE",
//$NON-NLS-1$
   "\u672c\u5730\u6587\u4ef6\uff1a%1",
//$NON-NLS-1$
   "RMTI_SITE_OK",
//$NON-NLS-1$
   "SITE \u547d\u4ee4\u6210\u529f",
//$NON-NLS-1$
   "FTPSCN_CurrentDir",
//$NON-NLS-1$
   "\u5f53\u524d\u76ee\u5f55\uff1a",
//$NON-NLS-1$
   "RECONNECTING",
//$NON-NLS-1$
   "\u6b63\u5728\u5c1d\u8bd5\u91cd\u65b0\u8fde\u63a5\u81f3 FTP/sftp \u670d\u52a1\u5668...",
//$NON-NLS-1$
"RMTE_SSL_NO_IO_4HOST_1","\u4e0d\u80fd\u4fdd\u62a4 %1 \u7684\u8f93\u5165\uff0f\u8f93\u51fa\u6d41",
//$NON-NLS-1$
   "FTPSCN_ConfirmTitle",
//$NON-NLS-1$
   "\u786e\u8ba4",
//$NON-NLS-1$
"RMTE_READ_FAIL_2","\u65e0\u6cd5\u4ece serversocket\uff1a%1, %2 \u83b7\u53d6\u6570\u636e\u5957\u63a5\u5b57",
//$NON-NLS-1$
   "SORT_BY_NAME",
//$NON-NLS-1$
   "\u6309\u201c\u540d\u79f0\u201d",
//$NON-NLS-1$
   "MI_DESELECT_ALL",
//$NON-NLS-1$
   "\u5168\u90e8\u4e0d\u9009",
//$NON-NLS-1$
"RMTE_NO_LISTEN_2","\u4e0d\u80fd\u4e3a\u4fa6\u542c\uff1a%1, %2 \u521b\u5efa\u7aef\u53e3",
//$NON-NLS-1$
   "ERR_CODEPAGE_CONVERTER",
//$NON-NLS-1$
   "\u60a8\u65e0\u6cd5\u4ece\u652f\u6301 Java2 \u7684\u6d4f\u89c8\u5668\u4e2d\u8fd0\u884c\u201c\u4ee3\u7801\u9875\u8f6c\u6362\u5668\u201d\u3002\u8bf7\u4f7f\u7528\u5e26\u201c\u95ee\u9898\u786e\u5b9a\u201d\u7684\u201c\u4e0b\u8f7d\u201d\u5ba2\u6237\u673a\uff0c\u6216\u201c\u9ad8\u901f\u7f13\u5b58\u5ba2\u6237\u673a\u201d\uff0c\u6216\u8054\u7cfb\u60a8\u7684\u7cfb\u7edf\u7ba1\u7406\u5458\u4ee5\u83b7\u5f97\u5907\u7528\u89e3\u51b3\u65b9\u6848\u3002", //$NON-NLS-1$
   "MI_MENU_RENAME_FILE",
//$NON-NLS-1$
   "\u91cd\u547d\u540d(&M)...",
//$NON-NLS-1$
   "MI_SEND_FILE",
//$NON-NLS-1$
   "\u5c06\u6587\u4ef6\u53d1\u9001\u81f3\u4e3b\u673a",
//$NON-NLS-1$
   "MI_DEFAULTS",
//$NON-NLS-1$
   "\u6587\u4ef6\u4f20\u8f93\u7f3a\u7701\u503c...",
//$NON-NLS-1$
   "MI_CONVERTER",
//$NON-NLS-1$
   "\u4ee3\u7801\u9875\u8f6c\u6362\u5668",
//$NON-NLS-1$
   "MI_CONVERTER_ELLIPSES",
//$NON-NLS-1$
   "\u4ee3\u7801\u9875\u8f6c\u6362\u5668...",
//$NON-NLS-1$
   "FTPSCN_RenameButton",
//$NON-NLS-1$
   "\u53e6\u5b58\u4e3a",
//$NON-NLS-1$
   "RMTE_CLOSE_SOCKET",
//$NON-NLS-1$
   "\u5173\u95ed\u670d\u52a1\u5668\u5957\u63a5\u5b57\u65f6\u51fa\u9519\u3002",
//$NON-NLS-1$
   "MI_MENU_ASCII",
//$NON-NLS-1$
   "&ASCII",
//$NON-NLS-1$
   "MI_SELECT_ALL",
//$NON-NLS-1$
   "\u5168\u9009",
//$NON-NLS-1$
   "RMTI_PASS",
//$NON-NLS-1$
   "PASS xxxxxx\r\n",
//$NON-NLS-1$
"RMTI_SOCKS_SET_2","\u7528 hostname = %1 \u548c port = %2 \u8bbe\u7f6e Socks \u670d\u52a1\u5668",
//$NON-NLS-1$
   "FTPSCN_Mode",
//$NON-NLS-1$
   "\u65b9\u5f0f",
//$NON-NLS-1$
   "PRDLG_TRANSFER_RATE",
//$NON-NLS-1$
   "%2\uff08\u901f\u5ea6 %1Kb\uff0f\u79d2\uff09",
//$NON-NLS-1$
   "FTPSCN_OptionOverwrite",
//$NON-NLS-1$
   "\u76ee\u6807\u6587\u4ef6\u5df2\u5b58\u5728\u3002",
//$NON-NLS-1$
   "FTPSCN_Upload",
//$NON-NLS-1$
   "\u5c06\u6587\u4ef6\u53d1\u9001\u81f3\u4e3b\u673a",
//$NON-NLS-1$
   "MSG_FILE_SKIPPED",
//$NON-NLS-1$
   "\u8df3\u8fc7\u6587\u4ef6\uff1a%1",
//$NON-NLS-1$
   "MI_MENU_BINARY",
//$NON-NLS-1$
   "\u4e8c\u8fdb\u5236(&B)",
//$NON-NLS-1$
   "TMODE_GetTransferMode",
//$NON-NLS-1$
   "\u4f20\u8f93\u65b9\u5f0f",
//$NON-NLS-1$
   "RMTE_REMOTE_FILE_DNE_1",
//$NON-NLS-1$
   "\u5728\u8fdc\u7a0b\u4e3b\u673a\u4e0a\u672a\u627e\u5230\u6587\u4ef6 %1",
//$NON-NLS-1$
   "FTPSCN_AddFile",
//$NON-NLS-1$
   "\u6dfb\u52a0\u6587\u4ef6",
//$NON-NLS-1$
   "MI_ADD_TO_TRANSFER_LIST_SH",
//$NON-NLS-1$
   "\u6dfb\u52a0\u5230\u5217\u8868",
//$NON-NLS-1$
   "SORT_MENU_BY_DATE",
//$NON-NLS-1$
   "\u6309\u65e5\u671f(&D)",
//$NON-NLS-1$
   "MI_RECV_TRANSFER_LIST",
//$NON-NLS-1$
   "\u4ece\u4e3b\u673a\u63a5\u6536\u4f20\u8f93\u5217\u8868...",
//$NON-NLS-1$
   "RMTE_CANT_SEND",
//$NON-NLS-1$
   "\u5c1d\u8bd5\u5411\u670d\u52a1\u5668\u53d1\u9001\u6587\u4ef6\u65f6\u51fa\u9519\u3002",
//$NON-NLS-1$
   "RMTE_WRIT_FILE",
//$NON-NLS-1$
   "\u5199\u6587\u4ef6\u65f6\u51fa\u9519\u3002",
//$NON-NLS-1$
   "SSO_LOGIN_FAILED",
//$NON-NLS-1$
"\u201cWeb \u5feb\u901f\u767b\u5f55\u201d\u5931\u8d25\uff0c\u53d1\u751f\u4ee5\u4e0b\u9519\u8bef\uff1a%1",
//$NON-NLS-1$
   "FTPSCN_SEND_LIST",
//$NON-NLS-1$
   "\u53d1\u9001\u5217\u8868",
//$NON-NLS-1$
   "LOGIN_FAILED",
//$NON-NLS-1$
   "\u65e0\u6cd5\u767b\u5f55\u5230 FTP/sftp \u670d\u52a1\u5668\u4e0a\u3002",
//$NON-NLS-1$
   "RMTE_CANT_NLST_NOT_CONN",
//$NON-NLS-1$
   "\u6ca1\u6709\u4e0e\u4efb\u4f55 FTP \u670d\u52a1\u5668\u8fde\u63a5\uff0c\u56e0\u6b64\u4e0d\u80fd\u5217\u51fa\u6587\u4ef6",
//$NON-NLS-1$
   "FTPSCN_ListExists2",
//$NON-NLS-1$
   "\u5217\u8868\u5df2\u7ecf\u5b58\u5728",
//$NON-NLS-1$
   "MI_MENU_CONVERTER_ELLIPSES",
//$NON-NLS-1$
   "\u4ee3\u7801\u9875\u8f6c\u6362\u5668(&P)...",
//$NON-NLS-1$
   "SORT_BY_DATE",
//$NON-NLS-1$
   "\u6309\u201c\u65e5\u671f\u201d",
//$NON-NLS-1$
   "MI_MENU_ADD_TO_TRANSFER_LIST",
//$NON-NLS-1$
   "\u6dfb\u52a0\u5230\u5f53\u524d\u4f20\u8f93\u5217\u8868(&A)",
//$NON-NLS-1$
"RMTE_NO_SRVR_IO_2","\u4e0d\u80fd\u83b7\u53d6\u670d\u52a1\u5668\u5957\u63a5\u5b57\uff1a%1, %2 \u7684 I/O",
//$NON-NLS-1$
"LCLE_DELE_FILE_OK_1","\u5220\u9664\u4e86\u6587\u4ef6 %1",
//$NON-NLS-1$
   "RMTE_NOT_LOGGEDIN",
//$NON-NLS-1$
   "\u6ca1\u6709\u767b\u5f55\u81f3\u4efb\u4f55 FTP \u670d\u52a1\u5668",
//$NON-NLS-1$
   "FTPSCN_ChdirTitle",
//$NON-NLS-1$
   "\u66f4\u6539\u81f3\u76ee\u5f55",
//$NON-NLS-1$
   "MI_RECEIVE_AS_FILE_ICON",
//$NON-NLS-1$
   "\u63a5\u6536\uff0c\u547d\u540d\u4e3a...",
//$NON-NLS-1$
   "PROE_CWD_NO_NAME_SM",
//$NON-NLS-1$
   "\u5c1d\u8bd5\u5728\u6ca1\u6709\u6307\u5b9a\u76ee\u5f55\u540d\u7684\u60c5\u51b5\u4e0b\u66f4\u6539\u76ee\u5f55",
//$NON-NLS-1$
   "DIRVIEW_DirTraverse",
//$NON-NLS-1$
   "\u76ee\u5f55\uff1a",
//$NON-NLS-1$
   "FTPSCN_PCName",
//$NON-NLS-1$
   "\u672c\u5730\u6587\u4ef6\u540d",
//$NON-NLS-1$
   "NO_LANG_SUPPORT",
//$NON-NLS-1$
   "FTP \u670d\u52a1\u5668\uff0c%1 \u4e0d\u652f\u6301\u9009\u62e9\u7684\u8bed\u8a00\u3002\n\u670d\u52a1\u5668\u6d88\u606f\u548c\u54cd\u5e94\u5c06\u4ee5 ASCII \u7f8e\u56fd\u82f1\n\u8bed\u663e\u793a\u3002",
//$NON-NLS-1$
   "RMTE_SSL_BAD_CN",
//$NON-NLS-1$
   "\u574f\u7684\u201c\u8bc1\u4e66\u540d\u201d\uff08CN\uff09\uff0c\u65e0\u6cd5\u8ba4\u8bc1\u670d\u52a1\u5668\u3002",//$NON-NLS-1$
   "MI_SEND_FILE_AS",
//$NON-NLS-1$
   "\u53d1\u9001\u6587\u4ef6\u5230\u4e3b\u673a\uff0c\u547d\u540d\u4e3a...",
//$NON-NLS-1$
   "RMTE_LOCAL_FILE_DNE_1",
//$NON-NLS-1$
   "\u672c\u5730\u673a\u5668\u4e0a\u672a\u627e\u5230\u6587\u4ef6 %1",
//$NON-NLS-1$
   "RMTI_RESTART_DISABLE",
//$NON-NLS-1$
   "\u5df2\u7981\u7528 Restartable \u529f\u80fd",
//$NON-NLS-1$
   "RMTE_FILE_NOEXIT_1",
//$NON-NLS-1$
   "%1 \u672a\u627e\u5230\u3002",
//$NON-NLS-1$
"LCLE_DIR_NOEXIST_1","\u672a\u627e\u5230\u76ee\u5f55 %1",
//$NON-NLS-1$
   "RMTI_SYST_OK",
//$NON-NLS-1$
   "SYST \u547d\u4ee4\u6210\u529f",
//$NON-NLS-1$
   "MI_LIST",
//$NON-NLS-1$
   "\u5217\u8868",
//$NON-NLS-1$
"LCLI_DELE_FILE_INFO_1","del %1",
//$NON-NLS-1$
   "FTPSCN_AppendAllButton",
//$NON-NLS-1$
   "\u5168\u90e8\u9644\u52a0",
//$NON-NLS-1$
"LCLI_DELE_DIR_OK_1","\u5df2\u5220\u9664\u76ee\u5f55 %1",
//$NON-NLS-1$
   "PRDLG_REMOTE_FILE",
//$NON-NLS-1$
   "\u8fdc\u7a0b\u6587\u4ef6\uff1a%1",
//$NON-NLS-1$
   "MI_MENU_SELECT_ALL",
//$NON-NLS-1$
   "\u5168\u9009(&S)",
//$NON-NLS-1$
   "MI_MENU_RECEIVE_FILE",
//$NON-NLS-1$
   "\u4ece\u4e3b\u673a\u63a5\u6536\u6587\u4ef6(&R)",
//$NON-NLS-1$
   "RMTI_RESTART_ENABLED",
//$NON-NLS-1$
   "\u5df2\u542f\u7528 Restartable \u529f\u80fd",
//$NON-NLS-1$
   "SORT_MENU_BY_SIZE",
//$NON-NLS-1$
   "\u6309\u5927\u5c0f(&S)",
//$NON-NLS-1$
"RMTE_UNKNOWN_HOST_1","\u672a\u77e5\u4e3b\u673a\uff1a%1",
//$NON-NLS-1$
   "MI_COPY_HELP",
//$NON-NLS-1$
   "\u590d\u5236\u6587\u4ef6",
//$NON-NLS-1$
   "LOGON_Directions_Anon",
//$NON-NLS-1$
   "\u8f93\u5165\u60a8\u7684\u7535\u5b50\u90ae\u4ef6\u5730\u5740\u548c\u4e3b\u673a\u4fe1\u606f",
//$NON-NLS-1$
   "ERR_NO_REMOTE_FILE",
//$NON-NLS-1$
   "\u672a\u6307\u5b9a\u8fdc\u7a0b\u6587\u4ef6\u3002",
//$NON-NLS-1$
   "MI_BINARY_HELP",
//$NON-NLS-1$
   "\u4e8c\u8fdb\u5236\u4f20\u8f93\u65b9\u5f0f",
//$NON-NLS-1$
   "DIRVIEW_up_help",
//$NON-NLS-1$
   "\u5c06\u76ee\u5f55\u66f4\u6539\u4e3a\u7236\u76ee\u5f55",
//$NON-NLS-1$
"LCLI_MKD_OK_1","\u521b\u5efa\u4e86\u76ee\u5f55 %1",
//$NON-NLS-1$
   "FTPSCN_RECEIVE_HELP",
//$NON-NLS-1$
   "\u4ece\u4e3b\u673a\u63a5\u6536\u6240\u9009\u6587\u4ef6",
//$NON-NLS-1$
"LCLE_FILE_NOEXIST_1","\u6587\u4ef6 %1 \u4e0d\u5b58\u5728",
//$NON-NLS-1$
   "LCLI_NLST_INFO",
//$NON-NLS-1$
   "\u672c\u5730\u6587\u4ef6\u5217\u8868",
//$NON-NLS-1$
   "RMTI_CONN_LOST",
//$NON-NLS-1$
   "\u8fde\u63a5\u4e22\u5931\u3002",
//$NON-NLS-1$
   "LOGON_Directions_SSH",
//$NON-NLS-1$
   "\u8f93\u5165\u7528\u6237\u6807\u8bc6\u548c\u4e3b\u673a\u4fe1\u606f",
//$NON-NLS-1$
   "MI_MENU_ASCII_TYPES",
//$NON-NLS-1$
   "ASCII \u6587\u4ef6\u7c7b\u578b(&F)...",
//$NON-NLS-1$
   "RMTE_IOFAIL_CLOSE",
//$NON-NLS-1$
   "\u5173\u95ed\u8fde\u63a5\u65f6 I/O \u5931\u8d25",
//$NON-NLS-1$
   "RMTE_NO_SVR_CANT_SEND",
//$NON-NLS-1$
   "\u4e0d\u80fd\u4e0e FTP \u670d\u52a1\u5668\u8fde\u63a5\uff0c\u56e0\u6b64\u4e0d\u80fd\u53d1\u9001\u6587\u4ef6\u3002",
//$NON-NLS-1$
   "LOGON_Save",
//$NON-NLS-1$
   "\u4fdd\u5b58 ",
//$NON-NLS-1$
   "SORT_BY_SIZE",
//$NON-NLS-1$
   "\u6309\u201c\u5927\u5c0f\u201d",
//$NON-NLS-1$
   "MI_CUT_HELP",
//$NON-NLS-1$
   "\u526a\u5207\u6587\u4ef6",
//$NON-NLS-1$
"LCLE_DELE_DIR_FAILED_1","\u4e0d\u80fd\u5220\u9664\u76ee\u5f55 %1\u3002\u53ef\u80fd\u4e0d\u662f\u7a7a\u7684",
//$NON-NLS-1$
   "MI_TRANSFER_MODE",
//$NON-NLS-1$
   "\u4f20\u8f93\u65b9\u5f0f",
//$NON-NLS-1$
   "SORT_MENU_HOST_FILES",
//$NON-NLS-1$
   "\u4e3b\u673a\u6587\u4ef6\u6392\u5e8f(&H)",
//$NON-NLS-1$
   "RMTE_SOCKET_CLOSE_SSL",
//$NON-NLS-1$
   "\u5173\u95ed\u5b89\u5168\u5957\u63a5\u5b57\u65f6\u51fa\u9519\u3002",
//$NON-NLS-1$
   "FTPSCN_SEND_LIST_DIALOG",
//$NON-NLS-1$
   "\u53d1\u9001\u5217\u8868...",
//$NON-NLS-1$
   "SORT_BY_ATTRIBUTES",
//$NON-NLS-1$
   "\u6309\u201c\u5c5e\u6027\u201d",
//$NON-NLS-1$
   "MI_PROGRESS_BAR",
//$NON-NLS-1$
   "\u8fdb\u5ea6\u6761",
//$NON-NLS-1$
   "RMTE_CANT_NLST",
//$NON-NLS-1$
   "\u4e0d\u80fd\u83b7\u53d6\u6587\u4ef6\u5217\u8868",
//$NON-NLS-1$
   "FTPSCN_RECV_LIST_DIALOG",
//$NON-NLS-1$
   "\u63a5\u6536\u5217\u8868...",
//$NON-NLS-1$
   "RMTI_QUOTE_OK",
//$NON-NLS-1$
   "QUOTE \u547d\u4ee4\u6210\u529f",
//$NON-NLS-1$
   "DIRVIEW_up",
//$NON-NLS-1$
   "\u5411\u4e0a",
//$NON-NLS-1$
   "RMTI_SFTP_CONNECTING",
//$NON-NLS-1$
   "\u6b63\u5728\u8fde\u63a5... ( sftp )",
//$NON-NLS-1$
   "FTPSCN_OverwriteTitle",
//$NON-NLS-1$
   "\u8986\u76d6\u786e\u8ba4",
//$NON-NLS-1$
   "MI_DESELECT_ALL_HELP",
//$NON-NLS-1$
   "\u53d6\u6d88\u9009\u62e9\u6d3b\u52a8\u89c6\u56fe\u4e2d\u7684\u6240\u6709\u9009\u5b9a\u6587\u4ef6",
//$NON-NLS-1$
   "DIRVIEW_mkdir_help",
//$NON-NLS-1$
   "\u521b\u5efa\u76ee\u5f55",
//$NON-NLS-1$
   "FTPSCN_ConfirmDeleteDir",
//$NON-NLS-1$
   "\u5355\u51fb\u201c\u786e\u5b9a\u201d\u4ee5\u5220\u9664\u76ee\u5f55\u548c\u76ee\u5f55\u5185\u5bb9\uff1a",
//$NON-NLS-1$
   "MI_STOP_XFER",
//$NON-NLS-1$
   "\u505c\u6b62\u4f20\u8f93",
//$NON-NLS-1$
   "RMTE_CONN_FAIL_SSL",
//$NON-NLS-1$
   "\u670d\u52a1\u5668\u4e0d\u652f\u6301 TLS \u6216 SSL \u5b89\u5168\u6027\u3002",
//$NON-NLS-1$
   "ERR_NO_PERMISSION",
//$NON-NLS-1$
   "\u8bb8\u53ef\u6743\u4e0d\u8db3",
//$NON-NLS-1$
   "RMTE_GENERIC_SSL1",
//$NON-NLS-1$
   "\u4fdd\u62a4\u5957\u63a5\u5b57\u65f6\u51fa\u9519\u3002",
//$NON-NLS-1$
   "MI_MENU_REFRESH",
//$NON-NLS-1$
   "\u5237\u65b0(&R)",
//$NON-NLS-1$
   "MI_COPY",
//$NON-NLS-1$
   "\u590d\u5236",
//$NON-NLS-1$
   "FTPSCN_Chdir_HELP",
//$NON-NLS-1$
   "\u8bf7\u8f93\u5165\u8981\u6d4f\u89c8\u7684\u76ee\u5f55",
//$NON-NLS-1$
"LCLE_DIR_EXISTS_1","%1 \u5df2\u5b58\u5728",
//$NON-NLS-1$
   "MI_MENU_TRANSFER_LIST_MGR",
//$NON-NLS-1$
   "\u4f20\u8f93\u5217\u8868\u7ba1\u7406\u5668(&M)",
//$NON-NLS-1$
   "MI_AUTO_HELP",
//$NON-NLS-1$
   "\u81ea\u52a8\u68c0\u6d4b\u4f20\u8f93\u65b9\u5f0f",
//$NON-NLS-1$
   "MI_MENU_DELETE_FILE",
//$NON-NLS-1$
   "\u5220\u9664(&D)...",
//$NON-NLS-1$
   "QUOTE_GetQuoteCommand",
//$NON-NLS-1$
   "Quote \u547d\u4ee4",
//$NON-NLS-1$
   "FTPSCN_Download_As",
//$NON-NLS-1$
   "\u4ece\u4e3b\u673a\u63a5\u6536\u6587\u4ef6\uff0c\u547d\u540d\u4e3a...",
//$NON-NLS-1$
   "RMTE_NO_IO_4HOST_1",
//$NON-NLS-1$
   "\u4e0d\u80fd\u83b7\u53d6 %1 \u7684\u8f93\u5165\uff0f\u8f93\u51fa\u6d41",
//$NON-NLS-1$
   "MI_AUTO",
//$NON-NLS-1$
   "\u81ea\u52a8",
//$NON-NLS-1$
   "MI_DELETE_FILE_HELP",
//$NON-NLS-1$
   "\u5220\u9664\u6240\u9009\u6587\u4ef6\u6216\u76ee\u5f55",
//$NON-NLS-1$
   "FTPSCN_CHOOSE_LIST",
//$NON-NLS-1$
   "\u9009\u62e9\u4f20\u8f93\u5217\u8868",
//$NON-NLS-1$
   "MI_VIEW_HOST_ICON",
//$NON-NLS-1$
   "\u67e5\u770b\u4e3b\u673a...",
//$NON-NLS-1$
   "DIRVIEW_mkdir",
//$NON-NLS-1$
   "mkdir",
//$NON-NLS-1$
   "FTPSCN_SHOW_ERRORS",
//$NON-NLS-1$
   "\u663e\u793a\u72b6\u6001...",
//$NON-NLS-1$
   "MI_CONVERTER_HELP",
//$NON-NLS-1$
   "\u5c06 ASCII \u6587\u4ef6\u4ece\u4e00\u79cd\u4ee3\u7801\u9875\u8f6c\u6362\u6210\u53e6\u4e00\u79cd\u4ee3\u7801\u9875", //$NON-NLS-1$
   "FTPSCN_RECV_LIST",
//$NON-NLS-1$
   "\u63a5\u6536\u5217\u8868",
//$NON-NLS-1$
   "NO_UTF8_SUPPORT",
//$NON-NLS-1$
   "FTP \u670d\u52a1\u5668\uff0c%1 \u4e0d\u652f\u6301 UTF-8 \u7f16\u7801", //$NON-NLS-1$
   "MI_RENAME_FILE_HELP",
//$NON-NLS-1$
   "\u91cd\u547d\u540d\u6240\u9009\u6587\u4ef6\u6216\u76ee\u5f55",
//$NON-NLS-1$
   "RMTE_NO_FTP_SVR",
//$NON-NLS-1$
   "\u6ca1\u6709\u4e0e\u4efb\u4f55 FTP \u670d\u52a1\u5668\u8fde\u63a5",
//$NON-NLS-1$
   "MI_DETAILS",
//$NON-NLS-1$
   "\u8be6\u7ec6\u4fe1\u606f",
//$NON-NLS-1$
   "FTPSCN_AppendButton",
//$NON-NLS-1$
   "\u9644\u52a0",
//$NON-NLS-1$
   "MI_STOP_XFER_HELP",
//$NON-NLS-1$
   "\u505c\u6b62\u6b63\u5728\u8fdb\u884c\u7684\u4f20\u8f93",
//$NON-NLS-1$
   "SORT_MENU_BY_ATTRIBUTES",
//$NON-NLS-1$
   "\u6309\u5c5e\u6027(&A)",
//$NON-NLS-1$
   "LOGON_Password",
//$NON-NLS-1$
   "\u5bc6\u7801\uff1a",
//$NON-NLS-1$
   "FTPSCN_EditList",
//$NON-NLS-1$
   "\u7f16\u8f91\u4f20\u8f93\u5217\u8868",
//$NON-NLS-1$
"LCLI_CWD_1","lcd %1",
//$NON-NLS-1$
   "MI_ADD_TO_TRANSFER_LIST",
//$NON-NLS-1$
   "\u6dfb\u52a0\u5230\u5f53\u524d\u7684\u4f20\u8f93\u5217\u8868",
//$NON-NLS-1$
   "FTPSCN_HostName",
//$NON-NLS-1$
   "\u4e3b\u673a\u6587\u4ef6\u540d",
//$NON-NLS-1$
   "FTPSCN_DelList",
//$NON-NLS-1$
   "\u5220\u9664\u9009\u4e2d\u7684\u5217\u8868\u5417\uff1f",
//$NON-NLS-1$
   "FTPSCN_RECV_LIST_TITLE",
//$NON-NLS-1$
   "\u63a5\u6536\u4f20\u8f93\u5217\u8868",
//$NON-NLS-1$
   "MI_CUT",
//$NON-NLS-1$
   "\u526a\u5207",
//$NON-NLS-1$
"FTPSCN_TRANS_LIST_FIN","\u51fa\u73b0 %1 \u4e2a\u9519\u8bef\u65f6\u7ed3\u675f\u5217\u8868\u3002",
//$NON-NLS-1$
   "FTPSCN_SaveAsTitle",
//$NON-NLS-1$
   "\u53e6\u5b58\u4e3a",
//$NON-NLS-1$
"LCLI_MKD_INFO_1","mkdir %1",
//$NON-NLS-1$
   "MI_FTP_LOG_HELP",
//$NON-NLS-1$
   "\u6587\u4ef6\u4f20\u8f93\u65e5\u5fd7",
//$NON-NLS-1$
   "FTPSCN_ConfirmDeleteFile",
//$NON-NLS-1$
   "\u5355\u51fb\u201c\u786e\u5b9a\u201d\u4ee5\u5220\u9664\u6587\u4ef6\uff1a",
//$NON-NLS-1$
   "PRDLG_SEND_INFO",
//$NON-NLS-1$
   "\u53d1\u9001\u4e86 %1 Kb\uff08\u5171 %2 Kb\uff09",
//$NON-NLS-1$
   "RMTE_WHILE_CONNECTING",
//$NON-NLS-1$
   "\u8fde\u63a5\u65f6\u51fa\u9519",
//$NON-NLS-1$
   "FTPSCN_ListExists",
//$NON-NLS-1$
   "\u4f20\u8f93\u5217\u8868\u5df2\u7ecf\u5b58\u5728",
//$NON-NLS-1$
   "MI_BINARY",
//$NON-NLS-1$
   "\u4e8c\u8fdb\u5236",
//$NON-NLS-1$
"LCLI_RNFR_TO_OK_2","\u5df2\u5c06 %1 \u91cd\u547d\u540d\u4e3a %2",
//$NON-NLS-1$
   "FTPSCN_OverwriteAllButton",
//$NON-NLS-1$
   "\u5168\u90e8\u8986\u76d6",
//$NON-NLS-1$
   "MI_VIEW_FILE",
//$NON-NLS-1$
   "\u67e5\u770b\u6587\u4ef6",
//$NON-NLS-1$
   "MI_PASTE",
//$NON-NLS-1$
   "\u7c98\u8d34",
//$NON-NLS-1$
   "RMTI_PATIENCE",
//$NON-NLS-1$
   "\u8fd9\u53ef\u80fd\u8981\u82b1\u4e00\u4e9b\u65f6\u95f4",
//$NON-NLS-1$
   "FTPSCN_Mkdir",
//$NON-NLS-1$
   "\u521b\u5efa\u76ee\u5f55...",
//$NON-NLS-1$
   "MI_MKDIR",
//$NON-NLS-1$
   "\u521b\u5efa\u76ee\u5f55...",
//$NON-NLS-1$
};
/**
 * One row per key/value pair, so 2n flat entries give n rows. Integer division drops the last
 * element of an odd-length list without any error, so an unpaired trailing key simply disappears.
 */
private static Object[][] resources = new Object[resourcesTemp.length/2][] ;
    static { 
        // Rebuilds the flat list into the two-column form that getContents must return. This runs
        // once, when the class is initialized.
        for(int i=0;i<resources.length;i++) {
            // Each row gets its own two-element array, holding the key at index 0 and the value at
            // index 1, as ListResourceBundle expects.
            Object[] thisRes = new Object[2];
            // Row i takes flat element 2i as its key; for example, row 3 takes element 6.
            thisRes[0] = resourcesTemp[i*2];
            // Row i takes flat element 2i+1 as its value; for example, row 3 takes element 7. This
            // index stays in bounds because the row count was rounded down.
            thisRes[1] = resourcesTemp[i*2+1];
            resources[i] = thisRes;
        }
    }
}

/*
 * Supplies the message texts of an FTP and sftp file transfer interface (menu labels, help lines,
 * dialog titles, progress lines and error reports) through the standard ListResourceBundle lookup,
 * keyed by identifier strings. The texts are written once as a flat array that alternates key and
 * value, and a static initializer folds that array into the two-column table that getContents
 * returns. ResourceBundle lookup then works from that table, so the order of pairs does not matter
 * but the pairing does. Placeholders such as %1 and %2, embedded line breaks and ampersand-letter
 * markers are stored as written. Nothing in this class fills in or interprets them.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * The class must stay public and keep its implicit public no-argument constructor, because
 * ResourceBundle.getBundle creates bundle classes by reflection. The _ko suffix is the locale part
 * of the candidate name for base name com.ibm.eNetwork.msgs.ftp, so a request for that base name
 * with language ko can resolve here. A key not found in this table is looked up in whatever parent
 * bundle getBundle attaches to this one.
 */
public class ftp_ko extends ListResourceBundle
{

    /**
     * Returns the table already built by the static initializer, so there is no work per call. It
     * hands back the same array instance each time, not a copy. ListResourceBundle calls this on
     * the first key lookup and copies the rows into its own hash map. Changing a row after that
     * lookup has been built does not change what getString returns for that bundle instance.
     */
    public Object[][] getContents() {
        return resources;
    }
    
    private static final Object[] resourcesTemp = 
    {
        
        "RMTI_NLSTPASS_WORKING",
                     "PASSIVE \uBAA8\uB4DC\uC5D0\uC11C \uD30C\uC77C\uC744 \uB098\uC5F4\uD558\uB824\uACE0 \uD569\uB2C8\uB2E4.",
        
        "ERR_INVALID_DIR_NAME",
                     "\uC62C\uBC14\uB974\uC9C0 \uC54A\uC740 \uB514\uB809\uD1A0\uB9AC \uC774\uB984 %1.\n\uB514\uB809\uD1A0\uB9AC\uC758 \uC774\uB984\uC744 \uC785\uB825\uD588\uB294\uC9C0, \uADF8\uB9AC\uACE0 \n\uC804\uCCB4 \uACBD\uB85C\uAC00 \uC544\uB2CC\uC9C0 \uD655\uC778\uD558\uC2ED\uC2DC\uC624.",
        
        "ERR_LOGIN_FAILED",
                     "\uB85C\uADF8\uC778\uC5D0 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4.\n\uC0AC\uC6A9\uC790 ID\uC640 \uC554\uD638\uAC00 \uC62C\uBC14\uB978\uC9C0\n\uD655\uC778\uD55C \uD6C4 \uB2E4\uC2DC \uC2DC\uB3C4\uD558\uC2ED\uC2DC\uC624.",
        

        "RMTE_GENERIC_1",
                     "%1",
        
        "FTPSCN_RenameTitle", 
                    "\uC774\uB984 \uBCC0\uACBD",
        
        "RMTE_NLST",
                
                    "\uD30C\uC77C \uBAA9\uB85D\uC744 \uC5BB\uC744 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4.",


        "LOGON_Directions",
                    "\uC0AC\uC6A9\uC790 ID \uBC0F \uC554\uD638\uB97C \uC785\uB825\uD558\uC2ED\uC2DC\uC624.",
        
        "ERR_NO_LOCAL_FILE",
                    "\uB85C\uCEEC \uD30C\uC77C\uC744 \uC9C0\uC815\uD558\uC9C0 \uC54A\uC558\uC2B5\uB2C8\uB2E4.",
        
        "LCLE_CDUP_NO_PARENT_B",
                    "\uC0C1\uC704 \uB514\uB809\uD1A0\uB9AC\uAC00 \uC5C6\uC2B5\uB2C8\uB2E4.",
        
        "LCLE_CDUP_NO_PARENT_A",
                    "\uC0C1\uC704 \uB514\uB809\uD1A0\uB9AC\uAC00 \uC5C6\uC2B5\uB2C8\uB2E4.",
        
        "ERR_DELETE_FOLDER",
                    "\uC0AD\uC81C\uC5D0 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4.\n\uB514\uB809\uD1A0\uB9AC\uAC00 \uBE44\uC5B4 \uC788\uC9C0 \uC54A\uAC70\uB098 \uAD8C\uD55C\uC5D0\n\uC758\uD574 \uC870\uCE58\uAC00 \uD5C8\uC6A9\uB418\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4.",
        
        "FTPSCN_Download",
                    "\uD638\uC2A4\uD2B8\uC5D0\uC11C \uD30C\uC77C \uC218\uC2E0",
        
        "ERR_LIST_ENTRY",
                    "\uD56D\uBAA9: %1  %2",


        "FTPSCN_NotConnected",
                    "\uC5F0\uACB0\uB418\uC9C0 \uC54A\uC74C",
        
        "RMTE_PLEASE_CONNECT",
                    "FTP \uC11C\uBC84\uC5D0 \uC5F0\uACB0\uD558\uC2ED\uC2DC\uC624.",
        
        "FTPSCN_OverwriteButton", 
                    "\uACF9\uCCD0\uC4F0\uAE30",

        "FTPSCN_Remove",          
                    "\uC81C\uAC70",

        "FTPSCN_Update",          
                    "\uAC31\uC2E0...",

        "MI_MENU_DESELECT_ALL",   
                    "\uBAA8\uB450 \uC120\uD0DD \uCDE8\uC18C(&D)",

        "DIRVIEW_Name",           
                    "\uC774\uB984",
        
        "FTPSCN_SEND",            
                    "\uD638\uC2A4\uD2B8\uB85C \uC1A1\uC2E0",

        "RMTE_EPSV_ERROR",
                    "FTP \uC11C\uBC84\uAC00 EPSV \uBA85\uB839\uC744 \uC9C0\uC6D0\uD558\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4. FTP \uB4F1\uB85D \uC815\uBCF4\uC5D0\uC11C \uB370\uC774\uD130 \uC5F0\uACB0 \uBAA8\uB4DC\uB97C \uBCC0\uACBD\uD558\uC2ED\uC2DC\uC624.",


        "FTPSCN_DirectoryTitle",  
                    "\uD638\uC2A4\uD2B8 \uB514\uB809\uD1A0\uB9AC \uBAA9\uB85D",

        "MI_SELECT_ALL_HELP",     
                    "\uBAA8\uB4E0 \uD30C\uC77C\uC744 \uC120\uD0DD\uD569\uB2C8\uB2E4.",

        "RMTE_NO_DATA_2",
                    "\uB370\uC774\uD130 \uC5F0\uACB0 %1, %2\uC744(\uB97C) \uC791\uC131\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4.",

        "PRDLG_RECEIVE_INFO",     
                    "%2Kb \uC911 %1Kb \uC218\uC2E0",

        "FTPSCN_Upload_As",       
                    "\uB2E4\uB978 \uC774\uB984\uC73C\uB85C \uD638\uC2A4\uD2B8\uB85C \uD30C\uC77C \uC1A1\uC2E0...",

        "ERR_PERMISSIONS_DIR_NAME",
                    "%1 \uB514\uB809\uD1A0\uB9AC\uC5D0 \uB300\uD55C \uAD8C\uD55C\uC774 \uCDA9\uBD84\uD558\uC9C0 \uC54A\uC74C",
                                     
        "FTPSCN_ContinueAllButton",
                    "\uACC4\uC18D",
        
        "LOGON_Title",
                    "FTP \uB85C\uADF8\uC778",

        "MI_MKDIR_HELP",
                    "\uC0C8 \uB514\uB809\uD1A0\uB9AC\uB97C \uC791\uC131\uD569\uB2C8\uB2E4.",

        "LCLE_MKD_FAILED_1",
                    "%1 \uB514\uB809\uD1A0\uB9AC\uB97C \uC791\uC131\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4.",

        "SORT_HOST_FILES_HELP",   
                    "\uD638\uC2A4\uD2B8 \uD30C\uC77C \uC815\uB82C \uC120\uD0DD\uC0AC\uD56D \uBA54\uB274",

        "MI_RECEIVE_FILE_ICON",   
                    "\uC218\uC2E0",

        "MI_QUOTE",               
                    "QUOTE \uBA85\uB839...",

        "MI_RENAME_FILE",         
                    "\uC774\uB984 \uBCC0\uACBD...",

        "MI_MENU_AUTO",           
                    "\uC790\uB3D9(&U)",
                    
        "ERR_DOWNLOADING_FILES",
                    "\uB2E4\uC6B4\uB85C\uB4DC \uC911\uC5D0 \uB2E4\uC74C \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4.",


        "FTPSCN_Rename",          
                    "\uC774\uB984 \uBCC0\uACBD...",

        "FTPSCN_SkipButton",      
                    "\uAC74\uB108\uB6F0\uAE30",
        
        "RMTI_R_1",
                    "R%1",

        "PRDLG_TRANSFER_TIME",    
                    "%1\uCD08 \uB0B4\uC5D0 %2",

        "FTPSCN_Remote",          
                    "\uC6D0\uACA9",

        "MI_SIDE_BY_SIDE",        
                    "\uB098\uB780\uD788 \uBCF4\uAE30",

        "MI_RESUME_XFER_HELP",    
                    "\uC774\uC804\uC5D0 \uC778\uD130\uB7FD\uD2B8\uB41C \uC804\uC1A1\uC744 \uC7AC\uAC1C\uD569\uB2C8\uB2E4.",

        "FTPSCN_DelEntries",      
                    "\uC120\uD0DD\uB41C \uD56D\uBAA9\uC744 \uC0AD\uC81C\uD558\uC2DC\uACA0\uC2B5\uB2C8\uAE4C?",

        "MI_QUOTE_HELP",
                    "FTP \uC11C\uBC84\uC5D0\uC11C \uB9AC\uD130\uB7F4 \uBA85\uB839\uC744 \uBC1C\uD589\uD569\uB2C8\uB2E4.",

        "PRDLG_DOWNLOAD_START",   
                    "\uD30C\uC77C \uB2E4\uC6B4\uB85C\uB4DC \uC9C4\uD589 \uC911...",  

        "MI_RECEIVE_FILE",        
                    "\uD638\uC2A4\uD2B8\uC5D0\uC11C \uD30C\uC77C \uC218\uC2E0",

        "FTPSCN_OptionRename",    
                    "\uC0C8 \uD30C\uC77C \uC774\uB984\uC744 \uC785\uB825\uD558\uC2ED\uC2DC\uC624.",

        "FTPSCN_SkipAllButton",   
                    "\uBAA8\uB450 \uAC74\uB108\uB6F0\uAE30",

        "FTPSCN_Add",             
                    "\uCD94\uAC00...",

        "MI_MENU_MKDIR",          
                    "\uB514\uB809\uD1A0\uB9AC \uC791\uC131(&C)...",

        "SECURE_SOCKET_FAILED",
                    "\uC18C\uCF13\uC744 \uBCF4\uC548 \uC124\uC815\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4.",

        "RMTE_READ_CTRL",
                    "\uC81C\uC5B4 \uC5F0\uACB0\uC5D0\uC11C \uC77D\uB294 \uC911\uC5D0 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4.",

        "DIRVIEW_Date",           
                    "\uB0A0\uC9DC",

        "LCLE_REL2ABSPATH_2",
                    "%1 \uC0C1\uB300 \uACBD\uB85C\uB97C %2 \uC808\uB300 \uACBD\uB85C\uB85C \uBC14\uAFB8\uB824 \uD588\uC2B5\uB2C8\uB2E4.",
        
        "LCLI_CWD_UP",
                    "lcd ..",

        "RECONNECTED",
                    "FTP/sftp \uC11C\uBC84\uC5D0 \uB300\uD55C \uC5F0\uACB0\uC774 \uB04A\uC5B4\uC838 \uC790\uB3D9\uC73C\uB85C \uC7AC\uC5F0\uACB0\uB429\uB2C8\uB2E4. \n\uB9C8\uC9C0\uB9C9 \uBA85\uB839\uC740 \uC644\uC804\uD558\uAC8C \uC218\uD589\uB418\uC9C0 \uC54A\uC558\uC744 \uC218\uB3C4 \uC788\uC2B5\uB2C8\uB2E4.",

        "FTPSCN_ConfirmDelete",   
                    "\uC0AD\uC81C \uD655\uC778",

        "FTPSCN_Chdir",           
                    "\uB514\uB809\uD1A0\uB9AC \uC774\uB3D9",

        "MI_SEND_TRANSFER_LIST",  
                    "\uD638\uC2A4\uD2B8\uB85C \uC804\uC1A1 \uBAA9\uB85D \uC1A1\uC2E0...",

        "PRDLG_UPLOAD_START",     
                    "\uD30C\uC77C \uC5C5\uB85C\uB4DC \uC9C4\uD589 \uC911...",  

        "FTPSCN_Rename_HELP",     
                    "\uC0C8 \uD30C\uC77C \uC774\uB984\uC744 \uC785\uB825\uD558\uC2ED\uC2DC\uC624.",

        "PRDLG_DOWNLOAD_COMPLETE",
                    "\uB2E4\uC6B4\uB85C\uB4DC \uC644\uB8CC!",

        "MI_MENU_SEND_FILE_AS",   
                    "\uB2E4\uB978 \uC774\uB984\uC73C\uB85C \uD638\uC2A4\uD2B8\uB85C \uD30C\uC77C \uC1A1\uC2E0(&T)...",

        "MI_CHDIR",               
                    "\uB514\uB809\uD1A0\uB9AC \uBCC0\uACBD",
           
        "MI_STACKED",             
                    "\uC2A4\uD0DD \uD615\uC2DD \uBCF4\uAE30",

        "SORT_MENU_LOCAL_FILES",  
                    "\uB85C\uCEEC \uD30C\uC77C \uC815\uB82C(&O)",
           
        "LCLI_RNFR_TO_INFO_2",   
                    "\uC774\uB984 \uBCC0\uACBD %1  %2",

        "RMTE_CANT_DOWNLOAD",
                    "\uD30C\uC77C\uC744 \uB2E4\uC6B4\uB85C\uB4DC\uD558\uB294 \uC911\uC5D0 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4.",

        "RMTE_PLEASE_LOGIN",
                    "FTP \uC11C\uBC84\uC5D0 \uB85C\uADF8\uC778\uD558\uC2ED\uC2DC\uC624.",

        "DIRVIEW_Attributes",     
                    "\uC18D\uC131",

        "SORT_HOST_FILES",        
                    "\uD638\uC2A4\uD2B8 \uD30C\uC77C \uC815\uB82C",

        "CONNECTION_CLOSED",
                    "FTP/sftp \uC11C\uBC84\uC5D0 \uB300\uD55C \uC5F0\uACB0\uC774 \uB04A\uC5B4\uC84C\uC2B5\uB2C8\uB2E4. \n\uB9C8\uC9C0\uB9C9 \uBA85\uB839\uC740 \uC644\uC804\uD558\uAC8C \uC218\uD589\uB418\uC9C0 \uC54A\uC558\uC744 \uC218\uB3C4 \uC788\uC2B5\uB2C8\uB2E4.", 

        "PRDLG_CANCEL_TRANSFER",  
                    "\uCDE8\uC18C",

        "FTPSCN_EditFile",        
                    "\uD30C\uC77C \uD3B8\uC9D1",

        "PRDLG_STOP_BUTTON",      
                    "\uB2EB\uAE30",

        "FTPSCN_CHOOSE_LIST_DESC",
                    "\uC804\uC1A1 \uBAA9\uB85D\uC744 \uC120\uD0DD\uD558\uACE0 \uD655\uC778 \uB2E8\uCD94\uB97C \uB204\uB974\uC2ED\uC2DC\uC624.",

        "SORT_LOCAL_FILES_HELP",  
                    "\uB85C\uCEEC \uD30C\uC77C \uC815\uB82C \uC120\uD0DD\uC0AC\uD56D \uBA54\uB274",

        "RMTE_NO_LOGIN_CANT_SEND",
                    "FTP \uC11C\uBC84\uC5D0 \uB85C\uADF8\uC778\uB418\uC5B4 \uC788\uC9C0 \uC54A\uC73C\uBBC0\uB85C \uD30C\uC77C\uC744 \uC1A1\uC2E0\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4.",

        "MSG_FILE_OVERWRITTEN",   
                    "\uD30C\uC77C \uACF9\uCCD0\uc4F0\uAE30: %1", 

        "MI_MENU_QUOTE",          
                    "Quote \uBA85\uB839(&Q)...",

        "FTPSCN_SEND_HELP",       
                    "\uC120\uD0DD\uB41C \uD30C\uC77C\uC744 \uD638\uC2A4\uD2B8\uB85C \uC1A1\uC2E0\uD569\uB2C8\uB2E4.",

        "ERR_PERMISSION_FILES",
                    "\uD558\uB098 \uC774\uC0C1\uC758 \uD30C\uC77C\uC5D0 \uCDA9\uBD84\uD55C \uAD8C\uD55C\uC774 \uC5C6\uC2B5\uB2C8\uB2E4.",

        "FTPSCN_Local",           
                    "\uB85C\uCEEC",


        "FTPSCN_MkdirTitle",      
                    "\uB514\uB809\uD1A0\uB9AC \uC791\uC131",

        "DETAILS",                
                    "\uC138\uBD80\uC0AC\uD56D: %1",


        "MI_REFRESH_HELP",        
                    "\uBCF4\uAE30\uB97C \uC0C8\uB85C \uACE0\uCE69\uB2C8\uB2E4.",

        "FTPSCN_RemoveAllButton", 
                    "\uBAA8\uB450 \uC81C\uAC70",

        "MI_MENU_RECEIVE_FILE_AS",
                    "\uB2E4\uB978 \uC774\uB984\uC73C\uB85C \uD638\uC2A4\uD2B8\uC5D0\uC11C \uD30C\uC77C \uC218\uC2E0(&F)...",

        "MI_MENU_SEND_TRANSFER_LIST",
                    "\uD638\uC2A4\uD2B8\uB85C \uC804\uC1A1 \uBAA9\uB85D \uC1A1\uC2E0(&L)...",

        "QUOTE_EnterQuoteCommand",
                    "\uC6D0\uACA9 \uD638\uC2A4\uD2B8\uC5D0 \uC1A1\uC2E0\uD560 \uBA85\uB839\uC744 \uC785\uB825\uD558\uC2ED\uC2DC\uC624.",

        "MI_MENU_TRANSFER_MODE",  
                    "\uC804\uC1A1 \uBAA8\uB4DC(&M)",

        "DIRVIEW_Size",           
                    "\uD06C\uAE30",

        "LCLI_DELE_FILE_OK_1",
                    "%1 \uD30C\uC77C\uC774 \uC0AD\uC81C\uB428",

        "RMTE_CREATE_PASSIVE_1",
                    "\uC218\uB3D9 \uB370\uC774\uD130 \uC5F0\uACB0\uC744 \uC791\uC131\uD560 \uC218 \uC5C6\uC74C: %1",


        "RMTE_CREATE_DATACONN_1",
                    "\uB370\uC774\uD130 \uC5F0\uACB0\uC5D0 \uB300\uD55C \uC18C\uCF13\uC744 \uC791\uC131\uD560 \uC218 \uC5C6\uC74C: %1",

        "MI_MENU_STACKED",        
                    "\uC2A4\uD0DD \uD615\uC2DD \uBCF4\uAE30(&S)",

	"LCLE_RNFR_MISSING_1",
                    "%1\uC744(\uB97C) \uCC3E\uC744 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4.",

        "LCLE_DELE_FILE_FAILED_1",
                    "%1 \uD30C\uC77C\uC744 \uC0AD\uC81C\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4.",             

        "RMTE_ACCEPT_FAIL_2",
                    "\uB370\uC774\uD130 \uC18C\uCF13\uC744 \uC791\uC131\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4. \uC2B9\uC778 \uC2E4\uD328: %1, %2",


        "FTPSCN_NewList",         
                    "\uC0C8 \uC804\uC1A1 \uBAA9\uB85D",

        "MI_SEND_FILE_ICON",      
                    "\uC1A1\uC2E0",

        "PRDLG_CLEAR_BUTTON",     
                    "\uC9C0\uC6B0\uAE30",

        "LCLI_DELE_DIR_INFO_1",   
                    "del  %1",

        "MI_ASCII_TYPES",         
                    "ASCII \uD30C\uC77C \uC720\uD615...",

        "SERVER_RESPONSE",        
                    "\uC11C\uBC84 \uC751\uB2F5: %1",   

        "RMTE_CANT_NLST_NOT_LOGGED",
                    "FTP \uC11C\uBC84\uC5D0 \uB85C\uADF8\uC778\uB418\uC5B4 \uC788\uC9C0 \uC54A\uC73C\uBBC0\uB85C \uD30C\uC77C\uC744 \uB098\uC5F4\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4.",


        "LCLE_RNFR_TO_FAILED_2",
                    "%1 \uC774\uB984\uC744 %2(\uC73C)\uB85C \uBCC0\uACBD\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4.",

        "FTPSCN_RECEIVE",         
                    "\uD638\uC2A4\uD2B8\uC5D0\uC11C \uC218\uC2E0",


        "MI_ASCII",               
                    "ASCII",

        "RMTI_CONN_CLOSED_RMT",
                    "\uC6D0\uACA9 \uD638\uC2A4\uD2B8\uC5D0 \uC758\uD574 \uC5F0\uACB0\uC774 \uB2EB\uD614\uC2B5\uB2C8\uB2E4.",


        "MI_VIEW_FILE_HELP",      
                    "\uC120\uD0DD\uB41C \uD30C\uC77C\uC744 \uBD05\uB2C8\uB2E4.",

        "MI_MENU_VIEW_HOST",      
                    "\uD638\uC2A4\uD2B8 \uB514\uB809\uD1A0\uB9AC \uBAA9\uB85D(&H)...",

        "MI_MENU_SIDE_BY_SIDE",   
                    "\uB098\uB780\uD788 \uBCF4\uAE30(&D)",

        "CONNECT_FAILED",
                    "FTP/sftp \uC11C\uBC84\uC5D0 \uC5F0\uACB0\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4.",

        "RMTE_BROKEN_PIPE",
                    "\uC5F0\uACB0 \uC720\uC2E4. \uC5F0\uACB0\uC774 \uB04A\uC5B4\uC9C4 \uD30C\uC774\uD504",

        "MI_MENU_RECV_TRANSFER_LIST",
                    "\uD638\uC2A4\uD2B8\uC5D0\uC11C \uC804\uC1A1 \uBAA9\uB85D \uC218\uC2E0(&E)...",

        "RMTE_NO_DATA_IO_1",
                    "\uB370\uC774\uD130 \uC18C\uCF13\uC5D0 \uB300\uD55C I/O\uB97C \uC5BB\uC744 \uC218 \uC5C6\uC74C: %1",

        "MI_SEND_AS_FILE_ICON",   
                    "\uB2E4\uB978 \uC774\uB984\uC73C\uB85C \uC1A1\uC2E0...",


        "MI_PASTE_HELP", 
                    "\uD30C\uC77C\uC744 \uBD99\uC5EC\uB123\uC2B5\uB2C8\uB2E4.",


        "RMTE_CLOSE_PASSIVE",
                    "\uC218\uB3D9 \uB370\uC774\uD130 \uC18C\uCF13\uC744 \uB2EB\uB294 \uC911\uC5D0 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4.",


        "FTPSCN_TRANS_LIST_ADD",
                    "%1 \uD30C\uC77C\uC774 %2 \uBAA9\uB85D\uC5D0 \uCD94\uAC00\uB418\uC5C8\uC2B5\uB2C8\uB2E4.",

        "PRDLG_UNKNOWN",          
                    "(\uC54C \uC218 \uC5C6\uC74C)",


        "SORT_LOCAL_FILES",       
                    "\uB85C\uCEEC \uD30C\uC77C \uC815\uB82C",

        "MI_MENU_SEND_FILE",      
                    "\uD638\uC2A4\uD2B8\uB85C \uD30C\uC77C \uC1A1\uC2E0(&S)",

        "MI_FTP_LOG",             
                    "\uC804\uC1A1 \uB85C\uADF8...",

        "MI_DELETE_FILE",         
                    "\uC0AD\uC81C...",

        "MI_RESUME_XFER",         
                    "\uC804\uC1A1 \uC7AC\uAC1C",

        "FTPSCN_SEND_LIST_TITLE", 
                    "\uC804\uC1A1 \uBAA9\uB85D \uC1A1\uC2E0",

        "PRDLG_UPLOAD_COMPLETE", 
                    "\uC5C5\uB85C\uB4DC \uC644\uB8CC!",

        "MI_REFRESH",             
                    "\uC0C8\uB85C \uACE0\uCE68",

        "MI_RECEIVE_FILE_AS",     
                    "\uB2E4\uB978 \uC774\uB984\uC73C\uB85C \uD638\uC2A4\uD2B8\uC5D0\uC11C \uD30C\uC77C \uC218\uC2E0...",

        "MI_CHDIR_HELP",          
                    "\uB514\uB809\uD1A0\uB9AC\uB97C \uBCC0\uACBD\uD569\uB2C8\uB2E4.",

        "SORT_MENU_BY_NAME",      
                    "\uC774\uB984\uBCC4(&N)",

        "MSG_FILE_APPENDED",      
                    "\uD30C\uC77C\uC5D0 \uCD94\uAC00: %1", 

        "DIRVIEW_DirTraverse_DESC",
                    "\uB514\uB809\uD1A0\uB9AC \uC815\uBCF4",

        "MI_VIEW_HOST",           
                    "\uD638\uC2A4\uD2B8 \uB514\uB809\uD1A0\uB9AC \uBAA9\uB85D...",   

        "MI_ASCII_HELP",
                    "ASCII \uC804\uC1A1 \uBAA8\uB4DC",


        "FTPSCN_Mkdir_HELP",      
                    "\uC0C8 \uB514\uB809\uD1A0\uB9AC \uC774\uB984\uC744 \uC785\uB825\uD558\uC2ED\uC2DC\uC624.",

        "FTPSCN_TRANS_LIST_STATUS",
                    "\uC804\uC1A1 \uBAA9\uB85D \uC0C1\uD0DC",

        "FTPSCN_Delete",          
                    "\uC0AD\uC81C...",

        "PRDLG_LOCAL_FILE",
                    "\uB85C\uCEEC \uD30C\uC77C: %1",


        "RMTI_SITE_OK",
                    "SITE \uBA85\uB839 \uC131\uACF5",

        "FTPSCN_CurrentDir",      
                    "\uD604\uC7AC \uB514\uB809\uD1A0\uB9AC:",

        "RECONNECTING",            
                    "FTP/sftp \uC11C\uBC84\uC5D0 \uB300\uD55C \uC7AC\uC5F0\uACB0 \uC2DC\uB3C4 \uC911...",

        "RMTE_SSL_NO_IO_4HOST_1",
                    "%1\uC5D0 \uC785/\uCD9C\uB825 \uC2A4\uD2B8\uB9BC\uC744 \uBCF4\uC548 \uC124\uC815\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4.",


        "FTPSCN_ConfirmTitle",    
                    "\uD655\uC778",

        "RMTE_READ_FAIL_2",
                    "\uC11C\uBC84 \uC18C\uCF13\uC5D0\uC11C \uB370\uC774\uD130 \uC18C\uCF13\uC744 \uC5BB\uC744 \uC218 \uC5C6\uC74C: %1, %2",


        "SORT_BY_NAME",            
                    "\uC774\uB984\uC21C",

        "MI_DESELECT_ALL",        
                    "\uBAA8\uB450 \uC120\uD0DD \uCDE8\uC18C",

        "RMTE_NO_LISTEN_2",
                    "\uC5F0\uACB0 \uB300\uAE30\uD560 \uD3EC\uD2B8\uB97C \uC791\uC131\uD560 \uC218 \uC5C6\uC74C: %1, %2",

        "ERR_CODEPAGE_CONVERTER",
                    "Java2 \uC0AC\uC6A9 \uBE0C\uB77C\uC6B0\uC800\uC5D0\uC11C \uCF54\uB4DC \uD398\uC774\uC9C0 \uBCC0\uD658\uAE30\uB97C \uC2E4\uD589\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4. \uBB38\uC81C\uC810 \uD310\uBCC4\uC5D0 \uB2E4\uC6B4\uB85C\uB4DC \uD074\uB77C\uC774\uC5B8\uD2B8 \uB610\uB294 \uCE90\uC2DC\uB41C \uD074\uB77C\uC774\uC5B8\uD2B8\uB97C \uC0AC\uC6A9\uD558\uAC70\uB098 \uB300\uCCB4 \uC194\uB8E8\uC158\uC5D0 \uB300\uD574\uC11C\uB294 \uC2DC\uC2A4\uD15C \uAD00\uB9AC\uC790\uC5D0\uAC8C \uBB38\uC758\uD558\uC2ED\uC2DC\uC624.",

        "MI_MENU_RENAME_FILE",    
                    "\uC774\uB984 \uBC14\uAFB8\uAE30(&M)...",


        "MI_SEND_FILE",           
                    "\uD638\uC2A4\uD2B8\uB85C \uD30C\uC77C \uC1A1\uC2E0",

        "MI_DEFAULTS",            
                    "\uD30C\uC77C \uC804\uC1A1 \uAE30\uBCF8\uAC12...",

        "MI_CONVERTER",           
                    "\uCF54\uB4DC \uD398\uC774\uC9C0 \uBCC0\uD658\uAE30",

        "MI_CONVERTER_ELLIPSES",  
                    "\uCF54\uB4DC \uD398\uC774\uC9C0 \uBCC0\uD658\uAE30...",

        "FTPSCN_RenameButton",    
                    "\uB2E4\uB978 \uC774\uB984\uC73C\uB85C \uC800\uC7A5",


        "RMTE_CLOSE_SOCKET",
                    "\uC11C\uBC84 \uC18C\uCF13\uC744 \uB2EB\uB294 \uC911\uC5D0 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4.",

        "MI_MENU_ASCII",          
                    "ASCII(&A)", 

        "MI_SELECT_ALL",          
                    "\uBAA8\uB450 \uC120\uD0DD", 

        "RMTI_PASS",            
                    "PASS xxxxxx\r\n",

        "RMTI_SOCKS_SET_2",
                    "\uD638\uC2A4\uD2B8 \uC774\uB984 = %1 \uBC0F \uD3EC\uD2B8 = %2(\uC73C)\uB85C \uC124\uC815\uB41C Socks \uC11C\uBC84",


        "FTPSCN_Mode",            
                    "\uBAA8\uB4DC",

        "PRDLG_TRANSFER_RATE",    
                    "%1Kb/\uCD08\uC758 %2",

        "FTPSCN_OptionOverwrite", 
                    "\uB300\uC0C1 \uD30C\uC77C\uC774 \uC774\uBBF8 \uC874\uC7AC\uD569\uB2C8\uB2E4.",

        "FTPSCN_Upload",          
                    "\uD638\uC2A4\uD2B8\uB85C \uD30C\uC77C \uC1A1\uC2E0",

        "MSG_FILE_SKIPPED",       
                    "\uD30C\uC77C \uAC74\uB108\uB6F0\uAE30: %1",

        "MI_MENU_BINARY",         
                    "2\uC9C4(&B)", 

        "TMODE_GetTransferMode",  
                    "\uC804\uC1A1 \uBAA8\uB4DC",

        "RMTE_REMOTE_FILE_DNE_1",
                    "\uC6D0\uACA9 \uD638\uC2A4\uD2B8\uC5D0 %1 \uD30C\uC77C\uC774 \uC5C6\uC2B5\uB2C8\uB2E4.",


        "FTPSCN_AddFile",         
                    "\uD30C\uC77C \uCD94\uAC00",

        "MI_ADD_TO_TRANSFER_LIST_SH",
                    "\uBAA9\uB85D\uC5D0 \uCD94\uAC00",

        "SORT_MENU_BY_DATE",      
                    "\uB0A0\uC9DC\uBCC4(&D)",

        "MI_RECV_TRANSFER_LIST",
                    "\uD638\uC2A4\uD2B8\uC5D0\uC11C \uC804\uC1A1 \uBAA9\uB85D \uC218\uC2E0...",

        "RMTE_CANT_SEND",
                    "\uC11C\uBC84\uC5D0 \uD30C\uC77C\uC744 \uC1A1\uC2E0\uD558\uB294 \uC911\uC5D0 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4.",

        "RMTE_WRIT_FILE",
                    "\uD30C\uC77C\uC744 \uC4F0\uB294 \uC911\uC5D0 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4.",

        "SSO_LOGIN_FAILED",
                    "%1 \uC624\uB958\uB85C \uC778\uD574 Web Express Logon\uC5D0 \uC2E4\uD328\uD588\uC2B5\uB2C8\uB2E4.",

        "FTPSCN_SEND_LIST",       
                    "\uBAA9\uB85D \uC1A1\uC2E0",


        "LOGIN_FAILED",
                    "FTP/sftp \uC11C\uBC84\uC5D0 \uB85C\uADF8\uC778\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4.",


        "RMTE_CANT_NLST_NOT_CONN",
                    "FTP \uC11C\uBC84\uC5D0 \uC5F0\uACB0\uB418\uC5B4 \uC788\uC9C0 \uC54A\uC73C\uBBC0\uB85C \uD30C\uC77C\uC744 \uB098\uC5F4\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4.",


        "FTPSCN_ListExists2",     
                    "\uBAA9\uB85D\uC774 \uC774\uBBF8 \uC874\uC7AC\uD568",

        "MI_MENU_CONVERTER_ELLIPSES",
                    "\uCF54\uB4DC \uD398\uC774\uC9C0 \uBCC0\uD658\uAE30(&P)...",


        "SORT_BY_DATE",            
                    "\uB0A0\uC9DC\uC21C",

        "MI_MENU_ADD_TO_TRANSFER_LIST",
                    "\uD604\uC7AC \uC804\uC1A1 \uBAA9\uB85D\uC5D0 \uCD94\uAC00(&A)",


        "RMTE_NO_SRVR_IO_2",
                    "\uC11C\uBC84 \uC18C\uCF13\uC5D0 \uB300\uD55C I/O\uB97C \uC5BB\uC744 \uC218 \uC5C6\uC74C: %1, %2",


        "LCLE_DELE_FILE_OK_1",
                    "%1 \uD30C\uC77C\uC774 \uC0AD\uC81C\uB428",

        "RMTE_NOT_LOGGEDIN",
                    "FTP \uC11C\uBC84\uC5D0 \uB85C\uADF8\uC778\uB418\uC5B4 \uC788\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4.",

        "FTPSCN_ChdirTitle",      
                    "\uB514\uB809\uD1A0\uB9AC\uB85C \uBCC0\uACBD",

        "MI_RECEIVE_AS_FILE_ICON",
                    "\uB2E4\uB978 \uC774\uB984\uC73C\uB85C \uC218\uC2E0...",


        "PROE_CWD_NO_NAME_SM",
                    "\uB514\uB809\uD1A0\uB9AC \uC774\uB984\uC744 \uC9C0\uC815\uD558\uC9C0 \uC54A\uACE0 \uB514\uB809\uD1A0\uB9AC\uB97C \uBCC0\uACBD\uD558\uB824\uACE0 \uD569\uB2C8\uB2E4.",

        "DIRVIEW_DirTraverse",
                    "\uB514\uB809\uD1A0\uB9AC:",

        "FTPSCN_PCName",          
                    "\uB85C\uCEEC \uD30C\uC77C \uC774\uB984",

        "NO_LANG_SUPPORT",
                    "FTP \uC11C\uBC84 %1\uC740(\uB294) \uC120\uD0DD\uB41C \uC5B8\uC5B4\uB97C \uC9C0\uC6D0\uD558\uC9C0 \n\uC54A\uC2B5\uB2C8\uB2E4. \uC11C\uBC84 \uBA54\uC2DC\uC9C0 \uBC0F \uC751\uB2F5\uC740 ASCII \uC601\uC5B4\uB85C \n\uD45C\uC2DC\uB429\uB2C8\uB2E4.",

        "RMTE_SSL_BAD_CN",
                     "\uC798\uBABB\uB41C CN(Certificate Name), \uC11C\uBC84\uB97C \uC778\uC99D\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4.",

        "MI_SEND_FILE_AS",
                    "\uB2E4\uB978 \uC774\uB984\uC73C\uB85C \uD638\uC2A4\uD2B8\uB85C \uD30C\uC77C \uC1A1\uC2E0...",

        "RMTE_LOCAL_FILE_DNE_1",
                    "\uB85C\uCEEC \uC2DC\uC2A4\uD15C\uC5D0 %1 \uD30C\uC77C\uC774 \uC5C6\uC2B5\uB2C8\uB2E4.",

        "RMTI_RESTART_DISABLE",
                    "\uC7AC\uC2DC\uC791 \uAC00\uB2A5 \uAE30\uB2A5\uC774 \uC0AC\uC6A9 \uBD88\uAC00\uB2A5\uD569\uB2C8\uB2E4.",

        "RMTE_FILE_NOEXIT_1",
                    "%1\uC774(\uAC00) \uCC3E\uC744 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4.",

        "LCLE_DIR_NOEXIST_1",
                    "%1 \uB514\uB809\uD1A0\uB9AC\uAC00 \uC5C6\uC2B5\uB2C8\uB2E4.",


        "RMTI_SYST_OK",
                    "SYST \uBA85\uB839 \uC131\uACF5",

        "MI_LIST",                
                    "\uBAA9\uB85D",
      
        "LCLI_DELE_FILE_INFO_1",
                    "del  %1",

            
        "FTPSCN_AppendAllButton", 
                    "\uBAA8\uB450 \uCD94\uAC00",

        "LCLI_DELE_DIR_OK_1",    
                    "%1 \uB514\uB809\uD1A0\uB9AC\uAC00 \uC0AD\uC81C\uB428", 

        "PRDLG_REMOTE_FILE",    
                    "\uC6D0\uACA9 \uD30C\uC77C: %1",   

        "MI_MENU_SELECT_ALL",     
                    "\uBAA8\uB450 \uC120\uD0DD(&S)",

        "MI_MENU_RECEIVE_FILE",   
                    "\uD638\uC2A4\uD2B8\uC5D0\uC11C \uD30C\uC77C \uC218\uC2E0(&R)",

        "RMTI_RESTART_ENABLED",
                    "\uC7AC\uC2DC\uC791 \uAC00\uB2A5 \uAE30\uB2A5\uC774 \uC0AC\uC6A9 \uAC00\uB2A5\uD569\uB2C8\uB2E4.",

        "SORT_MENU_BY_SIZE",      
                    "\uD06C\uAE30\uBCC4(&S)",

        "RMTE_UNKNOWN_HOST_1",
                    "\uC54C \uC218 \uC5C6\uB294 \uD638\uC2A4\uD2B8: %1",


        "MI_COPY_HELP",
                    "\uD30C\uC77C\uC744 \uBCF5\uC0AC\uD569\uB2C8\uB2E4.",

        "LOGON_Directions_Anon",
                    "\uC804\uC790 \uC6B0\uD3B8 \uC8FC\uC18C \uBC0F \uD638\uC2A4\uD2B8 \uC815\uBCF4\uB97C \uC785\uB825\uD558\uC2ED\uC2DC\uC624.",

        "ERR_NO_REMOTE_FILE",
                    "\uC6D0\uACA9 \uD30C\uC77C\uC744 \uC9C0\uC815\uD558\uC9C0 \uC54A\uC558\uC2B5\uB2C8\uB2E4.",

        "MI_BINARY_HELP",
                    "2\uC9C4 \uC804\uC1A1 \uBAA8\uB4DC",

        "DIRVIEW_up_help",        
                    "\uC0C1\uC704\uB85C \uB514\uB809\uD1A0\uB9AC \uBCC0\uACBD",

        "LCLI_MKD_OK_1",        
                    "%1 \uB514\uB809\uD1A0\uB9AC\uAC00 \uC791\uC131\uB428",             

        "FTPSCN_RECEIVE_HELP",    
                    "\uD638\uC2A4\uD2B8\uC5D0\uC11C \uC120\uD0DD\uB41C \uD30C\uC77C\uC744 \uC218\uC2E0\uD569\uB2C8\uB2E4.",

	"LCLE_FILE_NOEXIST_1",
                    "%1 \uD30C\uC77C\uC774 \uC5C6\uC2B5\uB2C8\uB2E4.",

        "LCLI_NLST_INFO",
                    "\uB85C\uCEEC \uD30C\uC77C \uBAA9\uB85D",

        "RMTI_CONN_LOST",
                    "\uC5F0\uACB0 \uC720\uC2E4.",


        "LOGON_Directions_SSH",
                    "\uC0AC\uC6A9\uC790 ID \uBC0F \uD638\uC2A4\uD2B8 \uC815\uBCF4\uB97C \uC785\uB825\uD558\uC2ED\uC2DC\uC624.",


        "MI_MENU_ASCII_TYPES",    
                    "ASCII \uD30C\uC77C \uC720\uD615(&F)...",

        "RMTE_IOFAIL_CLOSE",
                    "\uC5F0\uACB0\uC744 \uB2EB\uB294 \uC911\uC5D0 I/O \uC2E4\uD328\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4.",

        "RMTE_NO_SVR_CANT_SEND",
                    "FTP \uC11C\uBC84\uC5D0 \uC5F0\uACB0\uB418\uC5B4 \uC788\uC9C0 \uC54A\uC73C\uBBC0\uB85C \uD30C\uC77C\uC744 \uC1A1\uC2E0\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4.",
                                
        "LOGON_Save",             
                    "\uC800\uC7A5",              


        "SORT_BY_SIZE",            
                    "\uD06C\uAE30\uC21C",

        "MI_CUT_HELP",
                    "\uD30C\uC77C\uC744 \uC798\uB77C\uB0C5\uB2C8\uB2E4.",

        "LCLE_DELE_DIR_FAILED_1",
                    "%1 \uB514\uB809\uD1A0\uB9AC\uB97C \uC0AD\uC81C\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4. \uBE44\uC5B4 \uC788\uC9C0 \uC54A\uC744 \uC218 \uC788\uC2B5\uB2C8\uB2E4.",

        "MI_TRANSFER_MODE",       
                    "\uC804\uC1A1 \uBAA8\uB4DC",

        "SORT_MENU_HOST_FILES",   
                    "\uD638\uC2A4\uD2B8 \uD30C\uC77C \uC815\uB82C(&H)",

        "RMTE_SOCKET_CLOSE_SSL",
                    "\uBCF4\uC548 \uC18C\uCF13\uC744 \uB2EB\uB294 \uC911\uC5D0 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4.",

        "FTPSCN_SEND_LIST_DIALOG",
                    "\uBAA9\uB85D \uC1A1\uC2E0...",

        "SORT_BY_ATTRIBUTES",     
                    "\uC18D\uC131\uC21C ",

        "MI_PROGRESS_BAR",        
                    "\uC9C4\uD589 \uD45C\uC2DC\uC904",

        "RMTE_CANT_NLST",
                    "\uD30C\uC77C \uBAA9\uB85D\uC744 \uC5BB\uC744 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4.",

        "FTPSCN_RECV_LIST_DIALOG",
                    "\uBAA9\uB85D \uC218\uC2E0...",

        "RMTI_QUOTE_OK",
                    "QUOTE \uBA85\uB839 \uC131\uACF5",


        "DIRVIEW_up",
                    "\uC704\uB85C",


        "RMTI_SFTP_CONNECTING",
                    "\uC5F0\uACB0 \uC911... (sftp)",


        "FTPSCN_OverwriteTitle",  
                    "\uACF9\uCCD0\uC4F0\uAE30 \uD655\uC778",

        "MI_DESELECT_ALL_HELP",   
                    "\uC0AC\uC6A9 \uC911\uC778 \uBCF4\uAE30\uC5D0\uC11C \uC120\uD0DD\uB41C \uBAA8\uB4E0 \uD30C\uC77C\uC744 \uC120\uD0DD \uCDE8\uC18C\uD569\uB2C8\uB2E4.",

        "DIRVIEW_mkdir_help",     
                    "\uB514\uB809\uD1A0\uB9AC \uC791\uC131",

        "FTPSCN_ConfirmDeleteDir",
                    "\uB514\uB809\uD1A0\uB9AC\uC640 \uB514\uB809\uD1A0\uB9AC\uC758 \uB0B4\uC6A9\uC744 \uC0AD\uC81C\uD558\uB824\uBA74 \uD655\uC778\uC744 \uB204\uB974\uC2ED\uC2DC\uC624.",

        "MI_STOP_XFER",           
                    "\uC804\uC1A1 \uC911\uC9C0", 


        "RMTE_CONN_FAIL_SSL",
                    "\uC11C\uBC84\uAC00 TLS \uB610\uB294 SSL \uBCF4\uC548\uC744 \uC9C0\uC6D0\uD558\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4.",

        "ERR_NO_PERMISSION",
                    "\uAD8C\uD55C\uC774 \uCDA9\uBD84\uD558\uC9C0 \uC54A\uC74C", 


        "RMTE_GENERIC_SSL1",
                    "\uC18C\uCF13\uC744 \uBCF4\uC548 \uC124\uC815\uD558\uB294 \uC911\uC5D0 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4.",

        "MI_MENU_REFRESH",          
                    "\uC0C8\uB85C \uACE0\uCE68(&R)",

        "MI_COPY",                  
                    "\uBCF5\uC0AC",

        "FTPSCN_Chdir_HELP",        
                    "\uD0D0\uC0C9\uD560 \uB514\uB809\uD1A0\uB9AC\uB97C \uC785\uB825\uD558\uC2ED\uC2DC\uC624.",

        "LCLE_DIR_EXISTS_1",        
                    "%1\uC774(\uAC00) \uC774\uBBF8 \uC874\uC7AC\uD569\uB2C8\uB2E4.",

        "MI_MENU_TRANSFER_LIST_MGR",
                    "\uC804\uC1A1 \uBAA9\uB85D \uAD00\uB9AC\uC790(&M)",

        "MI_AUTO_HELP",
                    "\uC790\uB3D9\uC73C\uB85C \uC804\uC1A1 \uBAA8\uB4DC \uAC80\uC0C9",

        "MI_MENU_DELETE_FILE",      
                    "\uC0AD\uC81C(&D)...",

        "QUOTE_GetQuoteCommand",    
                    "QUOTE \uBA85\uB839",

        "FTPSCN_Download_As",       
                    "\uB2E4\uB978 \uC774\uB984\uC73C\uB85C \uD638\uC2A4\uD2B8\uC5D0\uC11C \uD30C\uC77C \uC218\uC2E0...",

        "RMTE_NO_IO_4HOST_1",
                    "%1\uC5D0 \uB300\uD55C \uC785/\uCD9C\uB825 \uC2A4\uD2B8\uB9BC\uC744 \uC5BB\uC744 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4.",


        "MI_AUTO",
                    "\uC790\uB3D9",

        "MI_DELETE_FILE_HELP",      
                    "\uC120\uD0DD\uB41C \uD30C\uC77C \uB610\uB294 \uB514\uB809\uD1A0\uB9AC\uB97C \uC0AD\uC81C\uD569\uB2C8\uB2E4.", 

        "FTPSCN_CHOOSE_LIST",       
                    "\uC804\uC1A1 \uBAA9\uB85D \uC120\uD0DD",

        "MI_VIEW_HOST_ICON",        
                    "\uD638\uC2A4\uD2B8 \uBCF4\uAE30...",

        "DIRVIEW_mkdir",            
                    "mkdir",

        "FTPSCN_SHOW_ERRORS",       
                    "\uC0C1\uD0DC \uD45C\uC2DC...",

        "MI_CONVERTER_HELP",        
                    "\uCF54\uB4DC \uD398\uC774\uC9C0 \uAC04\uC5D0 ASCII \uD30C\uC77C\uC744 \uBCC0\uD658\uD569\uB2C8\uB2E4.",  

        "FTPSCN_RECV_LIST",         
                    "\uBAA9\uB85D \uC218\uC2E0", 

        "NO_UTF8_SUPPORT",
                    "FTP \uC11C\uBC84 %1\uC740(\uB294) UTF-8 \uC778\uCF54\uB529\uC744 \uC9C0\uC6D0\uD558\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4.",

        "MI_RENAME_FILE_HELP",      
                    "\uC120\uD0DD\uB41C \uD30C\uC77C \uB610\uB294 \uB514\uB809\uD1A0\uB9AC\uC758 \uC774\uB984\uC744 \uBCC0\uACBD\uD569\uB2C8\uB2E4.",


        "RMTE_NO_FTP_SVR",
                    "FTP \uC11C\uBC84\uC5D0 \uC5F0\uACB0\uB418\uC5B4 \uC788\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4.",


        "MI_DETAILS",               
                    "\uC138\uBD80\uC0AC\uD56D",

        "FTPSCN_AppendButton",      
                    "\uCD94\uAC00",

        "MI_STOP_XFER_HELP",        
                    "\uC9C4\uD589 \uC911\uC778 \uC804\uC1A1\uC744 \uC911\uC9C0\uD569\uB2C8\uB2E4.",


        "SORT_MENU_BY_ATTRIBUTES",
                    "\uC18D\uC131\uBCC4(&A)",

        "LOGON_Password",
                    "\uC554\uD638:",

        "FTPSCN_EditList",
                    "\uC804\uC1A1 \uBAA9\uB85D \uD3B8\uC9D1",



        "LCLI_CWD_1",
                    "lcd %1",
        
        "MI_ADD_TO_TRANSFER_LIST",  
                    "\uD604\uC7AC \uC804\uC1A1 \uBAA9\uB85D\uC5D0 \uCD94\uAC00",

        "FTPSCN_HostName",
                    "\uD638\uC2A4\uD2B8 \uD30C\uC77C \uC774\uB984",

        "FTPSCN_DelList",
                    "\uC120\uD0DD\uB41C \uBAA9\uB85D\uC744 \uC0AD\uC81C\uD558\uC2DC\uACA0\uC2B5\uB2C8\uAE4C?", 

        "FTPSCN_RECV_LIST_TITLE",   
                    "\uC804\uC1A1 \uBAA9\uB85D \uC218\uC2E0",

        "MI_CUT",                   
                    "\uC798\uB77C\uB0B4\uAE30",

        "FTPSCN_TRANS_LIST_FIN",
                    "%1 \uC624\uB958\uC640 \uD568\uAED8 \uBAA9\uB85D\uC774 \uC644\uB8CC\uB418\uC5C8\uC2B5\uB2C8\uB2E4.",


        "FTPSCN_SaveAsTitle",       
                    "\uB2E4\uB978 \uC774\uB984\uC73C\uB85C \uC800\uC7A5",

        "LCLI_MKD_INFO_1",          
                    "mkdir %1",

        "MI_FTP_LOG_HELP",          
                    "\uD30C\uC77C \uC804\uC1A1 \uB85C\uADF8",

        "FTPSCN_ConfirmDeleteFile", 
                    "\uD30C\uC77C\uC744 \uC0AD\uC81C\uD558\uB824\uBA74 \uD655\uC778\uC744 \uB204\uB974\uC2ED\uC2DC\uC624.",

        "PRDLG_SEND_INFO", 
                    "%2Kb \uC911 %1Kb \uC1A1\uC2E0", 

        "RMTE_WHILE_CONNECTING",
                    "\uC5F0\uACB0 \uC911\uC5D0 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4.",
        
        "FTPSCN_ListExists",        
                    "\uC804\uC1A1 \uBAA9\uB85D\uC774 \uC774\uBBF8 \uC874\uC7AC\uD568",


        "MI_BINARY",
                    "2\uC9C4",


        "LCLI_RNFR_TO_OK_2",     
                    "%1 \uC774\uB984\uC744 %2(\uC73C)\uB85C \uBCC0\uACBD", 

        "FTPSCN_OverwriteAllButton",
                    "\uBAA8\uB450 \uACF9\uCCD0\uC4F0\uAE30",

        "MI_VIEW_FILE",             
                    "\uD30C\uC77C \uBCF4\uAE30", 

        "MI_PASTE",                 
                    "\uBD99\uC5EC\uB123\uAE30",

        "RMTI_PATIENCE",
                    "\uBA87 \uBD84\uC774 \uC18C\uC694\uB420 \uC218 \uC788\uC2B5\uB2C8\uB2E4.",

        "FTPSCN_Mkdir",             
                    "\uB514\uB809\uD1A0\uB9AC \uC791\uC131...",

        "MI_MKDIR",               
                    "\uB514\uB809\uD1A0\uB9AC \uC791\uC131..."

    };

    /**
     * Stays null until the static block below runs. After that it holds one two-element row per
     * key/value pair of resourcesTemp. It is assigned only in that block and only read in
     * getContents.
     */
    private static Object resources[][];
    
    // Initialize the resources array
    static {
        // Integer division gives one row per pair, so 2n source elements give n rows. If the
        // source ever had an odd count, the last unpaired element would not appear in the table at
        // all: 7 elements give 7/2 = 3 rows, and element 6 is never read. This block has to come
        // after the resourcesTemp declaration, because static initializers run in textual order
        // and reading that field by simple name before its declaration is rejected as an illegal
        // forward reference.
        resources = new Object[(resourcesTemp.length)/2][];
        // The bound is the row count, not the source length, so the highest index read is
        // 2*(rows-1)+1. With 7 elements and 3 rows that is index 5, which keeps both reads inside
        // resourcesTemp even when the count is odd.
        for(int i=0;i<resources.length;i++)
        {
    	   // Each row is exactly [key, value], the shape ListResourceBundle reads when it builds
    	   // its lookup. A fresh array per row keeps rows independent of one another.
    	   resources[i] = new Object[2];
    	   // The even-index element becomes the key. ListResourceBundle casts it to String when
    	   // loading its lookup, so a non-String here would raise ClassCastException, and a null
    	   // key or value raises NullPointerException. For i = 0 this reads index 0,
    	   // "RMTI_NLSTPASS_WORKING". For i = 1 it reads index 2, "ERR_INVALID_DIR_NAME".
    	   resources[i][0] = resourcesTemp[2*i];
    	   // The odd-index element right after the key becomes its text, for i = 0 index 1 and for
    	   // i = 1 index 3. This is the step that depends on the strict alternation in
    	   // resourcesTemp, because a single missing element there pairs every later key with the
    	   // wrong text.
    	   resources[i][1] = resourcesTemp[2*i+1];
        }
    }
}

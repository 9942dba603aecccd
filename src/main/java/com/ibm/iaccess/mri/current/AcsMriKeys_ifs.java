/*
 * Declares the lookup keys for a larger text group and binds them to the AcsmResource_ifs bundle.
 * When the class initializes, the JVM runs the 184 field initializers in the order written, once
 * per class loader. Each initializer makes one AcsMriHelper.generateKey call, and the static block
 * registers the bundle only after the last of them. Reading any field from elsewhere triggers this
 * sequence, because none of the values is a compile-time constant that could be inlined. The
 * fields cover the main window, menus, dialogs, the permissions table, preferences, properties,
 * the status bar, message-panel text and icons.
 */
package com.ibm.iaccess.mri.current;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.AcsMriHelper;
import com.ibm.iaccess.mri.current.bundles.AcsmResource_ifs;

//
// Key Class: AcsMriKeys_ifs
//
@Copyright("Licensed Materials - Property of IBM\n" +
           "5733-XJ1\n" +
           "(C) Copyright IBM Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsMriKeys_ifs
{
    /**
     * Call 1 of 184. PLUGIN_GUITEXT, PLUGIN_HOVERTEXT and PLUGIN_NAME also exist in
     * AcsMriKeys_splf as separate fields from separate calls. Code that uses both classes must
     * qualify these names, because a bare simple name would be ambiguous.
     */
    public static final String PLUGIN_GUITEXT = AcsMriHelper.generateKey();
    public static final String PLUGIN_HOVERTEXT = AcsMriHelper.generateKey();
    public static final String PLUGIN_NAME = AcsMriHelper.generateKey();
    /**
     * Position 4. Each key depends only on how many declarations come before it here, so new keys
     * belong at the end of the list, just above the static block. That way existing fields keep
     * their place in the call sequence.
     */
    public static final String MAIN_FRAME_TITLE = AcsMriHelper.generateKey();
    public static final String VIEW_ALL_FILES = AcsMriHelper.generateKey();
    public static final String VIEW_LOAD_BOX = AcsMriHelper.generateKey();
    public static final String VIEW_CLEAR_MESSAGES = AcsMriHelper.generateKey();
    /**
     * Menu keys start at position 8. Most are spelled MENU_ITEM_, but positions 12 and 13 are
     * spelled MENUITEM_. Callers must use each spelling exactly as declared.
     */
    public static final String MENU_ITEM_SEND = AcsMriHelper.generateKey();
    public static final String MENU_ITEM_DELETE = AcsMriHelper.generateKey();
    public static final String MENU_ITEM_RENAME = AcsMriHelper.generateKey();
    public static final String MENU_ITEM_DOWNLOAD = AcsMriHelper.generateKey();
    /**
     * MENUITEM_DOWNLOAD_AND_VIEW also exists in AcsMriKeys_splf under the same name. It is a
     * different field there, filled by a different generateKey call, so the two are not
     * interchangeable.
     */
    public static final String MENUITEM_DOWNLOAD_AND_VIEW = AcsMriHelper.generateKey();
    public static final String MENUITEM_VIEW = AcsMriHelper.generateKey();
    public static final String MENU_ITEM_PERMISSIONS = AcsMriHelper.generateKey();
    public static final String MENU_ITEM_UPLOAD = AcsMriHelper.generateKey();
    public static final String MENU_ITEM_PROPERTIES = AcsMriHelper.generateKey();
    public static final String MENU_ITEM_NEW_FOLDER = AcsMriHelper.generateKey();
    /**
     * Positions 18 to 20. Although the first name contains the second, they are two unrelated keys
     * from two calls. Looking up one never falls back to the other.
     */
    public static final String INFOMSG_ACTIONS_NOT_ALLOWED = AcsMriHelper.generateKey();
    public static final String INFOMSG_UNSUPPORTED_FILE_TYPE_FOR_VIEW_AND_FILE_TOO_LARGE = AcsMriHelper.generateKey();
    public static final String INFOMSG_UNSUPPORTED_FILE_TYPE_FOR_VIEW = AcsMriHelper.generateKey();
    /**
     * Tooltip keys take positions 21 to 24, and the directory-creation dialog keys follow at 25
     * and 26.
     */
    public static final String BUTTON_TOOLTIP_CANCEL = AcsMriHelper.generateKey();
    public static final String BUTTON_TOOLTIP_REFRESH = AcsMriHelper.generateKey();
    public static final String BUTTON_TOOLTIP_PARENTDIRECTORY = AcsMriHelper.generateKey();
    public static final String BUTTON_TOOLTIP_CLEAR = AcsMriHelper.generateKey();
    public static final String CRTDIR_DIALOG_TITLE = AcsMriHelper.generateKey();
    public static final String CRTDIR_PANEL_NAME = AcsMriHelper.generateKey();
    public static final String DOUBLECHECK_PANEL_DELETE_PROMPT = AcsMriHelper.generateKey();
    public static final String DOUBLECHECK_PANEL_DOWNLOAD_PROMPT = AcsMriHelper.generateKey();
    /**
     * The object-exists dialog keys run from position 29 to 34: a title, four button labels and a
     * prompt. Moving any one of them shifts the position of every key after it.
     */
    public static final String OBJECTEXISTS_DIALOG_TITLE = AcsMriHelper.generateKey();
    public static final String OBJECTEXISTS_PANEL_BUTTON_KEEPEXISTING = AcsMriHelper.generateKey();
    public static final String OBJECTEXISTS_PANEL_BUTTON_STOP = AcsMriHelper.generateKey();
    public static final String OBJECTEXISTS_PANEL_BUTTON_SKIP = AcsMriHelper.generateKey();
    public static final String OBJECTEXISTS_PANEL_BUTTON_REPLACE = AcsMriHelper.generateKey();
    public static final String OBJECTEXISTS_PANEL_PROMPT = AcsMriHelper.generateKey();
    public static final String FILTER_PANEL_FILTER = AcsMriHelper.generateKey();
    public static final String PASTE_DIALOG_TITLE = AcsMriHelper.generateKey();
    public static final String PASTE_PANEL_PROMPT = AcsMriHelper.generateKey();
    public static final String LOAD_DIALOG_TITLE = AcsMriHelper.generateKey();
    public static final String LOAD_DIALOG_UPLOAD = AcsMriHelper.generateKey();
    public static final String LOAD_DIALOG_DOWNLOAD = AcsMriHelper.generateKey();
    public static final String LOAD_DIALOG_NO_CURRENT = AcsMriHelper.generateKey();
    /**
     * Labels and titles shared by the source, destination, object, system and directory fields
     * take positions 42 to 48. They are declared once here, not per dialog.
     */
    public static final String DIALOG_LABEL_SOURCE = AcsMriHelper.generateKey();
    public static final String DIALOG_LABEL_DESTINATION = AcsMriHelper.generateKey();
    public static final String DIALOG_TITLE_SOURCE = AcsMriHelper.generateKey();
    public static final String DIALOG_TITLE_DESTINATION = AcsMriHelper.generateKey();
    public static final String DIALOG_LABEL_OBJECT = AcsMriHelper.generateKey();
    public static final String DIALOG_LABEL_SYSTEM = AcsMriHelper.generateKey();
    public static final String DIALOG_LABEL_DIRECTORY = AcsMriHelper.generateKey();
    public static final String RENAME_DIALOG_TITLE = AcsMriHelper.generateKey();
    public static final String SEND_DIALOG_TITLE = AcsMriHelper.generateKey();
    public static final String SEND_PANEL_SYSTEMSELECTION = AcsMriHelper.generateKey();
    public static final String SEND_PANEL_SENDOPTIONS = AcsMriHelper.generateKey();
    public static final String SEND_PANEL_SEND_ALL = AcsMriHelper.generateKey();
    public static final String SEND_PANEL_SEND_NEW = AcsMriHelper.generateKey();
    public static final String SEND_PANEL_SEND_OLD = AcsMriHelper.generateKey();
    public static final String UPLOAD_DIALOG_TITLE = AcsMriHelper.generateKey();
    public static final String UPLOAD_PANEL_SELECTAFILE = AcsMriHelper.generateKey();
    public static final String UPLOAD_PANEL_REPLACEEXISTING = AcsMriHelper.generateKey();
    /**
     * Permissions keys run from 59 to 77. The eleven heading keys from NAME to UPDATE sit in one
     * unbroken block at positions 64 to 74. The yes and no authority values follow at 75 and 76.
     */
    public static final String PERMISSIONS_DIALOG_TITLE = AcsMriHelper.generateKey();
    public static final String PERMISSIONS_PANEL_LOCATION = AcsMriHelper.generateKey();
    public static final String PERMISSIONS_PANEL_OWNER = AcsMriHelper.generateKey();
    public static final String PERMISSIONS_PANEL_PRIMARYGROUP = AcsMriHelper.generateKey();
    public static final String PERMISSIONS_PANEL_AUTH_LIST = AcsMriHelper.generateKey();
    public static final String PERMISSIONS_HEADING_NAME = AcsMriHelper.generateKey();
    public static final String PERMISSIONS_HEADING_AUTHORITY = AcsMriHelper.generateKey();
    public static final String PERMISSIONS_HEADING_ADD = AcsMriHelper.generateKey();
    public static final String PERMISSIONS_HEADING_ALTER = AcsMriHelper.generateKey();
    public static final String PERMISSIONS_HEADING_DELETE = AcsMriHelper.generateKey();
    public static final String PERMISSIONS_HEADING_EXECUTE = AcsMriHelper.generateKey();
    public static final String PERMISSIONS_HEADING_EXISTENCE = AcsMriHelper.generateKey();
    public static final String PERMISSIONS_HEADING_MANAGEMENT = AcsMriHelper.generateKey();
    public static final String PERMISSIONS_HEADING_OPERATIONAL = AcsMriHelper.generateKey();
    public static final String PERMISSIONS_HEADING_READ = AcsMriHelper.generateKey();
    public static final String PERMISSIONS_HEADING_REFERENCE = AcsMriHelper.generateKey();
    public static final String PERMISSIONS_HEADING_UPDATE = AcsMriHelper.generateKey();
    public static final String PERMISSIONS_AUTHORITY_YES = AcsMriHelper.generateKey();
    public static final String PERMISSIONS_AUTHORITY_NO = AcsMriHelper.generateKey();
    /**
     * Preferences keys take positions 78 to 86: a panel title, three group titles, four
     * radio-button labels and a detail option.
     */
    public static final String PREFERENCES_PANEL_TITLE = AcsMriHelper.generateKey();
    public static final String PREFERENCES_PANEL_GROUPTITLE_DOWNLOAD = AcsMriHelper.generateKey();
    public static final String PREFERENCES_PANEL_GROUPTITLE_DIRECTORY = AcsMriHelper.generateKey();
    public static final String PREFERENCES_PANEL_GROUPTITLE_VIEW = AcsMriHelper.generateKey();
    public static final String PREFERENCES_PANEL_RADIO_DOWNLOAD = AcsMriHelper.generateKey();
    public static final String PREFERENCES_PANEL_RADIO_DESKTOP = AcsMriHelper.generateKey();
    public static final String PREFERENCES_PANEL_RADIO_HOMEDIR = AcsMriHelper.generateKey();
    public static final String PREFERENCES_PANEL_RADIO_USERSPEC = AcsMriHelper.generateKey();
    public static final String PREFERENCES_PANEL_MESSAGE_DETAIL = AcsMriHelper.generateKey();
    /**
     * Properties keys run from 87 to 96. They are followed at 97 by a single directory-list label.
     */
    public static final String PROPERTIES_DIALOG_TITLE = AcsMriHelper.generateKey();
    public static final String PROPERTIES_PANEL_TITLE_GENERAL = AcsMriHelper.generateKey();
    public static final String PROPERTIES_PANEL_SIZE = AcsMriHelper.generateKey();
    public static final String PROPERTIES_PANEL_LOCATION = AcsMriHelper.generateKey();
    public static final String PROPERTIES_PANEL_OWNER = AcsMriHelper.generateKey();
    public static final String PROPERTIES_PANEL_CCSID = AcsMriHelper.generateKey();
    public static final String PROPERTIES_PANEL_ASP = AcsMriHelper.generateKey();
    public static final String PROPERTIES_PANEL_CREATED = AcsMriHelper.generateKey();
    public static final String PROPERTIES_PANEL_LASTMODIFIED = AcsMriHelper.generateKey();
    public static final String PROPERTIES_PANEL_LASTACCESSED = AcsMriHelper.generateKey();
    public static final String DIRLIST_PANEL_DIRECTORY = AcsMriHelper.generateKey();
    /**
     * Status-bar keys take positions 98 to 104. The filtered and unfiltered variants of the load
     * start and end are separate keys, not one key with a flag.
     */
    public static final String STATUS_BAR_FILE_LOAD_START = AcsMriHelper.generateKey();
    public static final String STATUS_BAR_FILE_LOAD_END = AcsMriHelper.generateKey();
    public static final String STATUS_BAR_FILE_LOAD_START_FILTER = AcsMriHelper.generateKey();
    public static final String STATUS_BAR_FILE_LOAD_END_FILTER = AcsMriHelper.generateKey();
    public static final String STATUS_BAR_FILE_LOADING_FILTER = AcsMriHelper.generateKey();
    public static final String STATUS_BAR_FILE_LOADED_FILTER = AcsMriHelper.generateKey();
    public static final String STATUS_BAR_PATH_NOT_EXIST = AcsMriHelper.generateKey();
    /**
     * Column headers for the file list take 105 to 108. The single system-list header follows at
     * 109.
     */
    public static final String ACSIFSFILE_COLUMNHEADER_ICON = AcsMriHelper.generateKey();
    public static final String ACSIFSFILE_COLUMNHEADER_NAME = AcsMriHelper.generateKey();
    public static final String ACSIFSFILE_COLUMNHEADER_SIZE = AcsMriHelper.generateKey();
    public static final String ACSIFSFILE_COLUMNHEADER_LASTMODIFIED = AcsMriHelper.generateKey();
    public static final String ACSIFSSYSTEM_COLUMNHEADER_HOSTNAME = AcsMriHelper.generateKey();
    /**
     * Message-panel keys start at position 110 and fill 63 consecutive calls, through position
     * 172. Operations come in blocks: save-file steps, then copy, paste, send, download, delete,
     * upload and rename. Each block has its own start, result and cancel keys where they apply.
     */
    public static final String MESSAGE_PANEL_TITLE = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_ERROR = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_ERROR_CLEANUP = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_ERROR_ASP = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_ERROR_PERMISSION_DENIED = AcsMriHelper.generateKey();
    /**
     * The save-file block takes positions 115 to 131. Create, combine and their CUR and OTHER
     * variants are distinct keys, so each variant needs its own bundle entry.
     */
    public static final String MESSAGE_PANEL_SAVF_CREATE = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_SAVF_CREATE_CUR = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_SAVF_CREATE_OTHER = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_SAVF_COMBINE = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_SAVF_COMBINE_CUR = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_SAVF_COMBINE_OTHER = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_SAVF_TRANSFER = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_SAVF_RESTORE_COMBINED = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_SAVF_RESTORE = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_SAVF_LIB_DELETE = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_SAVF_STMF_COPY = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_SAVF_STMFDIR_DELETE = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_SAVF_TRANSFER_SUCCESS = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_SAVF_CREATE_TEMP_OBJ = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_SAVF_SAV = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_SAVF_MOVE = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_SAVF_RST = AcsMriHelper.generateKey();
    /**
     * Copy is positions 132 to 134, and paste is 135 to 142. Paste has separate keys for an
     * existing object that was replaced, not replaced, or stopped on.
     */
    public static final String MESSAGE_PANEL_COPY_START = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_COPY_END = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_COPY_EMPTY = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_PASTE_START = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_PASTE_OBJECT_EXISTS = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_PASTE_OBJECT_NOTREPLACED = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_PASTE_STOP = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_PASTE_OBJECT_REPLACED = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_PASTE_EMPTY = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_PASTE_SUCCESS = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_PASTE_FAILURE = AcsMriHelper.generateKey();
    /**
     * Send keys take 143 to 149. There are three per-system outcomes, success, partial and failed,
     * alongside overall end and failure keys.
     */
    public static final String MESSAGE_PANEL_SEND_START = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_SEND_SYSTEM = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_SEND_SYSTEM_SUCCESS = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_SEND_SYSTEM_PARTIAL = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_SEND_SYSTEM_FAILED = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_SEND_END = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_SEND_FAILURE = AcsMriHelper.generateKey();
    /**
     * Download is positions 150 to 156 and delete is 157 to 159. Download has its own cancel key,
     * but delete has none.
     */
    public static final String MESSAGE_PANEL_DOWNLOAD_START = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_DOWNLOAD_DIR_NOT_EXIST = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_DOWNLOAD_FILE_EXISTS = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_DOWNLOAD_NOREAD = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_DOWNLOAD_SUCCESS = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_DOWNLOAD_FAILURE = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_DOWNLOAD_CANCEL = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_DELETE_START = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_DELETE_SUCCESS = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_DELETE_FAILURE = AcsMriHelper.generateKey();
    /**
     * Upload keys run from 160 to 168. There are separate keys for a missing source, a missing
     * target directory, no replace, no create and no write, then success, failure and cancel.
     */
    public static final String MESSAGE_PANEL_UPLOAD_NOTEXIST = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_UPLOAD_START = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_UPLOAD_DIRNOTEXIST = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_UPLOAD_NOREPLACE = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_UPLOAD_NOCREATE = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_UPLOAD_NOWRITE = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_UPLOAD_SUCCESS = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_UPLOAD_FAILURE = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_UPLOAD_CANCEL = AcsMriHelper.generateKey();
    /**
     * Rename takes 169 to 172, and directory creation takes 173 and 174.
     */
    public static final String MESSAGE_PANEL_RENAME_START = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_RENAME_SUCCESS = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_RENAME_FAILURE = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_RENAME_CANCEL = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_CRTDIR_SUCCESS = AcsMriHelper.generateKey();
    public static final String MESSAGE_PANEL_CRTDIR_FAILURE = AcsMriHelper.generateKey();
    /**
     * Transfer-status keys take positions 175 to 179. Download and upload each have a preparing
     * key and a starting key, and one progress key is shared by both.
     */
    public static final String DOWNLOAD_STATUS_PREPARING = AcsMriHelper.generateKey();
    public static final String DOWNLOAD_STATUS_STARTING = AcsMriHelper.generateKey();
    public static final String UPLOAD_STATUS_PREPARING = AcsMriHelper.generateKey();
    public static final String UPLOAD_STATUS_STARTING = AcsMriHelper.generateKey();
    public static final String LOAD_STATUS_PROGRESS = AcsMriHelper.generateKey();
    public static final String ACSIFSICON_FILE = AcsMriHelper.generateKey();
    public static final String ACSIFSICON_DIRECTORY = AcsMriHelper.generateKey();
    public static final String ACSIFSICON_SYMBOLICLINK = AcsMriHelper.generateKey();
    public static final String ACSIFSICON_SYMBOLICLINK_FILE = AcsMriHelper.generateKey();
    /**
     * Position 184, the last key. The icon keys at 180 to 184 close the sequence just before the
     * static block registers the bundle.
     */
    public static final String ACSIFSICON_SYMBOLICLINK_DIRECTORY = AcsMriHelper.generateKey();

    // Registration runs after all keys above have been generated
    static {registerBundle();}

    /**
     * Also callable from outside. The first such call initializes the class, which runs it from
     * the static block, and then runs it once more directly.
     */
    public static void registerBundle()
    {
        // Passes only AcsmResource_ifs's fully qualified name. Taking a class literal neither
        // loads its contents nor initializes it.
        AcsMriHelper.registerBundle(AcsmResource_ifs.class.getName());
    }
}

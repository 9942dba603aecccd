/*
 * Declares the lookup keys for the spooled-file viewer's text and registers the AcsmResource_splf
 * bundle. During class initialization the 76 fields are filled in source order, one
 * AcsMriHelper.generateKey call each. The static block runs only after the last field, so
 * registration always follows key creation. Any outside read of a field triggers this
 * initialization first, because none of the fields is a compile-time constant. Several field names
 * repeat names in AcsMriKeys_ifs, but they are separate keys from separate calls.
 */
package com.ibm.iaccess.mri.current;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.AcsMriHelper;
import com.ibm.iaccess.mri.current.bundles.AcsmResource_splf;

//
// Key Class: AcsMriKeys_splf
//
@Copyright("Licensed Materials - Property of IBM\n" +
           "5733-XJ1\n" +
           "(C) Copyright IBM Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsMriKeys_splf
{
    /**
     * Call 1 of 76. What pairs a field with its value is its position in this sequence, since
     * generateKey gets no argument. New keys therefore go at the end, to leave existing positions
     * unchanged.
     */
    public static final String MENUITEM_ACTIVE_TASKS_PANE = AcsMriHelper.generateKey();
    public static final String MENUITEM_DOWNLOAD_PANE = AcsMriHelper.generateKey();
    public static final String MENUITEM_DOWNLOAD_DIR = AcsMriHelper.generateKey();
    public static final String MENUITEM_PRINTER_DEVICE_TYPE = AcsMriHelper.generateKey();
    public static final String MENUITEM_RESIZE_COLS_TO_FIT = AcsMriHelper.generateKey();
    public static final String MENUITEM_DOWNLOAD_ONLY = AcsMriHelper.generateKey();
    /**
     * Same name as a field in AcsMriKeys_ifs, but a separate field filled by a separate call.
     * Importing both by simple name in one file makes references ambiguous.
     */
    public static final String MENUITEM_DOWNLOAD_AND_VIEW = AcsMriHelper.generateKey();
    public static final String MENUITEM_DOWNLOAD_PROMPT = AcsMriHelper.generateKey();
    public static final String MENUITEM_VIEW_ONLY = AcsMriHelper.generateKey();
    public static final String MENUITEM_SET_FILTER = AcsMriHelper.generateKey();
    public static final String TASKLIST_COL_SPLF = AcsMriHelper.generateKey();
    public static final String TASKLIST_COL_ACTION = AcsMriHelper.generateKey();
    public static final String DOWNLOAD_PANE_TITLE = AcsMriHelper.generateKey();
    public static final String ACTIVE_TASKS_PANE_TITLE = AcsMriHelper.generateKey();
    public static final String FORMATSTR_MAIN_FRAME_TITLE = AcsMriHelper.generateKey();
    /**
     * Positions 16 to 18. PLUGIN_HOVERTEXT, PLUGIN_GUITEXT and PLUGIN_NAME also exist in
     * AcsMriKeys_ifs, in a different order there. Each class's copies come from that class's own
     * calls, so they must be qualified by class.
     */
    public static final String PLUGIN_HOVERTEXT = AcsMriHelper.generateKey();
    public static final String PLUGIN_GUITEXT = AcsMriHelper.generateKey();
    public static final String PLUGIN_NAME = AcsMriHelper.generateKey();
    public static final String RADIO_DL_TO_DESKTOP = AcsMriHelper.generateKey();
    public static final String RADIO_DL_TO_TEMP = AcsMriHelper.generateKey();
    public static final String RADIO_DL_TO_CONFIG_ROOT = AcsMriHelper.generateKey();
    public static final String RADIO_DL_TO_SPECIFY_LOCATION = AcsMriHelper.generateKey();
    public static final String GROUPBOX_OTHER = AcsMriHelper.generateKey();
    public static final String CHECKBOX_USE_PDF = AcsMriHelper.generateKey();
    public static final String GROUPBOX_DL_LOCATION = AcsMriHelper.generateKey();
    public static final String SPLF_OPTIONS_TAB_NAME = AcsMriHelper.generateKey();
    public static final String FILTER_DIALOG_TITLE = AcsMriHelper.generateKey();
    /**
     * Filter radio keys take positions 28 to 32: three user choices, then two output-queue
     * choices. The two group-box titles follow at 33 and 34.
     */
    public static final String RADIO_FILTER_CURRENT_USER = AcsMriHelper.generateKey();
    public static final String RADIO_FILTER_ALL_USERS = AcsMriHelper.generateKey();
    public static final String RADIO_FILTER_SELECT_USER = AcsMriHelper.generateKey();
    public static final String RADIO_FILTER_ALL_OUTQ = AcsMriHelper.generateKey();
    public static final String RADIO_FILTER_SELECT_OUTQ = AcsMriHelper.generateKey();
    public static final String GROUPBOX_FILTER_USER = AcsMriHelper.generateKey();
    public static final String GROUPBOX_FILTER_OUTQ = AcsMriHelper.generateKey();
    /**
     * Positions 35 and 36 are spelled FOMATSTR_. References must use that spelling exactly as it
     * stands.
     */
    public static final String FOMATSTR_RETRIEVING_SPLF_STATUS = AcsMriHelper.generateKey();
    public static final String FOMATSTR_RETRIEVED_SPLF_STATUS = AcsMriHelper.generateKey();
    public static final String OUTQBROWSE_DIALOG_TITLE = AcsMriHelper.generateKey();
    public static final String GROUPBOX_SYSTEM_OUTQ_BROWSE_TITLE = AcsMriHelper.generateKey();
    public static final String MSG_SELECT_FILE_NOT_LIB = AcsMriHelper.generateKey();
    public static final String TASK_GUITEXT_VIEW = AcsMriHelper.generateKey();
    public static final String TASK_GUITEXT_DOWNLOAD = AcsMriHelper.generateKey();
    public static final String TASK_GUITEXT_DND = AcsMriHelper.generateKey();
    /**
     * Hold, release, move and delete menu keys take 43 to 46. The single- and multiple-delete
     * prompts are separate keys at 48 and 49.
     */
    public static final String MENUITEM_HOLD = AcsMriHelper.generateKey();
    public static final String MENUITEM_RELEASE = AcsMriHelper.generateKey();
    public static final String MENUITEM_MOVE = AcsMriHelper.generateKey();
    public static final String MENUITEM_DELETE = AcsMriHelper.generateKey();
    public static final String GROUPBOX_SELECT_OUTQ = AcsMriHelper.generateKey();
    public static final String SPL_DELETE_PROMPT = AcsMriHelper.generateKey();
    public static final String SPL_DELETES_PROMPT = AcsMriHelper.generateKey();
    public static final String MENUITEM_FILTER = AcsMriHelper.generateKey();
    public static final String FILTER_JOB_ERROR = AcsMriHelper.generateKey();
    public static final String GROUPBOX_FILTER_JOB_INFO = AcsMriHelper.generateKey();
    public static final String FILTER_JOB_INFO_NAME = AcsMriHelper.generateKey();
    public static final String FILTER_JOB_INFO_USER = AcsMriHelper.generateKey();
    public static final String FILTER_JOB_INFO_NUMBER = AcsMriHelper.generateKey();
    public static final String TRANSFORMATION_ERROR = AcsMriHelper.generateKey();
    public static final String NOT_VIEWABLE_FINISHED_STATUS = AcsMriHelper.generateKey();
    public static final String ACTIONS_NOT_ALLOWED_FINISHED_STATUS = AcsMriHelper.generateKey();
    /**
     * List-dialog keys run from 59 to 65 with the move-dialog title between them.
     * LIST_DIALOG_FILTER at 67 comes after the move title, not with the other list keys.
     */
    public static final String LIST_DIALOG_TITLE_USERS = AcsMriHelper.generateKey();
    public static final String LIST_DIALOG_LABEL_USERS = AcsMriHelper.generateKey();
    public static final String LIST_DIALOG_TITLE_OUTQ = AcsMriHelper.generateKey();
    public static final String LIST_DIALOG_LABEL_OUTQ = AcsMriHelper.generateKey();
    public static final String LIST_ITEM_NAME = AcsMriHelper.generateKey();
    public static final String LIST_ITEM_DESCRIPTION = AcsMriHelper.generateKey();
    public static final String LIST_DIALOG_REPLACE = AcsMriHelper.generateKey();
    public static final String MOVE_DIALOG_TITLE = AcsMriHelper.generateKey();
    public static final String LIST_DIALOG_FILTER = AcsMriHelper.generateKey();
    public static final String GROUPBOX_FILTER_USER_DATA = AcsMriHelper.generateKey();
    /**
     * The any, none and specify user-data choices take 69 to 71. The date-and-time filter group
     * follows at 72 to 76.
     */
    public static final String FILTER_USER_DATA_ANY = AcsMriHelper.generateKey();
    public static final String FILTER_USER_DATA_NONE = AcsMriHelper.generateKey();
    public static final String FILTER_USER_DATA_SPECIFY = AcsMriHelper.generateKey();
    public static final String GROUPBOX_DATE_AND_TIME = AcsMriHelper.generateKey();
    public static final String ALL_DATES_AND_TIMES = AcsMriHelper.generateKey();
    public static final String SPECIFIC_DATE_AND_TIME = AcsMriHelper.generateKey();
    public static final String FILTER_TO_DATE_TIME = AcsMriHelper.generateKey();
    /**
     * Position 76, the final key. It is created before the static block registers the bundle.
     */
    public static final String FILTER_FROM_DATE_TIME = AcsMriHelper.generateKey();

    // Registration runs after all keys above have been generated
    static {registerBundle();}

    /**
     * Public entry point. The first outside call initializes the class, which runs this from the
     * static block, and then runs it a second time.
     */
    public static void registerBundle()
    {
        // Only the fully qualified name of AcsmResource_splf is passed. Using the class literal
        // does not initialize that class.
        AcsMriHelper.registerBundle(AcsmResource_splf.class.getName());
    }
}

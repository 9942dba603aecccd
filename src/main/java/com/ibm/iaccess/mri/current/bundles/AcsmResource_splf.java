/*
 * Supplies English display text for the spooled-file (printer output) feature, keyed by the
 * constants in AcsMriKeys_splf. The text covers menu items, pane titles, preference and filter
 * dialog labels, status messages, confirmation prompts and an HTML hover description. The class is
 * a ListResourceBundle, so ResourceBundle code looks up a key by calling getContents and reading
 * the key-value pairs from the single array held here. Some values are format patterns with %s or
 * %d placeholders. Code that reads those values has to supply matching arguments when it formats
 * them.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.current.AcsMriKeys_splf;

import java.util.ListResourceBundle;

@Copyright(value = { "Licensed Materials - Property of IBM\n" + "5733-XJ1\n"
        + "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n" })
public class AcsmResource_splf extends ListResourceBundle {

    private final Object[][] m_contents = {

            /**
             * Spooled File menu items
             */
            { AcsMriKeys_splf.MENUITEM_ACTIVE_TASKS_PANE, "Active Tasks Pane" },
            { AcsMriKeys_splf.MENUITEM_DOWNLOAD_PANE, "Download Pane" },
            { AcsMriKeys_splf.MENUITEM_DOWNLOAD_DIR, "Download Directory..." },
            { AcsMriKeys_splf.MENUITEM_PRINTER_DEVICE_TYPE, "Printer device type" },
            { AcsMriKeys_splf.MENUITEM_RESIZE_COLS_TO_FIT, "Resize Columns to Fit" },
            { AcsMriKeys_splf.MENUITEM_DOWNLOAD_ONLY, "Download Only" },
            { AcsMriKeys_splf.MENUITEM_DOWNLOAD_AND_VIEW, "Download and View" },
            { AcsMriKeys_splf.MENUITEM_DOWNLOAD_PROMPT, "Download..." },
            { AcsMriKeys_splf.MENUITEM_VIEW_ONLY, "View Only" }, { AcsMriKeys_splf.MENUITEM_SET_FILTER, "Set Filter..." },
            { AcsMriKeys_splf.TASKLIST_COL_SPLF, "Spooled File" },
            { AcsMriKeys_splf.TASKLIST_COL_ACTION, "Action" },

            /**
             * Spooled File pane titles
             * **/
            { AcsMriKeys_splf.DOWNLOAD_PANE_TITLE, "Downloaded Files" },
            { AcsMriKeys_splf.ACTIVE_TASKS_PANE_TITLE, "Active tasks" },

            /**
             * Spooled File format strings
             */
            { AcsMriKeys_splf.FORMATSTR_MAIN_FRAME_TITLE, "Printer output on %s" },

            /**
             * Spooled File General Text
             **/
            { AcsMriKeys_splf.PLUGIN_HOVERTEXT, "<p><b>Printer Output</b> provides an interface that allows you to "
                    + "view files in the IBM i output queues and also provides the capability to download these files to your client system."
                    + "</p><p>You can filter the files to view or download based on:"
                    + "<li>Current user<li>Selected user<li>All users<li>Output queue"
                    + "</ul>This task requires a system configuration. To add or change a system configuration, "
                    + "select <b>System Configurations</b> from the <b>Management tasks</b>." },
            { AcsMriKeys_splf.PLUGIN_GUITEXT, "Printer Output" },
            { AcsMriKeys_splf.PLUGIN_NAME, "Output Queue Management" },

            // Splf preferences pages.
            { AcsMriKeys_splf.RADIO_DL_TO_DESKTOP, "Download to desktop" },
            { AcsMriKeys_splf.RADIO_DL_TO_TEMP, "Download to a temporary location" },
            { AcsMriKeys_splf.RADIO_DL_TO_CONFIG_ROOT, "Download to the product's configuration root:" },
            { AcsMriKeys_splf.RADIO_DL_TO_SPECIFY_LOCATION, "Specify a location:" },
            { AcsMriKeys_splf.GROUPBOX_OTHER, "Other" },
            { AcsMriKeys_splf.CHECKBOX_USE_PDF, "Use PDF format if available" },
            { AcsMriKeys_splf.GROUPBOX_DL_LOCATION, "Download Location" },
            { AcsMriKeys_splf.SPLF_OPTIONS_TAB_NAME, "Printer Output" },
            { AcsMriKeys_splf.FILTER_DIALOG_TITLE, "Set Filter" },
            { AcsMriKeys_splf.RADIO_FILTER_CURRENT_USER, "Current user (*CURRENT)" },
            { AcsMriKeys_splf.RADIO_FILTER_ALL_USERS, "All users (*ALL)" },
            { AcsMriKeys_splf.RADIO_FILTER_SELECT_USER, "Specify users:" },
            { AcsMriKeys_splf.RADIO_FILTER_ALL_OUTQ, "All output queues (*ALL)" },
            { AcsMriKeys_splf.RADIO_FILTER_SELECT_OUTQ, "Specify output queues:" },
            { AcsMriKeys_splf.GROUPBOX_FILTER_USER, "User" },
            { AcsMriKeys_splf.GROUPBOX_FILTER_OUTQ, "Output Queue" },

            { AcsMriKeys_splf.FOMATSTR_RETRIEVING_SPLF_STATUS, "Retrieving spooled files. %d so far. (%d selected)" },
            { AcsMriKeys_splf.FOMATSTR_RETRIEVED_SPLF_STATUS, "Retrieved %d spooled files (%d selected)" },
            { AcsMriKeys_splf.OUTQBROWSE_DIALOG_TITLE, "Browse for Output Queue" },
            { AcsMriKeys_splf.GROUPBOX_SYSTEM_OUTQ_BROWSE_TITLE, "System output queues" },

            { AcsMriKeys_splf.MSG_SELECT_FILE_NOT_LIB, "MSGSPLF001 - Please select an output queue." },

            { AcsMriKeys_splf.TASK_GUITEXT_VIEW, "View" }, { AcsMriKeys_splf.TASK_GUITEXT_DOWNLOAD, "Download" },
            { AcsMriKeys_splf.TASK_GUITEXT_DND, "Mouse Drag" }, { AcsMriKeys_splf.MENUITEM_HOLD, "Hold" },
            { AcsMriKeys_splf.MENUITEM_RELEASE, "Release" }, { AcsMriKeys_splf.MENUITEM_MOVE, "Move..." },
            { AcsMriKeys_splf.MENUITEM_DELETE, "Delete" },

            { AcsMriKeys_splf.GROUPBOX_SELECT_OUTQ, "Select an output queue:" },

            { AcsMriKeys_splf.SPL_DELETE_PROMPT, "Are you sure you want to delete the selected file?" },
            { AcsMriKeys_splf.SPL_DELETES_PROMPT, "Are you sure you want to delete the selected files?" },

            { AcsMriKeys_splf.MENUITEM_FILTER, "Filter..." },

            { AcsMriKeys_splf.FILTER_JOB_ERROR, "Job name, user, and number must be specified." },

            { AcsMriKeys_splf.GROUPBOX_FILTER_JOB_INFO, "Job Information" },
            { AcsMriKeys_splf.FILTER_JOB_INFO_NAME, "Name:" }, { AcsMriKeys_splf.FILTER_JOB_INFO_USER, "User:" },
            { AcsMriKeys_splf.FILTER_JOB_INFO_NUMBER, "Number:" },

            { AcsMriKeys_splf.TRANSFORMATION_ERROR, "This spooled file cannot be transformed." },

            {
                    AcsMriKeys_splf.NOT_VIEWABLE_FINISHED_STATUS,
                    "Spooled files with status *FINISHED are not viewable." },

            {
                    AcsMriKeys_splf.ACTIONS_NOT_ALLOWED_FINISHED_STATUS,
                    "Actions are not allowed for spooled files with a status of *FINISHED." },

            { AcsMriKeys_splf.LIST_DIALOG_TITLE_USERS, "Select Users" },
            { AcsMriKeys_splf.LIST_DIALOG_LABEL_USERS, "Users:" },
            { AcsMriKeys_splf.LIST_DIALOG_TITLE_OUTQ, "Select Output Queues" },
            { AcsMriKeys_splf.LIST_DIALOG_LABEL_OUTQ, "Output queues:" },
            { AcsMriKeys_splf.LIST_ITEM_NAME, "Name" }, { AcsMriKeys_splf.LIST_ITEM_DESCRIPTION, "Description" },
            { AcsMriKeys_splf.LIST_DIALOG_REPLACE, "Replace existing values" },
            { AcsMriKeys_splf.MOVE_DIALOG_TITLE, "Move" }, { AcsMriKeys_splf.LIST_DIALOG_FILTER, "Filter" },
            { AcsMriKeys_splf.GROUPBOX_FILTER_USER_DATA, "User-Specified Data" },
            { AcsMriKeys_splf.FILTER_USER_DATA_ANY, "All entries (*ALL)" },
            { AcsMriKeys_splf.FILTER_USER_DATA_NONE, "No user data" },
            { AcsMriKeys_splf.FILTER_USER_DATA_SPECIFY, "Specify user data:" },
            { AcsMriKeys_splf.GROUPBOX_DATE_AND_TIME, "Date and Time Created" },
            { AcsMriKeys_splf.ALL_DATES_AND_TIMES, "All dates and times" },
            { AcsMriKeys_splf.SPECIFIC_DATE_AND_TIME, "Specific dates and times" },
            { AcsMriKeys_splf.FILTER_TO_DATE_TIME, "To date and time:" },
            { AcsMriKeys_splf.FILTER_FROM_DATE_TIME, "From date and time:" }

    };

    // ListResourceBundle calls this method when it first needs to resolve a key. It then keeps its
    // own key-to-value map, so later lookups do not rely on this array again.
    @Override
    public Object[][] getContents() {
        // Returns the field itself rather than a copy, so every call gives back the same array
        // instance and its rows.
        return m_contents;
    }

}

/*
 * Supplies the English display text for the integrated file system task: menu items, dialog titles
 * and labels, status bar lines, message panel entries and icon descriptions. The class is a
 * ListResourceBundle, so the Java ResourceBundle machinery calls getContents, copies each key and
 * text pair into its own lookup map, and then answers getString and getObject from that map. Keys
 * are the AcsMriKeys_ifs constants. Many values carry java.util.Formatter placeholders such as %s
 * and %d that are left unfilled here, so whoever looks the text up must supply the arguments in
 * the order the placeholders appear.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.current.AcsMriKeys_ifs;

import java.util.ListResourceBundle;

/**
 * The class name has no locale suffix, so ResourceBundle.getBundle treats it as the base bundle of
 * its family. A lookup for a locale that has no more specific bundle (one named with an added
 * language or country suffix) ends here. A key that is missing from a more specific bundle is also
 * looked for here through the parent chain. A key found in no bundle of the chain makes getString
 * throw MissingResourceException, so every key the task looks up needs a row in this table.
 */
@Copyright ("Licensed Materials - Property of IBM\n" +
		    "5733-XJ1\n" +
		    "(C) Copyright IBM Corp. 2012, 2017.\n"+
		    "All Rights Reserved.\n" +
		    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")

public class AcsmResource_ifs extends ListResourceBundle
{
    // Each row is a two-element pair, with the key first and the text second. ListResourceBundle
    // casts element 0 to String, so a key constant that is not a String at run time fails with
    // ClassCastException, and a null in either slot fails with NullPointerException when the
    // lookup map is built. If two rows share a key, the later row wins. The hover text begins with
    // <html>, which makes Swing components render it as HTML. %d placeholders need integer
    // arguments: MESSAGE_PANEL_PASTE_SUCCESS formatted with 3 and 5 gives "Successfully pasted 3
    // of 5 objects", while passing a String there throws IllegalFormatConversionException.
    private final Object m_contents[][] = {
{ AcsMriKeys_ifs.PLUGIN_GUITEXT,             "Integrated File System" },
{ AcsMriKeys_ifs.PLUGIN_HOVERTEXT,        "<html>" +
                            "<p style='margin-top: 0;'>" +
                              "<b>Integrated File System</b> provides an interface for browsing the integrated file system of your IBM i and working with objects in the integrated file system in the following ways:" +
                            "</p>" +
                            "<ul>" +
                              "<li>Create new folders (directories, libraries, and folders)</li>" +
                              "<li>Delete objects</li>" +
                              "<li>Rename objects</li>" +
                              "<li>Copy objects between your client system and your IBM i</li>" +
                              "<li>Copy objects within the integrated file system on an IBM i or to the integrated file system on another IBM i</li>" +
                              "<li>Send objects to another IBM i (or to several)</li>" +
                              "<li>View properties of objects</li>" +
                           "</ul>" +
                            "<p>"+
                              "<b>Note</b>: "+
                              " Copying or sending objects from one IBM i to another uses the QFileSvr.400 file system."+
                            "</p>" +
                            "<p>" +
                              "This task requires a system configuration. To add or change a system configuration, select <b>System Configurations</b> from the <b>Management</b> tasks." +
                            "</p>" +
                          "<html>" },
{ AcsMriKeys_ifs.PLUGIN_NAME,       "Integrated File System Management" },
{ AcsMriKeys_ifs.MAIN_FRAME_TITLE,  "%s on %s" },
{ AcsMriKeys_ifs.VIEW_ALL_FILES,  "Show all directories and files" },
{ AcsMriKeys_ifs.VIEW_LOAD_BOX,     "Show download and upload status" },
{ AcsMriKeys_ifs.VIEW_CLEAR_MESSAGES, "Clear messages" },
{ AcsMriKeys_ifs.MENU_ITEM_SEND,   "Send..." },
{ AcsMriKeys_ifs.MENU_ITEM_DELETE, "Delete" },
{ AcsMriKeys_ifs.MENU_ITEM_RENAME, "Rename..." },
{ AcsMriKeys_ifs.MENU_ITEM_DOWNLOAD, "Download" },
{ AcsMriKeys_ifs.MENUITEM_DOWNLOAD_AND_VIEW, "Download and View" },
{ AcsMriKeys_ifs.MENUITEM_VIEW,    "View" },
{ AcsMriKeys_ifs.MENU_ITEM_PERMISSIONS, "Permissions" },
{ AcsMriKeys_ifs.MENU_ITEM_UPLOAD,  "Upload..." },
{ AcsMriKeys_ifs.MENU_ITEM_PROPERTIES, "Properties" },
{ AcsMriKeys_ifs.MENU_ITEM_NEW_FOLDER, "New Folder..." },
{ AcsMriKeys_ifs.INFOMSG_ACTIONS_NOT_ALLOWED,
	  "Actions are not allowed for objects which have paths starting with " +
	  "/QFileSvr.400, /QNTC, or /QOPT." },
{ AcsMriKeys_ifs.INFOMSG_UNSUPPORTED_FILE_TYPE_FOR_VIEW_AND_FILE_TOO_LARGE,
	  "The file type is not supported by View and is too large for the default viewer." },
{ AcsMriKeys_ifs.INFOMSG_UNSUPPORTED_FILE_TYPE_FOR_VIEW,
	  "The file type is not supported by View."},
{ AcsMriKeys_ifs.BUTTON_TOOLTIP_CANCEL, "Cancel" },
{ AcsMriKeys_ifs.BUTTON_TOOLTIP_REFRESH, "Refresh" },
{ AcsMriKeys_ifs.BUTTON_TOOLTIP_PARENTDIRECTORY,  "Parent directory" },
{ AcsMriKeys_ifs.BUTTON_TOOLTIP_CLEAR,    "Clear" },
{ AcsMriKeys_ifs.CRTDIR_DIALOG_TITLE, "New Folder" },
{ AcsMriKeys_ifs.CRTDIR_PANEL_NAME, "Name:" },
{ AcsMriKeys_ifs.DOUBLECHECK_PANEL_DELETE_PROMPT, "Delete the objects shown below:" },
{ AcsMriKeys_ifs.DOUBLECHECK_PANEL_DOWNLOAD_PROMPT, "Download the objects shown below:" },
{ AcsMriKeys_ifs.OBJECTEXISTS_DIALOG_TITLE, "Object Already Exists" },
{ AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_KEEPEXISTING, "Keep Existing" },
{ AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_STOP, "Stop" },
{ AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_SKIP, "Skip" },
{ AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_REPLACE, "Replace" },
{ AcsMriKeys_ifs.OBJECTEXISTS_PANEL_PROMPT,
   "The destination object already exists. Do you want to replace it?" },
{ AcsMriKeys_ifs.FILTER_PANEL_FILTER,         "Filter" },
{ AcsMriKeys_ifs.PASTE_DIALOG_TITLE,           "Paste" },
{ AcsMriKeys_ifs.PASTE_PANEL_PROMPT,
   "Do you want to paste the source objects shown below into the destination?" },
{ AcsMriKeys_ifs.LOAD_DIALOG_TITLE,            "Download and Upload Status" },
{ AcsMriKeys_ifs.LOAD_DIALOG_UPLOAD,    "Uploads" },
{ AcsMriKeys_ifs.LOAD_DIALOG_DOWNLOAD,  "Downloads" },
{ AcsMriKeys_ifs.LOAD_DIALOG_NO_CURRENT, "No current %s" },
{ AcsMriKeys_ifs.DIALOG_LABEL_SOURCE,         "Source:" },
{ AcsMriKeys_ifs.DIALOG_LABEL_DESTINATION,    "Destination:" },
{ AcsMriKeys_ifs.DIALOG_TITLE_SOURCE,         "Source" },
{ AcsMriKeys_ifs.DIALOG_TITLE_DESTINATION,    "Destination" },
{ AcsMriKeys_ifs.DIALOG_LABEL_OBJECT,         "Objects:" },
{ AcsMriKeys_ifs.DIALOG_LABEL_SYSTEM,         "System:" },
{ AcsMriKeys_ifs.DIALOG_LABEL_DIRECTORY,      "Directory:" },
{ AcsMriKeys_ifs.RENAME_DIALOG_TITLE,          "Rename" },
{ AcsMriKeys_ifs.SEND_DIALOG_TITLE,            "Send" },
{ AcsMriKeys_ifs.SEND_PANEL_SYSTEMSELECTION, "Systems:" },
{ AcsMriKeys_ifs.SEND_PANEL_SENDOPTIONS, "Options" },
{ AcsMriKeys_ifs.SEND_PANEL_SEND_ALL, "*ALL - All objects are copied and replaced" },
{ AcsMriKeys_ifs.SEND_PANEL_SEND_NEW, "*NEW - Only new objects are copied" },
{ AcsMriKeys_ifs.SEND_PANEL_SEND_OLD, "*OLD - Only existing objects are copied and replaced" },
{ AcsMriKeys_ifs.UPLOAD_DIALOG_TITLE, "Upload" },
{ AcsMriKeys_ifs.UPLOAD_PANEL_SELECTAFILE, "Select a file:" },
{ AcsMriKeys_ifs.UPLOAD_PANEL_REPLACEEXISTING, "Replace existing file" },
{ AcsMriKeys_ifs.PERMISSIONS_DIALOG_TITLE, "Permissions" },
{ AcsMriKeys_ifs.PERMISSIONS_PANEL_LOCATION, "Where:" },
{ AcsMriKeys_ifs.PERMISSIONS_PANEL_OWNER, "Owner:" },
{ AcsMriKeys_ifs.PERMISSIONS_PANEL_PRIMARYGROUP, "Primary Group:" },
{ AcsMriKeys_ifs.PERMISSIONS_PANEL_AUTH_LIST, "Authorization List:" },
{ AcsMriKeys_ifs.PERMISSIONS_HEADING_NAME, "Name" },
{ AcsMriKeys_ifs.PERMISSIONS_HEADING_AUTHORITY, "Authority" },
{ AcsMriKeys_ifs.PERMISSIONS_HEADING_ADD, "Add" },
{ AcsMriKeys_ifs.PERMISSIONS_HEADING_ALTER, "Alter" },
{ AcsMriKeys_ifs.PERMISSIONS_HEADING_DELETE, "Delete" },
{ AcsMriKeys_ifs.PERMISSIONS_HEADING_EXECUTE, "Execute" },
{ AcsMriKeys_ifs.PERMISSIONS_HEADING_EXISTENCE, "Existence" },
{ AcsMriKeys_ifs.PERMISSIONS_HEADING_MANAGEMENT, "Management" },
{ AcsMriKeys_ifs.PERMISSIONS_HEADING_OPERATIONAL, "Operational" },
{ AcsMriKeys_ifs.PERMISSIONS_HEADING_READ, "Read" },
{ AcsMriKeys_ifs.PERMISSIONS_HEADING_REFERENCE, "Reference" },
{ AcsMriKeys_ifs.PERMISSIONS_HEADING_UPDATE, "Update" },
{ AcsMriKeys_ifs.PERMISSIONS_AUTHORITY_YES, "Yes" },
{ AcsMriKeys_ifs.PERMISSIONS_AUTHORITY_NO, "No" },
{ AcsMriKeys_ifs.PREFERENCES_PANEL_TITLE, "IFS" },
{ AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_DOWNLOAD , "Download Location" },
{ AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_DIRECTORY, "Initial Directory" },
{ AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_VIEW     , "View" },
{ AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_DOWNLOAD      , "Downloads folder" },
{ AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_DESKTOP       , "Desktop" },
{ AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_HOMEDIR       , "Home directory" },
{ AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_USERSPEC      , "Specify a location:" },
{ AcsMriKeys_ifs.PREFERENCES_PANEL_MESSAGE_DETAIL       , "Show detailed messages" },
{ AcsMriKeys_ifs.PROPERTIES_DIALOG_TITLE, "Properties" },
{ AcsMriKeys_ifs.PROPERTIES_PANEL_TITLE_GENERAL, "General" },
{ AcsMriKeys_ifs.PROPERTIES_PANEL_SIZE, "Size:" },
{ AcsMriKeys_ifs.PROPERTIES_PANEL_LOCATION, "Where:" },
{ AcsMriKeys_ifs.PROPERTIES_PANEL_OWNER, "Owner:" },
{ AcsMriKeys_ifs.PROPERTIES_PANEL_CCSID, "CCSID:" },
{ AcsMriKeys_ifs.PROPERTIES_PANEL_ASP, "ASP:" },
{ AcsMriKeys_ifs.PROPERTIES_PANEL_CREATED, "Created:" },
{ AcsMriKeys_ifs.PROPERTIES_PANEL_LASTMODIFIED, "Modified:" },
{ AcsMriKeys_ifs.PROPERTIES_PANEL_LASTACCESSED, "Accessed:" },
{ AcsMriKeys_ifs.DIRLIST_PANEL_DIRECTORY, "Directory" },
{ AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_START, "Listing objects: %s objects" },
{ AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_END, "%s objects" },
{ AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_START_FILTER, "Listing objects: %s objects listed. Filter: \"%s\"" },
{ AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_END_FILTER, "%s objects listed. Filter: \"%s\"" },
{ AcsMriKeys_ifs.STATUS_BAR_FILE_LOADING_FILTER, "Listing objects: Showing %s of %s objects. Filter: \"%s\"" },
{ AcsMriKeys_ifs.STATUS_BAR_FILE_LOADED_FILTER, "Showing %s of %s objects. Filter: \"%s\"" },
{ AcsMriKeys_ifs.STATUS_BAR_PATH_NOT_EXIST, "The specified path does not exist" },
{ AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_ICON,     "" },
{ AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_NAME,     "Name" },
{ AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_SIZE,     "Size (KB)" },
{ AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_LASTMODIFIED, "Last Modified" },
{ AcsMriKeys_ifs.ACSIFSSYSTEM_COLUMNHEADER_HOSTNAME,   "Host Name" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_TITLE, "Messages" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_ERROR, "An error occurred. See previous detailed messages for more information. Cleanup processing to follow" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_ERROR_CLEANUP, "An error occurred while removing temporary objects.  See previous detailed messages for more information" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_ERROR_ASP, "Unable to retrieve ASP information for %s on %s" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_ERROR_PERMISSION_DENIED, "Permission denied: %s" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE, "Saving %s into %s" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE_CUR, "Saving %s into %s for the current release" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE_OTHER, "Saving %s into %s for the %s release" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_COMBINE, "Combining save files into %s for transfer" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_COMBINE_CUR, "Combining current release save files into %s for transfer" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_COMBINE_OTHER, "Combining %s release save files into %s for transfer" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_TRANSFER, "Transferring %s on %s to %s on %s" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_RESTORE_COMBINED, "Restoring combined save file %s into %s" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_RESTORE, "Restoring %s from %s" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_LIB_DELETE, "Removing library %s from %s" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_STMF_COPY, "Copying %s to %s" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_STMFDIR_DELETE, "Removing directory %s from %s" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_TRANSFER_SUCCESS, "Object copied." },
{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE_TEMP_OBJ, "Creating temporary objects" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_SAV, "Saving selected objects" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_MOVE, "Transferring from %s to %s" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_RST, "Restoring saved objects" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_COPY_START, "Preparing to copy" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_COPY_END, "Copy successful" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_COPY_EMPTY, "No objects were copied since none were selected" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_START, "Preparing to paste" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_EXISTS, "%s already exists" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_NOTREPLACED, "%s was not replaced" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_STOP, "%s was not replaced. The remaining objects are not copied" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_REPLACED, "%s was replaced" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_EMPTY, "There are no objects in the copy buffer" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_SUCCESS, "Successfully pasted %d of %d objects" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_FAILURE, "Failed to paste objects" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_SEND_START, "Preparing to send" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM, "Sending objects to %s" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_SUCCESS, "Successfully sent objects to %s" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_PARTIAL, "Successfully sent %d of %d objects to %s" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_FAILED, "Failed to send objects to %s" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_SEND_END, "Successfully sent to %d of %d systems" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_SEND_FAILURE, "Failed to send objects" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_START, "Downloading %s" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_DIR_NOT_EXIST, "Download directory does not exist" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_FILE_EXISTS, "%s already exists in %s" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_NOREAD, "%s cannot be read" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_SUCCESS, "Successfully downloaded %s" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_FAILURE, "Failed to download %s" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_CANCEL, "Cancelled download of %s" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_START, "Deleting %s" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_SUCCESS, "%s was successfully deleted" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_FAILURE, "%s was not deleted" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOTEXIST, "%s does not exist" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_START, "Uploading %s" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_DIRNOTEXIST, "%s is not a valid directory" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOREPLACE, "%s already exists. Select the replace object option to complete upload" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOCREATE, "%s cannot be created" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOWRITE, "%s cannot be written to" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_SUCCESS, "Successfully uploaded %s" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_FAILURE, "Failed to upload %s" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_CANCEL, "Cancelled upload of %s" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_START, "Renaming %s" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_SUCCESS, "Successfully renamed %s to %s" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_FAILURE, "Failed to rename %s" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_CANCEL, "Cancelled renaming of %s" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_CRTDIR_SUCCESS, "Successfully created folder %s" },
{ AcsMriKeys_ifs.MESSAGE_PANEL_CRTDIR_FAILURE, "Failed to create folder %s" },
{ AcsMriKeys_ifs.DOWNLOAD_STATUS_PREPARING, "Preparing download" },
{ AcsMriKeys_ifs.DOWNLOAD_STATUS_STARTING, "Starting download" },
{ AcsMriKeys_ifs.UPLOAD_STATUS_PREPARING, "Preparing upload" },
{ AcsMriKeys_ifs.UPLOAD_STATUS_STARTING, "Starting upload" },
{ AcsMriKeys_ifs.LOAD_STATUS_PROGRESS, "%s of %s" },
{ AcsMriKeys_ifs.ACSIFSICON_FILE, "File" },
{ AcsMriKeys_ifs.ACSIFSICON_DIRECTORY, "Directory" },
{ AcsMriKeys_ifs.ACSIFSICON_SYMBOLICLINK, "Symbolic link" },
{ AcsMriKeys_ifs.ACSIFSICON_SYMBOLICLINK_FILE, "Symbolic link to file" },
{ AcsMriKeys_ifs.ACSIFSICON_SYMBOLICLINK_DIRECTORY, "Symbolic link to directory" },
};


  // ListResourceBundle calls this when the bundle first needs its lookup table, not on every
  // getString, so the rows are read once per bundle instance. Because ResourceBundle.getBundle
  // caches bundles by base name and locale, repeated lookups normally reuse that already built
  // table rather than calling this again. As an example of the %s entries it hands out,
  // STATUS_BAR_FILE_LOADED_FILTER formatted with 12, 340 and "*.txt" gives: Showing 12 of 340
  // objects. Filter: "*.txt".
  @Override
  public Object[][] getContents()
  {
    // The field itself is returned, not a copy, so the caller holds the same rows this instance
    // owns. The lookup map is built from them only once, so editing the array after that first
    // read would not change any text that getString returns.
    return m_contents;
  }


}

/*
 * Supplies the display strings for the "ja" locale suffix, keyed by the constants of
 * AcsMriKeys_ifs, through the standard ListResourceBundle mechanism. The class holds a fixed table
 * of key and text pairs. Its one getContents method hands that table to ListResourceBundle, which
 * builds its own key map from it the first time a value is requested. Callers never read the table
 * directly. They ask ResourceBundle for a key, and a key absent here is looked up in the parent
 * bundle of the chain before MissingResourceException is thrown. Many values carry %s or %d
 * placeholders, which the code that fills them must supply in the order written.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_ja;
import com.ibm.iaccess.mri.current.AcsMriKeys_ifs;

import java.util.ListResourceBundle;

/**
 * Each row of m_contents is a two-element array. By the ListResourceBundle contract, the first
 * element must be a String key and the second is the value returned for it. Placeholder counts
 * differ per row and matter to callers. For example, MESSAGE_PANEL_SEND_SYSTEM_PARTIAL expects two
 * integers and then a string, so formatting it with 3, 5 and a system name places those three
 * values in that order. STATUS_BAR_FILE_LOADED_FILTER takes three %s values, and MAIN_FRAME_TITLE
 * takes two. The Java compiler turns the backslash-u escapes into characters before parsing, so
 * the strings hold real characters at run time, not escape text.
 */
@Copyright_ja("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_ifs_ja extends ListResourceBundle
{
  // +-------------------------------------------------------------+
  // | Contents for resources to support the ACS MRI user interface|
  // +-------------------------------------------------------------+

  private final Object[][] m_contents = {

    // Plugin display text
    {AcsMriKeys_ifs.PLUGIN_GUITEXT, "\u7d71\u5408\u30d5\u30a1\u30a4\u30eb\u30fb\u30b7\u30b9\u30c6\u30e0"},

    // Plugin hover text
    { AcsMriKeys_ifs.PLUGIN_HOVERTEXT, ""+
    "<html>" +
    "<p style='margin-top: 0;'><b>\u7d71\u5408\u30d5\u30a1\u30a4\u30eb\u30fb\u30b7\u30b9\u30c6\u30e0</b>\u306b\u306f\u3001IBM i \u306e\u7d71\u5408\u30d5\u30a1\u30a4\u30eb\u30fb\u30b7\u30b9\u30c6\u30e0\u3092\u8868\u793a\u3057\u3001\u7d71\u5408\u30d5\u30a1\u30a4\u30eb\u30fb\u30b7\u30b9\u30c6\u30e0\u5185\u306e\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u3092\u4ee5\u4e0b\u306e\u65b9\u6cd5\u3067\u51e6\u7406\u3059\u308b\u305f\u3081\u306e\u30a4\u30f3\u30bf\u30fc\u30d5\u30a7\u30fc\u30b9\u304c\u7528\u610f\u3055\u308c\u3066\u3044\u307e\u3059\u3002" +
    "</p>" +
    "<ul>" +
    "<li>\u65b0\u898f\u30d5\u30a9\u30eb\u30c0\u30fc (\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u30fc\u3001\u30e9\u30a4\u30d6\u30e9\u30ea\u30fc\u3001\u304a\u3088\u3073\u30d5\u30a9\u30eb\u30c0\u30fc ) \u306e\u4f5c\u6210</li>" +
    "<li>\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e\u524a\u9664</li>" +
    "<li>\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e\u540d\u524d\u5909\u66f4</li>" +
    "<li>\u30af\u30e9\u30a4\u30a2\u30f3\u30c8\u30fb\u30b7\u30b9\u30c6\u30e0\u3068 IBM i \u9593\u3067\u306e\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e\u30b3\u30d4\u30fc</li>" +
    "<li>IBM i \u4e0a\u306e\u7d71\u5408\u30d5\u30a1\u30a4\u30eb\u30fb\u30b7\u30b9\u30c6\u30e0\u306e\u5185\u90e8\u3001\u307e\u305f\u306f\u5225\u306e IBM i \u4e0a\u306e\u7d71\u5408\u30d5\u30a1\u30a4\u30eb\u30fb\u30b7\u30b9\u30c6\u30e0\u3078\u306e\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e\u30b3\u30d4\u30fc</li>" +
    "<li>\u5225\u306e 1 \u3064 (\u307e\u305f\u306f\u8907\u6570) \u306e IBM i \u3078\u306e\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e\u9001\u4fe1</li>" +
    "<li>\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e\u30d7\u30ed\u30d1\u30c6\u30a3\u30fc\u306e\u8868\u793a</li>" +
    "</ul>" +
    "<p><b>\u6ce8</b>: \u4e00\u65b9\u306e IBM i \u304b\u3089\u4ed6\u65b9\u3078\u306e\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e\u30b3\u30d4\u30fc\u307e\u305f\u306f\u9001\u4fe1\u306b\u306f QFileSvr.400 \u30d5\u30a1\u30a4\u30eb\u30fb\u30b7\u30b9\u30c6\u30e0\u3092\u4f7f\u7528\u3057\u307e\u3059\u3002</p>" +
    "<p>\u3053\u306e\u30bf\u30b9\u30af\u306b\u306f\u3001\u30b7\u30b9\u30c6\u30e0\u69cb\u6210\u304c\u5fc5\u8981\u3067\u3059\u3002 \u30b7\u30b9\u30c6\u30e0\u69cb\u6210\u3092\u8ffd\u52a0\u307e\u305f\u306f\u5909\u66f4\u3059\u308b\u306b\u306f\u3001<b>\u300c\u7ba1\u7406\u300d</b>\u30bf\u30b9\u30af\u304b\u3089<b>\u300c\u30b7\u30b9\u30c6\u30e0\u69cb\u6210\u300d</b>\u3092\u9078\u629e\u3057\u307e\u3059\u3002</p>" +
    "<html>"
    },

    // Plugin name
    {AcsMriKeys_ifs.PLUGIN_NAME, "\u7d71\u5408\u30d5\u30a1\u30a4\u30eb\u30fb\u30b7\u30b9\u30c6\u30e0\u7ba1\u7406"},

    // Title for Main Panel
    {AcsMriKeys_ifs.MAIN_FRAME_TITLE, "%s (%s \u4e0a)"},

    // Text for View Menu
    { AcsMriKeys_ifs.VIEW_ALL_FILES, "\u3059\u3079\u3066\u306e\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u30fc\u3068\u30d5\u30a1\u30a4\u30eb\u3092\u8868\u793a" },
    { AcsMriKeys_ifs.VIEW_LOAD_BOX, "\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9\u304a\u3088\u3073\u30a2\u30c3\u30d7\u30ed\u30fc\u30c9\u306e\u72b6\u6cc1\u306e\u8868\u793a" },
    { AcsMriKeys_ifs.VIEW_CLEAR_MESSAGES, "\u30e1\u30c3\u30bb\u30fc\u30b8\u306e\u30af\u30ea\u30a2" },

    // Menu Items
    { AcsMriKeys_ifs.MENU_ITEM_SEND, "\u9001\u4fe1..." },
    { AcsMriKeys_ifs.MENU_ITEM_DELETE, "\u524a\u9664" },
    { AcsMriKeys_ifs.MENU_ITEM_RENAME, "\u540d\u524d\u5909\u66f4..." },
    { AcsMriKeys_ifs.MENU_ITEM_DOWNLOAD, "\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9" },
    { AcsMriKeys_ifs.MENU_ITEM_UPLOAD, "\u30a2\u30c3\u30d7\u30ed\u30fc\u30c9..." },
    { AcsMriKeys_ifs.MENU_ITEM_PROPERTIES, "\u30d7\u30ed\u30d1\u30c6\u30a3\u30fc" },
    { AcsMriKeys_ifs.MENU_ITEM_NEW_FOLDER, "\u65b0\u898f\u30d5\u30a9\u30eb\u30c0\u30fc..." },

    // Informational Messages
    {AcsMriKeys_ifs.INFOMSG_ACTIONS_NOT_ALLOWED, "/QFileSvr.400\u3001/QNTC\u3001\u307e\u305f\u306f /QOPT \u3067\u59cb\u307e\u308b\u30d1\u30b9\u3092\u6301\u3064\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306b\u5bfe\u3059\u308b\u30a2\u30af\u30b7\u30e7\u30f3\u306f\u8a31\u53ef\u3055\u308c\u307e\u305b\u3093\u3002"},

    // Button tooltips
    {AcsMriKeys_ifs.BUTTON_TOOLTIP_CANCEL, "\u30ad\u30e3\u30f3\u30bb\u30eb"},
    {AcsMriKeys_ifs.BUTTON_TOOLTIP_REFRESH, "\u6700\u65b0\u8868\u793a"},
    {AcsMriKeys_ifs.BUTTON_TOOLTIP_PARENTDIRECTORY, "\u89aa\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u30fc"},
    {AcsMriKeys_ifs.BUTTON_TOOLTIP_CLEAR, "\u30af\u30ea\u30a2"},

    // Resources for Crtdir panel
    { AcsMriKeys_ifs.CRTDIR_DIALOG_TITLE, "\u65b0\u898f\u30d5\u30a9\u30eb\u30c0\u30fc" },
    { AcsMriKeys_ifs.CRTDIR_PANEL_NAME, "\u540d\u524d:" },

    // Delete confirmation panel
    { AcsMriKeys_ifs.DOUBLECHECK_PANEL_DELETE_PROMPT, "\u4ee5\u4e0b\u306b\u793a\u3055\u308c\u305f\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u3092\u524a\u9664\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },

    // Download confirmation panel
    { AcsMriKeys_ifs.DOUBLECHECK_PANEL_DOWNLOAD_PROMPT, "\u4ee5\u4e0b\u306b\u793a\u3055\u308c\u305f\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u3092\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },

    // Resources for Object Exists panel
    { AcsMriKeys_ifs.OBJECTEXISTS_DIALOG_TITLE, "\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u304c\u65e2\u306b\u5b58\u5728\u3059\u308b" },
    { AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_KEEPEXISTING, "\u65e2\u5b58\u306e\u3082\u306e\u3092\u4fdd\u6301" },
    { AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_STOP, "\u505c\u6b62" },
    { AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_SKIP, "\u30b9\u30ad\u30c3\u30d7" },
    { AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_REPLACE, "\u7f6e\u63db" },

    // Prompt for the Object Exists panel
    { AcsMriKeys_ifs.OBJECTEXISTS_PANEL_PROMPT, "\u5b9b\u5148\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306f\u65e2\u306b\u5b58\u5728\u3057\u307e\u3059\u3002 \u7f6e\u304d\u63db\u3048\u307e\u3059\u304b?" },

    // Labels for filter panel
    { AcsMriKeys_ifs.FILTER_PANEL_FILTER, "\u30d5\u30a3\u30eb\u30bf\u30fc" },

    // Resources for Paste panel
    { AcsMriKeys_ifs.PASTE_DIALOG_TITLE, "\u8cbc\u308a\u4ed8\u3051" },
    { AcsMriKeys_ifs.PASTE_PANEL_PROMPT, "\u4ee5\u4e0b\u306b\u793a\u3055\u308c\u305f\u30bd\u30fc\u30b9\u30fb\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u3092\u5b9b\u5148\u306b\u8cbc\u308a\u4ed8\u3051\u307e\u3059\u304b?" },

    // Labels for the Load Monitor dialog
    { AcsMriKeys_ifs.LOAD_DIALOG_TITLE, "\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9\u304a\u3088\u3073\u30a2\u30c3\u30d7\u30ed\u30fc\u30c9\u306e\u72b6\u6cc1" },
    { AcsMriKeys_ifs.LOAD_DIALOG_UPLOAD, "\u30a2\u30c3\u30d7\u30ed\u30fc\u30c9" },
    { AcsMriKeys_ifs.LOAD_DIALOG_DOWNLOAD, "\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9" },
    { AcsMriKeys_ifs.LOAD_DIALOG_NO_CURRENT, "\u73fe\u884c %s \u306a\u3057" },

    // Labels for source and destination in dialogs
    { AcsMriKeys_ifs.DIALOG_LABEL_SOURCE, "\u30bd\u30fc\u30b9:" },
    { AcsMriKeys_ifs.DIALOG_LABEL_DESTINATION, "\u5b9b\u5148:" },
    { AcsMriKeys_ifs.DIALOG_TITLE_SOURCE, "\u30bd\u30fc\u30b9" },
    { AcsMriKeys_ifs.DIALOG_TITLE_DESTINATION, "\u5b9b\u5148" },
    { AcsMriKeys_ifs.DIALOG_LABEL_OBJECT, "\u30aa\u30d6\u30b8\u30a7\u30af\u30c8:" },
    { AcsMriKeys_ifs.DIALOG_LABEL_SYSTEM, "\u30b7\u30b9\u30c6\u30e0:" },
    { AcsMriKeys_ifs.DIALOG_LABEL_DIRECTORY, "\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u30fc:" },

    // Labels for Rename dialog
    { AcsMriKeys_ifs.RENAME_DIALOG_TITLE, "\u540d\u524d\u5909\u66f4" },

    // Labels for Send dialog
    { AcsMriKeys_ifs.SEND_DIALOG_TITLE, "\u9001\u4fe1" },
    { AcsMriKeys_ifs.SEND_PANEL_SYSTEMSELECTION, "\u30b7\u30b9\u30c6\u30e0:" },
    { AcsMriKeys_ifs.SEND_PANEL_SENDOPTIONS, "\u30aa\u30d7\u30b7\u30e7\u30f3" },
    { AcsMriKeys_ifs.SEND_PANEL_SEND_ALL, "*ALL - \u3059\u3079\u3066\u306e\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u304c\u30b3\u30d4\u30fc\u3055\u308c\u3001\u7f6e\u63db\u3055\u308c\u307e\u3059" },
    { AcsMriKeys_ifs.SEND_PANEL_SEND_NEW, "*NEW - \u65b0\u898f\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e\u307f\u304c\u30b3\u30d4\u30fc\u3055\u308c\u307e\u3059" },
    { AcsMriKeys_ifs.SEND_PANEL_SEND_OLD, "*OLD - \u65e2\u5b58\u306e\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e\u307f\u304c\u30b3\u30d4\u30fc\u3055\u308c\u3001\u7f6e\u63db\u3055\u308c\u307e\u3059" },

    // Labels for Upload dialog
    { AcsMriKeys_ifs.UPLOAD_DIALOG_TITLE, "\u30a2\u30c3\u30d7\u30ed\u30fc\u30c9" },
    { AcsMriKeys_ifs.UPLOAD_PANEL_SELECTAFILE, "\u30d5\u30a1\u30a4\u30eb\u306e\u9078\u629e:" },
    { AcsMriKeys_ifs.UPLOAD_PANEL_REPLACEEXISTING, "\u65e2\u5b58\u30d5\u30a1\u30a4\u30eb\u306e\u7f6e\u63db" },

    // Labels for Preferences panel
    { AcsMriKeys_ifs.PREFERENCES_PANEL_TITLE, "IFS" },
    { AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_DOWNLOAD, "\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9\u5834\u6240" },
    { AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_DIRECTORY, "\u521d\u671f\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u30fc" },
    { AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_VIEW, "\u8868\u793a" },
    { AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_DOWNLOAD, "\u30d5\u30a9\u30eb\u30c0\u30fc\u306e\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9" },
    { AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_DESKTOP, "\u30c7\u30b9\u30af\u30c8\u30c3\u30d7" },
    { AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_HOMEDIR, "\u30db\u30fc\u30e0\u30fb\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u30fc" },
    { AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_USERSPEC, "\u5834\u6240\u306e\u6307\u5b9a:" },
    { AcsMriKeys_ifs.PREFERENCES_PANEL_MESSAGE_DETAIL, "\u8a73\u7d30\u30e1\u30c3\u30bb\u30fc\u30b8\u306e\u8868\u793a" },

    // Labels for Properties dialog
    { AcsMriKeys_ifs.PROPERTIES_DIALOG_TITLE, "\u30d7\u30ed\u30d1\u30c6\u30a3\u30fc" },
    { AcsMriKeys_ifs.PROPERTIES_PANEL_TITLE_GENERAL, "\u4e00\u822c" },
    { AcsMriKeys_ifs.PROPERTIES_PANEL_SIZE, "\u30b5\u30a4\u30ba:" },
    { AcsMriKeys_ifs.PROPERTIES_PANEL_LOCATION, "Where:" },
    { AcsMriKeys_ifs.PROPERTIES_PANEL_OWNER, "\u6240\u6709\u8005:" },
    { AcsMriKeys_ifs.PROPERTIES_PANEL_CCSID, "CCSID:" },
    { AcsMriKeys_ifs.PROPERTIES_PANEL_ASP, "ASP:" },
    { AcsMriKeys_ifs.PROPERTIES_PANEL_CREATED, "\u4f5c\u6210\u65e5\u6642:" },
    { AcsMriKeys_ifs.PROPERTIES_PANEL_LASTMODIFIED, "\u5909\u66f4\u65e5\u6642:" },
    { AcsMriKeys_ifs.PROPERTIES_PANEL_LASTACCESSED, "\u30a2\u30af\u30bb\u30b9\u65e5\u6642:" },

    // Labels for directory list panel
    { AcsMriKeys_ifs.DIRLIST_PANEL_DIRECTORY, "\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u30fc" },

    // Labels for status bar
    { AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_START, "\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e\u30ea\u30b9\u30c8\u4e2d: %s \u500b\u306e\u30aa\u30d6\u30b8\u30a7\u30af\u30c8" },
    { AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_END, "%s \u500b\u306e\u30aa\u30d6\u30b8\u30a7\u30af\u30c8" },
    { AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_START_FILTER, "\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e\u30ea\u30b9\u30c8\u4e2d: %s \u500b\u306e\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u304c\u30ea\u30b9\u30c8\u3055\u308c\u307e\u3057\u305f\u3002\u30d5\u30a3\u30eb\u30bf\u30fc: \"%s\"" },
    { AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_END_FILTER, "%s \u500b\u306e\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u304c\u30ea\u30b9\u30c8\u3055\u308c\u307e\u3057\u305f\u3002 \u30d5\u30a3\u30eb\u30bf\u30fc: \"%s\"" },
    { AcsMriKeys_ifs.STATUS_BAR_FILE_LOADING_FILTER, "\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e\u30ea\u30b9\u30c8\u4e2d: %s \u500b (%s \u500b\u4e2d) \u306e\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u3092\u8868\u793a\u3057\u3066\u3044\u307e\u3059\u3002\u30d5\u30a3\u30eb\u30bf\u30fc: \"%s\"" },
    { AcsMriKeys_ifs.STATUS_BAR_FILE_LOADED_FILTER, "%s \u500b (%s \u500b\u4e2d) \u306e\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u3092\u8868\u793a\u3057\u3066\u3044\u307e\u3059\u3002\u30d5\u30a3\u30eb\u30bf\u30fc: \"%s\"" },
    { AcsMriKeys_ifs.STATUS_BAR_PATH_NOT_EXIST, "\u6307\u5b9a\u3055\u308c\u305f\u30d1\u30b9\u304c\u5b58\u5728\u3057\u307e\u305b\u3093" },

    // Column Headers for IFS Objects table
    { AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_ICON, "" },
    { AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_NAME, "\u540d\u524d" },
    { AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_SIZE, "\u30b5\u30a4\u30ba (KB)" },
    { AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_LASTMODIFIED, "\u6700\u7d42\u5909\u66f4\u65e5" },

    // Column Headers for IFS Systems table
    { AcsMriKeys_ifs.ACSIFSSYSTEM_COLUMNHEADER_HOSTNAME, "\u30db\u30b9\u30c8\u540d" },

    // Strings for the message panel
    { AcsMriKeys_ifs.MESSAGE_PANEL_TITLE, "\u30e1\u30c3\u30bb\u30fc\u30b8" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_ERROR, "\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002 \u8a73\u3057\u304f\u306f\u3001\u524d\u306b\u51fa\u3055\u308c\u3066\u3044\u308b\u8a73\u7d30\u30e1\u30c3\u30bb\u30fc\u30b8\u3092\u53c2\u7167\u3057\u3066\u304f\u3060\u3055\u3044\u3002 \u30af\u30ea\u30fc\u30f3\u30a2\u30c3\u30d7\u51e6\u7406\u306b\u5f93\u3044\u307e\u3059" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_ERROR_CLEANUP, "\u4e00\u6642\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e\u9664\u53bb\u4e2d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002  \u8a73\u3057\u304f\u306f\u3001\u524d\u306b\u51fa\u3055\u308c\u3066\u3044\u308b\u8a73\u7d30\u30e1\u30c3\u30bb\u30fc\u30b8\u3092\u53c2\u7167\u3057\u3066\u304f\u3060\u3055\u3044" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_ERROR_ASP, "%s (%s \u4e0a) \u306e ASP \u60c5\u5831\u3092\u691c\u7d22\u3067\u304d\u307e\u305b\u3093" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_ERROR_PERMISSION_DENIED, "\u8a31\u53ef\u304c\u62d2\u5426\u3055\u308c\u307e\u3057\u305f: %s" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE, "%s \u3092 %s \u306b\u4fdd\u7ba1\u4e2d" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE_CUR, "%s \u3092\u73fe\u884c\u30ea\u30ea\u30fc\u30b9\u306e %s \u306b\u4fdd\u7ba1\u4e2d" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE_OTHER, "%s \u3092 %s (%s \u30ea\u30ea\u30fc\u30b9\u7528) \u306b\u4fdd\u7ba1\u4e2d" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_COMBINE, "\u8ee2\u9001\u306e\u305f\u3081\u306b\u3001\u4fdd\u7ba1\u30d5\u30a1\u30a4\u30eb\u3092 %s \u306b\u7d50\u5408\u4e2d" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_COMBINE_CUR, "\u8ee2\u9001\u306e\u305f\u3081\u306b\u3001\u73fe\u884c\u30ea\u30ea\u30fc\u30b9\u306e\u4fdd\u7ba1\u30d5\u30a1\u30a4\u30eb\u3092 %s \u306b\u7d50\u5408\u4e2d" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_COMBINE_OTHER, "\u8ee2\u9001\u306e\u305f\u3081\u306b\u3001%s \u30ea\u30ea\u30fc\u30b9\u306e\u4fdd\u7ba1\u30d5\u30a1\u30a4\u30eb\u3092 %s \u306b\u7d50\u5408\u4e2d" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_TRANSFER, "%s (%s \u4e0a) \u3092 %s (%s \u4e0a) \u306b\u8ee2\u9001\u4e2d" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_RESTORE_COMBINED, "\u7d50\u5408\u3055\u308c\u305f\u4fdd\u7ba1\u30d5\u30a1\u30a4\u30eb %s \u3092 %s \u306b\u5fa9\u5143\u4e2d" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_RESTORE, "%s \u3092 %s \u304b\u3089\u5fa9\u5143\u4e2d" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_LIB_DELETE, "\u30e9\u30a4\u30d6\u30e9\u30ea\u30fc %s \u3092 %s \u304b\u3089\u9664\u53bb\u4e2d" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_STMF_COPY, "%s \u3092 %s \u306b\u30b3\u30d4\u30fc\u4e2d" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_STMFDIR_DELETE, "\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u30fc %s \u3092 %s \u304b\u3089\u9664\u53bb\u4e2d" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_TRANSFER_SUCCESS, "\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u304c\u30b3\u30d4\u30fc\u3055\u308c\u307e\u3057\u305f\u3002" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE_TEMP_OBJ, "\u4e00\u6642\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e\u4f5c\u6210\u4e2d" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_SAV, "\u9078\u629e\u3055\u308c\u305f\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e\u4fdd\u7ba1\u4e2d" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_MOVE, "%s \u304b\u3089 %s \u306b\u8ee2\u9001\u4e2d" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_RST, "\u4fdd\u7ba1\u3055\u308c\u305f\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e\u5fa9\u5143\u4e2d" },

    // Strings for copy and paste
    { AcsMriKeys_ifs.MESSAGE_PANEL_COPY_START, "\u30b3\u30d4\u30fc\u306e\u6e96\u5099\u4e2d" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_COPY_END, "\u6b63\u5e38\u306b\u30b3\u30d4\u30fc\u3055\u308c\u307e\u3057\u305f" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_COPY_EMPTY, "\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u304c\u9078\u629e\u3055\u308c\u3066\u3044\u306a\u3044\u305f\u3081\u30b3\u30d4\u30fc\u3055\u308c\u307e\u305b\u3093\u3067\u3057\u305f" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_START, "\u8cbc\u308a\u4ed8\u3051\u306e\u6e96\u5099\u4e2d" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_EXISTS, "%s \u306f\u65e2\u306b\u5b58\u5728\u3057\u307e\u3059" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_NOTREPLACED, "%s \u306f\u7f6e\u63db\u3055\u308c\u307e\u305b\u3093\u3067\u3057\u305f" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_STOP, "%s \u306f\u7f6e\u63db\u3055\u308c\u307e\u305b\u3093\u3067\u3057\u305f\u3002 \u6b8b\u308a\u306e\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306f\u30b3\u30d4\u30fc\u3055\u308c\u307e\u305b\u3093\u3002" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_REPLACED, "%s \u304c\u7f6e\u63db\u3055\u308c\u307e\u3057\u305f" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_EMPTY, "\u30b3\u30d4\u30fc\u30fb\u30d0\u30c3\u30d5\u30a1\u30fc\u5185\u306b\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u304c\u3042\u308a\u307e\u305b\u3093" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_SUCCESS, "%d \u500b (%d \u500b\u4e2d) \u306e\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u304c\u6b63\u5e38\u306b\u8cbc\u308a\u4ed8\u3051\u3089\u308c\u307e\u3057\u305f" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_FAILURE, "\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e\u8cbc\u308a\u4ed8\u3051\u306b\u5931\u6557\u3057\u307e\u3057\u305f" },

    // Strings for sending
    { AcsMriKeys_ifs.MESSAGE_PANEL_SEND_START, "\u9001\u4fe1\u306e\u6e96\u5099\u4e2d" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM, "\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u3092 %s \u306b\u9001\u4fe1\u4e2d" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_SUCCESS, "\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u304c %s \u306b\u6b63\u5e38\u306b\u9001\u4fe1\u3055\u308c\u307e\u3057\u305f" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_PARTIAL, "%d \u500b (%d \u500b\u4e2d) \u306e\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u304c %s \u306b\u6b63\u5e38\u306b\u9001\u4fe1\u3055\u308c\u307e\u3057\u305f" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_FAILED, "%s \u3078\u306e\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e\u9001\u4fe1\u306b\u5931\u6557\u3057\u307e\u3057\u305f" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_SEND_END, "%d \u500b (%d \u500b\u4e2d) \u306e\u30b7\u30b9\u30c6\u30e0\u306b\u6b63\u5e38\u306b\u9001\u4fe1\u3055\u308c\u307e\u3057\u305f" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_SEND_FAILURE, "\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e\u9001\u4fe1\u306b\u5931\u6557\u3057\u307e\u3057\u305f" },

    // Strings for downloading
    { AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_START, "%s \u306e\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9\u4e2d" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_DIR_NOT_EXIST, "\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9\u30fb\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u30fc\u304c\u5b58\u5728\u3057\u307e\u305b\u3093" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_FILE_EXISTS, "%s \u306f\u65e2\u306b %s \u306b\u5b58\u5728\u3057\u307e\u3059" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_NOREAD, "%s \u3092\u8aad\u307f\u53d6\u308b\u3053\u3068\u304c\u3067\u304d\u307e\u305b\u3093" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_SUCCESS, "%s \u304c\u6b63\u5e38\u306b\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9\u3055\u308c\u307e\u3057\u305f" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_FAILURE, "%s \u306e\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9\u306b\u5931\u6557\u3057\u307e\u3057\u305f" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_CANCEL, "%s \u306e\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9\u304c\u53d6\u308a\u6d88\u3055\u308c\u307e\u3057\u305f" },

    // Strings for deleting
    { AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_START, "%s \u306e\u524a\u9664\u4e2d" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_SUCCESS, "%s \u304c\u6b63\u5e38\u306b\u524a\u9664\u3055\u308c\u307e\u3057\u305f" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_FAILURE, "%s \u306f\u524a\u9664\u3055\u308c\u307e\u305b\u3093\u3067\u3057\u305f" },

    // Strings for uploading
    { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOTEXIST, "%s \u306f\u5b58\u5728\u3057\u307e\u305b\u3093" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_START, "%s \u306e\u30a2\u30c3\u30d7\u30ed\u30fc\u30c9\u4e2d" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_DIRNOTEXIST, "%s \u306f\u6709\u52b9\u306a\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u30fc\u3067\u306f\u3042\u308a\u307e\u305b\u3093" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOREPLACE, "%s \u306f\u65e2\u306b\u5b58\u5728\u3057\u307e\u3059\u3002 \u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e\u7f6e\u63db\u30aa\u30d7\u30b7\u30e7\u30f3\u3092\u9078\u629e\u3057\u3066\u3001\u30a2\u30c3\u30d7\u30ed\u30fc\u30c9\u3092\u5b8c\u4e86\u3057\u307e\u3059" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOCREATE, "%s \u3092\u4f5c\u6210\u3067\u304d\u307e\u305b\u3093" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOWRITE, "%s \u306b\u66f8\u304d\u8fbc\u3080\u3053\u3068\u304c\u3067\u304d\u307e\u305b\u3093" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_SUCCESS, "%s \u304c\u6b63\u5e38\u306b\u30a2\u30c3\u30d7\u30ed\u30fc\u30c9\u3055\u308c\u307e\u3057\u305f" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_FAILURE, "%s \u306e\u30a2\u30c3\u30d7\u30ed\u30fc\u30c9\u306b\u5931\u6557\u3057\u307e\u3057\u305f" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_CANCEL, "%s \u306e\u30a2\u30c3\u30d7\u30ed\u30fc\u30c9\u304c\u53d6\u308a\u6d88\u3055\u308c\u307e\u3057\u305f" },

    // Strings for renaming
    { AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_START, "%s \u306e\u540d\u524d\u5909\u66f4\u4e2d" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_SUCCESS, "%s \u304b\u3089 %s \u306b\u6b63\u5e38\u306b\u540d\u524d\u5909\u66f4\u3055\u308c\u307e\u3057\u305f" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_FAILURE, "%s \u306e\u540d\u524d\u5909\u66f4\u306b\u5931\u6557\u3057\u307e\u3057\u305f" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_CANCEL, "%s \u306e\u540d\u524d\u5909\u66f4\u304c\u53d6\u308a\u6d88\u3055\u308c\u307e\u3057\u305f" },

    // Strings for creating folders
    { AcsMriKeys_ifs.MESSAGE_PANEL_CRTDIR_SUCCESS, "\u30d5\u30a9\u30eb\u30c0\u30fc %s \u304c\u6b63\u5e38\u306b\u4f5c\u6210\u3055\u308c\u307e\u3057\u305f" },
    { AcsMriKeys_ifs.MESSAGE_PANEL_CRTDIR_FAILURE, "\u30d5\u30a9\u30eb\u30c0\u30fc %s \u306e\u4f5c\u6210\u306b\u5931\u6557\u3057\u307e\u3057\u305f" },

    // Download and upload status labels
    { AcsMriKeys_ifs.DOWNLOAD_STATUS_PREPARING, "\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9\u306e\u6e96\u5099\u4e2d" },
    { AcsMriKeys_ifs.DOWNLOAD_STATUS_STARTING, "\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9\u306e\u958b\u59cb\u4e2d" },
    { AcsMriKeys_ifs.UPLOAD_STATUS_PREPARING, "\u30a2\u30c3\u30d7\u30ed\u30fc\u30c9\u306e\u6e96\u5099\u4e2d" },
    { AcsMriKeys_ifs.UPLOAD_STATUS_STARTING, "\u30a2\u30c3\u30d7\u30ed\u30fc\u30c9\u306e\u958b\u59cb\u4e2d" },
    { AcsMriKeys_ifs.LOAD_STATUS_PROGRESS, "%s \u306e %s" },

  };

  /***************************************************************************
   *
   * Override for the ResourceBundle's getContents method.
   *
   * @return The contents of the resource bundle as an array of
   *         Objects arranged in the following format:
   * <ul>
   * <li>[0..n][0] is the key</li>
   * <li>[0..n][1] is the value</li>
   * </ul>
   *
   **************************************************************************/
  @Override
  public Object[][] getContents()
  {
    // Returns the very array the field holds, not a copy. ListResourceBundle reads these rows when
    // it first needs a value and then answers lookups from the key map it built, so editing
    // m_contents after that point would not change what lookups return. Because m_contents is an
    // instance field rather than a static one, each instance of this bundle owns its own table.
    return m_contents;
  }

}

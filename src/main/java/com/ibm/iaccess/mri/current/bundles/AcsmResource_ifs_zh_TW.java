/*
 * Supplies the Traditional Chinese (Taiwan) text for the integrated file system plugin's menus,
 * dialogs, tooltips, status bar and message panel, keyed by the constants in AcsMriKeys_ifs.
 * Because the class name ends in _zh_TW and it extends ListResourceBundle,
 * ResourceBundle.getBundle picks it for that locale under the base name ending in
 * AcsmResource_ifs. On the first lookup, ListResourceBundle calls getContents once and copies the
 * key and value pairs into its own map. Later getString or getObject calls are answered from that
 * map. Callers then fill the %s and %d tokens in the returned text with their own arguments.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_zh_TW;
import com.ibm.iaccess.mri.current.AcsMriKeys_ifs;

import java.util.ListResourceBundle;

/*
 * All of these text strings are used in dialogs with user access.
 * Note that "%s" is used in many of the phrases, these are tokens
 * which are replaced at run time with parameters that are passed on
 * to the string, they should be left alone and not translated.
 *
 * For example:
 *    "ACSE0219="%s file(s) have been successfully converted".
 *
 */

@Copyright_zh_TW("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_ifs_zh_TW extends ListResourceBundle {
	/**
	 * Each row is a key and value pair. ListResourceBundle casts the key to String and rejects a
	 * null key or value with an exception, so every AcsMriKeys_ifs constant used here must be a
	 * non-null String. If a key appears twice, the later row overwrites the earlier one in the
	 * lookup map. A key missing here falls back to the parent bundle in the getBundle chain, and
	 * getObject throws MissingResourceException only if no bundle has it. The tokens are
	 * positional, so callers must pass arguments in the order the tokens appear. For example,
	 * MESSAGE_PANEL_SAVF_TRANSFER takes four %s values, and MESSAGE_PANEL_SEND_SYSTEM_PARTIAL
	 * takes two %d values and then a %s.
	 */
	private final Object[][] m_contents =
	{
		{ AcsMriKeys_ifs.PLUGIN_GUITEXT, "\u6574\u5408\u6a94\u6848\u7cfb\u7d71" } ,
		{ AcsMriKeys_ifs.PLUGIN_HOVERTEXT, "<html><p style='margin-top: 0;'><b>\u6574\u5408\u6a94\u6848\u7cfb\u7d71</b>\u63d0\u4f9b\u4e00\u7a2e\u4ecb\u9762\uff0c\u53ef\u8b93\u60a8\u700f\u89bd IBM i \u7684\u6574\u5408\u6a94\u6848\u7cfb\u7d71\uff0c\u4ee5\u53ca\u5229\u7528\u4e0b\u5217\u65b9\u6cd5\u4f7f\u7528\u6574\u5408\u6a94\u6848\u7cfb\u7d71\u4e2d\u7684\u7269\u4ef6\uff1a</p><ul><li>\u5efa\u7acb\u65b0\u8cc7\u6599\u593e\uff08\u76ee\u9304\u3001\u6a94\u6848\u5eab\u53ca\u8cc7\u6599\u593e\uff09</li><li>\u522a\u9664\u7269\u4ef6</li><li>\u91cd\u65b0\u547d\u540d\u7269\u4ef6</li><li>\u5728\u7528\u6236\u7aef\u7cfb\u7d71\u8207 IBM i \u4e4b\u9593\u8907\u88fd\u7269\u4ef6</li><li>\u5728 IBM i \u7684\u6574\u5408\u6a94\u6848\u7cfb\u7d71\u5167\u8907\u88fd\u7269\u4ef6\uff0c\u6216\u5c07\u7269\u4ef6\u8907\u88fd\u5230\u53e6\u4e00\u500b IBM i \u4e0a\u7684\u6574\u5408\u6a94\u6848\u7cfb\u7d71</li><li>\u5c07\u7269\u4ef6\u50b3\u9001\u81f3\u53e6\u4e00\u500b IBM i\uff08\u6216\u50b3\u9001\u5230\u6578\u500b IBM i\uff09</li><li>\u6aa2\u8996\u7269\u4ef6\u7684\u5167\u5bb9</li></ul><p><b>\u9644\u8a3b</b>\uff1a\u82e5\u8981\u5c07\u67d0\u500b IBM i \u4e2d\u7684\u7269\u4ef6\u8907\u88fd\u6216\u50b3\u9001\u81f3\u53e6\u4e00\u500b IBM i\uff0c\u8acb\u4f7f\u7528 QFileSvr.400 \u6a94\u6848\u7cfb\u7d71\u3002</p><p>\u6b64\u4f5c\u696d\u9700\u8981\u7cfb\u7d71\u914d\u7f6e\u3002\u82e5\u8981\u65b0\u589e\u6216\u8b8a\u66f4\u7cfb\u7d71\u914d\u7f6e\uff0c\u8acb\u5f9e<b>\u7ba1\u7406</b>\u4f5c\u696d\u9078\u53d6<b>\u7cfb\u7d71\u914d\u7f6e</b>\u3002</p><html>" },

		{ AcsMriKeys_ifs.PLUGIN_NAME, "\u6574\u5408\u6a94\u6848\u7cfb\u7d71\u7ba1\u7406" } ,

		// Title for the main view
		{ AcsMriKeys_ifs.MAIN_FRAME_TITLE, "%s\uFF08\u4F4D\u65BC %s\uFF09" } ,

		// DIR & VIEW Menu Items
		{ AcsMriKeys_ifs.VIEW_ALL_FILES, "\u986F\u793A\u6240\u6709\u76EE\u9304\u53CA\u6A94\u6848" } ,
		{ AcsMriKeys_ifs.VIEW_LOAD_BOX,  "\u986F\u793A\u4E0B\u8F09\u53CA\u4E0A\u50B3\u72C0\u614B" } ,
		{ AcsMriKeys_ifs.VIEW_CLEAR_MESSAGES, "\u6E05\u9664\u8A0A\u606F" } ,

		// Menu Items

		{ AcsMriKeys_ifs.MENU_ITEM_SEND, "\u50B3\u9001..." } ,
		{ AcsMriKeys_ifs.MENU_ITEM_DELETE, "\u522A\u9664" } ,
		{ AcsMriKeys_ifs.MENU_ITEM_RENAME, "\u91CD\u65B0\u547D\u540D..." } ,
		{ AcsMriKeys_ifs.MENU_ITEM_DOWNLOAD, "\u4E0B\u8F09" } ,
		{ AcsMriKeys_ifs.MENU_ITEM_UPLOAD, "\u4E0A\u50B3..." } ,
		{ AcsMriKeys_ifs.MENU_ITEM_PROPERTIES, "\u5167\u5BB9" } ,
		{ AcsMriKeys_ifs.MENU_ITEM_NEW_FOLDER, "\u65B0\u5EFA\u8CC7\u6599\u593E..." } ,

		// Informational messages

		{ AcsMriKeys_ifs.INFOMSG_ACTIONS_NOT_ALLOWED, "\u9019\u4e9b\u52d5\u4f5c\u4e0d\u9069\u7528\u65bc\u8def\u5f91\u4ee5 /QFileSvr.400\u3001/QNTC \u6216 /QOPT \u70ba\u958b\u982d\u7684\u7269\u4ef6\u3002" },

		// Button ToolTips

		{ AcsMriKeys_ifs.BUTTON_TOOLTIP_CANCEL, "\u53D6\u6D88" } ,
		{ AcsMriKeys_ifs.BUTTON_TOOLTIP_REFRESH, "\u91CD\u6574" } ,
		{ AcsMriKeys_ifs.BUTTON_TOOLTIP_PARENTDIRECTORY, "\u4E0A\u5C64\u76EE\u9304" } ,
		{ AcsMriKeys_ifs.BUTTON_TOOLTIP_CLEAR, "\u6E05\u9664" } ,

		// "Create Directory" dialog
		{ AcsMriKeys_ifs.CRTDIR_DIALOG_TITLE, "\u65b0\u5efa\u8cc7\u6599\u593e" },
		{ AcsMriKeys_ifs.CRTDIR_PANEL_NAME, "\u540d\u7a31\uff1a " },

		// "Delete Confirmation" dialog
		{ AcsMriKeys_ifs.DOUBLECHECK_PANEL_DELETE_PROMPT, "\u522A\u9664\u4E0B\u9762\u986F\u793A\u7684\u7269\u4EF6\uFF1A" },

		// "Download Confirmation" dialog
		{ AcsMriKeys_ifs.DOUBLECHECK_PANEL_DOWNLOAD_PROMPT, "\u4E0B\u8F09\u4E0B\u9762\u986F\u793A\u7684\u7269\u4EF6\uFF1A" },

		// "Object exists" dialog
		{ AcsMriKeys_ifs.OBJECTEXISTS_DIALOG_TITLE, "\u7269\u4ef6\u5df2\u5b58\u5728" },
		{ AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_KEEPEXISTING, "\u4fdd\u7559\u73fe\u6709\u9805\u76ee" },
		{ AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_STOP, "\u505c\u6b62" },
		{ AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_SKIP, "\u8df3\u904e" },
		{ AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_REPLACE, "\u7f6e\u63db" },
		{ AcsMriKeys_ifs.OBJECTEXISTS_PANEL_PROMPT, "\u76ee\u7684\u5730\u7269\u4ef6\u5df2\u5b58\u5728\u3002\u60a8\u8981\u53d6\u4ee3\u5b83\u55ce\uFF1F" },

		// Filter panel
		{ AcsMriKeys_ifs.FILTER_PANEL_FILTER, "\u904e\u6ffe\u7a0b\u5f0f" },

		// Paste  dialog
		{ AcsMriKeys_ifs.PASTE_DIALOG_TITLE,              "\u8CBC\u4E0A"},
		{ AcsMriKeys_ifs.PASTE_PANEL_PROMPT,              "\u60A8\u8981\u5C07\u4E0B\u9762\u986F\u793A\u7684\u4F86\u6E90\u7269\u4EF6\u8CBC\u5230\u76EE\u7684\u5730\u55CE\uFF1F"},

		// Load Queue dialog
		{ AcsMriKeys_ifs.LOAD_DIALOG_TITLE,               "\u4E0B\u8F09\u53CA\u4E0A\u50B3\u72C0\u614B"},
		{ AcsMriKeys_ifs.LOAD_DIALOG_UPLOAD,              "\u4E0A\u50B3"},
		{ AcsMriKeys_ifs.LOAD_DIALOG_DOWNLOAD,            "\u4E0B\u8F09"},
		{ AcsMriKeys_ifs.LOAD_DIALOG_NO_CURRENT,          "\u6C92\u6709\u73FE\u884C %s"},

		// Rename dialog
		{ AcsMriKeys_ifs.DIALOG_LABEL_SOURCE,             "\u4F86\u6E90\uFF1A"},
		{ AcsMriKeys_ifs.DIALOG_LABEL_DESTINATION,        "\u76EE\u7684\u5730\uFF1A"},
		{ AcsMriKeys_ifs.DIALOG_TITLE_SOURCE,             "\u4F86\u6E90"},
		{ AcsMriKeys_ifs.DIALOG_TITLE_DESTINATION,        "\u76EE\u6A19"},
		{ AcsMriKeys_ifs.DIALOG_LABEL_OBJECT,             "\u7269\u4EF6\uFF1A"},
		{ AcsMriKeys_ifs.DIALOG_LABEL_SYSTEM,             "\u7CFB\u7D71\uFF1A"},
		{ AcsMriKeys_ifs.DIALOG_LABEL_DIRECTORY,          "\u76EE\u9304\uFF1A"},
		{ AcsMriKeys_ifs.RENAME_DIALOG_TITLE,             "\u91CD\u65B0\u547D\u540D"},

		// Send dialog
		{ AcsMriKeys_ifs.SEND_DIALOG_TITLE,               "\u50B3\u9001"},
		{ AcsMriKeys_ifs.SEND_PANEL_SYSTEMSELECTION,      "\u7CFB\u7D71\uFF1A"},
		{ AcsMriKeys_ifs.SEND_PANEL_SENDOPTIONS,          "\u9078\u9805"},
		{ AcsMriKeys_ifs.SEND_PANEL_SEND_ALL,             "*ALL - \u8907\u88FD\u4E26\u53D6\u4EE3\u6240\u6709\u7269\u4EF6"},
		{ AcsMriKeys_ifs.SEND_PANEL_SEND_NEW,             "*NEW - \u53EA\u8907\u88FD\u65B0\u7269\u4EF6"},
		{ AcsMriKeys_ifs.SEND_PANEL_SEND_OLD,             "*OLD - \u53EA\u8907\u88FD\u4E26\u53D6\u4EE3\u73FE\u6709\u7269\u4EF6"},

		// Upload dialog
		{ AcsMriKeys_ifs.UPLOAD_DIALOG_TITLE,             "\u4E0A\u50B3"},
		{ AcsMriKeys_ifs.UPLOAD_PANEL_SELECTAFILE,        "\u9078\u53D6\u6A94\u6848\uFF1A"},
		{ AcsMriKeys_ifs.UPLOAD_PANEL_REPLACEEXISTING,    "\u53D6\u4EE3\u73FE\u6709\u6A94\u6848"},

		// Preferences page
		{ AcsMriKeys_ifs.PREFERENCES_PANEL_TITLE,          "IFS" },
		{ AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_DOWNLOAD,   "\u4E0B\u8F09\u4F4D\u7F6E" },
		{ AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_DIRECTORY,  "\u521D\u59CB\u76EE\u9304" },
		{ AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_VIEW,       "\u6AA2\u8996" },
		{ AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_DOWNLOAD,        "\u4E0B\u8F09\u8CC7\u6599\u593E" },
		{ AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_DESKTOP,         "\u684C\u9762" },
		{ AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_HOMEDIR,         "\u8D77\u59CB\u76EE\u9304" },
		{ AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_USERSPEC,        "\u6307\u5B9A\u4F4D\u7F6E\uFF1A" },
		{ AcsMriKeys_ifs.PREFERENCES_PANEL_MESSAGE_DETAIL,        "\u986F\u793A\u8A73\u7D30\u8A0A\u606F" },

		// Properties dialog
		{ AcsMriKeys_ifs.PROPERTIES_DIALOG_TITLE,         "\u5167\u5BB9" },
		{ AcsMriKeys_ifs.PROPERTIES_PANEL_TITLE_GENERAL,  "\u4E00\u822C " },
		{ AcsMriKeys_ifs.PROPERTIES_PANEL_SIZE,           "\u5927\u5C0F\uFF1A" },
		{ AcsMriKeys_ifs.PROPERTIES_PANEL_LOCATION,       "Where\uFF1A" },
		{ AcsMriKeys_ifs.PROPERTIES_PANEL_OWNER,          "\u64C1\u6709\u8005\uFF1A  " },
		{ AcsMriKeys_ifs.PROPERTIES_PANEL_CCSID,          "CCSID\uFF1A" },
		{ AcsMriKeys_ifs.PROPERTIES_PANEL_ASP,            "ASP:" },
		{ AcsMriKeys_ifs.PROPERTIES_PANEL_CREATED,        "\u5EFA\u7ACB\u65E5\u671F\uFF1A" },
		{ AcsMriKeys_ifs.PROPERTIES_PANEL_LASTMODIFIED,   "\u4FEE\u6B63\u65E5\u671F\uFF1A" },
		{ AcsMriKeys_ifs.PROPERTIES_PANEL_LASTACCESSED,   "\u5B58\u53D6\u65E5\u671F\uFF1A" },

		// Directory list panel
		{ AcsMriKeys_ifs.DIRLIST_PANEL_DIRECTORY,         "\u76EE\u9304" },

		// Status bar msgs
		{ AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_START,               "\u5217\u51FA\u7269\u4EF6\uFF1A%s \u500B\u7269\u4EF6" },
		{ AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_END,                 "%s \u500B\u7269\u4EF6" },
		{ AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_START_FILTER,        "\u5217\u51FA\u7269\u4EF6\uFF1A\u5DF2\u5217\u51FA %s \u500B\u7269\u4EF6" +
																	"\u3002\u904E\u6FFE\u5668\uFF1A\"%s\"" },
		{ AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_END_FILTER,          "\u5DF2\u5217\u51FA %s \u500B\u7269\u4EF6\u3002" +
																	"\u904E\u6FFE\u5668\uFF1A\"%s\"" },
		{ AcsMriKeys_ifs.STATUS_BAR_FILE_LOADING_FILTER,           "\u5217\u51FA\u7269\u4EF6\uFF1A\u6B63\u5728\u986F" +
																	"\u793A %s \u500B\uFF08\u5171 %s \u500B\uFF09\u7269\u4EF6\u3002\u904E\u6FFE\u5668\uFF1A\"%s\"" },
		{ AcsMriKeys_ifs.STATUS_BAR_FILE_LOADED_FILTER,      	   "\u6B63\u5728\u986F\u793A %s \u500B\uFF08\u5171 %s " +
																	"\u500B\uFF09\u7269\u4EF6\u3002\u904E\u6FFE\u5668\uFF1A\"%s\"" },
		{ AcsMriKeys_ifs.STATUS_BAR_PATH_NOT_EXIST,      	"\u6307\u5b9a\u7684\u8def\u5f91\u4e0d\u5b58\u5728\u3002" },

		// Column headers
		{ AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_ICON,           "" },
		{ AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_NAME,           "\u540D\u7A31" },
		{ AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_SIZE,           "\u5927\u5C0F (KB)" },
		{ AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_LASTMODIFIED,   "\u524D\u6B21\u4FEE\u6539\u6642\u9593" },

		// System column header
		{ AcsMriKeys_ifs.ACSIFSSYSTEM_COLUMNHEADER_HOSTNAME,     "\u4E3B\u96FB\u8166\u540D\u7A31" },

		// Message Panel
		{ AcsMriKeys_ifs.MESSAGE_PANEL_TITLE,     "\u8A0A\u606F" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_ERROR,     "\u767C\u751F\u932F\u8AA4\u3002\u5982\u9700\u76F8\u95DC\u8CC7\u8A0A\uFF0C\u8ACB\u53C3\u95B1\u5148\u524D\u7684\u8A73\u7D30\u8A0A\u606F\u3002\u8981\u9075\u5FAA\u7684\u6E05\u7406\u8655\u7406\u7A0B\u5E8F" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_ERROR_CLEANUP,     "\u79FB\u9664\u66AB\u6642\u7269\u4EF6\u6642\u767C\u751F\u932F\u8AA4\u3002\u5982\u9700\u76F8\u95DC\u8CC7\u8A0A\uFF0C\u8ACB\u53C3\u95B1\u5148\u524D\u7684\u8A73\u7D30\u8A0A\u606F" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_ERROR_ASP,         "\u7121\u6CD5\u64F7\u53D6 %s\uFF08\u4F4D\u65BC %s\uFF09\u7684 ASP \u8CC7\u8A0A" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_ERROR_PERMISSION_DENIED,  "\u8A31\u53EF\u6B0A\u906D\u62D2\uFF1A%s" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE,      "\u6B63\u5728\u5C07 %s \u5132\u5B58\u81F3 %s" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE_CUR,  "\u6B63\u5728\u5C07 %s \u5132\u5B58\u81F3 %s\uFF08\u9069\u7528\u65BC\u73FE\u884C\u7248\u6B21\uFF09" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE_OTHER, "\u6B63\u5728\u5C07 %s \u5132\u5B58\u81F3 %s\uFF08\u9069\u7528\u65BC %s \u7248\u6B21\uFF09" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_COMBINE,     "\u6B63\u5728\u5C07\u5132\u5B58\u6A94\u7D50\u5408\u6210 %s \u4EE5\u9032\u884C\u50B3\u9001" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_COMBINE_CUR,       "\u6B63\u5728\u5C07\u73FE\u884C\u7248\u6B21\u5132\u5B58\u6A94\u7D50\u5408\u6210 %s \u4EE5\u9032\u884C\u50B3\u9001" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_COMBINE_OTHER,    "\u6B63\u5728\u5C07 %s \u7248\u6B21\u5132\u5B58\u6A94\u7D50\u5408\u6210 %s \u4EE5\u9032\u884C\u50B3\u9001" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_TRANSFER,            "\u6B63\u5728\u5C07 %s\uFF08\u4F4D\u65BC %s\uFF09\u50B3\u9001\u81F3 %s\uFF08\u4F4D\u65BC %s\uFF09" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_RESTORE_COMBINED,    "\u6B63\u5728\u5C07\u7D50\u5408\u7684\u5132\u5B58\u6A94 %s \u9084\u539F\u70BA %s" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_RESTORE,    "\u6B63\u5728\u9084\u539F %s\uFF08\u4F86\u81EA %s\uFF09" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_LIB_DELETE,  "\u6B63\u5728\u5C07\u6A94\u6848\u5EAB %s \u5F9E %s \u4E2D\u79FB\u9664" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_STMF_COPY,  "\u6B63\u5728\u5C07 %s \u8907\u88FD\u5230 %s" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_STMFDIR_DELETE,  "\u6B63\u5728\u5C07\u76EE\u9304 %s \u5F9E %s \u4E2D\u79FB\u9664" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_TRANSFER_SUCCESS,    "\u5DF2\u8907\u88FD\u7269\u4EF6\u3002" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE_TEMP_OBJ,  "\u6B63\u5728\u5EFA\u7ACB\u66AB\u6642\u7269\u4EF6" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_SAV,            "\u6B63\u5728\u5132\u5B58\u9078\u53D6\u7684\u7269\u4EF6" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_MOVE,          "\u6B63\u5728\u5F9E %s \u50B3\u9001\u81F3 %s" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_RST,            "\u6B63\u5728\u9084\u539F\u5132\u5B58\u7684\u7269\u4EF6" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_COPY_START, "\u6B63\u5728\u6E96\u5099\u8907\u88FD" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_COPY_END,        "\u8907\u88FD\u6210\u529F" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_COPY_EMPTY,	"\u672A\u8907\u88FD\u4EFB\u4F55\u7269\u4EF6\uFF0C\u56E0\u70BA\u672A\u9078\u53D6\u4EFB\u4F55\u7269\u4EF6" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_START, "\u6B63\u5728\u6E96\u5099\u8CBC\u4E0A" },

		{ AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_EXISTS,   "%s \u5DF2\u5B58\u5728" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_NOTREPLACED, "\u672A\u53D6\u4EE3 %s" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_STOP,          "\u672A\u53D6\u4EE3 %s\u3002\u672A\u8907\u88FD\u5269\u9918\u7684\u7269\u4EF6" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_REPLACED,    "\u5DF2\u53D6\u4EE3 %s" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_EMPTY,     "\u8907\u88FD\u7DE9\u885D\u5340\u4E2D\u6C92\u6709\u4EFB\u4F55\u7269\u4EF6" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_SUCCESS,    "\u5DF2\u9806\u5229\u8CBC\u4E0A %d \u500B\u7269\u4EF6\uFF08\u5171\u6709 %d \u500B\u7269\u4EF6\uFF09" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_FAILURE,         "\u7121\u6CD5\u8CBC\u4E0A\u7269\u4EF6" },

		{ AcsMriKeys_ifs.MESSAGE_PANEL_SEND_START, "\u6E96\u5099\u50B3\u9001" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM,              "\u6B63\u5728\u5C07\u7269\u4EF6\u50B3\u9001\u81F3 %s" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_SUCCESS,      "\u5DF2\u5C07\u7269\u4EF6\u9806\u5229\u50B3\u9001\u81F3 %s" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_PARTIAL,      "\u5DF2\u5C07 %d \u500B\u7269\u4EF6\uFF08\u5171\u6709 %d \u500B\u7269\u4EF6\uFF09\u9806\u5229\u50B3\u9001\u81F3 %s" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_FAILED,       "\u7121\u6CD5\u5C07\u7269\u4EF6\u50B3\u9001\u81F3 %s" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_SEND_END,               "\u5DF2\u9806\u5229\u50B3\u9001\u81F3 %d \u500B\u7CFB\u7D71\uFF08\u5171\u6709 %d \u500B\u7CFB\u7D71\uFF09" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_SEND_FAILURE,          "\u7121\u6CD5\u50B3\u9001\u7269\u4EF6" },

		{ AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_START,     "\u6B63\u5728\u4E0B\u8F09 %s" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_DIR_NOT_EXIST, "\u4E0B\u8F09\u76EE\u9304\u4E0D\u5B58\u5728" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_FILE_EXISTS,  "%s \u5DF2\u5B58\u5728\u65BC %s \u4E2D" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_NOREAD,        "\u7121\u6CD5\u8B80\u53D6 %s" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_SUCCESS,          "\u5DF2\u9806\u5229\u4E0B\u8F09 %s" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_FAILURE,           "\u7121\u6CD5\u4E0B\u8F09 %s" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_CANCEL,           "\u5DF2\u53D6\u6D88\u4E0B\u8F09 %s" },

		{ AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_START,           "\u6B63\u5728\u522A\u9664 %s" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_SUCCESS,          "\u5DF2\u9806\u5229\u522A\u9664 %s" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_FAILURE,             "\u672A\u522A\u9664 %s" },

		{ AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOTEXIST,        "%s \u4E0D\u5B58\u5728" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_START,           "\u6B63\u5728\u4E0A\u50B3 %s" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_DIRNOTEXIST,      "%s \u4E0D\u662F\u6709\u6548\u76EE\u9304" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOREPLACE, "%s \u5DF2\u5B58\u5728\u3002\u8ACB\u9078\u53D6\u53D6\u4EE3\u7269\u4EF6\u9078\u9805\u4F86\u5B8C\u6210\u4E0A\u50B3" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOCREATE,            "\u7121\u6CD5\u5EFA\u7ACB %s" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOWRITE,               "\u7121\u6CD5\u5BEB\u5165\u81F3 %s" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_SUCCESS,            "\u5DF2\u9806\u5229\u4E0A\u50B3 %s" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_FAILURE,             "\u7121\u6CD5\u4E0A\u50B3 %s" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_CANCEL,             "\u5DF2\u53D6\u6D88\u4E0A\u50B3 %s" },

		{ AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_START,           "\u6B63\u5728\u91CD\u65B0\u547D\u540D %s" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_SUCCESS,        "\u5DF2\u9806\u5229\u5C07 %s \u91CD\u65B0\u547D\u540D\u70BA %s" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_FAILURE,           "\u7121\u6CD5\u91CD\u65B0\u547D\u540D %s" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_CANCEL,           "\u5DF2\u53D6\u6D88\u91CD\u65B0\u547D\u540D %s" },

		{ AcsMriKeys_ifs.MESSAGE_PANEL_CRTDIR_SUCCESS,       "\u5DF2\u9806\u5229\u5EFA\u7ACB\u8CC7\u6599\u593E %s" },
		{ AcsMriKeys_ifs.MESSAGE_PANEL_CRTDIR_FAILURE,       "\u7121\u6CD5\u5EFA\u7ACB\u8CC7\u6599\u593E %s" },

		{ AcsMriKeys_ifs.DOWNLOAD_STATUS_PREPARING, "\u6B63\u5728\u6E96\u5099\u4E0B\u8F09" },
		{ AcsMriKeys_ifs.DOWNLOAD_STATUS_STARTING, "\u6B63\u5728\u958B\u59CB\u4E0B\u8F09" },
		{ AcsMriKeys_ifs.UPLOAD_STATUS_PREPARING,   "\u6B63\u5728\u6E96\u5099\u4E0A\u50B3" },
		{ AcsMriKeys_ifs.UPLOAD_STATUS_STARTING,   "\u6B63\u5728\u958B\u59CB\u4E0A\u50B3" },
		{ AcsMriKeys_ifs.LOAD_STATUS_PROGRESS,           "%s \u7684 %s" }


	};

	/**
	  **********************************************************
	  * Return the contents
	  **********************************************************
	  */
	@Override
	public Object[][] getContents()
	{
 	  // Returns the field itself, not a copy. ListResourceBundle reads it only once, on the first
 	  // lookup, and caches the result, so changing the array afterwards does not alter what
 	  // lookups on this bundle return. If the strings are filled with java.util.Formatter, as
 	  // their %s and %d syntax suggests, each %d needs an integer argument. Given a String
 	  // instead, such as in MESSAGE_PANEL_PASTE_SUCCESS or MESSAGE_PANEL_SEND_END, the format
 	  // throws IllegalFormatConversionException. A %s accepts any argument.
 	  return m_contents;
	}

}

/*
 * Supplies one locale's interface strings for the spooled-file and output-queue keys in
 * AcsMriKeys_splf, using the standard ListResourceBundle mechanism. ResourceBundle.getBundle
 * selects this class by its _zh suffix when the requested locale's language is zh. It calls
 * getContents when a lookup is first needed and builds a key-to-value map from the returned pairs,
 * which later getString calls read. A key missing here falls through to the parent bundle chain,
 * and a key found in no bundle raises MissingResourceException. Nothing changes after
 * construction, and the array field is the only data.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_zh;
import com.ibm.iaccess.mri.current.AcsMriKeys_splf;

import java.util.ListResourceBundle;

/**
 * The annotation takes only the notice text as its argument. The class declares no constructor, so
 * the implicit public no-argument constructor is what lets ResourceBundle create it by reflection
 * when loading the bundle.
 */
@Copyright_zh("Licensed Materials - Property of IBM\n5733-XJ1\n" +
		"(C) Copyright IBM Corp. 2012, 2017.\n" +
		"All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_splf_zh extends ListResourceBundle 
{
	private final Object[][] m_contents = 
	{ 
			{ AcsMriKeys_splf.MENUITEM_ACTIVE_TASKS_PANE, "\u6d3b\u52a8\u4efb\u52a1\u7a97\u683c"}, 
			{ AcsMriKeys_splf.MENUITEM_DOWNLOAD_PANE, "\u4e0b\u8f7d\u7a97\u683c"}, 
			{ AcsMriKeys_splf.MENUITEM_DOWNLOAD_DIR, "\u4e0b\u8f7d\u76ee\u5f55..."}, 
			{ AcsMriKeys_splf.MENUITEM_PRINTER_DEVICE_TYPE, "\u6253\u5370\u673a\u8bbe\u5907\u7c7b\u578b"}, 
			{ AcsMriKeys_splf.MENUITEM_RESIZE_COLS_TO_FIT, "\u5bf9\u5217\u8c03\u6574\u5927\u5c0f\u4ee5\u4fbf\u5bb9\u7eb3"}, 
			{ AcsMriKeys_splf.MENUITEM_DOWNLOAD_ONLY, "\u4ec5\u4e0b\u8f7d"},
			{ AcsMriKeys_splf.MENUITEM_DOWNLOAD_AND_VIEW, "\u4e0b\u8f7d\u548c\u67e5\u770b"},
			{ AcsMriKeys_splf.MENUITEM_VIEW_ONLY, "\u4ec5\u67e5\u770b"}, 
			{ AcsMriKeys_splf.MENUITEM_SET_FILTER, "\u8bbe\u7f6e\u8fc7\u6ee4\u5668..."}, 
			{ AcsMriKeys_splf.TASKLIST_COL_SPLF, "\u5047\u8131\u673a\u6587\u4ef6"}, 
			{ AcsMriKeys_splf.TASKLIST_COL_ACTION, "\u64cd\u4f5c"}, 
			{ AcsMriKeys_splf.DOWNLOAD_PANE_TITLE, "\u5df2\u4e0b\u8f7d\u7684\u6587\u4ef6"},
			{ AcsMriKeys_splf.ACTIVE_TASKS_PANE_TITLE, "\u6d3b\u52a8\u4efb\u52a1"},
			{ AcsMriKeys_splf.FORMATSTR_MAIN_FRAME_TITLE, "\u5728 %s \u4e0a\u7684\u6253\u5370\u673a\u8f93\u51fa"}, 
			{ AcsMriKeys_splf.PLUGIN_HOVERTEXT, "<p><b>\u6253\u5370\u673a\u8f93\u51fa</b>\u63d0\u4f9b\u4e86\u4e00\u4e2a\u5141\u8bb8\u60a8\u67e5\u770b IBM i \u8f93\u51fa\u961f\u5217\u4e2d\u7684\u6587\u4ef6\u7684\u754c\u9762\uff0c\u5e76\u4e14\u8fd8\u4f7f\u60a8\u80fd\u591f\u5c06\u8fd9\u4e9b\u6587\u4ef6\u4e0b\u8f7d\u5230\u5ba2\u6237\u673a\u7cfb\u7edf\u4e2d\u3002</p><p>\u53ef\u6839\u636e\u4e0b\u5217\u56e0\u7d20\u6765\u8fc7\u6ee4\u8981\u67e5\u770b\u6216\u4e0b\u8f7d\u7684\u6587\u4ef6\uff1a" +
					"<li>\u5f53\u524d\u7528\u6237" +
					"<li>\u6240\u9009\u7528\u6237" +
					"<li>\u6240\u6709\u7528\u6237" +
					"<li>\u8f93\u51fa\u961f\u5217" +
					"</ul>" +
					"\u6b64\u4efb\u52a1\u9700\u8981\u7cfb\u7edf\u914d\u7f6e\u3002\u8981\u6dfb\u52a0\u6216\u66f4\u6539\u7cfb\u7edf\u914d\u7f6e\uff0c\u8bf7\u4ece<b>\u7ba1\u7406\u4efb\u52a1</b>\u4e2d\u9009\u62e9<b>\u7cfb\u7edf\u914d\u7f6e</b>\u3002"},
			{ AcsMriKeys_splf.PLUGIN_GUITEXT, "\u6253\u5370\u673a\u8f93\u51fa"},
			{ AcsMriKeys_splf.PLUGIN_NAME, "\u8f93\u51fa\u961f\u5217\u7ba1\u7406"}, 
			{ AcsMriKeys_splf.RADIO_DL_TO_DESKTOP, "\u4e0b\u8f7d\u5230\u684c\u9762"}, 
			{ AcsMriKeys_splf.RADIO_DL_TO_TEMP, "\u4e0b\u8f7d\u5230\u4e34\u65f6\u4f4d\u7f6e"}, 
			{ AcsMriKeys_splf.RADIO_DL_TO_CONFIG_ROOT, "\u4e0b\u8f7d\u5230\u4ea7\u54c1\u7684\u914d\u7f6e\u6839\u76ee\u5f55\uff1a"}, 
			{ AcsMriKeys_splf.RADIO_DL_TO_SPECIFY_LOCATION, "\u6307\u5b9a\u4f4d\u7f6e\uff1a"}, 
			{ AcsMriKeys_splf.GROUPBOX_OTHER, "\u5176\u4ed6"},
			{ AcsMriKeys_splf.CHECKBOX_USE_PDF, "\u4f7f\u7528 PDF \u683c\u5f0f\uff08\u5982\u679c\u53ef\u7528\uff09"},
			{ AcsMriKeys_splf.GROUPBOX_DL_LOCATION, "\u4e0b\u8f7d\u4f4d\u7f6e"},
			{ AcsMriKeys_splf.SPLF_OPTIONS_TAB_NAME, "\u6253\u5370\u673a\u8f93\u51fa"},
			{ AcsMriKeys_splf.FILTER_DIALOG_TITLE, "\u8bbe\u7f6e\u8fc7\u6ee4\u5668"},
			{ AcsMriKeys_splf.RADIO_FILTER_CURRENT_USER, "\u5f53\u524d\u7528\u6237 (*CURRENT)"},
			{ AcsMriKeys_splf.RADIO_FILTER_ALL_USERS, "\u6240\u6709\u7528\u6237 (*ALL)"},
			{ AcsMriKeys_splf.RADIO_FILTER_SELECT_USER, "\u6307\u5b9a\u7528\u6237\uff1a"},
			{ AcsMriKeys_splf.RADIO_FILTER_ALL_OUTQ, "\u6240\u6709\u8f93\u51fa\u961f\u5217 (*ALL)"},
			{ AcsMriKeys_splf.RADIO_FILTER_SELECT_OUTQ, "\u6307\u5b9a\u8f93\u51fa\u961f\u5217\uff1a"},
			{ AcsMriKeys_splf.GROUPBOX_FILTER_USER, "\u7528\u6237"},
			{ AcsMriKeys_splf.GROUPBOX_FILTER_OUTQ, "\u8f93\u51fa\u961f\u5217"},
			{ AcsMriKeys_splf.FOMATSTR_RETRIEVING_SPLF_STATUS, "\u6b63\u5728\u68c0\u7d22\u5047\u8131\u673a\u6587\u4ef6\u3002\u5230\u76ee\u524d\u4e3a\u6b62\uff0c\u68c0\u7d22\u5230 %d \u4e2a\u3002\uff08\u5df2\u9009\u62e9 %d \u4e2a\uff09"},
			{ AcsMriKeys_splf.FOMATSTR_RETRIEVED_SPLF_STATUS, "\u5df2\u68c0\u7d22\u5230 %d \u4e2a\u5047\u8131\u673a\u6587\u4ef6\uff08\u5df2\u9009\u62e9 %d \u4e2a\uff09"},
			{ AcsMriKeys_splf.OUTQBROWSE_DIALOG_TITLE, "\u6d4f\u89c8\u4ee5\u67e5\u627e\u8f93\u51fa\u961f\u5217"},
			{ AcsMriKeys_splf.GROUPBOX_SYSTEM_OUTQ_BROWSE_TITLE, "\u7cfb\u7edf\u8f93\u51fa\u961f\u5217"},
			{ AcsMriKeys_splf.MSG_SELECT_FILE_NOT_LIB, "MSGSPLF001 - \u8bf7\u9009\u62e9\u8f93\u51fa\u961f\u5217\u3002"},
			{ AcsMriKeys_splf.TASK_GUITEXT_VIEW, "\u67e5\u770b"},
			{ AcsMriKeys_splf.TASK_GUITEXT_DOWNLOAD, "\u4e0b\u8f7d"},
			{ AcsMriKeys_splf.TASK_GUITEXT_DND, "\u9f20\u6807\u62d6\u52a8"},
			{ AcsMriKeys_splf.MENUITEM_HOLD, "\u6302\u8d77"},
			{ AcsMriKeys_splf.MENUITEM_RELEASE, "\u91ca\u653e"},
			{ AcsMriKeys_splf.MENUITEM_MOVE, "\u79fb\u52a8..."},
			{ AcsMriKeys_splf.MENUITEM_DELETE, "\u5220\u9664"},
			{ AcsMriKeys_splf.GROUPBOX_SELECT_OUTQ, "\u9009\u62e9\u8f93\u51fa\u961f\u5217\uff1a"},
			{ AcsMriKeys_splf.SPL_DELETE_PROMPT, "\u786e\u5b9a\u8981\u5220\u9664\u6240\u9009\u6587\u4ef6\u5417\uff1f"},
			{ AcsMriKeys_splf.SPL_DELETES_PROMPT, "\u786e\u5b9a\u8981\u5220\u9664\u6240\u9009\u6587\u4ef6\u5417\uff1f"},
			{ AcsMriKeys_splf.MENUITEM_FILTER, "\u8fc7\u6ee4\u5668..."},
			{ AcsMriKeys_splf.FILTER_JOB_ERROR, "\u5fc5\u987b\u6307\u5b9a\u4f5c\u4e1a\u540d\u3001\u7528\u6237\u548c\u7f16\u53f7\u3002"},
			{ AcsMriKeys_splf.GROUPBOX_FILTER_JOB_INFO, "\u4f5c\u4e1a\u4fe1\u606f"}, 
			{ AcsMriKeys_splf.FILTER_JOB_INFO_NAME, "\u540d\u79f0\uff1a"},
			{ AcsMriKeys_splf.FILTER_JOB_INFO_USER, "\u7528\u6237\uff1a"},
			{ AcsMriKeys_splf.FILTER_JOB_INFO_NUMBER, "\u7f16\u53f7\uff1a"},
			{ AcsMriKeys_splf.TRANSFORMATION_ERROR, "\u65e0\u6cd5\u8f6c\u6362\u6b64\u5047\u8131\u673a\u6587\u4ef6\u3002"},
			{ AcsMriKeys_splf.NOT_VIEWABLE_FINISHED_STATUS, "\u72b6\u6001\u4e3a *FINISHED \u7684\u5047\u8131\u673a\u6587\u4ef6\u4e0d\u53ef\u67e5\u770b\u3002"},
			{ AcsMriKeys_splf.ACTIONS_NOT_ALLOWED_FINISHED_STATUS, "\u4e0d\u5141\u8bb8\u5bf9\u72b6\u6001\u4e3a *FINISHED \u7684\u5047\u8131\u673a\u6587\u4ef6\u6267\u884c\u64cd\u4f5c\u3002"},
			{ AcsMriKeys_splf.LIST_DIALOG_TITLE_USERS, "\u9009\u62e9\u7528\u6237"},
			{ AcsMriKeys_splf.LIST_DIALOG_LABEL_USERS, "\u7528\u6237\uff1a"},
			{ AcsMriKeys_splf.LIST_DIALOG_TITLE_OUTQ, "\u9009\u62e9\u8f93\u51fa\u961f\u5217"},
			{ AcsMriKeys_splf.LIST_DIALOG_LABEL_OUTQ, "\u8f93\u51fa\u961f\u5217\uff1a"},
			{ AcsMriKeys_splf.LIST_ITEM_NAME, "\u540d\u79f0"},
			{ AcsMriKeys_splf.LIST_ITEM_DESCRIPTION, "\u63cf\u8ff0"},
			{ AcsMriKeys_splf.LIST_DIALOG_REPLACE, "\u66ff\u6362\u73b0\u6709\u7684\u503c"},
			{ AcsMriKeys_splf.MOVE_DIALOG_TITLE, "\u79fb\u52a8"},
			{ AcsMriKeys_splf.LIST_DIALOG_FILTER, "\u8fc7\u6ee4\u5668"},
			{ AcsMriKeys_splf.GROUPBOX_FILTER_USER_DATA, "\u7528\u6237\u6307\u5b9a\u7684\u6570\u636e"},
			{ AcsMriKeys_splf.FILTER_USER_DATA_ANY, "\u6240\u6709\u9879 (*ALL)"},
			{ AcsMriKeys_splf.FILTER_USER_DATA_NONE, "\u65e0\u7528\u6237\u6570\u636e"},
			{ AcsMriKeys_splf.FILTER_USER_DATA_SPECIFY, "\u6307\u5b9a\u7528\u6237\u6570\u636e\uff1a"},
			{ AcsMriKeys_splf.GROUPBOX_DATE_AND_TIME, "\u521b\u5efa\u65e5\u671f\u548c\u65f6\u95f4"},
			{ AcsMriKeys_splf.ALL_DATES_AND_TIMES, "\u6240\u6709\u65e5\u671f\u548c\u65f6\u95f4"},
			{ AcsMriKeys_splf.SPECIFIC_DATE_AND_TIME, "\u7279\u5b9a\u65e5\u671f\u548c\u65f6\u95f4"},
			{ AcsMriKeys_splf.FILTER_TO_DATE_TIME, "\u7ed3\u675f\u65e5\u671f\u548c\u65f6\u95f4\uff1a"},
			{ AcsMriKeys_splf.FILTER_FROM_DATE_TIME, "\u5f00\u59cb\u65e5\u671f\u548c\u65f6\u95f4\uff1a"}

	};
	/**
	 * Widens the protected ListResourceBundle hook to public access. ResourceBundle calls it
	 * lazily, on the first lookup that finds its map unbuilt, and copies the pairs into that map.
	 * PLUGIN_HOVERTEXT is HTML joined from several literals, so it only displays as intended in a
	 * component that renders HTML.
	 */
	public Object[][] getContents() {
		// Returns the field itself rather than a copy, so every caller receives the same array of
		// rows. Changes made to it after the lookup map is built do not alter the values that
		// getString returns.
		return( m_contents);  
	}
}

/*
 * Supplies the Traditional Chinese text for the printer output (spooled file) screens as key/value
 * pairs for Java's ListResourceBundle. Each row pairs a key constant from AcsMriKeys_splf with the
 * text shown for it. The keys cover menu items, pane and dialog titles, radio buttons, group
 * boxes, filter labels, status lines and error messages. ResourceBundle.getBundle picks this class
 * for the zh_TW locale because of the _zh_TW suffix on its name. On the first lookup the base
 * class calls getContents once to build its table, and any key missing here falls back to a parent
 * bundle of the same base name if one exists. The only state is the fixed table held in
 * m_contents, which nothing in this class changes.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_zh_TW;
import com.ibm.iaccess.mri.current.AcsMriKeys_splf;

import java.util.ListResourceBundle;

/**
 * Chinese_Traditional string resources for printer output (spooled files)
 */
@Copyright_zh_TW("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_splf_zh_TW extends ListResourceBundle
{
  /**
   * Each inner array must hold exactly two elements, with the key first and the text second.
   * ListResourceBundle throws NullPointerException on a null key or value. If a key appeared
   * twice, the later row would replace the earlier one in the bundle's table. SPL_DELETE_PROMPT
   * and SPL_DELETES_PROMPT carry identical text. PLUGIN_HOVERTEXT contains HTML tags, so it only
   * renders as intended in a component that interprets HTML. The trailing $NON-NLS-1$ markers tell
   * Eclipse tooling not to flag these literals as text still to be externalized.
   */
  private final Object[][] m_contents =
  {
    { AcsMriKeys_splf.MENUITEM_ACTIVE_TASKS_PANE, "\u4F5C\u7528\u4E2D\u4F5C\u696D\u7A97\u683C" }, //$NON-NLS-1$
    { AcsMriKeys_splf.MENUITEM_DOWNLOAD_PANE, "\u4E0B\u8F09\u7A97\u683C" }, //$NON-NLS-1$
    { AcsMriKeys_splf.MENUITEM_DOWNLOAD_DIR, "\u4E0B\u8F09\u76EE\u9304..." }, //$NON-NLS-1$
    { AcsMriKeys_splf.MENUITEM_PRINTER_DEVICE_TYPE, "\u5370\u8868\u6A5F\u88DD\u7F6E\u985E\u578B" }, //$NON-NLS-1$
    { AcsMriKeys_splf.MENUITEM_RESIZE_COLS_TO_FIT, "\u8ABF\u6574\u76F4\u6B04\u5927\u5C0F\u4EE5\u586B\u6EFF\u7A7A\u9593" }, //$NON-NLS-1$
    { AcsMriKeys_splf.MENUITEM_DOWNLOAD_ONLY, "\u50C5\u4E0B\u8F09" }, //$NON-NLS-1$
    { AcsMriKeys_splf.MENUITEM_DOWNLOAD_AND_VIEW, "\u4E0B\u8F09\u4E26\u6AA2\u8996" }, //$NON-NLS-1$
    { AcsMriKeys_splf.MENUITEM_VIEW_ONLY, "\u50C5\u6AA2\u8996" }, //$NON-NLS-1$
    { AcsMriKeys_splf.MENUITEM_SET_FILTER, "\u8A2D\u5B9A\u904E\u6FFE\u5668..." }, //$NON-NLS-1$
    { AcsMriKeys_splf.TASKLIST_COL_SPLF, "\u6392\u5B58\u6A94" }, //$NON-NLS-1$
    { AcsMriKeys_splf.TASKLIST_COL_ACTION, "\u52D5\u4F5C" }, //$NON-NLS-1$
    { AcsMriKeys_splf.DOWNLOAD_PANE_TITLE, "\u4E0B\u8F09\u7684\u6A94\u6848" }, //$NON-NLS-1$
    { AcsMriKeys_splf.ACTIVE_TASKS_PANE_TITLE, "\u4F5C\u7528\u4E2D\u4F5C\u696D" }, //$NON-NLS-1$
    { AcsMriKeys_splf.FORMATSTR_MAIN_FRAME_TITLE, "%s \u4E0A\u7684\u5370\u8868\u6A5F\u8F38\u51FA" }, //$NON-NLS-1$
    {
      AcsMriKeys_splf.PLUGIN_HOVERTEXT,
      "<p><b>\u5370\u8868\u6A5F\u8F38\u51FA</b>\u63D0\u4F9B\u4E00\u500B\u4ECB\u9762\uff0C\u5BB9\u8A31\u60A8\u6AA2\u8996 IBM i \u8F38\u51FA\u4F47\u5217\u4E2D\u7684\u6A94\u6848\uff0C\u540C\u6642\u4E5F\u63D0\u4F9B\u5C07\u9019\u4E9B\u6A94\u6848\u4E0B\u8F09\u5230\u60A8\u7528\u6236\u7AEF\u7CFB\u7D71\u7684\u529F\u80FD\u3002</p><p>\u60A8\u53EF\u6839\u64DA\u4E0B\u5217\u689D\u4EF6\u4F86\u904E\u6FFE\u8981\u6AA2\u8996\u6216\u4E0B\u8F09\u7684\u6A94\u6848\uff1a<li>\u73FE\u884C\u4F7F\u7528\u8005<li>\u9078\u53D6\u7684\u4F7F\u7528\u8005<li>\u6240\u6709\u4F7F\u7528\u8005<li>\u8F38\u51FA\u4F47\u5217</ul>\u6B64\u4F5C\u696D\u9700\u8981\u7CFB\u7D71\u914D\u7F6E\u3002\u82E5\u8981\u65B0\u589E\u6216\u8B8A\u66F4\u7CFB\u7D71\u914D\u7F6E\uff0C\u8ACB\u5F9E<b>\u7BA1\u7406\u4F5C\u696D</b>\u9078\u53D6<b>\u7CFB\u7D71\u914D\u7F6E</b>\u3002" }, //$NON-NLS-1$
    { AcsMriKeys_splf.PLUGIN_GUITEXT, "\u5370\u8868\u6A5F\u8F38\u51FA" }, //$NON-NLS-1$
    { AcsMriKeys_splf.PLUGIN_NAME, "\u8F38\u51FA\u4F47\u5217\u7BA1\u7406" }, //$NON-NLS-1$
    { AcsMriKeys_splf.RADIO_DL_TO_DESKTOP, "\u4E0B\u8F09\u5230\u684C\u9762" }, //$NON-NLS-1$
    { AcsMriKeys_splf.RADIO_DL_TO_TEMP, "\u4E0B\u8F09\u5230\u66AB\u5B58\u4F4D\u7F6E" }, //$NON-NLS-1$
    { AcsMriKeys_splf.RADIO_DL_TO_CONFIG_ROOT, "\u4E0B\u8F09\u5230\u7522\u54C1\u7684\u914D\u7F6E\u6839\u76EE\u9304\uff1a" }, //$NON-NLS-1$
    { AcsMriKeys_splf.RADIO_DL_TO_SPECIFY_LOCATION, "\u6307\u5B9A\u4F4D\u7F6E\uff1a" }, //$NON-NLS-1$
    { AcsMriKeys_splf.GROUPBOX_OTHER, "\u5176\u4ED6" }, //$NON-NLS-1$
    { AcsMriKeys_splf.CHECKBOX_USE_PDF, "\u4F7F\u7528 PDF \u683C\u5F0F\uff08\u53EF\u7528\u6642\uff09" }, //$NON-NLS-1$
    { AcsMriKeys_splf.GROUPBOX_DL_LOCATION, "\u4E0B\u8F09\u4F4D\u7F6E" }, //$NON-NLS-1$
    { AcsMriKeys_splf.SPLF_OPTIONS_TAB_NAME, "\u5370\u8868\u6A5F\u8F38\u51FA" }, //$NON-NLS-1$
    { AcsMriKeys_splf.FILTER_DIALOG_TITLE, "\u8A2D\u5B9A\u904E\u6FFE" }, //$NON-NLS-1$
    { AcsMriKeys_splf.RADIO_FILTER_CURRENT_USER, "\u73FE\u884C\u4F7F\u7528\u8005 (*CURRENT)" }, //$NON-NLS-1$
    { AcsMriKeys_splf.RADIO_FILTER_ALL_USERS, "\u6240\u6709\u4F7F\u7528\u8005 (*ALL)" }, //$NON-NLS-1$
    { AcsMriKeys_splf.RADIO_FILTER_SELECT_USER, "\u6307\u5B9A\u4F7F\u7528\u8005\uff1a" }, //$NON-NLS-1$
    { AcsMriKeys_splf.RADIO_FILTER_ALL_OUTQ, "\u6240\u6709\u8F38\u51FA\u4F47\u5217 (*ALL)" }, //$NON-NLS-1$
    { AcsMriKeys_splf.RADIO_FILTER_SELECT_OUTQ, "\u6307\u5B9A\u8F38\u51FA\u4F47\u5217\uff1a" }, //$NON-NLS-1$
    { AcsMriKeys_splf.GROUPBOX_FILTER_USER, "\u4F7F\u7528\u8005" }, //$NON-NLS-1$
    { AcsMriKeys_splf.GROUPBOX_FILTER_OUTQ, "\u8F38\u51FA\u4F47\u5217" }, //$NON-NLS-1$
    { AcsMriKeys_splf.FOMATSTR_RETRIEVING_SPLF_STATUS, "\u6B63\u5728\u64F7\u53D6\u6392\u5B58\u6A94\u3002\u5230\u76EE\u524D\u70BA\u6B62\u6709 %d \u500B\u3002\uFF08\u5DF2\u9078\u53D6 %d \u500B\uFF09" }, //$NON-NLS-1$
    { AcsMriKeys_splf.FOMATSTR_RETRIEVED_SPLF_STATUS, "\u5DF2\u64F7\u53D6 %d \u500B\u6392\u5B58\u6A94\uFF08\u5DF2\u9078\u53D6 %d \u500B\uFF09" }, //$NON-NLS-1$
    { AcsMriKeys_splf.OUTQBROWSE_DIALOG_TITLE, "\u700F\u89BD\u8F38\u51FA\u4F47\u5217" }, //$NON-NLS-1$
    { AcsMriKeys_splf.GROUPBOX_SYSTEM_OUTQ_BROWSE_TITLE, "\u7CFB\u7D71\u8F38\u51FA\u4F47\u5217" }, //$NON-NLS-1$
    { AcsMriKeys_splf.MSG_SELECT_FILE_NOT_LIB, "MSGSPLF001 - \u8ACB\u9078\u53D6\u8F38\u51FA\u4F47\u5217\u3002" }, //$NON-NLS-1$
    { AcsMriKeys_splf.TASK_GUITEXT_VIEW, "\u6AA2\u8996" }, //$NON-NLS-1$
    { AcsMriKeys_splf.TASK_GUITEXT_DOWNLOAD, "\u4E0B\u8F09" }, //$NON-NLS-1$
    { AcsMriKeys_splf.TASK_GUITEXT_DND, "\u6ED1\u9F20\u62D6\u66F3" }, //$NON-NLS-1$
    { AcsMriKeys_splf.MENUITEM_HOLD, "\u4FDD\u7559" }, //$NON-NLS-1$
    { AcsMriKeys_splf.MENUITEM_RELEASE, "\u7248\u6B21" }, //$NON-NLS-1$
    { AcsMriKeys_splf.MENUITEM_MOVE, "\u79FB\u52D5..." }, //$NON-NLS-1$
    { AcsMriKeys_splf.MENUITEM_DELETE, "\u522A\u9664" }, //$NON-NLS-1$
    { AcsMriKeys_splf.GROUPBOX_SELECT_OUTQ, "\u9078\u53D6\u8F38\u51FA\u4F47\u5217\uff1a" }, //$NON-NLS-1$
    { AcsMriKeys_splf.SPL_DELETE_PROMPT, "\u60A8\u78BA\u5B9A\u8981\u522A\u9664\u9078\u53D6\u7684\u6A94\u6848\u55CE\uFF1F" }, //$NON-NLS-1$
    { AcsMriKeys_splf.SPL_DELETES_PROMPT, "\u60A8\u78BA\u5B9A\u8981\u522A\u9664\u9078\u53D6\u7684\u6A94\u6848\u55CE\uFF1F" }, //$NON-NLS-1$
    { AcsMriKeys_splf.MENUITEM_FILTER, "\u904E\u6FFE\u5668..." }, //$NON-NLS-1$
    { AcsMriKeys_splf.FILTER_JOB_ERROR, "\u5FC5\u9808\u6307\u5B9A\u5DE5\u4F5C\u540D\u7A31\u3001\u4F7F\u7528\u8005\u53CA\u865F\u78BC\u3002" }, //$NON-NLS-1$
    { AcsMriKeys_splf.GROUPBOX_FILTER_JOB_INFO, "\u5DE5\u4F5C\u8CC7\u8A0A" }, //$NON-NLS-1$
    { AcsMriKeys_splf.FILTER_JOB_INFO_NAME, "\u540D\u7A31\uFF1A " }, //$NON-NLS-1$
    { AcsMriKeys_splf.FILTER_JOB_INFO_USER, "\u4F7F\u7528\u8005\uFF1A" }, //$NON-NLS-1$
    { AcsMriKeys_splf.FILTER_JOB_INFO_NUMBER, "\u865F\u78BC\uFF1A" }, //$NON-NLS-1$
    { AcsMriKeys_splf.TRANSFORMATION_ERROR, "\u7121\u6CD5\u8F49\u63DB\u6B64\u6392\u5B58\u6A94\u3002" }, //$NON-NLS-1$
    { AcsMriKeys_splf.NOT_VIEWABLE_FINISHED_STATUS, "\u7121\u6CD5\u6AA2\u8996\u72C0\u614B\u70BA *FINISHED \u7684\u6392\u5B58\u6A94\u3002" }, //$NON-NLS-1$
    { AcsMriKeys_splf.ACTIONS_NOT_ALLOWED_FINISHED_STATUS, "\u4E0D\u5BB9\u8A31\u5C0D\u72C0\u614B\u70BA *FINISHED \u7684\u6392\u5B58\u6A94\u57F7\u884C\u52D5\u4F5C\u3002" }, //$NON-NLS-1$
    { AcsMriKeys_splf.LIST_DIALOG_TITLE_USERS, "\u9078\u53D6\u4F7F\u7528\u8005" }, //$NON-NLS-1$
    { AcsMriKeys_splf.LIST_DIALOG_LABEL_USERS, "\u4F7F\u7528\u8005\uff1a" }, //$NON-NLS-1$
    { AcsMriKeys_splf.LIST_DIALOG_TITLE_OUTQ, "\u9078\u53D6\u8F38\u51FA\u4F47\u5217" }, //$NON-NLS-1$
    { AcsMriKeys_splf.LIST_DIALOG_LABEL_OUTQ, "\u8F38\u51FA\u4F47\u5217\uff1a" }, //$NON-NLS-1$
    { AcsMriKeys_splf.LIST_ITEM_NAME, "\u540D\u7A31" }, //$NON-NLS-1$
    { AcsMriKeys_splf.LIST_ITEM_DESCRIPTION, "\u8AAA\u660E" }, //$NON-NLS-1$
    { AcsMriKeys_splf.LIST_DIALOG_REPLACE, "\u53D6\u4EE3\u73FE\u6709\u503C" }, //$NON-NLS-1$
    { AcsMriKeys_splf.MOVE_DIALOG_TITLE, "\u79FB\u52D5" }, //$NON-NLS-1$
    { AcsMriKeys_splf.LIST_DIALOG_FILTER, "\u904E\u6FFE\u7A0B\u5F0F" }, //$NON-NLS-1$
    { AcsMriKeys_splf.GROUPBOX_FILTER_USER_DATA, "\u4F7F\u7528\u8005\u6307\u5B9A\u7684\u8CC7\u6599" }, //$NON-NLS-1$
    { AcsMriKeys_splf.FILTER_USER_DATA_ANY, "\u6240\u6709\u9805\u76EE (*ALL)" }, //$NON-NLS-1$
    { AcsMriKeys_splf.FILTER_USER_DATA_NONE, "\u6C92\u6709\u4F7F\u7528\u8005\u8CC7\u6599" }, //$NON-NLS-1$
    { AcsMriKeys_splf.FILTER_USER_DATA_SPECIFY, "\u6307\u5B9A\u4F7F\u7528\u8005\u8CC7\u6599\uff1a" }, //$NON-NLS-1$
    { AcsMriKeys_splf.GROUPBOX_DATE_AND_TIME, "\u5EFA\u7ACB\u65E5\u671F\u8207\u6642\u9593" }, //$NON-NLS-1$
    { AcsMriKeys_splf.ALL_DATES_AND_TIMES, "\u6240\u6709\u65E5\u671F\u6642\u9593" }, //$NON-NLS-1$
    { AcsMriKeys_splf.SPECIFIC_DATE_AND_TIME, "\u7279\u5B9A\u65E5\u671F\u8207\u6642\u9593" }, //$NON-NLS-1$
    { AcsMriKeys_splf.FILTER_TO_DATE_TIME, "\u7D50\u675F\u65E5\u671F\u8207\u6642\u9593" }, //$NON-NLS-1$
    { AcsMriKeys_splf.FILTER_FROM_DATE_TIME, "\u958B\u59CB\u65E5\u671F\u8207\u6642\u9593" }, //$NON-NLS-1$
  };

  /**
   * ListResourceBundle calls this method itself the first time a string is looked up, so
   * application code reaches these strings through getString or getObject, not by calling it
   * directly. Several values here are format strings whose placeholders callers must fill in
   * order. FORMATSTR_MAIN_FRAME_TITLE takes one %s, typically filled with a system name. Both
   * FOMATSTR_..._SPLF_STATUS entries take two %d values. For example, String.format with 120 and 3
   * puts 120 in the first slot and 3 in the second. Passing too few arguments makes String.format
   * throw MissingFormatArgumentException. Passing a non-integer for %d throws
   * IllegalFormatConversionException.
   */
  @Override
  public Object[][] getContents()
  {
    // Hands back the field itself rather than a copy. The base class reads this array while
    // building its own lookup table on first use, so rows added here must follow the two-element
    // key/value shape described at the field.
    return m_contents;
  }
}

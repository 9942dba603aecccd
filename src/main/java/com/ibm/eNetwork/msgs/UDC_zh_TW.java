/*
 * Supplies Traditional Chinese display strings for a user-defined character mapping editor as a
 * ListResourceBundle. A static initializer turns a flat list of alternating keys and values into
 * the key/value rows that getContents returns.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class UDC_zh_TW extends ListResourceBundle
{
  /**
   * Returns the same shared table on every call, built once when the class is initialized.
   */
  @Override
public Object[][] getContents() { return resources; }

  /**
   * Even positions hold keys and odd positions hold their strings, so keys and values must stay
   * paired in order.
   */
  private static final Object[] resourcesTemp = { "DLG_BUTTON_YES", "是", "CONFIRM_DLG_TITLE", "確認", "UDC_MAP_TITLE", "使用者定義字元對映編輯器", "CHANGE_DLG_CHOOSE_PC", "選取區域碼", "CHANGE_DLG_UP", "增加碼", "UDC_HOSTHAN2JIS", "將主機 Han 碼對映到 JIS 碼", "UDC_FILE", "檔案", "UDC_SEARCH_HOST", "搜尋主機碼", "CHANGE_DLG_CHOOSE_RANGE", "選取範圍", "CHANGE_DLG_CHOOSE_JIS", "選取 JIS 碼", "CONFIRM_DLG_MSG2_1", "變更為", "DLG_BUTTON_CANCEL", "取消", "UDC_FILE_SAVE", "存檔", "NOTIFY_DLG_MSG_FIND", "找不到程式碼", "UDC_HELP", "說明", "CONFIRM_DLG_MSG1_1", "變更為", "UDC_HOST2PC", "將主機碼對映到區域碼", "UDC_HOSTHAN2PC", "將主機 Han 碼對映到區域碼", "UDC_FILE_OPEN", "開啟舊檔", "UDC_SEARCH_HOSTHAN", "搜尋主機 Han 碼", "UDC_FILE_NEW", "開新檔案", "UDC_JIS2HOST", "對映 JIS 碼到主機碼", "NOTIFY_DLG_MSG", "您已指派一個無效值", "DLG_BUTTON_OK", "確定", "DLG_BUTTON_DEFAULT", "預設值", "CHANGE_DLG_TITLE_SURFIX", "對映", "CHANGE_DLG_TITLE_HOSTHAN", "變更主機 Han 碼", "CHANGE_DLG_TITLE_PC", "變更區域碼", "CHANGE_DLG_DOWN", "減少碼", "UDC_SEARCH", "搜尋", "UDC_PC2HOSTHAN", "將區域碼對映到主機 Han 碼", "UDC_HELP_HELP", "使用者定義字元對映編輯程式的說明", "CONFIRM_DLG_MSG2", "及變更", "CONFIRM_DLG_MSG1", "變更", "UDC_PC2HOST", "將區域碼對映到主機碼", "UDC_FILE_SAVEAS", "另存新檔", "SELECT_CP_DLG_TITLE", "選取主機字碼頁", "UDC_SEARCH_JIS", "搜尋 JIS 碼", "CHANGE_DLG_CHOOSE_HOSTHAN", "選取主機 Han 碼", "DLG_BUTTON_NO", "否", "CHANGE_DLG_CHOOSE_HOST", "選取主機碼", "UDC_HOST2JIS", "將主機碼對映到 JIS 碼", "UDC_JIS2HOSTHAN", "對映 JIS 碼到主機 Han 碼", "UDC_SEARCH_PC", "搜尋區域碼", "UDC_EXIT", "結束", "UDC_HELP_05", "5. 重複 2-4 一直到完成，並從「檔案」->「儲存」功能表上，將變更的對映以 .gtt 檔案儲存。", "UDC_HELP_04", "4. 確認對話框會顯示。若它是「確定」，則按一下「確定」按鈕。若不是，則按一下「取消」按鈕。", "UDC_HELP_03", "3. 不是使用「向上/向下」按鈕，就是鍵入字碼點並按一下「確定」按鈕來變更對映。", "CHANGE_DLG_TITLE_HOST", "變更主機碼", "NOTIFY_DLG_TITLE", "通知", "UDC_HELP_02", "2. 從「設定」功能表選取對映類型並選擇要變更的字碼點。然後，「對映」對話框會出現。", "UDC_HELP_01", "1. 選取主機字碼頁並按一下「確定」按鈕。", "CHANGE_DLG_TITLE_JIS", "變更 JIS 碼", "UDC_SET", "設定", "NOTIFY_DLG_MSG_FILESAVE", "您要儲存舊檔案嗎？" };
  private static Object[][] resources;

  static {
    // Integer division gives one row per key/value pair, so an unpaired trailing element would be
    // dropped.
    int length = resourcesTemp.length/2;
    resources = new Object[length][];
    int i = 0;
    // i counts rows while j steps two elements at a time, so row i takes elements 2i and 2i+1; for
    // example, row 1 takes elements 2 and 3.
    for (int j = 0; i < length; j += 2) {
      Object[] temp = new Object[2];
      temp[0] = resourcesTemp[j];
      temp[1] = resourcesTemp[(j + 1)];
      resources[i] = temp; i++;
    }
  }

}

/*
 * Supplies Traditional Chinese (Taiwan) text for Windows printer selection, host print session
 * printer, PDT and font choices, and the trace tool's help and settings, with %1 and %2 marking
 * where values are inserted. The entries are written as one flat array that alternates key and
 * text. A static initializer folds that array into the two-column table that ListResourceBundle
 * expects. Java's ResourceBundle lookup picks this class through its _zh_TW name suffix.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class winprt_zh_TW extends ListResourceBundle {
    @Override
    public Object[][] getContents() {
        // Returns the same static table on every call, so ListResourceBundle builds its key lookup
        // from the rows made once at class load.
        return resources;
    }
    /**
     * Keys sit at even indexes and each is followed by its text, so an entry must be added or
     * removed as a whole pair; a lone string would shift every later key onto the wrong text.
     */
    private static final Object[] resourcesTemp = {
        "WPIN_TRACE_HELP_4", "0 表示不追蹤",
        "WPIN_PRT_SELECT", "印表機選取",
        "WPIN_TRACE_HELP_3", "-L[trace_level] 指定追蹤層次 (0-3)",
        "WPIN_TRACE_HELP_2", "其中選項包含：",
        "WPEX_DLL_CALL_ERROR", "無法在印表機支援 DLL 中呼叫所要求的方法。",
        "WPIN_PDT_NAME", "PDT 檔",
        "WPIN_TRACE_HELP_1", "用法：hodtracetool [-options]",
        "WPIN_LOGOFF", "登出",
        "WPIN_PRT_NAME", "印表機名稱 ",
        "WPIN_NO_INSTALLED_PDT", "在已安裝的 PDT 檔清單中找不到所選取的 PDT %1。",
        "WPIN_SESS_NAME", "階段作業名稱 ",
        "WPIN_DEF_MOD_SELECT_SUCCESSFUL", "已針對主機列印階段作業印表機選取預設印表機機型 %1。",
        "WPIN_NO_MODEL", "找不到列印驅動程式 %1 的相符或預設印表機機型。",
        "WPIN_SELECT_FONT_DESC", "呼叫字型選取對話框",
        "WPIN_USE_OTHER_DESC", "使用其他印表機",
        "WPIN_DOWNLOAD_WARN", "Windows 印表機選取需要下載將近 60K 個位元組的軟體。",
        "WPIN_USE_PDT_Y_DESC", "使用印表機定義表",
        "WPIN_DRV_NAME", "印表機驅動程式",
        "WPIN_DEF_PDT_SELECT_SUCCESSFUL", "已針對主機列印階段作業印表機選取預設 PDT %1。",
        "WPIN_NO_INSTALLED_MODEL", "在已安裝的印表機機型清單中找不到所選取的印表機機型 %1。",
        "WPIN_BAD_MODEL", "模型清單檔中有錯誤。找不到相符或預設預設印表機。",
        "WPEX_WRITE_DIR_ERROR", "無法將配置資料寫入此目錄。",
        "WPIN_OTHER", "其他",
        "WPIN_VIEW_BROWSER_N_DESC", "不在瀏覽器中檢視檔案",
        "WPIN_BESTFIT_Y_DESC", "計算最適當的字型大小",
        "WPIN_TRACE_OUTPUT_FILENAME", "輸出檔案名稱：",
        "WPIN_PRINT_ATTRIBUTES", "列印屬性",
        "WPIN_USE_WINDOWS_DEFAULT_PRINTER", "選取 Windows 印表機",
        "WPIN_FONT_DESC", "選取 Windows 字型",
        "WPIN_NO_PDT", "找不到列印驅動程式 %1 的相符或預設 PDT。",
        "WPIN_USE_WINDOWS_PRINTER", "列印至",
        "WPIN_BAD_PDT", "PDT 清單檔中有錯誤。找到不符合或預設的 PDT。",
        "WPIN_PRT_SELECT_NO_SESS_OR_PRT", "沒有可選取的階段作業或印表機",
        "WPIN_USE_PDT", "使用印表機定義表",
        "WPIN_USE_ADOBE_Y_DESC", "產生 Adobe PDF 檔案",
        "WPEX_READ_DIR_ERROR", "無法自此目錄讀取配置資料。",
        "WPIN_USE_PDT_N_DESC", "不使用印表機定義表",
        "WPIN_MOD_SELECT_SUCCESSFUL", "已針對主機列印階段作業印表機選取印表機機型 %1。",
        "WPIN_USE_DEFAULT", "使用預設值",
        "WPIN_HOST_PRT_SELECT", "主機印表機選取",
        "WPIN_BESTFIT_N_DESC", "不計算最適當的字型大小",
        "WPIN_PDT_SELECT_SUCCESSFUL", "已針對主機列印階段作業印表機選取 PDT %1。",
        "WPEX_PDT_PROP_ERROR", "無法載入 PDT 清單。",
        "WPIN_SELECT_PRT", "選取印表機...",
        "WPIN_TRACE_MAX_ENTRIES", "追蹤項目的最大數目：",
        "WPEX_FILE_WRITE_ERROR", "無法寫入檔案 %1。",
        "WPIN_PRINT_COLOR", "列印顏色",
        "WPEX_PDT_SELECT_ERROR", "在已安裝的 PDT 檔中找不到所選取的 PDT %1。",
        "WPIN_NO_MODEL_MANUFACTURER", "在製造商清單中找不到所選取的印表機機型 %1 的製造商。 ",
        "WPIN_TRACE_LEVEL", "追蹤層次：",
        "WPIN_SELECT_FONT", "選取字型...",
        "WPIN_USE_ADOBE_N_DESC", "不產生 Adobe PDF 檔案",
        "WPIN_USE_WIN_DESC", "列印目的地清單",
        "WPIN_WINDOWS_PRINTER", "Windows 印表機",
        "WPIN_WIN_PRT_NAME_DESC", "Windows 印表機名稱",
        "WPIN_USE_DEFAULT_DESC", "使用預設印表機",
        "WPIN_SELECT_PRT_DESC", "呼叫「列印設定視窗」一般對話框",
        "WPEX_FILE_DOWNLOAD_ERROR", "無法自 %2 下載檔案 %1。",
        "WPIN_VIEW_BROWSER_Y_DESC", "在瀏覽器中檢視檔案",
        "WPIN_CHANGE_PRT", "變更印表機...",
        "WPIN_WINDOWS_PRINTER_NAME", "Windows 印表機名稱",
        "WPIN_TRACE_HELP_8", "範例：hodtracetool -L3 -Fc:\\temp\\trace.txt -M10000",
        "WPIN_FACE_NAME", "字體名稱",
        "WPEX_DLL_LOAD_ERROR", "無法載入印表機支援 DLL。",
        "WPIN_TRACE_HELP_7", "-M[max_entry]   指定追蹤項目的最大數目",
        "WPIN_BEST_FIT", "最適當",
        "WPIN_TRACE_HELP_6", "-F[file_name]   指定輸出檔名稱",
        "WPIN_FONT", "字型",
        "WPIN_TRACE_HELP_5", "3 表示全部追蹤"
    };

    /**
     * Filled by the static block below during class initialization, before getContents can be
     * called.
     */
    static private Object[][] resources;

    static
    {
        // Integer division counts whole pairs: 10 elements give 5 rows, and 11 would also give 5,
        // silently dropping the final unpaired key.
        final int LOOP = resourcesTemp.length/2;
        resources = new Object[LOOP][];
        // Row i takes elements 2i and 2i+1; for example, row 1 gets indices 2 and 3, the key
        // "WPIN_PRT_SELECT" and its text.
        for(int i = 0; i < LOOP; i++)
            resources[i] = new Object[] {
                resourcesTemp[i*2],//Key
                resourcesTemp[i*2+1],//Data
            };
    }
}

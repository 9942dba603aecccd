/*
 * Provides Chinese text for the same message keys as winprt_tr, and ResourceBundle.getBundle
 * resolves it for a Chinese locale under the winprt base name. The static initializer folds a flat
 * key/value list into the two-column table that getContents returns to ListResourceBundle. Values
 * containing %1 or %2 are handed back exactly as written.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class winprt_zh extends ListResourceBundle {
  /**
   * Returns the static table itself rather than a copy, so ListResourceBundle and every caller
   * share one array.
   */
  public Object[][] getContents() {
    return resources;
  }
  /**
   * Strings must stay in key, value order. Unlike the Turkish list, the Chinese characters appear
   * directly in the source, so the file has to be compiled with an encoding that can represent
   * them.
   */
  private static final Object[] resourcesTemp = {
    "WPIN_TRACE_HELP_4",
    "0 表示无跟踪",
    "WPIN_PRT_SELECT", 
    "打印机选择", 
    "WPIN_TRACE_HELP_3",
    "-L[trace_level] 指定跟踪级别（0-3）", 
    "WPIN_TRACE_HELP_2",
    "其中选项包括：",
    "WPEX_DLL_CALL_ERROR",
    "无法在打印机支持 DLL 中调用所请求的方法。",
    "WPIN_PDT_NAME",
    "PDT 文件",
    "WPIN_TRACE_HELP_1", 
    "用法：hodtracetool [-options]", 
    "WPIN_LOGOFF", 
    "注销", 
    "WPIN_PRT_NAME", 
    "打印机名称", 
    "WPIN_NO_INSTALLED_PDT",
    "没有在已安装的 PDT 文件列表中找到所选的 PDT %1。",
    "WPIN_SESS_NAME", 
    "会话名称",      
    "WPIN_DEF_MOD_SELECT_SUCCESSFUL",
    "为主机打印会话打印机选择了缺省打印机型号 %1。",
    "WPIN_NO_MODEL",
    "没有找到与打印驱动程序 %1 匹配的打印机型号或缺省打印机型号。",
      "WPIN_SELECT_FONT_DESC",
    "调用字体选择对话框",
    "WPIN_USE_OTHER_DESC",
    "使用另一个打印机",
    "WPIN_DOWNLOAD_WARN",
    "Windows 打印机选项需要下载大约 60K 字节的软件。",
    "WPIN_USE_PDT_Y_DESC",
    "使用打印机定义表",
    "WPIN_DRV_NAME",
    "打印机驱动程序",
    "WPIN_DEF_PDT_SELECT_SUCCESSFUL",
      "为主机打印会话打印机选择了缺省 PDT %1。",
    "WPIN_NO_INSTALLED_MODEL",
    "没有在已安装的打印机型号列表中找到所选的打印机型号 %1。",
    "WPIN_BAD_MODEL",
    "型号列表文件中存在错误。没有找到匹配或缺省的打印机型号。", 
    "WPEX_WRITE_DIR_ERROR",
    "无法将配置数据写入目录。",     
    "WPIN_OTHER", 
    "其它", 
    "WPIN_VIEW_BROWSER_N_DESC",
    "不要在浏览器中查看文件", 
    "WPIN_BESTFIT_Y_DESC", 
    "计算最合适的字体大小", 
    "WPIN_TRACE_OUTPUT_FILENAME",
    "输出文件名：", 
    "WPIN_PRINT_ATTRIBUTES",
    "打印属性", 
    "WPIN_USE_WINDOWS_DEFAULT_PRINTER",
    "选择 Windows 打印机",
    "WPIN_FONT_DESC", 
    "选择的 Windows 字体 ", 
    "WPIN_NO_PDT",
    "没有找到与打印驱动程序 %1 匹配的 PDT 或缺省的 PDT。",
    "WPIN_USE_WINDOWS_PRINTER",
    "打印至", 
    "WPIN_BAD_PDT", 
    "PDT 列表文件中存在错误。没有找到匹配或缺省的 PDT。", 
    "WPIN_PRT_SELECT_NO_SESS_OR_PRT",
    "无可选的会话或打印机。", 
    "WPIN_USE_PDT",
    "使用打印机定义表", 
    "WPIN_USE_ADOBE_Y_DESC",
    "生成 Adobe PDF 文件",  
    "WPEX_READ_DIR_ERROR",
    "无法从目录中读取配置数据。",
    "WPIN_USE_PDT_N_DESC",
    "无法使用打印机定义表", 
    "WPIN_MOD_SELECT_SUCCESSFUL",
    "为主机打印会话打印机选择了打印机型号 %1。",      
    "WPIN_USE_DEFAULT",   
    "使用缺省值", 
    "WPIN_HOST_PRT_SELECT",
    "主机打印机选项", 
    "WPIN_BESTFIT_N_DESC",   
    "无法计算最合适的字体大小", 
    "WPIN_PDT_SELECT_SUCCESSFUL",
    "为主机打印会话打印机选择了 PDT %1。",
    "WPEX_PDT_PROP_ERROR",
    "无法装入 PDT 列表。", 
    "WPIN_SELECT_PRT",   
    "选择打印机...", 
    "WPIN_TRACE_MAX_ENTRIES",
    "最大跟踪项数：", 
    "WPEX_FILE_WRITE_ERROR",
    "无法写入文件 %1。", 
    "WPIN_PRINT_COLOR",    
    "打印颜色", 
    "WPEX_PDT_SELECT_ERROR",
    "无法在已安装的 PDT 文件中找到选定的 PDT %1。",
    "WPIN_NO_MODEL_MANUFACTURER",
    "没有在制造商列表中找到所选的打印机型号 %1 的制造商。",
    "WPIN_TRACE_LEVEL", 
    "跟踪级别：", 
    "WPIN_SELECT_FONT",
    "选择字体...", 
    "WPIN_USE_ADOBE_N_DESC",
    "无法生成 Adobe PDF 文件", 
    "WPIN_USE_WIN_DESC",
    "打印目标位置列表 ", 
    "WPIN_WINDOWS_PRINTER",
    "Windows 打印机",
    "WPIN_WIN_PRT_NAME_DESC",
    "Windows 打印机名称", 
    "WPIN_USE_DEFAULT_DESC",
    "使用缺省的打印机", 
    "WPIN_SELECT_PRT_DESC",
    "调用“打印安装 Windows 公共”对话框", 
    "WPEX_FILE_DOWNLOAD_ERROR",
    "无法从 %2 下载文件 %1。", 
    "WPIN_VIEW_BROWSER_Y_DESC",
    "查看浏览器中的文件", 
    "WPIN_CHANGE_PRT",
    "更改打印机...", 
    "WPIN_WINDOWS_PRINTER_NAME",
    "Windows 打印机名称",
    "WPIN_TRACE_HELP_8",
    "示例：hodtracetool -L3 -Fc:\\temp\\trace.txt -M10000",
    "WPIN_FACE_NAME", 
    "外观名称", 
    "WPEX_DLL_LOAD_ERROR",
    "无法装入打印机支持 DLL。", 
    "WPIN_TRACE_HELP_7",
    "-M[max_entry]   指定最大跟踪项数", 
    "WPIN_BEST_FIT",
    "最适合", 
    "WPIN_TRACE_HELP_6",
    "-F[file_name]   指定输出文件名称", 
    "WPIN_FONT", 
    "字体", 
    "WPIN_TRACE_HELP_5",
    "3 表示全部跟踪"          
  };
  /**
   * Lookup table
   */
  private static Object[][] resources;
  static {
    // Halving gives the pair count and drops a trailing odd string. This block must stay below the
    // resourcesTemp declaration, because static initializers run top to bottom.
    int length = resourcesTemp.length / 2;
    resources = new Object[length][];
    // Row i copies elements 2i and 2i+1, so with the list shown, row 0 becomes
    // {"WPIN_TRACE_HELP_4", its trace-level text}.
    for (int i = 0; i < length; i ++) {
      // Rows start null after new Object[length][], so each needs its own two-slot array before it
      // is filled.
      resources[i] = new Object[2];
      resources[i][0] = resourcesTemp[(i * 2) + 0];
      resources[i][1] = resourcesTemp[(i * 2) + 1];
    }
  }
}

/*
 * Supplies the Simplified Chinese text for the commonswing message keys as a
 * java.util.ListResourceBundle. One table pairs each key constant with its translated string, and
 * getContents hands that table to the ListResourceBundle machinery, which builds a key lookup from
 * it. Callers reach these strings through ResourceBundle lookups on the base name with a Chinese
 * locale, because the _zh suffix on the class name selects this bundle. Keys not listed here fall
 * back to parent bundles in the usual ResourceBundle chain. No other state is kept, and no call
 * order is required beyond the framework's own.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_zh;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;

import java.util.ListResourceBundle;

/**
 * Simplified Chinese resources for commonswing
 */
@Copyright_zh("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_commonswing_zh extends ListResourceBundle
{
    /**
     * Each row must be a two-element pair whose first element is a String key. ListResourceBundle
     * casts that element to String and rejects a null key or value with a NullPointerException
     * when it builds the lookup. Row order only aids reading, since lookup is by key, but if a key
     * appeared twice the later row would replace the earlier one in the hash map. Labels such as
     * 应用(&A) are returned exactly as written, so any handling of the ampersand-letter marker is
     * left to the caller. Values beginning with <html> render as HTML only if placed in a Swing
     * component that interprets that prefix.
     */
    private final Object[][] m_contents = new Object[][] {

            { AcsMriKeys_commonswing.BUTTON_APPLY                   , "应用(&A)" },                          /* Dialog buttons */
            { AcsMriKeys_commonswing.BUTTON_BROWSE                  , "浏览(&B)" },
            { AcsMriKeys_commonswing.BUTTON_CANCEL                  , "取消(&C)" },
            { AcsMriKeys_commonswing.BUTTON_HELP                    , "帮助(&H)" },
            { AcsMriKeys_commonswing.BUTTON_OK                      , "确定(&O)" },
            { AcsMriKeys_commonswing.BUTTON_RESET                   , "复位(&R)" },
            { AcsMriKeys_commonswing.BUTTON_SAVE                    , "保存(&S)" },
            { AcsMriKeys_commonswing.KEY_ABOUT_TARGET               , "关于 %1$s" },                         /* About dialog */
            { AcsMriKeys_commonswing.KEY_ACTIONS                    , "操作" },                             /* Menubar actions */
            { AcsMriKeys_commonswing.KEY_BUILD_ID                   , "构建标识：%1$s" },
            { AcsMriKeys_commonswing.KEY_BUILD_VERSION              , "构建版本：%1$s" },
            { AcsMriKeys_commonswing.KEY_CONFIGURATION_ROOT         , "配置根目录" },                       /* Menubar options */
            { AcsMriKeys_commonswing.KEY_CONNECTIONS                , "连接" },
            { AcsMriKeys_commonswing.KEY_CONSOLE                    , "控制台" },
            { AcsMriKeys_commonswing.KEY_DATABASE                   , "数据库" },
            { AcsMriKeys_commonswing.KEY_CONSOLE_5250               , "5250 控制台" },                      /* Task launcher tasks */
            { AcsMriKeys_commonswing.KEY_CONSOLE_5250_HELP          , "<html><b>5250 控制台</b>将启动 5250 显示与所选系统的控制台的会话。执行此任务需要 <b>LAN</b> 控制台或 <b>HMC</b> 控制台的系统配置。<p><b>LAN 控制台</b>用于管理单个系统，它包括下列功能部件：<ul><li>一个包含 Word 控制台的可选水位标记。</li><li>用于显示系统类型、型号、序列号、分区、当前 IPL 方式和系统参考码 (SRC) 的可选控制台栏。</li></ul>要添加或更改 <b>LAN</b> 控制台的系统配置，从<b>管理</b>任务中选择<b>系统配置</b>。在<b>控制台</b>选项卡上，选择 <b>LAN 控制台</b>并输入<b>服务主机名</b>。<p>硬件管理控制台 (<b>HMC</b>) 用于管理多个系统或分区。<p>要添加或更改 HMC 控制台的系统配置，从<b>管理</b>任务中选择<b>系统配置</b>。在<b>控制台</b>选项卡上，选择 <b>HMC 5250 控制台</b>并输入<b>主机名/IP 地址</b>。</html>" },
            { AcsMriKeys_commonswing.KEY_CONSOLE_HELP               , "<html><b>控制台</b>任务提供对于 IBM i 系统的控制台的访问权。通过将鼠标光标移到任务上或者使用方向键在任务之间进行导航，即可获得每项任务的更多信息。<p>此组中的任务需要系统配置和控制台配置。要添加或更改系统配置，请从<b>管理</b>任务中选择<b>系统配置</b>。</html>" },
            { AcsMriKeys_commonswing.KEY_CONSOLE_VCP               , "虚拟控制面板" },
            { AcsMriKeys_commonswing.KEY_CONSOLE_VCP_HELP          , "<html><b>虚拟控制面板 (VCP)</b> 允许您查看有关通常只能从控制面板获得的系统的信息。可以使用 VCP 来查看的信息包括：<ul><li>机器类型、型号、序列号和分区号</li><li>初始程序装入 (IPL) 方式：“正常”和“手动”</li><li>IPL 类型：A、B、C 和 D</li><li>当前 IPL 的系统参考码 (SRC)</li><li>与系统建立的 VCP 连接的状态</li></ul>VCP 还允许您执行某些服务功能，例如，修改 IPL 方式、重新启动系统和激活专用服务工具。<p>此任务要求为 <b>LAN 控制台</b>指定了具有<b>服务主机名</b>的系统配置。要添加或更改系统配置，请从<b>管理</b>任务中选择<b>系统配置</b>。可以在<b>控制台</b>选项卡上指定 <b>LAN 控制台</b>的<b>服务主机名</b>。</html>" },
            { AcsMriKeys_commonswing.KEY_DUMPS_DIRECTORY           , "转储目录" },
            { AcsMriKeys_commonswing.KEY_ENABLE_ACCESS_MODE         , "启用辅助功能方式" },                  /* Menubar options */
            { AcsMriKeys_commonswing.KEY_ENABLE_DESCRIPTIONS        , "启用描述面板" },
            { AcsMriKeys_commonswing.KEY_ENABLE_TOOLTIP_MSGS        , "启用工具提示消息" },
            { AcsMriKeys_commonswing.KEY_END_ALL_PROCESSES          , "结束所有进程" },
            { AcsMriKeys_commonswing.KEY_GENERAL                    , "常规" },                              /* Task launcher categories */
            { AcsMriKeys_commonswing.KEY_GENERAL_HELP               , "<html><b>常规</b>任务是最常用的任务。通过将鼠标光标移到任务上或者使用方向键在任务之间进行导航，即可获得每项任务的更多信息。<p>此组中的任务需要系统配置。要添加或更改系统配置，请从<b>管理</b>任务中选择<b>系统配置</b>。</html>" },
            { AcsMriKeys_commonswing.KEY_DATABASE_HELP              , "<html><b>数据库</b>任务允许您访问和分析 DB2 for i 数据库</html>" },
            { AcsMriKeys_commonswing.KEY_HMI                        , "硬件管理界面" },
            { AcsMriKeys_commonswing.KEY_HMI_1                      , "硬件管理界面 1" },
            { AcsMriKeys_commonswing.KEY_HMI_2                      , "硬件管理界面 2" },
            { AcsMriKeys_commonswing.KEY_HMI_ONSCREEN_HELP          , "指定硬件管理界面的主机名或 IP 地址。使用 https 来启动 Web 浏览器。必要时，可以包括特定端口。" },
            { AcsMriKeys_commonswing.KEY_HOLD_LICENSE_TIME          , "许可证刷新时间间隔（分钟）：" },
            { AcsMriKeys_commonswing.KEY_HOST_NAME                  , "主机名：" },
            { AcsMriKeys_commonswing.KEY_INFORMATION                , "信息" },
            { AcsMriKeys_commonswing.KEY_INPUT_TOO_LONG             , "%1$s\n 输入值的长度不能超过 %2$s 个字符。\n当前长度为 %3$s 个字符。" },
            { AcsMriKeys_commonswing.KEY_LAUNCHING                  , "正在启动 %1$s" },                   /* %1 is task name */
            { AcsMriKeys_commonswing.KEY_L1C                        , "Navigator for i" },
            { AcsMriKeys_commonswing.KEY_L1C_HELP                     , "<html><b>Navigator for i</b> 将启动缺省 Web 浏览器以显示所选系统的 <b>Navigator for i</b> 登录页面。<b>Navigator for i</b> 是一个已集成到 IBM i 操作系统中的功能全面的系统管理控制台。<b>Navigator for i</b> 是一个基于 Web 的图形界面，可使用 Web 浏览器来访问和管理资源和作业。<p><b>Navigator for i</b> 中的系统管理任务包括“系统任务”、“基本操作”、“工作管理”、“配置和服务”、“网络”、“集成服务器管理”、“安全性”、“用户和组”、“数据库”、“日志管理”、“性能”、“文件系统”和“因特网配置”等等。<p>执行此任务需要系统配置。要添加或更改系统配置，请从<b>管理</b>任务中选择<b>系统配置</b>。</html>" },
            { AcsMriKeys_commonswing.KEY_LAN_CONSOLE                , "LAN 控制台/虚拟控制面板" },
            { AcsMriKeys_commonswing.KEY_LOCAL_SETTINGS             , "本地设置" },
            { AcsMriKeys_commonswing.KEY_LOCALE                     , "语言环境：" },
            { AcsMriKeys_commonswing.KEY_LOGGING_LEVEL              , "日志记录级别：" },
            { AcsMriKeys_commonswing.KEY_LOGS_DIRECTORY             , "日志目录" },
            { AcsMriKeys_commonswing.KEY_MANAGE_CONSOLE             , "HMC 5250 控制台" },
            { AcsMriKeys_commonswing.KEY_MANAGEMENT                 , "管理" },                          /* Task launcher categories */
            { AcsMriKeys_commonswing.KEY_MANAGEMENT_HELP            , "<html><b>管理</b>任务用于定义和合并 IBM i 系统的配置。通过将鼠标光标移到任务上或者使用方向键在任务之间进行导航，即可获得每项任务的更多信息。</html>" },
            { AcsMriKeys_commonswing.KEY_MB_SIZE                    , "%1$s MB" },
            { AcsMriKeys_commonswing.KEY_NOTES                      , "注释" },
            { AcsMriKeys_commonswing.KEY_PATH_COLON                 , "路径：" },                            /* Label text that includes ":" */
            { AcsMriKeys_commonswing.KEY_PLUGIN_NOT_ALLOWED         , "无法启动系统 %2$s 的 %1$s，这是因为当前系统配置不适用于此任务。" },  /* %1 is task name, %2 is system name */
            { AcsMriKeys_commonswing.KEY_PRODUCT_NAME               , "IBM i Access Client Solutions" }, /* IBM i Access Client Solutions */
            { AcsMriKeys_commonswing.KEY_PROVIDED_BY                , "提供者" },
            { AcsMriKeys_commonswing.KEY_SELECT_CREATE_SYSTEM     , "您必须选择或创建系统配置才能使用 %1$s。" },                         /* %1 is task name */
            { AcsMriKeys_commonswing.KEY_SERVICE_DIRECTORY          , "服务目录" },
            { AcsMriKeys_commonswing.KEY_SERVICE_TOOLS_NAME         , "服务工具名称：" },
            { AcsMriKeys_commonswing.KEY_SUPPORT_HOME_PAGE          , "支持主页" },
            { AcsMriKeys_commonswing.KEY_SYSTEM                     , "系统：" },
            { AcsMriKeys_commonswing.KEY_TOOLS                      , "工具" },                              /* Menubar options */
            { AcsMriKeys_commonswing.KEY_USE_SSL                    , "使用安全套接字" },
            { AcsMriKeys_commonswing.KEY_UTILITIES                  , "实用程序" },
            { AcsMriKeys_commonswing.KEY_UTILITIES_HELP             , "实用程序帮助" },
            { AcsMriKeys_commonswing.KEY_VALUE                      , "值" },
            { AcsMriKeys_commonswing.KEY_VERSION                    , "版本：%1$s" },
            { AcsMriKeys_commonswing.KEY_VRM_FULL                   , "V%1$sR%2$sM%3$s" },
            { AcsMriKeys_commonswing.KEY_WELCOME_DESCRIPTION        , "<html><h3><b>欢迎使用 IBM i Access Client Solutions</b></h3>IBM i Access Client Solutions 提供了一个独立于平台的界面，它整合了使用和管理 IBM i 系统的最常见任务。通过将鼠标光标移到任务上或者使用 Tab 键和方向键在组和任务之间进行导航，即可获得每项任务的更多信息。要选择某项任务，单击该任务，或者使用 Tab 键和方向键导航到该任务，然后按 Enter 键。<p>要开始执行操作，请为您想要使用或管理的每个 IBM i 系统添加系统配置。要添加系统配置，请从<b>管理</b>任务中选择<b>系统配置</b>。</p></html>" },

            // menus and buttons
            { AcsMriKeys_commonswing.MENU_ADVANCED                , "高级" },
            { AcsMriKeys_commonswing.MENU_EDIT                      , "编辑(&E)" },
            { AcsMriKeys_commonswing.MENU_ACTIONS                   , "操作(&A)" },
            { AcsMriKeys_commonswing.MENU_FILE                      , "文件(&F)" },
            { AcsMriKeys_commonswing.MENU_HELP                      , "帮助(&H)" },
            { AcsMriKeys_commonswing.MENU_VIEW                      , "查看(&V)" },
            { AcsMriKeys_commonswing.MENU_TOOLS                     , "工具(&T)" },
            { AcsMriKeys_commonswing.MENUITEM_ABOUT                 , "关于" },
            { AcsMriKeys_commonswing.MENUITEM_COPY                  , "复制" },
            { AcsMriKeys_commonswing.MENUITEM_CUT                   , "剪切" },
            { AcsMriKeys_commonswing.MENUITEM_EXIT                  , "退出" },
            { AcsMriKeys_commonswing.MENUITEM_EXPORTSYS             , "导出系统..." },
            { AcsMriKeys_commonswing.MENUITEM_HELP_CONTENTS         , "帮助目录" },
            { AcsMriKeys_commonswing.MENUITEM_IMPORTSYS             , "导入系统..." },
            { AcsMriKeys_commonswing.MENUITEM_NEW                   , "新建" },
            { AcsMriKeys_commonswing.MENUITEM_OPEN                  , "打开..." },
            { AcsMriKeys_commonswing.MENUITEM_PASTE                 , "粘贴" },
            { AcsMriKeys_commonswing.MENUITEM_PREFERENCES           , "首选项..." },
            { AcsMriKeys_commonswing.MENUITEM_REFRESH               , "刷新" },
            { AcsMriKeys_commonswing.MENUITEM_SAVE                  , "保存" },
            { AcsMriKeys_commonswing.MENUITEM_SAVEAS                , "另存为..." },
            { AcsMriKeys_commonswing.MENUITEM_SELECTALL             , "全部选中" },
            { AcsMriKeys_commonswing.MENUITEM_UNSELECTALL           , "全部不选" },
            { AcsMriKeys_commonswing.MENUITEM_STATUSBAR             , "状态栏" },
            { AcsMriKeys_commonswing.MENUITEM_UNDO                  , "撤销" },
            { AcsMriKeys_commonswing.BUTTON_REQUEST_DUMP            , "生成服务日志(&G)" },

            // main window status bar
            { AcsMriKeys_commonswing.PLEASE_WAIT                 , "请稍候..." },
            { AcsMriKeys_commonswing.CHECKING_AUTH               , "正在检查权限" },

            // file save dialog
            { AcsMriKeys_commonswing.SELECT_A_FILE               , "请指定文件" },

            // confirmation dialogs
            { AcsMriKeys_commonswing.KEY_ASK_CONFIRM_GENERAL              , "确定要执行此操作吗？" },
            { AcsMriKeys_commonswing.BUTTON_OPEN_TARGET_DIR    , "打开目标目录 (&O)" },

            { AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_OK           , "关闭对话框并保存所作的所有更改" },
            { AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_APPLY        , "保存所作的所有更改，但不关闭此对话框" },
            { AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_CANCEL       , "关闭对话框，但不保存所作的所有更改" },
            { AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_HELP         , "显示此对话框的帮助信息" },

            { AcsMriKeys_commonswing.BUTTON_WIZARD_BACK                 , "< 上一步(&B)" },
            { AcsMriKeys_commonswing.BUTTON_WIZARD_NEXT                 , "下一步 >(&N)" },
            { AcsMriKeys_commonswing.BUTTON_WIZARD_FINISH               , "完成(&F)" },
            { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_OPEN           , "打开(&O)" },
            { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_SAVE           , "保存(&S)" },
            { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_CANCEL         , "取消" },
            { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_OPEN_TOOLTIP   , "打开所选择的文件" },
            { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_SAVE_TOOLTIP   , "保存所选择的文件" },
            { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_CANCEL_TOOLTIP , "取消对话框，但不保存所有更改" },
            { AcsMriKeys_commonswing.JFILECHOOSER_LABEL_LOOKIN          , "查找：" },
            { AcsMriKeys_commonswing.JFILECHOOSER_LABEL_FILESOFTYPE     , "文件类型：" },
            { AcsMriKeys_commonswing.JFILECHOOSER_LABEL_FILENAME        , "文件名：" },
            { AcsMriKeys_commonswing.JFILECHOOSER_LABEL_FOLDERNAME      , "文件夹名称：" },
            { AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_UPONELEVEL   , "上一级" },
            { AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_CREATENEWFOLDER   , "创建新的文件夹" },
            { AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_LIST         , "列表" },
            { AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_DETAILS      , "详细信息" },
            { AcsMriKeys_commonswing.BUTTON_DELETE                      , "删除" },
            { AcsMriKeys_commonswing.BUTTON_OPEN                        , "打开" },
            { AcsMriKeys_commonswing.KEY_SSL_DEFAULT_FOR_ALL            , "基于 SSL 的缺省通信" },
            { AcsMriKeys_commonswing.KEY_ENABLE_SSL_FIPS_MODE           , "客户机 SSL 必须符合 FIPS" },

            // command-line help
            { AcsMriKeys_commonswing.KEY_SYNTAX                         , " 语法：%1$s" },
            { AcsMriKeys_commonswing.KEY_SYNTAX_WITH_ARGS               , " 语法：%1$s [Options]" },
            { AcsMriKeys_commonswing.KEY_VALID_OPTIONS                  , " 有效选项包括：" },
            { AcsMriKeys_commonswing.KEY_COMMANDLINE_OPTIONS            , "\t  /%1$s" },

            // netrc file support
            { AcsMriKeys_commonswing.KEY_ENABLE_NETRC_READING           , "读取 netrc 文件以获取登录信息" },

            { AcsMriKeys_commonswing.INQMSG_WANNA_CONTINUE              , "要继续吗？" },

            // Menu item: allow user to request a check for updates
            { AcsMriKeys_commonswing.MENUITEM_CHECK_FOR_UPDATES         , "检查更新" },

            // Message indicating updates are available
            { AcsMriKeys_commonswing.UPDATE_IS_AVAILABLE                , "提供了更新。" },

            // Message indicating no updates available
            { AcsMriKeys_commonswing.NO_UPDATES_AVAILABLE               , "未提供更新。" },

            // Messages indicating the versions available and current:
            { AcsMriKeys_commonswing.CURRENT_VERSION                    , "当前版本" },
            { AcsMriKeys_commonswing.AVAILABLE_VERSION                  , "可用版本" },

            // Checkbox indicating whether users want to be notified when updates are available
            { AcsMriKeys_commonswing.KEY_NOTIFY_UPDATE_AVAILABLE        , "提供了更新时通知" }
    }; 

    /**
     * Placeholders like %1$s use java.util.Formatter's positional syntax, so a translation can
     * reorder arguments. In KEY_PLUGIN_NOT_ALLOWED, the system name (%2$s) comes before the task
     * name (%1$s) in the Chinese sentence, yet formatting with ("Task", "SYS1") still puts each
     * value in its proper place. Likewise, KEY_VRM_FULL formatted with 7, 4, 0 gives V7R4M0, and
     * KEY_MB_SIZE with 512 gives 512 MB. KEY_INPUT_TOO_LONG needs three arguments: a leading
     * label, then the maximum and current lengths. With ("Name", 10, 12) it yields two line breaks
     * and the numbers 10 and 12 in the limit and current-length sentences.
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the instance's own array rather than building a new one, so every call on this
        // bundle yields the same table. ListResourceBundle reads it to fill its key map, and a
        // lookup for a key absent both here and in every parent bundle makes getString throw
        // MissingResourceException.
        return m_contents;
    }
}

/*
 * Supplies the Chinese-language user-interface text for the integrated file system browser as a
 * standard Java ListResourceBundle. Each entry pairs a key constant from AcsMriKeys_ifs with a
 * translated value: menu labels, dialog titles, tooltips, table column headers, preference
 * options, status-bar text and progress messages. ResourceBundle.getBundle picks this class when
 * the requested locale matches the "_zh" suffix on the base name. It then calls getContents to
 * build its key lookup, after which callers read values with getString or getObject. Several
 * values are HTML fragments, and many contain %s or %d placeholders that callers fill in at run
 * time.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_zh;
import com.ibm.iaccess.mri.current.AcsMriKeys_ifs;

import java.util.ListResourceBundle;

/**
 * The "nls" token tells Eclipse-style tooling not to flag the many string literals below as
 * needing externalization, since these literals are the externalized text.
 */
@SuppressWarnings("nls")
@Copyright_zh("""
Licensed Materials - Property of Sample Vendor
5733-XJ1
(C) Copyright Sample Vendor 2012, 2017.
All Rights Reserved.
US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.
""")
public class AcsmResource_ifs_zh extends ListResourceBundle {
	private final Object[][] m_contents = {
			{ AcsMriKeys_ifs.PLUGIN_GUITEXT, "集成文件系统" },
			{ AcsMriKeys_ifs.PLUGIN_HOVERTEXT, "<html><p style='margin-top: 0;'><b>集成文件系统</b>提供了用于浏览 IBM i 的集成文件系统以及采用以下方式在集成文件系统中使用对象的界面：</p>"
					+ "<ul><li>创建新文件夹（目录、库和文件夹）</li>"
					+ "<li>删除对象</li>"
					+ "<li>重命名对象</li>"
					+ "<li>在客户机系统与 IBM i 之间复制对象</li>"
					+ "<li>将 IBM i 上集成文件系统中的对象复制到另一 IBM i 上的集成文件系统</li>"
					+ "<li>将对象发送至另一 IBM i（或多个 IBM i）</li>"
					+ "<li>查看对象的属性</li></ul>"
					+ "<p><b>注意</b>：在 IBM i 之间复制或发送对象时，将使用 QFileSvr.400 文件系统。</p>"
					+ "<p>执行此任务需要系统配置。要添加或更改系统配置，请从<b>管理</b>任务中选择<b>系统配置</b>。</p><html>" },
			{ AcsMriKeys_ifs.PLUGIN_NAME, "集成文件系统管理" },
			{ AcsMriKeys_ifs.MAIN_FRAME_TITLE, "%s（在 %s 上）" },
			{ AcsMriKeys_ifs.VIEW_ALL_FILES, "显示所有目录和文件" },
			{ AcsMriKeys_ifs.VIEW_LOAD_BOX, "显示下载和上载状态" },
			{ AcsMriKeys_ifs.VIEW_CLEAR_MESSAGES, "清除消息" },
			{ AcsMriKeys_ifs.MENU_ITEM_SEND, "发送..." },
			{ AcsMriKeys_ifs.MENU_ITEM_DELETE, "删除" },
			{ AcsMriKeys_ifs.MENU_ITEM_RENAME, "重命名..." },
			{ AcsMriKeys_ifs.MENU_ITEM_DOWNLOAD, "下载" },
			{ AcsMriKeys_ifs.MENU_ITEM_UPLOAD, "上载..." },
			{ AcsMriKeys_ifs.MENU_ITEM_PROPERTIES, "属性" },
			{ AcsMriKeys_ifs.MENU_ITEM_NEW_FOLDER, "新建文件夹..." },
			{ AcsMriKeys_ifs.INFOMSG_ACTIONS_NOT_ALLOWED, "不允许对其路径以 /QFileSvr.400、/QNTC 或 /QOPT 开头的对象执行操作。" },
			{ AcsMriKeys_ifs.BUTTON_TOOLTIP_CANCEL, "取消" },
			{ AcsMriKeys_ifs.BUTTON_TOOLTIP_REFRESH, "刷新" },
			{ AcsMriKeys_ifs.BUTTON_TOOLTIP_PARENTDIRECTORY, "父目录" },
			{ AcsMriKeys_ifs.BUTTON_TOOLTIP_CLEAR, "清除" },
			{ AcsMriKeys_ifs.CRTDIR_DIALOG_TITLE, "新建文件夹" },
			{ AcsMriKeys_ifs.CRTDIR_PANEL_NAME, "名称：" },
			{ AcsMriKeys_ifs.DOUBLECHECK_PANEL_DELETE_PROMPT, "删除下面显示的对象：" },
			{ AcsMriKeys_ifs.DOUBLECHECK_PANEL_DOWNLOAD_PROMPT, "下载下面显示的对象：" },
			{ AcsMriKeys_ifs.OBJECTEXISTS_DIALOG_TITLE, "对象已存在" },
			{ AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_KEEPEXISTING, "保留现有对象" },
			{ AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_STOP, "停止" },
			{ AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_SKIP, "跳过" },
			{ AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_REPLACE, "替换" },
			{ AcsMriKeys_ifs.OBJECTEXISTS_PANEL_PROMPT, "目标对象已存在。要替换它吗？" },
			{ AcsMriKeys_ifs.FILTER_PANEL_FILTER, "过滤器" },
			{ AcsMriKeys_ifs.PASTE_DIALOG_TITLE, "粘贴" },
			{ AcsMriKeys_ifs.PASTE_PANEL_PROMPT, "要将下面显示的源对象粘贴到目标吗？" },
			{ AcsMriKeys_ifs.LOAD_DIALOG_TITLE, "下载和上载状态" },
			{ AcsMriKeys_ifs.LOAD_DIALOG_UPLOAD, "上载" },
			{ AcsMriKeys_ifs.LOAD_DIALOG_DOWNLOAD, "下载" },
			{ AcsMriKeys_ifs.LOAD_DIALOG_NO_CURRENT, "没有当前 %s" },
			{ AcsMriKeys_ifs.DIALOG_LABEL_SOURCE, "源：" },
			{ AcsMriKeys_ifs.DIALOG_LABEL_DESTINATION, "目标：" },
			{ AcsMriKeys_ifs.DIALOG_TITLE_SOURCE, "源" },
			{ AcsMriKeys_ifs.DIALOG_TITLE_DESTINATION, "目标" },
			{ AcsMriKeys_ifs.DIALOG_LABEL_OBJECT, "对象：" },
			{ AcsMriKeys_ifs.DIALOG_LABEL_SYSTEM, "系统：" },
			{ AcsMriKeys_ifs.DIALOG_LABEL_DIRECTORY, "目录：" },
			{ AcsMriKeys_ifs.RENAME_DIALOG_TITLE, "重命名" },
			{ AcsMriKeys_ifs.SEND_DIALOG_TITLE, "发送" },
			{ AcsMriKeys_ifs.SEND_PANEL_SYSTEMSELECTION, "系统：" },
			{ AcsMriKeys_ifs.SEND_PANEL_SENDOPTIONS, "选项" },
			{ AcsMriKeys_ifs.SEND_PANEL_SEND_ALL, "*ALL - 复制并替换所有对象" },
			{ AcsMriKeys_ifs.SEND_PANEL_SEND_NEW, "*NEW - 仅复制新对象" },
			{ AcsMriKeys_ifs.SEND_PANEL_SEND_OLD, "*OLD - 仅复制并替换现有对象" },
			{ AcsMriKeys_ifs.UPLOAD_DIALOG_TITLE, "上载" },
			{ AcsMriKeys_ifs.UPLOAD_PANEL_SELECTAFILE, "选择文件：" },
			{ AcsMriKeys_ifs.UPLOAD_PANEL_REPLACEEXISTING, "替换现有文件" },
			{ AcsMriKeys_ifs.PREFERENCES_PANEL_TITLE, "IFS" },
			{ AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_DOWNLOAD, "下载位置" },
			{ AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_DIRECTORY, "初始目录" },
			{ AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_VIEW, "查看" },
			{ AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_DOWNLOAD, "Downloads 文件夹" },
			{ AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_DESKTOP, "桌面" },
			{ AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_HOMEDIR, "主目录" },
			{ AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_USERSPEC, "指定位置：" },
			{ AcsMriKeys_ifs.PREFERENCES_PANEL_MESSAGE_DETAIL, "显示详细的消息" },
			{ AcsMriKeys_ifs.PROPERTIES_DIALOG_TITLE, "属性" },
			{ AcsMriKeys_ifs.PROPERTIES_PANEL_TITLE_GENERAL, "常规" },
			{ AcsMriKeys_ifs.PROPERTIES_PANEL_SIZE, "大小：" },
			{ AcsMriKeys_ifs.PROPERTIES_PANEL_LOCATION, "位置：" },
			{ AcsMriKeys_ifs.PROPERTIES_PANEL_OWNER, "所有者：" },
			{ AcsMriKeys_ifs.PROPERTIES_PANEL_CCSID, "CCSID：" },
			{ AcsMriKeys_ifs.PROPERTIES_PANEL_ASP, "ASP：" },
			{ AcsMriKeys_ifs.PROPERTIES_PANEL_CREATED, "创建时间：" },
			{ AcsMriKeys_ifs.PROPERTIES_PANEL_LASTMODIFIED, "修改时间：" },
			{ AcsMriKeys_ifs.PROPERTIES_PANEL_LASTACCESSED, "访问时间：" },
			{ AcsMriKeys_ifs.DIRLIST_PANEL_DIRECTORY, "目录" },
			{ AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_START, "列示对象：%s 个对象" },
			{ AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_END, "%s 个对象" },
			{ AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_START_FILTER, "列示对象：列示了 %s 个对象。过滤器：“%s”" },
			{ AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_END_FILTER, "列示了 %s 个对象。过滤器：“%s”" },
			{ AcsMriKeys_ifs.STATUS_BAR_FILE_LOADING_FILTER, "列示对象：显示了 %s 个（共 %s 个）对象。过滤器：“%s”" },
			{ AcsMriKeys_ifs.STATUS_BAR_FILE_LOADED_FILTER, "显示了 %s 个（共 %s 个）对象。过滤器：“%s”" },
			{ AcsMriKeys_ifs.STATUS_BAR_PATH_NOT_EXIST, "指定的路径不存在" },
			{ AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_ICON, "" },
			{ AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_NAME, "名称" },
			{ AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_SIZE, "大小 (KB)" },
			{ AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_LASTMODIFIED, "最近一次修改时间" },
			{ AcsMriKeys_ifs.ACSIFSSYSTEM_COLUMNHEADER_HOSTNAME, "主机名" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_TITLE, "消息" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_ERROR, "出现错误。请参阅先前的详细消息以获取更多信息。清除处理将开始" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_ERROR_CLEANUP, "除去临时对象时发生错误。请参阅先前的详细消息以获取更多信息" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_ERROR_ASP, "无法检索 %s（在 %s 上）的 ASP 信息" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_ERROR_PERMISSION_DENIED, "已拒绝许可权：%s" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE, "正在将 %s 保存到 %s" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE_CUR, "正在将 %s 保存到 %s 以用于当前发行版" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE_OTHER, "正在将 %s 保存到 %s 以用于 %s 发行版" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_COMBINE, "正在将保存文件组合到 %s 中以进行传输" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_COMBINE_CUR, "正在将当前发行版保存文件组合到 %s 中以进行传输" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_COMBINE_OTHER, "正在将 %s 发行版保存文件组合到 %s 中以进行传输" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_TRANSFER, "正在将 %s（位于 %s 上）传输至 %s（位于 %s 上）" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_RESTORE_COMBINED, "正在将组合的保存文件 %s 复原到 %s" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_RESTORE, "正在复原 %s（从 %s）" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_LIB_DELETE, "正在除去库 %s（从 %s）" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_STMF_COPY, "正在将 %s 复制到 %s" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_STMFDIR_DELETE, "正在除去目录 %s（从 %s）" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_TRANSFER_SUCCESS, "已复制对象。" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE_TEMP_OBJ, "正在创建临时对象" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_SAV, "正在保存所选对象" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_MOVE, "正在从 %s 传输至 %s" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_RST, "正在复原已保存的对象" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_COPY_START, "正在准备复制" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_COPY_END, "复制成功" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_COPY_EMPTY, "未复制任何对象，因为未选择任何对象" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_START, "正在准备粘贴" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_EXISTS, "%s 已存在" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_NOTREPLACED, "未替换 %s" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_STOP, "未替换 %s。不会复制其余对象" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_REPLACED, "已替换 %s" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_EMPTY, "复制缓冲区中没有任何对象" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_SUCCESS, "已成功粘贴 %d 个对象（共有 %d 个对象）" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_FAILURE, "未能粘贴对象" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_SEND_START, "正在准备发送" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM, "正在将对象发送至 %s" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_SUCCESS, "已成功将对象发送至 %s" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_PARTIAL, "已成功将  %d 个对象（共有 %d 个对象）发送至 %s" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_FAILED, "未能将对象发送至 %s" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_SEND_END, "已成功发送至 %d 个系统（共有 %d 个系统）" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_SEND_FAILURE, "未能发送对象" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_START, "正在下载 %s" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_DIR_NOT_EXIST, "下载目录不存在" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_FILE_EXISTS, "%s 已存在于 %s 中" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_NOREAD, "无法读取 %s" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_SUCCESS, "已成功下载 %s" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_FAILURE, "未能下载 %s" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_CANCEL, "已取消下载 %s" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_START, "正在删除 %s" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_SUCCESS, "已成功删除 %s" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_FAILURE, "未删除 %s" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOTEXIST, "%s 不存在" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_START, "正在上载 %s" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_DIRNOTEXIST, "%s 不是有效目录" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOREPLACE, "%s 已存在。请选择替换对象选项以完成上载" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOCREATE, "无法创建 %s" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOWRITE, "无法将 %s 写入至" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_SUCCESS, "已成功上载 %s" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_FAILURE, "未能上载 %s" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_CANCEL, "已取消上载 %s" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_START, "正在重命名 %s" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_SUCCESS, "已成功将 %s 重命名为 %s" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_FAILURE, "未能重命名 %s" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_CANCEL, "已取消重命名 %s" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_CRTDIR_SUCCESS, "已成功创建文件夹 %s" },
			{ AcsMriKeys_ifs.MESSAGE_PANEL_CRTDIR_FAILURE, "未能创建文件夹 %s" },
			{ AcsMriKeys_ifs.DOWNLOAD_STATUS_PREPARING, "正在准备下载" },
			{ AcsMriKeys_ifs.DOWNLOAD_STATUS_STARTING, "正在启动下载" },
			{ AcsMriKeys_ifs.UPLOAD_STATUS_PREPARING, "正在准备上载" },
			{ AcsMriKeys_ifs.UPLOAD_STATUS_STARTING, "正在启动上载" },
			{ AcsMriKeys_ifs.LOAD_STATUS_PROGRESS, "%s 项（共有 %s 项）" }, };

	/**
	 * ListResourceBundle calls this lazily, when the first lookup needs the key map. It copies the
	 * pairs into its own map, so later lookups read that map rather than this array.
	 */
	@Override
	public Object[][] getContents() {
		// Returns the same array instance on every call rather than a copy. Any code that changes
		// the array's rows after the bundle has loaded will not see those changes reflected in
		// lookups, yet it will affect any other caller of getContents.
		return m_contents;
	}
}

/*
 * Supplies the Chinese (zh) text for the command-line help, names, descriptions, dialog text and
 * messages of a set of client utilities as a java.util.ListResourceBundle.
 * ResourceBundle.getBundle selects this class when the requested locale's language is zh, and it
 * falls back to the bundle with the same base name and no suffix for any key missing here. The
 * only state is the key/value table. ListResourceBundle reads it through getContents the first
 * time a lookup or key listing needs it, and then answers every later getString or getObject call
 * from the map it built.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_zh;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsclhelp;

import java.util.ListResourceBundle;

@Copyright_zh
(
	value = "Licensed Materials - Property of IBM\n" +
			"5733-XJ1\n" +
			"(C) Copyright IBM Corp. 2012, 2017.\n" +
			"All Rights Reserved.\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n"
)
public class AcsmResource_acsclhelp_zh extends ListResourceBundle
{
	private final Object m_contents[][] =
	{
		{AcsMriKeys_acsclhelp.ACSCFG_HELP_SYSTEM, "要创建或修改的系统配置的名称"},
		{AcsMriKeys_acsclhelp.ACSCFG_HELP_UID, "设置此系统的缺省用户标识"},
		{AcsMriKeys_acsclhelp.ACSCFG_HELP_R, "替换当前设置"},
		{AcsMriKeys_acsclhelp.ACSCFG_HELP_5250PATH, "设置 5250 会话概要文件的缺省路径"},
		{AcsMriKeys_acsclhelp.ACSCFG_HELP_SSL, "启用/禁用 SSL（1 表示启用，0 表示禁用）"},
		{AcsMriKeys_acsclhelp.ACSCFG_HELP_DEL, "删除系统配置"},
		{AcsMriKeys_acsclhelp.ACSCFG_HELP_SVCADDR, "设置此系统的控制台服务地址"},
		{AcsMriKeys_acsclhelp.ACSCFG_HELP_LIST, "列示当前系统配置"},
		{AcsMriKeys_acsclhelp.ACSCFG_NAME, "配置实用程序"},
		{AcsMriKeys_acsclhelp.ACSCFG_DESC, "配置当前用户的系统配置"},
		{AcsMriKeys_acsclhelp.ACSBACKUP_HELP_FILE, "要创建的文件"},
		{AcsMriKeys_acsclhelp.ACSBACKUP_DESC, "备份所有用户设置"},
		{AcsMriKeys_acsclhelp.ACSBACKUP_NAME, "备份实用程序"},
		{AcsMriKeys_acsclhelp.ACSBACKUP_GUITEXT, "导出配置"},
		{AcsMriKeys_acsclhelp.ACSRESTORE_DESC, "复原所有用户设置"},
		{AcsMriKeys_acsclhelp.ACSRESTORE_NAME, "复原实用程序"},
		{AcsMriKeys_acsclhelp.ACSRESTORE_HELP_FILE, "从其进行复原的文件"},
		{AcsMriKeys_acsclhelp.ACSRESTORE_GUITEXT, "导入配置"},
		{AcsMriKeys_acsclhelp.ACSPROPS_DESC, "配置全局首选项"},
		{AcsMriKeys_acsclhelp.ACSPROPS_NAME, "首选项"},
		{AcsMriKeys_acsclhelp.ACSMEDIC_DESC, "收集用于服务的调试数据"},
		{AcsMriKeys_acsclhelp.ACSMEDIC_NAME, "Medic（调试数据收集器）"},
		{AcsMriKeys_acsclhelp.ACSMEDIC_GUITEXT, "将服务日志打包"},
		{AcsMriKeys_acsclhelp.ACSLOGON_NAME, "登录实用程序"},
		{AcsMriKeys_acsclhelp.ACSLOGON_DESC, "对所给定系统的凭证进行高速缓存，并可以选择进行认证，或者从高速缓存中清除密码"},
		{AcsMriKeys_acsclhelp.ACSLOGON_HELP_C, "清除密码高速缓存（而不是对凭证进行高速缓存）"},
		{AcsMriKeys_acsclhelp.ACSLOGON_HELP_USERID, "指定用户标识"},
		{AcsMriKeys_acsclhelp.ACSLOGON_HELP_PASSWORD, "指定密码"},
		{AcsMriKeys_acsclhelp.ACSLOGON_HELP_AUTH, "尝试登录，并仅在成功时进行高速缓存"},
		{AcsMriKeys_acsclhelp.ACSLOG_DESC,  "调整记录服务消息的阈值。"},
		{AcsMriKeys_acsclhelp.ACSLOG_NAME, "日志实用程序"},
		{AcsMriKeys_acsclhelp.ACSLOG_HELP_LEVEL, "指定日志记录级别，为下列其中一项：OFF、INFO、SEVERE、WARNING 或 FINEST"},
		{AcsMriKeys_acsclhelp.ACSDUMP_NAME, "生成服务日志"},
		{AcsMriKeys_acsclhelp.ACSDUMP_DESC, "生成当前活动线程的快照以提交给 IBM 支持机构"},
		{AcsMriKeys_acsclhelp.ACSDUMP_HELP_HEAPDUMP, "还请求堆转储"},
		{AcsMriKeys_acsclhelp.ACSCERTDOWNLOADER_NAME, "SSL 证书下载实用程序"},
		{AcsMriKeys_acsclhelp.ACSCERTDOWNLOADER_DESC, "从 IBM i 下载用于建立安全连接的认证中心。"},
		{AcsMriKeys_acsclhelp.ACSCERTDOWNLOADER_GUITEXT, "下载 SSL 证书"},
		{AcsMriKeys_acsclhelp.ACSPING_NAME, "验证连接"},
		{AcsMriKeys_acsclhelp.ACSPING_DESC,
        	"<html>通过尝试连接到下列服务来验证与 IBM i 的连接：\n" +
        	"<ul> \n <li>中央服务器\n <li>命令\n <li>数据库\n <li>数据队列\n <li>文件\n <li>打印\n <li>记录级别访问\n <li>登录\n</ul>\n</html>"
        },
		{AcsMriKeys_acsclhelp.ACSPING_GUITEXT, "验证连接"},
		{AcsMriKeys_acsclhelp.ACSPING_VERIFYINGSTR, "正在验证与 %1$s 服务的连接..."},
		{AcsMriKeys_acsclhelp.ACSPING_CONSOLE_DONE, "-------------- 已完成！--------------"},
		{AcsMriKeys_acsclhelp.ACSPING_GUI_FORMATSTR_DETAILTEXT_TRYING, "正在尝试连接至主机“%2$s”上的服务“%1$s”，ssl 为 %3$d，超时为 %4$d"},
		{AcsMriKeys_acsclhelp.ACSPING_GUI_FORMATSTR_DETAILTEXT_USINGPORT, "\t正在使用端口号 %d"},
		{AcsMriKeys_acsclhelp.HWCONSOLE_CONFIG_PANEL_TILE, "硬件控制台类型和主机"},
		{AcsMriKeys_acsclhelp.HWCONSOLE_CONFIG_TAB_NAME, "硬件控制台"},
		{AcsMriKeys_acsclhelp.ACSPING_PORT_STR, "端口 %s"},
		{AcsMriKeys_acsclhelp.ACSMAINT_NAME, "维护实用程序"},
		{AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_KILLDAEMON, "终止产品守护进程"},
		{AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARDUMPS, "清除转储目录"},
		{AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARJARCACHE, "清除启动性能高速缓存"},
		{AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARLOGS, "清除日志目录"},
		{AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARPWCACHES, "清除密码高速缓存"},
		{AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARSETTINGS, "清除用户设置"},
		{AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARSVCDIR, "清除服务目录"},
		{AcsMriKeys_acsclhelp.ACSMAINT_DESC, "执行各种维护任务"},
		{AcsMriKeys_acsclhelp.ACSMAINT_GUITEXT, "重置以进行维护"},
		{AcsMriKeys_acsclhelp.ACSRESTORE_IMPORT_DIALOG_TITLE, "导入配置"},
		{AcsMriKeys_acsclhelp.ACSRESTORE_IMPORT_DIALOG_TEXT, "此功能会从所指定的文件导入当前用户的配置。"},
		{AcsMriKeys_acsclhelp.ACSBACKUP_EXPORT_DIALOG_TITLE, "导出配置"},
		{AcsMriKeys_acsclhelp.ACSBACKUP_EXPORT_DIALOG_TEXT, "此功能会将当前用户的配置存储到所指定的文件。"},
		{AcsMriKeys_acsclhelp.GENERAL_CLHELP_SYSTEM, "系统的名称"},
		{AcsMriKeys_acsclhelp.ACSPING_HELP_GUI, "是否显示图形用户界面"},
		{AcsMriKeys_acsclhelp.ACSPING_HELP_PORTS, "指定端口的特定列表"},
		{AcsMriKeys_acsclhelp.ACSPING_HELP_TIMEOUT, "指定超时，以秒计"},
		{AcsMriKeys_acsclhelp.ACSPING_HELP_SSL, "是否使用 SSL 进行连接"},
		{AcsMriKeys_acsclhelp.ACSPING_HELP_SERVERAUTH, "是否执行基本服务器认证（如果使用 SSL）"},
		{AcsMriKeys_acsclhelp.ACSPING_HELP_ACCEPTALLCERTS, "是否自动将所有 SSL 证书都添加到可信集（如果使用 SSL）"},
		{AcsMriKeys_acsclhelp.RMTCMD_NAME, "远程命令"},
		{AcsMriKeys_acsclhelp.RMTCMD_DESC, "运行远程命令"},
		{AcsMriKeys_acsclhelp.RMTCMD_GUITEXT, "远程命令"},
		{AcsMriKeys_acsclhelp.RMTCMD_FORMATSTR_MSG, "%1$s：%2$s（类型为 %3$s，严重性为 %4$d）"},
		{AcsMriKeys_acsclhelp.RMTCMD_HELP_CMD, "要运行的命令"},
		{AcsMriKeys_acsclhelp.MIGRATE_DELETE, "删除一个或多个系统的配置"},
		{AcsMriKeys_acsclhelp.MIGRATE_DELETE_CONFIRM, "当删除 Windows 环境时，还会删除其所有已定义的系统配置。\n\n确定要删除此环境吗？"},
		{AcsMriKeys_acsclhelp.MIGRATE_DESC, "管理 IBM i Access Client Solutions 与旧 Windows 环境之间的系统配置"},
		{AcsMriKeys_acsclhelp.MIGRATE_ENV_CREATE, "输入要创建的 Windows 环境的名称"},
		{AcsMriKeys_acsclhelp.MIGRATE_ENV_DELETE, "删除所选 Windows 环境及其所有系统"},
		{AcsMriKeys_acsclhelp.MIGRATE_ENVIRONMENT, "环境"},
		{AcsMriKeys_acsclhelp.MIGRATE_EXPORT, "将一个或多个系统配置导出到旧 Windows 环境"},
		{AcsMriKeys_acsclhelp.MIGRATE_GUITEXT, "复制连接"},
		{AcsMriKeys_acsclhelp.MIGRATE_IMPORT, "从旧 Windows 环境中导入一个或多个系统配置"},
		{AcsMriKeys_acsclhelp.MIGRATE_JAVA, "IBM i Access Client Solutions"},
		{AcsMriKeys_acsclhelp.MIGRATE_NAME, "迁移配置"},
		{AcsMriKeys_acsclhelp.MIGRATE_NOSYS, "找不到系统配置“%1$s”。"},
		{AcsMriKeys_acsclhelp.MIGRATE_SYSTEM, "要导入、导出或删除的系统配置的名称"},
		{AcsMriKeys_acsclhelp.MIGRATE_WINDOWS, "IBM i Access (Windows)"},
		{AcsMriKeys_acsclhelp.ACSPWCHANGE_HELP_SYSTEMS, "系统名称的以逗号分隔列表"},
		{AcsMriKeys_acsclhelp.ACSPWCHANGE_NAME, "密码更改实用程序"},
		{AcsMriKeys_acsclhelp.ACSPWCHANGE_DESC, "允许用户更改系统密码。"},
		{AcsMriKeys_acsclhelp.MSG_RESTRICT_PLG_NOTMANAGED, "MSGRST001 - 插件“%1$s”无效，或者无法使用此功能进行管理。"},
		{AcsMriKeys_acsclhelp.MSG_RESTRICT_PLG_STATE_RESTRICTED, "MSGRST002 - 功能“%1$s”当前在此客户机上受限制。"},
		{AcsMriKeys_acsclhelp.MSG_RESTRICT_PLG_STATE_UNRESTRICTED, "MSGRST003 - 功能“%1$s”当前在此客户机上不受限制。"},
		{AcsMriKeys_acsclhelp.RESTRICT_DT_GUI_DESC, "数据传输图形用户界面"},
		{AcsMriKeys_acsclhelp.RESTRICT_DT_UPLOAD_REQ_DESC, "数据传输批处理上载（.dttx 文件）"},
		{AcsMriKeys_acsclhelp.RESTRUCT_DT_DOWNLOAD_REQ_DESC, "数据传输批处理下载（.dtfx 文件）"},
		{AcsMriKeys_acsclhelp.RESTRICT_DT_CLDOWNLOAD_PLUGIN_DESC, "数据传输批处理下载（CLDOWNLOAD 插件）"},
		{AcsMriKeys_acsclhelp.RESTRICT_GUI_EXPORT_REGFILE, "导出 .reg 文件"},
		{AcsMriKeys_acsclhelp.RESTRICT_GUI_FUNCTIONS_INSET, "在此客户机上限制功能"},
		{AcsMriKeys_acsclhelp.RESTRICT_GUI_TAB_LABEL, "限制"},
		{AcsMriKeys_acsclhelp.RESTRICT_NAME, "客户机限制"},
		{AcsMriKeys_acsclhelp.RESTRICT_DESC, "管理此客户机上受限制的功能"},
		{AcsMriKeys_acsclhelp.RESTRICT_HELP_RESTRICT, "在此工作站上限制给定功能"},
		{AcsMriKeys_acsclhelp.RESTRICT_HELP_UNRESTRICT, "在此工作站上允许使用给定功能"},
		{AcsMriKeys_acsclhelp.RESTRICT_HELP_LIST, "列示此工作站上允许使用或受限制的功能。"},
		{AcsMriKeys_acsclhelp.RESTRICT_HELP_EXPORTREG, "导出 Windows 注册表文件（.reg 文件）"},
		{AcsMriKeys_acsclhelp.RESTRICT_HELP_IMPORT, "从文件扩展名为 .acsr 的文件中导入限制。"},
		{AcsMriKeys_acsclhelp.RESTRICT_HELP_EXPORT, "将限制导出到文件扩展名为 .acsr 的文件。"},
		{AcsMriKeys_acsclhelp.RESTRICT_DOTREG_FILE_DESC, "Windows 注册表文件"},
		{AcsMriKeys_acsclhelp.RESTRICTVIEWER_GUITEXT, "显示受限功能"},
		{AcsMriKeys_acsclhelp.MSG_RESTRICTED_FUNCS, "下列功能当前在此客户机上受限制：%1$s"},
		{AcsMriKeys_acsclhelp.RESTRICTVIEWER_NAME, "受限功能查看器"},
		{AcsMriKeys_acsclhelp.RESTRICTVIEWER_DESC, "列示当前在此客户机上受限制的功能"},
		{AcsMriKeys_acsclhelp.FILEASSOC_NAME, "文件关联插件"},
		{AcsMriKeys_acsclhelp.FILEASSOC_DESC, "为 Windows 创建文件关联"},
		{AcsMriKeys_acsclhelp.FILEASSOC_GUITEXT, "文件关联..."},
		{AcsMriKeys_acsclhelp.FILEASSOC_NO_SELECTED_EXT, "未选择扩展名。"},
		{AcsMriKeys_acsclhelp.FILEASSOC_SELECT_EXT, "选择扩展名"},
		{AcsMriKeys_acsclhelp.FILEASSOC_STRAYARGS, "[<extension> <extension> ...] \n（如果未指定扩展名，那么将为 .hod、.bchx、.dtfx 和 .dttx 创建关联）"},
		{AcsMriKeys_acsclhelp.FILEASSOC_CLEAREXPLAIN, "清除关联，而不是设置关联。"},
		{AcsMriKeys_acsclhelp.GETSMART_NAME, "“入门”文档启动程序"},
		{AcsMriKeys_acsclhelp.GETSMART_DESC, "入门"},
		{AcsMriKeys_acsclhelp.DTBATCH_NAME, "运行已保存数据传输请求"},
		{AcsMriKeys_acsclhelp.DTBATCH_STRAYARGS, "<filename> [<filename> ...]"},
		{AcsMriKeys_acsclhelp.UPLOAD_STRAYARGS, "<filename.dttx> [<filename.dttx> ...]"},
		{AcsMriKeys_acsclhelp.DOWNLOAD_STRAYARGS, "<filename.dtfx> [<filename.dtfx> ...]"},
		{AcsMriKeys_acsclhelp.KINIT_NAME, "Kinit 实用程序"},
		{AcsMriKeys_acsclhelp.KINIT_DESC, "运行 JRE 的 Kinit 功能"},
		{AcsMriKeys_acsclhelp.KINIT_GUITEXT, "Kinit for Kerberos..."},
		{AcsMriKeys_acsclhelp.LABEL_DONE, "已完成！"},
		{AcsMriKeys_acsclhelp.HMCPROBE_NAME, "HMC 探测实用程序"},
		{AcsMriKeys_acsclhelp.HMCPROBE_DESC, "探测硬件管理控制台 (HMC) 以找到分区"},
		{AcsMriKeys_acsclhelp.LABEL_RETRIEVING, "正在检索..."},
		{AcsMriKeys_acsclhelp.LABEL_HMC_INFO, "HMC 信息"},
		{AcsMriKeys_acsclhelp.LABEL_HMC, "HMC："},
		{AcsMriKeys_acsclhelp.LABEL_PROBE, "探测..."},
		{AcsMriKeys_acsclhelp.LABEL_RESULTS, "结果"},
		{AcsMriKeys_acsclhelp.LABEL_5250CONSOLE, "5250 控制台..."},
		{AcsMriKeys_acsclhelp.LABEL_VCP, "虚拟控制面板..."},
		{AcsMriKeys_acsclhelp.TEXT_SYSTEM_EXISTS, "名为“%1$s”的系统已存在"},
		{AcsMriKeys_acsclhelp.TEXT_OVERWRITE, "要覆盖它吗？"},
		{AcsMriKeys_acsclhelp.CHECKUPDATES_DESC, "查找可用的更新"},
		{AcsMriKeys_acsclhelp.CHECKUPDATES_GUITEXT, "检查更新"},
		{AcsMriKeys_acsclhelp.CHECKUPDATES_NAME, "检查更新实用程序"},
	};

	// ListResourceBundle calls this hook when it builds its lookup map, not on every key lookup.
	@Override
	protected Object[][] getContents()
	{
		// Returns the field's own array, not a copy. Because ListResourceBundle caches the map it
		// builds from this array, any change to the array after the first lookup would not show up
		// in results from this bundle instance.
		return m_contents;
	}
}

/*
 * Supplies Simplified Chinese strings for service control, trace and proxy settings through
 * ListResourceBundle, using the same build-once pattern. A flat alternating key and text array
 * becomes a table of two-element rows in the static block, and getContents returns that table.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class servl_zh extends ListResourceBundle
{

    // Language = SimpChinese
    public Object[][] getContents()
    {
        return resources;
    }

    /**
     * The values are Chinese literals, so the source must be compiled with an encoding that reads
     * them correctly. The matching i18n comments are only notes.
     */
    private static final Object resourcesTemp[] = { 
				/* i18n:停止跟踪 */
				"SVR_STOP_TRACE", "停止跟踪",
				/* i18n:OS/400 代理服务器端口 */
				"KEY_OS400PROXY_PORT", "OS/400 代理服务器端口", 
				/* i18n:启用代理服务器服务 */
				"KEY_OS400PROXY_ENABLE", "启用代理服务器服务",
				/* i18n:启动跟踪 */
				"SVR_START_TRACE", "启动跟踪",
				/* i18n:注销 */
				"SVR_LOGOFF", "注销",
				/* i18n:应用 */
				"KEY_OS400PROXY_APPLY", "应用",
				/* i18n:跟踪活动 */
				"SVR_SERVICE_MGR_TRACE_ACTIVE", "跟踪活动",
                /* i18n:最大连接数 */
				"KEY_OS400PROXY_MAX_CONNECTIONS", "最大连接数",
				/* i18n:管理员登录 */
				"SVR_ADMIN_LOGIN", "管理员登录",
				/* i18n:停止服务 */
				"SVR_STOP_SERVICE", "停止服务",
				/* i18n:OS/400 代理服务器 */
				"KEY_OS400PROXY_SERVICE_NAME", "OS/400 代理服务器",
				/* i18n:启动 */
				"SVR_STARTED", "启动",
				/* i18n:启用代理服务器服务 */
				"KEY_OS400PROXY_YES_DESC", "启用代理服务器服务",
				/* i18n:帮助 */
				"KEY_OS400PROXY_HELP", "帮助",
				/* i18n:帮助 */
				"SVR_HELP", "帮助",
				/* i18n:停止 */
				"SVR_STOPPED", "停止",
				/* i18n:取消以放弃更改 */
				"KEY_OS400PROXY_CANCEL_DESC", "取消以放弃更改",
				/* i18n:刷新 */
				"SVR_REFRESH", "刷新",
				/* i18n:否 */
				"KEY_OS400PROXY_NO", "否",
				/* i18n:服务状态 */
				"SVR_SERVICE_STATUS", "服务状态",
				/* i18n:服务器日志 */
				"SVR_VIEW_SERVER_LOG", "服务器日志",
				/* i18n:跟踪状态 */
				"SVR_TRACE_STATUS", "跟踪状态",
				/* i18n:启动服务 */
				"SVR_START_SERVICE", "启动服务",
				/* i18n:服务管理器跟踪 */
				"SVR_SERVICE_MGR_TRACE", "服务管理器跟踪",
				/* i18n:跟踪级别 */
				"SVR_SERVICE_MGR_TRACE_LEVEL", "跟踪级别",
				/* i18n:服务 */
				"SVR_SERVICE", "服务",
				/* i18n:取消 */
				"KEY_OS400PROXY_CANCEL", "取消",
				/* i18n:否 */
				"NO", "否",
				/* i18n:未知 */
				"SVR_UNKOWN", "未知",
				/* i18n:应用以接受更改 */
				"KEY_OS400PROXY_APPLY_DESC", "应用以接受更改",
				/* i18n:是 */
				"YES", "是",
				/* i18n:服务 */
				"SVR_SERVICES", "服务",
				/* i18n:是 */
				"KEY_OS400PROXY_YES", "是",
				/* i18n:禁用代理服务器服务 */
				"KEY_OS400PROXY_NO_DESC", "禁用代理服务器服务"
    };
                                    
    private static Object resources[][];

    static
    {
      // Uses integer division, so 68 entries give 34 rows, and a stray unpaired entry at the end
      // would be silently ignored.
      int i = resourcesTemp.length / 2;
      resources = new Object [i][];

      // Each row is a fresh two-element array, the shape ListResourceBundle expects. SVR_SERVICE
      // and SVR_SERVICES both map to 服务, which is fine because texts may repeat across different
      // keys.
      for (int j=0;j<i; j++)
        resources[j] = new Object[] { resourcesTemp[j*2],resourcesTemp[(j*2)+1] };
    }
}

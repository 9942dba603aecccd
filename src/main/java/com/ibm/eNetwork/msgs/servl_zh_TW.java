/*
 * Holds the Traditional Chinese (zh_TW) texts for service, trace and OS/400 proxy administration
 * labels, keyed by names such as SVR_STOP_TRACE. The keys and values are written alternately in
 * one flat array. When the class loads, the static block regroups them into two-element rows, and
 * getContents returns those rows for ListResourceBundle to index by key.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class servl_zh_TW extends ListResourceBundle {

	public Object[][] getContents()
	{ return resources; }

	private static final Object[] resourcesTemp = {
		"SVR_STOP_TRACE", "\u505c\u6b62\u8ffd\u8e64",
		"KEY_OS400PROXY_PORT", "OS/400 Proxy \u4f3a\u670d\u5668\u57e0",
		"KEY_OS400PROXY_ENABLE", "\u555f\u7528 Proxy \u4f3a\u670d\u5668\u670d\u52d9\u7a0b\u5f0f",
		"SVR_START_TRACE", "\u555f\u52d5\u8ffd\u8e64",
		"SVR_LOGOFF", "\u767b\u51fa",
		"KEY_OS400PROXY_APPLY", "\u5957\u7528",
		"SVR_SERVICE_MGR_TRACE_ACTIVE", "\u8ffd\u8e64\u4f5c\u7528\u4e2d",
		"KEY_OS400PROXY_MAX_CONNECTIONS", "\u6700\u5927\u9023\u7dda\u503c",
		"SVR_ADMIN_LOGIN", "\u7ba1\u7406\u8005\u767b\u5165",
		"SVR_STOP_SERVICE", "\u505c\u6b62\u670d\u52d9\u7a0b\u5f0f",
		"KEY_OS400PROXY_SERVICE_NAME", "OS/400 Proxy \u4f3a\u670d\u5668",
		"SVR_STARTED", "\u5df2\u555f\u52d5",
		"KEY_OS400PROXY_YES_DESC", "\u555f\u7528 Proxy \u4f3a\u670d\u5668\u670d\u52d9\u7a0b\u5f0f",
		"KEY_OS400PROXY_HELP", "\u8aaa\u660e",
		"SVR_HELP", "\u8aaa\u660e",
		"SVR_STOPPED", "\u5df2\u505c\u6b62",
		"KEY_OS400PROXY_CANCEL_DESC","\u53d6\u6d88\u4ee5\u6368\u68c4\u8b8a\u66f4",
		"SVR_REFRESH", "\u91cd\u65b0\u6574\u7406",
		"KEY_OS400PROXY_NO", "\u5426",
		"SVR_SERVICE_STATUS", "\u670d\u52d9\u7a0b\u5f0f\u72c0\u614b",
		"SVR_VIEW_SERVER_LOG", "\u4f3a\u670d\u5668\u65e5\u8a8c",
		"SVR_TRACE_STATUS", "\u8ffd\u8e64\u72c0\u614b",
		"SVR_START_SERVICE", "\u555f\u52d5\u670d\u52d9\u7a0b\u5f0f",
		"SVR_SERVICE_MGR_TRACE", "\u670d\u52d9\u7a0b\u5f0f\u7ba1\u7406\u8005\u8ffd\u8e64",
		"SVR_SERVICE_MGR_TRACE_LEVEL",  "\u8ffd\u8e64\u5c64\u6b21",
		"SVR_SERVICE", "\u670d\u52d9\u7a0b\u5f0f",
		"KEY_OS400PROXY_CANCEL", "\u53d6\u6d88",
		"NO", "\u5426",
		"SVR_UNKOWN", "\u4e0d\u660e",
		"KEY_OS400PROXY_APPLY_DESC", "\u5957\u7528\u4ee5\u63a5\u53d7\u8b8a\u66f4",
		"YES",  "\u662f",
		"SVR_SERVICES", "\u670d\u52d9\u7a0b\u5f0f",
		"KEY_OS400PROXY_YES", "\u662f",
		"KEY_OS400PROXY_NO_DESC", "\u505c\u7528 Proxy \u4f3a\u670d\u5668\u670d\u52d9\u7a0b\u5f0f"
	};

	/**
	 * Declared after resourcesTemp on purpose: static initializers run in textual order, and
	 * moving the block above that array would make it read null.
	 */
	static private Object[][] resources;
	static {
		// Key i sits at index 2i and its value at index 2i+1. The 68 entries here give len 34, and
		// i = 2 reads "KEY_OS400PROXY_ENABLE" and the string after it. An odd count would silently
		// drop the last element.
		int len = resourcesTemp.length / 2;
		resources = new Object[len][];
		for (int i=0; i < len; i++)
		{
			Object[] res = new Object[2];
			res[0] = resourcesTemp[i*2];
			res[1] = resourcesTemp[i*2+1];
			resources[i] = res;
		}
	}
}

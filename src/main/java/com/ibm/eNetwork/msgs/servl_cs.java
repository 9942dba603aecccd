/*
 * Provides Czech display strings for a server administration screen and its proxy server settings,
 * as a ListResourceBundle keyed by message IDs. The static initializer pairs up the flat
 * resourcesTemp list into key/value rows once, at class load, and getContents returns those rows
 * for the base class to index.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public  class servl_cs extends ListResourceBundle {

//*BEGIN_NLS_STRIP
	public Object[][] getContents(){
		// Hands out the one static table shared by all instances, not a copy made for each call.
		return resources;
	}

	/**
	 * Keys and translated values alternate; the 34 keys match, in the same order, those of the
	 * other servl_ bundles here.
	 */
	private static final Object[] resourcesTemp = new Object[] {
  				"SVR_STOP_TRACE","Zastavení trasování",
     		"KEY_OS400PROXY_PORT","Port serveru proxy OS/400",
     		"KEY_OS400PROXY_ENABLE","Povolit službu serveru proxy",
     		"SVR_START_TRACE","Spuštění trasování",
     		"SVR_LOGOFF","Odhlásit",
     		"KEY_OS400PROXY_APPLY","Použít",
     		"SVR_SERVICE_MGR_TRACE_ACTIVE","Trasování je aktivní",
     		"KEY_OS400PROXY_MAX_CONNECTIONS","Maximální počet spojení",
     		"SVR_ADMIN_LOGIN","Přihlášení administrátora",
     		"SVR_STOP_SERVICE","Zastavit službu",
     		"KEY_OS400PROXY_SERVICE_NAME","Server proxy OS/400",
     		"SVR_STARTED","Spuštěno",
     		"KEY_OS400PROXY_YES_DESC","Povolit službu serveru proxy",
     		"KEY_OS400PROXY_HELP","Nápověda",
     		"SVR_HELP","Nápověda",
     		"SVR_STOPPED","Zastaveno",
     		"KEY_OS400PROXY_CANCEL_DESC","Zrušit změny",
     		"SVR_REFRESH","Obnovit",
     		"KEY_OS400PROXY_NO","Ne",
     		"SVR_SERVICE_STATUS","Stav služby",
     		"SVR_VIEW_SERVER_LOG","Protokol serveru",
     		"SVR_TRACE_STATUS","Stav trasování",
     		"SVR_START_SERVICE","Spustit službu",
     		"SVR_SERVICE_MGR_TRACE","Trasování správce služeb",
     		"SVR_SERVICE_MGR_TRACE_LEVEL","Úroveň trasování",
     		"SVR_SERVICE","Služba",
     		"KEY_OS400PROXY_CANCEL","Storno",
     		"NO","Ne",
     		"SVR_UNKOWN","Neznámý",
     		"KEY_OS400PROXY_APPLY_DESC","Použít změny",
     		"YES","Ano",
     		"SVR_SERVICES","Služby",
     		"KEY_OS400PROXY_YES","Ano",
     		"KEY_OS400PROXY_NO_DESC","Zakázat službu serveru proxy"
	};

	private static Object[][] resources;
//*END_NLS_STRIP

	static {
		// The row count is half the length: 68 elements give 34 rows, and row 0 is SVR_STOP_TRACE
		// paired with its Czech text.
		int nNumResources = resourcesTemp.length/2;
		resources = new Object[nNumResources][];
		for (int i=0; i<nNumResources; i++) {
			resources[i] = new Object[] {resourcesTemp[i*2], resourcesTemp[i*2+1]};
		}
	}
}

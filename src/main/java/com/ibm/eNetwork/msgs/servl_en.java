/*
 * Supplies English display text for the server services administration screens and proxy server
 * settings as a ListResourceBundle. Its static initializer regroups the alternating key/value list
 * into rows once, and getContents returns them for lookup by key.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public  class servl_en extends ListResourceBundle {

//*BEGIN_NLS_STRIP
	public Object[][] getContents(){
		// Returns the shared rows, which the static block fills before this method can run on any
		// instance.
		return resources;
	}

	/**
	 * Flat key/value pairs that use the same keys, in the same order, as the other servl_ bundles
	 * shown, so each key resolves in each of these languages.
	 */
	private static final Object[] resourcesTemp = new Object[] {
  				"SVR_STOP_TRACE","Stop Trace",
     		"KEY_OS400PROXY_PORT","OS/400 Proxy Server Port",
     		"KEY_OS400PROXY_ENABLE","Enable Proxy Server Service",
     		"SVR_START_TRACE","Start Trace",
     		"SVR_LOGOFF","Log Off",
     		"KEY_OS400PROXY_APPLY","Apply",
     		"SVR_SERVICE_MGR_TRACE_ACTIVE","Trace Active",
     		"KEY_OS400PROXY_MAX_CONNECTIONS","Maximum Connections",
     		"SVR_ADMIN_LOGIN","Administrator Logon",
     		"SVR_STOP_SERVICE","Stop Service",
     		"KEY_OS400PROXY_SERVICE_NAME","OS/400 Proxy Server",
     		"SVR_STARTED","Started",
     		"KEY_OS400PROXY_YES_DESC","Enable Proxy Server Service",
     		"KEY_OS400PROXY_HELP","Help",
     		"SVR_HELP","Help",
     		"SVR_STOPPED","Stopped",
     		"KEY_OS400PROXY_CANCEL_DESC","Cancel to Discard the Changes",
     		"SVR_REFRESH","Refresh",
     		"KEY_OS400PROXY_NO","No",
     		"SVR_SERVICE_STATUS","Service Status",
     		"SVR_VIEW_SERVER_LOG","Server Log",
     		"SVR_TRACE_STATUS","Trace Status",
     		"SVR_START_SERVICE","Start Service",
     		"SVR_SERVICE_MGR_TRACE","Service Manager Trace",
     		"SVR_SERVICE_MGR_TRACE_LEVEL","Trace Level",
     		"SVR_SERVICE","Service",
     		"KEY_OS400PROXY_CANCEL","Cancel",
     		"NO","No",
     		"SVR_UNKOWN","Unknown",
     		"KEY_OS400PROXY_APPLY_DESC","Apply to Accept the Changes",
     		"YES","Yes",
     		"SVR_SERVICES","Services",
     		"KEY_OS400PROXY_YES","Yes",
     		"KEY_OS400PROXY_NO_DESC","Disable Proxy Server Service"
	};

	private static Object[][] resources;
//*END_NLS_STRIP

	static {
		// Half of the 68 entries gives 34 rows. The rows array is sized exactly, so the loop below
		// fills every slot.
		int nNumResources = resourcesTemp.length/2;
		resources = new Object[nNumResources][];
		for (int i=0; i<nNumResources; i++) {
			resources[i] = new Object[] {resourcesTemp[i*2], resourcesTemp[i*2+1]};
		}
	}
}

/*
 * Provides Danish display strings for server service, trace and logon controls, plus proxy server
 * settings, as a ListResourceBundle. At class load the static block turns the alternating
 * key/value list into two-element rows, which getContents returns so the base class can build its
 * key lookup.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public  class servl_da extends ListResourceBundle {

//*BEGIN_NLS_STRIP
	public Object[][] getContents(){
		// Returns the shared static rows, which are filled during class initialization, before any
		// instance can exist.
		return resources;
	}

	/**
	 * Even indexes hold keys and odd indexes hold their Danish text; a key listed twice would not
	 * produce two separate entries in the base class lookup.
	 */
	private static final Object[] resourcesTemp = new Object[] {
  				"SVR_STOP_TRACE","Stop sporing",
     		"KEY_OS400PROXY_PORT","OS/400-proxyserverport",
     		"KEY_OS400PROXY_ENABLE","Aktivér proxyserverfacilitet",
     		"SVR_START_TRACE","Start sporing",
     		"SVR_LOGOFF","Log af",
     		"KEY_OS400PROXY_APPLY","Aktivér",
     		"SVR_SERVICE_MGR_TRACE_ACTIVE","Sporing aktiveret",
     		"KEY_OS400PROXY_MAX_CONNECTIONS","Maks. forbindelser",
     		"SVR_ADMIN_LOGIN","Administratorlogon",
     		"SVR_STOP_SERVICE","Stop funktion",
     		"KEY_OS400PROXY_SERVICE_NAME","OS/400-proxyserver",
     		"SVR_STARTED","Startet",
     		"KEY_OS400PROXY_YES_DESC","Aktivér proxyserverfacilitet",
     		"KEY_OS400PROXY_HELP","Hjælp",
     		"SVR_HELP","Hjælp",
     		"SVR_STOPPED","Stoppet",
     		"KEY_OS400PROXY_CANCEL_DESC","Annullér for at acceptere ændringerne",
     		"SVR_REFRESH","Opfrisk",
     		"KEY_OS400PROXY_NO","Nej",
     		"SVR_SERVICE_STATUS","Funktionsstatus",
     		"SVR_VIEW_SERVER_LOG","Serverlog",
     		"SVR_TRACE_STATUS","Sporingsstatus",
     		"SVR_START_SERVICE","Start funktion",
     		"SVR_SERVICE_MGR_TRACE","Sporing af Facilitetsstyring",
     		"SVR_SERVICE_MGR_TRACE_LEVEL","Sporingsniveau",
     		"SVR_SERVICE","Funktion",
     		"KEY_OS400PROXY_CANCEL","Annullér ",
     		"NO","Nej",
     		"SVR_UNKOWN","Ukendt",
     		"KEY_OS400PROXY_APPLY_DESC","Aktivér for at acceptere ændringerne",
     		"YES","Ja",
     		"SVR_SERVICES","Funktioner",
     		"KEY_OS400PROXY_YES","Ja",
     		"KEY_OS400PROXY_NO_DESC","Deaktivér proxyserverfacilitet"
	};

	private static Object[][] resources;
//*END_NLS_STRIP

	static {
		int nNumResources = resourcesTemp.length/2;
		resources = new Object[nNumResources][];
		// Each pass copies one pair, so i=2 reads elements 4 and 5: KEY_OS400PROXY_ENABLE and its
		// text.
		for (int i=0; i<nNumResources; i++) {
			resources[i] = new Object[] {resourcesTemp[i*2], resourcesTemp[i*2+1]};
		}
	}
}

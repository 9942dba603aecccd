/*
 * Supplies German labels and descriptions for a server services administration view and for proxy
 * server options, as a ListResourceBundle found by its _de locale suffix. The static block
 * regroups the flat resourcesTemp list into rows once, and getContents exposes those rows to the
 * base class.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public  class servl_de extends ListResourceBundle {

//*BEGIN_NLS_STRIP
	public Object[][] getContents(){
		// Returns the same static array on every call; it is built once, when the class is
		// initialized.
		return resources;
	}

	/**
	 * Key and value entries alternate. The list must keep an even length, because the pairing loop
	 * uses integer division and would drop a lone trailing key.
	 */
	private static final Object[] resourcesTemp = new Object[] {
  				"SVR_STOP_TRACE","Trace stoppen",
     		"KEY_OS400PROXY_PORT","OS/400-Proxy-Server-Port",
     		"KEY_OS400PROXY_ENABLE","Proxy-Server-Service aktivieren",
     		"SVR_START_TRACE","Trace starten",
     		"SVR_LOGOFF","Abmelden",
     		"KEY_OS400PROXY_APPLY","Anwenden",
     		"SVR_SERVICE_MGR_TRACE_ACTIVE","Trace aktiv",
     		"KEY_OS400PROXY_MAX_CONNECTIONS","Maximale Anzahl an Verbindungen",
     		"SVR_ADMIN_LOGIN","Administratoranmeldung",
     		"SVR_STOP_SERVICE","Service stoppen",
     		"KEY_OS400PROXY_SERVICE_NAME","OS/400-Proxy-Server",
     		"SVR_STARTED","Gestartet",
     		"KEY_OS400PROXY_YES_DESC","Proxy-Server-Service aktivieren",
     		"KEY_OS400PROXY_HELP","Hilfe",
     		"SVR_HELP","Hilfe",
     		"SVR_STOPPED","Gestoppt",
     		"KEY_OS400PROXY_CANCEL_DESC","Auf 'Abbrechen' klicken, um die Änderungen zu stornieren",
     		"SVR_REFRESH","Aktualisieren",
     		"KEY_OS400PROXY_NO","Nein",
     		"SVR_SERVICE_STATUS","Servicestatus",
     		"SVR_VIEW_SERVER_LOG","Serverprotokoll",
     		"SVR_TRACE_STATUS","Trace-Status",
     		"SVR_START_SERVICE","Service starten",
     		"SVR_SERVICE_MGR_TRACE","Service Manager-Trace",
     		"SVR_SERVICE_MGR_TRACE_LEVEL","Trace-Stufe",
     		"SVR_SERVICE","Service",
     		"KEY_OS400PROXY_CANCEL","Abbrechen",
     		"NO","Nein",
     		"SVR_UNKOWN","Unbekannt",
     		"KEY_OS400PROXY_APPLY_DESC","Auf 'Anwenden' klicken, um die Änderungen zu übernehmen",
     		"YES","Ja",
     		"SVR_SERVICES","Services",
     		"KEY_OS400PROXY_YES","Ja",
     		"KEY_OS400PROXY_NO_DESC","Proxy-Server-Service inaktivieren"
	};

	private static Object[][] resources;
//*END_NLS_STRIP

	static {
		// This block must follow resourcesTemp in the source: initializers run top to bottom, and
		// reading the list any earlier would find null.
		int nNumResources = resourcesTemp.length/2;
		resources = new Object[nNumResources][];
		for (int i=0; i<nNumResources; i++) {
			resources[i] = new Object[] {resourcesTemp[i*2], resourcesTemp[i*2+1]};
		}
	}
}

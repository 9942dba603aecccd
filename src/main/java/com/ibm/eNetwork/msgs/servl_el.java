/*
 * Supplies Greek display text through ListResourceBundle for server administration controls, such
 * as starting and stopping services and traces, and for proxy server settings. A static
 * initializer splits the alternating key/value list into two-element rows at class load, and
 * getContents returns those rows so the base class can look strings up by key.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public  class servl_el extends ListResourceBundle {

//*BEGIN_NLS_STRIP
	public Object[][] getContents(){
		// Returns the static rows built at class load, the same array for every instance.
		return resources;
	}

	/**
	 * Keys sit at even indexes, with the Greek text at the odd index after each; the 68 elements
	 * here make 34 pairs.
	 */
	private static final Object[] resourcesTemp = new Object[] {
  				"SVR_STOP_TRACE","Τερματισμός ιχνηλασίας",
     		"KEY_OS400PROXY_PORT","Θύρα ενδιάμεσου εξυπηρετητή OS/400",
     		"KEY_OS400PROXY_ENABLE","Ενεργοποίηση υπηρεσίας ενδιάμεσου εξυπηρετητή",
     		"SVR_START_TRACE","Έναρξη ιχνηλασίας",
     		"SVR_LOGOFF","Αποσύνδεση χρήστη",
     		"KEY_OS400PROXY_APPLY","Εφαρμογή",
     		"SVR_SERVICE_MGR_TRACE_ACTIVE","Ιχνηλασία ενεργή",
     		"KEY_OS400PROXY_MAX_CONNECTIONS","Μέγιστος αριθμός συνδέσεων",
     		"SVR_ADMIN_LOGIN","Σύνδεση διαχειριστή",
     		"SVR_STOP_SERVICE","Τερματισμός υπηρεσίας",
     		"KEY_OS400PROXY_SERVICE_NAME","Ενδιάμεσος εξυπηρετητής OS/400",
     		"SVR_STARTED","Ενεργοποιήθηκε",
     		"KEY_OS400PROXY_YES_DESC","Ενεργοποίηση υπηρεσίας ενδιάμεσου εξυπηρετητή",
     		"KEY_OS400PROXY_HELP","Βοήθεια",
     		"SVR_HELP","Βοήθεια",
     		"SVR_STOPPED","Τερματίστηκε",
     		"KEY_OS400PROXY_CANCEL_DESC","Πατήστε Ακύρωση για απόρριψη των αλλαγών",
     		"SVR_REFRESH","Ανανέωση",
     		"KEY_OS400PROXY_NO","Όχι",
     		"SVR_SERVICE_STATUS","Κατάσταση υπηρεσίας",
     		"SVR_VIEW_SERVER_LOG","Ημερολόγιο εξυπηρετητή",
     		"SVR_TRACE_STATUS","Κατάσταση ιχνηλασίας",
     		"SVR_START_SERVICE","Έναρξη υπηρεσίας",
     		"SVR_SERVICE_MGR_TRACE","Ιχνηλασία Διαχειριστή υπηρεσιών",
     		"SVR_SERVICE_MGR_TRACE_LEVEL","Επίπεδο ιχνηλασίας",
     		"SVR_SERVICE","Υπηρεσία",
     		"KEY_OS400PROXY_CANCEL","Ακύρωση",
     		"NO","Όχι",
     		"SVR_UNKOWN","Άγνωστο",
     		"KEY_OS400PROXY_APPLY_DESC","Πατήστε Εφαρμογή για αποδοχή των αλλαγών",
     		"YES","Ναι",
     		"SVR_SERVICES","Υπηρεσίες",
     		"KEY_OS400PROXY_YES","Ναι",
     		"KEY_OS400PROXY_NO_DESC","Απενεργοποίηση υπηρεσίας ενδιάμεσου εξυπηρετητή"
	};

	private static Object[][] resources;
//*END_NLS_STRIP

	static {
		int nNumResources = resourcesTemp.length/2;
		resources = new Object[nNumResources][];
		for (int i=0; i<nNumResources; i++) {
			// Row i gets elements 2i and 2i+1, so the last row, i=33, reads indexes 66 and 67 for
			// KEY_OS400PROXY_NO_DESC.
			resources[i] = new Object[] {resourcesTemp[i*2], resourcesTemp[i*2+1]};
		}
	}
}

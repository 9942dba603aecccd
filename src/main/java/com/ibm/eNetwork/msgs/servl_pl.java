/*
 * Maps the service, trace, logon and OS/400 proxy keys to Polish text for
 * ResourceBundle.getBundle, which picks this class for a Polish locale by its _pl suffix. Data
 * flows one way: the literal list is split into two-element rows while the class initializes, and
 * ListResourceBundle pulls those rows through getContents to build its lookup.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class servl_pl extends ListResourceBundle
{
   /**
    * Rows of key and Polish text; keys must stay identical to those in the other locale bundles so
    * lookups resolve in every language.
    */
   static private final Object fContents[][];

   static
   {
      // Flat list read in pairs; the comment markers after some entries are ordinary Java comments
      // and do not affect the array.
      Object[] resourcesTemp = {
		"SVR_STOP_TRACE","Zatrzymaj śledzenie",
		"KEY_OS400PROXY_PORT", "Port serwera proxy systemu OS/400", //NLS_VALUE
		"KEY_OS400PROXY_ENABLE", "Włącz usługę serwera proxy", //NLS_VALUE
		"SVR_START_TRACE","Uruchom śledzenie",
		"SVR_LOGOFF","Wyloguj się",
		"KEY_OS400PROXY_APPLY", "Zastosuj", //NLS_VALUE
		"SVR_SERVICE_MGR_TRACE_ACTIVE","Śledzenie aktywne",
		"KEY_OS400PROXY_MAX_CONNECTIONS", "Maksymalna liczba połączeń", //NLS_VALUE
		"SVR_ADMIN_LOGIN","Logowanie administratora",
		"SVR_STOP_SERVICE","Zatrzymaj usługę",
		"KEY_OS400PROXY_SERVICE_NAME", "Serwer proxy systemu OS/400", //NLS_VALUE
		"SVR_STARTED","Uruchomiony",
		"KEY_OS400PROXY_YES_DESC", "Włącz usługę serwera proxy", //NLS_VALUE_
		"KEY_OS400PROXY_HELP", "Pomoc", //NLS_VALUE
		"SVR_HELP","Pomoc",
		"SVR_STOPPED","Zatrzymany",
		"KEY_OS400PROXY_CANCEL_DESC", "Kliknij przycisk Anuluj, aby odrzucić zmiany", //NLS_VALUE
		"SVR_REFRESH","Odśwież",
		"KEY_OS400PROXY_NO", "Nie", //NLS_VALUE
		"SVR_SERVICE_STATUS","Status usługi",
		"SVR_VIEW_SERVER_LOG","Protokół serwera",
		"SVR_TRACE_STATUS","Status śledzenia",
		"SVR_START_SERVICE","Uruchom usługę",
		"SVR_SERVICE_MGR_TRACE","Śledzenie Menedżera usług",
		"SVR_SERVICE_MGR_TRACE_LEVEL","Poziom śledzenia",
		"SVR_SERVICE","Usługa",
		"KEY_OS400PROXY_CANCEL", "Anuluj",
		"NO", "Nie", //NLS_VALUE
		"SVR_UNKOWN","Nieznany",
		"KEY_OS400PROXY_APPLY_DESC", "Kliknij przycisk Zastosuj, aby zaakceptować zmiany", //NLS_VALUE
		"YES", "Tak", //NLS_VALUE
		"SVR_SERVICES","Usługi",
		"KEY_OS400PROXY_YES", "Tak",  //NLS_VALUE
		"KEY_OS400PROXY_NO_DESC","Wyłącz usługę serwera proxy" };


      // Half the list length gives 34 rows here; an odd length would silently lose the final key.
      fContents = new Object[resourcesTemp.length / 2][];
      for (int i = 0; i < fContents.length; i++)
      {
         // Each row gets its own two-slot array so column 0 holds the key and column 1 the text.
         fContents[i] = new Object[2];
         fContents[i][0] = resourcesTemp[2 * i];
         fContents[i][1] = resourcesTemp[2 * i + 1];
      }
   }

   /**
    * Returns the single static table; every instance of this bundle sees the same rows.
    */
   public Object[][] getContents()
   {
      return fContents;
   }
}

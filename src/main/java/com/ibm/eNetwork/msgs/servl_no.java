/*
 * Holds Norwegian labels and descriptions for service status, tracing, administrator logon and
 * OS/400 proxy settings, chosen by ResourceBundle.getBundle for a Norwegian locale through the _no
 * suffix. The static block builds the key, text rows once at class load, and getContents exposes
 * them to ListResourceBundle, which handles all lookups.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class servl_no extends ListResourceBundle
{
   /**
    * Two-column rows of key and localized text, filled during class initialization.
    */
   static private final Object fContents[][];

   /**
    * Runs once when the class is first initialized, so the table is ready before getBundle creates
    * an instance.
    */
   static
   {
      Object[] resourcesTemp = {
		"SVR_STOP_TRACE","Stopp sporing",
		"KEY_OS400PROXY_PORT", "Port for OS/400-proxy-tjener", //NLS_VALUE
		"KEY_OS400PROXY_ENABLE", "Aktiver tjeneste for proxy-tjener", //NLS_VALUE
		"SVR_START_TRACE","Start sporing",
		"SVR_LOGOFF","Logg av",
		"KEY_OS400PROXY_APPLY", "Bruk", //NLS_VALUE
		"SVR_SERVICE_MGR_TRACE_ACTIVE","Sporing aktiv",
		"KEY_OS400PROXY_MAX_CONNECTIONS", "Maksimalt antall tilkoblinger", //NLS_VALUE
		"SVR_ADMIN_LOGIN","Pålogging som administrator",
		"SVR_STOP_SERVICE","Stopp tjeneste",
		"KEY_OS400PROXY_SERVICE_NAME", "OS/400-proxy-tjener", //NLS_VALUE
		"SVR_STARTED","Startet",
		"KEY_OS400PROXY_YES_DESC", "Aktiver tjeneste for proxy-tjener", //NLS_VALUE_
		"KEY_OS400PROXY_HELP", "Hjelp", //NLS_VALUE
		"SVR_HELP","Hjelp",
		"SVR_STOPPED","Stoppet",
		"KEY_OS400PROXY_CANCEL_DESC", "Avbryt for å slette endringene", //NLS_VALUE
		"SVR_REFRESH","Forny",
		"KEY_OS400PROXY_NO", "Nei", //NLS_VALUE
		"SVR_SERVICE_STATUS","Tjenestestatus",
		"SVR_VIEW_SERVER_LOG","Tjenerlogg",
		"SVR_TRACE_STATUS","Sporingsstatus",
		"SVR_START_SERVICE","Starte tjeneste",
		"SVR_SERVICE_MGR_TRACE","Tjenestestyrersporing",
		"SVR_SERVICE_MGR_TRACE_LEVEL","Sporingsnivå",
		"SVR_SERVICE","Tjeneste",
		"KEY_OS400PROXY_CANCEL", "Avbryt",
		"NO", "Nei", //NLS_VALUE
		"SVR_UNKOWN","Ukjent",
		"KEY_OS400PROXY_APPLY_DESC", "Ta i bruk for å godta endringene", //NLS_VALUE
		"YES", "Ja", //NLS_VALUE
		"SVR_SERVICES","Tjenester",
		"KEY_OS400PROXY_YES", "Ja",  //NLS_VALUE
		"KEY_OS400PROXY_NO_DESC","Deaktiver tjeneste for proxy-tjener" };


      fContents = new Object[resourcesTemp.length / 2][];
      // Row i takes elements 2i and 2i+1, so row 0 is SVR_STOP_TRACE with its text and row 33 is
      // KEY_OS400PROXY_NO_DESC with its text.
      for (int i = 0; i < fContents.length; i++)
      {
         fContents[i] = new Object[2];
         fContents[i][0] = resourcesTemp[2 * i];
         fContents[i][1] = resourcesTemp[2 * i + 1];
      }
   }

   /**
    * Hands the shared table to the base class, which resolves getString calls against it.
    */
   public Object[][] getContents()
   {
      return fContents;
   }
}

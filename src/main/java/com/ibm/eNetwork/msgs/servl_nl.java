/*
 * Provides Dutch texts for the same service, trace, logon and OS/400 proxy keys as the other servl
 * bundles, found by ResourceBundle.getBundle for a Dutch locale through the _nl class-name suffix.
 * Class initialization pairs the flat literal list into rows, and getContents returns those rows
 * so the base class can build its key lookup.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class servl_nl extends ListResourceBundle
{
   /**
    * Static final, so the static block below must assign it exactly once before any instance can
    * call getContents.
    */
   static private final Object fContents[][];

   static
   {
      // Entries must alternate key then text, because the loop pairs element 2i with 2i+1; one
      // missing value would shift every later pair onto the wrong key.
      Object[] resourcesTemp = {
		"SVR_STOP_TRACE","Tracering stoppen",
		"KEY_OS400PROXY_PORT", "OS/400-proxyserverpoort", //NLS_VALUE
		"KEY_OS400PROXY_ENABLE", "Proxyserver inschakelen", //NLS_VALUE
		"SVR_START_TRACE","Tracering starten",
		"SVR_LOGOFF","Afmelden",
		"KEY_OS400PROXY_APPLY", "Toepassen", //NLS_VALUE
		"SVR_SERVICE_MGR_TRACE_ACTIVE","Tracering actief",
		"KEY_OS400PROXY_MAX_CONNECTIONS", "Maximumaantal verbindingen", //NLS_VALUE
		"SVR_ADMIN_LOGIN","Aanmelding beheerder",
		"SVR_STOP_SERVICE","Service stoppen",
		"KEY_OS400PROXY_SERVICE_NAME", "OS/400-proxyserver", //NLS_VALUE
		"SVR_STARTED","Gestart",
		"KEY_OS400PROXY_YES_DESC", "Proxyserver inschakelen", //NLS_VALUE_
		"KEY_OS400PROXY_HELP", "Help", //NLS_VALUE
		"SVR_HELP","Help",
		"SVR_STOPPED","Gestopt",
		"KEY_OS400PROXY_CANCEL_DESC", "Kies Annuleren om de wijzigingen ongedaan te maken.", //NLS_VALUE
		"SVR_REFRESH","Vernieuwen",
		"KEY_OS400PROXY_NO", "Nee", //NLS_VALUE
		"SVR_SERVICE_STATUS","Servicestatus",
		"SVR_VIEW_SERVER_LOG","Serverlogboek",
		"SVR_TRACE_STATUS","Traceerstatus",
		"SVR_START_SERVICE","Service starten",
		"SVR_SERVICE_MGR_TRACE","Tracering Service Manager",
		"SVR_SERVICE_MGR_TRACE_LEVEL","Traceerniveau",
		"SVR_SERVICE","Service",
		"KEY_OS400PROXY_CANCEL", "Annuleren",
		"NO", "Nee", //NLS_VALUE
		"SVR_UNKOWN","Onbekend",
		"KEY_OS400PROXY_APPLY_DESC", "Kies Toepassen om de wijzigingen te accepteren.", //NLS_VALUE
		"YES", "Ja", //NLS_VALUE
		"SVR_SERVICES","Services",
		"KEY_OS400PROXY_YES", "Ja",  //NLS_VALUE
		"KEY_OS400PROXY_NO_DESC","Proxyserver uitschakelen" };


      // With 68 strings this allocates 34 rows; each row array is created inside the loop.
      fContents = new Object[resourcesTemp.length / 2][];
      for (int i = 0; i < fContents.length; i++)
      {
         fContents[i] = new Object[2];
         fContents[i][0] = resourcesTemp[2 * i];
         fContents[i][1] = resourcesTemp[2 * i + 1];
      }
   }

   /**
    * Returns the same static table on every call; ListResourceBundle reads it to answer lookups by
    * key, so row order does not matter.
    */
   public Object[][] getContents()
   {
      return fContents;
   }
}

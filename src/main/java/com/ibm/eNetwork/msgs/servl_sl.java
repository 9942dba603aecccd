package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Slovenian message bundle. It uses the same key set as the other servl_ bundles, and a key absent
 * here falls back to the parent bundle.
 */
public class servl_sl extends ListResourceBundle
{

    // Language = Slovenian
    public Object[][] getContents()
    {
        // Returns the shared table that ListResourceBundle reads when it first builds its lookup
        // map.
        return resources;
    }

    /**
     * Keys and texts alternate, so every key at an even index is followed by its text. The i18n
     * comment above each pair repeats the text for translators. Dropping one element would shift
     * all later pairs out of step, so that keys become values.
     */
    private static final Object resourcesTemp[] = { 
				/* i18n:Zaustavi sledenje */
				"SVR_STOP_TRACE", "Zaustavi sledenje", 
				/* i18n:Vrata strežnika proxy OS/400 */
				"KEY_OS400PROXY_PORT", "Vrata strežnika proxy OS/400", 
				/* i18n:Omogoči storitve strežnika proxy */
				"KEY_OS400PROXY_ENABLE", "Omogoči storitve strežnika proxy", 
				/* i18n:Zaženi sledenje */
				"SVR_START_TRACE", "Zaženi sledenje", 
				/* i18n:Odjava */
				"SVR_LOGOFF", "Odjava", 
				/* i18n:Uveljavi */
				"KEY_OS400PROXY_APPLY", "Uveljavi", 
				/* i18n:Aktivno sledenje */
				"SVR_SERVICE_MGR_TRACE_ACTIVE", "Aktivno sledenje", 
                                /* i18n:Največje število povezav */
				"KEY_OS400PROXY_MAX_CONNECTIONS", "Največje število povezav",
				/* i18n:Prijava skrbnika */
				"SVR_ADMIN_LOGIN", "Prijava skrbnika", 
				/* i18n:Zaustavi storitev */
				"SVR_STOP_SERVICE", "Zaustavi storitev", 
				/* i18n:Strežnik proxy OS/400 */
				"KEY_OS400PROXY_SERVICE_NAME", "Strežnik proxy OS/400", 
				/* i18n:Zagnan */
				"SVR_STARTED", "Zagnan", 
				/* i18n:Omogoči storitve strežnika proxy */
				"KEY_OS400PROXY_YES_DESC", "Omogoči storitve strežnika proxy", 
				/* i18n:Pomoč */
				"KEY_OS400PROXY_HELP", "Pomoč", 
				/* i18n:Pomoč */
				"SVR_HELP", "Pomoč", 
				/* i18n:Zaustavljen */
				"SVR_STOPPED", "Zaustavljen", 
				/* i18n:Prekinitev za zavrnitev sprememb */
				"KEY_OS400PROXY_CANCEL_DESC", "Prekinitev za zavrnitev sprememb", 
				/* i18n:Osveži */
				"SVR_REFRESH", "Osveži", 
				/* i18n:Ne */
				"KEY_OS400PROXY_NO", "Ne", 
				/* i18n:Status storitve */
				"SVR_SERVICE_STATUS", "Status storitve", 
				/* i18n:Dnevnik strežnika */
				"SVR_VIEW_SERVER_LOG", "Dnevnik strežnika", 
				/* i18n:Status sledenja */
				"SVR_TRACE_STATUS", "Status sledenja", 
				/* i18n:Zaženi storitev */
				"SVR_START_SERVICE", "Zaženi storitev", 
				/* i18n:Sledenje upravljalnika storitve */
				"SVR_SERVICE_MGR_TRACE", "Sledenje upravljalnika storitve", 
				/* i18n:Raven sledenja */
				"SVR_SERVICE_MGR_TRACE_LEVEL", "Raven sledenja", 
				/* i18n:Storitev */
				"SVR_SERVICE", "Storitev", 
				/* i18n:Prekliči */
				"KEY_OS400PROXY_CANCEL", "Prekliči", 
				/* i18n:Ne */
				"NO", "Ne", 
				/* i18n:Neznano */
				"SVR_UNKOWN", "Neznano", 
				/* i18n:Uveljavitev za sprejem sprememb */
				"KEY_OS400PROXY_APPLY_DESC", "Uveljavitev za sprejem sprememb", 
				/* i18n:Da */
				"YES", "Da", 
				/* i18n:Storitve */
				"SVR_SERVICES", "Storitve", 
				/* i18n:Da */
				"KEY_OS400PROXY_YES", "Da", 
				/* i18n:Onemogočanje storitev strežnika proxy */
				"KEY_OS400PROXY_NO_DESC", "Onemogočanje storitev strežnika proxy"
    };
                                    
    /**
     * Built once in the static block below, from resourcesTemp, and never changed afterwards.
     */
    private static Object resources[][];

    static
    {
      // The number of rows is half the flat list length; for example, 66 entries give 33 rows. An
      // odd length silently loses the last element.
      int i = resourcesTemp.length / 2;
      resources = new Object [i][];

      // Row j is {key, text}, taken from positions 2j and 2j+1. This is the two-column shape
      // getContents must return.
      for (int j=0;j<i; j++)
        resources[j] = new Object[] { resourcesTemp[j*2],resourcesTemp[(j*2)+1] };
    }
}

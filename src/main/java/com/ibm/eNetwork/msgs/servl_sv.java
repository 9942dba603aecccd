/*
 * Supplies Swedish strings for the same keys, looked up through ListResourceBundle. The static
 * initializer pairs neighbouring entries of a flat array into rows of key and text, and
 * getContents returns those rows. ResourceBundle reads the rows into its own key map on the first
 * lookup, and if a key is listed twice, the later text is kept.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class servl_sv extends ListResourceBundle
{

    // Language = Swedish
    public Object[][] getContents()
    {
        // Hands out the prebuilt rows directly instead of rebuilding them on each call.
        return resources;
    }

    /**
     * The layout is key, text, key, text. Each comment only echoes the text beside it, so changing
     * a translation means editing the string, not just the comment.
     */
    private static final Object resourcesTemp[] = {
				/* i18n:Stoppa spårning */
				"SVR_STOP_TRACE", "Stoppa spårning",
				/* i18n:OS/400-proxyserverport */
				"KEY_OS400PROXY_PORT", "OS/400-proxyserverport", 
				/* i18n:Aktivera proxyservertjänst */
				"KEY_OS400PROXY_ENABLE", "Aktivera proxyservertjänst",
				/* i18n:Starta spårning */
				"SVR_START_TRACE", "Starta spårning",
				/* i18n:Logga av */
				"SVR_LOGOFF", "Logga av",
				/* i18n:Använd */
				"KEY_OS400PROXY_APPLY", "Använd",
				/* i18n:Spårning aktiv */
				"SVR_SERVICE_MGR_TRACE_ACTIVE", "Spårning aktiv",
                /* i18n:Största antal anslutningar */
				"KEY_OS400PROXY_MAX_CONNECTIONS", "Största antal anslutningar",
				/* i18n:Administratörspåloggning */
				"SVR_ADMIN_LOGIN", "Administratörspåloggning",
				/* i18n:Stoppa tjänst */
				"SVR_STOP_SERVICE", "Stoppa tjänst",
				/* i18n:OS/400-proxyserver */
				"KEY_OS400PROXY_SERVICE_NAME", "OS/400-proxyserver",
				/* i18n:Startat */
				"SVR_STARTED", "Startat",
				/* i18n:Aktivera proxyservertjänst */
				"KEY_OS400PROXY_YES_DESC", "Aktivera proxyservertjänst",
				/* i18n:Hjälp */
				"KEY_OS400PROXY_HELP", "Hjälp",
				/* i18n:Hjälp */
				"SVR_HELP", "Hjälp",
				/* i18n:Stoppat */
				"SVR_STOPPED", "Stoppat",
				/* i18n:Kasta bort ändringarna */
				"KEY_OS400PROXY_CANCEL_DESC", "Kasta bort ändringarna",
				/* i18n:Uppdatera */
				"SVR_REFRESH", "Uppdatera",
				/* i18n:Nej */
				"KEY_OS400PROXY_NO", "Nej",
				/* i18n:Tjänststatus */
				"SVR_SERVICE_STATUS", "Tjänststatus",
				/* i18n:Serverlogg */
				"SVR_VIEW_SERVER_LOG", "Serverlogg",
				/* i18n:Spårningsstatus */
				"SVR_TRACE_STATUS", "Spårningsstatus",
				/* i18n:Starta tjänst */
				"SVR_START_SERVICE", "Starta tjänst",
				/* i18n:Tjänsthanterarspårning */
				"SVR_SERVICE_MGR_TRACE", "Tjänsthanterarspårning",
				/* i18n:Spårningsnivå */
				"SVR_SERVICE_MGR_TRACE_LEVEL", "Spårningsnivå",
				/* i18n:Tjänst */
				"SVR_SERVICE", "Tjänst",
				/* i18n:Avbryt */
				"KEY_OS400PROXY_CANCEL", "Avbryt",
				/* i18n:Nej */
				"NO", "Nej",
				/* i18n:Okänd */
				"SVR_UNKOWN", "Okänd",
				/* i18n:Godkänn ändringarna */
				"KEY_OS400PROXY_APPLY_DESC", "Godkänn ändringarna",
				/* i18n:Ja */
				"YES", "Ja",
				/* i18n:Tjänster */
				"SVR_SERVICES", "Tjänster",
				/* i18n:Ja */
				"KEY_OS400PROXY_YES", "Ja",
				/* i18n:Avaktivera proxyservertjänst */
				"KEY_OS400PROXY_NO_DESC", "Avaktivera proxyservertjänst"
    };
                                    
    /**
     * Filled once during class initialization and shared by every instance. A null key or text
     * here makes the bundle's lookup fail with a NullPointerException when it loads.
     */
    private static Object resources[][];

    static
    {
      int i = resourcesTemp.length / 2;
      resources = new Object [i][];

      // Row j takes indexes 2j and 2j+1, so j = 3 yields SVR_START_TRACE with Starta spårning.
      for (int j=0;j<i; j++)
        resources[j] = new Object[] { resourcesTemp[j*2],resourcesTemp[(j*2)+1] };
    }
}

package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Finnish bundle for the servl messages, selected by the _fi suffix. It uses the same key set as
 * the other servl_ locale classes.
 */
public class servl_fi extends ListResourceBundle {

  @Override
  public Object[][] getContents() {
    // Returns the shared static array, not a copy. Changing it after the bundle has loaded its
    // lookup has no effect on lookups.
    return resources;
  }

  /**
   * Keys and texts alternate in one flat array. A null key or text makes ListResourceBundle throw
   * when it builds its lookup, and if a key is repeated the later text wins.
   */
  private static final Object[] rawContents =
  {"SVR_STOP_TRACE", "Lopeta j\u00e4ljitys", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_PORT", "OS/400-v\u00e4lityspalvelimen portti", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_ENABLE", "Ota v\u00e4lityspalvelu k\u00e4ytt\u00f6\u00f6n", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_START_TRACE", "Aloita j\u00e4ljitys", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_LOGOFF", "Kirjaudu ulos", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_APPLY", "K\u00e4yt\u00e4", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_SERVICE_MGR_TRACE_ACTIVE", "J\u00e4ljitys k\u00e4yt\u00f6ss\u00e4", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_MAX_CONNECTIONS", "Yhteyksien enimm\u00e4ism\u00e4\u00e4r\u00e4", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_ADMIN_LOGIN", "Sis\u00e4\u00e4nkirjaus p\u00e4\u00e4k\u00e4ytt\u00e4j\u00e4n\u00e4", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_STOP_SERVICE", "Lopeta palvelu", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_SERVICE_NAME", "OS/400-v\u00e4lityspalvelin", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_STARTED", "Aloitettu", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_YES_DESC", "Ottaa v\u00e4lityspalvelun k\u00e4ytt\u00f6\u00f6n.", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_HELP", "Ohje", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_HELP", "Ohje", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_STOPPED", "Pys\u00e4ytetty", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_CANCEL_DESC", "Peruuttaa muutokset.", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_REFRESH", "Verest\u00e4", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_NO", "Ei", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_SERVICE_STATUS", "Palvelun tila", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_VIEW_SERVER_LOG", "Palvelimen loki", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_TRACE_STATUS", "J\u00e4ljityksen tila", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_START_SERVICE", "Aloita palvelu", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_SERVICE_MGR_TRACE", "Palvelujen hallintaohjelman j\u00e4ljitys", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_SERVICE_MGR_TRACE_LEVEL", "J\u00e4ljityksen taso", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_SERVICE", "Palvelu", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_CANCEL", "Peruuta", //$NON-NLS-1$ //$NON-NLS-2$
    "NO", "Ei", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_UNKOWN", "Tuntematon", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_APPLY_DESC", "Hyv\u00e4ksyy muutokset.", //$NON-NLS-1$ //$NON-NLS-2$
    "YES", "Kyll\u00e4", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_SERVICES", "Palvelut", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_YES", "Kyll\u00e4", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_NO_DESC", "Poistaa v\u00e4lityspalvelun k\u00e4yt\u00f6st\u00e4."}; //$NON-NLS-1$ //$NON-NLS-2$

  private static Object[][] resources;

  static {
    // Fills resources once, at class load, from the flat list above.
    int i;
    int rawIndex = 0;
    // The pair count is half the raw length, e.g. 68 entries give 34 rows. An odd trailing entry
    // would be ignored.
    int size = rawContents.length / 2;
    resources = new Object[size][];
    for (i = 0; i < size; i++) {
      // Each row gets its own two-element array, as ListResourceBundle expects for each key and
      // value.
      Object[] thePair = new Object[2];
      thePair[0] = rawContents[rawIndex++];
      thePair[1] = rawContents[rawIndex++];
      resources[i] = thePair;
    }
  }
}

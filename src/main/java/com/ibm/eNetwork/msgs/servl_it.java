package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Italian bundle for the servl messages, loaded by ResourceBundle for the _it suffix. It keeps the
 * same key set as the other servl_ locale classes.
 */
public class servl_it extends ListResourceBundle {

  @Override
  public Object[][] getContents() {
    // Returns the static table filled in the initializer below.
    return resources;
  }

  /**
   * Alternating key and text entries. Duplicate keys are not rejected, and when the lookup table
   * is built the last text for that key wins.
   */
  private static final Object[] rawContents =
  {"SVR_STOP_TRACE", "Arresta traccia", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_PORT", "Porta del server proxy OS/400", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_ENABLE", "Abilitazione servizio del server proxy", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_START_TRACE", "Avvia traccia", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_LOGOFF", "Scollega", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_APPLY", "Applica", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_SERVICE_MGR_TRACE_ACTIVE", "Traccia attiva", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_MAX_CONNECTIONS", "Connessioni massime.", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_ADMIN_LOGIN", "Accesso amministratore", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_STOP_SERVICE", "Arresta assistenza", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_SERVICE_NAME", "Server proxy OS/400", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_STARTED", "Started", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_YES_DESC", "Abilitazione servizio del server proxy", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_HELP", "Guida", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_HELP", "Guida", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_STOPPED", "Arrestato", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_CANCEL_DESC", "Annulla per annullare le modifiche", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_REFRESH", "Aggiorna", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_NO", "No", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_SERVICE_STATUS", "Stato assistenza", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_VIEW_SERVER_LOG", "Log del server", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_TRACE_STATUS", "Stato della traccia", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_START_SERVICE", "Avvia servizio", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_SERVICE_MGR_TRACE", "Traccia di Service Manager", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_SERVICE_MGR_TRACE_LEVEL", "Livello di traccia", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_SERVICE", "Assistenza", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_CANCEL", "Annulla", //$NON-NLS-1$ //$NON-NLS-2$
    "NO", "No", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_UNKOWN", "Sconosciuto", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_APPLY_DESC", "Applica per accettare le modifiche", //$NON-NLS-1$ //$NON-NLS-2$
    "YES", "S\u00ec", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_SERVICES", "Services", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_YES", "S\u00ec", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_NO_DESC", "Disabilita servizio del server proxy"}; //$NON-NLS-1$ //$NON-NLS-2$

  private static Object[][] resources;

  static {
    // Executed once when the class loads, before any bundle lookup.
    int i;
    int rawIndex = 0;
    // Half the raw length gives the row count, e.g. 68 entries give 34 rows. An odd length
    // silently drops the final entry.
    int size = rawContents.length / 2;
    resources = new Object[size][];
    for (i = 0; i < size; i++) {
      Object[] thePair = new Object[2];
      // The key sits at the even index and the text follows it at the next index.
      thePair[0] = rawContents[rawIndex++];
      thePair[1] = rawContents[rawIndex++];
      resources[i] = thePair;
    }
  }
}

package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * French bundle for the servl messages, resolved by the _fr locale suffix. Its keys must stay in
 * step with the other servl_ classes.
 */
public class servl_fr extends ListResourceBundle {

  @Override
  public Object[][] getContents() {
    // ListResourceBundle calls this when it builds its lookup table, so resources must already be
    // filled by the static block.
    return resources;
  }

  /**
   * Even positions hold keys and odd positions hold texts. Inserting a single entry shifts every
   * pair after it, and each key then maps to the wrong text.
   */
  private static final Object[] rawContents =
  {"SVR_STOP_TRACE", "Arr\u00eat de la trace", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_PORT", "Port du serveur proxy OS/400", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_ENABLE", "Activation du service du serveur proxy", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_START_TRACE", "D\u00e9marrage de la trace", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_LOGOFF", "D\u00e9connexion", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_APPLY", "Valider", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_SERVICE_MGR_TRACE_ACTIVE", "Trace activ\u00e9e", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_MAX_CONNECTIONS", "Nombre maximal de connexions", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_ADMIN_LOGIN", "Ouverture d'une session d'administration", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_STOP_SERVICE", "Arr\u00eat du service", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_SERVICE_NAME", "Serveur proxy OS/400", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_STARTED", "D\u00e9marr\u00e9(e)", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_YES_DESC", "Activation du service du serveur proxy", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_HELP", "Aide", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_HELP", "Aide", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_STOPPED", "Arr\u00eat\u00e9(e)", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_CANCEL_DESC", "Annuler des modifications", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_REFRESH", "R\u00e9g\u00e9n\u00e9ration", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_NO", "Non", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_SERVICE_STATUS", "Etat des services", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_VIEW_SERVER_LOG", "Journal du serveur", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_TRACE_STATUS", "Etat de la trace", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_START_SERVICE", "D\u00e9marrage du service", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_SERVICE_MGR_TRACE", "Trace du gestionnaire de services", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_SERVICE_MGR_TRACE_LEVEL", "Niveau de trace", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_SERVICE", "Service", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_CANCEL", "Annuler", //$NON-NLS-1$ //$NON-NLS-2$
    "NO", "Non", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_UNKOWN", "Inconnu(e)", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_APPLY_DESC", "Validation des modifications", //$NON-NLS-1$ //$NON-NLS-2$
    "YES", "Oui", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_SERVICES", "Services", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_YES", "Oui", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_NO_DESC", "D\u00e9sactivation du service du serveur proxy"}; //$NON-NLS-1$ //$NON-NLS-2$

  private static Object[][] resources;

  static {
    // Static initializer that turns the flat list into two-element rows exactly once.
    int i;
    int rawIndex = 0;
    // Halving the length drops any odd trailing entry. For example, 68 entries give 34 rows.
    int size = rawContents.length / 2;
    resources = new Object[size][];
    for (i = 0; i < size; i++) {
      Object[] thePair = new Object[2];
      // Post-increment moves rawIndex forward by two per row, so row i takes entries 2i and 2i+1.
      thePair[0] = rawContents[rawIndex++];
      thePair[1] = rawContents[rawIndex++];
      resources[i] = thePair;
    }
  }
}

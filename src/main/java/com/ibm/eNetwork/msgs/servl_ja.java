/*
 * Supplies the Japanese-locale message text for the servl bundle family through the standard
 * ListResourceBundle lookup. A static initializer folds the flat key/value list in rawContents
 * into the two-element rows held in resources. getContents hands those rows to the base class,
 * which builds its lookup table from them on first use. The keys are the same ones used by the
 * other servl locale bundles, so only the values differ.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by the _ja suffix on the servl base name, so renaming
 * it would stop it from serving the ja locale.
 */
public class servl_ja extends ListResourceBundle {

  /**
   * Returns the shared static array rather than a copy. The base class reads it to fill its lookup
   * map, so each row must hold a non-null String key and value.
   */
  @Override
  public Object[][] getContents() {
    return resources;
  }

  /**
   * Entries alternate key then value, so the list must keep an even length. Keys are plain ASCII
   * and values are written as Unicode escapes.
   */
  private static final Object[] rawContents =
  {"SVR_STOP_TRACE", "\u30c8\u30ec\u30fc\u30b9\u306e\u505c\u6b62", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_PORT", "OS/400 \u30d7\u30ed\u30ad\u30b7\u30fc\u30fb\u30b5\u30fc\u30d0\u30fc\u30fb\u30dd\u30fc\u30c8", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_ENABLE", "\u30d7\u30ed\u30ad\u30b7\u30fc\u30fb\u30b5\u30fc\u30d0\u30fc\u30fb\u30b5\u30fc\u30d3\u30b9\u3092\u4f7f\u7528\u53ef\u80fd\u306b\u3059\u308b", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_START_TRACE", "\u30c8\u30ec\u30fc\u30b9\u306e\u958b\u59cb", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_LOGOFF", "\u30ed\u30b0\u30aa\u30d5", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_APPLY", "\u9069\u7528", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_SERVICE_MGR_TRACE_ACTIVE", "\u30c8\u30ec\u30fc\u30b9\u30fb\u30a2\u30af\u30c6\u30a3\u30d6", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_MAX_CONNECTIONS", "\u6700\u5927\u63a5\u7d9a\u6570", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_ADMIN_LOGIN", "\u7ba1\u7406\u8005\u30ed\u30b0\u30aa\u30f3", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_STOP_SERVICE", "\u30b5\u30fc\u30d3\u30b9\u306e\u505c\u6b62", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_SERVICE_NAME", "OS/400 \u30d7\u30ed\u30ad\u30b7\u30fc\u30fb\u30b5\u30fc\u30d0\u30fc", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_STARTED", "\u958b\u59cb\u6e08\u307f", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_YES_DESC", "\u30d7\u30ed\u30ad\u30b7\u30fc\u30fb\u30b5\u30fc\u30d0\u30fc\u30fb\u30b5\u30fc\u30d3\u30b9\u3092\u4f7f\u7528\u53ef\u80fd\u306b\u3059\u308b", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_HELP", "\u30d8\u30eb\u30d7", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_HELP", "\u30d8\u30eb\u30d7", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_STOPPED", "\u505c\u6b62", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_CANCEL_DESC", "\u5909\u66f4\u3092\u7834\u68c4\u3059\u308b\u306b\u306f\u300c\u30ad\u30e3\u30f3\u30bb\u30eb\u300d", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_REFRESH", "\u6700\u65b0\u8868\u793a", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_NO", "\u3044\u3044\u3048", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_SERVICE_STATUS", "\u30b5\u30fc\u30d3\u30b9\u72b6\u6cc1", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_VIEW_SERVER_LOG", "\u30b5\u30fc\u30d0\u30fc\u30fb\u30ed\u30b0", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_TRACE_STATUS", "\u30c8\u30ec\u30fc\u30b9\u306e\u72b6\u6cc1", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_START_SERVICE", "\u30b5\u30fc\u30d3\u30b9\u306e\u958b\u59cb", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_SERVICE_MGR_TRACE", "\u30b5\u30fc\u30d3\u30b9\u30fb\u30de\u30cd\u30fc\u30b8\u30e3\u30fc\u306e\u30c8\u30ec\u30fc\u30b9", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_SERVICE_MGR_TRACE_LEVEL", "\u30c8\u30ec\u30fc\u30b9\u30fb\u30ec\u30d9\u30eb", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_SERVICE", "\u30b5\u30fc\u30d3\u30b9", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_CANCEL", "\u30ad\u30e3\u30f3\u30bb\u30eb", //$NON-NLS-1$ //$NON-NLS-2$
    "NO", "\u3044\u3044\u3048", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_UNKOWN", "\u4e0d\u660e", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_APPLY_DESC", "\u5909\u66f4\u3092\u53d7\u3051\u5165\u308c\u308b\u306b\u306f\u300c\u9069\u7528\u300d", //$NON-NLS-1$ //$NON-NLS-2$
    "YES", "\u306f\u3044", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_SERVICES", "\u30b5\u30fc\u30d3\u30b9", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_YES", "\u306f\u3044", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_NO_DESC", "\u30d7\u30ed\u30ad\u30b7\u30fc\u30fb\u30b5\u30fc\u30d0\u30fc\u30fb\u30b5\u30fc\u30d3\u30b9\u3092\u4f7f\u7528\u4e0d\u53ef\u306b\u3059\u308b"}; //$NON-NLS-1$ //$NON-NLS-2$

  /**
   * Filled by the static block below and null until that block has run.
   */
  private static Object[][] resources;

  static {
    // This block must stay below rawContents, because static initializers run in textual order and
    // it reads that array.
    int i;
    int rawIndex = 0;
    // With 68 elements this gives 34 rows. An odd trailing element would be dropped by the integer
    // division.
    int size = rawContents.length / 2;
    resources = new Object[size][];
    // rawIndex advances twice per row, so row i takes elements 2i and 2i+1. For example, row 0
    // gets indices 0 and 1, and row 33 gets 66 and 67.
    for (i = 0; i < size; i++) {
      Object[] thePair = new Object[2];
      thePair[0] = rawContents[rawIndex++];
      thePair[1] = rawContents[rawIndex++];
      resources[i] = thePair;
    }
  }
}

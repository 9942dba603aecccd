package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Hungarian bundle for the servl messages, chosen through the _hu suffix. Keys must match the
 * other servl_ bundles so that lookups resolve the same way in every locale.
 */
public class servl_hu extends ListResourceBundle {

 @Override
  public Object[][] getContents() {
  // Hands out the shared array built at class load. Every instance of this bundle sees the same
  // rows.
  return resources;
 }

 /**
  * A flat key/text list that must have an even length. Key order does not matter for lookup, but
  * each key must be followed directly by its own text.
  */
 private static final Object[] rawContents =
 {"SVR_STOP_TRACE", "Nyomk\u00f6vet\u00e9s le\u00e1ll\u00edt\u00e1sa", //$NON-NLS-1$ //$NON-NLS-2$
  "KEY_OS400PROXY_PORT", "OS/400 proxy kiszolg\u00e1l\u00f3 port", //$NON-NLS-1$ //$NON-NLS-2$
  "KEY_OS400PROXY_ENABLE", "Proxy kiszolg\u00e1l\u00f3 szolg\u00e1ltat\u00e1s enged\u00e9lyez\u00e9se", //$NON-NLS-1$ //$NON-NLS-2$
  "SVR_START_TRACE", "Nyomk\u00f6vet\u00e9s ind\u00edt\u00e1sa", //$NON-NLS-1$ //$NON-NLS-2$
  "SVR_LOGOFF", "Kijelentkez\u00e9s", //$NON-NLS-1$ //$NON-NLS-2$
  "KEY_OS400PROXY_APPLY", "Alkalmaz\u00e1s", //$NON-NLS-1$ //$NON-NLS-2$
  "SVR_SERVICE_MGR_TRACE_ACTIVE", "Nyomk\u00f6vet\u00e9s akt\u00edv", //$NON-NLS-1$ //$NON-NLS-2$
  "KEY_OS400PROXY_MAX_CONNECTIONS", "Maxim\u00e1lis kapcsolatok", //$NON-NLS-1$ //$NON-NLS-2$
  "SVR_ADMIN_LOGIN", "Adminisztr\u00e1tori bejelentkez\u00e9s", //$NON-NLS-1$ //$NON-NLS-2$
  "SVR_STOP_SERVICE", "Szolg\u00e1ltat\u00e1s le\u00e1ll\u00edt\u00e1sa", //$NON-NLS-1$ //$NON-NLS-2$
  "KEY_OS400PROXY_SERVICE_NAME", "OS/400 Proxy kiszolg\u00e1l\u00f3", //$NON-NLS-1$ //$NON-NLS-2$
  "SVR_STARTED", "Elindult", //$NON-NLS-1$ //$NON-NLS-2$
  "KEY_OS400PROXY_YES_DESC", "Proxy kiszolg\u00e1l\u00f3 szolg\u00e1ltat\u00e1s enged\u00e9lyez\u00e9se", //$NON-NLS-1$ //$NON-NLS-2$
  "KEY_OS400PROXY_HELP", "S\u00fag\u00f3", //$NON-NLS-1$ //$NON-NLS-2$
  "SVR_HELP", "S\u00fag\u00f3", //$NON-NLS-1$ //$NON-NLS-2$
  "SVR_STOPPED", "Le\u00e1llt", //$NON-NLS-1$ //$NON-NLS-2$
  "KEY_OS400PROXY_CANCEL_DESC", "A v\u00e1ltoztat\u00e1sok elvet\u00e9se", //$NON-NLS-1$ //$NON-NLS-2$
  "SVR_REFRESH", "Friss\u00edt\u00e9s", //$NON-NLS-1$ //$NON-NLS-2$
  "KEY_OS400PROXY_NO", "Nem", //$NON-NLS-1$ //$NON-NLS-2$
  "SVR_SERVICE_STATUS", "Szolg\u00e1ltat\u00e1s \u00e1llapota", //$NON-NLS-1$ //$NON-NLS-2$
  "SVR_VIEW_SERVER_LOG", "Kiszolg\u00e1l\u00f3 napl\u00f3f\u00e1jl", //$NON-NLS-1$ //$NON-NLS-2$
  "SVR_TRACE_STATUS", "Nyomk\u00f6vet\u00e9s \u00e1llapota", //$NON-NLS-1$ //$NON-NLS-2$
  "SVR_START_SERVICE", "Szolg\u00e1ltat\u00e1s ind\u00edt\u00e1sa", //$NON-NLS-1$ //$NON-NLS-2$
  "SVR_SERVICE_MGR_TRACE", "Szolg\u00e1ltat\u00e1skezel\u0151 nyomk\u00f6vet\u00e9se", //$NON-NLS-1$ //$NON-NLS-2$
  "SVR_SERVICE_MGR_TRACE_LEVEL", "Nyomk\u00f6vet\u00e9si szint", //$NON-NLS-1$ //$NON-NLS-2$
  "SVR_SERVICE", "Szolg\u00e1ltat\u00e1s", //$NON-NLS-1$ //$NON-NLS-2$
  "KEY_OS400PROXY_CANCEL", "M\u00e9gse", //$NON-NLS-1$ //$NON-NLS-2$
  "NO", "Nem", //$NON-NLS-1$ //$NON-NLS-2$
  "SVR_UNKOWN", "Ismeretlen", //$NON-NLS-1$ //$NON-NLS-2$
  "KEY_OS400PROXY_APPLY_DESC", "A v\u00e1ltoztat\u00e1sok elfogad\u00e1sa \u00e9s alkalmaz\u00e1sa", //$NON-NLS-1$ //$NON-NLS-2$
  "YES", "Igen", //$NON-NLS-1$ //$NON-NLS-2$
  "SVR_SERVICES", "Szolg\u00e1ltat\u00e1sok", //$NON-NLS-1$ //$NON-NLS-2$
  "KEY_OS400PROXY_YES", "Igen", //$NON-NLS-1$ //$NON-NLS-2$
  "KEY_OS400PROXY_NO_DESC", "Proxy kiszolg\u00e1l\u00f3 szolg\u00e1ltat\u00e1s letilt\u00e1sa"}; //$NON-NLS-1$ //$NON-NLS-2$

 private static Object[][] resources;

 static {
  // Runs once at class load, so resources is never null when getContents is called.
  int i;
  int rawIndex = 0;
  // Integer division by two gives the row count, 68 entries giving 34. A stray unpaired entry at
  // the end would be lost without notice.
  int size = rawContents.length / 2;
  resources = new Object[size][];
  for (i = 0; i < size; i++) {
   // A fresh pair for each row, so no row shares an array with another.
   Object[] thePair = new Object[2];
   // The key is taken first, then the text. rawIndex ends at 2 * size.
   thePair[0] = rawContents[rawIndex++];
   thePair[1] = rawContents[rawIndex++];
   resources[i] = thePair;
  }
 }
}

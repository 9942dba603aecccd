package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Spanish bundle for the servl messages. ResourceBundle.getBundle picks it by the _es suffix, so
 * the class name must keep that form.
 */
public class servl_es extends ListResourceBundle {

  @Override
  public Object[][] getContents() {
    // Returns the same shared array on every call. ListResourceBundle reads it once per bundle
    // instance to build its key lookup, so the array must be filled before any lookup.
    return resources;
  }

  /**
   * Flat list of alternating key and text, so every even index is a key and the next index is its
   * text. Keys must match the lookups exactly, including SVR_UNKOWN as it is spelled.
   */
  private static final Object[] rawContents =
  {"SVR_STOP_TRACE", "Detener rastreo", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_PORT", "Puerto de servidor proxy OS/400", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_ENABLE", "Habilitar servicio de servidor proxy", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_START_TRACE", "Iniciar rastreo", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_LOGOFF", "Finalizar sesi\u00f3n", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_APPLY", "Aplicar", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_SERVICE_MGR_TRACE_ACTIVE", "Rastreo activo", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_MAX_CONNECTIONS", "N\u00famero m\u00e1ximo de conexiones", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_ADMIN_LOGIN", "Inicio de sesi\u00f3n del administrador", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_STOP_SERVICE", "Detener servicio", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_SERVICE_NAME", "Servidor proxy OS/400", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_STARTED", "Iniciado", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_YES_DESC", "Habilitar servicio de servidor proxy", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_HELP", "Ayuda", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_HELP", "Ayuda", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_STOPPED", "Detenido", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_CANCEL_DESC", "Cancelar para descartar los cambios", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_REFRESH", "Renovar", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_NO", "No", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_SERVICE_STATUS", "Estado de servicio", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_VIEW_SERVER_LOG", "Anotaci\u00f3n cronol\u00f3gica de servidor", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_TRACE_STATUS", "Estado de rastreo", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_START_SERVICE", "Iniciar servicio", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_SERVICE_MGR_TRACE", "Rastreo del Gestor de servicios", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_SERVICE_MGR_TRACE_LEVEL", "Nivel de rastreo", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_SERVICE", "Servicio", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_CANCEL", "Cancelar", //$NON-NLS-1$ //$NON-NLS-2$
    "NO", "No", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_UNKOWN", "Desconocido", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_APPLY_DESC", "Aplicar para aceptar los cambios", //$NON-NLS-1$ //$NON-NLS-2$
    "YES", "S\u00ed", //$NON-NLS-1$ //$NON-NLS-2$
    "SVR_SERVICES", "Servicios", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_YES", "S\u00ed", //$NON-NLS-1$ //$NON-NLS-2$
    "KEY_OS400PROXY_NO_DESC", "Inhabilitar servicio de servidor proxy"}; //$NON-NLS-1$ //$NON-NLS-2$

  private static Object[][] resources;

  static {
    // Runs once, when the class loads, before getContents can be called.
    int i;
    int rawIndex = 0;
    // Integer division: 68 entries give 34 pairs. With an odd count, the last key would be dropped
    // without any error.
    int size = rawContents.length / 2;
    resources = new Object[size][];
    for (i = 0; i < size; i++) {
      Object[] thePair = new Object[2];
      // The key must be read before its text. Swapping these two lines would turn every text into
      // a key.
      thePair[0] = rawContents[rawIndex++];
      thePair[1] = rawContents[rawIndex++];
      resources[i] = thePair;
    }
  }
}

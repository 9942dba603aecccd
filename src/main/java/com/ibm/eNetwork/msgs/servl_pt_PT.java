/*
 * Supplies Portuguese texts for the Portugal locale, which ResourceBundle.getBundle tries before
 * servl_pt because of the _pt_PT suffix. It lists the same keys and texts as servl_pt, so each key
 * shown here resolves in this bundle without falling back. A static block pairs the flat list into
 * rows, and getContents gives them to ListResourceBundle.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class servl_pt_PT extends ListResourceBundle
{
   /**
    * Two columns per row, key then text, assigned once in the static block as a static final field
    * requires.
    */
   static private final Object fContents[][];

   static
   {
      // Keys must match those of the other servl bundles, or a lookup would miss here and move on
      // to the parent bundle.
      Object[] resourcesTemp = {
		"SVR_STOP_TRACE","Parar Rastreio",
		"KEY_OS400PROXY_PORT", "Porta do Servidor Proxy OS/400", //NLS_VALUE
		"KEY_OS400PROXY_ENABLE", "Activar Serviço do Servidor Proxy", //NLS_VALUE
		"SVR_START_TRACE","Iniciar Rastreio",
		"SVR_LOGOFF","Terminar Sessão",
		"KEY_OS400PROXY_APPLY", "Aplicar", //NLS_VALUE
		"SVR_SERVICE_MGR_TRACE_ACTIVE","Rastreio Activo",
		"KEY_OS400PROXY_MAX_CONNECTIONS", "Máximo de Ligações:", //NLS_VALUE
		"SVR_ADMIN_LOGIN","Início de Sessão do Administrador",
		"SVR_STOP_SERVICE","Parar Serviço",
		"KEY_OS400PROXY_SERVICE_NAME", "Servidor Proxy OS/400", //NLS_VALUE
		"SVR_STARTED","Iniciado",
		"KEY_OS400PROXY_YES_DESC", "Activar Serviço do Servidor Proxy", //NLS_VALUE_
		"KEY_OS400PROXY_HELP", "Ajuda", //NLS_VALUE
		"SVR_HELP","Ajuda",
		"SVR_STOPPED","Parado",
		"KEY_OS400PROXY_CANCEL_DESC", "Cancelar para Rejeitar as Alterações", //NLS_VALUE
		"SVR_REFRESH","Actualizar",
		"KEY_OS400PROXY_NO", "Não", //NLS_VALUE
		"SVR_SERVICE_STATUS","Estado do Serviço",
		"SVR_VIEW_SERVER_LOG","Registo do Servidor",
		"SVR_TRACE_STATUS","Estado do Rastreio",
		"SVR_START_SERVICE","Iniciar Serviço",
		"SVR_SERVICE_MGR_TRACE","Rastreio do Gestor de Serviços",
		"SVR_SERVICE_MGR_TRACE_LEVEL","Nível de Rastreio",
		"SVR_SERVICE","Serviço",
		"KEY_OS400PROXY_CANCEL", "Cancelar",
		"NO", "Não", //NLS_VALUE
		"SVR_UNKOWN","Desconhecido",
		"KEY_OS400PROXY_APPLY_DESC", "Aplicar para Aceitar as Alterações", //NLS_VALUE
		"YES", "Sim", //NLS_VALUE
		"SVR_SERVICES","Serviços",
		"KEY_OS400PROXY_YES", "Sim",  //NLS_VALUE
		"KEY_OS400PROXY_NO_DESC","Desactivar Serviço do Servidor Proxy" };


      // 68 strings make 34 rows; integer division would drop an unpaired last key.
      fContents = new Object[resourcesTemp.length / 2][];
      for (int i = 0; i < fContents.length; i++)
      {
         fContents[i] = new Object[2];
         fContents[i][0] = resourcesTemp[2 * i];
         fContents[i][1] = resourcesTemp[2 * i + 1];
      }
   }

   /**
    * Returns the shared static table that the base class turns into its key lookup.
    */
   public Object[][] getContents()
   {
      return fContents;
   }
}

package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Portuguese message bundle for the Windows printer selection and trace tool texts. ResourceBundle
 * finds it by the base name plus the "_pt" suffix, so renaming the class breaks lookup for that
 * locale. Keys are shared with the other language bundles and must stay identical to them; only
 * the values are translated.
 */
public class winprt_pt extends ListResourceBundle
{
   /**
    * Returns the contents of the ResourceBundle.
    * @return the resources of the ResourceBundle.
    */
   public Object[][] getContents()
   {
     // Hands out the shared static array itself, not a copy. ListResourceBundle reads it once to
     // build its lookup table, so changes made to the array after that first read never reach
     // getString. A key that appears twice in the list resolves to one of the two values without
     // any error.
     return resources;
   }

   /**
    * the contents of this resourceBundle is a list of key-value-pairs
    */
   static final private Object[] resourcesTemp = 
   {
   		"WPIN_TRACE_HELP_4", "0 significa sem rastreio ", //$NON-NLS-1$ //$NON-NLS-2$
   		"WPIN_PRT_SELECT", "Selec\u00e7\u00e3o da Impressora ", //$NON-NLS-1$ //$NON-NLS-2$
   		"WPIN_TRACE_HELP_3", "-L[n\u00edvel_rastreio] especifica o n\u00edvel de rastreio (0-3)", //$NON-NLS-1$ //$NON-NLS-2$
   		"WPIN_TRACE_HELP_2", "em que as op\u00e7\u00f5es incluem;", //$NON-NLS-1$ //$NON-NLS-2$
   		"WPEX_DLL_CALL_ERROR", "N\u00e3o foi poss\u00edvel invocar o m\u00e9todo pedido na DLL de assist\u00eancia da impressora.", //$NON-NLS-1$ //$NON-NLS-2$
   		"WPIN_PDT_NAME", "Ficheiro de PDT", //$NON-NLS-1$ //$NON-NLS-2$
   		"WPIN_TRACE_HELP_1", "utiliza\u00e7\u00e3o: hodtracetool [-op\u00e7\u00f5es]", //$NON-NLS-1$ //$NON-NLS-2$
		"WPIN_LOGOFF", "Terminar Sess\u00e3o", //$NON-NLS-1$ //$NON-NLS-2$
   		"WPIN_PRT_NAME", "Nome da Impressora ", //$NON-NLS-1$ //$NON-NLS-2$
   		"WPIN_NO_INSTALLED_PDT", "A PDT %1 seleccionada n\u00e3o foi encontrada na lista de ficheiro de PDT instalados.", //$NON-NLS-1$ //$NON-NLS-2$
   		"WPIN_SESS_NAME", "Nome da Sess\u00e3o", //$NON-NLS-1$ //$NON-NLS-2$
   		"WPIN_DEF_MOD_SELECT_SUCCESSFUL", "O modelo %1 de impressora predefinido foi seleccionado para a impressora de sess\u00e3o de impress\u00e3o do sistema central.", //$NON-NLS-1$ //$NON-NLS-2$
   		"WPIN_NO_MODEL", "N\u00e3o foi encontrado nenhum modelo de impressora coincidente ou predefinido para o controlador de impressora %1.", //$NON-NLS-1$ //$NON-NLS-2$
   		"WPIN_SELECT_FONT_DESC", "Chama a caixa de di\u00e1logo de selec\u00e7\u00e3o de tipo de letra ", //$NON-NLS-1$ //$NON-NLS-2$
   		"WPIN_USE_OTHER_DESC", "Utilizar outra impressora", //$NON-NLS-1$ //$NON-NLS-2$
   	    "WPIN_DOWNLOAD_WARN", "A selec\u00e7\u00e3o de impressora do Windows requer aproximadamente 60K de software a serem descarregados.", //$NON-NLS-1$ //$NON-NLS-2$
   		"WPIN_USE_PDT_Y_DESC", "Utilizar tabela de defini\u00e7\u00e3o da impressora", //$NON-NLS-1$ //$NON-NLS-2$
   		"WPIN_DRV_NAME", "Controlador da Impressora", //$NON-NLS-1$ //$NON-NLS-2$
   		"WPIN_DEF_PDT_SELECT_SUCCESSFUL", "A PDT %1 predefinida foi seleccionada para a impressora de sess\u00e3o de impress\u00e3o de sistema central.", //$NON-NLS-1$ //$NON-NLS-2$
   		"WPIN_NO_INSTALLED_MODEL", "O modelo de impressora %1 seleccionado n\u00e3o foi encontrado na lista de modelos de impressora instalados.", //$NON-NLS-1$ //$NON-NLS-2$
   		"WPIN_BAD_MODEL", "Existe um erro no ficheiro de lista de modelos. N\u00e3o foi encontrado nenhum modelo de impressora coincidente ou predefinido.", //$NON-NLS-1$ //$NON-NLS-2$
   		"WPEX_WRITE_DIR_ERROR", "N\u00e3o foi poss\u00edvel gravar os dados de configura\u00e7\u00e3o no direct\u00f3rio.", //$NON-NLS-1$ //$NON-NLS-2$
   		"WPIN_OTHER", "Outro", //$NON-NLS-1$ //$NON-NLS-2$
   		"WPIN_VIEW_BROWSER_N_DESC", "N\u00e3o ver ficheiros no browser", //$NON-NLS-1$ //$NON-NLS-2$
   		"WPIN_BESTFIT_Y_DESC", "Calcular o tamanho do tipo de letra para melhor ajuste", //$NON-NLS-1$ //$NON-NLS-2$
   		"WPIN_TRACE_OUTPUT_FILENAME", "Nome do ficheiro de sa\u00edda:", //$NON-NLS-1$ //$NON-NLS-2$
   		"WPIN_PRINT_ATTRIBUTES", "Atributos de Impress\u00e3o", //$NON-NLS-1$ //$NON-NLS-2$
   		"WPIN_USE_WINDOWS_DEFAULT_PRINTER", "Seleccionar Impressora do Windows", //$NON-NLS-1$ //$NON-NLS-2$
   		"WPIN_FONT_DESC", "Tipo de letra do Windows seleccionado ", //$NON-NLS-1$ //$NON-NLS-2$
   		"WPIN_NO_PDT", "N\u00e3o foi encontrada nenhuma PDT coincidente ou predefinida para o controlador de impressora %1.", //$NON-NLS-1$ //$NON-NLS-2$
   		"WPIN_USE_WINDOWS_PRINTER", "Imprimir para", //$NON-NLS-1$ //$NON-NLS-2$
   		"WPIN_BAD_PDT", "Existe um erro no ficheiro da lista de PDT. N\u00e3o foi encontrada nenhuma PDT coincidente ou predefinida. ", //$NON-NLS-1$ //$NON-NLS-2$
        "WPIN_PRT_SELECT_NO_SESS_OR_PRT", "Nenhuma sess\u00e3o ou impressora seleccion\u00e1vel.", //$NON-NLS-1$ //$NON-NLS-2$
   		"WPIN_USE_PDT", "Utilizar Tabela de Defini\u00e7\u00f5es de Impressora", //$NON-NLS-1$ //$NON-NLS-2$
   		"WPIN_USE_ADOBE_Y_DESC", "Gerar um ficheiro Adobe PDF", //$NON-NLS-1$ //$NON-NLS-2$
   		"WPEX_READ_DIR_ERROR", "N\u00e3o foi poss\u00edvel ler os dados de configura\u00e7\u00e3o do direct\u00f3rio.", //$NON-NLS-1$ //$NON-NLS-2$
        "WPIN_USE_PDT_N_DESC", "N\u00e3o utilizar tabela de defini\u00e7\u00e3o da impressora", //$NON-NLS-1$ //$NON-NLS-2$
        "WPIN_MOD_SELECT_SUCCESSFUL", "O modelo %1 de impressora foi seleccionado para a impressora de sess\u00e3o de impress\u00e3o do sistema central.", //$NON-NLS-1$ //$NON-NLS-2$
        "WPIN_USE_DEFAULT", "Utilizar Valor Predefinido", //$NON-NLS-1$ //$NON-NLS-2$
        "WPIN_HOST_PRT_SELECT", "Selec\u00e7\u00e3o da Impressora do Sistema Central  ", //$NON-NLS-1$ //$NON-NLS-2$
        "WPIN_BESTFIT_N_DESC", "N\u00e3o calcular o tamanho do tipo de letra para melhor ajuste", //$NON-NLS-1$ //$NON-NLS-2$
        "WPIN_PDT_SELECT_SUCCESSFUL", "A PDT %1 foi seleccionada para a impressora de sess\u00e3o de impress\u00e3o de sistema central.", //$NON-NLS-1$ //$NON-NLS-2$
        "WPEX_PDT_PROP_ERROR", "N\u00e3o foi poss\u00edvel carregar a lista de PDT.", //$NON-NLS-1$ //$NON-NLS-2$
        "WPIN_SELECT_PRT", "Seleccionar Impressora...", //$NON-NLS-1$ //$NON-NLS-2$
	 	"WPIN_TRACE_MAX_ENTRIES", "N\u00famero m\u00e1ximo de entradas de rastreio:", //$NON-NLS-1$ //$NON-NLS-2$
	 	"WPEX_FILE_WRITE_ERROR", "N\u00e3o foi poss\u00edvel gravar no ficheiro 1%.", //$NON-NLS-1$ //$NON-NLS-2$
        "WPIN_PRINT_COLOR", "Cor de Impress\u00e3o", //$NON-NLS-1$ //$NON-NLS-2$
        "WPEX_PDT_SELECT_ERROR", "A PDT %1 seleccionada n\u00e3o foi localizada entre os ficheiros PDT instalados.", //$NON-NLS-1$ //$NON-NLS-2$
        "WPIN_NO_MODEL_MANUFACTURER", "O fabricante para o modelo %1 de impressora seleccionada n\u00e3o foi encontrado na lista de fabricantes.", //$NON-NLS-1$ //$NON-NLS-2$
	 	"WPIN_TRACE_LEVEL", "N\u00edvel de rastreio:", //$NON-NLS-1$ //$NON-NLS-2$
	 	"WPIN_SELECT_FONT", "Seleccionar Tipo de letra...", //$NON-NLS-1$ //$NON-NLS-2$
	 	"WPIN_USE_ADOBE_N_DESC", "N\u00e3o gerar um ficheiro Adobe PDF", //$NON-NLS-1$ //$NON-NLS-2$
	 	"WPIN_USE_WIN_DESC", "Lista de destinos de impress\u00e3o ", //$NON-NLS-1$ //$NON-NLS-2$
	 	"WPIN_WINDOWS_PRINTER", "Impressora do Windows",  //$NON-NLS-1$ //$NON-NLS-2$
	 	"WPIN_WIN_PRT_NAME_DESC", "Nome da impressora do Windows", //$NON-NLS-1$ //$NON-NLS-2$
	 	"WPIN_USE_DEFAULT_DESC", "Utilizar impressora predefinida", //$NON-NLS-1$ //$NON-NLS-2$
	 	"WPIN_SELECT_PRT_DESC", "Chama a caixa de di\u00e1logo Configurar Impress\u00e3o do Windows ", //$NON-NLS-1$ //$NON-NLS-2$
	 	"WPEX_FILE_DOWNLOAD_ERROR", "N\u00e3o foi poss\u00edvel descarregar o ficheiro 1% de 2%.", //$NON-NLS-1$ //$NON-NLS-2$
	 	"WPIN_VIEW_BROWSER_Y_DESC", "Ver ficheiros no browser", //$NON-NLS-1$ //$NON-NLS-2$
	 	"WPIN_CHANGE_PRT", "Alterar Impressora...", //$NON-NLS-1$ //$NON-NLS-2$
	 	"WPIN_WINDOWS_PRINTER_NAME", "Nome da Impressora do Windows", //$NON-NLS-1$ //$NON-NLS-2$
	 	"WPIN_TRACE_HELP_8", "exemplo: hodtracetool -L3 -Fc:\\temp\\trace.txt -M10000", //$NON-NLS-1$ //$NON-NLS-2$
	 	"WPIN_FACE_NAME", "Nome do Estilo de Caracteres", //$NON-NLS-1$ //$NON-NLS-2$
	 	"WPEX_DLL_LOAD_ERROR", "N\u00e3o foi poss\u00edvel carregar a DLL de assist\u00eancia da impressora.", //$NON-NLS-1$ //$NON-NLS-2$
	 	"WPIN_TRACE_HELP_7", "-M[m\u00e1x_entradas]   especifica o n\u00famero m\u00e1ximo de entradas de rastreio", //$NON-NLS-1$ //$NON-NLS-2$
	 	"WPIN_BEST_FIT", "Melhor Ajuste", //$NON-NLS-1$ //$NON-NLS-2$
	 	"WPIN_TRACE_HELP_6", "-F[nome_ficheiro]   especifica o nome do ficheiro de sa\u00edda", //$NON-NLS-1$ //$NON-NLS-2$
        "WPIN_FONT", "Tipo de letra", //$NON-NLS-1$ //$NON-NLS-2$
	 	"WPIN_TRACE_HELP_5", "3 significa todo o rastreio", //$NON-NLS-1$ //$NON-NLS-2$
   };

   /**
    * Pair count is half the flat list length. With 78 entries this gives 39 rows. If an entry is
    * ever dropped so the length turns odd, integer division discards the trailing key and it
    * silently disappears from the bundle. Because static initializers run in text order,
    * resourcesTemp must stay declared above this line, or its length would be read before it
    * exists.
    */
   static private Object[][] resources = new Object[resourcesTemp.length/2][];
   /**
    * Folds the flat key, value, key, value list into the two-column form that getContents must
    * return. Running once per class load means the cost does not recur on later lookups.
    */
   static
   {
      // Each row i takes entries 2i and 2i+1. Row 0 is entries 0 and 1, row 38 is entries 76 and
      // 77. So each key must sit directly before its own text, and inserting a lone string would
      // shift every later pair off by one.
      for (int i=0; i<resources.length; ++i)
      {
        // Every row needs a fresh two-element array. Sharing one array across rows would leave all
        // 39 rows holding the last pair written.
        resources[i] = new Object[2];
        // Even positions hold the keys. ListResourceBundle requires them to be non-null strings,
        // and throws on first use if one is not.
        resources[i][0] = resourcesTemp[i*2];
        // Odd positions hold the displayed texts. Values containing %1 or 2% have those markers
        // filled in by the calling code. Backslashes in the example command line are doubled so
        // that each prints as a single one.
        resources[i][1] = resourcesTemp[i*2+1];

      }
   }
}

package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Bundle for the Portugal country variant, chosen for locale pt_PT ahead of the plain "_pt"
 * bundle. Its entries match that bundle one for one, so a text changed in one must be changed in
 * the other, or the two locales will show different wording. Keys must match the ones the calling
 * code asks for.
 */
public class winprt_pt_PT extends ListResourceBundle
{
   /**
    * Returns the contents of the ResourceBundle.
    * @return the resources of the ResourceBundle.
    */
   public Object[][] getContents()
   {
     // Returns the static array directly rather than a copy. ListResourceBundle loads it into its
     // lookup table on first access, so edits to the array made afterwards are never seen by
     // getString. When a key appears twice, only one of its values survives and no error is
     // raised.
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
    * Half the flat list gives the row count: 78 entries become 39 pairs. If the list length ever
    * turns odd, the last unpaired key is dropped without any warning. Static fields initialize in
    * text order, so this line relies on resourcesTemp already having been set above it.
    */
   static private Object[][] resources = new Object[resourcesTemp.length/2][];
   /**
    * Builds the two-column key/value table that getContents is required to return, using the flat
    * list declared above. The work runs once, when the class is first loaded.
    */
   static
   {
      // Row i reads entries 2i and 2i+1, from 0 and 1 up to 76 and 77. The list must therefore
      // strictly alternate key and text, because one extra or missing string misaligns every pair
      // that follows it.
      for (int i=0; i<resources.length; ++i)
      {
        // Each row gets its own array. Reusing a single one would make every row end up showing
        // the last key and value written into it.
        resources[i] = new Object[2];
        // Keys come from even indexes. ListResourceBundle rejects null or non-string keys when it
        // first builds its lookup table.
        resources[i][0] = resourcesTemp[i*2];
        // Texts come from odd indexes. Markers like %1 and 1% are replaced by the caller, and the
        // doubled backslashes appear as single ones when displayed.
        resources[i][1] = resourcesTemp[i*2+1];

      }
   }
}

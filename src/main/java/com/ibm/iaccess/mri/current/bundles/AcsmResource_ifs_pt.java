/*
 * Supplies the Portuguese-language user interface text for the integrated file system task, which
 * covers browsing, send, upload, download, rename, delete, properties, preferences and status
 * messages. Each entry pairs a key constant from AcsMriKeys_ifs with its translated string.
 * ListResourceBundle calls getContents and builds its key lookup from the returned pairs. Because
 * of the "_pt" suffix on the class name, ResourceBundle.getBundle picks this class as the
 * candidate for Portuguese locales under the base name without that suffix. Keys not listed here
 * are resolved through the parent bundle chain.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_pt;
import com.ibm.iaccess.mri.current.AcsMriKeys_ifs;

import java.util.ListResourceBundle;

/**
 * The annotation attaches the notice text to the class as a plain string element. Neither
 * getContents nor the table reads it, so it has no effect on lookups. getBundle needs the public
 * class and its implicit public no-argument constructor to create the bundle by reflection.
 */
@Copyright_pt("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_ifs_pt
extends ListResourceBundle
{
   private final Object [][] m_contents =
   {
       
          /**************************************************** 
           * 
           *  General section 
           * 
           ****************************************************/
          { AcsMriKeys_ifs.PLUGIN_GUITEXT, 
      		"Sistema de Ficheiros Integrado" }, 
          { AcsMriKeys_ifs.PLUGIN_HOVERTEXT, 
        	    "<html><p style='margin-top: 0;'>O <b>Sistema de Ficheiros Integrado</b> fornece uma "
        	  + "interface para pesquisar o sistema de ficheiros integrados do IBM i e para trabalhar com "
        	  + "objectos no sistema de ficheiros integrados das seguintes formas: </p>"
        	  + "<ul>"
        	  + "<li>Criar novas pastas (direct\u00f3rios, bibliotecas e pastas)</li>"
        	  + "<li>Eliminar objectos</li>"
        	  + "<li>Alterar o nome de objectos</li>"
        	  + "<li>Copiar objectos entre o sistema cliente e o IBM i</li>"
        	  + "<li>Copiar objectos no sistema de ficheiros integrado no IBM i ou para o sistema "
        	  + "de ficheiros integrado de outro sistema IBM</li>"
        	  + "<li>Enviar objectos para outro IBM i (ou para v\u00e1rios)</li>"
        	  + "<li>Ver as propriedades dos objectos</li>"
        	  + "</ul>"
        	  + "<p><b>Note</b>: Copiar ou enviar objectos de um IBM i para outro que utilize o sistema de "
        	  + "ficheiros QFileSvr.400.</p>"
        	  + "<p>Esta tarefa requer uma configura\u00e7\u00e3o do sistema.  Para adicionar "
        	  + "ou alterar a configura\u00e7\u00e3o do sistema, seleccione <b>Configura\u00e7\u00e3o "
        	  + "do sistema</b> das tarefas <b>Gest\u00e3o</b>.</p>"
        	  + "<html>" }, 
          { AcsMriKeys_ifs.PLUGIN_NAME, 
        	  "Gest\u00E3o de Sistemas de Ficheiros Integrados" },
          
          /**************************************************** 
           * 
           *  Main Panel Text 
           * 
           ****************************************************/

          { AcsMriKeys_ifs.MAIN_FRAME_TITLE,
        	  "%s em %s" },
          { AcsMriKeys_ifs.VIEW_ALL_FILES,
        	  "Mostrar todos os direct\u00f3rios e ficheiros" },
          { AcsMriKeys_ifs.VIEW_LOAD_BOX,
        	  "Mostrar estado de descarregamento e carregamento" },
          { AcsMriKeys_ifs.VIEW_CLEAR_MESSAGES,
        	  "Limpar mensagens" },  

          /**************************************************** 
           * 
           *  Menus
           * 
           ****************************************************/

          { AcsMriKeys_ifs.MENU_ITEM_SEND,
        	  "Enviar..." },
          { AcsMriKeys_ifs.MENU_ITEM_DELETE,
        	  "Eliminar" },
          { AcsMriKeys_ifs.MENU_ITEM_RENAME,
        	  "Mudar o nome..." },
          { AcsMriKeys_ifs.MENU_ITEM_DOWNLOAD,
        	  "Descarregar" },
          { AcsMriKeys_ifs.MENU_ITEM_UPLOAD,
        	  "Carregar..." },
          { AcsMriKeys_ifs.MENU_ITEM_PROPERTIES,
        	  "Propriedades" },
          { AcsMriKeys_ifs.MENU_ITEM_NEW_FOLDER,
        	  "Nova Pasta..." },

          { AcsMriKeys_ifs.INFOMSG_ACTIONS_NOT_ALLOWED,
        	  "N\u00e3o s\u00e3o permitidas ac\u00e7\u00f5es para "
        	  + "objectos cujos caminhos s\u00e3o iniciados por /QFileSvr.400, /QNTC ou /QOPT." },
          
          /**************************************************** 
           * 
           *  Button Tooltips 
           * 
           ****************************************************/

          { AcsMriKeys_ifs.BUTTON_TOOLTIP_CANCEL,
        	  "Cancelar" },
          { AcsMriKeys_ifs.BUTTON_TOOLTIP_REFRESH  ,
        	  "Renovar" },
          { AcsMriKeys_ifs.BUTTON_TOOLTIP_PARENTDIRECTORY ,
        	  "Direct\u00f3rio ascendente"  },
          { AcsMriKeys_ifs.BUTTON_TOOLTIP_CLEAR,
        	  "Limpar" },

          /**************************************************** 
           * 
           *  Create Directory Dialog Text 
           * 
           ****************************************************/

          { AcsMriKeys_ifs.CRTDIR_DIALOG_TITLE,
        	  "Nova Pasta" },
          { AcsMriKeys_ifs.CRTDIR_PANEL_NAME,
        	  "Nome:"  },

          /**************************************************** 
           * 
           *  Double-checking Panel Text 
           * 
           ****************************************************/
          { AcsMriKeys_ifs.DOUBLECHECK_PANEL_DELETE_PROMPT,
        	  "Eliminar objectos apresentados abaixo:"  },
          { AcsMriKeys_ifs.DOUBLECHECK_PANEL_DOWNLOAD_PROMPT,
        	  "Descarregar objectos apresentados abaixo:"  },
          
          /**************************************************** 
           * 
           *  Object Exists Dialog Text 
           * 
           ****************************************************/

          { AcsMriKeys_ifs.OBJECTEXISTS_DIALOG_TITLE,
          "O objecto j\u00e1 existe" },
          { AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_KEEPEXISTING,
              "Manter existente" },
          { AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_STOP, 
              "Parar" },
          { AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_SKIP, 
              "Ignorar" },
          { AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_REPLACE,
              "Substituir" },
          { AcsMriKeys_ifs.OBJECTEXISTS_PANEL_PROMPT,
              "O objecto de destino j\u00e1 existe. Pretende substitu\u00ed-lo?" },

          { AcsMriKeys_ifs.FILTER_PANEL_FILTER, 
        	  "Filtro" },

          /**************************************************** 
           * 
           *  Paste Dialog Strings 
           * 
           ****************************************************/
          { AcsMriKeys_ifs.PASTE_DIALOG_TITLE,
              "Colar" },
          { AcsMriKeys_ifs.PASTE_PANEL_PROMPT,
              "Pretende colar os objectos de origem apresentados abaixo no destino?" },

          /**************************************************** 
           * 
           *  Download/Upload Status Dialog Strings 
           * 
           ****************************************************/
          { AcsMriKeys_ifs.LOAD_DIALOG_TITLE,
              "Estado de Descarregamento de Carregamento" },
          { AcsMriKeys_ifs.LOAD_DIALOG_UPLOAD,
              "Carregamentos" },
          { AcsMriKeys_ifs.LOAD_DIALOG_DOWNLOAD, 
              "Descarregamentos" },
          { AcsMriKeys_ifs.LOAD_DIALOG_NO_CURRENT,
              "Sem %s actual" },
          { AcsMriKeys_ifs.DIALOG_LABEL_SOURCE,
              "Origem:" },
          { AcsMriKeys_ifs.DIALOG_LABEL_DESTINATION,
              "Destino:" },
          { AcsMriKeys_ifs.DIALOG_TITLE_SOURCE,
              "Origem" },
          { AcsMriKeys_ifs.DIALOG_TITLE_DESTINATION,
              "Destino" },
          { AcsMriKeys_ifs.DIALOG_LABEL_OBJECT,
              "Objectos:" },          
          { AcsMriKeys_ifs.DIALOG_LABEL_SYSTEM,
        	  "Sistema:" },
          { AcsMriKeys_ifs.DIALOG_LABEL_DIRECTORY,
        	  "Direct\u00f3rio:" },
          /**************************************************** 
           * 
           *  Rename Dialog Strings 
           * 
           ****************************************************/
          { AcsMriKeys_ifs.RENAME_DIALOG_TITLE,
              "Mudar o Nome" },

          /**************************************************** 
           * 
           *  Send Dialog Strings 
           * 
           ****************************************************/
          { AcsMriKeys_ifs.SEND_DIALOG_TITLE,
        	  "Enviar" },
          { AcsMriKeys_ifs.SEND_PANEL_SYSTEMSELECTION,
        	  "Sistemas:" },
          { AcsMriKeys_ifs.SEND_PANEL_SENDOPTIONS,
        	  "Op\u00e7\u00f5es" },
          { AcsMriKeys_ifs.SEND_PANEL_SEND_ALL,
        	  "*ALL - Todos os objectos s\u00e3o copiados e substitu\u00eddos" },
          { AcsMriKeys_ifs.SEND_PANEL_SEND_NEW,
        	  "*NEW - Apenas s\u00e3o copiados novos objectos" },
          { AcsMriKeys_ifs.SEND_PANEL_SEND_OLD,
        	  "*OLD - Apenas s\u00e3o copiados e substitu\u00eddos objectos existentes" },
          
          /**************************************************** 
           * 
           *  Upload Dialog Strings 
           * 
           ****************************************************/
          { AcsMriKeys_ifs.UPLOAD_DIALOG_TITLE,
        	  "Carregar" },
          { AcsMriKeys_ifs.UPLOAD_PANEL_SELECTAFILE,
        	  "Seleccionar um ficheiro:" },
          { AcsMriKeys_ifs.UPLOAD_PANEL_REPLACEEXISTING,
        	  "Substituir o ficheiro existente" },

          /**************************************************** 
           *  Preferences Panel Strings 
           * 
           ****************************************************/
          { AcsMriKeys_ifs.PREFERENCES_PANEL_TITLE,
        	  "IFS" },
          { AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_DOWNLOAD,
              "Localiza\u00e7\u00e3o de Transfer\u00eancia"  },
          { AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_DIRECTORY,
              "Direct\u00f3rio Inicial" },
          { AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_VIEW,
        	  "Ver" },

          { AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_DOWNLOAD,
              "Pasta de descarregamentos" },
          { AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_DESKTOP,
              "Ambiente de Trabalho" },
          { AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_HOMEDIR,
              "Direct\u00f3rio inicial" },
          { AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_USERSPEC,
        	  "Especifique uma localiza\u00e7\u00e3o:" },
          { AcsMriKeys_ifs.PREFERENCES_PANEL_MESSAGE_DETAIL,
        	  "Mostrar mensagens detalhadas" },

          /**************************************************** 
           * 
           *  Properties Panel Strings 
           * 
           ****************************************************/
          { AcsMriKeys_ifs.PROPERTIES_DIALOG_TITLE,
        	  "Propriedades" },
          { AcsMriKeys_ifs.PROPERTIES_PANEL_TITLE_GENERAL,	
        	  "Geral" },
          { AcsMriKeys_ifs.PROPERTIES_PANEL_SIZE,
        	  "Tamanho:" },
          { AcsMriKeys_ifs.PROPERTIES_PANEL_LOCATION,
        	  "Onde:" },
          { AcsMriKeys_ifs.PROPERTIES_PANEL_OWNER,
        	  "Propriet\u00e1rio:" },
          { AcsMriKeys_ifs.PROPERTIES_PANEL_CCSID,
        	  "CCSID:" },
          { AcsMriKeys_ifs.PROPERTIES_PANEL_ASP,
        	  "ASP:" },
          { AcsMriKeys_ifs.PROPERTIES_PANEL_CREATED,
        	  "Criado:" },
          { AcsMriKeys_ifs.PROPERTIES_PANEL_LASTMODIFIED,
        	  "Modificado:" },
          { AcsMriKeys_ifs.PROPERTIES_PANEL_LASTACCESSED,
        	  "Acedido:" },

          /**************************************************** 
           * 
           *  Directory List Panel 
           * 
           ****************************************************/
          { AcsMriKeys_ifs.DIRLIST_PANEL_DIRECTORY,
        	  "Direct\u00f3rio" },

          /**************************************************** 
           * 
           *  Status Bar Text 
           * 
           ****************************************************/
          { AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_START,
              "Listar objectos: %s objectos" },
          { AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_END,
              "%s objectos" },
          { AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_START_FILTER,
              "Listar objectos: %s objectos listados. Filtro: \"%s\"" },
          { AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_END_FILTER,
              "%s objectos listados. Filtro: \"%s\"" },
          { AcsMriKeys_ifs.STATUS_BAR_FILE_LOADING_FILTER,
              "Listar objectos: Mostrar %s de %s objectos. Filtro: \"%s\"" },
          { AcsMriKeys_ifs.STATUS_BAR_FILE_LOADED_FILTER,
              "Mostrar %s objectos de %s. Filtro: \"%s\"" },
          { AcsMriKeys_ifs.STATUS_BAR_PATH_NOT_EXIST,
              "O caminho especificado n\u00e3o existe" },

          /**************************************************** 
           * 
           *  Columm Headers
           * 
           ****************************************************/
          { AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_ICON,
              "" },
          { AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_NAME,
              "Nome" },
          { AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_SIZE,
              "Tamanho (KB)" },
          { AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_LASTMODIFIED,
              "\u00daltima Modifica\u00e7\u00e3o" },
          { AcsMriKeys_ifs.ACSIFSSYSTEM_COLUMNHEADER_HOSTNAME,
        	  "Nome do Sistema Central" },

          /**************************************************** 
           * 
           *  Message Panel 
           * 
           ****************************************************/
          { AcsMriKeys_ifs.MESSAGE_PANEL_TITLE,
        	  "Mensagens" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_ERROR,
        	  "Ocorreu um erro. Consulte as mensagens detalhadas "
        	  + "anteriores para obter mais informa\u00e7\u00f5es. Processamento "
        	  + "de limpeza a seguir" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_ERROR_CLEANUP,
        	  "Ocorreu um erro ao tenta remover os objectos tempor\u00e1rios. "
        	  + "Consulte as mensagens detalhadas anteriores para obter "
        	  + "mais informa\u00e7\u00f5es" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_ERROR_ASP,
        	  "N\u00e3o foi poss\u00edvel obter as informa\u00e7\u00f5es de ASP para %s em %s" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_ERROR_PERMISSION_DENIED,
        	  "Autoriza\u00e7\u00e3o recusada: %s" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE,
        	  "Guardar %s em %s" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE_CUR,
        	  "Guardar %s em %s para a edi\u00e7\u00e3o actual" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE_OTHER,
        	  "Guardar %s em %s para a edi\u00e7\u00e3o %s" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_COMBINE,
        	  "Combinar ficheiros de salvaguarda em %s para transfer\u00eancia" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_COMBINE_CUR,
        	  "Combinar ficheiros de salvaguarda em %s para transfer\u00eancia" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_COMBINE_OTHER,
			  "Combinar %s ficheiros de salvaguarda em %s para transfer\u00eancia" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_TRANSFER,
        	  "Transferir %s em %s para %s em %s" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_RESTORE_COMBINED,
        	  "Restaurar ficheiro de salvaguarda combinado %s em %s" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_RESTORE,
        	  "Restaurar %s de %s" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_LIB_DELETE,
        	  "Remover biblioteca %s de %s" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_STMF_COPY,
        	  "Copiar %s para %s" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_STMFDIR_DELETE,
        	  "Remover direct\u00f3rio %s de %s" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_TRANSFER_SUCCESS,
        	  "Objecto copiado." },
          { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE_TEMP_OBJ,
        	  "Criar objectos tempor\u00e1rios" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_SAV,
        	  "Guardar objectos seleccionados" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_MOVE,
        	  "Transferir de %s para %s" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_RST,
        	  "Restaurar objectos guardados" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_COPY_START,
        	  "Preparar para copiar" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_COPY_END,
        	  "C\u00f3pia bem sucedida" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_COPY_EMPTY,
        	  "N\u00e3o foram copiados objectos uma vez que nenhum foi seleccionado" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_START,
        	  "Preparar para copiar" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_EXISTS,
        	  "%s j\u00e1 existe" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_NOTREPLACED,
        	  "%s n\u00e3o foi substitu\u00eddo" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_STOP,
        	  "%s n\u00e3o foi substitu\u00eddo. Os restantes objectos n\u00e3o foram copiados" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_REPLACED,
        	  "%s foi substitu\u00eddo" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_EMPTY,
          	  "N\u00e3o existem objectos na mem\u00f3ria tamp\u00e3o de c\u00f3pia" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_SUCCESS,
        	  "Foram copiados %d de %d objectos com \u00eaxito" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_FAILURE,
        	  "Falha ao copiar objectos" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_SEND_START,
        	  "Preparar para enviar" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM,
          	  "Enviar objectos para %s" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_SUCCESS,
        	  "Objectos enviados com \u00eaxito para %s" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_PARTIAL,
        	  "Foram enviados %d de %d objectos com \u00eaxito para %s" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_FAILED,
        	  "Falha ao enviar objectos para %s" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_SEND_END,
        	  "Enviados com \u00eaxito para %d de %d sistemas" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_SEND_FAILURE,
        	  "Falha ao enviar objectos" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_START,
        	  "A descarregar %s" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_DIR_NOT_EXIST,
        	  "O direct\u00f3rio de descarregamento n\u00e3o existe" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_FILE_EXISTS,
        	  "%s j\u00e1 existe em %s" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_NOREAD,
        	  "N\u00e3o foi poss\u00edvel ler %s" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_SUCCESS,
        	  "%s foi descarregado com \u00eaxito" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_FAILURE,
        	  "Falha ao descarregar %s" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_CANCEL,
        	  "Descarregamento cancelado de %s" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_START,
        	  "A eliminar %s" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_SUCCESS,
        	  "%s foi eliminado com \u00eaxito" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_FAILURE,
        	  "%s n\u00e3o foi eliminado" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOTEXIST,
        	  "%s n\u00e3o existe" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_START,
        	  "A carregar %s" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_DIRNOTEXIST,
        	  "%s n\u00e3o \u00e9 um direct\u00f3rio v\u00e1lido" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOREPLACE,
        	  "%s j\u00e1 existe. Seleccione a op\u00e7\u00e3o Substituir objecto para concluir o carregamento" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOCREATE,
        	  "N\u00e3o foi poss\u00edvel criar %s" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOWRITE,
        	  "N\u00e3o foi poss\u00edvel escrever %s para" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_SUCCESS,
        	  "%s foi carregado com sucesso" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_FAILURE,
        	  "Falha ao carregar %s" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_CANCEL,
        	  "Carregamento cancelado de %s" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_START,
        	  "A alterar o nome de %s" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_SUCCESS, 
          	  "Altera\u00e7\u00e3o de nome bem sucedido de %s para %s" }, 
          { AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_FAILURE,
           	  "Falha ao alterar o nome %s" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_CANCEL,
        	  "Altera\u00e7\u00e3o do nome de %s" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_CRTDIR_SUCCESS,
        	  "Pasta %s criado com \u00eaxito" },
          { AcsMriKeys_ifs.MESSAGE_PANEL_CRTDIR_FAILURE,
        	  "Falha ao criar pasta %s" },
          { AcsMriKeys_ifs.DOWNLOAD_STATUS_PREPARING,
        	  "A preparar descarregamento" },
          { AcsMriKeys_ifs.DOWNLOAD_STATUS_STARTING,
        	  "A iniciar descarregamento" },
          { AcsMriKeys_ifs.UPLOAD_STATUS_PREPARING,
        	  "A preparar carregamento" },
          { AcsMriKeys_ifs.UPLOAD_STATUS_STARTING,
        	  "A iniciar carregamento" },
          { AcsMriKeys_ifs.LOAD_STATUS_PROGRESS,
        	  "%s de %s" },

   }; // End of strings contents



   /**
    * Returns the field itself rather than a copy, so changing its rows would change what the
    * bundle returns. ListResourceBundle reads the array once, the first time a key is looked up,
    * and keeps the resulting map. getBundle also caches the bundle instance, so in most cases the
    * array is read only once per loaded bundle.
    */
   @Override
   public Object[][] getContents()
   { return m_contents; } 



 }

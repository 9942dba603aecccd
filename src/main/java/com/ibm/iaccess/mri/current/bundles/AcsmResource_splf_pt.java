/*
 * Supplies the Portuguese texts for the output-queue and spooled-file tool: menu labels, pane
 * titles, download destinations, filter and selection dialogs, delete confirmations, error text
 * and progress formats. Each text is keyed by a constant from AcsMriKeys_splf.
 * ResourceBundle.getBundle chooses this class by the _pt suffix when a Portuguese locale is
 * requested. It then reads the pairs through getContents, and later getString calls are served
 * from the resulting map. Keys missing here are resolved through the parent bundle in the locale
 * chain, and a MissingResourceException is thrown only when no bundle in that chain defines them.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_pt;
import com.ibm.iaccess.mri.current.AcsMriKeys_splf;

import java.util.ListResourceBundle;

/**
 * The licence notice is carried as one annotation string made of five newline-terminated lines.
 * Bundle lookup ignores annotations, so this text has no bearing on the values returned for any
 * key.
 */
@Copyright_pt
( "Licensed Materials - Property of Example Corp\n" +
  "5733-XJ1\n" +
  "(C) Copyright Example Corp. 2012, 2017.\n" +
  "All Rights Reserved.\n" +
  "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n" )

public class AcsmResource_splf_pt extends ListResourceBundle
{

	// The ListResourceBundle contract is met by returning a two-column table. Each row must be a
	// non-null String key followed by a non-null value. A null in either column raises a
	// NullPointerException, and a non-String key raises a ClassCastException, when the lookup map
	// is built.
	@Override
	public Object[][] getContents()
	{
		// The field is handed back directly. The lookup map is built from this array on the first
		// key request, so mutating the array afterwards does not alter results that are already
		// served from the map.
		return m_contents;
	}

	// The field is an instance field filled during construction, so it is ready before the
	// framework can call getContents. Rows are loaded into a map in order, so a repeated key would
	// keep its last text, and the order of rows has no effect on lookup. The %s and %d
	// placeholders are filled positionally: "Saída da impressora em %s" with "SYS1" gives "Saída
	// da impressora em SYS1". The retrieved status with 120 and 7 gives "120 ficheiros em spool
	// obtidos (7 seleccionados)", so the first argument is the total and the second the selected
	// count. The hover text is one string built from joined literals and carries HTML tags such as
	// p, b and li. The $NON-NLS-n$ comments are Eclipse externalization markers with no run-time
	// effect.
	private final Object m_contents[][] =

		{
				// LOCALIZE THIS
				{ AcsMriKeys_splf.MENUITEM_ACTIVE_TASKS_PANE, "Painel de Tarefas Activas" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.MENUITEM_DOWNLOAD_PANE, "Painel de Transferências" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.MENUITEM_DOWNLOAD_DIR,  "Directório de Transferências..."}, //$NON-NLS-2$
				{ AcsMriKeys_splf.MENUITEM_PRINTER_DEVICE_TYPE, "Tipo de dispositivo de impressão" }, //$NON-NLS-1$
				{ AcsMriKeys_splf.MENUITEM_RESIZE_COLS_TO_FIT, "Redimensionar Colunas para Ajustar" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.MENUITEM_DOWNLOAD_ONLY, "Apenas Descarregar" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.MENUITEM_DOWNLOAD_AND_VIEW, "Descarregar e Visualizar" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.MENUITEM_VIEW_ONLY, "Ver Apenas" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.MENUITEM_SET_FILTER, "Definir Filtro..." }, //$NON-NLS-2$
				{ AcsMriKeys_splf.TASKLIST_COL_SPLF,  "Ficheiro em spool" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.TASKLIST_COL_ACTION,  "Acção" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.DOWNLOAD_PANE_TITLE,  "Ficheiros descarregados" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.ACTIVE_TASKS_PANE_TITLE,  "Tarefas activas" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.FORMATSTR_MAIN_FRAME_TITLE,  "Saída da impressora em %s" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.PLUGIN_HOVERTEXT,
						"<p>A <b>Saída da Impressora</b> faculta uma interface que lhe permite visualizar" + //$NON-NLS-2$
							" ficheiros nas filas de saída do IBM i e também faculta a capacidade de descarregar" + //$NON-NLS-2$
							" estes ficheiros para o seu sistema de cliente. </p>" + //$NON-NLS-2$
							"<p>Pode filtrar os ficheiros para visualizar ou descarregar com base em:" +  //$NON-NLS-2$
							"<li>Utilizador actual" +  //$NON-NLS-2$
							"<li>Utilizador seleccionado" +  //$NON-NLS-2$
							"<li>Todos os utilizadores" +  //$NON-NLS-2$
							"<li>Fila de saída" +  //$NON-NLS-2$
							"</ul>" +  //$NON-NLS-2$
							"Esta tarefa requer uma configuração de sistema. Para adicionar ou alterar uma " +  //$NON-NLS-2$
							"configuração de sistema, seleccione <b>Configurações de Sistema</b> em <b>Tarefas de Gestão</b>." }, //$NON-NLS-2$
				{ AcsMriKeys_splf.PLUGIN_GUITEXT, "Saída da Impressora" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.PLUGIN_NAME, "Gestão da Fila de Saída" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.RADIO_DL_TO_DESKTOP, "Descarregar para o ambiente de trabalho" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.RADIO_DL_TO_TEMP, "Descarregar para uma localização temporária" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.RADIO_DL_TO_CONFIG_ROOT, "Descarregar para a raiz da configuração do produto:" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.RADIO_DL_TO_SPECIFY_LOCATION, "Especifique uma localização:" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.GROUPBOX_OTHER, "Outra" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.CHECKBOX_USE_PDF, "Utilizar formato PDF caso esteja disponível" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.GROUPBOX_DL_LOCATION, "Localização de Transferência" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.SPLF_OPTIONS_TAB_NAME, "Saída da Impressora" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.FILTER_DIALOG_TITLE, "Definir Filtro" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.RADIO_FILTER_CURRENT_USER, "Utilizador actual (*CURRENT)" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.RADIO_FILTER_ALL_USERS, "Todos os utilizadores (*ALL)" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.RADIO_FILTER_SELECT_USER, "Especificar utilizadores:" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.RADIO_FILTER_ALL_OUTQ, "Todas as filas de saída (*ALL)" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.RADIO_FILTER_SELECT_OUTQ, "Especificar as filas de saída:" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.GROUPBOX_FILTER_USER, "Utilizador" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.GROUPBOX_FILTER_OUTQ, "Fila de Saída" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.FOMATSTR_RETRIEVING_SPLF_STATUS,  
						"A obter ficheiros em spool. %d até agora. (%d seleccionados)" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.FOMATSTR_RETRIEVED_SPLF_STATUS,
						"%d ficheiros em spool obtidos (%d seleccionados)" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.OUTQBROWSE_DIALOG_TITLE, "Procurar Fila de Saída" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.GROUPBOX_SYSTEM_OUTQ_BROWSE_TITLE, "Filas de saída do sistema" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.MSG_SELECT_FILE_NOT_LIB, "MSGSPLF001 - Seleccione uma fila de saída." }, //$NON-NLS-2$

				{ AcsMriKeys_splf.TASK_GUITEXT_VIEW, "Ver" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.TASK_GUITEXT_DOWNLOAD, "Descarregar" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.TASK_GUITEXT_DND, "Arrastar com o rato" }, //$NON-NLS-2$

				{ AcsMriKeys_splf.MENUITEM_HOLD, "Reter" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.MENUITEM_RELEASE, "Libertar" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.MENUITEM_MOVE, "Mover..." }, //$NON-NLS-2$
				{ AcsMriKeys_splf.MENUITEM_DELETE, "Eliminar" }, //$NON-NLS-2$

				{ AcsMriKeys_splf.GROUPBOX_SELECT_OUTQ, "Seleccionar uma fila de saída:" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.SPL_DELETE_PROMPT, 	"Tem a certeza de que pretende eliminar o ficheiro seleccionado?" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.SPL_DELETES_PROMPT, 	"Tem a certeza de que pretende eliminar os ficheiros seleccionados?" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.MENUITEM_FILTER, "Filtro..." }, //$NON-NLS-2$
				{ AcsMriKeys_splf.FILTER_JOB_ERROR, 	"Tem de ser especificado o nome do trabalho, o utilizador e o número." }, //$NON-NLS-2$

				{ AcsMriKeys_splf.GROUPBOX_FILTER_JOB_INFO,  "Informações do Trabalho " }, //$NON-NLS-2$
				{ AcsMriKeys_splf.FILTER_JOB_INFO_NAME,  "Nome:" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.FILTER_JOB_INFO_USER,   "Utilizador:" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.FILTER_JOB_INFO_NUMBER, "Número:" }, //$NON-NLS-2$

				{ AcsMriKeys_splf.TRANSFORMATION_ERROR, 	"Não é possível converter este ficheiro em spool." }, //$NON-NLS-2$
				{ AcsMriKeys_splf.NOT_VIEWABLE_FINISHED_STATUS,  "Os ficheiros em spool com o estado de *FINISHED não são visualizáveis." }, //$NON-NLS-2$
				{ AcsMriKeys_splf.ACTIONS_NOT_ALLOWED_FINISHED_STATUS, 	"As acções não são permitidas para os ficheiros em spool com um estado de *FINISHED." }, //$NON-NLS-2$

				{ AcsMriKeys_splf.LIST_DIALOG_TITLE_USERS, "Seleccionar Utilizadores" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.LIST_DIALOG_LABEL_USERS, "Utilizadores:" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.LIST_DIALOG_TITLE_OUTQ, "Seleccione as Filas de Saída" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.LIST_DIALOG_LABEL_OUTQ, "Filas de saída:" }, //$NON-NLS-2$

				{ AcsMriKeys_splf.LIST_ITEM_NAME, "Nome" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.LIST_ITEM_DESCRIPTION, "Descrição" }, //$NON-NLS-2$
      			{ AcsMriKeys_splf.LIST_DIALOG_REPLACE, "Substitua os valores existentes" }, //$NON-NLS-2$

      			{ AcsMriKeys_splf.MOVE_DIALOG_TITLE, "Mover" }, //$NON-NLS-2$

      			{ AcsMriKeys_splf.LIST_DIALOG_FILTER, "Filtro" }, //$NON-NLS-2$
      			{ AcsMriKeys_splf.GROUPBOX_FILTER_USER_DATA, "Dados especificados pelo utilizador" }, //$NON-NLS-2$
      			{ AcsMriKeys_splf.FILTER_USER_DATA_ANY, "Todas as entradas (*ALL)" }, //$NON-NLS-2$
      			{ AcsMriKeys_splf.FILTER_USER_DATA_NONE, "Sem dados de utilizador" }, //$NON-NLS-2$
      			{ AcsMriKeys_splf.FILTER_USER_DATA_SPECIFY, "Especificar os dados de utilizador:" }, //$NON-NLS-2$

      			{ AcsMriKeys_splf.GROUPBOX_DATE_AND_TIME, "Data e Hora de Criação" }, //$NON-NLS-2$
      			{ AcsMriKeys_splf.ALL_DATES_AND_TIMES, "Todas as datas e horas" }, //$NON-NLS-2$
      			{ AcsMriKeys_splf.SPECIFIC_DATE_AND_TIME, "Datas e horas específicas" }, //$NON-NLS-2$
      			{ AcsMriKeys_splf.FILTER_TO_DATE_TIME, "Até à data e hora:" }, //$NON-NLS-2$
      			{ AcsMriKeys_splf.FILTER_FROM_DATE_TIME, "A partir da data e hora:" }, //$NON-NLS-2$
			};


}

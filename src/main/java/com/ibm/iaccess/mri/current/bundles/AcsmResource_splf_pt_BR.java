/*
 * Supplies the Brazilian Portuguese texts for the spooled-file, output-queue, filter and download
 * screens as a java.util.ListResourceBundle whose whole content is one array of key/value rows,
 * handed out by getContents. ResourceBundle.getBundle chooses this class when the requested locale
 * matches the pt_BR suffix of its name. ListResourceBundle reads the array once, on the first
 * lookup, into its own map. Callers name each text by an AcsMriKeys_splf constant rather than a
 * literal string, and any key not listed here is resolved through the parent bundle in the lookup
 * chain.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_pt_BR;
import com.ibm.iaccess.mri.current.AcsMriKeys_splf;

import java.util.ListResourceBundle;

/**
 * Carries the notice as a single annotation value. Its literals are constant expressions joined at
 * compile time, and each line ends in a newline, so the value is one string with line breaks. None
 * of the bundle's rows or lookups read it.
 */
@Copyright_pt_BR (value = "Licensed Materials - Property of Example Systems\n" +
  "5733-XJ1\n" +
  "(C) Copyright Example Systems 2012, 2017.\n" +
  "All Rights Reserved.\n" +
  "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems.\n")
public class AcsmResource_splf_pt_BR extends ListResourceBundle
{
  // Each row is a two-element pair of key and localized value. ListResourceBundle needs each key
  // to be a String and throws NullPointerException for a null key or value when it builds its map.
  // If a key appears twice, the later row overwrites the earlier one. Placeholders must keep the
  // count and order the caller passes: given 5 and 2 through String.format, the retrieving-status
  // row reads "Recuperando arquivos em spool. 5 até o momento. (2 selecionados)". Each NON-NLS-1
  // marker covers the first literal on its own line, which is why every hover-text fragment
  // carries one.
  private final Object[][] m_contents = {
    {AcsMriKeys_splf.MENUITEM_ACTIVE_TASKS_PANE, "Área de Janela Tarefas Ativas"}, //$NON-NLS-1$
    {AcsMriKeys_splf.MENUITEM_DOWNLOAD_PANE, "Área de Janela de Download"}, //$NON-NLS-1$
    {AcsMriKeys_splf.MENUITEM_DOWNLOAD_DIR, "Diretório de Download..."}, //$NON-NLS-1$
    
    {AcsMriKeys_splf.MENUITEM_PRINTER_DEVICE_TYPE, "Tipo de dispositivo de impressão"}, //$NON-NLS-1$
    {AcsMriKeys_splf.MENUITEM_RESIZE_COLS_TO_FIT, "Redimensionar Colunas para Ajustar"}, //$NON-NLS-1$
    {AcsMriKeys_splf.MENUITEM_DOWNLOAD_ONLY, "Somente Download"}, //$NON-NLS-1$
    {AcsMriKeys_splf.MENUITEM_DOWNLOAD_AND_VIEW, "Fazer Download e Visualizar"}, //$NON-NLS-1$
    {AcsMriKeys_splf.MENUITEM_VIEW_ONLY, "Apenas Visualizar"}, //$NON-NLS-1$
    {AcsMriKeys_splf.MENUITEM_SET_FILTER, "Configurar Filtro..."}, //$NON-NLS-1$
	
    {AcsMriKeys_splf.TASKLIST_COL_SPLF, "Arquivo em Spool"}, //$NON-NLS-1$
    {AcsMriKeys_splf.TASKLIST_COL_ACTION, "Action"}, //$NON-NLS-1$
    {AcsMriKeys_splf.DOWNLOAD_PANE_TITLE, "Arquivos Transferidos por Download"}, //$NON-NLS-1$
    {AcsMriKeys_splf.ACTIVE_TASKS_PANE_TITLE, "Tarefas ativas"}, //$NON-NLS-1$
 
    {AcsMriKeys_splf.FORMATSTR_MAIN_FRAME_TITLE,
        "Saída de impressora em %s"}, //$NON-NLS-1$
    
    {AcsMriKeys_splf.PLUGIN_HOVERTEXT, 
    		"<p><b>Saída de Impressora</b> fornece uma interface que permite " + //$NON-NLS-1$
    		"visualizar arquivos nas filas de saída do IBM i, além da capacidade " + //$NON-NLS-1$
    		"de fazer o download desses arquivos no sistema do cliente.</p>" + //$NON-NLS-1$
    		"<p>É possível filtrar os arquivos para visualização ou download com base em: " + //$NON-NLS-1$
    		"<li>Usuário atual" + //$NON-NLS-1$
    		"<li>Usuário selecionado" + //$NON-NLS-1$
    		"<li>Todos os usuários" + //$NON-NLS-1$
    		"<li>Fila de saída" + //$NON-NLS-1$
    		"</ul>" + //$NON-NLS-1$
    		"Esta tarefa requer uma configuração do sistema. Para incluir ou alterar uma " + //$NON-NLS-1$
    		"configuração do sistema, selecione <b>Configurações do Sistema</b> nas " + //$NON-NLS-1$
    		"<b>Tarefas de gerenciamento</b>."} ,     //$NON-NLS-1$
    		{AcsMriKeys_splf.PLUGIN_GUITEXT, "Saída de Impressora"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.PLUGIN_NAME, "Gerenciamento de Fila de Saída"}, //$NON-NLS-1$
    	   
    	    {AcsMriKeys_splf.RADIO_DL_TO_DESKTOP, "Fazer download para a área de trabalho"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.RADIO_DL_TO_TEMP, "Fazer download para um local temporário"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.RADIO_DL_TO_CONFIG_ROOT, "Fazer download para a raiz de configuração do produto:"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.RADIO_DL_TO_SPECIFY_LOCATION, "Especificar um local:"}, //$NON-NLS-1$
    	    
    	    {AcsMriKeys_splf.GROUPBOX_OTHER, "Outros"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.CHECKBOX_USE_PDF, "Usar formato PDF se disponível"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.GROUPBOX_DL_LOCATION, "Local do Download"},  //$NON-NLS-1$
    	    {AcsMriKeys_splf.SPLF_OPTIONS_TAB_NAME, "Saída de Impressora"},   //$NON-NLS-1$
    	   
    	    
    	    {AcsMriKeys_splf.FILTER_DIALOG_TITLE, "Definir Filtro"},  //$NON-NLS-1$
    	    
    	    {AcsMriKeys_splf.RADIO_FILTER_CURRENT_USER, "Usuário atual (*CURRENT)" }, //$NON-NLS-1$
    	    {AcsMriKeys_splf.RADIO_FILTER_ALL_USERS, "Todos os usuários (*ALL)" }, //$NON-NLS-1$
    	    {AcsMriKeys_splf.RADIO_FILTER_SELECT_USER, "Especificar usuários:" }, //$NON-NLS-1$
    	    
    	    {AcsMriKeys_splf.RADIO_FILTER_ALL_OUTQ, "Todas as filas de saída (*ALL)" }, //$NON-NLS-1$
    	    {AcsMriKeys_splf.RADIO_FILTER_SELECT_OUTQ, "Especificar filas de saída:" }, //$NON-NLS-1$
    	    		
    	   	{AcsMriKeys_splf.GROUPBOX_FILTER_USER, "Usuário" }, //$NON-NLS-1$
    	    {AcsMriKeys_splf.GROUPBOX_FILTER_OUTQ, "Fila de saída" }, //$NON-NLS-1$
    	
    	    {AcsMriKeys_splf.FOMATSTR_RETRIEVING_SPLF_STATUS, "Recuperando arquivos em spool. %d até o momento. (%d selecionados)"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.FOMATSTR_RETRIEVED_SPLF_STATUS,"Recuperados %d arquivos em spool (%d selecionados)"}, //$NON-NLS-1$
    	    
    	    {AcsMriKeys_splf.OUTQBROWSE_DIALOG_TITLE,"Navegar para Fila de Saída"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.GROUPBOX_SYSTEM_OUTQ_BROWSE_TITLE,"Filas de saída do sistema"}, //$NON-NLS-1$

    	    {AcsMriKeys_splf.MSG_SELECT_FILE_NOT_LIB,
    	    	"MSGSPLF001 - Selecione uma fila de saída." }, //$NON-NLS-1$
    	    
    	    {AcsMriKeys_splf.TASK_GUITEXT_VIEW,
    	    	"Visualização"}, //$NON-NLS-1$
    	    
    	    {AcsMriKeys_splf.TASK_GUITEXT_DOWNLOAD,
    	    	"Download"}, //$NON-NLS-1$
    	   
    	    {AcsMriKeys_splf.TASK_GUITEXT_DND,
    	    	"Arrastar com o Mouse"}, //$NON-NLS-1$
    	    
    	    {AcsMriKeys_splf.MENUITEM_HOLD,  "Suspender" }, //$NON-NLS-1$
    	    {AcsMriKeys_splf.MENUITEM_RELEASE,  "Release" }, //$NON-NLS-1$
    	    {AcsMriKeys_splf.MENUITEM_MOVE,  "Mover..." }, //$NON-NLS-1$
    	    {AcsMriKeys_splf.MENUITEM_DELETE,  "Eliminar" }, //$NON-NLS-1$
    	    {AcsMriKeys_splf.GROUPBOX_SELECT_OUTQ,  "Selecionar uma Fila de Saída:" }, //$NON-NLS-1$
    	    {AcsMriKeys_splf.SPL_DELETE_PROMPT,
    	    	"Tem certeza de que deseja excluir o arquivo selecionado?"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.SPL_DELETES_PROMPT,
    	    	"Tem certeza de que deseja excluir os arquivos selecionados?"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.MENUITEM_FILTER, "Filtrar..."}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.FILTER_JOB_ERROR,
    	    	"O nome da tarefa, o usuário e o número devem ser especificados."}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.GROUPBOX_FILTER_JOB_INFO, "Informações do Job"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.FILTER_JOB_INFO_NAME, "Nome:"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.FILTER_JOB_INFO_USER, "Usuário:"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.FILTER_JOB_INFO_NUMBER, "Número:"}, //$NON-NLS-1$
    	    
    	    {AcsMriKeys_splf.TRANSFORMATION_ERROR,
    	    	 "Este arquivo em spool não pode ser transformado."}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.NOT_VIEWABLE_FINISHED_STATUS,
    	     "Os arquivos em spool com o status *FINISHED não são visualizáveis."}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.ACTIONS_NOT_ALLOWED_FINISHED_STATUS,
    	     "Não são permitidas ações para arquivos em spool com um status de *FINISHED."}, //$NON-NLS-1$
    	 
    	    {AcsMriKeys_splf.LIST_DIALOG_TITLE_USERS, "Selecionar Usuários"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.LIST_DIALOG_LABEL_USERS, "Usuários:"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.LIST_DIALOG_TITLE_OUTQ, "Selecionar filas de saída"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.LIST_DIALOG_LABEL_OUTQ, "Filas de saída:"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.LIST_ITEM_NAME, "Nome"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.LIST_ITEM_DESCRIPTION, "Descrição"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.LIST_DIALOG_REPLACE, "Substituir valores existentes"}, //$NON-NLS-1$
    	    
    	    {AcsMriKeys_splf.MOVE_DIALOG_TITLE, "Mover"}, //$NON-NLS-1$
    	    
    	    {AcsMriKeys_splf.LIST_DIALOG_FILTER, "Filtro"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.GROUPBOX_FILTER_USER_DATA, "Dados especificados pelo usuário"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.FILTER_USER_DATA_ANY, "Todas as entradas (*ALL)"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.FILTER_USER_DATA_NONE, "Nenhum dado de usuário"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.FILTER_USER_DATA_SPECIFY, "Especificar dados do usuário:"}, //$NON-NLS-1$
    	    
    	    {AcsMriKeys_splf.GROUPBOX_DATE_AND_TIME, "Data e Hora de Criação"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.ALL_DATES_AND_TIMES, "Todas as datas e horas"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.SPECIFIC_DATE_AND_TIME, "Especificar datas e horas"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.FILTER_TO_DATE_TIME, "Data e hora Para:"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.FILTER_FROM_DATE_TIME, "Data e hora De:"}, //$NON-NLS-1$
  };

  // ListResourceBundle calls this, not application code, when it first needs its lookup map. The
  // pairs returned become every key this bundle answers for itself. Keys it lacks go to the parent
  // bundle, so a row removed here silently falls back to the parent's text instead of failing. A
  // key that no bundle in the chain holds makes getString throw MissingResourceException. Adding a
  // text therefore means adding a row to the initializer above, keyed by the same constant callers
  // use.
  @Override
  public Object[][] getContents()
  {
    // Returns the field itself, not a copy. ListResourceBundle copies the pairs into its own map
    // on first use and keeps that map, so changing the array afterwards would not change what
    // lookups return. The field is final, but the rows inside it are not, so nothing here guards
    // against such edits.
    return m_contents;
  }
}

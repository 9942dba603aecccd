/*
 * Supplies Brazilian Portuguese user-interface text for the integrated file system task, as a
 * ListResourceBundle whose class name carries the pt_BR suffix that ResourceBundle.getBundle
 * matches against a requested locale. The whole class is one table held in m_contents, and
 * getContents hands that table to the ListResourceBundle machinery, which turns it into a
 * key-to-string map on first lookup. Keys come from AcsMriKeys_ifs constants, so every language
 * bundle for this task can share one key set. Values are plain labels, an HTML hover text, or
 * message patterns with %s and %d placeholders for names, systems and counts.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_pt_BR;
import com.ibm.iaccess.mri.current.AcsMriKeys_ifs;

import java.util.ListResourceBundle;

/**
 * Annotation values must be compile-time constants, and concatenating string literals with + still
 * yields one, so the notice can span several source lines. The embedded \n characters keep it as
 * separate lines in the single resulting string.
 */
@Copyright_pt_BR("Licensed Materials - Property of Northwind Software\n" +
                 "5733-XJ1\n" +
                 "(C) Copyright Northwind Software 2012, 2017.\n" +
                 "All Rights Reserved.\n" +
                 "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.\n") 
public class AcsmResource_ifs_pt_BR extends ListResourceBundle
{    
	/**
	 * Each row is a two-element {key, value} pair. On first lookup, ListResourceBundle casts every
	 * key to String, throws NullPointerException if a key or value is null, and puts the pairs
	 * into a map. With a duplicated key, the later row replaces the earlier one. A key absent here
	 * is looked up in the parent bundles before MissingResourceException is thrown. Placeholder
	 * count and type must match what callers pass: under java.util.Formatter rules, PASTE_SUCCESS
	 * given 3 and 5 yields "Colados com sucesso 3 de 5 objetos", while a non-integer for %d fails.
	 * Placeholders are positional, so a translation cannot reorder arguments without explicit
	 * indexes such as %2$s.
	 */
	private final Object[][] m_contents = 
    {
       	// ==============================
       	// Resources for the plugin description
       	// ==============================
		{ AcsMriKeys_ifs.PLUGIN_GUITEXT, "Sistema Integrado de Arquivos" },
		{ AcsMriKeys_ifs.PLUGIN_HOVERTEXT, "<html><p style='margin-top: 0;'>O <b>Sistema de arquivos integrado</b> fornece uma interface" +
		                                   " para procurar o sistema de arquivos integrado do IBM i" +
		                                   " e trabalhar com objetos no sistema de arquivos integrado"+
		                                   " das maneiras a seguir:</p>" +
		                                   "<ul>" +
		                                   "<li>Criar novas pastas (diretórios, bibliotecas e pastas)</li>" +
		                                   "<li>Excluir objetos</li>" +
		                                   "<li>Renomear objetos</li>" +
		                                   "<li>Copiar objetos entre o sistema do cliente e o IBM i</li>" +
		                                   "<li>Copiar objetos dentro do sistema de arquivos integrado em um IBM i" +
		                                   " ou para o sistema de arquivos integrado em outro IBM i</li>" +
		                                   "<li>Enviar objetos para outro IBM i (ou para vários)</li>" +
		        		                   "<li>Visualizar propriedades de objetos</li>" +
		        		                   "</ul>" +
		                                   "<p><b>Nota</b>: copiar ou enviar objetos de um IBM i para outro" +
		                                   " usa o sistema de arquivos QFileSvr.400.</p>" +
		        		                   "<p>Esta tarefa requer uma configuração do sistema." +
		        		                   " Para incluir ou alterar uma configuração do sistema," +
		        		                   " selecione <b>Configurações do Sistema</b> das tarefas <b>Gerenciamento</b>.</p>" +
		                                   "<html>" },
        { AcsMriKeys_ifs.PLUGIN_NAME, "Gerenciamento do sistema de arquivos integrado" },

        // ==============================
        // Resources for the main frame
        // ==============================
        { AcsMriKeys_ifs.MAIN_FRAME_TITLE, "%s em %s" },
        { AcsMriKeys_ifs.VIEW_ALL_FILES, "Mostrar todos os diretórios e arquivos" },
        { AcsMriKeys_ifs.VIEW_LOAD_BOX, "Mostrar status de download e upload" },
        { AcsMriKeys_ifs.VIEW_CLEAR_MESSAGES, "Limpar mensagens" },

        // ==============================
        // Resources for menu items
        // ==============================
        { AcsMriKeys_ifs.MENU_ITEM_SEND, "Enviar..." },
        { AcsMriKeys_ifs.MENU_ITEM_DELETE, "Eliminar" },
        { AcsMriKeys_ifs.MENU_ITEM_RENAME, "Renomear..." },
        { AcsMriKeys_ifs.MENU_ITEM_DOWNLOAD, "Download" },
        { AcsMriKeys_ifs.MENU_ITEM_UPLOAD, "Fazer Upload..." },
        { AcsMriKeys_ifs.MENU_ITEM_PROPERTIES, "Propriedades" },
        { AcsMriKeys_ifs.MENU_ITEM_NEW_FOLDER, "Nova Pasta..." },
        { AcsMriKeys_ifs.INFOMSG_ACTIONS_NOT_ALLOWED, "Ações não são permitidas para objetos que possuem caminhos" +
                " iniciados com /QFileSvr.400, /QNTC ou /QOPT." },

        // ==============================
        // Resources for button tooltips
        // ==============================
        { AcsMriKeys_ifs.BUTTON_TOOLTIP_CANCEL, "Cancelar" },
        { AcsMriKeys_ifs.BUTTON_TOOLTIP_REFRESH, "Atualizar" },
        { AcsMriKeys_ifs.BUTTON_TOOLTIP_PARENTDIRECTORY, "Diretório pai" },
        { AcsMriKeys_ifs.BUTTON_TOOLTIP_CLEAR, "Limpar" },

        // ==============================
        // Resources for the create directory dialog
        // ==============================
        { AcsMriKeys_ifs.CRTDIR_DIALOG_TITLE, "Nova Pasta" },
        { AcsMriKeys_ifs.CRTDIR_PANEL_NAME, "Nome:" },

        // ==============================
        // Resources for the double check panel
        // ==============================
        { AcsMriKeys_ifs.DOUBLECHECK_PANEL_DELETE_PROMPT, "Excluir os objetos mostrados abaixo:" },
        { AcsMriKeys_ifs.DOUBLECHECK_PANEL_DOWNLOAD_PROMPT, "Fazer download dos objetos mostrados abaixo:" },

        // ==============================
        // Resources for the object exists dialog
        // ==============================
        { AcsMriKeys_ifs.OBJECTEXISTS_DIALOG_TITLE, "Objeto já Existe" },
        { AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_KEEPEXISTING, "Manter Existente" },
        { AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_STOP, "Parar" },
        { AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_SKIP, "Ignorar" },
        { AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_REPLACE, "Substituir" },
        { AcsMriKeys_ifs.OBJECTEXISTS_PANEL_PROMPT, "O objeto de destino já existe. Deseja substituí-la?" },

        // ==============================
        // Resources for the filter panel
        // ==============================
        { AcsMriKeys_ifs.FILTER_PANEL_FILTER, "Filtro" },

        // ==============================
        // Resources for the paste dialog
        // ==============================
        { AcsMriKeys_ifs.PASTE_DIALOG_TITLE, "Colar" },
        { AcsMriKeys_ifs.PASTE_PANEL_PROMPT, "Deseja colar os objetos de origem mostrados abaixo no destino?" },

        // ==============================
        // Resources for the load dialog
        // ==============================
        { AcsMriKeys_ifs.LOAD_DIALOG_TITLE, "Status do download e do upload" },
        { AcsMriKeys_ifs.LOAD_DIALOG_UPLOAD, "Uploads" },
        { AcsMriKeys_ifs.LOAD_DIALOG_DOWNLOAD, "Downloads" },
        { AcsMriKeys_ifs.LOAD_DIALOG_NO_CURRENT, "Nenhum %s atual" },
        
        // ==============================
        // Resources for dialog labels and titles
        // ==============================
        { AcsMriKeys_ifs.DIALOG_LABEL_SOURCE, "Fonte:" },
        { AcsMriKeys_ifs.DIALOG_LABEL_DESTINATION, "Destino:" },
        { AcsMriKeys_ifs.DIALOG_TITLE_SOURCE, "Origem" },
        { AcsMriKeys_ifs.DIALOG_TITLE_DESTINATION, "Destino" },
        { AcsMriKeys_ifs.DIALOG_LABEL_OBJECT, "Objetos:" },
        { AcsMriKeys_ifs.DIALOG_LABEL_SYSTEM, "Sistema:" },
        { AcsMriKeys_ifs.DIALOG_LABEL_DIRECTORY, "Diretório:" },
        
        // ==============================
        // Resources for the rename dialog
        // ==============================
        { AcsMriKeys_ifs.RENAME_DIALOG_TITLE, "Renomear" },
        
        // ==============================
        // Resources for the send dialog
        // ==============================
        { AcsMriKeys_ifs.SEND_DIALOG_TITLE, "Enviar" },

        { AcsMriKeys_ifs.SEND_PANEL_SYSTEMSELECTION, "Sistemas:" },
        { AcsMriKeys_ifs.SEND_PANEL_SENDOPTIONS, "Opções" },
        { AcsMriKeys_ifs.SEND_PANEL_SEND_ALL, "*ALL - Todos os objetos são copiados e substituídos" },
        { AcsMriKeys_ifs.SEND_PANEL_SEND_NEW, "*NEW - Apenas novos objetos são copiados" },
        { AcsMriKeys_ifs.SEND_PANEL_SEND_OLD, "*OLD - Apenas objetos existentes são copiados e substituídos" },
         
        // ==============================
        // Resources for the upload dialog
        // ==============================
        { AcsMriKeys_ifs.UPLOAD_DIALOG_TITLE, "Efetuar Upload" },
        { AcsMriKeys_ifs.UPLOAD_PANEL_SELECTAFILE, "Selecionar um arquivo:" },
        { AcsMriKeys_ifs.UPLOAD_PANEL_REPLACEEXISTING, "Substituir arquivo existente" },
        
        // ==============================
        // Resources for the preferences panel
        // ==============================
        { AcsMriKeys_ifs.PREFERENCES_PANEL_TITLE, "IFS" },
        { AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_DOWNLOAD, "Local do Download" },
        { AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_DIRECTORY, "Diretório Inicial" },
        { AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_VIEW, "Visualizar" },
        
        { AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_DOWNLOAD, "Pasta Downloads" },
        { AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_DESKTOP, "Desktop" },
        { AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_HOMEDIR, "Diretório pessoal" },
        { AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_USERSPEC, "Especificar um local:" },
        { AcsMriKeys_ifs.PREFERENCES_PANEL_MESSAGE_DETAIL, "Mostrar mensagens detalhadas" },
        
        // ==============================
        // Resources for the properties dialog
        // ==============================
        { AcsMriKeys_ifs.PROPERTIES_DIALOG_TITLE, "Propriedades" },
        { AcsMriKeys_ifs.PROPERTIES_PANEL_TITLE_GENERAL, "Geral" },
        { AcsMriKeys_ifs.PROPERTIES_PANEL_SIZE, "Tamanho:" },
        { AcsMriKeys_ifs.PROPERTIES_PANEL_LOCATION, "Onde:" },
        { AcsMriKeys_ifs.PROPERTIES_PANEL_OWNER, "Proprietário:" },
        { AcsMriKeys_ifs.PROPERTIES_PANEL_CCSID, "CCSID:" },
        { AcsMriKeys_ifs.PROPERTIES_PANEL_ASP, "ASP:" },
        { AcsMriKeys_ifs.PROPERTIES_PANEL_CREATED, "Criado:" },
        { AcsMriKeys_ifs.PROPERTIES_PANEL_LASTMODIFIED, "Modificado:" },
        { AcsMriKeys_ifs.PROPERTIES_PANEL_LASTACCESSED, "Acessado:" },
             
        // ==============================
        // Resources for the directory list and status bar
        // ==============================
        { AcsMriKeys_ifs.DIRLIST_PANEL_DIRECTORY, "Diretório" },
        { AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_START, "Listando objetos: %s objetos" },
        { AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_END, "%s objetos" },
        { AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_START_FILTER, "Listando objetos: %s objetos listados. Filtro: \"%s\"" },
        { AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_END_FILTER, "%s objetos listados. Filtro: \"%s\"" },
        { AcsMriKeys_ifs.STATUS_BAR_FILE_LOADING_FILTER, "Listando objetos: mostrando %s de %s objetos. Filtro: \"%s\"" },
        { AcsMriKeys_ifs.STATUS_BAR_FILE_LOADED_FILTER, "Mostrando %s de %s objetos. Filtro: \"%s\"" }, 
        { AcsMriKeys_ifs.STATUS_BAR_PATH_NOT_EXIST, "O caminho especificado não existe" }, 
        
        // ==============================
        // Resources for file column headers
        // ==============================
        { AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_ICON, "" },
        { AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_NAME, "Nome" },
        { AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_SIZE, "Tamanho (KB)" },
        { AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_LASTMODIFIED, "Última modificação" },
        
        // ==============================
        // Resources for system column headers
        // ==============================
        { AcsMriKeys_ifs.ACSIFSSYSTEM_COLUMNHEADER_HOSTNAME, "Nome do Host" },
        
        { AcsMriKeys_ifs.MESSAGE_PANEL_TITLE, "Mensagens" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_ERROR, "Ocorreu um erro. Consulte as mensagens detalhadas anteriores para obter mais informações. Processamento de limpeza a seguir" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_ERROR_CLEANUP, "Ocorreu um erro ao remover objetos temporários.  Consulte as mensagens detalhadas anteriores para obter mais informações" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_ERROR_ASP, "Não é possível recuperar informações ASP para %s em %s" }, 
        { AcsMriKeys_ifs.MESSAGE_PANEL_ERROR_PERMISSION_DENIED, "Permissão negada: %s" }, 
        { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE, "Salvando %s em %s" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE_CUR, "Salvando %s em %s para a liberação atual" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE_OTHER, "Salvando %s em %s para a liberação %s" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_COMBINE, "Combinando arquivos de salvamento em %s para transferência" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_COMBINE_CUR, "Combinando arquivos de salvamento da liberação atual em %s para transferência" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_COMBINE_OTHER, "Combinando arquivos de salvamento da liberação %s em %s para transferência" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_TRANSFER, "Transferindo %s em %s para %s em %s" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_RESTORE_COMBINED, "Restaurando arquivo de salvamento combinado %s em %s" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_RESTORE, "Restaurando %s de %s" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_LIB_DELETE, "Removendo a biblioteca %s de %s" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_STMF_COPY, "Copiando %s para %s" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_STMFDIR_DELETE, "Removendo o diretório %s de %s" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_TRANSFER_SUCCESS, "Objeto copiado." },
        
        { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE_TEMP_OBJ, "Criando objetos temporários" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_SAV, "Salvando objetos selecionados" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_MOVE, "Transferindo de %s para %s" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_RST, "Restaurando objetos salvos" },
        
        // ==============================
        // Resources for copy messages
        // ==============================
        { AcsMriKeys_ifs.MESSAGE_PANEL_COPY_START, "Preparando para copiar" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_COPY_END, "Cópia bem-sucedida" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_COPY_EMPTY, "Nenhum objeto foi copiado porque nenhum estava selecionado" },

        // ==============================
        // Resources for paste messages
        // ==============================
        { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_START, "Preparando para colar" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_EXISTS, "%s já existe" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_NOTREPLACED, "%s não foi substituído" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_STOP, "%s não foi substituído. Os objetos restantes não foram copiados" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_REPLACED, "%s foi substituído" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_EMPTY, "Não há objetos no buffer de cópia" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_SUCCESS, "Colados com sucesso %d de %d objetos" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_FAILURE, "Falha ao colar objetos" },
        
        // ==============================
        // Resources for send messages
        // ==============================
        { AcsMriKeys_ifs.MESSAGE_PANEL_SEND_START, "Como se preparar para enviar" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM, "Enviando objetos para %s" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_SUCCESS, "Objetos enviados com sucesso para %s" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_PARTIAL, "Enviados com sucesso %d de %d objetos para %s" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_FAILED, "Falha ao enviar objetos para %s" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_SEND_END, "Enviados com sucesso para %d de %d sistemas" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_SEND_FAILURE, "Falha ao enviar objetos" },

        // ==============================
        // Resources for download messages
        // ==============================
        { AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_START, "Fazendo download %s" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_DIR_NOT_EXIST, "O diretório de download não existe" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_FILE_EXISTS, "%s já existe em %s" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_NOREAD, "%s não pode ser lido" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_SUCCESS, "%s transferido por download com sucesso" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_FAILURE, "Falha ao fazer download de %s" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_CANCEL, "Download de %s cancelado" }, 
        
        // ==============================
        // Resources for delete messages
        // ==============================
        { AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_START, "Excluindo %s" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_SUCCESS, "%s foi excluído com sucesso" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_FAILURE, "%s não foi excluído" },
        
        // ==============================
        // Resources for upload messages
        // ==============================
        { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOTEXIST, "%s não existe" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_START, "Efetuando upload de %s" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_DIRNOTEXIST, "%s não é um diretório válido" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOREPLACE, "%s já existe. Selecione a opção de objeto de substituição para concluir o upload" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOCREATE, "%s não pode ser criado" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOWRITE, "%s não pode ser gravado em" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_SUCCESS, "%s transferido por upload com sucesso" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_FAILURE, "Falha ao fazer upload de %s" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_CANCEL, "Upload de %s cancelado" },
        
        // ==============================
        // Resources for rename messages
        // ==============================
        { AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_START, "Renomeando %s" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_SUCCESS, "%s renomeado com sucesso para %s" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_FAILURE, "Falha ao renomear %s" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_CANCEL, "Renomeação de %s cancelada" },
        
        // ==============================
        // Resources for create folder messages
        // ==============================
        { AcsMriKeys_ifs.MESSAGE_PANEL_CRTDIR_SUCCESS, "Pasta %s criada com sucesso" },
        { AcsMriKeys_ifs.MESSAGE_PANEL_CRTDIR_FAILURE, "Falha ao criar a pasta %s" },
        
        // ==============================
        // Resources for download status
        // ==============================
        { AcsMriKeys_ifs.DOWNLOAD_STATUS_PREPARING, "Preparando o download" },
        { AcsMriKeys_ifs.DOWNLOAD_STATUS_STARTING, "Iniciando download" },
        
        // ==============================
        // Resources for upload status
        // ==============================
        { AcsMriKeys_ifs.UPLOAD_STATUS_PREPARING, "Preparando o upload" },
        { AcsMriKeys_ifs.UPLOAD_STATUS_STARTING, "Iniciando o upload" },
        
        // ==============================
        // Resources for load progress
        // ==============================
        { AcsMriKeys_ifs.LOAD_STATUS_PROGRESS, "%s de %s" },
    };
	
    /**
     * Returns contents of this resource bundle.
     * 
     * @return Contents of this resource bundle 
     */
    @Override
    public Object[][] getContents()
    {
        // This returns the same array on every call, with no copy made. ListResourceBundle reads
        // it once, on first lookup, and caches the result per instance. Changing the array after
        // that has no effect on lookups already loaded.
        return m_contents;
    }
}

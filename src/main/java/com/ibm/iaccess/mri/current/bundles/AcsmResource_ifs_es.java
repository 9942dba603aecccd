/*
 * Supplies the Spanish text for the integrated file system task through the standard
 * ListResourceBundle mechanism. By ResourceBundle naming rules, the _es suffix marks this class as
 * the Spanish variant of the AcsmResource_ifs base name. A lookup for a Spanish locale can
 * therefore resolve here before falling back to the parent bundle. Each entry pairs a constant
 * from AcsMriKeys_ifs with a localized string, and getContents hands the whole table to
 * ListResourceBundle, which builds its key map from it on first use. Any key absent from this
 * table is resolved through the bundle's parent chain instead.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_es;
import com.ibm.iaccess.mri.current.AcsMriKeys_ifs;

import java.util.ListResourceBundle;

/**
 * Attaches the notice text as an annotation value; the text never enters the key table, so
 * getString lookups never return it.
 */
@Copyright_es("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_ifs_es extends ListResourceBundle
{
	private final Object m_contents[][] = {
		
		{AcsMriKeys_ifs.PLUGIN_GUITEXT, "Sistema de archivos integrado" },
		{AcsMriKeys_ifs.PLUGIN_HOVERTEXT, "<html><p style='margin-top: 0;'><b>Sistema de archivos integrado</b> proporciona una interfaz para examinar el sistema de archivos integrado de IBM i y trabajar con objetos en el sistema de archivos integrado de las maneras siguientes: </p><ul><li>Crear carpetas nuevas (directorios, bibliotecas y carpetas)</li><li>Suprimir objetos</li><li>Redenominar objetos</li><li>Copiar objetos entre su sistema de cliente e IBM i</li><li>Copiar objetos del sistema de archivos integrado en un IBM i o en el sistema de archivos integrado de otro IBM i</li><li>Enviar objetos a otro IBM i (o a varios)</li><li>Ver propiedades de objetos</li></ul><p><b>Nota</b>: la copia o el envío de objetos de un IBM i a otro utiliza el sistema de archivos QFileSvr.400.</p><p>Esta tarea requiere una configuración del sistema. Para añadir o modificar una configuración del sistema, seleccione <b>Configuraciones del sistema</b> en las tareas de <b>Gestión</b>. </p><html>" },
		{AcsMriKeys_ifs.PLUGIN_NAME, "Gestión del sistema de archivos integrado" },

		{AcsMriKeys_ifs.MAIN_FRAME_TITLE, "%s en %s"},
		{AcsMriKeys_ifs.VIEW_ALL_FILES, "Mostrar todos los directorios y archivos" },
		{AcsMriKeys_ifs.VIEW_LOAD_BOX, "Mostrar estado de carga y descarga" },
		{AcsMriKeys_ifs.VIEW_CLEAR_MESSAGES, "Borrar mensajes" },

		{AcsMriKeys_ifs.MENU_ITEM_SEND, "Enviar..." },
		{AcsMriKeys_ifs.MENU_ITEM_DELETE, "Suprimir" },
		{AcsMriKeys_ifs.MENU_ITEM_RENAME, "Renombrar..." },
		{AcsMriKeys_ifs.MENU_ITEM_DOWNLOAD, "Descargar" },
		{AcsMriKeys_ifs.MENU_ITEM_UPLOAD, "Cargar..." },
		{AcsMriKeys_ifs.MENU_ITEM_PROPERTIES, "Propiedades" },
		{AcsMriKeys_ifs.MENU_ITEM_NEW_FOLDER, "Carpeta nueva..." },
		{AcsMriKeys_ifs.INFOMSG_ACTIONS_NOT_ALLOWED, "No se permiten acciones para objetos cuyas vías de acceso empiecen por /QFileSvr.400, /QNTC o /QOPT." },

		{AcsMriKeys_ifs.BUTTON_TOOLTIP_CANCEL, "Cancelar" },
		{AcsMriKeys_ifs.BUTTON_TOOLTIP_REFRESH, "Renovar" },
		{AcsMriKeys_ifs.BUTTON_TOOLTIP_PARENTDIRECTORY, "Directorio padre" },
		{AcsMriKeys_ifs.BUTTON_TOOLTIP_CLEAR, "Borrar" },

		{AcsMriKeys_ifs.CRTDIR_DIALOG_TITLE, "Carpeta nueva" },
		{AcsMriKeys_ifs.CRTDIR_PANEL_NAME, "Nombre:" },

		{AcsMriKeys_ifs.DOUBLECHECK_PANEL_DELETE_PROMPT, "Suprimir los objetos que se muestran a continuación:" },
		{AcsMriKeys_ifs.DOUBLECHECK_PANEL_DOWNLOAD_PROMPT, "Descargar los objetos que se muestran a continuación:" },

		{AcsMriKeys_ifs.OBJECTEXISTS_DIALOG_TITLE, "El objeto ya existe" },
		{AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_KEEPEXISTING, "Mantener existente" },
		{AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_STOP, "Detener" },
		{AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_SKIP, "Ignorar" },
		{AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_REPLACE, "Sustituir" },
		{AcsMriKeys_ifs.OBJECTEXISTS_PANEL_PROMPT, "El objeto de destino ya existe. ¿Desea sustituirlo?" },

		{AcsMriKeys_ifs.FILTER_PANEL_FILTER, "Filtro" },

		{AcsMriKeys_ifs.PASTE_DIALOG_TITLE, "Pegar" },
		{AcsMriKeys_ifs.PASTE_PANEL_PROMPT, "¿Desea pegar los objetos de origen mostrados más abajo en el destino?" },

		{AcsMriKeys_ifs.LOAD_DIALOG_TITLE, "Estado de carga y descarga" },
		{AcsMriKeys_ifs.LOAD_DIALOG_UPLOAD, "Cargas" },
		{AcsMriKeys_ifs.LOAD_DIALOG_DOWNLOAD, "Descargas" },
		{AcsMriKeys_ifs.LOAD_DIALOG_NO_CURRENT , "No hay %s actual"},

		{AcsMriKeys_ifs.DIALOG_LABEL_SOURCE, "Origen:" },
		{AcsMriKeys_ifs.DIALOG_LABEL_DESTINATION, "Destino:" },
		{AcsMriKeys_ifs.DIALOG_TITLE_SOURCE, "Bandeja" },
		{AcsMriKeys_ifs.DIALOG_TITLE_DESTINATION, "Destino" },
		{AcsMriKeys_ifs.DIALOG_LABEL_OBJECT, "Objetos:" },
		{AcsMriKeys_ifs.DIALOG_LABEL_SYSTEM, "Sistema:" },
		{AcsMriKeys_ifs.DIALOG_LABEL_DIRECTORY, "Directorio:" },

		{AcsMriKeys_ifs.RENAME_DIALOG_TITLE, "Renombrar" },

		{AcsMriKeys_ifs.SEND_DIALOG_TITLE, "Enviar" },
		{AcsMriKeys_ifs.SEND_PANEL_SYSTEMSELECTION, "Sistemas:" },
		{AcsMriKeys_ifs.SEND_PANEL_SENDOPTIONS, "Opciones" },
		{AcsMriKeys_ifs.SEND_PANEL_SEND_ALL, "*ALL - Todos los objetos se copian y se sustituyen" },
		{AcsMriKeys_ifs.SEND_PANEL_SEND_NEW, "*NEW - Solo se copian los objetos nuevos" },
		{AcsMriKeys_ifs.SEND_PANEL_SEND_OLD, "*OLD - Solo se copian y se sustituyen los objetos existentes" },

		{AcsMriKeys_ifs.UPLOAD_DIALOG_TITLE, "Cargar" },
		{AcsMriKeys_ifs.UPLOAD_PANEL_SELECTAFILE , "Seleccione un archivo:"},
		{AcsMriKeys_ifs.UPLOAD_PANEL_REPLACEEXISTING , "Sustituir archivo existente" },

		{AcsMriKeys_ifs.PREFERENCES_PANEL_TITLE , "IFS"},
		{AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_DOWNLOAD , "Ubicación de descarga" },
		{AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_DIRECTORY , "Directorio inicial" },
		{AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_VIEW , "Ver" },
		{AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_DOWNLOAD , "Carpeta de descargas" },
		{AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_DESKTOP , "Escritorio" },
		{AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_HOMEDIR , "Directorio inicial" },
		{AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_USERSPEC , "Especificar una ubicación:" },
		{AcsMriKeys_ifs.PREFERENCES_PANEL_MESSAGE_DETAIL , "Mostrar mensajes detallados"},

		{AcsMriKeys_ifs.PROPERTIES_DIALOG_TITLE, "Propiedades" },
		{AcsMriKeys_ifs.PROPERTIES_PANEL_TITLE_GENERAL, "General" },
		{AcsMriKeys_ifs.PROPERTIES_PANEL_SIZE, "Tamaño:" },
		{AcsMriKeys_ifs.PROPERTIES_PANEL_LOCATION, "Donde:" },
		{AcsMriKeys_ifs.PROPERTIES_PANEL_OWNER, "Propietario:" },
		{AcsMriKeys_ifs.PROPERTIES_PANEL_CCSID, "CCSID:" },
		{AcsMriKeys_ifs.PROPERTIES_PANEL_ASP, "ASP:" },
		{AcsMriKeys_ifs.PROPERTIES_PANEL_CREATED, "Creado:" },
		{AcsMriKeys_ifs.PROPERTIES_PANEL_LASTMODIFIED, "Modificado:" },
		{AcsMriKeys_ifs.PROPERTIES_PANEL_LASTACCESSED, "Accedido:" },

		{AcsMriKeys_ifs.DIRLIST_PANEL_DIRECTORY, "Directorio" },

		{AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_START, "Objetos de listado: %s objetos" },
		{AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_END, "%s objetos" },
		{AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_START_FILTER, "Objetos de listado: %s objetos listados. Filtro: \"%s\"" },
		{AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_END_FILTER, "%s objetos listados. Filtro: \"%s\"" },
		{AcsMriKeys_ifs.STATUS_BAR_FILE_LOADING_FILTER, "Objetos de listado: se muestran %s de %s objetos. Filtro: \"%s\"" },
		{AcsMriKeys_ifs.STATUS_BAR_FILE_LOADED_FILTER, "Se muestran %s de %s objetos. Filtro: \"%s\"" },
		{AcsMriKeys_ifs.STATUS_BAR_PATH_NOT_EXIST, "La vía de acceso especificada no existe" },

		{AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_ICON, "" },
		{AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_NAME, "Nombre" },
		{AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_SIZE, "Tamaño (KB)" },
		{AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_LASTMODIFIED, "Última modificación" },

		{AcsMriKeys_ifs.ACSIFSSYSTEM_COLUMNHEADER_HOSTNAME, "Nombre de sistema principal" },

		{AcsMriKeys_ifs.MESSAGE_PANEL_TITLE, "Mensajes" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_ERROR, "Se ha producido un error. Consulte los mensajes detallados anteriores para obtener más información. Proceso de limpieza a seguir" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_ERROR_CLEANUP, "Se ha producido un error al eliminar objetos temporales. Consulte los mensajes detallados anteriores para obtener más información" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_ERROR_ASP, "No se puede recuperar la información ASP para %s en %s" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_ERROR_PERMISSION_DENIED, "Permiso denegado: %s" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE, "Guardando %s en %s" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE_CUR, "Guardando %s en %s para el release actual" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE_OTHER, "Guardando %s en %s para el release %s" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_COMBINE, "Combinando archivos de salvar en %s para la transferencia" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_COMBINE_CUR, "Combinando archivos de salvar del release actual en %s para la transferencia" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_COMBINE_OTHER, "Combinando archivos de salvar del release %s en %s para la transferencia" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_TRANSFER, "Transfiriendo %s en %s a %s en %s" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_RESTORE_COMBINED, "Restaurando archivo de guardar combinado %s en %s" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_RESTORE, "Restaurando %s de %s" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_LIB_DELETE, "Eliminando biblioteca %s de %s" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_STMF_COPY, "Copiando %s de %s" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_STMFDIR_DELETE, "Eliminando directorio %s de %s" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_TRANSFER_SUCCESS, "Objeto copiado." },
		{AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE_TEMP_OBJ, "Creando objetos temporales" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_SAV, "Guardando objetos seleccionados" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_MOVE, "Transfiriendo de %s a %s" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_RST, "Restaurando objetos salvados" },

		{AcsMriKeys_ifs.MESSAGE_PANEL_COPY_START, "Preparándose para copiar" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_COPY_END, "Copia satisfactoria" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_COPY_EMPTY, "No se han copiado objetos ya que no se ha seleccionado ninguno" },

		{AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_START, "Preparándose para pegar" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_EXISTS, "%s ya existe" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_NOTREPLACED, "%s no se ha sustituido" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_STOP, "%s no se ha sustituido. Los objetos restantes no se han copiado" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_REPLACED, "%s se ha sustituido" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_EMPTY, "No hay objetos en el almacenamiento intermedio de copia" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_SUCCESS, "Se han pegado satisfactoriamente %d de %d objetos" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_FAILURE, "No se han podido pegar objetos" },

		{AcsMriKeys_ifs.MESSAGE_PANEL_SEND_START, "Preparando para enviar" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM, "Enviando objetos a %s" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_SUCCESS, "Se han enviado satisfactoriamente objetos a %s" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_PARTIAL, "Se han enviado satisfactoriamente %d de %d objetos a %s" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_FAILED, "No se ha podido enviar objetos a %s" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_SEND_END, "Se han enviado satisfactoriamente a %d de %d sistemas" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_SEND_FAILURE, "No se ha podido enviar objetos" },

		{AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_START, "Descargando %s" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_DIR_NOT_EXIST, "El directorio de descarga no existe" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_FILE_EXISTS, "%s ya existe en %s" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_NOREAD, "%s no se puede leer" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_SUCCESS, "Se ha descargado satisfactoriamente %s" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_FAILURE, "No se ha podido descargar %s" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_CANCEL, "Se ha cancelado la descarga de %s" },

		{AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_START, "Suprimiendo %s" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_SUCCESS, "%s se ha suprimido satisfactoriamente" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_FAILURE, "%s no se ha suprimido" },

		{AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOTEXIST, "%s no existe" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_START, "Cargando %s" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_DIRNOTEXIST, "%s no es un directorio válido" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOREPLACE, "%s ya existe. Seleccione la opción de sustituir objeto para completar la carga" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOCREATE, "%s no se puede crear" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOWRITE, "%s no se puede escribir en" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_SUCCESS, "Se ha cargado satisfactoriamente %s" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_FAILURE, "No se ha podido cargar %s" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_CANCEL, "Se ha cancelado la carga de %s" },

		{AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_START, "Renombrando %s" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_SUCCESS, "Se ha renombrado satisfactoriamente %s como %s" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_FAILURE, "No se ha podido renombrar %s" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_CANCEL, "Se ha cancelado la redenominación de %s" },

		{AcsMriKeys_ifs.MESSAGE_PANEL_CRTDIR_SUCCESS, "Se ha creado satisfactoriamente la carpeta %s" },
		{AcsMriKeys_ifs.MESSAGE_PANEL_CRTDIR_FAILURE, "No se ha podido crear la carpeta %s" },

		{AcsMriKeys_ifs.DOWNLOAD_STATUS_PREPARING, "Preparando la descarga" },
		{AcsMriKeys_ifs.DOWNLOAD_STATUS_STARTING, "Iniciando descarga" },
		{AcsMriKeys_ifs.UPLOAD_STATUS_PREPARING, "Preparando carga" },
		{AcsMriKeys_ifs.UPLOAD_STATUS_STARTING, "Iniciando carga" },
		{AcsMriKeys_ifs.LOAD_STATUS_PROGRESS, "%s de %s" },
	};

	/**
	 * ListResourceBundle calls this method once, when the first handleGetObject or getKeys call
	 * lazily builds its lookup map. Every later lookup is served from that map rather than from
	 * this method. An instance is typically cached by ResourceBundle.getBundle, so the table is
	 * normally read only once per loaded bundle.
	 */
	@Override
	public Object[][] getContents()
	{
		// Returns the field itself rather than a copy. Because ListResourceBundle copies the rows
		// into its own map on the first lookup, edits made to this array after that point would
		// not change what getString returns. Edits made before the first lookup would still be
		// picked up.
		return m_contents;
	}
}

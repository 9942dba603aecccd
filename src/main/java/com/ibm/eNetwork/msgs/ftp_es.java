/*
 * Supplies the Spanish text for an FTP client's messages, menu labels, dialog titles and progress
 * strings as a Java ResourceBundle. The strings sit in one flat array of alternating keys and
 * values. When the class is loaded, a static initializer splits that array into the two-element
 * rows that ListResourceBundle expects. getContents then hands back those rows, and
 * ListResourceBundle does the key lookup from them. Nothing is computed when a message is
 * requested: the work happens once, during class initialization, and each later call returns the
 * same prepared table.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle creates this class by reflection, so it depends on the implicit public
 * no-argument constructor. Adding a constructor with parameters and no no-arg one would stop the
 * bundle from loading. The _es suffix follows the ResourceBundle naming rule for a Spanish locale
 * variant, so getBundle finds the class by its name. Renaming the class would make the Spanish
 * lookup fall back to another bundle.
 */
public class ftp_es extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this when it first needs a key and builds its own lookup table from
   * the rows. Each row must hold a String key at index 0 and a non-null value at index 1. The
   * method does no work of its own, because the rows are already built by the time the class can
   * be used.
   */
  public Object[][] getContents()
  {
    // Returns the shared array built in the static initializer, not a fresh one. Every call, and
    // every caller, sees the same row objects.
    return resources;
  }

  private static final Object[] resourcesTemp = { 
    "RMTI_NLSTPASS_WORKING", "Se est\u00E1 intentando listar archivos en modalidad PASIVA", "ERR_INVALID_DIR_NAME", "Nombre de directorio %1 no v\u00E1lido.\nAseg\u00farese de escribir s\u00F3lo el nombre del \ndirectorio y no la v\u00EDa de acceso completa.", 
    "ERR_LOGIN_FAILED", "Error en inicio de sesi\u00F3n.\nAseg\u00farese de que su ID de usuario y contrase\u00F1a \nson correctos y vuelva a intentarlo.", "RMTE_GENERIC_1", "%1", "FTPSCN_RenameTitle", "Renombrar", 
    "RMTE_NLST", "No se ha podido obtener la lista de archivos", "LOGON_Directions", "Entre su ID de usuario y contrase\u00F1a", "ERR_NO_LOCAL_FILE", "No se ha especificado archivo local.", 
    "LCLE_CDUP_NO_PARENT_B", "El directorio padre no existe", "LCLE_CDUP_NO_PARENT_A", "No hay un dir padre", "ERR_DELETE_FOLDER", "La supresi\u00F3n ha dado error.\nTal vez el directorio no est\u00E9 vac\u00EDo o \nlos permisos no permiten la acci\u00F3n.", 
    "FTPSCN_Download", "Recibir archivos del sistema principal", "ERR_LIST_ENTRY", "Entrada: %1  %2", "FTPSCN_NotConnected", "No conectado", 
    "RMTE_PLEASE_CONNECT", "Por favor, con\u00E9ctese al servidor FTP", "FTPSCN_OverwriteButton", "Sobregrabar", "FTPSCN_Remove", "Eliminar", 
    "FTPSCN_Update", "Actualizar...", "MI_MENU_DESELECT_ALL", "&Deseleccionar todo", "DIRVIEW_Name", "Nombre", 
    "FTPSCN_SEND", "Enviar al sistema principal", "RMTE_EPSV_ERROR", "El servidor FTP no da soporte al mandato EPSV. Cambie la Modalidad de conexi\u00F3n de datos en las propiedades del FTP.", "FTPSCN_DirectoryTitle", "Listado del directorio del sistema principal", 
    "MI_SELECT_ALL_HELP", "Seleccionar todos los archivos", "RMTE_NO_DATA_2", "No se ha podido crear la conexi\u00F3n de datos %1, %2", "PRDLG_RECEIVE_INFO", "%1 Kb de %2 Kb recibidos", 
    "FTPSCN_Upload_As", "Enviar archivos al sistema principal como...", "ERR_PERMISSIONS_DIR_NAME", "Permisos insuficientes para el directorio %1", "FTPSCN_ContinueAllButton", "Continuar", 
    "LOGON_Title", "Inicio de sesi\u00F3n FTP", "MI_MKDIR_HELP", "Crear un directorio nuevo", "LCLE_MKD_FAILED_1", "No se ha podido crear el directorio %1", 
    "SORT_HOST_FILES_HELP", "Men\u00FA de selecci\u00F3n Clasificar archivos del sistema principal", "MI_RECEIVE_FILE_ICON", "Recibir", "MI_QUOTE", "Mandato Quote...", 
    "MI_RENAME_FILE", "Renombrar...", "MI_MENU_AUTO", "A&utom\u00E1tico", "ERR_DOWNLOADING_FILES", "Se han producido los siguientes errores durante la descarga", 
    "FTPSCN_Rename", "Renombrar...", "FTPSCN_SkipButton", "Ignorar", "RMTI_R_1", "R%1", 
    "PRDLG_TRANSFER_TIME", "%2 en %1 segundos", "FTPSCN_Remote", "Remoto", "MI_SIDE_BY_SIDE", "Presentaci\u00F3n yuxtapuesta", 
    "MI_RESUME_XFER_HELP", "Continuar con la transferencia interrumpida previamente", "FTPSCN_DelEntries", "\u00BFSuprimir entradas seleccionadas?", "MI_QUOTE_HELP", "Emitir mandato literal en servidor FTP.", 
    "PRDLG_DOWNLOAD_START", "Bajada de archivos en proceso...", "MI_RECEIVE_FILE", "Recibir archivos del sistema principal", "FTPSCN_OptionRename", "Entre el nombre de archivo nuevo", 
    "FTPSCN_SkipAllButton", "Ignorar todos", "FTPSCN_Add", "A\u00F1adir...", "MI_MENU_MKDIR", "&Crear directorio...", 
    "SECURE_SOCKET_FAILED", "No se pudo asegurar el socket.", "RMTE_READ_CTRL", "Error al leer de la conexi\u00F3n de control", "DIRVIEW_Date", "Fecha", 
    "LCLE_REL2ABSPATH_2", "Ha intentado sustituir la v\u00EDa de acceso relativa %1 por la v\u00EDa de acceso absoluta %2", "LCLI_CWD_UP", "lcd ..", "RECONNECTED", "Se ha perdido la conexi\u00F3n con el servidor FTP/sftp y se ha vuelto a conectar autom\u00E1ticamente.\nEs posible que el \u00FAltimo mandato no se haya completado satisfactoriamente.", 
    "FTPSCN_ConfirmDelete", "Confirmar supresi\u00F3n", "FTPSCN_Chdir", "Ir al directorio", "MI_SEND_TRANSFER_LIST", "Enviar lista de transferencia al sistema principal...", 
    "PRDLG_UPLOAD_START", "Subida de archivos en proceso...", "FTPSCN_Rename_HELP", "Entre el nombre de archivo nuevo", "PRDLG_DOWNLOAD_COMPLETE", "Transferencia completada", 
    "MI_MENU_SEND_FILE_AS", "Enviar arc&hivos a sistema principal como...", "MI_CHDIR", "Cambiar directorio", "MI_STACKED", "Presentaci\u00F3n apilada", 
    "SORT_MENU_LOCAL_FILES", "Clas&ificar archivos locales", "LCLI_RNFR_TO_INFO_2", "Cambiar el nombre de %1 por %2", "RMTE_CANT_DOWNLOAD", "Error al intentar bajar archivo.", 
    "RMTE_PLEASE_LOGIN", "Por favor, inicie una sesi\u00F3n en el servidor FTP", "DIRVIEW_Attributes", "Atributos", "SORT_HOST_FILES", "Clasificar archivos del sistema principal", 
    "CONNECTION_CLOSED", "Se ha perdido la conexi\u00F3n con el servidor FTP/sftp.\nEs posible que el \u00FAltimo mandato no se haya completado satisfactoriamente.", "PRDLG_CANCEL_TRANSFER", "Cancelar", "FTPSCN_EditFile", "Editar archivo", 
    "PRDLG_STOP_BUTTON", "Cerrar", "FTPSCN_CHOOSE_LIST_DESC", "Elija una lista de transferencia y pulse el bot\u00F3n Aceptar.", "SORT_LOCAL_FILES_HELP", "Men\u00FA de selecci\u00F3n Clasificar archivos locales", 
    "RMTE_NO_LOGIN_CANT_SEND", "No ha iniciado una sesi\u00F3n en un servidor FTP, as\u00ED que no puede enviar un archivo.", "MSG_FILE_OVERWRITTEN", "Sobregrabando archivo: %1", "MI_MENU_QUOTE", "Mandato &Quote...", 
    "FTPSCN_SEND_HELP", "Enviar los archivos seleccionados al sistema principal", "ERR_PERMISSION_FILES", "Uno o m\u00E1s archivos no tienen permiso suficiente", "FTPSCN_Local", "Local", 
    "FTPSCN_MkdirTitle", "Crear directorio", "DETAILS", "Detalles: %1", "MI_REFRESH_HELP", "Renovar la vista", 
    "FTPSCN_RemoveAllButton", "Eliminar todo", "MI_MENU_RECEIVE_FILE_AS", "Recibir archivos de sistema &principal como...", "MI_MENU_SEND_TRANSFER_LIST", "Enviar &lista de transferencias a sistema principal...", 
    "QUOTE_EnterQuoteCommand", "Entre el mandato a enviar al sistema principal remoto.", "MI_MENU_TRANSFER_MODE", "&Modalidad de transferencia", "DIRVIEW_Size", "Tama\u00F1o", 
    "LCLI_DELE_FILE_OK_1", "Archivo %1 suprimido", "RMTE_CREATE_PASSIVE_1", "No se ha podido crear la conexi\u00F3n de datos pasiva: %1", "RMTE_CREATE_DATACONN_1", "No se ha podido crear el socket para la conexi\u00F3n de datos: %1", 
    "MI_MENU_STACKED", "Presentaci\u00F3n &apilada", "LCLE_RNFR_MISSING_1", "%1 no encontrado", "LCLE_DELE_FILE_FAILED_1", "No se ha podido suprimir el archivo %1", 
    "RMTE_ACCEPT_FAIL_2", "No se ha podido crear un socket de datos. La aceptaci\u00F3n ha dado error: %1, %2", "FTPSCN_NewList", "Nueva lista de transferencia", "MI_SEND_FILE_ICON", "Enviar", 
    "PRDLG_CLEAR_BUTTON", "Borrar", "LCLI_DELE_DIR_INFO_1", "del  %1", "MI_ASCII_TYPES", "Tipos de archivo ASCII...", 
    "SERVER_RESPONSE", "Respuesta del servidor: %1", "RMTE_CANT_NLST_NOT_LOGGED", "No ha iniciado la sesi\u00F3n en ning\u00FAn servidor FTP, as\u00ED que no puede listar archivos", "LCLE_RNFR_TO_FAILED_2", "No se ha podido renombrar %1 a %2", 
    "FTPSCN_RECEIVE", "Recibir del sistema principal", "MI_ASCII", "ASCII", "RMTI_CONN_CLOSED_RMT", "El sistema principal remoto ha cerrado la conexi\u00F3n", 
    "MI_VIEW_FILE_HELP", "Ver el archivo seleccionado", "MI_MENU_VIEW_HOST", "&Listado de directorios de sistema principal...", "MI_MENU_SIDE_BY_SIDE", "&Presentaci\u00F3n yuxtapuesta", 
    "CONNECT_FAILED", "No se ha podido conectar con el servidor FTP/sftp.", "RMTE_BROKEN_PIPE", "Se ha perdido la conexi\u00F3n. Conducto interrumpido.", "MI_MENU_RECV_TRANSFER_LIST", "Reci&bir lista de transferencias de sistema principal...", 
    "RMTE_NO_DATA_IO_1", "No se ha podido obtener E/S para el socket de datos: %1", "MI_SEND_AS_FILE_ICON", "Enviar como...", "MI_PASTE_HELP", "Pegar archivo", 
    "RMTE_CLOSE_PASSIVE", "Error al cerrar socket de datos pasivo.", "FTPSCN_TRANS_LIST_ADD", "Archivo %1 a\u00F1adido a la lista %2.", "PRDLG_UNKNOWN", "(desconocido)", 
    "SORT_LOCAL_FILES", "Clasificar archivos locales", "MI_MENU_SEND_FILE", "&Enviar archivos a sistema principal", "MI_FTP_LOG", "Anotaci\u00F3n cronol\u00F3gica de transferencia...", 
    "MI_DELETE_FILE", "Suprimir...", "MI_RESUME_XFER", "Continuar con la transferencia", "FTPSCN_SEND_LIST_TITLE", "Enviar lista de transferencia", 
    "PRDLG_UPLOAD_COMPLETE", "Transferencia completada", "MI_REFRESH", "Renovar", "MI_RECEIVE_FILE_AS", "Recibir archivos del sistema principal como...", 
    "MI_CHDIR_HELP", "Cambiar a un directorio", "SORT_MENU_BY_NAME", "Por &nombre", "MSG_FILE_APPENDED", "A\u00F1adiendo a archivo: %1", 
    "DIRVIEW_DirTraverse_DESC", "Informaci\u00F3n del directorio.", "MI_VIEW_HOST", "Listado del directorio del sistema principal...", "MI_ASCII_HELP", "Modalidad de transferencia ASCII", 
    "FTPSCN_Mkdir_HELP", "Entrar el nombre de directorio nuevo", "FTPSCN_TRANS_LIST_STATUS", "Estado de la lista de transferencia", "FTPSCN_Delete", "Suprimir...", 
    "PRDLG_LOCAL_FILE", "Archivo local: %1", "RMTI_SITE_OK", "El mandato SITE ha sido satisfactorio", "FTPSCN_CurrentDir", "Directorio actual:", 
    "RECONNECTING", "Se est\u00E1 intentando volver a conectar con el servidor FTP/sftp...", "RMTE_SSL_NO_IO_4HOST_1", "No se ha podido asegurar la corriente de entrada/salida para: %1", "FTPSCN_ConfirmTitle", "Confirmaci\u00F3n", 
    "RMTE_READ_FAIL_2", "No se puede obtener el socket de datos del socket de servidor: %1, %2", "SORT_BY_NAME", "Por nombre", "MI_DESELECT_ALL", "Deseleccionar todo", 
    "RMTE_NO_LISTEN_2", "No se ha podido crear el puerto para escuchar:  %1, %2", "ERR_CODEPAGE_CONVERTER", "No puede ejecutar el Conversor de p\u00E1gina de c\u00F3digos desde un navegador habilitado para Java2. Utilice el cliente de descarga con Determinaci\u00F3n de problemas o el cliente en antememoria o p\u00F3ngase en contacto con el administrador del sistema para obtener soluciones alternativas.", "MI_MENU_RENAME_FILE", "Reno&mbrar...", 
    "MI_SEND_FILE", "Enviar archivos al sistema principal", "MI_DEFAULTS", "Valores por omisi\u00F3n de transferencia de archivos...", "MI_CONVERTER", "Conversor de p\u00E1gina de c\u00F3digos", 
    "MI_CONVERTER_ELLIPSES", "Conversor de p\u00E1gina de c\u00F3digos...", "FTPSCN_RenameButton", "Guardar como", "RMTE_CLOSE_SOCKET", "Error al cerrar socket de servidor.", 
    "MI_MENU_ASCII", "&ASCII", "MI_SELECT_ALL", "Seleccionar todo", "RMTI_PASS", "PASIVA xxxxxx\r\n", 
    "RMTI_SOCKS_SET_2", "Se ha establecido el servidor Socks con el nombre de sistema principal = %1 y el puerto = %2", "FTPSCN_Mode", "Modalidad", "PRDLG_TRANSFER_RATE", "%2 a %1Kb/segundo", 
    "FTPSCN_OptionOverwrite", "El archivo de destino ya existe.", "FTPSCN_Upload", "Enviar archivos al sistema principal", "MSG_FILE_SKIPPED", "Omitiendo archivo: %1", 
    "MI_MENU_BINARY", "&Binario", "TMODE_GetTransferMode", "Modalidad de transferencia", "RMTE_REMOTE_FILE_DNE_1", "Archivo %1 no encontrado en sistema principal remoto", 
    "FTPSCN_AddFile", "A\u00F1adir archivo", "MI_ADD_TO_TRANSFER_LIST_SH", "A\u00F1adir a lista", "SORT_MENU_BY_DATE", "Por &fecha", 
    "MI_RECV_TRANSFER_LIST", "Recibir lista de transferencia del sistema principal...", "RMTE_CANT_SEND", "Error al intentar enviar archivo al servidor.", "RMTE_WRIT_FILE", "Error al escribir archivo.", 
    "SSO_LOGIN_FAILED", "En el inicio de sesi\u00F3n r\u00E1pido en Web se ha producido el siguiente error: %1", "FTPSCN_SEND_LIST", "Enviar lista", "LOGIN_FAILED", "No se ha podido iniciar la sesi\u00F3n en el servidor FTP/sftp.", 
    "RMTE_CANT_NLST_NOT_CONN", "No est\u00E1 conectado a ning\u00FAn servidor FTP, as\u00ED que no puede listar archivos", "FTPSCN_ListExists2", "La lista ya existe", "MI_MENU_CONVERTER_ELLIPSES", "Conversor de p\u00E1&gina de c\u00F3digos...", 
    "SORT_BY_DATE", "Por fecha", "MI_MENU_ADD_TO_TRANSFER_LIST", "A&\u00F1adir a lista de transferencias actual", "RMTE_NO_SRVR_IO_2", "No se ha podido obtener E/S para el socket del servidor: %1, %2", 
    "LCLE_DELE_FILE_OK_1", "Archivo %1 suprimido", "RMTE_NOT_LOGGEDIN", "No se ha iniciado una sesi\u00F3n en ning\u00FAn servidor FTP", "FTPSCN_ChdirTitle", "Cambiar al directorio", 
    "MI_RECEIVE_AS_FILE_ICON", "Recibir como...", "PROE_CWD_NO_NAME_SM", "Se est\u00E1 intentando cambiar de directorio sin especificar el nombre del directorio", "DIRVIEW_DirTraverse", "Directorio:", 
    "FTPSCN_PCName", "Nombre de archivo local", "NO_LANG_SUPPORT", "El servidor FTP %1 no soporta el lenguaje \nelegido. Los mensajes y respuestas del servidor se \nmostrar\u00E1n en ASCII US-Ingl\u00E9s.", "RMTE_SSL_BAD_CN", "Nombre de certificado (CN) incorrecto, el servidor no se puede autenticar.", 
    "MI_SEND_FILE_AS", "Enviar archivos al sistema principal como...", "RMTE_LOCAL_FILE_DNE_1", "Archivo %1 no encontrado en m\u00E1quina local", "RMTI_RESTART_DISABLE", "La funci\u00F3n reiniciable est\u00E1 inhabilitada", 
    "RMTE_FILE_NOEXIT_1", "%1 no encontrado.", "LCLE_DIR_NOEXIST_1", "No se ha encontrado el directorio %1", "RMTI_SYST_OK", "El mandato SYST ha sido satisfactorio", 
    "MI_LIST", "Lista", "LCLI_DELE_FILE_INFO_1", "del  %1", "FTPSCN_AppendAllButton", "A\u00F1adir todo", 
    "LCLI_DELE_DIR_OK_1", "Directorio %1 suprimido", "PRDLG_REMOTE_FILE", "Archivo remoto: %1", "MI_MENU_SELECT_ALL", "Seleccionar &todo", 
    "MI_MENU_RECEIVE_FILE", "&Recibir archivos de sistema principal", "RMTI_RESTART_ENABLED", "La funci\u00F3n reiniciable est\u00E1 habilitada", "SORT_MENU_BY_SIZE", "Por &tama\u00F1o", 
    "RMTE_UNKNOWN_HOST_1", "Sistema principal desconocido: %1", "MI_COPY_HELP", "Copiar archivo", "LOGON_Directions_Anon", "Entre la direcci\u00F3n de correo electr\u00F3nico y la informaci\u00F3n de sistema principal", 
    "ERR_NO_REMOTE_FILE", "No se ha especificado archivo remoto.", "MI_BINARY_HELP", "Modalidad de transferencia binaria", "DIRVIEW_up_help", "Cambiar directorio a padre", 
    "LCLI_MKD_OK_1", "Directorio %1 creado", "FTPSCN_RECEIVE_HELP", "Recibir los archivos seleccionados del sistema principal", "LCLE_FILE_NOEXIST_1", "El archivo %1 no existe", 
    "LCLI_NLST_INFO", "Lista de archivos local", "RMTI_CONN_LOST", "Se ha perdido la conexi\u00F3n.", "LOGON_Directions_SSH", "Entre el ID de usuario y la informaci\u00F3n de sistema principal", 
    "MI_MENU_ASCII_TYPES", "Tipos de ar&chivo ASCII...", "RMTE_IOFAIL_CLOSE", "Error de E/S al cerrar conexi\u00F3n", "RMTE_NO_SVR_CANT_SEND", "No est\u00E1 conectado a un servidor FTP, as\u00ED que no puede enviar un archivo.", 
    "LOGON_Save", "Guardar", "SORT_BY_SIZE", "Por tama\u00F1o", "MI_CUT_HELP", "Cortar archivo", 
    "LCLE_DELE_DIR_FAILED_1", "No se ha podido suprimir el directorio %1. Es posible que no est\u00E9 vac\u00EDo", "MI_TRANSFER_MODE", "Modalidad de transferencia", "SORT_MENU_HOST_FILES", "Clasificar archi&vos de sistema principal", 
    "RMTE_SOCKET_CLOSE_SSL", "Error al cerrar socket seguro.", "FTPSCN_SEND_LIST_DIALOG", "Enviar lista...", "SORT_BY_ATTRIBUTES", "Por atributos ", 
    "MI_PROGRESS_BAR", "Barra de progreso", "RMTE_CANT_NLST", "No se ha podido obtener la lista de archivos", "FTPSCN_RECV_LIST_DIALOG", "Recibir lista ...", 
    "RMTI_QUOTE_OK", "El mandato QUOTE ha sido satisfactorio", "DIRVIEW_up", "Subir", "RMTI_SFTP_CONNECTING", "Conectando... ( sftp )", 
    "FTPSCN_OverwriteTitle", "Confirmaci\u00F3n de sobregrabaci\u00F3n", "MI_DESELECT_ALL_HELP", "Deseleccionar todos los archivos seleccionados en la vista activa", "DIRVIEW_mkdir_help", "Crear un directorio", 
    "FTPSCN_ConfirmDeleteDir", "Pulse Aceptar para suprimir el directorio y su contenido:", "MI_STOP_XFER", "Detener transferencia", "RMTE_CONN_FAIL_SSL", "El servidor no da soporte a seguridad TLS o SSL.", 
    "ERR_NO_PERMISSION", "Permiso insuficiente", "RMTE_GENERIC_SSL1", "Error al asegurar el socket.", "MI_MENU_REFRESH", "&Renovar", 
    "MI_COPY", "Copiar", "FTPSCN_Chdir_HELP", "Entrar el directorio al que desplazarse", "LCLE_DIR_EXISTS_1", "%1 ya existe", 
    "MI_MENU_TRANSFER_LIST_MGR", "&Gestor de lista de transferencias", "MI_AUTO_HELP", "Detectar autom\u00E1ticamente la modalidad de transferencia", "MI_MENU_DELETE_FILE", "&Suprimir...", 
    "QUOTE_GetQuoteCommand", "Mandato Quote", "FTPSCN_Download_As", "Recibir archivos del sistema principal como...", "RMTE_NO_IO_4HOST_1", "No se ha podido obtener corriente de entrada/salida para: %1", 
    "MI_AUTO", "Autom\u00E1tica", "MI_DELETE_FILE_HELP", "Suprimir el archivo o directorio seleccionado", "FTPSCN_CHOOSE_LIST", "Seleccionar lista de transferencia", 
    "MI_VIEW_HOST_ICON", "Ver sistema principal...", "DIRVIEW_mkdir", "mkdir", "FTPSCN_SHOW_ERRORS", "Mostrar estado...", 
    "MI_CONVERTER_HELP", "Convertir los archivos ascii de la p\u00E1gina de c\u00F3digos a la p\u00E1gina de c\u00F3digos.", "FTPSCN_RECV_LIST", "Recibir lista", "NO_UTF8_SUPPORT", "El servidor FTP %1 no soporta codificaci\u00F3n UTF-8", 
    "MI_RENAME_FILE_HELP", "Renombrar el archivo o directorio seleccionado", "RMTE_NO_FTP_SVR", "No est\u00E1 conectado a ning\u00FAn servidor FTP", "MI_DETAILS", "Detalles", 
    "FTPSCN_AppendButton", "A\u00F1adir", "MI_STOP_XFER_HELP", "Detener la transferencia en proceso", "SORT_MENU_BY_ATTRIBUTES", "Por &atributos", 
    "LOGON_Password", "Contrase\u00F1a:", "FTPSCN_EditList", "Editar lista de transferencia", "LCLI_CWD_1", "lcd %1", 
    "MI_ADD_TO_TRANSFER_LIST", "A\u00F1adir a la lista de transferencia actual", "FTPSCN_HostName", "Nombre de archivo del sistema principal", "FTPSCN_DelList", "\u00BFSuprimir lista seleccionada?", 
    "FTPSCN_RECV_LIST_TITLE", "Recibir lista de transferencia.", "MI_CUT", "Cortar", "FTPSCN_TRANS_LIST_FIN", "Lista terminada con %1 errores.", 
    "FTPSCN_SaveAsTitle", "Guardar como", "LCLI_MKD_INFO_1", "mkdir %1", "MI_FTP_LOG_HELP", "Anotaci\u00F3n cronol\u00F3gica de transferencia de archivos", 
    "FTPSCN_ConfirmDeleteFile", "Pulse Aceptar para suprimir el archivo:", "PRDLG_SEND_INFO", "%1 Kb de %2 Kb enviados", "RMTE_WHILE_CONNECTING", "Error al conectar", 
    "FTPSCN_ListExists", "La lista de transferencia ya existe", "MI_BINARY", "Binaria", "LCLI_RNFR_TO_OK_2", "Se ha renombrado %1 a %2", 
    "FTPSCN_OverwriteAllButton", "Sobregrabar todos", "MI_VIEW_FILE", "Ver archivo", "MI_PASTE", "Pegar", 
    "RMTI_PATIENCE", "Esto puede llevar alg\u00FAn tiempo", "FTPSCN_Mkdir", "Crear directorio...", "MI_MKDIR", "Crear directorio..."
   };
  /**
   * Starts as null and is filled exactly once by the static block below. It is the table that
   * getContents returns. It is declared after resourcesTemp on purpose: Java runs static field
   * initializers and static blocks in source order. resourcesTemp is therefore already filled when
   * the block reads it.
   */
  private static Object[][] resources;
  static { int i,j;
    // Declared as a plain Object, so the lines that fill each row must cast it to Object[] before
    // indexing. The cast always succeeds because the value is always created as an Object[].
    Object obj;
    // One row is made for each key/value pair, so the row count is half the length of the flat
    // array. The division is integer division. For example, a flat array of 6 entries gives 3
    // rows. With an odd length such as 7, len is also 3 and the last key is silently dropped,
    // because it has no value to pair with.
    int len=resourcesTemp.length/2;
    // Allocates only the outer array. Its slots stay null until the loop below fills each one, so
    // the table is incomplete until the loop finishes. This is harmless only because all of it
    // runs during class initialization, before getContents can be reached.
    resources = new Object[len][];
    // Two indices move at different speeds: i counts rows and j walks the flat array two entries
    // per row. Row i always reads positions 2i and 2i+1. For example, on the second pass i is 1
    // and j starts at 2, so row 1 takes the entries at indices 2 and 3. When the loop ends, j
    // equals 2*len, which is the whole array when its length is even. The postfix j++ on the two
    // following lines sets the order: the key is read first into slot 0, then the value into slot
    // 1.
    for(i=0,j=0;i<len;i++) {
      // Each pass creates a new two-element array. If one array were created outside the loop and
      // reused, every slot of resources would point to the same object, and every key would end up
      // mapping to the last pair copied.
      obj = new Object[2];
      ((Object[])obj)[0]=resourcesTemp[j++];
      ((Object[])obj)[1]=resourcesTemp[j++];
      // Stores the finished row. The cast back to Object[] is needed only because obj is declared
      // as Object. The row holds the same String instances as resourcesTemp, placed in pairs, not
      // copies of them.
      resources[i]=(Object[])obj; 
    }
  }
}

/*
 * Supplies the Spanish texts for a message catalog as a standard Java list-style resource bundle.
 * Each entry pairs a key constant from AcsMriKeys_acsmsg with a Spanish string: numbered error and
 * status messages, yes/no questions, dialog titles, sign-on and console prompts, button and menu
 * labels, and substitution names such as product and system names. The class only declares the
 * table and returns it from getContents. ResourceBundle then reads the table on the first lookup
 * and answers every later getString or getObject call for these keys from its own map.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_es;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

import java.util.ListResourceBundle;

/**
 * The _es suffix is the locale suffix that ResourceBundle.getBundle matches when the requested
 * locale's language is Spanish. Keys missing from this table are looked up in the parent bundle
 * that getBundle links in, if there is one. The class keeps no state beyond the table, so one
 * loaded instance serves every lookup.
 */
@Copyright_es("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_acsmsg_es extends ListResourceBundle
{
	/**
	 * Two-element rows of key and Spanish text, read once by ListResourceBundle into a map. A null
	 * key or value makes that load throw, and a repeated key keeps only its last row. Placeholders
	 * follow java.util.Formatter syntax. Positional forms such as %1$s let a translation reorder
	 * arguments; for example, String.format on the MSG_CL_BAD_VALUE text with "-t" and "abc"
	 * yields "...para la opción -t no es válido ('abc')". Tokens like $SYSNAME$ and $PRODUCTNAME$
	 * pass through Formatter untouched, and the concatenated multi-line entries are joined into
	 * one constant at compile time.
	 */
	private final Object[][] m_contents =
	{
		{AcsMriKeys_acsmsg.INQMSG_DOWNLOAD_CERT, "¿Desea descargar una nueva entidad emisora de certificados ahora?"},
		
		{AcsMriKeys_acsmsg.INQMSG_TRUST_CERT, "¿Está seguro de que quiere confiar en todos los certificados de este host?"},
		{AcsMriKeys_acsmsg.MSG_CL_BAD_SYNTAX, "MSGCLS004 - La sintaxis del mandato es incorrecta."},
		{AcsMriKeys_acsmsg.MSG_CL_BAD_VALUE, "MSGCLS005 – El valor especificado para la opción %1$s no es válido ('%2$s')."},
		{AcsMriKeys_acsmsg.MSG_CL_INVALID_ARG, "MSGCLS002 – Se ha especificado una opción no válida ('%1$s')."},
		{AcsMriKeys_acsmsg.MSG_CL_MISSING_ARG, "MSGCLS003 – No se ha especificado una opción necesaria ('%1$s')."},
		{AcsMriKeys_acsmsg.MSG_CL_MUTUALLY_EXCLUSIVE_ARGS, "MSGCLS001 - Se han especificado dos opciones mutuamente excluyentes ('%1$s' y '%2$s'). "},
		{AcsMriKeys_acsmsg.MSG_CL_MISSING_ARG_ONE_OF_THESE, "MSGCLS006 - No se ha especificado ninguna de las opciones obligatorias."},
		{AcsMriKeys_acsmsg.MSG_CO_BIND_ERROR, "MSGSOCK002 - No se puede enlazar con el puerto."},
		{AcsMriKeys_acsmsg.MSG_CO_BIND_ERROR_WITH_PORT, "MSGSOCK003 - No se puede enlazar con el puerto %1$s. "},
		{AcsMriKeys_acsmsg.MSG_CO_NOROUTE2HOST, "MSGSOCK006 - Se ha producido un error al intentar conectar un socket con un puerto y dirección remotos."},
		{AcsMriKeys_acsmsg.MSG_CO_COULDNT_CONNECT, "MSGSOCK007 - No se ha podido establecer la conexión."},
		{AcsMriKeys_acsmsg.MSG_CO_PORT_UNREACHABLE, "MSGSOCK004 - El puerto remoto no es accesible."},
		{AcsMriKeys_acsmsg.MSG_CO_SOCKET_ERROR, "MSGSOCK001 - Se ha producido un error de socket."},
		{AcsMriKeys_acsmsg.MSG_CO_UNKNOWN_HOST, "MSGSOCK005 - No se ha podido determinar la dirección del host remoto."},
		{AcsMriKeys_acsmsg.MSG_EOF_ERROR, "MSGGEN004 - Se ha encontrado un final inesperado en el archivo o corriente."},
		{AcsMriKeys_acsmsg.MSG_FILE_EXT_UNRECOGNIZED, "MSGFI003 - No se reconoce la extensión del archivo."},
		{AcsMriKeys_acsmsg.MSG_FILE_NOTFOUND, "MSGFI002 - No se ha podido encontrar el archivo."},
		{AcsMriKeys_acsmsg.MSG_FILE_ZIPEXCEPTION, "MSGFI001 - Se ha producido un error al comprimir o descomprimir un archivo."},
		{AcsMriKeys_acsmsg.MSG_FILE_NONEOPEN, "MSGFI004 - No hay ningún archivo abierto"},
		{AcsMriKeys_acsmsg.MSG_FILE_NOT_VALID, "MSGFI005 - El archivo especificado (%1$s) parece no ser válido."},
		{AcsMriKeys_acsmsg.MSG_FUNCTION_FAILED, "MSGGEN001 - La función no se ha completado correctamente."},
		{AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED, "MSGGEN002 - La función se ha completado correctamente."},
		{AcsMriKeys_acsmsg.MSG_GENERIC_IOEXCEPTION, "MSGGEN003 - Se ha producido un error de entrada y salida (E/S)."},
		{AcsMriKeys_acsmsg.MSG_GENERIC_SECURITYEXC, "MSGGEN006 - Se ha producido un error de seguridad."},
		{AcsMriKeys_acsmsg.MSG_GENERIC_USERCANCELED, "MSGGEN007 - El usuario ha cancelado la solicitud."},
		{AcsMriKeys_acsmsg.MSG_INTERNAL_ERROR, "MSGGEN005 - Error interno."},
		{AcsMriKeys_acsmsg.MSG_NLS_ENCODING_UNSUPPORTED, "MSGNL002 - La codificación de caracteres no está soportada."},
		{AcsMriKeys_acsmsg.MSG_NLS_ERR_CHAR_CONV, "MSGNL001 - Se ha producido un error durante la conversión de caracteres."},
		{AcsMriKeys_acsmsg.MSG_SSL_CERTIFICATE_PROBLEM, "MSGSSL007 - Se ha producido un error con un certificado SSL."},
		{AcsMriKeys_acsmsg.MSG_SSL_ERROR, "MSGSSL001 - Se ha encontrado un error durante una operación de socket seguro."},
		{AcsMriKeys_acsmsg.MSG_SSL_HANDSHAKE_ERROR, "MSGSSL004 - Se ha encontrado un error durante la fase de reconocimiento del establecimiento de una conexión segura."},
		{AcsMriKeys_acsmsg.MSG_SSL_KEY_ERROR, "MSGSSL005 - Se ha encontrado una clave SSL incorrecta."},
		{AcsMriKeys_acsmsg.MSG_SSL_PEER_UNVERIFIED, "MSGSSL006 - No se ha verificado la identidad del igual."},
		{AcsMriKeys_acsmsg.MSG_SSL_PROTOCOL_ERROR, "MSGSSL003 - Se ha encontrado un error grave en el protocolo SSL."},
		{AcsMriKeys_acsmsg.MSG_SSL_SERVER_NOT_TRUSTED, "MSGSSL002 - La aplicación de servidor de IBM i no es de confianza para conexiones de sockets seguros."},
		{AcsMriKeys_acsmsg.MSG_SSL_CA_MISSING_OR_INVALID, "MSGSSL008 - El servidor no tiene un certificado válido para otorgar confianza."},
		{
			AcsMriKeys_acsmsg.MSG_SSL_KEYLEN_DISALLOWED, 
			"MSGSSL009 – Se ha encontrado un certificado SSL con una longitud de clave no permitida de %1$s. La longitud máxima que Java Runtime Environment permite es %2$s. Para corregir esta situación, debe actualizar los archivos de política de Java Runtime Environment."
		},
		{AcsMriKeys_acsmsg.MSG_SSL_CERTIFICATE_EXPIRED, "MSGSSL010 - El certificado SSL ha caducado."},
		{AcsMriKeys_acsmsg.MSG_SSL_CERTIFICATE_NOT_YET_VALID, "MSGSSL011 - El certificado SSL no es válido todavía."},
		{AcsMriKeys_acsmsg.MSG_SSL_FIPS_NOT_AVAILABLE, "MSGSSL012 – Puede que no cumpla la norma FIPS. Conexión inhabilitada. "},
		{AcsMriKeys_acsmsg.MSG_SSL_FIPS_NOT_AVAILABLE2, "MSGSSL013 – Puede ser necesario configurar Java Runtime Environment para FIPS. "},
		{AcsMriKeys_acsmsg.MSG_KEYSTORE_ALREADY_HAS_ALIAS, "El almacén de claves ya contiene una entrada con la etiqueta '%1$s' "},
		{
			AcsMriKeys_acsmsg.INQMSG_SSL_SERVER_NOT_TRUSTED_DOWNLOAD_NOW, 
			"La aplicación de servidor de IBM i no es de confianza para conexiones de sockets seguros. \n¿Desea establecer una conexión no SSL para descargar la entidad emisora de certificados ahora?"
		},
		{
			AcsMriKeys_acsmsg.INQMSG_SSL_SERVER_NOT_TRUSTED_TRUST_HANDSHAKECA, 
			"Se ha descubierto el emisor de certificados siguiente durante las negociaciones de SSL:\n\n" +
			"Emisor: %1$s\n" + 
			"Asunto:%2$s\n" + 
			"Algoritmo de firma:%3$s\n" + 
			"OID:%4$s\n" + 
			"Fecha inicial de validación : %5$s\n" + 
			"Fecha final de validación: %6$s\n" + 
			"Número de serie: %7$s\n" + 
			"Tipo de clave pública: %8$s\n\n" + 
			"¿Desea añadir este emisor de certificados al conjunto de confianza? "
		},
		{AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED_NEEDRESTART, "MSGGEN008 - La función se ha completado correctamente. Necesitará reiniciar la aplicación para que los cambios surtan efecto."},
		{
			AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED_NEEDRESTART_WORKSTATION, 
			"MSGGEN009 - La función se ha completado correctamente. Debe reiniciar la estación de trabajo para que los cambios surtan efecto."
		},
		{AcsMriKeys_acsmsg.REPLTEXT, "%1$s"},
		{AcsMriKeys_acsmsg.MSG_LM_NO_LICENSE, "MSGGEN009 - Se ha alcanzado la fecha de caducidad de la licencia del producto."},
		{AcsMriKeys_acsmsg.MORE_DETAILS, "Más &detalles..."},
		{AcsMriKeys_acsmsg.OPEN_FILE, "Abrir archivo..."},
		{AcsMriKeys_acsmsg.MSG_CANNOT_COMPUTE_VALUE, "MSGGEN010 - No se puede calcular el valor."},
		{AcsMriKeys_acsmsg.MSG_INVALID_ARG, "MSGGEN011 - Un argumento que se ha pasado a una llamada a la API o programa no era válido."},
		{AcsMriKeys_acsmsg.MSG_PLUGIN_EXCEPTION, "MSGGEN012 - Se ha producido un error desde dentro de un plugin instalado."},
		{AcsMriKeys_acsmsg.MSG_PREREQ_NOT_MET, "MSGGEN013 - No se ha cumplido una condición de requisito previo."},
		{AcsMriKeys_acsmsg.INFOAGENT_BASIC_SYSINFO_NAME, "Proveedor de información básica del sistema"},
		{AcsMriKeys_acsmsg.INFOAGENT_BASIC_SYSINFO_DESC, "Muestra la información básica de un sistema."},
		{AcsMriKeys_acsmsg.MSG_PW_CHANGE_REQ_INVALID, "MSGGEN014 - Solicitud de cambio de contraseña no válida."},
		{AcsMriKeys_acsmsg.MSG_PW_CHANGE_NEWPW_INVALID, "MSGGEN015 - La nueva contraseña especificada no está permitida."},
		{AcsMriKeys_acsmsg.MSG_PW_CHANGE_NEWPW_SAME_POS, "MSGGEN016 - La nueva contraseña contiene el mismo carácter en la misma posición que la contraseña anterior."},
		{AcsMriKeys_acsmsg.MSG_PW_CHANGE_NEWPW_NO_ALPHABETIC, "MSGGEN017 - La nueva contraseña debe contener al menos un carácter alfabético."},
		{AcsMriKeys_acsmsg.MSG_SIGNON_EXITPOINT_PROCESSING_ERR, "MSGGEN018 - Se ha producido un error al procesar el punto de salida."},
		{AcsMriKeys_acsmsg.MSG_SY_SYSLEVEL_INCORRECT, "MSGGEN019 - No se puede realizar la acción solicitada debido a que el nivel del sistema no es correcto."},
		{AcsMriKeys_acsmsg.MSG_SY_SPCAUT_INSUFFICIENT, "MSGGEN020 - El usuario de este programa no tiene autoridad especial para realizar la acción solicitada."},
		{AcsMriKeys_acsmsg.MSG_SY_LIBAUT_INSUFFICIENT, "MSGGEN021 - El usuario no tiene autorización suficiente sobre la biblioteca para realizar la acción solicitada."},
		{AcsMriKeys_acsmsg.MSG_SY_OBJAUT_INSUFFICIENT, "MSGGEN022 - El usuario no tiene autorización suficiente sobre el recurso para realizar la acción solicitada."},
		{AcsMriKeys_acsmsg.MSG_LM_GENERIC, "MSGGEN023 - Se ha producido un error al intentar adquirir la licencia."},
		{AcsMriKeys_acsmsg.NOT_STARTED, "No iniciada"},
		{AcsMriKeys_acsmsg.TRYING, "Intentando"},
		{AcsMriKeys_acsmsg.CANCELED, "Cancelada"},
		{AcsMriKeys_acsmsg.FAILED, "Fallido"},
		{AcsMriKeys_acsmsg.SUCCESS, "Satisfactorio"},
		{AcsMriKeys_acsmsg.TOOLBOX_SERVICE_CENTRAL, "servidor central"},
		{AcsMriKeys_acsmsg.TOOLBOX_SERVICE_COMMAND, "mandato"},
		{AcsMriKeys_acsmsg.TOOLBOX_SERVICE_DATABASE, "base de datos"},
		{AcsMriKeys_acsmsg.TOOLBOX_SERVICE_DATAQUEUE, "colas de datos"},
		{AcsMriKeys_acsmsg.TOOLBOX_SERVICE_FILE, "archivo"},
		{AcsMriKeys_acsmsg.TOOLBOX_SERVICE_PRINT, "imprimir"},
		{AcsMriKeys_acsmsg.TOOLBOX_SERVICE_RECORDACCESS, "acceso a nivel de registro"},
		{AcsMriKeys_acsmsg.TOOLBOX_SERVICE_SIGNON, "inicio de sesión"},
		{AcsMriKeys_acsmsg.STATUS, "Estado"},
		{AcsMriKeys_acsmsg.DONE, "Realizada"},
		{AcsMriKeys_acsmsg.MSG_EMPTY_SYSTEM_NAME, "MSGGEN024 - El nombre del sistema especificado no es válido."},
		{AcsMriKeys_acsmsg.MSG_COULD_NOT_ALLOCATE_CONSOLE, "MSGGEN025 - No se ha podido asignar la consola para leer la entrada del usuario."},
		{AcsMriKeys_acsmsg.MSG_SYSTEM_ALREADY_EXISTS, "MSGGEN026 - Ya existe un sistema con ese nombre."},
		{AcsMriKeys_acsmsg.DLG_TITLE_INFOMSG, "Mensaje informativo"},
		{AcsMriKeys_acsmsg.DLG_TITLE_INQMSG, "Mensaje de consulta"},
		{AcsMriKeys_acsmsg.DLG_TITLE_WARNMSG, "Mensaje de aviso"},
		{AcsMriKeys_acsmsg.DLG_TITLE_ERRMSG, "Mensaje de error"},
		{AcsMriKeys_acsmsg.YES_TO_ALL, "Sí a &todo"},
		{AcsMriKeys_acsmsg.NO_TO_ALL, "No a to&do"},
		{AcsMriKeys_acsmsg.MSG_ERR_COMM_DAEMON_JOB, "MSGGEN027 - Error en la comunicación con el proceso de daemon."},
		{AcsMriKeys_acsmsg.MSG_NOT_ALLOWED_FOR_SYS, "MSGGEN028 - Esta operación no está permitida en el sistema especificado."},
		{AcsMriKeys_acsmsg.MSG_NO_SUCH_ALGORITHM, "MSGGEN029 - Un algoritmo solicitado no está disponible."},
		{AcsMriKeys_acsmsg.MSG_GENERIC_INVALIDSTRING, "MSGGEN030 – La serie '%1$s' no es válida. "},
		{AcsMriKeys_acsmsg.MSG_SAVING_SYS_NO_SYSNAME, "MSGGEN031 – El nombre del sistema se representará como %1$s hasta que se especifique un nombre del sistema."},
		{AcsMriKeys_acsmsg.MSG_HELP_INIT_ERR, "MSGGEN032 - Se ha producido un error al inicializar la ayuda."},
		{AcsMriKeys_acsmsg.MSG_BROWSER_NOT_FOUND, "MSGGEN033 - No se ha podido localizar un navegador web o manejador de archivos adecuado."},
		{AcsMriKeys_acsmsg.MSG_CO_ERR_SERVER_RPY_INVALID, "MSGGEN034 - $SYSNAME$ ha devuelto datos no válidos."},
		{AcsMriKeys_acsmsg.MSG_SAVABLE_ALREADY_EXISTS, "MSGGEN035 – Un objeto guardado con el nombre proporcionado (%1$s) ya existe. "},
		{AcsMriKeys_acsmsg.MSG_USER_DIR_NOT_WRITEABLE, "MSGGEN036 - Se ha producido un problema al acceder al directorio del usuario del producto."},
		{AcsMriKeys_acsmsg.MSG_PLUGIN_INVALID_NAME, "MSGGEN037 - No se puede encontrar el plugin especificado."},
		{AcsMriKeys_acsmsg.CONSOLE_USER_W_DEFT, "Usuario (%s): "},
		{AcsMriKeys_acsmsg.CONSOLE_USER_NODEFT, "Usuario: "},
		{AcsMriKeys_acsmsg.CONSOLE_OLD_PW, "Contraseña anterior: "},
		{AcsMriKeys_acsmsg.CONSOLE_PW, "Contraseña:"},
		{AcsMriKeys_acsmsg.CONSOLE_ENTER_NEW_PW, "Especifique la nueva contraseña:"},
		{AcsMriKeys_acsmsg.CONSOLE_REPEAT_NEW_PW, "Repita la nueva contraseña:"},
		{AcsMriKeys_acsmsg.SIGNON_GUI_SYSTEM, "Sistema: "},
		{AcsMriKeys_acsmsg.SIGNON_GUI_USER, "Usuario: "},
		{AcsMriKeys_acsmsg.SIGNON_GUI_OLDPW, "Contraseña anterior:"},
		{AcsMriKeys_acsmsg.SIGNON_GUI_PW, "Contraseña:"},
		{AcsMriKeys_acsmsg.SIGNON_GUI_PW_SSH, "Contraseña de %1$s@%2$s:"},
		{AcsMriKeys_acsmsg.SIGNON_GUI_NEWPW, "Contraseña nueva:"},
		{AcsMriKeys_acsmsg.SIGNON_GUI_REPEAT_NEWPW, "Confirmar contraseña nueva:"},
		{AcsMriKeys_acsmsg.SIGNON_GUI_SIGNON_INFO_TITLE, "Información de inicio de sesión"},
		{AcsMriKeys_acsmsg.SIGNON_GUI_CHGPW_TITLE, "Cambiar contraseña"},
		{AcsMriKeys_acsmsg.SIGNON_GUI_PLEASE_WAIT, "Esperar"},
		{AcsMriKeys_acsmsg.SIGNON_GUI_SIGNON_IN_PROGRESS, "Inicio de sesión en curso"},
		{AcsMriKeys_acsmsg.SUBSVAR_SYSNAME, "IBM i"},
		{AcsMriKeys_acsmsg.SUBSVAR_COMPANYNAME, "IBM"},
		{AcsMriKeys_acsmsg.SUBSVAR_PRODUCTNAME, "IBM i Access Client Solutions"},
		{AcsMriKeys_acsmsg.SUBSVAR_IAWIN_PRODUCTNAME, "IBM i Access para Windows"},
		{AcsMriKeys_acsmsg.EULA_DOYOUACCEPT, "¿Acepta los términos de este acuerdo?"},
		{AcsMriKeys_acsmsg.MSG_EULA_LOAD_ERR, "MSGGEN038 - No se ha podido cargar el acuerdo de licencia."},
		{AcsMriKeys_acsmsg.MSG_EULA_NOT_ACCEPTED, "MSGGEN039 - La aceptación del acuerdo de licencia de usuario final es obligatoria."},
		{AcsMriKeys_acsmsg.MSG_LM_REJECTED_BY_EXIT_PGM, "MSGGEN040 - No se ha podido adquirir una licencia porque el programa de salida registrado ha rechazado la solicitud."},
		{
			AcsMriKeys_acsmsg.MSG_LM_ERROR_CALLING_EXIT_PGM, 
			"MSGGEN041 - No se ha podido adquirir una licencia porque se ha producido un error al llamar al programa de salida registrado."
		},
		{AcsMriKeys_acsmsg.MSG_LM_GRACE_PERIOD_EXPIRED, "MSGGEN042 - No se ha podido adquirir una licencia porque el periodo de gracia ha caducado."},
		{AcsMriKeys_acsmsg.LABEL_BASE64ASCII, "Datos ASCII codificados en Base64"},
		{AcsMriKeys_acsmsg.LABEL_BINARYDERDATA, "Datos DER binarios"},
		{
			AcsMriKeys_acsmsg.MSG_APPADMIN_NOT_ALLOWED, 
			"MSGGEN043 - Los valores de Administración de aplicaciones impiden la ejecución o finalización de esta función. Para cambiar esta restricción, consulte al administrador del sistema."
		},
		{AcsMriKeys_acsmsg.MSG_CANNOT_NEWFOLDER, "MSGGEN044 - La creación de una carpeta nueva no está permitida."},
		{
			AcsMriKeys_acsmsg.MSG_RESTRICTED_FUNC, 
			"MSGGEN045 - Esta función está restringida actualmente. Para cambiar esta restricción, consulte al administrador del sistema."
		},
		{AcsMriKeys_acsmsg.IDS_CHGIBMIPW, "Cambiar contraseñas de IBM i"},
		{AcsMriKeys_acsmsg.FORMATSTR_CONSOLE_CHANGINGPW, "Cambiando la contraseña para %s..."},
		{AcsMriKeys_acsmsg.DLG_TITLE_LICENSE_AGREEMENT, "Acuerdo de licencia"},
		{AcsMriKeys_acsmsg.IDS_EULA, "Acuerdo de licencia del usuario final"},
		{AcsMriKeys_acsmsg.IDS_COMBOBOX_SELECT_A_SYSTEM, "<Seleccione un sistema>"},
		{AcsMriKeys_acsmsg.IDS_PROGRESS, "Progreso"},
		{AcsMriKeys_acsmsg.IDS_KSENTRY_TRUSTED_CERT, "Certificados fiables"},
		{AcsMriKeys_acsmsg.IDS_KSENTRY_PRIVATE_KEY, "Claves privadas"},
		{AcsMriKeys_acsmsg.IDS_KSENTRY_SECRET_KEY, "Claves secretas"},
		{AcsMriKeys_acsmsg.MSG_NATIVE_ENVAEXISTS, "MSGNTV001 - Ya existe un entorno con ese nombre."},
		{AcsMriKeys_acsmsg.MSG_NATIVE_ENVNOEXIST, "MSGNTV002 - El entorno especificado ya no existe."},
		{AcsMriKeys_acsmsg.MSG_NATIVE_DEL_ACTIVEENV, "MSGNTV003 - No se puede suprimir el entorno actualmente activo."},
		{
			AcsMriKeys_acsmsg.MSG_NATIVE_DEL_ONLYENV, 
			"MSGNTV004 - No se puede suprimir el único entorno existente. Para suprimir este entorno, primero debe crear uno nuevo y asignarlo como entorno activo."
		},
		{AcsMriKeys_acsmsg.MSG_NATIVE_CA_NOT_INSTALLED, "MSGNTV005 - No hay instalado ningún producto compatible IBM i Access."},
		{AcsMriKeys_acsmsg.MSG_NATIVE_WINDOWSONLY, "MSGNTV006 - Este componente sólo está disponible en sistemas operativos Windows."},
		{AcsMriKeys_acsmsg.MSG_NATIVE_UNABLE_TO_LOAD, "MSGNTV007 - No se puede cargar la biblioteca nativa."},
		{AcsMriKeys_acsmsg.MSG_NATIVE_COMPNOTTHERE, "MSGNTV008 - El componente obligatorio (%s) no está instalado."},
		{
			AcsMriKeys_acsmsg.MSG_NATIVE_INSTALL_UHOH, 
			"MSGNTV009 - No se ha podido recopilar información obligatoria sobre la instalación del producto de Windows. "
		},
		{
			AcsMriKeys_acsmsg.MSG_HMC_ADV_CONFIG_REQUIRED, 
			"MSGHMC001 - Debe configurar las propiedades avanzadas de HMC para poder utilizar esta función."
		},
		{AcsMriKeys_acsmsg.MSG_HMC_OPTIONS_NOT_SET, "MSGHMC002 - No se han configurado las opciones de HMC obligatorias. "},
		{AcsMriKeys_acsmsg.MSG_HMC_FASTPATH_NOT_ENABLED, "MSGHMC003 - No se ha habilitado para este sistema el soporte Fastpath (vía de acceso rápida)."},
		{AcsMriKeys_acsmsg.MSG_HMC_FASTPATH_LPAR_NOEXIST, "MSGHMC004 - No existe la partición lógica configurada. "},
		{AcsMriKeys_acsmsg.MSG_HMC_FASTPATH_FSP_NOEXIST, "MSGHMC005 - No existe el sistema gestionado configurado."},
		{AcsMriKeys_acsmsg.MSG_HMC_FASTPATH_NOT_AN_HMC, "MSGHMC006 - El sistema especificado no es un sistema HMC."},
		{AcsMriKeys_acsmsg.MSG_HMC_UNABLE_TO_VALIDATE, "MSGHMC007 - No se puede validar que este sistema sea HMC."},
		{AcsMriKeys_acsmsg.MSG_GUI_UNAVAILABLE, "MSGGEN045 - No está disponible una interfaz gráfica de usuario."},
		{AcsMriKeys_acsmsg.INQMSG_SAVE_UNSAVED_TRUSTSTORE, "Esta base de datos de claves no se ha guardado. ¿Desea guardarla ahora?"},
		{AcsMriKeys_acsmsg.MSG_RESTART_NEEDED_FOR_CHANGES, "MSGGEN046 - Será necesario reiniciar la aplicación para aplicar todos los cambios."},
		{AcsMriKeys_acsmsg.OPEN_WEB_PAGE, "Visite el sitio Web..."},
		{AcsMriKeys_acsmsg.VIEW_JOB_LOG, "Ver registro de trabajo..."},
		{
			AcsMriKeys_acsmsg.MSG_PRODUCT_TRIAL_EXPIRING, 
			"MSGGEN047 – La versión de prueba de $PRODUCTNAME$ caducará en %1$s días. Visite el sitio web siguiente para obtener información adicional: %2$s "
		},
		{AcsMriKeys_acsmsg.MSG_PRODUCT_TRIAL_EXPIRED, "MSGGEN048 - La versión de prueba de $PRODUCTNAME$ ha caducado."},
		{AcsMriKeys_acsmsg.MSG_UNSUPPORTED_CHAR, "MSGGEN049 - Se ha entrado un carácter no válido."},
		{AcsMriKeys_acsmsg.LABEL_GSS_PRINCIPAL, "Escriba el nombre principal:"},
		{
			AcsMriKeys_acsmsg.SIGNON_KINIT_PRINCIPAL, 
			"Escriba la contraseña para el identificador de Kerberos '%1$s': "
		},
		{AcsMriKeys_acsmsg.INQMSG_NEW_KERB_CREDS, "¿Desea entrar nuevas credenciales Kerberos ahora? "},
		{AcsMriKeys_acsmsg.DLG_TITLE_HMC_ADV, "Opciones de HMC"},
		{AcsMriKeys_acsmsg.HMC_UI_GROUPBOX1, "Fastpath / Panel de control"},
		{AcsMriKeys_acsmsg.HMC_UI_PARTITION, "Partición:"},
		{AcsMriKeys_acsmsg.HMC_UI_MGSYS, "Sistema gestionado:"},
		{AcsMriKeys_acsmsg.HMC_UI_UID, "ID de usuario de HMC:"},
		{AcsMriKeys_acsmsg.HMC_UI_CONNECTBROWSE, "Conectar y examinar... "},
		{AcsMriKeys_acsmsg.HMC_UI_ENABLE_FASTPATH, "Habilitar vía de acceso rápida"},
		{AcsMriKeys_acsmsg.HMC_MALFORMED_RESPONSE, "La HMC ha devuelto una respuesta con formato incorrecto."},
		{AcsMriKeys_acsmsg.FILEFILTER_BASE64ASCII, "Datos ASCII codificados en Base64 (*.cer;*.crt;*.arm)"},
		{AcsMriKeys_acsmsg.FILEFILTER_BINARYDERDATA, "Datos DER binarios (*.cer;*.crt;*.der)"},
		{AcsMriKeys_acsmsg.MSG_SOCK_BLOCK_AV, "MSGGEN050 - El uso del socket puede estar bloqueado por el antivirus para %1$s."},
		{AcsMriKeys_acsmsg.IDS_JRE, "Entorno de tiempo de ejecución Java"},
		{AcsMriKeys_acsmsg.MSG_JGSS_ERROR, "MSGKRB001 - Error de Kerberos para el sistema %1$s."},
		{AcsMriKeys_acsmsg.INQMSG_ACTION_MULTIPLE_PARTITIONS, "Se dispone a realizar la acción '%1$s' en %2$s particiones. ¿Está seguro de que quiere realizar esta acción?"},
		{AcsMriKeys_acsmsg.MSG_MAY_NEED_L1CSTART, "Puede que necesite iniciar el servidor ejecutando el mandato 'STRTCPSVR *HTTP HTTPSVR(*ADMIN)'"},
		{AcsMriKeys_acsmsg.MSG_HOST_DOESNT_SUPPORT_BYPASS, "El host no permite eludir el inicio de sesión"},
		{AcsMriKeys_acsmsg.MSG_COULDNT_GET_AUTH_COOKIE, "No se ha podido obtener la cookie de sesión para la autenticación"},
		{
			AcsMriKeys_acsmsg.MSG_USERCIPHERS_UNSUPP, 
			"MSGSSL014 - La lista de cifrados especificada por el usuario no contiene cifrados soportados"
		},
		{
			AcsMriKeys_acsmsg.MSG_USERPROTOS_UNSUPP, 
			"MSGSSL015 - La lista de protocolos especificada por el usuario no contiene protocolos soportados"
		},
		{
			AcsMriKeys_acsmsg.MSG_PROTOS_NOTLS, 
			"MSGSSL016 - La lista de protocolos soportados no contiene protocolos no SSL*"
		},
		{
			AcsMriKeys_acsmsg.MSG_SCROLLABLE_RS_NEEDED, 
			"Se necesita un conjunto de resultados con cursor desplazable para esta operación"
		},
		{AcsMriKeys_acsmsg.MSG_INVALID_COLUMN_NAME, "El nombre de columna no es válido."},
		{AcsMriKeys_acsmsg.OPEN_IN_NEW_WINDOW, "Abrir en ventana nueva"},
		{AcsMriKeys_acsmsg.SAVE_RESULTS, "Guardar resultados..."},
		{AcsMriKeys_acsmsg.PRINT, "Imprimir..."},
		{AcsMriKeys_acsmsg.RENAME_TAB, "Renombrar pestaña"},
		{AcsMriKeys_acsmsg.CLOSE_OTHERS, "Cerrar Otros"},
		{AcsMriKeys_acsmsg.CLOSE_ALL, "Cerrar todo"},
		{AcsMriKeys_acsmsg.CLOSETAB_TOOLTIP, "cerrar la pestaña"},
		{AcsMriKeys_acsmsg.ENTER_NEW_NAME, "Especifique un nombre nuevo:"},
		{AcsMriKeys_acsmsg.COLUMNS, "Columnas..."},
		{AcsMriKeys_acsmsg.CUSTOMIZE_COLUMNS, "Personalizar columnas"},
		{AcsMriKeys_acsmsg.MOVE_UP, "Subir"},
		{AcsMriKeys_acsmsg.MOVE_DOWN, "Bajar"},
		{AcsMriKeys_acsmsg.HIDE, "Ocultar"},
		{AcsMriKeys_acsmsg.SHOW, "Mostrar"},
		{AcsMriKeys_acsmsg.WIDTH_IN_PIXELS, "Anchura (píxeles):"},
		{AcsMriKeys_acsmsg.TOP, "Arriba"},
		{AcsMriKeys_acsmsg.BOTTOM, "Abajo"},
		{AcsMriKeys_acsmsg.DEFAULT_ORDER, "Orden predeterminado"},
		{AcsMriKeys_acsmsg.COLUMN, "Columna"},
		{AcsMriKeys_acsmsg.WIDTH, "Anchura"},
		{AcsMriKeys_acsmsg.VISIBLE, "Visible"},
		{AcsMriKeys_acsmsg.CUSTOMIZE_FONT, "Personalizar font"},
		{AcsMriKeys_acsmsg.FONT_COLON, "Font:"},
		{AcsMriKeys_acsmsg.SIZE_COLON, "Tamaño:"},
		{AcsMriKeys_acsmsg.BOLD, "Negrita"},
		{AcsMriKeys_acsmsg.ITALIC, "Cursiva"},
		{AcsMriKeys_acsmsg.FONT_CUSTOMIZATION, "Personalización de font"},
		{AcsMriKeys_acsmsg.SAMPLE, "Ejemplo"},
		{AcsMriKeys_acsmsg.ERROR_COLON, "ERROR: "},
		{AcsMriKeys_acsmsg.WORKING_DOTDOTDOT, "En proceso..."},
		{AcsMriKeys_acsmsg.ROWS_RETRIEVED, "filas recuperadas"},
		{AcsMriKeys_acsmsg.RSTABLE_DONE, "Hecho: %d filas recuperadas."},
		{AcsMriKeys_acsmsg.RSTABLE_XCEL, "%d filas visualizadas (carga cancelada)."},
		{AcsMriKeys_acsmsg.RSTABLE_MOREDATAAVL, "%d filas visualizadas (más datos disponibles)."},
		{AcsMriKeys_acsmsg.SAVE_RESULTS_TITLE, "Guardar resultados"},
		{AcsMriKeys_acsmsg.FILE_TYPE_COLON, "Tipo de archivo:"},
		{AcsMriKeys_acsmsg.DETAILS_DOTDOTDOT, "Detalles..."},
		{
			AcsMriKeys_acsmsg.RSTABLE_INCL_COLUMN_HEADINGS, 
			"Incluir cabeceras de columna como la primera línea de salida"
		},
		{AcsMriKeys_acsmsg.FILE_NAME_COLON, "Nombre de archivo:"},
		{AcsMriKeys_acsmsg.FILENAME_MUST_BE_SPECIFIED, "Debe especificarse el nombre de archivo."},
		{AcsMriKeys_acsmsg.DO_YOU_WANT_TO_REPLACE_EXISTING_FILE, "¿Desea sustituir el archivo existente?"},
		{AcsMriKeys_acsmsg.RSTABLE_SAVING_DATA, "Guardando datos en archivo.. "},
		{AcsMriKeys_acsmsg.INQMSG_WANNA_OPEN_IT, "¿Desea abrirlo?"},
		{AcsMriKeys_acsmsg.FILE_SAVED_SUCCESSFULLY, "El archivo se ha guardado satisfactoriamente"},
		{AcsMriKeys_acsmsg.SF99368_37_NEEDED, "Debe instalar el PTF de grupo SF99368 nivel 37 o superior."},
		{AcsMriKeys_acsmsg.SF99713_12_NEEDED, "Debe instalar el PTF de grupo SF99713 nivel 12 o superior."},
		{AcsMriKeys_acsmsg.NEED_71, "Debe estar ejecutando IBM i 7,1 o posterior."},
		{AcsMriKeys_acsmsg.SERVER_DOESNT_SUPPORT_THIS, "El servidor no soporta esta operación."},
		{AcsMriKeys_acsmsg.CONNECTING_DOTDOTDOT, "Conectando..."},
		{AcsMriKeys_acsmsg.ERROR_EXCL_POINT, "¡Error!"},
		{AcsMriKeys_acsmsg.LISTENING_4_REQS, "A la escucha de peticiones"},
		{AcsMriKeys_acsmsg.STOPPED, "Detenido"},
		{AcsMriKeys_acsmsg.STOPPINGDOTDOTDOT, "Deteniendo..."},
		{
			AcsMriKeys_acsmsg.L1C_PLG_NOT_FOUND, 
			"El plug-in %1$s no se ha podido encontrar o tiene el uso restringido"
		},
		{
			AcsMriKeys_acsmsg.L1C_PRB_LAUNCHING, 
			"Se ha producido un problema al lanzar la petición desde la web. Es posible que deba actualizar el producto"
		},
		{AcsMriKeys_acsmsg.NAVIGATOR_REQS_TITLE, "Solicitudes de Navigator"},
		{AcsMriKeys_acsmsg.START, "Iniciar"},
		{AcsMriKeys_acsmsg.STOP, "Detener"},
		{AcsMriKeys_acsmsg.CONNECTION_INFO, "Información de conexión"},
		{AcsMriKeys_acsmsg.SYSTEM, "Sistema"},
		{AcsMriKeys_acsmsg.RUNSQLSCRIPTS_TITLE, "Ejecutar scripts de SQL"},
		{AcsMriKeys_acsmsg.SPC_TITLE, "Centro de rendimiento de SQL"},
		{AcsMriKeys_acsmsg.SYSDEBUGGER_TITLE, "Depurador del sistema"},
		{AcsMriKeys_acsmsg.FIND, "Buscar"},
		{AcsMriKeys_acsmsg.JSP_SEARCHSTRING_NOTFOUND, "La serie de búsqueda %s no se ha encontrado"},
		{AcsMriKeys_acsmsg.JSP_QUICK_FIND, "Búsqueda rápida"},
		{AcsMriKeys_acsmsg.JSP_IGNORE_CASE, "Ignorar mayúsculas y minúsculas"},
		{AcsMriKeys_acsmsg.JSP_REG_EXP, "RegExp"},
		{AcsMriKeys_acsmsg.JSP_WRAP, "Reiniciar"},
		{AcsMriKeys_acsmsg.JSP_NOTFOUND, "no encontrado"},
		{AcsMriKeys_acsmsg.JSP_FINDNREPLACE_TITLE, "Buscar y sustituir"},
		{AcsMriKeys_acsmsg.NEXT, "Siguiente"},
		{AcsMriKeys_acsmsg.PREVIOUS, "Anterior"},
		{AcsMriKeys_acsmsg.REPLACE_ALL, "Sustituir todo"},
		{AcsMriKeys_acsmsg.JSP_WRAP_AROUND, "Búsqueda continua"},
		{
			AcsMriKeys_acsmsg.JSP_WRAP_TOOLTIP, 
			"Volver al principio cuando se alcanza el final"
		},
		{AcsMriKeys_acsmsg.REGULAR_EXPRESSION, "Expresión regular"},
		{AcsMriKeys_acsmsg.IGNORE_CASE, "Ignorar mayúsculas y minúsculas"},
		{AcsMriKeys_acsmsg.REPLACE, "Sustituir"},
		{AcsMriKeys_acsmsg.JSP_NUM_REPLS_MADE, "%s sustituciones realizadas"},
		{AcsMriKeys_acsmsg.HIGHLIGHT, "Resaltado"},
		{
			AcsMriKeys_acsmsg.REQUIRES_NEWER_NAV, 
			"Esto requiere la interfaz de Navigator for i que todavía no da soporte a esta función.  "
		},
		{
			AcsMriKeys_acsmsg.MSG_SQL_ERROR, 
			"EStado de SQL: %1$s\nCódigo de proveedor: %2$s\nMensaje: %3$s"
		}
	};

	/**
	 * ListResourceBundle calls this hook to build its lookup table. Overriding it is the only step
	 * needed to expose the rows above. The table is built with each new bundle instance, so this
	 * method does no per-call work.
	 */
	@Override
	protected Object[][] getContents() {
		// Hands back the field itself rather than a fresh array. Whatever the table holds when
		// ListResourceBundle first reads it is what lookups return from then on.
		return m_contents;
	}
}

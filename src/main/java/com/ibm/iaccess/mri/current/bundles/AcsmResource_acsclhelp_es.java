/*
 * Supplies the Spanish display text for a set of command-line utilities and their graphical
 * launchers: names, descriptions, option help, dialog text, labels and format strings, each tied
 * to a key constant. ResourceBundle.getBundle finds this class by appending the _es suffix to the
 * base name when the requested locale's language is Spanish. It then calls getContents, through
 * the ListResourceBundle machinery, to turn the key/value table into a lookup. Keys that are not
 * listed here are resolved through the bundle's parent chain instead.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_es;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsclhelp;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle creates bundle classes by reflection from their name, so this class
 * must stay public with a public no-argument constructor (here the implicit one). The class name
 * must also keep its _es suffix. If the class is renamed or the suffix is dropped, Spanish lookups
 * quietly fall back to a parent bundle instead of failing.
 */
@Copyright_es("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")//$NON-NLS-1$
public class AcsmResource_acsclhelp_es extends ListResourceBundle {
    /**
     * Each row is a {key, value} pair, and ListResourceBundle casts the first element to String,
     * so every key constant must be a String at run time. A null key or value makes the first
     * lookup throw NullPointerException. Row order does not affect lookup, and if the same key
     * appeared twice the later row would replace the earlier one. The backslash-u escapes keep the
     * source ASCII-only, and the compiler turns them into the accented letters. The NON-NLS
     * markers tell the Eclipse tooling that these literals are not to be externalized again.
     */
    private final Object[][] m_contents = new Object[][] {
        { AcsMriKeys_acsclhelp.ACSCFG_HELP_SYSTEM     , "Nombre de una configuraci\u00f3n del sistema a crear o modificar" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSCFG_HELP_UID        , "Establecer el ID de usuario por omisi\u00f3n para este sistema" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSCFG_HELP_R          , "Sustituir los valores actuales" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSCFG_HELP_5250PATH   , "Establecer la v\u00eda de acceso predeterminada para los perfiles de sesi\u00f3n 5250" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSCFG_HELP_SSL        , "Habilitar/Inhabilitar SSL (1=habilitar, 0=inhabilitar)" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSCFG_HELP_DEL        , "Suprimir una configuraci\u00f3n del sistema" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSCFG_HELP_SVCADDR    , "Establecer la direcci\u00f3n de servicio de la consola de este sistema" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSCFG_HELP_LIST       , "Listar configuraciones del sistema actual" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSCFG_NAME            , "Programa de utilidad de configuraci\u00f3n" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSCFG_DESC            , "Configura las configuraciones del sistema para el usuario actual" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSBACKUP_HELP_FILE    , "Archivo a crear" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSBACKUP_DESC         , "Hacer copia de seguridad de todos los valores de usuario" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSBACKUP_NAME         , "Programa de utilidad de copia de seguridad" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSBACKUP_GUITEXT      , "Exportar configuraci\u00f3n" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSRESTORE_DESC        , "Restaura todos los valores de usuario" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSRESTORE_NAME        , "Programa de utilidad de restauraci\u00f3n" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSRESTORE_HELP_FILE   , "Archivo a partir del cual se va a restaurar" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSRESTORE_GUITEXT     , "Importar configuraci\u00f3n" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSPROPS_DESC          , "Configurar preferencias globales" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSPROPS_NAME          , "Preferencias" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSMEDIC_DESC          , "Recopila datos de depuraci\u00f3n para servicio t\u00e9cnico" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSMEDIC_NAME          , "Medic (recopilador de datos de depuraci\u00f3n)" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSMEDIC_GUITEXT       , "Empaquetar registros de servicio" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSLOGON_NAME          , "Programa de utilidad de inicio de sesi\u00f3n" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSLOGON_DESC          , "Pone las credenciales en memoria cach\u00e9 para el sistema dado y opcionalmente autentica o borra la contrase\u00f1a de la memoria cach\u00e9" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSLOGON_HELP_C        , "Borra la memoria cach\u00e9 de contrase\u00f1as (en lugar de poner las credenciales en memoria cach\u00e9)" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSLOGON_HELP_USERID   , "Especifica un ID de usuario" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSLOGON_HELP_PASSWORD , "Especifica una contrase\u00f1a" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSLOGON_HELP_AUTH     , "Intenta un inicio de sesi\u00f3n y pone en memoria cach\u00e9 solo cuando es satisfactorio" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSLOG_DESC            , "Ajusta el umbral para registrar mensajes de servicio" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSLOG_NAME            , "Programa de utilidad de registro" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSLOG_HELP_LEVEL      , "Especifique el nivel de registro: OFF,INFO,SEVERE,WARNING,FINEST" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSDUMP_NAME           , "Generar registros de servicio" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSDUMP_DESC           , "Toma una instant\u00e1nea de las hebras activas actuales para el soporte t\u00e9cnico de IBM" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSDUMP_HELP_HEAPDUMP  , "Solicitar tambi\u00e9n vuelco de almacenamiento din\u00e1mico" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSCERTDOWNLOADER_NAME , "Programa de utilidad de descarga de certificados SSL" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSCERTDOWNLOADER_DESC , "Descarga una entidad emisora de certificados de IBM i para establecer una conexi\u00f3n segura." }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSCERTDOWNLOADER_GUITEXT, "Descargar certificado SSL" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSPING_NAME           , "Verificaci\u00f3n de conexi\u00f3n" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSPING_DESC           , "<html>Verifica la conexi\u00f3n con IBM i intentando conectar con los servicios siguientes: \n<ul> \n <li>Servidor central\n <li>Mandato\n <li>Base de datos\n <li>Colas de datos\n <li>Archivo\n <li>Impresi\u00f3n\n <li>Acceso a nivel de registro\n <li>Inicio de sesi\u00f3n\n</ul>\n</html>" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSPING_GUITEXT        , "Verificar conexi\u00f3n" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSPING_VERIFYINGSTR   , "Verificando conexi\u00f3n con el servicio %1$s..." }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSPING_CONSOLE_DONE   , "---------- Terminado --------------" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSPING_GUI_FORMATSTR_DETAILTEXT_TRYING, "Intentando conectar con el servicio '%1$s' en el host '%2$s', %3$d ssl=, timeout=%4$d " }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSPING_GUI_FORMATSTR_DETAILTEXT_USINGPORT , "	mediante el n\u00famero de puerto %d" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.HWCONSOLE_CONFIG_PANEL_TILE, "Tipo de consola de hardware y host" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.HWCONSOLE_CONFIG_TAB_NAME, "Consola de hardware" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSPING_PORT_STR       , "puerto %s" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSMAINT_NAME          , "Programa de utilidad de mantenimiento " }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_KILLDAEMON, "Terminar el procedo de daemon del producto" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARDUMPS, "Borrar el directorio de volcado" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARJARCACHE, "Borrar memoria cach\u00e9 de rendimiento de arranque" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARLOGS, "Borrar el directorio de registros" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARPWCACHES, "Borrar las memorias cach\u00e9 de contrase\u00f1as" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARSETTINGS, "Borrar los valores de usuario" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARSVCDIR, "Borrar el directorio de servicio" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSMAINT_DESC          , "Realiza diversas tareas de mantenimiento" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSMAINT_GUITEXT       , "Restablecimiento para mantenimiento" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSRESTORE_IMPORT_DIALOG_TITLE, "Importar configuraci\u00f3n" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSRESTORE_IMPORT_DIALOG_TEXT, "Esta funci\u00f3n importa la configuraci\u00f3n de usuario actual desde el archivo especificado." }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSBACKUP_EXPORT_DIALOG_TITLE, "Exportar configuraci\u00f3n" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSBACKUP_EXPORT_DIALOG_TEXT, "Esta funci\u00f3n exporta la configuraci\u00f3n de usuario actual al archivo especificado." }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.GENERAL_CLHELP_SYSTEM  , "Nombre de un sistema" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSPING_HELP_GUI       , "Indicaci\u00f3n de si se debe mostrar una interfaz gr\u00e1fica de usuario"}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSPING_HELP_PORTS     , "Especifique una lista espec\u00edfica de puertos"}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSPING_HELP_TIMEOUT   , "Especifique un tiempo de espera, en segundos"}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSPING_HELP_SSL       , "Indicaci\u00f3n de si se debe conectar utilizando SSL"}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSPING_HELP_SERVERAUTH, "Indicaci\u00f3n de si se debe realizar una autenticaci\u00f3n b\u00e1sica de servidor al utilizar SSL"}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSPING_HELP_ACCEPTALLCERTS , "Si se van a a\u00f1adir autom\u00e1ticamente todos los certificados SSL al conjunto de confianza, si se utiliza SSL"}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.RMTCMD_NAME            , "Mandato remoto" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.RMTCMD_DESC            , "Ejecuta un mandato remoto" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.RMTCMD_GUITEXT         , "Mandato remoto" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.RMTCMD_FORMATSTR_MSG   , "%1$s: %2$s (tipo=%3$s, gravedad=%4$d)" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.RMTCMD_HELP_CMD        , "Mandato para ejecutar" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.MIGRATE_DELETE         , "Suprimir la configuraci\u00f3n para uno o varios sistemas" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.MIGRATE_DELETE_CONFIRM , "Cuando se suprime un entorno Windows, se suprimen tambi\u00e9n todas sus configuraciones del sistema definidas.\n\n\u00bfEst\u00e1 seguro de que desea suprimir este entorno?" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.MIGRATE_DESC           , "Gestionar configuraciones del sistema entre IBM i Access Client Solutions y un entorno Windows heredado" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.MIGRATE_ENV_CREATE     , "Escriba el nombre del entorno Windows para crear" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.MIGRATE_ENV_DELETE     , "Suprimir el entorno Windows seleccionado y todos sus sistemas" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.MIGRATE_ENVIRONMENT    , "Entorno" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.MIGRATE_EXPORT         , "Exportar una o m\u00e1s configuraciones del sistema al entorno Windows existente" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.MIGRATE_GUITEXT        , "Copiar conexiones" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.MIGRATE_IMPORT         , "Importar una o m\u00e1s configuraciones del sistema desde el entorno Windows existente" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.MIGRATE_JAVA           , "IBM i Access Client Solutions" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.MIGRATE_NAME           , "Migrar configuraciones" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.MIGRATE_NOSYS          , "No se puede encontrar la configuraci\u00f3n del sistema '%1$s'." }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.MIGRATE_SYSTEM         , "Nombre de una configuraci\u00f3n del sistema para importar, exportar o suprimir" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.MIGRATE_WINDOWS        , "IBM i Access (Windows)" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSPWCHANGE_HELP_SYSTEMS, "Lista separada por comas de nombres de sistema" },  //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSPWCHANGE_NAME       , "Programa de utilidad de cambio de contrase\u00f1a" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.ACSPWCHANGE_DESC       , "Permite al usuario cambiar contrase\u00f1as del sistema." }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.MSG_RESTRICT_PLG_NOTMANAGED, "MSGRST001 - El plugin '%1$s' no es v\u00e1lido o no puede gestionarse con esta funci\u00f3n." }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.MSG_RESTRICT_PLG_STATE_RESTRICTED, "MSGRST002 - La funci\u00f3n '%1$s' est\u00e1 restringida actualmente en este cliente." }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.MSG_RESTRICT_PLG_STATE_UNRESTRICTED, "MSGRST003 - La funci\u00f3n '%1$s' no est\u00e1 restringida actualmente en este cliente." }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.RESTRICT_DT_GUI_DESC  , "Interfaz gr\u00e1fica de usuario de Transferencia de datos" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.RESTRICT_DT_UPLOAD_REQ_DESC,   "Cargas por lotes de Transferencia de datos (archivos .dttx)" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.RESTRUCT_DT_DOWNLOAD_REQ_DESC, "Descargas por lotes de Transferencia de datos (archivos .dtfx)" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.RESTRICT_DT_CLDOWNLOAD_PLUGIN_DESC, "Descargas por lotes de Transferencia de datos (plugin CLDOWNLOAD)" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.RESTRICT_GUI_EXPORT_REGFILE, "Exportar archivo .reg" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.RESTRICT_GUI_FUNCTIONS_INSET, "Restringir funciones en este cliente"}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.RESTRICT_GUI_TAB_LABEL , "Restricciones"}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.RESTRICT_NAME          , "Restricciones de cliente"}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.RESTRICT_DESC          , "Gestiona qu\u00e9 funciones est\u00e1n restringidas en este cliente"}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.RESTRICT_HELP_RESTRICT , "Restringe las funciones especificadas en esta estaci\u00f3n de trabajo"}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.RESTRICT_HELP_UNRESTRICT,"Permite las funciones especificadas en esta estaci\u00f3n de trabajo"}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.RESTRICT_HELP_LIST         , "Indica si las funciones se permiten o est\u00e1n restringidas en esta estaci\u00f3n de trabajo"}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.RESTRICT_HELP_EXPORTREG    , "Exportar un archivo de registro de Windows (archivo .reg)"}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.RESTRICT_HELP_IMPORT       , "Importar restricciones de un archivo con una extensi\u00f3n de archivo .acsr."}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.RESTRICT_HELP_EXPORT       , "Exportar restricciones a un archivo con una extensi\u00f3n de archivo .acsr."}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.RESTRICT_DOTREG_FILE_DESC, "Archivo de registro de Windows"}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.RESTRICTVIEWER_GUITEXT,   "Mostrar funciones restringidas" }, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.MSG_RESTRICTED_FUNCS   , "Las siguientes funciones est\u00e1n restringidas actualmente en este cliente: %1$s"}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.RESTRICTVIEWER_NAME        , "Visor de funciones restringidas"}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.RESTRICTVIEWER_DESC        , "Indica qu\u00e9 funciones est\u00e1n restringidas actualmente en este cliente"}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.FILEASSOC_NAME             , "Plugin de asociaciones de archivos"}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.FILEASSOC_DESC             , "Crea asociaciones de archivos para Windows"}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.FILEASSOC_GUITEXT          , "Asociaciones de archivo... "}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.FILEASSOC_NO_SELECTED_EXT  , "No se ha seleccionado ninguna extensi\u00f3n."}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.FILEASSOC_SELECT_EXT       , "Seleccionar extensiones"}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.FILEASSOC_STRAYARGS        , "[<extensi\u00f3n> <extensi\u00f3n> ...] \n (si no se especifica ninguna extensi\u00f3n, se crear\u00e1n asociaciones para .hod, .bchx, .dtfx y .dttx)"}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.FILEASSOC_CLEAREXPLAIN     , "Borrar asociaciones en lugar de establecerla."}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.GETSMART_NAME              , "Iniciador de la documentaci\u00f3n Gu\u00eda de iniciaci\u00f3n"}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.GETSMART_DESC              , "Gu\u00eda de iniciaci\u00f3n"}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.DTBATCH_NAME               , "Ejecutar solicitudes de Transferencia de datos guardadas"}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.DTBATCH_STRAYARGS          , "<nombre_archivo> [<nombre_archivo> ...]"}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.UPLOAD_STRAYARGS           , "<nombre_archivo.dttx> [<nombre_archivo.dttx> ...]"}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.DOWNLOAD_STRAYARGS         , "<nombre_archivo.dtfx> [<nombre_archivo.dtfx> ...]"}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.KINIT_NAME                 , "Programa de utilidad Kinit"}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.KINIT_DESC                 , "Ejecuta la funci\u00f3n Kinit de JRE"}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.KINIT_GUITEXT              , "Kinit para Kerberos..."}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.LABEL_DONE                 , "TERMINADO"}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.HMCPROBE_NAME              , "Programa de utilidad de an\u00e1lisis de HMC"}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.HMCPROBE_DESC              , "Analiza una consola de gesti\u00f3n de hardware (HMC) en busca de particiones"}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.LABEL_RETRIEVING           , "Recuperando..."}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.LABEL_HMC_INFO             , "Informaci\u00f3n de HMC"}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.LABEL_HMC                  , "HMC:"}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.LABEL_PROBE                , "An\u00e1lisis..."}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.LABEL_RESULTS              , "Resultados"}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.LABEL_5250CONSOLE          , "Consola 5250..."}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.LABEL_VCP                  , "Panel de control virtual..."}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.TEXT_SYSTEM_EXISTS         , "Ya existe un sistema llamado '%1$s'"}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.TEXT_OVERWRITE             , "\u00bfDesea sobrescribirlo?"}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.CHECKUPDATES_DESC          , "Comprobar si hay actualizaciones disponibles"}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.CHECKUPDATES_GUITEXT       , "Comprobar actualizaciones"}, //$NON-NLS-1$
        { AcsMriKeys_acsclhelp.CHECKUPDATES_NAME          , "Programa de utilidad de comprobaci\u00f3n de actualizaciones"}, //$NON-NLS-1$
    };


    /**
     * This is the only abstract method ListResourceBundle requires. The base class calls it from
     * its protected lookup code, not from application code, when it first needs a key, whether for
     * getObject, getString or keySet.
     */
    @Override
    protected Object[][] getContents() {
        // Returns the field's own array, not a copy, on every call. ListResourceBundle reads the
        // array once to build its internal map, so changes to the array after the first lookup are
        // not seen. When a key is absent here, the lookup continues in the parent bundle set by
        // getBundle; if no bundle in the chain has the key, getString throws
        // MissingResourceException.
        return m_contents;
    }
}

/*
 * Supplies the Spanish text for the control panel's tabs, labels, dialog titles and messages as a
 * Java ListResourceBundle. Each row pairs a key constant from CwbMriKeys_ca400cpl with its
 * translated string. getContents hands the whole table to ListResourceBundle, which turns it into
 * a key lookup the first time the bundle is queried. ResourceBundle.getBundle picks this class by
 * its _es suffix when the requested locale's language is Spanish. Keys missing here are resolved
 * through the parent bundle chain. The only state is the fixed table, and no call order is needed
 * beyond what ResourceBundle itself performs.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright_es;
import com.ibm.iaccess.mri.reused.CwbMriKeys_ca400cpl;

import java.util.ListResourceBundle;

/**
 * The annotation only carries a licence notice string as its value; nothing in this class reads
 * it, and key lookups do not depend on it.
 */
@Copyright_es(
        "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbmResource_ca400cpl_es extends ListResourceBundle {
    private final Object[][] m_contents = {
            {CwbMriKeys_ca400cpl.IDS_SRVTAB, "Servicio"},
            {CwbMriKeys_ca400cpl.IDS_GENERAL, "General"},
            {CwbMriKeys_ca400cpl.IDS_HISTLOG, "Registro hist\u00f3rico"},
            {CwbMriKeys_ca400cpl.IDS_DATATRACE, "Rastreo de detalle"},
            {CwbMriKeys_ca400cpl.IDS_TRACEFILE, "Archivo de rastreo de detalle"},
            {CwbMriKeys_ca400cpl.IDS_BROWSE, "Examinar..."},
            {CwbMriKeys_ca400cpl.IDS_SETHIST, "Propiedades de registro hist\u00f3rico"},
            {CwbMriKeys_ca400cpl.IDS_SETTRACE, "Propiedades del rastreo de detalle"},
            {CwbMriKeys_ca400cpl.IDS_CPCAPTION, "Panel de control"},
            {CwbMriKeys_ca400cpl.IDS_CA400NAME, "Propiedades de IBM i Access para Windows"},
            {CwbMriKeys_ca400cpl.IDS_CA400DESC, "IBM i Access para Windows"},
            {CwbMriKeys_ca400cpl.IDS_VERSION, "Version"},
            {CwbMriKeys_ca400cpl.IDS_RELEASE, "Liberar"},
            {CwbMriKeys_ca400cpl.IDS_MODLEVEL, "Nivel de modificaci\u00f3n"},
            {CwbMriKeys_ca400cpl.IDS_ENTRACE, "Rastreo de puntos de entrada"},
            {CwbMriKeys_ca400cpl.IDS_SETENTRACE, "Propiedades del rastreo de puntos de entrada"},
            {CwbMriKeys_ca400cpl.IDS_NLS, "Idioma"},
            {CwbMriKeys_ca400cpl.IDS_CHGLANG, "Cambiar idioma"},
            {CwbMriKeys_ca400cpl.IDS_ENTFILE, "Archivo de rastreo de puntos de entrada"},
            {CwbMriKeys_ca400cpl.IDS_RMTCMD, "Entrada de mandatos remotos"},
            {CwbMriKeys_ca400cpl.IDS_ADDUSRTITLE, "A\u00f1adir usuario autorizado"},
            {CwbMriKeys_ca400cpl.IDS_CHGPWTITLE, "Cambiar contrase\u00f1a"},
            {CwbMriKeys_ca400cpl.IDS_SERVICELEVEL, "Nivel de servicio"},
            {CwbMriKeys_ca400cpl.IDS_CADEV, "Desarrolladores de IBM i Access"},
            {CwbMriKeys_ca400cpl.IDS_CAWRITE, "Escritores de IBM i Access"},
            {CwbMriKeys_ca400cpl.IDS_CAART, "Artistas de IBM i Access"},
            {CwbMriKeys_ca400cpl.IDS_CATEST, "Comprobadores de IBM i Access"},
            {CwbMriKeys_ca400cpl.IDS_CAADM, "Administradores de IBM i Access"},
            {CwbMriKeys_ca400cpl.IDS_LOG, "Tipo"},
            {CwbMriKeys_ca400cpl.IDS_SYSTEM, "Sistema"},
            {CwbMriKeys_ca400cpl.IDS_UID, "ID de usuario"},
            {CwbMriKeys_ca400cpl.IDS_AUTOSTART, "Inicio autom\u00e1tico"},
            {CwbMriKeys_ca400cpl.IDS_CACHEERR, "No se puede acceder a la antememoria de contrase\u00f1a."},
            {CwbMriKeys_ca400cpl.IDS_ENTRYDEF, "Entrada ya definida."},
            {CwbMriKeys_ca400cpl.IDS_PWMATCH, "Las contrase\u00f1as entradas no coinciden."},
            {CwbMriKeys_ca400cpl.IDS_OTHERTAB, "Otra"},
            {CwbMriKeys_ca400cpl.IDS_SRVFILE, "Tipo"},
            {CwbMriKeys_ca400cpl.IDS_PASSWORDSTAB, "Contrase\u00f1as"},
            {CwbMriKeys_ca400cpl.IDS_AS400CONN, "Conexi\u00f3n de IBM i"},
            {CwbMriKeys_ca400cpl.IDS_DFTUSER, "Usuario por omisi\u00f3n"},
            {CwbMriKeys_ca400cpl.IDS_NONE, "Ninguna"},
            {CwbMriKeys_ca400cpl.IDS_LOGTRCTAB, "Herramientas de diagn\u00f3stico"},
            {CwbMriKeys_ca400cpl.IDS_SELECT_DIR, "Seleccionar un directorio"},
            {CwbMriKeys_ca400cpl.IDS_DEFAULT, "Por omisi\u00f3n"},
            {CwbMriKeys_ca400cpl.IDS_CP_ERROR_TEXT, "Un valor de alteraci\u00f3n temporal de la conversi\u00f3n de caracteres es err\u00f3neo. Valores v\u00e1lidos\\n\\n-  Puede establecerse a blanco\\n\\n-  Debe tener menos de 6 caracteres num\u00e9ricos de longitud\\n\\n-  Puede establecerse a"},
            {CwbMriKeys_ca400cpl.IDS_MSG_NO_FILTER, "Ha seleccionado filtrar por componente pero no ha "
            + "definido el filtro. Utilice el "
            + " bot\u00f3n Establecer filtro para definir "
            + "el filtro antes de salir de este di\u00e1logo."},
            {CwbMriKeys_ca400cpl.IDS_EVERY_TIME, "Siempre"},
            {CwbMriKeys_ca400cpl.IDS_NEVER, "Nunca"},
            {CwbMriKeys_ca400cpl.IDS_YES, "&S\u00ed"},
            {CwbMriKeys_ca400cpl.IDS_NO, "&No"},
            {CwbMriKeys_ca400cpl.IDS_PERIODICALLY, "Peri\u00f3dicamente"},
            {CwbMriKeys_ca400cpl.IDS_INVALID_DATE, "Se ha especificado una fecha incorrecta."},
            {CwbMriKeys_ca400cpl.IDS_ERROR_UPD_MRI, "Se ha producido un error al actualizar el MRI de controlador de impresora para el lenguaje especificado."},
            {CwbMriKeys_ca400cpl.IDS_ENCRYPTION_40_BIT, "40 bits"},
            {CwbMriKeys_ca400cpl.IDS_ENCRYPTION_56_BIT, "56 bits"},
            {CwbMriKeys_ca400cpl.IDS_ENCRYPTION_128_BIT, "128 bits"},
            {CwbMriKeys_ca400cpl.IDS_KEYDB_FILE, "Archivo de base de datos de claves"},
            {CwbMriKeys_ca400cpl.IDS_MSG_NOT_KEYDB, "Ha especificado un archivo que no es un archivo "
            + "de base de datos de claves. Los archivos de bases de datos de claves deben tener una "
            + "extensi\u00f3n de archivo .KDB"},
            {CwbMriKeys_ca400cpl.IDS_SSLTAB, "Sockets Seguros"},
            {CwbMriKeys_ca400cpl.IDS_MSG_KEYDB_TOO_LONG, "El nombre especificado para el archivo de base de datos de claves "
            + "es demasiado largo."},
            {CwbMriKeys_ca400cpl.IDS_CMDMODE_NEW, "Consola nueva"},
            {CwbMriKeys_ca400cpl.IDS_CMDMODE_NORMAL, "Normal"},
            {CwbMriKeys_ca400cpl.IDS_CMDMODE_DETACHED, "Desconectada"},
            {CwbMriKeys_ca400cpl.IDS_PC5250, "PC5250"},
            {CwbMriKeys_ca400cpl.IDS_BLANK_PATH, "La v\u00eda de acceso especificada est\u00e1 en blanco. Especifique una v\u00eda de acceso, utilice el bot\u00f3n Examinar, o seleccione otra opci\u00f3n."},
            {CwbMriKeys_ca400cpl.IDS_ADMINTAB, "Sistema de administraci\u00f3n"},
            {CwbMriKeys_ca400cpl.IDS_ADD_SYSTEM_AND_USER, "A\u00f1adir sistema y usuario"},
            {CwbMriKeys_ca400cpl.IDS_USERID_SYSTEM_REQUIRED, "Debe especificarse el sistema y el usuario."},
            {CwbMriKeys_ca400cpl.IDS_UNABLE_TO_CONTACT_SYSTEM, "No es posible ponerse en contacto con el sistema especificado."},
            {CwbMriKeys_ca400cpl.IDS_CONNECT_WAS_INVALID, "No es posible utilizar el sistema y el usuario especificados."},
            {CwbMriKeys_ca400cpl.IDS_NOT_ADMIN_SERVER, "El sistema especificado no es un sistema de administraci\u00f3n."},
            {CwbMriKeys_ca400cpl.IDS_USER, "Usuario"},
            {CwbMriKeys_ca400cpl.IDS_NO_ADMIN_SPECIFIED, "No existe ning\u00fan sistema de administraci\u00f3n actual"},
            {CwbMriKeys_ca400cpl.IDS_EVERY_CLIENT_SESSION, "Cada sesi\u00f3n de cliente"},
            {CwbMriKeys_ca400cpl.IDS_CANT_REMOVE_ADMIN, "No es posible eliminar el perfil de administraci\u00f3n actual."},
            {CwbMriKeys_ca400cpl.IDS_ADMIN_SCAN_CHANGED, "Se han modificado los valores del sistema de administraci\u00f3n en el PC. Todas las "+
                                                         " aplicaciones que est\u00e1n en ejecuci\u00f3n en este momento deben cerrarse y reiniciarse "+
                                                         "para utilizar los valores modificados."},
            {CwbMriKeys_ca400cpl.IDS_ADMIN_SCAN_NO_CHANGE, "No se ha detectado ning\u00fan valor cambiado."},
            {CwbMriKeys_ca400cpl.IDS_ADMIN_SCAN_COMPLETE, "Se han explorado los valores del sistema de administraci\u00f3n en el PC. Todas las "+
                                                          "aplicaciones que est\u00e1n en ejecuci\u00f3n en este momento deben cerrarse y reiniciarse "+
                                                          "para utilizar los valores modificados."},
            {CwbMriKeys_ca400cpl.IDS_NO_LONGER_ADMIN_SYSTEM, "El sistema no es un sistema de administraci\u00f3n."},
            {CwbMriKeys_ca400cpl.IDS_NO_LONGER_ADMIN_USER, "El usuario no est\u00e1 administrado por este sistema."},
            {CwbMriKeys_ca400cpl.IDS_USER_PROFILE_DOES_NOT_EXIST, "El usuario no existe en este sistema."},
            {CwbMriKeys_ca400cpl.IDC_PC5250_MIGRATION_PROMPT, "Preguntar si debe realizarse la migraci\u00f3n"},
            {CwbMriKeys_ca400cpl.IDC_PC5250_MIGRATION_AUTO, "Migraci\u00f3n autom\u00e1tica"},
            {CwbMriKeys_ca400cpl.IDC_PC5250_MIGRATION_DONOT, "No realizar la migraci\u00f3n"},
            {CwbMriKeys_ca400cpl.IDS_FIPS_CHG_REQ_REBOOT,"Se ha modificado el valor de conformidad con FIPS. Para que este valor entre en vigor hay que apagar y volver a iniciar Windows."}
    };

    /**
     * ListResourceBundle calls this method when it loads its lookup, inside its own synchronized
     * loading step, and copies every row into a HashMap. Later getString or getObject calls read
     * that map, so the rows are not scanned again on each lookup. A caller asking for a key that
     * no row holds gets the parent bundle's value, or a MissingResourceException if no bundle in
     * the chain has it. Multi-part messages such as IDS_MSG_NO_FILTER reach callers as one string,
     * because the + joins in the table are constant expressions evaluated at compile time.
     */
    @Override
    public Object[][] getContents() {
        // The field itself is returned rather than a copy, so every call on one instance yields
        // the same array object. The table is built once when the instance is constructed.
        // ResourceBundle.getBundle normally caches that instance for this base name and locale, so
        // the array is usually created only once per cache entry.
        return m_contents;
    };
}

/*
 * Supplies the Spanish text for the CwbCo connection and verification messages as a
 * java.util.ListResourceBundle. Each row of a two-column table pairs a key constant from
 * CwbMriKeys_cwbcomsg with its text, and getContents hands that table to ListResourceBundle, which
 * builds its key lookup from it. The class name ends in _es, which follows ResourceBundle's naming
 * rule, so ResourceBundle.getBundle resolves this class for a Spanish locale under the base name
 * CwbmResource_cwbcomsg. Most texts carry positional placeholders such as %1$s that a caller fills
 * with String.format-style formatting. The bundle does no formatting itself and holds no state
 * other than the table.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright_es;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbcomsg;

import java.util.ListResourceBundle;

/**
 * The class has no logic of its own: lookup, locale fallback and key enumeration all come from
 * ListResourceBundle. The implicit public no-argument constructor lets ResourceBundle create the
 * class by name. To add a message, add a row whose key constant exists in CwbMriKeys_cwbcomsg.
 * Editing a row here changes only the Spanish text.
 */
@Copyright_es(
        "Licensed Materials - Property of IBM\n" +
                "5733-XJ1\n" +
                "(C) Copyright IBM Corp. 2012, 2017.\n" +
                "All Rights Reserved.\n" +
                "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n"
)
public class CwbmResource_cwbcomsg_es extends ListResourceBundle {

    /**
     * Rows are {key, text} pairs. ListResourceBundle requires each key to be a String and maps it
     * to one value, so each key should appear only once. Row order does not affect lookup, so
     * message numbers need not be in sequence. Placeholders are numbered by argument position:
     * formatting the CWBCO_MSG_HOSTSERVER_PORT_ERR text with "Telnet" and "SYS1" gives
     * "...aplicación de servidor Telnet en el sistema SYS1 ". Doubled backslashes, as in the
     * CWBPING usage text split over two keys, put a literal backslash followed by n or t into the
     * string, not a newline or tab. The "nls" token silences warnings about unexternalized
     * literals.
     */
    @SuppressWarnings("nls")
    private final Object contents[][] = {
            // CwbCo messages
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_STACK_NOT_FOUND,
                    "CWBCO1001 \u2013 Proveedor de comunicaciones '%1$s' no encontrado, código de retorno %2$s " },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_STACK_NOT_COMPAT,
                    "CWBCO1002 \u2013 Proveedor de comunicaciones '%1$s' no compatible con IBM i Access, código de retorno %2$s" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_SOCKETS_ERROR,
                    "CWBCO1003 \u2013 Error de sockets: la función %1$s ha devuelto %2$s%3$s %4$s " },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_PORTMAPPER_CONN_ERR,
                    "CWBCO1006 - No es posible conectar con el correlacionador de servicio" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_HOSTSERVER_PORT_ERR,
                    "CWBCO1007 \u2013 No se puede resolver el puerto para la aplicación de servidor %1$s en el sistema %2$s " },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_HOSTSERVER_CONN_ERR,
                    "CWBCO1008 - No se puede conectar con la aplicación de servidor %1$s, ha devuelto %2$s" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_STACK_DESC,
                    "CWBCO1009 - Proveedor de comunicaciones: %1$s" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_NO_ADDR,
                    "CWBCO1004 - No se ha podido resolver la dirección remota" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_NO_PORT,
                    "CWBCO1011 - El puerto remoto no ha podio resolverse" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_HOSTSERVER_CONN_WARN,
                    "CWBCO1014 \u2013 Aviso: la aplicación de servidor %1$s del sistema %2$s no está disponible" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_VERIFIED_WARNINGS,
                    "CWBCO1015 \u2013 Conexión verificada con el sistema %1$s, pero había avisos" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_VERIFY_FAILED,
                    "CWBCO1016 \u2013 La verificación de la conexión con el sistema %1$s ha fallado" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_VERIFY_CANCELLED,
                    "CWBCO1017 \u2013 La verificación de la conexión con el sistema %1$s se ha cancelado" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_PREV3_SYSTEM,
                    "CWBCO1018 - El IBM i al que está intentando conectarse es de la Versión 2 o anterior" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_STACK_NOT_READY, "CWBCO1019 - El proveedor de comunicaciones '%1$s' no está preparado" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_SIGNON_REPLY_ERR,
                    "CWBCO1020 - Se ha recibido una respuesta no válida de la aplicación de servidor de inicio de sesión" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_SYSCONFIG_ERR,
                    "CWBCO1021 \u2013 El sistema especificado, %1$s, puede no estar configurado correctamente " },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_SYSPORT,
                    "CWBCO1022 \u2013 Se utilizará el puerto remoto %1$s" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_LOCALPORT,
                    "CWBCO1023 \u2013 Se utilizará el puerto local %1$s" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_CANNOT_CANCEL,
                    "CWBCO1024 - No puede cancelarse el intento de verificación de la conexión" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_CONNECTOK,
                    "Conectado a %1$s (%2$s:%3$s)" },
            // services
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_SERVICE_DDM,
                    "DDM" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_SERVICE_MAPI,
                    "MAPI" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_SERVICE_USF,
                    "USF" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_SERVICE_WEB_ADMIN,
                    "Administración de la Web" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_SERVICE_TELNET,
                    "Telnet" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_SERVICE_MGMT_CENTRAL,
                    "Management Central" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_SERVICE_SVCTOOLS,
                    "Herramientas de servicio" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_SERVICE_OPCONSOLE,
                    "Consola de operaciones" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_SERVICE_LINUXCONSOLE,
                    "Consola de Linux" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_SERVICE_XDA,
                    "XDA" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_PORT_LOOKUP_STANDARD,
                    "Utilizar siempre el puerto estándar definido" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_SSL_IN_USE,
                    "CWBCO1029 - Capa de Sockets Segura habilitada para esta conexión" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_CONNECT_SERVICE,
                    "Conexión solicitada para aplicación de servidor: %1$s" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_NO_SERVICE_NAME,
                    "CWBCO1033 - No se ha especificado ningún nombre de aplicación de servidor; se utiliza el puerto estándar" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_SSL_HANDSHAKE_COMPLETE,
                    "CWBCO1030 - Se ha utilizado la versión de SSL %1$s y se ha seleccionado el paquete de cifrado %2$s" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_SSL_KDB,
                    "CWBCO1031 \u2013 Se está utilizando base de datos de SSL: %1$s " }, // SSL: Using key database: <filespec>
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_SSL_SOC_INIT_ERR,
                    "CWBCO1032 \u2013 El reconocimiento de conexión SSL ha devuelto %1$s " }, // SSL: Connection handshake returned <handshake_rc>
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_SSL_ERROR,
                    "CWBCO1034 \u2013 Error de SSL: la función %1$s ha devuelto %2$s%3$s %4$s" }, // SSL: Error: routine <SSL-routine> returned <error-msg><rc><irc>
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_COL_MESSAGEID,
                    "ID de mensaje" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_COL_MESSAGETEXT,
                    "Texto del mensaje" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_CANCEL_REQUEST,
                    "Se ha solicitado Cancelar" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_INFO_PREFIX, "I - " },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_WARN_PREFIX, "W - " },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_ERR_PREFIX, "E - " },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_GETPROC_ERR,
                    "CWBCO1035 - No se han podido cargar puntos de entrada desde %1$s, cr = %2$s" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_SSL_LOAD_ERR,
                    "CWBCO1036 - No se ha podido cargar el componente Secure Sockets, cr = %1$s" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_SSL_NOT_AVAIL,
                    "CWBCO1037 - El componente Sockets Seguros no está disponible" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_SSL_NOT_SETUP,
                    "CWBCO1038 - La opción de SSL de IBM i Access no está configurada" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_IPADDR_LOOKUP_GHBN,
                    "CWBCO1041 \u2013 La búsqueda dinámica de la dirección del sistema %1$s está en curso... " }, // IP address lookup in progress for system....
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_IPADDR_LOOKUP_CACHE,
                    "Contenido actual de la memoria caché de direcciones: [%1$s]" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_ERR_SYSOBJ_PARM,
                    "CWBCO1042 \u2013 El parámetro del sistema %1$s no es correcto, cr = %2$s\\n " },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_ERR_SYSOBJ_CREATE,
                    "CWBCO1043 \u2013 No se ha podido crear la instancia del sistema, cr = %1$s " },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_LOCALADDRESS,
                    "CWBCO1045 \u2013 Dirección local %1$s:%2$s" }, // Local address <address>:<port>
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_SERVICE_PROCESS_SECURITY,
                    "Validación de seguridad en proceso..." },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_VERIFYINPROGRESS,
                    "Verificación de aplicación de servidor en proceso..." },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_INTERNAL_ERROR,
                    "CWBCO1099 - Se ha producido un error interno en las comunicaciones de IBM i Access" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_NAME_IS_ADDRESS,
                    "El nombre de sistema es una dirección válida" },

            { CwbMriKeys_cwbcomsg.CWBCO_MSG_IPADDR_LOOKUP,
                    "CWBCO1039 - Se utiliza la modalidad de búsqueda de dirección remota: %1$s" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_IPADDR_LOOKUP_ALWAYS,
                    "Utilizar siempre búsqueda dinámica" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_IPADDR_LOOKUP_1HOUR,
                    "Renovar dirección después de 1 hora" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_CANCEL_INSTRUCTIONS,
                    "Para cancelar la petición CWBPING, pulse  Control-C o Control-Inter" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_VERIFYING,
                    "Verificando conexión con el sistema %1$s..." },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_SYSADDRESS,
                    "CWBCO1044 \u2013 Dirección remota %1$s" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_VERIFIED,
                    "Conexión verificada con el sistema %1$s" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_HOSTSERVER_CONN_OK,
                    "Conectado satisfactoriamente con la aplicación de servidor: %1$s" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_PORTMAPPER_CONN_OK,
                    "Se ha conectado satisfactoriamente a un correlacionador de servidores de IBM i" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_PING_SYNTAX,
                    "CWBPING nombre_sistema \\n\\t[ /v ]\\t\\tVerbose\\n" +
                            "\\t[ /ssl:# ]\\tHabilitar SSL (1 o 0)\\n" +
                            "\\t[ /fips:# ]\\tForzar modalidad FIPS (1 o 0)\\n" +
                            "\\t[ /pl:# ]\\tModalidad de puerto ( 0 - 2 )\\n" +
                            "\\t[ /al:# ]\\tModalidad de dirección ( 0 - 5)\\n"
            },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_PING_SYNTAX2,
                    "\\t[ /serv:nombre ]\\tNombre de servicio\\n\\t[ /port:# ]\\tNúmero de puerto\\n" +
                            "\\t[ /user:ID_usuario ]\\n\\t[ /password:contraseña ]\\n" +
                            "\\t[ /timeout:#]\\tTiempo de espera de conexión ( 0 - 3600 )\\n" +
                            "\\t[ /all ]\\tTodos los servicios\\n\\t[ /j ]\\t\\tVerificación Java\\n" +
                            "\\t[ /tune:<?> ]\\tEjecutar en modalidad de ajuste" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_RTV_ERR_INFO,
                    "Se ha producido un error -- recuperando información ampliada de error, espere por favor..." },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_CWBPING_TITLE,
                    "Programa de verificación de conexión" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_ALLOCATING, "Intentando establecer una conexión..." },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_REACHED_SIGNON_TP,
                    "Conexión satisfactoria con la aplicación de servidor de inicio de sesión" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_IPADDR_LOOKUP_1DAY,
                    "Renovar dirección después de 1 día" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_IPADDR_LOOKUP_1WEEK,
                    "Renovar dirección después de 1 semana" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_IPADDR_LOOKUP_NEVER,
                    "Utilizar siempre dirección configurada" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_IPADDR_LOOKUP_AFTER_STARTUP,
                    "Renovar siempre después de arranque de PC" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_PORT_LOOKUP,
                    "CWBCO1040 - Se utiliza la modalidad de búsqueda de puerto remoto: %1$s" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_PORT_LOOKUP_LOCAL,
                    "Utilizar siempre valores predefinidos" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_PORT_LOOKUP_SERVER,
                    "Utilizar siempre correlacionador de servicio remoto" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_SERVICE_OTHER,
                    "Definida por usuario" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_SERVICE_CENTRAL,
                    "Cliente central" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_SERVICE_NETFILE,
                    "Archivo de red" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_SERVICE_NETPRINT,
                    "Impresión en red" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_SERVICE_DATABASE,
                    "Acceso a datos" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_SERVICE_ODBC,
                    "ODBC" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_SERVICE_DATAQUEUES,
                    "Colas de datos" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_SERVICE_REMOTECMD,
                    "Mandato remoto" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_SERVICE_SECURITY,
                    "Seguridad" },

            { CwbMriKeys_cwbcomsg.CWBCO_MSG_RESET,
                    "CWBCO1047 - El servidor de aplicaciones %1$s de IBM i ha desconectado la conexión" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_TIMEOUT,
                    "CWBCO1048 - Se ha producido un bloqueo del cortafuegos o se ha sobrepasado el tiempo de espera al intentar conectarse a IBM i" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_REFUSED,
                    "CWBCO1049 - El servidor de aplicaciones %1$s de IBM i no está iniciado o la conexión ha sido bloqueada por un cortafuegos" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_SSL_NOTTRUSTED,
                    "CWBCO1050 - El certificado del servidor de aplicaciones %1$s de IBM i no es fiable" },

            { CwbMriKeys_cwbcomsg.CWBCO_MSG_USER_TIMEOUT,
                    "CWBCO1051 - Se ha sobrepasado el tiempo de espera especificado por el usuario al intentar conectarse a IBM i" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_SSL_PWD_ERR,
                    "CWBCO1052 - La contraseña de la base de datos de claves es incorrecta."
                            + "Las contraseñas son sensibles a mayúsculas y minúsculas." },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_SSL_JAVA_ERR,
                    "CWBCO1053 - Se ha producido un error durante el proceso de la base de datos de claves de Java." },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_USER_TIMEOUT_SENDRCV,
                    "CWBCO1054 - Se ha sobrepasado el tiempo de espera especificado por un usuario al enviar o recibir datos" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_SSL_CLIENT_AUTH_NOT_SUPPORTED,
                    "CWBCO1055 \u2013 La autenticación de clientes SSL está soportada para la aplicación de servidor: %1$s " },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_FIPS_ACTIVE,
                    "CWBCO1056 - La modalidad FIPS está activa para esta conexión" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_FIPS_OPT_IGNORED,
                    "CWBCO1057 - No se utilizará SSL, de modo que se hace caso omiso de la opción /FIPS" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_FIPS_ENABLED,
                    "CWBCO1058 - Se acaba de habilitar la modalidad FIPS" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_FIPS_DISABLED,
                    "CWBCO1059 - Se acaba de inhabilitar la modalidad FIPS" },
            { CwbMriKeys_cwbcomsg.CWBCO_MSG_FIPS_UNAVAILABLE,
                    "CWBCO1060 - No se ha podido habilitar la modalidad FIPS, de modo que no puede utilizarse SSL" },

            { CwbMriKeys_cwbcomsg.IDD_ALL,
                    "Toda" },
            { CwbMriKeys_cwbcomsg.IDD_PROGRAMS,
                    "Programas" },
            { CwbMriKeys_cwbcomsg.IDD_PC5250_TITLE,
                    "Emulador PC5250" },
    };

    /**
     * ListResourceBundle calls this to build its key-to-text lookup, and getString or getObject
     * then reads from that lookup. For a key absent from every bundle in the parent chain,
     * ResourceBundle.getObject throws MissingResourceException rather than returning null.
     */
    @Override
    public Object[][] getContents() {
        // The field's own array is returned, not a copy. The final modifier fixes only the
        // reference, so the rows remain writable through this result.
        return contents;
    }
}

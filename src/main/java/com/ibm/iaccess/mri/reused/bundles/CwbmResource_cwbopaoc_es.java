/*
 * Supplies Spanish text for an operations-console user interface, such as dialog titles, column
 * headers, connection-state labels, menu hints and error or confirmation prompts, each tied to a
 * key constant. ResourceBundle.getBundle selects this class by its _es suffix when the requested
 * locale is Spanish and creates it through the public no-argument constructor. It then calls
 * getContents to fill ListResourceBundle's internal lookup table. After that, getString or
 * getObject with a key returns the matching text, and a key not found here is looked up in the
 * parent bundle if getBundle linked one. Entries containing %1$s or %2$s are templates that need
 * arguments before display.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright_es;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbopaoc;

import java.util.ListResourceBundle;

/**
 * Attaches the licensing notice to the class as annotation data. The adjacent literals are joined
 * at compile time into one constant string, as annotation values must be constant expressions. The
 * annotation has no effect on bundle lookup.
 */
@Copyright_es("Licensed Materials - Property of IBM\n5733-XJ1\n" +
        "(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbmResource_cwbopaoc_es extends ListResourceBundle {

    /**
     * ResourceBundle.getBundle creates bundle classes by reflection and needs a public constructor
     * with no arguments. Removing or narrowing this constructor, or adding required parameters,
     * would make the Spanish lookup fail and fall back to another locale's bundle or throw
     * MissingResourceException.
     */
    public CwbmResource_cwbopaoc_es() {
        // Runs ListResourceBundle's setup first. Java then runs the field initialiser for
        // m_contents, so the table is in place before any caller can reach getContents.
        super();
    }

    /**
     * Key and value pairs read by ListResourceBundle. It casts each first element to String, so
     * each key constant must be a String, and a null key or value makes loading throw
     * NullPointerException. The pairs go into a hash map, so their order here has no effect on
     * lookup or on the order of getKeys. If a key appears twice, the later pair replaces the
     * earlier one. Placeholders follow java.util.Formatter's positional form: %1$s is the first
     * argument and %2$s the second. For example, IDS_DEVICE_NOT_FOUND_ERR needs a device ID and
     * then a system name. IDS_ANY_MSG is just %1$s, so formatting it with "abc" yields "abc".
     * Entries with no placeholders can be shown as they are. Numbers inside the text, such as the
     * 0-255 range and the 6 to 128 character limits, are only message wording. No code here checks
     * input against them.
     */
    private final Object m_contents[][] = {

        { CwbMriKeys_cwbopaoc.IDS_ACCESS_PWD_TITLE, "Especificar contraseña de acceso" },

        { CwbMriKeys_cwbopaoc.IDS_ANY_MSG, "%1$s" },

        { CwbMriKeys_cwbopaoc.IDS_ASYNC_AUTH_COMM_ERROR,
              "Error de comunicaciones al intentar validar el ID de usuario y " +
              "la contraseña DST. ¿Desea intentarlo de nuevo?"
        },

        { CwbMriKeys_cwbopaoc.IDS_ASYNC_AUTH_FAILURE,
              "El ID de usuario o la contraseña DST no eran válidos. ¿Desea " +
              "intentarlo de nuevo?"
        },

        { CwbMriKeys_cwbopaoc.IDS_COMM_ERROR_CONNECTING,
              "Error de comunicaciones al validar la conexión con %1$s\\Código " +
              "de error: %2$s "
        },

        { CwbMriKeys_cwbopaoc.IDS_COMPLETE, "Concluido" },

        { CwbMriKeys_cwbopaoc.IDS_CONFIGURATION_COL, "Configuración" },

        { CwbMriKeys_cwbopaoc.IDP_SOCKETS_INIT_FAILED,
              "La inicialización de sockets Windows ha fallado."
        },

        { CwbMriKeys_cwbopaoc.IDS_DUPLICATE_SYSNAME,
              "El nombre del sistema %1$s ya se ha utilizado. "
        },

        { CwbMriKeys_cwbopaoc.IDS_GATE1INVCHAR,
              "La dirección de pasarela de servicio contiene uno o varios " +
              "caracteres no válidos."
        },

        { CwbMriKeys_cwbopaoc.IDS_GATE1INVFORMAT,
              "La dirección de la pasarela de servicio no es válida. Debe " +
              "ser una secuencia de cuatro números, cada uno de ellos de " +
              "hasta 3 dígitos y del rango 0-255, separados por puntos."
        },

        { CwbMriKeys_cwbopaoc.IDS_GATE1NULL,
              "Especifique una dirección de pasarela de servicio."
        },

        { CwbMriKeys_cwbopaoc.IDS_HOST_CLOSED_SOCKET,
              "El sistema %1$s ha cerrado abruptamente la conexión. "
        },

        { CwbMriKeys_cwbopaoc.IDS_PROFILE_CREATE_ERROR,
              "Error el perfil de la estación de trabajo del emulador %1$s. " +
              " No se iniciará la sesión del emulador. "
        },

        { CwbMriKeys_cwbopaoc.IDS_PROPERTY_TITLE,
              "Propiedades de la Consola de operaciones"
        },

        { CwbMriKeys_cwbopaoc.IDS_PW_INVALID, "La contraseña especificada " +
              "no es válida.\\nEspecifique una contraseña válida."
        },

        { CwbMriKeys_cwbopaoc.IDS_RCP, "Panel de control" },

        { CwbMriKeys_cwbopaoc.IDS_RESTRICTEDUSER,
              "El nombre de usuario de PC (%1$s) no tiene autorización para " +
              "modificar, suprimir ni crear configuraciones de la consola de " +
              "operaciones. Póngase en contacto con el administrador del PC " +
              "para obtener dicha autorización."
        },

        { CwbMriKeys_cwbopaoc.IDS_CONNECTION_COL, "Conexión" },

        { CwbMriKeys_cwbopaoc.IDS_CONNECTION_WIZARD_TITLE,
              "Configurar consola de operaciones de IBM i"
        },

        { CwbMriKeys_cwbopaoc.IDS_CONSOLE, "Consola" },

        { CwbMriKeys_cwbopaoc.IDS_CONSOLE_SESSION_FAILED,
              "La sesión de consola no está disponible %1$s.\\ n%2$s"
        },

        { CwbMriKeys_cwbopaoc.IDS_STATE_CONNECTED, "Conectado" },

        { CwbMriKeys_cwbopaoc.IDS_STATE_CONNECTING, "Conectando" },

        { CwbMriKeys_cwbopaoc.IDS_STATE_RECONNECTING, "Volver a conectar" },

        { CwbMriKeys_cwbopaoc.IDS_STATE_DISCONNECTED, "Desconectado" },

        { CwbMriKeys_cwbopaoc.IDS_STATE_DISCONNECTING, "Desconectando" },

        { CwbMriKeys_cwbopaoc.IDS_RESYNC_ERR,
              "La contraseña del dispositivo de herramientas de servicio del " +
              "PC y la contraseña del dispositivo de herramientas de servicio " +
              "del sistema no coinciden.\\nEl del ID de dispositivo de " +
              "herramientas de servicio %1$s ya está en uso o bien se debe cambiar " +
              "la contraseña en el sistema.\\ n\\n"
        },

        { CwbMriKeys_cwbopaoc.IDS_INACTIVE_CPANEL, "Inactiva" },

        { CwbMriKeys_cwbopaoc.IDS_SERVICE_DEVICE, "Especificar ID de dispositivo de herramientas de servicio" },

        { CwbMriKeys_cwbopaoc.IDS_SPECIFY_PARTITION, "Especifique el número de partición." },

        { CwbMriKeys_cwbopaoc.IDS_STATUS_COL, "Estado" },

        { CwbMriKeys_cwbopaoc.ID_MENU_CONNECT, "Se conecta a la conexión de " +
              "consola de operaciones seleccionada.\\nConectar"
        },

        { CwbMriKeys_cwbopaoc.ID_MENU_DISCONNECT, "Se desconecta de la " +
              "conexión de consola de operaciones seleccionada.\\nDesconectar"
        },

        { CwbMriKeys_cwbopaoc.ID_MENU_DELETE, "Suprime la conexión seleccionada." +
              "\\nSuprimir"
        },

        { CwbMriKeys_cwbopaoc.ID_MENU_CONSOLE, "Muestra la consola de sistema para la conexi" +
              "ón seleccionada.\\nConsola"
        },

        { CwbMriKeys_cwbopaoc.ID_MENU_CPANEL, "Muestra el panel de " +
              "control remoto para la conexión seleccionada.\\nPanel de control " +
              "remoto"
        },

        { CwbMriKeys_cwbopaoc.ID_MENU_MESSAGES, "Visualizar mensajes." },

        { CwbMriKeys_cwbopaoc.ID_MENU_CONFIGURE_NEW, "Configurar una nueva " +
              "conexión de la consola de operaciones.\\nNueva"
        },

        { CwbMriKeys_cwbopaoc.ID_MENU_DISCOVER, "Localizar sistemas cercanos.\\nDescubrir" },

        { CwbMriKeys_cwbopaoc.ID_APP_EXIT, "Salir de la consola de operaciones de IBM i" },

        { CwbMriKeys_cwbopaoc.ID_HELP, "Visualizar Ayuda" },

        { CwbMriKeys_cwbopaoc.IDS_PANEL_TITLE,
              "Panel de control remoto – %1$s Partición %2$s "
        },

        { CwbMriKeys_cwbopaoc.IDS_PARTITION_COL, "Partición" },

        { CwbMriKeys_cwbopaoc.IDS_PASSWORD_2LONG,
              "La longitud de la contraseña era mayor que el máximo permitido." +
              "\\nEspecifique una contraseña más corta.\\nPor lo general, la " +
              "contraseña tiene entre 6 y 128 caracteres."
        },

        { CwbMriKeys_cwbopaoc.IDS_PASSWORD_2SHORT,
              "La longitud de la contraseña era menor que el mínimo permitido.\\" +
              "nEspecifique una contraseña más larga.\\nPor lo general, la " +
              "contraseña tiene entre 6 y 128 caracteres."
        },

        { CwbMriKeys_cwbopaoc.IDS_PASSWORD_EXPIRED,
              "La contraseña para %1$s ha caducado.\\ n¿Desea cambiar la " +
              "contraseña ahora?"
        },

        { CwbMriKeys_cwbopaoc.IDS_PASSWORD_INVALID_DISABLE,
              "La contraseña especificada no es válida.\\nEl ID de usuario " +
              "se inhabilitará al introducir la próxima contraseña no válida." +
              "\\nEspecifique una contraseña válida."
        },

        { CwbMriKeys_cwbopaoc.IDS_PASSWORD_REUSED,
              "La contraseña especificada se ha utilizado anteriormente" +
              ".\\nEspecifique una contraseña nueva."
        },

        { CwbMriKeys_cwbopaoc.IDS_PENDING_AUTHORIZATION, "Autorización pendiente" },

        { CwbMriKeys_cwbopaoc.IDS_POWEROFF,
              "Este panel de control remoto no puede utilizarse para " +
              "reiniciar el sistema. ¿Está seguro de que quiere apagarlo?"
        },

        { CwbMriKeys_cwbopaoc.IDS_INPUT_FIELD_NOT_VALID,
              "El campo de entrada %1$s tiene datos que no son válidos." +
              "\\ nEspecifique datos válidos para este campo."
        },

         { CwbMriKeys_cwbopaoc.IDS_INTERFACE_INFO, "Especificar información de interfaz" },

         { CwbMriKeys_cwbopaoc.IDS_INVALID_DEVICE_ID,
               "Especifique un ID de dispositivo de herramientas de servicio."
         },

         { CwbMriKeys_cwbopaoc.IDS_INVALID_SYSNAME, "Especifique un " +
               "nombre de sistema válido."
         },

         { CwbMriKeys_cwbopaoc.IDS_INVALID_SYSTEM_SN,    "Por favor, escriba un número de " +
               "serie de sistema válido."
         },

         { CwbMriKeys_cwbopaoc.IDS_IPINVCHAR, "La dirección TCP/IP " +
               "contiene uno o varios caracteres no válidos."
         },

         { CwbMriKeys_cwbopaoc.IDS_IPINVFORMAT, "La dirección TCP/IP " +
               "no es válida. Debe ser una secuencia de cuatro números, " +
               "cada uno de ellos de hasta 3 dígitos y del rango 0-255, " +
               "separados por puntos."
         },

         { CwbMriKeys_cwbopaoc.IDS_IPNULL, "Especifique una dirección TCP/IP." },

         { CwbMriKeys_cwbopaoc.IDS_LAN_TEXT, "Uno o más PC en una red " +
               "pueden funcionar, uno cada vez, como una consola para el " +
               "sistema o una partición."},

         { CwbMriKeys_cwbopaoc.IDS_MISMATCH_SDI_PW, "La confirmación de " +
               "la contraseña de acceso ha fallado. La contraseña de acceso " +
               "y la contraseña de confirmación no coinciden.\\n\\nVuelva " +
               "a especificar las contraseñas."
         },

         { CwbMriKeys_cwbopaoc.IDS_NO, "No" },

         { CwbMriKeys_cwbopaoc.IDS_NOACCESS_PW,    "No se ha especificado la contraseña " +
               "de acceso.\\Especifique una contraseña de acceso para proteger " +
               "el ID de dispositivo de herramientas de servicio y la " +
               "contraseña de la Consola de operaciones."
         },

         { CwbMriKeys_cwbopaoc.IDS_NOCOLUMN_MOVE, "La conexión no puede moverse u ocultarse."},

         { CwbMriKeys_cwbopaoc.IDS_NOT_AVAILABLE, "No disponible"},

         { CwbMriKeys_cwbopaoc.IDS_SUBNETINVCHAR,"La máscara de subred contiene " +
               "uno o varios caracteres no válidos."
         },

         { CwbMriKeys_cwbopaoc.IDS_SUBNETINVFORMAT,"La dirección de la máscara de subred " +
               "no es válida. Debe ser una secuencia de cuatro números, cada " +
               "uno de ellos de hasta 3 dígitos y del rango 0-255, separados " +
               "por puntos."
         },

         { CwbMriKeys_cwbopaoc.IDS_SUBNETNULL, "Especifique una máscara de subred." },

         { CwbMriKeys_cwbopaoc.IDS_SYSTEM_NAME, "Especificar nombre de host de servicio" },

         { CwbMriKeys_cwbopaoc.IDS_TERM_NEXT_CONNECT, "Los valores especificados " +
               "en el diálogo Propiedades no se establecerán hasta la siguiente conexión."
         },

         { CwbMriKeys_cwbopaoc.IDS_UNAUTH_SESSION, "La conexión con " +
               "el sistema no es una conexión segura."
         },

         { CwbMriKeys_cwbopaoc.IDS_USER_ID_DISABLED, "El ID de usuario %1$s está " +
               "inhabilitado.\\ nConsulte al administrador del sistema."
         },

         { CwbMriKeys_cwbopaoc.IDS_USER_ID_INVALID,   "El ID de usuario especificado " +
               "no es válido.\\nEspecifique un ID de usuario válido."
         },

          { CwbMriKeys_cwbopaoc.IDS_USER_ID_LEN_INVALID,   "La longitud del ID de usuario " +
                "especificado no es válida.\\nEspecifique un ID de usuario válido."
          },

         { CwbMriKeys_cwbopaoc.IDS_USER_ID_PW_MISSING,   "Falta el ID de usuario o la " +
               "contraseña. Especifique un ID de usuario y una contraseña válidos."
         },

         { CwbMriKeys_cwbopaoc.IDS_USER_ID_UNKNOWN,       "El ID de usuario especificado " +
               "es desconocido.\\nEspecifique un ID de usuario válido."
         },

         { CwbMriKeys_cwbopaoc.IDS_USER_NOT_AUTHORIZED, "El usuario %1$s no tiene autorización " +
               "para realizar esta operación. "
         },

          { CwbMriKeys_cwbopaoc.IDS_CURRENT_ACCESS_PASSWORD_BAD,"La contraseña de acceso actual " +
                "especificada no es válida.\\nEspecifique la contraseña de acceso válida."
          },
          { CwbMriKeys_cwbopaoc.IDS_DELETE_CONFIG, "¿Está seguro de que desea suprimir la configuración de %1$s? " },

          { CwbMriKeys_cwbopaoc.IDS_DELETE_SRC_FILE, "¿Está seguro de que desea suprimir el archivo histórico de SRC para la configuración %1$s? " },

          { CwbMriKeys_cwbopaoc.IDS_DELETE_SRC_UNABLE, "No se ha podido encontrar ni suprimir el archivo histórico de SRC %1$s. " },

          { CwbMriKeys_cwbopaoc.IDS_DEVICE_DISABLED_ERR, "El ID de dispositivo de herramientas de servicio %1$s está inhabilitado. " },

          { CwbMriKeys_cwbopaoc.IDS_DEVICE_NOT_FOUND_ERR, "El ID de dispositivo de herramientas de servicio %1$s no se ha encontrado en el sistema %2$s. " },

          { CwbMriKeys_cwbopaoc.IDR_MAINFRAME, "Consola de operaciones de IBM i" },

          { CwbMriKeys_cwbopaoc.ID_MENU_PROPERTIES, "Cambiar la configuración de una conexión de consola de operaciones.\\nPropiedades" },

          { CwbMriKeys_cwbopaoc.ID_SINGLE_SIGNON,   "Intenta utilizar la contraseña de acceso " +
                "y la contraseña de herramientas de servicio dedicado (DST) para todas las conexiones " +
                "seleccionadas."
          },

          { CwbMriKeys_cwbopaoc.ID_SRC_HISTORY, "Visualizar el historial de códigos de referencia del sistema" },

          { CwbMriKeys_cwbopaoc.ID_WARNINGS_PROMPT, "Visualiza mensajes de aviso y confirmación" },

          { CwbMriKeys_cwbopaoc.ID_SRC_DELETE, "Borrar el archivo histórico de SRC de esta configuración" },

          { CwbMriKeys_cwbopaoc.ID_ALL_SRC_HISTORY, "Visualizar el historial de todos los SRC desde la IPL inicial." },

          { CwbMriKeys_cwbopaoc.ID_EXPAND_DBLCLK,"Si se pulsa dos veces en una configuración, se expandirá la vista."
          },

          { CwbMriKeys_cwbopaoc.ID_CONNECT_DBLCLK,  "Si se pulsa dos veces en una configuración, se intentará " +
                "una conexión." },

          { CwbMriKeys_cwbopaoc.ID_SHOWALLCONFIGS, "Se mostrarán las configuraciones ocultas." },

          { CwbMriKeys_cwbopaoc.IDS_USE_SINGLE_SIGNON, "Utilizar inicio de sesión único" },

          { CwbMriKeys_cwbopaoc.IDS_WELCOME, "Bienvenido" },

          { CwbMriKeys_cwbopaoc.IDS_YES, "Sí" },

          { CwbMriKeys_cwbopaoc.IDR_HIDECOL_H, "Ocultar esta columna" }

     };

    /**
     * ListResourceBundle calls this method when it builds its lookup table, which happens on the
     * first key lookup or key enumeration. It keeps that table for the life of the bundle, and
     * getBundle normally caches the bundle, so changes to the array after loading do not reach
     * callers.
     */
    @Override
    public Object[][] getContents() {
        // Returns the field itself rather than a copy. Any code holding the result shares the same
        // nested arrays with this instance until the lookup table has been built from it. An empty
        // table would still load, but every key lookup would then fall through to the parent
        // bundle or end in MissingResourceException.
        return m_contents;
    }
}

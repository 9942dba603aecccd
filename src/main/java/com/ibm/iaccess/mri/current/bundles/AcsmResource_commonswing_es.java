/*
 * Supplies the "es" language texts for a Swing user interface as a java.util.ListResourceBundle:
 * button and menu labels, tooltips, dialog and file-chooser captions, format patterns and HTML
 * help panels, each under a constant from AcsMriKeys_commonswing. The class holds a single
 * key/value table in an instance field, and getContents hands it to ListResourceBundle, which
 * turns the pairs into its lookup map the first time a key is asked for. ResourceBundle.getBundle
 * chooses this class by the "_es" suffix on its name when the requested locale's language is "es".
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_es;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;

import java.util.ListResourceBundle;

/**
 * The single unnamed element in parentheses is, by Java's single-element annotation shorthand, the
 * annotation's value element. The adjacent literals joined with + form one compile-time constant
 * string, which is what an annotation element requires. Line breaks inside that value come from
 * the embedded \n escapes.
 */
@Copyright_es
(
   "Licensed Materials - Property of IBM\n"+
   "5733-XJ1\n"+
   "(C) Copyright IBM Corp. 2012, 2017.\n"+
   "All Rights Reserved.\n"+
   "US Government Users Restricted Rights - "+
   "Use, duplication or disclosure restricted "+
   "by GSA ADP Schedule Contract with IBM Corp.\n"
)

public class AcsmResource_commonswing_es
    extends ListResourceBundle
{
    private final Object [][] m_contents =
    {
        { AcsMriKeys_commonswing.BUTTON_APPLY,                "&Aplicar" },
        { AcsMriKeys_commonswing.BUTTON_BROWSE,               "&Examinar" },
        { AcsMriKeys_commonswing.BUTTON_CANCEL,               "&Cancelar" },
        { AcsMriKeys_commonswing.BUTTON_HELP,                 "&Ayuda" },
        { AcsMriKeys_commonswing.BUTTON_OK,                   "&Aceptar" },
        { AcsMriKeys_commonswing.BUTTON_RESET,                "&Restablecer" },
        { AcsMriKeys_commonswing.BUTTON_SAVE,                 "&Guardar" },
        { AcsMriKeys_commonswing.KEY_ABOUT_TARGET,            "Acerca de %1$s" },
        { AcsMriKeys_commonswing.KEY_ACTIONS,                 "Acciones" },
        { AcsMriKeys_commonswing.KEY_BUILD_ID,                "ID de compilaci\u00F3n: %1$s" },
        { AcsMriKeys_commonswing.KEY_BUILD_VERSION,           "Versi\u00F3n de compilaci\u00F3n: %1$s" },
        { AcsMriKeys_commonswing.KEY_CONFIGURATION_ROOT,      "Ra\u00EDz de configuraci\u00F3n" },
        { AcsMriKeys_commonswing.KEY_CONNECTIONS,             "Conexiones" },
        { AcsMriKeys_commonswing.KEY_CONSOLE,                 "Consola" },
        { AcsMriKeys_commonswing.KEY_DATABASE,                "Base de datos" },
        { AcsMriKeys_commonswing.KEY_CONSOLE_5250,            "Consola 5250" },
        { AcsMriKeys_commonswing.KEY_CONSOLE_5250_HELP,       "<html><b>Consola 5250</b> inicia una " +
                                                              "sesi\u00F3n de pantalla 5250 para la " +
                                                              "consola del sistema seleccionado. Esta " +
                                                              "tarea necesita una configuraci\u00F3n " +
                                                              "del sistema para una consola <b>LAN</b> " +
                                                              "o una consola <b>HMC</b>. <p>La " +
                                                              "<b>Consola LAN</b> sirve para " +
                                                              "gestionar un \u00fanico sistema e " +
                                                              "incluye las siguientes " +
                                                              "caracter\u00edsticas:<ul><li>una " +
                                                              "marca de agua opcional que contiene la " +
                                                              "palabra Consola.</li><li>una barra de " +
                                                              "consola opcional que muestra el tipo, " +
                                                              "modelo, n\u00famero de serie, " +
                                                              "partici\u00f3n, modalidad de IPL actual " +
                                                              "y SRC (c\u00f3digos de referencia del " +
                                                              "sistema) del sistema.</li></ul>Para " +
                                                              "a\u00f1adir o cambiar una " +
                                                              "configuraci\u00f3n del sistema para una " +
                                                              "consola <b>LAN</b>, seleccione " +
                                                              "<b>Configuraciones del sistema</b> en " +
                                                              "las tareas de <b>Gesti\u00F3n</b>. En " +
                                                              "la pesta\u00f1a <b>Consola</b>, " +
                                                              "seleccione <b>Consola LAN</b> y " +
                                                              "especifique el <b>Nombre de host de " +
                                                              "servicio</b>.<p>La Consola de gesti\u00F3n " +
                                                              "de hardware (<b>HMC</b>) se utiliza " +
                                                              "para gestionar m\u00faltiples sistemas o " +
                                                              "particiones.<p>Para " +
                                                              "a\u00f1adir o modificar una configuraci\u00F3n " +
                                                              "del sistema para una consola HMC, " +
                                                              "seleccione <b>Configuraciones del " +
                                                              "sistema</b> en las tareas de " +
                                                              "<b>Gesti\u00F3n</b>. En la pesta\u00f1a " +
                                                              "<b>Consola</b>, seleccione <b>Consola " +
                                                              "HMC 5250</b> y especifique el " +
                                                              "<b>Nombre de host / Direcci\u00F3n " +
                                                              "IP</b>.</html>" },
        { AcsMriKeys_commonswing.KEY_CONSOLE_HELP,            "<html>Las tareas de <b>Consola</b> " +
                                                              "proporcionan acceso a las consolas para " +
                                                              "los sistemas IBM i. Se puede obtener " +
                                                              "informaci\u00F3n adicional disponible " +
                                                              "para cada tarea moviendo el cursor sobre " +
                                                              "la tarea o utilizando las teclas de " +
                                                              "flecha para navegar entre " +
                                                              "tareas.<p>Las " +
                                                              "tareas de este grupo necesitan una " +
                                                              "configuraci\u00F3n del sistema con una " +
                                                              "configuraci\u00F3n de consola. Para " +
                                                              "a\u00f1adir o modificar una configuraci\u00F3n " +
                                                              "del sistema, seleccione " +
                                                              "<b>Configuraciones del sistema</b> en " +
                                                              "las tareas de <b>Gesti\u00F3n</b>. </html>" },
        { AcsMriKeys_commonswing.KEY_CONSOLE_VCP,             "Panel de control virtual " },
        { AcsMriKeys_commonswing.KEY_CONSOLE_VCP_HELP,        "<html><b>Panel de control virtual " +
                                                              "(VCP)</b> le permite ver " +
                                                              "informaci\u00F3n acerca del sistema, que " +
                                                              "normalmente s\u00F3lo est\u00e1 " +
                                                              "disponible desde el panel de control. " +
                                                              "La informaci\u00F3n que " +
                                                              "puede visualizarse mediante VCP " +
                                                              "incluye:<ul><li>Tipo, modelo, n\u00famero " +
                                                              "de serie y n\u00famero de partici\u00F3n " +
                                                              "de la m\u00e1quina</li><li>Modalidad de " +
                                                              "IPL (carga del programa inicial): " +
                                                              "Normal, Manual</li><li>Tipo de IPL: A, B, " +
                                                              "C, D</li><li>C\u00f3digos de referencia " +
                                                              "del sistema (SRC) para la IPL " +
                                                              "actual</li><li>Estado de la conexi\u00f3n " +
                                                              "del VCP con el sistema</li></ul>El VCP " +
                                                              "tambi\u00e9n le permite realizar " +
                                                              "determinadas funciones de servicio tales " +
                                                              "como modificar la modalidad de " +
                                                              "IPL, reiniciar el sistema y activar las " +
                                                              "Herramientas de servicio dedicadas.<p>Esta " +
                                                              "tarea necesita una configuraci\u00F3n " +
                                                              "del sistema que tenga especificado el " +
                                                              "<b>Nombre de host de servicio</b> para " +
                                                              "la <b>Consola LAN</b>. Para " +
                                                              "a\u00f1adir o modificar una configuraci\u00F3n " +
                                                              "del sistema, seleccione " +
                                                              "<b>Configuraciones del sistema</b> en " +
                                                              "las tareas de <b>Gesti\u00F3n</b>. El " +
                                                              "<b>Nombre de host de servicio</b> para " +
                                                              "la <b>Consola LAN</b> puede " +
                                                              "especificarse en la pesta\u00f1a " +
                                                              "<b>Consola</b>. </html>" },
        { AcsMriKeys_commonswing.KEY_DUMPS_DIRECTORY,         "Directorio de volcado" },
        { AcsMriKeys_commonswing.KEY_ENABLE_ACCESS_MODE,      "Habilitar modalidad de accesibilidad" },
        { AcsMriKeys_commonswing.KEY_ENABLE_DESCRIPTIONS,     "Habilitar el panel de descripci\u00F3n" },
        { AcsMriKeys_commonswing.KEY_ENABLE_TOOLTIP_MSGS,     "Habilitar los mensajes de ayuda " +
                                                              "contextual" },
        { AcsMriKeys_commonswing.KEY_END_ALL_PROCESSES,       "Finalizar todos los procesos" },
        { AcsMriKeys_commonswing.KEY_GENERAL,                 "General" },
        { AcsMriKeys_commonswing.KEY_GENERAL_HELP,            "<html>Las tareas de <b>General</b> son " +
                                                              "las tareas m\u00e1s utilizadas. Se puede " +
                                                              "obtener informaci\u00F3n adicional " +
                                                              "disponible para cada tarea moviendo el " +
                                                              "cursor sobre la tarea o utilizando las " +
                                                              "teclas de flecha para navegar entre " +
                                                              "tareas.<p>Las tareas de este grupo " +
                                                              "necesitan una configuraci\u00F3n del sistema. " +
                                                              "Para a\u00f1adir o modificar una " +
                                                              "configuraci\u00F3n del sistema, seleccione " +
                                                              "<b>Configuraciones del sistema</b> en " +
                                                              "las tareas de <b>Gesti\u00f3n</b>. </html>" },
        { AcsMriKeys_commonswing.KEY_DATABASE_HELP,           "<html>Las tarea de <b>Base de " +
                                                              "datos</b> " +
                                                              "le permiten acceder a bases de datos de " +
                                                              "DB2 for i y analizarlas</html>" },
        { AcsMriKeys_commonswing.KEY_HMI,                     "Interfaz de gesti\u00F3n de hardware" },
        { AcsMriKeys_commonswing.KEY_HMI_1,                   "Interfaz de gesti\u00F3n de hardware 1" },
        { AcsMriKeys_commonswing.KEY_HMI_2,                   "Interfaz de gesti\u00F3n de hardware 2" },
        { AcsMriKeys_commonswing.KEY_HMI_ONSCREEN_HELP,       "Especifique el nombre de host o la " +
                                                              "direcci\u00F3n IP para " +
                                                              "la interfaz de gesti\u00F3n de hardware. " +
                                                              "Se lanza un navegador web utilizando " +
                                                              "https. Puede incluirse un " +
                                                              "puerto espec\u00EDfico si fuera " +
                                                              "necesario." },
        { AcsMriKeys_commonswing.KEY_HOLD_LICENSE_TIME,       "Intervalo de renovaci\u00F3n de " +
                                                              "licencia (minutos):" },
        { AcsMriKeys_commonswing.KEY_HOST_NAME,               "Nombre de host:" },
        { AcsMriKeys_commonswing.KEY_INFORMATION,             "Informaci\u00F3n" },
        { AcsMriKeys_commonswing.KEY_INPUT_TOO_LONG,          "%1$s\nEl " +
                                                              "valor de entrada no puede tener m\u00e1s " +
                                                              "de %2$s caracteres.\n La longitud " +
                                                              "actual es %3$s caracteres. " },
        { AcsMriKeys_commonswing.KEY_LAUNCHING,               "Iniciando %1$s" },
        { AcsMriKeys_commonswing.KEY_L1C,                     "Navigator para i" },
        { AcsMriKeys_commonswing.KEY_L1C_HELP,                "<html><b>Navigator para i</b> lanza " +
                                                              "el navegador web por omisi\u00f3n " +
                                                              "para mostrar la p\u00e1gina de " +
                                                              "inicio de sesi\u00f3n de " +
                                                              "<b>Navigator para i</b> para el " +
                                                              "sistema seleccionado. " +
                                                              "<b>Navigator para i</b> es una " +
                                                              "consola de gesti\u00f3n de " +
                                                              "sistema con gran variedad de " +
                                                              "funciones que est\u00e1 " +
                                                              "integrada en el sistema " +
                                                              "operativo IBM i. " +
                                                              "<b>Navigator para i</b> es una " +
                                                              "interfaz gr\u00e1fica basada en " +
                                                              "web para acceder y gestionar " +
                                                              "recursos y trabajos mediante un " +
                                                              "navegador web. <p>Las tareas de " +
                                                              "gesti\u00f3n del sistema en " +
                                                              "<b>Navigator para i</b> " +
                                                              "incluyen Tareas del sistema, " +
                                                              "Operaciones b\u00e1sicas, " +
                                                              "Gesti\u00f3n de trabajo, " +
                                                              "Configuraci\u00f3n y servicio, " +
                                                              "Redes, Administraci\u00f3n de " +
                                                              "servidores integrada, " +
                                                              "Seguridad, Usuarios y grupos, " +
                                                              "Bases de datos, Gesti\u00f3n de " +
                                                              "diarios, Rendimiento, Sistemas " +
                                                              "de archivos, Configuraciones de " +
                                                              "Internet, etc.<p>Esta tarea " +
                                                              "requiere una configuraci\u00F3n " +
                                                              "del sistema. Para a\u00f1adir o " +
                                                              "modificar una configuraci\u00F3n " +
                                                              "del sistema, seleccione " +
                                                              "<b>Configuraciones del " +
                                                              "sistema</b> en las tareas de " +
                                                              "<b>Gesti\u00F3n</b>. </html>" },
        { AcsMriKeys_commonswing.KEY_LAN_CONSOLE,             "Consola LAN / Panel de control virtual" },
        { AcsMriKeys_commonswing.KEY_LOCAL_SETTINGS,          "Configuraci\u00F3n local" },
        { AcsMriKeys_commonswing.KEY_LOCALE,                  "Entorno local:" },
        { AcsMriKeys_commonswing.KEY_LOGGING_LEVEL,           "Nivel de registro:" },
        { AcsMriKeys_commonswing.KEY_LOGS_DIRECTORY,          "Directorio de registros" },
        { AcsMriKeys_commonswing.KEY_MANAGE_CONSOLE,          "Consola HMC 5250" },
        { AcsMriKeys_commonswing.KEY_MANAGEMENT,              "Gesti\u00f3n" },
        { AcsMriKeys_commonswing.KEY_MANAGEMENT_HELP,         "<html>Las tareas de <b>Gesti\u00f3n</b> " +
                                                              "definen y consolidan configuraciones " +
                                                              "para los sistemas IBM i. Se puede " +
                                                              "obtener informaci\u00f3n adicional " +
                                                              "disponible para cada tarea moviendo el " +
                                                              "cursor sobre la tarea o utilizando las " +
                                                              "teclas de flecha para navegar entre " +
                                                              "tareas.</html>" },
        { AcsMriKeys_commonswing.KEY_MB_SIZE,                 "%1$s MB" },
        { AcsMriKeys_commonswing.KEY_NOTES,                   "Notas" },
        { AcsMriKeys_commonswing.KEY_PATH_COLON,              "V\u00EDa de acceso:" },
        { AcsMriKeys_commonswing.KEY_PLUGIN_NOT_ALLOWED,      "No se puede iniciar %1$s para el " +
                                                              "sistema %2$s debido a que la " +
                                                              "configuraci\u00f3n del sistema actual " +
                                                              "no es aplicable para esta tarea. " },
        { AcsMriKeys_commonswing.KEY_PRODUCT_NAME,            "IBM i Access Client Solutions" },
        { AcsMriKeys_commonswing.KEY_PROVIDED_BY,             "Suministrado por" },
        { AcsMriKeys_commonswing.KEY_SELECT_CREATE_SYSTEM,    "Debe seleccionar o crear una " +
                                                              "configuraci\u00f3n del sistema para " +
                                                              "utilizar %1$s. " },
        { AcsMriKeys_commonswing.KEY_SERVICE_DIRECTORY,       "Directorio de servicio" },
        { AcsMriKeys_commonswing.KEY_SERVICE_TOOLS_NAME,      "Nombre de las herramientas de " +
                                                              "servicio:" },
        { AcsMriKeys_commonswing.KEY_SUPPORT_HOME_PAGE,       "P\u00E1gina de inicio de soporte" },
        { AcsMriKeys_commonswing.KEY_SYSTEM,                  "Sistema: " },
        { AcsMriKeys_commonswing.KEY_TOOLS,                   "Herramientas" },
        { AcsMriKeys_commonswing.KEY_USE_SSL,                 "Utilizar sockets seguros" },
        { AcsMriKeys_commonswing.KEY_UTILITIES,               "Programas de utilidad" },
        { AcsMriKeys_commonswing.KEY_UTILITIES_HELP,          "Ayuda de programas de utilidad" },
        { AcsMriKeys_commonswing.KEY_VALUE,                   "Valor" },
        { AcsMriKeys_commonswing.KEY_VERSION,                 "Versi\u00F3n: %1$s" },
        { AcsMriKeys_commonswing.KEY_VRM_FULL,                "Versi\u00F3n %1$s Release %2$s " +
                                                              "Modificaci\u00F3n %3$s" },
        { AcsMriKeys_commonswing.KEY_WELCOME_DESCRIPTION,     "<html><h3><b>Bienvenido a IBM i Access Client " +
                                                              "Solutions</b></h3>IBM i Access " +
                                                              "Client Solutions proporciona una " +
                                                              "interfaz independiente de la plataforma " +
                                                              "que fusiona las tareas m\u00e1s comunes para " +
                                                              "utilizar y gestionar el sistema IBM i. " +
                                                              "Podr\u00e1 obtener la informaci\u00F3n " +
                                                              "adicional disponible para cada tarea " +
                                                              "moviendo el cursor sobre la tarea o " +
                                                              "utilizando la pesta\u00f1a y las teclas de " +
                                                              "flecha para navegar entre " +
                                                              "los distintos grupos y tareas. " +
                                                              "Para seleccionar una tarea, pulse " +
                                                              "sobre la tarea o utilice el tabulador y " +
                                                              "las teclas de flecha para navegar hasta " +
                                                              "una tarea y, a continuaci\u00f3n, " +
                                                              "pulse la tecla Intro. <p>Para comenzar, " +
                                                              "a\u00f1ada una configuraci\u00F3n del " +
                                                              "sistema para cada sistema IBM i " +
                                                              "que desee utilizar o gestionar. " +
                                                              "Para a\u00f1adir una configuraci\u00F3n " +
                                                              "del sistema, seleccione " +
                                                              "<b>Configuraciones del sistema</b> en " +
                                                              "las tareas de <b>Gesti\u00F3n</b>. </p>" +
                                                              "</html>" },
        { AcsMriKeys_commonswing.MENU_ADVANCED,               "Avanzado" },
        { AcsMriKeys_commonswing.MENU_EDIT,                   "&Edici\u00F3n" },
        { AcsMriKeys_commonswing.MENU_ACTIONS,                "&Acciones" },
        { AcsMriKeys_commonswing.MENU_FILE,                   "&Archivo" },
        { AcsMriKeys_commonswing.MENU_HELP,                   "&Ayuda" },
        { AcsMriKeys_commonswing.MENU_VIEW,                   "&Ver" },
        { AcsMriKeys_commonswing.MENU_TOOLS,                  "&Herramientas" },
        { AcsMriKeys_commonswing.MENUITEM_ABOUT,              "Acerca de" },
        { AcsMriKeys_commonswing.MENUITEM_COPY,               "Copiar" },
        { AcsMriKeys_commonswing.MENUITEM_CUT,                "Cortar" },
        { AcsMriKeys_commonswing.MENUITEM_EXIT,               "Salir" },
        { AcsMriKeys_commonswing.MENUITEM_EXPORTSYS,          "Exportar sistemas..." },
        { AcsMriKeys_commonswing.MENUITEM_HELP_CONTENTS,      "Contenido de la ayuda" },
        { AcsMriKeys_commonswing.MENUITEM_IMPORTSYS,          "Importar sistemas..." },
        { AcsMriKeys_commonswing.MENUITEM_NEW,                "Nuevo(a)" },
        { AcsMriKeys_commonswing.MENUITEM_OPEN,               "Abrir..." },
        { AcsMriKeys_commonswing.MENUITEM_PASTE,              "Pegar" },
        { AcsMriKeys_commonswing.MENUITEM_PREFERENCES,        "Preferencias..." },
        { AcsMriKeys_commonswing.MENUITEM_REFRESH,            "Renovar" },
        { AcsMriKeys_commonswing.MENUITEM_SAVE,               "Guardar" },
        { AcsMriKeys_commonswing.MENUITEM_SAVEAS,             "Guardar como..." },
        { AcsMriKeys_commonswing.MENUITEM_SELECTALL,          "Seleccionar todo" },
        { AcsMriKeys_commonswing.MENUITEM_UNSELECTALL,        "Deseleccionar todo" },
        { AcsMriKeys_commonswing.MENUITEM_STATUSBAR,          "Barra de estado" },
        { AcsMriKeys_commonswing.MENUITEM_UNDO,               "Deshacer" },
        { AcsMriKeys_commonswing.BUTTON_REQUEST_DUMP,         "&Generar registros de servicio" },
        { AcsMriKeys_commonswing.PLEASE_WAIT,                 "Espere, por favor..." },
        { AcsMriKeys_commonswing.CHECKING_AUTH,               "Comprobando autorizaciones" },
        { AcsMriKeys_commonswing.SELECT_A_FILE,               "Especifique un archivo" },
        { AcsMriKeys_commonswing.KEY_ASK_CONFIRM_GENERAL,     "\u00BFEst\u00e1 seguro de que quiere " +
                                                              "realizar esta acci\u00F3n?" },
        { AcsMriKeys_commonswing.BUTTON_OPEN_TARGET_DIR,      "&Abrir directorio de destino" },
        { AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_OK,    "Cierra el di\u00E1logo y guarda los " +
                                                              "cambios realizados" },
        { AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_APPLY, "Guarda los cambios que haya " +
                                                              "realizado sin cerrar el " +
                                                              "di\u00E1logo" },
        { AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_CANCEL, "Cierra el di\u00E1logo sin guardar " +
                                                              "los cambios realizados" },
        { AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_HELP,  "Muestra la informaci\u00F3n de " +
                                                              "ayuda del di\u00E1logo" },
        { AcsMriKeys_commonswing.BUTTON_WIZARD_BACK,          "< &Atr\u00e1s" },
        { AcsMriKeys_commonswing.BUTTON_WIZARD_NEXT,          "Si&guiente >" },
        { AcsMriKeys_commonswing.BUTTON_WIZARD_FINISH,        "&Finalizar" },
        { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_OPEN,    "&Abrir" },
        { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_SAVE,    "&Guardar" },
        { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_CANCEL,  "Cancelar" },
        { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_OPEN_TOOLTIP, "Abrir el archivo seleccionado" },
        { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_SAVE_TOOLTIP, "Guardar el archivo seleccionado" },
        { AcsMriKeys_commonswing.JFILECHOOSER_BUTTON_CANCEL_TOOLTIP, "Cancelar el di\u00E1logo sin guardar los cambios" },
        { AcsMriKeys_commonswing.JFILECHOOSER_LABEL_LOOKIN,   "Buscar en:" },
        { AcsMriKeys_commonswing.JFILECHOOSER_LABEL_FILESOFTYPE, "Archivos del tipo:" },
        { AcsMriKeys_commonswing.JFILECHOOSER_LABEL_FILENAME, "Nombre de archivo:" },
        { AcsMriKeys_commonswing.JFILECHOOSER_LABEL_FOLDERNAME, "Nombre de carpeta " },
        { AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_UPONELEVEL, "Subir un nivel" },
        { AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_CREATENEWFOLDER, "Crear carpeta nueva" },
        { AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_LIST,  "Lista" },
        { AcsMriKeys_commonswing.JFILECHOOSER_ICONTEXT_DETAILS,   "Detalles" },
        { AcsMriKeys_commonswing.BUTTON_DELETE,               "Suprimir" },
        { AcsMriKeys_commonswing.BUTTON_OPEN,                 "Abrir" },
        { AcsMriKeys_commonswing.KEY_SSL_DEFAULT_FOR_ALL,     "Establecer comunicaci\u00f3n predeterminada en SSL" },
        { AcsMriKeys_commonswing.KEY_ENABLE_SSL_FIPS_MODE,    "El cliente SSL debe ser conforme con FIPS" },
        { AcsMriKeys_commonswing.KEY_SYNTAX,                  "Sintaxis: %1$s" },
        { AcsMriKeys_commonswing.KEY_SYNTAX_WITH_ARGS,        "Sintaxis: %1$s [Opciones]" },
        { AcsMriKeys_commonswing.KEY_VALID_OPTIONS,           "Son opciones v\u00e1lidas:" },
        { AcsMriKeys_commonswing.KEY_COMMANDLINE_OPTIONS,     "\t  /%1$s" },
        { AcsMriKeys_commonswing.KEY_ENABLE_NETRC_READING,    "Leer el archivo netrc para informaci\u00f3n de inicio de sesi\u00f3n" },
        { AcsMriKeys_commonswing.INQMSG_WANNA_CONTINUE,       "\u00BFDesea continuar?" },
        { AcsMriKeys_commonswing.MENUITEM_CHECK_FOR_UPDATES,  "Comprobar actualizaciones" },
        { AcsMriKeys_commonswing.UPDATE_IS_AVAILABLE,         "Hay una actualizaci\u00f3n disponible." },
        { AcsMriKeys_commonswing.NO_UPDATES_AVAILABLE,        "No hay actualizaciones disponibles." },
        { AcsMriKeys_commonswing.CURRENT_VERSION,             "Versi\u00f3n actual    " },
        { AcsMriKeys_commonswing.AVAILABLE_VERSION,           "Versi\u00f3n disponible  " },
        { AcsMriKeys_commonswing.KEY_NOTIFY_UPDATE_AVAILABLE, "Notificar cuando la actualizaci\u00f3n est\u00e1 disponible" }
    };

    // Serves as the one data source for the bundle. ListResourceBundle calls this method when it
    // first builds its lookup table, and it copies the pairs into its own map at that point. A key
    // absent from this table is then searched in the parent bundle chain. ResourceBundle.getString
    // throws MissingResourceException only if no bundle in that chain has the key.
    @Override
    public Object [][] getContents ()
    {
        // Returns the instance's own array rather than a new one. The table is built once, when
        // the instance is constructed, because it is an instance-field initializer. Repeated calls
        // therefore hand back the same object.
        return m_contents;
    }
}

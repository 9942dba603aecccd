/*
 * Supplies the Spanish text for the keys defined in AcsMriKeys_hod as a ListResourceBundle, so
 * java.util.ResourceBundle.getBundle can pick it by the _es suffix when the requested locale's
 * language is Spanish. The table in m_contents is the only state. getContents hands that table to
 * the base class, which reads it on the first lookup and then answers getString or getObject calls
 * from its own map. A key missing from this table is looked up through the bundle's parent chain,
 * and if no bundle has it, getString throws MissingResourceException.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_es;
import com.ibm.iaccess.mri.current.AcsMriKeys_hod;

import java.util.ListResourceBundle;

/**
 * The legal notice is attached as an annotation value rather than as a bundle entry, so no key
 * lookup ever returns it. Its text is in English in each of the locale variants shown, and only
 * the annotation type differs per locale.
 */
@Copyright_es("Licensed Materials - Property of IBM\n"
       + "5733-XJ1\n"
       + "(C) Copyright IBM Corp. 2012, 2017.\n"
       + "All Rights Reserved.\n"
       + "US Government Users Restricted Rights - Use, duplication or disclosure"
       + " restricted by GSA ADP Schedule Contract with IBM Corp.\n")

public class AcsmResource_hod_es
   extends ListResourceBundle
{
   /**
    * Each row is a {key, value} pair. ListResourceBundle casts every key to String and throws
    * NullPointerException for a null key or value, and when a key repeats, the later row wins
    * because rows go into a map in order. Values holding %1$s are java.util.Formatter patterns:
    * String.format("Consola: %1$s", "SYS1") gives "Consola: SYS1". The help values are wrapped in
    * <html>…</html>, so tags such as <b>, <p> and <ul> are markup and must stay balanced. The
    * PCO_PAUSE value starts with a newline, so it begins on a fresh line.
    */
   final private Object[][] m_contents =
   {
           { AcsMriKeys_hod.CONSOLE_SESSION,       "Consola: %1$s" },
           { AcsMriKeys_hod.CLARG_FULLSCREEN,      "sesión maximizada" },
           { AcsMriKeys_hod.CLARG_HEIGHT,          "altura inicial de la ventana del emulador" },
           { AcsMriKeys_hod.CLARG_KERBEROS,        "Utilizar Kerberos" },
           { AcsMriKeys_hod.CLARG_NOSAVE,          "no guardar la configuración al salir" },
           { AcsMriKeys_hod.CLARG_PORT,            "número de puerto" },
           { AcsMriKeys_hod.CLARG_PROMPT,          "forzar que aparezca el diálogo de configuración" },
           { AcsMriKeys_hod.CLARG_SESSION_ID,      "ID de sesión (cualquier letra del alfabeto inglés)" },
           { AcsMriKeys_hod.CLARG_SSL,             "conectar utilizando sockets seguros" },
           { AcsMriKeys_hod.CLARG_SSO,             "omitir pantalla de inicio de sesión" },
           { AcsMriKeys_hod.CLARG_SYSTEM,          "nombre de DNS o dirección IP" },
           { AcsMriKeys_hod.CLARG_TITLE,           "nombre de sesión" },
           { AcsMriKeys_hod.CLARG_WATERMARK,       "active la marca de agua utilizando un nombre del sistema o especifique un valor" },
           { AcsMriKeys_hod.CLARG_WIDE,            "utilizar tamaño de pantalla ancho (27x132)" },
           { AcsMriKeys_hod.CLARG_WIDTH,           "ancho inicial de ventana del emulador" },
           { AcsMriKeys_hod.CLARG_WSID,            "ID de estación de trabajo" },
           { AcsMriKeys_hod.CLARG_XPOS,            "posición inicial de la coordenada x de la ventana del emulador" },
           { AcsMriKeys_hod.CLARG_YPOS,            "posición inicial de la coordenada y de la ventana del emulador" },
           { AcsMriKeys_hod.DISPLAY_SESSION,       "Sesión de pantalla 5250" },
           { AcsMriKeys_hod.LAUNCH_EMULATOR,       "Emulador 5250" },
           { AcsMriKeys_hod.LAUNCH_EMULATOR_HELP,  
             "<html>El <b>Emulador 5250</b> inicia una sesión de pantalla 5250 "
           + "para el sistema seleccionado. Si existe un perfil de sesión de "
           + "pantalla 5250 para el sistema seleccionado, dicho perfil se "
           + "utiliza al iniciar la sesión de pantalla; en caso contrario, "
           + "se utiliza un perfil de sesión de pantalla por omisión. <p>Cuando "
           + "finalice la sesión de pantalla 5250, si no existe un perfil para"
           + " el sistema, se le solicitará que guarde la configuración actual"
           + " de la sesión de pantalla en un perfil de sesión de pantalla 5250. "
           + "El perfil de sesión de pantalla guardado se utilizará la "
           + "próxima vez que se inicie una sesión de pantalla 5250 para el "
           + "sistema. El perfil de sesión de pantalla 5250 guardado puede "
           + "gestionarse mediante el <b>Gestor de sesiones 5250</b> en las "
           + "tareas de <b>Gestión</b>. <p>Esta tarea requiere una "
           + "configuración del sistema. Para añadir o modificar una "
           + "configuración del sistema, seleccione <b>Configuraciones del "
           + "sistema</b> en las tareas de <b>Gestión</b>. </html>" },
           { AcsMriKeys_hod.SESSION_MANAGER,       "Gestor de sesiones 5250" },
           { AcsMriKeys_hod.SESSION_MANAGER_HELP,  
             "<html>El <b>Gestor de sesiones 5250</b> proporciona una "
           + "interfaz para crear y gestionar sesiones del emulador de "
           + "pantalla e impresora de IBM i. El <b>Gestor de sesiones "
           + "5250</b> admite: "
           + "<ul>"
           + "<li>creación de nuevos perfiles de sesión de pantalla "
           + "5250</li>"
           + "<li>creación de nuevos perfiles de sesión de impresora "
           + "5250</li>"
           + "<li>creación o edición de archivos por lotes de sesiones "
           + "múltiples</li>"
           + "<li>inicio de una nueva sesión de emulación de pantalla o "
           + "impresora utilizando perfiles de sesión existentes</li>"
           + "<li>visualización de todas las sesiones de pantalla y de "
           + "impresora 5250 activas del emulador</li>"
           + "<li>importación de perfiles de sesión desde IBM Personal "
           + "Communications (*.ws)</li>"
           + "</ul>"
           + "<p>Utilice el <b>Gestor de sesiones 5250</b> para gestionar "
           + "las sesiones del emulador de pantalla e impresora 5250 y los "
           + "perfiles de sesión. </html>" },
           { AcsMriKeys_hod.PCS_HELP,              
             "Proporciona una forma de preinicializar el entorno del "
           + "emulador, a fin de iniciar sesiones mediante la interfaz "
           + "5250 sin tener que iniciar primero el Gestor de sesiones 5250." },
           { AcsMriKeys_hod.PCS_NAME,              "Habilitador PCSAPI 5250" },
           { AcsMriKeys_hod.PM_DESCRIPTION,        "Programa de utilidad para migrar perfiles de emulador desde el producto anterior" },
           { AcsMriKeys_hod.PM_GUI,                "mostrar la interfaz de usuario" },
           { AcsMriKeys_hod.PM_INPUT,              "archivo(s) para migrar" },
           { AcsMriKeys_hod.PM_NAME,               "Migración de perfiles" },
           { AcsMriKeys_hod.PM_OUTPUT,             "ubicación del directorio donde colocar perfiles migrados" },
           { AcsMriKeys_hod.PM_VERBOSE,            "mostrar todos los resultados de la migración, no solamente los errores" },
           { AcsMriKeys_hod.PCO_TITLEFMT,          "Indicador de mandatos %1$s de sesión de PCO" },
           { AcsMriKeys_hod.PCO_PAUSE,             "\nPulse cualquier tecla para volver" },
           { AcsMriKeys_hod.PCO_EMPTY_PROMPT,      "Teclee EXIT y pulse Intro para volver" },
           { AcsMriKeys_hod.PCO_ERRORFMT,          "ACS0006 - '%s' ha fallado: código de retorno de CreateProcess: %u." },
   };


   /**
    * The ListResourceBundle base class calls this while building its lookup map, which it does
    * lazily on the first key request and only once per bundle instance.
    */
   @Override
   protected Object[][] getContents()
   {
      // Returns the field itself, not a copy, so a caller shares the rows. The base class copies
      // the pairs into its own map, so edits to the array made after the first lookup do not
      // change what later lookups return.
      return m_contents;
   }
}

/*
 * Supplies the Spanish display text for the console plugin's user interface: sign-on and password
 * dialogs, the virtual control panel and its numbered functions, the console configuration wizard,
 * the system locator table, connection status lines, validation messages and partition state
 * names. The only logic is getContents, which hands one shared key/value table to
 * ListResourceBundle. The library turns that table into a lookup map the first time a string is
 * requested and answers later lookups from the map. Several values are java.util.Formatter
 * patterns with positional specifiers, so callers must pass arguments of the matching kind and
 * count.
 */
package com.ibm.iaccess.oc.plugins;

import com.ibm.iaccess.Copyright_es;

import java.util.ListResourceBundle;

/**
 * Spanish counterpart of a resource bundle whose base name drops the trailing _es.
 * ResourceBundle.getBundle finds a class by appending a locale suffix to that base name, so this
 * class is picked when the requested locale's language is Spanish. A key not present in this table
 * is looked up in a parent bundle, if one exists, before MissingResourceException is thrown.
 */
@Copyright_es("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsmResource_oc_es extends ListResourceBundle
{
  
  /**
   * Each row is a two-element {key, value} pair. Values mix plain labels, multi-line text joined
   * with + and \n, and Formatter patterns. The $SYSNAME$ token holds no percent sign, so
   * String.format leaves it unchanged. DETAILS_ADDR_FMT uses arguments 1, 3, 4 and 5 and skips 2,
   * so it accepts the same five arguments as DETAILS_NAME_FMT and ignores the second.
   * DISCOVERYSTATUS_TEXT needs integral values for %1$d and %2$d; a String there throws
   * IllegalFormatConversionException. CONTOOLBAR_FMT takes fifteen arguments, with the fourteenth
   * integral. %1$tc needs a date or time value such as Date, Calendar or long.
   */
  private static final Object[][] m_contents = {
    { AcsMriKeys_oc.DSTUID_LABEL, "Usuario de herramientas de servicio:" }, 
    { AcsMriKeys_oc.DSTPWD_LABEL, "Contraseña:"},
    { AcsMriKeys_oc.DSTCURPWD_LABEL, "Contraseña actual:"},
    { AcsMriKeys_oc.DSTNEWPWD_LABEL, "Contraseña nueva:" },
    { AcsMriKeys_oc.DSTCONFPWD_LABEL, "Contraseña de confirmación:"},
    { AcsMriKeys_oc.SIGNON_DLG_TITLE, "Inicio de sesión para %1$s" },
    { AcsMriKeys_oc.CHGPWD_DLG_TITLE, "Cambiar contraseña de usuario de herramientas de servicio %1$s" },
    { AcsMriKeys_oc.VCP_TITLE, "Panel de control virtual para %1$s" },
    { AcsMriKeys_oc.VCP_CONNSTAT_TRYING, "Intentando..." },
    { AcsMriKeys_oc.VCP_SRC_TITLE, "Códigos de referencia del sistema" },
    { AcsMriKeys_oc.VCP_IPL_MODE_LABEL, "Modalidad de IPL:" },
    { AcsMriKeys_oc.VCP_IPL_MODE_UNKNOWN, "Desconocido" },
    { AcsMriKeys_oc.VCP_IPL_MODE_SECURE, "Protegida" },
    { AcsMriKeys_oc.VCP_IPL_MODE_MANUAL, "Manual" },
    { AcsMriKeys_oc.VCP_IPL_MODE_NORMAL, "Normal" },
    { AcsMriKeys_oc.VCP_IPL_MODE_AUTO, "Automática" },
    { AcsMriKeys_oc.VCP_IPL_TYPE_LABEL, "Tipo de IPL:" },
    { AcsMriKeys_oc.VCP_CONNECTED_LABEL, "Conectado:" },
    { AcsMriKeys_oc.VCP_GO_BUTTON, "Ir" },
    { AcsMriKeys_oc.VCP_CHANGE_BUTTON, "C&ambiar" },
    { AcsMriKeys_oc.VCP_ATTENTION, "¡Atención!" },
    { AcsMriKeys_oc.VCP_MACH_TYPE_LABEL, "Tipo de máquina:" },
    { AcsMriKeys_oc.VCP_MACH_MODEL_LABEL, "Modelo:" },
    { AcsMriKeys_oc.SERIALNUM_LABEL, "Número de serie:" },
    { AcsMriKeys_oc.PARTITIONID_LABEL, "Identificador de partición:" },
    { AcsMriKeys_oc.PARTSTATE_LABEL, "Estado de la partición:" },
    { AcsMriKeys_oc.POWEROFF, "Apagar" },
    { AcsMriKeys_oc.IPLMODEA, "Establecer el lado IPL en 'A'" },
    { AcsMriKeys_oc.IPLMODEB, "Establecer el lado IPL en 'B'" },
    { AcsMriKeys_oc.IPLMODEC, "Establecer el lado IPL en 'C'" },
    { AcsMriKeys_oc.IPLMODED, "Establecer el lado IPL en 'D'" },
    { AcsMriKeys_oc.SETIPLKEYNORMAL, "Establecer la modalidad de IPL en Normal" },
    { AcsMriKeys_oc.SETIPLKEYMANUAL, "Establecer la modalidad de IPL en Manual" },
    { AcsMriKeys_oc.IPLRESTART, "Reinicio inmediato (Función 3)" },
    { AcsMriKeys_oc.POWERDOWNIMMED, "Conclusión inmediata (Función 8) " },
    { AcsMriKeys_oc.FORCEDST, "Activar DST (Función 21)" },
    { AcsMriKeys_oc.FORCEMSD, "Reiniciar tras iniciar un volcado (Función 22)" },
    { AcsMriKeys_oc.RETRYMSDIPL, "Reintentar un vuelco de partición (Función 34)" },
    { AcsMriKeys_oc.DISABLEREMSUPT, "Inhabilitar soporte remoto (Función 65) " },
    { AcsMriKeys_oc.ENABLEREMSUPT, "Habilitar soporte remoto (Función 66)" },
    { AcsMriKeys_oc.IOPRESTART, "Restablecer / Volver a cargar la IOP de unidad de disco (Función 67)" },
    { AcsMriKeys_oc.POWEROFFDOMAIN, "Apager dominio (Función 68)" },
    { AcsMriKeys_oc.POWERONDOMAIN, "Encender dominio (Función 69)" },
    { AcsMriKeys_oc.VIEW_OS_VER, "Ver versión de SO" },
    { AcsMriKeys_oc.POWERONACTIVATE, "Encender (Activar)" },
    { AcsMriKeys_oc.POWEROFF_CONFIRM, "Esto apagará la máquina." },
    { AcsMriKeys_oc.IPLRESTART_CONFIRM, "Esto reiniciará la máquina." },
    { AcsMriKeys_oc.POWERDOWNIMMED_CONFIRM, "Esto apagará la máquina inmediatamente." },
    { AcsMriKeys_oc.FORCEMSD_CONFIRM, "Esto forzará un volcado de memoria principal." },
    { AcsMriKeys_oc.POWEROFFDOMAIN_CONFIRM, "Esto utilizará un apagado de dominio de mantenimiento simultáneo." },
    { AcsMriKeys_oc.POWERONDOMAIN_CONFIRM, "Esto utilizará un encendido de dominio de mantenimiento simultáneo " },
    { AcsMriKeys_oc.CONSOLESERVICEFUNCTION, "Ejecutar función de servicio de consola (65+21)" },
    
    { AcsMriKeys_oc.CONFIGURECONSOLE_TITLE, "Configurar la consola $SYSNAME$" },
    { AcsMriKeys_oc.PANELHOSTNAME_EXPLAIN,
     "Para configurar una conexión de consola, debe especificar el nombre de host de servicio $SYSNAME$. "
     + "Si es la primera vez que se asigna o configura esta conexión, asignará el nombre y los datos de red en este asistente.\n"
     + "\nPara una configuración existente, haga coincidir el nombre de host de servicio existente definido en Herramientas de servicio dedicado (DST). "
     +      "Para encontrar el nombre de host de servicio, acceda a DST y utilice la pantalla Configurar adaptador de herramientas de servicio.\n"
     + "\nNota: el nombre de host de servicio es el nombre que identifica la tarjeta utilizada para la consola. "
     + "Puede que no sea la dirección TCP/IP de ninguna de las configuraciones existentes en $SYSNAME$ ni el nombre del cliente.\n"
     + "\nEspecifique el nombre de host de servicio o la dirección IP del sistema." },
    { AcsMriKeys_oc.SERVICENAME_LABEL, "Nombre de host de servicio:" },
    { AcsMriKeys_oc.SERVICEADDR_LABEL, "Dirección TCP/IP de servicio:" },
    { AcsMriKeys_oc.PANELDETAILS_EXPLAIN, "Especifique o verifique la información TCP/IP de servicio." },
    { AcsMriKeys_oc.SERVICE_NETMASK_LABEL, "Máscara de subred de servicio:" },
    { AcsMriKeys_oc.SERVICE_GATEWAY_LABEL,  "Dirección de pasarela de servicio:" },
    { AcsMriKeys_oc.PANELSUCCESSFULOLD_EXPLAIN,
     "La información TCP/IP de servicio de $SYSNAME$ se ha configurado correctamente.\n\n"
     + "Cuando pulse \"Finalizar\", se le solicitará guardar esta configuración." },
    { AcsMriKeys_oc.PANELWAITING_EXPLAIN, "Intentando comunicar con el sistema y verificar su configuración. Espere, por favor..." },
    { AcsMriKeys_oc.DISCOVERY_MENU, "Descubrimiento" },
    { AcsMriKeys_oc.DISCOVERNOW_ITEM, "Descubrir ahora" },
    { AcsMriKeys_oc.SYSTEM_MENU, "Sistema" },
    { AcsMriKeys_oc.CONFIGURE_ITEM, "Configurar..." },
    { AcsMriKeys_oc.PROBEINFO_ITEM, "Analizando para obtener información..." },
    { AcsMriKeys_oc.SAVE_ITEM, "Guardar..." },
    
    { AcsMriKeys_oc.CONSOLELOCATOR_TITLE, "Ubicador de consola " },
    { AcsMriKeys_oc.SEARCH_BUTTON, "Buscar" },
    { AcsMriKeys_oc.CONFIGURE_BUTTON, "Configurar" },
    { AcsMriKeys_oc.CLOSE_BUTTON, "Cerrar" },
    { AcsMriKeys_oc.DISCOVERYSTATUS_TEXT, "Sistemas encontrados: %1$d \t Paquetes recibidos: %2$d (%3$s)" },
    { AcsMriKeys_oc.STATUSLISTENING, "Actualmente a la escucha" },
    { AcsMriKeys_oc.STATUSNOTLISTENING, "No está a la escucha" },

    { AcsMriKeys_oc.DISCOVERSAVESYS_TITLE, "Guardar sistema %1$s" },
    { AcsMriKeys_oc.OPTIONS_GROUPTITLE, "Opciones" },
    { AcsMriKeys_oc.NEWCONFIG_RADIO, "Guardar en configuración nueva 'STS=%1$s'" },
    { AcsMriKeys_oc.EXISTINGCONFIG_RADIO, "Guardar en configuración existente:" },
    { AcsMriKeys_oc.FROM_BROADCAST,           "Difusión de configuración" },
    { AcsMriKeys_oc.FROM_DISCOVERY,           "Descubrimiento provocado" },
    { AcsMriKeys_oc.FROM_TCP_SCAN,            "Explorar rango TCP" },
    { AcsMriKeys_oc.FROM_EXISTING,            "Configuración existente" },
    { AcsMriKeys_oc.FROM_MANUAL,              "Configuración manual" },
    
    { AcsMriKeys_oc.MSG_PARTITION_ID_NOT_SPECIFIED, "MSGOC0003 - Identificador de partición no especificado." },
    { AcsMriKeys_oc.MSG_GATEWAY_NOT_SPECIFIED, "MSGOC0002 - Pasarela por omisión no especificada." },
    { AcsMriKeys_oc.MSG_SUBNET_NOT_SPECIFIED, "MSGOC0001 - Máscara de subred no especificada." },
    { AcsMriKeys_oc.MSG_INVALID_USER, "MSGOC0004 - Usuario %1$s no válido." },
    { AcsMriKeys_oc.MSG_USER_NOT_AUTHORIZED, "MSGOC0005 - Usuario %1$s no autorizado." },
    { AcsMriKeys_oc.OPCON_NAME, "Consola de operaciones" },
    { AcsMriKeys_oc.INQMSG_NO_SYS_SAVED_WINCLOSING, "No se ha configurado ningún sistema. ¿Está seguro de que desea cerrar esta ventana?" },
    { AcsMriKeys_oc.MSG_GATEWAY_SPECIFIED_INVALID, "MSGOC0006 - La dirección de pasarela especificada no es válida." },
    { AcsMriKeys_oc.MSG_SUBNET_SPECIFIED_INVALID, "MSGOC0007 - La máscara de subred especificada no es válida." },
    { AcsMriKeys_oc.MSG_PW_LONGERTHAN_8, "MSGOC0007 - La contraseña no puede exceder los 8 caracteres." },
    
    { AcsMriKeys_oc.CONNECTING_ELLIPSIS,  "Conectando..." },
    { AcsMriKeys_oc.MSG_CONNECTING_PLEASEWAIT, "Espere mientras se contacta con el sistema." },
    { AcsMriKeys_oc.EMMA_INACTIVE, "Inactivo" },
    { AcsMriKeys_oc.AWAITING_EMMA, "Esperando al emulador" },
    { AcsMriKeys_oc.EMMA_CONNECTED, "Emulador conectado" },
    { AcsMriKeys_oc.EMMA_CONNECT_ENDED, "Conexión finalizada" },
    { AcsMriKeys_oc.EMMA_CONNECT_INACTIVE, "Desconectado e inactivo" },
    { AcsMriKeys_oc.EMMA_CONNECT_FAILED, "Error de conexión" },
    { AcsMriKeys_oc.EMMA_CONNECT_SUCCESS, "Conectado" },
    { AcsMriKeys_oc.EMMA_RECONNECTING, "Volver a conectar" },
    { AcsMriKeys_oc.EMMA_CONNECT_ACTIVE, "Conexión activa" },
    { AcsMriKeys_oc.EMMA_TN5250_NEGOTIATE, "Realizando la negociación de telnet" },
    
    /**
     * System locator operation.
     */
    { AcsMriKeys_oc.SYSTEMID_COLUMN, "ID de sistema" },
    { AcsMriKeys_oc.SERVICENAME_COLUMN, "Nombre de sistema principal de servicio" },
    { AcsMriKeys_oc.SERIALNO_COLUMN, "Número de serie" },
    { AcsMriKeys_oc.PARTITIONNO_COLUMN, "Partición" },
    { AcsMriKeys_oc.CONFIG_COLUMN, "Sistema asociado" },
    { AcsMriKeys_oc.ORIGIN_COLUMN, "Origen" },
    
    /**
     * Virtual control panel.
     */
    { AcsMriKeys_oc.VCP_FUNCTIONS, "Funciones del Panel de control virtual" },
    { AcsMriKeys_oc.SRC_DATE_FMT, "%1$tc" },
    { AcsMriKeys_oc.SRC_DATELIST_FMT, "%1$tc %2$s %3$s %4$s %5$s %6$s %7$s %8$s %9$s %10$s" },
                               
    /**
     * Plugin descriptions
     */
    { AcsMriKeys_oc.DISCOVERY_MANAGER_NAME, "Gestor de descubrimiento" },
    { AcsMriKeys_oc.DISCOVERY_MANAGER_DESC, "Descubre sistemas adyacentes" },
    { AcsMriKeys_oc.TCP_DISCOVERY_NAME, "Descubrimiento de la consola de TCP" },
    { AcsMriKeys_oc.TCP_DISCOVERY_DESC, "Localiza direcciones de servicio $SYSNAME$" },
    
    { AcsMriKeys_oc.IBMI_LOCATOR, "Ubicador $SYSNAME$" },
    { AcsMriKeys_oc.CONSOLE_BUTTON, "Consola" },
    { AcsMriKeys_oc.CPANEL_BUTTON, "Panel de control" },
    { AcsMriKeys_oc.FILTER_LABEL, "Filtro:" },
    { AcsMriKeys_oc.NEAR_LABEL, "Buscar consolas cerca: " },
    { AcsMriKeys_oc.DETAILS_NAME_FMT, "%1$s (%2$s) %3$s:%4$d %5$s" },
    { AcsMriKeys_oc.DETAILS_ADDR_FMT, "%1$s %3$s:%4$d %5$s" },
    { AcsMriKeys_oc.NO_DATA_STR, "--------" },
    { AcsMriKeys_oc.CONTOOLBAR_FMT, "%1$s %2$s %3$s %4$s %5$s %6$s %7$s %8$s %9$s %10$s %11$s %12$s %13$s %14$d %15$s" },
    { AcsMriKeys_oc.SHOWING_N_OF_M, "Mostrando %1$d de %2$d" },
    { AcsMriKeys_oc.MATCHING_LITERALS, ", literales coincidentes." },
    
    /**
    * Partition states
    */
    { AcsMriKeys_oc.PART_STATE_OFF, "No activado" },
    { AcsMriKeys_oc.PART_STATE_PWR_ON, "Iniciándose" },
    { AcsMriKeys_oc.PART_STATE_ON, "Ejecutándose" },
    { AcsMriKeys_oc.PART_STATE_PWR_OFF, "Apagándose" },
    { AcsMriKeys_oc.PART_STATE_FAILED, "Error" },
    { AcsMriKeys_oc.PART_STATE_FW_PROMPT, "Open Firmware" },
    { AcsMriKeys_oc.PART_STATE_NOT_AVAIL, "No disponible" },
    { AcsMriKeys_oc.PART_STATE_ACTIVE_MIG, "Migrando - En ejecución" },
    { AcsMriKeys_oc.PART_STATE_INACTIVE_MIG, "Migrando - No activado" },
    { AcsMriKeys_oc.PART_STATE_HIBERNATED_MIG, "Migrando - Suspendido" },
    { AcsMriKeys_oc.PART_STATE_HW_DISC, "Detección de hardware" },
    { AcsMriKeys_oc.PART_STATE_SUSPENDED, "Suspendido" },
    { AcsMriKeys_oc.PART_STATE_HIBERNATING, "Suspendiendo" },
    { AcsMriKeys_oc.PART_STATE_RESUMING, "Reanudando" }
  };
  
  /**
   * ListResourceBundle calls this when it first needs a key and copies every row into a hash map.
   * After that, getString and getObject are answered from the map, so row order never affects a
   * lookup. If a key appears twice, the later row wins. The library casts each key to String and
   * throws NullPointerException for a null key or value. Because that check runs while the whole
   * map is built, one bad row makes the first lookup of any key fail, not only the lookup of that
   * row's key.
   */
  @Override
  protected Object[][] getContents() {
    // Returns the static array itself rather than a copy, so every bundle instance of this class
    // reads the same rows. The rows are read only once per instance, when the lookup map is built,
    // so a change made to an element after that point does not show up in that instance's lookups.
    return m_contents;
  }
}

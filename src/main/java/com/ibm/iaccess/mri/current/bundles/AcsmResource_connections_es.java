/*
 * Supplies the Spanish text for the connection and system-configuration screens as a
 * java.util.ListResourceBundle. The class name ends in _es, so ResourceBundle.getBundle loads it
 * when asked for the base name AcsmResource_connections with a Spanish locale. The bundle
 * machinery calls getContents once, on the first lookup, and copies the key and value pairs into
 * its own table; later getString or getObject calls read from that table. Each key is a constant
 * from AcsMriKeys_connections, so code that asks for a message names the same constant and gets
 * the Spanish string paired with it below.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_es;
import com.ibm.iaccess.mri.current.AcsMriKeys_connections;

import java.util.ListResourceBundle;

/**
 * The notice is built by joining string literals with plus, which still gives a compile-time
 * constant, as annotation values require. It plays no part in how this bundle is found or how its
 * strings are looked up.
 */
@Copyright_es("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_connections_es extends ListResourceBundle
{

  /**
   * ListResourceBundle calls this the first time any key is looked up and builds its own lookup
   * map from the rows. Changing the array after that point has no effect on what lookups return. A
   * key that appears in no row here is then searched for in whatever parent bundle getBundle
   * linked in; with no parent, the lookup throws MissingResourceException.
   */
  @Override
  public Object[][] getContents()
  {
    // The method returns the field itself, not a copy. Instance field initializers run during
    // construction, before any method can be called on the object, so the field is never null
    // here, even though it is declared below this method.
    return m_contents;
  }

  private final Object[][] m_contents = new Object[][]
      {
          {AcsMriKeys_connections.KEY_ADD_SYSTEM, "Añadir sistema nuevo"},
          {AcsMriKeys_connections.KEY_ADD_TOOLTIP, "Añadir una definición de sistema nueva"},
          {AcsMriKeys_connections.KEY_ASK_DELETE_SYSTEM, "¿Está seguro de que desea suprimir estas conexiones del sistema?"},
          {AcsMriKeys_connections.KEY_CA_DOWNLOAD_DESCRIPTION, "A fin de confiar en los certificados de servidor firmados o creados por la entidad " +
              "emisora de certificados de IBM i, ésta debe descargarse en esta estación de trabajo."},
          {AcsMriKeys_connections.KEY_CA_DOWNLOAD_TOOLTIP, "Descargar una entidad emisora de certificados del sistema seleccionado al almacén de confianza " +
              "local del usuario actual"},
          {AcsMriKeys_connections.KEY_CERTIFICATE_AUTHORITY, "Entidad emisora de certificados "},
          {AcsMriKeys_connections.KEY_CONNECTION, "Conexión"},
          {AcsMriKeys_connections.KEY_COPY_SYSTEM, "Copiar sistema seleccionado"},
          {AcsMriKeys_connections.KEY_COPY_TOOLTIP, "Copiar la configuración del sistema seleccionado"},
          {AcsMriKeys_connections.KEY_DEFAULT_USER, "Nombre de usuario por omisión: "},
          {AcsMriKeys_connections.KEY_DELETE, "Suprimir"},
          {AcsMriKeys_connections.KEY_DELETE_SYSTEMS, "Suprimir sistemas seleccionados"},
          {AcsMriKeys_connections.KEY_DELETE_TOOLTIP, "Suprimir las configuraciones de los sistemas seleccionados"},
          {AcsMriKeys_connections.KEY_DESCRIPTION, "Descripción"},
          {AcsMriKeys_connections.KEY_DESCRIPTION_COLON, "Descripción:"},
          {AcsMriKeys_connections.KEY_DESCRIPTION_TOOLTIP, "Especifique una descripción para este sistema"},
          {AcsMriKeys_connections.KEY_DISCOVER, "Localizar la consola..."},
          {AcsMriKeys_connections.KEY_DISCOVER_TOOLTIP, "Busque configuraciones de consola en la red local"},
          {AcsMriKeys_connections.KEY_EDIT_SYSTEM, "Editar el sistema seleccionado"},
          {AcsMriKeys_connections.KEY_EDIT_TOOLTIP, "Edite la configuración del sistema seleccionado"},
          {AcsMriKeys_connections.KEY_FORMAT, "Formato:"},
          {AcsMriKeys_connections.KEY_GENERAL, "General"},
          {AcsMriKeys_connections.KEY_HMI_1_TOOLTIP, "Especifique el nombre principal o la direcci\u00f3n IP de la interfaz de gesti\u00f3n de hardware"},
          {AcsMriKeys_connections.KEY_HMI_2_TOOLTIP, "Especifique el nombre secundario o la direcci\u00f3n IP de la interfaz de gesti\u00f3n de hardware"},
          {AcsMriKeys_connections.KEY_HMI_HELP, "<html>La <b>Interfaz de gesti\u00f3n de hardware</b> inicia el navegador web predeterminado utilizando un protocolo https para mostrar una interfaz de gesti\u00f3n de hardware para el sistema seleccionado. Ejemplos de interfaces de gesti\u00f3n de hardware son:<ul><li>Interfaz de gesti\u00f3n avanzada del sistema (ASMI)</li><li>Gestor de virtualizaci\u00f3n integrado (IVM)</li><li>Consola de gesti\u00f3n de hardware (HMC)</li></ul>Esta tarea necesita una configuración del sistema que tenga especificada la <b>Interfaz de gesti\u00f3n de hardware</b>. <p>Para añadir o modificar una configuración del sistema, seleccione <b>Configuraciones del sistema</b> en las tareas de <b>Gesti\u00f3n</b>. La <b>Interfaz de gesti\u00f3n de hardware</b> se especifica en la pestaña <b>Consola</b>. </html>"},
          {AcsMriKeys_connections.KEY_HOSTNAME_IP_ADDRESS, "Nombre de sistema principal / direcci\u00f3n IP:"},
          {AcsMriKeys_connections.KEY_IP_ADDRESS, "Dirección IP"},
          {AcsMriKeys_connections.KEY_IP_ADDRESS_COLON, "Dirección IP:"},
          {AcsMriKeys_connections.KEY_IP_ADDRESS_INVALID, "%1$s no es una entrada válida. Especifique un valor en formato IPv4 o IPv6. "},
          {AcsMriKeys_connections.KEY_IP_ADDRESS_INVALID_TITLE, "Formato de dirección IP incorrecto"},
          {AcsMriKeys_connections.KEY_IP_ADDRESS_IPV4_FORMAT, "IPv4: X.X.X.X donde X es un valor decimal (de 0 a 255)"},
          {AcsMriKeys_connections.KEY_IP_ADDRESS_IPV6_FORMAT, "IPv6: X:X:X:X:X:X:X:X donde X es un valor hexadecimal (de 0 a ffff)"},
          {AcsMriKeys_connections.KEY_IP_ADDRESS_LOOKUP, "Frecuencia de búsqueda de dirección IP:"},
          {AcsMriKeys_connections.KEY_MANAGE_CONSOLE_TOOLTIP, "Especifique el nombre o la dirección IP de la HMC que se utiliza para gestionar este sistema"},
          {AcsMriKeys_connections.KEY_MANAGE_SYSTEMS, "Configuraciones del sistema "},
          {AcsMriKeys_connections.KEY_MANAGE_SYSTEMS_HELP, "<html><b>Configuraciones del sistema</b> proporciona una interfaz para crear y gestionar configuraciones del sistema para los sistemas IBM i. Utilice esta tarea para crear la configuraci\u00f3n del sistema de cada sistema IBM i que tenga intenci\u00f3n de utilizar o gestionar. <b>Configuraciones del sistema</b> tiene soporte para:<ul><li>creaci\u00f3n de nuevas configuraciones del sistema</li><li>modificaci\u00f3n de preferencias (tales como SSL o solicitud de contrase\u00f1a) para configuraciones del sistema existentes</li><li>adici\u00f3n de una configuraci\u00f3n de consola a una configuraci\u00f3n del sistema existente o localizaci\u00f3n de una consola para un nuevo sistema</li></ul>Utilice esta tarea para crear configuraciones del sistema antes de utilizar otras tareas. </html>"},
          {AcsMriKeys_connections.KEY_NAME_REQUIRED, "Debe especificarse el nombre del sistema o el nombre del sistema principal de servicio."},
          {AcsMriKeys_connections.KEY_NEW, "Nuevo(a)"},
          {AcsMriKeys_connections.KEY_NEW_TOOLTIP, "Cree una nueva configuración del sistema"},
          {AcsMriKeys_connections.KEY_NO_SYS_SELECTED, "En primer lugar debe seleccionar un sistema de la lista para suprimirlo."},
          {AcsMriKeys_connections.KEY_ONE_MONTH, "Un mes"},
          {AcsMriKeys_connections.KEY_OPERATING_SYSTEM, "Versión de i5/SO:"},
          {AcsMriKeys_connections.KEY_PASSWORD_PROMPT, "Solicitud de contraseña"},
          {AcsMriKeys_connections.KEY_PENDING_CHANGES_EXIST, "Hay cambios de configuración pendientes que no se han guardado. ¿Desea guardar los cambios?"},
          {AcsMriKeys_connections.KEY_PERFORMANCE, "Rendimiento"},
          {AcsMriKeys_connections.KEY_PROMPT_ALWAYS, "Solicitar el nombre de usuario y contraseña cada vez"},
          {AcsMriKeys_connections.KEY_PROMPT_NONE, "Utilizar la autenticación kerberos; sin solicitar"},
          {AcsMriKeys_connections.KEY_PROMPT_ONCE, "Utilizar el nombre de usuario por omisión para su solicitud una única vez"},
          {AcsMriKeys_connections.KEY_PROMPT_SESSION, "Utilizar nombre de usuario por omisión para solicitar una vez por cada sistema"},
          {AcsMriKeys_connections.KEY_PROMPT_SHARED, "Utilizar credenciales compartidas"},
          {AcsMriKeys_connections.KEY_SAVE, "Guardar"},
          {AcsMriKeys_connections.KEY_SAVE_SLASH_COPY, "Guardar/Copiar"},
          {AcsMriKeys_connections.KEY_SAVE_SLASH_COPY_TOOLTIP, "Guarda el nuevo sistema sin cerrar el diálogo y conserva todos los campos para la siguiente entrada de sistema"},
          {AcsMriKeys_connections.KEY_SAVE_SLASH_NEW, "Guardar/Nuevo(a)"},
          {AcsMriKeys_connections.KEY_SAVE_SLASH_NEW_TOOLTIP, "Guarda el nuevo sistema sin cerrar el diálogo y, a continuación, borra todos los campos de siguiente entrada del sistema"},
          {AcsMriKeys_connections.KEY_SAVE_TOOLTIP, "Guarde los cambios para este sistema"},
          {AcsMriKeys_connections.KEY_SECURE_SOCKETS_LAYER, "Secure Sockets Layer (SSL)"},
          {AcsMriKeys_connections.KEY_SECURITY, "Seguridad"},
          {AcsMriKeys_connections.KEY_SERIAL_NUMBER, "Número de serie:"},
          {AcsMriKeys_connections.KEY_SERVICE_NAME_COLON, "Nombre de host de servicio:"},
          {AcsMriKeys_connections.KEY_SERVICE_NAME_TOOLTIP, "Especifique el nombre o la dirección IP de la interfaz de servicio para este sistema"},
          {AcsMriKeys_connections.KEY_SERVICE_TOOLS_SERVER, "Nombre de sistema principal de servicio"},
          {AcsMriKeys_connections.KEY_SIGNON_TIMEOUT, "Tiempo de espera de inicio de sesión"},
          {AcsMriKeys_connections.KEY_SYSTEM_CONSOLE, "Consola 5250 del sistema IBM i"},
          {AcsMriKeys_connections.KEY_SYSTEM_EXISTS, "El sistema ya existe"},
          {AcsMriKeys_connections.KEY_SYSTEM_NAME, "Nombre de sistema"},
          {AcsMriKeys_connections.KEY_SYSTEM_NAME_COLON, "Nombre de sistema:"},
          {AcsMriKeys_connections.KEY_SYSTEM_NAME_THE_SAME, "El nombre del sistema (pestaña General) no puede ser el mismo valor que el nombre de consola 5250 del sistema IBM i (pestaña Consola)"},
          {AcsMriKeys_connections.KEY_SYSTEM_NAME_TOOLTIP, "Especifique el nombre del sistema principal, la dirección IP o el nombre exclusivo de este sistema"},
          {AcsMriKeys_connections.KEY_SYSTEM_IP, "Dirección IP"},
          {AcsMriKeys_connections.KEY_TRY_NEW_SYSTEM, "El sistema %1$s ya existes. Especifique un nombre de sistema diferente para añadir un nuevo sistema."},
          {AcsMriKeys_connections.KEY_TYPE_MODEL, "Tipo - Modelo:"},
          {AcsMriKeys_connections.KEY_USE_SSL_CONNECTION, "Utilizar SSL para la conexión"},
          {AcsMriKeys_connections.KEY_VERIFY_CONNECT, "Verificar conexión"},
          {AcsMriKeys_connections.KEY_VERIFY_CONNECT_TOOLTIP, "Verificar que puede establecerse una conexión con el nombre del sistema"},
          {AcsMriKeys_connections.KEY_VERIFY_CONNECT_PRETEXT, "El botón siguiente verificará que se puede establecer una conexión con el nombre del sistema. Si se utiliza SSL, se le puede solicitar que acepte certificados."},
          {AcsMriKeys_connections.KEY_VERIFY_SSL_CONNECTION, "Verificar conexión SSL"},
          {AcsMriKeys_connections.KEY_VERIFY_SSL_CONNECTION_TT, "Verificar que puede establecerse una conexión SSL con el nombre del sistema"},
      };

}

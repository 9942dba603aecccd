/*
 * Supplies the Spanish texts for sign-on, password-change, Kerberos, profile-token and CWBLOGON
 * command-line help messages, each stored under a key constant from CwbMriKeys_cwbsymsg. The class
 * is a java.util.ListResourceBundle, so callers reach it through ResourceBundle lookup by base
 * name and a Spanish locale rather than by constructing it directly. ResourceBundle asks
 * getContents for the key/value table the first time a key is looked up and answers later lookups
 * from that table. Any key the table lacks is resolved through the bundle's parent chain, as usual
 * for ResourceBundle. Placeholders use java.util.Formatter's positional syntax, so each
 * translation can place arguments in its own word order while the caller's argument order stays
 * fixed.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright_es;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbsymsg;

import java.util.ListResourceBundle;

@Copyright_es(
	value = "Licensed Materials - Property of IBM\n" +
	"5733-XJ1\n" +
	"(C) Copyright IBM Corp. 2012, 2017.\n" +
	"All Rights Reserved.\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n" )

public class CwbmResource_cwbsymsg_es extends ListResourceBundle
{
	private final Object[][] m_contents = {
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_UNKNOWN_USERID, "CWBSY0001 - El usuario %1$s del sistema %2$s no existe" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_WRONG_PASSWORD, "CWBSY0002 \u2013 La contrase\u00f1a del usuario %1$s del sistema %2$s no es correcta" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_PASSWORD_EXPIRED, "CWBSY0003 \u2013 La contrase\u00f1a del usuario %1$s del sistema %2$s ha caducado" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_USER_PROFILE_DISABLED, "CWBSY0011 - El usuario %1$s del sistema %2$s se ha inhabilitado" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_NOT_EQUAL, "CWBSY0255 - La contrase\u00f1a nueva y la confirmaci\u00f3n de contrase\u00f1a nueva no coinciden" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_TOO_LONG, "CWBSY0257 - La contrase\u00f1a nueva es demasiado larga" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_TOO_SHORT, "CWBSY0258 - La contrase\u00f1a nueva es demasiado corta" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_REPEAT_CHARACTER, "CWBSY0259 - La contrase\u00f1a nueva contiene un car\u00e1cter utilizado m\u00e1s de una vez" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_ADJACENT_DIGITS, "CWBSY0260 - La contrase\u00f1a nueva contiene dos n\u00fameros seguidos" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_CONSECUTIVE_CHARS, "CWBSY0261 - La contrase\u00f1a nueva contiene un car\u00e1cter repetido consecutivamente" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_PREVIOUSLY_USED, "CWBSY0262 - La contrase\u00f1a nueva coincide con otra utilizada anteriormente" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_DISALLOWED_CHAR, "CWBSY0263 - La contrase\u00f1a nueva utiliza un car\u00e1cter no permitido para la instalaci\u00f3n" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_NEED_NUMERIC, "CWBSY0264 - La contrase\u00f1a nueva debe contener un n\u00famero" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_MATCHES_OLD, "CWBSY0266 - La contrase\u00f1a nueva coincide con la contrase\u00f1a antigua en una o m\u00e1s posiciones de car\u00e1cter" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_NOT_ALLOWED, "CWBSY0267 - La contrase\u00f1a nueva no est\u00e1 permitida" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_CONTAINS_USERID, "CWBSY0268 - La contrase\u00f1a nueva contiene el ID de usuario como parte de la contrase\u00f1a" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_LAST_INVALID_PWD, "CWBSY0270 - El perfil de usuario se inhabilitar\u00e1 con la pr\u00f3xima contrase\u00f1a incorrecta" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_STAR_NONE, "CWBSY0271 - El perfil de usuario no tiene asociada ninguna contrase\u00f1a (*NONE)" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_QPWDVLDPGM, "CWBSY0272 - El programa de aprobaci\u00f3n de contrase\u00f1as (QPWDVLDPGM) ha descalificado la contrase\u00f1a nueva" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_CHG_NOT_ALLOWED, "CWBSY0273 - No se permite cambiar la contrase\u00f1a en estos momentos" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_VALUE_NOT_VALID, "CWBSY0274 - Valor de contrase\u00f1a no v\u00e1lido" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_COMM_FAILED, "CWBSY1000 \u2013 Error de comunicaciones al validar la informaci\u00f3n de seguridad en el sistema %1$s" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_EXIT_PGM_DENIED_REQUEST, "CWBSY1002 \u2013 El programa de salida del servidor ha rechazado al usuario %1$s del sistema %2$s" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_INVALID_SYSNAME, "CWBSY1003 \u2013 El nombre del sistema no es v\u00e1lido \u2013 %1$s" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_INTERNAL_ERROR, "CWBSY1004 - Se ha producido un error interno" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_UID_EMPTY, "CWBSY1005 - El campo de ID de usuario no puede estar vac\u00edo" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_INVALID_USERID, "CWBSY1006 - El ID de usuario no es v\u00e1lido" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_INVALID_PASSWORD, "CWBSY1007 - La contrase\u00f1a no es v\u00e1lida" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_GENERAL_SECURITY_ERROR, "CWBSY1008 \u2013 Se ha producido un error de seguridad general cr=%1$s" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_EXIT_PGM_ERROR, "CWBSY1009 \u2013 Se ha producido un error de programa de salida del servidor cr=%1$s " }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_PASSWORD_TO_EXPIRE, "CWBSY1010 \u2013 La contrase\u00f1a del usuario %1$s del sistema %2$s caducar\u00e1 en %3$s d\u00edas" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_WINDOWS_LOGON_FAIL, "CWBSY1040 - Las credenciales de inicio de sesi\u00f3n de Windows no est\u00e1n disponibles" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_KERB_CLIENT_CREDENTIALS_NOT_FOUND, "CWBSY1011 - Las credenciales de cliente de Kerberos no se han encontrado" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_KERB_SERVICE_TICKET_NOT_FOUND, "CWBSY1012 - No se ha encontrado el principal del servicio Kerberos para el sistema %1$s" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_KERB_SERVER_CANNOT_BE_CONTACTED, "CWBSY1013 - No es posible ponerse en contacto con el servidor Kerberos"}, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_KERB_UNSUPPORTED_BY_HOST, "CWBSY1014 \u2013 Autenticaci\u00f3n Kerberos no soportada en el sistema %1$s"}, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_KERB_NOT_AVAILABLE, "CWBSY1015 - Kerberos no disponible en esta versi\u00f3n del sistema operativo"}, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_KERB_SERVER_NOT_CONFIGURED, "CWBSY1016 - El servidor Kerberos no est\u00e1 configurado o no se puede acceder desde el sistema %1$s" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_KERB_CREDENTIALS_NOT_VALID, "CWBSY1017 \u2013 Credenciales de Kerberos no v\u00e1lidas en el sistema %1$s cr=%2$s " }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_KERB_MAPPED_USERID_FAILURE, "CWBSY1018 \u2013 No se han podido asignar las credenciales de Kerberos al usuario del sistema %1$s cr=%2$s " }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_KERB_MAPPED_USERID_SUCCESS, "CWBSY1019 \u2013 Credenciales de Kerberos asignadas satisfactoriamente al usuario %1$s del sistema %2$s" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_PROFILE_TOKEN_INVALID, "CWBSY1030 \u2013 S\u00edmbolo de perfil no v\u00e1lido en el sistema %1$s" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_PROFILE_TOKEN_MAXIMUM, "CWBSY1031 \u2013 Se ha generado el n\u00famero m\u00e1ximo de s\u00edmbolos de perfil para el sistema %1$s" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_PROFILE_TOKEN_NOT_REGENERABLE, "CWBSY1032 \u2013 El s\u00edmbolo de perfil no se puede regenerar en el sistema %1$s" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_CHGPWD_SUCCESS, "La contrase\u00f1a del usuario %1$s del sistema %2$s se ha cambiado satisfactoriamente" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_CHGPWD_SUCCESS_NETPR, "La contrase\u00f1a de IBM i se ha cambiado satisfactoriamente para %1$s" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_CHGPWD_FAILURE, "El cambio de contrase\u00f1a ha fallado para el usuario de %1$s %2$s debido al error siguiente:" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_CHGPWD_QUESTION, "\u00bfDesea cambiar la contrase\u00f1a ahora?" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_SIGNON_TITLE, "Iniciar sesi\u00f3n en IBM i" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_CHGPWD_TITLE, "Cambiar contrase\u00f1a de IBM i" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_TITLE, "Programa de utilidad de inicio de sesi\u00f3n" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_SUCCESS, "Se han almacenado satisfactoriamente el ID de usuario y la contrase\u00f1a en la antememoria de IBM i Access para Windows" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_NO_USERID, "CWBSY2007 - No se ha especificado el par\u00e1metro de ID de usuario" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_NO_PWD, "CWBSY2008 - No se ha especificado el par\u00e1metro de contrase\u00f1a" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP1, "Para a\u00f1adir entradas a la antememoria de IBM i Access para Windows:" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP2, "CWBLOGON nombreSistema /u IDusuario /p contrase\u00f1a" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP3, "  nombreSistema - designa el nombre de sistema IBM i en el que almacenar" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP4, "                la informaci\u00f3n de ID de usuario y contrase\u00f1a." }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP5, "  /u IDusuario  - designa el ID de usuario de IBM i en el que almacenar la" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP6, "                antememoria de contrase\u00f1as de System i Access para Windows." }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP7, "  /p contrase\u00f1a - designa la contrase\u00f1a de IBM i que asociar con el" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP8, "                ID de usuario proporcionado. Delimite la contrase\u00f1a con "}, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP9, "                comillas si contiene blancos." }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP10, "Para eliminar entradas de la antememoria de IBM i Access para Windows, utilice una de estas opciones:" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP11, "CWBLOGON nombreSistema /u IDusuario /c" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP12, "CWBLOGON nombreSistema /c" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP13, "CWBLOGON /c" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP14, "  /c - indica que se borren entradas de la memoria cach\u00e9 de contrase\u00f1as de IBM i Access para Windows." }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP15, "       De no incluir un ID de usuario, se eliminan todos los ID de usuario del" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP16, "       sistema. Si no se especifica ning\u00fan nombre de sistema, se eliminar\u00e1n todas las entradas." }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_NETPR_INFO, "Visualizando entradas de proveedor de red" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_CLEAR_CACHE_INFO, "Informaci\u00f3n de ID de usuario y contrase\u00f1a borrada de la antememoria de IBM i Access para Windows" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_USERID_QUESTION, "\u00bfDesea proporcionar un ID de usuario distinto ahora?" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_PWD_QUESTION, "\u00bfDesea proporcionar una contrase\u00f1a distinta ahora?" }, //$NON-NLS-1$
		{ CwbMriKeys_cwbsymsg.CWBSY_MSG_PWD_CASE_WARNING, "Las contrase\u00f1as deben escribirse con las may\u00fasculas y las min\u00fasculas correctas." } //$NON-NLS-1$
	};
	
  /**
   * Called by ListResourceBundle when it first needs the bundle's entries. It builds its own
   * key-to-value map from the returned rows and serves handleGetObject and getKeys from that map
   * afterwards. Because of this, changing the array after the first lookup does not change what
   * lookups return for that bundle instance.
   */
  @Override
  public Object[][] getContents() 
  { 
      // Hands back the field itself rather than a new array, so every call returns the same rows
      // without rebuilding the table.
      return m_contents; 
  }
}

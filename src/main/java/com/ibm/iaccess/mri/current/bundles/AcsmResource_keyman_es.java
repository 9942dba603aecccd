/*
 * Maps the key management screen keys to Spanish text by subclassing ListResourceBundle, which
 * reads the pairs from getContents and answers lookups from them. ResourceBundle.getBundle chooses
 * the class by its _es suffix for a Spanish locale, and lookups for keys not listed continue in
 * the parent bundle. Only the instance field holding the rows carries state, and nothing reassigns
 * it.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_es;
import com.ibm.iaccess.mri.current.AcsMriKeys_keyman;

import java.util.ListResourceBundle;

@Copyright_es("""
Licensed Materials - Property of IBM
5733-XJ1
(C) Copyright IBM Corp. 2012, 2017.
All Rights Reserved.
US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.
""")
public class AcsmResource_keyman_es extends ListResourceBundle
{

  /**
   * Each entry pairs an AcsMriKeys_keyman constant with its Spanish value, and a null on either
   * side makes the bundle fail when its lookup is built. Values with "%s" or "%1$s" expect one
   * argument at format time. The validity text holds six %t conversions without an index, so a
   * formatter consumes six arguments in sequence, the start date three times and then the end date
   * three times.
   */
  final private Object[][] m_contents = new Object[][]
  {
    { AcsMriKeys_keyman.IDS_WINDOW_TITLE , "Gestión de claves" } ,
    { AcsMriKeys_keyman.IDS_GROUP_DBCONTENT , "Contenido de base de datos de claves" } ,
    { AcsMriKeys_keyman.IDS_GROUP_DBINFO , "Información de base de datos de claves" } ,
    { AcsMriKeys_keyman.IDS_BTN_DBTYPE , "Tipo de base de datos:" } ,
    { AcsMriKeys_keyman.IDS_LABEL_TOKEN_LABEL , "Etiqueta de identificador:" } ,
    { AcsMriKeys_keyman.IDS_BTN_ADD , "Añadir..." } ,
    { AcsMriKeys_keyman.IDS_BTN_DELETE , "Suprimir" } ,
    { AcsMriKeys_keyman.IDS_BTN_VIEW , "Ver..." } ,
    { AcsMriKeys_keyman.IDS_BTN_EXTRACT , "Extraer..." } ,
    { AcsMriKeys_keyman.IDS_BTN_RENAME , "Renombrar" } ,
    { AcsMriKeys_keyman.IDS_FILECHOOSE_CERTFILES , "Archivos de certificado (*.cer;*.crt;*.der;*.arm)" } ,
    { AcsMriKeys_keyman.IDS_LABEL_ENTER_NEW_LABEL , "Escriba una nueva etiqueta:" } ,
    { AcsMriKeys_keyman.IDS_MENU_KDBFILE , "Archivo de base de datos de &claves" } ,
    { AcsMriKeys_keyman.IDS_MENUITEM_CREATE , "Crear..." } ,
    { AcsMriKeys_keyman.IDS_MENUITEM_CLOSE , "Cerrar" } ,
    { AcsMriKeys_keyman.IDS_MENUITEM_CHGPW , "Cambiar contraseña..." } ,
    { AcsMriKeys_keyman.IDS_LABEL_DATATYPE , "Tipo de datos:" } ,
    { AcsMriKeys_keyman.IDS_LABEL_KEYSIZE , "Tamaño de clave:" } ,
    { AcsMriKeys_keyman.IDS_LABEL_CERTPROPS , "Propiedades de certificado" } ,
    { AcsMriKeys_keyman.IDS_LABEL_SERIALNO , "Número de serie:" } ,
    { AcsMriKeys_keyman.IDS_LABEL_ISSUEDTO , "Emitido para:" } ,
    { AcsMriKeys_keyman.IDS_LABEL_ISSUEDBY , "Emitido por:" } ,
    { AcsMriKeys_keyman.IDS_LABEL_VALIDITY , "Validez:" } ,
    { AcsMriKeys_keyman.IDS_LABEL_FINGERPRINT , "Huella de clave:" } ,
    { AcsMriKeys_keyman.IDS_LABEL_SIGALG , "Algoritmo de firma:" } ,
    { AcsMriKeys_keyman.IDS_LABEL_SUBJECT_ALTNAMES , "Nombres alternativos del asunto" } ,
    { AcsMriKeys_keyman.IDS_LABEL_EMAILADDR , "Dirección de correo electrónico:" } ,
    { AcsMriKeys_keyman.IDS_LABEL_IPADDR , "Dirección IP:" } ,
    { AcsMriKeys_keyman.IDS_LABEL_DNSNAME , "Nombre de DNS:" } ,
    { AcsMriKeys_keyman.IDS_LABEL_VERSION , "Versión:" } ,
    { AcsMriKeys_keyman.FORMATSTR_CERT_VIEW_TITLE , "Información de clave para [%s]" } ,
    { AcsMriKeys_keyman.FORMATSTR_VALIDITY_STR , "Válido desde %tB %td, %tY a %tB %td, %tY" } ,
    { AcsMriKeys_keyman.CL_DESC , "Permite al usuario gestionar claves y certificados de SSL" } ,
    { AcsMriKeys_keyman.CL_GUITEXT , "Gestión de claves" } ,
    { AcsMriKeys_keyman.IDS_MENUITEM_MERGE , "Fusionar..." } ,
    { AcsMriKeys_keyman.PROMPT_WINKDBPWD , "Especifique la contraseña de base de datos de claves de Windows:" } ,
    { AcsMriKeys_keyman.STATUS_PUSHING_CERT , "Enviando cert '%1$s':" } ,
    { AcsMriKeys_keyman.CERT_PUSH_ERROR , "***Error: %1$s" } ,
    { AcsMriKeys_keyman.TEXT_PUSHWIN , "Enviar a Windows..." } ,
  };

  /**
   * Supplies the rows ListResourceBundle turns into its lookup; application code reads values
   * through getString or getObject instead.
   */
  @Override
  public Object[][] getContents()
  {
    // No copy is made, so a caller altering the returned array alters this instance's table.
    return m_contents;
  }
}

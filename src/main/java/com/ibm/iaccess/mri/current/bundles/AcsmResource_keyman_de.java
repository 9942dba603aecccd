/*
 * Holds the German strings for the key management dialogs, menus and certificate details as
 * key/value rows that ListResourceBundle turns into a lookup table. Locale resolution in
 * ResourceBundle.getBundle selects the class through its _de suffix, and keys absent here are
 * resolved in the parent bundle. The rows use the same AcsMriKeys_keyman constants as the sibling
 * language bundles, so every locale answers to one key set.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_de;
import com.ibm.iaccess.mri.current.AcsMriKeys_keyman;

import java.util.ListResourceBundle;

@Copyright_de("""
Licensed Materials - Property of IBM
5733-XJ1
(C) Copyright IBM Corp. 2012, 2017.
All Rights Reserved.
US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.
""")
public class AcsmResource_keyman_de extends ListResourceBundle
{
  /**
   * An array row needs exactly two elements, a String key first and a non-null value second, or
   * loading the bundle fails. The validity pattern keeps the month, day, year order for both
   * dates, so the six unindexed %t conversions still take the start date's three arguments before
   * the end date's three. The trailing comma after the last row is legal in a Java array
   * initializer.
   */
  final private Object[][] m_contents = new Object[][]
  {
    { AcsMriKeys_keyman.IDS_WINDOW_TITLE , "Schlüsselverwaltung" } ,
    { AcsMriKeys_keyman.IDS_GROUP_DBCONTENT , "Schlüsseldatenbankinhalt" } ,
    { AcsMriKeys_keyman.IDS_GROUP_DBINFO , "Schlüsseldatenbankinformationen" } ,
    { AcsMriKeys_keyman.IDS_BTN_DBTYPE , "Datenbanktyp:" } ,
    { AcsMriKeys_keyman.IDS_LABEL_TOKEN_LABEL , "Tokenbezeichnung:" } , // label for cryptographic token
    { AcsMriKeys_keyman.IDS_BTN_ADD , "Hinzufügen..." } ,
    { AcsMriKeys_keyman.IDS_BTN_DELETE , "Löschen" } ,
    { AcsMriKeys_keyman.IDS_BTN_VIEW , "Ansicht..." } ,
    { AcsMriKeys_keyman.IDS_BTN_EXTRACT , "Extrahieren..." } ,
    { AcsMriKeys_keyman.IDS_BTN_RENAME , "Umbenennen" } ,
    { AcsMriKeys_keyman.IDS_FILECHOOSE_CERTFILES , "Zertifikatsdateien  (*.cer;*.crt;*.der;*.arm)" } ,
    { AcsMriKeys_keyman.IDS_LABEL_ENTER_NEW_LABEL , "Geben Sie eine Bezeichnung ein:" } ,
    { AcsMriKeys_keyman.IDS_MENU_KDBFILE , "&Schlüsseldatenbankdatei" } ,
    { AcsMriKeys_keyman.IDS_MENUITEM_CREATE , "Erstellen..." } ,
    { AcsMriKeys_keyman.IDS_MENUITEM_CLOSE , "Schließen" } ,
    { AcsMriKeys_keyman.IDS_MENUITEM_CHGPW , "Kennwort ändern..." } ,
    { AcsMriKeys_keyman.IDS_LABEL_DATATYPE , "Datentyp:" } ,
    { AcsMriKeys_keyman.IDS_LABEL_KEYSIZE , "Schlüsselgröße:" } ,
    { AcsMriKeys_keyman.IDS_LABEL_CERTPROPS , "Zertifikateigenschaften" } ,
    { AcsMriKeys_keyman.IDS_LABEL_SERIALNO , "Seriennummer:" } ,
    { AcsMriKeys_keyman.IDS_LABEL_ISSUEDTO , "Ausgegeben an:" } ,
    { AcsMriKeys_keyman.IDS_LABEL_ISSUEDBY , "Ausgegeben von:" } ,
    { AcsMriKeys_keyman.IDS_LABEL_VALIDITY , "Gültigkeit:" } ,
    { AcsMriKeys_keyman.IDS_LABEL_FINGERPRINT , "Fingerabdruck:" } ,
    { AcsMriKeys_keyman.IDS_LABEL_SIGALG , "Signaturalgorithmus:" } ,
    { AcsMriKeys_keyman.IDS_LABEL_SUBJECT_ALTNAMES , "Alternativer Name des Subjekts" } ,
    { AcsMriKeys_keyman.IDS_LABEL_EMAILADDR , "E-Mail-Adresse:" } ,
    { AcsMriKeys_keyman.IDS_LABEL_IPADDR , "IP-Adresse:" } ,
    { AcsMriKeys_keyman.IDS_LABEL_DNSNAME , "DNS-Name:" } ,
    { AcsMriKeys_keyman.IDS_LABEL_VERSION , "Version:" } ,
    { AcsMriKeys_keyman.FORMATSTR_CERT_VIEW_TITLE , "Schlüsselinformationen für [%s]" } ,
    { AcsMriKeys_keyman.FORMATSTR_VALIDITY_STR , "Gültig von %tB %td, %tY bis %tB %td, %tY" } ,
    { AcsMriKeys_keyman.CL_DESC , "Ermöglicht dem Benutzer die Verwaltung von SSL-Schlüsseln und Zertifikaten." } ,
    { AcsMriKeys_keyman.CL_GUITEXT , "Schlüsselverwaltung" } ,
    { AcsMriKeys_keyman.IDS_MENUITEM_MERGE , "Zusammenführen..." } ,
    { AcsMriKeys_keyman.PROMPT_WINKDBPWD , "Geben Sie das Kennwort für die Windows-Schlüsseldatenbank ein:" } ,
    { AcsMriKeys_keyman.STATUS_PUSHING_CERT , "Push-Operation für cert '%1$s':" } ,
    { AcsMriKeys_keyman.CERT_PUSH_ERROR , "***Fehler: %1$s" } ,
    { AcsMriKeys_keyman.TEXT_PUSHWIN , "Push-Operation zu Windows..." } ,
  };
  
  /**
   * ListResourceBundle invokes this while building its lookup, before the first value is returned.
   */
  @Override
  public Object[][] getContents()
  {
    // The same array object is returned each time, so any change a caller makes to it reaches this
    // bundle's contents.
    return m_contents;
  }
}

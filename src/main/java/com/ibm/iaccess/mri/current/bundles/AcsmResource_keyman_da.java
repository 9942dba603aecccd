/*
 * Supplies the Danish text for the key management screens as a ListResourceBundle, pairing each
 * key constant from AcsMriKeys_keyman with its translation. ResourceBundle.getBundle picks this
 * class by its _da suffix when a Danish locale is requested, and a key missing here falls back to
 * the parent bundle. The superclass calls getContents when it first needs a value and builds its
 * lookup from the returned pairs, so the array is the only state.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_da;
import com.ibm.iaccess.mri.current.AcsMriKeys_keyman;

import java.util.ListResourceBundle;

@Copyright_da("""
Licensed Materials - Property of IBM
5733-XJ1
(C) Copyright IBM Corp. 2012, 2017.
All Rights Reserved.
US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.
""")
public class AcsmResource_keyman_da extends ListResourceBundle
{
  /**
   * Each row is a key/value pair, and ListResourceBundle rejects a null key or value when it loads
   * them. Values holding Formatter conversions need arguments at display time: "%s" and "%1$s"
   * take one each, while the validity text has six unindexed %t conversions that consume six
   * arguments in order, three for the start and then three for the end.
   */
  final private Object[][] m_contents = new Object[][]
  {
    { AcsMriKeys_keyman.IDS_WINDOW_TITLE , "Nøglestyring" } ,
    { AcsMriKeys_keyman.IDS_GROUP_DBCONTENT , "Nøgledatabaseindhold" } ,
    { AcsMriKeys_keyman.IDS_GROUP_DBINFO , "Nøgledatabaseoplysninger" } ,
    { AcsMriKeys_keyman.IDS_BTN_DBTYPE , "DB-type:" } ,
    { AcsMriKeys_keyman.IDS_LABEL_TOKEN_LABEL , "Tokenetiket:" } , // label for cryptographic token
    { AcsMriKeys_keyman.IDS_BTN_ADD , "Tilføj..." } ,
    { AcsMriKeys_keyman.IDS_BTN_DELETE , "Slet" } ,
    { AcsMriKeys_keyman.IDS_BTN_VIEW , "Vis..." } ,
    { AcsMriKeys_keyman.IDS_BTN_EXTRACT , "Udtræk..." } ,
    { AcsMriKeys_keyman.IDS_BTN_RENAME , "Nyt navn" } ,
    { AcsMriKeys_keyman.IDS_FILECHOOSE_CERTFILES , "Certifikatfiler  (*.cer;*.crt;*.der;*.arm)" } ,
    { AcsMriKeys_keyman.IDS_LABEL_ENTER_NEW_LABEL , "Angiv en ny etiket:" } ,
    { AcsMriKeys_keyman.IDS_MENU_KDBFILE , "&Nøgledatabasefil" } ,
    { AcsMriKeys_keyman.IDS_MENUITEM_CREATE , "Opret..." } ,
    { AcsMriKeys_keyman.IDS_MENUITEM_CLOSE , "Luk" } ,
    { AcsMriKeys_keyman.IDS_MENUITEM_CHGPW , "Skift kodeord..." } ,
    { AcsMriKeys_keyman.IDS_LABEL_DATATYPE , "Datatype:" } ,
    { AcsMriKeys_keyman.IDS_LABEL_KEYSIZE , "Nøglestørrelse:" } ,
    { AcsMriKeys_keyman.IDS_LABEL_CERTPROPS , "Egenskaber for certifikat" } ,
    { AcsMriKeys_keyman.IDS_LABEL_SERIALNO , "Serienummer:" } ,
    { AcsMriKeys_keyman.IDS_LABEL_ISSUEDTO , "Udstedt til:" } ,
    { AcsMriKeys_keyman.IDS_LABEL_ISSUEDBY , "Udstedt af:" } ,
    { AcsMriKeys_keyman.IDS_LABEL_VALIDITY , "Gyldighed:" } ,
    { AcsMriKeys_keyman.IDS_LABEL_FINGERPRINT , "Fingeraftryk:" } ,
    { AcsMriKeys_keyman.IDS_LABEL_SIGALG , "Signaturalgoritme:" } ,
    { AcsMriKeys_keyman.IDS_LABEL_SUBJECT_ALTNAMES , "Emnets alternative navn" } ,
    { AcsMriKeys_keyman.IDS_LABEL_EMAILADDR , "E-mailadresse:" } ,
    { AcsMriKeys_keyman.IDS_LABEL_IPADDR , "IP-adresse:" } ,
    { AcsMriKeys_keyman.IDS_LABEL_DNSNAME , "DNS-navn:" } ,
    { AcsMriKeys_keyman.IDS_LABEL_VERSION , "Version:" } ,
    { AcsMriKeys_keyman.FORMATSTR_CERT_VIEW_TITLE , "Nøgleoplysninger om [%s]" } ,
    { AcsMriKeys_keyman.FORMATSTR_VALIDITY_STR , "Gyldig fra %tB %td, %tY til %tB %td, %tY" } ,
    { AcsMriKeys_keyman.CL_DESC , "Tillader brugeren at adminstrere SSL-nøgler og certifikater" } ,
    { AcsMriKeys_keyman.CL_GUITEXT , "Nøglestyring" } ,
    { AcsMriKeys_keyman.IDS_MENUITEM_MERGE , "Flet..." } ,
    { AcsMriKeys_keyman.PROMPT_WINKDBPWD , "Angiv Windows nøgledatabasekodeord:" } ,
    { AcsMriKeys_keyman.STATUS_PUSHING_CERT , "Push cert '%1$s':" } ,
    { AcsMriKeys_keyman.CERT_PUSH_ERROR , "***Fejl: %1$s" } ,
    { AcsMriKeys_keyman.TEXT_PUSHWIN , "Push til Windows..." } ,
  };

  /**
   * Called by ListResourceBundle rather than by application code.
   */
  @Override
  public Object[][] getContents()
  {
    // Hands back the field itself, not a copy, so writing into the returned array changes this
    // instance's rows.
    return m_contents;
  }
}

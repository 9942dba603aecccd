/*
 * Provides the Finnish wording for the key management user interface as a ListResourceBundle keyed
 * by AcsMriKeys_keyman constants. ResourceBundle.getBundle loads it for a Finnish locale through
 * the _fi suffix, and anything not found here is looked up in the parent bundle. The superclass
 * pulls the pairs from getContents once it needs a value and serves later lookups from them.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_fi;
import com.ibm.iaccess.mri.current.AcsMriKeys_keyman;

import java.util.ListResourceBundle;

@Copyright_fi("""
Licensed Materials - Property of IBM
5733-XJ1
(C) Copyright IBM Corp. 2012, 2017.
All Rights Reserved.
US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.
""")
public class AcsmResource_keyman_fi extends ListResourceBundle
{
  /**
   * Every row must be a two-element pair of String key and non-null value for ListResourceBundle
   * to accept it. The Finnish validity pattern drops the commas, joins the two dates with a dash
   * and ends with a period, yet still has six unindexed %t conversions, so callers pass the same
   * six arguments as for the other locales. The push status text places its "%1$s" argument
   * without quotes.
   */
  final private Object[][] m_contents = new Object[][]
  {
    { AcsMriKeys_keyman.IDS_WINDOW_TITLE , "Avaintenhallinta" } ,
    { AcsMriKeys_keyman.IDS_GROUP_DBCONTENT , "Avaintietokannan sisältö" } ,
    { AcsMriKeys_keyman.IDS_GROUP_DBINFO , "Avaintietokannan tiedot" } ,
    { AcsMriKeys_keyman.IDS_BTN_DBTYPE , "Tietokannan laji:" } ,
    { AcsMriKeys_keyman.IDS_LABEL_TOKEN_LABEL , "Sanakkeen nimiö:" } ,
    { AcsMriKeys_keyman.IDS_BTN_ADD , "Lisää..." } ,
    { AcsMriKeys_keyman.IDS_BTN_DELETE , "Poista" } ,
    { AcsMriKeys_keyman.IDS_BTN_VIEW , "Näytä..." } ,
    { AcsMriKeys_keyman.IDS_BTN_EXTRACT , "Poimi..." } ,
    { AcsMriKeys_keyman.IDS_BTN_RENAME , "Nimeä uudelleen" } ,
    { AcsMriKeys_keyman.IDS_FILECHOOSE_CERTFILES , "Varmennetiedostot (*.cer;*.crt;*.der;*.arm)" } ,
    { AcsMriKeys_keyman.IDS_LABEL_ENTER_NEW_LABEL , "Kirjoita uusi nimiö:" } ,
    { AcsMriKeys_keyman.IDS_MENU_KDBFILE , "&Avaintietokantatiedosto" } ,
    { AcsMriKeys_keyman.IDS_MENUITEM_CREATE , "Luo..." } ,
    { AcsMriKeys_keyman.IDS_MENUITEM_CLOSE , "Sulje" } ,
    { AcsMriKeys_keyman.IDS_MENUITEM_CHGPW , "Muuta salasanaa..." } ,
    { AcsMriKeys_keyman.IDS_LABEL_DATATYPE , "Tietolaji:" } ,
    { AcsMriKeys_keyman.IDS_LABEL_KEYSIZE , "Avaimen koko:" } ,
    { AcsMriKeys_keyman.IDS_LABEL_CERTPROPS , "Varmenteen ominaisuudet" } ,
    { AcsMriKeys_keyman.IDS_LABEL_SERIALNO , "Sarjanumero:" } ,
    { AcsMriKeys_keyman.IDS_LABEL_ISSUEDTO , "Vastaanottaja:" } ,
    { AcsMriKeys_keyman.IDS_LABEL_ISSUEDBY , "Myöntäjä:" } ,
    { AcsMriKeys_keyman.IDS_LABEL_VALIDITY , "Kelpoisuus:" } ,
    { AcsMriKeys_keyman.IDS_LABEL_FINGERPRINT , "Sormenjälki:" } ,
    { AcsMriKeys_keyman.IDS_LABEL_SIGALG , "Allekirjoitusalgoritmi:" } ,
    { AcsMriKeys_keyman.IDS_LABEL_SUBJECT_ALTNAMES , "Kohteen vaihtoehtoiset nimet" } ,
    { AcsMriKeys_keyman.IDS_LABEL_EMAILADDR , "Sähköpostiosoite:" } ,
    { AcsMriKeys_keyman.IDS_LABEL_IPADDR , "IP-osoite:" } ,
    { AcsMriKeys_keyman.IDS_LABEL_DNSNAME , "DNS-nimi:" } ,
    { AcsMriKeys_keyman.IDS_LABEL_VERSION , "Versio:" } ,
    { AcsMriKeys_keyman.FORMATSTR_CERT_VIEW_TITLE , "Kohteen [%s] avaintiedot" } ,
    { AcsMriKeys_keyman.FORMATSTR_VALIDITY_STR , "Voimassa %tB %td %tY–%tB %td %tY." } ,
    { AcsMriKeys_keyman.CL_DESC , "Tämän ohjelman avulla käyttäjä voi hallita SSL-avaimia ja -varmenteita." } ,
    { AcsMriKeys_keyman.CL_GUITEXT , "Avaintenhallinta" } ,
    { AcsMriKeys_keyman.IDS_MENUITEM_MERGE , "Yhdistä..." } ,
    { AcsMriKeys_keyman.PROMPT_WINKDBPWD , "Anna Windows-avaintietokannan salasana:" } ,
    { AcsMriKeys_keyman.STATUS_PUSHING_CERT , "Varmenteen %1$s siirto on meneillään:" } ,
    { AcsMriKeys_keyman.CERT_PUSH_ERROR , "***Virhe: %1$s" } ,
    { AcsMriKeys_keyman.TEXT_PUSHWIN , "Siirrä Windows-järjestelmään..." } ,
  };

  /**
   * ListResourceBundle calls this to obtain the pairs it indexes.
   */
  @Override
  public Object[][] getContents()
  {
    // Returns the stored array directly, so changes made through the result affect this instance.
    return m_contents;
  }
}

/*
 * Supplies the Turkish strings for the key management window, pairing each AcsMriKeys_keyman
 * constant with its text. The rows reach callers only through getContents, which
 * ListResourceBundle reads once to fill its lookup map. Any key left out resolves through the
 * parent bundle or ends in MissingResourceException.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_tr;
import com.ibm.iaccess.mri.current.AcsMriKeys_keyman;

import java.util.ListResourceBundle;

/**
 * Only an annotation value; it plays no part in resolving keys, so it can be edited without
 * touching the translations below.
 */
@Copyright_tr("Licensed Materials - Property of Acme\n5733-XJ1\n(C) Copyright Acme Ltd. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.\n")
public class AcsmResource_keyman_tr extends ListResourceBundle
{
/**
 * The validity pattern orders its conversions month, day, year in each half, unlike the Swedish
 * day, month, year order. Since each unindexed %t takes the next argument, one argument list
 * serves both locales only when the three start arguments are the same date and the three end
 * arguments are too. With a start on the 5th, %td prints 05 because it pads the day to two digits,
 * and %tY prints all four year digits. Keys must be Strings and values non-null for the map to
 * build.
 */
private final Object[][] m_contents =
{
{ AcsMriKeys_keyman.IDS_WINDOW_TITLE,                       "Anahtar Y\u00f6netimi" },
{ AcsMriKeys_keyman.IDS_GROUP_DBCONTENT,                    "Anahtar veri taban\u0131 i\u00e7eri\u011fi" },
{ AcsMriKeys_keyman.IDS_GROUP_DBINFO,                       "Anahtar veri taban\u0131 bilgileri" },
{ AcsMriKeys_keyman.IDS_BTN_DBTYPE,                         "Veri taban\u0131 tipi:" },
{ AcsMriKeys_keyman.IDS_LABEL_TOKEN_LABEL,                  "Simge etiketi:" },
{ AcsMriKeys_keyman.IDS_BTN_ADD,                            "Ekle..." },
{ AcsMriKeys_keyman.IDS_BTN_DELETE,                         "Sil" },
{ AcsMriKeys_keyman.IDS_BTN_VIEW,                           "G\u00f6r\u00fcnt\u00fcle..." },
{ AcsMriKeys_keyman.IDS_BTN_EXTRACT,                        "Veri Al..." },
{ AcsMriKeys_keyman.IDS_BTN_RENAME,                         "Yeniden Adland\u0131r" },
{ AcsMriKeys_keyman.IDS_FILECHOOSE_CERTFILES,               "Sertifika dosyalar\u0131 (*.cer;*.crt;*.der;*.arm)" },
{ AcsMriKeys_keyman.IDS_LABEL_ENTER_NEW_LABEL,              "Yeni bir etiket girin:" },
{ AcsMriKeys_keyman.IDS_MENU_KDBFILE,                       "&Anahtar Veri Taban\u0131 Dosyas\u0131" },
{ AcsMriKeys_keyman.IDS_MENUITEM_CREATE,                    "Yarat..." },
{ AcsMriKeys_keyman.IDS_MENUITEM_CLOSE,                     "Kapat" },
{ AcsMriKeys_keyman.IDS_MENUITEM_CHGPW,                     "Parolay\u0131 de\u011fi\u015ftir..." },
{ AcsMriKeys_keyman.IDS_LABEL_DATATYPE,                     "Veri tipi:" },
{ AcsMriKeys_keyman.IDS_LABEL_KEYSIZE,                      "Anahtar boyutu:" },
{ AcsMriKeys_keyman.IDS_LABEL_CERTPROPS,                    "Sertifika \u00f6zellikleri" },
{ AcsMriKeys_keyman.IDS_LABEL_SERIALNO,                     "Seri numaras\u0131:" },
{ AcsMriKeys_keyman.IDS_LABEL_ISSUEDTO,                     "Verildi\u011fi hedef:" },
{ AcsMriKeys_keyman.IDS_LABEL_ISSUEDBY,                     "Veren:" },
{ AcsMriKeys_keyman.IDS_LABEL_VALIDITY,                     "Ge\u00e7erlilik:" },
{ AcsMriKeys_keyman.IDS_LABEL_FINGERPRINT,                  "Parmak izi:" },
{ AcsMriKeys_keyman.IDS_LABEL_SIGALG,                       "\u0130mza algoritmas\u0131:" },
{ AcsMriKeys_keyman.IDS_LABEL_SUBJECT_ALTNAMES,             "Konu alternatif adlar\u0131" },
{ AcsMriKeys_keyman.IDS_LABEL_EMAILADDR,                    "E-posta adresi:" },
{ AcsMriKeys_keyman.IDS_LABEL_IPADDR,                       "IP adresi:" },
{ AcsMriKeys_keyman.IDS_LABEL_DNSNAME,                      "DNS ad\u0131:" },
{ AcsMriKeys_keyman.IDS_LABEL_VERSION,                      "S\u00fcr\u00fcm:" },

{ AcsMriKeys_keyman.FORMATSTR_CERT_VIEW_TITLE,             "[%s] i\u00e7in anahtar bilgileri" },
{ AcsMriKeys_keyman.FORMATSTR_VALIDITY_STR,                "%tB %td, %tY - %tB %td, %tY aras\u0131nda ge\u00e7erlidir" },

{AcsMriKeys_keyman.CL_DESC,                                "Kullan\u0131c\u0131n\u0131n SSL anahtarlar\u0131n\u0131 ve sertifikalar\u0131n\u0131 y\u00f6netmesine olanak sa\u011flar"},
{AcsMriKeys_keyman.CL_GUITEXT,                             "Anahtar Y\u00f6netimi"},

{AcsMriKeys_keyman.IDS_MENUITEM_MERGE,                     "Birle\u015ftir..."},
{AcsMriKeys_keyman.PROMPT_WINKDBPWD,                       "Windows anahtar veritaban\u0131 parolas\u0131n\u0131 girin:"},
{AcsMriKeys_keyman.STATUS_PUSHING_CERT,                    "Sertifika '%1$s' giriliyor:"},
{AcsMriKeys_keyman.CERT_PUSH_ERROR,                        "***Hata: %1$s"},
{AcsMriKeys_keyman.TEXT_PUSHWIN,                           "Windows i\u00e7in gir..."},

};

/**
 * ListResourceBundle calls this while building its map, so handing back the same array adds no
 * cost per lookup.
 */
@Override
public Object[][] getContents()
{
// Returns the field's own array, so a caller that changes its rows affects later callers of this
// method on this instance.
return m_contents;
}

}

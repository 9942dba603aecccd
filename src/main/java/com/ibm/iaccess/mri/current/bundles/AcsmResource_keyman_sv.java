/*
 * Supplies the Swedish text for the key management window as key/value rows keyed by the
 * AcsMriKeys_keyman constants. ListResourceBundle calls getContents when it first needs a value,
 * puts the rows into its own lookup map and serves later getString calls from that map. Keys
 * absent here fall back to the parent bundle that ResourceBundle.getBundle links in.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_sv;
import com.ibm.iaccess.mri.current.AcsMriKeys_keyman;

import java.util.ListResourceBundle;

/**
 * The notice travels only as an annotation value; ListResourceBundle lookup never reads it, so
 * editing it changes no displayed text.
 */
@Copyright_sv("Licensed Materials - Property of Acme\n5733-XJ1\n(C) Copyright Acme Ltd. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.\n")
public class AcsmResource_keyman_sv extends ListResourceBundle
{
/**
 * Each row needs a String key and a non-null value, or building the lookup map throws; a repeated
 * key keeps the later row. The patterns follow java.util.Formatter. The validity text takes six
 * unindexed %t arguments in turn: day, month name and year for the start, then the same for the
 * end. '%1$s' always reads the first argument, and its quotes print literally.
 */
private final Object[][] m_contents =
{
{ AcsMriKeys_keyman.IDS_WINDOW_TITLE,                       "Nyckelhantering" },
{ AcsMriKeys_keyman.IDS_GROUP_DBCONTENT,                    "Nyckeldatabasinneh\u00e5ll" },
{ AcsMriKeys_keyman.IDS_GROUP_DBINFO,                       "Nyckeldatabasinformation" },
{ AcsMriKeys_keyman.IDS_BTN_DBTYPE,                         "DB-typ:" },
{ AcsMriKeys_keyman.IDS_LABEL_TOKEN_LABEL,                  "Tokenetikett:" },
{ AcsMriKeys_keyman.IDS_BTN_ADD,                            "L\u00e4gg till..." },
{ AcsMriKeys_keyman.IDS_BTN_DELETE,                         "Ta bort" },
{ AcsMriKeys_keyman.IDS_BTN_VIEW,                           "Visa..." },
{ AcsMriKeys_keyman.IDS_BTN_EXTRACT,                        "Extrahera..." },
{ AcsMriKeys_keyman.IDS_BTN_RENAME,                         "Byt namn" },
{ AcsMriKeys_keyman.IDS_FILECHOOSE_CERTFILES,               "Certifikatfiler (*.cer;*.crt;*.der;*.arm)" },
{ AcsMriKeys_keyman.IDS_LABEL_ENTER_NEW_LABEL,              "Ange en ny etikett:" },
{ AcsMriKeys_keyman.IDS_MENU_KDBFILE,                       "&Nyckeldatabasfil" },
{ AcsMriKeys_keyman.IDS_MENUITEM_CREATE,                    "Skapa..." },
{ AcsMriKeys_keyman.IDS_MENUITEM_CLOSE,                     "St\u00e4ng" },
{ AcsMriKeys_keyman.IDS_MENUITEM_CHGPW,                     "Byt l\u00f6senord..." },
{ AcsMriKeys_keyman.IDS_LABEL_DATATYPE,                     "Datatyp:" },
{ AcsMriKeys_keyman.IDS_LABEL_KEYSIZE,                      "Nyckelstorlek:" },
{ AcsMriKeys_keyman.IDS_LABEL_CERTPROPS,                    "Certifikategenskaper" },
{ AcsMriKeys_keyman.IDS_LABEL_SERIALNO,                     "Serienummer:" },
{ AcsMriKeys_keyman.IDS_LABEL_ISSUEDTO,                     "Utf\u00e4rdat till:" },
{ AcsMriKeys_keyman.IDS_LABEL_ISSUEDBY,                     "Utf\u00e4rdat av:" },
{ AcsMriKeys_keyman.IDS_LABEL_VALIDITY,                     "Giltighet:" },
{ AcsMriKeys_keyman.IDS_LABEL_FINGERPRINT,                  "Fingeravtryck:" },
{ AcsMriKeys_keyman.IDS_LABEL_SIGALG,                       "Signaturalgoritm:" },
{ AcsMriKeys_keyman.IDS_LABEL_SUBJECT_ALTNAMES,             "Namnalternativ f\u00f6r \u00e4mne" },
{ AcsMriKeys_keyman.IDS_LABEL_EMAILADDR,                    "E-postadress:" },
{ AcsMriKeys_keyman.IDS_LABEL_IPADDR,                       "IP-adress:" },
{ AcsMriKeys_keyman.IDS_LABEL_DNSNAME,                      "DNS-namn:" },
{ AcsMriKeys_keyman.IDS_LABEL_VERSION,                      "Version:" },

{ AcsMriKeys_keyman.FORMATSTR_CERT_VIEW_TITLE,             "Nyckelinformation f\u00f6r [%s]" },
{ AcsMriKeys_keyman.FORMATSTR_VALIDITY_STR,                "Giltig fr\u00e5n %td %tB, %tY till %td %tB, %tY" },

{AcsMriKeys_keyman.CL_DESC,                                "Hantering av SSL-nycklar och certifikat"},
{AcsMriKeys_keyman.CL_GUITEXT,                             "Nyckelhantering"},

{AcsMriKeys_keyman.IDS_MENUITEM_MERGE,                     "Sammanfoga..."},
{AcsMriKeys_keyman.PROMPT_WINKDBPWD,                       "Ange l\u00f6senord till Windows-nyckeldatabas:"},
{AcsMriKeys_keyman.STATUS_PUSHING_CERT,                    "\u00d6verf\u00f6r certifikatet '%1$s':"},
{AcsMriKeys_keyman.CERT_PUSH_ERROR,                        "***Fel: %1$s"},
{AcsMriKeys_keyman.TEXT_PUSHWIN,                           "\u00d6verf\u00f6r till Windows..."},

};

/**
 * Read once when the lookup map is built, not on each lookup, so later changes to the array do not
 * reach that map.
 */
@Override
public Object[][] getContents()
{
// Hands back the field itself rather than a copy.
return m_contents;
}

}

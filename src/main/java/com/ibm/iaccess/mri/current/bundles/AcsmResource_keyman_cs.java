package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_cs;

import java.util.ListResourceBundle;

import static com.ibm.iaccess.mri.current.AcsMriKeys_keyman.*;

/**
 * The locale-specific annotation type holds the same notice as the base bundle, and it has no
 * effect on the contents or on lookup.
 */
@Copyright_cs("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_keyman_cs
  extends ListResourceBundle
{
  private final Object[][] m_contents =
  {
    	{ IDS_WINDOW_TITLE, 							    "Spr\u00E1va kl\u00ED\u010D\u016F" },
    	{ IDS_GROUP_DBCONTENT, 							"Obsah datab\u00E1ze kl\u00ED\u010D\u016F" },
    	{ IDS_GROUP_DBINFO, 								"Informace o datab\u00E1zi kl\u00ED\u010D\u016F" },
    	{ IDS_BTN_DBTYPE, 								  "Typ DB:" },
    	{ IDS_LABEL_TOKEN_LABEL, 						"Popisek tokenu:" },
    	{ IDS_BTN_ADD, 									    "P\u0159idat..." },
    	{ IDS_BTN_DELETE, 								  "Odstranit" },
    	{ IDS_BTN_VIEW, 								    "Zobrazit..." },
    	{ IDS_BTN_EXTRACT, 								"Extrahovat..." },
    	{ IDS_BTN_RENAME, 								  "P\u0159ejmenovat" },
    	{ IDS_FILECHOOSE_CERTFILES, 					"Soubory certifik\u00E1t\u016F  (*.cer;*.crt;*.der;*.arm)" },
    	{ IDS_LABEL_ENTER_NEW_LABEL,				 	"Zadejte nov\u00FD popisek:" },
    	{ IDS_MENU_KDBFILE, 								"Soubor datab\u00E1ze &kl\u00ED\u010D\u016F" },
    	{ IDS_MENUITEM_CREATE, 							"Vytvo\u0159it..." },
    	{ IDS_MENUITEM_CLOSE, 							"Zav\u0159\u00EDt" },
    	{ IDS_MENUITEM_CHGPW, 							"Zm\u011Bnit heslo..." },
    	{ IDS_LABEL_DATATYPE, 							"Datov\u00FD typ:" },
    	{ IDS_LABEL_KEYSIZE, 							  "Velikost kl\u00ED\u010De:" },
    	{ IDS_LABEL_CERTPROPS, 							"Vlastnosti certifik\u00E1tu" },
    	{ IDS_LABEL_SERIALNO, 							"S\u00E9riov\u00E9 \u010D\u00EDslo:" },
    	{ IDS_LABEL_ISSUEDTO, 							"Vyd\u00E1no do:" },
    	{ IDS_LABEL_ISSUEDBY, 							"Vyd\u00E1no k\u00FDm:" },
    	{ IDS_LABEL_VALIDITY, 							"Platnost:" },
    	{ IDS_LABEL_FINGERPRINT, 						"Otisk prstu:" },
    	{ IDS_LABEL_SIGALG, 							  "Algoritmus podpisu:" },
    	{ IDS_LABEL_SUBJECT_ALTNAMES, 	            "Alternativn\u00ED n\u00E1zvy p\u0159edm\u011Btu" },
    	{ IDS_LABEL_EMAILADDR, 					        "E-mailov\u00E1 adresa:" },
    	{ IDS_LABEL_IPADDR, 							      "Adresa IP:" },
    	{ IDS_LABEL_DNSNAME, 							   "N\u00E1zev DNS:" },
    	{ IDS_LABEL_VERSION, 							   "Verze:" },
    	{ FORMATSTR_CERT_VIEW_TITLE, 				   "Kl\u00ed\u010Dov\u00E9 informace pro [%s]" },
    	{ FORMATSTR_VALIDITY_STR, 					   "Platn\u00FD od %tB %td, %tY do %tB %td, %tY" },
    	{ CL_DESC,                      "Umo\u017e\u0148uje u\u017eivateli spravovat kl\u00ed\u010de SSL a certifik\u00E1ty" },
    	{ CL_GUITEXT,                   "Spr\u00E1va kl\u00ED\u010D\u016F" },
    	{ IDS_MENUITEM_MERGE,                   "Slou\u010Dit..." },
    	{ PROMPT_WINKDBPWD,                  "Zadejte heslo datab\u00E1ze kl\u00ED\u010D\u016F syst\u00e9mu Windows:" },
    	{ STATUS_PUSHING_CERT,               "Odes\u00edl\u00e1n\u00ed certifik\u00E1tu typu push '%1$s':" },
    	{ CERT_PUSH_ERROR,                   "***Chyba: %1$s" },
    	{ TEXT_PUSHWIN,                      "Odeslat do syst\u00e9mu Windows typem push..." },
  };

  /**
  * Get table contents
  * @return the contents
  */
  @Override
  public Object[][] getContents()
  {
    // Returns the field directly. Because the table is an instance field initialized during
    // construction, each bundle instance owns its own array.
    return m_contents;
  }

}

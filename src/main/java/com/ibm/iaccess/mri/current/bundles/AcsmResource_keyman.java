/*
 * Supplies the default text for a key management window: titles, button and menu labels,
 * certificate property labels, prompts and status messages. ResourceBundle.getBundle finds this
 * class by its base name, and on the first lookup it calls getContents once to build a
 * key-to-value map from the paired rows. Classes with the same name plus a locale suffix, such as
 * _ar and _cs, become children of this bundle, so any key they lack is looked up here.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright;

import java.util.ListResourceBundle;

import static com.ibm.iaccess.mri.current.AcsMriKeys_keyman.*;

/**
 * The annotation carries a notice as one string with embedded newlines, and ListResourceBundle
 * ignores it when it builds the lookup table.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_keyman
  extends ListResourceBundle
{
  /**
   * Each row is a {key, value} pair whose key must be a String. Rows are put into a hash map in
   * order, so a repeated key keeps its last value, and a null key or value throws
   * NullPointerException on the first lookup. The validity pattern has six java.util.Formatter
   * date conversions with no index, so it needs the start date three times and then the end date
   * three times; %td pads the day, so day 5 shows as "05".
   */
  private final Object[][] m_contents =
  {
    	{ IDS_WINDOW_TITLE, 							    "Key Management" },
    	{ IDS_GROUP_DBCONTENT, 							"Key database content" },
    	{ IDS_GROUP_DBINFO, 								"Key database information" },
    	{ IDS_BTN_DBTYPE, 								  "DB type:" },
    	{ IDS_LABEL_TOKEN_LABEL, 						"Token label:" },
    	{ IDS_BTN_ADD, 									    "Add..." },
    	{ IDS_BTN_DELETE, 								  "Delete" },
    	{ IDS_BTN_VIEW, 								    "View..." },
    	{ IDS_BTN_EXTRACT, 								"Extract..." },
    	{ IDS_BTN_RENAME, 								  "Rename" },
    	{ IDS_FILECHOOSE_CERTFILES, 					"Certificate files  (*.cer;*.crt;*.der;*.arm)" },
    	{ IDS_LABEL_ENTER_NEW_LABEL,				 	"Enter a new label:" },
    	{ IDS_MENU_KDBFILE, 								"&Key Database File" },
    	{ IDS_MENUITEM_CREATE, 							"Create..." },
    	{ IDS_MENUITEM_CLOSE, 							"Close" },
    	{ IDS_MENUITEM_CHGPW, 							"Change password..." },
    	{ IDS_LABEL_DATATYPE, 							"Data type:" },
    	{ IDS_LABEL_KEYSIZE, 							  "Key size:" },
    	{ IDS_LABEL_CERTPROPS, 							"Certificate properties" },
    	{ IDS_LABEL_SERIALNO, 							"Serial number:" },
    	{ IDS_LABEL_ISSUEDTO, 							"Issued to:" },
    	{ IDS_LABEL_ISSUEDBY, 							"Issued by:" },
    	{ IDS_LABEL_VALIDITY, 							"Validity:" },
    	{ IDS_LABEL_FINGERPRINT, 						"Fingerprint:" },
    	{ IDS_LABEL_SIGALG, 							  "Signature algorithm:" },
    	{ IDS_LABEL_SUBJECT_ALTNAMES, 	            "Subject alternative names" },
    	{ IDS_LABEL_EMAILADDR, 					        "Email address:" },
    	{ IDS_LABEL_IPADDR, 							      "IP address:" },
    	{ IDS_LABEL_DNSNAME, 							   "DNS name:" },
    	{ IDS_LABEL_VERSION, 							   "Version:" },
    	{ FORMATSTR_CERT_VIEW_TITLE, 				   "Key information for [%s]" },
    	{ FORMATSTR_VALIDITY_STR, 					   "Valid from %tB %td, %tY to %tB %td, %tY" },
    	{ CL_DESC,                      "Allows the user to manage SSL keys and certificates" },
    	{ CL_GUITEXT,                   "Key Management" },
    	{ IDS_MENUITEM_MERGE,                   "Merge..." },

    	{ PROMPT_WINKDBPWD,                  "Enter Windows key database password:" },
    	{ STATUS_PUSHING_CERT,               "Pushing cert '%1$s':" },
    	{ CERT_PUSH_ERROR,                   "***Error: %1$s" },
    	{ TEXT_PUSHWIN,                      "Push to Windows..." },

  };

  /**
  * Get table contents
  * @return the contents
  */
  @Override
  public Object[][] getContents()
  {
    // Returns the field itself rather than a copy. ResourceBundle reads it once, when the first
    // getObject or getKeys call builds the map, so later edits to the array are not seen.
    return m_contents;
  }

}

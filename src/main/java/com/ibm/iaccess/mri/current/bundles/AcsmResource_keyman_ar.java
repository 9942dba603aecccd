/*
 * Holds the values that ResourceBundle.getBundle uses for locales whose language is ar, because
 * the class name is the base name AcsmResource_keyman plus the _ar suffix. The base bundle becomes
 * its parent. Every key of the base table appears here, in the same order, so none of these keys
 * falls through to the parent, while any other key still does. The values are written as Unicode
 * escapes, which the compiler turns into characters before parsing, so the source stays ASCII
 * while the strings hold non-ASCII text.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_ar;

import java.util.ListResourceBundle;

import static com.ibm.iaccess.mri.current.AcsMriKeys_keyman.*;

@Copyright_ar("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_keyman_ar
  extends ListResourceBundle
{
  /**
   * Only the readable words are escaped. Format specifiers such as %s, %1$s and the six %tB %td
   * %tY conversions stay in ASCII and in the same order as in the base patterns, so an argument
   * list built for the default text also fits these. %1$s always takes the first argument, and
   * Formatter ignores any extra arguments. Terms such as IP, DNS, SSL and Windows, the *.cer-style
   * extensions, the ampersand in the menu text and the leading *** stay as plain characters inside
   * the escaped text. The trailing comma after the last row is legal in a Java array initializer
   * and adds no row.
   */
  private final Object[][] m_contents =
  {
    	{ IDS_WINDOW_TITLE, 							    "\u0645\u062F\u064A\u0631 \u062F\u0644\u064A\u0644 \u0627\u0644\u0628\u062D\u062B" },
    	{ IDS_GROUP_DBCONTENT, 							"\u0645\u062D\u062A\u0648\u064A\u0627\u062A \u0642\u0627\u0639\u062F\u0629 \u0627\u0644\u0628\u064A\u0627\u0646\u0627\u062A \u0627\u0644\u0631\u0626\u064A\u0633\u064A\u0629" },
    	{ IDS_GROUP_DBINFO, 								"\u0645\u0639\u0644\u0648\u0645\u0627\u062A \u0642\u0627\u0639\u062F\u0629 \u0627\u0644\u0628\u064A\u0627\u0646\u0627\u062A \u0627\u0644\u0631\u0626\u064A\u0633\u064A\u0629" },
    	{ IDS_BTN_DBTYPE, 								  "\u0646\u0648\u0639 \u0642\u0627\u0639\u062F\u0629 \u0627\u0644\u0628\u064A\u0627\u0646\u0627\u062A:" },
    	{ IDS_LABEL_TOKEN_LABEL, 						"\u062A\u0633\u0645\u064A\u0629 \u0627\u0644\u0631\u0645\u0632 \u0627\u0644\u0645\u0645\u064A\u0632\u0629." },
    	{ IDS_BTN_ADD, 									    "\u0627\u0636\u0627\u0641\u0629..." },
    	{ IDS_BTN_DELETE, 								  "\u062D\u0630\u0641" },
    	{ IDS_BTN_VIEW, 								    "\u0645\u0634\u0627\u0647\u062F\u0629..." },
    	{ IDS_BTN_EXTRACT, 								"\u0627\u0633\u062A\u062E\u0631\u0627\u062C..." },
    	{ IDS_BTN_RENAME, 								  "\u0627\u0639\u0627\u062F\u0629 \u062A\u0633\u0645\u064A\u0629" },
    	{ IDS_FILECHOOSE_CERTFILES, 					"\u0645\u0644\u0641\u0627\u062A \u0627\u0644\u0634\u0647\u0627\u062F\u0629 (*.cer\u061B*.crt\u061B*.der\u061B*.arm)" },
    	{ IDS_LABEL_ENTER_NEW_LABEL,				 	"\u0623\u062F\u062E\u0644 \u062A\u0633\u0645\u064A\u0629 \u062C\u062F\u064A\u062F\u0629:" },
    	{ IDS_MENU_KDBFILE, 								"\u0645\u0644\u0641 &\u0642\u0627\u0639\u062F\u0629 \u0627\u0644\u0628\u064A\u0627\u0646\u0627\u062A \u0627\u0644\u0631\u0626\u064A\u0633\u064A" },
    	{ IDS_MENUITEM_CREATE, 							"\u062A\u0643\u0648\u064A\u0646..." },
    	{ IDS_MENUITEM_CLOSE, 							"\u0627\u063A\u0644\u0627\u0642" },
    	{ IDS_MENUITEM_CHGPW, 							"\u062A\u063A\u064A\u064A\u0631 \u0643\u0644\u0645\u0629 \u0627\u0644\u0633\u0631\u064A\u0629..." },
    	{ IDS_LABEL_DATATYPE, 							"\u0646\u0648\u0639 \u0627\u0644\u0628\u064A\u0627\u0646\u0627\u062A:" },
    	{ IDS_LABEL_KEYSIZE, 							  "\u062D\u062C\u0645 \u062F\u0644\u064A\u0644 \u0627\u0644\u0628\u062D\u062B:" },
    	{ IDS_LABEL_CERTPROPS, 							"\u062E\u0635\u0627\u0626\u0635 \u0627\u0644\u0634\u0647\u0627\u062F\u0629" },
    	{ IDS_LABEL_SERIALNO, 							"\u0631\u0642\u0645 \u0645\u062A\u0633\u0644\u0633\u0644:" },
    	{ IDS_LABEL_ISSUEDTO, 							"\u062A\u0645 \u0627\u0644\u0627\u0635\u062F\u0627\u0631 \u0627\u0644\u0649:" },
    	{ IDS_LABEL_ISSUEDBY, 							"\u062A\u0645 \u0627\u0644\u0627\u0635\u062F\u0627\u0631 \u0628\u0648\u0627\u0633\u0637\u0629:" },
    	{ IDS_LABEL_VALIDITY, 							"\u0627\u0644\u0635\u0644\u0627\u062D\u064A\u0629:" },
    	{ IDS_LABEL_FINGERPRINT, 						"\u0628\u0635\u0645\u0629 \u0627\u0644\u0627\u0635\u0628\u0639:" },
    	{ IDS_LABEL_SIGALG, 							  "\u0637\u0631\u064A\u0642\u0629 \u0627\u0644\u062A\u0648\u0642\u064A\u0639:" },
    	{ IDS_LABEL_SUBJECT_ALTNAMES, 	            "\u0627\u0644\u0623\u0633\u0645\u0627\u0621 \u0627\u0644\u0628\u062F\u064A\u0644\u0629 \u0644\u0644\u0645\u0648\u0636\u0648\u0639" },
    	{ IDS_LABEL_EMAILADDR, 					        "\u0639\u0646\u0648\u0627\u0646 \u0627\u0644\u0628\u0631\u064A\u062F \u0627\u0644\u0627\u0644\u0643\u062A\u0631\u0648\u0646\u064A:" },
    	{ IDS_LABEL_IPADDR, 							      "\u0639\u0646\u0648\u0627\u0646 IP:" },
    	{ IDS_LABEL_DNSNAME, 							   "\u0627\u0633\u0645 DNS:" },
    	{ IDS_LABEL_VERSION, 							   "\u0627\u0644\u0646\u0633\u062E\u0629:" },
    	{ FORMATSTR_CERT_VIEW_TITLE, 				   "\u0627\u0644\u0645\u0639\u0644\u0648\u0645\u0627\u062A \u0627\u0644\u0623\u0633\u0627\u0633\u064A\u0629 \u0627\u0644\u0649 [%s]" },
    	{ FORMATSTR_VALIDITY_STR, 					   "\u0635\u062D\u064A\u062D \u0628\u062F\u0621\u0627 \u0645\u0646 %tB %td\u060C %tY \u0627\u0644\u0649 %tB %td\u060C %tY" },
    	{ CL_DESC,                      "\u064A\u0633\u0645\u062D \u0644\u0644\u0645\u0633\u062A\u062E\u062F\u0645 \u0628\u0627\u062F\u0627\u0631\u0629 \u0645\u0641\u0627\u062A\u064A\u062D \u0648\u0634\u0647\u0627\u062F\u0627\u062A SSL" },
    	{ CL_GUITEXT,                   "\u0645\u062F\u064A\u0631 \u062F\u0644\u064A\u0644 \u0627\u0644\u0628\u062D\u062B" },
    	{ IDS_MENUITEM_MERGE,                   "\u062F\u0645\u062C..." },
    	{ PROMPT_WINKDBPWD,                  "\u0623\u062F\u062E\u0644 \u0643\u0644\u0645\u0629 \u0627\u0644\u0633\u0631\u064A\u0629 \u0644\u0642\u0627\u0639\u062F\u0629 \u0628\u064A\u0627\u0646\u0627\u062A Windows \u0627\u0644\u0631\u0626\u064A\u0633\u064A\u0629:" },
    	{ STATUS_PUSHING_CERT,               "\u062F\u0641\u0639 \u0627\u0644\u0634\u0647\u0627\u062F\u0629 '%1$s':" },
    	{ CERT_PUSH_ERROR,                   "***\u062E\u0637\u0623: %1$s" },
    	{ TEXT_PUSHWIN,                      "\u062F\u0641\u0639 \u0627\u0644\u0649 Windows..." },
  };

  /**
  * Get table contents
  * @return the contents
  */
  @Override
  public Object[][] getContents()
  {
    // Gives back the same array on every call. Because getBundle caches a bundle instance per base
    // name, locale and loader, this array is normally read only once, when the lookup map is first
    // built. After that, getObject checks this map first and then goes to the parent.
    return m_contents;
  }

}

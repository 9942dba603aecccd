/*
 * Provides the Dutch strings for the key management tool as a ListResourceBundle keyed by the
 * AcsMriKeys_keyman constants. ResourceBundle.getBundle chooses it for a Dutch locale. A key
 * absent from this table falls back to the parent bundle, and a key absent everywhere makes the
 * lookup raise MissingResourceException. The table is read through getContents only when the
 * bundle first loads.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_nl;
import com.ibm.iaccess.mri.current.AcsMriKeys_keyman;

import java.util.ListResourceBundle;

/**
 * The annotation only carries the notice text; ListResourceBundle never reads it when building its
 * lookup map.
 */
@Copyright_nl("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_keyman_nl extends ListResourceBundle
{
	/**
	 * Dutch puts the day before the month, so the validity pattern orders its conversions as day,
	 * month name, year. Because they are unindexed, each still takes the next argument, so this
	 * works as long as the caller passes three arguments for the start followed by three for the
	 * end. "%s" in the view title takes the first argument, and "%1$s" in the push status and
	 * error texts names the first argument explicitly.
	 */
	private final Object[][] m_contents =
	{
			{ AcsMriKeys_keyman.IDS_WINDOW_TITLE, "Sleutelbeheer" }, { AcsMriKeys_keyman.IDS_GROUP_DBCONTENT, "Inhoud van de sleuteldatabase" },
			{ AcsMriKeys_keyman.IDS_GROUP_DBINFO, "Informatie over de sleuteldatabase" }, { AcsMriKeys_keyman.IDS_BTN_DBTYPE, "Type database:" },
			{ AcsMriKeys_keyman.IDS_LABEL_TOKEN_LABEL, "Label van token:" }, { AcsMriKeys_keyman.IDS_BTN_ADD, "Toevoegen..." },
			{ AcsMriKeys_keyman.IDS_BTN_DELETE, "Wissen" }, { AcsMriKeys_keyman.IDS_BTN_VIEW, "Bekijken..." },
			{ AcsMriKeys_keyman.IDS_BTN_EXTRACT, "Extraheren..." }, { AcsMriKeys_keyman.IDS_BTN_RENAME, "Naam wijzigen" },
			{ AcsMriKeys_keyman.IDS_FILECHOOSE_CERTFILES, "Certificaatbestanden (*.cer;*.crt;*.der;*.arm)" },
			{ AcsMriKeys_keyman.IDS_LABEL_ENTER_NEW_LABEL, "Nieuw label:" }, { AcsMriKeys_keyman.IDS_MENU_KDBFILE, "&Sleuteldatabasebestand" },
			{ AcsMriKeys_keyman.IDS_MENUITEM_CREATE, "Maken..." }, { AcsMriKeys_keyman.IDS_MENUITEM_CLOSE, "Sluiten" },
			{ AcsMriKeys_keyman.IDS_MENUITEM_CHGPW, "Wachtwoord wijzigen..." }, { AcsMriKeys_keyman.IDS_LABEL_DATATYPE, "Gegevenstype:" },
			{ AcsMriKeys_keyman.IDS_LABEL_KEYSIZE, "Sleutelgrootte:" }, { AcsMriKeys_keyman.IDS_LABEL_CERTPROPS, "Certificaateigenschappen" },
			{ AcsMriKeys_keyman.IDS_LABEL_SERIALNO, "Serienummer:" }, { AcsMriKeys_keyman.IDS_LABEL_ISSUEDTO, "Verstrekt aan:" },
			{ AcsMriKeys_keyman.IDS_LABEL_ISSUEDBY, "Verstrekt door:" }, { AcsMriKeys_keyman.IDS_LABEL_VALIDITY, "Geldigheid:" },
			{ AcsMriKeys_keyman.IDS_LABEL_FINGERPRINT, "Vingerafdruk:" }, { AcsMriKeys_keyman.IDS_LABEL_SIGALG, "Handtekeningalgoritme" },
			{ AcsMriKeys_keyman.IDS_LABEL_SUBJECT_ALTNAMES, "Alternatieve namen onderwerp" }, { AcsMriKeys_keyman.IDS_LABEL_EMAILADDR, "E-mailadres:" },
			{ AcsMriKeys_keyman.IDS_LABEL_IPADDR, "IP-adres:" }, { AcsMriKeys_keyman.IDS_LABEL_DNSNAME, "DNS-naam:" },
			{ AcsMriKeys_keyman.IDS_LABEL_VERSION, "Versie:" },

			{ AcsMriKeys_keyman.FORMATSTR_CERT_VIEW_TITLE, "Sleutelinformatie voor [%s]" },
			{ AcsMriKeys_keyman.FORMATSTR_VALIDITY_STR, "Geldig van %td %tB %tY tot %td %tB %tY" },
			{ AcsMriKeys_keyman.CL_DESC, "Stelt de gebruiker in staat om SSL-sleutels en -certificaten te beheren" },
			{ AcsMriKeys_keyman.CL_GUITEXT, "Sleutelbeheer" },
			{ AcsMriKeys_keyman.IDS_MENUITEM_MERGE, "Samenvoegen..." },
			{ AcsMriKeys_keyman.PROMPT_WINKDBPWD, "Voer het wachtwoord van de Windows-sleuteldatabase in:" },
			{ AcsMriKeys_keyman.STATUS_PUSHING_CERT, "Pushen van cert '%1$s':" },
			{ AcsMriKeys_keyman.CERT_PUSH_ERROR, "***Fout: %1$s" },
			{ AcsMriKeys_keyman.TEXT_PUSHWIN, "Pushen naar Windows..." },
	};

	@Override
	public Object[][] getContents()
	{
		// Returns the shared array; edits made to it after the first lookup do not reach the map
		// already built from it.
		return m_contents;
	}
}

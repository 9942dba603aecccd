/*
 * Holds the Norwegian strings for the key management tool in a ListResourceBundle, from window and
 * menu captions through certificate property labels to the messages shown while sending a
 * certificate to Windows. getBundle selects the class by its "_no" suffix. ListResourceBundle
 * turns the array into a key map once, on the first getObject or getString call, so every later
 * lookup is a map read.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_no;
import com.ibm.iaccess.mri.current.AcsMriKeys_keyman;

import java.util.ListResourceBundle;

@Copyright_no("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_keyman_no extends ListResourceBundle
{
	/**
	 * Keys must be String instances, since ListResourceBundle casts them when loading, and no key
	 * or value may be null. In the validity pattern, the literal dot after each %td is printed
	 * as-is after the day number. The six unindexed conversions consume six arguments in order, so
	 * the start date fills the first three and the end date the last three.
	 */
	private final Object[][] m_contents =
	{
			{ AcsMriKeys_keyman.IDS_WINDOW_TITLE, "Nøkkelstyring" }, { AcsMriKeys_keyman.IDS_GROUP_DBCONTENT, "Innhold i nøkkeldatabase" },
			{ AcsMriKeys_keyman.IDS_GROUP_DBINFO, "Informasjon om nøkkeldatabase" }, { AcsMriKeys_keyman.IDS_BTN_DBTYPE, "DB-type:" },
			{ AcsMriKeys_keyman.IDS_LABEL_TOKEN_LABEL, "Dataenhetsetikett:" }, { AcsMriKeys_keyman.IDS_BTN_ADD, "Tilføy..." },
			{ AcsMriKeys_keyman.IDS_BTN_DELETE, "Slett" }, { AcsMriKeys_keyman.IDS_BTN_VIEW, "Vis..." }, { AcsMriKeys_keyman.IDS_BTN_EXTRACT, "Trekk ut..." },
			{ AcsMriKeys_keyman.IDS_BTN_RENAME, "Endre navn" },
			{ AcsMriKeys_keyman.IDS_FILECHOOSE_CERTFILES, "Sertifikatfiler (*.cer;*.crt;*.der;*.arm)" },
			{ AcsMriKeys_keyman.IDS_LABEL_ENTER_NEW_LABEL, "Oppgi en ny etikett:" }, { AcsMriKeys_keyman.IDS_MENU_KDBFILE, "&Nøkkeldatabasefil" },
			{ AcsMriKeys_keyman.IDS_MENUITEM_CREATE, "Opprett..." }, { AcsMriKeys_keyman.IDS_MENUITEM_CLOSE, "Lukk" },
			{ AcsMriKeys_keyman.IDS_MENUITEM_CHGPW, "Endre passord..." }, { AcsMriKeys_keyman.IDS_LABEL_DATATYPE, "Datatype:" },
			{ AcsMriKeys_keyman.IDS_LABEL_KEYSIZE, "Nøkkelstørrelse:" }, { AcsMriKeys_keyman.IDS_LABEL_CERTPROPS, "Sertifikategenskaper" },
			{ AcsMriKeys_keyman.IDS_LABEL_SERIALNO, "Serienummer:" }, { AcsMriKeys_keyman.IDS_LABEL_ISSUEDTO, "Utstedt til:" },
			{ AcsMriKeys_keyman.IDS_LABEL_ISSUEDBY, "Utstedt av:" }, { AcsMriKeys_keyman.IDS_LABEL_VALIDITY, "Gyldighet:" },
			{ AcsMriKeys_keyman.IDS_LABEL_FINGERPRINT, "Fingeravtrykk:" }, { AcsMriKeys_keyman.IDS_LABEL_SIGALG, "Signaturalgoritme:" },
			{ AcsMriKeys_keyman.IDS_LABEL_SUBJECT_ALTNAMES, "Alternative navn for objekt" }, { AcsMriKeys_keyman.IDS_LABEL_EMAILADDR, "E-postadresse:" },
			{ AcsMriKeys_keyman.IDS_LABEL_IPADDR, "IP-adresse:" }, { AcsMriKeys_keyman.IDS_LABEL_DNSNAME, "DNS-navn:" },
			{ AcsMriKeys_keyman.IDS_LABEL_VERSION, "Versjon:" },

			{ AcsMriKeys_keyman.FORMATSTR_CERT_VIEW_TITLE, "Nøkkelinformasjon for [%s]" },
			{ AcsMriKeys_keyman.FORMATSTR_VALIDITY_STR, "Gyldig fra %td. %tB %tY til %td. %tB %tY" },
			{ AcsMriKeys_keyman.CL_DESC, "Gir brukeren mulighet til å administrere SSL-nøkler og -sertifikater" },
			{ AcsMriKeys_keyman.CL_GUITEXT, "Nøkkelstyring" },
			{ AcsMriKeys_keyman.IDS_MENUITEM_MERGE, "Slå sammen..." },
			{ AcsMriKeys_keyman.PROMPT_WINKDBPWD, "Oppgi passord for Windows-nøkkeldatabase:" },
			{ AcsMriKeys_keyman.STATUS_PUSHING_CERT, "Sender sertifikat '%1$s':" },
			{ AcsMriKeys_keyman.CERT_PUSH_ERROR, "***Feil: %1$s" },
			{ AcsMriKeys_keyman.TEXT_PUSHWIN, "Send til Windows..." },
	};

	@Override
	public Object[][] getContents()
	{
		// Hands back the same array on every call rather than building a new one.
		return m_contents;
	}
}

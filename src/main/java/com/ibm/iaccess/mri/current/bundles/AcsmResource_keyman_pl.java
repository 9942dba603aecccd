/*
 * Maps each AcsMriKeys_keyman key to its Polish text for the key management tool through a
 * ListResourceBundle. getBundle loads this class when asked for this base name with a Polish
 * locale, and the lookup falls back to the parent bundle for any key not listed. getContents feeds
 * the table to ListResourceBundle once, at the first lookup; after that the strings come from its
 * internal map.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_pl;
import com.ibm.iaccess.mri.current.AcsMriKeys_keyman;

import java.util.ListResourceBundle;

/**
 * The annotation value is plain notice text and takes no part in resource loading.
 */
@Copyright_pl("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_keyman_pl extends ListResourceBundle
{
	/**
	 * The trailing comma after the last row is legal in a Java array initializer, so rows can be
	 * added at the end without editing the previous one. The view title's "%s" consumes the first
	 * argument. The validity pattern expects six date arguments: day, month name and year of the
	 * start, followed by the same three for the end, with each unindexed conversion taking the
	 * next argument. A repeated key would let the later row override the earlier one.
	 */
	private final Object[][] m_contents =
	{
			{ AcsMriKeys_keyman.IDS_WINDOW_TITLE, "Zarządzanie kluczami" }, { AcsMriKeys_keyman.IDS_GROUP_DBCONTENT, "Zawartość bazy danych kluczy" },
			{ AcsMriKeys_keyman.IDS_GROUP_DBINFO, "Informacje o bazie danych kluczy" }, { AcsMriKeys_keyman.IDS_BTN_DBTYPE, "Typ bazy danych:" },
			{ AcsMriKeys_keyman.IDS_LABEL_TOKEN_LABEL, "Etykieta tokenu:" }, { AcsMriKeys_keyman.IDS_BTN_ADD, "Dodaj..." },
			{ AcsMriKeys_keyman.IDS_BTN_DELETE, "Usuń" }, { AcsMriKeys_keyman.IDS_BTN_VIEW, "Wyświetl..." }, { AcsMriKeys_keyman.IDS_BTN_EXTRACT, "Rozpakuj..." },
			{ AcsMriKeys_keyman.IDS_BTN_RENAME, "Zmień nazwę" }, { AcsMriKeys_keyman.IDS_FILECHOOSE_CERTFILES, "Pliki certyfikatu (*.cer;*.crt;*.der;*.arm)" },
			{ AcsMriKeys_keyman.IDS_LABEL_ENTER_NEW_LABEL, "Wprowadź nową etykietę" }, { AcsMriKeys_keyman.IDS_MENU_KDBFILE, "&Plik bazy danych kluczy" },
			{ AcsMriKeys_keyman.IDS_MENUITEM_CREATE, "Utwórz..." }, { AcsMriKeys_keyman.IDS_MENUITEM_CLOSE, "Zamknij" },
			{ AcsMriKeys_keyman.IDS_MENUITEM_CHGPW, "Zmień hasło..." }, { AcsMriKeys_keyman.IDS_LABEL_DATATYPE, "Typ danych:" },
			{ AcsMriKeys_keyman.IDS_LABEL_KEYSIZE, "Wielkość klucza:" }, { AcsMriKeys_keyman.IDS_LABEL_CERTPROPS, "Właściwości certyfikatu" },
			{ AcsMriKeys_keyman.IDS_LABEL_SERIALNO, "Numer seryjny:" }, { AcsMriKeys_keyman.IDS_LABEL_ISSUEDTO, "Wystawiony dla:" },
			{ AcsMriKeys_keyman.IDS_LABEL_ISSUEDBY, "Wystawiony przez:" }, { AcsMriKeys_keyman.IDS_LABEL_VALIDITY, "Ważność:" },
			{ AcsMriKeys_keyman.IDS_LABEL_FINGERPRINT, "Odcisk:" }, { AcsMriKeys_keyman.IDS_LABEL_SIGALG, "Algorytm podpisu:" },
			{ AcsMriKeys_keyman.IDS_LABEL_SUBJECT_ALTNAMES, "Alternatywne nazwy podmiotu" }, { AcsMriKeys_keyman.IDS_LABEL_EMAILADDR, "Adres e-mail:" },
			{ AcsMriKeys_keyman.IDS_LABEL_IPADDR, "Adres IP:" }, { AcsMriKeys_keyman.IDS_LABEL_DNSNAME, "Nazwa DNS:" },
			{ AcsMriKeys_keyman.IDS_LABEL_VERSION, "Wersja:" },

			{ AcsMriKeys_keyman.FORMATSTR_CERT_VIEW_TITLE, "Informacje o kluczu dla certyfikatu [%s]" },
			{ AcsMriKeys_keyman.FORMATSTR_VALIDITY_STR, "Ważny od %td %tB %tY do %td %tB %tY" },
			{ AcsMriKeys_keyman.CL_DESC, "Umożliwia użytkownikowi zarządzanie kluczami SSL i certyfikatami" },
			{ AcsMriKeys_keyman.CL_GUITEXT, "Zarządzanie kluczami" },
			{ AcsMriKeys_keyman.IDS_MENUITEM_MERGE, "Scal..." },
			{ AcsMriKeys_keyman.PROMPT_WINKDBPWD, "Wprowadź hasło bazy danych kluczy Windows:" },
			{ AcsMriKeys_keyman.STATUS_PUSHING_CERT, "Dodawanie certyfikatu %1$s:" },
			{ AcsMriKeys_keyman.CERT_PUSH_ERROR, "***Błąd: %1$s" },
			{ AcsMriKeys_keyman.TEXT_PUSHWIN, "Dodaj do systemu Windows..." },
	};

	@Override
	public Object[][] getContents()
	{
		// Returns the array stored in the field, not a copy.
		return m_contents;
	}
}

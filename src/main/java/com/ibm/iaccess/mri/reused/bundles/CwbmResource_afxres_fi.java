/*
 * Supplies the Finnish text for the afxres message keys as a java.util.ListResourceBundle, named
 * with the _fi suffix that ResourceBundle.getBundle pairs with the Finnish language of a locale.
 * The class keeps one table of key/value rows and exposes it through getContents. The library
 * reads that table once, builds its own map, and serves every later getString or getObject on the
 * bundle from it. Keys absent here are resolved through the parent chain set up by getBundle, or
 * fail with MissingResourceException when no bundle has them. Values containing %1$s or %2$s are
 * meant to be passed through Formatter-style formatting after lookup.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright_fi;
import com.ibm.iaccess.mri.reused.CwbMriKeys_afxres;

import java.util.ListResourceBundle;

/**
 * The notice is stored as an annotation value attached to the class; it has no effect on which
 * strings are returned or on how the bundle is found.
 */
@Copyright_fi("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
//  Keys in this class are in /mri/reused/CwbMriKeys_afxres

public class CwbmResource_afxres_fi extends ListResourceBundle {

	/**
	 * Every row pairs a key constant from CwbMriKeys_afxres, at index 0, with its Finnish text at
	 * index 1. ListResourceBundle requires index 0 to be a String and rejects a null key or value
	 * with NullPointerException; a repeated key keeps only the value from the row nearer the end.
	 * Non-ASCII letters are written as Unicode escapes and become ordinary characters at compile
	 * time. Pairs written as \\n are kept as two characters, a backslash and a letter. With
	 * Formatter syntax, PARSE_INT_RANGE given 1 and 10 yields "Anna kokonaisluku 1 - 10."
	 */
	private final Object[][] m_contents = {
	{ CwbMriKeys_afxres.AFX_IDS_OPENFILE, "Avaa" },
	{ CwbMriKeys_afxres.AFX_IDS_SAVEFILE, "Tallenna nimell\u00e4" },
	{ CwbMriKeys_afxres.AFX_IDS_ALLFILTER, "Kaikki tiedostot (*.*)" },
	{ CwbMriKeys_afxres.AFX_IDS_UNTITLED, "Nimet\u00f6n" },
	{ CwbMriKeys_afxres.AFX_IDS_ABOUT, "Tietoja: %1$s\\205" },
	{ CwbMriKeys_afxres.AFX_IDS_MEMORY_EXCEPTION, "Muisti ei riit\u00e4." },
	{ CwbMriKeys_afxres.AFX_IDS_NOT_SUPPORTED_EXCEPTION, "Toimintoa ei tueta." },
	{ CwbMriKeys_afxres.AFX_IDS_RESOURCE_EXCEPTION, "Resurssi ei ole k\u00e4ytett\u00e4viss\u00e4." },
	{ CwbMriKeys_afxres.AFX_IDS_USER_EXCEPTION, "J\u00e4rjestelm\u00e4ss\u00e4 on ilmennyt virhe." },
	{ CwbMriKeys_afxres.AFX_IDP_INVALID_FILENAME, "Tiedostonimi ei kelpaa." },
	{ CwbMriKeys_afxres.AFX_IDP_FAILED_TO_OPEN_DOC, "Tiedoston avaus ei onnistu." },
	{ CwbMriKeys_afxres.AFX_IDP_FAILED_TO_SAVE_DOC, "Tiedoston tallennus ei onnistu." },
	{ CwbMriKeys_afxres.AFX_IDP_ASK_TO_SAVE, "Tallenna muutokset tiedostoon %1$s?" },
	{ CwbMriKeys_afxres.AFX_IDP_FAILED_TO_CREATE_DOC, "Uuden asiakirjan luonti ei onnistu." },
	{ CwbMriKeys_afxres.AFX_IDP_FILE_TOO_LARGE, "Tiedostoa ei voida avata, koska se on liian iso." },
	{ CwbMriKeys_afxres.AFX_IDP_FAILED_TO_START_PRINT, "Tulostusty\u00f6n aloittaminen ei onnistu." },
	{ CwbMriKeys_afxres.AFX_IDP_FAILED_TO_LAUNCH_HELP, "Ohjeen k\u00e4ynnistys ei onnistu." },
	{ CwbMriKeys_afxres.AFX_IDP_INTERNAL_FAILURE, "Sis\u00e4inen sovellusvirhe." },
	{ CwbMriKeys_afxres.AFX_IDP_COMMAND_FAILURE, "K\u00e4skyn toteutus ei onnistu." },
	{ CwbMriKeys_afxres.AFX_IDP_FAILED_MEMORY_ALLOC, "Muisti ei riit\u00e4 toiminnon toteuttamiseen." },
	{ CwbMriKeys_afxres.AFX_IDP_GET_NOT_SUPPORTED, "Vain kirjoitus -objektin luku ei onnistu." },
	{ CwbMriKeys_afxres.AFX_IDP_SET_NOT_SUPPORTED, "Vain luku -objektiin kirjoitus ei onnistu." },
	{ CwbMriKeys_afxres.AFX_IDP_UNREG_DONE, "J\u00e4rjestelm\u00e4rekisterin merkinn\u00e4t on poistettu ja mahdollinen INI-tiedosto on poistettu." },
	{ CwbMriKeys_afxres.AFX_IDP_UNREG_FAILURE, "Kaikkien j\u00e4rjestelm\u00e4rekisterin merkint\u00f6jen (tai INI-tiedostojen) poisto ei onnistunut." },
	{ CwbMriKeys_afxres.AFX_IDP_FAILED_INVALID_FORMAT, "Odottamaton tiedostomuoto." },
	{ CwbMriKeys_afxres.AFX_IDP_FAILED_INVALID_PATH, "%1$s\\nTiedostoa ei l\u00f6ydy.\\nVarmista, ett\u00e4 tiedoston nimi ja polku ovat oikeat." },
	{ CwbMriKeys_afxres.AFX_IDP_FAILED_DISK_FULL, "Kohdelevy on t\u00e4ynn\u00e4." },
	{ CwbMriKeys_afxres.AFX_IDP_FAILED_ACCESS_READ, "Tiedostosta %1$s lukeminen ei onnistu. Tiedosto on toisen k\u00e4ytt\u00e4j\u00e4n k\u00e4yt\u00f6ss\u00e4." },
	{ CwbMriKeys_afxres.AFX_IDP_FAILED_ACCESS_WRITE, "Tiedostoon %1$s kirjoittaminen ei onnistu. Tiedosto on kirjoitussuojattu tai toisen k\u00e4ytt\u00e4j\u00e4n k\u00e4yt\u00f6ss\u00e4." },
	{ CwbMriKeys_afxres.AFX_IDP_FAILED_IO_ERROR_READ, "J\u00e4rjestelm\u00e4ss\u00e4 on ilmennyt odottamaton virhe luettaessa tiedostoa %1$s." },
	{ CwbMriKeys_afxres.AFX_IDP_FAILED_IO_ERROR_WRITE, "J\u00e4rjestelm\u00e4ss\u00e4 on ilmennyt odottamaton virhe kirjoitettaessa tiedostoa %1$s." },
	{ CwbMriKeys_afxres.AFX_IDP_PARSE_INT, "Anna kokonaisluku." },
	{ CwbMriKeys_afxres.AFX_IDP_PARSE_REAL, "Anna numero." },
	{ CwbMriKeys_afxres.AFX_IDP_PARSE_INT_RANGE, "Anna kokonaisluku %1$s - %2$s." },
	{ CwbMriKeys_afxres.AFX_IDP_PARSE_REAL_RANGE, "Anna luku %1$s - %2$s." },
	{ CwbMriKeys_afxres.AFX_IDP_PARSE_STRING_SIZE, "Anna enint\u00e4\u00e4n %1$s merkki\u00e4." },
	{ CwbMriKeys_afxres.AFX_IDP_PARSE_RADIO_BUTTON, "Valitse valintanappi." },
	{ CwbMriKeys_afxres.AFX_IDP_PARSE_BYTE, "Anna kokonaisluku 0 - 255." },
	{ CwbMriKeys_afxres.AFX_IDP_PARSE_UINT, "Anna positiivinen kokonaisluku." },
	{ CwbMriKeys_afxres.AFX_IDP_PARSE_DATETIME, "Anna p\u00e4iv\u00e4m\u00e4\u00e4r\u00e4 ja/tai kellonaika." },
	{ CwbMriKeys_afxres.AFX_IDP_PARSE_CURRENCY, "Anna valuutta." },
	{ CwbMriKeys_afxres.AFX_IDS_UNKNOWNTYPE, "Tuntematon laji" },
	{ CwbMriKeys_afxres.AFX_IDP_FAILED_TO_NOTIFY, "%1$s\\nAsiakirjan rekister\u00f6inti ei onnistu.\\nAsiakirja saattaa olla jo avoinna." },
	{ CwbMriKeys_afxres.AFX_IDP_NO_ERROR_AVAILABLE, "Virhesanomaa ei ole k\u00e4ytett\u00e4viss\u00e4." },
	{ CwbMriKeys_afxres.AFX_IDP_FILE_NONE, "Virheit\u00e4 ei ole ilmennyt." },
	{ CwbMriKeys_afxres.AFX_IDP_FILE_GENERIC, "J\u00e4rjestelm\u00e4ss\u00e4 on ilmennyt odottamaton virhe k\u00e4ytett\u00e4ess\u00e4 tiedostoa %1$s." },
	{ CwbMriKeys_afxres.AFX_IDP_FILE_NOT_FOUND, "Kohdetta %1$s ei l\u00f6ytynyt." },
	{ CwbMriKeys_afxres.AFX_IDP_FILE_BAD_PATH, "%1$s sis\u00e4lt\u00e4\u00e4 virheellisen polun." },
	{ CwbMriKeys_afxres.AFX_IDP_FILE_TOO_MANY_OPEN, "Tiedoston %1$s avaus ei onnistunut, koska liian monta tiedostoa on avoinna." },
	{ CwbMriKeys_afxres.AFX_IDP_FILE_ACCESS_DENIED, "Tiedoston %1$s k\u00e4ytt\u00f6 on ev\u00e4tty." },
	{ CwbMriKeys_afxres.AFX_IDP_FILE_INVALID_FILE, "Tiedostoon %1$s on liitetty virheellinen tiedostotunniste." },
	{ CwbMriKeys_afxres.AFX_IDP_FILE_REMOVE_CURRENT, "Hakemiston %1$s poisto ei onnistunut, koska se on k\u00e4yt\u00f6ss\u00e4 oleva hakemisto." },
	{ CwbMriKeys_afxres.AFX_IDP_FILE_DIR_FULL, "Objektin %1$s luonti ei onnistunut, koska hakemisto on t\u00e4ynn\u00e4." },
	{ CwbMriKeys_afxres.AFX_IDP_FILE_BAD_SEEK, "Kohteen %1$s haku ei onnistunut" },
	{ CwbMriKeys_afxres.AFX_IDP_FILE_HARD_IO, "Objektia %1$s k\u00e4sitelt\u00e4ess\u00e4 ilmeni siirr\u00e4nt\u00e4virhe." },
	{ CwbMriKeys_afxres.AFX_IDP_FILE_SHARING, "J\u00e4rjestelm\u00e4ss\u00e4 on ilmennyt yhteisk\u00e4ytt\u00f6virhe k\u00e4sitelt\u00e4ess\u00e4 objektia %1$s." },
	{ CwbMriKeys_afxres.AFX_IDP_FILE_LOCKING, "J\u00e4rjestelm\u00e4ss\u00e4 on ilmennyt lukitusvirhe k\u00e4sitelt\u00e4ess\u00e4 objektia %1$s." },
	{ CwbMriKeys_afxres.AFX_IDP_FILE_DISKFULL, "Levy t\u00e4yttyi k\u00e4sitelt\u00e4ess\u00e4 objektia %1$s." },
	{ CwbMriKeys_afxres.AFX_IDP_FILE_EOF, "Objektia %1$s on yritetty k\u00e4sitell\u00e4 virheellisesti." },
	{ CwbMriKeys_afxres.AFX_IDS_UNNAMED_FILE, "nimet\u00f6n tiedosto" },
	{ CwbMriKeys_afxres.AFX_IDP_ARCH_NONE, "Virheit\u00e4 ei ole ilmennyt." },
	{ CwbMriKeys_afxres.AFX_IDP_ARCH_GENERIC, "J\u00e4rjestelm\u00e4ss\u00e4 on ilmennyt tuntematon virhe k\u00e4sitelt\u00e4ess\u00e4 tiedostoa %1$s." },
	{ CwbMriKeys_afxres.AFX_IDP_ARCH_READONLY, "Lukuobjektiin %1$s on yritetty kirjoittaa." },
	{ CwbMriKeys_afxres.AFX_IDP_ARCH_ENDOFFILE, "Objektia %1$s on yritetty k\u00e4sitell\u00e4 virheellisesti." },
	{ CwbMriKeys_afxres.AFX_IDP_ARCH_WRITEONLY, "Kirjoitusobjektia %1$s on yritetty lukea." },
	{ CwbMriKeys_afxres.AFX_IDP_ARCH_BADINDEX, "Kohteen %1$s muoto on virheellinen." },
	{ CwbMriKeys_afxres.AFX_IDP_ARCH_BADCLASS, "Kohde %1$s sis\u00e4lsi odottamattoman objektin." },
	{ CwbMriKeys_afxres.AFX_IDP_ARCH_BADSCHEMA, "Kohde %1$s sis\u00e4lt\u00e4\u00e4 virheellisen skeeman." },
	{ CwbMriKeys_afxres.AFX_IDP_FAILED_MAPI_LOAD, "Postij\u00e4rjestelm\u00e4tuen lataus ei onnistu." },
	{ CwbMriKeys_afxres.AFX_IDP_INVALID_MAPI_DLL, "Postij\u00e4rjestelm\u00e4n DLL-kirjasto on virheellinen." },
	{ CwbMriKeys_afxres.AFX_IDP_FAILED_MAPI_SEND, "Postin l\u00e4hetystoiminnon toteutus ei onnistunut." },
	{ CwbMriKeys_afxres.AFX_IDS_OCC_SCALEUNITS_PIXELS, "kuva-alkiota" },
	};

	/**
	 * Implements the one abstract method that ListResourceBundle leaves to subclasses. Its result
	 * is consumed when the library first builds the bundle's lookup map. After that the map, not a
	 * fresh call to this method, answers key lookups for this instance.
	 */
	@Override
	public Object[][] getContents() {
		// Returns the field directly, so each call yields the same array object. Since the map
		// built from it is cached, edits to the initializer take effect only in bundle instances
		// loaded after recompiling.
		return m_contents;
	}

}

/*
 * Supplies the Hungarian texts for the system connection and configuration screens as a
 * java.util.ListResourceBundle. ResourceBundle.getBundle picks this class by its _hu suffix when
 * the Hungarian locale is requested. The inherited lookup code calls getContents, reads the
 * key/text pairs into its own table, and answers getString or getObject for each key. Any key not
 * listed here falls through to the bundle's parent chain. Callers format the texts that contain
 * %1$s markers and show the ones wrapped in html tags as markup.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_hu;
import com.ibm.iaccess.mri.current.AcsMriKeys_connections;

import java.util.ListResourceBundle;

/**
 * The annotation carries the notice as one string built from concatenated literals, with \n ending
 * each line of the notice. It plays no part in key lookup and does not change the bundle's
 * contents.
 */
@Copyright_hu("Licensed Materials - Property of IBM\n5733-XJ1\n" +
	"(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
	"by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_connections_hu extends ListResourceBundle {
	private final Object[][] m_contents = new Object[][] {
		{AcsMriKeys_connections.KEY_ADD_SYSTEM, "Új rendszer hozzáadása"},
		{AcsMriKeys_connections.KEY_ADD_TOOLTIP, "Új rendszermeghatározás hozzáadása"},
		{AcsMriKeys_connections.KEY_ASK_DELETE_SYSTEM, "Valóban törölni kívánja ezeket a rendszerkapcsolatokat?"},
		{AcsMriKeys_connections.KEY_CA_DOWNLOAD_DESCRIPTION, "Az IBM i tanúsítványhatóság által aláírt vagy létrehozott szerver tanúsítványok megbízhatónak tekintéséhez az IBM i tanúsítványhatóságot le kell tölteni erre a munkaállomásra."},
		{AcsMriKeys_connections.KEY_CA_DOWNLOAD_TOOLTIP, "Tanúsítványhatóság letöltése a kijelölt rendszerről az aktuális felhasználó tanúsítványtárolójába"},
		{AcsMriKeys_connections.KEY_CERTIFICATE_AUTHORITY, "Tanúsítványhatóság"},
		{AcsMriKeys_connections.KEY_CONNECTION, "Kapcsolat"},
		{AcsMriKeys_connections.KEY_COPY_SYSTEM, "Kijelölt rendszer másolása"},
		{AcsMriKeys_connections.KEY_COPY_TOOLTIP, "A kijelölt rendszerkonfiguráció másolása"},
		{AcsMriKeys_connections.KEY_DEFAULT_USER, "Alapértelmezett felhasználói név:"},
		{AcsMriKeys_connections.KEY_DELETE, "Törlés"},
		{AcsMriKeys_connections.KEY_DELETE_SYSTEMS, "Kijelölt rendszerek törlése"},
		{AcsMriKeys_connections.KEY_DELETE_TOOLTIP, "A kijelölt rendszerkonfigurációk törlése"},
		{AcsMriKeys_connections.KEY_DESCRIPTION, "Leírás"},
		{AcsMriKeys_connections.KEY_DESCRIPTION_COLON, "Leírás:"},
		{AcsMriKeys_connections.KEY_DESCRIPTION_TOOLTIP, "Adja meg a rendszer leírását"},
		{AcsMriKeys_connections.KEY_DISCOVER, "Konzol keresése..."},
		{AcsMriKeys_connections.KEY_DISCOVER_TOOLTIP, "Konzolkonfigurációk keresése a helyi hálózaton"},
		{AcsMriKeys_connections.KEY_EDIT_SYSTEM, "Kijelölt rendszer szerkesztése"},
		{AcsMriKeys_connections.KEY_EDIT_TOOLTIP, "A kijelölt rendszerkonfiguráció szerkesztése"},
		{AcsMriKeys_connections.KEY_FORMAT, "Formátum:"},
		{AcsMriKeys_connections.KEY_GENERAL, "Általános"},
		{AcsMriKeys_connections.KEY_HMI_1_TOOLTIP, "Adja meg a hardverfelügyeleti felület elsődleges nevét vagy IP címét"},
		{AcsMriKeys_connections.KEY_HMI_2_TOOLTIP, "Adja meg a hardverfelügyeleti felület másodlagos nevét vagy IP címét"},
		{AcsMriKeys_connections.KEY_HMI_HELP, "<html>A <b>Hardverfelügyeleti felület</b> elindítja az alapértelmezett webböngészőt a kijelölt rendszer hardverfelügyeleti felületének biztonságos (HTTPS) megjelenítéséhez.  Néhány példa a hardverfelügyeleti felületekre:<ul><li>Advanced System Management Interface (ASMI)</li><li>Integrated Virtualization Manager (IVM)</li><li>Hardverkezelő konzol (HMC)</li></ul>A feladathoz <b>Hardverfelügyeleti felületet</b> meghatározó rendszerkonfiguráció szükséges.<p>Rendszerkonfiguráció hozzáadásához vagy módosításához válassza ki a <b>Kezelés</b> feladatok <b>Rendszerkonfigurációk</b> elemét.  A <b>Hardverfelügyeleti felület</b> a <b>Konzol</b> lapon adható meg.</html>"},
		{AcsMriKeys_connections.KEY_HOSTNAME_IP_ADDRESS, "Hosztnév / IP cím:"},
		{AcsMriKeys_connections.KEY_IP_ADDRESS, "IP cím"},
		{AcsMriKeys_connections.KEY_IP_ADDRESS_COLON, "IP cím:"},
		{AcsMriKeys_connections.KEY_IP_ADDRESS_INVALID, "%1$s nem érvényes bejegyzés. IPv4 vagy IPv6 formátumú értéket adjon meg."},
		{AcsMriKeys_connections.KEY_IP_ADDRESS_INVALID_TITLE, "Helytelen IP cím formátum"},
		{AcsMriKeys_connections.KEY_IP_ADDRESS_IPV4_FORMAT, "IPv4: X.X.X.X, ahol az X egy 0 és 255 közötti decimális érték"},
		{AcsMriKeys_connections.KEY_IP_ADDRESS_IPV6_FORMAT, "IPv6: X:X:X:X:X:X:X:X, ahol az X egy 0 és FFFF közötti hexadecimális érték"},
		{AcsMriKeys_connections.KEY_IP_ADDRESS_LOOKUP, "IP cím keresési gyakoriság:"},
		{AcsMriKeys_connections.KEY_MANAGE_CONSOLE_TOOLTIP, "Adja meg a rendszer felügyeletéhez használt HMC nevét vagy IP címét"},
		{AcsMriKeys_connections.KEY_MANAGE_SYSTEMS, "Rendszerkonfigurációk"},
		{AcsMriKeys_connections.KEY_MANAGE_SYSTEMS_HELP, "<html>A <b>Rendszerkonfigurációk</b> funkció teszi lehetővé az IBM i rendszerek rendszerkonfigurációinak létrehozását és kezelését.  Ezzel a feladattal hozhatja létre a használni vagy felügyelni kívánt IBM i rendszerek rendszerkonfigurációját.  A <b>Rendszerkonfigurációk</b> funkció az alábbiakhoz nyújt támogatást: <ul><li>új rendszerkonfigurációk létrehozása</li><li>meglévő rendszerkonfigurációk beállításainak (például SSL vagy jelszó megadására vonatkozó felszólítás) módosítása</li><li>konzolkonfiguráció hozzáadása meglévő rendszerkonfigurációhoz vagy konzol keresése új rendszerekhez</li></ul>Ezzel a feladattal hozhatja létre az egyes feladatok által megkövetelt rendszerkonfigurációkat.</html>"},
		{AcsMriKeys_connections.KEY_NAME_REQUIRED, "A rendszernevet vagy szerviz hosztnevet meg kell adni."},
		{AcsMriKeys_connections.KEY_NEW, "Új"},
		{AcsMriKeys_connections.KEY_NEW_TOOLTIP, "Új rendszerkonfiguráció létrehozása"},
		{AcsMriKeys_connections.KEY_NO_SYS_SELECTED, "A törléshez először ki kell jelölni egy rendszert a listában."},
		{AcsMriKeys_connections.KEY_ONE_MONTH, "Egy hónap"},
		{AcsMriKeys_connections.KEY_OPERATING_SYSTEM, "i5/OS verziószám:"},
		{AcsMriKeys_connections.KEY_PASSWORD_PROMPT, "Jelszókérés"},
		{AcsMriKeys_connections.KEY_PENDING_CHANGES_EXIST, "Mentetlen konfigurációs módosítások vannak függőben. Kívánja menteni ezeket a módosításokat?"},
		{AcsMriKeys_connections.KEY_PERFORMANCE, "Teljesítmény"},
		{AcsMriKeys_connections.KEY_PROMPT_ALWAYS, "Felhasználói név és jelszó kérése minden alkalommal"},
		{AcsMriKeys_connections.KEY_PROMPT_NONE, "Kerberos hitelesítés használata; nincs kérdés"},
		{AcsMriKeys_connections.KEY_PROMPT_ONCE, "Alapértelmezett felhasználói név használata; kérdés egyszer, utána soha többé"},
		{AcsMriKeys_connections.KEY_PROMPT_SESSION, "Alapértelmezett felhasználónév használata, egyszeri kérdés minden rendszerhez"},
		{AcsMriKeys_connections.KEY_PROMPT_SHARED, "Megosztott hitelesítési adatok használata"},
		{AcsMriKeys_connections.KEY_SAVE, "Mentés"},
		{AcsMriKeys_connections.KEY_SAVE_SLASH_COPY, "Mentés/Másolás"},
		{AcsMriKeys_connections.KEY_SAVE_SLASH_COPY_TOOLTIP, "Menti az új rendszert, de nem zárja be a párbeszédpanelt, és megőrzi a mezőket a következő rendszer megadásához."},
		{AcsMriKeys_connections.KEY_SAVE_SLASH_NEW, "Mentés/Új"},
		{AcsMriKeys_connections.KEY_SAVE_SLASH_NEW_TOOLTIP, "Menti az új rendszert, de nem zárja be a párbeszédpanelt, csak kiüríti a mezőket a következő rendszer megadásához."},
		{AcsMriKeys_connections.KEY_SAVE_TOOLTIP, "Rendszer módosításainak mentése"},
		{AcsMriKeys_connections.KEY_SECURE_SOCKETS_LAYER, "Védett socket réteg (SSL)"},
		{AcsMriKeys_connections.KEY_SECURITY, "Biztonság"},
		{AcsMriKeys_connections.KEY_SERIAL_NUMBER, "Sorozatszám:"},
		{AcsMriKeys_connections.KEY_SERVICE_NAME_COLON, "Szerviz hosztnév:"},
		{AcsMriKeys_connections.KEY_SERVICE_NAME_TOOLTIP, "Adja meg a rendszer szerviz felületének nevét vagy IP címét"},
		{AcsMriKeys_connections.KEY_SERVICE_TOOLS_SERVER, "Szerviz hosztnév"},
		{AcsMriKeys_connections.KEY_SIGNON_TIMEOUT, "Bejelentkezési időkorlát"},
		{AcsMriKeys_connections.KEY_SYSTEM_CONSOLE, "IBM i rendszer, 5250 konzol"},
		{AcsMriKeys_connections.KEY_SYSTEM_EXISTS, "Rendszer már létezik"},
		{AcsMriKeys_connections.KEY_SYSTEM_NAME, "Rendszernév"},
		{AcsMriKeys_connections.KEY_SYSTEM_NAME_COLON, "Rendszernév:"},
		{AcsMriKeys_connections.KEY_SYSTEM_NAME_THE_SAME, "A rendszernév (Általános lap) nem egyezhet meg az IBM i System 5250 konzol nevével (Konzol lap)"},
		{AcsMriKeys_connections.KEY_SYSTEM_NAME_TOOLTIP, "Adja meg a rendszer hosztnevét, IP címét vagy egyedi nevét"},
		{AcsMriKeys_connections.KEY_SYSTEM_IP, "IP cím"},
		{AcsMriKeys_connections.KEY_TRY_NEW_SYSTEM, "A(z) %1$s rendszer már létezik. Új rendszer hozzáadásához adjon meg egy másik nevet."},
		{AcsMriKeys_connections.KEY_TYPE_MODEL, "Típus - Modell:"},
		{AcsMriKeys_connections.KEY_USE_SSL_CONNECTION, "SSL használata a csatlakozáshoz"},
		{AcsMriKeys_connections.KEY_VERIFY_CONNECT, "Kapcsolat ellenőrzése"},
		{AcsMriKeys_connections.KEY_VERIFY_CONNECT_TOOLTIP, "Ellenőrzi, hogy lehet-e csatlakozni a rendszerhez."},
		{AcsMriKeys_connections.KEY_VERIFY_CONNECT_PRETEXT, "A következő gomb ellenőrzi, hogy lehet-e csatlakozni a rendszerhez. SSL használata esetén a rendszer kérheti a tanúsítványok megbízhatónak tekintését."},
		{AcsMriKeys_connections.KEY_VERIFY_SSL_CONNECTION, "SSL kapcsolat ellenőrzése"},
		{AcsMriKeys_connections.KEY_VERIFY_SSL_CONNECTION_TT, "Ellenőrzi, hogy lehet-e csatlakozni a rendszerhez SSL kapcsolattal."},
	};

	/**
	 * ListResourceBundle calls this the first time a key or the key set is requested. It builds
	 * its lookup map from the returned pairs and does not call again for that bundle instance.
	 * This method is the class's only link to the lookup machinery, so the table must be complete
	 * when the bundle is first used.
	 */
	@Override
	public Object[][] getContents() {
		// Returns the instance's own array rather than a fresh one. The array is filled by the
		// field initializer, which runs during construction, before the bundle machinery can call
		// this method.
		return m_contents;
	}
}

/*
 * Supplies the Swedish text for a set of control-panel strings, covering labels, tabs, dialog
 * titles and error messages, by pairing each constant from CwbMriKeys_ca400cpl with its translated
 * string. As a ListResourceBundle subclass whose name ends in _sv, it is the bundle that
 * ResourceBundle.getBundle picks for a Swedish locale under the base name CwbmResource_ca400cpl.
 * When a key is first looked up, ListResourceBundle calls getContents and copies the pairs into a
 * hash map, and every later getString call is answered from that map. Keys missing here fall
 * through to the parent bundle, if one exists.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright_sv;
import com.ibm.iaccess.mri.reused.CwbMriKeys_ca400cpl;

import java.util.ListResourceBundle;

/**
 * The notice is held as an annotation value on the class. The bundle's key lookups come only from
 * getContents and do not read it.
 */
@Copyright_sv(value = "Licensed Materials - Property of IBM\n" +
"5733-XJ1\n" +
"(C) Copyright IBM Corp. 2012, 2017.\n" +
"All Rights Reserved.\n" +
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbmResource_ca400cpl_sv extends ListResourceBundle {

	/**
	 * Each row is a two-element pair: the key at index 0 and the Swedish String at index 1.
	 * ListResourceBundle loads the rows in order into a map, so if two rows ever share a key, the
	 * later row wins. Values are returned exactly as written, with no trimming: the IDS_GENERAL
	 * value keeps its leading space, and the IDS_YES and IDS_NO values keep their ampersands. In
	 * the IDS_CP_ERROR_TEXT value, each "\\n" in the Java source is a backslash character followed
	 * by the letter n, two characters in total, not a line break. Two different keys, IDS_LOG and
	 * IDS_SRVFILE, map to the same text "Typ". When a row is added, its key needs a matching
	 * constant in CwbMriKeys_ca400cpl and, for the other language bundles, a matching row there
	 * too.
	 */
	private final Object[][] m_contents = {
		{CwbMriKeys_ca400cpl.IDS_SRVTAB, "Service"},
		{CwbMriKeys_ca400cpl.IDS_GENERAL, " Allmänt"},
		{CwbMriKeys_ca400cpl.IDS_HISTLOG, "Historiklogg"},
		{CwbMriKeys_ca400cpl.IDS_DATATRACE, "Detaljspårning"},
		{CwbMriKeys_ca400cpl.IDS_TRACEFILE, "Spårningsfil"},
		{CwbMriKeys_ca400cpl.IDS_BROWSE, "Bläddra"},
		{CwbMriKeys_ca400cpl.IDS_SETHIST, "Egenskaper för historiklogg"},
		{CwbMriKeys_ca400cpl.IDS_SETTRACE, "Egenskaper för detaljspårning"},
		{CwbMriKeys_ca400cpl.IDS_CPCAPTION, "Kontrollpanel"},
		{CwbMriKeys_ca400cpl.IDS_CA400NAME, "Egenskaper för IBM i Access for Windows"},
		{CwbMriKeys_ca400cpl.IDS_CA400DESC, "IBM i Access for Windows"},
		{CwbMriKeys_ca400cpl.IDS_VERSION, "Version"},
		{CwbMriKeys_ca400cpl.IDS_RELEASE, "Release"},
		{CwbMriKeys_ca400cpl.IDS_MODLEVEL, "Modifieringsnivå"},
		{CwbMriKeys_ca400cpl.IDS_ENTRACE, "Startpunktsspårning"},
		{CwbMriKeys_ca400cpl.IDS_SETENTRACE, "Egenskaper för startpunktsspårning"},
		{CwbMriKeys_ca400cpl.IDS_NLS, "Språk"},
		{CwbMriKeys_ca400cpl.IDS_CHGLANG, "Ändra språk"},
		{CwbMriKeys_ca400cpl.IDS_ENTFILE, "Fil för startpunktsspårning"},
		{CwbMriKeys_ca400cpl.IDS_RMTCMD, "Inkommande fjärrkommando"},
		{CwbMriKeys_ca400cpl.IDS_ADDUSRTITLE, "Lägg till behörig användare"},
		{CwbMriKeys_ca400cpl.IDS_CHGPWTITLE, "Byt lösenord"},
		{CwbMriKeys_ca400cpl.IDS_SERVICELEVEL, "Servicenivå"},
		{CwbMriKeys_ca400cpl.IDS_CADEV, "IBM i Access-utvecklare"},
		{CwbMriKeys_ca400cpl.IDS_CAWRITE, "IBM i Access-skribenter"},
		{CwbMriKeys_ca400cpl.IDS_CAART, "IBM i Access-artister"},
		{CwbMriKeys_ca400cpl.IDS_CATEST, "IBM i Access-provare"},
		{CwbMriKeys_ca400cpl.IDS_CAADM, "IBM i Access-administratörer"},
		{CwbMriKeys_ca400cpl.IDS_LOG, "Typ"},
		{CwbMriKeys_ca400cpl.IDS_SYSTEM, "System"},
		{CwbMriKeys_ca400cpl.IDS_UID, "Användar-ID"},
		{CwbMriKeys_ca400cpl.IDS_AUTOSTART, "Autostart"},
		{CwbMriKeys_ca400cpl.IDS_CACHEERR, "Kommer inte åt lösenordscache."},
		{CwbMriKeys_ca400cpl.IDS_ENTRYDEF, "Posten är redan registrerad."},
		{CwbMriKeys_ca400cpl.IDS_PWMATCH, "Lösenorden överensstämmer inte."},
		{CwbMriKeys_ca400cpl.IDS_OTHERTAB, "Övrigt"},
		{CwbMriKeys_ca400cpl.IDS_SRVFILE, "Typ"},
		{CwbMriKeys_ca400cpl.IDS_PASSWORDSTAB, "Lösenord"},
		{CwbMriKeys_ca400cpl.IDS_AS400CONN, "IBM i-uppkoppling"},
		{CwbMriKeys_ca400cpl.IDS_DFTUSER, "Standardanvändare"},
		{CwbMriKeys_ca400cpl.IDS_NONE, "Inget"},
		{CwbMriKeys_ca400cpl.IDS_LOGTRCTAB, "Felsökningsverktyg"},
		{CwbMriKeys_ca400cpl.IDS_SELECT_DIR, "Välj katalog"},
		{CwbMriKeys_ca400cpl.IDS_DEFAULT, "Standard"},
		{CwbMriKeys_ca400cpl.IDS_CP_ERROR_TEXT, "Ett ersättningsvärde för teckenkonvertering är ogiltigt. Giltiga värden\\n\\n- kan vara blanktecken\\n\\n- får innehålla högst 6 numeriska tecken\\n\\n- kan vara"},
		{CwbMriKeys_ca400cpl.IDS_MSG_NO_FILTER, "Du har valt att filtrera efter komponent, men har inte angett något filter. Gör det med hjälp av knappen Ange filter innan du stänger den här dialogrutan."},
		{CwbMriKeys_ca400cpl.IDS_EVERY_TIME, "Alltid"},
		{CwbMriKeys_ca400cpl.IDS_NEVER, "Aldrig"},
		{CwbMriKeys_ca400cpl.IDS_YES, "&Ja"},
		{CwbMriKeys_ca400cpl.IDS_NO, "&Nej"},
		{CwbMriKeys_ca400cpl.IDS_PERIODICALLY, "Periodiskt"},
		{CwbMriKeys_ca400cpl.IDS_INVALID_DATE, "Du har angett ett felaktigt datum."},
		{CwbMriKeys_ca400cpl.IDS_ERROR_UPD_MRI, "Ett fel inträffade när du uppdaterade skrivardrivrutinens MRI för det valda språket."},
		{CwbMriKeys_ca400cpl.IDS_ENCRYPTION_40_BIT, "40-bitars"},
		{CwbMriKeys_ca400cpl.IDS_ENCRYPTION_56_BIT, "56-bitars"},
		{CwbMriKeys_ca400cpl.IDS_ENCRYPTION_128_BIT, "128-bitars"},
		{CwbMriKeys_ca400cpl.IDS_KEYDB_FILE, "Nyckeldatabas"},
		{CwbMriKeys_ca400cpl.IDS_MSG_NOT_KEYDB, "Du har angett en fil som inte är en nyckeldatabas. Filer med nyckeldatabaser har filtypen .KDB"},
		{CwbMriKeys_ca400cpl.IDS_SSLTAB, "SSL"},
		{CwbMriKeys_ca400cpl.IDS_MSG_KEYDB_TOO_LONG, "Du har angett ett för långt filnamn för nyckeldatabasen."},
		{CwbMriKeys_ca400cpl.IDS_CMDMODE_NEW, "Ny konsol"},
		{CwbMriKeys_ca400cpl.IDS_CMDMODE_NORMAL, "Normalt"},
		{CwbMriKeys_ca400cpl.IDS_CMDMODE_DETACHED, "Frånkopplat"},
		{CwbMriKeys_ca400cpl.IDS_PC5250, "PC5250"},
		{CwbMriKeys_ca400cpl.IDS_BLANK_PATH, "Sökvägen är tom. Skriv en sökväg, välj med knappen Bläddra eller välj ett annat alternativ."},
		{CwbMriKeys_ca400cpl.IDS_ADMINTAB, "Administrationssystem"},
		{CwbMriKeys_ca400cpl.IDS_ADD_SYSTEM_AND_USER, "Lägg till system och användare"},
		{CwbMriKeys_ca400cpl.IDS_USERID_SYSTEM_REQUIRED, "System och användare måste vara angiven."},
		{CwbMriKeys_ca400cpl.IDS_UNABLE_TO_CONTACT_SYSTEM, "Det går inte att kontakta angivet system."},
		{CwbMriKeys_ca400cpl.IDS_CONNECT_WAS_INVALID, "Angivet system och användar-ID kan inte användas."},
		{CwbMriKeys_ca400cpl.IDS_NOT_ADMIN_SERVER, "Det angivna systemet är inte ett administrativt system."},
		{CwbMriKeys_ca400cpl.IDS_USER, "Användare"},
		{CwbMriKeys_ca400cpl.IDS_NO_ADMIN_SPECIFIED, "Inget aktuellt administrationssystem"},
		{CwbMriKeys_ca400cpl.IDS_EVERY_CLIENT_SESSION, "Varje klientsession"},
		{CwbMriKeys_ca400cpl.IDS_CANT_REMOVE_ADMIN, "Aktuell administrationsprofil kan inte tas bort."},
		{CwbMriKeys_ca400cpl.IDS_ADMIN_SCAN_CHANGED, "Administrationssystemets inställningar har ändrats i datorn. Alla program som körs för tillfället måste startas om för att de ändrade inställningarna ska användas."},
		{CwbMriKeys_ca400cpl.IDS_ADMIN_SCAN_NO_CHANGE, "Inga ändrade inställningar hittades."},
		{CwbMriKeys_ca400cpl.IDS_ADMIN_SCAN_COMPLETE, "Administrationssystemets inställningar har genomsökts i datorn. Alla program som körs för tillfället måste startas om för att de ändrade inställningarna ska användas."},
		{CwbMriKeys_ca400cpl.IDS_NO_LONGER_ADMIN_SYSTEM, "Systemet är inte ett administrativt system."},
		{CwbMriKeys_ca400cpl.IDS_NO_LONGER_ADMIN_USER, "Användaren administreras inte av detta system."},
		{CwbMriKeys_ca400cpl.IDS_USER_PROFILE_DOES_NOT_EXIST, "Användaren finns inte på detta system."},
		{CwbMriKeys_ca400cpl.IDC_PC5250_MIGRATION_PROMPT, "Fråga efter konvertering"},
		{CwbMriKeys_ca400cpl.IDC_PC5250_MIGRATION_AUTO, "Automatisk konvertering"},
		{CwbMriKeys_ca400cpl.IDC_PC5250_MIGRATION_DONOT, "Konvertera inte"},
		{CwbMriKeys_ca400cpl.IDS_FIPS_CHG_REQ_REBOOT, "FIPS-inställningen har ändrats. Windows bör startas om för att ändringen ska gälla."}
	};

	/**
	 * Overrides ListResourceBundle, Get the contents of the Resource Bundle
	 * @return contents of the resource bundle
	 */
	@Override
	public Object[][] getContents() {
		// The same array instance is returned on each call, not a copy. ListResourceBundle reads
		// it only once, to fill its lookup map, so changing the array after the first lookup would
		// not change what getString returns.
		return m_contents;
	}

	
}

/*
 * Supplies Dutch display text for a group of command-line tools and their dialogs, with each text
 * keyed by a constant from AcsMriKeys_acsclhelp. The class extends ListResourceBundle, so
 * java.util.ResourceBundle reads the key/value table through getContents and answers getString or
 * getObject calls from it. The class name ends in _nl, so ResourceBundle.getBundle selects it for
 * a Dutch locale when asked for the base name AcsmResource_acsclhelp. A key missing here is looked
 * up in the parent bundles that getBundle links in. The table is the only state, and this class
 * never changes it after the field initializer builds it.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_nl;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsclhelp;

import java.util.ListResourceBundle;

/**
 * The annotation takes one string, joined from literals with +; the language allows this only
 * because the result is a compile-time constant. The embedded \n characters split the notice into
 * lines inside that single value, and changing any part to a non-constant expression would stop it
 * compiling.
 */
@Copyright_nl(
		"Licensed Materials - Property of IBM\n" +
		"5733-XJ1\n" +
		"(C) Copyright IBM Corp. 2012, 2017.\n" +
					"All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")

public class AcsmResource_acsclhelp_nl extends ListResourceBundle {
	/**
	 * Each row is a pair, with the key constant first and the Dutch text second; lookups go by
	 * key, so row order does not matter. ListResourceBundle casts every key to String and throws
	 * NullPointerException for a null key or value when it loads the table, so new rows must keep
	 * that shape. Values such as ACSPING_GUI_FORMATSTR_DETAILTEXT_TRYING are Formatter patterns:
	 * "Database", "sys1", 1, 30 yield "service 'Database' op host 'sys1', ssl=1, timeout=30". A
	 * String passed for %3$d would throw IllegalFormatConversionException. ACSPING_DESC is one
	 * HTML string built from fragments.
	 */
	final private Object[][] m_contents =
	{
		{AcsMriKeys_acsclhelp.ACSCFG_HELP_SYSTEM, 						"Naam van een systeemconfiguratie die moet worden gemaakt of gewijzigd"},
		{AcsMriKeys_acsclhelp.ACSCFG_HELP_UID, 							"Standaardgebruikers-ID voor dit systeem instellen"},
		{AcsMriKeys_acsclhelp.ACSCFG_HELP_R, 							"Huidige instellingen vervangen"},
		{AcsMriKeys_acsclhelp.ACSCFG_HELP_5250PATH, 					"Standaardpad voor 5250-sessieprofielen instellen"},
		{AcsMriKeys_acsclhelp.ACSCFG_HELP_SSL, 							"SSL inschakelen/uitschakelen (1=aan, 0=uit)"},
		{AcsMriKeys_acsclhelp.ACSCFG_HELP_DEL, 							"Een systeemconfiguratie wissen"},
		{AcsMriKeys_acsclhelp.ACSCFG_HELP_SVCADDR,						"Het serviceadres van de console voor dit systeem instellen"},
		{AcsMriKeys_acsclhelp.ACSCFG_HELP_LIST, 						"Huidige systeemconfiguraties opsommen"},
		{AcsMriKeys_acsclhelp.ACSCFG_NAME, 								"Configuratieprogramma"},
		{AcsMriKeys_acsclhelp.ACSCFG_DESC, 								"Configureert systeemconfiguraties voor de huidige gebruiker"},
		{AcsMriKeys_acsclhelp.ACSBACKUP_HELP_FILE, 						"Het bestand dat moet worden gemaakt"},
		{AcsMriKeys_acsclhelp.ACSBACKUP_DESC, 							"Backup maken van alle gebruikersinstellingen"},
		{AcsMriKeys_acsclhelp.ACSBACKUP_NAME, 							"Hulpprogramma voor backup"},
		{AcsMriKeys_acsclhelp.ACSBACKUP_GUITEXT,						"Configuratie exporteren"},
		{AcsMriKeys_acsclhelp.ACSRESTORE_DESC, 							"Herstelt alle gebruikersinstellingen"},
		{AcsMriKeys_acsclhelp.ACSRESTORE_NAME, 							"Hulpprogramma voor herstellen"},
		{AcsMriKeys_acsclhelp.ACSRESTORE_HELP_FILE, 					"Het bestand van waaruit wordt hersteld"},
		{AcsMriKeys_acsclhelp.ACSRESTORE_GUITEXT,						"Configuratie importeren"},
		{AcsMriKeys_acsclhelp.ACSPROPS_DESC, 							"Algemene voorkeuren configureren"},
		{AcsMriKeys_acsclhelp.ACSPROPS_NAME, 							"Voorkeuren"},
		{AcsMriKeys_acsclhelp.ACSMEDIC_DESC, 							"Foutopsporingsgegevens voor service verzamelen"},
		{AcsMriKeys_acsclhelp.ACSMEDIC_NAME, 							"Medic (verzamelaar foutopsporingsgegevens)"},
		{AcsMriKeys_acsclhelp.ACSMEDIC_GUITEXT, 						"Servicelogboeken inpakken" },
		{AcsMriKeys_acsclhelp.ACSLOGON_NAME, 							"Hulpprogramma voor aanmelden"},
		{AcsMriKeys_acsclhelp.ACSLOGON_DESC, 							"Slaat legitimatiegegevens voor een bepaald systeem op in de cache en verifieert die eventueel, of wist het wachtwoord uit de cache"},
		{AcsMriKeys_acsclhelp.ACSLOGON_HELP_C, 							"Hiermee wist u de wachtwoordcache (in plaats van het in de cache opslaan van legitimatiegegevens)"},
		{AcsMriKeys_acsclhelp.ACSLOGON_HELP_USERID, 					"Gebruikers-ID opgeven"},
		{AcsMriKeys_acsclhelp.ACSLOGON_HELP_PASSWORD, 					"Een wachtwoord opgeven"},
		{AcsMriKeys_acsclhelp.ACSLOGON_HELP_AUTH, 						"Probeert een aanmelding en slaat alleen op in de cache als deze slaagt"},
		{AcsMriKeys_acsclhelp.ACSLOG_DESC, 								"Past de drempel voor de logboekregistratie van berichten voor service aan service"},
		{AcsMriKeys_acsclhelp.ACSLOG_NAME, 								"Logboekfunctie"},
		{AcsMriKeys_acsclhelp.ACSLOG_HELP_LEVEL, 						"Geef het logboekniveau op, wat een van de volgende is: OFF,INFO,SEVERE,WARNING,FINEST"},
		{AcsMriKeys_acsclhelp.ACSDUMP_NAME,  							"Servicelogboeken genereren"},
		{AcsMriKeys_acsclhelp.ACSDUMP_DESC, 							"Neemt een momentopname van de huidige actieve threads voor IBM support"},
		{AcsMriKeys_acsclhelp.ACSDUMP_HELP_HEAPDUMP, 					"Ook een heapdump aanvragen"},
		{AcsMriKeys_acsclhelp.ACSCERTDOWNLOADER_NAME,					"Hulpprogramma voor downloaden van SSL-certificaat"},
		{AcsMriKeys_acsclhelp.ACSCERTDOWNLOADER_DESC,					"Downloadt een certificaatgever van de IBM i die moet worden gebruikt voor het tot stand brengen van een beveiligde verbinding."},
		{AcsMriKeys_acsclhelp.ACSCERTDOWNLOADER_GUITEXT, 				"SSL-certificaat downloaden"},
		{AcsMriKeys_acsclhelp.ACSPING_NAME,   							"Verbindingscontrole"},
		{AcsMriKeys_acsclhelp.ACSPING_DESC,   
			"<html>" + 
				"Controleert de verbinding met de IBM i door te proberen een verbinding tot stand te brengen met de volgende services: \n" + 
				"<ul> \n" +
				" <li>Centrale server\n" +
				" <li>Opdracht\n" +
				" <li>Database\n" +
				" <li>Gegevenswachtrijen \n" + 
				" <li>Bestand\n" +
				" <li>Afdrukken\n" +
				" <li>Toegang op recordniveau\n" +
				" <li>Aanmelden\n" +
				"</ul>\n" +
			"</html>"},
		{AcsMriKeys_acsclhelp.ACSPING_GUITEXT,							"Verbinding controleren"},
		{AcsMriKeys_acsclhelp.ACSPING_VERIFYINGSTR,						"Bezig met het controleren van de verbinding met service %1$s ..."},
		{AcsMriKeys_acsclhelp.ACSPING_CONSOLE_DONE, 					"-------------- Klaar! --------------" },	
		{AcsMriKeys_acsclhelp.ACSPING_GUI_FORMATSTR_DETAILTEXT_TRYING,	
"Er wordt geprobeerd verbinding te maken met service '%1$s' op host '%2$s', ssl=%3$d, timeout=%4$d"},
		{AcsMriKeys_acsclhelp.ACSPING_GUI_FORMATSTR_DETAILTEXT_USINGPORT,
"\tvia poortnummer %d"},
		{AcsMriKeys_acsclhelp.HWCONSOLE_CONFIG_PANEL_TILE,				"Type hardwareconsole en host"},
		{AcsMriKeys_acsclhelp.HWCONSOLE_CONFIG_TAB_NAME,				"Hardwareconsole"},
		{AcsMriKeys_acsclhelp.ACSPING_PORT_STR, 						"poort %s"},
		{AcsMriKeys_acsclhelp.ACSMAINT_NAME,							"Hulpprogramma voor onderhoud"},
		{AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_KILLDAEMON,				"Het daemonproces van het product uitschakelen" },
		{AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARDUMPS, 				"De dumps-directory wissen"},
		{AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARJARCACHE, 			"Cache voor opstartsnelheid wissen"},
		{AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARLOGS, 				"De logs-directory wissen"},
		{AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARPWCACHES, 			"Wachtwoordcaches wissen"},
		{AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARSETTINGS, 			"Gebruikersinstellingen wissen"},
		{AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARSVCDIR,				"Servicedirectory wissen"},
		{AcsMriKeys_acsclhelp.ACSMAINT_DESC, 							"Voert een aantal onderhoudstaken uit"},
		{AcsMriKeys_acsclhelp.ACSMAINT_GUITEXT, 						"Reset voor onderhoud"},
		{AcsMriKeys_acsclhelp.ACSRESTORE_IMPORT_DIALOG_TITLE, 			"Configuratie importeren"},
		{AcsMriKeys_acsclhelp.ACSRESTORE_IMPORT_DIALOG_TEXT, 			"Met deze functie wordt de configuratie van de huidige gebruiker uit het opgegeven bestand geïmporteerd."},
		{AcsMriKeys_acsclhelp.ACSBACKUP_EXPORT_DIALOG_TITLE, 			"Configuratie exporteren"},
		{AcsMriKeys_acsclhelp.ACSBACKUP_EXPORT_DIALOG_TEXT, 			"Met deze functie wordt de configuratie van de huidige gebruiker naar het opgegeven bestand opgeslagen."},
		{AcsMriKeys_acsclhelp.GENERAL_CLHELP_SYSTEM, 					"Naam van een systeem" },
		{AcsMriKeys_acsclhelp.ACSPING_HELP_GUI, 						"Of er al dan niet een grafische gebruikersinterface wordt afgebeeld"},
		{AcsMriKeys_acsclhelp.ACSPING_HELP_PORTS, 						"Een lijst van poorten opgeven" }, 
		{AcsMriKeys_acsclhelp.ACSPING_HELP_TIMEOUT, 					"Een timeout in seconden opgeven" }, 
		{AcsMriKeys_acsclhelp.ACSPING_HELP_SSL, 						"Of er al dan niet verbinding wordt gemaakt met behulp van SSL" }, 
		{AcsMriKeys_acsclhelp.ACSPING_HELP_SERVERAUTH, 					"Of er al dan niet een basisverificatie met de server wordt uitgevoerd, als SSL gebruikt wordt"},
		{AcsMriKeys_acsclhelp.ACSPING_HELP_ACCEPTALLCERTS,				"Of alle SSL-certificaten al dan niet automatisch aan de betrouwbare set worden toegevoegd bij gebruik van SSL"},
		{AcsMriKeys_acsclhelp.RMTCMD_NAME, 								"Opdracht op afstand" },
		{AcsMriKeys_acsclhelp.RMTCMD_DESC, 								"Hiermee voert u een opdracht op afstand uit"},
		{AcsMriKeys_acsclhelp.RMTCMD_GUITEXT, 							"Opdracht op afstand"},
		{AcsMriKeys_acsclhelp.RMTCMD_FORMATSTR_MSG, 					"%1$s: %2$s (type=%3$s, severity=%4$d)"},
		{AcsMriKeys_acsclhelp.RMTCMD_HELP_CMD, 							"Een opdracht om uit te voeren"},
		{AcsMriKeys_acsclhelp.MIGRATE_DELETE,							"De configuratie voor een of meer systemen wissen"},
		{AcsMriKeys_acsclhelp.MIGRATE_DELETE_CONFIRM,					"Als er een Windows-omgeving wordt gewist, worden alle bijbehorende gedefinieerde systeemconfiguraties eveneens gewist.\n\nWeet u zeker dat u deze omgeving wilt wissen?"},
		{AcsMriKeys_acsclhelp.MIGRATE_DESC,								"Beheerde systeemconfiguraties tussen IBM i Access Client Solutions en een legacy Windows-omgeving"},
		{AcsMriKeys_acsclhelp.MIGRATE_ENV_CREATE,						"Geef de naam op van de Windows-omgeving die moet worden gemaakt"},
		{AcsMriKeys_acsclhelp.MIGRATE_ENV_DELETE,						"De geselecteerde Windows-omgeving en alle bijbehorende systemen wissen"},
		{AcsMriKeys_acsclhelp.MIGRATE_ENVIRONMENT,						"Omgeving"},
		{AcsMriKeys_acsclhelp.MIGRATE_EXPORT,							"Een of meer systeemconfiguraties exporteren naar de legacy Windows-omgeving"},
		{AcsMriKeys_acsclhelp.MIGRATE_GUITEXT,							"Verbindingen kopiëren"},
		{AcsMriKeys_acsclhelp.MIGRATE_IMPORT, 							"Een of meer systeemconfiguraties importeren vanuit de legacy Windows-omgeving"},
		{AcsMriKeys_acsclhelp.MIGRATE_JAVA, 							"IBM i Access Client Solutions"},
		{AcsMriKeys_acsclhelp.MIGRATE_NAME, 							"Configuraties migreren"},
		{AcsMriKeys_acsclhelp.MIGRATE_NOSYS, 							"De systeemconfiguratie '%1$s' is niet gevonden."},
		{AcsMriKeys_acsclhelp.MIGRATE_SYSTEM, 							"De naam van een systeemconfiguratie die moet worden geïmporteerd, geëxporteerd of gewist"},
		{AcsMriKeys_acsclhelp.MIGRATE_WINDOWS,							"IBM i Access (Windows)"},
		{AcsMriKeys_acsclhelp.ACSPWCHANGE_HELP_SYSTEMS, 				"Een door komma's gescheiden lijst van systeemnamen"},
		{AcsMriKeys_acsclhelp.ACSPWCHANGE_NAME, 						"Hulpprogramma Wachtwoord wijzigen"},
		{AcsMriKeys_acsclhelp.ACSPWCHANGE_DESC, 						"Hiermee kan de gebruiker systeemwachtwoorden wijzigen."},
		{AcsMriKeys_acsclhelp.MSG_RESTRICT_PLG_NOTMANAGED,				"MSGRST001 - De plugin '%1$s' is niet geldig of kan niet met deze functie beheerd worden."},
		{AcsMriKeys_acsclhelp.MSG_RESTRICT_PLG_STATE_RESTRICTED,		"MSGRST002 - De functie '%1$s' is momenteel beperkt op deze client."},
		{AcsMriKeys_acsclhelp.MSG_RESTRICT_PLG_STATE_UNRESTRICTED, 		"MSGRST003 - De functie '%1$s' is momenteel niet beperkt op deze client."},
		{AcsMriKeys_acsclhelp.RESTRICT_DT_GUI_DESC,						"Grafische gebruikersinterface voor gegevensoverdracht"}, 
		{AcsMriKeys_acsclhelp.RESTRICT_DT_UPLOAD_REQ_DESC,				"Batchuploads voor gegevensoverdracht (.dttx-bestanden)"}, 		
		{AcsMriKeys_acsclhelp.RESTRUCT_DT_DOWNLOAD_REQ_DESC,			"Batchdownloads voor gegevensoverdracht (.dtfx-bestanden)"}, 
		{AcsMriKeys_acsclhelp.RESTRICT_DT_CLDOWNLOAD_PLUGIN_DESC,		"Batchdownloads voor gegevensoverdracht (CLDOWNLOAD-plugin)"}, 			
		{AcsMriKeys_acsclhelp.RESTRICT_GUI_EXPORT_REGFILE,				".reg-bestand exporteren"},
		{AcsMriKeys_acsclhelp.RESTRICT_GUI_FUNCTIONS_INSET,				"Functies op deze client beperken"},
		{AcsMriKeys_acsclhelp.RESTRICT_GUI_TAB_LABEL, 					"Beperkingen"},
		{AcsMriKeys_acsclhelp.RESTRICT_NAME,							"Beperkingen voor client"},
		{AcsMriKeys_acsclhelp.RESTRICT_DESC,							"Bepaalt welke functies beperkt worden op deze client"},
		{AcsMriKeys_acsclhelp.RESTRICT_HELP_RESTRICT, 					"Beperkt de gegeven functies op dit werkstation"},
		{AcsMriKeys_acsclhelp.RESTRICT_HELP_UNRESTRICT, 				"Staat de gegeven functies op dit werkstation toe"},
		{AcsMriKeys_acsclhelp.RESTRICT_HELP_LIST, 						"Geeft aan of functies toegestaan of beperkt zijn op dit werkstation"},		
		{AcsMriKeys_acsclhelp.RESTRICT_HELP_EXPORTREG, 					"Een Windows-registerbestand (.reg) exporteren"},
		{AcsMriKeys_acsclhelp.RESTRICT_HELP_IMPORT, 					"Beperkingen importeren uit een bestand met bestandsextensie .acsr." },
		{AcsMriKeys_acsclhelp.RESTRICT_HELP_EXPORT, 					"Beperkingen exporteren naar een bestand met bestandsextensie .acsr."},
		{AcsMriKeys_acsclhelp.RESTRICT_DOTREG_FILE_DESC, 				"Windows-registerbestand" },
		{AcsMriKeys_acsclhelp.RESTRICTVIEWER_GUITEXT, 					"Beperkte functies afbeelden"},
		{AcsMriKeys_acsclhelp.MSG_RESTRICTED_FUNCS, 					"De volgende functies zijn momenteel beperkt voor deze client: %1$s" },
		{AcsMriKeys_acsclhelp.RESTRICTVIEWER_NAME, 						"Viewer voor beperkte functies " },
		{AcsMriKeys_acsclhelp.RESTRICTVIEWER_DESC, 						"Geeft aan welke functies momenteel beperkt worden op deze client" },
		{AcsMriKeys_acsclhelp.FILEASSOC_NAME, 							"Plugin voor bestandskoppelingen" },
		{AcsMriKeys_acsclhelp.FILEASSOC_DESC, 							"Bestandskoppelingen voor Windows maken" },
		{AcsMriKeys_acsclhelp.FILEASSOC_GUITEXT, 						"Bestandskoppelingen..."},
		{AcsMriKeys_acsclhelp.FILEASSOC_NO_SELECTED_EXT,				"Er zijn geen extensies geselecteerd." },
		{AcsMriKeys_acsclhelp.FILEASSOC_SELECT_EXT, 					"Extensies selecteren"},
		{AcsMriKeys_acsclhelp.FILEASSOC_STRAYARGS,						"[<extensie> <extensie> ...] \n (als er geen extensies opgegeven zijn, worden er koppelingen gemaakt voor .hod, .bchx, .dtfx en .dttx)"},
		{AcsMriKeys_acsclhelp.FILEASSOC_CLEAREXPLAIN,					"Koppelingen wissen in plaats van ze in te stellen."},
		{AcsMriKeys_acsclhelp.GETSMART_NAME, 							"Startprogramma voor Getting Started-documentatie"},
		{AcsMriKeys_acsclhelp.GETSMART_DESC, 							"Getting Started"},
		{AcsMriKeys_acsclhelp.DTBATCH_NAME,								"Opgeslagen opdrachten voor Gegevensoverdracht uitvoeren"},
		{AcsMriKeys_acsclhelp.DTBATCH_STRAYARGS, 						"<bestandsnaam> [<bestandsnaam> ...]"},
		{AcsMriKeys_acsclhelp.UPLOAD_STRAYARGS, 						"<bestandsnaam.dttx> [<bestandsnaam.dttx> ...]"},
		{AcsMriKeys_acsclhelp.DOWNLOAD_STRAYARGS, 						"<bestandsnaam.dtfx> [<bestandsnaam.dtfx> ...]"},
		{AcsMriKeys_acsclhelp.KINIT_NAME, 								"Kinit-programma"},
		{AcsMriKeys_acsclhelp.KINIT_DESC, 								"Hiermee wordt de Kinit-functionaliteit van de JRE uitgevoerd"},
		{AcsMriKeys_acsclhelp.KINIT_GUITEXT, 							"Kinit for Kerberos..."},
		{AcsMriKeys_acsclhelp.LABEL_DONE,								"KLAAR!"},
		{AcsMriKeys_acsclhelp.HMCPROBE_NAME, 							"HMC-probeprogramma"},
		{AcsMriKeys_acsclhelp.HMCPROBE_DESC, 							"Hiermee voert u een probes op partities van een HMC (Hardware Management Console) uit."},
		{AcsMriKeys_acsclhelp.LABEL_RETRIEVING,							"Ophalen..." },
		{AcsMriKeys_acsclhelp.LABEL_HMC_INFO,							"HMC-informatie" },
		{AcsMriKeys_acsclhelp.LABEL_HMC, 								"HMC:" },
		{AcsMriKeys_acsclhelp.LABEL_PROBE, 								"Probe..."},
		{AcsMriKeys_acsclhelp.LABEL_RESULTS, 							"Resultaten"},
		{AcsMriKeys_acsclhelp.LABEL_5250CONSOLE, 						"5250-console..."},
		{AcsMriKeys_acsclhelp.LABEL_VCP, 								"Virtueel bedieningspaneel..."},
		{AcsMriKeys_acsclhelp.TEXT_SYSTEM_EXISTS,			 			"Er bestaat al een bestand met de naam '%1$s'"},
		{AcsMriKeys_acsclhelp.TEXT_OVERWRITE,							"Wilt u dit overschrijven?"},
		{AcsMriKeys_acsclhelp.CHECKUPDATES_DESC, 						"Controleren op beschikbare uppdates"},
		{AcsMriKeys_acsclhelp.CHECKUPDATES_GUITEXT, 					"Controleren op updates"},
		{AcsMriKeys_acsclhelp.CHECKUPDATES_NAME, 						"Hulpprogramma Controleren op updates"},

	};

	/**
	 * ListResourceBundle calls this to get the table it answers lookups and key listings from.
	 * Callers of the bundle never invoke it directly; they go through getString, getObject or
	 * getKeys on the bundle.
	 */
	@Override
	protected Object[][] getContents() {
		// Returns the field itself rather than a copy, so every call hands back the same array
		// instance that the field initializer built for this bundle object.
		return m_contents;
	}
    
}

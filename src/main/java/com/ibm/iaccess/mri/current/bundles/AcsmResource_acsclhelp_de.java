/*
 * Supplies German text for command-line help, dialog titles and texts, labels and message
 * templates through the standard ResourceBundle lookup. ListResourceBundle reads the key/value
 * table from getContents when a lookup first needs it and builds a map from key to text. A caller
 * that asks for one of the key constants gets the German string, and keys absent from the table
 * resolve through the parent bundle chain. Several values are templates with java.util.Formatter
 * placeholders, and one value is an HTML fragment.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_de;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsclhelp;

import java.util.ListResourceBundle;

/**
 * The _de suffix lets ResourceBundle.getBundle choose this class for German locales, with the
 * bundle named without the suffix as its parent in the lookup chain. The annotation only attaches
 * a notice string to the class as metadata and plays no part in lookups. The class keeps no state
 * beyond the content table and relies on the ListResourceBundle contract: each pair returned by
 * getContents must have a String key first and a non-null value second. Values may contain real
 * control characters: \n in the strings is a newline and the leading \t in the port detail text is
 * a tab.
 */
@Copyright_de("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsmResource_acsclhelp_de extends ListResourceBundle
{
    private final Object m_contents[][] = {
        { AcsMriKeys_acsclhelp.ACSCFG_HELP_SYSTEM    ,"Name einer Systemkonfiguration, die erstellt oder ge\u00E4ndert werden soll" },
        { AcsMriKeys_acsclhelp.ACSCFG_HELP_UID        ,"Standardbenutzer-ID f\u00FCr dieses System festlegen" },
        { AcsMriKeys_acsclhelp.ACSCFG_HELP_R          ,"Aktuelle Einstellungen ersetzen" },
        { AcsMriKeys_acsclhelp.ACSCFG_HELP_5250PATH   ,"Standardpfad f\u00FCr 5250-Sitzungsprofile festlegen" },
        { AcsMriKeys_acsclhelp.ACSCFG_HELP_SSL        ,"SSL aktivieren/inaktivieren (1=ein, 0=aus)" },
        { AcsMriKeys_acsclhelp.ACSCFG_HELP_DEL        ,"Systemkonfiguration l\u00F6schen" },
        { AcsMriKeys_acsclhelp.ACSCFG_HELP_SVCADDR    ,"Konsolenserviceadresse f\u00FCr dieses System festlegen" },
        { AcsMriKeys_acsclhelp.ACSCFG_HELP_LIST       ,"Aktuelle Systemkonfigurationen auflisten" },
        { AcsMriKeys_acsclhelp.ACSCFG_NAME            ,"Konfigurationsdienstprogramm" },
        { AcsMriKeys_acsclhelp.ACSCFG_DESC            ,"Konfiguriert Systemkonfigurationen f\u00FCr den aktuellen Benutzer" },
        { AcsMriKeys_acsclhelp.ACSBACKUP_HELP_FILE    ,"Die zu erstellende Datei" },
        { AcsMriKeys_acsclhelp.ACSBACKUP_DESC         ,"Alle Benutzereinstellungen sichern" },
        { AcsMriKeys_acsclhelp.ACSBACKUP_NAME         ,"Backup-Dienstprogramm" },
        { AcsMriKeys_acsclhelp.ACSBACKUP_GUITEXT      ,"Konfiguration exportieren" },        
        { AcsMriKeys_acsclhelp.ACSRESTORE_DESC        ,"Alle Benutzereinstellungen wiederherstellen" },
        { AcsMriKeys_acsclhelp.ACSRESTORE_NAME        ,"Restoredienstprogramm" },
        { AcsMriKeys_acsclhelp.ACSRESTORE_HELP_FILE   ,"Die Datei, aus der wiederhergestellt wird" },
        { AcsMriKeys_acsclhelp.ACSRESTORE_GUITEXT     ,"Konfiguration importieren" },
        { AcsMriKeys_acsclhelp.ACSPROPS_DESC          ,"Globale Vorgaben konfigurieren" },
        { AcsMriKeys_acsclhelp.ACSPROPS_NAME          ,"Vorgaben" },
        { AcsMriKeys_acsclhelp.ACSMEDIC_DESC          ,"Stellt Debugdaten f\u00FCr den Service zusammen" },
        { AcsMriKeys_acsclhelp.ACSMEDIC_NAME          ,"Medic (Erfassung von Debugdaten)" },
        { AcsMriKeys_acsclhelp.ACSMEDIC_GUITEXT       ,"Serviceprotokolle packen" },
        { AcsMriKeys_acsclhelp.ACSLOGON_NAME          ,"Anmeldungsdienstprogramm" },
        { AcsMriKeys_acsclhelp.ACSLOGON_DESC          ,"Speichert Berechtigungsnachweise f\u00FCr das angegebene System und nimmt optional eine Authentifizierung vor oder l\u00F6scht das Kennwort aus dem Cache. " },
        { AcsMriKeys_acsclhelp.ACSLOGON_HELP_C        ,"L\u00F6scht den Inhalt aus dem Kennwortcache (statt Berechtigungsnachweise im Cache zu speichern)." },
        { AcsMriKeys_acsclhelp.ACSLOGON_HELP_USERID   ,"Gibt eine Benutzer-ID an" },
        { AcsMriKeys_acsclhelp.ACSLOGON_HELP_PASSWORD ,"Gibt ein Kennwort an" },
        { AcsMriKeys_acsclhelp.ACSLOGON_HELP_AUTH     ,"F\u00FChrt einen Anmeldeversuch durch und speichert Daten im Cache nur nach einer erfolgreichen Anmeldung. " },
        { AcsMriKeys_acsclhelp.ACSLOG_DESC            ,"Passt den Schwellenwert zum Protokollieren von Nachrichten f\u00FCr den Service an" },
        { AcsMriKeys_acsclhelp.ACSLOG_NAME            ,"Protokolldienstprogramm" },
        { AcsMriKeys_acsclhelp.ACSLOG_HELP_LEVEL      ,"Geben Sie eine der folgenden Protokollstufen an: OFF, INFO, SEVERE, WARNING, FINEST" },
        { AcsMriKeys_acsclhelp.ACSDUMP_NAME           ,"Serviceprotokolle generieren" },
        { AcsMriKeys_acsclhelp.ACSDUMP_DESC           ,"Erstellt einen Snapshot der aktuellen, aktiven Threads f\u00FCr IBM Support" },
        { AcsMriKeys_acsclhelp.ACSDUMP_HELP_HEAPDUMP  ,"Heapspeicherauszug ebenfalls anfordern" },
        { AcsMriKeys_acsclhelp.ACSCERTDOWNLOADER_NAME   ,"Dienstprogramm zum Herunterladen von SSL-Zertifikaten" },
        { AcsMriKeys_acsclhelp.ACSCERTDOWNLOADER_DESC   ,"L\u00E4dt eine Zertifizierungsinstanz von IBM i herunter, die zum Aufbau einer sicheren Verbindung verwendet werden soll." },
        { AcsMriKeys_acsclhelp.ACSCERTDOWNLOADER_GUITEXT    ,"SSL-Zertifikat herunterladen" },
        { AcsMriKeys_acsclhelp.ACSPING_NAME           ,"Verbindungspr\u00FCfung" },
        { AcsMriKeys_acsclhelp.ACSPING_DESC           ,"<html>\u00DCberpr\u00FCft die Verbindung zur IBM i, indem versucht wird, eine Verbindung zu den folgenden Services herzustellen: \n"
                                                      +"<ul> \n"
                                                      +" <li>Zentraler Server\n <li>Befehl\n <li>Datenbank\n <li>Datenwarteschlangen\n <li>Datei\n <li>Drucken\n <li>Zugriff auf Satzebene\n <li>Anmeldung\n"
                                                      +"</ul>\n"
                                                      +"</html>" },
        { AcsMriKeys_acsclhelp.ACSPING_GUITEXT        ,"Verbindung pr\u00FCfen" },
        { AcsMriKeys_acsclhelp.ACSPING_VERIFYINGSTR   ,"Verbindung zu %1$s-Service wird \u00FCberpr\u00FCft..." },
        { AcsMriKeys_acsclhelp.ACSPING_CONSOLE_DONE   ,"-------------- Fertig! --------------" },        
        { AcsMriKeys_acsclhelp.ACSPING_GUI_FORMATSTR_DETAILTEXT_TRYING   ,"Es wird versucht, eine Verbindung zum Service '%1$s' auf Host '%2$s', ssl=%3$d, timeout=%4$d herzustellen." },
        { AcsMriKeys_acsclhelp.ACSPING_GUI_FORMATSTR_DETAILTEXT_USINGPORT,"\tEs wird Portnummer %d verwendet." },
        { AcsMriKeys_acsclhelp.HWCONSOLE_CONFIG_PANEL_TILE      ,"Hardwarekonsolentyp und Host" },
        { AcsMriKeys_acsclhelp.HWCONSOLE_CONFIG_TAB_NAME   ,"Hardwarekonsole" },
        { AcsMriKeys_acsclhelp.ACSPING_PORT_STR       ,"Port %s" },
        { AcsMriKeys_acsclhelp.ACSMAINT_NAME          ,"Wartungsdienstprogramm" },
        { AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_KILLDAEMON,"Produktd\u00E4monprozess beenden" },
        { AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARDUMPS,"Speicherauszugsverzeichnis l\u00F6schen" },
        { AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARJARCACHE,"Cache f\u00FCr Startleistung l\u00F6schen" },
        { AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARLOGS  ,"Protokollverzeichnis l\u00F6schen" },
        { AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARPWCACHES,"Kennwortcaches l\u00F6schen" },
		{ AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARSETTINGS,"Benutzereinstellungen l\u00F6schen" },
		{ AcsMriKeys_acsclhelp.ACSMAINT_CLHELP_CLEARSVCDIR,"Serviceverzeichnis l\u00F6schen" },
		{ AcsMriKeys_acsclhelp.ACSMAINT_DESC          ,"F\u00FChrt eine Vielzahl von Verwaltungstasks aus" },
		{ AcsMriKeys_acsclhelp.ACSMAINT_GUITEXT			,"F\u00FCr Wartung zur\u00FCcksetzen" },
		{ AcsMriKeys_acsclhelp.ACSRESTORE_IMPORT_DIALOG_TITLE,"Konfiguration importieren" },
		{ AcsMriKeys_acsclhelp.ACSRESTORE_IMPORT_DIALOG_TEXT,"Diese Funktion importiert die Konfiguration des aktuellen Benutzers"
		+" aus der angegebenen Datei." },
		{ AcsMriKeys_acsclhelp.ACSBACKUP_EXPORT_DIALOG_TITLE,"Konfiguration exportieren" },
		{ AcsMriKeys_acsclhelp.ACSBACKUP_EXPORT_DIALOG_TEXT,"Diese Funktion speichert die Konfiguration des aktuellen Benutzers"
		+" in der angegebenen Datei." },
        { AcsMriKeys_acsclhelp.GENERAL_CLHELP_SYSTEM,"Name eines Systems" },
        { AcsMriKeys_acsclhelp.ACSPING_HELP_GUI       ,"Angeben, ob eine grafische Benutzerschnittstelle angezeigt werden soll" },
        { AcsMriKeys_acsclhelp.ACSPING_HELP_PORTS     ,"Bestimmte Portliste angeben" },
        { AcsMriKeys_acsclhelp.ACSPING_HELP_TIMEOUT   ,"Zeitlimit in Sekundeen angeben" },
        { AcsMriKeys_acsclhelp.ACSPING_HELP_SSL   ,"Angeben, ob eine Verbindung \u00FCber SSL hergestellt werden soll" },
		{ AcsMriKeys_acsclhelp.ACSPING_HELP_SERVERAUTH   ,"Angeben, ob bei Verwendung von SSL eine grundlegende Serverauthentifizierung ausgef\u00FChrt werden soll" },
		{ AcsMriKeys_acsclhelp.ACSPING_HELP_ACCEPTALLCERTS  ,"Angeben, ob bei Verwendung von SSL alle SSL-Zertifikate"
            +" automatisch zu der anerkannten Gruppe hinzugef\u00FCgt werden sollen. " },
        { AcsMriKeys_acsclhelp.RMTCMD_NAME        ,"Ferner Befehl" },
        { AcsMriKeys_acsclhelp.RMTCMD_DESC        ,"F\u00FChrt einen fernen Befehl aus" },
        { AcsMriKeys_acsclhelp.RMTCMD_GUITEXT	,"Ferner Befehl" },
        { AcsMriKeys_acsclhelp.RMTCMD_FORMATSTR_MSG,"%1$s: %2$s (type=%3$s, severity=%4$d)" },
        { AcsMriKeys_acsclhelp.RMTCMD_HELP_CMD    ,"Auszuf\u00FChrender Befehl" },
        { AcsMriKeys_acsclhelp.MIGRATE_DELETE     ,"Konfiguration f\u00FCr ein oder mehrere Systeme l\u00F6schen" },
        { AcsMriKeys_acsclhelp.MIGRATE_DELETE_CONFIRM,"Wenn Sie eine Windows-Umgebung l\u00F6schen, werden alle ihre definierten" 
			+" Systemkonfigurationen ebenfalls gel\u00F6scht.\n\nSoll diese Umgebung wirklich gel\u00F6scht werden?" },
        { AcsMriKeys_acsclhelp.MIGRATE_DESC       ,"Systemkonfigurationen zwischen IBM i Access Client Solutions und einer traditionellen Windows-Umgebung verwalten" },
        { AcsMriKeys_acsclhelp.MIGRATE_ENV_CREATE ,"Geben Sie den Namen der Windows-Umgebung ein, die erstellt werden soll" },
        { AcsMriKeys_acsclhelp.MIGRATE_ENV_DELETE ,"Ausgew\u00E4hlte Windows-Umgebung und alle ihre Systeme l\u00F6schen" },
        { AcsMriKeys_acsclhelp.MIGRATE_ENVIRONMENT ,"Umgebung" },
        { AcsMriKeys_acsclhelp.MIGRATE_EXPORT     ,"Eine oder mehrere Systemkonfigurationen in die traditionelle Windows-Umgebung exportieren" },
        { AcsMriKeys_acsclhelp.MIGRATE_GUITEXT	,"Verbindungen kopieren" },
        { AcsMriKeys_acsclhelp.MIGRATE_IMPORT     ,"Eine oder mehrere Systemkonfigurationen aus der traditionellen Windows-Umgebung importieren" },
        { AcsMriKeys_acsclhelp.MIGRATE_JAVA       ,"IBM i Access Client Solutions" },
        { AcsMriKeys_acsclhelp.MIGRATE_NAME       ,"Konfigurationen migrieren" },
        { AcsMriKeys_acsclhelp.MIGRATE_NOSYS      ,"Systemkonfiguration '%1$s' wurde nicht gefunden." },
        { AcsMriKeys_acsclhelp.MIGRATE_SYSTEM     ,"Name einer Systemkonfiguration, die importiert, exportiert oder gel\u00F6scht werden soll" },
        { AcsMriKeys_acsclhelp.MIGRATE_WINDOWS    ,"IBM i Access (Windows)" },
        { AcsMriKeys_acsclhelp.ACSPWCHANGE_HELP_SYSTEMS, "Durch Kommas getrennte Liste mit Systemnamen" },
		{ AcsMriKeys_acsclhelp.ACSPWCHANGE_NAME, "Dienstprogramm zum \u00C4ndern von Kennw\u00F6rtern" },
		{ AcsMriKeys_acsclhelp.ACSPWCHANGE_DESC, "Erm\u00F6glicht dem Benutzer die \u00C4nderung von Systemkennw\u00F6rtern." },
        { AcsMriKeys_acsclhelp.MSG_RESTRICT_PLG_NOTMANAGED,"MSGRST001 - Das Plug-in '%1$s' ist nicht g\u00FCltig oder kann mit dieser"
            +" Funktion nicht verwaltet werden. " },
        { AcsMriKeys_acsclhelp.MSG_RESTRICT_PLG_STATE_RESTRICTED,"MSGRST002 - Die Funktion '%1$s' ist auf diesem Client"
            +" momentan eingeschr\u00E4nkt." },
        { AcsMriKeys_acsclhelp.MSG_RESTRICT_PLG_STATE_UNRESTRICTED,"MSGRST003 - Die Funktion '%1$s' ist auf diesem Client"
            +" momentan nicht eingeschr\u00E4nkt." },
        { AcsMriKeys_acsclhelp.RESTRICT_DT_GUI_DESC,"Grafische Benutzerschnittstelle f\u00FCr Daten\u00FCbertragung" },
        { AcsMriKeys_acsclhelp.RESTRICT_DT_UPLOAD_REQ_DESC,"Hochladen im Stapelbetrieb bei Daten\u00FCbertragung (.dttx-Dateien)" },
        { AcsMriKeys_acsclhelp.RESTRUCT_DT_DOWNLOAD_REQ_DESC,"Herunterladen im Stapelbetrieb bei Daten\u00FCbertragung (.dttx-Dateien)" },
        { AcsMriKeys_acsclhelp.RESTRICT_DT_CLDOWNLOAD_PLUGIN_DESC,"Herunterladen im Stapelbetrieb bei Daten\u00FCbertragung (Plug-in CLDOWNLOAD)" },
        { AcsMriKeys_acsclhelp.RESTRICT_GUI_EXPORT_REGFILE,".reg-Datei exportieren" },
		{ AcsMriKeys_acsclhelp.RESTRICT_GUI_FUNCTIONS_INSET,"Funktionen auf diesem Client einschr\u00E4nken" },
        { AcsMriKeys_acsclhelp.RESTRICT_GUI_TAB_LABEL,"Einschr\u00E4nkungen" },
        { AcsMriKeys_acsclhelp.RESTRICT_NAME,"Einschr\u00E4nkungen f\u00FCr Client" },
        { AcsMriKeys_acsclhelp.RESTRICT_DESC,"Verwaltet, welche Funktionen auf diesem Client eingeschr\u00E4nkt sind" },
        { AcsMriKeys_acsclhelp.RESTRICT_HELP_RESTRICT,"Schr\u00E4nkt die vorhandenen Funktionen auf dieser Workstation ein" },
        { AcsMriKeys_acsclhelp.RESTRICT_HELP_UNRESTRICT,"L\u00E4sst die vorhandenen Funktionen auf dieser Workstation zu" },
        { AcsMriKeys_acsclhelp.RESTRICT_HELP_LIST,"Listet auf, welche Funktionen auf dieser Workstation zul\u00E4ssig oder eingeschr\u00E4nkt sind." },
        { AcsMriKeys_acsclhelp.RESTRICT_HELP_EXPORTREG,"Eine Windows-Registrierungsdatei (.reg-Datei) exportieren" },
		{ AcsMriKeys_acsclhelp.RESTRICT_HELP_IMPORT,"Einschr\u00E4nkungen von einer Datei mit einer Dateierweiterung .acsr importieren." },
		{ AcsMriKeys_acsclhelp.RESTRICT_HELP_EXPORT,"Einschr\u00E4nkungen f\u00FCr eine Datei mit Dateierweiterung .acsr exportieren." },
        { AcsMriKeys_acsclhelp.RESTRICT_DOTREG_FILE_DESC,"Windows-Registrierungsdatei" },
        { AcsMriKeys_acsclhelp.RESTRICTVIEWER_GUITEXT,"Eingeschr\u00E4nkte Funktionen anzeigen" },
        { AcsMriKeys_acsclhelp.MSG_RESTRICTED_FUNCS,"Die folgenden Funktionen sind zurzeit auf diesem Client eingeschr\u00E4nkt: %1$s" },
        { AcsMriKeys_acsclhelp.RESTRICTVIEWER_NAME,"Viewer f\u00FCr eingeschr\u00E4nkte Funktionen" },
        { AcsMriKeys_acsclhelp.RESTRICTVIEWER_DESC,"Listet auf, welche Funktionen zurzeit auf diesem Client eingeschr\u00E4nkt sind " },
        { AcsMriKeys_acsclhelp.FILEASSOC_NAME,"Plug-in f\u00FCr Dateizuordnungen" },
        { AcsMriKeys_acsclhelp.FILEASSOC_DESC,"Erstellt Dateizuordnungen f\u00FCr Windows" },
        { AcsMriKeys_acsclhelp.FILEASSOC_GUITEXT,"Dateizuordnungen..." },
        { AcsMriKeys_acsclhelp.FILEASSOC_NO_SELECTED_EXT,"Es wurden keine Erweiterungen ausgew\u00E4hlt." },
        { AcsMriKeys_acsclhelp.FILEASSOC_SELECT_EXT,"Erweiterungen ausw\u00E4hlen" },
        { AcsMriKeys_acsclhelp.FILEASSOC_STRAYARGS,"[<erweiterung> <erweiterung> ...] \n (wenn keine Erweiterungen angegeben werden, werden f\u00FCr .hod, .bchx, .dtfx und .dttx Zuordnungen erstellt)" },
        { AcsMriKeys_acsclhelp.FILEASSOC_CLEAREXPLAIN,"Zuordnungen l\u00F6schen, statt sie festzulegen. " },
        { AcsMriKeys_acsclhelp.GETSMART_NAME,"Startprogramm f\u00FCr Einf\u00FChrungsdokumentation" },
        { AcsMriKeys_acsclhelp.GETSMART_DESC,"Erste Schritte" },
        { AcsMriKeys_acsclhelp.DTBATCH_NAME         ,"Gespeicherte Daten\u00FCbertragungsanforderungen ausf\u00FChren" },
        { AcsMriKeys_acsclhelp.DTBATCH_STRAYARGS    ,"<dateiname> [<dateiname> ...]" },
        { AcsMriKeys_acsclhelp.UPLOAD_STRAYARGS     ,"<dateiname.dttx> [<dateiname.dttx> ...]" },
        { AcsMriKeys_acsclhelp.DOWNLOAD_STRAYARGS   ,"<dateiname.dtfx> [<dateiname.dtfx> ...]" },
        { AcsMriKeys_acsclhelp.KINIT_NAME           ,"Kinit-Dienstprogramm" },
        { AcsMriKeys_acsclhelp.KINIT_DESC           ,"F\u00FChrt die Kinit-Funktion von JRE aus" },
        { AcsMriKeys_acsclhelp.KINIT_GUITEXT        ,"Kinit f\u00FCr Kerberos..." },
        { AcsMriKeys_acsclhelp.LABEL_DONE           ,"FERTIG!" },
        { AcsMriKeys_acsclhelp.HMCPROBE_NAME        ,"Dienstprogramm f\u00FCr HMC-Stichproben" },
        { AcsMriKeys_acsclhelp.HMCPROBE_DESC        ,"Pr\u00FCft ein Hardware Management Console (HMC) auf Partitionen" },
        { AcsMriKeys_acsclhelp.LABEL_RETRIEVING     ,"Abrufen..." },
        { AcsMriKeys_acsclhelp.LABEL_HMC_INFO       ,"HMC-Informationen" },
        { AcsMriKeys_acsclhelp.LABEL_HMC            ,"HMC:" },
        { AcsMriKeys_acsclhelp.LABEL_PROBE          ,"Stichprobe..." },
        { AcsMriKeys_acsclhelp.LABEL_RESULTS        ,"Ergebnisse" },
        { AcsMriKeys_acsclhelp.LABEL_5250CONSOLE    ,"5250-Konsole..." },
        { AcsMriKeys_acsclhelp.LABEL_VCP            ,"Virtuelle Steuerkonsole..." },
        { AcsMriKeys_acsclhelp.TEXT_SYSTEM_EXISTS   ,"Ein System namens '%1$s' ist bereits vorhanden" },
        { AcsMriKeys_acsclhelp.TEXT_OVERWRITE       ,"Soll es \u00FCberschrieben werden?" },
        { AcsMriKeys_acsclhelp.CHECKUPDATES_DESC    ,"Auf verf\u00FCgbare Aktualisierungen \u00FCberpr\u00FCfen " },
        { AcsMriKeys_acsclhelp.CHECKUPDATES_GUITEXT ,"Auf Aktualisierungen \u00FCberpr\u00FCfen " },
        { AcsMriKeys_acsclhelp.CHECKUPDATES_NAME    ,"Dienstprogramm zum \u00DCberpr\u00FCfen auf Aktualisierungen" },
      };
    
  /**
   * Returns the field itself rather than a copy, so edits to its rows made before the first lookup
   * appear in the bundle. ListResourceBundle calls this lazily, once per instance, when a key is
   * first requested or the keys are enumerated, and then answers from its own map. The field is an
   * instance field set during construction, so the table is ready before any such call. For a key
   * not in the table, handleGetObject returns null, and getObject moves on to the parent bundle.
   * It throws MissingResourceException only when no bundle in the chain has the key.
   */
  @Override
  protected Object[][] getContents() { return m_contents; }
}

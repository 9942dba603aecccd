/*
 * Provides the German texts for the emulator's message and help keys as a ListResourceBundle.
 * ResourceBundle.getBundle picks it for German locales through the "_de" suffix of the class name.
 * Its table in m_contents is read via getContents the first time any key is requested. Lookups
 * that miss here continue in the parent bundle and end in MissingResourceException if no bundle
 * defines the key.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_de;
import com.ibm.iaccess.mri.current.AcsMriKeys_hod;

import java.util.ListResourceBundle;

/**
 * Annotation holding the licence notice; the joined literals make up one constant expression.
 */
@Copyright_de("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n"
        + "All Rights Reserved.\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_hod_de extends ListResourceBundle
{
    private final Object[][] m_contents = { { AcsMriKeys_hod.CONSOLE_SESSION, "Konsole: %1$s" },
        { AcsMriKeys_hod.CLARG_FULLSCREEN, "Sitzung im Vollbild" },
        { AcsMriKeys_hod.CLARG_HEIGHT, "Urspr\u00fcngliche H\u00f6he des Emulatorfensters" },
        { AcsMriKeys_hod.CLARG_KERBEROS, "Kerberos verwenden" }, { AcsMriKeys_hod.CLARG_NOSAVE, "Einstellungen beim Beenden nicht speichern" },
        { AcsMriKeys_hod.CLARG_PORT, "Portnummer" }, { AcsMriKeys_hod.CLARG_PROMPT, "Anzeigen des Konfigurationsdialogs erzwingen" },
        { AcsMriKeys_hod.CLARG_SESSION_ID, "Sitzungs-ID (beliebiger Buchstabe des englischen Alphabets)" },
        { AcsMriKeys_hod.CLARG_SSL, "Verbindung mit sicheren Sockets herstellen" },
        { AcsMriKeys_hod.CLARG_SSO, "Anmeldeanzeige umgehen" },
        { AcsMriKeys_hod.CLARG_SYSTEM, "DNS-Name oder IP-Adresse" },
        { AcsMriKeys_hod.CLARG_TITLE, "Sitzungsname" },
        { AcsMriKeys_hod.CLARG_WATERMARK, "Wasserzeichen unter Verwendung des Systemnamens aktivieren oder einen Wert angeben" },
        { AcsMriKeys_hod.CLARG_WIDE, "Breite Anzeige verwenden (27x132)" },
        { AcsMriKeys_hod.CLARG_WIDTH, "Urspr\u00fcngliche Breite des Emulatorfensters" }, { AcsMriKeys_hod.CLARG_WSID, "Workstation-ID" },
        { AcsMriKeys_hod.CLARG_XPOS, "Urspr\u00fcngliche X-Koordinatenposition des Emulatorfensters" },
        { AcsMriKeys_hod.CLARG_YPOS, "Urspr\u00fcngliche Y-Koordinatenposition des Emulatorfensters" },
        { AcsMriKeys_hod.DISPLAY_SESSION, "5250-Anzeigesitzung" }, { AcsMriKeys_hod.LAUNCH_EMULATOR, "5250-Emulator" },
        { AcsMriKeys_hod.LAUNCH_EMULATOR_HELP,
        "<html>Die Funktion <b>5250-Emulator</b> startet eine 5250-Anzeigesitzung f\u00fcr das ausgew\u00e4hlte System. Wenn eine 5250-Anzeigesitzung f\u00fcr das ausgew\u00e4hlte System vorhanden ist, wird das Profil beim Starten der Anzeigesitzung verwendet; andernfalls wird ein Standardprofil f\u00fcr die Anzeigesitzung verwendet.<p>Wenn die 5250-Anzeigesitzung beendet wird und kein Profil f\u00fcr das System vorhanden ist, werden Sie aufgefordert, die aktuellen Einstellungen der Anzeigesitzung als 5250-Anzeigesitzungsprofil zu speichern. Das gespeicherte Anzeigesitzungsprofil wird verwendet, wenn die n\u00e4chste 5250-Anzeigesitzung f\u00fcr das System gestartet wird. Das gespeicherte 5250-Anzeigesitzungsprofil l\u00e4sst sich mit dem <b>5250-Sitzungsmanager</b> der f\u00fcr die <b>Verwaltung</b> verf\u00fcgbaren Tasks verwalten.<p>Diese Task erfordert eine Systemkonfiguration. W\u00e4hlen Sie <b>Systemkonfigurationen</b> aus den f\u00fcr die <b>Verwaltung</b> verf\u00fcgbaren Tasks aus, um eine Systemkonfiguration hinzuzuf\u00fcgen oder zu \u00e4ndern. </html>" },
        { AcsMriKeys_hod.SESSION_MANAGER, "5250-Sitzungsmanager" },
        { AcsMriKeys_hod.SESSION_MANAGER_HELP,
        "<html>Der <b>5250-Sitzungsmanager</b> stellt eine Schnittstelle zum Erstellen und Verwalten von IBM i-Anzeige- und -Druckeremulationssitzungen bereit. Der <b>5250-Sitzungsmanager</b> unterst\u00fctzt folgendes:<ul><li>Erstellen neuer 5250-Anzeigesitzungsprofile</li><li>Erstellen neuer 5250-Druckersitzungsprofile</li><li>Erstellen oder Bearbeiten von Stapeldateien f\u00fcr Mehrfachsitzungen</li><li>Starten einer Anzeige- oder Druckeremulationssitzung mithilfe bestehender Sitzungsprofile</li><li>Anzeigen aller aktiven 5250-Anzeige- und -Druckeremulationssitzungen</li><li>Importieren von Sitzungsprofilen aus IBM Personal Communications (*.ws)</li></ul><p>Verwenden Sie den <b>5250-Sitzungsmanager</b> zur Verwaltung Ihrer 5250-Anzeige- und -Druckeremulationssitzungen und -sitzungsprofile.</html>" },
        { AcsMriKeys_hod.PCS_HELP,
        "Bietet eine M\u00f6glichkeit, die Emulatorumgebung vorab zu initialisieren, sodass mit der PCSAPI-Schnittstelle gestartete Sitzungen gestartet werden k\u00f6nnen, ohne den 5250-Sitzungsmanager zun\u00e4chst starten zu m\u00fcssen." },
        { AcsMriKeys_hod.PCS_NAME, "5250 PCSAPI-Enabler" },
        { AcsMriKeys_hod.PM_DESCRIPTION, "Dienstprogramm f\u00fcr die Migration von Emulatorprofilen von dem vorherigen Produkt" },
        { AcsMriKeys_hod.PM_GUI, "Benutzerschnittstelle anzeigen" },
        { AcsMriKeys_hod.PM_INPUT, "Zu migrierende Datei(en)" },
        { AcsMriKeys_hod.PM_NAME, "Profilmigration" },
        { AcsMriKeys_hod.PM_OUTPUT, "Verzeichnisposition f\u00fcr migrierte Profile" },
        { AcsMriKeys_hod.PM_VERBOSE, "Alle Migrationsergebnisse anzeigen und nicht nur die Fehler" },
        { AcsMriKeys_hod.PCO_TITLEFMT, "Eingabeaufforderung von PCO-Sitzung %1$s" },
        { AcsMriKeys_hod.PCO_PAUSE, "\nBeliebige Taste dr\u00fccken, um zur\u00fcckzukehren" },
        { AcsMriKeys_hod.PCO_EMPTY_PROMPT, "EXIT eingeben Eingabetaste dr\u00fccken, um zur\u00fcckzukehren" },
        { AcsMriKeys_hod.PCO_ERRORFMT, "ACS0006 - '%s' fehlgeschlagen: R\u00fcckkehrcode CreateProcess: %u." } };

    /**
     * ListResourceBundle invokes this when it builds its lookup map. That happens once, on the
     * first handleGetObject or getKeys call.
     */
    @Override
    protected Object[][] getContents()
    {
        // The field is returned directly. The map copied from it is what lookups use afterwards,
        // so later edits to the array would go unseen.
        return m_contents;
    }
}

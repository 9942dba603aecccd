/*
 * Holds the Danish texts for the same keys as the other AcsmResource_hod bundles.
 * ResourceBundle.getBundle chooses it for a Danish locale because of the "_da" suffix on the class
 * name. ListResourceBundle pulls the table through getContents and builds its lookup map from it
 * on first access. Keys not found here fall back to the parent bundle chain.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_da;
import com.ibm.iaccess.mri.current.AcsMriKeys_hod;

import java.util.ListResourceBundle;

/**
 * Licence notice as an annotation value; the concatenated literals form a single compile-time
 * constant string.
 */
@Copyright_da("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n"
        + "All Rights Reserved.\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_hod_da extends ListResourceBundle
{
    private final Object[][] m_contents = { { AcsMriKeys_hod.CONSOLE_SESSION, "Konsol: %1$s" },
        { AcsMriKeys_hod.CLARG_FULLSCREEN, "sessionen er maksimeret" },
        { AcsMriKeys_hod.CLARG_HEIGHT, "Indledende h\u00f8jde p\u00e5 emuleringsvindue" }, { AcsMriKeys_hod.CLARG_KERBEROS, "Brug kerberos" },
        { AcsMriKeys_hod.CLARG_NOSAVE, "Gem ikke indstillinger ved afslutning" }, { AcsMriKeys_hod.CLARG_PORT, "portnummer" },
        { AcsMriKeys_hod.CLARG_PROMPT, "tvinge konfigurationsdialogen til at blive vist" }, { AcsMriKeys_hod.CLARG_SESSION_ID, "sessions-id (et bogstav i det engelske alfabet" },
        { AcsMriKeys_hod.CLARG_SSL, "opret forbindelse vha. secure sockets" }, { AcsMriKeys_hod.CLARG_SSO, "tilsides\u00e6t logonsk\u00e6rmbillede" },
        { AcsMriKeys_hod.CLARG_SYSTEM, "et DNS-navn eller IP-adresse" },
        { AcsMriKeys_hod.CLARG_TITLE, "Sessionsnavn" },
        { AcsMriKeys_hod.CLARG_WATERMARK, "aktiverer vandm\u00e6rke med systemnavn eller angiv en v\u00e6rdi" },
        { AcsMriKeys_hod.CLARG_WIDE, "brug en bred sk\u00e6rmst\u00f8rrelse (27x132)" },
        { AcsMriKeys_hod.CLARG_WIDTH, "indledende bredde p\u00e5 emuleringsvindue" }, { AcsMriKeys_hod.CLARG_WSID, "arbejdsstations-id" },
        { AcsMriKeys_hod.CLARG_XPOS, "indledende x-koordinatposition p\u00e5 emuleringsvinduet" },
        { AcsMriKeys_hod.CLARG_YPOS, "indledende y-koordinatposition p\u00e5 emuleringsvinduet" },
        { AcsMriKeys_hod.DISPLAY_SESSION, "5250-sk\u00e6rmsession" }, { AcsMriKeys_hod.LAUNCH_EMULATOR, "5250-emulering" },
        { AcsMriKeys_hod.LAUNCH_EMULATOR_HELP,
        "<html><b>5250-emulering</b> starter en 5250-sk\u00e6rmsession for det valgte system.  Hvis 5250-sk\u00e6rmsessionsprofilen  eksisterer for det valgte system, vil profilen blive anvendt, n\u00e5r sk\u00e6rmsession starter. Ellers vil en standard sk\u00e6rmsessionsprofil blive anvendt.<p>N\u00e5r  5250-sk\u00e6rmsessionen afsluttes og der ikke eksisterer en profil for systemet, vil du blive spurgt, om de aktuelle indstillinger for sk\u00e6rmsessionen skal gemmes til en 5250-sk\u00e6rmsessionsprofil. Den gemte sk\u00e6rmsessionsprofil bliver anvendt n\u00e6ste gang, en 5250-sk\u00e6rmsession startes p\u00e5 systemet.  Den gemte 5250-sk\u00e6rmsessionsprofil kan administreres vha. <b>5250-sessionsstyring</b> fra <b>Styrings</b>opgaverne.<p>Denne opgave kr\u00e6ver en systemkonfiguration.  Hvis du vil tilf\u00f8je eller \u00e6ndre en systemkonfiguration, skal du v\u00e6lge <b>Systemkonfigurationer</b> fra <b>Administrations</b>opgaver.</html>" },
        { AcsMriKeys_hod.SESSION_MANAGER, "5250-sessionsstyring" },
        { AcsMriKeys_hod.SESSION_MANAGER_HELP,
        "<html><b>5250-sessionsstyring</b> viser en gr\u00e6nseflade, hvor IBM i-sk\u00e6rm- og printersessioner kan oprettes og administreres.  <b>5250-sessionsstyring</b> underst\u00f8tter:<ul><li>oprettelse af nye 5250-sk\u00e6rmsessionsprofiler</li><li>oprettelse af nye 5250-printersessionsprofiler</li><li>oprettelse eller redigering af batchfiler for flere sessioner</li><li>start af sk\u00e6rm- og printeremuleringssessioner vha. eksisterende sessionsprofiler</li><li>visning af alle aktive 5250-sk\u00e6rm- og printeremuleringssessioner</li><li>import af sessionsprofiler fra IBM Personal Communications (*.ws)</li></ul><p>Brug <b>5250-sessionsstyring</b> til at administrere dine 5250-sk\u00e6rm- og -printeremuleringssessioner og sessionsprofiler.</html>" },
        { AcsMriKeys_hod.PCS_HELP,
        "Giver mulighed for at pr\u00e6initialisere emuleringsmilj\u00f8et, s\u00e5ledes at sessioner, der er startet vha. PCSAPI-gr\u00e6nsefladen, kan startes, uden at 5250-sessionsstyring f\u00f8rst skal startes." },
        { AcsMriKeys_hod.PCS_NAME, "5250 PCSAPI aktivator" },
        { AcsMriKeys_hod.PM_DESCRIPTION, "Funktion, der kan migrere emuleringsprofiler fra det forrige produkt" },
        { AcsMriKeys_hod.PM_GUI, "viser brugergr\u00e6nsefladen" },
        { AcsMriKeys_hod.PM_INPUT, "fil(er) der skal migreres" },
        { AcsMriKeys_hod.PM_NAME, "Profilmigrering" },
        { AcsMriKeys_hod.PM_OUTPUT, "biblioteksplacering for de migrerede profiler" },
        { AcsMriKeys_hod.PM_VERBOSE, "vis alle migreringsresultater og ikke kun fejl" },
        { AcsMriKeys_hod.PCO_TITLEFMT, "%1$s - kommandolinje til PCO-session" },
        { AcsMriKeys_hod.PCO_PAUSE, "\nTryk p\u00e5 en tast for at vende tilbage" },
        { AcsMriKeys_hod.PCO_EMPTY_PROMPT, "Skriv EXIT og tryk p\u00e5 Enter for at vende tilbage" },
        { AcsMriKeys_hod.PCO_ERRORFMT, "ACS0006 - '%s' mislykkedes: CreateProcess-returkode: %u." } };

    /**
     * ListResourceBundle calls this only when its lookup is first needed by handleGetObject or
     * getKeys, and it keeps the map it builds.
     */
    @Override
    protected Object[][] getContents()
    {
        // Returns the same array every time, not a copy. Changes made to it after the lookup has
        // been built are not seen.
        return m_contents;
    }
}

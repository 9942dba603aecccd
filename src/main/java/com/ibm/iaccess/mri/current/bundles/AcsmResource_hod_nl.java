/*
 * Supplies the Dutch text for the same keys as the Korean bundle, in the same order, as a
 * ListResourceBundle. ResourceBundle.getBundle picks this class for a Dutch locale and reads the
 * key/value rows through getContents only once, on the first getString or getObject. It then
 * serves every lookup from its cached table, and falls back to the parent bundle for any key not
 * listed. The format strings keep the placeholders of the other translations, such as "%1$s" in
 * CONSOLE_SESSION and PCO_TITLEFMT. Callers can therefore pass the same arguments whatever the
 * locale.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_nl;
import com.ibm.iaccess.mri.current.AcsMriKeys_hod;

import java.util.ListResourceBundle;

/**
 * Dutch bundle, found by its "_nl" suffix. Every key in m_contents must be a String, because
 * ListResourceBundle casts the keys when it builds its table. A null key or value makes that build
 * throw a NullPointerException. PCO_PAUSE begins with "\n", so the prompt appears on a fresh line.
 * The two HELP entries wrap their text in <html> markup with bold and list tags that match the
 * Korean version. This keeps the help layout the same in both languages.
 */
@Copyright_nl("Licensed Materials - Property of IBM\n5733-XJ1\n"+
"(C) Copyright IBM Corp. 2012, 2017.\n"+
"All Rights Reserved.\n"+
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_hod_nl extends ListResourceBundle
{

  /** Dutch text */
  private final Object[][] m_contents =
  {{AcsMriKeys_hod.CONSOLE_SESSION                 , "Console: %1$s"},
   {AcsMriKeys_hod.CLARG_FULLSCREEN                , "sessie is gemaximaliseerd"},
   {AcsMriKeys_hod.CLARG_HEIGHT                    , "beginhoogte van het emulatievenster"},
   {AcsMriKeys_hod.CLARG_KERBEROS                  , "Kerberos gebruiken"},
   {AcsMriKeys_hod.CLARG_NOSAVE                    , "instellingen niet opslaan bij afsluiten"},
   {AcsMriKeys_hod.CLARG_PORT                      , "poortnummer"},
   {AcsMriKeys_hod.CLARG_PROMPT                    , "configuratievenster verplicht afbeelden"},
   {AcsMriKeys_hod.CLARG_SESSION_ID                , "sessie-ID (een letter uit het Engelse alfabet)"},
   {AcsMriKeys_hod.CLARG_SSL                       , "verbinden met behulp van beveiligde sockets"},
   {AcsMriKeys_hod.CLARG_SSO                       , "aanmeldingsscherm overslaan"},
   {AcsMriKeys_hod.CLARG_SYSTEM                    , "een DNS-naam of IP-adres"},
   {AcsMriKeys_hod.CLARG_TITLE                     , "sessienaam"},
   {AcsMriKeys_hod.CLARG_WATERMARK                 , "watermerk inschakelen met de systeemnaam of geef een waarde op"},
   {AcsMriKeys_hod.CLARG_WIDE                      , "gebruik een breed scherm (27x132)"},
   {AcsMriKeys_hod.CLARG_WIDTH                     , "beginbreedte van het emulatievenster"},
   {AcsMriKeys_hod.CLARG_WSID                      , "werkstation-ID"},
   {AcsMriKeys_hod.CLARG_XPOS                      , "aanvankelijke x-coördinaat van het emulatievenster"},
   {AcsMriKeys_hod.CLARG_YPOS                      , "aanvankelijke y-coördinaat van het emulatievenster"},
   {AcsMriKeys_hod.DISPLAY_SESSION                 , "5250-beeldstationsessie"},
   {AcsMriKeys_hod.LAUNCH_EMULATOR                 , "5250-emulator"},
   {AcsMriKeys_hod.LAUNCH_EMULATOR_HELP            , "<html>De <b>5250-emulator</b> start een 5250-beeldstationsessie voor het geselecteerde systeem.  Als er een profiel voor een 5250-beeldstationsessie bestaat voor het geselecteerde systeem, wordt dit profiel gebruikt wanneer de beeldstationsessie wordt gestart. Als een dergelijk profiel niet bestaat, wordt er een standaardprofiel voor de beeldstationsessie gebruikt.<p>Wanneer een 5250-beeldstationsessie wordt afgesloten en er geen profile bestaat voor het systeem, wordt u gevraagd of u de huidige instellingen van de beeldstationsessie wilt opslaan in een profiel  voor een 5250-beeldstationsessie. Het opgeslagen beeldstationsessieprofiel wordt dan gebruikt wanneer er een volgende keer een 5250-beeldstationsessie op het systeem wordt gestart.  Het opgeslagen 5250-beeldstationsessieprofiel kan worden beheerd via <b>5250-sessiebeheer</b> uit de <b>Beheertaken</b>.<p>Voor deze taak is een systeemconfiguratie vereist.  Als u een systeemconfiguratie wilt toevoegen of wijzigen, kiest u <b>Systeemconfiguraties</b> uit de <b>Beheertaken</b>.</html>"},
   {AcsMriKeys_hod.SESSION_MANAGER                 , "5250-sessiebeheer"},
   {AcsMriKeys_hod.SESSION_MANAGER_HELP            , "<html><b>5250-sessiebeheer</b> biedt een interface om beeldstation- en printeremulatiesessies van IBM i te beheren.  <b>5250-sessiebeheer</b> ondersteunt:<ul><li>maken van nieuwe profielen voor 5250-beeldstationsessies</li><li>maken van nieuwe profielen voor 5250-printersessies</li><li>maken of bewerken van batchbestanden voor een groep van sessies</li><li>starten van een beeldstation- of printeremulatiesessie met behulp van bestaande sessieprofielen</li><li>bekijken van alle actieve 5250-beeldstation- en -printeremulatiesessies</li><li>importeren van sessieprofielen van IBM Personal Communications (*.ws)</li></ul><p>Gebruik <b>5250-sessiebeheer</b> om uw 5250-beeldstation- en -printeremulatiesessies en sessieprofielen te beheren.</html>"},
   {AcsMriKeys_hod.PCS_HELP                        , "Hiermee kunt u de emulatoromgeving vooraf initialiseren zodat voor sessies die met de PCSAPI-interface gestart worden, niet eerst 5250-sessiebeheer gestart hoeft te worden."},
   {AcsMriKeys_hod.PCS_NAME                        , "Activeringsprogramma voor 5250 PCSAPI"},
   {AcsMriKeys_hod.PM_DESCRIPTION                  , "Voorziening voor het migreren van emulatorprofielen van het vorige product"},
   {AcsMriKeys_hod.PM_GUI                          , "de gebruikersinterface weergeven"},
   {AcsMriKeys_hod.PM_INPUT                        , "bestand(en) om te migreren"},
   {AcsMriKeys_hod.PM_NAME                         , "Profielmigratie"},
   {AcsMriKeys_hod.PM_OUTPUT                       , "directorylocatie voor de gemigreerde profielen"},
   {AcsMriKeys_hod.PM_VERBOSE                      , "alle migratieresultaten afbeelden, niet alleen de fouten"},
   {AcsMriKeys_hod.PCO_TITLEFMT                    , "Opdrachtaanwijzing van PCO-sessie %1$s"},
   {AcsMriKeys_hod.PCO_PAUSE                       , "\nDruk op een willekeurige toets om terug te gaan"},
   {AcsMriKeys_hod.PCO_EMPTY_PROMPT                , "Typ EXIT en druk op Enter om terug te gaan"},
   {AcsMriKeys_hod.PCO_ERRORFMT                    , "ACS0006 - '%s' is mislukt: Retourcode van CreateProcess: %u."}
  };
  
  /**
   * Public no-argument constructor, which ResourceBundle.getBundle needs to create the bundle by
   * reflection. If it is removed or made private, loading the Dutch bundle fails, and lookups fall
   * back to a parent bundle or throw MissingResourceException.
   */
  public AcsmResource_hod_nl()
  {
   // The superclass constructor holds no data. The lookup table is filled lazily from getContents.
   super();
  }


  /**
   * Called by ListResourceBundle when it first needs its table. Each row becomes one entry, and
   * for a repeated key the last row wins. Adding a key here also means adding it to the other
   * language bundles, or those locales fall back to their parents.
   */
  @Override
protected Object[][] getContents()
  {
    // Hands back the same array each time without copying it. After the first lookup the cached
    // table is used, so changing the array has no further effect.
    return m_contents;
  }
  
}

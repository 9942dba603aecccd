/*
 * Holds the Finnish strings for the same keys from AcsMriKeys_hod, and ResourceBundle.getBundle
 * selects it by the _fi suffix for a Finnish locale. It has the same 35 keys in the same order as
 * the Spanish and French tables shown, so a key added to one table can be matched row by row in
 * the others. Lookups go through the ListResourceBundle base class, which loads m_contents once
 * through getContents. Keys absent here fall back to the parent chain.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_fi;
import com.ibm.iaccess.mri.current.AcsMriKeys_hod;

import java.util.ListResourceBundle;

/**
 * The notice is carried as an annotation value and is not reachable through getString; its text
 * matches the other locale variants word for word.
 */
@Copyright_fi("Licensed Materials - Property of IBM\n"
       + "5733-XJ1\n"
       + "(C) Copyright IBM Corp. 2012, 2017.\n"
       + "All Rights Reserved.\n"
       + "US Government Users Restricted Rights - Use, duplication or disclosure"
       + " restricted by GSA ADP Schedule Contract with IBM Corp.\n")

public class AcsmResource_hod_fi
   extends ListResourceBundle
{
   /**
    * Rows are {String key, value} pairs, and a null in either slot makes the base class throw
    * NullPointerException when it loads the table. The explicit index in %1$s lets a translation
    * place the argument anywhere: String.format("PCO-istunnon %1$s kehote", "A") gives
    * "PCO-istunnon A kehote", with the argument in mid-sentence. The double spaces inside the
    * <html> help values collapse to one when the text is rendered as HTML. The leading \n in the
    * PCO_PAUSE value puts a line break before the message.
    */
   final private Object[][] m_contents =
   {
           { AcsMriKeys_hod.CONSOLE_SESSION,       "Konsoli: %1$s" },
           { AcsMriKeys_hod.CLARG_FULLSCREEN,      "istunto on suurennettu" },
           { AcsMriKeys_hod.CLARG_HEIGHT,          "emulointi-ikkunan alkukorkeus" },
           { AcsMriKeys_hod.CLARG_KERBEROS,        "Käytä Kerberos-ohjelmaa" },
           { AcsMriKeys_hod.CLARG_NOSAVE,          "älä tallenna asetuksia lopetuksen yhteydessä" },
           { AcsMriKeys_hod.CLARG_PORT,            "portin numero" },
           { AcsMriKeys_hod.CLARG_PROMPT,          "pakota kokoonpanovalintaikkuna näkyviin" },
           { AcsMriKeys_hod.CLARG_SESSION_ID,      "istunnon tunnus (mikä tahansa englanninkielisten aakkosten kirjain)" },
           { AcsMriKeys_hod.CLARG_SSL,             "muodosta yhteys käyttämällä SSL-suojausta" },
           { AcsMriKeys_hod.CLARG_SSO,             "ohita sisäänkirjausnäyttö" },
           { AcsMriKeys_hod.CLARG_SYSTEM,          "DNS-nimi tai IP-osoite" },
           { AcsMriKeys_hod.CLARG_TITLE,           "istunnon nimi" },
           { AcsMriKeys_hod.CLARG_WATERMARK,       "ota vesileima käyttöön käyttämällä järjestelmän nimeä tai määritä arvo" },
           { AcsMriKeys_hod.CLARG_WIDE,            "käytä leveää näytön kokoa (27x132)" },
           { AcsMriKeys_hod.CLARG_WIDTH,           "emulointi-ikkunan alkuleveys" },
           { AcsMriKeys_hod.CLARG_WSID,            "työaseman tunnus" },
           { AcsMriKeys_hod.CLARG_XPOS,            "emulointi-ikkunan x-koordinaatin alkusijainti" },
           { AcsMriKeys_hod.CLARG_YPOS,            "emulointi-ikkunan y-koordinaatin alkusijainti" },
           { AcsMriKeys_hod.DISPLAY_SESSION,       "5250-pääteistunto" },
           { AcsMriKeys_hod.LAUNCH_EMULATOR,       "5250-emulointiohjelma" },
           { AcsMriKeys_hod.LAUNCH_EMULATOR_HELP,  
             "<html><b>5250-emulointiohjelma</b> aloittaa valitun "
           + "järjestelmän 5250-pääteistunnon.  Jos valitulla järjestelmällä "
           + "on 5250-pääteistuntoprofiili, sitä käytetään pääteistuntoa "
           + "aloitettaessa. Muutoin käytetään oletuspääteistuntoprofiilia."
           + "<p>Jos järjestelmällä ei ole profiilia 5250-pääteistunnon "
           + "päättyessä, järjestelmä kehottaa tallentamaan pääteistunnon "
           + "käytössä olevat asetukset 5250-pääteistuntoprofiiliksi. "
           + "Tallennettua pääteistuntoprofiilia käytetään, kun järjestelmän "
           + "5250-pääteistunto aloitetaan seuraavan kerran.  Tallennettua "
           + "5250-pääteistuntoprofiilia voidaan hallita valitsemalla "
           + "<b>5250-istuntojen ohjausosa</b> -vaihtoehto <b>Hallinta</b>"
           + "-tehtävistä.<p>Tämä tehtävä edellyttää järjestelmäkokoonpanoa.  "
           + "Voit lisätä järjestelmäkokoonpanon tai muuttaa sitä valitsemalla "
           + "<b>Järjestelmäkokoonpanot</b>-vaihtoehdon <b>Hallinta</b>"
           + "-tehtävistä.</html>" },
           { AcsMriKeys_hod.SESSION_MANAGER,       "5250-istuntojen ohjausosa" },
           { AcsMriKeys_hod.SESSION_MANAGER_HELP,  
             "<html><b>5250-istuntojen ohjausosa</b> on liittymä, jonka avulla voidaan luoda ja hallita "
           + "IBM i -järjestelmän pääte- ja kirjoitinemulointi-istuntoja.  "
           + "<b>5250-istuntojen ohjausosa</b> tukee"
           + "<ul>"
           + "<li>uusien 5250-pääteistuntoprofiilien luontia</li>"
           + "<li>uusien 5250-kirjoitinistuntoprofiilien luontia</li>"
           + "<li>useiden istuntojen komentotiedostojen luontia tai muokkausta</li>"
           + "<li>pääte- tai kirjoitinemulointi-istuntojen aloitusta aiemmin luotujen istuntoprofiilien avulla</li>"
           + "<li>kaikkien aktiivisten 5250-pääte- ja -kirjoitinemulointi-istuntojen tarkastelua</li>"
           + "<li>istuntoprofiilien (*.ws) tuontia IBM Personal Communications -ohjelmasta</li>"
           + "</ul>"
           + "<p>Voit hallita 5250-pääte- ja -kirjoitinemulointi-istuntoprofiileita käyttämällä <b>5250-istuntojen ohjausosaa</b>.</html>" },
           { AcsMriKeys_hod.PCS_HELP,              
             "Tarjoaa tavan jolla emulaattoriympäristö voidaan alustaa, jolloin PCSAPI-rajapinta voidaan käynnistää ilman 5250-istuntojen ohjausosan käynnistystä." },
           { AcsMriKeys_hod.PCS_NAME,              "5250 PCSAPI-käyttöönottaja" },
           { AcsMriKeys_hod.PM_DESCRIPTION,        "Apuohjelma, jonka avulla voi siirtää emulointiohjelman profiilit aiemmasta tuotteesta" },
           { AcsMriKeys_hod.PM_GUI,                "näytä käyttöliittymä" },
           { AcsMriKeys_hod.PM_INPUT,              "siirrettävät tiedostot" },
           { AcsMriKeys_hod.PM_NAME,               "Profiilin siirto" },
           { AcsMriKeys_hod.PM_OUTPUT,             "hakemistosijainti, johon siirretyt profiilit sijoitetaan" },
           { AcsMriKeys_hod.PM_VERBOSE,            "näytä kaikki siirtotulokset pelkkien virheiden asemesta" },
           { AcsMriKeys_hod.PCO_TITLEFMT,          "PCO-istunnon %1$s kehote" },
           { AcsMriKeys_hod.PCO_PAUSE,             "\nVoit palata painamalla mitä tahansa näppäintä" },
           { AcsMriKeys_hod.PCO_EMPTY_PROMPT,      "Voit palata kirjoittamalla EXIT ja painamalla Enter-näppäintä" },
           { AcsMriKeys_hod.PCO_ERRORFMT,          "ACS0006 - '%s' epäonnistui: luontiprosessin paluukoodi: %u." },
   };


   /**
    * Invoked by the ListResourceBundle base class the first time any key is requested, and not
    * again for the same instance.
    */
   @Override
   protected Object[][] getContents()
   {
      // Hands out the field by reference. The base class copies each pair into its own lookup map
      // on that first call, so that map, not this array, serves every later getString.
      return m_contents;
   }
}

/*
 * Supplies the Finnish text for the system-connection configuration screens as a
 * java.util.ListResourceBundle, with each AcsMriKeys_connections key constant paired with its
 * translated string. When ResourceBundle resolves this class for a Finnish locale, it calls
 * getContents once to read the pair table and then serves lookups from it. A key missing here is
 * looked up in the parent bundle, if the loading chain set one. The table and its one accessor are
 * the whole class: it keeps no other state and needs no setup beyond construction by
 * ResourceBundle.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_fi;
import com.ibm.iaccess.mri.current.AcsMriKeys_connections;

import java.util.ListResourceBundle;

/**
 * The notice is one string literal whose embedded \n characters split it into lines. Only the
 * annotation carries it, so it has no effect on the bundle's lookups or contents.
 */
@Copyright_fi("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_connections_fi extends ListResourceBundle {
   private final Object[][] m_contents =
   {
       {AcsMriKeys_connections.KEY_ADD_SYSTEM,                    "Lisää uusi järjestelmä"},
       {AcsMriKeys_connections.KEY_ADD_TOOLTIP,                   "Lisää uuden järjestelmän määrityksen"},
       {AcsMriKeys_connections.KEY_ASK_DELETE_SYSTEM,             "Haluatko varmasti poistaa nämä järjestelmäyhteydet?"},
       {AcsMriKeys_connections.KEY_CA_DOWNLOAD_DESCRIPTION,       "Jotta IBM i -varmenteiden myöntötoiminnon allekirjoittamat tai luomat varmenteet voitaisin hyväksyä, IBM i -varmenteiden myöntötoiminto on noudettava tähän työasemaan."},
       {AcsMriKeys_connections.KEY_CA_DOWNLOAD_TOOLTIP,           "Noutaa varmenteiden myöntötoiminnon valitusta järjestelmästä nykyisen käyttäjän paikalliseen truststore-varastoon"},
       {AcsMriKeys_connections.KEY_CERTIFICATE_AUTHORITY,         "Varmenteen myöntäjä"},
       {AcsMriKeys_connections.KEY_CONNECTION,                    "Yhteys"},
       {AcsMriKeys_connections.KEY_COPY_SYSTEM,                   "Kopioi valittu järjestelmä"},
       {AcsMriKeys_connections.KEY_COPY_TOOLTIP,                  "Kopioi valittu järjestelmäkokoonpano"},
       {AcsMriKeys_connections.KEY_DEFAULT_USER,                  "Oletuskäyttäjätunnus:"},
       {AcsMriKeys_connections.KEY_DELETE,                        "Poista"},
       {AcsMriKeys_connections.KEY_DELETE_SYSTEMS,                "Poista valitut järjestelmät"},
       {AcsMriKeys_connections.KEY_DELETE_TOOLTIP,                "Poistaa valitut järjestelmäkokoonpanot"},
       {AcsMriKeys_connections.KEY_DESCRIPTION,                   "Kuvaus"},
       {AcsMriKeys_connections.KEY_DESCRIPTION_COLON,             "Kuvaus:"},
       {AcsMriKeys_connections.KEY_DESCRIPTION_TOOLTIP,           "Anna tämän järjestelmän kuvaus"},
       {AcsMriKeys_connections.KEY_DISCOVER,                      "Paikanna ohjauspääte..."},
       {AcsMriKeys_connections.KEY_DISCOVER_TOOLTIP,              "Hakee ohjauspäätekokoonpanoja paikallisverkosta"},
       {AcsMriKeys_connections.KEY_EDIT_SYSTEM,                   "Muokkaa valittua järjestelmää"},
       {AcsMriKeys_connections.KEY_EDIT_TOOLTIP,                  "Muokkaa valittua järjestelmäkokoonpanoa"},
       {AcsMriKeys_connections.KEY_FORMAT,                        "Muoto:"},
       {AcsMriKeys_connections.KEY_GENERAL,                       "Yleiset"},
       {AcsMriKeys_connections.KEY_HMI_1_TOOLTIP,                 "Anna laitteistohallintaliittymän ensisijainen nimi tai IP-osoite"},
       {AcsMriKeys_connections.KEY_HMI_2_TOOLTIP,                 "Anna laitteistohallintaliittymän toissijainen nimi tai IP-osoite"},
       {AcsMriKeys_connections.KEY_HMI_HELP,
    	   "<html><b>Laitteistohallintaliittymä</b> lataa Web-oletusselaimen https-yhteyskäytännön avulla näyttääkseen valitun järjestelmän laitteistohallintaliittymän.  "
          +"Laitteistohallintaliittymiä ovat esimerkiksi:"
          +"<ul>"
          +"<li>Laaja järjestelmänhallintaliittymä (ASMI)</li>"
          +"<li>Sisäinen virtualisoinnin hallinta (IVM)</li>"
          +"<li>Laitteistohallinnan ohjauspääte (HMC).</li>"
          +"</ul>"
          +"Tämä tehtävä edellyttää järjestelmäkokoonpanoa, joka toteutetaan käyttämällä määritettyä <b>laitteistohallintaliittymää</b>."
          +"<p>"
          +"Voit lisätä järjestelmäkokoonpanon tai muuttaa sitä valitsemalla <b>Järjestelmäkokoonpanot</b>-vaihtoehdon <b>Hallinta</b>-tehtävistä.  "
          +"<b>Laitteistohallintaliittymä</b> määritetään <b>Ohjauspääte</b>-välilehdessä.</html>"},
       {AcsMriKeys_connections.KEY_HOSTNAME_IP_ADDRESS,           "Pääkoneen nimi tai IP-osoite"},
       {AcsMriKeys_connections.KEY_IP_ADDRESS,                    "IP-osoite"},
       {AcsMriKeys_connections.KEY_IP_ADDRESS_COLON,              "IP-osoite:"},
       {AcsMriKeys_connections.KEY_IP_ADDRESS_INVALID,            "%1$s ei ole kelvollinen merkintä. Määritä arvo IPv4- tai IPv6-muodossa."},
       {AcsMriKeys_connections.KEY_IP_ADDRESS_INVALID_TITLE,      "Virheellinen IP-osoitteen muoto"},
       {AcsMriKeys_connections.KEY_IP_ADDRESS_IPV4_FORMAT,        "IPv4: X.X.X.X, jossa X on desimaaliarvo (0 - 255)"},
       {AcsMriKeys_connections.KEY_IP_ADDRESS_IPV6_FORMAT,        "IPv6: X:X:X:X:X:X:X:X, jossa X on heksadesimaaliarvo (0 - ffff)"},
       {AcsMriKeys_connections.KEY_IP_ADDRESS_LOOKUP,             "IP-osoitteen etsintätaajuus:"},
       {AcsMriKeys_connections.KEY_MANAGE_CONSOLE_TOOLTIP,        "Anna tämän järjestelmän hallintaan käytettävän laitteistohallinnan ohjauspäätteen IP-osoite"},
       {AcsMriKeys_connections.KEY_MANAGE_SYSTEMS,                "Järjestelmäkokoonpanot"},
       {AcsMriKeys_connections.KEY_MANAGE_SYSTEMS_HELP,
    	   "<html><b>Järjestelmäkokoonpanot</b> on liittymä, jonka avulla voidaan luoda ja hallita IBM i -järjestelmien kokoonpanoja.  "
          +"Tämän tehtävän avulla voit luoda järjestelmäkokoonpanon kaikille IBM i -järjestelmille, joita aiot käyttää tai hallita.  "
          +"<b>Järjestelmäkokoonpanot</b>-liittymä tukee:"
          +"<ul>"
          +"<li>uusien järjestelmäkokoonpanojen luontia</li>"
          +"<li>aiemmin määritettyjen järjestelmäkokoonpanojen oletusasetusten (SSL-suojauksen tai salasanakehotteiden) muuttoa</li>"
          +"<li>ohjauspäätekokoonpanon lisäystä aiemmin määritettyyn järjestelmäkokoonpanoon tai uuden järjestelmän ohjauspäätteen paikannusta</li>"
          +"</ul>"
          +"Tämän tehtävän avulla voit luoda järjestelmäkokoonpanoja ennen muiden tehtävien käyttöä.</html>"
          },
       {AcsMriKeys_connections.KEY_NAME_REQUIRED,                 "On määritettävä joko järjestelmän nimi tai koneen huoltonimi."},
       {AcsMriKeys_connections.KEY_NEW,                           "Uusi"},
       {AcsMriKeys_connections.KEY_NEW_TOOLTIP,                   "Luo uusi järjestelmän kokoonpano"},
       {AcsMriKeys_connections.KEY_NO_SYS_SELECTED,               "Jos haluat poistaa järjestelmän, valitse se ensin luettelosta."},
       {AcsMriKeys_connections.KEY_ONE_MONTH,                     "Yksi kuukausi"},
       {AcsMriKeys_connections.KEY_OPERATING_SYSTEM,              "i5/OS-käyttöjärjestelmän versio:"},
       {AcsMriKeys_connections.KEY_PASSWORD_PROMPT,               "Salasanan pyytäminen"},
       {AcsMriKeys_connections.KEY_PENDING_CHANGES_EXIST,         "Järjestelmässä on odottavia kokoonpanomuutoksia, joita ei ole tallennettu. Haluatko tallentaa nämä muutokset?"},
       {AcsMriKeys_connections.KEY_PERFORMANCE,                   "Toiminta"},
       {AcsMriKeys_connections.KEY_PROMPT_ALWAYS,                 "Näytä käyttäjätunnuksen ja salasanan kehote aina"},
       {AcsMriKeys_connections.KEY_PROMPT_NONE,                   "Käytä Kerberos-todennusta, ei kehotetta"},
       {AcsMriKeys_connections.KEY_PROMPT_ONCE,                   "Käytä kehotteessa oletuskäyttäjätunnusta kerran eikä koskaan uudelleen"},
       {AcsMriKeys_connections.KEY_PROMPT_SESSION,                "Käytä kehotteessa oletuskäyttäjätunnusta kerran kunkin järjestelmän yhteydessä"},
       {AcsMriKeys_connections.KEY_PROMPT_SHARED,                 "Käytä yhteisiä valtuustietoja"},
       {AcsMriKeys_connections.KEY_SAVE,                          "Tallenna"},
       {AcsMriKeys_connections.KEY_SAVE_SLASH_COPY,               "Tallenna/Kopioi"},
       {AcsMriKeys_connections.KEY_SAVE_SLASH_COPY_TOOLTIP,       "Tallentaa uuden järjestelmän sulkematta valintaikkunaa ja säilyttää järjestelmän seuraavan merkinnän kaikki kentät"},
       {AcsMriKeys_connections.KEY_SAVE_SLASH_NEW,                "Tallenna/Uusi"},
       {AcsMriKeys_connections.KEY_SAVE_SLASH_NEW_TOOLTIP,        "Tallentaa uuden järjestelmän sulkematta valintaikkunaa ja tyhjentää sitten järjestelmän seuraavan merkinnän kaikki kentät"},
       {AcsMriKeys_connections.KEY_SAVE_TOOLTIP,                  "Tallenna tämän järjestelmän muutokset"},
       {AcsMriKeys_connections.KEY_SECURE_SOCKETS_LAYER,          "SSL-suojaus"},
       {AcsMriKeys_connections.KEY_SECURITY,                      "Suojaus"},
       {AcsMriKeys_connections.KEY_SERIAL_NUMBER,                 "Sarjanumero:"},
       {AcsMriKeys_connections.KEY_SERVICE_NAME_COLON,            "Koneen huoltonimi:"},
       {AcsMriKeys_connections.KEY_SERVICE_NAME_TOOLTIP,          "Anna tämän järjestelmän huoltoliittymän nimi tai IP-osoite"},
       {AcsMriKeys_connections.KEY_SERVICE_TOOLS_SERVER,          "Koneen huoltonimi"},
       {AcsMriKeys_connections.KEY_SIGNON_TIMEOUT,                "Sisäänkirjauksen aikakatkaisu"},
       {AcsMriKeys_connections.KEY_SYSTEM_CONSOLE,                "IBM i -järjestelmän 5250 -ohjauspääte"},
       {AcsMriKeys_connections.KEY_SYSTEM_EXISTS,                 "Järjestelmä on jo määritetty"},
       {AcsMriKeys_connections.KEY_SYSTEM_NAME,                   "Järjestelmän nimi"},
       {AcsMriKeys_connections.KEY_SYSTEM_NAME_COLON,             "Järjestelmän nimi:"},
       {AcsMriKeys_connections.KEY_SYSTEM_NAME_THE_SAME,          "Järjestelmän nimi (Yleiset-välilehti) ei saa olla sama arvo kuin IBM i -järjestelmän 5250-ohjauspäätteen nimi (Ohjauspääte-välilehti)"},
       {AcsMriKeys_connections.KEY_SYSTEM_NAME_TOOLTIP,           "Anna pääkoneen nimi, IP-osoite tai tämän järjestelmän yksilöllinen nimi"},
       {AcsMriKeys_connections.KEY_SYSTEM_IP,                     "IP-osoite"},
       {AcsMriKeys_connections.KEY_TRY_NEW_SYSTEM,                "Järjestelmä %1$s on jo olemassa. Anna lisättävälle uudelle järjestelmälle eri nimi."},
       {AcsMriKeys_connections.KEY_TYPE_MODEL,                    "Tyyppi - Malli:"},
       {AcsMriKeys_connections.KEY_USE_SSL_CONNECTION,            "Käytä yhteyden muodostukseen SSL-suojausta"},
       {AcsMriKeys_connections.KEY_VERIFY_CONNECT,                "Tarkista yhteys"},
       {AcsMriKeys_connections.KEY_VERIFY_CONNECT_TOOLTIP,        "Tarkistaa, että nimettyyn järjestelmään voidaan muodostaa yhteys"},
       {AcsMriKeys_connections.KEY_VERIFY_CONNECT_PRETEXT,
    	   "Seuraava painike tarkistaa, että nimettyyn järjestelmään voidaan muodostaa yhteys. "
          +"Jos käytössä on SSL-yhteys, järjestelmä saattaa pyytää vahvistamaan varmenteita luotettaviksi."},
       {AcsMriKeys_connections.KEY_VERIFY_SSL_CONNECTION,         "Tarkista SSL-yhteys"},
       {AcsMriKeys_connections.KEY_VERIFY_SSL_CONNECTION_TT,      "Tarkistaa, että nimettyyn järjestelmään voidaan muodostaa SSL-yhteys"},
   };


   /**
   Returns the contents of this ResourceBundle.
   @return   The table of keys/values.
   **/
   @Override
   public Object[][] getContents()
   {
      // Returns the field itself rather than a new array, so every call yields the same instance.
      // ListResourceBundle calls this method the first time a key is looked up or the keys are
      // listed, and builds its lookup map from the result. If a value is later changed in the
      // returned array, that lookup map is not updated by the change.
      return m_contents;
   }

}

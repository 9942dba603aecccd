/*
 * Supplies the Danish texts for the connections feature's system-configuration screens as a
 * java.util ListResourceBundle, pairing each AcsMriKeys_connections key with a translated label,
 * tooltip, prompt, error message or HTML help page. ResourceBundle.getBundle picks this class for
 * a Danish locale through the _da suffix on the class name. On the first key lookup,
 * ListResourceBundle calls getContents and builds its key-to-value table from the returned array.
 * Any key that is not listed here is then looked up in the parent bundle of the locale chain.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_da;
import com.ibm.iaccess.mri.current.AcsMriKeys_connections;

import java.util.ListResourceBundle;

/**
 * Mri file for connections feature
**/
@Copyright_da("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n") public class AcsmResource_connections_da extends ListResourceBundle {


    private final Object[][] m_contents = new Object[][]{
        {AcsMriKeys_connections.KEY_ADD_SYSTEM, "Tilf\u00f8j nyt system"},
        {AcsMriKeys_connections.KEY_ADD_TOOLTIP, "Tilf\u00f8j ny systemdefinition"},
        {AcsMriKeys_connections.KEY_ASK_DELETE_SYSTEM, "Vil du slette disse systemforbindelser?"},
        {AcsMriKeys_connections.KEY_CA_DOWNLOAD_DESCRIPTION, "Du skal overf\u00f8re IBM i-certifikatudstedelse til denne arbejdsstation, s\u00e5 servercertifikater, der er signeret eller oprettet af IBM i-certifikatudstedelsen, kan godkendes."},
        {AcsMriKeys_connections.KEY_CA_DOWNLOAD_TOOLTIP, "Download en certifikatudstedelse fra det valgte system til et lokalt tillidslager for den aktuelle bruger"},
        {AcsMriKeys_connections.KEY_CERTIFICATE_AUTHORITY, "Certifikatudsteder"},
        {AcsMriKeys_connections.KEY_CONNECTION, "Forbindelse"},
        {AcsMriKeys_connections.KEY_COPY_SYSTEM, "Kopi\u00e9r valgt system"},
        {AcsMriKeys_connections.KEY_COPY_TOOLTIP, "Kopi\u00e9r den valgte systemkonfiguration"},
        {AcsMriKeys_connections.KEY_DEFAULT_USER, "Standardbrugernavn:"},
        {AcsMriKeys_connections.KEY_DELETE, "Slet"},
        {AcsMriKeys_connections.KEY_DELETE_SYSTEMS, "Slet valgte systemer"},
        {AcsMriKeys_connections.KEY_DELETE_TOOLTIP, "Slet den eller de valgte systemkonfiguration"},
        {AcsMriKeys_connections.KEY_DESCRIPTION, "Beskrivelse"},
        {AcsMriKeys_connections.KEY_DESCRIPTION_COLON, "Beskrivelse:"},
        {AcsMriKeys_connections.KEY_DESCRIPTION_TOOLTIP, "Angiv en beskrivelse for dette system"},
        {AcsMriKeys_connections.KEY_DISCOVER, "Find konsol..."},
        {AcsMriKeys_connections.KEY_DISCOVER_TOOLTIP, "S\u00f8g i det lokale netv\u00e6rk efter konsolkonfigurationer"},
        {AcsMriKeys_connections.KEY_EDIT_SYSTEM, "Redig\u00e9r valgt system"},
        {AcsMriKeys_connections.KEY_EDIT_TOOLTIP, "Redig\u00e9r den valgte systemkonfiguration"},
        {AcsMriKeys_connections.KEY_FORMAT, "Format:"},
        {AcsMriKeys_connections.KEY_GENERAL, "Generelt"},
        {AcsMriKeys_connections.KEY_HMI_1_TOOLTIP, "Angiv det prim\u00e6re navn eller IP-adressen p\u00e5 hardware-administrationsgr\u00e6nsefladen."},
        {AcsMriKeys_connections.KEY_HMI_2_TOOLTIP, "Angiv det sekund\u00e6re navn eller IP-adressen p\u00e5 hardware-administrationsgr\u00e6nsefladen."},
        {AcsMriKeys_connections.KEY_HMI_HELP, "<html><b>Hardware-administrationsgr\u00e6nsefladen</b> starter standardwebbrowseren med anvendelse af en https-protokol, og der vises en hardware-administrationsgr\u00e6nseflade for det valgte system.  Eksempler p\u00e5 hardware-administrationsgr\u00e6nseflader er:<ul><li>Udvidet systemstyring (ASMI)</li><li>Integreret virtuel styring (IVM)</li><li>Hardware-administrationskonsol (HMC)</li></ul>Denne opgave kr\u00e6ver en systemkonfiguration med en angivet <b>hardware-administrationsgr\u00e6nseflade</b>.<p>Tilf\u00f8j eller revid\u00e9r en systemkonfiguration ved at v\u00e6lge <b>Systemkonfigurationer</b> fra <b>Administrations</b>opgaver.  <b>Hardware-administrationsgr\u00e6nsefladen</b> er angivet p\u00e5 fanen <b>Konsol</b>.</html>"},
        {AcsMriKeys_connections.KEY_HOSTNAME_IP_ADDRESS, "V\u00e6rtsnavn / IP-adresse:"},
        {AcsMriKeys_connections.KEY_IP_ADDRESS, "IP-adresse"},
        {AcsMriKeys_connections.KEY_IP_ADDRESS_COLON, "IP-adresse:"},
        {AcsMriKeys_connections.KEY_IP_ADDRESS_INVALID, "%1$s er ikke en gyldig indgang. Angiv en v\u00e6rdi i IPv4- eller IPv6-format."},
        {AcsMriKeys_connections.KEY_IP_ADDRESS_INVALID_TITLE, "Forkert IP-adresseformat"},
        {AcsMriKeys_connections.KEY_IP_ADDRESS_IPV4_FORMAT, "IPv4: X.X.X.X hvor X er en decimal v\u00e6rdi (0 til 255)"},
        {AcsMriKeys_connections.KEY_IP_ADDRESS_IPV6_FORMAT, "IPv6: X:X:X:X:X:X:X:X hvor X er en hexadecimal v\u00e6rdi (0 til ffff)"},
        {AcsMriKeys_connections.KEY_IP_ADDRESS_LOOKUP, "Hyppighed for IP-adresseopslag:"},
        {AcsMriKeys_connections.KEY_MANAGE_CONSOLE_TOOLTIP, "Angiv navnet eller IP-adressen p\u00e5 HMC, der anvendes til at administrere systemet."},
        {AcsMriKeys_connections.KEY_MANAGE_SYSTEMS, "Systemkonfigurationer"},
        {AcsMriKeys_connections.KEY_MANAGE_SYSTEMS_HELP, "<html><b>Systemkonfigurationer</b> er en gr\u00e6nseflade, hvor IBM i-systemkonfigurationer kan oprettes og administreres.  Anvend denne opgave til at oprette en systemkonfiguration for hvert IBM i-system, du \u00f8nsker at bruge eller styre.  <b>Systemkonfigurationer</b> underst\u00f8tter:<ul><li> oprettelse af nye systemkonfigurationer</li><li>\u00e6ndring af pr\u00e6ferencer (f.eks. SSL eller foresp\u00f8rgsel p\u00e5 kodeord) for eksisterende systemkonfigurationer</li><li>tilf\u00f8jelse af konsolkonfiguration til en eksisterende systemkonfiguration eller lokalisering af en konsol til et nyt system</li></ul>Anvend denne opgave til at oprette systemkonfigurationer, f\u00f8r andre opgaver tages i brug.</html>"},
        {AcsMriKeys_connections.KEY_NAME_REQUIRED, "Der skal enten angives et systemnavn eller et servicev\u00e6rtsnavn."},
        {AcsMriKeys_connections.KEY_NEW, "Ny"},
        {AcsMriKeys_connections.KEY_NEW_TOOLTIP, "Opret en ny systemkonfiguration"},
        {AcsMriKeys_connections.KEY_NO_SYS_SELECTED, "V\u00e6lg f\u00f8rst et system p\u00e5 listen for at slette det."},
        {AcsMriKeys_connections.KEY_ONE_MONTH, "En m\u00e5ned"},
        {AcsMriKeys_connections.KEY_OPERATING_SYSTEM, "i5/OS-version:"},
        {AcsMriKeys_connections.KEY_PASSWORD_PROMPT, "Angiv kodeord"},
        {AcsMriKeys_connections.KEY_PENDING_CHANGES_EXIST, "Der er udest\u00e5ende konfigurations\u00e6ndringer, der ikke er gemt. Vil du gemme \u00e6ndringerne?"},
        {AcsMriKeys_connections.KEY_PERFORMANCE, "Ydeevne"},
        {AcsMriKeys_connections.KEY_PROMPT_ALWAYS, "Sp\u00f8rg om brugernavn og kodeord hver gang"},
        {AcsMriKeys_connections.KEY_PROMPT_NONE, "Brug Kerberos-validering; sp\u00f8rg ikke"},
        {AcsMriKeys_connections.KEY_PROMPT_ONCE, "Sp\u00f8rg om standardbrugernavn en gang og aldrig igen."},
        {AcsMriKeys_connections.KEY_PROMPT_SESSION, "Sp\u00f8rg om standardbrugernavn en gang for hvert system."},
        {AcsMriKeys_connections.KEY_PROMPT_SHARED, "Brug delte rettigheder"},
        {AcsMriKeys_connections.KEY_SAVE, "Gem"},
        {AcsMriKeys_connections.KEY_SAVE_SLASH_COPY, "Gem/kopi\u00e9r"},
        {AcsMriKeys_connections.KEY_SAVE_SLASH_COPY_TOOLTIP, "Gem det nye system uden at lukke dialogen, og bevar alle felter til den n\u00e6ste systemindgang"},
        {AcsMriKeys_connections.KEY_SAVE_SLASH_NEW, "Gem/ny"},
        {AcsMriKeys_connections.KEY_SAVE_SLASH_NEW_TOOLTIP, "Gem det nye system uden at lukke dialogen, og ryd derefter alle felter til den n\u00e6ste systemindgang"},
        {AcsMriKeys_connections.KEY_SAVE_TOOLTIP, "Gem \u00e6ndringerne for dette system"},
        {AcsMriKeys_connections.KEY_SECURE_SOCKETS_LAYER, "SSL (Secure Sockets Layer)"},
        {AcsMriKeys_connections.KEY_SECURITY, "Sikkerhed"},
        {AcsMriKeys_connections.KEY_SERIAL_NUMBER, "Serienummer:"},
        {AcsMriKeys_connections.KEY_SERVICE_NAME_COLON, "V\u00e6rtsnavn p\u00e5 service:"},
        {AcsMriKeys_connections.KEY_SERVICE_NAME_TOOLTIP, "Angiv navnet eller IP-adressen p\u00e5 servicegr\u00e6nsefladen for dette system."},
        {AcsMriKeys_connections.KEY_SERVICE_TOOLS_SERVER, "Servicev\u00e6rtsnavn"},
        {AcsMriKeys_connections.KEY_SIGNON_TIMEOUT, "Tidsfrist for logon"},
        {AcsMriKeys_connections.KEY_SYSTEM_CONSOLE, "IBM i System 5250 Konsol"},
        {AcsMriKeys_connections.KEY_SYSTEM_EXISTS, "System findes allerede"},
        {AcsMriKeys_connections.KEY_SYSTEM_NAME, "Systemnavn"},
        {AcsMriKeys_connections.KEY_SYSTEM_NAME_COLON, "Systemnavn:"},
        {AcsMriKeys_connections.KEY_SYSTEM_NAME_THE_SAME, "Systemnavn (fanen Generel) m\u00e5 ikke have samme v\u00e6rdi som IBM i System 5250 konsolnavn (fanen Konsol)"},
        {AcsMriKeys_connections.KEY_SYSTEM_NAME_TOOLTIP, "Angiv v\u00e6rtsnavnet, IP-adressen eller det entydige navn p\u00e5 dette system."},
        {AcsMriKeys_connections.KEY_SYSTEM_IP, "IP-adresse"},
        {AcsMriKeys_connections.KEY_TRY_NEW_SYSTEM, "System %1$s findes allerede. Indtast et andet navn for at tilf\u00f8je et nyt system."},
        {AcsMriKeys_connections.KEY_TYPE_MODEL, "Type - Model:"},
        {AcsMriKeys_connections.KEY_USE_SSL_CONNECTION, "Brug SSL til forbindelse"},
        {AcsMriKeys_connections.KEY_VERIFY_CONNECT, "Kontroll\u00e9r forbindelse"},
        {AcsMriKeys_connections.KEY_VERIFY_CONNECT_TOOLTIP, "Kontroll\u00e9r, at der kan oprettes forbindelse til systemnavnet"},
        {AcsMriKeys_connections.KEY_VERIFY_CONNECT_PRETEXT, "F\u00f8lgende knap kontrollerer, at der kan oprettes forbindelse til systemnavnet. Hvis der anvendes SSL, kan du blive spurgt, om du vil godkende certifikaterne."},
        {AcsMriKeys_connections.KEY_VERIFY_SSL_CONNECTION, "Kontroll\u00e9r SSL-forbindelse"},
        {AcsMriKeys_connections.KEY_VERIFY_SSL_CONNECTION_TT, "Kontroll\u00e9r, at der kan oprettes SSL-forbindelse til systemnavnet"},
    };


    /**
     * ListResourceBundle requires this override and, on the first lookup, reads it once to build
     * its lookup table. The method returns the field itself and makes no copy, so changing the
     * returned array before that first lookup would change the texts this bundle serves.
     */
    @Override public Object[][] getContents() {
        // The same array instance is returned on every call. The ordering of rows only matters for
        // duplicate keys, because lookups go through the table that ListResourceBundle builds from
        // these rows.
        return m_contents;
    }
}

/*
 * Supplies Norwegian display text for the system connection and system configuration screens as a
 * list resource bundle. Each row of the array pairs a key constant from AcsMriKeys_connections
 * with a translated string. Some of the strings are plain labels and tooltips, some carry a %1$s
 * placeholder for one argument, and some are longer help texts wrapped in html tags.
 * ResourceBundle.getBundle can pick up this class for a Norwegian locale because the class name
 * ends in that language suffix. The lookup then goes through ListResourceBundle, which reads
 * getContents to build its key table, so the array is the only state this class holds.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_no;
import com.ibm.iaccess.mri.current.AcsMriKeys_connections;

import java.util.ListResourceBundle;

/**
   AcsmResource_connections_no contains the translatable strings
   for the Norwegian system connection messages.
**/

@Copyright_no("Licensed Materials - Property of Example Vendor\n5733-XJ1\n(C) Copyright Example Vendor Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.\n")
public class AcsmResource_connections_no extends ListResourceBundle
{
    // each object in this array is a pair, the first representing the key, the
    // second representing the value.
    private final Object [][] m_contents =
    {
       { AcsMriKeys_connections.KEY_ADD_SYSTEM ,"Tilføy nytt system" },
       { AcsMriKeys_connections.KEY_ADD_TOOLTIP ,"Tilføy en ny systemdefinisjon" },
       { AcsMriKeys_connections.KEY_ASK_DELETE_SYSTEM ,"Er du sikker på at du vil slette disse systemtilkoblingene?" },
       { AcsMriKeys_connections.KEY_CA_DOWNLOAD_DESCRIPTION ,"Før du kan klarere tjenersertifikater som er signert eller opprettet av IBM i-sertifikatutstederen, må IBM i-sertifikatutstederen lastes ned til denne arbeidsstasjonen." },
       { AcsMriKeys_connections.KEY_CA_DOWNLOAD_TOOLTIP ,"Last ned en sertifikatutsteder fra det valgte systemet til lokalt klareringslager for gjeldende bruker" },
       { AcsMriKeys_connections.KEY_CERTIFICATE_AUTHORITY ,"Sertifikatutsteder" },
       { AcsMriKeys_connections.KEY_CONNECTION ,"Tilkobling" },
       { AcsMriKeys_connections.KEY_COPY_SYSTEM ,"Kopier valgt system" },
       { AcsMriKeys_connections.KEY_COPY_TOOLTIP ,"Kopier den valgte systemkonfigurasjonen" },
       { AcsMriKeys_connections.KEY_DEFAULT_USER ,"Standard brukernavn:" },
       { AcsMriKeys_connections.KEY_DELETE ,"Slett" },
       { AcsMriKeys_connections.KEY_DELETE_SYSTEMS ,"Slett valgte systemer" }, 
       { AcsMriKeys_connections.KEY_DELETE_TOOLTIP ,"Slett den/de valgte systemkonfigurasjon(e)" },       
       { AcsMriKeys_connections.KEY_DESCRIPTION ,"Beskrivelse" },
       { AcsMriKeys_connections.KEY_DESCRIPTION_COLON ,"Beskrivelse:" },
       { AcsMriKeys_connections.KEY_DESCRIPTION_TOOLTIP ,"Oppgi en beskrivelse for dette systemet" },
       { AcsMriKeys_connections.KEY_DISCOVER ,"Finn konsoll..." },
       { AcsMriKeys_connections.KEY_DISCOVER_TOOLTIP ,"Søk i det lokale nettverket etter konsollkonfigurasjoner" },
       { AcsMriKeys_connections.KEY_EDIT_SYSTEM ,"Rediger valgt system" },
       { AcsMriKeys_connections.KEY_EDIT_TOOLTIP ,"Rediger den valgte systemkonfigurasjonen" },
       { AcsMriKeys_connections.KEY_FORMAT ,"Format:" },
       { AcsMriKeys_connections.KEY_GENERAL ,"Generelt" },
       { AcsMriKeys_connections.KEY_HMI_1_TOOLTIP ,"Oppgi primært navn eller IP-adresse for grensesnittet for maskinvareadministrasjon" },
       { AcsMriKeys_connections.KEY_HMI_2_TOOLTIP ,"Oppgi sekundært navn eller IP-adresse for grensesnittet for maskinvareadministrasjon" },
       {AcsMriKeys_connections.KEY_HMI_HELP ,
        "<html><b>Grensesnitt for maskinvareadministrasjon</b> starter standard nettleser med en https-protokoll for å vise et grensesnitt for maskinvareadministrasjon for det valgte systemet.  Eksempler på grensesnitt for maskinvareadministrasjon er:<ul><li>Advanced System Management Interface (ASMI)</li>" +
       "<li>Integrated Virtualization Manager (IVM)</li>" +
       "<li>Hardware Management Console (HMC)</li></ul>"+
       "Denne oppgaven krever en systemkonfigurasjon der <b>Grensesnitt for maskinvareadministrasjon</b> er oppgitt.<p>Hvis du skal tilføye eller endre en systemkonfigurasjon, velger du <b>Systemkonfigurasjoner</b> fra <b>administrasjonsoppgavene</b>.  <b>Grensesnittet for maskinvareadministrasjon</b> oppgis på flippen <b>Konsoll</b>.</html>" },
       { AcsMriKeys_connections.KEY_HOSTNAME_IP_ADDRESS ,"Vertsnavn/IP-adresse:" },
       { AcsMriKeys_connections.KEY_IP_ADDRESS ,"IP-adresse" },
       { AcsMriKeys_connections.KEY_IP_ADDRESS_COLON ,"IP-adresse:" },
       {AcsMriKeys_connections.KEY_IP_ADDRESS_INVALID ,"" +
                       "%1$s er ikke en gyldig post. Oppgi en verdi i IPv4- eller IPv6-format." },
       { AcsMriKeys_connections.KEY_IP_ADDRESS_INVALID_TITLE ,"Feil format for IP-adresse" },
       { AcsMriKeys_connections.KEY_IP_ADDRESS_IPV4_FORMAT ,"IPv4: X.X.X.X der X er en desimalverdi (0 til 255)" },
       { AcsMriKeys_connections.KEY_IP_ADDRESS_IPV6_FORMAT ,"IPv6: X:X:X:X:X:X:X:X der X er en heksadesimal verdi (0 til ffff)" },
       { AcsMriKeys_connections.KEY_IP_ADDRESS_LOOKUP ,"Frekvens for oppslag av IP-adresse:" },
       { AcsMriKeys_connections.KEY_MANAGE_CONSOLE_TOOLTIP ,"Oppgi vertsnavnet eller IP-adressen for HMC-konsollen som brukes til å styre dette systemet" },
       { AcsMriKeys_connections.KEY_MANAGE_SYSTEMS ,"Systemkonfigurasjoner" },
       { AcsMriKeys_connections.KEY_MANAGE_SYSTEMS_HELP ,
         "<html><b>Systemkonfigurasjoner</b> har et grensesnitt for opprettelse og administrasjon av systemkonfigurasjoner for dine IBM i-systemer.  Med denne oppgaven kan du opprette systemkonfigurasjonen for hvert IBM i-system du skal bruke eller administrere.  <b>Systemkonfigurasjoner</b> kan brukes til å<ul><li>opprette nye systemkonfigurasjoner</li>"+
         "<li>endre innstillinger (for eksempel SSL- eller passordforespørsler) for eksisterende systemkonfigurasjoner</li>"+
         "<li>tilføye en konsollkonfigurasjon til en eksisterende systemkonfigurasjon eller finne en konsoll for et nytt system</li></ul>"+
         "Med denne oppgaven oppretter du systemkonfigurasjoner før du utfører andre oppgaver.</html>"},
       { AcsMriKeys_connections.KEY_NAME_REQUIRED ,"Du må oppgi systemnavn eller servicevertsnavn." },
       { AcsMriKeys_connections.KEY_NEW ,"Ny" },
       { AcsMriKeys_connections.KEY_NEW_TOOLTIP ,"Opprett en ny systemkonfigurasjon" },
       { AcsMriKeys_connections.KEY_NO_SYS_SELECTED ,"Du må velge et system fra listen før du kan slette det." },
       { AcsMriKeys_connections.KEY_ONE_MONTH ,"En måned" },
       { AcsMriKeys_connections.KEY_OPERATING_SYSTEM ,"i5/OS-versjon:" },
       { AcsMriKeys_connections.KEY_PASSWORD_PROMPT ,"Passordforespørsel" },
       { AcsMriKeys_connections.KEY_PENDING_CHANGES_EXIST ,"Det finnes ulagrede konfigurasjonsendringer som venter. Vil du lagre disse endringene?" },
       { AcsMriKeys_connections.KEY_PERFORMANCE ,"Ytelse" },
       { AcsMriKeys_connections.KEY_PROMPT_ALWAYS ,"Spør etter brukernavn og passord hver gang" },
       { AcsMriKeys_connections.KEY_PROMPT_NONE ,"Bruk Kerberos-autentisering, ingen forespørsel" },
       { AcsMriKeys_connections.KEY_PROMPT_ONCE,"Bruk standard brukernavn, spør en gang og aldri mer" },
       { AcsMriKeys_connections.KEY_PROMPT_SESSION ,"Bruk standard brukernavn, spør en gang for hvert system" },
       { AcsMriKeys_connections.KEY_PROMPT_SHARED ,"Bruk delt legitimasjon" },
       { AcsMriKeys_connections.KEY_SAVE ,"Lagre" },
       { AcsMriKeys_connections.KEY_SAVE_SLASH_COPY ,"Lagre/kopier" },
       { AcsMriKeys_connections.KEY_SAVE_SLASH_COPY_TOOLTIP ,"Lagrer det nye systemet uten å lukke vinduet, og beholder alle felt for neste systempost" },
       { AcsMriKeys_connections.KEY_SAVE_SLASH_NEW ,"Lagre/ny" },
       { AcsMriKeys_connections.KEY_SAVE_SLASH_NEW_TOOLTIP,"Lagrer det nye systemet uten å lukke vinduet, og tømmer deretter alle felt for neste systempost" },
       { AcsMriKeys_connections.KEY_SAVE_TOOLTIP ,"Lagre endringene for dette systemet" },
       { AcsMriKeys_connections.KEY_SECURE_SOCKETS_LAYER ,"SSL (Secure Sockets Layer)" },
       { AcsMriKeys_connections.KEY_SECURITY ,"Sikkerhet" },
       { AcsMriKeys_connections.KEY_SERIAL_NUMBER ,"Serienummer:" },
       { AcsMriKeys_connections.KEY_SERVICE_NAME_COLON ,"Servicevertsnavn:" },
       { AcsMriKeys_connections.KEY_SERVICE_NAME_TOOLTIP ,"Oppgi navnet eller IP-adressen for servicegrensesnittet for dette systemet" },
       { AcsMriKeys_connections.KEY_SERVICE_TOOLS_SERVER ,"Servicevertsnavn" },
       { AcsMriKeys_connections.KEY_SIGNON_TIMEOUT ,"Tidsgrense for pålogging" },
       { AcsMriKeys_connections.KEY_SYSTEM_CONSOLE ,"IBM i System 5250-konsoll" },
       { AcsMriKeys_connections.KEY_SYSTEM_EXISTS,"Systemet finnes allerede" },
       { AcsMriKeys_connections.KEY_SYSTEM_NAME ,"Systemnavn" },
       { AcsMriKeys_connections.KEY_SYSTEM_NAME_COLON ,"Systemnavn:" },
       { AcsMriKeys_connections.KEY_SYSTEM_NAME_THE_SAME ,"Systemnavn (flippen Generelt) kan ikke ha samme verdi som IBM i System 5250-konsollnavn (flippen Konsoll)" },
       { AcsMriKeys_connections.KEY_SYSTEM_NAME_TOOLTIP ,"Oppgi vertsnavn, IP-adresse eller unikt navn for dette systemet" },
       { AcsMriKeys_connections.KEY_SYSTEM_IP ,"IP-adresse" },
       { AcsMriKeys_connections.KEY_TRY_NEW_SYSTEM ,"Systemet %1$s finnes allerede. Oppgi et annet navn for et nytt system." },
       { AcsMriKeys_connections.KEY_TYPE_MODEL ,"Type - modell:" },
       { AcsMriKeys_connections.KEY_USE_SSL_CONNECTION ,"Bruk SSL (Secure Sockets Layer) for tilkobling" },
       { AcsMriKeys_connections.KEY_VERIFY_CONNECT ,"Kontroller tilkobling" },
       { AcsMriKeys_connections.KEY_VERIFY_CONNECT_TOOLTIP ,"Kontroller at det kan opprettes en tilkobling til systemnavnet" },
       { AcsMriKeys_connections.KEY_VERIFY_CONNECT_PRETEXT ,"Følgende knapp kontrollerer at det kan opprettes en tilkobling til systemnavnet. Hvis du bruker SSL, kan du bli spurt om å klarere sertifikater." },
       { AcsMriKeys_connections.KEY_VERIFY_SSL_CONNECTION ,"Kontroller SSL-tilkobling" },
       { AcsMriKeys_connections.KEY_VERIFY_SSL_CONNECTION_TT ,"Kontroller at det kan opprettes en SSL-tilkobling til systemnavnet" },
    };

    /**
     * Hands ListResourceBundle the key/value table that it turns into its lookup map on the first
     * lookup. Each row must hold exactly two entries: a String key first and a non-null value
     * second. A null key or value in a row makes that load fail with NullPointerException, and a
     * key that is not a String makes the cast during loading fail. If two rows share the same key,
     * the later row's value replaces the earlier one in the map. So when adding a translation,
     * check that its key is not already listed further down. Strings that contain %1$s must keep
     * that placeholder so that the formatting code can put the argument in. For example, the
     * invalid address message fills in the entered address.
     */
    @Override
    public Object [][] getContents()
    {
        // Returns the same array object on every call. That object is the one built when the
        // bundle instance is constructed. The adjacent literals that make up the multi-line help
        // texts are joined at compile time into one string per key. That also holds for the empty
        // literal that starts the invalid address row. As a result, each key maps to exactly one
        // string value.
        return m_contents;
    }
}

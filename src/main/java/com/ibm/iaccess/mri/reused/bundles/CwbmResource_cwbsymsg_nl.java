/*
 * Supplies the Dutch texts for the cwbsymsg sign-on, password, Kerberos and profile-token messages
 * as a standard Java ListResourceBundle. Each entry pairs a key constant from CwbMriKeys_cwbsymsg
 * with its translated text, and getContents hands that table to the ListResourceBundle base class,
 * which answers getString and getObject lookups from it. Under the ResourceBundle naming
 * convention, the _nl suffix lets ResourceBundle.getBundle pick this class for a Dutch locale when
 * the base name is CwbmResource_cwbsymsg. Texts that take values carry positional placeholders in
 * java.util.Formatter syntax, which the bundle returns unfilled.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright_nl;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbsymsg;

import java.util.ListResourceBundle;

/**
 * Resource object for cwbsymsg messages
 **/
@Copyright_nl("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbmResource_cwbsymsg_nl extends ListResourceBundle 
{
  /**
   * Table of key and text pairs. Every row must hold exactly two elements with the key first,
   * because ListResourceBundle reads each row that way and requires a String key and non-null
   * elements. If two rows used the same key, the later row would silently replace the earlier one
   * in the lookup table. Placeholders such as %1$s and %2$s pick their argument by position, so a
   * translation may order them differently from other languages. For example, filling CWBSY0001
   * with the arguments USER1 and SYS1 gives "Gebruiker USER1 op systeem SYS1 bestaat niet".
   */
  private final Object[][] m_contents =
  {
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_UNKNOWN_USERID,                  "CWBSY0001 - Gebruiker %1$s op systeem %2$s bestaat niet" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_WRONG_PASSWORD,                  "CWBSY0002 - Wachtwoord voor gebruiker %1$s op systeem %2$s is onjuist" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_PASSWORD_EXPIRED,                "CWBSY0003 - Wachtwoord voor gebruiker %1$s op systeem %2$s is vervallen" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_USER_PROFILE_DISABLED,           "CWBSY0011 - Gebruiker %1$s op systeem %2$s is uitgeschakeld" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_NOT_EQUAL,                    "CWBSY0255 - Het nieuwe wachtwoord en de bevestiging ervan komen niet overeen" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_TOO_LONG,                     "CWBSY0257 - Het nieuwe wachtwoord is langer dan de toegestane maximumlengte." },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_TOO_SHORT,                    "CWBSY0258 - Het nieuwe wachtwoord is korter dan de toegestane minimumlengte." },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_REPEAT_CHARACTER,             "CWBSY0259 - Het nieuwe wachtwoord bevat een teken dat meer dan één keer wordt gebruikt."},
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_ADJACENT_DIGITS,              "CWBSY0260 - Het nieuwe wachtwoord bevat twee cijfers naast elkaar." },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_CONSECUTIVE_CHARS,            "CWBSY0261 - Het nieuwe wachtwoord bevat een teken dat meerdere malen opeenvolgend is gebruikt" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_PREVIOUSLY_USED,              "CWBSY0262 - Het nieuwe wachtwoord is al eens als wachtwoord gebruikt." },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_DISALLOWED_CHAR,              "CWBSY0263 - Het nieuwe wachtwoord bevat een teken dat ongeldig is binnen het systeem." },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_NEED_NUMERIC,                 "CWBSY0264 - Het nieuwe wachtwoord moet een cijfer bevatten." },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_MATCHES_OLD,                  "CWBSY0266 - In het nieuwe wachtwoord staan een of meer dezelfde tekens op dezelfde plaats als in het oude wachtwoord." },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_NOT_ALLOWED,                  "CWBSY0267 - Het nieuwe wachtwoord is niet toegestaan." },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_CONTAINS_USERID,              "CWBSY0268 - Het nieuwe wachtwoord bevat het gebruikers-ID." },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_LAST_INVALID_PWD,             "CWBSY0270 - Gebruikersprofiel wordt na nog een ongeldig wachtwoord uitgeschakeld." },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_STAR_NONE,                    "CWBSY0271 - Er is geen wachtwoord (*NONE) ingesteld voor het gebruikersprofiel" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_QPWDVLDPGM,                   "CWBSY0272 - Nieuw wachtwoord is afgekeurd door het wachtwoordcontroleprogramma (QPWDVLDPGM)" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_CHG_NOT_ALLOWED,              "CWBSY0273 - Wijzigen van het wachtwoord is op dit moment niet toegestaan" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_PW_VALUE_NOT_VALID,              "CWBSY0274 - Het wachtwoord is ongeldig" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_COMM_FAILED,                     "CWBSY1000 - Communicatiefout tijdens de geldigheidscontrole van beveiligingsinformatie op systeem %1$s" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_EXIT_PGM_DENIED_REQUEST,         "CWBSY1002 - Serverexitprogramma heeft gebruiker %1$s op systeem %2$s niet geaccepteerd" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_INVALID_SYSNAME,                 "CWBSY1003 - Systeemnaam is ongeldig - %1$s" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_INTERNAL_ERROR,                  "CWBSY1004 - Er is een interne fout opgetreden" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_UID_EMPTY,                       "CWBSY1005 - Het veld van gebruikers-ID mag niet leeg zijn." },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_INVALID_USERID,                  "CWBSY1006 - Het gebruikers-ID is ongeldig" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_INVALID_PASSWORD,                "CWBSY1007 - Het wachtwoord is ongeldig" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_GENERAL_SECURITY_ERROR,          "CWBSY1008 - Er is een algemene beveiligingsfout opgetreden rc=%1$s" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_EXIT_PGM_ERROR,                  "CWBSY1009 - Er is een fout in het serverexitprogramma opgetreden rc=%1$s" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_PASSWORD_TO_EXPIRE,              "CWBSY1010 - Wachtwoord voor gebruiker %1$s op systeem %2$s vervalt over %3$s dagen" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_WINDOWS_LOGON_FAIL,              "CWBSY1040 - Windows-legitimatiegegevens zijn niet beschikbaar" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_KERB_CLIENT_CREDENTIALS_NOT_FOUND, "CWBSY1011 - Legitimatiegegevens Kerberos-client niet gevonden" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_KERB_SERVICE_TICKET_NOT_FOUND,    "CWBSY1012 - Eigenaar Kerberos-service niet gevonden voor systeem %1$s" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_KERB_SERVER_CANNOT_BE_CONTACTED,  "CWBSY1013 - Er kan geen verbinding tot stand worden gebracht met Kerberos-server" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_KERB_UNSUPPORTED_BY_HOST,         "CWBSY1014 - Kerberos-verificatie wordt niet ondersteund op systeem %1$s" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_KERB_NOT_AVAILABLE,               "CWBSY1015 - Kerberos niet beschikbaar op deze versie van het besturingssysteem" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_KERB_SERVER_NOT_CONFIGURED,       "CWBSY1016 - Kerberos-server is niet geconfigureerd of er kan geen verbinding mee tot stand worden gebracht vanaf systeem %1$s" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_KERB_CREDENTIALS_NOT_VALID,       "CWBSY1017 - Kerberos-bewijsdocumenten niet geldig op systeem %1$s rc=%2$s " },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_KERB_MAPPED_USERID_FAILURE,       "CWBSY1018 - Kerberos-bewijsdocumenten konden niet worden toegewezen aan de gebruiker op systeem %1$s rc=%2$s" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_KERB_MAPPED_USERID_SUCCESS,       "CWBSY1019 - Kerberos-legitimatiegegevens zijn toegewezen aan gebruiker %1$s op systeem %2$s" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_PROFILE_TOKEN_INVALID,            "CWBSY1030 - Profieltoken niet geldig op systeem %1$s" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_PROFILE_TOKEN_MAXIMUM,            "CWBSY1031 - Maximumaantal profieltokens is gegenereerd voor systeem %1$s" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_PROFILE_TOKEN_NOT_REGENERABLE,    "CWBSY1032 - Profieltoken kan niet opnieuw worden gegenereerd op systeem %1$s" },
    // Sign On
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_CHGPWD_SUCCESS,                   "CWBSY0003 - Wachtwoord voor gebruiker %1$s op systeem %2$s is gewijzigd" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_CHGPWD_SUCCESS_NETPR,             "IBM i-wachtwoord is gewijzigd voor %1$s" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_CHGPWD_FAILURE,                   "Wijzigen van wachtwoord is mislukt voor %1$s-gebruiker %2$s vanwege de volgende fout." },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_CHGPWD_QUESTION,                  "Wilt u uw wachtwoord nu wijzigen?" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_SIGNON_TITLE,                     "Aanmelden bij IBM i" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_CHGPWD_TITLE,                     "IBM i-wachtwoord wijzigen" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_TITLE,                      "Hulpprogramma voor aanmelden"},
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_SUCCESS,                    "Gebruikers-ID en wachtwoord opgeslagen in IBM i Access for Windows-cache" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_NO_USERID,                  "CWBSY2007 - Parameter Gebruikers-ID is niet opgegeven" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_NO_PWD,                     "CWBSY2008 - Parameter Wachtwoord is niet opgegeven" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP1,                      "U voegt als volgt gegevens toe aan de IBM i Access for Windows-cache:" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP2,                      "CWBLOGON systeemNaam /u gebrID /p wachtwrd" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP3,                      "  systeemNaam - de naam van de IBM i-systeemnaam waarvoor informatie over" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP4,                      "                het gebruikers-ID en het wachtwoord wordt opgeslagen" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP5,                      "  /u gebrID   - het IBM i-gebruikers-ID dat wordt opgeslagen in" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP6,                      "                de wachtwoordcache van System i Acces for Windows." },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP7,                      "  /p wachtwrd - het IBM i-wachtwoord dat hoort bij het opgegeven" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP8,                      "                load balancing en hot standby. Zet het wachtwoord tussen dubbele" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP9,                      "                aanhalingstekens wanneer het ingesloten spaties bevat." },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP10,                     "Met behulp van de volgende reeksen verwijdert u gegevens uit de IBM i Access voor Windows-cache:" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP11,                     "CWBLOGON systeemNaam /u gebrID /c" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP12,                     "CWBLOGON systeemNaam /c" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP13,                     "CWBLOGON /c" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP14,                     "  /c - Geeft aan dat alle gegevens in de IBM i Access for Windows-wachtwoordcache moeten worden gewist." },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP15,                     "       Als er geen gebruikers-ID is opgegeven, worden alle ID's voor de server" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_LOGON_HELP16,                     "       verwijderd. Als er geen systeemnaam is opgegeven, worden alle gegevens verwijderd." },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_NETPR_INFO,                       "Gegevens van netwerkproviders afbeelden" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_CLEAR_CACHE_INFO,                 "Gebruikers-ID en wachtwoord zijn gewist uit de IBM i Access for Windows-cache" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_USERID_QUESTION,                  "Wilt u nu een ander gebruikers-ID opgeven?" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_PWD_QUESTION,                     "Wilt u nu een ander wachtwoord opgeven?" },
    {CwbMriKeys_cwbsymsg.CWBSY_MSG_PWD_CASE_WARNING,                 "Wachtwoorden moeten op de juiste wijze in hoofd- of kleine letters worden opgegeven." },
  };
   
  /**
   * Implements the one abstract method of ListResourceBundle. The base class calls it when it
   * first needs a lookup and copies the pairs into its own key-to-value table. This method is
   * therefore the only route by which the texts in m_contents reach getString, getObject or
   * getKeys. A key not found here falls through to the parent bundle, if the loader set one.
   * Otherwise getString throws MissingResourceException.
   */
  @Override
  public Object[][]  getContents()
  {
    // Returns the field itself rather than a copy. Because the base class copies the pairs into
    // its own table on first use, editing the array after the first lookup would not change what
    // the bundle returns, so new or changed texts belong in the initializer above.
    return m_contents;
  }
}

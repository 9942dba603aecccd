/*
 * Supplies the Swedish-locale text for the connection and system-configuration screens as a
 * java.util.ListResourceBundle. The key constants come from the static import of
 * AcsMriKeys_connections, so this class only pairs each key with a translated string.
 * ResourceBundle.getBundle picks it by the _sv suffix on its name when a Swedish locale is
 * requested. On the first lookup, ListResourceBundle calls getContents once and copies the rows
 * into its own map; later calls to getString or getObject answer from that map. A key missing here
 * is looked up in the parent bundles, and MissingResourceException is thrown only if no bundle in
 * the chain has it.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_sv;

import java.util.ListResourceBundle;

import static com.ibm.iaccess.mri.current.AcsMriKeys_connections.*;

/**
 * The annotation only carries a notice string. ResourceBundle finds and creates this bundle by its
 * class name and its implicit public no-argument constructor, not by anything in the annotation.
 */
@Copyright_sv("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_connections_sv extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this lazily from its first key lookup, not from its own constructor.
   * That is why an instance field can back it: by the time of that first lookup, the field
   * initializer below has already run, so the array is never null here.
   */
  @Override
  public Object[][] getContents()
  {
    // Hands back the live array rather than a copy. The superclass reads it only once, on its
    // first lookup, so changes made to the array after that point would not show up in getString
    // results.
    return m_contents;
  }

  /**
   * Each row is a pair, key first and value second. ListResourceBundle casts each key to String
   * and throws NullPointerException on a null key or value. If a key appeared twice, the later row
   * would replace the earlier one in the map, so row order has no effect on lookups even though
   * most rows run alphabetically. The %1$s markers use java.util.Formatter positional syntax. For
   * example, formatting the KEY_TRY_NEW_SYSTEM text with the argument SYS1 gives "Systemet SYS1
   * finns redan. Ange ett annat namn." Values that begin with <html> are drawn as HTML by Swing
   * labels and tooltips.
   */
  private final Object[][] m_contents =
  {
      { KEY_ADD_SYSTEM,                 "Lägg till nytt system" },
      { KEY_ADD_TOOLTIP,                "Lägg till ny systemdefinition" },
      { KEY_ASK_DELETE_SYSTEM,          "Vill du ta bort systemanslutningarna?" },
      { KEY_CA_DOWNLOAD_DESCRIPTION,    "Om servercertifikaten som har signerats eller skapats av IBM i-certifikatutfärdaren ska bli betrodda måste du hämta IBM i-certifikatutfärdaren och installera den på datorn." },
      { KEY_CA_DOWNLOAD_TOOLTIP,        "Hämta certifikatutfärdaren från valt system till den aktuella användarens lokala certifikatlager." },
      { KEY_CERTIFICATE_AUTHORITY,      "Certifikatutfärdare"},
      { KEY_CONNECTION,                 "Anslutning" },
      { KEY_COPY_SYSTEM,                "Kopiera valt system" },
      { KEY_COPY_TOOLTIP,               "Kopiera den valda systemkonfigurationen" },
      { KEY_DEFAULT_USER,               "Standardanvändarnamn:" },
      { KEY_DELETE,                     "Ta bort" },
      { KEY_DELETE_SYSTEMS,             "Ta bort valda system" },
      { KEY_DELETE_TOOLTIP,             "Vill du ta bort valda systemkonfigurationer?" },
      { KEY_DESCRIPTION,                "Beskrivning" },
      { KEY_DESCRIPTION_COLON,          "Beskrivning:" },
      { KEY_DESCRIPTION_TOOLTIP,        "Ange en systembeskrivning" },
      { KEY_DISCOVER,                   "Hitta konsol..." },
      { KEY_DISCOVER_TOOLTIP,           "Sök efter konsolkonfigurationer i det lokala nätverket" },
      { KEY_EDIT_SYSTEM,                "Ändra valt system" },
      { KEY_EDIT_TOOLTIP,               "Ändra vald systemkonfiguration" },
      { KEY_FORMAT,                     "Format:" },
      { KEY_GENERAL,                    "Allmänt" },
      { KEY_HMI_1_TOOLTIP,              "Ange det primär namnet eller IP-adressen för HMI" },
      { KEY_HMI_2_TOOLTIP,              "Ange det sekundära namnet eller IP-adressen för HMI" },
      { KEY_HMI_HELP,                   "<html><b>HMI (Hardware Management Interface)</b> startar standardwebbläsaren med ett https-protokoll för att visa maskinhanteringsgränssnittet för valt system. Exempel på HMI är:<ul><li>ASMI (Advanced System Management Interface)</li><li>IVM (Integrated Virtualization Manager)</li><li>HMC (Hardware Management Console)</li></ul>Rutinen kräver en systemkonfiguration med angivet <b>HMI</b>.<p>Välj <b>Systemkonfigurationer</b> från rutinerna i <b>Hantering</b> om du vill lägga till eller ändra en systemkonfiguration. <b>HMI</b> anges på fliken <b>Konsol</b>.</html>"},
      { KEY_HOSTNAME_IP_ADDRESS,        "Värdnamn eller IP-adress:" },
      { KEY_IP_ADDRESS,                 "IP-adress" },
      { KEY_IP_ADDRESS_COLON,           "IP-adress:" },
      { KEY_IP_ADDRESS_INVALID,         "%1$s är inte giltigt. Ange ett värde i IPv4- eller IPv6-format." },
      { KEY_IP_ADDRESS_INVALID_TITLE,   "Ogiltigt IP-adressformat" },
      { KEY_IP_ADDRESS_IPV4_FORMAT,     "IPv4: X.X.X.X. X är ett decimalvärde (0 till 255)" },
      { KEY_IP_ADDRESS_IPV6_FORMAT,     "IPv6: X:X:X:X:X:X:X:X. X är ett hexvärde (0 till ffff)" },
      { KEY_IP_ADDRESS_LOOKUP,          "Kontrollera IP-adress:" },
      { KEY_MANAGE_CONSOLE_TOOLTIP,     "Ange namnet eller IP-adressen till HMC som används för att hantera systemet." },
      { KEY_MANAGE_SYSTEMS,             "Systemkonfigurationer" },
      { KEY_MANAGE_SYSTEMS_HELP,        "<html>I <b>Systemkonfigurationer</b> kan du skapa och hantera systemkonfigurationer för IBM i-system. Använd den här rutinen för att skapa systemkonfigurationer för varje IBM i-system som ska användas eller hanteras. Med <b>Systemkonfigurationer</b> kan du göra följande:<ul><li>skapa nya systemkonfigurationer</li><li>ändra inställningar (t.ex. för SSL och lösenord) för befintliga systemkonfigurationer</li><li>lägga till en konsolkonfiguration i en befintlig systemkonfiguration eller söka efter en konsol för ett nytt system</li></ul>Välj den här rutinen i stället för andra rutiner när du ska skapa systemkonfigurationer.</html>" },
      { KEY_NAME_REQUIRED,              "Du måste ange systemnamn eller servicevärdnamn." },
      { KEY_NEW,                        "Ny" },
      { KEY_NEW_TOOLTIP,                "Skapa en ny systemkonfiguration" },
      { KEY_NO_SYS_SELECTED,            "Du måste först välja ett system i listan om du vill ta bort det." },
      { KEY_ONE_MONTH,                  "Varje månad" },
      { KEY_OPERATING_SYSTEM,           "i5/OS-version:" },
      { KEY_PASSWORD_PROMPT,            "Lösenordsprompter" },
      { KEY_PENDING_CHANGES_EXIST,      "Det finns väntande konfigurationsändringar som inte har sparats. Vill du spara ändringarna?" },
      { KEY_PERFORMANCE,                "Prestanda" },
      { KEY_PROMPT_ALWAYS,              "Fråga efter användarnamn och lösenord varje gång" },
      { KEY_PROMPT_NONE,                "Använd Kerberos-autentisering - fråga inte" },
      { KEY_PROMPT_ONCE,                "Använd standardanvändarnamn - fråga en gång och aldrig mer" },
      { KEY_PROMPT_SESSION,             "Använd standardanvändarnamn - fråga en gång för varje system" },
      { KEY_PROMPT_SHARED,              "Använd delade kreditiv" },
      { KEY_SAVE,                       "Spara" },
      { KEY_SAVE_SLASH_COPY,            "Spara/Kopiera" },
      { KEY_SAVE_SLASH_COPY_TOOLTIP,    "Sparar det nya systemet utan att stänga dialogrutan och behåller alla fält för nästa systempost" },
      { KEY_SAVE_SLASH_NEW,             "Spara/ny" },
      { KEY_SAVE_SLASH_NEW_TOOLTIP,     "Sparar det nya systemet utan att stänga fönstret och rensar fälten för nästa system." },
      { KEY_SAVE_TOOLTIP,               "Spara ändringarna för systemet" },
      { KEY_SECURE_SOCKETS_LAYER,       "SSL (Secure Sockets Layer)" },
      { KEY_SECURITY,                   "Säkerhet" },
      { KEY_SERIAL_NUMBER,              "Serienummer:" },
      { KEY_SERVICE_NAME_COLON,         "Servicevärdnamn:" },
      { KEY_SERVICE_NAME_TOOLTIP,       "Ange namnet eller IP-adressen för systemets servicegränssnitt" },
      { KEY_SERVICE_TOOLS_SERVER,       "Servicevärdnamn" },
      { KEY_SIGNON_TIMEOUT,             "Tidsgräns för inloggning" },
      { KEY_SYSTEM_CONSOLE,             "IBM i System 5250-konsol" },
      { KEY_SYSTEM_EXISTS,              "Systemet finns redan" },
      { KEY_SYSTEM_NAME,                "Systemnamn" },
      { KEY_SYSTEM_NAME_COLON,          "Systemnamn:" },
      { KEY_SYSTEM_NAME_THE_SAME,       "Systemnamn (fliken Allmänt) får inte ha samma värde som ett IBM i System 5250 Console-namn (fliken Konsol)" },
      { KEY_SYSTEM_NAME_TOOLTIP,        "Ange värdnamnet, IP-adressen eller det unika systemnamnet." },
      { KEY_SYSTEM_IP,                  "IP-adress" },
      { KEY_TRY_NEW_SYSTEM,             "Systemet %1$s finns redan. Ange ett annat namn." },
      { KEY_TYPE_MODEL,                 "Typ - modell:" },
      { KEY_USE_SSL_CONNECTION,         "Använd SSL för uppkoppling" },
      { KEY_VERIFY_CONNECT,             "Verifiera uppkoppling" },
      { KEY_VERIFY_CONNECT_TOOLTIP,     "Verifiera att uppkopplingen till systemet kan upprättas."},
      { KEY_VERIFY_CONNECT_PRETEXT,     "Med följande knapp verifieras att anslutningen till systemet kan upprättas. Om SSL-används kan du få frågan om att lita på certifikat."},
      { KEY_VERIFY_SSL_CONNECTION,      "Kontrollera SSL-uppkoppling" },
      { KEY_VERIFY_SSL_CONNECTION_TT,   "Verifiera att uppkopplingen till systemnamnet kan upprättas." },
  };
}

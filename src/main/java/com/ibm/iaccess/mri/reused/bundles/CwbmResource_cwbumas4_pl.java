/*
 * Supplies the Polish display texts for screens about general system details, restart scheduling
 * and options, connection settings, license use and SSL certificate-authority download, as a table
 * of key and text pairs. A ResourceBundle lookup calls getContents, which hands back the one array
 * held in m_contents. ListResourceBundle turns that array into a map on first use and answers
 * every later key lookup from the map. Keys are constants from CwbMriKeys_cwbumas4, so callers
 * fetch a text by those constants and never by a literal string.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright_pl;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbumas4;

import java.util.ListResourceBundle;

/**
 * The _pl suffix is the locale suffix that ResourceBundle.getBundle matches, so this class is
 * chosen for a Polish locale when the base name CwbmResource_cwbumas4 in this package is
 * requested. A key absent here is then searched for in the parent bundle for the more general
 * locale, if such a bundle exists.
 */
@Copyright_pl("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbmResource_cwbumas4_pl extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this lazily, on the first key request, and keeps the map it builds.
   * Changing the array after that first load therefore has no effect on later lookups.
   */
  @Override
  public Object[][] getContents()
  {
    // The field itself is returned with no copy, so every call yields the same array object.
    return m_contents;
  }

  /**
   * Each row is a two-element array, key first and text second. ListResourceBundle needs each key
   * to be a String and neither part to be null, or loading the bundle throws. A key given twice
   * keeps only its later row in the lookup map. Row order and blank lines just group entries for
   * readers.
   */
  private final Object[][] m_contents = {
 

{CwbMriKeys_cwbumas4.IDC_GEN_TITLE                      ,"Ogólne"},
{CwbMriKeys_cwbumas4.IDC_GEN_OPSYS                      ,"System operacyjny (i5/OS)"},
{CwbMriKeys_cwbumas4.IDC_IPL_TITLE                      ,"Restartowanie"},
{CwbMriKeys_cwbumas4.IDS_AS4_STANDARD                   ,"Standardowe"},
    // System Values button and text for Start of Restart Options page
{CwbMriKeys_cwbumas4.IDC_IPL_SYSTEMVALUES               ,"Wartości systemowe"},
{CwbMriKeys_cwbumas4.IDS_IPL_SYSTEMVALUES_TEXT1         ,"Aby zmienić wartości systemowe, które kontrolują opcje restartu, przejdź do wartości systemowych w obszarze konfiguracji i usług lub kliknij przycisk Wartości systemowe. "},
{CwbMriKeys_cwbumas4.IDS_IPL_ADVANCED_TEXT              ,"Aby zmienić opcje restartu tylko dla następnego restartu, kliknij przycisk Zaawansowane."},
{CwbMriKeys_cwbumas4.IDC_IPL_ADVANCED                   ,"Zaawansowane"},
{CwbMriKeys_cwbumas4.IDC_IPL_ADVANCED_TITLE             ,"Zaawansowane właściwości restartowania"},

{CwbMriKeys_cwbumas4.IDS_AS4_ALWAYS                     ,"Zawsze"},

{CwbMriKeys_cwbumas4.IDS_AS4_1HOUR                      ,"Co godzinę"},
{CwbMriKeys_cwbumas4.IDS_AS4_1DAY                       ,"Codziennie"},
{CwbMriKeys_cwbumas4.IDS_AS4_1WEEK                      ,"Co tydzień"},
{CwbMriKeys_cwbumas4.IDS_AS4_NEVER                      ,"Nigdy - określ adres IP"},
{CwbMriKeys_cwbumas4.IDS_AS4_AFTER_STARTUP              ,"Po uruchomieniu"},
{CwbMriKeys_cwbumas4.IDS_AS4_SERVER                     ,"System"},
{CwbMriKeys_cwbumas4.IDS_AS4_LOCAL                      ,"Lokalne"},
{CwbMriKeys_cwbumas4.IDS_AS4_CONNECTION_TITLE           ,"Połączenie"},
{CwbMriKeys_cwbumas4.IDS_LIC_INUSE                      ,"Używana przez aplikacje w PC"},
{CwbMriKeys_cwbumas4.IDS_LIC_AVAILABLE                  ,"Nieużywana - dostępna do zwolnienia"},
{CwbMriKeys_cwbumas4.IDS_LIC_NOTINUSE                   ,"Nieużywana"},
{CwbMriKeys_cwbumas4.IDS_AS4_BAD_WINDOWS_USERID         ,"Nazwa użytkownika Windows nie może być używana jako ID użytkownika systemu i5/OS, ponieważ jest dłuższa niż 10 znaków. Należy zdefiniować nową nazwę użytkownika Windows, która jest zgodna z zasadami tworzenia ID użytkowników i5/OS."},

{CwbMriKeys_cwbumas4.IDS_AS4_MISSING_IP_ADDRESS         ,"Należy podać adres IP."},
{CwbMriKeys_cwbumas4.IDS_GEN_VRM_VALUE                  ,"Wersja %1$s Wydanie %2$s Modyfikacja %3$s"},

    // Messages specifically for the Start and System Values pages
{CwbMriKeys_cwbumas4.IDS_IPL_NOT_AUTHORIZED             ,"Nie masz uprawnień do zmieniania atrybutów restartowania tego systemu.\\n\\nAby móc zmienić te wartości, należy mieć uprawnienia *SECADM i *ALLOBJ."},
{CwbMriKeys_cwbumas4.IDS_IPL_ATTRIBUTES                 ,"Atrybuty restartu"},
{CwbMriKeys_cwbumas4.IDS_DATE_TIME_REQ                  ,"Po wybraniu opcji Planowane restartowanie, należy podać datę i czas."},
{CwbMriKeys_cwbumas4.IDS_DATE_INVALID                   ,"Podana data jest niepoprawna."},
{CwbMriKeys_cwbumas4.IDS_DATE_ERROR1                    ,"Wartość podanej daty nie może być większa niż 11 od bieżącej daty."},
{CwbMriKeys_cwbumas4.IDS_DATE_ERROR2                    ,"Wartość podanej daty nie może być mniejsza niż wartość bieżącej daty."},
{CwbMriKeys_cwbumas4.IDS_TIME_INVALID                   ,"Podano niepoprawną godzinę.\\n\\nWprowadź godzinę z zakresu od 00:01 do 23:59."},
{CwbMriKeys_cwbumas4.IDS_TIME_ERROR1                   ,"Wartość podanego czasu musi wynosić co najmniej 5 minut mniejsza od wartości bieżącego czasu, jeśli określona została bieżąca data."},

{CwbMriKeys_cwbumas4.IDS_CHG_IPL_WARNING1               ,"Próba zmiany rodzaju restartowania. Wartość ta używana jest przez system i5/OS wtedy, gdy klucz w stacyjce jest w pozycji Normal. Wartość ta nie jest używana, gdy klucz w stacyjce jest w pozycji Auto, Secure lub Manual.\\n\\n"},
{CwbMriKeys_cwbumas4.IDS_CHG_IPL_WARNING2               ,"Zażądano zmiany wartości Automatyczne restartowanie po awarii zasilania, Zdalne włączenie zasilania i restartowanie lub Planowane restartowanie."},

{CwbMriKeys_cwbumas4.IDS_KEYLOCK_WARNING                ,"Kluczyk w stacyjce nie może być ustawiony w pozycji Manual ze względów bezpieczeństwa."},
{CwbMriKeys_cwbumas4.IDS_AS4_CONNECT_WARNING            ,"Próba zmiany bieżących właściwości połączenia. Aby można było użyć zmienionych ustawień połączenia, wszystkie uruchomione aplikacje muszą zostać zamknięte i zrestartowane."},
{CwbMriKeys_cwbumas4.IDS_AS4_SSL_WARNING                ,"Zażądano użycia zabezpieczenia Zabezpieczone przy użyciu protokołu Secure Sockets Layer (SSL)."+'\u0020'+" Funkcje, które nie obsługują tego zabezpieczenia, zostaną wyłączone."},
{CwbMriKeys_cwbumas4.IDS_CHG_IPL_WARN_OKCANCEL          ,"Kliknij przycisk OK, aby kontynuować.\\n\\nKliknij przycisk Anuluj, aby anulować tę zmianę."},
{CwbMriKeys_cwbumas4.IDS_CHG_IPL_WARNING2B              ,"Wartości te używane są przez system i5/OS wtedy, gdy klucz w stacyjce jest w pozycji Normal lub Auto. Wartości te nie są używane, gdy klucz w stacyjce jest w pozycji Secure lub Manual.\\n\\n"},

{CwbMriKeys_cwbumas4.IDS_AS4_LICENSE_ERROR              ,"Błąd podczas pobierania danych licencji. Sprawdź połączenie."},

{CwbMriKeys_cwbumas4.IDS_CERTIFICATE_AUTHORITY          ,"Jeśli w produkcie System i Access mają być zaufane certyfikaty serwera podpisane lub utworzone przez ośrodek certyfikacji systemu i5/OS, należy pobrać ten ośrodek certyfikacji na dany komputer PC. Uwaga: Wraz z produktem System i Access są również dostarczane inne ośrodki certyfikacji, nie ma jednak potrzeby ich pobierania."},
{CwbMriKeys_cwbumas4.IDS_AS4_DEFAULT_TIMEOUT            ,"Brak"},
{CwbMriKeys_cwbumas4.IDS_SSL_DOWNLOADING_PROGRESS       ,"Pobieranie ośrodka certyfikacji..."},
{CwbMriKeys_cwbumas4.IDS_SSL_DOWNLOAD_TITLE             ,"Ładowanie ośrodka certyfikacji - %1$s"},
{CwbMriKeys_cwbumas4.IDS_SSL_DOWNLOAD_CA_SUCCESS        ,"Ośrodek certyfikacji CA i5/OS został załadowany."},
{CwbMriKeys_cwbumas4.IDS_SSL_NOT_INSTALLED              ,"Nie można sprawdzić połączenia SSL, ponieważ komponent SSL produktu System i Access nie został zainstalowany."},
{CwbMriKeys_cwbumas4.IDS_SSL_DCM_NOT_INSTALLED          ,"Nie można pobrać ośrodka certyfikacji systemu i5/OS, ponieważ w danym systemie nie został zainstalowany menedżer certyfikatów cyfrowych."},
{CwbMriKeys_cwbumas4.IDS_SSL_DCM_NO_CA                  ,"Nie można pobrać ośrodka certyfikacji systemu i5/OS, ponieważ menedżer certyfikatów cyfrowych nie zawiera ośrodka certyfikacji systemu i5/OS."},
{CwbMriKeys_cwbumas4.IDS_SSL_DETAILS                    ,"Szczegóły"},

{CwbMriKeys_cwbumas4.IDS_DCMNOCA                        ,"Nie można pobrać ośrodka certyfikacji, ponieważ menedżer certyfikatów cyfrowych nie zawiera ośrodka certyfikacji."},
{CwbMriKeys_cwbumas4.IDS_DCMNOTINSTALLED                ,"Nie można pobrać ośrodka certyfikacji, ponieważ w danym systemie nie został zainstalowany menedżer certyfikatów cyfrowych."},
{CwbMriKeys_cwbumas4.IDS_SECURESOCKETS                  ,"Zabezpieczone gniazda"},
{CwbMriKeys_cwbumas4.IDS_USERIDREQUIRED                 ,"Domyślny identyfikator użytkownika, który nie istnieje, został zgłoszony przez strategie. Skontaktuj się z administratorem systemu w celu poprawienia tego ustawienia." },

{CwbMriKeys_cwbumas4.IDS_AS4_MISSING_IP_ADDRESS6        ,"Należy podać adres IPv6."},

{CwbMriKeys_cwbumas4.IDS_AS4_FORMAT_IPADDRESS           ,"Podany adres IP jest niepoprawny.\\n\\n"+
                                                                 "Jeśli podano adres IPv4, musi on mieć format \\n"+
                                                                 "nnn.nnn.nnn.nnn, gdzie nnn jest liczbą dziesiętną\\n"+
                                                                 "z przedziału od 0 do 255. Adres IPv4 nie jest poprawny, jeśli \\n"+
                                                                 "w części będącej identyfikatorem sieci \\n"+
                                                                 "zawiera tylko zera binarne. \\n\\"+
                                                                 "Adres IPv6 może zostać dodany w postaci długiej\\n"+
                                                                 "xxxx:xxxx:xxxx:xxxx:xxxx:xxxx:xxxx:xxxx, gdzie \\n"+
                                                                 "każdy znak x jest cyfrą szesnastkową reprezentującą 4 bity.\\n"+
                                                                 "Zera wiodące mogą zostać pominięte. W celu podania dowolnej liczby bitów zerowych\\n"+
                                                                 "można jednokrotnie użyć notacji specjalnej ::."},
{CwbMriKeys_cwbumas4.IDS_AS4_NEVER_IPV6                 ,"Nigdy - podaj adres IPv6"},
  };
}

/*
 * Polish-language text for the screens that create, edit, copy, delete and verify system
 * connection configurations, supplied as a standard ListResourceBundle that callers look up with
 * the key constants from AcsMriKeys_connections. The class holds one fixed two-column table and
 * returns it from getContents, from which ListResourceBundle builds its key-to-value map when the
 * bundle is first used. Some values are HTML fragments for help panels. Others carry a positional
 * %1$s placeholder that the calling code must fill through format-style substitution before
 * display. Keys absent here are resolved through the usual ResourceBundle parent chain.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_pl;
import com.ibm.iaccess.mri.current.AcsMriKeys_connections;

import java.util.ListResourceBundle;

@Copyright_pl("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_connections_pl extends ListResourceBundle
{
    /* Start of declarations */
    private final Object m_contents[][] = {
    	{ AcsMriKeys_connections.KEY_ADD_SYSTEM,				"Dodaj nowy system" },
    	{ AcsMriKeys_connections.KEY_ADD_TOOLTIP,				"Dodaj now\u0105 definicj\u0119 systemu" },
    	{ AcsMriKeys_connections.KEY_ASK_DELETE_SYSTEM,			"Czy na pewno usun\u0105\u0107 te po\u0142\u0105czenia systemowe?" },
    	{ AcsMriKeys_connections.KEY_CA_DOWNLOAD_DESCRIPTION,	"Aby zaufa\u0107 certyfikatom serwera podpisanym lub utworzonym przez o\u015brodek certyfikacji IBM i, nale\u017cy pobra\u0107 o\u015brodek certyfikacji IBM i na t\u0119 stacj\u0119 robocz\u0105." },
    	{ AcsMriKeys_connections.KEY_CA_DOWNLOAD_TOOLTIP,		"Pobierz o\u015brodek certyfikacji z wybranego systemu do lokalnego magazynu zaufanych certyfikat\u00f3w bie\u017c\u0105cego u\u017cytkownika" },
    	{ AcsMriKeys_connections.KEY_CERTIFICATE_AUTHORITY,		"O\u015brodek certyfikacji" },
    	{ AcsMriKeys_connections.KEY_CONNECTION,				"Po\u0142\u0105czenie" },
    	{ AcsMriKeys_connections.KEY_COPY_SYSTEM,				"Kopiuj wybrany system" },
    	{ AcsMriKeys_connections.KEY_COPY_TOOLTIP,				"Kopiuj wybran\u0105 konfiguracj\u0119 systemu" },
    	{ AcsMriKeys_connections.KEY_DEFAULT_USER,				"Domy\u015blna nazwa u\u017cytkownika:" },
    	{ AcsMriKeys_connections.KEY_DELETE,					"Usu\u0144" },
    	{ AcsMriKeys_connections.KEY_DELETE_SYSTEMS,			"Usu\u0144 wybrane systemy" },
    	{ AcsMriKeys_connections.KEY_DELETE_TOOLTIP,			"Usu\u0144 wybrane konfiguracje systemu" },
    	{ AcsMriKeys_connections.KEY_DESCRIPTION,				"Opis" },
    	{ AcsMriKeys_connections.KEY_DESCRIPTION_COLON,			"Opis:" },
    	{ AcsMriKeys_connections.KEY_DESCRIPTION_TOOLTIP,		"Wprowad\u017a opis tego systemu" },
    	{ AcsMriKeys_connections.KEY_DISCOVER,					"Znajd\u017a konsol\u0119..." },
    	{ AcsMriKeys_connections.KEY_DISCOVER_TOOLTIP,			"Przeszukaj sie\u0107 lokaln\u0105 pod k\u0105tem konfiguracji konsoli" },
    	{ AcsMriKeys_connections.KEY_EDIT_SYSTEM,				"Edytuj wybrany system" },
    	{ AcsMriKeys_connections.KEY_EDIT_TOOLTIP,				"Edytuj wybran\u0105 konfiguracj\u0119 systemu" },
    	{ AcsMriKeys_connections.KEY_FORMAT,					"Format:" },
    	{ AcsMriKeys_connections.KEY_GENERAL,					"Og\u00f3lne" },
    	{ AcsMriKeys_connections.KEY_HMI_1_TOOLTIP,				"Wprowad\u017a nazw\u0119 podstawow\u0105 lub adres IP interfejsu zarz\u0105dzania sprz\u0119tem" },
    	{ AcsMriKeys_connections.KEY_HMI_2_TOOLTIP,				"Wprowad\u017a nazw\u0119 dodatkow\u0105 lub adres IP interfejsu zarz\u0105dzania sprz\u0119tem" },
    	{ AcsMriKeys_connections.KEY_HMI_HELP,					"<html><b>Interfejs zarz\u0105dzania sprz\u0119tem</b> uruchamia domy\u015bln\u0105 przegl\u0105dark\u0119 WWW przy u\u017cyciu protoko\u0142u HTTPS w celu wy\u015bwietlenia interfejsu zarz\u0105dzania sprz\u0119tem dla wybranego systemu.  " +
    																	   "Przyk\u0142ady interfejs\u00f3w zarz\u0105dzania sprz\u0119tem: " +
    																	   "<ul><li>Advanced System Management Interface (ASMI)</li>" +
    																	   "<li>Integrated Virtualization Manager (IVM)</li>" +
    																	   "<li>Hardware Management Console (HMC)</li></ul>" +
    																"To zadanie wymaga konfiguracji systemu z okre\u015blonym <b>interfejsem zarz\u0105dzania sprz\u0119tem</b>." +
    																	"<p>Aby doda\u0107 lub zmieni\u0107 konfiguracj\u0119 systemu, wybierz zadanie <b>Konfiguracje systemu</b> dost\u0119pne w ramach w\u0119z\u0142a zada\u0144 <b>Zarz\u0105dzanie</b>.  " +
    																	   "<b>Interfejs zarz\u0105dzania sprz\u0119tem</b> jest okre\u015blony na karcie <b>Konsola</b>.</html>" },
    	{ AcsMriKeys_connections.KEY_HOSTNAME_IP_ADDRESS,		"Nazwa hosta\u00A0/ adres IP:" },
    	{ AcsMriKeys_connections.KEY_IP_ADDRESS,				"Adres IP" },
    	{ AcsMriKeys_connections.KEY_IP_ADDRESS_COLON,			"Adres IP:" },
    	{ AcsMriKeys_connections.KEY_IP_ADDRESS_INVALID,		"Warto\u015b\u0107 %1$s nie jest poprawn\u0105 pozycj\u0105. Okre\u015bl warto\u015b\u0107 w formacie IPv4 lub IPv6." },
    	{ AcsMriKeys_connections.KEY_IP_ADDRESS_INVALID_TITLE,	"Niepoprawny format adresu IP" },
    	{ AcsMriKeys_connections.KEY_IP_ADDRESS_IPV4_FORMAT,	"IPv4: X.X.X.X gdzie X jest warto\u015bci\u0105 dziesi\u0119tn\u0105 (od 0 do 255)" },
    	{ AcsMriKeys_connections.KEY_IP_ADDRESS_IPV6_FORMAT,	"IPv6: X:X:X:X:X:X:X:X gdzie X jest warto\u015bci\u0105 szesnastkow\u0105 (od 0 do ffff)" },
    	{ AcsMriKeys_connections.KEY_IP_ADDRESS_LOOKUP,			"Cz\u0119stotliwo\u015b\u0107 wyszukiwania adres\u00F3w IP:" },
    	{ AcsMriKeys_connections.KEY_MANAGE_CONSOLE_TOOLTIP,	"Wprowad\u017a nazw\u0119 lub adres IP konsoli HMC u\u017cywanej do zarz\u0105dzania tym systemem" },
    	{ AcsMriKeys_connections.KEY_MANAGE_SYSTEMS,			"Konfiguracje systemu" },
    	{ AcsMriKeys_connections.KEY_MANAGE_SYSTEMS_HELP,		"<html>Zadanie <b>Konfiguracje systemu</b> " +
    						  										"udost\u0119pnia interfejs umo\u017cliwiaj\u0105cy tworzenie konfiguracji systemu dla system\u00f3w IBM i oraz zarz\u0105dzanie tymi konfiguracjami. " +
    						  										" To zadanie s\u0142u\u017cy do tworzenia konfiguracji systemu dla ka\u017cdego systemu IBM i, kt\u00f3ry ma by\u0107 u\u017cywany lub zarz\u0105dzany.  " +
    						  										"Zadanie <b>Konfiguracje systemu</b> obs\u0142uguje nast\u0119puj\u0105ce funkcje:" +
    						  											"<ul><li>Tworzenie nowych konfiguracji systemu.</li>" +
    						  											"<li>Zmiana preferencji (takich jak u\u017cycie protoko\u0142u SSL czy \u017c\u0105danie has\u0142a) istniej\u0105cych konfiguracji systemu.</li>" +
    						  											"<li>Dodawanie konfiguracji konsoli do istniej\u0105cej konfiguracji systemu lub znajdowanie konsoli dla nowego systemu.</li></ul>" + 
    						  										"Tego zadania nale\u017cy u\u017cy\u0107 do utworzenia konfiguracji systemu przed u\u017cyciem innych zada\u0144.</html>" },
    	{ AcsMriKeys_connections.KEY_NAME_REQUIRED,				"Nale\u017cy okre\u015bli\u0107 nazw\u0119 systemu albo nazw\u0119 hosta us\u0142ugi." },
    	{ AcsMriKeys_connections.KEY_NEW,						"Nowe" },
    	{ AcsMriKeys_connections.KEY_NEW_TOOLTIP,				"Utw\u00f3rz now\u0105 konfiguracj\u0119 systemu" },
    	{ AcsMriKeys_connections.KEY_NO_SYS_SELECTED,			"Aby usun\u0105\u0107 system, nale\u017cy najpierw wybra\u0107 go z listy." },
    	{ AcsMriKeys_connections.KEY_ONE_MONTH,					"Co miesi\u0105c" },
    	{ AcsMriKeys_connections.KEY_OPERATING_SYSTEM,			"Wersja systemu i5/OS:" },
    	{ AcsMriKeys_connections.KEY_PASSWORD_PROMPT,			"\u017b\u0105danie has\u0142a" },
    	{ AcsMriKeys_connections.KEY_PENDING_CHANGES_EXIST,		"Istniej\u0105 oczekuj\u0105ce zmiany konfiguracji, kt\u00f3re nie zosta\u0142y zapisane. Czy je zapisa\u0107?" },
    	{ AcsMriKeys_connections.KEY_PERFORMANCE,				"Wydajno\u015b\u0107" },
    	{ AcsMriKeys_connections.KEY_PROMPT_ALWAYS,				"Zawsze pytaj o nazw\u0119 u\u017cytkownika i has\u0142o" },
    	{ AcsMriKeys_connections.KEY_PROMPT_NONE,				"U\u017cyj uwierzytelniania Kerberos, nie pytaj" },
    	{ AcsMriKeys_connections.KEY_PROMPT_ONCE,				"U\u017cyj domy\u015blnej nazwy u\u017cytkownika, aby zapyta\u0107 jeden raz i nie ponawiaj pytania" },
    	{ AcsMriKeys_connections.KEY_PROMPT_SESSION,			"Podpowiadaj domy\u015bln\u0105 nazw\u0119 u\u017cytkownika tylko raz w ka\u017cdym systemie" },
    	{ AcsMriKeys_connections.KEY_PROMPT_SHARED,				"U\u017cyj wsp\u00f3\u0142u\u017cytkowanych referencji" },
    	{ AcsMriKeys_connections.KEY_SAVE,						"Zapisz" },
    	{ AcsMriKeys_connections.KEY_SAVE_SLASH_COPY,			"Zapisz/kopiuj" },
    	{ AcsMriKeys_connections.KEY_SAVE_SLASH_COPY_TOOLTIP,	"Zapisuje nowy system bez zamykania okna dialogowego i zachowuje zawarto\u015b\u0107 wszystkich p\u00f3l, aby mo\u017cna by\u0142o wprowadzi\u0107 nast\u0119pn\u0105 pozycj\u0119 systemu." },
    	{ AcsMriKeys_connections.KEY_SAVE_SLASH_NEW,			"Zapisz/nowy" },
    	{ AcsMriKeys_connections.KEY_SAVE_SLASH_NEW_TOOLTIP,	"Zapisuje nowy system bez zamykania okna dialogowego, a nast\u0119pnie usuwa zawarto\u015b\u0107 wszystkich p\u00f3l, aby mo\u017cna by\u0142o wprowadzi\u0107 nast\u0119pn\u0105 pozycj\u0119 systemu." },
    	{ AcsMriKeys_connections.KEY_SAVE_TOOLTIP,				"Zapisz zmiany dla tego systemu" },
    	{ AcsMriKeys_connections.KEY_SECURE_SOCKETS_LAYER,		"Protok\u00f3\u0142 Secure Sockets Layer (SSL)" },
    	{ AcsMriKeys_connections.KEY_SECURITY,					"Zabezpieczenia" },
    	{ AcsMriKeys_connections.KEY_SERIAL_NUMBER,				"Numer seryjny:" },
    	{ AcsMriKeys_connections.KEY_SERVICE_NAME_COLON,		"Nazwa hosta us\u0142ug:" },
    	{ AcsMriKeys_connections.KEY_SERVICE_NAME_TOOLTIP,		"Wprowad\u017a nazw\u0119 lub adres IP interfejsu us\u0142ugi dla tego systemu" },
    	{ AcsMriKeys_connections.KEY_SERVICE_TOOLS_SERVER,		"Nazwa hosta us\u0142ugi" },
    	{ AcsMriKeys_connections.KEY_SIGNON_TIMEOUT,			"Limit czasu logowania si\u0119" },
    	{ AcsMriKeys_connections.KEY_SYSTEM_CONSOLE,			"Konsola 5250 systemu IBM i" },
    	{ AcsMriKeys_connections.KEY_SYSTEM_EXISTS,				"System ju\u017c istnieje" },
    	{ AcsMriKeys_connections.KEY_SYSTEM_NAME,				"Nazwa systemu" },
    	{ AcsMriKeys_connections.KEY_SYSTEM_NAME_COLON,			"Nazwa systemu:" },
    	{ AcsMriKeys_connections.KEY_SYSTEM_NAME_THE_SAME,		"Nazwa systemu (karta Og\u00f3lne) nie mo\u017ce mie\u0107 tej samej warto\u015bci co nazwa konsoli 5250 systemu IBM i (karta Konsola)" },
    	{ AcsMriKeys_connections.KEY_SYSTEM_NAME_TOOLTIP,		"Wprowad\u017a nazw\u0119 hosta, adres IP lub unikaln\u0105 nazw\u0119 tego systemu" },
    	{ AcsMriKeys_connections.KEY_SYSTEM_IP,					"Adres IP" },
    	{ AcsMriKeys_connections.KEY_TRY_NEW_SYSTEM,			"System %1$s ju\u017c istnieje. Wprowad\u017a inn\u0105 nazw\u0119, aby doda\u0107 nowy system." },
    	{ AcsMriKeys_connections.KEY_TYPE_MODEL,				"Typ - Model:" },
    	{ AcsMriKeys_connections.KEY_USE_SSL_CONNECTION,		"U\u017cyj protoko\u0142u SSL do po\u0142\u0105czenia" },
    	{ AcsMriKeys_connections.KEY_VERIFY_CONNECT,			"Sprawd\u017a po\u0142\u0105czenie" },
    	{ AcsMriKeys_connections.KEY_VERIFY_CONNECT_TOOLTIP,		"Sprawd\u017a, czy mo\u017cna nawi\u0105za\u0107 po\u0142\u0105czenie z systemem o podanej nazwie." },
    	{ AcsMriKeys_connections.KEY_VERIFY_CONNECT_PRETEXT, "U\u017cywaj\u0105c poni\u017cszego przycisku, mo\u017cna sprawdzi\u0107, czy nawi\u0105zanie po\u0142\u0105czenia z systemem o podanej nazwie jest mo\u017cliwe. W przypadku u\u017cywania protoko\u0142u SSL mo\u017ce zosta\u0107 wy\u015bwietlona pro\u015bba o ustawienie certyfikat\u00f3w jako zaufanych." },
    	{ AcsMriKeys_connections.KEY_VERIFY_SSL_CONNECTION,			"Sprawd\u017a po\u0142\u0105czenie SSL" },
    	{ AcsMriKeys_connections.KEY_VERIFY_SSL_CONNECTION_TT,		"Sprawd\u017a, czy mo\u017cna nawi\u0105za\u0107 po\u0142\u0105czenie SSL z systemem o podanej nazwie." }
	};
    /* End of declarations */


	/**
	 * Override getContents and provide an array, where each item in the array is a
	 * pair of objects. The first element of each pair is the key, which must be a
	 * String, and the second element is the value associated with that key.
	 * 
	 * @return The array of resources.
	 */
	@Override
	public Object[][] getContents(){return m_contents;}
}

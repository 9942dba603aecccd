/*
 * Supplies the Polish text for the acsmsg message bundle as a fixed table of key and text pairs,
 * which the standard ResourceBundle machinery reads through getContents. The keys are constants
 * from AcsMriKeys_acsmsg and the values are Polish strings. Many values carry java.util.Formatter
 * specifiers such as %1$s, %s or %d, which callers fill in after lookup. When
 * ResourceBundle.getBundle is asked for this bundle's base name with a Polish locale, it picks
 * this class by its _pl suffix. Any key missing here is then looked up in the parent bundles along
 * the locale fallback chain.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_pl;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

import java.util.ListResourceBundle;

/**
 * This class contains Polish (pl) NLS strings for the
 * acsmsg resource bundle.
 */


@Copyright_pl(

	"Licensed Materials - Property of IBM\n"
+	"5733-XJ1\n"
+	"(C) Copyright IBM Corp. 2012, 2017.\n"
+	"All Rights Reserved.\n"
+	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")

public class AcsmResource_acsmsg_pl extends ListResourceBundle
{
    /**
     * Each row is {key, text}. ListResourceBundle casts the key to String and throws
     * NullPointerException if either cell is null. It loads the rows into a map in array order, so
     * a repeated key keeps the later text. Positional specifiers bind by index: formatting
     * MSG_CL_BAD_VALUE with "-host" and "x" gives "MSGCLS005 - Wartość określona dla opcji -host
     * jest niepoprawna (x)." An entry with %d, such as RSTABLE_DONE, needs an integer argument; a
     * String argument makes String.format throw IllegalFormatConversionException. Tokens like
     * $SYSNAME$ and $PRODUCTNAME$ are not Formatter syntax, so formatting leaves them in the text
     * unchanged.
     */
    private final Object[][] m_contents =
    {
		// Inquiry messages
		
		{AcsMriKeys_acsmsg.INQMSG_DOWNLOAD_CERT,
		"Czy pobrać teraz nowy ośrodek certyfikacji?"},

		{AcsMriKeys_acsmsg.INQMSG_TRUST_CERT,
		"Czy na pewno ufać wszystkim certyfikatom pochodzącym z tego hosta?"},
		
		// Command line messages
		
		{AcsMriKeys_acsmsg.MSG_CL_BAD_SYNTAX,
		"MSGCLS004 - Składnia komendy jest niepoprawna."},
	
		{AcsMriKeys_acsmsg.MSG_CL_BAD_VALUE,
		"MSGCLS005 - Wartość określona dla opcji %1$s jest niepoprawna (%2$s)."},
	
		{AcsMriKeys_acsmsg.MSG_CL_INVALID_ARG,
		"MSGCLS002 - Określono niepoprawną opcję (%1$s)."},

		{AcsMriKeys_acsmsg.MSG_CL_MISSING_ARG,
		"MSGCLS003 - Nie określono wymaganej opcji (%1$s)."},
		
		{AcsMriKeys_acsmsg.MSG_CL_MUTUALLY_EXCLUSIVE_ARGS,
		"MSGCLS001 - Określono dwie wzajemnie się wykluczające opcje (%1$s i %2$s)."},

		{AcsMriKeys_acsmsg.MSG_CL_MISSING_ARG_ONE_OF_THESE,
		"MSGCLS006 – Nie określono żadnej z wymaganych opcji."},
		
		// Common messages
		
		{AcsMriKeys_acsmsg.MSG_CO_BIND_ERROR,
		"MSGSOCK002 - Nie można powiązać z portem."},
	
		{AcsMriKeys_acsmsg.MSG_CO_BIND_ERROR_WITH_PORT,
		"MSGSOCK003 - Nie można powiązać z portem %1$s."},
		
		{AcsMriKeys_acsmsg.MSG_CO_NOROUTE2HOST,
		"MSGSOCK006 - Wystąpił błąd podczas próby połączenia gniazda z adresem zdalnym i portem."},

		{AcsMriKeys_acsmsg.MSG_CO_COULDNT_CONNECT,
		"MSGSOCK007 - Nie można połączyć."},
		
		{AcsMriKeys_acsmsg.MSG_CO_PORT_UNREACHABLE,
		"MSGSOCK004 - Port zdalny jest nieosiągalny."},
	
		{AcsMriKeys_acsmsg.MSG_CO_SOCKET_ERROR,
		"MSGSOCK001 - Wystąpił błąd gniazda."},
		
		{AcsMriKeys_acsmsg.MSG_CO_UNKNOWN_HOST,
		"MSGSOCK005 - Nie można określić adresu zdalnego hosta."},

		{AcsMriKeys_acsmsg.MSG_EOF_ERROR,
		"MSGGEN004 - Napotkano nieoczekiwany koniec pliku lub strumienia."},
	
		{AcsMriKeys_acsmsg.MSG_FILE_EXT_UNRECOGNIZED,
		"MSGFI003 - Rozszerzenie nazwy pliku nie zostało rozpoznane."},
		
		{AcsMriKeys_acsmsg.MSG_FILE_NOTFOUND,
		"MSGFI002 - Nie znaleziono pliku."},
		
		{AcsMriKeys_acsmsg.MSG_FILE_ZIPEXCEPTION,
		"MSGFI001 - Wystąpił błąd podczas kompresowania lub dekompresowania pliku."},
		
		{AcsMriKeys_acsmsg.MSG_FILE_NONEOPEN,
		"MSGFI004 - Nie otwarto żadnego pliku."},

		{AcsMriKeys_acsmsg.MSG_FILE_NOT_VALID,
		"MSGFI005 – Podany plik (%1$s) prawdopodobnie nie jest poprawny."},
		
		{AcsMriKeys_acsmsg.MSG_FUNCTION_FAILED,
		"MSGGEN001 - Działanie funkcji nie zostało pomyślnie zakończone."},
		
		{AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED,
		"MSGGEN002 - Działanie funkcji zostało pomyślnie zakończone."},

		{AcsMriKeys_acsmsg.MSG_GENERIC_IOEXCEPTION,
		"MSGGEN003 - Wystąpił błąd wejścia/wyjścia."},
	
		{AcsMriKeys_acsmsg.MSG_GENERIC_SECURITYEXC,
		"MSGGEN006 - Wystąpił błąd zabezpieczeń."},

		{AcsMriKeys_acsmsg.MSG_GENERIC_USERCANCELED,
		"MSGGEN007 - Użytkownik anulował żądanie."},
		
		{AcsMriKeys_acsmsg.MSG_INTERNAL_ERROR,
		"MSGGEN005 - Błąd wewnętrzny."},
		
		{AcsMriKeys_acsmsg.MSG_NLS_ENCODING_UNSUPPORTED,
		"MSGNL002 - Kodowanie znaków nie jest obsługiwane."},
		
		{AcsMriKeys_acsmsg.MSG_NLS_ERR_CHAR_CONV,
		"MSGNL001 - Wystąpił błąd podczas konwersji znaków."},
		
		{AcsMriKeys_acsmsg.MSG_SSL_CERTIFICATE_PROBLEM,
		"MSGSSL007 - Wystąpił błąd związany z certyfikatem SSL."},
		
		{AcsMriKeys_acsmsg.MSG_SSL_ERROR,
		"MSGSSL001 - Napotkano błąd podczas działania gniazda chronionego."},
		
		{AcsMriKeys_acsmsg.MSG_SSL_HANDSHAKE_ERROR,
		"MSGSSL004 - Napotkano błąd podczas fazy uzgadniania nawiązywania połączenia chronionego."},
	
		{AcsMriKeys_acsmsg.MSG_SSL_KEY_ERROR,
		"MSGSSL005 - Napotkano niepoprawny klucz SSL."},

		{AcsMriKeys_acsmsg.MSG_SSL_PEER_UNVERIFIED,
		"MSGSSL006 - Nie zweryfikowano tożsamości węzła sieci."},
	
		{AcsMriKeys_acsmsg.MSG_SSL_PROTOCOL_ERROR,
		"MSGSSL003 - W protokole SSL napotkano poważny błąd."},
	
		{AcsMriKeys_acsmsg.MSG_SSL_SERVER_NOT_TRUSTED,
		"MSGSSL002 - Serwer IBM i nie jest zaufany w przypadku połączeń przez gniazda chronione."},

		{AcsMriKeys_acsmsg.MSG_SSL_CA_MISSING_OR_INVALID,
		"MSGSSL008 - Serwer nie ma ważnego certyfikatu do nadania zaufania."},

		{AcsMriKeys_acsmsg.MSG_SSL_KEYLEN_DISALLOWED,
		"MSGSSL009 - Napotkano certyfikat SSL o niedozwolonej długości klucza wynoszącej %1$s. Maksymalna długość, na którą zezwala używane środowisko Java Runtime Environment, wynosi %2$s. Aby to skorygować, może być konieczna aktualizacja plików strategii środowiska Java Runtime Environment."},
	
		{AcsMriKeys_acsmsg.MSG_SSL_CERTIFICATE_EXPIRED,
		"MSGSSL010 - Certyfikat SSL utracił ważność."},
	
		{AcsMriKeys_acsmsg.MSG_SSL_CERTIFICATE_NOT_YET_VALID,
		"MSGSSL011 - Certyfikat SSL nie jest jeszcze ważny."},
	
		{AcsMriKeys_acsmsg.MSG_SSL_FIPS_NOT_AVAILABLE,
		"MSGSSL012 - Brak zgodności z FIPS.  Połączone wyłączone."},
		
		{AcsMriKeys_acsmsg.MSG_SSL_FIPS_NOT_AVAILABLE2,
		"MSGSSL013 - Środowisko Java Runtime Environment może nie być skonfigurowane dla trybu FIPS."},
		
		{AcsMriKeys_acsmsg.MSG_KEYSTORE_ALREADY_HAS_ALIAS,
		"Magazyn kluczy zawiera już pozycję o etykiecie %1$s"},
	
		{AcsMriKeys_acsmsg.INQMSG_SSL_SERVER_NOT_TRUSTED_DOWNLOAD_NOW,
		"Serwer IBM i nie jest zaufany w przypadku połączeń przez gniazda chronione. \n"
		+"Czy nawiązać teraz połączenie bez używania protokołu SSL w celu pobrania ośrodka certyfikacji?"},
		
		{AcsMriKeys_acsmsg.INQMSG_SSL_SERVER_NOT_TRUSTED_TRUST_HANDSHAKECA,
		"Podczas negocjacji połączenia SSL wykryto następujący ośrodek certyfikacji:\n"
		+"\nWystawca: %1$s"
		+"\nPodmiot: %2$s"
		+"\nAlgorytm podpisu: %3$s"
		+"\nIdentyfikator OID: %4$s"
		+"\nData rozpoczęcia ważności: %5$s"
		+"\nData zakończenia ważności: %6$s"
		+"\nNumer seryjny: %7$s"
		+"\nTyp klucza publicznego: %8$s"
		+"\n"
		+"\nCzy chcesz dodać ten ośrodek certyfikacji do zbioru zaufanych ośrodków?"},
	
		{AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED_NEEDRESTART,
		"MSGGEN008 - Działanie funkcji zostało pomyślnie zakończone. Aby zmiana została zastosowana, konieczne będzie zrestartowanie aplikacji."},
	
		{AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED_NEEDRESTART_WORKSTATION,
		"MSGGEN009 – Działanie funkcji zostało pomyślnie zakończone. Aby zmiany zaczęły obowiązywać, może być konieczne zrestartowanie stacji roboczej."},
	
		{AcsMriKeys_acsmsg.REPLTEXT,
		"%1$s"},
		
		{AcsMriKeys_acsmsg.MSG_LM_NO_LICENSE,
		"MSGGEN009 - Upłynęła data ważności licencji produktu."},
		
		{AcsMriKeys_acsmsg.MORE_DETAILS,
		"Więcej &szczegółów..."},

		{AcsMriKeys_acsmsg.OPEN_FILE,
		"Otwórz plik..."},
		
		{AcsMriKeys_acsmsg.MSG_CANNOT_COMPUTE_VALUE,
		"MSGGEN010 - Nie można obliczyć wartości."},
		
		{AcsMriKeys_acsmsg.MSG_INVALID_ARG,
		"MSGGEN011 - Argument przekazany do programu lub wywołania interfejsu API był niepoprawny."},
		
		{AcsMriKeys_acsmsg.MSG_PLUGIN_EXCEPTION,
		"MSGGEN012 - W zainstalowanej wtyczce wystąpił błąd."},
	
		{AcsMriKeys_acsmsg.MSG_PREREQ_NOT_MET,
		"MSGGEN013 - Wymaganie wstępne nie zostało spełnione."},
	
		// Plugin information
		
		{AcsMriKeys_acsmsg.INFOAGENT_BASIC_SYSINFO_NAME,
		"Dostawca podstawowych informacji o systemie"},
	
		{AcsMriKeys_acsmsg.INFOAGENT_BASIC_SYSINFO_DESC,
		"Wyświetla podstawowe informacje dotyczące systemu"},
		
		{AcsMriKeys_acsmsg.MSG_PW_CHANGE_REQ_INVALID,
		"MSGGEN014 - Niepoprawne żądanie zmiany hasła."},
		
		{AcsMriKeys_acsmsg.MSG_PW_CHANGE_NEWPW_INVALID,
		"MSGGEN015 - Podane nowe hasło jest niedozwolone."},
		
		{AcsMriKeys_acsmsg.MSG_PW_CHANGE_NEWPW_SAME_POS,
		"MSGGEN016 - Nowe hasło zawiera taki sam znak w tym samym miejscu, co poprzednie hasło."},
		
		{AcsMriKeys_acsmsg.MSG_PW_CHANGE_NEWPW_NO_ALPHABETIC,
		"MSGGEN017 - Nowe hasło musi zawierać co najmniej jedną literę."},
		
		{AcsMriKeys_acsmsg.MSG_SIGNON_EXITPOINT_PROCESSING_ERR,
		"MSGGEN018 - Wystąpił błąd podczas przetwarzania punktu wyjścia."},
		
		{AcsMriKeys_acsmsg.MSG_SY_SYSLEVEL_INCORRECT,
		"MSGGEN019 - Nie można wykonać żądanego działania, ponieważ poziom systemu jest niepoprawny."},
	
		{AcsMriKeys_acsmsg.MSG_SY_SPCAUT_INSUFFICIENT,
		"MSGGEN020 - Użytkownik tego programu nie ma wystarczających uprawnień specjalnych, aby wykonać żądane działanie."},
	
		{AcsMriKeys_acsmsg.MSG_SY_LIBAUT_INSUFFICIENT,
		"MSGGEN021 - Użytkownik nie ma wystarczających uprawnień do biblioteki, aby wykonać żądane działanie."},
	
		{AcsMriKeys_acsmsg.MSG_SY_OBJAUT_INSUFFICIENT,
		"MSGGEN022 - Użytkownik nie ma wystarczających uprawnień do zasobu, aby wykonać żądane działanie."},
		
		{AcsMriKeys_acsmsg.MSG_LM_GENERIC,
		"MSGGEN023 - Wystąpił błąd przy próbie pozyskania licencji."},
		
		{AcsMriKeys_acsmsg.NOT_STARTED,
		"Nie uruchomiono"},
		
		{AcsMriKeys_acsmsg.TRYING,
		"Próba"},
	
		{AcsMriKeys_acsmsg.CANCELED,
		"Anulowano"},
	
		{AcsMriKeys_acsmsg.FAILED,
		"Niepowodzenie"},
	
		{AcsMriKeys_acsmsg.SUCCESS,
		"Zakończono pomyślnie"},
	
		{AcsMriKeys_acsmsg.TOOLBOX_SERVICE_CENTRAL,
		"Serwer centralny"},
	
		{AcsMriKeys_acsmsg.TOOLBOX_SERVICE_COMMAND,
		"Komenda"},
	
		{AcsMriKeys_acsmsg.TOOLBOX_SERVICE_DATABASE,
		"Baza danych"},
	
		{AcsMriKeys_acsmsg.TOOLBOX_SERVICE_DATAQUEUE,
		"Kolejki danych"},
	
		{AcsMriKeys_acsmsg.TOOLBOX_SERVICE_FILE,
		"Zbiór"},

		{AcsMriKeys_acsmsg.TOOLBOX_SERVICE_PRINT,
		"Drukowanie"},

		{AcsMriKeys_acsmsg.TOOLBOX_SERVICE_RECORDACCESS,
		"Dostęp na poziomie rekordu"},

		{AcsMriKeys_acsmsg.TOOLBOX_SERVICE_SIGNON,
		"Logowanie"},

		{AcsMriKeys_acsmsg.STATUS,
		"Status"},

		{AcsMriKeys_acsmsg.DONE,
		"Gotowe"},

		// Additional messages
		
		{AcsMriKeys_acsmsg.MSG_EMPTY_SYSTEM_NAME,
		"MSGGEN024 - Określona nazwa systemu jest niepoprawna."},

		{AcsMriKeys_acsmsg.MSG_COULD_NOT_ALLOCATE_CONSOLE,
		"MSGGEN025 - Nie można przydzielić konsoli na potrzeby odczytu danych wprowadzanych przez użytkownika."},
	
		{AcsMriKeys_acsmsg.MSG_SYSTEM_ALREADY_EXISTS,
		"MSGGEN026 - System o tej nazwie już istnieje."},

		{AcsMriKeys_acsmsg.DLG_TITLE_INFOMSG,
		"Komunikat informacyjny"},

		{AcsMriKeys_acsmsg.DLG_TITLE_INQMSG,
		"Komunikat z zapytaniem"},

		{AcsMriKeys_acsmsg.DLG_TITLE_WARNMSG,
		"Komunikat ostrzegawczy"},

		{AcsMriKeys_acsmsg.DLG_TITLE_ERRMSG,
		"Komunikat o błędzie"},
		
		{AcsMriKeys_acsmsg.YES_TO_ALL,
		"Tak dla &wszystkich"},

		{AcsMriKeys_acsmsg.NO_TO_ALL,
		"Nie dla w&szystkich"},
		
		{AcsMriKeys_acsmsg.MSG_ERR_COMM_DAEMON_JOB,
		"MSGGEN027 - Błąd podczas komunikacji z procesem demona."},
	
		{AcsMriKeys_acsmsg.MSG_NOT_ALLOWED_FOR_SYS,
		"MSGGEN028 - To działanie jest niedozwolone w określonym systemie."},
	
		{AcsMriKeys_acsmsg.MSG_NO_SUCH_ALGORITHM,
		"MSGGEN029 - Żądany algorytm jest niedostępny."},
	
		{AcsMriKeys_acsmsg.MSG_GENERIC_INVALIDSTRING,
		"MSGGEN030 - Łańcuch %1$s jest niepoprawny."},
	
		{AcsMriKeys_acsmsg.MSG_SAVING_SYS_NO_SYSNAME,
		"MSGGEN031 - Nazwa systemu będzie reprezentowana przez łańcuch %1$s, dopóki nie zostanie ona określona."},
	
		{AcsMriKeys_acsmsg.MSG_HELP_INIT_ERR,
		"MSGGEN032 - Wystąpił błąd podczas inicjowania pomocy."},
	
		{AcsMriKeys_acsmsg.MSG_BROWSER_NOT_FOUND,
		"MSGGEN033 - Nie znaleziono odpowiedniej przeglądarki WWW lub procedury obsługi plików."},
	
		{AcsMriKeys_acsmsg.MSG_CO_ERR_SERVER_RPY_INVALID,
		"MSGGEN034 - System $SYSNAME$ zwrócił niepoprawne dane."},
	
		{AcsMriKeys_acsmsg.MSG_SAVABLE_ALREADY_EXISTS,
		"MSGGEN035 - Zeskładowany obiekt o danej nazwie (%1$s) już istnieje."},
		
		{AcsMriKeys_acsmsg.MSG_USER_DIR_NOT_WRITEABLE,
		"MSGGEN036 - Wystąpił problem podczas uzyskiwania dostępu do katalogu produktu użytkownika."},

		{AcsMriKeys_acsmsg.MSG_PLUGIN_INVALID_NAME,
		"MSGGEN037 - Nie znaleziono określonej wtyczki."},
		
		// Console prompts
		{AcsMriKeys_acsmsg.CONSOLE_USER_W_DEFT,
		"Użytkownik (%s): "},     // %s = default user name
		
		{AcsMriKeys_acsmsg.CONSOLE_USER_NODEFT,
		"Użytkownik: "},

		{AcsMriKeys_acsmsg.CONSOLE_OLD_PW,
		"Stare hasło: "},

		{AcsMriKeys_acsmsg.CONSOLE_PW,
		"Hasło: "},

		{AcsMriKeys_acsmsg.CONSOLE_ENTER_NEW_PW,
		"Wprowadź nowe hasło:"},

		{AcsMriKeys_acsmsg.CONSOLE_REPEAT_NEW_PW,
		"Powtórz nowe hasło:"},

		// Signon
		{AcsMriKeys_acsmsg.SIGNON_GUI_SYSTEM,
		"System: "},
		
		{AcsMriKeys_acsmsg.SIGNON_GUI_USER,
		"Użytkownik:"},

		{AcsMriKeys_acsmsg.SIGNON_GUI_OLDPW,
		"Stare hasło:"},

		{AcsMriKeys_acsmsg.SIGNON_GUI_PW,
		"Hasło:"},

		{AcsMriKeys_acsmsg.SIGNON_GUI_PW_SSH,
		"Hasło dla użytkownika %1$s@%2$s:"},

		{AcsMriKeys_acsmsg.SIGNON_GUI_NEWPW,
		"Nowe hasło:"},

		{AcsMriKeys_acsmsg.SIGNON_GUI_REPEAT_NEWPW,
		"Potwierdź nowe hasło:"},

		{AcsMriKeys_acsmsg.SIGNON_GUI_SIGNON_INFO_TITLE,
		"Informacje dotyczące logowania"},
		
		// Change password
		{AcsMriKeys_acsmsg.SIGNON_GUI_CHGPW_TITLE,
		"Zmiana hasła"},

		// Progress
		{AcsMriKeys_acsmsg.SIGNON_GUI_PLEASE_WAIT,
		"Proszę czekać"},
		
		{AcsMriKeys_acsmsg.SIGNON_GUI_SIGNON_IN_PROGRESS,
		"Logowanie w toku"},

		// Substitution variables
		{AcsMriKeys_acsmsg.SUBSVAR_SYSNAME,
		"IBM i"},

		{AcsMriKeys_acsmsg.SUBSVAR_COMPANYNAME,
		"IBM"},

		{AcsMriKeys_acsmsg.SUBSVAR_PRODUCTNAME,
		"IBM i Access Client Solutions"},

		{AcsMriKeys_acsmsg.SUBSVAR_IAWIN_PRODUCTNAME,
		"IBM i Access for Windows"},
		
		// EULA
		{AcsMriKeys_acsmsg.EULA_DOYOUACCEPT,
		"Czy akceptujesz warunki tej umowy?"},

		{AcsMriKeys_acsmsg.MSG_EULA_LOAD_ERR,
		"MSGGEN038 - Nie można załadować umowy licencyjnej."},

		{AcsMriKeys_acsmsg.MSG_EULA_NOT_ACCEPTED,
		"MSGGEN039 - Akceptacja umowy licencyjnej z użytkownikiem końcowym jest wymagana."},
		
		// Messages related to license management
		{AcsMriKeys_acsmsg.MSG_LM_REJECTED_BY_EXIT_PGM,
		"MSGGEN040 - Nie można uzyskać licencji, ponieważ zarejestrowany program obsługi wyjścia odrzucił żądanie."},

		{AcsMriKeys_acsmsg.MSG_LM_ERROR_CALLING_EXIT_PGM,
		"MSGGEN041 - Nie można uzyskać licencji, ponieważ wystąpił błąd podczas wywoływania zarejestrowanego programu obsługi wyjścia."},

		{AcsMriKeys_acsmsg.MSG_LM_GRACE_PERIOD_EXPIRED,
		"MSGGEN042 - Nie można uzyskać licencji, ponieważ upłynął okres prolongaty."},

		// Miscellaneous
		{AcsMriKeys_acsmsg.LABEL_BASE64ASCII,
		"Dane ASCII z kodowaniem Base64"},

		{AcsMriKeys_acsmsg.LABEL_BINARYDERDATA,
		"Dane binarne DER"},
		
		{AcsMriKeys_acsmsg.MSG_APPADMIN_NOT_ALLOWED,
		"MSGGEN043 - Ustawienia usługi administrowania aplikacjami uniemożliwiają uruchomienie lub zakończenie działania tej funkcji.  Aby zmienić to ograniczenie, skontaktuj się z administratorem systemu."},
		
		{AcsMriKeys_acsmsg.MSG_CANNOT_NEWFOLDER,
		"MSGGEN044 - Tworzenie nowego folderu nie jest obsługiwane."},

		{AcsMriKeys_acsmsg.MSG_RESTRICTED_FUNC,
		"MSGGEN045 – Ta funkcja jest obecnie ograniczona. Aby zmienić to ograniczenie, skontaktuj się z administratorem systemu."},
		
		{AcsMriKeys_acsmsg.IDS_CHGIBMIPW,
		"Zmień hasła systemu IBM i"},
		
		{AcsMriKeys_acsmsg.FORMATSTR_CONSOLE_CHANGINGPW,
		"Zmiana hasła dla %s..."},
		
		{AcsMriKeys_acsmsg.DLG_TITLE_LICENSE_AGREEMENT,
		"Umowa licencyjna"},

		{AcsMriKeys_acsmsg.IDS_EULA,
		"Umowa licencyjna z użytkownikiem końcowym"},
		
		{AcsMriKeys_acsmsg.IDS_COMBOBOX_SELECT_A_SYSTEM,
		"<Wybierz system>"},

		{AcsMriKeys_acsmsg.IDS_PROGRESS,
		"Postęp"},
		
		{AcsMriKeys_acsmsg.IDS_KSENTRY_TRUSTED_CERT,
		"Zaufane certyfikaty"},
		
		{AcsMriKeys_acsmsg.IDS_KSENTRY_PRIVATE_KEY,
		"Klucze prywatne"},
		
		{AcsMriKeys_acsmsg.IDS_KSENTRY_SECRET_KEY,
		"Klucze tajne"},

		{AcsMriKeys_acsmsg.MSG_NATIVE_ENVAEXISTS,
		"MSGNTV001 - Środowisko o takiej nazwie już istnieje."},
		
		{AcsMriKeys_acsmsg.MSG_NATIVE_ENVNOEXIST,
		"MSGNTV002 - Określone środowisko już nie istnieje."},

		{AcsMriKeys_acsmsg.MSG_NATIVE_DEL_ACTIVEENV,
		"MSGNTV003 - Nie można usunąć aktualnie aktywnego środowiska."},
		
		{AcsMriKeys_acsmsg.MSG_NATIVE_DEL_ONLYENV,
		"MSGNTV004 - Nie można usunąć jedynego środowiska. Aby usunąć to środowisko, należy najpierw utworzyć nowe środowisko i przypisać je jako aktywne."},

		{AcsMriKeys_acsmsg.MSG_NATIVE_CA_NOT_INSTALLED,
		"MSGNTV005 - Brak zainstalowanego kompatybilnego produktu IBM i Access."},
		
		{AcsMriKeys_acsmsg.MSG_NATIVE_WINDOWSONLY,
		"MSGNTV006 - Opcja jest dostępna tylko w systemach operacyjnych Windows."},
		
		{AcsMriKeys_acsmsg.MSG_NATIVE_UNABLE_TO_LOAD,
		"MSGNTV007 - Nie można załadować biblioteki rodzimej."},
		
		{AcsMriKeys_acsmsg.MSG_NATIVE_COMPNOTTHERE,
		"MSGNTV008 – Wymagany komponent (%s) nie jest zainstalowany."},
		
		{AcsMriKeys_acsmsg.MSG_NATIVE_INSTALL_UHOH,
		"MSGNTV009 – Nie można zebrać wymaganych informacji o instalacji produktu Windows."},
		
		{AcsMriKeys_acsmsg.MSG_HMC_ADV_CONFIG_REQUIRED,
		"MSGHMC001 – Przed użyciem tej funkcji należy skonfigurować zaawansowane właściwości konsoli HMC."},

		{AcsMriKeys_acsmsg.MSG_HMC_OPTIONS_NOT_SET,
		"MSGHMC002 – Nie skonfigurowano wymaganych opcji konsoli HMC."},
		
		{AcsMriKeys_acsmsg.MSG_HMC_FASTPATH_NOT_ENABLED,
		"MSGHMC003 – W tym systemie nie włączono obsługi krótkiej ścieżki."},
		
		{AcsMriKeys_acsmsg.MSG_HMC_FASTPATH_LPAR_NOEXIST,
		"MSGHMC004 – Skonfigurowana partycja logiczna nie istnieje."},
		
		{AcsMriKeys_acsmsg.MSG_HMC_FASTPATH_FSP_NOEXIST,
		"MSGHMC005 – Skonfigurowany system zarządzany nie istnieje."},
		
		{AcsMriKeys_acsmsg.MSG_HMC_FASTPATH_NOT_AN_HMC,
		"MSGHMC006 – Podany system prawdopodobnie nie jest systemem konsoli HMC."},
		
		{AcsMriKeys_acsmsg.MSG_HMC_UNABLE_TO_VALIDATE,
		"MSGHMC007 – Nie można sprawdzić, czy ten system jest konsolą HMC."},

		{AcsMriKeys_acsmsg.MSG_GUI_UNAVAILABLE,
		"MSGGEN045 - Graficzny interfejs użytkownika jest niedostępny."},
		
		{AcsMriKeys_acsmsg.INQMSG_SAVE_UNSAVED_TRUSTSTORE,
		"Nie zapisano bazy danych kluczy. Czy zapisać ją teraz?"},

		{AcsMriKeys_acsmsg.MSG_RESTART_NEEDED_FOR_CHANGES,
		"MSGGEN046 - Aby zastosować wszystkie zmiany, będzie konieczny restart aplikacji."},

		{AcsMriKeys_acsmsg.OPEN_WEB_PAGE,
		"Odwiedź serwis WWW..."},

		{AcsMriKeys_acsmsg.VIEW_JOB_LOG,
		"Wyświetl protokół zadania..."},

		{AcsMriKeys_acsmsg.MSG_PRODUCT_TRIAL_EXPIRING,
		"MSGGEN047 - Wersja próbna produktu $PRODUCTNAME$ utraci ważność za %1$s dni.   Aby uzyskać dodatkowe informacje, odwiedź następujący serwis WWW: %2$s"},
		
		{AcsMriKeys_acsmsg.MSG_PRODUCT_TRIAL_EXPIRED,
		"MSGGEN048 - Wersja próbna produktu $PRODUCTNAME$ utraciła ważność."},

		{AcsMriKeys_acsmsg.MSG_UNSUPPORTED_CHAR,
		"MSGGEN049 - Wprowadzono nieobsługiwany znak."},
		
		{AcsMriKeys_acsmsg.LABEL_GSS_PRINCIPAL,
		"Wprowadź nazwę użytkownika:"},
		
		{AcsMriKeys_acsmsg.SIGNON_KINIT_PRINCIPAL,
		"Wprowadź hasło dla nazwy użytkownika Kerberos '%1$s':"},
		
		{AcsMriKeys_acsmsg.INQMSG_NEW_KERB_CREDS,
		"Czy chcesz teraz wprowadzić nowe referencje Kerberos?"},
		
		{AcsMriKeys_acsmsg.DLG_TITLE_HMC_ADV,
		"Opcje konsoli HMC"},
			
		{AcsMriKeys_acsmsg.HMC_UI_GROUPBOX1,
		"Krótka ścieżka / panel sterowania"},
			
		{AcsMriKeys_acsmsg.HMC_UI_PARTITION,
		"Partycja:"},
			
		{AcsMriKeys_acsmsg.HMC_UI_MGSYS,
		"System zarządzany:"},
			
		{AcsMriKeys_acsmsg.HMC_UI_UID,
		"Identyfikator użytkownika konsoli HMC:"},
			
		{AcsMriKeys_acsmsg.HMC_UI_CONNECTBROWSE,
		"Połącz i przeglądaj..."},
		
		{AcsMriKeys_acsmsg.HMC_UI_ENABLE_FASTPATH,
		"Włącz krótką ścieżkę"},
		
		{AcsMriKeys_acsmsg.HMC_MALFORMED_RESPONSE,
		"Konsola HMC zwróciła zniekształconą odpowiedź."},
		
		{AcsMriKeys_acsmsg.FILEFILTER_BASE64ASCII,
		"Dane ASCII z kodowaniem Base64 (*.cer;*.crt;*.arm)"},

		{AcsMriKeys_acsmsg.FILEFILTER_BINARYDERDATA,
		"Dane binarne DER (*.cer;*.crt;*.der)"},
		
		{AcsMriKeys_acsmsg.MSG_SOCK_BLOCK_AV,
		"MSGGEN050 - Użycie gniazda %1$s może być zablokowane przez program antywirusowy."},

		{AcsMriKeys_acsmsg.IDS_JRE,
		"Java Runtime Environment"},
		
		{AcsMriKeys_acsmsg.MSG_JGSS_ERROR,
		"MSGKRB001 – Błąd protokołu Kerberos w systemie %1$s."},
		
		{AcsMriKeys_acsmsg.INQMSG_ACTION_MULTIPLE_PARTITIONS,
		"Działanie %1$s zostanie wykonane na %2$s partycjach. Czy na pewno wykonać tę czynność?"},
		
		{AcsMriKeys_acsmsg.MSG_MAY_NEED_L1CSTART,
		"Może okazać się konieczne uruchomienie serwera za pomocą komendy STRTCPSVR *HTTP HTTPSVR(*ADMIN)"},
		
		{AcsMriKeys_acsmsg.MSG_HOST_DOESNT_SUPPORT_BYPASS,
		"Host nie obsługuje pominięcia wpisania się"},
		
		{AcsMriKeys_acsmsg.MSG_COULDNT_GET_AUTH_COOKIE,
		"Nie można uzyskać informacji cookie sesji na potrzeby uwierzytelniania"},
		
		{AcsMriKeys_acsmsg.MSG_USERCIPHERS_UNSUPP,
		"MSGSSL014 – Lista szyfrów określona przez użytkownika nie zawiera żadnych obsługiwanych szyfrów"},
		
		{AcsMriKeys_acsmsg.MSG_USERPROTOS_UNSUPP,
		"MSGSSL015 – Lista protokołów określona przez użytkownika nie zawiera żadnego obsługiwanego protokołu"},
		
		{AcsMriKeys_acsmsg.MSG_PROTOS_NOTLS,
		"MSGSSL016 – Lista obsługiwanych protokołów nie zawiera żadnych protokołów innych niż protokół SSL*"},
		
		{AcsMriKeys_acsmsg.MSG_SCROLLABLE_RS_NEEDED,
		"Dla tej operacji wymagany jest przewijany zestaw wynikowy"},
		
		// run sql scripts
		
		{AcsMriKeys_acsmsg.MSG_INVALID_COLUMN_NAME,
		"Nazwa kolumny jest niepoprawna."},
		
		{AcsMriKeys_acsmsg.OPEN_IN_NEW_WINDOW,
		"Otwórz w nowym oknie"},
		
		{AcsMriKeys_acsmsg.SAVE_RESULTS,
		"Zapisz wyniki..."},
		
		{AcsMriKeys_acsmsg.PRINT,
		"Drukuj..."},
		
		{AcsMriKeys_acsmsg.RENAME_TAB,
		"Zmień nazwę karty"},
		
		{AcsMriKeys_acsmsg.CLOSE_OTHERS,
		"Zamknij inne"},
		
		{AcsMriKeys_acsmsg.CLOSE_ALL,
		"Zamknij wszystko"},
		
		{AcsMriKeys_acsmsg.CLOSETAB_TOOLTIP,
		"Zamknij kartę"},
		
		{AcsMriKeys_acsmsg.ENTER_NEW_NAME,
		"Wprowadź nową nazwę:"},
		
		{AcsMriKeys_acsmsg.COLUMNS,
		"Kolumny..."},
		
		{AcsMriKeys_acsmsg.CUSTOMIZE_COLUMNS,
		"Dostosuj kolumny"},
		
		{AcsMriKeys_acsmsg.MOVE_UP,
		"Przenieś w górę"},
		
		{AcsMriKeys_acsmsg.MOVE_DOWN,
		"Przenieś w dół"},
		
		{AcsMriKeys_acsmsg.HIDE,
		"Ukryj"},
		
		{AcsMriKeys_acsmsg.SHOW,
		"Pokaż"},
		
		{AcsMriKeys_acsmsg.WIDTH_IN_PIXELS,
		"Szerokość (piksle):"},
		
		{AcsMriKeys_acsmsg.TOP,
		"Góra"},
		
		{AcsMriKeys_acsmsg.BOTTOM,
		"Dół"},
		
		{AcsMriKeys_acsmsg.DEFAULT_ORDER,
		"Kolejność domyślna"},
		
		{AcsMriKeys_acsmsg.COLUMN,
		"Kolumna"},
		
		{AcsMriKeys_acsmsg.WIDTH,
		"Szerokość"},
		
		{AcsMriKeys_acsmsg.VISIBLE,
		"Widoczne"},
		
		{AcsMriKeys_acsmsg.CUSTOMIZE_FONT,
		"Dostosuj czcionkę"},
		
		{AcsMriKeys_acsmsg.FONT_COLON,
		"Czcionka:"},
		
		{AcsMriKeys_acsmsg.SIZE_COLON,
		"Wielkość:"},
		
		{AcsMriKeys_acsmsg.BOLD,
		"Pogrubienie"},
		
		{AcsMriKeys_acsmsg.ITALIC,
		"Kursywa"},
		
		{AcsMriKeys_acsmsg.FONT_CUSTOMIZATION,
		"Dostosowanie czcionki"},
		
		{AcsMriKeys_acsmsg.SAMPLE,
		"Przykład"},
		
		{AcsMriKeys_acsmsg.ERROR_COLON,
		"BŁĄD: "},
		
		{AcsMriKeys_acsmsg.WORKING_DOTDOTDOT,
		"Wykonywanie..."},
		
		{AcsMriKeys_acsmsg.ROWS_RETRIEVED,
		"wczytane wiersze"},
		
		{AcsMriKeys_acsmsg.RSTABLE_DONE,
		"Gotowe: %d wczytanych wierszy."},
		
		{AcsMriKeys_acsmsg.RSTABLE_XCEL,
		"%d wyświetlonych wierszy (anulowano ładowanie)."},
		
		{AcsMriKeys_acsmsg.RSTABLE_MOREDATAAVL,
		"%d wyświetlonych wierszy (dostępnych jest więcej danych)."},
		
		{AcsMriKeys_acsmsg.SAVE_RESULTS_TITLE,
		"Zapisz wyniki"},
		
		{AcsMriKeys_acsmsg.FILE_TYPE_COLON,
		"Typ pliku:"},
		
		{AcsMriKeys_acsmsg.DETAILS_DOTDOTDOT,
		"Szczegóły..."},
		
		{AcsMriKeys_acsmsg.RSTABLE_INCL_COLUMN_HEADINGS,
		"Uwzględnij nagłówki kolumn jako pierwszy wiersz danych wyjściowych"},
		
		{AcsMriKeys_acsmsg.FILE_NAME_COLON,
		"Nazwa pliku:"},
		
		{AcsMriKeys_acsmsg.FILENAME_MUST_BE_SPECIFIED,
		"Należy podać nazwę pliku."},
		
		{AcsMriKeys_acsmsg.DO_YOU_WANT_TO_REPLACE_EXISTING_FILE,
		"Czy zastąpić istniejący plik?"},
		
		{AcsMriKeys_acsmsg.RSTABLE_SAVING_DATA,
		"Zapisywanie danych do pliku..."},
		
		{AcsMriKeys_acsmsg.INQMSG_WANNA_OPEN_IT,
		"Czy chcesz go otworzyć?"},
		
		{AcsMriKeys_acsmsg.FILE_SAVED_SUCCESSFULLY,
		"Plik został zapisany pomyślnie"},
		
		{AcsMriKeys_acsmsg.SF99368_37_NEEDED,
		"Należy zainstalować grupową PTF SF99368 o poziomie 37 lub wyższym."},

		{AcsMriKeys_acsmsg.SF99713_12_NEEDED,
		"Należy zainstalować grupową PTF SF99713 o poziomie 12 lub wyższym."},

		{AcsMriKeys_acsmsg.NEED_71,
		"Wymagany jest system IBM i w wersji 7.1 lub nowszej."},

		{AcsMriKeys_acsmsg.SERVER_DOESNT_SUPPORT_THIS,
		"Serwer nie obsługuje tej operacji."},

		{AcsMriKeys_acsmsg.CONNECTING_DOTDOTDOT,
		"Łączenie..."},

		{AcsMriKeys_acsmsg.ERROR_EXCL_POINT,
		"Błąd!"},

		{AcsMriKeys_acsmsg.LISTENING_4_REQS,
		"Nasłuchiwanie żądań"},

		{AcsMriKeys_acsmsg.STOPPED,
		"Zatrzymano"},

		{AcsMriKeys_acsmsg.STOPPINGDOTDOTDOT,
		"Zatrzymywanie..."},

		{AcsMriKeys_acsmsg.L1C_PLG_NOT_FOUND,
		"Nie znaleziono wtyczki %1$s lub jej użycie jest ograniczone"},

		{AcsMriKeys_acsmsg.L1C_PRB_LAUNCHING,
		"Problem podczas uruchamiania żądania z sieci WWW. Może okazać się konieczne zaktualizowanie produktu"},

		{AcsMriKeys_acsmsg.NAVIGATOR_REQS_TITLE,
		"Żądania produktu Navigator"},

		{AcsMriKeys_acsmsg.START,
		"Uruchom"},

		{AcsMriKeys_acsmsg.STOP,
		"Zatrzymaj"},

		{AcsMriKeys_acsmsg.CONNECTION_INFO,
		"Informacje o połączeniu"},

		{AcsMriKeys_acsmsg.SYSTEM,
		"System"},

		{AcsMriKeys_acsmsg.RUNSQLSCRIPTS_TITLE,
		"Uruchamianie skryptów SQL"},
		
		{AcsMriKeys_acsmsg.SPC_TITLE, 
		"Centrum wydajności SQL"},
		
		{AcsMriKeys_acsmsg.SYSDEBUGGER_TITLE, 
		"Debuger systemu"},
		
		{AcsMriKeys_acsmsg.FIND,
		"Znajdowanie"}, 
		{AcsMriKeys_acsmsg.JSP_SEARCHSTRING_NOTFOUND,
		"Nie znaleziono łańcucha wyszukiwania %s"},
		{AcsMriKeys_acsmsg.JSP_QUICK_FIND,
		"Szybkie znajdowanie"}, 
		{AcsMriKeys_acsmsg.JSP_IGNORE_CASE,
		"Ignoruj wielkość liter"}, 
		{AcsMriKeys_acsmsg.JSP_REG_EXP,
		"Wyrażenie regularne"}, 
		{AcsMriKeys_acsmsg.JSP_WRAP,
		"Zawijanie"}, 
		{AcsMriKeys_acsmsg.JSP_NOTFOUND,
		"nie znaleziono"}, 
		{AcsMriKeys_acsmsg.JSP_FINDNREPLACE_TITLE,
		"Znajdowanie i zastępowanie"}, 
		{AcsMriKeys_acsmsg.NEXT,
		"Dalej"}, 
		{AcsMriKeys_acsmsg.PREVIOUS,
		"Wstecz"}, 
		{AcsMriKeys_acsmsg.REPLACE_ALL,
		"Zastąp wszystkie"},
		{AcsMriKeys_acsmsg.JSP_WRAP_AROUND,
		"Zawijaj"},
		{AcsMriKeys_acsmsg.JSP_WRAP_TOOLTIP,
		"Zawijaj do początku po osiągnięciu końca"},
		{AcsMriKeys_acsmsg.REGULAR_EXPRESSION,
		"Wyrażenie regularne"},
		{AcsMriKeys_acsmsg.IGNORE_CASE, 
		"Ignoruj wielkość liter"}, 
		{AcsMriKeys_acsmsg.REPLACE, 
		"Zastąp"}, 
		{AcsMriKeys_acsmsg.JSP_NUM_REPLS_MADE, 
		"Liczba zastępień: %s"}, 
		{AcsMriKeys_acsmsg.HIGHLIGHT, 
		"Wyróżnienie"}, 
		{AcsMriKeys_acsmsg.REQUIRES_NEWER_NAV, 
		"Wymagany jest interfejs produktu Navigator for i, który jeszcze nie obsługuje tej funkcji.  "}, 
		{AcsMriKeys_acsmsg.MSG_SQL_ERROR,
		"Stan SQL: %1$s\nKod dostawcy: %2$s\nKomunikat: %3$s"},
    };

    /**
     * ListResourceBundle calls this the first time any key is requested. It builds its lookup map
     * from the returned rows and keeps that map. Rows must stay in the two-column {key, text}
     * shape for that load to succeed.
     */
    @Override
    protected Object[][] getContents()
    {
    	// Returns the field itself rather than a copy, so every call hands back the same array
    	// instance.
    	return m_contents;
	}
}

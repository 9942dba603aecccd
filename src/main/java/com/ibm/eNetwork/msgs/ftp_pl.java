package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Polish message bundle for the FTP client, found by the standard ResourceBundle naming rule: the
 * base name plus the "_pl" locale suffix. Every ID here should also exist in the base bundle, so
 * that a lookup for an ID missing here falls back to the parent text instead of throwing.
 * Placeholders such as %1 and %2 are filled in by the caller, and both may appear in any order in
 * a message, as in PRDLG_TRANSFER_TIME where %2 comes before %1. Strings with "&" mark the
 * mnemonic letter in menu labels, and "\n" breaks lines inside dialogs.
 */
public class ftp_pl extends ListResourceBundle
{
	/**
	 * Returns the shared paired array itself, not a copy. ListResourceBundle reads it when
	 * building its lookup table, so contents changed through this reference would affect every
	 * user of the bundle.
	 */
	public Object[][] getContents()
	{
			return resources;
	}

	/**
	 * A flat list of alternating ID and text, paired up in the static block below. The START/END
	 * numbers are labels only and repeat in places; nothing reads them, and neither lookup nor
	 * pairing depends on them. Order matters only within a pair. A duplicate ID is not rejected
	 * here, and which of its texts a lookup returns depends on how ListResourceBundle builds its
	 * table. Some texts, such as the PASS command with its trailing CR LF or the "lcd" and "del"
	 * lines, are protocol or log formats rather than prose and are kept in their exact form.
	 */
	static final private Object[] resourcesTemp = {
// The first item in each resource string is the resource ID. Resource IDs are
// case sensitive. DO NOT change the resource IDs.
//
// The second item in each resource string is the resource string.
//

//START # 1
	"RMTI_NLSTPASS_WORKING",
	"Próba wyświetlenia listy plików w trybie pasywnym",
//END # 1
//START # 2
	"ERR_INVALID_DIR_NAME",
	"Nieprawidłowa nazwa katalogu 1%.\nUpewnij się, że wpisana została nazwa katalogu,\na nie cała ścieżka.",
//END # 2
//START # 3
	"ERR_LOGIN_FAILED",
	"Zalogowanie nie powiodło się.\nUpewnij się, że identyfikator użytkownika i hasło \nsą poprawne, a następnie spróbuj ponownie.",
//END # 3
//START # 4
	"RMTE_GENERIC_1",
	"%1",
//END # 4
//START # 5
	"FTPSCN_RenameTitle",
	"Zmień nazwę",
//END # 5
//START # 6
	"RMTE_NLST",
	"Nie można było pobrać listy plików",
//END # 6
//START # 7
	"LOGON_Directions",
	"Wprowadź identyfikator użytkownika i hasło",
//END # 7
//START # 8
	"ERR_NO_LOCAL_FILE",
	"Nie określono lokalnego pliku.",
//END # 8
//START # 9
	"LCLE_CDUP_NO_PARENT_B",
	"Katalog nadrzędny nie istnieje",
//END # 9
//START # 10
	"LCLE_CDUP_NO_PARENT_A",
	"Brak katalogu nadrzędnego",
//END # 10
//START # 11
	"ERR_DELETE_FOLDER",
	"Usunięcie nie powiodło się.\nByć może katalog nie jest pusty lub \nuprawnienia nie pozwalają na taką czynność działanie.",
//END # 11
//START # 12
	"FTPSCN_Download",
	"Pobierz pliki z hosta",
//END # 12
//START # 13
	"ERR_LIST_ENTRY",
	"Pozycja: %1  %2",
//END # 13
//START # 14
	"FTPSCN_NotConnected",
	"Brak połączenia",
//END # 14
//START # 15
	"RMTE_PLEASE_CONNECT",
	"Połącz się z serwerem FTP",
//END # 15
//START # 16
	"FTPSCN_OverwriteButton",
	"Zastąp",
//END # 16
//START # 17
	"FTPSCN_Remove",
	"Usuń",
//END # 17
//START # 18
	"FTPSCN_Update",
	"Aktualizuj...",
//END # 18
//START # 19
	"MI_MENU_DESELECT_ALL",
	"&Anuluj wybór wszystkiego",
//END # 19
//START # 20
	"DIRVIEW_Name",
	"Nazwa",
//END # 20
//START # 21
	"FTPSCN_SEND",
	"Wyślij do hosta",
//END # 21
//START # 22
	"RMTE_EPSV_ERROR",
	"Serwer FTP nie obsługuje komendy EPSV. Zmień Tryb połączenia  danych we właściwościach FTP.",
//END # 22
//START # 23
	"FTPSCN_DirectoryTitle",
	"Lista katalogów hosta",
//END # 23
//START # 24
	"MI_SELECT_ALL_HELP",
	"Zaznacz wszystkie pliki",
//END # 24
//START # 25
	"RMTE_NO_DATA_2",
	"Nie można utworzyć połączenia do przesyłania danych %1, %2",
//END # 25
//START # 26
	"PRDLG_RECEIVE_INFO",
	"Pobrano %1 kB z %2 kB",
//END # 26
//START # 27
	"FTPSCN_Upload_As",
	"Wyślij pliki do hosta jako...",
//END # 27
//START # 28
	"ERR_PERMISSIONS_DIR_NAME",
	"Niewystarczające uprawnienia do katalogu %1",
//END # 28
//START # 29
	"FTPSCN_ContinueAllButton",
	"Kontynuuj",
//END # 29
//START # 30
	"LOGON_Title",
	"Logowanie FTP",
//END # 30
//START # 31
	"MI_MKDIR_HELP",
	"Utwórz nowy katalog",
//END # 31
//START # 32
	"LCLE_MKD_FAILED_1",
	"Nie można było utworzyć katalogu %1",
//END # 32
//START # 33
	"SORT_HOST_FILES_HELP",
	"Menu wyboru Sortowanie plików hosta",
//END # 33
//START # 34
	"MI_RECEIVE_FILE_ICON",
	"Pobierz",
//END # 34
//START # 35
	"MI_QUOTE",
	"Komenda Quote...",
//END # 35
//START # 36
	"MI_RENAME_FILE",
	"Zmień nazwę...",
//END # 36
//START # 37
	"MI_MENU_AUTO",
	"A&utomatyczny",
//END # 37
//START # 38
	"ERR_DOWNLOADING_FILES",
	"Podczas pobierania wystąpiły następujące błędy",
//END # 38
//START # 39
	"FTPSCN_Rename",
	"Zmień nazwę...",
//END # 39
//START # 40
	"FTPSCN_SkipButton",
	"Pomiń",
//END # 40
//START # 41
	"RMTI_R_1",
	"R%1",
//END # 41
//START # 42
	"PRDLG_TRANSFER_TIME",
	"%2 w %1 sekund",
//END # 42
//START # 43
	"FTPSCN_Remote",
	"Zdalny",
//END # 43
//START # 44
	"MI_SIDE_BY_SIDE",
	"Widok typu jeden obok drugiego",
//END # 44
//START # 45
	"MI_RESUME_XFER_HELP",
	"Wznów wcześniej przerwane przesyłanie",
//END # 45
//START # 46
	"FTPSCN_DelEntries",
	"Usunąć zaznaczone pozycje?",
//END # 46
//START # 47
	"MI_QUOTE_HELP",
	"Wydaj komendę tekstową na serwerze FTP.",
//END # 47
//START # 48
	"PRDLG_DOWNLOAD_START",
	"Trwa pobieranie pliku...",
//END # 48
//START # 49
	"MI_RECEIVE_FILE",
	"Pobierz pliki z hosta",
//END # 49
//START # 50
	"FTPSCN_OptionRename",
	"Wprowadź nową nazwę piku",
//END # 50
//START # 51
	"FTPSCN_SkipAllButton",
	"Pomiń wszystkie",
//END # 51
//START # 52
	"FTPSCN_Add",
	"Dodaj...",
//END # 52
//START # 53
	"MI_MENU_MKDIR",
	"U&twórz katalog...",
//END # 53
//START # 54
	"SECURE_SOCKET_FAILED",
	"Nie można włączyć ochrony gniazda.",
//END # 54
//START # 55
	"RMTE_READ_CTRL",
	"Błąd odczytu z połączenia sterującego",
//END # 55
//START # 56
	"DIRVIEW_Date",
	"Data",
//END # 56
//START # 57
	"LCLE_REL2ABSPATH_2",
	"Dokonano próby zamiany ścieżki względnej %1 na bezwzględną %2",
//END # 57
//START # 58
	"LCLI_CWD_UP",
	"lcd ..",
//END # 58
//START # 59
	"RECONNECTED",
	"Połączenie z serwerem FTP/sftp zostało zerwane i automatycznie nawiązane ponownie.\nOstatnia komenda mogła nie zostać ukończona pomyślnie.",
//END # 59
//START # 60
	"FTPSCN_ConfirmDelete",
	"Potwierdź usunięcie",
//END # 60
//START # 61
	"FTPSCN_Chdir",
	"Idź do katalogu",
//END # 61
//START # 62
	"MI_SEND_TRANSFER_LIST",
	"Wyślij listę przesyłania do hosta...",
//END # 62
//START # 63
	"PRDLG_UPLOAD_START",
	"Trwa ładowanie pliku...",
//END # 63
//START # 64
	"FTPSCN_Rename_HELP",
	"Wprowadź nową nazwę piku",
//END # 64
//START # 65
	"PRDLG_DOWNLOAD_COMPLETE",
	"Pobieranie ukończone!",
//END # 65
//START # 66
	"MI_MENU_SEND_FILE_AS",
	"Wyślij pliki do hosta j&ako...",
//END # 66
//START # 67
	"MI_CHDIR",
	"Zmień katalog",
//END # 67
//START # 68
	"MI_STACKED",
	"Widok typu jeden na drugim",
//END # 68
//START # 69
	"SORT_MENU_LOCAL_FILES",
	"Sortowanie plików &lokalnych",
//END # 69
//START # 70
	"LCLI_RNFR_TO_INFO_2",
	"Rename %1  %2",
//END # 70
//START # 71
	"RMTE_CANT_DOWNLOAD",
	"Błąd podczas próby pobierania pliku.",
//END # 71
//START # 72
	"RMTE_PLEASE_LOGIN",
	"Zaloguj się do serwera FTP",
//END # 72
//START # 73
	"DIRVIEW_Attributes",
	"Atrybuty",
//END # 73
//START # 74
	"SORT_HOST_FILES",
	"Sortowanie plików hosta",
//END # 74
//START # 75
	"CONNECTION_CLOSED",
	"Połączenie z serwerem FTP/sftp zostało zerwane.\nOstatnia komenda mogła nie zostać ukończona pomyślnie.",
//END # 75
//START # 76
	"PRDLG_CANCEL_TRANSFER",
	"Anuluj",
//END #76
//START # 77
	"FTPSCN_EditFile",
	"Edycja pliku",
//END #77
//START # 78
	"PRDLG_STOP_BUTTON",
	"Zamknij",
//END #78
//START # 79
	"FTPSCN_CHOOSE_LIST_DESC",
	"Wybierz listę przesyłania i kliknij przycisk OK.",
//END #79
//START # 80
	"SORT_LOCAL_FILES_HELP",
	"Menu wyboru Sortowanie plików lokalnych",
//END #80
//START # 81
	"RMTE_NO_LOGIN_CANT_SEND",
	"Nie można wysłać pliku, ponieważ użytkownik nie jest zalogowany do serwera FTP.",
//END #81
//START # 82
	"MSG_FILE_OVERWRITTEN",
	"Nadpisywanie pliku: %1",
//END # 82
//START # 83
	"MI_MENU_QUOTE",
	"Komenda Qu&ote...",
//END # 83
//START # 84
	"FTPSCN_SEND_HELP",
	"Wyślij wybrane pliki do hosta",
//END # 84
//START # 85
	"ERR_PERMISSION_FILES",
	"Przynajmniej jeden z plików nie ma wystarczających uprawnień",
//END # 85
//START # 86
	"FTPSCN_Local",
	"Lokalny",
//END #86
//START # 87
	"FTPSCN_MkdirTitle",
	"Utwórz katalog",
//END #87
//START # 88
	"DETAILS",
	"Szczegóły: %1",
//END #88
//START # 89
	"MI_REFRESH_HELP",
	"Odśwież widok",
//END #89
//START # 90
	"FTPSCN_RemoveAllButton",
	"Usuń wszystkie",
//END #90
//START # 91
	"MI_MENU_RECEIVE_FILE_AS",
	"Pobierz pli&ki z hosta jako...",
//END #91
//START # 92
	"MI_MENU_SEND_TRANSFER_LIST",
	"Wyślij &listę przesyłania do hosta...",
//END #92
//START # 93
	"QUOTE_EnterQuoteCommand",
	"Wprowadź komendę, która ma być wysłana do zdalnego hosta.",
//END #93
//START # 94
	"MI_MENU_TRANSFER_MODE",
	"T&ryb przesyłania",
//END #94
//START # 95
	"DIRVIEW_Size",
	"Wielkość",
//END #95
//START # 00
	"LCLI_DELE_FILE_OK_1",
	"Usunięty plik %1",
//END #00
//START # 01
	"RMTE_CREATE_PASSIVE_1",
	"Nie można było utworzyć pasywnego połączenia do przesyłania danych: %1",
//END #01
//START # 02
	"RMTE_CREATE_DATACONN_1",
	"Nie można było utworzyć gniazdka dla połączenia do przesyłania danych: %1",
//END #02
//START # 03
	"MI_MENU_STACKED",
	"Widok typu jeden &na drugim",
//END #03
//START # 04
	"LCLE_RNFR_MISSING_1",
	"Nie znaleziono %1",
//END #04
//START # 05
	"LCLE_DELE_FILE_FAILED_1",
	"Nie można usunąć zbioru %1",
//END #05
//START # 06
	"RMTE_ACCEPT_FAIL_2",
	"Nie można utworzyć gniazdka danych. Operacja akceptowania nie powiodła się: %1, %2",
//END #06
//START # 07
	"FTPSCN_NewList",
	"Nowa lista przesyłania",
//END #07
//START # 08
	"MI_SEND_FILE_ICON",
	"Wyślij",
//END #08
//START # 09
	"PRDLG_CLEAR_BUTTON",
	"Wyczyść",
//END #09
//START # 10
	"LCLI_DELE_DIR_INFO_1",
	"del  %1",
//END #10
//START # 11
	"MI_ASCII_TYPES",
	"Typy plików ASCII...",
//END #11
//START # 12
	"SERVER_RESPONSE",
	"Odpowiedź serwera: %1",
//END #12
//START # 13
	"RMTE_CANT_NLST_NOT_LOGGED",
	"Nie można wyświetlić listy plików, ponieważ użytkownik nie jest zalogowany do serwera FTP",
//END #13
//START # 14
	"LCLE_RNFR_TO_FAILED_2",
	"Nie można było zmienić nazwy %1 na %2",
//END #14
//START # 15
	"FTPSCN_RECEIVE",
	"Odbierz z hosta",
//END #15
//START # 16
	"MI_ASCII",
	"ASCII",
//END #16
//START # 17
	"RMTI_CONN_CLOSED_RMT",
	"Połączenie zostało zamknięte przez zdalny host",
//END #17
//START # 18
	"MI_VIEW_FILE_HELP",
	"Wyświetl wybrany plik",
//END #18
//START # 19
	"MI_MENU_VIEW_HOST",
	"Lista katalogów &hosta...",
//END #19
//START # 20
	"MI_MENU_SIDE_BY_SIDE",
	"&Widok typu jeden obok drugiego",
//END #20
//START # 21
	"CONNECT_FAILED",
	"Nie można połączyć się z serwerem FTP/sftp.",
//END #21
//START # 22
	"RMTE_BROKEN_PIPE",
	"Połączenie zostało zerwane. Potok jest zerwany.",
//END #22
//START # 23
	"MI_MENU_RECV_TRANSFER_LIST",
	"Pobierz li&stę przesyłania z hosta...",
//END #23
//START # 24
	"RMTE_NO_DATA_IO_1",
	"Nie można pobrać we/wy dla gniazdka danych: %1",
//END #24
//START # 25
	"MI_SEND_AS_FILE_ICON",
	"Wyślij jako...",
//END #25
//START # 26
	"MI_PASTE_HELP",
	"Wklej plik",
//END #26
//START # 27
	"RMTE_CLOSE_PASSIVE",
	"Błąd podczas zamykania pasywnego gniazdka danych.",
//END #27
//START # 28
	"FTPSCN_TRANS_LIST_ADD",
	"Plik %1 został dodany do listy %2.",
//END #28
//START # 29
	"PRDLG_UNKNOWN",
	"(nieznany)",
//END #29
//START # 30
	"SORT_LOCAL_FILES",
	"Sortowanie plików lokalnych",
//END #30
//START # 31
	"MI_MENU_SEND_FILE",
	"&Wyślij pliki do hosta",
//END #31
//START # 32
	"MI_FTP_LOG",
	"Protokół przesyłania",
//END #32
//START # 33
	"MI_DELETE_FILE",
	"Usuń...",
//END #33
//START # 34
	"MI_RESUME_XFER",
	"Wznów przesyłanie",
//END #34
//START # 35
	"FTPSCN_SEND_LIST_TITLE",
	"Wyślij listę przesyłania",
//END #35
//START # 36
	"PRDLG_UPLOAD_COMPLETE",
	"Ładowanie ukończone!",
//END #36
//START # 37
	"MI_REFRESH",
	"Odśwież",
//END #37
//START # 38
	"MI_RECEIVE_FILE_AS",
	"Pobierz pliki z hosta jako...",
//END #38
//START # 39
	"MI_CHDIR_HELP",
	"Przejdź do katalogu",
//END #39
//START # 40
	"SORT_MENU_BY_NAME",
	"Według &nazwy",
//END #40
//START # 41
	"MSG_FILE_APPENDED",
	"Dopisywanie do pliku: %1",
//END #41
//START # 42
	"DIRVIEW_DirTraverse_DESC",
	"Informacje o katalogu.",
//END #42
//START # 43
	"MI_VIEW_HOST",
	"Lista katalogów hosta...",
//END #43
//START # 44
	"MI_ASCII_HELP",
	"Tryb przesyłania ASCII",
//END #44
//START # 45
	"FTPSCN_Mkdir_HELP",
	"Wprowadź nazwę nowego katalogu",
//END #45
//START # 46
	"FTPSCN_TRANS_LIST_STATUS",
	"Status listy przesyłania",
//END #46
//START # 47
	"FTPSCN_Delete",
	"Usuń...",
//END #47
//START # 48
	"PRDLG_LOCAL_FILE",
	"Plik lokalny: %1",
//END #48
//START # 49
	"RMTI_SITE_OK",
	"Komenda SITE została wykonana pomyślnie",
//END #49
//START # 50
	"FTPSCN_CurrentDir",
	"Bieżący katalog:",
//END #50
//START # 51
	"RECONNECTING",
	"Próba ponownego nawiązania połączenia z serwerem FTP/sftp...",
//END #51
//START # 52
	"RMTE_SSL_NO_IO_4HOST_1",
	"Nie można włączyć ochrony strumienia wejściowego/wyjściowego dla: %1",
//END # 52
//START # 53
	"FTPSCN_ConfirmTitle",
	"Potwierdzenie",
//END # 53
//START # 54
	"RMTE_READ_FAIL_2",
	"Nie można pobrać gniazdka do przesyłania danych z właściwości serversocket: %1, %2",
//END # 54
//START # 55
	"SORT_BY_NAME",
	"Według nazwy",
//END # 55
//START # 56
	"MI_DESELECT_ALL",
	"Anuluj zaznaczenie wszystkich",
//END # 56
//START # 57
	"RMTE_NO_LISTEN_2",
	"Nie można utworzyć portu nasłuchującego:  %1, %2",
//END # 57
//START # 58
	"ERR_CODEPAGE_CONVERTER",
	"Nie można uruchamiać Konwertera stron kodowych w przeglądarce obsługującej język Java2. Należy użyć klienta pobieranego z diagnostyką lub klienta buforowanego, albo skontaktować się z administratorem systemu i poszukać innych rozwiązań.",
//END # 58
//START # 59
	"MI_MENU_RENAME_FILE",
	"Z&mień nazwę...",
//END # 59
//START # 60
	"MI_SEND_FILE",
	"Wyślij pliki do hosta",
//END # 60
//START # 61
	"MI_DEFAULTS",
	"Ustawienia domyślne przesyłania plików...",
//END # 61
//START # 62
	"MI_CONVERTER",
	"Konwerter stron kodowych",
//END # 62
//START # 63
	"MI_CONVERTER_ELLIPSES",
	"Konwerter stron kodowych...",
//END # 63
//START # 64
	"FTPSCN_RenameButton",
	"Zapisz jako",
//END # 64
//START # 65
	"RMTE_CLOSE_SOCKET",
	"Błąd podczas zamykania gniazdka serwera.",
//END # 65
//START # 66
	"MI_MENU_ASCII",
	"&ASCII",
//END # 66
//START # 67
	"MI_SELECT_ALL",
	"Zaznacz wszystko",
//END # 67
//START # 68
	"RMTI_PASS",
	"PASS xxxxxx\r\n",
//END # 68
//START # 69
	"RMTI_SOCKS_SET_2",
	"Serwer socks został ustawiony w następujący sposób, nazwa hosta = %1, port = %2",
//END # 69
//START # 70
	"FTPSCN_Mode",
	"Tryb",
//END # 70
//START # 71
	"PRDLG_TRANSFER_RATE",
	"%2 z szybkością %1 kB/sekundę",
//END # 71
//START # 72
	"FTPSCN_OptionOverwrite",
	"Plik docelowy już istnieje.",
//END # 72
//START # 73
	"FTPSCN_Upload",
	"Wyślij pliki do hosta",
//END # 73
//START # 74
	"MSG_FILE_SKIPPED",
	"Pomijanie pliku: %1",
//END # 74
//START # 75
	"MI_MENU_BINARY",
	"&Binarny",
//END # 75
//START # 76
	"TMODE_GetTransferMode",
	"Tryb przesyłania",
//END # 76
//START # 77
	"RMTE_REMOTE_FILE_DNE_1",
	"Na zdalnym hoście nie znaleziono pliku %1",
//END # 77
//START # 78
	"FTPSCN_AddFile",
	"Dodaj plik",
//END # 78
//START # 79
	"MI_ADD_TO_TRANSFER_LIST_SH",
	"Dodaj do listy",
//END # 79
//START # 80
	"SORT_MENU_BY_DATE",
	"Według &daty",
//END # 80
//START # 81
	"MI_RECV_TRANSFER_LIST",
	"Pobierz listę przesyłania z hosta...",
//END # 81
//START # 82
	"RMTE_CANT_SEND",
	"Błąd podczas próby wysłania pliku na serwer.",
//END # 82
//START # 83
	"RMTE_WRIT_FILE",
	"Błąd podczas zapisywania do pliku.",
//END # 83
//START # 84
	"SSO_LOGIN_FAILED",
	"Funkcja Web Express Logon nie powiodła się, zwrócono następujący błąd: %1",
//END # 84
//START # 85
	"FTPSCN_SEND_LIST",
	"Wyślij listę",
//END # 85
//START # 86
	"LOGIN_FAILED",
	"Nie można zalogować się do serwera FTP/sftp.",
//END # 86
//START # 87
	"RMTE_CANT_NLST_NOT_CONN",
	"Nie można wyświetlić listy plików, ze względu na brak połączenia z serwerem FTP",
//END # 87
//START # 88
	"FTPSCN_ListExists2",
	"Lista już istnieje",
//END # 88
//START # 89
	"MI_MENU_CONVERTER_ELLIPSES",
	"&Konwerter stron kodowych...",
//END # 89
//START # 90
	"SORT_BY_DATE",
	"Według daty",
//END # 90
//START # 91
	"MI_MENU_ADD_TO_TRANSFER_LIST",
	"&Dodaj do bieżącej listy przesyłania",
//END # 91
//START # 92
	"RMTE_NO_SRVR_IO_2",
	"Nie można pobrać we/wy dla gniazdka serwera: %1, %2",
//END # 92
//START # 93
	"LCLE_DELE_FILE_OK_1",
	"Usunięty plik %1",
//END # 93
//START # 94
	"RMTE_NOT_LOGGEDIN",
	"Użytkownik nie jest zalogowany do żadnego serwera FTP",
//END # 94
//START # 95
	"FTPSCN_ChdirTitle",
	"Zmień katalog",
//END # 95
//START # 00
	"MI_RECEIVE_AS_FILE_ICON",
	"Pobierz jako...",
//END # 00
//START # 01
	"PROE_CWD_NO_NAME_SM",
	"Dokonano próby zmiany katalogu bez podania nazwy katalogu",
//END # 01
//START # 02
	"DIRVIEW_DirTraverse",
	"Katalog:",
//END # 02
//START # 03
	"FTPSCN_PCName",
	"Nazwa pliku lokalnego",
//END # 03
//START # 04
	"NO_LANG_SUPPORT",
	"Serwer FTP %1 nie obsługuje wybranego języka.\n Komunikaty i odpowiedzi serwera będą \n wyświetlane w języku angielskim przy użyciu kodu ASCII.",
//END # 04
//START # 05
	"RMTE_SSL_BAD_CN",
	"Błędna nazwa certyfikatu (CN), nie można uwierzytelnić serwera.",
//END # 05
//START # 06
	"MI_SEND_FILE_AS",
	"Wyślij pliki do hosta jako...",
//END # 06
//START # 07
	"RMTE_LOCAL_FILE_DNE_1",
	"Na komputerze lokalnym nie znaleziono pliku %1",
//END # 07
//START # 08
	"RMTI_RESTART_DISABLE",
	"Opcja Restartable jest wyłączona",
//END # 08
//START # 09
	"RMTE_FILE_NOEXIT_1",
	"Nie znaleziono %1.",
//END # 09
//START # 10
	"LCLE_DIR_NOEXIST_1",
	"Nie znaleziono katalogu %1",
//END # 10
//START # 11
	"RMTI_SYST_OK",
	"Komenda SYST została wykonana pomyślnie",
//END # 11
//START # 12
	"MI_LIST",
	"Lista",
//END # 12
//START # 13
	"LCLI_DELE_FILE_INFO_1",
	"del  %1",
//END # 13
//START # 14
	"FTPSCN_AppendAllButton",
	"Dopisz do wszystkich",
//END # 14
//START # 15
	"LCLI_DELE_DIR_OK_1",
	"Usunięty katalog %1",
//END # 15
//START # 16
	"PRDLG_REMOTE_FILE",
	"Plik zdalny: %1",
//END # 16
//START # 17
	"MI_MENU_SELECT_ALL",
	"Z&aznacz wszystko",
//END # 17
//START # 18
	"MI_MENU_RECEIVE_FILE",
	"&Pobierz pliki z hosta",
//END # 18
//START # 19
	"RMTI_RESTART_ENABLED",
	"Opcja Restartable jest włączona",
//END # 19
//START # 00
	"SORT_MENU_BY_SIZE",
	"Według &wielkości",
//END # 00
//START # 01
	"RMTE_UNKNOWN_HOST_1",
	"Nieznany host: %1",
//END # 01
//START # 02
	"MI_COPY_HELP",
	"Kopiuj plik",
//END # 02
//START # 03
	"LOGON_Directions_Anon",
	"Wprowadź swój adres e-mail i informacje o hoście",
//END # 03
//START # 04
	"ERR_NO_REMOTE_FILE",
	"Nie określono zdalnego pliku.",
//END # 04
//START # 05
	"MI_BINARY_HELP",
	"Binarny tryb przesyłania",
//END # 05
//START # 06
	"DIRVIEW_up_help",
	"Zmień katalog na nadrzędny",
//END # 06
//START # 07
	"LCLI_MKD_OK_1",
	"Utworzono katalog %1",
//END # 07
//START # 08
	"FTPSCN_RECEIVE_HELP",
	"Odbierz wybrane pliki z hosta",
//END # 08
//START # 09
	"LCLE_FILE_NOEXIST_1",
	"Plik  %1  nie istnieje",
//END # 09
//START # 10
	"LCLI_NLST_INFO",
	"Lokalna lista plików",
//END # 10
//START # 11
	"RMTI_CONN_LOST",
	"Połączenie zostało zerwane.",
//END # 11
//START # 12
	"LOGON_Directions_SSH",
	"Wprowadź identyfikator użytkownika i informacje o hoście",
//END # 12
//START # 13
	"MI_MENU_ASCII_TYPES",
	"Typy p&lików ASCII...",
//END # 13
//START # 14
	"RMTE_IOFAIL_CLOSE",
	"Podczas przerywania połączenia nie powiodła się operacja we/wy",
//END # 14
//START # 15
	"RMTE_NO_SVR_CANT_SEND",
	"Nie można wysłać pliku, ponieważ użytkownik nie jest połączony z serwerem FTP.",
//END # 15
//START # 16
	"LOGON_Save",
	"Zapisz ",
//END # 16
//START # 17
	"SORT_BY_SIZE",
	"Według wielkości",
//END # 17
//START # 18
	"MI_CUT_HELP",
	"Wytnij plik",
//END # 18
//START # 19
	"LCLE_DELE_DIR_FAILED_1",
	"Nie można usunąć katalogu %1. Być może nie jest on pusty",
//END # 19
//START # 20
	"MI_TRANSFER_MODE",
	"Tryb przesyłania",
//END # 20
//START # 21
	"SORT_MENU_HOST_FILES",
	"Sortowanie plików &hosta",
//END # 21
//START # 22
	"RMTE_SOCKET_CLOSE_SSL",
	"Błąd podczas zamykania chronionego gniazda.",
//END # 22
//START # 23
	"FTPSCN_SEND_LIST_DIALOG",
	"Wyślij listę...",
//END # 23
//START # 24
	"SORT_BY_ATTRIBUTES",
	"Według atrybutów ",
//END # 24
//START # 25
	"MI_PROGRESS_BAR",
	"Wskaźnik postępu",
//END # 25
//START # 26
	"RMTE_CANT_NLST",
	"Nie można było pobrać listy plików",
//END # 26
//START # 27
	"FTPSCN_RECV_LIST_DIALOG",
	"Pobierz listę...",
//END # 27
//START # 28
	"RMTI_QUOTE_OK",
	"Komenda Quote została wykonana pomyślnie",
//END # 28
//START # 29
	"DIRVIEW_up",
	"W górę",
//END # 29
//START # 30
	"RMTI_SFTP_CONNECTING",
	"Nawiązywanie połączenia... ( sftp )",
//END # 30
//START # 31
	"FTPSCN_OverwriteTitle",
	"Potwierdzenie zastąpienia",
//END # 31
//START # 32
	"MI_DESELECT_ALL_HELP",
	"Anuluj zaznaczenie wszystkich plików w aktywnym widoku",
//END # 32
//START # 33
	"DIRVIEW_mkdir_help",
	"Utwórz katalog",
//END # 33
//START # 34
	"FTPSCN_ConfirmDeleteDir",
	"Kliknij przycisk OK, aby usunąć katalog i jego zawartość:",
//END # 34
//START # 35
	"MI_STOP_XFER",
	"Zatrzymaj przesyłanie",
//END # 35
//START # 36
	"RMTE_CONN_FAIL_SSL",
	"Serwer nie obsługuje ochrony przy użyciu protokołu TLS lub SSL.",
//END # 36
//START # 37
	"ERR_NO_PERMISSION",
	"Niewystarczające uprawnienia",
//END # 37
//START # 38
	"RMTE_GENERIC_SSL1",
	"Błąd podczas zabezpieczania gniazda.",
//END # 38
//START # 39
	"MI_MENU_REFRESH",
	"&Odśwież",
//END # 39
//START # 40
	"MI_COPY",
	"Kopiuj",
//END # 40
//START # 41
	"FTPSCN_Chdir_HELP",
	"Wprowadź katalog, do którego chcesz przejść",
//END # 41
//START # 42
	"LCLE_DIR_EXISTS_1",
	"%1 już istnieje",
//END # 42
//START # 43
	"MI_MENU_TRANSFER_LIST_MGR",
	"&Menedżer listy przesyłania",
//END # 43
//START # 44
	"MI_AUTO_HELP",
	"Automatycznie wykryj tryb przesyłania",
//END # 44
//START # 45
	"MI_MENU_DELETE_FILE",
	"&Usuń",
//END # 45
//START # 46
	"QUOTE_GetQuoteCommand",
	"Komenda Quote",
//END # 46
//START # 47
	"FTPSCN_Download_As",
	"Pobierz pliki z hosta jako...",
//END #47
//START # 48
	"RMTE_NO_IO_4HOST_1",
	"Nie można pobrać strumienia wejściowego/wyjściowego dla: %1",
//END # 48
//START # 49
	"MI_AUTO",
	"Automatycznie",
//END # 49
//START # 50
	"MI_DELETE_FILE_HELP",
	"Usuń zaznaczony plik lub katalog",
//END # 50
//START # 51
	"FTPSCN_CHOOSE_LIST",
	"Wybierz listę przesyłania",
//END # 51
//START # 52
	"MI_VIEW_HOST_ICON",
	"Wyświetl hosta...",
//END # 52
//START # 53
	"DIRVIEW_mkdir",
	"mkdir",
//END # 53
//START # 54
	"FTPSCN_SHOW_ERRORS",
	"Pokaż status...",
//END #54
//START # 55
	"MI_CONVERTER_HELP",
	"Dokonaj konwersji plików ascii z jednej strony kodowej do innej.",
//END # 55
//START # 56
	"FTPSCN_RECV_LIST",
	"Pobierz listę",
//END # 56
//START # 57
	"NO_UTF8_SUPPORT",
	"Serwer FTP %1 nie obsługuje kodowania UTF-8",
//END # 57
//START # 58
	"MI_RENAME_FILE_HELP",
	"Zmień nazwę wybranego pliku lub katalogu",
//END # 58
//START # 59
	"RMTE_NO_FTP_SVR",
	"Użytkownik nie jest połączony z żadnym serwerem FTP",
//END # 59
//START # 60
	"MI_DETAILS",
	"Szczegóły",
//END # 60
//START # 61
	"FTPSCN_AppendButton",
	"Dopisz",
//END # 61
//START # 62
	"MI_STOP_XFER_HELP",
	"Zatrzymaj przesyłanie w toku",
//END # 62
//START # 63
	"SORT_MENU_BY_ATTRIBUTES",
	"Według &atrybutów",
//END # 63
//START # 64
	"LOGON_Password",
	"Hasło:",
//END # 64
//START # 65
	"FTPSCN_EditList",
	"Edycja listy przesyłania",
//END # 65
//START # 66
	"LCLI_CWD_1",
	"lcd %1",
//END # 66
//START # 67
	"MI_ADD_TO_TRANSFER_LIST",
	"Dodaj do bieżącej listy przesyłania",
//END # 67
//START # 68
	"FTPSCN_HostName",
	"Nazwa pliku hosta",
//END # 68
//START # 69
	"FTPSCN_DelList",
	"Usunąć wybraną listę?",
//END # 69
//START # 70
	"FTPSCN_RECV_LIST_TITLE",
	"Pobierz listę przesyłania",
//END # 70
//START # 71
	"MI_CUT",
	"Wytnij",
//END # 71
//START # 72
	"FTPSCN_TRANS_LIST_FIN",
	"Lista zakończona; liczba błędów %1.",
//END # 72
//START # 73
	"FTPSCN_SaveAsTitle",
	"Zapisz jako",
//END # 73
//START # 74
	"LCLI_MKD_INFO_1",
	"mkdir %1",
//END # 74
//START # 75
	"MI_FTP_LOG_HELP",
	"Protokół przesyłania plików",
//END # 75
//START # 76
	"FTPSCN_ConfirmDeleteFile",
	"Kliknij przycisk OK, aby usunąć zbiór:",
//END # 76
//START # 77
	"PRDLG_SEND_INFO",
	"Wysłano %1 kB z %2 kB",
//END # 77
//START # 78
	"RMTE_WHILE_CONNECTING",
	"Błąd podczas nawiązywania połączenia",
//END # 78
//START # 79
	"FTPSCN_ListExists",
	"Lista przesyłania już istnieje",
//END # 79
//START # 80
	"MI_BINARY",
	"Binarny",
//END # 80
//START # 81
	"LCLI_RNFR_TO_OK_2",
	"Zmieniono nazwę  %1 na %2",
//END # 81
//START # 82
	"FTPSCN_OverwriteAllButton",
	"Zastąp wszystkie",
//END # 82
//START # 83
	"MI_VIEW_FILE",
	"Wyświetl plik",
//END # 83
//START # 84
	"MI_PASTE",
	"Wklej",
//END # 84
//START # 85
	"RMTI_PATIENCE",
	"Może to chwilę potrwać",
//END # 85
//START # 86
	"FTPSCN_Mkdir",
	"Utwórz katalog...",
//END # 86
//START # 87
	"MI_MKDIR",
	"Utwórz katalog...",
//END # 87
};

    /**
     * Filled once by the static initializer below, before getContents can be called, and not
     * reassigned afterwards.
     */
    private static Object[][] resources;

	// Pair up consecutive key/value entries of resourcesTemp
	static {
		// Integer division drops a trailing unpaired entry, so an odd-length resourcesTemp
		// silently loses its last string rather than failing; entries must always be added as an
		// ID followed by its text. With 2N entries this yields N pairs, for example 6 entries give
		// 3 rows.
		int _QUANT = resourcesTemp.length / 2;
		// The outer array is sized first and each row is filled in the loop below; a row left null
		// would make ListResourceBundle fail when it loads its contents.
		resources = new Object [_QUANT][];
		// Loops over resources.length rather than resourcesTemp.length, so the index 2i+1 never
		// runs past the flat array, even when its length is odd.
		for (int _i = 0; _i < resources.length; ++_i) {
			// Each row is a fresh two-element array of key and value, the shape ListResourceBundle
			// expects from getContents.
			resources[_i] = new Object[2];
			// Element 2i+1 is the text for row i; with i = 3 this reads index 7 while the ID comes
			// from index 6. An entry inserted or removed alone shifts every later pair, turning
			// IDs into texts and texts into IDs.
			resources[_i][1] = resourcesTemp[_i * 2 + 1];
			// Element 2i is the lookup key. ListResourceBundle matches keys case-sensitively, so
			// the IDs here must match exactly what callers pass to getString, or the lookup throws
			// MissingResourceException.
			resources[_i][0] = resourcesTemp[_i * 2];
		}
	}
}

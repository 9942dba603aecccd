/*
 * Supplies Czech-language message and label text for an FTP/sftp file-transfer client through the
 * standard Java ResourceBundle lookup. The text starts as one flat array of alternating keys and
 * values. A static initializer then copies it, once and at class-load time, into the array of
 * two-element pairs that ListResourceBundle expects. getContents hands that pair array to the base
 * class, which builds its key-to-value map from it the first time a lookup is made. Callers only
 * read this bundle; it holds no other state and needs no call order beyond normal bundle loading.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * The "_cs" suffix follows the ResourceBundle naming rule, so ResourceBundle.getBundle picks this
 * class for the Czech locale when asked for the matching base name. Extending ListResourceBundle
 * means only getContents has to be written; handleGetObject and getKeys come from the base class
 * and work on the pairs it returns. A key missing here falls through to any parent bundle. If no
 * bundle has the key, getString throws MissingResourceException rather than returning null.
 */
public class ftp_cs
  extends ListResourceBundle
{
  /**
   * Even positions (0, 2, 4, ...) hold keys and the odd position right after each key holds its
   * text, so "RMTE_GENERIC_1" at index 6 pairs with "%1" at index 7. Adding or removing a single
   * element shifts every later key onto a value and every value onto a key, so entries must always
   * be edited as whole pairs. Values keep their "%1"/"%2" tokens, "&" characters, "\n" and "\r\n"
   * sequences exactly as written. This bundle does nothing with them; whatever reads a value gets
   * the raw string. Every element must be non-null, because ListResourceBundle throws
   * NullPointerException on a null key or value when it loads. If a key ever appears twice, the
   * later pair wins when the base class fills its map.
   */
  private static final Object[] resourcesTemp = {
    "RMTI_NLSTPASS_WORKING", "Pokus o zobrazen\u00ed seznamu soubor\u016f v PASIVN\u00cdM re\u017eimu", "ERR_INVALID_DIR_NAME",
    "Neplatn\u00fd n\u00e1zev adres\u00e1\u0159e %1.\nUjist\u011bte se, \u017ee jste napsali pouze n\u00e1zev \nadres\u00e1\u0159e a nikoli \u00faplnou cestu.",
    "ERR_LOGIN_FAILED",
    "P\u0159ihl\u00e1\u0161en\u00ed selhalo.\nUjist\u011bte se, \u017ee je v\u00e1\u0161 ID u\u017eivatele a heslo \nspr\u00e1vn\u00e9, a pokuste se p\u0159ihl\u00e1sit znovu.",
    "RMTE_GENERIC_1", "%1", "FTPSCN_RenameTitle", "P\u0159ejmenovat", "RMTE_NLST",
    "Nelze z\u00edskat seznam soubor\u016f", "LOGON_Directions", "Zadejte jm\u00e9no u\u017eivatele a heslo",
    "ERR_NO_LOCAL_FILE", "Nebyl ur\u010den \u017e\u00e1dn\u00fd lok\u00e1ln\u00ed soubor.",
    "LCLE_CDUP_NO_PARENT_B", "Nad\u0159azen\u00fd adres\u00e1\u0159 neexistuje", "LCLE_CDUP_NO_PARENT_A",
    "\u017d\u00e1dn\u00fd nad\u0159azen\u00fd adres\u00e1\u0159", "ERR_DELETE_FOLDER",
    "Odstran\u011bn\u00ed selhalo.\nAdres\u00e1\u0159 mo\u017en\u00e1 nen\u00ed pr\u00e1zdn\u00fd nebo \npro tuto akci nem\u00e1te dosta\u010duj\u00edc\u00ed opr\u00e1vn\u011bn\u00ed.",
    "FTPSCN_Download", "P\u0159\u00edjem soubor\u016f od hostitele", "ERR_LIST_ENTRY", "Polo\u017eka: %1  %2",
    "FTPSCN_NotConnected", "Nep\u0159ipojeno", "RMTE_PLEASE_CONNECT",
    "P\u0159ipojte se pros\u00edm k serveru FTP", "FTPSCN_OverwriteButton", "P\u0159epsat", "FTPSCN_Remove",
    "Odebrat", "FTPSCN_Update", "Aktualizovat...", "MI_MENU_DESELECT_ALL", "Z&ru\u0161it v\u00fdb\u011br",
    "DIRVIEW_Name", "N\u00e1zev", "FTPSCN_SEND", "Odeslat hostiteli", "RMTE_EPSV_ERROR",
    "Server FTP nepodporuje p\u0159\u00edkaz EPSV. Zm\u011b\u0148te pros\u00edm re\u017eim datov\u00e9ho spojen\u00ed ve vlastnostech protokolu FTP.",
    "FTPSCN_DirectoryTitle", "Seznam adres\u00e1\u0159\u016f hostitele", "MI_SELECT_ALL_HELP",
    "Vybrat v\u0161echny soubory", "RMTE_NO_DATA_2", "Nelze vytvo\u0159it datov\u00e9 spojen\u00ed %1, %2",
    "PRDLG_RECEIVE_INFO", "P\u0159ijato %1 kb z %2 kb", "FTPSCN_Upload_As", "Odeslat soubory hostiteli jako...",
    "ERR_PERMISSIONS_DIR_NAME", "Nedostate\u010dn\u00e1 opr\u00e1vn\u011bn\u00ed pro adres\u00e1\u0159 %1",
    "FTPSCN_ContinueAllButton", "Pokra\u010dovat", "LOGON_Title", "P\u0159ihl\u00e1\u0161en\u00ed FTP",
    "MI_MKDIR_HELP", "Vytvo\u0159it nov\u00fd adres\u00e1\u0159", "LCLE_MKD_FAILED_1",
    "Nelze vytvo\u0159it adres\u00e1\u0159 %1", "SORT_HOST_FILES_HELP",
    "Nab\u00eddka volby Se\u0159adit soubory hostitele", "MI_RECEIVE_FILE_ICON", "P\u0159\u00edj", "MI_QUOTE",
    "P\u0159\u00edkaz Quote...", "MI_RENAME_FILE", "P\u0159ejmenovat...", "MI_MENU_AUTO", "A&utomatick\u00fd",
    "ERR_DOWNLOADING_FILES",
    "P\u0159i stahov\u00e1n\u00ed do\u0161lo k n\u00e1sleduj\u00edc\u00edm chyb\u00e1m.", "FTPSCN_Rename",
    "P\u0159ejmenovat...", "FTPSCN_SkipButton", "P\u0159esko\u010dit", "RMTI_R_1", "R%1", "PRDLG_TRANSFER_TIME",
    "%2 za %1 sekund", "FTPSCN_Remote", "Vzd\u00e1len\u00fd", "MI_SIDE_BY_SIDE", "Pohled vedle sebe",
    "MI_RESUME_XFER_HELP", "Obnovit d\u0159\u00edve p\u0159eru\u0161en\u00fd p\u0159enos", "FTPSCN_DelEntries",
    "Chcete odstranit vybran\u00e9 polo\u017eky?", "MI_QUOTE_HELP",
    "Zadat na serveru FTP liter\u00e1ln\u00ed p\u0159\u00edkaz.", "PRDLG_DOWNLOAD_START",
    "Prob\u00edh\u00e1 stahov\u00e1n\u00ed souboru...", "MI_RECEIVE_FILE",
    "P\u0159\u00edjem soubor\u016f od hostitele", "FTPSCN_OptionRename", "Zadejte nov\u00fd n\u00e1zev souboru",
    "FTPSCN_SkipAllButton", "P\u0159esko\u010dit v\u0161e", "FTPSCN_Add", "P\u0159idat...", "MI_MENU_MKDIR",
    "V&ytvo\u0159it adres\u00e1\u0159...", "SECURE_SOCKET_FAILED", "Soket nelze zabezpe\u010dit.",
    "RMTE_READ_CTRL", "Chyba p\u0159i \u010dten\u00ed z \u0159\u00eddic\u00edho spojen\u00ed", "DIRVIEW_Date",
    "Datum", "LCLE_REL2ABSPATH_2", "Pokusili jste se nahradit relativn\u00ed cestu %1 absolutn\u00ed cestou %2",
    "LCLI_CWD_UP", "lcd ..", "RECONNECTED",
    "Spojen\u00ed se serverem FTP/sftp bylo ztraceno a automaticky obnoveno.\nPosledn\u00ed p\u0159\u00edkaz nemusel b\u00fdt \u00fasp\u011b\u0161n\u011b dokon\u010den.",
    "FTPSCN_ConfirmDelete", "Potvrzen\u00ed odstran\u011bn\u00ed", "FTPSCN_Chdir",
    "P\u0159ej\u00edt do adres\u00e1\u0159e", "MI_SEND_TRANSFER_LIST",
    "Odeslat seznam pro p\u0159enos hostiteli...", "PRDLG_UPLOAD_START",
    "Prob\u00edh\u00e1 odes\u00edl\u00e1n\u00ed souboru...", "FTPSCN_Rename_HELP",
    "Zadejte nov\u00fd n\u00e1zev souboru", "PRDLG_DOWNLOAD_COMPLETE", "Stahov\u00e1n\u00ed dokon\u010deno!",
    "MI_MENU_SEND_FILE_AS", "Odeslat sou&bory hostiteli jako...", "MI_CHDIR", "Zm\u011bnit adres\u00e1\u0159",
    "MI_STACKED", "Pohled nad sebou", "SORT_MENU_LOCAL_FILES", "Se\u0159adit l&ok\u00e1ln\u00ed soubory",
    "LCLI_RNFR_TO_INFO_2", "P\u0159ejmenovat soubor %1 na %2", "RMTE_CANT_DOWNLOAD",
    "Chyba p\u0159i pokusu o sta\u017een\u00ed souboru.", "RMTE_PLEASE_LOGIN",
    "P\u0159ihla\u0161te se pros\u00edm k serveru FTP", "DIRVIEW_Attributes", "Atributy", "SORT_HOST_FILES",
    "Se\u0159adit soubory hostitele", "CONNECTION_CLOSED",
    "Spojen\u00ed se serverem FTP/sftp bylo ztraceno.\nPosledn\u00ed p\u0159\u00edkaz nemusel b\u00fdt \u00fasp\u011b\u0161n\u011b dokon\u010den.",
    "PRDLG_CANCEL_TRANSFER", "Storno", "FTPSCN_EditFile", "Upravit soubor", "PRDLG_STOP_BUTTON",
    "Zav\u0159\u00edt", "FTPSCN_CHOOSE_LIST_DESC",
    "Vyberte p\u0159en\u00e1\u0161en\u00fd seznam a klepn\u011bte na tla\u010d\u00edtko OK.",
    "SORT_LOCAL_FILES_HELP", "Nab\u00eddka volby Se\u0159adit lok\u00e1ln\u00ed soubory",
    "RMTE_NO_LOGIN_CANT_SEND",
    "Nejste p\u0159ihl\u00e1\u0161eni k \u017e\u00e1dn\u00e9mu serveru FTP, nelze tedy odeslat soubor.",
    "MSG_FILE_OVERWRITTEN", "P\u0159eps\u00e1n\u00ed souboru: %1", "MI_MENU_QUOTE",
    "P\u0159\u00edkaz &Quote...", "FTPSCN_SEND_HELP", "Ode\u0161lete vybran\u00e9 soubory hostiteli",
    "ERR_PERMISSION_FILES",
    "P\u0159inejmen\u0161\u00edm jeden soubor nem\u00e1 dostate\u010dn\u00e9 opr\u00e1vn\u011bn\u00ed.",
    "FTPSCN_Local", "Lok\u00e1ln\u00ed", "FTPSCN_MkdirTitle", "Vytvo\u0159en\u00ed adres\u00e1\u0159e",
    "DETAILS", "Podrobnosti: %1", "MI_REFRESH_HELP", "Obnovit zobrazen\u00ed", "FTPSCN_RemoveAllButton",
    "Odstranit v\u0161e", "MI_MENU_RECEIVE_FILE_AS", "P\u0159ijmout soubory od hostitele &jako...",
    "MI_MENU_SEND_TRANSFER_LIST", "Odes&lat seznam pro p\u0159enos hostiteli...", "QUOTE_EnterQuoteCommand",
    "Zadejte p\u0159\u00edkaz, kter\u00fd m\u00e1 b\u00fdt odesl\u00e1n vzd\u00e1len\u00e9mu hostiteli.",
    "MI_MENU_TRANSFER_MODE", "Re\u017ei&m p\u0159enosu", "DIRVIEW_Size", "Velikost", "LCLI_DELE_FILE_OK_1",
    "Odstran\u011bn soubor %1", "RMTE_CREATE_PASSIVE_1",
    "Nelze vytvo\u0159it pasivn\u00ed datov\u00e9 spojen\u00ed: %1", "RMTE_CREATE_DATACONN_1",
    "Nelze vytvo\u0159it soket pro datov\u00e9 spojen\u00ed: %1", "MI_MENU_STACKED",
    "Zobrazen\u00ed nad &sebou", "LCLE_RNFR_MISSING_1", "Soubor %1 nebyl nalezen", "LCLE_DELE_FILE_FAILED_1",
    "Nelze odstranit soubor %1", "RMTE_ACCEPT_FAIL_2",
    "Nelze vytvo\u0159it datov\u00fd soket. Funkce Accept selhala: %1, %2", "FTPSCN_NewList",
    "Nov\u00fd seznam pro p\u0159enos", "MI_SEND_FILE_ICON", "Odes", "PRDLG_CLEAR_BUTTON", "Smazat",
    "LCLI_DELE_DIR_INFO_1", "del  %1", "MI_ASCII_TYPES", "Typy soubor\u016f ASCII...", "SERVER_RESPONSE",
    "Odezva serveru: %1", "RMTE_CANT_NLST_NOT_LOGGED",
    "Nejste p\u0159ihl\u00e1\u0161eni k \u017e\u00e1dn\u00e9mu serveru FTP, nelze tedy zobrazit seznam soubor\u016f",
    "LCLE_RNFR_TO_FAILED_2", "Soubor %1 nelze p\u0159ejmenovat na %2", "FTPSCN_RECEIVE",
    "P\u0159ijmout od hostitele", "MI_ASCII", "ASCII", "RMTI_CONN_CLOSED_RMT",
    "Spojen\u00ed ukon\u010deno vzd\u00e1len\u00fdm hostitelem", "MI_VIEW_FILE_HELP",
    "Zobrazit vybran\u00fd soubor", "MI_MENU_VIEW_HOST", "Seznam adres\u00e1\u0159\u016f &hostitele...",
    "MI_MENU_SIDE_BY_SIDE", "Zobrazen\u00ed ve&dle sebe", "CONNECT_FAILED",
    "Nelze se spojit se serverem FTP/sftp.", "RMTE_BROKEN_PIPE",
    "Spojen\u00ed ztraceno. P\u0159eru\u0161en\u00e9 propojen\u00ed proces\u016f.",
    "MI_MENU_RECV_TRANSFER_LIST", "P\u0159ijmout s&eznam pro p\u0159enos od hostitele...", "RMTE_NO_DATA_IO_1",
    "Nelze z\u00edskat vstup/v\u00fdstup pro datov\u00fd soket: %1", "MI_SEND_AS_FILE_ICON", "Odeslat jako...",
    "MI_PASTE_HELP", "Vlo\u017eit soubor", "RMTE_CLOSE_PASSIVE",
    "Chyba p\u0159i zav\u00edr\u00e1n\u00ed pasivn\u00edho datov\u00e9ho soketu.", "FTPSCN_TRANS_LIST_ADD",
    "Soubor %1 byl p\u0159id\u00e1n do seznamu %2.", "PRDLG_UNKNOWN", "(nezn\u00e1m\u00fd)", "SORT_LOCAL_FILES",
    "Se\u0159adit lok\u00e1ln\u00ed soubory", "MI_MENU_SEND_FILE", "&Odeslat soubory hostiteli", "MI_FTP_LOG",
    "Protokol p\u0159enosu...", "MI_DELETE_FILE", "Odstranit...", "MI_RESUME_XFER", "Obnovit p\u0159enos",
    "FTPSCN_SEND_LIST_TITLE", "Odesl\u00e1n\u00ed seznamu pro p\u0159enos", "PRDLG_UPLOAD_COMPLETE",
    "Odes\u00edl\u00e1n\u00ed dokon\u010deno!", "MI_REFRESH", "Obnovit", "MI_RECEIVE_FILE_AS",
    "P\u0159ijmout soubory od hostitele jako...", "MI_CHDIR_HELP", "P\u0159ej\u00edt do adres\u00e1\u0159e",
    "SORT_MENU_BY_NAME", "Podle &n\u00e1zvu", "MSG_FILE_APPENDED", "P\u0159ipojen\u00ed k souboru: %1",
    "DIRVIEW_DirTraverse_DESC", "Adres\u00e1\u0159ov\u00e9 informace.", "MI_VIEW_HOST",
    "Seznam adres\u00e1\u0159\u016f hostitele...", "MI_ASCII_HELP", "Re\u017eim p\u0159enosu ASCII",
    "FTPSCN_Mkdir_HELP", "Zadejte n\u00e1zev nov\u00e9ho adres\u00e1\u0159e", "FTPSCN_TRANS_LIST_STATUS",
    "Stav seznamu pro p\u0159enos", "FTPSCN_Delete", "Odstranit...", "PRDLG_LOCAL_FILE",
    "Lok\u00e1ln\u00ed soubor: %1", "RMTI_SITE_OK", "P\u0159\u00edkaz SITE byl \u00fasp\u011b\u0161n\u00fd",
    "FTPSCN_CurrentDir", "Aktu\u00e1ln\u00ed adres\u00e1\u0159:", "RECONNECTING",
    "Pokus o obnoven\u00ed spojen\u00ed se serverem FTP/sftp...", "RMTE_SSL_NO_IO_4HOST_1",
    "Nelze zabezpe\u010dit vstupn\u011b-v\u00fdstupn\u00ed proud pro %1", "FTPSCN_ConfirmTitle",
    "Potvrzen\u00ed", "RMTE_READ_FAIL_2",
    "Nelze z\u00edskat datov\u00fd soket ze serverov\u00e9ho soketu: %1, %2", "SORT_BY_NAME",
    "Podle n\u00e1zvu", "MI_DESELECT_ALL", "Zru\u0161it ozna\u010den\u00ed", "RMTE_NO_LISTEN_2",
    "Nelze vytvo\u0159it port pro naslouch\u00e1n\u00ed: %1, %2", "ERR_CODEPAGE_CONVERTER",
    "Nelze spustit P\u0159evodn\u00edk k\u00f3dov\u00fdch str\u00e1nek z prohl\u00ed\u017ee\u010de s podporou Java 2. Bu\u010f pou\u017eijte zav\u00e1d\u011bn\u00e9ho klienta s ur\u010dov\u00e1n\u00edm probl\u00e9m\u016f \u010di klienta ulo\u017een\u00e9ho v mezipam\u011bti, nebo kontaktujte administr\u00e1tora syst\u00e9mu a po\u017e\u00e1dejte ho o jin\u00e9 \u0159e\u0161en\u00ed.",
    "MI_MENU_RENAME_FILE", "P\u0159ej&menovat...", "MI_SEND_FILE",
    "Odes\u00edl\u00e1n\u00ed soubor\u016f hostiteli", "MI_DEFAULTS",
    "P\u0159edvolby p\u0159enosu soubor\u016f...", "MI_CONVERTER",
    "P\u0159evodn\u00edk k\u00f3dov\u00fdch str\u00e1nek", "MI_CONVERTER_ELLIPSES",
    "P\u0159evodn\u00edk k\u00f3dov\u00fdch str\u00e1nek...", "FTPSCN_RenameButton", "Ulo\u017eit jako",
    "RMTE_CLOSE_SOCKET", "Chyba p\u0159i zav\u00edr\u00e1n\u00ed serverov\u00e9ho soketu.", "MI_MENU_ASCII",
    "&ASCII", "MI_SELECT_ALL", "Vybrat v\u0161e", "RMTI_PASS", "PASS xxxxxx\r\n", "RMTI_SOCKS_SET_2",
    "Soketov\u00fd server nastaven s n\u00e1zvem hostitele %1 a portem %2", "FTPSCN_Mode", "Re\u017eim",
    "PRDLG_TRANSFER_RATE", "%2 rychlost\u00ed %1 kb/s", "FTPSCN_OptionOverwrite",
    "C\u00edlov\u00fd soubor ji\u017e existuje.", "FTPSCN_Upload",
    "Odes\u00edl\u00e1n\u00ed soubor\u016f hostiteli", "MSG_FILE_SKIPPED",
    "P\u0159esko\u010den\u00ed souboru: %1", "MI_MENU_BINARY", "&Bin\u00e1rn\u00ed", "TMODE_GetTransferMode",
    "Re\u017eim p\u0159enosu", "RMTE_REMOTE_FILE_DNE_1",
    "Soubor %1 nebyl nalezen na vzd\u00e1len\u00e9m hostiteli", "FTPSCN_AddFile", "P\u0159idat soubor",
    "MI_ADD_TO_TRANSFER_LIST_SH", "P\u0159idat do seznamu", "SORT_MENU_BY_DATE", "Podle &data",
    "MI_RECV_TRANSFER_LIST", "P\u0159ijmout seznam pro p\u0159enos od hostitele...", "RMTE_CANT_SEND",
    "Chyba p\u0159i pokusu o odesl\u00e1n\u00ed souboru na server.", "RMTE_WRIT_FILE",
    "Chyba p\u0159i z\u00e1pisu do souboru.", "SSO_LOGIN_FAILED",
    "Expresn\u00ed webov\u00e9 p\u0159ihl\u00e1\u0161en\u00ed se nezda\u0159ilo. Byla ohl\u00e1\u0161ena n\u00e1sleduj\u00edc\u00ed chyba: %1",
    "FTPSCN_SEND_LIST", "Odeslat seznam", "LOGIN_FAILED", "Nelze se p\u0159ihl\u00e1sit k serveru FTP/sftp.",
    "RMTE_CANT_NLST_NOT_CONN",
    "Nejste p\u0159ipojeni k \u017e\u00e1dn\u00e9mu serveru FTP, nelze tedy zobrazit seznam soubor\u016f",
    "FTPSCN_ListExists2", "Seznam ji\u017e existuje", "MI_MENU_CONVERTER_ELLIPSES",
    "&P\u0159evodn\u00edk k\u00f3dov\u00fdch str\u00e1nek...", "SORT_BY_DATE", "Podle data",
    "MI_MENU_ADD_TO_TRANSFER_LIST", "P\u0159id&at do aktu\u00e1ln\u00edho seznamu pro p\u0159enos",
    "RMTE_NO_SRVR_IO_2", "Nelze z\u00edskat vstup/v\u00fdstup pro serverov\u00fd soket: %1, %2",
    "LCLE_DELE_FILE_OK_1", "Odstran\u011bn soubor %1", "RMTE_NOT_LOGGEDIN",
    "Nejste p\u0159ihl\u00e1\u0161eni k \u017e\u00e1dn\u00e9mu serveru FTP", "FTPSCN_ChdirTitle",
    "Zm\u011bna adres\u00e1\u0159e", "MI_RECEIVE_AS_FILE_ICON", "P\u0159ijmout jako...", "PROE_CWD_NO_NAME_SM",
    "Pokus o zm\u011bnu adres\u00e1\u0159e bez ur\u010den\u00ed jeho n\u00e1zvu", "DIRVIEW_DirTraverse",
    "Adres\u00e1\u0159:", "FTPSCN_PCName", "N\u00e1zev lok\u00e1ln\u00edho souboru", "NO_LANG_SUPPORT",
    "Server FTP %1 nepodporuje zvolen\u00fd \njazyk. Zpr\u00e1vy a odezvy serveru se budou zobrazovat\nv k\u00f3dov\u00e1n\u00ed ASCII v angli\u010dtin\u011b.",
    "RMTE_SSL_BAD_CN", "Chybn\u00fd n\u00e1zev certifik\u00e1tu (CN), server nelze ov\u011b\u0159it.",
    "MI_SEND_FILE_AS", "Odeslat soubory hostiteli jako...", "RMTE_LOCAL_FILE_DNE_1",
    "Soubor %1 nebyl nalezen na lok\u00e1ln\u00edm po\u010d\u00edta\u010di", "RMTI_RESTART_DISABLE",
    "Opakovan\u00e9 spou\u0161t\u011bn\u00ed je zak\u00e1z\u00e1no", "RMTE_FILE_NOEXIT_1",
    "Soubor %1 nebyl nalezen.", "LCLE_DIR_NOEXIST_1", "Adres\u00e1\u0159 %1 nebyl nalezen", "RMTI_SYST_OK",
    "P\u0159\u00edkaz SYST byl \u00fasp\u011b\u0161n\u00fd", "MI_LIST", "Seznam", "LCLI_DELE_FILE_INFO_1",
    "del  %1", "FTPSCN_AppendAllButton", "P\u0159ipojit v\u0161e", "LCLI_DELE_DIR_OK_1",
    "Odstran\u011bn adres\u00e1\u0159 %1", "PRDLG_REMOTE_FILE", "Vzd\u00e1len\u00fd soubor: %1",
    "MI_MENU_SELECT_ALL", "&Vybrat v\u0161e", "MI_MENU_RECEIVE_FILE", "&P\u0159ijmout soubory od hostitele",
    "RMTI_RESTART_ENABLED", "Opakovan\u00e9 spou\u0161t\u011bn\u00ed je povoleno", "SORT_MENU_BY_SIZE",
    "Podle veliko&sti", "RMTE_UNKNOWN_HOST_1", "Nezn\u00e1m\u00fd hostitel: %1", "MI_COPY_HELP",
    "Kop\u00edrovat soubor", "LOGON_Directions_Anon", "Zadejte e-mailovou adresu a informace o hostiteli",
    "ERR_NO_REMOTE_FILE", "Nebyl ur\u010den \u017e\u00e1dn\u00fd vzd\u00e1len\u00fd soubor.", "MI_BINARY_HELP",
    "Bin\u00e1rn\u00ed re\u017eim p\u0159enosu", "DIRVIEW_up_help",
    "P\u0159ej\u00edt do nad\u0159azen\u00e9ho adres\u00e1\u0159e", "LCLI_MKD_OK_1",
    "Vytvo\u0159en adres\u00e1\u0159 %1", "FTPSCN_RECEIVE_HELP",
    "P\u0159ijmete vybran\u00e9 soubory od hostitele", "LCLE_FILE_NOEXIST_1", "Soubor %1 neexistuje",
    "LCLI_NLST_INFO", "Seznam lok\u00e1ln\u00edch soubor\u016f", "RMTI_CONN_LOST", "Spojen\u00ed ztraceno.",
    "LOGON_Directions_SSH", "Zadejte jm\u00e9no u\u017eivatele a informace o hostiteli", "MI_MENU_ASCII_TYPES",
    "Typy &soubor\u016f ASCII...", "RMTE_IOFAIL_CLOSE",
    "Vstup/v\u00fdstup selhal p\u0159i zav\u00edr\u00e1n\u00ed spojen\u00ed", "RMTE_NO_SVR_CANT_SEND",
    "Nejste p\u0159ipojeni k \u017e\u00e1dn\u00e9mu serveru FTP, nelze tedy odeslat soubor.", "LOGON_Save",
    "Ulo\u017eit", "SORT_BY_SIZE", "Podle velikosti", "MI_CUT_HELP", "Vyjmout soubor", "LCLE_DELE_DIR_FAILED_1",
    "Nelze odstranit adres\u00e1\u0159 %1. Mo\u017en\u00e1 nen\u00ed pr\u00e1zdn\u00fd.", "MI_TRANSFER_MODE",
    "Re\u017eim p\u0159enosu", "SORT_MENU_HOST_FILES", "Se\u0159adit soubory &hostitele",
    "RMTE_SOCKET_CLOSE_SSL", "Chyba p\u0159i zav\u00edr\u00e1n\u00ed zabezpe\u010den\u00e9ho soketu.",
    "FTPSCN_SEND_LIST_DIALOG", "Odeslat seznam...", "SORT_BY_ATTRIBUTES", "Podle atribut\u016f ",
    "MI_PROGRESS_BAR", "Indik\u00e1tor postupu", "RMTE_CANT_NLST", "Nelze z\u00edskat seznam soubor\u016f",
    "FTPSCN_RECV_LIST_DIALOG", "P\u0159ijmout seznam...", "RMTI_QUOTE_OK",
    "P\u0159\u00edkaz QUOTE byl \u00fasp\u011b\u0161n\u00fd", "DIRVIEW_up", "Nahoru", "RMTI_SFTP_CONNECTING",
    "P\u0159ipojen\u00ed... ( sftp )", "FTPSCN_OverwriteTitle", "Potvrzen\u00ed p\u0159eps\u00e1n\u00ed",
    "MI_DESELECT_ALL_HELP", "Zru\u0161it v\u0161echny ozna\u010den\u00e9 soubory v aktivn\u00edm pohledu",
    "DIRVIEW_mkdir_help", "Vytvo\u0159\u00ed adres\u00e1\u0159", "FTPSCN_ConfirmDeleteDir",
    "Klepnut\u00edm na tla\u010d\u00edtko OK odstran\u00edte adres\u00e1\u0159 a jeho obsah:", "MI_STOP_XFER",
    "Zastavit p\u0159enos", "RMTE_CONN_FAIL_SSL", "Server nepodporuje zabezpe\u010den\u00ed TLS nebo SSL.",
    "ERR_NO_PERMISSION", "Nedostate\u010dn\u00e9 opr\u00e1vn\u011bn\u00ed", "RMTE_GENERIC_SSL1",
    "Chyba zabezpe\u010den\u00ed soketu.", "MI_MENU_REFRESH", "&Obnovit", "MI_COPY", "Kop\u00edrovat",
    "FTPSCN_Chdir_HELP", "Zadejte adres\u00e1\u0159, do kter\u00e9ho chcete p\u0159ej\u00edt",
    "LCLE_DIR_EXISTS_1", "Adres\u00e1\u0159 %1 ji\u017e existuje", "MI_MENU_TRANSFER_LIST_MGR",
    "Spr\u00e1vce s&eznam\u016f pro p\u0159enos", "MI_AUTO_HELP",
    "Automaticky detekovat re\u017eim p\u0159enosu", "MI_MENU_DELETE_FILE", "O&dstranit...",
    "QUOTE_GetQuoteCommand", "P\u0159\u00edkaz Quote", "FTPSCN_Download_As",
    "P\u0159ijmout soubory od hostitele jako...", "RMTE_NO_IO_4HOST_1",
    "Nelze z\u00edskat vstupn\u00ed/v\u00fdstupn\u00ed datov\u00fd proud pro: %1", "MI_AUTO", "Automaticky",
    "MI_DELETE_FILE_HELP", "Odstranit vybran\u00fd soubor nebo adres\u00e1\u0159", "FTPSCN_CHOOSE_LIST",
    "Vyberte seznam pro p\u0159enos.", "MI_VIEW_HOST_ICON", "Zobrazit hostitele...", "DIRVIEW_mkdir", "mkdir",
    "FTPSCN_SHOW_ERRORS", "Zobrazit stav...", "MI_CONVERTER_HELP",
    "P\u0159ev\u00e9st soubory ASCII z jedn\u00e9 k\u00f3dov\u00e9 str\u00e1nky do jin\u00e9.",
    "FTPSCN_RECV_LIST", "P\u0159ijmout seznam", "NO_UTF8_SUPPORT",
    "Server FTP %1 nepodporuje k\u00f3dov\u00e1n\u00ed UTF-8", "MI_RENAME_FILE_HELP",
    "P\u0159ejmenovat vybran\u00fd soubor nebo adres\u00e1\u0159", "RMTE_NO_FTP_SVR",
    "Nejste p\u0159ipojeni k \u017e\u00e1dn\u00e9mu serveru FTP", "MI_DETAILS", "Podrobnosti",
    "FTPSCN_AppendButton", "P\u0159ipojit", "MI_STOP_XFER_HELP",
    "Zastavit prob\u00edhaj\u00edc\u00ed p\u0159enos", "SORT_MENU_BY_ATTRIBUTES", "Podle &atribut\u016f ",
    "LOGON_Password", "Heslo:", "FTPSCN_EditList", "Upravit seznam pro p\u0159enos", "LCLI_CWD_1", "lcd %1",
    "MI_ADD_TO_TRANSFER_LIST", "P\u0159idat do aktu\u00e1ln\u00edho seznamu pro p\u0159enos", "FTPSCN_HostName",
    "N\u00e1zev souboru hostitele", "FTPSCN_DelList", "Chcete odstranit vybran\u00fd seznam?",
    "FTPSCN_RECV_LIST_TITLE", "P\u0159\u00edjem seznamu pro p\u0159enos", "MI_CUT", "Vyjmout",
    "FTPSCN_TRANS_LIST_FIN", "Seznam byl dokon\u010den, po\u010det chyb: %1", "FTPSCN_SaveAsTitle",
    "Ulo\u017eit jako", "LCLI_MKD_INFO_1", "mkdir %1", "MI_FTP_LOG_HELP",
    "Protokol z p\u0159enosu soubor\u016f", "FTPSCN_ConfirmDeleteFile",
    "Klepnut\u00edm na tla\u010d\u00edtko OK odstran\u00edte soubor:", "PRDLG_SEND_INFO",
    "Odesl\u00e1no %1 kb z %2 kb", "RMTE_WHILE_CONNECTING", "Chyba p\u0159i p\u0159ipojov\u00e1n\u00ed",
    "FTPSCN_ListExists", "Seznam pro p\u0159enos ji\u017e existuje", "MI_BINARY", "Bin\u00e1rn\u00ed",
    "LCLI_RNFR_TO_OK_2", "Soubor %1 p\u0159ejmenov\u00e1n na %2", "FTPSCN_OverwriteAllButton",
    "P\u0159epsat v\u0161e", "MI_VIEW_FILE", "Zobrazit soubor", "MI_PASTE", "Vlo\u017eit", "RMTI_PATIENCE",
    "Tato operace m\u016f\u017ee chv\u00edli trvat", "FTPSCN_Mkdir", "Vytvo\u0159it adres\u00e1\u0159...",
    "MI_MKDIR", "Vytvo\u0159it adres\u00e1\u0159..."
  };
  
  /**
   * Integer division sets the number of pairs. An array of 10 elements gives 5 rows. An odd
   * length, such as 11, also gives 5 rows, so a trailing unpaired key would be dropped without any
   * error. This field has to stay textually below resourcesTemp. Static fields are initialized in
   * source order, and placing it earlier would make resourcesTemp.length read a still-null array
   * and throw during class initialization. Only the outer array is created here; each row stays
   * null until the static block fills it.
   */
  private static Object[][] resources = new Object[resourcesTemp.length / 2][];
  
  /**
   * Runs once, when the class is initialized and after both fields above have their values. By the
   * time ResourceBundle calls getContents, every row is therefore already populated.
   */
  static
  {
    // Walks row indices 0 through resources.length - 1. Because resources.length is half of
    // resourcesTemp.length, rounded down, the highest flat index read is 2 * (length - 1) + 1,
    // which is always inside resourcesTemp. For a 10-element source, i runs 0..4 and the last
    // reads are indices 8 and 9.
    for (int i = 0; i < resources.length; i++)
    {
      // Each row gets its own two-slot array. ListResourceBundle reads element 0 as the key and
      // element 1 as the value, so the slot order below must not be swapped.
      resources[i] = new Object[2];
      // Row i takes its key from flat index 2i. For i = 3 that is index 6, "RMTE_GENERIC_1". The
      // base class casts this element to String when it builds its map, so a non-String key would
      // fail with ClassCastException on first lookup.
      resources[i][0] = resourcesTemp[(i * 2)];
      // The value comes from the element right after the key, flat index 2i + 1; for i = 3 that is
      // index 7, "%1". Keeping it as Object matches the getContents signature, though every value
      // in this table is a String, so getString works for all of them.
      resources[i][1] = resourcesTemp[(i * 2 + 1)];
    }
  }
  
  /**
   * Called by the ListResourceBundle base class when it loads its lookup map, which it does lazily
   * on the first key lookup and then keeps. Later lookups are served from that map, not from this
   * array, so changing the array after loading would not change the text this bundle returns.
   */
  public Object[][] getContents()
  {
    // Returns the shared static pair array itself rather than a fresh copy, so every call and
    // every instance of this class sees the same rows built by the static block.
    return resources;
  }
}

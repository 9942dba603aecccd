package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Norwegian texts for the FTP client, found by ResourceBundle through the _no suffix on the base
 * name ftp. Any key missing here falls back to the parent bundle for the same base name.
 */
public class ftp_no extends ListResourceBundle
{
    @Override
    public Object[][] getContents()
    {
        return resources;
    }
    /**
     * The keys and texts are kept as one flat list of alternating key and text, so that each entry
     * fits on one line. The static block pairs them up into the two-column form that
     * ListResourceBundle expects. Keys must stay unique, because ListResourceBundle rejects a
     * duplicate key when it builds its lookup table. Markers such as %1 and %2 are placeholders
     * that the calling code fills in; a translation may reorder them, as PRDLG_TRANSFER_TIME does,
     * but it must keep every number that the key's English text uses. An ampersand in a menu text
     * marks the letter that follows it, and each menu text carries exactly one. Embedded \n
     * characters break a dialog message across lines. RMTI_PASS keeps the protocol's CR LF ending
     * and a masked value, so the text can be echoed as a command line.
     */
    private static final Object[] resourcesTemp = {
    "RMTI_NLSTPASS_WORKING", "Prøver å vise filliste i PASSIV modus",// $NON-NLS-1$ //$NON-NLS-2$
    "ERR_INVALID_DIR_NAME", "Ugyldig katalognavn %1.\nKontroller at du bare skriver navnet på \nkatalogen, og ikke hele tilgangsbanen.",// $NON-NLS-1$ //$NON-NLS-2$
    "ERR_LOGIN_FAILED", "Påloggingen mislyktes.\nKontroller at du har riktig bruker-ID og \npassord, og prøv igjen.",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTE_GENERIC_1", "%1",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_RenameTitle", "Endre navn",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTE_NLST", "Kunne ikke hente filliste",// $NON-NLS-1$ //$NON-NLS-2$
    "LOGON_Directions", "Oppgi bruker-ID og passord",// $NON-NLS-1$ //$NON-NLS-2$
    "ERR_NO_LOCAL_FILE", "Ingen lokal fil er oppgitt.",// $NON-NLS-1$ //$NON-NLS-2$
    "LCLE_CDUP_NO_PARENT_B", "Den overordnede katalogen finnes ikke",// $NON-NLS-1$ //$NON-NLS-2$
    "LCLE_CDUP_NO_PARENT_A", "Ingen overordnet katalog",// $NON-NLS-1$ //$NON-NLS-2$
    "ERR_DELETE_FOLDER", "Sletting mislyktes.\nDet er mulig at katalogen ikke er tom, eller \nat handlingen ikke er tillatt.",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_Download", "Motta filer fra vertsmaskin",// $NON-NLS-1$ //$NON-NLS-2$
    "ERR_LIST_ENTRY", "Post: %1  %2",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_NotConnected", "Ikke tilkoblet",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTE_PLEASE_CONNECT", "Tilkoble FTP-tjeneren",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_OverwriteButton", "Overskriv",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_Remove", "Fjern",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_Update", "Oppdater...",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_MENU_DESELECT_ALL", "&Opphev valg av alle",// $NON-NLS-1$ //$NON-NLS-2$
    "DIRVIEW_Name", "Navn",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_SEND", "Send til vertsmaskin",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTE_EPSV_ERROR", "FTP-tjeneren støtter ikke EPSV-kommandoen. Endre modusen for datatilkobling i FTP-egenskapene.",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_DirectoryTitle", "Vertskatalogoversikt",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_SELECT_ALL_HELP", "Velg alle filer",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTE_NO_DATA_2", "Kunne ikke opprette datatilkobling %1, %2",// $NON-NLS-1$ //$NON-NLS-2$
    "PRDLG_RECEIVE_INFO", "%1 kB av %2 kB mottatt",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_Upload_As", "Send filer til vertsmaskin som...",// $NON-NLS-1$ //$NON-NLS-2$
    "ERR_PERMISSIONS_DIR_NAME", "Utilstrekkelige tillatelser for katalogen %1",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_ContinueAllButton", "Fortsett",// $NON-NLS-1$ //$NON-NLS-2$
    "LOGON_Title", "FTP-pålogging",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_MKDIR_HELP", "Opprett en ny katalog",// $NON-NLS-1$ //$NON-NLS-2$
    "LCLE_MKD_FAILED_1", "Kunne ikke opprette katalogen %1",// $NON-NLS-1$ //$NON-NLS-2$
    "SORT_HOST_FILES_HELP", "Valgmeny for sortering av vertsfiler",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_RECEIVE_FILE_ICON", "Motta",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_QUOTE", "QUOTE-kommando...",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_RENAME_FILE", "Endre navn...",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_MENU_AUTO", "A&uto",// $NON-NLS-1$ //$NON-NLS-2$
    "ERR_DOWNLOADING_FILES", "Følgende feil oppstod under nedlasting",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_Rename", "Endre navn...",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_SkipButton", "Hopp over",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTI_R_1", "R%1",// $NON-NLS-1$ //$NON-NLS-2$
    "PRDLG_TRANSFER_TIME", "%2 på %1 sekunder",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_Remote", "Fjerntliggende",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_SIDE_BY_SIDE", "Side ved side",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_RESUME_XFER_HELP", "Gjenoppta tidligere avbrutt overføring",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_DelEntries", "Slett valgte poster?",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_QUOTE_HELP", "Utfør litteral kommando på FTP-tjener.",// $NON-NLS-1$ //$NON-NLS-2$
    "PRDLG_DOWNLOAD_START", "Nedlasting av fil pågår...",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_RECEIVE_FILE", "Motta filer fra vertsmaskin",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_OptionRename", "Oppgi det nye filnavnet",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_SkipAllButton", "Hopp over alle",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_Add", "Tilføy...",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_MENU_MKDIR", "&Opprett katalog...",// $NON-NLS-1$ //$NON-NLS-2$
    "SECURE_SOCKET_FAILED", "Kunne ikke sikre socket.",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTE_READ_CTRL", "Feil ved lesing fra control connection",// $NON-NLS-1$ //$NON-NLS-2$
    "DIRVIEW_Date", "Dato",// $NON-NLS-1$ //$NON-NLS-2$
    "LCLE_REL2ABSPATH_2", "Du prøvde å erstatte den relative banen %1 med den absolutte banen %2",// $NON-NLS-1$ //$NON-NLS-2$
    "LCLI_CWD_UP", "lcd ..",// $NON-NLS-1$ //$NON-NLS-2$
    "RECONNECTED", "Forbindelsen til FTP/sftp-tjeneren ble brutt og automatisk opprettet igjen.\nDet er mulig at den siste kommandoen ikke ble fullført.",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_ConfirmDelete", "Bekreft sletting",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_Chdir", "Gå til katalog",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_SEND_TRANSFER_LIST", "Send overføringsliste til vertsmaskin...",// $NON-NLS-1$ //$NON-NLS-2$
    "PRDLG_UPLOAD_START", "Opplasting av fil pågår...",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_Rename_HELP", "Oppgi det nye filnavnet",// $NON-NLS-1$ //$NON-NLS-2$
    "PRDLG_DOWNLOAD_COMPLETE", "Nedlasting fullført!",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_MENU_SEND_FILE_AS", "Send filer &til vertsmaskin som...",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_CHDIR", "Endre katalog",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_STACKED", "Stablet",// $NON-NLS-1$ //$NON-NLS-2$
    "SORT_MENU_LOCAL_FILES", "Sorter &lokale filer",// $NON-NLS-1$ //$NON-NLS-2$
    "LCLI_RNFR_TO_INFO_2", "Endre navn fra %1 til %2",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTE_CANT_DOWNLOAD", "Feil ved forsøk på å laste ned fil.",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTE_PLEASE_LOGIN", "Logg deg på FTP-tjeneren",// $NON-NLS-1$ //$NON-NLS-2$
    "DIRVIEW_Attributes", "Attributter",// $NON-NLS-1$ //$NON-NLS-2$
    "SORT_HOST_FILES", "Sorter vertsfiler",// $NON-NLS-1$ //$NON-NLS-2$
    "CONNECTION_CLOSED", "Forbindelsen til FTP/sftp-tjeneren ble brutt. \nDet er mulig at den siste kommandoen ikke ble fullført.",// $NON-NLS-1$ //$NON-NLS-2$
    "PRDLG_CANCEL_TRANSFER", "Avbryt",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_EditFile", "Rediger fil",// $NON-NLS-1$ //$NON-NLS-2$
    "PRDLG_STOP_BUTTON", "Lukk",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_CHOOSE_LIST_DESC", "Velg en overføringsliste og klikk på OK.",// $NON-NLS-1$ //$NON-NLS-2$
    "SORT_LOCAL_FILES_HELP", "Valgmeny for sortering av lokale filer",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTE_NO_LOGIN_CANT_SEND", "Du er ikke logget på en FTP-tjener, så du kan ikke sende en fil.",// $NON-NLS-1$ //$NON-NLS-2$
    "MSG_FILE_OVERWRITTEN", "Overskriver fil: %1",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_MENU_QUOTE", "&QUOTE-kommando...",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_SEND_HELP", "Send valgte filer til vertsmaskin",// $NON-NLS-1$ //$NON-NLS-2$
    "ERR_PERMISSION_FILES", "En eller flere filer har ikke tilstrekkelig tillatelse",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_Local", "Lokalt",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_MkdirTitle", "Opprett katalog",// $NON-NLS-1$ //$NON-NLS-2$
    "DETAILS", "Detaljer: %1",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_REFRESH_HELP", "Forny visningen",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_RemoveAllButton", "Fjern alle",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_MENU_RECEIVE_FILE_AS", "Motta &filer fra vertsmaskin som...",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_MENU_SEND_TRANSFER_LIST", "Send overførings&liste til vertsmaskin...",// $NON-NLS-1$ //$NON-NLS-2$
    "QUOTE_EnterQuoteCommand", "Oppgi kommandoen som skal sendes til den fjerntliggende vertsmaskinen.",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_MENU_TRANSFER_MODE", "Overførings&modus",// $NON-NLS-1$ //$NON-NLS-2$
    "DIRVIEW_Size", "Størrelse",// $NON-NLS-1$ //$NON-NLS-2$
    "LCLI_DELE_FILE_OK_1", "Slettet filen %1",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTE_CREATE_PASSIVE_1", "Kunne ikke opprette passiv datatilkobling: %1",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTE_CREATE_DATACONN_1", "Kunne ikke opprette socket for datatilkobling: %1",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_MENU_STACKED", "&Stablet visning",// $NON-NLS-1$ //$NON-NLS-2$
    "LCLE_RNFR_MISSING_1", "%1 ble ikke funnet",// $NON-NLS-1$ //$NON-NLS-2$
    "LCLE_DELE_FILE_FAILED_1", "Kunne ikke slette filen %1",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTE_ACCEPT_FAIL_2", "Kunne ikke opprette data-socket. Godtaking mislyktes: %1, %2",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_NewList", "Ny overføringsliste",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_SEND_FILE_ICON", "Send",// $NON-NLS-1$ //$NON-NLS-2$
    "PRDLG_CLEAR_BUTTON", "Tøm",// $NON-NLS-1$ //$NON-NLS-2$
    "LCLI_DELE_DIR_INFO_1", "del  %1",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_ASCII_TYPES", "ASCII-filtyper...",// $NON-NLS-1$ //$NON-NLS-2$
    "SERVER_RESPONSE", "Tjenersvar: %1",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTE_CANT_NLST_NOT_LOGGED", "Du er ikke logget på noen FTP-tjener, så du kan ikke vise en filliste",// $NON-NLS-1$ //$NON-NLS-2$
    "LCLE_RNFR_TO_FAILED_2", "Kunne ikke endre navn fra %1 til %2",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_RECEIVE", "Motta fra vertsmaskin",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_ASCII", "ASCII",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTI_CONN_CLOSED_RMT", "Tilkobling lukket av fjerntliggende vertsmaskin",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_VIEW_FILE_HELP", "Vis den valgte filen",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_MENU_VIEW_HOST", "&Vertskatalogoversikt...",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_MENU_SIDE_BY_SIDE", "Si&de ved side-visning",// $NON-NLS-1$ //$NON-NLS-2$
    "CONNECT_FAILED", "Kunne ikke tilkoble FTP/sftp-tjeneren.",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTE_BROKEN_PIPE", "Forbindelse brutt. Ødelagt rør.",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_MENU_RECV_TRANSFER_LIST", "Motta &overføringsliste fra vertsmaskin...",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTE_NO_DATA_IO_1", "Kunne ikke hente I/U for data-socket: %1",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_SEND_AS_FILE_ICON", "Send som...",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_PASTE_HELP", "Lim inn fil",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTE_CLOSE_PASSIVE", "Feil ved lukking av passiv data-socket.",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_TRANS_LIST_ADD", "Filen %1 ble tilføyd til listen %2.",// $NON-NLS-1$ //$NON-NLS-2$
    "PRDLG_UNKNOWN", "(ukjent)",// $NON-NLS-1$ //$NON-NLS-2$
    "SORT_LOCAL_FILES", "Sorter lokale filer",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_MENU_SEND_FILE", "&Send filer til vertsmaskin",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_FTP_LOG", "Overføringslogg...",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_DELETE_FILE", "Slett...",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_RESUME_XFER", "Gjenoppta overføring",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_SEND_LIST_TITLE", "Send overføringsliste",// $NON-NLS-1$ //$NON-NLS-2$
    "PRDLG_UPLOAD_COMPLETE", "Opplasting fullført!",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_REFRESH", "Forny",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_RECEIVE_FILE_AS", "Motta filer fra vertsmaskin som...",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_CHDIR_HELP", "Bytte til en katalog",// $NON-NLS-1$ //$NON-NLS-2$
    "SORT_MENU_BY_NAME", "Etter &navn",// $NON-NLS-1$ //$NON-NLS-2$
    "MSG_FILE_APPENDED", "Tilføy i fil: %1",// $NON-NLS-1$ //$NON-NLS-2$
    "DIRVIEW_DirTraverse_DESC", "Katalogopplysninger.",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_VIEW_HOST", "Vertskatalogoversikt...",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_ASCII_HELP", "ASCII-overføringsmodus",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_Mkdir_HELP", "Oppgi det nye katalognavnet",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_TRANS_LIST_STATUS", "Status for overføringsliste",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_Delete", "Slett...",// $NON-NLS-1$ //$NON-NLS-2$
    "PRDLG_LOCAL_FILE", "Lokal fil: %1",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTI_SITE_OK", "SITE-kommando var vellykket",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_CurrentDir", "Gjeldende katalog:",// $NON-NLS-1$ //$NON-NLS-2$
    "RECONNECTING", "Prøver å opprette ny forbindelse til FTP/sftp-tjeneren...",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTE_SSL_NO_IO_4HOST_1", "Kunne ikke sikre I/U-datastrøm for: %1",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_ConfirmTitle", "Bekreftelse",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTE_READ_FAIL_2", "Kan ikke hente data-socket fra tjener-socket: %1, %2",// $NON-NLS-1$ //$NON-NLS-2$
    "SORT_BY_NAME", "Etter navn",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_DESELECT_ALL", "Opphev valg av alle",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTE_NO_LISTEN_2", "Kunne ikke opprette port for lytting:  %1, %2",// $NON-NLS-1$ //$NON-NLS-2$
    "ERR_CODEPAGE_CONVERTER", "Du kan ikke kjøre kodesettkonvertereren fra en Java2-aktivert nettleser. Bruk nedlastingsklienten med feilsøking eller den hurtigbufrede klienten, eller spør administratoren om andre løsninger.",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_MENU_RENAME_FILE", "&Endre navn...",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_SEND_FILE", "Send filer til vertsmaskin",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_DEFAULTS", "Standardverdier for filoverføring...",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_CONVERTER", "Kodesettkonverterer",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_CONVERTER_ELLIPSES", "Kodesettkonverterer...",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_RenameButton", "Lagre som",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTE_CLOSE_SOCKET", "Feil ved lukking av tjener-socket.",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_MENU_ASCII", "&ASCII",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_SELECT_ALL", "Velg alle",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTI_PASS", "PASS xxxxxx\r\n",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTI_SOCKS_SET_2", "Socks-tjener fastsatt med vertsnavn = %1 og port = %2",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_Mode", "Modus",// $NON-NLS-1$ //$NON-NLS-2$
    "PRDLG_TRANSFER_RATE", "%2 med %1 kB/sekund",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_OptionOverwrite", "Målfil finnes allerede.",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_Upload", "Send filer til vertsmaskin",// $NON-NLS-1$ //$NON-NLS-2$
    "MSG_FILE_SKIPPED", "Hopper over fil: %1",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_MENU_BINARY", "&Binær",// $NON-NLS-1$ //$NON-NLS-2$
    "TMODE_GetTransferMode", "Overføringsmodus",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTE_REMOTE_FILE_DNE_1", "Filen %1 ble ikke funnet på fjerntilkoblet vertsmaskin",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_AddFile", "Tilføy fil",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_ADD_TO_TRANSFER_LIST_SH", "Tilføy til listen",// $NON-NLS-1$ //$NON-NLS-2$
    "SORT_MENU_BY_DATE", "Etter &dato",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_RECV_TRANSFER_LIST", "Motta overføringsliste fra vertsmaskin...",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTE_CANT_SEND", "Feil ved forsøk på å sende fil til tjener.",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTE_WRIT_FILE", "Feil ved skriving til fil.",// $NON-NLS-1$ //$NON-NLS-2$
    "SSO_LOGIN_FAILED", "Web-hurtigpålogging mislyktes med denne feilen: %1",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_SEND_LIST", "Send liste",// $NON-NLS-1$ //$NON-NLS-2$
    "LOGIN_FAILED", "Kunne ikke logge på til FTP/sftp-tjeneren.",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTE_CANT_NLST_NOT_CONN", "Du er ikke koblet til noen FTP-tjener, så du kan ikke vise en filliste",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_ListExists2", "Liste finnes allerede",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_MENU_CONVERTER_ELLIPSES", "&Kodesettkonverterer...",// $NON-NLS-1$ //$NON-NLS-2$
    "SORT_BY_DATE", "Etter dato",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_MENU_ADD_TO_TRANSFER_LIST", "&Tilføy til gjeldende overføringsliste",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTE_NO_SRVR_IO_2", "Kunne ikke hente I/U for tjener-socket: %1",// $NON-NLS-1$ //$NON-NLS-2$
    "LCLE_DELE_FILE_OK_1", "Slettet filen %1",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTE_NOT_LOGGEDIN", "Ikke logget på noen FTP-tjener",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_ChdirTitle", "Bytt til katalog",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_RECEIVE_AS_FILE_ICON", "Motta som...",// $NON-NLS-1$ //$NON-NLS-2$
    "PROE_CWD_NO_NAME_SM", "Prøver å endre en katalog uten å oppgi katalognavnet",// $NON-NLS-1$ //$NON-NLS-2$
    "DIRVIEW_DirTraverse", "Katalog:",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_PCName", "Lokalt filnavn",// $NON-NLS-1$ //$NON-NLS-2$
    "NO_LANG_SUPPORT", "FTP-tjeneren %1 støtter ikke språket \ndu har valgt. Meldinger og svar fra tjeneren blir \nvist i ASCII og amerikansk-engelsk.",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTE_SSL_BAD_CN", "Ugyldig sertifikatnavn (CN), tjeneren kan ikke autentiseres.",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_SEND_FILE_AS", "Send filer til vertsmaskin som...",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTE_LOCAL_FILE_DNE_1", "Filen %1 ble ikke funnet på lokal maskin",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTI_RESTART_DISABLE", "Restartable-funksjon er deaktivert",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTE_FILE_NOEXIT_1", "%1 ble ikke funnet.",// $NON-NLS-1$ //$NON-NLS-2$
    "LCLE_DIR_NOEXIST_1", "Katalogen %1 ble ikke funnet",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTI_SYST_OK", "SYST-kommando var vellykket",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_LIST", "Liste",// $NON-NLS-1$ //$NON-NLS-2$
    "LCLI_DELE_FILE_INFO_1", "del  %1",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_AppendAllButton", "Tilføy til alle",// $NON-NLS-1$ //$NON-NLS-2$
    "LCLI_DELE_DIR_OK_1", "Slettet katalogen %1",// $NON-NLS-1$ //$NON-NLS-2$
    "PRDLG_REMOTE_FILE", "Fjerntliggende fil: %1",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_MENU_SELECT_ALL", "&Velg alle",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_MENU_RECEIVE_FILE", "&Motta filer fra vertsmaskin",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTI_RESTART_ENABLED", "Restartable-funksjon er aktivert",// $NON-NLS-1$ //$NON-NLS-2$
    "SORT_MENU_BY_SIZE", "Etter &størrelse",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTE_UNKNOWN_HOST_1", "Ukjent vertsmaskin: %1",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_COPY_HELP", "Kopier fil",// $NON-NLS-1$ //$NON-NLS-2$
    "LOGON_Directions_Anon", "Oppgi e-postadresse og vertsinformasjon",// $NON-NLS-1$ //$NON-NLS-2$
    "ERR_NO_REMOTE_FILE", "Ingen fjerntliggende fil er oppgitt.",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_BINARY_HELP", "Binær overføringsmodus",// $NON-NLS-1$ //$NON-NLS-2$
    "DIRVIEW_up_help", "Bytt til overordnet katalog",// $NON-NLS-1$ //$NON-NLS-2$
    "LCLI_MKD_OK_1", "Opprettet katalogen %1",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_RECEIVE_HELP", "Motta valgte filer fra vertsmaskin",// $NON-NLS-1$ //$NON-NLS-2$
    "LCLE_FILE_NOEXIST_1", "Filen %1 finnes ikke",// $NON-NLS-1$ //$NON-NLS-2$
    "LCLI_NLST_INFO", "Lokal filliste",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTI_CONN_LOST", "Forbindelse brutt.",// $NON-NLS-1$ //$NON-NLS-2$
    "LOGON_Directions_SSH", "Oppgi bruker-ID og vertsinformasjon",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_MENU_ASCII_TYPES", "ASCII-&filtyper...",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTE_IOFAIL_CLOSE", "I/U mislyktes ved lukking av forbindelse",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTE_NO_SVR_CANT_SEND", "Du er ikke koblet til en FTP-tjener, så du kan ikke sende en fil.",// $NON-NLS-1$ //$NON-NLS-2$
    "LOGON_Save", "Lagre",// $NON-NLS-1$ //$NON-NLS-2$
    "SORT_BY_SIZE", "Etter størrelse",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_CUT_HELP", "Klipp ut fil",// $NON-NLS-1$ //$NON-NLS-2$
    "LCLE_DELE_DIR_FAILED_1", "Kunne ikke slette katalogen %1. Det er mulig den ikke er tom",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_TRANSFER_MODE", "Overføringsmodus",// $NON-NLS-1$ //$NON-NLS-2$
    "SORT_MENU_HOST_FILES", "Sorter &vertsfiler",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTE_SOCKET_CLOSE_SSL", "Feil ved lukking av sikker socket.",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_SEND_LIST_DIALOG", "Send liste...",// $NON-NLS-1$ //$NON-NLS-2$
    "SORT_BY_ATTRIBUTES", "Etter attributter ",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_PROGRESS_BAR", "Fremdriftsindikator",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTE_CANT_NLST", "Kunne ikke hente filliste",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_RECV_LIST_DIALOG", "Motta liste...",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTI_QUOTE_OK", "QUOTE-kommando var vellykket",// $NON-NLS-1$ //$NON-NLS-2$
    "DIRVIEW_up", "Opp",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTI_SFTP_CONNECTING", "Kobler til... ( sftp )",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_OverwriteTitle", "Bekreft overskriving",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_DESELECT_ALL_HELP", "Opphever valget for alle valgte filer i aktivt utsnitt",// $NON-NLS-1$ //$NON-NLS-2$
    "DIRVIEW_mkdir_help", "Opprett en katalog",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_ConfirmDeleteDir", "Klikk på OK for å slette katalogen og innholdet i den:",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_STOP_XFER", "Stopp overføring",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTE_CONN_FAIL_SSL", "Tjeneren støtter ikke TLS- eller SSL-sikkerhet.",// $NON-NLS-1$ //$NON-NLS-2$
    "ERR_NO_PERMISSION", "Utilstrekkelig tillatelse",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTE_GENERIC_SSL1", "Feil ved sikring av socket.",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_MENU_REFRESH", "&Oppdater",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_COPY", "Kopier",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_Chdir_HELP", "Oppgi katalogen dit du vil navigere",// $NON-NLS-1$ //$NON-NLS-2$
    "LCLE_DIR_EXISTS_1", "%1 finnes allerede",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_MENU_TRANSFER_LIST_MGR", "Overføringsliste&styrer",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_AUTO_HELP", "Automatisk oppdaging av overføringsmodus",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_MENU_DELETE_FILE", "&Slett...",// $NON-NLS-1$ //$NON-NLS-2$
    "QUOTE_GetQuoteCommand", "QUOTE-kommando",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_Download_As", "Motta filer fra vertsmaskin som...",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTE_NO_IO_4HOST_1", "Kunne ikke hente I/U-datastrøm for: %1",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_AUTO", "Auto",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_DELETE_FILE_HELP", "Slett valgt fil eller katalog",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_CHOOSE_LIST", "Velg overføringsliste",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_VIEW_HOST_ICON", "Vis vert...",// $NON-NLS-1$ //$NON-NLS-2$
    "DIRVIEW_mkdir", "mkdir",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_SHOW_ERRORS", "Vis status...",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_CONVERTER_HELP", "Konverter ASCII-filer fra kodesett til kodesett.",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_RECV_LIST", "Motta liste",// $NON-NLS-1$ //$NON-NLS-2$
    "NO_UTF8_SUPPORT", "FTP-tjeneren %1 støtter ikke UTF-8-koding",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_RENAME_FILE_HELP", "Endre navn på valgt fil eller katalog",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTE_NO_FTP_SVR", "Ikke koblet til noen FTP-tjener",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_DETAILS", "Detaljer",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_AppendButton", "Tilføy",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_STOP_XFER_HELP", "Stopp overføringen som pågår",// $NON-NLS-1$ //$NON-NLS-2$
    "SORT_MENU_BY_ATTRIBUTES", "Etter &attributter ",// $NON-NLS-1$ //$NON-NLS-2$
    "LOGON_Password", "Passord:",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_EditList", "Rediger overføringsliste",// $NON-NLS-1$ //$NON-NLS-2$
    "LCLI_CWD_1", "lcd %1",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_ADD_TO_TRANSFER_LIST", "Tilføy til gjeldende overføringsliste",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_HostName", "Vertsfilnavn",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_DelList", "Slett valgt liste?",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_RECV_LIST_TITLE", "Motta overføringsliste",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_CUT", "Klipp ut",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_TRANS_LIST_FIN", "Liste ferdig med %1 feil.",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_SaveAsTitle", "Lagre som",// $NON-NLS-1$ //$NON-NLS-2$
    "LCLI_MKD_INFO_1", "mkdir %1",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_FTP_LOG_HELP", "Filoverføringslogg",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_ConfirmDeleteFile", "Klikk på OK for å slette filen:",// $NON-NLS-1$ //$NON-NLS-2$
    "PRDLG_SEND_INFO", "%1 kB av %2 kB sendt",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTE_WHILE_CONNECTING", "Feil ved tilkobling",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_ListExists", "Overføringsliste finnes allerede",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_BINARY", "Binær",// $NON-NLS-1$ //$NON-NLS-2$
    "LCLI_RNFR_TO_OK_2", "Endret navn fra %1 til %2",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_OverwriteAllButton", "Overskriv alle",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_VIEW_FILE", "Vis fil",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_PASTE", "Lim inn",// $NON-NLS-1$ //$NON-NLS-2$
    "RMTI_PATIENCE", "Dette kan ta litt tid",// $NON-NLS-1$ //$NON-NLS-2$
    "FTPSCN_Mkdir", "Opprett katalog...",// $NON-NLS-1$ //$NON-NLS-2$
    "MI_MKDIR", "Opprett katalog...",// $NON-NLS-1$ //$NON-NLS-2$
  };
	/**
	 * This is filled once in the static initializer before any lookup can run. getContents hands
	 * out this same array on every call, so any change a caller makes to a row is seen by every
	 * later caller.
	 */
	private static Object[][] resources = null;
	static {
		// Each key and its text sit next to each other in the flat array, so the row count is half
		// its length. An odd length would silently drop the last key, since integer division
		// rounds down. For example, 300 entries give 150 rows, and 301 entries also give 150 rows,
		// leaving the final key without a text.
		resources = new Object[resourcesTemp.length/2][2];
		for (int i=0 ; i<resources.length ; i++) {
			// An even index holds the key and the odd index after it holds the localized text.
			// Inserting or removing a single element shifts every later pair, so keys and texts
			// must be added or removed together.
			resources[i][0] = resourcesTemp[i*2];
			resources[i][1] = resourcesTemp[i*2 + 1];
	}
	}
}

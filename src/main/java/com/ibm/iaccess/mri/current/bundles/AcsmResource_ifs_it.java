/*
 * Supplies the Italian text for the IFS file-manager feature as a Java resource bundle: every
 * user-visible label, tooltip, dialog title, status-bar line and progress message is paired with a
 * key constant from AcsMriKeys_ifs. The class holds no logic; ResourceBundle loads it, calls
 * getContents, and turns the key/value pairs into its own lookup map. Lookups of keys not listed
 * here fall through to the parent bundle if one is set, otherwise getObject throws
 * MissingResourceException. Many values are message templates whose %s and %d markers are filled
 * in by the code that fetches them.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_it;
import com.ibm.iaccess.mri.current.AcsMriKeys_ifs;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle creates this class by reflection when it matches the _it language
 * suffix, so the class must stay public and keep its implicit public no-argument constructor.
 * Renaming it, adding a constructor with parameters, or moving it out of this package stops
 * getBundle from finding or building it, and the Italian text then falls back to another bundle.
 */
@Copyright_it("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\n"
    +"All Rights Reserved.\n"
    +"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_ifs_it
extends ListResourceBundle {
    private final Object[][] m_contents = {

        //***********************************************************************
        // These values represent the static labels and text of the GUI components.
        //***********************************************************************

        //***********************************************************************
        // Values representing PLUGIN text
        //***********************************************************************

        { AcsMriKeys_ifs.PLUGIN_GUITEXT,
        "IFS (Integrated File System)" // static text
        },

        { AcsMriKeys_ifs.PLUGIN_HOVERTEXT,
        "<html>"+ // static text
        "<p style='margin-top: 0;'>"+ // static text
        "<b>IFS (Integrated File System)</b> fornisce un'interfaccia per esplorare l'integrated file system di IBM i e gestirne gli oggetti nei seguenti modi:"+ // static text
        "</p><ul>"+ // static text
        "<li>Creare nuove cartelle (indirizzari, librerie e cartelle)</li>"+ // static text
        "<li>Eliminare oggetti</li>"+ // static text
        "<li>Ridenominare gli oggetti</li>"+ // static text
        "<li>Copiare oggetti tra il sistema client e IBM i</li>"+ // static text
        "<li>Copiare oggetti nell'integrated file system su un IBM i o nell'integrated file system su un altro IBM i</li>"+ // static text
        "<li>Inviare oggetti a un altro IBM i (o a pi\u00f9 di uno)</li>"+ // static text
        "<li>Visualizzare le propriet\u00e0 degli oggetti</li>"+ // static text
        "</ul>"+ // static text
        "<p>"+ // static text
        "<b>Nota</b>: la copia o l'invio di oggetti da un IBM i a un altro utilizza il file system QFileSvr.400."+ // static text
        "</p>"+ // static text
        "<p>Per questa attivit\u00e0 \u00e8 necessaria una configurazione del sistema. Per aggiungere o modificare una configurazione del sistema, selezionare <b>Configurazioni di sistema</b> dalle attivit\u00e0 di <b>Gestione</b>.</p>"+ // static text
        "<html>" // static text
        },

        { AcsMriKeys_ifs.PLUGIN_NAME,
        "Gestione dell'IFS (Integrated File System)" // static text
        },

        { AcsMriKeys_ifs.MAIN_FRAME_TITLE,
        "%s su %s" // static text
        },

        { AcsMriKeys_ifs.VIEW_ALL_FILES,
        "Mostra tutti gli indirizzari e i file" // static text
        },

        { AcsMriKeys_ifs.VIEW_LOAD_BOX,
        "Mostra stato di scaricamento e caricamento" // static text
        },

        { AcsMriKeys_ifs.VIEW_CLEAR_MESSAGES,
        "Cancella messaggi" // static text
        },

        { AcsMriKeys_ifs.MENU_ITEM_SEND,
        "Invia..." // static text
        },

        { AcsMriKeys_ifs.MENU_ITEM_DELETE,
        "Elimina" // static text
        },

        { AcsMriKeys_ifs.MENU_ITEM_RENAME,
        "Ridenomina..." // static text
        },

        { AcsMriKeys_ifs.MENU_ITEM_DOWNLOAD,
        "Scarica" // static text
        },

        { AcsMriKeys_ifs.MENU_ITEM_UPLOAD,
        "Carica..." // static text
        },

        { AcsMriKeys_ifs.MENU_ITEM_PROPERTIES,
        "Propriet\u00e0" // static text
        },

        { AcsMriKeys_ifs.MENU_ITEM_NEW_FOLDER,
        "Nuova cartella..." // static text
        },

        { AcsMriKeys_ifs.INFOMSG_ACTIONS_NOT_ALLOWED,
        "Le azioni non sono consentite per gli oggetti che hanno dei percorsi che iniziano con /QFileSvr.400, /QNTC o /QOPT." // static text
        },

        //***********************************************************************
        // Values representing TOOLTIPS
        //***********************************************************************

        { AcsMriKeys_ifs.BUTTON_TOOLTIP_CANCEL,
        "Annulla" // static text
        },

        { AcsMriKeys_ifs.BUTTON_TOOLTIP_REFRESH,
        "Aggiorna" // static text
        },

        { AcsMriKeys_ifs.BUTTON_TOOLTIP_PARENTDIRECTORY,
        "Indirizzario principale" // static text
        },

        { AcsMriKeys_ifs.BUTTON_TOOLTIP_CLEAR,
        "Ripulisci" // static text
        },

        //***********************************************************************
        // Values representing Create Directory Dialog
        //***********************************************************************

        { AcsMriKeys_ifs.CRTDIR_DIALOG_TITLE,
        "Nuova cartella" // static text
        },

        { AcsMriKeys_ifs.CRTDIR_PANEL_NAME,
        "Nome:" // static text
        },

        //***********************************************************************
        // Values representing DoubleCheckPanel
        //***********************************************************************

        { AcsMriKeys_ifs.DOUBLECHECK_PANEL_DELETE_PROMPT,
        "Elimina gli oggetti visualizzati di seguito:" // static text
        },

        { AcsMriKeys_ifs.DOUBLECHECK_PANEL_DOWNLOAD_PROMPT,
        "Scarica gli oggetti visualizzati di seguito:" // static text
        },

        //***********************************************************************
        // Values representing ObjectExistsDialog
        //***********************************************************************

        { AcsMriKeys_ifs.OBJECTEXISTS_DIALOG_TITLE,
        "Oggetto gi\u00e0 esistente" // static text
        },

        { AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_KEEPEXISTING,
        "Conserva esistente" // static text
        },

        { AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_STOP,
        "Arresta" // static text
        },

        { AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_SKIP,
        "Tralascia" // static text
        },

        { AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_REPLACE,
        "Sostituisci" // static text
        },

        { AcsMriKeys_ifs.OBJECTEXISTS_PANEL_PROMPT,
        "L'oggetto di destinazione gi\u00e0 esiste. Si desidera sostituirlo?" // static text
        },

        //***********************************************************************
        // Values representing FilterPanel
        //***********************************************************************

        { AcsMriKeys_ifs.FILTER_PANEL_FILTER,
        "Filtro" // static text
        },

        //***********************************************************************
        // Values representing PasteDialog
        //***********************************************************************

        { AcsMriKeys_ifs.PASTE_DIALOG_TITLE,
        "Incolla" // static text
        },

        { AcsMriKeys_ifs.PASTE_PANEL_PROMPT,
        "Si desidera incollare gli oggetti di origine visualizzati di seguito nella destinazione?" // static text
        },

        //***********************************************************************
        // Values representing LoadDialog
        //***********************************************************************

        { AcsMriKeys_ifs.LOAD_DIALOG_TITLE,
        "Stato di scaricamento e caricamento" // static text
        },

        { AcsMriKeys_ifs.LOAD_DIALOG_UPLOAD,
        "Caricamenti" // static text
        },

        { AcsMriKeys_ifs.LOAD_DIALOG_DOWNLOAD,
        "Scaricamenti" // static text
        },

        { AcsMriKeys_ifs.LOAD_DIALOG_NO_CURRENT,
        "Nessun %s corrente" // static text
        },

        { AcsMriKeys_ifs.DIALOG_LABEL_SOURCE,
        "Origine:" // static text
        },

        { AcsMriKeys_ifs.DIALOG_LABEL_DESTINATION,
        "Destinazione:" // static text
        },

        { AcsMriKeys_ifs.DIALOG_TITLE_SOURCE,
        "Origine" // static text
        },

        { AcsMriKeys_ifs.DIALOG_TITLE_DESTINATION,
        "Destinazione" // static text
        },

        { AcsMriKeys_ifs.DIALOG_LABEL_OBJECT,
        "Oggetti:" // static text
        },

        { AcsMriKeys_ifs.DIALOG_LABEL_SYSTEM,
        "Sistema:" // static text
        },

        { AcsMriKeys_ifs.DIALOG_LABEL_DIRECTORY,
        "Indirizzario:" // static text
        },

        //***********************************************************************
        // Values representing RenameDialog
        //***********************************************************************

        { AcsMriKeys_ifs.RENAME_DIALOG_TITLE,
        "Ridenomina" // static text
        },

        //***********************************************************************
        // Values representing SendDialog
        //***********************************************************************
        { AcsMriKeys_ifs.SEND_DIALOG_TITLE,
        "Invia" // static text
        },

        { AcsMriKeys_ifs.SEND_PANEL_SYSTEMSELECTION,
        "Sistemi:" // static text
        },

        { AcsMriKeys_ifs.SEND_PANEL_SENDOPTIONS,
        "Opzioni" // static text
        },

        { AcsMriKeys_ifs.SEND_PANEL_SEND_ALL,
        "*ALL - tutti gli oggetti vengono copiati e sostituiti" // static text
        },

        { AcsMriKeys_ifs.SEND_PANEL_SEND_NEW,
        "*NEW - vengono copiati solo gli oggetti nuovi" // static text
        },

        { AcsMriKeys_ifs.SEND_PANEL_SEND_OLD,
        "*OLD - solo gli oggetti esistenti vengono copiati e sostituiti" // static text
        },

        //***********************************************************************
        // Values representing UploadDialog
        //***********************************************************************

        { AcsMriKeys_ifs.UPLOAD_DIALOG_TITLE,
        "Carica" // static text
        },

        { AcsMriKeys_ifs.UPLOAD_PANEL_SELECTAFILE,
        "Seleziona un file:" // static text
        },

        { AcsMriKeys_ifs.UPLOAD_PANEL_REPLACEEXISTING,
        "Sostituisci file esistente" // static text
        },

        //***********************************************************************
        // Values representing PreferencesPanel
        //***********************************************************************

        { AcsMriKeys_ifs.PREFERENCES_PANEL_TITLE,
        "IFS" // static text
        },

        { AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_DOWNLOAD,
        "Ubicazione di scaricamento" // static text
        },

        { AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_DIRECTORY,
        "Indirizzario iniziale" // static text
        },

        { AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_VIEW,
        "Visualizza" // static text
        },

        { AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_DOWNLOAD,
        "Cartella degli scaricamenti" // static text
        },

        { AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_DESKTOP,
        "Desktop" // static text
        },

        { AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_HOMEDIR,
        "Indirizzario origine" // static text
        },

        { AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_USERSPEC,
        "Specifica un'ubicazione:" // static text
        },

        { AcsMriKeys_ifs.PREFERENCES_PANEL_MESSAGE_DETAIL,
        "Mostra messaggi dettagliati" // static text
        },

        //***********************************************************************
        // Values representing PropertiesDialog
        //***********************************************************************

        { AcsMriKeys_ifs.PROPERTIES_DIALOG_TITLE,
        "Propriet\u00e0" // static text
        },

        { AcsMriKeys_ifs.PROPERTIES_PANEL_TITLE_GENERAL,
        "Generale" // static text
        },

        { AcsMriKeys_ifs.PROPERTIES_PANEL_SIZE,
        "Dimensione:" // static text
        },

        { AcsMriKeys_ifs.PROPERTIES_PANEL_LOCATION,
        "Dove:" // static text
        },

        { AcsMriKeys_ifs.PROPERTIES_PANEL_OWNER,
        "Proprietario:" // static text
        },

        { AcsMriKeys_ifs.PROPERTIES_PANEL_CCSID,
        "CCSID:" // static text
        },

        { AcsMriKeys_ifs.PROPERTIES_PANEL_ASP,
        "ASP:" // static text
        },

        { AcsMriKeys_ifs.PROPERTIES_PANEL_CREATED,
        "Creato:" // static text
        },

        { AcsMriKeys_ifs.PROPERTIES_PANEL_LASTMODIFIED,
        "Modificato:" // static text
        },

        { AcsMriKeys_ifs.PROPERTIES_PANEL_LASTACCESSED,
        "Ultimo accesso:" // static text
        },

        //***********************************************************************
        // Values representing DirectoryListPanel
        //***********************************************************************

        { AcsMriKeys_ifs.DIRLIST_PANEL_DIRECTORY,
        "Indirizzario" // static text
        },

        //***********************************************************************
        // Values representing Status Bar
        //***********************************************************************

        { AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_START,
        "Elenco oggetti: %s oggetti" // static text
        },

        { AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_END,
        "%s oggetti " // static text
        },

        { AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_START_FILTER,
        "Elenco oggetti: %s oggetti elencati. Filtro: \"%s\"" // static text
        },

        { AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_END_FILTER,
        "%s oggetti elencati. Filtro: \"%s\"" // static text
        },

        { AcsMriKeys_ifs.STATUS_BAR_FILE_LOADING_FILTER,
        "Elenco oggetti: visualizzazione di %s di %s oggetti. Filtro: \"%s\"" // static text
        },

        { AcsMriKeys_ifs.STATUS_BAR_FILE_LOADED_FILTER,
        "Visualizzazione di %s di %s oggetti. Filtro: \"%s\"" // static text
        },

        { AcsMriKeys_ifs.STATUS_BAR_PATH_NOT_EXIST,
        "Il percorso specificato non esiste" // static text
        },

        //***********************************************************************
        // Values representing format of entries in Directory Listing Panels
        //***********************************************************************

        { AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_ICON,
        "" // static text
        },

        { AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_NAME,
        "Nome" // static text
        },

        { AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_SIZE,
        "Dimensione (KB)" // static text
        },

        { AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_LASTMODIFIED,
        "Ultima modifica" // static text
        },

        //***********************************************************************
        // Values representing format of entries in System Panels
        //***********************************************************************

        { AcsMriKeys_ifs.ACSIFSSYSTEM_COLUMNHEADER_HOSTNAME,
        "Nome host" // static text
        },

        //***********************************************************************
        // Values representing MessagePanel/Dialog
        //***********************************************************************

        { AcsMriKeys_ifs.MESSAGE_PANEL_TITLE,
        "Messaggi" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_ERROR,
        "Si \u00e8 verificato un errore. Per ulteriori informazioni, consultare i messaggi dettagliati precedenti. Elaborazione di ripulitura a seguire" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_ERROR_CLEANUP,
        "Si \u00e8 verificato un errore durante la rimozione degli oggetti temporanei.  Per ulteriori informazioni, consultare i messaggi dettagliati precedenti" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_ERROR_ASP,
        "Impossibile richiamare le informazioni ASP per %s su %s" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_ERROR_PERMISSION_DENIED,
        "Autorizzazione negata: %s" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE,
        "Salvataggio di %s in %s" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE_CUR,
        "Salvataggio di %s in %s per il release corrente" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE_OTHER,
        "Salvataggio di %s in %s per il release %s" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_COMBINE,
        "Combinazione dei file di salvataggio in %s per il trasferimento" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_COMBINE_CUR,
        "Combinazione dei file di salvataggio del release corrente in %s per il trasferimento" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_COMBINE_OTHER,
        "Combinazione dei file di salvataggio del release %s in %s per il trasferimento" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_TRANSFER,
        "Trasferimento di %s su %s a %s su %s" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_RESTORE_COMBINED,
        "Ripristino del file di salvataggio combinato %s in %s" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_RESTORE,
        "Ripristino di %s da %s" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_LIB_DELETE,
        "Rimozione libreria %s da %s" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_STMF_COPY,
        "Copia di %s in %s" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_STMFDIR_DELETE,
        "Rimozione indirizzario %s da %s" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_TRANSFER_SUCCESS,
        "Oggetto copiato." // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE_TEMP_OBJ,
        "Creazione degli oggetti temporanei" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_SAV,
        "Salvataggio degli oggetti selezionati" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_MOVE,
        "Trasferimento da %s a %s" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_RST,
        "Ripristino degli oggetti salvati" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_COPY_START,
        "Preparazione della copia" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_COPY_END,
        "Copia eseguita correttamente" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_COPY_EMPTY,
        "Non \u00e8 stato copiato alcun oggetto poich\u00e9 non ne era stato selezionato nessuno" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_START,
        "Preparazione dell'incollaggio" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_EXISTS,
        "%s gi\u00e0 esiste" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_NOTREPLACED,
        "%s non \u00e8 stato sostituito" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_STOP,
        "%s non \u00e8 stato sostituito. I restanti oggetti non vengono copiati" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_REPLACED,
        "%s \u00e8 stato sostituito" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_EMPTY,
        "Non ci sono oggetti nel buffer di copia" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_SUCCESS,
        "Sono stati incollati correttamente %d di %d oggetti" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_FAILURE,
        "Impossibile incollare gli oggetti" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_SEND_START,
        "Preparazione dell'invio" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM,
        "Invio di oggetti a %s" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_SUCCESS,
        "Oggetti correttamente inviati a %s" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_PARTIAL,
        "Sono stati inviati correttamente %d di %d oggetti a %s" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_FAILED,
        "Impossibile inviare oggetti a %s" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_SEND_END,
        "Invio eseguito correttamente a %d di %d sistemi" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_SEND_FAILURE,
        "Impossibile inviare gli oggetti" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_START,
        "Scaricamento di %s" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_DIR_NOT_EXIST,
        "L'indirizzario di scaricamento non esiste" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_FILE_EXISTS,
        "%s gi\u00e0 esiste in %s" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_NOREAD,
        "Impossibile leggere %s" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_SUCCESS,
        "Scaricamento di %s eseguito correttamente" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_FAILURE,
        "Impossibile scaricare %s" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_CANCEL,
        "Scaricamento di %s annullato" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_START,
        "Eliminazione di %s" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_SUCCESS,
        "Eliminazione di %s eseguita correttamente" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_FAILURE,
        "%s non \u00e8 stato eliminato" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOTEXIST,
        "%s non esiste" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_START,
        "Caricamento di %s" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_DIRNOTEXIST,
        "%s non \u00e8 un indirizzario valido" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOREPLACE,
        "%s gi\u00e0 esiste. Selezionare l'opzione di sostituzione dell'oggetto per completare il caricamento" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOCREATE,
        "Impossibile creare %s" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOWRITE,
        "Impossibile scrivere in %s" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_SUCCESS,
        "Caricamento di %s eseguito correttamente" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_FAILURE,
        "Impossibile caricare %s" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_CANCEL,
        "Caricamento di %s annullato" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_START,
        "Ridenominazione di %s" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_SUCCESS,
        "Ridenominazione di %s come %s eseguita correttamente" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_FAILURE,
        "Impossibile ridenominare %s" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_CANCEL,
        "Ridenominazione di %s annullata" // static text
        },

        //***********************************************************************
        // Values representing messages for the Create Directory function dialog
        //***********************************************************************

        { AcsMriKeys_ifs.MESSAGE_PANEL_CRTDIR_SUCCESS,
        "Cartella %s creata correttamente" // static text
        },

        { AcsMriKeys_ifs.MESSAGE_PANEL_CRTDIR_FAILURE,
        "Impossibile creare la cartella %s" // static text
        },

        //***********************************************************************
        // Values representing status output for Download and Upload
        //***********************************************************************

        { AcsMriKeys_ifs.DOWNLOAD_STATUS_PREPARING,
        "Preparazione dello scaricamento" // static text
        },

        { AcsMriKeys_ifs.DOWNLOAD_STATUS_STARTING,
        "Avvio dello scaricamento" // static text
        },

        { AcsMriKeys_ifs.UPLOAD_STATUS_PREPARING,
        "Preparazione del caricamento" // static text
        },

        { AcsMriKeys_ifs.UPLOAD_STATUS_STARTING,
        "Avvio del caricamento" // static text
        },

        { AcsMriKeys_ifs.LOAD_STATUS_PROGRESS,
        "%s di %s" // static text
        },

    };
    /**
     * Get the lookup table
     *
     * @return The lookup table
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the field itself, not a copy. ListResourceBundle calls this method only once,
        // when the first lookup builds its internal map. Changes made to the array after that
        // first getString or getObject call never reach lookups.
        return m_contents;
    }
}

/*
 * Supplies the German user-interface text for the integrated file system tool as a
 * ListResourceBundle. A fixed two-column table pairs each key constant from AcsMriKeys_ifs with
 * its display string, and getContents hands that table to the base class. ResourceBundle.getBundle
 * selects this class for a German locale by its _de suffix. The base class then builds its lookup
 * map from the table on first use, so callers ask for a key with getString or getObject. Keys
 * missing here fall through to any parent bundle that getBundle set. The class keeps no other
 * state and needs no particular call order.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_de;
import com.ibm.iaccess.mri.current.AcsMriKeys_ifs;

import java.util.ListResourceBundle;

/**
 * Attaches the legal notice to the class as annotation metadata. ListResourceBundle never reads
 * annotations, so the notice has no effect on which strings are found or returned. The \n escapes
 * only split the notice into lines within the one annotation value.
 */
@Copyright_de("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_ifs_de extends ListResourceBundle {

    private final Object[][] m_contents =  {
        {AcsMriKeys_ifs.PLUGIN_GUITEXT                                    , "Integrated File System"},
        {AcsMriKeys_ifs.PLUGIN_HOVERTEXT                                  , 
                "<html>" +
                "<p style='margin-top: 0;'>" +
                "<b>Integrated File System</b> bietet eine Schnittstelle, mit dem Sie das Integrated File System " +
                "auf dem IBM i-System durchsuchen und f\u00fcr Objekte im Integrated File System die folgenden Arbeiten " +
                "vornehmen k\u00f6nnen:" +
                "</p>" +
                "<ul>" +
                "<li>Neue Ordner erstellen (Verzeichnisse, Bibliotheken und Ordner)</li>" +
                "<li>Objekte l\u00f6schen</li>" +
                "<li>Objekte umbenennen</li>" +
                "<li>Objekte zwischen dem Clientsystem und dem IBM i-System kopieren</li>" +
                "<li>Objekte im Integrated File System auf einem IBM i-System oder im Integrated File System auf einem anderen IBM i-System " +
                "kopieren</li>" +
                "<li>Objekte an eines oder mehrere andere IBM i-Systeme senden</li>" +
                "<li>Eigenschaften von Objekten anzeigen</li>" +
                "</ul>" +
                "<p>" +
                "<b>Anm.</b>: Zum Kopieren oder Senden von Objekten aus einem IBM i-System an ein anderes IBM i-System wird " +
                "das Dateisystem 'QFileSvr.400' verwendet." +
                "</p>" +
                "<p>" +
                "Diese Task erfordert eine Systemkonfiguration. W\u00e4hlen Sie <b>Systemkonfigurationen</b> aus den f\u00fcr die <b>Verwaltung</b> " +
                "verf\u00fcgbaren Tasks aus, um eine Systemkonfiguration hinzuzuf\u00fcgen oder zu \u00e4ndern. " +
                "</p>" +
                "<html>"},
        {AcsMriKeys_ifs.PLUGIN_NAME                                       , "Integrated File System - Verwaltung"},

        {AcsMriKeys_ifs.MAIN_FRAME_TITLE                                  , "%s auf %s"},

        {AcsMriKeys_ifs.VIEW_ALL_FILES                                    , "Alle Verzeichnisse und Dateien anzeigen"},
        {AcsMriKeys_ifs.VIEW_LOAD_BOX                                     , "Download- und Uploadstatus anzeigen"},
        {AcsMriKeys_ifs.VIEW_CLEAR_MESSAGES                               , "Nachrichten l\u00f6schen"},

        {AcsMriKeys_ifs.MENU_ITEM_SEND                                    , "Senden..."},
        {AcsMriKeys_ifs.MENU_ITEM_DELETE                                  , "L\u00f6schen"},
        {AcsMriKeys_ifs.MENU_ITEM_RENAME                                  , "Umbenennen..."},
        {AcsMriKeys_ifs.MENU_ITEM_DOWNLOAD                                , "Herunterladen"},
        {AcsMriKeys_ifs.MENU_ITEM_UPLOAD                                  , "Hochladen..."},
        {AcsMriKeys_ifs.MENU_ITEM_PROPERTIES                              , "Eigenschaften"},
        {AcsMriKeys_ifs.MENU_ITEM_NEW_FOLDER                              , "Neuer Ordner..."},

        {AcsMriKeys_ifs.INFOMSG_ACTIONS_NOT_ALLOWED                       , "f\u00fcr Objekte, deren Pfade mit /QFileSvr.400, /QNTC oder /QOPT beginnen, " +
                                                                            "sind Aktionen nicht zul\u00e4ssig."},

        {AcsMriKeys_ifs.BUTTON_TOOLTIP_CANCEL                             , "Abbrechen"},
        {AcsMriKeys_ifs.BUTTON_TOOLTIP_REFRESH                            , "Aktualisieren"},
        {AcsMriKeys_ifs.BUTTON_TOOLTIP_PARENTDIRECTORY                    , "\u00dcbergeordnetes Verzeichnis"},
        {AcsMriKeys_ifs.BUTTON_TOOLTIP_CLEAR                              , "Inhalt l\u00f6schen"},

        {AcsMriKeys_ifs.CRTDIR_DIALOG_TITLE                               , "Neuer Ordner "},
        {AcsMriKeys_ifs.CRTDIR_PANEL_NAME                                 , "Name:"},

        {AcsMriKeys_ifs.DOUBLECHECK_PANEL_DELETE_PROMPT                   , "Unten angezeigte Objekte l\u00f6schen:"},
        {AcsMriKeys_ifs.DOUBLECHECK_PANEL_DOWNLOAD_PROMPT                 , "Unten angezeigte Objekte herunterladen:"},

        {AcsMriKeys_ifs.OBJECTEXISTS_DIALOG_TITLE                         , "Objekt bereits vorhanden"},
        {AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_KEEPEXISTING            , "Vorhandenes Objekt beibehalten"},
        {AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_STOP                    , "Stoppen"},
        {AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_SKIP                    , "\u00dcberspringen"},
        {AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_REPLACE                 , "Ersetzen "},
        {AcsMriKeys_ifs.OBJECTEXISTS_PANEL_PROMPT                         , "Das Zielobjekt ist bereits vorhanden. Soll es ersetzt werden? "},

        {AcsMriKeys_ifs.FILTER_PANEL_FILTER                               , "Filter"},

        {AcsMriKeys_ifs.PASTE_DIALOG_TITLE                                , "Einf\u00fcgen"},
        {AcsMriKeys_ifs.PASTE_PANEL_PROMPT                                , "Unten angezeigte Quellenobjekte am Ziel einf\u00fcgen? "},

        {AcsMriKeys_ifs.LOAD_DIALOG_TITLE                                 , "Download- und Uploadstatus"},
        {AcsMriKeys_ifs.LOAD_DIALOG_UPLOAD                                , "Uploads"},
        {AcsMriKeys_ifs.LOAD_DIALOG_DOWNLOAD                              , "Downloads"},
        {AcsMriKeys_ifs.LOAD_DIALOG_NO_CURRENT                            , "Kein/e aktuelle/r/s %s"},

        {AcsMriKeys_ifs.DIALOG_LABEL_SOURCE                               , "Quelle:"},
        {AcsMriKeys_ifs.DIALOG_LABEL_DESTINATION                          , "Ausgabe:"},
        {AcsMriKeys_ifs.DIALOG_TITLE_SOURCE                               , "Quelle"},
        {AcsMriKeys_ifs.DIALOG_TITLE_DESTINATION                          , "Zieladresse"},
        {AcsMriKeys_ifs.DIALOG_LABEL_OBJECT                               , "Objekte:"},
        {AcsMriKeys_ifs.DIALOG_LABEL_SYSTEM                               , "System:"},
        {AcsMriKeys_ifs.DIALOG_LABEL_DIRECTORY                            , "Verzeichnis:"},

        {AcsMriKeys_ifs.RENAME_DIALOG_TITLE                               , "Umbenennen"},

        {AcsMriKeys_ifs.SEND_DIALOG_TITLE                                 , "Senden"},
        {AcsMriKeys_ifs.SEND_PANEL_SYSTEMSELECTION                        , "Systeme:"},
        {AcsMriKeys_ifs.SEND_PANEL_SENDOPTIONS                            , "Optionen"},
        {AcsMriKeys_ifs.SEND_PANEL_SEND_ALL                               , "*ALL - Alle Objekte kopieren und ersetzen "},
        {AcsMriKeys_ifs.SEND_PANEL_SEND_NEW                               , "*NEW - Nur neue Objekte kopieren "},
        {AcsMriKeys_ifs.SEND_PANEL_SEND_OLD                               , "*OLD - Nur vorhandene Objekte kopieren und ersetzen "},

        {AcsMriKeys_ifs.UPLOAD_DIALOG_TITLE                               , "Hochladen"},
        {AcsMriKeys_ifs.UPLOAD_PANEL_SELECTAFILE                          , "Datei ausw\u00e4hlen: "},
        {AcsMriKeys_ifs.UPLOAD_PANEL_REPLACEEXISTING                      , "Vorhandene Datei ersetzen"},

        {AcsMriKeys_ifs.PREFERENCES_PANEL_TITLE                           , "IFS"},
        {AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_DOWNLOAD             , "Speicherposition f\u00fcr den Download"},
        {AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_DIRECTORY            , "Anfangsverzeichnis"},
        {AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_VIEW                 , "Anzeigen"},
        {AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_DOWNLOAD                  , "Ordner f\u00fcr Downloads"},
        {AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_DESKTOP                   , "Desktop "},
        {AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_HOMEDIR                   , "Ausgangsverzeichnis"},
        {AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_USERSPEC                  , "Position angeben:"},
        {AcsMriKeys_ifs.PREFERENCES_PANEL_MESSAGE_DETAIL                  , "Detaillierte Nachrichten anzeigen"},

        {AcsMriKeys_ifs.PROPERTIES_DIALOG_TITLE                           , "Eigenschaften"},
        {AcsMriKeys_ifs.PROPERTIES_PANEL_TITLE_GENERAL                    , "Allgemein"},
        {AcsMriKeys_ifs.PROPERTIES_PANEL_SIZE                             , "Gr\u00f6\u00dfe:"},
        {AcsMriKeys_ifs.PROPERTIES_PANEL_LOCATION                         , "WHERE:"},
        {AcsMriKeys_ifs.PROPERTIES_PANEL_OWNER                            , "Eigner:"},
        {AcsMriKeys_ifs.PROPERTIES_PANEL_CCSID                            , "CCSID:"},
        {AcsMriKeys_ifs.PROPERTIES_PANEL_ASP                              , "ASP:"},
        {AcsMriKeys_ifs.PROPERTIES_PANEL_CREATED                          , "Erstellt:"},
        {AcsMriKeys_ifs.PROPERTIES_PANEL_LASTMODIFIED                     , "Ge\u00e4ndert:"},
        {AcsMriKeys_ifs.PROPERTIES_PANEL_LASTACCESSED                     , "Erfolgter Zugriff:"},

        {AcsMriKeys_ifs.DIRLIST_PANEL_DIRECTORY                           , "Verzeichnis"},

        {AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_START                        , "Objekte auflisten: %s Objekte"},
        {AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_END                          , "%s Objekte"},
        {AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_START_FILTER                 , "Objekte auflisten: %s Objekte aufgelistet. Filter: \"%s\""},
        {AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_END_FILTER                   , "%s Objekte aufgelistet. Filter: \"%s\""},
        {AcsMriKeys_ifs.STATUS_BAR_FILE_LOADING_FILTER                    , "Objekte auflisten: %s von %s Objekten werden angezeigt. Filter: \"%s\""},
        {AcsMriKeys_ifs.STATUS_BAR_FILE_LOADED_FILTER                     , "%s von %s Objekten werden angezeigt. Filter: \"%s\""},
        {AcsMriKeys_ifs.STATUS_BAR_PATH_NOT_EXIST                         , "Der angegebene Pfad ist nicht vorhanden. "},

        {AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_ICON                      , ""},
        {AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_NAME                      , "Name"},
        {AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_SIZE                      , "Gr\u00f6\u00dfe (KB)"},
        {AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_LASTMODIFIED              , "Letzte \u00c4nderung"},

        {AcsMriKeys_ifs.ACSIFSSYSTEM_COLUMNHEADER_HOSTNAME                , "Host-Name"},

        {AcsMriKeys_ifs.MESSAGE_PANEL_TITLE                               , "Nachrichten"},
        {AcsMriKeys_ifs.MESSAGE_PANEL_ERROR                               , "Ein Fehler ist aufgetreten. Weitere Informationen k\u00f6nnen " +
                                                                            "Sie den vorherigen detaillierten Nachrichten entnehmen. Die Verarbeitung " +
                                                                            "der Bereinigung folgt."},
        {AcsMriKeys_ifs.MESSAGE_PANEL_ERROR_CLEANUP                       , "Beim Entfernen von tempor\u00e4ren Objekten trat ein Fehler auf. Weitere " +
                                                                            "Informationen k\u00f6nnen Sie den vorherigen detaillierten " +
                                                                            "Nachrichten entnehmen. "},
        {AcsMriKeys_ifs.MESSAGE_PANEL_ERROR_ASP                           , "Die ASP-Informationen f\u00fcr %s auf %s k\u00f6nnen nicht abgerufen werden."},
        {AcsMriKeys_ifs.MESSAGE_PANEL_ERROR_PERMISSION_DENIED             , "Berechtigung verweigert: %s"},
        {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE                         , "%s wird in %s gespeichert"},
        {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE_CUR                     , "%s wird in %s f\u00fcr das aktuelle Release gespeichert"},
        {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE_OTHER                   , "%s wird in %s f\u00fcr das Release %s gespeichert"},
        {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_COMBINE                        , "Sicherungsdateien werden zur \u00dcbertragung in %s kombiniert"},
        {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_COMBINE_CUR                    , "Sicherungsdateien des aktuellen Release werden zur \u00dcbertragung in %s kombiniert"},
        {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_COMBINE_OTHER                  , "Sicherungsdateien f\u00fcr das Release %s werden zur \u00dcbertragung in %s kombiniert"},
        {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_TRANSFER                       , "%s auf %s wird an %s auf %s \u00fcbertragen"},
        {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_RESTORE_COMBINED               , "Kombinierte Sicherungsdatei %s wird in %s wiederhergestellt"},
        {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_RESTORE                        , "%s wird aus %s wiederhergestellt"},
        {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_LIB_DELETE                     , "Bibliothek %s wird aus %s entfernt"},
        {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_STMF_COPY                      , "%s wird nach %s kopiert"},
        {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_STMFDIR_DELETE                 , "Verzeichnis %s wird aus %s entfernt"},
        {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_TRANSFER_SUCCESS               , "Das Objekt wurde kopiert. "},
        {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE_TEMP_OBJ                , "Tempor\u00e4re Objekte werden erstellt"},
        {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_SAV                            , "Ausgew\u00e4hlte Objekte werden gespeichert"},
        {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_MOVE                           , "\u00dcbertragung von %s an %s l\u00e4uft"},
        {AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_RST                            , "Gespeicherte Objekte werden wiederhergestellt"},
        {AcsMriKeys_ifs.MESSAGE_PANEL_COPY_START                          , "Kopiervorgang wird vorbereitet"},
        {AcsMriKeys_ifs.MESSAGE_PANEL_COPY_END                            , "Die Kopie wurde erfolgreich ausgef\u00fchrt. "},
        {AcsMriKeys_ifs.MESSAGE_PANEL_COPY_EMPTY                          , "Es wurden keine Objekte kopiert, da keine Objekte ausgew\u00e4hlt waren."},
        {AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_START                         , "Einf\u00fcgung wird vorbereitet"},
        {AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_EXISTS                 , "%s ist bereits vorhanden"},
        {AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_NOTREPLACED            , "%s wurde nicht ersetzt"},
        {AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_STOP                          , "%s wurde nicht ersetzt. Die verbleibenden Objekte werden nicht " +
                                                                            "kopiert."},
        {AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_REPLACED               , "%s wurde ersetzt"},
        {AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_EMPTY                         , "Der Kopierpuffer enth\u00e4lt keine Objekte."},
        {AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_SUCCESS                       , "%d von %d Objekten erfolgreich eingef\u00fcgt"},
        {AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_FAILURE                       , "Einf\u00fcgen von Objekten ist fehlgeschlagen"},
        {AcsMriKeys_ifs.MESSAGE_PANEL_SEND_START                          , "Sendevorgang wird vorbereitet"},
        {AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM                         , "Objekte werden an %s gesendet"},
        {AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_SUCCESS                 , "Objekte erfolgreich an %s gesendet"},
        {AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_PARTIAL                 , "%d von %d Objekten erfolgreich an %s gesendet"},
        {AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_FAILED                  , "Senden von Objekten an %s fehlgeschlagen"},
        {AcsMriKeys_ifs.MESSAGE_PANEL_SEND_END                            , "Sendevorgang an %d von %d erfolgreich ausgef\u00fchrt"},
        {AcsMriKeys_ifs.MESSAGE_PANEL_SEND_FAILURE                        , "Senden von Objekten ist fehlgeschlagen"},
        {AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_START                      , "%s wird heruntergeladen"},
        {AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_DIR_NOT_EXIST              , "Das Downloadverzeichnis ist nicht vorhanden."},
        {AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_FILE_EXISTS                , "%s ist bereits in %s vorhanden. "},
        {AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_NOREAD                     , "%s kann nicht gelesen werden. "},
        {AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_SUCCESS                    , "%s wurde erfolgreich heruntergeladen."},
        {AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_FAILURE                    , "Download von %s ist fehlgeschlagen. "},
        {AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_CANCEL                     , "Download von %s wurde abgebrochen. "},
        {AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_START                        , "%s wird gel\u00f6scht"},
        {AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_SUCCESS                      , "%s wurde erfolgreich gel\u00f6scht. "},
        {AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_FAILURE                      , "%s wurde nicht gel\u00f6scht."},
        {AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOTEXIST                     , "%s ist nicht vorhanden."},
        {AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_START                        , " %s wird hochgeladen"},
        {AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_DIRNOTEXIST                  , "%s ist kein g\u00fcltiges Verzeichnis. "},
        {AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOREPLACE                    , "%s ist bereits vorhanden. W\u00e4hlen Sie die Option zum Ersetzen " +
                                                                            "des Objekts aus, um den Upload vollst\u00e4ndig auszuf\u00fchren."},
        {AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOCREATE                     , "%s kann nicht erstellt werden."},
        {AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOWRITE                      , "In %s k\u00f6nnen keine Daten geschrieben werden. "},
        {AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_SUCCESS                      , "%s wurde erfolgreich hochgeladen."},
        {AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_FAILURE                      , "Upload von %s ist fehlgeschlagen. "},
        {AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_CANCEL                       , "Upload von %s wurde abgebrochen. "},
        {AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_START                        , "%s wird umbenannt"},
        {AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_SUCCESS                      , "%s wurde erfolgreich in %s umbenannt."},
        {AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_FAILURE                      , "Umbenennung von %s ist fehlgeschlagen. "},
        {AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_CANCEL                       , "Umbenennung von %s wurde abgebrochen. "},
        {AcsMriKeys_ifs.MESSAGE_PANEL_CRTDIR_SUCCESS                      , "Der Ordner %s wurde erfolgreich erstellt."},
        {AcsMriKeys_ifs.MESSAGE_PANEL_CRTDIR_FAILURE                      , "Die Erstellung des Ordners %s ist fehlgeschlagen."},
        {AcsMriKeys_ifs.DOWNLOAD_STATUS_PREPARING                         , "Download wird vorbereitet"},
        {AcsMriKeys_ifs.DOWNLOAD_STATUS_STARTING                          , "Download wird gestartet"},
        {AcsMriKeys_ifs.UPLOAD_STATUS_PREPARING                           , "Upload wird vorbereitet"},
        {AcsMriKeys_ifs.UPLOAD_STATUS_STARTING                            , "Upload wird gestartet"},
        {AcsMriKeys_ifs.LOAD_STATUS_PROGRESS                              , "%s von %s"},
    };
    /**
     * ListResourceBundle calls this, not application code, the first time any key is looked up or
     * the keys are listed. The base class copies the rows into its own map once and answers every
     * later lookup from that map. The cast of each key to String also happens there, so each
     * AcsMriKeys_ifs constant must be a String or loading fails with ClassCastException. For
     * example, getString(AcsMriKeys_ifs.PLUGIN_NAME) on this bundle finds the row whose value is
     * "Integrated File System - Verwaltung".
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the instance's own array, not a copy, so a caller that writes into it changes
        // this bundle's table. After the base class has built its map, such writes no longer
        // affect lookups. Because ResourceBundle.getBundle caches the bundle instances it creates,
        // the table is normally built once per class loader and locale rather than once per
        // lookup.
        return m_contents;
    }
}

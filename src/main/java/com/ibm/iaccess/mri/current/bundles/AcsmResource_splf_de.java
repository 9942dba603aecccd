/*
 * Supplies the German texts for the spooled-file and output-queue screens: menu items, pane and
 * dialog titles, filter options, prompts, errors and status lines. It is a ListResourceBundle, so
 * ResourceBundle.getBundle selects it by the "_de" suffix when the requested locale is German.
 * Callers never touch the table directly; they look texts up by the constants in AcsMriKeys_splf.
 * A key that is absent here is searched for in the parent bundles that getBundle chains behind
 * this one. The only state is the fixed table, built once per instance and read lazily by the base
 * class.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_de;
import com.ibm.iaccess.mri.current.AcsMriKeys_splf;

import java.util.ListResourceBundle;

/**
 * Annotation element values must be compile-time constants, so the notice is built from literals
 * joined with "+". The compiler folds them into one string, which becomes the annotation's value.
 */
@Copyright_de
(
    "Licensed Materials - Property of IBM\n"        +
    "5733-XJ1\n"                                     +
    "(C) Copyright IBM Corp. 2012, 2017.\n"          +
    "All Rights Reserved.\n"                         +
    "US Government Users Restricted Rights - Use, "  +
    "duplication or disclosure restricted by "       +
    "GSA ADP Schedule Contract with IBM Corp.\n"
)

public class AcsmResource_splf_de
extends ListResourceBundle
{
  // ListResourceBundle calls this method itself on the first key lookup and copies the rows into
  // its own lookup map. Later calls to getString or getObject read that map, not this method. Each
  // row's first cell is cast to String, so a key that is not a String fails with
  // ClassCastException. A null key or value fails with NullPointerException.
  @Override
  public Object[][] getContents()
  {
    // The field itself is returned, not a copy. Because the base class reads it only once,
    // changing the array after the first lookup does not change the texts the bundle serves.
    return m_contents;
  }

  private final Object[][] m_contents =
  {
    {AcsMriKeys_splf.MENUITEM_ACTIVE_TASKS_PANE,                     "Teilfenster 'Aktive Tasks'"},
    {AcsMriKeys_splf.MENUITEM_DOWNLOAD_PANE,                         "Downloadfensterbereich"},
    {AcsMriKeys_splf.MENUITEM_DOWNLOAD_DIR,                          "Downloadverzeichnis..."},
    {AcsMriKeys_splf.MENUITEM_PRINTER_DEVICE_TYPE,                   "Druckertyp"},
    {AcsMriKeys_splf.MENUITEM_RESIZE_COLS_TO_FIT,                    "Spaltengr\u00f6\u00dfe anpassen"},
    {AcsMriKeys_splf.MENUITEM_DOWNLOAD_ONLY,                         "Nur herunterladen"},
    {AcsMriKeys_splf.MENUITEM_DOWNLOAD_AND_VIEW,                     "Herunterladen und anzeigen"},
    {AcsMriKeys_splf.MENUITEM_VIEW_ONLY,                             "Nur anzeigen"},
    {AcsMriKeys_splf.MENUITEM_SET_FILTER,                            "Filter festlegen..."},
    {AcsMriKeys_splf.TASKLIST_COL_SPLF,                              "Spooldatei"},
    {AcsMriKeys_splf.TASKLIST_COL_ACTION,                            "Aktion"},

    {AcsMriKeys_splf.DOWNLOAD_PANE_TITLE,                            "Heruntergeladene Dateien"},
    {AcsMriKeys_splf.ACTIVE_TASKS_PANE_TITLE,                        "Aktive Tasks"},
    {AcsMriKeys_splf.FORMATSTR_MAIN_FRAME_TITLE,                     "Druckausgabe auf %s"},
    {AcsMriKeys_splf.PLUGIN_HOVERTEXT,
      "<p>Die <b>Druckausgabe</b> stellt eine Schnittstelle bereit, die es "         +
      "Ihnen erm\u00f6glicht, Dateien in den Ausgabewarteschlangen der IBM i anzuzeigen. "         +
      "Dar\u00fcber hinaus haben Sie die M\u00f6glichkeit, diese Dateien auf Ihr Clientsystem "      +
      "herunterzuladen. </p>"                                                      +
      "<p>Sie k\u00f6nnen die anzuzeigenden oder herunterzuladenden Dateien auf "     +
      "folgender Basis filtern:"                                                     +
      "<li>Aktueller Benutzer"                                                       +
      "<li>Ausgew\u00e4hlter Benutzer"                                                     +
      "<li>Alle Benutzer"                                                            +
      "<li>Ausgabewarteschlange"                                                     +
      "</ul>"                                                                      +
      "Diese Task erfordert eine Systemkonfiguration. W\u00e4hlen Sie "            +
      "<b>Systemkonfigurationen</b> aus den "                                      +
      "<b>Verwaltungstasks</b> aus, um eine Systemkonfiguration hinzuzuf\u00fcgen oder " +
      "zu \u00e4ndern. "},
    {AcsMriKeys_splf.PLUGIN_GUITEXT,                                 "Druckausgabe"},
    {AcsMriKeys_splf.PLUGIN_NAME,                                    "Verwaltung der Ausgabewarteschlange"},
    {AcsMriKeys_splf.RADIO_DL_TO_DESKTOP,                            "Auf Desktop herunterladen"},
    {AcsMriKeys_splf.RADIO_DL_TO_TEMP,                               "In tempor\u00e4res Verzeichnis herunterladen"},
    {AcsMriKeys_splf.RADIO_DL_TO_CONFIG_ROOT,                        "In Konfigurationsroot des Produkts herunterladen:"},
    {AcsMriKeys_splf.RADIO_DL_TO_SPECIFY_LOCATION,                   "Position angeben:"},
    {AcsMriKeys_splf.GROUPBOX_OTHER,                                 "Andere"},
    {AcsMriKeys_splf.CHECKBOX_USE_PDF,                               "PDF-Format verwenden, falls verf\u00fcgbar"},
    {AcsMriKeys_splf.GROUPBOX_DL_LOCATION,                           "Speicherposition f\u00fcr den Download"},

    {AcsMriKeys_splf.SPLF_OPTIONS_TAB_NAME,              "Druckausgabe"},

    {AcsMriKeys_splf.FILTER_DIALOG_TITLE,                     "Filter festlegen"},
    {AcsMriKeys_splf.RADIO_FILTER_CURRENT_USER,               "Aktueller Benutzer (*CURRENT)"},
    {AcsMriKeys_splf.RADIO_FILTER_ALL_USERS,                  "Alle Benutzer (*ALL)"},
    {AcsMriKeys_splf.RADIO_FILTER_SELECT_USER,                "Benutzer angeben:"},
    {AcsMriKeys_splf.RADIO_FILTER_ALL_OUTQ,                   "Alle Ausgabewarteschlangen (*ALL)"},
    {AcsMriKeys_splf.RADIO_FILTER_SELECT_OUTQ,                "Ausgabewarteschlangen angeben:"},
    {AcsMriKeys_splf.GROUPBOX_FILTER_USER,                    "Benutzer"},
    {AcsMriKeys_splf.GROUPBOX_FILTER_OUTQ,                    "Ausgabewarteschlange"},

    {AcsMriKeys_splf.FOMATSTR_RETRIEVING_SPLF_STATUS, "Spooldateien werden abgerufen. Bis jetzt %d abgerufen. (%d ausgew\u00e4hlt)"},
    {AcsMriKeys_splf.FOMATSTR_RETRIEVED_SPLF_STATUS, "%d Spooldateien abgerufen (%d ausgew\u00e4hlt)"},

    {AcsMriKeys_splf.OUTQBROWSE_DIALOG_TITLE, "Nach Ausgabewarteschlange suchen"},
    {AcsMriKeys_splf.GROUPBOX_SYSTEM_OUTQ_BROWSE_TITLE, "Systemausgabewarteschlangen"},

    {AcsMriKeys_splf.MSG_SELECT_FILE_NOT_LIB, "MSGSPLF001 - W\u00e4hlen Sie eine Ausgabewarteschlange aus."},


    {AcsMriKeys_splf.TASK_GUITEXT_VIEW,                  "Anzeigen"},
    {AcsMriKeys_splf.TASK_GUITEXT_DOWNLOAD,              "Herunterladen"},
    {AcsMriKeys_splf.TASK_GUITEXT_DND,                   "Ziehen mit Maus"},


    {AcsMriKeys_splf.MENUITEM_HOLD, "Anhalten"},
    {AcsMriKeys_splf.MENUITEM_RELEASE, "Release"},
    {AcsMriKeys_splf.MENUITEM_MOVE, "Verschieben..."},
    {AcsMriKeys_splf.MENUITEM_DELETE, "L\u00f6schen"},


    {AcsMriKeys_splf.GROUPBOX_SELECT_OUTQ, "Ausgabewarteschlange ausw\u00e4hlen:"},

    {AcsMriKeys_splf.SPL_DELETE_PROMPT, "Soll die ausgew\u00e4hlte Datei tats\u00e4chlich gel\u00f6scht werden?"},
    {AcsMriKeys_splf.SPL_DELETES_PROMPT, "Sollen die ausgew\u00e4hlten Dateien tats\u00e4chlich gel\u00f6scht werden?"},

    {AcsMriKeys_splf.MENUITEM_FILTER, "Filter..."},
    {AcsMriKeys_splf.FILTER_JOB_ERROR, "Jobname, Benutzer und Nummer m\u00fcssen angegeben werden. "},
    {AcsMriKeys_splf.GROUPBOX_FILTER_JOB_INFO, "Jobinformationen "},
    {AcsMriKeys_splf.FILTER_JOB_INFO_NAME, "Name:"},
    {AcsMriKeys_splf.FILTER_JOB_INFO_USER, "Benutzer:"},
    {AcsMriKeys_splf.FILTER_JOB_INFO_NUMBER, "Nummer:"},

    {AcsMriKeys_splf.TRANSFORMATION_ERROR, "Diese Spooldatei kann nicht umgesetzt werden. "},
    {AcsMriKeys_splf.NOT_VIEWABLE_FINISHED_STATUS, "Spooldateien mit Status *FINISHED sind nicht anzeigbar. "},
    {AcsMriKeys_splf.ACTIONS_NOT_ALLOWED_FINISHED_STATUS, "F\u00fcr Spooldateien mit Status *FINISHED sind keine Aktionen zul\u00e4ssig."},

    {AcsMriKeys_splf.LIST_DIALOG_TITLE_USERS, "Benutzer ausw\u00e4hlen"},
    {AcsMriKeys_splf.LIST_DIALOG_LABEL_USERS, "Benutzer:"},
    {AcsMriKeys_splf.LIST_DIALOG_TITLE_OUTQ, "Ausgabewarteschlangen ausw\u00e4hlen"},
    {AcsMriKeys_splf.LIST_DIALOG_LABEL_OUTQ, "Ausgabewarteschlangen:"},
    {AcsMriKeys_splf.LIST_ITEM_NAME, "Name"},
    {AcsMriKeys_splf.LIST_ITEM_DESCRIPTION, "Beschreibung"},
    {AcsMriKeys_splf.LIST_DIALOG_REPLACE, "Vorhandene Werte ersetzen"},

    {AcsMriKeys_splf.MOVE_DIALOG_TITLE, "Verschieben"},

    {AcsMriKeys_splf.LIST_DIALOG_FILTER, "Filter"},

    {AcsMriKeys_splf.GROUPBOX_FILTER_USER_DATA, "Benutzerdefinierte Daten"},
    {AcsMriKeys_splf.FILTER_USER_DATA_ANY, "Alle Eintr\u00e4ge (*ALL)"},
    {AcsMriKeys_splf.FILTER_USER_DATA_NONE, "Keine Benutzerdaten"},
    {AcsMriKeys_splf.FILTER_USER_DATA_SPECIFY, "Benutzerdaten angeben: "},
    {AcsMriKeys_splf.GROUPBOX_DATE_AND_TIME, "Erstellungsdatum und -zeit"},
    {AcsMriKeys_splf.ALL_DATES_AND_TIMES, "Alle Datums- und Zeitangaben"},
    {AcsMriKeys_splf.SPECIFIC_DATE_AND_TIME, "Bestimmte Daten und Zeiten"},
    {AcsMriKeys_splf.FILTER_TO_DATE_TIME, "Enddatum und -zeit: "},
    {AcsMriKeys_splf.FILTER_FROM_DATE_TIME, "Anfangsdatum und -zeit: "},


  };
}

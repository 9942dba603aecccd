/*
 * Supplies the Norwegian display text for the spooled-file and output-queue screens by giving
 * java.util.ListResourceBundle a fixed table of key/value pairs. It uses the same keys as the
 * Dutch bundle, in the same order, so the two locales cover the same set of screen texts.
 * ResourceBundle.getBundle selects this class through the "_no" suffix, creates it with the
 * no-argument constructor, and calls getContents on the first lookup to build its map. Keys it
 * lacks resolve through the parent bundle.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_no;
import com.ibm.iaccess.mri.current.AcsMriKeys_splf;

import java.util.ListResourceBundle;

/**
 * The annotation holds one literal notice string whose \n escapes split it into lines. It adds
 * nothing to the bundle's contents, and lookups ignore it.
 */
@Copyright_no("Licensed Materials - Property of Example Org\n5733-XJ1\n(C) Copyright Example Org 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Org.\n")
public class AcsmResource_splf_no extends ListResourceBundle {

  final private Object[][] m_contents = {

    {  AcsMriKeys_splf.MENUITEM_ACTIVE_TASKS_PANE,       "Aktive oppgaver" },
    {  AcsMriKeys_splf.MENUITEM_DOWNLOAD_PANE,           "Nedlastingsrute" },
    {  AcsMriKeys_splf.MENUITEM_DOWNLOAD_DIR,            "Nedlastingskatalog..." },
    {  AcsMriKeys_splf.MENUITEM_PRINTER_DEVICE_TYPE,     "Skrivertype" },
    {  AcsMriKeys_splf.MENUITEM_RESIZE_COLS_TO_FIT,      "Endre st\u00f8rrelse p\u00e5 kolonner for \u00e5 tilpasse" },
    {  AcsMriKeys_splf.MENUITEM_DOWNLOAD_ONLY,           "Bare last ned" },
    {  AcsMriKeys_splf.MENUITEM_DOWNLOAD_AND_VIEW,       "Last ned og vis" },
    {  AcsMriKeys_splf.MENUITEM_VIEW_ONLY,               "Bare vis" },
    {  AcsMriKeys_splf.MENUITEM_SET_FILTER,              "Definer filter..." },
    {  AcsMriKeys_splf.TASKLIST_COL_SPLF,                "Fil i k\u00f8" },
    {  AcsMriKeys_splf.TASKLIST_COL_ACTION,              "Handling" },
    {  AcsMriKeys_splf.DOWNLOAD_PANE_TITLE,              "Nedlastede filer" },
    {  AcsMriKeys_splf.ACTIVE_TASKS_PANE_TITLE,          "Aktive oppgaver" },
 {  AcsMriKeys_splf.FORMATSTR_MAIN_FRAME_TITLE,       "Utskrifter i %s" },
     {  AcsMriKeys_splf.PLUGIN_HOVERTEXT,                   "<p><b>Utskrift</b> har et" +
                                                    " grensesnitt der du kan vise filer i IBM i-utk\u00f8ene" +
                                                    " og laste ned disse filene til klientsystemet.</p>" +
                                                    "<p>Du kan filtrere filene for \u00e5 vise eller laste ned" +
                                                    " basert p\u00e5:" +
                                                    "<li>Gjeldende bruker" +
                                                    "<li>Valgt bruker" +
                                                    "<li>Alle brukere" +
                                                    "<li>Utk\u00f8" +
                                                    "</ul>" +
                                                    "Denne oppgaven krever en systemkonfigurasjon." +
                                                    " Hvis du skal tilf\u00f8ye eller endre en" +
                                                    " systemkonfigurasjon, velger du <b>Systemkonfigurasjoner</b>" +
                                                    " fra <b>administrasjonsoppgavene</b>." },
    {  AcsMriKeys_splf.PLUGIN_GUITEXT,                     "Utskrift" },
    {  AcsMriKeys_splf.PLUGIN_NAME,                        "Utk\u00f8administrasjon" },
    {  AcsMriKeys_splf.RADIO_DL_TO_DESKTOP,                "Last ned til skrivebord" },
    {  AcsMriKeys_splf.RADIO_DL_TO_TEMP,                   "Last ned til midlertidig plassering" },
    {  AcsMriKeys_splf.RADIO_DL_TO_CONFIG_ROOT,            "Last ned til produktets konfigurasjonsrot:" },
    {  AcsMriKeys_splf.RADIO_DL_TO_SPECIFY_LOCATION,       "Oppgi en plassering:" },
    {  AcsMriKeys_splf.GROUPBOX_OTHER,                     "Annet" },
    {  AcsMriKeys_splf.CHECKBOX_USE_PDF,                   "Bruk PDF-format hvis tilgjengelig" },
    {  AcsMriKeys_splf.GROUPBOX_DL_LOCATION,               "Nedlastingsplassering" },
    {  AcsMriKeys_splf.SPLF_OPTIONS_TAB_NAME,              "Utskrift" },
    {  AcsMriKeys_splf.FILTER_DIALOG_TITLE,                "Definer filter" },
    {  AcsMriKeys_splf.RADIO_FILTER_CURRENT_USER,          "Gjeldende bruker (*CURRENT)" },
    {  AcsMriKeys_splf.RADIO_FILTER_ALL_USERS,             "Alle brukere (*ALL)" },
    {  AcsMriKeys_splf.RADIO_FILTER_SELECT_USER,           "Oppgi brukere:" },
    {  AcsMriKeys_splf.RADIO_FILTER_ALL_OUTQ,              "Alle utk\u00f8er (*ALL)" },
    {  AcsMriKeys_splf.RADIO_FILTER_SELECT_OUTQ,           "Oppgi utk\u00f8er:" },
    {  AcsMriKeys_splf.GROUPBOX_FILTER_USER,               "Bruker" },
    {  AcsMriKeys_splf.GROUPBOX_FILTER_OUTQ,               "Utk\u00f8" },
    {  AcsMriKeys_splf.FOMATSTR_RETRIEVING_SPLF_STATUS,     "Henter filer i k\u00f8. %d hittil. (%d valgt)" },
    {  AcsMriKeys_splf.FOMATSTR_RETRIEVED_SPLF_STATUS,      "Hentet %d filer i k\u00f8 (%d valgt)" },
    {  AcsMriKeys_splf.OUTQBROWSE_DIALOG_TITLE,    		    "Bla gjennom etter utk\u00f8" },
    {  AcsMriKeys_splf.GROUPBOX_SYSTEM_OUTQ_BROWSE_TITLE,   "Utk\u00f8er p\u00e5 systemet" },
    {  AcsMriKeys_splf.MSG_SELECT_FILE_NOT_LIB,             "MSGSPLF001 - Velg en utk\u00f8." },
    {  AcsMriKeys_splf.TASK_GUITEXT_VIEW,                   "Vis" },
    {  AcsMriKeys_splf.TASK_GUITEXT_DOWNLOAD,               "Last ned" },
    {  AcsMriKeys_splf.TASK_GUITEXT_DND,                    "Musedraging" },
    {  AcsMriKeys_splf.MENUITEM_HOLD,                    "Hold tilbake" },
    {  AcsMriKeys_splf.MENUITEM_RELEASE,                 "Frigi" },
    {  AcsMriKeys_splf.MENUITEM_MOVE,                    "Flytt..." },
    {  AcsMriKeys_splf.MENUITEM_DELETE,                  "Slett" },
    {  AcsMriKeys_splf.GROUPBOX_SELECT_OUTQ,             "Velg en utk\u00f8:"},
    {  AcsMriKeys_splf.SPL_DELETE_PROMPT,                "Er du sikker p\u00e5 at du vil slette " +
                                                         "den valgte filen?" },
    {  AcsMriKeys_splf.SPL_DELETES_PROMPT,               "Er du sikker p\u00e5 at du vil slette " +
                                                         "de valgte filene?" }, 
    {  AcsMriKeys_splf.MENUITEM_FILTER,                  "Filtrer..." },
    {  AcsMriKeys_splf.FILTER_JOB_ERROR,                 "Jobbnavn, bruker og nummer m\u00e5 oppgis." },
    {  AcsMriKeys_splf.GROUPBOX_FILTER_JOB_INFO,         "Jobbopplysninger" },
    {  AcsMriKeys_splf.FILTER_JOB_INFO_NAME,             "Navn:" },
    {  AcsMriKeys_splf.FILTER_JOB_INFO_USER,             "Bruker:" },
    {  AcsMriKeys_splf.FILTER_JOB_INFO_NUMBER,           "Nummer:" },
    {  AcsMriKeys_splf.TRANSFORMATION_ERROR,             "Denne filen i k\u00f8 kan ikke transformeres." },
    {  AcsMriKeys_splf.NOT_VIEWABLE_FINISHED_STATUS,     "Filer i k\u00f8 med status *FINISHED kan ikke vises." },
    {  AcsMriKeys_splf.ACTIONS_NOT_ALLOWED_FINISHED_STATUS,     "Handlinger er ikke tillatt for filer i k\u00f8 med status *FINISHED." },
     {  AcsMriKeys_splf.LIST_DIALOG_TITLE_USERS,         "Velg brukere"},
     {  AcsMriKeys_splf.LIST_DIALOG_LABEL_USERS,         "Brukere:"},
     {  AcsMriKeys_splf.LIST_DIALOG_TITLE_OUTQ,          "Velg utk\u00f8er"},
     {  AcsMriKeys_splf.LIST_DIALOG_LABEL_OUTQ,          "Utk\u00f8er:"},
     {  AcsMriKeys_splf.LIST_ITEM_NAME,                 "Navn"},
     {  AcsMriKeys_splf.LIST_ITEM_DESCRIPTION,          "Beskrivelse"},
     {  AcsMriKeys_splf.LIST_DIALOG_REPLACE,            "Erstatt eksisterende verdier"},
     {  AcsMriKeys_splf.MOVE_DIALOG_TITLE,            "Flytt"},  
     {  AcsMriKeys_splf.LIST_DIALOG_FILTER,             "Filter"},
     {  AcsMriKeys_splf.GROUPBOX_FILTER_USER_DATA,       "Brukerdefinerte data"},
     {  AcsMriKeys_splf.FILTER_USER_DATA_ANY,            "Alle poster (*ALL)"},
     {  AcsMriKeys_splf.FILTER_USER_DATA_NONE,           "Ingen brukerdata"},
     {  AcsMriKeys_splf.FILTER_USER_DATA_SPECIFY,        "Oppgi brukerdata:"},
     {  AcsMriKeys_splf.GROUPBOX_DATE_AND_TIME,          "Dato og klokkeslett opprettet"},
     {  AcsMriKeys_splf.ALL_DATES_AND_TIMES,             "Alle datoer og klokkeslett"},
     {  AcsMriKeys_splf.SPECIFIC_DATE_AND_TIME,          "Bestemte datoer og klokkeslett"},
     {  AcsMriKeys_splf.FILTER_TO_DATE_TIME,             "Til dato og klokkeslett:"},
     {  AcsMriKeys_splf.FILTER_FROM_DATE_TIME,           "Fra dato og klokkeslett:"},
    };

  /**
   * This constructor must stay public and parameterless. ResourceBundle.getBundle instantiates the
   * class reflectively, and without an accessible no-argument constructor it cannot create the
   * Norwegian bundle.
   */
  public AcsmResource_splf_no() {
  }

  /**
   * ListResourceBundle invokes this once, on the first lookup and under its own synchronization.
   * It builds a map from the rows and answers every later lookup from that map.
   */
  @Override
  public Object[][] getContents() {
    // Returns the field array directly rather than a copy. Since the map is built from it only on
    // the first lookup, later changes to the array are not seen by getString.
    return m_contents;
  }
}

/*
 * Supplies the Dutch display text for the spooled-file and output-queue screens by handing
 * java.util.ListResourceBundle a fixed table of key/value pairs. ResourceBundle.getBundle finds
 * this class through the "_nl" suffix on its base name and creates it with the public no-argument
 * constructor. On the first key lookup the bundle calls getContents once to build its lookup map.
 * The table is the only state. A key that is missing here returns null from this bundle, so
 * getObject moves on to the parent bundle in the usual ResourceBundle chain.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_nl;
import com.ibm.iaccess.mri.current.AcsMriKeys_splf;

import java.util.ListResourceBundle;

/**
 * The annotation's only argument is one string literal, and its embedded \n escapes break it into
 * several lines. ListResourceBundle does not read annotations, so this notice adds no entries and
 * has no effect on lookups.
 */
@Copyright_nl("Licensed Materials - Property of Example Org\n5733-XJ1\n(C) Copyright Example Org 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Org.\n")
public class AcsmResource_splf_nl extends ListResourceBundle {

  /**
   * Each row is a {key, value} pair. When the bundle first loads, ListResourceBundle casts element
   * 0 to String and rejects nulls, so a non-String key fails with ClassCastException and a null
   * key or value fails with NullPointerException. If a key appeared twice, the later row would
   * overwrite the earlier one in the map. Values that contain %s or %d are java.util.Formatter
   * patterns. For example, formatting the retrieving-status text with 120 and 5 gives "Gespoolde
   * bestanden worden opgehaald. 120 tot nu toe. (5 geselecteerd)", while passing a non-integer for
   * %d throws IllegalFormatConversionException. The hover text is an HTML fragment that the
   * compiler joins from its literal pieces into one constant.
   */
  final private Object[][] m_contents = {
    {  AcsMriKeys_splf.MENUITEM_ACTIVE_TASKS_PANE,       "Venster met actieve taken" },
    {  AcsMriKeys_splf.MENUITEM_DOWNLOAD_PANE,           "Downloadvenster" },
    {  AcsMriKeys_splf.MENUITEM_DOWNLOAD_DIR,            "Downloaddirectory..." },
    {  AcsMriKeys_splf.MENUITEM_PRINTER_DEVICE_TYPE,     "Type printer" },
    {  AcsMriKeys_splf.MENUITEM_RESIZE_COLS_TO_FIT,      "Kolommen passend maken" },
    {  AcsMriKeys_splf.MENUITEM_DOWNLOAD_ONLY,           "Alleen downloaden" },
    {  AcsMriKeys_splf.MENUITEM_DOWNLOAD_AND_VIEW,       "Downloaden en bekijken" },
    {  AcsMriKeys_splf.MENUITEM_VIEW_ONLY,               "Alleen bekijken" },
    {  AcsMriKeys_splf.MENUITEM_SET_FILTER,              "Filter instellen" },
    {  AcsMriKeys_splf.TASKLIST_COL_SPLF,                "Spoolbestand" },
    {  AcsMriKeys_splf.TASKLIST_COL_ACTION,              "Actie" },
    {  AcsMriKeys_splf.DOWNLOAD_PANE_TITLE,              "Gedownloade bestanden" },
    {  AcsMriKeys_splf.ACTIVE_TASKS_PANE_TITLE,          "Actieve taken" },
 {  AcsMriKeys_splf.FORMATSTR_MAIN_FRAME_TITLE,       "Afdrukuitvoer op %s" },
     {  AcsMriKeys_splf.PLUGIN_HOVERTEXT,                   "<p><b>Afdrukuitvoer</b> is" +
                                                    " een interface waarmee u bestanden" +
                                                    " in de uitvoerwachtrijen van IBM i kunt" +
                                                    " bekijken; daarnaast kunt u deze bestanden" +
                                                    " naar uw clientsysteem downloaden." + 
                                                    " </p>" +
                                                    "<p>U kunt de bestanden filteren om het" +
                                                    " weergeven of downloaden te beperken op basis van:" +
                                                    "<li>Huidige gebruiker" +
                                                    "<li>Geselecteerde gebruiker" +
                                                    "<li>Alle gebruikers" +
                                                    "<li>Uitvoerwachtrij" +
                                                    "</ul>" +                                                     
                                                    "Voor deze taak is er een systeemconfiguratie" +
                                                    " vereist. Als u een" +
                                                    " systeemconfiguratie wilt toevoegen" +
                                                    " of wijzigen, kiest u <b>Systeemconfiguraties</b>" +
                                                    " uit de <b>beheertaken</b>." },
    {  AcsMriKeys_splf.PLUGIN_GUITEXT,                     "Afdrukuitvoer" },
    {  AcsMriKeys_splf.PLUGIN_NAME,                        "Beheer Uitvoerwachtrij" },
    {  AcsMriKeys_splf.RADIO_DL_TO_DESKTOP,                "Downloaden naar bureaublad" },
    {  AcsMriKeys_splf.RADIO_DL_TO_TEMP,                   "Downloaden naar tijdelijke locatie" },
    {  AcsMriKeys_splf.RADIO_DL_TO_CONFIG_ROOT,            "Downloaden naar configuratiehoofddirectory van product:" },
    {  AcsMriKeys_splf.RADIO_DL_TO_SPECIFY_LOCATION,       "Locatie opgeven:" },
    {  AcsMriKeys_splf.GROUPBOX_OTHER,                     "Overige" },
    {  AcsMriKeys_splf.CHECKBOX_USE_PDF,                   "PDF-indeling gebruiken (indien beschikbaar)" },
    {  AcsMriKeys_splf.GROUPBOX_DL_LOCATION,               "Downloadlocatie" },
    {  AcsMriKeys_splf.SPLF_OPTIONS_TAB_NAME,              "Afdrukuitvoer" },           
    {  AcsMriKeys_splf.FILTER_DIALOG_TITLE,                "Filter instellen" },
    {  AcsMriKeys_splf.RADIO_FILTER_CURRENT_USER,          "Huidige gebruiker (*CURRENT)" },
    {  AcsMriKeys_splf.RADIO_FILTER_ALL_USERS,             "Alle gebruikers (*ALL)" },
    {  AcsMriKeys_splf.RADIO_FILTER_SELECT_USER,           "Geef gebruikers op:" },
    {  AcsMriKeys_splf.RADIO_FILTER_ALL_OUTQ,              "Alle uitvoerwachtrijen (*ALL)" },
    {  AcsMriKeys_splf.RADIO_FILTER_SELECT_OUTQ,           "Geef uitvoerwachtrijen op:" },
    {  AcsMriKeys_splf.GROUPBOX_FILTER_USER,               "Gebruiker" },
    {  AcsMriKeys_splf.GROUPBOX_FILTER_OUTQ,               "Uitvoerwachtrij" },
    {  AcsMriKeys_splf.FOMATSTR_RETRIEVING_SPLF_STATUS,     "Gespoolde bestanden worden opgehaald. %d tot nu toe. (%d geselecteerd)" },
    {  AcsMriKeys_splf.FOMATSTR_RETRIEVED_SPLF_STATUS,      "%d gespoolde bestanden opgehaald (%d geselecteerd)" },
    {  AcsMriKeys_splf.OUTQBROWSE_DIALOG_TITLE,    		    "Bladeren naar uitvoerwachtrij" },
    {  AcsMriKeys_splf.GROUPBOX_SYSTEM_OUTQ_BROWSE_TITLE,   "Systeemuitvoerwachtrijen" },
    {  AcsMriKeys_splf.MSG_SELECT_FILE_NOT_LIB,             "MSGSPLF001 - Selecteer een uitvoerwachtrij." },
    {  AcsMriKeys_splf.TASK_GUITEXT_VIEW,                   "Bekijken" },
    {  AcsMriKeys_splf.TASK_GUITEXT_DOWNLOAD,               "Downloaden" },
    {  AcsMriKeys_splf.TASK_GUITEXT_DND,                    "Slepen met muis" },
    {  AcsMriKeys_splf.MENUITEM_HOLD,                    "Vasthouden" },
    {  AcsMriKeys_splf.MENUITEM_RELEASE,                 "Vrijgeven" },
    {  AcsMriKeys_splf.MENUITEM_MOVE,                    "Verplaatsen..." },
    {  AcsMriKeys_splf.MENUITEM_DELETE,                  "Wissen" },
    {  AcsMriKeys_splf.GROUPBOX_SELECT_OUTQ,             "Selecteer een uitvoerwachtrij:"},
    {  AcsMriKeys_splf.SPL_DELETE_PROMPT,                "Weet u zeker dat u het geselecteerde bestand wilt wissen?" },
    {  AcsMriKeys_splf.SPL_DELETES_PROMPT,               "Weet u zeker dat u de geselecteerde bestanden wilt wissen?" },
    {  AcsMriKeys_splf.MENUITEM_FILTER,                  "Filteren..." },
    {  AcsMriKeys_splf.FILTER_JOB_ERROR,                 "Taaknaam, gebruiker en nummer moeten worden opgegeven." },
    {  AcsMriKeys_splf.GROUPBOX_FILTER_JOB_INFO,         "Overzicht per taak" },
    {  AcsMriKeys_splf.FILTER_JOB_INFO_NAME,             "Naam:" },
    {  AcsMriKeys_splf.FILTER_JOB_INFO_USER,             "Gebruiker:" },
    {  AcsMriKeys_splf.FILTER_JOB_INFO_NUMBER,           "Nummer:" },
    {  AcsMriKeys_splf.TRANSFORMATION_ERROR,             "Dit spoolbestand kan niet worden geconverteerd." },
    {  AcsMriKeys_splf.NOT_VIEWABLE_FINISHED_STATUS,     "Spoolbestanden met de status *FINISHED kunnen niet worden bekeken." },
    {  AcsMriKeys_splf.ACTIONS_NOT_ALLOWED_FINISHED_STATUS,     "Er zijn geen acties toegestaan voor spoolbestanden met de status *FINISHED."},
     {  AcsMriKeys_splf.LIST_DIALOG_TITLE_USERS,         "Gebruikers selecteren"},
     {  AcsMriKeys_splf.LIST_DIALOG_LABEL_USERS,         "Gebruikers:"},
     {  AcsMriKeys_splf.LIST_DIALOG_TITLE_OUTQ,          "Uitvoerwachtrijen selecteren"},
     {  AcsMriKeys_splf.LIST_DIALOG_LABEL_OUTQ,          "Uitvoerwachtrijen:"},
     {  AcsMriKeys_splf.LIST_ITEM_NAME,                 "Naam"},
     {  AcsMriKeys_splf.LIST_ITEM_DESCRIPTION,          "Beschrijving"},
     {  AcsMriKeys_splf.LIST_DIALOG_REPLACE,            "Bestaande waarden vervangen"},
     {  AcsMriKeys_splf.MOVE_DIALOG_TITLE,            "Verplaatsen"},  
     {  AcsMriKeys_splf.LIST_DIALOG_FILTER,              "Filter"},
     {  AcsMriKeys_splf.GROUPBOX_FILTER_USER_DATA,       "Door gebruiker opgegeven gegevens"},
     {  AcsMriKeys_splf.FILTER_USER_DATA_ANY,            "Alle items (*ALL)"},
     {  AcsMriKeys_splf.FILTER_USER_DATA_NONE,           "Geen gebruikersgegevens"},
     {  AcsMriKeys_splf.FILTER_USER_DATA_SPECIFY,        "Geef gebruikersgegevens op:"},
     {  AcsMriKeys_splf.GROUPBOX_DATE_AND_TIME,          "Aanmaakdatum en -tijd"},
     {  AcsMriKeys_splf.ALL_DATES_AND_TIMES,             "Alle datums en tijden"},
     {  AcsMriKeys_splf.SPECIFIC_DATE_AND_TIME,          "Specifieke datums en tijden"},
     {  AcsMriKeys_splf.FILTER_TO_DATE_TIME,             "Einddatum en -tijd:"},
     {  AcsMriKeys_splf.FILTER_FROM_DATE_TIME,           "Begindatum en -tijd:"},
    };

  /**
   * This constructor must stay public and take no parameters, because ResourceBundle.getBundle
   * creates bundle classes by reflection. If it were replaced by a constructor that needs
   * arguments, the "nl" lookup could no longer create this class. In that case getBundle would
   * fall back to another candidate locale or throw MissingResourceException.
   */
  public AcsmResource_splf_nl() {
  }

  /**
   * ListResourceBundle calls this lazily, under its own lock, the first time any key is requested.
   * It turns the rows into a map and serves every later getString or getObject call from that map.
   * Callers therefore go through ResourceBundle lookups rather than calling this method
   * themselves.
   */
  @Override
  public Object[][] getContents() {
    // Hands back the field array itself, not a copy. Because the lookup map is built from it only
    // once, changes made to the array after the first lookup do not change what getString returns.
    return m_contents;
  }

}

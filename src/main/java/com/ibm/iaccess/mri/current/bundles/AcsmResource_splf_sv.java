/*
 * Supplies the Swedish texts for the spooled-file, output-queue, filter and download screens as a
 * ListResourceBundle whose entire content is one array of key/value rows. ResourceBundle.getBundle
 * matches the sv suffix for Swedish locales after any country-specific candidate.
 * ListResourceBundle loads the rows into its own map on the first lookup and falls back to the
 * parent bundle for any key not listed. Callers name each text by an AcsMriKeys_splf constant, so
 * a key only gets a Swedish text once it has a row here.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_sv;
import com.ibm.iaccess.mri.current.AcsMriKeys_splf;

import java.util.ListResourceBundle;

/**
 * Holds the notice as one annotation value, joined at compile time from literals that each end in
 * a newline. The bundle's rows and getContents make no use of it.
 */
@Copyright_sv (value = "Licensed Materials - Property of Example Systems\n" +
  "5733-XJ1\n" +
  "(C) Copyright Example Systems 2012, 2017.\n" +
  "All Rights Reserved.\n" +
  "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Systems.\n")
public class AcsmResource_splf_sv extends ListResourceBundle
{
  // Rows are key/value pairs. ListResourceBundle requires String keys and rejects null keys or
  // values with NullPointerException. A repeated key keeps only its last row. Placeholders are
  // positional: passing 12 and 3 to String.format turns the retrieved-status row into "Hämtade 12
  // spoolfiler (3 valda)", and the title row's single %s takes one string argument. The hover text
  // is several literals joined into one compile-time constant. Fragments end with a space, as in
  // "baserat " followed by "på", so words do not run together after joining.
  private final Object[][] m_contents = {
    {AcsMriKeys_splf.MENUITEM_ACTIVE_TASKS_PANE, "Aktiva rutiner"}, //$NON-NLS-1$
    {AcsMriKeys_splf.MENUITEM_DOWNLOAD_PANE, "Hämtningsfönster"}, //$NON-NLS-1$
    {AcsMriKeys_splf.MENUITEM_DOWNLOAD_DIR, "Hämtningskatalog..."}, //$NON-NLS-1$
    
    {AcsMriKeys_splf.MENUITEM_PRINTER_DEVICE_TYPE, "Typ av skrivare"},     //$NON-NLS-1$
    {AcsMriKeys_splf.MENUITEM_RESIZE_COLS_TO_FIT, "Anpassa kolumnstorlek"}, //$NON-NLS-1$
    {AcsMriKeys_splf.MENUITEM_DOWNLOAD_ONLY, "Hämta endast"}, //$NON-NLS-1$
    {AcsMriKeys_splf.MENUITEM_DOWNLOAD_AND_VIEW, "Hämta och visa"}, //$NON-NLS-1$
    {AcsMriKeys_splf.MENUITEM_VIEW_ONLY, "Visa endast"}, //$NON-NLS-1$
    {AcsMriKeys_splf.MENUITEM_SET_FILTER, "Ange filter..."}, //$NON-NLS-1$
    
    {AcsMriKeys_splf.TASKLIST_COL_SPLF, "Spoolfil"}, //$NON-NLS-1$
    {AcsMriKeys_splf.TASKLIST_COL_ACTION, "Åtgärd"}, //$NON-NLS-1$
    
    {AcsMriKeys_splf.DOWNLOAD_PANE_TITLE, "Hämtade filer"}, //$NON-NLS-1$
    {AcsMriKeys_splf.ACTIVE_TASKS_PANE_TITLE, "Aktiva rutiner"}, //$NON-NLS-1$
    
    {AcsMriKeys_splf.FORMATSTR_MAIN_FRAME_TITLE,
        "Utskrifter på %s"}, //$NON-NLS-1$
    {AcsMriKeys_splf.PLUGIN_HOVERTEXT,
    		"<p><b>Utskrifter</b> är ett gränssnitt där du kan se filer i " + //$NON-NLS-1$
    		"IBM i-utköer och även hämta filerna till klientsystemet.</p>" + //$NON-NLS-1$
    		"<p>Du kan filtrera filerna som ska visas eller hämtas baserat " + //$NON-NLS-1$
    		"på <li>Aktuell användare<li>Vald användare<li>Alla " + //$NON-NLS-1$
    		"användare<li>Utkö</ul>Rutinen kräver systemkonfiguration. " + //$NON-NLS-1$
    		"Om du vill lägga till eller ändra en konfiguration väljer du " + //$NON-NLS-1$
    		"<b>Systemkonfigurationer</b> från <b>Hanteringsrutiner</b>."} ,     //$NON-NLS-1$
    		{AcsMriKeys_splf.PLUGIN_GUITEXT, "Utskrifter"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.PLUGIN_NAME, "Utköhantering"}, //$NON-NLS-1$
    	    
    	    {AcsMriKeys_splf.RADIO_DL_TO_DESKTOP, "Hämta till skrivbord"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.RADIO_DL_TO_TEMP, "Hämta till temporär plats"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.RADIO_DL_TO_CONFIG_ROOT, "Hämta till produktens konfigurationsrot:"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.RADIO_DL_TO_SPECIFY_LOCATION, "Ange en plats:"}, //$NON-NLS-1$
    	    
    	    {AcsMriKeys_splf.GROUPBOX_OTHER, "Övrigt"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.CHECKBOX_USE_PDF, "Använd PDF-format om tillgängligt"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.GROUPBOX_DL_LOCATION, "Hämtningsplats"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.SPLF_OPTIONS_TAB_NAME, "Utskrifter"} ,  //$NON-NLS-1$
    	    
    	    {AcsMriKeys_splf.FILTER_DIALOG_TITLE, "Ange filter"},  //$NON-NLS-1$
    	    
    	    {AcsMriKeys_splf.RADIO_FILTER_CURRENT_USER, "Aktuell användare (*CURRENT)" }, //$NON-NLS-1$
    	    {AcsMriKeys_splf.RADIO_FILTER_ALL_USERS, "Alla användare (*ALL)" }, //$NON-NLS-1$
    	    {AcsMriKeys_splf.RADIO_FILTER_SELECT_USER, "Ange användare:" }, //$NON-NLS-1$
    	    
    	    {AcsMriKeys_splf.RADIO_FILTER_ALL_OUTQ, "Alla utköer (*ALL)" }, //$NON-NLS-1$
    	    {AcsMriKeys_splf.RADIO_FILTER_SELECT_OUTQ, "Ange utköer:" }, //$NON-NLS-1$
    	    
    	    {AcsMriKeys_splf.GROUPBOX_FILTER_USER, "Användare" }, //$NON-NLS-1$
    	    {AcsMriKeys_splf.GROUPBOX_FILTER_OUTQ, "Utkö" }, //$NON-NLS-1$
    	
    	    {AcsMriKeys_splf.FOMATSTR_RETRIEVING_SPLF_STATUS, "Hämtar spoolfiler. %d hittills. (%d valda)"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.FOMATSTR_RETRIEVED_SPLF_STATUS,"Hämtade %d spoolfiler (%d valda)"}, //$NON-NLS-1$
    	  
    	    {AcsMriKeys_splf.OUTQBROWSE_DIALOG_TITLE,"Bläddra efter utkö"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.GROUPBOX_SYSTEM_OUTQ_BROWSE_TITLE,"Systemutköer"},  //$NON-NLS-1$
    	    
    	    {AcsMriKeys_splf.MSG_SELECT_FILE_NOT_LIB,
    	    	"MSGSPLF001 - Välj en utkö." }, //$NON-NLS-1$
    	   
    	    {AcsMriKeys_splf.TASK_GUITEXT_VIEW,"Visad"},  //$NON-NLS-1$
    	    {AcsMriKeys_splf.TASK_GUITEXT_DOWNLOAD,"Hämta"},  //$NON-NLS-1$
    	    {AcsMriKeys_splf.TASK_GUITEXT_DND,"Dra med mus"}, //$NON-NLS-1$

    	    {AcsMriKeys_splf.MENUITEM_HOLD,  "Håll" }, //$NON-NLS-1$
    	    {AcsMriKeys_splf.MENUITEM_RELEASE,  "Släpp" }, //$NON-NLS-1$
    	    {AcsMriKeys_splf.MENUITEM_MOVE,  "Flytta..." }, //$NON-NLS-1$
    	    {AcsMriKeys_splf.MENUITEM_DELETE,  "Ta bort" }, //$NON-NLS-1$
    	    {AcsMriKeys_splf.GROUPBOX_SELECT_OUTQ,  "Markera en utkö:" }, //$NON-NLS-1$
    	    {AcsMriKeys_splf.SPL_DELETE_PROMPT,
    	    	"Är du säker på att du vill ta bort den angivna filen?"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.SPL_DELETES_PROMPT,
    	    	"Är du säker på att du vill ta bort de angivna filerna?"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.MENUITEM_FILTER, "Filter..."}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.FILTER_JOB_ERROR,
    	    	"Jobbnamn, användare och nummer måste anges."}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.GROUPBOX_FILTER_JOB_INFO, "Jobb"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.FILTER_JOB_INFO_NAME, "Namn:"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.FILTER_JOB_INFO_USER, "Användare:"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.FILTER_JOB_INFO_NUMBER, "Nummer:"}, //$NON-NLS-1$
    	 
    	    {AcsMriKeys_splf.TRANSFORMATION_ERROR,
    	    	 "Den här spoolfilen kan inte omvandlas."}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.NOT_VIEWABLE_FINISHED_STATUS,
    	     "Spoolfiler med status *FINISHED kan inte visas."}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.ACTIONS_NOT_ALLOWED_FINISHED_STATUS,
    	     "Åtgärder är inte tillåtna för spoolfiler med status *FINISHED."}, //$NON-NLS-1$
    	 
    	    {AcsMriKeys_splf.LIST_DIALOG_TITLE_USERS, "Välj användare"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.LIST_DIALOG_LABEL_USERS, "Användare:"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.LIST_DIALOG_TITLE_OUTQ, "Välj utköer"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.LIST_DIALOG_LABEL_OUTQ, "Utköer:"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.LIST_ITEM_NAME, "Namn"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.LIST_ITEM_DESCRIPTION, "Beskrivning"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.LIST_DIALOG_REPLACE, "Ersätt befintliga värden"}, //$NON-NLS-1$
    	    
    	    {AcsMriKeys_splf.MOVE_DIALOG_TITLE, "Flytta"}, //$NON-NLS-1$
    	    
    	    {AcsMriKeys_splf.LIST_DIALOG_FILTER, "Filter"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.GROUPBOX_FILTER_USER_DATA, "Användarspecificerade data"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.FILTER_USER_DATA_ANY, "Alla poster (*ALL)"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.FILTER_USER_DATA_NONE, "Inga användardata"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.FILTER_USER_DATA_SPECIFY, "Ange användardata:"}, //$NON-NLS-1$
    	    
    	    {AcsMriKeys_splf.GROUPBOX_DATE_AND_TIME, "Tillkomstdatum och -tid"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.ALL_DATES_AND_TIMES, "Alla datum och tider"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.SPECIFIC_DATE_AND_TIME, "Angivna datum och tider"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.FILTER_TO_DATE_TIME, "Till datum och tid:"}, //$NON-NLS-1$
    	    {AcsMriKeys_splf.FILTER_FROM_DATE_TIME, "Från datum och tid:"}, //$NON-NLS-1$
  };

  // Called by ListResourceBundle when it first builds its lookup map. The returned rows define
  // every key this bundle answers directly. Lookups for other keys pass to the parent bundle, and
  // getString throws MissingResourceException only when no bundle in the chain has the key.
  @Override
  public Object[][] getContents()
  {
    // Hands back the field itself. Because ListResourceBundle copies and caches the pairs on first
    // use, later edits to this array would not reach lookups, so texts change only through the
    // initializer above.
    return m_contents;
  }
}

/*
 * Holds the Danish strings for the spooled-file plug-in interface: menu items, task-list headings,
 * pane titles, download-location options, filter dialogs, confirmation prompts and status lines.
 * It is a ListResourceBundle, and its _da name suffix lets ResourceBundle.getBundle pick it for a
 * Danish locale. The inherited lookup takes the key/value table from getContents on first use and
 * serves later getString or getObject calls from it. Keys are the shared AcsMriKeys_splf
 * constants, so callers use one key for every language and only the returned text differs.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_da;
import com.ibm.iaccess.mri.current.AcsMriKeys_splf;

import java.util.ListResourceBundle;

@Copyright_da("Licensed Materials - Property of Example\n" +
		"5733-XJ1\n" +
		"(C) Copyright Example Corp. 2012, 2017.\n" +
		"All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsmResource_splf_da extends ListResourceBundle
{
	/**
	 * Invoked by the inherited ListResourceBundle logic when the lookup index is first needed. The
	 * rows it returns are the only keys resolved here before lookup falls back to a parent bundle.
	 */
	@Override
	public Object[][] getContents()
	{
		// Hands back the field directly. The superclass copies the rows into its own map a single
		// time, so changes made to this array after that first build are not seen by lookups.
		return m_contents;
	}
	/**
	 * Rows are {key, text} pairs read in array order. A null in either slot makes the index build
	 * throw NullPointerException, and a non-String key fails the cast with ClassCastException. If
	 * a key repeats, the text of its last row is kept. Format specifiers must line up with the
	 * arguments callers give. The retrieving-status text has two %d, so arguments 40 and 5 give
	 * "Henter outputfiler. 40 hentet. (5 valgt)"; a translation with one %d fewer would drop the
	 * second value. Tokens such as *CURRENT and *ALL are kept as written inside the labels.
	 */
	final private Object[][] m_contents = {


		// MENU ITEMS
		{ AcsMriKeys_splf.MENUITEM_ACTIVE_TASKS_PANE, "Aktive opgavevindue" },
		{ AcsMriKeys_splf.MENUITEM_DOWNLOAD_PANE, "Downloadvindue" },
		{ AcsMriKeys_splf.MENUITEM_DOWNLOAD_DIR, "Downloadbibliotek..." },
		{ AcsMriKeys_splf.MENUITEM_PRINTER_DEVICE_TYPE, "Printertype" },
		{ AcsMriKeys_splf.MENUITEM_RESIZE_COLS_TO_FIT, "Tilpas størrelser" },
		{ AcsMriKeys_splf.MENUITEM_DOWNLOAD_ONLY, "Kun download" },
		{ AcsMriKeys_splf.MENUITEM_DOWNLOAD_AND_VIEW, "Download og vis" },
		{ AcsMriKeys_splf.MENUITEM_VIEW_ONLY, "Kun vis" },
		{ AcsMriKeys_splf.MENUITEM_SET_FILTER, "Angiv filter..." },

		// TASK LIST COLUMN HEADINGS
		{ AcsMriKeys_splf.TASKLIST_COL_SPLF, "Outputfil" },
		{ AcsMriKeys_splf.TASKLIST_COL_ACTION, "Funktion" },



		// PANE TITLES
		{ AcsMriKeys_splf.DOWNLOAD_PANE_TITLE, "Downloadede filer" },
		{ AcsMriKeys_splf.ACTIVE_TASKS_PANE_TITLE, "Aktive opgaver" },

		// GENERAL
		{ AcsMriKeys_splf.FORMATSTR_MAIN_FRAME_TITLE, "Printeroutput på %s" },

		// PLUG IN METADATA
		{ AcsMriKeys_splf.PLUGIN_HOVERTEXT, "<p><b>Printeroutput</b> viser en grænseflade med mulighed for at vise filer i IBM i-outputkøer samt downloade disse filer til dit klientsystem.</p><p>Du kan filtrere filerne for visning eller download baseret på:<li>Aktuel bruger<li>Valgt bruger<li>Alle brugere<li>Outputkø</ul>Denne opgave kræver en systemkonfiguration. For at tilføje eller ændre en systemkonfiguration, vælg  <b>Systemkonfigurationer</b>  fra <b>Administrationsopgaver</b>." },
		{ AcsMriKeys_splf.PLUGIN_GUITEXT, "Printeroutput" },
		{ AcsMriKeys_splf.PLUGIN_NAME, "Administration af outputkø" },
		
		{ AcsMriKeys_splf.RADIO_DL_TO_DESKTOP, "Download til skrivebord" },
		{ AcsMriKeys_splf.RADIO_DL_TO_TEMP, "Download til en midlertidig placering" },
		{ AcsMriKeys_splf.RADIO_DL_TO_CONFIG_ROOT, "Download til produktets konfigurationsrod:" },
		{ AcsMriKeys_splf.RADIO_DL_TO_SPECIFY_LOCATION, "Angiv en placering:" },
		{ AcsMriKeys_splf.GROUPBOX_OTHER, "Anden" },
		{ AcsMriKeys_splf.CHECKBOX_USE_PDF, "Brug PDF-format hvis tilgængelig" },
		{ AcsMriKeys_splf.GROUPBOX_DL_LOCATION, "Downloadplacering" },
		{ AcsMriKeys_splf.SPLF_OPTIONS_TAB_NAME, "Printeroutput" },
		{ AcsMriKeys_splf.FILTER_DIALOG_TITLE, "Angiv filter" },
		
		{ AcsMriKeys_splf.RADIO_FILTER_CURRENT_USER, "Aktuel bruger (*CURRENT)" },
		{ AcsMriKeys_splf.RADIO_FILTER_ALL_USERS, "Alle brugere (*ALL)" },
		{ AcsMriKeys_splf.RADIO_FILTER_SELECT_USER, "Vælg brugere:" },
		{ AcsMriKeys_splf.RADIO_FILTER_ALL_OUTQ, "Alle outputkøer (*ALL)" },
		{ AcsMriKeys_splf.RADIO_FILTER_SELECT_OUTQ, "Vælg outputkøer:" },
		{ AcsMriKeys_splf.GROUPBOX_FILTER_USER, "Bruger" },
		{ AcsMriKeys_splf.GROUPBOX_FILTER_OUTQ, "Outputkø" },
		
		{ AcsMriKeys_splf.FOMATSTR_RETRIEVING_SPLF_STATUS, "Henter outputfiler. %d hentet. (%d valgt)" },
		{ AcsMriKeys_splf.FOMATSTR_RETRIEVED_SPLF_STATUS	, "Hentede %d outputfiler (%d valgt)" },
		
		{ AcsMriKeys_splf.OUTQBROWSE_DIALOG_TITLE, "Gennemse efter outputkø" },
		{ AcsMriKeys_splf.GROUPBOX_SYSTEM_OUTQ_BROWSE_TITLE, "Systemets outputkø" },
		
		{ AcsMriKeys_splf.MSG_SELECT_FILE_NOT_LIB, "MSGSPLF001 - Vælg en outputkø." },
	
		{ AcsMriKeys_splf.TASK_GUITEXT_VIEW, "Vis" },
		{ AcsMriKeys_splf.TASK_GUITEXT_DOWNLOAD, "Download" },
		{ AcsMriKeys_splf.TASK_GUITEXT_DND, "Træk mus" },

		{ AcsMriKeys_splf.MENUITEM_HOLD, "Tilbagehold" },
		{ AcsMriKeys_splf.MENUITEM_RELEASE, "Frigiv" },
		{ AcsMriKeys_splf.MENUITEM_MOVE, "Flyt..." },
		{ AcsMriKeys_splf.MENUITEM_DELETE, "Slet" },

		{ AcsMriKeys_splf.GROUPBOX_SELECT_OUTQ, "Vælg en outputkø:" },
		
		{ AcsMriKeys_splf.SPL_DELETE_PROMPT, "Vil du slette den valgte fil?" },
		{ AcsMriKeys_splf.SPL_DELETES_PROMPT, "Vil du slette de valgte filer?" },
		
		{ AcsMriKeys_splf.MENUITEM_FILTER, "Filter..." },
		{ AcsMriKeys_splf.FILTER_JOB_ERROR, "Angiv jobnavn, bruger og nummer." },
		{ AcsMriKeys_splf.GROUPBOX_FILTER_JOB_INFO, "Joboplysninger" },
		{ AcsMriKeys_splf.FILTER_JOB_INFO_NAME, "Navn:" },
		{ AcsMriKeys_splf.FILTER_JOB_INFO_USER, "Bruger:" },
		{ AcsMriKeys_splf.FILTER_JOB_INFO_NUMBER, "Antal:" },
		{ AcsMriKeys_splf.TRANSFORMATION_ERROR, "Denne outputfil kan ikke transformeres." },
		{ AcsMriKeys_splf.NOT_VIEWABLE_FINISHED_STATUS, "Outputfiler med status *AFSLUTTET kan ikke vises." },
		{ AcsMriKeys_splf.ACTIONS_NOT_ALLOWED_FINISHED_STATUS, "Handlinger er ikke tilladt for outputfiler med status *AFSLUTTET." },
		{ AcsMriKeys_splf.LIST_DIALOG_TITLE_USERS, "Vælg brugere" },
		{ AcsMriKeys_splf.LIST_DIALOG_LABEL_USERS, "Brugere:" },
		{ AcsMriKeys_splf.LIST_DIALOG_TITLE_OUTQ, "Vælg outputkøer" },
		{ AcsMriKeys_splf.LIST_DIALOG_LABEL_OUTQ, "Outputkøer:" },
		{ AcsMriKeys_splf.LIST_ITEM_NAME, "Navn" },
		{ AcsMriKeys_splf.LIST_ITEM_DESCRIPTION, "Beskrivelse" },
		{ AcsMriKeys_splf.LIST_DIALOG_REPLACE, "Erstat eksisterende værdier" },
		{ AcsMriKeys_splf.MOVE_DIALOG_TITLE, "Flyt" },
		{ AcsMriKeys_splf.LIST_DIALOG_FILTER, "Filter" },
        { AcsMriKeys_splf.GROUPBOX_FILTER_USER_DATA, "Brugerdefinerede data" },
        { AcsMriKeys_splf.FILTER_USER_DATA_ANY, "Alle indgange (*ALL)" },
        { AcsMriKeys_splf.FILTER_USER_DATA_NONE, "Ingen brugerdata" },
        { AcsMriKeys_splf.FILTER_USER_DATA_SPECIFY, "Angiv brugerdata:" },
        { AcsMriKeys_splf.GROUPBOX_DATE_AND_TIME, "Dato og klokkeslæt for oprettelse" },
        { AcsMriKeys_splf.ALL_DATES_AND_TIMES, "Alle datoer og klokkeslæt" },
        { AcsMriKeys_splf.SPECIFIC_DATE_AND_TIME, "Bestemte datoer og klokkeslæt" },
        { AcsMriKeys_splf.FILTER_TO_DATE_TIME, "Til dato og klokkeslæt:" },
        { AcsMriKeys_splf.FILTER_FROM_DATE_TIME, "Fra dato og klokkeslæt:" },
	};

}

/*
 * Supplies the Czech text for the spooled-file plug-in's menus, panes, filter dialogs, download
 * options and status messages as a ListResourceBundle. ResourceBundle.getBundle picks this class
 * by its _cs name suffix for a Czech locale. The inherited lookup then calls getContents, indexes
 * its key/value pairs and answers getString calls from that index. Keys are the AcsMriKeys_splf
 * constants, so the same constants index every language's table. A key left out here is looked up
 * in the parent bundle, if there is one; otherwise getString throws MissingResourceException.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_cs;
import com.ibm.iaccess.mri.current.AcsMriKeys_splf;

import java.util.ListResourceBundle;

/**
 * The licence notice is only an annotation argument and is kept apart from the table that
 * getContents returns, so no key lookup ever yields it.
 */
@Copyright_cs("Licensed Materials - Property of Example\n" +
		"5733-XJ1\n" +
		"(C) Copyright Example Corp. 2012, 2017.\n" +
		"All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsmResource_splf_cs extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this when it first builds its key index. The array returned here
	 * therefore defines every key this bundle can answer by itself.
	 */
	@Override
	public Object[][] getContents()
	{
		// Returns the field itself, not a copy. The superclass builds its index from these rows
		// once, so edits made to the array after the first lookup are not seen by getString.
		return m_contents;
	}
	/**
	 * Each row is a two-element pair: a key, which must be a String, and its display text.
	 * Building the index throws NullPointerException if either slot is null and ClassCastException
	 * for a non-String key. When two rows share a key, the later row wins, because the rows go
	 * into a HashMap in array order. Placeholders must match what callers pass to the formatter.
	 * For example, the retrieved-status text filled with 12 and 3 reads "Načteno 12 souborů pro
	 * souběžný tisk (vybráno 3)", and the main-frame title takes one %s.
	 */
	final private Object[][] m_contents = {


		// MENU ITEMS
		{ AcsMriKeys_splf.MENUITEM_ACTIVE_TASKS_PANE, "Podokno aktivních úloh" },
		{ AcsMriKeys_splf.MENUITEM_DOWNLOAD_PANE, "Podokno pro stahování" },
		{ AcsMriKeys_splf.MENUITEM_DOWNLOAD_DIR, "Adresář pro stahování..." },
		{ AcsMriKeys_splf.MENUITEM_PRINTER_DEVICE_TYPE, "Typ tiskárny" },
		{ AcsMriKeys_splf.MENUITEM_RESIZE_COLS_TO_FIT, "Změnit velikost sloupců tak, aby pasovaly" },
		{ AcsMriKeys_splf.MENUITEM_DOWNLOAD_ONLY, "Pouze stáhnout" },
		{ AcsMriKeys_splf.MENUITEM_DOWNLOAD_AND_VIEW, "Stáhnout a zobrazit" },
		{ AcsMriKeys_splf.MENUITEM_VIEW_ONLY, "Pouze zobrazit" },
		{ AcsMriKeys_splf.MENUITEM_SET_FILTER, "Nastavit filtr..." },

		// TASK LIST COLUMN HEADINGS
		{ AcsMriKeys_splf.TASKLIST_COL_SPLF, "Soubor pro souběžný tisk" },
		{ AcsMriKeys_splf.TASKLIST_COL_ACTION, "Akce" },



		// PANE TITLES
		{ AcsMriKeys_splf.DOWNLOAD_PANE_TITLE, "Stažené soubory" },
		{ AcsMriKeys_splf.ACTIVE_TASKS_PANE_TITLE, "Aktivní úlohy" },

		// GENERAL
		{ AcsMriKeys_splf.FORMATSTR_MAIN_FRAME_TITLE, "Tiskový výstup na %s" },
		

		// PLUG IN METADATA
		{ AcsMriKeys_splf.PLUGIN_HOVERTEXT, "<p><b>Tiskový výstup</b> poskytuje rozhraní, které vám umožňuje zobrazit soubory ve výstupních frontách IBM i, a také poskytuje schopnost stáhnout tyto soubory na váš klientský systém.</p><p>Soubory můžete filtrovat pro zobrazení nebo stažení na základě: <li>Aktuálního uživatele<li>Vybraného uživatele<li>Všech uživatelů<li>Výstupní fronty</ul>Tato úloha vyžaduje konfiguraci systému. Chcete-li přidat nebo změnit konfiguraci systému, vyberte z úloh <b>Správa</b> volbu <b>Konfigurace systému</b>." },
		{ AcsMriKeys_splf.PLUGIN_GUITEXT, "Tiskový výstup" },
		{ AcsMriKeys_splf.PLUGIN_NAME, "Správa výstupní fronty" },
		{ AcsMriKeys_splf.RADIO_DL_TO_DESKTOP, "Stáhnout na pracovní plochu" },
		{ AcsMriKeys_splf.RADIO_DL_TO_TEMP, "Stáhnout do dočasného umístění" },
		{ AcsMriKeys_splf.RADIO_DL_TO_CONFIG_ROOT, "Stáhnout do kořene konfigurace produktu:" },
		{ AcsMriKeys_splf.RADIO_DL_TO_SPECIFY_LOCATION, "Uveďte umístění:" },
		{ AcsMriKeys_splf.GROUPBOX_OTHER, "Ostatní" },
		{ AcsMriKeys_splf.CHECKBOX_USE_PDF, "Použít formát PDF, je-li k dispozici" },
		{ AcsMriKeys_splf.GROUPBOX_DL_LOCATION, "Umístění pro stahování" },
		{ AcsMriKeys_splf.SPLF_OPTIONS_TAB_NAME, "Tiskový výstup" },
		{ AcsMriKeys_splf.FILTER_DIALOG_TITLE, "Nastavit filtr" },
		
		{ AcsMriKeys_splf.RADIO_FILTER_CURRENT_USER, "Aktuální uživatel (*CURRENT)" },
		{ AcsMriKeys_splf.RADIO_FILTER_ALL_USERS, "Všichni uživatelé (*ALL)" },
		{ AcsMriKeys_splf.RADIO_FILTER_SELECT_USER, "Uveďte uživatele:" },
		{ AcsMriKeys_splf.RADIO_FILTER_ALL_OUTQ, "Všechny výstupní fronty (*ALL)" },
		{ AcsMriKeys_splf.RADIO_FILTER_SELECT_OUTQ, "Uveďte výstupní fronty:" },
		{ AcsMriKeys_splf.GROUPBOX_FILTER_USER, "Uživatel" },
		{ AcsMriKeys_splf.GROUPBOX_FILTER_OUTQ, "Výstupní fronta" },
		
		{ AcsMriKeys_splf.FOMATSTR_RETRIEVING_SPLF_STATUS, "Načítání souborů pro souběžný tisk. Zatím %d. (vybráno %d)" },
		{ AcsMriKeys_splf.FOMATSTR_RETRIEVED_SPLF_STATUS	, "Načteno %d souborů pro souběžný tisk (vybráno %d)" },
		
		{ AcsMriKeys_splf.OUTQBROWSE_DIALOG_TITLE, "Procházet pro výstupní frontu" },
		{ AcsMriKeys_splf.GROUPBOX_SYSTEM_OUTQ_BROWSE_TITLE, "Výstupní fronty systému" },
		
		{ AcsMriKeys_splf.MSG_SELECT_FILE_NOT_LIB, "MSGSPLF001 - Vyberte prosím výstupní frontu." },
	
		// Task GUI Text
		{ AcsMriKeys_splf.TASK_GUITEXT_VIEW, "Zobrazení" },
		{ AcsMriKeys_splf.TASK_GUITEXT_DOWNLOAD, "Stáhnout" },
		{ AcsMriKeys_splf.TASK_GUITEXT_DND, "Přetažení myší" },

		{ AcsMriKeys_splf.MENUITEM_HOLD, "Zadržet" },
		{ AcsMriKeys_splf.MENUITEM_RELEASE, "Uvolnit" },
		{ AcsMriKeys_splf.MENUITEM_MOVE, "Přemístit..." },
		{ AcsMriKeys_splf.MENUITEM_DELETE, "Odstranit" },

		{ AcsMriKeys_splf.GROUPBOX_SELECT_OUTQ, "Vyberte výstupní frontu:" },
		{ AcsMriKeys_splf.SPL_DELETE_PROMPT, "Jste si jisti, že chcete odstranit vybraný soubor?" },
		{ AcsMriKeys_splf.SPL_DELETES_PROMPT, "Jste si jisti, že chcete odstranit vybrané soubory?" },
		
		{ AcsMriKeys_splf.MENUITEM_FILTER, "Filtrovat..." },
		{ AcsMriKeys_splf.FILTER_JOB_ERROR, "Název úlohy, uživatel a číslo musí být uvedeny." },
		{ AcsMriKeys_splf.GROUPBOX_FILTER_JOB_INFO, "Informace o úloze" },
		{ AcsMriKeys_splf.FILTER_JOB_INFO_NAME, "Název:" },
		{ AcsMriKeys_splf.FILTER_JOB_INFO_USER, "Uživatel:" },
		{ AcsMriKeys_splf.FILTER_JOB_INFO_NUMBER, "Číslo:" },
		{ AcsMriKeys_splf.TRANSFORMATION_ERROR, "Tento soubor pro souběžný tisk nelze transformovat." },
		{ AcsMriKeys_splf.NOT_VIEWABLE_FINISHED_STATUS, "Soubory pro souběžný tisk se stavem *FINISHED nelze zobrazit." },
		{ AcsMriKeys_splf.ACTIONS_NOT_ALLOWED_FINISHED_STATUS, "Akce u souborů pro souběžný tisk ve stavu *FINISHED nejsou povoleny." },
		{ AcsMriKeys_splf.LIST_DIALOG_TITLE_USERS, "Výběr uživatelů" },
		{ AcsMriKeys_splf.LIST_DIALOG_LABEL_USERS, "Uživatelé:" },
		{ AcsMriKeys_splf.LIST_DIALOG_TITLE_OUTQ, "Výběr výstupních front" },
		{ AcsMriKeys_splf.LIST_DIALOG_LABEL_OUTQ, "Výstupní fronty:" },
		{ AcsMriKeys_splf.LIST_ITEM_NAME, "Název" },
		{ AcsMriKeys_splf.LIST_ITEM_DESCRIPTION, "Popis" },
		{ AcsMriKeys_splf.LIST_DIALOG_REPLACE, "Nahradit existující hodnoty" },
		{ AcsMriKeys_splf.MOVE_DIALOG_TITLE, "Přesunout" },
		{ AcsMriKeys_splf.LIST_DIALOG_FILTER, "Filtr" },
        { AcsMriKeys_splf.GROUPBOX_FILTER_USER_DATA, "Uživatelem zadaná data" },
        { AcsMriKeys_splf.FILTER_USER_DATA_ANY, "Všechny položky (*ALL)" },
        { AcsMriKeys_splf.FILTER_USER_DATA_NONE, "Žádná uživatelská data" },
        { AcsMriKeys_splf.FILTER_USER_DATA_SPECIFY, "Uveďte uživatelská data:" },
        { AcsMriKeys_splf.GROUPBOX_DATE_AND_TIME, "Datum a čas vytvoření" },
        { AcsMriKeys_splf.ALL_DATES_AND_TIMES, "Všechna data a časy" },
        { AcsMriKeys_splf.SPECIFIC_DATE_AND_TIME, "Specifická data a časy:" },
        { AcsMriKeys_splf.FILTER_TO_DATE_TIME, "Do data a času:" },
        { AcsMriKeys_splf.FILTER_FROM_DATE_TIME, "Od data a času:" },
	};

}

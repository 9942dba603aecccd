/*
 * Supplies the Polish texts for the output-queue and spooled-file tool: menu items, pane titles,
 * download location choices, filter dialog labels, delete prompts, error messages and progress
 * formats. Each text is paired with a key constant from AcsMriKeys_splf. java.util.ResourceBundle
 * picks this class by the base name plus the _pl suffix when Polish is requested. It calls
 * getContents to build its key map and answers getString lookups from that map. A key not listed
 * here is looked up in the parent bundle of the locale chain, and a MissingResourceException
 * follows only if no bundle in the chain has it.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_pl;
import com.ibm.iaccess.mri.current.AcsMriKeys_splf;

import java.util.ListResourceBundle;

/**
 * The annotation holds the licence notice as one string joined from five newline-terminated lines.
 * ResourceBundle lookup does not read annotations, so changing this text has no effect on which
 * strings the bundle returns.
 */
@Copyright_pl
( "Licensed Materials - Property of Example Corp\n" +
  "5733-XJ1\n" +
  "(C) Copyright Example Corp. 2012, 2017.\n" +
  "All Rights Reserved.\n" +
  "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n" )

public class AcsmResource_splf_pl extends ListResourceBundle
{

	// ListResourceBundle calls this when it builds its lookup table on the first key request.
	// Every row must be a two-element array whose first element is a non-null String key and whose
	// second is a non-null value, or loading fails with a ClassCastException or
	// NullPointerException.
	@Override
	public Object[][] getContents()
	{
		// The field itself is returned, not a copy. ListResourceBundle reads it when it builds its
		// map, so editing the array after the first lookup changes nothing that callers see.
		return m_contents;
	}

	// Each row is a key and its Polish text; row order does not matter for lookup. A key that
	// appears twice keeps the later text, because the rows are loaded into a map one by one. The
	// format entries are meant for String.format-style filling: "Wydruk - %s" with "SYS1" gives
	// "Wydruk - SYS1". The retrieving status takes two counts in order, so 40 and 5 give "Pobrano
	// do tej pory: 40. Wybrano: 5.". The hover text is joined from literals into one string
	// containing HTML tags such as p, b and li. The trailing $NON-NLS-n$ tags are Eclipse
	// externalization markers and have no effect at run time.
	private final Object m_contents[][] =

		{
				// LOCALIZE THIS
				{ AcsMriKeys_splf.MENUITEM_ACTIVE_TASKS_PANE, "Panel aktywnych zadań" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.MENUITEM_DOWNLOAD_PANE, "Panel pobierania" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.MENUITEM_DOWNLOAD_DIR,  "Katalog pobierania..."}, //$NON-NLS-2$

				{ AcsMriKeys_splf.MENUITEM_PRINTER_DEVICE_TYPE, "Typ drukarki" }, //$NON-NLS-1$
				{ AcsMriKeys_splf.MENUITEM_RESIZE_COLS_TO_FIT, "Dopasuj kolumny do strony" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.MENUITEM_DOWNLOAD_ONLY, "Tylko pobierz" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.MENUITEM_DOWNLOAD_AND_VIEW, "Pobierz i wyświetl" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.MENUITEM_VIEW_ONLY, "Tylko wyświetl" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.MENUITEM_SET_FILTER, "Ustaw filtr..." }, //$NON-NLS-2$
				{ AcsMriKeys_splf.TASKLIST_COL_SPLF,  "Plik buforowy" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.TASKLIST_COL_ACTION,  "Działanie" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.DOWNLOAD_PANE_TITLE,  "Pobrane pliki" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.ACTIVE_TASKS_PANE_TITLE,  "Aktywne zadania" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.FORMATSTR_MAIN_FRAME_TITLE,  "Wydruk - %s" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.PLUGIN_HOVERTEXT,  
						"<p>Obszar <b>Wydruk</b> udostępnia interfejs umożliwiający " +  //$NON-NLS-2$
							"wyświetlanie plików znajdujących się w kolejkach wyjściowych " +  //$NON-NLS-2$
							"systemu IBM i oraz pobieranie tych plików do systemu klienta." +  //$NON-NLS-2$
							"</p>" +  //$NON-NLS-2$
							"<p>Pliki można filtrować do wyświetlania lub pobierania na podstawie:" +  //$NON-NLS-2$
							"<li>bieżącego użytkownika" +  //$NON-NLS-2$
							"<li>wybranego użytkownika" +  //$NON-NLS-2$
							"<li>wszystkich użytkowników" +  //$NON-NLS-2$
							"<li>kolejki wyjściowej" +  //$NON-NLS-2$
							"</ul>" +  //$NON-NLS-2$
							"To zadanie wymaga konfiguracji systemu. Aby dodać lub zmienić konfigurację systemu, " +  //$NON-NLS-2$
							"wybierz zadanie <b>Konfiguracje systemu</b> dostępne w ramach węzła zadań <b>Zarządzanie</b>." }, //$NON-NLS-2$
				{ AcsMriKeys_splf.PLUGIN_GUITEXT, "Wydruk" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.PLUGIN_NAME, "Zarządzanie kolejką wyjściową" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.RADIO_DL_TO_DESKTOP, "Pobierz na pulpit" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.RADIO_DL_TO_TEMP, "Pobierz do położenia tymczasowego" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.RADIO_DL_TO_CONFIG_ROOT, "Pobierz do katalogu głównego konfiguracji produktu:" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.RADIO_DL_TO_SPECIFY_LOCATION, "Określ położenie:" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.GROUPBOX_OTHER, "Inne" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.CHECKBOX_USE_PDF, "Użyj formatu PDF, jeśli jest dostępny" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.GROUPBOX_DL_LOCATION, "Położenie pobierania" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.SPLF_OPTIONS_TAB_NAME, "Wydruk" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.FILTER_DIALOG_TITLE, "Ustawianie filtru" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.RADIO_FILTER_CURRENT_USER, "Bieżący użytkownik (*CURRENT)" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.RADIO_FILTER_ALL_USERS, "Wszyscy użytkownicy (*ALL)" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.RADIO_FILTER_SELECT_USER, "Określ użytkowników:" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.RADIO_FILTER_ALL_OUTQ, "Wszystkie kolejki wyjściowe (*ALL)" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.RADIO_FILTER_SELECT_OUTQ, "Określ kolejki wyjściowe:" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.GROUPBOX_FILTER_USER, "Użytkownik" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.GROUPBOX_FILTER_OUTQ, "Kolejka wyjściowa" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.FOMATSTR_RETRIEVING_SPLF_STATUS, "Pobieranie plików buforowych. Pobrano do tej pory: %d. Wybrano: %d." }, //$NON-NLS-2$
				{ AcsMriKeys_splf.FOMATSTR_RETRIEVED_SPLF_STATUS, "Liczba pobranych plików buforowych: %d (liczba wybranych plików: %d)" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.OUTQBROWSE_DIALOG_TITLE, "Przeglądanie w poszukiwaniu kolejki wyjściowej" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.GROUPBOX_SYSTEM_OUTQ_BROWSE_TITLE, "Kolejki wyjściowe systemu" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.MSG_SELECT_FILE_NOT_LIB, "MSGSPLF001 - Wybierz kolejkę wyjściową." }, //$NON-NLS-2$

				{ AcsMriKeys_splf.TASK_GUITEXT_VIEW, "Widok" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.TASK_GUITEXT_DOWNLOAD, "Pobierz" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.TASK_GUITEXT_DND, "Przeciąganie myszą" }, //$NON-NLS-2$

				{ AcsMriKeys_splf.MENUITEM_HOLD, "Wstrzymaj" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.MENUITEM_RELEASE, "Zwolnij" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.MENUITEM_MOVE, "Przenieś..." }, //$NON-NLS-2$
				{ AcsMriKeys_splf.MENUITEM_DELETE, "Usuń" }, //$NON-NLS-2$

				{ AcsMriKeys_splf.GROUPBOX_SELECT_OUTQ, "Wybór kolejki wyjściowej:" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.SPL_DELETE_PROMPT, 	"Czy na pewno usunąć wybrany plik?" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.SPL_DELETES_PROMPT, 	"Czy na pewno usunąć wybrane pliki?" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.MENUITEM_FILTER, "Filtruj..." }, //$NON-NLS-2$
				{ AcsMriKeys_splf.FILTER_JOB_ERROR, 	"Należy określić nazwę zadania, nazwę użytkownika i numer." }, //$NON-NLS-2$

				{ AcsMriKeys_splf.GROUPBOX_FILTER_JOB_INFO,  "Informacje o zadaniu" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.FILTER_JOB_INFO_NAME,  "Nazwa:" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.FILTER_JOB_INFO_USER,   "Użytkownik:" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.FILTER_JOB_INFO_NUMBER, "Numer:" }, //$NON-NLS-2$

				{ AcsMriKeys_splf.TRANSFORMATION_ERROR, 	"Tego zbioru buforowego nie można transformować." }, //$NON-NLS-2$
				{ AcsMriKeys_splf.NOT_VIEWABLE_FINISHED_STATUS,  "Zbiorów buforowych o statusie *FINISHED nie można przeglądać." }, //$NON-NLS-2$
				{ AcsMriKeys_splf.ACTIONS_NOT_ALLOWED_FINISHED_STATUS, 	"Działania są niedozwolone w przypadku zbiorów buforowych o statusie *FINISHED." }, //$NON-NLS-2$

				{ AcsMriKeys_splf.LIST_DIALOG_TITLE_USERS, "Wybór użytkowników" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.LIST_DIALOG_LABEL_USERS, "Użytkownicy:" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.LIST_DIALOG_TITLE_OUTQ, "Wybór kolejek wyjściowych" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.LIST_DIALOG_LABEL_OUTQ, "Kolejki wyjściowe:" }, //$NON-NLS-2$

				{ AcsMriKeys_splf.LIST_ITEM_NAME, "Nazwa" }, //$NON-NLS-2$
				{ AcsMriKeys_splf.LIST_ITEM_DESCRIPTION, "Opis" }, //$NON-NLS-2$
      			{ AcsMriKeys_splf.LIST_DIALOG_REPLACE, "Zastąp istniejące wartości" }, //$NON-NLS-2$

      			{ AcsMriKeys_splf.MOVE_DIALOG_TITLE, "Przenieś" }, //$NON-NLS-2$

      			{ AcsMriKeys_splf.LIST_DIALOG_FILTER, "Filtr" }, //$NON-NLS-2$
      			{ AcsMriKeys_splf.GROUPBOX_FILTER_USER_DATA, "Dane użytkownika" }, //$NON-NLS-2$
      			{ AcsMriKeys_splf.FILTER_USER_DATA_ANY, "Wszystkie pozycje (*ALL)" }, //$NON-NLS-2$
      			{ AcsMriKeys_splf.FILTER_USER_DATA_NONE, "Bes danych użytkownika" }, //$NON-NLS-2$
      			{ AcsMriKeys_splf.FILTER_USER_DATA_SPECIFY, "Określ dane użytkownika:" }, //$NON-NLS-2$

      			{ AcsMriKeys_splf.GROUPBOX_DATE_AND_TIME, "Data i godzina utworzenia" }, //$NON-NLS-2$
      			{ AcsMriKeys_splf.ALL_DATES_AND_TIMES, "Wszelkie daty i godziny" }, //$NON-NLS-2$
      			{ AcsMriKeys_splf.SPECIFIC_DATE_AND_TIME, "Określone daty i godziny" }, //$NON-NLS-2$
      			{ AcsMriKeys_splf.FILTER_TO_DATE_TIME, "Do daty i godziny:" }, //$NON-NLS-2$
      			{ AcsMriKeys_splf.FILTER_FROM_DATE_TIME, "Od daty i godziny:" }, //$NON-NLS-2$
			};

}

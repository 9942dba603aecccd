/*
 * Supplies Danish display text for database tool screens as a key-to-string table that Java's
 * ResourceBundle machinery can look up. Each row of the static table pairs a key constant from
 * AcsMriKeys_db with its translated text: messages, window titles, labels, menu items, column
 * headings, job states, JDBC settings and validation errors. ListResourceBundle calls getContents
 * to read the table and answers later getString or getObject calls for the same key from it. Many
 * values are java.util.Formatter patterns, so the caller must supply matching arguments: "%1$s
 * findes ikke." filled with "QSYS2" reads "QSYS2 findes ikke.". Keys absent from this table
 * resolve through any parent bundle in the chain that ResourceBundle.getBundle sets up, so a
 * missing row falls back to that parent rather than failing outright.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;

import java.util.ListResourceBundle;

/**
 * Attaches the fixed notice text to the class as an annotation value; it plays no part in key
 * lookup or in the table.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_db_da extends ListResourceBundle {
	
	// List of resource keys and resource strings.
	private static final Object[][] m_contents =
	{
		//Begin messages
		{ AcsMriKeys_db.MSG_NOT_FOUND, "%1$s findes ikke." },
		
		{ AcsMriKeys_db.MSG_CONTINUE_TO_PERFORMANCE_CENTER, "Vil du forts\u00e6tte til SQL-ydelsescenter?" },

		{ AcsMriKeys_db.MSG_RETRIEVING_LIST, "Henter liste fra system..." },

		{ AcsMriKeys_db.MSG_NO_STATEMENT_AVAILABLE, "Ingen tilg\u00e6ngelige s\u00e6tninger." },

		{ AcsMriKeys_db.MSG_RSS_DB_CONNECTION, "Der er oprettet forbindelse til relationsdatabasen %1$s p\u00e5 %2$s som %3$s - %4$s vha. JDBC-konfigurationen '%5$s'." }, 

		{ AcsMriKeys_db.MSG_STATEMENT_SAVE_SUCCESS, "S\u00e6tninger er gemt p\u00e5 \"%1$s\" i %2$s" },

		{ AcsMriKeys_db.MSG_STATEMENT_SAVE_CANCELLED, "S\u00e6tninger er ikke gemt" },

		{ AcsMriKeys_db.MSG_SCHEMA_MUST_BE_SPECIFIED, "Skema skal angives" },

		{ AcsMriKeys_db.MSG_PERFORMANCE_NAME_NOT_UNIQUE, "Der findes allerede indgang med navnet \"%1$s\".  Angiv et andet navn." }, 

		{ AcsMriKeys_db.MSG_PERFORMANCE_NAME_CANNOT_BE_QDBPM, "Navnet \"QDBPM\" er reserveret til intern brug.  Skriv et andet navn." },

		{ AcsMriKeys_db.MSG_PERFORMANCE_NAME_CANNOT_CONTAIN_APOSTROPHE, "Navnet m\u00e5 ikke indeholde en apostrof." },

		{ AcsMriKeys_db.MSG_PERFORMANCE_NAME_MUST_BE_SPECIFIED, "Angiv et navn p\u00e5 mellem 1 og 30 tegn." },

		{ AcsMriKeys_db.MSG_PERFORMANCE_NAME_PREFIX_Q_TMPMON_RESERVED, "Navne, der begynder med \"Q_TMPMON_\", er reserveret til intern brug.  Skriv et navn, der ikke starter med dette pr\u00e6fiks." },

		{ AcsMriKeys_db.MSG_RENAME_PERFORMANCE_DATA, "Angiv et nyt navn p\u00e5 \"%1$s\"" },

		{ AcsMriKeys_db.MSG_SQL_ERROR, "SQL-tilstand: %1$s\nLeverand\u00f8rkode: %2$s\nMeddelelse: %3$s" },

		{ AcsMriKeys_db.MSG_VERIFY_CONFIRMATION, "Det kan tage noget tid at kontrollere alle indgange med SQL-ydeevnedata.  Funktionen udf\u00f8res i baggrunden, s\u00e5 du kan forts\u00e6tte med at arbejde.\r\n\r\nForts\u00e6t?" },

		{ AcsMriKeys_db.MSG_USER_NOT_AUTHORIZED_TO_SCHEMA, "Brugeren %1$s har ikke autorisation til skemaet %2$s." },

		{ AcsMriKeys_db.MSG_OBJECT_DOES_NOT_EXIST, "%1$s findes ikke." },

		{ AcsMriKeys_db.MSG_USER_LACKS_SQL_PRIVILEGE_TO_OBJECT, "Brugeren %1$s har ikke SQL SELECT-rettighed til %2$s i %3$s, hvilket er n\u00f8dvendigt for denne funktion." },

		{ AcsMriKeys_db.MSG_CONFIRM_END_MONITORS, "Vil du afslutte de valgte overv\u00e5gninger?" }, 

		{ AcsMriKeys_db.MSG_UNABLE_TO_END_MONITORS, "Kan ikke afslutte f\u00f8lgende overv\u00e5gninger:\r\n\r\n" }, 

		{ AcsMriKeys_db.MSG_CONFIRM_DELETE_OBJECTS, "Vil du slette de valgte objekter?" },

		{ AcsMriKeys_db.MSG_CONFIRM_DELETE_ASSOCIATED_DATA, "Skal dataene (%1$s), der er knyttet til %2$s, ogs\u00e5 slettes?" },

		{ AcsMriKeys_db.MSG_UNABLE_TO_DELETE_OBJECTS, "Kan ikke slette f\u00f8lgende objekter:\r\n\r\n" }, 

		{ AcsMriKeys_db.MSG_ITEM_REASON, "%1$s   [ \u00c5rsag:  %2$s ]" }, 

		{ AcsMriKeys_db.MSG_RENAME, "Angiv et nyt navn:" }, 

		{ AcsMriKeys_db.MSG_STATEMENT_SUCCESSFUL, "S\u00e6tningen er udf\u00f8rt" },

		{ AcsMriKeys_db.MSG_STATEMENT_SUCCESSFUL_WITH_WARNINGS, "S\u00e6tningen er udf\u00f8rt med advarsler" },

		{ AcsMriKeys_db.MSG_RSS_RUN_INFO, "%1$s   (%2$s)" }, 

		{ AcsMriKeys_db.MSG_RSS_TIME_IN_TWO_UNITS, "%1$s  =  %2$s" }, 

		{ AcsMriKeys_db.MSG_RSS_TIMESTAMPED_MESSAGE, "[ %1$s ]  %2$s" }, 

		{ AcsMriKeys_db.MSG_RSS_PROCESSING_ENDED_DUE_TO_ERROR, "Behandlingen er afsluttet, fordi den valgte s\u00e6tning ikke kunne udf\u00f8res" },

		{ AcsMriKeys_db.MSG_RSS_ROWS_AFFECTED, "%1$s r\u00e6kker er p\u00e5virket af s\u00e6tningen" }, 

		{ AcsMriKeys_db.MSG_RSS_PROCESSING_STOPPED_BY_USER, "***** Behandling stoppet af bruger *****" },

		{ AcsMriKeys_db.MSG_RSS_HIDING_RESULTS, "***** Brugerindstillinger til at skjule resultatet af 'Udf\u00f8r alle' eller 'Udf\u00f8r fra Valgt' er aktiveret *****" },

		{ AcsMriKeys_db.MSG_RSS_ACTION, "%1$s..." }, 

		{ AcsMriKeys_db.MSG_RSS_PARSING_ERROR, "##### Parserfejl p\u00e5 linje %1$s ##### - %2$s" }, 

		{ AcsMriKeys_db.MSG_RSS_USER_CANCELLED_VE, "Bruger annullerede Visual Explain" },

		{ AcsMriKeys_db.MSG_RSS_SYNTAX_CHECK_SUCCESS, "Syntakskontrol udf\u00f8rt" },

		{ AcsMriKeys_db.MSG_RSS_INTERNAL_ERROR, "##### Intern fejl ##### - %1$s" }, 

		{ AcsMriKeys_db.MSG_RSS_RETURN_CODE, "Returkode = %1$s" }, 

		{ AcsMriKeys_db.MSG_RSS_OUTPUT_PARAMETER, "Outputparameter #%1$s = %2$s" },

		{ AcsMriKeys_db.MSG_RSS_OUTPUT_PARAMETER_WITH_NAME, "Outputparameter #%1$s (%2$s) = %3$s" },

		{ AcsMriKeys_db.MSG_RSS_CANNOT_SHOW_VE, "Der kan ikke vises et diagram, fordi adgangsplanen ikke er indsamlet til s\u00e6tningen." },

		{ AcsMriKeys_db.MSG_RSS_NO_VE_BECAUSE_OF_QUERY_OPEN_TIME, "Det kan forekomme, n\u00e5r 'Query open time' i dialogen JDBC Configuration ikke er angivet til 'Perform full-open'." }, 

		{ AcsMriKeys_db.MSG_RSS_PENDING_VE, "Du har rettet foresp\u00f8rgsel om Visual Explain med alle grafiske detaljer.  For at indsamle n\u00f8jagtige k\u00f8rselsoplysninger for foresp\u00f8rgslen, skal s\u00e6tningen lukkes.  Der vil imidlertid v\u00e6re ul\u00e6ste resultatr\u00e6kker, der ikke l\u00e6ngere er tilg\u00e6ngelige, n\u00e5r s\u00e6tningen er lukket.  Visual Explain afventer, hvad du g\u00f8r, for at l\u00e6se resultatr\u00e6kkerne.  V\u00e6lg 'Vis Visual Explain-oversigt' p\u00e5 menuen, n\u00e5r du er klar til at lukke s\u00e6tningen og forts\u00e6tte til Visual Explain." },

		{ AcsMriKeys_db.MSG_RSS_APPLY_JDBC_CONFIGURATION, "Anvend JDBC-konfiguration..." },

		{ AcsMriKeys_db.MSG_RSS_ACTION_WILL_CLOSE_RESULTS, "Alle \u00e5bne resultater vil blive lukket.  Vil du forts\u00e6tte?" },

		{ AcsMriKeys_db.MSG_RSS_NO_STATEMENT_SELECTED, "Ingen s\u00e6tninger valgt" },

		{ AcsMriKeys_db.MSG_RSS_CL_NOT_VALID_FOR_VE, "CL-kommandoer kan behandles af Visual Explain" },

		{ AcsMriKeys_db.MSG_CHANGE_PLAN_SCORE, "Angiv den nye planscore for de valgte planer.  En st\u00f8rre scorev\u00e6rdi g\u00f8r det mindre sandsynligt, at planen bliver fjernet fra plancachen." },

		{ AcsMriKeys_db.MSG_DELETE_PLAN, "Er du sikker p\u00e5, du vil slette de valgte planer fra SQL-systemplancache?" }, 

		{ AcsMriKeys_db.MSG_REMOVE_LONGEST_RUN, "Er du sikker p\u00e5, du vil fjerne de valgte k\u00f8rsler for denne plan?\r\n\r\nBem\u00e6rk: Det samlede tidsforbrug for planen vil stadig inkludere tidsforbruget for de valgte k\u00f8rsler, ogs\u00e5 selvom de fjernes fra listen over de l\u00e6ngste k\u00f8rsler." },

		{ AcsMriKeys_db.MSG_FAILED_TO_RETRIEVE_STATEMENT_AND_VARIABLES, "Kan ikke hente SQL-s\u00e6tninger med variabler" },

		{ AcsMriKeys_db.MSG_MUST_LOAD_ALL_DATA_TO_SORT, "Du skal f\u00f8rst indl\u00e6se alle data, f\u00f8r du sorterer resultatet." },

		{ AcsMriKeys_db.MSG_WOULD_YOU_LIKE_TO_LOAD_ALL_DATA, "Vil du indl\u00e6se alle data nu?" },

		{ AcsMriKeys_db.MSG_WORK_WITH_SQL_STATEMENT_IN_RSS_HINT, "Arbejd med SQL-s\u00e6tningen i Udf\u00f8r SQL-scripts" }, 

		{ AcsMriKeys_db.MSG_COMPARE_REQUIRES_TWO_DATA_SETS, "Det samme SQL-datas\u00e6t for ydeevne kan ikke angives for begge valg." },

		{ AcsMriKeys_db.MSG_STARTING_GRAPHICAL_DEBUGGER, "Starter grafisk fejls\u00f8gning..." },

		{ AcsMriKeys_db.MSG_FAILED_TO_ENABLE_SQL_PORTABILITY_CHECK, "Kan ikke aktivere SQL-portabilitetskontrol." },	

		{ AcsMriKeys_db.MSG_CONNECTING, "Opretter forbindelse..." }, 

		{ AcsMriKeys_db.MSG_SEARCH, "S\u00f8g..." },

		{ AcsMriKeys_db.MSG_ERROR_RETRIEVING_RESULTS, "Fejl ved hentning af resultater\r\n%1$s" }, 

		{ AcsMriKeys_db.MSG_DBMONITOR_START_SUCCESS, "SQL-ydelsesoverv\u00e5gningen '%1$s' er startet." }, 

		{ AcsMriKeys_db.MSG_DBMONITOR_END_SUCCESS, "SQL-ydelsesoverv\u00e5gningen '%1$s' er afsluttet." }, 

		{ AcsMriKeys_db.MSG_DBMONITOR_END_FAILED, "Kan ikke afslutte SQL-ydelsesoverv\u00e5gningen '%1$s'." }, 

		{ AcsMriKeys_db.MSG_DBMONITOR_DELETE_SUCCESS, "SQL-ydelsesoverv\u00e5gningen '%1$s' er slettet." }, 

		{ AcsMriKeys_db.MSG_DBMONITOR_DELETE_FAILED, "Kan ikke slette SQL-ydelsesoverv\u00e5gningen '%1$s'." }, 

		{ AcsMriKeys_db.MSG_RSS_ACTION_WILL_END_DBMONITOR, "SQL-ydelsesoverv\u00e5gningen '%1$s' vil blive afsluttet. Vil du forts\u00e6tte?" }, 

		{ AcsMriKeys_db.MSG_FILTER_SELECTED_BUT_VALUE_NOT_SPECIFIED, "'%1$s' er valgt, men der er ikke angivet en v\u00e6rdi." }, 

		//Begin Current Label
		{ AcsMriKeys_db.HTML_RUN_SQL_SCRIPTS_DESC, "<p><b>Udf\u00f8r SQL-scripts</b> er et nyttigt v\u00e6rkt\u00f8j til at udf\u00f8re SQL-s\u00e6tninger og CL-kommandoer.</p><p>Denne opgave kr\u00e6ver en systemkonfiguration. Hvis du vil tilf\u00f8je eller \u00e6ndre en systemkonfiguration, skal du v\u00e6lge <b>Systemkonfigurationer</b> fra <b>Administrations</b>opgaver.</p>" },

		{ AcsMriKeys_db.HTML_SQL_PERFORMANCE_CENTER_DESC, "<p><b>SQL-ydelsescenter</b> indeholder en r\u00e6kke v\u00e6rkt\u00f8jer, som hj\u00e6lper dig med at optimere SQL i dine databaseapplikationer.</p><ul><li><b>Analyse</b> - leverer en oversigt over indsamlede ydeevnedata, der fungerer som udgangspunkt for dybere analyse vha. drilldown-navigering.</li><li><b>Sammenlign</b> - f\u00e5 vist en summarisk sammenligning af to eller flere samlinger af ydeevnedata, og v\u00e6lg derefter to af dem for at sammenligne s\u00e6tningerne p\u00e5 et mere detaljeret niveau.</li><li><b>Vis s\u00e6tninger</b> - arbejd med SQL-s\u00e6tninger i SQL-plancachen eller i en samling af ydeevnedata.</li><li><b>Visual Explain</b> - gener\u00e9r en grafisk repr\u00e6sentation af s\u00e6tningsudf\u00f8relsesplan for at f\u00e5 et pr\u00e6cist overblik over, hvordan dine SQL-s\u00e6tninger fungerer.</li><li><b>SQL-plancache</b> - administr\u00e9r indstillingerne for systemets SQL-plancache.</li></ul></p><p>Denne opgave kr\u00e6ver en systemkonfiguration. Hvis du vil tilf\u00f8je eller \u00e6ndre en systemkonfiguration, skal du v\u00e6lge <b>Systemkonfigurationer</b> fra <b>Administrations</b>opgaver.</p>" },

		{ AcsMriKeys_db.HTML_DB_ADMIN_GUI_DESC, "<p>Gr\u00e6nsefladen til administration af DB2 for i-databaserne p\u00e5 IBM i.</p><p>Denne opgave kr\u00e6ver en systemkonfiguration. Hvis du vil tilf\u00f8je eller \u00e6ndre en systemkonfiguration, skal du v\u00e6lge <b>Systemkonfigurationer</b> fra <b>Administrations</b>opgaver.</p>" },

		{ AcsMriKeys_db.TITLE_SYSTEM_AND_DB, "%1$s(%2$s)" },

		{ AcsMriKeys_db.TITLE_GENERIC, "%1$s - %2$s" }, 

		{ AcsMriKeys_db.TITLE_RUN_SQL_SCRIPTS, "%1$s - Udf\u00f8r SQL-scripts - %2$s" },

		{ AcsMriKeys_db.TITLE_SQL_PERFORMANCE_CENTER, "SQL-ydelsescenter - %1$s" },

		{ AcsMriKeys_db.TITLE_ANALYSIS_OVERVIEW, "%1$s - Analyse af SQL-ydeevnedata - %2$s" },

		{ AcsMriKeys_db.TITLE_ANALYSIS_REPORT_VIEWER, "%1$s - %2$s - %3$s" },

		{ AcsMriKeys_db.TITLE_SAVE_STATEMENTS, "Gem s\u00e6tninger i %1$s" },

		{ AcsMriKeys_db.TITLE_COMPARE_OVERVIEW, "Sammenligning af SQL-ydeevnedata - %1$s" },

		{ AcsMriKeys_db.TITLE_COMPARE_STATEMENTS, "S\u00e6tningssammenligning af SQL-ydeevnedata - %1$s" },

		{ AcsMriKeys_db.TITLE_SHOW_STATEMENTS, "%1$s - S\u00e6tninger - %2$s" },

		{ AcsMriKeys_db.TITLE_PLAN_CACHE_STATEMENTS, "SQL-plancaches\u00e6tninger - %1$s" },

		{ AcsMriKeys_db.TITLE_JDBC_CONFIGURATION, "JDBC-konfiguration" },

		{ AcsMriKeys_db.TITLE_LONGEST_RUNS, "L\u00e6ngste k\u00f8rsler af SQL-s\u00e6tninger - %1$s" },

		{ AcsMriKeys_db.TITLE_USER_HISTORY, "Brugerhistorik - %1$s" },

		{ AcsMriKeys_db.TITLE_ACTIVE_JOBS, "Aktive job - %1$s" },

		{ AcsMriKeys_db.TITLE_JOB_HISTORY, "Jobhistorik - %1$s" },

		{ AcsMriKeys_db.TITLE_TOTAL_STATEMENTS_PROCESSED, "Behandlede s\u00e6tninger i alt:" },

		{ AcsMriKeys_db.TITLE_STATEMENT_DETAILS, "S\u00e6tningsdetaljer" },

		{ AcsMriKeys_db.TITLE_STATEMENT_COMPARISON, "S\u00e6tningssammenligning" },

		{ AcsMriKeys_db.TITLE_DATA_SET_ONE, "Datas\u00e6t et" },

		{ AcsMriKeys_db.TITLE_DATA_SET_TWO, "Datas\u00e6t to" },

		{ AcsMriKeys_db.TITLE_FILTERS, "Filtre" },

		{ AcsMriKeys_db.TITLE_JOB_LOG, "%1$s - Joblog - %2$s" },

		{ AcsMriKeys_db.TITLE_VE_ADVISOR, "Indeks og statistikvejledning" },

		{ AcsMriKeys_db.TITLE_DB_ADMIN_GUI, "Skemaer - %1$s" },

		{ AcsMriKeys_db.TITLE_CONTENTS, "Indhold af %1$s - %2$s" },

		{ AcsMriKeys_db.TITLE_PARTITION_DETAILS, "Partitionsdetaljer for %1$s" },

		{ AcsMriKeys_db.TITLE_MQTS, "Materialiserede foresp\u00f8rgselstabeller for %1$s" },

		{ AcsMriKeys_db.TITLE_MQTS_FOR_TABLES, "Materialiserede foresp\u00f8rgselstabeller for tabeller i %1$s" },

		{ AcsMriKeys_db.TITLE_MQTS_FOR_VIEWS, "Materialiserede foresp\u00f8rgselstabeller for udpluk i %1$s" },

		{ AcsMriKeys_db.TITLE_RELATED_OBJECTS, "Objekter relateret til %1$s" },

		{ AcsMriKeys_db.TITLE_INDEXES, "Indekser for %1$s" },

		{ AcsMriKeys_db.TITLE_TABLE_PARTITIONS, "%1$s tabelpartitioner" },

		{ AcsMriKeys_db.TITLE_ADVISED_INDEXS, "Anbefalede indekser for %1$s" },

		{ AcsMriKeys_db.TITLE_CONDENSED_ADVISED_INDEXS, "Anbefalede indekser (sammenfattet) for %1$s" },

		{ AcsMriKeys_db.TITLE_QUERY_OPTIONS, "Foresp\u00f8rgselsparametre - %1$s" },

		{ AcsMriKeys_db.TITLE_NEW_SNAPSHOT, "Nyt snapshot af SQL-plancache - %1$s" },

		{ AcsMriKeys_db.TITLE_NEW_EVENT_MONITOR, "Ny aktivitetsoverv\u00e5gning for SQL-plancache - %1$s" },

		{ AcsMriKeys_db.LBL_GENERIC, "%1$s: %2$s" }, 

		{ AcsMriKeys_db.LBL_SYSTEM, "System:" },

		{ AcsMriKeys_db.LBL_DATABASE, "Database:" }, 

		{ AcsMriKeys_db.LBL_NAME, "Navn:" },

		{ AcsMriKeys_db.LBL_SCHEMA, "Skema:" },

		{ AcsMriKeys_db.LBL_CATEGORY, "Kategori:" },

		{ AcsMriKeys_db.LBL_JDBC_CONFIGURATION, "JDBC-konfiguration:" },

		{ AcsMriKeys_db.LBL_TIME_RUN, "K\u00f8rselstidspunkt:" },

		{ AcsMriKeys_db.LBL_ATTRIBUTE, "Attribut:" },

		{ AcsMriKeys_db.LBL_COMPARE_DATA_AT_STATEMENT_LEVEL, "Sammenlign datas\u00e6t p\u00e5 s\u00e6tningsniveau:" },

		{ AcsMriKeys_db.LBL_SCHEMA_MASK, "Skemamaske:" },

		{ AcsMriKeys_db.LBL_MINIMUM_RUNTIME, "Min. k\u00f8rselstid:" },

		{ AcsMriKeys_db.LBL_MINIMUM_DIFFERENCE, "Min. forskel (%):" },

		{ AcsMriKeys_db.LBL_STATEMENTS_WITH_MULTIPLE_PLANS, "S\u00e6tninger med flere eller forskellige planer" }, 

		{ AcsMriKeys_db.LBL_PLAN_CACHE_DATA, "Data for SQL-plancache, der skal medtages" },

		{ AcsMriKeys_db.LBL_ALL_PLANS, "Alle planer" },

		{ AcsMriKeys_db.LBL_PLANS_MATCHING_FILTER, "Planer, der opfylder f\u00f8lgende kriterier" }, 

		{ AcsMriKeys_db.LBL_MONITORED_EVENT, "Overv\u00e5get aktivitet:" },

		{ AcsMriKeys_db.MENU_OPTIONS, "&Indstillinger" },

		{ AcsMriKeys_db.MENU_REPORT_SELECTION, "Rapportvalg" },

		{ AcsMriKeys_db.MENU_RUN, "&Udf\u00f8r" },

		{ AcsMriKeys_db.MENU_VISUAL_EXPLAIN, "Visual E&xplain" },

		{ AcsMriKeys_db.MENU_MONITOR, "&Overv\u00e5g" },

		{ AcsMriKeys_db.MENU_CONNECTION, "&Forbindelse" },

		{ AcsMriKeys_db.MENU_PLAN, "Plan" },

		{ AcsMriKeys_db.MENU_APPLY_JDBC_CONFIG, "Anvend JDBC-konfiguration" },

		{ AcsMriKeys_db.MENU_OUTPUT_AND_MESSAGES, "Output og meddelelser" },

		{ AcsMriKeys_db.MENU_SQL_FORMATTER, "SQL-formateringsfunktion" },

		{ AcsMriKeys_db.MENU_DATA, "Data" },

		{ AcsMriKeys_db.MENU_WORK_WITH, "Arbejd med" }, 

		{ AcsMriKeys_db.MENUITEM_COLUMNS, "&Kolonner..." },

		{ AcsMriKeys_db.MENUITEM_SORT, "&Sort\u00e9r..." },

		{ AcsMriKeys_db.MENUITEM_INCLUDE, "&Inklud\u00e9r..." }, 

		{ AcsMriKeys_db.MENUITEM_SAVE_LIST_CONTENTS, "Gem &listeindhold..." }, 

		{ AcsMriKeys_db.MENUITEM_END, "&Afslut" },

		{ AcsMriKeys_db.MENUITEM_IMPORT, "Import\u00e9r..." }, 

		{ AcsMriKeys_db.MENUITEM_ANALYZE, "A&nalys\u00e9r" }, 

		{ AcsMriKeys_db.MENUITEM_SHOW_STATEMENTS, "Vis s\u00e6&tninger" }, 

		{ AcsMriKeys_db.MENUITEM_COMPARE, "Sa&mmenlign" }, 

		{ AcsMriKeys_db.MENUITEM_DELETE, "&Slet..." },

		{ AcsMriKeys_db.MENUITEM_RENAME, "&Omd\u00f8b..." },

		{ AcsMriKeys_db.MENUITEM_VERIFY, "Kontroll\u00e9r..." },

		{ AcsMriKeys_db.MENUITEM_SAVE_RESULTS, "&Gem resultater..." }, 

		{ AcsMriKeys_db.MENUITEM_SAVE_RESULTS_TO_TABLE, "&Upload resultater..." }, 

		{ AcsMriKeys_db.MENUITEM_HELP_TOPICS, "&Emner i Hj\u00e6lp" }, 

		{ AcsMriKeys_db.MENUITEM_DEFINITION, "Definition" }, 

		{ AcsMriKeys_db.MENUITEM_DESCRIPTION, "Beskrivelse" },

		{ AcsMriKeys_db.MENUITEM_SHOW_INDEXES, "Vis indekser" }, 

		{ AcsMriKeys_db.MENUITEM_SHOW_MQTS, "Vis materialiserede foresp\u00f8rgselstabeller" }, 

		{ AcsMriKeys_db.MENUITEM_SHOW_RELATED, "Vis relaterede" }, 

		{ AcsMriKeys_db.MENUITEM_GENERATE_SQL, "Opret SQL..." },

		{ AcsMriKeys_db.MENUITEM_STATISTIC_DATA, "Statistiske data" },

		{ AcsMriKeys_db.MENUITEM_EXPLAIN_SQL, "Explain SQL" }, 

		{ AcsMriKeys_db.MENUITEM_PROPERTIES, "Egenskaber" },

		{ AcsMriKeys_db.MENUITEM_INVESTIGATE, "&Unders\u00f8g" },

		{ AcsMriKeys_db.MENUITEM_COMMENTS, "Kommentarer..." },

		{ AcsMriKeys_db.MENUITEM_VIEW_RESULTS_OPTION, "Vis &resultater" }, 

		{ AcsMriKeys_db.MENUITEM_MODIFY_QUERY_OPTION, "Revid\u00e9r &foresp\u00f8rgsel" }, 

		{ AcsMriKeys_db.MENUITEM_PRINT, "Udskriv..." },

		{ AcsMriKeys_db.MENUITEM_RECENT_FILES, "Nyeste filer" },

		{ AcsMriKeys_db.MENUITEM_CONNECT_TO_DB, "Opret forbindelse til database..." }, 

		{ AcsMriKeys_db.MENUITEM_RECONNECT_TO_DB, "Genopret forbindelse" },

		{ AcsMriKeys_db.MENUITEM_DISCONNECT_FROM_DB, "Afbryd forbindelse" }, 

		{ AcsMriKeys_db.MENUITEM_CHANGE_QUERY_ATTRIBUTES, "Skift foresp\u00f8rgselsattributter..." }, 

		{ AcsMriKeys_db.MENUITEM_EDIT_JDBC_CONFIG, "Redig\u00e9r JDBC-konfiguration" }, 

		{ AcsMriKeys_db.MENUITEM_JDBC_CONFIGURATIONS, "JDBC-konfigurationer..." }, 

		{ AcsMriKeys_db.MENUITEM_CLEAR_LIST, "&Ryd liste" },

		{ AcsMriKeys_db.MENUITEM_OPEN_IN_NEW_WINDOW, "\u00c5bn i nyt vindue" },

		{ AcsMriKeys_db.MENUITEM_RENAME_TAB, "Omd\u00f8b fane" },

		{ AcsMriKeys_db.MENUITEM_CLOSE, "Luk" },

		{ AcsMriKeys_db.MENUITEM_CLOSE_OTHERS, "Luk andre" },

		{ AcsMriKeys_db.MENUITEM_CLOSE_ALL, "Luk alle" },

		{ AcsMriKeys_db.MENUITEM_CLOSE_ALL_RESULTS, "Luk alle resultater" }, 

		{ AcsMriKeys_db.MENUITEM_REDO, "Fortryd igen" },

		{ AcsMriKeys_db.MENUITEM_FIND, "S\u00f8g" },

		{ AcsMriKeys_db.MENUITEM_FIND_NEXT, "Find n\u00e6ste" },

		{ AcsMriKeys_db.MENUITEM_FIND_AND_REPLACE, "S\u00f8g og erstat" }, 

		{ AcsMriKeys_db.MENUITEM_SELECT_ALL, "Mark\u00e9r alle" },

		{ AcsMriKeys_db.MENUITEM_INSERT_EXAMPLES, "Inds\u00e6t fra eksempler..." }, 

		{ AcsMriKeys_db.MENUITEM_PROMPT_CL, "CL med prompt..." }, 

		{ AcsMriKeys_db.MENUITEM_STOP_ON_ERROR, "Stop ved fejl" },

		{ AcsMriKeys_db.MENUITEM_RESULTS_IN_WINDOW, "Vis resultater i et separat vindue" }, 

		{ AcsMriKeys_db.MENUITEM_RUN_ON_DOUBLE_CLICK, "Udf\u00f8r s\u00e6tning ved dobbeltklik" },

		{ AcsMriKeys_db.MENUITEM_HIDE_RESULTS, "Skjul resultater ved 'Udf\u00f8r alle' eller 'Udf\u00f8r fra valgt'" },

		{ AcsMriKeys_db.MENUITEM_ENABLE_SAVE_RESULTS, "Aktiv\u00e9r Gem resultater" }, 

		{ AcsMriKeys_db.MENUITEM_JOB_LOG, "Joblog" },	

		{ AcsMriKeys_db.MENUITEM_JOB_DETAILS, "Jobdetaljer" },

		{ AcsMriKeys_db.MENUITEM_SQL_DETAILS, "SQL-detaljer om job" },

		{ AcsMriKeys_db.MENUITEM_CLEAR_ERRORS, "Ryd fejl" },

		{ AcsMriKeys_db.MENUITEM_CLEAR_MESSAGES, "Ryd meddelelser" },

		{ AcsMriKeys_db.MENUITEM_FONT, "Font" },

		{ AcsMriKeys_db.MENUITEM_RUN_ALL, "Alle" },

		{ AcsMriKeys_db.MENUITEM_RUN_FROM_SELECTED, "Fra valgt" },

		{ AcsMriKeys_db.MENUITEM_RUN_SELECTED, "Valgt" },

		{ AcsMriKeys_db.MENUITEM_STOP_AFTER_CURRENT, "Stop efter aktuel" }, 

		{ AcsMriKeys_db.MENUITEM_CANCEL_REQUEST, "Annull\u00e9r foresp\u00f8rgsel" },

		{ AcsMriKeys_db.MENUITEM_SYNTAX_CHECK, "Syntakskontrol" },

		{ AcsMriKeys_db.MENUITEM_SYSTEM_DEBUGGER, "Systemfejlfinding" },

		{ AcsMriKeys_db.MENUITEM_SELECT_SCHEMAS, "V\u00e6lg skemaer..." }, 

		{ AcsMriKeys_db.MENUITEM_START_PERFORMACE_MONITOR, "Start SQL-ydelsesoverv\u00e5gning..." }, 

		{ AcsMriKeys_db.MENUITEM_EXPLAIN, "Udf\u00f8r vha. Explain" }, 

		{ AcsMriKeys_db.MENUITEM_RUN_AND_EXPLAIN, "Udf\u00f8r og analys\u00e9r vha. Explain" }, 

		{ AcsMriKeys_db.MENUITEM_EXPLAIN_WHILE_RUNNING, "Analys\u00e9r vha. Explain under k\u00f8rsel" }, 

		{ AcsMriKeys_db.MENUITEM_VISUAL_EXPLAIN, "Visual Explain" }, 

		{ AcsMriKeys_db.MENUITEM_SHOW_VISUAL_EXPLAIN, "Vis Visual Explain" }, 

		{ AcsMriKeys_db.MENUITEM_CANCEL_VISUAL_EXPLAIN, "Annull\u00e9r Visual Explain" }, 

		{ AcsMriKeys_db.MENUITEM_WORK_WITH_SQL_STATEMENT, "Arbejd med SQL-s\u00e6tning" }, 

		{ AcsMriKeys_db.MENUITEM_WORK_WITH_SQL_STATEMENT_AND_VARIABLES, "Arbejd med SQL-s\u00e6tninger og variabler" }, 

		{ AcsMriKeys_db.MENUITEM_SAVE_TO_NEW, "Gem i ny..." }, 

		{ AcsMriKeys_db.MENUITEM_REMOVE, "Fjern..." }, 

		{ AcsMriKeys_db.MENUITEM_LOAD_ALL_DATA, "Indl\u00e6s alle data"}, 

		{ AcsMriKeys_db.MENUITEM_SHOW_LONGEST_RUNS, "Vis l\u00e6ngste k\u00f8rsler"}, 

		{ AcsMriKeys_db.MENUITEM_SHOW_ACTIVE_JOBS, "Vis aktive job"}, 

		{ AcsMriKeys_db.MENUITEM_SHOW_JOB_HISTORY, "Vis jobhistorik"}, 

		{ AcsMriKeys_db.MENUITEM_SHOW_USER_HISTORY, "Vis brugerhistorik"}, 

		{ AcsMriKeys_db.MENUITEM_CHANGE_PLAN_SCORE, "Revid\u00e9r score for plan..."}, 

		{ AcsMriKeys_db.MENUITEM_SHOW_STATEMENTS_USER_HAS_RUN, "Vis s\u00e6tninger, bruger har udf\u00f8rt..."}, 

		{ AcsMriKeys_db.MENUITEM_CHANGE_SELECTIONS, "Revid\u00e9r valg..."}, 

		{ AcsMriKeys_db.MENUITEM_LINE_NUMBERS, "Linienumre" },	

		{ AcsMriKeys_db.MENUITEM_LOWER_PANE, "Nedre vindue" },

		{ AcsMriKeys_db.MENUITEM_SEPARATE_WINDOW, "Separat vindue" },

		{ AcsMriKeys_db.MENUITEM_DOCK_AS_TAB, "Fastg\u00f8r som fane" },

		{ AcsMriKeys_db.MENUITEM_FORMAT_SELECTED, "Format valgt" },

		{ AcsMriKeys_db.MENUITEM_CONFIGURE, "Konfigur\u00e9r..." },

		{ AcsMriKeys_db.MENUITEM_TOGGLE_COMMENTS, "Sl\u00e5 kommentarer til/fra" },

		{ AcsMriKeys_db.MENUITEM_NEW_WINDOW, "Nyt vindue" },

		{ AcsMriKeys_db.MENUITEM_HIGHLIGHT_NEXT_STATEMENT, "Fremh\u00e6v n\u00e6ste s\u00e6tning efter 'Udf\u00f8r valgt'" },

		{ AcsMriKeys_db.MENUITEM_IGNORE_NOT_FOUND_ON_DROP, "Ignor\u00e9r fejlen 'Objekt ikke fundet' ved DROP" }, 

		{ AcsMriKeys_db.MENUITEM_CHECK_SQL_PORTABILITY, "Kontroll\u00e9r SQL-portabilitet" }, 

		{ AcsMriKeys_db.MENUITEM_INCLUDE_DEBUG_MSGS_IN_JOBLOG, "Inklud\u00e9r fejls\u00f8gningsmeddelelser i joblog" }, 

		{ AcsMriKeys_db.MENUITEM_INSERT, "Inds\u00e6t" }, 

		{ AcsMriKeys_db.MENUITEM_SHOW_OBJECT_REFERENCES, "Vis objektreferencer" }, 

		{ AcsMriKeys_db.MENUITEM_PERMISSIONS, "Tilladelser" },

		{ AcsMriKeys_db.MENUITEM_NEW_BASED_ON, "Baseret p\u00e5..." }, 

		{ AcsMriKeys_db.MENUITEM_NEW_SOURCED_FUNCTION, "Ny afledt funktion..." }, 

		{ AcsMriKeys_db.MENUITEM_UPDATE_TEXT_INDEX, "&Opdat\u00e9r..." }, 

		{ AcsMriKeys_db.MENUITEM_REPRIME_TEXT_INDEX, "&Reprime" }, 

		{ AcsMriKeys_db.MENUITEM_RESET_USAGE_COUNTS, "Reset brugsopt\u00e6llinger..." }, 

		{ AcsMriKeys_db.MENUITEM_PARTITION_DETAILS, "Partitionsdetaljer" }, 

		{ AcsMriKeys_db.MENUITEM_LOCK_HOLDERS, "L\u00e5seholdere" }, 

		{ AcsMriKeys_db.MENUITEM_LOCKED_ROWS, "L\u00e5ste r\u00e6kker" },

		{ AcsMriKeys_db.MENUITEM_ADVISED_INDEXES, "Anbefalede indekser" }, 

		{ AcsMriKeys_db.MENUITEM_CONDENSE_ADVISED_INDEXES, "Komprim\u00e9r anbefalede indekser" }, 

		{ AcsMriKeys_db.MENUITEM_PRUNE_ADVISED_INDEXES, "Fjern anbefalede indekser..." }, 

		{ AcsMriKeys_db.MENUITEM_CLEAR_ADVISED_INDEXES, "Slet alle anbefalede indekser..." }, 

		{ AcsMriKeys_db.MENUITEM_RELATED_OBJECTS, "Besl\u00e6gtede objekter" }, 

		{ AcsMriKeys_db.MENUITEM_MQTS, "Materialiserede foresp\u00f8rgselstabeller" }, 

		{ AcsMriKeys_db.MENUITEM_REFRESH_TABLE, "Opdat\u00e9r tabel" }, 

		{ AcsMriKeys_db.MENUITEM_JOURNALING, "Journalisering" }, 

		{ AcsMriKeys_db.MENUITEM_PLAN_CACHE_STATEMENTS, "S\u00e6tninger til SQL-plancache..." }, 

		{ AcsMriKeys_db.MENUITEM_REMOVE_FROM_LIST, "Fjern fra liste" }, 

		{ AcsMriKeys_db.MENUITEM_SHOW_SQL, "Vis SQL" },

		{ AcsMriKeys_db.MENUITEM_STATISTIC_REQUESTS, "Statistiske foresp\u00f8rgsler" }, 

		{ AcsMriKeys_db.MENUITEM_SHOW_QUERY_OPTIONS, "Vis foresp\u00f8rgselsindstillinger" }, 

		{ AcsMriKeys_db.MENUITEM_INSERT_GENERATED_SQL, "Inds\u00e6t genereret SQL..." }, 

		{ AcsMriKeys_db.MENUITEM_VIEW, "Vis..." }, 

		{ AcsMriKeys_db.MENUITEM_EDIT, "Redig\u00e9r..." }, 

		{ AcsMriKeys_db.MENUITEM_CLEAR, "Ryd..." }, 

		{ AcsMriKeys_db.MENUITEM_COPY, "Kopi\u00e9r..." }, 

		{ AcsMriKeys_db.MENUITEM_EXPORT, "Eksport\u00e9r..." }, 

		{ AcsMriKeys_db.MENUITEM_INITIALIZE, "Initialis\u00e9r..." }, 

		{ AcsMriKeys_db.MENUITEM_REORGANIZE, "Reorganis\u00e9r..." }, 

		{ AcsMriKeys_db.MENUITEM_EXIT_ALL, "Afslut alle" },	

		{ AcsMriKeys_db.MENUITEM_NO_CONNECTION, "Ingen forbindelse" },	

		{ AcsMriKeys_db.MENUITEM_CONNECT_TO_SAME, "Opret forbindelse til samme" },

		{ AcsMriKeys_db.MENUITEM_PROMPT_CONNECTION, "Sp\u00f8rg om forbindelse" },	

		{ AcsMriKeys_db.MENUITEM_VIEW_ENTRIES, "Vis indgange..." }, 

		{ AcsMriKeys_db.MENUITEM_CHANGE_RECEIVERS, "Revid\u00e9r modtagere" },

		{ AcsMriKeys_db.MENUITEM_MANAGE_TABLES, "Administr\u00e9r tabeller..." }, 

		{ AcsMriKeys_db.MENUITEM_PASTE_DEFINITION, "Inds\u00e6t definition" }, 

		{ AcsMriKeys_db.MENUITEM_CHANGE_TEXT, "Revid\u00e9r tekst..." }, 

		{ AcsMriKeys_db.MENUITEM_ICON_HELP, "Ikonhj\u00e6lp" }, 

		{ AcsMriKeys_db.MENUITEM_SELECTED_ICON, "Valgt ikon" }, 

		//Column Labels For Tables
		{ AcsMriKeys_db.COLUMN_NAME, "Navn" },

		{ AcsMriKeys_db.COLUMN_SYSTEM_NAME, "Systemnavn" },

		{ AcsMriKeys_db.COLUMN_STATUS, "Status" },

		{ AcsMriKeys_db.COLUMN_SCHEMA, "Skema" },

		{ AcsMriKeys_db.COLUMN_TABLE, "Tabel" },

		{ AcsMriKeys_db.COLUMN_CREATED_BY, "Oprettet af" },

		{ AcsMriKeys_db.COLUMN_DATE_CREATED, "Oprettet den" },

		{ AcsMriKeys_db.COLUMN_METRIC, "Metrik" },

		{ AcsMriKeys_db.COLUMN_VALUE, "V\u00e6rdi" },

		{ AcsMriKeys_db.COLUMN_REPORTS, "Rapporter" },

		{ AcsMriKeys_db.SPECIAL_REGISTERS, "Specialregistre" }, 

		{ AcsMriKeys_db.COLUMN_DIFFERENCE, "Forskel (%)" },

		{ AcsMriKeys_db.COLUMN_OWNER, "Ejer" }, 

		{ AcsMriKeys_db.COLUMN_TEXT, "Tekst" },

		{ AcsMriKeys_db.COLUMN_LAST_ALTERED, "Sidst \u00e6ndret" }, 

		{ AcsMriKeys_db.COLUMN_DEFINER, "Defineret" }, 

		{ AcsMriKeys_db.COLUMN_TYPE, "Type" },

		{ AcsMriKeys_db.COLUMN_HISTORY_VERSION, "Historikversion" }, 

		{ AcsMriKeys_db.COLUMN_LAST_QUERY_STATS_USE, "Sidste brug af foresp\u00f8rgselsstatistik" },

		{ AcsMriKeys_db.COLUMN_LAST_QUERY_USE, "Sidste brug af foresp\u00f8rgsel" }, 

		{ AcsMriKeys_db.COLUMN_QUERY_STATS_USE_COUNT, "Antal brug af foresp\u00f8rgselsstatistik" }, 

		{ AcsMriKeys_db.COLUMN_QUERY_USE_COUNT, "Antal brug af foresp\u00f8rgsler" }, 

		{ AcsMriKeys_db.COLUMN_LAST_USED, "Sidst anvendt" }, 

		{ AcsMriKeys_db.COLUMN_DAYS_USED_COUNT, "Antal dage anvendt" }, 

		{ AcsMriKeys_db.COLUMN_DAYS_USED_COUNT_RESET_DATE, "Dato for nulstilling af dagst\u00e6ller" }, 

		{ AcsMriKeys_db.COLUMN_PARTITIONS, "Partitioner" },

		{ AcsMriKeys_db.COLUMN_LAST_CHANGED, "Sidst \u00e6ndret" }, 

		{ AcsMriKeys_db.COLUMN_SIZE, "St\u00f8rrelse" },

		{ AcsMriKeys_db.COLUMN_ROW_COUNT, "R\u00e6kkeopt\u00e6lling" }, 

		{ AcsMriKeys_db.COLUMN_DELETED_ROW_COUNT, "Slettet r\u00e6kkeopt\u00e6lling" }, 

		{ AcsMriKeys_db.COLUMN_KEY_COLUMNS, "N\u00f8glekolonner" }, 

		{ AcsMriKeys_db.COLUMN_KEY_COLUMN_COUNT, "N\u00f8glekolonneopt\u00e6lling" }, 

		{ AcsMriKeys_db.COLUMN_OWNING_INDEX, "Ejerindeks" }, 

		{ AcsMriKeys_db.COLUMN_OWNING_INDEX_OWNER, "Ejer af ejerindeks" }, 

		{ AcsMriKeys_db.COLUMN_OWNING_INDEX_PARTITION, "Ejerindekspartition" }, 

		{ AcsMriKeys_db.COLUMN_OWNING_INDEX_SYSTEM_NAME, "Systemnavn p\u00e5 ejerindeks" }, 

		{ AcsMriKeys_db.COLUMN_OWNING_INDEX_TEXT, "Tekst til ejerindeks" }, 

		{ AcsMriKeys_db.COLUMN_OWNING_INDEX_TYPE, "Type af ejerindeks" }, 

		{ AcsMriKeys_db.COLUMN_MAXIMUM_SIZE, "Maksimal st\u00f8rrelse" },

		{ AcsMriKeys_db.COLUMN_SPECIFIC_NAME, "Specifikt navn" }, 

		{ AcsMriKeys_db.COLUMN_TOTAL_PARAMETERS, "Parametre i alt" }, 

		{ AcsMriKeys_db.COLUMN_INPUT_PARAMETERS, "Inputparametre" }, 

		{ AcsMriKeys_db.COLUMN_OUTPUT_PARAMETERS, "Outputparametre" }, 

		{ AcsMriKeys_db.COLUMN_INPUT_OUTPUT_PARAMETERS, "Input/outputparametre" }, 

		{ AcsMriKeys_db.COLUMN_FENCED, "Afsk\u00e6rmet" }, 

		{ AcsMriKeys_db.COLUMN_RETURNS, "Returneringer" }, 

		{ AcsMriKeys_db.COLUMN_SECURE, "Sikret" }, 

		{ AcsMriKeys_db.COLUMN_PROGRAM_LANGUAGE, "Programsprog" }, 

		{ AcsMriKeys_db.COLUMN_STATE, "Tilstand" }, 

		{ AcsMriKeys_db.COLUMN_CHECK_PENDING, "Kontrol uafklaret" }, 

		{ AcsMriKeys_db.COLUMN_REFERENCED_OBJECT, "Objekt, der henvises til" }, 

		{ AcsMriKeys_db.COLUMN_PARTITION, "Partition" }, 

		{ AcsMriKeys_db.COLUMN_COLUMN_NAME, "Kolonnenavn" },

		{ AcsMriKeys_db.COLUMN_MAXIMUM_ASSIGNED_VALUE, "Maksimalt tildelt v\u00e6rdi" }, 

		{ AcsMriKeys_db.COLUMN_DATA_TYPE, "Datatype" }, 

		{ AcsMriKeys_db.COLUMN_PROGRAM_LOCATION, "Programplacering" }, 

		{ AcsMriKeys_db.COLUMN_DEFAULT_SQL_SCHEMA, "SQL-standardskema" }, 

		{ AcsMriKeys_db.COLUMN_SOURCE_DATA_TYPE, "Kildedatatype" }, 

		{ AcsMriKeys_db.COLUMN_TABLE_OR_VIEW, "Tabel eller udpluk" }, 

		{ AcsMriKeys_db.COLUMN_FIRING_ORDER, "Skudr\u00e6kkef\u00f8lge" }, 

		{ AcsMriKeys_db.COLUMN_EVENT, "Aktivitet" }, 

		{ AcsMriKeys_db.COLUMN_WHEN, "Hvorn\u00e5r" }, 

		{ AcsMriKeys_db.COLUMN_OPERATIVE, "Funktionsdygtig" }, 

		{ AcsMriKeys_db.COLUMN_INDEX_ID, "Indeks-id" }, 

		{ AcsMriKeys_db.COLUMN_LANGUAGE, "Sprog" }, 

		{ AcsMriKeys_db.COLUMN_ATTRIBUTE, "Attribut" }, 

		{ AcsMriKeys_db.COLUMN_DETAIL, "Detalje" }, 

		{ AcsMriKeys_db.COLUMN_FORMAT, "Format" }, 

		{ AcsMriKeys_db.COLUMN_SERVER_ID, "Server-id" }, 

		{ AcsMriKeys_db.COLUMN_UPDATE_MINIMUM, "Minimum for opdatering" }, 

		{ AcsMriKeys_db.COLUMN_UPDATE_MODE, "Opdateringstilstand" }, 

		{ AcsMriKeys_db.COLUMN_LAST_UPDATED, "Sidst opdateret" }, 

		{ AcsMriKeys_db.COLUMN_LAST_UPDATE_STATUS, "Sidste status for opdatering" }, 

		{ AcsMriKeys_db.COLUMN_COLLECTION_NAME, "Navn p\u00e5 samling" }, 

		{ AcsMriKeys_db.COLUMN_STAGING_TABLE_NAME, "Inds\u00e6tter tabelnavn" }, 

		{ AcsMriKeys_db.COLUMN_PARTITION_KEY_CLAUSE, "Partitionsn\u00f8gleklausul" }, 

		{ AcsMriKeys_db.COLUMN_SYSTEM_SCHEMA, "Systemskema" }, 

		{ AcsMriKeys_db.COLUMN_LAST_REFRESHED, "Sidst opfrisket" }, 

		{ AcsMriKeys_db.COLUMN_MAINTENANCE, "Vedligeholdelse" }, 

		{ AcsMriKeys_db.COLUMN_INITIAL_DATA, "Initiale data" }, 

		{ AcsMriKeys_db.COLUMN_REFRESH_MODE, "Opdateringsmetode" }, 

		{ AcsMriKeys_db.COLUMN_ISOLATION_LEVEL, "Isolationsniveau" }, 

		{ AcsMriKeys_db.COLUMN_LANGUAGE_ID, "Sprog-id" },

		{ AcsMriKeys_db.COLUMN_SQL_STATEMENT, "SQL-s\u00e6tning" }, 

		{ AcsMriKeys_db.COLUMN_TABLE_SYSTEM_NAME, "Systemnavn for tabel" },

		{ AcsMriKeys_db.COLUMN_TABLE_SCHEMA, "Tabelskema" },

		{ AcsMriKeys_db.COLUMN_TABLE_SYSTEM_SCHEMA, "Tabelsystemskema" },

		{ AcsMriKeys_db.COLUMN_TABLE_PARTITION, "Tabelpartition" }, 

		{ AcsMriKeys_db.COLUMN_CONSTRAINED_TABLE, "Begr\u00e6nset tabel" }, 

		{ AcsMriKeys_db.COLUMN_JOURNAL_SCHEMA, "Journalskema" }, 

		{ AcsMriKeys_db.COLUMN_JOURNAL_NAME, "Journalnavn" }, 

		{ AcsMriKeys_db.COLUMN_DATABASE, "Database" }, 

		{ AcsMriKeys_db.COLUMN_CREATE, "Opret" }, 

		{ AcsMriKeys_db.COLUMN_MESSAGE_ID, "Meddelelses-id" }, 

		{ AcsMriKeys_db.COLUMN_MESSAGE, "Meddelelse" }, 

		{ AcsMriKeys_db.COLUMN_SENT, "Sendt" }, 

		{ AcsMriKeys_db.COLUMN_SEVERITY, "Grad" }, 

		{ AcsMriKeys_db.COLUMN_SECOND_LEVEL_TEXT, "Andet tekstniveau" }, 

		{ AcsMriKeys_db.COLUMN_FROM_USER, "Fra bruger" }, 

		{ AcsMriKeys_db.COLUMN_FROM_LIBRARY, "Fra bibliotek" }, 

		{ AcsMriKeys_db.COLUMN_FROM_PROGRAM, "Fra program" }, 

		{ AcsMriKeys_db.COLUMN_FROM_MODULE, "Fra modul" }, 

		{ AcsMriKeys_db.COLUMN_FROM_PROCEDURE, "Fra procedure" }, 

		{ AcsMriKeys_db.COLUMN_FROM_INSTRUCTION, "Fra instruktion" }, 

		{ AcsMriKeys_db.COLUMN_TO_LIBRARY, "Til bibliotek" }, 

		{ AcsMriKeys_db.COLUMN_TO_PROGRAM, "Til program" }, 

		{ AcsMriKeys_db.COLUMN_TO_MODULE, "Til modul" }, 

		{ AcsMriKeys_db.COLUMN_TO_PROCEDURE, "Til procedure" }, 

		{ AcsMriKeys_db.COLUMN_TO_INSTRUCTION, "Til instruktion" }, 

		{ AcsMriKeys_db.SQL_PERFORMANCE_CENTER, "SQL-ydelsescenter" },
		{ AcsMriKeys_db.RUN_SQL_SCRIPTS, "Udf\u00f8r SQL-scripts" },
		{ AcsMriKeys_db.VISUAL_EXPLAIN, "Visual Explain" },
		{ AcsMriKeys_db.ANALYSIS_REPORTS, "Analyserapporter" },
		{ AcsMriKeys_db.DB_MONITOR, "Ydelsesoverv\u00e5gning" },  
		{ AcsMriKeys_db.DB_MONITORS, "Ydelsesoverv\u00e5gninger" }, 
		{ AcsMriKeys_db.PC_SNAPSHOT, "Snapshot af plancache" }, 
		{ AcsMriKeys_db.PC_SNAPSHOTS, "Snapshots af plancache" }, 
		{ AcsMriKeys_db.PC_EVENT_MONITOR, "Aktivitetsoverv\u00e5gning for plancache" }, 
		{ AcsMriKeys_db.PC_EVENT_MONITORS, "Aktivitetsoverv\u00e5gninger for plancache" }, 
		{ AcsMriKeys_db.PLAN_CACHE, "Plancache" }, 
		{ AcsMriKeys_db.MESSAGES, "Meddelelser" },
		{ AcsMriKeys_db.GLOBAL_VARIABLES_AND_SPECIAL_REGISTERS, "Globale variabler og specialregistre" }, 
		{ AcsMriKeys_db.GENERAL_SUMMARY, "Generel opsummering" }, 
		{ AcsMriKeys_db.SQL_FILES, "SQL-filer" },

		{ AcsMriKeys_db.STATUS_STARTED, "Startet" }, 
		{ AcsMriKeys_db.STATUS_ENDED, "Afsluttet" }, 
		{ AcsMriKeys_db.STATUS_IMPORTED, "Importeret" }, 
		{ AcsMriKeys_db.NOT_CONNECTED, "Ikke tilsluttet"},
		{ AcsMriKeys_db.NO_CONNECTION, "Ingen databaseforbindelse" },
		{ AcsMriKeys_db.UNTITLED, "Uden navn" },

		{ AcsMriKeys_db.SELECT_REPORT, "< V\u00e6lg en rapport >" }, 

		{ AcsMriKeys_db.NO_FILES, "Ingen filer" },

		{ AcsMriKeys_db.SQL_PLAN_CACHE, "SQL-plancache" }, 

		{ AcsMriKeys_db.STATEMENTS, "S\u00e6tninger" },

		{ AcsMriKeys_db.TIME_IN_MILLISECONDS, "%1$s ms" }, 

		{ AcsMriKeys_db.TIME_IN_SECONDS, "%1$s sek" }, 

		{ AcsMriKeys_db.TIME_IN_MINUTES, "%1$s min" }, 

		{ AcsMriKeys_db.NO_DATA_AVAILABLE, "Ingen data tilg\u00e6ngelige" },

		{ AcsMriKeys_db.RETRIEVING_DATA, "Henter data..." }, 

		{ AcsMriKeys_db.RUN_ALL, "Udf\u00f8r alle" },

		{ AcsMriKeys_db.RUN_FROM_SELECTED, "Udf\u00f8r fra valgt" },

		{ AcsMriKeys_db.RUN_SELECTED, "Udf\u00f8r valgt" },

		{ AcsMriKeys_db.MATCHING_STATEMENTS, "Matchende s\u00e6tninger" }, 

		{ AcsMriKeys_db.SQL_STATEMENTS_WITH_SAME_TEXT, "SQL-s\u00e6tninger med samme s\u00e6tningstekst" }, 

		{ AcsMriKeys_db.NEVER, "Aldrig" }, 
		{ AcsMriKeys_db.ALWAYS, "Altid" }, 
		{ AcsMriKeys_db.FOR_THIS_SESSION, "For denne session" }, 

		{ AcsMriKeys_db.EXAMPLES, "Eksempler" }, 

		{ AcsMriKeys_db.INDEX_ADVICE, "Anbefalet indeks" }, 

		{ AcsMriKeys_db.LOADING, "Indl\u00e6ser..." }, 

		{ AcsMriKeys_db.LOCAL, "Lokal" },

		{ AcsMriKeys_db.CASCADED, "Kaskade" }, 

		{ AcsMriKeys_db.ASP_GROUP, "ASP-gruppe" },

		{ AcsMriKeys_db.ASP_NUMBER, "ASP-nummer" },

		{ AcsMriKeys_db.DB_ADMIN_GUI, "Skemaer" }, 

		{ AcsMriKeys_db.ARRAY, "Array" },

		{ AcsMriKeys_db.DISTINCT, "DISTINCT" }, 

		{ AcsMriKeys_db.INITIALLY_DEFERRED, "Initialt udsat" }, 

		{ AcsMriKeys_db.INITIALLY_IMMEDIATE, "Initialt \u00f8jeblikkeligt" }, 

		{ AcsMriKeys_db.BY_HEX_VALUE, "Efter hex-v\u00e6rdi" }, 

		{ AcsMriKeys_db.FOR_ALL_PARTITIONS, "For alle partitioner" }, 

		{ AcsMriKeys_db.FOR_EACH_PARTITION, "For hver partition" }, 

		{ AcsMriKeys_db.INDEX_ADVISOR_GENERATED_INDEX, "Indeks oprettet fra Indeksvejledning" }, 

		{ AcsMriKeys_db.TABLE_DOES_NOT_CONTAIN_SQL_PERFORMANCE_DATA, "Den valgte tabel indeholder ingen SQL-ydeevnedata.\r\n\r\nV\u00e6lg en anden tabel." }, 

		{ AcsMriKeys_db.HEALTH_CENTER, "Databasetilstand" }, 

		{ AcsMriKeys_db.ALL, "Alle" }, 

		{ AcsMriKeys_db.PLAN_REMOVAL, "Fjernelse af plan" }, 

		{ AcsMriKeys_db.JPEG_FORMAT, "JPEG-format" }, 

		{ AcsMriKeys_db.PLAN_CACHE_SAME, "*SAME (%1$s%2$s)" },

		{ AcsMriKeys_db.PLAN_CACHE_DEFAULT, "*DEFAULT (%1$s%2$s)" }, 

		{ AcsMriKeys_db.PLAN_CACHE_MINIMUM, "Minimumsv\u00e6rdi (%1$d%2$s)" }, 

		{ AcsMriKeys_db.PLAN_CACHE_MAXIMUM, "Maksimumsv\u00e6rdi (%1$d%2$s)" }, 

		{ AcsMriKeys_db.PLAN_CACHE_RESET, "Reset gr\u00e6nsev\u00e6rdier for aktivitet" }, 

		{ AcsMriKeys_db.PLAN_CACHE_SPECIFY, "Angiv en v\u00e6rdi%1$s:" }, 

		{ AcsMriKeys_db.LIST_NO_ACTIONS, "- Ingen funktioner -" }, 

		{ AcsMriKeys_db.ALIASES, "Aliaser" }, 

		{ AcsMriKeys_db.ALL_OBJECTS, "Alle databaseobjekter" }, 

		{ AcsMriKeys_db.COLUMN_MASKS, "Kolonnemasker" }, 

		{ AcsMriKeys_db.CONSTRAINTS, "Betingelser" }, 

		{ AcsMriKeys_db.DATABASES, "Databaser" }, 

		{ AcsMriKeys_db.FUNCTIONS, "Funktioner" },

		{ AcsMriKeys_db.GLOBAL_VARIABLES, "Globale variabler" }, 

		{ AcsMriKeys_db.INDEXES, "Indekser" }, 

		{ AcsMriKeys_db.JOURNALS, "Journaler" },

		{ AcsMriKeys_db.JOURNAL_RECEIVERS, "Journalmodtagere" },

		{ AcsMriKeys_db.OMNIFIND_TEXT_INDEXES, "OmniFind-tekstindekser" }, 

		{ AcsMriKeys_db.PROCEDURES, "Procedurer" },

		{ AcsMriKeys_db.ROW_PERMISSIONS, "R\u00e6kketilladelser" }, 

		{ AcsMriKeys_db.SCHEMAS, "Skemaer" },

		{ AcsMriKeys_db.SEQUENCES, "Sekvenser" }, 

		{ AcsMriKeys_db.SQL_PACKAGES, "SQL-pakker" }, 

		{ AcsMriKeys_db.TABLES, "Tabeller" },

		{ AcsMriKeys_db.TRIGGERS, "Triggere" },

		{ AcsMriKeys_db.TYPES, "Typer" },

		{ AcsMriKeys_db.VIEWS, "Udpluk" }, 

		{ AcsMriKeys_db.XML_SCHEMA_REPOSITORY, "XML-skemaopbevaringssted (XSR)" },

		{ AcsMriKeys_db.ALIAS, "Alias" }, 

		{ AcsMriKeys_db.ALIAS_FOR_TABLE, "Alias (tabel)" }, 

		{ AcsMriKeys_db.ALIAS_FOR_VIEW, "Alias (udpluk)" }, 

		{ AcsMriKeys_db.ARRAY_TYPE, "Array-type" }, 

		{ AcsMriKeys_db.BUILT_IN_TYPE, "Indbygget type" }, 

		{ AcsMriKeys_db.CHECK_CONSTRAINT, "Kontrolbetingelse" }, 

		{ AcsMriKeys_db.COLUMN, "Kolonne" },

		{ AcsMriKeys_db.COLUMN_MASK, "Kolonnemaske" }, 

		{ AcsMriKeys_db.DISTINCT_TYPE, "DISTINCT-type" }, 

		{ AcsMriKeys_db.FOREIGN_KEY_CONSTRAINT, "Fremmedn\u00f8glebetingelse" }, 

		{ AcsMriKeys_db.FUNCTION, "Funktion" },

		{ AcsMriKeys_db.GLOBAL_VARIABLE, "Global variabel" }, 

		{ AcsMriKeys_db.HASH_PARTITION, "Hashpartition" },

		{ AcsMriKeys_db.INDEX, "Indeks" },

		{ AcsMriKeys_db.JOURNAL, "Journal" }, 

		{ AcsMriKeys_db.JOURNAL_RECEIVER, "Journalmodtager" },

		{ AcsMriKeys_db.KEYED_LOGICAL_FILE, "Logisk fil med n\u00f8gle" }, 

		{ AcsMriKeys_db.KEYED_PHYSICAL_FILE, "Fysisk fil med n\u00f8gle" }, 

		{ AcsMriKeys_db.MATERIALIZED_QUERY_TABLE, "Materialiseret foresp\u00f8rgselstabel" }, 

		{ AcsMriKeys_db.OMNIFIND_TEXT_SEARCH, "OmniFind-teksts\u00f8gning" }, 

		{ AcsMriKeys_db.PRIMARY_KEY_CONSTRAINT, "Prim\u00e6rn\u00f8glebetingelse" }, 

		{ AcsMriKeys_db.PROCEDURE, "Procedure" },

		{ AcsMriKeys_db.RANGE_PARTITION, "Intervalpartition" }, 

		{ AcsMriKeys_db.RELATION_DATABASE_DIRECTORY_ENTRY, "RDB-biblioteksindgang" }, 

		{ AcsMriKeys_db.ROW_PERMISSION, "R\u00e6kketilladelse" }, 

		{ AcsMriKeys_db.SCHEMA, "Skema" }, 

		{ AcsMriKeys_db.SEQUENCE, "Sekvens" }, 

		{ AcsMriKeys_db.SQL_PACKAGE, "SQL-pakke" }, 

		{ AcsMriKeys_db.TABLE_MATERIALIZED_QUERY, "Tabel (materialiseret foresp\u00f8rgsel)" }, 

		{ AcsMriKeys_db.TABLE_SYSTEM_PERIOD_TEMPORAL, "Tabel (tidsbestemt for systemperiode)" }, 

		{ AcsMriKeys_db.TABLE_HISTORY, "Tabel (historik)" }, 

		{ AcsMriKeys_db.TABLE, "Tabel" },

		{ AcsMriKeys_db.TEMPORARY_INDEX, "Midlertidigt indeks" }, 

		{ AcsMriKeys_db.TEXT_INDEX, "Tekstindeks" },

		{ AcsMriKeys_db.TRIGGER, "Trigger" },

		{ AcsMriKeys_db.UNIQUE_KEY_CONSTRAINT, "Entydig n\u00f8glebetingelse" }, 

		{ AcsMriKeys_db.VIEW, "Oversigt" },

		{ AcsMriKeys_db.VIEW_ALIAS, "Udpluksalias" }, 

		{ AcsMriKeys_db.XML_SCHEMA, "XML-skema" },

		//BEGIN VISUAL EXPLAIN MESSAGES

		{ AcsMriKeys_db.PANEL_TITLE_VISUAL_EXPLAIN_MAIN, "Visual Explain - %1$s - %2$s" }, 

		{ AcsMriKeys_db.PANEL_TITLE_VISUAL_EXPLAIN_MAIN_SHORT, "Visual Explain - %1$s" }, 

		{ AcsMriKeys_db.VE_PANEL_STATEMENT, "S\u00e6tning" },

		{ AcsMriKeys_db.PANEL_TITLE_OVERVIEW, "Oversigt" }, 

		{ AcsMriKeys_db.PANEL_TITLE_VISUAL_EXPLAIN_OVERVIEW, "Oversigt - Visual Explain" }, 

		{ AcsMriKeys_db.NO_STATISTIC, "Ingen statistikoplysninger" },

		{ AcsMriKeys_db.STALE_STATS, "For\u00e6ldet statistik" }, 

		{ AcsMriKeys_db.UNKNOWN, "Ukendt" },

		{ AcsMriKeys_db.SORT_SEQUENCE_HEX, "Ingen (Sort\u00e9r efter hexadecimal v\u00e6rdi)" }, 

		{ AcsMriKeys_db.EXPECTED_SORT_SEQUENCE, "N\u00e5r du opretter dette indeks, skal databaseforbindelsen have sorteringsr\u00e6kkef\u00f8lgen %1$s." }, 

		{ AcsMriKeys_db.EVI, "EVI" }, 

		{ AcsMriKeys_db.BINARY_RADIX, "Bin\u00e6rt grundtal" }, 

		{ AcsMriKeys_db.SORT_SEQUENCE_JOB, "Sorteringsr\u00e6kkef\u00f8lge for job" }, 

		{ AcsMriKeys_db.SORT_SEQUENCE_LANGIDSHR, "Tabel med samme v\u00e6gt" }, 

		{ AcsMriKeys_db.SORT_SEQUENCE_LANGIDUNQ, "Tabel med entydig v\u00e6gt" }, 

		{ AcsMriKeys_db.CREATE, "Opret..." }, 

		{ AcsMriKeys_db.TABLE_NAME, "Tabelnavn" },

		{ AcsMriKeys_db.INDEX_TYPE, "Indekstype" }, 

		{ AcsMriKeys_db.COLUMNS, "Kolonner" }, 

		{ AcsMriKeys_db.SORT_SEQUENCE, "Sorteringsr\u00e6kkef\u00f8lge" },

		{ AcsMriKeys_db.COLLECT, "Indsaml" }, 

		{ AcsMriKeys_db.REASON, "\u00c5rsag" },

		{ AcsMriKeys_db.IMPORTANCE, "Betydning" }, 

		{ AcsMriKeys_db.VISUAL_EXPLAIN_CONFIRM_NEW_PLAN_REQUEST, "Denne funktion kan bevirke, at s\u00e6tningen genstartes fra begyndelsen.  Mens databasen h\u00e5ndterer denne genstart i baggrunden, g\u00e5r al behandling af s\u00e6tningen tabt. \r\n\r\nVil du forts\u00e6tte?" }, 

		{ AcsMriKeys_db.PLAN_CACHE_SNAPSHOT, "SQL-plancache" }, 

		{ AcsMriKeys_db.SQL_PERFORMANCE_MONITOR, "SQL-ydelsesoverv\u00e5gning" }, 

		{ AcsMriKeys_db.PRINT_ATTRIBUTES, "Udskriv attributter..." }, 

		{ AcsMriKeys_db.VE_NO_CONSOLIDATOR_RESULTS, "Der er ikke returneret oplysninger om Visual Explain for denne s\u00e6tning.  Der kan v\u00e6re opst\u00e5et en uventet fejl, muligvis fordi data, der skal bruges til at oprette diagrammet, ikke er tilg\u00e6ngelige. \r\n\r\nDer kan v\u00e6re flere oplysninger i jobloggen." }, 

		{ AcsMriKeys_db.CLIENT_APP_NAME_VE, "Access Client Solutions - Visual Explain" }, 

		{ AcsMriKeys_db.VISUAL_EXPLAIN_SAVE_PROMPT, "Vil du gemme disse data?" }, 

		//End VISUAL EXPLAIN MESSAGES

		{ AcsMriKeys_db.VISUAL_EXPLAIN_PLAN_CHANGED_MESSAGE, "Den s\u00e6tning, du f\u00e5r vist, er ikke l\u00e6ngere aktiv, eller dens implementering er \u00e6ndret. \r\n\r\nKlik p\u00e5 OK for at f\u00e5 vist de nye oplysninger." }, 

		{ AcsMriKeys_db.STATISTICS_ESTIMATED_PROCESSING_TIME, "Den ansl\u00e5ede tid til indsamling af data for det valgte er %1$s sekunder." }, 

		{ AcsMriKeys_db.STATISTICS_ACTION_SUCCESS, "Den valgte anbefalede statistik er opdateret eller oprettet." }, 

		{ AcsMriKeys_db.STATISTICS_ACTION_FAILURE, "Fejl ved opdatering eller oprettelse af statistik." }, 

		{ AcsMriKeys_db.VE_DIAGRAM_SAVED_TO, "Visual Explain-diagram gemt i \"%1$s\"" }, 

		{ AcsMriKeys_db.VISUAL_EXPLAIN_RETRIEVING_MESSAGES, "Henter optimeringsmeddelelser.  Vent..." }, 

		{ AcsMriKeys_db.DEBUG_MESSAGES_NOT_AVAILABLE, "Fejlmeddelelser er ikke tilg\u00e6ngelige.  Du har m\u00e5ske ikke den n\u00f8dvendige autorisation p\u00e5 dette system til at k\u00f8re fejls\u00f8gningsfunktionen (STRDBG)." }, 

		{ AcsMriKeys_db.MESSAGE_ID, "Meddelelses-id" }, 

		{ AcsMriKeys_db.MESSAGE_TEXT, "Meddelelsestekst" }, 

		{ AcsMriKeys_db.VISUAL_EXPLAIN_GENERIC_ERROR, "Fejl under fors\u00f8g p\u00e5 at hente data fra system.      (%1$s)" },

		{ AcsMriKeys_db.MENUITEM_DESELECT_ALL, "Oph\u00e6v markering af alle" },

		{ AcsMriKeys_db.INDEX_ADVISOR, "Indeksvejledning" }, 

		{ AcsMriKeys_db.STATISTICS_ADVISOR, "Statistikvejledning" }, 

		{ AcsMriKeys_db.INDEX_ADVISOR_RECOMMENDATION, "Det anbefales, at f\u00f8lgende indekser oprettes:" }, 

		{ AcsMriKeys_db.STATISTICS_ADVISOR_RECOMMENDATION, "Det anbefales, at der indsamles statistik for f\u00f8lgende kolonner:" }, 

		{ AcsMriKeys_db.ESTIMATE_TIME, "Ansl\u00e5et tid" }, 

		{ AcsMriKeys_db.COLLECT_IMMEDDIATLY, "Indsaml nu" }, 

		{ AcsMriKeys_db.COLLECT_IN_BACKGROUND, "Indsaml i baggrund" }, 

		{ AcsMriKeys_db.TABLE_DEFINITION, "Tabeldefinition" }, 
		{ AcsMriKeys_db.TABLE_DESCRIPTION, "Tabelbeskrivelse" }, 
		{ AcsMriKeys_db.STATISTICS_DATA, "Statistikdata" }, 
		{ AcsMriKeys_db.SHOW_INDEXES, "Vis indekser" }, 
		{ AcsMriKeys_db.SHOW_MQT, "Vis materialiserede foresp\u00f8rgselstabeller" }, 
		{ AcsMriKeys_db.SHOW_RELATED, "Vis relaterede" }, 
		{ AcsMriKeys_db.INDEX_DESCRIPTION, "Indeksbeskrivelse" }, 
		{ AcsMriKeys_db.INDEX_DEFINIOTION, "Indeksdefinition" }, 
		{ AcsMriKeys_db.CREATE_INDEX, "Opret indeks" }, 
		{ AcsMriKeys_db.EXPLAIN_SQL, "Explain SQL" }, 

		{ AcsMriKeys_db.SPECIFIC_PROGRAM_STATEMENTS, "Specifikke programs\u00e6tninger" }, 
		{ AcsMriKeys_db.FUNCTION_DEFINITION, "Funktionsdefinition" }, 

		{ AcsMriKeys_db.ENVIRONMENT_SETTINGS, "Systemindstillinger" }, 

		{ AcsMriKeys_db.HELP, "Hj\u00e6lp" }, 

		{ AcsMriKeys_db.EXPAND, "Udvid" }, 

		{ AcsMriKeys_db.EXPAND_TO_WINDOW, "Udvid til vindue" }, 

		{ AcsMriKeys_db.COLLAPSE, "Skjul" }, 

		{ AcsMriKeys_db.GRAPH_DETAIL, "Grafdetaljer" }, 

		{ AcsMriKeys_db.BASIC, "Grundl\u00e6ggende" }, 

		{ AcsMriKeys_db.FULL, "Fuldst\u00e6ndig" }, 

		{ AcsMriKeys_db.ATTRIBUTES_DETAIL, "Attributdetaljer" }, 

		{ AcsMriKeys_db.FULL_IF_POSSIBLE, "Fuldst\u00e6ndig (om muligt)" }, 

		{ AcsMriKeys_db.OPTIMIZER_MESSAGES, "Optimeringsmeddelelser" }, 

		{ AcsMriKeys_db.ZOOM, "Zoom" }, 

		{ AcsMriKeys_db.ICON_SPACING, "Afstand mellem ikoner" }, 

		{ AcsMriKeys_db.HORIZONTAL, "Vandret" }, 

		{ AcsMriKeys_db.VERTICAL, "Lodret" }, 

		{ AcsMriKeys_db.ORIENTATION, "Papirretning" }, 

		{ AcsMriKeys_db.SAVE_AS_IMAGE, "Gem som billede..." }, 

		{ AcsMriKeys_db.PRINT, "Udskriv..." }, 

		{ AcsMriKeys_db.PRINT_PREVIEW, "Udskriv (vis resultat)..." }, 

		{ AcsMriKeys_db.FILE_REPLACE_INQUIRY, "Vil du erstatte den eksisterende fil?" },

		{ AcsMriKeys_db.WINDOW_HELP, "Hj\u00e6lp til vindue" }, 

		{ AcsMriKeys_db.SELECT_ROUTINE, "Rutinenavnet %1$s er ikke entydigt.  V\u00e6lg den rutine, du vil arbejde med." }, 

		{ AcsMriKeys_db.MONITOR_SAVED, "%1$s er gemt i \"%2$s\" i %3$s" }, 

		{ AcsMriKeys_db.ERROR_USE_JOB_LOG_BUTTON, "Fejl under udf\u00f8relse af den valgte funktion.  V\u00e6lg knappen Joblog, hvis du vil have flere oplysninger." }, 

		{ AcsMriKeys_db.SAVE_AS, "Gem som %1$s" }, 

		{ AcsMriKeys_db.PRINT_GRAPH, "Udskriv diagram" }, 

		{ AcsMriKeys_db.SIZE_TO_FIT, "Tilpas til vindue" }, 

		{ AcsMriKeys_db.SIZE_TO_FIT_HINT, "Tilpasser alle ikoner i diagrammet til vinduet." },

		{ AcsMriKeys_db.ZOOM_IN, "Zoom ind" },

		{ AcsMriKeys_db.ZOOM_IN_HINT, "G\u00f8r ikonerne st\u00f8rre" }, 

		{ AcsMriKeys_db.ZOOM_OUT, "Zoom ud" },

		{ AcsMriKeys_db.ZOOM_OUT_HINT, "G\u00f8r ikonerne mindre" }, 

		{ AcsMriKeys_db.OVERVIEW, "Oversigt" },

		{ AcsMriKeys_db.OVERVIEW_HINT, "Viser hele diagrammet i oversigtsvinduet" }, 

		{ AcsMriKeys_db.ORIENT_LEFT, "Mod venstre" },

		{ AcsMriKeys_db.ORIENT_RIGHT, "Mod h\u00f8jre" },	

		{ AcsMriKeys_db.ORIENT_TOP, "\u00d8verst" },	

		{ AcsMriKeys_db.ORIENT_BOTTOM, "Nederst" }, 
		{ AcsMriKeys_db.REFRESH_TT, "Opdat\u00e9r Visual Explain-billedet med k\u00f8rselsoplysninger" }, 

		{ AcsMriKeys_db.REQUEST_NEW_PLAN_TT, "Ret foresp\u00f8rgsel om, at databasemaskinen skaffer en ny plan for denne s\u00e6tning" }, 

		{ AcsMriKeys_db.STATISTICS_AND_INDEX_ADVISORY, "Statistik- og indeksvejledning" }, 

		{ AcsMriKeys_db.SEARCH_ICON_LABELS, "S\u00f8g" },

		{ AcsMriKeys_db.SHOW_OPTIMIZER_MESSAGE, "Vis optimeringsmeddelelser" },

		{ AcsMriKeys_db.IN, "Ind" },

		{ AcsMriKeys_db.OUT, "Ud" },

		{ AcsMriKeys_db.FIT_WINDOW, "Tilpas til vindue" },	

		{ AcsMriKeys_db.INCREASE, "For\u00f8g" },

		{ AcsMriKeys_db.DECREASE, "Formindsk" }, 

		{ AcsMriKeys_db.FINAL_RESULT_LEFT, "Slutresultat til venstre" }, 

		{ AcsMriKeys_db.FINAL_RESULT_RIGHT, "Slutresultat til h\u00f8jre" }, 

		{ AcsMriKeys_db.FINAL_RESULT_TOP, "Slutresultat \u00f8verst" }, 

		{ AcsMriKeys_db.FINAL_RESULT_BOTTOM, "Slutresultat nederst" }, 

		{ AcsMriKeys_db.ARROW_LABEL, "Piletiket" },	

		{ AcsMriKeys_db.ESTIMATED_PROCESSING_TIME, "Ansl\u00e5et behandlingstid" }, 

		{ AcsMriKeys_db.ESTIMATED_NUMBER_ROWS, "Ansl\u00e5et antal r\u00e6kker" },	

		{ AcsMriKeys_db.ACTUAL_NUMBER_ROWS, "Faktisk antal r\u00e6kker" }, 

		{ AcsMriKeys_db.SMP_DEGREE, "SMP-grad" },

		{ AcsMriKeys_db.NONE, "Ingen" },	

		{ AcsMriKeys_db.HIGHLIGHT_EXPENSIVE_ICONS, "Mark\u00e9r dyre ikoner" },

		{ AcsMriKeys_db.ICON_LABELS, "Ikonetiketter" }, 

		{ AcsMriKeys_db.ICON_TYPE, "Ikontype" }, 

		{ AcsMriKeys_db.OBJECT_NAME, "Objektnavn" }, 

		{ AcsMriKeys_db.HIGHLIGHT_INDEX_ADVISED, "Fremh\u00e6v Indeks anbefales" }, 

		{ AcsMriKeys_db.HIGHLIGHT_LPG, "Fremh\u00e6v LPG" },

		{ AcsMriKeys_db.HIGHLIGHT_MQT, "Fremh\u00e6v materialiserede foresp\u00f8rgselstabeller" }, 

		{ AcsMriKeys_db.REFRESH, "Opfrisk" }, 

		{ AcsMriKeys_db.AUXILIARY_IO_REQUESTS, "Sekund\u00e6r I/O til foresp\u00f8rgsler" }, 
		{ AcsMriKeys_db.CPU_TIME_USED, "Anvendt CPU-tid" },
		{ AcsMriKeys_db.CURRENT_USER, "Aktuel bruger" },
		{ AcsMriKeys_db.DATE_STARTED, "Startet den" },
		{ AcsMriKeys_db.DB_CPU_TIME_USED, "Anvendt CPU-tid til DB" },
		{ AcsMriKeys_db.DETAILED_STATUS, "Detaljeret status" },
		{ AcsMriKeys_db.FUNCTION_TYPE, "Funktionstype" },
		{ AcsMriKeys_db.INTERACTIVE_TRANSACTIONS, "Interaktive transaktioner" },
		{ AcsMriKeys_db.JOB_QUEUE_LIBRARY, "Bibliotek for jobk\u00f8" },
		{ AcsMriKeys_db.JOB_QUEUE_NAME, "Navn p\u00e5 jobk\u00f8" },
		{ AcsMriKeys_db.JOB_QUEUE_PRIORITY, "Prioritet for jobk\u00f8" },
		{ AcsMriKeys_db.JOB_SUBTYPE, "Subtype" },
		{ AcsMriKeys_db.JOB_TYPE, "Type" },
		{ AcsMriKeys_db.NAME, "Navn" },
		{ AcsMriKeys_db.NUMBER, "Tal" },
		{ AcsMriKeys_db.SUBSYSTEM, "Subsystem" },
		{ AcsMriKeys_db.RUN_PRIORITY, "K\u00f8rselsprioritet" },
		{ AcsMriKeys_db.SUBSYSTEM_LIBRARY, "Bibliotek for subsystem" },
		{ AcsMriKeys_db.OUTPUT_QUEUE_PRIORITY, "Prioritet for outputk\u00f8" },
		{ AcsMriKeys_db.SYSTEM_POOL_ID, "Systempulje-id" },
		{ AcsMriKeys_db.TOTAL_RESPONSE_TIME, "Samlet svartid" },
		{ AcsMriKeys_db.USER, "Bruger" },
		{ AcsMriKeys_db.ALL_NAMES, "Alle navne" },
		{ AcsMriKeys_db.JOB_QDIRSRV, "Qdirsrv - Biblioteksserver" },
		{ AcsMriKeys_db.JOB_QRWTSRVR, "Qrwtsrvr - DRDA/DDM-server" },
		{ AcsMriKeys_db.JOB_QXDARECVR, "Qxdarecvr - Udvidet dynamisk relationel SQL-server" },
		{ AcsMriKeys_db.JOB_QYPSSRV, "Qypssrv - Styringscentralserver" },
		{ AcsMriKeys_db.JOB_QZDASOINIT, "Qzdasoinit - Databasev\u00e6rtsserver" },
		{ AcsMriKeys_db.JOB_QSQSRVR, "Qsqsrvr - SQL-server" },
		{ AcsMriKeys_db.JOB_QYPSJSVR, "Qypsjsvr - Styringscentralserver" },
		{ AcsMriKeys_db.ALL_USERS, "Alle brugere" },
		{ AcsMriKeys_db.ALL_NUMBERS, "Alle tal" },
		{ AcsMriKeys_db.FILTER_WILDCARD_LIMIT, "Filterv\u00e6rdier kan maksimalt indeholde to jokertegn." },
		{ AcsMriKeys_db.JOB_NUMBER_FILTER_NUMERIC, "Jobnummerfilter skal v\u00e6re et numerisk tegn." },
		{ AcsMriKeys_db.JOB_STATUS_IN_TRANSITION, "Under \u00e6ndring" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_BINARY_SYNCH_IO, "Venter p\u00e5 bin\u00e6r synkron I/O" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_COMMUNICATION_IO, "Venter p\u00e5 kommunikations-I/O" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_SAVE_WHILE_ACTIVE, "Venter p\u00e5 kontrolpunkt for gem-mens-aktiv" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_CONDITION, "Venter p\u00e5 betingelse" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_CPI_COMMUNICATIONS_CALL, "Venter p\u00e5 CPI-kommunikationskald" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_DEQUEUE, "Venter p\u00e5 fjernelse fra k\u00f8" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_DISKETTE_IO, "Venter p\u00e5 diskette-I/O" },
		{ AcsMriKeys_db.JOB_STATUS_DISCONNECTED, "Afbrudt - Forbindelse afbrudt" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_WORKSTATION_IO, "Venter p\u00e5 arbejdsstations-I/O" },
		{ AcsMriKeys_db.ENDED, "Afsluttet" },
		{ AcsMriKeys_db.JOB_STATUS_INELIGIBLE, "Ikke valgbar" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_END_OF_FILE, "Venter p\u00e5 EOF" },
		{ AcsMriKeys_db.JOB_STATUS_ENDING, "Afslutter" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_EVENT, "Venter p\u00e5 aktivitet" },
		{ AcsMriKeys_db.JOB_STATUS_SUSPENDED, "Afbrudt" },
		{ AcsMriKeys_db.JOB_STATUS_SUSPENDED_SYSTEM_REQUEST, "Afbrudt - Systemforesp\u00f8rgsel" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_LOCK, "Venter p\u00e5 l\u00e5s" },
		{ AcsMriKeys_db.JOB_STATUS_HELD_WHILE_RUNNING, "Tilbageholdt under k\u00f8rsel" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_INTERSYSTEM_COMMUNICATION_IO, "Venter p\u00e5 I/O for intersystemkommunikationsfil" },
		{ AcsMriKeys_db.JOB_STATUS_INITIAL_THREAD_HELD, "Initial programdel tilbageholdt" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_JAVA_PROGRAM, "Venter p\u00e5 Java-program" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_MULTIPLE_FILE_IO, "Venter p\u00e5 I/O for flere filer" },
		{ AcsMriKeys_db.JOB_STATUS_MESSAGE_WAITING, "Meddelelse venter" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_MUTEX, "Venter p\u00e5 mutex" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_MIXED_FILE_IO, "Venter p\u00e5 I/O for blandet enhedsfil" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_OPTICAL_IO, "Venter p\u00e5 optisk I/O" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_OSI_COMMUNICATIONS_SUBSYSTEM, "Venter p\u00e5 OSI-kommunikationssubsystem" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_PRINTER_IO, "Venter p\u00e5 printer-I/O" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_REQUEST, "Venter p\u00e5 foresp\u00f8rgsel" },
		{ AcsMriKeys_db.JOB_STATUS_RUNNING, "K\u00f8rer" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_SELECTION, "Venter p\u00e5 valg" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_SEMAPHORE, "Venter p\u00e5 semafor" },
		{ AcsMriKeys_db.JOB_STATUS_STOPPED_SIGNAL, "Stoppet af et signal" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_SIGNAL, "Venter p\u00e5 signal" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_SAVE_FILE, "Venter p\u00e5 at gemme fil" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_TAPE_IO, "Venter p\u00e5 b\u00e5nd-I/O" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_THREAD, "Venter p\u00e5 programdel" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_TIME_INTERVAL, "Venter p\u00e5 tidsinterval" },
		{ AcsMriKeys_db.JOB_STATUS_DELAYED_SECONDS, "Forsinket %1$s sekunder" }, // %1$s is number of seconds of delay
		{ AcsMriKeys_db.JOB_STATUS_DELAYED_UNTIL, "Forsinket indtil %1$s" }, // %1$s is date/time of delay expiring
		{ AcsMriKeys_db.COMMAND, "Kommando" },
		{ AcsMriKeys_db.DELAY_JOB, "Forsink job (DLYJOB)" },
		{ AcsMriKeys_db.TRANSFER_GROUP_JOB, "Overf\u00f8rselsgruppejob (TFRGRPJOB)" },
		{ AcsMriKeys_db.REBUILDING_INDEX, "Genopbygger indekser (adgangssti)" },
		{ AcsMriKeys_db.WORKSTATION_IO, "I/O for arbejdsstation" },
		{ AcsMriKeys_db.LOG, "Log" },
		{ AcsMriKeys_db.SYSTEM_MENU, "Systemmenu" },
		{ AcsMriKeys_db.MULTIPLE_REQUESTER_TERMINAL, "MRT (Multiple Requester Terminal)" },
		{ AcsMriKeys_db.PROGRAM, "Program" },
		{ AcsMriKeys_db.SPECIAL, "Speciel" },
		{ AcsMriKeys_db.IMMEDIATE, "\u00d8jeblikkeligt" },
		{ AcsMriKeys_db.PROCEDURE_START_REQUEST, "Foresp\u00f8rgsel om procedurestart" },
		{ AcsMriKeys_db.MACHINE_SERVER, "Maskinserver" },
		{ AcsMriKeys_db.PRESTART, "Forudstart" },
		{ AcsMriKeys_db.PRINT_DRIVER, "Printerdriver" },
		{ AcsMriKeys_db.ALTERNATE_SPOOL_USER, "Alternativ bruger" },
		{ AcsMriKeys_db.AUTOSTART, "Start automatisk" },
		{ AcsMriKeys_db.BATCH, "Baggrundsk\u00f8rsel" }, 
		{ AcsMriKeys_db.INTERACTIVE, "Interaktiv" },
		{ AcsMriKeys_db.SYSTEM, "System" },
		{ AcsMriKeys_db.SUBSYSTEM_MONITOR, "Overv\u00e5gning af subsystem" },
		{ AcsMriKeys_db.SPOOLED_READER, "Indl\u00e6sningsprogram" },
		{ AcsMriKeys_db.SPOOLED_WRITER, "Udl\u00e6sningsprogram" },
		{ AcsMriKeys_db.SYSTEM_SCPF, "System (SCPF)" },
		{ AcsMriKeys_db.ERROR, "Fejl" },
		{ AcsMriKeys_db.EXCEPTION, "Fejl" },

		{ AcsMriKeys_db.RETRIEVING_LIST_FROM_SYSTEM, "Henter liste fra system..." },
		{ AcsMriKeys_db.COMPLETE_NO_RESULTS, "Udf\u00f8rt - Ingen resultater" },
		{ AcsMriKeys_db.COMPLETE_FILTERED, "Udf\u00f8rt - Filtrerede resultater" },
		{ AcsMriKeys_db.COMPLETE, "Udf\u00f8rt" },
		{ AcsMriKeys_db.INCOMPLETE, "Ikke afsluttet" },
		{ AcsMriKeys_db.HIDE_FILTERS, "Skjul filtre" },
		{ AcsMriKeys_db.FILTERS, "Filtre" },
		{ AcsMriKeys_db.SHOW_FILTERS, "Vis filtre" },
		{ AcsMriKeys_db.JOB_NAME, "Jobnavn" },
		{ AcsMriKeys_db.JOB_USER, "Jobbruger" },
		{ AcsMriKeys_db.JOB_NUMBER, "Jobnummer" },
		{ AcsMriKeys_db.CURRENT_USER_NUMBER, "Aktuel bruger" },
		{ AcsMriKeys_db.BROWSE, "Gennemse..." },
		{ AcsMriKeys_db.APPLY, "Anvend" },
		{ AcsMriKeys_db.SQL_STATEMENT_AND_DETAILS, "SQL-s\u00e6tning og detaljer" },
		{ AcsMriKeys_db.COLUMNS_AVAILABLE_FOR_DISPLAY_NAME, "Tilg\u00e6ngelige kolonner" },
		{ AcsMriKeys_db.SELECT_COLUMNS, "V\u00e6lg kolonner" },
		{ AcsMriKeys_db.ADD_BEFORE, "Tilf\u00f8j f\u00f8r -->" },
		{ AcsMriKeys_db.ADD_AFTER, "Tilf\u00f8j efter -->" },
		{ AcsMriKeys_db.REMOVE, "Fjern <--" },
		{ AcsMriKeys_db.MOVE_DOWN, "Flyt ned" },
		{ AcsMriKeys_db.MOVE_UP, "Flyt op" },
		{ AcsMriKeys_db.BROWSE_USERS, "Gennemse brugere" },
		{ AcsMriKeys_db.STATUS_RETRIEVING_RESULTS, "Henter liste fra system..." },
		{ AcsMriKeys_db.STATUS_CLICK_APPLY, "Klik p\u00e5 Anvend eller Opdat\u00e9r for at indl\u00e6se listen" },
		{ AcsMriKeys_db.COMPLETE_FAILED, "Udf\u00f8rt - Kan ikke hente resultater. Se i loggen" },
		{ AcsMriKeys_db.SHOW_DETAILS, "Vis detaljer" },
		{ AcsMriKeys_db.END_JOB, "Afslut job..." },
		{ AcsMriKeys_db.END_JOB_PROMPT, "Vil du afslutte jobbet %1$s med det samme?\r\n\r\nBem\u00e6rk: Hvis du vil angive flere indstillinger, skal du bruge Navigator til i." }, 
		{ AcsMriKeys_db.JOB_ENDED_SUCCESSFULLY, "Job afsluttet" },
		{ AcsMriKeys_db.STATEMENT_TEXT_DO_NOT_DISPLAY, "S\u00e6tningstekst vises ikke" },

		{ AcsMriKeys_db.CURSQL_QUALIFIED_JOB_NAME, "Job" },
		{ AcsMriKeys_db.CURSQL_SERVER_MODE_CONNECTING_JOB, "Servertilstand, der opretter forbindelse til job" },
		{ AcsMriKeys_db.CURSQL_SERVER_MODE_CONNECTED_THREAD, "Tilsluttet programdel i servertilstand" },
		{ AcsMriKeys_db.CURSQL_RETRIEVAL_TIME, "Tidspunkt, hvor SQL-oplysninger blev hentet" },
		{ AcsMriKeys_db.CURSQL_HEADING_ENVIRONMENT, "Milj\u00f8" },
		{ AcsMriKeys_db.CURSQL_DATABASE_NAME, "Relationsdatabase" },
		{ AcsMriKeys_db.CURSQL_QUERY_OPTIONS_SCHEMA, "Skema for foresp\u00f8rgselsindstillinger" },
		{ AcsMriKeys_db.CURSQL_INTERFACE_TYPE, "Gr\u00e6nsefladetype" },
		{ AcsMriKeys_db.CURSQL_INTERFACE_NAME, "Navn p\u00e5 gr\u00e6nseflade" },
		{ AcsMriKeys_db.CURSQL_INTERFACE_LEVEL, "Gr\u00e6nsefladeversion" },
		{ AcsMriKeys_db.CURSQL_CLIENT_USER, "Klientbruger" },
		{ AcsMriKeys_db.CURSQL_CLIENT_ACCOUNTING_STRING, "Klientkontostreng" },
		{ AcsMriKeys_db.CURSQL_CLIENT_APPLICATION, "Klientapplikation" },
		{ AcsMriKeys_db.CURSQL_CLIENT_PROGRAM, "Klientprogram" },
		{ AcsMriKeys_db.CURSQL_CLIENT_WORKSTATION, "Klientarbejdsstation" },
		{ AcsMriKeys_db.CURSQL_CLIENT_IPV4_ADDRESS, "Klient-IP-adresse (IPv4)" },
		{ AcsMriKeys_db.CURSQL_CLIENT_IPV6_ADDRESS, "Klient-IP-adresse (IPv6)" },
		{ AcsMriKeys_db.CURSQL_LOCAL_PORT, "Lokal port" },
		{ AcsMriKeys_db.CURSQL_CLIENT_PORT, "Klientport" },
		{ AcsMriKeys_db.CURSQL_CLIENT_HOST_NAME, "Klientv\u00e6rtsnavn" },
		{ AcsMriKeys_db.CURSQL_HEADING_STATEMENT, "S\u00e6tning" },
		{ AcsMriKeys_db.CURSQL_STATEMENT_STATUS, "Status for s\u00e6tning" },
		{ AcsMriKeys_db.CURSQL_STATEMENT_NAME, "S\u00e6tningsnavn" },
		{ AcsMriKeys_db.CURSQL_STATEMENT_TIMESTAMP_START, "Starttidspunkt for s\u00e6tning" },
		{ AcsMriKeys_db.CURSQL_STATEMENT_CCSID, "S\u00e6tnings-CCSID" },
		{ AcsMriKeys_db.CURSQL_STATEMENT_LENGTH, "S\u00e6tningsl\u00e6ngde" },
		{ AcsMriKeys_db.CURSQL_ROUTINE_NAME, "Rutinenavn" },
		{ AcsMriKeys_db.CURSQL_ROUTINE_SCHEMA, "Rutineskema" },
		{ AcsMriKeys_db.CURSQL_ROUTINE_TYPE, "Rutinetype" },
		{ AcsMriKeys_db.CURSQL_HEADING_RESOURCE, "Ressource" },
		{ AcsMriKeys_db.CURSQL_OPEN_CURSORS, "\u00c5bn SQL-cursorer" },
		{ AcsMriKeys_db.CURSQL_PSEUDO_CLOSED_CURSORS, "Pseudolukkede SQL-cursorer" },
		{ AcsMriKeys_db.CURSQL_CURRENT_LOB_LOCATOR_COUNT, "Antal LOB-lokalisatorer" },
		{ AcsMriKeys_db.CURSQL_CURRENT_DESCRIPTOR_COUNT, "Antal deskriptorer" },
		{ AcsMriKeys_db.CURSQL_CURRENT_CLI_HANDLE_COUNT, "Antal CLI-referencer" },
		{ AcsMriKeys_db.CURSQL_FULL_OPEN_CURSORS, "Helt \u00e5bne SQL-cursorer (akkumuleret)" },
		{ AcsMriKeys_db.CURSQL_PSUEDO_OPEN_CURSORS, "Pseudo\u00e5bne SQL-cursorer (akkumuleret)" },
		{ AcsMriKeys_db.CURSQL_SQL_ACTIVATION_GROUP_COUNT, "Antal aktiveringsgruppe (akkumuleret)" },
		{ AcsMriKeys_db.CURSQL_AVAILABLE_RESULT_SETS_COUNT, "Tilg\u00e6ngelige resultats\u00e6t" },
		{ AcsMriKeys_db.CURSQL_UNCLAIMED_RESULT_SETS_COUNT, "Ikke overtagede resultats\u00e6t (akkumuleret)" },
		{ AcsMriKeys_db.CURSQL_HEADING_OBJECT, "Objekt" },
		{ AcsMriKeys_db.CURSQL_OBJECT_NAME, "Objektnavn" },
		{ AcsMriKeys_db.CURSQL_OBJECT_TYPE, "Objekttype" },

		{ AcsMriKeys_db.INTERFACE_NAME_CA400_WIN32, "IBM System i Access til Windows" },
		{ AcsMriKeys_db.INTERFACE_NAME_ODBC_WIN64, "IBM System i Access til Windows 64-bit" },
		{ AcsMriKeys_db.INTERFACE_NAME_LINUX32, "IBM System i Access til Linux" },
		{ AcsMriKeys_db.INTERFACE_NAME_LINUX64, "IBM System i Access til Linux 64-bit" },

		{ AcsMriKeys_db.INTERFACE_TYPE_IBMDA400, "IBMDA400 OLE DB Provider" },
		{ AcsMriKeys_db.INTERFACE_TYPE_IBMDASQL, "IBMDASQL OLE DB Provider" },
		{ AcsMriKeys_db.INTERFACE_TYPE_IBMDARLA, "IBMDARLA OLE DB Provider" },
		{ AcsMriKeys_db.INTERFACE_TYPE_DOT_NET, ".NET Provider" },

		{ AcsMriKeys_db.INTERFACE_NAME_JAVA_DEV_KIT, "IBM Developer Kit til Java JDBC Driver" },
		{ AcsMriKeys_db.INTERFACE_NAME_JAVA_TOOLBOX, "IBM Toolbox til Java" },

		{ AcsMriKeys_db.INTERFACE_NAME_XDA, "Udvidet dataadgang" },
		{ AcsMriKeys_db.INTERFACE_LEVEL_VRM_SP_SP, "V%1$sR%2$sM%3$s JDBC PTF %4$s CLI PTF %5$s" },
		{ AcsMriKeys_db.INTERFACE_LEVEL_VR_FIXPACK, "V%1$sR%2$s rettelsespakke %3$s" },
		{ AcsMriKeys_db.INTERFACE_LEVEL_VRM_SP, "V%1$sR%2$sM%3$s servicepakke %4$s" },
		{ AcsMriKeys_db.INTERFACE_LEVEL_VRM_PT, "V%1$sR%2$sM%3$s PTF %4$s" },

		{ AcsMriKeys_db.CURRENTLY_RUNNING, "Aktuelt k\u00f8rende" },
		{ AcsMriKeys_db.COMPLETED, "Udf\u00f8rt" },
		{ AcsMriKeys_db.SERVICE_PROGRAM, "Serviceprogram" },
		{ AcsMriKeys_db.DETAIL_COLUMN_HEADING, "Detalje" },
		{ AcsMriKeys_db.VALUE_COLUMN_HEADING, "V\u00e6rdi" },
		{ AcsMriKeys_db.NO_STATEMENT_AVAILABLE, "Ingen tilg\u00e6ngelige s\u00e6tninger" },
		{ AcsMriKeys_db.SQL_DETAILS_FOR_JOB, "SQL-detaljer om job - %1$s" },

		{ AcsMriKeys_db.NO_SQL_FOUND_IN_CURRENT_JOB, "Det valgte job indeholder ikke de n\u00f8dvendige oplysninger for at k\u00f8re Visual Explain.  Enten er s\u00e6tningen ikke en foresp\u00f8rgsel, foresp\u00f8rgslen er f\u00e6rdig med at k\u00f8re, eller foresp\u00f8rgselsoptimeringen har ikke de n\u00f8dvendige oplysninger til at analysere foresp\u00f8rgslen vha. Explain, n\u00e5r den k\u00f8rer." }, 

		{ AcsMriKeys_db.NO_HITS_FOUND, "Ingen forekomster fundet for '%1$s'" }, 
		{ AcsMriKeys_db.FOUND_HITS_OUT_OF_MANY, "Fundet %1$s forekomster i %2$s noder for '%3$s'" }, 
		{ AcsMriKeys_db.FOUND_HITS_OUT_OF_ONE, "Fundet %1$s forekomster i %2$s node for '%3$s'" }, 
		{ AcsMriKeys_db.FOUND_HIT_OUT_OF_MANY, "Fundet %1$s forekomst i %2$s noder for '%3$s'" }, 
		{ AcsMriKeys_db.FOUND_HIT_OUT_OF_ONE, "Fundet %1$s forekomst i %2$s node for '%3$s'" }, 
		{ AcsMriKeys_db.SEARCHING, "S\u00f8ger..." }, 
		{ AcsMriKeys_db.SEARCH_TIP, "S\u00f8geomfanget omfatter attributtabel. Klik p\u00e5 Enter for at gentage med forekomsterne." }, 

		{ AcsMriKeys_db.INCREASE_HORIZONTAL_SPACE, "For\u00f8ger vandret afstand mellem ikoner" },
		{ AcsMriKeys_db.DECREASE_HORIZONTAL_SPACE, "Formindsker vandret afstand mellem ikoner" },
		{ AcsMriKeys_db.INCREASE_VERTICAL_SPACE, "For\u00f8ger lodret afstand mellem ikoner" },
		{ AcsMriKeys_db.DECREASE_VERTICAL_SPACE, "Formindsker lodret afstand mellem ikoner" },
		{ AcsMriKeys_db.DISPLAY_LABELS_BY_TIME, "Viser etiketter p\u00e5 pile, der viser behandlingstid" },
		{ AcsMriKeys_db.DISPLAY_LABELS_BY_EST_ROWS, "Viser etiketter p\u00e5 pile, der viser antallet af valgte r\u00e6kker" },
		{ AcsMriKeys_db.DISPLAY_LABELS_BY_SMP, "Vis etiketter p\u00e5 pile, der viser den SMP-grad, der anvendes" },
		{ AcsMriKeys_db.HIDE_ARRAW_LABELS, "Skjul piletiketter" },
		{ AcsMriKeys_db.DISPLAY_LABELS_BY_ICON_TYPE, "Vis etiketter for ikoner, der viser ikontype" },
		{ AcsMriKeys_db.DISPLAY_LABELS_BY_OBJECT_NAME, "Vis etiketter for ikoner, der viser objektnavn" },
		{ AcsMriKeys_db.HIGHLIGHT_BY_PROCESSING_TIME, "Mark\u00e9r ikoner med den h\u00f8jeste ansl\u00e5ede behandlingstid" },
		{ AcsMriKeys_db.HIGHLIGHT_BY_SEL_ROWS, "Mark\u00e9r ikoner med det h\u00f8jeste ansl\u00e5ede antal valgte r\u00e6kker" },
		{ AcsMriKeys_db.HIGHLIGHT_BY_ACT_ROWS, "Mark\u00e9r ikoner med det h\u00f8jeste antal valgte r\u00e6kker" },
		{ AcsMriKeys_db.HIGHLIGHT_BY_INDEX, "Mark\u00e9r ikoner, hvor indeksoprettelse anbefales" },
		{ AcsMriKeys_db.HIGHLIGHT_BY_LPG, "Fremh\u00e6v ikoner, hvor pr\u00e6dikater blev anvendt tidligere i sammenf\u00f8jningsforesp\u00f8rgsler" },
		{ AcsMriKeys_db.ADVISOR, "Vejledning" },
		{ AcsMriKeys_db.DISPLAY_QUERY_ENVIRONMENT, "Vis foresp\u00f8rgselsmilj\u00f8" },
		{ AcsMriKeys_db.REQUEST_NEW_PLAN, "Ret foresp\u00f8rgsel om ny plan" },

		{ AcsMriKeys_db.IGNORE_CASE, "Ignor\u00e9r store og sm\u00e5 bogstaver" }, 

		{ AcsMriKeys_db.EXPECTED_SEMICOLON, "Forventede et semikolon" }, 
		{ AcsMriKeys_db.UNEXPECTED_EMPTY_BLOCKSTACK, "Blokstak er uventet tom" }, 
		{ AcsMriKeys_db.UNEXPECTED_END_OF_INPUT, "N\u00e5et slutningen af input f\u00f8r forventet v\u00e6rdi" }, 
		{ AcsMriKeys_db.UNEXPECTED_LABEL, "%1$s-s\u00e6tningen synes at have en etiket, men den underst\u00f8tter ingen" }, 
		{ AcsMriKeys_db.UNEXPECTED_TOKEN, "Uventet token '%1$s', forventer '%2$s'" }, 
		{ AcsMriKeys_db.PARSE_EXCEPTION_MESSAGE, "%1$s p\u00e5 linje %2$d slutter i kolonne %3$d" }, 
		{ AcsMriKeys_db.N_BYTES, "%1$s byte" }, 
		{ AcsMriKeys_db.N_KB, "%1$s KB" }, 
		{ AcsMriKeys_db.N_MB, "%1$s MB" }, 
		{ AcsMriKeys_db.N_GB, "%1$s GB" }, 
		{ AcsMriKeys_db.N_TB, "%1$s TB" }, 
		{ AcsMriKeys_db.N_PB, "%1$s PB" }, 
		{ AcsMriKeys_db.N_EB, "%1$s EB" }, 

		{ AcsMriKeys_db.PARSEEXC_UNEXP1, "Uventet streng (%1$s) p\u00e5 linje %2$d slutter i kolonne %3$d" },

		{ AcsMriKeys_db.JDBC_SYSTEM_TAB, "System" },
		{ AcsMriKeys_db.JDBC_FORMAT_TAB, "Format" },
		{ AcsMriKeys_db.JDBC_PACKAGE_TAB, "Pakke" },
		{ AcsMriKeys_db.JDBC_PERFORMANCE_TAB, "Ydeevne" },
		{ AcsMriKeys_db.JDBC_LANGUAGE_TAB, "Sprog" },
		{ AcsMriKeys_db.JDBC_TRANSLATION_TAB, "Overs\u00e6ttelse" },
		{ AcsMriKeys_db.JDBC_OTHER_TAB, "Andet" },

		{ AcsMriKeys_db.JDBC_RESTORE_DEFAULTS, "Gendan standardv\u00e6rdier" },
		{ AcsMriKeys_db.JDBC_MSG_CONFIRM_RESTORE2DEFT, "Er du sikker p\u00e5, at du vil gendanne alle JDBC-indstillinger til standardv\u00e6rdierne?" },

		{ AcsMriKeys_db.JDBC_LANG_AFR, "Afrikaans (afr)" },
		{ AcsMriKeys_db.JDBC_LANG_SQI, "Albansk (sqi)" },
		{ AcsMriKeys_db.JDBC_LANG_ARA, "Arabisk (ara)" },
		{ AcsMriKeys_db.JDBC_LANG_NLB, "Belgisk hollandsk (nlb)" },
		{ AcsMriKeys_db.JDBC_LANG_FRB, "Belgisk fransk (frb)" },
		{ AcsMriKeys_db.JDBC_LANG_ENB, "Belgisk engelsk (enb)" },
		{ AcsMriKeys_db.JDBC_LANG_PTB, "Brasiliansk portugisisk (ptb)" },
		{ AcsMriKeys_db.JDBC_LANG_BGR, "Bulgarsk (bgr)" },
		{ AcsMriKeys_db.JDBC_LANG_BEL, "Hviderussisk (bel)" },
		{ AcsMriKeys_db.JDBC_LANG_FRC, "Canadisk fransk (frc)" },
		{ AcsMriKeys_db.JDBC_LANG_CAT, "Katalansk (cat)" },
		{ AcsMriKeys_db.JDBC_LANG_HRV, "Kroatisk (hrv)" },
		{ AcsMriKeys_db.JDBC_LANG_CSY, "Tjekkisk (csy)" },
		{ AcsMriKeys_db.JDBC_LANG_DAN, "Dansk (dan)" },
		{ AcsMriKeys_db.JDBC_LANG_NLD, "Hollandsk (nld)" },
		{ AcsMriKeys_db.JDBC_LANG_ENA, "Engelsk (Australien) (ena)" },
		{ AcsMriKeys_db.JDBC_LANG_ENG, "Engelsk (Storbritannien) (eng)" },
		{ AcsMriKeys_db.JDBC_LANG_ENU, "Engelsk (USA) (enu)" },
		{ AcsMriKeys_db.JDBC_LANG_ENP, "Engelsk store bogstaver (enp)" },
		{ AcsMriKeys_db.JDBC_LANG_EST, "Estisk (est)" },
		{ AcsMriKeys_db.JDBC_LANG_FAR, "Farsi (far)" },
		{ AcsMriKeys_db.JDBC_LANG_FIN, "Finsk (fin)" },
		{ AcsMriKeys_db.JDBC_LANG_FRA, "Fransk (fra)" },
		{ AcsMriKeys_db.JDBC_LANG_DEU, "Tysk (deu)" },
		{ AcsMriKeys_db.JDBC_LANG_ELL, "Gr\u00e6sk (ell)" },
		{ AcsMriKeys_db.JDBC_LANG_HEB, "Hebraisk (heb)" },
		{ AcsMriKeys_db.JDBC_LANG_HUN, "Ungarsk (hun)" },
		{ AcsMriKeys_db.JDBC_LANG_ISL, "Islandsk (isl)" },
		{ AcsMriKeys_db.JDBC_LANG_GAE, "Irsk g\u00e6lisk (gae)" },
		{ AcsMriKeys_db.JDBC_LANG_ITA, "Italiensk (ita)" },
		{ AcsMriKeys_db.JDBC_LANG_JPN, "Japansk (katakana) (jpn)" },
		{ AcsMriKeys_db.JDBC_LANG_KOR, "Koreansk (kor)" },
		{ AcsMriKeys_db.JDBC_LANG_LAO, "Laotisk (lao)" },
		{ AcsMriKeys_db.JDBC_LANG_LVA, "Lettisk (lva)" },
		{ AcsMriKeys_db.JDBC_LANG_LTU, "Litauisk (ltu)" },
		{ AcsMriKeys_db.JDBC_LANG_MKD, "Makedonsk (mkd)" },
		{ AcsMriKeys_db.JDBC_LANG_NOR, "Norsk - bokm\u00e5l (nor)" },
		{ AcsMriKeys_db.JDBC_LANG_NON, "Norsk - nynorsk (non)" },
		{ AcsMriKeys_db.JDBC_LANG_PLK, "Polsk (plk)" },
		{ AcsMriKeys_db.JDBC_LANG_PTG, "Portugisisk (ptg)" },
		{ AcsMriKeys_db.JDBC_LANG_RMS, "Rh\u00e6toromansk (rms)" },
		{ AcsMriKeys_db.JDBC_LANG_ROM, "Rum\u00e6nsk (rom)" },
		{ AcsMriKeys_db.JDBC_LANG_RUS, "Russisk (rus)" },
		{ AcsMriKeys_db.JDBC_LANG_SRB, "Serbisk kyrillisk (srb)" },
		{ AcsMriKeys_db.JDBC_LANG_SRL, "Serbisk latin (srl)" },
		{ AcsMriKeys_db.JDBC_LANG_CHS, "Forkortet kinesisk (chs)" },
		{ AcsMriKeys_db.JDBC_LANG_SKY, "Slovakisk (sky)" },
		{ AcsMriKeys_db.JDBC_LANG_SLO, "Slovensk (slo)" },
		{ AcsMriKeys_db.JDBC_LANG_ESP, "Spansk (esp)" },
		{ AcsMriKeys_db.JDBC_LANG_SVE, "Svensk (sve)" },
		{ AcsMriKeys_db.JDBC_LANG_FRS, "Schweizisk fransk (frs)" },
		{ AcsMriKeys_db.JDBC_LANG_DES, "Schweizisk tysk (des)" },
		{ AcsMriKeys_db.JDBC_LANG_ITS, "Schweizisk italiensk (its)" },
		{ AcsMriKeys_db.JDBC_LANG_THA, "Thai (tha)" },
		{ AcsMriKeys_db.JDBC_LANG_CHT, "Uforkortet kinesisk (cht)" },
		{ AcsMriKeys_db.JDBC_LANG_TRK, "Tyrkisk (trk)" },
		{ AcsMriKeys_db.JDBC_LANG_UKR, "Ukrainsk (ukr)" },
		{ AcsMriKeys_db.JDBC_LANG_URD, "Urdu (urd)" },
		{ AcsMriKeys_db.JDBC_LANG_VIE, "Vietnamesisk (vie)" },

		{ AcsMriKeys_db.JDBC_LANG_SORT_NONE, "Ingen (Sortering efter hexadecimal v\u00e6rdi)" },
		{ AcsMriKeys_db.JDBC_LANG_SORT_SHAREDWT, "Tabel med samme v\u00e6gt" },
		{ AcsMriKeys_db.JDBC_LANG_SORT_UNIQUEWT, "Tabel med entydig v\u00e6gt" },

		{ AcsMriKeys_db.JDBC_LANG_SORTSEQ_TABLE, "Tabel med sorteringsr\u00e6kkef\u00f8lge:" },
		{ AcsMriKeys_db.JDBC_LANG_LANGID, "Sprog-id:" },

		{ AcsMriKeys_db.JDBC_MSG_SELECT_ITEM_FIRST, "V\u00e6lg f\u00f8rst et element fra tabellen." },
		{ AcsMriKeys_db.JDBC_SET_DEFAULT, "Angiv som standardv\u00e6rdi" },

		{ AcsMriKeys_db.JDBC_XLATE65535, "Konvert\u00e9r CCSID 65535" },
		{ AcsMriKeys_db.JDBC_INTERPRET_HEXASBIN, "Fortolk hexadecimale SQL-konstanter som bin\u00e6re data" },

		{ AcsMriKeys_db.JDBC_CONFIG_MGR_TITLE, "JDBC-konfigurationsstyring" },
		{ AcsMriKeys_db.JDBC_ADD_CONFIG_TITLE, "Tilf\u00f8j JDBC-konfiguration" },
		{ AcsMriKeys_db.JDBC_COPY_SETTINGS_TITLE, "Kopi\u00e9r JDBC-konfiguration" },
		{ AcsMriKeys_db.JDBC_RENAME_SETTINGS_TITLE, "Omd\u00f8b JDBC-konfiguration" },
		{ AcsMriKeys_db.JDBC_DEFAULT_SETTINGS_DESC, "Standardindstillinger" },
		{ AcsMriKeys_db.JDBC_USE_SERVER_LIBL, "Brug bibliotekslisten fra serverjob" },

		{ AcsMriKeys_db.JDBC_CONCURRENTACCESS_NS, "Ikke angivet" },
		{ AcsMriKeys_db.JDBC_CONCURRENTACCESS_UCC, "Brug aktuelt committet" },
		{ AcsMriKeys_db.JDBC_CONCURRENTACCESS_WO, "Vent p\u00e5 resultat" },
		{ AcsMriKeys_db.JDBC_CONCURRENTACCESS_SLR, "Overspring l\u00e5ste r\u00e6kker" },

		{ AcsMriKeys_db.JDBC_CURSOR_ASENSITIVE, "Administreret af optimeringen (ASENSITIVE)" },
		{ AcsMriKeys_db.JDBC_CURSOR_SENSITIVE, "Data\u00e6ndringer er synlige, efter at cursoren er \u00e5bnet (SENSITIVE)" },
		{ AcsMriKeys_db.JDBC_CURSOR_INSENSITIVE, "Brug midlertidigt resultat. \u00c6ndringerne er ikke synlige (INSENSITIVE)" },

		{ AcsMriKeys_db.JDBC_ROUND_CEILING, "Loft" },
		{ AcsMriKeys_db.JDBC_ROUND_DOWN, "Ned" },
		{ AcsMriKeys_db.JDBC_ROUND_FLOOR, "Bund" },
		{ AcsMriKeys_db.JDBC_ROUND_HALF_DOWN, "Halv\u00e9r ned" },
		{ AcsMriKeys_db.JDBC_ROUND_HALF_EVEN, "Halv\u00e9r ligeligt" },
		{ AcsMriKeys_db.JDBC_ROUND_HALF_UP, "Halv\u00e9r op" },
		{ AcsMriKeys_db.JDBC_ROUND_UP, "Op" },

		{ AcsMriKeys_db.JDBC_SCHEMA_LIST_TOOLTIP, "Angiver listen med skemaer, der skal f\u00f8jes til serverens jobskemaliste. Skemalisten kan adskilles med mellemrum eller kommaer. Skemalisten bruges til at opl\u00f8se ikke-kvalificerede navne." },

		{ AcsMriKeys_db.JDBC_COMMIT_NC_NONE, "Ingen commit (*NC og *NONE)" },
		{ AcsMriKeys_db.JDBC_COMMIT_CS, "Cursorstabilitet (*CS)" },
		{ AcsMriKeys_db.JDBC_COMMIT_UR_CHG, "Ubekr\u00e6ftet l\u00e6sning (*UR og *CHG)" },
		{ AcsMriKeys_db.JDBC_COMMIT_RS_ALL, "L\u00e6sestabilitet (*RS og *ALL)" },
		{ AcsMriKeys_db.JDBC_COMMIT_RR, "Garanteret genl\u00e6sning (*RR)" },

		{ AcsMriKeys_db.JDBC_DFTSCHEMA_LABEL, "SQL-standardskema:" },
		{ AcsMriKeys_db.JDBC_SCHEMALIST_LABEL, "Skemaliste:" },
		{ AcsMriKeys_db.JDBC_CURSSENS_LABEL, "Cursorf\u00f8lsomhed:" },
		{ AcsMriKeys_db.JDBC_ISOLATIONLVL_LABEL, "Isolationsniveau:" },
		{ AcsMriKeys_db.JDBC_ENABLE_TRUE_AUTOCOMMIT, "Aktiv\u00e9r \u00e6gte autocommit" },
		{ AcsMriKeys_db.JDBC_HOLD_CURSORS_XTRANS, "Tilbagehold cursorer p\u00e5 tv\u00e6rs af transaktioner" },
		{ AcsMriKeys_db.JDBC_CONC_ACC_RES_LABEL, "Samtidig adgangsl\u00f8sning:" },
		{ AcsMriKeys_db.JDBC_MAX_PREC_LABEL, "Maks. pr\u00e6cision (31 eller 63):" },
		{ AcsMriKeys_db.JDBC_MAX_SCALE_LABEL, "Maks. skala (0-63):" },
		{ AcsMriKeys_db.JDBC_MINIMUM_DIV_SCALE_LABEL, "Min. divisionsskala (0-9):" },
		{ AcsMriKeys_db.JDBC_DFROUNDMODE_LABEL, "Afrundingstilstand for flydende decimaltegn:" },
		{ AcsMriKeys_db.JDBC_DEC_PROPS, "Egenskaber for decimaler" },
		{ AcsMriKeys_db.JDBC_USE, "Brug" },
		{ AcsMriKeys_db.JDBC_USE_AND_ADD, "Brug og tilf\u00f8j" },
		{ AcsMriKeys_db.JDBC_SEND_EXCEPTION, "Send fejl" },
		{ AcsMriKeys_db.JDBC_POST_WARNING, "Mailadvarsel" },
		{ AcsMriKeys_db.JDBC_IGNORE, "Ignor\u00e9r" },

		{ AcsMriKeys_db.JDBC_SQLPACKAGE_LABEL, "SQL-pakke:" },
		{ AcsMriKeys_db.JDBC_ENABLE_EXT_DYNAMIC, "Aktiv\u00e9r udvidet dynamisk st\u00f8tte (SQL-pakke)" },
		{ AcsMriKeys_db.LBL_USAGE, "Brug:" },
		{ AcsMriKeys_db.JDBC_UNUSABLE_PKG_LABEL, "Ubrugelig pakkefunktion" },
		{ AcsMriKeys_db.JDBC_CACHE_PKG_LOCAL, "Gem pakke lokalt i cache" },

		{ AcsMriKeys_db.JDBC_INQMSG_DELETECONFIG, "Vil du slette JDBC-konfigurationen %s?" },
		{ AcsMriKeys_db.JDBC_MSG_INVALID_NAME, "Data i feltet Navn er ikke gyldige." },
		{ AcsMriKeys_db.JDBC_MSG_INVALID_DESC, "Data i feltet Beskrivelse er ikke gyldige." },

		{ AcsMriKeys_db.SQLFMT_CFG_TITLE, "SQL-formateringsindstillinger" },

		{ AcsMriKeys_db.JDBC_DISABLE_RECORD_BLOCKING, "Deaktiv\u00e9r recordblokopdeling" },
		{ AcsMriKeys_db.JDBC_BLOCK_IF_FOR_FETCH_ONLY, "Blokopdel, hvis der er angivet FOR FETCH ONLY" },
		{ AcsMriKeys_db.JDBC_BLOCK_EXCEPT_IFFORUPDATEOF, "Blokopdel, medmindre FOR UPDATE OF er angivet" },

		{ AcsMriKeys_db.JDBC_USE_QAQQINI_LABEL, "Brug foresp\u00f8rgselsindstillinger fra skema:" },
		{ AcsMriKeys_db.JDBC_ENABLE_LAZY_CLOSE, "Aktiv\u00e9r underst\u00f8ttelse af forskudt lukning" },
		{ AcsMriKeys_db.JDBC_ENABLE_PREFETCH, "Aktiv\u00e9r forudl\u00e6sning" },
		{ AcsMriKeys_db.JDBC_ENABLE_COMPRESSION, "Aktiv\u00e9r datakomprimering" },

		{ AcsMriKeys_db.JDBC_QRY_OPEN_TIME_LABEL, "\u00c5bningstid for foresp\u00f8rgsel:" },
		{ AcsMriKeys_db.JDBC_PSEUDOOPEN_FOR_PERF, "Udf\u00f8r pseudo\u00e5bning for at opn\u00e5 bedre ydeevne" },
		{ AcsMriKeys_db.JDBC_PERFORM_FULL_OPEN, "Udf\u00f8r fuld \u00e5bning for at analysere ydeevnen med SQL-ydelsescenter" },
		{ AcsMriKeys_db.JDBC_QRY_OPT_GOAL_LABEL, "Optimeringsm\u00e5l for foresp\u00f8rgsel:" },
		{ AcsMriKeys_db.JDBC_QRY_OPT_FIRSTIO, "Hent f\u00f8rste blok af r\u00e6kker effektivt p\u00e5 bekostning af efterf\u00f8lgende r\u00e6kker (*FIRSTIO)" },
		{ AcsMriKeys_db.JDBC_QRY_OPT_ALLIO, "Hent hele resultats\u00e6ttet effektivt (*ALLIO)" },

		{ AcsMriKeys_db.JDBC_RECORD_BLOCKING_LABEL, "Blokopdeling af record:" },
		{ AcsMriKeys_db.JDBC_CRITERIA_LABEL, "Kriterium:" },
		{ AcsMriKeys_db.JDBC_SIZEKB_LABEL, "St\u00f8rrelse (KB):" },
		{ AcsMriKeys_db.JDBC_LARGEOBJ_THRESHOLD, "Gr\u00e6nsev\u00e6rdi for stort objekt (KB):" },
		{ AcsMriKeys_db.JDBC_ACCESS_RW, "Tillad alle SQL-s\u00e6tninger (l\u00e6s/skriv)" },
		{ AcsMriKeys_db.JDBC_ACCESS_RC, "Tillad kun SELECT- og CALL-s\u00e6tninger (l\u00e6s/kald)" },
		{ AcsMriKeys_db.JDBC_ACCESS_RO, "Tillad kun SELECT-s\u00e6tninger (skrivebeskyttet)" },
		{ AcsMriKeys_db.JDBC_REMARK_SRCSYS, "Systemobjektbeskrivelse" },
		{ AcsMriKeys_db.JDBC_REMARK_SRCSQL, "Kommentarer til SQL-objekt" },
		{ AcsMriKeys_db.JDBC_EXT_METADATA_FALSE, "Vis kolonnenavn" },
		{ AcsMriKeys_db.JDBC_EXT_METADATA_TRUE, "Vis kolonneetiket" },
		{ AcsMriKeys_db.JDBC_ACCESS_TYPE_LABEL, "Adgangstype:" },
		{ AcsMriKeys_db.JDBC_REMARKSSRC_LABEL, "Kilde for bem\u00e6rkninger:" },
		{ AcsMriKeys_db.JDBC_HDR_RES_COLUMNS_LABEL, "Overskrift til resultatkolonner:" },
		{ AcsMriKeys_db.JDBC_USE_SERVER_DEFAULT, "Brug serverjobv\u00e6rdi" },

		{ AcsMriKeys_db.JDBC_NAMING_SQL, "SQL (*SQL)" },
		{ AcsMriKeys_db.JDBC_NAMING_SYSTEM, "System (*SYS)" },
		{ AcsMriKeys_db.JDBC_TIME_FMT_EUR, "tt.mm.ss (*EUR)" },
		{ AcsMriKeys_db.JDBC_TIME_FMT_HMS, "tt:mm:ss (*HMS)" },
		{ AcsMriKeys_db.JDBC_TIME_FMT_ISO, "tt.mm.ss (*ISO)" },
		{ AcsMriKeys_db.JDBC_TIME_FMT_JIS, "tt:mm:ss (*JIS)" },
		{ AcsMriKeys_db.JDBC_TIME_FMT_USA, "tt:mm AM/PM (*USA)" },

		{ AcsMriKeys_db.JDBC_SEPARATOR_COLON, ": (kolon)" },
		{ AcsMriKeys_db.JDBC_SEPARATOR_COMMA, ", (komma)" },
		{ AcsMriKeys_db.JDBC_SEPARATOR_DOT, ". (punktum)" },
		{ AcsMriKeys_db.JDBC_SEPARATOR_BLANK, "(blanktegn)" },

		{ AcsMriKeys_db.JDBC_SEPARATOR_FSLASH, "/ (skr\u00e5streg)" },
		{ AcsMriKeys_db.JDBC_SEPARATOR_DASH, "- (bindestreg)" },

		{ AcsMriKeys_db.JDBC_DATE_FMT_EUR, "dd.mm.\u00e5\u00e5\u00e5\u00e5 (*EUR)" },
		{ AcsMriKeys_db.JDBC_DATE_FMT_ISO, "\u00e5\u00e5\u00e5\u00e5-mm-dd (*ISO)" },
		{ AcsMriKeys_db.JDBC_DATE_FMT_JIS, "\u00e5\u00e5\u00e5\u00e5-mm-dd (*JIS)" },
		{ AcsMriKeys_db.JDBC_DATE_FMT_DMY, "dd/mm/\u00e5\u00e5 (*DMY)" },
		{ AcsMriKeys_db.JDBC_DATE_FMT_MDY, "mm/dd/\u00e5\u00e5 (*MDY)" },
		{ AcsMriKeys_db.JDBC_DATE_FMT_YMD, "\u00e5\u00e5/mm/dd (*YMD)" },
		{ AcsMriKeys_db.JDBC_DATE_FMT_USA, "mm/dd/\u00e5\u00e5\u00e5\u00e5 (*USA)" },
		{ AcsMriKeys_db.JDBC_DATE_FMT_JUL, "\u00e5\u00e5/ddd (*JUL)" },

		{ AcsMriKeys_db.CLHELP_DATABASE_OPT, "<database>" },
		{ AcsMriKeys_db.CLHELP_SYSTEM_OPT, "<systemnavn>" },
		{ AcsMriKeys_db.CLHELP_DATABASE_DESC, "Angiv en database, du vil oprette forbindelse til. Hvis ikke angivet, benyttes *SYSBAS som standard." },
		{ AcsMriKeys_db.CLHELP_FILE_OPT, "<fil>" },
		{ AcsMriKeys_db.CLHELP_FILE_DESC, "\u00c5bn den angivne fil" },
		{ AcsMriKeys_db.CLHELP_SQL_DESC, "Start med den angivne SQL" },
		{ AcsMriKeys_db.CLHELP_AUTORUN_DESC, "Udf\u00f8r scriptfilen automatisk" },

		{ AcsMriKeys_db.SUCCESSFUL_STMTS_NUM, "Udf\u00f8rte s\u00e6tninger: %d" },
		{ AcsMriKeys_db.FAILED_STMTS_NUM, "Mislykkede s\u00e6tninger: %d" },

		{ AcsMriKeys_db.NO_VE_INFO, "Det valgte job indeholder ikke de n\u00f8dvendige oplysninger for at k\u00f8re Visual Explain.  Enten er s\u00e6tningen ikke en foresp\u00f8rgsel, foresp\u00f8rgslen er f\u00e6rdig med at k\u00f8re, eller foresp\u00f8rgselsoptimeringen har ikke de n\u00f8dvendige oplysninger til at analysere foresp\u00f8rgslen vha. Explain, n\u00e5r den k\u00f8rer." },
		{ AcsMriKeys_db.ERR_STMTS_CANT_FORMAT, "Fejl: %d s\u00e6tninger kan ikke formateres." },
		{ AcsMriKeys_db.WARN_STMT_LEN_GTX, "L\u00e6ngden p\u00e5 s\u00e6tningen er st\u00f8rre end %1$d" },

		{ AcsMriKeys_db.UPPERCASE, "Store bogstaver" },
		{ AcsMriKeys_db.LOWERCASE, "Sm\u00e5 bogstaver" },
		{ AcsMriKeys_db.UPPERCASE_1ST_LETTER, "F\u00f8rste bogstav med stort" },
		{ AcsMriKeys_db.DO_NOT_UPPERCASE, "Ingen store bogstaver" },
		{ AcsMriKeys_db.KEEP_IN_SAME_POS, "Bevar p\u00e5 samme position" },
		{ AcsMriKeys_db.MOVE_TO_TOP, "Flyt til top" },
		{ AcsMriKeys_db.NO_NEW_LINE, "Ingen ny linje" },
		{ AcsMriKeys_db.NEW_LINE_AFTER, "Ny linje efter" },
		{ AcsMriKeys_db.NEW_LINE_BEFORE, "Ny linje f\u00f8r" },
		{ AcsMriKeys_db.END_OF_LINE, "Linjeslut" },

		{ AcsMriKeys_db.SQLFMT_UPPER_KWDBIF, "N\u00f8gleord og indbyggede funktioner:" },
		{ AcsMriKeys_db.SQLFMT_UPPER_IDS, "Id'er:" },
		{ AcsMriKeys_db.SQLFMT_INDENT, "Indrykning:" },
		{ AcsMriKeys_db.NEW_LINES, "Nye linjer" },
		{ AcsMriKeys_db.SQLFMT_NL_COMMA, "Ny linje ved komma:" },
		{ AcsMriKeys_db.SQLFMT_NL_ANDOR, "Ny linje ved AND/OR:" },
		{ AcsMriKeys_db.SQLFMT_NL_CASE, "Ny linje ved CASE-n\u00f8gleord" },
		{ AcsMriKeys_db.SQLFMT_MAX_LINE_LEN, "Maksimal linjel\u00e6ngde:" },
		{ AcsMriKeys_db.PREVIEW, "Forh\u00e5ndsvis" },

		{ AcsMriKeys_db.SHOW_RES_ONLYMATCH1, "S\u00e6tninger skal kun passe til et filter for at blive inkluderet" },
		{ AcsMriKeys_db.FILTERS_APPLIED_LABEL, "Anvendte filtre:" },
		{ AcsMriKeys_db.NONE_IN_PARENS, "(Ingen)" },
		{ AcsMriKeys_db.SHOW_RES_MINRUNTIME, "Min. k\u00f8rselstid for %s" },
		{ AcsMriKeys_db.SHOW_RES_RUNAFTER, "S\u00e6tninger, der er k\u00f8rt p\u00e5 eller efter %s" },
		{ AcsMriKeys_db.SHOW_RES_TOPNMOSTFREQ, "Top %d for hyppigst k\u00f8rte" },
		{ AcsMriKeys_db.SHOW_RES_TOPNRUNTIME, "Top %d for s\u00e6tninger med st\u00f8rste akkumulerede k\u00f8rselstid" },
		{ AcsMriKeys_db.SHOW_RES_USER, "S\u00e6tninger, som brugeren %s aldrig har k\u00f8rt" },
		{ AcsMriKeys_db.SHOW_RES_CURRENTLY_ACTIVE, "S\u00e6tninger, der aktuelt er aktive" },
		{ AcsMriKeys_db.SHOW_RES_INDEXESADVISED, "S\u00e6tninger, som der er anbefalet indekser til" },
		{ AcsMriKeys_db.SHOW_RES_STATSADVISED, "S\u00e6tninger, for hvilke der er oplyst statistik" },
		{ AcsMriKeys_db.SHOW_RES_INCLUDEOS, "Inklud\u00e9r s\u00e6tninger, der er initieret af styresystemet" },
		{ AcsMriKeys_db.SHOW_RES_REFTHESEOBJS, "S\u00e6tninger, der henviser til disse objekter: %s" },
		{ AcsMriKeys_db.SHOW_RES_CONTAINSTEXT, "S\u00e6tninger, der indeholder tekst: %s" },
		{ AcsMriKeys_db.SHOW_RES_LAST4JOB, "Sidste s\u00e6tning for job %s" },
		{ AcsMriKeys_db.SHOW_RES_EVTMONID, "Aktivitetsoverv\u00e5gnings-id: %s" },
		{ AcsMriKeys_db.SHOW_RES_SPECIFIC_STMTS, "Specifikke s\u00e6tninger" },
		{ AcsMriKeys_db.SHOW_RES_ADVISED_KEYS, "Anbefalede n\u00f8gler: %s" },
		{ AcsMriKeys_db.SHOW_RES_FROM_CONDENSED_ADVISOR_LIST, "Fra komprimeret vejledningsliste" },
		{ AcsMriKeys_db.SHOW_RES_LEADING_KEYS_ADVISED, "Indledende n\u00f8gler, der er uafh\u00e6ngige af r\u00e6kkef\u00f8lge: %s" },
		{ AcsMriKeys_db.SHOW_RES_IDX_TYPE, "Indekstype: %s" },
		{ AcsMriKeys_db.SHOW_RES_IDX_PAGESIZE, "Anbefalet logisk sidest\u00f8rrelse: %s" },
		{ AcsMriKeys_db.SHOW_RES_IDX_PART, "Indekspartition: %s" },
		{ AcsMriKeys_db.SHOW_RES_SORTSEQ, "Sorteringsr\u00e6kkef\u00f8lge: %s" },
		{ AcsMriKeys_db.SHOW_RES_EVI_INCLUDES, "EVI-inkluderinger: %s" },

		{ AcsMriKeys_db.FILTERS_TO_APPLY_LABEL, "Filtre, der skal anvendes:" },
		{ AcsMriKeys_db.SHOW_MINRUNTIME, "Minimumsk\u00f8rselstid for den l\u00e6ngste k\u00f8rsel af s\u00e6tningen:" },
		{ AcsMriKeys_db.MILLISECONDS, "Millisekunder" },
		{ AcsMriKeys_db.SECONDS, "Sekunder" },
		{ AcsMriKeys_db.MINUTES, "Minutter" },
		{ AcsMriKeys_db.SHOW_ONORAFTER_LABEL, "S\u00e6tninger, der k\u00f8rte p\u00e5 eller efter denne dato og dette klokkesl\u00e6t:" },
		{ AcsMriKeys_db.SHOW_REFTHESEOBJS_LABEL, "S\u00e6tninger, der henviser til f\u00f8lgende objekter:" },
		{ AcsMriKeys_db.SHOW_CONTAINTEXT_LABEL, "S\u00e6tninger, der indeholder f\u00f8lgende tekst:" },
		{ AcsMriKeys_db.SHOW_SHOWBUTTON, "Vis" },
		{ AcsMriKeys_db.SHOW_RESETFILTERSBUTTON, "Nulstil alle filtre" },
		{ AcsMriKeys_db.SHOW_TOPN_FREQ_LABEL, "Top 'n' for hyppigst k\u00f8rte s\u00e6tninger:" },
		{ AcsMriKeys_db.SHOW_TOPN_RUNTIME_LABEL, "Top 'n' for s\u00e6tninger med den st\u00f8rste akkumulerede k\u00f8rselstid:" },
		{ AcsMriKeys_db.SHOW_USER_STMTS_LABEL, "Alle s\u00e6tninger, den f\u00f8lgende bruger har k\u00f8rt:" },

		{ AcsMriKeys_db.IGN_SQL42704_ON_DROP_TOOLTIP, "N\u00e5r Stop ved fejl er valgt, anses SQL-tilstand 42704 ikke for at v\u00e6re en fejl.  Brug indstillingen, hvis du rydder op i objekter, der m\u00e5ske/m\u00e5ske ikke findes." },

		{ AcsMriKeys_db.COMPARE_SCHEMA_MASKS_LABEL, "Skemamasker:" },
		{ AcsMriKeys_db.COMPARE_MULT_OR_DIFF_PLANS, "S\u00e6tninger med flere eller forskellige planer" },
		{ AcsMriKeys_db.COMPARE_MIN_DIFF, "Mindste forskel p\u00e5 %1$d%2$s" },
		{ AcsMriKeys_db.COMPARE_MIN_RUNTIME, "Mindste k\u00f8rselstid for %d %s" },

		{ AcsMriKeys_db.SHOW_ADDOBJS_TITLE, "Tilf\u00f8j objekt til filter" },

		{ AcsMriKeys_db.SHOW_REFRESHEDAT_TABNAME, "Opfrisket %1$s (%2$s)" },
		{ AcsMriKeys_db.SHOW_SHOWNAT_TABNAME, "Vist %1$s (%2$s)" },

		{ AcsMriKeys_db.PC_CONFIG_TITLE, "Revid\u00e9r konfiguration af plancache" },
		{ AcsMriKeys_db.PC_SHOW_BUTTON, "Vis s\u00e6tninger..." },
		{ AcsMriKeys_db.PC_CHG_CFG_BUTTON, "Revid\u00e9r konfiguration..." },

		{ AcsMriKeys_db.COLUMN_DESCRIPTION, "Beskrivelse" }, 	
		{ AcsMriKeys_db.COLUMN_VALUE_UNIT, "V\u00e6rdienhed" }, 	

		{ AcsMriKeys_db.SPC_CLHELP_DB_DESC, "Angiv en database, du vil oprette forbindelse til. Hvis ikke angivet, benyttes *SYSBAS som standard." },
		{ AcsMriKeys_db.SPC_CLHELP_ACTION_DESC, "Handling, der skal udf\u00f8res. Listeindstillingen kan bruges med %s-argumentet og viser SQL-ydelsescenter med den angivne liste. Indstillingen %s analyserer det givne ydeevnedatas\u00e6t. Indstillingen %s viser s\u00e6tninger for SQL-plancachen eller det givne ydeevnedatas\u00e6t. Indstillingen %s sammenligner det eller de givne ydeevnedatas\u00e6t." },
		{ AcsMriKeys_db.SPC_CLHELP_DATASET_NAME_DESC, "Navn p\u00e5 ydeevnedatas\u00e6t" },
		{ AcsMriKeys_db.SPC_CLHELP_DATASET_TABLE_DESC, "Navn p\u00e5 tabel med ydeevnedata" },
		{ AcsMriKeys_db.SPC_CLHELP_DATASET_SCHEMA_DESC, "Navn p\u00e5 skema for tabel med ydeevnedata" },
		{ AcsMriKeys_db.SPC_CLHELP_LISTNAME_DESC, "Startliste, som skal vises i SQL-ydelsescenter" },

		{ AcsMriKeys_db.SPC_MSG_CANT_START_PERFMON, "Kan ikke starte SQL-ydelsesoverv\u00e5gningen.  Se, om der er flere oplysninger i jobloggen." },

		{ AcsMriKeys_db.VIEW_QUERY_TEXT_NOT_AVAILABLE, "Foresp\u00f8rgselsteksten er ikke tilg\u00e6ngelig for dette objekt.\n\nMulige \u00e5rsager er, at dette er en oprindelig logisk fil, eller at CREATE VIEW-s\u00e6tningen, der er brugt, er for lang til at blive gemt.\n\nBem\u00e6rk: V\u00e6rkt\u00f8jet Opret SQL kan k\u00f8res mod den oprindelige logiske file for at generere en CREATE VIEW-s\u00e6tning for et SQL-udpluk, der svarer til den logiske fil.  Hele den valgte del af den genererede s\u00e6tning kan derefter analyseres for at bestemme oprindelsen af data, der er repr\u00e6senteret i den logiske fil." },

		{ AcsMriKeys_db.CREATING_OBJECT, "Opretter %1$s [%2$s]" },
		{ AcsMriKeys_db.ALTERING_OBJECT, "\u00c6ndrer %1$s [%2$s]" },
		{ AcsMriKeys_db.DELETING_OBJECT, "Sletter %1$s [%2$s]" },
		{ AcsMriKeys_db.DELETING_SELECTED_OBJECTS, "Sletter valgte objekter..." },

		{ AcsMriKeys_db.SETTING_COLUMN_HEADING_FOR, "Fasts\u00e6tter kolonneoverskrift for %1$s" },
		{ AcsMriKeys_db.SETTING_COLUMN_HEADINGS_FOR, "Fasts\u00e6tter kolonneoverskrifter for %1$s" },
		{ AcsMriKeys_db.SETTING_COLUMN_LABEL_FOR, "Fasts\u00e6tter kolonneetiket for %1$s" },
		{ AcsMriKeys_db.SETTING_COLUMN_LABELS_FOR, "Fasts\u00e6tter kolonneetiketter for %1$s" },
		{ AcsMriKeys_db.SETTING_COMMENT_TEXT_FOR, "Fasts\u00e6tter kommentartekst for %1$s" },
		{ AcsMriKeys_db.SETTING_LABEL_TEXT_FOR, "Fasts\u00e6tter etikettekst for %1$s" },
		{ AcsMriKeys_db.SETTING_MEMORY_PREFERENCE_FOR, "Fasts\u00e6tter hukommelsesindstilling for %1$s" },
		{ AcsMriKeys_db.SETTING_SYSTEM_NAME, "Fasts\u00e6tter systemnavn til %1$s for %2$s" },

		{ AcsMriKeys_db.FIRST_PARTITION, "F\u00f8rste partition" },
		{ AcsMriKeys_db.ALL_PARTITIONS, "Alle partitioner" },

		{ AcsMriKeys_db.DEFINED, "Defineret" }, 	
		{ AcsMriKeys_db.ESTABLISHED, "Oprettet" }, 	
		{ AcsMriKeys_db.BY_DEFAULT, "Som standard" }, 	
		{ AcsMriKeys_db.NULLS_FIRST, "NULL-v\u00e6rdier f\u00f8rst" }, 	
		{ AcsMriKeys_db.NULLS_LAST, "NULL-v\u00e6rdier sidst" }, 	
		{ AcsMriKeys_db.ASCENDING, "Stigende" }, 
		{ AcsMriKeys_db.ASCENDING_ABBREVIATED, "Stig" }, 
		{ AcsMriKeys_db.DESCENDING, "Faldende" }, 	
		{ AcsMriKeys_db.DESCENDING_ABBREVIATED, "Fald" }, 	
		{ AcsMriKeys_db.NO_ACTION, "Ingen funktion" }, 
		{ AcsMriKeys_db.RESTRICT, "Begr\u00e6ns" }, 	
		{ AcsMriKeys_db.CASCADE, "Overlappet" }, 	
		{ AcsMriKeys_db.SET_TO_DEFAULT, "S\u00e6t til standardv\u00e6rdi" }, 	
		{ AcsMriKeys_db.SET_TO_NULL, "S\u00e6t til NULL" }, 	
		{ AcsMriKeys_db.IDENTITY, "Identitet" }, 
		{ AcsMriKeys_db.ROW_ID, "R\u00e6kke-id" }, 	
		{ AcsMriKeys_db.ROW_CHANGE, "R\u00e6kke\u00e6ndring" }, 	
		{ AcsMriKeys_db.TEMPORAL_ROW_BEGIN, "Begynd r\u00e6kke" }, 	
		{ AcsMriKeys_db.TEMPORAL_ROW_END, "Afslut r\u00e6kke" }, 	
		{ AcsMriKeys_db.TEMPORAL_TRANSACTION_START_ID, "Transaktionsstart-id" }, 	
		{ AcsMriKeys_db.DATA_CHANGE_OPERATION, "Dataredigeringsfunktion" }, 	
		{ AcsMriKeys_db.DATA_TYPE_DEFAULT, "Standard for datatype" },
		{ AcsMriKeys_db.NULL, "NULL" }, 	
		{ AcsMriKeys_db.USER_SPECIAL_REGISTER_VALUE, "USER, speciel registerv\u00e6rdi" }, 
		{ AcsMriKeys_db.CURRENT_DATE, "Dags dato" }, 	
		{ AcsMriKeys_db.CURRENT_TIME, "Aktuelt klokkesl\u00e6t" }, 	
		{ AcsMriKeys_db.CURRENT_TIMESTAMP, "Aktuelt tidsstempel" }, 	
		{ AcsMriKeys_db.NO_DEFAULT, "Ingen standardv\u00e6rdi" }, 	
		{ AcsMriKeys_db.DEFAULT, "Standard" }, 	
		{ AcsMriKeys_db.NOT_SPECIFIED, "Ikke angivet" }, 
		{ AcsMriKeys_db.VALUE_RANGE_X_TO_Y, "%1$d til %2$d" }, 
		{ AcsMriKeys_db.GREATER_THAN_65535, "St\u00f8rre end 65535" }, 	
		{ AcsMriKeys_db.ENCODED_VECTOR, "Omkodet vektor (ikke entydig)" }, 
		{ AcsMriKeys_db.NOT_UNIQUE, "Ikke entydig" }, 
		{ AcsMriKeys_db.UNIQUE, "Entydig" }, 
		{ AcsMriKeys_db.UNIQUE_WHERE_NOT_NULL, "Entydig, hvis ikke NULL" }, 
		{ AcsMriKeys_db.NOT_APPLICABLE, "Kan ikke anvendes" }, 
		{ AcsMriKeys_db.KEY_LENGTH, "N\u00f8glel\u00e6ngde" }, 
		{ AcsMriKeys_db.SQL, "SQL" }, 
		{ AcsMriKeys_db.EXTERNAL, "Ekstern" },
		{ AcsMriKeys_db.TRIGGER_RUN_PGM, "Udf\u00f8r triggerprogrammet" }, 	
		{ AcsMriKeys_db.TRIGGER_RUN_PGM_AND_SEND_MSG, "Udf\u00f8r triggerprogrammet, og send en testmeddelelse" }, 	
		{ AcsMriKeys_db.TRIGGER_DO_NOT_RUN, "Udf\u00f8r ikke triggerprogrammet" }, 	
		{ AcsMriKeys_db.USE_SYSTEM_VALUE, "Brug systemv\u00e6rdi" }, 	
		{ AcsMriKeys_db.INSERT, "Inds\u00e6t" },
		{ AcsMriKeys_db.UPDATE, "Opdat\u00e9r" },
		{ AcsMriKeys_db.DELETE, "Slet" },
		{ AcsMriKeys_db.READ, "L\u00e6se" }, 	
		{ AcsMriKeys_db.BEFORE, "F\u00f8r" }, 	
		{ AcsMriKeys_db.AFTER, "Efter" }, 	
		{ AcsMriKeys_db.INSTEAD_OF, "I stedet for" }, 	
		{ AcsMriKeys_db.TRIGGER_FOR_EACH_ROW, "For hver r\u00e6kke" }, 	
		{ AcsMriKeys_db.TRIGGER_ONCE_FOR_STMT, "\u00c9n gang pr. s\u00e6tning" }, 	

		{ AcsMriKeys_db.SYSTEM_NAME_NOT_ALLOWED_WHEN_SQL_NAME_IS_A_SYSTEM_NAME, "Systemnavnet kan ikke angives, n\u00e5r det angivne SQL-navn ogs\u00e5 er et gyldigt systemnavn." }, 
		{ AcsMriKeys_db.NAME_NOT_UNIQUE, "Der findes allerede et databaseobjekt med navnet \"%1$s\". Indtast et andet navn." }, 
		{ AcsMriKeys_db.SCHEMA_NAME_NOT_VALID, "%1$s er ikke et gyldigt skemanavn." }, 

		{ AcsMriKeys_db.REMOTE, "Ekstern" },
		{ AcsMriKeys_db.AVAILABLE, "Tilg\u00e6ngelig" },
		{ AcsMriKeys_db.ACTIVE, "Aktiv" },
		{ AcsMriKeys_db.VARIED_OFF, "Deaktiveret" },
		{ AcsMriKeys_db.VARIED_ON, "Aktiveret" },

		{ AcsMriKeys_db.CANNOT_DELETE_SYSBASE, "RDB-biblioteksindgangen %1$s kan ikke slettes. Indgangen er p\u00e5kr\u00e6vet for normal funktion for denne applikation." },
		{ AcsMriKeys_db.FOR_BIT_DATA, "For bitdata" },
		{ AcsMriKeys_db.FOR_SBCS_DATA, "For SBCS-data" },
		{ AcsMriKeys_db.FOR_MIXED_DATA, "For blandede data" },
		{ AcsMriKeys_db.USE_CCSID, "Brug CCSID" },
		{ AcsMriKeys_db.BYTES, "Byte" },
		{ AcsMriKeys_db.KILOBYTES, "KB" },
		{ AcsMriKeys_db.MEGABYTES, "MB" },
		{ AcsMriKeys_db.GIGABYTES, "GB" },
		{ AcsMriKeys_db.TERABYTES, "Terabyte" },
		{ AcsMriKeys_db.PETABYTES, "Petabyte" },
		{ AcsMriKeys_db.EXABYTES, "Exabyte" },

		{ AcsMriKeys_db.LENGTH_FORMAT_BYTES, "%1$d byte" },
		{ AcsMriKeys_db.LENGTH_FORMAT_KILOBYTES, "%1$d KB" },
		{ AcsMriKeys_db.LENGTH_FORMAT_MEGABYTES, "%1$d MB" },
		{ AcsMriKeys_db.LENGTH_FORMAT_GIGABYTES, "%1$d GB" },
		{ AcsMriKeys_db.LENGTH_FORMAT_TERABYTES, "%1$d TB" },
		{ AcsMriKeys_db.LENGTH_FORMAT_PETABYTES, "%1$d PB" },
		{ AcsMriKeys_db.LENGTH_FORMAT_EXABYTES, "%1$d EB" },

		{ AcsMriKeys_db.DEFAULT_CCSID_FOR_MIXED_DATA, "Standard-CCSID til blandede data" },
		{ AcsMriKeys_db.DEFAULT_CCSID_FOR_SBCS_DATA, "Standard-CCSID til SBCS-data" },

		{ AcsMriKeys_db.LENGTH_MUST_BE_GREATER_THAN_ZERO, "L\u00e6ngden skal v\u00e6re p\u00e5 mere end 0." },
		{ AcsMriKeys_db.NUMERIC_PRECISION_NOT_IN_RANGE, "Numerisk pr\u00e6cision skal ligge i intervallet mellem %1$d og %2$d." },
		{ AcsMriKeys_db.NUMERIC_SCALE_MUST_BE_LESS_THAN_OR_EQUAL_TO_PRECISION, "Den numeriske skala skal v\u00e6re mindre end eller lig med den numeriske pr\u00e6cision, men kan ikke v\u00e6re mindre end 0." },
		{ AcsMriKeys_db.NUMERIC_SCALE_NOT_IN_RANGE, "Numerisk skala skal ligge i intervallet mellem %1$d og %2$d." },
		{ AcsMriKeys_db.DECFLOAT_NUMERIC_PRECISION_NOT_VALID, "Numerisk DECFLOAT-pr\u00e6cision skal v\u00e6re 16 eller 34" },
		{ AcsMriKeys_db.TIMESTAMP_PRECISION_NOT_IN_RANGE, "Tidsstemplets pr\u00e6cision skal ligge i intervallet mellem %1$d og %2$d." },

		{ AcsMriKeys_db.SOURCED, "Afledt" },

		{ AcsMriKeys_db.USE_START_VALUE, "Brug startv\u00e6rdi" }, 	
		{ AcsMriKeys_db.MINIMUM_VALUE_FOR_DATA_TYPE, "Minimumv\u00e6rdi for datatype" }, 	
		{ AcsMriKeys_db.MAXIMUM_VALUE_FOR_DATA_TYPE, "Maksimumv\u00e6rdi for datatype" }, 	
		{ AcsMriKeys_db.NO_CACHING, "Ingen cachelagring" }, 	
		{ AcsMriKeys_db.PAGE_SIZE_128K, "128 KB" }, 	
		{ AcsMriKeys_db.PAGE_SIZE_16K, "16 KB" }, 	
		{ AcsMriKeys_db.PAGE_SIZE_256K, "256 KB" }, 	
		{ AcsMriKeys_db.PAGE_SIZE_32K, "32 KB" }, 	
		{ AcsMriKeys_db.PAGE_SIZE_512K, "512 KB" }, 	
		{ AcsMriKeys_db.PAGE_SIZE_64K, "64 KB" }, 	
		{ AcsMriKeys_db.PAGE_SIZE_8K, "8 KB" }, 	

		{ AcsMriKeys_db.CREATING_PROCEDURE_FOR_SET_OPTION, "Opret en procedure for behandlingsindstillinger for s\u00e6tningerne." },

		{ AcsMriKeys_db.SYSTEM_GENERATED, "Systemgenereret" }, 
		{ AcsMriKeys_db.QUALIFIED_OBJECT_AND_PARTITION_NAME, "%1$s[%2$s]" }, 

		{ AcsMriKeys_db.COMMIT_ON_RETURN_NO, "Commit ikke ved retur" }, 
		{ AcsMriKeys_db.COMMIT_ON_RETURN_YES, "Commit ved retur" }, 
		{ AcsMriKeys_db.EXECUTE_AUTONOMOUSLY, "Udf\u00f8r uafh\u00e6ngigt" }, 
		{ AcsMriKeys_db.DEBUG_MODE_ALLOW, "Tillad fejls\u00f8gningstilstand" }, 
		{ AcsMriKeys_db.DEBUG_MODE_DISABLE, "Deaktiv\u00e9r fejls\u00f8gningstilstand" }, 
		{ AcsMriKeys_db.DEBUG_MODE_DISALLOW, "Tillad ikke fejls\u00f8gningstilstand" }, 
		{ AcsMriKeys_db.PROGRAM_TYPE_MAIN, "Overordnet (program)" }, 
		{ AcsMriKeys_db.PROGRAM_TYPE_SUB, "Underordnet (serviceprogram)" }, 
		{ AcsMriKeys_db.DATA_ACCESS_CONTAINS_SQL, "Indeholder SQL" }, 
		{ AcsMriKeys_db.DATA_ACCESS_MODIFIES_SQL, "Reviderer SQL-data" }, 
		{ AcsMriKeys_db.DATA_ACCESS_NO_SQL, "Ingen SQL" }, 
		{ AcsMriKeys_db.DATA_ACCESS_READS_SQL, "L\u00e6ser SQL-data" }, 
		{ AcsMriKeys_db.PARAMETER_STYLE_DB2GENERAL, "DB2 General" }, 
		{ AcsMriKeys_db.PARAMETER_STYLE_DB2SQL, "DB2 SQL" }, 
		{ AcsMriKeys_db.PARAMETER_STYLE_GENERAL, "Generelt" }, 
		{ AcsMriKeys_db.PARAMETER_STYLE_GENERAL_WITH_NULLS, "Generelt med NULL-v\u00e6rdier" }, 
		{ AcsMriKeys_db.PARAMETER_STYLE_JAVA, "Java" }, 
		{ AcsMriKeys_db.PARAMETER_STYLE_SQL, "  SQL" }, 

		{ AcsMriKeys_db.JDBC_CONCUR_ACCESS_USE_CURRENTLY_COMMITTED, "Brug aktuelt committet" },
		{ AcsMriKeys_db.JDBC_CONCUR_ACCESS_WAIT_FOR_OUTCOME, "Vent p\u00e5 resultat" },

		{ AcsMriKeys_db.INITIAL, "F\u00f8rste" },
		{ AcsMriKeys_db.INCREMENTAL, "Trinvist" },

		{ AcsMriKeys_db.DROPPING_TABLE_MATERIALIZED_QUERY_ATTRIBUTE, "Fjerner materialiseret foresp\u00f8rgselsattribut for tabellen %1$s" },

		{ AcsMriKeys_db.DROPPING_TABLE_PARTITIONING, "Fjerner partitionering for tabellen %1$s" },

		{ AcsMriKeys_db.DROPPING_TABLE_VERSIONING, "Fjerner versionering for tabellen %1$s" },

		{ AcsMriKeys_db.ADDING_MATERIALIZED_QUERY_ATTRIBUTE, "F\u00f8jer materialiseret foresp\u00f8rgselsattribut til tabellen %1$s" },

		{ AcsMriKeys_db.ADDING_PARTITIONING_FOR_TABLE, "Tilf\u00f8jer partitionering for tabellen %1$s" },

		{ AcsMriKeys_db.ADDING_TABLE_VERSIONING, "Tilf\u00f8jer versionering for tabellen %1$s" },

		{ AcsMriKeys_db.ALTERING_MATERIALIZED_QUERY_ATTRIBUTE, "\u00c6ndrer foresp\u00f8rgselsattributter for tabellen %1$s" },

		{ AcsMriKeys_db.DROPPING_TABLE_PERIOD, "Fjerner periode for tabellen %1$s" },

		{ AcsMriKeys_db.TEMPORAL_HISTORY, "Historik" },
		{ AcsMriKeys_db.TEMPORAL_SYSTEM_PERIOD, "Systemperiode" },

		{ AcsMriKeys_db.ENABLED, "Aktiveret" },
		{ AcsMriKeys_db.DISABLED, "Deaktiveret" },
		{ AcsMriKeys_db.DEFERRED, "Udsat" },
		{ AcsMriKeys_db.NO_COMMIT, "Ingen commit" },
		{ AcsMriKeys_db.UNCOMMITTED_READ, "Ubekr\u00e6ftet l\u00e6sning" },
		{ AcsMriKeys_db.CURSOR_STABILITY, "Cursorstabilitet" },
		{ AcsMriKeys_db.CURSOR_STABILITY_WITH_KEEP_LOCKS, "Cursorstabilitet med KEEP LOCKS" },
		{ AcsMriKeys_db.READ_STABILITY, "L\u00e6sestabilitet" },
		{ AcsMriKeys_db.REPEATABLE_READ, "Garanteret genl\u00e6sning" },

		{ AcsMriKeys_db.COLUMN_HEADING_TOO_LONG_DBCS_WARNING, "Kolonneoverskriften overskrider den maksimale l\u00e6ngde p\u00e5 %1$s byte.  Alle angivne DBCS-tegn repr\u00e6senterer mellem to og fire byte." },
		{ AcsMriKeys_db.COLUMN_INVALID_CANT_CHANGE_GENERATED_VALUE, "Den genererede v\u00e6rdi kan ikke angives som %1$s, n\u00e5r du \u00e6ndrer en eksisterende kolonne, hvor den genererede v\u00e6rdi ikke allerede er fastsat til %1$s." },
		{ AcsMriKeys_db.COLUMN_INVALID_GENERATED_TYPE_NOT_ALLOWED_IN_VERSIONED_TABLE, "Kolonnen %1$s er ikke tilladt, fordi en tabel med bevaret historik ikke kan have en kolonne med en genereret v\u00e6rdi for identitet, r\u00e6kke-id, eller r\u00e6kke\u00e6ndring." },
		{ AcsMriKeys_db.COLUMN_INVALID_GENERATED_VALUE_ALREADY_SPECIFIED, "Kolonnen %1$s er ikke tilladt, fordi kun \u00e9n kolonne med en genereret v\u00e6rdi p\u00e5 %3$s er tilladt i en tabel.\r\nKolonnen %2$s er allerede angivet med en genereret v\u00e6rdi p\u00e5 %3$s." },
		{ AcsMriKeys_db.COLUMN_INVALID_IDENTITY_ALREADY_SPECIFIED, "Kolonnen %1$s er ikke tilladt, fordi kun id-kolonner er tilladt i en tabel.  Kolonnen %2$s er allerede fastsat som id-kolonne." },
		{ AcsMriKeys_db.COLUMN_INVALID_ROW_BEGIN_TIMESTAMP_ALREADY_SPECIFIED, "Kolonnen %1$s er ikke tilladt, fordi kun \u00e9n kolonne med en genereret v\u00e6rdi for Begynd r\u00e6kke er tilladt i en tabel. Kolonnen %2$s er allerede angivet med den genererede v\u00e6rdi for Begynd r\u00e6kke." },
		{ AcsMriKeys_db.COLUMN_INVALID_ROW_CHANGE_TIMESTAMP_ALREADY_SPECIFIED, "Kolonnen %1$s er ikke tilladt, fordi kun \u00e9n kolonne med tidsstempelattributten for r\u00e6kke\u00e6ndring er tilladt i tabellen. Kolonnen %2$s er allerede angivet som havende tidsstempelattributten for r\u00e6kke\u00e6ndring." },
		{ AcsMriKeys_db.COLUMN_INVALID_ROW_END_TIMESTAMP_ALREADY_SPECIFIED, "Kolonnen %1$s er ikke tilladt, fordi kun \u00e9n kolonne med en genereret v\u00e6rdi for Afslut r\u00e6kke er tilladt i en tabel.  Kolonnen %2$s er allerede angivet med den genererede v\u00e6rdi for Afslut r\u00e6kke." },
		{ AcsMriKeys_db.COLUMN_INVALID_ROWID_ALREADY_SPECIFIED, "Kolonnen %1$s er ikke tilladt, fordi kun \u00e9n ROWID-kolonne er tilladt i en tabel.  Kolonnen %2$s er allerede fastsat som ROWID-kolonne." },
		{ AcsMriKeys_db.COLUMN_INVALID_SHORT_NAME_MATCHES_OTHER_SHORT_NAME, "Kolonnen %1$s er ikke tilladt, fordi systemnavnet svarer til systemnavnet p\u00e5 en kolonne, der allerede er i listen." },
		{ AcsMriKeys_db.COLUMN_INVALID_SHORT_NAME_MATCHES_OTHER_SQL_NAME, "Kolonnen %1$s er ikke tilladt, fordi systemnavnet svarer til SQL-navnet p\u00e5 en kolonne, der allerede er i listen." },
		{ AcsMriKeys_db.COLUMN_INVALID_SQL_NAME_MATCHES_OTHER_SHORT_NAME, "Kolonnen %1$s er ikke tilladt, fordi SQL-navnet svarer til systemnavnet p\u00e5 en kolonne, der allerede er i listen." },
		{ AcsMriKeys_db.COLUMN_INVALID_SQL_NAME_MATCHES_OTHER_SQL_NAME, "Kolonnen %1$s er ikke tilladt, fordi dens SQL-navn svarer til en kolonne, der allerede er i listen." },
		{ AcsMriKeys_db.COLUMN_INVALID_TRANSACTION_START_ID_ALREADY_SPECIFIED, "Kolonnen %1$s er ikke tilladt, fordi kun \u00e9n kolonne med en genereret v\u00e6rdi for Transaktionsstart-id er tilladt i en tabel. Kolonnen %2$s er allerede angivet med den genererede v\u00e6rdi for Transaktionsstart-id." },
		{ AcsMriKeys_db.COLUMN_INVALID_UDT_NOT_IN_TABLE_ASP, "Kolonnen %1$s kan ikke tilf\u00f8jes, fordi den brugerdefinerede DISTINCT-type, den er baseret p\u00e5, ikke er i den samme lagerpulje som tabellen." },

		{ AcsMriKeys_db.CONSTRAINT_NAME_NOT_UNIQUE, "Betingelsen %1$s er allerede defineret for denne tabel." },
		{ AcsMriKeys_db.CONSTRAINT_NAME_MUST_BE_SPECIFIED_IF_TEXT_ENTERED, "Angiv et navn for at definere tekstv\u00e6rdien for betingelsen." },

		{ AcsMriKeys_db.CANNOT_REMOVE_COLUMN, "Kan ikke fjerne kolonne" },
		{ AcsMriKeys_db.CANNOT_REMOVE_COLUMN_IN_PARTITION_KEY, "Kolonnen %1$s kan ikke fjernes, fordi den er en del af partitioneringsn\u00f8glen." },
		{ AcsMriKeys_db.CANNOT_REMOVE_COLUMN_USED_IN_CONSTRAINTS, "Kolonnen %1$s kan ikke fjernes, fordi den bruges af f\u00f8lgende betingelser." },
		{ AcsMriKeys_db.CANNOT_REMOVE_LAST_EXISTING_COLUMN, "Den sidste eksisterende kolonne kan ikke fjernes." },

		{ AcsMriKeys_db.DUPLICATE_PARTITION_KEY, "En eller flere af de angivne n\u00f8glev\u00e6rdier bruges allerede af en anden partition p\u00e5 listen." },
		{ AcsMriKeys_db.DUPLICATE_PARTITION_NAME, "Der findes allerede en partition med dette navn p\u00e5 listen." },
		{ AcsMriKeys_db.DUPLICATE_PARTITION_NUMBER, "Der findes allerede en partition med dette nummer p\u00e5 listen." },

		{ AcsMriKeys_db.CANNOT_REFRESH_NON_MQT, "%1$s er ikke en materialiseret foresp\u00f8rgselstabel og kan derfor ikke opfriskes." },

		{ AcsMriKeys_db.SORT_SEQUENCE_LANGID_WITH_PARENTHESIZED_SHR_OR_UNQ, "%1$s   (%2$s)" },

		{ AcsMriKeys_db.SORT_SEQUENCE_NAME, "Navn p\u00e5 sorteringsr\u00e6kkef\u00f8lge" },
		{ AcsMriKeys_db.SORT_SEQUENCE_SCHEMA, "Skema for sorteringsr\u00e6kkef\u00f8lge" },

		{ AcsMriKeys_db.SORT_SEQUENCE_TABLE_INVALID, "%1$s er ikke en gyldig tabel for sorteringssekvens" },
		{ AcsMriKeys_db.LANGID_INVALID, "%1$s er ikke en gyldig sprog-id." },

		{ AcsMriKeys_db.SCHEMA_DOES_NOT_EXIST, "Skemaet %1$s findes ikke i databasen %2$s." },

		{ AcsMriKeys_db.UNKNOWN_ERROR, "Der er opst\u00e5et en ukendt fejl." },

		{ AcsMriKeys_db.TYPE, "Type" },
		{ AcsMriKeys_db.DESCRIPTION, "Beskrivelse" },
		{ AcsMriKeys_db.NOT_ASSIGNED, "Ikke tildelt" },

		{ AcsMriKeys_db.NO_TABLE_OR_PARTITION_INFO_PROVIDED, "Der er ingen partitions- eller tabeloplysninger angivet til at hente tabelpartitionsliste" },
		{ AcsMriKeys_db.UNKNOWN_NAMING_ERROR, "Der er opst\u00e5et en ukendt navngivningsfejl." },
		{ AcsMriKeys_db.UNKNOWN_NAMING_ERROR_SPECIFIC_NAME, "%1$s medf\u00f8rte en ukendt navngivningsfejl." },
		{ AcsMriKeys_db.NAME_INVALID_HEX_RANGE, "%1$s m\u00e5 ikke indeholde EBCDIC-tegnene fra X'00' til X'3F' og X'FF'." },
		{ AcsMriKeys_db.NAME_INVALID_LENGTH, "%1$s skal v\u00e6re p\u00e5 mindst %2$s tegn og mindre end eller lig med %3$s tegn." },
		{ AcsMriKeys_db.NAME_INVALID_SQL_COMPRESSED_DELIMITED_IDENTIFIER, "%1$s er ikke en gyldig skilletegnssepareret SQL-id." },
		{ AcsMriKeys_db.NAME_INVALID_SQL_EXPANDED_DELIMITED_IDENTIFIER, "%1$s er ikke en gyldig udvidet skilletegnssepareret SQL-id." },
		{ AcsMriKeys_db.NAME_INVALID_SQL_ORDINARY_IDENTIFIER, "%1$s er ikke en almindelig SQL-id.  Navnet skal v\u00e6re med store bogstaver fulgt af nul eller flere tegn, der skal v\u00e6re store bogstaver, et tal eller en understregning." },
		{ AcsMriKeys_db.NAME_INVALID_SYSTEM_DELIMITED_IDENTIFIER, "%1$s er ikke en gyldig skilletegnssepareret system-id. Navnet skal v\u00e6re i dobbelte anf\u00f8rselstegn og kan ikke indeholde stjerne (*), blanktegn ( ), sp\u00f8rgsm\u00e5lstegn (?) eller dobbelte anf\u00f8rselstegn (\")." },
		{ AcsMriKeys_db.NAME_INVALID_SYSTEM_ORDINARY_IDENTIFIER, "%1$s er ikke en gyldig almindelig system-id. Navnet skal v\u00e6re med store bogstaver fulgt af nul eller flere tegn, der skal v\u00e6re store bogstaver, et tal eller en understregning." },
		{ AcsMriKeys_db.NAME_NOT_VALID, "Det angivne navn er ikke et gyldigt SQL-navn eller systemnavn." },

		{ AcsMriKeys_db.STATISTIC_NAME_CONTAINS_DOUBLE_QUOTE, "V\u00e6rdien \"%1$s\" indeholder et eller flere dobbelte anf\u00f8rselstegn (\"), der ikke er tilladt i statiske navne." },
		{ AcsMriKeys_db.STATISTIC_NAME_TOO_LONG, "V\u00e6rdien \"%1$s\" overskrider begr\u00e6nsningen p\u00e5 128 tegn for statiske navne." },

		{ AcsMriKeys_db.PENDING, "Venter" },
		{ AcsMriKeys_db.CANDIDATE, "Kandidat" },

		{ AcsMriKeys_db.CHECK_JOBLOG, "Fejl under udf\u00f8relse af den valgte funktion.  V\u00e6lg knappen Joblog, hvis du vil have flere oplysninger." },

		{ AcsMriKeys_db.ENTER_CATEGORY, "Angiv kategori" },
		{ AcsMriKeys_db.ENTER_DESCRIPTION, "Angiv beskrivelse" },

		{ AcsMriKeys_db.USER_LACKS_REQUIRED_AUTHORITY, "Brugeren %1$s har ikke %2$s-autorisation, som kr\u00e6ves til denne funktion." },
		{ AcsMriKeys_db.USER_LACKS_REQUIRED_OBJECT_AUTHORITY, "Brugeren %1$s har ikke %2$s-autorisation til %3$s, som kr\u00e6ves til denne funktion." },
		{ AcsMriKeys_db.USER_LACKS_REQUIRED_OBJECT_PRIVILEGE, "Brugeren %1$s har ikke SQL %2$s-rettighed til %3$s, som kr\u00e6ves til denne funktion." },
		{ AcsMriKeys_db.SCHEMA_NOT_AUTHORIZED, "Brugeren %1$s har ikke autorisation til at bruge skemaet %2$s." },
		{ AcsMriKeys_db.OBJECT_NOT_FOUND_IN_SCHEMA, "%1$s findes ikke i skemaet %2$s." },

		{ AcsMriKeys_db.AUTHORITY_JOB_CONTROL, "Jobkontrol (*JOBCTL)." },
		{ AcsMriKeys_db.AUTHORITY_OBJECT_MANAGEMENT, "Objektstyring (*OBJMGT)" },
		{ AcsMriKeys_db.AUTHORITY_USE, "Brug (*USE)" },
		{ AcsMriKeys_db.MATERIALIZED_QUERY, "Materialiseret foresp\u00f8rgsel" },
		{ AcsMriKeys_db.PARTITIONED, "Partitioneret" },
		{ AcsMriKeys_db.DISTRIBUTED, "Distribueret" },

		{ AcsMriKeys_db.AUIML_OK_BUTTON, "OK" },
		{ AcsMriKeys_db.AUIML_CANCEL_BUTTON, "Annull\u00e9r" },
		{ AcsMriKeys_db.INFORMATION, "Orienterende meddelelse" },
		{ AcsMriKeys_db.WARNING, "Advarsel" },
		{ AcsMriKeys_db.QUESTION, "Sp\u00f8rgsm\u00e5l" },
		{ AcsMriKeys_db.JOBLOG_BUTTON, "Joblog" },
		{ AcsMriKeys_db.CONTINUE_BUTTON, "Forts\u00e6t" },
		{ AcsMriKeys_db.QUIT_BUTTON, "Afslut" },
		{ AcsMriKeys_db.JOBLOG_CANNOT_BE_DISPLAYED, "Jobloggen kan ikke vises." },
		{ AcsMriKeys_db.LABEL_OR_COMMENT_TOO_LONG_DBCS_WARNING, "Teksten overskrider den maksimale l\u00e6ngde p\u00e5 %1$s byte. Alle angivne DBCS-tegn repr\u00e6senterer mellem to og fire byte." },

		{ AcsMriKeys_db.DECOMPOSITION, "Dekomposition" },
		{ AcsMriKeys_db.TARGET_NAMESPACE, "Navneomr\u00e5de for destination" },
		{ AcsMriKeys_db.SCHEMA_LOCATION, "Skemaplacering" },
		{ AcsMriKeys_db.UPDATE_FREQUENCY, "Opdateringshyppighed" },
		{ AcsMriKeys_db.NEVER_UPDATED, "Aldrig opdateret" },
		{ AcsMriKeys_db.UP_TO_DATE, "Opdateret" },
		{ AcsMriKeys_db.CHANGES_PENDING, "Udest\u00e5ende \u00e6ndringer" },
		{ AcsMriKeys_db.ENABLE, "Aktiv\u00e9r" },
		{ AcsMriKeys_db.ENABLE_WITH_DATA_CHECK, "Med datakontrol" },
		{ AcsMriKeys_db.ENABLE_WITHOUT_DATA_CHECK, "Uden datakontrol" },
		{ AcsMriKeys_db.DISABLE, "Deaktiv\u00e9r" },
	};
	
	/**
	 * Supplies the rows ListResourceBundle turns into its key lookup, and is called by that base
	 * class rather than by application code. Each row must have exactly two elements, key first
	 * and value second, and ListResourceBundle rejects a null key or value with a
	 * NullPointerException. A pattern's conversions must match the arguments callers pass:
	 * PLAN_CACHE_MINIMUM uses "%1$d%2$s", so formatting it with an Integer 5 and " MB" gives
	 * "Minimumsværdi (5 MB)", while passing a String as the first argument makes String.format
	 * throw IllegalFormatConversionException. Entries written with "%s" or "%d" instead of "%1$s"
	 * fill by argument order, so reordering those arguments changes the text.
	 */
	@Override
	protected Object[][] getContents() {
		// Returns the static table itself, not a copy, so every instance of this bundle hands out
		// the same array. Changing an entry at runtime would change what later lookups return.
		return m_contents;
	}
}

/*
 * Supplies the Dutch text for the database tool's messages, window titles, labels, menus, table
 * columns and dialog strings as a java.util.ListResourceBundle. A static two-column table pairs
 * each key constant from AcsMriKeys_db with its translated string. ListResourceBundle reads that
 * table through getContents the first time a key is looked up and builds its own map from it. The
 * _nl suffix follows the ResourceBundle naming rule for locale variants, so a lookup on this
 * bundle's base name with a Dutch locale reaches this class. Many values carry
 * java.util.Formatter-style placeholders, such as %1$s or %2$d, that callers fill in.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;

import java.util.ListResourceBundle;

/**
 * Its only behaviour is to hand the translation table to ListResourceBundle. Lookup and fallback
 * come from the library. A key missing here makes handleGetObject return null, so getObject tries
 * the parent bundle in the ResourceBundle chain. If no bundle in the chain has the key, it throws
 * MissingResourceException.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_db_nl extends ListResourceBundle {
  /**
   * Each row is {key, text}. The key must be a String, or the library's cast fails with
   * ClassCastException. A null key or null text makes the first lookup throw NullPointerException.
   * If two rows resolve to the same key string, the later row overwrites the earlier one in the
   * library's map, so row order matters only for duplicates. Positional placeholders let a
   * translation reorder its arguments. For example, MSG_SQL_ERROR formatted with "42704", "-204"
   * and "x" gives three lines: the state, the vendor code and the message. A %d placeholder, as in
   * PARSE_EXCEPTION_MESSAGE, needs an integral argument when passed through java.util.Formatter,
   * or formatting throws IllegalFormatConversionException.
   */
  private static final Object[][] m_contents =

  {
    { AcsMriKeys_db.MSG_NOT_FOUND, "%1$s niet gevonden." }, //$NON-NLS-1$ //$NON-NLS-2$

    { AcsMriKeys_db.MSG_CONTINUE_TO_PERFORMANCE_CENTER, "Wilt u doorgaan naar het SQL Performance Center?" }, //$NON-NLS-1$

    { AcsMriKeys_db.MSG_RETRIEVING_LIST,   "Lijst wordt opgehaald van systeem..." },

    { AcsMriKeys_db.MSG_NO_STATEMENT_AVAILABLE, "Geen instructie beschikbaar." }, //$NON-NLS-1$

    { AcsMriKeys_db.MSG_RSS_DB_CONNECTION, //$NON-NLS-1$
      "Verbonden met relationele database %1$s op %2$s als %3$s-%4$s " 
      + "met JDBC-configuratie '%5$s'." }, //$NON-NLS-1$

    { AcsMriKeys_db.MSG_STATEMENT_SAVE_SUCCESS, "Instructies opgeslagen naar \"%1$s\" in %2$s" }, //$NON-NLS-1$

    { AcsMriKeys_db.MSG_STATEMENT_SAVE_CANCELLED, "Instructies niet opgeslagen" }, //$NON-NLS-1$

    { AcsMriKeys_db.MSG_SCHEMA_MUST_BE_SPECIFIED, "Schema moet worden opgegeven" }, //$NON-NLS-1$

    { AcsMriKeys_db.MSG_PERFORMANCE_NAME_NOT_UNIQUE, //$NON-NLS-1$
      "Er bestaat al een item met de naam \"%1$s\".  Geef een andere naam op." }, //$NON-NLS-1$

    { AcsMriKeys_db.MSG_PERFORMANCE_NAME_CANNOT_BE_QDBPM, //$NON-NLS-1$
      "De naam \"QDBPM\" is gereserveerd voor intern gebruik.  Voer een andere naam in." }, //$NON-NLS-1$

    { AcsMriKeys_db.MSG_PERFORMANCE_NAME_CANNOT_CONTAIN_APOSTROPHE, //$NON-NLS-1$
      "De naam mag geen apostrof bevatten." }, //$NON-NLS-1$

    { AcsMriKeys_db.MSG_PERFORMANCE_NAME_MUST_BE_SPECIFIED,  //$NON-NLS-1$
      "Er moet een naam met een lengte van 1 tot 30 tekens worden opgegeven." }, //$NON-NLS-1$

    { AcsMriKeys_db.MSG_PERFORMANCE_NAME_PREFIX_Q_TMPMON_RESERVED, //$NON-NLS-1$
      "Namen die beginnen met \"Q_TMPMON_\" zijn gereserveerd voor intern gebruik.  Voer een naam in die niet begint met dit voorvoegsel." }, //$NON-NLS-1$

    { AcsMriKeys_db.MSG_RENAME_PERFORMANCE_DATA, "Geef de nieuwe naam op voor \"%1$s\"" }, //$NON-NLS-1$

    { AcsMriKeys_db.MSG_SQL_ERROR, "SQL-status: %1$s\nLeverancierscode: %2$s\nBericht: %3$s" }, //$NON-NLS-1$

    { AcsMriKeys_db.MSG_VERIFY_CONFIRMATION, //$NON-NLS-1$
      "Het kan even duren om alle SQL-prestatiegegevens te controleren. De actie wordt uitgevoerd op de achtergrond, zodat u kunt blijven doorwerken. \r\n\r\nWilt u doorgaan?" }, //$NON-NLS-1$

    { AcsMriKeys_db.MSG_USER_NOT_AUTHORIZED_TO_SCHEMA, //$NON-NLS-1$
      "%1$s gebruiker heeft geen machtiging voor het schema %2$s." }, //$NON-NLS-1$

    { AcsMriKeys_db.MSG_OBJECT_DOES_NOT_EXIST, "%1$s bestaat niet." }, //$NON-NLS-1$

    { AcsMriKeys_db.MSG_USER_LACKS_SQL_PRIVILEGE_TO_OBJECT, //$NON-NLS-1$
      "Gebruiker %1$s beschikt niet over de SQL SELECT-machtiging voor %2$s in %3$s, die voor deze bewerking vereist is." }, //$NON-NLS-1$

    { AcsMriKeys_db.MSG_CONFIRM_END_MONITORS, "Weet u zeker dat u de geselecteerde monitors wilt beëindigen?" }, //$NON-NLS-1$

    { AcsMriKeys_db.MSG_UNABLE_TO_END_MONITORS, "De volgende monitors konden niet worden beëindigd:\r\n\r\n" }, //$NON-NLS-1$

    { AcsMriKeys_db.MSG_CONFIRM_DELETE_OBJECTS, "Weet u zeker dat u de geselecteerde objecten wilt wissen?" }, //$NON-NLS-1$

    { AcsMriKeys_db.MSG_CONFIRM_DELETE_ASSOCIATED_DATA, "Wilt u de gegevens (%1$s) die zijn gekoppeld aan %2$s ook wissen?" }, //$NON-NLS-1$

    { AcsMriKeys_db.MSG_UNABLE_TO_DELETE_OBJECTS, "De volgende objecten konden niet worden gewist:\r\n\r\n" }, //$NON-NLS-1$

    { AcsMriKeys_db.MSG_ITEM_REASON, "%1$s   [ Reden:  %2$s ]" }, //$NON-NLS-1$

    { AcsMriKeys_db.MSG_RENAME, "Geef een nieuwe naam op:" }, //$NON-NLS-1$

    { AcsMriKeys_db.MSG_STATEMENT_SUCCESSFUL,                "Instructie is met succes uitgevoerd" }, //$NON-NLS-1$
    { AcsMriKeys_db.MSG_STATEMENT_SUCCESSFUL_WITH_WARNINGS,  "Instructie is uitgevoerd met waarschuwingen" }, //$NON-NLS-1$
    { AcsMriKeys_db.MSG_RSS_RUN_INFO,                        "%1$s(%2$s)" }, //$NON-NLS-1$
    { AcsMriKeys_db.MSG_RSS_TIME_IN_TWO_UNITS,               "%1$s  =  %2$s" }, //$NON-NLS-1$
    { AcsMriKeys_db.MSG_RSS_TIMESTAMPED_MESSAGE,             "[ %1$s ]  %2$s" }, //$NON-NLS-1$
    { AcsMriKeys_db.MSG_RSS_PROCESSING_ENDED_DUE_TO_ERROR,   "De verwerking werd afgebroken, omdat de gemarkeerde instructie niet met succes werd uitgevoerd" }, //$NON-NLS-1$
    { AcsMriKeys_db.MSG_RSS_ROWS_AFFECTED,                   "%1$s rijen werden beïnvloed door de instructie" }, //$NON-NLS-1$
    { AcsMriKeys_db.MSG_RSS_PROCESSING_STOPPED_BY_USER,      "***** Verwerking gestopt door gebruiker *****" }, //$NON-NLS-1$
    { AcsMriKeys_db.MSG_RSS_HIDING_RESULTS,                  "***** Gebruikersoptie voor het verbergen van resultaten voor 'Uitvoeren vanaf selectie' of 'Alles uitvoeren' is van kracht *****" }, //$NON-NLS-1$
    { AcsMriKeys_db.MSG_RSS_ACTION,                          "%1$s..." }, //$NON-NLS-1$
    { AcsMriKeys_db.MSG_RSS_PARSING_ERROR,                   "##### Ontledingsfout bij regel %1$s ##### - %2$s" }, //$NON-NLS-1$
    { AcsMriKeys_db.MSG_RSS_USER_CANCELLED_VE,               "Visual Explain is geannuleerd door gebruiker" }, //$NON-NLS-1$
    { AcsMriKeys_db.MSG_RSS_SYNTAX_CHECK_SUCCESS,            "Syntaxiscontrole is gelukt." }, //$NON-NLS-1$
    { AcsMriKeys_db.MSG_RSS_INTERNAL_ERROR,                  "##### Interne fout ##### - %1$s" }, //$NON-NLS-1$
    { AcsMriKeys_db.MSG_RSS_RETURN_CODE,                     "Retourcode = %1$s" }, //$NON-NLS-1$
    { AcsMriKeys_db.MSG_RSS_OUTPUT_PARAMETER,                "Uitvoerparameter #%1$s = %2$s" }, //$NON-NLS-1$
    { AcsMriKeys_db.MSG_RSS_OUTPUT_PARAMETER_WITH_NAME,      "Uitvoerparameter #%1$s (%2$s) = %3$s" }, //$NON-NLS-1$

    { AcsMriKeys_db.MSG_RSS_CANNOT_SHOW_VE, //$NON-NLS-1$
      "Het diagram kan niet worden afgebeeld omdat er geen toegangsplangegevens voor de instructie zijn verzameld." }, //$NON-NLS-1$

    { AcsMriKeys_db.MSG_RSS_NO_VE_BECAUSE_OF_QUERY_OPEN_TIME, //$NON-NLS-1$
      "Dit kan gebeuren als 'Tijd dat query open staat' op het tabblad Prestaties van het dialoogvenster JDBC-configuratie niet is ingesteld op 'Objecten volledig openen'." }, //$NON-NLS-1$

    { AcsMriKeys_db.MSG_RSS_PENDING_VE, //$NON-NLS-1$
      "U hebt gevraagd om Visual Explain met alle grafische gegevens.  Om alle runtime-informatie voor de query goed te kunnen vastleggen, moet de instructie worden gesloten.  Maar er zijn ongelezen resultaatrijen die na sluiting van de instructie niet meer beschikbaar zijn.  Daarom krijgt u eerst de mogelijkheid om die resultaatrijen alsnog te lezen. Visual Explain wacht totdat u dat gedaan hebt.  Zodra u klaar bent om de instructie te sluiten en verder te gaan met Visual Explain, kiest u 'Visual Explain afbeelden' in het menu." }, //$NON-NLS-1$

    { AcsMriKeys_db.MSG_RSS_APPLY_JDBC_CONFIGURATION,        "JDBC-configuratie toepassen..." }, //$NON-NLS-1$
    { AcsMriKeys_db.MSG_RSS_ACTION_WILL_CLOSE_RESULTS,       "Alle op dit moment geopende resultaten worden gesloten.  Wilt u doorgaan?" }, //$NON-NLS-1$
    { AcsMriKeys_db.MSG_RSS_NO_STATEMENT_SELECTED,           "Er is geen instructie geselecteerd" }, //$NON-NLS-1$
    { AcsMriKeys_db.MSG_RSS_CL_NOT_VALID_FOR_VE,             "CL-opdrachten kunnen niet worden verwerkt door Visual Explain" }, //$NON-NLS-1$

    { AcsMriKeys_db.MSG_CHANGE_PLAN_SCORE, //$NON-NLS-1$
      "Geef de nieuwe planscore voor het geselecteerde plan of de geselecteerde plannen op. Een hogere scorewaarde verkleint de kans dat het plan wordt verwijderd uit de plancache." }, //$NON-NLS-1$

    { AcsMriKeys_db.MSG_DELETE_PLAN, //$NON-NLS-1$
      "Weet u zeker dat u het geselecteerde plan of de geselecteerde plannen in de SQL-systeemplancache wilt wissen?" }, //$NON-NLS-1$

    { AcsMriKeys_db.MSG_REMOVE_LONGEST_RUN, //$NON-NLS-1$
      "Weet u zeker dat u de geselecteerde uitvoering(en) wilt verwijderen uit het plan? \r\n\r\nOpmerking: de uitvoeringstijd van de geselecteerde runs wordt ook meegeteld in de totale tijd voor het plan, ook als ze uit de lijst van langst lopende runs zijn verwijderd." }, //$NON-NLS-1$

    { AcsMriKeys_db.MSG_FAILED_TO_RETRIEVE_STATEMENT_AND_VARIABLES, //$NON-NLS-1$
      "Ophalen van SQL-instructie met variabelen is mislukt" }, //$NON-NLS-1$

    { AcsMriKeys_db.MSG_MUST_LOAD_ALL_DATA_TO_SORT, //$NON-NLS-1$
    "U moet eerst alle gegevens laden voordat de resultaten kunnen worden gesorteerd." }, //$NON-NLS-1$

    { AcsMriKeys_db.MSG_WOULD_YOU_LIKE_TO_LOAD_ALL_DATA, //$NON-NLS-1$
    "Wilt u alle gegevens nu laden?" }, //$NON-NLS-1$

    { AcsMriKeys_db.MSG_WORK_WITH_SQL_STATEMENT_IN_RSS_HINT, //$NON-NLS-1$
    "Werken met de SQL-instructie in 'SQL-scripts uitvoeren'" }, //$NON-NLS-1$

    { AcsMriKeys_db.MSG_COMPARE_REQUIRES_TWO_DATA_SETS, //$NON-NLS-1$
    "U kunt niet dezelfde gegevensset voor SQL-prestaties opgeven voor beide selecties." }, //$NON-NLS-1$

    { AcsMriKeys_db.MSG_STARTING_GRAPHICAL_DEBUGGER, //$NON-NLS-1$
    "Grafische foutopsporing starten..." }, //$NON-NLS-1$

    { AcsMriKeys_db.MSG_FAILED_TO_ENABLE_SQL_PORTABILITY_CHECK, //$NON-NLS-1$
    "Fout bij inschakelen van SQL-overdraagbaarheidscontrole." }, //$NON-NLS-1$

    { AcsMriKeys_db.MSG_CONNECTING,     "Bezig met verbinden..." }, //$NON-NLS-1$
    { AcsMriKeys_db.MSG_SEARCH,         "Zoeken..." }, //$NON-NLS-1$
    { AcsMriKeys_db.MSG_ERROR_RETRIEVING_RESULTS, "Fout bij ophalen van resultaten\r\n%1$s" }, //$NON-NLS-1$

    { AcsMriKeys_db.MSG_DBMONITOR_START_SUCCESS, "SQL-prestatiemonitor '%1$s' is gestart." }, //$NON-NLS-1$
    { AcsMriKeys_db.MSG_DBMONITOR_END_SUCCESS, "SQL-prestatiemonitor '%1$s' is zonder problemen beëindigd." }, //$NON-NLS-1$
    { AcsMriKeys_db.MSG_DBMONITOR_END_FAILED, "Beëindigen van SQL-prestatiemonitor '%1$s' is mislukt." }, //$NON-NLS-1$
    { AcsMriKeys_db.MSG_DBMONITOR_DELETE_SUCCESS, "SQL-prestatiemonitor '%1$s' is gewist." }, //$NON-NLS-1$
    { AcsMriKeys_db.MSG_DBMONITOR_DELETE_FAILED, "Wissen van SQL-prestatiemonitor '%1$s' is mislukt." }, //$NON-NLS-1$
    { AcsMriKeys_db.MSG_RSS_ACTION_WILL_END_DBMONITOR, "SQL-prestatiemonitor '%1$s' wordt beëindigd. Wilt u doorgaan?" }, //$NON-NLS-1$
    { AcsMriKeys_db.MSG_FILTER_SELECTED_BUT_VALUE_NOT_SPECIFIED, "'%1$s' is geselecteerd maar er is geen waarde opgegeven." }, //$NON-NLS-1$

    { AcsMriKeys_db.HTML_RUN_SQL_SCRIPTS_DESC, //$NON-NLS-1$
      "<p><b>SQL-scripts uitvoeren</b> is een handig hulpprogramma voor het uitvoeren van SQL-instructies en CL-opdrachten.</p>" //$NON-NLS-1$
      + "<p>Voor deze taak is een systeemconfiguratie vereist.  Als u een systeemconfiguratie wilt toevoegen of wijzigen, kiest u <b>Systeemconfiguraties</b> uit de <b>Beheertaken</b>.</p>" }, //$NON-NLS-1$

    { AcsMriKeys_db.HTML_SQL_PERFORMANCE_CENTER_DESC, //$NON-NLS-1$
      "<p><b>SQL Performance Center</b> bevat een set tools om u te helpen bij het optimaliseren van de SQL in uw databasetoepassingen. </p>" //$NON-NLS-1$
      + "<ul><li><b>analyseren</b> - Biedt een overzicht van verzamelde prestatiegegevens die fungeert als een beginpunt voor een diepere analyse met behulp van drill-down-navigatie.</li>" //$NON-NLS-1$
      + "<li><b>Vergelijken</b> - Een vergelijkingsoverzicht bekijken van twee of meer verzamelingen prestatiegegevens, waarna u er twee van kiest voor een diepgaande vergelijking van instructies.</li>" //$NON-NLS-1$
      + "<li><b>Instructies afbeelden</b> - Werken met SQL-instructies in de SQL-plancache of in een verzameling van prestatiegegevens.</li>" //$NON-NLS-1$
      + "<li><b>Visual Explain</b> - Genereer een grafische weergave van de uitvoering van het instructie-uitvoeringsplan om te zien hoe uw SQL-instructies werken. </li>" //$NON-NLS-1$
      + "<li><b>SQL-plancache</b> - De instellingen van de SQL-plancache van het systeem beheren. </li></ul></p>" //$NON-NLS-1$
      + "<p>Voor deze taak is een systeemconfiguratie vereist.  Als u een systeemconfiguratie wilt toevoegen of wijzigen, kiest u <b>Systeemconfiguraties</b> uit de <b>Beheertaken</b>.</p>" }, //$NON-NLS-1$

    { AcsMriKeys_db.HTML_DB_ADMIN_GUI_DESC,
      "<p>De interface voor het beheren van DB2 for i-databases op uw IBM i-systeem.</p><p>" //$NON-NLS-1$
      + "Voor deze taak is een systeemconfiguratie vereist.  Als u een systeemconfiguratie wilt toevoegen of wijzigen, kiest u <b>Systeemconfiguraties</b> uit de <b>Beheertaken</b>.</p>" }, //$NON-NLS-1$


    //
    //  titles
    //

    { AcsMriKeys_db.TITLE_SYSTEM_AND_DB, "%1$s(%2$s)" }, //$NON-NLS-1$
    { AcsMriKeys_db.TITLE_GENERIC, "%1$s - %2$s" }, //$NON-NLS-1$
    { AcsMriKeys_db.TITLE_RUN_SQL_SCRIPTS, "%1$s - SQL-scripts uitvoeren - %2$s" }, //$NON-NLS-1$
    { AcsMriKeys_db.TITLE_SQL_PERFORMANCE_CENTER,  "SQL Performance Center - %1$s" }, //$NON-NLS-1$
    { AcsMriKeys_db.TITLE_ANALYSIS_OVERVIEW,       "%1$s - Analyse van SQL-prestatiegegevens - %2$s" }, //$NON-NLS-1$
    { AcsMriKeys_db.TITLE_ANALYSIS_REPORT_VIEWER,  "%1$s - %2$s - %3$s" }, //$NON-NLS-1$
    { AcsMriKeys_db.TITLE_SAVE_STATEMENTS,         "Instructies opslaan naar %1$s" }, //$NON-NLS-1$
    { AcsMriKeys_db.TITLE_COMPARE_OVERVIEW,        "Vergelijking van SQL-prestatiegegevens - %1$s" }, //$NON-NLS-1$
    { AcsMriKeys_db.TITLE_COMPARE_STATEMENTS,      "Vergelijking van prestatiegegevens SQL-instructies - %1$s" }, //$NON-NLS-1$
    { AcsMriKeys_db.TITLE_SHOW_STATEMENTS,         "%1$s - Instructies - %2$s" }, //$NON-NLS-1$
    { AcsMriKeys_db.TITLE_PLAN_CACHE_STATEMENTS,   "Instructies SQL-plancache - %1$s" }, //$NON-NLS-1$
    { AcsMriKeys_db.TITLE_JDBC_CONFIGURATION,      "JDBC-configuratie" }, //$NON-NLS-1$
    { AcsMriKeys_db.TITLE_LONGEST_RUNS,            "Langste uitvoeringen SQL-instructies - %1$s" }, //$NON-NLS-1$
    { AcsMriKeys_db.TITLE_USER_HISTORY, "Gebruikershistorie - %1$s" }, //$NON-NLS-1$
    { AcsMriKeys_db.TITLE_ACTIVE_JOBS, "Actieve taken - %1$s" }, //$NON-NLS-1$
    { AcsMriKeys_db.TITLE_JOB_HISTORY, "Taakhistorie - %1$s" }, //$NON-NLS-1$
    { AcsMriKeys_db.TITLE_TOTAL_STATEMENTS_PROCESSED,        "Totaal aantal verwerkte instructies" }, //$NON-NLS-1$
    { AcsMriKeys_db.TITLE_STATEMENT_DETAILS,       "Instructiedetails" }, //$NON-NLS-1$
    { AcsMriKeys_db.TITLE_STATEMENT_COMPARISON,    "Instructievergelijking" }, //$NON-NLS-1$
    { AcsMriKeys_db.TITLE_DATA_SET_ONE,            "Gegevensset een" }, //$NON-NLS-1$
    { AcsMriKeys_db.TITLE_DATA_SET_TWO,            "Gegevensset twee" }, //$NON-NLS-1$
    { AcsMriKeys_db.TITLE_FILTERS,                 "Filters" }, //$NON-NLS-1$
    { AcsMriKeys_db.TITLE_JOB_LOG,                 "%1$s Taaklogboek - %2$s" }, //$NON-NLS-1$

    { AcsMriKeys_db.TITLE_VE_ADVISOR,                       "Index en Statistics Advisor" }, //$NON-NLS-1$
    { AcsMriKeys_db.TITLE_DB_ADMIN_GUI, "Schema's - %1$s" }, //$NON-NLS-1$
    { AcsMriKeys_db.TITLE_CONTENTS, "Inhoud van %1$s - %2$s" }, //$NON-NLS-1$
    { AcsMriKeys_db.TITLE_PARTITION_DETAILS, "Partitiegegevens voor %1$s" }, //$NON-NLS-1$
    { AcsMriKeys_db.TITLE_MQTS, "MQT's voor %1$s" }, //$NON-NLS-1$
    { AcsMriKeys_db.TITLE_MQTS_FOR_TABLES, "MQT's voor tabellen in %1$s" }, //$NON-NLS-1$
    { AcsMriKeys_db.TITLE_MQTS_FOR_VIEWS, "MQT's voor views in %1$s" }, //$NON-NLS-1$
    { AcsMriKeys_db.TITLE_RELATED_OBJECTS, "Objecten gerelateerd aan %1$s" }, //$NON-NLS-1$
    { AcsMriKeys_db.TITLE_INDEXES, "Indexen voor %1$s" }, //$NON-NLS-1$
    { AcsMriKeys_db.TITLE_TABLE_PARTITIONS, "%1$s tabelpartities" }, //$NON-NLS-1$
    { AcsMriKeys_db.TITLE_ADVISED_INDEXS, "Geadviseerde indexen voor %1$s" }, //$NON-NLS-1$
    { AcsMriKeys_db.TITLE_CONDENSED_ADVISED_INDEXS, "Geadviseerde indexen (gecomprimeerd) voor %1$s" }, //$NON-NLS-1$
    { AcsMriKeys_db.TITLE_QUERY_OPTIONS, "Queryopties - %1$s" }, //$NON-NLS-1$
    { AcsMriKeys_db.TITLE_NEW_SNAPSHOT, "Nieuwe momentopname van SQL-plancache - %1$s" }, //$NON-NLS-1$
    { AcsMriKeys_db.TITLE_NEW_EVENT_MONITOR, "Nieuwe eventmonitor voor SQL-plancache - %1$s" }, //$NON-NLS-1$

    //
    // widget labels
    //
    
    { AcsMriKeys_db.LBL_GENERIC,                   "%1$s: %2$s" }, //$NON-NLS-1$
    { AcsMriKeys_db.LBL_SYSTEM,                    "Systeem:" }, //$NON-NLS-1$
    { AcsMriKeys_db.LBL_DATABASE,                  "Database:" }, //$NON-NLS-1$
    { AcsMriKeys_db.LBL_NAME,                      "Naam:" }, //$NON-NLS-1$
    { AcsMriKeys_db.LBL_SCHEMA,                    "Schema:" }, //$NON-NLS-1$
    { AcsMriKeys_db.LBL_CATEGORY,                  "Categorie:" }, //$NON-NLS-1$
    { AcsMriKeys_db.LBL_JDBC_CONFIGURATION,        "JDBC-configuratie:" }, //$NON-NLS-1$
    { AcsMriKeys_db.LBL_TIME_RUN,                  "Tijd van uitvoering:" }, //$NON-NLS-1$
    { AcsMriKeys_db.LBL_ATTRIBUTE,                 "Kenmerk:" }, //$NON-NLS-1$

    { AcsMriKeys_db.LBL_COMPARE_DATA_AT_STATEMENT_LEVEL, "Vergelijk gegevenssets op instructieniveau:" }, //$NON-NLS-1$
    { AcsMriKeys_db.LBL_SCHEMA_MASK, "Schemamasker:" }, //$NON-NLS-1$
    { AcsMriKeys_db.LBL_MINIMUM_RUNTIME, "Minimale uitvoeringstijd:" }, //$NON-NLS-1$
    { AcsMriKeys_db.LBL_MINIMUM_DIFFERENCE, "Minimaal verschil (%):" }, //$NON-NLS-1$
    { AcsMriKeys_db.LBL_STATEMENTS_WITH_MULTIPLE_PLANS, "Instructies met meerdere of afwijkende plannen" }, //$NON-NLS-1$
    { AcsMriKeys_db.LBL_PLAN_CACHE_DATA, "Op te nemen SQL-plancachegegevens" }, //$NON-NLS-1$
    { AcsMriKeys_db.LBL_ALL_PLANS, "Allle plannen" }, //$NON-NLS-1$
    { AcsMriKeys_db.LBL_PLANS_MATCHING_FILTER, "Plannen die voldoen aan de volgende criteria" }, //$NON-NLS-1$
    { AcsMriKeys_db.LBL_MONITORED_EVENT, "Bewaakte event:" }, //$NON-NLS-1$

    //
    // menu labels
    //
    
    { AcsMriKeys_db.MENU_OPTIONS, "&Opties" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENU_REPORT_SELECTION, "Rapportselectie" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENU_RUN, "&Uitvoeren" }, //$NON-NLS-1$

    { AcsMriKeys_db.MENU_VISUAL_EXPLAIN, "VisualE&xplain" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENU_MONITOR, "&Monitor" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENU_CONNECTION, "&Verbinding" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENU_PLAN, "Plan" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENU_APPLY_JDBC_CONFIG, "JDBC-configuratie toepassen" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENU_OUTPUT_AND_MESSAGES, "Uitvoer en berichten" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENU_SQL_FORMATTER, "SQL-indelingsprogramma" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENU_DATA, "Gegevens" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENU_WORK_WITH, "Werken met" }, //$NON-NLS-1$

    //
    // menu item labels 
    //

    { AcsMriKeys_db.MENUITEM_COLUMNS, "&Kolommen..." }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_SORT, "&Sorteren..." }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_INCLUDE, "Opne&men..." }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_SAVE_LIST_CONTENTS, "&Inhoud lijst opslaan..." }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_END, "Ei&nde" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_IMPORT, "Importeren..." }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_ANALYZE, "&Analyseren" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_SHOW_STATEMENTS, "&Instructies afbeelden" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_COMPARE, "&Vergelijken" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_DELETE, "&Wissen... "}, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_RENAME, "&Naam wijzigen..." }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_VERIFY, "Controleren..." }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_SAVE_RESULTS, "&Resultaten opslaan..." }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_SAVE_RESULTS_TO_TABLE, "Resultaten &uploaden..." }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_HELP_TOPICS,        "Help-&onderwerpen" }, //$NON-NLS-1$

    { AcsMriKeys_db.MENUITEM_DEFINITION, "Definitie" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_DESCRIPTION, "Omschrijving" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_SHOW_INDEXES, "Indexen afbeelden" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_SHOW_MQTS, "Gematerialiseerde querytabellen afbeelden" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_SHOW_RELATED, "Gerelateerd weergeven" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_GENERATE_SQL, "SQL genereren..." }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_STATISTIC_DATA, "Statistische gegevens" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_EXPLAIN_SQL, "SQL afbeelden" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_PROPERTIES, "Eigenschappen" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_INVESTIGATE, "&Onderzoeken" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_COMMENTS, "Commentaar..." }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_VIEW_RESULTS_OPTION, "&Resultaten" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_MODIFY_QUERY_OPTION, "&Query wijzigen" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_PRINT, "Afdrukken..." }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_RECENT_FILES, "Recente bestanden" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_CONNECT_TO_DB, "Verbinden met database..." }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_RECONNECT_TO_DB, "Opnieuw verbinden" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_DISCONNECT_FROM_DB, "Verbinding verbreken" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_CHANGE_QUERY_ATTRIBUTES, "Querykenmerken wijzigen..." }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_EDIT_JDBC_CONFIG, "JDBC-configuratie bewerken" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_JDBC_CONFIGURATIONS, "JDBC-configuraties..." }, //$NON-NLS-1$

    { AcsMriKeys_db.MENUITEM_CLEAR_LIST, "&Lijst leegmaken" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_OPEN_IN_NEW_WINDOW, "In nieuw venster openen" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_RENAME_TAB, "Naam tabblad wijzigen" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_CLOSE, "Sluiten" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_CLOSE_OTHERS, "Overige sluiten" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_CLOSE_ALL, "Alles sluiten" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_CLOSE_ALL_RESULTS, "Alle resultaten sluiten" }, //$NON-NLS-1$

    { AcsMriKeys_db.MENUITEM_REDO, "Opnieuw" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_FIND, "Zoeken" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_FIND_NEXT, "Volgende zoeken" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_FIND_AND_REPLACE, "Zoeken en vervangen" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_SELECT_ALL, "Alles selecteren" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_INSERT_EXAMPLES, "Invoegen vanuit voorbeelden..." }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_PROMPT_CL, "Prompt-CL..." }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_STOP_ON_ERROR, "Stoppen bij fout" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_RESULTS_IN_WINDOW, "Resultaten afbeelden in een afzonderlijk venster" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_RUN_ON_DOUBLE_CLICK, "Instructie uitvoeren bij dubbelklikken" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_HIDE_RESULTS, "Resultaten van 'Alles uitvoeren' of 'Uitvoeren vanaf selectie' verbergen" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_ENABLE_SAVE_RESULTS, "Opslaan van resultaten inschakelen" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_JOB_LOG, "Taaklogboek" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_JOB_DETAILS, "Taakinformatie" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_SQL_DETAILS, "SQL-gegevens voor taak" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_CLEAR_ERRORS, "Fouten verwijderen" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_CLEAR_MESSAGES, "Berichten verwijderen" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_FONT, "Lettertype" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_RUN_ALL, "Alle" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_RUN_FROM_SELECTED, "Vanaf selectie" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_RUN_SELECTED, "Geselecteerd" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_STOP_AFTER_CURRENT, "Stoppen na huidige instructie" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_CANCEL_REQUEST, "Opdracht annuleren" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_SYNTAX_CHECK, "Syntaxiscontrole" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_SYSTEM_DEBUGGER, "Foutopsporingsprogramma" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_SELECT_SCHEMAS, "Selecteer schema's..." }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_START_PERFORMACE_MONITOR, "SQL-prestatiemonitor starten..." }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_EXPLAIN, "Verklaren" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_RUN_AND_EXPLAIN, "Uitvoeren en verklaren" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_EXPLAIN_WHILE_RUNNING, "Verklaren tijdens uitvoering" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_VISUAL_EXPLAIN, "Visual Explain" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_SHOW_VISUAL_EXPLAIN, "Visual Explain afbeelden" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_CANCEL_VISUAL_EXPLAIN, "Visual Explain annuleren" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_WORK_WITH_SQL_STATEMENT, "Werken met SQL-instructie" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_WORK_WITH_SQL_STATEMENT_AND_VARIABLES, "Werken met SQL-instructie en variabelen" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_SAVE_TO_NEW, "Opslaan naar nieuw(e)..." }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_REMOVE, "Verwijderen..." }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_LOAD_ALL_DATA, "Alle gegevens laden" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_SHOW_LONGEST_RUNS, "Langste uitvoeringen afbeelden" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_SHOW_ACTIVE_JOBS, "Actieve taken afbeelden" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_SHOW_JOB_HISTORY, "Taakhistorie afbeelden" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_SHOW_USER_HISTORY, "Gebruikershistorie afbeelden" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_CHANGE_PLAN_SCORE, "Planscore wijzigen..." }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_SHOW_STATEMENTS_USER_HAS_RUN, "Door gebruiker uitgevoerde instructies afbeelden..." }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_CHANGE_SELECTIONS, "Selecties wijzigen..." }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_LINE_NUMBERS, "Regelnummers" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_LOWER_PANE, "Onderste venster" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_SEPARATE_WINDOW, "Afzonderlijk venster" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_DOCK_AS_TAB, "Docken als Tab" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_FORMAT_SELECTED, "Geselecteerde items indelen" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_CONFIGURE, "Configureren..." }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_TOGGLE_COMMENTS, "Commentaar in- of uitschakelen" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_NEW_WINDOW, "Nieuw venster" }, //$NON-NLS-1$

    { AcsMriKeys_db.MENUITEM_HIGHLIGHT_NEXT_STATEMENT, "Volgende instructie accentueren na uitvoeren geselecteerde items" }, //$NON-NLS-1$

    { AcsMriKeys_db.MENUITEM_IGNORE_NOT_FOUND_ON_DROP, "Fout 'Object niet gevonden' negeren bij DROP" }, //$NON-NLS-1$

    { AcsMriKeys_db.MENUITEM_CHECK_SQL_PORTABILITY, "SQL-overdraagbaarheid controleren" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_INCLUDE_DEBUG_MSGS_IN_JOBLOG, "Foutopsporingsberichten opnemen in taaklogboek" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_INSERT, "Invoegen" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_SHOW_OBJECT_REFERENCES, "Objectverwijzingen afbeelden" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_PERMISSIONS, "Machtigingen" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_NEW_BASED_ON, "Gebaseerd op..." }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_NEW_SOURCED_FUNCTION, "Nieuwe afgeleide functie..." }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_UPDATE_TEXT_INDEX, "&Bijwerken..." }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_REPRIME_TEXT_INDEX, "Opnieuw voo&rbewerken" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_RESET_USAGE_COUNTS, "Gebruikstellingen resetten..." }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_PARTITION_DETAILS, "Partitiegegevens" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_LOCK_HOLDERS, "Vergrendelingsobjecten" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_LOCKED_ROWS, "Vergrendelde rijen" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_ADVISED_INDEXES, "Geadviseerde indexen" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_CONDENSE_ADVISED_INDEXES, "Voorgestelde indexen comprimeren" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_PRUNE_ADVISED_INDEXES, "Alle geadviseerde indexen opschonen" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_CLEAR_ADVISED_INDEXES, "Alle geadviseerde indexen leegmaken" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_RELATED_OBJECTS, "Samenhangende objecten" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_MQTS, "Gematerialiseerde querytabellen" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_REFRESH_TABLE, "Tabel vernieuwen" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_JOURNALING, "Journaal bijhouden" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_PLAN_CACHE_STATEMENTS, "Instructies SQL-plancache..." }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_REMOVE_FROM_LIST, "Verwijderen uit lijst" }, //$NON-NLS-1$

    { AcsMriKeys_db.MENUITEM_SHOW_SQL, "SQL afbeelden" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_STATISTIC_REQUESTS, "Statistische opdrachten" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_SHOW_QUERY_OPTIONS, "Queryopties afbeelden" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_INSERT_GENERATED_SQL, "Gegenereerde SQL invoegen..." }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_VIEW, "Bekijken..." }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_EDIT, "Bewerken..." }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_CLEAR, "Wissen..." }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_COPY, "Kopiëren..." }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_EXPORT, "Exporteren..." }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_INITIALIZE, "Initialiseren..." }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_REORGANIZE, "Reorganiseren..." }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_EXIT_ALL, "Alles afsluiten" }, //$NON-NLS-1$

    { AcsMriKeys_db.MENUITEM_NO_CONNECTION, "Geen verbinding" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_CONNECT_TO_SAME, "Verbinden met zelfde" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_PROMPT_CONNECTION, "Vragen om verbinding" }, //$NON-NLS-1$
    
    { AcsMriKeys_db.MENUITEM_VIEW_ENTRIES, "Items bekijken..." }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_CHANGE_RECEIVERS, "Ontvangers wijzigen" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_MANAGE_TABLES, "Tabellen beheren" }, //$NON-NLS-1$
    
    { AcsMriKeys_db.MENUITEM_PASTE_DEFINITION, "Definitie plakken" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_CHANGE_TEXT, "Tekst wijzigen..." }, //$NON-NLS-1$

    { AcsMriKeys_db.MENUITEM_ICON_HELP, "Pictogram Help" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_SELECTED_ICON, "Pictogram Geselecteerd" }, //$NON-NLS-1$

    //
    // column labels used in tables
    //

    { AcsMriKeys_db.COLUMN_NAME, "Naam" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_SYSTEM_NAME, "Systeemnaam" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_STATUS, "Status" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_SCHEMA, "Schema" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_TABLE, "Tabel" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_CREATED_BY, "Gemaakt door" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_DATE_CREATED, "Aanmaakdatum" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_METRIC, "Type meetgegeven" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_VALUE, "Waarde" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_REPORTS, "Rapporten" }, //$NON-NLS-1$
    { AcsMriKeys_db.SPECIAL_REGISTERS, "Speciale registers" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_DIFFERENCE, "Verschil (%)" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_OWNER, "Eigenaar" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_TEXT, "Tekst" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_LAST_ALTERED, "Laatst gewijzigd" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_DEFINER, "Gedefinieerd door" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_TYPE, "Type" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_HISTORY_VERSION, "Historieversie" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_LAST_QUERY_STATS_USE, "Laatste gebruik querygegevens" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_LAST_QUERY_USE, "Laatste gebruik query" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_QUERY_STATS_USE_COUNT, "Aantal gebruikte querystatistieken" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_QUERY_USE_COUNT, "Aantal gebruikte query's" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_LAST_USED, "Laatst gebruikt" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_DAYS_USED_COUNT, "Aantal gebruikte dagen" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_DAYS_USED_COUNT_RESET_DATE, "Resetdatum voor aantal gebruikte dagen" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_PARTITIONS, "Partities" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_LAST_CHANGED, "Laatst gewijzigd" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_SIZE, "Grootte" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_ROW_COUNT, "Aantal rijen" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_DELETED_ROW_COUNT, "Aantal gewiste rijen" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_KEY_COLUMNS, "Sleutelkolommen" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_KEY_COLUMN_COUNT, "Aantal sleutelkolommen" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_OWNING_INDEX, "Bovenliggende index" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_OWNING_INDEX_OWNER, "Eigenaar bovenliggende index" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_OWNING_INDEX_PARTITION, "Partitie bovenliggende index" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_OWNING_INDEX_SYSTEM_NAME, "Systeemnaam bovenliggende index" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_OWNING_INDEX_TEXT, "Tekst bovenliggende index" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_OWNING_INDEX_TYPE, "Type bovenliggende index" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_MAXIMUM_SIZE, "Maximumgrootte" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_SPECIFIC_NAME, "Specifieke naam" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_TOTAL_PARAMETERS, "Totaal parameters" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_INPUT_PARAMETERS, "Invoerparameters" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_OUTPUT_PARAMETERS, "Uitvoerparameters" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_INPUT_OUTPUT_PARAMETERS, "Invoer-/uitvoerparameters" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_FENCED, "Afgeschermd" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_RETURNS, "Retourneert" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_SECURE, "Beveiligd" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_PROGRAM_LANGUAGE, "Programmataal" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_STATE, "Status" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_CHECK_PENDING, "Wachten op controle" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_REFERENCED_OBJECT, "Verwijzingsobject" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_PARTITION, "Partitie" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_COLUMN_NAME, "Kolomnaam" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_MAXIMUM_ASSIGNED_VALUE, "Maximaal toegewezen waarde" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_DATA_TYPE, "Gegevenstype" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_PROGRAM_LOCATION, "Programmalocatie" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_DEFAULT_SQL_SCHEMA, "SQL-standaardschema" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_SOURCE_DATA_TYPE, "Bron gegevenstype" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_TABLE_OR_VIEW, "Tabel of view" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_FIRING_ORDER, "Startvolgorde" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_EVENT, "Event" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_WHEN, "Wanneer" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_OPERATIVE, "Operationeel" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_INDEX_ID, "Index-ID" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_LANGUAGE, "Taal" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_ATTRIBUTE, "Kenmerk" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_DETAIL, "Detail" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_FORMAT, "Indeling" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_SERVER_ID, "Server-ID" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_UPDATE_MINIMUM, "Minimum bijwerken" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_UPDATE_MODE, "Werkstand Bijwerken" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_LAST_UPDATED, "Laatst bijgewerkt" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_LAST_UPDATE_STATUS, "Status laatste wijziging:" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_COLLECTION_NAME, "Naam verzameling" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_STAGING_TABLE_NAME, "Naam verzameltabel" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_PARTITION_KEY_CLAUSE, "Partitiesleutelclausule" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_SYSTEM_SCHEMA, "Systeemschema" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_LAST_REFRESHED, "Laatst vernieuwd" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_MAINTENANCE, "Onderhoud" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_INITIAL_DATA, "Aanvangsgegevens" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_REFRESH_MODE, "Vernieuwingswerkstand" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_ISOLATION_LEVEL, "Vergrendelingsniveau" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_LANGUAGE_ID, "Taal-ID" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_SQL_STATEMENT, "SQL-instructie" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_TABLE_SYSTEM_NAME, "Systeemnaam tabel" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_TABLE_SCHEMA, "Tabelschema" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_TABLE_SYSTEM_SCHEMA, "Schema tabelsysteem" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_TABLE_PARTITION, "Tabelpartitie" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_CONSTRAINED_TABLE, "Beperkte tabel" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_JOURNAL_SCHEMA, "Journaalschema" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_JOURNAL_NAME, "Journaalnaam" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_DATABASE, "Database" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_CREATE, "Maken" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_MESSAGE_ID, "Bericht-ID" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_MESSAGE, "Bericht" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_SENT, "Verzonden" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_SEVERITY, "Severity" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_SECOND_LEVEL_TEXT, "Tekst van niveau 2" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_FROM_USER, "Van gebruiker" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_FROM_LIBRARY, "Van bibliotheek" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_FROM_PROGRAM, "Van programma" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_FROM_MODULE, "Van module" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_FROM_PROCEDURE, "Van procedure" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_FROM_INSTRUCTION, "Van instructie" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_TO_LIBRARY, "Naar bibliotheek" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_TO_PROGRAM, "Naar programma" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_TO_MODULE, "Naar module" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_TO_PROCEDURE, "Naar procedure" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_TO_INSTRUCTION, "Naar instructie" }, //$NON-NLS-1$

    //
    // general strings
    //
    
    { AcsMriKeys_db.SQL_PERFORMANCE_CENTER,       "SQL Performance Center" }, //$NON-NLS-1$
    { AcsMriKeys_db.RUN_SQL_SCRIPTS, "SQL-scripts uitvoeren" }, //$NON-NLS-1$
    { AcsMriKeys_db.VISUAL_EXPLAIN,               "Visual Explain" }, //$NON-NLS-1$
    { AcsMriKeys_db.ANALYSIS_REPORTS,             "Analyserapporten" }, //$NON-NLS-1$
    { AcsMriKeys_db.DB_MONITOR,                   "Prestatiemonitor" }, //$NON-NLS-1$
    { AcsMriKeys_db.DB_MONITORS,   "Prestatiemonitors" }, //$NON-NLS-1$
    { AcsMriKeys_db.PC_SNAPSHOT,                  "Momentopname plancache" }, //$NON-NLS-1$
    { AcsMriKeys_db.PC_SNAPSHOTS,                  "Momentopnamen plancache" }, //$NON-NLS-1$
    { AcsMriKeys_db.PC_EVENT_MONITOR,  "Eventmonitor voor plancache" }, //$NON-NLS-1$
    { AcsMriKeys_db.PC_EVENT_MONITORS,  "Eventmonitors voor plancache" }, //$NON-NLS-1$
    { AcsMriKeys_db.PLAN_CACHE,  "Plancache" }, //$NON-NLS-1$

    { AcsMriKeys_db.MESSAGES,  "Berichten" }, //$NON-NLS-1$

    { AcsMriKeys_db.GLOBAL_VARIABLES_AND_SPECIAL_REGISTERS,      "Globale variabelen en speciale registers" }, //$NON-NLS-1$
    { AcsMriKeys_db.GENERAL_SUMMARY,              "Totaaloverzicht" }, //$NON-NLS-1$
    { AcsMriKeys_db.SQL_FILES,                    "SQL-bestanden" }, //$NON-NLS-1$
    { AcsMriKeys_db.STATUS_STARTED,               "Gestart" }, //$NON-NLS-1$
    { AcsMriKeys_db.STATUS_ENDED,                 "Beëindigd op" }, //$NON-NLS-1$
    { AcsMriKeys_db.STATUS_IMPORTED,              "Geïmporteerd" }, //$NON-NLS-1$
    { AcsMriKeys_db.NOT_CONNECTED,                "Geen verbinding" }, //$NON-NLS-1$
    { AcsMriKeys_db.NO_CONNECTION,                "Geen databaseverbinding" }, //$NON-NLS-1$
    { AcsMriKeys_db.UNTITLED,                     "Zonder titel" }, //$NON-NLS-1$
    { AcsMriKeys_db.SELECT_REPORT,                "< Selecteer een rapport >" }, //$NON-NLS-1$
    { AcsMriKeys_db.NO_FILES,                     "Geen bestanden" }, //$NON-NLS-1$
    { AcsMriKeys_db.SQL_PLAN_CACHE,               "SQL-plancache" }, //$NON-NLS-1$
    { AcsMriKeys_db.STATEMENTS,                           "Instructies" }, //$NON-NLS-1$
    { AcsMriKeys_db.TIME_IN_MILLISECONDS,         "%1$s ms" }, //$NON-NLS-1$
    { AcsMriKeys_db.TIME_IN_SECONDS,              "%1$s sec" }, //$NON-NLS-1$
    { AcsMriKeys_db.TIME_IN_MINUTES,              "%1$s min" }, //$NON-NLS-1$
    { AcsMriKeys_db.NO_DATA_AVAILABLE,            "Geen gegevens beschikbaar" }, //$NON-NLS-1$
    { AcsMriKeys_db.RETRIEVING_DATA,              "Gegevens ophalen..." }, //$NON-NLS-1$
    { AcsMriKeys_db.RUN_ALL,                      "Alles uitvoeren" }, //$NON-NLS-1$
    { AcsMriKeys_db.RUN_FROM_SELECTED,            "Selectie uitvoeren" }, //$NON-NLS-1$
    { AcsMriKeys_db.RUN_SELECTED,                 "Selectie uitvoeren" }, //$NON-NLS-1$

    { AcsMriKeys_db.MATCHING_STATEMENTS, "Overeenkomende instructies" }, //$NON-NLS-1$
    { AcsMriKeys_db.SQL_STATEMENTS_WITH_SAME_TEXT, "SQL-instructies met dezelfde instructietekst" }, //$NON-NLS-1$
    { AcsMriKeys_db.NEVER, "Nooit" }, //$NON-NLS-1$
    { AcsMriKeys_db.ALWAYS, "Altijd" }, //$NON-NLS-1$
    { AcsMriKeys_db.FOR_THIS_SESSION, "Voor deze sessie" }, //$NON-NLS-1$
    { AcsMriKeys_db.EXAMPLES, "Voorbeelden" }, //$NON-NLS-1$
    { AcsMriKeys_db.INDEX_ADVICE, "Indexadvies" }, //$NON-NLS-1$
    { AcsMriKeys_db.LOADING, "Bezig met laden..." }, //$NON-NLS-1$

    { AcsMriKeys_db.LOCAL, "Lokaal" }, //$NON-NLS-1$
    { AcsMriKeys_db.CASCADED, "Trapsgewijs" }, //$NON-NLS-1$
    { AcsMriKeys_db.ASP_GROUP,        "ASP-groep" }, //$NON-NLS-1$
    { AcsMriKeys_db.ASP_NUMBER,         "ASP-nummer" }, //$NON-NLS-1$
    { AcsMriKeys_db.DB_ADMIN_GUI, "Schema's" }, //$NON-NLS-1$
    { AcsMriKeys_db.ARRAY, "Array" }, //$NON-NLS-1$
    { AcsMriKeys_db.DISTINCT, "Distinct" }, //$NON-NLS-1$
    { AcsMriKeys_db.INITIALLY_DEFERRED, "Initialisatie uitgesteld" }, //$NON-NLS-1$
    { AcsMriKeys_db.INITIALLY_IMMEDIATE, "Initialisatie onmiddellijk" }, //$NON-NLS-1$
    { AcsMriKeys_db.BY_HEX_VALUE, "Op hexadecimale waarde" }, //$NON-NLS-1$
    { AcsMriKeys_db.FOR_ALL_PARTITIONS, "Voor alle partities" }, //$NON-NLS-1$
    { AcsMriKeys_db.FOR_EACH_PARTITION, "Voor elke partitie" }, //$NON-NLS-1$
    { AcsMriKeys_db.INDEX_ADVISOR_GENERATED_INDEX, "Index gegenereerd door de Index Advisor" }, //$NON-NLS-1$
    { AcsMriKeys_db.TABLE_DOES_NOT_CONTAIN_SQL_PERFORMANCE_DATA,  //$NON-NLS-1$
        "De geselecteerde tabel bevat geen SQL-prestatiegegevens.\r\n\r\nSelecteer een andere tabel."         //$NON-NLS-1$
    },
    { AcsMriKeys_db.HEALTH_CENTER,    "Health Center" }, //$NON-NLS-1$
    { AcsMriKeys_db.ALL,    "Alle" }, //$NON-NLS-1$
    { AcsMriKeys_db.PLAN_REMOVAL,    "Verwijderen van plan" }, //$NON-NLS-1$
    { AcsMriKeys_db.JPEG_FORMAT,    "JPEG-indeliing" }, //$NON-NLS-1$
    { AcsMriKeys_db.PLAN_CACHE_SAME, "*ZELFDE (%1$s%2$s)" }, //$NON-NLS-1$
    { AcsMriKeys_db.PLAN_CACHE_DEFAULT, "*STANDAARD (%1$s%2$s)" }, //$NON-NLS-1$
    { AcsMriKeys_db.PLAN_CACHE_MINIMUM, "Minimumwaarde (%1$d%2$s)" }, //$NON-NLS-1$
    { AcsMriKeys_db.PLAN_CACHE_MAXIMUM, "Maximumwaarde (%1$d%2$s)" }, //$NON-NLS-1$
    { AcsMriKeys_db.PLAN_CACHE_RESET, "Resetten van activiteitsdrempelwaarden" }, //$NON-NLS-1$
    { AcsMriKeys_db.PLAN_CACHE_SPECIFY, "Geef een waarde op%1$s:" }, //$NON-NLS-1$
    { AcsMriKeys_db.LIST_NO_ACTIONS, "- Geen acties -" }, //$NON-NLS-1$
    { AcsMriKeys_db.ALIASES, "Aliassen" }, //$NON-NLS-1$
    { AcsMriKeys_db.ALL_OBJECTS, "Alle databaseobjecten" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_MASKS, "Kolommaskers" }, //$NON-NLS-1$
    { AcsMriKeys_db.CONSTRAINTS, "Voorwaarden" }, //$NON-NLS-1$
    { AcsMriKeys_db.DATABASES, "Databases" }, //$NON-NLS-1$
    { AcsMriKeys_db.FUNCTIONS, "Functies" }, //$NON-NLS-1$
    { AcsMriKeys_db.GLOBAL_VARIABLES, "Globale variabelen" }, //$NON-NLS-1$
    { AcsMriKeys_db.INDEXES, "Indexen" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOURNALS, "Journalen" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOURNAL_RECEIVERS, "Journaalontvangers" }, //$NON-NLS-1$
    { AcsMriKeys_db.OMNIFIND_TEXT_INDEXES, "OmniFind-tekstindexen" }, //$NON-NLS-1$
    { AcsMriKeys_db.PROCEDURES, "Procedures" }, //$NON-NLS-1$
    { AcsMriKeys_db.ROW_PERMISSIONS, "Rijmachtigingen" }, //$NON-NLS-1$
    { AcsMriKeys_db.SCHEMAS, "Schema's" }, //$NON-NLS-1$
    { AcsMriKeys_db.SEQUENCES, "Reeksen" }, //$NON-NLS-1$
    { AcsMriKeys_db.SQL_PACKAGES, "SQL-pakketten" }, //$NON-NLS-1$
    { AcsMriKeys_db.TABLES, "Tabellen" }, //$NON-NLS-1$
    { AcsMriKeys_db.TRIGGERS, "Triggers" }, //$NON-NLS-1$
    { AcsMriKeys_db.TYPES, "Typen" }, //$NON-NLS-1$
    { AcsMriKeys_db.VIEWS, "Views" }, //$NON-NLS-1$
    { AcsMriKeys_db.XML_SCHEMA_REPOSITORY, "XML-schema repository (XSR)" }, //$NON-NLS-1$
    { AcsMriKeys_db.ALIAS, "Alias" }, //$NON-NLS-1$
    { AcsMriKeys_db.ALIAS_FOR_TABLE, "Alias (tabel)" }, //$NON-NLS-1$
    { AcsMriKeys_db.ALIAS_FOR_VIEW, "Alias (view)" }, //$NON-NLS-1$
    { AcsMriKeys_db.ARRAY_TYPE, "Arraytype" }, //$NON-NLS-1$
    { AcsMriKeys_db.BUILT_IN_TYPE, "Ingebouwd type" }, //$NON-NLS-1$
    { AcsMriKeys_db.CHECK_CONSTRAINT, "Controlevoorwaarde" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN, "Column" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_MASK, "Kolommasker" }, //$NON-NLS-1$
    { AcsMriKeys_db.DISTINCT_TYPE, "Type DISTINCT" }, //$NON-NLS-1$
    { AcsMriKeys_db.FOREIGN_KEY_CONSTRAINT, "Externe sleutelvoorwaarde" }, //$NON-NLS-1$
    { AcsMriKeys_db.FUNCTION, "Functie" }, //$NON-NLS-1$
    { AcsMriKeys_db.GLOBAL_VARIABLE, "Globale variabele" }, //$NON-NLS-1$
    { AcsMriKeys_db.HASH_PARTITION, "Hashingpartitie" }, //$NON-NLS-1$
    { AcsMriKeys_db.INDEX, "Index" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOURNAL, "Journaal" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOURNAL_RECEIVER, "Journaalontvanger" }, //$NON-NLS-1$
    { AcsMriKeys_db.KEYED_LOGICAL_FILE, "Logisch bestand met sleutel" }, //$NON-NLS-1$
    { AcsMriKeys_db.KEYED_PHYSICAL_FILE, "Fysiek bestand met sleutel" }, //$NON-NLS-1$
    { AcsMriKeys_db.MATERIALIZED_QUERY_TABLE, "Opgebouwde querytabel" }, //$NON-NLS-1$
    { AcsMriKeys_db.OMNIFIND_TEXT_SEARCH, "OmniFind Text Search" }, //$NON-NLS-1$
    { AcsMriKeys_db.PRIMARY_KEY_CONSTRAINT, "Primaire sleutelvoorwaarde" }, //$NON-NLS-1$
    { AcsMriKeys_db.PROCEDURE, "Procedure" }, //$NON-NLS-1$
    { AcsMriKeys_db.RANGE_PARTITION, "Bereik partitie" }, //$NON-NLS-1$
    { AcsMriKeys_db.RELATION_DATABASE_DIRECTORY_ENTRY, "Directory van de relationele database" }, //$NON-NLS-1$
    { AcsMriKeys_db.ROW_PERMISSION, "Rijmachtiging" }, //$NON-NLS-1$
    { AcsMriKeys_db.SCHEMA, "Schema" }, //$NON-NLS-1$
    { AcsMriKeys_db.SEQUENCE, "Reeks" }, //$NON-NLS-1$
    { AcsMriKeys_db.SQL_PACKAGE, "SQL-pakket" }, //$NON-NLS-1$
    { AcsMriKeys_db.TABLE_MATERIALIZED_QUERY, "Tabel (gematerialiseerde query)" }, //$NON-NLS-1$
    { AcsMriKeys_db.TABLE_SYSTEM_PERIOD_TEMPORAL, "Tabel (tijdelijke systeemperiode)" }, //$NON-NLS-1$
    { AcsMriKeys_db.TABLE_HISTORY, "Tabel (historie)" }, //$NON-NLS-1$
    { AcsMriKeys_db.TABLE, "Tabel" }, //$NON-NLS-1$
    { AcsMriKeys_db.TEMPORARY_INDEX, "Tijdelijke index" }, //$NON-NLS-1$
    { AcsMriKeys_db.TEXT_INDEX, "Tekstindex" }, //$NON-NLS-1$
    { AcsMriKeys_db.TRIGGER, "Trigger" }, //$NON-NLS-1$
    { AcsMriKeys_db.UNIQUE_KEY_CONSTRAINT, "Unieke sleutelvoorwaarde" }, //$NON-NLS-1$
    { AcsMriKeys_db.VIEW, "Bekijken" }, //$NON-NLS-1$
    { AcsMriKeys_db.VIEW_ALIAS, "Alias bekijken" }, //$NON-NLS-1$
    { AcsMriKeys_db.XML_SCHEMA, "XML-schema" }, //$NON-NLS-1$
    //
    // titles of windows/panels
    //

    { AcsMriKeys_db.PANEL_TITLE_VISUAL_EXPLAIN_MAIN,  "Visual Explain - %1$s - %2$s" }, //$NON-NLS-1$
    { AcsMriKeys_db.PANEL_TITLE_VISUAL_EXPLAIN_MAIN_SHORT,  "Visual Explain - %1$s" }, //$NON-NLS-1$
    { AcsMriKeys_db.VE_PANEL_STATEMENT,           "Instructietekst" }, //$NON-NLS-1$
    { AcsMriKeys_db.PANEL_TITLE_OVERVIEW,         "Overview" }, //$NON-NLS-1$
    { AcsMriKeys_db.PANEL_TITLE_VISUAL_EXPLAIN_OVERVIEW,         "Overzicht - Visual Explain" }, //$NON-NLS-1$

    { AcsMriKeys_db.NO_STATISTIC,  "Geen statistische gegevens" }, //$NON-NLS-1$
    { AcsMriKeys_db.STALE_STATS,  "Verouderde statistische gegevens" }, //$NON-NLS-1$

    { AcsMriKeys_db.UNKNOWN, "Onbekend" }, //$NON-NLS-1$
    { AcsMriKeys_db.SORT_SEQUENCE_HEX, "Geen (sorteren op hexadecimale waarde)" }, //$NON-NLS-1$
    { AcsMriKeys_db.EXPECTED_SORT_SEQUENCE, "Bij het maken van deze index moet de databaseverbinding de sorteervolgorde %1$s hebben." }, //$NON-NLS-1$
    { AcsMriKeys_db.EVI, "EVI" }, //$NON-NLS-1$
    { AcsMriKeys_db.BINARY_RADIX, "Binaire radix" }, //$NON-NLS-1$
    { AcsMriKeys_db.SORT_SEQUENCE_JOB, "Sorteervolgorde van de taak" }, //$NON-NLS-1$
    { AcsMriKeys_db.SORT_SEQUENCE_LANGIDSHR, "Tabel voor Gelijke prioriteit" }, //$NON-NLS-1$
    { AcsMriKeys_db.SORT_SEQUENCE_LANGIDUNQ, "Tabel voor Eigen prioriteit" }, //$NON-NLS-1$
    { AcsMriKeys_db.CREATE, "Maken..." }, //$NON-NLS-1$
    { AcsMriKeys_db.TABLE_NAME, "Tabelnaam" }, //$NON-NLS-1$
    { AcsMriKeys_db.INDEX_TYPE, "Indextype" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMNS, "Kolommen" }, //$NON-NLS-1$
    { AcsMriKeys_db.SORT_SEQUENCE, "Sorteervolgorde" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLLECT, "Verzamelen" }, //$NON-NLS-1$
    { AcsMriKeys_db.REASON, "Reden " }, //$NON-NLS-1$
    { AcsMriKeys_db.IMPORTANCE, "Belang" }, //$NON-NLS-1$

    { AcsMriKeys_db.VISUAL_EXPLAIN_CONFIRM_NEW_PLAN_REQUEST, //$NON-NLS-1$
      "Door deze actie moet de instructie wellicht van voren af aan beginnen.  Omdat de database hiervan geen melding maakt, zullen alle tot nu toe bereikte resultaten verloren gaan.\r\n\r\nWilt u doorgaan?" //$NON-NLS-1$
    },
    { AcsMriKeys_db.PLAN_CACHE_SNAPSHOT,      "Momentopname SQL-plancache" },  //$NON-NLS-1$
    { AcsMriKeys_db.SQL_PERFORMANCE_MONITOR,  "SQL-prestatiemonitor" }, //$NON-NLS-1$
    { AcsMriKeys_db.PRINT_ATTRIBUTES,             "Kenmerken afdrukken..." }, //$NON-NLS-1$

    { AcsMriKeys_db.VE_NO_CONSOLIDATOR_RESULTS, //$NON-NLS-1$
      "Er is geen Visual Explain-informatie teruggezonden voor deze instructie.  Misschien is er een onverwachte fout opgetreden, wellicht omdat de benodigde gegevens ontbreken voor het diagram.\r\n\r\nWellicht bevat het taaklogboek meer informatie." //$NON-NLS-1$
    },

    { AcsMriKeys_db.CLIENT_APP_NAME_VE, "Access Client Solutions - Visual Explain" }, //$NON-NLS-1$
    { AcsMriKeys_db.VISUAL_EXPLAIN_SAVE_PROMPT,   "Wilt u deze gegevens opslaan?" },  //$NON-NLS-1$
    { AcsMriKeys_db.VISUAL_EXPLAIN_PLAN_CHANGED_MESSAGE, 
        "De instructie die u bekijkt is niet meer actief of de implementatie ervan is gewijzigd.\r\n\r\nKlik op OK om de nieuwe informatie af te beelden." },  //$NON-NLS-1$
    
    { AcsMriKeys_db.STATISTICS_ESTIMATED_PROCESSING_TIME,          "De geschatte tijd voor het verzamelen van gegevens voor de geselecteerde items is %1$s seconden." }, //$NON-NLS-1$
    { AcsMriKeys_db.STATISTICS_ACTION_SUCCESS,    "De geselecteerde geadviseerde statistische gegevens zijn bijgewerkt of gemaakt." }, //$NON-NLS-1$
    { AcsMriKeys_db.STATISTICS_ACTION_FAILURE,        "Er zijn fouten opgetreden tijdens het maken van statistische gegevens." }, //$NON-NLS-1$

    { AcsMriKeys_db.VE_DIAGRAM_SAVED_TO,          "Visual Explain-diagram is opgeslagen in \"%1$s\"" }, //$NON-NLS-1$

    { AcsMriKeys_db.VISUAL_EXPLAIN_RETRIEVING_MESSAGES,  //$NON-NLS-1$
      "Optimalisatieberichten worden opgehaald.  Even geduld a.u.b." }, //$NON-NLS-1$

    { AcsMriKeys_db.DEBUG_MESSAGES_NOT_AVAILABLE,  //$NON-NLS-1$
      "Er zijn geen foutopsporingsberichten beschikbaar.  Mogelijk beschikt u niet over de vereiste machtiging op dit systeem om de foutopsporingsfunctie uit te voeren (STRDBG)." }, //$NON-NLS-1$
    
    { AcsMriKeys_db.MESSAGE_ID, "Bericht-ID"  }, //$NON-NLS-1$
    { AcsMriKeys_db.MESSAGE_TEXT, "Berichttekst" },  //$NON-NLS-1$
    
    { AcsMriKeys_db.VISUAL_EXPLAIN_GENERIC_ERROR, "Fout bij ophalen van gegevens van het systeem.      (%1$s)"  }, //$NON-NLS-1$

    { AcsMriKeys_db.MENUITEM_DESELECT_ALL, "Alle selecties opheffen" }, //$NON-NLS-1$
    { AcsMriKeys_db.INDEX_ADVISOR, "Index Advisor"  }, //$NON-NLS-1$
    { AcsMriKeys_db.STATISTICS_ADVISOR, "Statistics Advisor"  }, //$NON-NLS-1$
    { AcsMriKeys_db.INDEX_ADVISOR_RECOMMENDATION, "Het is raadzaam om de volgende indexen te maken:"  }, //$NON-NLS-1$
    { AcsMriKeys_db.STATISTICS_ADVISOR_RECOMMENDATION, "Het is raadzaam om statistische gegevens te verzamelen voor de volgende kolommen:" }, //$NON-NLS-1$

    { AcsMriKeys_db.ESTIMATE_TIME, "Geschatte tijd"  }, //$NON-NLS-1$
    { AcsMriKeys_db.COLLECT_IMMEDDIATLY, "Meteen verzamelen"  }, //$NON-NLS-1$
    { AcsMriKeys_db.COLLECT_IN_BACKGROUND, "Verzamelen op achtergrond"  }, //$NON-NLS-1$

    { AcsMriKeys_db.TABLE_DEFINITION, "Tabeldefinitie"  }, //$NON-NLS-1$
    { AcsMriKeys_db.TABLE_DESCRIPTION, "Tabelbeschrijving"  }, //$NON-NLS-1$
    { AcsMriKeys_db.STATISTICS_DATA, "Statistische gegevens"  }, //$NON-NLS-1$
    { AcsMriKeys_db.SHOW_INDEXES, "Indexen afbeelden"  }, //$NON-NLS-1$
    { AcsMriKeys_db.SHOW_MQT, "Gematerialiseerde querytabellen afbeelden"  }, //$NON-NLS-1$
    { AcsMriKeys_db.SHOW_RELATED, "Gerelateerd weergeven"  }, //$NON-NLS-1$
    { AcsMriKeys_db.INDEX_DESCRIPTION, "Indexbeschrijving"  }, //$NON-NLS-1$
    { AcsMriKeys_db.INDEX_DEFINIOTION, "Indexdefinitie"  }, //$NON-NLS-1$
    { AcsMriKeys_db.CREATE_INDEX, "Index maken"  }, //$NON-NLS-1$
    { AcsMriKeys_db.EXPLAIN_SQL, "SQL afbeelden" }, //$NON-NLS-1$
    { AcsMriKeys_db.SPECIFIC_PROGRAM_STATEMENTS, "Specifieke programma-instructies"  }, //$NON-NLS-1$
    { AcsMriKeys_db.FUNCTION_DEFINITION, "Functiedefinitie"  }, //$NON-NLS-1$
    { AcsMriKeys_db.ENVIRONMENT_SETTINGS, "Omgevingsinstellingen"}, //$NON-NLS-1$
    { AcsMriKeys_db.HELP, "Help"  }, //$NON-NLS-1$
    { AcsMriKeys_db.EXPAND, "Uitbreiden"  }, //$NON-NLS-1$
    { AcsMriKeys_db.EXPAND_TO_WINDOW, "Uitbreiden naar venster"  }, //$NON-NLS-1$
    { AcsMriKeys_db.COLLAPSE, "Samenvouwen"  }, //$NON-NLS-1$
    { AcsMriKeys_db.GRAPH_DETAIL, "Grafiekdetails"  }, //$NON-NLS-1$
    { AcsMriKeys_db.BASIC, "Standaard"  }, //$NON-NLS-1$
    { AcsMriKeys_db.FULL, "Volledig"  }, //$NON-NLS-1$
    { AcsMriKeys_db.ATTRIBUTES_DETAIL, "Kenmerkgegeven"  }, //$NON-NLS-1$
    { AcsMriKeys_db.FULL_IF_POSSIBLE, "Volledig (indien mogelijk)"  }, //$NON-NLS-1$
    { AcsMriKeys_db.OPTIMIZER_MESSAGES, "Optimalisatieberichten"  }, //$NON-NLS-1$

    { AcsMriKeys_db.ZOOM, "In/uitzoomen"  }, //$NON-NLS-1$
    { AcsMriKeys_db.ICON_SPACING, "Afstand tussen pictogrammen"  }, //$NON-NLS-1$
    { AcsMriKeys_db.HORIZONTAL, "Horizontaal"  }, //$NON-NLS-1$
    { AcsMriKeys_db.VERTICAL, "Verticaal"  }, //$NON-NLS-1$
    { AcsMriKeys_db.ORIENTATION, "Afdrukstand"  }, //$NON-NLS-1$

    { AcsMriKeys_db.SAVE_AS_IMAGE, "Opslaan als afbeelding..."  }, //$NON-NLS-1$
    { AcsMriKeys_db.PRINT, "Afdrukken..."  }, //$NON-NLS-1$
    { AcsMriKeys_db.PRINT_PREVIEW, "Afdrukvoorbeeld..."  }, //$NON-NLS-1$
    { AcsMriKeys_db.FILE_REPLACE_INQUIRY, "Wilt u het bestaande bestand vervangen?"  }, //$NON-NLS-1$
    { AcsMriKeys_db.WINDOW_HELP, "Help bij venster"  }, //$NON-NLS-1$
    { AcsMriKeys_db.SELECT_ROUTINE, "De routinenaam %1$s is niet uniek. Selecteer de routine waarmee u wilt werken."  }, //$NON-NLS-1$
    { AcsMriKeys_db.MONITOR_SAVED,   "%1$s opgeslagen naar \"%2$s\" in %3$s"  }, //$NON-NLS-1$
    { AcsMriKeys_db.ERROR_USE_JOB_LOG_BUTTON,             "Er is een fout opgetreden bij het uitvoeren van de bewerking. Gebruik de knop Taaklogboek voor meer informatie." }, //$NON-NLS-1$
    { AcsMriKeys_db.SAVE_AS, "Opslaan als %1$s"  }, //$NON-NLS-1$
    { AcsMriKeys_db.PRINT_GRAPH, "Diagram afdrukken"  }, //$NON-NLS-1$

    { AcsMriKeys_db.SIZE_TO_FIT, "In venster passen"  }, //$NON-NLS-1$
    { AcsMriKeys_db.SIZE_TO_FIT_HINT, "Alle pictogrammen in het diagram binnen dit venster plaatsen"  }, //$NON-NLS-1$
    { AcsMriKeys_db.ZOOM_IN, "Inzoomen"  }, //$NON-NLS-1$
    { AcsMriKeys_db.ZOOM_IN_HINT, "De pictogrammen groter maken"  }, //$NON-NLS-1$
    { AcsMriKeys_db.ZOOM_OUT, "Uitzoomen"  }, //$NON-NLS-1$
    { AcsMriKeys_db.ZOOM_OUT_HINT, "De pictogrammen kleiner maken"  }, //$NON-NLS-1$
    { AcsMriKeys_db.OVERVIEW, "Overview"  }, //$NON-NLS-1$
    { AcsMriKeys_db.OVERVIEW_HINT, "Het volledige diagram afbeelden in het overzichtsvenster"  }, //$NON-NLS-1$
    { AcsMriKeys_db.ORIENT_LEFT, "Links plaatsen"  }, //$NON-NLS-1$
    { AcsMriKeys_db.ORIENT_RIGHT, "Rechts plaatsen"  }, //$NON-NLS-1$
    { AcsMriKeys_db.ORIENT_TOP, "Bovenaan plaatsen"  }, //$NON-NLS-1$
    { AcsMriKeys_db.ORIENT_BOTTOM, "Onderaan plaatsen"  }, //$NON-NLS-1$

    { AcsMriKeys_db.REFRESH_TT, "De Visual Explain-afbeelding vernieuwen met runtime informatie"  }, //$NON-NLS-1$
    { AcsMriKeys_db.REQUEST_NEW_PLAN_TT, "Het databaseprogramma vragen om een nieuw plan voor deze instructie."  }, //$NON-NLS-1$
    { AcsMriKeys_db.STATISTICS_AND_INDEX_ADVISORY, "Statistics en Index Advisor" }, //$NON-NLS-1$
    { AcsMriKeys_db.SEARCH_ICON_LABELS, "Zoeken"  }, //$NON-NLS-1$

    { AcsMriKeys_db.SHOW_OPTIMIZER_MESSAGE, "Optimalisatieberichten afbeelden" }, //$NON-NLS-1$
    { AcsMriKeys_db.IN, "IN" }, //$NON-NLS-1$
    { AcsMriKeys_db.OUT, "Uit" }, //$NON-NLS-1$
    { AcsMriKeys_db.FIT_WINDOW, "Aanpassen aan venster" }, //$NON-NLS-1$
    { AcsMriKeys_db.INCREASE, "Verhogen" }, //$NON-NLS-1$
    { AcsMriKeys_db.DECREASE, "Verlagen" }, //$NON-NLS-1$

    { AcsMriKeys_db.FINAL_RESULT_LEFT, "Eindresultaat links" }, //$NON-NLS-1$
    { AcsMriKeys_db.FINAL_RESULT_RIGHT, "Eindresultaat rechts" }, //$NON-NLS-1$
    { AcsMriKeys_db.FINAL_RESULT_TOP, "Eindresultaat boven" }, //$NON-NLS-1$
    { AcsMriKeys_db.FINAL_RESULT_BOTTOM, "Eindresultaat onder" }, //$NON-NLS-1$

    { AcsMriKeys_db.ARROW_LABEL, "Label bij pijl" }, //$NON-NLS-1$
    { AcsMriKeys_db.ESTIMATED_PROCESSING_TIME, "Schatting verwerkingstijd" }, //$NON-NLS-1$
    { AcsMriKeys_db.ESTIMATED_NUMBER_ROWS, "Geschat aantal rijen" }, //$NON-NLS-1$
    { AcsMriKeys_db.ACTUAL_NUMBER_ROWS, "Feitelijk aantal rijen" }, //$NON-NLS-1$
    { AcsMriKeys_db.SMP_DEGREE, "SMP-niveau" }, //$NON-NLS-1$
    { AcsMriKeys_db.NONE,"Geen" }, //$NON-NLS-1$

    { AcsMriKeys_db.HIGHLIGHT_EXPENSIVE_ICONS, "Uitgebreide pictogrammen accentueren" }, //$NON-NLS-1$
    { AcsMriKeys_db.ICON_LABELS, "Pictogramlabels" }, //$NON-NLS-1$
    { AcsMriKeys_db.ICON_TYPE, "Type pictogram" }, //$NON-NLS-1$
    { AcsMriKeys_db.OBJECT_NAME, "Objectnaam" }, //$NON-NLS-1$
    { AcsMriKeys_db.HIGHLIGHT_INDEX_ADVISED, "Geadviseerde index accentueren"  }, //$NON-NLS-1$

    { AcsMriKeys_db.HIGHLIGHT_LPG, "LPG accentueren" }, //$NON-NLS-1$
    { AcsMriKeys_db.HIGHLIGHT_MQT, "Gematerialiseerde querytabellen accentueren" }, //$NON-NLS-1$

    { AcsMriKeys_db.REFRESH, "Vernieuwen" }, //$NON-NLS-1$
    { AcsMriKeys_db.AUXILIARY_IO_REQUESTS, "Extra I/O-opdrachten" }, //$NON-NLS-1$
    { AcsMriKeys_db.CPU_TIME_USED, "Gebruikte CVE-tijd" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURRENT_USER, "Huidige gebruiker" }, //$NON-NLS-1$
    { AcsMriKeys_db.DATE_STARTED, "Startdatum" }, //$NON-NLS-1$
    { AcsMriKeys_db.DB_CPU_TIME_USED, "CPU-tijd gebruikt voor DB" }, //$NON-NLS-1$
    { AcsMriKeys_db.DETAILED_STATUS, "Gedetailleerd statusoverzicht" }, //$NON-NLS-1$
    { AcsMriKeys_db.FUNCTION_TYPE, "Functietype" }, //$NON-NLS-1$
    { AcsMriKeys_db.INTERACTIVE_TRANSACTIONS, "Interactieve transacties" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_QUEUE_LIBRARY, "Bibliotheek van takenwachtrij" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_QUEUE_NAME, "Naam takenwachtrij" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_QUEUE_PRIORITY, "Prioriteit takenwachtrij" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_SUBTYPE, "Subtype" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_TYPE, "Type" }, //$NON-NLS-1$
    { AcsMriKeys_db.NAME, "Naam" }, //$NON-NLS-1$
    { AcsMriKeys_db.NUMBER, "Nummer" }, //$NON-NLS-1$
    { AcsMriKeys_db.SUBSYSTEM, "Subsysteem" }, //$NON-NLS-1$
    { AcsMriKeys_db.RUN_PRIORITY, "Uitvoeringsprioriteit" }, //$NON-NLS-1$
    { AcsMriKeys_db.SUBSYSTEM_LIBRARY, "Bibliotheek van subsysteem" }, //$NON-NLS-1$
    { AcsMriKeys_db.OUTPUT_QUEUE_PRIORITY, "Prioriteit uitvoerwachtrij" }, //$NON-NLS-1$
    { AcsMriKeys_db.SYSTEM_POOL_ID, "Systeempool-ID" }, //$NON-NLS-1$
    { AcsMriKeys_db.TOTAL_RESPONSE_TIME, "Totale responstijd" }, //$NON-NLS-1$
    { AcsMriKeys_db.USER, "Gebruiker" }, //$NON-NLS-1$
    { AcsMriKeys_db.ALL_NAMES, "Alle namen" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_QDIRSRV, "Qdirsrv - Directoryserver" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_QRWTSRVR, "Qrwtsrvr - DRDA/DDM-server" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_QXDARECVR, "Qxdarecvr - Extended Dynamic Relational SQL-server" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_QYPSSRV, "Qypssrv - Centraal Beheerserver" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_QZDASOINIT, "Qzdasoinit - Database hostserver" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_QSQSRVR, "Qsqsrvr - SQL-server" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_QYPSJSVR, "Qypsjsvr - Centraal Beheerserver" }, //$NON-NLS-1$
    { AcsMriKeys_db.ALL_USERS, "Alle gebruikers" }, //$NON-NLS-1$
    { AcsMriKeys_db.ALL_NUMBERS, "Willekeurig aantal" }, //$NON-NLS-1$
    { AcsMriKeys_db.FILTER_WILDCARD_LIMIT, "Filterwaarden mogen maximaal twee jokertekens bevatten." }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_NUMBER_FILTER_NUMERIC, "Nummer van taakfilter moet een numerieke waarde zijn." }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_IN_TRANSITION, "In transitie" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_BINARY_SYNCH_IO, "Wachtend op binaire synchrone I/O" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_COMMUNICATION_IO, "Wachtend op communicatie-I/O" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_SAVE_WHILE_ACTIVE, "Wachtend op controlepunt opslagbewerking met actieve objecten" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_CONDITION, "Wachtend op voorwaarde" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_CPI_COMMUNICATIONS_CALL, "Wacht op CPI-communicatie-oproep" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_DEQUEUE, "Wacht op dequeue" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_DISKETTE_IO, "Wachtend op diskette-I/O" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_DISCONNECTED, "Aangehouden - Verbinding verbroken" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_WORKSTATION_IO, "Wacht op I/O van werkstation" }, //$NON-NLS-1$
    { AcsMriKeys_db.ENDED, "Beëindigd op" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_INELIGIBLE, "Niet beschikbaar" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_END_OF_FILE, "Wachtend op einde bestand" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_ENDING, "Wordt beëindigd" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_EVENT, "Wachtend op event" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_SUSPENDED, "Onderbroken" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_SUSPENDED_SYSTEM_REQUEST, "Onderbroken - Systeemopdracht" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_LOCK, "Wachtend op vergrendeling" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_HELD_WHILE_RUNNING, "Aangehouden bij uitvoering" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_INTERSYSTEM_COMMUNICATION_IO, "Wachtend op I/O van intersysteem-communicatiebestand" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_INITIAL_THREAD_HELD, "Vastgehouden eerste thread" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_JAVA_PROGRAM, "Wachtend op Java-programma" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_MULTIPLE_FILE_IO, "Wachtend op I/O van meerdere bestanden" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_MESSAGE_WAITING, "Er wacht een bericht" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_MUTEX, "Wachtend op mutex" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_MIXED_FILE_IO, "Wacht op gemengde I/O apparatuurbestand" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_OPTICAL_IO, "Wachtend op optische I/O" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_OSI_COMMUNICATIONS_SUBSYSTEM, "Wacht op OSI-communicatiesubsysteem" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_PRINTER_IO, "Wacht op I/O printer" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_REQUEST, "Wachtend op opdracht" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_RUNNING, "Actief" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_SELECTION, "Wacht op selecteren" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_SEMAPHORE, "Wachtend op semafoor" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_STOPPED_SIGNAL, "Gestopt door signaal" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_SIGNAL, "Wachtend op signaal" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_SAVE_FILE, "Wachtend op opslagbestand" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_TAPE_IO, "Wachtend op band-I/O" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_THREAD, "Wachten op thread" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_TIME_INTERVAL, "Wachtend op tijdsinterval" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_DELAYED_SECONDS, "Vertraagd met %1$s seconden" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_DELAYED_UNTIL, "Vertraagd tot %1$s" }, //$NON-NLS-1$
    { AcsMriKeys_db.COMMAND, "Opdracht" }, //$NON-NLS-1$
    { AcsMriKeys_db.DELAY_JOB, "Taak uitstellen (DLYJOB)" }, //$NON-NLS-1$
    { AcsMriKeys_db.TRANSFER_GROUP_JOB, "Groepstaak overbrengen (TFRGRPJOB)" }, //$NON-NLS-1$
    { AcsMriKeys_db.REBUILDING_INDEX, "Index opnieuw opbouwen (toegangspad)" }, //$NON-NLS-1$
    { AcsMriKeys_db.WORKSTATION_IO, "Werkstation-I/O" }, //$NON-NLS-1$
    { AcsMriKeys_db.LOG, "Opname in logboek" }, //$NON-NLS-1$
    { AcsMriKeys_db.SYSTEM_MENU, "Systeemmenu" }, //$NON-NLS-1$
    { AcsMriKeys_db.MULTIPLE_REQUESTER_TERMINAL, "MRT (Multiple Requester Terminal)" }, //$NON-NLS-1$
    { AcsMriKeys_db.PROGRAM, "Program" }, //$NON-NLS-1$
    { AcsMriKeys_db.SPECIAL, "Speciaal" }, //$NON-NLS-1$
    { AcsMriKeys_db.IMMEDIATE, "Onmiddellijk" }, //$NON-NLS-1$
    { AcsMriKeys_db.PROCEDURE_START_REQUEST, "Opdracht om procedure te starten" }, //$NON-NLS-1$
    { AcsMriKeys_db.MACHINE_SERVER, "Machineserver" }, //$NON-NLS-1$
    { AcsMriKeys_db.PRESTART, "Vooraf startend" }, //$NON-NLS-1$
    { AcsMriKeys_db.PRINT_DRIVER, "Printerstuurprogramma " }, //$NON-NLS-1$
    { AcsMriKeys_db.ALTERNATE_SPOOL_USER, "Gebruiker alternatief spoolbestand" }, //$NON-NLS-1$
    { AcsMriKeys_db.AUTOSTART, "Automatisch startend" }, //$NON-NLS-1$
    { AcsMriKeys_db.BATCH, "Batch" }, //$NON-NLS-1$
    { AcsMriKeys_db.INTERACTIVE, "Interactief" }, //$NON-NLS-1$
    { AcsMriKeys_db.SYSTEM, "Systeem" }, //$NON-NLS-1$
    { AcsMriKeys_db.SUBSYSTEM_MONITOR, "Subsysteem-monitor" }, //$NON-NLS-1$
    { AcsMriKeys_db.SPOOLED_READER, "Leesprogramma voor spoolbestand" }, //$NON-NLS-1$
    { AcsMriKeys_db.SPOOLED_WRITER, "Schrijfprogramma voor spoolbestand" }, //$NON-NLS-1$
    { AcsMriKeys_db.SYSTEM_SCPF, "Systeem (SCPF)" }, //$NON-NLS-1$
    { AcsMriKeys_db.ERROR, "Fout" }, //$NON-NLS-1$
    { AcsMriKeys_db.EXCEPTION, "Uitzondering" }, //$NON-NLS-1$

    { AcsMriKeys_db.RETRIEVING_LIST_FROM_SYSTEM, "Lijst wordt opgehaald van systeem..." }, //$NON-NLS-1$
    { AcsMriKeys_db.COMPLETE_NO_RESULTS, "Voltooid - geen resultaten" }, //$NON-NLS-1$
    { AcsMriKeys_db.COMPLETE_FILTERED, "Voltooid - gefilterde resultaten" }, //$NON-NLS-1$
    { AcsMriKeys_db.COMPLETE, "Voltooien" }, //$NON-NLS-1$
    { AcsMriKeys_db.INCOMPLETE, "Onvoltooid" }, //$NON-NLS-1$
    { AcsMriKeys_db.HIDE_FILTERS, "Filters verbergen" }, //$NON-NLS-1$
    { AcsMriKeys_db.FILTERS, "Filters" }, //$NON-NLS-1$
    { AcsMriKeys_db.SHOW_FILTERS, "Filters afbeelden" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_NAME, "Taaknaam" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_USER, "Taakgebruiker" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_NUMBER, "Taaknummer" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURRENT_USER_NUMBER, "Huidige gebruiker" }, //$NON-NLS-1$
    { AcsMriKeys_db.BROWSE, "Bladeren..." }, //$NON-NLS-1$
    { AcsMriKeys_db.APPLY, "Aanbrengen" }, //$NON-NLS-1$

    { AcsMriKeys_db.SQL_STATEMENT_AND_DETAILS, "SQL-instructie en details" }, //$NON-NLS-1$

    { AcsMriKeys_db.COLUMNS_AVAILABLE_FOR_DISPLAY_NAME, "Kolommen beschikbaar voor weergave" }, //$NON-NLS-1$
    { AcsMriKeys_db.SELECT_COLUMNS, "Kolommen selecteren" }, //$NON-NLS-1$
    { AcsMriKeys_db.ADD_BEFORE, "Toevoegen voor -->" }, //$NON-NLS-1$
    { AcsMriKeys_db.ADD_AFTER, "Toevoegen na -->" }, //$NON-NLS-1$
    { AcsMriKeys_db.REMOVE, "<-Verwijderen" }, //$NON-NLS-1$
    { AcsMriKeys_db.MOVE_DOWN, "Omlaag" }, //$NON-NLS-1$
    { AcsMriKeys_db.MOVE_UP, "Omhoog" }, //$NON-NLS-1$
    { AcsMriKeys_db.BROWSE_USERS, "Bladeren door gebruikers" }, //$NON-NLS-1$

    { AcsMriKeys_db.STATUS_RETRIEVING_RESULTS, "Lijst wordt opgehaald van systeem..." }, //$NON-NLS-1$
    { AcsMriKeys_db.STATUS_CLICK_APPLY, "Klik op Toepassen of Vernieuwen om de lijst te laden" }, //$NON-NLS-1$
    { AcsMriKeys_db.COMPLETE_FAILED, "Voltooid - resultaten ophalen mislukt. Zie het logboek"  }, //$NON-NLS-1$
    { AcsMriKeys_db.SHOW_DETAILS, "Details afbeelden"  }, //$NON-NLS-1$
    { AcsMriKeys_db.END_JOB, "Taak beëindigen..."  }, //$NON-NLS-1$
    { AcsMriKeys_db.END_JOB_PROMPT, //$NON-NLS-1$
      "Weet u zeker dat u taak %1$s onmiddellijk wilt beëindigen?\r\n\r\nOpmerking: gebruik Navigator for i als u aanvullende opties wilt opgeven." //$NON-NLS-1$
    },
    { AcsMriKeys_db.JOB_ENDED_SUCCESSFULLY, "Taak correct beëindigd"  }, //$NON-NLS-1$

    { AcsMriKeys_db.STATEMENT_TEXT_DO_NOT_DISPLAY, "Tekst instructie niet afgebeeld" }, //$NON-NLS-1$

    // Current SQL details
    { AcsMriKeys_db.CURSQL_QUALIFIED_JOB_NAME, "Taak"  }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_SERVER_MODE_CONNECTING_JOB, "Verbindingstaak in servermodus"  }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_SERVER_MODE_CONNECTED_THREAD, "Thread tot stand gebracht in servermodus"  }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_RETRIEVAL_TIME, "Tijdstip waarop de SQL-informatie is opgehaald."  }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_HEADING_ENVIRONMENT, "Omgeving"  }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_DATABASE_NAME, "Relationele database "  }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_QUERY_OPTIONS_SCHEMA, "Schema voor queryopties"  }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_INTERFACE_TYPE, "Type interface "  }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_INTERFACE_NAME, "Interfacenaam "  }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_INTERFACE_LEVEL, "Interfaceversie"  }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_CLIENT_USER, "Clientgebruiker"  }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_CLIENT_ACCOUNTING_STRING, "Accountreeks van client"  }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_CLIENT_APPLICATION, "Clienttoepassing"  }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_CLIENT_PROGRAM, "Clientprogramma"  }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_CLIENT_WORKSTATION, "Clientwerkstation"  }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_CLIENT_IPV4_ADDRESS, "IP-adres van client (IPv4)"  }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_CLIENT_IPV6_ADDRESS, "IP-adres van client (IPv6)"  }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_LOCAL_PORT, "Lokale poort"  }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_CLIENT_PORT, "Clientpoort"  }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_CLIENT_HOST_NAME, "Clienthostnaam"  }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_HEADING_STATEMENT, "Instructie"  }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_STATEMENT_STATUS, "Instructiestatus"  }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_STATEMENT_NAME, "Naam instructie "  }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_STATEMENT_TIMESTAMP_START, "Begintijd van instructie"  }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_STATEMENT_CCSID, "CCSID van instructie"  }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_STATEMENT_LENGTH, "Lengte van instructie"  }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_ROUTINE_NAME, "Routinenaam"  }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_ROUTINE_SCHEMA, "Routineschema"  }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_ROUTINE_TYPE, "Routinetype"  }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_HEADING_RESOURCE, "Resource"  }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_OPEN_CURSORS, "SQL-cursors openen"  }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_PSEUDO_CLOSED_CURSORS, "Pseudo-gesloten SQL-cursors"  }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_CURRENT_LOB_LOCATOR_COUNT, "Telling LOB-locators"  }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_CURRENT_DESCRIPTOR_COUNT, "Descriptortelling"  }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_CURRENT_CLI_HANDLE_COUNT, "Telling CLI-handles"  }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_FULL_OPEN_CURSORS, "Volledig open SQL-cursors (cumulatief)"  }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_PSUEDO_OPEN_CURSORS, "Pseudo-open SQL-cursors (cumulatief)"  }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_SQL_ACTIVATION_GROUP_COUNT, "Telling activeringsgroep (cumulatief)"  }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_AVAILABLE_RESULT_SETS_COUNT, "Beschikbare resultaatsets"  }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_UNCLAIMED_RESULT_SETS_COUNT, "Niet-geclaimde resultaatsets (cumulatief)"  }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_HEADING_OBJECT, "Object"  }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_OBJECT_NAME, "Objectnaam"  }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_OBJECT_TYPE, "Objecttype"  }, //$NON-NLS-1$
    { AcsMriKeys_db.INTERFACE_NAME_CA400_WIN32, "IBM System i Access for Windows" }, //$NON-NLS-1$
    { AcsMriKeys_db.INTERFACE_NAME_ODBC_WIN64, "IBM System i Access for Windows 64-bit" }, //$NON-NLS-1$
    { AcsMriKeys_db.INTERFACE_NAME_LINUX32, "IBM System i Access for Linux" }, //$NON-NLS-1$
    { AcsMriKeys_db.INTERFACE_NAME_LINUX64, "IBM System i Access for Linux 64-bit" }, //$NON-NLS-1$
    { AcsMriKeys_db.INTERFACE_TYPE_IBMDA400, "IBMDA400 OLE DB Provider" }, //$NON-NLS-1$
    { AcsMriKeys_db.INTERFACE_TYPE_IBMDASQL, "IBMDASQL OLE DB Provider" }, //$NON-NLS-1$
    { AcsMriKeys_db.INTERFACE_TYPE_IBMDARLA, "IBMDARLA OLE DB Provider" }, //$NON-NLS-1$
    { AcsMriKeys_db.INTERFACE_TYPE_DOT_NET, ".NET Provider" }, //$NON-NLS-1$
    { AcsMriKeys_db.INTERFACE_NAME_JAVA_DEV_KIT, "IBM Developer Kit for Java JDBC Driver"  }, //$NON-NLS-1$
    { AcsMriKeys_db.INTERFACE_NAME_JAVA_TOOLBOX, "IBM Toolbox for Java "  }, //$NON-NLS-1$
    { AcsMriKeys_db.INTERFACE_NAME_XDA, "Extended Data Access" }, //$NON-NLS-1$

    // Interface levels
    { AcsMriKeys_db.INTERFACE_LEVEL_VRM_SP_SP, "V%1$sR%2$sM%3$s JDBC PTF %4$s CLI PTF %5$s"  }, //$NON-NLS-1$
    { AcsMriKeys_db.INTERFACE_LEVEL_VR_FIXPACK, "V%1$sR%2$s Fixpack %3$s" }, //$NON-NLS-1$
    { AcsMriKeys_db.INTERFACE_LEVEL_VRM_SP, "V%1$sR%2$sM%3$s Servicepack %4$s"  }, //$NON-NLS-1$
    { AcsMriKeys_db.INTERFACE_LEVEL_VRM_PT, "V%1$sR%2$sM%3$s PTF %4$s"  }, //$NON-NLS-1$

    { AcsMriKeys_db.CURRENTLY_RUNNING, "Wordt uitgevoerd"  }, //$NON-NLS-1$
    { AcsMriKeys_db.COMPLETED, "Voltooid"  }, //$NON-NLS-1$
    { AcsMriKeys_db.SERVICE_PROGRAM, "SERVICEPROGRAMMA "  }, //$NON-NLS-1$
    { AcsMriKeys_db.DETAIL_COLUMN_HEADING, "Detail"  }, //$NON-NLS-1$
    { AcsMriKeys_db.VALUE_COLUMN_HEADING, "Waarde"  }, //$NON-NLS-1$
    { AcsMriKeys_db.NO_STATEMENT_AVAILABLE, "Geen instructie beschikbaar"  }, //$NON-NLS-1$
    { AcsMriKeys_db.SQL_DETAILS_FOR_JOB, "SQL-gegevens voor taken - %1$s"  }, //$NON-NLS-1$
    { AcsMriKeys_db.NO_SQL_FOUND_IN_CURRENT_JOB,   //$NON-NLS-1$
      "De geselecteerde taak bevat niet de vereiste informatie om Visual Explain uit te voeren.  Mogelijk was de instructie geen query, was de uitvoering van de query voltooid of had het queryoptimalisatieprogramma niet de vereiste informatie om een visueel overzicht van de query af te beelden tijdens de uitvoering." //$NON-NLS-1$
    },
    { AcsMriKeys_db.NO_HITS_FOUND, "Geen hits gevonden voor '%1$s'"  }, //$NON-NLS-1$
    { AcsMriKeys_db.FOUND_HITS_OUT_OF_MANY, "%1$s hits gevonden in %2$s knooppunten voor '%3$s'"  }, //$NON-NLS-1$
    { AcsMriKeys_db.FOUND_HITS_OUT_OF_ONE, "%1$s hits gevonden in %2$s knooppunt voor '%3$s'"  }, //$NON-NLS-1$
    { AcsMriKeys_db.FOUND_HIT_OUT_OF_MANY, "%1$s hit gevonden in %2$s knooppunten voor '%3$s'"  }, //$NON-NLS-1$
    { AcsMriKeys_db.FOUND_HIT_OUT_OF_ONE, "%1$s hit gevonden in %2$s knooppunt voor '%3$s'"  }, //$NON-NLS-1$
    { AcsMriKeys_db.SEARCHING, "Zoeken..."  }, //$NON-NLS-1$
    { AcsMriKeys_db.SEARCH_TIP,  //$NON-NLS-1$
      "Bereik van zoekbewerking omvat de kenmerkentabel. Als u op Enter klikt wordt de zoekbewerking herhaald voor de hits." //$NON-NLS-1$
    },

    { AcsMriKeys_db.INCREASE_HORIZONTAL_SPACE, "Horizontale afstand tussen pictogrammen vergroten" }, //$NON-NLS-1$
    { AcsMriKeys_db.DECREASE_HORIZONTAL_SPACE, "Horizontale afstand tussen pictogrammen verkleinen" }, //$NON-NLS-1$
    { AcsMriKeys_db.INCREASE_VERTICAL_SPACE, "Verticale afstand tussen pictogrammen vergroten" }, //$NON-NLS-1$
    { AcsMriKeys_db.DECREASE_VERTICAL_SPACE, "Verticale afstand tussen pictogrammen verkleinen" }, //$NON-NLS-1$

    { AcsMriKeys_db.DISPLAY_LABELS_BY_TIME, "Labels bij pijlen afbeelden met weergave van verwerkingstijd" }, //$NON-NLS-1$
    { AcsMriKeys_db.DISPLAY_LABELS_BY_EST_ROWS, "Labels bij pijlen afbeelden met weergave van aantal geselecteerde rijen" }, //$NON-NLS-1$
    { AcsMriKeys_db.DISPLAY_LABELS_BY_SMP, "Labels bij pijlen afbeelden met weergave van het gebruikte niveau van meervoudige verwerking." }, //$NON-NLS-1$
    { AcsMriKeys_db.HIDE_ARRAW_LABELS, "Pijllabels verbergen" }, //$NON-NLS-1$
    { AcsMriKeys_db.DISPLAY_LABELS_BY_ICON_TYPE, "Labels afbeelden op pictogrammen met weergave van pictogramtype" }, //$NON-NLS-1$
    { AcsMriKeys_db.DISPLAY_LABELS_BY_OBJECT_NAME, "Labels afbeelden op pictogrammen met weergave van objectnaam" }, //$NON-NLS-1$
    { AcsMriKeys_db.HIGHLIGHT_BY_PROCESSING_TIME, "Pictogrammen voor de langste geschatte verwerkingsduur markeren" }, //$NON-NLS-1$
    { AcsMriKeys_db.HIGHLIGHT_BY_SEL_ROWS, "Pictogrammen voor grootste geschatte aantal geselecteerde rijen markeren" }, //$NON-NLS-1$
    { AcsMriKeys_db.HIGHLIGHT_BY_ACT_ROWS, "Pictogrammen met grootste aantal feitelijk geselecteerde rijen markeren" }, //$NON-NLS-1$
    { AcsMriKeys_db.HIGHLIGHT_BY_INDEX, "Pictogrammen waarvoor een index wordt aanbevolen markeren" }, //$NON-NLS-1$
    { AcsMriKeys_db.HIGHLIGHT_BY_LPG, "Pictogrammen accentueren waarvoor predikaten in een vroeg stadium zijn toegepast op basis van Joinquery's" }, //$NON-NLS-1$
    { AcsMriKeys_db.ADVISOR, "Advisor" }, //$NON-NLS-1$
    { AcsMriKeys_db.DISPLAY_QUERY_ENVIRONMENT, "Query-omgeving afbeelden" }, //$NON-NLS-1$
    { AcsMriKeys_db.REQUEST_NEW_PLAN, "Nieuw plan aanvragen" }, //$NON-NLS-1$

    //
    // SQL Formatter strings
    //
    
    { AcsMriKeys_db.IGNORE_CASE, "Onderscheid hoofd-/kleine letters negeren " }, //$NON-NLS-1$
    { AcsMriKeys_db.EXPECTED_SEMICOLON, "Er werd een puntkomma verwacht" }, //$NON-NLS-1$
    { AcsMriKeys_db.UNEXPECTED_EMPTY_BLOCKSTACK, "Blokstack is onverwacht leeg" }, //$NON-NLS-1$
    { AcsMriKeys_db.UNEXPECTED_END_OF_INPUT, "Einde invoer bereikt vóór verwachte waarde" }, //$NON-NLS-1$
    { AcsMriKeys_db.UNEXPECTED_LABEL, //$NON-NLS-1$
      "Deze %1$s-instructie lijkt een label te hebben maar heeft daar geen ondersteuning voor" }, //$NON-NLS-1$
    { AcsMriKeys_db.UNEXPECTED_TOKEN, "Onverwacht token '%1$s', '%2$s' verwacht" }, //$NON-NLS-1$
    { AcsMriKeys_db.PARSE_EXCEPTION_MESSAGE, "%1$s op regel %2$d beëindigd in kolom %3$d" }, //$NON-NLS-1$

    { AcsMriKeys_db.N_BYTES, "%1$s bytes" }, //$NON-NLS-1$
    { AcsMriKeys_db.N_KB,    "%1$s kB" }, //$NON-NLS-1$
    { AcsMriKeys_db.N_MB,    "%1$s MB" }, //$NON-NLS-1$
    { AcsMriKeys_db.N_GB,    "%1$s GB" }, //$NON-NLS-1$
    { AcsMriKeys_db.N_TB,    "%1$s TB" }, //$NON-NLS-1$
    { AcsMriKeys_db.N_PB,    "%1$s PB" }, //$NON-NLS-1$
    { AcsMriKeys_db.N_EB,    "%1$s EB" }, //$NON-NLS-1$

    { AcsMriKeys_db.PARSEEXC_UNEXP1, "Onverwachte reeks %1$s op regel %2$d beëindigd in kolom %3$d" }, //$NON-NLS-1$

    //
    // JDBC Options dialog strings
    //

    { AcsMriKeys_db.JDBC_SYSTEM_TAB, "Systeem" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_FORMAT_TAB, "Indeling" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_PACKAGE_TAB, "Pakket" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_PERFORMANCE_TAB, "Prestaties" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANGUAGE_TAB, "Taal" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_TRANSLATION_TAB, "Conversie" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_OTHER_TAB, "Overige" }, //$NON-NLS-1$

    { AcsMriKeys_db.JDBC_RESTORE_DEFAULTS, "Standaardwaarden herstellen" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_MSG_CONFIRM_RESTORE2DEFT, "Weet u zeker dat u alle JDBC-instellingen wilt vervangen door de standaardwaarden?" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_AFR, "Afrikaans (afr)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_SQI, "Albanees (sqi)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_ARA, "Arabisch (ara)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_NLB, "Belgisch Nederlands (nlb)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_FRB, "Belgisch Frans (frb)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_ENB, "Belgisch Engels (enb)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_PTB, "Braziliaans Portugees (ptb)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_BGR, "Bulgaars (bgr)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_BEL, "Wit-Russisch (bel)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_FRC, "Canadees Frans (frc)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_CAT, "Catalaans (cat)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_HRV, "Kroatisch (hrv)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_CSY, "Tsjechisch (csy)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_DAN, "Deens (dan)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_NLD, "Nederlands (nld)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_ENA, "Engels (Australië) (ena)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_ENG, "Engels (Verenigd Koninkrijk) (eng)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_ENU, "Engels (Verenigde Staten) (enu)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_ENP, "Engels hoofdletters (enp)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_EST, "Ests (est)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_FAR, "Farsi (far)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_FIN, "Fins (fin)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_FRA, "Frans (fra)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_DEU, "Duits (deu)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_ELL, "Grieks (ell)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_HEB, "Hebreeuws (heb)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_HUN, "Hongaars (hun)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_ISL, "IJslands (isl)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_GAE, "Iers Gaelisch (gae)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_ITA, "Italiaans (ita)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_JPN, "Japans Katakana (jpn)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_KOR, "Koreaans (kor)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_LAO, "Laotiaans (lao)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_LVA, "Lets (lva)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_LTU, "Litouws (ltu)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_MKD, "Macedonisch (mkd)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_NOR, "Noors - Bokmål (nor)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_NON, "Noors - Nynorsk (non)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_PLK, "Pools (plk)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_PTG, "Portugees (ptg)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_RMS, "Reto-Romaans (rms)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_ROM, "Roemeens (rom)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_RUS, "Russisch (rus)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_SRB, "Servisch Cyrillisch (srb)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_SRL, "Servisch Latijns (srl)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_CHS, "Vereenvoudigd Chinees (chs)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_SKY, "Slowaaks (sky)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_SLO, "Sloveens (slo)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_ESP, "Spaans (esp)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_SVE, "Zweeds (sve)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_FRS, "Zwitsers Frans (frs)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_DES, "Zwitsers Duits (des)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_ITS, "Zwitsers Italiaans (its)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_THA, "Thais (tha)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_CHT, "Traditioneel Chinees (cht)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_TRK, "Turks (trk)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_UKR, "Oekraïens (ukr)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_URD, "Oerdoe (urd)" },                 //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_VIE, "Vietnamees (vie)" },             //$NON-NLS-1$

    { AcsMriKeys_db.JDBC_LANG_SORT_NONE,               "Geen (Sorteren op hexadecimale waarde)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_SORT_SHAREDWT,           "Tabel voor Gelijke prioriteit" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_SORT_UNIQUEWT,           "Tabel voor Eigen prioriteit" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_SORTSEQ_TABLE,      "Sorteervolgorde tabel:" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_LANGID,             "Taalaanduiding:" }, //$NON-NLS-1$

    { AcsMriKeys_db.JDBC_MSG_SELECT_ITEM_FIRST,   "Selecteer eerst een item uit de tabel." }, //$NON-NLS-1$

    { AcsMriKeys_db.JDBC_SET_DEFAULT,             "Instellen als standaardwaarde" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_XLATE65535,              "Conversie CCSID 65535" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_INTERPRET_HEXASBIN,      "Hexadecimale SQL-constanten interpreteren als binaire gegevens" },                                       //$NON-NLS-1$

    { AcsMriKeys_db.JDBC_CONFIG_MGR_TITLE,         "JDBC-configuratiebeheer" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_ADD_CONFIG_TITLE,         "JDBC-configuratie toevoegen" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_COPY_SETTINGS_TITLE,      "JDBC-configuratie kopiëren" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_RENAME_SETTINGS_TITLE,    "Naam JDBC-configuratie wijzigen" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_DEFAULT_SETTINGS_DESC,    "Standaardinstellingen" }, //$NON-NLS-1$

    { AcsMriKeys_db.JDBC_USE_SERVER_LIBL,              "De bibliotheeklijst van de servertaak gebruiken" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_CONCURRENTACCESS_NS,          "Niet opgegeven" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_CONCURRENTACCESS_UCC,         "Op dit moment vastgelegde gebruiken" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_CONCURRENTACCESS_WO,          "Wachten op resultaat " }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_CONCURRENTACCESS_SLR,         "Vergrendelde rijen overslaan" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_CURSOR_ASENSITIVE,            "Beheerd door het optimalisatieprogramma (ASENSITIVE)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_CURSOR_SENSITIVE,             "Wijzigingen in gegevens zijn zichtbaar nadat de cursor is geopend (SENSITIVE)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_CURSOR_INSENSITIVE,           "Tijdelijk resultaat gebruiken, wijzigingen zijn niet zichtbaar (INSENSITIVE)" }, //$NON-NLS-1$

    { AcsMriKeys_db.JDBC_ROUND_CEILING,           "Plafond" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_ROUND_DOWN,              "Omlaag" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_ROUND_FLOOR,             "Bodem" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_ROUND_HALF_DOWN,         "Half omlaag" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_ROUND_HALF_EVEN,         "Half even" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_ROUND_HALF_UP,           "Half omhoog" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_ROUND_UP,                "Omhoog" }, //$NON-NLS-1$

    { AcsMriKeys_db.JDBC_SCHEMA_LIST_TOOLTIP, //$NON-NLS-1$
            "Geeft de lijst van schema's aan die toegevoegd moeten worden aan de schemalijst van de servertaak. De schemanamen worden van elkaar gescheiden door een spatie of een komma.  De schemalijst wordt gebruikt voor  het omzetten van niet-gekwalificeerde namen. " //$NON-NLS-1$
    },

    { AcsMriKeys_db.JDBC_COMMIT_NC_NONE,          "Geen wijzigingen vastleggen (*NC en *NONE)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_COMMIT_CS,               "Cursorstabiliteit (*CS)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_COMMIT_UR_CHG,           "Niet-vastgelegde leesbewerking (*UR en *CHG)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_COMMIT_RS_ALL,           "Stabiliteit leesbewerking (*RS en *ALL)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_COMMIT_RR,               "Herhaalbare leesbewerking (*RR)" }, //$NON-NLS-1$

    { AcsMriKeys_db.JDBC_DFTSCHEMA_LABEL,         "SQL-standaardschema:" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_SCHEMALIST_LABEL,        "Schemalijst:" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_CURSSENS_LABEL,          "Cursorgevoeligheid:" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_ISOLATIONLVL_LABEL,      "Vergrendelingsniveau:" }, //$NON-NLS-1$

    { AcsMriKeys_db.JDBC_ENABLE_TRUE_AUTOCOMMIT,  "Automatisch vastleggen van wijzigingen inschakelen" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_HOLD_CURSORS_XTRANS,     "Cursors vasthouden tussen transacties" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_CONC_ACC_RES_LABEL,      "Gelijktijdige toegangsomzetting" }, //$NON-NLS-1$

    { AcsMriKeys_db.JDBC_MAX_PREC_LABEL,          "Maximale precisie (31 of 63):" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_MAX_SCALE_LABEL,         "Maximale schaal (0-63):" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_MINIMUM_DIV_SCALE_LABEL, "Minimale verdelingsschaal (0-9):" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_DFROUNDMODE_LABEL,       "Afrondingswerkstand decimale drijvende komma:" }, //$NON-NLS-1$

    { AcsMriKeys_db.JDBC_DEC_PROPS,               "Decimalen" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_USE,                      "Gebruiken" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_USE_AND_ADD,              "Gebruiken en toevoegen" }, //$NON-NLS-1$

    { AcsMriKeys_db.JDBC_SEND_EXCEPTION,          "Afwijking verzenden" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_POST_WARNING,            "Waarschuwing doorsturen" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_IGNORE,                  "Overslaan" }, //$NON-NLS-1$

    { AcsMriKeys_db.JDBC_SQLPACKAGE_LABEL,        "SQL-pakket:" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_ENABLE_EXT_DYNAMIC,      "Uitgebreide, dynamische (SQL-pakket)ondersteuning inschakelen" }, //$NON-NLS-1$
    { AcsMriKeys_db.LBL_USAGE,    "Gebruik:" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_UNUSABLE_PKG_LABEL,  "Actie bij onbruikbaar pakket:" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_CACHE_PKG_LOCAL,         "Pakket in lokale cache opslaan" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_INQMSG_DELETECONFIG, "Weet u zeker dat u JDBC-configuratie %s wilt wissen?" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_MSG_INVALID_NAME, "De gegevens in veld 'Naam' zijn ongeldig." }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_MSG_INVALID_DESC, "De gegevens in veld 'Beschrijving' zijn ongeldig." }, //$NON-NLS-1$

    { AcsMriKeys_db.SQLFMT_CFG_TITLE,             "Instellingen SQL-indelingsprogramma" }, //$NON-NLS-1$

    { AcsMriKeys_db.JDBC_DISABLE_RECORD_BLOCKING,         "Recordblokken uitschakelen" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_BLOCK_IF_FOR_FETCH_ONLY,         "Records alleen in blokken zetten als FOR FETCH ONLY is opgegeven" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_BLOCK_EXCEPT_IFFORUPDATEOF,      "Records altijd in blokken zetten behalve als FOR UPDATE OF is opgegeven" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_USE_QAQQINI_LABEL,               "Bestand met queryopties van schema gebruiken:" }, //$NON-NLS-1$

    { AcsMriKeys_db.JDBC_ENABLE_LAZY_CLOSE,               "Ondersteuning voor vertraagd afsluiten inschakelen" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_ENABLE_PREFETCH,         "Prefetch inschakelen" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_ENABLE_COMPRESSION,              "Gegevenscompressie inschakelen" }, //$NON-NLS-1$

    { AcsMriKeys_db.JDBC_QRY_OPEN_TIME_LABEL,             "Tijd dat query openstaat:" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_PSEUDOOPEN_FOR_PERF,             "Prestaties verbeteren met pseudo-openbewerking" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_PERFORM_FULL_OPEN, //$NON-NLS-1$ 
      "Objecten volledig openen bij prestatieanalyse door SQL Performance Center" //$NON-NLS-1$
    },

    { AcsMriKeys_db.JDBC_QRY_OPT_GOAL_LABEL,              "Optimalisatiedoel van query:" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_QRY_OPT_FIRSTIO,         "Eerste blok rijen efficiënt ophalen ten koste van volgende rijen (*FIRSTIO)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_QRY_OPT_ALLIO,           "De hele resultaatset efficiënt ophalen (*ALLIO)" }, //$NON-NLS-1$

    { AcsMriKeys_db.JDBC_RECORD_BLOCKING_LABEL,           "Recordblokken:" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_CRITERIA_LABEL,          "Criteria:" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_SIZEKB_LABEL,            "Grootte (kilobytes):" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LARGEOBJ_THRESHOLD,              "Drempelwaarde grote objecten (in kilobytes)" }, //$NON-NLS-1$

    { AcsMriKeys_db.JDBC_ACCESS_RW,               "Alle SQL-instructies toestaan (lezen/schrijven):" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_ACCESS_RC,               "Selectie- en aanroepinstructies toegestaan (lezen/aanroepen):" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_ACCESS_RO,               "Alleen selectie-instructies toegestaan (alleen lezen):" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_REMARK_SRCSYS,           "Beschrijving systeemobject  " }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_REMARK_SRCSQL,           "Toelichting SQL-object " }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_EXT_METADATA_FALSE,      "Kolomnaam afbeelden" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_EXT_METADATA_TRUE,       "Kolomlabel afbeelden" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_ACCESS_TYPE_LABEL,       "Toegangstype" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_REMARKSSRC_LABEL,        "Opmerkingen van bron:" }, //$NON-NLS-1$

    { AcsMriKeys_db.JDBC_HDR_RES_COLUMNS_LABEL,           "Koptekst voor resultaatkolommen:" }, //$NON-NLS-1$

    { AcsMriKeys_db.JDBC_USE_SERVER_DEFAULT,        "Servertaakwaarde gebruiken" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_NAMING_SQL,               "SQL-naamgeving (*SQL)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_NAMING_SYSTEM,           "Systeemnaamgeving (*SYS)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_TIME_FMT_EUR,            "uu.mm.ss  (*EUR)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_TIME_FMT_HMS,            "uu:mm:ss  (*HMS)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_TIME_FMT_ISO,            "uu.mm.ss  (*ISO)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_TIME_FMT_JIS,            "uu:mm:ss  (*JIS)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_TIME_FMT_USA,            "uu:mm AM/PM  (*USA)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_SEPARATOR_COLON,         ":  (dubbele punt)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_SEPARATOR_COMMA,         ",  (komma)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_SEPARATOR_DOT,           ". (punt)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_SEPARATOR_BLANK,         "   (spatie)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_SEPARATOR_FSLASH,        "/  (schuine streep naar rechts)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_SEPARATOR_DASH,          "-  (streepje)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_DATE_FMT_EUR,            "dd.mm.jjjj  (*EUR)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_DATE_FMT_ISO,            "jjjj-mm-dd  (*ISO)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_DATE_FMT_JIS,            "jjjj-mm-dd  (*JIS)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_DATE_FMT_DMY,            "dd/mm/jj  (*DMY)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_DATE_FMT_MDY,            "mm/dd/jj  (*MDY)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_DATE_FMT_YMD,            "jj/mm/dd  (*YMD)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_DATE_FMT_USA,            "mm/dd/jjjj  (*USA)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_DATE_FMT_JUL,            "jj/ddd   (*JUL)" }, //$NON-NLS-1$

    //
    // SQL Command Help
    //
    
    {AcsMriKeys_db.CLHELP_DATABASE_OPT, "<database>" }, //$NON-NLS-1$ 
    {AcsMriKeys_db.CLHELP_SYSTEM_OPT, "<systeemname>" },  //$NON-NLS-1$
    {AcsMriKeys_db.CLHELP_DATABASE_DESC, //$NON-NLS-1$
     "Geef een database op waarmee verbinding moet worden gemaakt. Is deze database niet opgegeven, dan is de standaardwaarde *SYSBAS." },  //$NON-NLS-1$ 
    {AcsMriKeys_db.CLHELP_FILE_OPT, "<bestand>"}, //$NON-NLS-1$
    {AcsMriKeys_db.CLHELP_FILE_DESC, "Open het opgegeven bestand" },  //$NON-NLS-1$
    {AcsMriKeys_db.CLHELP_SQL_DESC, "Begin met de opgegeven SQL"},  //$NON-NLS-1$
    {AcsMriKeys_db.CLHELP_AUTORUN_DESC, "Script automatisch uitvoeren"  },  //$NON-NLS-1$

    {AcsMriKeys_db.SUCCESSFUL_STMTS_NUM, "Geslaagde instructies: %d" }, //$NON-NLS-1$
    {AcsMriKeys_db.FAILED_STMTS_NUM, "Mislukte instructies: %d" }, //$NON-NLS-1$
    {AcsMriKeys_db.NO_VE_INFO, //$NON-NLS-1$ 
     "De geselecteerde taak bevat niet de vereiste informatie om Visual Explain uit te voeren.  Mogelijk was de instructie geen query, was de uitvoering van de query voltooid of had het queryoptimalisatieprogramma niet de vereiste informatie om een visueel overzicht van de query af te beelden tijdens de uitvoering." } ,//$NON-NLS-1$
    {AcsMriKeys_db.ERR_STMTS_CANT_FORMAT, "Fout: %d instructies konden niet worden ingedeeld!"} ,  //$NON-NLS-1$
    {AcsMriKeys_db.WARN_STMT_LEN_GTX, "Lengte van instructie groter dan %1$d"}, //$NON-NLS-1$
    
    // for parse options
    {AcsMriKeys_db.UPPERCASE,   "Hoofdletters"}, //$NON-NLS-1$
    {AcsMriKeys_db.LOWERCASE,   "Kleine letters"}, //$NON-NLS-1$
    {AcsMriKeys_db.UPPERCASE_1ST_LETTER, "Begint met hoofdletter"}, //$NON-NLS-1$
    {AcsMriKeys_db.DO_NOT_UPPERCASE, "Geen hoofdletters"}, //$NON-NLS-1$
    {AcsMriKeys_db.KEEP_IN_SAME_POS, "Dezelfde positie handhaven"}, //$NON-NLS-1$
    {AcsMriKeys_db.MOVE_TO_TOP, "Bovenaan plaatsen"}, //$NON-NLS-1$
    {AcsMriKeys_db.NO_NEW_LINE, "Geen nieuwe regel"}, //$NON-NLS-1$
    {AcsMriKeys_db.NEW_LINE_AFTER, "Nieuwe regel erna"}, //$NON-NLS-1$
    {AcsMriKeys_db.NEW_LINE_BEFORE, "Nieuwe regel ervoor"}, //$NON-NLS-1$
    {AcsMriKeys_db.END_OF_LINE, "Einde van regel"}, //$NON-NLS-1$
    
    { AcsMriKeys_db.SQLFMT_UPPER_KWDBIF, "Sleutelwoorden en ingebouwde functies:" }, //$NON-NLS-1$
    { AcsMriKeys_db.SQLFMT_UPPER_IDS,             "ID's:" }, //$NON-NLS-1$
    { AcsMriKeys_db.SQLFMT_INDENT,                "Inspringen: " }, //$NON-NLS-1$
    { AcsMriKeys_db.NEW_LINES,                              "Nieuwe regels "},   //$NON-NLS-1$
    { AcsMriKeys_db.SQLFMT_NL_COMMA,              "Nieuwe regel op komma:" }, //$NON-NLS-1$
    { AcsMriKeys_db.SQLFMT_NL_ANDOR,              "Nieuwe regel op AND/OR:" }, //$NON-NLS-1$
    { AcsMriKeys_db.SQLFMT_NL_CASE,               "Nieuwe regel op sleutelwoord CASE" },   //$NON-NLS-1$
    { AcsMriKeys_db.SQLFMT_MAX_LINE_LEN,          "Maximum regellengte:" }, //$NON-NLS-1$

    { AcsMriKeys_db.PREVIEW,                               "Bekijken "},   //$NON-NLS-1$

    //
    //  REPORT VIEWER GUI
    //

    //general strings 
    { AcsMriKeys_db.SHOW_RES_ONLYMATCH1, //$NON-NLS-1$ 
      "Instructies hoeven voor opname slechts aan één filter te voldoen" 
    }, 
    {AcsMriKeys_db.FILTERS_APPLIED_LABEL, "Toegepaste filters:"},   //$NON-NLS-1$
    {AcsMriKeys_db.NONE_IN_PARENS, "(Geen)"},   //$NON-NLS-1$
    {AcsMriKeys_db.SHOW_RES_MINRUNTIME, "Minimale uitvoeringstijd van %s"},   //$NON-NLS-1$
    {AcsMriKeys_db.SHOW_RES_RUNAFTER, "Instructies die voor of na %s zijn uitgevoerd"},   //$NON-NLS-1$
    {AcsMriKeys_db.SHOW_RES_TOPNMOSTFREQ, "Bovenste %d van meest uitgevoerde"},   //$NON-NLS-1$
    {AcsMriKeys_db.SHOW_RES_TOPNRUNTIME, "Bovenste %d instructies met grootste uitvoeringstijd"},   //$NON-NLS-1$
    {AcsMriKeys_db.SHOW_RES_USER, "Instructies die gebruiker '%s' ooit heeft uitgevoerd"},   //$NON-NLS-1$
    {AcsMriKeys_db.SHOW_RES_CURRENTLY_ACTIVE, "Momenteel actieve instructies"},   //$NON-NLS-1$
    {AcsMriKeys_db.SHOW_RES_INDEXESADVISED, "Instructies waarvoor indexen zijn geadviseerd"},   //$NON-NLS-1$
    {AcsMriKeys_db.SHOW_RES_STATSADVISED, "Instructies waarvoor statistische gegevens zijn geadviseerd"},   //$NON-NLS-1$
    {AcsMriKeys_db.SHOW_RES_INCLUDEOS, "Door het besturingssysteem gestarte instructies opnemen"},   //$NON-NLS-1$
    {AcsMriKeys_db.SHOW_RES_REFTHESEOBJS, "Instructies die verwijzen naar deze objecten: %s"},   //$NON-NLS-1$
    {AcsMriKeys_db.SHOW_RES_CONTAINSTEXT, "Instructies die deze tekst bevatten: %s"},   //$NON-NLS-1$
    {AcsMriKeys_db.SHOW_RES_LAST4JOB, "Laatste instructie voor taak %s"},   //$NON-NLS-1$
    {AcsMriKeys_db.SHOW_RES_EVTMONID, "Eventmonitor-ID: %s"},   //$NON-NLS-1$
    {AcsMriKeys_db.SHOW_RES_SPECIFIC_STMTS, "Specifieke instructies" },   //$NON-NLS-1$
    {AcsMriKeys_db.SHOW_RES_ADVISED_KEYS, "Geadviseerde sleutels: %s" },   //$NON-NLS-1$
    {AcsMriKeys_db.SHOW_RES_FROM_CONDENSED_ADVISOR_LIST, "Van gecomprimeerde advisor-lijst" },   //$NON-NLS-1$
    {AcsMriKeys_db.SHOW_RES_LEADING_KEYS_ADVISED, "Onafhankelijk van leidende sleutelvolgorde: %s" },  //$NON-NLS-1$
    {AcsMriKeys_db.SHOW_RES_IDX_TYPE, "Indextype: %s" }, //$NON-NLS-1$
    {AcsMriKeys_db.SHOW_RES_IDX_PAGESIZE, "Aanbevolen logische paginagrootte: %s" }, //$NON-NLS-1$
    {AcsMriKeys_db.SHOW_RES_IDX_PART, "Indexpartitie: %s" },   //$NON-NLS-1$
    {AcsMriKeys_db.SHOW_RES_SORTSEQ, "Sorteervolgorde: %s" },   //$NON-NLS-1$
    {AcsMriKeys_db.SHOW_RES_EVI_INCLUDES, "Opgenomen EVI's: %s" },   //$NON-NLS-1$
    {AcsMriKeys_db.FILTERS_TO_APPLY_LABEL, "Toe te passen filters:"}, //$NON-NLS-1$

    //
    //  SHOW FILTER WINDOW AND SUB-WINDOWS
    // 
    
    {AcsMriKeys_db.SHOW_MINRUNTIME,  //$NON-NLS-1$
     "Minimale uitvoeringstijd voor de langste uitvoering van de instructie:" } , //$NON-NLS-1$
    {AcsMriKeys_db.MILLISECONDS,   "milliseconden"}, //$NON-NLS-1$
    {AcsMriKeys_db.SECONDS,   "seconden"}, //$NON-NLS-1$
    {AcsMriKeys_db.MINUTES,   "Minuten"}, //$NON-NLS-1$
    {AcsMriKeys_db.SHOW_ONORAFTER_LABEL,   "Instructies die op of na deze datum en tijd zijn uitgevoerd:"}, //$NON-NLS-1$
    {AcsMriKeys_db.SHOW_REFTHESEOBJS_LABEL,  //$NON-NLS-1$ 
     "Instructies die naar de volgende objecten verwijzen:" },  //$NON-NLS-1$
    {AcsMriKeys_db.SHOW_CONTAINTEXT_LABEL,   "Instructies die de volgende tekst bevatten:"}, //$NON-NLS-1$
    {AcsMriKeys_db.SHOW_SHOWBUTTON,   "Afbeelden"}, //$NON-NLS-1$
    {AcsMriKeys_db.SHOW_RESETFILTERSBUTTON,   "Alle filters resetten"}, //$NON-NLS-1$
    {AcsMriKeys_db.SHOW_TOPN_FREQ_LABEL,   "Top 'n' van meest uitgevoerde instructies:" },  //$NON-NLS-1$

    {AcsMriKeys_db.SHOW_TOPN_RUNTIME_LABEL,   //$NON-NLS-1$ 
     "Top 'n' van instructies met de langste totale uitvoeringstijd:" }, //$NON-NLS-1$

    {AcsMriKeys_db.SHOW_USER_STMTS_LABEL,   //$NON-NLS-1$
     "Instructies die de volgende gebruiker ooit heeft uitgevoerd:" },  //$NON-NLS-1$

    //
    //  RUN SQL SCRIPTS GUI
    //

    {AcsMriKeys_db.IGN_SQL42704_ON_DROP_TOOLTIP,   //$NON-NLS-1$ 
     "Wanneer Stoppen bij fout is geselecteerd, wordt SQL-status 42704 niet beschouwd als een fout.  Gebruik deze optie als uw script objecten opschoont die al of niet bestaan." },   //$NON-NLS-1$

    //
    //  RUN SQL COMPARE OVERVIEW
    //

    {AcsMriKeys_db.COMPARE_SCHEMA_MASKS_LABEL, "Schemamaskers:"},  //$NON-NLS-1$
    {AcsMriKeys_db.COMPARE_MULT_OR_DIFF_PLANS, "Instructies met meerdere of afwijkende plannen" }, //$NON-NLS-1$
    {AcsMriKeys_db.COMPARE_MIN_DIFF, "Minimaal verschil van %1$d%2$s" }, //$NON-NLS-1$
    {AcsMriKeys_db.COMPARE_MIN_RUNTIME, "Minimale uitvoeringstijd van %d %s" }, //$NON-NLS-1$


    //
    //  SHOW FILTER WINDOW - ADDITIONAL OBJECTS
    //
    
    {AcsMriKeys_db.SHOW_ADDOBJS_TITLE,   "Object toevoegen om te filteren"}, //$NON-NLS-1$

    //
    //  STATEMENT LIST TABLE
    //
    
    {AcsMriKeys_db.SHOW_REFRESHEDAT_TABNAME, "vernieuwd op %1$s (%2$s)"},  //$NON-NLS-1$
    {AcsMriKeys_db.SHOW_SHOWNAT_TABNAME, "Afgebeeld op %1$s (%2$s)"},  //$NON-NLS-1$

    //
    //  SQL PLAN CACHE SETTINGS
    //

    {AcsMriKeys_db.PC_CONFIG_TITLE,   "Configuratie plancache wijzigen"}, //$NON-NLS-1$
    {AcsMriKeys_db.PC_SHOW_BUTTON,   "Instructies afbeelden..."}, //$NON-NLS-1$
    {AcsMriKeys_db.PC_CHG_CFG_BUTTON,   "Configuratie wijzigen..."}, //$NON-NLS-1$
    {AcsMriKeys_db.COLUMN_DESCRIPTION,   "Omschrijving"}, //$NON-NLS-1$
    {AcsMriKeys_db.COLUMN_VALUE_UNIT,   "Waarde-eenheid"}, //$NON-NLS-1$
    
    //
    // Command-line strings for SQL Performance Center
    //
    {AcsMriKeys_db.SPC_CLHELP_DB_DESC, //$NON-NLS-1$ 
     "Geef een database op waarmee verbinding moet worden gemaakt. Is deze database niet opgegeven, dan is de standaardwaarde *SYSBAS."}, //$NON-NLS-1$ 
    {AcsMriKeys_db.SPC_CLHELP_ACTION_DESC, //$NON-NLS-1$
     "Uit te voeren actie. Bij het afbeelden van de lijst kan het argument %s worden gebruikt om de opgegeven lijst af te beelden in het SQL Performance Center. De optie %s analyseert de aangegeven set prestatiegegevens. De optie %s toont instructies voor de SQL-plancache of de aangegeven set prestatiegegevens. De optie %s vergelijkt de aangegeven set(s) prestatiegegevens."}, //$NON-NLS-1$
    {AcsMriKeys_db.SPC_CLHELP_DATASET_NAME_DESC, "Naam van de set prestatiegegevens"},  //$NON-NLS-1$ 
    {AcsMriKeys_db.SPC_CLHELP_DATASET_TABLE_DESC, "Naam van de tabel met prestatiegegevens"},  //$NON-NLS-1$ 
    {AcsMriKeys_db.SPC_CLHELP_DATASET_SCHEMA_DESC, //$NON-NLS-1$
     "Naam van het schema van de tabel met prestatiegegevens"},  //$NON-NLS-1$ 
    {AcsMriKeys_db.SPC_CLHELP_LISTNAME_DESC,   //$NON-NLS-1$
     "Eerste lijst om af te beelden in het SQL Performance Center."}, //$NON-NLS-1$
    {AcsMriKeys_db.SPC_MSG_CANT_START_PERFMON,   //$NON-NLS-1$
     "Starten van SQL-prestatiemonitor mislukt.  Raadpleeg het taaklogboek voor meer informatie."}, //$NON-NLS-1$
  
    // 
    // VARIOUS
    // 
    {
        AcsMriKeys_db.VIEW_QUERY_TEXT_NOT_AVAILABLE, //$NON-NLS-1$
        "De querytekst is niet beschikbaar voor dit object.\n\n" //$NON-NLS-1$
        + "Mogelijke redenen zijn dat dit een oorspronkelijk logisch bestand is " //$NON-NLS-1$
        + "of dat de CREATE VIEW-instructie te lang was om te worden opgeslagen.\n\n" //$NON-NLS-1$
        + "Opmerking: Het tool voor het genereren van SQL kan worden uitgevoerd op een oorspronkelijk logisch bestand om een CREATE VIEW-instructie voor een SQL-view te genereren die gelijk is aan het logische bestand.  " //$NON-NLS-1$
        + "De samengestelde SELECT-instructie van de gegenereerde instructie kan vervolgens worden geanalyseerd om de oorsprong te bepalen van de gegevens die worden weergegeven door het logische bestand." //$NON-NLS-1$
    },  
    {AcsMriKeys_db.CREATING_OBJECT,   
        "Bezig met maken van %1$s [%2$s]"},  //$NON-NLS-1$
    {AcsMriKeys_db.ALTERING_OBJECT,   
        "Bezig met wijzigen van %1$s [%2$s]"},  //$NON-NLS-1$
    {AcsMriKeys_db.DELETING_OBJECT,   
        "Bezig met wissen van %1$s [%2$s]"},  //$NON-NLS-1$
    {AcsMriKeys_db.DELETING_SELECTED_OBJECTS,   
        "Geselecteerde objecten worden gewist..."},  //$NON-NLS-1$
    {AcsMriKeys_db.SETTING_COLUMN_HEADING_FOR,   
        "Kolomkop wordt ingesteld voor %1$s"},  //$NON-NLS-1$
    {AcsMriKeys_db.SETTING_COLUMN_HEADINGS_FOR,   
        "Kolomkoppen worden ingesteld voor %1$s"},  //$NON-NLS-1$
    {AcsMriKeys_db.SETTING_COLUMN_LABEL_FOR,   
        "Kolomlabel wordt ingesteld voor %1$s"},  //$NON-NLS-1$
    {AcsMriKeys_db.SETTING_COLUMN_LABELS_FOR,   
        "Kolomlabels worden ingesteld voor %1$s"},  //$NON-NLS-1$
    {AcsMriKeys_db.SETTING_COMMENT_TEXT_FOR,   
        "Commentaartekts wordt ingesteld voor %1$s"},  //$NON-NLS-1$
    {AcsMriKeys_db.SETTING_LABEL_TEXT_FOR,   
        "Labeltekts wordt ingesteld voor %1$s"},  //$NON-NLS-1$
    {AcsMriKeys_db.SETTING_MEMORY_PREFERENCE_FOR,   
        "Geheugenvoorkeur wordt ingesteld voor %1$s"},  //$NON-NLS-1$
    {AcsMriKeys_db.SETTING_SYSTEM_NAME,   
        "Systeemnaam wordt ingesteld op %1$s voor %2$s"},  //$NON-NLS-1$
    {AcsMriKeys_db.FIRST_PARTITION,   
        "Eerste partitie"},  //$NON-NLS-1$
    {AcsMriKeys_db.ALL_PARTITIONS,   
        "Alle partities"},  //$NON-NLS-1$    
    {AcsMriKeys_db.DEFINED,   "Gedefinieerd"},  //$NON-NLS-1$    
    {AcsMriKeys_db.ESTABLISHED,   "Tot stand gebracht"}, //$NON-NLS-1$
    
    {AcsMriKeys_db.BY_DEFAULT,     "Standaard" }, //$NON-NLS-1$ 
    {AcsMriKeys_db.NULLS_FIRST,      "Nullwaarden eerst" }, //$NON-NLS-1$ 
    {AcsMriKeys_db.NULLS_LAST,      "Nullwaarden laatst" }, //$NON-NLS-1$ 
    {AcsMriKeys_db.ASCENDING,      "Oplopend" }, //$NON-NLS-1$ 
    {AcsMriKeys_db.ASCENDING_ABBREVIATED,      "Opl." }, //$NON-NLS-1$ 
    {AcsMriKeys_db.DESCENDING,      "Aflopend" }, //$NON-NLS-1$ 
    {AcsMriKeys_db.DESCENDING_ABBREVIATED,      "Beschr." }, //$NON-NLS-1$ 
    
    {AcsMriKeys_db.NO_ACTION,     "Geen actie" }, //$NON-NLS-1$ 
    {AcsMriKeys_db.RESTRICT,     "Beperken" }, //$NON-NLS-1$ 
    {AcsMriKeys_db.CASCADE,     "Trapsgewijs" }, //$NON-NLS-1$     
    {AcsMriKeys_db.SET_TO_DEFAULT,     "Instellen op standaardwaarde" }, //$NON-NLS-1$     
    {AcsMriKeys_db.SET_TO_NULL,     "Instellen op nullwaarde" }, //$NON-NLS-1$     

    {AcsMriKeys_db.IDENTITY,     "ID" }, //$NON-NLS-1$     
    {AcsMriKeys_db.ROW_ID,     "Rij-ID" }, //$NON-NLS-1$     
    {AcsMriKeys_db.ROW_CHANGE,     "Rijwijziging" }, //$NON-NLS-1$     
    {AcsMriKeys_db.TEMPORAL_ROW_BEGIN,     "Begin rij" }, //$NON-NLS-1$     
    {AcsMriKeys_db.TEMPORAL_ROW_END,     "Einde rij" }, //$NON-NLS-1$     
    {AcsMriKeys_db.TEMPORAL_TRANSACTION_START_ID,     "Begin-ID transactie" }, //$NON-NLS-1$     
    {AcsMriKeys_db.DATA_CHANGE_OPERATION,     "Wijzigingsbewerking voor gegevens" }, //$NON-NLS-1$     

    {AcsMriKeys_db.DATA_TYPE_DEFAULT,     "Gegevenstype-standaard" }, //$NON-NLS-1$     
    {AcsMriKeys_db.NULL,     "Null" }, //$NON-NLS-1$     
    {AcsMriKeys_db.USER_SPECIAL_REGISTER_VALUE,     "USER speciale registerwaarde" }, //$NON-NLS-1$      
    {AcsMriKeys_db.CURRENT_DATE,     "Huidige datum" }, //$NON-NLS-1$     
    {AcsMriKeys_db.CURRENT_TIME,     "Huidige tijd" }, //$NON-NLS-1$ 
    {AcsMriKeys_db.CURRENT_TIMESTAMP,     "Huidige tijdsaanduiding" }, //$NON-NLS-1$     
 
    {AcsMriKeys_db.NO_DEFAULT,     "Geen standaardwaarde" }, //$NON-NLS-1$ 
    {AcsMriKeys_db.DEFAULT,     "Standaardwaarde" }, //$NON-NLS-1$ 
    {AcsMriKeys_db.NOT_SPECIFIED,     "Niet opgegeven" }, //$NON-NLS-1$     

    {AcsMriKeys_db.VALUE_RANGE_X_TO_Y,     "%1$d tot %2$d" }, //$NON-NLS-1$
    {AcsMriKeys_db.GREATER_THAN_65535,     "Groter dan 65535" }, //$NON-NLS-1$
 
    {AcsMriKeys_db.ENCODED_VECTOR,     "Gecodeerde vector (niet uniek)" }, //$NON-NLS-1$
    {AcsMriKeys_db.NOT_UNIQUE,     "Niet uniek" }, //$NON-NLS-1$
    {AcsMriKeys_db.UNIQUE,     "Uniek" }, //$NON-NLS-1$
    {AcsMriKeys_db.UNIQUE_WHERE_NOT_NULL,     "Uniek indien niet null" }, //$NON-NLS-1$

    {AcsMriKeys_db.NOT_APPLICABLE,     "Niet van toepassing" }, //$NON-NLS-1$
 
    {AcsMriKeys_db.KEY_LENGTH,     "Sleutellengte" }, //$NON-NLS-1$
    
    {AcsMriKeys_db.SQL,     "SQL" }, //$NON-NLS-1$
    {AcsMriKeys_db.EXTERNAL,     "Extern" }, //$NON-NLS-1$
 
    {AcsMriKeys_db.TRIGGER_RUN_PGM,     "Triggerprogramma uitvoeren" }, //$NON-NLS-1$
    { AcsMriKeys_db.TRIGGER_RUN_PGM_AND_SEND_MSG, "Triggerprogramma uitvoeren en een diagnosebericht verzenden" }, //$NON-NLS-1$
    {AcsMriKeys_db.TRIGGER_DO_NOT_RUN,     "Triggerprogramma niet uitvoeren" }, //$NON-NLS-1$
 
    {AcsMriKeys_db.USE_SYSTEM_VALUE,     "Systeemwaarde gebruiken" }, //$NON-NLS-1$
 
    {AcsMriKeys_db.INSERT,     "Invoegen" }, //$NON-NLS-1$
    {AcsMriKeys_db.UPDATE,     "Bijwerken" }, //$NON-NLS-1$
    {AcsMriKeys_db.DELETE,     "Wissen" }, //$NON-NLS-1$
    {AcsMriKeys_db.READ,     "Lezen" }, //$NON-NLS-1$
 
    {AcsMriKeys_db.BEFORE,     "Voor" }, //$NON-NLS-1$
    {AcsMriKeys_db.AFTER,     "Na" }, //$NON-NLS-1$
    {AcsMriKeys_db.INSTEAD_OF,     "In plaats van" }, //$NON-NLS-1$
 
    {AcsMriKeys_db.TRIGGER_FOR_EACH_ROW,     "Voor elke rij" }, //$NON-NLS-1$
    {AcsMriKeys_db.TRIGGER_ONCE_FOR_STMT,     "Eenmaal per instructie" }, //$NON-NLS-1$
    
    //Error messages
    
    {AcsMriKeys_db.SYSTEM_NAME_NOT_ALLOWED_WHEN_SQL_NAME_IS_A_SYSTEM_NAME, //$NON-NLS-1$
     "Systeemnaam kan niet worden opgegeven als de opgegeven SQL-naam ook een geldige systeemnaam is." }, //$NON-NLS-1$
    {AcsMriKeys_db.NAME_NOT_UNIQUE, "Er bestaat al een database met de naam \"%1$s\".  Voer een andere naam in." }, //$NON-NLS-1$
    {AcsMriKeys_db.SCHEMA_NAME_NOT_VALID, "%1$s is geen geldige schemanaam. " }, //$NON-NLS-1$

    {AcsMriKeys_db.REMOTE, "Op afstand" }, //$NON-NLS-1$
    {AcsMriKeys_db.AVAILABLE, "Beschikbaar" }, //$NON-NLS-1$
    {AcsMriKeys_db.ACTIVE, "Actief" }, //$NON-NLS-1$
    {AcsMriKeys_db.VARIED_OFF, "Offline gezet" }, //$NON-NLS-1$
    {AcsMriKeys_db.VARIED_ON, "Online gezet" }, //$NON-NLS-1$
 
    //Error messages
    
    {AcsMriKeys_db.CANNOT_DELETE_SYSBASE, //$NON-NLS-1$
     "Het gegeven voor de relationele-databasedirectory, %1$s, kan niet worden gewist. Het gegeven is verplicht om deze toepassing op de normale manier te kunnen uitvoeren." }, //$NON-NLS-1$

    {AcsMriKeys_db.FOR_BIT_DATA, "Voor bitgegevens" }, //$NON-NLS-1$
    {AcsMriKeys_db.FOR_SBCS_DATA, "Voor SBCS-gegevens" }, //$NON-NLS-1$
    {AcsMriKeys_db.FOR_MIXED_DATA, "Voor gecombineerde gegevens" }, //$NON-NLS-1$
    {AcsMriKeys_db.USE_CCSID, "CCSID gebruiken" }, //$NON-NLS-1$

    {AcsMriKeys_db.BYTES, "bytes" }, //$NON-NLS-1$
    {AcsMriKeys_db.KILOBYTES, "kilobyte" }, //$NON-NLS-1$
    {AcsMriKeys_db.MEGABYTES, "megabyte" }, //$NON-NLS-1$
    {AcsMriKeys_db.GIGABYTES, "gigabyte" }, //$NON-NLS-1$
    {AcsMriKeys_db.TERABYTES, "terabyte" }, //$NON-NLS-1$
    {AcsMriKeys_db.PETABYTES, "petabyte" }, //$NON-NLS-1$
    {AcsMriKeys_db.EXABYTES, "exabyte" }, //$NON-NLS-1$

    {AcsMriKeys_db.LENGTH_FORMAT_BYTES, "%1$d bytes" }, //$NON-NLS-1$
    {AcsMriKeys_db.LENGTH_FORMAT_KILOBYTES, "%1$d kB" }, //$NON-NLS-1$
    {AcsMriKeys_db.LENGTH_FORMAT_MEGABYTES, "%1$d MB" }, //$NON-NLS-1$
    {AcsMriKeys_db.LENGTH_FORMAT_GIGABYTES, "%1$d GB" }, //$NON-NLS-1$
    {AcsMriKeys_db.LENGTH_FORMAT_TERABYTES, "%1$d TB" }, //$NON-NLS-1$
    {AcsMriKeys_db.LENGTH_FORMAT_PETABYTES, "%1$d PB" }, //$NON-NLS-1$
    {AcsMriKeys_db.LENGTH_FORMAT_EXABYTES, "%1$d EB" }, //$NON-NLS-1$

    {AcsMriKeys_db.DEFAULT_CCSID_FOR_MIXED_DATA, "Standaard-CCSID voor gecombineerde gegevens" }, //$NON-NLS-1$
    {AcsMriKeys_db.DEFAULT_CCSID_FOR_SBCS_DATA, "Standaard-CCSID voor SBCS-gegevens" }, //$NON-NLS-1$

    {AcsMriKeys_db.LENGTH_MUST_BE_GREATER_THAN_ZERO, "Lengte moet groter zijn dan 0." }, //$NON-NLS-1$

    {AcsMriKeys_db.NUMERIC_PRECISION_NOT_IN_RANGE, "Numerieke precisie moet binnen het bereik van %1$d tot en met %2$d vallen." }, //$NON-NLS-1$
    {AcsMriKeys_db.NUMERIC_SCALE_MUST_BE_LESS_THAN_OR_EQUAL_TO_PRECISION, //$NON-NLS-1$
     "Numerieke schaal moet kleiner zijn dan of gelijk zijn aan de numerieke precisie, maar kan niet kleiner dan 0 zijn." }, //$NON-NLS-1$
    {AcsMriKeys_db.NUMERIC_SCALE_NOT_IN_RANGE, "Numerieke schaal moet binnen het bereik van %1$d tot en met %2$d vallen." }, //$NON-NLS-1$
    {AcsMriKeys_db.DECFLOAT_NUMERIC_PRECISION_NOT_VALID, "Numerieke precisie van DECFLOAT moet 16 of 34 zijn" }, //$NON-NLS-1$
    {AcsMriKeys_db.TIMESTAMP_PRECISION_NOT_IN_RANGE, "Precisie van tijdsaanduiding moet binnen het bereik van %1$d tot en met %2$d vallen." }, //$NON-NLS-1$

    {AcsMriKeys_db.SOURCED, "Afgeleid" }, //$NON-NLS-1$
    {AcsMriKeys_db.USE_START_VALUE, "Startwaarde gebruiken" }, //$NON-NLS-1$
    {AcsMriKeys_db.MINIMUM_VALUE_FOR_DATA_TYPE, "Minimumwaarde voor gegevenstype" }, //$NON-NLS-1$
    {AcsMriKeys_db.MAXIMUM_VALUE_FOR_DATA_TYPE, "Maximumwaarde voor gegevenstype" }, //$NON-NLS-1$

    {AcsMriKeys_db.NO_CACHING, "Geen (gebruik van) cachegeheugens" }, //$NON-NLS-1$
    {AcsMriKeys_db.PAGE_SIZE_128K, "128 kB" }, //$NON-NLS-1$
    {AcsMriKeys_db.PAGE_SIZE_16K, "16 kB" }, //$NON-NLS-1$
    {AcsMriKeys_db.PAGE_SIZE_256K, "256 kB" }, //$NON-NLS-1$
    {AcsMriKeys_db.PAGE_SIZE_32K, "32 kB" }, //$NON-NLS-1$
    {AcsMriKeys_db.PAGE_SIZE_512K, "512 kB" }, //$NON-NLS-1$
    {AcsMriKeys_db.PAGE_SIZE_64K, "64 kB" }, //$NON-NLS-1$
    {AcsMriKeys_db.PAGE_SIZE_8K, "8 kB" }, //$NON-NLS-1$


    {AcsMriKeys_db.CREATING_PROCEDURE_FOR_SET_OPTION, "Een procedure definiëren voor het instellen van verwerkingsopties voor de instructie(s)." }, //$NON-NLS-1$
    {AcsMriKeys_db.SYSTEM_GENERATED,     "Door systeem gegenereerd" }, //$NON-NLS-1$
    {AcsMriKeys_db.QUALIFIED_OBJECT_AND_PARTITION_NAME,     "%1$s[%2$s]" }, //$NON-NLS-1$

    {AcsMriKeys_db.COMMIT_ON_RETURN_NO,      "Niet vastleggen bij terugkeer" }, //$NON-NLS-1$ 
    {AcsMriKeys_db.COMMIT_ON_RETURN_YES,      "Vastleggen bij terugkeer" }, //$NON-NLS-1$ 
    {AcsMriKeys_db.EXECUTE_AUTONOMOUSLY,      "Zelfstandig uitvoeren" }, //$NON-NLS-1$ 

    {AcsMriKeys_db.DEBUG_MODE_ALLOW,      "Werkstand Fouten opsporen toestaan" }, //$NON-NLS-1$ 
    {AcsMriKeys_db.DEBUG_MODE_DISABLE,      "Werkstand Fouten opsporen uitschakelen" }, //$NON-NLS-1$ 
    {AcsMriKeys_db.DEBUG_MODE_DISALLOW,      "Werkstand Fouten opsporen niet toestaan" }, //$NON-NLS-1$ 

    {AcsMriKeys_db.PROGRAM_TYPE_MAIN,      "Hoofd (programma)" }, //$NON-NLS-1$ 
    {AcsMriKeys_db.PROGRAM_TYPE_SUB,      "Sub (serviceprogramma)" }, //$NON-NLS-1$ 

    {AcsMriKeys_db.DATA_ACCESS_CONTAINS_SQL,      "Bevat SQL" }, //$NON-NLS-1$ 
    {AcsMriKeys_db.DATA_ACCESS_MODIFIES_SQL,      "Wijzigt SQL-gegevens" }, //$NON-NLS-1$ 
    {AcsMriKeys_db.DATA_ACCESS_NO_SQL,      "Geen SQL" }, //$NON-NLS-1$ 
    {AcsMriKeys_db.DATA_ACCESS_READS_SQL,      "Leest SQL-gegevens" }, //$NON-NLS-1$ 

    {AcsMriKeys_db.PARAMETER_STYLE_DB2GENERAL,      "DB2 General" }, //$NON-NLS-1$ 
    {AcsMriKeys_db.PARAMETER_STYLE_DB2SQL,      "DB2 SQL" }, //$NON-NLS-1$ 
    {AcsMriKeys_db.PARAMETER_STYLE_GENERAL,      " Algemeen" }, //$NON-NLS-1$ 
    {AcsMriKeys_db.PARAMETER_STYLE_GENERAL_WITH_NULLS,      "Algemeen met NULL-waarden" }, //$NON-NLS-1$ 
    {AcsMriKeys_db.PARAMETER_STYLE_JAVA,      "Java" }, //$NON-NLS-1$ 
    {AcsMriKeys_db.PARAMETER_STYLE_SQL,      "SQL" }, //$NON-NLS-1$ 


    {AcsMriKeys_db.JDBC_CONCUR_ACCESS_USE_CURRENTLY_COMMITTED, "Op dit moment vastgelegde gebruiken" }, //$NON-NLS-1$
    {AcsMriKeys_db.JDBC_CONCUR_ACCESS_WAIT_FOR_OUTCOME, "Wachten op resultaat " }, //$NON-NLS-1$

    {AcsMriKeys_db.INITIAL,      "Oorspronkelijk" }, //$NON-NLS-1$ 
    {AcsMriKeys_db.INCREMENTAL,      "Oplopend" }, //$NON-NLS-1$ 


    {AcsMriKeys_db.DROPPING_TABLE_MATERIALIZED_QUERY_ATTRIBUTE,      "Kenmerk van opgebouwde query voor tabel %1$s wordt gewist" }, //$NON-NLS-1$ 
    {AcsMriKeys_db.DROPPING_TABLE_PARTITIONING,      "Partitionering voor tabel %1$s wordt gewist" }, //$NON-NLS-1$ 
    {AcsMriKeys_db.DROPPING_TABLE_VERSIONING,      "Versiebeheer voor tabel %1$s wordt gewist" }, //$NON-NLS-1$ 
    
    {AcsMriKeys_db.ADDING_MATERIALIZED_QUERY_ATTRIBUTE,      "Kenmerk van opgebouwde query wordt toegevoegd aan tabel %1$s" }, //$NON-NLS-1$ 
    {AcsMriKeys_db.ADDING_PARTITIONING_FOR_TABLE,      "Partitionering voor tabel %1$s wordt toegevoegd" }, //$NON-NLS-1$ 
    {AcsMriKeys_db.ADDING_TABLE_VERSIONING,      "Versiebeheer voor tabel %1$s wordt toegevoegd" }, //$NON-NLS-1$ 

    {AcsMriKeys_db.ALTERING_MATERIALIZED_QUERY_ATTRIBUTE,      "Kenmerken van opgebouwde query voor tabel %1$s worden gewijzigd" }, //$NON-NLS-1$ 
    
    {AcsMriKeys_db.DROPPING_TABLE_PERIOD,      "Periode voor tabel %1$s wordt gewist" }, //$NON-NLS-1$ 
    {AcsMriKeys_db.TEMPORAL_HISTORY,      "Historie" }, //$NON-NLS-1$ 
    {AcsMriKeys_db.TEMPORAL_SYSTEM_PERIOD,      "Systeemperiode" }, //$NON-NLS-1$ 

    {AcsMriKeys_db.ENABLED,      "Ingeschakeld" }, //$NON-NLS-1$ 
    {AcsMriKeys_db.DISABLED,      "Uitgeschakeld" }, //$NON-NLS-1$ 
    {AcsMriKeys_db.DEFERRED,      "Uitgesteld" }, //$NON-NLS-1$ 

    // Isolation Levels
    {AcsMriKeys_db.NO_COMMIT,      "Niets vastleggen" }, //$NON-NLS-1$ 
    {AcsMriKeys_db.UNCOMMITTED_READ,      "Niet-vastgelegde READ" }, //$NON-NLS-1$ 
    {AcsMriKeys_db.CURSOR_STABILITY,      "Cursorstabiliteit" }, //$NON-NLS-1$ 
    {AcsMriKeys_db.CURSOR_STABILITY_WITH_KEEP_LOCKS,      "Cursorstabiliteit met vergrendelingen" }, //$NON-NLS-1$ 
    {AcsMriKeys_db.READ_STABILITY,      "Leesstabiliteit" }, //$NON-NLS-1$ 
    {AcsMriKeys_db.REPEATABLE_READ,      "Herhaalbare leesbewerking" }, //$NON-NLS-1$ 

    // Warnings and error messages
    
    {AcsMriKeys_db.COLUMN_HEADING_TOO_LONG_DBCS_WARNING,      "De kolomkop is langer dan de maximumlengte van %1$s bytes. Elk opgegeven DBCS-teken vertegenwoordigt twee tot vier bytes." }, //$NON-NLS-1$ 
    {AcsMriKeys_db.COLUMN_INVALID_CANT_CHANGE_GENERATED_VALUE,      "Gegenereerde waarde kan niet worden ingesteld op %1$s bij het wijzigen van een bestaande kolom waarvoor de gegenereerde waarde nog niet is ingesteld op %1$s." }, //$NON-NLS-1$ 
    {AcsMriKeys_db.COLUMN_INVALID_GENERATED_TYPE_NOT_ALLOWED_IN_VERSIONED_TABLE,      "Kolom %1$s is niet toegestaan, want een tabel waarvan de historie wordt onderhouden, kan geen kolom hebben met een gegenereerde waarde voor ID, rij-ID of rijwijziging. " }, //$NON-NLS-1$ 
    {AcsMriKeys_db.COLUMN_INVALID_GENERATED_VALUE_ALREADY_SPECIFIED,      "Kolom %1$s is niet toegestaan, want er is slechts één kolom met de gegenereerde waarde %3$s toegestaan in een tabel. Kolom %2$s is al opgegeven met de gegenereerde waarde %3$s." }, //$NON-NLS-1$ 
    {AcsMriKeys_db.COLUMN_INVALID_IDENTITY_ALREADY_SPECIFIED,      "Kolom %1$s is niet toegestaan omdat er in een tabel slechts één ID-kolom toegestaan is. Kolom %2$s is al gedefinieerd als ID-kolom." }, //$NON-NLS-1$ 
    {AcsMriKeys_db.COLUMN_INVALID_ROW_BEGIN_TIMESTAMP_ALREADY_SPECIFIED,      "Kolom %1$s is niet toegestaan, omdat er slechts één kolom met een gegenereerde waarde voor het begin van de rij is toegestaan in een tabel. Kolom %2$s is al gedefinieerd met een gegenereerde waarde voor het begin van de rij. " }, //$NON-NLS-1$ 
    {AcsMriKeys_db.COLUMN_INVALID_ROW_CHANGE_TIMESTAMP_ALREADY_SPECIFIED,      "Kolom %1$s niet toegestaan omdat er in een tabel slechts één kolom met het kenmerk voor de wijzigingstijd van de rij is toegestaan.  Kolom %2$s heeft al een kenmerk voor de wijzigingstijd van de rij." }, //$NON-NLS-1$ 
    {AcsMriKeys_db.COLUMN_INVALID_ROW_END_TIMESTAMP_ALREADY_SPECIFIED,      "Kolom %1$s is niet toegestaan, omdat er slechts één kolom met een gegenereerde waarde voor het einde van de rij is toegestaan in een tabel. Kolom %2$s is al gedefinieerd met een gegenereerde waarde voor het einde van de rij. " }, //$NON-NLS-1$ 
    {AcsMriKeys_db.COLUMN_INVALID_ROWID_ALREADY_SPECIFIED,      "Kolom %1$s is niet toegestaan omdat er in een tabel slechts één ROWID-kolom toegestaan is. Kolom %2$s is al gedefinieerd als ROWID-kolom." }, //$NON-NLS-1$ 
    {AcsMriKeys_db.COLUMN_INVALID_SHORT_NAME_MATCHES_OTHER_SHORT_NAME,      "Kolom %1$s is niet toegestaan omdat de systeemnaam gelijk is aan de systeemnaam van een kolom die al voorkomt in de lijst." }, //$NON-NLS-1$ 
    {AcsMriKeys_db.COLUMN_INVALID_SHORT_NAME_MATCHES_OTHER_SQL_NAME,      "Kolom %1$s is niet toegestaan omdat de systeemnaam gelijk is aan de SQL-naam van een kolom die al voorkomt in de lijst." }, //$NON-NLS-1$ 
    {AcsMriKeys_db.COLUMN_INVALID_SQL_NAME_MATCHES_OTHER_SHORT_NAME,      "Kolom %1$s is niet toegestaan omdat de SQL-naam gelijk is aan de systeemnaam van een kolom die al voorkomt in de lijst." }, //$NON-NLS-1$ 
    {AcsMriKeys_db.COLUMN_INVALID_SQL_NAME_MATCHES_OTHER_SQL_NAME,      "Kolom %1$s is niet toegestaan omdat de SQL-naam gelijk is aan de SQL-naam van een kolom die al voorkomt in de lijst." }, //$NON-NLS-1$ 
    {AcsMriKeys_db.COLUMN_INVALID_TRANSACTION_START_ID_ALREADY_SPECIFIED,      "Kolom %1$s is niet toegestaan, omdat er slechts één kolom met een gegenereerde waarde voor het Begin-ID transactie is toegestaan in een tabel. Kolom %2$s is al gedefinieerd met een gegenereerde waarde voor het Begin-ID transactie. " }, //$NON-NLS-1$ 
    {AcsMriKeys_db.COLUMN_INVALID_UDT_NOT_IN_TABLE_ASP,      "Kolom %1$s kan niet worden toegevoegd omdat het door de gebruiker gedefinieerde afzonderlijke type waarop de kolom gebaseerd is, zich niet in dezelfde pool bevindt als de tabel." }, //$NON-NLS-1$ 

    {AcsMriKeys_db.CONSTRAINT_NAME_NOT_UNIQUE,      "Er is al een voorwaarde met de naam %1$s gedefinieerd voor deze tabel." }, //$NON-NLS-1$ 
    {AcsMriKeys_db.CONSTRAINT_NAME_MUST_BE_SPECIFIED_IF_TEXT_ENTERED,      "Om de tekstwaarde voor de voorwaarde in te stellen moet een naam worden opgegeven." }, //$NON-NLS-1$ 

    {AcsMriKeys_db.CANNOT_REMOVE_COLUMN,      "Kolom kan niet worden verwijderd" }, //$NON-NLS-1$ 
    {AcsMriKeys_db.CANNOT_REMOVE_COLUMN_IN_PARTITION_KEY,      "De kolom %1$s kan niet worden verwijderd, want deze vormt een onderdeel van de partitiesleutel. " }, //$NON-NLS-1$ 
    {AcsMriKeys_db.CANNOT_REMOVE_COLUMN_USED_IN_CONSTRAINTS,      "De kolom %1$s kan niet worden verwijderd, want deze wordt gebruikt door de volgende voorwaarden. " }, //$NON-NLS-1$ 
    {AcsMriKeys_db.CANNOT_REMOVE_LAST_EXISTING_COLUMN,      "De laatst overgebleven kolom kan niet worden verwijderd." }, //$NON-NLS-1$ 

    {AcsMriKeys_db.DUPLICATE_PARTITION_KEY,      "Een of meer opgegeven sleutelwaarden worden al door een andere partitie in de lijst gebruikt." }, //$NON-NLS-1$ 
    {AcsMriKeys_db.DUPLICATE_PARTITION_NAME,      "Een partitie met deze naam bestaat al in de lijst." }, //$NON-NLS-1$ 
    {AcsMriKeys_db.DUPLICATE_PARTITION_NUMBER,      "Een partitie met dit nummer staat al in de lijst." }, //$NON-NLS-1$ 

    {AcsMriKeys_db.CANNOT_REFRESH_NON_MQT,      "%1$s is geen opgebouwde querytabel en kan dus niet worden vernieuwd." }, //$NON-NLS-1$ 
    
    {AcsMriKeys_db.SORT_SEQUENCE_LANGID_WITH_PARENTHESIZED_SHR_OR_UNQ,      "%1$s(%2$s)" }, //$NON-NLS-1$ 
    {AcsMriKeys_db.SORT_SEQUENCE_NAME,      "Naam sorteervolgorde" }, //$NON-NLS-1$ 
    {AcsMriKeys_db.SORT_SEQUENCE_SCHEMA,      "Schema sorteervolgorde" }, //$NON-NLS-1$ 
    {AcsMriKeys_db.SORT_SEQUENCE_TABLE_INVALID,      "%1$s is geen geldige sorteertabel." }, //$NON-NLS-1$ 
    {AcsMriKeys_db.LANGID_INVALID,      "%1$s is geen geldig taal-ID." }, //$NON-NLS-1$ 

    {AcsMriKeys_db.SCHEMA_DOES_NOT_EXIST,      "Schema %1$s is niet aanwezig in database %2$s." }, //$NON-NLS-1$ 
    {AcsMriKeys_db.UNKNOWN_ERROR,      "Er is een onbekende fout opgetreden." }, //$NON-NLS-1$ 
    
    {AcsMriKeys_db.TYPE,      "Type" }, //$NON-NLS-1$ 
    {AcsMriKeys_db.DESCRIPTION,      "Omschrijving" }, //$NON-NLS-1$ 

    {AcsMriKeys_db.NOT_ASSIGNED,      "Niet toegewezen" }, //$NON-NLS-1$ 
    {AcsMriKeys_db.NO_TABLE_OR_PARTITION_INFO_PROVIDED,      "Geen tabel- of partitiegegevens opgegeven voor het ophalen van tabelpartitielijst" }, //$NON-NLS-1$ 

    {AcsMriKeys_db.UNKNOWN_NAMING_ERROR,      "Er is een onbekende naamgevingsfout opgetreden. " }, //$NON-NLS-1$ 
    {AcsMriKeys_db.UNKNOWN_NAMING_ERROR_SPECIFIC_NAME,      "%1$s heeft een onbekende naamgevingsfout veroorzaakt." }, //$NON-NLS-1$ 
    
    {AcsMriKeys_db.NAME_INVALID_HEX_RANGE,      "EBCDIC-tekens X'00' tot en met X'3F' en X'FF' mogen niet voorkomen in %1$s." }, //$NON-NLS-1$ 
    {AcsMriKeys_db.NAME_INVALID_LENGTH,      "%1$s moet ten minste uit %2$s tekens bestaan, en ten hoogste uit %3$s tekens. " }, //$NON-NLS-1$ 
    {AcsMriKeys_db.NAME_INVALID_SQL_COMPRESSED_DELIMITED_IDENTIFIER,      "%1$s is geen geldige SQL-naam met begrenzingstekens." }, //$NON-NLS-1$ 
    {AcsMriKeys_db.NAME_INVALID_SQL_EXPANDED_DELIMITED_IDENTIFIER,      "%1$s is geen geldige uitgebreide SQL-naam met begrenzingstekens." }, //$NON-NLS-1$ 
    {AcsMriKeys_db.NAME_INVALID_SQL_ORDINARY_IDENTIFIER,      "%1$s is geen geldige normale SQL-naam. De naam moet beginnen met een hoofdletter, gevolgd door nul of meer tekens die elk een hoofdletter, een cijfer of een liggend streepje mogen zijn." }, //$NON-NLS-1$ 
    
    // System name messages
    
    {AcsMriKeys_db.NAME_INVALID_SYSTEM_DELIMITED_IDENTIFIER,      "%1$s is geen geldige systeemnaam met begrenzingstekens. De naam moet tussen dubbele aanhalingstekens staan en de tekens asterisk(*), spatie, vraagteken (?) en dubbel aanhalingsteken zijn niet toegestaan(\")" }, //$NON-NLS-1$
    {AcsMriKeys_db.NAME_INVALID_SYSTEM_ORDINARY_IDENTIFIER,      "%1$s is geen geldige normale systeemnaam. De  naam moet beginnen met een hoofdletter, gevolgd door nul of meer tekens die elk een hoofdletter, een cijfer of een liggend streepje mogen zijn." }, //$NON-NLS-1$
 
    {AcsMriKeys_db.NAME_NOT_VALID,      "De opgegeven naam is geen geldige SQL-naam of systeemnaam." }, //$NON-NLS-1$
 
    // Statistics
    {AcsMriKeys_db.STATISTIC_NAME_CONTAINS_DOUBLE_QUOTE,      "De waarde \"%1$s\" bevat een of meer dubbele aanhalingstekens (\"). Deze zijn niet toegestaan in statistische namen." }, //$NON-NLS-1$
    {AcsMriKeys_db.STATISTIC_NAME_TOO_LONG,      "De waarde \"%1$s\" is langer dan de limiet van 128 tekens voor statistische namen." }, //$NON-NLS-1$
 
    {AcsMriKeys_db.PENDING,      "In behandeling" }, //$NON-NLS-1$ 
    {AcsMriKeys_db.CANDIDATE,      "Kandidaat" }, //$NON-NLS-1$ 

    {AcsMriKeys_db.CHECK_JOBLOG,      "Er is een fout opgetreden bij het uitvoeren van de bewerking. Gebruik de knop Taaklogboek voor meer informatie." }, //$NON-NLS-1$ 
    
    {AcsMriKeys_db.ENTER_CATEGORY,      "Categorie invoeren" }, //$NON-NLS-1$ 
    {AcsMriKeys_db.ENTER_DESCRIPTION,      "Beschrijving invoeren" }, //$NON-NLS-1$ 
 
    // Security exceptions
    
    { AcsMriKeys_db.USER_LACKS_REQUIRED_AUTHORITY, "Gebruiker %1$s heeft geen %2$s-machtiging, die voor deze bewerking vereist is."},   // Use authority name 
    { AcsMriKeys_db.USER_LACKS_REQUIRED_OBJECT_AUTHORITY, "Gebruiker %1$s heeft geen %2$s-machtiging voor %3$s, die voor deze bewerking vereist is."},  // Use authority and qualified object name 
    { AcsMriKeys_db.USER_LACKS_REQUIRED_OBJECT_PRIVILEGE, "Gebruiker %1$s heeft geen SQL %2$s-bevoegdheid voor %3$s, die voor deze bewerking vereist is."},  // Use privilege name and qualified object name 
    { AcsMriKeys_db.SCHEMA_NOT_AUTHORIZED, "%1$s gebruiker heeft geen machtiging voor het gebruiken van schema %2$s."},  // Use username and schema name
    {AcsMriKeys_db.OBJECT_NOT_FOUND_IN_SCHEMA,  "%1$s niet gevonden in schema %2$s."},  // Use name of object not found followed by schema name
    
    { AcsMriKeys_db.AUTHORITY_JOB_CONTROL, "taakbesturing (*JOBCTL)"},     // Authority translation - Job control
    { AcsMriKeys_db.AUTHORITY_OBJECT_MANAGEMENT, "objectbeheer (*OBJMGT)"},  // Authority translation - Object management
    { AcsMriKeys_db.AUTHORITY_USE, "gebruik (*USE)"},  // Authority translation - Use
    
    { AcsMriKeys_db.MATERIALIZED_QUERY, "Opgebouwde query"},
    { AcsMriKeys_db.PARTITIONED, "Gepartitioneerd"},
    { AcsMriKeys_db.DISTRIBUTED, "Gedistribueerd"},
    
    // MessageDialog strings
    {AcsMriKeys_db.AUIML_OK_BUTTON, "OK"},   //$NON-NLS-1$
    {AcsMriKeys_db.AUIML_CANCEL_BUTTON, "Annuleren"},   //$NON-NLS-1$
    {AcsMriKeys_db.INFORMATION, "Informatie"},   //$NON-NLS-1$
    {AcsMriKeys_db.WARNING, "Waarschuwing"},   //$NON-NLS-1$
    {AcsMriKeys_db.QUESTION, "Vraag"},   //$NON-NLS-1$
    {AcsMriKeys_db.JOBLOG_BUTTON, "Taaklogboek"},   //$NON-NLS-1$
    {AcsMriKeys_db.CONTINUE_BUTTON, "Doorgaan"},   //$NON-NLS-1$
    {AcsMriKeys_db.QUIT_BUTTON, "Afbreken"},   //$NON-NLS-1$
    {AcsMriKeys_db.JOBLOG_CANNOT_BE_DISPLAYED, "Het taaklogboek kan niet worden afgebeeld."},   //$NON-NLS-1$

    {AcsMriKeys_db.LABEL_OR_COMMENT_TOO_LONG_DBCS_WARNING, "De tekst is langer dan de maximumlengte van %1$s bytes. Elk opgegeven DBCS-teken vertegenwoordigt twee tot vier bytes." }, //$NON-NLS-1$
    
    {AcsMriKeys_db.DECOMPOSITION,    "Ontleding"}, //$NON-NLS-1$
    {AcsMriKeys_db.TARGET_NAMESPACE,    "Naamruimte doellocatie"}, //$NON-NLS-1$
    {AcsMriKeys_db.SCHEMA_LOCATION,    "Locatie schema"}, //$NON-NLS-1$
    {AcsMriKeys_db.UPDATE_FREQUENCY,    "Bijwerkfrequentie"}, //$NON-NLS-1$
    {AcsMriKeys_db.NEVER_UPDATED,    "Nooit bijgewerkt"}, //$NON-NLS-1$
    {AcsMriKeys_db.UP_TO_DATE,    "Bijgewerkt"}, //$NON-NLS-1$
    {AcsMriKeys_db.CHANGES_PENDING,    "In behandeling zijnde wijzigingen"}, //$NON-NLS-1$
    {AcsMriKeys_db.ENABLE,    "Inschakelen"}, //$NON-NLS-1$
    {AcsMriKeys_db.ENABLE_WITH_DATA_CHECK,    "Met gegevenscontrole"}, //$NON-NLS-1$
    {AcsMriKeys_db.ENABLE_WITHOUT_DATA_CHECK,    "Zonder gegevenscontrole"}, //$NON-NLS-1$
    {AcsMriKeys_db.DISABLE,    "Uitschakelen"}, //$NON-NLS-1$


  };



  /**
   * ListResourceBundle calls this when a lookup or key listing first needs the map. It reads every
   * row once and keeps the resulting map, so later lookups do not call this method again for the
   * same instance.
   */
  @Override
  protected Object[][] getContents() {
    // Returns the shared static array itself and makes no copy. Each instance of this class
    // therefore hands the library the same rows. A change to those rows made after an instance has
    // built its map is not seen by that instance.
    return m_contents;
  }
}

/*
 * Supplies the Czech-language text for the database tools' messages, titles, labels, menu items
 * and column headings as a java.util.ListResourceBundle, and contains no other logic.
 * ResourceBundle.getBundle selects this class when its base name is requested for a locale whose
 * language is "cs", because of the "_cs" suffix. On the first lookup, ListResourceBundle calls
 * getContents once and copies the key/value pairs into its own hash map. Every later getString or
 * getObject call reads from that map. Each key is a constant from AcsMriKeys_db, so callers look
 * up text through those constants rather than through literal strings.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;

import java.util.ListResourceBundle;

/**
 * The notice string is attached to the class through this annotation, and nothing in this class
 * reads it. Lookups work the same whether or not the annotation is present.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_db_cs extends ListResourceBundle
{
    private static final Object[][] m_contents =
    {
        { AcsMriKeys_db.MSG_NOT_FOUND, "Soubor %1$s nebyl nalezen." },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_CONTINUE_TO_PERFORMANCE_CENTER, "Chcete pokra\u010dovat do produktu SQL Performance Center?" },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RETRIEVING_LIST, "Na\u010d\u00edt\u00e1n\u00ed seznamu ze syst\u00e9mu..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_NO_STATEMENT_AVAILABLE, "Nen\u00ed k dispozici \u017e\u00e1dn\u00fd p\u0159\u00edkaz." },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RSS_DB_CONNECTION, "P\u0159ipojen k rela\u010dn\u00ed datab\u00e1zi %1$s na %2$s jako %3$s - %4$s pomoc\u00ed konfigurace JDBC '%5$s'." },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_STATEMENT_SAVE_SUCCESS, "P\u0159\u00edkazy byly \u00fasp\u011b\u0161n\u011b ulo\u017eeny do \"%1$s\" v %2$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_STATEMENT_SAVE_CANCELLED, "P\u0159\u00edkazy nebyly ulo\u017eeny" },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_SCHEMA_MUST_BE_SPECIFIED, "Sch\u00e9ma mus\u00ed b\u00fdt ur\u010deno" },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_PERFORMANCE_NAME_NOT_UNIQUE, "Polo\u017eka s n\u00e1zvem \"%1$s\" ji\u017e existuje. Zadejte pros\u00edm jin\u00fd n\u00e1zev." },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_PERFORMANCE_NAME_CANNOT_BE_QDBPM, "N\u00e1zev \"QDBPM\" je vyhrazen pro intern\u00ed pou\u017eit\u00ed. Zadejte pros\u00edm jin\u00fd n\u00e1zev." },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_PERFORMANCE_NAME_CANNOT_CONTAIN_APOSTROPHE, "N\u00e1zev nesm\u00ed obsahovat apostrofy." },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_PERFORMANCE_NAME_MUST_BE_SPECIFIED, "Mus\u00ed b\u00fdt uveden n\u00e1zev s d\u00e9lkou mezi 1 a 30 znak\u016f." },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_PERFORMANCE_NAME_PREFIX_Q_TMPMON_RESERVED, "N\u00e1zvy za\u010d\u00ednaj\u00edc\u00ed na \"Q_TMPMON_\" jsou vyhrazeny pro intern\u00ed pou\u017eit\u00ed. Zadejte pros\u00edm n\u00e1zev, kter\u00fd neza\u010d\u00edn\u00e1 touto p\u0159edponou." },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RENAME_PERFORMANCE_DATA, "Zadejte nov\u00fd n\u00e1zev pro \"%1$s\"" },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_SQL_ERROR, "Stav SQL: %1$s\nK\u00f3d dodavatele: %2$s\nZpr\u00e1va: %3$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_VERIFY_CONFIRMATION, "Ov\u011b\u0159en\u00ed v\u0161ech polo\u017eek dat v\u00fdkonu SQL m\u016f\u017ee trvat del\u0161\u00ed dobu. Akce se spust\u00ed na pozad\u00ed, abyste mohli pokra\u010dovat v pr\u00e1ci.\r\n\r\nPokra\u010dovat?" },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_USER_NOT_AUTHORIZED_TO_SCHEMA, "U\u017eivatel %1$s nem\u00e1 opr\u00e1vn\u011bn\u00ed pro sch\u00e9ma %2$s." },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_OBJECT_DOES_NOT_EXIST, "%1$s neexistuje." },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_USER_LACKS_SQL_PRIVILEGE_TO_OBJECT, "U\u017eivatel %1$s nem\u00e1 opr\u00e1vn\u011bn\u00ed SQL SELECT pro %2$s v %3$s, kter\u00e9 je pro tuto operaci po\u017eadov\u00e1no." },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_CONFIRM_END_MONITORS, "Opravdu chcete ukon\u010dit vybran\u00e9 monitory?" },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_UNABLE_TO_END_MONITORS, "Nelze ukon\u010dit n\u00e1sleduj\u00edc\u00ed monitory: \r\n\r\n" },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_CONFIRM_DELETE_OBJECTS, "Opravdu chcete odstranit vybran\u00e9 objekty?" },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_CONFIRM_DELETE_ASSOCIATED_DATA, "P\u0159ejete si tak\u00e9 odstranit data (%1$s) p\u0159idru\u017een\u00e1 k %2$s?" },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_UNABLE_TO_DELETE_OBJECTS, "Nelze odstranit n\u00e1sleduj\u00edc\u00ed objekty: \r\n\r\n" },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_ITEM_REASON, "%1$s   [ P\u0159\u00ed\u010dina:  %2$s ]" },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RENAME, "Zadejte nov\u00fd n\u00e1zev:" },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_STATEMENT_SUCCESSFUL, "P\u0159\u00edkaz byl \u00fasp\u011b\u0161n\u011b proveden" },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_STATEMENT_SUCCESSFUL_WITH_WARNINGS, "P\u0159\u00edkaz byl \u00fasp\u011b\u0161n\u011b proveden s varov\u00e1n\u00edmi" },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RSS_RUN_INFO, "%1$s   (%2$s)" },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RSS_TIME_IN_TWO_UNITS, "%1$s  =  %2$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RSS_TIMESTAMPED_MESSAGE, "[ %1$s ]  %2$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RSS_PROCESSING_ENDED_DUE_TO_ERROR, "Zpracov\u00e1n\u00ed skon\u010dilo, proto\u017ee se zv\u00fdrazn\u011bn\u00fd p\u0159\u00edkaz nedokon\u010dil \u00fasp\u011b\u0161n\u011b" },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RSS_ROWS_AFFECTED, "%1$s \u0159\u00e1dk\u016f bylo p\u0159\u00edkazem ovlivn\u011bno" },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RSS_PROCESSING_STOPPED_BY_USER, "***** Zpracov\u00e1n\u00ed bylo zastaveno u\u017eivatelem *****" },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RSS_HIDING_RESULTS, "***** Je v platnosti u\u017eivatelsk\u00e1 volba ke skryt\u00ed v\u00fdsledk\u016f pro volbu 'Spustit v\u0161e' nebo 'Spustit z vybran\u00fdch' *****" },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RSS_ACTION, "%1$s..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RSS_PARSING_ERROR, "##### Chyba p\u0159i anal\u00fdze na \u0159\u00e1dku %1$s ##### - %2$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RSS_USER_CANCELLED_VE, "U\u017eivatel zru\u0161il n\u00e1stroj Visual Explain" },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RSS_SYNTAX_CHECK_SUCCESS, "Kontrola syntaxe \u00fasp\u011b\u0161n\u011b dokon\u010dena" },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RSS_INTERNAL_ERROR, "##### Intern\u00ed chyba ##### - %1$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RSS_RETURN_CODE, "N\u00e1vratov\u00fd k\u00f3d - %1$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RSS_OUTPUT_PARAMETER, "V\u00fdstupn\u00ed parametr #%1$s = %2$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RSS_OUTPUT_PARAMETER_WITH_NAME, "V\u00fdstupn\u00ed parametr #%1$s (%2$s) = %3$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RSS_CANNOT_SHOW_VE, "Diagram nelze zobrazit, proto\u017ee pro p\u0159\u00edkaz nebyly shrom\u00e1\u017ed\u011bny informace p\u0159\u00edstupov\u00e9ho pl\u00e1nu." },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RSS_NO_VE_BECAUSE_OF_QUERY_OPEN_TIME, "K tomu m\u016f\u017ee doj\u00edt, proto\u017ee volba 'Doba otev\u0159en\u00ed dotazu' na kart\u011b V\u00fdkon v dialogov\u00e9m okn\u011b Konfigurace JDBC nen\u00ed nastavena na 'Prov\u00e9st pln\u00e9 otev\u0159en\u00ed'." },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RSS_PENDING_VE, "Po\u017eadovali jste n\u00e1stroj Visual Explain s pln\u00fdmi podrobnostmi grafu. Pro p\u0159esn\u00e9 zachycen\u00ed informac\u00ed o b\u011bhu dotazu je nutn\u00e9 p\u0159\u00edkaz zav\u0159\u00edt. Nicm\u00e9n\u011b vyskytuj\u00ed se nep\u0159e\u010dten\u00e9 \u0159\u00e1dky s v\u00fdsledky, kter\u00e9 po zav\u0159en\u00ed p\u0159\u00edkazu nebudou dostupn\u00e9. N\u00e1stroj Visual Explain \u010dek\u00e1 na va\u0161i akci, aby v\u00e1m umo\u017enil \u010dten\u00ed \u0159\u00e1dk\u016f s v\u00fdsledky. A\u017e budete p\u0159ipraveni zav\u0159\u00edt p\u0159\u00edkaz a pokra\u010dovat v pr\u00e1ci s n\u00e1strojem Visual Explain, z nab\u00eddky vyberte volbu 'Zobrazit n\u00e1stroj Visual Explain'." },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RSS_APPLY_JDBC_CONFIGURATION, "Pou\u017e\u00edt konfiguraci JDBC..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RSS_ACTION_WILL_CLOSE_RESULTS, "V\u0161echny aktu\u00e1ln\u011b otev\u0159en\u00e9 v\u00fdsledky budou zav\u0159eny. Chcete pokra\u010dovat?" },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RSS_NO_STATEMENT_SELECTED, "Nen\u00ed vybr\u00e1n \u017e\u00e1dn\u00fd p\u0159\u00edkaz" },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RSS_CL_NOT_VALID_FOR_VE, "P\u0159\u00edkazy CL nelze v n\u00e1stroji Visual Explain zpracovat" },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_CHANGE_PLAN_SCORE, "Zadejte nov\u00e9 sk\u00f3re pro vybran\u00e9 pl\u00e1ny. V\u011bt\u0161\u00ed hodnota sk\u00f3re zmen\u0161\u00ed pravd\u011bpodobnost, \u017ee bude pl\u00e1n odebr\u00e1n z vy\u010dlen\u011bn\u00e9 mezipam\u011bti." },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_DELETE_PLAN, "Opravdu chcete odstranit vybran\u00e9 pl\u00e1ny ze syst\u00e9mov\u00e9 vy\u010dlen\u011bn\u00e9 mezipam\u011bti SQL?" },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_REMOVE_LONGEST_RUN, "Opravdu chcete odebrat vybran\u00e1 spu\u0161t\u011bn\u00ed pro tento pl\u00e1n?\r\n\r\nPozn\u00e1mka: celkov\u00e1 doba pl\u00e1nu bude st\u00e1le zahrnovat vybran\u00e1 spu\u0161t\u011bn\u00ed, i kdy\u017e budou odebr\u00e1na ze seznamu nejdel\u0161\u00edch spu\u0161t\u011bn\u00ed." },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_FAILED_TO_RETRIEVE_STATEMENT_AND_VARIABLES, "Nepoda\u0159ilo se na\u010d\u00edst p\u0159\u00edkaz SQL s prom\u011bnn\u00fdmi" },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_MUST_LOAD_ALL_DATA_TO_SORT, "P\u0159ed \u0159azen\u00edm v\u00fdsledk\u016f nejprve mus\u00edte na\u010d\u00edst v\u0161echna data." },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_WOULD_YOU_LIKE_TO_LOAD_ALL_DATA, "Chcete nyn\u00ed na\u010d\u00edst v\u0161echna data?" },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_WORK_WITH_SQL_STATEMENT_IN_RSS_HINT, "Pr\u00e1ce s p\u0159\u00edkazem SQL ve spou\u0161t\u011bn\u00ed skript\u016f SQL" },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_COMPARE_REQUIRES_TWO_DATA_SETS, "Stejn\u00e1 sada dat v\u00fdkonu SQL nem\u016f\u017ee b\u00fdt uvedena pro oba v\u00fdb\u011bry." },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_STARTING_GRAPHICAL_DEBUGGER, "Spou\u0161t\u011bn\u00ed grafick\u00e9ho ladic\u00edho programu..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_FAILED_TO_ENABLE_SQL_PORTABILITY_CHECK, "Do\u0161lo k selh\u00e1n\u00ed kontroly p\u0159enositelnosti SQL." },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_CONNECTING, "P\u0159ipojov\u00e1n\u00ed..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_SEARCH, "Hledat..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_ERROR_RETRIEVING_RESULTS, "Chyba p\u0159i na\u010d\u00edt\u00e1n\u00ed v\u00fdsledk\u016f \r\n%1$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_DBMONITOR_START_SUCCESS, "Monitor v\u00fdkonu SQL '%1$s' byl \u00fasp\u011b\u0161n\u011b spu\u0161t\u011bn." },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_DBMONITOR_END_SUCCESS, "Monitor v\u00fdkonu SQL '%1$s' byl \u00fasp\u011b\u0161n\u011b ukon\u010den." },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_DBMONITOR_END_FAILED, "Monitor v\u00fdkonu SQL '%1$s' se nepoda\u0159ilo ukon\u010dit." },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_DBMONITOR_DELETE_SUCCESS, "Monitor v\u00fdkonu SQL '%1$s' byl odstran\u011bn." },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_DBMONITOR_DELETE_FAILED, "Monitor v\u00fdkonu SQL '%1$s' se nepoda\u0159ilo odstranit." },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_RSS_ACTION_WILL_END_DBMONITOR, "Monitor v\u00fdkonu SQL '%1$s' bude ukon\u010den. Chcete pokra\u010dovat?" },  //$NON-NLS-1$
        { AcsMriKeys_db.MSG_FILTER_SELECTED_BUT_VALUE_NOT_SPECIFIED, "Bylo vybr\u00e1no '%1$s', ale nebyla uvedena \u017e\u00e1dn\u00e1 hodnota." },  //$NON-NLS-1$
        { AcsMriKeys_db.HTML_RUN_SQL_SCRIPTS_DESC, "<p><b>Spustit skripty SQL</b> je u\u017eite\u010dn\u00fd n\u00e1stroj pro spou\u0161t\u011bn\u00ed p\u0159\u00edkaz\u016f SQL a CL.</p><p>Tato \u00faloha po\u017eaduje konfiguraci syst\u00e9mu. Chcete-li p\u0159idat nebo zm\u011bnit konfiguraci syst\u00e9mu, vyberte z \u00faloh <b>Spr\u00e1va</b> volbu <b>Konfigurace syst\u00e9mu</b>.</p>" },  //$NON-NLS-1$
        { AcsMriKeys_db.HTML_SQL_PERFORMANCE_CENTER_DESC, "<p><b>SQL Performance Center</b> poskytuje sadu n\u00e1stroj\u016f, kter\u00e9 v\u00e1m v datab\u00e1zov\u00fdch aplikac\u00edch pomohou optimalizovat SQL.</p><ul><li><b>Analyzovat</b> - Poskytuje souhrnn\u00fd pohled na shrom\u00e1\u017ed\u011bn\u00e1 data o v\u00fdkonu, kter\u00fd slou\u017e\u00ed jako v\u00fdchoz\u00ed bod pro hloubkovou anal\u00fdzu vyu\u017e\u00edvaj\u00edc\u00ed p\u0159echod na podrobn\u011bj\u0161\u00ed \u00farovn\u011b.</li><li><b>Porovnat</b> - Zobrazen\u00ed souhrnn\u00e9ho porovn\u00e1n\u00ed dvou nebo v\u00edce kolekc\u00ed dat v\u00fdkonu, pak volba dvou pro hlub\u0161\u00ed porovn\u00e1n\u00ed p\u0159\u00edkaz\u016f.</li><li><b>Zobrazit p\u0159\u00edkazy</b> - Pr\u00e1ce s p\u0159\u00edkazy SQL ve vy\u010dlen\u011bn\u00e9 mezipam\u011bti SQL nebo v kolekci dat o v\u00fdkonu.</li><li><b>Visual Explain</b> - Generov\u00e1n\u00ed grafick\u00e9ho zn\u00e1zorn\u011bn\u00ed pl\u00e1nu prov\u00e1d\u011bn\u00ed p\u0159\u00edkaz\u016f, na kter\u00fdch je vid\u011bt, jak va\u0161e p\u0159\u00edkazy SQL pracuj\u00ed.</li><li><b>Vy\u010dlen\u011bn\u00e1 mezipam\u011b\u0165 SQL</b> - Spr\u00e1va nastaven\u00ed syst\u00e9mov\u00e9 vy\u010dlen\u011bn\u00e9 mezipam\u011bti SQL.</li></ul></p><p>Tato \u00faloha po\u017eaduje konfiguraci syst\u00e9mu. Chcete-li p\u0159idat nebo zm\u011bnit konfiguraci syst\u00e9mu, vyberte z \u00faloh <b>Spr\u00e1va</b> volbu <b>Konfigurace syst\u00e9mu</b>.</p>" },  //$NON-NLS-1$
        { AcsMriKeys_db.HTML_DB_ADMIN_GUI_DESC, "<p>Rozhran\u00ed pro spr\u00e1vu datab\u00e1ze DB2 for i na va\u0161em syst\u00e9mu IBM i.</p><p>Tato \u00faloha po\u017eaduje konfiguraci syst\u00e9mu. Chcete-li p\u0159idat nebo zm\u011bnit konfiguraci syst\u00e9mu, vyberte z \u00faloh <b>Spr\u00e1va</b> volbu <b>Konfigurace syst\u00e9mu</b>.</p>" },  //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_SYSTEM_AND_DB, "%1$s(%2$s)" },  //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_GENERIC, "%1$s - %2$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_RUN_SQL_SCRIPTS, "%1$s - Spustit skripty SQL - %2$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_SQL_PERFORMANCE_CENTER, "Centrum v\u00fdkonu SQL - %1$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_ANALYSIS_OVERVIEW, "%1$s - Anal\u00fdza dat o v\u00fdkonu SQL - %2$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_ANALYSIS_REPORT_VIEWER, "%1$s - %2$s - %3$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_SAVE_STATEMENTS, "Ulo\u017eit p\u0159\u00edkazy do %1$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_COMPARE_OVERVIEW, "Porovn\u00e1n\u00ed dat o v\u00fdkonu SQL - %1$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_COMPARE_STATEMENTS, "Porovn\u00e1n\u00ed p\u0159\u00edkaz\u016f pro data o v\u00fdkonu SQL - %1$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_SHOW_STATEMENTS, "%1$s - P\u0159\u00edkazy - %2$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_PLAN_CACHE_STATEMENTS, "P\u0159\u00edkazy vy\u010dlen\u011bn\u00e9 mezipam\u011bti SQL - %1$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_JDBC_CONFIGURATION, "Konfigurace JDBC" },  //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_LONGEST_RUNS, "Nejdel\u0161\u00ed prov\u00e1d\u011bn\u00ed p\u0159\u00edkaz\u016f SQL - %1$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_USER_HISTORY, "Historie u\u017eivatele - %1$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_ACTIVE_JOBS, "Aktivn\u00ed \u00falohy - %1$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_JOB_HISTORY, "Historie \u00falohy - %1$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_TOTAL_STATEMENTS_PROCESSED, "Celkem zpracovan\u00fdch p\u0159\u00edkaz\u016f" },  //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_STATEMENT_DETAILS, "Podrobnosti o p\u0159\u00edkazu" },  //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_STATEMENT_COMPARISON, "Porovn\u00e1n\u00ed p\u0159\u00edkaz\u016f" },  //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_DATA_SET_ONE, "Datov\u00e1 sada 1" },  //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_DATA_SET_TWO, "Datov\u00e1 sada 2" },  //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_FILTERS, "Filtry" },  //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_JOB_LOG, "Protokol \u00falohy %1$s - %2$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_VE_ADVISOR, "Poradce pro indexy a statistiku " },  //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_DB_ADMIN_GUI, "Sch\u00e9mata - %1$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_CONTENTS, "Obsah %1$s - %2$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_PARTITION_DETAILS, "Podrobnosti oblasti pro %1$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_MQTS, "MQT pro %1$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_MQTS_FOR_TABLES, "MQT pro tabulky v %1$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_MQTS_FOR_VIEWS, "MQT pro pohledy v %1$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_RELATED_OBJECTS, "Objekty souvisej\u00edc\u00ed s %1$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_INDEXES, "Indexy pro %1$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_TABLE_PARTITIONS, "Oblasti tabulky %1$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_ADVISED_INDEXS, "Doporu\u010den\u00e9 indexy pro %1$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_CONDENSED_ADVISED_INDEXS, "Doporu\u010den\u00e9 indexy (stru\u010dn\u011b) pro %1$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_QUERY_OPTIONS, "Volby dotazu - %1$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_NEW_SNAPSHOT, "Nov\u00fd sn\u00edmek vy\u010dlen\u011bn\u00e9 mezipam\u011bti SQL - %1$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.TITLE_NEW_EVENT_MONITOR, "Nov\u00fd monitor ud\u00e1lost\u00ed vy\u010dlen\u011bn\u00e9 mezipam\u011bti SQL - %1$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.LBL_GENERIC, "%1$s: %2$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.LBL_SYSTEM, "Syst\u00e9m:" },  //$NON-NLS-1$
        { AcsMriKeys_db.LBL_DATABASE, "Datab\u00e1ze:" },  //$NON-NLS-1$
        { AcsMriKeys_db.LBL_NAME, "N\u00e1zev:" },  //$NON-NLS-1$
        { AcsMriKeys_db.LBL_SCHEMA, "Sch\u00e9ma:" },  //$NON-NLS-1$
        { AcsMriKeys_db.LBL_CATEGORY, "Kategorie:" },  //$NON-NLS-1$
        { AcsMriKeys_db.LBL_JDBC_CONFIGURATION, "Konfigurace JDBC:" },  //$NON-NLS-1$
        { AcsMriKeys_db.LBL_TIME_RUN, "\u010cas spu\u0161t\u011bn\u00ed:" },  //$NON-NLS-1$
        { AcsMriKeys_db.LBL_ATTRIBUTE, "Atribut:" },  //$NON-NLS-1$
        { AcsMriKeys_db.LBL_COMPARE_DATA_AT_STATEMENT_LEVEL, "Porovnat datov\u00e9 sady na \u00farovni p\u0159\u00edkaz\u016f:" },  //$NON-NLS-1$
        { AcsMriKeys_db.LBL_SCHEMA_MASK, "Maska sch\u00e9matu:" },  //$NON-NLS-1$
        { AcsMriKeys_db.LBL_MINIMUM_RUNTIME, "Minim\u00e1ln\u00ed doba b\u011bhu:" },  //$NON-NLS-1$
        { AcsMriKeys_db.LBL_MINIMUM_DIFFERENCE, "Minim\u00e1ln\u00ed rozd\u00edl (%):" },  //$NON-NLS-1$
        { AcsMriKeys_db.LBL_STATEMENTS_WITH_MULTIPLE_PLANS, "P\u0159\u00edkazy s v\u00edce nebo r\u016fzn\u00fdmi pl\u00e1ny" },  //$NON-NLS-1$
        { AcsMriKeys_db.LBL_PLAN_CACHE_DATA, "Data vy\u010dlen\u011bn\u00e9 mezipam\u011bti k zahrnut\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.LBL_ALL_PLANS, "V\u0161echny pl\u00e1ny" },  //$NON-NLS-1$
        { AcsMriKeys_db.LBL_PLANS_MATCHING_FILTER, "Pl\u00e1ny odpov\u00eddaj\u00edc\u00ed n\u00e1sleduj\u00edc\u00edm krit\u00e9ri\u00edm" },  //$NON-NLS-1$
        { AcsMriKeys_db.LBL_MONITORED_EVENT, "Monitorovan\u00e1 ud\u00e1lost:" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENU_OPTIONS, "&Volby" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENU_REPORT_SELECTION, "V\u00fdb\u011br sestavy" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENU_RUN, "&Spustit" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENU_VISUAL_EXPLAIN, "VisualE&xplain" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENU_MONITOR, "&Monitorovat" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENU_CONNECTION, "&P\u0159ipojen\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENU_PLAN, "Pl\u00e1n" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENU_APPLY_JDBC_CONFIG, "Pou\u017e\u00edt konfiguraci JDBC" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENU_OUTPUT_AND_MESSAGES, "V\u00fdstup a zpr\u00e1vy" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENU_SQL_FORMATTER, "Form\u00e1tova\u010d SQL" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENU_DATA, "Data" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENU_WORK_WITH, "Pr\u00e1ce s" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_COLUMNS, "&Sloupce..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SORT, "&Set\u0159\u00eddit..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_INCLUDE, "&Zahrnout..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SAVE_LIST_CONTENTS, "&Ulo\u017eit obsah seznamu..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_END, "&Ukon\u010dit" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_IMPORT, "Importovat..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_ANALYZE, "&Analyzovat" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SHOW_STATEMENTS, "Zobrazit p\u0159\u00ed&kazy" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_COMPARE, "&Porovnat" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_DELETE, "&Odstranit..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_RENAME, "&P\u0159ejmenovat..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_VERIFY, "Ov\u011b\u0159it..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SAVE_RESULTS, "&Ulo\u017eit v\u00fdsledky..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SAVE_RESULTS_TO_TABLE, "&Odeslat v\u00fdsledky..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_HELP_TOPICS, "&T\u00e9mata n\u00e1pov\u011bdy" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_DEFINITION, "Definice" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_DESCRIPTION, "Popis" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SHOW_INDEXES, "Zobrazit indexy" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SHOW_MQTS, "Zobrazit tabulky materializovan\u00fdch dotaz\u016f" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SHOW_RELATED, "Zobrazit souvisej\u00edc\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_GENERATE_SQL, "Generovat SQL..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_STATISTIC_DATA, "Statistick\u00e1 data" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_EXPLAIN_SQL, "Vysv\u011btlit SQL" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_PROPERTIES, "Vlastnosti" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_INVESTIGATE, "&Vy\u0161et\u0159it" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_COMMENTS, "Koment\u00e1\u0159e..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_VIEW_RESULTS_OPTION, "Zobrazit &v\u00fdsledky" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_MODIFY_QUERY_OPTION, "Upravit &dotaz" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_PRINT, "Tisknout..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_RECENT_FILES, "Ned\u00e1vn\u00e9 soubory" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_CONNECT_TO_DB, "P\u0159ipojit k datab\u00e1zi..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_RECONNECT_TO_DB, "Znovu p\u0159ipojit" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_DISCONNECT_FROM_DB, "Odpojit" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_CHANGE_QUERY_ATTRIBUTES, "Zm\u011bnit atributy dotazu..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_EDIT_JDBC_CONFIG, "Upravit konfiguraci JDBC" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_JDBC_CONFIGURATIONS, "Konfigurace JDBC..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_CLEAR_LIST, "Vy&mazat seznam" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_OPEN_IN_NEW_WINDOW, "Otev\u0159\u00edt v nov\u00e9m okn\u011b" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_RENAME_TAB, "P\u0159ejmenovat kartu" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_CLOSE, "Zav\u0159\u00edt" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_CLOSE_OTHERS, "Zav\u0159\u00edt ostatn\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_CLOSE_ALL, "Zav\u0159\u00edt v\u0161e" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_CLOSE_ALL_RESULTS, "Zav\u0159\u00edt v\u0161echny v\u00fdsledky" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_REDO, "Zopakovat" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_FIND, "Vyhledat" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_FIND_NEXT, "Vyhledat dal\u0161\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_FIND_AND_REPLACE, "Naj\u00edt a nahradit" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SELECT_ALL, "Vybrat v\u0161e" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_INSERT_EXAMPLES, "Vlo\u017eit z p\u0159\u00edklad\u016f..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_PROMPT_CL, "P\u0159\u00edkazov\u00fd \u0159\u00e1dek CL..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_STOP_ON_ERROR, "Zastavit na chyb\u011b" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_RESULTS_IN_WINDOW, "Zobrazit v\u00fdsledky v samostatn\u00e9m okn\u011b" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_RUN_ON_DOUBLE_CLICK, "Spustit p\u0159\u00edkaz poklep\u00e1n\u00edm" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_HIDE_RESULTS, "Skr\u00fdt v\u00fdsledky p\u0159i pou\u017eit\u00ed 'Spustit v\u0161e' nebo 'Spustit z vybran\u00fdch'" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_ENABLE_SAVE_RESULTS, "Povolit ulo\u017een\u00ed v\u00fdsledk\u016f" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_JOB_LOG, "Protokol \u00falohy" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_JOB_DETAILS, "Podrobnosti o \u00faloze" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SQL_DETAILS, "Podrobnosti SQL pro \u00falohu" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_CLEAR_ERRORS, "Vymazat chyby" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_CLEAR_MESSAGES, "Vymazat zpr\u00e1vy" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_FONT, "P\u00edsmo" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_RUN_ALL, "V\u0161e" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_RUN_FROM_SELECTED, "Z vybran\u00fdch" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_RUN_SELECTED, "Vybran\u00e9" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_STOP_AFTER_CURRENT, "Zastavit po aktu\u00e1ln\u00edm" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_CANCEL_REQUEST, "Zru\u0161it po\u017eadavek" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SYNTAX_CHECK, "Kontrola syntaxe" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SYSTEM_DEBUGGER, "System Debugger" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SELECT_SCHEMAS, "Vybrat sch\u00e9mata..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_START_PERFORMACE_MONITOR, "Spustit monitor v\u00fdkonu SQL..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_EXPLAIN, "Vysv\u011btlit" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_RUN_AND_EXPLAIN, "Spustit a vysv\u011btlit" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_EXPLAIN_WHILE_RUNNING, "Vysv\u011btlit za b\u011bhu" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_VISUAL_EXPLAIN, "Visual Explain" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SHOW_VISUAL_EXPLAIN, "Zobrazit n\u00e1stroj Visual Explain" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_CANCEL_VISUAL_EXPLAIN, "Zru\u0161it n\u00e1stroj Visual Explain" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_WORK_WITH_SQL_STATEMENT, "Pr\u00e1ce s p\u0159\u00edkazem SQL" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_WORK_WITH_SQL_STATEMENT_AND_VARIABLES, "Pr\u00e1ce s p\u0159\u00edkazem SQL a prom\u011bnn\u00fdmi" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SAVE_TO_NEW, "Ulo\u017eit jako nov\u00fd..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_REMOVE, "Odebrat..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_LOAD_ALL_DATA, "Na\u010d\u00edst v\u0161echna data" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SHOW_LONGEST_RUNS, "Zobrazit nejdel\u0161\u00ed zpracov\u00e1n\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SHOW_ACTIVE_JOBS, "Zobrazit aktivn\u00ed \u00falohy" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SHOW_JOB_HISTORY, "Zobrazit historii \u00falohy" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SHOW_USER_HISTORY, "Zobrazit historii u\u017eivatele" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_CHANGE_PLAN_SCORE, "Zm\u011bnit sk\u00f3re pl\u00e1nu..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SHOW_STATEMENTS_USER_HAS_RUN, "Zobrazit u\u017eivatelem spu\u0161t\u011bn\u00e9 p\u0159\u00edkazy..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_CHANGE_SELECTIONS, "Zm\u011bnit v\u00fdb\u011br..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_LINE_NUMBERS, "\u010c\u00edsla \u0159\u00e1dk\u016f" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_LOWER_PANE, "Doln\u00ed podokno" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SEPARATE_WINDOW, "Samostatn\u00e9 okno" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_DOCK_AS_TAB, "Ukotvit jako kartu" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_FORMAT_SELECTED, "Vybran\u00fd form\u00e1t" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_CONFIGURE, "Konfigurovat..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_TOGGLE_COMMENTS, "P\u0159epnout koment\u00e1\u0159e" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_NEW_WINDOW, "Nov\u00e9 okno" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_HIGHLIGHT_NEXT_STATEMENT, "Zv\u00fdraznit dal\u0161\u00ed p\u0159\u00edkaz za 'Spustit vybran\u00e9'" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_IGNORE_NOT_FOUND_ON_DROP, "Ignorovat 'Objekt nenalezen' p\u0159i DROP" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_CHECK_SQL_PORTABILITY, "Zkontrolovat p\u0159enositelnost SQL" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_INCLUDE_DEBUG_MSGS_IN_JOBLOG, "Zahrnout do protokolu \u00faloh zpr\u00e1vy o lad\u011bn\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_INSERT, "Vlo\u017eit" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SHOW_OBJECT_REFERENCES, "Zobrazit odkazy na objekty" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_PERMISSIONS, "Povolen\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_NEW_BASED_ON, "Na z\u00e1klad\u011b..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_NEW_SOURCED_FUNCTION, "Nov\u00e1 zdrojov\u00e1 funkce..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_UPDATE_TEXT_INDEX, "&Aktualizovat..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_REPRIME_TEXT_INDEX, "&P\u0159estav\u011bt..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_RESET_USAGE_COUNTS, "Resetovat po\u010dty pou\u017eit\u00ed..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_PARTITION_DETAILS, "Podrobnosti o oblasti" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_LOCK_HOLDERS, "Dr\u017eitel\u00e9 uzam\u010den\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_LOCKED_ROWS, "Uzam\u010den\u00e9 \u0159\u00e1dky" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_ADVISED_INDEXES, "Doporu\u010den\u00e9 indexy" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_CONDENSE_ADVISED_INDEXES, "Zestru\u010dnit doporu\u010den\u00e9 indexy" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_PRUNE_ADVISED_INDEXES, "Vy\u010distit doporu\u010den\u00e9 indexy..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_CLEAR_ADVISED_INDEXES, "Vymazat v\u0161echny doporu\u010den\u00e9 indexy..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_RELATED_OBJECTS, "Souvisej\u00edc\u00ed objekty" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_MQTS, "Tabulky vyvolan\u00fdch dotaz\u016f" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_REFRESH_TABLE, "Obnovit tabulku" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_JOURNALING, "Z\u00e1pis do \u017eurn\u00e1lu" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_PLAN_CACHE_STATEMENTS, "P\u0159\u00edkazy vyhrazen\u00e9 mezipam\u011bti SQL..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_REMOVE_FROM_LIST, "Odebrat ze seznamu" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SHOW_SQL, "Zobrazit SQL" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_STATISTIC_REQUESTS, "Po\u017eadavky na statistiku" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SHOW_QUERY_OPTIONS, "Zobrazit volby dotaz\u016f" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_INSERT_GENERATED_SQL, "Vlo\u017eit vygenerovan\u00fd k\u00f3d SQL..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_VIEW, "Zobrazit..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_EDIT, "Upravit..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_CLEAR, "Vymazat..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_COPY, "Kop\u00edrovat..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_EXPORT, "Export..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_INITIALIZE, "Inicializovat..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_REORGANIZE, "Reorganizovat..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_EXIT_ALL, "Ukon\u010dit v\u0161e" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_NO_CONNECTION, "Bez p\u0159ipojen\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_CONNECT_TO_SAME, "P\u0159ipojit ke stejn\u00e9..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_PROMPT_CONNECTION, "Vyzvat pro p\u0159ipojen\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_VIEW_ENTRIES, "Zobrazit polo\u017eky..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_CHANGE_RECEIVERS, "Zm\u011bnit z\u00e1sobn\u00edky" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_MANAGE_TABLES, "Spravovat tabulky..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_PASTE_DEFINITION, "Vlo\u017eit definici" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_CHANGE_TEXT, "Zm\u011bnit text..." },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_ICON_HELP, "N\u00e1pov\u011bda k ikon\u00e1m" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_SELECTED_ICON, "Vybran\u00e1 ikona" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_NAME, "N\u00e1zev" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_SYSTEM_NAME, "N\u00e1zev syst\u00e9mu" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_STATUS, "Stav" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_SCHEMA, "Sch\u00e9ma" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_TABLE, "Tabulka" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_CREATED_BY, "Vytvo\u0159il" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_DATE_CREATED, "Datum vytvo\u0159en\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_METRIC, "Metrika" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_VALUE, "Hodnota" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_REPORTS, "Sestavy" },  //$NON-NLS-1$
        { AcsMriKeys_db.SPECIAL_REGISTERS, "Speci\u00e1ln\u00ed registry" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_DIFFERENCE, "Rozd\u00edl (%)" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_OWNER, "Vlastn\u00edk" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_TEXT, "Text" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_LAST_ALTERED, "Naposledy pozm\u011bn\u011bno" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_DEFINER, "Definuj\u00edc\u00ed symbol" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_TYPE, "Typ" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_HISTORY_VERSION, "Historick\u00e1 verze" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_LAST_QUERY_STATS_USE, "Posledn\u00ed pou\u017eit\u00ed statistiky dotazu" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_LAST_QUERY_USE, "Posledn\u00ed pou\u017eit\u00ed dotazu" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_QUERY_STATS_USE_COUNT, "Po\u010det pou\u017eit\u00ed statistiky dotazu" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_QUERY_USE_COUNT, "Po\u010det pou\u017eit\u00ed dotazu" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_LAST_USED, "Naposledy pou\u017eito" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_DAYS_USED_COUNT, "Po\u010det dn\u00ed pou\u017e\u00edv\u00e1n\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_DAYS_USED_COUNT_RESET_DATE, "Datum resetov\u00e1n\u00ed po\u010dtu dn\u016f pou\u017eit\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_PARTITIONS, "Oblasti" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_LAST_CHANGED, "Naposledy zm\u011bn\u011bno" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_SIZE, "Velikost" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_ROW_COUNT, "Po\u010det \u0159\u00e1dk\u016f" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_DELETED_ROW_COUNT, "Odstran\u011bn\u00fd po\u010det \u0159\u00e1dk\u016f" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_KEY_COLUMNS, "Sloupce kl\u00ed\u010d\u016f" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_KEY_COLUMN_COUNT, "Po\u010det sloupc\u016f kl\u00ed\u010d\u016f" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_OWNING_INDEX, "Vlastn\u00edc\u00ed index" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_OWNING_INDEX_OWNER, "Vlastn\u00edk vlastn\u00edc\u00edho indexu" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_OWNING_INDEX_PARTITION, "Oblast vlastn\u00edc\u00edho indexu" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_OWNING_INDEX_SYSTEM_NAME, "N\u00e1zev syst\u00e9mu vlastn\u00edc\u00edho indexu" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_OWNING_INDEX_TEXT, "Text vlastn\u00edc\u00edho indexu" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_OWNING_INDEX_TYPE, "Typ vlastn\u00edc\u00edho indexu" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_MAXIMUM_SIZE, "Maxim\u00e1ln\u00ed velikost" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_SPECIFIC_NAME, "Specifick\u00fd n\u00e1zev" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_TOTAL_PARAMETERS, "Celkov\u00e9 parametry" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_INPUT_PARAMETERS, "Vstupn\u00ed parametry" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_OUTPUT_PARAMETERS, "V\u00fdstupn\u00ed parametry" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_INPUT_OUTPUT_PARAMETERS, "Vstupn\u00ed/v\u00fdstupn\u00ed parametry" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_FENCED, "Chr\u00e1n\u011bn\u00fd" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_RETURNS, "N\u00e1vraty" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_SECURE, "Zabezpe\u010den\u00e9" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_PROGRAM_LANGUAGE, "Programovac\u00ed jazyk" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_STATE, "Stav" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_CHECK_PENDING, "Stav nevy\u0159\u00edzen\u00e9 kontroly" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_REFERENCED_OBJECT, "Odkazovan\u00fd objekt" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_PARTITION, "Oblast" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_COLUMN_NAME, "N\u00e1zev sloupce" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_MAXIMUM_ASSIGNED_VALUE, "Maxim\u00e1ln\u00ed p\u0159i\u0159azen\u00e1 hodnota" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_DATA_TYPE, "Datov\u00fd typ" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_PROGRAM_LOCATION, "Um\u00edst\u011bn\u00ed programu" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_DEFAULT_SQL_SCHEMA, "V\u00fdchoz\u00ed sch\u00e9ma SQL" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_SOURCE_DATA_TYPE, "Datov\u00fd typ zdroje" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_TABLE_OR_VIEW, "Tabulka nebo pohled" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_FIRING_ORDER, "Po\u0159ad\u00ed vy\u0159azen\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_EVENT, "Ud\u00e1lost" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_WHEN, "Kdy z\u00e1lohovat" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_OPERATIVE, "Operativn\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_INDEX_ID, "ID indexu" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_LANGUAGE, "Jazyk" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_ATTRIBUTE, "Atribut" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_DETAIL, "Podrobnosti" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_FORMAT, "Form\u00e1t" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_SERVER_ID, "ID serveru" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_UPDATE_MINIMUM, "Minim\u00e1ln\u00ed aktualizace" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_UPDATE_MODE, "Re\u017eim aktualizace" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_LAST_UPDATED, "Naposledy aktualizov\u00e1no" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_LAST_UPDATE_STATUS, "Posledn\u00ed stav aktualizace" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_COLLECTION_NAME, "N\u00e1zev kolekce" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_STAGING_TABLE_NAME, "N\u00e1zev stavov\u00e9 tabulky" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_PARTITION_KEY_CLAUSE, "Klauzule rozd\u011blovac\u00edho kl\u00ed\u010de" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_SYSTEM_SCHEMA, "Sch\u00e9ma syst\u00e9mu" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_LAST_REFRESHED, "Posledn\u00ed aktualizace" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_MAINTENANCE, "\u00dadr\u017eba" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_INITIAL_DATA, "V\u00fdchoz\u00ed data" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_REFRESH_MODE, "Re\u017eim obnovy" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_ISOLATION_LEVEL, "Odd\u011blovac\u00ed \u00farove\u0148" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_LANGUAGE_ID, "Identifik\u00e1tor jazyka" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_SQL_STATEMENT, "P\u0159\u00edkaz SQL" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_TABLE_SYSTEM_NAME, "N\u00e1zev syst\u00e9mu tabulek" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_TABLE_SCHEMA, "Sch\u00e9ma tabulky" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_TABLE_SYSTEM_SCHEMA, "Sch\u00e9ma syst\u00e9mu tabulek" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_TABLE_PARTITION, "Oblast tabulky" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_CONSTRAINED_TABLE, "Tabulka s omezen\u00edm" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_JOURNAL_SCHEMA, "Sch\u00e9ma \u017eurn\u00e1lu" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_JOURNAL_NAME, "N\u00e1zev \u017eurn\u00e1lu" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_DATABASE, "Datab\u00e1ze" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_CREATE, "Vytvo\u0159it" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_MESSAGE_ID, "ID zpr\u00e1vy" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_MESSAGE, "Zpr\u00e1va" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_SENT, "Odesl\u00e1na" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_SEVERITY, "Z\u00e1va\u017enost" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_SECOND_LEVEL_TEXT, "Text druh\u00e9 \u00farovn\u011b" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_FROM_USER, "Od u\u017eivatele" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_FROM_LIBRARY, "Vstupn\u00ed knihovna" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_FROM_PROGRAM, "Z programu" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_FROM_MODULE, "Z modulu" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_FROM_PROCEDURE, "Z procedury" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_FROM_INSTRUCTION, "Z instrukce" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_TO_LIBRARY, "Do knihovny" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_TO_PROGRAM, "Do programu" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_TO_MODULE, "Do modulu" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_TO_PROCEDURE, "Do procedury" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_TO_INSTRUCTION, "Do instrukce" },  //$NON-NLS-1$
        { AcsMriKeys_db.SQL_PERFORMANCE_CENTER, "SQL Performance Center" },  //$NON-NLS-1$
        { AcsMriKeys_db.RUN_SQL_SCRIPTS, "Spustit skripty SQL" },  //$NON-NLS-1$
        { AcsMriKeys_db.VISUAL_EXPLAIN, "Visual Explain" },  //$NON-NLS-1$
        { AcsMriKeys_db.ANALYSIS_REPORTS, "Sestavy anal\u00fdzy" },  //$NON-NLS-1$
        { AcsMriKeys_db.DB_MONITOR, "Monitor v\u00fdkonu" },  //$NON-NLS-1$
        { AcsMriKeys_db.DB_MONITORS, "Monitory v\u00fdkonu" },  //$NON-NLS-1$
        { AcsMriKeys_db.PC_SNAPSHOT, "Sn\u00edmek vy\u010dlen\u011bn\u00e9 mezipam\u011bti" },  //$NON-NLS-1$
        { AcsMriKeys_db.PC_SNAPSHOTS, "Sn\u00edmky vy\u010dlen\u011bn\u00e9 mezipam\u011bti" },  //$NON-NLS-1$
        { AcsMriKeys_db.PC_EVENT_MONITOR, "Monitor ud\u00e1lost\u00ed vy\u010dlen\u011bn\u00e9 mezipam\u011bti" },  //$NON-NLS-1$
        { AcsMriKeys_db.PC_EVENT_MONITORS, "Monitory ud\u00e1lost\u00ed vy\u010dlen\u011bn\u00e9 mezipam\u011bti" },  //$NON-NLS-1$
        { AcsMriKeys_db.PLAN_CACHE, "Vy\u010dlen\u011bn\u00e1 mezipam\u011b\u0165" },  //$NON-NLS-1$
        { AcsMriKeys_db.MESSAGES, "Zpr\u00e1vy" },  //$NON-NLS-1$
        { AcsMriKeys_db.GLOBAL_VARIABLES_AND_SPECIAL_REGISTERS, "Glob\u00e1ln\u00ed prom\u011bnn\u00e9 a speci\u00e1ln\u00ed registry" },  //$NON-NLS-1$
        { AcsMriKeys_db.GENERAL_SUMMARY, "Obecn\u00fd souhrn" },  //$NON-NLS-1$
        { AcsMriKeys_db.SQL_FILES, "Soubory SQL" },  //$NON-NLS-1$
        { AcsMriKeys_db.STATUS_STARTED, "Spu\u0161t\u011bno" },  //$NON-NLS-1$
        { AcsMriKeys_db.STATUS_ENDED, "Ukon\u010deno" },  //$NON-NLS-1$
        { AcsMriKeys_db.STATUS_IMPORTED, "Importov\u00e1no" },  //$NON-NLS-1$
        { AcsMriKeys_db.NOT_CONNECTED, "Nep\u0159ipojeno" },  //$NON-NLS-1$
        { AcsMriKeys_db.NO_CONNECTION, "\u017d\u00e1dn\u00e9 datab\u00e1zov\u00e9 p\u0159ipojen\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.UNTITLED, "Bez n\u00e1zvu" },  //$NON-NLS-1$
        { AcsMriKeys_db.SELECT_REPORT, "< Vyberte sestavu >" },  //$NON-NLS-1$
        { AcsMriKeys_db.NO_FILES, "\u017d\u00e1dn\u00e9 soubory" },  //$NON-NLS-1$
        { AcsMriKeys_db.SQL_PLAN_CACHE, "Vy\u010dlen\u011bn\u00e1 mezipam\u011b\u0165 SQL" },  //$NON-NLS-1$
        { AcsMriKeys_db.STATEMENTS, "P\u0159\u00edkazy" },  //$NON-NLS-1$
        { AcsMriKeys_db.TIME_IN_MILLISECONDS, "%1$s ms" },  //$NON-NLS-1$
        { AcsMriKeys_db.TIME_IN_SECONDS, "%1$s s" },  //$NON-NLS-1$
        { AcsMriKeys_db.TIME_IN_MINUTES, "%1$s min" },  //$NON-NLS-1$
        { AcsMriKeys_db.NO_DATA_AVAILABLE, "Nejsou k dispozici \u017e\u00e1dn\u00e1 data" },  //$NON-NLS-1$
        { AcsMriKeys_db.RETRIEVING_DATA, "Na\u010d\u00edtaj\u00ed se data..." },  //$NON-NLS-1$
        { AcsMriKeys_db.RUN_ALL, "Spustit v\u0161e" },  //$NON-NLS-1$
        { AcsMriKeys_db.RUN_FROM_SELECTED, "Spustit od vybran\u00e9ho" },  //$NON-NLS-1$
        { AcsMriKeys_db.RUN_SELECTED, "Spustit vybran\u00e9" },  //$NON-NLS-1$
        { AcsMriKeys_db.MATCHING_STATEMENTS, "Odpov\u00eddaj\u00edc\u00ed p\u0159\u00edkazy" },  //$NON-NLS-1$
        { AcsMriKeys_db.SQL_STATEMENTS_WITH_SAME_TEXT, "P\u0159\u00edkazy SQL se stejn\u00fdm textem p\u0159\u00edkazu" },  //$NON-NLS-1$
        { AcsMriKeys_db.NEVER, "Nikdy" },  //$NON-NLS-1$
        { AcsMriKeys_db.ALWAYS, "V\u017edy" },  //$NON-NLS-1$
        { AcsMriKeys_db.FOR_THIS_SESSION, "Pro tuto relaci" },  //$NON-NLS-1$
        { AcsMriKeys_db.EXAMPLES, "P\u0159\u00edklady" },  //$NON-NLS-1$
        { AcsMriKeys_db.INDEX_ADVICE, "Doporu\u010den\u00ed indexu" },  //$NON-NLS-1$
        { AcsMriKeys_db.LOADING, "Na\u010d\u00edt\u00e1 se..." },  //$NON-NLS-1$
        { AcsMriKeys_db.LOCAL, "Lok\u00e1ln\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.CASCADED, "Kask\u00e1dn\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.ASP_GROUP, "Skupina ASP" },  //$NON-NLS-1$
        { AcsMriKeys_db.ASP_NUMBER, "\u010c\u00edslo oblasti ASP" },  //$NON-NLS-1$
        { AcsMriKeys_db.DB_ADMIN_GUI, "Sch\u00e9mata" },  //$NON-NLS-1$
        { AcsMriKeys_db.ARRAY, "Pole" },  //$NON-NLS-1$
        { AcsMriKeys_db.DISTINCT, "Odli\u0161n\u00fd" },  //$NON-NLS-1$
        { AcsMriKeys_db.INITIALLY_DEFERRED, "Na za\u010d\u00e1tku odlo\u017een\u00fd" },  //$NON-NLS-1$
        { AcsMriKeys_db.INITIALLY_IMMEDIATE, "Na za\u010d\u00e1tku okam\u017eit\u00fd" },  //$NON-NLS-1$
        { AcsMriKeys_db.BY_HEX_VALUE, "Podle hex. hodnoty" },  //$NON-NLS-1$
        { AcsMriKeys_db.FOR_ALL_PARTITIONS, "Pro v\u0161echny oblasti" },  //$NON-NLS-1$
        { AcsMriKeys_db.FOR_EACH_PARTITION, "Pro ka\u017edou oblast" },  //$NON-NLS-1$
        { AcsMriKeys_db.INDEX_ADVISOR_GENERATED_INDEX, "Index generovan\u00fd z poradce index\u016f" },  //$NON-NLS-1$
        { AcsMriKeys_db.TABLE_DOES_NOT_CONTAIN_SQL_PERFORMANCE_DATA, "Vybran\u00e1 tabulka neobsahuje data v\u00fdkonu SQL.\r\n\r\n Vyberte, pros\u00edm, jinou tabulku." },  //$NON-NLS-1$
        { AcsMriKeys_db.HEALTH_CENTER, "Centrum naru\u0161en\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.ALL, "V\u0161e" },  //$NON-NLS-1$
        { AcsMriKeys_db.PLAN_REMOVAL, "Odebr\u00e1n\u00ed pl\u00e1nu" },  //$NON-NLS-1$
        { AcsMriKeys_db.JPEG_FORMAT, "Form\u00e1t JPEG" },  //$NON-NLS-1$
        { AcsMriKeys_db.PLAN_CACHE_SAME, "*SAME (%1$s%2$s)" },  //$NON-NLS-1$
        { AcsMriKeys_db.PLAN_CACHE_DEFAULT, "*DEFAULT (%1$s%2$s)" },  //$NON-NLS-1$
        { AcsMriKeys_db.PLAN_CACHE_MINIMUM, "Minim\u00e1ln\u00ed hodnota (%1$d%2$s)" },  //$NON-NLS-1$
        { AcsMriKeys_db.PLAN_CACHE_MAXIMUM, "Maxim\u00e1ln\u00ed hodnota (%1$d%2$s)" },  //$NON-NLS-1$
        { AcsMriKeys_db.PLAN_CACHE_RESET, "Obnovit prahov\u00e9 hodnoty aktivity" },  //$NON-NLS-1$
        { AcsMriKeys_db.PLAN_CACHE_SPECIFY, "Uve\u010fte hodnotu %1$s:" },  //$NON-NLS-1$
        { AcsMriKeys_db.LIST_NO_ACTIONS, "- \u017d\u00e1dn\u00e9 akce -" },  //$NON-NLS-1$
        { AcsMriKeys_db.ALIASES, "Aliasy" },  //$NON-NLS-1$
        { AcsMriKeys_db.ALL_OBJECTS, "V\u0161echny datab\u00e1zov\u00e9 objekty" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_MASKS, "Maska sloupc\u016f" },  //$NON-NLS-1$
        { AcsMriKeys_db.CONSTRAINTS, "Omezen\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.DATABASES, "Datab\u00e1ze" },  //$NON-NLS-1$
        { AcsMriKeys_db.FUNCTIONS, "Funkce" },  //$NON-NLS-1$
        { AcsMriKeys_db.GLOBAL_VARIABLES, "Glob\u00e1ln\u00ed prom\u011bnn\u00e9" },  //$NON-NLS-1$
        { AcsMriKeys_db.INDEXES, "Indexy" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOURNALS, "\u017durn\u00e1ly" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOURNAL_RECEIVERS, "\u017durn\u00e1lov\u00e9 z\u00e1sobn\u00edky" },  //$NON-NLS-1$
        { AcsMriKeys_db.OMNIFIND_TEXT_INDEXES, "Textov\u00e9 indexy OmniFind" },  //$NON-NLS-1$
        { AcsMriKeys_db.PROCEDURES, "Procedury" },  //$NON-NLS-1$
        { AcsMriKeys_db.ROW_PERMISSIONS, "Opr\u00e1vn\u011bn\u00ed \u0159\u00e1dk\u016f" },  //$NON-NLS-1$
        { AcsMriKeys_db.SCHEMAS, "Sch\u00e9mata" },  //$NON-NLS-1$
        { AcsMriKeys_db.SEQUENCES, "Posloupnosti" },  //$NON-NLS-1$
        { AcsMriKeys_db.SQL_PACKAGES, "Bal\u00edky SQL" },  //$NON-NLS-1$
        { AcsMriKeys_db.TABLES, "Tabulky" },  //$NON-NLS-1$
        { AcsMriKeys_db.TRIGGERS, "Spou\u0161t\u011b\u010de" },  //$NON-NLS-1$
        { AcsMriKeys_db.TYPES, "Typy" },  //$NON-NLS-1$
        { AcsMriKeys_db.VIEWS, "Zobrazen\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.XML_SCHEMA_REPOSITORY, "\u00dalo\u017ei\u0161t\u011b sch\u00e9mat XML (XSR)" },  //$NON-NLS-1$
        { AcsMriKeys_db.ALIAS, "Alias" },  //$NON-NLS-1$
        { AcsMriKeys_db.ALIAS_FOR_TABLE, "Alias (tabulka" },  //$NON-NLS-1$
        { AcsMriKeys_db.ALIAS_FOR_VIEW, "Alias (pohled)" },  //$NON-NLS-1$
        { AcsMriKeys_db.ARRAY_TYPE, "Typ pole" },  //$NON-NLS-1$
        { AcsMriKeys_db.BUILT_IN_TYPE, "Vestav\u011bn\u00fd typ" },  //$NON-NLS-1$
        { AcsMriKeys_db.CHECK_CONSTRAINT, "Kontroln\u00ed omezen\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN, "Sloupec" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_MASK, "Maska sloupc\u016f" },  //$NON-NLS-1$
        { AcsMriKeys_db.DISTINCT_TYPE, "Odli\u0161n\u00fd typ" },  //$NON-NLS-1$
        { AcsMriKeys_db.FOREIGN_KEY_CONSTRAINT, "Omezen\u00ed ciz\u00edho kl\u00ed\u010de" },  //$NON-NLS-1$
        { AcsMriKeys_db.FUNCTION, "Funkce" },  //$NON-NLS-1$
        { AcsMriKeys_db.GLOBAL_VARIABLE, "Glob\u00e1ln\u00ed prom\u011bnn\u00e1" },  //$NON-NLS-1$
        { AcsMriKeys_db.HASH_PARTITION, "Transforma\u010dn\u00ed oblast" },  //$NON-NLS-1$
        { AcsMriKeys_db.INDEX, "Rejst\u0159\u00edk" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOURNAL, "\u017durn\u00e1l" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOURNAL_RECEIVER, "\u017durn\u00e1lov\u00fd z\u00e1sobn\u00edk" },  //$NON-NLS-1$
        { AcsMriKeys_db.KEYED_LOGICAL_FILE, "Kl\u00ed\u010dovan\u00fd logick\u00fd soubor" },  //$NON-NLS-1$
        { AcsMriKeys_db.KEYED_PHYSICAL_FILE, "Kl\u00ed\u010dovan\u00fd fyzick\u00fd soubor" },  //$NON-NLS-1$
        { AcsMriKeys_db.MATERIALIZED_QUERY_TABLE, "Tabulka vyvolan\u00e9ho dotazu" },  //$NON-NLS-1$
        { AcsMriKeys_db.OMNIFIND_TEXT_SEARCH, "Textov\u00e9 vyhled\u00e1v\u00e1n\u00ed OmniFind" },  //$NON-NLS-1$
        { AcsMriKeys_db.PRIMARY_KEY_CONSTRAINT, "Omezen\u00ed prim\u00e1rn\u00edho kl\u00ed\u010de" },  //$NON-NLS-1$
        { AcsMriKeys_db.PROCEDURE, "Procedura" },  //$NON-NLS-1$
        { AcsMriKeys_db.RANGE_PARTITION, "Rozd\u011blen\u00ed na oblasti podle rozsahu" },  //$NON-NLS-1$
        { AcsMriKeys_db.RELATION_DATABASE_DIRECTORY_ENTRY, "Z\u00e1znam adres\u00e1\u0159e rela\u010dn\u00ed datab\u00e1ze" },  //$NON-NLS-1$
        { AcsMriKeys_db.ROW_PERMISSION, "Opr\u00e1vn\u011bn\u00ed \u0159\u00e1dk\u016f" },  //$NON-NLS-1$
        { AcsMriKeys_db.SCHEMA, "Sch\u00e9ma" },  //$NON-NLS-1$
        { AcsMriKeys_db.SEQUENCE, "Po\u0159ad\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.SQL_PACKAGE, "Bal\u00edk SQL" },  //$NON-NLS-1$
        { AcsMriKeys_db.TABLE_MATERIALIZED_QUERY, "Tabulka (vyvolan\u00fd dotaz)" },  //$NON-NLS-1$
        { AcsMriKeys_db.TABLE_SYSTEM_PERIOD_TEMPORAL, "Tabulka (\u010dasov\u00e9 syst\u00e9mov\u00e9 obdob\u00ed)" },  //$NON-NLS-1$
        { AcsMriKeys_db.TABLE_HISTORY, "Tabulka (historie)" },  //$NON-NLS-1$
        { AcsMriKeys_db.TABLE, "Tabulka" },  //$NON-NLS-1$
        { AcsMriKeys_db.TEMPORARY_INDEX, "Do\u010dasn\u00fd index" },  //$NON-NLS-1$
        { AcsMriKeys_db.TEXT_INDEX, "Textov\u00fd index" },  //$NON-NLS-1$
        { AcsMriKeys_db.TRIGGER, "Spou\u0161t\u011b\u010d" },  //$NON-NLS-1$
        { AcsMriKeys_db.UNIQUE_KEY_CONSTRAINT, "Omezen\u00ed jedine\u010dn\u00e9ho kl\u00ed\u010de" },  //$NON-NLS-1$
        { AcsMriKeys_db.VIEW, "Zobrazen\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.VIEW_ALIAS, "Alias pohledu" },  //$NON-NLS-1$
        { AcsMriKeys_db.XML_SCHEMA, "Sch\u00e9ma XML" },  //$NON-NLS-1$
        { AcsMriKeys_db.PANEL_TITLE_VISUAL_EXPLAIN_MAIN, "Visual Explain - %1$s - %2$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.PANEL_TITLE_VISUAL_EXPLAIN_MAIN_SHORT, "Visual Explain - %1$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.VE_PANEL_STATEMENT, "Text p\u0159\u00edkazu" },  //$NON-NLS-1$
        { AcsMriKeys_db.PANEL_TITLE_OVERVIEW, "P\u0159ehled" },  //$NON-NLS-1$
        { AcsMriKeys_db.PANEL_TITLE_VISUAL_EXPLAIN_OVERVIEW, "P\u0159ehled - Visual Explain" },  //$NON-NLS-1$
        { AcsMriKeys_db.NO_STATISTIC, "\u017d\u00e1dn\u00e9 statistick\u00e9 informace" },  //$NON-NLS-1$
        { AcsMriKeys_db.STALE_STATS, "Star\u00e1 statistika" },  //$NON-NLS-1$
        { AcsMriKeys_db.UNKNOWN, "Nezn\u00e1m\u00fd" },  //$NON-NLS-1$
        { AcsMriKeys_db.SORT_SEQUENCE_HEX, "\u017d\u00e1dn\u00fd (\u0159azeno dle hexadecim\u00e1ln\u00ed hodnoty)" },  //$NON-NLS-1$
        { AcsMriKeys_db.EXPECTED_SORT_SEQUENCE, "P\u0159i vytv\u00e1\u0159en\u00ed tohoto indexu by m\u011blo datab\u00e1zov\u00e9 p\u0159ipojen\u00ed m\u00edt t\u0159\u00eddic\u00ed posloupnost %1$s." },  //$NON-NLS-1$
        { AcsMriKeys_db.EVI, "EVI" },  //$NON-NLS-1$
        { AcsMriKeys_db.BINARY_RADIX, "Bin\u00e1rn\u00ed radix" },  //$NON-NLS-1$
        { AcsMriKeys_db.SORT_SEQUENCE_JOB, "T\u0159\u00eddic\u00ed posloupnost \u00falohy" },  //$NON-NLS-1$
        { AcsMriKeys_db.SORT_SEQUENCE_LANGIDSHR, "Tabulka sd\u00edlen\u00e9 v\u00e1hy" },  //$NON-NLS-1$
        { AcsMriKeys_db.SORT_SEQUENCE_LANGIDUNQ, "Tabulka jedine\u010dn\u00e9 v\u00e1hy" },  //$NON-NLS-1$
        { AcsMriKeys_db.CREATE, "Vytvo\u0159it..." },  //$NON-NLS-1$
        { AcsMriKeys_db.TABLE_NAME, "N\u00e1zev tabulky" },  //$NON-NLS-1$
        { AcsMriKeys_db.INDEX_TYPE, "Typ indexu" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMNS, "Sloupce" },  //$NON-NLS-1$
        { AcsMriKeys_db.SORT_SEQUENCE, "T\u0159\u00eddic\u00ed posloupnost" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLLECT, "Shrom\u00e1\u017edit" },  //$NON-NLS-1$
        { AcsMriKeys_db.REASON, "P\u0159\u00ed\u010dina" },  //$NON-NLS-1$
        { AcsMriKeys_db.IMPORTANCE, "D\u016fle\u017eitost" },  //$NON-NLS-1$
        { AcsMriKeys_db.VISUAL_EXPLAIN_CONFIRM_NEW_PLAN_REQUEST, "Tato akce m\u016f\u017ee zp\u016fsobit restartov\u00e1n\u00ed p\u0159\u00edkazu od za\u010d\u00e1tku. Zat\u00edmco datab\u00e1ze bude tento restart bezobslu\u017en\u011b zpracov\u00e1vat, jak\u00fdkoliv postup proveden\u00fd na p\u0159\u00edkazu bude ztracen.\r\n\r\nChcete pokra\u010dovat?" },  //$NON-NLS-1$
        { AcsMriKeys_db.PLAN_CACHE_SNAPSHOT, "Sn\u00edmek vy\u010dlen\u011bn\u00e9 mezipam\u011bti SQL" },  //$NON-NLS-1$
        { AcsMriKeys_db.SQL_PERFORMANCE_MONITOR, "Monitor v\u00fdkonu SQL" },  //$NON-NLS-1$
        { AcsMriKeys_db.PRINT_ATTRIBUTES, "Tisknout atributy..." },  //$NON-NLS-1$
        { AcsMriKeys_db.VE_NO_CONSOLIDATOR_RESULTS, "Pro tento p\u0159\u00edkaz nebyly vr\u00e1ceny \u017e\u00e1dn\u00e9 informace z n\u00e1stroje Visual Explain. Mohla nastat neo\u010dek\u00e1van\u00e1 chyba, mo\u017en\u00e1 proto, \u017ee nejsou dostupn\u00e1 data po\u017eadovan\u00e1 k vykreslen\u00ed diagramu.\r\n\r\nDal\u0161\u00ed informace naleznete v protokolu \u00falohy." },  //$NON-NLS-1$
        { AcsMriKeys_db.CLIENT_APP_NAME_VE, "Access Client Solutions - Visual Explain" },  //$NON-NLS-1$
        { AcsMriKeys_db.VISUAL_EXPLAIN_SAVE_PROMPT, "Chcete ulo\u017eit tato data?" },  //$NON-NLS-1$
        { AcsMriKeys_db.VISUAL_EXPLAIN_PLAN_CHANGED_MESSAGE, "Zobrazen\u00fd p\u0159\u00edkaz ji\u017e nen\u00ed aktivn\u00ed nebo se zm\u011bnila jeho implementace.\r\n\r\nKlepnut\u00edm na tla\u010d\u00edtko OK zobraz\u00edte nov\u00e9 informace." },  //$NON-NLS-1$
        { AcsMriKeys_db.STATISTICS_ESTIMATED_PROCESSING_TIME, "Odhadovan\u00e1 doba shroma\u017e\u010fov\u00e1n\u00ed dat pro vybran\u00e9 polo\u017eky je %1$s sekund." },  //$NON-NLS-1$
        { AcsMriKeys_db.STATISTICS_ACTION_SUCCESS, "Vybran\u00e9 doporu\u010den\u00e9 statistiky byly \u00fasp\u011b\u0161n\u011b aktualizov\u00e1ny nebo vytvo\u0159eny." },  //$NON-NLS-1$
        { AcsMriKeys_db.STATISTICS_ACTION_FAILURE, "P\u0159i pokusu o aktualizaci nebo vytvo\u0159en\u00ed statistiky se vyskytly chyby." },  //$NON-NLS-1$
        { AcsMriKeys_db.VE_DIAGRAM_SAVED_TO, "Diagram n\u00e1stroje Visual Explain byl \u00fasp\u011b\u0161n\u011b ulo\u017een do \"%1$s\"" },  //$NON-NLS-1$
        { AcsMriKeys_db.VISUAL_EXPLAIN_RETRIEVING_MESSAGES, "Na\u010d\u00edt\u00e1n\u00ed zpr\u00e1v optimaliz\u00e1toru. \u010cekejte, pros\u00edm ..." },  //$NON-NLS-1$
        { AcsMriKeys_db.DEBUG_MESSAGES_NOT_AVAILABLE, "Ladic\u00ed zpr\u00e1vy nejsou k dispozici. Mo\u017en\u00e1 nem\u00e1te po\u017eadovan\u00e9 opr\u00e1vn\u011bn\u00ed v tomto syst\u00e9mu pro spou\u0161t\u011bn\u00ed ladic\u00ed funkce (STRDBG)." },  //$NON-NLS-1$
        { AcsMriKeys_db.MESSAGE_ID, "ID zpr\u00e1vy" },  //$NON-NLS-1$
        { AcsMriKeys_db.MESSAGE_TEXT, "Text zpr\u00e1vy" },  //$NON-NLS-1$
        { AcsMriKeys_db.VISUAL_EXPLAIN_GENERIC_ERROR, "P\u0159i pokusu o na\u010dten\u00ed dat ze syst\u00e9mu do\u0161lo k chyb\u011b. (%1$s)" },  //$NON-NLS-1$
        { AcsMriKeys_db.MENUITEM_DESELECT_ALL, "Zru\u0161it v\u00fdb\u011br v\u0161ech" },  //$NON-NLS-1$
        { AcsMriKeys_db.INDEX_ADVISOR, "Poradce s indexy" },  //$NON-NLS-1$
        { AcsMriKeys_db.STATISTICS_ADVISOR, "Poradce pro statistiku" },  //$NON-NLS-1$
        { AcsMriKeys_db.INDEX_ADVISOR_RECOMMENDATION, "Doporu\u010duje se vytvo\u0159en\u00ed n\u00e1sleduj\u00edc\u00edch index\u016f:" },  //$NON-NLS-1$
        { AcsMriKeys_db.STATISTICS_ADVISOR_RECOMMENDATION, "Doporu\u010duje se shrom\u00e1\u017ed\u011bn\u00ed statistiky pro n\u00e1sleduj\u00edc\u00ed sloupce:" },  //$NON-NLS-1$
        { AcsMriKeys_db.ESTIMATE_TIME, "Odhad \u010dasu" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLLECT_IMMEDDIATLY, "Shrom\u00e1\u017edit ihned" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLLECT_IN_BACKGROUND, "Shrom\u00e1\u017edit na pozad\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.TABLE_DEFINITION, "Definice tabulky" },  //$NON-NLS-1$
        { AcsMriKeys_db.TABLE_DESCRIPTION, "Popis tabulky" },  //$NON-NLS-1$
        { AcsMriKeys_db.STATISTICS_DATA, "Statistick\u00e9 \u00fadaje" },  //$NON-NLS-1$
        { AcsMriKeys_db.SHOW_INDEXES, "Zobrazit indexy" },  //$NON-NLS-1$
        { AcsMriKeys_db.SHOW_MQT, "Zobrazit tabulky materializovan\u00fdch dotaz\u016f" },  //$NON-NLS-1$
        { AcsMriKeys_db.SHOW_RELATED, "Zobrazit souvisej\u00edc\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.INDEX_DESCRIPTION, "Popis indexu" },  //$NON-NLS-1$
        { AcsMriKeys_db.INDEX_DEFINIOTION, "Definice indexu" },  //$NON-NLS-1$
        { AcsMriKeys_db.CREATE_INDEX, "Vytvo\u0159it index" },  //$NON-NLS-1$
        { AcsMriKeys_db.EXPLAIN_SQL, "Vysv\u011btlit SQL" },  //$NON-NLS-1$
        { AcsMriKeys_db.SPECIFIC_PROGRAM_STATEMENTS, "Specifick\u00e9 p\u0159\u00edkazy programu" },  //$NON-NLS-1$
        { AcsMriKeys_db.FUNCTION_DEFINITION, "Definice funkce" },  //$NON-NLS-1$
        { AcsMriKeys_db.ENVIRONMENT_SETTINGS, "Nastaven\u00ed prost\u0159ed\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.HELP, "N\u00e1pov\u011bda" },  //$NON-NLS-1$
        { AcsMriKeys_db.EXPAND, "Rozbalit" },  //$NON-NLS-1$
        { AcsMriKeys_db.EXPAND_TO_WINDOW, "Rozbalit do okna" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLLAPSE, "Sbalit" },  //$NON-NLS-1$
        { AcsMriKeys_db.GRAPH_DETAIL, "Podrobnosti grafu" },  //$NON-NLS-1$
        { AcsMriKeys_db.BASIC, "Z\u00e1kladn\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.FULL, "\u00dapln\u00e9" },  //$NON-NLS-1$
        { AcsMriKeys_db.ATTRIBUTES_DETAIL, "Podrobnosti atribut\u016f" },  //$NON-NLS-1$
        { AcsMriKeys_db.FULL_IF_POSSIBLE, "\u00dapln\u00e9 (je-li mo\u017en\u00e9)" },  //$NON-NLS-1$
        { AcsMriKeys_db.OPTIMIZER_MESSAGES, "Zpr\u00e1vy optimaliz\u00e1toru" },  //$NON-NLS-1$
        { AcsMriKeys_db.ZOOM, "Lupa" },  //$NON-NLS-1$
        { AcsMriKeys_db.ICON_SPACING, "Rozestup ikon" },  //$NON-NLS-1$
        { AcsMriKeys_db.HORIZONTAL, "Vodorovn\u011b" },  //$NON-NLS-1$
        { AcsMriKeys_db.VERTICAL, "Svisle" },  //$NON-NLS-1$
        { AcsMriKeys_db.ORIENTATION, "Orientace" },  //$NON-NLS-1$
        { AcsMriKeys_db.SAVE_AS_IMAGE, "Ulo\u017eit jako obr\u00e1zek..." },  //$NON-NLS-1$
        { AcsMriKeys_db.PRINT, "Tisknout..." },  //$NON-NLS-1$
        { AcsMriKeys_db.PRINT_PREVIEW, "N\u00e1hled tisku..." },  //$NON-NLS-1$
        { AcsMriKeys_db.FILE_REPLACE_INQUIRY, "P\u0159ejete si nahradit st\u00e1vaj\u00edc\u00ed soubor?" },  //$NON-NLS-1$
        { AcsMriKeys_db.WINDOW_HELP, "N\u00e1pov\u011bda k oknu" },  //$NON-NLS-1$
        { AcsMriKeys_db.SELECT_ROUTINE, "N\u00e1zev rutiny %1$s nen\u00ed jedine\u010dn\u00fd. Vyberte rutinu, se kterou chcete pracovat." },  //$NON-NLS-1$
        { AcsMriKeys_db.MONITOR_SAVED, "%1$s byl \u00fasp\u011b\u0161n\u011b ulo\u017een do \"%2$s\" v %3$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.ERROR_USE_JOB_LOG_BUTTON, "P\u0159i zpracov\u00e1n\u00ed vybran\u00e9 operace do\u0161lo k chyb\u011b. Dal\u0161\u00ed informace z\u00edsk\u00e1te klepnut\u00edm na tla\u010d\u00edtko Protokol \u00falohy." },  //$NON-NLS-1$
        { AcsMriKeys_db.SAVE_AS, "Ulo\u017eit jako %1$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.PRINT_GRAPH, "Tisknout graf" },  //$NON-NLS-1$
        { AcsMriKeys_db.SIZE_TO_FIT, "P\u0159izp\u016fsobit velikost" },  //$NON-NLS-1$
        { AcsMriKeys_db.SIZE_TO_FIT_HINT, "P\u0159izp\u016fsob\u00ed v\u0161echny ikony v grafu, aby se ve\u0161ly do tohoto okna" },  //$NON-NLS-1$
        { AcsMriKeys_db.ZOOM_IN, "Zv\u011bt\u0161it" },  //$NON-NLS-1$
        { AcsMriKeys_db.ZOOM_IN_HINT, "Zv\u011bt\u0161it ikony" },  //$NON-NLS-1$
        { AcsMriKeys_db.ZOOM_OUT, "Zmen\u0161it" },  //$NON-NLS-1$
        { AcsMriKeys_db.ZOOM_OUT_HINT, "Zmen\u0161it ikony" },  //$NON-NLS-1$
        { AcsMriKeys_db.OVERVIEW, "P\u0159ehled" },  //$NON-NLS-1$
        { AcsMriKeys_db.OVERVIEW_HINT, "Zobrazit cel\u00fd graf v okn\u011b p\u0159ehledu" },  //$NON-NLS-1$
        { AcsMriKeys_db.ORIENT_LEFT, "Orientovat nalevo" },  //$NON-NLS-1$
        { AcsMriKeys_db.ORIENT_RIGHT, "Orientovat napravo" },  //$NON-NLS-1$
        { AcsMriKeys_db.ORIENT_TOP, "Orientovat nahoru" },  //$NON-NLS-1$
        { AcsMriKeys_db.ORIENT_BOTTOM, "Orientovat dol\u016f" },  //$NON-NLS-1$
        { AcsMriKeys_db.REFRESH_TT, "Obnovit obr\u00e1zek n\u00e1stroje Visual Explain b\u011bhov\u00fdmi informacemi" },  //$NON-NLS-1$
        { AcsMriKeys_db.REQUEST_NEW_PLAN_TT, "Vy\u017e\u00e1dat, aby vyhled\u00e1vac\u00ed stroj datab\u00e1ze zv\u00e1\u017eil nov\u00fd pl\u00e1n pro tento p\u0159\u00edkaz." },  //$NON-NLS-1$
        { AcsMriKeys_db.STATISTICS_AND_INDEX_ADVISORY, "Poradce pro statistiku a index" },  //$NON-NLS-1$
        { AcsMriKeys_db.SEARCH_ICON_LABELS, "Vyhledat" },  //$NON-NLS-1$
        { AcsMriKeys_db.SHOW_OPTIMIZER_MESSAGE, "Zobrazit zpr\u00e1vy optimaliz\u00e1toru" },  //$NON-NLS-1$
        { AcsMriKeys_db.IN, "P\u0159\u00edchoz\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.OUT, "Odchoz\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.FIT_WINDOW, "P\u0159izp\u016fsobit oknu" },  //$NON-NLS-1$
        { AcsMriKeys_db.INCREASE, "Zv\u00fd\u0161it" },  //$NON-NLS-1$
        { AcsMriKeys_db.DECREASE, "Sn\u00ed\u017eit" },  //$NON-NLS-1$
        { AcsMriKeys_db.FINAL_RESULT_LEFT, "Kone\u010dn\u00fd v\u00fdsledek vlevo" },  //$NON-NLS-1$
        { AcsMriKeys_db.FINAL_RESULT_RIGHT, "Kone\u010dn\u00fd v\u00fdsledek vpravo" },  //$NON-NLS-1$
        { AcsMriKeys_db.FINAL_RESULT_TOP, "Kone\u010dn\u00fd v\u00fdsledek naho\u0159e" },  //$NON-NLS-1$
        { AcsMriKeys_db.FINAL_RESULT_BOTTOM, "Kone\u010dn\u00fd v\u00fdsledek dole" },  //$NON-NLS-1$
        { AcsMriKeys_db.ARROW_LABEL, "Popisek \u0161ipky" },  //$NON-NLS-1$
        { AcsMriKeys_db.ESTIMATED_PROCESSING_TIME, "Odhadnut\u00e1 doba zpracov\u00e1n\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.ESTIMATED_NUMBER_ROWS, "Odhadovan\u00fd po\u010det \u0159\u00e1dk\u016f" },  //$NON-NLS-1$
        { AcsMriKeys_db.ACTUAL_NUMBER_ROWS, "Skute\u010dn\u00fd po\u010det \u0159\u00e1dk\u016f" },  //$NON-NLS-1$
        { AcsMriKeys_db.SMP_DEGREE, "Stupe\u0148 SMP" },  //$NON-NLS-1$
        { AcsMriKeys_db.NONE, "\u017d\u00e1dn\u00fd" },  //$NON-NLS-1$
        { AcsMriKeys_db.HIGHLIGHT_EXPENSIVE_ICONS, "Zv\u00fdraznit n\u00e1kladn\u00e9 ikony" },  //$NON-NLS-1$
        { AcsMriKeys_db.ICON_LABELS, "Popisky ikon" },  //$NON-NLS-1$
        { AcsMriKeys_db.ICON_TYPE, "Typ ikony" },  //$NON-NLS-1$
        { AcsMriKeys_db.OBJECT_NAME, "N\u00e1zev objektu" },  //$NON-NLS-1$
        { AcsMriKeys_db.HIGHLIGHT_INDEX_ADVISED, "Zv\u00fdraznit doporu\u010den\u00fd index\u016f" },  //$NON-NLS-1$
        { AcsMriKeys_db.HIGHLIGHT_LPG, "Zv\u00fdraznit LPG" },  //$NON-NLS-1$
        { AcsMriKeys_db.HIGHLIGHT_MQT, "Zv\u00fdraznit tabulky materializovan\u00e9ho dotazu" },  //$NON-NLS-1$
        { AcsMriKeys_db.REFRESH, "Obnovit" },  //$NON-NLS-1$
        { AcsMriKeys_db.AUXILIARY_IO_REQUESTS, "Pomocn\u00e9 po\u017eadavky I/O" },  //$NON-NLS-1$
        { AcsMriKeys_db.CPU_TIME_USED, "Pou\u017eit\u00fd \u010das CPU" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURRENT_USER, "Aktu\u00e1ln\u00ed u\u017eivatel" },  //$NON-NLS-1$
        { AcsMriKeys_db.DATE_STARTED, "Datum spu\u0161t\u011bn\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.DB_CPU_TIME_USED, "Pou\u017eit\u00fd \u010das CPU pro DB" },  //$NON-NLS-1$
        { AcsMriKeys_db.DETAILED_STATUS, "Podrobn\u00fd stav" },  //$NON-NLS-1$
        { AcsMriKeys_db.FUNCTION_TYPE, "Typ funkce" },  //$NON-NLS-1$
        { AcsMriKeys_db.INTERACTIVE_TRANSACTIONS, "Interaktivn\u00ed transakce" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_QUEUE_LIBRARY, "Knihovna fronty \u00faloh" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_QUEUE_NAME, "N\u00e1zev fronty \u00faloh" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_QUEUE_PRIORITY, "Priorita fronty \u00faloh" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_SUBTYPE, "Podtyp" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_TYPE, "Typ" },  //$NON-NLS-1$
        { AcsMriKeys_db.NAME, "N\u00e1zev" },  //$NON-NLS-1$
        { AcsMriKeys_db.NUMBER, "\u010c\u00edslo" },  //$NON-NLS-1$
        { AcsMriKeys_db.SUBSYSTEM, "Subsyst\u00e9m" },  //$NON-NLS-1$
        { AcsMriKeys_db.RUN_PRIORITY, "Priorita spu\u0161t\u011bn\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.SUBSYSTEM_LIBRARY, "Knihovna subsyst\u00e9mu" },  //$NON-NLS-1$
        { AcsMriKeys_db.OUTPUT_QUEUE_PRIORITY, "Priorita v\u00fdstupn\u00ed fronty" },  //$NON-NLS-1$
        { AcsMriKeys_db.SYSTEM_POOL_ID, "ID syst\u00e9mov\u00e9 oblasti" },  //$NON-NLS-1$
        { AcsMriKeys_db.TOTAL_RESPONSE_TIME, "Celkov\u00e1 doba odezvy" },  //$NON-NLS-1$
        { AcsMriKeys_db.USER, "U\u017eivatel" },  //$NON-NLS-1$
        { AcsMriKeys_db.ALL_NAMES, "V\u0161echny n\u00e1zvy" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_QDIRSRV, "Qdirsrv - Adres\u00e1\u0159ov\u00fd server" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_QRWTSRVR, "Qrwtsrvr - Server DRDA/DDM" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_QXDARECVR, "Qxdarecvr - P\u0159\u00eddavn\u00fd dynamick\u00fd rela\u010dn\u00ed server SQL" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_QYPSSRV, "Qypssrv - Server centr\u00e1ln\u00ed spr\u00e1vy" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_QZDASOINIT, "Qzdasoinit - Hostitelsk\u00fd datab\u00e1zov\u00fd server" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_QSQSRVR, "Qsqsrvr - Server SQL" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_QYPSJSVR, "Qypsjsvr - Server centr\u00e1ln\u00ed spr\u00e1vy" },  //$NON-NLS-1$
        { AcsMriKeys_db.ALL_USERS, "V\u0161ichni u\u017eivatel\u00e9" },  //$NON-NLS-1$
        { AcsMriKeys_db.ALL_NUMBERS, "V\u0161echna \u010d\u00edsla" },  //$NON-NLS-1$
        { AcsMriKeys_db.FILTER_WILDCARD_LIMIT, "Hodnoty filtru mohou obsahovat maxim\u00e1ln\u011b dva z\u00e1stupn\u00e9 znaky." },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_NUMBER_FILTER_NUMERIC, "Filtr \u010d\u00edsla \u00falohy mus\u00ed b\u00fdt \u010d\u00edseln\u00e1 hodnota." },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_STATUS_IN_TRANSITION, "Prob\u00edh\u00e1 zm\u011bna stavu" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_STATUS_WAIT_BINARY_SYNCH_IO, "\u010cek\u00e1 na I/O bin\u00e1rn\u00edho synchronn\u00edho za\u0159\u00edzen\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_STATUS_WAIT_COMMUNICATION_IO, "\u010cek\u00e1 na I/O komunika\u010dn\u00edho za\u0159\u00edzen\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_STATUS_WAIT_SAVE_WHILE_ACTIVE, "\u010cek\u00e1 na kontroln\u00ed bod ulo\u017eit-zat\u00edmco-je-aktivn\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_STATUS_WAIT_CONDITION, "\u010cek\u00e1 na podm\u00ednku" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_STATUS_WAIT_CPI_COMMUNICATIONS_CALL, "\u010cek\u00e1 na vol\u00e1n\u00ed komunikac\u00ed CPI" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_STATUS_WAIT_DEQUEUE, "\u010cek\u00e1 na uvoln\u011bn\u00ed z fronty" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_STATUS_WAIT_DISKETTE_IO, "\u010cek\u00e1 na I/O disketov\u00e9 jednotky" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_STATUS_DISCONNECTED, "Pozastaveno - Odpojeno" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_STATUS_WAIT_WORKSTATION_IO, "\u010cek\u00e1 na I/O pracovn\u00ed stanice" },  //$NON-NLS-1$
        { AcsMriKeys_db.ENDED, "Ukon\u010deno" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_STATUS_INELIGIBLE, "Odstaveno" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_STATUS_WAIT_END_OF_FILE, "\u010cek\u00e1 na konec souboru" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_STATUS_ENDING, "Ukon\u010duje se" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_STATUS_WAIT_EVENT, "\u010cek\u00e1 na ud\u00e1lost" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_STATUS_SUSPENDED, "Pozastaveno" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_STATUS_SUSPENDED_SYSTEM_REQUEST, "Pozastaveno - Syst\u00e9mov\u00fd po\u017eadavek" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_STATUS_WAIT_LOCK, "\u010cek\u00e1 na uzam\u010den\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_STATUS_HELD_WHILE_RUNNING, "Zadr\u017een p\u0159i spu\u0161t\u011bn\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_STATUS_WAIT_INTERSYSTEM_COMMUNICATION_IO, "\u010cek\u00e1 na I/O souboru komunikac\u00ed mezi syst\u00e9my" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_STATUS_INITIAL_THREAD_HELD, "Po\u010d\u00e1te\u010dn\u00ed podproces zadr\u017een" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_STATUS_WAIT_JAVA_PROGRAM, "\u010cek\u00e1 na program jazyka Java" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_STATUS_WAIT_MULTIPLE_FILE_IO, "\u010cek\u00e1 na I/O v\u00edce soubor\u016f" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_STATUS_MESSAGE_WAITING, "\u010cek\u00e1 zpr\u00e1va" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_STATUS_WAIT_MUTEX, "\u010cek\u00e1 na mutex" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_STATUS_WAIT_MIXED_FILE_IO, "\u010cek\u00e1 na I/O souboru sm\u00ed\u0161en\u00fdch za\u0159\u00edzen\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_STATUS_WAIT_OPTICAL_IO, "\u010cek\u00e1 na I/O optick\u00e9ho za\u0159\u00edzen\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_STATUS_WAIT_OSI_COMMUNICATIONS_SUBSYSTEM, "\u010cek\u00e1 na subsyst\u00e9m komunikace OSI" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_STATUS_WAIT_PRINTER_IO, "\u010cek\u00e1 na I/O tisk\u00e1rny" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_STATUS_WAIT_REQUEST, "\u010cek\u00e1 na po\u017eadavek" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_STATUS_RUNNING, "B\u011b\u017e\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_STATUS_WAIT_SELECTION, "\u010cek\u00e1 na v\u00fdb\u011br" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_STATUS_WAIT_SEMAPHORE, "\u010cek\u00e1 na semafor" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_STATUS_STOPPED_SIGNAL, "Zastaveno sign\u00e1lem" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_STATUS_WAIT_SIGNAL, "\u010cek\u00e1 na sign\u00e1l" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_STATUS_WAIT_SAVE_FILE, "\u010cek\u00e1 na soubor typu save file" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_STATUS_WAIT_TAPE_IO, "\u010cek\u00e1 na I/O p\u00e1sky" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_STATUS_WAIT_THREAD, "\u010cek\u00e1 na vl\u00e1kno" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_STATUS_WAIT_TIME_INTERVAL, "\u010cek\u00e1 na \u010dasov\u00fd interval" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_STATUS_DELAYED_SECONDS, "Zpo\u017ed\u011bn\u00ed %1$s sekund" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_STATUS_DELAYED_UNTIL, "Odlo\u017eeno do %1$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.COMMAND, "P\u0159\u00edkaz" },  //$NON-NLS-1$
        { AcsMriKeys_db.DELAY_JOB, "Prodleva \u00falohy (DLYJOB)" },  //$NON-NLS-1$
        { AcsMriKeys_db.TRANSFER_GROUP_JOB, "P\u0159enos do skupinov\u00e9 \u00falohy (TFRGRPJOB)" },  //$NON-NLS-1$
        { AcsMriKeys_db.REBUILDING_INDEX, "P\u0159estav\u011bn\u00ed indexu (p\u0159\u00edstupov\u00e1 cesta)" },  //$NON-NLS-1$
        { AcsMriKeys_db.WORKSTATION_IO, "I/O pracovn\u00ed stanice" },  //$NON-NLS-1$
        { AcsMriKeys_db.LOG, "Protokol" },  //$NON-NLS-1$
        { AcsMriKeys_db.SYSTEM_MENU, "Syst\u00e9mov\u00e1 nab\u00eddka" },  //$NON-NLS-1$
        { AcsMriKeys_db.MULTIPLE_REQUESTER_TERMINAL, "MRT (Multiple Requester Terminal)" },  //$NON-NLS-1$
        { AcsMriKeys_db.PROGRAM, "Program" },  //$NON-NLS-1$
        { AcsMriKeys_db.SPECIAL, "Speci\u00e1ln\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.IMMEDIATE, "Okam\u017eit\u011b" },  //$NON-NLS-1$
        { AcsMriKeys_db.PROCEDURE_START_REQUEST, "Po\u017eadavek na spu\u0161t\u011bn\u00ed procedury" },  //$NON-NLS-1$
        { AcsMriKeys_db.MACHINE_SERVER, "Server po\u010d\u00edta\u010de" },  //$NON-NLS-1$
        { AcsMriKeys_db.PRESTART, "P\u0159edspu\u0161t\u011bn\u00e1" },  //$NON-NLS-1$
        { AcsMriKeys_db.PRINT_DRIVER, "Ovlada\u010d tisku" },  //$NON-NLS-1$
        { AcsMriKeys_db.ALTERNATE_SPOOL_USER, "Alternativn\u00ed u\u017eivatel souboru pro soub\u011b\u017en\u00fd tisk" },  //$NON-NLS-1$
        { AcsMriKeys_db.AUTOSTART, "Automaticky spu\u0161t\u011bn\u00e1" },  //$NON-NLS-1$
        { AcsMriKeys_db.BATCH, "D\u00e1vkov\u00e1" },  //$NON-NLS-1$
        { AcsMriKeys_db.INTERACTIVE, "Interaktivn\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.SYSTEM, "Syst\u00e9m" },  //$NON-NLS-1$
        { AcsMriKeys_db.SUBSYSTEM_MONITOR, "Monitorov\u00e1n\u00ed subsyst\u00e9mu" },  //$NON-NLS-1$
        { AcsMriKeys_db.SPOOLED_READER, "\u010ctec\u00ed program pro soub\u011b\u017en\u00fd tisk" },  //$NON-NLS-1$
        { AcsMriKeys_db.SPOOLED_WRITER, "Zapisovac\u00ed program pro soub\u011b\u017en\u00fd tisk" },  //$NON-NLS-1$
        { AcsMriKeys_db.SYSTEM_SCPF, "Syst\u00e9m (SCPF)" },  //$NON-NLS-1$
        { AcsMriKeys_db.ERROR, "Chyba" },  //$NON-NLS-1$
        { AcsMriKeys_db.EXCEPTION, "V\u00fdjimka" },  //$NON-NLS-1$
        { AcsMriKeys_db.RETRIEVING_LIST_FROM_SYSTEM, "Na\u010d\u00edt\u00e1n\u00ed seznamu ze syst\u00e9mu..." },  //$NON-NLS-1$
        { AcsMriKeys_db.COMPLETE_NO_RESULTS, "Dokon\u010den\u00ed - bez v\u00fdsledk\u016f" },  //$NON-NLS-1$
        { AcsMriKeys_db.COMPLETE_FILTERED, "Dokon\u010den\u00ed - filtrovan\u00e9 v\u00fdsledky" },  //$NON-NLS-1$
        { AcsMriKeys_db.COMPLETE, "Dokon\u010deno" },  //$NON-NLS-1$
        { AcsMriKeys_db.INCOMPLETE, "Nedokon\u010dena" },  //$NON-NLS-1$
        { AcsMriKeys_db.HIDE_FILTERS, "Skr\u00fdt filtry" },  //$NON-NLS-1$
        { AcsMriKeys_db.FILTERS, "Filtry" },  //$NON-NLS-1$
        { AcsMriKeys_db.SHOW_FILTERS, "Zobrazit filtry" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_NAME, "N\u00e1zev \u00falohy" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_USER, "U\u017eivatel \u00falohy" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_NUMBER, "\u010c\u00edslo \u00falohy" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURRENT_USER_NUMBER, "Aktu\u00e1ln\u00ed u\u017eivatel" },  //$NON-NLS-1$
        { AcsMriKeys_db.BROWSE, "Proch\u00e1zet..." },  //$NON-NLS-1$
        { AcsMriKeys_db.APPLY, "Pou\u017e\u00edt" },  //$NON-NLS-1$
        { AcsMriKeys_db.SQL_STATEMENT_AND_DETAILS, "P\u0159\u00edkaz SQL a podrobnosti" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMNS_AVAILABLE_FOR_DISPLAY_NAME, "Sloupce dostupn\u00e9 pro zobrazen\u00ed:" },  //$NON-NLS-1$
        { AcsMriKeys_db.SELECT_COLUMNS, "Vybrat sloupce" },  //$NON-NLS-1$
        { AcsMriKeys_db.ADD_BEFORE, "P\u0159idat p\u0159ed -->" },  //$NON-NLS-1$
        { AcsMriKeys_db.ADD_AFTER, "P\u0159idat za -->" },  //$NON-NLS-1$
        { AcsMriKeys_db.REMOVE, "Odebrat <--" },  //$NON-NLS-1$
        { AcsMriKeys_db.MOVE_DOWN, "P\u0159esunout dol\u016f" },  //$NON-NLS-1$
        { AcsMriKeys_db.MOVE_UP, "P\u0159esunout nahoru" },  //$NON-NLS-1$
        { AcsMriKeys_db.BROWSE_USERS, "Proch\u00e1zen\u00ed u\u017eivatel\u016f" },  //$NON-NLS-1$
        { AcsMriKeys_db.STATUS_RETRIEVING_RESULTS, "Na\u010d\u00edt\u00e1n\u00ed seznamu ze syst\u00e9mu..." },  //$NON-NLS-1$
        { AcsMriKeys_db.STATUS_CLICK_APPLY, "Klepnut\u00edm na tla\u010d\u00edtko Pou\u017e\u00edt nebo Obnovit na\u010dt\u011bte seznam" },  //$NON-NLS-1$
        { AcsMriKeys_db.COMPLETE_FAILED, "Dokon\u010deno - nepoda\u0159ilo se na\u010d\u00edst v\u00fdsledky. Viz protokol" },  //$NON-NLS-1$
        { AcsMriKeys_db.SHOW_DETAILS, "Zobrazit podrobnosti" },  //$NON-NLS-1$
        { AcsMriKeys_db.END_JOB, "Ukon\u010dit \u00falohu..." },  //$NON-NLS-1$
        { AcsMriKeys_db.END_JOB_PROMPT, "Opravdu chcete okam\u017eit\u011b ukon\u010dit \u00falohu %1$s?\r\n\r\nPozn\u00e1mka: Chcete-li zadat dal\u0161\u00ed volby, pou\u017eijte Navigator for i." },  //$NON-NLS-1$
        { AcsMriKeys_db.JOB_ENDED_SUCCESSFULLY, "\u00daloha byla \u00fasp\u011b\u0161n\u011b ukon\u010dena" },  //$NON-NLS-1$
        { AcsMriKeys_db.STATEMENT_TEXT_DO_NOT_DISPLAY, "Text p\u0159\u00edkazu se nezobraz\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURSQL_QUALIFIED_JOB_NAME, "\u00daloha" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURSQL_SERVER_MODE_CONNECTING_JOB, "\u00daloha p\u0159ipojen\u00ed v re\u017eimu serveru" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURSQL_SERVER_MODE_CONNECTED_THREAD, "Podproces p\u0159ipojen\u00fd v re\u017eimu serveru" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURSQL_RETRIEVAL_TIME, "\u010cas, kdy byly na\u010dteny informace o SQL" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURSQL_HEADING_ENVIRONMENT, "Prost\u0159ed\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURSQL_DATABASE_NAME, "Rela\u010dn\u00ed datab\u00e1ze" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURSQL_QUERY_OPTIONS_SCHEMA, "Sch\u00e9ma voleb dotazu" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURSQL_INTERFACE_TYPE, "Typ rozhran\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURSQL_INTERFACE_NAME, "N\u00e1zev rozhran\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURSQL_INTERFACE_LEVEL, "Verze rozhran\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURSQL_CLIENT_USER, "U\u017eivatel klienta" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURSQL_CLIENT_ACCOUNTING_STRING, "\u0158et\u011bzec \u00fa\u010dtov\u00e1n\u00ed klienta" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURSQL_CLIENT_APPLICATION, "Klientsk\u00e1 aplikace" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURSQL_CLIENT_PROGRAM, "Klientsk\u00fd program" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURSQL_CLIENT_WORKSTATION, "Pracovn\u00ed stanice klienta" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURSQL_CLIENT_IPV4_ADDRESS, "Adresa IP klienta (IPv4)" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURSQL_CLIENT_IPV6_ADDRESS, "Adresa IP klienta (IPv6)" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURSQL_LOCAL_PORT, "Lok\u00e1ln\u00ed port" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURSQL_CLIENT_PORT, "Port klienta" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURSQL_CLIENT_HOST_NAME, "N\u00e1zev hostitele klienta" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURSQL_HEADING_STATEMENT, "P\u0159\u00edkaz" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURSQL_STATEMENT_STATUS, "Stav p\u0159\u00edkazu" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURSQL_STATEMENT_NAME, "N\u00e1zev p\u0159\u00edkazu" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURSQL_STATEMENT_TIMESTAMP_START, "\u010cas spu\u0161t\u011bn\u00ed p\u0159\u00edkazu" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURSQL_STATEMENT_CCSID, "CCSID p\u0159\u00edkazu" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURSQL_STATEMENT_LENGTH, "D\u00e9lka p\u0159\u00edkazu" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURSQL_ROUTINE_NAME, "N\u00e1zev rutiny" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURSQL_ROUTINE_SCHEMA, "Sch\u00e9ma rutiny" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURSQL_ROUTINE_TYPE, "Typ rutiny" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURSQL_HEADING_RESOURCE, "Prost\u0159edek" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURSQL_OPEN_CURSORS, "Otev\u0159en\u00e9 kurzory SQL" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURSQL_PSEUDO_CLOSED_CURSORS, "Pseudo uzav\u0159en\u00e9 kurzory SQL" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURSQL_CURRENT_LOB_LOCATOR_COUNT, "Po\u010det lok\u00e1tor\u016f LOB" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURSQL_CURRENT_DESCRIPTOR_COUNT, "Po\u010det deskriptor\u016f" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURSQL_CURRENT_CLI_HANDLE_COUNT, "Po\u010det popisova\u010d\u016f CLI" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURSQL_FULL_OPEN_CURSORS, "Pln\u011b otev\u0159en\u00e9 kurzory SQL (kumulativn\u00ed)" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURSQL_PSUEDO_OPEN_CURSORS, "Pseudo otev\u0159en\u00e9 kurzory SQL (kumulativn\u00ed)" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURSQL_SQL_ACTIVATION_GROUP_COUNT, "Po\u010det aktiva\u010dn\u00edch skupin (kumulativn\u00ed)" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURSQL_AVAILABLE_RESULT_SETS_COUNT, "Dostupn\u00e9 sady v\u00fdsledk\u016f" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURSQL_UNCLAIMED_RESULT_SETS_COUNT, "Nen\u00e1rokovan\u00e9 sady v\u00fdsledk\u016f (kumulativn\u00ed)" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURSQL_HEADING_OBJECT, "Objekt" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURSQL_OBJECT_NAME, "N\u00e1zev objektu" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURSQL_OBJECT_TYPE, "Typ objektu" },  //$NON-NLS-1$
        { AcsMriKeys_db.INTERFACE_NAME_CA400_WIN32, "IBM System i Access for Windows" },  //$NON-NLS-1$
        { AcsMriKeys_db.INTERFACE_NAME_ODBC_WIN64, "IBM System i Access for Windows 64-bit" },  //$NON-NLS-1$
        { AcsMriKeys_db.INTERFACE_NAME_LINUX32, "IBM System i Access for Linux" },  //$NON-NLS-1$
        { AcsMriKeys_db.INTERFACE_NAME_LINUX64, "IBM System i Access for Linux 64-bit" },  //$NON-NLS-1$
        { AcsMriKeys_db.INTERFACE_TYPE_IBMDA400, "IBMDA400 OLE DB Provider" },  //$NON-NLS-1$
        { AcsMriKeys_db.INTERFACE_TYPE_IBMDASQL, "IBMDASQL OLE DB Provider" },  //$NON-NLS-1$
        { AcsMriKeys_db.INTERFACE_TYPE_IBMDARLA, "IBMDARLA OLE DB Provider" },  //$NON-NLS-1$
        { AcsMriKeys_db.INTERFACE_TYPE_DOT_NET, ".NET Provider" },  //$NON-NLS-1$
        { AcsMriKeys_db.INTERFACE_NAME_JAVA_DEV_KIT, "IBM Developer Kit for Java JDBC Driver" },  //$NON-NLS-1$
        { AcsMriKeys_db.INTERFACE_NAME_JAVA_TOOLBOX, "IBM Toolbox for Java" },  //$NON-NLS-1$
        { AcsMriKeys_db.INTERFACE_NAME_XDA, "Roz\u0161\u00ed\u0159en\u00fd p\u0159\u00edstup k dat\u016fm" },  //$NON-NLS-1$
        { AcsMriKeys_db.INTERFACE_LEVEL_VRM_SP_SP, "V%1$sR%2$sM%3$s JDBC PTF %4$s CLI PTF %5$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.INTERFACE_LEVEL_VR_FIXPACK, "V%1$sR%2$s Fixpack %3$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.INTERFACE_LEVEL_VRM_SP, "V%1$sR%2$sM%3$s Service Pack %4$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.INTERFACE_LEVEL_VRM_PT, "V%1$sR%2$sM%3$s PTF %4$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURRENTLY_RUNNING, "Moment\u00e1ln\u011b spu\u0161t\u011bno" },  //$NON-NLS-1$
        { AcsMriKeys_db.COMPLETED, "Dokon\u010deno" },  //$NON-NLS-1$
        { AcsMriKeys_db.SERVICE_PROGRAM, "Servisn\u00ed program" },  //$NON-NLS-1$
        { AcsMriKeys_db.DETAIL_COLUMN_HEADING, "Podrobnosti" },  //$NON-NLS-1$
        { AcsMriKeys_db.VALUE_COLUMN_HEADING, "Hodnota" },  //$NON-NLS-1$
        { AcsMriKeys_db.NO_STATEMENT_AVAILABLE, "Nen\u00ed k dispozici \u017e\u00e1dn\u00fd p\u0159\u00edkaz" },  //$NON-NLS-1$
        { AcsMriKeys_db.SQL_DETAILS_FOR_JOB, "Podrobnosti SQL pro \u00falohy - %1$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.NO_SQL_FOUND_IN_CURRENT_JOB, "Vybran\u00e1 \u00faloha neobsahuje po\u017eadovan\u00e9 informace pro spu\u0161t\u011bn\u00ed n\u00e1stroje Visual Explain. Je mo\u017en\u00e9, \u017ee p\u0159\u00edkaz nebyl dotaz, zpracov\u00e1n\u00ed dotazu bylo dokon\u010deno nebo Optimaliz\u00e1tor dotazu nem\u011bl po\u017eadovan\u00e9 informace pro vysv\u011btlen\u00ed dotazu p\u0159i zpracov\u00e1n\u00ed." },  //$NON-NLS-1$
        { AcsMriKeys_db.NO_HITS_FOUND, "Nebyly nalezeny \u017e\u00e1dn\u00e9 v\u00fdsledky pro '%1$s'" },  //$NON-NLS-1$
        { AcsMriKeys_db.FOUND_HITS_OUT_OF_MANY, "Nalezeno %1$s p\u0159\u00edstup\u016f na %2$s uzlech pro '%3$s'" },  //$NON-NLS-1$
        { AcsMriKeys_db.FOUND_HITS_OUT_OF_ONE, "Nalezeno %1$s p\u0159\u00edstup\u016f na uzlu %2$s pro '%3$s'" },  //$NON-NLS-1$
        { AcsMriKeys_db.FOUND_HIT_OUT_OF_MANY, "Nalezen %1$s p\u0159\u00edstup na %2$s uzlech pro '%3$s'" },  //$NON-NLS-1$
        { AcsMriKeys_db.FOUND_HIT_OUT_OF_ONE, "Nalezen %1$s p\u0159\u00edstup na uzlu %2$s pro '%3$s'" },  //$NON-NLS-1$
        { AcsMriKeys_db.SEARCHING, "Vyhled\u00e1v\u00e1n\u00ed..." },  //$NON-NLS-1$
        { AcsMriKeys_db.SEARCH_TIP, "Rozsah hled\u00e1n\u00ed zahrnuje tabulku atribut\u016f. Klepnut\u00ed na tla\u010d\u00edtko Enter bude iterovat p\u0159\u00edstupy." },  //$NON-NLS-1$
        { AcsMriKeys_db.INCREASE_HORIZONTAL_SPACE, "Zv\u011bt\u0161it horizont\u00e1ln\u00ed mezeru mezi ikonami" },  //$NON-NLS-1$
        { AcsMriKeys_db.DECREASE_HORIZONTAL_SPACE, "Zmen\u0161it horizont\u00e1ln\u00ed mezeru mezi ikonami" },  //$NON-NLS-1$
        { AcsMriKeys_db.INCREASE_VERTICAL_SPACE, "Zv\u011bt\u0161it vertik\u00e1ln\u00ed mezeru mezi ikonami" },  //$NON-NLS-1$
        { AcsMriKeys_db.DECREASE_VERTICAL_SPACE, "Zmen\u0161it vertik\u00e1ln\u00ed mezeru mezi ikonami" },  //$NON-NLS-1$
        { AcsMriKeys_db.DISPLAY_LABELS_BY_TIME, "Zobrazit ozna\u010den\u00ed na \u0161ipk\u00e1ch, kter\u00e9 uv\u00e1d\u00ed dobu zpracov\u00e1n\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.DISPLAY_LABELS_BY_EST_ROWS, "Zobrazit ozna\u010den\u00ed na \u0161ipk\u00e1ch, kter\u00e9 uv\u00e1d\u00ed po\u010det vybran\u00fdch \u0159\u00e1dk\u016f" },  //$NON-NLS-1$
        { AcsMriKeys_db.DISPLAY_LABELS_BY_SMP, "Zobrazit ozna\u010den\u00ed na \u0161ipk\u00e1ch, kter\u00e9 uv\u00e1d\u00ed stupe\u0148 vyu\u017eit\u00ed multizpracov\u00e1n\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.HIDE_ARRAW_LABELS, "Skr\u00fdt popisky \u0161ipek" },  //$NON-NLS-1$
        { AcsMriKeys_db.DISPLAY_LABELS_BY_ICON_TYPE, "Zobrazit na ikon\u00e1ch popisky s typem ikony" },  //$NON-NLS-1$
        { AcsMriKeys_db.DISPLAY_LABELS_BY_OBJECT_NAME, "Zobrazit na ikon\u00e1ch popisky s n\u00e1zvem objektu" },  //$NON-NLS-1$
        { AcsMriKeys_db.HIGHLIGHT_BY_PROCESSING_TIME, "Zv\u00fdraznit ikony s nejv\u011bt\u0161\u00ed odhadovanou dobou zpracov\u00e1n\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.HIGHLIGHT_BY_SEL_ROWS, "Zv\u00fdraznit ikony s nejv\u011bt\u0161\u00edm odhadovan\u00fdm po\u010dtem vybran\u00fdch \u0159\u00e1dk\u016f" },  //$NON-NLS-1$
        { AcsMriKeys_db.HIGHLIGHT_BY_ACT_ROWS, "Zv\u00fdraznit ikony s nejv\u011bt\u0161\u00edm po\u010dtem skute\u010dn\u011b vybran\u00fdch \u0159\u00e1dk\u016f" },  //$NON-NLS-1$
        { AcsMriKeys_db.HIGHLIGHT_BY_INDEX, "Zv\u00fdraznit ikony, kde je doporu\u010deno vytvo\u0159en\u00ed indexu" },  //$NON-NLS-1$
        { AcsMriKeys_db.HIGHLIGHT_BY_LPG, "Zv\u00fdraznit ikony, kde byly d\u0159\u00edve pou\u017eity predik\u00e1ty ze slou\u010den\u00fdch dotaz\u016f" },  //$NON-NLS-1$
        { AcsMriKeys_db.ADVISOR, "Poradce" },  //$NON-NLS-1$
        { AcsMriKeys_db.DISPLAY_QUERY_ENVIRONMENT, "Zobrazit prost\u0159ed\u00ed dotazu" },  //$NON-NLS-1$
        { AcsMriKeys_db.REQUEST_NEW_PLAN, "Vy\u017e\u00e1dat nov\u00fd pl\u00e1n" },  //$NON-NLS-1$
        { AcsMriKeys_db.IGNORE_CASE, "Nerozli\u0161ovat mal\u00e1 a velk\u00e1 p\u00edsmena" },  //$NON-NLS-1$
        { AcsMriKeys_db.EXPECTED_SEMICOLON, "Byl o\u010dek\u00e1v\u00e1n st\u0159edn\u00edk" },  //$NON-NLS-1$
        { AcsMriKeys_db.UNEXPECTED_EMPTY_BLOCKSTACK, "Z\u00e1sobn\u00edk blok\u016f je ne\u010dekan\u011b pr\u00e1zdn\u00fd" },  //$NON-NLS-1$
        { AcsMriKeys_db.UNEXPECTED_END_OF_INPUT, "Bylo dosa\u017eeno konce vstupu p\u0159ed o\u010dek\u00e1vanou hodnotou" },  //$NON-NLS-1$
        { AcsMriKeys_db.UNEXPECTED_LABEL, "Tento p\u0159\u00edkaz %1$s vypad\u00e1, \u017ee m\u00e1 popisek, av\u0161ak jej nepodporuje" },  //$NON-NLS-1$
        { AcsMriKeys_db.UNEXPECTED_TOKEN, "Neo\u010dek\u00e1van\u00fd token '%1$s', byl o\u010dek\u00e1v\u00e1n '%2$s'" },  //$NON-NLS-1$
        { AcsMriKeys_db.PARSE_EXCEPTION_MESSAGE, "%1$s na \u0159\u00e1dku %2$d kon\u010d\u00ed na sloupci %3$d" },  //$NON-NLS-1$
        { AcsMriKeys_db.N_BYTES, "%1$s bajt\u016f" },  //$NON-NLS-1$
        { AcsMriKeys_db.N_KB, "%1$s KB" },  //$NON-NLS-1$
        { AcsMriKeys_db.N_MB, "%1$s MB" },  //$NON-NLS-1$
        { AcsMriKeys_db.N_GB, "%1$s GB" },  //$NON-NLS-1$
        { AcsMriKeys_db.N_TB, "%1$s TB" },  //$NON-NLS-1$
        { AcsMriKeys_db.N_PB, "%1$s PB" },  //$NON-NLS-1$
        { AcsMriKeys_db.N_EB, "%1$s EB" },  //$NON-NLS-1$
        { AcsMriKeys_db.PARSEEXC_UNEXP1, "Neo\u010dek\u00e1van\u00fd \u0159et\u011bzec %1$s na \u0159\u00e1dku %2$d kon\u010d\u00ed na sloupci %3$d" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_SYSTEM_TAB, "Syst\u00e9m" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_FORMAT_TAB, "Form\u00e1t" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_PACKAGE_TAB, "Bal\u00edk" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_PERFORMANCE_TAB, "V\u00fdkon" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANGUAGE_TAB, "Jazyk" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_TRANSLATION_TAB, "P\u0159evodn\u00ed tabulka" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_OTHER_TAB, "Ostatn\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_RESTORE_DEFAULTS, "Obnovit v\u00fdchoz\u00ed hodnoty" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_MSG_CONFIRM_RESTORE2DEFT, "Jste si jisti, \u017ee chcete obnovit ve\u0161ker\u00e9 nastaven\u00ed JDBC na v\u00fdchoz\u00ed hodnoty?" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_AFR, "Afrik\u00e1n\u0161tina (afr)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_SQI, "Alb\u00e1n\u0161tina (sqi)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_ARA, "Arab\u0161tina (ara)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_NLB, "Belgick\u00e1 holand\u0161tina (nlb)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_FRB, "Belgick\u00e1 francouz\u0161tina (frb)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_ENB, "Belgick\u00e1 angli\u010dtina (enb)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_PTB, "Brazilsk\u00e1 portugal\u0161tina (ptb)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_BGR, "Bulhar\u0161tina (bgr)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_BEL, "B\u011bloru\u0161tina (bel)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_FRC, "Kanadsk\u00e1 francouz\u0161tina (frc)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_CAT, "Katal\u00e1n\u0161tina (cat)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_HRV, "Chorvat\u0161tina (hrv)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_CSY, "\u010ce\u0161tina (csy)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_DAN, "D\u00e1n\u0161tina (dan)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_NLD, "Holand\u0161tina (nld)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_ENA, "Angli\u010dtina (Australsk\u00e1) (ena)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_ENG, "Angli\u010dtina (Velk\u00e1 Brit\u00e1nie) (eng)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_ENU, "Angli\u010dtina (Spojen\u00e9 st\u00e1ty) (enu)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_ENP, "Angli\u010dtina - velk\u00e1 p\u00edsmena (enp)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_EST, "Eston\u0161tina (est)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_FAR, "Farsi (far)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_FIN, "Fin\u0161tina (fin)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_FRA, "Francouz\u0161tina (fra)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_DEU, "N\u011bm\u010dina (deu)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_ELL, "\u0158e\u010dtina (ell)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_HEB, "Hebrej\u0161tina (heb)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_HUN, "Ma\u010far\u0161tina (hun)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_ISL, "Island\u0161tina (isl)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_GAE, "Irsk\u00e1 gael\u0161tina (gae)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_ITA, "Ital\u0161tina (ita)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_JPN, "Japonsk\u00e1 katakana (jpn)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_KOR, "Korej\u0161tina (kor)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_LAO, "Lao\u0161tina (lao)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_LVA, "Loty\u0161tina (lva)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_LTU, "Litev\u0161tina (ltu)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_MKD, "Makedon\u0161tina (mkd)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_NOR, "Nor\u0161tina - Bokmal (nor)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_NON, "Nor\u0161tina - Nynorsk (non)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_PLK, "Pol\u0161tina (plk)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_PTG, "Portugal\u0161tina (ptg)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_RMS, "R\u00e9torom\u00e1n\u0161trina (rms)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_ROM, "Rumun\u0161tina (rom)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_RUS, "Ru\u0161tina (rus)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_SRB, "Srbsk\u00e1 cyrilice (srb)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_SRL, "Srbsk\u00e1 latinka (srl)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_CHS, "Zjednodu\u0161en\u00e1 \u010d\u00edn\u0161tina (chs)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_SKY, "Sloven\u0161tina (sky)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_SLO, "Slovin\u0161tina (slo)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_ESP, "\u0160pan\u011bl\u0161tina (esp)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_SVE, "\u0160v\u00e9d\u0161tina (sve)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_FRS, "\u0160v\u00fdcarsk\u00e1 francouz\u0161tina (frs)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_DES, "\u0160v\u00fdcarsk\u00e1 n\u011bm\u010dina (des)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_ITS, "\u0160v\u00fdcarsk\u00e1 ital\u0161tina (its)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_THA, "Thaj\u0161tina (tha)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_CHT, "Tradi\u010dn\u00ed \u010d\u00edn\u0161tina (cht)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_TRK, "Ture\u010dtina (trk)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_UKR, "Ukrajin\u0161tina (ukr)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_URD, "Urd\u0161tina (urd)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_VIE, "Vietnam\u0161tina (vie)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_SORT_NONE, "\u017d\u00e1dn\u00e9 (\u0159azeno dle hexadecim\u00e1ln\u00ed hodnoty)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_SORT_SHAREDWT, "Tabulka sd\u00edlen\u00e9 v\u00e1hy" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_SORT_UNIQUEWT, "Tabulka jedine\u010dn\u00e9 v\u00e1hy" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_SORTSEQ_TABLE, "T\u0159\u00eddic\u00ed tabulka:" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LANG_LANGID, "Identifik\u00e1tor jazyka:" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_MSG_SELECT_ITEM_FIRST, "Nejprve vyberte polo\u017eku z tabulky." },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_SET_DEFAULT, "Nastavit jako v\u00fdchoz\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_XLATE65535, "P\u0159ev\u00e9st CCSID 65535" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_INTERPRET_HEXASBIN, "Interpretovat hexadecim\u00e1ln\u00ed konstanty SQL jako bin\u00e1rn\u00ed data" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_CONFIG_MGR_TITLE, "Spr\u00e1vce konfigurace JDBC" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_ADD_CONFIG_TITLE, "P\u0159idat konfiguraci JDBC" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_COPY_SETTINGS_TITLE, "Kop\u00edrovat konfiguraci JDBC" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_RENAME_SETTINGS_TITLE, "P\u0159ejmenovat konfiguraci JDBC" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_DEFAULT_SETTINGS_DESC, "V\u00fdchoz\u00ed nastaven\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_USE_SERVER_LIBL, "Pou\u017e\u00edt seznam knihoven \u00falohy serveru" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_CONCURRENTACCESS_NS, "Neuvedeno" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_CONCURRENTACCESS_UCC, "Pou\u017e\u00edt moment\u00e1ln\u011b potvrzen\u00e9" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_CONCURRENTACCESS_WO, "\u010cekat na v\u00fdsledek" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_CONCURRENTACCESS_SLR, "Vynechat zam\u010den\u00e9 \u0159\u00e1dky" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_CURSOR_ASENSITIVE, "Spravov\u00e1no optimaliz\u00e1torem (ASENSITIVE)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_CURSOR_SENSITIVE, "Zm\u011bny dat jsou viditeln\u00e9 po otev\u0159en\u00ed kurzoru (SENSITIVE)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_CURSOR_INSENSITIVE, "Pou\u017e\u00edt do\u010dasn\u00e9 v\u00fdsledky, zm\u011bny nejsou vid\u011bt (INSENSITIVE)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_ROUND_CEILING, "Strop" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_ROUND_DOWN, "Dol\u016f" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_ROUND_FLOOR, "Dno" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_ROUND_HALF_DOWN, "Polovina dol\u016f" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_ROUND_HALF_EVEN, "Polovina sud\u00e1" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_ROUND_HALF_UP, "Polovina nahoru" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_ROUND_UP, "Nahoru" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_SCHEMA_LIST_TOOLTIP, "Uv\u00e1d\u00ed seznam sch\u00e9mat, kter\u00e1 se maj\u00ed p\u0159idat do seznamu sch\u00e9mat \u00falohy. N\u00e1zvy sch\u00e9mat mohou b\u00fdt odd\u011bleny mezerami nebo \u010d\u00e1rkami. Seznam sch\u00e9mat se pou\u017e\u00edv\u00e1 k rozli\u0161en\u00ed nekvalifikovan\u00fdch n\u00e1zv\u016f." },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_COMMIT_NC_NONE, "Nev\u00e1zan\u00e9 (*NC a *NONE)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_COMMIT_CS, "Stabilita kurzoru (*CS)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_COMMIT_UR_CHG, "Nev\u00e1zan\u00e9 \u010dten\u00ed (*UR a *CHG)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_COMMIT_RS_ALL, "Stabilita \u010dten\u00ed (*RS a *ALL)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_COMMIT_RR, "Opakovateln\u00e9 \u010dten\u00ed (*RR)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_DFTSCHEMA_LABEL, "V\u00fdchoz\u00ed sch\u00e9ma SQL:" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_SCHEMALIST_LABEL, "Seznam sch\u00e9mat:" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_CURSSENS_LABEL, "Citlivost kurzoru:" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_ISOLATIONLVL_LABEL, "\u00darove\u0148 izolace:" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_ENABLE_TRUE_AUTOCOMMIT, "Povolit skute\u010dn\u00e9 automatick\u00e9 v\u00e1zan\u00e9 zpracov\u00e1n\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_HOLD_CURSORS_XTRANS, "Zadr\u017eet kurzory v transakc\u00edch" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_CONC_ACC_RES_LABEL, "Rozli\u0161en\u00ed soub\u011b\u017en\u00e9ho p\u0159\u00edstupu:" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_MAX_PREC_LABEL, "Maxim\u00e1ln\u00ed p\u0159esnost (31 nebo 63):" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_MAX_SCALE_LABEL, "Maxim\u00e1ln\u00ed rozsah (0-63):" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_MINIMUM_DIV_SCALE_LABEL, "Minim\u00e1ln\u00ed rozsah d\u011blen\u00ed (0-9):" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_DFROUNDMODE_LABEL, "Re\u017eim zaokrouhlen\u00ed \u010d\u00edsel s plovouc\u00ed \u0159\u00e1dovou \u010d\u00e1rkou:" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_DEC_PROPS, "Vlastnosti desetinn\u00fdch \u010d\u00edsel" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_USE, "Pou\u017e\u00edt" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_USE_AND_ADD, "Pou\u017e\u00edt a p\u0159idat" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_SEND_EXCEPTION, "Odeslat v\u00fdjimku" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_POST_WARNING, "Zapsat varov\u00e1n\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_IGNORE, "Ignorovat" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_SQLPACKAGE_LABEL, "Bal\u00edk SQL:" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_ENABLE_EXT_DYNAMIC, "Povolit roz\u0161\u00ed\u0159enou dynamickou podporu (bal\u00edk SQL)" },  //$NON-NLS-1$
        { AcsMriKeys_db.LBL_USAGE, "Pou\u017eit\u00ed:" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_UNUSABLE_PKG_LABEL, "Akce pro nepou\u017eiteln\u00fd bal\u00edk:" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_CACHE_PKG_LOCAL, "Ukl\u00e1dat bal\u00edk lok\u00e1ln\u011b do mezipam\u011bti" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_INQMSG_DELETECONFIG, "Opravdu chcete odstranit konfiguraci JDBC %s?" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_MSG_INVALID_NAME, "Data zadan\u00e1 do pole 'N\u00e1zev' nejsou platn\u00e1." },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_MSG_INVALID_DESC, "Data zadan\u00e1 do pole 'Popis' nejsou platn\u00e1." },  //$NON-NLS-1$
        { AcsMriKeys_db.SQLFMT_CFG_TITLE, "Nastaven\u00ed form\u00e1tova\u010de SQL" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_DISABLE_RECORD_BLOCKING, "Zak\u00e1zat blokov\u00e1n\u00ed z\u00e1znam\u016f" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_BLOCK_IF_FOR_FETCH_ONLY, "Blokovat, je-li uvedeno FOR FETCH ONLY" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_BLOCK_EXCEPT_IFFORUPDATEOF, "Blokovat, nen\u00ed-li uvedeno FOR UPDATE OF" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_USE_QAQQINI_LABEL, "Pou\u017e\u00edt soubor voleb dotaz\u016f ze sch\u00e9matu:" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_ENABLE_LAZY_CLOSE, "Povolit podporu opo\u017ed\u011bn\u00e9ho zav\u00edr\u00e1n\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_ENABLE_PREFETCH, "Povolit p\u0159edb\u011b\u017en\u00e9 na\u010dten\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_ENABLE_COMPRESSION, "Povolit kompresi dat" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_QRY_OPEN_TIME_LABEL, "Doba otev\u0159en\u00ed dotazu:" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_PSEUDOOPEN_FOR_PERF, "Prov\u00e9st pseudo-otev\u0159en\u00ed pro lep\u0161\u00ed v\u00fdkon" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_PERFORM_FULL_OPEN, "Prov\u00e9st \u00fapln\u00e9 otev\u0159en\u00ed pro anal\u00fdzu v\u00fdkonu s pomoc\u00ed centra v\u00fdkonu SQL" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_QRY_OPT_GOAL_LABEL, "C\u00edl optimalizace dotaz\u016f:" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_QRY_OPT_FIRSTIO, "Na\u010d\u00edst efektivn\u011b prvn\u00ed blok \u0159\u00e1dk\u016f na \u00fakor dal\u0161\u00edch \u0159\u00e1dk\u016f (*FIRSTIO)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_QRY_OPT_ALLIO, "Na\u010d\u00edst efektivn\u011b celou sadu v\u00fdsledk\u016f (*ALLIO)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_RECORD_BLOCKING_LABEL, "Blokov\u00e1n\u00ed z\u00e1znam\u016f:" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_CRITERIA_LABEL, "Krit\u00e9ria:" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_SIZEKB_LABEL, "Velikost (kilobajty):" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_LARGEOBJ_THRESHOLD, "Prahov\u00e1 hodnota velk\u00fdch objekt\u016f (kilobajty):" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_ACCESS_RW, "Povolit v\u0161echny p\u0159\u00edkazy SQL (\u010dten\u00ed/z\u00e1pis)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_ACCESS_RC, "Povolit pouze p\u0159\u00edkazy select a call (\u010dten\u00ed/vol\u00e1n\u00ed)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_ACCESS_RO, "Povolit pouze p\u0159\u00edkazy select (pouze pro \u010dten\u00ed)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_REMARK_SRCSYS, "Popis syst\u00e9mov\u00e9ho objektu" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_REMARK_SRCSQL, "Koment\u00e1\u0159 k objektu SQL" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_EXT_METADATA_FALSE, "Zobrazit n\u00e1zev sloupce" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_EXT_METADATA_TRUE, "Zobrazit popisek sloupce" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_ACCESS_TYPE_LABEL, "Typ p\u0159\u00edstupu:" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_REMARKSSRC_LABEL, "Zdroj pozn\u00e1mek:" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_HDR_RES_COLUMNS_LABEL, "Z\u00e1hlav\u00ed pro sloupce v\u00fdsledk\u016f:" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_USE_SERVER_DEFAULT, "Pou\u017e\u00edt hodnotu \u00falohy serveru" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_NAMING_SQL, "SQL (*SQL)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_NAMING_SYSTEM, "Syst\u00e9m (*SYS)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_TIME_FMT_EUR, "hh.mm.ss  (*EUR)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_TIME_FMT_HMS, "hh:mm:ss  (*HMS)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_TIME_FMT_ISO, "hh.mm.ss  (*ISO)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_TIME_FMT_JIS, "hh:mm:ss  (*JIS)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_TIME_FMT_USA, "hh:mm AM/PM  (*USA)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_SEPARATOR_COLON, ":  (dvojte\u010dka)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_SEPARATOR_COMMA, ",  (\u010d\u00e1rka)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_SEPARATOR_DOT, ". (te\u010dka)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_SEPARATOR_BLANK, "(mezera)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_SEPARATOR_FSLASH, "/  (lom\u00edtko)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_SEPARATOR_DASH, "-  (poml\u010dka)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_DATE_FMT_EUR, "dd.mm.rrrr  (*EUR)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_DATE_FMT_ISO, "rrrr-mm-dd  (*ISO)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_DATE_FMT_JIS, "rrrr-mm-dd  (*JIS)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_DATE_FMT_DMY, "dd/mm/rr  (*DMY)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_DATE_FMT_MDY, "mm/dd/rr  (*MDY)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_DATE_FMT_YMD, "rr/mm/dd  (*YMD)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_DATE_FMT_USA, "mm/dd/rrrr  (*USA)" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_DATE_FMT_JUL, "rr/ddd   (*JUL)" },  //$NON-NLS-1$
        { AcsMriKeys_db.CLHELP_DATABASE_OPT, "<datab\u00e1ze>" },  //$NON-NLS-1$
        { AcsMriKeys_db.CLHELP_SYSTEM_OPT, "<n\u00e1zev_syst\u00e9mu>" },  //$NON-NLS-1$
        { AcsMriKeys_db.CLHELP_DATABASE_DESC, "Uve\u010fte datab\u00e1zi, ke kter\u00e9 se chcete p\u0159ipojit. Nen\u00ed-li uvedena, v\u00fdchoz\u00ed hodnotou je *SYSBAS." },  //$NON-NLS-1$
        { AcsMriKeys_db.CLHELP_FILE_OPT, "<soubor>" },  //$NON-NLS-1$
        { AcsMriKeys_db.CLHELP_FILE_DESC, "Otev\u0159\u00edt uveden\u00fd soubor" },  //$NON-NLS-1$
        { AcsMriKeys_db.CLHELP_SQL_DESC, "Spustit s uveden\u00fdm SQL" },  //$NON-NLS-1$
        { AcsMriKeys_db.CLHELP_AUTORUN_DESC, "Automaticky spustit skript" },  //$NON-NLS-1$
        { AcsMriKeys_db.SUCCESSFUL_STMTS_NUM, "\u00dasp\u011b\u0161n\u00e9 p\u0159\u00edkazy: %d" },  //$NON-NLS-1$
        { AcsMriKeys_db.FAILED_STMTS_NUM, "Ne\u00fasp\u011b\u0161n\u00e9 p\u0159\u00edkazy: %d" },  //$NON-NLS-1$
        { AcsMriKeys_db.NO_VE_INFO, "Vybran\u00e1 \u00faloha neobsahuje po\u017eadovan\u00e9 informace pro spu\u0161t\u011bn\u00ed n\u00e1stroje Visual Explain. Je mo\u017en\u00e9, \u017ee p\u0159\u00edkaz nebyl dotaz, zpracov\u00e1n\u00ed dotazu bylo dokon\u010deno nebo Optimaliz\u00e1tor dotazu nem\u011bl po\u017eadovan\u00e9 informace pro vysv\u011btlen\u00ed dotazu p\u0159i zpracov\u00e1n\u00ed." },  //$NON-NLS-1$
        { AcsMriKeys_db.ERR_STMTS_CANT_FORMAT, "Chyba: %d p\u0159\u00edkaz\u016f nelze form\u00e1tovat!" },  //$NON-NLS-1$
        { AcsMriKeys_db.WARN_STMT_LEN_GTX, "D\u00e9lka p\u0159\u00edkazu je v\u011bt\u0161\u00ed ne\u017e %1$d" },  //$NON-NLS-1$
        { AcsMriKeys_db.UPPERCASE, "Velk\u00e1 p\u00edsmena" },  //$NON-NLS-1$
        { AcsMriKeys_db.LOWERCASE, "Mal\u00e1 p\u00edsmena" },  //$NON-NLS-1$
        { AcsMriKeys_db.UPPERCASE_1ST_LETTER, "Prvn\u00ed p\u00edsmeno je velk\u00e9" },  //$NON-NLS-1$
        { AcsMriKeys_db.DO_NOT_UPPERCASE, "Nep\u0159ev\u00e1d\u011bt na velk\u00e1 p\u00edsmena" },  //$NON-NLS-1$
        { AcsMriKeys_db.KEEP_IN_SAME_POS, "Zachovat na stejn\u00e9 pozici" },  //$NON-NLS-1$
        { AcsMriKeys_db.MOVE_TO_TOP, "P\u0159esunout nahoru" },  //$NON-NLS-1$
        { AcsMriKeys_db.NO_NEW_LINE, "\u017d\u00e1dn\u00fd nov\u00fd \u0159\u00e1dek" },  //$NON-NLS-1$
        { AcsMriKeys_db.NEW_LINE_AFTER, "Nov\u00fd \u0159\u00e1dek za" },  //$NON-NLS-1$
        { AcsMriKeys_db.NEW_LINE_BEFORE, "Nov\u00fd \u0159\u00e1dek p\u0159ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.END_OF_LINE, "Konec \u0159\u00e1dku" },  //$NON-NLS-1$
        { AcsMriKeys_db.SQLFMT_UPPER_KWDBIF, "Kl\u00ed\u010dov\u00e1 slova a vestav\u011bn\u00e9 funkce:" },  //$NON-NLS-1$
        { AcsMriKeys_db.SQLFMT_UPPER_IDS, "Identifik\u00e1tory:" },  //$NON-NLS-1$
        { AcsMriKeys_db.SQLFMT_INDENT, "Odsadit:" },  //$NON-NLS-1$
        { AcsMriKeys_db.NEW_LINES, "Nov\u00e9 \u0159\u00e1dky" },  //$NON-NLS-1$
        { AcsMriKeys_db.SQLFMT_NL_COMMA, "Nov\u00fd \u0159\u00e1dek na \u010d\u00e1rce:" },  //$NON-NLS-1$
        { AcsMriKeys_db.SQLFMT_NL_ANDOR, "Nov\u00fd \u0159\u00e1dek na AND/OR:" },  //$NON-NLS-1$
        { AcsMriKeys_db.SQLFMT_NL_CASE, "Nov\u00fd \u0159\u00e1dek na kl\u00ed\u010dov\u00e9m slovu CASE" },  //$NON-NLS-1$
        { AcsMriKeys_db.SQLFMT_MAX_LINE_LEN, "Maxim\u00e1ln\u00ed d\u00e9lka \u0159\u00e1dku:" },  //$NON-NLS-1$
        { AcsMriKeys_db.PREVIEW, "N\u00e1hled" },  //$NON-NLS-1$
        { AcsMriKeys_db.SHOW_RES_ONLYMATCH1, "P\u0159\u00edkazy se mus\u00ed shodovat pouze s jedn\u00edm filtrem, aby byly zahrnuty" },  //$NON-NLS-1$
        { AcsMriKeys_db.FILTERS_APPLIED_LABEL, "Pou\u017eit\u00e9 filtry:" },  //$NON-NLS-1$
        { AcsMriKeys_db.NONE_IN_PARENS, "(\u017d\u00e1dn\u00fd)" },  //$NON-NLS-1$
        { AcsMriKeys_db.SHOW_RES_MINRUNTIME, "Minim\u00e1ln\u00ed doba zpracov\u00e1n\u00ed %s" },  //$NON-NLS-1$
        { AcsMriKeys_db.SHOW_RES_RUNAFTER, "P\u0159\u00edkazy spu\u0161t\u011bn\u00e9 v nebo po %s" },  //$NON-NLS-1$
        { AcsMriKeys_db.SHOW_RES_TOPNMOSTFREQ, "Prvn\u00edch %d nej\u010dast\u011bji spou\u0161t\u011bn\u00fdch" },  //$NON-NLS-1$
        { AcsMriKeys_db.SHOW_RES_TOPNRUNTIME, "Prvn\u00edch %d p\u0159\u00edkaz\u016f s nejdel\u0161\u00ed akumulovanou dobou zpracov\u00e1n\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.SHOW_RES_USER, "P\u0159\u00edkazy, kter\u00e9 spustil u\u017eivatel '%s'" },  //$NON-NLS-1$
        { AcsMriKeys_db.SHOW_RES_CURRENTLY_ACTIVE, "P\u0159\u00edkazy, kter\u00e9 jsou moment\u00e1ln\u011b aktivn\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.SHOW_RES_INDEXESADVISED, "P\u0159\u00edkazy, pro kter\u00e9 byly doporu\u010deny indexy" },  //$NON-NLS-1$
        { AcsMriKeys_db.SHOW_RES_STATSADVISED, "P\u0159\u00edkazy, pro kter\u00e9 byla doporu\u010dena statistika" },  //$NON-NLS-1$
        { AcsMriKeys_db.SHOW_RES_INCLUDEOS, "Zahrnout p\u0159\u00edkazy vyvolan\u00e9 opera\u010dn\u00edm syst\u00e9mem" },  //$NON-NLS-1$
        { AcsMriKeys_db.SHOW_RES_REFTHESEOBJS, "P\u0159\u00edkazy, kter\u00e9 odkazuj\u00ed tyto objekty: %s" },  //$NON-NLS-1$
        { AcsMriKeys_db.SHOW_RES_CONTAINSTEXT, "P\u0159\u00edkazy obsahuj\u00edc\u00ed text: %s" },  //$NON-NLS-1$
        { AcsMriKeys_db.SHOW_RES_LAST4JOB, "Posledn\u00ed p\u0159\u00edkaz pro \u00falohu %s" },  //$NON-NLS-1$
        { AcsMriKeys_db.SHOW_RES_EVTMONID, "ID monitoru ud\u00e1lost\u00ed: %s" },  //$NON-NLS-1$
        { AcsMriKeys_db.SHOW_RES_SPECIFIC_STMTS, "Specifick\u00e9 p\u0159\u00edkazy" },  //$NON-NLS-1$
        { AcsMriKeys_db.SHOW_RES_ADVISED_KEYS, "Doporu\u010den\u00e9 kl\u00ed\u010de: %s" },  //$NON-NLS-1$
        { AcsMriKeys_db.SHOW_RES_FROM_CONDENSED_ADVISOR_LIST, "Ze zhu\u0161t\u011bn\u00e9ho seznamu poradce" },  //$NON-NLS-1$
        { AcsMriKeys_db.SHOW_RES_LEADING_KEYS_ADVISED, "Nez\u00e1visl\u00e9 po\u0159ad\u00ed vedouc\u00edch kl\u00ed\u010d\u016f: %s" },  //$NON-NLS-1$
        { AcsMriKeys_db.SHOW_RES_IDX_TYPE, "Typ indexu: %s" },  //$NON-NLS-1$
        { AcsMriKeys_db.SHOW_RES_IDX_PAGESIZE, "Doporu\u010den\u00e1 velikost logick\u00e9 str\u00e1nky: %s" },  //$NON-NLS-1$
        { AcsMriKeys_db.SHOW_RES_IDX_PART, "Oblast indexu: %s" },  //$NON-NLS-1$
        { AcsMriKeys_db.SHOW_RES_SORTSEQ, "T\u0159\u00eddic\u00ed posloupnost: %s" },  //$NON-NLS-1$
        { AcsMriKeys_db.SHOW_RES_EVI_INCLUDES, "EVI obsahuje: %s" },  //$NON-NLS-1$
        { AcsMriKeys_db.FILTERS_TO_APPLY_LABEL, "Filtry, kter\u00e9 se pou\u017eij\u00ed:" },  //$NON-NLS-1$
        { AcsMriKeys_db.SHOW_MINRUNTIME, "Minim\u00e1ln\u00ed doba zpracov\u00e1n\u00ed nejdel\u0161\u00edho proveden\u00ed p\u0159\u00edkazu:" },  //$NON-NLS-1$
        { AcsMriKeys_db.MILLISECONDS, "Milisekundy" },  //$NON-NLS-1$
        { AcsMriKeys_db.SECONDS, "Sekundy" },  //$NON-NLS-1$
        { AcsMriKeys_db.MINUTES, "Minuty" },  //$NON-NLS-1$
        { AcsMriKeys_db.SHOW_ONORAFTER_LABEL, "P\u0159\u00edkazy spu\u0161t\u011bn\u00e9 v nebo po tomto datu a \u010dase:" },  //$NON-NLS-1$
        { AcsMriKeys_db.SHOW_REFTHESEOBJS_LABEL, "P\u0159\u00edkazy, kter\u00e9 odkazuj\u00ed na n\u00e1sleduj\u00edc\u00ed objekty:" },  //$NON-NLS-1$
        { AcsMriKeys_db.SHOW_CONTAINTEXT_LABEL, "P\u0159\u00edkazy, kter\u00e9 obsahuj\u00ed n\u00e1sleduj\u00edc\u00ed text:" },  //$NON-NLS-1$
        { AcsMriKeys_db.SHOW_SHOWBUTTON, "Zobrazit" },  //$NON-NLS-1$
        { AcsMriKeys_db.SHOW_RESETFILTERSBUTTON, "Resetovat v\u0161echny filtry" },  //$NON-NLS-1$
        { AcsMriKeys_db.SHOW_TOPN_FREQ_LABEL, "Prvn\u00edch 'n' nej\u010dast\u011bji spou\u0161t\u011bn\u00fdch p\u0159\u00edkaz\u016f:" },  //$NON-NLS-1$
        { AcsMriKeys_db.SHOW_TOPN_RUNTIME_LABEL, "Prvn\u00edch 'n' p\u0159\u00edkaz\u016f s nejdel\u0161\u00ed celkovou akumulovanou dobou zpracov\u00e1n\u00ed:" },  //$NON-NLS-1$
        { AcsMriKeys_db.SHOW_USER_STMTS_LABEL, "P\u0159\u00edkazy, kter\u00e9 spustil n\u00e1sleduj\u00edc\u00ed u\u017eivatel:" },  //$NON-NLS-1$
        { AcsMriKeys_db.IGN_SQL42704_ON_DROP_TOOLTIP, "Kdy\u017e je vybr\u00e1no Zastavit p\u0159i chyb\u011b, stav SQL 42704 nebude pova\u017eov\u00e1n za chybu. Tuto volbu pou\u017eijte, pokud v\u00e1\u0161 skript ma\u017ee objekty, kter\u00e9 mohou \u010di nemus\u00ed existovat." },  //$NON-NLS-1$
        { AcsMriKeys_db.COMPARE_SCHEMA_MASKS_LABEL, "Masky sch\u00e9matu:" },  //$NON-NLS-1$
        { AcsMriKeys_db.COMPARE_MULT_OR_DIFF_PLANS, "P\u0159\u00edkazy s v\u00edce nebo r\u016fzn\u00fdmi pl\u00e1ny" },  //$NON-NLS-1$
        { AcsMriKeys_db.COMPARE_MIN_DIFF, "Minim\u00e1ln\u00ed rozd\u00edl %1$d%2$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.COMPARE_MIN_RUNTIME, "Minim\u00e1ln\u00ed doba zpracov\u00e1n\u00ed %d %s" },  //$NON-NLS-1$
        { AcsMriKeys_db.SHOW_ADDOBJS_TITLE, "P\u0159idat objekt do filtru" },  //$NON-NLS-1$
        { AcsMriKeys_db.SHOW_REFRESHEDAT_TABNAME, "Aktualizace v %1$s (%2$s)" },  //$NON-NLS-1$
        { AcsMriKeys_db.SHOW_SHOWNAT_TABNAME, "Zobrazeno v %1$s (%2$s)" },  //$NON-NLS-1$
        { AcsMriKeys_db.PC_CONFIG_TITLE, "Zm\u011bnit konfiguraci vy\u010dlen\u011bn\u00e9 mezipam\u011bti" },  //$NON-NLS-1$
        { AcsMriKeys_db.PC_SHOW_BUTTON, "Zobrazit p\u0159\u00edkazy..." },  //$NON-NLS-1$
        { AcsMriKeys_db.PC_CHG_CFG_BUTTON, "Zm\u011bnit konfiguraci..." },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_DESCRIPTION, "Popis" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_VALUE_UNIT, "Jednotka hodnoty" },  //$NON-NLS-1$
        { AcsMriKeys_db.SPC_CLHELP_DB_DESC, "Uve\u010fte datab\u00e1zi, ke kter\u00e9 se chcete p\u0159ipojit. Nen\u00ed-li uvedena, v\u00fdchoz\u00ed hodnotou je *SYSBAS." },  //$NON-NLS-1$
        { AcsMriKeys_db.SPC_CLHELP_ACTION_DESC, "Akce, kter\u00e1 se m\u00e1 prov\u00e9st. Volbu seznam lze pou\u017e\u00edt s argumentem %s, co\u017e zobraz\u00ed centrum v\u00fdkonu SQL se zadan\u00fdm seznamem. Volba %s analyzuje danou datovou sadu v\u00fdkonu. Volba %s zobrazuje p\u0159\u00edkazy pro vy\u010dlen\u011bnou mezipam\u011b\u0165 SQL nebo poskytnutou sadu dat o v\u00fdkonu. Volba %s porovn\u00e1v\u00e1 danou datovou sadu v\u00fdkonu." },  //$NON-NLS-1$
        { AcsMriKeys_db.SPC_CLHELP_DATASET_NAME_DESC, "N\u00e1zev datov\u00e9 sady v\u00fdkonu" },  //$NON-NLS-1$
        { AcsMriKeys_db.SPC_CLHELP_DATASET_TABLE_DESC, "N\u00e1zev tabulky, kter\u00e1 obsahuje data o v\u00fdkonu" },  //$NON-NLS-1$
        { AcsMriKeys_db.SPC_CLHELP_DATASET_SCHEMA_DESC, "N\u00e1zev sch\u00e9matu tabulky, kter\u00e1 obsahuje data o v\u00fdkonu" },  //$NON-NLS-1$
        { AcsMriKeys_db.SPC_CLHELP_LISTNAME_DESC, "Po\u010d\u00e1te\u010dn\u00ed seznam zobrazen\u00fd v centru v\u00fdkonu SQL." },  //$NON-NLS-1$
        { AcsMriKeys_db.SPC_MSG_CANT_START_PERFMON, "Monitor v\u00fdkonu SQL se nepoda\u0159ilo spustit. Dal\u0161\u00ed informace naleznete v protokolu \u00falohy." },  //$NON-NLS-1$
        { AcsMriKeys_db.VIEW_QUERY_TEXT_NOT_AVAILABLE, "Text dotazu nen\u00ed k dispozici pro tento objekt. \n\nMo\u017en\u00e9 p\u0159\u00ed\u010diny jsou, \u017ee jde o p\u016fvodn\u00ed logick\u00fd soubor, nebo byl pou\u017eit\u00fd p\u0159\u00edkaz CREATE VIEW p\u0159\u00edli\u0161 dlouh\u00fd na to, aby se ulo\u017eil. \n\nPozn\u00e1mka: N\u00e1stroj Generov\u00e1n\u00ed SQL m\u016f\u017ee b\u00fdt spu\u0161t\u011bn proti p\u016fvodn\u00edmu logick\u00e9mu souboru, aby se vytvo\u0159il p\u0159\u00edkaz CREATE VIEW pro zobrazen\u00ed SQL ekvivalentn\u00ed s logick\u00fdm souborem. \u010c\u00e1st \u00fapln\u00e9ho v\u00fdb\u011bru generovan\u00e9ho p\u0159\u00edkazu pak m\u016f\u017ee b\u00fdt analyzov\u00e1na, aby se zjistil p\u016fvod dat zn\u00e1zorn\u011bn\u00fdch logick\u00fdm souborem." },  //$NON-NLS-1$
        { AcsMriKeys_db.CREATING_OBJECT, "Vytv\u00e1\u0159en\u00ed %1$s [%2$s]" },  //$NON-NLS-1$
        { AcsMriKeys_db.ALTERING_OBJECT, "Zm\u011bna %1$s [%2$s]" },  //$NON-NLS-1$
        { AcsMriKeys_db.DELETING_OBJECT, "Odstra\u0148ov\u00e1n\u00ed %1$s [%2$s]" },  //$NON-NLS-1$
        { AcsMriKeys_db.DELETING_SELECTED_OBJECTS, "Odstran\u011bn\u00ed vybran\u00fdch objekt\u016f..." },  //$NON-NLS-1$
        { AcsMriKeys_db.SETTING_COLUMN_HEADING_FOR, "Nastaven\u00ed z\u00e1hlav\u00ed sloupce pro %1$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.SETTING_COLUMN_HEADINGS_FOR, "Nastaven\u00ed z\u00e1hlav\u00ed sloupc\u016f pro %1$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.SETTING_COLUMN_LABEL_FOR, "Nastaven\u00ed popisku sloupce pro %1$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.SETTING_COLUMN_LABELS_FOR, "Nastaven\u00ed popisk\u016f sloupc\u016f pro %1$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.SETTING_COMMENT_TEXT_FOR, "Nastaven\u00ed textu koment\u00e1\u0159e pro %1$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.SETTING_LABEL_TEXT_FOR, "Nastaven\u00ed textu popisku pro %1$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.SETTING_MEMORY_PREFERENCE_FOR, "Nastaven\u00ed p\u0159edvolby pam\u011bti pro %1$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.SETTING_SYSTEM_NAME, "Nastaven\u00ed syst\u00e9mov\u00e9ho n\u00e1zvu pro %2$s na %1$s " },  //$NON-NLS-1$
        { AcsMriKeys_db.FIRST_PARTITION, "Prvn\u00ed oblast" },  //$NON-NLS-1$
        { AcsMriKeys_db.ALL_PARTITIONS, "V\u0161echny oblasti" },  //$NON-NLS-1$
        { AcsMriKeys_db.DEFINED, "Definov\u00e1no" },  //$NON-NLS-1$
        { AcsMriKeys_db.ESTABLISHED, "Zaveden\u00e9" },  //$NON-NLS-1$
        { AcsMriKeys_db.BY_DEFAULT, "Standardn\u011b" },  //$NON-NLS-1$
        { AcsMriKeys_db.NULLS_FIRST, "Nejprve hodnoty 'null'" },  //$NON-NLS-1$
        { AcsMriKeys_db.NULLS_LAST, "Hodnoty 'null' nakonec" },  //$NON-NLS-1$
        { AcsMriKeys_db.ASCENDING, "Vzestupn\u00e9" },  //$NON-NLS-1$
        { AcsMriKeys_db.ASCENDING_ABBREVIATED, "Asc" },  //$NON-NLS-1$
        { AcsMriKeys_db.DESCENDING, "Sestupn\u00e9" },  //$NON-NLS-1$
        { AcsMriKeys_db.DESCENDING_ABBREVIATED, "Sest." },  //$NON-NLS-1$
        { AcsMriKeys_db.NO_ACTION, "\u017d\u00e1dn\u00e1 akce" },  //$NON-NLS-1$
        { AcsMriKeys_db.RESTRICT, "Omezen\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.CASCADE, "Kask\u00e1dn\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.SET_TO_DEFAULT, "Nastavit na p\u0159edvolbu" },  //$NON-NLS-1$
        { AcsMriKeys_db.SET_TO_NULL, "Nastavit na nulu" },  //$NON-NLS-1$
        { AcsMriKeys_db.IDENTITY, "Identita" },  //$NON-NLS-1$
        { AcsMriKeys_db.ROW_ID, "ID \u0159\u00e1dku" },  //$NON-NLS-1$
        { AcsMriKeys_db.ROW_CHANGE, "Zm\u011bna \u0159\u00e1dku" },  //$NON-NLS-1$
        { AcsMriKeys_db.TEMPORAL_ROW_BEGIN, "Za\u010d\u00e1tek \u0159\u00e1dku" },  //$NON-NLS-1$
        { AcsMriKeys_db.TEMPORAL_ROW_END, "Konec \u0159\u00e1dku" },  //$NON-NLS-1$
        { AcsMriKeys_db.TEMPORAL_TRANSACTION_START_ID, "ID spu\u0161t\u011bn\u00ed transakce" },  //$NON-NLS-1$
        { AcsMriKeys_db.DATA_CHANGE_OPERATION, "Operace zm\u011bny dat" },  //$NON-NLS-1$
        { AcsMriKeys_db.DATA_TYPE_DEFAULT, "P\u0159edvolba datov\u00e9ho typu" },  //$NON-NLS-1$
        { AcsMriKeys_db.NULL, "Null" },  //$NON-NLS-1$
        { AcsMriKeys_db.USER_SPECIAL_REGISTER_VALUE, "Speci\u00e1ln\u00ed registra\u010dn\u00ed hodnota typu USER" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURRENT_DATE, "Aktu\u00e1ln\u00ed datum" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURRENT_TIME, "Aktu\u00e1ln\u00ed \u010das" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURRENT_TIMESTAMP, "Aktu\u00e1ln\u00ed \u010dasov\u00e9 raz\u00edtko" },  //$NON-NLS-1$
        { AcsMriKeys_db.NO_DEFAULT, "\u017d\u00e1dn\u00e1 p\u0159edvolba" },  //$NON-NLS-1$
        { AcsMriKeys_db.DEFAULT, "V\u00fdchoz\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.NOT_SPECIFIED, "Neuvedeno" },  //$NON-NLS-1$
        { AcsMriKeys_db.VALUE_RANGE_X_TO_Y, "%1$d a\u017e %2$d" },  //$NON-NLS-1$
        { AcsMriKeys_db.GREATER_THAN_65535, "V\u011bt\u0161\u00ed ne\u017e 65535" },  //$NON-NLS-1$
        { AcsMriKeys_db.ENCODED_VECTOR, "K\u00f3dovan\u00fd vektor (ne jedine\u010dn\u00fd)" },  //$NON-NLS-1$
        { AcsMriKeys_db.NOT_UNIQUE, "Ne jedine\u010dn\u00fd" },  //$NON-NLS-1$
        { AcsMriKeys_db.UNIQUE, "Jedine\u010dn\u00fd" },  //$NON-NLS-1$
        { AcsMriKeys_db.UNIQUE_WHERE_NOT_NULL, "Jedine\u010dn\u00fd a nenulov\u00fd" },  //$NON-NLS-1$
        { AcsMriKeys_db.NOT_APPLICABLE, "Nepou\u017eiteln\u00e9" },  //$NON-NLS-1$
        { AcsMriKeys_db.KEY_LENGTH, "D\u00e9lka kl\u00ed\u010de" },  //$NON-NLS-1$
        { AcsMriKeys_db.SQL, "SQL" },  //$NON-NLS-1$
        { AcsMriKeys_db.EXTERNAL, "Extern\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.TRIGGER_RUN_PGM, "Spustit program spou\u0161t\u011b\u010de" },  //$NON-NLS-1$
        { AcsMriKeys_db.TRIGGER_RUN_PGM_AND_SEND_MSG, "Spustit program spou\u0161t\u011b\u010de a odeslat diagnostickou zpr\u00e1vu" },  //$NON-NLS-1$
        { AcsMriKeys_db.TRIGGER_DO_NOT_RUN, "Nespustit program spou\u0161t\u011b\u010de" },  //$NON-NLS-1$
        { AcsMriKeys_db.USE_SYSTEM_VALUE, "Pou\u017e\u00edt syst\u00e9movou hodnotu" },  //$NON-NLS-1$
        { AcsMriKeys_db.INSERT, "Vlo\u017eit" },  //$NON-NLS-1$
        { AcsMriKeys_db.UPDATE, "Aktualizovat" },  //$NON-NLS-1$
        { AcsMriKeys_db.DELETE, "Odstranit" },  //$NON-NLS-1$
        { AcsMriKeys_db.READ, "\u010c\u00edst" },  //$NON-NLS-1$
        { AcsMriKeys_db.BEFORE, "P\u0159ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.AFTER, "Po" },  //$NON-NLS-1$
        { AcsMriKeys_db.INSTEAD_OF, "Nam\u00edsto" },  //$NON-NLS-1$
        { AcsMriKeys_db.TRIGGER_FOR_EACH_ROW, "Pro ka\u017ed\u00fd \u0159\u00e1dek" },  //$NON-NLS-1$
        { AcsMriKeys_db.TRIGGER_ONCE_FOR_STMT, "Jednou pro p\u0159\u00edkaz" },  //$NON-NLS-1$
        { AcsMriKeys_db.SYSTEM_NAME_NOT_ALLOWED_WHEN_SQL_NAME_IS_A_SYSTEM_NAME, "N\u00e1zev syst\u00e9mu nelze pou\u017e\u00edt v p\u0159\u00edpad\u011b, \u017ee poskytnut\u00fd n\u00e1zev SQL je tak\u00e9 platn\u00fdm syst\u00e9mov\u00fdm n\u00e1zvem." },  //$NON-NLS-1$
        { AcsMriKeys_db.NAME_NOT_UNIQUE, "Datab\u00e1zov\u00fd objekt s n\u00e1zvem \"%1$s\" ji\u017e existuje. Zadejte jin\u00fd n\u00e1zev." },  //$NON-NLS-1$
        { AcsMriKeys_db.SCHEMA_NAME_NOT_VALID, "%1$s nen\u00ed platn\u00fd n\u00e1zev sch\u00e9matu." },  //$NON-NLS-1$
        { AcsMriKeys_db.REMOTE, "Vzd\u00e1len\u00fd" },  //$NON-NLS-1$
        { AcsMriKeys_db.AVAILABLE, "K dispozici" },  //$NON-NLS-1$
        { AcsMriKeys_db.ACTIVE, "Aktivn\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.VARIED_OFF, "Logicky vypnuto" },  //$NON-NLS-1$
        { AcsMriKeys_db.VARIED_ON, "Logicky zapnuto" },  //$NON-NLS-1$
        { AcsMriKeys_db.CANNOT_DELETE_SYSBASE, "Polo\u017eku adres\u00e1\u0159e rela\u010dn\u00ed datab\u00e1ze %1$s nelze odstranit. Tato polo\u017eka je nutn\u00e1 pro norm\u00e1ln\u00ed \u010dinnost t\u00e9to aplikace." },  //$NON-NLS-1$
        { AcsMriKeys_db.FOR_BIT_DATA, "Pro bitov\u00e1 data" },  //$NON-NLS-1$
        { AcsMriKeys_db.FOR_SBCS_DATA, "Pro data SBCS" },  //$NON-NLS-1$
        { AcsMriKeys_db.FOR_MIXED_DATA, "Pro sm\u00ed\u0161en\u00e1 data" },  //$NON-NLS-1$
        { AcsMriKeys_db.USE_CCSID, "Pou\u017e\u00edt CCSID" },  //$NON-NLS-1$
        { AcsMriKeys_db.BYTES, "Bajty" },  //$NON-NLS-1$
        { AcsMriKeys_db.KILOBYTES, "Kilobajty" },  //$NON-NLS-1$
        { AcsMriKeys_db.MEGABYTES, "Megabajty" },  //$NON-NLS-1$
        { AcsMriKeys_db.GIGABYTES, "Gigabajty" },  //$NON-NLS-1$
        { AcsMriKeys_db.TERABYTES, "Terabajty" },  //$NON-NLS-1$
        { AcsMriKeys_db.PETABYTES, "Petabajty" },  //$NON-NLS-1$
        { AcsMriKeys_db.EXABYTES, "Exabajty" },  //$NON-NLS-1$
        { AcsMriKeys_db.LENGTH_FORMAT_BYTES, "%1$d bajt\u016f" },  //$NON-NLS-1$
        { AcsMriKeys_db.LENGTH_FORMAT_KILOBYTES, "%1$d KB" },  //$NON-NLS-1$
        { AcsMriKeys_db.LENGTH_FORMAT_MEGABYTES, "%1$d MB" },  //$NON-NLS-1$
        { AcsMriKeys_db.LENGTH_FORMAT_GIGABYTES, "%1$d GB" },  //$NON-NLS-1$
        { AcsMriKeys_db.LENGTH_FORMAT_TERABYTES, "%1$d TB" },  //$NON-NLS-1$
        { AcsMriKeys_db.LENGTH_FORMAT_PETABYTES, "%1$d PB" },  //$NON-NLS-1$
        { AcsMriKeys_db.LENGTH_FORMAT_EXABYTES, "%1$d EB" },  //$NON-NLS-1$
        { AcsMriKeys_db.DEFAULT_CCSID_FOR_MIXED_DATA, "Aktivn\u00ed CCSID pro sm\u00ed\u0161en\u00e1 data" },  //$NON-NLS-1$
        { AcsMriKeys_db.DEFAULT_CCSID_FOR_SBCS_DATA, "Aktivn\u00ed CCSID pro data SBCS" },  //$NON-NLS-1$
        { AcsMriKeys_db.LENGTH_MUST_BE_GREATER_THAN_ZERO, "D\u00e9lka mus\u00ed b\u00fdt v\u011bt\u0161\u00ed ne\u017e 0." },  //$NON-NLS-1$
        { AcsMriKeys_db.NUMERIC_PRECISION_NOT_IN_RANGE, "Numerick\u00e1 p\u0159esnost mus\u00ed spadat do rozsahu %1$d a\u017e %2$d." },  //$NON-NLS-1$
        { AcsMriKeys_db.NUMERIC_SCALE_MUST_BE_LESS_THAN_OR_EQUAL_TO_PRECISION, "\u010c\u00edseln\u00fd rozsah mus\u00ed b\u00fdt men\u0161\u00ed nebo roven numerick\u00e9 p\u0159esnosti, ale nem\u016f\u017ee b\u00fdt men\u0161\u00ed ne\u017e nula." },  //$NON-NLS-1$
        { AcsMriKeys_db.NUMERIC_SCALE_NOT_IN_RANGE, "Numerick\u00e9 m\u011b\u0159\u00edtko mus\u00ed spadat do rozsahu %1$d a\u017e %2$d." },  //$NON-NLS-1$
        { AcsMriKeys_db.DECFLOAT_NUMERIC_PRECISION_NOT_VALID, "Numerick\u00e1 p\u0159esnost DECFLOAT mus\u00ed b\u00fdt 16 nebo 34" },  //$NON-NLS-1$
        { AcsMriKeys_db.TIMESTAMP_PRECISION_NOT_IN_RANGE, "P\u0159esnost \u010dasov\u00e9ho raz\u00edtka mus\u00ed spadat do rozsahu %1$d a\u017e %2$d." },  //$NON-NLS-1$
        { AcsMriKeys_db.SOURCED, "Zdroj zaji\u0161t\u011bn" },  //$NON-NLS-1$
        { AcsMriKeys_db.USE_START_VALUE, "Pou\u017e\u00edt po\u010d\u00e1te\u010dn\u00ed hodnotu" },  //$NON-NLS-1$
        { AcsMriKeys_db.MINIMUM_VALUE_FOR_DATA_TYPE, "Minim\u00e1ln\u00ed hodnota datov\u00e9ho typu" },  //$NON-NLS-1$
        { AcsMriKeys_db.MAXIMUM_VALUE_FOR_DATA_TYPE, "Maxim\u00e1ln\u00ed hodnota datov\u00e9ho typu" },  //$NON-NLS-1$
        { AcsMriKeys_db.NO_CACHING, "Bez ukl\u00e1d\u00e1n\u00ed do mezipam\u011bti" },  //$NON-NLS-1$
        { AcsMriKeys_db.PAGE_SIZE_128K, "128 KB" },  //$NON-NLS-1$
        { AcsMriKeys_db.PAGE_SIZE_16K, "16 KB" },  //$NON-NLS-1$
        { AcsMriKeys_db.PAGE_SIZE_256K, "256 KB" },  //$NON-NLS-1$
        { AcsMriKeys_db.PAGE_SIZE_32K, "32 KB" },  //$NON-NLS-1$
        { AcsMriKeys_db.PAGE_SIZE_512K, "512 KB" },  //$NON-NLS-1$
        { AcsMriKeys_db.PAGE_SIZE_64K, "64 KB" },  //$NON-NLS-1$
        { AcsMriKeys_db.PAGE_SIZE_8K, "8 KB" },  //$NON-NLS-1$
        { AcsMriKeys_db.CREATING_PROCEDURE_FOR_SET_OPTION, "Vytvo\u0159it proceduru k zaveden\u00ed voleb zpracov\u00e1n\u00ed pro p\u0159\u00edkaz(y)." },  //$NON-NLS-1$
        { AcsMriKeys_db.SYSTEM_GENERATED, "Generovan\u00e9 syst\u00e9mem" },  //$NON-NLS-1$
        { AcsMriKeys_db.QUALIFIED_OBJECT_AND_PARTITION_NAME, "%1$s[%2$s]" },  //$NON-NLS-1$
        { AcsMriKeys_db.COMMIT_ON_RETURN_NO, "Nepotvrdit tuto funkci p\u0159i n\u00e1vratu" },  //$NON-NLS-1$
        { AcsMriKeys_db.COMMIT_ON_RETURN_YES, "Potvrdit p\u0159i n\u00e1vratu" },  //$NON-NLS-1$
        { AcsMriKeys_db.EXECUTE_AUTONOMOUSLY, "Prov\u00e9st nez\u00e1visle" },  //$NON-NLS-1$
        { AcsMriKeys_db.DEBUG_MODE_ALLOW, "Umo\u017e\u0148ovat re\u017eim lad\u011bn\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.DEBUG_MODE_DISABLE, "Zak\u00e1zat re\u017eim lad\u011bn\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.DEBUG_MODE_DISALLOW, "Nedovolit re\u017eim lad\u011bn\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.PROGRAM_TYPE_MAIN, "Hlavn\u00ed (program)" },  //$NON-NLS-1$
        { AcsMriKeys_db.PROGRAM_TYPE_SUB, "Pod\u0159\u00edzen\u00fd (obslu\u017en\u00fd program)" },  //$NON-NLS-1$
        { AcsMriKeys_db.DATA_ACCESS_CONTAINS_SQL, "Obsahuje SQL" },  //$NON-NLS-1$
        { AcsMriKeys_db.DATA_ACCESS_MODIFIES_SQL, "Upravuj\u00ed se data SQL" },  //$NON-NLS-1$
        { AcsMriKeys_db.DATA_ACCESS_NO_SQL, "Bez SQL" },  //$NON-NLS-1$
        { AcsMriKeys_db.DATA_ACCESS_READS_SQL, "Na\u010d\u00edtaj\u00ed se data SQL" },  //$NON-NLS-1$
        { AcsMriKeys_db.PARAMETER_STYLE_DB2GENERAL, "DB2 obecn\u00fd" },  //$NON-NLS-1$
        { AcsMriKeys_db.PARAMETER_STYLE_DB2SQL, "DB2 SQL" },  //$NON-NLS-1$
        { AcsMriKeys_db.PARAMETER_STYLE_GENERAL, "Obecn\u00e9" },  //$NON-NLS-1$
        { AcsMriKeys_db.PARAMETER_STYLE_GENERAL_WITH_NULLS, "Obecn\u00e9 s hodnotami null" },  //$NON-NLS-1$
        { AcsMriKeys_db.PARAMETER_STYLE_JAVA, "Java" },  //$NON-NLS-1$
        { AcsMriKeys_db.PARAMETER_STYLE_SQL, "SQL" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_CONCUR_ACCESS_USE_CURRENTLY_COMMITTED, "Pou\u017e\u00edt moment\u00e1ln\u011b potvrzen\u00e9" },  //$NON-NLS-1$
        { AcsMriKeys_db.JDBC_CONCUR_ACCESS_WAIT_FOR_OUTCOME, "\u010cekat na v\u00fdsledek" },  //$NON-NLS-1$
        { AcsMriKeys_db.INITIAL, "Po\u010d\u00e1te\u010dn\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.INCREMENTAL, "P\u0159\u00edr\u016fstkov\u00e1" },  //$NON-NLS-1$
        { AcsMriKeys_db.DROPPING_TABLE_MATERIALIZED_QUERY_ATTRIBUTE, "Zru\u0161en\u00ed materializovan\u00e9ho atributu dotazu pro tabulku %1$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.DROPPING_TABLE_PARTITIONING, "Zru\u0161en\u00ed d\u011blen\u00ed do oblast\u00ed pro tabulku %1$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.DROPPING_TABLE_VERSIONING, "Zru\u0161en\u00ed spr\u00e1vy verz\u00ed pro tabulku %1$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.ADDING_MATERIALIZED_QUERY_ATTRIBUTE, "P\u0159id\u00e1n\u00ed materializovan\u00e9ho atributu dotazu do tabulky %1$s " },  //$NON-NLS-1$
        { AcsMriKeys_db.ADDING_PARTITIONING_FOR_TABLE, "P\u0159id\u00e1n\u00ed d\u011blen\u00ed do oblast\u00ed pro tabulku %1$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.ADDING_TABLE_VERSIONING, "P\u0159id\u00e1n\u00ed spr\u00e1vy verz\u00ed pro tabulku %1$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.ALTERING_MATERIALIZED_QUERY_ATTRIBUTE, "Zm\u011bna materializovan\u00fdch atribut\u016f dotazu pro tabulku %1$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.DROPPING_TABLE_PERIOD, "Zru\u0161en\u00ed obdob\u00ed pro tabulku %1$s" },  //$NON-NLS-1$
        { AcsMriKeys_db.TEMPORAL_HISTORY, "Historie" },  //$NON-NLS-1$
        { AcsMriKeys_db.TEMPORAL_SYSTEM_PERIOD, "Syst\u00e9mov\u00e9 obdob\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.ENABLED, "Povoleno" },  //$NON-NLS-1$
        { AcsMriKeys_db.DISABLED, "Zak\u00e1z\u00e1no" },  //$NON-NLS-1$
        { AcsMriKeys_db.DEFERRED, "Odlo\u017een\u00fd" },  //$NON-NLS-1$
        { AcsMriKeys_db.NO_COMMIT, "Bez potvrzen\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.UNCOMMITTED_READ, "Nev\u00e1zan\u00e9 \u010dten\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURSOR_STABILITY, "CS (Cursor Stability)" },  //$NON-NLS-1$
        { AcsMriKeys_db.CURSOR_STABILITY_WITH_KEEP_LOCKS, "Stabilita kurzoru s udr\u017eovac\u00edm z\u00e1mkem" },  //$NON-NLS-1$
        { AcsMriKeys_db.READ_STABILITY, "Stabilita \u010dten\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.REPEATABLE_READ, "Opakovateln\u00e9 \u010dten\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_HEADING_TOO_LONG_DBCS_WARNING, "Z\u00e1hlav\u00ed sloupce p\u0159esahuje maxim\u00e1ln\u00ed d\u00e9lku %1$s bajt\u016f. Jak\u00fdkoli uveden\u00fd znak DBCS bude zn\u00e1zor\u0148ovat dva a\u017e \u010dty\u0159i bajty." },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_INVALID_CANT_CHANGE_GENERATED_VALUE, "Generovanou hodnotu Nelze nastavit na %1$s p\u0159i zm\u011bn\u011b existuj\u00edc\u00edho sloupce, kter\u00fd je\u0161t\u011b nem\u00e1 generovanou hodnotu nastavenou na %1$s." },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_INVALID_GENERATED_TYPE_NOT_ALLOWED_IN_VERSIONED_TABLE, "Sloupec %1$s nen\u00ed povolen, proto\u017ee tabulka s udr\u017eovanou histori\u00ed nem\u016f\u017ee m\u00edt sloupec s generovanou zm\u011bnovou hodnotou identity, ID \u0159\u00e1dku nebo zm\u011bny \u0159\u00e1dku." },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_INVALID_GENERATED_VALUE_ALREADY_SPECIFIED, "Sloupec %1$s nen\u00ed povolen, proto\u017ee v tabulce je povolen pouze jeden sloupec s generovanou hodnotou %3$s.\r\n Sloupec %2$s je ji\u017e uveden s generovanou hodnotou %3$s." },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_INVALID_IDENTITY_ALREADY_SPECIFIED, "Sloupec %1$s nen\u00ed povolen, proto\u017ee v tabulce je povolen pouze jeden sloupec identit. Sloupec %2$s je ji\u017e uveden jako sloupec identity." },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_INVALID_ROW_BEGIN_TIMESTAMP_ALREADY_SPECIFIED, "Sloupec %1$s nen\u00ed povolen, proto\u017ee v tabulce je povolen pouze jeden sloupec s generovanou hodnotou za\u010d\u00e1tku \u0159\u00e1dku. Sloupec %2$s je ji\u017e uveden s generovanou hodnotou za\u010d\u00e1tku \u0159\u00e1dku." },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_INVALID_ROW_CHANGE_TIMESTAMP_ALREADY_SPECIFIED, "Sloupec %1$s nen\u00ed povolen, proto\u017ee v tabulce je povolen pouze jeden sloupec s atributem \u010dasov\u00e9ho raz\u00edtka zm\u011bny \u0159\u00e1dku. Sloupec %2$s byl ji\u017e uveden jako sloupec s atributem \u010dasov\u00e9ho raz\u00edtka zm\u011bny \u0159\u00e1dku." },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_INVALID_ROW_END_TIMESTAMP_ALREADY_SPECIFIED, "Sloupec %1$s nen\u00ed povolen, proto\u017ee v tabulce je povolen pouze jeden sloupec s generovanou hodnotou konce \u0159\u00e1dku. Sloupec %2$s je ji\u017e uveden s generovanou hodnotou konce \u0159\u00e1dku." },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_INVALID_ROWID_ALREADY_SPECIFIED, "Sloupec %1$s nen\u00ed povolen, proto\u017ee v tabulce je povolen pouze jeden sloupec ROWID. Sloupec %2$s je ji\u017e uveden jako sloupec ROWID." },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_INVALID_SHORT_NAME_MATCHES_OTHER_SHORT_NAME, "Sloupec %1$s nen\u00ed povolen, proto\u017ee n\u00e1zev syst\u00e9mu se shoduje s n\u00e1zvem syst\u00e9mu sloupce, kter\u00fd je ji\u017e v seznamu." },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_INVALID_SHORT_NAME_MATCHES_OTHER_SQL_NAME, "Sloupec %1$s nen\u00ed povolen, proto\u017ee n\u00e1zev syst\u00e9mu se shoduje s n\u00e1zvem SQL sloupce, kter\u00fd je ji\u017e v seznamu." },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_INVALID_SQL_NAME_MATCHES_OTHER_SHORT_NAME, "Sloupec %1$s nen\u00ed povolen, proto\u017ee n\u00e1zev SQL se shoduje s n\u00e1zvem syst\u00e9mu sloupce, kter\u00fd je ji\u017e v seznamu." },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_INVALID_SQL_NAME_MATCHES_OTHER_SQL_NAME, "Sloupec %1$s nen\u00ed povolen, proto\u017ee n\u00e1zev SQL se shoduje s n\u00e1zvem SQL sloupce, kter\u00fd je ji\u017e v seznamu." },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_INVALID_TRANSACTION_START_ID_ALREADY_SPECIFIED, "Sloupec %1$s nen\u00ed povolen, proto\u017ee v tabulce je povolen pouze jeden sloupec s generovanou hodnotou ID za\u010d\u00e1tku transakce. Sloupec %2$s je ji\u017e uveden s generovanou hodnotou ID za\u010d\u00e1tku transakce." },  //$NON-NLS-1$
        { AcsMriKeys_db.COLUMN_INVALID_UDT_NOT_IN_TABLE_ASP, "Sloupec %1$s nelze p\u0159idat, proto\u017ee u\u017eivatelsky definovan\u00fd odli\u0161n\u00fd typ, na n\u011bm\u017e je sloupec zalo\u017een, nen\u00ed ve stejn\u00e9 \u00falo\u017en\u00e9 oblasti jako tabulka." },  //$NON-NLS-1$
        { AcsMriKeys_db.CONSTRAINT_NAME_NOT_UNIQUE, "Omezen\u00ed s n\u00e1zvem %1$s je ji\u017e pro tuto tabulku definov\u00e1no." },  //$NON-NLS-1$
        { AcsMriKeys_db.CONSTRAINT_NAME_MUST_BE_SPECIFIED_IF_TEXT_ENTERED, "Aby se nastavila textov\u00e1 hodnota pro omezen\u00ed, mus\u00ed se uv\u00e9st n\u00e1zev." },  //$NON-NLS-1$
        { AcsMriKeys_db.CANNOT_REMOVE_COLUMN, "Nelze odebrat sloupec" },  //$NON-NLS-1$
        { AcsMriKeys_db.CANNOT_REMOVE_COLUMN_IN_PARTITION_KEY, "Sloupec %1$s nelze odebrat, proto\u017ee je sou\u010d\u00e1st\u00ed rozd\u011blovac\u00edho kl\u00ed\u010de." },  //$NON-NLS-1$
        { AcsMriKeys_db.CANNOT_REMOVE_COLUMN_USED_IN_CONSTRAINTS, "Sloupec %1$s nelze odebrat, proto\u017ee je pou\u017eit v n\u00e1sleduj\u00edc\u00edch omezen\u00edch." },  //$NON-NLS-1$
        { AcsMriKeys_db.CANNOT_REMOVE_LAST_EXISTING_COLUMN, "Posledn\u00ed existuj\u00edc\u00ed sloupec nem\u016f\u017ee b\u00fdt odebr\u00e1n." },  //$NON-NLS-1$
        { AcsMriKeys_db.DUPLICATE_PARTITION_KEY, "Jedna nebo v\u00edce hodnot kl\u00ed\u010de jsou ji\u017e pou\u017e\u00edvan\u00e9 jinou diskovou oblast\u00ed v seznamu." },  //$NON-NLS-1$
        { AcsMriKeys_db.DUPLICATE_PARTITION_NAME, "Diskov\u00e1 oblast s t\u00edmto n\u00e1zvem ji\u017e v seznamu existuje." },  //$NON-NLS-1$
        { AcsMriKeys_db.DUPLICATE_PARTITION_NUMBER, "Diskov\u00e1 oblast s t\u00edmto \u010d\u00edslem u\u017e v seznamu existuje." },  //$NON-NLS-1$
        { AcsMriKeys_db.CANNOT_REFRESH_NON_MQT, "%1$s nen\u00ed tabulka materializovan\u00fdch dotaz\u016f, tak\u017ee ji nelze obnovit." },  //$NON-NLS-1$
        { AcsMriKeys_db.SORT_SEQUENCE_LANGID_WITH_PARENTHESIZED_SHR_OR_UNQ, "%1$s   (%2$s)" },  //$NON-NLS-1$
        { AcsMriKeys_db.SORT_SEQUENCE_NAME, "N\u00e1zev t\u0159\u00eddic\u00ed posloupnosti" },  //$NON-NLS-1$
        { AcsMriKeys_db.SORT_SEQUENCE_SCHEMA, "Sch\u00e9ma t\u0159\u00eddic\u00ed posloupnosti" },  //$NON-NLS-1$
        { AcsMriKeys_db.SORT_SEQUENCE_TABLE_INVALID, "%1$s nen\u00ed platn\u00e1 tabulka t\u0159\u00eddic\u00ed posloupnosti." },  //$NON-NLS-1$
        { AcsMriKeys_db.LANGID_INVALID, "%1$s nen\u00ed platn\u00fd identifik\u00e1tor jazyka." },  //$NON-NLS-1$
        { AcsMriKeys_db.SCHEMA_DOES_NOT_EXIST, "Sch\u00e9ma %1$s neexistuje v datab\u00e1zi %2$s." },  //$NON-NLS-1$
        { AcsMriKeys_db.UNKNOWN_ERROR, "Vyskytla se nezn\u00e1m\u00e1 chyba." },  //$NON-NLS-1$
        { AcsMriKeys_db.TYPE, "Typ" },  //$NON-NLS-1$
        { AcsMriKeys_db.DESCRIPTION, "Popis" },  //$NON-NLS-1$
        { AcsMriKeys_db.NOT_ASSIGNED, "Nep\u0159i\u0159azen\u00fd" },  //$NON-NLS-1$
        { AcsMriKeys_db.NO_TABLE_OR_PARTITION_INFO_PROVIDED, "K na\u010dten\u00ed seznamu oblast\u00ed tabulky neposkytnuty \u017e\u00e1dn\u00e9 informace o tabulce ani oblasti" },  //$NON-NLS-1$
        { AcsMriKeys_db.UNKNOWN_NAMING_ERROR, "Vyskytla se nezn\u00e1m\u00e1 chyba pojmenov\u00e1n\u00ed." },  //$NON-NLS-1$
        { AcsMriKeys_db.UNKNOWN_NAMING_ERROR_SPECIFIC_NAME, "%1$s zp\u016fsobil nezn\u00e1mou chybu pojmenov\u00e1n\u00ed." },  //$NON-NLS-1$
        { AcsMriKeys_db.NAME_INVALID_HEX_RANGE, "%1$s nem\u016f\u017ee obsahovat znaky EBCDIC X'00' a\u017e X'3F' a X'FF'." },  //$NON-NLS-1$
        { AcsMriKeys_db.NAME_INVALID_LENGTH, "%1$s mus\u00ed m\u00edt alespo\u0148 %2$s znak\u016f a m\u00e9n\u011b ne\u017e nebo pr\u00e1v\u011b %3$s znak\u016f." },  //$NON-NLS-1$
        { AcsMriKeys_db.NAME_INVALID_SQL_COMPRESSED_DELIMITED_IDENTIFIER, "%1$s nen\u00ed platn\u00fd identifik\u00e1tor odd\u011blova\u010de SQL." },  //$NON-NLS-1$
        { AcsMriKeys_db.NAME_INVALID_SQL_EXPANDED_DELIMITED_IDENTIFIER, "%1$s nen\u00ed platn\u00fd roz\u0161\u00ed\u0159en\u00fd identifik\u00e1tor odd\u011blova\u010de SQL." },  //$NON-NLS-1$
        { AcsMriKeys_db.NAME_INVALID_SQL_ORDINARY_IDENTIFIER, "%1$s nen\u00ed platn\u00fd obvykl\u00fd identifik\u00e1tor SQL. N\u00e1zev mus\u00ed b\u00fdt velk\u00e9 p\u00edsmeno n\u00e1sledovan\u00e9 \u017e\u00e1dn\u00fdm nebo v\u00edce znaky, co\u017e budou velk\u00e1 p\u00edsmena, \u010d\u00edslice nebo podtr\u017e\u00edtka." },  //$NON-NLS-1$
        { AcsMriKeys_db.NAME_INVALID_SYSTEM_DELIMITED_IDENTIFIER, "%1$s nen\u00ed platn\u00fd syst\u00e9mov\u00fd identifik\u00e1tor s odd\u011blova\u010di. N\u00e1zev mus\u00ed b\u00fdt ohrani\u010den dvojit\u00fdmi uvozovkami a nesm\u00ed obsahovat znaky hv\u011bzdi\u010dka(*), mezera( ), otazn\u00edk(?) a dvojit\u00e9 uvozovky(\")." },  //$NON-NLS-1$
        { AcsMriKeys_db.NAME_INVALID_SYSTEM_ORDINARY_IDENTIFIER, "%1$s nen\u00ed platn\u00fd syst\u00e9mov\u00fd b\u011b\u017en\u00fd identifik\u00e1tor. N\u00e1zev mus\u00ed b\u00fdt velk\u00e9 p\u00edsmeno n\u00e1sledovan\u00e9 \u017e\u00e1dn\u00fdm nebo v\u00edce znaky, co\u017e budou velk\u00e1 p\u00edsmena, \u010d\u00edslice nebo podtr\u017e\u00edtka." },  //$NON-NLS-1$
        { AcsMriKeys_db.NAME_NOT_VALID, "Uveden\u00fd n\u00e1zev nen\u00ed platn\u00fd n\u00e1zev SQL nebo n\u00e1zev syst\u00e9mu." },  //$NON-NLS-1$
        { AcsMriKeys_db.STATISTIC_NAME_CONTAINS_DOUBLE_QUOTE, "Hodnota \"%1$s\" obsahuje jednu nebo v\u00edce uvozovek (\"), co\u017e nen\u00ed pro n\u00e1zvy statistiky povoleno." },  //$NON-NLS-1$
        { AcsMriKeys_db.STATISTIC_NAME_TOO_LONG, "Hodnota \"%1$s\" p\u0159ekra\u010duje limit 128 znak\u016f pro n\u00e1zev statistiky." },  //$NON-NLS-1$
        { AcsMriKeys_db.PENDING, "Nevy\u0159\u00edzen\u00fd" },  //$NON-NLS-1$
        { AcsMriKeys_db.CANDIDATE, "Kandid\u00e1t" },  //$NON-NLS-1$
        { AcsMriKeys_db.CHECK_JOBLOG, "P\u0159i zpracov\u00e1n\u00ed vybran\u00e9 operace do\u0161lo k chyb\u011b. Dal\u0161\u00ed informace z\u00edsk\u00e1te klepnut\u00edm na tla\u010d\u00edtko Protokol \u00falohy." },  //$NON-NLS-1$
        { AcsMriKeys_db.ENTER_CATEGORY, "Zadat kategorii" },  //$NON-NLS-1$
        { AcsMriKeys_db.ENTER_DESCRIPTION, "Zadat popis" },  //$NON-NLS-1$
        { AcsMriKeys_db.USER_LACKS_REQUIRED_AUTHORITY, "U\u017eivatel %1$s nem\u00e1 opr\u00e1vn\u011bn\u00ed %2$s, kter\u00e9 je pro tuto operaci po\u017eadov\u00e1no." },  //$NON-NLS-1$
        { AcsMriKeys_db.USER_LACKS_REQUIRED_OBJECT_AUTHORITY, "U\u017eivatel %1$s nem\u00e1 opr\u00e1vn\u011bn\u00ed %2$s pro %3$s, kter\u00e9 je pro tuto operaci po\u017eadov\u00e1no." },  //$NON-NLS-1$
        { AcsMriKeys_db.USER_LACKS_REQUIRED_OBJECT_PRIVILEGE, "U\u017eivatel %1$s nem\u00e1 opr\u00e1vn\u011bn\u00ed SQL %2$s pro %3$s, kter\u00e9 je pro tuto operaci po\u017eadov\u00e1no." },  //$NON-NLS-1$
        { AcsMriKeys_db.SCHEMA_NOT_AUTHORIZED, "U\u017eivatel %1$s nem\u00e1 opr\u00e1vn\u011bn\u00ed pou\u017e\u00edvat sch\u00e9ma %2$s." },  //$NON-NLS-1$
        { AcsMriKeys_db.OBJECT_NOT_FOUND_IN_SCHEMA, "%1$s nebyl nalezen ve sch\u00e9matu %2$s." },  //$NON-NLS-1$
        { AcsMriKeys_db.AUTHORITY_JOB_CONTROL, "\u0159\u00edzen\u00ed \u00falohy (*JOBCTL)" },  //$NON-NLS-1$
        { AcsMriKeys_db.AUTHORITY_OBJECT_MANAGEMENT, "spr\u00e1va objektu (*OBJMGT)" },  //$NON-NLS-1$
        { AcsMriKeys_db.AUTHORITY_USE, "pou\u017eit\u00ed (*USE)" },  //$NON-NLS-1$
        { AcsMriKeys_db.MATERIALIZED_QUERY, "Materializovan\u00fd dotaz" },  //$NON-NLS-1$
        { AcsMriKeys_db.PARTITIONED, "Rozd\u011blen\u00fd na oblasti" },  //$NON-NLS-1$
        { AcsMriKeys_db.DISTRIBUTED, "Distribuovan\u00fd" },  //$NON-NLS-1$
        { AcsMriKeys_db.AUIML_OK_BUTTON, "OK" },  //$NON-NLS-1$
        { AcsMriKeys_db.AUIML_CANCEL_BUTTON, "Storno" },  //$NON-NLS-1$
        { AcsMriKeys_db.INFORMATION, "Informace" },  //$NON-NLS-1$
        { AcsMriKeys_db.WARNING, "Varov\u00e1n\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.QUESTION, "Dotaz" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOBLOG_BUTTON, "Protokol \u00falohy" },  //$NON-NLS-1$
        { AcsMriKeys_db.CONTINUE_BUTTON, "Pokra\u010dovat" },  //$NON-NLS-1$
        { AcsMriKeys_db.QUIT_BUTTON, "Ukon\u010dit" },  //$NON-NLS-1$
        { AcsMriKeys_db.JOBLOG_CANNOT_BE_DISPLAYED, "Protokol \u00falohy nelze zobrazit." },  //$NON-NLS-1$
        { AcsMriKeys_db.LABEL_OR_COMMENT_TOO_LONG_DBCS_WARNING, "Text p\u0159esahuje maxim\u00e1ln\u00ed d\u00e9lku %1$s bajt\u016f. Jak\u00fdkoli uveden\u00fd znak DBCS bude zn\u00e1zor\u0148ovat dva a\u017e \u010dty\u0159i bajty." },  //$NON-NLS-1$
        { AcsMriKeys_db.DECOMPOSITION, "Dekompozice" },  //$NON-NLS-1$
        { AcsMriKeys_db.TARGET_NAMESPACE, "C\u00edlov\u00fd obor n\u00e1zv\u016f" },  //$NON-NLS-1$
        { AcsMriKeys_db.SCHEMA_LOCATION, "Um\u00edst\u011bn\u00ed sch\u00e9mat" },  //$NON-NLS-1$
        { AcsMriKeys_db.UPDATE_FREQUENCY, "Frekvence aktualizace" },  //$NON-NLS-1$
        { AcsMriKeys_db.NEVER_UPDATED, "Nikdy neaktualizov\u00e1na" },  //$NON-NLS-1$
        { AcsMriKeys_db.UP_TO_DATE, "Aktu\u00e1ln\u00ed" },  //$NON-NLS-1$
        { AcsMriKeys_db.CHANGES_PENDING, "Nevy\u0159\u00edzen\u00e9 zm\u011bny" },  //$NON-NLS-1$
        { AcsMriKeys_db.ENABLE, "Povolit" },  //$NON-NLS-1$
        { AcsMriKeys_db.ENABLE_WITH_DATA_CHECK, "S kontrolou dat" },  //$NON-NLS-1$
        { AcsMriKeys_db.ENABLE_WITHOUT_DATA_CHECK, "Bez kontroly dat" },  //$NON-NLS-1$
        { AcsMriKeys_db.DISABLE, "Zak\u00e1zat" }  //$NON-NLS-1$
    };

    /**
     * ListResourceBundle calls this method to get the raw table. It does so lazily on the first
     * key lookup or key-set request, and does not call it again for later lookups on the same
     * bundle instance.
     */
    @Override
    protected Object[][] getContents()
    {
        return m_contents;
    }
}

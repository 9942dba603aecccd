/*
 * Supplies the Finnish user-interface texts for the database tools as a ListResourceBundle.
 * ResourceBundle.getBundle picks this class for Finnish locales through the "_fi" suffix, and any
 * key missing here is looked up in the parent bundle. The class holds one static two-column table
 * that pairs keys from AcsMriKeys_db with strings. ListResourceBundle calls getContents the first
 * time a lookup needs the table, copies the pairs into a map, and answers getString or getObject
 * from that map. Many values are java.util.Formatter patterns, so callers format them with
 * arguments after lookup. Others contain HTML markup, CR-LF pairs, or an ampersand placed before
 * one letter of a menu label.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;

import java.util.ListResourceBundle;

// Finnish texts for the database module.
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_db_fi extends ListResourceBundle {
	/**
	 * Each inner array is one {key, value} pair, and the order of rows has no effect on lookup.
	 * While loading, ListResourceBundle casts every key to String and throws NullPointerException
	 * on a null key or value. If a key appears twice, the row nearer the end wins, because each
	 * row is put into a map in turn. Positional specifiers let a translation reorder its
	 * arguments. For example, FOUND_HITS_OUT_OF_MANY formatted with (5, 3, "X") gives "Kohteelle X
	 * löytyi 5 vastinetta 3 solmussa". A %d or %1$d specifier needs an integral argument when
	 * formatted with java.util.Formatter. A bare %s, as in SPC_CLHELP_ACTION_DESC, takes the
	 * arguments in order.
	 */
	private static final Object[][] m_contents =
	{
		{ AcsMriKeys_db.MSG_NOT_FOUND,
              "Kohdetta %1$s ei l\u00f6ytynyt."
		},
		{ AcsMriKeys_db.MSG_CONTINUE_TO_PERFORMANCE_CENTER,
            "Haluatko jatkaa SQL Performance Center -keskukseen?"
		},
		{ AcsMriKeys_db.MSG_RETRIEVING_LIST,
              "Luettelon nouto j\u00e4rjestelm\u00e4st\u00e4 on meneill\u00e4\u00e4n..."
		},
		{ AcsMriKeys_db.MSG_NO_STATEMENT_AVAILABLE,
            "K\u00e4skyj\u00e4 ei ole k\u00e4ytett\u00e4viss\u00e4."
		},
		{ AcsMriKeys_db.MSG_RSS_DB_CONNECTION,
            "%3$s - %4$s on muodostanut yhteyden relaatiotietokantaan %1$s kohteessa %2$s k\u00e4ytt\u00e4en JDBC-kokoonpanoa \u201d%5$s\u201d."
		},
		{ AcsMriKeys_db.MSG_STATEMENT_SAVE_SUCCESS,
              "K\u00e4skyt on tallennettu kohteeseen \"%1$s\" kohteessa %2$s"
		},
		{ AcsMriKeys_db.MSG_STATEMENT_SAVE_CANCELLED,
            "K\u00e4skyj\u00e4 ei ole tallennettu"
		},
		{ AcsMriKeys_db.MSG_SCHEMA_MUST_BE_SPECIFIED,
            "Skeema on m\u00e4\u00e4ritett\u00e4v\u00e4"
		},
		{
			AcsMriKeys_db.MSG_PERFORMANCE_NAME_NOT_UNIQUE,
			"Merkint\u00e4 nimelt\u00e4 \"%1$s\" on jo j\u00e4rjestelm\u00e4ss\u00e4.  M\u00e4\u00e4rit\u00e4 jokin toinen nimi."
		},
		{
			AcsMriKeys_db.MSG_PERFORMANCE_NAME_CANNOT_BE_QDBPM,
			"Nimi \"QDBPM\"  on varattu j\u00e4rjestelm\u00e4n k\u00e4ytt\u00f6\u00f6n.  Anna jokin toinen nimi."
		},
		{
			AcsMriKeys_db.MSG_PERFORMANCE_NAME_CANNOT_CONTAIN_APOSTROPHE,
			"Nimi ei saa sis\u00e4lt\u00e4\u00e4 heittomerkkej\u00e4."
		},
		{
			AcsMriKeys_db.MSG_PERFORMANCE_NAME_MUST_BE_SPECIFIED,
			"On m\u00e4\u00e4ritett\u00e4v\u00e4 nimi, jossa on 1- 30 merkki\u00e4."
		},
		{
			AcsMriKeys_db.MSG_PERFORMANCE_NAME_PREFIX_Q_TMPMON_RESERVED,
			"Nimet, jotka alkavat \"Q_TMPMON_\", on varattu j\u00e4rjestelm\u00e4n k\u00e4ytt\u00f6\u00f6n.  Anna nimi, jolla ei ole t\u00e4t\u00e4 alkuosaa."
		},
		{ AcsMriKeys_db.MSG_RENAME_PERFORMANCE_DATA,
            "Anna uusi nimi kohteelle \"%1$s\""
		},
		{ AcsMriKeys_db.MSG_SQL_ERROR,
              "SQL-tila: %1$s\nToimittajan koodi: %2$s\nSanoma: %3$s"
		},
		{
			AcsMriKeys_db.MSG_VERIFY_CONFIRMATION,
			"SQL-suoritustehon tietomerkint\u00f6jen tarkistus voi vied\u00e4 jonkin aikaa.  Toiminto on ajossa taustalla, jotta voit jatkaa ty\u00f6skentely\u00e4.\r\n\r\nHaluatko jatkaa?"
		},
		{
			AcsMriKeys_db.MSG_USER_NOT_AUTHORIZED_TO_SCHEMA,
			"K\u00e4ytt\u00e4j\u00e4ll\u00e4 %1$s ei ole valtuuksia skeeman %2$s k\u00e4ytt\u00f6\u00f6n."
		},
		{ AcsMriKeys_db.MSG_OBJECT_DOES_NOT_EXIST,
            "Kohdetta %1$s ei ole."
		},
		{
			AcsMriKeys_db.MSG_USER_LACKS_SQL_PRIVILEGE_TO_OBJECT,
			"K\u00e4ytt\u00e4j\u00e4ll\u00e4 %1$s ei ole SQL SELECT -k\u00e4ytt\u00f6oikeutta kohteeseen %2$s kohteessa %3$s, jota t\u00e4m\u00e4n toiminnon toteutus vaatii."
		},
		{
			AcsMriKeys_db.MSG_CONFIRM_END_MONITORS,
			"Haluatko varmasti lopettaa valitut valvontaohjelmat?"
		},
		{
			AcsMriKeys_db.MSG_UNABLE_TO_END_MONITORS,
			"Seuraavien valvontaohjelmien lopetus ei onnistu:\r\n\r\n"
		},
		{
			AcsMriKeys_db.MSG_CONFIRM_DELETE_OBJECTS,
			"Haluatko varmasti poistaa valitut objektit?"
		},
		{
			AcsMriKeys_db.MSG_CONFIRM_DELETE_ASSOCIATED_DATA,
			"Haluatko poistaa my\u00f6s kohteeseen %2$s liittyv\u00e4t tiedot (%1$s)?"
		},
		{
			AcsMriKeys_db.MSG_UNABLE_TO_DELETE_OBJECTS,
			"Seuraavien objektien poisto ei onnistunut: \r\n\r\n"
		},
		{ AcsMriKeys_db.MSG_ITEM_REASON,
              "%1$s   [ Syy:  %2$s ]"
		},
		{ AcsMriKeys_db.MSG_RENAME,
              "Kirjoita uusi nimi:"
		},
		{ AcsMriKeys_db.MSG_STATEMENT_SUCCESSFUL,
              "K\u00e4skyn ajo onnistui."
		},
		{ AcsMriKeys_db.MSG_STATEMENT_SUCCESSFUL_WITH_WARNINGS,
              "K\u00e4skyn ajo onnistui, mutta p\u00e4\u00e4ttyi varoitussanomaan"
		},
		{ AcsMriKeys_db.MSG_RSS_RUN_INFO,
              "%1$s   (%2$s)"
		},
		{ AcsMriKeys_db.MSG_RSS_TIME_IN_TWO_UNITS,
              "%1$s  =  %2$s"
		},
		{ AcsMriKeys_db.MSG_RSS_TIMESTAMPED_MESSAGE,
              "[ %1$s ]  %2$s"
		},
		{
			AcsMriKeys_db.MSG_RSS_PROCESSING_ENDED_DUE_TO_ERROR,
			"K\u00e4sittely p\u00e4\u00e4ttyi, koska korostettu k\u00e4sky ei p\u00e4\u00e4ttynyt virheit\u00e4."
		},
		{ AcsMriKeys_db.MSG_RSS_ROWS_AFFECTED,
              "K\u00e4sky vaikutti %1$s riviin"
		},
		{
			AcsMriKeys_db.MSG_RSS_PROCESSING_STOPPED_BY_USER,
			"***** K\u00e4ytt\u00e4j\u00e4 lopetti k\u00e4sittelyn *****"
		},
		{
			AcsMriKeys_db.MSG_RSS_HIDING_RESULTS,
			"***** K\u00e4ytt\u00e4j\u00e4m\u00e4\u00e4ritys, jonka avulla piilotetaan Aja kaikki -toiminnon tulokset tai m\u00e4\u00e4ritet\u00e4\u00e4n, ett\u00e4 Aja valitusta l\u00e4htien -asetus on k\u00e4yt\u00f6ss\u00e4 *****"
		},
		{ AcsMriKeys_db.MSG_RSS_ACTION,
              "%1$s..."
		},
		{ AcsMriKeys_db.MSG_RSS_PARSING_ERROR,
              "##### J\u00e4sennysvirhe rivill\u00e4 %1$s ##### - %2$s"
		},
		{
			AcsMriKeys_db.MSG_RSS_USER_CANCELLED_VE,
			"K\u00e4ytt\u00e4j\u00e4 peruutti Visual Explain -ohjelman ajon"
		},
		{ AcsMriKeys_db.MSG_RSS_SYNTAX_CHECK_SUCCESS,
            "Syntaksin tarkistus on onnistunut"
		},
		{ AcsMriKeys_db.MSG_RSS_INTERNAL_ERROR,
            "##### Sis\u00e4inen virhe ##### - %1$s"
		},
		{ AcsMriKeys_db.MSG_RSS_RETURN_CODE,
              "Paluukoodi = %1$s"
		},
		{ AcsMriKeys_db.MSG_RSS_OUTPUT_PARAMETER,
              "Tulosparametri #%1$s = %2$s"
		},
		{ AcsMriKeys_db.MSG_RSS_OUTPUT_PARAMETER_WITH_NAME,
              "Tulosparametri #%1$s (%2$s) = %3$s"
		},
		{
			AcsMriKeys_db.MSG_RSS_CANNOT_SHOW_VE,
			"Kaaviota ei voi n\u00e4ytt\u00e4\u00e4, koska saantisuunnitelman tietoja ei ker\u00e4tty k\u00e4skylle."
		},
		{
			AcsMriKeys_db.MSG_RSS_NO_VE_BECAUSE_OF_QUERY_OPEN_TIME,
			"N\u00e4in voi k\u00e4yd\u00e4, koska JDBC-kokoonpanovalintaikkunan Suoritusteho-v\u00e4lilehden Kyselyn avausaika -kohdassa ei ole m\u00e4\u00e4ritetty vaihtoehtoa Toteuta t\u00e4ysi avaus."
		},
		{
			AcsMriKeys_db.MSG_RSS_PENDING_VE,
			"Olet pyyt\u00e4nyt Visual Explain -ohjelmaa, jossa on t\u00e4ysi kaavion\u00e4kym\u00e4.  Kyselyn ajonaikaisten tietojen tarkka keruu edellytt\u00e4\u00e4, ett\u00e4 k\u00e4sky suljetaan.  Ohjelma ei kuitenkaan ole lukenut kaikkia tulosrivej\u00e4, eiv\u00e4tk\u00e4 ne ole en\u00e4\u00e4 k\u00e4ytett\u00e4viss\u00e4 k\u00e4skyn sulkemisen j\u00e4lkeen.  Visual Explain odottaa toimiasi voidakseen lukea tulosrivit.  Kun olet valmis sulkemaan k\u00e4skyn ja jatkamaan Visual Explain -ohjelmaan, valitse valikosta vaihtoehto N\u00e4yt\u00e4 Visual Explain -ohjelma."
		},
		{
			AcsMriKeys_db.MSG_RSS_APPLY_JDBC_CONFIGURATION,
              "K\u00e4yt\u00e4 JDBC-kokoonpanoa..."
		},
		{
			AcsMriKeys_db.MSG_RSS_ACTION_WILL_CLOSE_RESULTS,
			"J\u00e4rjestelm\u00e4 sulkee kaikki parhaillaan avoimena olevat tulokset.  Haluatko jatkaa?"
		},
		{
			AcsMriKeys_db.MSG_RSS_NO_STATEMENT_SELECTED,
			"K\u00e4skyj\u00e4 ei ole valittu"
		},
		{
			AcsMriKeys_db.MSG_RSS_CL_NOT_VALID_FOR_VE,
			"Visual Explain -ohjelma ei voi k\u00e4sitell\u00e4 CL-komentoja"
		},
		{
			AcsMriKeys_db.MSG_CHANGE_PLAN_SCORE,
			"M\u00e4\u00e4rit\u00e4 valittujen suunnitelmien uusi suunnitelman pistem\u00e4\u00e4r\u00e4.  Suurempi pistem\u00e4\u00e4r\u00e4 pienent\u00e4\u00e4 suunnitelman poiston todenn\u00e4k\u00f6isyytt\u00e4 suunnitelman v\u00e4limuistista."
		},
		{
			AcsMriKeys_db.MSG_DELETE_PLAN,
			"Haluatko varmasti poistaa valitut suunnitelmat j\u00e4rjestelm\u00e4n SQL-suunnitelman v\u00e4limuistista?"
		},
		{
			AcsMriKeys_db.MSG_REMOVE_LONGEST_RUN,
			"Haluatko varmasti poistaa valitut ajot t\u00e4st\u00e4 suunnitelmasta?\r\n\r\nHuomautus: Suunnitelman kokonaisaika sis\u00e4lt\u00e4\u00e4 silti valittujen ajojen ajan, vaikka ne poistetaan pisimpien ajojen luettelosta."
		},
		{
			AcsMriKeys_db.MSG_FAILED_TO_RETRIEVE_STATEMENT_AND_VARIABLES,
			"SQL-k\u00e4skyn nouto muuttujien kanssa ei onnistunut"
		},
		{
			AcsMriKeys_db.MSG_MUST_LOAD_ALL_DATA_TO_SORT,
			"Kaikki tiedot on ladattava, ennen kuin voit lajitella tulokset."
		},
		{
			AcsMriKeys_db.MSG_WOULD_YOU_LIKE_TO_LOAD_ALL_DATA,
			"Haluatko ladata kaikki tiedot nyt?"
		},
		{
			AcsMriKeys_db.MSG_WORK_WITH_SQL_STATEMENT_IN_RSS_HINT,
              "SQL-k\u00e4skyn k\u00e4sittely SQL-komentotiedoston ajo -valintaikkunassa"
		},
		{
			AcsMriKeys_db.MSG_COMPARE_REQUIRES_TWO_DATA_SETS,
			"Samoja SQL-suoritustehon tietojoukkoja ei voi m\u00e4\u00e4ritt\u00e4\u00e4 molempiin valintoihin."
		},
		{ AcsMriKeys_db.MSG_STARTING_GRAPHICAL_DEBUGGER,
            "Graafisen testausohjelman aloitus..."
		},
		{
			AcsMriKeys_db.MSG_FAILED_TO_ENABLE_SQL_PORTABILITY_CHECK,
			"SQL-k\u00e4skyn siirrett\u00e4vyyden tarkistuksen k\u00e4ytt\u00f6\u00f6notto ei onnistunut"
		},
		{ AcsMriKeys_db.MSG_CONNECTING,
              "Yhteyden muodostus on meneill\u00e4\u00e4n..."
		},
		{ AcsMriKeys_db.MSG_SEARCH,
              "Haku..."
		},
		{ AcsMriKeys_db.MSG_ERROR_RETRIEVING_RESULTS,
              "Tulosten noudossa on ilmennyt virhe\r\n%1$s"
		},
		{
			AcsMriKeys_db.MSG_DBMONITOR_START_SUCCESS,
			"SQL-tehonvalvontaty\u00f6n \u201d%1$s\u201d aloitus on onnistunut."
		},
		{
			AcsMriKeys_db.MSG_DBMONITOR_END_SUCCESS,
			"SQL-tehonvalvontaty\u00f6n \u201d%1$s\u201d lopetus on onnistunut."
		},
		{
			AcsMriKeys_db.MSG_DBMONITOR_END_FAILED,
			"SQL-tehonvalvontaty\u00f6n  \u201d%1$s\u201d lopetus on ep\u00e4onnistunut."
		},
		{
			AcsMriKeys_db.MSG_DBMONITOR_DELETE_SUCCESS,
			"SQL-tehonvalvontaty\u00f6n \u201d%1$s\u201d poisto on onnistunut."
		},
		{
			AcsMriKeys_db.MSG_DBMONITOR_DELETE_FAILED,
			"SQL-tehonvalvontaty\u00f6n \u201d%1$s\u201d poisto on ep\u00e4onnistunut."
		},
		{
			AcsMriKeys_db.MSG_RSS_ACTION_WILL_END_DBMONITOR,
			"SQL-tehonvalvontaty\u00f6 \u201d%1$s\u201d lopetetaan.  Haluatko jatkaa?"
		},
		{
			AcsMriKeys_db.MSG_FILTER_SELECTED_BUT_VALUE_NOT_SPECIFIED,
			"\u201d%1$s\u201d on valittu, mutta arvoa ei ole m\u00e4\u00e4ritetty."
		},

		{ AcsMriKeys_db.HTML_RUN_SQL_SCRIPTS_DESC,
			"<p><b>SQL-komentotiedoston ajo</b> on hy\u00f6dyllinen ty\u00f6kalu SQL-k\u00e4skyjen ja CL-komentojen ajoon.</p>"
          + "<p>T\u00e4m\u00e4 teht\u00e4v\u00e4 edellytt\u00e4\u00e4 j\u00e4rjestelm\u00e4kokoonpanoa. Voit lis\u00e4t\u00e4 j\u00e4rjestelm\u00e4kokoonpanon "
          + "tai muuttaa sit\u00e4 valitsemalla <b>J\u00e4rjestelm\u00e4kokoonpanot</b>-vaihtoehdon <b>Hallinta</b>-teht\u00e4vist\u00e4.</p>"
		},

		{ AcsMriKeys_db.HTML_SQL_PERFORMANCE_CENTER_DESC,
			"<p><b>SQL Performance Center</b> sis\u00e4lt\u00e4\u00e4 joukon ty\u00f6kaluja, jotka auttavat optimoimaan SQL-kyselyt tietokantasovelluksissa.</p>"
          + "<ul>"
          + "<li><b>Analysoi</b> - Sis\u00e4lt\u00e4\u00e4 ker\u00e4ttyjen tehonvalvontatietojen tiivistetyn n\u00e4kym\u00e4n, joka toimii alasporautumisen avulla tapahtuvan syv\u00e4llisemm\u00e4n analyysin aloituskohtana.</li>"
          + "<li><b>Vertaa</b> - Tarkastele kahden tai useamman suoritustehotietokokoelman tiivistelm\u00e4n vertailua ja valitse sitten kaksi syv\u00e4llisemp\u00e4\u00e4n k\u00e4skyvertailuun.</li>"
          + "<li><b>N\u00e4yt\u00e4 k\u00e4skyt</b> - SQL-k\u00e4skyjen "
            + "k\u00e4sittely j\u00e4rjestelm\u00e4n SQL-suunnitelman v\u00e4limuistissa tai suoritustehotietojen kokoelmassa.</li>"
          + "<li><b>Visual Explain</b> - Luo k\u00e4skyn toteutussuunnitelman graafinen esitys, jotta n\u00e4et, kuinka SQL-k\u00e4skyt todella toimivat.</li>"
          + "<li><b>SQL-suunnitelman v\u00e4limuisti</b> - J\u00e4rjestelm\u00e4n SQL-suunnitelman v\u00e4limuistin asetusten hallinta</li>"
          + "</ul>"
          + "</p>"
          + "<p>T\u00e4m\u00e4 teht\u00e4v\u00e4 edellytt\u00e4\u00e4 j\u00e4rjestelm\u00e4kokoonpanoa. Voit lis\u00e4t\u00e4 j\u00e4rjestelm\u00e4kokoonpanon "
          + "tai muuttaa sit\u00e4 valitsemalla <b>J\u00e4rjestelm\u00e4kokoonpanot</b>-vaihtoehdon <b>Hallinta</b>-teht\u00e4vist\u00e4.</p>"
		},

		{ AcsMriKeys_db.HTML_DB_ADMIN_GUI_DESC,
              "<p>DB2 for i -tietokantojen hallintaliittym\u00e4 IBM i -palvelimessa.</p>"
              + "<p>T\u00e4m\u00e4 teht\u00e4v\u00e4 edellytt\u00e4\u00e4 j\u00e4rjestelm\u00e4kokoonpanoa. Voit lis\u00e4t\u00e4 j\u00e4rjestelm\u00e4kokoonpanon "
              + "tai muuttaa sit\u00e4 valitsemalla <b>J\u00e4rjestelm\u00e4kokoonpanot</b>-vaihtoehdon <b>Hallinta</b>-teht\u00e4vist\u00e4.</p>"
		},

		{ AcsMriKeys_db.TITLE_SYSTEM_AND_DB,
            "%1$s(%2$s)"
		},

		{ AcsMriKeys_db.TITLE_GENERIC,
              "%1$s - %2$s"
		},

		{ AcsMriKeys_db.TITLE_RUN_SQL_SCRIPTS,
              "%1$s - SQL-komentotiedoston ajo - %2$s"
		},

		{ AcsMriKeys_db.TITLE_SQL_PERFORMANCE_CENTER,
            "SQL Performance Center - %1$s"
		},
		{ AcsMriKeys_db.TITLE_ANALYSIS_OVERVIEW,
              "%1$s - SQL-suoritustehon tietojen analyysi - %2$s"
		},
		{ AcsMriKeys_db.TITLE_ANALYSIS_REPORT_VIEWER,
              "%1$s - %2$s - %3$s"
		},
		{ AcsMriKeys_db.TITLE_SAVE_STATEMENTS,
              "K\u00e4skyjen tallennus kohteeseen %1$s"
		},
		{ AcsMriKeys_db.TITLE_COMPARE_OVERVIEW,
              "SQL-suoritustehon tietojen vertailu - %1$s"
		},
		{ AcsMriKeys_db.TITLE_COMPARE_STATEMENTS,
              "SQL-suoritustehon tietojen k\u00e4skyjen vertailu - %1$s"
		},
		{ AcsMriKeys_db.TITLE_SHOW_STATEMENTS,
              "%1$s - K\u00e4skyt - %2$s"
		},
		{ AcsMriKeys_db.TITLE_PLAN_CACHE_STATEMENTS,
              "SQL-suunnitelman v\u00e4limuistin k\u00e4skyt - %1$s"
		},
		{ AcsMriKeys_db.TITLE_JDBC_CONFIGURATION,
            "JDBC-kokoonpano"
		},
		{ AcsMriKeys_db.TITLE_LONGEST_RUNS,
              "SQL-k\u00e4skyjen pisimm\u00e4t ajot - %1$s"
		},
		{ AcsMriKeys_db.TITLE_USER_HISTORY,
              "K\u00e4ytt\u00e4j\u00e4historia - %1$s"
		},
		{ AcsMriKeys_db.TITLE_ACTIVE_JOBS,
              "Aktiiviset ty\u00f6t - %1$s"
		},
		{ AcsMriKeys_db.TITLE_JOB_HISTORY,
              "Ty\u00f6n historiatiedot - %1$s"
		},
		{ AcsMriKeys_db.TITLE_TOTAL_STATEMENTS_PROCESSED,
            "K\u00e4sitellyt k\u00e4skyt yhteens\u00e4"
		},
		{ AcsMriKeys_db.TITLE_STATEMENT_DETAILS,
            "K\u00e4skyn tiedot"
		},
		{ AcsMriKeys_db.TITLE_STATEMENT_COMPARISON,
            "K\u00e4skyjen vertailu"
		},
		{ AcsMriKeys_db.TITLE_DATA_SET_ONE,
            "Tietojoukko yksi"
		},
		{ AcsMriKeys_db.TITLE_DATA_SET_TWO,
            "Tietojoukko kaksi"
		},
		{ AcsMriKeys_db.TITLE_FILTERS,
            "Suodattimet"
		},

		{ AcsMriKeys_db.TITLE_JOB_LOG,
              "%1$s Ty\u00f6loki - %2$s"
		},
		{ AcsMriKeys_db.TITLE_VE_ADVISOR,
              "Tilastotietojen ja hakemiston neuvontatoiminto"
		},
		{ AcsMriKeys_db.TITLE_DB_ADMIN_GUI,
              "Skeemat - %1$s"
		},
		{ AcsMriKeys_db.TITLE_CONTENTS,
              "Sis\u00e4lt\u00f6 kohteista %1$s - %2$s"
		},
		{ AcsMriKeys_db.TITLE_PARTITION_DETAILS,
              "Osion tiedot kohteelle %1$s"
		},
		{ AcsMriKeys_db.TITLE_MQTS,
              "Muodostetut kyselytaulukot kohteelle %1$s"
		},
		{ AcsMriKeys_db.TITLE_MQTS_FOR_TABLES,
              "Muodostetut kyselytaulukot taulukoille kohteessa %1$s"
		},
		{ AcsMriKeys_db.TITLE_MQTS_FOR_VIEWS,
              "Muodostetut kyselytaulukot n\u00e4kymille kohteessa %1$s"
		},
		{ AcsMriKeys_db.TITLE_RELATED_OBJECTS,
              "Objektit, jotka liittyv\u00e4t kohteeseen %1$s"
		},
		{ AcsMriKeys_db.TITLE_INDEXES,
              "Kohteen %1$s hakemistot"
		},
		{ AcsMriKeys_db.TITLE_TABLE_PARTITIONS,
              "%1$s - taulukon osiot"
		},
		{ AcsMriKeys_db.TITLE_ADVISED_INDEXS,
              "Suositellut hakemistot kohteelle %1$s"
		},
		{ AcsMriKeys_db.TITLE_CONDENSED_ADVISED_INDEXS,
              "Suositellut hakemistot (tiivistetyt) kohteelle %1$s"
		},
		{ AcsMriKeys_db.TITLE_QUERY_OPTIONS,
              "Kyselyn asetukset - %1$s"
		},
		{ AcsMriKeys_db.TITLE_NEW_SNAPSHOT,
              "Uusi SQL-suunnitelman v\u00e4limuistin vedos - %1$s"
		},
		{ AcsMriKeys_db.TITLE_NEW_EVENT_MONITOR,
              "Uusi SQL-suunnitelman v\u00e4limuistin tapahtumien valvontaohjelma - %1$s"
		},

		{ AcsMriKeys_db.LBL_GENERIC,
              "%1$s: %2$s"
		},
		{ AcsMriKeys_db.LBL_SYSTEM,
            "J\u00e4rjestelm\u00e4:"
		},
		{ AcsMriKeys_db.LBL_DATABASE,
            "Tietokanta:"
		},
		{ AcsMriKeys_db.LBL_NAME,
            "Nimi:"
		},
		{ AcsMriKeys_db.LBL_SCHEMA,
            "Skeema:"
		},
		{ AcsMriKeys_db.LBL_CATEGORY,
            "Luokka:"
		},
		{ AcsMriKeys_db.LBL_JDBC_CONFIGURATION,
            "JDBC-kokoonpano:"
		},
		{ AcsMriKeys_db.LBL_TIME_RUN,
            "Ajoaika:"
		},
		{ AcsMriKeys_db.LBL_ATTRIBUTE,
            "M\u00e4\u00e4rite:"
		},
		{
			AcsMriKeys_db.LBL_COMPARE_DATA_AT_STATEMENT_LEVEL,
            "Vertaile tietojoukkoja k\u00e4skytasolla:"
		},
		{ AcsMriKeys_db.LBL_SCHEMA_MASK,
            "Skeeman peite:"
		},
		{ AcsMriKeys_db.LBL_MINIMUM_RUNTIME,
            "V\u00e4himm\u00e4isajoaika:"
		},
		{ AcsMriKeys_db.LBL_MINIMUM_DIFFERENCE,
            "V\u00e4himm\u00e4isero (%):"
		},
		{ AcsMriKeys_db.LBL_STATEMENTS_WITH_MULTIPLE_PLANS,
            "Useita suunnitelmia sis\u00e4lt\u00e4v\u00e4t tai kesken\u00e4\u00e4n eri suunnitelmat sis\u00e4lt\u00e4v\u00e4t k\u00e4skyt"
		},
		{ AcsMriKeys_db.LBL_PLAN_CACHE_DATA,
            "Sis\u00e4llytett\u00e4v\u00e4t SQL-suunnitelman v\u00e4limuistin tiedot"
		},
		{ AcsMriKeys_db.LBL_ALL_PLANS,
            "Kaikki suunnitelmat"
		},
		{ AcsMriKeys_db.LBL_PLANS_MATCHING_FILTER,
            "Suunnitelmat, jotka t\u00e4ytt\u00e4v\u00e4t seuraavat ehdot"
		},

		{ AcsMriKeys_db.LBL_MONITORED_EVENT,
            "Valvottu tapahtuma:"
		},

		{ AcsMriKeys_db.MENU_OPTIONS,
              "&Asetukset"
		},
		{ AcsMriKeys_db.MENU_REPORT_SELECTION,
            "Raportin valinta"
		},
		{ AcsMriKeys_db.MENU_RUN,
              "A&ja"
		},
		{ AcsMriKeys_db.MENU_VISUAL_EXPLAIN,
              "VisualE&xplain"
		},
		{ AcsMriKeys_db.MENU_MONITOR,
              "&Valvontaohjelma"
		},
		{ AcsMriKeys_db.MENU_CONNECTION,
              "&Yhteys"
		},
		{ AcsMriKeys_db.MENU_PLAN,
              "Suunnitelma"
		},
		{ AcsMriKeys_db.MENU_APPLY_JDBC_CONFIG,
            "K\u00e4yt\u00e4 JDBC-kokoonpanoa"
		},
		{ AcsMriKeys_db.MENU_OUTPUT_AND_MESSAGES,
            "Tulostus ja sanomat"
		},
		{ AcsMriKeys_db.MENU_SQL_FORMATTER,
            "SQL-muotoiluohjelma"
		},
		{ AcsMriKeys_db.MENU_DATA,
              "Tiedot"
		},
		{ AcsMriKeys_db.MENU_WORK_WITH,
              "K\u00e4sittely"
		},
		{ AcsMriKeys_db.MENUITEM_COLUMNS,
              "&Sarakkeet..."
		},
		{ AcsMriKeys_db.MENUITEM_SORT,
              "&Lajittele..."
		},
		{ AcsMriKeys_db.MENUITEM_INCLUDE,
              "&Sis\u00e4llyt\u00e4..."
		},
		{ AcsMriKeys_db.MENUITEM_SAVE_LIST_CONTENTS,
              "&Luettelon sis\u00e4ll\u00f6n tallennus..."
		},
		{ AcsMriKeys_db.MENUITEM_END,
              "L&oppu"
		},
		{ AcsMriKeys_db.MENUITEM_IMPORT,
            "Tuo..."
		},
		{ AcsMriKeys_db.MENUITEM_ANALYZE,
              "&Analysoi"
		},
		{ AcsMriKeys_db.MENUITEM_SHOW_STATEMENTS,
              "N\u00e4&yt\u00e4 k\u00e4skyt"
		},
		{ AcsMriKeys_db.MENUITEM_COMPARE,
              "&Vertaa"
		},
		{ AcsMriKeys_db.MENUITEM_DELETE,
              "&Poista..."
		},
		{ AcsMriKeys_db.MENUITEM_RENAME,
              "&Nime\u00e4 uudelleen..."
		},
		{ AcsMriKeys_db.MENUITEM_VERIFY,
            "Tarkista..."
		},
		{ AcsMriKeys_db.MENUITEM_SAVE_RESULTS,
              "Ta&llenna tulokset..."
		},
		{ AcsMriKeys_db.MENUITEM_SAVE_RESULTS_TO_TABLE,
              "&Siirr\u00e4 tulokset..."
		},
		{ AcsMriKeys_db.MENUITEM_HELP_TOPICS,
              "&Ohjeen aiheet"
		},
		{ AcsMriKeys_db.MENUITEM_DEFINITION,
            "M\u00e4\u00e4ritys"
		},
		{ AcsMriKeys_db.MENUITEM_DESCRIPTION,
            "Kuvaus"
		},
		{ AcsMriKeys_db.MENUITEM_SHOW_INDEXES,
            "N\u00e4yt\u00e4 hakemistot"
		},
		{ AcsMriKeys_db.MENUITEM_SHOW_MQTS,
            "N\u00e4yt\u00e4 muodostetut kyselytaulukot"
		},
		{ AcsMriKeys_db.MENUITEM_SHOW_RELATED,
            "N\u00e4yt\u00e4 liittyv\u00e4"
		},
		{ AcsMriKeys_db.MENUITEM_GENERATE_SQL,
            "Luo SQL-k\u00e4sky..."
		},
		{ AcsMriKeys_db.MENUITEM_STATISTIC_DATA,
            "Tilastotiedot"
		},
		{ AcsMriKeys_db.MENUITEM_EXPLAIN_SQL,
            "SQL-k\u00e4skyn selitteen laadinta"
		},

		{ AcsMriKeys_db.MENUITEM_PROPERTIES,
            "Ominaisuudet"
		},
		{ AcsMriKeys_db.MENUITEM_INVESTIGATE,
              "&Tutki"
		},
		{ AcsMriKeys_db.MENUITEM_COMMENTS,
            "Kommentit..."
		},
		{ AcsMriKeys_db.MENUITEM_VIEW_RESULTS_OPTION,
              "&N\u00e4yt\u00e4 tulokset"
		},
		{ AcsMriKeys_db.MENUITEM_MODIFY_QUERY_OPTION,
              "Muokkaa kys&ely\u00e4"
		},
		{ AcsMriKeys_db.MENUITEM_PRINT,
            "Tulosta..."
		},
		{ AcsMriKeys_db.MENUITEM_RECENT_FILES,
            "Viimeisimm\u00e4t tiedostot"
		},
		{ AcsMriKeys_db.MENUITEM_CONNECT_TO_DB,
            "Muodosta yhteys tietokantaan..."
		},
		{ AcsMriKeys_db.MENUITEM_RECONNECT_TO_DB,
            "Muodosta yhteys uudelleen"
		},
		{ AcsMriKeys_db.MENUITEM_DISCONNECT_FROM_DB,
            "Pura yhteys"
		},
		{ AcsMriKeys_db.MENUITEM_CHANGE_QUERY_ATTRIBUTES,
            "Muuta kyselym\u00e4\u00e4ritteet..."
		},
		{ AcsMriKeys_db.MENUITEM_EDIT_JDBC_CONFIG,
            "Muokkaa JDBC-kokoonpanoa"
		},
		{ AcsMriKeys_db.MENUITEM_JDBC_CONFIGURATIONS,
            "JDBC-kokoonpanot..."
		},
		{ AcsMriKeys_db.MENUITEM_CLEAR_LIST,
              "&Tyhjenn\u00e4 luettelo"
		},
		{ AcsMriKeys_db.MENUITEM_OPEN_IN_NEW_WINDOW,
            "Avaa uudessa ikkunassa"
		},
		{ AcsMriKeys_db.MENUITEM_RENAME_TAB,
            "Nime\u00e4 v\u00e4lilehti uudelleen"
		},
		{ AcsMriKeys_db.MENUITEM_CLOSE,
            "Sulje"
		},
		{ AcsMriKeys_db.MENUITEM_CLOSE_OTHERS,
            "Sulje muut"
		},
		{ AcsMriKeys_db.MENUITEM_CLOSE_ALL,
            "Sulje kaikki"
		},
		{ AcsMriKeys_db.MENUITEM_CLOSE_ALL_RESULTS,
            "Sulje kaikki tulokset"
		},
		{ AcsMriKeys_db.MENUITEM_REDO,
            "Toista"
		},
		{ AcsMriKeys_db.MENUITEM_FIND,
            "Hae"
		},
		{ AcsMriKeys_db.MENUITEM_FIND_NEXT,
            "Seuraavan haku"
		},
		{ AcsMriKeys_db.MENUITEM_FIND_AND_REPLACE,
            "Etsi ja korvaa"
		},
		{ AcsMriKeys_db.MENUITEM_SELECT_ALL,
            "Valitse kaikki"
		},
		{ AcsMriKeys_db.MENUITEM_INSERT_EXAMPLES,
            "Lis\u00e4\u00e4 esimerkeist\u00e4..."
		},
		{ AcsMriKeys_db.MENUITEM_PROMPT_CL,
            "CL-kehote..."
		},
		{ AcsMriKeys_db.MENUITEM_STOP_ON_ERROR,
            "Lopeta virhetilanteessa"
		},
		{ AcsMriKeys_db.MENUITEM_RESULTS_IN_WINDOW,
            "N\u00e4yt\u00e4 tulokset erillisess\u00e4 ikkunassa"
		},
		{ AcsMriKeys_db.MENUITEM_RUN_ON_DOUBLE_CLICK,
            "Aja k\u00e4sky kaksoisnapsauttamalla"
		},
		{ AcsMriKeys_db.MENUITEM_HIDE_RESULTS,
            "Piilota Aja kaikki- tai Aja valitusta l\u00e4htien -toiminnon tulokset"
		},
		{ AcsMriKeys_db.MENUITEM_ENABLE_SAVE_RESULTS,
            "Ota tulosten tallennus k\u00e4ytt\u00f6\u00f6n"
		},
		{ AcsMriKeys_db.MENUITEM_JOB_LOG,
            "Ty\u00f6loki"
		},
		{ AcsMriKeys_db.MENUITEM_JOB_DETAILS,
            "Ty\u00f6n tiedot"
		},
		{ AcsMriKeys_db.MENUITEM_SQL_DETAILS,
            "Ty\u00f6n SQL-tiedot"
		},

		{ AcsMriKeys_db.MENUITEM_CLEAR_ERRORS,
            "Tyhjenn\u00e4 virheet"
		},
		{ AcsMriKeys_db.MENUITEM_CLEAR_MESSAGES,
            "Tyhjenn\u00e4 sanomat"
		},
		{ AcsMriKeys_db.MENUITEM_FONT,
            "Fontti"
		},
		{ AcsMriKeys_db.MENUITEM_RUN_ALL,
            "Kaikki"
		},
		{ AcsMriKeys_db.MENUITEM_RUN_FROM_SELECTED,
            "Valitusta l\u00e4htien"
		},
		{ AcsMriKeys_db.MENUITEM_RUN_SELECTED,
            "Valittu"
		},
		{ AcsMriKeys_db.MENUITEM_STOP_AFTER_CURRENT,
            "Lopeta nykyisen j\u00e4lkeen"
		},
		{ AcsMriKeys_db.MENUITEM_CANCEL_REQUEST,
            "Peruuta pyynt\u00f6"
		},
		{ AcsMriKeys_db.MENUITEM_SYNTAX_CHECK,
            "Syntaksin tarkistus"
		},
		{ AcsMriKeys_db.MENUITEM_SYSTEM_DEBUGGER,
            "J\u00e4rjestelm\u00e4n testausohjelma"
		},
		{ AcsMriKeys_db.MENUITEM_SELECT_SCHEMAS,
            "Valitse skeemat..."
		},
		{ AcsMriKeys_db.MENUITEM_START_PERFORMACE_MONITOR,
            "Aloita SQL-tehonvalvontaty\u00f6"
		},
		{ AcsMriKeys_db.MENUITEM_EXPLAIN,
            "Havainnollista"
		},
		{ AcsMriKeys_db.MENUITEM_RUN_AND_EXPLAIN,
            "Aja ja havainnollista"
		},
		{ AcsMriKeys_db.MENUITEM_EXPLAIN_WHILE_RUNNING,
            "Havainnollista ajon aikana"
		},
		{ AcsMriKeys_db.MENUITEM_VISUAL_EXPLAIN,
            "Visual Explain"
		},
		{ AcsMriKeys_db.MENUITEM_SHOW_VISUAL_EXPLAIN,
            "N\u00e4yt\u00e4 Visual Explain -ohjelma"
		},
		{ AcsMriKeys_db.MENUITEM_CANCEL_VISUAL_EXPLAIN,
            "Peruuta Visual Explain -ohjelma"
		},
		{ AcsMriKeys_db.MENUITEM_WORK_WITH_SQL_STATEMENT,
            "SQL-k\u00e4skyn k\u00e4ytt\u00f6"
		},
		{ AcsMriKeys_db.MENUITEM_WORK_WITH_SQL_STATEMENT_AND_VARIABLES,
            "SQL-k\u00e4skyn ja muuttujien k\u00e4ytt\u00f6"
		},
		{ AcsMriKeys_db.MENUITEM_SAVE_TO_NEW,
            "Tallenna uuteen..."
		},
		{ AcsMriKeys_db.MENUITEM_REMOVE,
            "Poista..."
		},
		{ AcsMriKeys_db.MENUITEM_LOAD_ALL_DATA,
            "Lataa kaikki tiedot"
		},
		{ AcsMriKeys_db.MENUITEM_SHOW_LONGEST_RUNS,
            "N\u00e4yt\u00e4 pisimm\u00e4t ajot"
		},
		{ AcsMriKeys_db.MENUITEM_SHOW_ACTIVE_JOBS,
            "N\u00e4yt\u00e4 aktiiviset ty\u00f6t"
		},
		{ AcsMriKeys_db.MENUITEM_SHOW_JOB_HISTORY,
            "N\u00e4yt\u00e4 ty\u00f6n historiatiedot"
		},
		{ AcsMriKeys_db.MENUITEM_SHOW_USER_HISTORY,
            "N\u00e4yt\u00e4 k\u00e4ytt\u00e4j\u00e4n historiatiedot"
		},
		{ AcsMriKeys_db.MENUITEM_CHANGE_PLAN_SCORE,
            "Muuta suunnitelman pistem\u00e4\u00e4r\u00e4\u00e4..."
		},
		{ AcsMriKeys_db.MENUITEM_SHOW_STATEMENTS_USER_HAS_RUN,
            "N\u00e4yt\u00e4 k\u00e4ytt\u00e4j\u00e4n ajamat k\u00e4skyt..."
		},
		{ AcsMriKeys_db.MENUITEM_CHANGE_SELECTIONS,
            "Muuta valintoja..."
		},
		{ AcsMriKeys_db.MENUITEM_LINE_NUMBERS,
            "Rivinumerot"
		},
		{ AcsMriKeys_db.MENUITEM_LOWER_PANE,
            "Alempi ruutu"
		},
		{ AcsMriKeys_db.MENUITEM_SEPARATE_WINDOW,
            "Erillinen ikkuna"
		},
		{ AcsMriKeys_db.MENUITEM_DOCK_AS_TAB,
            "Telakoi v\u00e4lilehten\u00e4"
		},
		{ AcsMriKeys_db.MENUITEM_FORMAT_SELECTED,
            "Valittu muoto"
		},
		{ AcsMriKeys_db.MENUITEM_CONFIGURE,
            "M\u00e4\u00e4rit\u00e4..."
		},
		{ AcsMriKeys_db.MENUITEM_TOGGLE_COMMENTS,
            "Vaihda kommentit"
		},

		{ AcsMriKeys_db.MENUITEM_NEW_WINDOW,
            "Uusi ikkuna"
		},

		{ AcsMriKeys_db.MENUITEM_HIGHLIGHT_NEXT_STATEMENT,
            "Korosta seuraava k\u00e4sky, kun Aja valittu -toiminto on valmis"
		},
		{ AcsMriKeys_db.MENUITEM_IGNORE_NOT_FOUND_ON_DROP,
            "Ohita Objektia ei l\u00f6ydy -virhe, jos kyseess\u00e4 on DROP"
		},
		{ AcsMriKeys_db.MENUITEM_CHECK_SQL_PORTABILITY,
            "Tarkista SQL-k\u00e4skyn siirrett\u00e4vyys"
		},
		{ AcsMriKeys_db.MENUITEM_INCLUDE_DEBUG_MSGS_IN_JOBLOG,
            "Sis\u00e4llyt\u00e4 testaussanomat ty\u00f6lokiin"
		},
		{ AcsMriKeys_db.MENUITEM_INSERT,
            "Lis\u00e4\u00e4"
		},
		{ AcsMriKeys_db.MENUITEM_SHOW_OBJECT_REFERENCES,
            "N\u00e4yt\u00e4 objektiviitteet"
		},
		{ AcsMriKeys_db.MENUITEM_PERMISSIONS,
            "Valtuudet"
		},
		{ AcsMriKeys_db.MENUITEM_NEW_BASED_ON,
            "Aiempaan perustuva..."
		},
		{ AcsMriKeys_db.MENUITEM_NEW_SOURCED_FUNCTION,
            "Uusi toiseen funktioon perustuva funktio..."
		},
		{ AcsMriKeys_db.MENUITEM_UPDATE_TEXT_INDEX,
              "&P\u00e4ivit\u00e4..."
		},
		{ AcsMriKeys_db.MENUITEM_REPRIME_TEXT_INDEX,
            "M\u00e4\u00e4rit\u00e4 alkuarvo uudelleen..."
		},
		{ AcsMriKeys_db.MENUITEM_RESET_USAGE_COUNTS,
            "Nollaa k\u00e4ytt\u00f6m\u00e4\u00e4r\u00e4t..."
		},
		{ AcsMriKeys_db.MENUITEM_PARTITION_DETAILS,
            "Osion tiedot"
		},
		{ AcsMriKeys_db.MENUITEM_LOCK_HOLDERS,
            "Lukituksen pitimet"
		},
		{ AcsMriKeys_db.MENUITEM_LOCKED_ROWS,
            "Lukitut rivit"
		},
		{ AcsMriKeys_db.MENUITEM_ADVISED_INDEXES,
            "Suositellut hakemistot"
		},
		{ AcsMriKeys_db.MENUITEM_CONDENSE_ADVISED_INDEXES,
            "Tiivist\u00e4 suositellut hakemistot"
		},
		{ AcsMriKeys_db.MENUITEM_PRUNE_ADVISED_INDEXES,
            "Suositeltujen hakemistojen karsinta..."
		},
		{ AcsMriKeys_db.MENUITEM_CLEAR_ADVISED_INDEXES,
            "Tyhjenn\u00e4 kaikki suositellut hakemistot..."
		},
		{ AcsMriKeys_db.MENUITEM_RELATED_OBJECTS,
            "Liittyv\u00e4t objektit"
		},
		{ AcsMriKeys_db.MENUITEM_MQTS,
            "muodostettujen kyselytietojen taulukoita"
		},
		{ AcsMriKeys_db.MENUITEM_REFRESH_TABLE,
            "P\u00e4ivit\u00e4 taulukko"
		},
		{ AcsMriKeys_db.MENUITEM_JOURNALING,
            "Kirjaus"
		},
		{ AcsMriKeys_db.MENUITEM_PLAN_CACHE_STATEMENTS,
            "SQL-suunnitelman v\u00e4limuistin k\u00e4skyt..."
		},
   		{ AcsMriKeys_db.MENUITEM_REMOVE_FROM_LIST,
            "Poista luettelosta"
		},
		{ AcsMriKeys_db.MENUITEM_SHOW_SQL,
            " N\u00e4yt\u00e4 SQL"
		},
		{ AcsMriKeys_db.MENUITEM_STATISTIC_REQUESTS,
            "Tilastotietopyynn\u00f6t "
		},
		{ AcsMriKeys_db.MENUITEM_SHOW_QUERY_OPTIONS,
            "N\u00e4yt\u00e4 kyselyn asetukset"
		},
		{ AcsMriKeys_db.MENUITEM_INSERT_GENERATED_SQL,
            "Lis\u00e4\u00e4 luotu SQL..."
		},
		{ AcsMriKeys_db.MENUITEM_VIEW,
            "N\u00e4yt\u00e4..."
		},
		{ AcsMriKeys_db.MENUITEM_EDIT,
            "Muokkaa..."
		},
		{ AcsMriKeys_db.MENUITEM_CLEAR,
            "Tyhjenn\u00e4..."
		},
		{ AcsMriKeys_db.MENUITEM_COPY,
              "Kopioi..."
		},
		{ AcsMriKeys_db.MENUITEM_EXPORT,
              "Vie..."
		},
		{ AcsMriKeys_db.MENUITEM_INITIALIZE,
            "Alusta..."
		},
		{ AcsMriKeys_db.MENUITEM_REORGANIZE,
            "J\u00e4rjest\u00e4\u00e4 uudelleen..."
		},
		{ AcsMriKeys_db.MENUITEM_EXIT_ALL,
            "Lopeta kaikki"
		},
		{ AcsMriKeys_db.MENUITEM_NO_CONNECTION,
            "Ei yhteytt\u00e4"
		},
		{ AcsMriKeys_db.MENUITEM_CONNECT_TO_SAME,
            "Muodosta yhteys samaan"
		},
		{ AcsMriKeys_db.MENUITEM_PROMPT_CONNECTION,
            "Yhteyden kehote"
		},
		{ AcsMriKeys_db.MENUITEM_VIEW_ENTRIES,
              "Tarkastele merkint\u00f6j\u00e4..."
		},
		{ AcsMriKeys_db.MENUITEM_CHANGE_RECEIVERS,
              "Kirjausalueiden vaihto"
		},
		{ AcsMriKeys_db.MENUITEM_MANAGE_TABLES,
              "Taulukoiden hallinta..."
		},
		{ AcsMriKeys_db.MENUITEM_PASTE_DEFINITION,
              "Liit\u00e4 m\u00e4\u00e4ritys"
		},
		{ AcsMriKeys_db.MENUITEM_CHANGE_TEXT,
            "Muuta teksti\u00e4..."
		},
      { AcsMriKeys_db.MENUITEM_ICON_HELP,
            "Kuvakkeen ohje"
      },
      { AcsMriKeys_db.MENUITEM_SELECTED_ICON,
            "Valittu kuvake"
      },

		{ AcsMriKeys_db.COLUMN_NAME,
            "Nimi"
		},
		{ AcsMriKeys_db.COLUMN_SYSTEM_NAME,
            "J\u00e4rjestelm\u00e4n nimi"
		},
		{ AcsMriKeys_db.COLUMN_STATUS,
            "Tila"
		},
		{ AcsMriKeys_db.COLUMN_SCHEMA,
            "Skeema"
		},
		{ AcsMriKeys_db.COLUMN_TABLE,
            "Taulukko"
		},
		{ AcsMriKeys_db.COLUMN_CREATED_BY,
            "Laatija"
		},
		{ AcsMriKeys_db.COLUMN_DATE_CREATED,
            "Luontip\u00e4iv\u00e4m\u00e4\u00e4r\u00e4"
		},
		{ AcsMriKeys_db.COLUMN_METRIC,
            "Mittausarvo"
		},
		{ AcsMriKeys_db.COLUMN_VALUE,
            "Arvo"
		},
		{ AcsMriKeys_db.COLUMN_REPORTS,
            "Raportit"
		},
		{ AcsMriKeys_db.SPECIAL_REGISTERS,
            "Erikoisrekisterit"
		},
		{ AcsMriKeys_db.COLUMN_DIFFERENCE,
            "Erotus (%)"
		},
		{ AcsMriKeys_db.COLUMN_OWNER,
            "Omistaja"
		},
		{ AcsMriKeys_db.COLUMN_TEXT,
            "Teksti"
		},
		{ AcsMriKeys_db.COLUMN_LAST_ALTERED,
            "Muutettu viimeksi"
		},
		{ AcsMriKeys_db.COLUMN_DEFINER,
            "M\u00e4\u00e4ritt\u00e4j\u00e4"
		},
		{ AcsMriKeys_db.COLUMN_TYPE,
            "Laji"
		},
		{ AcsMriKeys_db.COLUMN_HISTORY_VERSION,
            "Historiatietojen versio"
		},
		{ AcsMriKeys_db.COLUMN_LAST_QUERY_STATS_USE,
            "Viimeinen kyselyn tilastotietojen k\u00e4ytt\u00f6"
		},
		{ AcsMriKeys_db.COLUMN_LAST_QUERY_USE,
            "Viimeinen kyselyn k\u00e4ytt\u00f6"
		},
		{ AcsMriKeys_db.COLUMN_QUERY_STATS_USE_COUNT,
            "Kyselyn tilastotietojen k\u00e4ytt\u00f6laskuri"
		},
		{ AcsMriKeys_db.COLUMN_QUERY_USE_COUNT,
            "Kyselyn k\u00e4ytt\u00f6laskuri"
		},
		{ AcsMriKeys_db.COLUMN_LAST_USED,
            "Viimeksi k\u00e4ytetty"
		},
		{ AcsMriKeys_db.COLUMN_DAYS_USED_COUNT,
            "K\u00e4ytt\u00f6p\u00e4iv\u00e4laskuri"
		},
		{ AcsMriKeys_db.COLUMN_DAYS_USED_COUNT_RESET_DATE,
              "K\u00e4ytt\u00f6p\u00e4iv\u00e4laskurin nollausp\u00e4iv\u00e4m\u00e4\u00e4r\u00e4"
		},
		{ AcsMriKeys_db.COLUMN_PARTITIONS,
            "Osiot"
		},
		{ AcsMriKeys_db.COLUMN_LAST_CHANGED,
            "Viimeisin muutos"
		},
		{ AcsMriKeys_db.COLUMN_SIZE,
            "Koko"
		},
		{ AcsMriKeys_db.COLUMN_ROW_COUNT,
            "Rivien m\u00e4\u00e4r\u00e4"
		},
		{ AcsMriKeys_db.COLUMN_DELETED_ROW_COUNT,
            "Poistettujen rivien m\u00e4\u00e4r\u00e4"
		},
		{ AcsMriKeys_db.COLUMN_KEY_COLUMNS,
            "Avainsarakkeet"
		},
		{ AcsMriKeys_db.COLUMN_KEY_COLUMN_COUNT,
            "Avainsarakkeiden m\u00e4\u00e4r\u00e4"
		},
		{ AcsMriKeys_db.COLUMN_OWNING_INDEX,
            "Omistushakemisto"
		},
		{ AcsMriKeys_db.COLUMN_OWNING_INDEX_OWNER,
            "Omistushakemiston omistaja"
		},
		{ AcsMriKeys_db.COLUMN_OWNING_INDEX_PARTITION,
            "Omistushakemiston osio"
		},
		{ AcsMriKeys_db.COLUMN_OWNING_INDEX_SYSTEM_NAME,
            "Omistushakemiston j\u00e4rjestelm\u00e4n nimi"
		},
		{ AcsMriKeys_db.COLUMN_OWNING_INDEX_TEXT,
            "Omistushakemiston teksti"
		},
		{ AcsMriKeys_db.COLUMN_OWNING_INDEX_TYPE,
            "Omistushakemiston laji"
		},
		{ AcsMriKeys_db.COLUMN_MAXIMUM_SIZE,
            "Enimm\u00e4iskoko"
		},
		{ AcsMriKeys_db.COLUMN_SPECIFIC_NAME,
            "M\u00e4\u00e4ritetty nimi"
		},
		{ AcsMriKeys_db.COLUMN_TOTAL_PARAMETERS,
            "Parametrit yhteens\u00e4"
		},
		{ AcsMriKeys_db.COLUMN_INPUT_PARAMETERS,
            "Sy\u00f6teparametrit"
		},
		{ AcsMriKeys_db.COLUMN_OUTPUT_PARAMETERS,
            "Tulosparametrit"
		},
		{ AcsMriKeys_db.COLUMN_INPUT_OUTPUT_PARAMETERS,
            "Siirr\u00e4nt\u00e4parametrit"
		},
		{ AcsMriKeys_db.COLUMN_FENCED,
            "Eristetty"
		},
		{ AcsMriKeys_db.COLUMN_RETURNS,
            "Palautus"
		},
		{ AcsMriKeys_db.COLUMN_SECURE,
            "Suojattu"
		},
		{ AcsMriKeys_db.COLUMN_PROGRAM_LANGUAGE,
            "Ohjelman kieli"
		},
		{ AcsMriKeys_db.COLUMN_STATE,
            "Tila"
		},
		{ AcsMriKeys_db.COLUMN_CHECK_PENDING,
            "Tarkistus kesken"
		},
		{ AcsMriKeys_db.COLUMN_REFERENCED_OBJECT,
            "Viitattu objekti"
		},
		{ AcsMriKeys_db.COLUMN_PARTITION,
            "Osio"
		},
		{ AcsMriKeys_db.COLUMN_COLUMN_NAME,
            "Sarakkeen nimi"
		},
		{ AcsMriKeys_db.COLUMN_MAXIMUM_ASSIGNED_VALUE,
            "Suurin m\u00e4\u00e4ritetty arvo"
		},
		{ AcsMriKeys_db.COLUMN_DATA_TYPE,
            "Tietolaji"
		},
		{ AcsMriKeys_db.COLUMN_PROGRAM_LOCATION,
            "Ohjelman sijainti"
		},
		{ AcsMriKeys_db.COLUMN_DEFAULT_SQL_SCHEMA,
            "SQL-oletusskeema"
		},
		{ AcsMriKeys_db.COLUMN_SOURCE_DATA_TYPE,
            "L\u00e4hdetietolaji"
		},
		{ AcsMriKeys_db.COLUMN_TABLE_OR_VIEW,
              "Taulukko tai n\u00e4kym\u00e4"
		},
		{ AcsMriKeys_db.COLUMN_FIRING_ORDER,
            "Ajoj\u00e4rjestys"
		},
		{ AcsMriKeys_db.COLUMN_EVENT,
            "Tapahtuma"
		},
		{ AcsMriKeys_db.COLUMN_WHEN,
            "Aika"
		},
		{ AcsMriKeys_db.COLUMN_OPERATIVE,
            "Toiminnassa"
		},
		{ AcsMriKeys_db.COLUMN_INDEX_ID,
            "Hakemiston tunnus"
		},
		{ AcsMriKeys_db.COLUMN_LANGUAGE,
            "Kieli"
		},
		{ AcsMriKeys_db.COLUMN_ATTRIBUTE,
            "M\u00e4\u00e4rite"
		},
      { AcsMriKeys_db.COLUMN_DETAIL,
            "Tiedot"
      },
		{ AcsMriKeys_db.COLUMN_FORMAT,
            "Muoto"
		},
		{ AcsMriKeys_db.COLUMN_SERVER_ID,
            "Palvelimen tunnus"
		},
		{ AcsMriKeys_db.COLUMN_UPDATE_MINIMUM,
            "P\u00e4ivit\u00e4 v\u00e4himm\u00e4isarvo"
		},
		{ AcsMriKeys_db.COLUMN_UPDATE_MODE,
            "P\u00e4ivit\u00e4 tila"
		},
		{ AcsMriKeys_db.COLUMN_LAST_UPDATED,
            "P\u00e4ivitetty viimeksi"
		},
		{ AcsMriKeys_db.COLUMN_LAST_UPDATE_STATUS,
            "Viimeisen p\u00e4ivityksen tila"
		},
		{ AcsMriKeys_db.COLUMN_COLLECTION_NAME,
            "Kokoelman nimi"
		},
		{ AcsMriKeys_db.COLUMN_STAGING_TABLE_NAME,
            "Vaihetaulukon nimi"
		},
		{ AcsMriKeys_db.COLUMN_PARTITION_KEY_CLAUSE,
            "Osiointiavaimen lause"
		},
		{ AcsMriKeys_db.COLUMN_SYSTEM_SCHEMA,
            "J\u00e4rjestelm\u00e4n skeema"
		},
		{ AcsMriKeys_db.COLUMN_LAST_REFRESHED,
            "Viimeksi verestetty"
		},
		{ AcsMriKeys_db.COLUMN_MAINTENANCE,
            "Yll\u00e4pito"
		},
		{ AcsMriKeys_db.COLUMN_INITIAL_DATA,
            "Aloitustiedot"
		},
		{ AcsMriKeys_db.COLUMN_REFRESH_MODE,
            "Verestystila"
		},
		{ AcsMriKeys_db.COLUMN_ISOLATION_LEVEL,
            "Eristystaso"
		},
		{ AcsMriKeys_db.COLUMN_LANGUAGE_ID,
            "Kielitunnus"
		},
		{ AcsMriKeys_db.COLUMN_SQL_STATEMENT,
            "SQL-k\u00e4sky"
		},
		{ AcsMriKeys_db.COLUMN_TABLE_SYSTEM_NAME,
            "Taulukon j\u00e4rjestelm\u00e4n nimi"
		},
		{ AcsMriKeys_db.COLUMN_TABLE_SCHEMA,
            "Taulukon skeema"
		},
		{ AcsMriKeys_db.COLUMN_TABLE_SYSTEM_SCHEMA,
            "Taulukon j\u00e4rjestelm\u00e4n skeema"
		},
		{ AcsMriKeys_db.COLUMN_TABLE_PARTITION,
            "Taulukon osio"
		},
		{ AcsMriKeys_db.COLUMN_CONSTRAINED_TABLE,
            "Rajoitettu taulukko"
		},
		{ AcsMriKeys_db.COLUMN_JOURNAL_SCHEMA,
            "Kirjauslokin skeema"
		},
		{ AcsMriKeys_db.COLUMN_JOURNAL_NAME,
            "Kirjauslokin nimi"
		},
		{ AcsMriKeys_db.COLUMN_DATABASE,
            "Tietokanta"
		},
		{ AcsMriKeys_db.COLUMN_CREATE,
            "Luo"
		},
		{ AcsMriKeys_db.COLUMN_MESSAGE_ID,
              "Sanoman tunnus"
		},
		{ AcsMriKeys_db.COLUMN_MESSAGE,
            "Sanoma"
		},
		{ AcsMriKeys_db.COLUMN_SENT,
            "L\u00e4hetetty"
		},
		{ AcsMriKeys_db.COLUMN_SEVERITY,
            "Vakavuus"
		},
		{ AcsMriKeys_db.COLUMN_SECOND_LEVEL_TEXT,
              "Toisen tason teksti"
		},
		{ AcsMriKeys_db.COLUMN_FROM_USER,
              "K\u00e4ytt\u00e4j\u00e4"
		},
		{ AcsMriKeys_db.COLUMN_FROM_LIBRARY,
              "L\u00e4hdekirjasto"
		},
		{ AcsMriKeys_db.COLUMN_FROM_PROGRAM,
              "L\u00e4hett\u00e4v\u00e4 ohjelma"
		},
		{ AcsMriKeys_db.COLUMN_FROM_MODULE,
              "L\u00e4hett\u00e4v\u00e4 moduuli"
		},
		{ AcsMriKeys_db.COLUMN_FROM_PROCEDURE,
              "L\u00e4hett\u00e4v\u00e4 toimintosarja"
		},
		{ AcsMriKeys_db.COLUMN_FROM_INSTRUCTION,
              "L\u00e4hdek\u00e4sky"
		},
		{ AcsMriKeys_db.COLUMN_TO_LIBRARY,
              "Kohdekirjasto"
		},
		{ AcsMriKeys_db.COLUMN_TO_PROGRAM,
              "Vastaanottava ohjelma"
		},
		{ AcsMriKeys_db.COLUMN_TO_MODULE,
              "Kohdemoduuli"
		},
		{ AcsMriKeys_db.COLUMN_TO_PROCEDURE,
            "Kohdetoimintosarja"
		},
		{ AcsMriKeys_db.COLUMN_TO_INSTRUCTION,
              "Kohdek\u00e4sky"
		},

		{ AcsMriKeys_db.SQL_PERFORMANCE_CENTER,
            "SQL Performance Center"
		},
		{ AcsMriKeys_db.RUN_SQL_SCRIPTS,
            "SQL-komentotiedoston ajo"
		},
		{ AcsMriKeys_db.VISUAL_EXPLAIN,
            "Visual Explain"
		},
		{ AcsMriKeys_db.ANALYSIS_REPORTS,
            "Analyysiraportit"
		},
		{ AcsMriKeys_db.DB_MONITOR,
            "Tehonvalvontaty\u00f6"
		},
		{ AcsMriKeys_db.DB_MONITORS,
            "Tehonvalvontaty\u00f6t"
		},
		{ AcsMriKeys_db.PC_SNAPSHOT,
            "Suunnitelman v\u00e4limuistin vedos"
		},
		{ AcsMriKeys_db.PC_SNAPSHOTS,
            "Suunnitelman v\u00e4limuistivedokset"
		},
		{ AcsMriKeys_db.PC_EVENT_MONITOR,
            "Suunnitelman v\u00e4limuistin tapahtumien valvontaohjelma"
		},
		{ AcsMriKeys_db.PC_EVENT_MONITORS,
            "Suunnitelman v\u00e4limuistin tapahtumien valvontaohjelmat"
		},
		{ AcsMriKeys_db.PLAN_CACHE,
            "Suunnitelman v\u00e4limuisti"
		},
		{ AcsMriKeys_db.MESSAGES,
            "Sanomat"
		},
		{ AcsMriKeys_db.GLOBAL_VARIABLES_AND_SPECIAL_REGISTERS,
            "Yleismuuttujat ja erikoisrekisterit"
		},
		{ AcsMriKeys_db.GENERAL_SUMMARY,
            "Yleistiivistelm\u00e4"
		},
		{ AcsMriKeys_db.SQL_FILES,
            "SQL-tiedostot"
		},
		{ AcsMriKeys_db.STATUS_STARTED,
            "Aloitettu"
		},
		{ AcsMriKeys_db.STATUS_ENDED,
            "Lopetettu"
		},
		{ AcsMriKeys_db.STATUS_IMPORTED,
            "Tuotu"
		},

		{ AcsMriKeys_db.NOT_CONNECTED,
            "Yhteytt\u00e4 ei ole muodostettu"
		},
		{ AcsMriKeys_db.NO_CONNECTION,
            "Ei tietokantayhteytt\u00e4"
		},
		{ AcsMriKeys_db.UNTITLED,
              "Nimet\u00f6n"
		},
		{ AcsMriKeys_db.SELECT_REPORT,
              "< Valitse raportti >"
		},
		{ AcsMriKeys_db.NO_FILES,
            "Ei tiedostoja"
		},

		{ AcsMriKeys_db.SQL_PLAN_CACHE,
            "SQL-suunnitelman v\u00e4limuisti"
		},
		{ AcsMriKeys_db.STATEMENTS,
            "K\u00e4skyt"
		},

		{ AcsMriKeys_db.TIME_IN_MILLISECONDS,
              "%1$s ms"
		},
		{ AcsMriKeys_db.TIME_IN_SECONDS,
              "%1$s s"
		},
		{ AcsMriKeys_db.TIME_IN_MINUTES,
              "%1$s min"
		},

		{ AcsMriKeys_db.NO_DATA_AVAILABLE,
            "Tietoja ei ole k\u00e4ytett\u00e4viss\u00e4"
		},
		{ AcsMriKeys_db.RETRIEVING_DATA,
            "Tietojen nouto on meneill\u00e4\u00e4n..."
		},
		{ AcsMriKeys_db.RUN_ALL,
            "Aja kaikki"
		},
		{ AcsMriKeys_db.RUN_FROM_SELECTED,
            "Aja valitusta l\u00e4htien"
		},
		{ AcsMriKeys_db.RUN_SELECTED,
            "Aja valittu"
		},

		{ AcsMriKeys_db.MATCHING_STATEMENTS,
            "K\u00e4skyt, joille l\u00f6ytyy vastine"
		},
		{ AcsMriKeys_db.SQL_STATEMENTS_WITH_SAME_TEXT,
            "SQL-k\u00e4skyt, joiden teksti on sama"
		},
		{ AcsMriKeys_db.NEVER,
            "Ei koskaan"
		},
		{ AcsMriKeys_db.ALWAYS,
            "Aina"
		},
		{ AcsMriKeys_db.FOR_THIS_SESSION,
            "T\u00e4ss\u00e4 istunnossa"
		},
		{ AcsMriKeys_db.EXAMPLES,
            "Esimerkit"
		},
		{ AcsMriKeys_db.INDEX_ADVICE,
            "Hakemiston neuvot"
		},
		{ AcsMriKeys_db.LOADING,
            "Lataus on meneill\u00e4\u00e4n..."
		},
		{ AcsMriKeys_db.LOCAL,
            "Paikallinen"
		},
		{ AcsMriKeys_db.CASCADED,
            "Vy\u00f6rytetty"
		},
		{ AcsMriKeys_db.ASP_GROUP,
            "ASP-ryhm\u00e4"
		},
		{ AcsMriKeys_db.ASP_NUMBER,
            "Levymuistivarannon numero"
		},
		{ AcsMriKeys_db.DB_ADMIN_GUI,
            "Skeemat"
		},
		{ AcsMriKeys_db.ARRAY,
            "Matriisi"
		},
		{ AcsMriKeys_db.DISTINCT,
            "Erityinen"
		},
		{ AcsMriKeys_db.INITIALLY_DEFERRED,
            "Aluksi lyk\u00e4tty"
		},
		{ AcsMriKeys_db.INITIALLY_IMMEDIATE,
            "Aluksi v\u00e4lit\u00f6n"
		},
		{ AcsMriKeys_db.BY_HEX_VALUE,
            "Heksa-arvon mukaan"
		},
		{ AcsMriKeys_db.FOR_ALL_PARTITIONS,
            "Kaikki osiot"
		},
		{ AcsMriKeys_db.FOR_EACH_PARTITION,
            "Jokainen osio"
		},
		{ AcsMriKeys_db.INDEX_ADVISOR_GENERATED_INDEX,
            "Hakemisto on muodostettu hakemiston neuvontatoiminnolla"
		},
		{
			AcsMriKeys_db.TABLE_DOES_NOT_CONTAIN_SQL_PERFORMANCE_DATA,
            "Valittu taulukko ei sis\u00e4ll\u00e4 SQL-suoritustehon tietoja.\r\n\r\nValitse jokin muu taulukko."
		},
		{ AcsMriKeys_db.HEALTH_CENTER,
            "Valvontatoiminnot"
		},
		{ AcsMriKeys_db.ALL,
            "Kaikki"
		},
		{ AcsMriKeys_db.PLAN_REMOVAL,
            "Suunnitelman poisto v\u00e4limuistista"
		},
		{ AcsMriKeys_db.JPEG_FORMAT,
            "JPEG-muoto"
		},
		{ AcsMriKeys_db.PLAN_CACHE_SAME,
              "*SAME (%1$s%2$s)"
		},
		{ AcsMriKeys_db.PLAN_CACHE_DEFAULT,
              "*DEFAULT (%1$s%2$s)"
		},
		{ AcsMriKeys_db.PLAN_CACHE_MINIMUM,
              "Pienin arvo (%1$d%2$s)"
		},
		{ AcsMriKeys_db.PLAN_CACHE_MAXIMUM,
              "Suurin arvo (%1$d%2$s)"
		},
		{ AcsMriKeys_db.PLAN_CACHE_RESET,
            "Palauta toiminnon raja-arvot"
		},
		{ AcsMriKeys_db.PLAN_CACHE_SPECIFY,
              "M\u00e4\u00e4rit\u00e4 arvo %1$s:"
		},
		{ AcsMriKeys_db.LIST_NO_ACTIONS,
            "- Ei toimia -"
		},
		{ AcsMriKeys_db.ALIASES,
            "Valenimet"
		},
		{ AcsMriKeys_db.ALL_OBJECTS,
            "Kaikki tietokantaobjektit"
		},
		{ AcsMriKeys_db.COLUMN_MASKS,
            "Sarakkeiden peitteet"
		},
		{ AcsMriKeys_db.CONSTRAINTS,
            "Rajoitteet"
		},
		{ AcsMriKeys_db.DATABASES,
            "Tietokannat"
		},
		{ AcsMriKeys_db.FUNCTIONS,
            "Toiminnot"
		},
		{ AcsMriKeys_db.GLOBAL_VARIABLES,
            "Yleismuuttujat"
		},
		{ AcsMriKeys_db.INDEXES,
            "Hakemistot"
		},
		{ AcsMriKeys_db.JOURNALS,
            "Kirjauslokit"
		},
		{ AcsMriKeys_db.JOURNAL_RECEIVERS,
            "Kirjausalueet"
		},
		{ AcsMriKeys_db.OMNIFIND_TEXT_INDEXES,
            "OmniFind-tekstihakemistot"
		},
		{ AcsMriKeys_db.PROCEDURES,
            "Toimintosarjat"
		},
		{ AcsMriKeys_db.ROW_PERMISSIONS,
            "Rivien k\u00e4ytt\u00f6oikeudet"
		},
		{ AcsMriKeys_db.SCHEMAS,
            "Skeemat"
		},
		{ AcsMriKeys_db.SEQUENCES,
            "Sarjat"
		},
		{ AcsMriKeys_db.SQL_PACKAGES,
            "SQL-paketit"
		},
		{ AcsMriKeys_db.TABLES,
            "Taulukot"
		},
		{ AcsMriKeys_db.TRIGGERS,
            "Liipaisimet"
		},
		{ AcsMriKeys_db.TYPES,
            "Lajit"
		},
		{ AcsMriKeys_db.VIEWS,
            "N\u00e4kym\u00e4t"
		},
		{ AcsMriKeys_db.XML_SCHEMA_REPOSITORY,
            "XML-skeeman kuvauskanta (XSR)"
		},

		{ AcsMriKeys_db.ALIAS,
            "Valenimi"
		},
		{ AcsMriKeys_db.ALIAS_FOR_TABLE,
            "Valenimi (taulukko)"
		},
		{ AcsMriKeys_db.ALIAS_FOR_VIEW,
            "Valenimi (n\u00e4kym\u00e4)"
		},
		{ AcsMriKeys_db.ARRAY_TYPE,
            "Matriisin laji"
		},
		{ AcsMriKeys_db.BUILT_IN_TYPE,
            "Sis\u00e4inen laji"
		},
		{ AcsMriKeys_db.CHECK_CONSTRAINT,
            "Tarkistusrajoite"
		},
		{ AcsMriKeys_db.COLUMN,
            "Sarake"
		},
		{ AcsMriKeys_db.COLUMN_MASK,
            "Sarakkeen peite"
		},
		{ AcsMriKeys_db.DISTINCT_TYPE,
            "Erityistietolaji"
		},
		{ AcsMriKeys_db.FOREIGN_KEY_CONSTRAINT,
            "Viiteavaimen rajoite"
		},
		{ AcsMriKeys_db.FUNCTION,
            "Funktio"
		},
		{ AcsMriKeys_db.GLOBAL_VARIABLE,
            "Yleismuuttuja"
		},
		{ AcsMriKeys_db.HASH_PARTITION,
            "Hajaliitososio"
		},
		{ AcsMriKeys_db.INDEX,
            "Hakemisto"
		},
		{ AcsMriKeys_db.JOURNAL,
            "Kirjausloki"
		},
		{ AcsMriKeys_db.JOURNAL_RECEIVER,
            "Kirjausalue"
		},
		{ AcsMriKeys_db.KEYED_LOGICAL_FILE,
            "Avainnettu looginen tiedosto"
		},
		{ AcsMriKeys_db.KEYED_PHYSICAL_FILE,
            "Avainnettu fyysinen tiedosto"
		},
		{ AcsMriKeys_db.MATERIALIZED_QUERY_TABLE,
            "Muodostettu kyselytaulukko"
		},
		{ AcsMriKeys_db.OMNIFIND_TEXT_SEARCH,
            "OmniFind-tekstihaku"
		},
		{ AcsMriKeys_db.PRIMARY_KEY_CONSTRAINT,
            "Perusavaimen rajoite"
		},
		{ AcsMriKeys_db.PROCEDURE,
            "Toimintosarja"
		},
		{ AcsMriKeys_db.RANGE_PARTITION,
            "Alueen osio"
		},
		{ AcsMriKeys_db.RELATION_DATABASE_DIRECTORY_ENTRY,
            "Relaatiotietokannan hakemistomerkint\u00e4"
		},
		{ AcsMriKeys_db.ROW_PERMISSION,
            "Rivin k\u00e4ytt\u00f6oikeus"
		},
		{ AcsMriKeys_db.SCHEMA,
            "Skeema"
		},
		{ AcsMriKeys_db.SEQUENCE,
            "J\u00e4rjestys"
		},
		{ AcsMriKeys_db.SQL_PACKAGE,
            "SQL-paketti"
		},
		{ AcsMriKeys_db.TABLE_MATERIALIZED_QUERY,
            "Taulukko (muodostettu kysely)"
		},
		{ AcsMriKeys_db.TABLE_SYSTEM_PERIOD_TEMPORAL,
            "Taulukko (j\u00e4rjestelm\u00e4n temporaalinen jakso)"
		},
		{ AcsMriKeys_db.TABLE_HISTORY,
            "Taulukko (historia)"
		},
		{ AcsMriKeys_db.TABLE,
            "Taulukko"
		},
		{ AcsMriKeys_db.TEMPORARY_INDEX,
            "Tilap\u00e4ishakemisto"
		},
		{ AcsMriKeys_db.TEXT_INDEX,
            "Tekstihakemisto"
		},
		{ AcsMriKeys_db.TRIGGER,
            "Liipaisin"
		},
		{ AcsMriKeys_db.UNIQUE_KEY_CONSTRAINT,
            "Ainutkertaisen avaimen rajoite"
		},
		{ AcsMriKeys_db.VIEW,
            "N\u00e4kym\u00e4"
		},
		{ AcsMriKeys_db.VIEW_ALIAS,
            "N\u00e4kym\u00e4n valenimi"
		},
		{ AcsMriKeys_db.XML_SCHEMA,
            "XML-skeema"
		},

		{ AcsMriKeys_db.PANEL_TITLE_VISUAL_EXPLAIN_MAIN,
              "Visual Explain - %1$s - %2$s"
		},
		{ AcsMriKeys_db.PANEL_TITLE_VISUAL_EXPLAIN_MAIN_SHORT,
              "Visual Explain - %1$s"
		},
		{ AcsMriKeys_db.VE_PANEL_STATEMENT,
            "K\u00e4skyn teksti"
		},
		{ AcsMriKeys_db.PANEL_TITLE_OVERVIEW,
            "Yleiskuvaus"
		},
		{ AcsMriKeys_db.PANEL_TITLE_VISUAL_EXPLAIN_OVERVIEW,
            "Yleiskuvaus - Visual Explain"
		},
		{
			AcsMriKeys_db.NO_STATISTIC,
              "Tilastotietoja ei ole k\u00e4ytett\u00e4viss\u00e4"
		},
		{ AcsMriKeys_db.STALE_STATS,
            "Vanhentunut tilastotieto"
		},
		{ AcsMriKeys_db.UNKNOWN,
            "Tuntematon"
		},
		{
			AcsMriKeys_db.SORT_SEQUENCE_HEX,
            "Ei mit\u00e4\u00e4n (lajittelu heksadesimaaliarvon mukaan)"
		},
		{
			AcsMriKeys_db.EXPECTED_SORT_SEQUENCE,
				"T\u00e4m\u00e4n hakemiston luonnissa tietokantayhteyden lajitteluj\u00e4rjestyksen tulee olla %1$s."
		},
		{ AcsMriKeys_db.EVI,
            "Koodattu vektorihakemisto"
		},
		{ AcsMriKeys_db.BINARY_RADIX,
            "Binaarinen kantaluku"
		},
		{ AcsMriKeys_db.SORT_SEQUENCE_JOB,
            "Ty\u00f6n lajitteluj\u00e4rjestys"
		},
		{ AcsMriKeys_db.SORT_SEQUENCE_LANGIDSHR,
            "Sama-arvoisten merkkien taulukko"
		},
		{ AcsMriKeys_db.SORT_SEQUENCE_LANGIDUNQ,
            "Ainutarvoisten merkkien taulukko"
		},

		{ AcsMriKeys_db.CREATE,
              "Luo..."
		},
		{ AcsMriKeys_db.TABLE_NAME,
            "Taulukon nimi"
		},
		{ AcsMriKeys_db.INDEX_TYPE,
            "Hakemistolaji"
		},
		{ AcsMriKeys_db.COLUMNS,
            "Sarakkeet"
		},
		{ AcsMriKeys_db.SORT_SEQUENCE,
            "Lajitteluj\u00e4rjestys"
		},
		{ AcsMriKeys_db.COLLECT,
            "Ker\u00e4\u00e4"
		},
		{ AcsMriKeys_db.REASON,
            "Syy"
		},
		{ AcsMriKeys_db.IMPORTANCE,
            "T\u00e4rkeys"
		},
		{
			AcsMriKeys_db.VISUAL_EXPLAIN_CONFIRM_NEW_PLAN_REQUEST,
				"T\u00e4m\u00e4 toiminto saattaa aiheuttaa k\u00e4skyn aloituksen uudelleen alusta.  Tietokanta k\u00e4sittelee t\u00e4m\u00e4n uudelleenk\u00e4ynnistyksen valvomatta, mutta k\u00e4skyn etenemistulokset menetet\u00e4\u00e4n.\r\n\r\nHaluatko jatkaa?"
		},
		{ AcsMriKeys_db.PLAN_CACHE_SNAPSHOT,
            "SQL-suunnitelman v\u00e4limuistin vedos"
		},
		{ AcsMriKeys_db.SQL_PERFORMANCE_MONITOR,
            "SQL-tehonvalvontaty\u00f6"
		},
		{ AcsMriKeys_db.PRINT_ATTRIBUTES,
              "M\u00e4\u00e4ritteiden tulostus..."
		},
		{
			AcsMriKeys_db.VE_NO_CONSOLIDATOR_RESULTS,
            "T\u00e4m\u00e4 k\u00e4sky ei palauttanut Visual Explain -tietoja.  On voinut ilmet\u00e4 odottamaton virhe, mahdollisesti koska kaavion laadintaan tarvittavat tiedot eiv\u00e4t ole olleet k\u00e4ytett\u00e4viss\u00e4.\r\n\r\nTy\u00f6lokissa voi olla lis\u00e4tietoja."
		},
		{
			AcsMriKeys_db.CLIENT_APP_NAME_VE,
              "Access Client Solutions - Visual Explain"
		},
		{ AcsMriKeys_db.VISUAL_EXPLAIN_SAVE_PROMPT,
            "Haluatko tallentaa n\u00e4m\u00e4 tiedot?"
		},
		{
			AcsMriKeys_db.VISUAL_EXPLAIN_PLAN_CHANGED_MESSAGE,
            "K\u00e4sky, jota katselet, ei ole en\u00e4\u00e4 aktiviinen tai sen toteutus on muuttunut.\r\n\r\nTuo uudet tiedot esille napsauttamalla OK-painiketta."
		},
		{ AcsMriKeys_db.STATISTICS_ESTIMATED_PROCESSING_TIME,
              "Arvioitu valintojen tietojen keruuaika on %1$s sekuntia."
		},
		{
			AcsMriKeys_db.STATISTICS_ACTION_SUCCESS,
              "Valittujen suositeltujen tilastotietojen luonti tai p\u00e4ivitys on onnistunut."
		},
		{ AcsMriKeys_db.STATISTICS_ACTION_FAILURE,
            "Tilastotietojen p\u00e4ivityksen tai luonnin yhteydess\u00e4 on ilmennyt virheit\u00e4."
		},
		{ AcsMriKeys_db.VE_DIAGRAM_SAVED_TO,
              "Visual Explain -kaavion tallennus kohteeseen \"%1$s\" on onnistunut"
		},
		{ AcsMriKeys_db.VISUAL_EXPLAIN_RETRIEVING_MESSAGES,
              "Optimointitoiminnon sanomia noudetaan.  Odota..."
		},
		{ AcsMriKeys_db.DEBUG_MESSAGES_NOT_AVAILABLE,
            "Testaussanomat eiv\u00e4t ole k\u00e4ytett\u00e4viss\u00e4.  K\u00e4ytt\u00e4j\u00e4ll\u00e4 ei ehk\u00e4 ole valtuuksia ajaa ohjelman testaustoimintoa (STRDBG) t\u00e4ss\u00e4 j\u00e4rjestelm\u00e4ss\u00e4."
		},
		{ AcsMriKeys_db.MESSAGE_ID,
              "Sanoman tunnus"
		},
		{ AcsMriKeys_db.MESSAGE_TEXT,
              "Sanoman teksti"
		},

		{ AcsMriKeys_db.VISUAL_EXPLAIN_GENERIC_ERROR,
              "J\u00e4rjestelm\u00e4ss\u00e4 on ilmennyt virhe noudettaessa tietoja j\u00e4rjestelm\u00e4st\u00e4.      (%1$s)"
		},
		{ AcsMriKeys_db.MENUITEM_DESELECT_ALL,
            "Poista kaikkien valinta"
		},
		{ AcsMriKeys_db.INDEX_ADVISOR,
            "Hakemiston neuvontatoiminto"
		},
		{ AcsMriKeys_db.STATISTICS_ADVISOR,
            "Tilastotietojen neuvontatoiminto"
		},
		{ AcsMriKeys_db.INDEX_ADVISOR_RECOMMENDATION,
            "On suositeltavaa luoda seuraavat hakemistot:"
		},
		{ AcsMriKeys_db.STATISTICS_ADVISOR_RECOMMENDATION,
            "On suositeltavaa, ett\u00e4 tilastotiedot ker\u00e4t\u00e4\u00e4n seuraavista sarakkeista:"
		},
		{ AcsMriKeys_db.ESTIMATE_TIME,
            "Arvio keruuajasta"
		},
		{ AcsMriKeys_db.COLLECT_IMMEDDIATLY,
            "Ker\u00e4\u00e4 v\u00e4litt\u00f6m\u00e4sti"
		},
		{ AcsMriKeys_db.COLLECT_IN_BACKGROUND,
            "Ker\u00e4\u00e4 tausta-ajona"
		},
		{ AcsMriKeys_db.TABLE_DEFINITION,
            "Taulukon m\u00e4\u00e4ritys"
		},
		{ AcsMriKeys_db.TABLE_DESCRIPTION,
            "Taulukon kuvaus"
		},
		{ AcsMriKeys_db.STATISTICS_DATA,
            "Tilastotiedot"
		},
		{ AcsMriKeys_db.SHOW_INDEXES,
            "N\u00e4yt\u00e4 hakemistot"
		},
		{ AcsMriKeys_db.SHOW_MQT,
            "N\u00e4yt\u00e4 muodostetut kyselytaulukot"
		},
		{ AcsMriKeys_db.SHOW_RELATED,
            "N\u00e4yt\u00e4 liittyv\u00e4"
		},
		{ AcsMriKeys_db.INDEX_DESCRIPTION,
            "Hakemiston kuvaus"
		},
		{ AcsMriKeys_db.INDEX_DEFINIOTION,
            "Hakemiston m\u00e4\u00e4ritys"
		},
		{ AcsMriKeys_db.CREATE_INDEX,
            "Hakemiston luonti"
		},
		{ AcsMriKeys_db.EXPLAIN_SQL,
            "SQL-k\u00e4skyn selitteen laadinta"
		},
		{ AcsMriKeys_db.SPECIFIC_PROGRAM_STATEMENTS,
            "Tietyt ohjelman k\u00e4skyt"
		},
		{ AcsMriKeys_db.FUNCTION_DEFINITION,
            "Funktiom\u00e4\u00e4ritys"
		},
		{ AcsMriKeys_db.ENVIRONMENT_SETTINGS,
            "Ymp\u00e4rist\u00f6asetukset"
		},
		{ AcsMriKeys_db.HELP,
            "Ohje"
		},
		{ AcsMriKeys_db.EXPAND,
            "Laajenna"
		},
		{ AcsMriKeys_db.EXPAND_TO_WINDOW,
            "Laajenna ikkunaan"
		},
		{ AcsMriKeys_db.COLLAPSE,
            "Pienenn\u00e4"
		},
		{ AcsMriKeys_db.GRAPH_DETAIL,
            "Kaavion tiedot"
		},
		{ AcsMriKeys_db.BASIC,
            "Perustaso"
		},
		{ AcsMriKeys_db.FULL,
            "T\u00e4ysi"
		},
		{ AcsMriKeys_db.ATTRIBUTES_DETAIL,
            "Ominaisuuksien tiedot"
		},
		{ AcsMriKeys_db.FULL_IF_POSSIBLE,
            "T\u00e4ysi (jos mahdollista)"
		},
		{ AcsMriKeys_db.OPTIMIZER_MESSAGES,
            "Optimointitoiminnon sanomat"
		},
		{ AcsMriKeys_db.ZOOM,
            "Zoomaus"
		},
		{ AcsMriKeys_db.ICON_SPACING,
            "Kuvakkeiden v\u00e4lit"
		},
		{ AcsMriKeys_db.HORIZONTAL,
            "Vaakasuuntainen"
		},
		{ AcsMriKeys_db.VERTICAL,
            "Pystysuuntainen"
		},

		{ AcsMriKeys_db.ORIENTATION,
            "Suunta"
		},
		{ AcsMriKeys_db.SAVE_AS_IMAGE,
            "Tallenna kuvana..."
		},
		{ AcsMriKeys_db.PRINT,
              "Tulosta..."
		},
		{ AcsMriKeys_db.PRINT_PREVIEW,
            "Tulostuksen esikatselu..."
		},

		{ AcsMriKeys_db.FILE_REPLACE_INQUIRY,
            "Haluatko korvata t\u00e4m\u00e4n tiedoston?"
		},
		{ AcsMriKeys_db.WINDOW_HELP,
            "Ikkunan ohje"
		},
		{ AcsMriKeys_db.SELECT_ROUTINE,
            "Rutiinin nimi %1$s ei ole ainutkertainen.  Valitse k\u00e4sitelt\u00e4v\u00e4 rutiini."
		},
		{
			AcsMriKeys_db.MONITOR_SAVED,
              "%1$s tallennettu kohteeseen \"%2$s\" kohteessa %3$s"
		},
		{
			AcsMriKeys_db.ERROR_USE_JOB_LOG_BUTTON,
				"Virhe teht\u00e4ess\u00e4 valittua toimintoa.  Saat lis\u00e4tietoja napsauttamalla Ty\u00f6loki-painiketta."
		},
		{ AcsMriKeys_db.SAVE_AS,
              "Tallenna nimell\u00e4 %1$s"
		},
		{ AcsMriKeys_db.PRINT_GRAPH,
            "Tulosta kaavio"
		},
		{ AcsMriKeys_db.SIZE_TO_FIT,
            "Sovita ikkunaan"
		},
		{ AcsMriKeys_db.SIZE_TO_FIT_HINT,
            "Sovittaa kaikki kartan kuvakkeet t\u00e4h\u00e4n ikkunaan"
		},
		{ AcsMriKeys_db.ZOOM_IN,
            "L\u00e4henn\u00e4"
		},
		{ AcsMriKeys_db.ZOOM_IN_HINT,
            "Suurentaa kuvakkeita"
		},
		{ AcsMriKeys_db.ZOOM_OUT,
            "Loitonna"
		},
		{ AcsMriKeys_db.ZOOM_OUT_HINT,
            "Pienent\u00e4\u00e4 kuvakkeita"
		},
		{ AcsMriKeys_db.OVERVIEW,
            "Yleiskuvaus"
		},
		{ AcsMriKeys_db.OVERVIEW_HINT,
            "N\u00e4ytt\u00e4\u00e4 koko kaavion Tiivistelm\u00e4-ikkunassa"
		},
		{ AcsMriKeys_db.ORIENT_LEFT,
            "Vasen reuna"
		},
		{ AcsMriKeys_db.ORIENT_RIGHT,
            "Oikea reuna"
		},
		{ AcsMriKeys_db.ORIENT_TOP,
            "Yl\u00e4reuna"
		},
		{ AcsMriKeys_db.ORIENT_BOTTOM,
            "Alareuna"
		},
		{ AcsMriKeys_db.REFRESH_TT,
            "Verest\u00e4\u00e4 Visual Explain -kuvion ajonaikaisilla tiedoilla"
		},
		{ AcsMriKeys_db.REQUEST_NEW_PLAN_TT,
            "Pyynt\u00f6, ett\u00e4 tietokantaohjelma harkitsisi uutta suunnitelmaa t\u00e4h\u00e4n k\u00e4skyyn"
		},
		{ AcsMriKeys_db.STATISTICS_AND_INDEX_ADVISORY,
            "Tilastotietojen ja hakemiston neuvontatoiminto"
		},
		{ AcsMriKeys_db.SEARCH_ICON_LABELS,
            "Haku"
		},
		{ AcsMriKeys_db.SHOW_OPTIMIZER_MESSAGE,
            "N\u00e4yt\u00e4 optimointitoiminnon sanomat"
		},
		{ AcsMriKeys_db.IN,
            "L\u00e4henn\u00e4"
		},
		{ AcsMriKeys_db.OUT,
            "Loitonna"
		},
		{ AcsMriKeys_db.FIT_WINDOW,
            "Sovita ikkunaan"
		},
		{ AcsMriKeys_db.INCREASE,
            "Kasvata"
		},
		{ AcsMriKeys_db.DECREASE,
            "V\u00e4henn\u00e4"
		},
		{ AcsMriKeys_db.FINAL_RESULT_LEFT,
            "Tulos vasemmassa reunassa"
		},
		{ AcsMriKeys_db.FINAL_RESULT_RIGHT,
            "Tulos oikeassa reunassa"
		},
		{ AcsMriKeys_db.FINAL_RESULT_TOP,
            "Tulos yl\u00e4reunassa"
		},
		{ AcsMriKeys_db.FINAL_RESULT_BOTTOM,
            "Tulos alareunassa"
		},
		{ AcsMriKeys_db.ARROW_LABEL,
            "Nuoliotsikot"
		},
		{ AcsMriKeys_db.ESTIMATED_PROCESSING_TIME,
            "Arvioitu k\u00e4sittelyaika"
		},
		{ AcsMriKeys_db.ESTIMATED_NUMBER_ROWS,
            "Arvioitu rivim\u00e4\u00e4r\u00e4"
		},
		{ AcsMriKeys_db.ACTUAL_NUMBER_ROWS,
            "Todellinen rivim\u00e4\u00e4r\u00e4"
		},
		{ AcsMriKeys_db.SMP_DEGREE,
            "SMP-aste"
		},
		{ AcsMriKeys_db.NONE,
            "Ei mit\u00e4\u00e4n"
		},
		{ AcsMriKeys_db.HIGHLIGHT_EXPENSIVE_ICONS,
            "Korosta kalliit kuvakkeet"
		},
		{ AcsMriKeys_db.ICON_LABELS,
            "Kuvakkeiden otsikot"
		},
		{ AcsMriKeys_db.ICON_TYPE,
            "Kuvakkeen laji"
		},
		{ AcsMriKeys_db.OBJECT_NAME,
            "Objektin nimi"
		},
		{ AcsMriKeys_db.HIGHLIGHT_INDEX_ADVISED,
            "Korosta suositeltu hakemisto"
		},
		{ AcsMriKeys_db.HIGHLIGHT_LPG,
            "Korosta LPG"
		},
		{ AcsMriKeys_db.HIGHLIGHT_MQT,
            "Muodostettujen kyselytaulukoiden korostus"
		},
		{ AcsMriKeys_db.REFRESH,
            "Verest\u00e4"
		},
		{ AcsMriKeys_db.AUXILIARY_IO_REQUESTS,
            "Ulkoiset siirr\u00e4nt\u00e4pyynn\u00f6t"
		},
		{ AcsMriKeys_db.CPU_TIME_USED,
            "K\u00e4ytetty keskusyksikk\u00f6aika"
		},
		{ AcsMriKeys_db.CURRENT_USER,
            "Nykyinen k\u00e4ytt\u00e4j\u00e4"
		},
		{ AcsMriKeys_db.DATE_STARTED,
            "Aloitusp\u00e4iv\u00e4m\u00e4\u00e4r\u00e4"
		},
		{ AcsMriKeys_db.DB_CPU_TIME_USED,
            "Tietokannan k\u00e4ytetty CPU-aika"
		},
		{ AcsMriKeys_db.DETAILED_STATUS,
            "Yksityiskohtainen tila"
		},
		{ AcsMriKeys_db.FUNCTION_TYPE,
            "Funktion laji"
		},
		{ AcsMriKeys_db.INTERACTIVE_TRANSACTIONS,
            "Vuorovaikutteiset tapahtumat"
		},
		{ AcsMriKeys_db.JOB_QUEUE_LIBRARY,
            "Ty\u00f6jonon kirjasto"
		},
		{ AcsMriKeys_db.JOB_QUEUE_NAME,
            "Ty\u00f6jonon nimi"
		},
		{ AcsMriKeys_db.JOB_QUEUE_PRIORITY,
            "Ty\u00f6jonon prioriteetti"
		},
		{ AcsMriKeys_db.JOB_SUBTYPE,
            "Alalaji"
		},
		{ AcsMriKeys_db.JOB_TYPE,
            "Laji"
		},
		{ AcsMriKeys_db.NAME,
            "Nimi"
		},
		{ AcsMriKeys_db.NUMBER,
            "Numero"
		},
		{ AcsMriKeys_db.SUBSYSTEM,
            "Alij\u00e4rjestelm\u00e4"
		},
		{
			AcsMriKeys_db.RUN_PRIORITY,
            "Ajoprioriteetti"
		},
		{ AcsMriKeys_db.SUBSYSTEM_LIBRARY,
            "Alij\u00e4rjestelm\u00e4n kirjasto"
		},
		{ AcsMriKeys_db.OUTPUT_QUEUE_PRIORITY,
            "Tulostusjonon prioriteetti"
		},
		{ AcsMriKeys_db.SYSTEM_POOL_ID,
            "J\u00e4rjestelm\u00e4varannon tunnus"
		},
		{ AcsMriKeys_db.TOTAL_RESPONSE_TIME,
            "Vasteaika yhteens\u00e4"
		},
		{ AcsMriKeys_db.USER,
            "K\u00e4ytt\u00e4j\u00e4"
		},
		{ AcsMriKeys_db.ALL_NAMES,
            "Kaikki nimet"
		},
		{ AcsMriKeys_db.JOB_QDIRSRV,
            "Qdirsrv - hakemistopalvelin"
		},
		{ AcsMriKeys_db.JOB_QRWTSRVR,
            "Qrwtsrvr - DRDA/DDM-palvelin"
		},
		{ AcsMriKeys_db.JOB_QXDARECVR,
            "Qxdarecvr - laajennettu ajonaikainen SQL-relaatiotietokanta"
		},
		{ AcsMriKeys_db.JOB_QYPSSRV,
            "Qypssrv - keskushallintaj\u00e4rjestelm\u00e4n palvelin"
		},
		{ AcsMriKeys_db.JOB_QZDASOINIT,
            "Qzdasoinit - tietokannan p\u00e4\u00e4konepalvelin"
		},
		{ AcsMriKeys_db.JOB_QSQSRVR,
            "Qsqsrvr - SQL-palvelin"
		},
		{ AcsMriKeys_db.JOB_QYPSJSVR,
            "Qypsjsvr - keskushallintaj\u00e4rjestelm\u00e4n palvelin"
		},
		{ AcsMriKeys_db.ALL_USERS,
            "Kaikki k\u00e4ytt\u00e4j\u00e4t"
		},
		{ AcsMriKeys_db.ALL_NUMBERS,
            "Kaikki numerot"
		},
		{
			AcsMriKeys_db.FILTER_WILDCARD_LIMIT,
            "Suodatinarvot voivat sis\u00e4lt\u00e4\u00e4 enint\u00e4\u00e4n kaksi yleismerkki\u00e4."
		},
		{
			AcsMriKeys_db.JOB_NUMBER_FILTER_NUMERIC,
            "Ty\u00f6n numeron suodattimen on oltava numeerinen arvo."
		},
		{
			AcsMriKeys_db.JOB_STATUS_IN_TRANSITION,
            "Siirtym\u00e4tilassa"
		},
		{
			AcsMriKeys_db.JOB_STATUS_WAIT_BINARY_SYNCH_IO,
            "Odottaa binaarisynkronista siirr\u00e4nt\u00e4\u00e4"
		},
		{
			AcsMriKeys_db.JOB_STATUS_WAIT_COMMUNICATION_IO,
            "Odottaa tietoliikennesiirr\u00e4nt\u00e4\u00e4"
		},
		{
			AcsMriKeys_db.JOB_STATUS_WAIT_SAVE_WHILE_ACTIVE,
            "Odottaa aktiivisena tallennuksen tarkistuskohtaa"
		},
		{
			AcsMriKeys_db.JOB_STATUS_WAIT_CONDITION,
            "Odottaa ehtoa"
		},
		{
			AcsMriKeys_db.JOB_STATUS_WAIT_CPI_COMMUNICATIONS_CALL,
            "Odottaa CPI-tietoliikenteen kutsua"
		},
		{
			AcsMriKeys_db.JOB_STATUS_WAIT_DEQUEUE,
            "Odottaa siirtoa pois jonosta"
		},
		{
			AcsMriKeys_db.JOB_STATUS_WAIT_DISKETTE_IO,
            "Odottaa levykesiirr\u00e4nt\u00e4\u00e4"
		},
		{
			AcsMriKeys_db.JOB_STATUS_DISCONNECTED,
            "Lyk\u00e4tty - Yhteys purettu"
		},
		{
			AcsMriKeys_db.JOB_STATUS_WAIT_WORKSTATION_IO,
            "Odottaa ty\u00f6asemasiirr\u00e4nt\u00e4\u00e4"
		},
		{
			AcsMriKeys_db.ENDED,
            "Lopetettu"
		},
		{
			AcsMriKeys_db.JOB_STATUS_INELIGIBLE,
            "Ep\u00e4kelpo"
		},
		{
			AcsMriKeys_db.JOB_STATUS_WAIT_END_OF_FILE,
            "Odottaa tiedoston loppua"
		},
		{
			AcsMriKeys_db.JOB_STATUS_ENDING,
            "Lopetus meneill\u00e4\u00e4n"
		},
		{
			AcsMriKeys_db.JOB_STATUS_WAIT_EVENT,
            "Odottaa tapahtumaa"
		},
		{
			AcsMriKeys_db.JOB_STATUS_SUSPENDED,
            "Keskeytetty"
		},
		{
			AcsMriKeys_db.JOB_STATUS_SUSPENDED_SYSTEM_REQUEST,
            "Lyk\u00e4tty - J\u00e4rjestelm\u00e4pyynt\u00f6"
		},
		{
			AcsMriKeys_db.JOB_STATUS_WAIT_LOCK,
            "Odottaa lukitusta"
		},
		{
			AcsMriKeys_db.JOB_STATUS_HELD_WHILE_RUNNING,
            "Pid\u00e4tetty ajon aikana"
		},
		{
			AcsMriKeys_db.JOB_STATUS_WAIT_INTERSYSTEM_COMMUNICATION_IO,
            "Odottaa ICF-tiedoston siirr\u00e4nt\u00e4\u00e4"
		},
		{
			AcsMriKeys_db.JOB_STATUS_INITIAL_THREAD_HELD,
            "Alkus\u00e4ie pid\u00e4tetty"
		},
		{
			AcsMriKeys_db.JOB_STATUS_WAIT_JAVA_PROGRAM,
            "Odottaa Java-ohjelmaa"
		},
		{
			AcsMriKeys_db.JOB_STATUS_WAIT_MULTIPLE_FILE_IO,
            "Odottaa usean tiedoston siirr\u00e4nt\u00e4\u00e4"
		},
		{
			AcsMriKeys_db.JOB_STATUS_MESSAGE_WAITING,
            "Sanoma odottaa"
		},
		{
			AcsMriKeys_db.JOB_STATUS_WAIT_MUTEX,
            "Odottaa mutex-toimintoa"
		},
		{
			AcsMriKeys_db.JOB_STATUS_WAIT_MIXED_FILE_IO,
            "Odottaa monilaitetiedoston siirr\u00e4nt\u00e4\u00e4"
		},
		{
			AcsMriKeys_db.JOB_STATUS_WAIT_OPTICAL_IO,
            "Odottaa optista siirr\u00e4nt\u00e4\u00e4"
		},
		{
			AcsMriKeys_db.JOB_STATUS_WAIT_OSI_COMMUNICATIONS_SUBSYSTEM,
            "Odottaa OSI-tietoliikennealij\u00e4rjestelm\u00e4\u00e4"
		},
		{
			AcsMriKeys_db.JOB_STATUS_WAIT_PRINTER_IO,
            "Odottaa kirjoitinsiirr\u00e4nt\u00e4\u00e4"
		},
		{
			AcsMriKeys_db.JOB_STATUS_WAIT_REQUEST,
            "Odottaa pyynt\u00f6\u00e4"
		},
		{
			AcsMriKeys_db.JOB_STATUS_RUNNING,
            "ajo"
		},
		{
			AcsMriKeys_db.JOB_STATUS_WAIT_SELECTION,
            "Odottaa valintaa"
		},
		{
			AcsMriKeys_db.JOB_STATUS_WAIT_SEMAPHORE,
            "Odottaa opastinta"
		},
		{
			AcsMriKeys_db.JOB_STATUS_STOPPED_SIGNAL,
            "Signaalin lopettama"
		},
		{
			AcsMriKeys_db.JOB_STATUS_WAIT_SIGNAL,
            "Odottaa signaalia"
		},
		{
			AcsMriKeys_db.JOB_STATUS_WAIT_SAVE_FILE,
            "Odottaa talletiedostoa"
		},
		{
			AcsMriKeys_db.JOB_STATUS_WAIT_TAPE_IO,
            "Odottaa nauhasiirr\u00e4nt\u00e4\u00e4"
		},
		{
			AcsMriKeys_db.JOB_STATUS_WAIT_THREAD,
            "Odottaa s\u00e4iett\u00e4"
		},
		{
			AcsMriKeys_db.JOB_STATUS_WAIT_TIME_INTERVAL,
            "Odottaa aikav\u00e4li\u00e4"
		},
		{
			AcsMriKeys_db.JOB_STATUS_DELAYED_SECONDS,
              "Lyk\u00e4tty %1$s sekuntia"
		},
		{
			AcsMriKeys_db.JOB_STATUS_DELAYED_UNTIL,
              "Lyk\u00e4tty %1$s asti"
		},
		{ AcsMriKeys_db.COMMAND,
              "Komento"
		},
		{ AcsMriKeys_db.DELAY_JOB,
              "Ty\u00f6n lykk\u00e4ys (DLYJOB)"
		},
		{
			AcsMriKeys_db.TRANSFER_GROUP_JOB,
              "Rinnakkaisty\u00f6h\u00f6n siirto (TFRGRPJOB)"
		},
		{
			AcsMriKeys_db.REBUILDING_INDEX,
            "Hakemiston uudelleenmuodostus (saantipolku)"
		},
		{ AcsMriKeys_db.WORKSTATION_IO,
              "Ty\u00f6aseman siirr\u00e4nt\u00e4"
		},
		{ AcsMriKeys_db.LOG,
            "Loki"
		},
		{ AcsMriKeys_db.SYSTEM_MENU,
            "Ohjausvalikko"
		},
		{ AcsMriKeys_db.MULTIPLE_REQUESTER_TERMINAL,
              "Monipyynt\u00f6p\u00e4\u00e4te (MRT)"
		},
		{ AcsMriKeys_db.PROGRAM,
            "Ohjelma"
		},
		{ AcsMriKeys_db.SPECIAL,
            "Erikoinen"
		},
		{ AcsMriKeys_db.IMMEDIATE,
            "Heti"
		},
		{
			AcsMriKeys_db.PROCEDURE_START_REQUEST,
            "Toimintosarjan aloituspyynt\u00f6"
		},
		{ AcsMriKeys_db.MACHINE_SERVER,
              "Konepalvelin"
		},
		{ AcsMriKeys_db.PRESTART,
            "Ennen aloitusta"
		},
		{ AcsMriKeys_db.PRINT_DRIVER,
            "Kirjoitinohjain"
		},
		{
			AcsMriKeys_db.ALTERNATE_SPOOL_USER,
            "Vaihtoehtoisen sivuajoty\u00f6n k\u00e4ytt\u00e4j\u00e4"
		},
		{ AcsMriKeys_db.AUTOSTART,
              "Automaattinen aloitus"
		},
		{ AcsMriKeys_db.BATCH,
              "Er\u00e4ajo"
		},
		{ AcsMriKeys_db.INTERACTIVE,
              "Vuorovaikutteinen"
		},
		{ AcsMriKeys_db.SYSTEM,
            "J\u00e4rjestelm\u00e4"
		},
		{
			AcsMriKeys_db.SUBSYSTEM_MONITOR,
            "Alij\u00e4rjestelm\u00e4n valvontaohjelma"
		},
		{
			AcsMriKeys_db.SPOOLED_READER,
            "Sivuajon lukuohjelma"
		},
		{
			AcsMriKeys_db.SPOOLED_WRITER,
            "Sivuajon kirjoitusohjelma"
		},
		{
			AcsMriKeys_db.SYSTEM_SCPF,
            "J\u00e4rjestelm\u00e4 (SCPF)"
		},
		{ AcsMriKeys_db.ERROR,
            "Virhe"
		},
		{ AcsMriKeys_db.EXCEPTION,
            "Poikkeus"
		},
		{
			AcsMriKeys_db.RETRIEVING_LIST_FROM_SYSTEM,
              "Luettelon nouto j\u00e4rjestelm\u00e4st\u00e4 on meneill\u00e4\u00e4n..."
		},
		{
			AcsMriKeys_db.COMPLETE_NO_RESULTS,
            "Valmis - ei tuloksia"
		},
		{
			AcsMriKeys_db.COMPLETE_FILTERED,
            "Valmis - suodatetut tulokset"
		},
		{
			AcsMriKeys_db.COMPLETE,
            "Valmis"
		},
		{
			AcsMriKeys_db.INCOMPLETE,
            "Keskener\u00e4inen"
		},
		{ AcsMriKeys_db.HIDE_FILTERS,
            "Piilota suodattimet"
		},
		{ AcsMriKeys_db.FILTERS,
            "Suodattimet"
		},
		{ AcsMriKeys_db.SHOW_FILTERS,
            "N\u00e4yt\u00e4 suodattimet"
		},
		{ AcsMriKeys_db.JOB_NAME,
              "Ty\u00f6n nimi"
		},
		{ AcsMriKeys_db.JOB_USER,
              " Ty\u00f6n k\u00e4ytt\u00e4j\u00e4"
		},
		{ AcsMriKeys_db.JOB_NUMBER,
              "Ty\u00f6n numero"
		},
		{ AcsMriKeys_db.CURRENT_USER_NUMBER,
              "Nykyinen k\u00e4ytt\u00e4j\u00e4"
		},
		{ AcsMriKeys_db.BROWSE,
            "Selaa..."
		},
		{ AcsMriKeys_db.APPLY,
            "K\u00e4yt\u00e4"
		},
		{
			AcsMriKeys_db.SQL_STATEMENT_AND_DETAILS,
            "SQL-k\u00e4sky ja tiedot"
		},
		{
			AcsMriKeys_db.COLUMNS_AVAILABLE_FOR_DISPLAY_NAME,
              "N\u00e4ytett\u00e4viss\u00e4 olevat sarakkeet"
		},
		{ AcsMriKeys_db.SELECT_COLUMNS,
            "Valitse sarakkeet"
		},
		{
			AcsMriKeys_db.ADD_BEFORE,
            "Lis\u00e4\u00e4 edelle -->"
		},
		{
			AcsMriKeys_db.ADD_AFTER,
            "Lis\u00e4\u00e4 per\u00e4\u00e4n -->"
		},
		{ AcsMriKeys_db.REMOVE,
              "Poista <--"
		},
		{
			AcsMriKeys_db.MOVE_DOWN,
            "Siirr\u00e4 alasp\u00e4in"
		},
		{
			AcsMriKeys_db.MOVE_UP,
            "Siirr\u00e4 yl\u00f6sp\u00e4in"
		},
		{
			AcsMriKeys_db.BROWSE_USERS,
            "K\u00e4ytt\u00e4jien selaus"
		},
		{
			AcsMriKeys_db.STATUS_RETRIEVING_RESULTS,
              "Luettelon nouto j\u00e4rjestelm\u00e4st\u00e4 on meneill\u00e4\u00e4n..."
		},
		{ AcsMriKeys_db.STATUS_CLICK_APPLY,
              "Lataa luettelo valitsemalla K\u00e4yt\u00e4 tai Verest\u00e4"
		},
		{
			AcsMriKeys_db.COMPLETE_FAILED,
            "Valmis - tulosten nouto ei onnistunut. Katso lis\u00e4tietoja lokista"
		},
		{
			AcsMriKeys_db.SHOW_DETAILS,
            "N\u00e4yt\u00e4 tiedot"
		},
		{
			AcsMriKeys_db.END_JOB,
              "Lopeta ty\u00f6..."
		},
		{
			AcsMriKeys_db.END_JOB_PROMPT,
            "Haluatko varmasti lopettaa ty\u00f6n %1$s heti?\r\n\r\nHuomautus: Navigator for i -ohjelmalla voit m\u00e4\u00e4ritt\u00e4\u00e4 lis\u00e4valintoja."
		},
		{
			AcsMriKeys_db.JOB_ENDED_SUCCESSFULLY,
            "Ty\u00f6n p\u00e4\u00e4tt\u00e4minen on onnistunut"
		},
		{
			AcsMriKeys_db.STATEMENT_TEXT_DO_NOT_DISPLAY,
            "K\u00e4skyn teksti ei n\u00e4y"
		},
		{
			AcsMriKeys_db.CURSQL_QUALIFIED_JOB_NAME,
            "Ty\u00f6"
		},
		{
			AcsMriKeys_db.CURSQL_SERVER_MODE_CONNECTING_JOB,
            "Palvelintilan yhteydenmuodostusty\u00f6"
		},
		{
			AcsMriKeys_db.CURSQL_SERVER_MODE_CONNECTED_THREAD,
            "Palvelintilan yhdistetty-s\u00e4ie"
		},
		{
			AcsMriKeys_db.CURSQL_RETRIEVAL_TIME,
            "SQL-tietojen noutoaika"
		},
		{
			AcsMriKeys_db.CURSQL_HEADING_ENVIRONMENT,
            "Ymp\u00e4rist\u00f6"
		},
		{
			AcsMriKeys_db.CURSQL_DATABASE_NAME,
            "Relaatiotietokanta"
		},
		{
			AcsMriKeys_db.CURSQL_QUERY_OPTIONS_SCHEMA,
            "Kyselyasetusten skeema"
		},
		{
			AcsMriKeys_db.CURSQL_INTERFACE_TYPE,
            "Liittym\u00e4n laji"
		},
		{
			AcsMriKeys_db.CURSQL_INTERFACE_NAME,
            "Liittym\u00e4n nimi"
		},
		{
			AcsMriKeys_db.CURSQL_INTERFACE_LEVEL,
            "Liittym\u00e4n versio"
		},
		{ AcsMriKeys_db.CURSQL_CLIENT_USER,
            "Ty\u00f6aseman k\u00e4ytt\u00e4j\u00e4"
		},
		{
			AcsMriKeys_db.CURSQL_CLIENT_ACCOUNTING_STRING,
            "Ty\u00f6aseman seurantamerkkijono"
		},
		{
			AcsMriKeys_db.CURSQL_CLIENT_APPLICATION,
            "Ty\u00f6aseman sovellus"
		},
		{
			AcsMriKeys_db.CURSQL_CLIENT_PROGRAM,
            "Ty\u00f6aseman ohjelma"
		},
		{
			AcsMriKeys_db.CURSQL_CLIENT_WORKSTATION,
            "Pyynt\u00f6ty\u00f6asema"
		},
		{
			AcsMriKeys_db.CURSQL_CLIENT_IPV4_ADDRESS,
            "Ty\u00f6aseman IP-osoite (IPv4)"
		},
		{
			AcsMriKeys_db.CURSQL_CLIENT_IPV6_ADDRESS,
            "Ty\u00f6aseman IP-osoite (IPv6)"
		},
		{
			AcsMriKeys_db.CURSQL_LOCAL_PORT,
            "Paikallisportti"
		},
		{
			AcsMriKeys_db.CURSQL_CLIENT_PORT,
            "Ty\u00f6aseman portti"
		},
		{
			AcsMriKeys_db.CURSQL_CLIENT_HOST_NAME,
            "Ty\u00f6aseman konenimi"
		},
		{
			AcsMriKeys_db.CURSQL_HEADING_STATEMENT,
            "K\u00e4sky"
		},
		{
			AcsMriKeys_db.CURSQL_STATEMENT_STATUS,
            "K\u00e4skyn tila"
		},
		{
			AcsMriKeys_db.CURSQL_STATEMENT_NAME,
            "K\u00e4skyn nimi"
		},
		{
			AcsMriKeys_db.CURSQL_STATEMENT_TIMESTAMP_START,
            "K\u00e4skyn aloitusaika"
		},
		{
			AcsMriKeys_db.CURSQL_STATEMENT_CCSID,
            "K\u00e4skyn CCSID-tunnus"
		},
		{
			AcsMriKeys_db.CURSQL_STATEMENT_LENGTH,
            "K\u00e4skyn pituus"
		},
		{
			AcsMriKeys_db.CURSQL_ROUTINE_NAME,
            "Rutiinin nimi"
		},
		{
			AcsMriKeys_db.CURSQL_ROUTINE_SCHEMA,
            "Rutiinin skeema"
		},
		{
			AcsMriKeys_db.CURSQL_ROUTINE_TYPE,
            "Rutiinin laji"
		},
		{
			AcsMriKeys_db.CURSQL_HEADING_RESOURCE,
            "Resurssi"
		},
		{
			AcsMriKeys_db.CURSQL_OPEN_CURSORS,
            "Avoimet SQL-kohdistimet"
		},
		{
			AcsMriKeys_db.CURSQL_PSEUDO_CLOSED_CURSORS,
            "N\u00e4enn\u00e4issuljetut SQL-kohdistimet"
		},
		{
			AcsMriKeys_db.CURSQL_CURRENT_LOB_LOCATOR_COUNT,
            "LOB-paikantimien lukum\u00e4\u00e4r\u00e4"
		},
		{
			AcsMriKeys_db.CURSQL_CURRENT_DESCRIPTOR_COUNT,
            "Kuvainten lukum\u00e4\u00e4r\u00e4"
		},
		{
			AcsMriKeys_db.CURSQL_CURRENT_CLI_HANDLE_COUNT,
            "CLI-toimintojen lukum\u00e4\u00e4r\u00e4"
		},
		{
			AcsMriKeys_db.CURSQL_FULL_OPEN_CURSORS,
            "T\u00e4ysin avatut SQL-kohdistimet (kumulatiivinen)"
		},
		{
			AcsMriKeys_db.CURSQL_PSUEDO_OPEN_CURSORS,
            "N\u00e4enn\u00e4isavatut SQL-kohdistimet (kumulatiivinen)"
		},
		{
			AcsMriKeys_db.CURSQL_SQL_ACTIVATION_GROUP_COUNT,
            "Aktivointiryhmien m\u00e4\u00e4r\u00e4 (kumulatiivinen)"
		},
		{
			AcsMriKeys_db.CURSQL_AVAILABLE_RESULT_SETS_COUNT,
            "K\u00e4ytett\u00e4viss\u00e4 olevat tulosjoukot"
		},
		{
			AcsMriKeys_db.CURSQL_UNCLAIMED_RESULT_SETS_COUNT,
            "K\u00e4ytt\u00e4m\u00e4tt\u00f6m\u00e4t tulosjoukot (kumulatiivinen)"
		},
		{
			AcsMriKeys_db.CURSQL_HEADING_OBJECT,
            "Objekti"
		},
		{
			AcsMriKeys_db.CURSQL_OBJECT_NAME,
            "Objektin nimi"
		},
		{
			AcsMriKeys_db.CURSQL_OBJECT_TYPE,
            "Objektin laji"
		},
		{
			AcsMriKeys_db.INTERFACE_NAME_CA400_WIN32,
            "IBM System i Access for Windows"
		},
		{
			AcsMriKeys_db.INTERFACE_NAME_ODBC_WIN64,
            "IBM System i Access for Windows 64-bit"
		},
		{
			AcsMriKeys_db.INTERFACE_NAME_LINUX32,
            "IBM System i Access for Linux"
		},
		{
			AcsMriKeys_db.INTERFACE_NAME_LINUX64,
            "IBM System i Access for Linux 64-bit"
		},
		{
			AcsMriKeys_db.INTERFACE_TYPE_IBMDA400,
            "IBMDA400 OLE DB Provider"
		},
		{
			AcsMriKeys_db.INTERFACE_TYPE_IBMDASQL,
            "IBMDASQL OLE DB Provider"
		},
		{
			AcsMriKeys_db.INTERFACE_TYPE_IBMDARLA,
            "IBMDARLA OLE DB Provider"
		},
		{
			AcsMriKeys_db.INTERFACE_TYPE_DOT_NET,
            ".NET-palvelu"
		},
		{
			AcsMriKeys_db.INTERFACE_NAME_JAVA_DEV_KIT,
            "IBM Developer Kit for Java JDBC Driver"
		},
		{
			AcsMriKeys_db.INTERFACE_NAME_JAVA_TOOLBOX,
            "IBM Toolbox for Java"
		},
		{
			AcsMriKeys_db.INTERFACE_NAME_XDA,
            "Extended Data Access"
		},
		{
			AcsMriKeys_db.INTERFACE_LEVEL_VRM_SP_SP,
              "V%1$sR%2$sM%3$s JDBC PTF %4$s CLI PTF %5$s"
		},
		{
			AcsMriKeys_db.INTERFACE_LEVEL_VR_FIXPACK,
              "V%1$sR%2$s korjauspaketti %3$s"
		},
		{
			AcsMriKeys_db.INTERFACE_LEVEL_VRM_SP,
              "V%1$sR%2$sM%3$s p\u00e4ivityspaketti %4$s"
		},
		{
			AcsMriKeys_db.INTERFACE_LEVEL_VRM_PT,
              "V%1$sR%2$sM%3$s PTF %4$s"
		},
		{
			AcsMriKeys_db.CURRENTLY_RUNNING,
            "Ajossa"
		},
		{
			AcsMriKeys_db.COMPLETED,
            "Valmis"
		},
		{ AcsMriKeys_db.SERVICE_PROGRAM,
            "Palveluohjelma"
		},
		{ AcsMriKeys_db.DETAIL_COLUMN_HEADING,
            "Tiedot"
		},
		{
			AcsMriKeys_db.VALUE_COLUMN_HEADING,
            "Arvo"
		},
		{
			AcsMriKeys_db.NO_STATEMENT_AVAILABLE,
            "K\u00e4skyj\u00e4 ei ole k\u00e4ytett\u00e4viss\u00e4"
		},
		{
			AcsMriKeys_db.SQL_DETAILS_FOR_JOB,
              "T\u00f6iden SQL-tiedot - %1$s"
		},
		{
			AcsMriKeys_db.NO_SQL_FOUND_IN_CURRENT_JOB,
			"Valittu ty\u00f6 ei sis\u00e4ll\u00e4 Visual Explain -ohjelman ajon edellytt\u00e4mi\u00e4 tietoja.  K\u00e4sky ei ehk\u00e4 ollut kysely, kysely on jo ajettu tai kyselyn optimointitoiminnolla ei ollut tietoja, joita kyselyn ajo  Visual Explain -ohjelmassa edellytt\u00e4\u00e4."
		},
		{
			AcsMriKeys_db.NO_HITS_FOUND,
              "Kohteelle %1$s ei l\u00f6ytynyt vastineita"
		},
		{
			AcsMriKeys_db.FOUND_HITS_OUT_OF_MANY,
              "Kohteelle %3$s l\u00f6ytyi %1$s vastinetta %2$s solmussa"
		},
		{
			AcsMriKeys_db.FOUND_HITS_OUT_OF_ONE,
              "Kohteelle %3$s l\u00f6ytyi %1$s vastinetta %2$s solmussa"
		},
		{
			AcsMriKeys_db.FOUND_HIT_OUT_OF_MANY,
              "Kohteelle %3$s l\u00f6ytyi %1$s vastine %2$s solmussa"
		},
		{
			AcsMriKeys_db.FOUND_HIT_OUT_OF_ONE,
              "Kohteelle %3$s l\u00f6ytyi %1$s vastine %2$s solmussa"
		},
		{
			AcsMriKeys_db.SEARCHING,
            "Haku on meneill\u00e4\u00e4n..."
		},
		{
			AcsMriKeys_db.SEARCH_TIP,
            "Hakualue sis\u00e4lt\u00e4\u00e4 m\u00e4\u00e4ritetaulukon. Kun Enter-n\u00e4pp\u00e4int\u00e4 painetaan, vastineiden iterointi alkaa."
		},
		{
			AcsMriKeys_db.INCREASE_HORIZONTAL_SPACE,
            "Kasvattaa kuvakkeiden vaakasuuntaisia v\u00e4lej\u00e4"
		},
		{
			AcsMriKeys_db.DECREASE_HORIZONTAL_SPACE,
            "V\u00e4hent\u00e4\u00e4 kuvakkeiden vaakasuuntaisia v\u00e4lej\u00e4"
		},
		{
			AcsMriKeys_db.INCREASE_VERTICAL_SPACE,
            "Kasvattaa kuvakkeiden pystysuuntaisia v\u00e4lej\u00e4"
		},
		{
			AcsMriKeys_db.DECREASE_VERTICAL_SPACE,
            "V\u00e4hent\u00e4\u00e4 kuvakkeiden pystysuuntaisia v\u00e4lej\u00e4"
		},
		{
			AcsMriKeys_db.DISPLAY_LABELS_BY_TIME,
            "N\u00e4ytt\u00e4\u00e4 nuoliotsikot, jotka ilmaisevat k\u00e4sittelyajan"
		},
		{
			AcsMriKeys_db.DISPLAY_LABELS_BY_EST_ROWS,
            "N\u00e4ytt\u00e4\u00e4 nuoliotsikot, jotka ilmaisevat valittujen rivien m\u00e4\u00e4r\u00e4n"
		},
		{
			AcsMriKeys_db.DISPLAY_LABELS_BY_SMP,
            "N\u00e4ytt\u00e4\u00e4 nuoliotsikot, jotka ilmaisevat k\u00e4ytetyn monik\u00e4sittelyn asteen"
		},
		{
			AcsMriKeys_db.HIDE_ARRAW_LABELS,
            "Piilota nuoliotsikot"
		},
		{
			AcsMriKeys_db.DISPLAY_LABELS_BY_ICON_TYPE,
            "N\u00e4ytt\u00e4\u00e4 kuvakkeen lajin osoittavat otsikot kuvakkeissa"
		},
		{
			AcsMriKeys_db.DISPLAY_LABELS_BY_OBJECT_NAME,
            "N\u00e4ytt\u00e4\u00e4 objektin nimen osoittavat otsikot kuvakkeissa"
		},
		{
			AcsMriKeys_db.HIGHLIGHT_BY_PROCESSING_TIME,
            "Korostaa kuvakkeet, joiden arvioitu k\u00e4sittelyaika on suurin"
		},
		{
			AcsMriKeys_db.HIGHLIGHT_BY_SEL_ROWS,
            "Korostaa kuvakkeet, joissa arvioidaan olevan eniten valittuja rivej\u00e4"
		},
		{
			AcsMriKeys_db.HIGHLIGHT_BY_ACT_ROWS,
            "Korostaa kuvakkeet, joissa on eniten valittuja rivej\u00e4"
		},
		{
			AcsMriKeys_db.HIGHLIGHT_BY_INDEX,
            "Korostaa kuvakkeet, joiden kohdalla hakemiston luontia suositellaan"
		},
		{
			AcsMriKeys_db.HIGHLIGHT_BY_LPG,
            "Korostaa kuvakkeet, joiden kohdalla predikaatteja on k\u00e4ytetty varhain liitoskyselyist\u00e4"
		},
		{
			AcsMriKeys_db.ADVISOR,
            "Neuvontatoiminto"
		},
		{
			AcsMriKeys_db.DISPLAY_QUERY_ENVIRONMENT,
            "N\u00e4yt\u00e4 kysely-ymp\u00e4rist\u00f6"
		},
		{
			AcsMriKeys_db.REQUEST_NEW_PLAN,
            "Uuden suunnitelman pyynt\u00f6"
		},
		{
			AcsMriKeys_db.IGNORE_CASE,
            "Kirjainkoon ohitus"
		},
		{
			AcsMriKeys_db.EXPECTED_SEMICOLON,
            "Odotettiin puolipistett\u00e4"
		},
		{
			AcsMriKeys_db.UNEXPECTED_EMPTY_BLOCKSTACK,
            "Lohkon pino on odottamattomasti tyhj\u00e4"
		},
		{
			AcsMriKeys_db.UNEXPECTED_END_OF_INPUT,
            "Sy\u00f6tteen loppu on saavutettu ennen odotettua arvoa"
		},
		{
			AcsMriKeys_db.UNEXPECTED_LABEL,
			  "T\u00e4ll\u00e4 %1$s-k\u00e4skyll\u00e4 n\u00e4ytt\u00e4\u00e4 olevan otsikko, mutta se ei tue otsikoita"
		},
		{
			AcsMriKeys_db.UNEXPECTED_TOKEN,
              "Odottamaton sanake %1$s, odotettiin sanaketta %2$s"
		},
		{
			AcsMriKeys_db.PARSE_EXCEPTION_MESSAGE,
              "%1$s rivill\u00e4 %2$d loppuu sarakkeeseen %3$d"
		},
		{ AcsMriKeys_db.N_BYTES,
            "%1$s tavua"
		},
		{ AcsMriKeys_db.N_KB,
            "%1$s kt"
		},
		{ AcsMriKeys_db.N_MB,
            "%1$s Mt"
		},
		{ AcsMriKeys_db.N_GB,
            "%1$s Gt"
		},
		{ AcsMriKeys_db.N_TB,
            "%1$s Tt"
		},
		{ AcsMriKeys_db.N_PB,
            "%1$s Pt"
		},
		{ AcsMriKeys_db.N_EB,
            "%1$s Et"
		},
		{
			AcsMriKeys_db.PARSEEXC_UNEXP1,
            "Odottamaton merkkijono %1$s rivill\u00e4 %2$d loppuu sarakkeeseen %3$d"
		},
		{ AcsMriKeys_db.JDBC_SYSTEM_TAB,
            "J\u00e4rjestelm\u00e4"
		},
		{ AcsMriKeys_db.JDBC_FORMAT_TAB,
            "Muoto"
		},
		{ AcsMriKeys_db.JDBC_PACKAGE_TAB,
            "Paketti"
		},
		{ AcsMriKeys_db.JDBC_PERFORMANCE_TAB,
            "Suoritusteho"
		},
		{ AcsMriKeys_db.JDBC_LANGUAGE_TAB,
            "Kieli"
		},
		{ AcsMriKeys_db.JDBC_TRANSLATION_TAB,
            "K\u00e4\u00e4nn\u00f6s"
		},
		{ AcsMriKeys_db.JDBC_OTHER_TAB,
            "Muu"
		},
		{ AcsMriKeys_db.JDBC_RESTORE_DEFAULTS,
              "Palauta oletusarvot"
		},
		{
			AcsMriKeys_db.JDBC_MSG_CONFIRM_RESTORE2DEFT,
            "Haluatko varmasti palauttaa kaikki JDBC-asetukset oletusarvoihinsa?"
		},
		{
			AcsMriKeys_db.JDBC_LANG_AFR,
              "Afrikaans (afr)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_SQI,
              "Albania (sqi)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_ARA,
              "Arabia (ara)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_NLB,
              "Hollanti (Belgia) (nlb)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_FRB,
              "Ranska (Belgia) (frb)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_ENB,
              "Englanti (Belgia) (enb)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_PTB,
              "Portuglai (Brasilia) (ptb)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_BGR,
              "Bulgaria (bgr)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_BEL,
              "Valkoven\u00e4j\u00e4 (bel)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_FRC,
              "Ranska (Kanada) (frc)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_CAT,
              "Katalaani (cat)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_HRV,
              "Koratia (hrv)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_CSY,
              "T\u0161ekki (csy)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_DAN,
              "Tanska (dan)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_NLD,
              "Hollanti (nld)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_ENA,
              "Englanti (Australia) (ena)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_ENG,
              "Englanti (Yhdistynyt kuningaskunta) (eng)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_ENU,
              "Englanti  (Yhdysvallat) (enu)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_ENP,
              "Englanti (suuraakkoset) (enp)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_EST,
              "Eesti (est)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_FAR,
              "Farsi (far)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_FIN,
              "Suomi (fin)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_FRA,
              "Ranska (fra)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_DEU,
              "Saksa (deu)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_ELL,
              "Kreikka (ell)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_HEB,
              "Heprea (heb)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_HUN,
              "Unkari (hun)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_ISL,
              "Islanti (isl)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_GAE,
              "Gaeli (Irlanti) (gae)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_ITA,
              "Italia (ita)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_JPN,
              "Japani (katakana) (jpn)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_KOR,
              "Korea (kor)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_LAO,
              "Lao (lao)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_LVA,
              "Latvia (lva)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_LTU,
              "Liettua (ltu)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_MKD,
              "Makedonia (mkd)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_NOR,
              "Norja (Bokmal) (nor)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_NON,
              "Norja (Nynorsk) (non)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_PLK,
              "Puola (plk)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_PTG,
              "Portugali (ptg)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_RMS,
              "Retoromaani (rms)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_ROM,
              "Romania (rom)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_RUS,
              "Ven\u00e4j\u00e4 (rus)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_SRB,
              "Serbia (kyrillinen) (srb)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_SRL,
              "Serbia (latinalainen) (srl)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_CHS,
              "Kiina (yksinkertaistettu) (chs)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_SKY,
              "Slovakki (sky)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_SLO,
              "Sloveeni (slo)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_ESP,
              "Espanja (esp)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_SVE,
              "Ruotsi (sve)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_FRS,
              "Ranska (Sveitsi) (frs)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_DES,
              "Saksa (Sveitsi) (des)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_ITS,
              "Italia (Sveitsi) (its)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_THA,
              "Thai (tha)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_CHT,
              "Kiina (perinteinen) (cht)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_TRK,
              "Turkki (trk)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_UKR,
              "Ukraina (ukr)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_URD,
              "Urdu (urd)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_VIE,
              "Vietnam (vie)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_SORT_NONE,
            "Ei mit\u00e4\u00e4n (lajittelu heksadesimaaliarvon mukaan)"
		},
		{
			AcsMriKeys_db.JDBC_LANG_SORT_SHAREDWT,
            "Sama-arvoisten merkkien taulukko"
		},
		{
			AcsMriKeys_db.JDBC_LANG_SORT_UNIQUEWT,
            "Ainutarvoisten merkkien taulukko"
		},
		{
			AcsMriKeys_db.JDBC_LANG_SORTSEQ_TABLE,
            "Lajitteluj\u00e4rjestystaulukko:"
		},
		{
			AcsMriKeys_db.JDBC_LANG_LANGID,
            "Kielitunnus:"
		},
		{
			AcsMriKeys_db.JDBC_MSG_SELECT_ITEM_FIRST,
            "Valitse ensin kohde taulukosta."
		},
		{
			AcsMriKeys_db.JDBC_SET_DEFAULT,
              "Aseta oletusarvoksi"
		},
		{
			AcsMriKeys_db.JDBC_XLATE65535,
              "Muunna CCSID-tunnus 65535"
		},
		{
			AcsMriKeys_db.JDBC_INTERPRET_HEXASBIN,
              "Tulkitse SQL-heksadesimaalivakiot binaaritiedoiksi"
		},
		{
			AcsMriKeys_db.JDBC_CONFIG_MGR_TITLE,
              "JDBC Configurations Manager"
		},
		{
			AcsMriKeys_db.JDBC_ADD_CONFIG_TITLE,
              "Lis\u00e4\u00e4 JDBC-kokoonpano"
		},
		{
			AcsMriKeys_db.JDBC_COPY_SETTINGS_TITLE,
              "Kopioi JDBC-kokoonpano"
		},
		{
			AcsMriKeys_db.JDBC_RENAME_SETTINGS_TITLE,
              "Nime\u00e4 JDBC-kokoonpano uudelleen"
		},
		{ AcsMriKeys_db.JDBC_DEFAULT_SETTINGS_DESC,
              "Oletusasetukset"
		},
		{
			AcsMriKeys_db.JDBC_USE_SERVER_LIBL,
              "K\u00e4yt\u00e4 palvelinty\u00f6n kirjastoluetteloa"
		},
		{
			AcsMriKeys_db.JDBC_CONCURRENTACCESS_NS,
              "Ei m\u00e4\u00e4ritetty"
		},
		{
			AcsMriKeys_db.JDBC_CONCURRENTACCESS_UCC,
              "Vahvistettujen k\u00e4ytt\u00f6"
		},
		{
			AcsMriKeys_db.JDBC_CONCURRENTACCESS_WO,
              "Tuloksen odotus"
		},
		{
			AcsMriKeys_db.JDBC_CONCURRENTACCESS_SLR,
              "Ohita lukitut rivit"
		},
		{
			AcsMriKeys_db.JDBC_CURSOR_ASENSITIVE,
              "Optimointitoiminnon hallitsema (ASENSITIVE)"
		},
		{
			AcsMriKeys_db.JDBC_CURSOR_SENSITIVE,
              "Tietomuutokset n\u00e4kyv\u00e4t kohdistimen avauksen j\u00e4lkeen (SENSITIVE)"
		},
		{
			AcsMriKeys_db.JDBC_CURSOR_INSENSITIVE,
              "K\u00e4yt\u00e4 tilap\u00e4istulosta, muutokset eiv\u00e4t n\u00e4y (INSENSITIVE)"
		},
		{ AcsMriKeys_db.JDBC_ROUND_CEILING,
            "Yl\u00e4raja"
		},
		{ AcsMriKeys_db.JDBC_ROUND_DOWN,
            "Alasp\u00e4in"
		},
		{ AcsMriKeys_db.JDBC_ROUND_FLOOR,
            "Alaraja"
		},
		{
			AcsMriKeys_db.JDBC_ROUND_HALF_DOWN,
            "Puoliv\u00e4list\u00e4 alasp\u00e4in"
		},
		{
			AcsMriKeys_db.JDBC_ROUND_HALF_EVEN,
            "Puoliv\u00e4list\u00e4 tasan"
		},
		{
			AcsMriKeys_db.JDBC_ROUND_HALF_UP,
            "Puoliv\u00e4list\u00e4 yl\u00f6sp\u00e4in"
		},
		{ AcsMriKeys_db.JDBC_ROUND_UP,
            "Yl\u00f6sp\u00e4in"
		},
		{
			AcsMriKeys_db.JDBC_SCHEMA_LIST_TOOLTIP,
              "M\u00e4\u00e4ritt\u00e4\u00e4 palvelinty\u00f6n skeemaluetteloon lis\u00e4tt\u00e4v\u00e4n skeemaluettelon. Skeemojen nimet voi erotella v\u00e4lily\u00f6nneill\u00e4 tai pilkuilla. J\u00e4rjestelm\u00e4 k\u00e4ytt\u00e4\u00e4 skeemaluetteloa tarkentamattomien nimien tulkintaan."
		},
		{
			AcsMriKeys_db.JDBC_COMMIT_NC_NONE,
              "Ei vahvistusta (*NC ja *NONE)"
		},
		{
			AcsMriKeys_db.JDBC_COMMIT_CS,
              "Kohdistinpito (*CS)"
		},
		{
			AcsMriKeys_db.JDBC_COMMIT_UR_CHG,
              "Vahvistamaton luku (*UR ja *CHG)"
		},
		{
			AcsMriKeys_db.JDBC_COMMIT_RS_ALL,
              "Lukupito (*RS ja *ALL)"
		},
		{
			AcsMriKeys_db.JDBC_COMMIT_RR,
              "Toistettava luku (*RR)"
		},
		{
			AcsMriKeys_db.JDBC_DFTSCHEMA_LABEL,
              "SQL-oletusskeema:"
		},
		{
			AcsMriKeys_db.JDBC_SCHEMALIST_LABEL,
              "Skeemaluettelo:"
		},
		{
			AcsMriKeys_db.JDBC_CURSSENS_LABEL,
              "Kohdistimen herkkyys:"
		},
		{
			AcsMriKeys_db.JDBC_ISOLATIONLVL_LABEL,
              "Eristystaso:"
		},
		{
			AcsMriKeys_db.JDBC_ENABLE_TRUE_AUTOCOMMIT,
              "Ota todellinen automaattinen vahvistus k\u00e4ytt\u00f6\u00f6n"
		},
		{
			AcsMriKeys_db.JDBC_HOLD_CURSORS_XTRANS,
              "Pid\u00e4t\u00e4 kohdistimet tapahtumien v\u00e4lill\u00e4"
		},
		{
			AcsMriKeys_db.JDBC_CONC_ACC_RES_LABEL,
              "Samanaikaisen k\u00e4yt\u00f6n tarkkuus:"
		},
		{
			AcsMriKeys_db.JDBC_MAX_PREC_LABEL,
              "Enimm\u00e4istarkkuus (31 tai 63):"
		},
		{
			AcsMriKeys_db.JDBC_MAX_SCALE_LABEL,
              "Desimaalien enimm\u00e4ism\u00e4\u00e4r\u00e4 laskettaessa (0-63):"
		},
		{
			AcsMriKeys_db.JDBC_MINIMUM_DIV_SCALE_LABEL,
              "Desimaalien v\u00e4himm\u00e4ism\u00e4\u00e4r\u00e4 jakolaskussa (0-9):"
		},
		{
			AcsMriKeys_db.JDBC_DFROUNDMODE_LABEL,
              "Desimaaliliukuluvun py\u00f6ristystila:"
		},
		{
			AcsMriKeys_db.JDBC_DEC_PROPS,
              "Desimaalilukujen ominaisuudet"
		},
		{
			AcsMriKeys_db.JDBC_USE,
              "K\u00e4yt\u00e4"
		},
		{
			AcsMriKeys_db.JDBC_USE_AND_ADD,
              "K\u00e4yt\u00e4 ja lis\u00e4\u00e4"
		},
		{
			AcsMriKeys_db.JDBC_SEND_EXCEPTION,
              "L\u00e4het\u00e4 poikkeus"
		},
		{
			AcsMriKeys_db.JDBC_POST_WARNING,
              "L\u00e4het\u00e4 varoitus"
		},
		{
			AcsMriKeys_db.JDBC_IGNORE,
              "Ohita"
		},
		{
			AcsMriKeys_db.JDBC_SQLPACKAGE_LABEL,
              "SQL-paketti:"
		},
		{
			AcsMriKeys_db.JDBC_ENABLE_EXT_DYNAMIC,
              "Ota laajennettu dynaaminen (SQL-paketti)tuki k\u00e4ytt\u00f6\u00f6n"
		},
		{
			AcsMriKeys_db.LBL_USAGE,
              "K\u00e4ytt\u00f6:"
		},
		{
			AcsMriKeys_db.JDBC_UNUSABLE_PKG_LABEL,
              "Toiminto, jos pakettia ei voi k\u00e4ytt\u00e4\u00e4:"
		},
		{
			AcsMriKeys_db.JDBC_CACHE_PKG_LOCAL,
              "Tallenna paketti v\u00e4limuistiin paikallisesti"
		},
		{
			AcsMriKeys_db.JDBC_INQMSG_DELETECONFIG,
            "Haluatko varmasti poistaa JDBC-kokoonpanon %s?"
		},
		{
			AcsMriKeys_db.JDBC_MSG_INVALID_NAME,
            "Nimi-kentt\u00e4\u00e4n annettu nimi ei kelpaa."
		},
		{
			AcsMriKeys_db.JDBC_MSG_INVALID_DESC,
            "Kuvaus-kentt\u00e4\u00e4n annettu kuvaus ei kelpaa."
		},
		{ AcsMriKeys_db.SQLFMT_CFG_TITLE,
            "SQL-muotoiluohjelman asetukset"
		},
		{
			AcsMriKeys_db.JDBC_DISABLE_RECORD_BLOCKING,
              "Tietuejaksotuksen poisto k\u00e4yt\u00f6st\u00e4"
		},
		{
			AcsMriKeys_db.JDBC_BLOCK_IF_FOR_FETCH_ONLY,
              "Jaksota, jos FOR FETCH ONLY -asetus on m\u00e4\u00e4ritetty"
		},
		{
			AcsMriKeys_db.JDBC_BLOCK_EXCEPT_IFFORUPDATEOF,
              "Jaksota, ellei FOR UPDATE OF -asetusta ole m\u00e4\u00e4ritetty"
		},
		{
			AcsMriKeys_db.JDBC_USE_QAQQINI_LABEL,
              "K\u00e4yt\u00e4 skeeman kyselyasetusten tiedostoa:"
		},
		{
			AcsMriKeys_db.JDBC_ENABLE_LAZY_CLOSE,
              "Taustasulkeminen"
		},
		{
			AcsMriKeys_db.JDBC_ENABLE_PREFETCH,
              "Ota esinouto k\u00e4ytt\u00f6\u00f6n"
		},
		{
			AcsMriKeys_db.JDBC_ENABLE_COMPRESSION,
              "  Ota tietojen tiivistys k\u00e4ytt\u00f6\u00f6n"
		},
		{
			AcsMriKeys_db.JDBC_QRY_OPEN_TIME_LABEL,
              "Kyselyn avausaika:"
		},
		{
			AcsMriKeys_db.JDBC_PSEUDOOPEN_FOR_PERF,
              "Paranna suoritustehoa n\u00e4enn\u00e4isavauksen avulla"
		},
		{
			AcsMriKeys_db.JDBC_PERFORM_FULL_OPEN,
              "Analysoi suorituskyky\u00e4 toteuttamalla t\u00e4ysi avaus SQL Performance Center -ohjelmassa"
		},
		{
			AcsMriKeys_db.JDBC_QRY_OPT_GOAL_LABEL,
              "Kyselyn optimointitapa:"
		},
		{
			AcsMriKeys_db.JDBC_QRY_OPT_FIRSTIO,
              "Nouda ensimm\u00e4inen rivilohko tehokkaasti seuraavien rivien kustannuksella (*FIRSTIO)"
		},
		{
			AcsMriKeys_db.JDBC_QRY_OPT_ALLIO,
              "Nouda koko tulosjoukko tehokkaasti (*ALLIO)"
		},
		{
			AcsMriKeys_db.JDBC_RECORD_BLOCKING_LABEL,
              "Tietuejaksotus:"
		},
		{
			AcsMriKeys_db.JDBC_CRITERIA_LABEL,
              "Valintaperusteet:"
		},
		{
			AcsMriKeys_db.JDBC_SIZEKB_LABEL,
              "Koko (kilotavua):"
		},
		{
			AcsMriKeys_db.JDBC_LARGEOBJ_THRESHOLD,
              "Suurten objektien kynnysarvo (kilotavua):"
		},
		{
			AcsMriKeys_db.JDBC_ACCESS_RW,
              "Salli kaikki SQL-k\u00e4skyt (luku/kirjoitus)"
		},
		{
			AcsMriKeys_db.JDBC_ACCESS_RC,
              "Salli vain SELECT- ja CALL-k\u00e4skyt (luku/kutsu)"
		},
		{
			AcsMriKeys_db.JDBC_ACCESS_RO,
              "Salli vain SELECT-k\u00e4skyt (vain luku)"
		},
		{
			AcsMriKeys_db.JDBC_REMARK_SRCSYS,
              "J\u00e4rjestelm\u00e4objektin kuvaus"
		},
		{
			AcsMriKeys_db.JDBC_REMARK_SRCSQL,
              "SQL-objektin kommentti"
		},
		{
			AcsMriKeys_db.JDBC_EXT_METADATA_FALSE,
              "N\u00e4yt\u00e4 sarakkeen nimi"
		},
		{
			AcsMriKeys_db.JDBC_EXT_METADATA_TRUE,
              "N\u00e4yt\u00e4 sarakkeen nimi\u00f6"
		},
		{
			AcsMriKeys_db.JDBC_ACCESS_TYPE_LABEL,
              "K\u00e4yt\u00f6n laji:"
		},
		{
			AcsMriKeys_db.JDBC_REMARKSSRC_LABEL,
              "Kommenttien l\u00e4hde:"
		},
		{
			AcsMriKeys_db.JDBC_HDR_RES_COLUMNS_LABEL,
              "Tulossarakkeiden otsikko:"
		},
		{
			AcsMriKeys_db.JDBC_USE_SERVER_DEFAULT,
              "K\u00e4yt\u00e4 palvelinty\u00f6n arvoa"
		},
		{
			AcsMriKeys_db.JDBC_NAMING_SQL,
              "SQL-nime\u00e4mistapa (*SQL)"
		},
		{
			AcsMriKeys_db.JDBC_NAMING_SYSTEM,
              "J\u00e4rjestelm\u00e4n nime\u00e4mistapa (*SYS)"
		},
		{
			AcsMriKeys_db.JDBC_TIME_FMT_EUR,
              "tt.mm.ss  (*EUR)"
		},
		{
			AcsMriKeys_db.JDBC_TIME_FMT_HMS,
              "tt:mm:ss  (*HMS)"
		},
		{
			AcsMriKeys_db.JDBC_TIME_FMT_ISO,
              "tt.mm.ss  (*ISO)"
		},
		{
			AcsMriKeys_db.JDBC_TIME_FMT_JIS,
              "tt:mm:ss  (*JIS)"
		},
		{
			AcsMriKeys_db.JDBC_TIME_FMT_USA,
              "tt:mm AM/PM  (*USA)"
		},
		{
			AcsMriKeys_db.JDBC_SEPARATOR_COLON,
              ": (kaksoispiste)"
		},
		{
			AcsMriKeys_db.JDBC_SEPARATOR_COMMA,
              ", (pilkku)"
		},
		{
			AcsMriKeys_db.JDBC_SEPARATOR_DOT,
              ". (piste)"
		},
		{
			AcsMriKeys_db.JDBC_SEPARATOR_BLANK,
              "   (v\u00e4li)"
		},
		{
			AcsMriKeys_db.JDBC_SEPARATOR_FSLASH,
              "/  (vinoviiva)"
		},
		{
			AcsMriKeys_db.JDBC_SEPARATOR_DASH,
              "- (yhdysmerkki)"
		},
		{
			AcsMriKeys_db.JDBC_DATE_FMT_EUR,
              "pp.kk.vvvv  (*EUR)"
		},
		{
			AcsMriKeys_db.JDBC_DATE_FMT_ISO,
              "vvvv-kk-pp  (*ISO)"
		},
		{
			AcsMriKeys_db.JDBC_DATE_FMT_JIS,
              "vvvv-kk-pp  (*JIS)"
		},
		{
			AcsMriKeys_db.JDBC_DATE_FMT_DMY,
              "pp/kk/vv  (*DMY)"
		},
		{
			AcsMriKeys_db.JDBC_DATE_FMT_MDY,
              "kk/pp/vv  (*MDY)"
		},
		{
			AcsMriKeys_db.JDBC_DATE_FMT_YMD,
              "vv/kk/pp  (*YMD)"
		},
		{
			AcsMriKeys_db.JDBC_DATE_FMT_USA,
              "kk/pp/vvvv  (*USA)"
		},
		{
			AcsMriKeys_db.JDBC_DATE_FMT_JUL,
              "vv/ppp   (*JUL)"
		},
		{
			AcsMriKeys_db.CLHELP_DATABASE_OPT,
              "<tietokanta>"
		},
		{
			AcsMriKeys_db.CLHELP_SYSTEM_OPT,
              "<j\u00e4rjestelm\u00e4n_nimi>"
		},
		{
			AcsMriKeys_db.CLHELP_DATABASE_DESC,
              "M\u00e4\u00e4rit\u00e4 tietokanta, johon yhteys muodostetaan. Jos tietokantaa ei ole m\u00e4\u00e4ritetty, oletusarvo on *SYSBAS."
		},
		{
			AcsMriKeys_db.CLHELP_FILE_OPT,
              "<tiedosto>"
		},
		{
			AcsMriKeys_db.CLHELP_FILE_DESC,
              "Avaa m\u00e4\u00e4ritetyn tiedoston"
		},
		{
			AcsMriKeys_db.CLHELP_SQL_DESC,
              "Alkaa m\u00e4\u00e4ritetyst\u00e4 SQL-tiedostosta"
		},
		{
			AcsMriKeys_db.CLHELP_AUTORUN_DESC,
              "Ajaa komentotiedoston automaattisesti"
		},
		{
			AcsMriKeys_db.SUCCESSFUL_STMTS_NUM,
              "Onnistuneet k\u00e4skyt: %d"
		},
		{
			AcsMriKeys_db.FAILED_STMTS_NUM,
              "Ep\u00e4onnistuneet k\u00e4skyt: %d"
		},
		{
			AcsMriKeys_db.NO_VE_INFO,
            "Valittu ty\u00f6 ei sis\u00e4ll\u00e4 Visual Explain -ohjelman ajon edellytt\u00e4mi\u00e4 tietoja.  K\u00e4sky ei ehk\u00e4 ollut kysely, kysely on jo ajettu tai kyselyn optimointitoiminnolla ei ollut tietoja, joita kyselyn ajo  Visual Explain -ohjelmassa edellytt\u00e4\u00e4."
		},
		{
			AcsMriKeys_db.ERR_STMTS_CANT_FORMAT,
              "Virhe: %d k\u00e4skyn muotoilu ei onnistunut."
		},
		{
			AcsMriKeys_db.WARN_STMT_LEN_GTX,
              "K\u00e4skyn pituus on suurempi kuin %1$d"
		},
		{ AcsMriKeys_db.UPPERCASE,
            "Isot kirjaimet"
		},
		{ AcsMriKeys_db.LOWERCASE,
            "Pienet kirjaimet"
		},
		{
			AcsMriKeys_db.UPPERCASE_1ST_LETTER,
            "Iso alkukirjain"
		},
		{
			AcsMriKeys_db.DO_NOT_UPPERCASE,
            "Ei isoja kirjaimia"
		},
		{
			AcsMriKeys_db.KEEP_IN_SAME_POS,
            "S\u00e4ilyt\u00e4 samassa paikassa"
		},
		{
			AcsMriKeys_db.MOVE_TO_TOP,
              "Siirr\u00e4 alkuun"
		},
		{
			AcsMriKeys_db.NO_NEW_LINE,
            "Ei uutta rivi\u00e4"
		},
		{
			AcsMriKeys_db.NEW_LINE_AFTER,
            "Uusi rivi j\u00e4lkeen"
		},
		{
			AcsMriKeys_db.NEW_LINE_BEFORE,
              "Uusi rivi ennen"
		},
		{
			AcsMriKeys_db.END_OF_LINE,
            "Rivin loppu"
		},
		{
			AcsMriKeys_db.SQLFMT_UPPER_KWDBIF,
            "Avainsanat ja vakiofunktiot:"
		},
		{
			AcsMriKeys_db.SQLFMT_UPPER_IDS,
            "Tunnukset:"
		},
		{
			AcsMriKeys_db.SQLFMT_INDENT,
            "Sisennys:"
		},
		{
			AcsMriKeys_db.NEW_LINES,
            "Uudet rivit"
		},
		{
			AcsMriKeys_db.SQLFMT_NL_COMMA,
            "Uusi rivi pilkun j\u00e4lkeen:"
		},
		{
			AcsMriKeys_db.SQLFMT_NL_ANDOR,
            "Uusi rivi AND- ja OR-operaattorin j\u00e4lkeen:"
		},
		{
			AcsMriKeys_db.SQLFMT_NL_CASE,
            "Uusi rivi CASE-avainsanan j\u00e4lkeen:"
		},
		{
			AcsMriKeys_db.SQLFMT_MAX_LINE_LEN,
            "Rivin enimm\u00e4ispituus:"
		},
		{ AcsMriKeys_db.PREVIEW,
            "Esikatselu"
		},
		{
			AcsMriKeys_db.SHOW_RES_ONLYMATCH1,
            "J\u00e4rjestelm\u00e4 sis\u00e4llytt\u00e4\u00e4 kaikki k\u00e4skyt, jotka vastaavat ainakin yht\u00e4 suodatinta"
		},
		{
			AcsMriKeys_db.FILTERS_APPLIED_LABEL,
            "Suodattimia on k\u00e4ytetty:"
		},
		{
			AcsMriKeys_db.NONE_IN_PARENS,
            "(Ei mit\u00e4\u00e4n)"
		},
		{
			AcsMriKeys_db.SHOW_RES_MINRUNTIME,
              "V\u00e4himm\u00e4isajoaika %s"
		},
		{
			AcsMriKeys_db.SHOW_RES_RUNAFTER,
              "T\u00e4n\u00e4 aikana (%s) tai sen j\u00e4lkeen ajetut k\u00e4skyt"
		},
		{
			AcsMriKeys_db.SHOW_RES_TOPNMOSTFREQ,
              "%d useimmin ajettua k\u00e4sky\u00e4"
		},
		{
			AcsMriKeys_db.SHOW_RES_TOPNRUNTIME,
              "Yleisimm\u00e4t %d k\u00e4sky\u00e4, joilla on suurin yhteenlaskettu ajoaika"
		},
		{
			AcsMriKeys_db.SHOW_RES_USER,
              "K\u00e4ytt\u00e4j\u00e4n %s ajamat k\u00e4skyt"
		},
		{
			AcsMriKeys_db.SHOW_RES_CURRENTLY_ACTIVE,
            "Meneill\u00e4\u00e4n olevat k\u00e4skyt"
		},
		{
			AcsMriKeys_db.SHOW_RES_INDEXESADVISED,
            "K\u00e4skyt, joiden hakemistoissa on k\u00e4ytetty neuvontatoimintoa"
		},
		{
			AcsMriKeys_db.SHOW_RES_STATSADVISED,
            "K\u00e4skyt, joiden tilastotiedoissa on k\u00e4ytetty neuvontatoimintoa"
		},
		{
			AcsMriKeys_db.SHOW_RES_INCLUDEOS,
            "Sis\u00e4llyt\u00e4 k\u00e4ytt\u00f6j\u00e4rjestelm\u00e4n aloittamat k\u00e4skyt"
		},
		{
			AcsMriKeys_db.SHOW_RES_REFTHESEOBJS,
              "Seuraaviin objekteihin viittaavat k\u00e4skyt: %s"
		},
		{
			AcsMriKeys_db.SHOW_RES_CONTAINSTEXT,
              "K\u00e4skyt, jotka sis\u00e4lt\u00e4v\u00e4t tekstin: %s"
		},
		{
			AcsMriKeys_db.SHOW_RES_LAST4JOB,
              "Viimeinen k\u00e4sky ty\u00f6lle %s"
		},
		{
			AcsMriKeys_db.SHOW_RES_EVTMONID,
              "Tapahtumien valvontaohjelma tunnus: %s"
		},
		{
			AcsMriKeys_db.SHOW_RES_SPECIFIC_STMTS,
            "Tietyt k\u00e4skyt"
		},
		{
			AcsMriKeys_db.SHOW_RES_ADVISED_KEYS,
              "Suositellut avaimet: %s"
		},
		{
			AcsMriKeys_db.SHOW_RES_FROM_CONDENSED_ADVISOR_LIST,
            "Tiivistetyst\u00e4 neuvontatoiminnon luettelosta"
		},
		{
			AcsMriKeys_db.SHOW_RES_LEADING_KEYS_ADVISED,
              "Riippumaton ensimm\u00e4isten avainten j\u00e4rjestys: %s"
		},
		{
			AcsMriKeys_db.SHOW_RES_IDX_TYPE,
              "Hakemiston laji: %s"
		},
		{
			AcsMriKeys_db.SHOW_RES_IDX_PAGESIZE,
              "Loogisen sivun suositeltu koko: %s"
		},
		{
			AcsMriKeys_db.SHOW_RES_IDX_PART,
              "Hakemiston osio: %s"
		},
		{
			AcsMriKeys_db.SHOW_RES_SORTSEQ,
              "Lajitteluj\u00e4rjestys: %s"
		},
		{
			AcsMriKeys_db.SHOW_RES_EVI_INCLUDES,
              "Koodattu vektorihakemisto sis\u00e4lt\u00e4\u00e4: %s"
		},
		{
			AcsMriKeys_db.FILTERS_TO_APPLY_LABEL,
            "K\u00e4ytett\u00e4v\u00e4t suodattimet:"
		},
		{
			AcsMriKeys_db.SHOW_MINRUNTIME,
              "K\u00e4skyn pisimm\u00e4n toteutuksen v\u00e4himm\u00e4isajoaika:"
		},
		{
			AcsMriKeys_db.MILLISECONDS,
              "Millisekunnit"
		},
		{ AcsMriKeys_db.SECONDS,
              "Sekunnit"
		},
		{ AcsMriKeys_db.MINUTES,
              "Minuutit"
		},
		{
			AcsMriKeys_db.SHOW_ONORAFTER_LABEL,
              "T\u00e4n\u00e4 p\u00e4iv\u00e4m\u00e4\u00e4r\u00e4n\u00e4 ja kellonaikana tai t\u00e4m\u00e4n p\u00e4iv\u00e4m\u00e4\u00e4r\u00e4n ja kellonajan j\u00e4lkeen ajetut k\u00e4skyt:"
		},
		{
			AcsMriKeys_db.SHOW_REFTHESEOBJS_LABEL,
              "Seuraaviin objekteihin viittaavat k\u00e4skyt:"
		},
		{
			AcsMriKeys_db.SHOW_CONTAINTEXT_LABEL,
              "Seuraavan tekstin sis\u00e4lt\u00e4v\u00e4t k\u00e4skyt:"
		},
		{ AcsMriKeys_db.SHOW_SHOWBUTTON,
              "N\u00e4yt\u00e4"
		},
		{
			AcsMriKeys_db.SHOW_RESETFILTERSBUTTON,
            "Tyhjenn\u00e4 kaikki suodattimet"
		},
		{
			AcsMriKeys_db.SHOW_TOPN_FREQ_LABEL,
              "Yleisimm\u00e4t n k\u00e4sky\u00e4:"
		},
		{
			AcsMriKeys_db.SHOW_TOPN_RUNTIME_LABEL,
            "Yleisimm\u00e4t n k\u00e4sky\u00e4, joilla on suurin yhteenlaskettu ajoaika:"
		},
		{
			AcsMriKeys_db.SHOW_USER_STMTS_LABEL,
              "Seuraavan k\u00e4ytt\u00e4j\u00e4n ajamat k\u00e4skyt:"
		},
		{
			AcsMriKeys_db.IGN_SQL42704_ON_DROP_TOOLTIP,
            "Kun Lopeta virhetilanteessa -vaihtoehto on valittu, SQL State 42704 ei ole virhe.  K\u00e4yt\u00e4 t\u00e4t\u00e4, jos komentotiedosto siivoaa objekteja, joita ei ehk\u00e4 ole."
		},
		{
			AcsMriKeys_db.COMPARE_SCHEMA_MASKS_LABEL,
              "Skeeman peitteet:"
		},
		{
			AcsMriKeys_db.COMPARE_MULT_OR_DIFF_PLANS,
            "Useita suunnitelmia sis\u00e4lt\u00e4v\u00e4t tai kesken\u00e4\u00e4n eri suunnitelmat sis\u00e4lt\u00e4v\u00e4t k\u00e4skyt"
		},
		{
			AcsMriKeys_db.COMPARE_MIN_DIFF,
              "V\u00e4himm\u00e4isero %1$d%2$s"
		},
		{
			AcsMriKeys_db.COMPARE_MIN_RUNTIME,
              "V\u00e4himm\u00e4isajoaika %d %s"
		},
		{
			AcsMriKeys_db.SHOW_ADDOBJS_TITLE,
            "Lis\u00e4\u00e4 objekti suodattimeen"
		},
		{
			AcsMriKeys_db.SHOW_REFRESHEDAT_TABNAME,
              "Verestysaika %1$s (%2$s)"
		},
		{
			AcsMriKeys_db.SHOW_SHOWNAT_TABNAME,
              "N\u00e4ytt\u00f6aika %1$s (%2$s)"
		},
		{
			AcsMriKeys_db.PC_CONFIG_TITLE,
              "Suunnitelman v\u00e4limuistin kokoonpanon muutto"
		},
		{ AcsMriKeys_db.PC_SHOW_BUTTON,
              "N\u00e4yt\u00e4 k\u00e4skyt..."
		},
		{ AcsMriKeys_db.PC_CHG_CFG_BUTTON,
              "Muuta kokoonpanoa..."
		},
		{ AcsMriKeys_db.COLUMN_DESCRIPTION,
            "Kuvaus"
		},
		{
			AcsMriKeys_db.COLUMN_VALUE_UNIT,
            "Arvoyksikk\u00f6"
		},
		{
			AcsMriKeys_db.SPC_CLHELP_DB_DESC,
              "M\u00e4\u00e4rit\u00e4 tietokanta, johon yhteys muodostetaan. Jos tietokantaa ei ole m\u00e4\u00e4ritetty, oletusarvo on *SYSBAS."
		},
		{
			AcsMriKeys_db.SPC_CLHELP_ACTION_DESC,
              "Toteutettava toiminto. Luettelo-asetusta voi k\u00e4ytt\u00e4\u00e4 argumentin %s kanssa. Se tuo n\u00e4kyviin SQL Performance Center -ohjelman, ja m\u00e4\u00e4ritetty luettelo on n\u00e4kyviss\u00e4. Asetus %s analysoi annetun suoritustehon tietojoukon. Asetus %s n\u00e4ytt\u00e4\u00e4 joko SQL-suunnitelman v\u00e4limuistin tai annetun suoritustehon tietojoukon k\u00e4skyt. Asetus %s vertaa annettuja suoritustehon tietojoukkoja."
		},
		{
			AcsMriKeys_db.SPC_CLHELP_DATASET_NAME_DESC,
              "Suoritustehon tietojoukon nimi"
		},
		{
			AcsMriKeys_db.SPC_CLHELP_DATASET_TABLE_DESC,
              "Sen taulukon nimi, joka sis\u00e4lt\u00e4\u00e4 suoritustehotiedot"
		},
		{
			AcsMriKeys_db.SPC_CLHELP_DATASET_SCHEMA_DESC,
              "Sen taulukon skeeman nimi, joka sis\u00e4lt\u00e4\u00e4 suoritustehotiedot"
		},
		{
			AcsMriKeys_db.SPC_CLHELP_LISTNAME_DESC,
              "SQL Performance Center -ohjelmassa n\u00e4kyv\u00e4 ensimm\u00e4inen luettelo."
		},
		{
			AcsMriKeys_db.SPC_MSG_CANT_START_PERFMON,
            "SQL-tehonvalvontaty\u00f6n aloitus on ep\u00e4onnistunut.  Lis\u00e4tietoja on ty\u00f6lokissa."
		},
		{
			AcsMriKeys_db.VIEW_QUERY_TEXT_NOT_AVAILABLE,
            "T\u00e4lle objektille ei ole kyselyteksti\u00e4.\n\nSyyn\u00e4 voi olla, ett\u00e4 t\u00e4m\u00e4 on oma looginen tiedosto tai k\u00e4ytetty CREATE VIEW -k\u00e4sky oli liian pitk\u00e4 tallennettavaksi.\n\nHuomautus: SQL-kyselyn muodostusty\u00f6kalun voi ajaa omaa loogista tiedostoa vasten, jolloin tuloksena on CREATE VIEW -k\u00e4sky loogista tiedostoa vastaavalle SQL-n\u00e4kym\u00e4lle.  Luodun k\u00e4skyn t\u00e4ydellisen SELECT-k\u00e4skyosan voi sitten analysoida loogisen tiedoston edustamien tietojen alkuper\u00e4n m\u00e4\u00e4ritt\u00e4miseksi."
		},
		{
			AcsMriKeys_db.CREATING_OBJECT,
              "Luonti - %1$s [%2$s]"
		},
		{
			AcsMriKeys_db.ALTERING_OBJECT,
              "Muutto - %1$s [%2$s]"
		},
		{
			AcsMriKeys_db.DELETING_OBJECT,
              "Poisto - %1$s [%2$s]"
		},
		{
			AcsMriKeys_db.DELETING_SELECTED_OBJECTS,
            "Valittujen objektien poisto on meneill\u00e4\u00e4n..."
		},
		{
			AcsMriKeys_db.SETTING_COLUMN_HEADING_FOR,
              "Kohteen %1$s sarakeotsikon m\u00e4\u00e4ritys"
		},
		{
			AcsMriKeys_db.SETTING_COLUMN_HEADINGS_FOR,
              "Kohteiden %1$s sarakeotsikoiden m\u00e4\u00e4ritys"
		},
		{
			AcsMriKeys_db.SETTING_COLUMN_LABEL_FOR,
              "Kohteen %1$s sarakenimi\u00f6n m\u00e4\u00e4ritys"
		},
		{
			AcsMriKeys_db.SETTING_COLUMN_LABELS_FOR,
              "Kohteiden %1$s sarakenimi\u00f6iden m\u00e4\u00e4ritys"
		},
		{
			AcsMriKeys_db.SETTING_COMMENT_TEXT_FOR,
              "Kohteen %1$s kommenttitekstin m\u00e4\u00e4ritys"
		},
		{
			AcsMriKeys_db.SETTING_LABEL_TEXT_FOR,
              "Kohteen %1$s nimi\u00f6tekstin m\u00e4\u00e4ritys"
		},
		{
			AcsMriKeys_db.SETTING_MEMORY_PREFERENCE_FOR,
              "Kohteen %1$s muistiasetuksen m\u00e4\u00e4ritys"
		},
		{
			AcsMriKeys_db.SETTING_SYSTEM_NAME,
              "J\u00e4rjestelm\u00e4n nimen m\u00e4\u00e4ritys nimeksi %1$s kohteelle  %2$s"
		},
		{ AcsMriKeys_db.FIRST_PARTITION,
            "Ensimm\u00e4inen osio"
		},
		{ AcsMriKeys_db.ALL_PARTITIONS,
            "Kaikki osiot"
		},
		{ AcsMriKeys_db.DEFINED,
            "M\u00e4\u00e4ritetty"
		},
		{
			AcsMriKeys_db.ESTABLISHED,
            "Muodostettu"
		},
		{
			AcsMriKeys_db.BY_DEFAULT,
            "Oletusarvo"
		},
		{
			AcsMriKeys_db.NULLS_FIRST,
            "Tyhj\u00e4arvot ensin"
		},
		{
			AcsMriKeys_db.NULLS_LAST,
            "Tyhj\u00e4arvot lopuksi"
		},
		{
			AcsMriKeys_db.ASCENDING,
            "Nouseva"
		},
		{
			AcsMriKeys_db.ASCENDING_ABBREVIATED,
            "Nous"
		},
		{
			AcsMriKeys_db.DESCENDING,
            "Laskeva"
		},
		{
			AcsMriKeys_db.DESCENDING_ABBREVIATED,
            "Lask"
		},
		{
			AcsMriKeys_db.NO_ACTION,
            "Ei toimintoa"
		},
		{
			AcsMriKeys_db.RESTRICT,
            "Rajoitus"
		},
		{
			AcsMriKeys_db.CASCADE,
            "Limitt\u00e4in"
		},
		{
			AcsMriKeys_db.SET_TO_DEFAULT,
            "Oletusarvoksi asetus"
		},
		{
			AcsMriKeys_db.SET_TO_NULL,
            "Tyhj\u00e4arvoksi asetus"
		},
		{
			AcsMriKeys_db.IDENTITY,
            "Henkil\u00f6llisyys"
		},
		{
			AcsMriKeys_db.ROW_ID,
            "Rivin tunnus"
		},
		{
			AcsMriKeys_db.ROW_CHANGE,
            "Rivin muutto"
		},
		{
			AcsMriKeys_db.TEMPORAL_ROW_BEGIN,
            "Rvin alku"
		},
		{
			AcsMriKeys_db.TEMPORAL_ROW_END,
            "Rivin loppu"
		},
		{
			AcsMriKeys_db.TEMPORAL_TRANSACTION_START_ID,
            "Tapahtuman alkutunnus"
		},
		{
			AcsMriKeys_db.DATA_CHANGE_OPERATION,
            "Tietojen muuttotoiminto"
		},
		{
			AcsMriKeys_db.DATA_TYPE_DEFAULT,
            "Oletustietolaji"
		},
		{
			AcsMriKeys_db.NULL,
            "Tyhj\u00e4"
		},
		{
			AcsMriKeys_db.USER_SPECIAL_REGISTER_VALUE,
            "USER-erikoisrekisterin arvo"
		},
		{
			AcsMriKeys_db.CURRENT_DATE,
            "Nykyinen p\u00e4iv\u00e4m\u00e4\u00e4r\u00e4"
		},
		{
			AcsMriKeys_db.CURRENT_TIME,
            "Nykyinen kellonaika"
		},
		{
			AcsMriKeys_db.CURRENT_TIMESTAMP,
            "Nykyinen aikaleima"
		},
		{
			AcsMriKeys_db.NO_DEFAULT,
            "Ei oletusarvoa"
		},
		{
			AcsMriKeys_db.DEFAULT,
            "Oletusarvo"
		},
		{
			AcsMriKeys_db.NOT_SPECIFIED,
            "Ei m\u00e4\u00e4ritetty"
		},
		{
			AcsMriKeys_db.VALUE_RANGE_X_TO_Y,
              "%1$d - %2$d"
		},
		{
			AcsMriKeys_db.GREATER_THAN_65535,
            "Suurempi kuin 65 355"
		},
		{
			AcsMriKeys_db.ENCODED_VECTOR,
            "Koodattu vektori (ei ainutkertainen)"
		},
		{
			AcsMriKeys_db.NOT_UNIQUE,
            "Ei ainutkertainen"
		},
		{
			AcsMriKeys_db.UNIQUE,
            "Ainutkertainen"
		},
		{
			AcsMriKeys_db.UNIQUE_WHERE_NOT_NULL,
            "Ainutkertainen, jos ei ole tyhj\u00e4"
		},
		{
			AcsMriKeys_db.NOT_APPLICABLE,
            "Ei sovellu"
		},
		{
			AcsMriKeys_db.KEY_LENGTH,
            "Avaimen pituus"
		},
		{
			AcsMriKeys_db.SQL,
            "SQL"
		},
		{
			AcsMriKeys_db.EXTERNAL,
            "Ulkoinen"
		},
		{
			AcsMriKeys_db.TRIGGER_RUN_PGM,
            "Aja liipaisinohjelma"
		},
		{
			AcsMriKeys_db.TRIGGER_RUN_PGM_AND_SEND_MSG,
            "Aja liipaisinohjelma ja l\u00e4het\u00e4 selvennyssanoma"
		},
		{
			AcsMriKeys_db.TRIGGER_DO_NOT_RUN,
            "Ei liipaisinohjelman ajoa"
		},
		{
			AcsMriKeys_db.USE_SYSTEM_VALUE,
            "K\u00e4yt\u00e4 j\u00e4rjestelm\u00e4arvoa"
		},
		{
			AcsMriKeys_db.INSERT,
            "Lis\u00e4\u00e4"
		},
		{
			AcsMriKeys_db.UPDATE,
            "P\u00e4ivit\u00e4"
		},
		{
			AcsMriKeys_db.DELETE,
            "Poista"
		},
		{
			AcsMriKeys_db.READ,
            "Luku"
		},
		{
			AcsMriKeys_db.BEFORE,
            "Ennen"
		},
		{
			AcsMriKeys_db.AFTER,
            "J\u00e4lkeen"
		},
		{
			AcsMriKeys_db.INSTEAD_OF,
            "Sijaan"
		},
		{
			AcsMriKeys_db.TRIGGER_FOR_EACH_ROW,
            "Jokaisen rivin kohdalla"
		},
		{
			AcsMriKeys_db.TRIGGER_ONCE_FOR_STMT,
            "Kerran k\u00e4sky\u00e4 kohden"
		},
		{
			AcsMriKeys_db.SYSTEM_NAME_NOT_ALLOWED_WHEN_SQL_NAME_IS_A_SYSTEM_NAME,
            "J\u00e4rjestelm\u00e4n nime\u00e4 ei voi m\u00e4\u00e4ritt\u00e4\u00e4, kun m\u00e4\u00e4ritetty SQL-nimi on my\u00f6s kelvollinen j\u00e4rjestelm\u00e4n nimi."
		},
		{
			AcsMriKeys_db.NAME_NOT_UNIQUE,
            "Tietokantaobjekti nimelt\u00e4 \"%1$s\" on jo j\u00e4rjestelm\u00e4ss\u00e4.  Anna jokin toinen nimi."
		},
		{
			AcsMriKeys_db.SCHEMA_NAME_NOT_VALID,
              "%1$s ei ole kelvollinen skeeman nimi."
		},
		{
			AcsMriKeys_db.REMOTE,
            "Et\u00e4"
		},
		{
			AcsMriKeys_db.AVAILABLE,
            "K\u00e4ytett\u00e4viss\u00e4"
		},
		{
			AcsMriKeys_db.ACTIVE,
            "Aktiivinen"
		},
		{
			AcsMriKeys_db.VARIED_OFF,
            "VARY OFF -tilassa"
		},
		{
			AcsMriKeys_db.VARIED_ON,
            "VARY ON -tilassa"
		},
		{
			AcsMriKeys_db.CANNOT_DELETE_SYSBASE,
              "Relaatiotietokannan hakemistomerkint\u00e4\u00e4 %1$s ei voi poistaa.  Sovelluksen normaali toiminta edellytt\u00e4\u00e4 t\u00e4t\u00e4 merkint\u00e4\u00e4."
		},

		{
			AcsMriKeys_db.FOR_BIT_DATA,
            "Bittitiedot"
		},
		{
			AcsMriKeys_db.FOR_SBCS_DATA,
            "SBCS-tiedot"
		},
		{
			AcsMriKeys_db.FOR_MIXED_DATA,
            "Sekatiedot"
		},
		{
			AcsMriKeys_db.USE_CCSID,
            "K\u00e4yt\u00e4 CCSID-tunnusta"
		},
		{ AcsMriKeys_db.BYTES,
              "Tavua"
		},
		{
			AcsMriKeys_db.KILOBYTES,
              "Kilotavua"
		},
		{
			AcsMriKeys_db.MEGABYTES,
              "Megatavua"
		},
		{
			AcsMriKeys_db.GIGABYTES,
              "Gigatavua"
		},
		{
			AcsMriKeys_db.TERABYTES,
              "Teratavua"
		},
		{
			AcsMriKeys_db.PETABYTES,
              "Petatavua"
		},
		{
			AcsMriKeys_db.EXABYTES,
              "Exatavua"
		},
		{
			AcsMriKeys_db.LENGTH_FORMAT_BYTES,
              "%1$d tavua"
		},
		{
			AcsMriKeys_db.LENGTH_FORMAT_KILOBYTES,
              "%1$d kt"
		},
		{
			AcsMriKeys_db.LENGTH_FORMAT_MEGABYTES,
              "%1$d Mt"
		},
		{
			AcsMriKeys_db.LENGTH_FORMAT_GIGABYTES,
              "%1$d Gt"
		},
		{
			AcsMriKeys_db.LENGTH_FORMAT_TERABYTES,
              "%1$d Tt"
		},
		{
			AcsMriKeys_db.LENGTH_FORMAT_PETABYTES,
              "%1$d Pt"
		},
		{
			AcsMriKeys_db.LENGTH_FORMAT_EXABYTES,
              "%1$d Et"
		},
		{
			AcsMriKeys_db.DEFAULT_CCSID_FOR_MIXED_DATA,
            "Sekatietojen CCSID-oletustunnus"
		},
		{
			AcsMriKeys_db.DEFAULT_CCSID_FOR_SBCS_DATA,
            "SBCS-tietojen CCSID-oletustunnus"
		},
		{
			AcsMriKeys_db.LENGTH_MUST_BE_GREATER_THAN_ZERO,
            "Pituuden on oltava suurempi kuin 0."
		},
		{
			AcsMriKeys_db.NUMERIC_PRECISION_NOT_IN_RANGE,
              "Numeerisen desimaalien m\u00e4\u00e4r\u00e4n on oltava v\u00e4lill\u00e4 %1$d - %2$d."
		},
		{
			AcsMriKeys_db.NUMERIC_SCALE_MUST_BE_LESS_THAN_OR_EQUAL_TO_PRECISION,
            "Desimaalien m\u00e4\u00e4r\u00e4n on oltava pienempi tai yht\u00e4 suuri kuin luvun tarkkuus. Arvo ei voi olla pienempi kuin 0."
		},
		{
			AcsMriKeys_db.NUMERIC_SCALE_NOT_IN_RANGE,
              "Numeerisen asteikon on oltava %1$d - %2$d."
		},
		{
			AcsMriKeys_db.DECFLOAT_NUMERIC_PRECISION_NOT_VALID,
            "Numeerisen desimaalien m\u00e4\u00e4r\u00e4n (DECFLOAT) on oltava 16 tai 34"
		},
		{
			AcsMriKeys_db.TIMESTAMP_PRECISION_NOT_IN_RANGE,
              "Aikaleiman tarkkuuden on oltava %1$d - %2$d."
		},
		{
			AcsMriKeys_db.SOURCED,
              "Toiseen perustuva."
		},
		{
			AcsMriKeys_db.USE_START_VALUE,
            "K\u00e4yt\u00e4 aloitusarvoa"
		},
		{
			AcsMriKeys_db.MINIMUM_VALUE_FOR_DATA_TYPE,
            "Tietolajin pienin arvo"
		},
		{
			AcsMriKeys_db.MAXIMUM_VALUE_FOR_DATA_TYPE,
            "Tietolajin suurin arvo"
		},
		{
			AcsMriKeys_db.NO_CACHING,
            "Ei v\u00e4limuistiin tallennusta"
		},
		{
			AcsMriKeys_db.PAGE_SIZE_128K,
              "128 Kt"
		},
		{
			AcsMriKeys_db.PAGE_SIZE_16K,
              "16 Kt"
		},
		{
			AcsMriKeys_db.PAGE_SIZE_256K,
              "256 Kt"
		},
		{
			AcsMriKeys_db.PAGE_SIZE_32K,
              "32 Kt"
		},
		{
			AcsMriKeys_db.PAGE_SIZE_512K,
              "512 Kt"
		},
		{
			AcsMriKeys_db.PAGE_SIZE_64K,
              "64 Kt"
		},
		{
			AcsMriKeys_db.PAGE_SIZE_8K,
              "8 Kt"
		},
		{
			AcsMriKeys_db.CREATING_PROCEDURE_FOR_SET_OPTION,
            "K\u00e4skyjen k\u00e4sittelyvaihtoehtojen menettelyn toteutus."
		},
		{
			AcsMriKeys_db.SYSTEM_GENERATED,
            "J\u00e4rjestelm\u00e4n muodostama"
		},
		{
			AcsMriKeys_db.QUALIFIED_OBJECT_AND_PARTITION_NAME,
              "%1$s[%2$s]"
		},
		{
			AcsMriKeys_db.COMMIT_ON_RETURN_NO,
            "Ei vahvistusta palautuksessa"
		},
		{
			AcsMriKeys_db.COMMIT_ON_RETURN_YES,
            "Vahvistus palautuksessa"
		},
		{
			AcsMriKeys_db.EXECUTE_AUTONOMOUSLY,
            "Toteuta itsen\u00e4isesti"
		},
		{
			AcsMriKeys_db.DEBUG_MODE_ALLOW,
            "Salli testaustila"
		},
		{
			AcsMriKeys_db.DEBUG_MODE_DISABLE,
            "Poista testaustila k\u00e4yt\u00f6st\u00e4"
		},
		{
			AcsMriKeys_db.DEBUG_MODE_DISALLOW,
            "\u00c4l\u00e4 salli testaustilan k\u00e4ytt\u00f6\u00e4"
		},
		{
			AcsMriKeys_db.PROGRAM_TYPE_MAIN,
            "P\u00e4\u00e4kohde (ohjelma)"
		},
		{
			AcsMriKeys_db.PROGRAM_TYPE_SUB,
            "Alikohde (palveluohjelma)"
		},
		{
			AcsMriKeys_db.DATA_ACCESS_CONTAINS_SQL,
            "Sis\u00e4lt\u00e4\u00e4 SQL-tietoja"
		},
		{
			AcsMriKeys_db.DATA_ACCESS_MODIFIES_SQL,
            "Muokkaa SQL-tietoja"
		},
		{
			AcsMriKeys_db.DATA_ACCESS_NO_SQL,
            "Ei SQL-tietoja"
		},
		{
			AcsMriKeys_db.DATA_ACCESS_READS_SQL,
            "Lukee SQL-tietoja"
		},
		{
			AcsMriKeys_db.PARAMETER_STYLE_DB2GENERAL,
              "DB2 (yleinen)"
		},
		{
			AcsMriKeys_db.PARAMETER_STYLE_DB2SQL,
              "DB2 SQL"
		},
		{
			AcsMriKeys_db.PARAMETER_STYLE_GENERAL,
            "Yleiset"
		},
		{
			AcsMriKeys_db.PARAMETER_STYLE_GENERAL_WITH_NULLS,
            "Yleinen, jossa on tyhj\u00e4arvoja"
		},
		{
			AcsMriKeys_db.PARAMETER_STYLE_JAVA,
              "Java"
		},
		{
			AcsMriKeys_db.PARAMETER_STYLE_SQL,
              "SQL"
		},
		{
			AcsMriKeys_db.JDBC_CONCUR_ACCESS_USE_CURRENTLY_COMMITTED,
            "Vahvistettujen k\u00e4ytt\u00f6"
		},
		{
			AcsMriKeys_db.JDBC_CONCUR_ACCESS_WAIT_FOR_OUTCOME,
            "Tuloksen odotus"
		},
		{
			AcsMriKeys_db.INITIAL,
            "Alkuarvo"
		},
		{
			AcsMriKeys_db.INCREMENTAL,
            "Lis\u00e4\u00e4v\u00e4"
		},
		{
			AcsMriKeys_db.DROPPING_TABLE_MATERIALIZED_QUERY_ATTRIBUTE,
              "Taulukon %1$s muodostetun kyselym\u00e4\u00e4ritteen poisto"
		},
		{
			AcsMriKeys_db.DROPPING_TABLE_PARTITIONING,
              "Taulukon %1$s osioinnin poisto"
		},
		{
			AcsMriKeys_db.DROPPING_TABLE_VERSIONING,
              "Taulukon %1$s versioinnin hylk\u00e4ys"
		},
		{
			AcsMriKeys_db.ADDING_MATERIALIZED_QUERY_ATTRIBUTE,
              "Muodostetun kyselym\u00e4\u00e4ritteen lis\u00e4ys taulukkoon %1$s"
		},
		{
			AcsMriKeys_db.ADDING_PARTITIONING_FOR_TABLE,
              "Taulukon %1$s osioinnin lis\u00e4ys"
		},
		{
			AcsMriKeys_db.ADDING_TABLE_VERSIONING,
              "Taulukon %1$s versioinnin lis\u00e4ys"
		},
		{
			AcsMriKeys_db.ALTERING_MATERIALIZED_QUERY_ATTRIBUTE,
              "Taulukon %1$s muodostettujen kyselym\u00e4\u00e4ritteiden muokkaus"
		},
		{
			AcsMriKeys_db.DROPPING_TABLE_PERIOD,
              "Taulukon %1$s aikajakson hylk\u00e4ys"
		},
		{
			AcsMriKeys_db.TEMPORAL_HISTORY,
            "Historia"
		},
		{
			AcsMriKeys_db.TEMPORAL_SYSTEM_PERIOD,
            "J\u00e4rjestelm\u00e4n jakso"
		},
		{
			AcsMriKeys_db.ENABLED,
            "K\u00e4yt\u00f6ss\u00e4"
		},
		{
			AcsMriKeys_db.DISABLED,
            "Ei k\u00e4yt\u00f6ss\u00e4"
		},
		{
			AcsMriKeys_db.DEFERRED,
            "Lyk\u00e4tty"
		},
		{
			AcsMriKeys_db.NO_COMMIT,
            "Ei vahvistusta"
		},
		{
			AcsMriKeys_db.UNCOMMITTED_READ,
            "Vahvistamaton luku"
		},
		{
			AcsMriKeys_db.CURSOR_STABILITY,
            "Kohdistinpito (CS)"
		},
		{
			AcsMriKeys_db.CURSOR_STABILITY_WITH_KEEP_LOCKS,
			"Kohdistinpito ja KEEP LOCKS -toiminto"
		},
		{
			AcsMriKeys_db.READ_STABILITY,
            "Lukupito"
		},
		{
			AcsMriKeys_db.REPEATABLE_READ,
            "Toistokelpoinen luku"
		},

		{
			AcsMriKeys_db.COLUMN_HEADING_TOO_LONG_DBCS_WARNING,
              "Sarakeotsikko ylitt\u00e4\u00e4 sallitun enimm\u00e4ispituuden %1$s tavua.  M\u00e4\u00e4ritetyt DBCS-merkit edustavat 2 - 4 tavua."
		},
		{
			AcsMriKeys_db.COLUMN_INVALID_CANT_CHANGE_GENERATED_VALUE,
              "Luodun arvon asetus arvoon %1$s ei onnistu, kun muutetaan aiemmin m\u00e4\u00e4ritetty\u00e4 saraketta, jossa luodulle arvolle ei ole annettu arvoa %1$s."
		},
		{
			AcsMriKeys_db.COLUMN_INVALID_GENERATED_TYPE_NOT_ALLOWED_IN_VERSIONED_TABLE,
              "Sarake %1$s ei ole sallittu, koska taulukossa, jonka historiatietoja on yll\u00e4pidetty, ei voi olla saraketta, jolla on tunnisteen, rivin tunnuksen tai rivin muuton luotu arvo."
		},
		{
			AcsMriKeys_db.COLUMN_INVALID_GENERATED_VALUE_ALREADY_SPECIFIED,
              "Sarake %1$s ei ole sallittu, koska taulukossa voi olla vain yksi sarake, jossa on luotu arvo %3$s.\r\nSarake %2$s, jonka luotu arvo on %3$s, on jo m\u00e4\u00e4ritetty."
		},
		{
			AcsMriKeys_db.COLUMN_INVALID_IDENTITY_ALREADY_SPECIFIED,
              "Sarake %1$s ei ole sallittu, koska taulukossa voi olla vain yksi tunnistesarake.  Sarake %2$s on jo m\u00e4\u00e4ritetty tunnistesarakkeeksi."
		},
		{
			AcsMriKeys_db.COLUMN_INVALID_ROW_BEGIN_TIMESTAMP_ALREADY_SPECIFIED,
              "Sarake %1$s ei ole sallittu, koska taulukossa voi olla vain yksi sarake, jolla on rivin alun luotu arvo.  Sarake %2$s, jolla on rivin alun luotu arvo, on jo m\u00e4\u00e4ritetty."
		},
		{
			AcsMriKeys_db.COLUMN_INVALID_ROW_CHANGE_TIMESTAMP_ALREADY_SPECIFIED,
              "Sarake %1$s ei ole sallittu, koska taulukossa voi olla vain yksi sarake, jolla on rivinmuuton aikaleimam\u00e4\u00e4rite.  Sarakkeeseen %2$s on jo m\u00e4\u00e4ritetty rivinmuuton aikaleimam\u00e4\u00e4rite."
		},
		{
			AcsMriKeys_db.COLUMN_INVALID_ROW_END_TIMESTAMP_ALREADY_SPECIFIED,
              "Sarake %1$s ei ole sallittu, koska taulukossa voi olla vain yksi sarake, jolla on rivin lopun luotu arvo.  Sarake %2$s, jolla on rivin lopun luotu arvo, on jo m\u00e4\u00e4ritetty."
		},
		{
			AcsMriKeys_db.COLUMN_INVALID_ROWID_ALREADY_SPECIFIED,
              "Sarake %1$s ei ole sallittu, koska taulukossa voi olla vain yksi rivitunnussarake (ROWID). Sarake %2$s on jo m\u00e4\u00e4ritetty rivitunnussarakkeeksi."
		},
		{
			AcsMriKeys_db.COLUMN_INVALID_SHORT_NAME_MATCHES_OTHER_SHORT_NAME,
              "Sarake %1$s ei ole sallittu, koska j\u00e4rjestelm\u00e4n nimi  vastaa jonkin luettelossa jo olevan sarakkeen j\u00e4rjestelm\u00e4n nime\u00e4."
		},
		{
			AcsMriKeys_db.COLUMN_INVALID_SHORT_NAME_MATCHES_OTHER_SQL_NAME,
              "Sarake %1$s ei ole sallittu, koska j\u00e4rjestelm\u00e4n nimi vastaa jonkin luettelossa jo olevan sarakkeen SQL-nime\u00e4."
		},
		{
			AcsMriKeys_db.COLUMN_INVALID_SQL_NAME_MATCHES_OTHER_SHORT_NAME,
              "Sarake %1$s ei ole sallittu, koska SQL-nimi vastaa jonkin luettelossa jo olevan sarakkeen j\u00e4rjestelm\u00e4n nime\u00e4."
		},
		{
			AcsMriKeys_db.COLUMN_INVALID_SQL_NAME_MATCHES_OTHER_SQL_NAME,
              "Sarake %1$s ei ole sallittu, koska sarakkeen SQL-nimi vastaa jonkin luettelossa olevan sarakkeen SQL-nime\u00e4."
		},
		{
			AcsMriKeys_db.COLUMN_INVALID_TRANSACTION_START_ID_ALREADY_SPECIFIED,
              "Sarake %1$s ei ole sallittu, koska taulukossa voi olla vain yksi sarake, jolla on tapahtuman alkutunnuksen luotu arvo.  Sarake %2$s, jolla on tapahtuman alkutunnuksen luotu arvo, on jo m\u00e4\u00e4ritetty."
		},
		{
			AcsMriKeys_db.COLUMN_INVALID_UDT_NOT_IN_TABLE_ASP,
              "Saraketta %1$s ei voi lis\u00e4t\u00e4, koska k\u00e4ytt\u00e4j\u00e4n m\u00e4\u00e4ritt\u00e4m\u00e4 erityistietolaji, johon sarake perustuu, ei ole samassa muistivarannossa kuin taulukko."
		},
		{
			AcsMriKeys_db.CONSTRAINT_NAME_NOT_UNIQUE,
              "Rajoite nimelt\u00e4 %1$s on jo m\u00e4\u00e4ritetty t\u00e4h\u00e4n taulukkoon."
		},
		{
			AcsMriKeys_db.CONSTRAINT_NAME_MUST_BE_SPECIFIED_IF_TEXT_ENTERED,
            "Nimi on m\u00e4\u00e4ritett\u00e4v\u00e4, jotta rajoitteelle voi asettaa tekstiarvon."
		},
		{
			AcsMriKeys_db.CANNOT_REMOVE_COLUMN,
            "Saraketta ei voi poistaa"
		},
		{
			AcsMriKeys_db.CANNOT_REMOVE_COLUMN_IN_PARTITION_KEY,
              "Saraketta %1$s ei voi poistaa, koska se on osiointiavaimen osa."
		},
		{
			AcsMriKeys_db.CANNOT_REMOVE_COLUMN_USED_IN_CONSTRAINTS,
              "Saraketta %1$s ei voi poistaa, koska seuraavat rajoitteet k\u00e4ytt\u00e4v\u00e4t sit\u00e4."
		},
		{
			AcsMriKeys_db.CANNOT_REMOVE_LAST_EXISTING_COLUMN,
            "Viimeist\u00e4 saraketta ei voi poistaa."
		},
		{
			AcsMriKeys_db.DUPLICATE_PARTITION_KEY,
            "Yksi tai usea m\u00e4\u00e4ritetyist\u00e4 avaimen arvoista on jo luettelon toisen osion k\u00e4yt\u00f6ss\u00e4."
		},
		{
			AcsMriKeys_db.DUPLICATE_PARTITION_NAME,
            "Samanniminen osio on jo luettelossa."
		},
		{
			AcsMriKeys_db.DUPLICATE_PARTITION_NUMBER,
            "Saman numeronen omaava osio on jo luettelossa."
		},
		{
			AcsMriKeys_db.CANNOT_REFRESH_NON_MQT,
              "%1$s ei ole muodostettujen kyselytietojen taulukko, joten sit\u00e4 ei voi p\u00e4ivitt\u00e4\u00e4."
		},
		{
			AcsMriKeys_db.SORT_SEQUENCE_LANGID_WITH_PARENTHESIZED_SHR_OR_UNQ,
              "%1$s   (%2$s)"
		},
		{
			AcsMriKeys_db.SORT_SEQUENCE_NAME,
            "Lajitteluj\u00e4rjestyksen nimi"
		},
		{
			AcsMriKeys_db.SORT_SEQUENCE_SCHEMA,
            "Lajitteluj\u00e4rjestyksen skeema"
		},
		{
			AcsMriKeys_db.SORT_SEQUENCE_TABLE_INVALID,
              "%1$s ei ole kelvollinen lajitteluj\u00e4rjestystaulukko."
		},
		{
			AcsMriKeys_db.LANGID_INVALID,
              "%1$s ei ole kelvollinen kielitunnus."
		},
		{
			AcsMriKeys_db.SCHEMA_DOES_NOT_EXIST,
              "Skeemaa %1$s ei ole tietokannassa %2$s."
		},
		{
			AcsMriKeys_db.UNKNOWN_ERROR,
            "J\u00e4rjestelm\u00e4ss\u00e4 on ilmennyt tunnistamaton virhe."
		},
		{ AcsMriKeys_db.TYPE,
            "Laji"
		},
		{
			AcsMriKeys_db.DESCRIPTION,
            "Kuvaus"
		},
		{
			AcsMriKeys_db.NOT_ASSIGNED,
            "Ei m\u00e4\u00e4ritetty"
		},
		{
			AcsMriKeys_db.NO_TABLE_OR_PARTITION_INFO_PROVIDED,
            "Taulukon osiointiluettelon noutoa varten ei ole m\u00e4\u00e4ritetty taulukko- tai osiotietoja"
		},
		{
			AcsMriKeys_db.UNKNOWN_NAMING_ERROR,
            "J\u00e4rjestelm\u00e4ss\u00e4 on ilmennyt tuntematon nime\u00e4misvirhe."
		},
		{
			AcsMriKeys_db.UNKNOWN_NAMING_ERROR_SPECIFIC_NAME,
              "%1$s on aiheuttanut tuntemattoman nime\u00e4misvirheen."
		},
		{
			AcsMriKeys_db.NAME_INVALID_HEX_RANGE,
              "%1$s ei voi sis\u00e4lt\u00e4\u00e4 EBCDIC-merkkej\u00e4 X'00' - X'3F' ja X'FF'."
		},
		{
			AcsMriKeys_db.NAME_INVALID_LENGTH,
              "Kohteessa %1$s on oltava v\u00e4hint\u00e4\u00e4n %2$s merkki\u00e4 ja enint\u00e4\u00e4n %3$s merkki\u00e4."
		},
		{
			AcsMriKeys_db.NAME_INVALID_SQL_COMPRESSED_DELIMITED_IDENTIFIER,
              "%1$s ei ole kelvollinen SQL:n erottimilla varustettu tunnus."
		},
		{
			AcsMriKeys_db.NAME_INVALID_SQL_EXPANDED_DELIMITED_IDENTIFIER,
              "%1$s ei ole kelvollinen laajennettu SQL:n erottimilla varustettu tunnus."
		},
		{
			AcsMriKeys_db.NAME_INVALID_SQL_ORDINARY_IDENTIFIER,
              "%1$s ei ole kelvollinen SQL:n tavallinen tunnus.  Nimen on alettava isolla kirjaimella, ja sen j\u00e4lkeen on nolla tai useita merkkej\u00e4, joista kukin on iso kirjain, numero tai alaviiva."
		},
		{
			AcsMriKeys_db.NAME_INVALID_SYSTEM_DELIMITED_IDENTIFIER,
              "%1$s ei ole kelvollinen j\u00e4rjestelm\u00e4n erottimilla varustettu tunnus.  Nimen on oltava lainausmerkeiss\u00e4, eik\u00e4 se saa sis\u00e4lt\u00e4\u00e4 seuraavia merkkej\u00e4: t\u00e4hti (*), tyhj\u00e4merkki ( ), kysymysmerkki (?) ja lainausmerkki (\")."
		},
		{
			AcsMriKeys_db.NAME_INVALID_SYSTEM_ORDINARY_IDENTIFIER,
              "%1$s ei ole kelvollinen j\u00e4rjestelm\u00e4n tavallinen tunnus.  Nimen on alettava isolla kirjaimella, ja sen j\u00e4lkeen on nolla tai useita merkkej\u00e4, joista kukin on iso kirjain, numero tai alaviiva."
		},
		{
			AcsMriKeys_db.NAME_NOT_VALID,
            "M\u00e4\u00e4ritetty nimi ei ole kelvollinen SQL-nimi tai j\u00e4rjestelm\u00e4n nimi."
		},
		{
			AcsMriKeys_db.STATISTIC_NAME_CONTAINS_DOUBLE_QUOTE,
              "Arvo \"%1$s\" sis\u00e4lt\u00e4\u00e4 yhden tai useita lainausmerkkien (\") sis\u00e4\u00e4n kirjoitettuja merkkej\u00e4, jotka eiv\u00e4t ole sallittuja tilastotietojen nimiss\u00e4"
		},
		{
			AcsMriKeys_db.STATISTIC_NAME_TOO_LONG,
              "Arvo \"%1$s\" ylitt\u00e4\u00e4 tilastotietojen nimien 128 merkin enimm\u00e4ispituuden."
		},
		{ AcsMriKeys_db.PENDING,
            "Kesken"
		},
		{ AcsMriKeys_db.CANDIDATE,
            "Ehdokas"
		},
		{
			AcsMriKeys_db.CHECK_JOBLOG,
				"Virhe teht\u00e4ess\u00e4 valittua toimintoa.  Saat lis\u00e4tietoja napsauttamalla Ty\u00f6loki-painiketta."
		},
		{
			AcsMriKeys_db.ENTER_CATEGORY,
            "Anna luokka"
		},
		{
			AcsMriKeys_db.ENTER_DESCRIPTION,
            "Anna kuvaus"
		},
		{
			AcsMriKeys_db.USER_LACKS_REQUIRED_AUTHORITY,
              "K\u00e4ytt\u00e4j\u00e4ll\u00e4 %1$s ei ole valtuuksia (%2$s), joita t\u00e4m\u00e4n toiminnon toteutus edellytt\u00e4\u00e4."
		},
		{
			AcsMriKeys_db.USER_LACKS_REQUIRED_OBJECT_AUTHORITY,
              "K\u00e4ytt\u00e4j\u00e4ll\u00e4 %1$s ei ole kohteeseen %3$s valtuuksia (%2$s), joita t\u00e4m\u00e4n toiminnon toteutus edellytt\u00e4\u00e4."
		},
		{
			AcsMriKeys_db.USER_LACKS_REQUIRED_OBJECT_PRIVILEGE,
              "K\u00e4ytt\u00e4j\u00e4ll\u00e4 %1$s ei ole kohteeseen %3$s SQL-k\u00e4ytt\u00f6oikeutta (%2$s), jota t\u00e4m\u00e4n toiminnon toteutus edellytt\u00e4\u00e4."
		},
		{
			AcsMriKeys_db.SCHEMA_NOT_AUTHORIZED,
              "K\u00e4ytt\u00e4j\u00e4ll\u00e4 %1$s ei ole valtuuksia skeeman %2$s k\u00e4ytt\u00f6\u00f6n."
		},
		{
			AcsMriKeys_db.OBJECT_NOT_FOUND_IN_SCHEMA,
              "Kohdetta %1$s ei l\u00f6ydy skeemasta %2$s."
		},
		{
			AcsMriKeys_db.AUTHORITY_JOB_CONTROL,
              "t\u00f6iden ohjaus (*JOBCTL)"
		},
		{
			AcsMriKeys_db.AUTHORITY_OBJECT_MANAGEMENT,
              "objektinhallinta (*OBJMGT)"
		},
		{
			AcsMriKeys_db.AUTHORITY_USE,
              "k\u00e4ytt\u00f6 (*USE)"
		},
		{
			AcsMriKeys_db.MATERIALIZED_QUERY,
              "Muodostettu kysely"
		},
		{
			AcsMriKeys_db.PARTITIONED,
              "Osioitu"
		},
		{
			AcsMriKeys_db.DISTRIBUTED,
              "Hajautettu"
		},

		{
			AcsMriKeys_db.AUIML_OK_BUTTON,
              "OK"
		},
		{
			AcsMriKeys_db.AUIML_CANCEL_BUTTON,
              "Peruuta"
		},
		{
			AcsMriKeys_db.INFORMATION,
              "Ilmoitus"
		},
		{
			AcsMriKeys_db.WARNING,
              "Varoitus"
		},
		{
			AcsMriKeys_db.QUESTION,
              "Kysymys"
		},
		{
			AcsMriKeys_db.JOBLOG_BUTTON,
              "Ty\u00f6loki"
		},
		{
			AcsMriKeys_db.CONTINUE_BUTTON,
              "Jatka"
		},
		{
			AcsMriKeys_db.QUIT_BUTTON,
              "Lopeta"
		},
		{
			AcsMriKeys_db.JOBLOG_CANNOT_BE_DISPLAYED,
              "Ty\u00f6lokia ei voi n\u00e4ytt\u00e4\u00e4."
		},
		{
			AcsMriKeys_db.LABEL_OR_COMMENT_TOO_LONG_DBCS_WARNING,
              "Tekstin koko ylitt\u00e4\u00e4 enimm\u00e4ispituuden, joka on %1$s tavua.  M\u00e4\u00e4ritetyt DBCS-merkit edustavat 2 - 4 tavua."
		},
		{
			AcsMriKeys_db.DECOMPOSITION,
              "Jako osiin"
		},
		{
			AcsMriKeys_db.TARGET_NAMESPACE,
              "Kohdenimialue"
		},
		{
			AcsMriKeys_db.SCHEMA_LOCATION,
              "Skeeman sijainti"
		},
		{
			AcsMriKeys_db.UPDATE_FREQUENCY,
              "P\u00e4ivit\u00e4 taajuus"
		},
		{
			AcsMriKeys_db.NEVER_UPDATED,
              "Ei koskaan p\u00e4ivityst\u00e4"
		},
		{
			AcsMriKeys_db.UP_TO_DATE,
              "Ajanmukainen"
		},
		{
			AcsMriKeys_db.CHANGES_PENDING,
              "Muutosten odotustila"
		},
		{
			AcsMriKeys_db.ENABLE,
              "Ota k\u00e4ytt\u00f6\u00f6n"
		},
		{
			AcsMriKeys_db.ENABLE_WITH_DATA_CHECK,
              "Tietojen tarkistus"
		},
		{
			AcsMriKeys_db.ENABLE_WITHOUT_DATA_CHECK,
              "Ei tietojen tarkistusta"
		},
		{
			AcsMriKeys_db.DISABLE,
              "Poista k\u00e4yt\u00f6st\u00e4"
		},

	};

	/**
	 * This is the one hook ListResourceBundle needs from a subclass. The superclass calls it while
	 * building its lookup map, guarded by its own lock, and then reads only from the map. Changing
	 * this array after the first lookup therefore does not change what getString returns from the
	 * same bundle instance.
	 */
	@Override
	protected Object[][] getContents() {
		// Returns the static array itself, so every instance of this bundle class shares a single
		// table rather than building a new one per instance.
		return m_contents;
	}
}

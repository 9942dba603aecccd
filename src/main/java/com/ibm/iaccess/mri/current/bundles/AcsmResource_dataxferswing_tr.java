/*
 * Supplies the Turkish user-interface text for the data transfer screens as a ListResourceBundle,
 * pairing each key constant from AcsMriKeys_dataxferswing with a display string.
 * ResourceBundle.getBundle finds this class when the requested locale's language is "tr", because
 * the class name carries the "_tr" suffix after the base name. All the text sits in one two-column
 * array, and getContents hands that array to the ListResourceBundle machinery. That machinery
 * loads the array into a lookup map on the first key lookup. Some strings hold Formatter
 * placeholders or dollar-delimited tokens, which this class returns unchanged for callers to fill
 * in.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_tr;
import com.ibm.iaccess.mri.current.AcsMriKeys_dataxferswing;

import java.util.ListResourceBundle;

/**
 * The annotation takes one constant string. ListResourceBundle lookups read only getContents, so
 * this annotation plays no part in turning a key into its text.
 */
@Copyright_tr("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_dataxferswing_tr extends ListResourceBundle
{
    /**
     * Each inner array is one entry: element 0 is the key and element 1 is the text returned for
     * it. ListResourceBundle requires every key to be a non-null String at run time: a null key or
     * value raises NullPointerException when the table loads, and a non-String key raises
     * ClassCastException. If two rows ever share a key, the later row replaces the earlier one in
     * the lookup map. Keys missing from this table fall through to the parent bundle, and with no
     * parent getObject throws MissingResourceException. Row order does not affect lookup, so
     * entries can be added anywhere. Different keys may share the same text.
     */
    private final Object[][] m_contents = {
        {
            AcsMriKeys_dataxferswing.DT_FILE_TYPE_CSV,
            "Virg\u00fclle Ayr\u0131lm\u0131\u015f De\u011ferler (.csv)"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_FILE_TYPE_TSV,
            "Sekmeyle Ayr\u0131lm\u0131\u015f Metin (.txt)"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_FILE_TYPE_BIFF8,
            "Microsoft Excel 97-2003 (.xls)"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_FILE_TYPE_TEXT,
            "Metin (.txt)"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_FILE_TYPE_UNICODE,
            "Unicode"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_FILE_TYPE_XLSX,
            "Microsoft Excel (.xlsx)"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_FILE_TYPE_XLSX_GENERIC,
            " Microsoft Excel %1$s %2$s"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_FILE_TYPE_ODS,
            "OpenOffice (.ods)"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_FILE_TYPE_ODS_GENERIC,
            "OpenOffice %1$s %2$s"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_FILE_TYPE_HTML,
            "Vurgulu Bi\u00E7imleme Dili (HTML)"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_FILE_TYPE_NO_CONVERT,
            "D\u00F6n\u00FC\u015Ft\u00FCrme yok"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_FILE_TYPE_EXCEL_GENERIC_VERSION,
            "Microsoft Excel %1$s"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_FILE_TYPE_OPEN_OFFICE_GENERIC_VERSION,
            "OpenOffice %1$s"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_FILE_DETAILS,
            "Dosya Ayr\u0131nt\u0131lar\u0131"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_FILE_DETAILS_BIFF8,
            "MS Excel 97-2003 Dosya Ayr\u0131nt\u0131lar\u0131"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_FILE_DETAILS_TEXT,
            "Metin Dosya Ayr\u0131nt\u0131lar\u0131"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_FILE_DETAILS_UNICODE,
            "Unicode Dosyas\u0131 Ayr\u0131nt\u0131lar\u0131"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_FILE_DETAILS_XLSX,
            "MS Excel Dosya Ayr\u0131nt\u0131lar\u0131"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_FILE_DETAILS_ODS,
            "OpenOffice Dosyas\u0131 Ayr\u0131nt\u0131lar\u0131"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_FILE_DETAILS_HTML,
            "HTML Ayr\u0131nt\u0131lar\u0131"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_DISPLAY,
            "G\u00F6r\u00FCnt\u00FC"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_FILE,
            "Dosya"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_ACTIVE_SPREADSHEET,
            "Etkin Hesap \u00C7izelgesi"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_ACTIVE_DEVICE,
            "Etkin Ayg\u0131t"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_CREATE_NEW_FILE,
            "Yeni dosya yarat"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_APPEND_EXISTING_FILE,
            "Varolan dosyan\u0131n sonuna ekle"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_OVERWRITE_EXISTING_FILE,
            "Varolan dosyan\u0131n \u00FCzerine yaz"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_OVERWRITE_EVEN_IF_EMPTY,
            "Sonu\u00E7 k\u00FCmesi bo\u015F olsa da dosya olu\u015Ftur ya da \u00FCzerine yaz"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_UPDATE_EXISTING_FILE,
            "Varolan dosyay\u0131 g\u00FCncelle"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_INSERT_INTO_EXISTING_FILE,
            "Varolan dosyaya ekle"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_FILE_NAME,
            "Dosya ad\u0131:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_BUTTON_DETAILS,
            "A&yr\u0131nt\u0131lar"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_BUTTON_BROWSE,
            "G\u00F6&z at"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_BUTTON_ADVANCED,
            "\u0130leri D\u00FC&zey"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SAVE_FDF,
            "\u0130stemci dosyas\u0131 &tan\u0131mlamas\u0131n\u0131 kaydet"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TRANSLATE_DATA_TO,
            "Sistem verilerini \u00E7evir:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_FILE_TYPE,
            "Dosya tipi:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_GROUP_BY,
            "Group by:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_GROUP_BY_CLAUSE,
            "GROUP BY deyimi:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HAVING,
            "Having:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_JOIN_BY,
            "Join by deyimi:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_ORDER_BY,
            "Order by:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_SELECT,
            "Select:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_WHERE,
            "Where:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_RETURN_REC_MISSING_FIELDS,
            "&Eksik alanl\u0131 kay\u0131tlar\u0131 d\u00F6nd\u00FCr"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_RECEIVE_REQUEST_DETAILS,
            "A\u015Fa\u011F\u0131 Y\u00FCkleme \u0130ste\u011Fi Ayr\u0131nt\u0131lar\u0131"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_FUNCTION,
            "\u0130\u015Flev:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_SELECT_CLAUSE,
            "SELECT deyimi:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_WHERE_CLAUSE,
            "WHERE deyimi:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_ORDER_BY_CLAUSE,
            "ORDER BY deyimi:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HAVING_CLAUSE,
            "HAVING deyimi:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_NOT,
            "Not i\u015Fleci:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_OTHERS,
            "Di\u011Fer:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_TEST,
            "S\u0131nama:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_METADATA_FIELD,
            "Alan"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_METADATA_DESCRIPTION,
            "Tan\u0131mlama"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_METADATA_TYPE,
            "Tip"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_METADATA_LENGTH,
            "Uzunluk"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_METADATA_DIGIT,
            "Basamak say\u0131s\u0131"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_METADATA_DECIMAL,
            "Ondal\u0131k"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_METADATA_NULL_CAPABLE,
            "Bo\u015F (Null) Kalabilir"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_COMPARE,
            "Kar\u015F\u0131la\u015Ft\u0131r"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_TAB_SELECT,
            "Select"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_TAB_WHERE,
            "Where"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_TAB_ORDER_BY,
            "Order By"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_TAB_ORDER_BY_GROUP_BOX_HEADING,
            "Order by"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_TAB_HAVING,
            "Having"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_TAB_GROUP_BY,
            "Group By"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_TAB_GROUP_BY_GROUP_BOX_HEADING,
            "Group by"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_TAB_JOIN_BY,
            "Join By"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_TAB_JOIN_BY_GROUP_BOX_HEADING,
            "Join by"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_DATE_FORMAT_DMY,
            "[DMY] g\u00FCn ay y\u0131l"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_DATE_FORMAT_JUL,
            "[JUL] J\u00FClyen"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_DATE_FORMAT_MDY,
            "[MDY] ay g\u00FCn y\u0131l"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_DATE_FORMAT_YMD,
            "[YMD] y\u0131l ay g\u00FCn"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_FORMAT_EUR,
            "[EUR] Avrupa Standard\u0131"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_FORMAT_JIS,
            "[JIS] JIS Japon Sanayi Standard\u0131"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_FORMAT_ISO,
            "[ISO] Uluslararas\u0131 Standartlar \u00D6rg\u00FCt\u00FC"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_FORMAT_USA,
            "[USA] ABD Standard\u0131"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_DATE_SEP_DASH,
            "[-] K\u0131sa \u00E7izgi"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_DATE_SEP_SLASH,
            "[/] E\u011Fik \u00E7izgi"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_FORMAT_BLANK,
            "[] Bo\u015F"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_FORMAT_COMMA,
            "[,] Virg\u00FCl"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_FORMAT_PERIOD,
            "[.] Nokta"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_FORMAT_SEMICOLON,
            "[;] Noktal\u0131 Virg\u00FCl"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_FORMAT_FORWARD_SLASH,
            "[/] E\u011Fik \u00E7izgi"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_FORMAT_BACKWARD_SLASH,
            "[\\] Ters e\u011Fik \u00E7izgi"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_FORMAT_DOUBLE_QUOTE,
            "[\"] \u00C7ift t\u0131rnak"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_FORMAT_SINGLE_QUOTE,
            "['] Tek t\u0131rnak"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_TIME_FORMAT_HMS,
            "[HMS] Saat Dakika Saniye"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_TIME_SEP_COLON,
            "[:] \u0130ki nokta"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_JOB_DEFAULT,
            "$SYSNAME$ varsay\u0131lan i\u015Fi"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_FORMAT_LANG_SPECIFIED,
            "Kullan\u0131c\u0131 tan\u0131ml\u0131 dil"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_SORT_SEQ_DEFAULT,
            "$SYSNAME$ varsay\u0131lan"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_SORT_SEQ_HEX,
            "Onalt\u0131l\u0131"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_SORT_SEQ_SHARED,
            "Ortak a\u011F\u0131rl\u0131kl\u0131 \u00E7izelge"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_SORT_SEQ_SPECIFIED,
            "Benzersiz olarak belirlenen \u00E7izelge"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_SORT_SEQ_UNIQUE,
            "Benzersiz a\u011F\u0131rl\u0131kl\u0131 \u00E7izelge"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_DATE_FORMAT,
            "Tarih bi\u00E7imi:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_DATE_SEPARATOR,
            "Tarih ay\u0131r\u0131c\u0131s\u0131:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_IGNORE_ERRORS,
            "Hatalar\u0131 dikkate alma"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_DECIMAL_SEPARATOR,
            "Ondal\u0131k ay\u0131r\u0131c\u0131:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_LANGUAGE_ID,
            "Dil kodu:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_LANGUAGE,
            "Dil:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_SORT_SEQUENCE,
            "S\u0131ralama d\u00FCzeni:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_TABLE,
            "\u00C7izelge:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_TIME_FORMAT,
            "Saat bi\u00E7imi:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_TIME_SEPARATOR,
            "Saat ay\u0131r\u0131c\u0131s\u0131:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_SORT,
            "S\u0131rala"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_LANG,
            "Dil"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_DECIMAL,
            "Ondal\u0131k"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_TIME,
            "Saat"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_DATE,
            "Tarih"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DATE_TIME,
            "Tarih/Saat"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DECIMALS,
            "Ondal\u0131k"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_OTHER,
            "Di\u011Fer"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_BEGINNING,
            "&Ba\u015Flang\u0131\u00E7"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_END,
            "&Biti\u015F"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_ADD,
            "&Ekle"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_IBM_LIBRARY,
            "$SYSNAME$ kitapl\u0131\u011F\u0131:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_REMOVE,
            "&Kald\u0131r"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DATABASE,
            "Veri taban\u0131:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_CONNECTION,
            "Ba\u011Flant\u0131"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_CONVERT_65535,
            "CCSID 65535'i d\u00F6n\u00FC&\u015Ft\u00FCr"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_ROUND_DECIMALS_OPTION,
            "&Ondal\u0131klar\u0131 yuvarla"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_CCSID_FOR_65535,
            "65535 verileri i\u00E7in CCSID:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_JOB_CCSID,
            "\u0130\u015F CCSID'si"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DATA_COMPRESSION,
            "Veri s\u0131k\u0131\u015Ft\u0131rmay\u0131 ge\u00E7erli &k\u0131l"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DISPLAY_TRANSFER_COMPLETE,
            "Aktarma &tamamlanma iletisini g\u00F6r\u00FCnt\u00FCle"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DISPLAY_LONG_COLUMN_NAMES,
            "Uzun &kolon adlar\u0131n\u0131 g\u00F6r\u00FCnt\u00FCle"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DISPLAY_LONG_SCHEMA_NAMES,
            "Uzun \u015Fe&ma adlar\u0131n\u0131 g\u00F6r\u00FCnt\u00FCle"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DISPLAY_LONG_TABLE_NAMES,
            "Uzun &\u00E7izelge adlar\u0131n\u0131 g\u00F6r\u00FCnt\u00FCle"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DISPLAY,
            "G\u00F6r\u00FCnt\u00FC"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DISPLAY_WARNINGS,
            "Veri aktarma s\u0131ras\u0131nda &uyar\u0131lar\u0131 g\u00F6r\u00FCnt\u00FCle"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_LIBRARY_LIST_LABEL,
            "<HTML> <table><td width=\"400\"> Bu aktarma iste\u011Fi kullan\u0131l\u0131rken, s\u00F6z konusu kitapl\u0131klar $SYSNAME$ i\u015F kitapl\u0131\u011F\u0131 listesine ge\u00E7ici olarak eklenir. </td> </table></HTML>"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_LIBRARY_LIST,
            "Kitapl\u0131k Listesi"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_CHECK_FOR_UNTRANSLATED,
            "\u00C7evrilemeyen ala&nlar\u0131n konumunu kaydet"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DATA_TRANSFER_FORMAT,
            "SELECT deyimini &veri aktarma bi\u00E7imi olarak y\u00FCr\u00FCt"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DATA_TRANSFER_SELECT,
            "SELECT deyimini &SQL s\u00F6zdizimiyle y\u00FCr\u00FCt"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_NO_SECURE_SOCKETS,
            "SSL g\u00FCvenli\u011Fi uygula&ma"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_USE_SECURE_SOCKETS,
            "SSL g\u00FCvenli\u011Fi &uygula"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_USE_ACS_SETTING,
            "$PRODUCTNAME$ &ayar\u0131n\u0131 kullan"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_USE_ACS_SETTING_TEXT,
            "$PRODUCTNAME$ ayar\u0131n\u0131 kullan"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_USE_SSL_CURRENTLY,
            "(y\u00FCr\u00FCrl\u00FCkteki ayar: SSL g\u00FCvenli\u011Fi uygula)"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_NOT_USE_SSL_CURRENTLY,
            "(y\u00FCr\u00FCrl\u00FCkteki ayar: SSL g\u00FCvenli\u011Fi uygulama)"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_CLOSE_TRANSFER_AUTO,
            "Tamamlan\u0131nca &kapat"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_RUN_TRANSFER_AUTO,
            "Aktarma isteklerini &otomatik olarak \u00E7al\u0131\u015Ft\u0131r"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_STARTUP,
            "Ba\u015Flang\u0131\u00E7"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_STORE_DECF_AS_CHAR,
            "DECFLOAT de\u011Ferlerini karakter verileri olarak &sakla"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_USER_ID,
            "Kullan\u0131c\u0131 kimli\u011Fi:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SQL,
            "SQL"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_CONVERSIONS,
            "D\u00F6n\u00FC\u015Ft\u00FCrmeler"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SQL_OPTIONS,
            "SQL se\u00E7enekleri"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DISPLAY_OPTIONS,
            "G\u00F6r\u00FCnt\u00FC se\u00E7enekleri"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_IBM_SIGNON_INFO,
            "$SYSNAME$ oturum a\u00E7ma bilgileri"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SECURITY,
            "G\u00FCvenlik"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_REQUEST_OPTIONS,
            "\u0130stek se\u00E7enekleri"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_GENERAL_OPTIONS,
            "Genel se\u00E7enekler"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_LIBRARY_NAME,
            "Kitapl\u0131k Ad\u0131"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TYPE,
            "Tip"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_EXTRA_SHEET_HEADINGS,
            "Kolon adlar\u0131n\u0131 ek sayfalara &aktar"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_CREATE_EXTRA_SHEETS,
            "\u0130&lk sayfa ta\u015Farsa ek sayfa yarat"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_SHEET_HEADINGS,
            "Kolon adlar\u0131yla &aktar"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_TRUNCATE_END_SPACES,
            "&Karakter alanlar\u0131n\u0131n sonlar\u0131ndaki bo\u015Fluklar\u0131 kes"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_TRUNCATE_END_OF_FIELD,
            "Kay\u0131t sonlar\u0131ndaki bo\u015Fluklar\u0131 kes"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_NUMERIC_PADDING,
            "Say\u0131sal doldurma"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_PAD_NUMERIC_FIELDS,
            "&Say\u0131sal alanlar\u0131 doldur"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_PAD_NUM_LEAD_SPACES,
            "\u00D6nlerini &bo\u015Fluklarla doldur"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_PAD_NUM_LEAD_ZEROS,
            "\u00D6nlerini &s\u0131f\u0131rlarla doldur"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_UPLOAD_AUTHORITY,
            "Yetki:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_UPLOAD_CREATE_OBJECT,
            "$SYSNAME$ nesnesi yarat:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_UPLOAD_DATA,
            "&Veri"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_UPLOAD_SOURCE,
            "&Kaynak"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_UPLOAD_FDF,
            ".FDFX"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_UPLOAD_FIELD_REF_FILE,
            "Alan ba\u015Fvuru dosyas\u0131 ad\u0131:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_UPLOAD_FILE_DESC,
            "\u0130stemci &dosyas\u0131 tan\u0131mlamas\u0131n\u0131 kullan"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_UPLOAD_FILE_TEXT,
            "Dosya metni:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_UPLOAD_TRANSLATE_FROM,
            "\u015Eundan \u00E7evir:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_UPLOAD_ENCODING_USE_FILE_DESCRIPTION,
            "Dosya tan\u0131mlama dosyas\u0131n\u0131 kullan"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_UPLOAD_FILE_TYPE,
            "$SYSNAME$ dosya tipi:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_UPLOAD_MEMBER_TEXT,
            "\u00DCye metni:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_UPLOAD_RECORD_LENGTH,
            "Kay\u0131t uzunlu\u011Fu:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_UPLOAD_TO_IBM_I_DATA,
            "$SYSNAME$ verilerine"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_UPLOAD_IBM_I_FILE,
            "$SYSNAME$ dosyas\u0131"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_UPLOAD_APPEND_MEMBER,
            "Hay\u0131r, varolan \u00FCyenin sonuna ekle"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_UPLOAD_CREATE_FILE,
            "Evet, dosya ve \u00FCye yarat"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_UPLOAD_REPLACE_MEMBER,
            "Hay\u0131r, varolan \u00FCyenin yerine koy"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_UPLOAD_CREATE_MEMBER,
            "Evet, \u00FCye yarat"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_UPLOAD_AUTHORITY_ALL,
            "T\u00FCm\u00FC"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_UPLOAD_AUTHORITY_NONE,
            "Yok"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_UPLOAD_AUTHORITY_READ_ONLY,
            "Yaln\u0131zca okuma"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_UPLOAD_AUTHORITY_READ_WRITE,
            "Okuma/yazma"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_CONNECT_PROMPT_ALWAYS,
            "Her zaman bilgi isteminde bulun"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_CONNECT_USER_SPECIFIED,
            "Kullan\u0131c\u0131 kimli\u011Fi belirle"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_CONNECT_SHARED_CREDENTIALS,
            "Payla\u015F\u0131lan kimlik bilgilerini kullan"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_CONNECT_KERBEROS,
            "Kerberos as\u0131l ad\u0131n\u0131 kullan, bilgi isteminde bulunma"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_PRESERVE_TABS,
            "&Sekmeleri koru"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_CONVERT_SPREADSHEET_DATE_TIME,
            "&Hesap \u00E7izelgesi tarih ve saat h\u00FCcresini $SYSNAME$ tarihine ya da saatine d\u00F6n\u00FC\u015Ft\u00FCr"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_NUMERIC_DATA_AS_CHARACTER,
            "Karakter kolonlar\u0131ndaki say\u0131sal verilerin karakter verileri olmas\u0131na izin ver"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_APPLICATION_TITLE,
            "Veri Aktarma"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_MENU_FILE,
            "&Dosya"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_MENU_VIEW,
            "G&\u00F6r\u00FCn\u00FCm"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_MENU_ACTIONS,
            "\u0130\u015F&lemler"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_MENU_HELP,
            "&Yard\u0131m"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_MENUITEM_OPEN,
            "&A\u00E7..."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_MENUITEM_CREATE_DB_FILE,
            "&$SYSNAME$ Veri Taban\u0131 Dosyas\u0131 Yarat..."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_MENUITEM_HELP_TOPICS,
            "Yard\u0131m K&onular\u0131"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_PROPERTIES,
            "&\u00D6zellikler"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_MENUITEM_SAVE,
            "&Sakla"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_MENUITEM_SAVE_ALL,
            "&T\u00FCm\u00FCn\u00FC Sakla"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_MENUITEM_SAVE_AS,
            "&Farkl\u0131 Sakla"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_MENUITEM_STATUS_BAR,
            "Durum \u00C7ubu\u011Fu"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_MENUITEM_TOOLBAR,
            "Ara\u00E7 \u00C7&ubu\u011Fu"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_MENUITEM_DATA_TRANSFER_FROM,
            "&$SYSNAME$ i\u00E7inden Veri Aktarma"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_MENUITEM_DATA_TRANSFER_TO,
            "&$SYSNAME$ i\u00E7ine Veri Aktarma"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_DISPLAY_DATA,
            "Verileri G\u00F6r\u00FCnt\u00FCle"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_FORMAT_OPTIONS,
            "Bi&\u00E7im Se\u00E7enekleri"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_OUTPUT_DEVICE,
            "\u00C7\u0131k\u0131\u015F ortam\u0131:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_DATA_OPTIONS,
            "Veri &Se\u00E7enekleri"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_IBM_I_LABEL,
            "Sistem:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_DATA_TRANSFER_FROM,
            "$SYSNAME$ i\u00E7inden Veri Aktarma"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_FROM_IBM_I,
            "$SYSNAME$ i\u00E7inden - %1$s"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_ABOUT_DATA_TRANSFER,
            "Veri Aktarma Hakk\u0131nda"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_BUTTON_NEW_UPLOAD,
            "Yeni Yukar\u0131 Y\u00FCkleme"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_BUTTON_NEW_DOWNLOAD,
            "Yeni A\u015Fa\u011F\u0131 Y\u00FCkleme"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_HOST_FILE,
            "Kitapl\u0131k/dosya (\u00FCye):"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_UPLOAD_DATA_TRANSFER_TO,
            "$SYSNAME$ i\u00E7ine Veri Aktarma"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_UPLOAD_TO_IBM_I,
            "$SYSNAME$ i\u00E7ine - %1$s"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_BUTTON_START_TRANSFER,
            "&Aktarmay\u0131 Ba\u015Flat"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_BUTTON_STOP_TRANSFER,
            "Ak&tarmay\u0131 Durdur"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_MENUITEM_CLOSE,
            "&Kapat"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_MENUITEM_EXIT,
            "\u00C7&\u0131k"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_MENUITEM_OPEN_NEW_TAB,
            "Yeni &Sekmede A\u00E7..."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_MENUITEM_MIGRATE,
            "Veri Aktarma &Ge\u00E7i\u015Fi..."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_MENUITEM_ABOUT_DT,
            "Veri Aktarma Hakk\u0131nda"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_CHANGE_DATA_OPTIONS,
            "Veri Se\u00E7eneklerini De\u011Fi\u015Ftir"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_CHANGE_FORMAT_OPTIONS,
            "Bi\u00E7im Se\u00E7eneklerini De\u011Fi\u015Ftir"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_PROPERTIES,
            "A\u015Fa\u011F\u0131 Y\u00FCkleme \u00D6zellikleri"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_UPLOAD_PROPERTIES,
            "Yukar\u0131 Y\u00FCkleme \u00D6zellikleri"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_BUTTON_NEXT,
            "\u0130&leri"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_BUTTON_SELECT,
            "&Se\u00E7"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_BUTTON_REMOVE,
            "&Kald\u0131r"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_AVAILABLE_FILES_MEMBERS,
            "Kullan\u0131labilir dosya ve \u00FCyeler:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SELECTED_FILES_MEMBERS,
            "Se\u00E7ilen dosya ve \u00FCyeler:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_BROWSE_FILES_MEMBERS,
            "Dosya ve \u00DCye Listesi"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_AVAILABLE_FILES,
            "Kullan\u0131labilir dosyalar"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SELECTED_FILE,
            "Se\u00E7ilen dosya:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_BROWSE_FILES,
            "Dosyalara G\u00F6z At"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_IBM_I,
            "$SYSNAME$"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_NULL,
            "Bo\u015F"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_OPEN,
            "A\u00E7"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_OPEN_TEXT,
            "A\u00E7"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SAVE,
            "Sakla"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SAVE_TEXT,
            "Sakla"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_HOME,
            "Ana Sayfa"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_BUTTON_FINISH,
            "Son"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_BUTTON_BACK,
            "Ge&ri"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_CHAR_DATA_OPTIONS,
            "Karakter verisi se\u00E7enekleri"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_NUMERIC_DATA_OPTIONS,
            "Say\u0131sal veri se\u00E7enekleri"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DFT_CHAR_DATA_TYPE,
            "Varsay\u0131lan karakter veri tipi:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DFT_NUM_DATA_TYPE,
            "Varsay\u0131lan say\u0131sal veri tipi:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_BUTTON_SAVE,
            "Sakla"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_BUTTON_ADD,
            "&Ekle"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_BUTTON_DEFAULT,
            "&Varsay\u0131lan"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SYSTEM_CCSID,
            "CCSID de\u011Ferini s&istem belirlesin"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_CCSID,
            "CCSID:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_DATA_OPTIONS_LABEL1,
            "$SYSNAME$ veri taban\u0131 dosyas\u0131n\u0131 do\u011Fru bi\u00E7imde yaratabilmek i\u00E7in verilerinizin se\u00E7enek bilgileri do\u011Fru olmal\u0131d\u0131r."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_DATA_OPTIONS_LABEL2,
            "Tarih bi\u00E7imi ve ondal\u0131k ay\u0131r\u0131c\u0131 gibi se\u00E7enekler verilerinizle uyumlu duruma getirilmelidir."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_DATA_OPTIONS_LABEL3,
            "Veri bi\u00E7imi se\u00E7eneklerinin do\u011Fru belirlenmemesi verilerin sisteme aktar\u0131lmas\u0131 s\u0131ras\u0131nda veri bozulmas\u0131na ya da hata olu\u015Fmas\u0131na yol a\u00E7abilir.  Se\u00E7enekler verilerinizin ger\u00E7ek i\u00E7eri\u011Fiyle e\u015Fle\u015Fmelidir."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_DATA_OPTIONS_LABEL4,
            "Verilerinize ili\u015Fkin uygun se\u00E7enekleri belirlemek i\u00E7in Veri Se\u00E7enekleri d\u00FC\u011Fmesini t\u0131klat\u0131n."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_NAME,
            "Ad:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_ALLOCATE,
            "Ayr\u0131lacak yer:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_DEFAULT,
            "Varsay\u0131lan:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_DESCRIPTION,
            "Tan\u0131mlama:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_INCLUDE_IN_FDF,
            "&Dosya tan\u0131mlama dosyas\u0131na ekle"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_LENGTH,
            "Uzunluk:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_NULL_CAPABLE,
            "&Bo\u015F (Null) kalabilir"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_PADDING,
            "Doldurma:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_SCALE,
            "\u00D6l\u00E7ek:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_TYPE,
            "Tip:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_SYS_DETERMINE_TYPE,
            "Tipi sistem belirlesin"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_REQ_HANDLER,
            "A\u015Fa\u011F\u0131 y\u00FCkleme iste\u011Fi i\u015Fleyicisi"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_REQ_DESC,
            "A\u015Fa\u011F\u0131 y\u00FCkleme isteklerini komut sat\u0131r\u0131ndan \u00E7al\u0131\u015Ft\u0131r\u0131n."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_UPLOAD_REQ_HANDLER,
            "Yukar\u0131 y\u00FCkleme iste\u011Fi i\u015Fleyicisi"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_UPLOAD_REQ_DESC,
            "Yukar\u0131 y\u00FCkleme isteklerini komut sat\u0131r\u0131ndan \u00E7al\u0131\u015Ft\u0131r\u0131n."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DESCRIPTION,
            "<html><b>Veri Aktarma</b>, verileri istemci sisteminiz ile $SYSNAME$ sisteminiz aras\u0131nda aktarman\u0131za yard\u0131mc\u0131 olacak bir arabirim sa\u011Flar.<p>Veri Aktarma, yayg\u0131n olarak kullan\u0131lan bir\u00E7ok dosya bi\u00E7imini destekler; \u00F6rne\u011Fin:<ul><li>OpenDocument Spreadsheet (*.ods)</li><li>Excel Workbook (*.xlsx)</li><li>Excel 97-2003 Workbook (*.xls)</li><li>CSV (Virg\u00FClle ayr\u0131lm\u0131\u015F) (*.csv)</li></ul></p><p>Bir sistem konfig\u00FCrasyonu eklemek ya da bunu de\u011Fi\u015Ftirmek i\u00E7in <b>Y\u00F6netim</b> g\u00F6revleri i\u00E7inden <b>Sistem Konfig\u00FCrasyonu</b> se\u00E7ene\u011Fini belirleyin.</p></html>"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_WHERE_DB_FILE_CREATED,
            "Veri taban\u0131 dosyas\u0131n\u0131n yarat\u0131laca\u011F\u0131 sistemi belirleyin."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_CONFIRM_CREATE_OPTIONS,
            "Yaratma se\u00E7eneklerini do\u011Frula"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_LIBRARY_FILE,
            "Kitapl\u0131k/dosya:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_OUTPUT_FILE,
            "\u00C7\u0131k\u0131\u015F istemci dosyas\u0131"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_CLIENT_FDF,
            "\u0130stemci dosyas\u0131 tan\u0131mlamas\u0131"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_CLIENT_FDF_LABEL,
            "\u0130stemci dosyas\u0131 tan\u0131mlama dosyas\u0131:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_UPLOAD_INPUT_DEVICE,
            "Giri\u015F ayg\u0131t\u0131:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_UPLOAD_CLIENT_FILE,
            "\u0130stemci dosyas\u0131 tan\u0131mlamas\u0131"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_UPLOAD_TEXT_OPTIONS,
            "Metin se\u00E7enekleri"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_UPLOAD_SPREADSHEET_OPTIONS,
            "Hesap \u00E7izelgesi dosya se\u00E7enekleri"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_CREATE_DB_FILE_AND_FDF,
            "$SYSNAME$ veri taban\u0131 dosyas\u0131n\u0131 ve istemci dosyas\u0131 tan\u0131mlama dosyas\u0131n\u0131 yaratmak i\u00E7in \u0130leri d\u00FC\u011Fmesini t\u0131klat\u0131n."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_FILE_DESC_TEXT,
            "Dosya tan\u0131mlama metni"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_FILE_DESC_TEXT_LABEL,
            "Dosyan\u0131n i\u00E7eri\u011Fini a\u00E7\u0131klayan tek sat\u0131rl\u0131k bir metin yazabilirsiniz."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_IBM_I_FILE_LIBRARY,
            "$SYSNAME$ dosya ve kitapl\u0131\u011F\u0131"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_IBM_I_FILE_LIBRARY_LABEL1,
            "Yaratmak istedi\u011Finiz dosyan\u0131n ad\u0131n\u0131 girin.  \u00D6rne\u011Fin, TESTLIB/TESTFILE."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_IBM_I_FILE_LIBRARY_LABEL2,
            "Belirledi\u011Finiz dosya, kitapl\u0131kta \u00F6nceden var olmamal\u0131 ve kitapl\u0131k \u00FCzerinde yazma yetkiniz bulunmal\u0131d\u0131r."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_SUCCESS_LABEL1,
            "Tebrikler!"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_SUCCESS_LABEL2,
            "$SYSNAME$ veri taban\u0131 dosyas\u0131 ba\u015Far\u0131yla yarat\u0131ld\u0131."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_SUCCESS_LABEL3,
            "\u0130stemci dosyan\u0131zdan yeni veri taban\u0131 dosyas\u0131na veri aktarmak i\u00E7in $SYSNAME$ Sistemine Veri Aktarma olana\u011F\u0131n\u0131 kullan\u0131n."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_SUCCESS_LABEL3_ACTIVE_SPREADSHEET,
            "Etkin hesap \u00E7izelgenizden yeni veri taban\u0131 dosyas\u0131na veri aktarmak i\u00E7in $SYSNAME$ Sistemine Veri Aktarma olana\u011F\u0131n\u0131 kullan\u0131n."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_SUCCESS_LABEL4,
            "Veri Aktarma olana\u011F\u0131na d\u00F6nmek i\u00E7in Son d\u00FC\u011Fmesini t\u0131klat\u0131n."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_FIELD_DETAILS,
            "Alan Ayr\u0131nt\u0131lar\u0131"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_CONTENTS_CLIENT_FILE,
            "\u0130stemci dosyas\u0131n\u0131n i\u00E7eri\u011Fi"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_CONTENTS_ACTIVE_SPREADSHEET,
            "Etkin hesap \u00E7izelgesinin i\u00E7eri\u011Fi"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_CONTENTS_CLIENT_FILE_LABEL,
            "Tarama i\u015Fleminin istemci dosyas\u0131nda saptad\u0131\u011F\u0131 alanlar\u0131n listesi a\u015Fa\u011F\u0131da verilmi\u015Ftir.  Bu alan tan\u0131mlar\u0131 $SYSNAME$ Dosyas\u0131 yarat\u0131l\u0131rken kullan\u0131lacakt\u0131r."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_CONTENTS_CLIENT_FILE_LABEL_ACTIVE_SPREADSHEET,
            "Tarama i\u015Fleminin etkin hesap \u00E7izelgesinde saptad\u0131\u011F\u0131 alanlar\u0131n listesi a\u015Fa\u011F\u0131da verilmi\u015Ftir.  Bu alan tan\u0131mlar\u0131 $SYSNAME$ Dosyas\u0131 yarat\u0131l\u0131rken kullan\u0131lacakt\u0131r."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_FIELD_COLUMN,
            "Alan"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_TYPE_COLUMN,
            "Tip"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_LENGTH_COLUMN,
            "Uzunluk"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_SCALE_COLUMN,
            "\u00D6l\u00E7ek"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_DESC_COLUMN,
            "Tan\u0131mlama"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_INSERT_FIELD_BEFORE,
            "&\u00D6n\u00FCne alan ekle"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_INSERT_FIELD_AFTER,
            "A&rkas\u0131na alan ekle"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_REMOVE_FIELD,
            "&Kald\u0131r"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_CREATE_FDF,
            "Dosya tan\u0131mlama dosyas\u0131 yarat"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_CREATE_FDF_LABEL1,
            "Yaratmak istedi\u011Finiz dosya tan\u0131mlama dosyas\u0131n\u0131n ad\u0131n\u0131 girin."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_CREATE_FDF_LABEL2,
            "Dosya \u00F6nceden varsa, dosyan\u0131n \u00FCst\u00FCne yaz\u0131laca\u011F\u0131n\u0131 unutmay\u0131n."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_CLIENT_FILE_NAME,
            "\u0130stemci dosyas\u0131 ad\u0131"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_CLIENT_FILE_NAME_LABEL,
            "Verilerinizi i\u00E7eren istemci dosyas\u0131n\u0131n ad\u0131n\u0131 girin."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_SCAN_FILE,
            "\u0130stemci dosyas\u0131n\u0131 tara"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_SCAN_ACTIVE_SPREADSHEET,
            "Etkin hesap \u00E7izelgesini tara"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_SCAN_DATA_OPTIONS,
            "Veri Se\u00E7eneklerinin Taranmas\u0131"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_SCAN_FILE_LABEL1,
            "Bir $SYSNAME$ veri taban\u0131 dosyas\u0131 yaratabilmek i\u00E7in, veri d\u00FCzenini saptamak amac\u0131yla istemci dosyas\u0131n\u0131n taranmas\u0131 gerekir."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_SCAN_FILE_ACTIVE_SPREADSHEET_LABEL1,
            "Bir $SYSNAME$ veri taban\u0131 dosyas\u0131 yaratabilmek i\u00E7in, veri d\u00FCzenini saptamak amac\u0131yla etkin hesap \u00E7izelgesinin taranmas\u0131 gerekir."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_SCAN_FILE_LABEL2,
            "Bunun i\u00E7in, Taramay\u0131 Ba\u015Flat'\u0131 t\u0131klat\u0131n."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_START_SCAN,
            "&Taramay\u0131 Ba\u015Flat"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_SCAN_FIRST_ROW_FIELD_NAMES,
            "&Verilerin ilk sat\u0131r\u0131nda alan adlar\u0131 var"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_SCAN_PROGRESS,
            "\u0130\u015Flem durumu:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_CLIENT_FILE_TYPE,
            "Dosya tipi"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_CLIENT_FILE_TYPE_LABEL,
            "\u0130stemci dosyan\u0131z\u0131n tipini girin."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_WELCOME,
            "Ho\u015F Geldiniz"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_WELCOME_LABEL1,
            "Bu sihirbaz var olan bir istemci dosyas\u0131ndan $SYSNAME$ veri taban\u0131 dosyas\u0131 yaratman\u0131z\u0131 sa\u011Flar."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_WELCOME_LABEL2,
            "$SYSNAME$ dosyas\u0131n\u0131 yaratmakta kullan\u0131lacak istemci dosyas\u0131n\u0131n ad\u0131, yarat\u0131lacak $SYSNAME$ dosyas\u0131n\u0131n ad\u0131 ve di\u011Fer gerekli ayr\u0131nt\u0131lar\u0131 belirlemeniz istenir."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_WELCOME_SPREADSHEET_EXTENSION_LABEL1,
            "Bu sihirbaz, etkin hesap \u00E7izelgenize dayanarak bir $SYSNAME$ veri taban\u0131 dosyas\u0131 yaratman\u0131z\u0131 sa\u011Flar."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_WELCOME_SPREADSHEET_EXTENSION_LABEL2,
            "Yarat\u0131lacak $SYSNAME$ dosyas\u0131n\u0131n ad\u0131n\u0131 ve di\u011Fer gerekli ayr\u0131nt\u0131lar\u0131 belirlemeniz istenir."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_FILE_ENCODING,
            "Dosya kodlamas\u0131:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_ROWS_TRANSFERRED,
            "Aktar\u0131lan sat\u0131r say\u0131s\u0131: %1$s"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_ROWS_TRANSFERRED_PROGRESS,
            "Aktar\u0131lan sat\u0131r say\u0131s\u0131: %1$s / %2$s"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TRANSFER_IN_PROGRESS,
            "Aktar\u0131m devam ediyor: %1$s"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_CREATE_DB_FILE,
            "$SYSNAME$ Veri Taban\u0131 Dosyas\u0131 Yarat"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_SPREADSHEET_RANGE,
            "Hesap \u00E7izelgesi aral\u0131\u011F\u0131"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_MIGRATE_SELECTED_FILES,
            "Se\u00E7ilen Dosyalar\u0131 Ta\u015F\u0131"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_FILES_TO_MIGRATE,
            "Ta\u015F\u0131nacak dosyalar"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_MIGRATE_OUTPUT_DIRECTORY,
            "\u00C7\u0131k\u0131\u015F dizini"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_MIGRATED_FILES,
            "Ta\u015F\u0131nan dosyalar"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_MIGRATION_TEXT,
            "Veri Aktarma Ge\u00E7i\u015Fi"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_MIGRATION,
            "Ge\u00E7i\u015F"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_MIGRATION_SAME_AS_SOURCE_DIR,
            "&Kaynak dizinle ayn\u0131"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_MIGRATION_SELECT_DIR,
            "Dizin S&e\u00E7"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_MIGRATION_IAWIN_FILES,
            "$IAWIN_PRODUCTNAME$ istek dosyalar\u0131 (*.dtf;*.dtt)"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SYSTEM,
            "Sistem"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_USER,
            "Kullan\u0131c\u0131"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_MIGRATION_RESULTS,
            "Ge\u00E7i\u015F Sonu\u00E7lar\u0131"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_SQL_SELECT_STMT,
            "SQL SELECT deyimi:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_CHANGE_SQL_STMT,
            "SQL Deyimini De\u011Fi\u015Ftir"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_PARAMETER_MARKER_VALUE,
            "Parametre \u0130mleyicilerinin Giri\u015F De\u011ferleri"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_PARAMETER_MARKER_LABEL,
            "Parametre \u0130mleyicilerinin Giri\u015F Etiketleri"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TAB_TITLE,
            "%1$s - %2$s"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_UPLOAD_SYNTAX_FILE,
            "\u00C7al\u0131\u015Ft\u0131r\u0131lacak tek yukar\u0131 y\u00FCkleme iste\u011Fi dosyas\u0131n\u0131n (.dttx) ad\u0131 ya da \u00E7al\u0131\u015Ft\u0131r\u0131lacak .dttx dosyalar\u0131n\u0131n virg\u00FClle ayr\u0131lm\u0131\u015F listesi"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SYNTAX_USERID,
            "Bu istek i\u00E7in kullan\u0131lacak kullan\u0131c\u0131 kimli\u011Fi"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SYNTAX_PASSWORD,
            "Bu istek i\u00E7in kullan\u0131lacak parola"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_SYNTAX_FILE,
            "\u00C7al\u0131\u015Ft\u0131r\u0131lacak tek a\u015Fa\u011F\u0131 y\u00FCkleme iste\u011Fi dosyas\u0131n\u0131n (.dtfx) ad\u0131 ya da \u00E7al\u0131\u015Ft\u0131r\u0131lacak .dtfx dosyalar\u0131n\u0131n virg\u00FClle ayr\u0131lm\u0131\u015F listesi"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_FILE_CHOOSER_FILES,
            "Veri Aktarma a\u015Fa\u011F\u0131 y\u00FCkleme iste\u011Fi dosyalar\u0131 (*.dtfx)"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_UPLOAD_FILE_CHOOSER_FILES,
            "Veri Aktarma yukar\u0131 y\u00FCkleme iste\u011Fi dosyalar\u0131 (*.dttx)"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_UPLOAD_AND_DOWNLOAD_FILE_CHOOSER_FILES,
            "Veri Aktarma istek dosyalar\u0131 (*.dtfx;*.dttx)"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_CREATE_DB_FILE,
            "$SYSNAME$ Veri Taban\u0131 Dosyas\u0131 Yarat"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_NEW_TRANSFER_TO,
            "$SYSNAME$ sisteminden yeni Veri Aktarma yarat"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_NEW_TRANSFER_FROM,
            "$SYSNAME$ sistemine yeni Veri Aktarma yarat"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_OPEN_TRANSFER,
            "Veri Aktarma iste\u011Fini a\u00E7"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_SAVE_TRANSFER,
            "Y\u00FCr\u00FCrl\u00FCkteki Veri Aktarma iste\u011Fini sakla"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_CLOSE_TAB,
            "Sekmeyi kapat"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_BROWSE_SYSTEM_FILE,
            "Dosya i\u00E7in $SYSNAME$ sisteminize g\u00F6z at\u0131n"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_DATA_OPTIONS,
            "$SYSNAME$ sisteminden verilerin nas\u0131l d\u00F6nd\u00FCr\u00FCld\u00FC\u011F\u00FCn\u00FC belirleyen se\u00E7enekleri belirleyin"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_DOWNLOAD_CLIENT_FILE_DETAILS,
            "\u00C7\u0131k\u0131\u015F ortam\u0131na ili\u015Fkin ayr\u0131nt\u0131lar\u0131 belirleyin"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_BROWSE_CLIENT_FILE,
            "Dosya i\u00E7in istemci i\u015F istasyonunuza g\u00F6z at\u0131n"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_FORMAT_OPTIONS,
            "\u00C7\u0131k\u0131\u015F\u0131n\u0131z\u0131 bi\u00E7imlendirmek i\u00E7in se\u00E7enekleri belirleyin"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_START_TRANSFER,
            "Verileri aktarmaya ba\u015Flay\u0131n"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_STOP_TRANSFER,
            "Verileri aktarmay\u0131 durdurun"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_PROPERTIES,
            "Bu aktarma iste\u011Fine ili\u015Fkin \u00F6zellikleri belirleyin"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_UPLOAD_FILE_DETAILS,
            "\u0130stemci dosyas\u0131na ve $SYSNAME$ dosyas\u0131na ili\u015Fkin ayr\u0131nt\u0131lar\u0131 belirleyin"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_DOWNLOAD_DISPLAY_NEXT,
            "Sonraki veri sat\u0131rlar\u0131n\u0131 a\u015Fa\u011F\u0131 y\u00FCkleyin ve g\u00F6r\u00FCnt\u00FCleyin"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_HOST_FILE_DETAILS,
            "Sisteme ba\u011Flanarak aktarmak istedi\u011Finiz dosyan\u0131n ayr\u0131nt\u0131lar\u0131n\u0131 g\u00F6r\u00FCnt\u00FCleyin"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_DOWNLOAD_DETAILS_ADVANCED,
            "\u0130stemci dosyas\u0131 i\u00E7in geli\u015Fmi\u015F se\u00E7enekleri belirleyin"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_UPLOAD_DETAILS_ADVANCED,
            "Hesap \u00E7izelgelerine ili\u015Fkin ileri d\u00FCzey se\u00E7enekleri belirleyin"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_DOWNLOAD_DETAILS_BROWSEFDF,
            "Aktarma tan\u0131mlamas\u0131n\u0131n saklanmas\u0131n\u0131 istedi\u011Finiz FDFX dosyas\u0131 i\u00E7in istemci i\u015F istasyonunuza g\u00F6z at\u0131n"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_PROPERTIES_REMOVELIB,
            "Se\u00E7ti\u011Finiz kitapl\u0131\u011F\u0131 kitapl\u0131k listesinden kald\u0131r\u0131n"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_PROPERTIES_ADDLIB,
            "Belirlenen kitapl\u0131\u011F\u0131 kitapl\u0131k listesine ekleyin"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_MIGRATION_ADDFILE,
            "Ta\u015F\u0131nacak dosyalar\u0131n listesine ekleme yapabilece\u011Finiz bir se\u00E7me ileti\u015Fim penceresi a\u00E7\u0131n"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_MIGRATION_REMOVEFILE,
            "Se\u00E7ilen \u00F6\u011Feleri ta\u015F\u0131nacak dosyalar listesinden kald\u0131r\u0131n"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_MIGRATION_BROWSE,
            "Ta\u015F\u0131nan dosyalar\u0131n yer alaca\u011F\u0131 konum i\u00E7in istemci i\u015F istasyonunuza g\u00F6z at\u0131n"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_SYSTEMFILES_AND_MEMBERS_BROWSE_SELECT,
            "Se\u00E7ilen dosyay\u0131 Se\u00E7ilen dosya ve \u00FCyeler kutusuna ekleyin"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_SYSTEMFILES_AND_MEMBERS_BROWSE_REMOVE,
            "Se\u00E7ilen dosyay\u0131 Se\u00E7ilen dosya ve \u00FCyeler kutusundan kald\u0131r\u0131n"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_SYSTEMFILES_BROWSE_SELECT,
            "Se\u00E7ilen dosyay\u0131 Se\u00E7ilen dosya kutusuna ekleyin"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_SYSTEMFILES_BROWSE_REMOVE,
            "Se\u00E7ilen dosyay\u0131 Se\u00E7ilen dosya kutusundan kald\u0131r\u0131n"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_UPLOAD_DETAILS_BROWSEFDF,
            "Dosya tan\u0131mlama dosyas\u0131n\u0131n konumu i\u00E7in istemci i\u015F istasyonunuza g\u00F6z at\u0131n"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_UPLOAD_DETAILS_BROWSE_FIELDREF,
            "Yaratmakta oldu\u011Funuz dosyaya ili\u015Fkin alan tan\u0131mlamar\u0131n\u0131 i\u00E7eren dosya i\u00E7in $SYSNAME$ sistemine g\u00F6z at\u0131n"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_BUTTON_NEXT,
            "Sonraki panoya git"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_BUTTON_FINISH,
            "Sihirbazdan \u00E7\u0131k\u0131n ve Veri Aktarma uygulamas\u0131na d\u00F6n\u00FCn"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_BUTTON_PREVIOUS,
            "\u00D6nceki panoya git"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_SCANOPTIONS_SAVE,
            "Y\u00FCr\u00FCrl\u00FCkteki ayarlar\u0131 kaydet"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_SCANOPTIONS_DEFAULT,
            "Ayarlar\u0131 varsay\u0131lan de\u011Ferlerle de\u011Fi\u015Ftir"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_WIZARD_DATAOPTIONS,
            "Verilerinizin nas\u0131l bi\u00E7imlendirildi\u011Fini a\u00E7\u0131klayan se\u00E7enekleri belirleyin"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_WIZARD_FIELDDETAILS,
            "\u0130stemci verileri alanlar\u0131n\u0131n $SYSNAME$ \u00FCzerindeki alanlarla nas\u0131l e\u015Flendi\u011Fini belirleyin"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_WIZARD_BROWSEFDF,
            "Yarat\u0131lacak ya da \u00FCzerine yaz\u0131lacak dosya tan\u0131mlama dosyas\u0131n\u0131n konumu i\u00E7in istemci i\u015F istasyonunuza g\u00F6z at\u0131n"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_WIZARD_STARTSCAN,
            "Verilerin bi\u00E7imini belirlemek i\u00E7in istemci dosyan\u0131z\u0131 taray\u0131n"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_WIZARD_ACTIVE_SPREADSHEET_STARTSCAN,
            "Verilerin bi\u00E7imini belirlemek i\u00E7in etkin hesap \u00E7izelgenizi tarat\u0131n"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_REQUEST_IDLE,
            "\u0130stek bo\u015Fta"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_REQUEST_FAILED,
            "\u0130stek ba\u015Far\u0131s\u0131z oldu"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_REQUEST_RUNNING,
            "\u0130stek s\u00FCr\u00FCyor"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_REQUEST_SUCCESS,
            "\u0130stek ba\u015Far\u0131yla tamamland\u0131"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_REQUEST_WARNING,
            "\u0130stek uyar\u0131larla tamamland\u0131"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_MIGRATION_FAILED,
            "Ge\u00E7i\u015F ba\u015Far\u0131s\u0131z oldu"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_MIGRATION_SUCCESS,
            "Ge\u00E7i\u015F ba\u015Far\u0131yla tamamland\u0131"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_MIGRATION_WARNINGS,
            "Ge\u00E7i\u015F uyar\u0131larla tamamland\u0131"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_MIGRATE_ERROR,
            "Ge\u00E7i\u015F hatas\u0131"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLTIP_MIGRATE_WARNING,
            "Ge\u00E7i\u015F uyar\u0131s\u0131"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_SHEET,
            "Sayfa:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_STARTING_POSITION,
            "Ba\u015Flang\u0131\u00E7 konumu"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_ENDING_POSITION,
            "Biti\u015F konumu"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_COLUMN,
            "Kolon:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_ROW,
            "Sat\u0131r:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_SPECIFY_START_POSITION,
            "Ba\u015F&lang\u0131\u00E7 konumu belirle"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_SPECIFY_END_POSITION,
            "Bi&ti\u015F konumu belirle"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_FILE_ACTION,
            "Dosya i\u015Flemi:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_TO_SEND_EXTRA_SHEETS,
            "Birden \u00E7ok sayfa"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_PROMPT_EXTRA_SHEETS,
            "Birden \u00E7ok sayfa g\u00F6nderme bilgi istemi"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_SEND_EXTRA_SHEETS,
            "Evet, birden \u00E7ok sayfa g\u00F6nder"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_SEND_FIRST_SHEET_ONLY,
            "Hay\u0131r, yaln\u0131zca belirtilen sayfay\u0131 g\u00F6nder"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_FDF_FILES,
            "Dosya tan\u0131mlama dosyalar\u0131 (*.fdfx)"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLBAR_CHECKED,
            "Ara\u00E7 \u00E7ubu\u011Fu i\u015Faretlendi"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_TOOLBAR_UNCHECKED,
            "Ara\u00E7 \u00E7ubu\u011Fu i\u015Faretlenmedi"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SIGNON_OPTIONS,
            "Kullan\u0131c\u0131 oturum a\u00E7ma se\u00E7enekleri"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_HOST_FILE_TYPE_DATA,
            "$SYSNAME$ dosya tipi verileri"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_HOST_FILE_TYPE_SOURCE,
            "$SYSNAME$ dosya tipi kayna\u011F\u0131"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_MULTISHEET_OPTIONS,
            "Birden \u00E7ok sayfa se\u00E7ene\u011Fi"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_WIZARD_FIELD_OPTIONS_MENU,
            "Alan se\u00E7enekleri men\u00FCs\u00FC"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DATA_TRANSFER_PRODUCT_NAME,
            "$PRODUCTNAME$ i\u00E7in Veri Aktarma"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_ATTRIBUTES,
            "\u00D6znitelikler"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_ACTIVE_EXCEL_SPREADSHEET,
            "Etkin Excel Hesap \u00C7izelgesi"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_ACTIVE_CALC_SPREADSHEET,
            "Etkin Hesap \u00C7izelgesi"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_ADDIN_1,
            "$SYSNAME$ Sisteminden Aktarma \u0130ste\u011Fi"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_ADDIN_2,
            "Yeni yarat"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_ADDIN_3,
            "Dosyadan yarat (*.dtfx)"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_ADDIN_4,
            "Aktarma \u0130ste\u011Fi"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_ADDIN_5,
            "Kolon adlar\u0131yla aktar"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_ADDIN_6,
            "Aktaraca\u011F\u0131n\u0131z verileri i\u00E7eren sistemin ad\u0131n\u0131 girin."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_ADDIN_7,
            "Verilerinizi i\u00E7eren kitapl\u0131k ve dosya ad\u0131n\u0131 girin. \u00D6rne\u011Fin, QIWS/QCUSTCDT ya da QIWS/QCUSTCDT,TESTKTP/TESTDSY."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_ADDIN_8,
            "G\u00F6z At d\u00FC\u011Fmesi, kullanabilece\u011Finiz kitapl\u0131k ve dosyalar\u0131 g\u00F6r\u00FCnt\u00FCler.  Kitapl\u0131k ad\u0131 yaz\u0131p G\u00F6z At d\u00FC\u011Fmesini t\u0131klat\u0131rsan\u0131z, o kitapl\u0131ktaki kullan\u0131labilir dosyalar g\u00F6r\u00FCnt\u00FClenir."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_ADDIN_9,
            "Veri Aktarmay\u0131 Uyarla"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_ADDIN_10,
            "Verilerinizin nas\u0131l aktar\u0131laca\u011F\u0131n\u0131 iste\u011Fe uyarlayabilirsiniz.  Varsay\u0131lan de\u011Fer olarak, t\u00FCm verileriniz aktar\u0131l\u0131r."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_ADDIN_11,
            "Aktarmak istedi\u011Finiz verileri belirlemek i\u00E7in Veri Se\u00E7enekleri'ni belirleyin."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_ADDIN_12,
            "Veri bi\u00E7iminizi de\u011Fi\u015Ftirmek i\u00E7in Bi\u00E7im Se\u00E7eneklerini belirleyin."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_ADDIN_13,
            "Verilerinizin aktar\u0131lmas\u0131yla ilgili ek bilgi belirlemek i\u00E7in \u00D6zellikler se\u00E7ene\u011Fini belirleyin."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_ADDIN_14,
            "\u0130ste\u011Fi Dosyada Sakla"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_ADDIN_15,
            "Aktarma iste\u011Fi bilgilerini saklamak \u00FCzere bir dosya ad\u0131 belirleyebilirsiniz."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_ADDIN_16,
            "\u0130ste\u011Finizi bir dosyada saklarsan\u0131z, iste\u011Fi yeniden \u00E7al\u0131\u015Ft\u0131r\u0131rken aktarma se\u00E7eneklerini bir kez daha belirlemek zorunda kalmazs\u0131n\u0131z."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_ADDIN_17,
            "\u0130ste\u011Fi bir dosyada saklamazs\u0131n\u0131z, bilgiler yaln\u0131zca bu aktarma iste\u011Finde kullan\u0131l\u0131r."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_ADDIN_18,
            "$SYSNAME$ Sistemine Aktarma \u0130ste\u011Fi"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_ADDIN_19,
            "Aktar\u0131lacak veriler"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_ADDIN_20,
            "Dosyadan yarat (*.dttx)"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_ADDIN_21,
            "Bu sihirbaz, hesap \u00E7izelgesinden $SYSNAME$ sistemine veri y\u00FCklemenize yard\u0131mc\u0131 olacakt\u0131r."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_ADDIN_22,
            "Sistemin, $SYSNAME$ kitapl\u0131\u011F\u0131n\u0131n ve dosyas\u0131n\u0131n ad\u0131n\u0131 ve di\u011Fer gerekli ayr\u0131nt\u0131lar\u0131 belirlemeniz istenecektir."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_ADDIN_23,
            "Sihirbaz\u0131n toplad\u0131\u011F\u0131 konfig\u00FCrasyonu bir aktarma iste\u011Fi dosyas\u0131nda saklaman\u0131z i\u00E7in size bir se\u00E7enek sunulur.  Bu dosyay\u0131 daha sonra ayn\u0131 konfig\u00FCrasyon de\u011Ferlerini kullanarak hesap \u00E7izelgesinden h\u0131zl\u0131 bir \u015Fekilde veri y\u00FCklemek i\u00E7in kullanabilirsiniz."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_ADDIN_24,
            "Veriler $SYSNAME$ sisteminde saklan\u0131yor"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_ADDIN_25,
            "Hesap \u00E7izelgesi verilerinin sistemde nas\u0131l saklanaca\u011F\u0131n\u0131 belirleyin."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_ADDIN_26,
            "$SYSNAME$ dosyas\u0131na dayal\u0131 olarak yeni dosya ve \u00FCye yarat"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_ADDIN_27,
            "Hesap \u00E7izelgesine dayal\u0131 olarak yeni dosya ve \u00FCye yarat"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_ADDIN_28,
            "Yeni \u00FCye yarat"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_ADDIN_29,
            "\u00DCyeyi de\u011Fi\u015Ftir"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_ADDIN_30,
            "Varolan \u00FCyenin sonuna ekle"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_ADDIN_31,
            "Hesap \u00E7izelgesi verilerinizi aktarmak istedi\u011Finiz sistemi belirleyin."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_ADDIN_32,
            "Dosya Tan\u0131mlama Dosyas\u0131"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_ADDIN_33,
            "Kullanmak istedi\u011Finiz dosya tan\u0131mlama dosyas\u0131n\u0131n ad\u0131n\u0131 girin."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_ADDIN_34,
            "Yazd\u0131\u011F\u0131n\u0131z adda bir dosya \u00F6nceden yoksa, yarat\u0131l\u0131r."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_ADDIN_35,
            "$SYSNAME$ kitapl\u0131\u011F\u0131 ve dosyas\u0131"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_ADDIN_36,
            "Verilerinizin g\u00F6nderilece\u011Fi kitapl\u0131k ve dosya ad\u0131n\u0131 girin. \u00D6rne\u011Fin, QIWS/QCUSTCDT."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_ADDIN_37,
            "$SYSNAME$ dosya ayr\u0131nt\u0131lar\u0131"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_ADDIN_38,
            "Dosyay\u0131 sistemde yaratmak i\u00E7in a\u015Fa\u011F\u0131daki bilgiler kullan\u0131l\u0131r."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_ADDIN_39,
            "\u00DCye A\u00E7\u0131klamas\u0131"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_ADDIN_40,
            "\u00DCyeye ili\u015Fkin bir a\u00E7\u0131klama metni girebilirsiniz"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_ADDIN_41,
            "Hesap \u00E7izelgesini tara"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_ADDIN_42,
            "$SYSNAME$ veri taban\u0131 dosyas\u0131 yaratabilmek i\u00E7in, veri bi\u00E7imini saptamak amac\u0131yla hesap \u00E7izelgesindeki g\u00F6zlerin taranmas\u0131 gerekir."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_ADDIN_43,
            "Hesap \u00E7izelgesinin i\u00E7eri\u011Fi"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_ADDIN_44,
            "Tarama i\u015Fleminin hesap \u00E7izelgesinde saptad\u0131\u011F\u0131 alanlar\u0131n listesi a\u015Fa\u011F\u0131da verilmi\u015Ftir.  Bu alan tan\u0131mlar\u0131 $SYSNAME$ dosyas\u0131 yarat\u0131l\u0131rken kullan\u0131lacakt\u0131r."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPECIFY_LINE_ENDINGS,
            "Sat\u0131r sonlar\u0131:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_LINEENDING_DEFAULT,
            "Varsay\u0131lan de\u011Fer"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_LINEENDING_CRLF,
            "Sat\u0131rba\u015F\u0131 ve sat\u0131r besleme"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_LINEENDING_CR,
            "Yaln\u0131zca sat\u0131rba\u015F\u0131"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_LINEENDING_LF,
            "Yaln\u0131zca sat\u0131r besleme"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_LINEENDING_NONE,
            "Yok"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_PERFORMANCE,
            "Performans"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_BLOCK_SIZE,
            "Blok b\u00FCy\u00FCkl\u00FC\u011F\u00FC (KB):"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_DOCUMENT_TAB,
            "Belge"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_TABLE_TAB,
            "\u00C7izelge"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_CAPTION_TAB,
            "Ba\u015Fl\u0131k"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_HEADER_TAB,
            "\u00DCstbilgi"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_CELL_TAB,
            "G\u00F6z"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_ALIGNMENT_DEFAULT,
            "Varsay\u0131lan de\u011Fer"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_ALIGNMENT_TOP,
            "\u00DCste"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_ALIGNMENT_MIDDLE,
            "Ortaya"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_ALIGNMENT_BOTTOM,
            "Alta"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_ALIGNMENT_LEFT,
            "Sola"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_ALIGNMENT_RIGHT,
            "Sa\u011Fa"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_ALIGNMENT_CENTER,
            "Ortala"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_TEXT_SIZE,
            "Boyut:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_TEXTSIZE_SMALL,
            "&K\u00FC\u00E7\u00FCk"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_TEXTSIZE_NORMAL,
            "&Ola\u011Fan"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_TEXTSIZE_LARGE,
            "&B\u00FCy\u00FCk"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_TEXT_STYLE,
            "Metin bi\u00E7emi"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_TEXTSTYLE_DEFAULT,
            "&Varsay\u0131lan"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_TEXTSTYLE_SPECIFY_STYLE,
            "B&i\u00E7emi belirle"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_TEXTSTYLE_BOLD,
            "&Koyu"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_TEXTSTYLE_ITALIC,
            "\u0130&talik"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_TEXTSTYLE_UNDERLINE,
            "&Alt\u0131 \u00E7izili"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_TEXTSTYLE_FIXED_WIDTH,
            "Sa&bit geni\u015Flik"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_HORIZONTAL_TEXT_ALIGNMENT,
            "Metni yatay &hizalama:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_VERTICAL_TEXT_ALIGNMENT,
            "Metni &d\u00FC\u015Fey hizalama:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_WRAP_TEXT,
            "&Metni kayd\u0131r"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_DOCUMENT_USE_TEMPLATE_FILE,
            "H&TML \u015Fablon dosyas\u0131 kullan"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_DOCUMENT_SPECIFY_HEADER_INFORMATION,
            "\u00DCstbilgi b\u00F6l\u00FCm\u00FCnde yer alacak bilgileri belirle"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_DOCUMENT_TITLE,
            "&Ba\u015Fl\u0131k:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_DOCUMENT_INCLUDE_DATE_TIME,
            "&Tarihi ve saati g\u00F6ster"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_DOCUMENT_DATETIME_LOCATION,
            "Tarih/saat konumu:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_DOCUMENT_UPPER_LEFT,
            "&\u00DCst sol"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_DOCUMENT_UPPER_RIGHT,
            "\u00DC&st sa\u011F"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_DOCUMENT_LOWER_LEFT,
            "&Alt sol"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_DOCUMENT_LOWER_RIGHT,
            "Al&t sa\u011F"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_DOCUMENT_TEMPLATE,
            "\u015Eablon"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_DOCUMENT_TEMPLATE_FILENAME,
            "\u015Eablon dosyas\u0131:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_DOCUMENT_BROWSE_FILETYPES,
            "\u015Eablon Dosyalar\u0131 (*.htm, *.html)"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_DOCUMENT_BROWSE_BUTTON_HOVERTEXT,
            "HTML \u015Fablon dosyas\u0131 i\u00E7in g\u00F6z at"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_DOCUMENT_BROWSE_DIALOG_TITLE,
            "\u015Eablon dosyalar\u0131na g\u00F6z at"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_DOCUMENT_EMBEDDED_TAG,
            "G\u00F6m\u00FCl\u00FC \u015Fablon imi:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_DOCUMENT_EMBEDDED_TAG_DEFAULT_VALUE,
            "<!-- TABLE1 -->"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_TABLE_ALIGNMENT,
            "Hizalama"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_TABLE_LEFT,
            "&Sol"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_TABLE_CENTER,
            "&Ortala"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_TABLE_RIGHT,
            "&Sa\u011F"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_TABLE_INCLUDE_COLUMN_NAMES,
            "Kolon adlar\u0131yla &aktar"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_TABLE_NUMROWS,
            "S&at\u0131r say\u0131s\u0131:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_TABLE_NUMCOLS,
            "&Kolon say\u0131s\u0131:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_TABLE_BORDER_WIDTH,
            "&\u00C7er\u00E7eve geni\u015Fli\u011Fi (piksel):"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_TABLE_CELL_SPACING,
            "G\u00F6&z b\u00F6lmesi (piksel):"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_TABLE_CELL_PADDING,
            "G\u00F6z bo&\u015Flu\u011Fu (piksel):"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_TABLE_TABLE_WIDTH,
            "\u00C7i&zelge geni\u015Fli\u011Fi:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_TABLE_OPTIONS_BUTTON,
            "&Se\u00E7enekler"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_TABLE_OPTIONS_BUTTON_HOVERTEXT,
            "Ek ve eksik sat\u0131rlar\u0131 nas\u0131l i\u015Fleyece\u011Finizi belirleyin"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_TABLE_ROWOPTIONS_TITLE,
            "Sat\u0131r Say\u0131s\u0131"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_TABLE_ROWOPTIONS_ROWS_MORE_THAN_ROWS_PER_TABLE,
            "Aktar\u0131lacak sat\u0131r say\u0131s\u0131 \u00E7izelge i\u00E7in belirlenen sat\u0131r say\u0131s\u0131ndan fazlaysa:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_TABLE_ROWOPTIONS_ROWS_LESS_THAN_ROWS_PER_TABLE,
            "Aktar\u0131lacak sat\u0131r say\u0131s\u0131 \u00E7izelge i\u00E7in belirlenen sat\u0131r say\u0131s\u0131ndan azsa:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_TABLE_ROWOPTIONS_TRUNCATE_REMAINING_ROWS,
            "&Fazla sat\u0131rlar\u0131 kes"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_TABLE_ROWOPTIONS_GENERATE_MULTIPLE_DOCUMENTS,
            "&Birden \u00E7ok belge olu\u015Ftur"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_TABLE_ROWOPTIONS_IGNORE_EXTRA_ROWS,
            "Fa&zla sat\u0131rlar\u0131 at"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_TABLE_ROWOPTIONS_GENERATE_BLANK_ROWS,
            "Bo\u015F &sat\u0131r yarat"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_TABLE_TABLEWIDTH_PERCENT_OF_WINDOW,
            "% - pencere geni\u015Fli\u011Fi"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_TABLE_TABLEWIDTH_PIXELS,
            "piksel"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_CAPTION_CAPTION,
            "Ba\u015Fl\u0131k"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_CAPTION_TEXT,
            "&Metin:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_CAPTION_INCLUDE_TABLE_NUMBER,
            "\u00C7izelge &numaras\u0131n\u0131 g\u00F6ster"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_CAPTION_ALIGNMENT,
            "&Hizalama"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_HEADER_ROW_ATTRIBUTES,
            "\u0130lk sat\u0131r"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_CELL_ROW_ATTRIBUTES,
            "Di\u011Fer sat\u0131rlar"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_CELL_DATA_TYPE_ALIGNMENT,
            "Veri tipi hizalamas\u0131"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_CELL_TEXT_DATA,
            "&Metin verisi:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_CELL_NUMERIC_DATA,
            "&Say\u0131sal veri:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_HTML_CELL_TEXTDATA_ROWDEFAULT,
            "Varsay\u0131lan"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_BROWSE_FDF_FILES,
            "Dosya Tan\u0131mlama Dosyalar\u0131na G\u00F6z At"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_BROWSE_CLIENT_FILES,
            "\u0130stemci Dosyalar\u0131na G\u00F6z At"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_OPEN_REQUEST_FILE,
            "\u0130stek Dosyas\u0131n\u0131 A\u00E7"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SAVE_DOWNLOAD_REQUEST_FILE,
            "A\u015Fa\u011F\u0131 Y\u00FCkleme \u0130stek Dosyas\u0131n\u0131 Sakla"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SAVE_UPLOAD_REQUEST_FILE,
            "Yukar\u0131 Y\u00FCkleme \u0130stek Dosyas\u0131n\u0131 Sakla"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_MIGRATION_BROWSE_MIGRATION_DIRECTORY,
            "Ge\u00E7i\u015F Dizinine G\u00F6z At"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_MIGRATION_ADD_IAWIN_REQUEST_FILE,
            "Ta\u015F\u0131nacak Dosyalar\u0131 Ekle"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_CSV_SEPARATOR_OPTIONS,
            "Bi\u00E7im se\u00E7enekleri"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_CSV_FIELD_SEPARATOR,
            "Alan ay\u0131r\u0131c\u0131:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_CSV_TEXT_DELIMITER,
            "Metin s\u0131n\u0131rlay\u0131c\u0131:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_COLUMN_TITLES,
            "Kolon ba\u015Fl\u0131klar\u0131"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_SHEET_TITLES,
            "Kolon ba\u015Fl\u0131klar\u0131yla &aktar"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_EXTRA_SHEET_TITLES,
            "Kolon ba\u015Fl\u0131klar\u0131n\u0131 ek sayfalara &aktar"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_CREATE_COLUMN_TITLES_FROM,
            "\u015Euradan kolon ba\u015Fl\u0131klar\u0131 yarat:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_USE_COLUMN_NAMES,
            "Kolon adlar\u0131"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_DOWNLOAD_USE_COLUMN_HEADINGS,
            "Kolon ba\u015Fl\u0131klar\u0131"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_SHEETHEADING,
            "Sayfalar"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_BASE_SHEET_NAME_LABEL,
            "Temel sayfa ad\u0131:"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_BASE_SHEET_NAME_FILENAME,
            "Dosya ad\u0131>"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_BASE_SHEET_NAME_NONE,
            "\u00D6neksiz"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_BASE_SHEET_NAME_SPECIFY,
            "\u00D6nek belirle"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_BASE_SHEET_NAME_IN_SPREADSHEET,
            "%1$s>Sayfa%2$s"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SPREADSHEET_BASE_SHEET_NAME_DEFAULT_SHEET_NAME,
            "Sayfa%1$s"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_CLDOWNLOAD_PLUGIN_DESC,
            "Komut sat\u0131r\u0131ndan basit bir a\u015Fa\u011F\u0131 y\u00FCkleme \u00E7al\u0131\u015Ft\u0131r"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_CLDOWNLOAD_PLUGIN_NAME,
            "Komut sat\u0131r\u0131ndan basit a\u015Fa\u011F\u0131 y\u00FCkleme"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_CLDOWNLOAD_PLUGIN_HELP_HOSTFILE,
            "Verilerinizi aktard\u0131\u011F\u0131n\u0131z $SYSNAME$ sistemi \u00FCzerindeki dosyan\u0131n ad\u0131.  Bu dosya ad\u0131, FILE, LIBRARY/FILE ya daLIBRARY/FILE (MEMBER) bi\u00E7iminde belirlenebilir."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_CLDOWNLOAD_PLUGIN_HELP_CLIENTFILE,
            "$SYSNAME$ sisteminizden almak istedi\u011Finiz verileri i\u00E7eren istemci dosyas\u0131n\u0131n ad\u0131. Bu dosyan\u0131n bi\u00E7imi, belirtilen uzant\u0131lar (\u00F6rne\u011Fin .csv .txt .ods .xlsx .xlsx) taraf\u0131ndan belirlenir. Dosya uzant\u0131s\u0131 belirtilmemi\u015Fse ya da desteklenmeyen bir dosya tipini belirtiyorsa, veriler bir .csv dosyas\u0131 \u015Feklinde bi\u00E7imlendirilir."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_CLDOWNLOAD_PLUGIN_HELP_SQL,
            "\u00C7al\u0131\u015Ft\u0131r\u0131lacak bir SQL sorgusu."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_CLDOWNLOAD_PLUGIN_HELP_DISPLAY,
            "U\u00E7birimde \u00E7\u0131kt\u0131y\u0131 g\u00F6r\u00FCnt\u00FCleyin."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SAVED_TABS_FILETYPE,
            "Kay\u0131tl\u0131 Sekme G\u00F6r\u00FCn\u00FCm\u00FC (*.dtbx)"
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_SAVE_TAB_VIEW,
            "Sekmeleri toplu istek olarak kaydet..."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_OPEN_TAB_VIEW,
            "Toplu iste\u011Fi sekmelerde a\u00E7..."
        }
        ,
        {
            AcsMriKeys_dataxferswing.DT_FILE_TYPE_DOSRANDOM,
            " Dos Random (.dsr)"
        }

    };

    /**
     * Returns the resources stored in this ResourceBundle
     * @return Object array containing ResourceBundle contents
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the field itself rather than a copy, so every call yields the same array object.
        // ListResourceBundle calls this once, on the first lookup, and copies the pairs into its
        // own map. Changes made to the array after that load are therefore not seen by getString
        // or getObject. The unicode escapes in the literals are resolved at compile time, so the
        // strings hold the real Turkish characters. The "\\" and "\"" escapes become a single
        // backslash and a double quote. A positional specifier such as %1$s takes the first
        // argument when the text goes through String.format. For example, formatting the "%1$s /
        // %2$s" progress text with 120 and 500 puts "120 / 500" at the end.
        return m_contents;
    }
}

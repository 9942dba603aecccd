/*
 * Supplies the Turkish text for the database-access messages as a ListResourceBundle with one
 * table that pairs each key from CwbMriKeys_cwbdbmsg with a message string. Under the standard
 * ResourceBundle naming rule, ResourceBundle.getBundle finds this class when asked for the base
 * name without the _tr suffix and a Turkish locale. The bundle then calls getContents once to
 * build its lookup table, and getString or getObject returns the text stored for a key. A key
 * missing here is searched for in the parent bundle chain. If no bundle in that chain has the key,
 * getString throws MissingResourceException. Most texts hold positional placeholders such as %1$s,
 * which this class leaves unfilled for the caller.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright_tr;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbdbmsg;

import java.util.ListResourceBundle;

/**
 * The notice is the annotation's only argument, built by joining five string literals that each
 * end in a newline. ListResourceBundle never reads annotations, so this has no effect on which
 * bundle is loaded or what any lookup returns.
 */
@Copyright_tr(
"Licensed Materials - Property of Example Vendor\n" +
"5733-XJ1\n" +
"(C) Copyright Example Vendor Corp. 2012, 2017.\n" +
"All Rights Reserved.\n" +
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.\n"
)
public class CwbmResource_cwbdbmsg_tr extends ListResourceBundle
{

    /**
     * Each row is a two-element {key, text} pair. ListResourceBundle requires every key to be a
     * String and neither element to be null, or building its table fails with an exception. Texts
     * use Formatter argument indexes, so for CWBDB0028, String.format(text, "12", "9") puts 12 in
     * the first parentheses and 9 in the second. Each CWBDB number is typed into its string and
     * does not come from the key. The numbers jump from 0058 to 0071, and three texts carry no
     * number. Row order does not affect lookup, because rows go into a hash table keyed by the
     * constant.
     */
    private final Object[][] m_contents = {
        {CwbMriKeys_cwbdbmsg.CWBDB_CANNOT_CONTACT_SERVER,
                "CWBDB0001 - Ba\u011Flant\u0131 tan\u0131t\u0131c\u0131s\u0131, %1$s sistemindeki sunucuyla ba\u011Flant\u0131 kuramad\u0131."},
        {CwbMriKeys_cwbdbmsg.CWBDB_ATTRIBUTES_FAILURE,
                "CWBDB0002 - %1$s sisteminde Veri Taban\u0131 Eri\u015Fimi sunucu \u00F6znitelikleri belirlenirken hata ortaya \u00E7\u0131kt\u0131."},
        {CwbMriKeys_cwbdbmsg.CWBDB_SERVER_ALREADY_STARTED,
                "CWBDB0003 - %1$s sistemindeki Veri Taban\u0131 Eri\u015Fimi sunucusu ba\u015Flat\u0131lmaya \u00E7al\u0131\u015F\u0131ld\u0131, ancak sunucu \u00e7al\u0131\u015F\u0131yor."},
        {CwbMriKeys_cwbdbmsg.CWBDB_INVALID_DRDA_PKG_SIZE,
                "CWBDB0004 - %1$s sisteminde i\u00E7 yaz\u0131l\u0131m hatas\u0131 ortaya \u00E7\u0131kt\u0131."},
        {CwbMriKeys_cwbdbmsg.CWBDB_REQUEST_MEMORY_ALLOCATION_FAILURE,
                "CWBDB0005 - \u0130stek tan\u0131t\u0131c\u0131s\u0131, %1$s sisteminde bellek ay\u0131ramad\u0131."},
        {CwbMriKeys_cwbdbmsg.CWBDB_REQUEST_INVALID_CONVERSION,
                "CWBDB0006 - %1$s sistemindeki istek tan\u0131t\u0131c\u0131s\u0131, verileri d\u00F6n\u00FC\u015Ft\u00FCremedi."},
        {CwbMriKeys_cwbdbmsg.CWBDB_SERVER_NOT_ACTIVE,
                "CWBDB0007 - %1$s sisteminde Veri Taban\u0131 Eri\u015Fimi sunucusu ba\u015Flat\u0131lmad\u0131."},
        {CwbMriKeys_cwbdbmsg.CWBDB_PARAMETER_ERROR,
                "CWBDB0008 - %1$s sistemi i\u00E7in parametre belirlenemedi."},
        {CwbMriKeys_cwbdbmsg.CWBDB_CLONE_CREATION_ERROR,
                "CWBDB0009 - %1$s sisteminde \u00F6nbelle\u011Fe al\u0131nan parametrelerin ayn\u0131s\u0131 yarat\u0131lamad\u0131."},
        {CwbMriKeys_cwbdbmsg.CWBDB_INVALID_DATA_FORMAT_FOR_CONNECTION,
                "CWBDB0010 - Veri bi\u00E7imi tan\u0131t\u0131c\u0131s\u0131, %1$s sistemindeki bu ba\u011Flant\u0131 tan\u0131t\u0131c\u0131s\u0131 i\u00E7in ge\u00E7ersiz."},
        {CwbMriKeys_cwbdbmsg.CWBDB_DATA_FORMAT_IN_USE,
                "CWBDB0011 - Veri bi\u00E7imi tan\u0131t\u0131c\u0131s\u0131, ba\u015Fka bir istek tan\u0131t\u0131c\u0131s\u0131 taraf\u0131ndan kullan\u0131l\u0131yor."},
        {CwbMriKeys_cwbdbmsg.CWBDB_INVALID_DATA_FORMAT_FOR_DATA,
                "CWBDB0012 - Veri bi\u00E7imi tan\u0131t\u0131c\u0131s\u0131, verilerin bi\u00E7imiyle e\u015Fle\u015Fmiyor."},
        {CwbMriKeys_cwbdbmsg.CWBDB_STRING_ARG_TOO_LONG,
                "CWBDB0013 - Girilen dizilim, %1$s sistemindeki parametre uzunlu\u011Fu \u00FCst s\u0131n\u0131r\u0131n\u0131 a\u015F\u0131yor."},
        {CwbMriKeys_cwbdbmsg.CWBDB_INVALID_INTERNAL_ARG,
                "CWBDB0014 - %1$s sisteminde i\u00E7 yaz\u0131l\u0131m hatas\u0131 ortaya \u00E7\u0131kt\u0131."},
        {CwbMriKeys_cwbdbmsg.CWBDB_INVALID_NUMERIC_ARG,
                "CWBDB0015 - Say\u0131sal parametrenin de\u011Feri, %1$s sisteminde ge\u00E7ersiz."},
        {CwbMriKeys_cwbdbmsg.CWBDB_INVALID_ARG,
                "CWBDB0016 - Parametrenin de\u011Feri, %1$s sisteminde ge\u00E7ersiz."},
        {CwbMriKeys_cwbdbmsg.CWBDB_STMT_NOT_SELECT,
                "CWBDB0017 - %1$s sisteminde yaln\u0131zca SELECT deyimi ile kullan\u0131labilecek bir i\u015Flev gerekli."},
        {CwbMriKeys_cwbdbmsg.CWBDB_STREAM_FETCH_NOT_COMPLETE,
                "CWBDB0018 - %1$s sistemi ba\u011Flant\u0131s\u0131 duraks\u0131z alma kipinde oldu\u011Fundan, i\u015Flem ba\u015Far\u0131s\u0131z oldu."},
        {CwbMriKeys_cwbdbmsg.CWBDB_STREAM_FETCH_NOT_ACTIVE,
                "CWBDB0019 - %1$s sistemi ba\u011Flant\u0131s\u0131 duraks\u0131z alma kipinde de\u011Fil."},
        {CwbMriKeys_cwbdbmsg.CWBDB_MISSING_DATA_PROCESSOR,
                "CWBDB0020 - D\u00F6n\u00FC\u015F verileri i\u015Flenirken hata ortaya \u00E7\u0131kt\u0131."},
        {CwbMriKeys_cwbdbmsg.CWBDB_ILLEGAL_CLONE_REQUEST_TYPE,
                "CWBDB0021 - %1$s sisteminde, istek tan\u0131t\u0131c\u0131s\u0131 i\u00E7in \u00F6nbelle\u011Fe al\u0131nan parametrelerin ayn\u0131s\u0131 yarat\u0131lam\u0131yor."},
        {CwbMriKeys_cwbdbmsg.CWBDB_UNSOLICITED_DATA,
                "CWBDB0022 - Sunucudan veri al\u0131nd\u0131, ancak alma iste\u011Finde bulunulmam\u0131\u015Ft\u0131."},
        {CwbMriKeys_cwbdbmsg.CWBDB_MISSING_DATA,
                "CWBDB0023 - Sunucudan veri istendi, ancak verilerin t\u00FCm\u00FC al\u0131namad\u0131."},
        {CwbMriKeys_cwbdbmsg.CWBDB_PARM_INVALID_BITSTREAM,
                "CWBDB0024 - Parametre belirlenirken hata ortaya \u00E7\u0131kt\u0131."},
        {CwbMriKeys_cwbdbmsg.CWBDB_CONSISTENCY_TOKEN_ERROR,
                "CWBDB0025 - Sunucudan g\u00F6nderilen veriler i\u015Flenirken hata ortaya \u00E7\u0131kt\u0131."},
        {CwbMriKeys_cwbdbmsg.CWBDB_INVALID_FUNCTION,
                "CWBDB0026 - %1$s sistemindeki istek tan\u0131t\u0131c\u0131s\u0131nda i\u00E7 yaz\u0131l\u0131m hatas\u0131 ortaya \u00E7\u0131kt\u0131."},
        {CwbMriKeys_cwbdbmsg.CWBDB_FORMAT_INVALID_ARG,
                "CWBDB0027 - Veri bi\u00E7imi tan\u0131t\u0131c\u0131s\u0131nda hata ortaya \u00E7\u0131kt\u0131."},
        {CwbMriKeys_cwbdbmsg.CWBDB_INVALID_COLUMN_POSITION,
                "CWBDB0028 - Kolon konumu de\u011Feri parametresi (%1$s), belirlenen \u00E7izelgedeki kolon say\u0131s\u0131ndan (%2$s) b\u00FCy\u00FCk."},
        {CwbMriKeys_cwbdbmsg.CWBDB_INVALID_COLUMN_TYPE,
                "CWBDB0029 - Belirlenen kolon i\u00E7in veri tipi ge\u00E7ersiz."},
        {CwbMriKeys_cwbdbmsg.CWBDB_ROW_VECTOR_NOT_EMPTY,
                "CWBDB0030 - Veri bi\u00E7imi tan\u0131t\u0131c\u0131s\u0131nda hata ortaya \u00E7\u0131kt\u0131."},
        {CwbMriKeys_cwbdbmsg.CWBDB_ROW_VECTOR_EMPTY,
                "CWBDB0031 - Veri bi\u00E7imi tan\u0131t\u0131c\u0131s\u0131nda hata ortaya \u00E7\u0131kt\u0131."},
        {CwbMriKeys_cwbdbmsg.CWBDB_MEMORY_ALLOCATION_FAILURE,
                "CWBDB0032 - Bellek ay\u0131rma giri\u015Fimi ba\u015Far\u0131s\u0131z oldu."},
        {CwbMriKeys_cwbdbmsg.CWBDB_INVALID_CONVERSION,
                "CWBDB0033 - Sunucudaki veriler istemci veri bi\u00E7imine d\u00F6n\u00FC\u015Ft\u00FCr\u00FCl\u00FCrken hata ortaya \u00E7\u0131kt\u0131."},
        {CwbMriKeys_cwbdbmsg.CWBDB_DATASTREAM_TOO_SHORT,
                "CWBDB0034 - Sunucudan g\u00F6nderilen veriler i\u015Flenirken hata ortaya \u00E7\u0131kt\u0131."},
        {CwbMriKeys_cwbdbmsg.CWBDB_SQL_WARNING,
                "CWBDB0035 - Sunucu, SQL uyar\u0131s\u0131 g\u00F6nderdi."},
        {CwbMriKeys_cwbdbmsg.CWBDB_SQL_ERROR,
                "CWBDB0036 - Sunucu, SQL hatas\u0131 g\u00F6nderdi."},
        {CwbMriKeys_cwbdbmsg.CWBDB_SQL_PARAMETER_WARNING,
                "CWBDB0037 - Sunucu, SQL parametre uyar\u0131s\u0131 g\u00F6nderdi."},
        {CwbMriKeys_cwbdbmsg.CWBDB_SQL_PARAMETER_ERROR,
                "CWBDB0038 - Sunucu, SQL parametre hatas\u0131 g\u00F6nderdi."},
        {CwbMriKeys_cwbdbmsg.CWBDB_LIST_SERVER_WARNING,
                "CWBDB0039 - Katalog bilgisi sunucusu, uyar\u0131 iletisi g\u00F6nderdi."},
        {CwbMriKeys_cwbdbmsg.CWBDB_LIST_SERVER_ERROR,
                "CWBDB0040 - Katalog bilgisi sunucusu, hata iletisi g\u00F6nderdi."},
        {CwbMriKeys_cwbdbmsg.CWBDB_LIST_PARAMETER_WARNING,
                "CWBDB0041 - Katalog bilgisi sunucusu, parametre uyar\u0131s\u0131 g\u00F6nderdi."},
        {CwbMriKeys_cwbdbmsg.CWBDB_LIST_PARAMETER_ERROR,
                "CWBDB0042 - Katalog bilgisi sunucusu, parametre hatas\u0131 g\u00F6nderdi."},
        {CwbMriKeys_cwbdbmsg.CWBDB_NDB_FILE_SERVER_WARNING,
                "CWBDB0043 - Yerel veri taban\u0131 dosya sunucusu, uyar\u0131 iletisi g\u00F6nderdi."},
        {CwbMriKeys_cwbdbmsg.CWBDB_NDB_FILE_SERVER_ERROR,
                "CWBDB0044 - Yerel veri taban\u0131 dosya sunucusu, hata iletisi g\u00F6nderdi."},
        {CwbMriKeys_cwbdbmsg.CWBDB_FILE_PARAMETER_WARNING,
                "CWBDB0045 - Yerel veri taban\u0131 dosya sunucusu, parametre uyar\u0131s\u0131 g\u00F6nderdi."},
        {CwbMriKeys_cwbdbmsg.CWBDB_FILE_PARAMETER_ERROR,
                "CWBDB0046 - Yerel veri taban\u0131 dosya sunucusu, parametre hatas\u0131 g\u00F6nderdi."},
        {CwbMriKeys_cwbdbmsg.CWBDB_GENERAL_SERVER_WARNING,
                "CWBDB0047 - Sunucu, genel uyar\u0131 iletisi g\u00F6nderdi."},
        {CwbMriKeys_cwbdbmsg.CWBDB_GENERAL_SERVER_ERROR,
                "CWBDB0048 - Sunucu, genel hata iletisi g\u00F6nderdi."},
        {CwbMriKeys_cwbdbmsg.CWBDB_EXIT_PROGRAM_WARNING,
                "CWBDB0049 - Sunucu, \u00E7\u0131k\u0131\u015F program\u0131 uyar\u0131s\u0131 g\u00F6nderdi."},
        {CwbMriKeys_cwbdbmsg.CWBDB_EXIT_PROGRAM_ERROR,
                "CWBDB0050 - Sunucu, \u00E7\u0131k\u0131\u015F program\u0131 hata iletisi g\u00F6nderdi."},
        {CwbMriKeys_cwbdbmsg.CWBDB_DATA_BUFFER_TOO_SMALL,
                "CWBDB0051 - Sunucudan g\u00F6nderilen veriler i\u015Flenirken hata ortaya \u00E7\u0131kt\u0131."},
        {CwbMriKeys_cwbdbmsg.CWBDB_NL_CONVERSION_ERROR,
                "CWBDB0052 - Veriler d\u00F6n\u00FC\u015Ft\u00FCr\u00FCl\u00FCrken hata ortaya \u00E7\u0131kt\u0131."},
        {CwbMriKeys_cwbdbmsg.CWBDB_COMMUNICATIONS_ERROR,
                "CWBDB0053 - %1$s sistemindeki i\u015Flem s\u0131ras\u0131nda ileti\u015Fim hatas\u0131 ortaya \u00E7\u0131kt\u0131."},
        {CwbMriKeys_cwbdbmsg.CWBDB_INVALID_ARG_API,
                "CWBDB0054 - %1$s parametresinin de\u011Feri, %2$s sisteminde ge\u00E7ersiz."},
        {CwbMriKeys_cwbdbmsg.CWBDB_MISSING_DATA_HANDLER,
                "CWBDB0055 - D\u00F6n\u00FC\u015F verileri i\u015Flenirken hata ortaya \u00E7\u0131kt\u0131."},
        {CwbMriKeys_cwbdbmsg.CWBDB_REQUEST_DATASTREAM_NOT_VALID,
                "CWBDB0056 - \u0130stek veri g\u00F6stergesi, %1$s sisteminde ge\u00E7ersiz."},
        {CwbMriKeys_cwbdbmsg.CWBDB_SERVER_UNABLE,
                "CWBDB0057 - Sunucu, %1$s sisteminde istenen i\u015Flevi ger\u00E7ekle\u015Ftiremiyor."},
        {CwbMriKeys_cwbdbmsg.CWBDB_WORK_QUEUE_START_ERROR,
                "CWBDB0058 - \u0130leti\u015Fim hatas\u0131 nedeniyle veri taban\u0131 sunucusu ba\u015Flat\u0131lamad\u0131. D\u00F6n\u00FC\u015F kodu: %1$s "},
        {CwbMriKeys_cwbdbmsg.CWBDB_SERVER_LEVEL_CONVERSION_ERROR,
                "CWBDB0071 - Sunucu \u00F6zniteliklerinin sunucu i\u015Flevsel alan\u0131ndaki veri d\u00F6n\u00FC\u015Ft\u00FCrme hatas\u0131 nedeniyle sunucu ba\u015Flat\u0131lamad\u0131."},
        {CwbMriKeys_cwbdbmsg.CWBDB_SERVER_LANGUAGE_TABLE_ERROR,
                "CWBDB0072 - Sunucu \u00F6zniteliklerinin sunucu dil \u00E7izelge tan\u0131t\u0131c\u0131s\u0131 alan\u0131ndaki veri d\u00F6n\u00FC\u015Ft\u00FCrme hatas\u0131 nedeniyle sunucu ba\u015Flat\u0131lamad\u0131."},
        {CwbMriKeys_cwbdbmsg.CWBDB_SERVER_LANGUAGE_LIBRARY_ERROR,
                "CWBDB0073 - Sunucu \u00F6zniteliklerinin sunucu dil kitapl\u0131k tan\u0131t\u0131c\u0131s\u0131 alan\u0131ndaki veri d\u00F6n\u00FC\u015Ft\u00FCrme hatas\u0131 nedeniyle sunucu ba\u015Flat\u0131lamad\u0131."},
        {CwbMriKeys_cwbdbmsg.CWBDB_SERVER_LANGUAGE_ID_ERROR,
                "CWBDB0074 - Sunucu \u00F6zniteliklerinin sunucu dil kodu alan\u0131ndaki veri d\u00F6n\u00FC\u015Ft\u00FCrme hatas\u0131 nedeniyle sunucu ba\u015Flat\u0131lamad\u0131."},
        {CwbMriKeys_cwbdbmsg.CWBDB_COMM_DEQUEUE_ERROR,
                "CWBDB0075 - \u0130leti\u015Fim hatas\u0131 nedeniyle sunucu ba\u015Flat\u0131lamad\u0131."},
        {CwbMriKeys_cwbdbmsg.CWBDB_COMM_ENQUEUE_ERROR,
                "CWBDB0076 - \u0130leti\u015Fim hatas\u0131 nedeniyle sunucu ba\u015Flat\u0131lamad\u0131."},
        {CwbMriKeys_cwbdbmsg.CWBDB_UNSUPPORTED_COLUMN_TYPE,
                "CWBDB0077 - Veride desteklenmeyen kolon tipi saptand\u0131."},
        {CwbMriKeys_cwbdbmsg.CWBDB_SERVER_IN_USE,
                "CWBDB0078 - Belirlenen ba\u011Flant\u0131 tan\u0131t\u0131c\u0131s\u0131 i\u00E7in, bir veri taban\u0131 sunucusu ba\u011Flant\u0131s\u0131, ayn\u0131 sistem nesne tan\u0131t\u0131c\u0131s\u0131 ile yarat\u0131lm\u0131\u015F ba\u015Fka bir ba\u011Flant\u0131 tan\u0131t\u0131c\u0131s\u0131 taraf\u0131ndan kullan\u0131l\u0131yor."},
        {CwbMriKeys_cwbdbmsg.CWBDB_SERVER_REL_DB_CONVERSION_ERROR,
                "CWBDB0079 - Sunucu \u00F6zniteliklerinin sunucu ili\u015Fkisel veri taban\u0131 alan\u0131ndaki veri d\u00F6n\u00FC\u015Ft\u00FCrme hatas\u0131 nedeniyle sunucu ba\u015Flat\u0131lamad\u0131."},
        {CwbMriKeys_cwbdbmsg.CWBDB_SERVER_FUNCTION_NOT_AVAILABLE,
                "Bu i\u015Flev, anasistem sunucusunun bu s\u00FCr\u00FCm\u00FCnde kullan\u0131lamaz."},
        {CwbMriKeys_cwbdbmsg.CWBDB_FUNCTION_NOT_VALID_AFTER_CONNECT,
                "CWBDB0081 - Anasistem sunucusuna ba\u011Flan\u0131ld\u0131ktan sonra, bu i\u015Flev ge\u00E7ersizdir."},
        {CwbMriKeys_cwbdbmsg.CWBDB_INVALID_RDB,
                "Belirlenen veri taban\u0131 ge\u00E7ersiz."},
        {CwbMriKeys_cwbdbmsg.CWBDB_IASP_NOT_SUPPORTED,
                "Veri taban\u0131 de\u011Feri bu anasistem sunucusu i\u00E7in desteklenmiyor."},
        {CwbMriKeys_cwbdbmsg.CWBDB_LAST_STREAM_CHUNK,
                "CWBDB0099 - Duraks\u0131z alma iste\u011Fi i\u00E7in kullan\u0131labilecek ba\u015Fka veri yok."},
    };

    /**
     * ListResourceBundle calls this when it first needs its lookup table, not on every getString
     * call. It copies the rows into that table at that point, so any later change to the
     * m_contents slots is not seen by lookups on this instance.
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the field itself, not a copy. Because m_contents is an instance field, each
        // bundle instance builds its own array when it is constructed. Every value in the table is
        // a string literal, so the cast to String inside getString succeeds for every key listed
        // here.
        return m_contents;
    }
}

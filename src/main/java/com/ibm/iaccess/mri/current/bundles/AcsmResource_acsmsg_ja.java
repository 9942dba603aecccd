/*
 * Supplies one locale's message texts for the keys declared in AcsMriKeys_acsmsg, as a
 * java.util.ListResourceBundle whose name ends in the _ja locale suffix. ResourceBundle.getBundle
 * picks this class by that suffix when the requested locale matches. It then asks the class for
 * its table once, through getContents, and answers every getString or getObject call from the
 * resulting map. The single table field is the only state, and nothing in the class changes it
 * after construction. Keys not found here are looked up in the parent bundle that ResourceBundle
 * links in, so a missing row falls back to another locale's text rather than failing outright.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_ja;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

import java.util.ListResourceBundle;

/**
 * The bundle holds only data: the key/text table and the one override that hands it to
 * ListResourceBundle. Many texts carry java.util.Formatter placeholders such as %1$s, %s or %d,
 * and others carry tokens such as $SYSNAME$ or $PRODUCTNAME$ between dollar signs. These are left
 * in the text for the caller to fill in. When changing or adding a translation, keep every
 * placeholder and its argument index, because callers pass the same arguments in the same order
 * for every locale.
 */
@Copyright_ja("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" + "(C) Copyright IBM Corp. 2012, 2017.\n" + "All Rights Reserved.\n" +
              "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsmResource_acsmsg_ja extends ListResourceBundle
{

  /**
   * Each row is a {key, text} pair, and ListResourceBundle casts element 0 to String and takes
   * element 1 as the value. A null key or null text therefore throws NullPointerException the
   * first time the bundle is searched. If two rows share a key, the later row's text replaces the
   * earlier one, because rows are copied into a map in array order. Apart from that, the order of
   * rows has no effect on lookup. Texts split over several lines are joined with + between
   * literals, so each row's value is still a single compile-time constant. The "MSG... -" prefixes
   * are part of the stored text and are not produced by any code here.
   */
  private final Object[][] m_contents = {

    { AcsMriKeys_acsmsg.INQMSG_DOWNLOAD_CERT, "\u4eca\u3059\u3050\u65b0\u3057\u3044\u8a8d\u8a3c\u5c40\u3092\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9\u3057\u307e\u3059\u304b?" },
    { AcsMriKeys_acsmsg.INQMSG_TRUST_CERT, "\u3053\u306e\u30db\u30b9\u30c8\u304b\u3089\u306e\u3059\u3079\u3066\u306e\u8a3c\u660e\u66f8\u3092\u4fe1\u983c\u3057\u307e\u3059\u304b?" },

    { AcsMriKeys_acsmsg.MSG_CL_BAD_SYNTAX, "MSGCLS004 - \u30b3\u30de\u30f3\u30c9\u306e\u69cb\u6587\u304c\u6b63\u3057\u304f\u3042\u308a\u307e\u305b\u3093\u3002" },

    { AcsMriKeys_acsmsg.MSG_CL_BAD_VALUE, "MSGCLS005 - %1$s \u30aa\u30d7\u30b7\u30e7\u30f3\u306b\u6307\u5b9a\u3055\u308c\u305f\u5024\u306f\u7121\u52b9\u3067\u3059 ('%2$s')\u3002" },

    { AcsMriKeys_acsmsg.MSG_CL_INVALID_ARG, "MSGCLS002 - \u7121\u52b9\u306a\u30aa\u30d7\u30b7\u30e7\u30f3\u304c\u6307\u5b9a\u3055\u308c\u307e\u3057\u305f ('%1$s')\u3002" },

    { AcsMriKeys_acsmsg.MSG_CL_MISSING_ARG, "MSGCLS003 - \u5fc5\u9808\u6307\u5b9a\u306e\u30aa\u30d7\u30b7\u30e7\u30f3\u304c\u6307\u5b9a\u3055\u308c\u307e\u305b\u3093\u3067\u3057\u305f ('%1$s')\u3002" },

    { AcsMriKeys_acsmsg.MSG_CL_MUTUALLY_EXCLUSIVE_ARGS, "MSGCLS001 - \u4e92\u3044\u306b\u6392\u4ed6\u7684\u306a 2 \u3064\u306e\u30aa\u30d7\u30b7\u30e7\u30f3\u304c\u6307\u5b9a\u3055\u308c\u307e\u3057\u305f ('%1$s' \u3068 '%2$s')\u3002" },

    { AcsMriKeys_acsmsg.MSG_CL_MISSING_ARG_ONE_OF_THESE, "MSGCLS006 - \u5fc5\u8981\u306a\u30aa\u30d7\u30b7\u30e7\u30f3\u304c\u3069\u308c\u3082\u9078\u629e\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002" },

    { AcsMriKeys_acsmsg.MSG_CO_BIND_ERROR, "MSGSOCK002 - \u30dd\u30fc\u30c8\u306b\u30d0\u30a4\u30f3\u30c9\u3067\u304d\u307e\u305b\u3093\u3002" },

    { AcsMriKeys_acsmsg.MSG_CO_BIND_ERROR_WITH_PORT, "MSGSOCK003 - \u30dd\u30fc\u30c8 %1$s \u306b\u30d0\u30a4\u30f3\u30c9\u3067\u304d\u307e\u305b\u3093\u3002" },

    { AcsMriKeys_acsmsg.MSG_CO_NOROUTE2HOST, "MSGSOCK006 - \u30bd\u30b1\u30c3\u30c8\u3092\u30ea\u30e2\u30fc\u30c8\u30fb\u30a2\u30c9\u30ec\u30b9\u304a\u3088\u3073\u30dd\u30fc\u30c8\u306b\u63a5\u7d9a" +
                                             "\u3057\u3088\u3046\u3068\u3057\u3066\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },

    { AcsMriKeys_acsmsg.MSG_CO_COULDNT_CONNECT, "MSGSOCK007 - \u63a5\u7d9a\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },

    { AcsMriKeys_acsmsg.MSG_CO_PORT_UNREACHABLE, "MSGSOCK004 - \u30ea\u30e2\u30fc\u30c8\u30fb\u30dd\u30fc\u30c8\u306f\u5230\u9054" +
                                                  "\u4e0d\u80fd\u3067\u3059\u3002" },

    { AcsMriKeys_acsmsg.MSG_CO_SOCKET_ERROR, "MSGSOCK001 - \u30bd\u30b1\u30c3\u30c8\u30fb\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057" +
                                              "\u305f\u3002" },

    { AcsMriKeys_acsmsg.MSG_CO_UNKNOWN_HOST, "MSGSOCK005 - \u30ea\u30e2\u30fc\u30c8\u30fb\u30db\u30b9\u30c8\u306e\u30a2\u30c9\u30ec\u30b9" +
                                              "\u3092\u5224\u5225\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },

    { AcsMriKeys_acsmsg.MSG_EOF_ERROR, "MSGGEN004 - \u30d5\u30a1\u30a4\u30eb\u307e\u305f\u306f\u30b9\u30c8\u30ea\u30fc\u30e0\u306e" +
                                        "\u4e88\u671f\u3057\u306a\u3044\u7d42\u308f\u308a\u304c\u691c\u51fa\u3055\u308c\u307e\u3057\u305f\u3002" },

    { AcsMriKeys_acsmsg.MSG_FILE_EXT_UNRECOGNIZED, "MSGFI003 - \u8a8d\u8b58\u3055\u308c\u306a\u3044\u30d5\u30a1\u30a4\u30eb\u62e1\u5f35" +
                                                    "\u5b50\u3067\u3059\u3002" },

    { AcsMriKeys_acsmsg.MSG_FILE_NOTFOUND, "MSGFI002 - \u30d5\u30a1\u30a4\u30eb\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093" +
                                            "\u3067\u3057\u305f\u3002" },

    { AcsMriKeys_acsmsg.MSG_FILE_ZIPEXCEPTION, "MSGFI001 - \u30d5\u30a1\u30a4\u30eb\u3092\u5727\u7e2e\u307e\u305f\u306f\u5727\u7e2e\u89e3" +
                                                "\u9664\u4e2d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },

    { AcsMriKeys_acsmsg.MSG_FILE_NONEOPEN, "MSGFI004 - \u30d5\u30a1\u30a4\u30eb\u304c\u958b\u3044\u3066\u3044\u307e\u305b\u3093\u3002" },

    { AcsMriKeys_acsmsg.MSG_FILE_NOT_VALID, "MSGFI005 - \u6307\u5b9a\u3055\u308c\u305f\u30d5\u30a1\u30a4\u30eb (%1$s) \u306f\u7121\u52b9\u3067" +
                                             "\u3042\u308b\u53ef\u80fd\u6027\u304c\u3042\u308a\u307e\u3059\u3002" },

    { AcsMriKeys_acsmsg.MSG_FUNCTION_FAILED, "MSGGEN001 - \u6a5f\u80fd\u306f\u6b63\u5e38\u306b\u5b8c\u4e86\u3057\u307e\u305b\u3093\u3067\u3057" +
                                              "\u305f\u3002" },

    { AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED, "MSGGEN002 - \u6a5f\u80fd\u306f\u6b63\u5e38\u306b\u5b8c\u4e86\u3057\u307e\u3057\u305f\u3002" },

    { AcsMriKeys_acsmsg.MSG_GENERIC_IOEXCEPTION, "MSGGEN003 - \u5165\u51fa\u529b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f" +
                                                  "\u3002" },

    { AcsMriKeys_acsmsg.MSG_GENERIC_SECURITYEXC, "MSGGEN006 - \u30bb\u30ad\u30e5\u30ea\u30c6\u30a3\u30fc\u30fb\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },

    { AcsMriKeys_acsmsg.MSG_GENERIC_USERCANCELED, "MSGGEN007 - \u30e6\u30fc\u30b6\u30fc\u304c\u8981\u6c42\u3092\u53d6\u308a\u6d88\u3057\u307e\u3057\u305f\u3002" },

    { AcsMriKeys_acsmsg.MSG_INTERNAL_ERROR, "MSGGEN005 - \u5185\u90e8\u30a8\u30e9\u30fc\u3002" },

    { AcsMriKeys_acsmsg.MSG_NLS_ENCODING_UNSUPPORTED, "MSGNL002 - \u6587\u5b57\u30a8\u30f3\u30b3\u30fc\u30c9\u306f\u30b5\u30dd\u30fc\u30c8\u3055" +
                                                       "\u308c\u3066\u3044\u307e\u305b\u3093\u3002" },

    { AcsMriKeys_acsmsg.MSG_NLS_ERR_CHAR_CONV, "MSGNL001 - \u6587\u5b57\u5909\u63db\u4e2d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057" +
                                                "\u307e\u3057\u305f\u3002" },

    { AcsMriKeys_acsmsg.MSG_SSL_CERTIFICATE_PROBLEM, "MSGSSL007 - SSL \u8a3c\u660e\u66f8\u3067\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },

    { AcsMriKeys_acsmsg.MSG_SSL_ERROR, "MSGSSL001 - \u30bb\u30ad\u30e5\u30a2\u30fb\u30bd\u30b1\u30c3\u30c8\u64cd\u4f5c\u4e2d\u306b\u30a8\u30e9\u30fc\u304c" +
                                        "\u691c\u51fa\u3055\u308c\u307e\u3057\u305f\u3002" },

    { AcsMriKeys_acsmsg.MSG_SSL_HANDSHAKE_ERROR, "MSGSSL004 - \u30bb\u30ad\u30e5\u30a2\u63a5\u7d9a\u78ba\u7acb\u306e\u30cf\u30f3\u30c9\u30b7\u30a7" +
                                                  "\u30fc\u30af\u30fb\u30d5\u30a7\u30fc\u30ba\u4e2d\u306b\u30a8\u30e9\u30fc\u304c\u691c\u51fa\u3055\u308c\u307e\u3057\u305f\u3002" },

    { AcsMriKeys_acsmsg.MSG_SSL_KEY_ERROR, "MSGSSL005 - \u8aa4\u3063\u305f SSL \u9375\u304c\u691c\u51fa\u3055\u308c\u307e\u3057\u305f\u3002" },

    { AcsMriKeys_acsmsg.MSG_SSL_PEER_UNVERIFIED, "MSGSSL006 - \u30d4\u30a2\u306e ID \u306f\u691c\u8a3c\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002" },

    { AcsMriKeys_acsmsg.MSG_SSL_PROTOCOL_ERROR, "MSGSSL003 - SSL \u30d7\u30ed\u30c8\u30b3\u30eb\u306b\u304a\u3044\u3066\u91cd\u5927\u30a8\u30e9\u30fc\u304c\u691c\u51fa\u3055\u308c\u307e\u3057\u305f\u3002" },

    { AcsMriKeys_acsmsg.MSG_SSL_SERVER_NOT_TRUSTED, "MSGSSL002 - IBM i \u30b5\u30fc\u30d0\u30fc\u30fb\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7" +
                                                     "\u30e7\u30f3\u306f\u30bb\u30ad\u30e5\u30a2\u30fb\u30bd\u30b1\u30c3\u30c8\u63a5\u7d9a\u7528\u306b\u4fe1\u983c\u3055\u308c" +
                                                     "\u3066\u3044\u307e\u305b\u3093" },

                    { AcsMriKeys_acsmsg.MSG_SSL_CA_MISSING_OR_INVALID, "MSGSSL008 - \u4fe1\u983c\u3092\u8a8d\u53ef\u3059\u308b\u305f\u3081\u306e\u6709\u52b9\u306a\u8a3c\u660e\u66f8\u304c\u30b5\u30fc\u30d0" +
                                                                        "\u30fc\u306b\u306f\u3042\u308a\u307e\u305b\u3093\u3002" },

    { AcsMriKeys_acsmsg.MSG_SSL_KEYLEN_DISALLOWED, "MSGSSL009 - \u8a31\u53ef\u3055\u308c\u306a\u3044\u9577\u3055 %1$s \u306e\u9375\u3092\u6301\u3064 " +
                                                    "SSL \u8a3c\u660e\u66f8\u304c\u691c\u51fa\u3055\u308c\u307e\u3057\u305f\u3002 \u3054\u4f7f\u7528\u306e Java \u30e9\u30f3\u30bf\u30a4" +
                                                    "\u30e0\u74b0\u5883\u3067\u8a31\u5bb9\u3055\u308c\u308b\u6700\u5927\u9577\u306f %2$s \u3067\u3059\u3002 \u3053\u308c\u3092" +
                                                    "\u8a02\u6b63\u3059\u308b\u305f\u3081\u306b\u306f\u3001\u3054\u4f7f\u7528\u306e Java \u30e9\u30f3\u30bf\u30a4\u30e0\u74b0\u5883\u306e" +
                                                    "\u30dd\u30ea\u30b7\u30fc\u30fb\u30d5\u30a1\u30a4\u30eb\u3092\u66f4\u65b0\u3059\u308b\u5fc5\u8981\u304c\u3042\u308b\u304b" +
                                                    "\u3082\u3057\u308c\u307e\u305b\u3093\u3002" },

    { AcsMriKeys_acsmsg.MSG_SSL_CERTIFICATE_EXPIRED, "MSGSSL010 - SSL \u8a3c\u660e\u66f8\u304c\u671f\u9650\u5207\u308c\u3067\u3059\u3002" },

    { AcsMriKeys_acsmsg.MSG_SSL_CERTIFICATE_NOT_YET_VALID, "MSGSSL011 - SSL \u8a3c\u660e\u66f8\u304c\u307e\u3060\u7121\u52b9\u3067\u3059\u3002" },

    { AcsMriKeys_acsmsg.MSG_SSL_FIPS_NOT_AVAILABLE, "MSGSSL012 - FIPS \u306b\u6e96\u62e0\u3057\u3066\u3044\u306a\u3044\u53ef\u80fd\u6027" +
                                                     "\u304c\u3042\u308a\u307e\u3059\u3002  \u63a5\u7d9a\u306f\u4f7f\u7528\u4e0d\u53ef\u306b\u3055\u308c\u307e\u3057\u305f\u3002" },

    { AcsMriKeys_acsmsg.MSG_SSL_FIPS_NOT_AVAILABLE2, "MSGSSL013 - Java \u30e9\u30f3\u30bf\u30a4\u30e0\u74b0\u5883\u304c FIPS \u7528\u306b\u69cb" +
                                                      "\u6210\u3055\u308c\u3066\u3044\u306a\u3044\u53ef\u80fd\u6027\u304c\u3042\u308a\u307e\u3059\u3002" },

    { AcsMriKeys_acsmsg.MSG_KEYSTORE_ALREADY_HAS_ALIAS, "\u9375\u30b9\u30c8\u30a2\u306b\u30e9\u30d9\u30eb '%1$s' \u306e\u9805\u76ee\u304c" +
                                                         "\u65e2\u306b\u542b\u307e\u308c\u3066\u3044\u307e\u3059\u3002" },

    { AcsMriKeys_acsmsg.INQMSG_SSL_SERVER_NOT_TRUSTED_DOWNLOAD_NOW, "IBM i \u30b5\u30fc\u30d0\u30fc\u30fb\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7" +
                                                                       "\u30e7\u30f3\u306f\u30bb\u30ad\u30e5\u30a2\u30fb\u30bd\u30b1\u30c3\u30c8" +
                                                                       "\u63a5\u7d9a\u7528\u306b\u4fe1\u983c\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002\n" +
                                                                       "\u8a8d\u8a3c\u5c40\u3092\u30c0\u30a6\u30f3\u30ed\u30fc\u30c9\u3059\u308b\u305f\u3081\u306b\u4eca" +
                                                                       "\u3059\u3050\u975e SSL \u63a5\u7d9a\u3092\u78ba\u7acb\u3057\u307e\u3059\u304b?" },

    { AcsMriKeys_acsmsg.INQMSG_SSL_SERVER_NOT_TRUSTED_TRUST_HANDSHAKECA, "SSL \u6298\u885d\u4e2d\u306b\u6b21\u306e\u8a8d\u8a3c\u5c40\u304c\u898b\u3064\u304b\u308a\u307e\u3057\u305f\u3002" +
                                                                            "\n\n\u767a\u884c\u8005: %1$s" +
                                                                            "\n\u30b5\u30d6\u30b8\u30a7\u30af\u30c8: %2$s" +
                                                                            "\n\u7f72\u540d\u30a2\u30eb\u30b4\u30ea\u30ba\u30e0: %3$s" +
                                                                            "\nOID: %4$s" +
                                                                            "\n\u6709\u52b9\u671f\u9593\u958b\u59cb\u65e5\u4ed8: %5$s" +
                                                                            "\n\u6709\u52b9\u671f\u9593\u7d42\u4e86\u65e5\u4ed8: %6$s" +
                                                                            "\n\u30b7\u30ea\u30a2\u30eb\u756a\u53f7: %7$s\n\u516c\u958b\u9375\u30bf\u30a4\u30d7: %8$s" +
                                                                            "\n\n\u4fe1\u983c\u3067\u304d\u308b\u30bb\u30c3\u30c8\u306b\u3053\u306e\u8a8d\u8a3c\u5c40\u3092\u8ffd\u52a0" +
                                                                            "\u3057\u307e\u3059\u304b?" },

    { AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED_NEEDRESTART, "MSGGEN008 - \u6a5f\u80fd\u306f\u6b63\u5e38\u306b\u5b8c\u4e86\u3057\u307e\u3057\u305f\u3002" +
                                                             " \u5909\u66f4\u3092\u6709\u52b9\u306b\u3059\u308b\u306b\u306f\u3001\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u3092" +
                                                             "\u518d\u59cb\u52d5\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002" },

    { AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED_NEEDRESTART_WORKSTATION, "MSGGEN009 - \u6a5f\u80fd\u306f\u6b63\u5e38\u306b" +
                                                                         "\u5b8c\u4e86\u3057\u307e\u3057\u305f\u3002 \u5909\u66f4\u3092\u6709\u52b9\u306b\u3059\u308b\u305f\u3081\u306b\u306f\u3001" +
                                                                         "\u30ef\u30fc\u30af\u30b9\u30c6\u30fc\u30b7\u30e7\u30f3\u3092\u518d\u59cb\u52d5\u3059\u308b\u5fc5" +
                                                                         "\u8981\u304c\u3042\u308b\u304b\u3082\u3057\u308c\u307e\u305b\u3093\u3002" },

    { AcsMriKeys_acsmsg.REPLTEXT, "%1$s" },

    { AcsMriKeys_acsmsg.MSG_LM_NO_LICENSE, "MSGGEN009 - \u88fd\u54c1\u30e9\u30a4\u30bb\u30f3\u30b9\u306e\u6e80\u4e86\u65e5\u306b\u9054\u3057\u307e\u3057\u305f" +
                                            "\u3002" },

    { AcsMriKeys_acsmsg.MORE_DETAILS, "\u8a73\u7d30(&D)..." },

    { AcsMriKeys_acsmsg.OPEN_FILE, "\u30d5\u30a1\u30a4\u30eb\u3092\u958b\u304f..." },

    { AcsMriKeys_acsmsg.MSG_CANNOT_COMPUTE_VALUE, "MSGGEN010 - \u5024\u3092\u8a08\u7b97\u3067\u304d\u307e\u305b\u3093\u3002" },

    { AcsMriKeys_acsmsg.MSG_INVALID_ARG, "MSGGEN011 - API \u547c\u3073\u51fa\u3057\u307e\u305f\u306f\u30d7\u30ed\u30b0\u30e9\u30e0\u306b" +
                                          "\u6e21\u3055\u308c\u305f\u5f15\u6570\u304c\u7121\u52b9\u3067\u3059\u3002" },

    { AcsMriKeys_acsmsg.MSG_PLUGIN_EXCEPTION, "MSGGEN012 - \u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u3055\u308c\u305f\u30d7\u30e9\u30b0\u30a4\u30f3\u5185\u90e8\u304b\u3089" +
                                               "\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },

    { AcsMriKeys_acsmsg.MSG_PREREQ_NOT_MET, "MSGGEN013 - \u524d\u63d0\u6761\u4ef6\u304c\u6e80\u305f\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002" },

    { AcsMriKeys_acsmsg.INFOAGENT_BASIC_SYSINFO_NAME, "\u57fa\u672c\u30b7\u30b9\u30c6\u30e0\u60c5\u5831\u30d7\u30ed\u30d0\u30a4\u30c0\u30fc" },

    { AcsMriKeys_acsmsg.INFOAGENT_BASIC_SYSINFO_DESC, "\u30b7\u30b9\u30c6\u30e0\u306e\u57fa\u672c\u60c5\u5831\u3092\u8868\u793a\u3057\u307e\u3059\u3002" },

    { AcsMriKeys_acsmsg.MSG_PW_CHANGE_REQ_INVALID, "MSGGEN014 - \u30d1\u30b9\u30ef\u30fc\u30c9\u5909\u66f4\u8981\u6c42\u306f\u7121\u52b9" +
                                                    "\u3067\u3059\u3002" },

    { AcsMriKeys_acsmsg.MSG_PW_CHANGE_NEWPW_INVALID, "MSGGEN015 - \u6307\u5b9a\u3055\u308c\u305f\u65b0\u898f\u30d1\u30b9\u30ef\u30fc\u30c9" +
                                                      "\u306f\u8a31\u53ef\u3055\u308c\u307e\u305b\u3093\u3002" },

    { AcsMriKeys_acsmsg.MSG_PW_CHANGE_NEWPW_SAME_POS, "MSGGEN016 - \u65b0\u898f\u30d1\u30b9\u30ef\u30fc\u30c9\u306b\u306f\u3001\u524d\u306e" +
                                                       "\u30d1\u30b9\u30ef\u30fc\u30c9\u3068\u540c\u3058\u4f4d\u7f6e\u306b\u540c\u3058\u6587\u5b57\u304c\u542b\u307e\u308c\u3066" +
                                                       "\u3044\u307e\u3059\u3002" },

    { AcsMriKeys_acsmsg.MSG_PW_CHANGE_NEWPW_NO_ALPHABETIC, "MSGGEN017 - \u65b0\u898f\u30d1\u30b9\u30ef\u30fc\u30c9\u306b\u306f\u5c11" +
                                                            "\u306a\u304f\u3068\u3082 1 \u3064\u306e\u82f1\u5b57\u304c\u542b\u307e\u308c" +
                                                            "\u3066\u3044\u306a\u3051\u308c\u3070\u306a\u308a\u307e\u305b\u3093\u3002" },

    { AcsMriKeys_acsmsg.MSG_SIGNON_EXITPOINT_PROCESSING_ERR, "MSGGEN018 - \u51fa\u53e3\u70b9\u3092\u51e6\u7406\u4e2d\u306b\u30a8\u30e9\u30fc\u304c" +
                                                              "\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },

    { AcsMriKeys_acsmsg.MSG_SY_SYSLEVEL_INCORRECT, "MSGGEN019 - \u8981\u6c42\u3055\u308c\u305f\u30a2\u30af\u30b7\u30e7\u30f3\u306f\u3001\u30b7\u30b9\u30c6\u30e0" +
                                                    "\u30fb\u30ec\u30d9\u30eb\u304c\u6b63\u3057\u304f\u306a\u3044\u305f\u3081\u5b9f\u884c\u3067\u304d\u307e\u305b\u3093\u3002" },

    { AcsMriKeys_acsmsg.MSG_SY_SPCAUT_INSUFFICIENT, "MSGGEN020 - \u3053\u306e\u30d7\u30ed\u30b0\u30e9\u30e0\u306e\u30e6\u30fc\u30b6\u30fc\u306b\u306f" +
                                                     "\u5341\u5206\u306a\u7279\u6b8a\u6a29\u9650\u304c\u306a\u3044\u305f\u3081\u3001\u8981\u6c42\u3055\u308c\u305f\u30a2\u30af\u30b7" +
                                                     "\u30e7\u30f3\u3092\u5b9f\u884c\u3067\u304d\u307e\u305b\u3093\u3002" },

    { AcsMriKeys_acsmsg.MSG_SY_LIBAUT_INSUFFICIENT, "MSGGEN021 - \u30e6\u30fc\u30b6\u30fc\u306b\u306f\u30e9\u30a4\u30d6\u30e9\u30ea\u30fc\u306b" +
                                                     "\u5bfe\u3059\u308b\u5341\u5206\u306a\u6a29\u9650\u304c\u306a\u3044\u305f\u3081\u3001\u8981\u6c42" +
                                                     "\u3055\u308c\u305f\u30a2\u30af\u30b7\u30e7\u30f3\u3092\u5b9f\u884c\u3067\u304d\u307e\u305b\u3093" +
                                                     "\u3002" },

    { AcsMriKeys_acsmsg.MSG_SY_OBJAUT_INSUFFICIENT, "MSGGEN022 - \u30e6\u30fc\u30b6\u30fc\u306b\u306f\u30ea\u30bd\u30fc\u30b9\u306b\u5bfe\u3059\u308b" +
                                                     "\u5341\u5206\u306a\u6a29\u9650\u304c\u306a\u3044\u305f\u3081\u3001\u8981\u6c42\u3055\u308c\u305f" +
                                                     "\u30a2\u30af\u30b7\u30e7\u30f3\u3092\u5b9f\u884c\u3067\u304d\u307e\u305b\u3093\u3002" },

    { AcsMriKeys_acsmsg.MSG_LM_GENERIC, "MSGGEN023 - \u30e9\u30a4\u30bb\u30f3\u30b9\u3092\u5165\u624b\u3057\u3088\u3046\u3068\u3057\u3066\u30a8\u30e9\u30fc\u304c\u767a" +
                                         "\u751f\u3057\u307e\u3057\u305f\u3002" },


    { AcsMriKeys_acsmsg.NOT_STARTED, "\u958b\u59cb\u3057\u3066\u3044\u306a\u3044" },
    { AcsMriKeys_acsmsg.TRYING, "\u8a66\u884c\u4e2d" },
    { AcsMriKeys_acsmsg.CANCELED, "\u53d6\u308a\u6d88\u3055\u308c\u305f" },
    { AcsMriKeys_acsmsg.FAILED, "\u5931\u6557" },
    { AcsMriKeys_acsmsg.SUCCESS, "\u6210\u529f" },
    { AcsMriKeys_acsmsg.TOOLBOX_SERVICE_CENTRAL, "\u30bb\u30f3\u30c8\u30e9\u30eb\u30fb\u30b5\u30fc\u30d0\u30fc" },
    { AcsMriKeys_acsmsg.TOOLBOX_SERVICE_COMMAND, "\u30b3\u30de\u30f3\u30c9" },
    { AcsMriKeys_acsmsg.TOOLBOX_SERVICE_DATABASE, "\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9" },
    { AcsMriKeys_acsmsg.TOOLBOX_SERVICE_DATAQUEUE, "\u30c7\u30fc\u30bf\u5f85\u3061\u884c\u5217" },
    { AcsMriKeys_acsmsg.TOOLBOX_SERVICE_FILE, "\u30d5\u30a1\u30a4\u30eb" },
    { AcsMriKeys_acsmsg.TOOLBOX_SERVICE_PRINT, "\u5370\u5237" },
    { AcsMriKeys_acsmsg.TOOLBOX_SERVICE_RECORDACCESS, "\u30ec\u30b3\u30fc\u30c9\u30fb\u30ec\u30d9\u30eb\u30fb\u30a2\u30af\u30bb\u30b9" },
    { AcsMriKeys_acsmsg.TOOLBOX_SERVICE_SIGNON, "\u30b5\u30a4\u30f3\u30aa\u30f3" },
    { AcsMriKeys_acsmsg.STATUS, "\u72b6\u6cc1" },
    { AcsMriKeys_acsmsg.DONE, "\u5b8c\u4e86" },
    { AcsMriKeys_acsmsg.MSG_EMPTY_SYSTEM_NAME, "MSGGEN024 - \u6307\u5b9a\u3055\u308c\u305f\u30b7\u30b9\u30c6\u30e0\u540d\u306f\u7121\u52b9\u3067\u3059\u3002" },
    { AcsMriKeys_acsmsg.MSG_COULD_NOT_ALLOCATE_CONSOLE, "MSGGEN025 - \u30e6\u30fc\u30b6\u30fc\u5165\u529b\u3092\u8aad\u307f\u53d6\u308b\u305f\u3081\u306e\u30b3\u30f3\u30bd\u30fc" +
                                                         "\u30eb\u3092\u5272\u308a\u632f\u308b\u3053\u3068\u304c\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
    { AcsMriKeys_acsmsg.MSG_SYSTEM_ALREADY_EXISTS, "MSGGEN026 - \u3053\u306e\u540d\u524d\u306e\u30b7\u30b9\u30c6\u30e0\u306f\u65e2\u306b\u5b58\u5728\u3057\u307e\u3059\u3002" },

    { AcsMriKeys_acsmsg.DLG_TITLE_INFOMSG,"\u901a\u77e5\u30e1\u30c3\u30bb\u30fc\u30b8" },
    { AcsMriKeys_acsmsg.DLG_TITLE_INQMSG, "\u7167\u4f1a\u30e1\u30c3\u30bb\u30fc\u30b8" },
    { AcsMriKeys_acsmsg.DLG_TITLE_WARNMSG, "\u8b66\u544a\u30e1\u30c3\u30bb\u30fc\u30b8" },
    { AcsMriKeys_acsmsg.DLG_TITLE_ERRMSG, "\u30a8\u30e9\u30fc\u30fb\u30e1\u30c3\u30bb\u30fc\u30b8" },

    { AcsMriKeys_acsmsg.YES_TO_ALL, "\u3059\u3079\u3066\u306f\u3044(&A)" },
    { AcsMriKeys_acsmsg.NO_TO_ALL, "\u3059\u3079\u3066\u3044\u3044\u3048(&L)" },

    { AcsMriKeys_acsmsg.MSG_ERR_COMM_DAEMON_JOB, "MSGGEN027 - \u30c7\u30fc\u30e2\u30f3\u30fb\u30d7\u30ed\u30bb\u30b9\u3068\u306e\u901a\u4fe1\u3067\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
    { AcsMriKeys_acsmsg.MSG_NOT_ALLOWED_FOR_SYS, "MSGGEN028 - \u6307\u5b9a\u3055\u308c\u305f\u30b7\u30b9\u30c6\u30e0\u3067\u306f\u3053\u306e\u64cd\u4f5c\u306f\u8a31\u53ef\u3055\u308c\u307e\u305b\u3093" +"\u3002" },
    { AcsMriKeys_acsmsg.MSG_NO_SUCH_ALGORITHM, "MSGGEN029 - \u8981\u6c42\u3055\u308c\u305f\u30a2\u30eb\u30b4\u30ea\u30ba\u30e0\u304c\u4f7f\u7528\u4e0d\u80fd" +"\u3067\u3059\u3002" },
    { AcsMriKeys_acsmsg.MSG_GENERIC_INVALIDSTRING, "MSGGEN030 - \u30b9\u30c8\u30ea\u30f3\u30b0 '%1$s' \u306f\u7121\u52b9\u3067\u3059\u3002" },
    { AcsMriKeys_acsmsg.MSG_SAVING_SYS_NO_SYSNAME, "MSGGEN031 - \u30b7\u30b9\u30c6\u30e0\u540d\u304c\u6307\u5b9a\u3055\u308c\u308b\u307e\u3067\u3001\u30b7\u30b9\u30c6\u30e0\u540d\u306f %1$s \u3067\u8868\u3055\u308c\u307e\u3059\u3002" },
    { AcsMriKeys_acsmsg.MSG_HELP_INIT_ERR, "MSGGEN032 - \u30d8\u30eb\u30d7\u3092\u521d\u671f\u5316\u4e2d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
    { AcsMriKeys_acsmsg.MSG_BROWSER_NOT_FOUND, "MSGGEN033 - \u9069\u5207\u306a Web \u30d6\u30e9\u30a6\u30b6\u30fc\u307e\u305f\u306f\u30d5\u30a1\u30a4\u30eb\u30fb\u30cf\u30f3\u30c9\u30e9\u30fc\u3092\u898b\u3064\u3051\u308b\u3053\u3068\u304c\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
    { AcsMriKeys_acsmsg.MSG_CO_ERR_SERVER_RPY_INVALID, "MSGGEN034 - $SYSNAME$ \u306f\u7121\u52b9\u306a\u30c7\u30fc\u30bf\u3092\u623b\u3057\u307e\u3057\u305f\u3002" },
    { AcsMriKeys_acsmsg.MSG_SAVABLE_ALREADY_EXISTS, "MSGGEN035 - \u6307\u5b9a\u3055\u308c\u305f\u540d\u524d (%1$s) \u306e\u4fdd\u5b58\u3055\u308c\u305f\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u304c\u65e2\u306b\u5b58\u5728\u3057\u307e\u3059\u3002" },
    { AcsMriKeys_acsmsg.MSG_USER_DIR_NOT_WRITEABLE, "MSGGEN036 - \u30e6\u30fc\u30b6\u30fc\u30fb\u30d7\u30ed\u30c0\u30af\u30c8\u30fb\u30c7\u30a3\u30ec\u30af\u30c8\u30ea\u30fc\u3078\u306e\u30a2\u30af\u30bb\u30b9\u4e2d\u306b\u554f\u984c\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
    { AcsMriKeys_acsmsg.MSG_PLUGIN_INVALID_NAME, "MSGGEN037 - \u6307\u5b9a\u3055\u308c\u305f\u30d7\u30e9\u30b0\u30a4\u30f3\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002" },

    { AcsMriKeys_acsmsg.CONSOLE_USER_W_DEFT, "\u30e6\u30fc\u30b6\u30fc (%s): " },
    { AcsMriKeys_acsmsg.CONSOLE_USER_NODEFT, "\u30e6\u30fc\u30b6\u30fc: " },
    { AcsMriKeys_acsmsg.CONSOLE_OLD_PW, "\u53e4\u3044\u30d1\u30b9\u30ef\u30fc\u30c9: " },
    { AcsMriKeys_acsmsg.CONSOLE_PW, "\u30d1\u30b9\u30ef\u30fc\u30c9: " },
    { AcsMriKeys_acsmsg.CONSOLE_ENTER_NEW_PW, "\u65b0\u898f\u30d1\u30b9\u30ef\u30fc\u30c9\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044:" },
    { AcsMriKeys_acsmsg.CONSOLE_REPEAT_NEW_PW, "\u65b0\u898f\u30d1\u30b9\u30ef\u30fc\u30c9\u3092\u518d\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044:" },

    { AcsMriKeys_acsmsg.SIGNON_GUI_SYSTEM, "\u30b7\u30b9\u30c6\u30e0: " },
    { AcsMriKeys_acsmsg.SIGNON_GUI_USER, "\u30e6\u30fc\u30b6\u30fc:" },
    { AcsMriKeys_acsmsg.SIGNON_GUI_OLDPW, "\u53e4\u3044\u30d1\u30b9\u30ef\u30fc\u30c9:" },
    { AcsMriKeys_acsmsg.SIGNON_GUI_PW, "\u30d1\u30b9\u30ef\u30fc\u30c9:" },
    { AcsMriKeys_acsmsg.SIGNON_GUI_PW_SSH,"%1$s@%2$s \u306e\u30d1\u30b9\u30ef\u30fc\u30c9:" },
    { AcsMriKeys_acsmsg.SIGNON_GUI_NEWPW, "\u65b0\u898f\u30d1\u30b9\u30ef\u30fc\u30c9:" },
    { AcsMriKeys_acsmsg.SIGNON_GUI_REPEAT_NEWPW, "\u65b0\u898f\u30d1\u30b9\u30ef\u30fc\u30c9\u306e\u78ba\u8a8d:" },
    { AcsMriKeys_acsmsg.SIGNON_GUI_SIGNON_INFO_TITLE, "\u30b5\u30a4\u30f3\u30aa\u30f3\u60c5\u5831" },
    { AcsMriKeys_acsmsg.SIGNON_GUI_CHGPW_TITLE, "\u30d1\u30b9\u30ef\u30fc\u30c9\u306e\u5909\u66f4" },
    { AcsMriKeys_acsmsg.SIGNON_GUI_PLEASE_WAIT, "\u304a\u5f85\u3061\u304f\u3060\u3055\u3044" },
    { AcsMriKeys_acsmsg.SIGNON_GUI_SIGNON_IN_PROGRESS, "\u30b5\u30a4\u30f3\u30aa\u30f3\u9032\u884c\u4e2d" },

    { AcsMriKeys_acsmsg.SUBSVAR_SYSNAME, "IBM i" },
    { AcsMriKeys_acsmsg.SUBSVAR_COMPANYNAME, "IBM" },
    { AcsMriKeys_acsmsg.SUBSVAR_PRODUCTNAME, "IBM i Access Client Solutions" },
    { AcsMriKeys_acsmsg.SUBSVAR_IAWIN_PRODUCTNAME, "IBM i Access for Windows" },
    { AcsMriKeys_acsmsg.EULA_DOYOUACCEPT, "\u3054\u4f7f\u7528\u6761\u4ef6\u306b\u540c\u610f\u3057\u307e\u3059\u304b?" },
    { AcsMriKeys_acsmsg.MSG_EULA_LOAD_ERR, "MSGGEN038 - \u3054\u4f7f\u7528\u6761\u4ef6\u3092\u30ed\u30fc\u30c9\u3067\u304d\u307e\u305b" +
                                            "\u3093\u3067\u3057\u305f\u3002" },
    { AcsMriKeys_acsmsg.MSG_EULA_NOT_ACCEPTED, "MSGGEN039 - \u30a8\u30f3\u30c9\u30fb\u30e6\u30fc\u30b6\u30fc\u3054\u4f7f\u7528\u6761" +
                                                "\u4ef6\u3078\u306e\u540c\u610f\u304c\u5fc5\u8981\u3067\u3059\u3002" },
    { AcsMriKeys_acsmsg.MSG_LM_REJECTED_BY_EXIT_PGM, "MSGGEN040 - \u767b\u9332\u3055\u308c\u305f\u51fa\u53e3\u30d7\u30ed\u30b0\u30e9\u30e0\u304c" +
                                                      "\u8981\u6c42\u3092\u62d2\u5426\u3057\u305f\u305f\u3081\u3001\u30e9\u30a4\u30bb\u30f3\u30b9" +
                                                      "\u3092\u7372\u5f97\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
    { AcsMriKeys_acsmsg.MSG_LM_ERROR_CALLING_EXIT_PGM, "MSGGEN041 - \u8981\u6c42\u3055\u308c\u305f\u51fa\u53e3\u30d7\u30ed\u30b0\u30e9\u30e0\u306e" +
                                                        "\u547c\u3073\u51fa\u3057\u4e2d\u306b\u30a8\u30e9\u30fc\u304c\u3042\u3063\u305f\u305f\u3081\u3001" +
                                                        "\u30e9\u30a4\u30bb\u30f3\u30b9\u3092\u7372\u5f97\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
    { AcsMriKeys_acsmsg.MSG_LM_GRACE_PERIOD_EXPIRED, "MSGGEN042 - \u7336\u4e88\u671f\u9593\u304c\u5207\u308c\u305f\u305f\u3081\u3001" +
                                                      "\u30e9\u30a4\u30bb\u30f3\u30b9\u3092\u7372\u5f97\u3067\u304d\u307e\u305b\u3093\u3067\u3057" +
                                                      "\u305f\u3002" },
    { AcsMriKeys_acsmsg.LABEL_BASE64ASCII, "Base64 \u30a8\u30f3\u30b3\u30fc\u30c9 ASCII \u30c7\u30fc\u30bf" },
    { AcsMriKeys_acsmsg.LABEL_BINARYDERDATA, "\u30d0\u30a4\u30ca\u30ea\u30fc DER \u30c7\u30fc\u30bf" },
    { AcsMriKeys_acsmsg.MSG_APPADMIN_NOT_ALLOWED, "MSGGEN043 - \u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u7ba1\u7406" +
                                                   "\u306e\u8a2d\u5b9a\u306b\u3088\u3063\u3066\u3001\u3053\u306e\u6a5f\u80fd\u306e" +
                                                   "\u5b9f\u884c\u307e\u305f\u306f\u5b8c\u4e86\u304c\u59a8\u3052\u3089\u308c\u3066\u3044\u307e\u3059" +
                                                   "\u3002  \u3053\u306e\u5236\u7d04\u3092\u5909\u66f4\u3059\u308b\u306b\u306f\u3001\u30b7\u30b9" +
                                                   "\u30c6\u30e0\u7ba1\u7406\u8005\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002" },
    { AcsMriKeys_acsmsg.MSG_CANNOT_NEWFOLDER, "MSGGEN044 - \u65b0\u3057\u3044\u30d5\u30a9\u30eb\u30c0\u30fc\u306e\u4f5c\u6210\u306f\u30b5\u30dd\u30fc" +
                                               "\u30c8\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002" },
    { AcsMriKeys_acsmsg.MSG_RESTRICTED_FUNC, "MSGGEN045 - \u3053\u306e\u6a5f\u80fd\u306f\u73fe\u5728\u5236\u9650\u3055\u308c\u3066" +
                                              "\u3044\u307e\u3059\u3002 \u3053\u306e\u5236\u7d04\u3092\u5909\u66f4\u3059\u308b\u306b" +
                                              "\u306f\u3001\u30b7\u30b9\u30c6\u30e0\u7ba1\u7406\u8005\u306b\u9023\u7d61\u3057\u3066\u304f" +
                                              "\u3060\u3055\u3044\u3002" },

    { AcsMriKeys_acsmsg.IDS_CHGIBMIPW, "IBM i \u30d1\u30b9\u30ef\u30fc\u30c9\u306e\u5909\u66f4" },
    { AcsMriKeys_acsmsg.FORMATSTR_CONSOLE_CHANGINGPW, "%s \u306e\u30d1\u30b9\u30ef\u30fc\u30c9\u3092\u5909\u66f4\u4e2d..." },
    { AcsMriKeys_acsmsg.DLG_TITLE_LICENSE_AGREEMENT, "\u3054\u4f7f\u7528\u6761\u4ef6" },
    { AcsMriKeys_acsmsg.IDS_EULA, "\u30a8\u30f3\u30c9\u30fb\u30e6\u30fc\u30b6\u30fc\u306e\u3054\u4f7f\u7528\u6761\u4ef6" },
    { AcsMriKeys_acsmsg.IDS_COMBOBOX_SELECT_A_SYSTEM, "<\u30b7\u30b9\u30c6\u30e0\u306e\u9078\u629e>" },
    { AcsMriKeys_acsmsg.IDS_PROGRESS, "\u9032\u884c" },
    { AcsMriKeys_acsmsg.IDS_KSENTRY_TRUSTED_CERT, "\u4fe1\u983c\u3055\u308c\u305f\u8a3c\u660e\u66f8" },
    { AcsMriKeys_acsmsg.IDS_KSENTRY_PRIVATE_KEY, "\u79d8\u5bc6\u9375" },
    { AcsMriKeys_acsmsg.IDS_KSENTRY_SECRET_KEY, "\u5171\u901a\u9375" },

    { AcsMriKeys_acsmsg.MSG_NATIVE_ENVAEXISTS, "MSGNTV001 - \u540c\u3058\u540d\u524d\u306e\u74b0\u5883\u306f\u65e2\u306b\u5b58\u5728\u3057" +
                                                "\u3066\u3044\u307e\u3059\u3002" },

    { AcsMriKeys_acsmsg.MSG_NATIVE_ENVNOEXIST, "MSGNTV002 - \u6307\u5b9a\u3055\u308c\u305f\u74b0\u5883\u306f\u3082\u3046\u5b58\u5728\u3057" +
                                                "\u307e\u305b\u3093\u3002" },

    { AcsMriKeys_acsmsg.MSG_NATIVE_DEL_ACTIVEENV, "MSGNTV003 - \u73fe\u5728\u30a2\u30af\u30c6\u30a3\u30d6\u306e\u74b0\u5883\u306f\u524a\u9664" +
                                                   "\u3067\u304d\u307e\u305b\u3093\u3002" },

    { AcsMriKeys_acsmsg.MSG_NATIVE_DEL_ONLYENV, "MSGNTV004 - \u552f\u4e00\u306e\u74b0\u5883\u306f\u524a\u9664\u3067\u304d\u307e\u305b\u3093\u3002" +
                                                 " \u3053\u306e\u74b0\u5883\u3092\u524a\u9664\u3059\u308b\u306b\u306f\u3001\u307e\u305a\u65b0\u3057\u3044" +
                                                 "\u74b0\u5883\u3092\u4f5c\u6210\u3057\u3066\u304b\u3089\u3001\u305d\u306e\u74b0\u5883\u3092\u30a2\u30af" +
                                                 "\u30c6\u30a3\u30d6\u74b0\u5883\u3068\u3057\u3066\u5272\u308a\u5f53\u3066\u308b\u5fc5\u8981\u304c\u3042" +
                                                 "\u308a\u307e\u3059\u3002" },

    { AcsMriKeys_acsmsg.MSG_NATIVE_CA_NOT_INSTALLED, "MSGNTV005 - \u4e92\u63db\u6027\u306e\u3042\u308b IBM i Access \u88fd\u54c1\u304c" +
                                                      "\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002" },

    { AcsMriKeys_acsmsg.MSG_NATIVE_WINDOWSONLY, "MSGNTV006 - \u3053\u306e\u6a5f\u80fd\u306f\u3001Windows \u30d9\u30fc\u30b9\u306e\u30aa\u30da\u30ec\u30fc" +
                                                 "\u30c6\u30a3\u30f3\u30b0\u30fb\u30b7\u30b9\u30c6\u30e0\u3067\u306e\u307f\u4f7f\u7528\u53ef\u80fd\u3067\u3059\u3002" },

    { AcsMriKeys_acsmsg.MSG_NATIVE_UNABLE_TO_LOAD, "MSGNTV007 - \u30cd\u30a4\u30c6\u30a3\u30d6\u30fb\u30e9\u30a4\u30d6\u30e9\u30ea\u30fc\u3092\u30ed\u30fc\u30c9" +
                                                    "\u3067\u304d\u307e\u305b\u3093\u3002" },

    { AcsMriKeys_acsmsg.MSG_NATIVE_COMPNOTTHERE, "MSGNTV008 - \u5fc5\u8981\u306a\u30b3\u30f3\u30dd\u30fc\u30cd\u30f3\u30c8 (%s) \u304c" +
                                                  "\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002" },

    { AcsMriKeys_acsmsg.MSG_NATIVE_INSTALL_UHOH, "MSGNTV009 - \u3054\u4f7f\u7528\u306e Windows \u88fd\u54c1\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb" +
                                                  "\u6e08\u307f\u74b0\u5883\u306b\u95a2\u3059\u308b\u5fc5\u8981\u306a\u60c5\u5831\u3092\u53ce\u96c6\u3067" +
                                                  "\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },

    { AcsMriKeys_acsmsg.MSG_HMC_ADV_CONFIG_REQUIRED, "MSGHMC001 - \u3053\u306e\u6a5f\u80fd\u3092\u4f7f\u7528\u3059\u308b\u306b\u306f HMC" +
                                                      " \u62e1\u5f35\u30d7\u30ed\u30d1\u30c6\u30a3\u30fc\u3092\u69cb\u6210\u3059\u308b\u5fc5\u8981" +
                                                      "\u304c\u3042\u308a\u307e\u3059\u3002" },

    { AcsMriKeys_acsmsg.MSG_HMC_OPTIONS_NOT_SET, "MSGHMC002 - \u5fc5\u8981\u306a HMC \u30aa\u30d7\u30b7\u30e7\u30f3\u304c\u69cb\u6210" +
                                                  "\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002" },

    { AcsMriKeys_acsmsg.MSG_HMC_FASTPATH_NOT_ENABLED, "MSGHMC003 - \u3053\u306e\u30b7\u30b9\u30c6\u30e0\u3067\u306f\u30d5\u30a1\u30b9\u30c8" +
                                                       "\u30fb\u30d1\u30b9\u30fb\u30b5\u30dd\u30fc\u30c8\u304c\u4f7f\u7528\u53ef\u80fd\u306b\u306a" +
                                                       "\u3063\u3066\u3044\u307e\u305b\u3093\u3002" },

    { AcsMriKeys_acsmsg.MSG_HMC_FASTPATH_LPAR_NOEXIST, "MSGHMC004 - \u69cb\u6210\u3055\u308c\u305f\u8ad6\u7406\u533a\u753b\u306f\u5b58\u5728\u3057" +
                                                        "\u3066\u3044\u307e\u305b\u3093\u3002" },

    { AcsMriKeys_acsmsg.MSG_HMC_FASTPATH_FSP_NOEXIST, "MSGHMC005 - \u69cb\u6210\u3055\u308c\u305f\u7ba1\u7406\u5bfe\u8c61\u30b7\u30b9" +
                                                       "\u30c6\u30e0\u306f\u5b58\u5728\u3057\u3066\u3044\u307e\u305b\u3093\u3002" },

    { AcsMriKeys_acsmsg.MSG_HMC_FASTPATH_NOT_AN_HMC, "MSGHMC006 - \u6307\u5b9a\u3055\u308c\u305f\u30b7\u30b9\u30c6\u30e0\u306f HMC " +
                                                      "\u30b7\u30b9\u30c6\u30e0\u3067\u306a\u3044\u53ef\u80fd\u6027\u304c" +
                                                      "\u3042\u308a\u307e\u3059\u3002" },

    { AcsMriKeys_acsmsg.MSG_HMC_UNABLE_TO_VALIDATE, "MSGHMC007 - \u3053\u306e\u30b7\u30b9\u30c6\u30e0\u304c HMC \u3067\u3042\u308b\u304b" +
                                                     "\u3069\u3046\u304b\u3092\u691c\u8a3c\u3067\u304d\u307e\u305b\u3093\u3002" },

    { AcsMriKeys_acsmsg.MSG_GUI_UNAVAILABLE, "MSGGEN045 - \u30b0\u30e9\u30d5" +
                                             "\u30a3\u30ab\u30eb\u30fb\u30e6\u30fc\u30b6\u30fc\u30fb\u30a4\u30f3\u30bf\u30fc" +
                                             "\u30d5\u30a7\u30fc\u30b9\u306f\u4f7f\u7528\u3067\u304d\u307e\u305b\u3093\u3002" },

    { AcsMriKeys_acsmsg.INQMSG_SAVE_UNSAVED_TRUSTSTORE, "\u3053\u306e\u9375\u30c7\u30fc\u30bf\u30d9\u30fc\u30b9\u306f\u4fdd\u7ba1\u3055\u308c\u3066" +
                                                         "\u3044\u307e\u305b\u3093\u3002 \u4eca\u3059\u3050\u4fdd\u7ba1\u3057\u307e\u3059\u304b?" },

    { AcsMriKeys_acsmsg.MSG_RESTART_NEEDED_FOR_CHANGES, "MSGGEN046 - \u3059\u3079\u3066\u306e\u5909\u66f4\u3092" +
                                                        "\u9069\u7528\u3059\u308b\u306b\u306f\u3001\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u306e\u518d\u958b\u304c" +
                                                        "\u5fc5\u8981\u306b\u306a\u308a\u307e\u3059\u3002" },

    { AcsMriKeys_acsmsg.OPEN_WEB_PAGE, "Web \u30b5\u30a4\u30c8\u3078\u306e\u30a2\u30af\u30bb\u30b9..." },
    { AcsMriKeys_acsmsg.VIEW_JOB_LOG, "\u30b8\u30e7\u30d6\u30fb\u30ed\u30b0\u306e\u8868\u793a..." },
    { AcsMriKeys_acsmsg.MSG_PRODUCT_TRIAL_EXPIRING, "MSGGEN047 - \u4f53\u9a13\u7248\u306e $PRODUCTNAME$ \u306f %1$s \u65e5\u3067\u6709\u52b9\u671f\u9650\u304c\u5207\u308c\u307e\u3059\u3002" +
                                                     "   \u8a73\u3057\u304f\u306f\u3001\u6b21\u306e Web \u30b5\u30a4\u30c8\u3092\u53c2\u7167\u3057\u3066\u304f\u3060\u3055\u3044:\u0020%2$s" },
    { AcsMriKeys_acsmsg.MSG_PRODUCT_TRIAL_EXPIRED, "MSGGEN048 -  \u4f53\u9a13\u7248\u306e $PRODUCTNAME$ \u304c\u671f\u9650\u5207\u308c\u3067\u3059\u3002" },
    { AcsMriKeys_acsmsg.MSG_UNSUPPORTED_CHAR, "MSGGEN049 -  \u30b5\u30dd\u30fc\u30c8\u3055\u308c\u306a\u3044\u6587\u5b57\u304c\u5165\u529b\u3055\u308c\u307e\u3057\u305f\u3002" },
    { AcsMriKeys_acsmsg.LABEL_GSS_PRINCIPAL, "\u30d7\u30ea\u30f3\u30b7\u30d1\u30eb\u540d\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044:" },

    { AcsMriKeys_acsmsg.SIGNON_KINIT_PRINCIPAL, "Kerberos \u30d7\u30ea\u30f3\u30b7\u30d1\u30eb '%1$s' \u306e\u30d1\u30b9\u30ef\u30fc\u30c9\u3092\u5165\u529b\u3057\u3066\u304f\u3060\u3055\u3044:" },

    { AcsMriKeys_acsmsg.INQMSG_NEW_KERB_CREDS, "\u4eca\u3059\u3050\u65b0\u3057\u3044 Kerberos \u8cc7\u683c\u60c5\u5831\u3092\u5165\u529b\u3057\u307e\u3059\u304b?" },


    { AcsMriKeys_acsmsg.DLG_TITLE_HMC_ADV, "HMC \u30aa\u30d7\u30b7\u30e7\u30f3" },
    { AcsMriKeys_acsmsg.HMC_UI_GROUPBOX1, "\u30d5\u30a1\u30b9\u30c8\u30fb\u30d1\u30b9 / \u5236\u5fa1\u30d1\u30cd\u30eb" },
    { AcsMriKeys_acsmsg.HMC_UI_PARTITION, "\u533a\u753b:" },
    { AcsMriKeys_acsmsg.HMC_UI_MGSYS, "\u7ba1\u7406\u5bfe\u8c61\u30b7\u30b9\u30c6\u30e0:" },
    { AcsMriKeys_acsmsg.HMC_UI_UID, "HMC \u30e6\u30fc\u30b6\u30fc ID:" },
    { AcsMriKeys_acsmsg.HMC_UI_CONNECTBROWSE, "\u63a5\u7d9a\u3068\u53c2\u7167..." },
    { AcsMriKeys_acsmsg.HMC_UI_ENABLE_FASTPATH, "\u30d5\u30a1\u30b9\u30c8\u30fb\u30d1\u30b9\u3092\u4f7f\u7528\u53ef\u80fd\u306b\u3059\u308b" },
    { AcsMriKeys_acsmsg.HMC_MALFORMED_RESPONSE, "HMC \u304c\u8aa4\u3063\u305f\u5f62\u5f0f\u306e\u5fdc\u7b54\u3092\u8fd4\u3057\u307e\u3057\u305f\u3002" },

    { AcsMriKeys_acsmsg.FILEFILTER_BASE64ASCII, "Base64 \u30a8\u30f3\u30b3\u30fc\u30c9 ASCII \u30c7\u30fc\u30bf (*.cer;*.crt;*.arm)" },
    { AcsMriKeys_acsmsg.FILEFILTER_BINARYDERDATA, "\u30d0\u30a4\u30ca\u30ea\u30fc DER \u30c7\u30fc\u30bf (*.cer;*.crt;*.der)" },

    { AcsMriKeys_acsmsg.MSG_SOCK_BLOCK_AV, "MSGGEN050 - %1$s \u306e\u30a2\u30f3\u30c1\u30a6\u30a3\u30eb" +
                                            "\u30b9\u306b\u3088\u308a\u3001\u30bd\u30b1\u30c3\u30c8\u306e\u4f7f\u7528\u304c\u30d6\u30ed" +
                                            "\u30c3\u30af\u3055\u308c\u3066\u3044\u308b\u53ef\u80fd\u6027\u304c\u3042\u308a\u307e\u3059\u3002" },

    { AcsMriKeys_acsmsg.IDS_JRE,"Java \u30e9\u30f3\u30bf\u30a4\u30e0\u74b0\u5883" },

    { AcsMriKeys_acsmsg.MSG_JGSS_ERROR, "MSGKRB001 - \u30b7\u30b9\u30c6\u30e0 %1$s \u306e Kerberos \u30a8\u30e9\u30fc\u3002" },

    { AcsMriKeys_acsmsg.INQMSG_ACTION_MULTIPLE_PARTITIONS, "%2$s \u533a\u753b\u306b\u5bfe\u3057\u3066\u30a2\u30af\u30b7\u30e7\u30f3 '%1$s' \u3092\u5b9f\u884c" +
                                                             "\u3057\u3088\u3046\u3068\u3057\u3066\u3044\u307e\u3059\u3002 \u5b9f\u884c\u3057\u3066\u3082\u3088\u308d\u3057\u3044\u3067\u3059\u304b?" },
    { AcsMriKeys_acsmsg.MSG_MAY_NEED_L1CSTART, "\u30b3\u30de\u30f3\u30c9\u300cSTRTCPSVR *HTTP HTTPSVR(*ADMIN)\u300d" +
                                                "\u3092\u5b9f\u884c\u3057\u3066\u30b5\u30fc\u30d0\u30fc\u3092\u958b\u59cb\u3059\u308b" +
                                                "\u5fc5\u8981\u304c\u3042\u308b\u5834\u5408\u304c\u3042\u308a\u307e\u3059" },
    { AcsMriKeys_acsmsg.MSG_HOST_DOESNT_SUPPORT_BYPASS, "\u30db\u30b9\u30c8\u3067\u306f\u30b5\u30a4\u30f3\u30aa\u30f3\u306e\u30d0\u30a4\u30d1" +
                                                         "\u30b9\u306f\u30b5\u30dd\u30fc\u30c8\u3055\u308c\u307e\u305b\u3093" },
    { AcsMriKeys_acsmsg.MSG_COULDNT_GET_AUTH_COOKIE, "\u8a8d\u8a3c\u7528\u306e\u30bb\u30c3\u30b7\u30e7\u30f3" +
                                                      " Cookie \u3092\u53d6\u5f97\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f" },

    { AcsMriKeys_acsmsg.MSG_USERCIPHERS_UNSUPP, "MSGSSL014 - \u30e6\u30fc\u30b6\u30fc\u6307\u5b9a\u306e\u6697\u53f7\u30ea\u30b9\u30c8\u306b\u306f" +
                                                 "\u30b5\u30dd\u30fc\u30c8\u3055\u308c\u308b\u6697\u53f7\u304c\u542b\u307e\u308c\u3066\u3044" +
                                                 "\u307e\u305b\u3093" },

    { AcsMriKeys_acsmsg.MSG_USERPROTOS_UNSUPP, "MSGSSL015 - \u30e6\u30fc\u30b6\u30fc\u6307\u5b9a\u306e\u30d7\u30ed\u30c8\u30b3\u30eb\u30fb" +
                                                "\u30ea\u30b9\u30c8\u306b\u306f\u30b5\u30dd\u30fc\u30c8\u3055\u308c\u308b\u30d7\u30ed\u30c8" +
                                                "\u30b3\u30eb\u304c\u542b\u307e\u308c\u3066\u3044\u307e\u305b\u3093" },

    { AcsMriKeys_acsmsg.MSG_PROTOS_NOTLS, "MSGSSL016 - \u30b5\u30dd\u30fc\u30c8\u3055\u308c\u308b\u30d7\u30ed\u30c8\u30b3\u30eb\u30fb" +
                                           "\u30ea\u30b9\u30c8\u306b\u975e SSL* \u30d7\u30ed\u30c8\u30b3\u30eb\u304c\u542b\u307e\u308c" +
                                           "\u3066\u3044\u307e\u305b\u3093" },

    { AcsMriKeys_acsmsg.MSG_SCROLLABLE_RS_NEEDED, "\u3053\u306e\u64cd\u4f5c\u306b\u306f\u30b9\u30af\u30ed\u30fc\u30eb" +
                                                   "\u53ef\u80fd\u306a\u7d50\u679c\u30bb\u30c3\u30c8\u304c\u5fc5\u8981\u3067\u3059" },

    { AcsMriKeys_acsmsg.MSG_INVALID_COLUMN_NAME, "\u5217\u540d\u304c\u7121\u52b9\u3067\u3059\u3002" },

    { AcsMriKeys_acsmsg.OPEN_IN_NEW_WINDOW, "\u65b0\u898f\u30a6\u30a3\u30f3\u30c9\u30a6\u3067\u958b\u304f" },
    { AcsMriKeys_acsmsg.SAVE_RESULTS, "\u7d50\u679c\u306e\u4fdd\u5b58..." },
    { AcsMriKeys_acsmsg.PRINT, "\u5370\u5237..." },
    { AcsMriKeys_acsmsg.RENAME_TAB, "\u30bf\u30d6\u306e\u540d\u524d\u5909\u66f4" },
    { AcsMriKeys_acsmsg.CLOSE_OTHERS, "\u4ed6\u3092\u9589\u3058\u308b" },
    { AcsMriKeys_acsmsg.CLOSE_ALL, "\u3059\u3079\u3066\u9589\u3058\u308b" },
    { AcsMriKeys_acsmsg.CLOSETAB_TOOLTIP, "\u30bf\u30d6\u3092\u9589\u3058\u308b" },
    { AcsMriKeys_acsmsg.ENTER_NEW_NAME, "\u65b0\u898f\u540d\u306e\u5165\u529b:" },
    { AcsMriKeys_acsmsg.COLUMNS, "\u5217..." },
    { AcsMriKeys_acsmsg.CUSTOMIZE_COLUMNS, "\u5217\u306e\u30ab\u30b9\u30bf\u30de\u30a4\u30ba" },
    { AcsMriKeys_acsmsg.MOVE_UP, "\u4e0a\u3078\u79fb\u52d5" },
    { AcsMriKeys_acsmsg.MOVE_DOWN, "\u4e0b\u3078\u79fb\u52d5" },
    { AcsMriKeys_acsmsg.HIDE, "\u975e\u8868\u793a" },
    { AcsMriKeys_acsmsg.SHOW, "\u8868\u793a" },
    { AcsMriKeys_acsmsg.WIDTH_IN_PIXELS, "\u5e45 (\u30d4\u30af\u30bb\u30eb):" },
    { AcsMriKeys_acsmsg.TOP, "\u4e0a\u90e8" },
    { AcsMriKeys_acsmsg.BOTTOM, "\u4e0b\u90e8" },
    { AcsMriKeys_acsmsg.DEFAULT_ORDER, "\u30c7\u30d5\u30a9\u30eb\u30c8\u9806\u5e8f" },
    { AcsMriKeys_acsmsg.COLUMN, "\u5217" },
    { AcsMriKeys_acsmsg.WIDTH, "\u5e45" },
    { AcsMriKeys_acsmsg.VISIBLE, "\u53ef\u8996" },
    { AcsMriKeys_acsmsg.CUSTOMIZE_FONT, "\u30d5\u30a9\u30f3\u30c8\u306e\u30ab\u30b9\u30bf\u30de\u30a4\u30ba" },
    { AcsMriKeys_acsmsg.FONT_COLON, "\u30d5\u30a9\u30f3\u30c8:" },
    { AcsMriKeys_acsmsg.SIZE_COLON, "\u30b5\u30a4\u30ba:" },
    { AcsMriKeys_acsmsg.BOLD, "\u592a\u5b57" },
    { AcsMriKeys_acsmsg.ITALIC, "\u30a4\u30bf\u30ea\u30c3\u30af\u4f53" },
    { AcsMriKeys_acsmsg.FONT_CUSTOMIZATION, "\u30d5\u30a9\u30f3\u30c8\u30fb\u30ab\u30b9\u30bf\u30de\u30a4\u30ba" },
    { AcsMriKeys_acsmsg.SAMPLE, "\u30b5\u30f3\u30d7\u30eb" },
    { AcsMriKeys_acsmsg.ERROR_COLON, "\u30a8\u30e9\u30fc: " },
    { AcsMriKeys_acsmsg.WORKING_DOTDOTDOT, "\u51e6\u7406\u4e2d..." },
    { AcsMriKeys_acsmsg.ROWS_RETRIEVED, "\u691c\u7d22\u3055\u308c\u305f\u884c" },
    { AcsMriKeys_acsmsg.RSTABLE_DONE, "\u5b8c\u4e86: %d \u884c\u3092\u691c\u7d22\u3057\u307e\u3057\u305f\u3002" },
    { AcsMriKeys_acsmsg.RSTABLE_XCEL, "%d \u884c\u3092\u8868\u793a (\u30ed\u30fc\u30c9\u304c\u53d6\u308a\u6d88\u3055\u308c\u307e\u3057\u305f)\u3002" },
    { AcsMriKeys_acsmsg.RSTABLE_MOREDATAAVL, "%d \u884c\u3092\u8868\u793a (\u8ffd\u52a0\u30c7\u30fc\u30bf\u304c\u4f7f\u7528\u53ef\u80fd\u3067\u3059)\u3002" },
    { AcsMriKeys_acsmsg.SAVE_RESULTS_TITLE, "\u7d50\u679c\u306e\u4fdd\u5b58" },
    { AcsMriKeys_acsmsg.FILE_TYPE_COLON, "\u30d5\u30a1\u30a4\u30eb\u30fb\u30bf\u30a4\u30d7:" },
    { AcsMriKeys_acsmsg.DETAILS_DOTDOTDOT, "\u8a73\u7d30..." },
    { AcsMriKeys_acsmsg.RSTABLE_INCL_COLUMN_HEADINGS, "\u5217\u898b\u51fa\u3057\u3092\u51fa\u529b\u306e\u5148\u982d\u884c\u3068\u3057\u3066\u7d44\u307f\u8fbc\u307f" },
    { AcsMriKeys_acsmsg.FILE_NAME_COLON, "\u30d5\u30a1\u30a4\u30eb\u540d:" },
    { AcsMriKeys_acsmsg.FILENAME_MUST_BE_SPECIFIED, "\u30d5\u30a1\u30a4\u30eb\u540d\u3092\u6307\u5b9a\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002" },
    { AcsMriKeys_acsmsg.DO_YOU_WANT_TO_REPLACE_EXISTING_FILE, "\u65e2\u5b58\u306e\u30d5\u30a1\u30a4\u30eb\u3092\u7f6e\u304d\u63db\u3048\u307e\u3059\u304b?" },
    { AcsMriKeys_acsmsg.RSTABLE_SAVING_DATA, "\u30d5\u30a1\u30a4\u30eb\u306b\u30c7\u30fc\u30bf\u3092\u4fdd\u7ba1\u4e2d.." },
    { AcsMriKeys_acsmsg.INQMSG_WANNA_OPEN_IT, "\u958b\u304d\u307e\u3059\u304b?" },
    { AcsMriKeys_acsmsg.FILE_SAVED_SUCCESSFULLY, "\u30d5\u30a1\u30a4\u30eb\u306f\u6b63\u5e38\u306b\u4fdd\u7ba1\u3055\u308c\u307e\u3057\u305f" },

    { AcsMriKeys_acsmsg.SF99368_37_NEEDED, "\u30b0\u30eb\u30fc\u30d7 PTF SF99368 \u30ec\u30d9\u30eb 37 \u4ee5\u4e0a\u3092" +
                                            "\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002" },
    { AcsMriKeys_acsmsg.SF99713_12_NEEDED, "\u30b0\u30eb\u30fc\u30d7 PTF SF99713 \u30ec\u30d9\u30eb 12 \u4ee5\u4e0a\u3092" +
                                            "\u30a4\u30f3\u30b9\u30c8\u30fc\u30eb\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002" },

    { AcsMriKeys_acsmsg.NEED_71, "IBM i 7.1 \u4ee5\u964d\u3092\u5b9f\u884c\u3057\u3066\u3044\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002" },

    { AcsMriKeys_acsmsg.SERVER_DOESNT_SUPPORT_THIS, "\u30b5\u30fc\u30d0\u30fc\u306f\u3053\u306e\u64cd\u4f5c\u3092" +
                                                     "\u30b5\u30dd\u30fc\u30c8\u3057\u3066\u3044\u307e\u305b\u3093\u3002" },

    { AcsMriKeys_acsmsg.CONNECTING_DOTDOTDOT, "\u63a5\u7d9a\u4e2d..." },
    { AcsMriKeys_acsmsg.ERROR_EXCL_POINT, "\u30a8\u30e9\u30fc" },
    { AcsMriKeys_acsmsg.LISTENING_4_REQS, "\u8981\u6c42\u3092 listen \u3057\u3066\u3044" +
                                           "\u307e\u3059" },
    { AcsMriKeys_acsmsg.STOPPED, "\u505c\u6b62" },
    { AcsMriKeys_acsmsg.STOPPINGDOTDOTDOT, "\u505c\u6b62\u4e2d..." },


    { AcsMriKeys_acsmsg.L1C_PLG_NOT_FOUND, "\u30d7\u30e9\u30b0\u30a4\u30f3 %1$s \u306f\u898b\u3064\u304b\u3089\u306a\u3044\u304b\u3001\u4f7f\u7528\u304c" +
                                            "\u5236\u9650\u3055\u308c\u3066\u3044\u307e\u3059" },
    { AcsMriKeys_acsmsg.L1C_PRB_LAUNCHING, "Web \u304b\u3089\u8981\u6c42\u3092\u8d77\u52d5\u4e2d\u306b\u554f\u984c\u304c\u767a\u751f\u3057\u307e" +
                                           "\u3057\u305f\u3002 \u88fd\u54c1\u306e\u66f4\u65b0\u304c\u5fc5\u8981\u306b\u306a\u308b\u5834\u5408" +
                                           "\u304c\u3042\u308a\u307e\u3059" },
    { AcsMriKeys_acsmsg.NAVIGATOR_REQS_TITLE, "\u30ca\u30d3\u30b2\u30fc\u30bf\u30fc\u8981\u6c42" },
    { AcsMriKeys_acsmsg.START, "\u958b\u59cb" },
    { AcsMriKeys_acsmsg.STOP, "\u505c\u6b62" },
    { AcsMriKeys_acsmsg.CONNECTION_INFO, "\u63a5\u7d9a\u60c5\u5831" },
    { AcsMriKeys_acsmsg.SYSTEM, "\u30b7\u30b9\u30c6\u30e0" },
    { AcsMriKeys_acsmsg.RUNSQLSCRIPTS_TITLE, "SQL \u30b9\u30af\u30ea\u30d7\u30c8\u306e\u5b9f\u884c" },

    { AcsMriKeys_acsmsg.SPC_TITLE, "SQL Performance Center" },

    { AcsMriKeys_acsmsg.SYSDEBUGGER_TITLE, "\u30b7\u30b9\u30c6\u30e0\u30fb\u30c7\u30d0\u30c3\u30ac\u30fc" },
    { AcsMriKeys_acsmsg.FIND, "\u691c\u7d22" },
    { AcsMriKeys_acsmsg.JSP_SEARCHSTRING_NOTFOUND, "\u691c\u7d22\u30b9\u30c8\u30ea\u30f3\u30b0 %s \u304c" +
                                                    "\u898b\u3064\u304b\u308a\u307e\u305b\u3093" },

    { AcsMriKeys_acsmsg.JSP_QUICK_FIND, "\u30af\u30a4\u30c3\u30af\u691c\u7d22" },
    { AcsMriKeys_acsmsg.JSP_IGNORE_CASE, "\u5927/\u5c0f\u6587\u5b57\u306e\u7121\u8996" },
    { AcsMriKeys_acsmsg.JSP_REG_EXP, "\u6b63\u898f\u8868\u73fe" },
    { AcsMriKeys_acsmsg.JSP_WRAP, "\u6298\u308a\u8fd4\u3057" },
    { AcsMriKeys_acsmsg.JSP_NOTFOUND, "\u898b\u3064\u304b\u308a\u307e\u305b\u3093" },
    { AcsMriKeys_acsmsg.JSP_FINDNREPLACE_TITLE, "\u691c\u7d22\u304a\u3088\u3073\u7f6e\u63db" },
    { AcsMriKeys_acsmsg.NEXT, "\u6b21\u3078" },
    { AcsMriKeys_acsmsg.PREVIOUS, "\u524d\u3078" },
    { AcsMriKeys_acsmsg.REPLACE_ALL, "\u3059\u3079\u3066\u7f6e\u63db" },
    { AcsMriKeys_acsmsg.JSP_WRAP_AROUND, "\u6298\u308a\u8fd4\u3057" },
    { AcsMriKeys_acsmsg.JSP_WRAP_TOOLTIP, "\u7d42\u308f\u308a\u306b\u9054\u3057\u305f\u3089\u5148\u982d\u306b\u6298\u308a\u8fd4\u3059" },
    { AcsMriKeys_acsmsg.REGULAR_EXPRESSION, "\u6b63\u898f\u8868\u73fe" },
    { AcsMriKeys_acsmsg.IGNORE_CASE, "\u5927/\u5c0f\u6587\u5b57\u306e\u7121\u8996" },
    { AcsMriKeys_acsmsg.REPLACE, "\u7f6e\u63db" },
    { AcsMriKeys_acsmsg.JSP_NUM_REPLS_MADE, "%s \u500b\u306e\u7f6e\u63db\u304c\u884c\u308f\u308c\u307e\u3057\u305f" },
    { AcsMriKeys_acsmsg.HIGHLIGHT, "\u5f37\u8abf\u8868\u793a" },
    { AcsMriKeys_acsmsg.REQUIRES_NEWER_NAV, "\u3053\u308c\u306b\u306f Navigator for i \u30a4\u30f3\u30bf\u30fc\u30d5\u30a7\u30fc" +
                                             "\u30b9\u304c\u5fc5\u8981\u3067\u3059\u304c\u3001\u3053\u306e\u6a5f\u80fd\u306f\u307e\u3060\u30b5\u30dd" +
                                             "\u30fc\u30c8\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002  " },

    { AcsMriKeys_acsmsg.MSG_SQL_ERROR, "SQL \u72b6\u614b: %1$s\n\u30d9\u30f3\u30c0\u30fc\u30fb\u30b3\u30fc\u30c9: %2$s\n\u30e1\u30c3\u30bb\u30fc\u30b8: %3$s" }
  };




  /**
   * ListResourceBundle calls this lazily, on the first key lookup, and copies every row into its
   * own lookup map. Later lookups never come back here. A change to the array made after that
   * first lookup would therefore not be seen. Placeholder order matters here, not just placeholder
   * count. For example, the INQMSG_ACTION_MULTIPLE_PARTITIONS text places %2$s before %1$s.
   * String.format(text, "a", "b") would put "b" at the first placeholder and "a" at the second, so
   * the word order follows the sentence while callers keep the argument order used by every
   * locale. Texts with %d, such as RSTABLE_DONE, need an integer argument if formatted with
   * String.format, or an IllegalFormatConversionException follows.
   */
  @Override protected Object[][] getContents()
  {
    // Returns the field itself, not a copy. This is enough because only the ListResourceBundle
    // copy made on first lookup is ever read afterwards.
    return m_contents;
  }
}

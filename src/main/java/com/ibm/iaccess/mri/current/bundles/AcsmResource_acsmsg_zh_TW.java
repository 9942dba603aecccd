/*
 * Supplies the Chinese (Taiwan) texts for the keys defined in AcsMriKeys_acsmsg, as a
 * java.util.ListResourceBundle that ResourceBundle.getBundle picks for the zh_TW locale by the
 * suffix of its class name. The only state is one table of key and text rows. getContents hands
 * that table to the ListResourceBundle superclass, which builds its lookup map from it on first
 * use, so the table must be complete once the object is constructed. Many texts begin with a
 * message ID such as MSGSSL004 and carry java.util.Formatter placeholders, so callers fill in
 * arguments after lookup. A key missing here is resolved through the parent bundle chain.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_zh_TW;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

import java.util.ListResourceBundle;

@Copyright_zh_TW("""
    Licensed Materials - Property of IBM
    5733-XJ1
    (C) Copyright IBM Corp. 2012, 2017.
    All Rights Reserved.
    US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.
    """)
public class AcsmResource_acsmsg_zh_TW extends ListResourceBundle
{
    /**
     * Each row pairs a key with its text, and the formatted rows follow java.util.Formatter
     * syntax. Positional specifiers let a translation reorder arguments:
     * INQMSG_ACTION_MULTIPLE_PARTITIONS places %2$s before %1$s, so String.format(text, "Restart",
     * "3") puts "3" earlier in the sentence than "Restart". REPLTEXT is only %1$s, so formatting
     * it with "Disk full" yields exactly "Disk full". RSTABLE_DONE, RSTABLE_XCEL and
     * RSTABLE_MOREDATAAVL use %d, which needs an integral argument: 120 works, while the String
     * "120" throws IllegalFormatConversionException. Too few arguments throws
     * MissingFormatArgumentException. Tokens such as $SYSNAME$ are not Formatter syntax, and
     * String.format passes them through unchanged.
     */
    private final Object[][] m_contents =
    {
        { AcsMriKeys_acsmsg.INQMSG_DOWNLOAD_CERT,                  "\u60a8\u8981\u7acb\u5373\u4e0b\u8f09\u65b0\u7684\u6191\u8b49\u7ba1\u7406\u4e2d\u5fc3\u55ce\uff1f" },
        { AcsMriKeys_acsmsg.INQMSG_TRUST_CERT,                     "\u60a8\u78ba\u5b9a\u8981\u4fe1\u4efb\u4f86\u81ea\u6b64\u4e3b\u6a5f\u7684\u6240\u6709\u6191\u8b49\u55ce\uff1f" },

        { AcsMriKeys_acsmsg.MSG_CL_BAD_SYNTAX,                     "MSGCLS004 - \u6307\u4ee4\u8a9e\u6cd5\u4e0d\u6b63\u78ba\u3002" },
        { AcsMriKeys_acsmsg.MSG_CL_BAD_VALUE,                      "MSGCLS005 - %1$s \u9078\u9805\u7684\u6307\u5b9a\u503c\u7121\u6548 ('%2$s')\u3002" },
        { AcsMriKeys_acsmsg.MSG_CL_INVALID_ARG,                    "MSGCLS002 - \u6307\u5b9a\u7684\u9078\u9805\u7121\u6548 ('%1$s')\u3002" },
        { AcsMriKeys_acsmsg.MSG_CL_MISSING_ARG,                    "MSGCLS003 - \u672a\u6307\u5b9a\u5fc5\u8981\u7684\u9078\u9805 ('%1$s')\u3002" },
        { AcsMriKeys_acsmsg.MSG_CL_MUTUALLY_EXCLUSIVE_ARGS,        "MSGCLS001 - \u6307\u5b9a\u4e86\u5169\u500b\u4e92\u65a5\u9078\u9805\uff08'%1$s' \u53ca '%2$s'\uff09\u3002" },
        { AcsMriKeys_acsmsg.MSG_CL_MISSING_ARG_ONE_OF_THESE,       "MSGCLS006 - \u672a\u6307\u5b9a\u4efb\u4f55\u5fc5\u8981\u9078\u9805\u3002" },

        { AcsMriKeys_acsmsg.MSG_CO_BIND_ERROR,                     "MSGSOCK002 - \u7121\u6cd5\u9023\u7d50\u81f3\u57e0\u3002" },
        { AcsMriKeys_acsmsg.MSG_CO_BIND_ERROR_WITH_PORT,           "MSGSOCK003 - \u7121\u6cd5\u9023\u7d50\u81f3\u57e0 %1$s\u3002" },
        { AcsMriKeys_acsmsg.MSG_CO_NOROUTE2HOST,                   "MSGSOCK006 - \u5617\u8a66\u5c07 Socket \u9023\u63a5\u81f3\u9060\u7aef\u4f4d\u5740\u53ca\u57e0\u6642\u767c\u751f\u932f\u8aa4\u3002" },
        { AcsMriKeys_acsmsg.MSG_CO_COULDNT_CONNECT,                "MSGSOCK007 - \u7121\u6cd5\u9023\u63a5\u3002" },
        { AcsMriKeys_acsmsg.MSG_CO_PORT_UNREACHABLE,               "MSGSOCK004 - \u7121\u6cd5\u5230\u9054\u9060\u7aef\u57e0\u3002" },
        { AcsMriKeys_acsmsg.MSG_CO_SOCKET_ERROR,                   "MSGSOCK001 - \u767c\u751f Socket \u932f\u8aa4\u3002" },
        { AcsMriKeys_acsmsg.MSG_CO_UNKNOWN_HOST,                   "MSGSOCK005 - \u7121\u6cd5\u5224\u5b9a\u9060\u7aef\u4e3b\u6a5f\u7684\u4f4d\u5740\u3002" },

        { AcsMriKeys_acsmsg.MSG_EOF_ERROR,                         "MSGGEN004 - \u767c\u73fe\u6a94\u6848\u6216\u4e32\u6d41\u975e\u9810\u671f\u7d50\u675f\u3002" },
        { AcsMriKeys_acsmsg.MSG_FILE_EXT_UNRECOGNIZED,             "MSGFI003 - \u7121\u6cd5\u8fa8\u8b58\u526f\u6a94\u540d\u3002" },
        { AcsMriKeys_acsmsg.MSG_FILE_NOTFOUND,                     "MSGFI002 - \u627e\u4e0d\u5230\u6a94\u6848\u3002" },
        { AcsMriKeys_acsmsg.MSG_FILE_ZIPEXCEPTION,                 "MSGFI001 - \u58d3\u7e2e\u6216\u89e3\u58d3\u7e2e\u6a94\u6848\u6642\u767c\u751f\u932f\u8aa4\u3002" },
        { AcsMriKeys_acsmsg.MSG_FILE_NONEOPEN,                     "MSGFI004 - \u672a\u958b\u555f\u4efb\u4f55\u6a94\u6848\u3002" },
        { AcsMriKeys_acsmsg.MSG_FILE_NOT_VALID,                    "MSGFI005 - \u6307\u5b9a\u7684\u6a94\u6848 (%1$s) \u4f3c\u4e4e\u7121\u6548\u3002" },

        { AcsMriKeys_acsmsg.MSG_FUNCTION_FAILED,                   "MSGGEN001 - \u529f\u80fd\u672a\u9806\u5229\u5b8c\u6210\u3002" },
        { AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED,                "MSGGEN002 - \u529f\u80fd\u5df2\u9806\u5229\u5b8c\u6210\u3002" },

        { AcsMriKeys_acsmsg.MSG_GENERIC_IOEXCEPTION,               "MSGGEN003 - \u767c\u751f\u300c\u8f38\u5165/\u8f38\u51fa\u300d\u932f\u8aa4\u3002" },
        { AcsMriKeys_acsmsg.MSG_GENERIC_SECURITYEXC,               "MSGGEN006 - \u767c\u751f\u5b89\u5168\u932f\u8aa4\u3002" },
        { AcsMriKeys_acsmsg.MSG_GENERIC_USERCANCELED,              "MSGGEN007 - \u4f7f\u7528\u8005\u5df2\u53d6\u6d88\u8981\u6c42\u3002" },

        { AcsMriKeys_acsmsg.MSG_INTERNAL_ERROR,                    "MSGGEN005 - \u5167\u90e8\u932f\u8aa4\u3002" },

        { AcsMriKeys_acsmsg.MSG_NLS_ENCODING_UNSUPPORTED,          "MSGNL002 - \u4e0d\u652f\u63f4\u5b57\u5143\u7de8\u78bc\u3002" },
        { AcsMriKeys_acsmsg.MSG_NLS_ERR_CHAR_CONV,                 "MSGNL001 - \u5b57\u5143\u8f49\u63db\u671f\u9593\u767c\u751f\u932f\u8aa4\u3002" },

        { AcsMriKeys_acsmsg.MSG_SSL_CERTIFICATE_PROBLEM,           "MSGSSL007 - SSL \u6191\u8b49\u767c\u751f\u932f\u8aa4\u3002" },
        { AcsMriKeys_acsmsg.MSG_SSL_ERROR,                         "MSGSSL001 - \u5b89\u5168 Socket \u4f5c\u696d\u671f\u9593\u767c\u73fe\u932f\u8aa4\u3002" },
        { AcsMriKeys_acsmsg.MSG_SSL_HANDSHAKE_ERROR,               "MSGSSL004 - \u5728\u5efa\u7acb\u5b89\u5168\u9023\u7dda\u7684\u4fe1\u865f\u4ea4\u63db\u968e\u6bb5\u671f\u9593\u767c\u73fe\u932f\u8aa4\u3002" },
        { AcsMriKeys_acsmsg.MSG_SSL_KEY_ERROR,                     "MSGSSL005 - \u767c\u73fe\u4e0d\u6b63\u78ba\u7684 SSL \u91d1\u9470\u3002" },
        { AcsMriKeys_acsmsg.MSG_SSL_PEER_UNVERIFIED,               "MSGSSL006 - \u5c1a\u672a\u9a57\u8b49\u5c0d\u7b49\u7bc0\u9ede\u7684\u8eab\u5206\u3002" },
        { AcsMriKeys_acsmsg.MSG_SSL_PROTOCOL_ERROR,                "MSGSSL003 - \u5728 SSL \u901a\u8a0a\u5354\u5b9a\u4e2d\u767c\u73fe\u91cd\u5927\u932f\u8aa4\u3002" },
        { AcsMriKeys_acsmsg.MSG_SSL_SERVER_NOT_TRUSTED,            "MSGSSL002 - IBM i \u4f3a\u670d\u5668\u61c9\u7528\u7a0b\u5f0f\u672a\u53d6\u5f97\u5b89\u5168 Socket \u9023\u7dda\u7684\u4fe1\u4efb" },
        { AcsMriKeys_acsmsg.MSG_SSL_CA_MISSING_OR_INVALID,         "MSGSSL008 - \u4f3a\u670d\u5668\u6c92\u6709\u53ef\u9032\u884c\u6388\u8207\u4fe1\u4efb\u7684\u6709\u6548\u6191\u8b49\u3002" },
        { AcsMriKeys_acsmsg.MSG_SSL_KEYLEN_DISALLOWED,             "MSGSSL009 - \u767c\u73fe SSL \u6191\u8b49\u542b\u6709\u4e0d\u5bb9\u8a31\u7684\u91d1\u9470\u9577\u5ea6 %1$s\u3002Java Runtime Environment \u5bb9\u8a31\u7684\u9577\u5ea6\u4e0a\u9650\u662f %2$s\u3002\u82e5\u8981\u66f4\u6b63\u6b64\u932f\u8aa4\uff0c\u60a8\u53ef\u80fd\u9700\u8981\u66f4\u65b0 Java Runtime Environment \u7684\u539f\u5247\u6a94\u3002" },
        { AcsMriKeys_acsmsg.MSG_SSL_CERTIFICATE_EXPIRED,           "MSGSSL010 - SSL \u6191\u8b49\u5df2\u904e\u671f\u3002" },
        { AcsMriKeys_acsmsg.MSG_SSL_CERTIFICATE_NOT_YET_VALID,     "MSGSSL011 - SSL \u6191\u8b49\u5c1a\u672a\u751f\u6548\u3002" },
        { AcsMriKeys_acsmsg.MSG_SSL_FIPS_NOT_AVAILABLE,            "MSGSSL012 - \u60a8\u53ef\u80fd\u4e0d\u7b26\u5408 FIPS \u6a19\u6e96\u3002\u5df2\u505c\u7528\u9023\u7dda\u3002" },
        { AcsMriKeys_acsmsg.MSG_SSL_FIPS_NOT_AVAILABLE2,           "MSGSSL013 - \u60a8\u7684\u300cJava \u57f7\u884c\u6642\u671f\u74b0\u5883\u300d\u53ef\u80fd\u672a\u91dd\u5c0d FIPS \u4f86\u914d\u7f6e\u3002" },

        { AcsMriKeys_acsmsg.MSG_KEYSTORE_ALREADY_HAS_ALIAS,        "\u91d1\u9470\u5eab\u5df2\u542b\u6709\u6a19\u7c64\u70ba '%1$s' \u7684\u9805\u76ee" },

        { AcsMriKeys_acsmsg.INQMSG_SSL_SERVER_NOT_TRUSTED_DOWNLOAD_NOW,"IBM i \u4f3a\u670d\u5668\u61c9\u7528\u7a0b\u5f0f\u672a\u53d6\u5f97\u5b89\u5168 Socket \u9023\u7dda\u7684\u4fe1\u4efb\u3002\n\u60a8\u8981\u7acb\u5373\u5efa\u7acb\u975e SSL \u9023\u7dda\u4f86\u4e0b\u8f09\u6191\u8b49\u7ba1\u7406\u4e2d\u5fc3\u55ce\uff1f" },
        { AcsMriKeys_acsmsg.INQMSG_SSL_SERVER_NOT_TRUSTED_TRUST_HANDSHAKECA,"\u5728 SSL \u5354\u8b70\u671f\u9593\uff0c\u63a2\u7d22\u5230\u4e0b\u5217\u6191\u8b49\u7ba1\u7406\u4e2d\u5fc3\uff1a\n\n\u767c\u8b49\u8005\uff1a%1$s\n\u4e3b\u65e8\uff1a%2$s\n\u7c3d\u7ae0\u6f14\u7b97\u6cd5\uff1a%3$s\nOID\uff1a%4$s\n\u6709\u6548\u6027\u958b\u59cb\u65e5\u671f\uff1a%5$s\n\u6709\u6548\u6027\u7d50\u675f\u65e5\u671f\uff1a%6$s\n\u5e8f\u865f\uff1a%7$s\n\u516c\u958b\u91d1\u9470\u985e\u578b\uff1a%8$s\n\n\u60a8\u8981\u5c07\u9019\u500b\u6191\u8b49\u7ba1\u7406\u4e2d\u5fc3\u65b0\u589e\u81f3\u6388\u4fe1\u96c6\u55ce\uff1f" },

        { AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED_NEEDRESTART,    "MSGGEN008 - \u529f\u80fd\u5df2\u9806\u5229\u5b8c\u6210\u3002\u60a8\u5fc5\u9808\u91cd\u65b0\u555f\u52d5\u61c9\u7528\u7a0b\u5f0f\uff0c\u8b8a\u66f4\u624d\u6703\u751f\u6548\u3002" },
        { AcsMriKeys_acsmsg.MSG_FUNCTION_SUCCEEDED_NEEDRESTART_WORKSTATION,"MSGGEN009 - \u529f\u80fd\u5df2\u9806\u5229\u5b8c\u6210\u3002\u60a8\u53ef\u80fd\u9700\u8981\u91cd\u65b0\u555f\u52d5\u5de5\u4f5c\u7ad9\uff0c\u8b8a\u66f4\u624d\u6703\u751f\u6548\u3002" },
        { AcsMriKeys_acsmsg.REPLTEXT,                              "%1$s" },
        { AcsMriKeys_acsmsg.MSG_LM_NO_LICENSE,                     "MSGGEN009 - \u7522\u54c1\u6388\u6b0a\u5df2\u9054\u5230\u671f\u65e5\u3002" },

        { AcsMriKeys_acsmsg.MORE_DETAILS,                          "\u5176\u4ed6\u660e\u7d30(&D)..." },
        { AcsMriKeys_acsmsg.OPEN_FILE,                             "\u958b\u555f\u820a\u6a94..." },
        { AcsMriKeys_acsmsg.MSG_CANNOT_COMPUTE_VALUE,              "MSGGEN010 - \u7121\u6cd5\u8a08\u7b97\u503c\u3002" },
        { AcsMriKeys_acsmsg.MSG_INVALID_ARG,                       "MSGGEN011 - \u50b3\u905e\u7d66 API \u547c\u53eb\u6216\u7a0b\u5f0f\u7684\u5f15\u6578\u7121\u6548\u3002" },
        { AcsMriKeys_acsmsg.MSG_PLUGIN_EXCEPTION,                  "MSGGEN012 - \u5728\u5b89\u88dd\u7684\u5916\u639b\u7a0b\u5f0f\u5167\u767c\u751f\u932f\u8aa4\u3002" },
        { AcsMriKeys_acsmsg.MSG_PREREQ_NOT_MET,                    "MSGGEN013 - \u5c1a\u672a\u6eff\u8db3\u5fc5\u8981\u689d\u4ef6\u3002" },

        // # Info agent names and descriptions

        { AcsMriKeys_acsmsg.INFOAGENT_BASIC_SYSINFO_NAME,          "\u57fa\u672c\u7cfb\u7d71\u8cc7\u8a0a\u63d0\u4f9b\u8005" },
        { AcsMriKeys_acsmsg.INFOAGENT_BASIC_SYSINFO_DESC,          "\u986f\u793a\u7cfb\u7d71\u7684\u57fa\u672c\u8cc7\u8a0a\u3002" },

        // #Signon messages
        { AcsMriKeys_acsmsg.MSG_PW_CHANGE_REQ_INVALID,             "MSGGEN014 - \u5bc6\u78bc\u8b8a\u66f4\u8981\u6c42\u7121\u6548\u3002" },
        { AcsMriKeys_acsmsg.MSG_PW_CHANGE_NEWPW_INVALID,           "MSGGEN015 - \u4e0d\u63a5\u53d7\u6307\u5b9a\u7684\u65b0\u5bc6\u78bc\u3002" },
        { AcsMriKeys_acsmsg.MSG_PW_CHANGE_NEWPW_SAME_POS,          "MSGGEN016 - \u65b0\u5bc6\u78bc\u5728\u8207\u5148\u524d\u5bc6\u78bc\u76f8\u540c\u7684\u4f4d\u7f6e\u4e2d\u5305\u542b\u76f8\u540c\u5b57\u5143\u3002" },
        { AcsMriKeys_acsmsg.MSG_PW_CHANGE_NEWPW_NO_ALPHABETIC,     "MSGGEN017 - \u65b0\u5bc6\u78bc\u81f3\u5c11\u5fc5\u9808\u5305\u542b\u4e00\u500b\u82f1\u6587\u5b57\u6bcd\u3002" },
        { AcsMriKeys_acsmsg.MSG_SIGNON_EXITPOINT_PROCESSING_ERR,   "MSGGEN018 - \u8655\u7406\u7d50\u675f\u9ede\u6642\u767c\u751f\u932f\u8aa4\u3002" },

        // #Host error messages
        { AcsMriKeys_acsmsg.MSG_SY_SYSLEVEL_INCORRECT,             "MSGGEN019 - \u7531\u65bc\u7cfb\u7d71\u5c64\u6b21\u4e0d\u6b63\u78ba\uff0c\u6240\u4ee5\u7121\u6cd5\u57f7\u884c\u6240\u8981\u6c42\u7684\u52d5\u4f5c\u3002" },
        { AcsMriKeys_acsmsg.MSG_SY_SPCAUT_INSUFFICIENT,            "MSGGEN020 - \u6b64\u7a0b\u5f0f\u7684\u4f7f\u7528\u8005\u6c92\u6709\u8db3\u5920\u7684\u7279\u6b8a\u6b0a\u9650\uff0c\u7121\u6cd5\u57f7\u884c\u6240\u8981\u6c42\u7684\u52d5\u4f5c\u3002" },
        { AcsMriKeys_acsmsg.MSG_SY_LIBAUT_INSUFFICIENT,            "MSGGEN021 - \u4f7f\u7528\u8005\u6c92\u6709\u8db3\u5920\u7684\u6a94\u6848\u5eab\u6b0a\u9650\uff0c\u7121\u6cd5\u57f7\u884c\u6240\u8981\u6c42\u7684\u52d5\u4f5c\u3002" },
        { AcsMriKeys_acsmsg.MSG_SY_OBJAUT_INSUFFICIENT,             "MSGGEN022 - \u4f7f\u7528\u8005\u6c92\u6709\u8db3\u5920\u7684\u8cc7\u6e90\u6b0a\u9650\uff0c\u7121\u6cd5\u57f7\u884c\u6240\u8981\u6c42\u7684\u52d5\u4f5c\u3002" },

        { AcsMriKeys_acsmsg.MSG_LM_GENERIC,                        "MSGGEN023 - \u5617\u8a66\u7372\u5f97\u6388\u6b0a\u6642\u767c\u751f\u932f\u8aa4\u3002" },

        // # General terms that are used in various places
        { AcsMriKeys_acsmsg.NOT_STARTED,                           "\u672a\u555f\u52d5" },
        { AcsMriKeys_acsmsg.TRYING,                                "\u6b63\u5728\u5617\u8a66" },
        { AcsMriKeys_acsmsg.CANCELED,                              "\u5df2\u53d6\u6d88" },
        { AcsMriKeys_acsmsg.FAILED,                                "\u5931\u6557" },
        { AcsMriKeys_acsmsg.SUCCESS,                               "\u9806\u5229\u5b8c\u6210" },

        { AcsMriKeys_acsmsg.TOOLBOX_SERVICE_CENTRAL,               "\u4e2d\u592e\u4f3a\u670d\u5668" },
        { AcsMriKeys_acsmsg.TOOLBOX_SERVICE_COMMAND,               "\u6307\u4ee4" },
        { AcsMriKeys_acsmsg.TOOLBOX_SERVICE_DATABASE,              "\u8cc7\u6599\u5eab" },
        { AcsMriKeys_acsmsg.TOOLBOX_SERVICE_DATAQUEUE,             "\u8cc7\u6599\u4f47\u5217" },
        { AcsMriKeys_acsmsg.TOOLBOX_SERVICE_FILE,                  "\u6a94\u6848" },
        { AcsMriKeys_acsmsg.TOOLBOX_SERVICE_PRINT,                 "\u5217\u5370" },
        { AcsMriKeys_acsmsg.TOOLBOX_SERVICE_RECORDACCESS,          "\u8a18\u9304\u5c64\u6b21\u5b58\u53d6" },
        { AcsMriKeys_acsmsg.TOOLBOX_SERVICE_SIGNON,                "\u767b\u5165" },

        { AcsMriKeys_acsmsg.STATUS,                                "\u72c0\u614b" },
        { AcsMriKeys_acsmsg.DONE,                                  "\u5b8c\u6210" },

        { AcsMriKeys_acsmsg.MSG_EMPTY_SYSTEM_NAME,                 "MSGGEN024 - \u6307\u5b9a\u7684\u7cfb\u7d71\u540d\u7a31\u7121\u6548\u3002" },
        { AcsMriKeys_acsmsg.MSG_COULD_NOT_ALLOCATE_CONSOLE,        "MSGGEN025 - \u7121\u6cd5\u914d\u7f6e\u4e3b\u63a7\u53f0\u4ee5\u8b80\u53d6\u4f7f\u7528\u8005\u8f38\u5165\u3002" },
        { AcsMriKeys_acsmsg.MSG_SYSTEM_ALREADY_EXISTS,             "MSGGEN026 - \u4f9d\u8a72\u540d\u7a31\u7684\u7cfb\u7d71\u5df2\u5b58\u5728\u3002" },

        // # dialog box titles
        { AcsMriKeys_acsmsg.DLG_TITLE_INFOMSG,                     "\u53c3\u8003\u8a0a\u606f" },
        { AcsMriKeys_acsmsg.DLG_TITLE_INQMSG,                      "\u67e5\u8a62\u8a0a\u606f" },
        { AcsMriKeys_acsmsg.DLG_TITLE_WARNMSG,                     "\u8b66\u544a\u8a0a\u606f" },
        { AcsMriKeys_acsmsg.DLG_TITLE_ERRMSG,                      "\u932f\u8aa4\u8a0a\u606f" },

        // # misc dialog information
        { AcsMriKeys_acsmsg.YES_TO_ALL,                            "\u5168\u90e8\u7686\u662f(&A)" },
        { AcsMriKeys_acsmsg.NO_TO_ALL,                             "\u5168\u90e8\u7686\u5426(&L)" },

        { AcsMriKeys_acsmsg.MSG_ERR_COMM_DAEMON_JOB,               "MSGGEN027 - \u8207\u5e38\u99d0\u7a0b\u5e8f\u901a\u8a0a\u6642\u767c\u751f\u932f\u8aa4\u3002" },
        { AcsMriKeys_acsmsg.MSG_NOT_ALLOWED_FOR_SYS,               "MSGGEN028 - \u6307\u5b9a\u7684\u7cfb\u7d71\u4e0a\u4e0d\u5bb9\u8a31\u6b64\u4f5c\u696d\u3002" },
        { AcsMriKeys_acsmsg.MSG_NO_SUCH_ALGORITHM,                 "MSGGEN029 - \u7121\u6cd5\u4f7f\u7528\u6240\u8981\u6c42\u7684\u6f14\u7b97\u6cd5\u3002" },
        { AcsMriKeys_acsmsg.MSG_GENERIC_INVALIDSTRING,             "MSGGEN030 - \u5b57\u4e32 '%1$s' \u7121\u6548\u3002" },
        { AcsMriKeys_acsmsg.MSG_SAVING_SYS_NO_SYSNAME,             "MSGGEN031 - \u9664\u975e\u6307\u5b9a\u300c\u7cfb\u7d71\u540d\u7a31\u300d\uff0c\u5426\u5247\uff0c\u300c\u7cfb\u7d71\u540d\u7a31\u300d\u5c07\u8868\u793a\u70ba %1$s\u3002" },
        { AcsMriKeys_acsmsg.MSG_HELP_INIT_ERR,                     "MSGGEN032 - \u8d77\u59cb\u8a2d\u5b9a\u8aaa\u660e\u6642\u767c\u751f\u932f\u8aa4\u3002" },
        { AcsMriKeys_acsmsg.MSG_BROWSER_NOT_FOUND,                 "MSGGEN033 - \u627e\u4e0d\u5230\u5408\u9069\u7684 Web \u700f\u89bd\u5668\u6216\u6a94\u6848\u8655\u7406\u7a0b\u5f0f\u3002" },
        { AcsMriKeys_acsmsg.MSG_CO_ERR_SERVER_RPY_INVALID,         "MSGGEN034 - $SYSNAME$ \u50b3\u56de\u7121\u6548\u7684\u8cc7\u6599\u3002" },
        { AcsMriKeys_acsmsg.MSG_SAVABLE_ALREADY_EXISTS,            "MSGGEN035 - \u5177\u6709\u7d66\u5b9a\u540d\u7a31 (%1$s) \u7684\u6240\u5132\u5b58\u7269\u4ef6\u5df2\u5b58\u5728\u3002" },
        { AcsMriKeys_acsmsg.MSG_USER_DIR_NOT_WRITEABLE,            "MSGGEN036 - \u5b58\u53d6\u4f7f\u7528\u8005\u7522\u54c1\u76ee\u9304\u6642\u767c\u751f\u554f\u984c\u3002" },
        { AcsMriKeys_acsmsg.MSG_PLUGIN_INVALID_NAME,               "MSGGEN037 - \u627e\u4e0d\u5230\u6307\u5b9a\u7684\u5916\u639b\u7a0b\u5f0f\u3002" },

        // # Micro-UI related
        { AcsMriKeys_acsmsg.CONSOLE_USER_W_DEFT,                   "\u4f7f\u7528\u8005 (%s)\uff1a" },
        { AcsMriKeys_acsmsg.CONSOLE_USER_NODEFT,                   "\u4f7f\u7528\u8005\uff1a" },
        { AcsMriKeys_acsmsg.CONSOLE_OLD_PW,                        "\u820a\u5bc6\u78bc\uff1a" },
        { AcsMriKeys_acsmsg.CONSOLE_PW,                            "\u5bc6\u78bc\uff1a" },
        { AcsMriKeys_acsmsg.CONSOLE_ENTER_NEW_PW,                  "\u8f38\u5165\u65b0\u5bc6\u78bc\uff1a" },
        { AcsMriKeys_acsmsg.CONSOLE_REPEAT_NEW_PW,                 "\u91cd\u8907\u65b0\u5bc6\u78bc\uff1a" },

        // #GUI related
        { AcsMriKeys_acsmsg.SIGNON_GUI_SYSTEM,                     "\u7cfb\u7d71\uff1a" },
        { AcsMriKeys_acsmsg.SIGNON_GUI_USER,                       "\u4f7f\u7528\u8005\uff1a" },
        { AcsMriKeys_acsmsg.SIGNON_GUI_OLDPW,                      "\u820a\u5bc6\u78bc\uff1a" },
        { AcsMriKeys_acsmsg.SIGNON_GUI_PW,                         "\u5bc6\u78bc\uff1a" },
        { AcsMriKeys_acsmsg.SIGNON_GUI_PW_SSH,                     "%1$s@%2$s \u7684\u5bc6\u78bc\uff1a" },
        { AcsMriKeys_acsmsg.SIGNON_GUI_NEWPW,                      "\u65b0\u5bc6\u78bc\uff1a" },
        { AcsMriKeys_acsmsg.SIGNON_GUI_REPEAT_NEWPW,               "\u78ba\u8a8d\u65b0\u5bc6\u78bc\uff1a" },
        { AcsMriKeys_acsmsg.SIGNON_GUI_SIGNON_INFO_TITLE,          "\u767b\u5165\u8cc7\u8a0a" },
        { AcsMriKeys_acsmsg.SIGNON_GUI_CHGPW_TITLE,                "\u8b8a\u66f4\u5bc6\u78bc" },
        { AcsMriKeys_acsmsg.SIGNON_GUI_PLEASE_WAIT,                "\u8acb\u7a0d\u5019" },
        { AcsMriKeys_acsmsg.SIGNON_GUI_SIGNON_IN_PROGRESS,         "\u767b\u5165\u6b63\u5728\u9032\u884c\u4e2d" },

        // # SUBSTITUTABLE VARIABLES
        { AcsMriKeys_acsmsg.SUBSVAR_SYSNAME,                       "IBM i" },
        { AcsMriKeys_acsmsg.SUBSVAR_COMPANYNAME,                   "IBM" },
        { AcsMriKeys_acsmsg.SUBSVAR_PRODUCTNAME,                   "IBM i Access Client Solutions" },
        { AcsMriKeys_acsmsg.SUBSVAR_IAWIN_PRODUCTNAME,             "IBM i Access for Windows" },
        { AcsMriKeys_acsmsg.EULA_DOYOUACCEPT,                      "\u60a8\u63a5\u53d7\u6b64\u5408\u7d04\u7684\u689d\u6b3e\u55ce\uff1f" },

        // EULA and licensing
        { AcsMriKeys_acsmsg.MSG_EULA_LOAD_ERR,                     "MSGGEN038 - \u7121\u6cd5\u8f09\u5165\u6388\u6b0a\u5408\u7d04\u3002" },
        { AcsMriKeys_acsmsg.MSG_EULA_NOT_ACCEPTED,                 "MSGGEN039 - \u9700\u8981\u63a5\u53d7\u4e00\u822c\u4f7f\u7528\u8005\u6388\u6b0a\u5408\u7d04\u3002" },
        { AcsMriKeys_acsmsg.MSG_LM_REJECTED_BY_EXIT_PGM,           "MSGGEN040 - \u7121\u6cd5\u7372\u5f97\u6388\u6b0a\uff0c\u56e0\u70ba\u767b\u9304\u7684\u7d50\u675f\u7a0b\u5f0f\u62d2\u7d55\u8981\u6c42\u3002" },
        { AcsMriKeys_acsmsg.MSG_LM_ERROR_CALLING_EXIT_PGM,         "MSGGEN041 - \u7121\u6cd5\u7372\u5f97\u6388\u6b0a\uff0c\u56e0\u70ba\u5728\u547c\u53eb\u767b\u9304\u7684\u7d50\u675f\u7a0b\u5f0f\u6642\u767c\u751f\u932f\u8aa4\u3002" },
        { AcsMriKeys_acsmsg.MSG_LM_GRACE_PERIOD_EXPIRED,           "MSGGEN042 - \u7121\u6cd5\u7372\u5f97\u6388\u6b0a\uff0c\u56e0\u70ba\u5bec\u9650\u671f\u5df2\u904e\u671f\u3002" },

        // # file filter labels
        { AcsMriKeys_acsmsg.LABEL_BASE64ASCII,                     "Base64 \u7de8\u78bc\u7684 ASCII \u8cc7\u6599" },
        { AcsMriKeys_acsmsg.LABEL_BINARYDERDATA,                   "\u4e8c\u9032\u4f4d DER \u8cc7\u6599" },

        // # admin messages
        { AcsMriKeys_acsmsg.MSG_APPADMIN_NOT_ALLOWED,              "MSGGEN043 - \u300c\u61c9\u7528\u7a0b\u5f0f\u7ba1\u7406\u300d\u8a2d\u5b9a\u6703\u5c0e\u81f4\u6b64\u7279\u6027\u7121\u6cd5\u57f7\u884c\u6216\u5b8c\u6210\u3002\u82e5\u8981\u8b8a\u66f4\u6b64\u9650\u5236\uff0c\u8acb\u6d3d\u8a62\u60a8\u7684\u7cfb\u7d71\u7ba1\u7406\u54e1\u3002" },
        { AcsMriKeys_acsmsg.MSG_CANNOT_NEWFOLDER,                  "MSGGEN044 - \u4e0d\u652f\u63f4\u5efa\u7acb\u65b0\u8cc7\u6599\u593e\u3002" },
        { AcsMriKeys_acsmsg.MSG_RESTRICTED_FUNC,                   "MSGGEN045 - \u6b64\u529f\u80fd\u76ee\u524d\u53d7\u9650\u3002\u82e5\u8981\u8b8a\u66f4\u6b64\u9650\u5236\uff0c\u8acb\u6d3d\u8a62\u60a8\u7684\u7cfb\u7d71\u7ba1\u7406\u54e1\u3002" },

        { AcsMriKeys_acsmsg.IDS_CHGIBMIPW,                         "\u8b8a\u66f4 IBM i \u5bc6\u78bc" },
        { AcsMriKeys_acsmsg.FORMATSTR_CONSOLE_CHANGINGPW,          "\u6b63\u5728\u8b8a\u66f4 %s \u7684\u5bc6\u78bc..." },
        { AcsMriKeys_acsmsg.DLG_TITLE_LICENSE_AGREEMENT,           "\u6388\u6b0a\u5408\u7d04" },
        { AcsMriKeys_acsmsg.IDS_EULA,                              "\u4e00\u822c\u4f7f\u7528\u8005\u6388\u6b0a\u5408\u7d04" },
        { AcsMriKeys_acsmsg.IDS_COMBOBOX_SELECT_A_SYSTEM,          "<\u9078\u53d6\u7cfb\u7d71>" },

        { AcsMriKeys_acsmsg.IDS_PROGRESS,                          "\u9032\u5ea6" },

        // #Key and cert management
        { AcsMriKeys_acsmsg.IDS_KSENTRY_TRUSTED_CERT,              "\u6388\u4fe1\u6191\u8b49" },
        { AcsMriKeys_acsmsg.IDS_KSENTRY_PRIVATE_KEY,               "\u79c1\u5bc6\u91d1\u9470" },
        { AcsMriKeys_acsmsg.IDS_KSENTRY_SECRET_KEY,                "\u79d8\u5bc6\u91d1\u9470" },

        // #Native item messages
        { AcsMriKeys_acsmsg.MSG_NATIVE_ENVAEXISTS,                 "MSGNTV001 - \u5177\u6709\u8a72\u540d\u7a31\u7684\u74b0\u5883\u5df2\u5b58\u5728\u3002" },
        { AcsMriKeys_acsmsg.MSG_NATIVE_ENVNOEXIST,                 "MSGNTV002 - \u6307\u5b9a\u7684\u74b0\u5883\u5df2\u4e0d\u5b58\u5728\u3002" },
        { AcsMriKeys_acsmsg.MSG_NATIVE_DEL_ACTIVEENV,              "MSGNTV003 - \u7121\u6cd5\u522a\u9664\u76ee\u524d\u4f5c\u7528\u4e2d\u7684\u74b0\u5883\u3002" },
        { AcsMriKeys_acsmsg.MSG_NATIVE_DEL_ONLYENV,                "MSGNTV004 - \u7121\u6cd5\u522a\u9664\u552f\u4e00\u74b0\u5883\u3002\u82e5\u8981\u522a\u9664\u6b64\u74b0\u5883\uff0c\u60a8\u5fc5\u9808\u5148\u5efa\u7acb\u4e00\u500b\u65b0\u74b0\u5883\uff0c\u7136\u5f8c\u5c07\u8a72\u74b0\u5883\u6307\u6d3e\u70ba\u73fe\u884c\u74b0\u5883\u3002" },
        { AcsMriKeys_acsmsg.MSG_NATIVE_CA_NOT_INSTALLED,           "MSGNTV005 - \u672a\u5b89\u88dd\u76f8\u5bb9\u7684 IBM i Access \u7522\u54c1\u3002" },
        { AcsMriKeys_acsmsg.MSG_NATIVE_WINDOWSONLY,                "MSGNTV006 - \u6b64\u7279\u6027\u53ea\u9069\u7528\u65bc Windows \u578b\u4f5c\u696d\u7cfb\u7d71\u3002" },
        { AcsMriKeys_acsmsg.MSG_NATIVE_UNABLE_TO_LOAD,             "MSGNTV007 - \u7121\u6cd5\u8f09\u5165\u539f\u751f\u6a94\u6848\u5eab\u3002" },
        { AcsMriKeys_acsmsg.MSG_NATIVE_COMPNOTTHERE,               "MSGNTV008 - \u672a\u5b89\u88dd\u6240\u9700\u8981\u7684\u5143\u4ef6 (%s)\u3002" },
        { AcsMriKeys_acsmsg.MSG_NATIVE_INSTALL_UHOH,               "MSGNTV009 - \u7121\u6cd5\u6536\u96c6\u5230\u6709\u95dc Windows \u7522\u54c1\u5b89\u88dd\u7684\u5fc5\u8981\u8cc7\u8a0a\u3002" },

        // #HMC messages
        { AcsMriKeys_acsmsg.MSG_HMC_ADV_CONFIG_REQUIRED,           "MSGHMC001 - \u60a8\u5fc5\u9808\u5148\u914d\u7f6e\u300cHMC \u9032\u968e\u5167\u5bb9\u300d\uff0c\u624d\u80fd\u4f7f\u7528\u6b64\u529f\u80fd\u3002" },
        { AcsMriKeys_acsmsg.MSG_HMC_OPTIONS_NOT_SET,               "MSGHMC002 - \u672a\u914d\u7f6e\u6240\u9700\u8981\u7684 HMC \u9078\u9805\u3002" },
        { AcsMriKeys_acsmsg.MSG_HMC_FASTPATH_NOT_ENABLED,          "MSGHMC003 - \u6b64\u7cfb\u7d71\u672a\u555f\u7528\u6377\u5f91\u652f\u63f4\u3002" },
        { AcsMriKeys_acsmsg.MSG_HMC_FASTPATH_LPAR_NOEXIST,         "MSGHMC004 - \u914d\u7f6e\u7684\u908f\u8f2f\u5206\u5272\u5340\u4e0d\u5b58\u5728\u3002" },
        { AcsMriKeys_acsmsg.MSG_HMC_FASTPATH_FSP_NOEXIST,          "MSGHMC005 - \u914d\u7f6e\u7684\u53d7\u7ba1\u7406\u7cfb\u7d71\u4e0d\u5b58\u5728\u3002" },
        { AcsMriKeys_acsmsg.MSG_HMC_FASTPATH_NOT_AN_HMC,           "MSGHMC006 - \u6307\u5b9a\u7cfb\u7d71\u4f3c\u4e4e\u4e0d\u662f HMC \u7cfb\u7d71\u3002" },
        { AcsMriKeys_acsmsg.MSG_HMC_UNABLE_TO_VALIDATE,            "MSGHMC007 - \u7121\u6cd5\u9a57\u8b49\u6b64\u7cfb\u7d71\u662f\u5426\u70ba HMC\u3002" },

        // #Missing/inaccessible GUI
        { AcsMriKeys_acsmsg.MSG_GUI_UNAVAILABLE,                   "MSGGEN045 - \u7121\u6cd5\u4f7f\u7528\u5716\u5f62\u4f7f\u7528\u8005\u4ecb\u9762\u3002" },

        { AcsMriKeys_acsmsg.INQMSG_SAVE_UNSAVED_TRUSTSTORE,        "\u5c1a\u672a\u5132\u5b58\u6b64\u91d1\u9470\u8cc7\u6599\u5eab\u3002\u60a8\u8981\u7acb\u5373\u5132\u5b58\u55ce\uff1f" },

        { AcsMriKeys_acsmsg.MSG_RESTART_NEEDED_FOR_CHANGES,        "MSGGEN046 - \u5fc5\u9808\u91cd\u65b0\u555f\u52d5\u61c9\u7528\u7a0b\u5f0f\uff0c\u624d\u80fd\u5957\u7528\u6240\u6709\u8b8a\u66f4\u3002" },

        { AcsMriKeys_acsmsg.OPEN_WEB_PAGE,                         "\u9020\u8a2a\u7db2\u7ad9..." },
        { AcsMriKeys_acsmsg.VIEW_JOB_LOG,                          "\u6aa2\u8996\u5de5\u4f5c\u65e5\u8a8c..." },

        // # trial licensing
        { AcsMriKeys_acsmsg.MSG_PRODUCT_TRIAL_EXPIRING,            "MSGGEN047 - $PRODUCTNAME$ \u7684\u8a66\u7528\u7248\u5c07\u5728 %1$s \u5929\u5167\u5230\u671f\u3002\u5982\u9700\u76f8\u95dc\u8cc7\u8a0a\uff0c\u8acb\u53c3\u95b1\u4e0b\u5217\u7db2\u7ad9\uff1a%2$s" },
        { AcsMriKeys_acsmsg.MSG_PRODUCT_TRIAL_EXPIRED,             "MSGGEN048 - $PRODUCTNAME$ \u8a66\u7528\u7248\u5df2\u904e\u671f\u3002" },

        // # Misc NLS
        { AcsMriKeys_acsmsg.MSG_UNSUPPORTED_CHAR,                  "MSGGEN049 - \u8f38\u5165\u4e86\u4e0d\u53d7\u652f\u63f4\u7684\u5b57\u5143\u3002" },

        // # GSS kinit
        { AcsMriKeys_acsmsg.LABEL_GSS_PRINCIPAL,                   "\u8f38\u5165\u4e3b\u9ad4\u540d\u7a31\uff1a" },
        { AcsMriKeys_acsmsg.SIGNON_KINIT_PRINCIPAL,                "\u8f38\u5165 Kerberos \u4e3b\u9ad4 '%1$s' \u7684\u5bc6\u78bc\uff1a" },
        { AcsMriKeys_acsmsg.INQMSG_NEW_KERB_CREDS,                 "\u60a8\u8981\u7acb\u5373\u8f38\u5165\u65b0\u7684 Kerberos \u8a8d\u8b49\u55ce\uff1f" },

        // # HMC Advanced Options dialog
        { AcsMriKeys_acsmsg.DLG_TITLE_HMC_ADV,                     "HMC \u9078\u9805" },
        { AcsMriKeys_acsmsg.HMC_UI_GROUPBOX1,                      "\u6377\u5f91/\u63a7\u5236\u53f0" },
        { AcsMriKeys_acsmsg.HMC_UI_PARTITION,                      "\u5206\u5272\u5340\uff1a" },
        { AcsMriKeys_acsmsg.HMC_UI_MGSYS,                          "\u53d7\u7ba1\u7406\u7cfb\u7d71\uff1a" },
        { AcsMriKeys_acsmsg.HMC_UI_UID,                            "HMC \u4f7f\u7528\u8005 ID\uff1a" },
        { AcsMriKeys_acsmsg.HMC_UI_CONNECTBROWSE,                  "\u9023\u63a5\u53ca\u700f\u89bd..." },
        { AcsMriKeys_acsmsg.HMC_UI_ENABLE_FASTPATH,                "\u555f\u7528\u6377\u5f91" },
        { AcsMriKeys_acsmsg.HMC_MALFORMED_RESPONSE,                "HMC \u50b3\u56de\u5f62\u614b\u7570\u5e38\u7684\u56de\u61c9\u3002" },

        // # file filters
        { AcsMriKeys_acsmsg.FILEFILTER_BASE64ASCII,                "Base64 \u7de8\u78bc\u7684 ASCII \u8cc7\u6599 (*.cer;*.crt;*.arm)" },
        { AcsMriKeys_acsmsg.FILEFILTER_BINARYDERDATA,              "\u4e8c\u9032\u4f4d DER \u8cc7\u6599 (*.cer;*.crt;*.der)" },

        // #Gen AV block
        { AcsMriKeys_acsmsg.MSG_SOCK_BLOCK_AV,                     "MSGGEN050 - %1$s \u7684\u9632\u6bd2\u8edf\u9ad4\u53ef\u80fd\u5df2\u5c01\u9396\u4f7f\u7528 Socket\u3002" },
        { AcsMriKeys_acsmsg.IDS_JRE,                               "Java \u57f7\u884c\u74b0\u5883" },

        // #Kerberos 5
        { AcsMriKeys_acsmsg.MSG_JGSS_ERROR,                        "MSGKRB001 - \u7cfb\u7d71 %1$s \u767c\u751f Kerberos \u932f\u8aa4\u3002" },

        { AcsMriKeys_acsmsg.INQMSG_ACTION_MULTIPLE_PARTITIONS,     "\u60a8\u5373\u5c07\u5c0d %2$s \u5206\u5272\u5340\u57f7\u884c\u52d5\u4f5c '%1$s'\u3002\u78ba\u5b9a\u8981\u9019\u6a23\u505a\u55ce\uff1f" },

        // #L1C plugin launch problems
        { AcsMriKeys_acsmsg.MSG_MAY_NEED_L1CSTART,                 "\u60a8\u53ef\u80fd\u9700\u8981\u57f7\u884c\u6307\u4ee4 'STRTCPSVR *HTTP HTTPSVR(*ADMIN)' \u4f86\u555f\u52d5\u4f3a\u670d\u5668" },
        { AcsMriKeys_acsmsg.MSG_HOST_DOESNT_SUPPORT_BYPASS,        "\u4e3b\u6a5f\u4e0d\u652f\u63f4\u7565\u904e\u767b\u5165" },
        { AcsMriKeys_acsmsg.MSG_COULDNT_GET_AUTH_COOKIE,           "\u7121\u6cd5\u53d6\u5f97\u968e\u6bb5\u4f5c\u696d Cookie \u4ee5\u9032\u884c\u9451\u5225" },

        // #SSL cipher and protocol support
        { AcsMriKeys_acsmsg.MSG_USERCIPHERS_UNSUPP,                "MSGSSL014 - \u4f7f\u7528\u8005\u6307\u5b9a\u7684\u5bc6\u78bc\u6e05\u55ae\u672a\u5305\u542b\u4efb\u4f55\u652f\u63f4\u7684\u5bc6\u78bc" },
        { AcsMriKeys_acsmsg.MSG_USERPROTOS_UNSUPP,                 "MSGSSL015 - \u4f7f\u7528\u8005\u6307\u5b9a\u7684\u901a\u8a0a\u5354\u5b9a\u6e05\u55ae\u672a\u5305\u542b\u4efb\u4f55\u652f\u63f4\u7684\u901a\u8a0a\u5354\u5b9a" },
        { AcsMriKeys_acsmsg.MSG_PROTOS_NOTLS,                      "MSGSSL016 - \u652f\u63f4\u7684\u901a\u8a0a\u5354\u5b9a\u6e05\u55ae\u672a\u5305\u542b\u4efb\u4f55\u975e SSL* \u901a\u8a0a\u5354\u5b9a" },

        // #Result set messages
        { AcsMriKeys_acsmsg.MSG_SCROLLABLE_RS_NEEDED,              "\u6b64\u4f5c\u696d\u9700\u8981\u53ef\u6372\u52d5\u7684\u7d50\u679c\u96c6" },
        { AcsMriKeys_acsmsg.MSG_INVALID_COLUMN_NAME,               "\u76f4\u6b04\u540d\u7a31\u7121\u6548\u3002" },

        // #Result set tables
        { AcsMriKeys_acsmsg.OPEN_IN_NEW_WINDOW,                    "\u5728\u65b0\u8996\u7a97\u4e2d\u958b\u555f" },
        { AcsMriKeys_acsmsg.SAVE_RESULTS,                          "\u5132\u5b58\u7d50\u679c..." },
        { AcsMriKeys_acsmsg.PRINT,                                 "\u5217\u5370..." },
        { AcsMriKeys_acsmsg.RENAME_TAB,                            "\u91cd\u65b0\u547d\u540d\u6a19\u7c64" },
        { AcsMriKeys_acsmsg.CLOSE_OTHERS,                          "\u95dc\u9589\u5176\u4ed6" },
        { AcsMriKeys_acsmsg.CLOSE_ALL,                             "\u5168\u90e8\u95dc\u9589" },
        { AcsMriKeys_acsmsg.CLOSETAB_TOOLTIP,                      "\u95dc\u9589\u6a19\u7c64" },
        { AcsMriKeys_acsmsg.ENTER_NEW_NAME,                        "\u8f38\u5165\u65b0\u540d\u7a31\uff1a" },

        { AcsMriKeys_acsmsg.COLUMNS,                               "\u76f4\u6b04..." },
        { AcsMriKeys_acsmsg.CUSTOMIZE_COLUMNS,                     "\u81ea\u8a02\u76f4\u6b04" },
        { AcsMriKeys_acsmsg.MOVE_UP,                               "\u4e0a\u79fb" },
        { AcsMriKeys_acsmsg.MOVE_DOWN,                             "\u4e0b\u79fb" },
        { AcsMriKeys_acsmsg.HIDE,                                  "\u96b1\u85cf" },
        { AcsMriKeys_acsmsg.SHOW,                                  "\u986f\u793a" },
        { AcsMriKeys_acsmsg.WIDTH_IN_PIXELS,                       "\u5bec\u5ea6\uff08\u50cf\u7d20\uff09\uff1a" },
        { AcsMriKeys_acsmsg.TOP,                                   "\u9802\u7aef" },
        { AcsMriKeys_acsmsg.BOTTOM,                                "\u5e95\u7aef" },
        { AcsMriKeys_acsmsg.DEFAULT_ORDER,                         "\u9810\u8a2d\u9806\u5e8f" },
        { AcsMriKeys_acsmsg.COLUMN,                                "\u76f4\u6b04" },
        { AcsMriKeys_acsmsg.WIDTH,                                 "\u5bec\u5ea6" },
        { AcsMriKeys_acsmsg.VISIBLE,                               "\u53ef\u898b" },

        { AcsMriKeys_acsmsg.CUSTOMIZE_FONT,                        "\u81ea\u8a02\u5b57\u578b" },
        { AcsMriKeys_acsmsg.FONT_COLON,                            "\u5b57\u578b\uff1a" },
        { AcsMriKeys_acsmsg.SIZE_COLON,                            "\u5927\u5c0f\uff1a" },
        { AcsMriKeys_acsmsg.BOLD,                                  "\u7c97\u9ad4" },
        { AcsMriKeys_acsmsg.ITALIC,                                "\u659c\u9ad4" },
        { AcsMriKeys_acsmsg.FONT_CUSTOMIZATION,                    "\u5b57\u578b\u81ea\u8a02" },
        { AcsMriKeys_acsmsg.SAMPLE,                                "\u7bc4\u4f8b" },

        { AcsMriKeys_acsmsg.ERROR_COLON,                           "\u932f\u8aa4\uff1a " },
        { AcsMriKeys_acsmsg.WORKING_DOTDOTDOT,                     "\u5de5\u4f5c\u4e2d..." },
        { AcsMriKeys_acsmsg.ROWS_RETRIEVED,                        "\u5df2\u64f7\u53d6\u7684\u6a6b\u5217" },
        { AcsMriKeys_acsmsg.RSTABLE_DONE,                          "\u5b8c\u6210\uff1a\u5df2\u64f7\u53d6 %d \u5217\u3002" },
        { AcsMriKeys_acsmsg.RSTABLE_XCEL,                          "\u5df2\u986f\u793a %d \u5217\uff08\u5df2\u53d6\u6d88\u8f09\u5165\uff09\u3002" },
        { AcsMriKeys_acsmsg.RSTABLE_MOREDATAAVL,                   "\u5df2\u986f\u793a %d \u5217\uff08\u9084\u6709\u5176\u4ed6\u53ef\u7528\u8cc7\u6599\uff09\u3002" },

        { AcsMriKeys_acsmsg.SAVE_RESULTS_TITLE,                    "\u5132\u5b58\u7d50\u679c" },
        { AcsMriKeys_acsmsg.FILE_TYPE_COLON,                       "\u6a94\u6848\u985e\u578b\uff1a" },
        { AcsMriKeys_acsmsg.DETAILS_DOTDOTDOT,                     "\u660e\u7d30..." },
        { AcsMriKeys_acsmsg.RSTABLE_INCL_COLUMN_HEADINGS,          "\u5305\u62ec\u76f4\u6b04\u6a19\u984c\u4f5c\u70ba\u8f38\u51fa\u7684\u7b2c\u4e00\u884c" },
        { AcsMriKeys_acsmsg.FILE_NAME_COLON,                       "\u6a94\u6848\u540d\u7a31\uff1a" },
        { AcsMriKeys_acsmsg.FILENAME_MUST_BE_SPECIFIED,            "\u5fc5\u9808\u6307\u5b9a\u6a94\u540d\u3002" },
        { AcsMriKeys_acsmsg.DO_YOU_WANT_TO_REPLACE_EXISTING_FILE,  "\u60a8\u8981\u53d6\u4ee3\u73fe\u6709\u6a94\u6848\u55ce\uff1f" },

        { AcsMriKeys_acsmsg.RSTABLE_SAVING_DATA,                   "\u6b63\u5728\u5c07\u8cc7\u6599\u5132\u5b58\u81f3\u6a94\u6848\u2026" },
        { AcsMriKeys_acsmsg.INQMSG_WANNA_OPEN_IT,                  "\u60a8\u60f3\u8981\u958b\u555f\u5b83\u55ce\uff1f" },
        { AcsMriKeys_acsmsg.FILE_SAVED_SUCCESSFULLY,               "\u5df2\u9806\u5229\u5132\u5b58\u6a94\u6848" },

        // # Warnings about PTF levels
        { AcsMriKeys_acsmsg.SF99368_37_NEEDED,                     "\u60a8\u5fc5\u9808\u5b89\u88dd\u300c\u7fa4\u7d44 PTF\u300dSF99368 \u5c64\u6b21 37 \u6216\u66f4\u9ad8\u5c64\u6b21\u3002" },
        { AcsMriKeys_acsmsg.SF99713_12_NEEDED,                     "\u60a8\u5fc5\u9808\u5b89\u88dd\u300c\u7fa4\u7d44 PTF\u300dSF99713 \u5c64\u6b21 12 \u6216\u66f4\u9ad8\u5c64\u6b21\u3002" },
        { AcsMriKeys_acsmsg.NEED_71,                               "\u60a8\u5fc5\u9808\u6b63\u5728\u57f7\u884c IBM i 7.1 \u6216\u66f4\u9ad8\u7248\u672c\u3002" },
        { AcsMriKeys_acsmsg.SERVER_DOESNT_SUPPORT_THIS,            "\u4f3a\u670d\u5668\u4e0d\u652f\u63f4\u6b64\u4f5c\u696d\u3002" },

        { AcsMriKeys_acsmsg.CONNECTING_DOTDOTDOT,                  "\u9023\u63a5\u4e2d..." },
        { AcsMriKeys_acsmsg.ERROR_EXCL_POINT,                      "\u932f\u8aa4\uff01" },
        { AcsMriKeys_acsmsg.LISTENING_4_REQS,                      "\u63a5\u807d\u8981\u6c42" },
        { AcsMriKeys_acsmsg.STOPPED,                               "\u5df2\u505c\u6b62" },
        { AcsMriKeys_acsmsg.STOPPINGDOTDOTDOT,                     "\u505c\u6b62\u4e2d..." },

        { AcsMriKeys_acsmsg.L1C_PLG_NOT_FOUND,                     "\u627e\u4e0d\u5230\u5916\u639b\u7a0b\u5f0f %1$s\uff0c\u6216\u4e0d\u5f97\u4f7f\u7528\u6b64\u5916\u639b\u7a0b\u5f0f" },
        { AcsMriKeys_acsmsg.L1C_PRB_LAUNCHING,                     "\u5f9e Web \u555f\u52d5\u8981\u6c42\u6642\u767c\u751f\u554f\u984c\u3002\u60a8\u53ef\u80fd\u9700\u8981\u66f4\u65b0\u7522\u54c1" },

        // #Navigator Requisites and Connection Log
        { AcsMriKeys_acsmsg.NAVIGATOR_REQS_TITLE,                  "\u5c0e\u89bd\u5668\u8981\u6c42" },
        { AcsMriKeys_acsmsg.START,                                 "\u958b\u59cb" },
        { AcsMriKeys_acsmsg.STOP,                                  "\u505c\u6b62" },
        { AcsMriKeys_acsmsg.CONNECTION_INFO,                       "\u9023\u7dda\u8cc7\u8a0a" },
        { AcsMriKeys_acsmsg.SYSTEM,                                "\u7cfb\u7d71" },

        // #Run scripts
        { AcsMriKeys_acsmsg.RUNSQLSCRIPTS_TITLE,                   "\u57f7\u884c SQL Script" },

        // #SQL Performance Center
        { AcsMriKeys_acsmsg.SPC_TITLE,                             "SQL \u6548\u80fd\u4e2d\u5fc3" },

        // #System Debugger
        { AcsMriKeys_acsmsg.SYSDEBUGGER_TITLE,                     "\u7cfb\u7d71\u9664\u932f\u7a0b\u5f0f" },

        // #Generic Find/Find & Replace
        { AcsMriKeys_acsmsg.FIND,                                  "\u5c0b\u627e" },
        { AcsMriKeys_acsmsg.JSP_SEARCHSTRING_NOTFOUND,             "\u627e\u4e0d\u5230\u641c\u5c0b\u5b57\u4e32 %s" },
        { AcsMriKeys_acsmsg.JSP_QUICK_FIND,                        "\u5feb\u901f\u5c0b\u627e" },
        { AcsMriKeys_acsmsg.JSP_IGNORE_CASE,                       "\u4e0d\u9650\u5927\u5c0f\u5beb" },
        { AcsMriKeys_acsmsg.JSP_REG_EXP,                           "\u6b63\u898f\u8868\u793a\u5f0f" },
        { AcsMriKeys_acsmsg.JSP_WRAP,                              "\u6298\u884c" },
        { AcsMriKeys_acsmsg.JSP_NOTFOUND,                          "\u627e\u4e0d\u5230" },
        { AcsMriKeys_acsmsg.JSP_FINDNREPLACE_TITLE,                "\u5c0b\u627e/\u53d6\u4ee3" },
        { AcsMriKeys_acsmsg.NEXT,                                  "\u4e0b\u4e00\u500b" },
        { AcsMriKeys_acsmsg.PREVIOUS,                              "\u524d\u4e00\u500b" },
        { AcsMriKeys_acsmsg.REPLACE_ALL,                           "\u5168\u90e8\u7f6e\u63db" },

        { AcsMriKeys_acsmsg.JSP_WRAP_AROUND,                       "\u6298\u8fd4" },
        { AcsMriKeys_acsmsg.JSP_WRAP_TOOLTIP,                      "\u5230\u9054\u7d50\u5c3e\u6642\u6298\u8fd4\u81f3\u958b\u982d" },  // # Wrap around to beginning when end of document is reached
        { AcsMriKeys_acsmsg.REGULAR_EXPRESSION,                    "\u6b63\u898f\u8868\u793a\u5f0f" },
        { AcsMriKeys_acsmsg.IGNORE_CASE,                           "\u4e0d\u9650\u5927\u5c0f\u5beb" },
        { AcsMriKeys_acsmsg.REPLACE,                               "\u7f6e\u63db" },

        { AcsMriKeys_acsmsg.JSP_NUM_REPLS_MADE,                    "\u5df2\u9032\u884c %s \u500b\u53d6\u4ee3" },
        { AcsMriKeys_acsmsg.HIGHLIGHT,                             "\u5f37\u8abf\u986f\u793a" },

        { AcsMriKeys_acsmsg.REQUIRES_NEWER_NAV,                    "\u9019\u9700\u8981 Navigator for i \u4ecb\u9762\uff0c\u4f46\u5b83\u5c1a\u4e0d\u652f\u63f4\u6b64\u529f\u80fd\u3002" },

        // # MSG_SQL_ERROR has 3 tokens in order: %1 SQL state, %2 vendor code, %3 message
        { AcsMriKeys_acsmsg.MSG_SQL_ERROR,                         "SQL \u72c0\u614b\uff1a%1$s\n\u4f9b\u61c9\u5546\u4ee3\u78bc\uff1a%2$s\n\u8a0a\u606f\uff1a%3$s" },
    };

    /**
     * ListResourceBundle calls this lazily, on the first key lookup or key listing, and copies
     * every row into its own HashMap, which it keeps. That load throws NullPointerException if any
     * row has a null key or a null text. It casts each key to String, so a key of another type
     * fails with ClassCastException. When two rows share a key, the later row replaces the earlier
     * one in the map. Row order therefore matters only for such duplicates and has no effect on
     * the speed of lookups.
     */
    @Override
    protected Object[][] getContents()
    {
        // The instance's own array is returned, not a copy. Because ListResourceBundle reads the
        // table only once and caches the result, changes made to this array after the first lookup
        // never reach getObject. Since m_contents is an instance field, each bundle object builds
        // its own table, and getBundle's cache normally keeps only one such object per locale.
        return m_contents;
    }
}

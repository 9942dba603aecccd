/*
 * Supplies the zh locale strings for the key management window as rows pairing AcsMriKeys_keyman
 * constants with text written as Unicode escapes. ListResourceBundle reads the rows through
 * getContents into a map on first use. Under ResourceBundle.getBundle this class is also the
 * parent of the zh_TW bundle, so a key missing from the zh_TW rows is answered from here.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_zh;
import com.ibm.iaccess.mri.current.AcsMriKeys_keyman;

import java.util.ListResourceBundle;

/**
 * Annotation text only; resource lookup ignores it.
 */
@Copyright_zh("Licensed Materials - Property of Acme\n5733-XJ1\n(C) Copyright Acme Ltd. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.\n")
public class AcsmResource_keyman_zh extends ListResourceBundle
{
/**
 * The row for IDS_BTN_EXTRACT ends with a trailing comma, which Java array initializers allow, so
 * it still holds exactly two elements; an extra value there would make a three-element row whose
 * third element is never read. The validity pattern puts year, month, day in each half. Because
 * unindexed %t conversions consume arguments in turn, it matches the other locales' output only if
 * each half's three arguments are the same date. The menu text carries &K in parentheses after the
 * words, where the Swedish and Turkish rows put & before a letter.
 */
private final Object[][] m_contents =
{
{ AcsMriKeys_keyman.IDS_WINDOW_TITLE,                       "\u5BC6\u94A5\u7BA1\u7406" },
{ AcsMriKeys_keyman.IDS_GROUP_DBCONTENT,                    "\u5BC6\u94A5\u6570\u636E\u5E93\u5185\u5BB9" },
{ AcsMriKeys_keyman.IDS_GROUP_DBINFO,                       "\u5BC6\u94A5\u6570\u636E\u5E93\u4FE1\u606F" },
{ AcsMriKeys_keyman.IDS_BTN_DBTYPE,                         "DB \u7C7B\u578B\uFF1A" },
{ AcsMriKeys_keyman.IDS_LABEL_TOKEN_LABEL,                  "\u4EE4\u724C\u6807\u7B7E\uFF1A" },
{ AcsMriKeys_keyman.IDS_BTN_ADD,                            "\u6DFB\u52A0..." },
{ AcsMriKeys_keyman.IDS_BTN_DELETE,                         "\u5220\u9664" },
{ AcsMriKeys_keyman.IDS_BTN_VIEW,                           "\u67E5\u770B..." },
{ AcsMriKeys_keyman.IDS_BTN_EXTRACT,                        "\u62BD\u53D6...", },
{ AcsMriKeys_keyman.IDS_BTN_RENAME,                         "\u91CD\u547D\u540D" },
{ AcsMriKeys_keyman.IDS_FILECHOOSE_CERTFILES,               "\u8BC1\u4E66\u6587\u4EF6\uFF08*.cer\u3001*.crt\u3001*.der \u548C *.arm\uFF09" },
{ AcsMriKeys_keyman.IDS_LABEL_ENTER_NEW_LABEL,              "\u8F93\u5165\u65B0\u6807\u7B7E\uFF1A" },
{ AcsMriKeys_keyman.IDS_MENU_KDBFILE,                       "\u5BC6\u94A5\u6570\u636E\u5E93\u6587\u4EF6(&K)" },
{ AcsMriKeys_keyman.IDS_MENUITEM_CREATE,                    "\u521B\u5EFA..." },
{ AcsMriKeys_keyman.IDS_MENUITEM_CLOSE,                     "\u5173\u95ED" },
{ AcsMriKeys_keyman.IDS_MENUITEM_CHGPW,                     "\u66F4\u6539\u5BC6\u7801..." },
{ AcsMriKeys_keyman.IDS_LABEL_DATATYPE,                     "\u6570\u636E\u7C7B\u578B\uFF1A" },
{ AcsMriKeys_keyman.IDS_LABEL_KEYSIZE,                      "\u5BC6\u94A5\u5927\u5C0F\uFF1A" },
{ AcsMriKeys_keyman.IDS_LABEL_CERTPROPS,                    "\u8BC1\u4E66\u5C5E\u6027" },
{ AcsMriKeys_keyman.IDS_LABEL_SERIALNO,                     "\u5E8F\u5217\u53F7\uFF1A" },
{ AcsMriKeys_keyman.IDS_LABEL_ISSUEDTO,                     "\u9881\u53D1\u7ED9\uFF1A" },
{ AcsMriKeys_keyman.IDS_LABEL_ISSUEDBY,                     "\u9881\u53D1\u8005\uFF1A" },
{ AcsMriKeys_keyman.IDS_LABEL_VALIDITY,                     "\u6709\u6548\u6027\uFF1A" },
{ AcsMriKeys_keyman.IDS_LABEL_FINGERPRINT,                  "\u6307\u7EB9\uFF1A" },
{ AcsMriKeys_keyman.IDS_LABEL_SIGALG,                       "\u7B7E\u540D\u7B97\u6CD5\uFF1A" },
{ AcsMriKeys_keyman.IDS_LABEL_SUBJECT_ALTNAMES,             "\u4E3B\u9898\u5907\u7528\u540D\u79F0" },
{ AcsMriKeys_keyman.IDS_LABEL_EMAILADDR,                    "\u7535\u5B50\u90AE\u4EF6\u5730\u5740\uFF1A" },
{ AcsMriKeys_keyman.IDS_LABEL_IPADDR,                       "IP \u5730\u5740\uFF1A" },
{ AcsMriKeys_keyman.IDS_LABEL_DNSNAME,                      "DNS \u540D\u79F0\uFF1A" },
{ AcsMriKeys_keyman.IDS_LABEL_VERSION,                      "\u7248\u672C\uFF1A" },

{ AcsMriKeys_keyman.FORMATSTR_CERT_VIEW_TITLE,             "[%s] \u7684\u5BC6\u94A5\u4FE1\u606F" },
{ AcsMriKeys_keyman.FORMATSTR_VALIDITY_STR,                "\u4ECE %tY \u5E74 %tB \u6708 %td \u65E5\u81F3 %tY \u5E74 %tB \u6708 %td \u65E5" },

{AcsMriKeys_keyman.CL_DESC,                                "\u5141\u8BB8\u7528\u6237\u7BA1\u7406 SSL \u5BC6\u94A5\u548C\u8BC1\u4E66"},
{AcsMriKeys_keyman.CL_GUITEXT,                             "\u5BC6\u94A5\u7BA1\u7406"},

{AcsMriKeys_keyman.IDS_MENUITEM_MERGE,                     "\u5408\u5E76..."},
{AcsMriKeys_keyman.PROMPT_WINKDBPWD,                       "\u8F93\u5165 Windows \u5BC6\u94A5\u6570\u636E\u5E93\u5BC6\u7801\uFF1A"},
{AcsMriKeys_keyman.STATUS_PUSHING_CERT,                    "\u6B63\u5728\u63A8\u9001\u8BC1\u4E66\u201C%1$s\u201D\uFF1A"},
{AcsMriKeys_keyman.CERT_PUSH_ERROR,                        "***\u9519\u8BEF\uFF1A%1$s"},
{AcsMriKeys_keyman.TEXT_PUSHWIN,                           "\u63A8\u9001\u81F3 Windows..."},

};

/**
 * Invoked by ListResourceBundle when it fills its lookup map, not for each getString call.
 */
@Override
public Object[][] getContents()
{
// The array itself is returned, not a copy, so its rows stay shared with this instance.
return m_contents;
}

}

/*
 * Supplies the zh_TW locale strings for the key management window, keyed by the AcsMriKeys_keyman
 * constants with values written as Unicode escapes. ResourceBundle.getBundle places the zh bundle
 * behind this one, then the base bundle if one exists, so a key absent here is sought there next
 * before MissingResourceException is thrown. ListResourceBundle pulls the rows once through
 * getContents.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_zh_TW;
import com.ibm.iaccess.mri.current.AcsMriKeys_keyman;

import java.util.ListResourceBundle;

@Copyright_zh_TW("Licensed Materials - Property of Acme\n5733-XJ1\n(C) Copyright Acme Ltd. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.\n")
public class AcsmResource_keyman_zh_TW extends ListResourceBundle
{
/**
 * As in the zh rows, the IDS_BTN_EXTRACT row ends in a comma that Java ignores, leaving two
 * elements. The validity pattern uses year, month, day order in each half, with six unindexed %t
 * conversions taken one after another. It therefore renders from the same call as the other
 * locales only when each half repeats one date; a day of 5 prints as 05. STATUS_PUSHING_CERT wraps
 * %1$s in plain quotes, which Formatter prints as written, and %1$s always reads the first
 * argument.
 */
private final Object[][] m_contents =
{
{ AcsMriKeys_keyman.IDS_WINDOW_TITLE,                       "\u91D1\u9470\u7BA1\u7406" },
{ AcsMriKeys_keyman.IDS_GROUP_DBCONTENT,                    "\u91D1\u9470\u8CC7\u6599\u5EAB\u5167\u5BB9" },
{ AcsMriKeys_keyman.IDS_GROUP_DBINFO,                       "\u91D1\u9470\u8CC7\u6599\u5EAB\u8CC7\u8A0A" },
{ AcsMriKeys_keyman.IDS_BTN_DBTYPE,                         "DB \u985E\u578B\uFF1A" },
{ AcsMriKeys_keyman.IDS_LABEL_TOKEN_LABEL,                  "\u8A18\u865F\u6A19\u7C64\uFF1A" },
{ AcsMriKeys_keyman.IDS_BTN_ADD,                            "\u65B0\u589E..." },
{ AcsMriKeys_keyman.IDS_BTN_DELETE,                         "\u522A\u9664" },
{ AcsMriKeys_keyman.IDS_BTN_VIEW,                           "\u6AA2\u8996..." },
{ AcsMriKeys_keyman.IDS_BTN_EXTRACT,                        "\u64F7\u53D6...", },
{ AcsMriKeys_keyman.IDS_BTN_RENAME,                         "\u91CD\u65B0\u547D\u540D" },
{ AcsMriKeys_keyman.IDS_FILECHOOSE_CERTFILES,               "\u6191\u8B49\u6A94 (*.cer;*.crt;*.der;*.arm)" },
{ AcsMriKeys_keyman.IDS_LABEL_ENTER_NEW_LABEL,              "\u8F38\u5165\u65B0\u6A19\u7C64\uFF1A" },
{ AcsMriKeys_keyman.IDS_MENU_KDBFILE,                       "\u91D1\u9470\u8CC7\u6599\u5EAB\u6A94(&K)" },
{ AcsMriKeys_keyman.IDS_MENUITEM_CREATE,                    "\u5EFA\u7ACB..." },
{ AcsMriKeys_keyman.IDS_MENUITEM_CLOSE,                     "\u95DC\u9589" },
{ AcsMriKeys_keyman.IDS_MENUITEM_CHGPW,                     "\u8B8A\u66F4\u5BC6\u78BC..." },
{ AcsMriKeys_keyman.IDS_LABEL_DATATYPE,                     "\u8CC7\u6599\u985E\u578B\uFF1A" },
{ AcsMriKeys_keyman.IDS_LABEL_KEYSIZE,                      "\u91D1\u9470\u5927\u5C0F\uFF1A" },
{ AcsMriKeys_keyman.IDS_LABEL_CERTPROPS,                    "\u6191\u8B49\u5167\u5BB9" },
{ AcsMriKeys_keyman.IDS_LABEL_SERIALNO,                     "\u5E8F\u865F\uFF1A" },
{ AcsMriKeys_keyman.IDS_LABEL_ISSUEDTO,                     "\u53D7\u8B49\u8005\uFF1A" },
{ AcsMriKeys_keyman.IDS_LABEL_ISSUEDBY,                     "\u767C\u8B49\u8005\uFF1A" },
{ AcsMriKeys_keyman.IDS_LABEL_VALIDITY,                     "\u6709\u6548\u6027\uFF1A" },
{ AcsMriKeys_keyman.IDS_LABEL_FINGERPRINT,                  "\u6307\u7D0B\uFF1A" },
{ AcsMriKeys_keyman.IDS_LABEL_SIGALG,                       "\u7C3D\u7AE0\u6F14\u7B97\u6CD5\uFF1A" },
{ AcsMriKeys_keyman.IDS_LABEL_SUBJECT_ALTNAMES,             "\u4E3B\u9AD4\u66FF\u4EE3\u540D\u7A31" },
{ AcsMriKeys_keyman.IDS_LABEL_EMAILADDR,                    "\u96FB\u5B50\u90F5\u4EF6\u4F4D\u5740\uFF1A" },
{ AcsMriKeys_keyman.IDS_LABEL_IPADDR,                       "IP \u4F4D\u5740\uFF1A" },
{ AcsMriKeys_keyman.IDS_LABEL_DNSNAME,                      "DNS \u540D\u7A31\uFF1A" },
{ AcsMriKeys_keyman.IDS_LABEL_VERSION,                      "\u7248\u672C\uFF1A" },

{ AcsMriKeys_keyman.FORMATSTR_CERT_VIEW_TITLE,             "[%s] \u7684\u91D1\u9470\u8CC7\u8A0A" },
{ AcsMriKeys_keyman.FORMATSTR_VALIDITY_STR,                "\u6709\u6548\u671F\u9593\u5F9E %tY \u5E74\u7684%tB %td \u65E5\u5230 %tY \u5E74\u7684%tB %td \u65E5" },

{AcsMriKeys_keyman.CL_DESC,                                "\u5BB9\u8A31\u4F7F\u7528\u8005\u7BA1\u7406 SSL \u91D1\u9470\u53CA\u6191\u8B49"},
{AcsMriKeys_keyman.CL_GUITEXT,                             "\u91D1\u9470\u7BA1\u7406"},

{AcsMriKeys_keyman.IDS_MENUITEM_MERGE,                     "\u5408\u4F75..."},
{AcsMriKeys_keyman.PROMPT_WINKDBPWD,                       "\u8F38\u5165 Windows \u91D1\u9470\u8CC7\u6599\u5EAB\u5BC6\u78BC\uFF1A"},
{AcsMriKeys_keyman.STATUS_PUSHING_CERT,                    "\u6B63\u5728\u63A8\u51FA\u6191\u8B49 '%1$s'\uFF1A"},
{AcsMriKeys_keyman.CERT_PUSH_ERROR,                        "***\u932F\u8AA4\uFF1A%1$s"},
{AcsMriKeys_keyman.TEXT_PUSHWIN,                           "\u63A8\u81F3 Windows..."},
};

/**
 * ListResourceBundle calls this when it first needs its map; the result is not consulted again on
 * each lookup.
 */
@Override
public Object[][] getContents()
{
// Returns the shared field, so every call yields the same array instance.
return m_contents;
}

}

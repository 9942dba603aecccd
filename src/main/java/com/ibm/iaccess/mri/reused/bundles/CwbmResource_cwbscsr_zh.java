/*
 * Supplies localized text for the zh locale as a java.util.ListResourceBundle. Each row of a
 * two-column table pairs a key constant from CwbMriKeys_cwbscsr with its display string.
 * ResourceBundle.getBundle finds the class by appending the _zh suffix to the base bundle name,
 * and it creates the instance through the public no-argument constructor. On the first lookup,
 * ListResourceBundle calls getContents once and copies the rows into its own map, so later lookups
 * never read the array again. Several values are format patterns with positional placeholders such
 * as %1$s and %2$s, so formatting them needs that many arguments.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright_zh;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbscsr;

import java.util.ListResourceBundle;

/**
 * All behaviour apart from the table is inherited from ListResourceBundle: lookup by key, falling
 * back to a parent bundle when a key is absent, and listing the key set. ListResourceBundle loads
 * the rows into a map, so a key listed twice would keep only the later value. A null key or null
 * value in any row makes the first lookup throw NullPointerException. Some values contain the two
 * characters backslash and n, written as \\n in the source, rather than a newline character. A few
 * values end in a trailing space that is part of the returned text.
 */
@Copyright_zh(
		"Licensed Materials - Property of IBM\n" + 
		"5733-XJ1\n" + 
		"(C) Copyright IBM Corp. 2012, 2017.\n" + 
		"All Rights Reserved.\n" + 
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
/**
 * Resource strings used by multiple modules.
 */
public class CwbmResource_cwbscsr_zh extends ListResourceBundle
{
  /**
   * Hook into resource table.
   * 
   * @return Resources table.
   */
  @Override
  public Object[][] getContents()
  {
    // Returns this instance's own m_contents array directly, not a copy, so any change a caller
    // makes to the rows changes this bundle's table. ListResourceBundle reads the array only once,
    // when it builds its lookup map, so changes made after the first lookup are not seen by
    // getString. Because m_contents is an instance field set at construction, each new instance of
    // the bundle builds a fresh table.
    return m_contents; 
  }

  /**
   * Keys used are defined in {@link CwbMriKeys_cwbscsr}.
   */
  
  private  final Object[][] m_contents= 
  {
      // SCS driver strings
	{ CwbMriKeys_cwbscsr.IDS_Tumplex,         "\u6C34\u5E73\u53CC\u9762" },
	{ CwbMriKeys_cwbscsr.IDS_NA,              "\u4E0D\u53EF\u7528" },
	{ CwbMriKeys_cwbscsr.IDS_Draft,           "\u8349\u7A3F" },
	{ CwbMriKeys_cwbscsr.IDS_NLQ,             "\u8FD1\u4F3C\u4FE1\u51FD\u8D28\u91CF" },
	{ CwbMriKeys_cwbscsr.IDS_CurProp,         "\u5F53\u524D\u5C5E\u6027" },
	{ CwbMriKeys_cwbscsr.IDS_DocProp,         "\u6587\u6863\u5C5E\u6027" },
	{ CwbMriKeys_cwbscsr.IDS_Portrait,        "\u7EB5\u5411" },
	{ CwbMriKeys_cwbscsr.IDS_Landscape,       "\u6A2A\u5411" },
	{ CwbMriKeys_cwbscsr.IDS_Portrait180,     "\u7EB5\u5411 180" },
	{ CwbMriKeys_cwbscsr.IDS_Landscape270,    "\u6A2A\u5411 270" },
	  
	{ CwbMriKeys_cwbscsr.IDS_DRVSTRSTART,     "\u5B57\u7B26\u4E32\u8868\u5F00\u59CB" },
	{ CwbMriKeys_cwbscsr.IDS_Dr1,             "\u62BD\u5C49 1" },
	{ CwbMriKeys_cwbscsr.IDS_Dr2,             "\u62BD\u5C49 2" },
	{ CwbMriKeys_cwbscsr.IDS_Dr3,             "\u62BD\u5C49 3" },
	{ CwbMriKeys_cwbscsr.IDS_Dr4,             "\u62BD\u5C49 4" },
	{ CwbMriKeys_cwbscsr.IDS_Dr5,             "\u62BD\u5C49 5" },
	{ CwbMriKeys_cwbscsr.IDS_Dr6,             "\u62BD\u5C49 6" },
	{ CwbMriKeys_cwbscsr.IDS_Dr7,             "\u62BD\u5C49 7" },
	{ CwbMriKeys_cwbscsr.IDS_Dr8,             "\u62BD\u5C49 8" },
	{ CwbMriKeys_cwbscsr.IDS_Dr9,             "\u62BD\u5C49 9" },
	{ CwbMriKeys_cwbscsr.IDS_Dr10,            "\u62BD\u5C49 10" },
	{ CwbMriKeys_cwbscsr.IDS_ManFeed,         "\u624B\u52A8\u8FDB\u7EB8" },
	{ CwbMriKeys_cwbscsr.IDS_EnvFeed,         "\u5C01\u51FD\u8FDB\u7EB8" },
	{ CwbMriKeys_cwbscsr.IDS_ContFeed,        "\u8FDE\u7EED\u8FDB\u7EB8" },
	{ CwbMriKeys_cwbscsr.IDS_NoTxtFound,      "\u5728\u6B64\u6587\u6863\u4E2D\u627E\u4E0D\u5230\u6587\u672C\u3002\u6709\u5173\u66F4\u591A\u4FE1\u606F\uFF0C\u8BF7\u53C2\u9605\u201CSCS \u9A71\u52A8\u7A0B\u5E8F\u5E2E\u52A9\u201D\u3002" },
	{ CwbMriKeys_cwbscsr.IDP_NameRequired,    "\u60A8\u5FC5\u987B\u4E3A\u65B0\u6253\u5370\u7EB8\u6307\u5B9A\u540D\u79F0\u3002" },
	{ CwbMriKeys_cwbscsr.IDP_UnexpectedErr,   "\u6A21\u5757 %1$s \u4E2D\u7684 SCS \u6253\u5370\u673A\u9A71\u52A8\u7A0B\u5E8F\u5728\u7B2C %2$s \u884C\u53D1\u751F\u610F\u5916\u9519\u8BEF\u3002\u8BF7\u5411 IBM \u670D\u52A1\u4EBA\u5458\u62A5\u544A\u6B64\u9519\u8BEF\u3002" },
	
	{ CwbMriKeys_cwbscsr.IDS_A2EProblem,      "\u7528\u4E8E\u5C06 PC \u6587\u672C\u8F6C\u6362\u4E3A EBCDIC \u6587\u672C\u7684\u6B63\u786E\u8868\u4E0D\u53EF\u7528\u3002\u5F53 IBM(R) System i(R) Access for Windows(R) 95/NT \u672A\u5B89\u88C5\u5728\u4F7F\u7528\u9664\u201C\u82F1\u8BED\u201D\u4E4B\u5916\u7684\u8BED\u8A00\u7684\u6B64 PC \u4E0A\u65F6\uff0C\u53EF\u80FD\u53D1\u751F\u6B64\u95EE\u9898\u3002\u53EF\u4EE5\u901A\u8FC7\u5B89\u88C5 IBM System i Access \u6216\u8005\u4ECE IBM \u670D\u52A1\u4E2D\u5FC3\u83B7\u53D6\u9002\u5F53\u7684\u8F6C\u6362\u8868\u6765\u66F4\u6B63\u6B64\u95EE\u9898\u3002\\n\\n \u5BF9\u4E8E\u6B64\u6587\u6863\uff0C\u5C06\u4F7F\u7528\u7F3A\u7701\u8F6C\u6362\u8868\uff0C\u4F46\u662F\u7ED3\u679C\u53EF\u80FD\u4E0E\u671F\u671B\u7ED3\u679C\u4E0D\u540C\u3002" },
	{ CwbMriKeys_cwbscsr.IDP_DQPInfoErr,      "\u7531\u64CD\u4F5C\u7CFB\u7EDF\u63D0\u4F9B\u7684\u6253\u5370\u673A\u4FE1\u606F\u4E0D\u6B63\u786E\u3002" },
	{ CwbMriKeys_cwbscsr.IDP_NoHostCP,        "\u9A71\u52A8\u7A0B\u5E8F\u65E0\u6CD5\u786E\u5B9A\u76EE\u6807\u7CFB\u7EDF\u4E2D\u6B63\u5728\u4F7F\u7528\u7684\u4EE3\u7801\u9875\u3002\u5DF2\u9009\u62E9\u7F3A\u7701\u4EE3\u7801\u9875\u3002\u5982\u679C PC \u5F53\u524D\u672A\u4E0E\u7CFB\u7EDF\u8FDE\u63A5\uff0C\u53EF\u80FD\u5C31\u4F1A\u53D1\u751F\u6B64\u95EE\u9898\u3002\\n\\n \u8981\u66F4\u6B63\u6B64\u95EE\u9898\uff0C\u8BF7\u5B8C\u6210\u4E0E\u7CFB\u7EDF\u7684\u8FDE\u63A5\uFF0C\u7136\u540E\u518D\u6B21\u542F\u52A8\u6B64\u6253\u5370\u4F5C\u4E1A\u3002" },
	{ CwbMriKeys_cwbscsr.IDS_DRVSTREND,       "\u9A71\u52A8\u7A0B\u5E8F\u5B57\u7B26\u4E32\u8868\u7ED3\u675F" },
	{ CwbMriKeys_cwbscsr.IDS_NumDrawers,      "\u62BD\u5C49\u6570" },
	{ CwbMriKeys_cwbscsr.IDS_DefA2EPath,      "*.tbl" },
	{ CwbMriKeys_cwbscsr.IDS_ABOUT_SCS_DRVR,    "\u6709\u5173 IBM SCS \u6253\u5370\u673A\u9A71\u52A8\u7A0B\u5E8F" },
	{ CwbMriKeys_cwbscsr.IDS_ABOUT_DLG_TITLE,   "IBM SCS \u6253\u5370\u673A\u9A71\u52A8\u7A0B\u5E8F" },
	{ CwbMriKeys_cwbscsr.IDS_RIGHTS_RESERVED,   "ALL RIGHTS RESERVED." },
	{ CwbMriKeys_cwbscsr.IDS_TITLE,             "IBM SCS \u6253\u5370\u673A\u9A71\u52A8\u7A0B\u5E8F Windows NT \u7248" },
	{ CwbMriKeys_cwbscsr.IDS_VERSION,           "\u7248\u672C" },
	{ CwbMriKeys_cwbscsr.IDS_COPYRIGHT,         "\u00A9 COPYRIGHT IBM CORP." },
	{ CwbMriKeys_cwbscsr.IDS_LICENSE,           "LICENSED MATERIAL - PROGRAM PROPERTY OF IBM." },
	{ CwbMriKeys_cwbscsr.IDS_TRADEMARK,         "IBM \u662F International Business Machines Corp. " },
	{ CwbMriKeys_cwbscsr.IDS_COMPANY,           "\u7684\u6CE8\u518C\u5546\u6807\u3002" },


	///////////////////  SCS PrinterProp strings ////////////////////////
	{ CwbMriKeys_cwbscsr.IDS_Properties,        "\u5C5E\u6027" },
	{ CwbMriKeys_cwbscsr.IDS_PrintProperties,   "\u8BBE\u5907\u8BBE\u7F6E" },
	{ CwbMriKeys_cwbscsr.IDS_DefDocProperties,  "\u6587\u6863\u8BBE\u7F6E" },
	{ CwbMriKeys_cwbscsr.IDS_PaperSrc,          "\u7EB8\u5F20\u6765\u6E90" },
	{ CwbMriKeys_cwbscsr.IDS_DefPaperSrc,       "\u7F3A\u7701\u7EB8\u5F20\u6765\u6E90" },
	{ CwbMriKeys_cwbscsr.IDS_Copies,            "\u4efd\u6570" },
	{ CwbMriKeys_cwbscsr.IDS_Orientation,       "\u7EB8\u5F20\u65B9\u5411" },
	{ CwbMriKeys_cwbscsr.IDS_DuplexMode,        "\u53CC\u9762\u65B9\u5F0F" },
	{ CwbMriKeys_cwbscsr.IDS_PrtQuality,        "\u6253\u5370\u8D28\u91CF" },
	{ CwbMriKeys_cwbscsr.IDS_A2EPath,           "EBCDIC \u4EE3\u7801\u9875" },
	{ CwbMriKeys_cwbscsr.IDS_DefFont,           "\u7F3A\u7701\u5B57\u4F53" },
	{ CwbMriKeys_cwbscsr.IDS_Simplex,           "\u65E0\u53CC\u9762" },
	{ CwbMriKeys_cwbscsr.IDS_Duplex,            "\u5782\u76F4\u53CC\u9762" },
	{ CwbMriKeys_cwbscsr.IDS_UserTable,         "\u7528\u6237\u5B9A\u4E49\u7684" },
	{ CwbMriKeys_cwbscsr.IDS_English500,        "\u82f1\u8bed - 500" },
	{ CwbMriKeys_cwbscsr.IDS_English37,         "\u82f1\u8bed - 37" },
	{ CwbMriKeys_cwbscsr.IDS_Value,             "\u503c " },
	{ CwbMriKeys_cwbscsr.IDP_DltStdFormMsg,     "\u53EA\u80FD\u5220\u9664\u60A8\u521B\u5EFA\u7684\u201C\u65B0\u8868\u5355\u201D\u3002" },
	{ CwbMriKeys_cwbscsr.IDP_DltStdForm,        "\u5220\u9664\u6807\u51C6\u8868\u5355" },
	{ CwbMriKeys_cwbscsr.IDP_NewFormNameMsg,    "\u8BF7\u6307\u5B9A\u65B0\u7684\u201C\u8868\u5355\u201D\u540D\u79F0\u3002" },
	{ CwbMriKeys_cwbscsr.IDP_NewFormName,       "\u8868\u5355\u540D\u79F0\u662F\u5FC5\u9700\u7684" },
	{ CwbMriKeys_cwbscsr.IDP_BadXTblMsg,        "\u60A8\u6307\u5B9A\u7684\u6587\u4EF6\u4E0D\u5305\u542B\u6B63\u786E\u8F6C\u6362\u8868\u3002" },
	{ CwbMriKeys_cwbscsr.IDP_BadXTbl,           "\u4E0D\u6B63\u786E\u8F6C\u6362\u8868" },
	{ CwbMriKeys_cwbscsr.IDP_BadXTblPathMsg,    "\u6307\u5B9A\u7684\u6587\u4EF6\u6216\u8DEF\u5F84\u4E0D\u5B58\u5728\u3002" },
	{ CwbMriKeys_cwbscsr.IDP_BadXTblPath,       "\u4E0D\u6B63\u786E\u7684\u8F6C\u6362\u8868\u8DEF\u5F84" },
	{ CwbMriKeys_cwbscsr.IDP_DuplicateNames,    "\u5DF2\u5B9A\u4E49\u5177\u6709\u76F8\u540C\u540D\u79F0\u7684\u8868\u5355\u3002\u8BF7\u6307\u5B9A\u65B0\u7684\u540D\u79F0\u3002" },


	///////////////////  Settings tab strings : USED BY SCS  ////////////////
	{ CwbMriKeys_cwbscsr.IDS_DP,                "\u6570\u636E\u5904\u7406" },
	{ CwbMriKeys_cwbscsr.IDS_DPText,            "\u6570\u636E\u548C\u6587\u672C\u5904\u7406" },
	{ CwbMriKeys_cwbscsr.IDS_WP,                "\u5B57\u5904\u7406" },
	{ CwbMriKeys_cwbscsr.IDS_TblFilter,         "EBCDIC \u8F6C\u6362\u8868" },
	{ CwbMriKeys_cwbscsr.IDS_Open,              "\u6253\u5F00 " },
	{ CwbMriKeys_cwbscsr.IDS_PropFor,           "\u5C5E\u6027" },

	{ CwbMriKeys_cwbscsr.IDP_DQPMemErr,         "\u9a71\u52A8\u7A0B\u5E8F\u65E0\u6CD5\u4E3A\u6B64\u6253\u5370\u4F5C\u4E1A\u5206\u914D\u5185\u5B58\u3002" },
	{ CwbMriKeys_cwbscsr.IDP_DQPDevmErr,        "\u5BF9\u4E8E\u6B64\u8BBE\u5907\uFF0C\u6253\u5370\u53C2\u6570\u4E0D\u6B63\u786E\u3002" },
	{ CwbMriKeys_cwbscsr.IDP_DQPFormErr,        "\u4E0D\u80FD\u5728\u6B64\u6253\u5370\u673A\u4E0A\u6253\u5370\u6307\u5B9A\u7684\u8868\u5355\u3002" },
	{ CwbMriKeys_cwbscsr.IDP_DQPDuplexErr,      "\u201C\u53CC\u9762\u65B9\u5F0F\u201D\u53C2\u6570\u4E0D\u6B63\u786E\u3002" },
	{ CwbMriKeys_cwbscsr.IDP_DQPOrientErr,      "\u7EB8\u5F20\u65B9\u5411\u53C2\u6570\u4E0D\u6B63\u786E\u3002" },
	{ CwbMriKeys_cwbscsr.IDP_DQPDevNameErr,     "\u64CD\u4F5C\u7CFB\u7EDF\u63D0\u4F9B\u7684\u6253\u5370\u673A\u540D\u79F0\u4E0D\u6B63\u786E\u3002" },
	{ CwbMriKeys_cwbscsr.IDP_DQPDefSrcErr,      "\u6307\u5B9A\u7684\u7EB8\u5F20\u6765\u6E90\u4E0D\u53D7\u6B64\u6253\u5370\u673A\u652F\u6301\u3002" },
	{ CwbMriKeys_cwbscsr.IDP_DQPCopyErr,        "\u5BF9\u4E8E\u6B64\u8BBE\u5907\uFF0C\u6307\u5B9A\u7684\u4efd\u6570\u4E0D\u6B63\u786E\u3002" },
	{ CwbMriKeys_cwbscsr.IDP_DQPCollateErr,     "\u201C\u6574\u7406\u201D\u53C2\u6570\u5FC5\u987B\u4E3A Yes \u6216 No\u3002" },
	{ CwbMriKeys_cwbscsr.IDP_DimenError,        "\u8F93\u5165\u7684\u5C3A\u5BF8\u4E0D\u6B63\u786E\u3002\u503C\u5FC5\u987B\u5728 %1$s \u4E0E %2$s \u4E4B\u95F4\u3002" },
	{ CwbMriKeys_cwbscsr.IDP_Incorrect,         "\u4E0D\u6B63\u786E" },

	///////////////////  PrinterProp strings ////////////////////////////
	{ CwbMriKeys_cwbscsr.IDS_Collate,           "\u6574\u7406\u526F\u672C" },
	{ CwbMriKeys_cwbscsr.IDS_Yes,               "\u662F " },
	{ CwbMriKeys_cwbscsr.IDS_No,                "\u5426" },
	{ CwbMriKeys_cwbscsr.IDS_On,                "\u5F00" },
	{ CwbMriKeys_cwbscsr.IDS_Off,               "\u5173" },
	{ CwbMriKeys_cwbscsr.IDS_STConvPath,        "\u8F6C\u6362\u8868\u8DEF\u5F84" },

	{ CwbMriKeys_cwbscsr.IDS_OK,                "\u786E\u5B9A" },
	{ CwbMriKeys_cwbscsr.IDS_ContCheck,         "\u8FDE\u7EED\u8FDB\u7EB8" },
	{ CwbMriKeys_cwbscsr.IDS_CutCheck,          "\u5355\u5F20\u7EB8" },
	{ CwbMriKeys_cwbscsr.IDS_ManCheck,          "\u624B\u52A8\u8FDB\u7EB8" },
	{ CwbMriKeys_cwbscsr.IDS_EnvCheck,          "\u5C01\u51FD\u8FDB\u7EB8" },
	{ CwbMriKeys_cwbscsr.IDS_NumDrawer,         "\u62BD\u5C49\u6570" },

	{ CwbMriKeys_cwbscsr.IDS_MngForms,          "\u7BA1\u7406\u6253\u5370\u7EB8" },
	{ CwbMriKeys_cwbscsr.IDS_Undo,              "\u64A4\u9500\u66F4\u6539" },
	{ CwbMriKeys_cwbscsr.IDS_About,             "\u6709\u5173 IBM SCS \u9A71\u52A8\u7A0B\u5E8F" },
	{ CwbMriKeys_cwbscsr.IDS_AddForm,           "\u6DFB\u52A0\u6253\u5370\u7EB8" },
	{ CwbMriKeys_cwbscsr.IDS_DelForm,           "\u5220\u9664\u6253\u5370\u7EB8" },
	{ CwbMriKeys_cwbscsr.IDS_TopClip,           "\u9876\u90E8\u526A\u5207\u9650\u5236" },
	{ CwbMriKeys_cwbscsr.IDS_LeftClip,          "\u5DE6\u8FB9\u526A\u5207\u9650\u5236" },
	{ CwbMriKeys_cwbscsr.IDS_RightClip,         "\u53F3\u8FB9\u526A\u5207\u9650\u5236" },
	{ CwbMriKeys_cwbscsr.IDS_BottomClip,        "\u5E95\u90E8\u526A\u5207\u9650\u5236" },
	{ CwbMriKeys_cwbscsr.IDS_Height,            "\u9AD8\u5EA6" },
	{ CwbMriKeys_cwbscsr.IDS_Width,             "\u5BBD\u5EA6" },
	{ CwbMriKeys_cwbscsr.IDS_Units,             "\u5355\u4F4D" },
	{ CwbMriKeys_cwbscsr.IDS_Dimen,             "\u5C3A\u5BF8" },
	{ CwbMriKeys_cwbscsr.IDS_Millim,            "\u6BEB\u7C73" },
	{ CwbMriKeys_cwbscsr.IDS_Inches,            "\u82F1\u5BF8" },
	{ CwbMriKeys_cwbscsr.IDS_Cancel,            "\u53D6\u6D88 " },

	{ CwbMriKeys_cwbscsr.IDS_FormName,          "\u65B0\u6253\u5370\u7EB8\u540D" },
	{ CwbMriKeys_cwbscsr.IDS_FormList,          "\u6253\u5370\u7EB8\u5217\u8868" },
	{ CwbMriKeys_cwbscsr.IDS_Help,              "\u5E2E\u52A9 " },
	{ CwbMriKeys_cwbscsr.IDS_NumCopies,         "\u4efd\u6570" },
	
	///////////////////  New Printer properties strings   ///////////////////
	{ CwbMriKeys_cwbscsr.IDS_FontInfo,          "\u5B57\u4F53\u4FE1\u606F" },
	{ CwbMriKeys_cwbscsr.IDS_PaperSize,         "\u7EB8\u5F20\u5927\u5C0F" },
	{ CwbMriKeys_cwbscsr.IDS_PaperSource,       "\u7EB8\u5F20\u6765\u6E90" },
	{ CwbMriKeys_cwbscsr.IDS_WhatsThis,         "\u8FD9\u662F\u4EC0\u4E48\uFF1F" },
	{ CwbMriKeys_cwbscsr.IDS_ChangeStr,         "\u66F4\u6539\u201C%1$s\u201D\u8BBE\u7F6E" },
	{ CwbMriKeys_cwbscsr.IDS_NetPTitle,         "%1$s\uFF08\u5728 %2$s \u4E0A\uFF09\u5C5E\u6027" },
	{ CwbMriKeys_cwbscsr.IDS_NetDTitle,         "%1$s\uFF08\u5728 %2$s \u4E0A\uFF09\u7F3A\u7701\u6587\u6863\u5C5E\u6027" },
	

	///////////////////  Strings for Printer Properties Dialog //////////////  
	{ CwbMriKeys_cwbscsr.IDS_NoAssignment,         "\u65E0\u8D4B\u503C" },
	{ CwbMriKeys_cwbscsr.IDS_InstallableOptions,   "\u53EF\u5B89\u88C5\u7684\u9009\u9879" },
	{ CwbMriKeys_cwbscsr.IDS_InternalCodePage,     "\u5185\u90E8\u4EE3\u7801\u9875" },
	{ CwbMriKeys_cwbscsr.IDS_Installed,            "\u5DF2\u5B89\u88C5" },
	{ CwbMriKeys_cwbscsr.IDS_NotInstalled,         "\u672A\u5B89\u88C5" },
	{ CwbMriKeys_cwbscsr.IDS_AutoSelected,         "\u5DF2\u81EA\u52A8\u9009\u62E9" },
	
	///////////////////  Strings for Edit Form Tray Dialog ///////////////////  
	{ CwbMriKeys_cwbscsr.IDP_PaperSourceInstalled, "\u5FC5\u987B\u81F3\u5C11\u5B89\u88C5\u4E86\u4E00\u4E2A\u7EB8\u5F20\u6765\u6E90\u3002" },
	{ CwbMriKeys_cwbscsr.IDS_DrawFormTray,         "\u4ECE\u6B64\u7EB8\u6258\u62D6\u51FA\u6240\u9009\u62E9\u7684\u8868\u5355" },
	{ CwbMriKeys_cwbscsr.IDS_Font,                 "\u5B57\u4F53" },
	{ CwbMriKeys_cwbscsr.IDS_FormToTray,           "\u6307\u5B9A\u6253\u5370\u7EB8\u6258\u76D8" },
	{ CwbMriKeys_cwbscsr.IDS_Collated, "\u5DF2\u6574\u7406" },

  };
}

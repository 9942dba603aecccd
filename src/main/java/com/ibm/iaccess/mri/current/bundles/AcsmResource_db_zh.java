/*
 * Supplies fixed localized display text as a java.util.ListResourceBundle. One static table pairs
 * key constants from AcsMriKeys_db with string values, and getContents hands that table to the
 * base class. ResourceBundle.getBundle finds a class like this one by adding a locale suffix such
 * as _zh to a base name, so no code here selects it. On the first lookup the base class reads the
 * table once into its own map, and later getString calls resolve from that map. A key absent here
 * falls through to the parent bundle or ends in MissingResourceException, and many values are
 * patterns with Formatter placeholders that callers fill in.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;

import java.util.ListResourceBundle;

/**
 * Attaches a fixed notice string to the class as annotation metadata. ListResourceBundle does not
 * read annotations, so this value plays no part in key lookup, and editing it changes no displayed
 * text. The notice is built from adjacent literals joined with +. The compiler folds these into
 * one constant, which an annotation element value must be, so non-constant expressions cannot be
 * used here.
 */
@Copyright(value =
  "Licensed Materials - Property of IBM\n"
  +"5733-XJ1\n"
  +"(C) Copyright IBM Corp. 2012, 2017.\n"
  +"All Rights Reserved.\n"
  +"US Government Users Restricted Rights - Use, duplication or disclosure "
  +"restricted by GSA ADP Schedule Contract with IBM Corp.\n")

public class AcsmResource_db_zh extends ListResourceBundle
{

	/**
	 * Each row is a two-element pair: a key constant from AcsMriKeys_db, which ListResourceBundle
	 * casts to String, and a value that must not be null, since a null on either side makes the
	 * first lookup throw NullPointerException. If two constants share a value, the later row wins,
	 * because rows are put into a map in order; apart from that, row order and the grouping
	 * comments do not matter. Numbered placeholders let the text reorder its arguments, so
	 * MSG_RSS_DB_CONNECTION places %5$s before %1$s. Values with %d or %1$d expect integer
	 * arguments, and bare %s values take arguments in sequence. A lone percent sign, as in
	 * COLUMN_DIFFERENCE, works only as literal text, because Formatter would read it as a
	 * conversion.
	 */
	static private final Object[][] m_contents =
	{
		/* Messages */
		{ AcsMriKeys_db.MSG_NOT_FOUND, 								"\u627E\u4E0D\u5230 %1$s\u3002"},  
		{ AcsMriKeys_db.MSG_CONTINUE_TO_PERFORMANCE_CENTER, 		"\u8981\u7EE7\u7EED\u4F7F\u7528 SQL \u6027\u80FD\u4E2D\u5FC3\u5417\uFF1F"},
		{ AcsMriKeys_db.MSG_RETRIEVING_LIST,						"\u6B63\u5728\u68C0\u7D22\u7CFB\u7EDF\u4E2D\u7684\u5217\u8868..."},
		{ AcsMriKeys_db.MSG_NO_STATEMENT_AVAILABLE,					"\u65E0\u8BED\u53E5\u53EF\u7528\u3002"},
		{ AcsMriKeys_db.MSG_RSS_DB_CONNECTION, 						"\u5DF2\u4F7F\u7528 JDBC \u914D\u7F6E\u201C%5$s\u201D\u4F5C\u4E3A %3$s - %4$s \u8FDE\u63A5\u81F3 %2$s \u4E0A\u7684\u5173\u7CFB\u6570\u636E\u5E93 %1$s\u3002"},
		{ AcsMriKeys_db.MSG_STATEMENT_SAVE_SUCCESS, 				"\u8BED\u53E5\u5DF2\u6210\u529F\u4FDD\u5B58\u81F3 %2$s \u4E2D\u7684\u201C%1$s\u201D"},
		{ AcsMriKeys_db.MSG_STATEMENT_SAVE_CANCELLED, 				"\u672A\u4FDD\u5B58\u8BED\u53E5"},
		{ AcsMriKeys_db.MSG_SCHEMA_MUST_BE_SPECIFIED, 				"\u5FC5\u987B\u6307\u5B9A\u6A21\u5F0F"},
		{ AcsMriKeys_db.MSG_PERFORMANCE_NAME_NOT_UNIQUE, 			"\u540D\u4E3A\u201C%1$s\u201D\u7684\u9879\u5DF2\u5B58\u5728\u3002\u8BF7\u6307\u5B9A\u53E6\u4E00\u540D\u79F0\u3002"},
		{ AcsMriKeys_db.MSG_PERFORMANCE_NAME_CANNOT_BE_QDBPM, 		"\u540D\u79F0\u201CQDBPM\u201D\u662F\u4FDD\u7559\u4F9B\u5185\u90E8\u4F7F\u7528\u7684\u3002\u8BF7\u8F93\u5165\u53E6\u4E00\u540D\u79F0\u3002"},
		{ AcsMriKeys_db.MSG_PERFORMANCE_NAME_CANNOT_CONTAIN_APOSTROPHE,	"\u8BE5\u540D\u79F0\u4E0D\u80FD\u5305\u542B\u6487\u53F7\u3002"},
		{ AcsMriKeys_db.MSG_PERFORMANCE_NAME_MUST_BE_SPECIFIED, 	"\u5FC5\u987B\u6307\u5B9A\u957F\u5EA6\u5728 1 \u5230 30 \u4E2A\u5B57\u7B26\u4E4B\u95F4\u7684\u540D\u79F0\u3002"},
		{ AcsMriKeys_db.MSG_PERFORMANCE_NAME_PREFIX_Q_TMPMON_RESERVED, 	"\u4EE5\u201CQ_TMPMON_\u201D\u5F00\u5934\u7684\u540D\u79F0\u662F\u4FDD\u7559\u4F9B\u5185\u90E8\u4F7F\u7528\u7684\u3002\u8BF7\u8F93\u5165\u4E0D\u4EE5\u6B64\u524D\u7F00\u5F00\u5934\u7684\u540D\u79F0\u3002"},
		{ AcsMriKeys_db.MSG_RENAME_PERFORMANCE_DATA, 				"\u8F93\u5165\u201C%1$s\u201D\u7684\u65B0\u540D\u79F0"},
		{ AcsMriKeys_db.MSG_SQL_ERROR, 								"SQL \u72B6\u6001\uFF1A%1$s\n\u4F9B\u5E94\u5546\u4EE3\u7801\uFF1A%2$s\n\u6D88\u606F\uFF1A%3$s"},
		{ AcsMriKeys_db.MSG_VERIFY_CONFIRMATION,					"\u9A8C\u8BC1\u6240\u6709 SQL \u6027\u80FD\u6570\u636E\u9879\u4F1A\u9700\u8981\u4E00\u6BB5\u65F6\u95F4\u3002\u6B64\u64CD\u4F5C\u5C06\u5728\u540E\u53F0\u8FD0\u884C\uFF0C\u4EE5\u5141\u8BB8\u60A8\u7EE7\u7EED\u5DE5\u4F5C\u3002\r\n\r\n\u662F\u5426\u7EE7\u7EED\uFF1F"},
		{ AcsMriKeys_db.MSG_USER_NOT_AUTHORIZED_TO_SCHEMA, 			"\u7528\u6237 %1$s \u5BF9\u6A21\u5F0F %2$s \u4E0D\u5177\u6709\u6743\u9650\u3002"},
		{ AcsMriKeys_db.MSG_OBJECT_DOES_NOT_EXIST, 					"%1$s \u4E0D\u5B58\u5728\u3002"},
		{ AcsMriKeys_db.MSG_USER_LACKS_SQL_PRIVILEGE_TO_OBJECT, 	"\u7528\u6237 %1$s \u5BF9 %3$s \u4E2D\u7684 %2$s \u4E0D\u5177\u6709 SQL SELECT \u7279\u6743\uFF0C\u6B64\u64CD\u4F5C\u9700\u8981\u8BE5\u7279\u6743\u3002"},
		{ AcsMriKeys_db.MSG_CONFIRM_END_MONITORS,					"\u786E\u5B9A\u8981\u7ED3\u675F\u6240\u9009\u76D1\u89C6\u5668\u5417\uFF1F"},
		{ AcsMriKeys_db.MSG_UNABLE_TO_END_MONITORS,					"\u65E0\u6CD5\u7ED3\u675F\u4EE5\u4E0B\u76D1\u89C6\u5668\uFF1A\r\n\r\n"},
		{ AcsMriKeys_db.MSG_CONFIRM_DELETE_OBJECTS,					"\u786E\u5B9A\u8981\u5220\u9664\u6240\u9009\u5BF9\u8C61\u5417\uFF1F"},
		{ AcsMriKeys_db.MSG_CONFIRM_DELETE_ASSOCIATED_DATA,			"\u8FD8\u8981\u5220\u9664\u4E0E %2$s \u76F8\u5173\u8054\u7684\u6570\u636E (%1$s) \u5417\uFF1F"},
		{ AcsMriKeys_db.MSG_UNABLE_TO_DELETE_OBJECTS,				"\u65E0\u6CD5\u5220\u9664\u4EE5\u4E0B\u5BF9\u8C61\uFF1A\r\n\r\n"},
		{ AcsMriKeys_db.MSG_ITEM_REASON,							"%1$s   [\u539F\u56E0\uFF1A%2$s]"},
		{ AcsMriKeys_db.MSG_RENAME,									"\u8F93\u5165\u65B0\u540D\u79F0\uFF1A"},
		{ AcsMriKeys_db.MSG_STATEMENT_SUCCESSFUL,					"\u8BED\u53E5\u6210\u529F\u8FD0\u884C"},
		{ AcsMriKeys_db.MSG_STATEMENT_SUCCESSFUL_WITH_WARNINGS,		"\u5DF2\u6210\u529F\u5730\u8FD0\u884C\u8BED\u53E5\uFF0C\u4F46\u6709\u8B66\u544A"},
		{ AcsMriKeys_db.MSG_RSS_RUN_INFO,							"%1$s   (%2$s)"},
		{ AcsMriKeys_db.MSG_RSS_TIME_IN_TWO_UNITS,					"%1$s  =  %2$s"},
		{ AcsMriKeys_db.MSG_RSS_TIMESTAMPED_MESSAGE,				"[%1$s]  %2$s"},
		{ AcsMriKeys_db.MSG_RSS_PROCESSING_ENDED_DUE_TO_ERROR,		"\u56E0\u4E3A\u7A81\u51FA\u663E\u793A\u7684\u8BED\u53E5\u672A\u80FD\u6210\u529F\u5B8C\u6210\uFF0C\u6240\u4EE5\u5904\u7406\u7ED3\u675F"},
		{ AcsMriKeys_db.MSG_RSS_ROWS_AFFECTED,						"\u8BE5\u8BED\u53E5\u5F71\u54CD\u4E86 %1$s \u884C"},
		{ AcsMriKeys_db.MSG_RSS_PROCESSING_STOPPED_BY_USER,			"***** \u7528\u6237\u5DF2\u505C\u6B62\u5904\u7406 *****"},
		{ AcsMriKeys_db.MSG_RSS_HIDING_RESULTS,						"***** \u7528\u4E8E\u9690\u85CF\u201C\u8FD0\u884C\u5168\u90E8\u201D\u6216\u201C\u4ECE\u6240\u9009\u8BED\u53E5\u5F00\u59CB\u8FD0\u884C\u201D\u7684\u7ED3\u679C\u7684\u7528\u6237\u9009\u9879\u751F\u6548 *****"},
		{ AcsMriKeys_db.MSG_RSS_ACTION,								"%1$s..."},
		{ AcsMriKeys_db.MSG_RSS_PARSING_ERROR,						"##### \u5728\u7B2C %1$s \u884C\u53D1\u751F\u89E3\u6790\u9519\u8BEF ##### - %2$s"},
		{ AcsMriKeys_db.MSG_RSS_USER_CANCELLED_VE,					"\u7528\u6237\u5DF2\u53D6\u6D88 Visual Explain"},
		{ AcsMriKeys_db.MSG_RSS_SYNTAX_CHECK_SUCCESS, 				"\u8BED\u6CD5\u68C0\u67E5\u6210\u529F\u5B8C\u6210"},
		{ AcsMriKeys_db.MSG_RSS_INTERNAL_ERROR, 					"##### \u5185\u90E8\u9519\u8BEF ##### - %1$s"},
		{ AcsMriKeys_db.MSG_RSS_RETURN_CODE,						"\u8FD4\u56DE\u7801 = %1$s"},
		{ AcsMriKeys_db.MSG_RSS_OUTPUT_PARAMETER,					"\u8F93\u51FA\u53C2\u6570 #%1$s = %2$s"},
		{ AcsMriKeys_db.MSG_RSS_OUTPUT_PARAMETER_WITH_NAME,			"\u8F93\u51FA\u53C2\u6570 #%1$s (%2$s) = %3$s"},
		{ AcsMriKeys_db.MSG_RSS_CANNOT_SHOW_VE, 					"\u65E0\u6CD5\u663E\u793A\u8BE5\u56FE\uFF0C\u56E0\u4E3A\u6CA1\u6709\u4E3A\u8BED\u53E5\u6536\u96C6\u5B58\u53D6\u65B9\u6848\u4FE1\u606F\u3002"},	
		{ AcsMriKeys_db.MSG_RSS_NO_VE_BECAUSE_OF_QUERY_OPEN_TIME, 	"\u53D1\u751F\u8FD9\u79CD\u60C5\u51B5\u53EF\u80FD\u662F\u56E0\u4E3A\u201CJDBC \u914D\u7F6E\u201D\u5BF9\u8BDD\u6846\u7684\u201C\u6027\u80FD\u201D\u9009\u9879\u5361\u4E0A\u7684\u201C\u67E5\u8BE2\u6253\u5F00\u65F6\u95F4\u201D\u672A\u8BBE\u7F6E\u4E3A\u201C\u6267\u884C\u5168\u6253\u5F00\u201D\u3002"},	
		{ AcsMriKeys_db.MSG_RSS_PENDING_VE,							"\u60A8\u5DF2\u7ECF\u8BF7\u6C42\u5177\u6709\u5168\u56FE\u8BE6\u7EC6\u4FE1\u606F\u7684 Visual Explain\u3002\u4E3A\u4E86\u51C6\u786E\u5730\u4E3A\u67E5\u8BE2\u6355\u83B7\u8FD0\u884C\u65F6\u4FE1\u606F\uFF0C\u9700\u8981\u5C06\u8BED\u53E5\u5173\u95ED\u3002\u4F46\u662F\uFF0C\u5B58\u5728\u672A\u8BFB\u53D6\u7684\u7ED3\u679C\u884C\uFF0C\u4E00\u65E6\u5173\u95ED\u4E86\u6B64\u8BED\u53E5\uFF0C\u8FD9\u4E9B\u884C\u5C06\u4E0D\u518D\u53EF\u7528\u3002\u4E3A\u4E86\u5141\u8BB8\u8BFB\u53D6\u7ED3\u679C\u884C\uFF0CVisual Explain \u6B63\u5728\u7B49\u5F85\u60A8\u6267\u884C\u64CD\u4F5C\u3002\u5F53\u60A8\u51C6\u5907\u5173\u95ED\u8BED\u53E5\u65F6\uFF0C\u8BF7\u4ECE\u83DC\u5355\u4E2D\u9009\u62E9\u201C\u663E\u793A Visual Explain\u201D\uFF0C\u7136\u540E\u8FDB\u5165 Visual Explain\u3002" },
		{ AcsMriKeys_db.MSG_RSS_APPLY_JDBC_CONFIGURATION,			"\u5E94\u7528 JDBC \u914D\u7F6E..." },
		{ AcsMriKeys_db.MSG_RSS_ACTION_WILL_CLOSE_RESULTS,			"\u5C06\u5173\u95ED\u5F53\u524D\u6253\u5F00\u7684\u6240\u6709\u7ED3\u679C\u3002\u8981\u7EE7\u7EED\u5417\uFF1F" },			
		{ AcsMriKeys_db.MSG_RSS_NO_STATEMENT_SELECTED,				"\u672A\u9009\u62E9\u4EFB\u4F55\u8BED\u53E5" },
		{ AcsMriKeys_db.MSG_RSS_CL_NOT_VALID_FOR_VE,				"Visual Explain \u65E0\u6CD5\u5904\u7406 CL \u547D\u4EE4" },
		{ AcsMriKeys_db.MSG_CHANGE_PLAN_SCORE,						"\u8F93\u5165\u6240\u9009\u8BA1\u5212\u7684\u65B0\u8BA1\u5212\u5206\u6570\u3002\u8F83\u5927\u7684\u5206\u6570\u503C\u5C06\u4F7F\u5F97\u4ECE\u8BA1\u5212\u9AD8\u901F\u7F13\u5B58\u4E2D\u9664\u53BB\u8BE5\u8BA1\u5212\u7684\u53EF\u80FD\u6027\u8F83\u5C0F\u3002"},	
		{ AcsMriKeys_db.MSG_DELETE_PLAN,							"\u786E\u5B9A\u8981\u4ECE\u7CFB\u7EDF SQL \u8BA1\u5212\u9AD8\u901F\u7F13\u5B58\u4E2D\u5220\u9664\u6240\u9009\u8BA1\u5212\u5417\uFF1F"},
		{ AcsMriKeys_db.MSG_REMOVE_LONGEST_RUN, 					"\u786E\u5B9A\u8981\u9664\u53BB\u6B64\u8BA1\u5212\u7684\u6240\u9009\u8FD0\u884C\u5417\uFF1F\r\n\r\n\u6CE8\u610F\uFF1A\u8BA1\u5212\u7684\u603B\u8BA1\u65F6\u95F4\u4ECD\u7136\u5305\u62EC\u6240\u9009\u8FD0\u884C\u7684\u65F6\u95F4\uFF0C\u5373\u4F7F\u5DF2\u4ECE\u6700\u957F\u8FD0\u884C\u5217\u8868\u4E2D\u9664\u53BB\u5B83\u4EEC\u4E5F\u662F\u5982\u6B64\u3002"},
		{ AcsMriKeys_db.MSG_FAILED_TO_RETRIEVE_STATEMENT_AND_VARIABLES, "\u672A\u80FD\u68C0\u7D22\u5E26\u6709\u53D8\u91CF\u7684 SQL \u8BED\u53E5"},
		{ AcsMriKeys_db.MSG_MUST_LOAD_ALL_DATA_TO_SORT,				"\u5728\u5BF9\u7ED3\u679C\u8FDB\u884C\u6392\u5E8F\u4E4B\u524D\uFF0C\u5FC5\u987B\u5148\u88C5\u5165\u6240\u6709\u6570\u636E\u3002"},
		{ AcsMriKeys_db.MSG_WOULD_YOU_LIKE_TO_LOAD_ALL_DATA,		"\u8981\u7ACB\u5373\u88C5\u5165\u6240\u6709\u6570\u636E\u5417\uFF1F"},
		{ AcsMriKeys_db.MSG_WORK_WITH_SQL_STATEMENT_IN_RSS_HINT,	"\u5728\u201C\u8FD0\u884C SQL \u811A\u672C\u201D\u4E2D\u4F7F\u7528 SQL \u8BED\u53E5"},
		{ AcsMriKeys_db.MSG_COMPARE_REQUIRES_TWO_DATA_SETS,			"\u4E0D\u80FD\u4E3A\u8FD9\u4E24\u4E2A\u9009\u62E9\u6307\u5B9A\u540C\u4E00\u4E2A SQL \u6027\u80FD\u6570\u636E\u96C6\u3002"},
		{ AcsMriKeys_db.MSG_STARTING_GRAPHICAL_DEBUGGER,			"\u6B63\u5728\u542F\u52A8\u56FE\u5F62\u8C03\u8BD5\u5668..."},
		{ AcsMriKeys_db.MSG_FAILED_TO_ENABLE_SQL_PORTABILITY_CHECK,	"\u672A\u80FD\u542F\u7528 SQL \u53EF\u79FB\u690D\u6027\u68C0\u67E5\u3002"},	
		{ AcsMriKeys_db.MSG_CONNECTING,								"\u6B63\u5728\u8FDE\u63A5..."},
		{ AcsMriKeys_db.MSG_SEARCH,									"\u641C\u7D22..."},
		{ AcsMriKeys_db.MSG_ERROR_RETRIEVING_RESULTS,				"\u68C0\u7D22\u7ED3\u679C\u65F6\u51FA\u9519\r\n%1$s"},
		{ AcsMriKeys_db.MSG_DBMONITOR_START_SUCCESS,				"\u5DF2\u6210\u529F\u542F\u52A8 SQL \u6027\u80FD\u76D1\u89C6\u5668\u201C%1$s\u201D\u3002" },
		{ AcsMriKeys_db.MSG_DBMONITOR_END_SUCCESS,					"\u5DF2\u6210\u529F\u7ED3\u675F SQL \u6027\u80FD\u76D1\u89C6\u5668\u201C%1$s\u201D\u3002" },
		{ AcsMriKeys_db.MSG_DBMONITOR_END_FAILED,					"\u672A\u80FD\u7ED3\u675F SQL \u6027\u80FD\u76D1\u89C6\u5668\u201C%1$s\u201D\u3002" },
		{ AcsMriKeys_db.MSG_DBMONITOR_DELETE_SUCCESS,				"\u5DF2\u5220\u9664 SQL \u6027\u80FD\u76D1\u89C6\u5668\u201C%1$s\u201D\u3002" },
		{ AcsMriKeys_db.MSG_DBMONITOR_DELETE_FAILED,				"\u672A\u80FD\u5220\u9664 SQL \u6027\u80FD\u76D1\u89C6\u5668\u201C%1$s\u201D\u3002" },
		{ AcsMriKeys_db.MSG_RSS_ACTION_WILL_END_DBMONITOR,			"\u5C06\u7ED3\u675F SQL \u6027\u80FD\u76D1\u89C6\u5668\u201C%1$s\u201D\u3002\u8981\u7EE7\u7EED\u5417\uFF1F" },
		{ AcsMriKeys_db.MSG_FILTER_SELECTED_BUT_VALUE_NOT_SPECIFIED,"\u5DF2\u9009\u62E9\u201C%1$s\u201D\uFF0C\u4F46\u672A\u6307\u5B9A\u503C\u3002" },

		/**
		 * HTML text
		 */
		{ AcsMriKeys_db.HTML_RUN_SQL_SCRIPTS_DESC,					"<p><b>\u8FD0\u884C SQL \u811A\u672C</b>\u662F\u7528\u4E8E\u8FD0\u884C SQL \u8BED\u53E5"+
																	"\u548C CL \u547D\u4EE4\u7684\u6709\u7528\u5DE5\u5177\u3002</p><p>\u6267\u884C\u6B64"+
																	"\u4EFB\u52A1\u9700\u8981\u7CFB\u7EDF\u914D\u7F6E\u3002\u8981\u6DFB\u52A0\u6216"+
																	"\u66F4\u6539\u7CFB\u7EDF\u914D\u7F6E\uFF0C\u8BF7\u4ECE<b>\u7BA1\u7406</b>\u4EFB"+
																	"\u52A1\u4E2D\u9009\u62E9<b>\u7CFB\u7EDF\u914D\u7F6E</b>\u3002</p>"},

		{ AcsMriKeys_db.HTML_SQL_PERFORMANCE_CENTER_DESC,			"<p><b>SQL \u6027\u80FD\u4E2D\u5FC3</b>\u63D0\u4F9B\u4E86\u4E00\u7EC4\u5DE5\u5177\u6765\u5E2E\u52A9"+
																	"\u60A8\u4F18\u5316\u6570\u636E\u5E93\u5E94\u7528\u7A0B\u5E8F\u4E2D\u7684 SQL\u3002</p>"+
																	"<ul><li><b>\u5206\u6790</b> - \u63D0\u4F9B\u6240\u6536\u96C6\u6027\u80FD\u6570\u636E\u7684\u6982\u8981\u89C6\u56FE\uFF0C\u8BE5\u89C6\u56FE\u5145\u5F53\u4F7F\u7528"+
																	"\u5411\u4E0B\u94BB\u53D6\u5BFC\u822A\u8FDB\u884C\u66F4\u6DF1\u5165\u5206\u6790\u7684\u542F\u52A8\u70B9\u3002</li>"+
																	"<li><b>\u6BD4\u8F83</b> - \u67E5\u770B\u4E24\u4E2A\u6216\u66F4\u591A\u6027\u80FD\u6570\u636E\u96C6\u5408\u7684\u6458\u8981\u6BD4\u8F83\uFF0C\u7136\u540E\u9009\u62E9"+
																	"\u4E24\u4E2A\u96C6\u5408\u8FDB\u884C\u66F4\u6DF1\u5165\u7684\u6BD4\u8F83\u3002</li>"+
																	"<li><b>\u663E\u793A\u8BED\u53E5</b> - \u5728 SQL \u8BA1\u5212\u9AD8\u901F\u7F13\u5B58\u6216\u6027\u80FD\u6570\u636E\u96C6\u5408\u4E2D\u4F7F\u7528 SQL \u8BED\u53E5\u3002</li>"+
																	"<li><b>Visual Explain</b> - \u751F\u6210\u8BED\u53E5\u6267\u884C\u8BA1\u5212\u7684\u56FE\u5F62\u8868\u793A\u4EE5\u67E5\u770B SQL \u8BED\u53E5\u7684"+
																	"\u786E\u5207\u5DE5\u4F5C\u65B9\u5F0F\u3002</li>"+
																	"<li><b>SQL \u8BA1\u5212\u9AD8\u901F\u7F13\u5B58</b> - \u7BA1\u7406\u7CFB\u7EDF SQL \u8BA1\u5212\u9AD8\u901F\u7F13\u5B58\u7684\u8BBE\u7F6E\u3002</li>"+
																	"</ul>"+
																	"</p><p>\u6267\u884C\u6B64\u4EFB\u52A1\u9700\u8981\u7CFB\u7EDF\u914D\u7F6E\u3002\u8981\u6DFB\u52A0\u6216"+
																	"\u66F4\u6539\u7CFB\u7EDF\u914D\u7F6E\uFF0C\u8BF7\u4ECE<b>\u7BA1\u7406</b>\u4EFB"+
																	"\u52A1\u4E2D\u9009\u62E9<b>\u7CFB\u7EDF\u914D\u7F6E</b>\u3002</p>"},

		{ AcsMriKeys_db.HTML_DB_ADMIN_GUI_DESC,						"<p>\u6B64\u754C\u9762\u7528\u4E8E\u7BA1\u7406 IBM i \u4E0A\u7684 DB2 for i \u6570\u636E\u5E93\u3002</p><p>\u6267\u884C\u6B64\u4EFB\u52A1\u9700\u8981\u7CFB\u7EDF\u914D\u7F6E\u3002\u8981\u6DFB\u52A0\u6216"+
																	"\u66F4\u6539\u7CFB\u7EDF\u914D\u7F6E\uFF0C\u8BF7\u4ECE<b>\u7BA1\u7406</b>\u4EFB"+
																	"\u52A1\u4E2D\u9009\u62E9<b>\u7CFB\u7EDF\u914D\u7F6E</b>\u3002</p>"},



		/**
		 * Titles
		 */
		{ AcsMriKeys_db.TITLE_SYSTEM_AND_DB,						"%1$s(%2$s)" },
		{ AcsMriKeys_db.TITLE_GENERIC,								"%1$s - %2$s" },
		{ AcsMriKeys_db.TITLE_RUN_SQL_SCRIPTS,						"%1$s - \u8FD0\u884C SQL \u811A\u672C - %2$s" },
		{ AcsMriKeys_db.TITLE_SQL_PERFORMANCE_CENTER,				"SQL \u6027\u80FD\u4E2D\u5FC3 - %1$s" },
		{ AcsMriKeys_db.TITLE_ANALYSIS_OVERVIEW,					"%1$s - SQL \u6027\u80FD\u6570\u636E\u5206\u6790 - %2$s" },
		{ AcsMriKeys_db.TITLE_ANALYSIS_REPORT_VIEWER,				"%1$s - %2$s - %3$s" },
		{ AcsMriKeys_db.TITLE_SAVE_STATEMENTS,						"\u5C06\u8BED\u53E5\u4FDD\u5B58\u81F3 %1$s" },
		{ AcsMriKeys_db.TITLE_COMPARE_OVERVIEW,						"SQL \u6027\u80FD\u6570\u636E\u6BD4\u8F83 - %1$s" },
		{ AcsMriKeys_db.TITLE_COMPARE_STATEMENTS,					"SQL \u6027\u80FD\u6570\u636E\u8BED\u53E5\u6BD4\u8F83 - %1$s" },
		{ AcsMriKeys_db.TITLE_SHOW_STATEMENTS,						"%1$s - \u8BED\u53E5 - %2$s" },
		{ AcsMriKeys_db.TITLE_PLAN_CACHE_STATEMENTS,				"SQL \u8BA1\u5212\u9AD8\u901F\u7F13\u5B58\u8BED\u53E5 - %1$s" },
		{ AcsMriKeys_db.TITLE_JDBC_CONFIGURATION,					"JDBC \u914D\u7F6E" },
		{ AcsMriKeys_db.TITLE_LONGEST_RUNS,							"\u8FD0\u884C\u65F6\u95F4\u6700\u957F\u7684 SQL \u8BED\u53E5 - %1$s" },
		{ AcsMriKeys_db.TITLE_USER_HISTORY,							"\u7528\u6237\u5386\u53F2\u8BB0\u5F55 - %1$s" },
		{ AcsMriKeys_db.TITLE_ACTIVE_JOBS,							"\u6D3B\u52A8\u4F5C\u4E1A - %1$s" },
		{ AcsMriKeys_db.TITLE_JOB_HISTORY,							"\u4F5C\u4E1A\u5386\u53F2\u8BB0\u5F55 - %1$s" },
		{ AcsMriKeys_db.TITLE_TOTAL_STATEMENTS_PROCESSED,			"\u5DF2\u5904\u7406\u7684\u8BED\u53E5\u603B\u6570" },
		{ AcsMriKeys_db.TITLE_STATEMENT_DETAILS,					"\u8BED\u53E5\u8BE6\u7EC6\u4FE1\u606F" },
		{ AcsMriKeys_db.TITLE_STATEMENT_COMPARISON,					"\u8BED\u53E5\u6BD4\u8F83" },
		{ AcsMriKeys_db.TITLE_DATA_SET_ONE,							"\u6570\u636E\u96C6 1" },
		{ AcsMriKeys_db.TITLE_DATA_SET_TWO,							"\u6570\u636E\u96C6 2" },
		{ AcsMriKeys_db.TITLE_FILTERS,								"\u8FC7\u6EE4\u5668" },
		{ AcsMriKeys_db.TITLE_JOB_LOG,								"%1$s \u4F5C\u4E1A\u8BB0\u5F55 - %2$s" },
		{ AcsMriKeys_db.TITLE_VE_ADVISOR,							"\u7D22\u5F15\u548C\u7EDF\u8BA1\u4FE1\u606F\u987E\u95EE\u7A0B\u5E8F" },
		{ AcsMriKeys_db.TITLE_DB_ADMIN_GUI,							"\u6A21\u5F0F - %1$s" },
		{ AcsMriKeys_db.TITLE_CONTENTS,								"%1$s \u7684\u5185\u5BB9 - %2$s" },
		{ AcsMriKeys_db.TITLE_PARTITION_DETAILS,					"%1$s \u7684\u5206\u533A\u8BE6\u7EC6\u4FE1\u606F" },
		{ AcsMriKeys_db.TITLE_MQTS,									"%1$s \u7684 MQT" },
		{ AcsMriKeys_db.TITLE_MQTS_FOR_TABLES,						"%1$s \u4E2D\u7684\u8868\u7684 MQT" },
		{ AcsMriKeys_db.TITLE_MQTS_FOR_VIEWS,						"%1$s \u4E2D\u7684\u89C6\u56FE\u7684 MQT" },
		{ AcsMriKeys_db.TITLE_RELATED_OBJECTS,						"\u4E0E %1$s \u76F8\u5173\u7684\u5BF9\u8C61" },
		{ AcsMriKeys_db.TITLE_INDEXES,								"%1$s \u7684\u7D22\u5F15" },
		{ AcsMriKeys_db.TITLE_TABLE_PARTITIONS,						"%1$s \u8868\u5206\u533A" },
		{ AcsMriKeys_db.TITLE_ADVISED_INDEXS,						"%1$s \u7684\u5EFA\u8BAE\u7D22\u5F15" },
		{ AcsMriKeys_db.TITLE_CONDENSED_ADVISED_INDEXS,				"%1$s \u7684\u5EFA\u8BAE\u7D22\u5F15\uFF08\u7D27\u51D1\u578B\uFF09" },

		{ AcsMriKeys_db.TITLE_QUERY_OPTIONS,						"\u67E5\u8BE2\u9009\u9879 - %1$s" },
		{ AcsMriKeys_db.TITLE_NEW_SNAPSHOT,							"\u65B0\u7684 SQL \u8BA1\u5212\u9AD8\u901F\u7F13\u5B58\u5FEB\u7167 - %1$s" },
		{ AcsMriKeys_db.TITLE_NEW_EVENT_MONITOR,					"\u65B0\u7684 SQL \u8BA1\u5212\u9AD8\u901F\u7F13\u5B58\u4E8B\u4EF6\u76D1\u89C6\u5668 - %1$s" },



/**
 * Labels
 */
		{ AcsMriKeys_db.LBL_GENERIC,								"%1$s\uFF1A%2$s" },
		{ AcsMriKeys_db.LBL_SYSTEM,									"\u7CFB\u7EDF\uFF1A" },
		{ AcsMriKeys_db.LBL_DATABASE,								"\u6570\u636E\u5E93\uFF1A" },
		{ AcsMriKeys_db.LBL_NAME,									"\u540D\u79F0\uFF1A" },
		{ AcsMriKeys_db.LBL_SCHEMA,									"\u6A21\u5F0F\uFF1A" },
		{ AcsMriKeys_db.LBL_CATEGORY,								"\u7C7B\u522B\uFF1A" },
		{ AcsMriKeys_db.LBL_JDBC_CONFIGURATION,						"JDBC \u914D\u7F6E\uFF1A" },

		{ AcsMriKeys_db.LBL_TIME_RUN,								"\u8FD0\u884C\u65F6\u95F4\uFF1B" },

		{ AcsMriKeys_db.LBL_ATTRIBUTE,								"\u5C5E\u6027\uFF1A" },
		{ AcsMriKeys_db.LBL_COMPARE_DATA_AT_STATEMENT_LEVEL,		"\u5728\u8BED\u53E5\u7EA7\u522B\u6BD4\u8F83\u6570\u636E\u96C6\uFF1A" },
		{ AcsMriKeys_db.LBL_SCHEMA_MASK,							"\u6A21\u5F0F\u63A9\u7801\uFF1A" },
		{ AcsMriKeys_db.LBL_MINIMUM_RUNTIME,						"\u6700\u77ED\u8FD0\u884C\u65F6\u95F4\uFF1A" },
		{ AcsMriKeys_db.LBL_MINIMUM_DIFFERENCE,						"\u6700\u5C0F\u5DEE\u5F02 (%)\uFF1A" },
		
		{ AcsMriKeys_db.LBL_STATEMENTS_WITH_MULTIPLE_PLANS,			"\u5177\u6709\u591A\u4E2A\u6216\u4E0D\u540C\u8BA1\u5212\u7684\u8BED\u53E5" },
		
		{ AcsMriKeys_db.LBL_PLAN_CACHE_DATA,						"\u8981\u5305\u62EC\u7684 SQL \u8BA1\u5212\u9AD8\u901F\u7F13\u5B58\u6570\u636E" },

		{ AcsMriKeys_db.LBL_ALL_PLANS,								"\u6240\u6709\u8BA1\u5212" },
		{ AcsMriKeys_db.LBL_PLANS_MATCHING_FILTER,					"\u6EE1\u8DB3\u4EE5\u4E0B\u6761\u4EF6\u7684\u8BA1\u5212" },
		{ AcsMriKeys_db.LBL_MONITORED_EVENT,						"\u53D7\u76D1\u89C6\u4E8B\u4EF6\uFF1A" },
		
		

		
		/**
		 * Menus
		 */

		/* OPTIONS menu */
		{ AcsMriKeys_db.MENU_OPTIONS, 								"\u9009\u9879(&O)" },
		{ AcsMriKeys_db.MENU_REPORT_SELECTION, 						"\u62A5\u544A\u9009\u62E9" },
		
		/* RUN menu */
		{ AcsMriKeys_db.MENU_RUN, 									"\u8FD0\u884C(&R)" },

		/* VISUAL EXPLAIN menu */
		{ AcsMriKeys_db.MENU_VISUAL_EXPLAIN, 						"VisualE&xplain" },


		/* MONITOR menu */
		{ AcsMriKeys_db.MENU_MONITOR, 								"\u76D1\u89C6(&M)" },

		/* CONNECTION menu */
		{ AcsMriKeys_db.MENU_CONNECTION, 							"\u8FDE\u63A5(&C)" },

		/* PLAN menu */
		{ AcsMriKeys_db.MENU_PLAN, 									"\u8BA1\u5212" },

		/* JDBC menu */
		{ AcsMriKeys_db.MENU_APPLY_JDBC_CONFIG, 					"\u5E94\u7528 JDBC \u914D\u7F6E" },
		
		/* Output and messages menu */
		{ AcsMriKeys_db.MENU_OUTPUT_AND_MESSAGES, 					"\u8F93\u51FA\u548C\u6D88\u606F" },
		
		/* SQL formatter menu */
		{ AcsMriKeys_db.MENU_SQL_FORMATTER, 						"SQL \u683C\u5F0F\u5316\u7A0B\u5E8F" },
		
  		/* Data */
		{ AcsMriKeys_db.MENU_DATA, 									"\u6570\u636E" },
		
  		/* Work with */
		{ AcsMriKeys_db.MENU_WORK_WITH, 							"\u4F7F\u7528" },
		
		/* Menu items */
		{ AcsMriKeys_db.MENUITEM_COLUMNS, 							"\u5217(&C)..." },
		{ AcsMriKeys_db.MENUITEM_SORT, 								"\u6392\u5E8F(&S)..." },
		{ AcsMriKeys_db.MENUITEM_INCLUDE, 							"\u5305\u62EC(&I)..." },
		{ AcsMriKeys_db.MENUITEM_SAVE_LIST_CONTENTS, 				"\u4FDD\u5B58\u5217\u8868\u5185\u5BB9(&S)..." },
		{ AcsMriKeys_db.MENUITEM_END, 								"\u7ED3\u675F(&E)" },
		{ AcsMriKeys_db.MENUITEM_IMPORT, 							"\u5BFC\u5165..." },
		{ AcsMriKeys_db.MENUITEM_ANALYZE, 							"\u5206\u6790(&A)" },
		{ AcsMriKeys_db.MENUITEM_SHOW_STATEMENTS, 					"\u663E\u793A\u8BED\u53E5(&T)" },
		{ AcsMriKeys_db.MENUITEM_COMPARE, 							"\u6BD4\u8F83(&C)" },
		{ AcsMriKeys_db.MENUITEM_DELETE, 							"\u5220\u9664(&D)..." },
		{ AcsMriKeys_db.MENUITEM_RENAME, 							"\u91CD\u547D\u540D(&R)..." },
		{ AcsMriKeys_db.MENUITEM_VERIFY, 							"\u9A8C\u8BC1..." },
		{ AcsMriKeys_db.MENUITEM_SAVE_RESULTS, 						"\u4FDD\u5B58\u7ED3\u679C(S)..." },
		{ AcsMriKeys_db.MENUITEM_SAVE_RESULTS_TO_TABLE, 			"\u4E0A\u8F7D\u7ED3\u679C(&U)..." },
		{ AcsMriKeys_db.MENUITEM_HELP_TOPICS, 						"\u5E2E\u52A9\u4E3B\u9898(&H)" },
		{ AcsMriKeys_db.MENUITEM_DEFINITION, 						"\u5B9A\u4E49" },
		{ AcsMriKeys_db.MENUITEM_DESCRIPTION, 						"\u63CF\u8FF0" },
		{ AcsMriKeys_db.MENUITEM_SHOW_INDEXES, 						"\u663E\u793A\u7D22\u5F15" },
		{ AcsMriKeys_db.MENUITEM_SHOW_MQTS, 						"\u663E\u793A\u5177\u4F53\u5316\u67E5\u8BE2\u8868" },
		{ AcsMriKeys_db.MENUITEM_SHOW_RELATED, 						"\u663E\u793A\u76F8\u5173" },
		{ AcsMriKeys_db.MENUITEM_GENERATE_SQL, 						"\u751F\u6210 SQL..." },
		{ AcsMriKeys_db.MENUITEM_STATISTIC_DATA, 					"\u7EDF\u8BA1\u4FE1\u606F\u6570\u636E" },
		{ AcsMriKeys_db.MENUITEM_EXPLAIN_SQL, 						"\u8BF4\u660E SQL" },
		{ AcsMriKeys_db.MENUITEM_PROPERTIES, 						"\u5C5E\u6027" },
		{ AcsMriKeys_db.MENUITEM_INVESTIGATE, 						"\u8C03\u67E5(&I)" },
		{ AcsMriKeys_db.MENUITEM_COMMENTS, 							"\u6CE8\u91CA..." },
		{ AcsMriKeys_db.MENUITEM_VIEW_RESULTS_OPTION, 				"\u67E5\u770B\u7ED3\u679C(&R)" },
		{ AcsMriKeys_db.MENUITEM_MODIFY_QUERY_OPTION, 				"\u4FEE\u6539\u67E5\u8BE2(&Q)" },
		{ AcsMriKeys_db.MENUITEM_PRINT,								"\u6253\u5370..." },
		{ AcsMriKeys_db.MENUITEM_RECENT_FILES, 						"\u6700\u8FD1\u6253\u5F00\u7684\u6587\u4EF6" },
		{ AcsMriKeys_db.MENUITEM_CONNECT_TO_DB,						"\u8FDE\u63A5\u81F3\u6570\u636E\u5E93..." },
		{ AcsMriKeys_db.MENUITEM_RECONNECT_TO_DB,					"\u91CD\u65B0\u8FDE\u63A5" },
		{ AcsMriKeys_db.MENUITEM_DISCONNECT_FROM_DB,				"\u65AD\u5F00\u8FDE\u63A5" },
		{ AcsMriKeys_db.MENUITEM_CHANGE_QUERY_ATTRIBUTES,			"\u66F4\u6539\u67E5\u8BE2\u5C5E\u6027..." },
		{ AcsMriKeys_db.MENUITEM_EDIT_JDBC_CONFIG,					"\u7F16\u8F91 JDBC \u914D\u7F6E" },
		{ AcsMriKeys_db.MENUITEM_JDBC_CONFIGURATIONS,				"JDBC \u914D\u7F6E..." },
		{ AcsMriKeys_db.MENUITEM_CLEAR_LIST,						"\u6E05\u9664\u5217\u8868(&C)" },
		{ AcsMriKeys_db.MENUITEM_OPEN_IN_NEW_WINDOW,				"\u5728\u65B0\u7A97\u53E3\u4E2D\u6253\u5F00" },
		{ AcsMriKeys_db.MENUITEM_RENAME_TAB,						"\u91CD\u547D\u540D\u9009\u9879\u5361" },
		{ AcsMriKeys_db.MENUITEM_CLOSE,								"\u5173\u95ED" },
		{ AcsMriKeys_db.MENUITEM_CLOSE_OTHERS,						"\u5173\u95ED\u5176\u4ED6" },
		{ AcsMriKeys_db.MENUITEM_CLOSE_ALL,							"\u5168\u90E8\u5173\u95ED" },
		{ AcsMriKeys_db.MENUITEM_CLOSE_ALL_RESULTS,					"\u5173\u95ED\u6240\u6709\u7ED3\u679C" },
		{ AcsMriKeys_db.MENUITEM_REDO, 								"\u91CD\u505A" },
		{ AcsMriKeys_db.MENUITEM_FIND, 								"\u67E5\u627E" },
		{ AcsMriKeys_db.MENUITEM_FIND_NEXT, 						"\u67E5\u627E\u4E0B\u4E00\u4E2A" },
		{ AcsMriKeys_db.MENUITEM_FIND_AND_REPLACE, 					"\u67E5\u627E\u5E76\u66FF\u6362" },
		{ AcsMriKeys_db.MENUITEM_SELECT_ALL, 						"\u5168\u90E8\u9009\u4E2D" },
		{ AcsMriKeys_db.MENUITEM_INSERT_EXAMPLES, 					"\u4ECE\u793A\u4F8B\u4E2D\u63D2\u5165..." },
		{ AcsMriKeys_db.MENUITEM_PROMPT_CL, 						"\u63D0\u793A CL..." },
		{ AcsMriKeys_db.MENUITEM_STOP_ON_ERROR, 					"\u51FA\u9519\u65F6\u505C\u6B62" },
		{ AcsMriKeys_db.MENUITEM_RESULTS_IN_WINDOW, 				"\u5728\u5355\u72EC\u7A97\u53E3\u4E2D\u663E\u793A\u7ED3\u679C" },
		{ AcsMriKeys_db.MENUITEM_RUN_ON_DOUBLE_CLICK, 				"\u53CC\u51FB\u65F6\u8FD0\u884C\u8BED\u53E5" },
		
		{ AcsMriKeys_db.MENUITEM_HIDE_RESULTS,						"\u9690\u85CF\u201C\u8FD0\u884C\u5168\u90E8\u201D\u6216\u201C\u4ECE\u6240\u9009\u8BED\u53E5\u5F00\u59CB\u8FD0\u884C\u201D\u7684\u7ED3\u679C" },
		
		{ AcsMriKeys_db.MENUITEM_ENABLE_SAVE_RESULTS,				"\u542F\u7528\u4FDD\u5B58\u7ED3\u679C" },
		{ AcsMriKeys_db.MENUITEM_JOB_LOG, 							"\u4F5C\u4E1A\u8BB0\u5F55" },
		{ AcsMriKeys_db.MENUITEM_JOB_DETAILS, 						"\u4F5C\u4E1A\u8BE6\u7EC6\u4FE1\u606F" },
		{ AcsMriKeys_db.MENUITEM_SQL_DETAILS, 						"\u4F5C\u4E1A\u7684 SQL \u8BE6\u7EC6\u4FE1\u606F" },
		{ AcsMriKeys_db.MENUITEM_CLEAR_ERRORS, 						"\u6E05\u9664\u9519\u8BEF" },
		{ AcsMriKeys_db.MENUITEM_CLEAR_MESSAGES, 					"\u6E05\u9664\u6D88\u606F" },
		{ AcsMriKeys_db.MENUITEM_FONT, 								"\u5B57\u4F53" },
		{ AcsMriKeys_db.MENUITEM_RUN_ALL, 							"\u5168\u90E8" },
		{ AcsMriKeys_db.MENUITEM_RUN_FROM_SELECTED, 				"\u4ECE\u9009\u62E9\u7684" },
		{ AcsMriKeys_db.MENUITEM_RUN_SELECTED, 						"\u5DF2\u9009\u62E9" },
		{ AcsMriKeys_db.MENUITEM_STOP_AFTER_CURRENT, 				"\u8FD0\u884C\u5F53\u524D\u8BED\u53E5\u4E4B\u540E\u505C\u6B62\u6267\u884C" },
		{ AcsMriKeys_db.MENUITEM_CANCEL_REQUEST, 					"\u53D6\u6D88\u8BF7\u6C42" },
		{ AcsMriKeys_db.MENUITEM_SYNTAX_CHECK, 						"\u8BED\u6CD5\u68C0\u67E5" },
		{ AcsMriKeys_db.MENUITEM_SYSTEM_DEBUGGER, 					"\u7CFB\u7EDF\u8C03\u8BD5\u5668" },
		{ AcsMriKeys_db.MENUITEM_SELECT_SCHEMAS, 					"\u9009\u62E9\u6A21\u5F0F..." },
		{ AcsMriKeys_db.MENUITEM_START_PERFORMACE_MONITOR,			"\u542F\u52A8 SQL \u6027\u80FD\u76D1\u89C6\u5668..." },
		{ AcsMriKeys_db.MENUITEM_EXPLAIN,							"\u8BF4\u660E" },
		{ AcsMriKeys_db.MENUITEM_RUN_AND_EXPLAIN,					"\u8FD0\u884C\u5E76\u8BF4\u660E" },
		{ AcsMriKeys_db.MENUITEM_EXPLAIN_WHILE_RUNNING,				"\u5728\u8FD0\u884C\u65F6\u8BF4\u660E" },
		{ AcsMriKeys_db.MENUITEM_VISUAL_EXPLAIN, 					"Visual Explain" },
		{ AcsMriKeys_db.MENUITEM_SHOW_VISUAL_EXPLAIN, 				"\u663E\u793A Visual Explain" },
		{ AcsMriKeys_db.MENUITEM_CANCEL_VISUAL_EXPLAIN, 			"\u53D6\u6D88 Visual Explain" },
		{ AcsMriKeys_db.MENUITEM_WORK_WITH_SQL_STATEMENT, 			"\u4F7F\u7528 SQL \u8BED\u53E5" },
		{ AcsMriKeys_db.MENUITEM_WORK_WITH_SQL_STATEMENT_AND_VARIABLES,		"\u4F7F\u7528 SQL \u8BED\u53E5\u548C\u53D8\u91CF" },
		{ AcsMriKeys_db.MENUITEM_SAVE_TO_NEW, 						"\u4FDD\u5B58\u81F3\u65B0\u4F4D\u7F6E..." },
		{ AcsMriKeys_db.MENUITEM_REMOVE, 							"\u9664\u53BB..." },
		{ AcsMriKeys_db.MENUITEM_LOAD_ALL_DATA, 					"\u88C5\u5165\u6240\u6709\u6570\u636E" },
		{ AcsMriKeys_db.MENUITEM_SHOW_LONGEST_RUNS, 				"\u663E\u793A\u8FD0\u884C\u65F6\u95F4\u6700\u957F\u7684\u9879" },
		{ AcsMriKeys_db.MENUITEM_SHOW_ACTIVE_JOBS, 					"\u663E\u793A\u6D3B\u52A8\u4F5C\u4E1A" },
		{ AcsMriKeys_db.MENUITEM_SHOW_JOB_HISTORY, 					"\u663E\u793A\u4F5C\u4E1A\u5386\u53F2\u8BB0\u5F55" },
		{ AcsMriKeys_db.MENUITEM_SHOW_USER_HISTORY, 				"\u663E\u793A\u7528\u6237\u5386\u53F2\u8BB0\u5F55" },
		{ AcsMriKeys_db.MENUITEM_CHANGE_PLAN_SCORE, 				"\u66F4\u6539\u8BA1\u5212\u5206\u6570..." },
		{ AcsMriKeys_db.MENUITEM_SHOW_STATEMENTS_USER_HAS_RUN, 		"\u663E\u793A\u7528\u6237\u5DF2\u8FD0\u884C\u7684\u8BED\u53E5..." },
		{ AcsMriKeys_db.MENUITEM_CHANGE_SELECTIONS, 				"\u66F4\u6539\u9009\u62E9..." },
		{ AcsMriKeys_db.MENUITEM_LINE_NUMBERS, 						"\u884C\u53F7" },
		{ AcsMriKeys_db.MENUITEM_LOWER_PANE, 						"\u4E0B\u90E8\u7A97\u683C" },
		{ AcsMriKeys_db.MENUITEM_SEPARATE_WINDOW, 					"\u5355\u72EC\u7684\u7A97\u53E3" },
		{ AcsMriKeys_db.MENUITEM_DOCK_AS_TAB, 						"\u505C\u9760\u65B9\u5F0F\u9009\u9879\u5361" },
		{ AcsMriKeys_db.MENUITEM_FORMAT_SELECTED, 					"\u683C\u5F0F\u5316\u6240\u9009\u9879" },
		{ AcsMriKeys_db.MENUITEM_CONFIGURE, 						"\u914D\u7F6E..." },
		{ AcsMriKeys_db.MENUITEM_TOGGLE_COMMENTS, 					"\u5207\u6362\u6CE8\u91CA" },
		{ AcsMriKeys_db.MENUITEM_NEW_WINDOW, 						"\u65B0\u7A97\u53E3" },
		{ AcsMriKeys_db.MENUITEM_HIGHLIGHT_NEXT_STATEMENT, 			"\u5728\u201C\u8FD0\u884C\u6240\u9009\u8BED\u53E5\u201D\u4E4B\u540E\u7A81\u51FA\u663E\u793A\u4E0B\u4E00\u4E2A\u8BED\u53E5" },
		{ AcsMriKeys_db.MENUITEM_IGNORE_NOT_FOUND_ON_DROP, 			"\u5728\u5220\u9664\u65F6\u5FFD\u7565\u201C\u627E\u4E0D\u5230\u5BF9\u8C61\u201D" },
		{ AcsMriKeys_db.MENUITEM_CHECK_SQL_PORTABILITY,				"\u68C0\u67E5 SQL \u53EF\u79FB\u690D\u6027" },
		{ AcsMriKeys_db.MENUITEM_INCLUDE_DEBUG_MSGS_IN_JOBLOG,		"\u5728\u4F5C\u4E1A\u8BB0\u5F55\u4E2D\u5305\u62EC\u8C03\u8BD5\u6D88\u606F" },
		{ AcsMriKeys_db.MENUITEM_INSERT,							"\u63D2\u5165" },

		{ AcsMriKeys_db.MENUITEM_SHOW_OBJECT_REFERENCES,			"\u663E\u793A\u5BF9\u8C61\u5F15\u7528" },
		{ AcsMriKeys_db.MENUITEM_PERMISSIONS,						"\u8BB8\u53EF\u6743" },
		{ AcsMriKeys_db.MENUITEM_NEW_BASED_ON,						"\u57FA\u4E8E..." },
		{ AcsMriKeys_db.MENUITEM_NEW_SOURCED_FUNCTION,				"\u65B0\u5EFA\u6709\u6E90\u51FD\u6570..." },
		{ AcsMriKeys_db.MENUITEM_UPDATE_TEXT_INDEX,					"\u66F4\u65B0(&U)..." },
		{ AcsMriKeys_db.MENUITEM_REPRIME_TEXT_INDEX,				"\u91CD\u5EFA(&R)..." },
		{ AcsMriKeys_db.MENUITEM_RESET_USAGE_COUNTS,				"\u91CD\u7F6E\u4F7F\u7528\u8BA1\u6570..." },
		
		{ AcsMriKeys_db.MENUITEM_PARTITION_DETAILS,					"\u5206\u533A\u8BE6\u7EC6\u4FE1\u606F" },
		{ AcsMriKeys_db.MENUITEM_LOCK_HOLDERS,						"\u9501\u6301\u6709\u8005" },
		{ AcsMriKeys_db.MENUITEM_LOCKED_ROWS,						"\u9501\u5B9A\u7684\u884C" },
		
		{ AcsMriKeys_db.MENUITEM_ADVISED_INDEXES,					"\u5EFA\u8BAE\u7684\u7D22\u5F15" },
		{ AcsMriKeys_db.MENUITEM_CONDENSE_ADVISED_INDEXES,			"\u538B\u7F29\u5EFA\u8BAE\u7684\u7D22\u5F15" },
		{ AcsMriKeys_db.MENUITEM_PRUNE_ADVISED_INDEXES,				"\u4FEE\u526A\u5EFA\u8BAE\u7D22\u5F15..." },
		{ AcsMriKeys_db.MENUITEM_CLEAR_ADVISED_INDEXES,				"\u6E05\u9664\u6240\u6709\u5EFA\u8BAE\u7D22\u5F15..." },
		{ AcsMriKeys_db.MENUITEM_RELATED_OBJECTS,					"\u76F8\u5173\u5BF9\u8C61" },
		{ AcsMriKeys_db.MENUITEM_MQTS,								"\u5177\u4F53\u5316\u67E5\u8BE2\u8868" },
		{ AcsMriKeys_db.MENUITEM_REFRESH_TABLE,						"\u5237\u65B0\u8868"},
		{ AcsMriKeys_db.MENUITEM_JOURNALING,						"\u65E5\u5FD7\u8BB0\u5F55"},
		{ AcsMriKeys_db.MENUITEM_PLAN_CACHE_STATEMENTS,				"SQL \u8BA1\u5212\u9AD8\u901F\u7F13\u5B58\u8BED\u53E5..."},
		{ AcsMriKeys_db.MENUITEM_REMOVE_FROM_LIST,					"\u4ECE\u5217\u8868\u4E2D\u9664\u53BB" },
		{ AcsMriKeys_db.MENUITEM_SHOW_SQL,							"\u663E\u793A SQL" },

		{ AcsMriKeys_db.MENUITEM_STATISTIC_REQUESTS,				"\u7EDF\u8BA1\u4FE1\u606F\u8BF7\u6C42" },
		{ AcsMriKeys_db.MENUITEM_SHOW_QUERY_OPTIONS,				"\u663E\u793A\u67E5\u8BE2\u9009\u9879" },

		{ AcsMriKeys_db.MENUITEM_INSERT_GENERATED_SQL,				"\u63D2\u5165\u751F\u6210\u7684 SQL..." },

		{ AcsMriKeys_db.MENUITEM_VIEW, 								"\u67E5\u770B..." },
		{ AcsMriKeys_db.MENUITEM_EDIT, 								"\u7F16\u8F91..." },
		{ AcsMriKeys_db.MENUITEM_CLEAR, 							"\u6E05\u9664..." },
		{ AcsMriKeys_db.MENUITEM_COPY, 								"\u590D\u5236..." },
		{ AcsMriKeys_db.MENUITEM_EXPORT, 							"\u5BFC\u51FA..." },
		{ AcsMriKeys_db.MENUITEM_INITIALIZE, 						"\u521D\u59CB\u5316..." },
		{ AcsMriKeys_db.MENUITEM_REORGANIZE, 						"\u91CD\u7EC4..." },
		{ AcsMriKeys_db.MENUITEM_EXIT_ALL, 							"\u5168\u90E8\u9000\u51FA" },
		{ AcsMriKeys_db.MENUITEM_NO_CONNECTION, 					"\u65E0\u8FDE\u63A5" },
		{ AcsMriKeys_db.MENUITEM_CONNECT_TO_SAME, 					"\u8FDE\u63A5\u5230\u540C\u4E00\u4E2A" },
		{ AcsMriKeys_db.MENUITEM_PROMPT_CONNECTION, 				"\u63D0\u793A\u8FDE\u63A5" },
		{ AcsMriKeys_db.MENUITEM_VIEW_ENTRIES, 						"\u67E5\u770B\u9879..." },
		{ AcsMriKeys_db.MENUITEM_CHANGE_RECEIVERS, 					"\u66F4\u6539\u63A5\u6536\u5668" },
		{ AcsMriKeys_db.MENUITEM_MANAGE_TABLES, 					"\u7BA1\u7406\u8868..." },
		{ AcsMriKeys_db.MENUITEM_PASTE_DEFINITION, 					"\u7C98\u8D34\u5B9A\u4E49" },
		{ AcsMriKeys_db.MENUITEM_CHANGE_TEXT, 						"\u66F4\u6539\u6587\u672C..." },
		{ AcsMriKeys_db.MENUITEM_ICON_HELP,							"\u56FE\u6807\u5E2E\u52A9" },
		{ AcsMriKeys_db.MENUITEM_SELECTED_ICON,						"\u9009\u5B9A\u7684\u56FE\u6807" },
		{ AcsMriKeys_db.COLUMN_NAME, 								"\u540D\u79F0" },
		{ AcsMriKeys_db.COLUMN_SYSTEM_NAME, 						"\u7CFB\u7EDF\u540D\u79F0" },
		{ AcsMriKeys_db.COLUMN_STATUS, 								"\u72B6\u6001" },
		{ AcsMriKeys_db.COLUMN_SCHEMA, 								"\u6A21\u5F0F" },
		{ AcsMriKeys_db.COLUMN_TABLE, 								"\u8868" },
		{ AcsMriKeys_db.COLUMN_CREATED_BY, 							"\u521B\u5EFA\u8005" },
		{ AcsMriKeys_db.COLUMN_DATE_CREATED, 						"\u521B\u5EFA\u65E5\u671F" },
		{ AcsMriKeys_db.COLUMN_METRIC, 								"\u5EA6\u91CF" },
		{ AcsMriKeys_db.COLUMN_VALUE, 								"\u503C" },
		{ AcsMriKeys_db.COLUMN_REPORTS, 							"\u62A5\u544A" },
		{ AcsMriKeys_db.SPECIAL_REGISTERS,							"\u4E13\u7528\u5BC4\u5B58\u5668" },
		{ AcsMriKeys_db.COLUMN_DIFFERENCE, 							"\u5DEE\u5F02 (%)" },
		{ AcsMriKeys_db.COLUMN_OWNER, 								"\u6240\u6709\u8005" },
		{ AcsMriKeys_db.COLUMN_TEXT, 								"\u6587\u672C" },
		{ AcsMriKeys_db.COLUMN_LAST_ALTERED, 						"\u6700\u8FD1\u4E00\u6B21\u53D8\u66F4\u65F6\u95F4" },
		{ AcsMriKeys_db.COLUMN_DEFINER, 							"\u5B9A\u4E49\u8005" },
		{ AcsMriKeys_db.COLUMN_TYPE, 								"\u7C7B\u578B" },
		{ AcsMriKeys_db.COLUMN_HISTORY_VERSION, 					"\u5386\u53F2\u8BB0\u5F55\u7248\u672C" },


		{ AcsMriKeys_db.COLUMN_LAST_QUERY_STATS_USE,				"\u6700\u8FD1\u4E00\u6B21\u4F7F\u7528\u67E5\u8BE2\u7EDF\u8BA1\u4FE1\u606F\u7684\u65F6\u95F4" },
		{ AcsMriKeys_db.COLUMN_LAST_QUERY_USE,						"\u6700\u8FD1\u4E00\u6B21\u4F7F\u7528\u67E5\u8BE2\u7684\u65F6\u95F4" },
		{ AcsMriKeys_db.COLUMN_QUERY_STATS_USE_COUNT,				"\u67E5\u8BE2\u7EDF\u8BA1\u4FE1\u606F\u4F7F\u7528\u8BA1\u6570" },
		{ AcsMriKeys_db.COLUMN_QUERY_USE_COUNT,						"\u67E5\u8BE2\u4F7F\u7528\u8BA1\u6570" },
		{ AcsMriKeys_db.COLUMN_LAST_USED,							"\u6700\u8FD1\u4E00\u6B21\u4F7F\u7528\u65F6\u95F4" },
		{ AcsMriKeys_db.COLUMN_DAYS_USED_COUNT,						"\u4F7F\u7528\u5929\u6570" },
		{ AcsMriKeys_db.COLUMN_DAYS_USED_COUNT_RESET_DATE,			"\u4F7F\u7528\u5929\u6570\u91CD\u7F6E\u65E5\u671F" },


		{ AcsMriKeys_db.COLUMN_PARTITIONS, 							"\u5206\u533A" },
		{ AcsMriKeys_db.COLUMN_LAST_CHANGED, 						"\u6700\u8FD1\u4E00\u6B21\u66F4\u6539\u65F6\u95F4" },
		{ AcsMriKeys_db.COLUMN_SIZE, 								"\u5927\u5C0F" },
		{ AcsMriKeys_db.COLUMN_ROW_COUNT, 							"\u884C\u6570" },
		{ AcsMriKeys_db.COLUMN_DELETED_ROW_COUNT, 					"\u5220\u9664\u884C\u6570" },
		{ AcsMriKeys_db.COLUMN_KEY_COLUMNS, 						"\u952E\u5217" },
		{ AcsMriKeys_db.COLUMN_KEY_COLUMN_COUNT, 					"\u952E\u5217\u8BA1\u6570" },

		{ AcsMriKeys_db.COLUMN_OWNING_INDEX, 						"\u62E5\u6709\u7D22\u5F15" },
		{ AcsMriKeys_db.COLUMN_OWNING_INDEX_OWNER, 					"\u62E5\u6709\u7D22\u5F15\u6240\u6709\u8005" },
		{ AcsMriKeys_db.COLUMN_OWNING_INDEX_PARTITION,				"\u62E5\u6709\u7D22\u5F15\u5206\u533A" },
		{ AcsMriKeys_db.COLUMN_OWNING_INDEX_SYSTEM_NAME, 			"\u62E5\u6709\u7D22\u5F15\u7CFB\u7EDF\u540D\u79F0" },
		{ AcsMriKeys_db.COLUMN_OWNING_INDEX_TEXT, 					"\u62E5\u6709\u7D22\u5F15\u6587\u672C" },
		{ AcsMriKeys_db.COLUMN_OWNING_INDEX_TYPE, 					"\u62E5\u6709\u7D22\u5F15\u7C7B\u578B" },
		{ AcsMriKeys_db.COLUMN_MAXIMUM_SIZE, 						"\u6700\u5927\u5927\u5C0F" },
		{ AcsMriKeys_db.COLUMN_SPECIFIC_NAME, 						"\u7279\u5B9A\u540D\u79F0" },
		{ AcsMriKeys_db.COLUMN_TOTAL_PARAMETERS, 					"\u53C2\u6570\u603B\u6570" },
		{ AcsMriKeys_db.COLUMN_INPUT_PARAMETERS, 					"\u8F93\u5165\u53C2\u6570" },
		{ AcsMriKeys_db.COLUMN_OUTPUT_PARAMETERS, 					"\u8F93\u51FA\u53C2\u6570" },
		{ AcsMriKeys_db.COLUMN_INPUT_OUTPUT_PARAMETERS, 			"\u8F93\u5165/\u8F93\u51FA\u53C2\u6570" },
		{ AcsMriKeys_db.COLUMN_FENCED, 								"\u53D7\u9632\u62A4" },
		{ AcsMriKeys_db.COLUMN_RETURNS, 							"\u8FD4\u56DE" },
		{ AcsMriKeys_db.COLUMN_SECURE, 								"\u5B89\u5168" },
		{ AcsMriKeys_db.COLUMN_PROGRAM_LANGUAGE, 					"\u7A0B\u5E8F\u8BED\u8A00" },
		{ AcsMriKeys_db.COLUMN_STATE, 								"\u72B6\u6001" },
		{ AcsMriKeys_db.COLUMN_CHECK_PENDING, 						"\u68C0\u67E5\u6682\u6302" },
		{ AcsMriKeys_db.COLUMN_REFERENCED_OBJECT, 					"\u5F15\u7528\u7684\u5BF9\u8C61" },
		{ AcsMriKeys_db.COLUMN_PARTITION, 							"\u5206\u533A" },
		{ AcsMriKeys_db.COLUMN_COLUMN_NAME, 						"\u5217\u540D" },
		{ AcsMriKeys_db.COLUMN_MAXIMUM_ASSIGNED_VALUE, 				"\u6700\u5927\u5DF2\u6307\u5B9A\u503C" },
		{ AcsMriKeys_db.COLUMN_DATA_TYPE, 							"\u6570\u636E\u7C7B\u578B" },
		{ AcsMriKeys_db.COLUMN_PROGRAM_LOCATION, 					"\u7A0B\u5E8F\u4F4D\u7F6E" },
		{ AcsMriKeys_db.COLUMN_DEFAULT_SQL_SCHEMA,					"\u7F3A\u7701 SQL \u6A21\u5F0F" },
		{ AcsMriKeys_db.COLUMN_SOURCE_DATA_TYPE, 					"\u6E90\u6570\u636E\u7C7B\u578B" },


		{ AcsMriKeys_db.COLUMN_TABLE_OR_VIEW, 						"\u8868\u6216\u89C6\u56FE" },
		{ AcsMriKeys_db.COLUMN_FIRING_ORDER, 						"\u89E6\u53D1\u987A\u5E8F" },
		{ AcsMriKeys_db.COLUMN_EVENT, 								"\u4E8B\u4EF6" },
		{ AcsMriKeys_db.COLUMN_WHEN, 								"\u65F6\u95F4" },
		{ AcsMriKeys_db.COLUMN_OPERATIVE, 							"\u53EF\u7528" },
		{ AcsMriKeys_db.COLUMN_INDEX_ID, 							"\u7D22\u5F15\u6807\u8BC6" },
		{ AcsMriKeys_db.COLUMN_LANGUAGE, 							"\u8BED\u8A00" },
		{ AcsMriKeys_db.COLUMN_ATTRIBUTE, 							"\u5C5E\u6027" },
		{ AcsMriKeys_db.COLUMN_DETAIL, 								"\u8BE6\u7EC6\u4FE1\u606F" },
		{ AcsMriKeys_db.COLUMN_FORMAT, 								"\u683C\u5F0F" },
		
		{ AcsMriKeys_db.COLUMN_SERVER_ID,							"\u670D\u52A1\u5668\u6807\u8BC6" },
		{ AcsMriKeys_db.COLUMN_UPDATE_MINIMUM,						"\u66F4\u65B0\u6700\u5C0F\u503C" },
		
		{ AcsMriKeys_db.COLUMN_UPDATE_MODE,							"\u66F4\u65B0\u65B9\u5F0F" },
		{ AcsMriKeys_db.COLUMN_LAST_UPDATED,						"\u6700\u8FD1\u4E00\u6B21\u66F4\u65B0" },
		{ AcsMriKeys_db.COLUMN_LAST_UPDATE_STATUS,					"\u6700\u8FD1\u4E00\u6B21\u66F4\u65B0\u7684\u72B6\u6001" },

		{ AcsMriKeys_db.COLUMN_COLLECTION_NAME,						"\u96C6\u5408\u540D\u79F0" },
		{ AcsMriKeys_db.COLUMN_STAGING_TABLE_NAME,					"\u767B\u53F0\u8868\u540D" },

		{ AcsMriKeys_db.COLUMN_PARTITION_KEY_CLAUSE,				"\u5206\u533A\u952E\u5B50\u53E5" },
		{ AcsMriKeys_db.COLUMN_SYSTEM_SCHEMA,						"\u7CFB\u7EDF\u6A21\u5F0F" },
		{ AcsMriKeys_db.COLUMN_LAST_REFRESHED,						"\u6700\u8FD1\u4E00\u6B21\u5237\u65B0\u65F6\u95F4" },
		{ AcsMriKeys_db.COLUMN_MAINTENANCE,							"\u7EF4\u62A4" },
		{ AcsMriKeys_db.COLUMN_INITIAL_DATA,						"\u521D\u59CB\u6570\u636E" },
		{ AcsMriKeys_db.COLUMN_REFRESH_MODE,						"\u5237\u65B0\u65B9\u5F0F" },
		{ AcsMriKeys_db.COLUMN_ISOLATION_LEVEL,						"\u9694\u79BB\u7EA7\u522B" },
		
		{ AcsMriKeys_db.COLUMN_LANGUAGE_ID,							"\u8BED\u8A00\u6807\u8BC6" },
		{ AcsMriKeys_db.COLUMN_SQL_STATEMENT,						"SQL \u8BED\u53E5" },
		{ AcsMriKeys_db.COLUMN_TABLE_SYSTEM_NAME,					"\u8868\u7CFB\u7EDF\u540D\u79F0" },
		{ AcsMriKeys_db.COLUMN_TABLE_SCHEMA,						"\u8868\u6A21\u5F0F" },
		{ AcsMriKeys_db.COLUMN_TABLE_SYSTEM_SCHEMA,					"\u8868\u7CFB\u7EDF\u6A21\u5F0F" },
		{ AcsMriKeys_db.COLUMN_TABLE_PARTITION,						"\u8868\u5206\u533A" },

		{ AcsMriKeys_db.COLUMN_CONSTRAINED_TABLE,					"\u7EA6\u675F\u7684\u8868" },

		{ AcsMriKeys_db.COLUMN_JOURNAL_SCHEMA,						"\u65E5\u5FD7\u6A21\u5F0F" },
		{ AcsMriKeys_db.COLUMN_JOURNAL_NAME,						"\u65E5\u5FD7\u540D" },
		{ AcsMriKeys_db.COLUMN_DATABASE,							"\u6570\u636E\u5E93" },

		{ AcsMriKeys_db.COLUMN_CREATE,								"\u521B\u5EFA" },

		{ AcsMriKeys_db.COLUMN_MESSAGE_ID,							"\u6D88\u606F\u6807\u8BC6" },

		{ AcsMriKeys_db.COLUMN_MESSAGE, 							"\u6D88\u606F" },
		{ AcsMriKeys_db.COLUMN_SENT, 								"\u53D1\u9001\u65F6\u95F4" },
		{ AcsMriKeys_db.COLUMN_SEVERITY, 							"\u4E25\u91CD\u6027" },
		{ AcsMriKeys_db.COLUMN_SECOND_LEVEL_TEXT, 					"\u4E8C\u7EA7\u6587\u672C" },

		{ AcsMriKeys_db.COLUMN_FROM_USER,							"\u6E90\u7528\u6237" },
		{ AcsMriKeys_db.COLUMN_FROM_LIBRARY,						"\u6E90\u5E93" },
		{ AcsMriKeys_db.COLUMN_FROM_PROGRAM,						"\u6E90\u7A0B\u5E8F" },
		{ AcsMriKeys_db.COLUMN_FROM_MODULE,							"\u6E90\u6A21\u5757" },
		{ AcsMriKeys_db.COLUMN_FROM_PROCEDURE,						"\u6E90\u8FC7\u7A0B" },
		{ AcsMriKeys_db.COLUMN_FROM_INSTRUCTION,					"\u6E90\u6307\u4EE4" },

		{ AcsMriKeys_db.COLUMN_TO_LIBRARY,							"\u76EE\u6807\u5E93" },
		{ AcsMriKeys_db.COLUMN_TO_PROGRAM,							"\u5230\u7A0B\u5E8F" },
		{ AcsMriKeys_db.COLUMN_TO_MODULE,							"\u76EE\u6807\u6A21\u5757" },
		{ AcsMriKeys_db.COLUMN_TO_PROCEDURE,						"\u76EE\u6807\u8FC7\u7A0B" },
		{ AcsMriKeys_db.COLUMN_TO_INSTRUCTION,						"\u76EE\u6807\u6307\u4EE4" },


		/**
		 * Names
		 */
		{ AcsMriKeys_db.SQL_PERFORMANCE_CENTER,				"SQL \u6027\u80FD\u4E2D\u5FC3" },
		{ AcsMriKeys_db.RUN_SQL_SCRIPTS,					"\u8FD0\u884C SQL \u811A\u672C" },
		{ AcsMriKeys_db.VISUAL_EXPLAIN,						"Visual Explain" },
		{ AcsMriKeys_db.ANALYSIS_REPORTS,					"\u5206\u6790\u62A5\u544A" },
		{ AcsMriKeys_db.DB_MONITOR, 						"\u6027\u80FD\u76D1\u89C6\u5668" },
		{ AcsMriKeys_db.DB_MONITORS, 						"\u6027\u80FD\u76D1\u89C6\u5668" },
		{ AcsMriKeys_db.PC_SNAPSHOT, 						"\u8BA1\u5212\u9AD8\u901F\u7F13\u5B58\u5FEB\u7167" },
		{ AcsMriKeys_db.PC_SNAPSHOTS,						"\u8BA1\u5212\u9AD8\u901F\u7F13\u5B58\u5FEB\u7167" },
		{ AcsMriKeys_db.PC_EVENT_MONITOR, 					"\u8BA1\u5212\u9AD8\u901F\u7F13\u5B58\u4E8B\u4EF6\u76D1\u89C6\u5668" },
		{ AcsMriKeys_db.PC_EVENT_MONITORS, 					"\u8BA1\u5212\u9AD8\u901F\u7F13\u5B58\u4E8B\u4EF6\u76D1\u89C6\u5668" },
		{ AcsMriKeys_db.PLAN_CACHE,					 		"\u8BA1\u5212\u9AD8\u901F\u7F13\u5B58" },
		{ AcsMriKeys_db.MESSAGES,					 		"\u6D88\u606F" },
		
		{ AcsMriKeys_db.GLOBAL_VARIABLES_AND_SPECIAL_REGISTERS,	"\u5168\u5C40\u53D8\u91CF\u548C\u4E13\u7528\u5BC4\u5B58\u5668"},
		
		{ AcsMriKeys_db.GENERAL_SUMMARY,					"\u6982\u8FF0" },
		{ AcsMriKeys_db.SQL_FILES,							"SQL \u6587\u4EF6" },

		{ AcsMriKeys_db.STATUS_STARTED,						"\u5DF2\u542F\u52A8" },
		{ AcsMriKeys_db.STATUS_ENDED,						"\u5DF2\u7ED3\u675F" },
		{ AcsMriKeys_db.STATUS_IMPORTED,					"\u5DF2\u5BFC\u5165" },
		{ AcsMriKeys_db.NOT_CONNECTED,						"\u672A\u8FDE\u63A5" },
		{ AcsMriKeys_db.NO_CONNECTION,						"\u65E0\u6570\u636E\u5E93\u8FDE\u63A5" },
		{ AcsMriKeys_db.UNTITLED,							"\u65E0\u6807\u9898" },
		{ AcsMriKeys_db.SELECT_REPORT, 						"<\u9009\u62E9\u62A5\u544A>" },
		{ AcsMriKeys_db.NO_FILES,							"\u65E0\u4EFB\u4F55\u6587\u4EF6" },
		{ AcsMriKeys_db.SQL_PLAN_CACHE, 					"SQL \u8BA1\u5212\u9AD8\u901F\u7F13\u5B58" },
		{ AcsMriKeys_db.STATEMENTS, 						"\u8BED\u53E5" },

		// Time Formats
		{ AcsMriKeys_db.TIME_IN_MILLISECONDS, 				"%1$s \u6BEB\u79D2" },
		{ AcsMriKeys_db.TIME_IN_SECONDS, 					"%1$s \u79D2" },
		{ AcsMriKeys_db.TIME_IN_MINUTES, 					"%1$s \u5206\u949F" },

		{ AcsMriKeys_db.NO_DATA_AVAILABLE, 					"\u65E0\u6570\u636E\u53EF\u7528" },
		{ AcsMriKeys_db.RETRIEVING_DATA, 					"\u6B63\u5728\u68C0\u7D22\u6570\u636E..." },
		
		{ AcsMriKeys_db.RUN_ALL, 							"\u8FD0\u884C\u5168\u90E8" },
		{ AcsMriKeys_db.RUN_FROM_SELECTED, 					"\u4ECE\u6240\u9009\u8BED\u53E5\u5F00\u59CB\u8FD0\u884C" },
		{ AcsMriKeys_db.RUN_SELECTED, 						"\u8FD0\u884C\u6240\u9009\u8BED\u53E5" },
		{ AcsMriKeys_db.MATCHING_STATEMENTS, 				"\u5339\u914D\u7684\u8BED\u53E5" },
		{ AcsMriKeys_db.SQL_STATEMENTS_WITH_SAME_TEXT,		"\u5177\u6709\u540C\u4E00\u8BED\u53E5\u6587\u672C\u7684 SQL \u8BED\u53E5" },
		
		{ AcsMriKeys_db.NEVER, 								"\u6C38\u4E0D" },
		{ AcsMriKeys_db.ALWAYS, 							"\u59CB\u7EC8" },
		{ AcsMriKeys_db.FOR_THIS_SESSION, 					"\u9650\u4E8E\u6B64\u4F1A\u8BDD" },
		{ AcsMriKeys_db.EXAMPLES, 							"\u793A\u4F8B" },
		{ AcsMriKeys_db.INDEX_ADVICE, 						"\u7D22\u5F15\u5EFA\u8BAE" },
		{ AcsMriKeys_db.LOADING, 							"\u6B63\u5728\u88C5\u5165..." },
		{ AcsMriKeys_db.LOCAL,								"\u672C\u5730" },
		{ AcsMriKeys_db.CASCADED,								"\u5DF2\u7EA7\u8054" },
		{ AcsMriKeys_db.ASP_GROUP,							"ASP \u7EC4" },
		{ AcsMriKeys_db.ASP_NUMBER,							"ASP \u53F7" },

		{ AcsMriKeys_db.DB_ADMIN_GUI,						"\u6A21\u5F0F" },
		{ AcsMriKeys_db.ARRAY,								"\u6570\u7EC4" },
		{ AcsMriKeys_db.DISTINCT,							"\u5355\u503C" },
		{ AcsMriKeys_db.INITIALLY_DEFERRED,					"\u4ECE\u4E00\u5F00\u59CB\u5C31\u662F\u201C\u5EF6\u8FDF\u201D\u65B9\u5F0F" },
		{ AcsMriKeys_db.INITIALLY_IMMEDIATE,				"\u4ECE\u4E00\u5F00\u59CB\u5C31\u662F\u201C\u7ACB\u5373\u201D\u65B9\u5F0F" },
		{ AcsMriKeys_db.BY_HEX_VALUE,						"\u6309\u5341\u516D\u8FDB\u5236\u503C" },
		
		{ AcsMriKeys_db.FOR_ALL_PARTITIONS,					"\u7528\u4E8E\u6240\u6709\u5206\u533A" },
		{ AcsMriKeys_db.FOR_EACH_PARTITION,					"\u7528\u4E8E\u6BCF\u4E2A\u5206\u533A" },
		
		{ AcsMriKeys_db.INDEX_ADVISOR_GENERATED_INDEX,		"\u901A\u8FC7\u7D22\u5F15\u987E\u95EE\u7A0B\u5E8F\u751F\u6210\u7684\u7D22\u5F15" },
		
		{ AcsMriKeys_db.TABLE_DOES_NOT_CONTAIN_SQL_PERFORMANCE_DATA,		"\u9009\u5B9A\u7684\u8868\u672A\u5305\u542B SQL \u6027\u80FD\u6570\u636E\u3002\r\n\r\n\u8BF7\u9009\u62E9\u53E6\u4E00\u4E2A\u8868\u3002" },
		{ AcsMriKeys_db.HEALTH_CENTER,						"\u8FD0\u884C\u72B6\u51B5\u4E2D\u5FC3" },
		{ AcsMriKeys_db.ALL,							 	"\u5168\u90E8" },
		{ AcsMriKeys_db.PLAN_REMOVAL,						"\u8BA1\u5212\u9664\u53BB" },
		{ AcsMriKeys_db.JPEG_FORMAT,						"JPEG \u683C\u5F0F" },
		{ AcsMriKeys_db.PLAN_CACHE_SAME,					"*SAME (%1$s%2$s)" },
		{ AcsMriKeys_db.PLAN_CACHE_DEFAULT,					"*DEFAULT (%1$s%2$s)" },
		{ AcsMriKeys_db.PLAN_CACHE_MINIMUM,					"\u6700\u5C0F\u503C (%1$d%2$s)" },
		{ AcsMriKeys_db.PLAN_CACHE_MAXIMUM,					"\u6700\u5927\u503C (%1$d%2$s)" },
		{ AcsMriKeys_db.PLAN_CACHE_RESET,					"\u91CD\u7F6E\u6D3B\u52A8\u9608\u503C" },
		{ AcsMriKeys_db.PLAN_CACHE_SPECIFY,					"\u6307\u5B9A\u503C %1$s\uFF1A" },
		{ AcsMriKeys_db.LIST_NO_ACTIONS,					"- \u65E0\u64CD\u4F5C -" },
		
		/* Object Types */
		{ AcsMriKeys_db.ALIASES,							"\u522B\u540D" },
		{ AcsMriKeys_db.ALL_OBJECTS,						"\u6240\u6709\u6570\u636E\u5E93\u5BF9\u8C61" },
		{ AcsMriKeys_db.COLUMN_MASKS,						"\u5217\u63A9\u7801" },
		{ AcsMriKeys_db.CONSTRAINTS,						"\u7EA6\u675F" },
		{ AcsMriKeys_db.DATABASES,							"\u6570\u636E\u5E93" },
		{ AcsMriKeys_db.FUNCTIONS,							"\u51FD\u6570" },
		{ AcsMriKeys_db.GLOBAL_VARIABLES,					"\u5168\u5C40\u53D8\u91CF" },
		{ AcsMriKeys_db.INDEXES,							"\u7D22\u5F15" },
		{ AcsMriKeys_db.JOURNALS,							"\u65E5\u5FD7" },
		{ AcsMriKeys_db.JOURNAL_RECEIVERS,					"\u65E5\u5FD7\u63A5\u6536\u5668" },
		{ AcsMriKeys_db.OMNIFIND_TEXT_INDEXES,				"OmniFind \u6587\u672C\u7D22\u5F15" },
		{ AcsMriKeys_db.PROCEDURES,							"\u8FC7\u7A0B" },
		{ AcsMriKeys_db.ROW_PERMISSIONS,					"\u884C\u8BB8\u53EF\u6743" },
		{ AcsMriKeys_db.SCHEMAS,							"\u6A21\u5F0F" },
		{ AcsMriKeys_db.SEQUENCES,							"\u5E8F\u5217" },
		{ AcsMriKeys_db.SQL_PACKAGES,						"SQL \u7A0B\u5E8F\u5305" },
		{ AcsMriKeys_db.TABLES,								"\u8868" },
		{ AcsMriKeys_db.TRIGGERS,							"\u89E6\u53D1\u5668" },
		{ AcsMriKeys_db.TYPES,								"\u7C7B\u578B" },
		{ AcsMriKeys_db.VIEWS,								"\u89C6\u56FE" },
		{ AcsMriKeys_db.XML_SCHEMA_REPOSITORY,				"XML \u6A21\u5F0F\u5B58\u50A8\u5E93\uFF08XSR\uFF09" },

		/* Object Type Names */
		{ AcsMriKeys_db.ALIAS,								"\u522B\u540D" },
		{ AcsMriKeys_db.ALIAS_FOR_TABLE,					"\u522B\u540D\uFF08\u8868\uFF09" },
		{ AcsMriKeys_db.ALIAS_FOR_VIEW,						"\u522B\u540D\uFF08\u89C6\u56FE\uFF09" },
		{ AcsMriKeys_db.ARRAY_TYPE,							"\u6570\u7EC4\u7C7B\u578B" },
		{ AcsMriKeys_db.BUILT_IN_TYPE,						"\u5185\u7F6E\u7C7B\u578B" },
		{ AcsMriKeys_db.CHECK_CONSTRAINT,					"\u68C0\u67E5\u7EA6\u675F" },
		{ AcsMriKeys_db.COLUMN,								"\u5217" },
		{ AcsMriKeys_db.COLUMN_MASK,						"\u5217\u63A9\u7801" },
		{ AcsMriKeys_db.DISTINCT_TYPE,						"\u5355\u503C\u7C7B\u578B" },
		{ AcsMriKeys_db.FOREIGN_KEY_CONSTRAINT,				"\u5916\u952E\u7EA6\u675F" },
		{ AcsMriKeys_db.FUNCTION,							"\u51FD\u6570" },
		{ AcsMriKeys_db.GLOBAL_VARIABLE,					"\u5168\u5C40\u53D8\u91CF" },
		{ AcsMriKeys_db.HASH_PARTITION,						"\u6563\u5217\u5206\u533A" },
		{ AcsMriKeys_db.INDEX,								"\u7D22\u5F15" },
		{ AcsMriKeys_db.JOURNAL,							"\u65E5\u5FD7" },
		{ AcsMriKeys_db.JOURNAL_RECEIVER,					"\u65E5\u5FD7\u63A5\u6536\u5668" },
		{ AcsMriKeys_db.KEYED_LOGICAL_FILE,					"\u952E\u63A7\u903B\u8F91\u6587\u4EF6" },
		{ AcsMriKeys_db.KEYED_PHYSICAL_FILE,				"\u952E\u63A7\u7269\u7406\u6587\u4EF6" },
		{ AcsMriKeys_db.MATERIALIZED_QUERY_TABLE,			"\u5177\u4F53\u5316\u67E5\u8BE2\u8868" },
		{ AcsMriKeys_db.OMNIFIND_TEXT_SEARCH,				"OmniFind \u6587\u672C\u641C\u7D22" },
		{ AcsMriKeys_db.PRIMARY_KEY_CONSTRAINT,				"\u4e3b\u952e\u7ea6\u675f" },
		{ AcsMriKeys_db.PROCEDURE,							"\u8FC7\u7A0B" },
		{ AcsMriKeys_db.RANGE_PARTITION,					"\u8303\u56f4\u5206\u533a" },
		{ AcsMriKeys_db.RELATION_DATABASE_DIRECTORY_ENTRY,	"\u5173\u7cfb\u6570\u636e\u5e93\u76ee\u5f55\u9879" },
		{ AcsMriKeys_db.ROW_PERMISSION,						"\u884C\u8BB8\u53EF\u6743" },
		{ AcsMriKeys_db.SCHEMA,								"\u6A21\u5F0F" },
		{ AcsMriKeys_db.SEQUENCE,							"\u5E8F\u5217" },
		{ AcsMriKeys_db.SQL_PACKAGE,						"SQL \u7A0B\u5E8F\u5305" },
		{ AcsMriKeys_db.TABLE_MATERIALIZED_QUERY,			"\u8868\uFF08\u5177\u4F53\u5316\u67E5\u8BE2\uFF09" },
		{ AcsMriKeys_db.TABLE_SYSTEM_PERIOD_TEMPORAL,		"\u8868\uFF08\u7CFB\u7EDF\u65F6\u95F4\u6BB5\u4E34\u65F6\uFF09" },
		{ AcsMriKeys_db.TABLE_HISTORY,						"\u8868\uFF08\u5386\u53F2\u8BB0\u5F55\uFF09" },
		{ AcsMriKeys_db.TABLE,								"\u8868" },
		{ AcsMriKeys_db.TEMPORARY_INDEX,					"\u4E34\u65F6\u7D22\u5F15" },

		{ AcsMriKeys_db.TEXT_INDEX,							"\u6587\u672C\u7D22\u5F15" },
		{ AcsMriKeys_db.TRIGGER,							"\u89E6\u53D1" },
		{ AcsMriKeys_db.UNIQUE_KEY_CONSTRAINT,				"\u552F\u4E00\u952E\u7EA6\u675F" },
		{ AcsMriKeys_db.VIEW,								"\u67E5\u770B" },
		{ AcsMriKeys_db.VIEW_ALIAS,							"\u89C6\u56FE\u522B\u540D" },
		{ AcsMriKeys_db.XML_SCHEMA,							"XML \u6A21\u5F0F" },

		/* Panel titles */
		{ AcsMriKeys_db.PANEL_TITLE_VISUAL_EXPLAIN_MAIN,			"Visual Explain - %1$s - %2$s" },
		{ AcsMriKeys_db.PANEL_TITLE_VISUAL_EXPLAIN_MAIN_SHORT,		"Visual Explain - %1$s" },
		{ AcsMriKeys_db.VE_PANEL_STATEMENT,					"\u8BED\u53E5\u6587\u672C" },
		{ AcsMriKeys_db.PANEL_TITLE_OVERVIEW,				"\u6982\u8FF0" },
		{ AcsMriKeys_db.PANEL_TITLE_VISUAL_EXPLAIN_OVERVIEW,	"\u6982\u8FF0 - Visual Explain" },
		{ AcsMriKeys_db.NO_STATISTIC,							"\u6CA1\u6709\u7EDF\u8BA1\u4FE1\u606F" },
		{ AcsMriKeys_db.STALE_STATS,							"\u65E7\u6587\u4EF6\u7EDF\u8BA1\u4FE1\u606F" },
		{ AcsMriKeys_db.UNKNOWN,								"\u672A\u77E5" },
		{ AcsMriKeys_db.SORT_SEQUENCE_HEX,						"\u65E0\uFF08\u6309\u5341\u516D\u8FDB\u5236\u503C\u6392\u5E8F\uFF09" },
		{ AcsMriKeys_db.EXPECTED_SORT_SEQUENCE,					"\u521B\u5EFA\u6B64\u7D22\u5F15\u65F6\uFF0C\u6570\u636E\u5E93\u8FDE\u63A5\u7684\u6392\u5E8F\u987A\u5E8F\u5E94\u8BE5\u4E3A %1$s\u3002"},

		{ AcsMriKeys_db.EVI,									"EVI" },
		{ AcsMriKeys_db.BINARY_RADIX,							"\u4E8C\u8FDB\u5236\u57FA" },
		{ AcsMriKeys_db.SORT_SEQUENCE_JOB,						"\u4F5C\u4E1A\u7684\u6392\u5E8F\u987A\u5E8F" },
		{ AcsMriKeys_db.SORT_SEQUENCE_LANGIDSHR,				"\u5171\u4EAB\u6743\u91CD\u8868" },
		{ AcsMriKeys_db.SORT_SEQUENCE_LANGIDUNQ,				"\u552F\u4E00\u6743\u91CD\u8868" },

		{ AcsMriKeys_db.CREATE,									"\u521B\u5EFA..." },
		{ AcsMriKeys_db.TABLE_NAME,								"\u8868\u540D" },
		{ AcsMriKeys_db.INDEX_TYPE,								"\u7D22\u5F15\u7C7B\u578B" },
		{ AcsMriKeys_db.COLUMNS,								"\u5217" },
		{ AcsMriKeys_db.SORT_SEQUENCE,							"\u6392\u5E8F\u987A\u5E8F" },
		{ AcsMriKeys_db.COLLECT,								"\u6536\u96C6" },
		{ AcsMriKeys_db.REASON,									"\u539F\u56E0" },
		{ AcsMriKeys_db.IMPORTANCE,								"\u91CD\u8981\u6027" },
		{ AcsMriKeys_db.VISUAL_EXPLAIN_CONFIRM_NEW_PLAN_REQUEST,		"\u6B64\u64CD\u4F5C\u53EF\u80FD\u4F1A\u5BFC\u81F4\u8BED\u53E5\u4ECE\u5934\u5F00\u59CB\u91CD"+
																	"\u65B0\u542F\u52A8\u3002\u867D\u7136\u6570\u636E\u5E93\u5C06\u9759\u9ED8\u5904\u7406\u6B64\u91CD"+
																	"\u65B0\u542F\u52A8\uFF0C\u4F46\u662F\u5C06\u5931\u53BB\u5BF9\u6B64\u8BED\u53E5\u4EA7\u751F\u7684"+
																	"\u4EFB\u4F55\u8FDB\u5C55\u3002\r\n\r\n\u8981\u7EE7\u7EED\u5417\uFF1F" },
		{ AcsMriKeys_db.PLAN_CACHE_SNAPSHOT,					"SQL \u8BA1\u5212\u9AD8\u901F\u7F13\u5B58\u5FEB\u7167" },
		{ AcsMriKeys_db.SQL_PERFORMANCE_MONITOR,				"SQL \u6027\u80FD\u76D1\u89C6\u5668" },
		{ AcsMriKeys_db.PRINT_ATTRIBUTES,						"\u6253\u5370\u5C5E\u6027..." },

		{ AcsMriKeys_db.VE_NO_CONSOLIDATOR_RESULTS,				"\u672A\u5BF9\u6B64\u8BED\u53E5\u8FD4\u56DE Visual Explain \u4FE1\u606F\u3002\u53EF\u80FD\u53D1\u751F\u4E86\u610F\u5916\u9519\u8BEF\uFF0C\u53EF\u80FD\u662F\u56E0\u4E3A\u672A\u63D0\u4F9B\u9700\u8981\u5448\u793A\u56FE\u7684\u6570\u636E\u3002\r\n\r\n\u4F5C\u4E1A\u8BB0\u5F55\u53EF\u80FD\u5305\u542B\u66F4\u591A\u4FE1\u606F\u3002"},

		{ AcsMriKeys_db.CLIENT_APP_NAME_VE,						"Access Client Solutions - Visual Explain" },

		{ AcsMriKeys_db.VISUAL_EXPLAIN_SAVE_PROMPT,				"\u8981\u4FDD\u5B58\u6B64\u6570\u636E\u5417\uFF1F"},

		{ AcsMriKeys_db.VISUAL_EXPLAIN_PLAN_CHANGED_MESSAGE,	"\u60A8\u6B63\u5728\u67E5\u770B\u7684\u8BED\u53E5\u4E0D\u518D\u5904\u4E8E\u6D3B\u52A8\u72B6\u6001\uFF0C"+
																"\u6216\u8005\u5DF2\u7ECF\u66F4\u6539\u4E86\u6B64\u8BED\u53E5\u7684\u5B9E\u73B0\u3002\r\n\r\n\u5355"+
																"\u51FB\u201C\u786E\u5B9A\u201D\u4EE5\u663E\u793A\u65B0\u7684\u4FE1\u606F\u3002"},

		{ AcsMriKeys_db.STATISTICS_ESTIMATED_PROCESSING_TIME,	"\u6536\u96C6\u9009\u62E9\u7684\u6570\u636E\u7684\u4F30\u8BA1\u65F6\u95F4\u662F %1$s \u79D2\u3002"},

		{ AcsMriKeys_db.STATISTICS_ACTION_SUCCESS,				"\u6210\u529F\u5730\u66F4\u65B0\u6216\u521B\u5EFA\u4E86\u6240\u9009\u62E9\u7684\u5EFA\u8BAE\u7EDF\u8BA1\u4FE1\u606F\u3002"},

		{ AcsMriKeys_db.STATISTICS_ACTION_FAILURE,				"\u5C1D\u8BD5\u66F4\u65B0\u6216\u521B\u5EFA\u7EDF\u8BA1\u4FE1\u606F\u65F6\u51FA\u9519\u3002"},

		{ AcsMriKeys_db.VE_DIAGRAM_SAVED_TO,					"Visual Explain \u56FE\u5DF2\u6210\u529F\u4FDD\u5B58\u81F3\u201C%1$s\u201D"},

		{ AcsMriKeys_db.VISUAL_EXPLAIN_RETRIEVING_MESSAGES,		"\u68C0\u7D22\u4F18\u5316\u5668\u6D88\u606F\u3002\u8BF7\u7B49\u5F85..."},

		{ AcsMriKeys_db.DEBUG_MESSAGES_NOT_AVAILABLE,			"\u6CA1\u6709\u8C03\u8BD5\u6D88\u606F\u53EF\u7528\u3002\u60A8\u5728\u6B64\u7CFB\u7EDF\u4E0A"+
																"\u53EF\u80FD\u6CA1\u6709\u5FC5\u9700\u7684\u6743\u9650\u6765\u8FD0\u884C\u8C03\u8BD5\u529F"+
																"\u80FD (STRDBG)\u3002"},

		{ AcsMriKeys_db.MESSAGE_ID,								"\u6D88\u606F\u6807\u8BC6" },
		{ AcsMriKeys_db.MESSAGE_TEXT,							"\u6D88\u606F\u6587\u672C" },

		{ AcsMriKeys_db.VISUAL_EXPLAIN_GENERIC_ERROR,			"\u5C1D\u8BD5\u4ECE\u7CFB\u7EDF\u68C0\u7D22\u6570\u636E\u65F6\u51FA\u9519\u3002(%1$s)"},

		{ AcsMriKeys_db.MENUITEM_DESELECT_ALL, 						"\u5168\u90E8\u4E0D\u9009" },
		{ AcsMriKeys_db.INDEX_ADVISOR,								"\u7D22\u5F15\u987E\u95EE\u7A0B\u5E8F" },
		{ AcsMriKeys_db.STATISTICS_ADVISOR,							"\u7EDF\u8BA1\u4FE1\u606F\u987E\u95EE\u7A0B\u5E8F" },
		{ AcsMriKeys_db.INDEX_ADVISOR_RECOMMENDATION,				"\u5EFA\u8BAE\u60A8\u521B\u5EFA\u4E0B\u5217\u7D22\u5F15\uFF1A" },
		{ AcsMriKeys_db.STATISTICS_ADVISOR_RECOMMENDATION,			"\u5EFA\u8BAE\u60A8\u4E3A\u4E0B\u5217\u5404\u5217\u6536\u96C6\u7EDF\u8BA1\u4FE1\u606F\uFF1A" },
		{ AcsMriKeys_db.ESTIMATE_TIME,								"\u4F30\u8BA1\u65F6\u95F4" },
		{ AcsMriKeys_db.COLLECT_IMMEDDIATLY,						"\u7ACB\u5373\u6536\u96C6" },
		{ AcsMriKeys_db.COLLECT_IN_BACKGROUND,						"\u5728\u540E\u53F0\u6536\u96C6" },

		{ AcsMriKeys_db.TABLE_DEFINITION, 							"\u8868\u5B9A\u4E49" },
		{ AcsMriKeys_db.TABLE_DESCRIPTION, 							"\u8868\u63CF\u8FF0" },
		{ AcsMriKeys_db.STATISTICS_DATA, 							"\u7EDF\u8BA1\u4FE1\u606F\u6570\u636E" },
		{ AcsMriKeys_db.SHOW_INDEXES, 								"\u663E\u793A\u7D22\u5F15" },
		{ AcsMriKeys_db.SHOW_MQT, 									"\u663E\u793A\u5177\u4F53\u5316\u67E5\u8BE2\u8868" },
		{ AcsMriKeys_db.SHOW_RELATED,						 		"\u663E\u793A\u76F8\u5173" },
		{ AcsMriKeys_db.INDEX_DESCRIPTION, 							"\u7D22\u5F15\u63CF\u8FF0" },
		{ AcsMriKeys_db.INDEX_DEFINIOTION, 							"\u7D22\u5F15\u5B9A\u4E49" },
		{ AcsMriKeys_db.CREATE_INDEX, 								"\u521B\u5EFA\u7D22\u5F15" },
		{ AcsMriKeys_db.EXPLAIN_SQL, 								"\u8BF4\u660E SQL" },
		{ AcsMriKeys_db.SPECIFIC_PROGRAM_STATEMENTS,				"\u7279\u5B9A\u7A0B\u5E8F\u8BED\u53E5" },
		{ AcsMriKeys_db.FUNCTION_DEFINITION, 						"\u51FD\u6570\u5B9A\u4E49" },
		{ AcsMriKeys_db.ENVIRONMENT_SETTINGS, 						"\u73AF\u5883\u8BBE\u7F6E" },

		{ AcsMriKeys_db.HELP,										"\u5E2E\u52A9" },
		{ AcsMriKeys_db.EXPAND,										"\u6269\u5C55" },
		{ AcsMriKeys_db.EXPAND_TO_WINDOW,							"\u6269\u5C55\u5230\u7A97\u53E3" },
		{ AcsMriKeys_db.COLLAPSE,									"\u6298\u53E0" },
		{ AcsMriKeys_db.GRAPH_DETAIL,								"\u56FE\u5F62\u8BE6\u7EC6\u4FE1\u606F" },
		{ AcsMriKeys_db.BASIC,										"\u57FA\u672C" },
		{ AcsMriKeys_db.FULL,										"\u5168\u90E8" },
		{ AcsMriKeys_db.ATTRIBUTES_DETAIL,							"\u5C5E\u6027\u8BE6\u7EC6\u4FE1\u606F" },
		{ AcsMriKeys_db.FULL_IF_POSSIBLE,							"\u5168\u90E8\uFF08\u5982\u679C\u53EF\u80FD\u7684\u8BDD\uFF09" },
		{ AcsMriKeys_db.OPTIMIZER_MESSAGES,							"\u4F18\u5316\u5668\u6D88\u606F" },
		{ AcsMriKeys_db.ZOOM,										"\u7F29\u653E" },
		{ AcsMriKeys_db.ICON_SPACING,								"\u56FE\u6807\u95F4\u8DDD" },
		{ AcsMriKeys_db.HORIZONTAL,									"\u6C34\u5E73" },
		{ AcsMriKeys_db.VERTICAL,									"\u5782\u76F4" },
		{ AcsMriKeys_db.ORIENTATION,								"\u65B9\u5411" },
		{ AcsMriKeys_db.SAVE_AS_IMAGE,								"\u53E6\u5B58\u4E3A\u56FE\u50CF..." },
		{ AcsMriKeys_db.PRINT,			 							"\u6253\u5370..." },
		{ AcsMriKeys_db.PRINT_PREVIEW,	 							"\u6253\u5370\u9884\u89C8..." },
		{ AcsMriKeys_db.FILE_REPLACE_INQUIRY,	 					"\u8981\u66FF\u6362\u73B0\u6709\u6587\u4EF6\u5417\uFF1F" },
		{ AcsMriKeys_db.WINDOW_HELP,	 							"\u7A97\u53E3\u5E2E\u52A9" },

		{ AcsMriKeys_db.SELECT_ROUTINE,								"\u4F8B\u7A0B\u540D\u79F0 %1$s \u4E0D\u552F\u4E00\u3002\u9009\u62E9\u60A8\u60F3\u8981\u4F7F\u7528\u7684\u4F8B\u7A0B\u3002"},
		{ AcsMriKeys_db.MONITOR_SAVED,								"%1$s \u5DF2\u6210\u529F\u4FDD\u5B58\u81F3 %3$s \u4E2D\u7684\u201C%2$s\u201D" },
		{ AcsMriKeys_db.ERROR_USE_JOB_LOG_BUTTON,					"\u6267\u884C\u9009\u62E9\u7684\u64CD\u4F5C\u65F6\u51FA\u9519\u3002\u4F7F\u7528\u201C\u4F5C\u4E1A\u8BB0\u5F55\u201D\u6309\u94AE\u4EE5\u83B7\u53D6\u66F4\u591A\u4FE1\u606F\u3002" },

		{ AcsMriKeys_db.SAVE_AS,									"\u53E6\u5B58\u4E3A %1$s" },
		{ AcsMriKeys_db.PRINT_GRAPH,								"\u6253\u5370\u56FE" },
		{ AcsMriKeys_db.SIZE_TO_FIT,								"\u8C03\u6574\u4E3A\u5408\u9002\u7684\u5927\u5C0F" },
		{ AcsMriKeys_db.SIZE_TO_FIT_HINT,							"\u5728\u6B64\u7A97\u53E3\u4E2D\u5BB9\u7EB3\u8BE5\u56FE\u4E2D\u7684\u6240\u6709\u56FE\u6807" },
		{ AcsMriKeys_db.ZOOM_IN,									"\u653E\u5927" },
		{ AcsMriKeys_db.ZOOM_IN_HINT,								"\u4F7F\u56FE\u6807\u66F4\u5927" },
		{ AcsMriKeys_db.ZOOM_OUT,									"\u7F29\u5C0F" },
		{ AcsMriKeys_db.ZOOM_OUT_HINT,								"\u4F7F\u56FE\u6807\u66F4\u5C0F" },
		{ AcsMriKeys_db.OVERVIEW,									"\u6982\u8FF0" },
		{ AcsMriKeys_db.OVERVIEW_HINT,								"\u5728\u6982\u8FF0\u7A97\u53E3\u4E2D\u663E\u793A\u6574\u5E45\u56FE" },
		{ AcsMriKeys_db.ORIENT_LEFT,								"\u671D\u5411\u5DE6\u8FB9" },
		{ AcsMriKeys_db.ORIENT_RIGHT,								"\u671D\u5411\u53F3\u8FB9" },
		{ AcsMriKeys_db.ORIENT_TOP,									"\u671D\u5411\u9876\u90E8" },
		{ AcsMriKeys_db.ORIENT_BOTTOM,								"\u671D\u5411\u5E95\u90E8" },
		{ AcsMriKeys_db.REFRESH_TT,									"\u4F7F\u7528\u8FD0\u884C\u65F6\u4FE1\u606F\u6765\u5237\u65B0 Visual Explain \u56FE" },
		{ AcsMriKeys_db.REQUEST_NEW_PLAN_TT,						"\u8BF7\u6C42\u6570\u636E\u5E93\u5F15\u64CE\u4E3A\u6B64\u8BED\u53E5\u8003\u8651\u4E00\u4E2A\u65B0\u8BA1\u5212" },
		{ AcsMriKeys_db.STATISTICS_AND_INDEX_ADVISORY,				"\u7EDF\u8BA1\u4FE1\u606F\u548C\u7D22\u5F15\u987E\u95EE\u7A0B\u5E8F" },

		{ AcsMriKeys_db.SEARCH_ICON_LABELS,							"\u641C\u7D22" },
		{ AcsMriKeys_db.SHOW_OPTIMIZER_MESSAGE,						"\u663E\u793A\u4F18\u5316\u5668\u6D88\u606F" },
		{ AcsMriKeys_db.IN,											"\u653E\u5927" },
		{ AcsMriKeys_db.OUT,										"\u7F29\u5C0F" },
		{ AcsMriKeys_db.FIT_WINDOW,									"\u9002\u5408\u7A97\u53E3" },
		{ AcsMriKeys_db.INCREASE,									"\u589E\u52A0" },
		{ AcsMriKeys_db.DECREASE,									"\u51CF\u5C11" },
		{ AcsMriKeys_db.FINAL_RESULT_LEFT,							"\u6700\u7EC8\u7ED3\u679C\u5DE6" },
		{ AcsMriKeys_db.FINAL_RESULT_RIGHT,							"\u6700\u7EC8\u7ED3\u679C\u53F3" },
		{ AcsMriKeys_db.FINAL_RESULT_TOP,							"\u6700\u7EC8\u7ED3\u679C\u9876\u90E8" },
		{ AcsMriKeys_db.FINAL_RESULT_BOTTOM,						"\u6700\u7EC8\u7ED3\u679C\u5E95\u90E8" },
		{ AcsMriKeys_db.ARROW_LABEL,								"\u7BAD\u5934\u6807\u7B7E\t" },
		{ AcsMriKeys_db.ESTIMATED_PROCESSING_TIME,					"\u4F30\u8BA1\u5904\u7406\u65F6\u95F4" },
		{ AcsMriKeys_db.ESTIMATED_NUMBER_ROWS,						"\u4F30\u8BA1\u7684\u884C\u6570" },
		{ AcsMriKeys_db.ACTUAL_NUMBER_ROWS,							"\u5B9E\u9645\u884C\u6570" },
		{ AcsMriKeys_db.SMP_DEGREE,									"SMP \u7B49\u7EA7" },
		{ AcsMriKeys_db.NONE,										"\u65E0" },
		{ AcsMriKeys_db.HIGHLIGHT_EXPENSIVE_ICONS,					"\u7A81\u51FA\u663E\u793A\u6210\u672C\u9AD8\u7684\u56FE\u6807" },
		{ AcsMriKeys_db.ICON_LABELS,								"\u56FE\u6807\u6807\u7B7E" },
		{ AcsMriKeys_db.ICON_TYPE,									"\u56FE\u6807\u7C7B\u578B" },
		{ AcsMriKeys_db.OBJECT_NAME,								"\u5BF9\u8C61\u540D" },
		{ AcsMriKeys_db.HIGHLIGHT_INDEX_ADVISED,					"\u7A81\u51FA\u663E\u793A\u5EFA\u8BAE\u7684\u7D22\u5F15" },
		{ AcsMriKeys_db.HIGHLIGHT_LPG,								"\u7A81\u51FA\u663E\u793A LPG" },
		{ AcsMriKeys_db.HIGHLIGHT_MQT,								"\u7A81\u51FA\u663E\u793A\u5177\u4F53\u5316\u67E5\u8BE2\u8868" },
		{ AcsMriKeys_db.REFRESH,									"\u5237\u65B0 " },
		{ AcsMriKeys_db.AUXILIARY_IO_REQUESTS, 						"\u8F85\u52A9 I/O \u8BF7\u6C42" },
		{ AcsMriKeys_db.CPU_TIME_USED, 								"\u6240\u7528\u7684 CPU \u65F6\u95F4" },
		{ AcsMriKeys_db.CURRENT_USER, 								"\u5F53\u524D\u7528\u6237" },
		{ AcsMriKeys_db.DATE_STARTED, 								"\u8D77\u59CB\u65E5\u671F" },
		{ AcsMriKeys_db.DB_CPU_TIME_USED, 							"\u7528\u4E8E DB \u7684 CPU \u65F6\u95F4" },
		{ AcsMriKeys_db.DETAILED_STATUS, 							"\u8BE6\u7EC6\u72B6\u6001" },
		{ AcsMriKeys_db.FUNCTION_TYPE, 								"\u51FD\u6570\u7C7B\u578B" },
		{ AcsMriKeys_db.INTERACTIVE_TRANSACTIONS, 					"\u4EA4\u4E92\u5F0F\u4E8B\u52A1" },
		{ AcsMriKeys_db.JOB_QUEUE_LIBRARY, 							"\u4F5C\u4E1A\u961F\u5217\u5E93" },
		{ AcsMriKeys_db.JOB_QUEUE_NAME, 							"\u4F5C\u4E1A\u961F\u5217\u540D" },
		{ AcsMriKeys_db.JOB_QUEUE_PRIORITY, 						"\u4F5C\u4E1A\u961F\u5217\u4F18\u5148\u7EA7" },
		{ AcsMriKeys_db.JOB_SUBTYPE, 								"\u5B50\u7C7B\u578B" },
		{ AcsMriKeys_db.JOB_TYPE, 									"\u7C7B\u578B" },
		{ AcsMriKeys_db.NAME, 										"\u540D\u79F0" },
		{ AcsMriKeys_db.NUMBER, 									"\u53F7\u7801" },
		{ AcsMriKeys_db.SUBSYSTEM, 									"\u5B50\u7CFB\u7EDF" },
		{ AcsMriKeys_db.RUN_PRIORITY, 								"\u8FD0\u884C\u4F18\u5148\u7EA7" },
		{ AcsMriKeys_db.SUBSYSTEM_LIBRARY, 							"\u5B50\u7CFB\u7EDF\u5E93" },
		{ AcsMriKeys_db.OUTPUT_QUEUE_PRIORITY, 						"\u8F93\u51FA\u961F\u5217\u4F18\u5148\u7EA7" },
		{ AcsMriKeys_db.SYSTEM_POOL_ID, 							"\u7CFB\u7EDF\u5B58\u50A8\u6C60\u6807\u8BC6" },
		{ AcsMriKeys_db.TOTAL_RESPONSE_TIME, 						"\u603B\u54CD\u5E94\u65F6\u95F4" },
		{ AcsMriKeys_db.USER, 										"\u7528\u6237" },
		{ AcsMriKeys_db.ALL_NAMES, 									"\u6240\u6709\u540D\u79F0" },
		{ AcsMriKeys_db.JOB_QDIRSRV,								"Qdirsrv - \u76EE\u5F55\u670D\u52A1\u5668" },
		{ AcsMriKeys_db.JOB_QRWTSRVR,								"Qrwtsrvr - DRDA/DDM \u670D\u52A1\u5668" },
		{ AcsMriKeys_db.JOB_QXDARECVR,								"Qxdarecvr - \u6269\u5C55\u52A8\u6001\u5173\u7CFB SQL Server" },
		{ AcsMriKeys_db.JOB_QYPSSRV,								"Qypssrv - \u4E2D\u592E\u7BA1\u7406\u670D\u52A1\u5668" },
		{ AcsMriKeys_db.JOB_QZDASOINIT,								"Qzdasoinit - \u6570\u636E\u5E93\u4E3B\u673A\u670D\u52A1\u5668" },
		{ AcsMriKeys_db.JOB_QSQSRVR, 								"Qsqsrvr - SQL Server" },
		{ AcsMriKeys_db.JOB_QYPSJSVR, 								"Qypsjsvr - \u4E2D\u592E\u7BA1\u7406\u670D\u52A1\u5668" },
		{ AcsMriKeys_db.ALL_USERS, 									"\u6240\u6709\u7528\u6237" },
		{ AcsMriKeys_db.ALL_NUMBERS,								"\u6240\u6709\u7F16\u53F7" },
		{ AcsMriKeys_db.FILTER_WILDCARD_LIMIT,						"\u8FC7\u6EE4\u5668\u503C\u6700\u591A\u53EF\u5305\u542B\u4E24\u4E2A\u901A\u914D\u7B26\u3002" },
		{ AcsMriKeys_db.JOB_NUMBER_FILTER_NUMERIC,					"\u4F5C\u4E1A\u53F7\u8FC7\u6EE4\u5668\u5FC5\u987B\u4E3A\u6570\u503C\u3002" },
		{ AcsMriKeys_db.JOB_STATUS_IN_TRANSITION, 					"\u5728\u8F6C\u6362\u4E2D" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_BINARY_SYNCH_IO, 			"\u7B49\u5F85\u4E8C\u8FDB\u5236\u540C\u6B65 I/O" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_COMMUNICATION_IO, 			"\u7B49\u5F85\u901A\u4FE1 I/O" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_SAVE_WHILE_ACTIVE, 			"\u5F53\u68C0\u67E5\u70B9\u6D3B\u52A8\u65F6\u7B49\u5F85\u4FDD\u5B58" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_CONDITION, 					"\u7B49\u5F85\u8C03\u8282" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_CPI_COMMUNICATIONS_CALL, 	"\u7B49\u5F85 CPI \u901A\u4FE1\u8C03\u7528" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_DEQUEUE, 					"\u7B49\u5F85\u51FA\u961F" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_DISKETTE_IO, 				"\u7B49\u5F85\u8F6F\u76D8 I/O" },
		{ AcsMriKeys_db.JOB_STATUS_DISCONNECTED, 					"\u5DF2\u6682\u6302 - \u5DF2\u65AD\u5F00" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_WORKSTATION_IO, 			"\u7B49\u5F85\u5DE5\u4F5C\u7AD9 I/O" },
		{ AcsMriKeys_db.ENDED,										"\u5DF2\u7ED3\u675F" },
		{ AcsMriKeys_db.JOB_STATUS_INELIGIBLE, 						"\u4E0D\u5408\u683C" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_END_OF_FILE, 				"\u7B49\u5F85\u6587\u4EF6\u7ED3\u675F" },
		{ AcsMriKeys_db.JOB_STATUS_ENDING, 							"\u7ED3\u675F" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_EVENT, 						"\u7B49\u5F85\u4E8B\u4EF6" },
		{ AcsMriKeys_db.JOB_STATUS_SUSPENDED, 						"\u5DF2\u6682\u6302" },
		{ AcsMriKeys_db.JOB_STATUS_SUSPENDED_SYSTEM_REQUEST, 		"\u5DF2\u6682\u6302 - \u7CFB\u7EDF\u8BF7\u6C42" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_LOCK, 						"\u7B49\u5F85\u9501" },
		{ AcsMriKeys_db.JOB_STATUS_HELD_WHILE_RUNNING, 				"\u8FD0\u884C\u65F6\u88AB\u4FDD\u6301" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_INTERSYSTEM_COMMUNICATION_IO,	"\u7B49\u5F85\u7CFB\u7EDF\u95F4\u901A\u4FE1\u6587\u4EF6 I/O" },
		{ AcsMriKeys_db.JOB_STATUS_INITIAL_THREAD_HELD, 			"\u521D\u59CB\u7EBF\u7A0B\u6302\u8D77" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_JAVA_PROGRAM, 				"\u7B49\u5F85 Java \u7A0B\u5E8F" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_MULTIPLE_FILE_IO, 			"\u7B49\u5F85\u591A\u4E2A\u6587\u4EF6 I/O" },
		{ AcsMriKeys_db.JOB_STATUS_MESSAGE_WAITING, 				"\u6D88\u606F\u7B49\u5F85" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_MUTEX, 						"\u7B49\u5F85\u4E92\u65A5" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_MIXED_FILE_IO, 				"\u7B49\u5F85\u6DF7\u5408\u8BBE\u5907\u6587\u4EF6 I/O" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_OPTICAL_IO, 				"\u7B49\u5F85\u5149\u76D8 I/O" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_OSI_COMMUNICATIONS_SUBSYSTEM, "\u6B63\u5728\u7B49\u5F85 OSI Communications Subsystem" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_PRINTER_IO, 				"\u7B49\u5F85\u6253\u5370\u673A I/O" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_REQUEST, 					"\u7B49\u5F85\u8BF7\u6C42" },
		{ AcsMriKeys_db.JOB_STATUS_RUNNING, 						"\u6B63\u5728\u8FD0\u884C" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_SELECTION, 					"\u7B49\u5F85\u9009\u62E9" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_SEMAPHORE, 					"\u7B49\u5F85\u4FE1\u53F7\u91CF" },
		{ AcsMriKeys_db.JOB_STATUS_STOPPED_SIGNAL, 					"\u88AB\u4FE1\u53F7\u505C\u6B62" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_SIGNAL, 					"\u7B49\u5F85\u4FE1\u53F7" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_SAVE_FILE, 					"\u7B49\u5F85\u4FDD\u5B58\u6587\u4EF6" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_TAPE_IO, 					"\u7B49\u5F85\u78C1\u5E26 I/O" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_THREAD, 					"\u7B49\u5F85\u7EBF\u7A0B" },
		{ AcsMriKeys_db.JOB_STATUS_WAIT_TIME_INTERVAL, 				"\u7B49\u5F85\u65F6\u95F4\u95F4\u9694" },
		{ AcsMriKeys_db.JOB_STATUS_DELAYED_SECONDS,					"\u5DF2\u5EF6\u8FDF %1$s \u79D2" },
		{ AcsMriKeys_db.JOB_STATUS_DELAYED_UNTIL,					"\u5DF2\u5EF6\u8FDF\u5230 %1$s" },
		{ AcsMriKeys_db.COMMAND,									"\u547D\u4EE4" },
		{ AcsMriKeys_db.DELAY_JOB,									"\u5EF6\u8FDF\u4F5C\u4E1A\uFF08DLYJOB\uFF09" },
		{ AcsMriKeys_db.TRANSFER_GROUP_JOB,							"\u4F20\u9001\u7EC4\u4F5C\u4E1A\uFF08TFRGRPJOB\uFF09" },
		{ AcsMriKeys_db.REBUILDING_INDEX, 							"\u6B63\u5728\u91CD\u5EFA\u7D22\u5F15\uFF08\u8BBF\u95EE\u8DEF\u5F84\uFF09" },
		{ AcsMriKeys_db.WORKSTATION_IO, 							"\u5DE5\u4F5C\u7AD9 I/O" },
		{ AcsMriKeys_db.LOG, 										"\u4F5C\u4E1A\u8BB0\u5F55" },
		{ AcsMriKeys_db.SYSTEM_MENU, 								"\u7CFB\u7EDF\u83DC\u5355" },
		{ AcsMriKeys_db.MULTIPLE_REQUESTER_TERMINAL, 				"\u591A\u8BF7\u6C42\u8005\u7EC8\u7AEF\uFF08MRT\uFF09" },
		{ AcsMriKeys_db.PROGRAM, 									"\u7A0B\u5E8F" },
		{ AcsMriKeys_db.SPECIAL, 									"\u7279\u6B8A" },
		{ AcsMriKeys_db.IMMEDIATE, 									"\u7ACB\u5373" },
		{ AcsMriKeys_db.PROCEDURE_START_REQUEST, 					"\u8FC7\u7A0B\u542F\u52A8\u8BF7\u6C42" },
		{ AcsMriKeys_db.MACHINE_SERVER, 							"\u673A\u5668\u670D\u52A1\u5668" },
		{ AcsMriKeys_db.PRESTART, 									"\u9884\u542F\u52A8" },
		{ AcsMriKeys_db.PRINT_DRIVER, 								"\u6253\u5370\u9A71\u52A8\u7A0B\u5E8F" },
		{ AcsMriKeys_db.ALTERNATE_SPOOL_USER,						"\u5907\u7528\u5047\u8131\u673A\u7528\u6237" },
		{ AcsMriKeys_db.AUTOSTART, 									"\u81EA\u52A8\u542F\u52A8" },
		{ AcsMriKeys_db.BATCH, 										"\u6279\u5904\u7406" },
		{ AcsMriKeys_db.INTERACTIVE, 								"\u4EA4\u4E92\u5F0F" },
		{ AcsMriKeys_db.SYSTEM, 									"\u7CFB\u7EDF" },
		{ AcsMriKeys_db.SUBSYSTEM_MONITOR, 							"\u5B50\u7CFB\u7EDF\u76D1\u89C6\u5668" },
		{ AcsMriKeys_db.SPOOLED_READER, 							"\u5047\u8131\u673A\u9605\u8BFB\u5668" },
		{ AcsMriKeys_db.SPOOLED_WRITER, 							"\u5047\u8131\u673A\u5199\u7A0B\u5E8F" },
		{ AcsMriKeys_db.SYSTEM_SCPF, 								"\u7CFB\u7EDF\uFF08SCPF\uFF09" },
		{ AcsMriKeys_db.ERROR,										"\u9519\u8BEF" },
		{ AcsMriKeys_db.EXCEPTION, 									"\u5F02\u5E38" },

		{ AcsMriKeys_db.RETRIEVING_LIST_FROM_SYSTEM,				"\u6B63\u5728\u68C0\u7D22\u7CFB\u7EDF\u4E2D\u7684\u5217\u8868..." },

		{ AcsMriKeys_db.COMPLETE_NO_RESULTS,						"\u5B8C\u6210 - \u65E0\u7ED3\u679C" },
		{ AcsMriKeys_db.COMPLETE_FILTERED,							"\u5B8C\u6210 - \u5DF2\u8FC7\u6EE4\u7684\u7ED3\u679C" },
		{ AcsMriKeys_db.COMPLETE,									"\u5B8C\u6210" },
		{ AcsMriKeys_db.INCOMPLETE,									"\u672A\u5B8C\u6210" },
		{ AcsMriKeys_db.HIDE_FILTERS,								"\u9690\u85CF\u8FC7\u6EE4\u5668" },
		{ AcsMriKeys_db.FILTERS,									"\u8FC7\u6EE4\u5668" },
		{ AcsMriKeys_db.SHOW_FILTERS,								"\u663E\u793A\u8FC7\u6EE4\u5668" },
		{ AcsMriKeys_db.JOB_NAME,									"\u4F5C\u4E1A\u540D" },
		{ AcsMriKeys_db.JOB_USER,									"\u4F5C\u4E1A\u7528\u6237" },
		{ AcsMriKeys_db.JOB_NUMBER,									"\u4F5C\u4E1A\u53F7" },
		{ AcsMriKeys_db.CURRENT_USER_NUMBER,						"\u5F53\u524D\u7528\u6237" },
		{ AcsMriKeys_db.BROWSE,										"\u6D4F\u89C8..." },
		{ AcsMriKeys_db.APPLY,										"\u5E94\u7528" },
		{ AcsMriKeys_db.SQL_STATEMENT_AND_DETAILS,					"SQL \u8BED\u53E5\u548C\u8BE6\u7EC6\u4FE1\u606F" },
		{ AcsMriKeys_db.COLUMNS_AVAILABLE_FOR_DISPLAY_NAME,			"\u53EF\u663E\u793A\u7684\u5217" },
		{ AcsMriKeys_db.SELECT_COLUMNS,								"\u9009\u62E9\u5217" },
		{ AcsMriKeys_db.ADD_BEFORE,									"\u6DFB\u52A0\u5728\u524D\u9762 -->" },
		{ AcsMriKeys_db.ADD_AFTER,									"\u6DFB\u52A0\u5728\u540E\u9762 -->" },
		{ AcsMriKeys_db.REMOVE,										"\u9664\u53BB <--" },
		{ AcsMriKeys_db.MOVE_DOWN,									"\u4E0B\u79FB" },
		{ AcsMriKeys_db.MOVE_UP,									"\u4E0A\u79FB" },
		{ AcsMriKeys_db.BROWSE_USERS,								"\u6D4F\u89C8\u7528\u6237" },
		{ AcsMriKeys_db.STATUS_RETRIEVING_RESULTS,					"\u6B63\u5728\u68C0\u7D22\u7CFB\u7EDF\u4E2D\u7684\u5217\u8868..." },
		{ AcsMriKeys_db.STATUS_CLICK_APPLY,							"\u5355\u51FB\u201C\u5E94\u7528\u201D\u6216\u201C\u5237\u65B0\u201D\u4EE5\u88C5\u5165\u5217\u8868" },
		{ AcsMriKeys_db.COMPLETE_FAILED,							"\u5B8C\u6210 - \u672A\u80FD\u68C0\u7D22\u7ED3\u679C\u3002\u8BF7\u53C2\u9605\u4F5C\u4E1A\u8BB0\u5F55" },
		{ AcsMriKeys_db.SHOW_DETAILS,								"\u663E\u793A\u8BE6\u7EC6\u4FE1\u606F" },
		{ AcsMriKeys_db.END_JOB,									"\u7ED3\u675F\u4F5C\u4E1A..." },
		{ AcsMriKeys_db.END_JOB_PROMPT,								"\u786E\u5B9A\u8981\u7ACB\u5373\u7ED3\u675F\u4F5C\u4E1A %1$s \u5417\uFF1F\r\n\r\n\u6CE8\u610F\uFF1A\u8981\u6307\u5B9A\u5176\u4ED6\u9009\u9879\uFF0C\u8BF7\u4F7F\u7528 Navigator for i\u3002" },
		{ AcsMriKeys_db.JOB_ENDED_SUCCESSFULLY,						"\u4F5C\u4E1A\u5DF2\u6210\u529F\u7ED3\u675F" },
		{ AcsMriKeys_db.STATEMENT_TEXT_DO_NOT_DISPLAY,				"\u8BED\u53E5\u6587\u672C\u4E0D\u663E\u793A" },

		{ AcsMriKeys_db.CURSQL_QUALIFIED_JOB_NAME,					"\u4F5C\u4E1A" },
		{ AcsMriKeys_db.CURSQL_SERVER_MODE_CONNECTING_JOB,			"\u670D\u52A1\u5668\u65B9\u5F0F\u8FDE\u63A5\u4F5C\u4E1A" },
		{ AcsMriKeys_db.CURSQL_SERVER_MODE_CONNECTED_THREAD,		"\u670D\u52A1\u5668\u65B9\u5F0F\u8FDE\u63A5\u7EBF\u7A0B" },
		{ AcsMriKeys_db.CURSQL_RETRIEVAL_TIME,						"\u68C0\u7D22 SQL \u4FE1\u606F\u65F6\u7684\u65F6\u95F4" },

		{ AcsMriKeys_db.CURSQL_HEADING_ENVIRONMENT,					"\u73AF\u5883" },
		{ AcsMriKeys_db.CURSQL_DATABASE_NAME,						"\u5173\u7CFB\u6570\u636E\u5E93" },
		{ AcsMriKeys_db.CURSQL_QUERY_OPTIONS_SCHEMA,				"\u67E5\u8BE2\u9009\u9879\u6A21\u5F0F" },
		{ AcsMriKeys_db.CURSQL_INTERFACE_TYPE,						"\u63A5\u53E3\u7C7B\u578B" },
		{ AcsMriKeys_db.CURSQL_INTERFACE_NAME,						"\u63A5\u53E3\u540D" },
		{ AcsMriKeys_db.CURSQL_INTERFACE_LEVEL,						"\u63A5\u53E3\u7248\u672C" },
		{ AcsMriKeys_db.CURSQL_CLIENT_USER,							"\u5BA2\u6237\u673A\u7528\u6237" },
		{ AcsMriKeys_db.CURSQL_CLIENT_ACCOUNTING_STRING,			"\u5BA2\u6237\u673A\u8BB0\u5E10\u5B57\u7B26\u4E32" },
		{ AcsMriKeys_db.CURSQL_CLIENT_APPLICATION,					"\u5BA2\u6237\u673A\u5E94\u7528\u7A0B\u5E8F" },
		{ AcsMriKeys_db.CURSQL_CLIENT_PROGRAM,						"\u5BA2\u6237\u673A\u7A0B\u5E8F" },
		{ AcsMriKeys_db.CURSQL_CLIENT_WORKSTATION,					"\u5BA2\u6237\u673A\u5DE5\u4F5C\u7AD9" },
		{ AcsMriKeys_db.CURSQL_CLIENT_IPV4_ADDRESS,					"\u5BA2\u6237\u673A IP \u5730\u5740\uFF08IPv4\uFF09" },
		{ AcsMriKeys_db.CURSQL_CLIENT_IPV6_ADDRESS,					"\u5BA2\u6237\u673A IP \u5730\u5740\uFF08IPv6\uFF09" },
		{ AcsMriKeys_db.CURSQL_LOCAL_PORT,							"\u672C\u5730\u7AEF\u53E3" },
		{ AcsMriKeys_db.CURSQL_CLIENT_PORT,							"\u5BA2\u6237\u673A\u7AEF\u53E3" },
		{ AcsMriKeys_db.CURSQL_CLIENT_HOST_NAME,					"\u5BA2\u6237\u673A\u4E3B\u673A\u540D" },

		{ AcsMriKeys_db.CURSQL_HEADING_STATEMENT,					"\u8BED\u53E5" },
		{ AcsMriKeys_db.CURSQL_STATEMENT_STATUS,					"\u8BED\u53E5\u72B6\u6001" },
		{ AcsMriKeys_db.CURSQL_STATEMENT_NAME,						"\u8BED\u53E5\u540D\u79F0" },
		{ AcsMriKeys_db.CURSQL_STATEMENT_TIMESTAMP_START,			"\u8BED\u53E5\u7684\u5F00\u59CB\u65F6\u95F4" },
		{ AcsMriKeys_db.CURSQL_STATEMENT_CCSID,						"\u8BED\u53E5 CCSID" },
		{ AcsMriKeys_db.CURSQL_STATEMENT_LENGTH,					"\u8BED\u53E5\u957F\u5EA6" },
		{ AcsMriKeys_db.CURSQL_ROUTINE_NAME, 						"\u4F8B\u7A0B\u540D\u79F0" },
		{ AcsMriKeys_db.CURSQL_ROUTINE_SCHEMA, 						"\u4F8B\u7A0B\u6A21\u5F0F" },
		{ AcsMriKeys_db.CURSQL_ROUTINE_TYPE, 						"\u4F8B\u7A0B\u7C7B\u578B" },

		{ AcsMriKeys_db.CURSQL_HEADING_RESOURCE, 					"\u8D44\u6E90" },
		{ AcsMriKeys_db.CURSQL_OPEN_CURSORS, 						"\u6253\u5F00 SQL \u6E38\u6807" },
		{ AcsMriKeys_db.CURSQL_PSEUDO_CLOSED_CURSORS, 				"\u4F2A\u5173\u95ED SQL \u6E38\u6807" },
		{ AcsMriKeys_db.CURSQL_CURRENT_LOB_LOCATOR_COUNT, 			"LOB \u5B9A\u4F4D\u5668\u8BA1\u6570" },
		{ AcsMriKeys_db.CURSQL_CURRENT_DESCRIPTOR_COUNT, 			"\u63CF\u8FF0\u7B26\u8BA1\u6570" },
		{ AcsMriKeys_db.CURSQL_CURRENT_CLI_HANDLE_COUNT, 			"CLI \u53E5\u67C4\u8BA1\u6570" },
		{ AcsMriKeys_db.CURSQL_FULL_OPEN_CURSORS, 					"\u5168\u6253\u5F00 SQL \u6E38\u6807\uFF08\u7D2F\u8BA1\uFF09" },
		{ AcsMriKeys_db.CURSQL_PSUEDO_OPEN_CURSORS, 				"\u4F2A\u6253\u5F00 SQL \u6E38\u6807\uFF08\u7D2F\u8BA1\uFF09" },
		{ AcsMriKeys_db.CURSQL_SQL_ACTIVATION_GROUP_COUNT,			"\u6FC0\u6D3B\u7EC4\u8BA1\u6570\uFF08\u7D2F\u8BA1\uFF09" },
		{ AcsMriKeys_db.CURSQL_AVAILABLE_RESULT_SETS_COUNT,			"\u53EF\u7528\u7ED3\u679C\u96C6" },
		{ AcsMriKeys_db.CURSQL_UNCLAIMED_RESULT_SETS_COUNT,			"\u672A\u58F0\u660E\u7684\u7ED3\u679C\u96C6\u6570\uFF08\u7D2F\u8BA1\uFF09" },

		{ AcsMriKeys_db.CURSQL_HEADING_OBJECT,						"\u5BF9\u8C61" },
		{ AcsMriKeys_db.CURSQL_OBJECT_NAME,							"\u5BF9\u8C61\u540D" },
		{ AcsMriKeys_db.CURSQL_OBJECT_TYPE,							"\u5BF9\u8C61\u7C7B\u578B" },


		{ AcsMriKeys_db.INTERFACE_NAME_CA400_WIN32,					"IBM System i Access for Windows" },
		{ AcsMriKeys_db.INTERFACE_NAME_ODBC_WIN64,					"IBM System i Access for Windows 64 \u4F4D" },
		{ AcsMriKeys_db.INTERFACE_NAME_LINUX32,						"IBM System i Access for Linux" },
		{ AcsMriKeys_db.INTERFACE_NAME_LINUX64,						"IBM System i Access for Linux 64 \u4F4D" },
		{ AcsMriKeys_db.INTERFACE_TYPE_IBMDA400,					"IBMDA400 OLE DB \u63D0\u4F9B\u7A0B\u5E8F" },
		{ AcsMriKeys_db.INTERFACE_TYPE_IBMDASQL,					"IBMDASQL OLE DB \u63D0\u4F9B\u7A0B\u5E8F" },
		{ AcsMriKeys_db.INTERFACE_TYPE_IBMDARLA,					"IBMDARLA OLE DB \u63D0\u4F9B\u7A0B\u5E8F" },
		{ AcsMriKeys_db.INTERFACE_TYPE_DOT_NET,						".NET \u63D0\u4F9B\u7A0B\u5E8F" },
		{ AcsMriKeys_db.INTERFACE_NAME_JAVA_DEV_KIT,   				"IBM Developer Kit for Java JDBC \u9A71\u52A8\u7A0B\u5E8F" },
		{ AcsMriKeys_db.INTERFACE_NAME_JAVA_TOOLBOX,				"IBM Toolbox for Java" },	
		{ AcsMriKeys_db.INTERFACE_NAME_XDA, 						"\u6269\u5C55\u6570\u636E\u8BBF\u95EE" },
		{ AcsMriKeys_db.INTERFACE_LEVEL_VRM_SP_SP,					"V%1$sR%2$sM%3$s JDBC PTF %4$s CLI PTF %5$s" },
		{ AcsMriKeys_db.INTERFACE_LEVEL_VR_FIXPACK,					"V%1$sR%2$s FP %3$s" },
		{ AcsMriKeys_db.INTERFACE_LEVEL_VRM_SP,						"V%1$sR%2$sM%3$s Service Pack %4$s" },
		{ AcsMriKeys_db.INTERFACE_LEVEL_VRM_PT,						"V%1$sR%2$sM%3$s PTF %4$s" },

		/* Statement states */
		{ AcsMriKeys_db.CURRENTLY_RUNNING,							"\u5F53\u524D\u6B63\u5728\u8FD0\u884C" },
		{ AcsMriKeys_db.COMPLETED,									"\u5DF2\u5B8C\u6210" },
		{ AcsMriKeys_db.SERVICE_PROGRAM,							"\u670D\u52A1\u7A0B\u5E8F" },

		{ AcsMriKeys_db.DETAIL_COLUMN_HEADING,						"\u8BE6\u7EC6\u4FE1\u606F" },
		{ AcsMriKeys_db.VALUE_COLUMN_HEADING,						"\u503C" },
		{ AcsMriKeys_db.NO_STATEMENT_AVAILABLE,						"\u65E0\u8BED\u53E5\u53EF\u7528" },
		{ AcsMriKeys_db.SQL_DETAILS_FOR_JOB,						"\u4F5C\u4E1A\u7684 SQL \u8BE6\u7EC6\u4FE1\u606F - %1$s"},
		{ AcsMriKeys_db.NO_SQL_FOUND_IN_CURRENT_JOB,				"\u6240\u9009\u4F5C\u4E1A\u4E0D\u5305\u542B\u8FD0\u884C Visual Explain "+
																	  "\u6240\u9700\u7684\u4FE1\u606F\u3002\u53EF\u80FD\u8BE5\u8BED\u53E5\u4E0D\u662F\u67E5\u8BE2\uFF0C"+
																	  "\u8BE5\u67E5\u8BE2\u5DF2\u8FD0\u884C\u5B8C\u6BD5\u6216\u8005\u67E5\u8BE2\u4F18\u5316\u5668\u5728"+
																	  "\u8FD0\u884C\u65F6\u6CA1\u6709\u5FC5\u9700\u7684\u4FE1\u606F\u6765\u8BF4\u660E\u8BE5\u67E5\u8BE2\u3002"},

		/* Find */
		{ AcsMriKeys_db.NO_HITS_FOUND,								"\u627E\u4E0D\u5230\u201C%1$s\u201D\u7684\u5339\u914D\u9879" },

		{ AcsMriKeys_db.FOUND_HITS_OUT_OF_MANY,						"\u5728 %2$s \u4E2A\u8282\u70B9\u4E2D\u627E\u5230\u4E86\u201C%3$s\u201D"+
																	"\u7684 %1$s \u4E2A\u5339\u914D\u9879" },
		{ AcsMriKeys_db.FOUND_HITS_OUT_OF_ONE,						"\u5728 %2$s \u4E2A\u8282\u70B9\u4E2D\u627E\u5230\u4E86\u201C%3$s\u201D"+
																	"\u7684 %1$s \u4E2A\u5339\u914D\u9879" },
		{ AcsMriKeys_db.FOUND_HIT_OUT_OF_MANY,						"\u5728 %2$s \u4E2A\u8282\u70B9\u4E2D\u627E\u5230\u4E86\u201C%3$s\u201D"+
																	"\u7684 %1$s \u4E2A\u5339\u914D\u9879" },
		{ AcsMriKeys_db.FOUND_HIT_OUT_OF_ONE,						"\u5728 %2$s \u4E2A\u8282\u70B9\u4E2D\u627E\u5230\u4E86\u201C%3$s\u201D"+
																	"\u7684 %1$s \u4E2A\u5339\u914D\u9879" },
		{ AcsMriKeys_db.SEARCHING,									"\u6B63\u5728\u641C\u7D22..." },
		{ AcsMriKeys_db.SEARCH_TIP,									"\u641C\u7D22\u8303\u56F4\u5305\u62EC\u5C5E\u6027\u8868\u3002\u5355\u51FB Enter \u952E\u5C06\u5BF9\u5339\u914D\u9879\u8FDB\u884C\u8FED\u4EE3\u3002" },

		/**
		 * Tooltips
		 */
		{ AcsMriKeys_db.INCREASE_HORIZONTAL_SPACE,					"\u589E\u5927\u56FE\u6807\u4E4B\u95F4\u7684\u6C34\u5E73\u95F4\u9694" },
		{ AcsMriKeys_db.DECREASE_HORIZONTAL_SPACE,					"\u7F29\u5C0F\u56FE\u6807\u4E4B\u95F4\u7684\u6C34\u5E73\u95F4\u9694" },
		{ AcsMriKeys_db.INCREASE_VERTICAL_SPACE,					"\u589E\u5927\u56FE\u6807\u4E4B\u95F4\u7684\u5782\u76F4\u95F4\u9694" },
		{ AcsMriKeys_db.DECREASE_VERTICAL_SPACE,					"\u7F29\u5C0F\u56FE\u6807\u4E4B\u95F4\u7684\u5782\u76F4\u95F4\u9694" },
		{ AcsMriKeys_db.DISPLAY_LABELS_BY_TIME,						"\u663E\u793A\u7BAD\u5934\u4E0A\u7528\u6765\u663E\u793A\u5904\u7406\u65F6\u95F4\u7684\u6807\u53F7" },
		{ AcsMriKeys_db.DISPLAY_LABELS_BY_EST_ROWS,					"\u663E\u793A\u7BAD\u5934\u4E0A\u7528\u6765\u663E\u793A\u6240\u9009\u884C\u6570\u7684\u6807\u53F7" },
		{ AcsMriKeys_db.DISPLAY_LABELS_BY_SMP,						"\u5728\u7BAD\u5934\u4E0A\u663E\u793A\u6807\u7B7E\uFF0C\u8FD9\u4E9B\u6807\u7B7E\u663E\u793A\u4E86\u4F7F\u7528\u7684\u591A\u5904\u7406\u7B49\u7EA7" },
		{ AcsMriKeys_db.HIDE_ARRAW_LABELS,							"\u9690\u85CF\u7BAD\u5934\u6807\u53F7" },
		{ AcsMriKeys_db.DISPLAY_LABELS_BY_ICON_TYPE,				"\u5728\u56FE\u6807\u4E0A\u663E\u793A\u7528\u4E8E\u663E\u793A\u56FE\u6807\u7C7B\u578B\u7684\u6807\u53F7" },
		{ AcsMriKeys_db.DISPLAY_LABELS_BY_OBJECT_NAME,				"\u5728\u56FE\u6807\u4E0A\u663E\u793A\u7528\u4E8E\u663E\u793A\u5BF9\u8C61\u540D\u7684\u6807\u53F7" },
		{ AcsMriKeys_db.HIGHLIGHT_BY_PROCESSING_TIME,				"\u7A81\u51FA\u663E\u793A\u4F30\u8BA1\u5904\u7406\u65F6\u95F4\u6700\u957F\u7684\u56FE\u6807" },
		{ AcsMriKeys_db.HIGHLIGHT_BY_SEL_ROWS,						"\u7A81\u51FA\u663E\u793A\u4F30\u8BA1\u6240\u9009\u884C\u6570\u6700\u591A\u7684\u56FE\u6807" },
		{ AcsMriKeys_db.HIGHLIGHT_BY_ACT_ROWS,						"\u7A81\u51FA\u663E\u793A\u5B9E\u9645\u6240\u9009\u884C\u6570\u6700\u591A\u7684\u56FE\u6807" },
		{ AcsMriKeys_db.HIGHLIGHT_BY_INDEX,							"\u7A81\u51FA\u663E\u793A\u5EFA\u8BAE\u5728\u6B64\u8FDB\u884C\u7D22\u5F15\u521B\u5EFA\u7684\u56FE\u6807" },
		{ AcsMriKeys_db.HIGHLIGHT_BY_LPG,							"\u7A81\u51FA\u663E\u793A\u4EE5\u524D\u4ECE\u8FDE\u63A5\u67E5\u8BE2\u5E94\u7528\u4E86\u8C13\u8BCD\u7684\u56FE\u6807" },

		{ AcsMriKeys_db.ADVISOR,									"\u987E\u95EE\u7A0B\u5E8F" },
		{ AcsMriKeys_db.DISPLAY_QUERY_ENVIRONMENT,					"\u663E\u793A\u67E5\u8BE2\u73AF\u5883" },
		{ AcsMriKeys_db.REQUEST_NEW_PLAN,							"\u8BF7\u6C42\u65B0\u8BA1\u5212" },

		/**
		 * Error messages
		 */
		{ AcsMriKeys_db.IGNORE_CASE,								"\u5FFD\u7565\u5927\u5C0F\u5199" },
		{ AcsMriKeys_db.EXPECTED_SEMICOLON,							"\u539F\u5E94\u4E3A\u5206\u53F7" },
		{ AcsMriKeys_db.UNEXPECTED_EMPTY_BLOCKSTACK,				"\u5757\u5806\u79EF\u610F\u5916\u4E3A\u7A7A" },
		{ AcsMriKeys_db.UNEXPECTED_END_OF_INPUT,					"\u5728\u671F\u671B\u503C\u4E4B\u524D\u5230\u8FBE\u8F93\u5165\u672B\u5C3E" },
		{ AcsMriKeys_db.UNEXPECTED_LABEL,							"\u6B64 %1$s \u8BED\u53E5\u4F3C\u4E4E\u5177\u6709\u6807\u53F7\uFF0C\u4F46\u4E0D\u652F\u6301\u6807\u53F7" },
		{ AcsMriKeys_db.UNEXPECTED_TOKEN,							"\u5F02\u5E38\u6807\u8BB0\u201C%1$s\u201D\uFF0C\u671F\u671B\u201C%2$s\u201D" },
		{ AcsMriKeys_db.PARSE_EXCEPTION_MESSAGE,					"\u7B2C %2$d \u884C\u51FA\u73B0 %1$s\uFF0C\u5728\u7B2C %3$d \u5217\u7ED3\u675F" },

		{ AcsMriKeys_db.N_BYTES,									"%1$s \u5B57\u8282" },
		{ AcsMriKeys_db.N_KB,										"%1$s KB" },
		{ AcsMriKeys_db.N_MB,										"%1$s MB" },
		{ AcsMriKeys_db.N_GB,										"%1$s GB" },
		{ AcsMriKeys_db.N_TB,										"%1$s TB" },
		{ AcsMriKeys_db.N_PB,										"%1$s PB" },
		{ AcsMriKeys_db.N_EB,										"%1$s EB" },

		/**
		 * Parse error for an unexpected string
		 */
		{ AcsMriKeys_db.PARSEEXC_UNEXP1,							"\u7B2C %2$d \u884C\u51FA\u73B0\u610F\u5916\u5B57\u7B26\u4E32 %1$s\uFF0C\u5728\u7B2C %3$d \u5217\u7ED3\u675F" },

		/**
		 * JDBC properties
		 */

		{ AcsMriKeys_db.JDBC_SYSTEM_TAB,							"\u7CFB\u7EDF" },
		{ AcsMriKeys_db.JDBC_FORMAT_TAB,							"\u683C\u5F0F" },
		{ AcsMriKeys_db.JDBC_PACKAGE_TAB,							"\u7A0B\u5E8F\u5305" },
		{ AcsMriKeys_db.JDBC_PERFORMANCE_TAB,						"\u6027\u80FD" },
		{ AcsMriKeys_db.JDBC_LANGUAGE_TAB,							"\u8BED\u8A00" },
		{ AcsMriKeys_db.JDBC_TRANSLATION_TAB,						"\u8F6C\u6362" },
		{ AcsMriKeys_db.JDBC_OTHER_TAB,								"\u5176\u4ED6" },
		{ AcsMriKeys_db.JDBC_RESTORE_DEFAULTS,						"\u6062\u590D\u7F3A\u7701\u503C" },
		{ AcsMriKeys_db.JDBC_MSG_CONFIRM_RESTORE2DEFT,				"\u786E\u5B9A\u8981\u5C06\u6240\u6709 JDBC \u8BBE\u7F6E\u6062\u590D\u81F3\u7F3A\u7701\u503C\u5417\uFF1F" },

		{ AcsMriKeys_db.JDBC_LANG_AFR,								"\u5357\u975E\u8377\u5170\u8BED (afr)" },
		{ AcsMriKeys_db.JDBC_LANG_SQI,								"\u963F\u5C14\u5DF4\u5C3C\u4E9A\u8BED (sqi)" },
		{ AcsMriKeys_db.JDBC_LANG_ARA,								"\u963F\u62C9\u4F2F\u8BED (ara)" },
		{ AcsMriKeys_db.JDBC_LANG_NLB,								"\u6BD4\u5229\u65F6\u8377\u5170\u8BED (nlb)" },
		{ AcsMriKeys_db.JDBC_LANG_FRB,								"\u6BD4\u5229\u65F6\u6CD5\u8BED (frb)" },
		{ AcsMriKeys_db.JDBC_LANG_ENB,								"\u6BD4\u5229\u65F6\u82F1\u8BED (enb)" },
		{ AcsMriKeys_db.JDBC_LANG_PTB,								"\u5DF4\u897F\u8461\u8404\u7259 (ptb)" },
		{ AcsMriKeys_db.JDBC_LANG_BGR,								"\u4FDD\u52A0\u5229\u4E9A\u8BED (bgr)" },
		{ AcsMriKeys_db.JDBC_LANG_BEL,								"\u767D\u4FC4\u7F57\u65AF\u8BED (bel)" },
		{ AcsMriKeys_db.JDBC_LANG_FRC,								"\u52A0\u62FF\u5927\u6CD5\u8BED (frc)" },
		{ AcsMriKeys_db.JDBC_LANG_CAT,								"\u52A0\u6CF0\u7F57\u5C3C\u4E9A\u8BED (cat)" },
		{ AcsMriKeys_db.JDBC_LANG_HRV,								"\u514B\u7F57\u5730\u4E9A\u8BED (hrv)" },
		{ AcsMriKeys_db.JDBC_LANG_CSY,								"\u6377\u514B\u8BED (csy)" },
		{ AcsMriKeys_db.JDBC_LANG_DAN,								"\u4E39\u9EA6\u8BED (dan)" },
		{ AcsMriKeys_db.JDBC_LANG_NLD,								"\u8377\u5170\u8BED (nld)" },
		{ AcsMriKeys_db.JDBC_LANG_ENA,								"\u82F1\u8BED\uFF08\u6FB3\u5927\u5229\u4E9A\uFF09(ena)" },
		{ AcsMriKeys_db.JDBC_LANG_ENG,								"\u82F1\u8BED\uFF08\u82F1\u56FD\uFF09(eng)" },
		{ AcsMriKeys_db.JDBC_LANG_ENU,								"\u82F1\u8BED\uFF08\u7F8E\u56FD\uFF09(enu)" },
		{ AcsMriKeys_db.JDBC_LANG_ENP,								"\u82F1\u8BED\u5927\u5199 (enp)" },
		{ AcsMriKeys_db.JDBC_LANG_EST,								"\u7231\u6C99\u5C3C\u4E9A\u8BED (est)" },
		{ AcsMriKeys_db.JDBC_LANG_FAR,								"\u6CD5\u5C14\u897F\u8BED (far)" },
		{ AcsMriKeys_db.JDBC_LANG_FIN,								"\u82AC\u5170\u8BED (fin)" },
		{ AcsMriKeys_db.JDBC_LANG_FRA,								"\u6CD5\u8BED (fra)" },
		{ AcsMriKeys_db.JDBC_LANG_DEU,								"\u5FB7\u8BED (deu)" },
		{ AcsMriKeys_db.JDBC_LANG_ELL,								"\u5E0C\u814A\u8BED (ell)" },
		{ AcsMriKeys_db.JDBC_LANG_HEB,								"\u5E0C\u4F2F\u83B1\u8BED (heb)" },
		{ AcsMriKeys_db.JDBC_LANG_HUN,								"\u5308\u7259\u5229\u8BED (hun)" },
		{ AcsMriKeys_db.JDBC_LANG_ISL,								"\u51B0\u5C9B\u8BED (isl)" },
		{ AcsMriKeys_db.JDBC_LANG_GAE,								"\u7231\u5C14\u5170\u76D6\u5C14\u8BED (gae)" },
		{ AcsMriKeys_db.JDBC_LANG_ITA,								"\u610F\u5927\u5229\u8BED (ita)" },
		{ AcsMriKeys_db.JDBC_LANG_JPN,								"\u65E5\u8BED\u7247\u5047\u540D (jpn)" },
		{ AcsMriKeys_db.JDBC_LANG_KOR,								"\u97E9\u56FD\u8BED (kor)" },
		{ AcsMriKeys_db.JDBC_LANG_LAO,								"\u8001\u631D\u8BED (lao)" },
		{ AcsMriKeys_db.JDBC_LANG_LVA,								"\u62C9\u8131\u7EF4\u4E9A\u8BED (lva)" },
		{ AcsMriKeys_db.JDBC_LANG_LTU,								"\u7ACB\u9676\u5B9B\u8BED (ltu)" },
		{ AcsMriKeys_db.JDBC_LANG_MKD,								"\u9A6C\u5176\u987F\u8BED (mkd)" },
		{ AcsMriKeys_db.JDBC_LANG_NOR,								"\u632A\u5A01 - \u5DF4\u514B\u6469\u5C14\u8BED (nor)" },
		{ AcsMriKeys_db.JDBC_LANG_NON,								"\u632A\u5A01 - \u5C3C\u8BFA\u65AF\u514B\u8BED (non)" },
		{ AcsMriKeys_db.JDBC_LANG_PLK,								"\u6CE2\u5170\u8BED (plk)" },
		{ AcsMriKeys_db.JDBC_LANG_PTG,								"\u8461\u8404\u7259\u8BED (ptg)" },
		{ AcsMriKeys_db.JDBC_LANG_RMS,								"\u62C9\u6258-\u7F57\u66FC\u8BED (rms)" },
		{ AcsMriKeys_db.JDBC_LANG_ROM,								"\u7F57\u9A6C\u5C3C\u4E9A\u8BED (rom)" },
		{ AcsMriKeys_db.JDBC_LANG_RUS,								"\u4FC4\u8BED (rus)" },
		{ AcsMriKeys_db.JDBC_LANG_SRB,								"\u585E\u5C14\u7EF4\u4E9A\u897F\u91CC\u5C14\u8BED (srb)" },
		{ AcsMriKeys_db.JDBC_LANG_SRL,								"\u585E\u5C14\u7EF4\u4E9A\u62C9\u4E01\u8BED (srl)" },
		{ AcsMriKeys_db.JDBC_LANG_CHS,								"\u7B80\u4F53\u4E2D\u6587 (chs)" },
		{ AcsMriKeys_db.JDBC_LANG_SKY,								"\u65AF\u6D1B\u4F10\u514B\u8BED  (sky)" },
		{ AcsMriKeys_db.JDBC_LANG_SLO,								"\u65AF\u6D1B\u6587\u5C3C\u4E9A\u8BED (slo)" },
		{ AcsMriKeys_db.JDBC_LANG_ESP,								"\u897F\u73ED\u7259\u8BED (esp)" },
		{ AcsMriKeys_db.JDBC_LANG_SVE,								"\u745E\u5178\u8BED (sve)" },
		{ AcsMriKeys_db.JDBC_LANG_FRS,								"\u745E\u58EB\u6CD5\u8BED (frs)" },
		{ AcsMriKeys_db.JDBC_LANG_DES,								"\u745E\u58EB\u5FB7\u8BED (des)" },
		{ AcsMriKeys_db.JDBC_LANG_ITS,								"\u745E\u58EB\u610F\u5927\u5229\u8BED (its)" },
		{ AcsMriKeys_db.JDBC_LANG_THA,								"\u6CF0\u56FD\u8BED (tha)" },
		{ AcsMriKeys_db.JDBC_LANG_CHT,								"\u7E41\u4F53\u4E2D\u6587 (cht)" },
		{ AcsMriKeys_db.JDBC_LANG_TRK,								"\u571F\u8033\u5176\u8BED (trk)" },
		{ AcsMriKeys_db.JDBC_LANG_UKR,								"\u4E4C\u514B\u5170\u8BED (ukr)" },
		{ AcsMriKeys_db.JDBC_LANG_URD,								"\u4E4C\u5C14\u90FD\u8BED (urd)" },
		{ AcsMriKeys_db.JDBC_LANG_VIE,								"\u8D8A\u5357\u8BED (vie)" },
		{ AcsMriKeys_db.JDBC_LANG_SORT_NONE,						"\u65E0\uFF08\u6309\u5341\u516D\u8FDB\u5236\u503C\u6392\u5E8F\uFF09" },
		{ AcsMriKeys_db.JDBC_LANG_SORT_SHAREDWT,					"\u5171\u4EAB\u6743\u91CD\u8868" },
		{ AcsMriKeys_db.JDBC_LANG_SORT_UNIQUEWT,					"\u552F\u4E00\u6743\u91CD\u8868" },
		{ AcsMriKeys_db.JDBC_LANG_SORTSEQ_TABLE,					"\u6392\u5E8F\u987A\u5E8F\u8868\uFF1A" },
		{ AcsMriKeys_db.JDBC_LANG_LANGID,							"\u8BED\u8A00\u6807\u8BC6\uFF1A" },

		{ AcsMriKeys_db.JDBC_MSG_SELECT_ITEM_FIRST,					"\u8BF7\u9996\u5148\u4ECE\u8868\u4E2D\u9009\u62E9\u4E00\u9879\u3002" },

		{ AcsMriKeys_db.JDBC_SET_DEFAULT,							"\u8BBE\u7F6E\u4E3A\u7F3A\u7701\u503C" },
		{ AcsMriKeys_db.JDBC_XLATE65535,							"\u8F6C\u6362 CCSID 65535" },
		{ AcsMriKeys_db.JDBC_INTERPRET_HEXASBIN,					"\u5C06 SQL \u5341\u516D\u8FDB\u5236\u5E38\u91CF\u89E3\u91CA\u4E3A\u4E8C\u8FDB\u5236\u6570\u636E" },

		{ AcsMriKeys_db.JDBC_CONFIG_MGR_TITLE,						"JDBC \u914D\u7F6E\u7BA1\u7406\u5668" },
		{ AcsMriKeys_db.JDBC_ADD_CONFIG_TITLE,						"\u6DFB\u52A0 JDBC \u914D\u7F6E" },
		{ AcsMriKeys_db.JDBC_COPY_SETTINGS_TITLE,					"\u590D\u5236 JDBC \u914D\u7F6E" },
		{ AcsMriKeys_db.JDBC_RENAME_SETTINGS_TITLE,					"\u91CD\u547D\u540D JDBC \u914D\u7F6E" },
		{ AcsMriKeys_db.JDBC_DEFAULT_SETTINGS_DESC,					"\u7F3A\u7701\u8BBE\u7F6E" },
		{ AcsMriKeys_db.JDBC_USE_SERVER_LIBL,						"\u4F7F\u7528\u670D\u52A1\u5668\u4F5C\u4E1A\u7684\u5E93\u5217\u8868" },

		{ AcsMriKeys_db.JDBC_CONCURRENTACCESS_NS,					"\u672A\u6307\u5B9A" },
		{ AcsMriKeys_db.JDBC_CONCURRENTACCESS_UCC,					"\u4F7F\u7528\u5F53\u524D\u843D\u5B9E\u7684\u6570\u636E" },
		{ AcsMriKeys_db.JDBC_CONCURRENTACCESS_WO,					"\u7B49\u5F85\u7ED3\u679C" },
		{ AcsMriKeys_db.JDBC_CONCURRENTACCESS_SLR,					"\u8DF3\u8FC7\u5DF2\u9501\u5B9A\u7684\u884C" },

		{ AcsMriKeys_db.JDBC_CURSOR_ASENSITIVE,						"\u7531\u4F18\u5316\u5668\u7BA1\u7406 (ASENSITIVE)" },
		{ AcsMriKeys_db.JDBC_CURSOR_SENSITIVE,						"\u6253\u5F00\u6E38\u6807\u540E\u6570\u636E\u66F4\u6539\u53EF\u89C6 (SENSITIVE)" },
		{ AcsMriKeys_db.JDBC_CURSOR_INSENSITIVE,					"\u4F7F\u7528\u4E34\u65F6\u7ED3\u679C\uFF0C\u66F4\u6539\u4E0D\u53EF\u89C6 (INSENSITIVE)" },

		{ AcsMriKeys_db.JDBC_ROUND_CEILING,							"\u5411\u4E0A\u53D6\u6574" },
		{ AcsMriKeys_db.JDBC_ROUND_DOWN,							"\u5411\u4E0B\u820D\u5165" },
		{ AcsMriKeys_db.JDBC_ROUND_FLOOR,							"\u5411\u4E0B\u53D6\u6574" },
		{ AcsMriKeys_db.JDBC_ROUND_HALF_DOWN,						"\u534A\u4E0B\u820D\u5165" },
		{ AcsMriKeys_db.JDBC_ROUND_HALF_EVEN,						"\u5076\u6570\u53D6\u6574" },
		{ AcsMriKeys_db.JDBC_ROUND_HALF_UP,							"\u534A\u4E0A\u820D\u5165" },
		{ AcsMriKeys_db.JDBC_ROUND_UP,								"\u5411\u4E0A\u820D\u5165" },

		{ AcsMriKeys_db.JDBC_SCHEMA_LIST_TOOLTIP,					"\u6307\u5B9A\u8981\u6DFB\u52A0\u81F3\u670D\u52A1\u5668\u4F5C\u4E1A\u6A21\u5F0F\u5217\u8868"+
																	"\u7684\u6A21\u5F0F\u7684\u5217\u8868\u3002\u5404\u4E2A\u6A21\u5F0F\u540D\u79F0\u4E4B\u95F4\u7528"+
																	"\u7A7A\u683C\u6216\u9017\u53F7\u5206\u9694\u3002\u6A21\u5F0F\u5217\u8868\u7528\u4E8E\u89E3\u6790"+
																	"\u975E\u9650\u5B9A\u540D\u3002" },

		{ AcsMriKeys_db.JDBC_COMMIT_NC_NONE,						"\u65E0\u843D\u5B9E\uFF08*NC \u548C *NONE\uFF09" },
		{ AcsMriKeys_db.JDBC_COMMIT_CS,								"\u6E38\u6807\u7A33\u5B9A\u6027\uFF08*CS\uFF09" },
		{ AcsMriKeys_db.JDBC_COMMIT_UR_CHG,							"\u672A\u843D\u5B9E\u7684\u8BFB\uFF08*UR \u548C *CHG\uFF09" },
		{ AcsMriKeys_db.JDBC_COMMIT_RS_ALL,							"\u8BFB\u7A33\u5B9A\u6027\uFF08*RS \u548C *ALL\uFF09" },
		{ AcsMriKeys_db.JDBC_COMMIT_RR,								"\u53EF\u91CD\u590D\u8BFB (*RR)" },

		{ AcsMriKeys_db.JDBC_DFTSCHEMA_LABEL,						"\u7F3A\u7701 SQL \u6A21\u5F0F\uFF1A" },
		{ AcsMriKeys_db.JDBC_SCHEMALIST_LABEL,						"\u6A21\u5F0F\u5217\u8868\uFF1A" },
		{ AcsMriKeys_db.JDBC_CURSSENS_LABEL,						"\u6E38\u6807\u7075\u654F\u5EA6\uFF1A" },
		{ AcsMriKeys_db.JDBC_ISOLATIONLVL_LABEL,					"\u9694\u79BB\u7EA7\u522B\uFF1A" },
		{ AcsMriKeys_db.JDBC_ENABLE_TRUE_AUTOCOMMIT,				"\u542F\u7528 true autocommit" },
		{ AcsMriKeys_db.JDBC_HOLD_CURSORS_XTRANS,					"\u5728\u4E8B\u52A1\u4E4B\u95F4\u6302\u8D77\u6E38\u6807" },
		{ AcsMriKeys_db.JDBC_CONC_ACC_RES_LABEL,					"\u5E76\u53D1\u8BBF\u95EE\u89E3\u51B3\uFF1A" },
		{ AcsMriKeys_db.JDBC_MAX_PREC_LABEL,						"\u6700\u5927\u7CBE\u5EA6\uFF0831 \u6216 63\uFF09\uFF1A" },
		{ AcsMriKeys_db.JDBC_MAX_SCALE_LABEL,						"\u6700\u5927\u5C0F\u6570\u4F4D\u6570 (0-63)\uFF1A" },
		{ AcsMriKeys_db.JDBC_MINIMUM_DIV_SCALE_LABEL,				"\u6700\u5C0F\u9664\u6CD5\u5C0F\u6570\u4F4D\u6570 (0-9)\uFF1A" },
		{ AcsMriKeys_db.JDBC_DFROUNDMODE_LABEL,						"\u5341\u8FDB\u5236\u6D6E\u70B9\u820D\u5165\u65B9\u5F0F\uFF1A" },

		{ AcsMriKeys_db.JDBC_DEC_PROPS,								"\u5341\u8FDB\u5236\u5C5E\u6027" },

		{ AcsMriKeys_db.JDBC_USE,									"\u4F7F\u7528" },
		{ AcsMriKeys_db.JDBC_USE_AND_ADD,							"\u4F7F\u7528\u5E76\u6DFB\u52A0" },
		{ AcsMriKeys_db.JDBC_SEND_EXCEPTION,						"\u53D1\u9001\u5F02\u5E38" },
		{ AcsMriKeys_db.JDBC_POST_WARNING,							"\u53D1\u5E03\u8B66\u544A" },
		{ AcsMriKeys_db.JDBC_IGNORE,								"\u5FFD\u7565" },

		{ AcsMriKeys_db.JDBC_SQLPACKAGE_LABEL,						"SQL \u7A0B\u5E8F\u5305\uFF1A" },
		{ AcsMriKeys_db.JDBC_ENABLE_EXT_DYNAMIC,						"\u542F\u7528\u6269\u5C55\u52A8\u6001\uFF08SQL \u7A0B\u5E8F\u5305\uFF09\u652F\u6301" },
		{ AcsMriKeys_db.LBL_USAGE,									"\u7528\u6CD5\uFF1A" },
		{ AcsMriKeys_db.JDBC_UNUSABLE_PKG_LABEL,					"\u4E0D\u53EF\u7528\u7684\u7A0B\u5E8F\u5305\u64CD\u4F5C\uFF1A" },
		{ AcsMriKeys_db.JDBC_CACHE_PKG_LOCAL,						"\u5728\u672C\u5730\u9AD8\u901F\u7F13\u5B58\u7A0B\u5E8F\u5305" },

		{ AcsMriKeys_db.JDBC_INQMSG_DELETECONFIG,					"\u786E\u5B9A\u8981\u5220\u9664 JDBC \u914D\u7F6E %s \u5417\uFF1F"},
		{ AcsMriKeys_db.JDBC_MSG_INVALID_NAME,						"\u5728\u201C\u540D\u79F0\u201D\u5B57\u6BB5\u4E2D\u8F93\u5165\u7684\u6570\u636E\u65E0\u6548\u3002" },
		{ AcsMriKeys_db.JDBC_MSG_INVALID_DESC,						"\u5728\u201C\u63CF\u8FF0\u201D\u5B57\u6BB5\u4E2D\u8F93\u5165\u7684\u6570\u636E\u65E0\u6548\u3002" },

		{ AcsMriKeys_db.SQLFMT_CFG_TITLE,							"SQL \u683C\u5F0F\u5316\u7A0B\u5E8F\u8BBE\u7F6E" },

		{ AcsMriKeys_db.JDBC_DISABLE_RECORD_BLOCKING,				"\u7981\u6B62\u8BB0\u5F55\u5206\u5757" },
		{ AcsMriKeys_db.JDBC_BLOCK_IF_FOR_FETCH_ONLY,				"\u6307\u5B9A FOR FETCH ONLY \u65F6\u5206\u5757" },
		{ AcsMriKeys_db.JDBC_BLOCK_EXCEPT_IFFORUPDATEOF,			"\u5206\u5757\uFF0C\u4F46\u6307\u5B9A FOR UPDATE OF \u65F6\u9664\u5916" },

		{ AcsMriKeys_db.JDBC_USE_QAQQINI_LABEL,						"\u4F7F\u7528\u6A21\u5F0F\u4E2D\u7684\u67E5\u8BE2\u9009\u9879\u6587\u4EF6\uFF1A" },
		{ AcsMriKeys_db.JDBC_ENABLE_LAZY_CLOSE,						"\u542F\u7528\u5EF6\u7F13\u5173\u95ED\u652F\u6301" },
		{ AcsMriKeys_db.JDBC_ENABLE_PREFETCH,						"\u542F\u7528\u9884\u53D6" },
		{ AcsMriKeys_db.JDBC_ENABLE_COMPRESSION,					"\u542F\u7528\u6570\u636E\u538B\u7F29" },

		{ AcsMriKeys_db.JDBC_QRY_OPEN_TIME_LABEL,					"\u67E5\u8BE2\u6253\u5F00\u65F6\u95F4\uFF1A" },
		{ AcsMriKeys_db.JDBC_PSEUDOOPEN_FOR_PERF,					"\u6267\u884C\u4F2A\u6253\u5F00\u4EE5\u83B7\u53D6\u66F4\u4F73\u6027\u80FD" },
		{ AcsMriKeys_db.JDBC_PERFORM_FULL_OPEN,						"\u6267\u884C\u5168\u6253\u5F00\u4EE5\u4F7F\u7528 SQL \u6027\u80FD\u4E2D\u5FC3\u6765\u5206\u6790\u6027\u80FD" },

		{ AcsMriKeys_db.JDBC_QRY_OPT_GOAL_LABEL,					"\u67E5\u8BE2\u4F18\u5316\u76EE\u6807\uFF1A" },
		{ AcsMriKeys_db.JDBC_QRY_OPT_FIRSTIO,						"\u9AD8\u6548\u68C0\u7D22\u7B2C\u4E00\u4E2A\u884C\u5757\uFF08\u4EE5\u540E\u7EED\u884C\u4E3A\u4EE3\u4EF7\uFF09(*FIRSTIO)" },
		{ AcsMriKeys_db.JDBC_QRY_OPT_ALLIO,							"\u9AD8\u6548\u68C0\u7D22\u6574\u4E2A\u7ED3\u679C\u96C6 (*ALLIO)" },

		{ AcsMriKeys_db.JDBC_RECORD_BLOCKING_LABEL,					"\u8BB0\u5F55\u5206\u5757\uFF1A" },
		{ AcsMriKeys_db.JDBC_CRITERIA_LABEL,						"\u6761\u4EF6\uFF1A" },
		{ AcsMriKeys_db.JDBC_SIZEKB_LABEL,				"\u5927\u5C0F\uFF08\u5343\u5B57\u8282\uFF09\uFF1A" },
		{ AcsMriKeys_db.JDBC_LARGEOBJ_THRESHOLD,		"\u5927\u5BF9\u8C61\u9608\u503C\uFF08\u5343\u5B57\u8282\uFF09\uFF1A" },

		{ AcsMriKeys_db.JDBC_ACCESS_RW,								"\u5141\u8BB8\u6240\u6709 SQL \u8BED\u53E5\uFF08\u8BFB/\u5199\uFF09" },
		{ AcsMriKeys_db.JDBC_ACCESS_RC,								"\u4EC5\u5141\u8BB8 SELECT \u548C CALL \u8BED\u53E5\uFF08\u8BFB\u53D6/\u8C03\u7528\uFF09" },
		{ AcsMriKeys_db.JDBC_ACCESS_RO,								"\u4EC5\u5141\u8BB8 SELECT \u8BED\u53E5\uFF08\u53EA\u8BFB\uFF09" },

		{ AcsMriKeys_db.JDBC_REMARK_SRCSYS,							"\u7CFB\u7EDF\u5BF9\u8C61\u63CF\u8FF0" },
		{ AcsMriKeys_db.JDBC_REMARK_SRCSQL,							"SQL \u5BF9\u8C61\u6CE8\u91CA" },
		{ AcsMriKeys_db.JDBC_EXT_METADATA_FALSE,					"\u663E\u793A\u5217\u540D" },
		{ AcsMriKeys_db.JDBC_EXT_METADATA_TRUE,						"\u663E\u793A\u5217\u6807\u7B7E" },

		{ AcsMriKeys_db.JDBC_ACCESS_TYPE_LABEL,						"\u8BBF\u95EE\u7C7B\u578B\uFF1A" },
		{ AcsMriKeys_db.JDBC_REMARKSSRC_LABEL,						"\u5907\u6CE8\u6E90\uFF1A" },
		{ AcsMriKeys_db.JDBC_HDR_RES_COLUMNS_LABEL,					"\u7ED3\u679C\u5217\u7684\u6807\u9898\uFF1A" },

		{ AcsMriKeys_db.JDBC_USE_SERVER_DEFAULT,					"\u4F7F\u7528\u670D\u52A1\u5668\u4F5C\u4E1A\u503C" },
		{ AcsMriKeys_db.JDBC_NAMING_SQL,							"SQL\uFF08*SQL\uFF09" },
		{ AcsMriKeys_db.JDBC_NAMING_SYSTEM,							"\u7CFB\u7EDF\uFF08*SYS\uFF09" },

		{ AcsMriKeys_db.JDBC_TIME_FMT_EUR,							"hh.mm.ss (*EUR)" },
		{ AcsMriKeys_db.JDBC_TIME_FMT_HMS,							"hh:mm:ss (*HMS)" },
		{ AcsMriKeys_db.JDBC_TIME_FMT_ISO,							"hh.mm.ss (*ISO)" },
		{ AcsMriKeys_db.JDBC_TIME_FMT_JIS,							"hh:mm:ss (*JIS)" },
		{ AcsMriKeys_db.JDBC_TIME_FMT_USA,							"hh:mm AM/PM (*USA)" },

		{ AcsMriKeys_db.JDBC_SEPARATOR_COLON,						":\uFF08\u5192\u53F7\uFF09" },
		{ AcsMriKeys_db.JDBC_SEPARATOR_COMMA,						",\uFF08\u9017\u53F7\uFF09" },
		{ AcsMriKeys_db.JDBC_SEPARATOR_DOT,							".\uFF08\u53E5\u70B9\uFF09" },
		{ AcsMriKeys_db.JDBC_SEPARATOR_BLANK,						" \uFF08\u7A7A\u767D\uFF09" },
		{ AcsMriKeys_db.JDBC_SEPARATOR_FSLASH,						"/\uFF08\u6B63\u659C\u6760\uFF09" },
		{ AcsMriKeys_db.JDBC_SEPARATOR_DASH,						"-\uFF08\u77ED\u5212\u7EBF\uFF09" },

		{ AcsMriKeys_db.JDBC_DATE_FMT_EUR,							"dd.mm.yyyy (*EUR)" },
		{ AcsMriKeys_db.JDBC_DATE_FMT_ISO,							"yyyy-mm-dd (*ISO)" },
		{ AcsMriKeys_db.JDBC_DATE_FMT_JIS,							"yyyy-mm-dd (*JIS)" },
		{ AcsMriKeys_db.JDBC_DATE_FMT_DMY,							"dd/mm/yy (*DMY)" },
		{ AcsMriKeys_db.JDBC_DATE_FMT_MDY,							"mm/dd/yy (*MDY)" },
		{ AcsMriKeys_db.JDBC_DATE_FMT_YMD,							"yy/mm/dd (*YMD)" },
		{ AcsMriKeys_db.JDBC_DATE_FMT_USA,							"mm/dd/yyyy (*USA)" },
		{ AcsMriKeys_db.JDBC_DATE_FMT_JUL,							"yy/ddd (*JUL)" },
		
		/*
		* CL command help
		*/
		{ AcsMriKeys_db.CLHELP_DATABASE_OPT, "<database>" },
		{ AcsMriKeys_db.CLHELP_SYSTEM_OPT, "<system_name>" },
		{ AcsMriKeys_db.CLHELP_DATABASE_DESC, 	"\u6307\u5B9A\u8981\u8FDE\u63A5\u81F3\u7684\u6570\u636E\u5E93\u3002\u5982\u679C\u672A\u6307\u5B9A"+
												"\u6570\u636E\u5E93\uFF0C\u90A3\u4E48\u7F3A\u7701\u503C\u4E3A *SYSBAS\u3002" },
		{ AcsMriKeys_db.CLHELP_FILE_OPT, "< file>" },
		{ AcsMriKeys_db.CLHELP_FILE_DESC,		"\u6253\u5F00\u6307\u5B9A\u7684\u6587\u4EF6" },
		{ AcsMriKeys_db.CLHELP_SQL_DESC,		"\u4ECE\u6307\u5B9A\u7684 SQL \u5F00\u59CB" },
		{ AcsMriKeys_db.CLHELP_AUTORUN_DESC,	"\u81EA\u52A8\u8FD0\u884C\u811A\u672C" },

		/*
		* Statement counts
		*/
		{ AcsMriKeys_db.SUCCESSFUL_STMTS_NUM,					"\u6210\u529F\u7684\u8BED\u53E5\uFF1A%d" },
		{ AcsMriKeys_db.FAILED_STMTS_NUM,						"\u5931\u8D25\u7684\u8BED\u53E5\uFF1A%d" },
		{ AcsMriKeys_db.NO_VE_INFO,								"\u6240\u9009\u4F5C\u4E1A\u4E0D\u5305\u542B\u8FD0\u884C Visual Explain "+
																"\u6240\u9700\u7684\u4FE1\u606F\u3002\u53EF\u80FD\u8BE5\u8BED\u53E5\u4E0D"+
																"\u662F\u67E5\u8BE2\uFF0C\u8BE5\u67E5\u8BE2\u5DF2\u8FD0\u884C\u5B8C\u6BD5"+
																"\u6216\u8005\u67E5\u8BE2\u4F18\u5316\u5668\u5728\u8FD0\u884C\u65F6\u6CA1"+
																"\u6709\u5FC5\u9700\u7684\u4FE1\u606F\u6765\u8BF4\u660E\u8BE5\u67E5\u8BE2\u3002"  },

		/*
		* ERROR message 
		*/
		{ AcsMriKeys_db.ERR_STMTS_CANT_FORMAT,		"\u9519\u8BEF\uFF1A\u672A\u80FD\u5C06 %d \u8BED\u53E5\u683C\u5F0F\u5316\uFF01" },
		{ AcsMriKeys_db.WARN_STMT_LEN_GTX,			"\u8BED\u53E5\u957F\u5EA6\u8D85\u8FC7 %1$d" },
		
		/*
		* Case 
		*/
		{ AcsMriKeys_db.UPPERCASE, 					"\u5927\u5199" },
		{ AcsMriKeys_db.LOWERCASE, 					"\u5C0F\u5199" },
		{ AcsMriKeys_db.UPPERCASE_1ST_LETTER, 		"\u7B2C\u4E00\u4E2A\u5B57\u6BCD\u5927\u5199" },
		{ AcsMriKeys_db.DO_NOT_UPPERCASE, 			"\u4E0D\u4F7F\u7528\u5927\u5199" },

		/*
		* New Line
		*/
		{ AcsMriKeys_db.KEEP_IN_SAME_POS, 	"\u4FDD\u6301\u5728\u540C\u4E00\u4F4D\u7F6E" },
		{ AcsMriKeys_db.MOVE_TO_TOP, 		"\u79FB\u81F3\u9876\u90E8" },
		{ AcsMriKeys_db.NO_NEW_LINE, 		"\u4E0D\u6362\u884C" },
		{ AcsMriKeys_db.NEW_LINE_AFTER, 	"\u5728\u4E4B\u540E\u6362\u884C" },
		{ AcsMriKeys_db.NEW_LINE_BEFORE, 	"\u5728\u4E4B\u524D\u6362\u884C" },
		{ AcsMriKeys_db.END_OF_LINE, 		"\u884C\u7ED3\u675F" },


		/*
		* Other 
		*/
		{ AcsMriKeys_db.SQLFMT_UPPER_KWDBIF, 	"\u5173\u952E\u5B57\u548C\u5185\u7F6E\u51FD\u6570\uFF1A" },
		{ AcsMriKeys_db.SQLFMT_UPPER_IDS, 		"\u6807\u8BC6\uFF1A" },
		{ AcsMriKeys_db.SQLFMT_INDENT, 			"\u7F29\u8FDB\uFF1A" },
		{ AcsMriKeys_db.NEW_LINES, 				"\u6362\u884C" },

		{ AcsMriKeys_db.SQLFMT_NL_COMMA, 		"\u5728\u9017\u53F7\u5904\u6362\u884C\uFF1A" },
		{ AcsMriKeys_db.SQLFMT_NL_ANDOR, 		"\u5728 AND/OR \u5904\u6362\u884C\uFF1A" },
		{ AcsMriKeys_db.SQLFMT_NL_CASE, 		"\u5728 CASE \u5173\u952E\u5B57\u5904\u6362\u884C" },
		{ AcsMriKeys_db.SQLFMT_MAX_LINE_LEN, 	"\u6700\u5927\u884C\u957F\u5EA6\uFF1A" },
		{ AcsMriKeys_db.PREVIEW, 				"\u9884\u89C8" },

		/*
		* Statement filters
		*/
		{ AcsMriKeys_db.SHOW_RES_ONLYMATCH1, 	"\u8BED\u53E5\u4EC5\u9700\u8981\u4E0E\u4E00\u4E2A\u8981\u5305\u62EC\u7684\u8FC7\u6EE4\u6761\u4EF6\u5339\u914D" },

		{ AcsMriKeys_db.FILTERS_APPLIED_LABEL, 	"\u5E94\u7528\u7684\u8FC7\u6EE4\u5668\uFF1A" },
		{ AcsMriKeys_db.NONE_IN_PARENS, 		"\uFF08\u65E0\uFF09" },

		{ AcsMriKeys_db.SHOW_RES_MINRUNTIME, 	"%s \u7684\u6700\u77ED\u8FD0\u884C\u65F6\u95F4" },
		{ AcsMriKeys_db.SHOW_RES_RUNAFTER, 		"\u5728 %s \u6216\u4E4B\u540E\u8FD0\u884C\u7684\u8BED\u53E5" },
		{ AcsMriKeys_db.SHOW_RES_TOPNMOSTFREQ, 	"\u8FD0\u884C\u6700\u9891\u7E41\u7684\u524D %d \u4E2A\u8BED\u53E5" },
		{ AcsMriKeys_db.SHOW_RES_TOPNRUNTIME, 	"\u7D2F\u79EF\u8FD0\u884C\u65F6\u95F4\u6700\u957F\u7684\u524D %d \u4E2A\u8BED\u53E5" },
		{ AcsMriKeys_db.SHOW_RES_USER, 			"\u7528\u6237\u201C%s\u201D\u66FE\u7ECF\u8FD0\u884C\u7684\u8BED\u53E5" },		
		{ AcsMriKeys_db.SHOW_RES_CURRENTLY_ACTIVE, 		"\u5F53\u524D\u6D3B\u52A8\u7684\u8BED\u53E5" },
		{ AcsMriKeys_db.SHOW_RES_INDEXESADVISED, 		"\u5DF2\u5BF9\u5176\u5EFA\u8BAE\u7D22\u5F15\u7684\u8BED\u53E5" },
		{ AcsMriKeys_db.SHOW_RES_STATSADVISED, 			"\u5DF2\u5BF9\u5176\u5EFA\u8BAE\u7EDF\u8BA1\u7684\u8BED\u53E5" },
		{ AcsMriKeys_db.SHOW_RES_INCLUDEOS, 			"\u5305\u62EC\u7531\u64CD\u4F5C\u7CFB\u7EDF\u542F\u52A8\u7684\u8BED\u53E5" },
		{ AcsMriKeys_db.SHOW_RES_REFTHESEOBJS, 			"\u5F15\u7528\u8FD9\u4E9B\u5BF9\u8C61\u7684\u8BED\u53E5\uFF1A%s" },
		{ AcsMriKeys_db.SHOW_RES_CONTAINSTEXT, 			"\u5305\u542B\u6587\u672C\u7684\u8BED\u53E5\uFF1A%s" },
		{ AcsMriKeys_db.SHOW_RES_LAST4JOB, 				"\u4F5C\u4E1A %s \u7684\u6700\u540E\u4E00\u4E2A\u8BED\u53E5" },
		{ AcsMriKeys_db.SHOW_RES_EVTMONID, 				"\u4E8B\u4EF6\u76D1\u89C6\u5668\u6807\u8BC6\uFF1A%s" },
		{ AcsMriKeys_db.SHOW_RES_SPECIFIC_STMTS, 		"\u7279\u5B9A\u8BED\u53E5" },

		{ AcsMriKeys_db.SHOW_RES_ADVISED_KEYS, 			"\u5EFA\u8BAE\u7684\u952E\uFF1A%s" },
		{ AcsMriKeys_db.SHOW_RES_FROM_CONDENSED_ADVISOR_LIST, 	"\u4ECE\u7D27\u51D1\u578B\u987E\u95EE\u7A0B\u5E8F\u5217\u8868" },
		{ AcsMriKeys_db.SHOW_RES_LEADING_KEYS_ADVISED, 			"\u987A\u5E8F\u65E0\u5173\u524D\u5BFC\u952E\uFF1A%s" },
		{ AcsMriKeys_db.SHOW_RES_IDX_TYPE, 						"\u7D22\u5F15\u7C7B\u578B\uFF1A%s" },
		{ AcsMriKeys_db.SHOW_RES_IDX_PAGESIZE, 					"\u5EFA\u8BAE\u7684\u903B\u8F91\u9875\u5927\u5C0F\uFF1A%s" },
		{ AcsMriKeys_db.SHOW_RES_IDX_PART, 						"\u7D22\u5F15\u5206\u533A\uFF1A%s" },
		{ AcsMriKeys_db.SHOW_RES_SORTSEQ, 						"\u6392\u5E8F\u987A\u5E8F\uFF1A%s" },
		{ AcsMriKeys_db.SHOW_RES_EVI_INCLUDES, 					"EVI \u5305\u542B\uFF1A%s" },
		

		{ AcsMriKeys_db.FILTERS_TO_APPLY_LABEL, 			"\u8981\u5E94\u7528\u7684\u8FC7\u6EE4\u6761\u4EF6\uFF1A" },
		{ AcsMriKeys_db.SHOW_MINRUNTIME, 					"\u6700\u957F\u8BED\u53E5\u6267\u884C\u7684\u6700\u77ED\u8FD0\u884C\u65F6\uFF1A" },
		{ AcsMriKeys_db.MILLISECONDS, 						"\u6BEB\u79D2" },
		{ AcsMriKeys_db.SECONDS, 							"\u79D2" },
		{ AcsMriKeys_db.MINUTES, 							"\u5206\u949F" },
		{ AcsMriKeys_db.SHOW_ONORAFTER_LABEL, 				"\u5728\u6B64\u65E5\u671F\u548C\u65F6\u95F4\u6216\u5176\u4E4B\u540E\u8FD0\u884C\u7684\u8BED\u53E5\uFF1A" },
		{ AcsMriKeys_db.SHOW_REFTHESEOBJS_LABEL, 			"\u5F15\u7528\u4EE5\u4E0B\u5BF9\u8C61\u7684\u8BED\u53E5\uFF1A" },
		{ AcsMriKeys_db.SHOW_CONTAINTEXT_LABEL, 			"\u5305\u542B\u4EE5\u4E0B\u6587\u672C\u7684\u8BED\u53E5\uFF1A" },

		{ AcsMriKeys_db.SHOW_SHOWBUTTON, 					"\u663E\u793A" },
		{ AcsMriKeys_db.SHOW_RESETFILTERSBUTTON, 			"\u590D\u4F4D\u6240\u6709\u8FC7\u6EE4\u6761\u4EF6" },

		{ AcsMriKeys_db.SHOW_TOPN_FREQ_LABEL, "\u524D\u201Cn\u201D\u4E2A\u6700\u5E38\u8FD0\u884C\u7684\u8BED\u53E5\uFF1A" },
		{ AcsMriKeys_db.SHOW_TOPN_RUNTIME_LABEL, "\u603B\u7D2F\u79EF\u8FD0\u884C\u65F6\u95F4\u6700\u957F\u7684\u524D\u201Cn\u201D\u4E2A\u8BED\u53E5\uFF1A" },
		{ AcsMriKeys_db.SHOW_USER_STMTS_LABEL, "\u4EE5\u4E0B\u7528\u6237\u66FE\u7ECF\u8FD0\u884C\u7684\u8BED\u53E5\uFF1A" },


		{ AcsMriKeys_db.IGN_SQL42704_ON_DROP_TOOLTIP, "\u5F53\u9009\u62E9\u4E86\u201C\u51FA\u9519\u65F6\u505C\u6B62\u201D\u65F6\uFF0C\u4E0D\u4F1A\u5C06 SQL \u72B6"+
															"\u6001 42704 \u89C6\u4E3A\u9519\u8BEF\u3002\u5982\u679C\u811A\u672C\u6E05\u9664\u53EF"+
															"\u80FD\u5B58\u5728\u4E5F\u53EF\u80FD\u4E0D\u5B58\u5728\u7684\u5BF9\u8C61\u65F6\uFF0C"+
															"\u4F7F\u7528\u6B64\u9009\u9879\u3002" },

		/*
		* Compare view 
		*/
		{ AcsMriKeys_db.COMPARE_SCHEMA_MASKS_LABEL, "\u6A21\u5F0F\u63A9\u7801\uFF1A" },
		{ AcsMriKeys_db.COMPARE_MULT_OR_DIFF_PLANS, "\u5177\u6709\u591A\u4E2A\u6216\u4E0D\u540C\u8BA1\u5212\u7684\u8BED\u53E5" },
		{ AcsMriKeys_db.COMPARE_MIN_DIFF, "%1$d%2$s \u7684\u6700\u5C0F\u5DEE\u5F02" },
		{ AcsMriKeys_db.COMPARE_MIN_RUNTIME, "%d %s \u7684\u6700\u77ED\u8FD0\u884C\u65F6\u95F4" },
		
		/*
		* Show dialog 
		*/
		{ AcsMriKeys_db.SHOW_ADDOBJS_TITLE, 			"\u5C06\u5BF9\u8C61\u6DFB\u52A0\u5230\u8FC7\u6EE4\u5668" },
		{ AcsMriKeys_db.SHOW_REFRESHEDAT_TABNAME, 		"\u5237\u65B0\u4E8E %1$s (%2$s)" },
		{ AcsMriKeys_db.SHOW_SHOWNAT_TABNAME, 			"\u663E\u793A\u5728 %1$s (%2$s)" },

		/*
		* PC Config dialog 
		*/
		{ AcsMriKeys_db.PC_CONFIG_TITLE, 				"\u66F4\u6539\u8BA1\u5212\u9AD8\u901F\u7F13\u5B58\u914D\u7F6E" },
		{ AcsMriKeys_db.PC_SHOW_BUTTON, 				"\u663E\u793A\u8BED\u53E5..." },
		{ AcsMriKeys_db.PC_CHG_CFG_BUTTON, 				"\u66F4\u6539\u914D\u7F6E..." },
		{ AcsMriKeys_db.COLUMN_DESCRIPTION, 			"\u63CF\u8FF0" },
		{ AcsMriKeys_db.COLUMN_VALUE_UNIT, 				"\u4EF7\u503C\u5355\u5143" },
		
		/*
		 * SQL Performance Center CL command help
		 */
		 { AcsMriKeys_db.SPC_CLHELP_DB_DESC, 				"\u6307\u5B9A\u8981\u8FDE\u63A5\u81F3\u7684\u6570\u636E\u5E93\u3002\u5982\u679C\u672A"+
															"\u6307\u5B9A\u6570\u636E\u5E93\uFF0C\u90A3\u4E48\u7F3A\u7701\u503C\u4E3A *SYSBAS\u3002" },
		 { AcsMriKeys_db.SPC_CLHELP_ACTION_DESC, 			"\u8981\u6267\u884C\u7684\u64CD\u4F5C\u3002\u5217\u8868\u9009\u9879\u53EF\u4EE5\u4E0E"+
															" %s \u81EA\u53D8\u91CF\u914D\u5408\u4F7F\u7528\uFF0C\u5E76\u663E\u793A "+
															"SQL \u6027\u80FD\u4E2D\u5FC3\u4EE5\u53CA\u6307\u5B9A\u7684\u5217\u8868\u3002%s "+
															"\u9009\u9879\u5206\u6790\u7ED9\u5B9A\u7684\u6027\u80FD\u6570\u636E\u96C6\u3002%s "+
															"\u9009\u9879\u663E\u793A SQL \u8BA1\u5212\u9AD8\u901F\u7F13\u5B58\u6216\u7ED9\u5B9A"+
															"\u6027\u80FD\u6570\u636E\u96C6\u7684\u8BED\u53E5\u3002%s \u9009\u9879\u6BD4\u8F83\u7ED9"+
															"\u5B9A\u7684\u6027\u80FD\u6570\u636E\u96C6\u3002" },
			{ AcsMriKeys_db.SPC_CLHELP_DATASET_NAME_DESC, "\u6027\u80FD\u6570\u636E\u96C6\u7684\u540D\u79F0" },
			{ AcsMriKeys_db.SPC_CLHELP_DATASET_TABLE_DESC, "\u5305\u542B\u6027\u80FD\u6570\u636E\u7684\u8868\u7684\u540D\u79F0" }, 
			{ AcsMriKeys_db.SPC_CLHELP_DATASET_SCHEMA_DESC, "\u5305\u542B\u6027\u80FD\u6570\u636E\u7684\u8868\u7684\u6A21\u5F0F\u540D\u79F0" },
			{ AcsMriKeys_db.SPC_CLHELP_LISTNAME_DESC, 		"\u8981\u5728 SQL \u6027\u80FD\u4E2D\u5FC3\u663E\u793A\u7684\u521D\u59CB\u5217\u8868\u3002" },
	

			/*
			* Database object messages
			*/
		{ AcsMriKeys_db.SPC_MSG_CANT_START_PERFMON, 		"\u65E0\u6CD5\u542F\u52A8 SQL \u6027\u80FD\u76D1\u89C6\u5668\u3002\u8BF7\u68C0"+
															"\u67E5\u4F5C\u4E1A\u8BB0\u5F55\u4EE5\u4E86\u89E3\u66F4\u591A\u4FE1\u606F\u3002" },
		{ AcsMriKeys_db.VIEW_QUERY_TEXT_NOT_AVAILABLE,		"\u6CA1\u6709\u6B64\u5BF9\u8C61\u7684\u67E5\u8BE2\u6587\u672C\u3002\n\n"+
													 		"\u53EF\u80FD\u7684\u539F\u56E0\u662F\u8FD9\u662F\u672C\u673A\u903B\u8F91\u6587\u4EF6\uFF0C\u6216\u8005"+
													 		"\u662F\u4F7F\u7528\u7684 CREATE VIEW \u8BED\u53E5\u592A\u957F\u800C\u65E0\u6CD5"+
													 		"\u4FDD\u5B58\u3002\n\n\u6CE8\u610F\uFF1A\u53EF\u4EE5\u5BF9\u672C\u673A\u903B\u8F91"+
													 		"\u6587\u4EF6\u8FD0\u884C\u201C\u751F\u6210 SQL\u201D\u5DE5\u5177\u4EE5\u751F\u6210"+
													 		"\u4E0E\u8BE5\u903B\u8F91\u6587\u4EF6\u7B49\u540C\u7684 SQL \u89C6\u56FE\u7684 "+
													 		"CREATE VIEW \u8BED\u53E5\u3002\u7136\u540E\uFF0C\u53EF\u4EE5\u5BF9\u751F\u6210\u7684"+
													 		"\u8BED\u53E5\u7684\u5168\u67E5\u8BE2\u90E8\u5206\u8FDB\u884C\u5206\u6790\uFF0C"+
													 		"\u4EE5\u786E\u5B9A\u8BE5\u903B\u8F91\u6587\u4EF6\u8868\u793A\u7684\u6570\u636E\u7684"+
													 		"\u8D77\u6E90\u3002"},
		{ AcsMriKeys_db.CREATING_OBJECT,					"\u6B63\u5728\u521B\u5EFA %1$s [%2$s]"},
		{ AcsMriKeys_db.ALTERING_OBJECT,					"\u6B63\u5728\u53D8\u66F4 %1$s [%2$s]"},
		{ AcsMriKeys_db.DELETING_OBJECT,					"\u6B63\u5728\u5220\u9664 %1$s [%2$s]"},
		{ AcsMriKeys_db.DELETING_SELECTED_OBJECTS,			"\u6B63\u5728\u5220\u9664\u9009\u62E9\u7684\u5BF9\u8C61..."},
		{ AcsMriKeys_db.SETTING_COLUMN_HEADING_FOR,			"\u6B63\u5728\u4E3A %1$s \u8BBE\u7F6E\u5217\u6807\u9898"},
		{ AcsMriKeys_db.SETTING_COLUMN_HEADINGS_FOR,		"\u6B63\u5728\u4E3A %1$s \u8BBE\u7F6E\u5217\u6807\u9898"},
		{ AcsMriKeys_db.SETTING_COLUMN_LABEL_FOR,			"\u6B63\u5728\u4E3A %1$s \u8BBE\u7F6E\u5217\u6807\u7B7E"},
		{ AcsMriKeys_db.SETTING_COLUMN_LABELS_FOR,			"\u6B63\u5728\u4E3A %1$s \u8BBE\u7F6E\u5217\u6807\u7B7E"},
		{ AcsMriKeys_db.SETTING_COMMENT_TEXT_FOR,			"\u6B63\u5728\u4E3A %1$s \u8BBE\u7F6E\u6CE8\u91CA\u6587\u672C"},
		{ AcsMriKeys_db.SETTING_LABEL_TEXT_FOR,				"\u6B63\u5728\u4E3A %1$s \u8BBE\u7F6E\u6807\u7B7E\u6587\u672C"},
		{ AcsMriKeys_db.SETTING_MEMORY_PREFERENCE_FOR,		"\u6B63\u5728\u4E3A %1$s \u8BBE\u7F6E\u5185\u5B58\u9996\u9009\u9879"},
		{ AcsMriKeys_db.SETTING_SYSTEM_NAME,				"\u6B63\u5728\u5C06 %2$s \u7684\u7CFB\u7EDF\u540D\u79F0\u8BBE\u7F6E\u4E3A %1$s"},

		{ AcsMriKeys_db.FIRST_PARTITION,					"\u7B2C\u4E00\u4E2A\u5206\u533A"},			
		{ AcsMriKeys_db.ALL_PARTITIONS,						"\u6240\u6709\u5206\u533A"},
		
		{ AcsMriKeys_db.DEFINED,							"\u5B9A\u4E49"},
		{ AcsMriKeys_db.ESTABLISHED,						"\u5DF2\u5EFA\u7ACB"},		
		{ AcsMriKeys_db.BY_DEFAULT,							"\u7F3A\u7701\u60C5\u51B5"},
		
		{ AcsMriKeys_db.NULLS_FIRST,						"\u524D\u7AEF\u52A0\u7A7A\u503C"},
		{ AcsMriKeys_db.NULLS_LAST,							"\u672B\u7AEF\u52A0\u7A7A\u503C"},
		
		{ AcsMriKeys_db.ASCENDING,							"\u5347\u5E8F"},
		{ AcsMriKeys_db.ASCENDING_ABBREVIATED,				"\u5347\u5E8F"},		
		{ AcsMriKeys_db.DESCENDING,							"\u964D\u5E8F"},
		{ AcsMriKeys_db.DESCENDING_ABBREVIATED,				"\u964D\u5E8F"},
		
		{ AcsMriKeys_db.NO_ACTION,							"\u6CA1\u6709\u64CD\u4F5C"},
		{ AcsMriKeys_db.RESTRICT,							"\u9650\u5236"},
		{ AcsMriKeys_db.CASCADE,							"\u7EA7\u8054"},
		{ AcsMriKeys_db.SET_TO_DEFAULT,						"\u8BBE\u7F6E\u4E3A\u7F3A\u7701\u503C"},
		{ AcsMriKeys_db.SET_TO_NULL,						"\u8BBE\u7F6E\u4E3A\u7A7A"},
		
		{ AcsMriKeys_db.IDENTITY,							"\u6807\u8BC6"},
		{ AcsMriKeys_db.ROW_ID,								"\u884C\u6807\u8BC6"},
		{ AcsMriKeys_db.ROW_CHANGE,							"\u884C\u66F4\u6539"},
		{ AcsMriKeys_db.TEMPORAL_ROW_BEGIN,					"\u884C\u5F00\u59CB"},
		{ AcsMriKeys_db.TEMPORAL_ROW_END,					"\u884C\u7ED3\u675F"},
		{ AcsMriKeys_db.TEMPORAL_TRANSACTION_START_ID,		"\u4E8B\u52A1\u5F00\u59CB\u6807\u8BC6"},
		{ AcsMriKeys_db.DATA_CHANGE_OPERATION,				"\u6570\u636E\u66F4\u6539\u64CD\u4F5C"},
		
		{ AcsMriKeys_db.DATA_TYPE_DEFAULT,					"\u6570\u636E\u7C7B\u578B\u7F3A\u7701\u503C"},
		{ AcsMriKeys_db.NULL,								"\u7A7A"},
		{ AcsMriKeys_db.USER_SPECIAL_REGISTER_VALUE,		"USER \u4E13\u7528\u5BC4\u5B58\u5668\u503C"},
		{ AcsMriKeys_db.CURRENT_DATE,						"\u5F53\u524D\u65E5\u671F"},
		{ AcsMriKeys_db.CURRENT_TIME,						"\u5F53\u524D\u65F6\u95F4"},
		{ AcsMriKeys_db.CURRENT_TIMESTAMP,					"\u5F53\u524D\u65F6\u95F4\u6233\u8BB0"},
		{ AcsMriKeys_db.NO_DEFAULT,							"\u6CA1\u6709\u7F3A\u7701\u503C"},
		{ AcsMriKeys_db.DEFAULT,							"\u7F3A\u7701\u503C"},
		
		{ AcsMriKeys_db.NOT_SPECIFIED,						"\u672A\u6307\u5B9A"},
		{ AcsMriKeys_db.VALUE_RANGE_X_TO_Y,					"%1$d \u5230 %2$d"},
		{ AcsMriKeys_db.GREATER_THAN_65535,					"\u5927\u4E8E 65535"},
		{ AcsMriKeys_db.ENCODED_VECTOR,						"\u7F16\u7801\u5411\u91CF\uFF08\u975E\u552F\u4E00\uFF09"},
		{ AcsMriKeys_db.NOT_UNIQUE,							"\u975E\u552F\u4E00"},
		{ AcsMriKeys_db.UNIQUE,								"\u552F\u4E00"},
		{ AcsMriKeys_db.UNIQUE_WHERE_NOT_NULL,				"\u975E\u7A7A\u65F6\u552F\u4E00"},
		{ AcsMriKeys_db.NOT_APPLICABLE,						"\u4E0D\u9002\u7528"},
		{ AcsMriKeys_db.KEY_LENGTH,							"\u952E\u957F\u5EA6"},
		
		{ AcsMriKeys_db.SQL,								"SQL"},
		{ AcsMriKeys_db.EXTERNAL,							"\u5916\u90E8"},
		{ AcsMriKeys_db.TRIGGER_RUN_PGM,					"\u8FD0\u884C\u89E6\u53D1\u5668\u7A0B\u5E8F"},
		{ AcsMriKeys_db.TRIGGER_RUN_PGM_AND_SEND_MSG,		"\u8FD0\u884C\u89E6\u53D1\u5668\u7A0B\u5E8F\u5E76\u53D1\u9001\u8BCA\u65AD\u6D88\u606F"},
		{ AcsMriKeys_db.TRIGGER_DO_NOT_RUN,					"\u4E0D\u8FD0\u884C\u89E6\u53D1\u5668\u7A0B\u5E8F"},
		{ AcsMriKeys_db.USE_SYSTEM_VALUE,					"\u4F7F\u7528\u7CFB\u7EDF\u503C"},
		
		{ AcsMriKeys_db.INSERT,								"\u63D2\u5165"},
		{ AcsMriKeys_db.UPDATE,								"\u66F4\u65B0"},
		{ AcsMriKeys_db.DELETE,								"\u5220\u9664"},
		{ AcsMriKeys_db.READ,								"\u8BFB"},

		{ AcsMriKeys_db.BEFORE,								"\u4E4B\u524D"},
		{ AcsMriKeys_db.AFTER,								"\u4E4B\u540E"},		
		{ AcsMriKeys_db.INSTEAD_OF,							"\u800C\u4E0D\u662F"},
		
		{ AcsMriKeys_db.TRIGGER_FOR_EACH_ROW,				"\u7528\u4E8E\u6BCF\u4E00\u884C"},
		{ AcsMriKeys_db.TRIGGER_ONCE_FOR_STMT,				"\u6BCF\u4E2A\u8BED\u53E5\u4E00\u6B21"},

		{ AcsMriKeys_db.SYSTEM_NAME_NOT_ALLOWED_WHEN_SQL_NAME_IS_A_SYSTEM_NAME,				"\u5F53\u6240\u63D0\u4F9B\u7684 SQL \u540D\u79F0\u4E5F"+
																							"\u662F\u6709\u6548\u7684\u7CFB\u7EDF\u540D\u79F0\u65F6\uFF0C"+
																							"\u4E0D\u80FD\u6307\u5B9A\u7CFB\u7EDF\u540D\u79F0\u3002"},
		{ AcsMriKeys_db.NAME_NOT_UNIQUE,													"\u5DF2\u5B58\u5728\u540D\u4E3A\u201C%1$s\u201D\u7684\u6570\u636E\u5E93"+
																							"\u5BF9\u8C61\u3002\u8F93\u5165\u53E6\u4E00\u540D\u79F0\u3002"},
		{ AcsMriKeys_db.SCHEMA_NAME_NOT_VALID,												"%1$s \u4E0D\u662F\u6709\u6548\u7684\u6A21\u5F0F\u540D\u3002"},
		
		{ AcsMriKeys_db.REMOTE,												"\u8FDC\u7A0B"},
		{ AcsMriKeys_db.AVAILABLE,											"\u53EF\u7528\u7684"},
		{ AcsMriKeys_db.ACTIVE,												"\u6D3B\u52A8"},
		{ AcsMriKeys_db.VARIED_OFF,											"\u8131\u673A"},
		{ AcsMriKeys_db.VARIED_ON,											"\u8054\u673A"},
		{ AcsMriKeys_db.CANNOT_DELETE_SYSBASE,								"\u65E0\u6CD5\u5220\u9664\u5173\u7CFB\u6570\u636E\u5E93\u76EE\u5F55\u9879 %1$s\u3002"+
																			"\u6B64\u5E94\u7528\u7A0B\u5E8F\u8981\u6B63\u5E38\u8FD0\u884C\uFF0C\u5FC5\u987B"+
																			"\u5177\u5907\u6B64\u9879\u3002"},

		{ AcsMriKeys_db.FOR_BIT_DATA,										"\u7528\u4E8E\u4F4D\u6570\u636E"},
		{ AcsMriKeys_db.FOR_SBCS_DATA,										"\u7528\u4E8E SBCS \u6570\u636E"},
		{ AcsMriKeys_db.FOR_MIXED_DATA,										"\u7528\u4E8E\u6DF7\u5408\u6570\u636E"},
		{ AcsMriKeys_db.USE_CCSID,											"\u4F7F\u7528 CCSID"},
		{ AcsMriKeys_db.BYTES,												"\u5B57\u8282"},
		{ AcsMriKeys_db.KILOBYTES,											"\u5343\u5B57\u8282"},
		{ AcsMriKeys_db.MEGABYTES,											"\u5146\u5B57\u8282"},
		{ AcsMriKeys_db.GIGABYTES,											"\u5409\u5B57\u8282"},
		{ AcsMriKeys_db.TERABYTES,											"\u592A\u5B57\u8282"},
		{ AcsMriKeys_db.PETABYTES,											"\u62CD\u5B57\u8282"},
		{ AcsMriKeys_db.EXABYTES,											"\u827E\u5B57\u8282"},

		{ AcsMriKeys_db.LENGTH_FORMAT_BYTES,								"%1$d \u5B57\u8282"},
		{ AcsMriKeys_db.LENGTH_FORMAT_KILOBYTES,							"%1$d KB"},			
		{ AcsMriKeys_db.LENGTH_FORMAT_MEGABYTES,							"%1$d MB"},
		{ AcsMriKeys_db.LENGTH_FORMAT_GIGABYTES,							"%1$d GB"},
		{ AcsMriKeys_db.LENGTH_FORMAT_TERABYTES,							"%1$d TB"},
		{ AcsMriKeys_db.LENGTH_FORMAT_PETABYTES,							"%1$d PB"},
		{ AcsMriKeys_db.LENGTH_FORMAT_EXABYTES,								"%1$d EB"},

		{ AcsMriKeys_db.DEFAULT_CCSID_FOR_MIXED_DATA,						"\u6DF7\u5408\u6570\u636E\u7684\u7F3A\u7701 CCSID"},
		{ AcsMriKeys_db.DEFAULT_CCSID_FOR_SBCS_DATA,						"SBCS \u6570\u636E\u7684\u7F3A\u7701 CCSID"},
		
		{ AcsMriKeys_db.LENGTH_MUST_BE_GREATER_THAN_ZERO,					"\u957F\u5EA6\u5FC5\u987B\u5927\u4E8E 0\u3002"},
		{ AcsMriKeys_db.NUMERIC_PRECISION_NOT_IN_RANGE,						"\u6570\u5B57\u7CBE\u5EA6\u5FC5\u987B\u5728 %1$d \u5230 %2$d \u8303\u56F4\u5185\u3002"},
		{ AcsMriKeys_db.NUMERIC_SCALE_MUST_BE_LESS_THAN_OR_EQUAL_TO_PRECISION,	"\u6570\u5B57\u6807\u5EA6\u5FC5\u987B\u5C0F\u4E8E\u6216\u7B49\u4E8E\u6570\u5B57\u7CBE\u5EA6\uFF0C\u4F46\u662F"+
																			"\u4E0D\u80FD\u5C0F\u4E8E 0\u3002"},
		{ AcsMriKeys_db.NUMERIC_SCALE_NOT_IN_RANGE,							"\u6570\u5B57\u6807\u5EA6\u5FC5\u987B\u5728 %1$d \u5230 %2$d \u8303\u56F4\u5185\u3002"},
		{ AcsMriKeys_db.DECFLOAT_NUMERIC_PRECISION_NOT_VALID,				"DECFLOAT \u6570\u5B57\u7CBE\u5EA6\u5FC5\u987B\u4E3A 16 \u6216 34"},
		{ AcsMriKeys_db.TIMESTAMP_PRECISION_NOT_IN_RANGE,					"\u65F6\u95F4\u6233\u8BB0\u7CBE\u5EA6\u5FC5\u987B\u5728 %1$d \u5230 %2$d \u8303\u56F4\u5185\u3002"},

		{ AcsMriKeys_db.SOURCED,											"\u6709\u6E90"},
		
		{ AcsMriKeys_db.USE_START_VALUE,									"\u4F7F\u7528\u8D77\u59CB\u503C"},
		
		{ AcsMriKeys_db.MINIMUM_VALUE_FOR_DATA_TYPE,						"\u6570\u636E\u7C7B\u578B\u7684\u6700\u5C0F\u503C"},
		{ AcsMriKeys_db.MAXIMUM_VALUE_FOR_DATA_TYPE,						"\u6570\u636E\u7C7B\u578B\u7684\u6700\u5927\u503C"},
		{ AcsMriKeys_db.NO_CACHING,											"\u4E0D\u8FDB\u884C\u9AD8\u901F\u7F13\u5B58"},
		
		{ AcsMriKeys_db.PAGE_SIZE_128K,										"128 KB"},
		{ AcsMriKeys_db.PAGE_SIZE_16K,										"16 KB"},
		{ AcsMriKeys_db.PAGE_SIZE_256K,										"256 KB"},
		{ AcsMriKeys_db.PAGE_SIZE_32K,										"32 KB"},
		{ AcsMriKeys_db.PAGE_SIZE_512K,										"512 KB"},
		{ AcsMriKeys_db.PAGE_SIZE_64K,										"64 KB"},
		{ AcsMriKeys_db.PAGE_SIZE_8K,										"8 KB"},

		{ AcsMriKeys_db.CREATING_PROCEDURE_FOR_SET_OPTION,					"\u521B\u5EFA\u4E00\u4E2A\u8FC7\u7A0B\u4EE5\u5EFA\u7ACB\u8BED\u53E5"+
																			"\u7684\u5904\u7406\u9009\u9879\u3002"},

		{ AcsMriKeys_db.SYSTEM_GENERATED,									"\u7CFB\u7EDF\u751F\u6210\u7684"},	
		{ AcsMriKeys_db.QUALIFIED_OBJECT_AND_PARTITION_NAME,				"%1$s[%2$s]"},
		{ AcsMriKeys_db.COMMIT_ON_RETURN_NO,								"\u8FD4\u56DE\u65F6\u4E0D\u843D\u5B9E"},
		{ AcsMriKeys_db.COMMIT_ON_RETURN_YES,								"\u8FD4\u56DE\u65F6\u843D\u5B9E(C)"},
		{ AcsMriKeys_db.EXECUTE_AUTONOMOUSLY,								"\u81EA\u4E3B\u6267\u884C"},
		{ AcsMriKeys_db.DEBUG_MODE_ALLOW,									"\u5141\u8BB8\u8C03\u8BD5\u65B9\u5F0F"},
		{ AcsMriKeys_db.DEBUG_MODE_DISABLE,									"\u7981\u7528\u8C03\u8BD5\u65B9\u5F0F"},
		{ AcsMriKeys_db.DEBUG_MODE_DISALLOW,								"\u7981\u7528\u8C03\u8BD5\u65B9\u5F0F"},
		{ AcsMriKeys_db.PROGRAM_TYPE_MAIN,									"\u4E3B\u7A0B\u5E8F\uFF08\u7A0B\u5E8F\uFF09"},
		{ AcsMriKeys_db.PROGRAM_TYPE_SUB,									"\u5B50\u7A0B\u5E8F\uFF08\u670D\u52A1\u7A0B\u5E8F\uFF09"},
		{ AcsMriKeys_db.DATA_ACCESS_CONTAINS_SQL,							"\u5305\u542B SQL"},
		{ AcsMriKeys_db.DATA_ACCESS_MODIFIES_SQL,							"\u4FEE\u6539 SQL \u6570\u636E"},
		{ AcsMriKeys_db.DATA_ACCESS_NO_SQL,									"\u65E0 SQL"},
		{ AcsMriKeys_db.DATA_ACCESS_READS_SQL,								"\u8BFB\u53D6 SQL \u6570\u636E"},
		
		{ AcsMriKeys_db.PARAMETER_STYLE_DB2GENERAL,							"DB2 \u5E38\u89C4"},
		{ AcsMriKeys_db.PARAMETER_STYLE_DB2SQL,								"DB2 SQL"},
		{ AcsMriKeys_db.PARAMETER_STYLE_GENERAL,							"\u5E38\u89C4"},
		{ AcsMriKeys_db.PARAMETER_STYLE_GENERAL_WITH_NULLS,					"\u5E26\u6709\u7A7A\u503C\u7684\u5E38\u89C4"},
		{ AcsMriKeys_db.PARAMETER_STYLE_JAVA,								"Java"},
		{ AcsMriKeys_db.PARAMETER_STYLE_SQL,								"SQL"},
		

		{ AcsMriKeys_db.JDBC_CONCUR_ACCESS_USE_CURRENTLY_COMMITTED,			"\u4F7F\u7528\u5F53\u524D\u843D\u5B9E\u7684\u6570\u636E"},
		{ AcsMriKeys_db.JDBC_CONCUR_ACCESS_WAIT_FOR_OUTCOME,				"\u7B49\u5F85\u7ED3\u679C"},
		
		{ AcsMriKeys_db.INITIAL,											"\u521D\u59CB\u503C"},
		{ AcsMriKeys_db.INCREMENTAL,										"\u9012\u589E"},

		{ AcsMriKeys_db.DROPPING_TABLE_MATERIALIZED_QUERY_ATTRIBUTE,		"\u6B63\u5728\u5220\u9664\u8868 %1$s \u7684\u5177\u4F53\u5316\u67E5\u8BE2\u5C5E\u6027"},
		{ AcsMriKeys_db.DROPPING_TABLE_PARTITIONING,						"\u6B63\u5728\u5220\u9664\u8868 %1$s \u7684\u5206\u533A"},
		{ AcsMriKeys_db.DROPPING_TABLE_VERSIONING,							"\u6B63\u5728\u5220\u9664\u8868 %1$s \u7684\u7248\u672C\u63A7\u5236"},
		
		{ AcsMriKeys_db.ADDING_MATERIALIZED_QUERY_ATTRIBUTE,				"\u6B63\u5728\u5BF9\u8868 %1$s \u6DFB\u52A0\u5177\u4F53\u5316\u67E5\u8BE2\u5C5E\u6027"},
		{ AcsMriKeys_db.ADDING_PARTITIONING_FOR_TABLE,						"\u6B63\u5728\u4E3A\u8868 %1$s \u6DFB\u52A0\u5206\u533A"},
		{ AcsMriKeys_db.ADDING_TABLE_VERSIONING,							"\u6B63\u5728\u4E3A\u8868 %1$s \u6DFB\u52A0\u7248\u672C\u63A7\u5236"},
		{ AcsMriKeys_db.ALTERING_MATERIALIZED_QUERY_ATTRIBUTE,				"\u6B63\u5728\u53D8\u66F4\u8868 %1$s \u7684\u5177\u4F53\u5316\u67E5\u8BE2\u5C5E\u6027"},

		{ AcsMriKeys_db.DROPPING_TABLE_PERIOD,								"\u6B63\u5728\u5220\u9664\u8868 %1$s \u7684\u5468\u671F"},
		{ AcsMriKeys_db.TEMPORAL_HISTORY,									"\u5386\u53F2\u8BB0\u5F55"},
		{ AcsMriKeys_db.TEMPORAL_SYSTEM_PERIOD,								"\u7CFB\u7EDF\u65F6\u95F4\u6BB5"},

		{ AcsMriKeys_db.ENABLED,			"\u5DF2\u542F\u7528"},
		{ AcsMriKeys_db.DISABLED,			"\u5DF2\u7981\u7528"},
		{ AcsMriKeys_db.DEFERRED,			"\u5EF6\u8FDF"},
		
		{ AcsMriKeys_db.NO_COMMIT,			"\u4E0D\u843D\u5B9E"},
		{ AcsMriKeys_db.UNCOMMITTED_READ,	"\u672A\u843D\u5B9E\u7684\u8BFB"},
		{ AcsMriKeys_db.CURSOR_STABILITY,	"\u6E38\u6807\u7A33\u5B9A\u6027"},
		{ AcsMriKeys_db.CURSOR_STABILITY_WITH_KEEP_LOCKS,					"\u5E26\u6709\u4FDD\u6301\u9501\u5B9A\u7684\u6E38\u6807\u7A33\u5B9A\u6027"},
		{ AcsMriKeys_db.READ_STABILITY,		"\u8BFB\u7A33\u5B9A\u6027"},
		{ AcsMriKeys_db.REPEATABLE_READ,	"\u53EF\u91CD\u590D\u8BFB"},

		{ AcsMriKeys_db.COLUMN_HEADING_TOO_LONG_DBCS_WARNING, "\u5217\u6807\u9898\u8D85\u51FA\u6700\u5927\u957F\u5EA6 %1$s \u5B57\u8282\u3002\u6307\u5B9A"+
																"\u7684\u4EFB\u4F55 DBCS \u5B57\u7B26\u5C06\u8868\u793A 2 \u5230 4 \u4E2A\u5B57\u8282\u3002"},

		{ AcsMriKeys_db.COLUMN_INVALID_CANT_CHANGE_GENERATED_VALUE,				"\u5728\u53D8\u66F4\u5C1A\u672A\u5C06\u751F\u6210\u503C\u8BBE\u7F6E\u4E3A"+
																				" %1$s \u7684\u73B0\u6709\u5217\u65F6\uFF0C\u65E0\u6CD5\u5C06\u751F\u6210\u503C"+
																				"\u8BBE\u7F6E\u4E3A %1$s\u3002"},
		{ AcsMriKeys_db.COLUMN_INVALID_GENERATED_TYPE_NOT_ALLOWED_IN_VERSIONED_TABLE,	"\u7531\u4E8E\u5305\u542B\u6240\u7EF4\u62A4\u5386\u53F2\u8BB0\u5F55\u7684\u8868\u4E0D"+
																						"\u80FD\u6709\u5177\u6709\u6807\u8BC6\u3001\u884C\u6807\u8BC6\u6216\u884C\u66F4\u6539"+
																						"\u751F\u6210\u503C\u7684\u5217\uFF0C\u56E0\u6B64\u4E0D\u5141\u8BB8"+
																						"\u4F7F\u7528\u5217 %1$s\u3002"},
		{ AcsMriKeys_db.COLUMN_INVALID_GENERATED_VALUE_ALREADY_SPECIFIED,		"\u7531\u4E8E\u8868\u4E2D\u53EA\u5141\u8BB8\u5B58\u5728\u4E00\u4E2A\u751F\u6210"+
																				 "\u503C\u4E3A %3$s \u7684\u5217\uFF0C\u56E0\u6B64\u4E0D\u5141\u8BB8\u4F7F\u7528\u5217 %1$s\u3002\r\n\u5DF2\u6307\u5B9A"+
																				 "\u751F\u6210\u503C\u4E3A %3$s \u7684\u5217 %2$s\u3002" },
		{ AcsMriKeys_db.COLUMN_INVALID_IDENTITY_ALREADY_SPECIFIED,				"\u7531\u4E8E\u8868\u4E2D\u53EA\u5141\u8BB8\u5B58\u5728\u4E00\u4E2A\u6807\u8BC6\u5217"+
																				"\uFF0C\u56E0\u6B64\u4E0D\u5141\u8BB8\u4F7F\u7528\u5217 %1$s\u3002\u5DF2\u5C06"+
																				"\u5217 %2$s \u6307\u5B9A\u4E3A\u6807\u8BC6\u5217\u3002" },
		{ AcsMriKeys_db.COLUMN_INVALID_ROW_BEGIN_TIMESTAMP_ALREADY_SPECIFIED,	"\u7531\u4E8E\u8868\u4E2D\u53EA\u5141\u8BB8\u5B58\u5728\u4E00\u4E2A\u5305\u542B\u884C\u5F00"+
																				"\u59CB\u751F\u6210\u503C\u7684\u5217\uFF0C\u56E0\u6B64\u4E0D\u5141\u8BB8\u4F7F\u7528"+
																				"\u5217 %1$s\u3002\u5DF2\u6307\u5B9A\u5305\u542B\u884C\u5F00\u59CB\u751F\u6210\u503C\u7684"+
																				"\u5217 %2$s\u3002" },
		{ AcsMriKeys_db.COLUMN_INVALID_ROW_CHANGE_TIMESTAMP_ALREADY_SPECIFIED,	"\u7531\u4E8E\u8868\u4E2D\u53EA\u5141\u8BB8\u5B58\u5728\u4E00\u4E2A\u5305\u542B\u884C\u66F4\u6539\u65F6"+
																				"\u95F4\u6233\u8BB0\u5C5E\u6027\u7684\u5217\uFF0C\u56E0\u6B64\u4E0D\u5141\u8BB8\u4F7F\u7528\u5217 %1$s\u3002"+
																				"\u5DF2\u5C06\u5217 %2$s \u6307\u5B9A\u4E3A\u5305\u542B\u884C\u66F4\u6539\u65F6\u95F4\u6233\u8BB0\u5C5E\u6027\u3002" },
		{ AcsMriKeys_db.COLUMN_INVALID_ROW_END_TIMESTAMP_ALREADY_SPECIFIED,		"\u7531\u4E8E\u8868\u4E2D\u53EA\u5141\u8BB8\u5B58\u5728\u4E00\u4E2A\u5305\u542B\u884C\u7ED3\u675F"+
																				"\u751F\u6210\u503C\u7684\u5217\uFF0C\u56E0\u6B64\u4E0D\u5141\u8BB8\u4F7F\u7528"+
																				"\u5217 %1$s\u3002\u5DF2\u6307\u5B9A\u5305\u542B\u884C\u7ED3\u675F"+
																				"\u751F\u6210\u503C\u7684\u5217 %2$s\u3002" },
		{ AcsMriKeys_db.COLUMN_INVALID_ROWID_ALREADY_SPECIFIED,					"\u7531\u4E8E\u8868\u4E2D\u53EA\u5141\u8BB8\u5B58\u5728\u4E00\u4E2A\u0020ROWID\u0020\u5217\uFF0C"+
																				"\u56E0\u6B64\u4E0D\u5141\u8BB8\u4F7F\u7528\u5217 %1$s\u3002\u5DF2\u5C06\u5217 %2$s "+
																				"\u6307\u5B9A\u4E3A\u0020ROWID\u0020\u5217\u3002" },
		{ AcsMriKeys_db.COLUMN_INVALID_SHORT_NAME_MATCHES_OTHER_SHORT_NAME,	"\u7531\u4E8E\u7CFB\u7EDF\u540D\u79F0\u4E0E\u5217\u8868\u4E2D\u5DF2\u5B58\u5728\u7684"+
																				"\u67D0\u5217\u7684\u7CFB\u7EDF\u540D\u79F0\u5339\u914D\uFF0C\u56E0\u6B64\u4E0D"+
																				"\u5141\u8BB8\u4F7F\u7528\u5217 %1$s\u3002" },
		{ AcsMriKeys_db.COLUMN_INVALID_SHORT_NAME_MATCHES_OTHER_SQL_NAME,		"\u7531\u4E8E\u7CFB\u7EDF\u540D\u79F0\u4E0E\u5217\u8868\u4E2D\u5DF2\u5B58\u5728\u7684"+
																				"\u67D0\u5217\u7684\u0020SQL\u0020\u540D\u79F0\u5339\u914D\uFF0C\u56E0\u6B64\u4E0D"+
																				"\u5141\u8BB8\u4F7F\u7528\u5217\u0020%1$s\u3002" },
		{ AcsMriKeys_db.COLUMN_INVALID_SQL_NAME_MATCHES_OTHER_SHORT_NAME,		"\u7531\u4E8E\u0020SQL\u0020\u540D\u79F0\u4E0E\u5217\u8868\u4E2D\u5DF2\u5B58\u5728\u7684"+
																				"\u67D0\u5217\u7684\u7CFB\u7EDF\u540D\u79F0\u5339\u914D\uFF0C\u56E0\u6B64\u4E0D"+
																				"\u5141\u8BB8\u4F7F\u7528\u5217 %1$s\u3002" },
		{ AcsMriKeys_db.COLUMN_INVALID_SQL_NAME_MATCHES_OTHER_SQL_NAME,			"\u7531\u4E8E\u0020SQL\u0020\u540D\u79F0\u4E0E\u5217\u8868\u4E2D\u5DF2\u5B58\u5728\u7684"+
																				"\u67D0\u5217\u7684\u0020SQL\u0020\u540D\u79F0\u5339\u914D\uFF0C\u56E0\u6B64\u4E0D"+
																				"\u5141\u8BB8\u4F7F\u7528\u5217 %1$s\u3002" },
		{ AcsMriKeys_db.COLUMN_INVALID_TRANSACTION_START_ID_ALREADY_SPECIFIED,	"\u7531\u4E8E\u8868\u4E2D\u53EA\u5141\u8BB8\u5B58\u5728\u4E00\u4E2A\u5305\u542B\u4E8B\u52A1\u5F00\u59CB"+
																				"\u6807\u8BC6\u751F\u6210\u503C\u7684\u5217\uFF0C\u56E0\u6B64\u4E0D\u5141\u8BB8"+
																				"\u4F7F\u7528\u5217 %1$s\u3002\u5DF2\u6307\u5B9A\u5305\u542B\u4E8B\u52A1\u5F00\u59CB\u6807\u8BC6\u751F\u6210\u503C"+
																				"\u7684\u5217 %2$s\u3002" },
		{ AcsMriKeys_db.COLUMN_INVALID_UDT_NOT_IN_TABLE_ASP,					"\u65E0\u6CD5\u6DFB\u52A0\u5217 %1$s\uFF0C\u56E0\u4E3A\u5176\u6240\u57FA\u4E8E\u7684"+
																				"\u7528\u6237\u5B9A\u4E49\u5355\u503C\u7C7B\u578B\u4E0E\u8868\u4E0D\u5728\u540C\u4E00"+
																				"\u5B58\u50A8\u6C60\u4E2D\u3002" },

		{ AcsMriKeys_db.CONSTRAINT_NAME_NOT_UNIQUE, "\u5DF2\u7ECF\u4E3A\u8FD9\u4E2A\u8868\u5B9A\u4E49\u540D\u4E3A %1$s \u7684\u7EA6\u675F\u3002"},
		{ AcsMriKeys_db.CONSTRAINT_NAME_MUST_BE_SPECIFIED_IF_TEXT_ENTERED, "\u4E3A\u4E86\u8BBE\u7F6E\u7EA6\u675F\u7684\u6587\u672C\u503C\uFF0C\u5FC5\u987B"+
																			"\u6307\u5B9A\u540D\u79F0\u3002" },

		{ AcsMriKeys_db.CANNOT_REMOVE_COLUMN, "\u65E0\u6CD5\u9664\u53BB\u5217"},
		{ AcsMriKeys_db.CANNOT_REMOVE_COLUMN_IN_PARTITION_KEY, "\u7531\u4E8E\u5217 %1$s \u5305\u542B\u5728\u5206\u533A\u952E\u4E2D\uFF0C"+
																"\u6240\u4EE5\u65E0\u6CD5\u9664\u53BB\u3002" },
		{ AcsMriKeys_db.CANNOT_REMOVE_COLUMN_USED_IN_CONSTRAINTS,				"\u7531\u4E8E\u5217 %1$s \u6B63\u7531\u4E0B\u5217\u7EA6\u675F\u4F7F\u7528\uFF0C"+
																				"\u6240\u4EE5\u65E0\u6CD5\u9664\u53BB\u3002" },
		{ AcsMriKeys_db.CANNOT_REMOVE_LAST_EXISTING_COLUMN,						"\u65E0\u6CD5\u9664\u53BB\u6700\u540E\u4E00\u4E2A\u73B0\u6709\u5217\u3002" },
		{ AcsMriKeys_db.DUPLICATE_PARTITION_KEY,								"\u6307\u5B9A\u7684\u4E00\u4E2A\u6216\u591A\u4E2A\u952E\u503C\u5DF2\u88AB"+
																				"\u5217\u8868\u4E2D\u7684\u53E6\u4E00\u4E2A\u5206\u533A\u4F7F\u7528\u3002" },
		{ AcsMriKeys_db.DUPLICATE_PARTITION_NAME,								"\u5217\u8868\u4E2D\u5DF2\u5B58\u5728\u5177\u6709\u6B64\u540D\u79F0"+
																				"\u7684\u5206\u533A\u3002" },
		{ AcsMriKeys_db.DUPLICATE_PARTITION_NUMBER,								"\u5217\u8868\u4E2D\u5DF2\u5B58\u5728\u5177\u6709\u6B64\u7F16\u53F7"+
																				"\u7684\u5206\u533A\u3002" },
		{ AcsMriKeys_db.CANNOT_REFRESH_NON_MQT,									"%1$s \u4E0D\u662F\u5177\u4F53\u5316\u67E5\u8BE2\u8868\uff0c\u56E0\u6B64"+
																				"\u65E0\u6CD5\u5237\u65B0\u3002"},
		
		{ AcsMriKeys_db.SORT_SEQUENCE_LANGID_WITH_PARENTHESIZED_SHR_OR_UNQ, 	"%1$s   (%2$s)" },
		{ AcsMriKeys_db.SORT_SEQUENCE_NAME, 									"\u6392\u5E8F\u987A\u5E8F\u540D\u79F0" },
		{ AcsMriKeys_db.SORT_SEQUENCE_SCHEMA, 									"\u6392\u5E8F\u987A\u5E8F\u6A21\u5F0F" },
		{ AcsMriKeys_db.SORT_SEQUENCE_TABLE_INVALID, 							"%1$s \u4E0D\u662F\u6709\u6548\u7684\u6392\u5E8F\u987A\u5E8F\u8868\u3002" },
		{ AcsMriKeys_db.LANGID_INVALID, 										"%1$s \u4E0D\u662F\u6709\u6548\u7684\u8BED\u8A00\u6807\u8BC6\u3002" },
		{ AcsMriKeys_db.SCHEMA_DOES_NOT_EXIST, 									"\u6A21\u5F0F %1$s \u5728\u6570\u636E\u5E93 %2$s \u4E2D\u4E0D\u5B58\u5728\u3002" },

		
		{ AcsMriKeys_db.UNKNOWN_ERROR,											"\u53D1\u751F\u4E86\u672A\u77E5\u9519\u8BEF\u3002" },
		
		{ AcsMriKeys_db.TYPE,													"\u7C7B\u578B" },
		{ AcsMriKeys_db.DESCRIPTION,											"\u63CF\u8FF0" },

		{ AcsMriKeys_db.NOT_ASSIGNED,											"\u672A\u6307\u5B9A" },
		{ AcsMriKeys_db.NO_TABLE_OR_PARTITION_INFO_PROVIDED,					"\u672A\u63D0\u4F9B\u7528\u4E8E\u68C0\u7D22\u8868\u5206\u533A\u5217\u8868\u7684"+
																				"\u8868\u6216\u5206\u533A\u4FE1\u606F" },
		{ AcsMriKeys_db.UNKNOWN_NAMING_ERROR,									"\u53D1\u751F\u672A\u77E5\u7684\u547D\u540D\u9519\u8BEF\u3002" },
		{ AcsMriKeys_db.UNKNOWN_NAMING_ERROR_SPECIFIC_NAME,						"%1$s \u5BFC\u81F4\u672A\u77E5\u7684\u547D\u540D\u9519\u8BEF\u3002" },
		
		{ AcsMriKeys_db.NAME_INVALID_HEX_RANGE,									"%1$s \u4E0D\u80FD\u5305\u542B EBCDIC \u5B57\u7B26 X'00' \u81F3 X'3F' \u548C X'FF'\u3002" },
		{ AcsMriKeys_db.NAME_INVALID_LENGTH,									"%1$s \u5FC5\u987B\u81F3\u5C11\u4E3A %2$s \u4E2A\u5B57\u7B26"+
																				"\u4E14\u5C0F\u4E8E\u6216\u7B49\u4E8E %3$s \u4E2A\u5B57\u7B26\u3002" },
		{ AcsMriKeys_db.NAME_INVALID_SQL_COMPRESSED_DELIMITED_IDENTIFIER,		"%1$s \u4E0D\u662F\u6709\u6548\u7684 SQL \u5B9A\u754C\u6807\u8BC6\u3002" },
		{ AcsMriKeys_db.NAME_INVALID_SQL_EXPANDED_DELIMITED_IDENTIFIER,			"%1$s \u4E0D\u662F\u6709\u6548\u7684\u6269\u5C55 SQL \u5B9A\u754C\u6807\u8BC6\u3002" },
		{ AcsMriKeys_db.NAME_INVALID_SQL_ORDINARY_IDENTIFIER,					"%1$s \u4E0D\u662F\u6709\u6548\u7684 SQL \u666E\u901A\u6807\u8BC6\u3002"+
																				"\u540D\u79F0\u5FC5\u987B\u662F\u5927\u5199\u5B57\u6BCD\uFF0C"+
																				"\u540E\u8DDF\u96F6\u4E2A\u6216\u591A\u4E2A\u5B57\u7B26\uFF0C\u6BCF\u4E2A"+
																				"\u5B57\u7B26\u4E3A\u5927\u5199\u5B57\u6BCD\u3001\u6570\u5B57\u6216\u4E0B\u5212\u7EBF\u5B57\u7B26\u3002" },
		{ AcsMriKeys_db.NAME_INVALID_SYSTEM_DELIMITED_IDENTIFIER,				"%1$s \u4E0D\u662F\u6709\u6548\u7684\u7CFB\u7EDF\u5B9A\u754C\u6807\u8BC6\u3002"+
																				"\u540D\u79F0\u5FC5\u987B\u62EC\u5728\u53CC\u5F15\u53F7\u5185\uFF0C\u5E76\u4E14\u4E0D\u5F97"+
																				"\u5305\u542B\u4EE5\u4E0B\u5B57\u7B26\uFF1A\u661F\u53F7 (*)\u3001\u7A7A\u683C"+
																				" ( )\u3001\u95EE\u53F7 (?) \u548C\u53CC\u5F15\u53F7 (\")" },
		{ AcsMriKeys_db.NAME_INVALID_SYSTEM_ORDINARY_IDENTIFIER,				"%1$s \u4E0D\u662F\u6709\u6548\u7684\u7CFB\u7EDF\u666E\u901A\u6807\u8BC6\u3002"+
																				"\u540D\u79F0\u5FC5\u987B\u662F\u5927\u5199\u5B57\u6BCD\uFF0C\u540E\u8DDF\u96F6\u4E2A"+
																				"\u6216\u591A\u4E2A\u5B57\u7B26\uFF0C\u6BCF\u4E2A\u5B57\u7B26\u4E3A\u5927\u5199\u5B57\u6BCD\u3001\u6570"+
																				"\u5B57\u6216\u4E0B\u5212\u7EBF\u5B57\u7B26\u3002" },
		{ AcsMriKeys_db.NAME_NOT_VALID,											"\u6240\u6307\u5B9A\u7684\u540D\u79F0\u662F\u65E0\u6548\u7684 SQL "+
																				"\u540D\u79F0\u6216\u7CFB\u7EDF\u540D\u79F0\u3002" },
		{ AcsMriKeys_db.STATISTIC_NAME_CONTAINS_DOUBLE_QUOTE,					"\u503C\u201C%1$s\u201D\u4E2D\u5305\u542B\u4E00\u4E2A\u6216\u591A\u4E2A"+
																				"\u53CC\u5F15\u53F7\u5B57\u7B26 (\")\uFF0C\u4F46\u7EDF\u8BA1\u540D\u79F0"+
																				"\u4E2D\u4E0D\u5141\u8BB8\u4F7F\u7528\u8FD9\u4E9B\u5B57\u7B26" },
		{ AcsMriKeys_db.STATISTIC_NAME_TOO_LONG,								"\u503C\u201C%1$s\u201D\u8D85\u8FC7 128 \u4E2A\u5B57\u7B26\u7684\u7EDF\u8BA1\u540D\u79F0\u9650\u5236\u3002" },
																											
		{ AcsMriKeys_db.PENDING,									"\u6682\u6302" },
		{ AcsMriKeys_db.CANDIDATE,									"\u5019\u9009" },
		{ AcsMriKeys_db.CHECK_JOBLOG,								"\u6267\u884C\u9009\u62E9\u7684\u64CD\u4F5C\u65F6\u51FA\u9519\u3002\u4F7F\u7528"+
																	"\u201C\u4F5C\u4E1A\u8BB0\u5F55\u201D\u6309\u94AE\u4EE5\u83B7\u53D6\u66F4\u591A"+
																	"\u4FE1\u606F\u3002" },
		{ AcsMriKeys_db.ENTER_CATEGORY,								"\u8F93\u5165\u7C7B\u522B" },
		{ AcsMriKeys_db.ENTER_DESCRIPTION,							"\u8F93\u5165\u63CF\u8FF0" },

		{ AcsMriKeys_db.USER_LACKS_REQUIRED_AUTHORITY,				"\u7528\u6237 %1$s \u4E0D\u5177\u6709\u6B64\u64CD\u4F5C\u6240\u9700\u7684 %2$s \u6743\u9650\u3002"},
		{ AcsMriKeys_db.USER_LACKS_REQUIRED_OBJECT_AUTHORITY,		"\u7528\u6237 %1$s \u5BF9 %3$s \u4E0D\u5177\u6709\u6B64\u64CD\u4F5C\u6240\u9700\u7684 %2$s \u6743\u9650\u3002"},
		{ AcsMriKeys_db.USER_LACKS_REQUIRED_OBJECT_PRIVILEGE,		"\u7528\u6237 %1$s \u5BF9 %3$s \u4E0D\u5177\u6709\u6B64\u64CD\u4F5C\u6240\u9700\u7684 SQL %2$s \u7279\u6743\u3002"},
		{ AcsMriKeys_db.SCHEMA_NOT_AUTHORIZED,						"\u7528\u6237 %1$s \u65E0\u6743\u4F7F\u7528\u6A21\u5F0F %2$s\u3002"},
		{ AcsMriKeys_db.OBJECT_NOT_FOUND_IN_SCHEMA,					"\u5728\u6A21\u5F0F %2$s \u4E2D\u627E\u4E0D\u5230 %1$s\u3002"},
		{ AcsMriKeys_db.AUTHORITY_JOB_CONTROL,						"\u4F5C\u4E1A\u63A7\u5236\uFF08*JOBCTL\uFF09"},
		{ AcsMriKeys_db.AUTHORITY_OBJECT_MANAGEMENT,				"\u5BF9\u8C61\u7BA1\u7406\uFF08*OBJMGT\uFF09"},
		{ AcsMriKeys_db.AUTHORITY_USE,								"\u4F7F\u7528\uFF08*USE\uFF09"},


		{ AcsMriKeys_db.MATERIALIZED_QUERY,				"\u5177\u4F53\u5316\u67E5\u8BE2"},
		{ AcsMriKeys_db.PARTITIONED,					"\u5DF2\u5206\u533A"},
		{ AcsMriKeys_db.DISTRIBUTED,					"\u5206\u5E03\u5F0F"},

		{ AcsMriKeys_db.AUIML_OK_BUTTON,				"\u786E\u5B9A"},
		{ AcsMriKeys_db.AUIML_CANCEL_BUTTON,			"\u53D6\u6D88"},			

		{ AcsMriKeys_db.INFORMATION,					"\u4FE1\u606F"},
		{ AcsMriKeys_db.WARNING,						"\u8B66\u544A"},
		{ AcsMriKeys_db.QUESTION,						"\u95EE\u9898"},

		{ AcsMriKeys_db.JOBLOG_BUTTON,					"\u4F5C\u4E1A\u8BB0\u5F55"},
		{ AcsMriKeys_db.CONTINUE_BUTTON,				"\u7EE7\u7EED"},
		{ AcsMriKeys_db.QUIT_BUTTON,					"\u9000\u51FA"},
		
		{ AcsMriKeys_db.JOBLOG_CANNOT_BE_DISPLAYED,		"\u65E0\u6CD5\u663E\u793A\u4F5C\u4E1A\u8BB0\u5F55\u3002" },
		
		{ AcsMriKeys_db.LABEL_OR_COMMENT_TOO_LONG_DBCS_WARNING, "\u6587\u672C\u8D85\u8FC7\u6700\u5927\u957F\u5EA6 %1$s \u5B57\u8282\u3002"+
																	"\u6307\u5B9A\u7684\u4EFB\u4F55 DBCS \u5B57\u7B26\u5C06\u8868\u793A"+
																	" 2 \u5230 4 \u4E2A\u5B57\u8282\u3002" },

		{ AcsMriKeys_db.DECOMPOSITION,							"\u5206\u89E3" },
		{ AcsMriKeys_db.TARGET_NAMESPACE,						"\u76EE\u6807\u540D\u79F0\u7A7A\u95F4" },

		{ AcsMriKeys_db.SCHEMA_LOCATION,						"\u6A21\u5F0F\u4F4D\u7F6E"},
		{ AcsMriKeys_db.UPDATE_FREQUENCY,						"\u66F4\u65B0\u9891\u7387"},
		{ AcsMriKeys_db.NEVER_UPDATED,							"\u6C38\u4E0D\u66F4\u65B0"},
		{ AcsMriKeys_db.UP_TO_DATE,								"\u6700\u65B0"},
		{ AcsMriKeys_db.CHANGES_PENDING,						"\u6682\u6302\u66F4\u6539"},
		{ AcsMriKeys_db.ENABLE,									"\u542F\u7528"},
		{ AcsMriKeys_db.ENABLE_WITH_DATA_CHECK,					"\u8FDB\u884C\u6570\u636E\u68C0\u67E5"},
		{ AcsMriKeys_db.ENABLE_WITHOUT_DATA_CHECK,				"\u4E0D\u8FDB\u884C\u6570\u636E\u68C0\u67E5"},
		{ AcsMriKeys_db.DISABLE,								"\u7981\u7528"},
	};

	/**
	 * Supplies the key/value table that ListResourceBundle loads lazily on the first getObject or
	 * getString call and then keeps in its own HashMap, so later lookups on the same instance do
	 * not call this method again. For example, getString with TITLE_GENERIC returns the pattern
	 * %1$s - %2$s; a caller passing SCHEMA and SYS1 to String.format turns it into SCHEMA - SYS1.
	 * A key missing from the table sends the lookup to the parent bundle chosen by getBundle, and
	 * if no parent holds it, MissingResourceException is thrown.
	 */
	@Override
	protected Object[][] getContents()
	{
		// Returns the same static array on every call and for every instance, because m_contents
		// is built once during class initialization and shared. The base class reads the pairs out
		// of it into its own map when it loads, so a changed or added row shows up only after
		// recompiling this class and loading a fresh bundle.
		return m_contents;
	}

}

/*
 * Supplies the Traditional Chinese (Taiwan) text for the database tools as one static table of key
 * and text pairs. Java's ResourceBundle lookup picks this class for a zh_TW locale because its
 * name ends in the _zh_TW suffix. Each key comes from AcsMriKeys_db, so this table and any other
 * bundle that uses those keys must stay in step. ListResourceBundle calls getContents and builds
 * its own key map from the returned array on the first lookup. Later calls to getString or
 * getObject are answered from that map, and a missing key there raises MissingResourceException.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;

import java.util.ListResourceBundle;

/**
 * The annotation only attaches a fixed license string to the class and has no effect on lookups.
 * The class relies entirely on ListResourceBundle: it adds no lookup logic and only overrides
 * getContents. The name must keep its _zh_TW suffix and stay in this package, or
 * ResourceBundle.getBundle will not find it for the zh_TW locale.
 */
@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public
class AcsmResource_db_zh_TW extends ListResourceBundle
{
  /**
   * Each row is a pair of {key, text}, and row order does not affect lookup. ListResourceBundle
   * stores the rows in a map, so a key repeated in a later row replaces the earlier text, and a
   * null key or value makes building the map fail with NullPointerException. Positional specifiers
   * in java.util.Formatter syntax let the text order change while the caller's argument order
   * stays the same. For example, with arguments ("A", "B", "C"), "使用者 %1$s 對 %3$s 中的 %2$s" gives
   * "使用者 A 對 C 中的 B". A %d entry needs an integral argument, or formatting throws
   * IllegalFormatConversionException. The //$NON-NLS-1$ markers only tell externalization tooling
   * to skip that literal.
   */
  private static final Object[][] m_contents =
  {
    { AcsMriKeys_db.MSG_NOT_FOUND,                                    "找不到 %1$s。" },
    { AcsMriKeys_db.MSG_CONTINUE_TO_PERFORMANCE_CENTER,               "您要繼續前往「SQL 效能中心」嗎？" },
    { AcsMriKeys_db.MSG_RETRIEVING_LIST,                              "正在從系統中擷取清單..." },
    { AcsMriKeys_db.MSG_NO_STATEMENT_AVAILABLE,                       "沒有可用的陳述式。"  },
    { AcsMriKeys_db.MSG_RSS_DB_CONNECTION,                            "已使用 JDBC 配置 '%5$s' 連接至 %2$s 上的關聯式資料庫 %1$s 作為 %3$s - %4$s。"  },
    { AcsMriKeys_db.MSG_STATEMENT_SAVE_SUCCESS,                       "陳述式已順利儲存至 %2$s 中的 \"%1$s\""  },
    { AcsMriKeys_db.MSG_STATEMENT_SAVE_CANCELLED,                     "未儲存陳述式" },
    { AcsMriKeys_db.MSG_SCHEMA_MUST_BE_SPECIFIED,                     "必須指定綱目" },
    { AcsMriKeys_db.MSG_PERFORMANCE_NAME_NOT_UNIQUE,                  "名稱為 \"%1$s\" 的項目已存在。請指定不同的名稱。"   },
    { AcsMriKeys_db.MSG_PERFORMANCE_NAME_CANNOT_BE_QDBPM,             "名稱 \"QDBPM\" 保留給內部使用。請輸入另一個名稱。"   },
    { AcsMriKeys_db.MSG_PERFORMANCE_NAME_CANNOT_CONTAIN_APOSTROPHE,   "名稱不能包含撇號。"   },
    { AcsMriKeys_db.MSG_PERFORMANCE_NAME_MUST_BE_SPECIFIED,           "必須指定長度介於 1 與 30 個字元之間的名稱。"   },
    { AcsMriKeys_db.MSG_PERFORMANCE_NAME_PREFIX_Q_TMPMON_RESERVED,    "以 \"Q_TMPMON_\" 為開頭的名稱保留給內部使用。請輸入不以此字首開始的名稱。" },
    { AcsMriKeys_db.MSG_RENAME_PERFORMANCE_DATA,                      "輸入 \"%1$s\" 的新名稱"   },
    { AcsMriKeys_db.MSG_SQL_ERROR,                                    "SQL 狀態：%1$s\n供應商代碼：%2$s\n訊息：%3$s"   },
    { AcsMriKeys_db.MSG_VERIFY_CONFIRMATION,                          "可能需要一些時間來驗證所有 SQL 效能資料項目。動作將在背景中執行，以容許您繼續工作。\r\n\r\n要繼續嗎？"   },
    { AcsMriKeys_db.MSG_USER_NOT_AUTHORIZED_TO_SCHEMA,                "使用者 %1$s 對綱目 %2$s 沒有權限。" },
    { AcsMriKeys_db.MSG_OBJECT_DOES_NOT_EXIST,                        "%1$s 不存在。"   },
    { AcsMriKeys_db.MSG_USER_LACKS_SQL_PRIVILEGE_TO_OBJECT,           "使用者 %1$s 對 %3$s 中的 %2$s 沒有 SQL SELECT 專用權，但這個作業需要此專用權。" },
    { AcsMriKeys_db.MSG_CONFIRM_END_MONITORS,                         "您確定要結束選取的監視程式嗎？" },
    { AcsMriKeys_db.MSG_UNABLE_TO_END_MONITORS,                       "無法結束下列監視程式：\r\n\r\n"    },
    { AcsMriKeys_db.MSG_CONFIRM_DELETE_OBJECTS,                       "您確定要刪除選取的物件嗎？" },
    { AcsMriKeys_db.MSG_CONFIRM_DELETE_ASSOCIATED_DATA,               "您也要刪除與 %2$s 相關聯的資料 (%1$s) 嗎？"  },
    { AcsMriKeys_db.MSG_UNABLE_TO_DELETE_OBJECTS,                     "無法刪除下列物件：\r\n\r\n"   },
    { AcsMriKeys_db.MSG_ITEM_REASON,                                  "%1$s   [ 原因：%2$s ]" },
    { AcsMriKeys_db.MSG_RENAME,                                       "輸入新名稱："   },
    { AcsMriKeys_db.MSG_STATEMENT_SUCCESSFUL,                         "已順利執行陳述式"   },
    { AcsMriKeys_db.MSG_STATEMENT_SUCCESSFUL_WITH_WARNINGS,           "已順利執行陳述式，但出現警告"    },
    { AcsMriKeys_db.MSG_RSS_RUN_INFO,                                 "%1$s   (%2$s)" },
    { AcsMriKeys_db.MSG_RSS_TIME_IN_TWO_UNITS,                        "%1$s  =  %2$s"  },
    { AcsMriKeys_db.MSG_RSS_TIMESTAMPED_MESSAGE,                      "[ %1$s ]  %2$s" },
    { AcsMriKeys_db.MSG_RSS_PROCESSING_ENDED_DUE_TO_ERROR,            "處理程序終止，因為強調顯示的陳述式未能順利完成" },
    { AcsMriKeys_db.MSG_RSS_ROWS_AFFECTED,                            "%1$s 列受到陳述式影響" },
    { AcsMriKeys_db.MSG_RSS_PROCESSING_STOPPED_BY_USER,               "***** 使用者已停止處理 *****" },
    { AcsMriKeys_db.MSG_RSS_HIDING_RESULTS,                           "***** 隱藏「全部執行」或「從選定項目執行」之結果的使用者選項生效 *****" },
    { AcsMriKeys_db.MSG_RSS_ACTION,                                   "%1$s..."   },
    { AcsMriKeys_db.MSG_RSS_PARSING_ERROR,                            "##### 正在剖析第 %1$s 行的錯誤 ##### - %2$s" },
    { AcsMriKeys_db.MSG_RSS_USER_CANCELLED_VE,                        "使用者已取消 Visual Explain" },
    { AcsMriKeys_db.MSG_RSS_SYNTAX_CHECK_SUCCESS,                     "語法檢查已順利完成"   },
    { AcsMriKeys_db.MSG_RSS_INTERNAL_ERROR,                           "##### 內部錯誤 ##### - %1$s" },
    { AcsMriKeys_db.MSG_RSS_RETURN_CODE,                              "回覆碼 = %1$s"  },
    { AcsMriKeys_db.MSG_RSS_OUTPUT_PARAMETER,                         "輸出參數 #%1$s = %2$s"    },
    { AcsMriKeys_db.MSG_RSS_OUTPUT_PARAMETER_WITH_NAME,               "輸出參數 #%1$s (%2$s) = %3$s"   },
    { AcsMriKeys_db.MSG_RSS_CANNOT_SHOW_VE,                           "無法顯示圖表，因為未收集陳述式的存取計劃資訊。"  },
    { AcsMriKeys_db.MSG_RSS_NO_VE_BECAUSE_OF_QUERY_OPEN_TIME,         "原因可能是「JDBC 配置」對話框之「效能」標籤上的「查詢開啟時間」未設為「執行完全開啟」。" },
    { AcsMriKeys_db.MSG_RSS_PENDING_VE,                               "您已要求 Visual Explain 提供完整的圖形詳細資料。為了正確擷取查詢的執行時間資訊，必須關閉陳述式。不過，關閉陳述式之後，就無法再讀取那些尚未讀取的結果橫列。為了能夠讀取這些結果橫列，Visual Explain 正在等待您的動作。當您準備關閉陳述式並繼續到 Visual Explain 時，請從功能表中選擇「顯示 Visual Explain」。"  },
    { AcsMriKeys_db.MSG_RSS_APPLY_JDBC_CONFIGURATION,                 "套用 JDBC 配置..."},
    { AcsMriKeys_db.MSG_RSS_ACTION_WILL_CLOSE_RESULTS,                "將關閉所有目前開啟的結果。您要繼續嗎？" },
    { AcsMriKeys_db.MSG_RSS_NO_STATEMENT_SELECTED,                    "未選取任何陳述式"   },
    { AcsMriKeys_db.MSG_RSS_CL_NOT_VALID_FOR_VE,                      "Visual Explain 無法處理 CL 指令"  },
    { AcsMriKeys_db.MSG_CHANGE_PLAN_SCORE,                            "輸入所選取計劃的新計劃評分。評分值愈大，愈不可能從計劃快取中移除計劃。"  },
    { AcsMriKeys_db.MSG_DELETE_PLAN,                                  "您確定要從系統 SQL 計劃快取中刪除所選取的計劃嗎？"    },
    { AcsMriKeys_db.MSG_REMOVE_LONGEST_RUN,                           "您確定要對此計劃移除所選取的執行作業嗎？\r\n\r\n附註：即使已從最長執行作業清單中移除所選取的執行作業，計劃的時間總計仍將包括所選取執行作業的時間。"    },
    { AcsMriKeys_db.MSG_FAILED_TO_RETRIEVE_STATEMENT_AND_VARIABLES,    "無法利用變數擷取 SQL 陳述式"    },
    { AcsMriKeys_db.MSG_MUST_LOAD_ALL_DATA_TO_SORT,                   "您必須先載入所有資料，才能排序結果。"    },
    { AcsMriKeys_db.MSG_WOULD_YOU_LIKE_TO_LOAD_ALL_DATA,              "您要立即載入所有資料嗎？"    },
    { AcsMriKeys_db.MSG_WORK_WITH_SQL_STATEMENT_IN_RSS_HINT,          "在「執行 SQL Script」中使用 SQL 陳述式"   },
    { AcsMriKeys_db.MSG_COMPARE_REQUIRES_TWO_DATA_SETS,               "無法對兩個選項指定相同的 SQL 效能資料集。"  },
    { AcsMriKeys_db.MSG_STARTING_GRAPHICAL_DEBUGGER,                  "正在啟動圖形除錯程式..."  },
    { AcsMriKeys_db.MSG_FAILED_TO_ENABLE_SQL_PORTABILITY_CHECK,       "無法啟用 SQL 可攜性檢查。" },
    { AcsMriKeys_db.MSG_CONNECTING,                                   "連接中..." },
    { AcsMriKeys_db.MSG_SEARCH,                                       "搜尋..."  },
    { AcsMriKeys_db.MSG_ERROR_RETRIEVING_RESULTS,                     "擷取結果時發生錯誤\r\n%1$s"   },
    { AcsMriKeys_db.MSG_DBMONITOR_START_SUCCESS,                      "已順利啟動 SQL 效能監視程式 '%1$s'。"    },
    { AcsMriKeys_db.MSG_DBMONITOR_END_SUCCESS,                        "已順利結束 SQL 效能監視程式 '%1$s'。"    },
    { AcsMriKeys_db.MSG_DBMONITOR_END_FAILED,                         "無法結束 SQL 效能監視程式 '%1$s'。"  },
    { AcsMriKeys_db.MSG_DBMONITOR_DELETE_SUCCESS,                     "已刪除 SQL 效能監視程式 '%1$s'。"    },
    { AcsMriKeys_db.MSG_DBMONITOR_DELETE_FAILED,                      "無法刪除 SQL 效能監視程式 '%1$s'。" },
    { AcsMriKeys_db.MSG_RSS_ACTION_WILL_END_DBMONITOR,                "將結束 SQL 效能監視程式 '%1$s'。您要繼續嗎？"   },
    { AcsMriKeys_db.MSG_FILTER_SELECTED_BUT_VALUE_NOT_SPECIFIED,      "已選取 '%1$s'，但未指定任何值。"    },

    { AcsMriKeys_db.HTML_RUN_SQL_SCRIPTS_DESC,
        "<p><b>執行 SQL Script</b> 是一種可執行 SQL 陳述式及 CL 指令的有用工具。</p>"+
        "<p>此作業需要系統配置。若要新增或變更系統配置，請從<b>管理</b>作業選取<b>系統配置</b>。</p>"  },

    { AcsMriKeys_db.HTML_SQL_PERFORMANCE_CENTER_DESC,
        "<p><b>SQL 效能中心</b>提供一組工具，可協助您在資料庫應用程式中最佳化 SQL。</p>"+
        "<ul>"+
        "<li><b>分析</b> - 提供所收集之效能資料的彙總視圖，充當使用往下探查導覽進行更深入分析的啟動點。</li>"+
        "<li><b>比較</b> - 檢視兩個以上效能資料收集的摘要比較，然後選擇兩個以進行更深入的陳述式比較。</li>"+
        "<li><b>顯示陳述式</b> - 在「SQL 計劃快取」中或在效能資料收集中使用 SQL 陳述式。</li>"+
        "<li><b>Visual Explain</b> - 產生陳述式執行計劃的圖形表示法，以確切查看 SQL 陳述式的運作情況。</li>"+
        "<li><b>SQL 計劃快取</b> - 管理系統「SQL 計劃快取」的設定。</li>"+
        "</ul></p>"+
        "<p>此作業需要系統配置。若要新增或變更系統配置，請從<b>管理</b>作業選取<b>系統配置</b>。</p>"  },

    { AcsMriKeys_db.HTML_DB_ADMIN_GUI_DESC,
        "<p>用於管理 IBM i 上的 Db2 for i 資料庫的介面。</p>" +
        "<p>此作業需要系統配置。若要新增或變更系統配置，請從<b>管理</b>作業選取<b>系統配置</b>。</p>"},

    { AcsMriKeys_db.TITLE_SYSTEM_AND_DB,                              "%1$s(%2$s)"},
    { AcsMriKeys_db.TITLE_GENERIC,                                    "%1$s - %2$s"   },
    { AcsMriKeys_db.TITLE_RUN_SQL_SCRIPTS,                            "%1$s - 執行 SQL Script - %2$s" },
    { AcsMriKeys_db.TITLE_SQL_PERFORMANCE_CENTER,                     "SQL 效能中心 - %1$s" },   //$NON-NLS-1$
    { AcsMriKeys_db.TITLE_ANALYSIS_OVERVIEW,                          "%1$s - SQL 效能資料分析 - %2$s"    },  //$NON-NLS-1$
    { AcsMriKeys_db.TITLE_ANALYSIS_REPORT_VIEWER,                     "%1$s - %2$s - %3$s" },  //$NON-NLS-1$
    { AcsMriKeys_db.TITLE_SAVE_STATEMENTS,                            "將陳述式儲存至 %1$s" },
    { AcsMriKeys_db.TITLE_COMPARE_OVERVIEW,                           "SQL 效能資料比較 - %1$s"   },
    { AcsMriKeys_db.TITLE_COMPARE_STATEMENTS,                         "SQL 效能資料陳述式比較 - %1$s"    },
    { AcsMriKeys_db.TITLE_SHOW_STATEMENTS,                            "%1$s - 陳述式 - %2$s"  },
    { AcsMriKeys_db.TITLE_PLAN_CACHE_STATEMENTS,                      "SQL 計劃快取陳述式 - %1$s" },
    { AcsMriKeys_db.TITLE_JDBC_CONFIGURATION,                         "JDBC 配置" },
    { AcsMriKeys_db.TITLE_LONGEST_RUNS,                               "SQL 陳述式最長執行作業 - %1$s" },
    { AcsMriKeys_db.TITLE_USER_HISTORY,                               "使用者歷程 - %1$s" },
    { AcsMriKeys_db.TITLE_ACTIVE_JOBS,                                "作用中工作 - %1$s"    },
    { AcsMriKeys_db.TITLE_JOB_HISTORY,                                "工作歷程 - %1$s"   },
    { AcsMriKeys_db.TITLE_TOTAL_STATEMENTS_PROCESSED,                 "已處理的陳述式總數" },   //$NON-NLS-1$
    { AcsMriKeys_db.TITLE_STATEMENT_DETAILS,                          "陳述式明細" },   //$NON-NLS-1$
    { AcsMriKeys_db.TITLE_STATEMENT_COMPARISON,                       "陳述式比較"  },
    { AcsMriKeys_db.TITLE_DATA_SET_ONE,                               "資料集一"    },
    { AcsMriKeys_db.TITLE_DATA_SET_TWO,                               "資料集二"    },
    { AcsMriKeys_db.TITLE_FILTERS,                                    "過濾器"   },
    { AcsMriKeys_db.TITLE_JOB_LOG,                                    "%1$s 工作日誌 - %2$s"    },
    { AcsMriKeys_db.TITLE_VE_ADVISOR,                                 "索引與統計值規劃顧問" },
    { AcsMriKeys_db.TITLE_DB_ADMIN_GUI,                               "綱目 - %1$s"   },
    { AcsMriKeys_db.TITLE_CONTENTS,                                   "%1$s 的內容 - %2$s"    },
    { AcsMriKeys_db.TITLE_PARTITION_DETAILS,                          "%1$s 的分割區明細"    },
    { AcsMriKeys_db.TITLE_MQTS,                                       "%1$s 的 MQT"  },
    { AcsMriKeys_db.TITLE_MQTS_FOR_TABLES,                            "%1$s 中表格的 MQT"    },
    { AcsMriKeys_db.TITLE_MQTS_FOR_VIEWS,                             "%1$s 中視圖的 MQT"    },
    { AcsMriKeys_db.TITLE_RELATED_OBJECTS,                            "與 %1$s 相關的物件"    },
    { AcsMriKeys_db.TITLE_INDEXES,                                    "%1$s 的索引"   },
    { AcsMriKeys_db.TITLE_TABLE_PARTITIONS,                           "%1$s 表格分割區"    },
    { AcsMriKeys_db.TITLE_ADVISED_INDEXS,                             "%1$s 的建議索引" },
    { AcsMriKeys_db.TITLE_CONDENSED_ADVISED_INDEXS,                   "%1$s 的建議索引（已壓縮）"  },
    { AcsMriKeys_db.TITLE_QUERY_OPTIONS,                              "查詢選項 - %1$s" },
    { AcsMriKeys_db.TITLE_NEW_SNAPSHOT,                               "新建 SQL 計劃快取 Snapshot - %1$s"  },
    { AcsMriKeys_db.TITLE_NEW_EVENT_MONITOR,                          "新建 SQL 計劃快取事件監視程式 - %1$s"    },
    { AcsMriKeys_db.LBL_GENERIC,                                      "%1$s：%2$s"    },
    { AcsMriKeys_db.LBL_SYSTEM,                                       "系統(S)："  },
    { AcsMriKeys_db.LBL_DATABASE,                                     "資料庫："   },
    { AcsMriKeys_db.LBL_NAME,                                         "名稱： " },
    { AcsMriKeys_db.LBL_SCHEMA,                                       "綱目："   },
    { AcsMriKeys_db.LBL_CATEGORY,                                     "種類："   },
    { AcsMriKeys_db.LBL_JDBC_CONFIGURATION,                           "JDBC 配置：" },
    { AcsMriKeys_db.LBL_TIME_RUN,                                     "執行時間："  },
    { AcsMriKeys_db.LBL_ATTRIBUTE,                                    "屬性："   },
    { AcsMriKeys_db.LBL_COMPARE_DATA_AT_STATEMENT_LEVEL,              "在陳述式層次比較資料集："  },
    { AcsMriKeys_db.LBL_SCHEMA_MASK,                                  "綱目遮罩：" },
    { AcsMriKeys_db.LBL_MINIMUM_RUNTIME,                              "最短執行時間："    },
    { AcsMriKeys_db.LBL_MINIMUM_DIFFERENCE,                           "最小差異 (%)："  },
    { AcsMriKeys_db.LBL_STATEMENTS_WITH_MULTIPLE_PLANS,               "具有多個或不同計劃的陳述式" },
    { AcsMriKeys_db.LBL_PLAN_CACHE_DATA,                              "要包括的 SQL 計劃快取資料"   },
    { AcsMriKeys_db.LBL_ALL_PLANS,                                    "所有計劃"    },
    { AcsMriKeys_db.LBL_PLANS_MATCHING_FILTER,                        "符合下列準則的計劃"  },
    { AcsMriKeys_db.LBL_MONITORED_EVENT,                              "受監視事件："    },
    { AcsMriKeys_db.MENU_OPTIONS,                                     "選項(&O)"  },
    { AcsMriKeys_db.MENU_REPORT_SELECTION,                            "報告選擇" },
    { AcsMriKeys_db.MENU_RUN,                                         "執行(&R)" },
    { AcsMriKeys_db.MENU_VISUAL_EXPLAIN,                              "Visual Explain(&X)" },
    { AcsMriKeys_db.MENU_MONITOR,                                     "監視程式(&M) "    },
    { AcsMriKeys_db.MENU_CONNECTION,                                  "連線(&C)"  },
    { AcsMriKeys_db.MENU_PLAN,                                        "計劃" },
    { AcsMriKeys_db.MENU_APPLY_JDBC_CONFIG,                           "套用 JDBC 配置"    },
    { AcsMriKeys_db.MENU_OUTPUT_AND_MESSAGES,                         "輸出及訊息"  },
    { AcsMriKeys_db.MENU_SQL_FORMATTER,                               "SQL 格式製作程式" },
    { AcsMriKeys_db.MENU_DATA,                                        "資料" },
    { AcsMriKeys_db.MENU_WORK_WITH,                                   "使用"    },
    { AcsMriKeys_db.MENUITEM_COLUMNS,                                 "直欄(&C)..."  },
    { AcsMriKeys_db.MENUITEM_SORT,                                    "排序(&S)..." },
    { AcsMriKeys_db.MENUITEM_INCLUDE,                                 "併入(&I)..." },
    { AcsMriKeys_db.MENUITEM_SAVE_LIST_CONTENTS,                      "儲存清單內容(&S)..." },
    { AcsMriKeys_db.MENUITEM_END,                                     "結束(&E)" },
    { AcsMriKeys_db.MENUITEM_IMPORT,                                  "匯入..." },
    { AcsMriKeys_db.MENUITEM_ANALYZE,                                 "分析(&A)" },
    { AcsMriKeys_db.MENUITEM_SHOW_STATEMENTS,                         "顯示陳述式(&T)"  },
    { AcsMriKeys_db.MENUITEM_COMPARE,                                 "比較(&C)" },
    { AcsMriKeys_db.MENUITEM_DELETE,                                  "刪除(&D)..."    },
    { AcsMriKeys_db.MENUITEM_RENAME,                                  "重新命名(&R)..."    },
    { AcsMriKeys_db.MENUITEM_VERIFY,                                  "驗證..."    },
    { AcsMriKeys_db.MENUITEM_SAVE_RESULTS,                            "儲存結果(&S)..." },  //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_SAVE_RESULTS_TO_TABLE,                   "上傳結果(&U)..." },  //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_HELP_TOPICS,                             "說明主題(&H)"}, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_DEFINITION,                              "定義"  },
    { AcsMriKeys_db.MENUITEM_DESCRIPTION,                             "說明"   },
    { AcsMriKeys_db.MENUITEM_SHOW_INDEXES,                            "顯示索引"  },
    { AcsMriKeys_db.MENUITEM_SHOW_MQTS,                               "顯示具體化查詢表格" },
    { AcsMriKeys_db.MENUITEM_SHOW_RELATED,                            "顯示相關項目" },
    { AcsMriKeys_db.MENUITEM_GENERATE_SQL,                            "產生 SQL..."  },
    { AcsMriKeys_db.MENUITEM_STATISTIC_DATA,                          "統計值"   },
    { AcsMriKeys_db.MENUITEM_EXPLAIN_SQL,                             "解譯 SQL"  },
    { AcsMriKeys_db.MENUITEM_PROPERTIES,                              "內容"   },
    { AcsMriKeys_db.MENUITEM_INVESTIGATE,                             "調查(&I)"  },
    { AcsMriKeys_db.MENUITEM_COMMENTS,                                "註解..."    },
    { AcsMriKeys_db.MENUITEM_VIEW_RESULTS_OPTION,                     "檢視結果(&R)"   },
    { AcsMriKeys_db.MENUITEM_MODIFY_QUERY_OPTION,                     "修改查詢(&Q)"  },
    { AcsMriKeys_db.MENUITEM_PRINT,                                   "列印..." },
    { AcsMriKeys_db.MENUITEM_RECENT_FILES,                            "最近的檔案"   },
    { AcsMriKeys_db.MENUITEM_CONNECT_TO_DB,                           "連接至資料庫..."   },
    { AcsMriKeys_db.MENUITEM_RECONNECT_TO_DB,                         "重新連接"   },
    { AcsMriKeys_db.MENUITEM_DISCONNECT_FROM_DB,                      "切斷"   },
    { AcsMriKeys_db.MENUITEM_CHANGE_QUERY_ATTRIBUTES,                 "變更查詢屬性..."  },
    { AcsMriKeys_db.MENUITEM_EDIT_JDBC_CONFIG,                        "編輯 JDBC 配置"  },
    { AcsMriKeys_db.MENUITEM_JDBC_CONFIGURATIONS,                     "JDBC 配置..."},
    { AcsMriKeys_db.MENUITEM_CLEAR_LIST,                              "清除清單(&C)" },
    { AcsMriKeys_db.MENUITEM_OPEN_IN_NEW_WINDOW,                      "在新視窗中開啟"    },
    { AcsMriKeys_db.MENUITEM_RENAME_TAB,                              "重新命名標籤"   },
    { AcsMriKeys_db.MENUITEM_CLOSE,                                   "關閉"   },
    { AcsMriKeys_db.MENUITEM_CLOSE_OTHERS,                            "關閉其他" },
    { AcsMriKeys_db.MENUITEM_CLOSE_ALL,                               "全部關閉"  },
    { AcsMriKeys_db.MENUITEM_CLOSE_ALL_RESULTS,                       "關閉所有結果"  },
    { AcsMriKeys_db.MENUITEM_REDO,                                    "重做"   },
    { AcsMriKeys_db.MENUITEM_FIND,                                    "尋找"   },
    { AcsMriKeys_db.MENUITEM_FIND_NEXT,                               "尋找下一個"  },
    { AcsMriKeys_db.MENUITEM_FIND_AND_REPLACE,                        "尋找/取代"   },
    { AcsMriKeys_db.MENUITEM_SELECT_ALL,                              "全選"   },
    { AcsMriKeys_db.MENUITEM_INSERT_EXAMPLES,                         "從範例插入..." },
    { AcsMriKeys_db.MENUITEM_PROMPT_CL,                               "提示 CL..." },
    { AcsMriKeys_db.MENUITEM_STOP_ON_ERROR,                           "錯誤時停止"  },
    { AcsMriKeys_db.MENUITEM_RESULTS_IN_WINDOW,                       "以個別視窗顯示結果"  },
    { AcsMriKeys_db.MENUITEM_RUN_ON_DOUBLE_CLICK,                     "按兩下時執行陳述式"  },
    { AcsMriKeys_db.MENUITEM_HIDE_RESULTS,                            "隱藏「全部執行」或「從選定項目執行」的結果" },
    { AcsMriKeys_db.MENUITEM_ENABLE_SAVE_RESULTS,                     "啟用儲存結果" },
    { AcsMriKeys_db.MENUITEM_JOB_LOG,                                 "工作日誌"  },
    { AcsMriKeys_db.MENUITEM_JOB_DETAILS,                             "工作明細"  },
    { AcsMriKeys_db.MENUITEM_SQL_DETAILS,                             "工作的 SQL 明細"   },
    { AcsMriKeys_db.MENUITEM_CLEAR_ERRORS,                            "清除錯誤"  },
    { AcsMriKeys_db.MENUITEM_CLEAR_MESSAGES,                          "清除訊息"  },
    { AcsMriKeys_db.MENUITEM_FONT,                                    "字型"   },
    { AcsMriKeys_db.MENUITEM_RUN_ALL,                                 "全部 "   },
    { AcsMriKeys_db.MENUITEM_RUN_FROM_SELECTED,                       "從選定項目"   },
    { AcsMriKeys_db.MENUITEM_RUN_SELECTED,                            "選取的"    },
    { AcsMriKeys_db.MENUITEM_STOP_AFTER_CURRENT,                      "在目前項目之後停止"  },
    { AcsMriKeys_db.MENUITEM_CANCEL_REQUEST,                          "取消要求"    },
    { AcsMriKeys_db.MENUITEM_SYNTAX_CHECK,                            "語法檢查"    },
    { AcsMriKeys_db.MENUITEM_SYSTEM_DEBUGGER,                         "系統除錯程式"   },
    { AcsMriKeys_db.MENUITEM_SELECT_SCHEMAS,                          "選取綱目..."  },
    { AcsMriKeys_db.MENUITEM_START_PERFORMACE_MONITOR,                "啟動 SQL 效能監視程式..."},
    { AcsMriKeys_db.MENUITEM_EXPLAIN,                                 "解譯"  },
    { AcsMriKeys_db.MENUITEM_RUN_AND_EXPLAIN,                         "執行並解譯"},
    { AcsMriKeys_db.MENUITEM_EXPLAIN_WHILE_RUNNING,                   "執行時解譯"},
    { AcsMriKeys_db.MENUITEM_VISUAL_EXPLAIN,                          "Visual Explain"  },
    { AcsMriKeys_db.MENUITEM_SHOW_VISUAL_EXPLAIN,                     "顯示 Visual Explain" },
    { AcsMriKeys_db.MENUITEM_CANCEL_VISUAL_EXPLAIN,                   "取消 Visual Explain" },
    { AcsMriKeys_db.MENUITEM_WORK_WITH_SQL_STATEMENT,                 "使用 SQL 陳述式" },
    { AcsMriKeys_db.MENUITEM_WORK_WITH_SQL_STATEMENT_AND_VARIABLES,   "使用 SQL 陳述式及變數" },
    { AcsMriKeys_db.MENUITEM_SAVE_TO_NEW,                             "儲存至新的..." },
    { AcsMriKeys_db.MENUITEM_REMOVE,                                  "移除..."   },
    { AcsMriKeys_db.MENUITEM_LOAD_ALL_DATA,                           "載入所有資料" },
    { AcsMriKeys_db.MENUITEM_SHOW_LONGEST_RUNS,                       "顯示最長執行作業"  },
    { AcsMriKeys_db.MENUITEM_SHOW_ACTIVE_JOBS,                        "顯示作用中工作" },
    { AcsMriKeys_db.MENUITEM_SHOW_JOB_HISTORY,                        "顯示工作歷程"    },
    { AcsMriKeys_db.MENUITEM_SHOW_USER_HISTORY,                       "顯示使用者歷程"  },
    { AcsMriKeys_db.MENUITEM_CHANGE_PLAN_SCORE,                       "變更計劃評分..."},
    { AcsMriKeys_db.MENUITEM_SHOW_STATEMENTS_USER_HAS_RUN,            "顯示使用者已執行的陳述式..."  },
    { AcsMriKeys_db.MENUITEM_CHANGE_SELECTIONS,                       "變更選擇..."},
    { AcsMriKeys_db.MENUITEM_LINE_NUMBERS,                            "行號"    },
    { AcsMriKeys_db.MENUITEM_LOWER_PANE,                              "下方窗格"    },
    { AcsMriKeys_db.MENUITEM_SEPARATE_WINDOW,                         "個別視窗"   },
    { AcsMriKeys_db.MENUITEM_DOCK_AS_TAB,                             "定置為標籤" },
    { AcsMriKeys_db.MENUITEM_FORMAT_SELECTED,                         "格式化選定項目" },
    { AcsMriKeys_db.MENUITEM_CONFIGURE,                               "配置..."    },
    { AcsMriKeys_db.MENUITEM_TOGGLE_COMMENTS,                         "切換註解"  },
    { AcsMriKeys_db.MENUITEM_NEW_WINDOW,                              "新建視窗"   },
    { AcsMriKeys_db.MENUITEM_HIGHLIGHT_NEXT_STATEMENT,                "在「執行選定項目」之後強調顯示下一個陳述式" },
    { AcsMriKeys_db.MENUITEM_IGNORE_NOT_FOUND_ON_DROP,                "「捨棄 (DROP)」時忽略「找不到物件」"   },

    { AcsMriKeys_db.MENUITEM_CHECK_SQL_PORTABILITY,                   "檢查 SQL 可攜性" },
    { AcsMriKeys_db.MENUITEM_INCLUDE_DEBUG_MSGS_IN_JOBLOG,            "將除錯訊息併入工作日誌中" },
    { AcsMriKeys_db.MENUITEM_INSERT,                                  "插入" },
    { AcsMriKeys_db.MENUITEM_SHOW_OBJECT_REFERENCES,                  "顯示物件參照" },
    { AcsMriKeys_db.MENUITEM_PERMISSIONS,                             "許可權" },   //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_NEW_BASED_ON,                            "依據..."},     //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_NEW_SOURCED_FUNCTION,                    "新建有源函數..."},  //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_UPDATE_TEXT_INDEX,                       "更新(&U)..."},   //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_REPRIME_TEXT_INDEX,                      "重填(&R)..."},     //$NON-NLS-1$

    { AcsMriKeys_db.MENUITEM_RESET_USAGE_COUNTS,                      "重設使用量計數..."},         //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_PARTITION_DETAILS,                       "分割區明細"},     //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_LOCK_HOLDERS,                            "鎖定持有者"},     //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_LOCKED_ROWS,                             "已鎖定的列"},       //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_ADVISED_INDEXES,                         "建議的索引"},   //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_CONDENSE_ADVISED_INDEXES,                "壓縮建議的索引"},     //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_PRUNE_ADVISED_INDEXES,                   "刪改建議索引..."},      //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_CLEAR_ADVISED_INDEXES,                   "清除所有建議索引..." },  //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_RELATED_OBJECTS,                         "相關物件"}, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_MQTS,                                    "具體化查詢表格"
    },    //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_REFRESH_TABLE,                           "重新整理表格"
    },     //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_JOURNALING,                              "登載"
    },     //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_PLAN_CACHE_STATEMENTS,                   "SQL 計劃快取陳述式..."
    },     //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_REMOVE_FROM_LIST,                        "從清單中移除"     },
    { AcsMriKeys_db.MENUITEM_SHOW_SQL,                                "顯現 SQL" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_STATISTIC_REQUESTS,                      "統計要求"  },
    { AcsMriKeys_db.MENUITEM_SHOW_QUERY_OPTIONS,                      "顯示查詢選項"  },
    { AcsMriKeys_db.MENUITEM_INSERT_GENERATED_SQL,                    "插入產生的 SQL"},
    { AcsMriKeys_db.MENUITEM_VIEW,                                    "檢視..."   },
    { AcsMriKeys_db.MENUITEM_EDIT,                                    "編輯..."     },
    { AcsMriKeys_db.MENUITEM_CLEAR,                                   "清除..."   },
    { AcsMriKeys_db.MENUITEM_COPY,                                    "複製..."     },
    { AcsMriKeys_db.MENUITEM_EXPORT,                                  "匯出..."     },
    { AcsMriKeys_db.MENUITEM_INITIALIZE,                              "起始設定..."   },

    { AcsMriKeys_db.MENUITEM_REORGANIZE,                              "重組..."     },
    { AcsMriKeys_db.MENUITEM_EXIT_ALL,                                "全部結束"  },
    { AcsMriKeys_db.MENUITEM_NO_CONNECTION,                           "無連線"  },
    { AcsMriKeys_db.MENUITEM_CONNECT_TO_SAME,                         "連接到同一個" },
    { AcsMriKeys_db.MENUITEM_PROMPT_CONNECTION,                       "提示進行連線"  },
    { AcsMriKeys_db.MENUITEM_VIEW_ENTRIES,                            "檢視項目..." },
    { AcsMriKeys_db.MENUITEM_CHANGE_RECEIVERS,                        "變更接收器" },
    { AcsMriKeys_db.MENUITEM_MANAGE_TABLES,                           "管理表格..."},
    { AcsMriKeys_db.MENUITEM_PASTE_DEFINITION,                        "貼上定義"  },
    { AcsMriKeys_db.MENUITEM_CHANGE_TEXT,                             "變更文字..." },
    { AcsMriKeys_db.MENUITEM_ICON_HELP,                               "圖示說明"  },
    { AcsMriKeys_db.MENUITEM_SELECTED_ICON,                           "選取的圖示"  },
    { AcsMriKeys_db.COLUMN_NAME,                                      "名稱"   },
    { AcsMriKeys_db.COLUMN_SYSTEM_NAME,                               "系統名稱"},
    { AcsMriKeys_db.COLUMN_STATUS,                                    "狀態"   },
    { AcsMriKeys_db.COLUMN_SCHEMA,                                    "綱目"   },
    { AcsMriKeys_db.COLUMN_TABLE,                                     "表格"   },
    { AcsMriKeys_db.COLUMN_CREATED_BY,                                "建立者"  },
    { AcsMriKeys_db.COLUMN_DATE_CREATED,                              "建立日期"   },
    { AcsMriKeys_db.COLUMN_METRIC,                                    "度量"   },
    { AcsMriKeys_db.COLUMN_VALUE,                                     "值"   },
    { AcsMriKeys_db.COLUMN_REPORTS,                                   "報告"  },
    { AcsMriKeys_db.SPECIAL_REGISTERS,                                "特別暫存區"  },
    { AcsMriKeys_db.COLUMN_DIFFERENCE,                                "差異 (%)" },
    { AcsMriKeys_db.COLUMN_OWNER,                                     "擁有者" },
    { AcsMriKeys_db.COLUMN_TEXT,                                      "本文"   },
    { AcsMriKeys_db.COLUMN_LAST_ALTERED,                              "前次變更時間"   },
    { AcsMriKeys_db.COLUMN_DEFINER,                                   "定義者"   },
    { AcsMriKeys_db.COLUMN_TYPE,                                      "類型"   },
    { AcsMriKeys_db.COLUMN_HISTORY_VERSION,                           "歷程版本"   },
    { AcsMriKeys_db.COLUMN_LAST_QUERY_STATS_USE,                      "前次查詢統計值使用"  },
    { AcsMriKeys_db.COLUMN_LAST_QUERY_USE,                            "前次查詢使用"    },
    { AcsMriKeys_db.COLUMN_QUERY_STATS_USE_COUNT,                     "查詢統計值使用計數"    },
    { AcsMriKeys_db.COLUMN_QUERY_USE_COUNT,                           "查詢使用計數"   },
    { AcsMriKeys_db.COLUMN_LAST_USED,                                 "前次使用"  },
    { AcsMriKeys_db.COLUMN_DAYS_USED_COUNT,                           "使用天數計數"   },
    { AcsMriKeys_db.COLUMN_DAYS_USED_COUNT_RESET_DATE,                "使用天數計數重設日期"   },
    { AcsMriKeys_db.COLUMN_PARTITIONS,                                "分割區"   },
    { AcsMriKeys_db.COLUMN_LAST_CHANGED,                              "前次變更" },
    { AcsMriKeys_db.COLUMN_SIZE,                                      "大小"  },
    { AcsMriKeys_db.COLUMN_ROW_COUNT,                                 "橫列計數"   },
    { AcsMriKeys_db.COLUMN_DELETED_ROW_COUNT,                         "刪除列計數"   },
    { AcsMriKeys_db.COLUMN_KEY_COLUMNS,                               "索引鍵直欄"  },
    { AcsMriKeys_db.COLUMN_KEY_COLUMN_COUNT,                          "索引鍵直欄計數"   },
    { AcsMriKeys_db.COLUMN_OWNING_INDEX,                              "擁有索引"  },
    { AcsMriKeys_db.COLUMN_OWNING_INDEX_OWNER,                        "擁有索引擁有者"   },
    { AcsMriKeys_db.COLUMN_OWNING_INDEX_PARTITION,                    "擁有索引分割區"   },
    { AcsMriKeys_db.COLUMN_OWNING_INDEX_SYSTEM_NAME,                  "擁有索引系統名稱"   },
    { AcsMriKeys_db.COLUMN_OWNING_INDEX_TEXT,                         "擁有索引文字" },
    { AcsMriKeys_db.COLUMN_OWNING_INDEX_TYPE,                         "擁有索引類型" },
    { AcsMriKeys_db.COLUMN_MAXIMUM_SIZE,                              "大小上限"  },
    { AcsMriKeys_db.COLUMN_SPECIFIC_NAME,                             "特定名稱",            },
    { AcsMriKeys_db.COLUMN_TOTAL_PARAMETERS,                          "參數總計"   },
    { AcsMriKeys_db.COLUMN_INPUT_PARAMETERS,                          "輸入參數",           },
    { AcsMriKeys_db.COLUMN_OUTPUT_PARAMETERS,                         "輸出參數",           },
    { AcsMriKeys_db.COLUMN_INPUT_OUTPUT_PARAMETERS,                   "輸入/輸出參數",       },
    { AcsMriKeys_db.COLUMN_FENCED,                                    "隔離"            },
    { AcsMriKeys_db.COLUMN_RETURNS,                                   "傳回"           },
    { AcsMriKeys_db.COLUMN_SECURE,                                    "安全"            },
    { AcsMriKeys_db.COLUMN_PROGRAM_LANGUAGE,                          "程式語言",        },
    { AcsMriKeys_db.COLUMN_STATE,                                     "狀態"            },
    { AcsMriKeys_db.COLUMN_CHECK_PENDING,                             "檢查擱置中"     },
    { AcsMriKeys_db.COLUMN_REFERENCED_OBJECT,                         "參照的物件"     },
    { AcsMriKeys_db.COLUMN_PARTITION,                                 "分割區"           },
    { AcsMriKeys_db.COLUMN_COLUMN_NAME,                               "直欄名稱"         },
    { AcsMriKeys_db.COLUMN_MAXIMUM_ASSIGNED_VALUE,                    "最大指定值"   },
    { AcsMriKeys_db.COLUMN_DATA_TYPE,                                 "資料類型"        },
    { AcsMriKeys_db.COLUMN_PROGRAM_LOCATION,                          "程式位置"     },
    { AcsMriKeys_db.COLUMN_DEFAULT_SQL_SCHEMA,                        "預設 SQL 綱目"  },
    { AcsMriKeys_db.COLUMN_SOURCE_DATA_TYPE,                          "來源資料類型"   },
    { AcsMriKeys_db.COLUMN_TABLE_OR_VIEW,                             "表格或概略表"      },
    { AcsMriKeys_db.COLUMN_FIRING_ORDER,                              "發動順序"         },
    { AcsMriKeys_db.COLUMN_EVENT,                                     "事件"         },
    { AcsMriKeys_db.COLUMN_WHEN,                                      "何時"          },
    { AcsMriKeys_db.COLUMN_OPERATIVE,                                 "作用中"       },
    { AcsMriKeys_db.COLUMN_INDEX_ID,                                  "索引 ID"        },
    { AcsMriKeys_db.COLUMN_LANGUAGE,                                  "語言"        },
    { AcsMriKeys_db.COLUMN_ATTRIBUTE,                                 "屬性"         },
    { AcsMriKeys_db.COLUMN_DETAIL,                                    "明細"           },
    { AcsMriKeys_db.COLUMN_FORMAT,                                    "格式"           },
    { AcsMriKeys_db.COLUMN_SERVER_ID,                                 "伺服器 ID" },
    { AcsMriKeys_db.COLUMN_UPDATE_MINIMUM,                            "更新下限"           },
    { AcsMriKeys_db.COLUMN_UPDATE_MODE,                               "更新模式"           },
    { AcsMriKeys_db.COLUMN_LAST_UPDATED,                              "前次更新"           },
    { AcsMriKeys_db.COLUMN_LAST_UPDATE_STATUS,                        "前次更新狀態"      },
    { AcsMriKeys_db.COLUMN_COLLECTION_NAME,                           "集合名稱"     },
    { AcsMriKeys_db.COLUMN_STAGING_TABLE_NAME,                        "暫置表格名稱"      },
    { AcsMriKeys_db.COLUMN_PARTITION_KEY_CLAUSE,                      "分割鍵子句"      },
    { AcsMriKeys_db.COLUMN_SYSTEM_SCHEMA,                             "系統綱目"    },
    { AcsMriKeys_db.COLUMN_LAST_REFRESHED,                            "前次重新整理"    },
    { AcsMriKeys_db.COLUMN_MAINTENANCE,                               "維護"       },
    { AcsMriKeys_db.COLUMN_INITIAL_DATA,                              "起始資料"    },
    { AcsMriKeys_db.COLUMN_REFRESH_MODE,                              "重新整理模式"    },
    { AcsMriKeys_db.COLUMN_ISOLATION_LEVEL,                           "隔離層次"    },
    { AcsMriKeys_db.COLUMN_LANGUAGE_ID,                               "語言 ID"},
    { AcsMriKeys_db.COLUMN_SQL_STATEMENT,                             "SQL 陳述式"},
    { AcsMriKeys_db.COLUMN_TABLE_SYSTEM_NAME,                         "表格系統名稱"},
    { AcsMriKeys_db.COLUMN_TABLE_SCHEMA,                              "表格綱目"},
    { AcsMriKeys_db.COLUMN_TABLE_SYSTEM_SCHEMA,                       "表格系統綱目"},
    { AcsMriKeys_db.COLUMN_TABLE_PARTITION,                           "表格分割區"},
    { AcsMriKeys_db.COLUMN_CONSTRAINED_TABLE,                         "受限的表格"},
    { AcsMriKeys_db.COLUMN_JOURNAL_SCHEMA,                            "異動日誌綱目"},
    { AcsMriKeys_db.COLUMN_JOURNAL_NAME,                              "異動日誌名稱"},
    { AcsMriKeys_db.COLUMN_DATABASE,                                  "資料庫"},
    { AcsMriKeys_db.COLUMN_CREATE,                                   "建立"},
    { AcsMriKeys_db.COLUMN_MESSAGE_ID,                                "訊息 ID"},
    { AcsMriKeys_db.COLUMN_MESSAGE,                                   "訊息"},
    { AcsMriKeys_db.COLUMN_SENT,                                      "傳送"},
    { AcsMriKeys_db.COLUMN_SEVERITY,                                  "嚴重性"},
    { AcsMriKeys_db.COLUMN_SECOND_LEVEL_TEXT,                         "第二層文字"},
    { AcsMriKeys_db.COLUMN_FROM_USER,                                 "來源使用者"},
    { AcsMriKeys_db.COLUMN_FROM_LIBRARY,                              "來源檔案庫"},
    { AcsMriKeys_db.COLUMN_FROM_PROGRAM,                              "來源程式"},
    { AcsMriKeys_db.COLUMN_FROM_MODULE,                               "來源模組"},
    { AcsMriKeys_db.COLUMN_FROM_PROCEDURE,                            "來源程序"},
    { AcsMriKeys_db.COLUMN_FROM_INSTRUCTION,                          "來源指令"},
    { AcsMriKeys_db.COLUMN_TO_LIBRARY,                                "目標檔案庫"},
    { AcsMriKeys_db.COLUMN_TO_PROGRAM,                                "目的程式"},
    { AcsMriKeys_db.COLUMN_TO_MODULE,                                 "目標模組"},
    { AcsMriKeys_db.COLUMN_TO_PROCEDURE,                              "目標程序"},
    { AcsMriKeys_db.COLUMN_TO_INSTRUCTION,                            "目標指令"},
    { AcsMriKeys_db.SQL_PERFORMANCE_CENTER,                           "SQL 效能中心" },
    { AcsMriKeys_db.RUN_SQL_SCRIPTS,                                  "執行 SQL Script"    },
    { AcsMriKeys_db.VISUAL_EXPLAIN,                                   "Visual Explain"    },
    { AcsMriKeys_db.ANALYSIS_REPORTS,                                 "分析報告"},
    { AcsMriKeys_db.DB_MONITOR,                                       "效能監視程式"  },
    { AcsMriKeys_db.DB_MONITORS,                                      "效能監視程式"  },
    { AcsMriKeys_db.PC_SNAPSHOT,                                            "計劃快取 Snapshot"   },
    { AcsMriKeys_db.PC_SNAPSHOTS,                                     "計劃快取 Snapshot"   },
    { AcsMriKeys_db.PC_EVENT_MONITOR,                                 "計劃快取事件監視程式"    },
    { AcsMriKeys_db.PC_EVENT_MONITORS,                                "計劃快取事件監視程式"    },
    { AcsMriKeys_db.PLAN_CACHE,                                       "計劃快取" },
    { AcsMriKeys_db.MESSAGES,                                         "訊息" },
    { AcsMriKeys_db.GLOBAL_VARIABLES_AND_SPECIAL_REGISTERS,           "廣域變數及特別暫存區"  },
    { AcsMriKeys_db.GENERAL_SUMMARY,                                  "一般摘要" },
    { AcsMriKeys_db.SQL_FILES,                                        "SQL 檔案"     },
    { AcsMriKeys_db.STATUS_STARTED,                                   "已啟動"  },
    { AcsMriKeys_db.STATUS_ENDED,                                     "已結束"    },
    { AcsMriKeys_db.STATUS_IMPORTED,                                  "已匯入"    },
    { AcsMriKeys_db.NOT_CONNECTED,                                    "未連接" },
    { AcsMriKeys_db.NO_CONNECTION,                                    "沒有資料庫連線"  },
    { AcsMriKeys_db.UNTITLED,                                         "未命名"   },
    { AcsMriKeys_db.SELECT_REPORT,                                    "< 選取報告 >"}, //$NON-NLS-1$
    { AcsMriKeys_db.NO_FILES,                                         "沒有檔案"  },
    { AcsMriKeys_db.SQL_PLAN_CACHE,                                   "SQL 計劃快取" }, //$NON-NLS-1$
    { AcsMriKeys_db.STATEMENTS,                                       "陳述式" }, //$NON-NLS-1$
    { AcsMriKeys_db.TIME_IN_MILLISECONDS,                             "%1$s 毫秒"}, //$NON-NLS-1$
    { AcsMriKeys_db.TIME_IN_SECONDS,                                  "%1$s 秒" }, //$NON-NLS-1$
    { AcsMriKeys_db.TIME_IN_MINUTES,                                  "%1$s 分鐘"  }, //$NON-NLS-1$
    { AcsMriKeys_db.NO_DATA_AVAILABLE,                                "無可用的資料" }, //$NON-NLS-1$
    { AcsMriKeys_db.RETRIEVING_DATA,                                  "擷取資料..." }, //$NON-NLS-1$
    { AcsMriKeys_db.RUN_ALL,                                          "全部執行" }, //$NON-NLS-1$
    { AcsMriKeys_db.RUN_FROM_SELECTED,                                "從選定項目執行" }, //$NON-NLS-1$
    { AcsMriKeys_db.RUN_SELECTED,                                     "執行選定項目" },
    { AcsMriKeys_db.MATCHING_STATEMENTS,                              "相符陳述式"},
    { AcsMriKeys_db.SQL_STATEMENTS_WITH_SAME_TEXT,                    "具有相同陳述式文字的 SQL 陳述式" },
    { AcsMriKeys_db.NEVER,                                            "絕不"},
    { AcsMriKeys_db.ALWAYS,                                           "一律"},
    { AcsMriKeys_db.FOR_THIS_SESSION,                                 "適用於此階段作業"},

    { AcsMriKeys_db.EXAMPLES,                                         "範例" },
    { AcsMriKeys_db.INDEX_ADVICE,                                     "索引建議" },
    { AcsMriKeys_db.LOADING,                                          "載入中..." },
    { AcsMriKeys_db.LOCAL,                                            "本端"    },
    { AcsMriKeys_db.CASCADED,                                         "階式排列"    },
    { AcsMriKeys_db.ASP_GROUP,                                        "ASP 群組"   },
    { AcsMriKeys_db.ASP_NUMBER,                                       "ASP 號碼"   },
    { AcsMriKeys_db.DB_ADMIN_GUI,                                     "綱目"   },
    { AcsMriKeys_db.ARRAY,                                            "陣列"   },
    { AcsMriKeys_db.DISTINCT,                                         "特殊"   },
    { AcsMriKeys_db.INITIALLY_DEFERRED,                               "起始延遲"  },
    { AcsMriKeys_db.INITIALLY_IMMEDIATE,                              "立即起始"  },
    { AcsMriKeys_db.BY_HEX_VALUE,                                     "依十六進位值" },
    { AcsMriKeys_db.FOR_ALL_PARTITIONS,                               "針對全部分割區"},
    { AcsMriKeys_db.FOR_EACH_PARTITION,                               "針對每一個分割區"},
    { AcsMriKeys_db.INDEX_ADVISOR_GENERATED_INDEX,                    "已從「索引規劃顧問」產生索引" },
    { AcsMriKeys_db.TABLE_DOES_NOT_CONTAIN_SQL_PERFORMANCE_DATA,      "選取的表格未包含 SQL 效能資料。\r\n\r\n請選取不同的表格。" },
    { AcsMriKeys_db.HEALTH_CENTER,                                    "性能檢測中心" },
    { AcsMriKeys_db.ALL,                                              "全部 " }, //$NON-NLS-1$
    { AcsMriKeys_db.PLAN_REMOVAL,                                     "移除計劃" },
    { AcsMriKeys_db.JPEG_FORMAT,                                      "JPEG 格式"},
    { AcsMriKeys_db.PLAN_CACHE_SAME,                                  "*SAME (%1$s%2$s)" },
    { AcsMriKeys_db.PLAN_CACHE_DEFAULT,                               "*DEFAULT (%1$s%2$s)" },
    { AcsMriKeys_db.PLAN_CACHE_MINIMUM,                               "下限值 (%1$d%2$s)" },
    { AcsMriKeys_db.PLAN_CACHE_MAXIMUM,                               "上限值 (%1$d%2$s)"   },
    { AcsMriKeys_db.PLAN_CACHE_RESET,                                 "重設活動臨界值"    },
    { AcsMriKeys_db.PLAN_CACHE_SPECIFY,                               "指定值 %1$s："  },
    { AcsMriKeys_db.LIST_NO_ACTIONS,                                  "- 無動作 -" },
    { AcsMriKeys_db.ALIASES,                                          "別名"    },
    { AcsMriKeys_db.ALL_OBJECTS,                                      "所有資料庫物件"    },
    { AcsMriKeys_db.COLUMN_MASKS,                                     "直欄遮罩" },
    { AcsMriKeys_db.CONSTRAINTS,                                      "限制"   },
    { AcsMriKeys_db.DATABASES,                                        "資料庫"     },
    { AcsMriKeys_db.FUNCTIONS,                                        "函數"    },
    { AcsMriKeys_db.GLOBAL_VARIABLES,                                 "廣域變數"},
    { AcsMriKeys_db.INDEXES,                                          "索引"},
    { AcsMriKeys_db.JOURNALS,                                         "異動日誌"   },
    { AcsMriKeys_db.JOURNAL_RECEIVERS,                                "異動日誌接收器"},
    { AcsMriKeys_db.OMNIFIND_TEXT_INDEXES,                            "OmniFind 文字索引"   },
    { AcsMriKeys_db.PROCEDURES,                                       "程序"},
    { AcsMriKeys_db.ROW_PERMISSIONS,                                  "橫列許可權"   },
    { AcsMriKeys_db.SCHEMAS,                                          "綱目"  },
    { AcsMriKeys_db.SEQUENCES,                                        "順序"  },
    { AcsMriKeys_db.SQL_PACKAGES,                                     "SQL 資料包"   },
    { AcsMriKeys_db.TABLES,                                           "表格"    },
    { AcsMriKeys_db.TRIGGERS,                                         "觸發程式"  },
    { AcsMriKeys_db.TYPES,                                            "類型"   },
    { AcsMriKeys_db.VIEWS,                                            "檢視"    },
    { AcsMriKeys_db.XML_SCHEMA_REPOSITORY,                            "XML 綱目儲存庫 (XSR)"},
    { AcsMriKeys_db.ALIAS,                                            "別名"    },
    { AcsMriKeys_db.ALIAS_FOR_TABLE,                                  "別名（表格）"},
    { AcsMriKeys_db.ALIAS_FOR_VIEW,                                   "別名（概略表）"},
    { AcsMriKeys_db.ARRAY_TYPE,                                       "陣列類型"}, //$NON-NLS-1$
    { AcsMriKeys_db.BUILT_IN_TYPE,                                    "內建類型" },
    { AcsMriKeys_db.CHECK_CONSTRAINT,                                 "檢查限制"}, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN,                                           "直欄"    },   //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_MASK,                                      "直欄遮罩" },
    { AcsMriKeys_db.DISTINCT_TYPE,                                    "特殊類型"   },   //$NON-NLS-1$
    { AcsMriKeys_db.FOREIGN_KEY_CONSTRAINT,                           "外部索引鍵限制"}, //$NON-NLS-1$
    { AcsMriKeys_db.FUNCTION,                                         "函數"    },
    { AcsMriKeys_db.GLOBAL_VARIABLE,                                  "廣域變數" },  //$NON-NLS-1$
    { AcsMriKeys_db.HASH_PARTITION,                                   "雜湊分割區"}, //$NON-NLS-1$
    { AcsMriKeys_db.INDEX,                                            "索引" },
    { AcsMriKeys_db.JOURNAL,                                          "異動日誌"  },
    { AcsMriKeys_db.JOURNAL_RECEIVER,                                 "異動日誌接收器"},
    { AcsMriKeys_db.KEYED_LOGICAL_FILE,                               "索引邏輯檔案"},      //$NON-NLS-1$
    { AcsMriKeys_db.KEYED_PHYSICAL_FILE,                              "索引實體檔案"},      //$NON-NLS-1$
    { AcsMriKeys_db.MATERIALIZED_QUERY_TABLE,                         "具體化查詢表格"}, //$NON-NLS-1$
    { AcsMriKeys_db.OMNIFIND_TEXT_SEARCH,                             "OmniFind 文字搜尋"}, //$NON-NLS-1$
    { AcsMriKeys_db.PRIMARY_KEY_CONSTRAINT,                           "主要索引鍵限制"}, //$NON-NLS-1$
    { AcsMriKeys_db.PROCEDURE,                                        "程序"},
    { AcsMriKeys_db.RANGE_PARTITION,                                  "範圍分割"}, //$NON-NLS-1$
    { AcsMriKeys_db.RELATION_DATABASE_DIRECTORY_ENTRY,                "關聯式資料庫目錄登錄"}, //$NON-NLS-1$
    { AcsMriKeys_db.ROW_PERMISSION,                                   "橫列許可權"},               //$NON-NLS-1$
    { AcsMriKeys_db.SCHEMA,                                           "綱目"   },
    { AcsMriKeys_db.SEQUENCE,                                         "順序"}, //$NON-NLS-1$
    { AcsMriKeys_db.SQL_PACKAGE,                                      "SQL 資料包"},         //$NON-NLS-1$
    { AcsMriKeys_db.TABLE_MATERIALIZED_QUERY,                         "表格（具體化查詢）"},//$NON-NLS-1$
    { AcsMriKeys_db.TABLE_SYSTEM_PERIOD_TEMPORAL,                     "表格（系統期間時間）"}, //$NON-NLS-1$
    { AcsMriKeys_db.TABLE_HISTORY,                                    "表格（歷程）"},      //$NON-NLS-1$
    { AcsMriKeys_db.TABLE,                                            "表格" },
    { AcsMriKeys_db.TEMPORARY_INDEX,                                  "暫時索引"},             //$NON-NLS-1$
    { AcsMriKeys_db.TEXT_INDEX,                                       "文字索引"},                  //$NON-NLS-1$
    { AcsMriKeys_db.TRIGGER,                                          "觸發程式"},
    { AcsMriKeys_db.UNIQUE_KEY_CONSTRAINT,                            "唯一索引鍵限制"}, //$NON-NLS-1$
    { AcsMriKeys_db.VIEW,                                             "檢視"    },
    { AcsMriKeys_db.VIEW_ALIAS,                                       "概略表別名"},        //$NON-NLS-1$
    { AcsMriKeys_db.XML_SCHEMA,                                       "XML 綱目"},                //$NON-NLS-1$
    { AcsMriKeys_db.PANEL_TITLE_VISUAL_EXPLAIN_MAIN,                  "Visual Explain - %1$s - %2$s" }, //$NON-NLS-1$
    { AcsMriKeys_db.PANEL_TITLE_VISUAL_EXPLAIN_MAIN_SHORT,            "Visual Explain - %1$s" }, //$NON-NLS-1$
    { AcsMriKeys_db.VE_PANEL_STATEMENT,                               "陳述式文字"}, //$NON-NLS-1$
    { AcsMriKeys_db.PANEL_TITLE_OVERVIEW,                             "概觀" }, //$NON-NLS-1$
    { AcsMriKeys_db.PANEL_TITLE_VISUAL_EXPLAIN_OVERVIEW,              "概觀 - Visual Explain" }, //$NON-NLS-1$
    { AcsMriKeys_db.NO_STATISTIC,                                     "沒有統計資訊" }, //$NON-NLS-1$
    { AcsMriKeys_db.STALE_STATS,                                      "無時效統計值" }, //$NON-NLS-1$
    { AcsMriKeys_db.UNKNOWN,                                          "不明" }, //$NON-NLS-1$
    { AcsMriKeys_db.SORT_SEQUENCE_HEX,                                "無（依十六進位值排序）" }, //$NON-NLS-1$
    { AcsMriKeys_db.EXPECTED_SORT_SEQUENCE,                           "建立此索引時，資料庫連線應該具有排序順序 %1$s。" }, //$NON-NLS-1$
    { AcsMriKeys_db.EVI,                                              "EVI" }, //$NON-NLS-1$
    { AcsMriKeys_db.BINARY_RADIX,                                     "二進位基數" }, //$NON-NLS-1$
    { AcsMriKeys_db.SORT_SEQUENCE_JOB,                                "工作的排序順序" }, //$NON-NLS-1$
    { AcsMriKeys_db.SORT_SEQUENCE_LANGIDSHR,                          "共用加權表格" }, //$NON-NLS-1$
    { AcsMriKeys_db.SORT_SEQUENCE_LANGIDUNQ,                          "唯一加權表格" }, //$NON-NLS-1$
    { AcsMriKeys_db.CREATE,                                           "建立..." }, //$NON-NLS-1$
    { AcsMriKeys_db.TABLE_NAME,                                       "表格名稱" }, //$NON-NLS-1$
    { AcsMriKeys_db.INDEX_TYPE,                                       "索引類型" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMNS,                                          "直欄" }, //$NON-NLS-1$
    { AcsMriKeys_db.SORT_SEQUENCE,                                    "排序順序" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLLECT,                                          "收集" }, //$NON-NLS-1$
    { AcsMriKeys_db.REASON,                                           "理由" }, //$NON-NLS-1$
    { AcsMriKeys_db.IMPORTANCE,                                       "重要性" }, //$NON-NLS-1$
    { AcsMriKeys_db.VISUAL_EXPLAIN_CONFIRM_NEW_PLAN_REQUEST,          "此動作可能導致陳述式從頭開始重新啟動。當資料庫無聲自動處理這個重新啟動作業時，將失去此陳述式已完成的任何進度。\r\n\r\n您要繼續嗎？" }, //$NON-NLS-1$
    { AcsMriKeys_db.PLAN_CACHE_SNAPSHOT,                              "SQL 計劃快取 Snapshot" }, //$NON-NLS-1$
    { AcsMriKeys_db.SQL_PERFORMANCE_MONITOR,                          "SQL 效能監視程式" }, //$NON-NLS-1$
    { AcsMriKeys_db.PRINT_ATTRIBUTES,                                 "列印屬性..." }, //$NON-NLS-1$
    { AcsMriKeys_db.VE_NO_CONSOLIDATOR_RESULTS,                       "此陳述式沒有傳回任何 Visual Explain 資訊。可能發生非預期的錯誤，可能是因為無法取得呈現圖表所需的資料。\r\n\r\n工作日誌可能包含相關資訊。" }, //$NON-NLS-1$
    { AcsMriKeys_db.CLIENT_APP_NAME_VE,                               "Access Client Solutions - Visual Explain" }, //$NON-NLS-1$
    { AcsMriKeys_db.VISUAL_EXPLAIN_SAVE_PROMPT,                       "您要儲存此資料嗎？" }, //$NON-NLS-1$
    { AcsMriKeys_db.VISUAL_EXPLAIN_PLAN_CHANGED_MESSAGE,              "您正在檢視的陳述式不再處於作用中，或其實作已變更。\r\n\r\n請按一下「確定」，以顯示新的資訊。" }, //$NON-NLS-1$
    { AcsMriKeys_db.STATISTICS_ESTIMATED_PROCESSING_TIME,             "收集選項資料的預估時間為 %1$s 秒。" }, //$NON-NLS-1$
    { AcsMriKeys_db.STATISTICS_ACTION_SUCCESS,                        "已順利更新或建立所選取的建議統計值。" }, //$NON-NLS-1$
    { AcsMriKeys_db.STATISTICS_ACTION_FAILURE,                        "嘗試更新或建立統計值時發生錯誤。" }, //$NON-NLS-1$
    { AcsMriKeys_db.VE_DIAGRAM_SAVED_TO,                              "Visual Explain 圖表已順利儲存至 \"%1$s\"" }, //$NON-NLS-1$
    { AcsMriKeys_db.VISUAL_EXPLAIN_RETRIEVING_MESSAGES,               "擷取最佳化工具訊息。請稍候..." }, //$NON-NLS-1$
    { AcsMriKeys_db.DEBUG_MESSAGES_NOT_AVAILABLE,                     "無法使用除錯訊息。您可能沒有在此伺服器上執行除錯功能 (STRDBG) 必要的權限。" }, //$NON-NLS-1$
    { AcsMriKeys_db.MESSAGE_ID,                                       "訊息 ID" }, //$NON-NLS-1$
    { AcsMriKeys_db.MESSAGE_TEXT,                                     "訊息文字" }, //$NON-NLS-1$
    { AcsMriKeys_db.VISUAL_EXPLAIN_GENERIC_ERROR,                     "嘗試從系統擷取資料時發生錯誤。(%1$s)" }, //$NON-NLS-1$
    { AcsMriKeys_db.MENUITEM_DESELECT_ALL,                            "取消全選" }, //$NON-NLS-1$
    { AcsMriKeys_db.INDEX_ADVISOR,                                    "索引規劃顧問" }, //$NON-NLS-1$
    { AcsMriKeys_db.STATISTICS_ADVISOR,                               "統計值規劃顧問" }, //$NON-NLS-1$
    { AcsMriKeys_db.INDEX_ADVISOR_RECOMMENDATION,                     "建議建立下列索引：" }, //$NON-NLS-1$
    { AcsMriKeys_db.STATISTICS_ADVISOR_RECOMMENDATION,                "建議收集下列直欄的統計值：" }, //$NON-NLS-1$
    { AcsMriKeys_db.ESTIMATE_TIME,                                    "預估時間" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLLECT_IMMEDDIATLY,                              "立即收集" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLLECT_IN_BACKGROUND,                            "背景收集" }, //$NON-NLS-1$
    { AcsMriKeys_db.TABLE_DEFINITION,                                 "表格定義" }, //$NON-NLS-1$
    { AcsMriKeys_db.TABLE_DESCRIPTION,                                "表格說明" }, //$NON-NLS-1$
    { AcsMriKeys_db.STATISTICS_DATA,                                  "統計值資料" }, //$NON-NLS-1$
    { AcsMriKeys_db.SHOW_INDEXES,                                     "顯示索引" }, //$NON-NLS-1$
    { AcsMriKeys_db.SHOW_MQT,                                         "顯示具體化查詢表格" }, //$NON-NLS-1$
    { AcsMriKeys_db.SHOW_RELATED,                                     "顯示相關項目" }, //$NON-NLS-1$
    { AcsMriKeys_db.INDEX_DESCRIPTION,                                "索引說明" }, //$NON-NLS-1$
    { AcsMriKeys_db.INDEX_DEFINIOTION,                                "索引定義" }, //$NON-NLS-1$
    { AcsMriKeys_db.CREATE_INDEX,                                     "建立索引" }, //$NON-NLS-1$
    { AcsMriKeys_db.EXPLAIN_SQL,                                      "解譯 SQL" }, //$NON-NLS-1$
    { AcsMriKeys_db.SPECIFIC_PROGRAM_STATEMENTS,                      "特定的程式陳述式" }, //$NON-NLS-1$
    { AcsMriKeys_db.FUNCTION_DEFINITION,                              "函數定義" }, //$NON-NLS-1$
    { AcsMriKeys_db.ENVIRONMENT_SETTINGS,                             "環境設定" }, //$NON-NLS-1$
    { AcsMriKeys_db.HELP,                                             "說明" }, //$NON-NLS-1$
    { AcsMriKeys_db.EXPAND,                                           "展開" }, //$NON-NLS-1$
    { AcsMriKeys_db.EXPAND_TO_WINDOW,                                 "展開到視窗" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLLAPSE,                                         "隱藏" }, //$NON-NLS-1$
    { AcsMriKeys_db.GRAPH_DETAIL,                                     "圖形明細" }, //$NON-NLS-1$
    { AcsMriKeys_db.BASIC,                                            "基本" }, //$NON-NLS-1$
    { AcsMriKeys_db.FULL,                                             "全部" }, //$NON-NLS-1$
    { AcsMriKeys_db.ATTRIBUTES_DETAIL,                                "屬性明細" }, //$NON-NLS-1$
    { AcsMriKeys_db.FULL_IF_POSSIBLE,                                 "完整（若可能）" }, //$NON-NLS-1$
    { AcsMriKeys_db.OPTIMIZER_MESSAGES,                               "最佳化工具訊息" }, //$NON-NLS-1$
    { AcsMriKeys_db.ZOOM,                                             "縮放" }, //$NON-NLS-1$
    { AcsMriKeys_db.ICON_SPACING,                                     "圖示間距" }, //$NON-NLS-1$
    { AcsMriKeys_db.HORIZONTAL,                                       "水平" }, //$NON-NLS-1$
    { AcsMriKeys_db.VERTICAL,                                         "垂直" }, //$NON-NLS-1$
    { AcsMriKeys_db.ORIENTATION,                                      "方向" }, //$NON-NLS-1$
    { AcsMriKeys_db.SAVE_AS_IMAGE,                                    "另存為影像..." }, //$NON-NLS-1$
    { AcsMriKeys_db.PRINT,                                            "列印..." }, //$NON-NLS-1$
    { AcsMriKeys_db.PRINT_PREVIEW,                                    "預覽列印..." }, //$NON-NLS-1$
    { AcsMriKeys_db.FILE_REPLACE_INQUIRY,                             "您要取代現有檔案嗎？" }, //$NON-NLS-1$
    { AcsMriKeys_db.WINDOW_HELP,                                      "視窗說明" }, //$NON-NLS-1$
    { AcsMriKeys_db.SELECT_ROUTINE,                                   "常式名稱 %1$s 不是唯一的。請選取您要使用的常式。" }, //$NON-NLS-1$
    { AcsMriKeys_db.MONITOR_SAVED,                                    "%1$s 已順利儲存至 %3$s 中的 \"%2$s\"" }, //$NON-NLS-1$
    { AcsMriKeys_db.ERROR_USE_JOB_LOG_BUTTON,                         "執行所選的作業時發現錯誤。使用「工作日誌」按鈕以取得詳細資訊。" }, //$NON-NLS-1$
    { AcsMriKeys_db.SAVE_AS,                                          "另存為 %1$s" }, //$NON-NLS-1$
    { AcsMriKeys_db.PRINT_GRAPH,                                      "列印圖形" }, //$NON-NLS-1$
    { AcsMriKeys_db.SIZE_TO_FIT,                                      "調整至適當大小" }, //$NON-NLS-1$
    { AcsMriKeys_db.SIZE_TO_FIT_HINT,                                 "將圖形中所有圖示填滿於此視窗中" }, //$NON-NLS-1$
    { AcsMriKeys_db.ZOOM_IN,                                          "放大" }, //$NON-NLS-1$
    { AcsMriKeys_db.ZOOM_IN_HINT,                                     "將圖示變大" }, //$NON-NLS-1$
    { AcsMriKeys_db.ZOOM_OUT,                                         "縮小" }, //$NON-NLS-1$
    { AcsMriKeys_db.ZOOM_OUT_HINT,                                    "將圖示變小" }, //$NON-NLS-1$
    { AcsMriKeys_db.OVERVIEW,                                         "概觀" }, //$NON-NLS-1$
    { AcsMriKeys_db.OVERVIEW_HINT,                                    "顯示整個圖形於概觀視窗中" }, //$NON-NLS-1$
    { AcsMriKeys_db.ORIENT_LEFT,                                      "導向左邊" }, //$NON-NLS-1$
    { AcsMriKeys_db.ORIENT_RIGHT,                                     "導向右邊" }, //$NON-NLS-1$
    { AcsMriKeys_db.ORIENT_TOP,                                       "導向頂端" }, //$NON-NLS-1$
    { AcsMriKeys_db.ORIENT_BOTTOM,                                    "導向底端" }, //$NON-NLS-1$
    { AcsMriKeys_db.REFRESH_TT,                                       "以執行時間資訊重新整理 Visual Explain 圖片" }, //$NON-NLS-1$
    { AcsMriKeys_db.REQUEST_NEW_PLAN_TT,                              "要求資料庫引擎考量對此陳述式使用新計劃" }, //$NON-NLS-1$
    { AcsMriKeys_db.STATISTICS_AND_INDEX_ADVISORY,                    "統計值與索引規劃顧問" }, //$NON-NLS-1$
    { AcsMriKeys_db.SEARCH_ICON_LABELS,                               "Search" }, //$NON-NLS-1$
    { AcsMriKeys_db.SHOW_OPTIMIZER_MESSAGE,                           "顯示最佳化工具訊息" }, //$NON-NLS-1$
    { AcsMriKeys_db.IN,                                               "輸入" }, //$NON-NLS-1$
    { AcsMriKeys_db.OUT,                                              "輸出" }, //$NON-NLS-1$
    { AcsMriKeys_db.FIT_WINDOW,                                       "符合視窗大小" }, //$NON-NLS-1$
    { AcsMriKeys_db.INCREASE,                                         "增加" }, //$NON-NLS-1$
    { AcsMriKeys_db.DECREASE,                                         "減少" }, //$NON-NLS-1$
    { AcsMriKeys_db.FINAL_RESULT_LEFT,                                "左邊最終結果" }, //$NON-NLS-1$
    { AcsMriKeys_db.FINAL_RESULT_RIGHT,                               "右邊最終結果" }, //$NON-NLS-1$
    { AcsMriKeys_db.FINAL_RESULT_TOP,                                 "頂端最終結果" }, //$NON-NLS-1$
    { AcsMriKeys_db.FINAL_RESULT_BOTTOM,                              "底端最終結果" }, //$NON-NLS-1$
    { AcsMriKeys_db.ARROW_LABEL,                                      "箭頭標籤" }, //$NON-NLS-1$
    { AcsMriKeys_db.ESTIMATED_PROCESSING_TIME,                        "預估處理時間" }, //$NON-NLS-1$
    { AcsMriKeys_db.ESTIMATED_NUMBER_ROWS,                            "預估列數" }, //$NON-NLS-1$
    { AcsMriKeys_db.ACTUAL_NUMBER_ROWS,                               "實際列數" }, //$NON-NLS-1$
    { AcsMriKeys_db.SMP_DEGREE,                                       "SMP 程度" }, //$NON-NLS-1$
    { AcsMriKeys_db.NONE,                                             "無" }, //$NON-NLS-1$
    { AcsMriKeys_db.HIGHLIGHT_EXPENSIVE_ICONS,                        "強調顯示高負載作業圖示" }, //$NON-NLS-1$
    { AcsMriKeys_db.ICON_LABELS,                                      "圖示標籤" }, //$NON-NLS-1$
    { AcsMriKeys_db.ICON_TYPE,                                        "圖示類型" }, //$NON-NLS-1$
    { AcsMriKeys_db.OBJECT_NAME,                                      "物件名稱" }, //$NON-NLS-1$
    { AcsMriKeys_db.HIGHLIGHT_INDEX_ADVISED,                          "強調顯示建議的索引" }, //$NON-NLS-1$
    { AcsMriKeys_db.HIGHLIGHT_LPG,                                    "強調顯示 LPG" }, //$NON-NLS-1$
    { AcsMriKeys_db.HIGHLIGHT_MQT,                                    "強調顯示具體化查詢表格" }, //$NON-NLS-1$
    { AcsMriKeys_db.REFRESH,                                          "重整" }, //$NON-NLS-1$
    { AcsMriKeys_db.AUXILIARY_IO_REQUESTS,                            "輔助 I/O 要求" }, //$NON-NLS-1$
    { AcsMriKeys_db.CPU_TIME_USED,                                    "已使用的 CPU 時間" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURRENT_USER,                                     "現行使用者" }, //$NON-NLS-1$
    { AcsMriKeys_db.DATE_STARTED,                                     "啟動日期" }, //$NON-NLS-1$
    { AcsMriKeys_db.DB_CPU_TIME_USED,                                 "DB 的 CPU 使用時間" }, //$NON-NLS-1$
    { AcsMriKeys_db.DETAILED_STATUS,                                  "詳細狀態" }, //$NON-NLS-1$
    { AcsMriKeys_db.FUNCTION_TYPE,                                    "函數類型" }, //$NON-NLS-1$
    { AcsMriKeys_db.INTERACTIVE_TRANSACTIONS,                         "互動式異動" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_QUEUE_LIBRARY,                                "工作佇列檔案庫" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_QUEUE_NAME,                                   "工作佇列名稱" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_QUEUE_PRIORITY,                               "工作佇列優先順序" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_SUBTYPE,                                      "子類型" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_TYPE,                                         "類型" }, //$NON-NLS-1$
    { AcsMriKeys_db.NAME,                                             "名稱" }, //$NON-NLS-1$
    { AcsMriKeys_db.NUMBER,                                           "號碼 " }, //$NON-NLS-1$
    { AcsMriKeys_db.SUBSYSTEM,                                        "子系統" }, //$NON-NLS-1$
    { AcsMriKeys_db.RUN_PRIORITY,                                     "執行優先順序" }, //$NON-NLS-1$
    { AcsMriKeys_db.SUBSYSTEM_LIBRARY,                                "子系統檔案庫" }, //$NON-NLS-1$
    { AcsMriKeys_db.OUTPUT_QUEUE_PRIORITY,                            "輸出佇列順序" }, //$NON-NLS-1$
    { AcsMriKeys_db.SYSTEM_POOL_ID,                                   "系統儲存區 ID" }, //$NON-NLS-1$
    { AcsMriKeys_db.TOTAL_RESPONSE_TIME,                              "回應時間總計" }, //$NON-NLS-1$
    { AcsMriKeys_db.USER,                                             "使用者" }, //$NON-NLS-1$
    { AcsMriKeys_db.ALL_NAMES,                                        "全部名稱" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_QDIRSRV,                                      "Qdirsrv - 目錄伺服器" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_QRWTSRVR,                                     "Qrwtsrvr - DRDA/DDM 伺服器" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_QXDARECVR,                                    "Qxdarecvr - 延伸的動態關聯式 SQL 伺服器" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_QYPSSRV,                                      "Qypssrv - 管理中心伺服器" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_QZDASOINIT,                                   "Qzdasoinit - 資料庫主伺服器" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_QSQSRVR,                                      "Qsqsrvr - SQL 伺服器" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_QYPSJSVR,                                     "Qypsjsvr - 管理中心伺服器" }, //$NON-NLS-1$
    { AcsMriKeys_db.ALL_USERS,                                        "全部使用者" }, //$NON-NLS-1$
    { AcsMriKeys_db.ALL_NUMBERS,                                      "所有號碼" }, //$NON-NLS-1$
    { AcsMriKeys_db.FILTER_WILDCARD_LIMIT,                            "過濾器值最多可以包含兩個萬用字元。" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_NUMBER_FILTER_NUMERIC,                        "工作號碼過濾器必須是數值。" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_IN_TRANSITION,                         "轉移中" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_BINARY_SYNCH_IO,                  "等待二進位同步 I/O 中" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_COMMUNICATION_IO,                 "等待通訊 I/O 中" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_SAVE_WHILE_ACTIVE,                "等待作用時儲存核對點" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_CONDITION,                        "等待狀況中" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_CPI_COMMUNICATIONS_CALL,          "等待 CPI 通訊呼叫中" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_DEQUEUE,                          "等待移出佇列中" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_DISKETTE_IO,                      "等待磁片 I/O 中" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_DISCONNECTED,                          "已暫停 - 已切斷連接" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_WORKSTATION_IO,                   "等待工作站 I/O 中" }, //$NON-NLS-1$
    { AcsMriKeys_db.ENDED,                                            "已結束" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_INELIGIBLE,                            "不合格" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_END_OF_FILE,                      "等待檔案結尾中" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_ENDING,                                "結束中" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_EVENT,                            "等待事件中" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_SUSPENDED,                             "已暫停" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_SUSPENDED_SYSTEM_REQUEST,              "已暫停 - 系統要求" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_LOCK,                             "等待鎖定中" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_HELD_WHILE_RUNNING,                    "執行時保留" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_INTERSYSTEM_COMMUNICATION_IO,     "等待跨系統通訊檔 I/O 中" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_INITIAL_THREAD_HELD,                   "已保留起始緒" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_JAVA_PROGRAM,                     "等待 Java 程式中" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_MULTIPLE_FILE_IO,                 "等待多份檔案 I/O 中" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_MESSAGE_WAITING,                       "訊息等待中" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_MUTEX,                            "等待互斥中" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_MIXED_FILE_IO,                    "等待混合裝置檔案 I/O 中" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_OPTICAL_IO,                       "等待光學 I/O 中" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_OSI_COMMUNICATIONS_SUBSYSTEM,     "正在等待 OSI 通訊子系統" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_PRINTER_IO,                       "等待印表機 I/O 中" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_REQUEST,                          "等待要求中" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_RUNNING,                               "執行中" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_SELECTION,                        "等待選取中" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_SEMAPHORE,                        "等待號誌中" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_STOPPED_SIGNAL,                        "由信號停止" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_SIGNAL,                           "等待信號中" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_SAVE_FILE,                        "等待儲存檔案中" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_TAPE_IO,                          "等待磁帶 I/O 中" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_THREAD,                           "等待緒中" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_WAIT_TIME_INTERVAL,                    "等待時間間隔中" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_DELAYED_SECONDS,                       "延遲 %1$s 秒" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_STATUS_DELAYED_UNTIL,                         "延遲到 %1$s" }, //$NON-NLS-1$
    { AcsMriKeys_db.COMMAND,                                          "指令" }, //$NON-NLS-1$
    { AcsMriKeys_db.DELAY_JOB,                                        "延遲工作 (DLYJOB)" }, //$NON-NLS-1$
    { AcsMriKeys_db.TRANSFER_GROUP_JOB,                               "傳送群組工作 (TFRGRPJOB)" }, //$NON-NLS-1$
    { AcsMriKeys_db.REBUILDING_INDEX,                                 "重建索引（存取路徑）" }, //$NON-NLS-1$
    { AcsMriKeys_db.WORKSTATION_IO,                                   "工作站 I/O" }, //$NON-NLS-1$
    { AcsMriKeys_db.LOG,                                              "日誌" }, //$NON-NLS-1$
    { AcsMriKeys_db.SYSTEM_MENU,                                      "系統功能表" }, //$NON-NLS-1$
    { AcsMriKeys_db.MULTIPLE_REQUESTER_TERMINAL,                      "多重要求終端機 (MRT)" }, //$NON-NLS-1$
    { AcsMriKeys_db.PROGRAM,                                          "程式" }, //$NON-NLS-1$
    { AcsMriKeys_db.SPECIAL,                                          "特殊" }, //$NON-NLS-1$
    { AcsMriKeys_db.IMMEDIATE,                                        "立即" }, //$NON-NLS-1$
    { AcsMriKeys_db.PROCEDURE_START_REQUEST,                          "程序啟動要求" }, //$NON-NLS-1$
    { AcsMriKeys_db.MACHINE_SERVER,                                   "機器伺服器" }, //$NON-NLS-1$
    { AcsMriKeys_db.PRESTART,                                         "預先啟動" }, //$NON-NLS-1$
    { AcsMriKeys_db.PRINT_DRIVER,                                     "列印驅動程式" }, //$NON-NLS-1$
    { AcsMriKeys_db.ALTERNATE_SPOOL_USER,                             "替代排存使用者" }, //$NON-NLS-1$
    { AcsMriKeys_db.AUTOSTART,                                        "自動啟動" }, //$NON-NLS-1$
    { AcsMriKeys_db.BATCH,                                            "批次" }, //$NON-NLS-1$
    { AcsMriKeys_db.INTERACTIVE,                                      "交談式" }, //$NON-NLS-1$
    { AcsMriKeys_db.SYSTEM,                                           "系統" }, //$NON-NLS-1$
    { AcsMriKeys_db.SUBSYSTEM_MONITOR,                                "子系統監視程式" }, //$NON-NLS-1$
    { AcsMriKeys_db.SPOOLED_READER,                                   "排存讀取器" }, //$NON-NLS-1$
    { AcsMriKeys_db.SPOOLED_WRITER,                                   "排存寫出器" }, //$NON-NLS-1$
    { AcsMriKeys_db.SYSTEM_SCPF,                                      "系統 (SCPF)" }, //$NON-NLS-1$
    { AcsMriKeys_db.ERROR,                                            "錯誤" }, //$NON-NLS-1$
    { AcsMriKeys_db.EXCEPTION,                                        "異常" }, //$NON-NLS-1$
    { AcsMriKeys_db.RETRIEVING_LIST_FROM_SYSTEM,                      "正在從系統中擷取清單..." }, //$NON-NLS-1$
    { AcsMriKeys_db.COMPLETE_NO_RESULTS,                              "完成 - 沒有結果" }, //$NON-NLS-1$
    { AcsMriKeys_db.COMPLETE_FILTERED,                                "完成 - 過濾的結果" }, //$NON-NLS-1$
    { AcsMriKeys_db.COMPLETE,                                         "完成" }, //$NON-NLS-1$
    { AcsMriKeys_db.INCOMPLETE,                                       "未完成" }, //$NON-NLS-1$
    { AcsMriKeys_db.HIDE_FILTERS,                                     "隱藏過濾器" }, //$NON-NLS-1$
    { AcsMriKeys_db.FILTERS,                                          "過濾器" }, //$NON-NLS-1$
    { AcsMriKeys_db.SHOW_FILTERS,                                     "顯示過濾器" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_NAME,                                         "工作名稱" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_USER,                                         "工作使用者" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_NUMBER,                                       "工作號碼" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURRENT_USER_NUMBER,                              "現行使用者" }, //$NON-NLS-1$
    { AcsMriKeys_db.BROWSE,                                           "瀏覽..." }, //$NON-NLS-1$
    { AcsMriKeys_db.APPLY,                                            "套用" }, //$NON-NLS-1$
    { AcsMriKeys_db.SQL_STATEMENT_AND_DETAILS,                        "SQL 陳述式及明細" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMNS_AVAILABLE_FOR_DISPLAY_NAME,               "可供顯示的直欄" }, //$NON-NLS-1$
    { AcsMriKeys_db.SELECT_COLUMNS,                                   "所選取直欄" }, //$NON-NLS-1$
    { AcsMriKeys_db.ADD_BEFORE,                                       "加在前面 -->" }, //$NON-NLS-1$
    { AcsMriKeys_db.ADD_AFTER,                                        "加在後面 -->" }, //$NON-NLS-1$
    { AcsMriKeys_db.REMOVE,                                           "移除 <--" }, //$NON-NLS-1$
    { AcsMriKeys_db.MOVE_DOWN,                                        "下移" }, //$NON-NLS-1$
    { AcsMriKeys_db.MOVE_UP,                                          "上移" }, //$NON-NLS-1$
    { AcsMriKeys_db.BROWSE_USERS,                                     "瀏覽使用者" }, //$NON-NLS-1$
    { AcsMriKeys_db.STATUS_RETRIEVING_RESULTS,                        "正在從系統中擷取清單..." }, //$NON-NLS-1$
    { AcsMriKeys_db.STATUS_CLICK_APPLY,                               "按一下「套用」或「重新整理」以載入清單" }, //$NON-NLS-1$
    { AcsMriKeys_db.COMPLETE_FAILED,                                  "完成 - 無法擷取結果。請參閱日誌" }, //$NON-NLS-1$
    { AcsMriKeys_db.SHOW_DETAILS,                                     "顯示明細" }, //$NON-NLS-1$
    { AcsMriKeys_db.END_JOB,                                          "結束工作..." }, //$NON-NLS-1$
    { AcsMriKeys_db.END_JOB_PROMPT,                                   "您確定要立即結束工作 %1$s 嗎？\r\n\r\n附註：若要指定其他選項，請使用 Navigator for i。" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOB_ENDED_SUCCESSFULLY,                           "已順利結束工作" }, //$NON-NLS-1$
    { AcsMriKeys_db.STATEMENT_TEXT_DO_NOT_DISPLAY,                    "陳述式文字未顯示" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_QUALIFIED_JOB_NAME,                        "工作" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_SERVER_MODE_CONNECTING_JOB,                "以伺服器模式連接的工作" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_SERVER_MODE_CONNECTED_THREAD,              "以伺服器模式連接的執行緒" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_RETRIEVAL_TIME,                            "擷取 SQL 資訊的時間" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_HEADING_ENVIRONMENT,                       "環境" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_DATABASE_NAME,                             "關聯式資料庫" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_QUERY_OPTIONS_SCHEMA,                      "查詢選項綱目" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_INTERFACE_TYPE,                            "介面類型" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_INTERFACE_NAME,                            "介面名稱" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_INTERFACE_LEVEL,                           "介面版本" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_CLIENT_USER,                               "用戶端使用者" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_CLIENT_ACCOUNTING_STRING,                  "用戶端帳戶字串" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_CLIENT_APPLICATION,                        "用戶端應用程式" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_CLIENT_PROGRAM,                            "用戶端程式" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_CLIENT_WORKSTATION,                        "用戶端工作站" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_CLIENT_IPV4_ADDRESS,                       "用戶端 IP 位址 (IPv4)" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_CLIENT_IPV6_ADDRESS,                       "用戶端 IP 位址 (IPv6)" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_LOCAL_PORT,                                "   區域埠" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_CLIENT_PORT,                               "用戶端埠" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_CLIENT_HOST_NAME,                          "用戶端主機名稱" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_HEADING_STATEMENT,                         "陳述式" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_STATEMENT_STATUS,                          "陳述式狀態" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_STATEMENT_NAME,                            "陳述式名稱" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_STATEMENT_TIMESTAMP_START,                 "陳述式的開始時間" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_STATEMENT_CCSID,                           "陳述式 CCSID" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_STATEMENT_LENGTH,                          "陳述式長度" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_ROUTINE_NAME,                              "常式名稱" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_ROUTINE_SCHEMA,                            "常式綱目" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_ROUTINE_TYPE,                              "常式類型" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_HEADING_RESOURCE,                          "資源" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_OPEN_CURSORS,                              "開啟 SQL 游標" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_PSEUDO_CLOSED_CURSORS,                     "虛擬關閉 SQL 游標" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_CURRENT_LOB_LOCATOR_COUNT,                 "LOB 定位器計數" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_CURRENT_DESCRIPTOR_COUNT,                  "描述子計數" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_CURRENT_CLI_HANDLE_COUNT,                  "CLI 控點計數" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_FULL_OPEN_CURSORS,                         "完全開啟 SQL 游標（累積）" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_PSUEDO_OPEN_CURSORS,                       "虛擬開啟 SQL 游標（累積）" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_SQL_ACTIVATION_GROUP_COUNT,                "啟動群組計數（累積）" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_AVAILABLE_RESULT_SETS_COUNT,               "可用的結果集" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_UNCLAIMED_RESULT_SETS_COUNT,               "未要求的結果集（累積）" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_HEADING_OBJECT,                            "物件" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_OBJECT_NAME,                               "物件名稱" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSQL_OBJECT_TYPE,                               "物件類型" }, //$NON-NLS-1$
    { AcsMriKeys_db.INTERFACE_NAME_CA400_WIN32,                       "IBM System i Access for Windows" }, //$NON-NLS-1$
    { AcsMriKeys_db.INTERFACE_NAME_ODBC_WIN64,                        "IBM System i Access for Windows 64 位元" }, //$NON-NLS-1$
    { AcsMriKeys_db.INTERFACE_NAME_LINUX32,                           "IBM System i Access for Linux" }, //$NON-NLS-1$
    { AcsMriKeys_db.INTERFACE_NAME_LINUX64,                           "IBM System i Access for Linux 64 位元" }, //$NON-NLS-1$
    { AcsMriKeys_db.INTERFACE_TYPE_IBMDA400,                          "IBMDA400 OLE DB 提供者" }, //$NON-NLS-1$
    { AcsMriKeys_db.INTERFACE_TYPE_IBMDASQL,                          "IBMDASQL OLE DB 提供者" }, //$NON-NLS-1$
    { AcsMriKeys_db.INTERFACE_TYPE_IBMDARLA,                          "IBMDARLA OLE DB 提供者" }, //$NON-NLS-1$
    { AcsMriKeys_db.INTERFACE_TYPE_DOT_NET,                           ".NET Provider" }, //$NON-NLS-1$
    { AcsMriKeys_db.INTERFACE_NAME_JAVA_DEV_KIT,                      "IBM Developer Kit for Java JDBC 驅動程式" }, //$NON-NLS-1$
    { AcsMriKeys_db.INTERFACE_NAME_JAVA_TOOLBOX,                      "IBM Toolbox for Java" }, //$NON-NLS-1$
    { AcsMriKeys_db.INTERFACE_NAME_XDA,                               "延伸資料存取" }, //$NON-NLS-1$
    { AcsMriKeys_db.INTERFACE_LEVEL_VRM_SP_SP,                        "V%1$sR%2$sM%3$s JDBC PTF %4$s CLI PTF %5$s" }, //$NON-NLS-1$
    { AcsMriKeys_db.INTERFACE_LEVEL_VR_FIXPACK,                       "V%1$sR%2$s Fixpack %3$s" }, //$NON-NLS-1$
    { AcsMriKeys_db.INTERFACE_LEVEL_VRM_SP,                           "V%1$sR%2$sM%3$s Service Pack %4$s" }, //$NON-NLS-1$
    { AcsMriKeys_db.INTERFACE_LEVEL_VRM_PT,                           "V%1$sR%2$sM%3$s PTF %4$s" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURRENTLY_RUNNING,                                "目前執行中" }, //$NON-NLS-1$
    { AcsMriKeys_db.COMPLETED,                                        "已完成" }, //$NON-NLS-1$
    { AcsMriKeys_db.SERVICE_PROGRAM,                                  "服務程式" },  //$NON-NLS-1$
    { AcsMriKeys_db.DETAIL_COLUMN_HEADING,                            "明細" }, //$NON-NLS-1$
    { AcsMriKeys_db.VALUE_COLUMN_HEADING,                             "值" }, //$NON-NLS-1$
    { AcsMriKeys_db.NO_STATEMENT_AVAILABLE,                           "無可用的陳述式" }, //$NON-NLS-1$
    { AcsMriKeys_db.SQL_DETAILS_FOR_JOB,                              "工作的 SQL 明細 - %1$s" }, //$NON-NLS-1$
    { AcsMriKeys_db.NO_SQL_FOUND_IN_CURRENT_JOB,                      "所選取工作不含執行 Visual Explain 所需的資訊。可能是陳述式不是查詢、查詢已執行完成，或查詢最佳化工具在執行時缺少解譯查詢所需的資訊。" }, //$NON-NLS-1$
    { AcsMriKeys_db.NO_HITS_FOUND,                                    "找不到 '%1$s' 的命中數" }, //$NON-NLS-1$
    { AcsMriKeys_db.FOUND_HITS_OUT_OF_MANY,                           "在 '%3$s' 的 %2$s 個節點中找到 %1$s 個命中數" }, //$NON-NLS-1$
    { AcsMriKeys_db.FOUND_HITS_OUT_OF_ONE,                            "在 '%3$s' 的 %2$s 個節點中找到 %1$s 個命中數" }, //$NON-NLS-1$
    { AcsMriKeys_db.FOUND_HIT_OUT_OF_MANY,                            "在 '%3$s' 的 %2$s 個節點中找到 %1$s 個命中數" }, //$NON-NLS-1$
    { AcsMriKeys_db.FOUND_HIT_OUT_OF_ONE,                             "在 '%3$s' 的 %2$s 個節點中找到 %1$s 個命中數" }, //$NON-NLS-1$
    { AcsMriKeys_db.SEARCHING,                                        "搜尋..." }, //$NON-NLS-1$
    { AcsMriKeys_db.SEARCH_TIP,                                       "搜尋範圍包括「屬性」表格。按一下 Enter 鍵將反覆運算命中數。" }, //$NON-NLS-1$
    { AcsMriKeys_db.INCREASE_HORIZONTAL_SPACE,                        "增加圖示間的水平空間" }, //$NON-NLS-1$
    { AcsMriKeys_db.DECREASE_HORIZONTAL_SPACE,                        "減少圖示間的水平空間" }, //$NON-NLS-1$
    { AcsMriKeys_db.INCREASE_VERTICAL_SPACE,                          "增加圖示間的垂直空間" }, //$NON-NLS-1$
    { AcsMriKeys_db.DECREASE_VERTICAL_SPACE,                          "減少圖示間的垂直空間" }, //$NON-NLS-1$
    { AcsMriKeys_db.DISPLAY_LABELS_BY_TIME,                           "顯示標籤於顯示所選取列數的箭頭上" }, //$NON-NLS-1$
    { AcsMriKeys_db.DISPLAY_LABELS_BY_EST_ROWS,                       "顯示標籤於顯示所選取的列數之箭頭上" }, //$NON-NLS-1$
    { AcsMriKeys_db.DISPLAY_LABELS_BY_SMP,                            "顯示箭頭上的標籤，表示使用的多重處理程度" }, //$NON-NLS-1$
    { AcsMriKeys_db.HIDE_ARRAW_LABELS,                                "隱藏箭頭標籤" }, //$NON-NLS-1$
    { AcsMriKeys_db.DISPLAY_LABELS_BY_ICON_TYPE,                      "顯示標籤於顯示圖示類型的圖示上" }, //$NON-NLS-1$
    { AcsMriKeys_db.DISPLAY_LABELS_BY_OBJECT_NAME,                    "顯示標籤於顯示物件名稱的圖示上" }, //$NON-NLS-1$
    { AcsMriKeys_db.HIGHLIGHT_BY_PROCESSING_TIME,                     "強調顯示具有最長預估處理時間的圖示" }, //$NON-NLS-1$
    { AcsMriKeys_db.HIGHLIGHT_BY_SEL_ROWS,                            "強調顯示具有最大預估選取列數的圖示" }, //$NON-NLS-1$
    { AcsMriKeys_db.HIGHLIGHT_BY_ACT_ROWS,                            "強調顯示具有最大實際選取列數的圖示" }, //$NON-NLS-1$
    { AcsMriKeys_db.HIGHLIGHT_BY_INDEX,                               "強調顯示圖示，其為所建議的索引建立" }, //$NON-NLS-1$
    { AcsMriKeys_db.HIGHLIGHT_BY_LPG,                                 "強調顯示早期已從結合查詢套用述詞的圖示" }, //$NON-NLS-1$
    { AcsMriKeys_db.ADVISOR,                                          "規劃顧問" }, //$NON-NLS-1$
    { AcsMriKeys_db.DISPLAY_QUERY_ENVIRONMENT,                        "顯示查詢環境" }, //$NON-NLS-1$
    { AcsMriKeys_db.REQUEST_NEW_PLAN,                                 "要求新的計劃" }, //$NON-NLS-1$
    { AcsMriKeys_db.IGNORE_CASE,                                      "不限大小寫" }, //$NON-NLS-1$
    { AcsMriKeys_db.EXPECTED_SEMICOLON,                               "預期有一個分號" }, //$NON-NLS-1$
    { AcsMriKeys_db.UNEXPECTED_EMPTY_BLOCKSTACK,                      "區塊堆疊非預期地空白" }, //$NON-NLS-1$
    { AcsMriKeys_db.UNEXPECTED_END_OF_INPUT,                          "在期望值之前到達輸入結尾" }, //$NON-NLS-1$
    { AcsMriKeys_db.UNEXPECTED_LABEL,                                 "此 %1$s 陳述式似乎具有標籤，但不支援標籤" }, //$NON-NLS-1$
    { AcsMriKeys_db.UNEXPECTED_TOKEN,                                 "非預期的記號 '%1$s'，預期為 '%2$s'" }, //$NON-NLS-1$
    { AcsMriKeys_db.PARSE_EXCEPTION_MESSAGE,                          "%1$s 在第 %2$d 行，結束於第 %3$d 欄" }, //$NON-NLS-1$
    { AcsMriKeys_db.N_BYTES,                                          "%1$s 個位元組" }, //$NON-NLS-1$
    { AcsMriKeys_db.N_KB,                                             "%1$s KB" }, //$NON-NLS-1$
    { AcsMriKeys_db.N_MB,                                             "%1$s MB" }, //$NON-NLS-1$
    { AcsMriKeys_db.N_GB,                                             "%1$s GB" }, //$NON-NLS-1$
    { AcsMriKeys_db.N_TB,                                             "%1$s TB" }, //$NON-NLS-1$
    { AcsMriKeys_db.N_PB,                                             "%1$s PB" }, //$NON-NLS-1$
    { AcsMriKeys_db.N_EB,                                             "%1$s EB" }, //$NON-NLS-1$
    { AcsMriKeys_db.PARSEEXC_UNEXP1,                                  "非預期的字串 %1$s 在第 %2$d 行，結束於第 %3$d 欄" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_SYSTEM_TAB,                                  "系統" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_FORMAT_TAB,                                  "格式" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_PACKAGE_TAB,                                 "套裝軟體" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_PERFORMANCE_TAB,                             "效能" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANGUAGE_TAB,                                "語言" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_TRANSLATION_TAB,                             "轉換" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_OTHER_TAB,                                   "其他" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_RESTORE_DEFAULTS,                            "還原預設值" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_MSG_CONFIRM_RESTORE2DEFT,                    "您確定要將所有 JDBC 設定還原為預設值嗎？" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_AFR,                                    "南非荷蘭文 (afr)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_SQI,                                    "阿爾巴尼亞文 (sqi)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_ARA,                                    "阿拉伯文 (ara)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_NLB,                                    "比利時荷蘭文 (nlb)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_FRB,                                    "比利時法文 (frb)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_ENB,                                    "比利時英文 (enb)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_PTB,                                    "巴西葡萄牙文 (ptb)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_BGR,                                    "保加利亞文 (bgr)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_BEL,                                    "白俄羅斯文 (bel)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_FRC,                                    "加拿大法文 (frc)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_CAT,                                    "加泰蘭文 (cat)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_HRV,                                    "克羅埃西亞文 (hrv)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_CSY,                                    "捷克文 (csy)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_DAN,                                    "丹麥文 (dan)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_NLD,                                    "荷蘭文 (nld)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_ENA,                                    "英文（澳洲）(ena)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_ENG,                                    "英文（英國）(eng)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_ENU,                                    "英文（美國）(enu)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_ENP,                                    "英文大寫 (enp)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_EST,                                    "愛沙尼亞文 (est)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_FAR,                                    "波斯文 (far)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_FIN,                                    "芬蘭文 (fin)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_FRA,                                    "法文 (fra)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_DEU,                                    "德文 (deu)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_ELL,                                    "希臘文 (ell)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_HEB,                                    "希伯來文 (heb)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_HUN,                                    "匈牙利文 (hun)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_ISL,                                    "冰島文 (isl)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_GAE,                                    "愛爾蘭蓋爾文 (gae)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_ITA,                                    "義大利文 (ita)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_JPN,                                    "日文片假名 (jpn)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_KOR,                                    "韓文 (kor)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_LAO,                                    "寮文 (lao)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_LVA,                                    "拉脫維亞文 (lva)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_LTU,                                    "立陶宛文 (ltu)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_MKD,                                    "馬其頓文 (mkd)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_NOR,                                    "挪威文 - 巴克摩 (nor)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_NON,                                    "挪威文 - 耐諾斯克 (non)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_PLK,                                    "波蘭文 (plk)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_PTG,                                    "葡萄牙文 (ptg)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_RMS,                                    "里托羅曼斯文 (rms)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_ROM,                                    "羅馬尼亞文 (rom)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_RUS,                                    "俄文 (rus)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_SRB,                                    "塞爾維亞斯拉夫文 (srb)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_SRL,                                    "塞爾維亞拉丁文 (srl)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_CHS,                                    "簡體中文 (chs)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_SKY,                                    "斯洛伐克文 (sky)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_SLO,                                    "斯洛維尼亞文 (slo)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_ESP,                                    "西班牙文 (esp)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_SVE,                                    "瑞典文 (sve)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_FRS,                                    "瑞士法文 (frs)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_DES,                                    "瑞士德文 (des)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_ITS,                                    "瑞士義大利文 (its)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_THA,                                    "泰文 (tha)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_CHT,                                    "繁體中文 (cht)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_TRK,                                    "土耳其文 (trk)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_UKR,                                    "烏克蘭文 (ukr)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_URD,                                    "烏都文 (urd)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_VIE,                                    "越南文 (vie)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_SORT_NONE,                              "無（依十六進位值排序）" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_SORT_SHAREDWT,                          "共用加權表格" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_SORT_UNIQUEWT,                          "唯一加權表格" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_SORTSEQ_TABLE,                          "排序順序表：" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LANG_LANGID,                                 "語言識別字：" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_MSG_SELECT_ITEM_FIRST,                       "請先從表格中選取一個項目。" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_SET_DEFAULT,                                 "設定為預設值" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_XLATE65535,                                  "轉換 CCSID 65535" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_INTERPRET_HEXASBIN,                          "將 SQL 十六進位常數解譯為二進位資料" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_CONFIG_MGR_TITLE,                            "JDBC 配置管理程式" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_ADD_CONFIG_TITLE,                            "新增 JDBC 配置" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_COPY_SETTINGS_TITLE,                         "複製 JDBC 配置" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_RENAME_SETTINGS_TITLE,                       "重新命名 JDBC 配置" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_DEFAULT_SETTINGS_DESC,                       "預設值" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_USE_SERVER_LIBL,                             "使用伺服器工作的檔案庫清單" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_CONCURRENTACCESS_NS,                         "未指定" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_CONCURRENTACCESS_UCC,                        "使用目前已確定項目" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_CONCURRENTACCESS_WO,                         "等待結果" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_CONCURRENTACCESS_SLR,                        "跳過鎖定的橫列" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_CURSOR_ASENSITIVE,                           "由最佳化工具管理 (ASENSITIVE)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_CURSOR_SENSITIVE,                            "開啟游標之後可以看到資料變更 (SENSITIVE)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_CURSOR_INSENSITIVE,                          "使用暫時結果，看不到變更 (INSENSITIVE)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_ROUND_CEILING,                               "無條件進位" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_ROUND_DOWN,                                  "向下" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_ROUND_FLOOR,                                 "無條件捨去" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_ROUND_HALF_DOWN,                             "五捨六入" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_ROUND_HALF_EVEN,                             "四捨六入" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_ROUND_HALF_UP,                               "四捨五入" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_ROUND_UP,                                    "向上" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_SCHEMA_LIST_TOOLTIP,                         "指定要在伺服器工作綱目清單中新增的綱目清單。可以用空格或逗點來區隔多個綱目名稱。綱目清單可用來解析不完整的名稱。" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_COMMIT_NC_NONE,                              "不確定（*NC 及 *NONE）" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_COMMIT_CS,                                   "游標穩定性 (*CS)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_COMMIT_UR_CHG,                               "未確定的讀取（*UR 及 *CHG）" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_COMMIT_RS_ALL,                               "讀取穩定性（*RS 及 *ALL）" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_COMMIT_RR,                                   "可重複讀取（*RR）" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_DFTSCHEMA_LABEL,                             "預設 SQL 綱目：" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_SCHEMALIST_LABEL,                            "綱目清單：" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_CURSSENS_LABEL,                              "游標靈敏度：" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_ISOLATIONLVL_LABEL,                          "隔離層次：" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_ENABLE_TRUE_AUTOCOMMIT,                      "啟用真正自動確定" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_HOLD_CURSORS_XTRANS,                         "跨異動保留游標" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_CONC_ACC_RES_LABEL,                          "並行存取解析度：" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_MAX_PREC_LABEL,                              "最大精準度 (31 或 63)：" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_MAX_SCALE_LABEL,                             "最大小數位數 (0-63)：" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_MINIMUM_DIV_SCALE_LABEL,                     "最小除數小數位數 (0-9)：" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_DFROUNDMODE_LABEL,                           "十進位浮點四捨五入模式：" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_DEC_PROPS,                                   "十進制內容" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_USE,                                         "使用" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_USE_AND_ADD,                                 "使用及新增" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_SEND_EXCEPTION,                              "傳送異常狀況" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_POST_WARNING,                                "公佈警告" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_IGNORE,                                      "忽略" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_SQLPACKAGE_LABEL,                            "SQL 資料包：" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_ENABLE_EXT_DYNAMIC,                          "啟用延伸動態（SQL 資料包）支援" }, //$NON-NLS-1$
    { AcsMriKeys_db.LBL_USAGE,                                        "使用量：" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_UNUSABLE_PKG_LABEL,                          "無法使用的資料包動作：" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_CACHE_PKG_LOCAL,                             "區域快取套裝軟體" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_INQMSG_DELETECONFIG,                         "您確定要刪除 JDBC 配置 %s 嗎？" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_MSG_INVALID_NAME,                            "「名稱」欄位中輸入的資料無效。" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_MSG_INVALID_DESC,                            "「說明」欄位中輸入的資料無效。" }, //$NON-NLS-1$
    { AcsMriKeys_db.SQLFMT_CFG_TITLE,                                 "SQL 格式製作程式設定" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_DISABLE_RECORD_BLOCKING,                     "停用記錄區塊" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_BLOCK_IF_FOR_FETCH_ONLY,                     "若指定 FOR FETCH ONLY 則使用區塊" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_BLOCK_EXCEPT_IFFORUPDATEOF,                  "除了指定 FOR UPDATE OF 之外都使用區塊" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_USE_QAQQINI_LABEL,                           "從綱目使用查詢選項檔案：" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_ENABLE_LAZY_CLOSE,                           "啟用延遲關閉支援" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_ENABLE_PREFETCH,                             "啟用預先提取" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_ENABLE_COMPRESSION,                          "啟用資料壓縮" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_QRY_OPEN_TIME_LABEL,                         "查詢開啟時間：" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_PSEUDOOPEN_FOR_PERF,                         "執行虛擬開啟以取得更好的效能" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_PERFORM_FULL_OPEN,                           "執行完全開啟，以利用「SQL 效能中心」分析效能" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_QRY_OPT_GOAL_LABEL,                          "查詢最佳化目標：" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_QRY_OPT_FIRSTIO,                             "有效地擷取第一個橫列區塊，但會損害後續的橫列 (*FIRSTIO)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_QRY_OPT_ALLIO,                               "有效地擷取整個結果集 (*ALLIO)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_RECORD_BLOCKING_LABEL,                       "記錄區塊：" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_CRITERIA_LABEL,                              "準則：" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_SIZEKB_LABEL,                                "大小 (KB)：" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_LARGEOBJ_THRESHOLD,                          "大型物件臨界值 (KB)：" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_ACCESS_RW,                                   "容許所有 SQL 陳述式（讀寫）" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_ACCESS_RC,                                   "僅容許 Select 及 Call 陳述式（讀取/呼叫）" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_ACCESS_RO,                                   "僅容許 Select 陳述式（唯讀）" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_REMARK_SRCSYS,                               "系統物件說明" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_REMARK_SRCSQL,                               "SQL 物件註解" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_EXT_METADATA_FALSE,                          "顯示直欄名稱" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_EXT_METADATA_TRUE,                           "顯示直欄標籤" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_ACCESS_TYPE_LABEL,                           "存取類型：" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_REMARKSSRC_LABEL,                            "註解來源：" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_HDR_RES_COLUMNS_LABEL,                       "結果直欄的標頭：" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_USE_SERVER_DEFAULT,                          "使用伺服器工作值" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_NAMING_SQL,                                  "SQL (*SQL)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_NAMING_SYSTEM,                               "系統 (*SYS)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_TIME_FMT_EUR,                                "hh.mm.ss (*EUR)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_TIME_FMT_HMS,                                "hh:mm:ss (*HMS)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_TIME_FMT_ISO,                                "hh.mm.ss (*ISO)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_TIME_FMT_JIS,                                "hh:mm:ss (*JIS)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_TIME_FMT_USA,                                "hh:mm AM/PM (*USA)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_SEPARATOR_COLON,                             ":（冒號）" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_SEPARATOR_COMMA,                             ",（逗點）" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_SEPARATOR_DOT,                               ". （句點）" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_SEPARATOR_BLANK,                             " （空白） " }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_SEPARATOR_FSLASH,                            "/（正斜線）" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_SEPARATOR_DASH,                              "-（橫線）" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_DATE_FMT_EUR,                                "dd.mm.yyyy (*EUR)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_DATE_FMT_ISO,                                "yyyy-mm-dd (*ISO)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_DATE_FMT_JIS,                                "yyyy-mm-dd (*JIS)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_DATE_FMT_DMY,                                "dd/mm/yy (*DMY)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_DATE_FMT_MDY,                                "mm/dd/yy (*MDY)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_DATE_FMT_YMD,                                "yy/mm/dd (*YMD)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_DATE_FMT_USA,                                "mm/dd/yyyy (*USA)" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_DATE_FMT_JUL,                                "yy/ddd (*JUL)" }, //$NON-NLS-1$
    { AcsMriKeys_db.CLHELP_DATABASE_OPT,                              "<database>" },//$NON-NLS-1$
    { AcsMriKeys_db.CLHELP_SYSTEM_OPT,                                "<system_name>" },//$NON-NLS-1$
    { AcsMriKeys_db.CLHELP_DATABASE_DESC,                             "指定要連接至的資料庫。如果未指定，預設值為 *SYSBAS。" }, //$NON-NLS-1$
    { AcsMriKeys_db.CLHELP_FILE_OPT,                                  "< file>" },        //$NON-NLS-1$
    { AcsMriKeys_db.CLHELP_FILE_DESC,                                 "開啟指定的檔案" },//$NON-NLS-1$
    { AcsMriKeys_db.CLHELP_SQL_DESC,                                  "以指定的 SQL 開始" }, //$NON-NLS-1$
    { AcsMriKeys_db.CLHELP_AUTORUN_DESC,                              "自動執行 Script" }, //$NON-NLS-1$
    { AcsMriKeys_db.SUCCESSFUL_STMTS_NUM,                             "成功的陳述式：%d" }, //$NON-NLS-1$
    { AcsMriKeys_db.FAILED_STMTS_NUM,                                 "失敗的陳述式：%d" }, //$NON-NLS-1$
    { AcsMriKeys_db.NO_VE_INFO,                                       "所選取工作不含執行 Visual Explain 所需的資訊。可能是陳述式不是查詢、查詢已執行完成，或查詢最佳化工具在執行時缺少解譯查詢所需的資訊。" }, //$NON-NLS-1$
    { AcsMriKeys_db.ERR_STMTS_CANT_FORMAT,                            "錯誤：%d 個陳述式無法格式化！" }, //$NON-NLS-1$
    { AcsMriKeys_db.WARN_STMT_LEN_GTX,                                "陳述式長度大於 %1$d" }, //$NON-NLS-1$
    { AcsMriKeys_db.UPPERCASE,                                        "大寫" }, //$NON-NLS-1$
    { AcsMriKeys_db.LOWERCASE,                                        "小寫" }, //$NON-NLS-1$
    { AcsMriKeys_db.UPPERCASE_1ST_LETTER,                             "第一個字母大寫" }, //$NON-NLS-1$
    { AcsMriKeys_db.DO_NOT_UPPERCASE,                                 "不要大寫" }, //$NON-NLS-1$
    { AcsMriKeys_db.KEEP_IN_SAME_POS,                                 "保持在相同位置" }, //$NON-NLS-1$
    { AcsMriKeys_db.MOVE_TO_TOP,                                      "移至頂端" }, //$NON-NLS-1$
    { AcsMriKeys_db.NO_NEW_LINE,                                      "不換行" }, //$NON-NLS-1$
    { AcsMriKeys_db.NEW_LINE_AFTER,                                   "之後換行" }, //$NON-NLS-1$
    { AcsMriKeys_db.NEW_LINE_BEFORE,                                  "之前換行" }, //$NON-NLS-1$
    { AcsMriKeys_db.END_OF_LINE,                                      "行尾" }, //$NON-NLS-1$
    { AcsMriKeys_db.SQLFMT_UPPER_KWDBIF,                              "關鍵字及內建函數：" }, //$NON-NLS-1$
    { AcsMriKeys_db.SQLFMT_UPPER_IDS,                                 "ID：" }, //$NON-NLS-1$
    { AcsMriKeys_db.SQLFMT_INDENT,                                    "縮排：" }, //$NON-NLS-1$
    { AcsMriKeys_db.NEW_LINES,                                        "換行" }, //$NON-NLS-1$
    { AcsMriKeys_db.SQLFMT_NL_COMMA,                                  "逗點處換行：" }, //$NON-NLS-1$
    { AcsMriKeys_db.SQLFMT_NL_ANDOR,                                  "AND/OR 處換行：" }, //$NON-NLS-1$
    { AcsMriKeys_db.SQLFMT_NL_CASE,                                   "CASE 關鍵字處換行" }, //$NON-NLS-1$
    { AcsMriKeys_db.SQLFMT_MAX_LINE_LEN,                              "行長度上限：" }, //$NON-NLS-1$
    { AcsMriKeys_db.PREVIEW,                                          "預覽" }, //$NON-NLS-1$
    { AcsMriKeys_db.SHOW_RES_ONLYMATCH1,                              "陳述式僅需符合某個過濾器即可併入" }, //$NON-NLS-1$
    { AcsMriKeys_db.FILTERS_APPLIED_LABEL,                            "套用的過濾器：" }, //$NON-NLS-1$
    { AcsMriKeys_db.NONE_IN_PARENS,                                   "（無）" }, //$NON-NLS-1$
    { AcsMriKeys_db.SHOW_RES_MINRUNTIME,                              "%s 的最短執行時間" }, //$NON-NLS-1$
    { AcsMriKeys_db.SHOW_RES_RUNAFTER,                                "在 %s 或其後執行的陳述式" }, //$NON-NLS-1$
    { AcsMriKeys_db.SHOW_RES_TOPNMOSTFREQ,                            "前 %d 個最常執行" }, //$NON-NLS-1$
    { AcsMriKeys_db.SHOW_RES_TOPNRUNTIME,                             "前 %d 個具有最大累計執行時間的陳述式" }, //$NON-NLS-1$
    { AcsMriKeys_db.SHOW_RES_USER,                                    "使用者 '%s' 曾經執行的陳述式" }, //$NON-NLS-1$
    { AcsMriKeys_db.SHOW_RES_CURRENTLY_ACTIVE,                        "目前作用中的陳述式" }, //$NON-NLS-1$
    { AcsMriKeys_db.SHOW_RES_INDEXESADVISED,                          "已建議索引的陳述式" }, //$NON-NLS-1$
    { AcsMriKeys_db.SHOW_RES_STATSADVISED,                            "已建議統計值的陳述式" }, //$NON-NLS-1$
    { AcsMriKeys_db.SHOW_RES_INCLUDEOS,                               "併入作業系統所起始的陳述式" }, //$NON-NLS-1$
    { AcsMriKeys_db.SHOW_RES_REFTHESEOBJS,                            "參照下列物件的陳述式：%s" }, //$NON-NLS-1$
    { AcsMriKeys_db.SHOW_RES_CONTAINSTEXT,                            "包含下列文字的陳述式：%s" }, //$NON-NLS-1$
    { AcsMriKeys_db.SHOW_RES_LAST4JOB,                                "工作 %s 的最後一個陳述式" }, //$NON-NLS-1$
    { AcsMriKeys_db.SHOW_RES_EVTMONID,                                "事件監視程式 ID：%s" }, //$NON-NLS-1$
    { AcsMriKeys_db.SHOW_RES_SPECIFIC_STMTS,                          "特定陳述式" }, //$NON-NLS-1$
    { AcsMriKeys_db.SHOW_RES_ADVISED_KEYS,                            "建議索引鍵：%s" }, //$NON-NLS-1$
    { AcsMriKeys_db.SHOW_RES_FROM_CONDENSED_ADVISOR_LIST,             "從壓縮的規劃顧問清單中" }, //$NON-NLS-1$
    { AcsMriKeys_db.SHOW_RES_LEADING_KEYS_ADVISED,                    "前導索引鍵，與順序無關：%s" }, //$NON-NLS-1$
    { AcsMriKeys_db.SHOW_RES_IDX_TYPE,                                "索引類型：%s" }, //$NON-NLS-1$
    { AcsMriKeys_db.SHOW_RES_IDX_PAGESIZE,                            "建議的邏輯頁大小：%s" }, //$NON-NLS-1$
    { AcsMriKeys_db.SHOW_RES_IDX_PART,                                "索引分割區：%s" }, //$NON-NLS-1$
    { AcsMriKeys_db.SHOW_RES_SORTSEQ,                                 "排序順序：%s" }, //$NON-NLS-1$
    { AcsMriKeys_db.SHOW_RES_EVI_INCLUDES,                            "EVI 併入項目：%s" }, //$NON-NLS-1$
    { AcsMriKeys_db.FILTERS_TO_APPLY_LABEL,                           "要套用的過濾器：" }, //$NON-NLS-1$
    { AcsMriKeys_db.SHOW_MINRUNTIME,                                  "陳述式最長執行的最短執行時間：" }, //$NON-NLS-1$
    { AcsMriKeys_db.MILLISECONDS,                                     "毫秒" }, //$NON-NLS-1$
    { AcsMriKeys_db.SECONDS,                                          "秒" }, //$NON-NLS-1$
    { AcsMriKeys_db.MINUTES,                                          "分鐘" }, //$NON-NLS-1$
    { AcsMriKeys_db.SHOW_ONORAFTER_LABEL,                             "在此日期與時間或其後執行的陳述式：" }, //$NON-NLS-1$
    { AcsMriKeys_db.SHOW_REFTHESEOBJS_LABEL,                          "參照下列物件的陳述式：" }, //$NON-NLS-1$
    { AcsMriKeys_db.SHOW_CONTAINTEXT_LABEL,                           "包含下列文字的陳述式：" }, //$NON-NLS-1$
    { AcsMriKeys_db.SHOW_SHOWBUTTON,                                  "顯示" }, //$NON-NLS-1$
    { AcsMriKeys_db.SHOW_RESETFILTERSBUTTON,                          "重設所有過濾器" }, //$NON-NLS-1$
    { AcsMriKeys_db.SHOW_TOPN_FREQ_LABEL,                             "前 'n' 個最常執行的陳述式：" }, //$NON-NLS-1$
    { AcsMriKeys_db.SHOW_TOPN_RUNTIME_LABEL,                          "前 'n' 個具有最大累積執行時間總計的陳述式：" }, //$NON-NLS-1$
    { AcsMriKeys_db.SHOW_USER_STMTS_LABEL,                            "下列使用者曾經執行的陳述式：" }, //$NON-NLS-1$
    { AcsMriKeys_db.IGN_SQL42704_ON_DROP_TOOLTIP,                     "若選取「錯誤時停止」，SQL 狀態 42704 不會視為錯誤。如果 Script 清除可能存在或不存在的物件，請使用這個選項。" }, //$NON-NLS-1$
    { AcsMriKeys_db.COMPARE_SCHEMA_MASKS_LABEL,                       "綱目遮罩：" }, //$NON-NLS-1$
    { AcsMriKeys_db.COMPARE_MULT_OR_DIFF_PLANS,                       "具有多個或不同計劃的陳述式" }, //$NON-NLS-1$
    { AcsMriKeys_db.COMPARE_MIN_DIFF,                                 "%1$d%2$s 的最小差異" }, //$NON-NLS-1$
    { AcsMriKeys_db.COMPARE_MIN_RUNTIME,                              "%d %s 的最短執行時間" }, //$NON-NLS-1$
    { AcsMriKeys_db.SHOW_ADDOBJS_TITLE,                               "將物件新增至過濾器" }, //$NON-NLS-1$
    { AcsMriKeys_db.SHOW_REFRESHEDAT_TABNAME,                         "於 %1$s 重新整理 (%2$s)" }, //$NON-NLS-1$
    { AcsMriKeys_db.SHOW_SHOWNAT_TABNAME,                             "已在 %1$s 顯示 (%2$s)" }, //$NON-NLS-1$
    { AcsMriKeys_db.PC_CONFIG_TITLE,                                  "變更計劃快取配置" }, //$NON-NLS-1$
    { AcsMriKeys_db.PC_SHOW_BUTTON,                                   "顯示陳述式..." }, //$NON-NLS-1$
    { AcsMriKeys_db.PC_CHG_CFG_BUTTON,                                "變更配置..." }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_DESCRIPTION,                               "說明" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_VALUE_UNIT,                                "值單位" }, //$NON-NLS-1$
    { AcsMriKeys_db.SPC_CLHELP_DB_DESC,                               "指定要連接至的資料庫。如果未指定，預設值為 *SYSBAS。" }, //$NON-NLS-1$
    { AcsMriKeys_db.SPC_CLHELP_ACTION_DESC,                           "要執行的動作。清單選項可與 %s 引數搭配使用，並顯示「SQL 效能中心」與指定的清單。%s 選項會分析給定的效能資料集。%s 選項會顯示 SQL 計劃快取或給定的效能資料集的陳述式。%s 選項會比較給定的效能資料集。" }, //$NON-NLS-1$
    { AcsMriKeys_db.SPC_CLHELP_DATASET_NAME_DESC,                     "效能資料集的名稱" }, //$NON-NLS-1$
    { AcsMriKeys_db.SPC_CLHELP_DATASET_TABLE_DESC,                    "包含效能資料之表格的名稱" }, //$NON-NLS-1$
    { AcsMriKeys_db.SPC_CLHELP_DATASET_SCHEMA_DESC,                   "包含效能資料之表格的綱目名稱" }, //$NON-NLS-1$
    { AcsMriKeys_db.SPC_CLHELP_LISTNAME_DESC,                         "要在「SQL 效能中心」顯示的起始清單。" }, //$NON-NLS-1$
    { AcsMriKeys_db.SPC_MSG_CANT_START_PERFMON,                       "無法啟動 SQL 效能監視程式。如需相關資訊，請檢查工作日誌。" }, //$NON-NLS-1$
    { AcsMriKeys_db.VIEW_QUERY_TEXT_NOT_AVAILABLE,                    "查詢文字不適用於此物件。\n\n可能的原因是這是原生的邏輯檔案，或所使用的 CREATE VIEW 陳述式太長而無法儲存。\n\n附註：可以對原生的邏輯檔案執行「產生 SQL」工具來產生 CREATE VIEW 陳述式，以取得與邏輯檔案相等的 SQL 概略表。然後會在產生的陳述式中分析完整的 select 部分，以判定邏輯檔案代表的資料源點。" }, //$NON-NLS-1$
    { AcsMriKeys_db.CREATING_OBJECT,                                  "正在建立 %1$s [%2$s]" }, //$NON-NLS-1$
    { AcsMriKeys_db.ALTERING_OBJECT,                                  "正在變更 %1$s [%2$s]" }, //$NON-NLS-1$
    { AcsMriKeys_db.DELETING_OBJECT,                                  "正在刪除 %1$s [%2$s]" }, //$NON-NLS-1$
    { AcsMriKeys_db.DELETING_SELECTED_OBJECTS,                        "正在刪除選取的物件..." }, //$NON-NLS-1$
    { AcsMriKeys_db.SETTING_COLUMN_HEADING_FOR,                       "正在設定 %1$s 的直欄標題" }, //$NON-NLS-1$
    { AcsMriKeys_db.SETTING_COLUMN_HEADINGS_FOR,                      "正在設定 %1$s 的直欄標題" }, //$NON-NLS-1$
    { AcsMriKeys_db.SETTING_COLUMN_LABEL_FOR,                         "正在設定 %1$s 的直欄標籤" }, //$NON-NLS-1$
    { AcsMriKeys_db.SETTING_COLUMN_LABELS_FOR,                        "正在設定 %1$s 的直欄標籤" }, //$NON-NLS-1$
    { AcsMriKeys_db.SETTING_COMMENT_TEXT_FOR,                         "正在設定 %1$s 的註解文字" }, //$NON-NLS-1$
    { AcsMriKeys_db.SETTING_LABEL_TEXT_FOR,                           "正在設定 %1$s 的標籤文字" }, //$NON-NLS-1$
    { AcsMriKeys_db.SETTING_MEMORY_PREFERENCE_FOR,                    "正在設定 %1$s 的記憶體喜好設定" }, //$NON-NLS-1$
    { AcsMriKeys_db.SETTING_SYSTEM_NAME,                              "正在將 %2$s 的系統名稱設為 %1$s" }, //$NON-NLS-1$
    { AcsMriKeys_db.FIRST_PARTITION,                                  "第一分割區" }, //$NON-NLS-1$
    { AcsMriKeys_db.ALL_PARTITIONS,                                   "全部分割區" }, //$NON-NLS-1$
    { AcsMriKeys_db.DEFINED,                                          "已定義" }, //$NON-NLS-1$
    { AcsMriKeys_db.ESTABLISHED,                                      "已建立" }, //$NON-NLS-1$
    { AcsMriKeys_db.BY_DEFAULT,                                       "根據預設值" }, //$NON-NLS-1$
    { AcsMriKeys_db.NULLS_FIRST,                                      "前置空字元" }, //$NON-NLS-1$
    { AcsMriKeys_db.NULLS_LAST,                                       "後置空字元" }, //$NON-NLS-1$
    { AcsMriKeys_db.ASCENDING,                                        "升序" }, //$NON-NLS-1$
    { AcsMriKeys_db.ASCENDING_ABBREVIATED,                            "Asc" }, //$NON-NLS-1$
    { AcsMriKeys_db.DESCENDING,                                       "降序" }, //$NON-NLS-1$
    { AcsMriKeys_db.DESCENDING_ABBREVIATED,                           "Desc" }, //$NON-NLS-1$
    { AcsMriKeys_db.NO_ACTION,                                        "沒有動作" }, //$NON-NLS-1$
    { AcsMriKeys_db.RESTRICT,                                         "限制" }, //$NON-NLS-1$
    { AcsMriKeys_db.CASCADE,                                          "階式排列" }, //$NON-NLS-1$
    { AcsMriKeys_db.SET_TO_DEFAULT,                                   "設定為預設值" }, //$NON-NLS-1$
    { AcsMriKeys_db.SET_TO_NULL,                                      "設定為空字元" }, //$NON-NLS-1$
    { AcsMriKeys_db.IDENTITY,                                         "身分" }, //$NON-NLS-1$
    { AcsMriKeys_db.ROW_ID,                                           "橫列 ID" }, //$NON-NLS-1$
    { AcsMriKeys_db.ROW_CHANGE,                                       "橫列變更" }, //$NON-NLS-1$
    { AcsMriKeys_db.TEMPORAL_ROW_BEGIN,                               "橫列開始" }, //$NON-NLS-1$
    { AcsMriKeys_db.TEMPORAL_ROW_END,                                 "橫列結束" }, //$NON-NLS-1$
    { AcsMriKeys_db.TEMPORAL_TRANSACTION_START_ID,                    "交易開始 ID" }, //$NON-NLS-1$
    { AcsMriKeys_db.DATA_CHANGE_OPERATION,                            "資料變更作業" }, //$NON-NLS-1$
    { AcsMriKeys_db.DATA_TYPE_DEFAULT,                                "資料類型預設值" }, //$NON-NLS-1$
    { AcsMriKeys_db.NULL,                                             "空值" },     //$NON-NLS-1$
    { AcsMriKeys_db.USER_SPECIAL_REGISTER_VALUE,                      "USER 特別暫存區值" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURRENT_DATE,                                     "今天" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURRENT_TIME,                                     "現行時間" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURRENT_TIMESTAMP,                                "現行時間戳記" }, //$NON-NLS-1$
    { AcsMriKeys_db.NO_DEFAULT,                                       "無預設值" }, //$NON-NLS-1$
    { AcsMriKeys_db.DEFAULT,                                          "預設值" }, //$NON-NLS-1$
    { AcsMriKeys_db.NOT_SPECIFIED,                                    "未指定" }, //$NON-NLS-1$
    { AcsMriKeys_db.VALUE_RANGE_X_TO_Y,                               "%1$d 到 %2$d" }, //$NON-NLS-1$
    { AcsMriKeys_db.GREATER_THAN_65535,                               "大於 65535" }, //$NON-NLS-1$
    { AcsMriKeys_db.ENCODED_VECTOR,                                   "已編碼的向量（不是唯一的）" }, //$NON-NLS-1$
    { AcsMriKeys_db.NOT_UNIQUE,                                       "非唯一" }, //$NON-NLS-1$
    { AcsMriKeys_db.UNIQUE,                                           "唯一" }, //$NON-NLS-1$
    { AcsMriKeys_db.UNIQUE_WHERE_NOT_NULL,                            "唯一且非空值" }, //$NON-NLS-1$
    { AcsMriKeys_db.NOT_APPLICABLE,                                   "不適用" }, //$NON-NLS-1$
    { AcsMriKeys_db.KEY_LENGTH,                                       "鍵值長度" }, //$NON-NLS-1$
    { AcsMriKeys_db.SQL,                                              "SQL" }, //$NON-NLS-1$
    { AcsMriKeys_db.EXTERNAL,                                         "外部" }, //$NON-NLS-1$
    { AcsMriKeys_db.TRIGGER_RUN_PGM,                                  "執行觸發程式" }, //$NON-NLS-1$
    { AcsMriKeys_db.TRIGGER_RUN_PGM_AND_SEND_MSG,                     "執行觸發程式，並傳送診斷訊息" }, //$NON-NLS-1$
    { AcsMriKeys_db.TRIGGER_DO_NOT_RUN,                               "不執行觸發程式" }, //$NON-NLS-1$
    { AcsMriKeys_db.USE_SYSTEM_VALUE,                                 "使用系統值" }, //$NON-NLS-1$
    { AcsMriKeys_db.INSERT,                                           "插入" },   //$NON-NLS-1$
    { AcsMriKeys_db.UPDATE,                                           "更新" },   //$NON-NLS-1$
    { AcsMriKeys_db.DELETE,                                           "刪除" },   //$NON-NLS-1$
    { AcsMriKeys_db.READ,                                             "讀取" },  //$NON-NLS-1$
    { AcsMriKeys_db.BEFORE,                                           "之前" }, //$NON-NLS-1$
    { AcsMriKeys_db.AFTER,                                            "之後" }, //$NON-NLS-1$
    { AcsMriKeys_db.INSTEAD_OF,                                       "代替" }, //$NON-NLS-1$
    { AcsMriKeys_db.TRIGGER_FOR_EACH_ROW,                             "針對每一橫列" }, //$NON-NLS-1$
    { AcsMriKeys_db.TRIGGER_ONCE_FOR_STMT,                            "每個陳述式執行一次" }, //$NON-NLS-1$
    { AcsMriKeys_db.SYSTEM_NAME_NOT_ALLOWED_WHEN_SQL_NAME_IS_A_SYSTEM_NAME, "當提供的 SQL 名稱也是有效的系統名稱時，則無法指定系統名稱。" }, //$NON-NLS-1$
    { AcsMriKeys_db.NAME_NOT_UNIQUE,                                  "名稱為 \"%1$s\" 的資料庫物件已存在。請輸入其他名稱。" }, //$NON-NLS-1$
    { AcsMriKeys_db.SCHEMA_NAME_NOT_VALID,                            "%1$s 不是有效的綱目名稱。" }, //$NON-NLS-1$
    { AcsMriKeys_db.REMOTE,                                           "遠端" },             //$NON-NLS-1$
    { AcsMriKeys_db.AVAILABLE,                                        "可用" },             //$NON-NLS-1$
    { AcsMriKeys_db.ACTIVE,                                           "作用中" },        //$NON-NLS-1$
    { AcsMriKeys_db.VARIED_OFF,                                       "轉斷" },             //$NON-NLS-1$
    { AcsMriKeys_db.VARIED_ON,                                        "轉接" },        //$NON-NLS-1$
    { AcsMriKeys_db.CANNOT_DELETE_SYSBASE,                            "無法刪除關聯式資料庫目錄登錄 %1$s。該登錄是此應用程式正常作業的必要項目。" }, //$NON-NLS-1$
    { AcsMriKeys_db.FOR_BIT_DATA,                                     "針對位元資料" }, //$NON-NLS-1$
    { AcsMriKeys_db.FOR_SBCS_DATA,                                    "針對 SBCS 資料" }, //$NON-NLS-1$
    { AcsMriKeys_db.FOR_MIXED_DATA,                                   "針對混合資料" }, //$NON-NLS-1$
    { AcsMriKeys_db.USE_CCSID,                                        "使用 CCSID" }, //$NON-NLS-1$
    { AcsMriKeys_db.BYTES,                                            "位元組" }, //$NON-NLS-1$
    { AcsMriKeys_db.KILOBYTES,                                        "KB" }, //$NON-NLS-1$
    { AcsMriKeys_db.MEGABYTES,                                        "MB" }, //$NON-NLS-1$
    { AcsMriKeys_db.GIGABYTES,                                        "GB" }, //$NON-NLS-1$
    { AcsMriKeys_db.TERABYTES,                                        "TB" }, //$NON-NLS-1$
    { AcsMriKeys_db.PETABYTES,                                        "PB" }, //$NON-NLS-1$
    { AcsMriKeys_db.EXABYTES,                                         "EB" }, //$NON-NLS-1$
    { AcsMriKeys_db.LENGTH_FORMAT_BYTES,                              "%1$d 個位元組" }, //$NON-NLS-1$
    { AcsMriKeys_db.LENGTH_FORMAT_KILOBYTES,                          "%1$d KB" }, //$NON-NLS-1$
    { AcsMriKeys_db.LENGTH_FORMAT_MEGABYTES,                          "%1$d MB" }, //$NON-NLS-1$
    { AcsMriKeys_db.LENGTH_FORMAT_GIGABYTES,                          "%1$d GB" }, //$NON-NLS-1$
    { AcsMriKeys_db.LENGTH_FORMAT_TERABYTES,                          "%1$d TB" }, //$NON-NLS-1$
    { AcsMriKeys_db.LENGTH_FORMAT_PETABYTES,                          "%1$d PB" }, //$NON-NLS-1$
    { AcsMriKeys_db.LENGTH_FORMAT_EXABYTES,                           "%1$d EB" }, //$NON-NLS-1$
    { AcsMriKeys_db.DEFAULT_CCSID_FOR_MIXED_DATA,                     "混合資料的預設 CCSID" }, //$NON-NLS-1$
    { AcsMriKeys_db.DEFAULT_CCSID_FOR_SBCS_DATA,                      "SBCS 資料的預設 CCSID" }, //$NON-NLS-1$
    { AcsMriKeys_db.LENGTH_MUST_BE_GREATER_THAN_ZERO,                 "長度必須大於 0。" }, //$NON-NLS-1$
    { AcsMriKeys_db.NUMERIC_PRECISION_NOT_IN_RANGE,                   "數值精準度必須落在 %1$d 到 %2$d 的範圍內。" }, //$NON-NLS-1$
    { AcsMriKeys_db.NUMERIC_SCALE_MUST_BE_LESS_THAN_OR_EQUAL_TO_PRECISION, "數字表必須小於或等於數字精準度，且不能小於 0。" }, //$NON-NLS-1$
    { AcsMriKeys_db.NUMERIC_SCALE_NOT_IN_RANGE,                       "數值小數位數必須落在 %1$d 到 %2$d 的範圍內。" }, //$NON-NLS-1$
    { AcsMriKeys_db.DECFLOAT_NUMERIC_PRECISION_NOT_VALID,             "DECFLOAT 數值精準度必須為 16 或 34" }, //$NON-NLS-1$
    { AcsMriKeys_db.TIMESTAMP_PRECISION_NOT_IN_RANGE,                 "時間戳記精準度必須落在 %1$d 到 %2$d 的範圍內。" }, //$NON-NLS-1$
    { AcsMriKeys_db.SOURCED,                                          "來源" }, //$NON-NLS-1$
    { AcsMriKeys_db.USE_START_VALUE,                                  "使用開始值" }, //$NON-NLS-1$
    { AcsMriKeys_db.MINIMUM_VALUE_FOR_DATA_TYPE,                      "資料類型的最小值" }, //$NON-NLS-1$
    { AcsMriKeys_db.MAXIMUM_VALUE_FOR_DATA_TYPE,                      "資料類型的最大值" }, //$NON-NLS-1$
    { AcsMriKeys_db.NO_CACHING,                                       "不快取" }, //$NON-NLS-1$
    { AcsMriKeys_db.PAGE_SIZE_128K,                                   "128 KB" }, //$NON-NLS-1$
    { AcsMriKeys_db.PAGE_SIZE_16K,                                    "16 KB" }, //$NON-NLS-1$
    { AcsMriKeys_db.PAGE_SIZE_256K,                                   "256 KB" }, //$NON-NLS-1$
    { AcsMriKeys_db.PAGE_SIZE_32K,                                    "32 KB" }, //$NON-NLS-1$
    { AcsMriKeys_db.PAGE_SIZE_512K,                                   "512 KB" }, //$NON-NLS-1$
    { AcsMriKeys_db.PAGE_SIZE_64K,                                    "64 KB" }, //$NON-NLS-1$
    { AcsMriKeys_db.PAGE_SIZE_8K,                                     "8 KB" }, //$NON-NLS-1$
    { AcsMriKeys_db.CREATING_PROCEDURE_FOR_SET_OPTION,                "建立程序，以建立陳述式的處理選項。" }, //$NON-NLS-1$
    { AcsMriKeys_db.SYSTEM_GENERATED,                                 "系統產生" }, //$NON-NLS-1$
    { AcsMriKeys_db.QUALIFIED_OBJECT_AND_PARTITION_NAME,              "%1$s[%2$s]" },  //$NON-NLS-1$
    { AcsMriKeys_db.COMMIT_ON_RETURN_NO,                              "在傳回時不確定" }, //$NON-NLS-1$
    { AcsMriKeys_db.COMMIT_ON_RETURN_YES,                             "在傳回時確定" }, //$NON-NLS-1$
    { AcsMriKeys_db.EXECUTE_AUTONOMOUSLY,                             "自發性地執行" }, //$NON-NLS-1$
    { AcsMriKeys_db.DEBUG_MODE_ALLOW,                                 "容許除錯模式" }, //$NON-NLS-1$
    { AcsMriKeys_db.DEBUG_MODE_DISABLE,                               "停用除錯模式" }, //$NON-NLS-1$
    { AcsMriKeys_db.DEBUG_MODE_DISALLOW,                              "不容許除錯模式" }, //$NON-NLS-1$
    { AcsMriKeys_db.PROGRAM_TYPE_MAIN,                                "主要（程式）" }, //$NON-NLS-1$
    { AcsMriKeys_db.PROGRAM_TYPE_SUB,                                 "次要（服務程式）" }, //$NON-NLS-1$
    { AcsMriKeys_db.DATA_ACCESS_CONTAINS_SQL,                         "包含 SQL" }, //$NON-NLS-1$
    { AcsMriKeys_db.DATA_ACCESS_MODIFIES_SQL,                         "修改 SQL 資料" }, //$NON-NLS-1$
    { AcsMriKeys_db.DATA_ACCESS_NO_SQL,                               "沒有 SQL" }, //$NON-NLS-1$
    { AcsMriKeys_db.DATA_ACCESS_READS_SQL,                            "讀取 SQL 資料" }, //$NON-NLS-1$
    { AcsMriKeys_db.PARAMETER_STYLE_DB2GENERAL,                       "DB2 一般" }, //$NON-NLS-1$
    { AcsMriKeys_db.PARAMETER_STYLE_DB2SQL,                           "DB2 SQL" }, //$NON-NLS-1$
    { AcsMriKeys_db.PARAMETER_STYLE_GENERAL,                          "一般" }, //$NON-NLS-1$
    { AcsMriKeys_db.PARAMETER_STYLE_GENERAL_WITH_NULLS,               "一般（含空值）" }, //$NON-NLS-1$
    { AcsMriKeys_db.PARAMETER_STYLE_JAVA,                             "Java" }, //$NON-NLS-1$
    { AcsMriKeys_db.PARAMETER_STYLE_SQL,                              "SQL" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_CONCUR_ACCESS_USE_CURRENTLY_COMMITTED,       "使用目前已確定項目" }, //$NON-NLS-1$
    { AcsMriKeys_db.JDBC_CONCUR_ACCESS_WAIT_FOR_OUTCOME,              "等待結果" }, //$NON-NLS-1$
    { AcsMriKeys_db.INITIAL,                                          "起始" }, //$NON-NLS-1$
    { AcsMriKeys_db.INCREMENTAL,                                      "增量" }, //$NON-NLS-1$
    { AcsMriKeys_db.DROPPING_TABLE_MATERIALIZED_QUERY_ATTRIBUTE,      "正在捨棄表格 %1$s 的具體化查詢屬性" }, //$NON-NLS-1$
    { AcsMriKeys_db.DROPPING_TABLE_PARTITIONING,                      "正在捨棄表格 %1$s 的分割" }, //$NON-NLS-1$
    { AcsMriKeys_db.DROPPING_TABLE_VERSIONING,                        "正在捨棄表格 %1$s 的版本化" }, //$NON-NLS-1$
    { AcsMriKeys_db.ADDING_MATERIALIZED_QUERY_ATTRIBUTE,              "正在將具體化查詢屬性新增至表格 %1$s" }, //$NON-NLS-1$
    { AcsMriKeys_db.ADDING_PARTITIONING_FOR_TABLE,                    "正在新增表格 %1$s 的分割" }, //$NON-NLS-1$
    { AcsMriKeys_db.ADDING_TABLE_VERSIONING,                          "正在新增表格 %1$s 的版本化" }, //$NON-NLS-1$
    { AcsMriKeys_db.ALTERING_MATERIALIZED_QUERY_ATTRIBUTE,            "正在變更表格 %1$s 的具體化查詢屬性" }, //$NON-NLS-1$
    { AcsMriKeys_db.DROPPING_TABLE_PERIOD,                            "正在捨棄表格 %1$s 的期間" }, //$NON-NLS-1$
    { AcsMriKeys_db.TEMPORAL_HISTORY,                                 "歷程" },                        //$NON-NLS-1$
    { AcsMriKeys_db.TEMPORAL_SYSTEM_PERIOD,                           "系統期間" }, //$NON-NLS-1$
    { AcsMriKeys_db.ENABLED,                                          "已啟用" }, //$NON-NLS-1$
    { AcsMriKeys_db.DISABLED,                                         "已停用" }, //$NON-NLS-1$
    { AcsMriKeys_db.DEFERRED,                                         "已延遲" }, //$NON-NLS-1$
    { AcsMriKeys_db.NO_COMMIT,                                        "不確定" }, //$NON-NLS-1$
    { AcsMriKeys_db.UNCOMMITTED_READ,                                 "未確定的讀取" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSOR_STABILITY,                                 "游標穩定性" }, //$NON-NLS-1$
    { AcsMriKeys_db.CURSOR_STABILITY_WITH_KEEP_LOCKS,                 "保持鎖定的游標穩定性" }, //$NON-NLS-1$
    { AcsMriKeys_db.READ_STABILITY,                                   "讀取穩定性" }, //$NON-NLS-1$
    { AcsMriKeys_db.REPEATABLE_READ,                                  "可重複讀取" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_HEADING_TOO_LONG_DBCS_WARNING,             "直欄標題超出長度上限（%1$s 個位元組）。任何指定的 DBCS 字元將代表兩個到四個位元組。" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_INVALID_CANT_CHANGE_GENERATED_VALUE,       "無法將產生值設定為 %1$s（在變更尚未將產生值設為 %1$s 的現有直欄時）。" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_INVALID_GENERATED_TYPE_NOT_ALLOWED_IN_VERSIONED_TABLE, "不容許直欄 %1$s，因為具有維護歷程的表格不能有含身分、橫列 ID 或橫列變更產生值的直欄。" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_INVALID_GENERATED_VALUE_ALREADY_SPECIFIED, "不容許直欄 %1$s，因為表格中只容許一個直欄具有 %3$s 的產生值。\r\n直欄 %2$s 已指定為具有產生值 %3$s。" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_INVALID_IDENTITY_ALREADY_SPECIFIED,        "不容許直欄 %1$s，因為表格中只容許一個「身分」直欄。直欄 %2$s 已指定為「身分」直欄。" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_INVALID_ROW_BEGIN_TIMESTAMP_ALREADY_SPECIFIED, "不容許直欄 %1$s，因為表格中只容許一個直欄具有橫列開始產生值。直欄 %2$s 已指定為具有橫列開始產生值。" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_INVALID_ROW_CHANGE_TIMESTAMP_ALREADY_SPECIFIED, "不容許直欄 %1$s，因為表格中只容許一個直欄具有橫列變更時間戳記屬性。直欄 %2$s 已指定為具有橫列變更時間戳記屬性。" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_INVALID_ROW_END_TIMESTAMP_ALREADY_SPECIFIED, "不容許直欄 %1$s，因為表格中只容許一個直欄具有橫列結束產生值。直欄 %2$s 已指定為具有橫列結束產生值。" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_INVALID_ROWID_ALREADY_SPECIFIED,           "不容許直欄 %1$s，因為表格中只容許一個 ROWID 直欄。直欄 %2$s 已指定為 ROWID 直欄。" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_INVALID_SHORT_NAME_MATCHES_OTHER_SHORT_NAME, "不容許直欄 %1$s，因為系統名稱與已在清單中的直欄系統名稱相符。" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_INVALID_SHORT_NAME_MATCHES_OTHER_SQL_NAME, "不容許直欄 %1$s，因為系統名稱與已在清單中的直欄 SQL 名稱相符。" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_INVALID_SQL_NAME_MATCHES_OTHER_SHORT_NAME, "不容許直欄 %1$s，因為 SQL 名稱與已在清單中的直欄系統名稱相符。" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_INVALID_SQL_NAME_MATCHES_OTHER_SQL_NAME,  "不容許直欄 %1$s，因為 SQL 名稱與已在清單中的直欄 SQL 名稱相符。" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_INVALID_TRANSACTION_START_ID_ALREADY_SPECIFIED, "不容許直欄 %1$s，因為表格中只容許一個直欄具有交易開始 ID 產生值。直欄 %2$s 已指定為具有交易開始 ID 產生值。" }, //$NON-NLS-1$
    { AcsMriKeys_db.COLUMN_INVALID_UDT_NOT_IN_TABLE_ASP,              "無法新增直欄 %1$s，因為它所依據的使用者定義特殊類型不是在與表格相同的儲存區中。" }, //$NON-NLS-1$
    { AcsMriKeys_db.CONSTRAINT_NAME_NOT_UNIQUE,                       "已對此表格定義名稱為 %1$s 的限制。" }, //$NON-NLS-1$
    { AcsMriKeys_db.CONSTRAINT_NAME_MUST_BE_SPECIFIED_IF_TEXT_ENTERED, "必須指定名稱，才能設定限制的文字值。" }, //$NON-NLS-1$
    { AcsMriKeys_db.CANNOT_REMOVE_COLUMN,                             "無法移除直欄" }, //$NON-NLS-1$
    { AcsMriKeys_db.CANNOT_REMOVE_COLUMN_IN_PARTITION_KEY,            "無法移除直欄 %1$s，因為它是分割鍵的一部分。" }, //$NON-NLS-1$
    { AcsMriKeys_db.CANNOT_REMOVE_COLUMN_USED_IN_CONSTRAINTS,         "無法移除直欄 %1$s，因為下列限制會使用它。" }, //$NON-NLS-1$
    { AcsMriKeys_db.CANNOT_REMOVE_LAST_EXISTING_COLUMN,               "無法移除最後一個現有的直欄。" }, //$NON-NLS-1$
    { AcsMriKeys_db.DUPLICATE_PARTITION_KEY,                          "指定的一個以上索引值已由清單中的另一個分割區使用。" }, //$NON-NLS-1$
    { AcsMriKeys_db.DUPLICATE_PARTITION_NAME,                         "清單中已存在此名稱的分割區。" }, //$NON-NLS-1$
    { AcsMriKeys_db.DUPLICATE_PARTITION_NUMBER,                       "清單中已存在此號碼的分割區。" }, //$NON-NLS-1$
    { AcsMriKeys_db.CANNOT_REFRESH_NON_MQT,                           "%1$s 不是具體化查詢表格，所以無法重新整理。" }, //$NON-NLS-1$
    { AcsMriKeys_db.SORT_SEQUENCE_LANGID_WITH_PARENTHESIZED_SHR_OR_UNQ,  "%1$s   (%2$s)" }, //$NON-NLS-1$
    { AcsMriKeys_db.SORT_SEQUENCE_NAME,                                  "排序順序名稱" }, //$NON-NLS-1$
    { AcsMriKeys_db.SORT_SEQUENCE_SCHEMA,                                "排序順序綱目" }, //$NON-NLS-1$
    { AcsMriKeys_db.SORT_SEQUENCE_TABLE_INVALID,                         "%1$s 不是有效的排序順序表。" }, //$NON-NLS-1$
    { AcsMriKeys_db.LANGID_INVALID,                                      "%1$s 不是有效的語言 ID。" }, //$NON-NLS-1$
    { AcsMriKeys_db.SCHEMA_DOES_NOT_EXIST,                               "綱目 %1$s 不存在於資料庫 %2$s 中。" }, //$NON-NLS-1$
    { AcsMriKeys_db.UNKNOWN_ERROR,                                       "發生不明錯誤。" }, //$NON-NLS-1$
    { AcsMriKeys_db.TYPE,                                                "類型" }, //$NON-NLS-1$
    { AcsMriKeys_db.DESCRIPTION,                                         "說明" }, //$NON-NLS-1$
    { AcsMriKeys_db.NOT_ASSIGNED,                                        "未指定" }, //$NON-NLS-1$
    { AcsMriKeys_db.NO_TABLE_OR_PARTITION_INFO_PROVIDED,                 "未提供表格或分割區資訊以擷取表格分割區清單" }, //$NON-NLS-1$
    { AcsMriKeys_db.UNKNOWN_NAMING_ERROR,                                "發生不明的命名錯誤。" }, //$NON-NLS-1$
    { AcsMriKeys_db.UNKNOWN_NAMING_ERROR_SPECIFIC_NAME,                  "%1$s 已導致不明的命名錯誤。" }, //$NON-NLS-1$
    { AcsMriKeys_db.NAME_INVALID_HEX_RANGE,                              "%1$s 無法包括 EBCDIC 字元 X'00' 到 X'3F' 及 X'FF'。" }, //$NON-NLS-1$
    { AcsMriKeys_db.NAME_INVALID_LENGTH,                                 "%1$s 必須至少有 %2$s 個字元，而且必須小於或等於 %3$s 個字元。" }, //$NON-NLS-1$
    { AcsMriKeys_db.NAME_INVALID_SQL_COMPRESSED_DELIMITED_IDENTIFIER,    "%1$s 不是有效的 SQL 區隔 ID。" }, //$NON-NLS-1$
    { AcsMriKeys_db.NAME_INVALID_SQL_EXPANDED_DELIMITED_IDENTIFIER,      "%1$s 不是有效的擴充 SQL 區隔 ID。" }, //$NON-NLS-1$
    { AcsMriKeys_db.NAME_INVALID_SQL_ORDINARY_IDENTIFIER,                "%1$s 不是有效的 SQL 普通 ID。名稱必須是後面有零個或多個字元的大寫字母，每一個字元是大寫字母、數字或底線字元。" }, //$NON-NLS-1$
    { AcsMriKeys_db.NAME_INVALID_SYSTEM_DELIMITED_IDENTIFIER,            "%1$s 不是有效的系統區隔 ID。名稱必須以雙引號括住，而且不能包含星號 (*)、空白 ( )、問號 (?) 及雙引號 (\") 等字元" }, //$NON-NLS-1$
    { AcsMriKeys_db.NAME_INVALID_SYSTEM_ORDINARY_IDENTIFIER,             "%1$s 不是有效的系統普通 ID。名稱必須是後面有零個或多個字元的大寫字母，每一個字元是大寫字母、數字或底線字元。" }, //$NON-NLS-1$
    { AcsMriKeys_db.NAME_NOT_VALID,                                      "指定的名稱不是有效的 SQL 名稱或系統名稱。" }, //$NON-NLS-1$
    { AcsMriKeys_db.STATISTIC_NAME_CONTAINS_DOUBLE_QUOTE,                "值 \"%1$s\" 包含一個以上的雙引號字元 (\")，但統計名稱內不容許有雙引號字元" }, //$NON-NLS-1$
    { AcsMriKeys_db.STATISTIC_NAME_TOO_LONG,                             "值 \"%1$s\" 超出統計名稱的 128 個字元限制。" }, //$NON-NLS-1$
    { AcsMriKeys_db.PENDING,                                             "擱置中" }, //$NON-NLS-1$
    { AcsMriKeys_db.CANDIDATE,                                           "候選" }, //$NON-NLS-1$

    { AcsMriKeys_db.CHECK_JOBLOG,                                        "執行所選的作業時發現錯誤。使用「工作日誌」按鈕以取得詳細資訊。" }, //$NON-NLS-1$
    { AcsMriKeys_db.ENTER_CATEGORY,                                      "輸入種類" }, //$NON-NLS-1$
    { AcsMriKeys_db.ENTER_DESCRIPTION,                                   "輸入說明" }, //$NON-NLS-1$
    { AcsMriKeys_db.USER_LACKS_REQUIRED_AUTHORITY,                       "使用者 %1$s 沒有 %2$s 權限，但此作業需要該權限。" }, //$NON-NLS-1$
    { AcsMriKeys_db.USER_LACKS_REQUIRED_OBJECT_AUTHORITY,                "使用者 %1$s 對 %3$s 沒有 %2$s 權限，但此作業需要該權限。" }, //$NON-NLS-1$
    { AcsMriKeys_db.USER_LACKS_REQUIRED_OBJECT_PRIVILEGE,                "使用者 %1$s 對 %3$s 沒有 SQL %2$s 專用權，但此作業需要該專用權。" }, //$NON-NLS-1$
    { AcsMriKeys_db.SCHEMA_NOT_AUTHORIZED,                               "使用者 %1$s 沒有使用綱目 %2$s 的權限。" }, //$NON-NLS-1$
    { AcsMriKeys_db.OBJECT_NOT_FOUND_IN_SCHEMA,                          "在綱目 %2$s 中找不到 %1$s。" }, //$NON-NLS-1$
    { AcsMriKeys_db.AUTHORITY_JOB_CONTROL,                               "工作控制 (*JOBCTL)" }, //$NON-NLS-1$
    { AcsMriKeys_db.AUTHORITY_OBJECT_MANAGEMENT,                         "物件管理 (*OBJMGT)" }, //$NON-NLS-1$
    { AcsMriKeys_db.AUTHORITY_USE,                                       "使用 (*USE)" }, //$NON-NLS-1$
    { AcsMriKeys_db.MATERIALIZED_QUERY,                                  "具體化查詢" }, //$NON-NLS-1$
    { AcsMriKeys_db.PARTITIONED,                                         "已分割" }, //$NON-NLS-1$
    { AcsMriKeys_db.DISTRIBUTED,                                         "Distributed" }, //$NON-NLS-1$
    { AcsMriKeys_db.AUIML_OK_BUTTON,                                     "確定" }, //$NON-NLS-1$
    { AcsMriKeys_db.AUIML_CANCEL_BUTTON,                                 "取消" }, //$NON-NLS-1$
    { AcsMriKeys_db.INFORMATION,                                         "資訊" }, //$NON-NLS-1$
    { AcsMriKeys_db.WARNING,                                             "警告" }, //$NON-NLS-1$
    { AcsMriKeys_db.QUESTION,                                            "問題" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOBLOG_BUTTON,                                       "工作日誌" }, //$NON-NLS-1$
    { AcsMriKeys_db.CONTINUE_BUTTON,                                     "繼續執行" }, //$NON-NLS-1$
    { AcsMriKeys_db.QUIT_BUTTON,                                         "退出" }, //$NON-NLS-1$
    { AcsMriKeys_db.JOBLOG_CANNOT_BE_DISPLAYED,                          "無法顯示工作日誌。" }, //$NON-NLS-1$
    { AcsMriKeys_db.LABEL_OR_COMMENT_TOO_LONG_DBCS_WARNING,           "文字超出長度上限（%1$s 個位元組）。任何指定的 DBCS 字元將代表兩個到四個位元組。" }, //$NON-NLS-1$
    { AcsMriKeys_db.DECOMPOSITION,                                      "分解" }, //$NON-NLS-1$
    { AcsMriKeys_db.TARGET_NAMESPACE,                                   "目標名稱空間" }, //$NON-NLS-1$
    { AcsMriKeys_db.SCHEMA_LOCATION,                                    "綱目位置" }, //$NON-NLS-1$
    { AcsMriKeys_db.UPDATE_FREQUENCY,                                   "更新頻率" }, //$NON-NLS-1$
    { AcsMriKeys_db.NEVER_UPDATED,                                      "永不更新" }, //$NON-NLS-1$
    { AcsMriKeys_db.UP_TO_DATE,                                         "最新" }, //$NON-NLS-1$
    { AcsMriKeys_db.CHANGES_PENDING,                                    "變更擱置中" }, //$NON-NLS-1$
    { AcsMriKeys_db.ENABLE,                                             "啟用" }, //$NON-NLS-1$
    { AcsMriKeys_db.ENABLE_WITH_DATA_CHECK,                             "檢查資料" }, //$NON-NLS-1$
    { AcsMriKeys_db.ENABLE_WITHOUT_DATA_CHECK,                          "不檢查資料" }, //$NON-NLS-1$
    { AcsMriKeys_db.DISABLE,                                            "停用" }, //$NON-NLS-1$
  };

  /* (non-Javadoc)
   * @see java.util.ListResourceBundle#getContents()
   */
  @Override
  protected Object[][] getContents()
  {
    // Returns the shared static array itself, not a copy. ListResourceBundle reads it once per
    // bundle instance to build its lookup map. Changing an element of the returned array therefore
    // changes the text seen by any instance that has not yet built its map.
    return m_contents;
  }
}

/*
 * Supplies Japanese display text for the spooled-file and printer-output feature: menu items, pane
 * titles, plugin hover text, download options, filter dialogs and status messages. Each entry
 * pairs an AcsMriKeys_splf constant with its text. ResourceBundle.getBundle can select this class
 * for a Japanese locale by its _ja suffix on the base name. The inherited ListResourceBundle code
 * then calls getContents to build its key lookup. A key missing from this table is looked up in
 * the parent bundle chain, so an entry can be omitted here without a lookup failing, as long as a
 * parent bundle defines it.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_ja;
import com.ibm.iaccess.mri.current.AcsMriKeys_splf;

import java.util.ListResourceBundle;

/**
 * The notice is built from several literals joined with +, which the compiler folds into one
 * constant string, as an annotation value must be; the embedded \n characters keep the notice's
 * line breaks.
 */
@Copyright_ja("Licensed Materials - Property of Example Vendor\n" +
"5733-XJ1\n" +
"(C) Copyright Example Vendor 2012, 2017.\n" +
"All Rights Reserved.\n" +
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")

public class AcsmResource_splf_ja extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this when it first needs a lookup and copies every pair into its own
   * key map. A null key or null value in any row makes that load throw NullPointerException. If a
   * key appears twice, the later row replaces the earlier one.
   */
  @Override
  public Object[][] getContents()
  {
    // Hands back the field itself rather than a copy, so every call returns the same array
    // instance. The field is already assigned when the constructor finishes, so the array is ready
    // before any lookup can call this method.
    return m_contents;
  }

  /**
   * Each row must hold exactly two elements: the key in column 0 and its text in column 1. Rows
   * marked with %s or %d are format patterns, so a caller fills them in order with matching
   * arguments. For example, the retrieving-status row takes two integers, the count found so far
   * and then the count selected; with 40 and 5 it reads "これまで 40 個。 (5 個が選択)". A translation that
   * drops a placeholder or changes their order breaks that substitution. The plugin hover-text
   * value is several literals joined with + into one string containing HTML tags such as <p>, <b>
   * and <li>, so its markup has to stay intact when the text is edited. Ellipses on labels such as
   * "移動..." and trailing colons on labels such as "名前:" are part of the stored value, so callers
   * display them exactly as written here. Both delete-prompt keys currently map to the same
   * sentence. The *CURRENT, *ALL and *FINISHED tokens appear inside the Japanese text itself and
   * are left untranslated.
   */
  private final Object[][] m_contents =

          {
// menu items
          { AcsMriKeys_splf.MENUITEM_ACTIVE_TASKS_PANE,          "アクティブ・タスク・ペイン"                                         },
          { AcsMriKeys_splf.MENUITEM_DOWNLOAD_PANE,              "ダウンロード・ペイン"                                            },
          { AcsMriKeys_splf.MENUITEM_DOWNLOAD_DIR,               "ダウンロード・ディレクトリー..."                                   },
          { AcsMriKeys_splf.MENUITEM_PRINTER_DEVICE_TYPE,        "プリンター・タイプ"                                        },
          { AcsMriKeys_splf.MENUITEM_RESIZE_COLS_TO_FIT,         "収まるように列のサイズを変更"                                    },
          { AcsMriKeys_splf.MENUITEM_DOWNLOAD_ONLY,              "ダウンロードのみ"},
          { AcsMriKeys_splf.MENUITEM_DOWNLOAD_AND_VIEW,          "ダウンロードして表示"},
          { AcsMriKeys_splf.MENUITEM_VIEW_ONLY,                  "表示のみ"},
          { AcsMriKeys_splf.MENUITEM_SET_FILTER,                 "フィルターの設定..."},

// general labels
          { AcsMriKeys_splf.TASKLIST_COL_SPLF,                   "スプール・ファイル"                                              },
          { AcsMriKeys_splf.TASKLIST_COL_ACTION,                 "アクション"                                                  },
          { AcsMriKeys_splf.DOWNLOAD_PANE_TITLE,                 "ダウンロードされたファイル"                                            },
          { AcsMriKeys_splf.ACTIVE_TASKS_PANE_TITLE,             "アクティブ・タスク"                                                },
          { AcsMriKeys_splf.FORMATSTR_MAIN_FRAME_TITLE,          "%s でのプリンター出力"                                     },

//---------------------------------------------------- Plugin strings
          { AcsMriKeys_splf.PLUGIN_HOVERTEXT,                    "<p><b>「プリンター出力」</b>には、IBM i の出力待ち行列に入っているファイルを表示できるインターフェースがあるほか、これらのファイルをご使用のクライアント・システムにダウンロードする機能もあります。</p>" +
                                                                 "<p>次に基づいて表示またはダウンロードするファイルをフィルターに掛けることができます。<li>現行ユーザー<li>選択されたユーザー<li>すべてのユーザー<li>出力待ち行列</ul>" +
                                                                 "このタスクにはシステム構成が必要です。 システム構成を追加または変更するには、<b>「管理」</b>タスクから<b>「システム構成」</b>を選択します。"                                                                               },
          { AcsMriKeys_splf.PLUGIN_GUITEXT,                      "プリンター出力"                                     },
          { AcsMriKeys_splf.PLUGIN_NAME,                         "出力待ち行列管理"                                          },
//---------------------------------------------------------------------------

          { AcsMriKeys_splf.RADIO_DL_TO_DESKTOP,         "デスクトップにダウンロード"                         },
          { AcsMriKeys_splf.RADIO_DL_TO_TEMP,            "一時的な場所にダウンロード"                                   },
          { AcsMriKeys_splf.RADIO_DL_TO_CONFIG_ROOT,     "製品の構成ルートにダウンロード:"                      },
          { AcsMriKeys_splf.RADIO_DL_TO_SPECIFY_LOCATION,"場所の指定:"                              },
          { AcsMriKeys_splf.GROUPBOX_OTHER,              "その他"                                              },
          { AcsMriKeys_splf.CHECKBOX_USE_PDF,            "使用可能な場合は PDF 形式を使用"                     },
          { AcsMriKeys_splf.GROUPBOX_DL_LOCATION,        "ダウンロード場所"                                 },
          { AcsMriKeys_splf.SPLF_OPTIONS_TAB_NAME,       "プリンター出力"                         },

          { AcsMriKeys_splf.FILTER_DIALOG_TITLE,                 "フィルターの設定"                                          },
          { AcsMriKeys_splf.RADIO_FILTER_CURRENT_USER,           "現行ユーザー (*CURRENT)"                                         },
          { AcsMriKeys_splf.RADIO_FILTER_ALL_USERS,              "すべてのユーザー (*ALL)"                                           },
          { AcsMriKeys_splf.RADIO_FILTER_SELECT_USER,            "ユーザーの指定:"                                           },
          { AcsMriKeys_splf.RADIO_FILTER_ALL_OUTQ,               "すべての出力待ち行列 (*ALL)"                                         },
          { AcsMriKeys_splf.RADIO_FILTER_SELECT_OUTQ,            "出力待ち行列の指定:"                                         },
          { AcsMriKeys_splf.GROUPBOX_FILTER_USER,                "ユーザー"                                                  },
          { AcsMriKeys_splf.GROUPBOX_FILTER_OUTQ,                "出力待ち行列"                                                  },

          { AcsMriKeys_splf.FOMATSTR_RETRIEVING_SPLF_STATUS,     "スプール・ファイルを検索しています。 これまで %d 個。 (%d 個が選択)"         },
          { AcsMriKeys_splf.FOMATSTR_RETRIEVED_SPLF_STATUS,      "%d 個のスプール・ファイルが検索されました (%d 個が選択)"   },

          { AcsMriKeys_splf.OUTQBROWSE_DIALOG_TITLE,                     "出力待ち行列の参照"                                      },
          { AcsMriKeys_splf.GROUPBOX_SYSTEM_OUTQ_BROWSE_TITLE,           "システム出力待ち行列"                                },
          { AcsMriKeys_splf.MSG_SELECT_FILE_NOT_LIB,                     "MSGSPLF001 - 出力待ち行列を選択してください。"},
          { AcsMriKeys_splf.TASK_GUITEXT_VIEW,                    "表示"                                         },
          { AcsMriKeys_splf.TASK_GUITEXT_DOWNLOAD,                    "Download"                                         },
          { AcsMriKeys_splf.TASK_GUITEXT_DND,                     "マウス・ドラッグ"             },
          { AcsMriKeys_splf.MENUITEM_HOLD,                        "保留"                                         },
          { AcsMriKeys_splf.MENUITEM_RELEASE,                     "保留解除"                                       },
          { AcsMriKeys_splf.MENUITEM_MOVE,                        "移動..."                                        },
          { AcsMriKeys_splf.MENUITEM_DELETE,                      "削除"                                         },
          { AcsMriKeys_splf.GROUPBOX_SELECT_OUTQ,                 "出力待ち行列の選択:"                                 },
          { AcsMriKeys_splf.SPL_DELETE_PROMPT,                    "選択したファイルを削除しますか?"},
          { AcsMriKeys_splf.SPL_DELETES_PROMPT,                   "選択したファイルを削除しますか?"},
          { AcsMriKeys_splf.MENUITEM_FILTER,                     "フィルター..."},
          { AcsMriKeys_splf.FILTER_JOB_ERROR,                         "ジョブ名、ユーザー、および番号を指定する必要があります。"},
          { AcsMriKeys_splf.GROUPBOX_FILTER_JOB_INFO,      "ジョブ情報"},
          { AcsMriKeys_splf.FILTER_JOB_INFO_NAME,               "名前:"},
          { AcsMriKeys_splf.FILTER_JOB_INFO_USER,                 "ユーザー:"},
          { AcsMriKeys_splf.FILTER_JOB_INFO_NUMBER,              "番号:"},
          { AcsMriKeys_splf.TRANSFORMATION_ERROR,                 "このスプール・ファイルは変換できません。"},
          { AcsMriKeys_splf.NOT_VIEWABLE_FINISHED_STATUS,         "状況が *FINISHED のスプール・ファイルは表示できません。" },
          { AcsMriKeys_splf.ACTIONS_NOT_ALLOWED_FINISHED_STATUS, "*FINISHED の状況のスプール・ファイルに対してアクションを実行することは許可されません。" },
          { AcsMriKeys_splf.LIST_DIALOG_TITLE_USERS,            "ユーザーの選択"},
          { AcsMriKeys_splf.LIST_DIALOG_LABEL_USERS,            "ユーザー:"},
          { AcsMriKeys_splf.LIST_DIALOG_TITLE_OUTQ,             "出力待ち行列の選択"},
          { AcsMriKeys_splf.LIST_DIALOG_LABEL_OUTQ,             "出力待ち行列:"},
          { AcsMriKeys_splf.LIST_ITEM_NAME,                     "名前"},
          { AcsMriKeys_splf.LIST_ITEM_DESCRIPTION,              "説明"},
          { AcsMriKeys_splf.LIST_DIALOG_REPLACE,                "既存値の置換"},
          { AcsMriKeys_splf.MOVE_DIALOG_TITLE,                  "移動"},
          { AcsMriKeys_splf.LIST_DIALOG_FILTER,                "フィルター"},

          { AcsMriKeys_splf.GROUPBOX_FILTER_USER_DATA,         "ユーザー指定データ"},
          { AcsMriKeys_splf.FILTER_USER_DATA_ANY,              "すべての項目 (*ALL)"},
          { AcsMriKeys_splf.FILTER_USER_DATA_NONE,             "ユーザー・データがありません"},
          { AcsMriKeys_splf.FILTER_USER_DATA_SPECIFY,          "ユーザー・データの指定:"},
          { AcsMriKeys_splf.GROUPBOX_DATE_AND_TIME,            "作成日時"},
          { AcsMriKeys_splf.ALL_DATES_AND_TIMES,               "すべての日付と時刻"},
          { AcsMriKeys_splf.SPECIFIC_DATE_AND_TIME,            "特定の日時"},
          { AcsMriKeys_splf.FILTER_TO_DATE_TIME,               "終了日時:"},
          { AcsMriKeys_splf.FILTER_FROM_DATE_TIME,             "開始日時:"},

         };
}

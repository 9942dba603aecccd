/*
 * Supplies the Japanese texts for a console plugin as one fixed table of key and value pairs. The
 * texts cover labels, dialog titles, control panel functions, confirmations, messages, connection
 * states, column headers and partition states. The keys are constants of AcsMriKeys_oc, and many
 * values are java.util.Formatter patterns or texts holding a $SYSNAME$ token. ResourceBundle
 * reaches the table only through getContents, which ListResourceBundle calls on the first lookup
 * to build its key map. The class holds no state besides the static table and needs no order of
 * calls.
 */
package com.ibm.iaccess.oc.plugins;

import com.ibm.iaccess.Copyright_ja;

import java.util.ListResourceBundle;

/**
 * The annotation carries a notice text made of newline-joined lines. Nothing in this class reads
 * it, so looking up texts does not depend on it.
 */
@Copyright_ja("Licensed Materials - Property of Example Vendor\n"
              +"5733-XJ1\n"
              +"(C) Copyright Example Vendor 2012, 2017.\n"
              +"All Rights Reserved.\n"
              +"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n")
public class AcsmResource_oc_ja extends ListResourceBundle
{
  /**
   * Each row pairs a key, in column 0, with its Japanese text, in column 1. Several values are
   * Formatter patterns. For example, String.format with SHOWING_N_OF_M and the arguments 3 and 10
   * gives "3 / 10 の表示". DETAILS_ADDR_FMT leaves out %2$s, so one list of five arguments can serve
   * both it and DETAILS_NAME_FMT, because Formatter ignores an argument no specifier names.
   * CONTOOLBAR_FMT needs an integer type as its fourteenth argument because of %14$d, and
   * SRC_DATE_FMT needs a date or time value for %1$tc. A wrong type raises an
   * IllegalFormatConversionException.
   */
  private static final Object[][]
    m_contents =
    {
      { AcsMriKeys_oc.DSTUID_LABEL,           "保守ツール・ユーザー:" },
      { AcsMriKeys_oc.DSTPWD_LABEL,           "パスワード:" },
      { AcsMriKeys_oc.DSTCURPWD_LABEL,        "現行パスワード:" },
      { AcsMriKeys_oc.DSTNEWPWD_LABEL,        "新規パスワード:" },
      { AcsMriKeys_oc.DSTCONFPWD_LABEL,       "パスワードの確認:" },

      { AcsMriKeys_oc.SIGNON_DLG_TITLE,       "%1$s のサインオン" },
      { AcsMriKeys_oc.CHGPWD_DLG_TITLE,       "%1$s の保守ツール・ユーザー・パスワードの変更" },

      // Virtual Control Panel
      { AcsMriKeys_oc.VCP_TITLE,                  "%1$s の仮想制御パネル" },
      { AcsMriKeys_oc.VCP_CONNSTAT_TRYING,        "試行中..." },
      { AcsMriKeys_oc.VCP_SRC_TITLE,              "システム参照コード" },
      { AcsMriKeys_oc.VCP_IPL_MODE_LABEL,         "IPL モード:" },
      { AcsMriKeys_oc.VCP_IPL_MODE_UNKNOWN,       "不明" },
      { AcsMriKeys_oc.VCP_IPL_MODE_SECURE,        "セキュア" },
      { AcsMriKeys_oc.VCP_IPL_MODE_MANUAL,        "手動" },
      { AcsMriKeys_oc.VCP_IPL_MODE_NORMAL,        "通常" },
      { AcsMriKeys_oc.VCP_IPL_MODE_AUTO,          "自動" },
      { AcsMriKeys_oc.VCP_IPL_TYPE_LABEL,         "IPL タイプ:" },
      { AcsMriKeys_oc.VCP_CONNECTED_LABEL,        "接続:" },
      { AcsMriKeys_oc.VCP_GO_BUTTON,              "実行" },
      { AcsMriKeys_oc.VCP_CHANGE_BUTTON,          "変更(&H)" },
      { AcsMriKeys_oc.VCP_ATTENTION,              "注意!!" },
      { AcsMriKeys_oc.VCP_MACH_TYPE_LABEL,        "マシン・タイプ:" },
      { AcsMriKeys_oc.VCP_MACH_MODEL_LABEL,       "型式:" },
      { AcsMriKeys_oc.SERIALNUM_LABEL,            "シリアル番号:" },
      { AcsMriKeys_oc.PARTITIONID_LABEL,          "区画 ID:" },
      { AcsMriKeys_oc.PARTSTATE_LABEL,            "区画の状態:" },

      { AcsMriKeys_oc.POWEROFF,               "パワーダウン" },
      { AcsMriKeys_oc.IPLMODEA,               "IPL サイドを「A」に設定" },
      { AcsMriKeys_oc.IPLMODEB,               "IPL サイドを「B」に設定" },
      { AcsMriKeys_oc.IPLMODEC,               "IPL サイドを「C」に設定" },
      { AcsMriKeys_oc.IPLMODED,               "IPL サイドを「D」に設定" },
      { AcsMriKeys_oc.SETIPLKEYNORMAL,        "IPL モードを通常に設定" },
      { AcsMriKeys_oc.SETIPLKEYMANUAL,        "IPL モードを手動に設定" },
      { AcsMriKeys_oc.IPLRESTART,             "即時再始動 (機能 3)" },
      { AcsMriKeys_oc.POWERDOWNIMMED,         "即時シャットダウン (機能 8)" },
      { AcsMriKeys_oc.FORCEDST,               "DST をアクティブにする (機能 21)" },
      { AcsMriKeys_oc.FORCEMSD,               "ダンプ開始後に再始動 (機能 22)" },
      { AcsMriKeys_oc.RETRYMSDIPL,            "区画ダンプの再試行 (機能 34)" },
      { AcsMriKeys_oc.DISABLEREMSUPT,         "リモート・サポートを使用不可にする (機能 65)" },
      { AcsMriKeys_oc.ENABLEREMSUPT,          "リモート・サポートを使用可能にする (機能 66)" },
      { AcsMriKeys_oc.IOPRESTART,             "ディスク装置 IOP のリセット/再ロード (機能 67)" },
      { AcsMriKeys_oc.POWEROFFDOMAIN,         "ドメインのパワーオフ (機能 68)" },
      { AcsMriKeys_oc.POWERONDOMAIN,          "ドメインのパワーオン (機能 69)" },
      { AcsMriKeys_oc.VIEW_OS_VER,            "OS バージョンの表示" },
      { AcsMriKeys_oc.POWERONACTIVATE,        "パワーオン (アクティブ化)" },

      { AcsMriKeys_oc.POWEROFF_CONFIRM,       "マシンをパワーダウンします。" },
      { AcsMriKeys_oc.IPLRESTART_CONFIRM,     "マシンを再始動します。" },
      { AcsMriKeys_oc.POWERDOWNIMMED_CONFIRM, "マシンを即時にパワーダウンします。" },
      { AcsMriKeys_oc.FORCEMSD_CONFIRM,       "メイン・ストア・ダンプを強制的に実行します。" },
      { AcsMriKeys_oc.POWEROFFDOMAIN_CONFIRM, "並行保守のドメインのパワーオフを実行します。" },
      { AcsMriKeys_oc.POWERONDOMAIN_CONFIRM,  "並行保守のドメインのパワーオンを実行します。" },

      // ConfigureConsole
      { AcsMriKeys_oc.CONSOLESERVICEFUNCTION, "コンソール・サービス機能の実行 (65+21)" },
      { AcsMriKeys_oc.CONFIGURECONSOLE_TITLE, "$SYSNAME$ コンソールの構成" },
      { AcsMriKeys_oc.PANELHOSTNAME_EXPLAIN,
        "コンソール接続を構成するには、$SYSNAME$ サービス・ホスト名の指定が必要です。 接続が以前に一度も割り当てられていないか、あるいは構成されていない場合は、名前およびネットワーク・データをこのウィザードで割り当てることになります。\n\n"
        +"既存構成の場合は、専用保守ツール (DST) に定義された既存のサービス・ホスト名と一致させてください。  サービス・ホスト名を見つけるには、DST に移り、「保守ツール・アダプターの構成」画面を使用してください。\n\n"
        +"注: サービス・ホスト名は、コンソールに使用されるカードを識別する名前です。  これは、$SYSNAME$ での既存構成の TCP/IP アドレス、およびクライアントの名前にすることはできません。\n\n"
        +"サービス・ホスト名、またはシステムの IP アドレスを入力してください。" },
      { AcsMriKeys_oc.SERVICENAME_LABEL,      "サービス・ホスト名:" },
      { AcsMriKeys_oc.SERVICEADDR_LABEL,      "サービス TCP/IP アドレス:" },
      { AcsMriKeys_oc.PANELDETAILS_EXPLAIN,   "サービス TCP/IP 情報を入力または検証します。" },
      { AcsMriKeys_oc.SERVICE_NETMASK_LABEL,  "サービス・サブネット・マスク:" },
      { AcsMriKeys_oc.SERVICE_GATEWAY_LABEL,  "サービス・ゲートウェイ・アドレス:" },
      { AcsMriKeys_oc.PANELSUCCESSFULOLD_EXPLAIN,
        "$SYSNAME$ のサービス TCP/IP 情報が正常に構成されました。\n\n"
        +"「完了」をクリックすると、この構成を保管するようにプロンプトが出されます。"},
      { AcsMriKeys_oc.PANELWAITING_EXPLAIN,  "システムと通信してその構成を検証しようとしています。 お待ちください..." },

      // Discovery
      { AcsMriKeys_oc.DISCOVERY_MENU,         "ディスカバリー" },
      { AcsMriKeys_oc.DISCOVERNOW_ITEM,       "今すぐディスカバー" },

      // System
      { AcsMriKeys_oc.SYSTEM_MENU,            "システム" },
      { AcsMriKeys_oc.CONFIGURE_ITEM,         "構成..." },
      { AcsMriKeys_oc.PROBEINFO_ITEM,         "情報のプローブ..." },
      { AcsMriKeys_oc.SAVE_ITEM,              "保管..." },

      // ConsoleLocator
      { AcsMriKeys_oc.CONSOLELOCATOR_TITLE,   "コンソール・ロケーター" },
      { AcsMriKeys_oc.SEARCH_BUTTON,          "検索" },
      { AcsMriKeys_oc.CONFIGURE_BUTTON,       "構成" },
      { AcsMriKeys_oc.CLOSE_BUTTON,           "閉じる" },

      // Discover
      { AcsMriKeys_oc.DISCOVERYSTATUS_TEXT,
        "検出されたシステム: %1$d \t 受信したパケット: %2$d (%3$s)" },
      { AcsMriKeys_oc.STATUSLISTENING,       "現在 listen しています" },
      { AcsMriKeys_oc.STATUSNOTLISTENING,    "listen していません" },

      // DiscoverSaveSys
      { AcsMriKeys_oc.DISCOVERSAVESYS_TITLE,  "システム %1$s の保管" },
      { AcsMriKeys_oc.OPTIONS_GROUPTITLE,     "オプション" },
      { AcsMriKeys_oc.NEWCONFIG_RADIO,        "新規構成 'STS=%1$s' への保管" },
      { AcsMriKeys_oc.EXISTINGCONFIG_RADIO,   "既存構成への保管:" },

      { AcsMriKeys_oc.FROM_BROADCAST, "構成ブロードキャスト" },
      { AcsMriKeys_oc.FROM_DISCOVERY, "ディスカバリーの要求" },
      { AcsMriKeys_oc.FROM_TCP_SCAN,  "TCP 範囲スキャン" },
      { AcsMriKeys_oc.FROM_EXISTING,  "既存構成" },
      { AcsMriKeys_oc.FROM_MANUAL,    "手動構成" },

      // Message texts
      { AcsMriKeys_oc.MSG_PARTITION_ID_NOT_SPECIFIED,      "MSGOC0003 - 区画 ID が指定されていません。" },
      { AcsMriKeys_oc.MSG_GATEWAY_NOT_SPECIFIED,           "MSGOC0002 - デフォルト・ゲートウェイが指定されていません。" },
      { AcsMriKeys_oc.MSG_SUBNET_NOT_SPECIFIED,            "MSGOC0001 - サブネット・マスクが指定されていません。" },
      { AcsMriKeys_oc.MSG_INVALID_USER,                    "MSGOC0004 - ユーザー %1$s は無効です。" },
      { AcsMriKeys_oc.MSG_USER_NOT_AUTHORIZED,             "MSGOC0005 - ユーザー %1$s は許可されていません。" },
      { AcsMriKeys_oc.OPCON_NAME,                        "オペレーション・コンソール" },
      { AcsMriKeys_oc.INQMSG_NO_SYS_SAVED_WINCLOSING,
        "何もシステムが構成されていません。 このウィンドウを閉じますか?" },
      { AcsMriKeys_oc.MSG_GATEWAY_SPECIFIED_INVALID,     "MSGOC0006 - 指定されたゲートウェイ・アドレスは無効です。" },
      { AcsMriKeys_oc.MSG_SUBNET_SPECIFIED_INVALID,    "MSGOC0007 - 指定されたサブネット・マスクは無効です。" },
      { AcsMriKeys_oc.MSG_PW_LONGERTHAN_8,    "MSGOC0007 - パスワードは 8 文字以下でなければなりません。" },


      // Connect
      { AcsMriKeys_oc.CONNECTING_ELLIPSIS,    "接続中..." },
      { AcsMriKeys_oc.MSG_CONNECTING_PLEASEWAIT,
        "システムにコンタクトする間、お待ちください。"},

      // EMMA
      { AcsMriKeys_oc.EMMA_INACTIVE,          "非アクティブ" },
      { AcsMriKeys_oc.AWAITING_EMMA,          "エミュレーターを待機中" },
      { AcsMriKeys_oc.EMMA_CONNECTED,         "エミュレーターが接続されました" },
      { AcsMriKeys_oc.EMMA_CONNECT_ENDED,     "接続が終了しました" },
      { AcsMriKeys_oc.EMMA_CONNECT_INACTIVE,  "切断済みで非アクティブ" },
      { AcsMriKeys_oc.EMMA_CONNECT_FAILED,    "接続失敗" },
      { AcsMriKeys_oc.EMMA_CONNECT_SUCCESS,   "接続" },
      { AcsMriKeys_oc.EMMA_RECONNECTING,      "再接続" },
      { AcsMriKeys_oc.EMMA_CONNECT_ACTIVE,    "接続アクティブ" },
      { AcsMriKeys_oc.EMMA_TN5250_NEGOTIATE,  "Telnet 折衝を実行中" },

      // Column headers
      { AcsMriKeys_oc.SYSTEMID_COLUMN,        "システム ID" },
      { AcsMriKeys_oc.SERVICENAME_COLUMN,     "サービス・ホスト名" },
      { AcsMriKeys_oc.SERIALNO_COLUMN,        "シリアル" },
      { AcsMriKeys_oc.PARTITIONNO_COLUMN,     "区画" },
      { AcsMriKeys_oc.CONFIG_COLUMN,          "関連システム" },
      { AcsMriKeys_oc.ORIGIN_COLUMN,          "原点" },


      // Virtual control panel functions
      { AcsMriKeys_oc.VCP_FUNCTIONS,          "仮想制御パネル機能" },

      // Date formats
      { AcsMriKeys_oc.SRC_DATE_FMT,
        // %1$tc = "Day Month DD HH:MM:SS timezone YYYY"
        // %1$tA = Day of the week
        // %1$tB = Month
        // %1$tm = Month of the year (01, 02, ... 12)
        // %1$te = Day of month (1, 2 ... 31)
        // %1$td = Day of month (01, 02, ... 31)
        // %1$tH = Hour of the day (00, 01 ... 23)
        // %1$tM = Minutes (00, 01, 02, ... 59)
        // %1$tS = Seconds (00, 01, 02, ... 59)
        // %1$tZ = Timezone ("GMT", "EST", etc.)
        // %1$tb = Abbreviated month name (Jan, Feb, etc.)
        // %1$ta = Abbreviated day of the week (Mon, Tue, etc.)
        "%1$tc"
      },
      { AcsMriKeys_oc.SRC_DATELIST_FMT,
        "%1$tc %2$s %3$s %4$s %5$s %6$s %7$s %8$s %9$s %10$s"
      },

      { AcsMriKeys_oc.DISCOVERY_MANAGER_NAME, "ディスカバリー・マネージャー" },
      { AcsMriKeys_oc.DISCOVERY_MANAGER_DESC, "隣接システムをディスカバーします" },
      { AcsMriKeys_oc.TCP_DISCOVERY_NAME,    "コンソール TCP ディスカバリー" },
      { AcsMriKeys_oc.TCP_DISCOVERY_DESC,    "$SYSNAME$ サービス・アドレスを見つけます" },
      { AcsMriKeys_oc.IBMI_LOCATOR,           "$SYSNAME$ ロケーター" },

      { AcsMriKeys_oc.CONSOLE_BUTTON,        "コンソール" },
      { AcsMriKeys_oc.CPANEL_BUTTON,         "コントロール・パネル" },

      { AcsMriKeys_oc.FILTER_LABEL,          "フィルター:" },
      { AcsMriKeys_oc.NEAR_LABEL,             "近傍のコンソールを検索:" },

      { AcsMriKeys_oc.DETAILS_NAME_FMT,      "%1$s (%2$s) %3$s:%4$d %5$s" },
      { AcsMriKeys_oc.DETAILS_ADDR_FMT,      "%1$s %3$s:%4$d %5$s" },
      { AcsMriKeys_oc.NO_DATA_STR,           "--------" },

      { AcsMriKeys_oc.CONTOOLBAR_FMT,
          "%1$s %2$s %3$s %4$s %5$s %6$s %7$s %8$s %9$s %10$s %11$s %12$s %13$s %14$d %15$s" },

      // QuickFilter
      { AcsMriKeys_oc.SHOWING_N_OF_M,           "%1$d / %2$d の表示" },
      { AcsMriKeys_oc.MATCHING_LITERALS,	"\u3001一致リテラル。 " },

      // Partition states
      { AcsMriKeys_oc.PART_STATE_OFF,              "アクティブ化されていない" },
      { AcsMriKeys_oc.PART_STATE_PWR_ON,           "開始中" },
      { AcsMriKeys_oc.PART_STATE_ON,               "実行中" },
      { AcsMriKeys_oc.PART_STATE_PWR_OFF,          "シャットダウン中" },
      { AcsMriKeys_oc.PART_STATE_FAILED,           "エラー" },
      { AcsMriKeys_oc.PART_STATE_FW_PROMPT,        "オープン・ファームウェア" },
      { AcsMriKeys_oc.PART_STATE_NOT_AVAIL,        "使用不可" },
      { AcsMriKeys_oc.PART_STATE_ACTIVE_MIG,       "マイグレーション - 実行中" },
      { AcsMriKeys_oc.PART_STATE_INACTIVE_MIG,     "マイグレーション - アクティブになっていない" },
      { AcsMriKeys_oc.PART_STATE_HIBERNATED_MIG,   "マイグレーション - 中断状態" },
      { AcsMriKeys_oc.PART_STATE_HW_DISC,          "ハードウェア・ディスカバリー" },
      { AcsMriKeys_oc.PART_STATE_SUSPENDED,        "中断状態" },
      { AcsMriKeys_oc.PART_STATE_HIBERNATING,      "中断中" },
      { AcsMriKeys_oc.PART_STATE_RESUMING,         "再開中" },
    };

  /**
   * ListResourceBundle calls this on the first lookup or key listing and copies the rows into a
   * map. That map then serves every later getString or getObject, so each loaded bundle instance
   * reads the table only once. ResourceBundle.getBundle picks this class for a Japanese locale
   * through the _ja suffix of its name. A key missing here is looked up in the parent bundle chain
   * that getBundle links in.
   */
  @Override
  protected Object[][]
    getContents()
  {
    // The same static array is handed back on each call rather than a new one, so every instance
    // of this class reads one shared table. While ListResourceBundle builds its map from these
    // rows, it casts each key to String and throws a NullPointerException on a null key or value.
    // A later row with a repeated key replaces the earlier one. Apart from that, row order has no
    // effect on lookups, so the // headings and blank lines in the table only group rows for the
    // reader.
    return m_contents;
  }

}

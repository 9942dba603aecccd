/*
 * Gives Japanese text for the same editor as a ListResourceBundle, keyed identically to the other
 * language bundles. A flat alternating key/value list is folded at class initialization into the
 * row array that getContents returns. The superclass turns those rows into a map on first use, so
 * lookups such as UDC_FILE_SAVE return 保存.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * getBundle selects this class for Japanese locales by its _ja suffix. A key missing from the rows
 * here is looked up in the parent bundle, if getBundle has chained one.
 */
public class UDC_ja extends ListResourceBundle
{
	/**
	 * Hands back the row array itself, unchanged and uncopied; the superclass rejects any null key
	 * or value with NullPointerException when it builds its table.
	 */
	public Object getContents()[][]
	{
		return resources;
	}

	// Alternating key/value entries
	static final private Object[] resourcesTemp = new Object[]
	{
		"DLG_BUTTON_YES", "はい",
		"CONFIRM_DLG_TITLE", "確認",
		"UDC_MAP_TITLE", "ユーザー定義の文字マッピング・エディター",
 		"CHANGE_DLG_CHOOSE_PC", "ローカル・コードの選択",
		"CHANGE_DLG_UP", "増加コード",
		"UDC_HOSTHAN2JIS", "ホスト漢字番号を JIS コードへマップ",
 		"UDC_FILE", "ファイル",
		"UDC_SEARCH_HOST", "ホスト・コードの検索",
		"CHANGE_DLG_CHOOSE_RANGE", "範囲の選択",
		"CHANGE_DLG_CHOOSE_JIS", "JIS コードの選択",
		"CONFIRM_DLG_MSG2_1", "変更後:",
		"DLG_BUTTON_CANCEL", "キャンセル",
		"UDC_FILE_SAVE", "保存",
		"NOTIFY_DLG_MSG_FIND", "コードが見つかりません",
		"UDC_HELP", "ヘルプ",
		"CONFIRM_DLG_MSG1_1", "変更後:",
		"UDC_HOST2PC", "ホスト・コードをローカル・コードへマップ",
		"UDC_HOSTHAN2PC", "ホスト漢字番号をローカル・コードへマップ",
		"UDC_FILE_OPEN", "開く",
		"UDC_SEARCH_HOSTHAN", "ホスト漢字番号の検索",
		"UDC_FILE_NEW", "新規",
		"UDC_JIS2HOST", "JIS コードをホスト・コードへマップ",
		"NOTIFY_DLG_MSG", "無効値を割り当てました",
		"DLG_BUTTON_OK", "OK",
		"DLG_BUTTON_DEFAULT", "デフォルト",
		"CHANGE_DLG_TITLE_SURFIX", "のマッピング ",
		"CHANGE_DLG_TITLE_HOSTHAN", "ホスト漢字番号の変更",
		"CHANGE_DLG_TITLE_PC", "ローカル・コードの変更",
		"CHANGE_DLG_DOWN", "減少コード",
		"UDC_SEARCH", "検索",
		"UDC_PC2HOSTHAN", "ローカル・コードをホスト漢字番号へマップ",
		"UDC_HELP_HELP", "ユーザー定義文字のマッピング・エディターのヘルプ",
		"CONFIRM_DLG_MSG2", "変更前:",
		"CONFIRM_DLG_MSG1", "変更",
		"UDC_PC2HOST", "ローカル・コードをホスト・コードへマップ",
		"UDC_FILE_SAVEAS", "別名保存",
		"SELECT_CP_DLG_TITLE", "ホスト・コード・ページの選択",
		"UDC_SEARCH_JIS", "JIS コードの検索",
		"CHANGE_DLG_CHOOSE_HOSTHAN", "ホスト漢字番号の選択 ",
		"DLG_BUTTON_NO", "いいえ",
		"CHANGE_DLG_CHOOSE_HOST", "ホスト・コードの選択",
		"UDC_HOST2JIS", "ホスト・コードを JIS コードへマップ",
		"UDC_JIS2HOSTHAN", "JIS コードをホスト漢字番号へマップ",
		"UDC_SEARCH_PC", "ローカル・コードの検索",
		"UDC_EXIT", "終了",
		"UDC_HELP_05", "5. 終了するまで 2 から 4 までを繰り返し、「ファイル」->「保存」メニューで、変更したマッピングを .gtt ファイルとして保存します。",
		"UDC_HELP_04", "4. 確認ダイアログが表示されます。  問題がなければ、「OK」ボタンを押してください。  問題があれば、「キャンセル」ボタンを押します。",
		"UDC_HELP_03", "3. 「上へ」または「下へ」ボタンを使用するか コード・ポイントを入力してマッピングを変更し、「OK」ボタンを押します。",
		"CHANGE_DLG_TITLE_HOST", "ホスト・コードの変更",
		"NOTIFY_DLG_TITLE", "通知",
		"UDC_HELP_02", "2. 「設定」メニューからマッピングのタイプを選択して、変更するコード・ポイントを選びます。  「マッピング」ダイアログが表示されます。",
		"UDC_HELP_01", "1. ホスト・コード・ページを選択し、「OK」ボタンを押します。",
		"CHANGE_DLG_TITLE_JIS", "JIS コードの変更",
		"UDC_SET", "設定",
		"NOTIFY_DLG_MSG_FILESAVE", "旧ファイルを保存しますか?"
	};

	/**
	 * Each row i pairs resourcesTemp[2i] with resourcesTemp[2i+1]. Row 12 reads indices 24 and 25
	 * for UDC_FILE_SAVE, and row 54 reads 108 and 109. The rows cover all 55 pairs, so the list
	 * and the rows must grow or shrink together. An extra pair goes unseen, and a dropped pair
	 * throws ArrayIndexOutOfBoundsException at class initialization. The field must stay below
	 * resourcesTemp, or the forward reference will not compile.
	 */
	static private Object[][] resources =
	{
		{ (String)resourcesTemp[0], resourcesTemp[1] },
		{ (String)resourcesTemp[2], resourcesTemp[3] },
		{ (String)resourcesTemp[4], resourcesTemp[5] },
		{ (String)resourcesTemp[6], resourcesTemp[7] },
		{ (String)resourcesTemp[8], resourcesTemp[9] },
		{ (String)resourcesTemp[10], resourcesTemp[11] },
		{ (String)resourcesTemp[12], resourcesTemp[13] },
		{ (String)resourcesTemp[14], resourcesTemp[15] },
		{ (String)resourcesTemp[16], resourcesTemp[17] },
		{ (String)resourcesTemp[18], resourcesTemp[19] },

		{ (String)resourcesTemp[20], resourcesTemp[21] },
		{ (String)resourcesTemp[22], resourcesTemp[23] },
		{ (String)resourcesTemp[24], resourcesTemp[25] },
		{ (String)resourcesTemp[26], resourcesTemp[27] },
		{ (String)resourcesTemp[28], resourcesTemp[29] },
		{ (String)resourcesTemp[30], resourcesTemp[31] },
		{ (String)resourcesTemp[32], resourcesTemp[33] },
		{ (String)resourcesTemp[34], resourcesTemp[35] },
		{ (String)resourcesTemp[36], resourcesTemp[37] },
		{ (String)resourcesTemp[38], resourcesTemp[39] },

		{ (String)resourcesTemp[40], resourcesTemp[41] },
		{ (String)resourcesTemp[42], resourcesTemp[43] },
		{ (String)resourcesTemp[44], resourcesTemp[45] },
		{ (String)resourcesTemp[46], resourcesTemp[47] },
		{ (String)resourcesTemp[48], resourcesTemp[49] },
		{ (String)resourcesTemp[50], resourcesTemp[51] },
		{ (String)resourcesTemp[52], resourcesTemp[53] },
		{ (String)resourcesTemp[54], resourcesTemp[55] },
		{ (String)resourcesTemp[56], resourcesTemp[57] },
		{ (String)resourcesTemp[58], resourcesTemp[59] },

		{ (String)resourcesTemp[60], resourcesTemp[61] },
		{ (String)resourcesTemp[62], resourcesTemp[63] },
		{ (String)resourcesTemp[64], resourcesTemp[65] },
		{ (String)resourcesTemp[66], resourcesTemp[67] },
		{ (String)resourcesTemp[68], resourcesTemp[69] },
		{ (String)resourcesTemp[70], resourcesTemp[71] },
		{ (String)resourcesTemp[72], resourcesTemp[73] },
		{ (String)resourcesTemp[74], resourcesTemp[75] },
		{ (String)resourcesTemp[76], resourcesTemp[77] },
		{ (String)resourcesTemp[78], resourcesTemp[79] },

		{ (String)resourcesTemp[80], resourcesTemp[81] },
		{ (String)resourcesTemp[82], resourcesTemp[83] },
		{ (String)resourcesTemp[84], resourcesTemp[85] },
		{ (String)resourcesTemp[86], resourcesTemp[87] },
		{ (String)resourcesTemp[88], resourcesTemp[89] },
		{ (String)resourcesTemp[90], resourcesTemp[91] },
		{ (String)resourcesTemp[92], resourcesTemp[93] },
		{ (String)resourcesTemp[94], resourcesTemp[95] },
		{ (String)resourcesTemp[96], resourcesTemp[97] },
		{ (String)resourcesTemp[98], resourcesTemp[99] },

		{ (String)resourcesTemp[100], resourcesTemp[101] },
		{ (String)resourcesTemp[102], resourcesTemp[103] },
		{ (String)resourcesTemp[104], resourcesTemp[105] },
		{ (String)resourcesTemp[106], resourcesTemp[107] },
		{ (String)resourcesTemp[108], resourcesTemp[109] }
	};
}

/*
 * Supplies Traditional Chinese (Taiwan) display text for keyboard remapping and pop-up keypad
 * screens as a ListResourceBundle. A static initializer turns one flat array of alternating keys
 * and values into the two-column table that ResourceBundle expects, and getContents hands that
 * table to the base class, which looks strings up by key. The data shows several key families:
 * bracketed function names such as "[pf2]"; the same names with a "POPPAD_" prefix, mapped to
 * short button labels; "KEY_" and "POPPAD_" dialog texts; and physical key names such as "F1" or
 * "NUMPAD_0". Some values stay in English, such as "Dead Acute" or "VTNum9", so not every entry is
 * translated. The table is built once per class load, and nothing in this class changes it
 * afterwards.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds locale variants by adding a language and country suffix to a base
 * name. This class therefore answers lookups for the base name com.ibm.eNetwork.msgs.keyremap with
 * locale zh_TW, and a parent bundle set by getBundle answers any key missing here. Because the
 * class extends ListResourceBundle, only getContents has to be written. Key lookup, the lazily
 * built map and keySet all come from the base class.
 */
public class keyremap_zh_TW
    extends ListResourceBundle
{
    /**
     * The base class calls this once, on the first key request, and copies the rows into its own
     * map. If a row's key or value is null, that copy throws NullPointerException, so every row
     * built in the static block must hold two non-null strings. A key that is absent from both
     * this table and any parent bundle makes getString throw MissingResourceException rather than
     * return null.
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the shared static table itself, not a copy, so all instances of this bundle load
        // the same row objects. Callers must treat these rows as read-only: writing into them
        // before another instance loads its map would change what that instance sees.
        return resources;
    }

    /**
     * Each row has two columns, with the lookup key at index 0 and the display string at index 1,
     * and holds one adjacent pair from resourcesTemp. The field is final and assigned only in the
     * static block below, so it is complete before any instance can call getContents.
     */
    private static final Object[][] resources;
    /**
     * Runs once at class initialization, which Java performs before the first instance exists, so
     * the table is ready when the base class asks for it. Keeping the literal data as one flat
     * list and splitting it here means a new translation is added by writing its key and value
     * side by side, with no nested braces to balance.
     */
    static
    {
        // Read this list in pairs: each element at an even index is a key, and the element after
        // it is that key's value. For example, index 0 "POPPAD_[pf2]" goes with index 1 "PF2", and
        // index 2 "POPPAD_[moveleft]" goes with index 3 "MoveLeft". Lookup is by key, so the order
        // of pairs carries no meaning unless a key appears twice. Values are kept exactly as
        // written, including trailing spaces such as those after "Down" or the keypad digit
        // labels. Placeholders like %1, %2 and %3 stay in the text; this class does no
        // substitution.
        final Object[] resourcesTemp =
        {
            "POPPAD_[pf2]", "PF2", "POPPAD_[moveleft]", "MoveLeft", "[keypadenter]", "螢幕小鍵盤 Enter",
            "ENTER_NUMPAD", "Enter（數字鍵台）", "KEY_EDIT_DESC", "從清單中編輯自訂功能", "POPPAD_[final]",
            "Final On", "POPPAD_[rule]", "尺規", "POPPAD_[fieldbase]", "FldBase", "menu", "功能表指令",
            "[markleft]", "標示左移", "PAGE_DOWN_NUMPAD", "Page Down（數字鍵台）", "POPPAD_[pf1]", "PF1", "PLUS",
            "加號", "[DisplayPoppad4]", "顯示蹦現小鍵盤 4", "POPPAD_[bof]", "BOF", "CONTROL", "Ctrl",
            "POPPAD_[cursorrev]", "VTCurDir", "ESCAPE", "跳出", "KEY_CUSTOM_FUNCTIONS_LABEL", "自訂功能",
            "[Spf9]", "Shift F9", // Shift+F9
            "POPPAD_[telnetbreak]", "Break", "KEY_NAME_DESC", "自訂功能的名稱", "[right]", "游標右移", // Cursor
                                                                                                   // Right/->
            "PROPS", "提議", "POPPAD_[newline]", "NewLine", "[DisplayPoppad3]", "顯示蹦現小鍵盤 3",
            "POPPAD_DEF_DLG_TLE", "警告", "POPPAD_[docmode]", "Doc", "KEY_NON_REPEATING_LIST",
            "不重複按鍵的清單。", "[initial]", "起始", "[pa3]", "PA3",
            "[Spf8]", "Shift F8", // Shift+F8
            "POPPAD_[Spf19]", "Spf19", "TAB", "Tab", "ALPHANUMERIC", "英數字", "POPPAD_[printhost]",
            "HostPrn", "[DisplayPoppad2]", "顯示蹦現小鍵盤 2", "POPPAD_[base]", "Base", "FINAL", "最終",
            "KEY_DATA_COLON", "資料：", "macro", "巨集", "CAPSLOCK", "大寫鍵", "[pa2]", "PA2",
            "[Spf7]", "Shift F7", // Shift+F7
            "AGAIN", "再度", "POPPAD_[Spf18]", "Spf18", "LESS", "小於", "UNDO", "復原",
            "[DisplayPoppad1]", "顯示蹦現小鍵盤 1", "KEY_SAVE", "存檔", "DEAD_ABOVE_DOT", "Dead Above Dot",
            "NUMLOCK", "數字鍵", "POPPAD_[wordwrap]", "WordWrap", "POPPAD_F24", "F24", "[pa1]", "PA1",
            "POPPAD_F23", "F23",
            "[Spf6]", "Shift F6", // Shift+F6
            "POPPAD_F22", "F22", "POPPAD_F21", "F21", "POPPAD_F20", "F20", "POPPAD_[Spf17]", "Spf17", "[csd]",
            "CSD", "[keypad_minus]", "螢幕小鍵盤 -", "KANA", "假名", "COMPOSE", "編製", "QUOTE", "引用",
            "KEY_DELETE_DESC", "從清單中刪除自訂功能", "POPPAD_[erasefld]", "ErFld", "POPPAD_F19", "F19", "POPPAD_F18",
            "F18", "POPPAD_F17", "F17", "POPPAD_[pa3]", "PA3", "POPPAD_F14", "F14", "POPPAD_F13", "F13",
            "[Spf5]", "Shift F5", // Shift+F5
            "POPPAD_F12", "F12", "POPPAD_F11", "F11", "SHIFT_LEFT", "Shift（左）", "[cursel]", "游標選擇",
            "POPPAD_F10", "F10", "HOME_NUMPAD", "Home（數字鍵台）", "POPPAD_[Spf16]", "Spf16", "POPPAD_[cursel]",
            "CrSel", "[autopush]", "自動推入", "END_MAIN", "End", "[altcsr]", "游標切換", "CONTROL_LEFT",
            "Control（左）", "POPPAD_[altcsr]", "AltCr", "DEAD_CARON", "Dead Caron", "[keypad9]", "螢幕小鍵盤 9 ",
            "FIND", "尋找", "DEAD_GRAVE", "Dead Grave", "POPPAD_ALL_BUTTONS_SHADOW", "所有按鈕陰影", "POPPAD_[pa2]",
            "PA2", "F24", "F24", "F23", "F23",
            "[Spf4]", "Shift F4", // Shift+F4
            "F22", "F22", "F21", "F21", "F20", "F20", "POPPAD_[Spf15]", "Spf15", "POPPAD_PAD_TEXT", "鍵台文字",
            "[pf24]", "PF24", "[eraseeof]", "清除至欄位結尾", "KEY_ADD_CUSTOM_FUNCTION_TITLE", "新增自訂功能",
            "[tabout]", "移出標籤", "[keypad8]", "螢幕小鍵盤 8 ", "F19", "F19", "KEY_PRESS_KEY", "按下按鍵", "F18",
            "F18", "[keypad_comma]", "螢幕小鍵盤 ,", "F17", "F17", "F16", "F16", "DEAD_DOUBLE_ACUTE",
            "Dead Double Acute", "SHIFT", "Shift", "F15", "F15", "POPPAD_[pa1]", "PA1", "F14", "F14", "F13", "F13",
            "POPPAD_[attn]", "Attn",
            "[Spf3]", "Shift F3", // Shift+F3
            "F12", "F12", "[altview]", "替代檢視", "F11", "F11", "POPPAD_[csd]", "CSDOnOff", "F10", "F10",
            "POPPAD_[Spf14]", "Spf14", "[pf23]", "PF23", "[help]", "說明", "POPPAD_NUM_OF_ROWS_COLON", "列數：",
            "MINUS", "減號", "PAUSE", "暫停", "[keypad7]", "螢幕小鍵盤 7 ", "KEY_BACKSLASH", "Backslash",
            "[toggle7heb]", "切換 7 位元希伯來文模式", "KEY_EDIT", "編輯",
            "[Spf2]", "Shift F2", // Shift+F2
            "user", "使用者定義的主機功能", "POPPAD_[Spf13]", "Spf13", "JAPANESE_KATAKANA", "日文片假名", "[pf22]",
            "PF22", "POPPAD_[previousword]", "PrevWord", "KEY_ASSIGN", "配置按鍵", "RIGHT_NUMPAD",
            "Right（數字鍵台）", "POPPAD_ALL_BUTTONS_HILIGHT", "所有按鈕強調顯示", "[keypad6]", "螢幕小鍵盤 6 ",
            "[markup]", "標示上移", "POPPAD_[copy]", "EditCopy", "PAGE_UP_NUMPAD", "Page Up（數字鍵台）",
            "POPPAD_[markup]", "MarkUp", "KEY_WARNING", "警告", "[dup]", "複製欄位", "POPPAD_[textvisualdisp]",
            "VisDisp",
            "[Spf1]", "Shift F1", // Shift+F1
            "POPPAD_ALL_BUTTONS_TEXT", "所有按鈕文字", "KEY_DELETE_QUESTION", "您確定要刪除這個自訂功能嗎？",
            "POPPAD_vt[pagedn]", "VTNext", "POPPAD_[Spf12]", "Spf12", "DEAD_IOTA", "Dead Iota", "[pf21]",
            "PF21", "vt[pageup]", "上一畫面", "POPPAD_[latinlayer]", "LatLayer", "[keypad5]",
            "螢幕小鍵盤 5 ", "CIRCUMFLEX", "Circumflex", "KEY_RESET", "全部重設", "POPPAD_[Spf11]",
            "Spf11", "[pf20]", "PF20", "[markright]", "標示右移", "DOWN_MAIN", "Down           ",
            "SHIFT_RIGHT", "Shift（右）", "POPPAD_[nextword]", "NextWord", "KATAKANA", "片假名",
            "[keypad4]", "螢幕小鍵盤 4 ", "POPPAD_BUTTON_TEXT_COLON", "按鈕文字：", "[movedown]",
            "下移圖文框", "POPPAD_[hindilayer]", "HindiL", "POPPAD_[paste]", "EditPst", "POPPAD_[Spf10]",
            "Spf10", "LEFT_NUMPAD", "Left（數字鍵台）", "[fldext]", "欄位跳出",
            "[fieldbase]", "欄位基礎", "POPPAD_[fldext]", "FldExit", "POPPAD_[pf19]", "PF19",
            "[keypad3]", "螢幕小鍵盤 3 ", "DOLLAR", "元", "KEY_CATEGORY_DESC", "選取要修改的按鍵配置種類。",
            "UP_NUMPAD", "Up（數字鍵台）", "POPPAD_[keypadenter]", "VTNumEtr", "POPPAD_[dup]", "Dup",
            "POPPAD_[DisplayPoppad]", "DispPad", "KEY_REASSIGN_QUESTION",
            "%1 目前已指派給 \"%2\"。重新指派給 \"%3\"？",
            "[cursorrev]", "反轉游標方向", "KEY_CENT", "Cent", "POPPAD_[home]", "起始目錄", "POPPAD_[pf18]", "PF18",
            "[tabword]", "欄標字組", "DEAD_DIAERESIS", "Dead Diaeresis", "[left]", "游標左移", "applet", "Applet",
            "[keypad2]", "螢幕小鍵盤 2 ", "[aplkbd]", "APL 鍵盤", "KEY_KEY", "按鍵", "EXCLAMATION_MARK",
            "驚嘆號", "[push]", "Push", "POPPAD_vt[delete]", "VTRmv",
            "[Spf20]", "Shift F20", // Shift+F20
            "POPPAD_SINGLE_BUTTON_TEXT", "單一按鈕文字", "CUT", "剪下", "POPPAD_[pf17]", "PF17", "CONVERT", "轉換",
            "POPPAD_[keypad_minus]", "VTNum-", "ENTER_MAIN", "輸入", "KANA_LOCK", "假名鎖定",
            "[moveup]", "上移圖文框", "[keypad1]", "螢幕小鍵盤 1 ", "POPPAD_[close]", "關閉",
            "POPPAD_[moveup]", "MoveUp", "[printhost]", "主機列印",
            "INVERTED_EXCLAMATION_MARK", "反轉的驚嘆號", "POPPAD_NUM_OF_COLS_COLON", "欄數：",
            "KEY_LOGICAL_NOT", "Logical Not", "POPPAD_[pf16]", "PF16", "POPPAD_[jump]", "Jump",
            "PAGE_DOWN_MAIN", "下頁", "[keypad0]", "螢幕小鍵盤 0 ", "KEY_KEY_ASSIGNMENT", "按鍵配置", "[enter]", "輸入",
            "KEY_CUSTOM_FUNCTION_EDITOR_TITLE", "自訂功能編輯器", "[up]", "游標上移", "POPPAD_[sysreq]", "SysRq",
            "POPPAD_[pf15]", "PF15", "POPPAD_[markleft]", "MarkLeft", "POPPAD_[thailayer]", "ThaiL",
            "INSERT_NUMPAD", "Insert（數字鍵台）", "POPPAD_[keypad_comma]", "VTNum,", "POPPAD_CUSTOMIZE", "自訂",
            "[isolated]", "隔離的", "POPPAD_[pf14]", "PF14", "KEY_EURO", "歐元", "KEY_NO_DATA_MESSAGE",
            "您必須輸入自訂功能的資料。", "POPPAD_NUM_OF_PADS", "鍵台數量", "KEY_REMOVE_KEY", "移除按鍵", "ALT_GRAPH",
            "Alt Graph", "AMPERSAND", "' ＆' 符號", "PRINT_SCREEN", "列印畫面", "ALT_RIGHT", "Alt（右）", "POPPAD_[pf13]",
            "PF13", "[fieldshape]", "欄位形狀", "KEY_INVALID_DATA_MESSAGE",
            "自訂功能的資料無效。請參閱「說明」以取得更多資訊。",
            "DEAD_ABOVE_RING", "Dead Above Ring", "POPPAD_[right]", "Right", "POPPAD_[clear]", "清除",
            "KEY_UPPER_BAR", "Upper Bar", "POPPAD_[up]", "Up", "POPPAD_[pf12]", "PF12", "POPPAD_[down]",
            "Down", "HOME_MAIN", "起始目錄", "ALL_CANDIDATES", "所有候選者", "POPPAD_[deleteword]", "DelWd", "PASTE",
            "貼上", "vt[home]", "選取", "POPPAD_vt[home]", "VTSlct", "CLEAR", "清除", "POPPAD_[pf11]", "PF11",
            "JAPANESE_HIRAGANA", "日文平假名", "END_NUMPAD", "End（數字鍵台）", "DOUBLE_QUOTE", "雙引號",
            "POPPAD_[autorev]", "AutoRev", "KEY_CATEGORY", "種類", "CONTROL_RIGHT", "Control（右）", "KEY_ADD_DESC",
            "新增自訂功能到清單中", "[keypad_dot]", "螢幕小鍵盤 .", "POPPAD_[pf10]", "PF10",
            "POPPAD_[endpush]", "End Push", "[columnhead]", "調整直欄標題", "[rule]", "尺規", "[field-]",
            "欄位減號", "POPPAD_[field-]", "FldMinus", "PAGE_UP_MAIN", "上頁", "ACCEPT", "接受", "vt[pf16]",
            "執行", "POPPAD_vt[pf16]", "VTDo", "POPPAD_[fieldmark]", "FldMk", "HIRAGANA", "平假名",
            "DEAD_SEMIVOICED_SOUND", "Dead Semivoiced Sound", "vt[pf15]", "說明", "[sysreq]", "系統要求",
            "POPPAD_vt[pf15]", "VTHelp", "META_RIGHT", "Meta（右）", "[tab]", "標籤欄位", "INPUT_METHOD_ON_OFF",
            "輸入方法開/關", "[field+]", "欄位加號",
            "POPPAD_[field+]", "FldPlus", "char", "字元", "FULL_WIDTH", "全寬", "[base]", "Base", "[backtab]",
            "倒退欄標", "DEAD_CIRCUMFLEX", "Dead Circumflex", "POPPAD_SET_TO_DEFAULTS",
            "設為預設值", "LEFT_BRACE", "左大括弧", "UNDERSCORE", "底線", "POPPAD_[screenrev]", "ScrRev",
            "POPPAD_vt[pageup]", "VTPrev", "[dspsosi]", "SO/SI 顯示", "KEY_YES", "是", "[print]", "列印畫面",
            "KEY_YEN", "Simplified Yen", "[changeformat]", "變更格式", "POPPAD_[moveright]",
            "MoveRight", "POPPAD_[initial]", "Init On", "COLON", "冒號", "PREVIOUS_CANDIDATE",
            "上一位候選者", "[cut]", "剪下", "BACK_QUOTE", "後引號", "POPPAD_[tab]", "Tab", "KEY_SEARCH", "搜尋按鍵",
            "META_LEFT", "Meta（左）", "LEFT_PARENTHESIS", "左括弧", "KEY_DELETE", "刪除", "POPPAD_[movedown]",
            "MoveDown", "COPY", "複製", "F9", "F9", "F8", "F8", "KEY_BROKEN_BAR", "Broken Bar", "F7", "F7",
            "SUBTRACT", "-（數字鍵台）", "F6", "F6", "F5", "F5", "F4", "F4", "F3", "F3",
            "KEY_NO_NAME_MESSAGE", "您必須輸入自訂功能的名稱。", "F2", "F2", "POPPAD_NUM_OF_PADS_COLON",
            "鍵台數量：", "F1", "F1", "POPPAD_[changeformat]", "ChgFmt", "KEY_ADD_KEY", "新增按鍵", "[thailayer]",
            "泰文鍵盤層", "[markdown]", "標示下移",
            "KEY_STATIC_FUNCTION_MESSAGE", "* 這些功能可能會被刪除。",
            "POPPAD_WINDOW_BACKGROUND", "視窗背景",
            "KEY_WON", "Korean Won", "DEAD_CEDILLA", "Dead Cedilla", "KEY_ADD", "新增",
            "POPPAD_[test]", "TestRq", "[attn]", "警告", "POPPAD_[autopush]", "AutoPush", "[newline]", "換行",
            "POPPAD_[cut]", "EditCut", "[docmode]", "文件模式", "KEY_BAD_NAME_MESSAGE",
            "自訂功能名稱無法以 \" *\" 作結束。", "INSERT_MAIN", "插入", "RIGHT_BRACE", "右大括弧",
            "[middle]", "中間的", "KEY_ANGKHANKHU", "Angkhankhu 泰文", "POPPAD_[keypad9]", "VTNum9", "POPPAD_[middle]",
            "Mid On", "[reset]", "重設", "POPPAD_[eraseeof]", "ErEOF", "KEY_NOT_ASSIGNED", "未指派",
            "KEY_NON_REPEATING_LIST_DESC", "顯示所有的不重複按鍵。", "[DisplayPoppad]", "顯示蹦現小鍵盤",
            "[copy]", "複製", "POPPAD_[Spf20]", "Spf20", "POPPAD_[Spf9]", "Spf9", "KEY_DEFAULT", "重設按鍵",
            "POPPAD_[keypad8]", "VTNum8", "POPPAD_[backspace]", "BackSp",
            "[backtabword]", "倒退欄標字組", "POPPAD_[altview]", "AltView", "NUMPAD_9", "9（數字鍵台）",
            "DEAD_ACUTE", "Dead Acute", "NUMPAD_8", "8（數字鍵台）", "NUMPAD_7", "7（數字鍵台）", "NUMPAD_6",
            "6（數字鍵台）", "NUMPAD_5", "5（數字鍵台）", "NUMPAD_4", "4（數字鍵台）", "NUMPAD_3", "3（數字鍵台）",
            "KEY_DATA_DESC", "自訂功能的資料", "NUMPAD_2", "2（數字鍵台）", "NUMPAD_1", "1（數字鍵台）",
            "vt[eof]", "尋找", "NUMPAD_0", "0（數字鍵台）", "AT", "於", "POPPAD_[Spf8]", "Spf8",
            "POPPAD_[keypad7]", "VTNum7", "[erinp]", "清除輸入", "POPPAD_PAD_4", "鍵台 4", "POPPAD_PAD_3", "鍵台 3",
            "POPPAD_PAD_2", "鍵台 2", "POPPAD_PAD_1", "鍵台 1", "POPPAD_[enter]", "輸入", "[PoppadFocus]",
            "將焦點設在蹦現小鍵盤上", "[erasefld]", "清除欄位", "POPPAD_SIZE", "大小", "[pagedn]", "下頁",
            "POPPAD_[Spf7]", "Spf7", "POPPAD_[pagedn]", "PageDown", "POPPAD_[keypad6]", "VTNum6", "ASTERISK",
            "星號", "SCROLL_LOCK", "捲動鍵", "META", "Meta", "RIGHT_PARENTHESIS", "右括弧", "[pf19]", "PF19",
            "[+cr]", "圖形游標", "SEPARATOR", ",（數字鍵台）", "POPPAD_[bidilayer]", "NatLayer", "POPPAD_[Spf6]",
            "Spf6", "POPPAD_[keypad5]", "VTNum5", "POPPAD_[toggle7heb]", "Tog7Heb",
            "POPPAD_ELEMENTS_COLON", "元素：", "[home]", "起始目錄", "[fieldmark]", "欄位標示", "[vt-pf4]", "PF4",
            "[pf18]", "PF18", "[final]", "最終", "POPPAD_[vt-pf4]", "VTPF4", "[unmark]", "Unmark",
            "POPPAD_[unmark]", "Unmark", "KEY_KEY_REPETITION", "按鍵重複", "[moveleft]", "左移圖文框",
            "POPPAD_[Spf5]", "Spf5", "POPPAD_[keypad4]", "VTNum4", "KEY_FONGMAN", "Fongman 泰文", "host",
            "主機功能", "HALF_WIDTH", "半寬", "[latinlayer]", "拉丁文鍵盤層", "[vt-pf3]", "PF3", "POPPAD_[DisplayPoppad4]", "DispPad4",
            "POPPAD_[toggleheb]", "TogHeb", "[pf17]", "PF17", "POPPAD_DESCRIPTION_COLON", "說明：", "POPPAD_[vt-pf3]", "VTPF3",
            "KEY_NAME_COLON", "名稱：", "KEY_TILDE", "Tilde", "UP_MAIN", "Up           ",
            "POPPAD_[Spf4]", "Spf4", "NUMBER_SIGN", "# 記號", "POPPAD_[keypad3]", "VTNum3", "ALT",
            "Alt", "KEY_NON_REPEATING", "非重複按鍵", "DOWN_NUMPAD", "Down（數字鍵台）",
            "POPPAD_[pf24]", "PF24", "[vt-pf2]", "PF2", "POPPAD_[DisplayPoppad3]", "DispPad3",
            "POPPAD_[fieldshape]", "FldShape", "[Spf19]", "Shift F19", "[pf16]", "PF16", "POPPAD_[vt-pf2]", "VTPF2",
            "[jump]", "跳至下一個階段作業", "POPPAD_[+cr]", "GrpCsr", "MULTIPLY", "*（數字鍵台）",
            "POPPAD_[tabword]", "FwdWd", "POPPAD_[Spf3]", "Spf3", "POPPAD_[keypad2]", "VTNum2",
            "[screenrev]", "畫面反轉", "[delete]", "刪除字元", "POPPAD_[pf23]", "PF23", "POPPAD_[delete]",
            "刪除", "POPPAD_[help]", "說明", "[eof]", "欄位結尾", "[vt-pf1]", "PF1", "POPPAD_[DisplayPoppad2]", "DispPad2",
            "[moveright]", "右移圖文框", "[Spf18]", "Shift F18", "[pf15]", "PF15", "POPPAD_[PoppadFocus]",
            "FocusPad",
            "POPPAD_[vt-pf1]", "VTPF1", "KEY_EDIT_CUSTOM_FUNCTION_TITLE", "編輯自訂功能",
            "POPPAD_[undo]", "EditUndo", "POPPAD_[Spf2]", "Spf2", "POPPAD_[keypad1]", "VTNum1",
            "POPPAD_[pf22]", "PF22", "POPPAD_[DisplayPoppad1]", "DispPad1", "[Spf17]", "Shift F17",
            "[pf14]", "PF14", "POPPAD_SINGLE_BUTTON_SHADOW", "單一按鈕陰影",
            "KEY_CONFIRM_DELETION_TITLE", "確認刪除", "ALT_LEFT", "Alt（左）", "DELETE_NUMPAD",
            "Delete（數字鍵台）", "POPPAD_[Spf1]", "Spf1", "POPPAD_[keypad0]", "VTNum0",
            "POPPAD_[pf21]", "PF21", "[wordwrap]", "自動換行", "[Spf16]", "Shift F16", "[pf13]",
            "PF13", "[telnetbreak]", "Break", "POPPAD_[columnhead]", "VTColHead", "[fldrev]", "欄位反轉",
            "POPPAD_[fldrev]", "FldRev", "KEY_DATA_ASSIGNED_MESSAGE",
            "這個資料已指派給功能 \"%1\" 在種類 \"%2\"上。",
            "POPPAD_[pf20]", "PF20", "[pf9]", "PF9", "custom", "自訂功能", "KEY_CIRCUMFLEX", "Circumflex",
            "POPPAD_[eof]", "EndFld", "POPPAD_[isolated]", "Isol On", "[insert]", "插入",
            "[Spf15]", "Shift F15", "[pf12]", "PF12", "BACKSPACE", "倒退", "POPPAD_[insert]", "插入",
            "[down]", "游標下移", "POPPAD_CONFIG_TITLE", "自訂蹦現小鍵盤", "[close]", "關閉",
            "DEAD_MACRON", "Dead Macron", "[pf8]", "PF8", "[Spf14]", "Shift F14", "[pf11]", "PF11",
            "POPPAD_DEF_DLG_MSG2", "按一下「確定」來接受。",
            "POPPAD_DEF_DLG_MSG1", "這會利用原始設定來重設現行階段作業的蹦現小鍵盤。", "DEAD_BREVE", "Dead Breve",
            "NO_CONVERT", "無轉換", "[pf7]", "PF7", "POPPAD_ALL_BUTTONS_FACE", "所有按鈕樣式",
            "[backspace]", "倒退", "[Spf13]", "Shift F13", "[pf10]", "PF10",
            "POPPAD_SINGLE_BUTTON_HILIGHT", "單一按鈕強調顯示", "POPPAD_[print]", "LocalCpy", "JAPANESE_ROMAN", "日文標準字體",
            "POPPAD_[left]", "Left", "HELP", "說明", "DIVIDE",
            "/（數字鍵台）", "MODE_CHANGE", "模式變更", "RIGHT_MAIN", "Right           ", "POPPAD_[push]",
            "Push", "POPPAD_[pf9]", "PF9", "[pf6]", "PF6", "POPPAD_[backtabword]", "BackWd",
            "[Spf12]", "Shift F12", "POPPAD_[markdown]", "MarkDown", "[wordright]", "文字標籤向前", "POPPAD_[pf8]", "PF8",
            "[pf5]", "PF5", "vt[pagedn]", "下一畫面", "[Spf11]", "Shift F11", "GREATER", "大於", "ADD",
            "+（數字鍵台）", "[deleteword]", "刪除字組", "[clear]", "清除", "CANCEL", "取消", "CODE_INPUT",
            "程式碼輸入", "[bidilayer]", "National 鍵盤層", "POPPAD_[textlogicaldisp]", "LogDisp", "POPPAD_[pf7]", "PF7", "[pf4]", "PF4",
            "[paste]", "貼上", "[Spf10]", "Shift F10", "DEAD_VOICED_SOUND", "Dead Voiced Sound", "BUTTON1", "Button1",
            "KEY_CUSTOM_FUNCTION_EXISTS_MESSAGE", "自訂功能名稱已存在。", "[nextword]", "下一個字", "STOP", "停止",
            "DELETE_MAIN", "刪除", "POPPAD_[pf6]", "PF6", "[pf3]", "PF3", "POPPAD_F9", "F9", "POPPAD_F8", "F8", "POPPAD_F7", "F7", "POPPAD_F6", "F6",
            "POPPAD_[reset]", "重設", "POPPAD_SINGLE_BUTTON_FACE", "單一按鈕樣式", "POPPAD_F4", "F4", "DEAD_TILDE", "Dead Tilde",
            "POPPAD_F3", "F3", "POPPAD_[keypad_dot]", "VTNum.", "POPPAD_F1", "F1", "[toggleheb]", "切換 7 位元/8 位元模式", "[enterreset]",
            "輸入或重設", "[wordleft]", "文字標籤往回", "EURO", "歐元", "ROMAN_CHARACTERS", "羅馬字元",
            "KANJI", "漢字", "POPPAD_[pf5]", "PF5", "[pf2]", "PF2", "[autorev]", "自動反轉",
            "KEY_CUSTOM_FUNCTIONS_BUTTON", "自訂功能...", "DEAD_OGONEK", "Dead Ogonek", "POPPAD_[backtab]", "BackTab",
            "KEY_YAMAKKAN", "Yamakkan 泰文", "POPPAD_vt[eof]", "VTFind", "[endpush]", "End Push",
            "POPPAD_[pf4]", "PF4", "KEY_KHOMUT", "Khomut 泰文", "[pf1]", "PF1", "POPPAD_[erinp]", "ErInp", "[bof]", "欄位開頭",
            "SPACE", "空格", "vt[delete]", "移除", "[pageup]", "上頁", "POPPAD_[pageup]", "PageUp", "DECIMAL", ". （數字鍵台）",
            "KEY_NO", "否", "POPPAD_[dspsosi]", "SOSI", "POPPAD_[pf3]", "PF3", "[test]", "測試要求", "LEFT_MAIN", "Left           ",
            "POPPAD_[markright]", "MarkRight", "[previousword]", "前一個字", "KEY_UNASSIGN", "取消配置按鍵", "KEY_POUND", "Pound", "KEY_RESET_QUESTION", "這會利用原始設定來重設現行階段作業的鍵盤。要繼續嗎？"
        };
        // Integer division gives one row per pair, so a list of 2n elements yields n rows. If an
        // entry were added without its partner, the length would be odd and the division would
        // round down. The final lone element would then be dropped without any error, and every
        // pair after the gap would be shifted, so keys would be read as values and values as keys.
        resources = new Object[resourcesTemp.length/2][];
        // The variable i counts rows and j counts flat elements. Each pass advances j by two, so j
        // equals 2*i at the start of every pass. The loop stops on i rather than j, so j never
        // runs past the end, even for an odd length: with 2n+1 elements it reads indexes 0 to 2n-1
        // and leaves the last element unread.
        for(int i=0, j=0; i<resources.length; i++) {
            // Java evaluates array initializer elements from left to right, so the first j++ reads
            // the key at index 2*i and the second reads the value at 2*i+1. For i = 1, that is
            // elements 2 and 3, giving the row {"POPPAD_[moveleft]", "MoveLeft"}. Each row is a
            // fresh two-element array that refers to the same String objects as resourcesTemp.
            resources[i] = new Object[] { resourcesTemp[j++], resourcesTemp[j++] };
        }
    }
}

package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Japanese strings for the bean descriptions, looked up through the standard ResourceBundle
 * mechanism under base name com.ibm.eNetwork.msgs.bean with the ja locale suffix. Keys not listed
 * here are resolved through the normal parent-bundle fallback of ResourceBundle, if a parent
 * bundle exists. So adding a key to another locale's bundle without adding it here does not raise
 * MissingResourceException on its own. Keys must match the other locale bundles exactly, including
 * case. KEY_pause and KEY_Pause, for example, are two distinct entries with different meanings.
 */
public class bean_ja extends ListResourceBundle {

	/**
	 * Returns the shared static table rather than a copy, so every caller sees the same arrays.
	 * ListResourceBundle reads this once, when the bundle is first used, and copies the pairs into
	 * its own lookup map. After that, changes to the returned arrays are not reflected in lookups
	 * on the already-loaded bundle instance.
	 */
	public Object[][] getContents() {
		// This is never null once class initialisation has finished. The static block below
		// assigns it before any instance can be created or this method can be called.
		return resources;
	}

	private static final Object[] resourcesTemp = {
			"KEY_SS_PROXY_SERVER_PORT", "\u30bb\u30c3\u30b7\u30e7\u30f3\u306e\u63a5\u7d9a\u306b\u4f7f\u7528\u3059\u308b\u30d7\u30ed\u30ad\u30b7\u30fc\u30fb\u30b5\u30fc\u30d0\u30fc\u30fb\u30dd\u30fc\u30c8", //  "Proxy Server Port to use with  session connection"
			"KEY_CCP_COPY_SOSI_AS_SPACE", "SO/SI \u3092\u30b9\u30da\u30fc\u30b9\u3068\u3057\u3066\u30b3\u30d4\u30fc", //  "Copy SO/SI as space"
			"KEY_CCP_PASTE_TAB_OPTIONS", "\u8cbc\u308a\u4ed8\u3051\u6642\u306e\u30bf\u30d6\u6587\u5b57\u306e\u51e6\u7406\u30e2\u30fc\u30c9", //  "Processing Mode For Tab Chars during a Paste"
			"KEY_SS_BIDI_MODE", "BIDI \u30e2\u30fc\u30c9 (\u30a2\u30e9\u30d3\u30a2\u8a9e\u30b3\u30fc\u30c9\u30fb\u30da\u30fc\u30b8\u306e\u307f)", //  "BIDI mode (Arabic code page only)"
			"KEY_PCCodePage", "\u30d5\u30a1\u30a4\u30eb\u8ee2\u9001\u4e2d\u306b\u4f7f\u7528\u3059\u308b\u30ed\u30fc\u30ab\u30eb\u30fb\u30b3\u30fc\u30c9\u30fb\u30da\u30fc\u30b8", //  "Local Code Page used during file transfers"
			"KEY_pause", "\u73fe\u5728\u306e\u30de\u30af\u30ed\u306e\u518d\u751f\u307e\u305f\u306f\u8a18\u9332\u306e\u4e2d\u65ad", //  "To suspend play or record of the current macro"
			"KEY_CCP_PASTE_TO_TRIMMED_AREA", "\u30c8\u30ea\u30e0\u57df\u3078\u306e\u8cbc\u308a\u4ed8\u3051", //  "Paste To Trimmed Region"
			"KEY_J2EE_COL_COORD_CURS_POS", "\u30ab\u30fc\u30bd\u30eb\u4f4d\u7f6e\u306e\u5217\u5ea7\u6a19", //  "Column coord. of CURSOR position"
			"KEY_SCR_FSIZE_BOUND", "\u30d5\u30a9\u30f3\u30c8\u30fb\u30b5\u30a4\u30ba\u304c\u753b\u9762\u30b5\u30a4\u30ba\u5185\u306b\u53ce\u307e\u308b\u304b\u3069\u3046\u304b", //  "Whether Font Size fitting to screen size"
			"KEY_SS_VT_KP_MOD", "VT \u30ad\u30fc\u30d1\u30c3\u30c9\u30fb\u30e2\u30fc\u30c9", //  "VT Keypad Mode"
			"KEY_SS_THAI_DISPLAY_MODE", "\u30bf\u30a4\u8a9e\u8868\u793a\u30e2\u30fc\u30c9 (\u30bf\u30a4\u8a9e\u30b3\u30fc\u30c9\u30fb\u30da\u30fc\u30b8\u306e\u307f)", //  "THAI display mode (THAI code page only)"
			"KEY_PCFileType", "\u30c7\u30d5\u30a9\u30eb\u30c8\u306e\u30ed\u30fc\u30ab\u30eb\u30fb\u30d5\u30a1\u30a4\u30eb\u306e\u30bf\u30a4\u30d7 (BIDI \u30b3\u30fc\u30c9\u30fb\u30da\u30fc\u30b8\u306e\u307f)", //  "Default type of the local file (BIDI code pages only)"
			"KEY_Pause", "\u8ee2\u9001\u9593\u306e\u4f11\u6b62\u6642\u9593\u306e\u9577\u3055 (\u30df\u30ea\u79d2)", //  "Pause Length(ms) between Puts (milliseconds)"
			"KEY_MVSGetText", "MVS/TSO \u30db\u30b9\u30c8\u304b\u3089\u30ed\u30fc\u30ab\u30eb\u3078 - \u30c6\u30ad\u30b9\u30c8\u30fb\u30aa\u30d7\u30b7\u30e7\u30f3", //  "MVS/TSO Host to Local - Text Options"
			"KEY_OS400ProxyServerDstPort", "OS400 \u30d7\u30ed\u30ad\u30b7\u30fc\u30fb\u30b5\u30fc\u30d0\u30fc\u5b9b\u5148\u30dd\u30fc\u30c8", //  "OS400 proxy server Destination Port"
			"KEY_SS_VT_CUR_MOD", "VT \u30ab\u30fc\u30bd\u30eb\u30fb\u30e2\u30fc\u30c9", //  "VT Cursor Mode"
			"KEY_SCR_AUTOP", "\u30d5\u30a9\u30f3\u30c8\u5468\u56f2\u306b\u753b\u9762\u30b5\u30a4\u30ba\u3092\u5727\u7e2e", //  "Automatically Pack to Screen Size"
			"KEY_PS_EVT", "\u8868\u793a\u30b9\u30da\u30fc\u30b9", //  "Presentation Space"
			"KEY_MacInitScreenBound", "\u81ea\u52d5\u633f\u5165\u30b3\u30e1\u30f3\u30c8\u4ed8\u304d\u753b\u9762\u5f85\u6a5f", //  "Autostrt screen bound"
			"KEY_toString", "\u30de\u30af\u30ed\u30fb\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u3092\u30b9\u30c8\u30ea\u30f3\u30b0\u3068\u3057\u3066\u8fd4\u3059", //  "Return Macro object as a String"
			"KEY_MacState", "\u30e9\u30f3\u30bf\u30a4\u30e0\u306e\u72b6\u614b", //  "Runtime state"
			"KEY_J2EE_ENABLE_USE_USER_DATA", "\u30e6\u30fc\u30b6\u30fc\u30fb\u30c7\u30fc\u30bf\u3092\u4f7f\u7528\u53ef\u80fd\u306b\u3059\u308b", //  "Enable use of user data"
			"KEY_SS_SSL_CERT_PASS", "\u30af\u30e9\u30a4\u30a2\u30f3\u30c8\u8a3c\u660e\u66f8\u306e\u30d1\u30b9\u30ef\u30fc\u30c9", //  "Client certificate password"
			"KEY_VMPutText", "VM/CMS \u30ed\u30fc\u30ab\u30eb\u304b\u3089\u30db\u30b9\u30c8\u3078 - \u30c6\u30ad\u30b9\u30c8\u30fb\u30aa\u30d7\u30b7\u30e7\u30f3", //  "VM/CMS Local to Host - Text Options"
			"KEY_VMClear", "VM/CMS \u8ee2\u9001\u524d\u306b\u6d88\u53bb", //  "VM/CMS Clear Before Sending"
			"KEY_SS_CODEPAGE", "\u30b3\u30fc\u30c9\u30fb\u30da\u30fc\u30b8", //  "Code page"
			"KEY_OS400DefaultMode", "OS400 \u30c7\u30d5\u30a9\u30eb\u30c8\u8ee2\u9001\u30e2\u30fc\u30c9", //  "OS400 Default Transfer Mode"
			"KEY_ButtonTextVisible", "\u30dc\u30bf\u30f3\u30fb\u30c6\u30ad\u30b9\u30c8\u306e\u8868\u793a", //  "Visibility of Button Text"
			"KEY_empty", "\u30de\u30af\u30ed\u306f\u7a7a\u3067\u3059", //  "The Macro is Empty"
			"KEY_CICSClear", "CICS \u8ee2\u9001\u524d\u306b\u6d88\u53bb", //  "CICS Clear Before Sending"
			"KEY_MacMgrADVREC_ENABLED", "\u62e1\u5f35\u8a18\u9332\u30aa\u30d7\u30b7\u30e7\u30f3\u306e\u72b6\u614b (\u30d7\u30ed\u30f3\u30d7\u30c8\u3001\u30b9\u30de\u30fc\u30c8\u5f85\u6a5f\u6642\u9593\u3001\u62bd\u51fa)", //  "Status of AdvRec option (Prompts, NoStandards, Extract)"
			"KEY_SS_VT_REVERSE_SCREEN", "VT \u53cd\u8ee2\u753b\u9762\u30e2\u30fc\u30c9\u306e\u8a2d\u5b9a", //  "VT Reverse screen mode setting"
			"KEY_J2EE_LOGON_LOGOFF_CLASS_NAME", "\u30ed\u30b0\u30aa\u30f3/\u30ed\u30b0\u30aa\u30d5\u30fb\u30af\u30e9\u30b9\u306e\u540d\u524d", //  "Class name for log on/log off"
			"KEY_SS_ROUNDTRIP", "\u53cc\u65b9\u5411\u306e\u5909\u63db\u53ef\u80fd (BIDI \u30b3\u30fc\u30c9\u30fb\u30da\u30fc\u30b8\u306e\u307f)", //  "Round Trip capable (BIDI code pages only)"
			"KEY_SS_PROXY_SERVER_NAME", "\u30bb\u30c3\u30b7\u30e7\u30f3\u306e\u63a5\u7d9a\u3092\u4f7f\u7528\u3059\u308b\u30d7\u30ed\u30ad\u30b7\u30fc\u30fb\u30b5\u30fc\u30d0\u30fc ", //  "Proxy server to use in session connection "
			"KEY_PCFileOrientation", "\u30c7\u30d5\u30a9\u30eb\u30c8\u306e\u30ed\u30fc\u30ab\u30eb\u30fb\u30d5\u30a1\u30a4\u30eb\u306e\u65b9\u5411 (BIDI \u30b3\u30fc\u30c9\u30fb\u30da\u30fc\u30b8\u306e\u307f)", //  "Default orientation of the local file (BIDI code pages only)"
			"KEY_CodePage", "\u30d5\u30a1\u30a4\u30eb\u8ee2\u9001\u4e2d\u306b\u4f7f\u7528\u3059\u308b\u30db\u30b9\u30c8\u30fb\u30b3\u30fc\u30c9\u30fb\u30da\u30fc\u30b8", //  "Host Code Page used during file transfers"
			"KEY_VMGetBinary", "VM/CMS \u30db\u30b9\u30c8\u304b\u3089\u30ed\u30fc\u30ab\u30eb\u3078 - \u30d0\u30a4\u30ca\u30ea\u30fc\u30fb\u30aa\u30d7\u30b7\u30e7\u30f3", //  "VM/CMS Host to Local - Binary Options"
			"KEY_setMacroBuffRdr", "BufferedReader \u3092\u4f7f\u7528\u3057\u3066\u73fe\u5728\u306e\u30de\u30af\u30ed\u3092\u8a2d\u5b9a", //  "Set current macro using a BufferedReader"
			"KEY_SCR_SMOUSE", "\u753b\u9762\u30de\u30a6\u30b9", //  "Screen Mouse"
			"KEY_SCR_S", "\u753b\u9762", //  "Screen"
			"KEY_TRACE_EVT", "\u30c8\u30ec\u30fc\u30b9", //  "Trace"
			"KEY_SCR_3D", "3D \u753b\u9762\u3092\u4f7f\u7528\u53ef\u80fd\u306b\u3059\u308b", //  "Enable 3D screen"
			"KEY_MVSGetBinary", "MVS/TSO \u30db\u30b9\u30c8\u304b\u3089\u30ed\u30fc\u30ab\u30eb\u3078 - \u30d0\u30a4\u30ca\u30ea\u30fc\u30fb\u30aa\u30d7\u30b7\u30e7\u30f3", //  "MVS/TSO Host to Local - Binary Options"
			"KEY_KEYPAD_RADIO", "\u30e9\u30b8\u30aa\u30fb\u30dc\u30bf\u30f3\u306e\u8868\u793a", //  "Display Radio buttons"
			"KEY_VMGetText", "VM/CMS \u30db\u30b9\u30c8\u304b\u3089 PC \u3078 - \u30c6\u30ad\u30b9\u30c8\u30fb\u30aa\u30d7\u30b7\u30e7\u30f3", //  "VM/CMS Host to PC - Text Options"
			"KEY_LamAlefExpansion", "\u30c7\u30d5\u30a9\u30eb\u30c8\u306e\u30e9\u30fc\u30e0\u3068\u30a2\u30ea\u30d5\u306e\u62e1\u5f35 (\u30a2\u30e9\u30d3\u30a2\u8a9e\u30b3\u30fc\u30c9\u30fb\u30da\u30fc\u30b8\u306e\u307f)", //  "Default Expansion of Lam and Alef chars (Arabic code pages only)"
			"KEY_CCP_ENTRYASSIST_STARTCOL", "\u6587\u66f8\u30e2\u30fc\u30c9\u5883\u754c\u306e\u958b\u59cb\u30ab\u30e9\u30e0", //  "Document Mode Boundary Starting Column"
			"KEY_J2EE_STRING_TO_RECO", "\u8a8d\u8b58\u3055\u308c\u308b\u30b9\u30c8\u30ea\u30f3\u30b0", //  "String to be recognized"
			"KEY_setMacroArray", "\u30b9\u30c8\u30ea\u30f3\u30b0\u914d\u5217\u3092\u4f7f\u7528\u3057\u3066\u73fe\u5728\u306e\u30de\u30af\u30ed\u3092\u8a2d\u5b9a", //  "Set current Macro using in an String Array"
			"KEY_SS_PORT", "\u30db\u30b9\u30c8\u30fb\u30dd\u30fc\u30c8", //  "Host Port"
			"KEY_SCR_SMOTION", "\u753b\u9762\u30e2\u30fc\u30b7\u30e7\u30f3", //  "Screen Motion"
			"KEY_J2EE_INTERACTION_MODE", "\u5bfe\u8a71\u30e2\u30fc\u30c9", //  "Interaction mode"
			"KEY_SS_AUTO_CON", "\u81ea\u52d5\u63a5\u7d9a\u3092\u4f7f\u7528\u53ef\u80fd\u306b\u3059\u308b", //  "Enable use of AutoConnect"
			"KEY_GUI_EVT", "GUI", //  "GUI"
			"KEY_OIA_EVT", "OIA", //  "OIA"
			"KEY_CCP_PASTE_WORD_LINE_WRAP", "\u30ef\u30fc\u30c9\u884c\u6298\u308a\u8fd4\u3057\u306e\u8cbc\u308a\u4ed8\u3051", //  "Paste Word Line Wrap"
			"KEY_MacDescr", "\u30de\u30af\u30ed\u306e\u8aac\u660e", //  "Macro description"
			"KEY_HostType", "\u30db\u30b9\u30c8\u30fb\u30bf\u30a4\u30d7", //  "Host Type"
			"KEY_J2EE_ROW_COORD_OF_CURS_TO_RECO", "\u8a8d\u8b58\u3055\u308c\u308b\u30ab\u30fc\u30bd\u30eb\u306e\u884c\u5ea7\u6a19", //  "Row coord. of Cursor forto be recognized"
			"KEY_MacInitPrompt", "\u30de\u30af\u30ed\u958b\u59cb\u6642\u306e\u3059\u3079\u3066\u306e\u30d7\u30ed\u30f3\u30d7\u30c8\u5024\u306e\u30d7\u30ed\u30f3\u30d7\u30c8", //  "Prompt for all prompt values on Macro start"
			"KEY_SS_NUM_SWAP_ENABLED", "\u6570\u5024\u30b9\u30ef\u30c3\u30d7\u4f7f\u7528\u53ef\u80fd (\u30a2\u30e9\u30d3\u30a2\u8a9e 3270 \u30bb\u30c3\u30b7\u30e7\u30f3\u306e\u307f)", //  "Numeric Swap Enabled (Arabic 3270 sessions only)"
			"KEY_MacDate", "\u30de\u30af\u30ed\u65e5\u4ed8", //  "Date of the macro"
			"KEY_CCP_PASTE_TAB_OPTIONS_FIELD", "\u30bf\u30d6\u306f\u6b21\u306e\u30d5\u30a3\u30fc\u30eb\u30c9\u306b\u79fb\u52d5\u3059\u308b", //  "Tab moves to next field"
			"KEY_SS_SESSION_ID", "\u30bb\u30c3\u30b7\u30e7\u30f3 ID", //  "Session ID"
			"KEY_SS_HISTORY_SIZE", "\u300c\u30d2\u30b9\u30c8\u30ea\u30fc\u300d\u30a6\u30a3\u30f3\u30c9\u30a6\u306e\u30b5\u30a4\u30ba\u306e\u8a2d\u5b9a", //  "Size of 'History' window"
			"KEY_setPrompts", "MacroPromptEvent \u306e\u51e6\u7406\u5f8c\u306b\u30de\u30af\u30ed\u306b\u30d7\u30ed\u30f3\u30d7\u30c8\u5024\u3092\u623b\u3059\u305f\u3081\u306b\u4f7f\u7528", //  "Used to return prompt values to a macro after handling a MacroPromptEvent"
			"KEY_CCP_ENTRYASSIST_BELLCOL", "\u30ab\u30fc\u30bd\u30eb\u304c\u5165\u3063\u305f\u6642\u306b\u30d9\u30eb\u3092\u9cf4\u3089\u3059\u30ab\u30e9\u30e0", //  "Cursor Column Causing Bell"
			"KEY_SS_SESSION_TYPE", "\u30bb\u30c3\u30b7\u30e7\u30f3\u30fb\u30bf\u30a4\u30d7", //  "Session type"
			"KEY_play", "\u73fe\u5728\u306e\u30de\u30af\u30ed\u3092\u5b9f\u884c", //  "Plays a macro"
			"KEY_MMOTION_EVT", "\u30de\u30a6\u30b9\u30fb\u30e2\u30fc\u30b7\u30e7\u30f3", //  "Mouse Motion"
			"KEY_SS_LUM_LICENSING", "\u30e9\u30a4\u30bb\u30f3\u30b9\u30fb\u30e6\u30fc\u30b9\u7ba1\u7406\u30e9\u30a4\u30bb\u30f3\u30b9\u30fb\u30bf\u30a4\u30d7", //  "License Usage Management license type"
			"KEY_FOREGROUND", "\u524d\u666f\u8272", //  "Foreground"
			"KEY_GUIEVENTS", "GUI \u30a4\u30d9\u30f3\u30c8\u306e\u51e6\u7406", //  "Process GUI Events"
			"KEY_DISPOSE", "bean \u3092\u914d\u7f6e\u3059\u308b", //  "Disposes of the bean"
			"KEY_KEY_TYPED", "keyTyped \u30a4\u30d9\u30f3\u30c8\u306e\u51e6\u7406", //  "Process keyTyped event"
			"KEY_J2EE_TIMEOUT_4INTERACT_PROC", "\u5bfe\u8a71\u30d7\u30ed\u30bb\u30b9\u306e\u30bf\u30a4\u30e0\u30a2\u30a6\u30c8", //  "Timeout for interactive procesing"
			"KEY_SS_PROXY_PASSWORD", "\u30d7\u30ed\u30ad\u30b7\u30fc\u30fb\u30b5\u30fc\u30d0\u30fc\u306e\u8a8d\u8a3c\u306b\u5fc5\u8981\u306a\u30e6\u30fc\u30b6\u30fc\u30fb\u30d1\u30b9\u30ef\u30fc\u30c9", //  "User password needed for proxy server authentication"
			"KEY_SS_PROXY_TYPE", "\u30bb\u30c3\u30b7\u30e7\u30f3\u306e\u63a5\u7d9a\u3067\u4f7f\u7528\u3059\u308b\u30d7\u30ed\u30ad\u30b7\u30fc\u30fb\u30b5\u30fc\u30d0\u30fc\u306e\u30bf\u30a4\u30d7 ", //  "Proxy server type to use in session connection "
			"KEY_VISIBILITY", "\u53ef\u8996\u6027", //  "Visible"
			"KEY_MIN", "\u6700\u5c0f", //  "Minimum"
			"KEY_PROPERTY_CHANGE", "\u30d7\u30ed\u30d1\u30c6\u30a3\u30fc\u306e\u30a4\u30d9\u30f3\u30c8\u5909\u66f4\u306e\u51e6\u7406", //  "Process property event change"
			"KEY_SCR_COPY", "\u30de\u30fc\u30af\u30fb\u30d6\u30ed\u30c3\u30af\u3092\u30af\u30ea\u30c3\u30d7\u30dc\u30fc\u30c9\u306b\u30b3\u30d4\u30fc", //  "Copy marked block to Clipboard"
			"KEY_J2EE_ROW_COORD_CURS_POS", "\u30ab\u30fc\u30bd\u30eb\u4f4d\u7f6e\u306e\u884c\u5ea7\u6a19", //  "Row coord. of cursor position"
			"KEY_J2EE_ADD_DELAY_4HOST_UPDATE", "\u30db\u30b9\u30c8\u66f4\u65b0\u306e\u305d\u306e\u4ed6\u306e\u9045\u5ef6", //  "Additional delay for host update"
			"KEY_CCP_TRIM_RECT_SIZING_HANDLES", "\u30c8\u30ea\u30e0\u9577\u65b9\u5f62\u306b\u30b5\u30a4\u30ba\u5909\u66f4\u30cf\u30f3\u30c9\u30eb\u304c\u3042\u308b", //  "Trim rectangle has sizing handles"
			"KEY_CICSPutText", "CICS \u30ed\u30fc\u30ab\u30eb\u304b\u3089\u30db\u30b9\u30c8\u3078 - \u30c6\u30ad\u30b9\u30c8\u30fb\u30aa\u30d7\u30b7\u30e7\u30f3", //  "CICS Local to Host - Text Options"
			"KEY_setMacroInStr", "InputStream \u3092\u4f7f\u7528\u3057\u3066\u73fe\u5728\u306e\u30de\u30af\u30ed\u3092\u8a2d\u5b9a", //  "Set current Macro using a InputStream"
			"KEY_CCP_ENTRYASSIST_DOCMODE", "\u6587\u66f8\u30e2\u30fc\u30c9\u304c\u30aa\u30f3\u304b\u30aa\u30d5\u304b", //  "Document Mode ON or OFF"
			"KEY_SCR_BLOCK", "\u30d6\u30ed\u30c3\u30af\u30fb\u30ab\u30fc\u30bd\u30eb\u3092\u4f7f\u7528\u53ef\u80fd\u306b\u3059\u308b", //  "Enables Block Cursor"
			"KEY_SS_SSL_CERT_URL", "\u30af\u30e9\u30a4\u30a2\u30f3\u30c8\u8a3c\u660e\u66f8\u306e URL", //  "Client certificate URL"
			"KEY_boxSelected", "\u9078\u629e\u6e08\u307f\u30dc\u30c3\u30af\u30b9\u30fb\u30a4\u30d9\u30f3\u30c8\u306e\u51e6\u7406", //  "Process Box Selected event"
			"KEY_OS400XferUserID", "OS400 \u30c7\u30d5\u30a9\u30eb\u30c8\u30fb\u30d5\u30a1\u30a4\u30eb\u8ee2\u9001\u30e6\u30fc\u30b6\u30fc ID", //  "OS400 Default File Transfer User ID"
			"KEY_FOCUS_EVT", "\u30d5\u30a9\u30fc\u30ab\u30b9", //  "Focus"
			"KEY_J2EE_USER_NAME", "\u30e6\u30fc\u30b6\u30fc\u540d", //  "User name"
			"KEY_TimeoutValue", "\u30db\u30b9\u30c8\u306e\u30bf\u30b9\u30af\u306e\u30bf\u30a4\u30e0\u30a2\u30a6\u30c8\u5024\u306e\u9577\u3055 (\u79d2)", //  "Length of Timeout time value of tasks on Host (SECONDS)"
			"KEY_CCP_COPY_ONLY_IF_TRIMMED", "\u30c8\u30ea\u30e0\u57df\u304c\u3042\u308b\u5834\u5408\u306b\u306e\u307f\u5207\u308a\u53d6\u308a/\u30b3\u30d4\u30fc", //  "Cut/Copy Only when Trimmed Area exists"
			"KEY_MacAuth", "\u30de\u30af\u30ed\u4f5c\u6210\u8005", //  "Macro author"
			"KEY_SS_HOST", "\u30db\u30b9\u30c8\u540d", //  "Hostname"
			"KEY_SCR_OIA_VIS", "\u30aa\u30da\u30ec\u30fc\u30bf\u30fc\u60c5\u5831\u57df\u3092\u4f7f\u7528\u53ef\u80fd\u306b\u3059\u308b", //  "Enable Operator Information Area when available"
			"KEY_SCR_AUTOFS", "\u753b\u9762\u30b5\u30a4\u30ba\u306b\u5408\u3063\u305f\u6700\u9069\u30b5\u30a4\u30ba\u306e\u30d5\u30a9\u30f3\u30c8\u3092\u81ea\u52d5\u8a2d\u5b9a", //  "Automatic setting of font size fitting to screen size"
			"KEY_recordAppend", "\u65b0\u898f\u30de\u30af\u30ed\u3092\u8a18\u9332\u307e\u305f\u306f\u65e2\u5b58\u306e\u30de\u30af\u30ed\u306b\u4ed8\u52a0", //  "To record a new macro or append to an existing one"
			"KEY_CCP_ENTRYASSIST_BELL", "\u30d9\u30eb\u3092\u9cf4\u3089\u3059\u304b\u3069\u3046\u304b", //  "Whether the Bell is On or Off"
			"KEY_CICSGetText", "CICS \u30db\u30b9\u30c8\u304b\u3089\u30ed\u30fc\u30ab\u30eb\u3078 - \u30c6\u30ad\u30b9\u30c8\u30fb\u30aa\u30d7\u30b7\u30e7\u30f3", //  "CICS Host to Local - Text Options"
			"KEY_CCP_PASTE_FIELD_WRAP", "\u30d5\u30a3\u30fc\u30eb\u30c9\u306e\u6298\u308a\u8fd4\u3057\u306e\u8cbc\u308a\u4ed8\u3051", //  "Paste Field Wrap"
			"KEY_SS_SESSION_NAME", "\u30bb\u30c3\u30b7\u30e7\u30f3\u540d", //  "Session name"
			"KEY_SS_TEXT_ORIENTATION", "\u30c6\u30ad\u30b9\u30c8\u65b9\u5411 (BIDI \u30b3\u30fc\u30c9\u30fb\u30da\u30fc\u30b8\u306e\u307f)", //  "Text orientation (BIDI code pages only)"
			"KEY_SS_PROXY_USERSID", "\u30d7\u30ed\u30ad\u30b7\u30fc\u30fb\u30b5\u30fc\u30d0\u30fc\u306e\u8a8d\u8a3c\u306b\u5fc5\u8981\u306a\u30e6\u30fc\u30b6\u30fc ID", //  "User ID needed for proxy server authentication"
			"KEY_setMacro", "\u30b9\u30c8\u30ea\u30f3\u30b0\u3092\u4f7f\u7528\u3057\u3066\u73fe\u5728\u306e\u30de\u30af\u30ed\u3092\u8a2d\u5b9a", //  "Set current Macro using a String"
			"KEY_MacDebug", "\u30de\u30af\u30ed\u30fb\u30c7\u30d0\u30c3\u30b0\u30fb\u30a4\u30d9\u30f3\u30c8", //  "Macro Debug Event"
			"KEY_KEY_EVT", "\u30ad\u30fc", //  "Key"
			"KEY_OS400XferDstAddr", "OS400 \u30d5\u30a1\u30a4\u30eb\u8ee2\u9001\u5b9b\u5148\u30a2\u30c9\u30ec\u30b9", //  "OS400 File Transfer Destination Address"
			"KEY_RESET", "\u30c7\u30d5\u30a9\u30eb\u30c8\u60c5\u5831\u3060\u3051\u3092\u542b\u3080\u3088\u3046\u306b KeyRemap \u3092\u30ea\u30bb\u30c3\u30c8", //  "Reset KeyRemap to contain only the default information"
			"KEY_MVSClear", "MVS/TSO \u8ee2\u9001\u524d\u306b\u6d88\u53bb", //  "MVS/TSO Clear Before Sending"
			"KEY_CCP_ENTRYASSIST_ENDCOL", "\u6587\u66f8\u30e2\u30fc\u30c9\u5883\u754c\u306e\u7d42\u4e86\u30ab\u30e9\u30e0", //  "Document Mode Boundary Ending Column"
			"KEY_SS_NUM_SHAPE", "\u6570\u8868\u793a\u5f62\u5f0f (BIDI \u30b3\u30fc\u30c9\u30fb\u30da\u30fc\u30b8\u306e\u307f)", //  "Number shape (BIDI code pages only)"
			"KEY_OIAEVENTS", "OIA \u30a4\u30d9\u30f3\u30c8\u306e\u51e6\u7406", //  "Process OIA Events"
			"KEY_SS_TEXT_TYPE", "\u30c6\u30ad\u30b9\u30c8\u30fb\u30bf\u30a4\u30d7 (BIDI \u30b3\u30fc\u30c9\u30fb\u30da\u30fc\u30b8\u306e\u307f)", //  "Text Type (BIDI code pages only)"
			"KEY_NORMAL", "\u901a\u5e38", //  "NORMAL"
			"KEY_MacMgrSTATE", "\u30e9\u30f3\u30bf\u30a4\u30e0\u306e\u72b6\u614b", //  "State of the runtime"
			"KEY_SS_VT_BS", "VT \u30d0\u30c3\u30af\u30b9\u30da\u30fc\u30b9\u30fb\u30e2\u30fc\u30c9", //  "VT Backspace Mode"
			"KEY_ACTION_EVT", "\u30a2\u30af\u30b7\u30e7\u30f3\u30fb\u30a4\u30d9\u30f3\u30c8", //  "Action"
			"KEY_SS_STOP_COMM", "\u30db\u30b9\u30c8\u3068\u306e\u901a\u4fe1\u306e\u505c\u6b62", //  "Stop communication with host"
			"KEY_CANCEL", "KeyRemap \u306b\u5bfe\u3057\u3066\u884c\u308f\u308c\u305f\u5909\u66f4\u306e\u53d6\u308a\u6d88\u3057", //  "Cancel any changes made to the KeyRemap"
			"KEY_clone", "\u73fe\u5728\u306e\u30de\u30af\u30ed\u30fb\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306e\u65b0\u3057\u3044\u30a4\u30f3\u30b9\u30bf\u30f3\u30b9\u3092\u8fd4\u3059", //  "Return a new instance of the current Macro object"
			"KEY_SS_TN_ENHANCED", "Telnet \u306e\u62e1\u5f35\u30b5\u30dd\u30fc\u30c8\u3092\u4f7f\u7528\u53ef\u80fd\u306b\u3059\u308b", //  "Enable Telnet enhanced support"
			"KEY_SIZE", "\u30b5\u30a4\u30ba", //  "Size"
			"KEY_CCP_PASTE_TAB_SPACES", "\u8cbc\u308a\u4ed8\u3051\u6642\u306b\u30bf\u30d6\u3092 n \u500b\u306e\u30b9\u30da\u30fc\u30b9\u306b\u7f6e\u63db", //  "Paste Tab Spaces"
			"KEY_SEND_KEY_EVT", "\u30ad\u30fc\u306e\u9001\u4fe1", //  "Send Key"
			"KEY_OS400ProxyServerDstAddr", "OS400 \u30d7\u30ed\u30ad\u30b7\u30fc\u30fb\u30b5\u30fc\u30d0\u30fc\u5b9b\u5148\u30a2\u30c9\u30ec\u30b9", //  "OS400 Proxy server Destination Address"
			"KEY_SS_TEXT_TYPE_DISP", "\u30c6\u30ad\u30b9\u30c8\u30fb\u30bf\u30a4\u30d7\u306e\u8868\u793a (\u30d8\u30d6\u30e9\u30a4\u8a9e\u30b3\u30fc\u30c9\u30fb\u30da\u30fc\u30b8\u306e\u307f)", //  "Display Text Type (Hebrew code pages only)"
			"KEY_SS_START_COMM", "\u30db\u30b9\u30c8\u3068\u306e\u901a\u4fe1\u306e\u958b\u59cb", //  "Start communication with host"
			"KEY_getMacroArray", "\u30b9\u30c8\u30ea\u30f3\u30b0\u914d\u5217\u3092\u4f7f\u7528\u3057\u3066\u73fe\u5728\u306e\u30de\u30af\u30ed\u3092\u7372\u5f97", //  "Get current Macro using in an String Array"
			"KEY_SS_LU_NAME", "LU \u307e\u305f\u306f\u30d7\u30fc\u30eb\u540d", //  "LU or pool name"
			"KEY_CCP_ENTRYASSIST_TABSTOP", "\u4f7f\u7528\u3059\u308b\u30bf\u30d6\u505c\u6b62\u4f4d\u7f6e\u306e\u30b5\u30a4\u30ba", //  "Tab stop size to be used"
			"KEY_SCR_DBCS_INP_VIS", "DBCS \u5165\u529b\u4f7f\u7528\u53ef\u80fd", //  "DBCS Input enabled"
			"KEY_TRACE_LEVEL", "\u30c8\u30ec\u30fc\u30b9\u30fb\u30ec\u30d9\u30eb", //  "Trace level"
			"KEY_SS_VT_NL", "VT \u6539\u884c\u30e2\u30fc\u30c9", //  "VT Newline Mode"
			"KEY_OFF", "\u30aa\u30d5", //  "OFF"
			"KEY_SCR_MOUSE", "\u753b\u9762\u306e\u30de\u30a6\u30b9\u30fb\u30a4\u30d9\u30f3\u30c8\u306e\u51e6\u7406", //  "Process Screen Mouse Event"
			"KEY_FONT", "\u30d5\u30a9\u30f3\u30c8", //  "Font"
			"KEY_SS_CICS_GWCP", "CICS \u30b2\u30fc\u30c8\u30a6\u30a7\u30a4\u30fb\u30b3\u30fc\u30c9\u30fb\u30da\u30fc\u30b8", //  "CICS Gateway code page"
			"KEY_SS_VT_TERM_TYPE", "VT \u7aef\u672b\u30bf\u30a4\u30d7", //  "VT Terminal type"
			"KEY_SS_LUM_PORT", "\u30e9\u30a4\u30bb\u30f3\u30b9\u30fb\u30e6\u30fc\u30b9\u7ba1\u7406\u30dd\u30fc\u30c8", //  "License Usage Management port"
			"KEY_APPLY", "KeyRemap \u306b\u5bfe\u3057\u3066\u884c\u308f\u308c\u305f\u5909\u66f4\u306e\u9069\u7528", //  "Apply changes made to the KeyRemap"
			"KEY_SS_VT_AUTOWRAP", "VT \u81ea\u52d5\u6298\u308a\u8fd4\u3057\u3092\u4f7f\u7528\u53ef\u80fd\u306b\u3059\u308b", //  "Enable VT autoWrap"
			"KEY_SCR_PSCREEN", "\u753b\u9762\u3092\u5370\u5237", //  "PrintScreen"
			"KEY_MVSDefaultMode", "MVS/TSO \u30c7\u30d5\u30a9\u30eb\u30c8\u306e\u8ee2\u9001\u30e2\u30fc\u30c9", //  "MVS/TSO Default Transfer Mode"
			"KEY_clear", "\u73fe\u5728\u306e\u30de\u30af\u30ed\u3092\u6d88\u53bb", //  "Clears the current macro"
			"KEY_J2EE_PW_4USERNAME", "\u30e6\u30fc\u30b6\u30fc\u540d\u306e\u30d1\u30b9\u30ef\u30fc\u30c9", //  "Password for user name"
			"KEY_SCR_PASTE", "\u30af\u30ea\u30c3\u30d7\u30dc\u30fc\u30c9\u306e\u5185\u5bb9\u3092\u30ab\u30fc\u30bd\u30eb\u4f4d\u7f6e\u306b\u8cbc\u308a\u4ed8\u3051", //  "Paste contents of Clipboard at cursor position"
			"KEY_TimeoutValueMS", "\u30db\u30b9\u30c8\u306e\u30bf\u30b9\u30af\u306e\u30bf\u30a4\u30e0\u30a2\u30a6\u30c8\u5024\u306e\u9577\u3055 (\u30df\u30ea\u79d2)", //  "Length of Timeout time value of tasks on Host (MILLI-SECONDS)"
			"KEY_BACKGROUND", "\u80cc\u666f\u8272", //  "Background"
			"KEY_OS400ProxyServerEnabled", "OS400 \u30d7\u30ed\u30ad\u30b7\u30fc\u30fb\u30b5\u30fc\u30d0\u30fc\u4f7f\u7528\u53ef\u80fd", //  "OS400 proxy used/  enabled"
			"KEY_CICSPutBinary", "CICS \u30ed\u30fc\u30ab\u30eb\u304b\u3089\u30db\u30b9\u30c8\u3078 - \u30d0\u30a4\u30ca\u30ea\u30fc\u30fb\u30aa\u30d7\u30b7\u30e7\u30f3", //  "CICS Local to Host - Binary Options"
			"KEY_MOUSE_EVT", "\u30de\u30a6\u30b9", //  "Mouse"
			"KEY_SS_SCREEN_SIZE", "\u753b\u9762\u4e0a\u306e\u884c\u3068\u6841\u306e\u6570", //  "Number of rows and columns on screen"
			"KEY_VMDefaultMode", "VM/CMS \u30c7\u30d5\u30a9\u30eb\u30c8\u306e\u8ee2\u9001\u30e2\u30fc\u30c9", //  "VM/CMS Default Transfer Mode"
			"KEY_SCR_MARKED_AREA_PRT", "\u30de\u30fc\u30af\u3055\u308c\u305f\u9818\u57df\u306e\u5370\u5237\u3092\u4f7f\u7528\u53ef\u80fd\u306b\u3059\u308b", //  "Enable printing of marked area"
			"KEY_J2EE_ROW_COORD_STR_TO_RECO", "\u8a8d\u8b58\u3055\u308c\u308b\u30b9\u30c8\u30ea\u30f3\u30b0\u306e\u884c\u5ea7\u6a19", //  "Row coord. of string to be recognized"
			"KEY_SS_HISTORY", "\u300c\u30d2\u30b9\u30c8\u30ea\u30fc\u300d\u30a6\u30a3\u30f3\u30c9\u30a6\u30fb\u30e2\u30fc\u30c9", //  "'History' window mode"
			"KEY_SS_NUM_FIELD", "\u6570\u5024\u30d5\u30a3\u30fc\u30eb\u30c9\u30fb\u30ed\u30c3\u30af\u3092\u4f7f\u7528\u53ef\u80fd\u306b\u3059\u308b", //  "Enable Numeric Field Lock"
			"KEY_OS400PutBinary", "OS400 \u30ed\u30fc\u30ab\u30eb\u304b\u3089\u30db\u30b9\u30c8\u3078 - \u30d0\u30a4\u30ca\u30ea\u30fc\u30fb\u30aa\u30d7\u30b7\u30e7\u30f3", //  "OS400 Local to Host - Binary Options"
			"KEY_SS_WORKSTATION_ID", "\u30ef\u30fc\u30af\u30b9\u30c6\u30fc\u30b7\u30e7\u30f3 ID", //  "Workstation ID"
			"KEY_SCR_LPEN", "\u30e9\u30a4\u30c8\u30fb\u30da\u30f3\u30fb\u30e2\u30fc\u30c9\u3092\u4f7f\u7528\u53ef\u80fd\u306b\u3059\u308b", //  "Enable Light Pen Mode"
			"KEY_SCR_CENTER", "\u753b\u9762\u30c6\u30ad\u30b9\u30c8\u306e\u4e2d\u592e\u305d\u308d\u3048\u3092\u4f7f\u7528\u53ef\u80fd\u306b\u3059\u308b", //  "Enable Centered screen Text"
			"KEY_KEY_RELEASED", "keyReleased \u30a4\u30d9\u30f3\u30c8\u306e\u51e6\u7406", //  "Process keyReleased event"
			"KEY_getMacroOutStr", "OutputStream \u3092\u4f7f\u7528\u3057\u3066\u73fe\u5728\u306e\u30de\u30af\u30ed\u3092\u7372\u5f97", //  "Get current Macro ushing a OutputStream"
			"KEY_SS_CICS_SNAME", "CICS \u30b2\u30fc\u30c8\u30a6\u30a7\u30a4", //  "CICS Gateway"
			"KEY_J2EE_SCR_DESC_TO_RECO", "\u8a8d\u8b58\u3055\u308c\u308b\u753b\u9762\u30c7\u30a3\u30b9\u30af\u30ea\u30d7\u30bf\u30fc", //  "Screen desciptor to be recognized"
			"KEY_J2EE_COL_COORD_CURS_TO_RECO", "\u8a8d\u8b58\u3055\u308c\u308b\u30ab\u30fc\u30bd\u30eb\u306e\u5217\u5ea7\u6a19", //  "Col. coord. of Cursor forto be recognized"
			"KEY_CCP_TRIM_RECT_REMAIN_AFTER", "\u30c8\u30ea\u30e0\u9577\u65b9\u5f62\u306f\u5207\u308a\u53d6\u308a/\u30b3\u30d4\u30fc/\u8cbc\u308a\u4ed8\u3051\u306e\u5f8c\u3082\u305d\u306e\u307e\u307e\u306b\u3059\u308b", //  "Trim rectangle remains after cut/copy/paste"
			"KEY_MacStandTimeout", "\u6a19\u6e96\u5f85\u3061\u6642\u9593 (\u30df\u30ea\u79d2)", //  "Standard Timeout (ms)"
			"KEY_SS_SYM_SWAP_ENABLED", "\u5bfe\u79f0\u30b9\u30ef\u30c3\u30d7\u4f7f\u7528\u53ef\u80fd (\u30a2\u30e9\u30d3\u30a2\u8a9e 3270 \u30bb\u30c3\u30b7\u30e7\u30f3\u306e\u307f)", //  "Symmetric Swap enabled (Arabic 3270 sessions only)"
			"KEY_CICSDefaultMode", "CICS \u30c7\u30d5\u30a9\u30eb\u30c8\u306e\u8ee2\u9001\u30e2\u30fc\u30c9", //  "CICS Default Transfer Mode"
			"KEY_CCP_ENTRYASSIST_DOCWORDWRAP", "\u30ef\u30fc\u30c9\u3092\u6298\u308a\u8fd4\u3059\u304b\u3069\u3046\u304b", //  "Word wrap ON or OFF"
			"KEY_COMM_EVT", "\u901a\u4fe1", //  "Communication"
			"KEY_CCP_ENTRYASSIST_TABSTOPS", "\u30bf\u30d6\u505c\u6b62\u4f4d\u7f6e\u3068\u3057\u3066\u4f7f\u7528\u3059\u308b\u30ab\u30e9\u30e0", //  "Columns to be used as Tabs Stop Locations"
			"KEY_MacMgrREC_ENABLED", "\u4f7f\u7528\u53ef\u80fd\u72b6\u614b\u306e\u30ec\u30b3\u30fc\u30c9", //  "Enabled status of Record"
			"KEY_COMMEVENT", "\u901a\u4fe1\u30a4\u30d9\u30f3\u30c8\u306e\u51e6\u7406", //  "Process Communications Events"
			"KEY_KEYPAD_LAYOUT", "\u30ad\u30fc\u30d1\u30c3\u30c9\u306e\u30ec\u30a4\u30a2\u30a6\u30c8", //  "Keypad Layout"
			"KEY_SCR_FSTYLE", "\u30d5\u30a9\u30f3\u30c8\u30fb\u30b9\u30bf\u30a4\u30eb", //  "Font Style size"
			"KEY_SS_VT_LE", "VT \u30ed\u30fc\u30ab\u30eb\u30fb\u30a8\u30b3\u30fc\u3092\u4f7f\u7528\u53ef\u80fd\u306b\u3059\u308b", //  "Enable VT Local Echo"
			"KEY_KEY_PRESSED", "keyPressed \u30a4\u30d9\u30f3\u30c8\u306e\u51e6\u7406", //  "Process keyPressed event"
			"KEY_SS_AUTO_RECON", "\u81ea\u52d5\u518d\u63a5\u7d9a\u3092\u4f7f\u7528\u53ef\u80fd\u306b\u3059\u308b", //  "Enable use of AutoReconnect"
			"KEY_SS_CUSTOM_TABLE", "\u30ab\u30b9\u30bf\u30e0\u6587\u5b57\u5909\u63db\u30c6\u30fc\u30d6\u30eb", //  "Custom character conversion table"
			"KEY_SS_SSL_CERT_PROV", "\u8981\u6c42\u6642\u306b\u9001\u4fe1\u3055\u308c\u308b\u8a3c\u660e\u66f8", //  "Certificate sent when required"
			"KEY_stop", "\u73fe\u5728\u306e\u30de\u30af\u30ed\u306e\u518d\u751f\u307e\u305f\u306f\u8a18\u9332\u306e\u505c\u6b62", //  "Stop and abort play or record of the current macro"
			"KEY_SS_LAMALEF", "LamAlef \u306e\u30b9\u30da\u30fc\u30b9\u306e\u5272\u308a\u632f\u308a (\u30a2\u30e9\u30d3\u30a2\u8a9e 5250 \u30bb\u30c3\u30b7\u30e7\u30f3\u306e\u307f)", //  "Lam Alef Space Swap (Arabic 5250 sessions only)"
			"KEY_SESSION_TYPE", "\u95a2\u9023\u30bb\u30c3\u30b7\u30e7\u30f3\u306e\u30bb\u30c3\u30b7\u30e7\u30f3\u30fb\u30bf\u30a4\u30d7", //  "Session Type of related Session"
			"KEY_MacPauseTime", "\u6a19\u6e96\u307e\u305f\u306f\u30b9\u30de\u30fc\u30c8\u5f85\u6a5f\u6642\u9593\u5f8c\u306e\u4f11\u6b62\u6642\u9593 (\u30df\u30ea\u79d2)", //  "Pause Time after Standard or Smart Wait periods (ms)"
			"KEY_SS_SSL_TN_NEGOTIATED", "Telnet \u6298\u885d SSL \u30bb\u30ad\u30e5\u30ea\u30c6\u30a3\u30fc\u3092\u4f7f\u7528\u53ef\u80fd\u306b\u3059\u308b", //  "Enabling Telnet combined SSL security"
			"KEY_J2EE_TIMEOUT_4NEW_CONN_EST", "\u78ba\u7acb\u3055\u308c\u308b\u65b0\u898f\u63a5\u7d9a\u306e\u30bf\u30a4\u30e0\u30a2\u30a6\u30c8", //  "Timeout of new connection to be established"
			"KEY_KEYPAD_PAD", "\u8868\u793a\u3059\u308b\u30d1\u30c3\u30c9", //  "Keypad to be displayed"
			"KEY_CCP_PASTE_TAB_OPTIONS_COLUMN", "\u30bf\u30d6\u306f\u6b21\u306e\u6841\u306b\u30b9\u30da\u30fc\u30b9\u3092\u5165\u308c\u308b", //  "Tab fills with spaces to next column"
			"KEY_HostFileOrientation", "\u30c7\u30d5\u30a9\u30eb\u30c8\u306e\u30db\u30b9\u30c8\u30fb\u30d5\u30a1\u30a4\u30eb\u306e\u65b9\u5411 (BIDI \u30b3\u30fc\u30c9\u30fb\u30da\u30fc\u30b8\u306e\u307f)", //  "Default orientation of the host file (BIDI code pages only)"
			"KEY_KEYPAD2", "\u30d1\u30c3\u30c9 2", //  "Pad 2"
			"KEY_CCP_COPY_ALT_SIGN_LOCATION", "\u5207\u308a\u53d6\u308a/\u30b3\u30d4\u30fc\u7b26\u53f7\u4ed8\u304d\u6570\u5024\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u7b26\u53f7\u6587\u5b57\u3092\u79fb\u52d5\u3059\u308b", //  "Move signed char in a cut/copy signed numeric field"
			"KEY_KEYPAD1", "\u30d1\u30c3\u30c9 1", //  "Pad 1"
			"KEY_SS_SERVICE_MGR_HOST", "\u30b5\u30fc\u30d3\u30b9\u30fb\u30de\u30cd\u30fc\u30b8\u30e3\u30fc\u30fb\u30db\u30b9\u30c8", //  "Service Manager Host"
			"KEY_PROP_CHANGE_EVT", "\u30d7\u30ed\u30d1\u30c6\u30a3\u30fc\u306e\u5909\u66f4", //  "Property Change"
			"KEY_SCR_IME_AUTOSTART", "IME \u81ea\u52d5\u958b\u59cb\u3092\u4f7f\u7528\u53ef\u80fd\u306b\u3059\u308b", //  "Enables IME autostart"
			"KEY_CCP_PASTE_STOP_PRO_LINE", "\u30d7\u30ed\u30c6\u30af\u30c8\u3055\u308c\u305f\u884c\u3067\u8cbc\u308a\u4ed8\u3051\u306e\u505c\u6b62", //  "Stop paste at protected line"
			"KEY_SCR_ACCESS", "\u30a2\u30af\u30bb\u30b9\u652f\u63f4\u3092\u4f7f\u7528\u53ef\u80fd\u306b\u3059\u308b (Swing \u30e9\u30a4\u30d6\u30e9\u30ea\u30fc\u3078\u306e\u30a2\u30af\u30bb\u30b9\u6a29\u304c\u5fc5\u8981)", //  "Enables Access support (Need access permission to the Swing library)"
			"KEY_CCP_PASTE_WORD_BREAK", "\u30ef\u30fc\u30c9\u5206\u5272\u3057\u306a\u3044\u3067\u8cbc\u308a\u4ed8\u3051", //  "Paste w/o Word Break"
			"KEY_PRINTJOB_EVT", "\u5370\u5237\u30b8\u30e7\u30d6", //  "Print Job"
			"KEY_MacRuntime", "\u30de\u30af\u30ed\u30fb\u30e9\u30f3\u30bf\u30a4\u30e0\u30fb\u30a4\u30d9\u30f3\u30c8", //  "Macro Runtime Event"
			"KEY_KEYPAD_FONT_SIZE", "\u30ad\u30fc\u30d1\u30c3\u30c9\u306e\u30d5\u30a9\u30f3\u30c8\u30fb\u30b5\u30a4\u30ba", //  "Keypad Font Size"
			"KEY_CCP_PASTE_TAB_OPTIONS_SPACE", "\u30bf\u30d6\u306f n \u500b\u306e\u30b9\u30da\u30fc\u30b9\u3092\u633f\u5165\u3059\u308b", //  "Tab inserts n Spaces"
			"KEY_record", "\u65b0\u3057\u3044\u30de\u30af\u30ed\u3092\u8a18\u9332", //  "To record a new macro"
			"KEY_SCR_CUT", "\u30de\u30fc\u30af\u30fb\u30d6\u30ed\u30c3\u30af\u3092\u30af\u30ea\u30c3\u30d7\u30dc\u30fc\u30c9\u306b\u5207\u308a\u53d6\u308a", //  "Cut marked block to Clipboard"
			"KEY_SS_LUM_SERVER", "\u30e9\u30a4\u30bb\u30f3\u30b9\u30fb\u30e6\u30fc\u30b9\u7ba1\u7406\u30b5\u30fc\u30d0\u30fc", //  "License Usage Management server"
			"KEY_MVSPutBinary", "MVS/TSO \u30ed\u30fc\u30ab\u30eb\u304b\u3089\u30db\u30b9\u30c8\u3078 - \u30d0\u30a4\u30ca\u30ea\u30fc\u30fb\u30aa\u30d7\u30b7\u30e7\u30f3", //  "MVS/TSO Local to Host - Binary Options"
			"KEY_getMacro", "\u30b9\u30c8\u30ea\u30f3\u30b0\u3092\u4f7f\u7528\u3057\u3066\u73fe\u5728\u306e\u30de\u30af\u30ed\u3092\u7372\u5f97", //  "Get current Macro using a String"
			"KEY_PSEVENTS", "PS \u30a4\u30d9\u30f3\u30c8\u306e\u51e6\u7406", //  "Process PS events"
			"KEY_FOCUS", "\u30d5\u30a9\u30fc\u30ab\u30b9\u3092 Bean \u306b\u79fb\u3059", //  "Requests focus for a bean"
			"KEY_OS400PutText", "OS400 \u30ed\u30fc\u30ab\u30eb\u304b\u3089\u30db\u30b9\u30c8\u3078 - \u30c6\u30ad\u30b9\u30c8\u30fb\u30aa\u30d7\u30b7\u30e7\u30f3", //  "OS400 Local to Host - Text Options"
			"KEY_SCR_RULE", "\u7f6b\u7dda\u3092\u4f7f\u7528\u53ef\u80fd\u306b\u3059\u308b", //  "Enable rules"
			"KEY_MacRecordUI", "\u30e6\u30fc\u30b6\u30fc\u30fb\u30a4\u30f3\u30bf\u30fc\u30d5\u30a7\u30fc\u30b9\u30fb\u30a4\u30d9\u30f3\u30c8\u306e\u8a18\u9332", //  "Record UI events"
			"KEY_CCP_PASTE_TAB_COLUMNS", "\u30ab\u30e9\u30e0\u3054\u3068\u306b\u30bf\u30d6\u30fb\u30b9\u30da\u30fc\u30b9\u306e\u8cbc\u308a\u4ed8\u3051", //  "Tab spaces for every column"
			"KEY_CODE_PAGE", "\u95a2\u9023\u30bb\u30c3\u30b7\u30e7\u30f3\u306e\u30b3\u30fc\u30c9\u30fb\u30da\u30fc\u30b8", //  "Code page of related session"
			"KEY_SS_VT_ANS_BACK_MSG", "ENQ \u30b3\u30de\u30f3\u30c9\u5fdc\u7b54\u30e1\u30c3\u30bb\u30fc\u30b8", //  "ENQ command answer back message"
			"KEY_getMacroPrtWrt", "PrintWriter \u3092\u4f7f\u7528\u3057\u3066\u73fe\u5728\u306e\u30de\u30af\u30ed\u3092\u7372\u5f97", //  "Get current macro using a PrintWriter"
			"KEY_SS_CURSOR_DIRECTION", "\u30ab\u30fc\u30bd\u30eb\u65b9\u5411 (\u30d8\u30d6\u30e9\u30a4\u8a9e\u30b3\u30fc\u30c9\u30fb\u30da\u30fc\u30b8\u306e\u307f)", //  "Cursor direction (Hebrew code pages only )"
			"KEY_SCREEN", "\u753b\u9762\u30a4\u30d9\u30f3\u30c8\u306e\u51e6\u7406", //  "Process Screen Events"
			"KEY_LamAlefCompression", "\u30c7\u30d5\u30a9\u30eb\u30c8\u306e\u30e9\u30fc\u30e0\u3068\u30a2\u30ea\u30d5\u306e\u5408\u5b57\u5316 (\u30a2\u30e9\u30d3\u30a2\u8a9e\u30b3\u30fc\u30c9\u30fb\u30da\u30fc\u30b8\u306e\u307f)", //  "Default Compression of Lam and Alef chars (Arabic code pages only)"
			"KEY_AUTO_APPLY", "\u81ea\u52d5\u9069\u7528 ", //  "Auto apply "
			"KEY_VETO_PROP_CHANGE_EVT", "\u62d2\u5426\u53ef\u80fd\u306a\u30d7\u30ed\u30d1\u30c6\u30a3\u30fc\u306e\u5909\u66f4", //  "Vetoable property change"
			"KEY_MAX", "\u6700\u5927", //  "Maximum"
			"KEY_SS_SSL_S_AUTH", "SSL \u30b5\u30fc\u30d0\u30fc\u8a8d\u8a3c\u3092\u4f7f\u7528\u53ef\u80fd\u306b\u3059\u308b", //  "Enable SSL server authentication"
			"KEY_MVSPutText", "MVS/TSO \u30ed\u30fc\u30ab\u30eb\u304b\u3089\u30db\u30b9\u30c8\u3078 - \u30c6\u30ad\u30b9\u30c8\u30fb\u30aa\u30d7\u30b7\u30e7\u30f3", //  "MVS/TSO Local to Host - Text Options"
			"KEY_VMPutBinary", "VM/CMS \u30ed\u30fc\u30ab\u30eb\u304b\u3089\u30db\u30b9\u30c8\u3078 - \u30d0\u30a4\u30ca\u30ea\u30fc\u30fb\u30aa\u30d7\u30b7\u30e7\u30f3", //  "VM/CMS Local to Host - Binary Options"
			"KEY_SENDKEYS", "\u9001\u4fe1\u30ad\u30fc\u30fb\u30a4\u30d9\u30f3\u30c8\u306e\u51e6\u7406", //  "Process SendKeys event"
			"KEY_COLOR_EVT", "\u30ab\u30e9\u30fc\u306e\u518d\u30de\u30c3\u30d7", //  "Color Remap"
			"KEY_CICSGetBinary", "CICS \u30db\u30b9\u30c8\u304b\u3089\u30ed\u30fc\u30ab\u30eb\u3078 - \u30d0\u30a4\u30ca\u30ea\u30fc\u30fb\u30aa\u30d7\u30b7\u30e7\u30f3", //  "CICS Host to Local - Binary Options"
			"KEY_SCR_FSIZE", "\u30d5\u30a9\u30f3\u30c8\u30fb\u30b5\u30a4\u30ba", //  "Font Size"
			"KEY_J2EE_KEY_2SEND_2HOST", "\u30db\u30b9\u30c8\u306b\u9001\u4fe1\u3059\u308b\u30ad\u30fc", //  "key to be sent to the host"
			"KEY_SCR_COLOR_EVT", "\u30ab\u30e9\u30fc\u306e\u518d\u30de\u30c3\u30d7\u30fb\u30a4\u30d9\u30f3\u30c8\u306e\u51e6\u7406", //  "Process Color Remap Events"
			"KEY_OS400GetBinary", "OS400 \u30db\u30b9\u30c8\u304b\u3089\u30ed\u30fc\u30ab\u30eb\u3078 - \u30d0\u30a4\u30ca\u30ea\u30fc\u30fb\u30aa\u30d7\u30b7\u30e7\u30f3", //  "OS400 Host to Local - Binary Options"
			"KEY_OS400GetText", "OS400 \u30db\u30b9\u30c8\u304b\u3089\u30ed\u30fc\u30ab\u30eb\u3078 - \u30c6\u30ad\u30b9\u30c8\u30fb\u30aa\u30d7\u30b7\u30e7\u30f3", //  "OS400 Host to Local - Text Options"
			"KEY_SS_SSL", "SSL \u6697\u53f7\u5316\u3092\u4f7f\u7528\u53ef\u80fd\u306b\u3059\u308b", //  "Enable SSL encryption"
			"KEY_MacName", "\u30de\u30af\u30ed\u540d", //  "Name of Macro"
			"KEY_SS_VT_ID", "VT \u7aef\u672b ID \u306e\u8a2d\u5b9a", //  "VT Terminal ID setting"
			"KEY_macpanel", "\u30de\u30af\u30ed\u30fb\u30d1\u30cd\u30eb", //  "Open Macro Panel"
			"KEY_SS_NUM_SHAPE_DISP", "\u6570\u8868\u793a\u5f62\u72b6\u306e\u8868\u793a (\u30a2\u30e9\u30d3\u30a2\u8a9e\u30fb\u30b3\u30fc\u30c9\u30fb\u30da\u30fc\u30b8\u306e\u307f)", //  "Display Number shape (Arabic Code pages only)"
			"KEY_J2EE_COL_COORD_STR_TO_RECO", "\u8a8d\u8b58\u3055\u308c\u308b\u30b9\u30c8\u30ea\u30f3\u30b0\u306e\u5217\u5ea7\u6a19", //  "Col. coord. of string to be recognized"
			"KEY_SS_AUTHEN_METHOD", "\u30d7\u30ed\u30ad\u30b7\u30fc\u30fb\u30b5\u30fc\u30d0\u30fc\u306b\u5fc5\u8981\u306a\u8a8d\u8a3c\u306e\u30bf\u30a4\u30d7", //  "Authentication type required for proxy server"
			"KEY_SCR_FNAME", "\u30d5\u30a9\u30f3\u30c8\u540d", //  "Font name"

	};
	/**
	 * Two-dimensional form that ListResourceBundle expects from getContents. Each row is exactly
	 * {key, value}. It is filled only once, in the static block, and has no other writer in this
	 * class.
	 */
	private static Object[][] resources;

	static {
		// One row per pair, so the row count is half the flat length. For example, 6 flat entries
		// give 3 rows. Integer division truncates an odd length: 7 flat entries also give 3 rows,
		// and the seventh element (a key with no value) is silently ignored rather than causing an
		// error. If the flat list is empty, this creates a zero-length table, and the bundle then
		// supplies no keys of its own.
		resources = new Object[resourcesTemp.length / 2][];

		// The bound is resources.length, not resourcesTemp.length, so i * 2 + 1 never exceeds the
		// last valid index even when the flat length is odd. For the last row, i =
		// resources.length - 1, and the highest index read is 2 * resources.length - 1, which is
		// at most resourcesTemp.length - 1.
		for (int i = 0; i < resources.length; ++i) {
			// A fresh two-element array for each row, so rows share no storage with each other.
			// They still reference the same String objects held in resourcesTemp.
			Object[] keyValuePair = new Object[2];
			// The key sits at the even index 2i. For example, row 3 takes its key from flat index
			// 6.
			keyValuePair[0] = resourcesTemp[i * 2];
			// The value sits at the odd index 2i + 1, directly after its key. For example, row 3
			// takes its value from flat index 7.
			keyValuePair[1] = resourcesTemp[i * 2 + 1];
			// The row is published into the table only after both slots are set, so no row is ever
			// left half-filled. The whole loop runs inside class initialisation, which the JVM
			// completes before any other thread can use the class. Because of that, no extra
			// synchronisation is needed for readers of resources.
			resources[i] = keyValuePair;
		}
	}

}

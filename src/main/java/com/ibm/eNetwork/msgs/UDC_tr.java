/*
 * Supplies Turkish text for the menus, dialogs and numbered help steps of a user-defined character
 * mapping editor through Java's ResourceBundle lookup, which selects this class by its locale
 * suffix. The strings live in a flat array of alternating keys and values. A static initializer
 * converts that array once, during class initialization, into the key/value rows
 * ListResourceBundle needs, and getContents returns those rows to the base class.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class UDC_tr
    extends ListResourceBundle
{
	/**
	 * Returns the shared static table rather than building a new one, so repeated calls cost
	 * nothing extra; the base class turns these rows into a lookup map, and a key not found there
	 * is then searched in the parent bundle, if one is set.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Keys and values alternate, so inserting or removing a single element shifts every later
	 * pairing. Values are used exactly as written, including trailing spaces such as the one after
	 * the CHANGE_DLG_TITLE_SURFIX text, and the \" escapes in the help steps become literal
	 * quotation marks.
	 */
	private static final Object[] resourcesTemp =
	{
	    "DLG_BUTTON_YES",             "Evet", 
	    "CONFIRM_DLG_TITLE",          "Do\u011frulama",
	    "UDC_MAP_TITLE",              "Kullan\u0131c\u0131 Tan\u0131ml\u0131 Karakter E\u015flemi D\u00fczenleyicisi", 
	    "CHANGE_DLG_CHOOSE_PC",       "Yerel kod se\u00e7in",
	    "CHANGE_DLG_UP",              "Kodu art\u0131r",    
	    "UDC_HOSTHAN2JIS",            "Anasistem Han kodunu JIS koduyla e\u015fle", 
	    "UDC_FILE",                   "Dosya", 
	    "UDC_SEARCH_HOST",            "Anasistem kodu ara",    

	
		"CHANGE_DLG_CHOOSE_RANGE",    "Aral\u0131k se\u00e7in",  
		"CHANGE_DLG_CHOOSE_JIS"  ,    "JIS kodu se\u00e7in", 
		"CONFIRM_DLG_MSG2_1",         "buna \u00e7evir:",  
		"DLG_BUTTON_CANCEL",          "\u0130ptal", 
		"UDC_FILE_SAVE",              "Sakla",   
		"NOTIFY_DLG_MSG_FIND",        "Kod bulunam\u0131yor",   
		"UDC_HELP",                   "Yard\u0131m",   
		"CONFIRM_DLG_MSG1_1",         "buna \u00e7evir:", 
		"UDC_HOST2PC",                "Anasistem kodunu yerel kodla e\u015fle",  
		"UDC_HOSTHAN2PC" ,            "Anasistem Han kodunu yerel kodla e\u015fle",     
		"UDC_FILE_OPEN" ,             "A\u00e7",     
		"UDC_SEARCH_HOSTHAN",         "Anasistem Han kodu ara",
		"UDC_FILE_NEW"   ,            "Yeni", 
		"UDC_JIS2HOST" ,              "JIS kodunu anasistem koduyla e\u015fle", 
		"NOTIFY_DLG_MSG"  ,           "Ge\u00e7ersiz bir de\u011fer atad\u0131n\u0131z",
		"DLG_BUTTON_OK",              "Tamam", 
		"DLG_BUTTON_DEFAULT" ,        "Varsay\u0131lan",
		"CHANGE_DLG_TITLE_SURFIX",    "E\u015flemi ",
		"CHANGE_DLG_TITLE_HOSTHAN",   "Anasistem Han Kodunu De\u011fi\u015ftir", 
		"CHANGE_DLG_TITLE_PC",        "Yerel Kodu De\u011fi\u015ftir",  
		"CHANGE_DLG_DOWN",            "Kodu azalt",  
		"UDC_SEARCH",                 "Ara",
		"UDC_PC2HOSTHAN",             "Yerel kodu anasistem Han koduyla e\u015fle",
		"UDC_HELP_HELP",              "Kullan\u0131c\u0131 Tan\u0131ml\u0131 Karakter E\u015flemi D\u00fczenleyicisi - Yard\u0131m",  
		"CONFIRM_DLG_MSG2"  ,         "Ve de\u011fi\u015ftir", 
		"CONFIRM_DLG_MSG1"  ,         "De\u011fi\u015ftir",  
		"UDC_PC2HOST" ,               "Yerel kodu anasistem koduyla e\u015fle", 
		"UDC_FILE_SAVEAS" ,           "Yeni adla sakla",   
		"SELECT_CP_DLG_TITLE",        "Anasistem Kod Sayfas\u0131 Se\u00e7imi",
		"UDC_SEARCH_JIS"  ,           "JIS kodu ara",  
		"CHANGE_DLG_CHOOSE_HOSTHAN",  "Anasistem Han kodu se\u00e7in ",  
		"DLG_BUTTON_NO"  ,            "Hay\u0131r",   
		"CHANGE_DLG_CHOOSE_HOST" ,    "Anasistem kodu se\u00e7in",
		"UDC_HOST2JIS"             ,  "Anasistem kodunu JIS koduyla e\u015fle", 
		"UDC_JIS2HOSTHAN"      ,      "JIS kodunu anasistem Han koduyla e\u015fle",
		"UDC_SEARCH_PC" ,             "Yerel kod ara", 
		"UDC_EXIT"     ,              "\u00c7\u0131k",  
		"UDC_HELP_05", "5. Tamamlan\u0131ncaya kadar 2 ile 4 aras\u0131 ad\u0131mlar\u0131 yineleyin ve de\u011fi\u015ftirilen e\u015flemi \"Dosya\" -> \"Sakla\" \u00f6\u011felerini kullanarak .gtt dosyas\u0131 olarak saklay\u0131n.",   
		"UDC_HELP_04", "4. Do\u011frulama ileti\u015fim kutusu g\u00f6r\u00fcnt\u00fclenir.  De\u011ferler tamamsa \"Tamam\" d\u00fc\u011fmesine bas\u0131n.  De\u011filse \"\u0130ptal\" d\u00fc\u011fmesine bas\u0131n.",
		"UDC_HELP_03", "3. Yukar\u0131/A\u015fa\u011f\u0131 d\u00fc\u011fmelerini kullanarak ya da kod noktas\u0131 yaz\u0131p \"Tamam\" d\u00fc\u011fmesine basarak e\u015flemi de\u011fi\u015ftirin.",   
		"CHANGE_DLG_TITLE_HOST" , "Anasistem Kodunu De\u011fi\u015ftir",  
		"NOTIFY_DLG_TITLE" ,      "Bildirim",   
		"UDC_HELP_02" , "2. \"Tan\u0131mla\" men\u00fcs\u00fcnden e\u015flem tipini se\u00e7in ve de\u011fi\u015ftirilecek kod noktas\u0131n\u0131 belirleyin.  E\u015flem ileti\u015fim kutusu g\u00f6r\u00fcnt\u00fclenir.",
		"UDC_HELP_01", "1. Anasistem kod sayfas\u0131n\u0131 se\u00e7ip \"Tamam\" d\u00fc\u011fmesine bas\u0131n.", 
		"CHANGE_DLG_TITLE_JIS" , "JIS Kodunu De\u011fi\u015ftir",   
		"UDC_SET",							"Tan\u0131mla",
		"NOTIFY_DLG_MSG_FILESAVE",		"Eski dosyay\u0131 saklamak istiyor musunuz?"


	};

	/**
	 * Assigned only by the static block below; it is set during class initialization, which
	 * completes before getContents can be called on any instance.
	 */
	private static Object[][] resources;
    
	static { 
		// An even length gives every key a value; with an odd length the division rounds down and
		// the trailing key is left out without any error.
		int nSize = resourcesTemp.length / 2; 
		// Only the outer array is allocated here; each row stays null until the loop below creates
		// it.
		resources = new Object[nSize][];
		for (int i = 0; i < nSize; i++) {
			// Row i reads elements 2i and 2i+1, so i = 2 reads elements 4 and 5, pairing
			// "UDC_MAP_TITLE" with the editor's window title.
			resources[i] = new Object[] { resourcesTemp[i * 2], resourcesTemp[i * 2 + 1] };
		}
	}
}

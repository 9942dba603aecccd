/*
 * Supplies localized text for a user-defined character mapping editor through Java's
 * ResourceBundle lookup, which chooses this class by its locale suffix. The values are written
 * entirely as Unicode escapes inside one flat array of alternating keys and values. A static
 * initializer splits that array once into two-element key/value rows. getContents hands those rows
 * to ListResourceBundle, which builds its key map from them the first time a string is requested.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class UDC_zh
    extends ListResourceBundle
{
	/**
	 * Gives back the one static table built at class initialization instead of a fresh array, so
	 * every instance of this bundle shares the same rows; a key missing from them is next looked
	 * up in the parent bundle, if one is set.
	 */
	public Object[][] getContents() {
		return resources;
	}

	private static final Object[] resourcesTemp =
	{
	    "DLG_BUTTON_YES",             "\u662f", 
	    "CONFIRM_DLG_TITLE",          "\u786e\u8ba4",
	    "UDC_MAP_TITLE",              "\u7528\u6237\u5b9a\u4e49\u5b57\u7b26\u6620\u5c04\u7f16\u8f91\u5668", 
	    "CHANGE_DLG_CHOOSE_PC",       "\u9009\u62e9\u672c\u5730\u4ee3\u7801",
	    "CHANGE_DLG_UP",              "\u589e\u52a0\u4ee3\u7801",    
	    "UDC_HOSTHAN2JIS",            "\u5c06\u4e3b\u673a\u6c49\u8bed\u4ee3\u7801\u6620\u5c04\u5230 JIS \u4ee3\u7801", 
	    "UDC_FILE",                   "\u6587\u4ef6", 
	    "UDC_SEARCH_HOST",            "\u641c\u7d22\u4e3b\u673a\u4ee3\u7801",    

	
	    "CHANGE_DLG_CHOOSE_RANGE",    "\u9009\u62e9\u8303\u56f4",  
	    "CHANGE_DLG_CHOOSE_JIS"  ,    "\u9009\u62e9 JIS \u4ee3\u7801", 
	    "CONFIRM_DLG_MSG2_1",         "\u66f4\u6539\u4e3a",  
	    "DLG_BUTTON_CANCEL",          "\u53d6\u6d88", 
	    "UDC_FILE_SAVE",              "\u4fdd\u5b58",   
	    "NOTIFY_DLG_MSG_FIND",        "\u627e\u4e0d\u5230\u4ee3\u7801",   
	    "UDC_HELP",                   "\u5e2e\u52a9",   
	    "CONFIRM_DLG_MSG1_1",         "\u66f4\u6539\u4e3a", 
	    "UDC_HOST2PC",                "\u5c06\u4e3b\u673a\u4ee3\u7801\u6620\u5c04\u5230\u672c\u5730\u4ee3\u7801",  
	    "UDC_HOSTHAN2PC" ,            "\u5c06\u4e3b\u673a\u6c49\u8bed\u4ee3\u7801\u6620\u5c04\u5230\u672c\u5730\u4ee3\u7801",     
	    "UDC_FILE_OPEN" ,             "\u6253\u5f00",     
	    "UDC_SEARCH_HOSTHAN",         "\u641c\u7d22\u4e3b\u673a\u6c49\u8bed\u4ee3\u7801",
	    "UDC_FILE_NEW"   ,            "\u65b0\u5efa", 
	    "UDC_JIS2HOST" ,              "\u5c06 JIS \u4ee3\u7801\u6620\u5c04\u5230\u4e3b\u673a\u4ee3\u7801", 
	    "NOTIFY_DLG_MSG"  ,           "\u6307\u5b9a\u4e86\u4e00\u4e2a\u65e0\u6548\u503c",
	    "DLG_BUTTON_OK",              "\u786e\u5b9a", 
	    "DLG_BUTTON_DEFAULT" ,        "\u7f3a\u7701",
	    "CHANGE_DLG_TITLE_SURFIX",    "\u7684\u6620\u5c04 ",
	    "CHANGE_DLG_TITLE_HOSTHAN",   "\u66f4\u6539\u4e3b\u673a\u6c49\u8bed\u4ee3\u7801", 
	    "CHANGE_DLG_TITLE_PC",        "\u66f4\u6539\u672c\u5730\u4ee3\u7801",  
	    "CHANGE_DLG_DOWN",            "\u51cf\u5c11\u4ee3\u7801",  
	    "UDC_SEARCH",                 "\u641c\u7d22",
	    "UDC_PC2HOSTHAN",             "\u5c06\u672c\u5730\u4ee3\u7801\u6620\u5c04\u5230\u4e3b\u673a\u6c49\u8bed\u4ee3\u7801",
	    "UDC_HELP_HELP",              "\u7528\u6237\u5b9a\u4e49\u5b57\u7b26\u6620\u5c04\u7f16\u8f91\u5668\u5e2e\u52a9",  
	    "CONFIRM_DLG_MSG2"  ,         "\u5e76\u66f4\u6539", 
	    "CONFIRM_DLG_MSG1"  ,         "\u66f4\u6539",  
	    "UDC_PC2HOST" ,               "\u5c06\u672c\u5730\u4ee3\u7801\u6620\u5c04\u5230\u4e3b\u673a\u4ee3\u7801", 
	    "UDC_FILE_SAVEAS" ,           "\u53e6\u5b58\u4e3a",   
	    "SELECT_CP_DLG_TITLE",        "\u9009\u62e9\u4e3b\u673a\u4ee3\u7801\u9875",
	    "UDC_SEARCH_JIS"  ,           "\u641c\u7d22 JIS \u4ee3\u7801",  
	    "CHANGE_DLG_CHOOSE_HOSTHAN",  "\u9009\u62e9\u4e3b\u673a\u6c49\u8bed\u4ee3\u7801 ",  
	    "DLG_BUTTON_NO"  ,            "\u5426",   
	    "CHANGE_DLG_CHOOSE_HOST" ,    "\u9009\u62e9\u4e3b\u673a\u4ee3\u7801",
	    "UDC_HOST2JIS"             ,  "\u5c06\u4e3b\u673a\u4ee3\u7801\u6620\u5c04\u5230 JIS \u4ee3\u7801", 
	    "UDC_JIS2HOSTHAN"      ,      "\u5c06 JIS \u4ee3\u7801\u6620\u5c04\u5230\u4e3b\u673a\u6c49\u8bed\u4ee3\u7801",
	    "UDC_SEARCH_PC" ,             "\u641c\u7d22\u672c\u5730\u4ee3\u7801", 
	    "UDC_EXIT"     ,              "\u9000\u51fa",  
	    "UDC_HELP_05", "5. \u91cd\u590d 2-4\uff0c\u76f4\u5230\u5b8c\u6210\u64cd\u4f5c\uff0c\u4ece\u201c\u6587\u4ef6\u201d->\u201c\u4fdd\u5b58\u201d\u83dc\u5355\u4e2d\u5c06\u66f4\u6539\u7684\u6620\u5c04\u4fdd\u5b58\u4e3a .gtt \u6587\u4ef6\u3002",   
	    "UDC_HELP_04", "4. \u6b64\u65f6\u4f1a\u663e\u793a\u786e\u8ba4\u5bf9\u8bdd\u6846\u3002\u5982\u679c\u786e\u5b9a\uff0c\u8bf7\u6309\u201c\u786e\u5b9a\u201d\u6309\u94ae\u3002\u5982\u679c\u53d6\u6d88\uff0c\u8bf7\u6309\u201c\u53d6\u6d88\u201d\u6309\u94ae\u3002",
	    "UDC_HELP_03", "3. \u901a\u8fc7\u4f7f\u7528\u201c\u5411\u4e0a\uff0f\u5411\u4e0b\u201d\u6309\u94ae\u6216\u8f93\u5165\u4ee3\u7801\u70b9\u6765\u66f4\u6539\u6620\u5c04\uff0c\u5e76\u6309\u201c\u786e\u5b9a\u201d\u6309\u94ae\u3002",   
	    "CHANGE_DLG_TITLE_HOST" , "\u66f4\u6539\u4e3b\u673a\u4ee3\u7801",  
	    "NOTIFY_DLG_TITLE" ,      "\u901a\u77e5",   
	    "UDC_HELP_02" , "2. \u4ece\u201c\u8bbe\u7f6e\u201d\u83dc\u5355\u9009\u62e9\u6620\u5c04\u7684\u7c7b\u578b\u5e76\u9009\u62e9\u8981\u66f4\u6539\u7684\u4ee3\u7801\u70b9\u3002\u7136\u540e\u51fa\u73b0\u201c\u6620\u5c04\u201d\u5bf9\u8bdd\u6846\u3002",
	    "UDC_HELP_01", "1. \u9009\u62e9\u4e3b\u673a\u4ee3\u7801\u9875\u5e76\u6309\u201c\u786e\u5b9a\u201d\u6309\u94ae\u3002", 
	    "CHANGE_DLG_TITLE_JIS" , "\u66f4\u6539 JIS \u4ee3\u7801",   
	    "UDC_SET",							"\u8bbe\u7f6e",
	    "NOTIFY_DLG_MSG_FILESAVE",		"\u60a8\u8981\u4fdd\u5b58\u65e7\u6587\u4ef6\u5417\uff1f"        	


	};

	/**
	 * Stays unassigned until the static block below runs during class initialization, which
	 * completes before any instance method can read it.
	 */
	private static Object[][] resources;
    
	static { 
		// Halving the length counts the pairs; for an odd length such as 9 the result is 4, so the
		// ninth element, a key without a value, is skipped.
		int nSize = resourcesTemp.length / 2; 
		// Allocates only the outer array; each row is null until its loop iteration creates it.
		resources = new Object[nSize][];
		// Walks the pairs in source order; the order of rows has no effect on lookup, since the
		// base class finds strings by key.
		for (int i = 0; i < nSize; i++) {
			// Row i copies elements 2i and 2i+1, so i = 3 takes elements 6 and 7 and pairs
			// "CHANGE_DLG_CHOOSE_PC" with its text.
			resources[i] = new Object[] { resourcesTemp[i * 2], resourcesTemp[i * 2 + 1] };
		}
	}
}

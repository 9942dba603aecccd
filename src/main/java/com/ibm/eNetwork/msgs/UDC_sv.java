/*
 * Supplies Swedish text for a user-defined character mapping editor through Java's standard
 * ResourceBundle lookup, which picks this class by its locale suffix. The text is kept as one flat
 * array of alternating keys and values. A static initializer regroups that array once into the
 * two-element rows ListResourceBundle expects. getContents then hands that prebuilt table to the
 * base class, which indexes it by key on first lookup.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class UDC_sv
    extends ListResourceBundle
{
	/**
	 * Returns the same static array on every call, so all instances of this bundle share it;
	 * ListResourceBundle reads it into its own key map, where each key must be non-null and
	 * unique.
	 */
	public Object[][] getContents() {
		return resources;
	}

	/**
	 * Even positions hold keys and the next odd position holds that key's text, so a key must be
	 * directly followed by its value; entry order does not affect lookup, which goes by key only.
	 */
	private static final Object[] resourcesTemp =
	{
	    "DLG_BUTTON_YES",             "Ja", 
	    "CONFIRM_DLG_TITLE",          "Bekr\u00e4ftelse",
	    "UDC_MAP_TITLE",              "Anv\u00e4ndardefinierad teckenmappning", 
	    "CHANGE_DLG_CHOOSE_PC",       "V\u00e4lj lokal kod",
	    "CHANGE_DLG_UP",              "\u00d6ka kod",    
	    "UDC_HOSTHAN2JIS",            "Avbilda v\u00e4rd-Han-kod till JIS-kod", 
	    "UDC_FILE",                   "Arkiv", 
	    "UDC_SEARCH_HOST",            "S\u00f6k v\u00e4rdkod",    

	
	    "CHANGE_DLG_CHOOSE_RANGE",    "V\u00e4lj intervall",  
	    "CHANGE_DLG_CHOOSE_JIS"  ,    "V\u00e4lj JIS-kod", 
	    "CONFIRM_DLG_MSG2_1",         "till",  
	    "DLG_BUTTON_CANCEL",          "Avbryt", 
	    "UDC_FILE_SAVE",              "Spara",   
	    "NOTIFY_DLG_MSG_FIND",        "Det g\u00e5r inte att hitta koden",   
	    "UDC_HELP",                   "Hj\u00e4lp",   
	    "CONFIRM_DLG_MSG1_1",         "till", 
	    "UDC_HOST2PC",                "Avbilda v\u00e4rdkod till lokal kod",  
	    "UDC_HOSTHAN2PC" ,            "Avbilda v\u00e4rd-Han-kod till lokal kod",     
	    "UDC_FILE_OPEN" ,             "\u00d6ppna...",     
	    "UDC_SEARCH_HOSTHAN",         "S\u00f6k v\u00e4rd-Han-kod",
	    "UDC_FILE_NEW"   ,            "Ny", 
	    "UDC_JIS2HOST" ,              "Avbilda JIS-kod till v\u00e4rdkod", 
	    "NOTIFY_DLG_MSG"  ,           "V\u00e4rdet \u00e4r ogiltigt",
	    "DLG_BUTTON_OK",              "OK", 
	    "DLG_BUTTON_DEFAULT" ,        "Standardv\u00e4rde",
	    "CHANGE_DLG_TITLE_SURFIX",    "-mappning",
	    "CHANGE_DLG_TITLE_HOSTHAN",   "\u00c4ndra v\u00e4rd-Han-kod", 
	    "CHANGE_DLG_TITLE_PC",        "\u00c4ndra lokal kod",  
	    "CHANGE_DLG_DOWN",            "Minska kod",  
	    "UDC_SEARCH",                 "S\u00f6k",
	    "UDC_PC2HOSTHAN",             "Avbilda lokal kod till v\u00e4rd-Han-kod",
	    "UDC_HELP_HELP",              "Hj\u00e4lp om anv\u00e4ndardefinierad teckenmappning",  
	    "CONFIRM_DLG_MSG2"  ,         "Och \u00e4ndra", 
	    "CONFIRM_DLG_MSG1"  ,         "\u00c4ndra",  
	    "UDC_PC2HOST" ,               "Avbilda lokal kod till v\u00e4rdkod", 
	    "UDC_FILE_SAVEAS" ,           "Spara som",   
	    "SELECT_CP_DLG_TITLE",        "V\u00e4lj v\u00e4rdteckentabell",
	    "UDC_SEARCH_JIS"  ,           "S\u00f6k JIS-kod",  
	    "CHANGE_DLG_CHOOSE_HOSTHAN",  "V\u00e4lj v\u00e4rd-Han-kod ",  
	    "DLG_BUTTON_NO"  ,            "Nej",   
	    "CHANGE_DLG_CHOOSE_HOST" ,    "V\u00e4lj v\u00e4rdkod",
	    "UDC_HOST2JIS"             ,  "Avbilda v\u00e4rdkod till JIS-kod", 
	    "UDC_JIS2HOSTHAN"      ,      "Avbilda JIS-kod till v\u00e4rd-Han-kod",
            "UDC_SEARCH_PC" ,             "S\u00f6k lokal kod", 
	    "UDC_EXIT"     ,              "Avsluta",  
	    "UDC_HELP_05", "5. Upprepa steg 2 till 4 tills du \u00e4r klar och spara mappningen som en .gtt-fil via menyn Arkiv -> Spara.",   
            "UDC_HELP_04", "4. Bekr\u00e4ftelsedialogrutan visas. Klicka p\u00e5 OK. Eller v\u00e4lj Avbryt.",
	    "UDC_HELP_03", "3. \u00c4ndra mappningen med hj\u00e4lp av upp\u00e5t- eller ned\u00e5tknappen eller skriv en kodpunkt och klicka p\u00e5 OK.",   
	    "CHANGE_DLG_TITLE_HOST" , "\u00c4ndra v\u00e4rdkod",  
	    "NOTIFY_DLG_TITLE" ,      "Avisering",   
	    "UDC_HELP_02" , "2. V\u00e4lj typ av mappning p\u00e5 menyn \"Ange\" och v\u00e4lj en kod som ska \u00e4ndras. Mappningsdialogrutan visas.",
	    "UDC_HELP_01", "1. V\u00e4lj v\u00e4rdteckentabell och klicka p\u00e5 OK.", 
	    "CHANGE_DLG_TITLE_JIS" , "\u00c4ndra JIS-kod",   
		 "UDC_SET",							"Ange",
		 "NOTIFY_DLG_MSG_FILESAVE",		"Vill du spara den gamla filen?"        	


	};

	/**
	 * Filled by the static block below, and class initialization finishes before getContents can
	 * run on any instance.
	 */
	private static Object[][] resources;
    
	static { 
		// Integer division pairs up the elements; an odd-length array, such as 7 elements, gives 3
		// rows and the last, unpaired key is never read.
		int nSize = resourcesTemp.length / 2; 
		resources = new Object[nSize][];
		for (int i = 0; i < nSize; i++) {
			// Row i takes elements 2i and 2i+1, so i = 1 pairs "CONFIRM_DLG_TITLE" with its
			// confirmation title text.
			resources[i] = new Object[] { resourcesTemp[i * 2], resourcesTemp[i * 2 + 1] };
		}
	}
}

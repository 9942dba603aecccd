/*
 * Supplies the Czech texts of the character mapping editor as a locale bundle that
 * ResourceBundle.getBundle can pick for a cs locale. Each key and its text are written as one flat
 * list of alternating entries. A static initializer folds that list into the two-column table that
 * getContents hands to ListResourceBundle, which then answers getString lookups from it.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class UDC_cs extends ListResourceBundle
{
	/**
	 * Returns the shared static table itself, not a copy. ListResourceBundle reads it to build its
	 * key lookup, so the rows must be filled before the first lookup, and class initialization
	 * guarantees that.
	 */
	public Object[][] getContents()
	{
		return resources;
	}
	/**
	 * Entries alternate key, then text: index 0 is a key and index 1 is its Czech text, so every
	 * key sits at an even index. The 55 pairs give 110 entries, and the trailing comma adds no
	 * element.
	 */
	static private final Object[] resourcesTemp=
	{
		"DLG_BUTTON_YES","Ano",
		"CONFIRM_DLG_TITLE","Potvrzení",
		"UDC_MAP_TITLE","Editor mapování znaků definovaných uživatelem",
		"CHANGE_DLG_CHOOSE_PC","Vybrat lokální kód",
		"CHANGE_DLG_UP","Zvýšit kód",
		"UDC_HOSTHAN2JIS","Mapování hostitelského kódu Han na kód JIS",
		"UDC_FILE","Soubor",
		"UDC_SEARCH_HOST","Hledat hostitelský kód",
		"CHANGE_DLG_CHOOSE_RANGE","Vybrat rozsah",
		"CHANGE_DLG_CHOOSE_JIS","Vybrat kód JIS",
		"CONFIRM_DLG_MSG2_1","na",
		"DLG_BUTTON_CANCEL","Storno",
		"UDC_FILE_SAVE","Uložit",
		"NOTIFY_DLG_MSG_FIND","Nelze najít kód",
		"UDC_HELP","Nápověda",
		"CONFIRM_DLG_MSG1_1","na",
		"UDC_HOST2PC","Mapování hostitelského kódu na lokální kód",
		"UDC_HOSTHAN2PC","Mapování hostitelského kódu Han na lokální kód",
		"UDC_FILE_OPEN","Otevřít",
		"UDC_SEARCH_HOSTHAN","Hledat hostitelský kód Han",
		"UDC_FILE_NEW","Nový",
		"UDC_JIS2HOST","Mapování kódu JIS na hostitelský kód",
		"NOTIFY_DLG_MSG","Přiřadili jste neplatnou hodnotu",
		"DLG_BUTTON_OK","OK",
		"DLG_BUTTON_DEFAULT","Předvolba",
		"CHANGE_DLG_TITLE_SURFIX","- mapování ",
		"CHANGE_DLG_TITLE_HOSTHAN","Změnit hostitelský kód Han",
		"CHANGE_DLG_TITLE_PC","Změnit lokální kód",
		"CHANGE_DLG_DOWN","Snížit kód",
		"UDC_SEARCH","Hledat",
		"UDC_PC2HOSTHAN","Mapování lokálního kódu na hostitelský kód Han",
		"UDC_HELP_HELP","Nápověda editoru mapování znaků definovaných uživatelem",
		"CONFIRM_DLG_MSG2","Dále změnit",
		"CONFIRM_DLG_MSG1","Změnit",
		"UDC_PC2HOST","Mapování lokálního kódu na hostitelský kód",
		"UDC_FILE_SAVEAS","Uložit jako",
		"SELECT_CP_DLG_TITLE","Výběr kódové stránky hostitele",
		"UDC_SEARCH_JIS","Hledat kód JIS",
		"CHANGE_DLG_CHOOSE_HOSTHAN","Vybrat hostitelský kód Han ",
		"DLG_BUTTON_NO","Ne",
		"CHANGE_DLG_CHOOSE_HOST","Vybrat hostitelský kód",
		"UDC_HOST2JIS","Mapování hostitelského kódu na kód JIS",
		"UDC_JIS2HOSTHAN","Mapování kódu JIS na hostitelský kód Han",
		"UDC_SEARCH_PC","Hledat lokální kód",
		"UDC_EXIT","Ukončit",
		"UDC_HELP_05","5. Kroky 2-4 opakujte, dokud nebudete hotovi, a změněné mapování uložte prostřednictvím nabídky \"Soubor\" -> \"Uložit\" jako soubor s příponou .gtt.",
		"UDC_HELP_04","4. Zobrazí se dialogové okno potvrzení. Je-li vše v pořádku, stiskněte tlačítko \"OK\". Pokud ne, stiskněte tlačítko \"Storno\".",
		"UDC_HELP_03","3. Pomocí tlačítek Nahoru/Dolů nebo zadáním kódu změňte mapování a stiskněte tlačítko \"OK\".",
		"CHANGE_DLG_TITLE_HOST","Změnit hostitelský kód",
		"NOTIFY_DLG_TITLE","Upozornění",
		"UDC_HELP_02","2. Z nabídky \"Nastavit\" vyberte typ mapování a zvolte kód, který chcete změnit. Zobrazí se dialogové okno Mapování.",
		"UDC_HELP_01","1. Vyberte kódovou stránku hostitele a stiskněte tlačítko \"OK\".",
		"CHANGE_DLG_TITLE_JIS","Změnit kód JIS",
		"UDC_SET","Nastavit",
		"NOTIFY_DLG_MSG_FILESAVE","Chcete uložit starý soubor?",
	};
	static private Object[][] resources;
	static
	{
		// Integer division turns 110 entries into 55 rows; an odd leftover entry would be dropped.
		int size=resourcesTemp.length/2;
		resources=new Object[size][];
		for (int i=0;i<size;i++) {
			resources[i]=new Object[2];
			// Row 3, for example, takes the key at index 6 and its text at index 7.
			resources[i][0]=resourcesTemp[i*2];
			resources[i][1]=resourcesTemp[i*2+1];
		}
	}
}

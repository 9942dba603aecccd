/*
 * Supplies Hungarian text for the user-defined character mapping editor as a java.util resource
 * bundle. Each string is written once in a flat list that alternates key and value. A second
 * static array regroups that list into the two-column rows that ListResourceBundle expects. The
 * superclass calls getContents the first time a key is looked up and indexes the rows by key, so a
 * caller asking for UDC_FILE_SAVE gets back Mentés.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class through the _hu suffix on its name when a Hungarian
 * locale is requested. Keys that have no row here are then searched in the parent bundle, if
 * getBundle has chained one.
 */
public class UDC_hu extends ListResourceBundle
{
	/**
	 * The trailing brackets make the return type Object[][], the same as declaring Object[][]
	 * getContents(), and public widens the superclass's protected access. It returns the shared
	 * static array itself, not a copy. Every row needs a non-null String key and a non-null value,
	 * or the superclass throws NullPointerException while it builds its lookup table.
	 */
	public Object getContents()[][]
	{
		return resources;
	}

	// Alternating key/value entries
	static final private Object[] resourcesTemp = new Object[]
	{
		"DLG_BUTTON_YES", "Igen",
		"CONFIRM_DLG_TITLE", "Megerősítés",
		"UDC_MAP_TITLE", "Felhasználó által megadott karakterek leképezése szerkesztő",
 		"CHANGE_DLG_CHOOSE_PC", "Helyi kód kiválasztása",
		"CHANGE_DLG_UP", "Kód növelése",
		"UDC_HOSTHAN2JIS", "Gazda Han kód leképezése JIS kódra",
 		"UDC_FILE", "Fájl",
		"UDC_SEARCH_HOST", "Gazda kód keresése",
		"CHANGE_DLG_CHOOSE_RANGE", "Tartomány kiválasztása",
		"CHANGE_DLG_CHOOSE_JIS", "JIS kód kiválasztása",
		"CONFIRM_DLG_MSG2_1", "erre:",
		"DLG_BUTTON_CANCEL", "Mégse",
		"UDC_FILE_SAVE", "Mentés",
		"NOTIFY_DLG_MSG_FIND", "Nem található a kód",
		"UDC_HELP", "Súgó",
		"CONFIRM_DLG_MSG1_1", "erre:",
		"UDC_HOST2PC", "Gazda kód leképezése helyi kódra",
		"UDC_HOSTHAN2PC", "Gazda Han kód leképezése helyi kódra",
		"UDC_FILE_OPEN", "Megnyitás",
		"UDC_SEARCH_HOSTHAN", "Gazda Han kód keresése",
		"UDC_FILE_NEW", "Új",
		"UDC_JIS2HOST", "JIS kód leképezése gazda kódra",
		"NOTIFY_DLG_MSG", "Érvénytelen értéket rendelt hozzá",
		"DLG_BUTTON_OK", "OK",
		"DLG_BUTTON_DEFAULT", "Alapérték",
		"CHANGE_DLG_TITLE_SURFIX", "leképezése ",
		"CHANGE_DLG_TITLE_HOSTHAN", "Gazda Han kód módosítása",
		"CHANGE_DLG_TITLE_PC", "Helyi kód módosítása",
		"CHANGE_DLG_DOWN", "Kód csökkentése",
		"UDC_SEARCH", "Keresés",
		"UDC_PC2HOSTHAN", "Helyi kód leképezése gazda Han kódra",
		"UDC_HELP_HELP", "Súgó a Felhasználó által megadott karakterek leképezése szerkesztőhöz",
		"CONFIRM_DLG_MSG2", "És a következő módosítása:",
		"CONFIRM_DLG_MSG1", "A következő módosítása:",
		"UDC_PC2HOST", "Helyi kód leképezése gazda kódra",
		"UDC_FILE_SAVEAS", "Mentés másként",
		"SELECT_CP_DLG_TITLE", "Gazda kódlap kiválasztása",
		"UDC_SEARCH_JIS", "JIS kód keresése",
		"CHANGE_DLG_CHOOSE_HOSTHAN", "Gazda Han kód kiválasztása ",
		"DLG_BUTTON_NO", "Nem",
		"CHANGE_DLG_CHOOSE_HOST", "Gazda kód kiválasztása",
		"UDC_HOST2JIS", "Gazda kód leképezése JIS kódra",
		"UDC_JIS2HOSTHAN", "JIS kód leképezése gazda Han kódra",
		"UDC_SEARCH_PC", "Helyi kód keresése",
		"UDC_EXIT", "Kilépés",
		"UDC_HELP_05", "5. Szükség szerint ismételje meg a 2-4. lépéseket, majd a módosított leképezés .gtt fájlba mentéséhez kattintson a \"Fájl\" menü \"Mentés\" menüpontjára.",
		"UDC_HELP_04", "4. Megjelenik a megerősítő párbeszédablak.  Ha megfelelnek a beállítások, akkor nyomja meg az \"OK\" gombot.  Ha nem, akkor nyomja meg a \"Mégse\" gombot.",
		"UDC_HELP_03", "3. Módosítsa a leképezést a Fel/Le gombokkal vagy egy kódpont beírásával, majd nyomja meg az \"OK\" gombot.",
		"CHANGE_DLG_TITLE_HOST", "Gazda kód módosítása",
		"NOTIFY_DLG_TITLE", "Értesítés",
		"UDC_HELP_02", "2. Válassza ki a leképezés típusát a \"Beállítás\" menüből és válassza ki a módosítani kívánt kódpontot.  Ekkor megjelenik a Leképezés párbeszédablak.",
		"UDC_HELP_01", "1. Válassza ki a gazda kódlapot, majd nyomja meg az \"OK\" gombot.",
		"CHANGE_DLG_TITLE_JIS", "JIS kód módosítása",
		"UDC_SET", "Beállítás",
		"NOTIFY_DLG_MSG_FILESAVE", "Kívánja menteni a régi fájlt?"
	};

	/**
	 * Row i takes resourcesTemp[2i] as key and resourcesTemp[2i+1] as value. Row 0 pairs
	 * DLG_BUTTON_YES with Igen, and the last row, i = 54, reads indices 108 and 109 for
	 * NOTIFY_DLG_MSG_FILESAVE. A pair appended to resourcesTemp stays invisible until a row is
	 * added for it. Removing a pair without removing its row throws ArrayIndexOutOfBoundsException
	 * when the class initializes. This field must stay below resourcesTemp, because a static
	 * initializer cannot use a later static field by its simple name.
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

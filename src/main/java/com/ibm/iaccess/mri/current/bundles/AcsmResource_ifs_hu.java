/*
 * Supplies Hungarian text for the IFS plugin's name, hover help, menus, dialogs, preferences,
 * properties, status bar and message panel as key/value pairs for java.util.ResourceBundle lookup.
 * Each row pairs a key constant from AcsMriKeys_ifs with its display string. getContents hands all
 * of those rows to ListResourceBundle. The superclass reads the rows the first time a key is
 * looked up or the keys are listed, builds its own map from them, and answers every later lookup
 * from that map. ResourceBundle, not this class, chooses this bundle by its _hu suffix and falls
 * back to a parent bundle for keys that are absent here.
 */
package com.ibm.iaccess.mri.current.bundles;

import com.ibm.iaccess.Copyright_hu;
import com.ibm.iaccess.mri.current.AcsMriKeys_ifs;

import java.util.ListResourceBundle;

/**
 * The notice is the value given to the annotation. Annotation values must be compile-time
 * constants, so the concatenated literals are joined into one string at compile time, and the
 * embedded \n characters split that string into separate lines.
 */
@Copyright_hu("Licensed Materials - Property of IBM\n" +
        "5733-XJ1\n" +
        "(C) Copyright IBM Corp. 2012, 2017.\n" +
        "All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")

//	This NLS resource bundle contains IFS resources.

public class AcsmResource_ifs_hu extends ListResourceBundle
{
		/**
		 * Values that contain %s or %d are format patterns filled by position. A revised
		 * translation must therefore keep the same number and order of placeholders, because the
		 * arguments are supplied in that order. For example, STATUS_BAR_FILE_LOADING_FILTER takes
		 * three arguments, which the text reads as shown count, total count and filter.
		 * PASTE_SUCCESS reads its first %d as the total and its second as the number pasted.
		 * PLUGIN_HOVERTEXT starts with <html>, which Swing text components treat as a request to
		 * render markup, so that prefix must stay at the very start.
		 */
		private final Object[][] m_contents =
	    {
	    			{ AcsMriKeys_ifs.PLUGIN_GUITEXT					, "Integrált fájlrendszer" },
	                 {AcsMriKeys_ifs.PLUGIN_HOVERTEXT                , "<html><p style='margin-top: 0;'>Az <b>integrált fájlrendszer</b> felületet biztosít az IBM i " +
	                                                                                "integrált fájlrendszer böngészéséhez és az integrált fájlrendszer objektumainak kezeléséhez, az alábbi módon:</p>" +
	                                                                                "<ul>" +
	                                                                                "<li>Új mappák (katalógusok, könyvtárak és mappák) létrehozása</li>" +
	                                                                                "<li>Objektumok törlése</li>" +
	                                                                                "<li>Objektumok átnevezése</li>" +
	                                                                                "<li>Objektumok másolása a kliensrendszer és az IBM között</li>" +
	                                                                                "<li>Objektumok másolása az IBM i integrált fájlrendszerén belül vagy egy másik IBM i integrált fájlrendszerére</li>" +
	                                                                                "<li>Objektumok küldése másik IBM i rendszerre (akár többre)</li>" +
	                                                                                "<li>Objektumok tulajdonságainak megjelenítése</li>" +
	                                                                                "</ul>" +
	                                                                                "<p><b>Megjegyzés</b>: Az IBM i rendszerek közötti objektummásolás vagy -küldés a " +
	                                                                                "QFileSvr.400 fájlrendszert használja.</p>" +
	                                                                                "<p>A feladat rendszerkonfigurációt igényel. Rendszerkonfiguráció hozzáadásához vagy módosításához válassza ki " +
	                                                                                "a <b>Kezelés</b> feladatok <b>Rendszerkonfigurációk</b> elemét.</p>" +
	                                                                                "<html>"},

	                                
	    			{AcsMriKeys_ifs.PLUGIN_NAME						, "Integrált fájlrendszer felügyelete"},
	                                
	    			{ AcsMriKeys_ifs.MAIN_FRAME_TITLE				, "%s - %s" },
	    			{ AcsMriKeys_ifs.VIEW_ALL_FILES					, "Minden katalógus és fájl megjelenítése" },
	    			{ AcsMriKeys_ifs.VIEW_LOAD_BOX					, "Letöltési és Feltöltési állapot megjelenítése" },
	    			{ AcsMriKeys_ifs.VIEW_CLEAR_MESSAGES			, "Üzenetek törlése" },
	    			{ AcsMriKeys_ifs.MENU_ITEM_SEND					, "Küldés..." },
	    			{ AcsMriKeys_ifs.MENU_ITEM_DELETE				, "Törlés" },
	    			{ AcsMriKeys_ifs.MENU_ITEM_RENAME				, "Átnevezés..." },
	    			{ AcsMriKeys_ifs.MENU_ITEM_DOWNLOAD				, "Letöltés" },
	    			{ AcsMriKeys_ifs.MENU_ITEM_UPLOAD				, "Feltöltés..." },
	    			{ AcsMriKeys_ifs.MENU_ITEM_PROPERTIES			, "Tulajdonságok" },
	    			{ AcsMriKeys_ifs.MENU_ITEM_NEW_FOLDER			, "Új mappa..." },
	                        { AcsMriKeys_ifs.INFOMSG_ACTIONS_NOT_ALLOWED    , "A műveletek nem engedélyezettek olyan nem objektumok számára, melyek elérési útja " +
	                                                                                "/QFileSvr.400, /QNTC vagy /QOPT karaktersorozattal kezdődik."},

	                        { AcsMriKeys_ifs.BUTTON_TOOLTIP_CANCEL			, "Mégse" },
	    			{ AcsMriKeys_ifs.BUTTON_TOOLTIP_REFRESH			, "Frissítés" },
	    			{ AcsMriKeys_ifs.BUTTON_TOOLTIP_PARENTDIRECTORY	, "Szülőkönyvtár" },
	    			{ AcsMriKeys_ifs.BUTTON_TOOLTIP_CLEAR			, "Kiürítés" },
	                
	    			{ AcsMriKeys_ifs.CRTDIR_DIALOG_TITLE			, "Új mappa" },
	    			{ AcsMriKeys_ifs.CRTDIR_PANEL_NAME				, "Név:" },
	                
	    	{ AcsMriKeys_ifs.DOUBLECHECK_PANEL_DELETE_PROMPT		, "Alább látható az objektumok törlése:" },
	    	{ AcsMriKeys_ifs.DOUBLECHECK_PANEL_DOWNLOAD_PROMPT		, "Alább látható az objektumok letöltése:" },

	  	{ AcsMriKeys_ifs.OBJECTEXISTS_DIALOG_TITLE		, "Az objektum már létezik" },
	    			{ AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_KEEPEXISTING	, "Meglévő megtartása" },
	    			{ AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_STOP			, "Leállítás" },
	    			{ AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_SKIP			, "Kihagyás" },
	    			{ AcsMriKeys_ifs.OBJECTEXISTS_PANEL_BUTTON_REPLACE		, "Csere" },
	    			{ AcsMriKeys_ifs.OBJECTEXISTS_PANEL_PROMPT				, "A célobjektum már létezik. Felül kívánja írni?" },
	    			{ AcsMriKeys_ifs.FILTER_PANEL_FILTER			, "Szűrő" },

	    			{ AcsMriKeys_ifs.PASTE_DIALOG_TITLE				, "Beillesztés" },
	     			{ AcsMriKeys_ifs.PASTE_PANEL_PROMPT				, "Kívánja beilleszteni az alább látható forrásobjektumokat a célra?" },
					{ AcsMriKeys_ifs.LOAD_DIALOG_TITLE				, "Letöltés és feltöltés állapota" },
	        		{ AcsMriKeys_ifs.LOAD_DIALOG_UPLOAD             , "Feltöltések" },
	        		{ AcsMriKeys_ifs.LOAD_DIALOG_DOWNLOAD           , "Letöltések" },
	        		{ AcsMriKeys_ifs.LOAD_DIALOG_NO_CURRENT         , "Nincs aktuális %s" },
	    			{ AcsMriKeys_ifs.DIALOG_LABEL_SOURCE			, "Forrás:" },
	    			{ AcsMriKeys_ifs.DIALOG_LABEL_DESTINATION		, "Cél:" },
	    			{ AcsMriKeys_ifs.DIALOG_TITLE_SOURCE			, "Forrás" },
	    			{ AcsMriKeys_ifs.DIALOG_TITLE_DESTINATION		, "Cél" },
	    			{ AcsMriKeys_ifs.DIALOG_LABEL_OBJECT			, "Objektumok:" },
	    			{ AcsMriKeys_ifs.DIALOG_LABEL_SYSTEM			, "Rendszer:" },
	    			{ AcsMriKeys_ifs.DIALOG_LABEL_DIRECTORY			, "Katalógus:" },
	    			{ AcsMriKeys_ifs.RENAME_DIALOG_TITLE			, "Átnevezés" },
	   			{ AcsMriKeys_ifs.SEND_DIALOG_TITLE				, "Küldés" },
	    			{ AcsMriKeys_ifs.SEND_PANEL_SYSTEMSELECTION		, "Rendszerek:" },
	    			{ AcsMriKeys_ifs.SEND_PANEL_SENDOPTIONS			, "Beállítások" },
	    			{ AcsMriKeys_ifs.SEND_PANEL_SEND_ALL			, "*ALL - Minden objektum átmásolva és lecserélve" },
	    			{ AcsMriKeys_ifs.SEND_PANEL_SEND_NEW			, "*Új - Csak az új objektumok másolása" },
	    			{ AcsMriKeys_ifs.SEND_PANEL_SEND_OLD			, "*OLD - Csak a meglévő objektumok másolása és cseréje" },

	    			{ AcsMriKeys_ifs.UPLOAD_DIALOG_TITLE			, "Feltöltés" },
	    			{ AcsMriKeys_ifs.UPLOAD_PANEL_SELECTAFILE		, "Válasszon ki egy fájlt:" },
	    			{ AcsMriKeys_ifs.UPLOAD_PANEL_REPLACEEXISTING	, "Meglévő fájl felülírása" },

	    			{ AcsMriKeys_ifs.PREFERENCES_PANEL_TITLE		, "IFS" },
	    			{ AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_DOWNLOAD, "Letöltési hely" },
	    			{ AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_DIRECTORY, "Kezdeti könyvtár" },
	    			{ AcsMriKeys_ifs.PREFERENCES_PANEL_GROUPTITLE_VIEW, "Nézet" },
	    			{ AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_DOWNLOAD		, "Letöltések mappa" },
	    			{ AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_DESKTOP		, "Munkaasztal" },
	    			{ AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_HOMEDIR		, "Saját könyvtár" },
	    			{ AcsMriKeys_ifs.PREFERENCES_PANEL_RADIO_USERSPEC		, "Adjon meg egy helyet:" },
	    			{ AcsMriKeys_ifs.PREFERENCES_PANEL_MESSAGE_DETAIL		, "Részletes üzenetek megjelenítése" },

	    			{ AcsMriKeys_ifs.PROPERTIES_DIALOG_TITLE		, "Tulajdonságok" },
	    			{ AcsMriKeys_ifs.PROPERTIES_PANEL_TITLE_GENERAL	, "Általános" },
	    			{ AcsMriKeys_ifs.PROPERTIES_PANEL_SIZE			, "Méret:" },
	    			{ AcsMriKeys_ifs.PROPERTIES_PANEL_LOCATION		, "Where:" },
	    			{ AcsMriKeys_ifs.PROPERTIES_PANEL_OWNER			, "Tulajdonos:" },
	    			{ AcsMriKeys_ifs.PROPERTIES_PANEL_CCSID			, "CCSID:" },
	    			{ AcsMriKeys_ifs.PROPERTIES_PANEL_ASP			, "ASP:" },
	                        { AcsMriKeys_ifs.PROPERTIES_PANEL_CREATED		, "Létrehozva:" },
	                        { AcsMriKeys_ifs.PROPERTIES_PANEL_LASTMODIFIED	, "Módosítva:" },
	                        { AcsMriKeys_ifs.PROPERTIES_PANEL_LASTACCESSED	, "Hozzáférés:" },

	    			{ AcsMriKeys_ifs.DIRLIST_PANEL_DIRECTORY		, "Katalógus" },

	    			{ AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_START		, "Objektumok felsorolása: %s objektum" },
	    			{ AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_END		, "%s objektum" },
	    			{ AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_START_FILTER, "Objektumok felsorolása: %s objektum felsorolva. Szűrő: \"%s\"" },
	    			{ AcsMriKeys_ifs.STATUS_BAR_FILE_LOAD_END_FILTER, "%s objektum felsorolva Szűrő: \"%s\"" },
	    			{ AcsMriKeys_ifs.STATUS_BAR_FILE_LOADING_FILTER	, "Objektumok felsorolása: %s objektum megjelenítve a(z) %s objektumból. Szűrő: \"%s\"" },
	    			{ AcsMriKeys_ifs.STATUS_BAR_FILE_LOADED_FILTER	, "%s objektum megjelenítése a(z) %s objektumból. Szűrő: \"%s\"" },
	                        { AcsMriKeys_ifs.STATUS_BAR_PATH_NOT_EXIST        , "A megadott elérési út nem létezik" },

	    			{ AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_ICON	, "" },
	    			{ AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_NAME	, "Név" },
	    			{ AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_SIZE	, "Méret (KB)" },
	    			{ AcsMriKeys_ifs.ACSIFSFILE_COLUMNHEADER_LASTMODIFIED	, "Legutóbbi módosítás" },
	                
	                 { AcsMriKeys_ifs.ACSIFSSYSTEM_COLUMNHEADER_HOSTNAME , "Hosztnév" },

	    			{ AcsMriKeys_ifs.MESSAGE_PANEL_TITLE			, "Üzenetek" },
	    			{ AcsMriKeys_ifs.MESSAGE_PANEL_ERROR			, "Hiba történt. További információkat a korábbi részletes üzenetekben talál. Tisztítási folyamat következik" },
	                 { AcsMriKeys_ifs.MESSAGE_PANEL_ERROR_CLEANUP, "Hiba történt ideiglenes objektumok eltávolítása során.  További információkat a korábbi részletes üzenetekben talál."},
	                 { AcsMriKeys_ifs.MESSAGE_PANEL_ERROR_ASP, "Nem lehet ASP információkat lekérni a(z) %s számára a(z) %s helyen"},
	                 
	                 { AcsMriKeys_ifs.MESSAGE_PANEL_ERROR_PERMISSION_DENIED, "Hozzáférés megtagadva: %s"},
	                 
	                 { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE			, "%s mentése a(z) %s helyre" },
	                 { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE_CUR		, "%s mentése a(z) %s helyre a jelenlegi kiadáson" },
	                 { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE_OTHER	, "%s mentése a(z) %s helyre a(z) %s kiadáson" },
	                 { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_COMBINE		, "Mentési fájlok kombinálása az átvitelhez a következőbe: %s" },
	                 { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_COMBINE_CUR	, "Az aktuális kiadás mentési fájljainak kombinálása az átvitelhez a következőbe: %s" },
	                 { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_COMBINE_OTHER	, "A(z) %s kiadás mentési fájljainak kombinálása átvitelhez a következőbe: %s" },
	                 { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_TRANSFER		, "A(z) %s helyen lévő %s átvitele a következőre a(z) %s helyen: %s" },
	                 { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_RESTORE_COMBINED, "A kombinált %s mentési fájl visszaállítása a következőbe: %s" },
	                 { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_RESTORE		, "%s visszaállítása a következőből: %s" },
	                 { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_LIB_DELETE		, "A(z) %s könyvtár eltávolítása a következőből: %s" },
	                 { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_STMF_COPY		, "%s másolása a következőre: %s" },
	                 { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_STMFDIR_DELETE	, "A(z) %s katalógus eltávolítása a következőről: %s" },
	                    				
	                 { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_TRANSFER_SUCCESS, "Az objektum másolása megtörtént."},
	                 { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_CREATE_TEMP_OBJ, "Ideiglenes objektumok létrehozása" },
	                 { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_SAV	, "Kijelölt objektumok mentése" },
	                 { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_MOVE	, "Átvitel innen: %s ide: %s" },
	                 { AcsMriKeys_ifs.MESSAGE_PANEL_SAVF_RST	, "Mentett objektumok visszaállítása" },
	                 
	                 
	                 { AcsMriKeys_ifs.MESSAGE_PANEL_COPY_START		, "Másolás előkészítése" },
	    			{ AcsMriKeys_ifs.MESSAGE_PANEL_COPY_END			, "A másolás sikeres" },
	    			{ AcsMriKeys_ifs.MESSAGE_PANEL_COPY_EMPTY		, "Egy objektum sem lett átmásolva, mert egy sincs kiválasztva" },
	    			{ AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_START		, "Beillesztés előkészítése" },
	    			{ AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_EXISTS, "%s már létezik" },
	    	                 { AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_NOTREPLACED, "%s nem lett felülírva." },
	                     	{ AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_STOP , "%s nem lett felülírva. A rendszer nem másolja át a fennmaradó objektumokat." },
	                 	{ AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_OBJECT_REPLACED, "%s felülírva" },
	                 	{ AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_EMPTY		, "Nincsenek objektumok a másolási pufferben" },
	                 	{ AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_SUCCESS	, "%d objektumból %d sikeresen beillesztve" },
	                 	{ AcsMriKeys_ifs.MESSAGE_PANEL_PASTE_FAILURE	, "Az objektumok beillesztése meghiúsult" },
	                 	
	                 	{ AcsMriKeys_ifs.MESSAGE_PANEL_SEND_START		, "Küldésre előkészít" },
	                 	{ AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM		, "Objektumok küldése ide: %s" },
	                 	{ AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_SUCCESS, "Objektumok sikeresen elküldve a következőnek: %s" },
	                 	{ AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_PARTIAL, "%d objektumból %d sikeresen elküldve a következőnek: %s" },
	                 	{ AcsMriKeys_ifs.MESSAGE_PANEL_SEND_SYSTEM_FAILED, "Az objektumok küldése a(z) %s helyre meghiúsult." },
	                 	{ AcsMriKeys_ifs.MESSAGE_PANEL_SEND_END			, "A küldés %d rendszerről %d rendszerre sikeres" },
	                 	{ AcsMriKeys_ifs.MESSAGE_PANEL_SEND_FAILURE	, "Az objektumok küldése meghiúsult" },
	                 	
	    			{ AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_START	, "%s letöltése" },
	    			{ AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_DIR_NOT_EXIST, "Letöltési könyvtár nem létezik" },
	    			{ AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_FILE_EXISTS	, "%s már létezik itt: %s" },
	    			{ AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_NOREAD	, "%s nem olvasható" },
	    			{ AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_SUCCESS, "%s letöltése sikerült." },
	    			{ AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_FAILURE, "%s letöltése meghiúsult" },
	    			{ AcsMriKeys_ifs.MESSAGE_PANEL_DOWNLOAD_CANCEL, "%s letöltése megszakítva" },
	                
	    			{ AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_START		, "%s törlése" },
	    			{ AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_SUCCESS	, "%s törölése sikeres" },
	    			{ AcsMriKeys_ifs.MESSAGE_PANEL_DELETE_FAILURE	, "%s nem lett törölve" },
	    			{ AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOTEXIST	, "%s nem létezik" },
	    			{ AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_START		, "%s feltöltése" },
	    	                 { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_DIRNOTEXIST, "A(z) %s nem érvényes katalógus" },
	                 { AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOREPLACE, "%s már létezik. A feltöltés befejezéséhez válassza az objektum felülírása beállítást" },
	    			{ AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOCREATE	, "%s nem hozható létre" },
	    			{ AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_NOWRITE	, "%s nem írható" },
	    			{ AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_SUCCESS	, "%s feltöltése sikerült." },
	    			{ AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_FAILURE	, "%s feltöltése meghiúsult" },
	    			{ AcsMriKeys_ifs.MESSAGE_PANEL_UPLOAD_CANCEL, "%s feltöltése megszakítva" },
	                
	                 { AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_START, "%s átnevezése" },
	                 { AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_SUCCESS, "%s sikeresen átnevezve a következőre: %s" },
	                 { AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_FAILURE, "%s átnevezése meghiúsult" },
	                 { AcsMriKeys_ifs.MESSAGE_PANEL_RENAME_CANCEL, "%s átnevezése megszakítva" },

	    			{ AcsMriKeys_ifs.MESSAGE_PANEL_CRTDIR_SUCCESS	, "A(z) %s mappa létrehozása sikerült" },
	    			{ AcsMriKeys_ifs.MESSAGE_PANEL_CRTDIR_FAILURE	, "A(z) %s mappa létrehozása meghiúsult" },
	    			{ AcsMriKeys_ifs.DOWNLOAD_STATUS_PREPARING	, "Letöltés előkészítése" },
	    			{ AcsMriKeys_ifs.DOWNLOAD_STATUS_STARTING	, "Letöltés indítása" },
	    			{ AcsMriKeys_ifs.UPLOAD_STATUS_PREPARING	, "Feltöltés előkészítése" },
	    			{ AcsMriKeys_ifs.UPLOAD_STATUS_STARTING	, "Feltöltés indítása" },
	                 { AcsMriKeys_ifs.LOAD_STATUS_PROGRESS, "%s/%s"}
		        };

	    /**
	     * ListResourceBundle calls this when a lookup or key listing first needs data, then copies
	     * the rows into a map. It casts each row's first element to String and throws
	     * NullPointerException if a key or value is null, so every key constant must be a non-null
	     * String and every text must be non-null. Where a key occurs twice, the later row
	     * overwrites the earlier one in that map. A key found in no row is looked up in the parent
	     * bundle if one is set, and getString throws MissingResourceException if no bundle in the
	     * chain has it.
	     */
	    @Override
	    public java.lang.Object[][] getContents()
	    {
	        // The field itself is returned, not a copy, and the array is built once per instance
	        // by the field initializer. The superclass builds its map from it only once, so
	        // changing the array after the first lookup would not change what lookups return.
	        return m_contents;
	    }
}

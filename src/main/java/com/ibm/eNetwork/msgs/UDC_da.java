/*
 * Provides the Danish wording for the same editor keys, found by the bundle lookup for a da
 * locale. A static block rebuilds the flat key-and-text list into rows, and getContents returns
 * those rows for ListResourceBundle to index.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class UDC_da extends ListResourceBundle
{
	/**
	 * Each call yields the same array object, so a change made to one of its rows would be seen by
	 * every later reader of this field.
	 */
	public Object[][] getContents()
	{
		return resources;
	}
	/**
	 * Keys must match those of the other locale bundles exactly, since a lookup uses the key
	 * string. Some Danish texts keep trailing spaces, such as the ones after Annullér and Angiv,
	 * and those spaces are returned with the text.
	 */
	static private final Object[] resourcesTemp=
	{
		"DLG_BUTTON_YES","Ja",
		"CONFIRM_DLG_TITLE","Bekræftelse",
		"UDC_MAP_TITLE","UDC-redigeringsprogram",
		"CHANGE_DLG_CHOOSE_PC","Vælg lokal kode",
		"CHANGE_DLG_UP","Forøg kode",
		"UDC_HOSTHAN2JIS","Konvertér værts-Han-kode til JIS-kode",
		"UDC_FILE","Fil",
		"UDC_SEARCH_HOST","Søg efter værtskode",
		"CHANGE_DLG_CHOOSE_RANGE","Vælg interval",
		"CHANGE_DLG_CHOOSE_JIS","Vælg JIS-kode",
		"CONFIRM_DLG_MSG2_1","til",
		"DLG_BUTTON_CANCEL","Annullér ",
		"UDC_FILE_SAVE","Gem",
		"NOTIFY_DLG_MSG_FIND","Kode kan ikke findes",
		"UDC_HELP","Hjælp",
		"CONFIRM_DLG_MSG1_1","til",
		"UDC_HOST2PC","Konvertér værtskode til lokal kode",
		"UDC_HOSTHAN2PC","Konvertér værts-Han-kode til lokal kode",
		"UDC_FILE_OPEN","Åbn",
		"UDC_SEARCH_HOSTHAN","Søg efter værts-Han-kode",
		"UDC_FILE_NEW","Ny",
		"UDC_JIS2HOST","Konvertér JIS-kode til værtskode",
		"NOTIFY_DLG_MSG","Du har tildelt en forkert værdi",
		"DLG_BUTTON_OK","OK",
		"DLG_BUTTON_DEFAULT","Standard",
		"CHANGE_DLG_TITLE_SURFIX","s konvertering",
		"CHANGE_DLG_TITLE_HOSTHAN","Revidér værts-Han-kode",
		"CHANGE_DLG_TITLE_PC","Revidér lokal kode",
		"CHANGE_DLG_DOWN","Formindsk kode",
		"UDC_SEARCH","Søg",
		"UDC_PC2HOSTHAN","Konvertér lokal kode til værts-Han-kode",
		"UDC_HELP_HELP","UDC-redigeringsprogram - hjælp",
		"CONFIRM_DLG_MSG2","og ret",
		"CONFIRM_DLG_MSG1","Ret",
		"UDC_PC2HOST","Konvertér lokal kode til værtskode",
		"UDC_FILE_SAVEAS","Gem som",
		"SELECT_CP_DLG_TITLE","Vælg værtstegntabel",
		"UDC_SEARCH_JIS","Søg efter JIS-kode",
		"CHANGE_DLG_CHOOSE_HOSTHAN","Vælg værts-Han-kode",
		"DLG_BUTTON_NO","Nej",
		"CHANGE_DLG_CHOOSE_HOST","Vælg værtskode",
		"UDC_HOST2JIS","Konvertér værtskode til JIS-kode",
		"UDC_JIS2HOSTHAN","Konvertér JIS-kode til værts-Han-kode",
		"UDC_SEARCH_PC","Søg efter lokal kode",
		"UDC_EXIT","Afslut",
		"UDC_HELP_05","5. Gentag trin 2-4, indtil du er færdig, og gem den ændrede konvertering som en .GTT-fil i menuen Fil -> Gem.",
		"UDC_HELP_04","4. Der vises et bekræftelsesvindue. Tryk på OK, hvis du vil gemme ændringerne. Tryk på Annullér, hvis ændringerne ikke skal gemmes.",
		"UDC_HELP_03","3. Ret konverteringen med op/ned-knapperne eller ved at skrive en tegnværdi og trykke på OK.",
		"CHANGE_DLG_TITLE_HOST","Revidér værtskode",
		"NOTIFY_DLG_TITLE","Besked",
		"UDC_HELP_02","2. Angiv konverteringstypen på menuen Angiv, og vælg en tegnværdi, der skal ændres. Dialogboksen Konvertering vises.",
		"UDC_HELP_01","1. Vælg værtstegntabel, og tryk på OK.",
		"CHANGE_DLG_TITLE_JIS","Revidér JIS-kode",
		"UDC_SET","Angiv   ",
		"NOTIFY_DLG_MSG_FILESAVE","Vil du gemme den gamle fil?",
	};
	static private Object[][] resources;
	/**
	 * This block must follow the declaration of resourcesTemp, because reading that static field
	 * earlier in the source would be an illegal forward reference and fail to compile.
	 */
	static
	{
		int size=resourcesTemp.length/2;
		resources=new Object[size][];
		for (int i=0;i<size;i++) {
			// Each row is a fresh two-element array holding the key in column 0 and the text in
			// column 1, the layout ListResourceBundle requires.
			resources[i]=new Object[2];
			resources[i][0]=resourcesTemp[i*2];
			resources[i][1]=resourcesTemp[i*2+1];
		}
	}
}

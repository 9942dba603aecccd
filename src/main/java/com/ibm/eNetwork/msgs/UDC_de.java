/*
 * Holds the German labels, menu names and help steps of the mapping editor as a ListResourceBundle
 * for a de locale. The pair list is read once when the class is initialized and copied into row
 * arrays. Those rows are what getContents returns each time ListResourceBundle asks for its
 * contents.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class UDC_de extends ListResourceBundle
{
	/**
	 * Needs no locking or lazy setup, because the static initializer has already completed before
	 * any instance method can run.
	 */
	public Object[][] getContents()
	{
		return resources;
	}
	/**
	 * Texts may embed escaped double quotes, as in the help steps, and these come out as literal
	 * quote characters. A null key or value here would make ListResourceBundle throw a
	 * NullPointerException when it loads the table.
	 */
	static private final Object[] resourcesTemp=
	{
		"DLG_BUTTON_YES","Ja",
		"CONFIRM_DLG_TITLE","Bestätigung",
		"UDC_MAP_TITLE","Zuordnungseditor für benutzerdefinierte Zeichen",
		"CHANGE_DLG_CHOOSE_PC","Lokalen Code auswählen",
		"CHANGE_DLG_UP","Code nach oben",
		"UDC_HOSTHAN2JIS","Host-Han-Code zu JIS-Code zuordnen",
		"UDC_FILE","Datei",
		"UDC_SEARCH_HOST","Host-Code suchen",
		"CHANGE_DLG_CHOOSE_RANGE","Bereich auswählen",
		"CHANGE_DLG_CHOOSE_JIS","JIS-Code auswählen",
		"CONFIRM_DLG_MSG2_1","in/nach",
		"DLG_BUTTON_CANCEL","Abbrechen",
		"UDC_FILE_SAVE","Speichern",
		"NOTIFY_DLG_MSG_FIND","Code kann nicht gefunden werden",
		"UDC_HELP","Hilfe",
		"CONFIRM_DLG_MSG1_1","in/nach",
		"UDC_HOST2PC","Host-Code zu lokalem Code zuordnen",
		"UDC_HOSTHAN2PC","Host-Han-Code zu lokalem Code zuordnen",
		"UDC_FILE_OPEN","Öffnen",
		"UDC_SEARCH_HOSTHAN","Host-Han-Code suchen",
		"UDC_FILE_NEW","Neu",
		"UDC_JIS2HOST","JIS-Code zu Host-Code zuordnen",
		"NOTIFY_DLG_MSG","Sie haben einen ungültigen Wert zugeordnet",
		"DLG_BUTTON_OK","OK",
		"DLG_BUTTON_DEFAULT","Standard",
		"CHANGE_DLG_TITLE_SURFIX","- Zuordnung ",
		"CHANGE_DLG_TITLE_HOSTHAN","Host-Han-Code ändern",
		"CHANGE_DLG_TITLE_PC","Lokalen Code ändern",
		"CHANGE_DLG_DOWN","Code nach unten",
		"UDC_SEARCH","Suchen",
		"UDC_PC2HOSTHAN","Lokalen Code zu Host-Han-Code zuordnen",
		"UDC_HELP_HELP","Zuordnungseditor für benutzerdefinierte Zeichen - Hilfe",
		"CONFIRM_DLG_MSG2","und ändern",
		"CONFIRM_DLG_MSG1","Ändern",
		"UDC_PC2HOST","Lokalen Code zu Host-Code zuordnen",
		"UDC_FILE_SAVEAS","Speichern unter",
		"SELECT_CP_DLG_TITLE","Host-Codepage auswählen",
		"UDC_SEARCH_JIS","JIS-Code suchen",
		"CHANGE_DLG_CHOOSE_HOSTHAN","Host-Han-Code auswählen ",
		"DLG_BUTTON_NO","Nein",
		"CHANGE_DLG_CHOOSE_HOST","Host-Code auswählen",
		"UDC_HOST2JIS","Host-Code zu JIS-Code zuordnen",
		"UDC_JIS2HOSTHAN","JIS-Code zu Host-Han-Code zuordnen",
		"UDC_SEARCH_PC","Lokalen Code suchen",
		"UDC_EXIT","Verlassen",
		"UDC_HELP_05","5. Wiederholen Sie die Schritte 2-4, bis Sie alle Änderungen ausgeführt haben, und speichern Sie die geänderte Zuordnung als .gtt-Datei, indem Sie im Menü \"Datei\" die Option \"Speichern\" auswählen.",
		"UDC_HELP_04","4. Der Dialog \"Bestätigung\" wird angezeigt.  Wenn die Angaben korrekt sind, klicken Sie auf \"OK\".  Andernfalls klicken Sie auf \"Abbrechen\".",
		"UDC_HELP_03","3. Verändern Sie die Zuordnung unter Verwendung der Schaltflächen zum Verschieben nach oben bzw. nach unten oder durch die Eingabe eines Codepunktes und anschließendes Klicken auf die Schaltfläche \"OK\".",
		"CHANGE_DLG_TITLE_HOST","Host-Code ändern",
		"NOTIFY_DLG_TITLE","Hinweis",
		"UDC_HELP_02","2. Wählen Sie den Zuordnungstyp aus dem Menü \"Festlegen\" aus und wählen Sie den zu ändernden Codepunkt aus.  Der Dialog 'Zuordnung' wird angezeigt.",
		"UDC_HELP_01","1. Wählen Sie die Host-Codepage aus und klicken Sie auf \"OK\".",
		"CHANGE_DLG_TITLE_JIS","JIS-Code ändern",
		"UDC_SET","Festlegen",
		"NOTIFY_DLG_MSG_FILESAVE","Soll die alte Datei gespeichert werden?",
	};
	/**
	 * Set only by the static block below and never reassigned afterwards.
	 */
	static private Object[][] resources;
	static
	{
		// Integer division gives the row count: 110 entries become 55 rows.
		int size=resourcesTemp.length/2;
		resources=new Object[size][];
		for (int i=0;i<size;i++) {
			// Column 0 of row i comes from index 2i and column 1 from index 2i+1. If a key or text
			// were removed without its partner, every later row would pair the wrong key with the
			// wrong text.
			resources[i]=new Object[2];
			resources[i][0]=resourcesTemp[i*2];
			resources[i][1]=resourcesTemp[i*2+1];
		}
	}
}

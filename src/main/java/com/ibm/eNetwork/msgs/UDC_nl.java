/*
 * Provides the Dutch texts of the user defined character mapping editor as a ListResourceBundle. A
 * flat array of alternating keys and texts is regrouped during class initialization into the
 * key/value rows that getContents returns, so the work happens once per class load rather than per
 * lookup. The keys match those of the neighbouring UDC_ bundles, and a key absent here would be
 * looked for along the bundle's parent chain.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle selects this class for locales whose language is nl, because of the
 * class name suffix.
 */
public class UDC_nl extends ListResourceBundle {

   /**
    * Hands back the static two-column table directly. The base class copies it into its own lookup
    * map the first time a key is requested, so later changes to the array would not be seen by
    * lookups.
    */
   public Object[][] getContents(){
      return resources;
   }

   // LOCALIZE THIS
   private static final Object[] resourcesTemp = {
      "DLG_BUTTON_YES",            "Ja",
      "CONFIRM_DLG_TITLE",         "Bevestiging",
      "UDC_MAP_TITLE",             "Editor voor door gebruiker gedefinieerde tekens",
      "CHANGE_DLG_CHOOSE_PC",      "Lokale code selecteren",
      "CHANGE_DLG_UP",             "Code uitbreiden",
      "UDC_HOSTHAN2JIS",           "Han-code op host omzetten naar JIS-code",
      "UDC_FILE",                  "Bestand",
      "UDC_SEARCH_HOST",           "Hostcode zoeken",
      "CHANGE_DLG_CHOOSE_RANGE",   "Reeks selecteren",
      "CHANGE_DLG_CHOOSE_JIS",     "JIS-code selecteren",
      "CONFIRM_DLG_MSG2_1",        "in",
      "DLG_BUTTON_CANCEL",         "Annuleren",
      "UDC_FILE_SAVE",             "Opslaan",
      "NOTIFY_DLG_MSG_FIND",       "Code is niet gevonden",
      "UDC_HELP",                  "Help",
      "CONFIRM_DLG_MSG1_1",        "in",
      "UDC_HOST2PC",               "Hostcode omzetten naar lokale code",
      "UDC_HOSTHAN2PC",            "Han-code op host omzetten naar lokale code",
      "UDC_FILE_OPEN",             "Openen",
      "UDC_SEARCH_HOSTHAN",        "Han-code op host zoeken",
      "UDC_FILE_NEW",              "Nieuw",
      "UDC_JIS2HOST",              "JIS-code omzetten naar hostcode",
      "NOTIFY_DLG_MSG",            "U hebt een onjuiste waarde opgegeven",
      "DLG_BUTTON_OK",             "OK",
      "DLG_BUTTON_DEFAULT",        "Standaard",
      "CHANGE_DLG_TITLE_SURFIX",   "toewijzing ",
      "CHANGE_DLG_TITLE_HOSTHAN",  "Han-code op host wijzigen",
      "CHANGE_DLG_TITLE_PC",       "Lokale code wijzigen",
      "CHANGE_DLG_DOWN",           "Code verminderen",
      "UDC_SEARCH",                "Zoeken",
      "UDC_PC2HOSTHAN",            "Lokale code omzetten naar Han-code op host",
      "UDC_HELP_HELP",             "Help bij UDC-editor",
      "CONFIRM_DLG_MSG2",          "En wijzigen",
      "CONFIRM_DLG_MSG1",          "Wijzigen",
      "UDC_PC2HOST",               "Lokale code omzetten naar hostcode",
      "UDC_FILE_SAVEAS",           "Opslaan als",
      "SELECT_CP_DLG_TITLE",       "Hostcodetabel selecteren",
      "UDC_SEARCH_JIS",            "JIS-code zoeken",
      "CHANGE_DLG_CHOOSE_HOSTHAN", "Han-code op host selecteren ",
      "DLG_BUTTON_NO",             "Nee",
      "CHANGE_DLG_CHOOSE_HOST",    "Hostcode selecteren",
      "UDC_HOST2JIS",              "Hostcode omzetten naar JIS-code",
      "UDC_JIS2HOSTHAN",           "JIS-code omzetten naar Han-code op host",
      "UDC_SEARCH_PC",             "Lokale code zoeken",
      "UDC_EXIT",                  "Afsluiten",
      "UDC_HELP_05",               "5. Herhaal stappen 2-4 totdat u klaar bent en sla de gewijzigde toewijzing op als GTT-bestand via het menu \"Bestand\" -> \"Opslaan\".",
      "UDC_HELP_04",               "4. Het bevestigingsvenster wordt afgebeeld. Kies \"OK\" als de instellingen juist zijn. Anders kiest u \"Annuleren\".",
      "UDC_HELP_03",               "3. Wijzig de toewijzing met behulp van de pijltjestoetsen of typ een codepunt en kies \"OK\".",
      "CHANGE_DLG_TITLE_HOST",     "Hostcode wijzigen",
      "NOTIFY_DLG_TITLE",          "Opmerking",
      "UDC_HELP_02",               "2. Selecteer het type omzetting uit het menu \"Instellen\" en kies een te wijzigen codepunt. Het venster Toewijzen wordt afgebeeld.",
      "UDC_HELP_01",               "1. Selecteer een hostcodetabel en kies \"OK\".",
      "CHANGE_DLG_TITLE_JIS",      "JIS-code wijzigen",
      "UDC_SET",                   "Instellen",
      "NOTIFY_DLG_MSG_FILESAVE",   "Wilt u het oude bestand opslaan?",
   };

   /**
    * Must follow resourcesTemp in the source because static initializers run top to bottom. Its
    * row count is half the flat length, 112 / 2 = 56, with any unpaired last element discarded.
    */
   private static Object[][] resources = new Object[resourcesTemp.length/2][];
   
   static{
      // Runs once, when the class is initialized, after both fields above have been set.
      for( int i = 0; i < resources.length; i++ ){
         resources[i] = new Object[2];
         // Row i maps to flat slots i*2 and i*2+1. For i = 55 those are 110 and 111, the last two
         // elements, so the loop never reads past the end.
         resources[i][0] = resourcesTemp[i*2];
         resources[i][1] = resourcesTemp[i*2+1];
      }
   }
}

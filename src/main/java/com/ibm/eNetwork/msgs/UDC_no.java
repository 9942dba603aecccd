/*
 * Supplies the texts for the user defined character mapping editor under the no locale suffix,
 * packaged as a ListResourceBundle. The keys and texts start as one flat list, and a static
 * initializer regroups them into rows of two that getContents exposes. Nothing in this class
 * changes the table afterwards.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle chooses this class by its _no suffix when the requested locale's
 * language is no.
 */
public class UDC_no extends ListResourceBundle {

   /**
    * No copy is made: every call returns the same static array, which ListResourceBundle reads
    * when it loads its lookup table.
    */
   public Object[][] getContents(){
      return resources;
   }

   // LOCALIZE THIS
   private static final Object[] resourcesTemp = {
      "DLG_BUTTON_YES",            "Yes",
      "CONFIRM_DLG_TITLE",         "Confirmation",
      "UDC_MAP_TITLE",             "User Defined Character Mapping Editor",
      "CHANGE_DLG_CHOOSE_PC",      "Select Local Code",
      "CHANGE_DLG_UP",             "Increase code",
      "UDC_HOSTHAN2JIS",           "Map Host Han Code to JIS Code",
      "UDC_FILE",                  "File",
      "UDC_SEARCH_HOST",           "Search Host Code",
      "CHANGE_DLG_CHOOSE_RANGE",   "Select Range",
      "CHANGE_DLG_CHOOSE_JIS",     "Select JIS Code",
      "CONFIRM_DLG_MSG2_1",        "to",
      "DLG_BUTTON_CANCEL",         "Cancel",
      "UDC_FILE_SAVE",             "Save",
      "NOTIFY_DLG_MSG_FIND",       "Can not find code",
      "UDC_HELP",                  "Help",
      "CONFIRM_DLG_MSG1_1",        "to",
      "UDC_HOST2PC",               "Map Host Code to Local Code",
      "UDC_HOSTHAN2PC",            "Map Host Han Code to Local Code",
      "UDC_FILE_OPEN",             "Open",
      "UDC_SEARCH_HOSTHAN",        "Search Host Han Code",
      "UDC_FILE_NEW",              "New",
      "UDC_JIS2HOST",              "Map JIS Code to Host Code",
      "NOTIFY_DLG_MSG",            "You assigned an invalid value",
      "DLG_BUTTON_OK",             "OK",
      "DLG_BUTTON_DEFAULT",        "Default",
      "CHANGE_DLG_TITLE_SURFIX",   "'s Mapping ",
      "CHANGE_DLG_TITLE_HOSTHAN",  "Change Host Han Code",
      "CHANGE_DLG_TITLE_PC",       "Change Local Code",
      "CHANGE_DLG_DOWN",           "Decrease code",
      "UDC_SEARCH",                "Search",
      "UDC_PC2HOSTHAN",            "Map Local Code to Host Han Code",
      "UDC_HELP_HELP",             "Help for User Defined Character Mapping Editor",
      "CONFIRM_DLG_MSG2",          "And change",
      "CONFIRM_DLG_MSG1",          "Change",
      "UDC_PC2HOST",               "Map Local Code to Host Code",
      "UDC_FILE_SAVEAS",           "Save as",
      "SELECT_CP_DLG_TITLE",       "Select Host Code Page",
      "UDC_SEARCH_JIS",            "Search JIS Code",
      "CHANGE_DLG_CHOOSE_HOSTHAN", "Select Host Han Code ",
      "DLG_BUTTON_NO",             "No",
      "CHANGE_DLG_CHOOSE_HOST",    "Select Host Code",
      "UDC_HOST2JIS",              "Map Host Code to JIS Code",
      "UDC_JIS2HOSTHAN",           "Map JIS Code to Host Han Code",
      "UDC_SEARCH_PC",             "Search Local Code",
      "UDC_EXIT",                  "Exit",
      "UDC_HELP_05",               "5. Repeat 2-4 until finished and save the changed mapping as a .gtt file from the \"File\" -> \"Save\" menu.",
      "UDC_HELP_04",               "4. The confirmation dialog is displayed.  If it is OK, press the \"OK\" button.  If not, press the \"Cancel\" button.",
      "UDC_HELP_03",               "3. Change the mapping either by using Up/Down buttons or typing a code point and press the \"OK\" button.",
      "CHANGE_DLG_TITLE_HOST",     "Change Host Code",
      "NOTIFY_DLG_TITLE",          "Notification",
      "UDC_HELP_02",               "2. Select the type of mapping from the \"Set\" menu and choice a code point to be changed.  Then the Mapping dialog appears.",
      "UDC_HELP_01",               "1. Select host code page and press the \"OK\" button.",
      "CHANGE_DLG_TITLE_JIS",      "Change JIS Code",
      "UDC_SET",                   "Set",
      "NOTIFY_DLG_MSG_FILESAVE",   "Do you want to save old file?",
   };

   /**
    * Relies on resourcesTemp already being initialized, which the textual order above guarantees.
    * It is sized as length/2, so 112 elements become 56 rows.
    */
   private static Object[][] resources = new Object[resourcesTemp.length/2][];
   
   static{
      // Iterates over rows, not over flat elements, which keeps i*2+1 inside the flat array.
      for( int i = 0; i < resources.length; i++ ){
         // Each row is a fresh two-element array: slot 0 holds the key that ListResourceBundle
         // looks up, and slot 1 holds the object returned for it.
         resources[i] = new Object[2];
         resources[i][0] = resourcesTemp[i*2];
         resources[i][1] = resourcesTemp[i*2+1];
      }
   }
}

/*
 * Supplies the base-locale texts for the cwb3uics key set as a fixed table of key and text pairs
 * read by ListResourceBundle through getContents. The first lookup on a bundle instance turns the
 * table into a map, and later getString calls answer from that map. The class holds no state
 * besides the table and imposes no call order. Java's field initialization completes the table
 * before any method can read it.
 */
package com.ibm.iaccess.mri.reused.bundles;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwb3uics;

import java.util.ListResourceBundle;

/**
 * English texts for the cwb3uics keys. This is the base bundle: ResourceBundle.getBundle finds it
 * for Locale.ROOT and falls back to it from every translation that lacks a key.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbmResource_cwb3uics extends ListResourceBundle
{
   /**
    * Column 0 is the key constant and column 1 its text. ListResourceBundle casts each key to
    * String and rejects a null key or null value with NullPointerException. Row order does not
    * affect lookup, and a repeated key keeps only the text of its last row. Several texts end in
    * spaces, such as "Language not found.  ", "Searching  " and the location and critical-error
    * messages. ResourceBundle returns values exactly as stored, so those spaces reach the caller
    * and must be kept if the text is edited. IC_FULL_NAME and IC_LONG_NAME hold the same text but
    * are separate keys, so changing one leaves the other unchanged. Key names are used as they
    * stand; a key's spelling and its text are tied only by this row, and lookups use the key
    * value, never the text. No text here contains a % sign or a placeholder, so String.format with
    * no arguments returns each one unchanged.
    */
   private final Object[][] m_contents =
   {
     {CwbMriKeys_cwb3uics.IC_SHORT_NAME, "InfoCenter"},
     {CwbMriKeys_cwb3uics.IC_SHORT_DESCRIPTION, "Technical Information for the System"},
     {CwbMriKeys_cwb3uics.ICM_CWB_LANGUAGE_NOT_FOUND, "Language not found.  "},
     {CwbMriKeys_cwb3uics.ICM_CWB_DEFAULT_LANGUAGE_USED, "The default language will be used."},
     {CwbMriKeys_cwb3uics.ICM_CWB_DLL_NOT_LOADED, "Unable to load the DLL."},
     {CwbMriKeys_cwb3uics.ICM_CWB_FUNCTION_NOT_SET, "Function not set."},
     {CwbMriKeys_cwb3uics.ICM_CWB_INVALID_PARAMETERS, "Input parameters not valid."},
     {CwbMriKeys_cwb3uics.ICM_CWB_VERSION_INVALID, "Version not valid"},
     {CwbMriKeys_cwb3uics.ICM_CWB_CONFIG_ERROR, "Configuration error."},
     {CwbMriKeys_cwb3uics.ICM_CWB_IC_NOT_FOUND, "The Information Center could not be found at this location. "},
     {CwbMriKeys_cwb3uics.ICM_CWB_CHANGE_LOCATION, "Please change the location or install the Information Center at this location."},
     {CwbMriKeys_cwb3uics.ICM_CWB_CRITICAL_ERROR, "A critical error has occurred.  The Information Center cannot continue.  "},
     {CwbMriKeys_cwb3uics.ICM_CWB_GENERAL_ERROR, "An error occurred during processing. Check the log for further details."},
     {CwbMriKeys_cwb3uics.ICI_CWB_STARTING, "Information Center starting."},
     {CwbMriKeys_cwb3uics.ICI_CWB_SEARCHING, "Searching  "},
     {CwbMriKeys_cwb3uics.ICM_CWB_FUNCTION_NOT_FOUND, "The function could not be found."},
     {CwbMriKeys_cwb3uics.IC_FULL_NAME, "Information Center"},
     {CwbMriKeys_cwb3uics.IC_LONG_NAME, "Information Center"},
     {CwbMriKeys_cwb3uics.IC_HT_INTERNET, "Internet Version"},
     {CwbMriKeys_cwb3uics.IC_HT_LOCAL, "Local Version"},
     {CwbMriKeys_cwb3uics.IC_BELGIAN_DUTCH, "Belgian Dutch"},
     {CwbMriKeys_cwb3uics.IC_BELGIAN_FRENCH, "Belgian French"},
     {CwbMriKeys_cwb3uics.IC_SIMPLIFIED_CHINESE, "Simplified Chinese"},
     {CwbMriKeys_cwb3uics.IC_TRADITIONAL_CHINESE, "Traditional Chinese"},
     {CwbMriKeys_cwb3uics.IC_DANISH, "Danish"},
     {CwbMriKeys_cwb3uics.IC_Dutch, "Dutch"},
     {CwbMriKeys_cwb3uics.IC_FRENCH, "French"},
     {CwbMriKeys_cwb3uics.IC_JAPANESE, "Japanese"},
     {CwbMriKeys_cwb3uics.IC_NORWEGIAN, "Norwegian"},
     {CwbMriKeys_cwb3uics.IC_ENGLISH, "English"},
     {CwbMriKeys_cwb3uics.IC_Spanish, "Spanish"},
     {CwbMriKeys_cwb3uics.IC_SWEDISH, "Swedish"},
     {CwbMriKeys_cwb3uics.IC_ME_006_FILE_NOT_LOADED, "Unable to load file"},
     {CwbMriKeys_cwb3uics.IC_ME_007_INVALID_DIRECTORY, "Directory not valid"},
     {CwbMriKeys_cwb3uics.IC_ME_008_FILE_NOT_FOUND, "File not found"},
     {CwbMriKeys_cwb3uics.IC_ME_009_SETUP_NOT_STARTED, "Unable to start setup"},
     {CwbMriKeys_cwb3uics.IC_JAVA_VERSION, "Java Version"},
     {CwbMriKeys_cwb3uics.IC_JAVASCRIPT_VERSION, "JavaScript Version"},
     {CwbMriKeys_cwb3uics.IC_JAVA_JAVASCRIPT_VERSION, "Java/JavaScript Version"},
     {CwbMriKeys_cwb3uics.IC_LOCAL_JAVA_VERSION, "Local Java Version"},
     {CwbMriKeys_cwb3uics.IC_LOCAL_NONJAVA_VERSION2, "Local Non-Java Version"},
     {CwbMriKeys_cwb3uics.IC_NONJAVA_VERSION, "Non-Java Version"},
     {CwbMriKeys_cwb3uics.IC_NON_JAVASCRIPT_VERSION, "Non-Java/JavaScript Version"},
     {CwbMriKeys_cwb3uics.IC_SLOVENE, "Slovene"},
     {CwbMriKeys_cwb3uics.IC_PORTUGUESE, "Portuguese"},
     {CwbMriKeys_cwb3uics.IC_FINNISH, "Finnish"},
     {CwbMriKeys_cwb3uics.IC_DUTCHMNCS, "Dutch MNCS"},
     {CwbMriKeys_cwb3uics.IC_CZECH, "Czech"},
     {CwbMriKeys_cwb3uics.IC_POLISH, "Polish"},
     {CwbMriKeys_cwb3uics.IC_KOREAN, "Korean"},
     {CwbMriKeys_cwb3uics.IC_ROMANIAN, "Romanian"},
     {CwbMriKeys_cwb3uics.IC_SLOVAKIAN, "Slovakian"},
     {CwbMriKeys_cwb3uics.IC_HEBREW, "Hebrew"},
     {CwbMriKeys_cwb3uics.IC_ARABIC, "Arabic"},
     {CwbMriKeys_cwb3uics.IC_URDU, "Urdu"},
     {CwbMriKeys_cwb3uics.IC_ALBANIAN, "Albanian"},
     {CwbMriKeys_cwb3uics.IC_FRENCHMNCS, "French MNCS"},
     {CwbMriKeys_cwb3uics.IC_ENGLISH_UPPER, "English Uppercase"},
     {CwbMriKeys_cwb3uics.IC_ESTONIAN, "Estonian"},
     {CwbMriKeys_cwb3uics.IC_RUSSIAN, "Russian"},
     {CwbMriKeys_cwb3uics.IC_GREEK, "Greek"},
     {CwbMriKeys_cwb3uics.IC_HUNGARIAN, "Hungarian"},
     {CwbMriKeys_cwb3uics.IC_ICELANDIC, "Icelandic"},
     {CwbMriKeys_cwb3uics.IC_LOATIAN, "Laotian"},
     {CwbMriKeys_cwb3uics.IC_LATVIAN, "Latvian"},
     {CwbMriKeys_cwb3uics.IC_LITHUANIAN, "Lithuanian"},
     {CwbMriKeys_cwb3uics.IC_MACEDONIAN, "Macedonian"},
     {CwbMriKeys_cwb3uics.IC_PORTUGUESEMNCS, "Portuguese MNCS"},
     {CwbMriKeys_cwb3uics.IC_THAI, "Thai"},
     {CwbMriKeys_cwb3uics.IC_TURKISH, "Turkish"},
     {CwbMriKeys_cwb3uics.IC_VIETNAMESE, "Vietnamese"},
     {CwbMriKeys_cwb3uics.IC_UKRANIAN, "Ukrainian"},
     {CwbMriKeys_cwb3uics.ICM_CWB_BROWSER_NOT_LAUNCHED, "A browser could not be launched."},
     {CwbMriKeys_cwb3uics.ICM_CWB_JRE_NOT_STARTED, "Unable to set the Java Runtime Environment."},
     {CwbMriKeys_cwb3uics.ICM_CWB_DEFAULT_BROWSER_NOT_FOUND, "A default browser could not be found."},
     {CwbMriKeys_cwb3uics.ICM_CWB_JHELP_NOT_STARTED, "Unable to start jHelp."},
     {CwbMriKeys_cwb3uics.ICM_CWB_FILE_NOT_FOUND, "File not found."},
     {CwbMriKeys_cwb3uics.ICM_CWB_PATH_NOT_FOUND, "Path not found."},
     {CwbMriKeys_cwb3uics.IC_ADD_REMOVE, "Add/Remove"},
     {CwbMriKeys_cwb3uics.IC_ADD_REMOVE_COL, "Add/Remove Collections"},
     {CwbMriKeys_cwb3uics.IC_TASKS, "Information Center Tasks"},
     {CwbMriKeys_cwb3uics.IC_UPDATE, "Update"},
     {CwbMriKeys_cwb3uics.IC_UPDATE_COL, "Update Collections"},
     {CwbMriKeys_cwb3uics.IC_HELP_RELATED, "Help for Related Tasks"},
     {CwbMriKeys_cwb3uics.IC_NOT_INSTALLED_400, "The Information Center is not installed on this system."},
     {CwbMriKeys_cwb3uics.IC_NOT_INSTALLED_PC, "The Information Center is not installed on this PC."},
     {CwbMriKeys_cwb3uics.IC_INSERT_CD, "Please insert the Information Center CD into the CD-ROM drive."},
     {CwbMriKeys_cwb3uics.IC_NOT_INSTALLED, "The Information Center is not installed."},
     {CwbMriKeys_cwb3uics.IC_PLEASE_INSTALL, "Please install the Information Center and then try this command again."},
     {CwbMriKeys_cwb3uics.IC_CONFIG_SEARCH, "Configure Search"},
     {CwbMriKeys_cwb3uics.IC_BUILD_SEARCH, "Build Search Indexes"},
     {CwbMriKeys_cwb3uics.IC_ITALIAN, "Italian"},
     {CwbMriKeys_cwb3uics.IC_ITALIANMNCS, "Italian MNCS"},
     {CwbMriKeys_cwb3uics.IC_ISERIES_SELECTED, "A system has not been selected."},
     {CwbMriKeys_cwb3uics.IC_PLEASE_SELECT, "Please select the system on which you want to run this function."},
   };

   /**
    * ListResourceBundle calls this when it first needs the lookup map for an instance and reads
    * the pairs in row order, later rows overwriting earlier ones with the same key. Because
    * ResourceBundle.getBundle caches instances, the array is normally read once per cached bundle
    * rather than on every getString.
    */
   @Override
   public Object[][] getContents()
   {
      // Returns the field itself instead of a copy. A caller that writes into the array changes
      // what later getContents calls see, but not the map that getString already uses.
      return m_contents;
   }
}

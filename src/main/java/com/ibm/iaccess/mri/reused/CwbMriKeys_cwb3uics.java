/*
 * Fills 95 key constants with values from AcsMriHelper.generateKey during class initialization, in
 * the order they are declared. After the last field is assigned, the static block registers
 * CwbmResource_cwb3uics by its fully qualified class name. Reading any key or calling
 * registerBundle from elsewhere starts the sequence. The JVM makes sure it runs once, even when
 * several threads arrive together. No mutable state exists here, and the values never change after
 * initialization.
 */
package com.ibm.iaccess.mri.reused;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.mri.AcsMriHelper;
import com.ibm.iaccess.mri.reused.bundles.CwbmResource_cwb3uics;

//
// Key Class: CwbMriKeys_cwb3uics
//
@Copyright("Licensed Materials - Property of IBM\n" +
           "5733-XJ1\n" +
           "(C) Copyright IBM Corp. 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CwbMriKeys_cwb3uics
{
    /**
     * Call 1 of 95. No argument is passed, so the field a result lands in depends only on its
     * position in this list.
     */
    public static final String IC_SHORT_NAME = AcsMriHelper.generateKey();
    public static final String IC_SHORT_DESCRIPTION = AcsMriHelper.generateKey();
    public static final String ICM_CWB_LANGUAGE_NOT_FOUND = AcsMriHelper.generateKey();
    public static final String ICM_CWB_DEFAULT_LANGUAGE_USED = AcsMriHelper.generateKey();
    public static final String ICM_CWB_DLL_NOT_LOADED = AcsMriHelper.generateKey();
    public static final String ICM_CWB_FUNCTION_NOT_SET = AcsMriHelper.generateKey();
    public static final String ICM_CWB_INVALID_PARAMETERS = AcsMriHelper.generateKey();
    public static final String ICM_CWB_VERSION_INVALID = AcsMriHelper.generateKey();
    public static final String ICM_CWB_CONFIG_ERROR = AcsMriHelper.generateKey();
    public static final String ICM_CWB_IC_NOT_FOUND = AcsMriHelper.generateKey();
    public static final String ICM_CWB_CHANGE_LOCATION = AcsMriHelper.generateKey();
    public static final String ICM_CWB_CRITICAL_ERROR = AcsMriHelper.generateKey();
    public static final String ICM_CWB_GENERAL_ERROR = AcsMriHelper.generateKey();
    public static final String ICI_CWB_STARTING = AcsMriHelper.generateKey();
    public static final String ICI_CWB_SEARCHING = AcsMriHelper.generateKey();
    public static final String ICM_CWB_FUNCTION_NOT_FOUND = AcsMriHelper.generateKey();
    public static final String IC_FULL_NAME = AcsMriHelper.generateKey();
    public static final String IC_LONG_NAME = AcsMriHelper.generateKey();
    public static final String IC_HT_INTERNET = AcsMriHelper.generateKey();
    public static final String IC_HT_LOCAL = AcsMriHelper.generateKey();
    public static final String IC_BELGIAN_DUTCH = AcsMriHelper.generateKey();
    public static final String IC_BELGIAN_FRENCH = AcsMriHelper.generateKey();
    public static final String IC_SIMPLIFIED_CHINESE = AcsMriHelper.generateKey();
    public static final String IC_TRADITIONAL_CHINESE = AcsMriHelper.generateKey();
    public static final String IC_DANISH = AcsMriHelper.generateKey();
    /**
     * IC_Dutch and IC_Spanish use mixed case, unlike the fields around them. Callers refer to them
     * by exactly these identifiers, and renaming them breaks those callers at compile time.
     */
    public static final String IC_Dutch = AcsMriHelper.generateKey();
    public static final String IC_FRENCH = AcsMriHelper.generateKey();
    public static final String IC_JAPANESE = AcsMriHelper.generateKey();
    public static final String IC_NORWEGIAN = AcsMriHelper.generateKey();
    public static final String IC_ENGLISH = AcsMriHelper.generateKey();
    public static final String IC_Spanish = AcsMriHelper.generateKey();
    public static final String IC_SWEDISH = AcsMriHelper.generateKey();
    public static final String IC_ME_006_FILE_NOT_LOADED = AcsMriHelper.generateKey();
    public static final String IC_ME_007_INVALID_DIRECTORY = AcsMriHelper.generateKey();
    public static final String IC_ME_008_FILE_NOT_FOUND = AcsMriHelper.generateKey();
    public static final String IC_ME_009_SETUP_NOT_STARTED = AcsMriHelper.generateKey();
    /**
     * Since generateKey runs at class initialization rather than at compile time, these names
     * cannot serve as switch case labels or annotation values. They are ordinary final references
     * read at run time.
     */
    public static final String IC_JAVA_VERSION = AcsMriHelper.generateKey();
    public static final String IC_JAVASCRIPT_VERSION = AcsMriHelper.generateKey();
    public static final String IC_JAVA_JAVASCRIPT_VERSION = AcsMriHelper.generateKey();
    public static final String IC_LOCAL_JAVA_VERSION = AcsMriHelper.generateKey();
    public static final String IC_LOCAL_NONJAVA_VERSION2 = AcsMriHelper.generateKey();
    public static final String IC_NONJAVA_VERSION = AcsMriHelper.generateKey();
    public static final String IC_NON_JAVASCRIPT_VERSION = AcsMriHelper.generateKey();
    public static final String IC_SLOVENE = AcsMriHelper.generateKey();
    public static final String IC_PORTUGUESE = AcsMriHelper.generateKey();
    public static final String IC_FINNISH = AcsMriHelper.generateKey();
    public static final String IC_DUTCHMNCS = AcsMriHelper.generateKey();
    public static final String IC_CZECH = AcsMriHelper.generateKey();
    public static final String IC_POLISH = AcsMriHelper.generateKey();
    public static final String IC_KOREAN = AcsMriHelper.generateKey();
    public static final String IC_ROMANIAN = AcsMriHelper.generateKey();
    public static final String IC_SLOVAKIAN = AcsMriHelper.generateKey();
    public static final String IC_HEBREW = AcsMriHelper.generateKey();
    public static final String IC_ARABIC = AcsMriHelper.generateKey();
    public static final String IC_URDU = AcsMriHelper.generateKey();
    public static final String IC_ALBANIAN = AcsMriHelper.generateKey();
    public static final String IC_FRENCHMNCS = AcsMriHelper.generateKey();
    /**
     * Adding a field above this line pushes every later key one call further along. For example,
     * IC_ENGLISH_UPPER is call 58 now and would become call 59.
     */
    public static final String IC_ENGLISH_UPPER = AcsMriHelper.generateKey();
    public static final String IC_ESTONIAN = AcsMriHelper.generateKey();
    public static final String IC_RUSSIAN = AcsMriHelper.generateKey();
    public static final String IC_GREEK = AcsMriHelper.generateKey();
    public static final String IC_HUNGARIAN = AcsMriHelper.generateKey();
    public static final String IC_ICELANDIC = AcsMriHelper.generateKey();
    public static final String IC_LOATIAN = AcsMriHelper.generateKey();
    public static final String IC_LATVIAN = AcsMriHelper.generateKey();
    public static final String IC_LITHUANIAN = AcsMriHelper.generateKey();
    public static final String IC_MACEDONIAN = AcsMriHelper.generateKey();
    public static final String IC_PORTUGUESEMNCS = AcsMriHelper.generateKey();
    public static final String IC_THAI = AcsMriHelper.generateKey();
    public static final String IC_TURKISH = AcsMriHelper.generateKey();
    public static final String IC_VIETNAMESE = AcsMriHelper.generateKey();
    /**
     * A failure in any generateKey call surfaces to the first user of the class as
     * ExceptionInInitializerError, and later uses get NoClassDefFoundError. Fields after the
     * failing one are never assigned.
     */
    public static final String IC_UKRANIAN = AcsMriHelper.generateKey();
    public static final String ICM_CWB_BROWSER_NOT_LAUNCHED = AcsMriHelper.generateKey();
    public static final String ICM_CWB_JRE_NOT_STARTED = AcsMriHelper.generateKey();
    public static final String ICM_CWB_DEFAULT_BROWSER_NOT_FOUND = AcsMriHelper.generateKey();
    public static final String ICM_CWB_JHELP_NOT_STARTED = AcsMriHelper.generateKey();
    public static final String ICM_CWB_FILE_NOT_FOUND = AcsMriHelper.generateKey();
    public static final String ICM_CWB_PATH_NOT_FOUND = AcsMriHelper.generateKey();
    public static final String IC_ADD_REMOVE = AcsMriHelper.generateKey();
    public static final String IC_ADD_REMOVE_COL = AcsMriHelper.generateKey();
    public static final String IC_TASKS = AcsMriHelper.generateKey();
    public static final String IC_UPDATE = AcsMriHelper.generateKey();
    public static final String IC_UPDATE_COL = AcsMriHelper.generateKey();
    public static final String IC_HELP_RELATED = AcsMriHelper.generateKey();
    public static final String IC_NOT_INSTALLED_400 = AcsMriHelper.generateKey();
    public static final String IC_NOT_INSTALLED_PC = AcsMriHelper.generateKey();
    public static final String IC_INSERT_CD = AcsMriHelper.generateKey();
    public static final String IC_NOT_INSTALLED = AcsMriHelper.generateKey();
    public static final String IC_PLEASE_INSTALL = AcsMriHelper.generateKey();
    public static final String IC_CONFIG_SEARCH = AcsMriHelper.generateKey();
    public static final String IC_BUILD_SEARCH = AcsMriHelper.generateKey();
    public static final String IC_ITALIAN = AcsMriHelper.generateKey();
    public static final String IC_ITALIANMNCS = AcsMriHelper.generateKey();
    public static final String IC_ISERIES_SELECTED = AcsMriHelper.generateKey();
    /**
     * Last field, call 95. It is assigned before the static block, so registration always sees
     * every key above set.
     */
    public static final String IC_PLEASE_SELECT = AcsMriHelper.generateKey();

    // Registration runs after all keys above have been generated
    static {registerBundle();}

    /**
     * Public so callers can force setup explicitly. If the class has not initialized yet, such a
     * call runs the static block first. The bundle name then reaches AcsMriHelper twice in a row,
     * and once more on each later call.
     */
    public static void registerBundle()
    {
        // The class literal ties this line to the imported bundle class at compile time. It passes
        // only the name and does not initialize that class.
        AcsMriHelper.registerBundle(CwbmResource_cwb3uics.class.getName());
    }
}

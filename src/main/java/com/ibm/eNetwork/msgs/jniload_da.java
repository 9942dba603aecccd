/*
 * Supplies Danish messages for the errors seen while loading JNI groups, DLLs, class objects and
 * files, with %1 and %2 left as placeholders. A static block regroups the flat list into the pair
 * array that getContents hands to ListResourceBundle.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class jniload_da extends ListResourceBundle
{
public Object[][] getContents(){ return resources; }
/**
 * The keys must match those in the other jniload bundles exactly, because lookup is by exact key
 * string.
 */
private static final Object[] resourcesTemp = {
/* JNI_OS_INVALID_ERROR */ "JNI_OS_INVALID_ERROR", "JNI-gruppen kan ikke indl" + '\u00E6' + "ses p" + '\u00E5' + " styresystemet %1.",
/* JNI_FILE_INTEGRITY_ERROR */ "JNI_FILE_INTEGRITY_ERROR", "Overskridelse af filintegritet for %1.",
/* JNI_FILE_DOWNLOAD_ERROR */ "JNI_FILE_DOWNLOAD_ERROR", "Kan ikke overf" + '\u00F8' + "re filen %1 fra %2.",
/* JNI_DLL_LOAD_ERROR */ "JNI_DLL_LOAD_ERROR", "Kan ikke indl" + '\u00E6' + "se DLL'en %1.",
/* JNI_CLASS_CREATION_ERROR */ "JNI_CLASS_CREATION_ERROR", "Klasseobjekt kan ikke oprettes for %1.",
/* JNI_GROUP_INVALID_ERROR */ "JNI_GROUP_INVALID_ERROR", "JNI-gruppen %1 findes ikke.",
/* JNI_FILE_WRITE_ERROR */ "JNI_FILE_WRITE_ERROR", "Kan ikke skrive til filen %1.",
/* JNI_FILE_NOT_FOUND_ERROR */ "JNI_FILE_NOT_FOUND_ERROR", "Kan ikke finde filen %1."
};
private static Object[][] resources;
static {
resources = new Object[resourcesTemp.length/2][];
// For i = 7, the last row takes elements 14 and 15, the final key and its text.
for (int i=0 ; i<resources.length ; i++) {
resources[i] = new Object[2];
resources[i][0] = resourcesTemp[i*2];
resources[i][1] = resourcesTemp[i*2+1];
}
}
}

/*
 * Gives Czech messages for errors seen while loading JNI groups, native DLLs, class objects and
 * files. Keys map to texts with %1 and %2 placeholders, and the flat list is grouped into pairs
 * once, at class initialization, for ListResourceBundle to serve.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class jniload_cs extends ListResourceBundle
{
public Object[][] getContents(){ return resources; }
private static final Object[] resourcesTemp = {
/* JNI_OS_INVALID_ERROR */ "JNI_OS_INVALID_ERROR", "Skupinu JNI nelze na" + '\u010D' + '\u00ED' + "st do opera" + '\u010D' + "n" + '\u00ED' + "ho syst" + '\u00E9' + "mu %1.",
/* JNI_FILE_INTEGRITY_ERROR */ "JNI_FILE_INTEGRITY_ERROR", "Naru" + '\u0161' + "en" + '\u00ED' + " integrity souboru %1.",
/* JNI_FILE_DOWNLOAD_ERROR */ "JNI_FILE_DOWNLOAD_ERROR", "Nelze na" + '\u010D' + "" + '\u00ED' + "st soubor %1 z %2.",
/* JNI_DLL_LOAD_ERROR */ "JNI_DLL_LOAD_ERROR", "Nelze na" + '\u010D' + "" + '\u00ED' + "st knihovnu DLL %1.",
/* JNI_CLASS_CREATION_ERROR */ "JNI_CLASS_CREATION_ERROR", "Nepoda" + '\u0159' + "ilo se vytvo" + '\u0159' + "it objekt t" + '\u0159' + "" + '\u00ED' + "dy %1.",
/* JNI_GROUP_INVALID_ERROR */ "JNI_GROUP_INVALID_ERROR", "Skupina JNI %1 neexistuje.",
/* JNI_FILE_WRITE_ERROR */ "JNI_FILE_WRITE_ERROR", "Nelze zapisovat do souboru %1.",
/* JNI_FILE_NOT_FOUND_ERROR */ "JNI_FILE_NOT_FOUND_ERROR", "Nelze naj" + '\u00ED' + "t soubor %1."
};
private static Object[][] resources;
static {
// Sizing from resourcesTemp.length keeps the row count in step with the list: eight key/value
// pairs give eight rows.
resources = new Object[resourcesTemp.length/2][];
for (int i=0 ; i<resources.length ; i++) {
resources[i] = new Object[2];
resources[i][0] = resourcesTemp[i*2];
resources[i][1] = resourcesTemp[i*2+1];
}
}
}

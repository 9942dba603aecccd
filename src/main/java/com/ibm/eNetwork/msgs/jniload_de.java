/*
 * Provides German messages for the errors seen while loading JNI groups, DLLs, class objects and
 * files, in a ListResourceBundle. The key/value list is folded into rows once, at class
 * initialization, and each later getContents call returns those same rows.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class jniload_de extends ListResourceBundle
{
public Object[][] getContents(){ return resources; }
private static final Object[] resourcesTemp = {
/* JNI_OS_INVALID_ERROR */ "JNI_OS_INVALID_ERROR", "JNI-Gruppe konnte auf Betriebssystem %1 nicht geladen werden.",
/* JNI_FILE_INTEGRITY_ERROR */ "JNI_FILE_INTEGRITY_ERROR", "Dateiintegrit" + '\u00E4' + "tsverletzung f" + '\u00FC' + "r %1.",
/* JNI_FILE_DOWNLOAD_ERROR */ "JNI_FILE_DOWNLOAD_ERROR", "Datei %1 kann nicht von %2 heruntergeladen werden.",
/* JNI_DLL_LOAD_ERROR */ "JNI_DLL_LOAD_ERROR", "DLL %1 kann nicht geladen werden.",
/* JNI_CLASS_CREATION_ERROR */ "JNI_CLASS_CREATION_ERROR", "Klassenobjekt f" + '\u00FC' + "r %1 konnte nicht erstellt werden.",
/* JNI_GROUP_INVALID_ERROR */ "JNI_GROUP_INVALID_ERROR", "JNI-Gruppe %1 nicht vorhanden.",
/* JNI_FILE_WRITE_ERROR */ "JNI_FILE_WRITE_ERROR", "Fehler beim Schreiben in Datei %1.",
/* JNI_FILE_NOT_FOUND_ERROR */ "JNI_FILE_NOT_FOUND_ERROR", "Datei %1 wurde nicht gefunden."
};
private static Object[][] resources;
static {
resources = new Object[resourcesTemp.length/2][];
// The loop runs once per pair; leaving out the *2 would read keys and values out of step.
for (int i=0 ; i<resources.length ; i++) {
resources[i] = new Object[2];
resources[i][0] = resourcesTemp[i*2];
resources[i][1] = resourcesTemp[i*2+1];
}
}
}

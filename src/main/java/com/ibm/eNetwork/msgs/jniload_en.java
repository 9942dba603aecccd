/*
 * Provides English messages for the errors seen while loading JNI groups, DLLs, class objects and
 * files, with %1 and %2 as placeholders. The key/value list becomes a pair array at class
 * initialization, and ListResourceBundle reads it through getContents.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class jniload_en extends ListResourceBundle
{
public Object[][] getContents(){ return resources; }
private static final Object[] resourcesTemp = {
/* JNI_OS_INVALID_ERROR */ "JNI_OS_INVALID_ERROR", "JNI group cannot be loaded on operating system %1.",
/* JNI_FILE_INTEGRITY_ERROR */ "JNI_FILE_INTEGRITY_ERROR", "File integrity violation for %1.",
/* JNI_FILE_DOWNLOAD_ERROR */ "JNI_FILE_DOWNLOAD_ERROR", "Unable to download file %1 from %2.",
/* JNI_DLL_LOAD_ERROR */ "JNI_DLL_LOAD_ERROR", "Unable to load DLL %1.",
/* JNI_CLASS_CREATION_ERROR */ "JNI_CLASS_CREATION_ERROR", "Class object could not be created for %1.",
/* JNI_GROUP_INVALID_ERROR */ "JNI_GROUP_INVALID_ERROR", "JNI group %1 does not exist.",
/* JNI_FILE_WRITE_ERROR */ "JNI_FILE_WRITE_ERROR", "Unable to write to file %1.",
/* JNI_FILE_NOT_FOUND_ERROR */ "JNI_FILE_NOT_FOUND_ERROR", "Unable to find file %1."
};
private static Object[][] resources;
static {
// The rows are built once per class load, and every instance of this bundle shares them.
resources = new Object[resourcesTemp.length/2][];
for (int i=0 ; i<resources.length ; i++) {
resources[i] = new Object[2];
resources[i][0] = resourcesTemp[i*2];
resources[i][1] = resourcesTemp[i*2+1];
}
}
}

/*
 * Holds the messages for the errors seen while loading JNI groups, DLLs, class objects and files,
 * for the el locale, with every non-ASCII character written as a Unicode escape. The messages keep
 * %1 and %2 as placeholders. The static block pairs the flat list into rows, which
 * ListResourceBundle reads through getContents.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class jniload_el extends ListResourceBundle
{
public Object[][] getContents(){ return resources; }
/**
 * Unicode escapes are translated before the source is split into tokens, so this file stays ASCII
 * while the strings hold non-ASCII characters. For the same reason, an escape for a quote or line
 * break would end the literal early; such characters need \" or \n instead.
 */
private static final Object[] resourcesTemp = {
/* JNI_OS_INVALID_ERROR */ "JNI_OS_INVALID_ERROR", "\u0397 \u03bf\u03bc\u03ac\u03b4\u03b1 JNI \u03b4\u03b5\u03bd \u03bc\u03c0\u03bf\u03c1\u03b5\u03af \u03bd\u03b1 \u03c6\u03bf\u03c1\u03c4\u03c9\u03b8\u03b5\u03af \u03c3\u03c4\u03bf \u03bb\u03b5\u03b9\u03c4\u03bf\u03c5\u03c1\u03b3\u03b9\u03ba\u03cc \u03c3\u03cd\u03c3\u03c4\u03b7\u03bc\u03b1 %1.",
/* JNI_FILE_INTEGRITY_ERROR */ "JNI_FILE_INTEGRITY_ERROR", "\u03a0\u03b1\u03c1\u03b1\u03b2\u03af\u03b1\u03c3\u03b7 \u03b1\u03ba\u03b5\u03c1\u03b1\u03b9\u03cc\u03c4\u03b7\u03c4\u03b1\u03c2 \u03b1\u03c1\u03c7\u03b5\u03af\u03bf\u03c5 \u03b3\u03b9\u03b1 \u03c4\u03bf %1.",
/* JNI_FILE_DOWNLOAD_ERROR */ "JNI_FILE_DOWNLOAD_ERROR", "\u0394\u03b5\u03bd \u03b5\u03af\u03bd\u03b1\u03b9 \u03b4\u03c5\u03bd\u03b1\u03c4\u03ae \u03b7 \u03bc\u03b5\u03c4\u03b1\u03c6\u03cc\u03c1\u03c4\u03c9\u03c3\u03b7 \u03c4\u03bf\u03c5 \u03b1\u03c1\u03c7\u03b5\u03af\u03bf\u03c5 %1 \u03b1\u03c0\u03cc \u03c4\u03bf %2.",
/* JNI_DLL_LOAD_ERROR */ "JNI_DLL_LOAD_ERROR", "\u0394\u03b5\u03bd \u03b5\u03af\u03bd\u03b1\u03b9 \u03b4\u03c5\u03bd\u03b1\u03c4\u03ae \u03b7 \u03c6\u03cc\u03c1\u03c4\u03c9\u03c3\u03b7 \u03c4\u03bf\u03c5 \u03b1\u03c1\u03c7\u03b5\u03af\u03bf\u03c5 DLL %1.",
/* JNI_CLASS_CREATION_ERROR */ "JNI_CLASS_CREATION_ERROR", "\u0394\u03b5\u03bd \u03b5\u03af\u03bd\u03b1\u03b9 \u03b4\u03c5\u03bd\u03b1\u03c4\u03ae \u03b7 \u03b4\u03b7\u03bc\u03b9\u03bf\u03c5\u03c1\u03b3\u03af\u03b1 \u03b1\u03bd\u03c4\u03b9\u03ba\u03b5\u03b9\u03bc\u03ad\u03bd\u03bf\u03c5 \u03ba\u03bb\u03ac\u03c3\u03b7\u03c2 \u03b3\u03b9\u03b1 \u03c4\u03bf %1.",
/* JNI_GROUP_INVALID_ERROR */ "JNI_GROUP_INVALID_ERROR", "\u0397 \u03bf\u03bc\u03ac\u03b4\u03b1 JNI %1 \u03b4\u03b5\u03bd \u03c5\u03c0\u03ac\u03c1\u03c7\u03b5\u03b9.",
/* JNI_FILE_WRITE_ERROR */ "JNI_FILE_WRITE_ERROR", "\u0394\u03b5\u03bd \u03b5\u03af\u03bd\u03b1\u03b9 \u03b4\u03c5\u03bd\u03b1\u03c4\u03ae \u03b7 \u03b5\u03b3\u03b3\u03c1\u03b1\u03c6\u03ae \u03c3\u03c4\u03bf \u03b1\u03c1\u03c7\u03b5\u03af\u03bf %1.",
/* JNI_FILE_NOT_FOUND_ERROR */ "JNI_FILE_NOT_FOUND_ERROR", "\u0394\u03b5\u03bd \u03bc\u03c0\u03bf\u03c1\u03b5\u03af \u03bd\u03b1 \u03b5\u03bd\u03c4\u03bf\u03c0\u03b9\u03c3\u03c4\u03b5\u03af \u03c4\u03bf \u03b1\u03c1\u03c7\u03b5\u03af\u03bf %1."
};
private static Object[][] resources;
static {
// The pair layout is the same as in the other bundles, so the escaped values need no special
// handling at run time.
resources = new Object[resourcesTemp.length/2][];
for (int i=0 ; i<resources.length ; i++) {
resources[i] = new Object[2];
resources[i][0] = resourcesTemp[i*2];
resources[i][1] = resourcesTemp[i*2+1];
}
}
}

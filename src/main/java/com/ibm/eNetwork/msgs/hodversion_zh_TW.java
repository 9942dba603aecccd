/*
 * Holds Traditional Chinese text for the about dialog, in the same eight-key layout as the
 * Simplified Chinese bundle. ResourceBundle.getBundle selects this class before hodversion_zh for
 * the zh_TW locale, and each key present here is served from this class.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class hodversion_zh_TW extends ListResourceBundle
{
public Object[][] getContents(){ return resources; }
private static final Object[] resourcesTemp = {
/* HODV_ABOUT_HOD */ "HODV_ABOUT_HOD", "關於 Host On-Demand",
/* HODV_COPYRIGHT_LN5 */ "HODV_COPYRIGHT_LN5", "by GSA ADP Schedule Contract with IBM Corp.",
/* HODV_COPYRIGHT_LN4 */ "HODV_COPYRIGHT_LN4", "Use, duplication, or disclosure restricted",
/* HODV_COPYRIGHT_LN2SC */ "HODV_COPYRIGHT_LN2SC", "(c) ResQ!Net.com, Inc. 1996, 1999.",
/* HODV_COPYRIGHT_LN3 */ "HODV_COPYRIGHT_LN3", "US Government Users Restricted Rights -",
/* HODV_COPYRIGHT_LN2 */ "HODV_COPYRIGHT_LN2", "\u00A9 Copyright IBM Corp. 1997, 2009.  All rights reserved. ",
/* HODV_COPYRIGHT_LN1 */ "HODV_COPYRIGHT_LN1", "Licensed Materials - Property of IBM",
/* HODV_OK */ "HODV_OK", "確定"
};
/**
 * Assigned only in the static block below; getContents returns this reference directly, so the
 * rows are shared across every instance of the bundle.
 */
private static Object[][] resources;
static {
resources = new Object[resourcesTemp.length/2][];
for (int i=0 ; i<resources.length ; i++) {
resources[i] = new Object[2];
resources[i][0] = resourcesTemp[i*2];
resources[i][1] = resourcesTemp[i*2+1];
}
}
}

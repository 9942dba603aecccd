package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

/**
 * Swedish bundle; apart from the title, the text stays in English.
 */
public class hodversion_sv extends ListResourceBundle
{
public Object[][] getContents(){ return resources; }
/**
 * Key and text alternate; an odd count silently drops the final key.
 */
private static final Object[] resourcesTemp = {
/* HODV_ABOUT_HOD */ "HODV_ABOUT_HOD", "Om Host On-Demand",
/* HODV_COPYRIGHT_LN5 */ "HODV_COPYRIGHT_LN5", "by GSA ADP Schedule Contract with IBM Corp.",
/* HODV_COPYRIGHT_LN4 */ "HODV_COPYRIGHT_LN4", "Use, duplication, or disclosure restricted",
/* HODV_COPYRIGHT_LN2SC */ "HODV_COPYRIGHT_LN2SC", "(c) ResQ!Net.com, Inc. 1996, 1999.",
/* HODV_COPYRIGHT_LN3 */ "HODV_COPYRIGHT_LN3", "US Government Users Restricted Rights -",
/* HODV_COPYRIGHT_LN2 */ "HODV_COPYRIGHT_LN2", "(c) Copyright IBM Corp. 1997, 2009. ",
/* HODV_COPYRIGHT_LN1 */ "HODV_COPYRIGHT_LN1", "Licensed Materials - Property of IBM",
/* HODV_OK */ "HODV_OK", "OK"
};
private static Object[][] resources;
static {
// Half the flat array length gives the pair count, 16 / 2 = 8.
resources = new Object[resourcesTemp.length/2][];
for (int i=0 ; i<resources.length ; i++) {
resources[i] = new Object[2];
// Even index is key, odd index is text; keep that order when adding entries.
resources[i][0] = resourcesTemp[i*2];
resources[i][1] = resourcesTemp[i*2+1];
}
}
}

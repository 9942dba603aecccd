package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class hodversion_ru extends ListResourceBundle
{
public Object[][] getContents(){ return resources; }
/**
 * The Cyrillic values are written as literal characters, not escapes, so the compiler must read
 * this source in a matching encoding or the strings come out wrong.
 */
private static final Object[] resourcesTemp = {
/* HODV_ABOUT_HOD */ "HODV_ABOUT_HOD", "О программе Host On-Demand",
/* HODV_COPYRIGHT_LN5 */ "HODV_COPYRIGHT_LN5", "by GSA ADP Schedule Contract with IBM Corp.",
/* HODV_COPYRIGHT_LN4 */ "HODV_COPYRIGHT_LN4", "Use, duplication, or disclosure restricted",
/* HODV_COPYRIGHT_LN2SC */ "HODV_COPYRIGHT_LN2SC", "(c) ResQ!Net.com, Inc. 1996, 1999.",
/* HODV_COPYRIGHT_LN3 */ "HODV_COPYRIGHT_LN3", "US Government Users Restricted Rights -",
/* HODV_COPYRIGHT_LN2 */ "HODV_COPYRIGHT_LN2", "(c) Copyright IBM Corp. 1997, 2009.  Все права защищены.",
/* HODV_COPYRIGHT_LN1 */ "HODV_COPYRIGHT_LN1", "Лицензированные материалы - собственность IBM",
/* HODV_OK */ "HODV_OK", "OK"
};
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

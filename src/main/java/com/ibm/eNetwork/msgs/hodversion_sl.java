package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class hodversion_sl extends ListResourceBundle
{
public Object[][] getContents(){ return resources; }
private static final Object[] resourcesTemp = {
/* HODV_ABOUT_HOD */ "HODV_ABOUT_HOD", "O programu Host On-Demand",
/* HODV_COPYRIGHT_LN5 */ "HODV_COPYRIGHT_LN5", "pogodba GSA ADP z IBM Corp.",
/* HODV_COPYRIGHT_LN4 */ "HODV_COPYRIGHT_LN4", "Uporabo, kopiranje ali razkrivanje omejuje",
/* HODV_COPYRIGHT_LN2SC */ "HODV_COPYRIGHT_LN2SC", "(c) ResQ!Net.com, Inc. 1996, 1999.",
/* HODV_COPYRIGHT_LN3 */ "HODV_COPYRIGHT_LN3", "Omejene pravice uporabnikov vlade ZDA -",
/* HODV_COPYRIGHT_LN2 */ "HODV_COPYRIGHT_LN2", "(c) Copyright IBM Corp. 1997, 2009.  Vse pravice so pridr" + '\u017E' + "ane.",
/* HODV_COPYRIGHT_LN1 */ "HODV_COPYRIGHT_LN1", "Licen" + '\u010D' + "no gradivo - lastnina IBM-a",
/* HODV_OK */ "HODV_OK", "V redu"
};
private static Object[][] resources;
static {
// Integer division gives one row per key/value pair: 16 entries make 8 rows, and an odd count
// would drop the last element.
resources = new Object[resourcesTemp.length/2][];
for (int i=0 ; i<resources.length ; i++) {
resources[i] = new Object[2];
// Even positions hold keys and odd positions hold values, so adding an entry means adding both a
// key and a value.
resources[i][0] = resourcesTemp[i*2];
resources[i][1] = resourcesTemp[i*2+1];
}
}
}

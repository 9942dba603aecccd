package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class hodversion_tr extends ListResourceBundle
{
public Object[][] getContents(){ return resources; }
private static final Object[] resourcesTemp = {
/* HODV_ABOUT_HOD */ "HODV_ABOUT_HOD", "Host On-Demand " + '\u00DC' + "r" + '\u00FC' + "n Bilgisi",
/* HODV_COPYRIGHT_LN5 */ "HODV_COPYRIGHT_LN5", "GSA ADP Schedule s" + '\u00F6' + "zle" + '\u015F' + "mesi ko" + '\u015F' + "ullar" + '\u0131' + "na ba" + '\u011F' + "l" + '\u0131' + "d" + '\u0131' + "r.",
/* HODV_COPYRIGHT_LN4 */ "HODV_COPYRIGHT_LN4", "Kullan" + '\u0131' + "lmas" + '\u0131' + ", " + '\u00E7' + "o" + '\u011F' + "alt" + '\u0131' + "lmas" + '\u0131' + " ya da a" + '\u00E7' + '\u0131' + "klanmas" + '\u0131' + ", IBM Corp. ile yap" + '\u0131' + "lan",
/* HODV_COPYRIGHT_LN2SC */ "HODV_COPYRIGHT_LN2SC", "(c) ResQ!Net.com, Inc. 1996, 1999.",
/* HODV_COPYRIGHT_LN3 */ "HODV_COPYRIGHT_LN3", "ABD H" + '\u00FC' + "k" + '\u00FC' + "meti Kullan" + '\u0131' + "c" + '\u0131' + "lar" + '\u0131' + " i" + '\u00E7' + "in K" + '\u0131' + "s" + '\u0131' + "tl" + '\u0131' + " Haklar",
/* HODV_COPYRIGHT_LN2 */ "HODV_COPYRIGHT_LN2", "(c) Copyright IBM Corp. 1997, 2009.  Her hakk" + '\u0131' + " sakl" + '\u0131' + "d" + '\u0131' + "r.",
/* HODV_COPYRIGHT_LN1 */ "HODV_COPYRIGHT_LN1", "Lisansl" + '\u0131' + " Malzeme - IBM'in Mal" + '\u0131' + "d" + '\u0131' + "r",
/* HODV_OK */ "HODV_OK", "Tamam"
};
private static Object[][] resources;
static {
resources = new Object[resourcesTemp.length/2][];
for (int i=0 ; i<resources.length ; i++) {
// Each row is a fresh two-element array, with the key at index 0 and the text at index 1; with i =
// 2 it copies elements 4 and 5.
resources[i] = new Object[2];
resources[i][0] = resourcesTemp[i*2];
resources[i][1] = resourcesTemp[i*2+1];
}
}
}

/*
 * Holds the same eight keys as hodversion_pt, with text for the Portugal locale, in a
 * ListResourceBundle whose pairs are built once at class initialization. ResourceBundle.getBundle
 * picks this class before hodversion_pt for pt_PT, and since all eight keys appear here, none of
 * them falls through to that parent.
 */
package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class hodversion_pt_PT extends ListResourceBundle
{
/**
 * Returns the same static array on every call, not a copy.
 */
public Object[][] getContents(){ return resources; }
private static final Object[] resourcesTemp = {
/* HODV_ABOUT_HOD */ "HODV_ABOUT_HOD", "Acerca do Host On-Demand",
/* HODV_COPYRIGHT_LN5 */ "HODV_COPYRIGHT_LN5", "by GSA ADP Schedule Contract with IBM Corp.",
/* HODV_COPYRIGHT_LN4 */ "HODV_COPYRIGHT_LN4", "Use, duplication, or disclosure restricted",
/* HODV_COPYRIGHT_LN2SC */ "HODV_COPYRIGHT_LN2SC", "(c) ResQ!Net.com, Inc. 1996, 1999.",
/* HODV_COPYRIGHT_LN3 */ "HODV_COPYRIGHT_LN3", "US Government Users Restricted Rights -",
/* HODV_COPYRIGHT_LN2 */ "HODV_COPYRIGHT_LN2", "(c) Copyright IBM Corp. 1997, 2009. Todos os direitos reservados.",
/* HODV_COPYRIGHT_LN1 */ "HODV_COPYRIGHT_LN1", "Material Licenciado - Propriedade da IBM",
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

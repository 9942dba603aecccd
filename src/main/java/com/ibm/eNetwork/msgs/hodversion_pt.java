package com.ibm.eNetwork.msgs;

import java.util.ListResourceBundle;

public class hodversion_pt extends ListResourceBundle
{
public Object[][] getContents(){ return resources; }
/**
 * Flat list of alternating key and text; the count must stay even, or the last key is dropped by
 * the halving below.
 */
private static final Object[] resourcesTemp = {
/* HODV_ABOUT_HOD */ "HODV_ABOUT_HOD", "Sobre o Host On-Demand",
/* HODV_COPYRIGHT_LN5 */ "HODV_COPYRIGHT_LN5", "pela GSA ADP Schedule Contract com a IBM Corp.",
/* HODV_COPYRIGHT_LN4 */ "HODV_COPYRIGHT_LN4", "Uso, duplica" + '\u00E7' + '\u00E3' + "o ou divulga" + '\u00E7' + '\u00E3' + "o restritos",
/* HODV_COPYRIGHT_LN2SC */ "HODV_COPYRIGHT_LN2SC", "(c) ResQ!Net.com, Inc. 1996, 1999.",
/* HODV_COPYRIGHT_LN3 */ "HODV_COPYRIGHT_LN3", "Direitos Restritos aos Usu" + '\u00E1' + "rios do Governo dos EUA -",
/* HODV_COPYRIGHT_LN2 */ "HODV_COPYRIGHT_LN2", "(c) Direitos Autorais IBM Corp. 1997, 2006. Todos os direitos reservados. ",
/* HODV_COPYRIGHT_LN1 */ "HODV_COPYRIGHT_LN1", "Materiais Licenciados - Propriedade da IBM",
/* HODV_OK */ "HODV_OK", "OK"
};
private static Object[][] resources;
static {
// Eight key and text pairs give 16 entries and 8 rows; an odd count rounds down and loses the last
// key.
resources = new Object[resourcesTemp.length/2][];
for (int i=0 ; i<resources.length ; i++) {
resources[i] = new Object[2];
// Even slots hold the key and odd slots hold the text, so a misplaced entry swaps keys and values.
resources[i][0] = resourcesTemp[i*2];
resources[i][1] = resourcesTemp[i*2+1];
}
}
}

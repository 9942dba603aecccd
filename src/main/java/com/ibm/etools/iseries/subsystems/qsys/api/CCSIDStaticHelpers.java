/*
 * Supplies the variant characters for a given CCSID. getCLVariantChars builds a new one-element
 * array on every call, so a caller may change it without affecting later results.
 */
package com.ibm.etools.iseries.subsystems.qsys.api;

import com.ibm.iaccess.Copyright;

@SuppressWarnings("nls")
@Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class CCSIDStaticHelpers
{
    public static final int CLVARCHARS_OR = 0;

    public static char[] getCLVariantChars(int ccsid)
    {
        // The same characters are returned for every CCSID
        return new char[] { '|' };
    }
}

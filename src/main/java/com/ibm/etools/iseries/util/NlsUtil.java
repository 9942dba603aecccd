/*
 * Upper-cases text with a fixed US locale, so results don't depend on the default locale.
 */
package com.ibm.etools.iseries.util;

import com.ibm.iaccess.Copyright;

import java.util.Locale;

@Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class NlsUtil
{
    public static String toUpperCase(String str) {
        // A null str throws NullPointerException.
        return str.toUpperCase(Locale.US);
    }
}

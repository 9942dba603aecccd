/*
 * Converts between numbers and their text form for macro scripts. numberToString renders any
 * object through String.valueOf. stringToNumber reads text with the number format of the locale
 * given by HODLocaleInfo and returns the parsed value's toString, so the locale's grouping marks
 * are dropped.
 */
package com.ibm.eNetwork.ECL.macrovariable.hml;

import com.ibm.eNetwork.HOD.common.HODLocaleInfo;

import java.text.NumberFormat;
import java.text.ParseException;

public class FormatUtil {

   static final String copyright =
        "Copyright IBM Corporation 2003. " +
        "All rights reserved.\n" +
        "U.S. Government Users Restricted Rights - Use, duplication\n" +
        "or disclosure restricted by GSA ADP Schedule Contract with\n" +
        "IBM Corp.\n\n";

    public FormatUtil() {
    }

    public String numberToString(Object number) {
        // A null argument yields the text "null", as String.valueOf(Object) does.
        return ( String.valueOf(number) );
    }

    public String stringToNumber(String str) {

        // Grouping is on, so the locale's separators are accepted. With comma grouping, "1,234.5"
        // parses to a Double and comes back as "1234.5", and "1,234" parses to a Long and comes
        // back as "1234". Only the leading numeric part is read, so "12abc" gives "12".
        NumberFormat nf = NumberFormat.getNumberInstance
            (HODLocaleInfo.getCurrentLocale());
        nf.setGroupingUsed(true);

        Number num = null;
        try {
            num = nf.parse(str);
        } catch (ParseException pe) {
            System.out.println(
                "FormatUtil.stringToNumber() - Parse Exception: "+pe);
        }

        return (num.toString());
    }

    public String getID()
    {
        return ( "FormatUtil" );
    }
}

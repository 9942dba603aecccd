/*
 * Wraps a Date so that it keeps the same instant for sorting and comparison, while toString shows
 * it in the default locale's short numeric year-month-day form. The pattern is chosen once from
 * the ICU skeleton when the class loads, and each toString call builds a new formatter with it.
 */
package com.ibm.iaccess.splf;

import com.ibm.iaccess.Copyright;
import com.ibm.icu.text.DateTimePatternGenerator;
import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.ULocale;

import java.util.Date;

/**
 * The creation date of a spooled file as the table shows it: the short form of the user's locale
 * (skeleton "yMd"). It sorts as the Date it is.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsShortFormDate extends Date
{
    private static final long serialVersionUID = 1L;

    /**
     * Fixed at class load for the default locale of that moment, while toString looks the locale
     * up again on each call.
     */
    private static final String PATTERN = DateTimePatternGenerator.getInstance(ULocale.getDefault()).getBestPattern("yMd"); //$NON-NLS-1$

    public AcsShortFormDate(Date date)
    {
        // A null date becomes time 0, the epoch, instead of failing, so such a row shows and sorts
        // as the epoch.
        super(null == date ? 0 : date.getTime());
    }

    @Override
    public String toString()
    {
        // Builds a new formatter on each call rather than keeping one in a field.
        return new SimpleDateFormat(PATTERN, ULocale.getDefault()).format(this);
    }
}

/*
 * Orders values numerically by parsing each value's trimmed string as a long; null and non-numeric
 * values sort before all numbers.
 */
package com.ibm.eNetwork.HOD.common;

/**
 * Compares two objects as whole numbers (their string forms parsed); a value that is no number
 * comes before every number and compares to other such values as a string.
 */
public class IntegerComparator implements Comparator {

    public int compare(Object a, Object b) {
        Long x = parse(a);
        Long y = parse(b);
        if (x != null && y != null)
            return x.compareTo(y);
        if (x == null && y == null)
            return String.valueOf(a).compareTo(String.valueOf(b));
        // Example: compare("abc", "7") gives -1, and compare("10", "9") gives a positive result
        // where a string comparison would give a negative one.
        return (x == null) ? -1 : 1;
    }

    private static Long parse(Object o) {
        if (o == null)
            return null;
        try {
            return Long.valueOf(o.toString().trim());
        }
        catch (NumberFormatException e) {
            return null;
        }
    }
}

/*
 * Orders objects by their toString text, by UTF-16 code unit unless ignoreCase is set.
 */
package com.ibm.eNetwork.HOD.common;

/**
 * Compares the string forms of two objects, optionally ignoring case.
 */
public class StringComparator implements Comparator {

    private boolean ignoreCase = false;

    public void setIgnoreCase(boolean b) {
        ignoreCase = b;
    }

    public boolean getIgnoreCase() {
        return ignoreCase;
    }

    public int compare(Object a, Object b) {
        // Null counts as "", so it ties with the empty string and sorts before every non-empty
        // value.
        String s1 = (a == null) ? "" : a.toString();
        String s2 = (b == null) ? "" : b.toString();
        return ignoreCase ? s1.compareToIgnoreCase(s2) : s1.compareTo(s2);
    }
}

/*
 * Splits a string on a delimiter string, handing out one piece per nextToken call until none
 * remain.
 */
package com.ibm.eNetwork.HOD.common;

public class HODStringTokenizer {
    private String  original;
    private String  remaining;
    private String  delimiter;
    private int     tokensLeft;

    public HODStringTokenizer(String strOriginal, String delimiter) {
        original = strOriginal;
        // tokensLeft serves only as a done flag. An empty input starts at 0 and yields no tokens,
        // while "a,,b" split on "," yields "a", "", "b" and then null.
        tokensLeft = strOriginal.length();
        remaining = strOriginal;
        this.delimiter = delimiter;
    }

    public String nextToken() {
        int i = 0;
        int index;
        String ret = null;

        if (tokensLeft==0)
            return ret;

        index = remaining.indexOf(delimiter);
        if (index==-1)
        {
            tokensLeft = 0;
            ret = remaining;
        }
        else
        {
            ret = remaining.substring(0, index);
            remaining = remaining.substring(index+delimiter.length());
        }

        return ret;
    }

    public boolean hasMoreTokens() {
        return (tokensLeft == 0) ? false : true;
    }
}

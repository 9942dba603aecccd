/*
 * Pairs a string with a CCSID number that is copied unchanged into every substring. Lengths and
 * indexes count chars; only getByteLength counts bytes, and it uses UTF-8, not the CCSID.
 */
package com.ibm.etools.iseries.util;

import com.ibm.iaccess.Copyright;

import java.io.UnsupportedEncodingException;

@SuppressWarnings("nls")
@Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class StringNL
{
    private final String m_str;
    private final int m_ccsid;

    public StringNL(String str, int ccsid)
    {
        m_str = str;
        m_ccsid = ccsid;
    }

    public int getByteLength()
    {
        try {
            // Java requires every JVM to support UTF-8. Example: "é" gives 2 bytes but a length of
            // 1.
            return m_str.getBytes("UTF-8").length;
        } catch (UnsupportedEncodingException e) {
            return m_str.length();
        }
    }

    public StringNL substring(int beginIndex, int endIndex)
    {
        if (m_str.isEmpty()) {
            return new StringNL(m_str, m_ccsid);
        }

        // Both indexes are clamped, so substring(-2, 10) on "abc" returns "abc". A begin index
        // past the end, as in substring(5, 3), still throws.
        return new StringNL(
                m_str.substring(Math.max(beginIndex, 0), Math.max(0, Math.min(endIndex, m_str.length()))),
                m_ccsid);
    }

    public char charAt(int i)
    {
        return m_str.charAt(i);
    }

    public StringNL substring(int beginIndex)
    {
        return new StringNL(m_str.substring(beginIndex), m_ccsid);
    }

    public int length()
    {
        return m_str.length();
    }

    @Override
    public String toString()
    {
        return m_str;
    }
}

package com.ibm.iaccess.base;

import com.ibm.iaccess.Copyright;

import java.util.LinkedList;
import java.util.NoSuchElementException;

/**
 * A list-like class that only holds String elements and tries to enforce a memory ceiling.
 * The size of each String in memory is only estimated, so the ceiling is a best guess.
 * @see {@link #add(String)} for details on the enforcing of the memory limit
 */
@Copyright(
      "Licensed Materials - Property of IBM\n5733-XJ1\n"
    + "(C) Copyright IBM Corp. 2012, 2017.\n"
    + "All Rights Reserved.\n"
    + "US Government Users Restricted Rights - Use, duplication or disclosure "
    + "restricted by GSA ADP Schedule Contract with IBM Corp.\n"
)
public final class AcsSizeLimitedStringList {
    
    /**
     * Java chars take two bytes, so the char counts below are doubled to estimate bytes.
     */
    private static final int BYTES_PER_CHAR = 2;
    /** Estimated overhead of a {@link String} object, counted in chars. */
    private static final int JAVA_STRING_OBJ_SIZE = 40;
    
    private final LinkedList<String> m_elems = new LinkedList<String>();
    private long m_maxBytes;
    private long m_currentBytes = 0L;
    
    /**
     * Create a {@link AcsSizeLimitedStringList} that has a memory ceiling of <code>maxBytes</code>
     * @param maxBytes How many bytes should be allotted to the elements stored within.
     */
    public AcsSizeLimitedStringList(long maxBytes) {
        this.m_maxBytes = maxBytes;
    }
    
    /**
     * Calculates an estimate of the bytes consumed in memory by a {@link String}.
     * @param s What String you want the size of, in bytes.
     * @return An estimated size in memory of the String.
     */
    private long bytesForString(String s) {
        // Example: a 10-char string is estimated at (40 + 10) * 2 = 100 bytes.
        return (long) ((JAVA_STRING_OBJ_SIZE + s.length()) * BYTES_PER_CHAR);
    }
    
    private void removeOne() {
        try {
            // Removes the oldest element, from the front, and subtracts its estimated size.
            m_currentBytes -= bytesForString(m_elems.remove());
        } catch (NoSuchElementException e) {
            //nothing left to remove: reset the limit and the count
            m_maxBytes = 0;
            m_currentBytes = 0;
        }
    }
    
    /**
     * Add a String to the list.  If the size of the list in memory ({@link #m_currentBytes})
     * plus the estimated size of the String <code>s</code> is greater than the memory ceiling
     * <code>m_maxBytes</code>, then elements are removed off of the front of
     * the list to make room for the new element.
     * @param s The element to add to the list.
     * @return <code>this</code> - the list of Strings.
     */
    public synchronized AcsSizeLimitedStringList add(String s) {
        final long sSize = bytesForString(s);
        // Evicts oldest entries until the new string fits. Once the list is empty the loop stops,
        // so a string larger than the ceiling is still added on its own.
        while (m_currentBytes + sSize  > m_maxBytes && m_currentBytes > 0) {
            removeOne();
        }
        m_elems.add(s);
        m_currentBytes += sSize;
        return this;
    }
    /**
     * Returns a snapshot copy, oldest element first.
     */
    public synchronized String[] toArray() {
        return m_elems.toArray(new String[0]);
    }
    
    public AcsSizeLimitedStringList clear() {
        m_elems.clear();
        m_currentBytes = 0L;
        return this;
    }
}

/*
 * Adds value equality to the inherited mutable pair. The objects are compared with equals, and
 * null matches only null. The hash depends on the order of the two objects.
 */
package com.ralrotro.algorithm.layout.util;

/**
 * A mutable pair of objects used as a user object or a map key, such as the partition record and
 * the edge of a connector, a node and its coordinate, or two indices. Two pairs are equal when
 * both of their objects are equal.
 */
public class ConnectorUserData extends IndexedPair {

    public ConnectorUserData() {
    }

    public ConnectorUserData(Object first, Object second) {
        super(first, second);
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof ConnectorUserData)) {
            return false;
        }
        ConnectorUserData other = (ConnectorUserData) obj;
        return equal(getFirst(), other.getFirst()) && equal(getSecond(), other.getSecond());
    }

    /**
     * Hash codes 1 and 2 give 31 + 2 = 33, and swapped they give 62 + 1 = 63. Changing either
     * object through the setters changes the hash, so a pair must not be changed while it is a map
     * key.
     */
    public int hashCode() {
        Object first = getFirst();
        Object second = getSecond();
        return 31 * (first == null ? 0 : first.hashCode()) + (second == null ? 0 : second.hashCode());
    }

    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}

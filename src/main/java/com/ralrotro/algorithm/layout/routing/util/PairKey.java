/*
 * Wraps two objects, either possibly null, as an immutable ordered key. equals compares the first
 * objects with each other and the second objects with each other, while hashCode adds the two hash
 * codes, so swapping the objects leaves the hash unchanged.
 */
package com.ralrotro.algorithm.layout.routing.util;

/**
 * Key made of two objects, used to index pairs (for example the end nodes of an edge) in hash
 * sets and maps. Two keys are equal if their first objects are equal and their second objects
 * are equal. The hash code does not depend on the order of the two objects, so that subclasses
 * that also accept the swapped order ({@link UnorderedPair}, {@link UnorderedPairKey}) can keep
 * it.
 */
public class PairKey
{
    private final Object first;

    private final Object second;

    /**
     * Constructs the key for the given objects in the given order.
     *
     * @param first the first object of the pair.
     * @param second the second object of the pair.
     */
    public PairKey(Object first, Object second)
    {
        this.first = first;
        this.second = second;
    }

    public Object getFirst()
    {
        return first;
    }

    public Object getSecond()
    {
        return second;
    }

    public boolean equals(Object that)
    {
        if (this == that)
        {
            return true;
        }
        // Any subclass instance passes this test, so this method treats a subclass key holding the
        // same objects in the same order as equal.
        if (!(that instanceof PairKey))
        {
            return false;
        }
        PairKey pair = (PairKey) that;
        return same(first, pair.first) && same(second, pair.second);
    }

    public int hashCode()
    {
        // Hash codes 3 and 5 give 8 in either order. A null object adds 0, so a key of two nulls
        // hashes to 0.
        return (first == null ? 0 : first.hashCode()) + (second == null ? 0 : second.hashCode());
    }

    private static boolean same(Object a, Object b)
    {
        return a == null ? b == null : a.equals(b);
    }
}

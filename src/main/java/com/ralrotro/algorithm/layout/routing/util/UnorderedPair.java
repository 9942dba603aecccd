package com.ralrotro.algorithm.layout.routing.util;

/**
 * Tests the equality between two pairs of, preferably, homogeneous objects.
 * The pairs are considered equal if{@link #equals(Object)} returns true for
 * each pair <code>(this.first, this.second) == (that.first, that.second)</code>
 * or
 * <code>(this.first, this.second) == (that.second, that.first)</code>. That is,
 * the first or the second element of a pair can be corresponding.
 *
 */
public class UnorderedPair extends PairKey {
    /**
     * Constructs the pair for the given objects in the given order.
     *
     * @param A the first object of the pair.
     * @param B the second object of the pair.
     */
    public UnorderedPair(Object A, Object B) {
		super(A, B);
    }

    /**
     * @param that an object to test the equality with.
     * @return whether this pair is equal to that pair.
     */
    public boolean equals(Object that) {
    	// Any argument that is not a PairKey throws ClassCastException instead of returning
    	// false.
    	PairKey pair = (PairKey)that;
    	// This checks the swapped order as well; hashCode is inherited unchanged, so it should not
    	// depend on element order.
    	return super.equals(pair)
			|| getFirst().equals(pair.getSecond()) && getSecond().equals(pair.getFirst());
    }
}

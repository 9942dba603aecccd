package com.ralrotro.algorithm.layout.util;

/**
 * Linear congruential random number generator with a fixed default seed.
 */
public class SeededRandom {
    private int seed;  // Linear Congruential sequence of 2^32 dimension

    /**
     * Creates a generator with the default seed.
     */
    public SeededRandom() {
        seed = 324;    // Arbitrary value in [0..2^32-1]
    }

    /**
     * Creates a generator with the given seed.
     */
    public SeededRandom(int seed) {
        this.seed = seed;
    }

    private int nextState() {
        // Multiplies and adds in 32-bit int arithmetic, so the state wraps modulo 2^32 by Java's
        // overflow rules.
        seed = seed * 1103515245 + 12345;
        // Masking the sign bit keeps the result in [0, 2^31-1], so the modulo and the scaling
        // below never see a negative value.
        return seed & 0x7fffffff; // to 'make positive'
    }

    /**
     * Returns a random number reduced modulo the given range.
     *
     * @return      A random number in the range [0,range-1] inclusive, or 0 if range is not positive.
     */
    public int nextInt(int range) {
        if (0 >= range)
            return 0;
        return nextState() % range;
    }

    /**
     * @return A random double in the range [0,1).
     */
    public double nextDouble() {
        // The constant is about 1/2^31, so the largest state 2^31-1 maps just below 1.0 and zero
        // maps to 0.0.
        return nextState() * 4.656612873077393e-10;
    }

    /**
     * Fisher-Yates shuffle of the first size entries of A in place; entries at and past size are
     * left untouched.
     */
    public void shuffle(Object[] A, int size) {
        int i, j;
        Object t;
        for (i = 0; i < size; ++i) {
            // Picks j from the positions not yet fixed, so each remaining element is equally
            // likely to land at position i.
            j = nextInt(size - i) + i; // i <= j < size
            // swap elements i and j
            t = A[i];
            A[i] = A[j];
            A[j] = t;
        }
    }
}

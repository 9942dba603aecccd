package com.ralrotro.algorithm.util;

/**
 * Another version of the linear congruential random number generator.
 * <p>
 * The algorithm-specific random number generator is used to generate random
 * numbers for some algorithms.<p>The algorithm-specific random number
 * generator is used to generate random numbers for some algorithms.
 */

public class LinearCongruentialRandom
{
    /**
     * Each call to advanceSeed changes this state, so the same seed always yields the same
     * sequence.
     */
    private int seed;

    /**
     * Constructor.
     */
    public LinearCongruentialRandom()
    {
        // A fixed default seed makes runs built with this constructor repeatable.
        seed = 324;
    }

    /**
     * Constructor.
     * @param initSeed The initial seed value for the random number generator.
     */
    public LinearCongruentialRandom(int initSeed)
    {
        seed = initSeed;
    }

    /**
     * Returns next arbitrary seed.
     *
     * @return The next arbitrary seed.
     */
    private int advanceSeed()
    {
        // Integer overflow wraps silently, which gives the modulo-2^32 recurrence.
        seed = (seed * 1103515245) + 12345;
        // Clearing the sign bit keeps the result in [0, 2^31 - 1].
        return seed & Integer.MAX_VALUE;
    }

    /**
     * Returns the next pseudo-random integer between zero (inclusive) and
     * level (exclusive).
     *
     * @param level The maximum return value.
     * @return The next non-negative random integer less than level.
     */
    public int nextInt(int level)
    {
        // A level that is zero or negative returns 0 without advancing the seed.
        return level <= 0 ? 0 : advanceSeed() % level;
    }

    /**
     * Randomizes round of the elements in a given array of objects by
     * exchanging each element, in order, with elements stored in arbitrary
     * positions.
     * <p>
     * If the number of elements, level, is the same as the array size, then it
     * re-orders all array elements randomly.  If level is less than the array
     * size, then it randomly reorders only the first level elements leaving
     * the remaining elements in their original positions.
     *
     * @param objects The objects to be shuffled.
     * @param level The number of elements to be shuffled.
     */
    public void shuffle(Object[] objects, int level)
    {
        // This is a Fisher-Yates swap loop: each position i takes a random element from [i,
        // level). A level larger than objects.length throws ArrayIndexOutOfBoundsException.
        int r = level;
        for (int i = 0; i < r; i++)
        {
            int n = nextInt(r - i) + i;
            Object t = objects[i];
            objects[i] = objects[n];
            objects[n] = t;
        }
    }

    /**
     * Returns the next pseudo-random number between zero (inclusive) and one
     * (ex- clusive).
     *
     * @return The next double pseudo-random number between zero and one.
     */
    public double nextDouble()
    {
        // Scale by 2^-31.
        return (double) advanceSeed() * (1.0 / (1L << 31));
    }
}

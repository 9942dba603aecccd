package com.ralrotro.algorithm.util;

/**
 * A linear congruential random number generator.
 */
public class LinearCongruentialRandom
{
    /**
     * Random number seed.
     */
    private int seed;

    /**
     * Default constructor.
     */
    public LinearCongruentialRandom()
    {
        super();
        // A fixed default seed makes every default instance produce the same sequence.
        seed = 324;
    }

    /**
     * Constructor setting the random number seed.
     */
    public LinearCongruentialRandom(int randomSeed)
    {
        super();
        seed = randomSeed;
    }

    /**
     * Advances the seed and returns its lower 31 bits.
     */
    private int nextBits()
    {
        // Int overflow wraps modulo 2^32. Masking off the sign bit keeps the result non-negative,
        // so the remainder in nextInt lies in 0 to range - 1.
        seed = (seed * 1103515245) + 12345;
        return seed & 0x7fffffff;
    }
    
    /**
     * Return the next random number in the range 0 to range - 1,
     * or 0 if the range is not positive.
     */
    public int nextInt(int range)
    {
        if (range <= 0)
        {
        	return 0;
        }
        return nextBits() % range;
    }

    /**
     * Shuffle the first length objects in the array.
     */
    public void shuffle(Object[] objects, int length)
    {
        for (int i = 0; i < length; i++)
        {
            // Slot i swaps with a pick from i to length - 1, and earlier slots are never touched
            // again. length must not exceed objects.length.
            int n = nextInt(length - i) + i;     // 'n' in the range 'i' to 'length-1'
            Object temp = objects[i];
            objects[i] = objects[n];
            objects[n] = temp;
        }
    } // end shuffle

    /**
     * Generate a number in the range [0,1).
     */
    public double nextDouble()
    {
    	return nextBits() * 0.00000000046566128730773926;
    }
}

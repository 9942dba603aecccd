/*
 * Pair key whose equality ignores order, so a key for (a, b) equals one for (b, a).
 */
package com.ralrotro.algorithm.layout.routing.util;

/**
 * Does not consider side order in comparing keys
 * 
 */
public class UnorderedPairKey extends PairKey
{
    public UnorderedPairKey(Object inOne, Object inTwo)
    {
        super(inOne, inTwo);

        // Do nothing else
    }

	public boolean equals(Object inAnother)
    {
        boolean theRetVal = false;
        
        PairKey theKey2 = (PairKey)inAnother;
        
        // Besides PairKey equality, a swapped match counts; the argument must be a PairKey.
        theRetVal = super.equals(theKey2)
            || (getFirst().equals(theKey2.getSecond())
                && getSecond().equals(theKey2.getFirst()));
        
        return theRetVal;
    }
}

package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;

/**
 * Holds one edge reference, which is cleared to null on construction.
 */
class EdgeHolder2
{
    TSEdge edge;
    
    /**
     * Constructs an EdgeHolder2 and resets it to a cleared state.
     */
    EdgeHolder2()
    {
        reset();
    }

    /**
     * Resets the EdgeHolder2 to a cleared state.
     */
    private void reset()
    {
        edge = null;
    }
}

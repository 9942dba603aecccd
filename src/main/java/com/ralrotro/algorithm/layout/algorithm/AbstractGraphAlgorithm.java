package com.ralrotro.algorithm.layout.algorithm;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.graph.TSGraph;

/**
 * Base class for TSGraph algorithms. The GraphParameters class is
 * designed for storing only the graph parameter.
 * 
 */
public abstract class AbstractGraphAlgorithm extends Algorithm
{

    protected TSGraph getGraph()
    {
        // Casts the input; a ClassCastException follows if the input is not a GraphParameters.
        return ((GraphParameters) getInput()).getGraph();
    }
}

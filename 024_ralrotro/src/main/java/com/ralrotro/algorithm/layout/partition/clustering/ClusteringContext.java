/*
 * Base input for clustering steps, adding nothing to the inherited graph parameters.
 */
package com.ralrotro.algorithm.layout.partition.clustering;

import com.ralrotro.algorithm.layout.algorithm.GraphParameters;

public class ClusteringContext extends GraphParameters
{
}

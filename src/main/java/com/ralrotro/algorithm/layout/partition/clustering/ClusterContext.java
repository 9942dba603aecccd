package com.ralrotro.algorithm.layout.partition.clustering;

import com.ralrotro.algorithm.layout.LayoutContext;

/**
 * Base class for the contexts of clustering algorithms.
 */
public class ClusterContext extends LayoutContext {
}

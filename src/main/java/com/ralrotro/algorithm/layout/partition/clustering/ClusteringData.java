package com.ralrotro.algorithm.layout.partition.clustering;

import com.ralrotro.algorithm.layout.algorithm.LayoutContextBase;

/**
 * Clustering problem description class.
 */
public class ClusteringData
    extends LayoutContextBase {
}

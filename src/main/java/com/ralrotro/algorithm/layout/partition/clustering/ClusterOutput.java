/*
 * Output of the neighbor clusterer, which fills the inherited cluster list.
 */
package com.ralrotro.algorithm.layout.partition.clustering;

public class ClusterOutput extends ClusterListHolder
{
}

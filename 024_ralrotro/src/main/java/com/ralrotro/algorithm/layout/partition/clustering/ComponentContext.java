/*
 * Input for the component finder; it adds nothing to the clustering context.
 */
package com.ralrotro.algorithm.layout.partition.clustering;

public class ComponentContext extends ClusteringContext
{
}

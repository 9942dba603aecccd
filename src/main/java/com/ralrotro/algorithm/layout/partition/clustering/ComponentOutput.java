/*
 * Output of the component finder, which stores its component list here.
 */
package com.ralrotro.algorithm.layout.partition.clustering;

public class ComponentOutput extends ClusterListHolder
{
}

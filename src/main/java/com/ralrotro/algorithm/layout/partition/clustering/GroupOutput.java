/*
 * Output of owner grouping, which stores its merged clusters here.
 */
package com.ralrotro.algorithm.layout.partition.clustering;

public class GroupOutput extends ClusterListHolder
{
}

package com.ralrotro.service.layout;

/**
 * Groups the option keys of the circular layout.
 */
public class CircularLayoutOptions {

	/**
	 * Option key for the quality of the circular layout.
	 */
	public static final String quality = "layout:circular:graph:quality";

	/**
	 * Option key for the factor that sets the size of the clusters.
	 */
	public static final String clusterSizeFactor ="layout:circular:graph:clusterSizeFactor";

	/**
	 * Option key for the balance of the circular layout.
	 */
	public static final String balance = "layout:circular:graph:balance";

	/**
	 * Option key for the maximum number of clusters.
	 */
	public static final String maxNumberOfClusters = "layout:circular:graph:maxNumberOfClusters";

	/**
	 * Option key for the minimum number of clusters.
	 */
	public static final String  minNumberOfClusters = "layout:circular:graph:minNumberOfClusters";

	/**
	 * Option key for the weight of a node.
	 */
	public static final String nodeWeight = "layout:circular:node:weight";

	/**
	 * Option key for the cost of an edge.
	 */
	public static final String edgeCost = "layout:circular:edge:cost";

	/**
	 * Option key for the spacing between clusters.
	 */
	public static final String clusterSpacing = "layout:circular:graph:clusterSpacing";
	
	/**
	 * Option key for the spacing between nodes.
	 */
	public static final String nodeSpacing = "layout:circular:graph:nodeSpacing";
	
	/**
	 * Option key for the layout style used for the graph of each cluster.
	 */	
	public static final String clusterGraphLayoutStyle = "layout:circular:graph:clusterGraphLayoutStyle";

	/**
	 * Option key for the cluster number of a node.
	 */
	public static final String nodeClusterNumber = "layout:circular:node:clusterNumber";

}

package com.ralrotro.service.layout;

/**
 * Groups the service option keys common to all layout algorithms.
 */
public class CommonLayoutOptions {
	/**
	 * Option key for the layout style of a graph.
	 */
	public static final String layoutStyle = "layout:all:graph:layoutStyle";
	
	/**
	 * Option key that tells whether a connector can be moved.
	 */
	public static final String connectorMovable = "all:all:connector:movable";
		
	/**
	 * Option key that tells whether labeling is performed for the graph manager.
	 */
	public static final String performLabeling = "all:all:graphManager:performLabeling";

	/**
	 * Option key for the bottom margin of a graph.
	 */
	public static final String bottomMargin = "all:all:graph:bottomMargin";

	/**
	 * Option key for the top margin of a graph.
	 */
	public static final String topMargin = "all:all:graph:topMargin";

	/**
	 * Option key for the left margin of a graph.
	 */
	public static final String leftMargin = "all:all:graph:leftMargin";

	/**
	 * Option key for the right margin of a graph.
	 */
	public static final String rightMargin = "all:all:graph:rightMargin";

	/**
	 * Option key for the center of a node.
	 */
	public static final String nodeCenter = "all:all:node:center";

	/**
	 * Option key for the size of a node.
	 */
	public static final String nodeSize = "all:all:node:size";
	
	/**
	 * Option key for the center of a connector.
	 */
	public static final String connectorCenter = "all:all:connector:center";

	/**
	 * Option key for the clipping point on the source side of an edge.
	 */
	public static final String edgeSourceClippingPoint = "all:all:edge:sourceClippingPoint";

	/**
	 * Option key for the clipping point on the target side of an edge.
	 */
	public static final String edgeTargetClippingPoint = "all:all:edge:targetClippingPoint";	
	
	/**
	 * Option key for the calculated clipping point on the source side of an edge.
	 */
	public static final String edgeCalculatedSourceClippingPoint = "all:all:edge:calculatedSourceClippingPoint";
	
	/**
	 * Option key for the calculated clipping point on the target side of an edge.
	 */
	public static final String edgeCalculatedTargetClippingPoint = "all:all:edge:calculatedTargetClippingPoint";
	
	/**
	 * Option key for the bend points of an edge.
	 */
	public static final String edgeBendList = "all:all:edge:bendList";
	
	/**
	 * Option key for the center of a label.
	 */
	public static final String labelCenter = "all:all:label:center";

}

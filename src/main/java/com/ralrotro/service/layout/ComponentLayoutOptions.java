package com.ralrotro.service.layout;

/**
 * Groups layout option keys for components, disconnected nodes,
 * attachment sides and embedding.
 */
public class ComponentLayoutOptions {

	/**
	 * Option key that tells whether the components of a graph are detected.
	 */
	public static final String detectComponents = "layout:all:graph:detectComponents";
		
	/**
	 * Option key for the aspect ratio of the arrangement of components.
	 */
	public static final String componentAspectRatio = "layout:all:graph:componentAspectRatio";

	/**
	 * Option key for the constant spacing between components.
	 */
	public static final String componentConstantSpacing = "layout:all:graph:componentConstantSpacing";
	
	/**
	 * Option key for the proportional spacing between components.
	 */
	public static final String componentProportionalSpacing = "layout:all:graph:componentProportionalSpacing";

	/**
	 * Option key that tells whether components are placed using incremental compaction.
	 */
	public static final String incrementalCompaction = "layout:all:graph:incrementalCompaction";

	/**
	 * Option key that tells whether disconnected nodes are detected.
	 */
	public static final String detectDisconnectedNodes = "layout:all:graph:detectDisconnectedNodes";

	/**
	 * Option key for the constant spacing between disconnected nodes.
	 */
	public static final String disconnectedNodesConstantSpacing = "layout:all:graph:disconnectedNodesConstantSpacing";
	
	/**
	 * Option key for the proportional spacing between disconnected nodes.
	 */
	public static final String disconnectedNodesProportionalSpacing = "layout:all:graph:disconnectedNodesProportionalSpacing";
	
	/** 
	 * Option key for the side of the source node to which an edge attaches.
	 */
	public static final String edgeSourceAttachmentSide = "all:all:edge:sourceAttachmentSide";
	
	/**
	 * Option key for the side of the target node to which an edge attaches.
	 */
	public static final String edgeTargetAttachmentSide = "all:all:edge:targetAttachmentSide";
	
	/**
	 * Option key for the side of a node to which edges attach.
	 */
	public static final String nodeAttachmentSide = "all:all:node:attachmentSide";	

	/**
	 * Option key that tells whether a node is embedded.
	 */
	public static final String nodeEmbedded = "layout:all:node:embedded";
	
	/**
	 * Option key that tells whether an edge is embedded.
	 */
	public static final String edgeEmbedded = "layout:all:edge:embedded";

}

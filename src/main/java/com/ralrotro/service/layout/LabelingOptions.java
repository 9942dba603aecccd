package com.ralrotro.service.layout;

/**
 * Defines option keys that control labeling.
 */
public class LabelingOptions {
	
	/**
	 * Option key that tells whether a node label stays fixed during labeling.
	 */
	public static final String nodeLabelFixed = "labeling:all:nodeLabel:fixed";
	
	/**
	 * Option key that tells whether an edge label stays fixed during labeling.
	 */
	public static final String edgeLabelFixed = "labeling:all:edgeLabel:fixed";
	
	/**
	 * Option key that tells whether a connector label stays fixed during labeling.
	 */
	public static final String connectorLabelFixed = "labeling:all:connectorLabel:fixed";
	
	/**
	 * Option key for the orientation of a node label.
	 */
	public static final String nodeLabelOrientation = "labeling:all:nodeLabel:orientation";
	
	/**
	 * Option key for the region of a node label.
	 */
	public static final String nodeLabelRegion = "labeling:all:nodeLabel:region";
	
	/**
	 * Option key for the location of a node label.
	 */
	public static final String nodeLabelLocation = "labeling:all:nodeLabel:location";
	
	/**
	 * Option key for the region of an edge label.
	 */
	public static final String edgeLabelRegion = "labeling:all:edgeLabel:region";	
	
	/**
	 * Option key for the object that an edge label is associated with.
	 */
	public static final String edgeLabelAssociation = "labeling:all:edgeLabel:association";
	
	/**
	 * Option key for the orientation of a connector label.
	 */
	public static final String connectorLabelOrientation = "labeling:all:connectorLabel:orientation";
	
	/**
	 * Option key for the region of a connector label.
	 */
	public static final String connectorLabelRegion = "labeling:all:connectorLabel:region";

}

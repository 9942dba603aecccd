/*
 * Holds, as string constants, the XML tag names for layout constraints; the values match the
 * literal tags the layout constraint writer creates and the names the enumeration table maps to
 * constraint classes, so changing one here alone breaks that match.
 */
package com.ralrotro.service.layout.xml;

/**
 * Provides XML tags
 */
public class TSLayoutServiceXMLTagConstants
{

	/**
	 * The writer fills this element with the style number as decimal text, not a mapped name.
	 */
	public static final String STYLE = "layoutStyle";
	public static final String LOCATION = "location";	
	public static final String LEVEL_NUMBER = "levelNumber";
	/**
	 * Orientation, direction and alignment texts are names from the enumeration table, e.g.
	 * direction 2 is written as "rightToLeft".
	 */
	public static final String ORIENTATION = "orientation";
	public static final String DISTANCE = "distance";
	public static final String DIRECTION = "direction";
	public static final String SPACING = "spacing";
	public static final String ALIGNMENT = "alignment";
	/**
	 * The radius is a double attribute named "value", not element text.
	 */
	public static final String RADIUS = "radius";

	public static final String EDGEREF = "edgeref";
	public static final String EDGE_LIST = "edgeList";
	
	/**
	 * Each must equal its enumeration table key, since constraint names are looked up by class
	 * there.
	 */
	public static final String EXACT_LOCATION_CONSTRAINT = "exactLocationConstraint";
	public static final String EXACT_LEVEL_CONSTRAINT = "exactLevelConstraint";
	public static final String ALIGNMENT_CONSTRAINT = "alignmentConstraint";
	public static final String GROUP_CONSTRAINT = "groupConstraint";
	public static final String NODE_VIA_CONSTRAINT = "nodeViaConstraint";
	public static final String SEPARATION_CONSTRAINT = "separationConstraint";
	public static final String SEQUENCE_CONSTRAINT = "sequenceConstraint";
	public static final String WITHIN_RANGE_CONSTRAINT = "withinRangeConstraint";
	public static final String CIRCULAR_RANGE_CONSTRAINT = "circularRangeConstraint";
	public static final String SAME_CLUSTER_CONSTRAINT = "sameClusterConstraint";
	public static final String COMPLETE_CLUSTER_CONSTRAINT = "completeClusterConstraint";
	public static final String DIFFERENT_CLUSTERS_CONSTRAINT = "differentClustersConstraint";
	public static final String BUNDLE_CONSTRAINT = "bundleConstraint";

	public static final String TYPE = "type";
	/**
	 * Holds a node ID, nested in a node list or placed directly on a single-node constraint.
	 */
	public static final String NODEREF = "noderef";
    public static final String NODE_LIST = "nodeList";
    
    public static final String FIRST_NODE_LIST = "firstNodeList";
    public static final String SECOND_NODE_LIST = "secondNodeList";
	
}

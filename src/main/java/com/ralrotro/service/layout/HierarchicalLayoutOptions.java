package com.ralrotro.service.layout;

/**
 * Groups the option keys of the hierarchical layout.
 */
public class HierarchicalLayoutOptions {
	
	/**
	 * Option key for the constant horizontal spacing between nodes.
	 */
	public static final String constantHorizontalSpacingBetweenNodes = "layout:hierarchical:graph:constantHorizontalSpacingBetweenNodes";

	/**
	 * Option key for the proportional horizontal spacing between nodes.
	 */
	public static final String proportionalHorizontalSpacingBetweenNodes = "layout:hierarchical:graph:proportionalHorizontalSpacingBetweenNodes";

    /**
     * Option key for the constant vertical spacing between nodes.
     */
    public static final String constantVerticalSpacingBetweenNodes = "layout:hierarchical:graph:constantVerticalSpacingBetweenNodes";

    /**
     * Option key for the proportional vertical spacing between nodes.
     */
    public static final String proportionalVerticalSpacingBetweenNodes = "layout:hierarchical:graph:proportionalVerticalSpacingBetweenNodes";

	/**
	 * Option key for the horizontal spacing between edges.
	 */
	public static final String horizontalSpacingBetweenEdges = "layout:hierarchical:graph:horizontalSpacingBetweenEdges";

    /**
     * Option key for the vertical spacing between edges.
     */
    public static final String verticalSpacingBetweenEdges = "layout:hierarchical:graph:verticalSpacingBetweenEdges";

    /**
     * Option key for the spacing between edges.
     */
    public static final String edgeSpacing = "layout:hierarchical:graph:edgeSpacing";

	/**
	 * Option key that tells whether the spacing between levels varies.
	 */
	public static final String variableLevelSpacing = "layout:hierarchical:graph:variableLevelSpacing";

	/**
	 * Option key that tells whether node sizes are kept during layout.
	 */
	public static final String keepNodeSizes = "layout:hierarchical:graph:keepNodeSizes";

	/**
	 * Option key that tells whether edges are routed orthogonally.
	 */
	public static final String orthogonalRouting = "layout:hierarchical:graph:orthogonalRouting";

	/**
	 * Option key that tells whether edge direction is ignored.
	 */	
	public static final String undirected = "layout:hierarchical:graph:undirected";

    /**
     * Option key for the alignment of nodes within a level.
     */
    public static final String levelAlignment = "layout:hierarchical:graph:levelAlignment";

    /**
     * Option key for the direction in which the levels are laid out.
     */  
    public static final String levelDirection = "layout:hierarchical:graph:levelDirection";

	/**
	 * Option key for the quality of the hierarchical layout.
	 */
	public static final String quality = "layout:hierarchical:graph:quality";

    /**
     * Option key for the handling of backward edges.
     */
	public static final String backwardEdgeMode = "layout:hierarchical:graph:backwardEdgeMode";

	/**
	 * Option key for the level number of a node.
	 */
	public static final String nodeLevelNumber = "layout:hierarchical:node:levelNumber";
}

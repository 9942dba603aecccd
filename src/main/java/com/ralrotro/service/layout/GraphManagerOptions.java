package com.ralrotro.service.layout;

/**
 * Groups the option keys that apply to the graph manager as a whole, such as the graph manager
 * itself, its constraint manager, incremental layout and the spacing of intergraph edges.
 */
public class GraphManagerOptions {
	
	/**
	 * Option key for the graph manager.
	 */
	public static final String graphManagerOption = "all:all:none:graphManager";
	
	/**
	 * Option key for the constraint manager of a graph manager. The constraint
	 * manager keeps the constraints set on graph objects.
	 */
	public static final String constraintManager =  "all:all:graphManager:constraintManager";

	/**
	 * Option key that tells whether the layout of the graph manager is incremental.
	 */
	public static final String incrementalLayout = "layout:all:graphManager:incrementalLayout";	

	/**
	 * Option key for the horizontal spacing between intergraph edges.
	 */
	public static final String horizontalSpacingBetweenIntergraphEdges = "layout:all:graphManager:horizontalSpacingBetweenIntergraphEdges";

	/**
	 * Option key for the vertical spacing between intergraph edges.
	 */
	public static final String verticalSpacingBetweenIntergraphEdges = "layout:all:graphManager:verticalSpacingBetweenIntergraphEdges";
	
	/**
	 * Option key for the operation.
	 */
	public static final String operationOption =  "all:all:none:operation";	

	/**
	 * Option key that tells whether a constraint was fulfilled by the layout.
	 */
	public static final String constraintFulfilled =  "layout:all:constraint:fulfilled";	

}

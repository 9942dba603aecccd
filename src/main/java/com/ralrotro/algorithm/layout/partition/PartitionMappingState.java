package com.ralrotro.algorithm.layout.partition;

import com.ralrotro.algorithm.layout.algorithm.LayoutData;

/**
 * This class stores the algorithm specific information to map between the
 * partition graph and the root graph.
 * 
 */
public class PartitionMappingState extends LayoutData {
	
    
    
	// Attributes

	/**
	 * Stores information about how the nodes and edges of the partition graph
	 * map to the root graph.
	 */
	NodeEdgeMapping mapping;

	
	// Constructors
	
	public PartitionMappingState() {
		
	}

	/**
	 * The parent argument is not read; this builds the same empty state as the no-argument
	 * constructor.
	 */
	public PartitionMappingState(PartitionMappingState parent) {
		
	}

    // Properties
    
	/**
	 * @return
	 *      NodeEdgeMapping
	 */
	public NodeEdgeMapping getMapping() {
		// Null until a mapping is set, which the partition graph builder does at the start of each
		// build.
		return mapping;
	}

	/**
	 * @param mapping
	 *      NodeEdgeMapping
	 */
	public void setMapping(NodeEdgeMapping mapping) {
		this.mapping = mapping;
	}


	
}

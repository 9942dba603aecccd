package com.ralrotro.algorithm.layout.circular;

import com.ralrotro.algorithm.layout.ld;
import com.ralrotro.algorithm.layout.lt;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.a5;
import com.ralrotro.service.layout.TSCircularLayoutInputTailor;

import java.util.List;

public class CircularLayoutFactory
{
    
    /**
     * Creates the data used during circular layout.
     * 
     * @param inputData data to pass to the service.
     * @param graph the graph to layout.
     * @param layStyle styles used by the algorithm.
     */
    public static ld create( TSServiceInputData inputData, TSDGraph graph, a5 layStyle )
    {
		// Create the data.
		CircularLayoutData data = new CircularLayoutData( graph, layStyle );
		
		// Populate the base data.
		lt.a( inputData, graph, data );
		
		// Get the tailor.
		TSCircularLayoutInputTailor tailor =
			new TSCircularLayoutInputTailor( inputData, graph );
		
		// Store the node spacing.
		data.setNodeSpacing(tailor.getNodeSpacing());
		
		// Store the cluster spacing.
		data.setClusterSpacing(tailor.getClusterSpacing());
		
		// Only style code 4 turns on cluster graph layout; any other value leaves it off.
		data.setUseClusterGraphLayout(tailor.getClusterLayoutStyle() == 4);
	    
	    // Set the data specific to circular clustering.
		data.setQuality(tailor.getClusterSizeFactor());
		data.setBalance(tailor.getBalance());
		data.setMaxNumberOfClusters(tailor.getMaxNumberOfClusters());
		data.setMinNumberOfClusters(tailor.getMinNumberOfClusters());


        // Update the weight of each node.
        for ( TSDNode node : (List<TSDNode>)graph.nodes() )
        {
            // Each node gets an explicit weight from the tailor instead of relying on the default
            // of 1.
            data.setWeight( node, tailor.getWeight( node ) );
        }
        
        // Update the cost of each edge.
        for ( TSDEdge edge : (List<TSDEdge>)graph.edges() )
        {
            data.setCost( edge, tailor.getCost( edge ) );
        }

		return ( data );
    }

}

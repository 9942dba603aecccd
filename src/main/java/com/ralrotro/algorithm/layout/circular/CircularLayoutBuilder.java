/*
 * Builds the input for the circular layout from the service input data. It creates a
 * CircularLayoutData for the graph and handler and runs the shared configurator over it. It then
 * copies the spacing, cluster and balance settings and the labeling flag from two tailors, and
 * stores a weight for each node and a cost for each edge.
 */
package com.ralrotro.algorithm.layout.circular;

import com.ralrotro.algorithm.layout.NestedLayoutInput;
import com.ralrotro.algorithm.layout.LayoutInputConfigurator;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.service.AbstractConstraintEventHandler;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.layout.TSCircularLayoutInputTailor;
import com.ralrotro.service.layout.TSGeneralOperationInputTailor;
import com.ralrotro.service.layout.TSLabelingInputTailor;

import java.util.Iterator;

/** Interface for creating the circular layout. */
public class CircularLayoutBuilder
{
	/** Factory method to create the circular layout input from the
	  * service input data. */
	public static NestedLayoutInput createCircularLayout(TSServiceInputData data,
																						  TSDGraph g, AbstractConstraintEventHandler handler) {
		CircularLayoutData curLayoutData = new CircularLayoutData(g,handler);
		// The circular settings below are set after this call, so for any field that both touch,
		// the tailor value is the one kept.
		LayoutInputConfigurator.configure(data, g, curLayoutData);

		TSCircularLayoutInputTailor circularTailor = new TSCircularLayoutInputTailor(data,g);
		TSGeneralOperationInputTailor labelingTailor = new TSLabelingInputTailor(data);

		curLayoutData.setNodeSpacing(circularTailor.getNodeSpacing());
		curLayoutData.setClusterSpacing(circularTailor.getClusterSpacing());
		// The flag is true only when the tailor's cluster layout style equals 4; any other style
		// leaves it false.
		curLayoutData.setCircularClusterStyle(circularTailor.getClusterLayoutStyle() == 4);
		// The quality setting takes the tailor's cluster size factor.
		curLayoutData.setQuality(circularTailor.getClusterSizeFactor());
		curLayoutData.setBalance(circularTailor.getBalance());
		curLayoutData.setMaxNumberOfClusters(circularTailor.getMaxNumberOfClusters());
		curLayoutData.setMinNumberOfClusters(circularTailor.getMinNumberOfClusters());

		curLayoutData.setPerformLabeling(labelingTailor.getPerformLabeling());

        //node weights
		for (Iterator i = g.nodes().iterator(); i.hasNext();) {
			TSDNode node = (TSDNode) i.next();
			// Every node present in g now gets an explicit weight, so the default weight of 1 in
			// getNodeWeight applies only to nodes not stored here.
			curLayoutData.setNodeWeight(node, circularTailor.getWeight(node));
		}

		//edge costs
		for (Iterator i = g.edges().iterator(); i.hasNext();) {
			TSDEdge edge = (TSDEdge) i.next();
			// Likewise, the default cost of 1 applies only to edges not stored here.
			curLayoutData.setEdgeCost(edge, circularTailor.getCost(edge));
		}

		return curLayoutData;
	}
}

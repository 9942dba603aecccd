package com.ralrotro.algorithm.layout;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithmBase;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSConnectorLabel;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSEdgeLabel;
import com.ralrotro.drawing.TSGNode;
import com.ralrotro.drawing.TSGraphTailor;
import com.ralrotro.drawing.TSNodeLabel;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.graph.TSNode;

import java.util.List;
import java.util.Map;

/**
 * This class copies the positions, sizes, connector and label offsets and edge paths of mapped objects back onto the
 * objects of a drawing graph.
 */
public class PositionApplier extends LayoutAlgorithmBase {
	/**
	 * The mapping to apply to a graph.
	 */
	private Map positionMap;

	/**
	 * Apply the positions in the position map.
	 */
	protected void execute() {
		PositionData pd = (PositionData) this.getInput();
		TSDGraph drawingGraph = pd.getGraph();
		this.positionMap = pd.getPositionMap();
		applyPositions(drawingGraph);
	}

	/**
	 * Applies the position values to the graph.
	 * 
	 * @param drawingGraph Graph on which the component algorithm is to run
	 */
	private void applyPositions(TSDGraph drawingGraph) {

		for (TSDNode node : (List<TSDNode>) drawingGraph.nodes()) {

			// Get the mapped node
			TSDNode originalNode = (TSDNode) positionMap.get(node);

			// Restore node size
			if (node.isExpanded()) {
				// Expanded nodes are sized by their nested graph, so they are grown through the
				// margins rather than by setting width and height.
				restoreNodeSize(node, originalNode);
			} else {
				node.setLocalWidthInternal(originalNode.getLocalWidth());
				node.setLocalHeightInternal(originalNode.getLocalHeight());
			}

			// The center is set after the size, so the new size grows around the mapped center.
			node.setLocalCenter(originalNode.getLocalCenterX(), originalNode.getLocalCenterY());

			// Restore connector offsets
			if (node.numberOfConnectors() > 0) {
				for (TSConnector connector : (List<TSConnector>) node.connectors()) {
					// Get the mapped connector
					TSConnector originalConnector = (TSConnector) positionMap.get(connector);
					// Restore connector local offsets
					connector.setLocalConstantXOffset(originalConnector.getLocalConstantXOffset());
					connector.setLocalConstantYOffset(originalConnector.getLocalConstantYOffset());
					connector.setProportionalXOffset(originalConnector.getProportionalXOffset());
					connector.setProportionalYOffset(originalConnector.getProportionalYOffset());

					// Restore connector label offsets
					for (TSConnectorLabel connectorLabel : (List<TSConnectorLabel>) connector.labels()) {
						// Get the mapped connector label
						TSConnectorLabel originalConnectorLabel = (TSConnectorLabel) positionMap.get(connectorLabel);
						connectorLabel.setLocalOffset(originalConnectorLabel.getProportionalOffsetX(),
								originalConnectorLabel.getProportionalOffsetY(),
								originalConnectorLabel.getLocalConstantOffsetX(),
								originalConnectorLabel.getLocalConstantOffsetY());
					}
				}
			}

			for (TSNodeLabel nodeLabel : (List<TSNodeLabel>) node.labels()) {
				// Get the mapped node label
				TSNodeLabel originalNodeLabel = (TSNodeLabel) positionMap.get(nodeLabel);
				// Set node label local offsets
				nodeLabel.setLocalOffset(originalNodeLabel.getProportionalOffsetX(),
						originalNodeLabel.getProportionalOffsetY(), originalNodeLabel.getLocalConstantOffsetX(),
						originalNodeLabel.getLocalConstantOffsetY());
			}
		}

		// Restore edges and their labels

		for (TSDEdge edge : (List<TSDEdge>) drawingGraph.edges()) {
			restoreEdge(edge);
		}

		// Update graph bounds after all positions and offsets are adjusted.
		drawingGraph.updateBounds();
	}

	/**
	 * This method copies the data for the edges from the mapping to the edge.
	 * 
	 * @param edge the {@link TSDEdge} in the drawing graph
	 */
	private void restoreEdge(TSDEdge edge) {
		TSDEdge originalEdge = (TSDEdge) positionMap.get(edge);

		// restore edge clipping values
		edge.setSourceClipping(originalEdge.getSourceClipping());
		edge.setTargetClipping(originalEdge.getTargetClipping());

		// Restore path nodes
		int count = 0;
		int numPathNodesOrg = originalEdge.numberOfPathNodes();
		TSGNode nextSourceOrg = (TSGNode) originalEdge.getSourceEdge().getTargetNode();

		// The existing bends are discarded first, so the mapped path replaces them rather than
		// adding to them.
		edge.discardAllPathNodes();
		while (count < numPathNodesOrg) {
			count++;

			TSConstPoint positionOrg = nextSourceOrg.getLocalCenter();
			edge.addLocalPathNode(edge.getTargetEdge(), positionOrg);

			nextSourceOrg = (TSGNode) nextSourceOrg.outEdge().getTargetNode();
		}

		// Restore edge label offsets
		for (TSEdgeLabel label : (List<TSEdgeLabel>) edge.labels()) {
			TSEdgeLabel labelOriginal = (TSEdgeLabel) positionMap.get(label);
			label.setDistanceFromSource(labelOriginal.getDistanceFromSource());
			label.setLocalOffset(labelOriginal.getLocalOffsetX(), labelOriginal.getLocalOffsetY());
		}
	}

	/**
	 * Helper method for growing the nested graph margins of an expanded node to the size of the mapped node.
	 * 
	 * @param node {@link TSNode} to be restored
	 * @param originalNode Node representing the original size of node
	 */
	private void restoreNodeSize(TSDNode node, TSDNode originalNode) {

		double originalWidth = originalNode.getWidth();
		double originalHeight = originalNode.getHeight();

		// restore margin offsets of nested graphs
		TSNestingManager nestingManager = TSNestingManager
				.getManager((TSDGraphManager) node.getOwner().getOwnerGraphManager());
		TSGraphTailor tailor = TSNestingManager.getNestedGraph(node).getTailor();

		// Half of the growth goes to each side. For example, a mapped width of 120 and a current
		// width of 100 add 10 to both the left and right margins.
		double marginXOffset = (originalWidth - node.getWidth()) / 2;
		double marginYOffset = (originalHeight - node.getHeight()) / 2;

		// The margins only grow here; a smaller mapped size leaves them as they are.
		if (marginXOffset < 0) {
			marginXOffset = 0;
		}
		if (marginYOffset < 0) {
			marginYOffset = 0;
		}

		// The small tolerance avoids a nested bounds update for rounding-level differences.
		if (marginXOffset > 0.0000001 || marginYOffset > 0.0000001) {
			tailor.setLeftMarginInternal(tailor.getLeftMargin() + marginXOffset);
			tailor.setRightMarginInternal(tailor.getRightMargin() + marginXOffset);
			tailor.setBottomMarginInternal(tailor.getBottomMargin() + marginYOffset);
			tailor.setTopMarginInternal(tailor.getTopMargin() + marginYOffset);
			nestingManager.updateOnNestedGraphBoundsChange(node);
		}
	}
}

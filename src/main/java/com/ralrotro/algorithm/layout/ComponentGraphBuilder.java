package com.ralrotro.algorithm.layout;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithmBase;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSConnectorLabel;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSEdgeLabel;
import com.ralrotro.drawing.TSGNode;
import com.ralrotro.drawing.TSNodeLabel;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphManager;
import com.ralrotro.graph.TSNode;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * This class breaks up a graph into connected components, ignoring the directionality of edges.
 * <p>
 * The <CODE><I><B>buildCopy()</B></I></CODE> method copies all the nodes and edges of graph <I><B>G</B></I> to create a
 * new graph <I><B>G'</B></I>, and maps each node and edge of <I><B>G</B></I> to its copy in <I><B>G'</B></I> and back.
 * <p>
 * If the <CODE><I><B>connected</B></I></CODE> parameter is false, the <CODE><I><B>linkAllNodes()</B></I></CODE> method
 * adds a temporary node to <I><B>G'</B></I> and links every other node to it, so that the whole graph forms a single
 * component.
 * <p>
 * The <CODE><I><B>collectComponent()</B></I></CODE> method uses the <I>visited flag</I> to mark the nodes that have
 * been traversed, and collects the nodes and edges reachable from a root node in breadth first order. For each
 * component, a new graph is created in a quiet graph manager, and the component's nodes, connectors, labels and edges
 * are copied into it.
 */
public class ComponentGraphBuilder extends LayoutAlgorithmBase {

	// ==============================================================================
	// Private members
	// ==============================================================================

	/**
	 * The building graph.
	 */
	private TSGraph copyGraph;

	/**
	 * The mapping for copy.
	 */
	private Map copyMap;

	/**
	 * When false, all nodes are linked to a temporary node so that they form a single component.
	 */
	private boolean connected;

	/**
	 * The components.
	 */
	private List components;

	/**
	 * The component mappings.
	 */
	private Map componentMap;

	/**
	 * The list of component nodes.
	 */
	private List componentNodes;

	/**
	 * The list of component edges.
	 */
	private List componentEdges;

	/**
	 * Connectors of the original graph whose copies are collected.
	 */
	private Set selectedConnectors = null;

	/**
	 * Copies of the selected connectors, on the component graphs.
	 */
	private Set selectedCopies = new HashSet();

	// ==============================================================================
	// Methods
	// ==============================================================================

	@Override
	protected void execute() {
		ComponentLayoutStep step = (ComponentLayoutStep) this.getInput();
		TSDGraph drawingGraph = step.getGraph();
		this.connected = step.isEnabled();
		this.selectedConnectors = step.getExcludedItems();
		this.splitComponents(drawingGraph);
		SplitResult result = new SplitResult();
		result.setNodeMap(this.componentMap);
		result.setComponents(this.components);
		result.setSelectedCopies(this.selectedCopies);
		this.setOutput(result);
	}

	/**
	 * Performs the actual connectivity analysis and component graph splitting.
	 * 
	 * @param drawingGraph Graph on which the component algorithm is to run.
	 */
	private void splitComponents(TSDGraph drawingGraph) {

		components = new Vector();
		componentMap = new HashMap();

		// build copy graph
		buildCopy(drawingGraph);

		// The visited and traversed flags drive collectComponent, so they must be cleared before
		// the scan; stale flags would skip nodes or edges.
		copyGraph.setAllNodesVisited(false);
		copyGraph.setAllEdgesTraversed(false);

		TSGraphManager manager = GraphUtils.createQuietGraphManager();

		// Each unvisited copy node seeds a new component, so every node lands in exactly one
		// component graph.
		for (TSNode node : (List<TSNode>) copyGraph.nodes()) {

			if (node.isVisited()) {
				continue;
			}

			collectComponent(node);

			// A component holding only the temporary node from linkAllNodes has no drawing node,
			// so it produces no graph.
			if (componentNodes.isEmpty()) {
				continue;
			}
			TSDGraph graph = (TSDGraph) manager.addGraph();
			// Geometry change notification is off while the component graph is being filled.
			graph.setGeometryChangeNotified(false);

			components.add(graph);

			// Nodes are copied before edges because copyEdge looks up the copied end nodes and
			// connectors in componentMap.
			for (TSDNode node2 : (List<TSDNode>) componentNodes) {
				copyNode(graph, node2);
			}

			for (TSDEdge edge : (List<TSDEdge>) componentEdges) {
				copyEdge(graph, edge);
			}
		}
	}

	/**
	 * Create a mapping between graph nodes & Edges.
	 * 
	 * @param drawingGraph Graph on which the component algorithm is to run.
	 */
	protected void buildCopy(TSDGraph drawingGraph) {

		copyGraph = new TSGraph();
		copyMap = new HashMap();

		for (TSDNode drawingNode : (List<TSDNode>) drawingGraph.nodes()) {
			// Each drawing node and its copy are mapped both ways, so a copy node can be turned
			// back into its drawing node during collection.
			TSNode copyNode = copyGraph.addNode();
			copyMap.put(drawingNode, copyNode);
			copyMap.put(copyNode, drawingNode);
		}

		for (TSEdge drawingEdge : (List<TSDEdge>) drawingGraph.edges()) {
			TSNode copySourceNode = (TSNode) copyMap.get(drawingEdge.getSourceNode());
			TSNode copyTargetNode = (TSNode) copyMap.get(drawingEdge.getTargetNode());
			TSEdge copyEdge = copyGraph.addEdge(copySourceNode, copyTargetNode);
			// Edges are mapped only from copy to drawing edge, since collection needs only that
			// direction.
			copyMap.put(copyEdge, drawingEdge);
		}
		// This must run after all nodes are copied, so that the temporary node links to every one
		// of them.
		linkAllNodes(drawingGraph);
	}

	/**
	 * Unless the graph is to be split, links all nodes to a temporary node so that they form a single component.
	 * 
	 * @param drawingGraph Graph on which the component algorithm is to run.
	 */
	protected void linkAllNodes(TSDGraph drawingGraph) {

		if (connected) {
			return;
		}

		// The temporary node has no entry in copyMap, and neither do its edges, so collection
		// never reports them as drawing objects.
		TSNode tempNode = copyGraph.addNode();
		// The edge to each node joins all nodes, even isolated ones, into one component; with no
		// other nodes, the temporary node stays alone.
		for (TSNode copyNode : (List<TSNode>) copyGraph.nodes()) {
			if (copyNode != tempNode) {
				copyGraph.addEdge(tempNode, copyNode);
			}
		}
	}

	/**
	 * Helper method for collecting nodes and edges of a connected component in
	 * graph copyGraph.
	 * 
	 * @param root node from which search will start
	 */
	private void collectComponent(TSNode root) {

		// This is a breadth first search that ignores edge direction, so nodes reached only
		// against an edge's direction still join the component.
		LinkedList queue = new LinkedList();
		this.componentNodes = new Vector();
		this.componentEdges = new Vector();
		queue.add(root);
		root.setVisited(true);

		while (!queue.isEmpty()) {

			TSNode node = (TSNode) queue.getFirst();
			queue.removeFirst();

			// The traversed flag makes sure each edge is added at most once, even though both of
			// its ends see it.
			for (TSEdge edge : (List<TSEdge>) node.inEdges()) {

				if (!edge.isTraversed()) {

					edge.setTraversed(true);

					TSNode source = edge.getSourceNode();
					// For a self-loop both ends are this node; it is already visited, so it is not
					// queued again.
					if (source == node) {
						source = edge.getTargetNode();
					}
					TSDEdge e = (TSDEdge) copyMap.get(edge);
					if (e != null) {
						componentEdges.add(e);
					}
					if (!source.isVisited()) {

						source.setVisited(true);
						queue.add(source);
					}
				}
			}

			for (TSEdge edge : (List<TSEdge>) node.outEdges()) {
				if (!edge.isTraversed()) {

					edge.setTraversed(true);

					// Both loops pick the end that is not the current node, so out-edges give
					// their target here.
					TSNode target = edge.getSourceNode();
					if (target == node) {
						target = edge.getTargetNode();
					}
					TSDEdge e = (TSDEdge) copyMap.get(edge);
					if (e != null) {
						componentEdges.add(e);
					}
					if (!target.isVisited()) {

						target.setVisited(true);
						queue.add(target);
					}

				}
			}

			// Nodes are added in dequeue order, so componentNodes follows breadth first order.
			Object dNode = copyMap.get(node);
			if (dNode != null)
				componentNodes.add(dNode);

		}
	}

	/**
	 * Helper method for creating copy of TSDEdge.
	 * 
	 * @param copy TSGraph; used for adding edge copy to
	 * @param edge TSDEdge; edge to copy
	 */
	private void copyEdge(TSGraph copy, TSDEdge edge) {

		// Both end nodes must already have been copied into this component; otherwise componentMap
		// yields null ends.
		TSDEdge copyEdge = (TSDEdge) copy.addEdge((TSDNode) componentMap.get(edge.getSourceNode()),
				(TSDNode) componentMap.get(edge.getTargetNode()));

		// Mapping both ways lets the result's node map link drawing objects and component copies
		// in either direction.
		componentMap.put(edge, copyEdge);
		componentMap.put(copyEdge, edge);

		copyEdgeDetails(edge, copyEdge);
	}

	/**
	 * Helper method for creating copy of TSDNode.
	 * 
	 * @param copy TSGraph to add new copy to
	 * @param node TSDNode that will be copied
	 */
	private void copyNode(TSGraph copy, TSDNode node) {

		TSDNode copyNode = (TSDNode) copy.addNode();

		componentMap.put(node, copyNode);
		componentMap.put(copyNode, node);

		// Rectangle shapes are not copied, so the copy keeps its default shape; any other shape is
		// shared with the copy (a shape takes the bounds as arguments and has no owner).
		if (node.getShape() != null && !(node.getShape() instanceof TSRect)) {
			copyNode.setShape(node.getShape());
		}

		for (TSConnector connector : (List<TSConnector>) node.connectors()) {

			TSConnector connectorCopy = copyNode.addConnector();
			componentMap.put(connector, connectorCopy);
			componentMap.put(connectorCopy, connector);

			if (connector.getShape() != null) {
				connectorCopy.setShape(connector.getShape());
			}

			connectorCopy.setLocalSize(connector.getLocalSize());
			connectorCopy.setLocalConstantXOffset(connector.getLocalConstantXOffset());
			connectorCopy.setLocalConstantYOffset(connector.getLocalConstantYOffset());
			connectorCopy.setProportionalXOffset(connector.getProportionalXOffset());
			connectorCopy.setProportionalYOffset(connector.getProportionalYOffset());

			for (TSConnectorLabel connectorLabel : (List<TSConnectorLabel>) connector.labels()) {

				TSConnectorLabel labelCopy = connectorCopy.addLabel();
				componentMap.put(connectorLabel, labelCopy);
				componentMap.put(labelCopy, connectorLabel);

				labelCopy.setLocalSize(connectorLabel.getLocalSize());
				labelCopy.setLocalOffset(connectorLabel.getProportionalOffsetX(),
						connectorLabel.getProportionalOffsetY(), connectorLabel.getLocalConstantOffsetX(),
						connectorLabel.getLocalConstantOffsetY());
			}
			// selectedConnectors comes from the step's excluded items and must not be null here; a
			// null set throws when a node has connectors.
			if (selectedConnectors.contains(connector)) {
				this.selectedCopies.add(connectorCopy);
			}
		}
		// Local width and height are set before the size and center, and the size is set
		// differently for expanded and collapsed nodes.
		copyNode.setLocalWidthInternal(node.getLocalWidth());
		copyNode.setLocalHeightInternal(node.getLocalHeight());

		if (node.isExpanded())
			((TSGNode) copyNode).setSize(((TSGNode) node).getSize());
		else {
			copyNode.setSizeInternal(((TSGNode) node).getSize());
			copyNode.setOriginalSize(node.getOriginalSize());
		}

		((TSGNode) copyNode).setLocalCenterX(node.getLocalCenterX());
		((TSGNode) copyNode).setLocalCenterY(node.getLocalCenterY());

		for (TSNodeLabel label : (List<TSNodeLabel>) node.labels()) {
			TSNodeLabel labelCopy = copyNode.addLabel();
			componentMap.put(label, labelCopy);
			componentMap.put(labelCopy, label);
			labelCopy.setLocalSize(label.getLocalSize());
			labelCopy.setLocalOffset(label.getProportionalOffsetX(), label.getProportionalOffsetY(),
					label.getLocalConstantOffsetX(), label.getLocalConstantOffsetY());
		}
	}

	/**
	 * Helper method for copying connectors, clipping, path nodes and labels of a TSDEdge.
	 * 
	 * @param original TSDEdge to copy
	 * @param copy TSDEdge to add copied original to
	 */
	private void copyEdgeDetails(TSDEdge original, TSDEdge copy) {
		// Connectors are mapped in copyNode; the edge copy runs after the nodes, so these lookups
		// can hit.
		copy.setSourceConnector((TSConnector) componentMap.get(original.getSourceConnector()));
		copy.setTargetConnector((TSConnector) componentMap.get(original.getTargetConnector()));
		copy.setSourceClipping(original.getSourceClipping());
		copy.setTargetClipping(original.getTargetClipping());

		int count = 0;
		int numPathNodes = original.numberOfPathNodes();
		// The bends are walked as a chain: each path node's out-edge leads to the next one. Only
		// their centers are copied, in order, onto the target end of the copy.
		TSGNode nextSource = (TSGNode) original.getSourceEdge().getTargetNode();
		while (count < numPathNodes) {
			count++;

			TSConstPoint position = nextSource.getLocalCenter();
			copy.addLocalPathNode(copy.getTargetEdge(), position);

			nextSource = (TSGNode) nextSource.outEdge().getTargetNode();
		}

		for (TSEdgeLabel label : (List<TSEdgeLabel>) original.labels()) {

			TSEdgeLabel edgeLabel = copy.addLabel();

			componentMap.put(label, edgeLabel);
			componentMap.put(edgeLabel, label);

			edgeLabel.setLocalSize(label.getLocalSize());
			edgeLabel.setDistanceFromSource(label.getDistanceFromSource());
			edgeLabel.setLocalOffset(label.getLocalOffsetX(), label.getLocalOffsetY());
		}
	}

	// ==============================================================================
	// Accessors & mutators
	// ==============================================================================

	/**
	 * Accessor; returns the plain copy graph built from the drawing graph.
	 */
	public TSGraph getCopyGraph() {
		return copyGraph;
	}

	/**
	 * Accessor; returns the mapping between the drawing graph and its copy.
	 */
	public Map getCopyMap() {
		return copyMap;
	}
}

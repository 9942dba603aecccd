package com.ralrotro.graph;

import com.ralrotro.util.TSSystem;
import com.ralrotro.util.c8;

import java.util.List;

/**
 * An algorithm that collects all nodes which are in the relationship of child or
 * parent to a given starting node.
 */


public class TSFindChildParent {
	/**
	 * Indicates that the algorithm is traversing only children.
	 */
	public final static int FIND_CHILDREN = 1;

	/**
	 * Indicates that the algorithm is traversing only parents.
	 */
	public final static int FIND_PARENTS = 2;

	/**
	 * Indicates that the algorithm is traversing both children and parents.
	 */
	public final static int FIND_NEIGHBORS = FIND_CHILDREN | FIND_PARENTS;

	/**
	 * Indicates traversal of all levels regardless of depth.
	 */
	public final static int FIND_DEPTH_ALL = -2;

	/**
	 * The graph to traverse.
	 */
	private TSGraph graph;

	/**
	 * The second graph, in which entities are collapsed.
	 */
	private TSGraph secondGraph;

	/**
	 * Determines whether the algorithm is finding children.
	 */
	private boolean findChildren;

	/**
	 * Determines whether the algorithm is finding parents.
	 */
	private boolean findParents;

	/**
	 * The list that the algorithm adds the collected nodes to.
	 */
	private List newNodeList;

	/**
	 * The starting node.
	 */
	private TSNode startNode;

	/**
	 * The original traversal depth.
	 */
	private long origTraversalDepth;

	/**
	 * Indicates the node list was supplied by the user.
	 */
	private boolean findNodes;

	/**
	 * Constructor.
	 * 
	 * @param graph
	 *            Graph containing the starting node.
	 * @param node
	 *            Starting node.
	 * @param nodes
	 *            List to which the algorithm adds nodes.
	 * @param actions
	 *            Not used.
	 * @param depth
	 *            Traversal depth, or <tt>FIND_DEPTH_ALL</tt> for all levels.
	 * @param secondGraph
	 *            Graph in which the entities are collapsed. Null if this
	 *            information is not of interest.
	 * @param findRelation
	 *            One of static fields <tt>FIND_CHILDREN</tt>,
	 *            <tt>FIND_PARENTS</tt>, or <tt>FIND_NEIGHBORS</tt> that specifies
	 *            the traversal type.
	 */
	public TSFindChildParent(TSGraph graph, TSNode node, List nodes,
			List actions, long depth, TSGraph secondGraph, int findRelation) {
		this.graph = graph;
		this.secondGraph = secondGraph;
		startNode = node;
		origTraversalDepth = depth;
		findNodes = nodes != null;

		TSSystem.tsAssert(nodes != null);
		TSSystem.tsAssert(graph != null);
		TSSystem.tsAssert(!graph.isIntergraph());
		TSSystem.tsAssert(secondGraph == null || !secondGraph.isIntergraph());

		if (nodes != null) {
			newNodeList = nodes;
		} else {
			newNodeList = null;
		}

		switch (findRelation) {
		case FIND_CHILDREN: {
			findChildren = true;
			findParents = false;

			break;
		}

		case FIND_PARENTS: {
			findChildren = false;
			findParents = true;

			break;
		}

		case FIND_NEIGHBORS: {
			findChildren = true;
			findParents = true;

			break;
		}

		// An unknown relation follows no edges, so only the start node is collected and then
		// removed.
		default: {
			findChildren = false;
			findParents = false;

			break;
		}

		}
	}

	/**
	 * Runs the algorithm.
	 */
	public void run() {
		emptyInformation();
		initialize();
		algorithmBody();
	}

	/**
	 * Resets results collected by the algorithm.
	 */
	public void emptyInformation() {
	}

	/**
	 * Initializes the algorithm.
	 */
	public void initialize() {
		if (!findNodes) {
			newNodeList = new c8();
		}

		// A caller-supplied list loses any earlier contents before the traversal starts.
		newNodeList.clear();
	}

	/**
	 * Traverses nodes.
	 */
	public void algorithmBody() {
		TSGraph startNodeGraph = startNode.getOwnerGraph();

		// A start node outside both graphs is never traversed, so the result stays empty.
		if ((startNodeGraph != null)
				&& ((startNodeGraph == graph) || (startNodeGraph == secondGraph))) {
			find(startNode, origTraversalDepth);
		}

		// The starting node is not reported as its own child or parent;
		// afterwards the visited flags of all collected nodes are cleared.
		if (startNode.isVisited()) {
			startNode.setVisited(false);

			newNodeList.remove(startNode);
		}

		// Visited flags are relied on in find(), so nodes must start unvisited. Only collected
		// nodes are reset here.
		for (Object curNodeObj : newNodeList) {
			TSNode curNode = (TSNode) curNodeObj;
			curNode.setVisited(false);
		}
	}

	/**
	 * Finds all of the entities in the relationship.
	 * 
	 * @param node
	 *            The node to start from.
	 * @param traversalDepth
	 *            The remaining traversal depth, or <tt>FIND_DEPTH_ALL</tt>.
	 */
	void find(TSNode node, long traversalDepth) {
		TSGraph nodeGraph = node.getOwnerGraph();

		TSSystem.tsAssert(graph != null);
		TSSystem.tsAssert(nodeGraph != null);
		TSSystem.tsAssert((nodeGraph == graph) || (nodeGraph == secondGraph));

		// Depth is counted down per level, and a negative depth other than FIND_DEPTH_ALL ends
		// that branch. With depth 1, the start node is entered with 1 and its children with 0, so
		// they are collected, but grandchildren arrive with -1 and stop here. With depth 0, only
		// the start node is collected, and it is removed afterwards.
		if (traversalDepth < 0 && traversalDepth != FIND_DEPTH_ALL)
			return;

		// A node reached along several paths is added to the list only once.
		if (!node.isVisited()) {
			node.setVisited(true);
			collectNode(node);
		}

		if (traversalDepth != FIND_DEPTH_ALL)
			traversalDepth--;

		// Find children.
		if (findChildren) {
			for (Object curEObj : node.outEdges()) {
				TSEdge curEdge = (TSEdge) curEObj;
				TSNode curNode = curEdge.getTargetNode();

				// Visited nodes are skipped only when the depth is unlimited. With a limit they
				// are entered again, because a shorter path can leave more depth for their
				// descendants. Only edges and nodes in the current node's own graph are followed
				// here.
				if (curEdge.getOwnerGraph() == nodeGraph
						&& curNode.getOwnerGraph() == nodeGraph
						&& !(curNode.isVisited() && traversalDepth == FIND_DEPTH_ALL)) {
					find(curNode, traversalDepth);
				}
			}
		}

		// Find parents.
		if (findParents) {
			for (Object curEObj : node.inEdges()) {
				TSEdge curEdge = (TSEdge) curEObj;
				TSNode curNode = curEdge.getSourceNode();
				
				if (curEdge.getOwnerGraph() == nodeGraph
						&& curNode.getOwnerGraph() == nodeGraph
						&& !(curNode.isVisited() && traversalDepth == FIND_DEPTH_ALL)) {
					find(curNode, traversalDepth);
				}
			}
		}

		// Find neighbors of collapsed entities.
		if (secondGraph != null) {
			TSGraph otherGraph;
			// The other graph is whichever of the pair does not own the current node.
			if (nodeGraph == graph) {
				otherGraph = secondGraph;
			} else {
				otherGraph = graph;
			}

			// Disconnected edges are examined too, so edges listed neither as in- nor as out-edges
			// of the node are still checked.
			c8 edges = new c8(node.inEdges());
			edges.addAll(node.outEdges());
			edges.addAll(node.disconnectedEdges());

			for (Object curEdgeObj : edges) {
				TSEdge curEdge = (TSEdge) curEdgeObj;

				// An owned edge of this node's graph whose other end lies in the other graph.
				if ( curEdge.getOwnerGraph() == nodeGraph && curEdge.isOwned() )
				{
					TSNode srcNode = curEdge.getSourceNode();
					TSNode trgNode = curEdge.getTargetNode();

					// the node is the source
					if (srcNode == node
							&& trgNode.getOwnerGraph() == otherGraph
							&& findChildren
							&& !(trgNode.isVisited() && traversalDepth == FIND_DEPTH_ALL)) {
						find(trgNode, traversalDepth);
					}
					if (trgNode == node
							&& srcNode.getOwnerGraph() == otherGraph
							&& findParents
							&& !(srcNode.isVisited() && traversalDepth == FIND_DEPTH_ALL)) {
						find(srcNode, traversalDepth);
					}
				}
				else if (curEdge.getOwnerGraph() == otherGraph
						&& (curEdge.isOwned() || !curEdge.isOwned() && curEdge.isMetaEdge()))
				{
					TSNode srcNode = curEdge.getSourceNode();
					TSNode trgNode = curEdge.getTargetNode();

					// the node is the source
					if (srcNode == node && (trgNode.getOwnerGraph() == nodeGraph
							|| trgNode.getOwnerGraph() == otherGraph)
							&& findChildren
							&& !(trgNode.isVisited() && traversalDepth == FIND_DEPTH_ALL)) {
						find(trgNode, traversalDepth);
					}

					// the node is the target
					if (trgNode == node && (srcNode.getOwnerGraph() == nodeGraph
							|| srcNode.getOwnerGraph() == otherGraph)
							&& findParents
							&& !(srcNode.isVisited() && traversalDepth == FIND_DEPTH_ALL)) {
						find(srcNode, traversalDepth);
					}
				}
			}
		}
	}

	/**
	 * Adds nodes to the new node list.
	 * 
	 * @param node
	 *            The node to add.
	 */
	void collectNode(TSNode node) {
		TSSystem.tsAssert(newNodeList != null);

		newNodeList.add(node);
	}
}

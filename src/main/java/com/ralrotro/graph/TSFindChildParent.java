package com.ralrotro.graph;

import com.ralrotro.util.LinkedNodeList;

import java.util.Iterator;
import java.util.List;

/**
 *
 * TSFindChildParent finds children and/or parents of the root node using DFS traversal, within the given maximum depth.
 */
public class TSFindChildParent {

    public static final int FIND_CHILDREN = 1;
    public static final int FIND_PARENTS = 2;
    public static final int FIND_NEIGHBORS = 3;

    /**
     * Depth sentinel for an unlimited traversal; any other negative depth collects nothing.
     */
    public static final int FIND_DEPTH_ALL = -2;

    protected boolean findChildren, findParents;
    protected List newNodeList, newEdgeList;
    protected TSNode startNode;
    protected long origTraversalDepth;
    protected boolean findNodes, findEdges;

    protected boolean traverseIntergraph;

    /**
     * Constructor which sets the fields.
     */
    public TSFindChildParent(TSNode startNode, List newNodeList,
            List newEdgeList, long origTraversalDepth, int findMode, boolean traverseIntergraph) {
        this.startNode = startNode;
        this.traverseIntergraph = traverseIntergraph;
        this.origTraversalDepth = origTraversalDepth;

        // When a list is null, initialize replaces it with a private list that the caller never
        // sees.
        if (newNodeList != null) {
            findNodes = true;
        } else {
            findNodes = false;
        }

        if (newEdgeList != null) {
            findEdges = true;
        } else {
            findEdges = false;
        }

        if (newNodeList != null) {
            this.newNodeList = newNodeList;
        } else {
            this.newNodeList = null;
        }

        if (newEdgeList != null) {
            this.newEdgeList = newEdgeList;
        } else {
            this.newEdgeList = null;
        }

        switch (findMode) {
            case FIND_CHILDREN:
                findChildren = true;
                findParents = false;
                break;
            case FIND_PARENTS:
                findChildren = false;
                findParents = true;
                break;
            case FIND_NEIGHBORS:
                findChildren = true;
                findParents = true;
                break;
            default:
                // Any other mode follows no edges, so only the start node is visited.
                findChildren = false;
                findParents = false;
                break;
        }
    }

    /**
     * Performs initialization and executes the algorithm.
     *
     */
    public void run() {
        emptyInformation();
        initialize();
        algorithmBody();
    }

    /**
     * Hook for clearing previous results; does nothing by default.
     */
    public void emptyInformation() {
    }

    /**
     * Prepares the data structures that the algorithm uses.
     */
    public void initialize() {
        // The caller's lists are cleared here, so earlier contents are lost.
        if (!findNodes) {
            newNodeList = new LinkedNodeList();
        }
        newNodeList.clear();
        if (!findEdges) {
            newEdgeList = new LinkedNodeList();
        }
        newEdgeList.clear();
    }

    /**
     * Runs the traversal from the start node, then clears the visited and marked flags of the collected objects.
     */
    public void algorithmBody() {
        find(null, startNode, origTraversalDepth);

        // The start node is marked visited by the traversal but is removed from the results.
        if (startNode.isVisited()) {
            startNode.setVisited(false);
            newNodeList.remove(startNode);
        }

        Iterator it = newNodeList.iterator();
        while (it.hasNext()) {
            TSNode node = (TSNode) it.next();
            node.setVisited(false);
        }

        if (newEdgeList != null) {
            it = newEdgeList.iterator();
            while (it.hasNext()) {
                TSEdge edge = (TSEdge) it.next();
                edge.setMarked(false);
            }
        }
    }

    /**
     * Recursively traverses the graph. If the traversal depth has not been exceeded for this recursive call, the node
     * is marked as visited, and all its adjacent edges are followed to their other end nodes.
     * <p>
     * Finally, the method is called recursively for the target nodes.
     */
    protected void find(TSEdge parentEdge, TSNode curNode,
            long traversalDepth) {
        if ((traversalDepth >= 0) || (traversalDepth == FIND_DEPTH_ALL)) {
            if (!curNode.isVisited()) {
                curNode.setVisited(true);
                collectNode(curNode);
            }

            // Called with a null edge for the start node; collectEdge ignores null.
            collectEdge(parentEdge);

            // Example: from depth 1, the start node is collected at 1, its neighbours at 0, and
            // their neighbours are never reached.
            if (traversalDepth != FIND_DEPTH_ALL) {
                traversalDepth--;
            }
        }

        // Rechecked after the decrement so a node reached at depth 0 is collected but not
        // expanded.
        if ((traversalDepth >= 0) || (traversalDepth == FIND_DEPTH_ALL)) {
            if (findChildren) {
                List outgoingEdgeList = curNode.outEdges();
                Iterator it = outgoingEdgeList.iterator();
                while (it.hasNext()) {
                    TSEdge currentOutEdge = (TSEdge) it.next();
                    followEdgeIfNecessary(currentOutEdge, true, traversalDepth);
                }
            }

            if (findParents) {
                List incomingEdgeList = curNode.inEdges();
                Iterator it = incomingEdgeList.iterator();
                while (it.hasNext()) {
                    TSEdge currentInEdge = (TSEdge) it.next();
                    followEdgeIfNecessary(currentInEdge, false, traversalDepth);
                }
            }

            if (traverseIntergraph) {
                // The intergraph edges are scanned on every expansion, because they appear in
                // neither outEdges nor inEdges of the node.
                TSGraphManager gm = startNode.getOwnerGraphManager();
                if ((gm != null) && (gm.queryIntergraph() != null)) {
                    List intergraphEdgeList = gm.intergraphEdges();
                    Iterator iter = intergraphEdgeList.iterator();
                    while (iter.hasNext()) {
                        TSEdge edge = (TSEdge) iter.next();
                        if (findChildren && (edge.getSourceNode() == curNode)) {
                            followEdgeIfNecessary(edge, true, traversalDepth);
                        }
                        if (findParents && (edge.getTargetNode() == curNode)) {
                            followEdgeIfNecessary(edge, false, traversalDepth);
                        }
                    }
                }
            }
        }
    }

    /**
     * Tries to follow an edge. Used by the find method.
     */
    protected void followEdgeIfNecessary(TSEdge currentEdge,
            boolean outgoingEdge, long traversalDepth) {
        TSNode traversalNode;
        if (outgoingEdge) {
            traversalNode = currentEdge.getTargetNode();
        } else {
            traversalNode = currentEdge.getSourceNode();
        }

        // A hidden edge is skipped only when it leaves the owner graph of its far node.
        if (!currentEdge.isViewable() && (currentEdge.getOwnerGraph() != traversalNode.getOwnerGraph())) {
            return;
        }

        // In unlimited mode an already visited node is not re-entered, which stops cycles; only
        // the edge is recorded. In bounded mode the node is entered again so a shorter path can
        // still reach deeper.
        if (traversalNode.isVisited() && (traversalDepth == FIND_DEPTH_ALL)) {
            collectEdge(currentEdge);
        } else {
            find(currentEdge, traversalNode, traversalDepth);
        }
    }

    /**
     * Collects nodes that have been traversed
     */
    protected void collectNode(TSNode node) {
        newNodeList.add(node);
    }

    /**
     * Collects edges that have been traversed
     */
    protected void collectEdge(TSEdge edge) {
        // The marked flag keeps an edge from being added twice; algorithmBody clears it
        // afterwards.
        if ((newEdgeList != null) && (edge != null) && (!edge.isMarked())) {
            newEdgeList.add(edge);
            edge.setMarked(true);
        }
    }

}

/*
 * Runs an edge-by-edge search over a working graph, keeping all progress in a GraphTraversalState
 * context that every method reads through getContext(). runSteps fills the untraversed-edge and
 * unvisited-node lists, first adding a reversed copy of every edge when the context is not
 * directed, and restoreGraph removes those copies again. prepareData empties the five lists and
 * restarts numbering at 1. compute repeatedly takes the front candidate edge from nextEdge, calls
 * onEdgeStart on its source, marks it traversed and calls onNodeVisited on its target. The base
 * onNodeVisited only numbers nodes, so filling the candidate list, and any further numbering, is
 * left to subclass overrides.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.ObjectList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

abstract class AbstractTraversal extends LayoutAlgorithm {

    protected AbstractTraversal() {
    }

    /**
     * Empties the traversed, untraversed, candidate, visited and unvisited lists, so a state left
     * from an earlier run cannot leak into this one.
     */
    protected void prepareData() {
        super.prepareData();
        GraphTraversalState graphTraversalState = (GraphTraversalState) getContext();
        ObjectList traversedEdges = graphTraversalState.getTraversedEdges();
        traversedEdges.clear();
        ObjectList untraversedEdges = graphTraversalState.getUntraversedEdges();
        untraversedEdges.clear();
        ObjectList candidateEdges = graphTraversalState.getCandidateEdges();
        candidateEdges.clear();
        ObjectList visitedNodes = graphTraversalState.getVisitedNodes();
        visitedNodes.clear();
        ObjectList unvisitedNodes = graphTraversalState.getUnvisitedNodes();
        unvisitedNodes.clear();
        // Numbering starts at 1 because a low number of 0 is what onNodeVisited and nextRootNode
        // read as "not yet visited".
        graphTraversalState.setTraversalOrder( 1 );
        return;
    }

    protected void buildIndex() {
        return;
    }

    /**
     * The loop ends only when nextEdge returns null. The returned edge is not removed from the
     * candidate list here; it is marked traversed, and an override of nextEdge has to pop it
     * later.
     */
    protected int compute() {
        TSEdge tsEdge = nextEdge();
        while ( tsEdge != null ) {
            TSSystem.println( "Now we traverse edge " + tsEdge.getSourceNode().getTagString() + ", " +
                             tsEdge.getTargetNode().getTagString(), 3 );
            onEdgeStart( tsEdge.getSourceNode(), tsEdge );
            markEdgeVisited( tsEdge );
            onNodeVisited( tsEdge.getTargetNode(), tsEdge );
            tsEdge = nextEdge();
        }
        // Without a start node, every node in the node list gets one more onEdgeStart and
        // onNodeVisited call with a null edge. Nodes that are already numbered are left unchanged
        // by the base onNodeVisited, but overrides still see these calls.
        GraphTraversalState graphTraversalState = (GraphTraversalState) getContext();
        if ( graphTraversalState.getSearchStart() == null ) {
            Iterator itr = ( graphTraversalState.getNodeList() ).iterator();
            while ( itr.hasNext() ) {
                TSNode tsNode = (TSNode) itr.next();
                onEdgeStart( tsNode, null );
                onNodeVisited( tsNode, (TSEdge) null );
            }
        }
        // The result code is whatever the context holds; compute itself never sets it.
        return graphTraversalState.getReturnCode();
    }

    protected void finish() {
        return;
    }

    /**
     * Returns the front candidate when there is one. Otherwise it visits a new root, or failing
     * that the source of the first untraversed edge, so that the visit can refill the candidate
     * list, and then returns the new front candidate or null.
     */
    TSEdge nextEdge() {
        TSEdge nextEdge = null;
        GraphTraversalState graphTraversalState = (GraphTraversalState) getContext();
        ObjectList candidates = graphTraversalState.getCandidateEdges();
        if ( candidates.size() > 0 ) {
            nextEdge = (TSEdge) candidates.get( 0 );
        } else {
            TSNode nextRoot = nextRootNode();
            if ( nextRoot != null ) {
                onNodeVisited( nextRoot, (TSEdge) null );
                candidates = graphTraversalState.getCandidateEdges();
            }
            // This fallback reaches nodes that a root visit did not reach. Without a start node,
            // firstPendingEdge yields the first edge not yet traversed.
            if ( candidates.size() == 0 ) {
                TSEdge firstPending = firstPendingEdge();
                if ( firstPending != null ) {
                    onNodeVisited( (TSNode) firstPending.getSourceNode(), (TSEdge) null );
                    candidates = graphTraversalState.getCandidateEdges();
                }
            }
            if ( candidates.size() > 0 ) {
                nextEdge = (TSEdge) candidates.get( 0 );
            }
        }
        return nextEdge;
    }

    /**
     * Chooses where the next search tree starts. With a start node set, only that node can become
     * a root, and only while its low number is still 0; after it has been visited this returns
     * null, so the search stays within what it reached.
     */
    TSNode nextRootNode() {
        GraphTraversalState graphTraversalState = (GraphTraversalState) getContext();
        TSNode startNode = graphTraversalState.getSearchStart();
        if ( startNode != null ) {
            if ( graphTraversalState.getLowNumber( startNode ) == 0 ) {
                return startNode;
            }
            return null;
        }
        // pick the unvisited node with the smallest in-degree
        boolean madeDirected = graphTraversalState.isMadeDirected();
        boolean lowNumberFound = false;
        Iterator itr = graphTraversalState.getUnvisitedNodes().iterator();
        TSNode lowNumberNode = null;
        int lowNumber = Integer.MAX_VALUE;
        // Only a strictly smaller in-degree replaces the current pick, so ties keep the earliest
        // node. For in-degrees 2, 1, 1 the second node is returned. The scan stops early once it
        // reaches the threshold degree.
        while ( itr.hasNext() &&
                ( lowNumberFound == false ) ) {
            TSNode tsNode = (TSNode) itr.next();
            if ( !madeDirected ) {
                if ( tsNode.inDegree() < lowNumber ) {
                    lowNumber = tsNode.inDegree();
                    lowNumberNode = tsNode;
                    if ( tsNode.inDegree() == 0 ) {
                        lowNumberFound = true;
                    }
                }
            } else {
                // Once reversed copies have been added, the early stop happens at in-degree 1
                // instead of 0.
                if ( tsNode.inDegree() < lowNumber ) {
                    lowNumber = tsNode.inDegree();
                    lowNumberNode = tsNode;
                    if ( tsNode.inDegree() == 1 ) {
                        lowNumberFound = true;
                    }
                }
            }
        }
        // Null only when no unvisited nodes remain, or when the only one has in-degree
        // Integer.MAX_VALUE.
        return lowNumberNode;
    }

    /**
     * Always null when a start node is set, so nextEdge then never restarts from an unreached
     * edge.
     */
    TSEdge firstPendingEdge() {
        GraphTraversalState graphTraversalState = (GraphTraversalState) getContext();
        if ( graphTraversalState.getSearchStart() != null ) {
            return null;
        }
        TSEdge firstPending = null;
        if ( graphTraversalState.getUntraversedEdges().size() > 0 ) {
            firstPending = (TSEdge) graphTraversalState.getUntraversedEdges().get( 0 );
        }

        return firstPending;
    }

    /**
     * Sets the per-edge traversed flag and moves the edge from the untraversed list to the
     * traversed list. Edges that were never in the untraversed list are still appended to the
     * traversed list.
     */
    void markEdgeVisited( TSEdge tsEdge ) {
        GraphTraversalState graphTraversalState = (GraphTraversalState) getContext();
        graphTraversalState.setTraversed( tsEdge, true );
        ObjectList traversedEdges = graphTraversalState.getTraversedEdges();
        graphTraversalState.getUntraversedEdges().remove( tsEdge );
        traversedEdges.add( tsEdge );
        return;
    }

    /**
     * No-op hook; ConstrainedTraversal overrides it to count the edges started from a node.
     */
    void onEdgeStart( TSNode tsNode, TSEdge tsEdge ) {
        return;
    }

    /**
     * Acts only on the first visit, when the low number is still 0. The node takes the current
     * traversal order and the counter advances, so the first root gets 1 and the next newly
     * reached node gets 2. The node moves from unvisited to visited, and its parent becomes the
     * source of the entering edge, or null for a root.
     */
    void onNodeVisited( TSNode tsNode, TSEdge tsEdge ) {
        GraphTraversalState graphTraversalState = (GraphTraversalState) getContext();
        if ( graphTraversalState.getLowNumber( tsNode ) == 0 ) {
            graphTraversalState.setLowNumber( tsNode, graphTraversalState.getTraversalOrder() );
            graphTraversalState.setTraversalOrder( graphTraversalState.getTraversalOrder() + 1 );
            graphTraversalState.getUnvisitedNodes().remove( tsNode );
            graphTraversalState.getVisitedNodes().add( tsNode );
            TSNode lastEntry = null;
            if ( tsEdge != null ) {
                lastEntry = tsEdge.getSourceNode();
            }
            graphTraversalState.setParent( tsNode, lastEntry );
        }
        return;
    }

    /**
     * Returns the context's directed flag. When it is false, runSteps and restoreGraph add and
     * later remove reversed edges.
     */
    boolean isBidirectional() {
        return ( ( (GraphTraversalState) getContext() ).isDirected() );
    }

    /**
     * The reversed edges are added before the untraversed-edge list is filled, so those copies are
     * traversable as well.
     */
    void runSteps() {
        super.runSteps();
        GraphTraversalState graphTraversalState = (GraphTraversalState) getContext();
        if ( !isBidirectional() ) {
            addReverseEdges2();
            graphTraversalState.setMadeDirected( true );
        }
        TSGraph tsGraph = getWorkingGraph();
        // Both lists start out in the working graph's iteration order, which sets the tie order
        // for nextRootNode and firstPendingEdge.
        graphTraversalState.getUntraversedEdges().addAll( tsGraph.edges() );
        graphTraversalState.getUnvisitedNodes().addAll( tsGraph.nodes() );
        return;
    }

    /**
     * Clears the made-directed flag and deletes the reversed copies that runSteps added.
     */
    void restoreGraph() {
        super.restoreGraph();
        GraphTraversalState graphTraversalState = (GraphTraversalState) getContext();
        if ( !isBidirectional() ) {
            graphTraversalState.setMadeDirected( false );
            removeReverseEdges();
        }
        return;
    }

    // adds a reversed copy of every edge so the graph can be searched both ways
    private void addReverseEdges2() {
        // Iterating a snapshot keeps the edges added inside this loop from being reversed again.
        List tempList = new ArrayList( getWorkingGraph().edges() );
        Iterator itr = tempList.iterator();
        while ( itr.hasNext() ) {
            TSEdge originalEdge = (TSEdge) itr.next();
            TSEdge newEdge = getWorkingGraph().addEdge( originalEdge.getTargetNode(), originalEdge.getSourceNode() );
            ( (GraphTraversalState) getContext() ).setTreeEdge( newEdge, true );
            copyEdgeInfo( newEdge, originalEdge );
        }
        return;
    }

    /**
     * The copy inherits the original's secondary edge, so results reported through
     * getSecondaryEdge land on the same input edge. The copy is also marked as not forward.
     */
    void copyEdgeInfo( TSEdge newEdge, TSEdge originalEdge ) {
        DisconnectedNodesResult searchState = getContext();
        searchState.setSecondaryEdge( newEdge, searchState.getSecondaryEdge( originalEdge ) );
        searchState.setForward( newEdge, false );
        return;
    }

    /**
     * Deletes every edge whose tree-edge flag is set; addReverseEdges2 sets that flag on each
     * reversed copy. A snapshot is iterated because edges are removed during the loop.
     */
    private void removeReverseEdges() {
        TSGraph tsGraph = getWorkingGraph();
        GraphTraversalState graphTraversalState = (GraphTraversalState) getContext();
        List tempList = new ArrayList( tsGraph.edges() );
        Iterator itr = tempList.iterator();
        while ( itr.hasNext() ) {
            TSEdge tsEdge = (TSEdge) itr.next();
            if ( graphTraversalState.isTreeEdge( tsEdge ) ) {
                tsGraph.remove( tsEdge );
            }
        }
        return;
    }

    /**
     * Subclasses override this to supply their own context subtype, which their casts of
     * getContext() rely on.
     */
    DisconnectedNodesResult createContext() {
        return new GraphTraversalState();
    }

}

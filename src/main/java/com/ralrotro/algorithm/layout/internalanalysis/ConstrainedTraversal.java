/*
 * Runs a depth-first search whose candidate list works as a stack of edges and fills a
 * NodeListState with per-node numbers and per-edge kinds. buildIndex copies the start node, the
 * directed flag and a forward flag for each edge from the input. onNodeVisited pushes a node's
 * untraversed out edges onto the front of the candidate list. nextEdge pops edges that are already
 * traversed and, when a node's started-edge count reaches its out-degree, gives it a completion
 * number through assignOrder. finish maps the working nodes back with getLinkNode, writes
 * first-visit and completion numbers and parents, and classifies each traversed edge as kind 1 to
 * 4.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.ObjectList;

import java.util.Iterator;
import java.util.List;

public class ConstrainedTraversal extends AbstractTraversal {

    public ConstrainedTraversal() {
        initialize();
    }

    private void initialize() {
    }

    /**
     * Error 1 means no input and 3 means no output. Error 5 means the start node is outside the
     * input graph or not owned.
     */
    protected int validate() {
        int errorCode = 0;
        AnalysisData input = getInput();
        AnalysisData output = getOutput();

        if ( input == null ) {
            errorCode = 1;
        } else if ( output == null ) {
            errorCode = 3;
        } else {
            TSNode startNode = ( (DirectionState) input ).getStartNode();
            if ( startNode != null ) {
                if ( ( startNode.getOwnerGraph() != ( (DirectionState) input ).getGraph() ) ||
                     ( startNode.isOwned() == false ) ) {

                    errorCode = 5;
                }
            }
        }
        return errorCode;
    }

    /**
     * Zeroes every node's index and order, clears parents and edge kinds, and empties the ordered
     * list, so nodes the search never reaches keep 0 and null.
     */
    protected void reset() {
        NodeListState nodeList = (NodeListState) getOutput();
        TSGraph graph = nodeList.getGraph();
        ( nodeList.getOrderedNodes() ).clear();
        if ( graph != null ) {
            List graphNodes = graph.nodes();
            for ( Iterator itr = graphNodes.iterator(); itr.hasNext();) {
                TSNode tsNode = (TSNode) itr.next();
                nodeList.setIndex( tsNode, 0 );
                nodeList.setOrder( tsNode, 0 );
                nodeList.setParentNode( tsNode, null );
            }
            List graphEdges = graph.edges();
            for ( Iterator itr = graphEdges.iterator(); itr.hasNext();) {
                TSEdge tsEdge = (TSEdge) itr.next();
                nodeList.setEdgeIndex( tsEdge, 0 );
            }
        }
    }

    /**
     * An edge is forward exactly when its original edge, reached through getSecondaryEdge, has no
     * edge flag set on the input.
     */
    protected void buildIndex() {
        DirectionState directionInput = (DirectionState) getInput();
        NumberingSearchState searchState = (NumberingSearchState) getContext();
        if ( directionInput.getStartNode() != null ) {
            searchState.setSearchStart(
                searchState.getCopyNode( directionInput.getStartNode() ) );
        }
        searchState.setDirected( !( directionInput.isUndirected() ) );
        List itrGenerator = ( searchState.getGraph() ).edges();
        Iterator itr = itrGenerator.iterator();
        while ( itr.hasNext() ) {
            TSEdge tsEdge = (TSEdge) itr.next();
            searchState.setForward( tsEdge, !directionInput.getEdgeFlag( searchState.getSecondaryEdge( tsEdge ) ) );
        }
    }

    /**
     * Nodes are written in the order they were first visited, so the ordered list is the search's
     * preorder. The index is the first-visit number and the order is the completion number.
     */
    protected void finish() {
        NumberingSearchState searchState = (NumberingSearchState) getContext();
        DirectionState directionInput = (DirectionState) getInput();
        NodeListState nodeList = (NodeListState) getOutput();
        nodeList.setStatus( searchState.getStatus() );
        Iterator iter = searchState.getVisitedNodes().iterator();
        while ( iter.hasNext() ) {
            TSNode tsNode = (TSNode) iter.next();
            TSNode nodeCopy = searchState.getLinkNode( tsNode );
            TSNode parentNode = searchState.getParent( tsNode );
            TSNode recNodeCopy = null;
            if ( parentNode != null ) {
                recNodeCopy = searchState.getLinkNode( parentNode );
            }

            nodeList.getOrderedNodes().add( nodeCopy );
            nodeList.setIndex( nodeCopy, searchState.getLowNumber( tsNode ) );
            nodeList.setOrder( nodeCopy, searchState.getNumber( tsNode ) );
            nodeList.setParentNode( nodeCopy, recNodeCopy );

            // getNodeSet edges of each visited node get kind 3 up front; the traversed-edge pass
            // below may then overwrite them.
            Iterator edgeIter = searchState.getNodeSet( tsNode ).iterator();
            while ( edgeIter.hasNext() ) {
                TSEdge tsEdge = (TSEdge) edgeIter.next();
                nodeList.setEdgeIndex( searchState.getSecondaryEdge( tsEdge ), 3 );
            }
        }
        boolean directedFlag = searchState.isDirected();
        Iterator itr = searchState.getTraversedEdges().iterator();
        while ( itr.hasNext() ) {
            TSEdge tsEdge = (TSEdge) itr.next();
            TSEdge copiedEdge = searchState.getSecondaryEdge( tsEdge );
            int edgeType = 0;
            TSNode parentNode = searchState.getParent( tsEdge.getTargetNode() );
            // Kind 1 is used when the target's parent is the edge's source. Otherwise kind 2 is
            // used if the source was first visited earlier, for example at source 2 and target 5,
            // then kind 3 if the source finished earlier, and kind 4 otherwise.
            if ( parentNode == tsEdge.getSourceNode() ) {
                edgeType = 1;
            } else {
                int sourceOrder = searchState.getLowNumber( tsEdge.getSourceNode() );
                int targetOrder = searchState.getLowNumber( tsEdge.getTargetNode() );
                int sourceRoot = searchState.getNumber( tsEdge.getSourceNode() );
                int targetRoot = searchState.getNumber( tsEdge.getTargetNode() );
                if ( sourceOrder < targetOrder ) {
                    edgeType = 2;
                } else if ( sourceRoot < targetRoot ) {
                    edgeType = 3;
                } else {
                    edgeType = 4;
                }
            }
            // In an undirected search, or on an edge that is not forward, kind 2 is downgraded to
            // 3.
            if ( !directedFlag || !( searchState.isForward( tsEdge ) ) ) {
                if ( edgeType == 2 ) {
                    edgeType = 3;
                }
            }
            // Kind 1 is never overwritten. A reversed copy that maps to the same original edge
            // therefore cannot replace a tree classification that was already recorded.
            if ( nodeList.getEdgeIndex( copiedEdge ) != 1 ) {
                nodeList.setEdgeIndex( copiedEdge, edgeType );
            }

            Iterator itr2 = searchState.getPathEdges( tsEdge ).iterator();
            while ( itr2.hasNext() ) {
                TSEdge tsEdge2 = (TSEdge) itr2.next();
                TSEdge copiedEdge2 = searchState.getSecondaryEdge( tsEdge2 );
                int edgeType2 = 0;
                // Path edges take kind 4 from their traversed edge. Otherwise, a forward edge in a
                // directed search gets 2 or 3 by comparing first-visit numbers, and any other edge
                // gets 3.
                if ( edgeType == 4 ) {
                    edgeType2 = 4;
                } else if ( directedFlag && searchState.isForward( tsEdge2 ) ) {
                    if ( searchState.getLowNumber( tsEdge2.getSourceNode() ) < searchState.getLowNumber( tsEdge2.getTargetNode() ) ) {
                        edgeType2 = 2;
                    } else {
                        edgeType2 = 3;
                    }
                } else {
                    edgeType2 = 3;
                }
                if ( nodeList.getEdgeIndex( copiedEdge2 ) != 1 ) {
                    nodeList.setEdgeIndex( copiedEdge2, edgeType2 );
                }
            }
        }
        // This pass sets kind 3 unconditionally, overriding even kind 1. It covers all nodes when
        // there is no start node, and only the start node otherwise.
        TSNode startNode = directionInput.getStartNode();
        itr = searchState.getNodeList().iterator();
        while ( itr.hasNext() ) {
            TSNode tsNode = (TSNode) itr.next();
            if ( ( startNode == null ) ||
                 ( startNode == tsNode ) ) {
                Iterator edgeIter = searchState.getNodeSet( tsNode ).iterator();
                while ( edgeIter.hasNext() ) {
                    TSEdge tsEdge = (TSEdge) edgeIter.next();
                    nodeList.setEdgeIndex( searchState.getSecondaryEdge( tsEdge ), 3 );
                }
            }
        }
        return;
    }

    /**
     * Counts how many edges have been started from this node; nextEdge compares this count with
     * the out-degree to detect that the node is done.
     */
    void onEdgeStart( TSNode tsNode, TSEdge tsEdge ) {
        super.onEdgeStart( tsNode, tsEdge );
        NumberingSearchState searchState = (NumberingSearchState) getContext();
        searchState.setLowLink( tsNode, searchState.getLowLink( tsNode ) + 1 );

        return;
    }

    /**
     * super runs first so that the node already has its first-visit number when assignOrder may be
     * called below. The visit count read from getDfsNumber makes the out-edge push happen only on
     * the node's first call.
     */
    void onNodeVisited( TSNode tsNode, TSEdge tsEdge ) {
        super.onNodeVisited( tsNode, tsEdge );
        GraphTraversalState searchState = (NumberingSearchState) getContext();
        TSNode fromNode = null;
        if ( tsEdge != null ) {
            fromNode = tsEdge.getSourceNode();
        }
        int dfsNumber = searchState.getDfsNumber( tsNode );
        boolean dfsFlag = false;
        if ( dfsNumber == 0 ) {
            dfsFlag = true;
            Iterator itr = tsNode.outEdges().iterator();
            while ( itr.hasNext() ) {
                TSEdge tsEdge2 = (TSEdge) itr.next();
                if ( !( searchState.isTraversed( tsEdge2 ) ) ) {
                    // Inserting at index 0 makes the candidate list a stack. The last out edge
                    // pushed is explored first, and a parent's remaining edges wait underneath its
                    // child's edges.
                    searchState.getCandidateEdges().add( 0, tsEdge2 );
                    dfsFlag = false;
                }
            }
            // a node without untraversed out edges is finished right away
            if ( dfsFlag ) {
                assignOrder( tsNode, fromNode );
            }
        }
        // Incremented on every call, so later calls skip the push.
        searchState.setDfsNumber( tsNode, dfsNumber + 1 );
        return;
    }

    DisconnectedNodesResult createContext() {
        return new NumberingSearchState();
    }

    /**
     * Edges that compute has already traversed come back to the front of the list once the search
     * below them is exhausted. Each such edge is popped here, and the loop continues until an
     * untraversed edge or null remains.
     */
    TSEdge nextEdge() {
        NumberingSearchState searchState = (NumberingSearchState) getContext();
        ObjectList candidates = searchState.getCandidateEdges();
        boolean continueFlag = true;
        TSEdge selectedEdge = null;
        while ( continueFlag ) {
            selectedEdge = super.nextEdge();
            if ( selectedEdge == null ) {
                continueFlag = false;
            } else {
                if ( searchState.isTraversed( selectedEdge ) ) {
                    TSNode sourceNode = selectedEdge.getSourceNode();
                    TSNode fromNode = searchState.getParent( sourceNode );
                    // For example, a node with out-degree 2 finishes when its second traversed
                    // edge comes back to the front, because its started-edge count has then
                    // reached 2.
                    if ( searchState.getLowLink( sourceNode ) == sourceNode.outDegree() ) {
                        assignOrder( sourceNode, fromNode );
                    }
                    candidates.remove( 0 );
                } else {
                    continueFlag = false;
                }
            }
        }
        return selectedEdge;
    }

    /**
     * Gives the node the next completion number and advances the counter; the second argument is
     * not read here.
     */
    void assignOrder( TSNode tsNode, TSNode tsNode2 ) {
        NumberingSearchState searchState = (NumberingSearchState) getContext();
        searchState.setNumber( tsNode, searchState.getNextCompNumber() );
        searchState.setNextCompNumber( searchState.getNextCompNumber() + 1 );
    }
}

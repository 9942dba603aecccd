package com.ralrotro.algorithm.analysis;

import com.ralrotro.algorithm.TSAlgorithmData;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.TSObjectList;

import java.util.Iterator;
import java.util.List;

public class TSDepthFirstSearchAlgorithm extends TSTraversalAlgorithm {

    /** Constructor. */
    public TSDepthFirstSearchAlgorithm() {
        init();
    }

    private void init() {}

    /**
     * Checks if the input and output data is set properly.
     * @return zero if all the required data is set properly, otherwise any other value.
     */
    protected int checkData() {
        int ret = 0;

        TSAlgorithmData data = getInputData();
        TSAlgorithmData outdata = getOutputData();
        // The error codes are 1 for no input, 3 for no output, and 5 for a start node that is not
        // in the input graph or is not owned.
        if(data == null) {
            ret = 1;
        } else if(outdata == null) {
            ret = 3;
        } else {
            TSNode node = ((TSDepthFirstSearchInputData) data).getStartNode();
            // A null start node passes the check, and then the search is not tied to one start.
            if(node != null) {
                if(node.getOwnerGraph() == ((TSDepthFirstSearchInputData) data).getAssociatedGraph()) {
                    if(!((TSGraphObject) node).isOwned()) {
                        ret = 5;
                    }
                } else {
                    ret = 5;
                }
            }
        }

        return ret;
    }

    /** Resets the output data. */
    protected void resetOutputData() {
        TSDepthFirstSearchOutputData outputData = (TSDepthFirstSearchOutputData) getOutputData();
        TSGraph g = outputData.getAssociatedGraph();

        // clear the old nodes
        List nl = outputData.getNodeList();
        // The node list is cleared even when no graph is associated, so a rerun never appends to
        // stale results.
        nl.clear();

        if(g != null) {
            // clear the old extension
            Iterator i = g.nodes().iterator();
            TSNode n;
            while(i.hasNext()) {
                n = (TSNode) i.next();
                // Every node and edge is reset to zero or null, so entries not reached by this run
                // read as unvisited.
                outputData.setOrderNumber(n, 0);
                outputData.setCompletionNumber(n, 0);
                outputData.setParentNode(n, null);
            }

            i = g.edges().iterator();
            TSEdge e;
            while(i.hasNext()) {
                e = (TSEdge) i.next();
                outputData.setEdgeType(e, 0);
            }
        }
    }

    /**
     * Parses input data into the format that can be easily traversed by the algorithm.
     */
    protected void parseInputData() {
        TSDepthFirstSearchInputData inputData = (TSDepthFirstSearchInputData) getInputData();
        NumberedTraversalData numTD = (NumberedTraversalData) getAnalysisData();

        // find the start node
        if(inputData.getStartNode() != null) {
            // The start node is mapped to its copy in the working graph, because the traversal
            // runs on copies.
            numTD.setStartNode(numTD.getCopyNode(inputData.getStartNode()));
        }

        // Graph direction is the inverse of the input's undirected flag, so the default input is a
        // directed search.
        numTD.setDirected(!inputData.isUndirected());

        Iterator j = numTD.getAssociatedGraph().edges().iterator();
        TSEdge e;
        while(j.hasNext()) {
            e = (TSEdge) j.next();
            // Per-edge direction is read through the original edge, since input extensions belong
            // to the original graph.
            numTD.setDirected(e, !inputData.isUndirected(numTD.getOriginalEdge(e)));
        }
    }

    /**
     * Generates output data, which is specialized for
     * <code>TSDepthFirstSearchAlgorithm</code>.
     */
    protected void generateOutputData() {
        NumberedTraversalData numTD = (NumberedTraversalData) getAnalysisData();
        TSDepthFirstSearchInputData inputData = (TSDepthFirstSearchInputData) getInputData();
        TSDepthFirstSearchOutputData outputData = (TSDepthFirstSearchOutputData) getOutputData();
        // Results are keyed by the original graph's objects, which is why every node and edge
        // below is mapped back.
        outputData.setAssociatedGraph(numTD.getOriginalGraph());

        Iterator i = numTD.getVisitedNodes().iterator();

        TSNode n, on;
        TSNode pn;
        TSNode opn;

        // collect the nodes first
        while(i.hasNext()) {
            n = (TSNode) i.next();
            on = numTD.getOriginalNode(n);
            pn = numTD.getParentNode(n);

            opn = null;
            if(pn != null) {
                opn = numTD.getOriginalNode(pn);
            }

            // Nodes are added in the order getVisitedNodes returns them.
            outputData.getNodeList().add(on);

            outputData.setOrderNumber(on, numTD.getLowNumber(n));
            outputData.setCompletionNumber(on, numTD.getComponentNumber(n));

            // it is ok if pn is null, it means that the node does not have a parent
            outputData.setParentNode(on, opn);

            // collect the edges
            Iterator j = numTD.getReflexiveEdges(n).iterator();
            TSEdge e, oe;
            while(j.hasNext()) {
                e = (TSEdge) j.next();
                oe = numTD.getOriginalEdge(e);
                // Self loops on a visited node are always type 3.
                outputData.setEdgeType(oe, 3);
            }
        }

        boolean directed = numTD.isDirected();

        // collect the edge categories:
        // 1 parent, 2 descendant, 3 cycle transverse, 4 cross
        Iterator j = numTD.getTraversedEdges().iterator();
        TSEdge e, oe;
        int t;
        while(j.hasNext()) {
            e = (TSEdge) j.next();
            oe = numTD.getOriginalEdge(e);

            t = 0;
            // Type 1 means the tree edge, where the source node is the DFS parent of the target.
            if(numTD.getParentNode(e.getTargetNode()) == e.getSourceNode()) {
                t = 1;
            } else {
                int s1 = numTD.getLowNumber(e.getSourceNode());
                int s2 = numTD.getLowNumber(e.getTargetNode());
                int p1 = numTD.getComponentNumber(e.getSourceNode());
                int p2 = numTD.getComponentNumber(e.getTargetNode());

                // classify based on the DFS order and completion numbers
                if(s1 < s2) {
                    // the source node has been traversed to before the
                    // target node, which makes the target a descendant
                    t = 2;
                } else if(p1 < p2) {
                    // the source node was completed before the target node,
                    // this makes it a cycle transverse edge
                    t = 3;
                } else {
                    // otherwise this edge is a cross edge
                    t = 4;
                }
            }
            // With an undirected graph or an undirected edge, a would-be type 2 edge is downgraded
            // to 3.
            if((!directed || !numTD.isDirected(e)) && t == 2) {
                // if the original was not supposed to be directed
                // then a descendant edge is a cycle transverse edge
                t = 3;
            }

            // the edge category is good only if it is not a parent edge already
            if(outputData.getEdgeType(oe) != 1) {
                // Never overwrite a type 1, so a tree edge keeps its label even if it is reached
                // again.
                outputData.setEdgeType(oe, t);
            }

            // now collect the categories for all the multi edges:
            // a cross edge keeps its type, otherwise the type depends
            // on the direction of each multi edge
            Iterator sp = numTD.getMultiEdges(e).iterator();
            TSEdge mte, omte;
            int nt;
            while(sp.hasNext()) {
                mte = (TSEdge) sp.next();
                omte = numTD.getOriginalEdge(mte);

                nt = 0;

                // Parallel edges share the classification of e when it is type 4; otherwise each
                // edge's own direction decides.
                if(t == 4) {
                    // always keep the old t, it is a cross edge
                    nt = t;
                } else {
                    // else consider its direction
                    if(directed && numTD.isDirected(mte)) {
                        // if we need to return directed edges, then we may return some edges
                        // as descendants
                        if(numTD.getLowNumber(mte.getSourceNode()) < numTD.getLowNumber(mte.getTargetNode())) {
                            nt = 2;
                        } else {
                            nt = 3;
                        }
                    } else {
                        // the default is a cycle transverse edge
                        nt = 3;
                    }
                }
                if(outputData.getEdgeType(omte) != 1) {
                    outputData.setEdgeType(omte, nt);
                }
            }
        }

        // now label the self loops of the disconnected nodes
        TSNode on2;
        TSNode sn = inputData.getStartNode();
        Iterator ln = numTD.getDisconnectedNodes().iterator();
        while(ln.hasNext()) {
            on2 = (TSNode) ln.next();
            // With no start node every disconnected node's loops are labelled; otherwise only the
            // start node's loops are.
            if(sn == null || sn == on2) {
                // add all self loops here
                Iterator edges = numTD.getReflexiveEdges(on2).iterator();
                TSEdge rte;
                while(edges.hasNext()) {
                    rte = (TSEdge) edges.next();
                    outputData.setEdgeType(numTD.getOriginalEdge(rte), 3);
                }
            }
        }
    }

    /**
     * Visits a node as part of the depth-first search, before traversing it.
     *
     * @param n          The node to work on.
     * @param traversedE The edge taking us to current node.
     */
    void visitNodeBeforeTraverse(TSNode n, TSEdge traversedE) {
        super.visitNodeBeforeTraverse(n, traversedE);

        NumberedTraversalData numTD = (NumberedTraversalData) getAnalysisData();

        // we increase stack number before using
        numTD.setStackNumber(n, numTD.getStackNumber(n) + 1);
    }

    /**
     * Visits a node as part of the depth-first search, after traversing it.
     *
     * @param n          The node to work on.
     * @param traversedE The edge taking us to current node.
     */
    void visitNodeAfterTraverse(TSNode n, TSEdge traversedE) {
        super.visitNodeAfterTraverse(n, traversedE);

        TraversalData numTD = (NumberedTraversalData) getAnalysisData();

        TSNode prevN = null;
        if(traversedE != null) {
            prevN = traversedE.getSourceNode();
        }

        int number = numTD.getDfsNumber(n);
        // A dfs number of 0 means the first arrival, so outgoing edges are pushed only once per
        // node.
        if(number == 0) {
            // we are visiting the node for the first time, and
            // we need to add all the outgoing edges to the traverse list
            Iterator ie = n.outEdges().iterator();
            TSEdge e;
            boolean push = false;
            while(ie.hasNext()) {
                e = (TSEdge) ie.next();
                if(!numTD.isTraversed(e)) {
                    // Inserting at index 0 makes the candidate list behave as a stack, which gives
                    // depth-first order.
                    numTD.getCandidateEdges().add(0, e);
                    push = true;
                }
            }
            // if we do not push anything on to the stack then we must
            // complete the visit to the node
            if(!push) {
                // A node with no untraversed out edges is completed right away, since no later pop
                // would reach it.
                completeNodeVisit(n, prevN);
            }
        }

        // increase the number
        numTD.setDfsNumber(n, number + 1);
    }

    /**
     * Creates an instance of the internal data on which the
     * algorithm stores its internal data structures. The created data is to be
     * used internally by the algorithm, and is private.
     *
     * @return The internal data created by the algorithm.
     */
    AnalysisData newInternalData() {
        return new NumberedTraversalData();
    }

    /**
     * Returns the next edge to traverse.
     *
     * @return The next edge to traverse.
     */
    TSEdge getNextEdge() {
        NumberedTraversalData numTD = (NumberedTraversalData) getAnalysisData();
        TSObjectList l = numTD.getCandidateEdges();

        // walk down the candidate list to find the first edge
        // that has not been traversed yet
        boolean cont = true;
        TSEdge ne = null; // new edge to traverse
        while(cont) {
            ne = super.getNextEdge();
            if(ne == null) {
                // there are no more edges to traverse
                cont = false;
            } else if(!numTD.isTraversed(ne)) {
                // this is a good edge to consider traversing
                cont = false;
            } else {
                // this edge has been traversed, therefore, we must
                // remove it out of the candidate edges, because it
                // can't serve its purpose
                TSNode pn = ne.getSourceNode();
                TSNode p2n = numTD.getParentNode(pn);
                // Once a node has been arrived at outDegree times, its edges are used up and it
                // gets its completion number.
                if(numTD.getStackNumber(pn) == pn.outDegree()) {
                    completeNodeVisit(pn, p2n);
                }
                // The traversed edge is removed from the head of the stack before the loop tries
                // the next candidate.
                l.remove(0);
            }
        }

        return ne;
    }

    /**
     * We complete the node traversal by assigning a component number
     * to the node.
     *
     * @param n Node to complete.
     * @param tn Node that lead to this node.
     */
    void completeNodeVisit(TSNode n, TSNode tn) {
        NumberedTraversalData numTD = (NumberedTraversalData) getAnalysisData();
        // Completion numbers rise by one per completed node, so a lower number means the node
        // finished earlier.
        numTD.setComponentNumber(n, numTD.getNextComponentNumber());
        numTD.setNextComponentNumber(numTD.getNextComponentNumber() + 1);
    }

}  // TSDepthFirstSearchAlgorithm

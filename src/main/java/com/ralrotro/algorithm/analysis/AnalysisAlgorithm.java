package com.ralrotro.algorithm.analysis;

import com.ralrotro.algorithm.TSAlgorithm;
import com.ralrotro.algorithm.TSAlgorithmData;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.ObjectList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A class that is used by some algorithms to hold shared code. Its main
 * purpose is to deal with reflexive and multi-edges, and copying the graph
 * when required. The <code>AnalysisData</code> class holds algorithm data
 * locally for use in algorithms.
 */
public abstract class AnalysisAlgorithm extends TSAlgorithm {
    /**
     * The <code>AnalysisData</code> that is used to store information used
     * by various internal algorithm steps.
     */
    private AnalysisData analysisData;


    /**
     * Indicates whether to copy tags from the original <code>TSNode</code> and
     * <code>TSEdge</code> objects. By default, it is set to <code>false</code>.
     */
    boolean copyTags = false;


    /**
     * Indicates whether to operate on a copy of the graph, or
     * the original graph. When <code>true</code> the original graph is
     * set as the working graph for the algorithm.
     */
    boolean useOriginalGraph;


    /**
     * By default the algorithm works on a copy, so the caller's graph is not changed.
     */
    AnalysisAlgorithm() {
        setUseOriginalGraph(false);
    }

    @Override
    public void setInputData(TSAlgorithmData inputData) {
        super.setInputData(inputData);
        // Data that is not private algorithm data is accepted, but it is not linked back to this
        // algorithm.
        if (inputData instanceof TSPrivateAlgorithmData)
            ((TSPrivateAlgorithmData) inputData).setAlgorithm(this);
    }

    @Override
    public void setOutputData(TSAlgorithmData outputData) {
        super.setOutputData(outputData);
        if (outputData instanceof TSPrivateAlgorithmData)
            ((TSPrivateAlgorithmData) outputData).setAlgorithm(this);
    }

    /**
     * Gets whether the algorithm should copy tags from
     * <code>TSGraphObject</code>s to their copies in the copy graph. By
     * default tags are not copied.
     * 
     * @return <code>true</code> If tags should be copied.<br>
     *     <code>false</code> otherwise.
     */
    boolean isCopyTags() {
        return copyTags;
    }

    /**
     * Sets whether the algorithm should copy tags from
     * <code>TSGraphObject</code>s to their copies in the copy graph.
     * 
     * @param flag <code>true</code> If tags should be copied.
     */
    void setCopyTags(boolean flag) {
        copyTags = flag;
    }

    /**
     * Indicates whether this algorithm uses the original graph or a separate
     * working copy of that graph.
     * 
     * @return Whether the original graph is used as the working graph.
     */
    boolean isUseOriginalGraph() {
        return useOriginalGraph;
    }

    /**
     * Indicates whether to operate on a copy of the graph, or
     * the original graph. When <code>true</code> the original graph is
     * set as the working graph for the algorithm.
     * 
     * @param flag Use original graph or a copy of the graph.
     */
    public void setUseOriginalGraph(boolean flag) {
        useOriginalGraph = flag;
    }

    protected void initialize() {
        super.initialize();

        // newInternalData returns null here, so a subclass must override it or the next line
        // throws NullPointerException.
        analysisData = newInternalData();
        getAnalysisData().setAlgorithm(this);

        getAnalysisData().setAssociatedGraph(
            ((TSPrivateAlgorithmData) getInputData()).getAssociatedGraph());
        // The original and working graphs start as the same graph; createCopyGraph then points the
        // working graph at the copy.
        getAnalysisData().setOriginalGraph(
            getAnalysisData().getAssociatedGraph());

        if (!canUseOriginalGraph()) {
            createCopyGraph();
        }
    }

    /**
     * Creates the copy of <code>TSNode</code>s and <code>TSEdge</code>s for
     * algorithm processing. Maps are created from original nodes and edges to
     * their respective copies.
     */
    void createCopyGraph() {
        AnalysisData analysisData = getAnalysisData();
        TSGraph inputGraph = ((TSAlgorithmInputData) getInputData()).getAssociatedGraph();

        TSGraph copyGraph = new TSGraph();

        // Registering the input graph lets extensions be attached to its nodes and edges as well
        // as the copy graph's.
        analysisData.getSecondaryGraphs().add(inputGraph);

        // All nodes are copied before any edge, because each edge copy looks up its endpoints'
        // copies.
        for (TSNode originalNode : inputGraph.nodes()) {
            TSNode copyNode = copyGraph.addNode();
            if (isCopyTags()) {
                copyNode.setTag(originalNode.getTag());
            }

            analysisData.setOriginalNode(copyNode, originalNode);
            analysisData.setCopyNode(originalNode, copyNode);
        }

        for (TSEdge originalEdge : inputGraph.edges()) {
            TSNode source = originalEdge.getSourceNode();
            TSNode target = originalEdge.getTargetNode();

            TSEdge copyEdge = copyGraph.addEdge(analysisData.getCopyNode(source),
                analysisData.getCopyNode(target));
            if (isCopyTags()) {
                copyEdge.setTag(originalEdge.getTag());
            }

            analysisData.setOriginalEdge(copyEdge, originalEdge);
            analysisData.setCopyEdge(originalEdge, copyEdge);
        }

        // Once this runs, getWorkingGraph returns the copy and the input graph is reachable only
        // as the original graph.
        analysisData.setOriginalGraph(inputGraph);
        analysisData.setAssociatedGraph(copyGraph);
    }

    /**
     * Perform the preprocessing of the graph. This is where the removal of
     * reflexive and multi-edges occurs.
     */
    protected void preprocess() {
        preprocessGraph();
    }

    /**
     * Perform the preprocessing of the graph. This is where the removal of
     * reflexive and multi-edges occurs.
     */
    protected void preprocessGraph() {
        privatePreprocessGraph();
    }

    /**
     * Overridable method; does nothing by default.
     */
    protected void generateOutputData() {
    }

    /**
     * Postprocess the graph. This is where reflexive and multi-edges are
     * reinserted into the graph, before the results are generated for the graph.
     */
    protected void postprocessGraph() {
        privatePostprocessGraph();
    }

    /**
     * Return whether the current algorithm is a directed algorithm. Any
     * undirected edges in the graph will have reverse edges added.
     * 
     * @return Is this a directed algorithm
     */
    boolean isDirected() {
        return true;
    }

    /**
     * Returns the working graph. This is the graph that the algorithm operates
     * on. If the original graph is used, this returns the original graph.
     * 
     * @return The working graph.
     */
    TSGraph getWorkingGraph() {
        return ((AnalysisData) getAnalysisData()).getAssociatedGraph();
    }

    /**
     * Gets the analysis data.
     * 
     * @return The analysis data.
     */
    AnalysisData getAnalysisData() {
        return analysisData;
    }

    /**
     * Checks whether the algorithm can use the original graph or whether a copy
     * of the graph has to be made.
     * 
     * @return <code>true</code> If the original graph can be used,<br>
     *         <code>false</code> otherwise.
     */
    boolean canUseOriginalGraph() {
        return isUseOriginalGraph();
    }

    /**
     * Perform the preprocessing of the graph. This is where the removal of
     * reflexive and multi-edges occurs.
     */
    void privatePreprocessGraph() {
        // Reverse edges are added before multi-edge removal, so an undirected edge and its reverse
        // can both appear between the same node pair.
        if (isDirected()) {
            addReverseEdges2();
        }

        preprocessReflexiveEdges();
        removeMultiEdges();
        collectDisconnectedNodes();
    }

    /**
     * Used to add reverse edges for undirected edges in the graph.
     */
    protected void addReverseEdges2() {
        AnalysisData analysisData = getAnalysisData();
        // Iterates over a snapshot, because adding edges to the live edge list during iteration
        // would revisit new edges or fail.
        for (TSEdge edgeToAdd : new ArrayList<TSEdge>(getWorkingGraph().edges())) {
            // Self-loops get no reverse edge; they are taken out separately as reflexive edges.
            if (edgeToAdd.getSourceNode() != edgeToAdd.getTargetNode()
                && !analysisData.isDirected(edgeToAdd)) {
                TSEdge newReverseEdge = getWorkingGraph().addEdge(
                    edgeToAdd.getTargetNode(), edgeToAdd.getSourceNode());

                actOnAddReverseEdge(newReverseEdge, edgeToAdd);
            }
        }
    }

    /**
     * Used to act on each newly added reverse edge. This method sets the newly
     * added reverse edge as dummy, copies the original edge reference, and
     * marks the reverse edge as not directed.
     * 
     * @param reverseEdge The reverse edge that has been added.
     * @param originalEdge The original edge that the reverse edge added for.
     */
    protected void actOnAddReverseEdge(TSEdge reverseEdge, TSEdge originalEdge) {
        AnalysisData analysisData = getAnalysisData();
        analysisData.setDummy(reverseEdge, true);
        // The reverse edge maps to the input edge's original, so results on it can be traced to
        // the caller's edge.
        analysisData.setOriginalEdge(reverseEdge,
            analysisData.getOriginalEdge(originalEdge));
        analysisData.setDirected(reverseEdge, false);
    }

    /**
     * Removes and stores reflexive edges.
     */
    void preprocessReflexiveEdges() {
        TSGraph copyGraph = getWorkingGraph();
        AnalysisData analysisData = getAnalysisData();
        // Removal is deferred to after the loop so the live edge list is not changed while it is
        // iterated.
        Iterator<TSEdge> ite = copyGraph.edges().iterator();
        ObjectList edgesToBeRemoved = new ObjectList();

        while (ite.hasNext()) {
            TSEdge edge = (TSEdge) ite.next();
            if (edge.getSourceNode() == edge.getTargetNode()) {
                analysisData.getReflexiveEdges(edge.getSourceNode()).add(edge);
                edgesToBeRemoved.add(edge);
            }
        }

        removeEdges(edgesToBeRemoved);
    }

    /**
     * Removes multi edges from the graph. For each edge not yet handled, a
     * representative edge is selected by <code>selectRepresentativeEdge</code>.
     * Its multi-edges are added to a removal list. At the end, the
     * multi-edges are removed from the graph.
     */
    void removeMultiEdges() {
        List<TSEdge> edgesToBeRemoved = new ArrayList<TSEdge>();
        // A snapshot is used because markMultiEdges reads adjacency lists that must stay unchanged
        // until the final removal.
        Iterator<TSEdge> ite = new ArrayList<TSEdge>( getWorkingGraph().edges() ).iterator();

        while (ite.hasNext()) {
            // Returns null for an edge already taken as a multi-edge or already a representative,
            // so each node pair is handled once.
            TSEdge edge = markMultiEdges((TSEdge) ite.next(), isDirected());

            if (edge != null) {
                ObjectList secondEdges = getAnalysisData().getMultiEdges(edge);
                actOnRemoveMultiEdges(edge, secondEdges);
                edgesToBeRemoved.addAll(secondEdges);
            }
        }

        removeEdges(edgesToBeRemoved);
    }

    /**
     * Called for a representative edge before its multi-edges are removed.
     * Does nothing by default.
     * 
     * @param multiEdge The representative edge.
     * @param edgeToRemoveFrom The multi-edges removed in favor of it.
     */
    void actOnRemoveMultiEdges(TSEdge multiEdge, List<TSEdge> edgeToRemoveFrom) {
    }

    /**
     * Called for each multi-edge before it is inserted back into the graph.
     * Does nothing by default.
     * 
     * @param edge The edge.
     */
    void actOnInsertMultiEdge(TSEdge edge) {
    }

    /**
     * Collects the nodes without any edges and removes them from the working
     * graph.
     */
    void collectDisconnectedNodes() {
        TSGraph copyGraph = getWorkingGraph();
        AnalysisData analysisData = getAnalysisData();
        Iterator<TSNode> ite = copyGraph.nodes().iterator();
        ObjectList disconnectedNodes = analysisData.getDisconnectedNodes();

        while (ite.hasNext()) {
            TSNode nodeToTest = (TSNode) ite.next();            
            // Reflexive and multi-edges are already gone, so a node whose only edges were
            // self-loops is also counted as disconnected.
            if (nodeToTest.degree() == 0) {
                disconnectedNodes.add(nodeToTest);
            }
        }

        removeNodes(disconnectedNodes);
    }

    /**
     * Postprocess the graph. This is where multi-edges and reflexive edges are
     * reinserted into the graph, before the results are generated for the graph.
     */
    void privatePostprocessGraph() {
        TSGraph copyGraph = getWorkingGraph();
        AnalysisData analysisData = getAnalysisData();
        Iterator<TSNode> ite;

        // Nodes are reinserted before self-loops, so each self-loop's endpoint is back in the
        // graph when the loop is inserted.
        ite = analysisData.getDisconnectedNodes().iterator();
        while (ite.hasNext()) {
            TSNode disconnectedNode = (TSNode) ite.next();
            copyGraph.insert(disconnectedNode);
        }

        ite = copyGraph.nodes().iterator();
        while (ite.hasNext()) {
            TSNode nodeToCheck = (TSNode) ite.next();
            Iterator<TSEdge> itr = analysisData.getReflexiveEdges(nodeToCheck).iterator();
            while (itr.hasNext()) {
                TSEdge reflexiveEdge = (TSEdge) itr.next();
                copyGraph.insert(reflexiveEdge);
            }
        }

        // Collect the multi-edges first so that the edge list of the graph
        // is not modified while it is iterated.
        List<TSEdge> edgesToAdd = new ArrayList<TSEdge>();
        for (TSEdge edge : copyGraph.edges()) {
            edgesToAdd.addAll(analysisData.getMultiEdges(edge));
        }

        for (TSEdge edgeToAdd : edgesToAdd) {
            actOnInsertMultiEdge(edgeToAdd);
            copyGraph.insert(edgeToAdd);
        }

        // Dummy reverse edges are removed last, which also removes any dummy multi-edges
        // reinserted just above.
        List<TSEdge> edgesToRemove = new ArrayList<TSEdge>(copyGraph.edges());
        for (TSEdge edgeToRemove : edgesToRemove ) {
            if (analysisData.isDummy(edgeToRemove)) {
                copyGraph.remove(edgeToRemove);
            }
        }
    }

    /**
     * Removes the list of edges specified in the graph.
     * 
     * @param edges The list of edges.
     */
    private void removeEdges(List edges) {
        TSGraph copyGraph = getWorkingGraph();
        Iterator<TSEdge> ite = edges.iterator();

        while (ite.hasNext()) {
            TSEdge edge = (TSEdge) ite.next();
            copyGraph.remove(edge);
        }
    }

    /**
     * Removes a list of nodes from the graph.
     * 
     * @param nodes The list of nodes 
     */
    private void removeNodes(ObjectList nodes) {
        TSGraph copyGraph = getWorkingGraph();
        Iterator<TSNode> ite = nodes.iterator();

        while (ite.hasNext()) {
            TSNode node = (TSNode) ite.next();
            copyGraph.remove(node);
        }
    }

    /**
     * Marks multi-edges for deletion. The edge returned by
     * <code>selectRepresentativeEdge</code> is the representative. The rest
     * are marked as removed and placed in the multi-edge list associated
     * with the representative edge.
     * 
     * @param edge An edge for which multi-edges need to be marked.
     * @param isDirected A <code>boolean</code> indicating whether the edge
     *     is a directed edge.
     * @return The edge selected as the representative edge for its
     *     multi-edges, or <code>null</code> if the edge was already handled.
     */
    TSEdge markMultiEdges(TSEdge edge, boolean isDirected) {
        AnalysisData analysisData = getAnalysisData();
        TSEdge retVal = null;

        // Skips an edge that was removed or already represents others, so no edge is recorded
        // twice.
        if (!analysisData.isRemovedAsMultiEdge(edge)
            && analysisData.getMultiEdges(edge).isEmpty()) {
            retVal = selectRepresentativeEdge(edge);

            ObjectList multiEdges = analysisData.getMultiEdges(retVal);

            TSNode source = edge.getSourceNode();
            TSNode target = edge.getTargetNode();

            // For a directed edge, only parallel edges with the same source and target count, e.g.
            // A→B twice, but not B→A.
            for (TSEdge edgeToCheck : source.outEdges()) {
                if (edgeToCheck != retVal && edgeToCheck.getTargetNode() == target) {
                    analysisData.setRemovedAsMultiEdge(edgeToCheck, true);
                    multiEdges.add(edgeToCheck);
                }
            }

            if (!isDirected) {
                // Undirected mode also gathers reversed edges, e.g. B→A becomes a multi-edge of
                // representative A→B.
                for (TSEdge edgeToCheck : source.inEdges()) {
                    if (edgeToCheck != retVal && edgeToCheck.getSourceNode() == target) {
                        analysisData.setRemovedAsMultiEdge(edgeToCheck, true);
                        multiEdges.add(edgeToCheck);
                    }
                }
            }
        }

        return retVal;
    }

    /**
     * Selects the representative edge of a list of multi-edges.
     * By default, the given edge itself is returned.
     * 
     * @param edge The edge for which the representative edge must be identified.
     * @return The representative edge.
     */
    TSEdge selectRepresentativeEdge(TSEdge edge) {
        return edge;
    }

    /**
     * Creates a new <code>AnalysisData</code> object.
     * 
     * @return The newly created <code>AnalysisData</code> object.
     */
    AnalysisData newInternalData() {
        return null;
    }

    protected void postprocess() {
        postprocessGraph();
    }

    protected void cleanup() {
        try {
            // The associated graph is restored to the original before disposal, so the data no
            // longer refers to the copy.
            getAnalysisData().setAssociatedGraph(getAnalysisData().getOriginalGraph());

            getAnalysisData().dispose();
            analysisData = null;
        } catch (Throwable e) {
            // Failures during cleanup are ignored.
        }
    }

    /**
     * Finds an out-edge of the source node whose target is
     * the target node.
     * 
     * @param source The source node.
     * @param target The target node.
     * @return The edge, or <code>null</code> if no such edge exists.
     */
    static TSEdge findEdge(TSNode source, TSNode target) {
        TSEdge retVal = null;
        Iterator<TSEdge> ite = source.outEdges().iterator();
        Object param = null;

        // Returns the first match in the out-edge order and stops scanning there.
        while (retVal == null && ite.hasNext()) {
            TSEdge edge = (TSEdge) ite.next();
            if (edge.getTargetNode() == target) {
                retVal = edge;
            }
        }

        return retVal;
    }
}

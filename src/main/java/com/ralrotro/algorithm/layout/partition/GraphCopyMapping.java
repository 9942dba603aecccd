package com.ralrotro.algorithm.layout.partition;

import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSEdgeLabel;
import com.ralrotro.drawing.TSNodeLabel;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphManager;
import com.ralrotro.graph.TSNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Object to keep track of mappings between the nodes that originated from the original graph elements
 * to the actual elements that were used in the input or output of an algorithm.
 * 图元素的映射
 */

public class GraphCopyMapping
{
    /**
     * The source graph.
     */
    private TSGraph sourceGraph;

    /**
     * The result graph
     */
    private TSGraph targetGraph;
    private TSGraphManager targetManager;

    /**
     * A map relating a node to a graph.
     */
    private Map nodeGraphs;

    /**
     * A map relating a graph to a node.
     */
    private Map graphNodes;

    /**
     * A map relating original nodes to their respective copies.
     */
    private Map nodeCopies;

    /**
     * A map relating node copies to their original nodes.
     */
    private Map nodeOriginals;

    /**
     * A map relating copy edges to their original edges.
     */
    private Map edgeOriginals;

    /**
     * A map relating original edges to their copies.
     */
    private Map edgeCopies;

    /**
     * A map relating node labels to their counterparts.
     */
    private Map labelCopies;

    /**
     * A map relating original edge labels to their copies.
     */
    private Map edgeLabelCopies;

    /**
     * Layout data stored per edge.
     */
    private Map edgeLayoutData;

    /**
     * Auxiliary data stored per edge.
     */
    private Map edgeAuxData;

    /**
     * Default constructor
     */
    public GraphCopyMapping()
    {
        nodeGraphs = new HashMap();
        graphNodes = new HashMap();
        nodeCopies = new HashMap();
        nodeOriginals = new HashMap();
        edgeOriginals = new HashMap();
        edgeCopies = new HashMap();
        labelCopies = new HashMap();
        edgeLabelCopies = new HashMap();
        edgeLayoutData = new HashMap();
        edgeAuxData = new HashMap();
    }

    /**
     * Returns the source graph.
     *
     * @return the source graph.
     */
    public TSGraph getSourceGraph()
    {
        return sourceGraph;
    }

    /**
     * Sets the source graph.
     *
     * @param sourceGraph the source graph.
     */
    public void setSourceGraph(TSGraph sourceGraph)
    {
        this.sourceGraph = sourceGraph;
    }

    /**
     * Returns the graph containing the sub-graphs of the partition data.
     *
     * @return the graph containing the sub-graphs.
     */
    public TSGraph getTargetGraph()
    {
        return targetGraph;
    }

    /**
     * Returns the graph manager containing the sub-graphs of the partition data.
     *
     * @return the graph manager containing the sub-graphs.
     */
    public TSGraphManager getTargetManager()
    {
        return targetManager;
    }

    /**
     * Sets the target graph.
     *
     * @param targetGraph the target graph.
     */
    void setTargetGraph(TSGraph targetGraph)
    {
        this.targetGraph = targetGraph;
    }

    /**
     * Sets the target graph manager.
     *
     * @param targetManager the target manager.
     */
    void setTargetManager(TSGraphManager targetManager)
    {
        this.targetManager = targetManager;
    }

    /**
     * Finds a node of the specified cluster graph that is an end point of an
     * original edge mapped to an edge of the graph's node.
     *
     * @param graph the cluster graph.
     * @return the connected node, or null if there is none.
     */
    public TSNode findConnectedNode(TSGraph graph)
    {
        // Looks at the in-edges first, then at the out-edges of the graph's node.
        TSNode parent = null;
        // Throws NullPointerException when the graph has no registered group node.
        TSNode parentNode = getNodeForGraph(graph);

        // The loop stops at the first match; if the source end is not in the graph, the target end
        // is taken without checking.
        for (Iterator i = parentNode.inEdges().iterator(); i.hasNext() && parent == null; )
        {
            TSEdge edge = getOriginalEdge((TSEdge) i.next());
            // Fails when a group-level edge has no original, such as an edge added outside the
            // partitioner.
            parent = getCopyOfNode(edge.getSourceNode());
            if (parent.getOwnerGraph() != graph)
                parent = getCopyOfNode(edge.getTargetNode());

        }
        for (Iterator i = parentNode.outEdges().iterator(); i.hasNext() && parent == null; )
        {
            TSEdge edge = getOriginalEdge((TSEdge) i.next());
            parent = getCopyOfNode(edge.getSourceNode());
            if (parent.getOwnerGraph() != graph)
                parent = getCopyOfNode(edge.getTargetNode());

        }
        // Null only when the group node has no edges at all.
        return parent;
    }

    /**
     * Retrieves the graph in which the given node belongs.
     *
     * @param node the source node.
     * @return the destination graph in which the node belongs.
     */
    public TSGraph getGraphForNode(TSNode node)
    {
        // Filled with group nodes mapped to their graphs, not source nodes.
        return (TSGraph) nodeGraphs.get(node);
    }

    /**
     * Remembers the graph for the given node.
     *
     * @param node  the source node.
     * @param graph the destination graph in which the node belongs.
     */
    public void setGraphForNode(TSNode node, TSGraph graph)
    {
        nodeGraphs.put(node, graph);
    }

    /**
     * Retrieves the graph's parent node in the partitioned graph.
     *
     * @param graph the graph to find the parent node for.
     * @return the graph's corresponding node.
     */
    public TSNode getNodeForGraph(TSGraph graph)
    {
        return (TSNode) graphNodes.get(graph);
    }

    /**
     * Retrieves the original node's copy.
     *
     * @param original the original node.
     * @return the original node's copy.
     */
    public TSDNode getCopyOfNode(TSNode original)
    {
        return (TSDNode) nodeCopies.get(original);
    }

    /**
     * Retrieves the node's original (source).
     *
     * @param copy the copied node.
     * @return the copied node's corresponding original node.
     */
    public TSNode getOriginalOfNode(TSNode copy)
    {
        return (TSNode) nodeOriginals.get(copy);
    }

    /**
     * Remembers the graph's parent node.
     *
     * @param graph the destination graph.
     * @param node  the destination graph's corresponding parent node.
     */
    public void setNodeForGraph(TSGraph graph, TSNode node)
    {
        graphNodes.put(graph, node);
    }

    /**
     * Remembers the copy of the node.
     *
     * @param original the original node.
     * @param copy     the copied node.
     */
    public void setNodeCopy(TSNode original, TSNode copy)
    {
        nodeCopies.put(original, copy);
    }

    /**
     * Remembers the original node.
     *
     * @param copy     the copied node.
     * @param original the original node.
     */
    public void setNodeOriginal(TSNode copy, TSNode original)
    {
        nodeOriginals.put(copy, original);
    }

    /**
     * Retrieves the original edge.
     *
     * @param copy the copied edge.
     * @return the copied edge's original edge.
     */
    public TSEdge getOriginalEdge(TSEdge copy)
    {
        return (TSEdge) edgeOriginals.get(copy);
    }

    /**
     * Remembers the original edge for the given edge.
     *
     * @param copy     the copied edge.
     * @param original the original edge.
     */
    public void setOriginalEdge(TSEdge copy, TSEdge original)
    {
        // With merging on, a later original overwrites an earlier one for the same shared copy.
        edgeOriginals.put(copy, original);
    }

    /**
     * Retrieves the copied edge for the given edge.
     *
     * @param original the original edge.
     * @return the original edge's copied edge.
     */
    public TSDEdge getEdgeCopy(TSDEdge original)
    {
        // Null for source edges that were not copied, such as self-loops dropped while merging.
        return (TSDEdge) edgeCopies.get(original);
    }

    /**
     * Remembers the copy of the given edge.
     *
     * @param original the original edge.
     * @param copy     the copied edge.
     */
    public void setEdgeCopy(TSEdge original, TSEdge copy)
    {
        // Several originals can map to the same copy when parallel edges are merged.
        edgeCopies.put(original, copy);
    }

    /**
     * Stores layout data for the given edge.
     */
    public void setEdgeLayoutData(TSEdge of, Object data)
    {
        edgeLayoutData.put(of, data);
    }

    /**
     * Returns the map of layout data per edge.
     */
    public Map getEdgeLayoutData()
    {
        // Returns the live map, so changes made by callers show here.
        return edgeLayoutData;
    }

    /**
     * Stores auxiliary data for the given edge.
     */
    public void setEdgeAuxData(TSEdge of, Object data)
    {
        edgeAuxData.put(of, data);
    }

    /**
     * Returns the map of auxiliary data per edge.
     */
    public Map getEdgeAuxData()
    {
        return edgeAuxData;
    }

    /**
     * Remembers the copy of the given node label.
     *
     * @param toCopy the label to copy.
     * @param copy   the copied label.
     */
    public void setLabelCopy(TSNodeLabel toCopy, TSNodeLabel copy)
    {
        // Used in both directions, so one map holds original-to-copy and copy-to-original pairs.
        labelCopies.put(toCopy, copy);
    }

    /**
     * Returns the copy of the node's label.
     *
     * @param original the original label.
     * @return the copy of the original label.
     */
    public TSNodeLabel getLabelCopy(TSNodeLabel original)
    {
        return ((TSNodeLabel) labelCopies.get(original));
    }

    /**
     * Remembers the copy of the given edge label.
     *
     * @param original the label to copy.
     * @param copy     the copied label.
     */
    public void setEdgeLabelCopy(TSEdgeLabel original, TSEdgeLabel copy)
    {
        edgeLabelCopies.put(original, copy);
    }

    /**
     * Returns the copy of the edge's label.
     *
     * @param original the original label.
     * @return the copy of the original label.
     */
    public TSEdgeLabel getEdgeLabelCopy(TSEdgeLabel original)
    {
        return (TSEdgeLabel)edgeLabelCopies.get(original);
    }


}

package com.ralrotro.algorithm.layout.partition;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.layout.labeling.LabelingOptions;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSEdgeLabel;
import com.ralrotro.drawing.TSNodeLabel;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.OperationMonitor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 分割图
 */
public class GraphPartitioner extends Algorithm
{
    /**
     * Default constructor
     */
    public GraphPartitioner()
    {
    }

    void countNodesInGroups()
    {
        PartitionData data = (PartitionData) getInput();
        List groups = data.getNodeGroups();
        TSGraph g = data.getSourceGraph();
        // The total is computed but not kept or returned.
        int count = 0;
        for (Iterator graphs = groups.iterator(); graphs.hasNext();)
        {
            List nodes = (List) graphs.next();
            count += nodes.size();
        }
    }

    /**
     * Executes the algorithm.
     */
    protected void run()
    {
        OperationMonitor.checkInterrupt();
        countNodesInGroups();
        PartitionData data = (PartitionData) getInput();
        PartitionState outputState = (PartitionState) getOutput();
        TSGraph sourceGraph = data.getSourceGraph();
        List groups = data.getNodeGroups();
        TSGraph targetGraph = data.getTargetGraph();
        TSDGraphManager targetGraphMgr = data.getTargetManager();
        // Creates the mapping for the graphs.
        GraphCopyMapping copyMapping = new GraphCopyMapping();
        // The mapping records the target graph and manager after the null checks below, so a
        // replaced null is what the mapping holds.
        outputState.setMapper(copyMapping);

        copyMapping.setSourceGraph(sourceGraph);


        if (targetGraph == null)
        {
            targetGraph = new TSGraph();
        }
        else
        {
            // Existing contents are discarded so repeated runs start from an empty target.
            targetGraph.emptyTopology();
        }

        if (targetGraphMgr == null)
        {
            targetGraphMgr = new TSDGraphManager();
        }
        else
        {
            targetGraphMgr.emptyTopology();
        }
        copyMapping.setTargetGraph(targetGraph);
        copyMapping.setTargetManager(targetGraphMgr);


        // With no source nodes, nothing is created and the mapping stays empty apart from the
        // graphs.
        if (sourceGraph.numberOfNodes() != 0)
        {
            // Stores the graph for each node
            Map graphMap = new HashMap();

            // Creates for all group lists, one graph per group.
            for (Iterator iter = groups.iterator(); iter.hasNext();)
            {
                OperationMonitor.checkInterrupt();

                List nodeList = (List) iter.next();

                // Each group gets one node in the target graph and one under-anchor graph in the
                // manager, linked both ways in the mapping.
                TSNode graphNode = targetGraph.addNode();
                TSDGraph newGraph = (TSDGraph) targetGraphMgr.addGraph();
                newGraph.setViewability(true);

                // Marks the graph as an under-anchor graph.
                newGraph.setUnderAnchorGraph(true);

                // Links the graph to its corresponding node.
                copyMapping.setNodeForGraph(newGraph, graphNode);

                // Links the node to its corresponding graph.
                copyMapping.setGraphForNode(graphNode, newGraph);

                // Associates the group's nodes with the graph.
                for (Iterator nodes = nodeList.iterator(); nodes.hasNext();)
                {
                    // Stores the graph.
                    TSNode node = (TSNode) nodes.next();
                    // A node listed in several groups ends up in the graph of the last one.
                    graphMap.put(node, newGraph);
                }
            }

            // Copies all the nodes with their labels.
            LabelingOptions labelingHelper = data.getLabelHelper();
            for (Iterator nodes = sourceGraph.nodes().iterator(); nodes.hasNext();)
            {
                // Gets the node.
                TSDNode source = (TSDNode) nodes.next();

                // Adds the node in the corresponding graph.
                TSDGraph destinationGraph = (TSDGraph) graphMap.get(source);
                // Throws NullPointerException if the node was in no group, because graphMap has no
                // graph for it.
                TSDNode copy = (TSDNode) destinationGraph.addNode();

                copyNodeLabels(source, copy, labelingHelper, copyMapping);

                // Stores the copy relation.
                copyMapping.setNodeCopy(source, copy);
                // Both directions are recorded so later code can go from copy to source and back.
                copyMapping.setNodeOriginal(copy, source);
            }

            // Reproduces all the edges.
            for (Iterator edges = sourceGraph.edges().iterator(); edges.hasNext();)
            {
                TSDEdge source = (TSDEdge) edges.next();
                TSNode copySrcNode = copyMapping.getCopyOfNode(source.getSourceNode());
                TSNode copyTgtNode = copyMapping.getCopyOfNode(source.getTargetNode());
                // Ownership decides the branch: the same graph keeps the edge inside the group,
                // different graphs lift it to the group nodes.
                TSDGraph srcGraph = (TSDGraph) copySrcNode.getOwnerGraph();
                TSDGraph tgtGraph = (TSDGraph) copyTgtNode.getOwnerGraph();

                TSDEdge copy = null;
                if (srcGraph == tgtGraph)
                {
                    if (data.isMergeParallelEdges() == false)
                    {
                        // Reproduces the edge in the same graphs as the
                        // two end points.
                        copy = (TSDEdge) srcGraph.addEdge(copySrcNode, copyTgtNode);
                        copyMapping.setEdgeCopy(source, copy);
                        copyMapping.setOriginalEdge(copy, source);
                    }
                    else
                    {
                        // With merging on, a self-loop is not copied and gets no mapping entry.
                        if (copySrcNode != copyTgtNode)
                        {
                            // Reuses an existing edge between the two copies, so several source
                            // edges map to one copy edge.
                            List edgeList = srcGraph.buildEdgeList(copySrcNode, copyTgtNode, true);
                            TSEdge edge = null;
                            if (edgeList.size() > 0)
                            {
                                edge = (TSEdge) edgeList.get(0);
                            }
                            else
                            {
                                edge = srcGraph.addEdge(copySrcNode, copyTgtNode);
                            }
                            copyMapping.setEdgeCopy(source, edge);
                            copyMapping.setOriginalEdge(edge, source);
                        }
                    }

                    // With merging on, the labels of every merged source edge are added to the
                    // shared copy edge; for a dropped self-loop the copy is null.
                    if (copyMapping.getEdgeCopy(source) != null)
                    {
                        copyEdgeLabels(source, copyMapping.getEdgeCopy(source), labelingHelper, copyMapping);
                    }
                }
                else
                {
                    // Edges between groups get no label copies, only a mapping to the edge between
                    // the group nodes.
                    if (copySrcNode != copyTgtNode)
                    {
                        TSDNode vClusterSrc =
                                (TSDNode) copyMapping.getNodeForGraph(srcGraph);
                        TSDNode vClusterTgt =
                                (TSDNode) copyMapping.getNodeForGraph(tgtGraph);

                        if (data.isMergeParallelEdges() == false)
                        {

                            // Reproduces the edge.
                            TSEdge edge = targetGraph.addEdge(vClusterSrc, vClusterTgt);
                            copyMapping.setEdgeCopy(source, edge);
                            copyMapping.setOriginalEdge(edge, source);
                        }
                        else
                        {
                            // Can only be equal if two graphs share a group node, which the loop
                            // above never creates.
                            if (vClusterSrc != vClusterTgt)
                            {
                                List edgeList = targetGraph.buildEdgeList(vClusterSrc, vClusterTgt, true);
                                TSEdge edge = null;
                                if (edgeList.size() > 0)
                                {
                                    edge = (TSEdge) edgeList.get(0);
                                }
                                else
                                {
                                    edge = targetGraph.addEdge(vClusterSrc, vClusterTgt);
                                }
                                copyMapping.setEdgeCopy(source, edge);
                                copyMapping.setOriginalEdge(edge, source);
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Copies all the labels of the given node to the copy node.
     *
     * @param source      the source node.
     * @param copy        the destination node.
     * @param opts        the labeling options, could be null.
     * @param copyMapping the mapping recording the label copies.
     */
    private void copyNodeLabels(TSDNode source, TSDNode copy, LabelingOptions opts, GraphCopyMapping copyMapping)
    {
        for (Iterator labels = source.labels().iterator(); labels.hasNext();)
        {
            // Copies the label.
            TSNodeLabel label = (TSNodeLabel) labels.next();
            TSNodeLabel copyLbl = copy.addLabel();

            // Initializes the copy's attributes.
            copyLbl.setBounds(label.getBounds());
            copyLbl.setCenter(label.getCenter());
            copyLbl.setText(label.getText());
            copyLbl.setProportionalOffset(label.getProportionalOffset().getX(),
                    label.getProportionalOffset().getY());
            copyLbl.setConstantOffset(label.getConstantOffset().getWidth(),
                    label.getConstantOffset().getHeight());

            // Maps the label copies.
            copyMapping.setLabelCopy(label, copyLbl);
            // Both directions share one map, so getLabelCopy works either way between an original
            // and its copy.
            copyMapping.setLabelCopy(copyLbl, label);

            if (opts != null)
            {
                // Copies the labeling options of the label.
                opts.setNodeOrientation(copyLbl, opts.getNodeRegion(label));
                opts.setNodeRegion(copyLbl, opts.getNodeLocation(label));
                opts.setNodeLocation(copyLbl, opts.getNodeOrientation(label));

                opts.setFixed(copyLbl, opts.isFixed(label));
            }
        }
    }

    /**
     * Copies all the labels of the given edge to the copy edge.
     *
     * @param source      the source edge.
     * @param copy        the destination edge.
     * @param opts        the labeling options, could be null.
     * @param copyMapping the mapping recording the label copies.
     */
    private void copyEdgeLabels(TSDEdge source, TSDEdge copy, LabelingOptions opts, GraphCopyMapping copyMapping)
    {
        for (Iterator labels = source.labels().iterator(); labels.hasNext();)
        {
            TSEdgeLabel label = (TSEdgeLabel) labels.next();
            TSEdgeLabel copyLbl = copy.addLabel();
            copyMapping.setEdgeLabelCopy(label, copyLbl);
            // Both directions share one map, so getEdgeLabelCopy maps copy to original as well as
            // original to copy.
            copyMapping.setEdgeLabelCopy(copyLbl, label);


            copyLbl.setSize(label.getSize());
            copyLbl.setLocalCenter(label.getLocalCenter());
            copyLbl.setText(label.getText());

            if (opts != null)
            {
                // Copies the labeling options of the label.
                opts.setEdgeAssociation(copyLbl, opts.getEdgeAssociation(label));
                opts.setEdgeRegion(copyLbl, opts.getEdgeRegion(label));
                opts.setFixed(copyLbl, opts.isFixed(label));
            }
        }
    }
}

package com.ralrotro.algorithm.layout.partition;

import com.ralrotro.algorithm.Copyable;
import com.ralrotro.algorithm.layout.NestedEdgeRouter;
import com.ralrotro.algorithm.layout.labeling.LabelingOptions;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.graph.TSGraph;

import java.util.List;

/**
 * The input data of graph partition algorithm
 */

public class PartitionData extends Copyable
{
    /**
     * Input graph.
     */
    private TSGraph sourceGraph;

    /**
     * The routing helper.
     */
    private NestedEdgeRouter context;

    /**
     * The labeling options used when copying labels.
     */
    private LabelingOptions labelHelper;

    /**
     * List of node lists, one list per group.
     */
    private List nodeGroups;

    /**
     * Whether parallel edges between the same pair of nodes are merged.
     */
    private boolean mergeParallelEdges = true;

    /**
     * Pre-created target graph, could be null.
     */
    private TSGraph targetGraph = new TSGraph();

    /**
     * Pre-created target manager, could be null.
     */
    private TSDGraphManager targetManager = new TSDGraphManager();

    /**
     * Default constructor
     */
    public PartitionData()
    {
    }

    /**
     * Returns the source graph.
     *
     * @return the source graph.
     */
    public TSGraph getSourceGraph()
    {
        // May be null until set; the partitioner reads its node count, so it must be set before
        // running.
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
     * Sets the target graph.
     *
     * @param targetGraph the target graph.
     */
    public void setTargetGraph(TSGraph targetGraph)
    {
        // Passing null makes the partitioner build a graph of its own, but the mapping still
        // records the null.
        this.targetGraph = targetGraph;
    }

    /**
     * Returns the manager to populate with the sub-graphs of the partition data.
     *
     * @return the target manager.
     */
    public TSDGraphManager getTargetManager()
    {
        return targetManager;
    }

    /**
     * Sets the target graph manager.
     *
     * @param targetManager the target manager.
     */
    public void setTargetManager(TSDGraphManager targetManager)
    {
        // Passing null makes the partitioner build a manager of its own, but the mapping still
        // records the null.
        this.targetManager = targetManager;
    }

    /**
     * Returns the list of node lists of the partition data.
     */
    public List getNodeGroups()
    {
        // Each element is a List of source nodes; every source node must be in some group, or
        // copying it fails.
        return nodeGroups;
    }

    /**
     * Sets the list of node lists of the partition data.
     */
    public void setNodeGroups(List nodeGroups)
    {
        this.nodeGroups = nodeGroups;
    }

    /**
     * Determines whether parallel edges between the same pair of nodes get merged into one edge.
     */
    public boolean isMergeParallelEdges()
    {
        // Defaults to true: parallel edges between the same pair of copies share one copy edge,
        // and self-loops inside a group are dropped.
        return mergeParallelEdges;
    }

    /**
     * Determines whether parallel edges between the same pair of nodes get merged into one edge.
     */
    public void setMergeParallelEdges(boolean mergeParallelEdges)
    {
        this.mergeParallelEdges = mergeParallelEdges;
    }

    /**
     * Sets the routing context for the partition data.
     *
     * @param context the routing context to use during partitioning.
     */
    public void setContext(NestedEdgeRouter context)
    {
        this.context = context;
    }

    /**
     * Returns the routing context for the partition data.
     *
     * @return the routing context.
     */
    public NestedEdgeRouter getContext()
    {
        return context;
    }

    /**
     * Sets the labeling helper for the partition data.
     *
     * @param labelHelper the labeling helper.
     */
    public void setLabelHelper(LabelingOptions labelHelper)
    {
        this.labelHelper = labelHelper;
    }

    /**
     * Returns the labeling helper for the partition data.
     *
     * @return the labeling helper.
     */
    public LabelingOptions getLabelHelper()
    {
        // May be null; label copying then skips the labeling options.
        return labelHelper;
    }
}

package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.TSNoDuplicateList;
import com.ralrotro.util.OperationMonitor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Splits a graph into partitions by repeated two-way cuts from OrderedLayout, driven by a cost
 * that favours partitions whose summed node weight is close to targetSize. The result is a list of
 * lists of original nodes, written to the LevelAssignment output.
 */
class GraphPartitioner extends LayoutAlgorithm
{
    private double targetSize;

    private List partitions;

    private double scaleFactor = 0.75;

    private TSGraph leftGraph;

    private TSGraph rightGraph;

    public GraphPartitioner()
    {
        init();
    }

    private void init()
    {
    }

    /**
     * Returns 0 when valid, 20 for an invalid node group constraint, 22 for a depth outside 0..2,
     * 23 for a negative node value and 17 for a negative edge value. A null input returns 1 at
     * once. The null-output code is only kept if no later check returns first.
     */
    protected int validate()
    {
        int ret_val = 0;
        AnalysisTarget analysisInput = getInput();
        AnalysisTarget analysisOutput = getOutput();
        if (analysisInput == null)
        {
            return 1;
        }
        else if (analysisOutput == null)
        {
            ret_val = 3;
        }

        // The input is known to be non-null here, so the cast and the calls below are safe.
        ComponentLayoutGraph layoutInput =
            (ComponentLayoutGraph)analysisInput;
        TSGraph g = layoutInput.getGraph();

        if (layoutInput.initialize() != null)
        {
            for (NodeGroupConstraint ngc :
                (List<NodeGroupConstraint>)layoutInput.initialize())
            {
                if (!ngc.isApplicableTo(g))
                {
                    return 20;
                }
            }
        }

        int depth = layoutInput.getDepth();
        if (depth != 0 && depth != 1 && depth != 2)
        {
            return 22;
        }

        for (TSNode n : (List<TSNode>)g.nodes())
        {
            if (layoutInput.getNodeValue(n) < 0)
            {
                return 23;
            }
        }

        for (TSEdge e : (List<TSEdge>)g.edges())
        {
            if (layoutInput.getEdgeValue(e) < 0)
            {
                return 17;
            }
        }
        return ret_val;
    }

    protected void prepare()
    {
    }

    protected void finish()
    {
    }

    protected void begin()
    {
    }
    protected void end()
    {
    }

    LayoutAnalysisContext createState()
    {
        return new NodeEdgeMappingContext();
    }

    /**
     * Perform the partition.
     * @return 0 on completion.
     */
    protected int compute()
    {
        // Each node and edge maps to itself at first, so graphCost and splitGraph can always
        // resolve nodes through getNodeMapping, whether they belong to g or to a split partition.
        OperationMonitor.checkInterrupt();
        ComponentLayoutGraph layoutInput =
            (ComponentLayoutGraph)getInput();
        NodeEdgeMappingContext context =
            (NodeEdgeMappingContext)getContext();
        TSGraph g = layoutInput.getGraph();

        // Clamped to [0.001, 10] because it is the exponent in graphCost. With an x scale of 2 it
        // is 1.5, so the cost grows as the cubed distance from targetSize.
        scaleFactor = layoutInput.getXScale() * 0.75;
        if (scaleFactor < 0.001)
        {
            scaleFactor = 0.001;
        }
        if (scaleFactor > 10)
        {
            scaleFactor = 10;
        }

        partitions = new ArrayList();
        if (g.numberOfNodes() > 0)
        {
            for (TSNode n : (List<TSNode>)g.nodes())
            {
                context.setNodeMapping(n, n);
                context.setReverseMapping(n, n);
            }
            for (TSEdge e : (List<TSEdge>)g.edges())
            {
                context.setEdgeMapping(e, e);
            }

            double total = 0;
            for (TSNode n : (List<TSNode>)g.nodes())
            {
                total += layoutInput.getNodeValue(n);
            }

            // yScale is held at 0.01 or more so that the division stays finite.
            double yScale = layoutInput.getYScale();
            if (yScale < 0.01)
            {
                yScale = 0.01;
            }
            // The level count is estimated as sqrt(nodes) / yScale and then kept within the min
            // and max levels, within the node count and at 1 or more. For example, 100 nodes with
            // yScale 1 gives 10.
            double treeSize = Math.sqrt(g.nodes().size()) / yScale;
            if (treeSize < layoutInput.getMinLevel())
            {
                treeSize = layoutInput.getMinLevel();
            }
            if (treeSize > layoutInput.getMaxLevel())
            {
                treeSize = layoutInput.getMaxLevel();
            }
            if (treeSize > g.nodes().size())
            {
                treeSize = g.nodes().size();
            }
            if (treeSize < 1)
            {
                treeSize = 1;
            }
            // The target is the average weight per level plus two average node weights. For
            // example, a total of 100 over 50 nodes with treeSize 10 gives 10 + 4 = 14.
            targetSize = total / treeSize + 2 * total / g.numberOfNodes();

            // Partitions are only computed for a non-empty graph. An empty graph still gets an
            // empty levels list.
            partitionGraph(g);
        }
        ((LevelAssignment)getOutput()).setLevels(partitions);
        return 0;
    }

    /**
     * Splits the input graph into partitions. While more than one level is
     * allowed, every partition whose cost exceeds the target size is split in
     * two, and the split is kept if it lowers the total cost of all
     * partitions; a rejected split is not tried again. This repeats until no
     * split is kept or the maximum level count is reached. Afterwards,
     * partitions are split for the node group constraints and the largest
     * partitions are split until the minimum level count is reached. Finally
     * the original nodes of each partition are recorded.
     *
     * @param g Input graph
     */
    private void partitionGraph(TSGraph g)
    {
        double minEnergy;
        double currentEnergy;
        Set splitTabuList = new HashSet();
        boolean done;
        List newList;
        LayoutSettings layoutInput =
            (ComponentLayoutGraph)getInput();
        NodeEdgeMappingContext context =
            (NodeEdgeMappingContext)getContext();

        // Contradictory limits are replaced by one level each, which turns off both the split loop
        // and the minimum-level loop.
        if (layoutInput.getMaxLevel() < layoutInput.getMinLevel())
        {
            layoutInput.setMaxLevel(1);
            layoutInput.setMinLevel(1);
        }
        List currentList = new ArrayList();
        currentList.add(g);
        minEnergy = totalEnergy(currentList);

        if (layoutInput.getMaxLevel() > 1)
        {
            do
            {
                done = true;
                // newList starts as the same object as currentList. Accepted splits replace it
                // with a fresh copy, so the for-each over currentList is never changed while it
                // runs.
                newList = currentList;
                for (TSGraph ng : (List<TSGraph>)currentList)
                {
                    double edgeScore = graphCost(ng);
                    if (edgeScore > targetSize
                        && !splitTabuList.contains(ng))
                    {
                        // The new energy is the old total with this partition's cost replaced by
                        // the cost of its two halves.
                        double currentSum = minEnergy - edgeScore;
                        List possibleList = splitGraph(ng, newList);
                        currentEnergy =
                            currentSum + graphCost(leftGraph)
                                + graphCost(rightGraph);

                        // A one-node graph gives null halves, and graphCost returns 1e30 for null.
                        // That energy is never lower, so the null checks only guard the release
                        // calls.
                        if (currentEnergy < minEnergy && leftGraph != null
                            && rightGraph != null)
                        {
                            done = false;
                            minEnergy = currentEnergy;
                            newList = possibleList;
                            if (ng != g)
                            {
                                // The input graph g is never released, because the caller owns it.
                                // Only intermediate partition graphs are released.
                                context.releaseGraph(ng);
                            }
                        }
                        else
                        {
                            // A rejected split is not tried again. The reverse mappings of its
                            // nodes are pointed back at ng, because splitGraph had already
                            // redirected them to the discarded halves.
                            splitTabuList.add(ng);
                            for (TSNode n : (List<TSNode>)ng.nodes())
                            {
                                context.setReverseMapping(context
                                    .getNodeMapping(n), n);
                            }
                            if (leftGraph != null)
                            {
                                context.releaseGraph(leftGraph);
                            }
                            if (rightGraph != null)
                            {
                                context.releaseGraph(rightGraph);
                            }
                        }
                    }
                    // The cap is checked after each partition, so a single pass never grows the
                    // list past the maximum level count.
                    if (newList.size() >= layoutInput.getMaxLevel())
                    {
                        done = true;
                        break;
                    }
                }
                currentList = newList;
            } while (!done);
        }

        currentList = splitOversized(currentList, g);
        // The largest partition with more than one node is split each time. When every partition
        // has one node, maxg stays null and the loop stops below the minimum.
        while (currentList.size() < layoutInput.getMinLevel())
        {
            TSGraph maxg = null;
            int maxSize = 1;
            for (TSGraph gPart : (List<TSGraph>)currentList)
            {
                if (gPart.numberOfNodes() > maxSize)
                {
                    maxSize = gPart.numberOfNodes();
                    maxg = gPart;
                }
            }

            if (maxg != null)
            {
                currentList = splitGraph(maxg, currentList);
                if (maxg != g)
                {
                    context.releaseGraph(maxg);
                }
            }
            else
            {
                break;
            }
        }

        for (TSGraph gPart : (List<TSGraph>)currentList)
        {
            recordPartition(gPart.nodes());
        }
    }

    /**
     * Repeatedly splits every partition that holds more than one node of a
     * node group constraint of kind 2, until no such partition is left or
     * none of them can be split further.
     * @param initialList List of TSGraph.
     * @param g Input graph.
     * @return modified list as described.
     */
    private List splitOversized(
        List initialList,
        TSGraph g)
    {
        LayoutSettings layoutInput =
            (ComponentLayoutGraph)getInput();
        NodeEdgeMappingContext context =
            (NodeEdgeMappingContext)getContext();
        // A null list means there are no constraints to enforce.
        List intialize = layoutInput.initialize();

        if (intialize != null)
        {
            while (true)
            {
                // Partitions are collected without duplicates, so each crowded partition is split
                // once per pass even when several constraints hit it.
                Set multiSet = new TSNoDuplicateList();
                for (NodeGroupConstraint ngc :
                    (List<NodeGroupConstraint>)intialize)
                {
                    if (ngc.getMode() == 2)
                    {
                        if (ngc.getNodeList() != null)
                        {
                            Set parentSet = new HashSet();
                            Set initialSet = new HashSet();

                            for (TSNode origNode :
                                (List<TSNode>)ngc.getNodeList())
                            {
                                // initialSet skips repeated nodes in a constraint's list, so a
                                // duplicate node does not mark its own partition as crowded.
                                if (!initialSet.contains(origNode))
                                {
                                    // The reverse mapping gives the current partition node of an
                                    // original node, and its owner graph is the partition that
                                    // holds it.
                                    TSGraph parentg =
                                        context.getPartitionNode(origNode)
                                            .getOwnerGraph();
                                    if (parentSet.contains(parentg))
                                    {
                                        multiSet.add(parentg);
                                    }
                                    else
                                    {
                                        parentSet.add(parentg);
                                    }
                                    initialSet.add(origNode);
                                }
                            }
                        }
                    }
                }
                // The loop repeats until every kind-2 constraint has its nodes in different
                // partitions. A split that leaves one half empty is discarded, and the loop also
                // ends when a pass keeps no split.
                if (multiSet.isEmpty())
                {
                    break;
                }
                else
                {
                    boolean splitKept = false;
                    for (TSGraph splitg : (Set<TSGraph>)multiSet)
                    {
                        List possibleList = splitGraph(splitg, initialList);
                        if (leftGraph.numberOfNodes() == 0
                            || rightGraph.numberOfNodes() == 0)
                        {
                            for (TSNode n : (List<TSNode>)splitg.nodes())
                            {
                                context.setReverseMapping(context
                                    .getNodeMapping(n), n);
                            }
                            context.releaseGraph(leftGraph);
                            context.releaseGraph(rightGraph);
                            continue;
                        }
                        splitKept = true;
                        initialList = possibleList;
                        if (splitg != g)
                        {
                            context.releaseGraph(splitg);
                        }
                    }
                    if (!splitKept)
                    {
                        break;
                    }
                }
            }
        }
        return initialList;
    }

    /**
     * This method takes in a partition and splits it into two new ones using
     * the OrderedLayout algorithm. Then, it records the new groups and
     * reassigns new nodes to it.
     *
     * @param g Input graph
     * @param currentList List of the current partition graphs
     * @return modified list as described.
     */
    private List splitGraph(TSGraph g, List currentList)
    {
        // Both fields are cleared first, so a caller that sees null knows no split happened.
        leftGraph = null;
        rightGraph = null;
        // A graph of 0 or 1 nodes cannot be split. A copy of the list is returned unchanged, with
        // no halves.
        if (g.numberOfNodes() <= 1)
        {
            return new ArrayList(currentList);
        }
        NodeEdgeAttributes layoutInput =
            (ComponentLayoutGraph)getInput();
        NodeEdgeMappingContext context =
            (NodeEdgeMappingContext)getContext();
        OrderedLayout layout = new OrderedLayout();
        WeightedGraph wg = new WeightedGraph(g);
        wg.setDepth(layoutInput.getDepth());
        LayoutResult layoutOutput = new LayoutResult();
        layout.setInput(wg);
        layout.setOutput(layoutOutput);

        // Node groups are only passed on once more than one partition exists. The first split of
        // the whole graph runs ungrouped.
        if (currentList.size() > 1)
        {
            for (TSNode n : (List<TSNode>)g.nodes())
            {
                wg.setNodeGroup(n, context.getNodeGroup(n));
            }
            wg.setGrouped(true);
        }

        for (TSNode n : (List<TSNode>)g.nodes())
        {
            // Weights are read through the mappings because g may be an intermediate partition
            // whose nodes are copies of the original nodes.
            wg.setNodeValue(n, layoutInput.getNodeValue(
                context.getNodeMapping(n)));
        }
        for (TSEdge e : (List<TSEdge>)g.edges())
        {
            wg.setEdgeValue(e, layoutInput.getEdgeValue(
                context.getEdgeMapping(e)));
        }
        layout.setValidationEnabled(true);
        layout.execute();

        LayoutResult lrOutput = (LayoutResult)layout.getOutput();
        List newGroups = lrOutput.getGroups();
        // OrderedLayout always returns exactly two groups, but either one may be empty.
        List leftGroup = (List)newGroups.get(0);
        List rightGroup = (List)newGroups.get(1);
        TSGraph leftNew = new TSGraph();
        TSGraph rightNew = new TSGraph();
        this.leftGraph = leftNew;
        this.rightGraph = rightNew;

        TSNode newNode;
        for (TSNode n : (List<TSNode>)leftGroup)
        {
            newNode = leftNew.addNode();
            TSNode mapping = context.getNodeMapping(n);
            context.setNodeMapping(newNode, mapping);
            // Both the original node and the node of g are pointed at the new copy. The edge loop
            // below and splitOversized rely on this through getPartitionNode.
            context.setReverseMapping(mapping, newNode);
            context.setReverseMapping(n, newNode);
            context.setNodeCoordinate(newNode, lrOutput.getNodePosition(n));
        }
        for (TSNode n : (List<TSNode>)rightGroup)
        {
            newNode = rightNew.addNode();
            TSNode mapping = context.getNodeMapping(n);
            context.setNodeMapping(newNode, mapping);
            context.setReverseMapping(mapping, newNode);
            context.setReverseMapping(n, newNode);
            context.setNodeCoordinate(newNode, lrOutput.getNodePosition(n));
        }

        int count = 0;
        for (Iterator edges = g.edges().iterator();
            edges.hasNext(); count++)
        {
            // Calls the monitor checkpoint once every 5000 edges.
            if (count == 5000)
            {
                OperationMonitor.checkInterrupt();
                count = 0;
            }

            TSEdge e = (TSEdge) edges.next();
            TSNode src = context.getPartitionNode(e.getSourceNode());
            TSNode tgt = context.getPartitionNode(e.getTargetNode());
            TSGraph parentg = src.getOwnerGraph();

            // Only edges with both ends in the same half are kept. Edges that cross the cut are
            // dropped from both halves.
            if (parentg == tgt.getOwnerGraph())
            {
                TSEdge eNew = parentg.addEdge(src, tgt);
                TSEdge origEdge = context.getEdgeMapping(e);
                context.setEdgeMapping(eNew, origEdge);
            }
        }

        List returnList = new ArrayList(currentList);
        // The list is copied, so the caller's list is never modified.
        returnList.remove(g);
        returnList.add(leftNew);
        returnList.add(rightNew);
        return returnList;
    }

    /**
     * Total energy of split graphs (cost function).
     * @param glist List of TSGraph instances.
     * @return total energy.
     */
    private double totalEnergy(List glist)
    {
        double sum = 0;
        for (Iterator gs = glist.iterator(); gs.hasNext();)
        {
            TSGraph g = (TSGraph)gs.next();
            sum += graphCost(g);
        }
        return sum;
    }

    /**
     * The cost function that is minimized by the partitioner. It sums the
     * node weights of the original nodes of the subgraph and measures how
     * far this sum is from the target size. The squared difference is then
     * raised to the scale factor.
     *
     * @param g Input graph
     * @return Graph Cost Value, or 1e30 for a null graph
     */
    private double graphCost(TSGraph g)
    {
        if (g == null)
        {
            // A large finite value, so no split that leaves a half missing can lower the total
            // energy.
            return 1e30;
        }
        NodeEdgeMappingContext context =
            (NodeEdgeMappingContext)getContext();
        NodeEdgeAttributes layoutInput =
            (ComponentLayoutGraph)getInput();
        double total = 0;
        for (TSNode n : (List<TSNode>)g.nodes())
        {
            total += layoutInput.getNodeValue(context.getNodeMapping(n));
        }
        double diff = Math.abs(targetSize - total);
        return Math.pow(diff * diff, scaleFactor);
    }

    /**
     * Records the original nodes of the given nodes as a new partition.
     * @param l Nodes to record.
     */
    private void recordPartition(List l)
    {
        NodeEdgeMappingContext context =
            (NodeEdgeMappingContext)getContext();
        // The list is added before it is filled. Every partition gives one entry in order, even
        // when it has no nodes.
        List partitionList = new ArrayList(l.size());
        partitions.add(partitionList);
        for (TSNode n : (List<TSNode>)l)
        {
            partitionList.add(context.getNodeMapping(n));
        }
    }
}

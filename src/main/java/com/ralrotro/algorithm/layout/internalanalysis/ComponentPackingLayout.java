/*
 * Packs the nodes of a graph into levels by splitting it into connected components and running
 * GraphPartitioner on each one. compute finds the components; with at most one it partitions the
 * whole graph directly, otherwise packComponents copies every component into its own working
 * TSGraph and partitions them cheapest first, sharing the level bounds out between them. Each
 * resulting level becomes a new working graph, isolated nodes can be gathered into padding graphs,
 * and the cheapest level graphs are then merged to bring the level count down toward the maximum.
 * All working copies are tied to the input graph through the NodeEdgeMappingContext: getOriginal
 * leads from an input node to its current working node and getCopy leads back. The cost kept as
 * each working graph's user object drives both the sorting and the merging.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.ListSorter;
import com.ralrotro.util.OperationMonitor;
import com.ralrotro.util.AVLSortedSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * This layout/packing algorithm performs component-wise layout for
 * directed graphs, packing the partitioned components into levels.
 *
 * <p>
 * The algorithm uses the following general algorithm:
 * <ul>
 * <li>Find connected components.</li>
 * <li>Determine the cost of each component as the sum of its node
 * values.</li>
 * <li>Partition the components in order of increasing cost, each with level
 * limits estimated as a portion of the total limits given.</li>
 * <li>Optionally gather isolated single nodes into padding groups.</li>
 * <li>Pack the partitions into at most the maximum number of levels by
 * merging the cheapest ones.</li>
 * </ul>
 *
 * </p>
 *
 * @see ComponentLayoutGraph
 * @see GraphPartitioner
 *
 */
public class ComponentPackingLayout extends LayoutAlgorithm {

    /**
     * Input nodes named by constraints of mode 2, filled by collectGroupNodes; such nodes are
     * never treated as singletons.
     */
    private Set groupedNodes = new HashSet();
    /**
     * Padding graphs built by mergeSmallGraphs; an unforced packGraphs emits each of them as its
     * own level without merging it.
     */
    private Set fixedGraphs = new HashSet();


    public ComponentPackingLayout() {
        init();
    }

    private void init() {

    }

    /**
     * Returns 0 when the run can go ahead, else an error code: 1 with no input, 20 if a constraint
     * does not apply to the graph, 22 for a mode other than 0, 1 or 2, 23 for a negative node
     * value and 17 for a negative edge value. Code 3 is returned when only the output is missing
     * and every other check passes. The checks run in that order and the first failure wins.
     */
    protected int validate() {


        int code = 0;

        AnalysisData target = getInput();
        AnalysisData assignment = getOutput();


        // 1: no target, 3: no assignment
        if (target == null) {
            code = 1;
        } else if (assignment == null) {
            code = 3;
        }

        // Without input nothing further can be checked, so code 1 is returned even if the output
        // is missing too.
        if (target == null) {
            return code;
        }


        // The input must be a ComponentLayoutGraph; any other AnalysisData type fails this cast.
        ComponentLayoutGraph settings = (ComponentLayoutGraph) target;
        TSGraph g = settings.getGraph();

        if (settings.getItems() != null) {
            for (NodeGroupConstraint constraint : (List<NodeGroupConstraint>) settings.getItems()) {
                if (!constraint.isApplicableTo(g)) {
                    return 20;
                }
            }
        }

        if (settings.getMode() != 0 &&
                settings.getMode() != 1 &&
                settings.getMode() != 2) {
            return 22;
        }

        for (TSNode node : (List<TSNode>) g.nodes()) {
            if (settings.getNodeValue(node) < 0) {
                return 23;
            }
        }

        for (TSEdge edge : (List<TSEdge>) g.edges()) {
            if (settings.getEdgeValue(edge) < 0) {
                return 17;
            }
        }

        return code;
    }

    /**
     * Prepares for the algorithm's execution.
     * Currently does nothing.
     */
    protected void prepare() {

    }

    /**
     * Currently does nothing.
     */
    protected void finish() {

    }

    /**
     * Currently does nothing.
     */
    protected void reset() {

    }

    /**
     * Currently does nothing.
     */
    protected void end() {

    }

    /**
     * The helpers below cast getContext() to NodeEdgeMappingContext, the type built here.
     */
    DisconnectedNodesResult createContext() {
        return new NodeEdgeMappingContext();
    }

    /**
     * This method is the entry point for the implementation of the
     * algorithm.
     * The main algorithm is implemented using this method.
     *
     */
    protected int compute() {
        OperationMonitor.checkInterrupt();

        ComponentLayoutGraph settings = (ComponentLayoutGraph) getInput();
        TSGraph g = settings.getGraph();

        int returnVal = 0;

        // collect the components
        AnalysisAlgorithm helper = new ConnectedComponentsAlgorithm();

        helper.setInput(new ConnectedComponentsInput(g));
        helper.setOutput(new ConnectedComponentsResult());

        helper.run();

        ConnectedComponentsResult cc = (ConnectedComponentsResult) helper.getOutput();
        List components = cc.getComponents();

        // With zero or one component there is nothing to pack, so the whole input graph is
        // partitioned once with a copy of the settings. On success its levels become the output; a
        // nonzero code leaves the output untouched.
        if (components.size() <= 1) {
            ComponentLayoutGraph settings2 = new ComponentLayoutGraph(g);
            settings2.copyFrom(settings);
            settings2.setItems(settings.getItems());
            settings2.setMinLevel(settings.getMinLevel());
            settings2.setMaxLevel(settings.getMaxLevel());
            settings2.setMode(settings.getMode());
            settings2.setXScale(settings.getXScale());
            settings2.setYScale(settings.getYScale());

            GraphPartitioner partitioner = new GraphPartitioner();
            partitioner.setInput(settings2);
            partitioner.setOutput(new LevelAssignment());
            partitioner.setEnabled(true);

            returnVal = partitioner.run();
            if (returnVal == 0) {
                LevelAssignment result = (LevelAssignment) partitioner.getOutput();
                LevelAssignment output = (LevelAssignment) getOutput();
                output.setLevels(result.getLevels());
            }


        } else {
            // With two or more components, packComponents does the split and returns the code of
            // any partition that fails.
            returnVal = packComponents(components);
        }

        return returnVal;
    }

    @SuppressWarnings("unchecked")
    private int packComponents(List components) {

        List levels = new ArrayList();
        int lastAnalysisReturnCode = 0;

        NodeEdgeMappingContext context = (NodeEdgeMappingContext) getContext();

        ComponentLayoutGraph settings = (ComponentLayoutGraph) getInput();
        TSGraph g = settings.getGraph();

        List layoutGraphs = new ArrayList();
        // Builds one working graph per component. Afterwards getOriginal(input node) gives its
        // working node and getCopy(working node) gives the input node back. Empty components are
        // skipped.
        for (Iterator compIter = components.iterator(); compIter.hasNext();) {
            List component = (List) compIter.next();
            TSGraph g2 = new TSGraph();
            for (Iterator iter = component.iterator(); iter.hasNext();) {
                TSNode orig = (TSNode) iter.next();
                TSNode node = g2.addNode();
                context.setNodeOriginal(orig, node);
                context.setNodeCopy(node, orig);
            }
            if (g2.numberOfNodes() > 0) {
                layoutGraphs.add(g2);
            }

        }

        // Every input edge lies inside one component, so both working endpoints share the source's
        // owner graph. The working edge maps back to the input edge through getEdgeCopy.
        for (TSEdge edge : (List<TSEdge>) g.edges()) {
            TSNode n0 = context.getOriginal(edge.getSourceNode());
            TSNode n1 = context.getOriginal(edge.getTargetNode());
            TSGraph gg = n0.getOwnerGraph();
            TSEdge e2 = gg.addEdge(n0, n1);
            context.setEdgeCopy(e2, edge);
        }

        assignCosts(layoutGraphs);
        // Sorting puts the highest cost first and the reverse below flips it, so the loop that
        // follows partitions the cheapest component first.
        sortByCost(layoutGraphs);
        // groupedNodes must be filled before isSingleton is first called below.
        collectGroupNodes();
        Collections.reverse(layoutGraphs);

        int layoutGraphCountLeft = layoutGraphs.size();
        // levelCountLeft counts the components not yet partitioned, and the minimum level budget
        // is divided among them.
        int levelCountLeft = layoutGraphs.size();

        // Singleton components are counted before any partitioning; the count widens both level
        // bounds.
        int singletons = 0;
        List singletonGraphs = new ArrayList();
        for (Iterator iter = layoutGraphs.iterator(); iter.hasNext();) {
            TSGraph g2 = (TSGraph) iter.next();
            if (isSingleton(g2)) {
                singletons++;
            }
        }

        for (Iterator iter = layoutGraphs.iterator(); iter.hasNext();) {
            TSGraph g2 = (TSGraph) iter.next();
            ComponentLayoutGraph settings2 = new ComponentLayoutGraph(g2);
            copyValues(settings2);
            settings2.setItems(groupsWithin(settings.getItems(), g2));

            // Example with minLevel 4, maxLevel 6 and three components, one a singleton. For the
            // first component singletonGraphs is empty and levelCountLeft is 3, giving minLevel
            // round(5/3)=2 and maxLevel 6+1-1-0-3+1=4. If that yields 2 levels, the second
            // component gets round(3/2)=2 and 6+1-1-2-2+1=3. Both bounds are then raised to at
            // least 1.
            int minLevel = (int) Math.round((settings.getMinLevel() + singletons - 1 - singletonGraphs.size() + 1.0) / levelCountLeft);
            int maxLevel = settings.getMaxLevel() + singletons - 1 - singletonGraphs.size() - levelCountLeft + 1;

            settings2.setMinLevel(Math.max(1, minLevel));
            settings2.setMaxLevel(Math.max(1, maxLevel));
            settings2.setMode(settings.getMode());
            settings2.setXScale(settings.getXScale());
            settings2.setYScale(settings.getYScale());

            GraphPartitioner partitioner = new GraphPartitioner();
            partitioner.setInput(settings2);
            partitioner.setOutput(new LevelAssignment());
            // A failed partition ends the whole run with its code and leaves the output unset.
            lastAnalysisReturnCode = partitioner.run();
            if (lastAnalysisReturnCode != 0) {
                return lastAnalysisReturnCode;
            }

            LevelAssignment result = (LevelAssignment) partitioner.getOutput();
            List subLevels = result.getLevels();
            layoutGraphCountLeft--;
            // Each returned level becomes a new working graph g3. The input node and the g2 node
            // both now lead forward to the g3 node, and the g3 node leads back to the input node,
            // so later lookups see the level graphs instead of g2.
            for (Iterator iterator = subLevels.iterator(); iterator.hasNext();) {
                List component = (List) iterator.next();
                TSGraph g3 = new TSGraph();
                for (Iterator iter2 = component.iterator(); iter2.hasNext();) {
                    TSNode n2 = (TSNode) iter2.next();
                    TSNode n3 = g3.addNode();
                    TSNode n0 = context.getCopy(n2);
                    context.setNodeOriginal(n2, n3);
                    context.setNodeCopy(n3, n0);
                    context.setNodeOriginal(n0, n3);
                }
                // singletonGraphs collects every level graph, not only single-node ones.
                singletonGraphs.add(g3);
                layoutGraphCountLeft++;
            }

            // An edge of the component is carried over only when both of its endpoints ended up in
            // the same level; edges between levels are dropped.
            for (TSEdge edge2 : (List<TSEdge>) g2.edges()) {
                TSNode n0 = context.getOriginal(edge2.getSourceNode());
                TSNode n1 = context.getOriginal(edge2.getTargetNode());
                TSGraph gg = n0.getOwnerGraph();
                if (gg == n1.getOwnerGraph()) {
                    TSEdge edge3 = gg.addEdge(n0, n1);
                    context.setEdgeCopy(edge3, context.getEdgeCopy(edge2));
                }
            }

            levelCountLeft--;
        }

        // When enabled, isolated nodes of degree 0 are regrouped into padding graphs sized from
        // the minimum level count.
        if (settings.isEnabled()) {
            singletonGraphs = mergeSmallGraphs(singletonGraphs, settings.getMinLevel());
        }


        // The first pass keeps padding graphs as fixed levels. If the result still exceeds
        // maxLevel, the forced pass lets them be merged like any other graph.
        List finalLevels = packGraphs(singletonGraphs, settings.getMaxLevel(), false);
        if (finalLevels.size() > settings.getMaxLevel()) {
            finalLevels = packGraphs(singletonGraphs, settings.getMaxLevel(), true);
        }

        // Levels are converted from working nodes back to input nodes before they become the
        // output.
        for (Iterator iterator = finalLevels.iterator(); iterator.hasNext();) {
            List includeSet = (List) iterator.next();
            includeSet = toCopyNodes(includeSet);
            levels.add(includeSet);
        }
        ((LevelAssignment) getOutput()).setLevels(levels);

        // A failing partitioner has already returned its code, so every component succeeded here.
        return lastAnalysisReturnCode;
    }

    /**
     * Stores each graph's summed input node value as a Double user object, which both comparators
     * read.
     */
    private void assignCosts(List layoutGraphs) {
        for (Iterator iter = layoutGraphs.iterator(); iter.hasNext();) {
            TSGraph g2 = (TSGraph) iter.next();
            double cost = graphCost(g2);
            g2.setUserObject(new Double(cost));
        }
    }

    private void sortByCost(List layoutGraphs) {

        // highest cost first
        Comparator costCompare = new Comparator<TSGraph>() {
            public int compare(TSGraph obj1, TSGraph obj2) {
                Double cost0 = (Double) obj1.getUserObject();
                Double cost1 = (Double) obj2.getUserObject();
                int i = 0;
                // Equal costs return 0, which leaves their relative order to ListSorter.
                if (cost0 > cost1) {
                    i = -1;
                } else if (cost0 < cost1) {
                    i = 1;
                }
                return i;
            }
        };
        ListSorter.sort(layoutGraphs, costCompare);
    }

    /**
     * Records the input nodes of mode-2 constraints in groupedNodes; constraints without a node
     * list are skipped.
     */
    private void collectGroupNodes() {
        ComponentLayoutGraph settings = (ComponentLayoutGraph) getInput();

        List groups = settings.getItems();
        if (groups != null) {
            for (Iterator iter = groups.iterator(); iter.hasNext();) {
                NodeGroupConstraint constraint = (NodeGroupConstraint) iter.next();
                if (constraint.getMode() == 2) {
                    List nodes = constraint.getNodeList();
                    if (nodes != null) {
                        for (Iterator iter2 = nodes.iterator(); iter2.hasNext();) {
                            TSNode node = (TSNode) iter2.next();
                            groupedNodes.add(node);
                        }
                    }
                }
            }
        }

    }

    // Returns whether the graph consists of a single node with no
    // attachments and not part of a group
    private boolean isSingleton(TSGraph g) {
        boolean singleton = true;

        NodeEdgeMappingContext context = (NodeEdgeMappingContext) getContext();

        if (g.numberOfNodes() != 1) {
            singleton = false;
        } else if (g.numberOfEdges() != 0) {
            singleton = false;
        }
        if (singleton) {
            // A non-null user object on the input node is cast to List, and any size other than 1
            // rules the graph out.
            TSGraphObject n2 = context.getCopy((TSNode) g.nodes().get(0));
            if (n2.getUserObject() != null) {
                if (((List) n2.getUserObject()).size() != 1) {
                    singleton = false;
                }
            }
        }

        if (singleton) {
            for (Iterator iter2 = g.nodes().iterator(); iter2.hasNext() && singleton;) {
                TSNode n2 = context.getCopy((TSNode) iter2.next());
                if (groupedNodes.contains(n2)) {
                    singleton = false;
                }
            }
        }

        return singleton;
    }

    /**
     * Splits the graphs into isolated ones, meaning singletons whose input node has degree 0, and
     * the rest, which are kept as they are. The isolated nodes are then spread over pad =
     * max(minLevel - others, 1) padding graphs.
     */
    private List mergeSmallGraphs(List layoutGraphs, int minLevel) {
        List padGraphs = new LinkedList();

        List singletonGraphs = new LinkedList();
        int otherGraphCount = 0;

        NodeEdgeMappingContext context = (NodeEdgeMappingContext) getContext();
        for (Iterator iter = layoutGraphs.iterator(); iter.hasNext();) {
            TSGraph g2 = (TSGraph) iter.next();
            if (isSingleton(g2) && context.getCopy((TSNode) g2.nodes().get(0)).degree() == 0) {
                singletonGraphs.add(g2);
            } else {
                padGraphs.add(g2);
                otherGraphCount++;
            }
        }

        int pad = Math.max(minLevel - otherGraphCount, 1);


        // Example: 6 isolated graphs, minLevel 4 and 1 other graph give pad 3 and perPad 2.0, so
        // the nodes close into three padding graphs of two nodes each.
        double perPad = ((double) singletonGraphs.size()) / pad;

        TSGraph padGraph = new TSGraph();
        double padCount = 0;
        // padCount carries the fractional remainder over to the next padding graph after each
        // close. A partly filled last graph is added after the loop; an empty one is not.
        for (Iterator iter = singletonGraphs.iterator(); iter.hasNext();) {
            TSGraph g2 = (TSGraph) iter.next();
            padCount += 1.0;
            for (Iterator iterator = g2.nodes().iterator(); iterator.hasNext();) {
                TSNode n2 = (TSNode) iterator.next();
                TSNode n3 = padGraph.addNode();
                TSNode n0 = context.getCopy(n2);
                context.setNodeOriginal(n2, n3);
                context.setNodeCopy(n3, n0);
                context.setNodeOriginal(n0, n3);
            }
            if (padCount >= perPad) {
                padCount -= perPad;
                padGraphs.add(padGraph);
                // Marking the graph fixed keeps it as a level of its own in the first, unforced
                // packing pass.
                fixedGraphs.add(padGraph);
                padGraph = new TSGraph();
            }
        }
        if (padGraph.numberOfNodes() > 0) {
            padGraphs.add(padGraph);
            fixedGraphs.add(padGraph);
        }

        return padGraphs;
    }

    /**
     * Repeatedly merges the cheapest graph with the cheapest compatible one while the level count
     * exceeds maxLevel, then returns each level as a list of working nodes. Unless force is set,
     * members of fixedGraphs skip merging and become levels directly.
     */
    @SuppressWarnings("unchecked")
    private List packGraphs(List layoutGraphs, int maxLevel, boolean force) {
        NodeEdgeMappingContext context = (NodeEdgeMappingContext) getContext();

        List resultLevels = new ArrayList();


        // Costs are recomputed because level and padding graphs have no user object yet. The list
        // position stored as the utility object breaks ties.
        assignCosts(layoutGraphs);
        int i = 0;
        for (Iterator iter = layoutGraphs.iterator(); iter.hasNext();) {
            TSGraph g2 = (TSGraph) iter.next();
            g2.setUtilityObject(new Integer(i++));
        }


        // Orders by ascending cost, then by index, so distinct graphs never compare equal. Merged
        // graphs take fresh indices from the continued counter i.
        Comparator graphCompare = new Comparator<TSGraph>() {
            public int compare(TSGraph obj1, TSGraph obj2) {
                Double cost0 = (Double) obj1.getUserObject();
                Double cost1 = (Double) obj2.getUserObject();
                int i = 0;
                if (cost0 > cost1) {
                    i = 1;
                } else if (cost0 < cost1) {
                    i = -1;
                } else //break ties
                {
                    Integer c1 = (Integer) obj1.getUtilityObject();
                    Integer c2 = (Integer) obj2.getUtilityObject();
                    if (c1 > c2) {
                        i = 1;
                    } else if (c1 < c2) {
                        i = -1;
                    }
                }
                return i;
            }
        };


        AVLSortedSet sortedGraphs = new AVLSortedSet(graphCompare);
        if (force) {
            sortedGraphs.addAll(layoutGraphs);
        } else {
            for (Iterator iter = layoutGraphs.iterator(); iter.hasNext();) {
                TSGraph g2 = (TSGraph) iter.next();
                if (fixedGraphs.contains(g2)) {
                    List resultLevel = new ArrayList(g2.nodes());
                    resultLevels.add(resultLevel);
                } else {
                    sortedGraphs.add(g2);
                }
            }
        }


        // levels counts every input graph, fixed ones included. Each pass lowers it by one,
        // whether or not a merge happened.
        int levels = layoutGraphs.size();
        while (levels > maxLevel) {

            // Example: costs 1, 2 and 5 with maxLevel 2 merge the cost-1 and cost-2 graphs into
            // one of cost 3, leaving levels of cost 3 and 5.
            TSGraph g2 = (TSGraph) sortedGraphs.first();
            sortedGraphs.remove(g2);
            levels--;

            double costSum = (double) ((Double) g2.getUserObject()).doubleValue();
            boolean merged = false;
            TSGraph g2b = null;

            // The scan runs in ascending cost order, so the partner is the cheapest graph that
            // canMerge accepts.
            for (Iterator iter2 = sortedGraphs.iterator(); iter2.hasNext();) {
                g2b = (TSGraph) iter2.next();
                if (canMerge(g2, g2b)) {
                    iter2.remove();
                    costSum += ((Double) g2b.getUserObject()).doubleValue();

                    // The merged graph lists the partner's nodes before g2's. The mappings move to
                    // its new nodes so that canMerge and toCopyNodes follow them.
                    TSGraph g3 = new TSGraph();
                    g3.setUserObject(new Double(costSum));
                    g3.setUtilityObject(new Integer(i++));
                    for (Iterator iterator = g2b.nodes().iterator(); iterator.hasNext();) {
                        TSNode n2 = (TSNode) iterator.next();
                        TSNode n3 = g3.addNode();
                        TSNode n0 = context.getCopy(n2);
                        context.setNodeOriginal(n2, n3);
                        context.setNodeCopy(n3, n0);
                        context.setNodeOriginal(n0, n3);
                    }
                    for (Iterator iterator = g2.nodes().iterator(); iterator.hasNext();) {
                        TSNode n2 = (TSNode) iterator.next();
                        TSNode n3 = g3.addNode();
                        TSNode n0 = context.getCopy(n2);
                        context.setNodeOriginal(n2, n3);
                        context.setNodeCopy(n3, n0);
                        context.setNodeOriginal(n0, n3);
                    }
                    sortedGraphs.add(g3);
                    merged = true;
                    break;
                }
            }
            // With no partner, g2 becomes a level on its own even though levels was decremented,
            // so the result can exceed maxLevel; compute then retries with force.
            if (!merged) {
                List resultLevel = new ArrayList();
                resultLevel.addAll(g2.nodes());

                resultLevels.add(resultLevel);
            }
        }

        // The remaining graphs are emitted in ascending cost order, after any fixed or unmerged
        // levels.
        for (Iterator iter = sortedGraphs.iterator(); iter.hasNext();) {
            List resultLevel = new ArrayList();
            TSGraph g2 = (TSGraph) iter.next();
            resultLevel.addAll(g2.nodes());
            resultLevels.add(resultLevel);
        }
        return resultLevels;
    }

    /**
     * Refuses the merge when some mode-2 constraint has nodes in both g2 and g1, found by mapping
     * each constraint's input node through getOriginal. Example: a group {a, b} with a in g1 and b
     * in g2 returns false, while a group lying wholly in one of the two graphs allows the merge.
     */
    private boolean canMerge(TSGraph g1, TSGraph g2) {
        NodeEdgeMappingContext context = (NodeEdgeMappingContext) getContext();

        ComponentLayoutGraph settings = (ComponentLayoutGraph) getInput();
        List groups = settings.getItems();
        if (groups != null) {
            for (Iterator iter = groups.iterator(); iter.hasNext();) {
                NodeGroupConstraint ng = (NodeGroupConstraint) iter.next();
                if (ng.getMode() == 2) {
                    List nodes = ng.getNodeList();
                    if (nodes != null) {
                        boolean hasHalf = false;
                        for (Iterator iter2 = nodes.iterator(); !hasHalf && iter2.hasNext();) {
                            TSNode node = context.getOriginal((TSNode) iter2.next());
                            hasHalf = node.getOwnerGraph() == g2;
                        }
                        if (hasHalf) {
                            for (Iterator iter2 = nodes.iterator(); iter2.hasNext();) {
                                TSNode node = context.getOriginal((TSNode) iter2.next());
                                if (node.getOwnerGraph() == g1) {
                                    return false;
                                }
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Maps each working node back to its input node through getCopy, keeping the order.
     */
    private List toCopyNodes(List includeSet) {
        NodeEdgeMappingContext context = (NodeEdgeMappingContext) getContext();

        List nodes = new ArrayList();
        for (Iterator iterator = includeSet.iterator(); iterator.hasNext();) {
            TSNode n2 = (TSNode) iterator.next();
            TSNode n0 = context.getCopy(n2);
            nodes.add(n0);
        }
        return nodes;
    }

    /**
     * Sums the input node values behind the graph's working nodes; an empty graph costs 0.
     */
    private double graphCost(TSGraph g) {
        NodeEdgeMappingContext context = (NodeEdgeMappingContext) getContext();

        ComponentLayoutGraph settings = (ComponentLayoutGraph) getInput();
        double d = 0.0;
        for (Iterator iter = g.nodes().iterator(); iter.hasNext();) {
            TSNode node = (TSNode) iter.next();
            node = context.getCopy(node);
            d += settings.getNodeValue(node);
        }
        return d;
    }

    /**
     * Copies node and edge values from the input settings onto the working graph of settings2,
     * looked up through the copy mappings.
     */
    private void copyValues(ComponentLayoutGraph settings2) {
        NodeEdgeMappingContext context = (NodeEdgeMappingContext) getContext();

        ComponentLayoutGraph settings = (ComponentLayoutGraph) getInput();
        for (TSNode node : (List<TSNode>) settings2.getGraph().nodes()) {
            TSNode n = context.getCopy(node);
            settings2.setNodeValue(node, settings.getNodeValue(n));
        }
        for (TSEdge edge : (List<TSEdge>) settings2.getGraph().edges()) {
            TSEdge e = context.getEdgeCopy(edge);
            settings2.setEdgeValue(edge, settings.getEdgeValue(e));
        }
    }

    /**
     * Restricts each constraint to those of its nodes whose working node lies in g2, keeping the
     * constraint's mode. Constraints left with fewer than two nodes there are dropped, so the
     * result may be empty but is never null.
     */
    private List groupsWithin(List groups, TSGraph g2) {

        NodeEdgeMappingContext context = (NodeEdgeMappingContext) getContext();
        List newGroups = new ArrayList();
        if (groups != null) {
            for (Iterator iter = groups.iterator(); iter.hasNext();) {
                NodeGroupConstraint oldGroup = (NodeGroupConstraint) iter.next();
                List nodes = new ArrayList();
                if (oldGroup.getNodeList() != null) {
                    for (Iterator iter2 = oldGroup.getNodeList().iterator(); iter2.hasNext();) {
                        TSNode node = (TSNode) iter2.next();
                        node = context.getOriginal(node);
                        if (node.getOwnerGraph() == g2) {
                            nodes.add(node);
                        }
                    }
                }
                if (nodes.size() > 1) {
                    NodeGroupConstraint newGroup = new NodeGroupConstraint();
                    newGroup.setNodeList(nodes);
                    newGroup.setMode(oldGroup.getMode());
                    newGroups.add(newGroup);
                }
            }
        }

        return newGroups;
    }

}

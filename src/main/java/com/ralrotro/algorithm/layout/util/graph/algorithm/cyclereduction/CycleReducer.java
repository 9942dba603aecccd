package com.ralrotro.algorithm.layout.util.graph.algorithm.cyclereduction;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.algorithm.GraphAlgorithm;
import com.ralrotro.algorithm.layout.algorithm.LayoutContextBase;
import com.ralrotro.algorithm.layout.internalanalysis.AnalysisAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.TopologicalSortAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.TopologicalSortInput;
import com.ralrotro.algorithm.layout.internalanalysis.TopologicalSortResult;
import com.ralrotro.algorithm.layout.util.graph.algorithm.StrongComponentFinder;
import com.ralrotro.algorithm.layout.util.graph.algorithm.ComponentIndex;
import com.ralrotro.algorithm.layout.util.UniqueQueue;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.TSNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * CycleReducer implements the cycle reduction algorithm. The goal is to
 * decompose cycles bounded by lower and upper bounds into a system bounded
 * only by lower bounds, computing node values and edge lengths.
 * 
 * The basic outline of the algorithm is:
 * <pre>
 * while (there are nodes to relax) {
 *     for (each out edge of a forward queued node, or else each in edge of a backward queued node) {
 *         if (the edge is not supported by the current node values) {
 *             look for the edge's source among the tree nodes reachable from its target.
 *             if (it is reachable) {
 *                 reduce the cycle formed by the edge and the tree path
 *                 queue the affected tree nodes for backward relaxation
 *             } else {
 *                 make the edge the incoming tree edge of its target
 *                 update and queue the nodes below the target
 *             }
 *         }
 *     }
 * }
 * </pre>
 * 
 * Strongly connected components are processed separately; afterwards the
 * components are offset in topological order along the edges between them.
 */
public class CycleReducer extends GraphAlgorithm {

    //the lower/upper bounds
    private ReductionLimits limits;
    private ReductionValues values;
    private ComponentIndex components;
    private List removedEdges;
    private TSGraph treeGraph;
    private Map treeNodeMap;
    private UniqueQueue forwardQueue;
    private UniqueQueue backwardQueue;

    /**
     * The lowest sum of upper bounds along a cycle for which the cycle's edges
     * are simply clamped to their upper bounds instead of having their slack
     * redistributed.
     */
    private static final double TOLERANCE = -0.01;


    /**
     * Performs the layout calculations.
     */
    protected void execute() {
        // getInput must be a ReductionLimits, or this cast throws ClassCastException.
        limits = (ReductionLimits) getInput();
        values = new ReductionValues();

        // Must run before edges are removed, so that inter-component edges also get their lower
        // bound as length.
        initializeValues();
        computeComponents();
        // Removed edges stay out of the graph until restoreRemovedEdges, so relaxation only sees
        // edges inside one strong component.
        removeInterComponentEdges();
        reduceCycles();
        // Edges must be back in the graph before propagateOffsets, which reads inEdges across
        // components.
        restoreRemovedEdges();
        propagateOffsets();

        setOutput(values);
    }


    /**
     * Keeps the passed limits as default values.
     */
    private void initializeValues() {
        for(TSNode node : (List<TSNode>) getGraph().nodes()) {
            values.setNodeValue(node,limits.getNodeBound(node));
        }
        for(TSEdge edge : (List<TSEdge>) getGraph().edges()) {
            values.setEdgeValue(edge,limits.getLowerBound(edge));
        }
    }


    /**
     * Computes the strongly connected components of the graph and stores them
     * along with their indexes.
     */
    private void computeComponents() {
        LayoutAlgorithm algorithm = new StrongComponentFinder();
        LayoutContextBase context = new LayoutContextBase();

        context.setGraph(getGraph());
        algorithm.setInput(context);
        algorithm.run();

        components = (ComponentIndex) algorithm.getOutput();
    }


    /**
     * Removes inter-edges from the TSGraph, storing them into a list
     * for later restoration.
     */
    private void removeInterComponentEdges() {
        removedEdges = new LinkedList();

        // Iterates a copy because the loop removes edges from the graph's own list.
        for(TSEdge edge : new LinkedList<TSEdge>(getGraph().edges())) {
            if(components.getComponentIndex(edge.getSourceNode()) !=
               components.getComponentIndex(edge.getTargetNode())) {
                getGraph().remove(edge);
                removedEdges.add(edge);
            }
        }
    }


    /**
     * Puts the edges held in removedEdges back into the graph
     */
    private void restoreRemovedEdges() {
        for(Iterator iterator = removedEdges.iterator(); iterator.hasNext();) {
            TSEdge edge = (TSEdge) iterator.next();
            getGraph().insert(edge);
        }
    }


    /**
     * Takes nodes in non-top components and offsets their
     * values, taken in topological order, so that their lower bound
     * edges point down (increasing in values)
     */
    private void propagateOffsets() {
        TSGraph graph = buildComponentGraph();
        AnalysisAlgorithm algorithm = new TopologicalSortAlgorithm();
        TopologicalSortInput input = new TopologicalSortInput(graph);
        TopologicalSortResult result = new TopologicalSortResult();
        algorithm.setInput(input);
        algorithm.setOutput(result);
        algorithm.run();

        // Topological order means every source component is already offset before a component that
        // depends on it is visited.
        for(TSNode node : (List<TSNode>) result.getNodeList()) {
            List component = (List) ((TSGraphObject) node).getUserObject();
            // Starts at zero, so a component is only ever moved up, never down.
            double offset = 0.0;
            TSNode n;

            for(Iterator iter = component.iterator(); iter.hasNext();) {
                n = (TSNode) iter.next();

                for(TSEdge edge : (List<TSEdge>) n.inEdges()) {
                    // Positive diff means the edge's lower bound is violated by that much; for
                    // example source 2, length 3, node 4 gives diff 1.
                    double diff = values.getNodeValue(edge.getSourceNode()) +
                                  values.getEdgeValue(edge) - values.getNodeValue(n);

                    if(diff > offset) {
                        offset = diff;
                    }
                }
            }

            // The whole component shifts by the same offset, which keeps the lengths inside it
            // unchanged.
            for(Iterator iter = component.iterator(); iter.hasNext();) {
                n = (TSNode) iter.next();
                values.setNodeValue(n,values.getNodeValue(n) + offset);
            }
        }
    }


    /**
     * Generates an internal TSGraph, replacing each strongly
     * connected component with a node
     */
    private TSGraph buildComponentGraph() {
        TSGraph graph = new TSGraph();
        Map componentNodes = new HashMap();
        TSNode source;
        TSNode target;

        for(Iterator iter = components.getComponents().iterator(); iter.hasNext();) {
            List component = (List) iter.next();
            TSGraphObject node = graph.addNode();

            node.setUserObject(component);

            for(Iterator it = component.iterator(); it.hasNext();) {
                componentNodes.put(it.next(), node);
            }
        }

        // Several removed edges between the same two components give parallel edges here.
        for(Iterator iter = removedEdges.iterator(); iter.hasNext();) {
            TSEdge edge = (TSEdge) iter.next();

            source = (TSNode) componentNodes.get(edge.getSourceNode());
            target = (TSNode) componentNodes.get(edge.getTargetNode());

            graph.addEdge(source, target);
        }

        return graph;
    }


    /**
     * Traverses around the graph starting from out edges,
     * relaxing, switching, and discarding incoming edges
     * to produce a lower bound list set
     */
    private void reduceCycles() {
        List edges;

        buildTreeGraph();

        // Every node starts in the forward queue, so each out edge is checked at least once.
        forwardQueue = new UniqueQueue(getGraph().nodes());
        backwardQueue = new UniqueQueue();

        while(!forwardQueue.isEmpty() || !backwardQueue.isEmpty()) {
            edges = null;

            // Forward work is always drained before any backward node is taken.
            if(!forwardQueue.isEmpty()) {
                edges = ((TSNode) forwardQueue.poll()).outEdges();
            } else {
                edges = ((TSNode) backwardQueue.poll()).inEdges();
            }

            relaxEdges(edges);
        }
    }


    /**
     * Generates a TSGraph designed to represent the structure of the
     * lower-bound-only edge system
     */
    private void buildTreeGraph() {
        treeGraph = new TSGraph();
        treeNodeMap = new HashMap();
        TSGraphObject node;

        for(TSNode object : (List<TSNode>) getGraph().nodes()) {
            node = treeGraph.addNode();
            node.setUserObject(object);
            treeNodeMap.put(object, node);
        }
    }


    /**
     * Takes a list of in or out TSEdges, and relaxes all of them
     */
    private void relaxEdges(List edges) {
        for(TSEdge object : (List<TSEdge>)edges) {
            double limit = values.getEdgeValue(object);

            // Only edges whose lower-bound length is not met by the current node values are
            // handled.
            if(values.getNodeValue(object.getSourceNode()) + limit >
               values.getNodeValue(object.getTargetNode())) {
                List path = findPath(object.getTargetNode(), object.getSourceNode());

                // A null path means the edge closes a cycle with the tree, so it is reduced;
                // otherwise it becomes a tree edge.
                if(path == null) {
                    reduceAlongPath(object);
                } else {
                    replaceTreeEdge(object, path);
                }
            }
        }
    }


    /**
     * Collects the nodes reachable from target in the tree graph, one level
     * at a time, starting with target itself. Returns null if target is
     * source or if source is reachable from target, in which case an edge
     * from source to target closes a cycle in the tree.
     */
    private List findPath(TSNode target, TSNode source) {
        List path;
        TSNode temp;

        // A self-loop counts as a cycle.
        if(target == source) {
            return null;
        }

        List edges = ((TSNode) treeNodeMap.get(target)).outEdges();

        if(!edges.isEmpty()) {
            path = new ArrayList();
            TSEdge edge;

            path.add(target);

            for(Iterator iter = edges.iterator(); iter.hasNext();) {
                temp = (TSNode) ((TSGraphObject) ((TSEdge) iter.next()).getTargetNode()).getUserObject();

                if(temp == source) {
                    return null;
                }

                path.add(temp);
            }

            // The list doubles as a breadth-first queue; index 0 is target, whose children were
            // added above.
            for(int i = 1; i < path.size(); i++) {
                temp = (TSNode) path.get(i);

                edges = ((TSNode) treeNodeMap.get(temp)).outEdges();

                if(!edges.isEmpty()) {
                    for(Iterator iter = edges.iterator(); iter.hasNext();) {
                        edge = (TSEdge) iter.next();
                        temp = (TSNode) ((TSGraphObject) edge.getTargetNode()).getUserObject();

                        if(temp == source) {
                            return null;
                        }

                        path.add(temp);
                    }
                }
            }
        } else {
            path = new ArrayList(1);
            path.add(target);
        }

        return path;
    }


    /**
     * Gathers up all the nodes currently held in the l-b-o system
     * which are reachable from node source, including source itself
     */
    private List collectReachable(TSNode source) {
        ArrayList path = new ArrayList();
        path.add(source);

        TSNode temp;

        // The list grows while it is walked, so this is a breadth-first walk over the tree below
        // source.
        for(int i = 0; i < path.size(); i++) {
            temp = (TSNode) path.get(i);

            temp = (TSNode) treeNodeMap.get(temp);

            if(!temp.outEdges().isEmpty()) {
                for(TSEdge edge : (List<TSEdge>)temp.outEdges()) {
                    path.add(((TSGraphObject) edge.getTargetNode()).getUserObject());
                }
            }
        }

        return path;
    }


    /**
     * Called when edge closes a cycle with the tree path leading from its
     * target to its source. Shortens the edges of that cycle toward their
     * upper bounds and queues the affected nodes for backward relaxation.
     */
    private void reduceAlongPath(TSEdge edge) {
        TSNode source = (TSNode) treeNodeMap.get(edge.getSourceNode());
        TSNode target = (TSNode) treeNodeMap.get(edge.getTargetNode());
        double cycleLimit = limits.getUpperBound(edge);
        double desiredLength = values.getEdgeValue(edge);
        TSEdge temp;
        LinkedList cycle = new LinkedList();
        TSNode toQueue = null;
        cycle.add(edge);

        // Walks tree parent links from the source back to the target, building the cycle in path
        // order with the closing edge last.
        for(TSNode node = source; node != target; node = node.inEdge().getSourceNode()) {
            temp = (TSEdge) ((TSGraphObject) node.inEdge()).getUserObject();

            cycleLimit += limits.getUpperBound(temp);
            desiredLength += values.getEdgeValue(temp);
            cycle.addFirst(temp);
        }

        // When the upper bounds sum to at least TOLERANCE, edges are only clamped; otherwise the
        // slack is spread by distributeSlack.
        if(cycleLimit >= TOLERANCE) {
            for(Iterator iter = cycle.iterator(); iter.hasNext();) {
                temp = (TSEdge) iter.next();
                double length = values.getEdgeValue(temp);
                double limit = limits.getUpperBound(temp);

                if(limit < length) {
                    values.setEdgeValue(temp,limit);

                    // Records the first clamped tree edge; clamping only the closing edge changes
                    // no tree node value.
                    if((toQueue == null) && (temp != cycle.getLast())) {
                        toQueue = temp.getTargetNode();
                    }
                }
            }
        } else if(desiredLength > 0) {
            distributeSlack(cycle, desiredLength, cycleLimit);

            if(cycle.size() > 1) {
                toQueue = ((TSEdge) cycle.getFirst()).getTargetNode();
            }
        }

        if(toQueue != null) {
            List reachableNodes = collectReachable(toQueue);
            TSEdge e;

            for(Iterator iterator = reachableNodes.iterator(); iterator.hasNext();) {
                TSNode n = (TSNode) iterator.next();

                e = (TSEdge) ((TSGraphObject) ((TSNode) treeNodeMap.get(n)).inEdge()).getUserObject();
                // Node values below the changed edge are recomputed from their tree parent before
                // they are queued.
                values.setNodeValue(n, values.getNodeValue(e.getSourceNode()) + values.getEdgeValue(e));
            }

            backwardQueue.addAll(reachableNodes);
        }
    }


    /**
     * Called when the upper bounds along a cycle sum to less than the
     * tolerance and the cycle's lengths sum to more than zero.
     * <p>
     * Sorts the edges by slack (upper bounds subtracted from the current
     * lengths) in descending order and accumulates their slack until it
     * covers desiredLength plus a thirtieth of the negated cycleLimit. The
     * excess is divided equally among the edges taken so far; while the
     * next edge's slack is greater than that share, it is taken as well.
     * Each taken edge is then set to its upper bound plus the share.
     */
    private void distributeSlack(List edges, double desiredLength, double cycleLimit) {
        TSEdge edge;
        Map slackMap = new HashMap();

        for(Iterator iterator = edges.iterator(); iterator.hasNext();) {
            edge = (TSEdge) iterator.next();
            double limit = limits.getUpperBound(edge);
            double length = values.getEdgeValue(edge);
            slackMap.put(edge, new Double(length - limit));
        }

        List sortedEdges = new ArrayList(edges);
        Collections.sort(sortedEdges, new Comparator() {
                                          private final Map slacks;

                                          {
                                              slacks = slackMap;
                                          }

                                          public int compare(Object obj1, Object obj2) {
                                              Double double1 = (Double) slacks.get(obj1);
                                              Double double2 = (Double) slacks.get(obj2);

                                              // Negated compare gives descending slack order.
                                              return -(double1.compareTo(double2));
                                          }
                                      });

        //at this point, the sorted list of edges is in descending slack order (the largest slack first)
        Iterator iterator = sortedEdges.iterator();
        // edges always holds at least the closing edge, so next() is safe here.
        TSEdge e = (TSEdge) iterator.next();
        double currSlack;
        int count = 0;
        double currLength = 0;
        // Example: desiredLength 6 and cycleLimit -3 give a target of 6.1.
        double targetLength = desiredLength + (-cycleLimit / 30);

        while(e != null) {
            count++;
            currSlack = ((Double) slackMap.get(e)).doubleValue();
            currLength += currSlack;

            if(currLength >= targetLength) {
                double excess = (currLength - targetLength) / count;

                TSEdge next = null;
                double nextSlack = 0;

                if(iterator.hasNext()) {
                    next = (TSEdge) iterator.next();
                    nextSlack = ((Double) slackMap.get(next)).doubleValue();
                }

                // The current set is final once no edge remains or the next edge's slack is no
                // larger than the equal share.
                if((next == null) || (excess >= nextSlack)) {
                    TSEdge reduced;
                    Iterator finalIt = sortedEdges.iterator();

                    // Sets every edge up to and including e, in sorted order, to its upper bound
                    // plus the share.
                    do {
                        reduced = (TSEdge) finalIt.next();
                        values.setEdgeValue(reduced, limits.getUpperBound(reduced) + excess);
                    } while(reduced != e);
                    e = null;
                } else {
                    e = next;
                }
            } else {
                // Throws NoSuchElementException if all slack together stays below targetLength.
                e = (TSEdge) iterator.next();
            }
        }
    }


    /**
     * Replaces the incoming tree graph edge of the target of edge with edge,
     * recomputes the values of the nodes in path and queues them
     */
    private void replaceTreeEdge(TSEdge edge, List path) {
        TSEdge oldEdge;
        TSNode source = (TSNode) treeNodeMap.get(edge.getSourceNode());
        TSNode target = (TSNode) treeNodeMap.get(edge.getTargetNode());

        // A tree node has at most one incoming edge, so it is replaced.
        if(target.inDegree() != 0) {
            treeGraph.remove(target.inEdge());
        }

        ((TSGraphObject) treeGraph.addEdge(source, target)).setUserObject(edge);

        TSNode other;

        for(Iterator iter = path.iterator(); iter.hasNext();) {
            TSNode n = (TSNode) iter.next();
            oldEdge = (TSEdge) ((TSGraphObject) ((TSNode) treeNodeMap.get(n)).inEdge()).getUserObject();
            other = oldEdge.getSourceNode();

            // Path is breadth-first, so each parent value is updated before its children.
            values.setNodeValue(n, values.getNodeValue(other) + values.getEdgeValue(oldEdge));
        }

        forwardQueue.addAll(path);
    }

}

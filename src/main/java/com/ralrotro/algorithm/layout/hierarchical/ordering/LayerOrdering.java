/*
 * Reorders the nodes inside each layer of a layered drawing so that the graph nodes of one
 * NodeGroup stay contiguous. reconnectGroup runs the steps in a fixed order: it passes every layer
 * node through getRepresentative and stores an average relative layer position in each graph
 * node's user object. It then builds an order of the graph nodes by repeatedly removing sources
 * and sinks, pulls the nodes of each group together, and refills the caller's layer lists in the
 * new order. The removal phase shares the queues, heaps, count maps and layer copies held in
 * fields, and getEntryAnchor feeds those queues as it deletes nodes and edges. The graph is
 * restored before the order is returned.
 */
package com.ralrotro.algorithm.layout.hierarchical.ordering;

import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredNode;
import com.ralrotro.algorithm.layout.hierarchical.NodeGroup;
import com.ralrotro.algorithm.layout.util.BinaryHeap;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.ListSorter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Subclasses reach this logic through reconnectGroup; afterwards the user object of each graph
 * node holds its barycenter or null.
 */
abstract class LayerOrdering extends AbstractOrderingGraph {
    
    /**
     * The layers being ordered, each a List of TSNode; findCommonNeighbors clears and refills
     * these same lists, so the caller sees the new order.
     */
    private List layers;
    
    /**
     * Maps each layer node to a LinkedList copy of its layer, one object shared by all nodes of
     * that layer; getEntryAnchor trims its ends while the original layers stay untouched.
     */
    private Map layerCopies;
    
    /**
     * Maps each layer node to the original layer list it came from, so findCommonNeighbors can put
     * it back there.
     */
    private Map nodeLayer;
    
    /**
     * Per graph node, how many of its members still have an entry before them in their layer copy;
     * read through getExitAnchor.
     */
    private Map inDegrees;
    
    /**
     * Per graph node, how many of its members still have an entry after them in their layer copy;
     * read through getSourceAnchor.
     */
    private Map outDegrees;
    
    /**
     * Nodes with no incoming graph edges and a zero count in inDegrees; the main loop takes these
     * before any heap entry.
     */
    private LinkedList sourceQueue;
    
    /**
     * Nodes with no incoming graph edges but a nonzero inDegrees count, kept in a BinaryHeap built
     * with ascendingComparator.
     */
    private BinaryHeap sourceHeap;
    
    /**
     * Nodes with no outgoing graph edges and a zero count in outDegrees; taken after sourceQueue
     * but before either heap.
     */
    private LinkedList sinkQueue;
    
    /**
     * Nodes with no outgoing graph edges but a nonzero outDegrees count, kept in a BinaryHeap
     * built with descendingComparator.
     */
    private BinaryHeap sinkHeap;
    
    private static Comparator ascendingComparator = new Comparator() {
        public int compare(Object o1, Object o2) {
            // Sort the nodes in ascending order of the barycenter in their user object, nulls first.
            TSNode v1 = (TSNode)o1;
            TSNode v2 = (TSNode)o2;
            Double b1 = (Double)(v1.getUserObject());
            Double b2 = (Double)(v2.getUserObject());
            // Example: barycenters null, 0.7 and 0.2 sort as null, 0.2, 0.7.
            if (b1 == null)
                return b2 == null ? 0 : -1;
            else if (b2 == null)
                return 1;
            else
                return b1.compareTo(b2);
        }
    };
    
    private static Comparator descendingComparator = new Comparator() {
        public int compare(Object o1, Object o2) {
            // Sort the nodes in descending order of the barycenter in their user object, nulls first.
            TSNode v1 = (TSNode) o1;
            TSNode v2 = (TSNode) o2;
            Double b1 = (Double)(v1.getUserObject());
            Double b2 = (Double)(v2.getUserObject());
            // Example: barycenters null, 0.7 and 0.2 sort as null, 0.7, 0.2, the largest value
            // first after the nulls.
            if (b1 == null)
                return b2 == null ? 0 : -1;
            else if (b2 == null)
                return 1;
            else
                return b2.compareTo(b1);
        }
    };
    
    /**
     * The order matters: barycenters must be in the user objects before topologicalSort reads
     * them, and createAnchors rewrites topOrder in place before findCommonNeighbors copies it back
     * into the layers. The given lists are modified, not copied.
     */
    void reconnectGroup(List layers/*List<List<TSNode>>*/) {
        this.layers = layers;
        initLayerNodes();
        computeBarycenters();
        List topOrder = topologicalSort();
        createAnchors(topOrder);
        findCommonNeighbors(topOrder);
    }
    
    /**
     * The results of getRepresentative are discarded; this pass runs over every layer node before
     * any later step walks getGraph().nodes().
     */
    private void initLayerNodes() {
        // Put all the nodes in the layer into our graph.
        for (Iterator iter = layers.iterator(); iter.hasNext(); ) {
            List layer/*List<TSNode>*/ = (List) iter.next();
            for (Iterator nodes = layer.iterator(); nodes.hasNext(); ) {
                TSNode v/*TSNode*/ = (TSNode) nodes.next();
                getRepresentative(v);
            }
        }
    }
    
    private void computeBarycenters() {
        // Compute the average relative layer position of the layer nodes of each graph node.
        Map positions = new HashMap();
        // Each layer node gets index / (size - 1), so a layer of three gives 0, 0.5 and 1, while a
        // single-node layer gives 0.5.
        for (Iterator iter = layers.iterator(); iter.hasNext(); ) {
            List layer/*List<TSNode>*/ = (List) iter.next();
            int count = 0;
            for (Iterator nodes = layer.iterator(); nodes.hasNext(); ) {
                TSNode v/*TSNode*/ = (TSNode) nodes.next();
                if (layer.size() > 1)
                    positions.put(v, new Double((double) count++ / (layer.size() - 1)));
                else
                    positions.put(v, new Double(0.5));
            }
        }
        // Each graph node's user object is reset to null, then set to the mean over its members
        // that have a position, e.g. members at 0 and 0.5 give 0.25; it stays null when no member
        // has one.
        for (Iterator iter = getGraph().nodes().iterator(); iter.hasNext(); ) {
            TSNode v/*TSNode*/ = (TSNode) iter.next();
            List neighbors/*List<TSNode>*/ = getMembers(v);
            v.setUserObject(null);
            if (neighbors == null)
                continue;
            int count = 0;
            double sum = 0;
            for (Iterator nodes = neighbors.iterator(); nodes.hasNext(); ) {
                TSNode u/*TSNode*/ = (TSNode) nodes.next();
                Double pos = (Double) positions.get(u);
                if (pos == null)
                    continue;
                sum += pos.doubleValue();
                count++;
            }
            if (count != 0)
                v.setUserObject(new Double(sum / count));
        }
    }
    
    /**
     * Removed sources are appended to one list and removed sinks are prepended to another, so
     * joining them gives a top-to-bottom order. Only nodes dequeued while still owned appear in
     * the result, and graph nodes whose getMembers is null are dropped at the end.
     */
    private List topologicalSort() {
        // Initialize the sources and sinks.
        mapNodesToLayers();
        countNeighbors();
        initSourcesAndSinks();
        LinkedList sources = new LinkedList(); // a topological sort of the graph
        LinkedList sinks = new LinkedList();   // a reverse topological sort of the graph
        // To keep track of initial graph topology
        List originalNodes = new LinkedList(getGraph().nodes());
        List originalEdges = new LinkedList(getGraph().edges());
        while (!sourceQueue.isEmpty()
                || !sourceHeap.isEmpty()
                || !sinkQueue.isEmpty()
                || !sinkHeap.isEmpty()) {
            // Deplete the queues/heaps.
            if (!sourceQueue.isEmpty()) {
                TSNode v/*TSNode*/ = (TSNode)sourceQueue.removeFirst();
                if (v.isOwned()) {
                    sources.addLast(v);
                    getEntryAnchor(v);
                }
            }
            else if (!sinkQueue.isEmpty()) {
                TSNode v/*TSNode*/ = (TSNode)sinkQueue.removeFirst();
                if (v.isOwned()) {
                    sinks.addFirst(v);
                    getEntryAnchor(v);
                }
            }
            else { // Perform greedy comparison to pick the next source or sink.
                TSNode source = null;
                TSNode sink = null;
                if (!sourceHeap.isEmpty())
                    source = (TSNode)sourceHeap.peek();
                if (!sinkHeap.isEmpty())
                    sink = (TSNode)sinkHeap.peek();
                // A source is taken when it has no barycenter, when there is no sink, or when its
                // barycenter is below one minus the sink's; e.g. source 0.2 against sink 0.9 tests
                // 0.2 < 0.1 and takes the sink, while source 0.05 would be taken. A sink without a
                // barycenter beats a source with one. The loop condition ensures sink is non-null
                // whenever source is null.
                if (source != null
                        && (source.getUserObject() == null
                        || sink == null
                        || (sink.getUserObject() != null
                        && ((Double)source.getUserObject()).doubleValue() <
                        (1 - ((Double)sink.getUserObject()).doubleValue())))) {
                    sourceHeap.extractMin();
                    if (source.isOwned()) {
                        sources.addLast(source);
                        getEntryAnchor(source);
                    }
                } else {
                    sinkHeap.extractMin();
                    if (sink.isOwned()) {
                        sinks.addFirst(sink);
                        getEntryAnchor(sink);
                    }
                }
            }
        }
        /*
        * Since we remove nodes from the graph as we process them
        * and we potentially don't process all of them before we empty the queues/heaps,
        * we must put back all the removed nodes.
        */
        for (Iterator iter = originalNodes.iterator(); iter.hasNext(); ) {
            // Nodes are reinserted before edges so that each edge's end nodes are back in the
            // graph.
            TSNode v/*TSNode*/ = (TSNode) iter.next();
            if (!v.isOwned())
                getGraph().insert(v);
        }
        for (Iterator iter = originalEdges.iterator(); iter.hasNext(); ) {
            TSEdge e/*TSEdge*/ = (TSEdge) iter.next();
            if (!e.isOwned())
                getGraph().insert(e);
        }
        // Concatenate the topological sort and reverse topological sort to form
        // a topological layering.
        sources.addAll(sinks);
        
        // Remove all nodes that have no layer nodes.
        for (Iterator iter = sources.iterator(); iter.hasNext(); ) {
            TSNode v/*TSNode*/ = (TSNode) iter.next();
            List nodes = getMembers(v);
            if (nodes == null) {
                iter.remove();
            }
        }
        return sources; // top = sources, bottom = sinks
    }
    
    /**
     * All nodes of one layer share the same copy object, so trimming it on behalf of one node
     * trims it for all of them; the copy holds every node of the layer.
     */
    private void mapNodesToLayers() {
        // Create a mapping from nodes to their layers and a mapping from nodes to a copy of their layer.
        layerCopies = new HashMap();
        nodeLayer = new HashMap();
        for (Iterator iter = layers.iterator(); iter.hasNext(); ) {
            List layer/*List<TSNode>*/ = (List) iter.next();
            List nonDummies/*List<TSNode>*/ = new LinkedList(layer);
            for (Iterator nodes = layer.iterator(); nodes.hasNext(); ) {
                TSNode v/*TSNode*/ = (TSNode) nodes.next();
                layerCopies.put(v, nonDummies);
                nodeLayer.put(v, layer);
            }
        }
    }
    
    /**
     * Example: with the layer copy [a, b, c], a graph node whose members are a and c gets in 1
     * (from c) and out 1 (from a). Members without a layer copy are ignored, and a node with no
     * members gets 0 and 0.
     */
    private void countNeighbors() {
        // Count for each node its layer nodes that are not first and not last in their layer copy.
        inDegrees = new HashMap();
        outDegrees = new HashMap();
        for (Iterator iter = getGraph().nodes().iterator(); iter.hasNext(); ) {
            TSNode v/*TSNode*/ = (TSNode) iter.next();
            List neighbors/*List<TSNode>*/ = getMembers(v);
            int in = 0;
            int out = 0;
            if (neighbors != null) {
                for (Iterator nodes = neighbors.iterator(); nodes.hasNext(); ) {
                    TSNode u/*TSNode*/ = (TSNode) nodes.next();
                    LinkedList copies/*List<TSNode>*/ = (LinkedList) layerCopies.get(u);
                    if (copies == null)
                        continue;
                    if (u != copies.getFirst())
                        in++;
                    if (u != copies.getLast())
                        out++;
                }
            }
            setInDegree(v, in);
            setOutDegree(v, out);
        }
    }
    
    /**
     * The graph degree decides whether a node is a source or a sink, and the stored count decides
     * queue versus heap. A node with no edges at all enters both a source and a sink structure.
     * Each heap is sized to the current node count.
     */
    private void initSourcesAndSinks() {
        // Create sources and sinks.
        sourceQueue = new LinkedList();
        sourceHeap = new BinaryHeap(getGraph().numberOfNodes(), ascendingComparator);
        sinkQueue = new LinkedList();
        sinkHeap = new BinaryHeap(getGraph().numberOfNodes(), descendingComparator);
        for (Iterator iter = getGraph().nodes().iterator(); iter.hasNext(); ) {
            TSNode v/*TSNode*/ = (TSNode) iter.next();
            if (v.inDegree() == 0) {
                if (getExitAnchor(v) == 0)
                    sourceQueue.add(v);
                else
                    sourceHeap.insert(v);
            }
            if (v.outDegree() == 0) {
                if (getSourceAnchor(v) == 0)
                    sinkQueue.add(v);
                else
                    sinkHeap.insert(v);
            }
        }
    }
    
    /**
     * Removes node n with all its edges from the graph, sending each neighbour that loses its last
     * incoming edge to the source side and each that loses its last outgoing edge to the sink
     * side, then trims the layer copies of n's members and adjusts the counts of the graph nodes
     * that become new ends.
     */
    private void getEntryAnchor(TSNode n) {
        while (n.outDegree() > 0) {
            TSEdge e = n.outEdge();
            TSNode m = e.getTargetNode();
            // remove the edge
            getGraph().remove(e);
            if (m.inDegree() == 0) {
                if (getExitAnchor(m) == 0)
                    sourceQueue.add(m);
                else
                    sourceHeap.insert(m);
            }
        }
        while (n.inDegree() > 0) {
            TSEdge e = n.inEdge();
            TSNode m = e.getSourceNode();
            getGraph().remove(e);
            if (m.outDegree() == 0) {
                if (getSourceAnchor(m) == 0)
                    sinkQueue.add(m);
                else
                    sinkHeap.insert(m);
            }
        }
        // Remove the node from the graph.
        getGraph().remove(n);
        
        // Update the layer copies of the node's layer nodes.
        List neighbors/*List<TSNode>*/ = getMembers(n);
        if (neighbors == null)
            return;
        for (Iterator iter = neighbors.iterator(); iter.hasNext(); ) {
            TSNode j/*TSNode*/ = (TSNode) iter.next();
            LinkedList jCopies/*List<TSNode>*/ = (LinkedList) layerCopies.get(j);
            if (jCopies == null)
                continue;
            // Drop leading entries whose graph nodes have been removed.
            if (!jCopies.isEmpty() && jCopies.getFirst() == j) {
                // Trimming starts only when j sits at an end of its copy; entries in the middle
                // stay until they reach an end.
                while (!jCopies.isEmpty()
                        && !getRepresentative((TSNode) jCopies.getFirst()).isOwned())
                    jCopies.removeFirst();
                if (!jCopies.isEmpty()) {
                    TSNode k/*TSNode*/ = getRepresentative((TSNode) jCopies.getFirst());
                    // The new first entry now has nothing before it, so its graph node's count
                    // drops by one; e.g. with the copy [a, b, c], removing a's node lowers the
                    // count of b's node from 1 to 0, and with no incoming edges it joins
                    // sourceQueue even if it already sits in sourceHeap.
                    setInDegree(k, getExitAnchor(k) - 1);
                    if (getExitAnchor(k) == 0 && k.inDegree() == 0)
                        sourceQueue.add(k);
                }
            }
            // Drop trailing entries whose graph nodes have been removed.
            if (!jCopies.isEmpty() && jCopies.getLast() == j) {
                while (!jCopies.isEmpty()
                        && !getRepresentative((TSNode) jCopies.getLast()).isOwned())
                    jCopies.removeLast();
                if (!jCopies.isEmpty()) {
                    TSNode k/*TSNode*/ = getRepresentative((TSNode) jCopies.getLast());
                    // Mirror of the front case: the new last entry's graph node loses one from its
                    // outDegrees count and joins sinkQueue once that count and its outgoing edge
                    // count are both zero.
                    setOutDegree(k, getSourceAnchor(k) - 1);
                    if (getSourceAnchor(k) == 0 && k.outDegree() == 0)
                        sinkQueue.add(k);
                }
            }
        }
    }
    
    private void setInDegree(TSNode n, int i) {
        inDegrees.put(n, new Integer(i));
    }
    
    private void setOutDegree(TSNode n, int i) {
        outDegrees.put(n, new Integer(i));
    }
    
    /**
     * Returns the inDegrees count stored for n, not its graph in-degree; n must have been counted
     * by countNeighbors, otherwise unboxing the missing value throws NullPointerException.
     */
    private int getExitAnchor(TSNode n) {
        return ((Integer) inDegrees.get(n)).intValue();
    }
    
    /**
     * Returns the outDegrees count stored for n, with the same precondition as getExitAnchor.
     */
    private int getSourceAnchor(TSNode n) {
        return ((Integer) outDegrees.get(n)).intValue();
    }
    
    /**
     * Rewrites sorted in place so that the graph nodes of each NodeGroup become contiguous,
     * placing each group at the mean position of its non-dummy nodes.
     */
    private void createAnchors(List sorted/*List<TSNode>*/) {
        List anchorList/*List<TSNode>*/ = new ArrayList();
        Map anchorLists/*List<TSNode>*/ = new HashMap();
        Map anchorSums = new HashMap();
        Map anchorCounts = new HashMap();
        Map anchors/*TSNode*/ = new HashMap();
        Map lastNodes/*TSNode*/ = new HashMap();
        Map dummyLists/*List<TSNode>*/ = new HashMap();
        int i = 0;
        // A dummy node is assigned to a group when, on its layer, it lies between two nodes of
        // that same group in sorted order; each group node starts a new dummy list, and dummies
        // before the first group node on a layer are not collected.
        for (Iterator iter = sorted.iterator(); iter.hasNext(); ) {
            TSNode v/*TSNode*/ = (TSNode) iter.next();
            LayeredNode n/*TSNode*/ = (LayeredNode) getMembers(v).get(0);
            Integer layer = new Integer(n.getLayer());
            NodeGroup anchorMaker/*NodeGroup*/ = getGroup(n);
            if (anchorMaker != null) {
                if ((NodeGroup) lastNodes.get(layer) == anchorMaker) {
                    List newList/*List<TSNode>*/ = (List) dummyLists.get(layer);
                    for (Iterator nodes = newList.iterator(); nodes.hasNext(); ) {
                        Object v1 = nodes.next();
                        anchors.put(v1, anchorMaker);
                    }
                }
                else
                    lastNodes.put(layer, anchorMaker);
                dummyLists.put(layer, new LinkedList());
            }
            else if (n.isDummy()){
                List list/*List<TSNode>*/ = (List) dummyLists.get(layer);
                if (list!=null) list.add(v);
            }
        }
        i=0;
        // i is the position in sorted. Ungrouped nodes are keyed by themselves with sum i; a group
        // enters anchorList at its first node, and only non-dummy nodes add to its sum and count.
        for (Iterator iter = sorted.iterator(); iter.hasNext(); ) {
            TSNode v/*TSNode*/ = (TSNode) iter.next();
            NodeGroup anchor/*NodeGroup*/ = getGroup((TSNode) getMembers(v).get(0));
            if (anchors.get(v) != null)
                anchor = (NodeGroup) anchors.get(v);
            if (anchor == null) {
                anchorList.add(v);
                anchorSums.put(v, new Double(i));
            }
            else {
                List list/*List<TSNode>*/ = (List) anchorLists.get(anchor);
                Double sum = (Double) anchorSums.get(anchor);
                Integer count = (Integer) anchorCounts.get(anchor);
                if (list == null) {
                    list = new ArrayList();
                    sum = new Double(0);
                    anchorSums.put(anchor, sum);
                    anchorLists.put(anchor, list);
                    anchorList.add(anchor);
                    count = new Integer(0);
                    anchorCounts.put(anchor, count);
                }
                list.add(v);
                if (!((LayeredNode) v.getUtilityObject()).isDummy()) {
                    anchorSums.put(anchor, new Double(sum.doubleValue() + i));
                    anchorCounts.put(anchor, new Integer(count.intValue() + 1));
                }
            }
            i++;
        }
        // Compute the average position for each anchor
        for (Iterator iter = anchorList.iterator(); iter.hasNext(); ) {
            Object o/*Object*/ = iter.next();
            if (!(o instanceof NodeGroup))
                continue;
            NodeGroup anchor/*NodeGroup*/ = (NodeGroup) o;
            Double sum = (Double) anchorSums.get(anchor);
            int count = ((Integer) anchorCounts.get(anchor)).intValue();
            anchorSums.put(anchor, new Double(sum.doubleValue() / count));
        }
        // Sort the nodes and anchors by their position in increasing order.
        ListSorter.sort(anchorList, new Comparator() {
            public int compare(Object o1, Object o2) {
                return ((Double) anchorSums.get(o1)).compareTo((Double) anchorSums.get(o2));
            }
        });
        // Refilling the caller's list is how the new order reaches findCommonNeighbors; the
        // members of a group keep their relative order from the previous order.
        sorted.clear();
        for (Iterator iter = anchorList.iterator(); iter.hasNext(); ) {
            Object o/*Object*/ = iter.next();
            // Unpack the anchor lists.
            if (o instanceof TSNode)
                sorted.add(o);
            else {
                List list/*List<TSNode>*/ = (List) anchorLists.get(o);
                sorted.addAll(list);
            }
        }
    }
    
    /**
     * Every layer is emptied first because nodeLayer points at these same lists; each member is
     * then appended to its original layer, so within a layer nodes follow the order of their graph
     * nodes in topological. Members without an entry in nodeLayer are skipped.
     */
    private void findCommonNeighbors(List topological/*List<TSNode>*/) {
        // Refill the layers in the given node order.
        for (Iterator iter = layers.iterator(); iter.hasNext(); ) {
            List layer/*List<TSNode>*/ = (List) iter.next();
            layer.clear();
        }
        for (Iterator iter = topological.iterator(); iter.hasNext(); ) {
            TSNode v/*TSNode*/ = (TSNode) iter.next();
            List neighbors/*List<TSNode>*/ = getMembers(v);
            if (neighbors == null)
                continue;
            for (Iterator nodes = neighbors.iterator(); nodes.hasNext(); ) {
                TSNode j/*TSNode*/ = (TSNode) nodes.next();
                List jLayer/*List<TSNode>*/ = (List) nodeLayer.get(j);
                if (jLayer == null)
                    continue;
                jLayer.add(j);
            }
        }
    }
    
}

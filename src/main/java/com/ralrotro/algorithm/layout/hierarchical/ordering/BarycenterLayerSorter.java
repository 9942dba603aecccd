package com.ralrotro.algorithm.layout.hierarchical.ordering;

import com.ralrotro.algorithm.layout.hierarchical.CandidateList;
import com.ralrotro.algorithm.layout.util.BinaryHeap;
import com.ralrotro.graph.TSEdge;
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
 * This class orders the nodes of the indicated layers (levels) using weights
 * derived from their positions within the layers, keeping the members of a
 * cluster together.
 */
abstract class BarycenterLayerSorter
    extends ClusterProxyGraph
{
    // list of lists of nodes
    // the original layers we are trying to order
    private List layers;

    // node --> LinkedList of nodes
    // working copy of the layer of each original node
    private Map rowByNode;

    // node --> list of nodes
    // mapping of each original node to the corresponding layer
    private Map layerByNode;

    // node --> Integer
    // number of represented nodes that are not first in their row
    private Map inCounts;

    // node --> Integer
    // number of represented nodes that are not last in their row
    private Map outCounts;

    private LinkedList sourceQueue;

    private BinaryHeap sourceHeap;

    private LinkedList sinkQueue;

    private BinaryHeap sinkHeap;

    // orders the nodes ascending by their weight (user object), nulls first
    private static Comparator ascendingWeightOrder = new Comparator()
    {
        // A null weight sorts before all others, so a proxy without weight is extracted from the
        // source heap first.
        public int compare(Object o1, Object o2)
        {
            int result = 0;

            TSGraphObject a = ((TSNode)o1);
            TSGraphObject b = ((TSNode)o2);

            Double foo = (Double)a.getUserObject();
            Double bar = (Double)b.getUserObject();

            if (foo == null)
            {
                if (bar == null)
                {
                    result = 0;
                }
                else
                {
                    result = -1;
                }
            }
            else if (bar == null)
            {
                result = 1;
            }
            else
            {
                result = foo.compareTo(bar);
            }

            return result;
        }
    };

    // orders the nodes descending by their weight (user object), nulls first
    private static Comparator descendingWeightOrder = new Comparator()
    {
        // Nulls still sort first here; only non-null weights are reversed, so the heaviest sink is
        // extracted first.
        public int compare(Object o1, Object o2)
        {
            int result = 0;

            TSGraphObject a = ((TSNode)o1);
            TSGraphObject b = ((TSNode)o2);

            Double foo = (Double)a.getUserObject();
            Double bar = (Double)b.getUserObject();

            if (foo == null)
            {
                if (bar == null)
                {
                    result = 0;
                }
                else
                {
                    result = -1;
                }
            }
            else if (bar == null)
            {
                result = 1;
            }
            else
            {
                result = bar.compareTo(foo);
            }

            return result;
        }
    };


    /**
     * Orders the nodes of the given layers. The layer lists are refilled in
     * the computed order.
     *
     * @param layers The layers to operate on.
     */
    void orderLayers(List layers)
    {
        // These lists are cleared and refilled by fillLayers.
        this.layers = layers;

        // make sure all of the nodes have a mapping
        initializeNodeMapping();

        // set the weight of all of the proxy nodes
        assignAverageWeights();

        // The order holds only proxies that represent original nodes.
        List nodesWithWeight = buildOrder();

        // Regrouping must come after buildOrder, which knows nothing about keeping cluster members
        // together.
        groupClusterNodes(nodesWithWeight);

        // now sort the previously mapped nodes into the layers
        fillLayers(nodesWithWeight);
    }


    // make sure every original node has a proxy node
    private void initializeNodeMapping()
    {
        for (Iterator i = layers.iterator(); i.hasNext();)
        {
            for (Iterator j = ((List)i.next()).iterator(); j.hasNext();)
            {
                TSNode node = (TSNode)j.next();

                getOrCreateProxy(node);
            }
        }
    }


    // set the weight (user object) of every proxy node to the average of
    // the relative positions of the nodes it represents.
    private void assignAverageWeights()
    {
        // first assign weights to the original nodes based
        // on the index position within the layer

        Map nodeWeight = new HashMap();
        for (Iterator i = layers.iterator(); i.hasNext();)
        {
            List layer = (List)i.next();
            int index = 0;
            for (Iterator j = layer.iterator(); j.hasNext();)
            {
                TSNode node = (TSNode)j.next();
                // Weights run from 0 to 1 along the row, e.g. in a row of 5 nodes the third gets 2
                // / 4 = 0.5.
                if (layer.size() > 1)
                {
                    nodeWeight.put(node, new Double((double)index / (layer.size() - 1)));
                    ++index;
                }
                else
                {
                    // A lone node sits in the middle.
                    nodeWeight.put(node, new Double(0.5));
                }
            }
        }

        // now assign the average weights to the proxy nodes
        for (Iterator i = getGraph().nodes().iterator(); i.hasNext();)
        {
            TSNode node = (TSNode)i.next();
            List weights = getProxyList(node);
            ((TSGraphObject)node).setUserObject(null);
            if (weights != null)
            {
                // Only originals that lie in one of the layers count, e.g. weights 0.25 and 0.75
                // give 0.5.
                int size = 0;
                double weight = 0;
                for (Iterator j = weights.iterator(); j.hasNext();)
                {
                    TSNode orig = (TSNode)j.next();

                    Double origWeight = (Double)nodeWeight.get(orig);
                    if (origWeight != null)
                    {
                        weight += origWeight.doubleValue();
                        ++size;
                    }
                }

                if (size != 0)
                {
                    ((TSGraphObject)node).setUserObject(new Double(weight / size));
                }
            }
        }
    }


    // order all the proxy nodes by working forwards from the sources and
    // backwards from the sinks, taking free nodes first and otherwise the
    // source or sink with the better weight.
    private List buildOrder()
    {
        // initialize layer lists
        initRowLists();

        // keeps track of the in and out counts of each node
        computeDegreeCounts();

        initSourcesAndSinks();

        // algorithm proper
        LinkedList order = new LinkedList();
        LinkedList tmpOrder = new LinkedList();
        // Copies are taken because removeNode takes nodes and edges out of the graph while
        // ordering.
        List nodes = new LinkedList(getGraph().nodes());
        List edges = new LinkedList(getGraph().edges());
        while (!sourceQueue.isEmpty() || !sourceHeap.isEmpty() || !sinkQueue.isEmpty() || !sinkHeap.isEmpty())
        {

            // handle source queue, which should only have zero in-degree nodes
            if (!sourceQueue.isEmpty())
            {
                // A node can be queued more than once or removed already; unowned entries are
                // skipped.
                TSNode node = (TSNode)sourceQueue.removeFirst();

                if (((TSGraphObject)node).isOwned())
                {
                    order.addLast(node);
                    removeNode(node);
                }

                continue;
            }

            // handle sink queue, which should only have zero out-degree nodes
            if (!sinkQueue.isEmpty())
            {
                TSNode node = (TSNode)sinkQueue.removeFirst();

                if (((TSGraphObject)node).isOwned())
                {
                    // Sinks are collected back to front, so the first sink taken ends up last.
                    tmpOrder.addFirst(node);
                    removeNode(node);
                }

                continue;
            }

            TSNode source = null;
            TSNode sink = null;

            if (!sourceHeap.isEmpty())
            {
                source = (TSNode)sourceHeap.peek();
            }

            if (!sinkHeap.isEmpty())
            {
                sink = (TSNode)sinkHeap.peek();
            }

            // take the source unless the sink has the better weight
            if (source != null
                    && (((TSGraphObject)source).getUserObject() == null
                    || ((sink == null)
                    || (((TSGraphObject)sink).getUserObject() != null
                    && ((Double)(((TSGraphObject)source).getUserObject())).doubleValue() < 1.0
                    - ((Double)(((TSGraphObject)sink).getUserObject())).doubleValue()))))
            {
                sourceHeap.extractMin();

                // skip nodes that have already been removed
                if (((TSGraphObject)source).isOwned())
                {
                    order.addLast(source);
                    removeNode(source);
                }
            }

            // otherwise take the sink
            else
            {
                sinkHeap.extractMin();

                // skip nodes that have already been removed
                if (((TSGraphObject)sink).isOwned())
                {
                    tmpOrder.addFirst(sink);
                    removeNode(sink);
                }
            }
        }

        // insert all the deleted nodes back
        for (Iterator i = nodes.iterator(); i.hasNext();)
        {
            TSNode node = (TSNode)i.next();
            // Restoring the graph undoes what removeNode did so that applyChanges and later passes
            // see the full proxy graph.
            if (!node.isOwned())
            {
                getGraph().insert(node);
            }
        }

        // insert all the deleted edges back
        for (Iterator i = edges.iterator(); i.hasNext();)
        {
            TSEdge e = (TSEdge)i.next();
            if (!e.isOwned())
            {
                getGraph().insert(e);
            }
        }

        // after we have done the bulk of our sort, add all the sinks to the end
        order.addAll(tmpOrder);

        for (Iterator i = order.iterator(); i.hasNext();)
        {
            TSNode node = (TSNode)i.next();
            // Connector and cluster proxies represent no original nodes and are dropped from the
            // order.
            if (getProxyList(node) == null)
            {
                i.remove();
            }
        }
        return order;
    }


    // create the LinkedList for each layer, and create a mapping of each node
    // to its layer
    private void initRowLists()
    {
        rowByNode = new HashMap();
        layerByNode = new HashMap();

        for (Iterator i = layers.iterator(); i.hasNext();)
        {
            List layer = (List)i.next();
            // The row is a working copy that removeNode trims; the layer itself is refilled later.
            LinkedList row = new LinkedList(layer);

            for (Iterator j = layer.iterator(); j.hasNext();)
            {
                TSNode node = (TSNode)j.next();
                rowByNode.put(node, row);
                layerByNode.put(node, layer);
            }
        }
    }


    // count for each proxy node how many of its nodes have a predecessor
    // (resp. successor) within their row
    private void computeDegreeCounts()
    {
        inCounts = new HashMap();
        outCounts = new HashMap();

        for (Iterator i = getGraph().nodes().iterator(); i.hasNext();)
        {
            TSNode node = (TSNode)i.next();
            List matchedNodes = getProxyList(node);

            int inDegree = 0;
            int outDegree = 0;

            if (matchedNodes != null)
            {
                for (Iterator j = matchedNodes.iterator(); j.hasNext();)
                {
                    TSNode matchedNode = (TSNode)j.next();
                    LinkedList row = (LinkedList)rowByNode.get(matchedNode);

                    // make sure to check that the row exists
                    if (row != null)
                    {
                        // the node has a predecessor in its row
                        if (matchedNode != row.getFirst())
                        {
                            ++inDegree;
                        }
                        // the node has a successor in its row
                        if (matchedNode != row.getLast())
                        {
                            ++outDegree;
                        }
                    }
                }
            }
            setInCount(node, inDegree);
            setOutCount(node, outDegree);
        }
    }


    // initialize sources and sinks
    private void initSourcesAndSinks()
    {
        sourceQueue = new LinkedList();
        sourceHeap = new BinaryHeap(getGraph().numberOfNodes(), ascendingWeightOrder);
        sinkQueue = new LinkedList();
        sinkHeap = new BinaryHeap(getGraph().numberOfNodes(), descendingWeightOrder);

        for (Iterator i = getGraph().nodes().iterator(); i.hasNext();)
        {
            TSNode node = (TSNode)i.next();

            // sources without a predecessor in a row are free, the others
            // wait in the heap
            if (node.inDegree() == 0)
            {
                // A source whose nodes are all first in their rows is free to be taken at once.
                if (getInCount(node) == 0)
                {
                    sourceQueue.add(node);
                }
                else
                {
                    sourceHeap.insert(node);
                }
            }

            // sinks without a successor in a row are free, the others
            // wait in the heap
            if (node.outDegree() == 0)
            {
                if (getOutCount(node) == 0)
                {
                    sinkQueue.add(node);
                }
                else
                {
                    sinkHeap.insert(node);
                }
            }
        }
    }


    /**
     * Remove all of the edges from a node. If that makes any neighboring node a
     * source or sink, then it is queued accordingly. Furthermore, remove the
     * node itself and update the rows of the nodes it represents, queueing
     * the next remaining node of a row if it becomes free.
     *
     * @param owner Node to be removed.
     */
    private void removeNode(TSNode owner)
    {
        // remove the out edges of the node
        for (; owner.outDegree() > 0;)
        {
            TSEdge curEdge = owner.outEdge();
            TSNode targetNode = curEdge.getTargetNode();

            getGraph().remove(curEdge);

            // A target with no other incoming edge becomes a source, queued or heaped as in
            // initSourcesAndSinks.
            if (targetNode.inDegree() == 0)
            {
                if (getInCount(targetNode) == 0)
                {
                    sourceQueue.add(targetNode);
                }
                else
                {
                    sourceHeap.insert(targetNode);
                }
            }
        }

        // remove the in edges of the node
        for (; owner.inDegree() > 0;)
        {
            TSEdge curEdge = owner.inEdge();
            TSNode sourceNode = curEdge.getSourceNode();

            getGraph().remove(curEdge);

            if (sourceNode.outDegree() == 0)
            {
                if (getOutCount(sourceNode) == 0)
                {
                    sinkQueue.add(sourceNode);
                }
                else
                {
                    sinkHeap.insert(sourceNode);
                }
            }
        }

        // remove the owner node
        getGraph().remove(owner);

        // decrease the in-count (resp. out-count) of the next nodes in the rows

        // get list of all the nodes collapsed in the given node owner
        List proxies = getProxyList(owner);

        if (proxies != null)
        {
            for (Iterator j = proxies.iterator(); j.hasNext();)
            {
                TSNode node = (TSNode)j.next();
                LinkedList row = (LinkedList)rowByNode.get(node);

                if (row == null)
                {
                    continue;
                }

                // Only the current first node of a row lets the row advance; others were counted
                // as waiting.
                if (row.getFirst() == node)
                {
                    // Removed proxies are skipped so the new front of the row is a node still in
                    // the graph.
                    while (!row.isEmpty() && !((TSGraphObject)getOrCreateProxy((TSNode)row.getFirst())).isOwned())
                    {
                        row.removeFirst();
                    }

                    if (!row.isEmpty())
                    {
                        TSNode nextNode = getOrCreateProxy((TSNode)row.getFirst());

                        // The next node has one fewer predecessor waiting in its rows.
                        setInCount(nextNode, getInCount(nextNode) - 1);

                        if (getInCount(nextNode) == 0
                                && nextNode.inDegree() == 0)
                        {
                            sourceQueue.add(nextNode);
                        }
                    }
                }

                // An emptied row has no last node to release.
                if (row.isEmpty())
                {
                    continue;
                }

                if (row.getLast() == node)
                {
                    while (!row.isEmpty()
                            && !((TSGraphObject)getOrCreateProxy((TSNode)row.getLast())).isOwned())
                    {
                        row.removeLast();
                    }

                    if (!row.isEmpty())
                    {
                        TSNode nextNode = getOrCreateProxy((TSNode)row.getLast());

                        setOutCount(nextNode, getOutCount(nextNode) - 1);

                        if (getOutCount(nextNode) == 0
                                && nextNode.outDegree() == 0)
                        {
                            sinkQueue.add(nextNode);
                        }
                    }
                }
            }
        }
    }


    /**
     * Sets the in count.
     *
     * @param node The node.
     * @param count The in count.
     */
    private void setInCount(TSNode node, int count)
    {
        inCounts.put(node, new Integer(count));
    }


    /**
     * Sets the out count.
     *
     * @param node The node.
     * @param count The out count.
     */
    private void setOutCount(TSNode node, int count)
    {
        outCounts.put(node, new Integer(count));
    }


    /**
     * Returns the in count of a given node.
     *
     * @param node The given node.
     * @return The in count.
     */
    private int getInCount(TSNode node)
    {
        return ((Integer)inCounts.get(node)).intValue();
    }


    /**
     * Returns the out count of a given node.
     *
     * @param node The given node.
     * @return The out count.
     */
    private int getOutCount(TSNode node)
    {
        return ((Integer)outCounts.get(node)).intValue();
    }


    // reorder the nodes so that the nodes of a cluster stay together, placed
    // at the average position of its members
    private void groupClusterNodes(List nodes)
    {
        // a mix of nodes and clusters
        List nodeMarks = new ArrayList();

        // cluster --> its nodes in order, and node or cluster --> position
        Map clust2rows = new HashMap();
        Map barycenters = new HashMap();

        // the position of the current node
        int numerator = 0;

        for (Iterator i = nodes.iterator(); i.hasNext();)
        {
            // retrieve the cluster of the node
            TSNode node = (TSNode)i.next();
            // Every proxy left in the order represents at least one original node, so get(0) is
            // defined; for a cluster member that node is its only one.
            CandidateList clust = getCluster((TSNode)getProxyList(node).get(0));

            if (clust == null)
            {
                nodeMarks.add(node);
                // Positions start at 0, e.g. the fourth node in the order gets 3.
                barycenters.put(node, new Double(numerator));
            }
            else
            {
                List rows = (List)clust2rows.get(clust);
                Double averageWeight = (Double)barycenters.get(clust);
                // create the cluster entry if it doesn't exist
                if (rows == null)
                {
                    rows = new ArrayList();
                    averageWeight = new Double(0.0);
                    clust2rows.put(clust, rows);
                    nodeMarks.add(clust);
                }

                // add the node to the appropriate cluster
                rows.add(node);

                // accumulate the positions of the cluster
                barycenters.put(clust, new Double(averageWeight.doubleValue() + numerator));
            }

            ++numerator;
        }

        for (Iterator i = nodeMarks.iterator(); i.hasNext();)
        {
            Object node = i.next();

            if (node instanceof CandidateList)
            {
                CandidateList clust = (CandidateList)node;
                Double bar = (Double)barycenters.get(clust);

                // divide by the number of nodes in the cluster
                barycenters.put(clust, new Double(bar.doubleValue() / clust.getNodes().size()));
            }
        }

        // sort the list of nodes and clusters based on their positions

        Collections.sort(nodeMarks, new Comparator()
        {
            private final Map map = barycenters;

            public int compare(Object o1, Object o2)
            {
                // Equal positions keep their earlier order, since Collections.sort is stable.
                return ((Double)map.get(o1)).compareTo((Double)map.get(o2));
            }
        });


        nodes.clear();

        // expand the clusters into their nodes
        for (Iterator i = nodeMarks.iterator(); i.hasNext();)
        {
            Object barycenter = i.next();

            // some marks will represent single nodes
            if (barycenter instanceof TSNode)
            {
                nodes.add(barycenter);
            }
            else
            {
                // Cluster members keep the relative order they had in the built order.
                nodes.addAll((List)clust2rows.get(barycenter));
            }
        }
    }


    // insert the nodes into lists representing levels in the layered graph
    private void fillLayers(List nodes)
    {
        // clear the lists first so they can be refilled

        for (Iterator i = layers.iterator(); i.hasNext();)
        {
            List curRow = (List)i.next();
            // Clearing the layers first means nodes not in the order are dropped from them.
            curRow.clear();
        }

        for (Iterator i = nodes.iterator(); i.hasNext();)
        {
            TSNode node = (TSNode)i.next();
            List origs = getProxyList(node);

            if (origs != null)
            {
                for (Iterator k = origs.iterator(); k.hasNext();)
                {
                    TSNode node2 = (TSNode)k.next();
                    List curRow = (List)layerByNode.get(node2);

                    // Originals that lie in no layer are skipped.
                    if (curRow != null)
                    {
                        curRow.add(node2);
                    }
                }
            }
        }
    }
}

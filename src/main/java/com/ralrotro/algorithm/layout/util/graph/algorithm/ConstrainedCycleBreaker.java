package com.ralrotro.algorithm.layout.util.graph.algorithm;

import com.ralrotro.algorithm.layout.algorithm.GraphAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.AcyclicAnalysisData;
import com.ralrotro.algorithm.layout.internalanalysis.BasicGraphAnalysisInput;
import com.ralrotro.algorithm.layout.internalanalysis.TopSortLayout;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.TSSystem;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**This class is the default implementation of the constrained cycle breaking
 * algorithm.
 *
 *
 */
public class ConstrainedCycleBreaker extends GraphAlgorithm
{
    /** A set of constrained edges. */
    private Set constrainedEdges;

    /** A map of the in-degree of each node in the graph.*/
    private Map inDegrees;

    /** A map of the out-degree of each node in the graph.*/
    private Map outDegrees;

    /** A map of the constrained in-degree of each node in the graph.*/
    private Map constrainedInDegrees;

    /** A list of source nodes. i.e. nodes with in-degree 0.*/
    private LinkedList sourceNodes;

    /** A list of sink nodes. i.e. nodes with out-degree 0.*/
    private LinkedList sinkNodes;

    /** An array of lists of nodes indexed by
     * (outDegree - inDegree + inDegreeOffset).*/
    private LinkedList[] buckets;

    /** The maximum in-degree of the graph, added to
     *  (outDegree - inDegree) when computing a bucket index.
     */
    private int inDegreeOffset;

    /** The highest bucket index that may hold a node.
     * */
    private int currentBucket;

    /** A set of nodes that have already been placed.*/
    private Set placedNodes;


    // ==========================================================================================
    // Protected methods
    // ==========================================================================================

    /**This method computes the reversed edges.
     *
     */
    protected void execute()
    {
        // Runs before initState and temporarily removes edges from the context graph; a cyclic
        // constraint set fails here before any state is built.
        TSSystem.tsAssert(isConstraintAcyclic(),
            "The set of constrained edges is not acyclic");

        initState();

        List reversedEdges = new LinkedList();

        // A node can be queued more than once as its degrees change, so the loop runs until every
        // node is placed, not until the queues drain.
        while (placedNodes.size() < getGraph().numberOfNodes())
        {
            TSNode currentNode = null;

            // Pull a node with in-degree 0;
            // if none is left, pull a node with out-degree 0;
            // otherwise pull a node with max { outDegree - inDegree }
            boolean fromOutEdge = true;

            // Priority is sources, then sinks, then the highest outDegree - inDegree bucket;
            // sources and sinks ignore constraints because they have no unplaced in-edges or
            // out-edges to violate.
            if (!sourceNodes.isEmpty())
            {
                currentNode = (TSNode)sourceNodes.removeFirst();
            }

            else if (!sinkNodes.isEmpty())
            {
                currentNode = (TSNode)sinkNodes.removeFirst();
                fromOutEdge = false;
            }

            else
            {
                // currentBucket only moves down here and is raised by enqueueIfReady, so the scan
                // skips empty buckets; it assumes some bucket is nonempty whenever sources and
                // sinks are empty.
                while (buckets[currentBucket].isEmpty())
                {
                    currentBucket--;
                }

                currentNode = (TSNode)buckets[currentBucket].removeFirst();
            }

            // If it's already placed, pull again
            if (placedNodes.contains(currentNode))
            {
                // Stale duplicate entries are discarded here; a node queued in several lists is
                // placed only the first time it comes out.
                continue;
            }

            // Place the current node into the sequence
            placeNode(currentNode);

            // Store all reversed edges
            if (!fromOutEdge)
            {
                // Placed as a sink: its out-edges to unplaced nodes point backward and are
                // recorded. A self-loop's target is already placed by now, so it is skipped.
                for (Iterator iter = currentNode.outEdges().iterator();
                        iter.hasNext();)
                {
                    TSEdge edge = (TSEdge)iter.next();

                    // self loop will not be added to reversedEdges.
                    if (!placedNodes.contains(edge.getTargetNode()))
                    {
                        reversedEdges.add(edge);
                    }
                }
            }

            else
            {
                // Placed at the front: in-edges from still unplaced nodes point backward and are
                // recorded instead; the sink side is filled from the end of the sequence.
                for (Iterator iter = currentNode.inEdges().iterator();
                        iter.hasNext();)
                {
                    TSEdge edge = (TSEdge)iter.next();

                    // self loop will not be added to reversedEdges.
                    if (!placedNodes.contains(edge.getSourceNode()))
                    {
                        reversedEdges.add(edge);
                    }
                }
            }
        }

        // Setup the output.
        ReversedEdges output = new ReversedEdges();
        output.setEdges(reversedEdges);

        setOutput(output);
    }


    // ==========================================================================================
    // Private methods
    // ==========================================================================================

    /**This method initializes the state of all data members before running
     * the procedure.
     *
     */
    private void initState()
    {
        // Copied into a HashSet so contains() in placeNode is constant time.
        constrainedEdges = new HashSet(
                               ((ConstrainedEdges)getInput()).
                               getConstrainedEdges());
        initDegrees();
        initQueues();
        placedNodes = new HashSet();
    }


    /**This method initializes degrees.
     *
     */
    private void initDegrees()
    {
        inDegrees = new HashMap();
        outDegrees = new HashMap();
        constrainedInDegrees = new HashMap();

        for (Iterator iter = getGraph().nodes().iterator(); iter.hasNext();)
        {
            TSNode node = (TSNode)iter.next();

            setInDegree(node, node.inDegree());
            setOutDegree(node, node.outDegree());
            // Every node starts at zero so getConstrainedInDegree never unboxes a missing entry.
            setConstrainedInDegree(node, 0);
        }

        for (Iterator iter = constrainedEdges.iterator(); iter.hasNext();)
        {
            TSEdge edge = (TSEdge)iter.next();
            setConstrainedInDegree(edge.getTargetNode(),
                                   getConstrainedInDegree(edge.getTargetNode()) + 1);
        }
    }


    /**This method initializes queues.
     *
     */
    private void initQueues()
    {
        sourceNodes = new LinkedList();
        sinkNodes = new LinkedList();
        int maxOutDegree = 0;
        int maxInDegree = 0;

        for (Iterator iter = getGraph().nodes().iterator(); iter.hasNext();)
        {
            TSNode node = (TSNode)iter.next();

            if (node.outDegree() > maxOutDegree)
            {
                maxOutDegree = node.outDegree();
            }

            if (node.inDegree() > maxInDegree)
            {
                maxInDegree = node.inDegree();
            }
        }

        // Index outDegree - inDegree + maxInDegree spans 0..maxOut+maxIn; bucket nodes have in and
        // out degree of at least 1, so the top slot is never needed. With maxOut 3 and maxIn 2,
        // there are 5 buckets.
        buckets = new LinkedList[maxOutDegree + maxInDegree];

        for (int i = 0; i < (maxOutDegree + maxInDegree); i++)
        {
            buckets[i] = new LinkedList();
        }

        inDegreeOffset = maxInDegree;
        // Starts at the top and is lowered lazily by execute.
        currentBucket = maxOutDegree + maxInDegree - 1;

        for (Iterator iter = getGraph().nodes().iterator(); iter.hasNext();)
        {
            TSNode node = (TSNode)iter.next();

            enqueueIfReady(node);
        }
    }


    /**This method sets the in-degree of the given node.
     *
     * @param node The layout node.
     * @param degree The degree.
     */
    private void setInDegree(TSNode node, int degree)
    {
        inDegrees.put(node, new Integer(degree));
    }


    /**This method gets the in-degree of the given node.
     *
     * @param node The node.
     * @return The in-degree.
     */
    private int getInDegree(TSNode node)
    {
        return ((Integer)inDegrees.get(node)).intValue();
    }


    /**This method sets the out-degree of the given node.
     *
     * @param node The node.
     * @param degree The degree.
     */
    private void setOutDegree(TSNode node, int degree)
    {
        outDegrees.put(node, new Integer(degree));
    }


    /**This method gets the out-degree of the given node.
     *
     * @param node The node.
     * @return The out-degree.
     */
    private int getOutDegree(TSNode node)
    {
        return ((Integer)outDegrees.get(node)).intValue();
    }


    /**This method sets the constrained in-degree of the given node.
     *
     * @param node The node.
     * @param degree The degree.
     */
    private void setConstrainedInDegree(TSNode node, int degree)
    {
        constrainedInDegrees.put(node, new Integer(degree));
    }


    /**This method gets the constrained in-degree of the given node.
     *
     * @param node The node.
     * @return The constrained in-degree.
     */
    private int getConstrainedInDegree(TSNode node)
    {
        return ((Integer)constrainedInDegrees.get(node)).intValue();
    }


    /**This method enqueues the given node if it is ready.
     *
     * @param node The node.
     */
    private void enqueueIfReady(TSNode node)
    {
        int inDegree = getInDegree(node);
        int outDegree = getOutDegree(node);

        if (inDegree == 0)
        {
            sourceNodes.add(node);
        }

        else if (outDegree == 0)
        {
            sinkNodes.add(node);
        }

        else if (getConstrainedInDegree(node) == 0)
        {
            // Current degrees are at most the initial maxima, and a bucketed node has both at
            // least 1, so position stays within the array.
            int position = inDegreeOffset + outDegree - inDegree;
            buckets[position].add(node);

            if (position > currentBucket)
            {
                currentBucket = position;
            }
        }
    }


    /**This method places the given node into the sequence and incrementally
     * update the in-degree and out-degree of its successors and predecessors.
     *
     * @param node The node.
     */
    private void placeNode(TSNode node)
    {
        // Marked placed first, so a self-loop is ignored by both loops below.
        placedNodes.add(node);

        // Decrement in-degree of its successors.
        for (Iterator iter = node.outEdges().iterator(); iter.hasNext();)
        {
            TSEdge edge = (TSEdge)iter.next();

            TSNode successor = edge.getTargetNode();

            // Only unplaced neighbours are updated; placed ones keep stale degrees that are never
            // read again.
            if (!placedNodes.contains(successor))
            {
                setInDegree(successor, getInDegree(successor) - 1);

                if (constrainedEdges.contains(edge))
                {
                    setConstrainedInDegree(successor,
                                           getConstrainedInDegree(successor) - 1);
                }

                enqueueIfReady(successor);
            }
        }

        // Decrement out-degree of its predecessors.
        for (Iterator iter = node.inEdges().iterator(); iter.hasNext();)
        {
            TSEdge edge = (TSEdge)iter.next();

            TSNode predecessor = edge.getSourceNode();

            if (!placedNodes.contains(predecessor))
            {
                setOutDegree(predecessor, getOutDegree(predecessor) - 1);
                enqueueIfReady(predecessor);
            }
        }
    }


    //==========================================================
    // Check if the set of constrained edges has cycle or not
    //==========================================================
    /**This method check if the set of constrained edges is acyclic or not.
     *
     * @return true if the set of constrained edges is acyclic, otherwise false.
     */
    private boolean isConstraintAcyclic()
    {
        ConstrainedEdges input = (ConstrainedEdges)getInput();
        TSGraph graph = input.getGraph();

        // These edges are removed from the graph and reinserted below, so the graph is modified
        // while the check runs.
        List toBeRemoved = new LinkedList(graph.edges());
        toBeRemoved.removeAll(new HashSet(input.getConstrainedEdges()));

        // remove all non-constrained edges
        for (Iterator iter = toBeRemoved.iterator(); iter.hasNext(); )
        {
            TSEdge edge = (TSEdge)iter.next();
            graph.remove(edge);
        }

        TopSortLayout topSort = new TopSortLayout();
        BasicGraphAnalysisInput analysisInput = new BasicGraphAnalysisInput(graph);
        AcyclicAnalysisData acyclicAnalysisData = new AcyclicAnalysisData();
        topSort.setInput(analysisInput);
        topSort.setOutput(acyclicAnalysisData);
        topSort.run();

        // restore all removed edges
        for (Iterator iter = toBeRemoved.iterator(); iter.hasNext(); )
        {
            TSEdge edge = (TSEdge)iter.next();
            graph.insert(edge);
        }

        return acyclicAnalysisData.isAcyclic();
    }
}

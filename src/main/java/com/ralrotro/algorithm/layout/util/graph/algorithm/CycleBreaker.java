/*
 * Orders the nodes of a directed graph greedily and reports, as its result, the edges that run
 * against that order. run places one node at a time: pending sources first, then sinks, otherwise
 * a node from the highest out-minus-in bucket among nodes with no remaining incoming edge from the
 * input edge set. Degree maps count only edges to nodes not yet placed, and removeNode lowers the
 * neighbors' counts and queues them again. initState must run first because every queue and map is
 * built there.
 */
package com.ralrotro.algorithm.layout.util.graph.algorithm;

import com.ralrotro.algorithm.layout.algorithm.AbstractGraphAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.AcyclicAnalysisGraph;
import com.ralrotro.algorithm.layout.internalanalysis.AcyclicLayoutStep;
import com.ralrotro.algorithm.layout.internalanalysis.AcyclicResult;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CycleBreaker extends AbstractGraphAlgorithm
{
    /**
     * Holds the edges of the input FeedbackEdgeSet; feedbackInDegrees counts, per node, how many
     * of them enter from nodes not yet placed.
     */
    private Set visited;
    private Map inDegrees, outDegrees, feedbackInDegrees;
    private LinkedList sources, sinks;
    /**
     * The bucket index is maxInDegree + out - in, so higher buckets hold nodes with more outgoing
     * than incoming remaining edges; currentBucket is the highest index that may be non-empty.
     */
    private LinkedList degreeBuckets[];
    private int maxInDegree, currentBucket;
    /**
     * Nodes that already have a position; they are left out of every later degree count.
     */
    private Set placed;

    @SuppressWarnings("unchecked")
    @Override
    protected void run()
    {
        initState();
        List feedbackEdges = new LinkedList();
        // Each pass places at most one node, and a popped node that is already placed is skipped,
        // so the loop ends once every node is in placed.
        while(placed.size() < getGraph().numberOfNodes()){

            TSNode node = null;
            boolean outEdges = false;
            if(!sources.isEmpty()){
                node = (TSNode)sources.removeFirst();
                outEdges = true;
            }else if(!sinks.isEmpty()){
                node = (TSNode)sinks.removeFirst();
                outEdges = false;
            }else{
                while(degreeBuckets[currentBucket].isEmpty()) currentBucket--;
                node = (TSNode)degreeBuckets[currentBucket].removeFirst();
                outEdges = true;
            }

            // nodes may be queued more than once; skip those already placed
            if(placed.contains(node)) continue;

            removeNode(node);

            if(!outEdges){
                for(TSEdge edge : (List<TSEdge>)node.outEdges()){
                    // A sink is placed at the end, so its out edges to nodes not yet placed point
                    // backwards in the final order and are reported as feedback edges.
                    if(!placed.contains(edge.getTargetNode())) feedbackEdges.add(edge);
                }
            }else{
                // Other nodes are placed at the front, so their in edges from unplaced nodes are
                // the ones reported.
                for(TSEdge edge : (List<TSEdge>)node.inEdges()){
                    if(!placed.contains(edge.getSourceNode())) feedbackEdges.add(edge);
                }
            }
        }

        CycleBreakResult result = new CycleBreakResult();
        result.setEdges(feedbackEdges);
        setOutput(result);
    }

    @SuppressWarnings("unchecked")
    private void initState()
    {
        // The input edge set must exist before initDegrees counts it, and the degree maps must
        // exist before initBuckets calls enqueue.
        visited = new HashSet(((FeedbackEdgeSet)getInput()).getEdges());
        initDegrees();
        initBuckets();
        placed = new HashSet();
    }

    private void initDegrees()
    {
        inDegrees = new HashMap();
        outDegrees = new HashMap();
        feedbackInDegrees = new HashMap();
        for(TSNode node : (List<TSNode>)getGraph().nodes()){
            setInDegree(node, node.inDegree());
            setOutDegree(node, node.outDegree());
            setFeedbackInDegree(node, 0);
        }
        // Duplicates in the input list collapse in the HashSet, so each edge adds one to its
        // target only once.
        for(TSEdge edge : (Set<TSEdge>)visited){
            setFeedbackInDegree(edge.getTargetNode(), getFeedbackInDegree(edge.
                getTargetNode()) + 1);
        }
    }

    @SuppressWarnings("unchecked")
    private void initBuckets(){
        sources = new LinkedList();
        sinks = new LinkedList();
        int maxOutDegree = 0;
        // This local shadows the field; it is copied to the field below before enqueue reads it.
        int maxInDegree = 0;
        for(TSNode node : (List<TSNode>)getGraph().nodes()){
            if(node.outDegree() > maxOutDegree) maxOutDegree = node.outDegree();
            if(node.inDegree() > maxInDegree) maxInDegree = node.inDegree();
        }
        // For bucketed nodes both in and out are at least 1, so the key ranges from 1 to
        // maxInDegree + maxOutDegree - 1 and this length fits every key.
        degreeBuckets = new LinkedList[maxOutDegree + maxInDegree];
        for(int i = 0; i < maxOutDegree + maxInDegree; i++) degreeBuckets[i] = new LinkedList();
        this.maxInDegree = maxInDegree;
        currentBucket = maxOutDegree + maxInDegree - 1;
        for(TSNode node : (List<TSNode>)getGraph().nodes()){
            enqueue(node);
        }

    }

    private void setInDegree(TSNode node, int degree)
    {
        inDegrees.put(node, new Integer(degree));
    }

    private int getInDegree(TSNode node)
    {
        return ((Integer)inDegrees.get(node)).intValue();
    }

    private void setOutDegree(TSNode node, int degree)
    {
        outDegrees.put(node, new Integer(degree));
    }

    private int getOutDegree(TSNode node)
    {
        return ((Integer)outDegrees.get(node)).intValue();
    }

    private void setFeedbackInDegree(TSNode node, int degree)
    {
        feedbackInDegrees.put(node, new Integer(degree));
    }

    private int getFeedbackInDegree(TSNode node)
    {
        return ((Integer)feedbackInDegrees.get(node)).intValue();
    }

    private void enqueue(TSNode node)
    {
        int in = getInDegree(node);
        int out = getOutDegree(node);
        // Sources take precedence over sinks, so a node with no edges left is queued as a source;
        // a node that still has an incoming edge from the input set stays out of the buckets until
        // that edge is gone.
        if(in == 0){
            sources.add(node);
        }else if(out == 0){
            sinks.add(node);
        }else if(getFeedbackInDegree(node) == 0){
            // With maxInDegree 3, a node with 2 remaining out edges and 1 in edge goes to bucket
            // 4.
            int degree = maxInDegree + out - in;
            degreeBuckets[degree].add(node);
            if(degree > currentBucket) currentBucket = degree;
        }
    }

    private void removeNode(TSNode node)
    {
        // The node joins placed before its neighbors are updated, so its edges to itself never
        // change a degree.
        placed.add(node);
        for(TSEdge edge : (List<TSEdge>)node.outEdges()){
            TSNode neighbor = edge.getTargetNode();
            if(!placed.contains(neighbor)){
                setInDegree(neighbor, getInDegree(neighbor) - 1);
                // Only edges from the input set lower the feedback count, matching how initDegrees
                // built it.
                if(visited.contains(edge))
                    setFeedbackInDegree(neighbor, getFeedbackInDegree(neighbor) - 1);

                // Queuing again after every change leaves older copies in other queues; run skips
                // them once the node is placed.
                enqueue(neighbor);
            }
        }

        for(TSEdge edge : (List<TSEdge>)node.inEdges()){
            TSNode neighbor = edge.getSourceNode();
            if(!placed.contains(neighbor)){
                setOutDegree(neighbor, getOutDegree(neighbor) - 1);
                enqueue(neighbor);
            }
        }
    }

    /**
     * Checks whether the input edges alone form an acyclic graph. Every other edge is removed from
     * the graph, an AcyclicLayoutStep runs on what remains, and the removed edges are inserted
     * again before the answer is returned, so the graph is altered while this runs.
     */
    private boolean isAcyclic()
    {
        FeedbackEdgeSet feedbackEdges = (FeedbackEdgeSet)getInput();
        TSGraph graph = feedbackEdges.getGraph();
        List removedEdges = new LinkedList(graph.edges());
        removedEdges.removeAll(new HashSet(feedbackEdges.getEdges()));
        Iterator iterator = removedEdges.iterator();
        for(; iterator.hasNext(); graph.remove((TSEdge)iterator.next()));

        AcyclicLayoutStep acyclicLayoutStep = new AcyclicLayoutStep();
        AcyclicAnalysisGraph analysisGraph = new AcyclicAnalysisGraph(graph);
        AcyclicResult acyclicResult = new AcyclicResult();
        acyclicLayoutStep.setInput(analysisGraph);
        acyclicLayoutStep.setOutput(acyclicResult);
        acyclicLayoutStep.run();
        iterator = removedEdges.iterator();
        for(; iterator.hasNext(); graph.insert((TSEdge)iterator.next()));
        return acyclicResult.isAcyclic();
    }
}

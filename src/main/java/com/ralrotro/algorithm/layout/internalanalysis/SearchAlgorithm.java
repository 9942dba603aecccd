/*
 * Breadth-first search that numbers nodes in visit order from 1 and records, for each node reached
 * from another, the edge it was reached through. With a start node set, it covers only what is
 * reachable from that node. Otherwise it starts again from each unvisited graph node, keeping one
 * counter so numbers stay unique across the run. Edge direction is governed by the input's
 * reversed and undirected flags together with a per-edge flag.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.TSNode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Basic graph search.
 * 
 *
 */
public class SearchAlgorithm extends AnalysisAlgorithm {

    /**
     * perform the search.
     * 
     * @return error code for operation
     */
    protected int compute() {
		UndirectedEdgeTraversal algIn = (UndirectedEdgeTraversal) getInput();
		NodeIndex algOut = (NodeIndex) getOutput();
		List startingNodeList = new ArrayList();
		if (algIn.getStartNode() != null) {
			startingNodeList.add(algIn.getStartNode());
		} else {
			startingNodeList.addAll(algIn.getGraph().nodes());
		}
		Set visitedNodes = new HashSet();
		int count = 1;
		boolean reverse = algIn.isReversed();
		boolean undirected = algIn.isUndirected();
		Iterator startingNodeIterator = startingNodeList.iterator();
		while (startingNodeIterator.hasNext()) {
			TSNode currentStartNode = (TSNode) startingNodeIterator.next();
			if (!visitedNodes.contains(currentStartNode)) {
				LinkedList queue = new LinkedList();
				queue.add(currentStartNode);
				// Nodes are marked when queued rather than when dequeued, so each node enters the
				// queue once and keeps the first edge that reached it.
				visitedNodes.add(currentStartNode);
				while (!queue.isEmpty()) {
					TSNode currentNode = (TSNode) queue.removeFirst();
					algOut.getNodes().add(currentNode);
					algOut.setNodeNumber(currentNode, count);
					count += 1;
					Iterator outEdgeIterator = currentNode.outEdges().iterator();
					while (outEdgeIterator.hasNext()) {
						TSEdge currentEdge = (TSEdge) outEdgeIterator.next();
						// Out-edges are skipped only for unflagged edges in a directed reverse
						// search; the in-edge test below mirrors this, so a forward directed
						// search takes every out-edge and only flagged in-edges. Example: a->b and
						// b->c, undirected, start b: b=1, then c=2 via b->c, then a=3 via a->b.
						if (reverse && !undirected
								&& !algIn.getEdgeFlag(currentEdge)) {
							continue;
						}
						TSNode targetNode = currentEdge.getTargetNode();
						if (!visitedNodes.contains(targetNode)) {
							visitedNodes.add(targetNode);
							queue.add(targetNode);
							algOut.setNodeEdge(targetNode, currentEdge);
						}
					}
					Iterator inEdgeIterator = currentNode.inEdges().iterator();
					while (inEdgeIterator.hasNext()) {
						TSEdge currentEdge = (TSEdge) inEdgeIterator.next();
						if (!reverse && !undirected
								&& !algIn.getEdgeFlag(currentEdge)) {
							continue;
						}
						TSNode sourceNode = currentEdge.getSourceNode();
						if (!visitedNodes.contains(sourceNode)) {
							visitedNodes.add(sourceNode);
							queue.add(sourceNode);
							algOut.setNodeEdge(sourceNode, currentEdge);
						}
					}
				}
			}
		}
		return 0;
	}

    /**
     * validate the input/output
     * 
     * @return validation code: 1 for no input, 3 for no output, 5 if the
     *         start node is not owned by the input graph
     */
    protected int validate() {
		int returnCode = 0;
		AnalysisData inputData = getInput();
		AnalysisData outputData = getOutput();
		if (inputData == null) {
			returnCode = 1;
		} else if (outputData == null) {
			returnCode = 3;
		} else {
			TSNode startNode = ((UndirectedEdgeTraversal) inputData)
					.getStartNode();
			if (startNode != null) {
				if (startNode.getOwnerGraph() != ((UndirectedEdgeTraversal) inputData)
						.getGraph()
						|| !((TSGraphObject) startNode).isOwned()) {
					// A start node that belongs to another graph or is not owned gives 5, so
					// compute only starts from a node of the input graph.
					returnCode = 5;
				}
			}
		}
		return returnCode;
	}

    /**
     * reset algorithm before use.
     */
    protected void reset() {
		NodeIndex algData = (NodeIndex) getOutput();
		// The reused output is cleared before compute adds nodes to it.
		algData.clear();
	}

    /**
     * perform any post processing on data.
     */
    protected void finish() {
	}
}

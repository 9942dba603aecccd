package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Algorithm to sort the nodes of a graph topologically.
 *
 *
 */
public class TopologicalSortAlgorithm extends AnalysisAlgorithm {

    /**
     * validate the input/output
     * 
     * @return validation code: 1 for no input, 3 for no output
     */
    protected int validate() {
		int returnCode = 0;
		AnalysisData inputData = getInput();
		AnalysisData outputData = getOutput();
		if (inputData == null) {
			returnCode = 1;
		} else if (outputData == null) {
			returnCode = 3;
		}
		return returnCode;
	}

    /**
     * reset algorithm before use.
     * 
     */
    protected void reset() {
		((TopologicalSortResult) getOutput()).clearResults();
	}

    /**
     * perform the topological sort.
     * 
     * @return the error code for the operation
     */
    protected int compute() {
		TopologicalSortInput algIn = (TopologicalSortInput) getInput();
		TopologicalSortResult algOut = (TopologicalSortResult) getOutput();
		TSGraph theGraph = algIn.getGraph();
		// Kahn's method: nodes with in-degree 0 are placed first, and a node is added once all its
		// incoming edges have been used.
		List nodeList = new ArrayList(theGraph.numberOfNodes());
		Iterator nodeIterator = theGraph.nodes().iterator();
		TSNode currentNode;
		while (nodeIterator.hasNext()) {
			currentNode = (TSNode) nodeIterator.next();
			// Counts are kept in this algorithm, so the graph is not changed; the map is not
			// cleared between runs, but every node is set again here.
			setRemainingInDegree(currentNode, currentNode.inDegree());
			if (currentNode.inDegree() == 0) {
				nodeList.add(currentNode);
			}
		}
		// Nodes added during the loop are visited too, because the bound is read again each pass.
		for (int i = 0; i < nodeList.size(); i += 1) {
			currentNode = (TSNode) nodeList.get(i);
			Iterator edgeIterator = currentNode.outEdges().iterator();
			while (edgeIterator.hasNext()) {
				TSEdge currentEdge = (TSEdge) edgeIterator.next();
				TSNode otherNode = currentEdge.getTargetNode();
				int remainingInDegree = getRemainingInDegree(otherNode);
				// Taking the last incoming edge adds the node; the stored count stays at 1 and is
				// not read again.
				if (remainingInDegree == 1) {
					nodeList.add(otherNode);
				} else {
					setRemainingInDegree(otherNode, remainingInDegree - 1);
				}
			}
		}
		// Fewer sorted nodes than graph nodes means some nodes sit on a cycle; for example, with 3
		// nodes and a 2-cycle only 1 node is sorted and the graph is marked cyclic.
		if (nodeList.size() == theGraph.numberOfNodes()) {
			algOut.setAcyclic(true);
			algOut.getNodeList().addAll(nodeList);
			for (int i = 0; i < nodeList.size(); i++) {
				// Order numbers start at 1, so 0 from getOrder means the node is unsorted.
				algOut.setOrder((TSNode) nodeList.get(i), i + 1);
			}
		} else {
			algOut.setAcyclic(false);
		}
		return 0;
	}

    /**
     * perform any post processing on data.
     * 
     */
    protected void finish() {
	}

    /**
     * get a remaining indegree value
     * 
     * @param node
     * @return value
     */
    private int getRemainingInDegree(TSNode node) {
		int returnValue;
		Integer temp = (Integer) (m_remainingInDegree.get(node));
		returnValue = temp.intValue();
		return returnValue;
	}

    /**
     * set a remaining value
     * 
     * @param node
     * @param value
     */
    private void setRemainingInDegree(TSNode node, int value) {
		// Overwrites any count left from an earlier run.
		m_remainingInDegree.put(node, new Integer(value));
	}

    /**
     * hold the number of edges not yet considered.
     * 
     */
    private Map m_remainingInDegree;

    /**
     * Default constructor.
     */
    public TopologicalSortAlgorithm() {
		m_remainingInDegree = new HashMap();
	}
}

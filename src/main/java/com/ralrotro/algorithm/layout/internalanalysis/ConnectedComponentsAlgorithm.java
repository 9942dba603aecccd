/*
 * Numbers every node of the input graph with a 1-based connected component and collects each
 * component's nodes as a list. compute walks the graph's nodes and, for each one not yet seen,
 * runs one undirected SearchAlgorithm from it. A single search input and a single NodeIndex output
 * are reused across those runs. reset zeroes the numbers only for the graph stored on the result
 * by an earlier compute, so on a fresh result it only empties the component list.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Algorithm to find connected components of directed/undirected graphs. This
 * uses the search algorithm for processing.
 *
 *
 */
public class ConnectedComponentsAlgorithm extends AnalysisAlgorithm {

    /**
     * compute the connected components of the graph.
     * 
     * @return compute error code
     */
    protected int compute() {
		ConnectedComponentsInput algIn = (ConnectedComponentsInput) getInput();
		ConnectedComponentsResult algOut = (ConnectedComponentsResult) getOutput();
		algOut.setGraph(algIn.getGraph());
		AnalysisAlgorithm algSearch = new SearchAlgorithm();
		UndirectedEdgeTraversal algInSearch = new UndirectedEdgeTraversal(algIn.getGraph());
		NodeIndex algOutSearch = new NodeIndex();
		algSearch.setInput(algInSearch);
		algSearch.setOutput(algOutSearch);
		// Undirected mode makes the search follow in-edges and out-edges alike, whatever their
		// edge flags, so nodes linked in either direction land in one component.
		algInSearch.setUndirected(true);
		Set allVisited = new HashSet();
		int component = 0;
		Iterator nodeIter = algIn.getGraph().nodes().iterator();
		while (nodeIter.hasNext()) {
			TSNode node = (TSNode) nodeIter.next();
			if (!allVisited.contains(node)) {
				component += 1;
				algInSearch.setStartNode(node);
				algSearch.run();
				List compList = algOutSearch.getNodes();
				// The list is copied because the same NodeIndex is reset and refilled by the next
				// search run. Example: edges a-b plus a lone node c give [a,b] numbered 1 and [c]
				// numbered 2.
				algOut.getComponents().add(new ArrayList(compList));
				Iterator visitedIter = compList.iterator();
				while (visitedIter.hasNext()) {
					TSNode currentNode = (TSNode) visitedIter.next();
					allVisited.add(currentNode);
					algOut.setComponent(currentNode, component);
				}
			}
		}
		algInSearch.reset();
		algOutSearch.reset();
		return 0;
	}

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
			// Input is checked first, so when both are missing the code is 1; any nonzero code
			// makes run() skip every other step.
			returnCode = 3;
		}
		return returnCode;
	}

    /**
     * reset algorithm before use.
     * 
     */
    protected void reset() {
		ConnectedComponentsResult algData = (ConnectedComponentsResult) getOutput();
		TSGraph theGraph = algData.getGraph();
		algData.getComponents().clear();
		if (theGraph != null) {
			Iterator nodeIterator = theGraph.nodes().iterator();
			while (nodeIterator.hasNext()) {
				TSNode currentNode = (TSNode) nodeIterator.next();
				algData.setComponent(currentNode, 0);
			}
		}
	}

    /**
     * perform any post processing on data.
     * 
     */
    protected void finish() {
	}
}

/*
 * Derives a sweep order from the comparator and the objects' extents, runs ObstacleEdgeBuilder on
 * it and passes its result on as output. computeSweepOrder replays the extents as insert and
 * remove events into a comparator-ordered SkipList. For each inserted object it adds a graph edge
 * from its lower neighbour and an edge to its upper one. It then hands the graph to
 * TopologicalSortAlgorithm, whose node order becomes the sweep order. The comparator is only
 * applied to objects alive together.
 */
package com.ralrotro.algorithm.layout.util.graph.obstacle;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.AnalysisAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.TopologicalSortAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.TopologicalSortInput;
import com.ralrotro.algorithm.layout.internalanalysis.TopologicalSortResult;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.TSNode;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ObstacleOrderAlgorithm extends LayoutAlgorithm {

    /**
     * Set first in execute and read by the helpers and both sort comparators.
     */
    private SortedObstacleInput input;


    protected void execute() {
        input = (SortedObstacleInput) getInput();

        LayoutAlgorithm edgeBuildAlg = new ObstacleEdgeBuilder();
        ObstacleInput edgeBuildAlgInput = new ObstacleInput();
        edgeBuildAlgInput.setObjects(computeSweepOrder());
        edgeBuildAlgInput.setIncludeAll(input.isIncludeAll());
        edgeBuildAlgInput.setBounds(input.getBounds());
        edgeBuildAlg.setInput(edgeBuildAlgInput);
        edgeBuildAlg.run();
        setOutput(edgeBuildAlg.getOutput());
    }


    private List computeSweepOrder() {
        LinkedList sortedByLow;
        LinkedList sortedByHigh;
        sortedByLow = sortByLow();
        sortedByHigh = sortByHigh();

        TSGraph graph = new TSGraph();
        Map nodeMap = new HashMap();
        Iterator objectsIter = input.getObjects().iterator();

        Object object;
        TSGraphObject graphNode;
        while (objectsIter.hasNext()) {
            graphNode = graph.addNode();
            object = objectsIter.next();
            graphNode.setUserObject(object);
            nodeMap.put(object, graphNode);
        }

        // objects alive at the same time are chained by the comparator order
        SkipList skipList = new SkipList(input.getComparator());
        TSGraphObject predecessorNode;
        TSGraphObject successorNode;
        Object predecessorObject;
        Object successorObject;
        Object nextObjectToInsert;
        // One event per pass: insert the object with the next lowest low end, unless that low end
        // lies above the smallest remaining high end, in which case remove that object. Ties
        // favour insertion, so extents touching end to end are alive together. Example: P [0,5], Q
        // [3,8], R [6,9] give insert P, insert Q, remove P since 6 > 5, insert R; P and R get no
        // edge.
        while (!sortedByHigh.isEmpty()) {
            if (sortedByLow.isEmpty() ||
                    !(input.getBounds().getLow(sortedByLow.getFirst()) <= input
                            .getBounds().getHigh(sortedByHigh.getFirst()))) {
                // Provided every low end is at most its high end, this object was already
                // inserted, since all remaining low ends lie above its high end.
                skipList.remove(sortedByHigh.removeFirst());
            } else {
                nextObjectToInsert = sortedByLow.removeFirst();
                skipList.insert(nextObjectToInsert);
                // Looked up after insertion, these are the live objects just before and after it
                // in comparator order.
                predecessorObject = skipList
                        .predecessorOf(nextObjectToInsert);
                successorObject = skipList.successorOf(nextObjectToInsert);
                if (predecessorObject != null) {
                    predecessorNode = (TSGraphObject) nodeMap
                            .get(predecessorObject);
                    // Edges run from the comparator-smaller object to the larger one, so the graph
                    // has no cycle as long as the comparator is a consistent order.
                    graph.addEdge((TSNode) predecessorNode,
                            (TSNode) nodeMap.get(nextObjectToInsert));
                }
                if (successorObject != null) {
                    successorNode = (TSGraphObject) nodeMap
                            .get(successorObject);
                    graph.addEdge((TSNode) nodeMap.get(nextObjectToInsert),
                            (TSNode) successorNode);
                }
            }
        }

        AnalysisAlgorithm algorithm = new TopologicalSortAlgorithm();
        TopologicalSortInput topoInput = new TopologicalSortInput(graph);
        TopologicalSortResult topoResult = new TopologicalSortResult();
        algorithm.setInput(topoInput);
        algorithm.setOutput(topoResult);
        algorithm.run();
        List orderedObjects = new LinkedList();
        // The node order produced by TopologicalSortAlgorithm is mapped back to objects to become
        // the sweep order.
        for (Iterator i = topoResult.getNodeList().iterator(); i.hasNext();) {
            graphNode = (TSGraphObject) i.next();
            orderedObjects.add(graphNode.getUserObject());
        }

        return orderedObjects;
    }


    private LinkedList sortByLow() {
        LinkedList sortedList = new LinkedList(input.getObjects());
        // Collections.sort is stable, so objects with equal low ends keep their input order;
        // sortByHigh does the same for high ends.
        Collections.sort(sortedList, new Comparator() {
            public int compare(Object obj1, Object obj2) {
                double low1 = input.getBounds().getLow(obj1);
                double low2 = input.getBounds().getLow(obj2);
                int result = 0;
                if (low1 < low2) {
                    result = -1;
                } else if (low1 > low2) {
                    result = 1;
                }
                return result;
            }
        });
        return sortedList;
    }


    private LinkedList sortByHigh() {
        LinkedList sortedList = new LinkedList(input.getObjects());
        Collections.sort(sortedList, new Comparator() {
            public int compare(Object obj1, Object obj2) {
                double high1 = input.getBounds().getHigh(obj1);
                double high2 = input.getBounds().getHigh(obj2);
                int result = 0;
                if (high1 < high2) {
                    result = -1;
                } else if (high1 > high2) {
                    result = 1;
                }
                return result;
            }
        });
        return sortedList;
    }

}

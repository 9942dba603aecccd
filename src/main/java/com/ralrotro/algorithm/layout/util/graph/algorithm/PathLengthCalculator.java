/*
 * Measures distances in a graph with breadth-first searches that ignore edge direction.
 * eccentricity counts the start node as 1, so results are one more than the edge count: a path of
 * three nodes gives 3. getDiameter searches from every node, and estimateDiameter repeats searches
 * from the last node reached. Both leave farthestNode set by their final search.
 */
package com.ralrotro.algorithm.layout.util.graph.algorithm;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class PathLengthCalculator
{
    private TSGraph graph;
    private TSNode farthestNode;

    public PathLengthCalculator()
    {
    }

    public PathLengthCalculator(TSGraph graph)
    {
        this.graph = graph;
    }

    /**
     * Estimates the diameter by repeatedly searching from the farthest node
     * found so far, at most five times.
     */
    public int estimateDiameter()
    {
        int diameter = 0;
        // If b of a path a-b-c is the first node, the first sweep gives 2, the next, from an end,
        // gives 3, and a third that also gives 3 stops the loop; an empty graph returns 0.
        if (!graph.nodes().isEmpty()) {
            TSNode node = (TSNode) graph.nodes().get(0);
            boolean stop = false;
            for (int i = 0; i < 5 && !stop; i++) {
                int ecc = eccentricity(node);
                if (ecc > diameter) {
                    diameter = ecc;
                    node = farthestNode;
                }
                else {
                    stop = true;
                }
            }
        }

        return diameter;
    }

    public int getDiameter()
    {
        int diameter = 0;
        // Exact but costs one full search per node; each search stays within its start's
        // component, so every component is measured and the largest result wins.
        for (TSNode node : (List<TSNode>)graph.nodes()) {
            diameter = Math.max(diameter, eccentricity(node));
        }

        return diameter;
    }

    public TSNode getFarthestNode()
    {
        return farthestNode;
    }

    private int eccentricity(TSNode node)
    {
        LinkedList bfs = new LinkedList();
        Map<TSNode, Integer> distances = new HashMap<TSNode, Integer>();
        distances.put(node, 1);
        bfs.add(node);
        TSNode current = null;
        while (!bfs.isEmpty()) {
            current = (TSNode) bfs.removeFirst();
            int distance = distances.get(current) + 1;
            Integer value = new Integer(distance);
            for (Iterator<TSEdge> it = current.inOutEdgeIterator(); it.hasNext();) {
                TSNode other = it.next().getOtherNode(current);
                if (!distances.containsKey(other)) {
                    distances.put(other, value);
                    bfs.add(other);
                }
            }
        }

        // The last node dequeued has the greatest distance, since breadth-first search removes
        // nodes in non-decreasing distance order.
        farthestNode = current;
        return distances.get(current);
    }


}

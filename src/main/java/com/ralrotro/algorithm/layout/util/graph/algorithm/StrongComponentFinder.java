package com.ralrotro.algorithm.layout.util.graph.algorithm;

import com.ralrotro.algorithm.layout.algorithm.GraphAlgorithm;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSNode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Finds the strong components of a graph. A strong component is a set of
 * nodes such that there is a path between each pair of nodes.
 *
 *
 */
public class StrongComponentFinder extends GraphAlgorithm
{

    private ArrayList finishOrder;    // Order when all offspring of a node are visited in DFS.

    private Set visited;

    private ArrayList components;      // List of list. Each list contains a set of nodes that belong to the same component

    private ArrayList currentComponent;  // current component.


    protected void execute()
    {
        // Fresh collections each run, so the finder can be executed again on another graph.
        finishOrder = new ArrayList();
        visited = new HashSet();

        // find finish order.
        firstPass();

        components = new ArrayList();

        // The second pass reuses the visited set as its own mark, so it must be emptied between
        // passes.
        visited.clear();

        // assign each node to its components
        secondPass();

        ComponentIndex index = new ComponentIndex();

        index.setComponents(components);

        setOutput(index);
    }



    // ==========================================================================================
    // Private methods
    // ==========================================================================================

    private void firstPass()
    {
        for (Iterator iter = getGraph().nodes().iterator(); iter.hasNext();)
        {
            TSNode node = (TSNode) iter.next();
            if (!visited.contains(node))
                finishDfs(node);
        }
    }



    /**This method runs a depth-first search along out-edges and
     * records each node once all its descendants are finished.
     *
     */
    private void finishDfs(TSNode node)
    {
        visited.add(node);

        for (Iterator iter = node.outEdges().iterator(); iter.hasNext();)
        {
            TSEdge edge = (TSEdge)iter.next();

            TSNode toNode = edge.getTargetNode();
            if (!visited.contains(toNode))
                finishDfs(toNode);
        }

        finishOrder.add(node);
    }


    private void secondPass()
    {
        // finishOrder is appended at finish time, so walking it backwards visits latest finishers
        // first, as Kosaraju requires.
        for (int i = finishOrder.size() - 1; i >= 0; i--)
        {
            TSNode node = (TSNode)finishOrder.get(i);

            if (!visited.contains(node))
            {
                currentComponent = new ArrayList();
                collectComponent(node);
                components.add(currentComponent);
            }
        }
    }



    private void collectComponent(TSNode node)
    {
        visited.add(node);

        currentComponent.add(node);

        // Following in-edges traverses the reversed graph, so the collection stays within one
        // strong component.
        for (Iterator iter = node.inEdges().iterator(); iter.hasNext();)
        {
            TSEdge edge = (TSEdge) iter.next();

            TSNode fromNode = edge.getSourceNode();

            if (!visited.contains(fromNode))
                collectComponent(fromNode);
        }
    }

}

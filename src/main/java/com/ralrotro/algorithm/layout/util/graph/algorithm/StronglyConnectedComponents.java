/*
 * Splits a directed graph into strongly connected components with two depth-first passes. The
 * first pass records nodes in finishing order along out edges. The second pass walks in edges,
 * starting from the latest finisher, and each tree it grows is one component. visited is shared
 * and cleared between the passes. The output ComponentIndex holds one node list per component, in
 * topological order of the components, so the first has no edges coming in from the others.
 */
package com.ralrotro.algorithm.layout.util.graph.algorithm;

import com.ralrotro.algorithm.layout.algorithm.AbstractGraphAlgorithm;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSNode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class StronglyConnectedComponents extends AbstractGraphAlgorithm
{
    private ArrayList postOrder;
    private Set visited;
    private ArrayList components;
    private ArrayList currentComponent;

    @Override
    protected void run()
    {
        postOrder = new ArrayList();
        visited = new HashSet();
        firstPass();
        components = new ArrayList();
        visited.clear();
        secondPass();
        ComponentIndex componentIndex = new ComponentIndex();
        componentIndex.setComponents(components);
        setOutput(componentIndex);
    }

    @SuppressWarnings("unchecked")
    private void firstPass()
    {
        for (TSNode node : (List<TSNode>)getGraph().nodes()) {
            if (!visited.contains(node)) {
                forwardVisit(node);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void forwardVisit(TSNode node)
    {
        visited.add(node);
        for (TSEdge edge : (List<TSEdge>)node.outEdges()) {
            TSNode neighbor = edge.getTargetNode();
            if (!visited.contains(neighbor)) {
                forwardVisit(neighbor);
            }
        }

        // A node is appended only after everything reachable from it has finished.
        postOrder.add(node);
    }

    @SuppressWarnings("unchecked")
    private void secondPass()
    {
        // Starting from the latest finisher, following in edges cannot leave its component,
        // because backward-reachable nodes of other components were already collected.
        for (int i = postOrder.size() - 1; i >= 0; i--) {
            TSNode node = (TSNode)postOrder.get(i);
            if (!visited.contains(node)) {
                currentComponent = new ArrayList();
                reverseVisit(node);
                components.add(currentComponent);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void reverseVisit(TSNode node)
    {
        visited.add(node);
        currentComponent.add(node);
        for (TSEdge edge : (List<TSEdge>)node.inEdges()) {
            TSNode neighbor = edge.getSourceNode();
            if (!visited.contains(neighbor)) {
                reverseVisit(neighbor);
            }
        }

    }
}

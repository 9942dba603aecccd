/*
 * Holds the output of the articulation search: a list of components, each a list of nodes, and a
 * list of articulation nodes. ArticulationFinder clears both lists in reset and fills them during
 * its depth-first search. getComponentEdges then turns each node list into the edges whose two
 * endpoints both lie in that component.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.LinkedNodeList;
import com.ralrotro.util.TSSystem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Results on graph components and articulation nodes.
 */

public class ComponentResult extends AnalysisData {
    /**
     * Each element is itself a List of TSNode; getComponentEdges casts elements to List.
     */
    private LinkedNodeList components;
    private LinkedNodeList articulationNodes;

    public ComponentResult() {
        super();
        initialize();
    }


    private void initialize() {
        this.components = new LinkedNodeList();
        this.articulationNodes = new LinkedNodeList();
    }

    /**
     * Returns the field itself, so a caller that adds to or clears the list changes this result.
     */
    public List getComponents() {
        return components;
    }

    public List getArticulationNodes() {
        return articulationNodes;
    }

    /**
     * The null checks let a description be built even if the lists were never set up.
     */
    protected String describe() {
        int componentSize = 0;
        int articulationNodesSize = 0;
        if (components != null) {
            componentSize = components.size();
        }
        if (articulationNodes != null) {
            articulationNodesSize = articulationNodes.size();
        }
        String componentString = "\tcomponent list has " + componentSize + " components";
        String articulationString = "\tarticulation node list has " + articulationNodesSize + " elements";
        String component = componentString + TSSystem.eol + articulationString;
        return component;

    }


    /**
     * Computes and returns the edges for each component in this object.
     * @return a list, each element of which consists of edges of each component.
     */
    public List getComponentEdges() {
        List result = new ArrayList();
        Iterator compIter = components.iterator();
        while (compIter.hasNext()) {
            List comp = (List)compIter.next();
            // Copied into a set so that the endpoint test inside the edge loop is a hash lookup,
            // not a list scan.
            Set nodes = new HashSet(comp);
            List edges = new ArrayList();
            Set addedEdges = new HashSet();
            Iterator nodeIter = comp.iterator();
            while (nodeIter.hasNext()) {
                TSNode node = (TSNode)nodeIter.next();
                Iterator edgeIter = node.inOutEdgeIterator();
                while (edgeIter.hasNext()) {
                    TSEdge edge = (TSEdge)edgeIter.next();
                    // Each internal edge is met from both endpoints, but appears only once in the
                    // component's list.
                    if (nodes.contains(edge.getOtherNode(node)) && addedEdges.add(edge)) {
                        edges.add(edge);
                    }
                }
            }
            // Components with no internal edge are skipped, for example the single-node component
            // ArticulationFinder emits for an isolated root. Indices in the returned list
            // therefore need not match those of getComponents.
            if (!edges.isEmpty()) {
                result.add(edges);
            }
        }
        return result;
    }


}

package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.TSNode;

import java.util.Comparator;

/**
 * Determines the order among nodes. To be used with an OrderedObjectSet.
 */
class NodeOrderComparator implements Comparator {

    /**
     * The calling object.
     */
    private TreeSearchState state;

    /**
     * Constructor. Initializes data.
     */
    NodeOrderComparator(TreeSearchState state)  {

        this.state = state;
    }

    /**
     * Compares two objects for ordering among them. Needed for implementing the Comparator interface.
     *
     * @param node1 The first node.
     * @param node2 The second node.
     * @return &lt;0 if node1 ordered before node2, =0 if both are identical and >0 otherwise.
     */
    public int compare(Object node1, Object node2) {

        int result;
        // Nodes are ordered by ascending node value.
        int source = state.getNodeValue((TSNode)node1);
        int target = state.getNodeValue((TSNode)node2);

        if (source < target) {

            result = -1;
        }
        else if (source == target) {

            // Equal values fall back to the graph-object ID, so distinct nodes never compare equal
            // in the ordered set.
            long s = ((TSGraphObject)node1).getID();
            long t = ((TSGraphObject)node2).getID();

            if (s < t) {
                result = -1;
            }
            else if (s == t) {
                result = 0;
            }
            else {
                result = 1;
            }
        }
        else {
            result = 1;
        }

        return result;
    }
}

package com.ralrotro.algorithm.layout.hierarchical.ordering;

import com.ralrotro.algorithm.layout.algorithm.GraphParameters;
import com.ralrotro.graph.TSNode;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Input for ConstraintOrderingBuilder: the constraints to check, the position of each node, and
 * the layout direction. The default direction 3 counts as horizontal.
 */
public class OrderingContext
        extends GraphParameters {

    /**
     * The layout direction.
     */
    private int layoutDirection = 3;

    /**
     * Constraints used to build the ordering.
     */
    private List nodes = Collections.EMPTY_LIST;

    /**
     * Position map that maps nodes to ordering positions.
     */
    private Map positions = Collections.EMPTY_MAP;

    /**
     * Sets the layout direction.
     *
     * @param layoutDirection The layout direction.
     */
    public void setLayoutDirection(int layoutDirection) {
        this.layoutDirection = layoutDirection;
    }

    /**
     * Gets the layout direction.
     *
     * @return The layout direction.
     */
    int getLayoutDirection() {
        return layoutDirection;
    }

    /**
     * Sets the list of constraints to be processed.
     *
     * @param nodes The list of constraints.
     */
    public void setNodes(List nodes) {
        this.nodes = nodes;
    }

    /**
     * Gets the list of constraints to be processed.
     *
     * @return The list of constraints.
     */
    List getNodes() {
        return nodes;
    }

    /**
     * Sets the position map.
     *
     * @param positions The position map.
     */
    public void setPositions(Map positions) {
        this.positions = positions;
    }

    /**
     * Gets the position of the specified node.
     *
     * @param node The node.
     * @return The position of the node.
     */
    int getPosition(TSNode node) {
        // Unboxes without a null check, so a node missing from the map throws.
        return ((Integer)positions.get(node)).intValue();
    }

}

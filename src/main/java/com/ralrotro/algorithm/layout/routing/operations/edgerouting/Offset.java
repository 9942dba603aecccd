package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition.RoutingNode;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.algorithm.layout.routing.util.ShapeTransform;

/**
 * Horizontal / vertical offset to apply to segments after generating.
 *
 *
 */
public final class Offset {
    /**
     * The components.
     */
    protected double horizontal = -1, vertical = -1;

    public final void copyFrom(Offset offset)
    {
        horizontal = offset.horizontal;
        vertical = offset.vertical;
    }

    public final Offset copy()
    {
        Offset newOffset = new Offset();
        newOffset.copyFrom(this);
        return newOffset;
    }

    public final double getComponentFor(RoutingNode node)
    {
        // The component is chosen by the flipped axis of the node's rotation, and the node must be
        // a ShapeTransform.
        return getComponent(
            RoutingGeometry.toggleAxis(((ShapeTransform)node).rotation));
    }


    /**
     * Get orientation.
     * 
     * @param axis orientation, 1 for the vertical component
     * 
     * @return horizontal or vertical component.
     */
    public final double getComponent(int axis)
    {
        // Any axis other than 1 returns the horizontal component.
        return axis == 1 ? vertical : horizontal;
    }

    /**
     * Adds an offset to this offset.
     * 
     * @param offset
     *            offset.
     */
    public final void add(Offset offset)
    {
        // Adds the components as stored, including any -1 start values.
        horizontal += offset.horizontal;
        vertical += offset.vertical;
    }

    /**
     * Set vertical and horizontal components, determined by the orientation 
     * specified.
     * 
     * @param value
     *            component value.
     * @param orientation
     *            orientation, 1 for the vertical component.
     * @see #getVertical()
     * @see #getHorizontal()
     */
    public final void setComponent(double value, int orientation)
    {
        if (orientation == 1) {
            vertical = value;
        } else {
            horizontal = value;
        }
        
    }

    /**
     * Returns vertical component.
     * 
     * @return vertical component
     * @see #getHorizontal()
     */
    public final double getVertical()
    {
        return vertical;
    }

    /**
     * Returns horizontal component.
     * 
     * @return horizontal component
     * @see #getVertical()
     */
    public final double getHorizontal()
    {
        return horizontal;
    }
}

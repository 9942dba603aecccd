package com.ralrotro.algorithm.layout.hierarchical.ordering;

import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredNode;
import com.ralrotro.drawing.geometry.TSPoint;

/**
 * The OrderPoint is a TSPoint which is extended to also retain information
 * about the level (i.e. LayeredNode) where it belongs plus a barycenter and a
 * priority value used by the ordering algorithm.
 */
public class OrderingPoint
    extends TSPoint
{
    /**
     * The level to which this point belongs. <b>Default</b>: null
     */
    private LayeredNode layer;

    /**
     * The barycenter of the point. <b>Default</b>: 0.0
     */
    private double barycenter;

    /**
     * The priority value of the point.
     */
    private double priority;


    /**
     * Sets the layer to which the point belongs.
     *
     * @param layer The layer to be set.
     */
    public void setLayer(LayeredNode layer)
    {
        // The layer may be set to null.
        this.layer = layer;
    }


    /**
     * Returns the layer to which the point belongs.
     *
     * @return The layer to which the point belongs.
     */
    public LayeredNode getLayer()
    {
        return layer;
    }


    /**
     * Sets the barycenter of the point.
     *
     * @param barycenter The barycenter of the node to be set.
     */
    public void setBarycenter(double barycenter)
    {
        this.barycenter = barycenter;
    }


    /**
     * Returns the barycenter of the point.
     *
     * @return The barycenter of the point.
     */
    public double getBarycenter()
    {
        return barycenter;
    }


    /**
     * Set the priority value for this point.
     */
    public void setPriority(double v)
    {
        // Any double is accepted, including negative values.
        priority = v;
    }


    /**
     * Return the priority value for this point.
     */
    public double getPriority()
    {
        return priority;
    }
}

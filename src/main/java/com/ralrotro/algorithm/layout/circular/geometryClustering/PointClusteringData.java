/*
 * Input for GeometricClusteringAlgorithm: the points to cluster and a factor that defaults to 1.0.
 * That algorithm links two points when their distance is at most the sum of their
 * nearest-neighbour distances divided by the factor. For example, a factor of 2 with distances 3
 * and 5 allows a link up to 4.
 */
package com.ralrotro.algorithm.layout.circular.geometryClustering;

import com.ralrotro.algorithm.layout.algorithm.LayoutData;

import java.util.ArrayList;
import java.util.List;

/**
 * The input to a point clustering algorithm.
 **/
public class PointClusteringData extends LayoutData
{
    //~ Private data members ..................................................

    private List m_points;
    private double m_factor;

    //~ Constructors ..........................................................

    public PointClusteringData()
    {
        m_points = new ArrayList();
        m_factor = 1.0;
    }

    //~ Methods ...............................................................

    public List getPoints()
    {
        return m_points;
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void setPoints(
        List points)
    {
        m_points = points;
    }

    public double getFactor()
    {
        return m_factor;
    }

    public void setFactor(
        double factor)
    {
        m_factor = factor;
    }
}

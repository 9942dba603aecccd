package com.ralrotro.algorithm.layout.circular.geometryClustering;

import com.ralrotro.algorithm.geometric.ProximityHelper;
import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Clusters points within a given distance of each other according to a given factor.
 *
 * Two points are connected when their distance is at most the sum of their
 * nearest neighbor distances divided by the factor. A factor less than zero
 * is treated as zero, which uses a very large distance limit.
 **/
public class GeometricClusteringAlgorithm extends LayoutAlgorithm
{
    protected void execute()
    {
        PointClusteringData input = (PointClusteringData)getInput();
        List m = input.getPoints();
        double factor = input.getFactor();

        if (factor < 0.0) factor = 0.0;

        // Special case: a factor of 0 uses a very large scale instead of dividing by zero.
        double sf = 1.0e10;
        // For example, a factor of 2 gives sf = 0.5, so points link when their distance is at most
        // (r1 + r2) / 2.
        if (factor > 0.0) sf = 1.0/factor;

        ProximityHelper helper = new ProximityHelper();
        helper.setPoints(m); // set the points that will be searched.

        // Create a graph for the resultant clusters
        TSGraph g = new TSGraph();

        // Storage for the nearest neighbor distances.
        Map distances = new HashMap();

        // Maps for passing information back.
        Map map = new HashMap();

        // Enter all points into the graph. Calculate nearest neighbor distances
        // on the fly.
        Iterator itr1 = m.iterator();
        while (itr1.hasNext())
        {
            TSConstPoint p = (TSConstPoint)itr1.next();

            TSNode n = g.addNode();
            // One map holds both directions, point to node and node to point. ClusterGraphData
            // reads both.
            map.put(p,n);
            map.put(n,p);

            TSConstPoint nearest = helper.getNearestPoint(p);

            // When there is no nearest point, no distance is stored for p.
            if (nearest != null)
            {
                distances.put(p,new Double(p.distance(nearest)));
            }
        }
        // With fewer than two points no edges are made, and each point stays a lone node.
        if (m.size() >=2)
        {

            itr1 = m.iterator();
            while (itr1.hasNext())
            {
                TSConstPoint p = (TSConstPoint)itr1.next();
                TSNode v = (TSNode)map.get(p);

                // The search radius is 2*r*sf, and candidates are tested against (r + r2)*sf. For
                // example, with r 3, r2 5 and sf 1, the search reaches 6 and the link limit is 8.
                // A pair out of reach here is found from the point with the larger distance.
                double r = ((Double)distances.get(p)).doubleValue();

                // Enter edges.
                Iterator itr2 = helper.getPointsWithin(p.getX(),p.getY(),
                    2.0*r*sf).iterator();
                while (itr2.hasNext())
                {
                    TSConstPoint p2 = (TSConstPoint)itr2.next();
                    // Identity test: only the same object is skipped, not another point with equal
                    // coordinates.
                    if (p2 == p) continue;
                    double distance = r + ((Double)distances.get(p2)).doubleValue();
                    distance = distance * sf;
                    if (p.distance(p2) <= distance)
                    {
                        TSNode v2 = (TSNode)map.get(p2);

                        // No duplicate edges for this algorithm.
                        if (!g.hasEdge(v2,v)) // v -> v2
                        {
                            g.addEdge(v,v2);
                        }
                    }
                }
            }
        }

        // Create layout data and set it.
        ClusterGraphData cgd = new ClusterGraphData();
        // The output graph has one node per input point.
        cgd.setGraph(g);
        cgd.setPointNodes(map);
        setOutput(cgd);
    }


}

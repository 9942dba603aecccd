/*
 * Builds a proximity graph over a list of points. Each point becomes a node, and two nodes are
 * joined when their points lie within the sum of both points' nearest distances, scaled by the
 * inverse of the distance factor. The result carries the graph and one map that links each point
 * to its node and each node to its point.
 */
package com.ralrotro.algorithm.layout.circular.geometryClustering;

import com.ralrotro.algorithm.geometric.aa6;
import com.ralrotro.algorithm.layout.algorithm.i1;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GeometryClusteringAlgorithm extends i1 {

    
    protected void a() {
        
        z9 input = (z9)d();
        List points = input.a();
        double distanceFactor = input.b();
        // A negative factor counts as zero, which leaves ratio at 1e10 so the thresholds become
        // very large.
        if (distanceFactor < 0){
            distanceFactor = 0;
        }
        
        double ratio = 1e10;
        
        // For example, a factor of 0.5 gives a ratio of 2, doubling every search radius and
        // threshold.
        if (distanceFactor > 0){
            ratio = 1.0 / distanceFactor;
        }
        
        aa6 geomAlg = new aa6();
        geomAlg.a(points);
        
        TSGraph graph = new TSGraph();
        Map distances = new HashMap();
        Map nodes = new HashMap();
        
        for (Iterator pointIter = points.iterator(); pointIter.hasNext(); ){
            TSConstPoint point = (TSConstPoint)pointIter.next();
            TSNode node = graph.addNode();
            nodes.put(point, node);
            // Both directions share one map, so GeometryClusterResult can look up a node by point
            // or a point by node.
            nodes.put(node, point);
            TSConstPoint closestPoint = geomAlg.a(point);
            // The distance stored here is what scales the search radius and link threshold below.
            if (closestPoint != null){
                double dist = point.distance(closestPoint);
                distances.put(point, new Double(dist));
            }
        }
        
        // Connect the nodes whose points are within (d1 + d2) * ratio of
        // each other, where d1 is the distance of point1 to its nearest
        // neighbour and d2 is the distance of point2 to its nearest
        // neighbour.
        
        if (points.size() >= 2) {
            for (Iterator pointIter = points.iterator(); pointIter.hasNext(); ){
                TSConstPoint point = (TSConstPoint)pointIter.next();
                TSNode node = (TSNode)nodes.get(point);
                double pointClosest = ((Double)distances.get(point)).doubleValue();
                // For example, a nearest distance of 3 with ratio 1 gives a search radius of 6.
                List neighbours = (List)geomAlg.a(point.getX(), point.getY(), pointClosest * 2.0 * ratio);
                
                for (Iterator neighbourIter = neighbours.iterator(); neighbourIter.hasNext(); ){
                    TSConstPoint neighbour = (TSConstPoint)neighbourIter.next();
                    if (neighbour != point){
                        // For example, nearest distances of 2 and 4 with ratio 1 link points up to
                        // 6 apart.
                        double sumOfDistances = (pointClosest + ((Double)distances.get(neighbour)).doubleValue()) * ratio;
                        if (point.distance(neighbour) <= sumOfDistances ){
                            TSNode target = (TSNode)nodes.get(neighbour);
                            // Each point of a pair can find the other, so checking for the edge
                            // from target to node stops the second visit adding a duplicate.
                            if (!graph.hasEdge(target, node)){
                                graph.addEdge(node, target);
                            }
                        }
                    }
                }
            }
            
        }
        
        GeometryClusterResult result = new GeometryClusterResult();
        result.setGraph(graph);
        result.setPointNodeMap(nodes);
        b(result);
    }
    
    
}

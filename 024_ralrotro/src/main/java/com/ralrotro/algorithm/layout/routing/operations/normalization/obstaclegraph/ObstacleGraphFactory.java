/*
 * Builds an obstacle graph over a collection of routing shapes by filling an
 * ObstacleGraphSettings, running ObstacleGraphAlgorithm on it and unwrapping the graph from its
 * result. A flag picks which span each shape contributes: either its order range or its geometric
 * coordinate range, read through one of two nested accessors.
 */
package com.ralrotro.algorithm.layout.routing.operations.normalization.obstaclegraph;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraph;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraphAlgorithm;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraphSettings;
import com.ralrotro.algorithm.layout.util.graph.obstacle.CoordinateAccessor;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraphResult;

import java.util.Collection;

public final class ObstacleGraphFactory {
    private ObstacleGraphFactory() {
    }

    /**
     * The first flag is passed as the vertical setting. The second picks OrderAccessor when true
     * and GeometryAccessor otherwise. Every element must be a RoutingShape, since both accessors
     * cast to it. The input is set before execute, and the output is read after it and cast to
     * ObstacleGraphResult.
     */
    public static final ObstacleGraph buildObstacleGraph(Collection collection, boolean flag, boolean flag2) throws CloneNotSupportedException {
        ObstacleGraphSettings obstacleParams = new ObstacleGraphSettings();
        obstacleParams.setShapes(collection);
        obstacleParams.setVertical(flag);
        obstacleParams.setComparator(OrientedSegment.orderComparator);
        obstacleParams.setCoordinateAccessor((CoordinateAccessor) (flag2 ? new OrderAccessor() : new GeometryAccessor()));
        Algorithm algorithmExecution = new ObstacleGraphAlgorithm();
        algorithmExecution.setInput(obstacleParams);
        algorithmExecution.execute();
        return ((ObstacleGraphResult)algorithmExecution.getOutput()).getObstacleGraph();
    }



    static final class OrderAccessor implements CoordinateAccessor {

        public final double getStart(Object object) {
            return ((RoutingShape)object).getStartOrder();
        }


        public final double getEnd(Object object) {
            return ((RoutingShape)object).getEndOrder();
        }
    }

    static final class GeometryAccessor implements CoordinateAccessor {

        public final double getStart(Object object) {
            return ((RoutingShape)object).getStartCoordinate();
        }


        public final double getEnd(Object object) {
            return ((RoutingShape)object).getEndCoordinate();
        }
    }

}

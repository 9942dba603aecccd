/*
 * Builds an obstacle graph from a collection of segments by configuring a SortedObstacleInput,
 * running an ObstacleSortAlgorithm on it and returning the graph held in its result. The caller
 * picks how each object's extent is measured, either by low and high coordinates or by start and
 * end orders, through one of the two nested ObstacleBounds classes. Both bounds classes cast every
 * object to ShapeSegment, so the collection must hold only ShapeSegment instances.
 */
package com.ralrotro.algorithm.layout.routing.operations.normalization.obstaclegraph;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeSegment;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleBounds;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraph;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraphResult;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleSortAlgorithm;
import com.ralrotro.algorithm.layout.util.graph.obstacle.SortedObstacleInput;

import java.util.Collection;

/**
 * Obstacle Graph Builder.
 * 
 */
public class ObstacleGraphFactory
{
    /**
     * The obstacle graph builder should not be instantiated.
     */
    private ObstacleGraphFactory()
    {
//      Nothing implemented.
    }
    
    /**
     * Builds an obstacle graph from the input objects. 
     *
     * @param inObjects
     * @param inSort
     * @param inUseOrder
     * @return ObstacleGraph Returns the obstacle graph built.
     */
    public final static ObstacleGraph build(Collection inObjects, boolean inSort, boolean inUseOrder)
    {
        SortedObstacleInput theInput = new SortedObstacleInput();                
        theInput.setObjects(inObjects);
        // The inSort argument is stored as the input's include-all setting.
        theInput.setIncludeAll(inSort);
        theInput.setComparator(OrientedSegment.orderComparator);
        // With inUseOrder true, each obstacle spans from its start order to its end order;
        // otherwise it spans its low to high coordinate.
        if (inUseOrder)
        {
            theInput.setBounds(new ObstacleBoundsByOrder());
        }
        else
        {
            theInput.setBounds(new ObstacleBoundsByCoordinate());
        }
        
        LayoutAlgorithm theAlgo;
        theAlgo = new ObstacleSortAlgorithm();
        // The input is set before run() so the algorithm works on this configuration.
        theAlgo.setInput(theInput);
        theAlgo.run();
        
        ObstacleGraphResult theResult;
        // The cast assumes the output is an ObstacleGraphResult; any other output type throws
        // ClassCastException.
        theResult = (ObstacleGraphResult)theAlgo.getOutput();
        return theResult.getGraph();
    }
    
    /**
     * Obstacle bounds generator by low values.
     */
    static class ObstacleBoundsByCoordinate implements ObstacleBounds
    {
        public final double getLow(Object inObj)
        {
            return ((ShapeSegment)inObj).getLow();            
        }
        
        public final double getHigh(Object inObj)
        {
            return ((ShapeSegment)inObj).getHigh();
        }
    }
    
    /**
     * Obstacle bounds generator by order.
     */
    static class ObstacleBoundsByOrder implements ObstacleBounds
    {
        public final double getLow(Object inObj)
        {
            return ((ShapeSegment)inObj).getStartOrder();
        }
        
        public final double getHigh(Object inObj)
        {
            return ((ShapeSegment)inObj).getEndOrder();
        }
    }
}

package com.ralrotro.algorithm.layout.util.overlap;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleBounds;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraph;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraphNode;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraphResult;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleSortAlgorithm;
import com.ralrotro.algorithm.layout.util.graph.obstacle.SortedObstacleInput;
import com.ralrotro.algorithm.layout.util.LinearSystem;
import com.ralrotro.algorithm.layout.util.SolutionMap;
import com.ralrotro.algorithm.layout.util.ConstraintSolver;
import com.ralrotro.drawing.geometry.Circle;
import com.ralrotro.drawing.geometry.MutableCircle;
import com.ralrotro.graph.TSEdge;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * This class implements an algorithm that removes overlaps given a list 
 * of objects with x,y and sizes.
 */
public class OverlapRemover extends LayoutAlgorithm 
{
    /**
     * List of objects to be considered for overlap resolution.
     */
    private List items;
    
    /**
     * Executes the graph layout algorithm. 
     */
    protected void execute() 
    {
        // The items must be MutableCircle instances; the X pass runs first, then swapping lets the
        // same X-only code separate along Y, and the second swap restores the axes.
        items = ((OverlapLayoutData)getInputData()).getItems();
        computePositions(false);
        swapCoordinates();
        // The second pass uses alt = true, so every Y separation is the full non-overlap distance
        // with no slack for diagonal pairs.
        computePositions(true);
        swapCoordinates();
    }
    
    /**
     * 1. Stores the original positions of items as their target positions X.
     * 2. Uses the obstacle graph to determine the min separation between
     *    items to remove possible overlaps.
     */
    private void computePositions(boolean alt) 
    {
        ObstacleGraph og = buildObstacles();

        ConstraintSolver cs = new ConstraintSolver();
        // Each item is a variable keyed by the circle object itself, so the same object is used to
        // read the solution back.
        LinearSystem p = new LinearSystem(items.size());

        // add the X variable for each item
        for (Iterator i = items.iterator(); i.hasNext();) {
            Circle item = (MutableCircle)i.next();
                   
            // Weight 1.0 pulls every item equally toward its current X; only the lower bounds push
            // items apart.
            p.addWeightedTarget(item, item.getX(), 1.0);
        }
        
        // Add constraints between items adjacent in the splitting trees 
        for (TSEdge e : (List<TSEdge>)og.edges()) {
            ObstacleGraphNode aog = (ObstacleGraphNode)e.getSourceNode();
            ObstacleGraphNode bog = (ObstacleGraphNode)e.getTargetNode();
       
            MutableCircle p1 = (MutableCircle)aog.getObject();
            MutableCircle p2 = (MutableCircle)bog.getObject();
            // The obstacle graph orders items by X, so p1 is taken as the left item and p2 as the
            // right one.
            double pos = computeSeparation(p1, p2, alt);
       
            // Requires x(p2) - x(p1) >= pos after solving.
            p.addLowerBound(p1, p2, pos);
        }

        // Non-strict mode with tolerance 0.01 accepts solutions that miss a bound by up to that
        // amount.
        p.setStrict(false);
        p.setTolerance(.01);
        cs.setInputData(p);

        cs.run();
        SolutionMap sm = (SolutionMap)cs.getOutputData();

        // update the positions
        for (MutableCircle item : (List<MutableCircle>)items) {
            // Positions are overwritten only after solving, so every separation above was computed
            // from the positions before this pass.
            item.setX(sm.valueOf(item));
        }
    }

    /**
     * The method returns an ObstacleGraph containing the sorted obstacles. 
     * @return the ObstacleGraph containing the sorted obstacles.
     */
    private ObstacleGraph buildObstacles() 
    {
        // create the tree splitting algorithm and option data
        LayoutAlgorithm algo = new ObstacleSortAlgorithm();
        // Items are sorted by X, and two items can only constrain each other when their Y extents
        // (centre plus or minus radius) overlap.
        SortedObstacleInput option = new SortedObstacleInput();
        
        // set the option data for this algorithm
        option.setComparator(new Comparator() {
            public int compare(Object o1, Object o2) {
                double left = ((MutableCircle)o1).getX();
                double right = ((MutableCircle)o2).getX();
                
                if (left < right) {
                    return -1;
                } else if (left > right) {
                    return 1;
                }

                return 0;
            }
        });
        
        option.setBounds(new ObstacleBounds() {
            public double getLow(Object obj) {
                Circle pt = (MutableCircle)obj;
                
                return pt.getY() - pt.getRadius();
            }
            public double getHigh(Object obj) {
                Circle pt = (MutableCircle)obj;
                
                return pt.getY() + pt.getRadius();
            }
        });
        
        // Includes every item in the graph, even one that has no neighbour.
        option.setIncludeAll(true);
        option.setObjects(items);

        // set option data and run algorithm
        algo.setInputData(option);
        algo.run();
        return ((ObstacleGraphResult)algo.getOutputData()).getGraph();
    }
    
    /**
     * Return the amount of horizontal separation needed for these two
     * adjacent items, one to the left of the other, to avoid overlap.
     */
    private double computeSeparation(MutableCircle i1, MutableCircle i2, boolean alt) {
        // Two circles do not overlap when their centres are at least the sum of the radii apart.
        double rh = i1.getRadius() + i2.getRadius();
        double dy = i2.getY() - i1.getY();
        double dx = i2.getX() - i1.getX();
        // The X gap that gives a centre distance of exactly rh for the given dy. For example, rh =
        // 5 and dy = 3 give sqrt(25 - 9) = 4. This is NaN if |dy| > rh, which the obstacle graph's
        // overlapping Y extents should prevent.
        double pos3 = Math.sqrt((rh * rh) - (dy * dy));  // non-overlap value
        double pos2 = pos3;
        
        // When the items are already closer in X than pos3, this scales the current direction to
        // length rh instead of pushing the pair fully sideways. For example, dx = 2, dy = 3 and rh
        // = 5 give dist ≈ 3.61 and pos2 ≈ 2.77.
        if (dx < pos3 && !alt) {
            // allow axis align but avoid overlap (angle < 90 Degrees)      
            double dist = Math.sqrt((dx * dx) +(dy * dy));
            // Coincident centres have no direction, so the full pos3 is kept.
            if (dist != 0.0) {
                pos2 = ((dx * rh) / dist);
            }
        }

        return pos2;
    }
    
    /**
     * Swap the X and Y coordinates of all items.
     */
    private void swapCoordinates()
    {
        for (MutableCircle item : (List<MutableCircle>)items) {
            double x = item.getX();
            
            item.setX(item.getY());
            item.setY(x);
        }
    }
}

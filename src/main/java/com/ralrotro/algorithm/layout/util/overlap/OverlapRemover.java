package com.ralrotro.algorithm.layout.util.overlap;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraph;
import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraphNode;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleSortAlgorithm;
import com.ralrotro.algorithm.layout.util.graph.obstacle.SortedObstacleInput;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleBounds;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraphResult;
import com.ralrotro.algorithm.layout.util.LinearSystem;
import com.ralrotro.algorithm.layout.util.SolutionMap;
import com.ralrotro.algorithm.layout.util.ConstraintSolver;
import com.ralrotro.drawing.geometry.MutablePoint3D;
import com.ralrotro.drawing.geometry.Point3D;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * An overlap remover uses a constraint solver to find a position
 * for a set of circles with very little displacement. The algorithm consists
 * of choosing a direction, determining separation constraints between the 
 * circles, then computing a position along this direction. Then this algorithm
 * is repeated with a perpendicular direction.
 * 
 * <p>
 * <b>IMPORTANT NOTES</b>: There is  
 * no guarantee that the exact move will be found since the algorithm uses
 * a heuristic technique.
 */
public class OverlapRemover extends Algorithm
{
    /**
     * MutablePoint3D objects taken from the input. X and Y are used as the center and Z as the
     * radius. Their coordinates are changed in place.
     */
    private List nodes; 

    //--------------------------------------------------------------------------
    // Protected methods 
    //--------------------------------------------------------------------------

    /**
     * Chooses the nodes to work with. Then solves the constraints to find a 
     * position in one direction. Then repeats for the orthogonal direction.
     */
    @Override
    protected void run() throws CloneNotSupportedException
    {
        // Only the X coordinate is ever solved. Swapping X and Y lets the same pass handle the
        // vertical axis, and the final swap restores the original axes, so the two swaps must stay
        // paired.
        nodes = ((OverlapInput) getInput()).getNodes();
        computeAxisPositions(false); // find horiz coord
        swapCoordinates();           // switch x-y coord
        // This second pass ignores the horizontal component, so every constraint asks for the full
        // separation along the swapped axis.
        computeAxisPositions(true);  // find vertical coord
        swapCoordinates();           // switch x-y coord
    }
    
    /**
     * This method has two parts: 
     * <ol>
     * <li>
     * Retrieve the neighbors in the given direction using a sweep line
     * technique then add edges to the constraint graph between neighboring
     * nodes that represent the separation constraint.
     * <li>
     * Solve the constraint graph to arrive at a position along the current
     * direction. 
     * </ol>
     * 
     * @param ignoreHorizComp whether the overlap along the horizontal should
     *        be ignored.
     */
    private void computeAxisPositions(boolean ignoreHorizComp)
        throws CloneNotSupportedException
    {
        // build obstacle graph
        TSGraph graph = buildSweepGraph();
        
        // initialize constraint graph solver
        LayoutAlgorithm solver = new ConstraintSolver();
        
        // create the constraint graph
        LinearSystem constraintGraph = 
            new LinearSystem(nodes.size());
        
        // Add a locking constraint for each node
        Iterator i = nodes.iterator();
        // Each node is anchored at its current X with weight 1.0, so the solver trades
        // displacement against the separation constraints.
        while (i.hasNext())
        {
            // The list must hold MutablePoint3D objects; any other element fails this cast.
            Point3D n = (MutablePoint3D) i.next();
            constraintGraph.addWeightedTarget(n, n.getCoordX(), 1.0);
        }
        // Add edges that represent constraints between two nodes
        List edges = graph.edges();
        // Each edge of the sweep graph links two nodes found as neighbours in the sweep and
        // becomes one separation constraint from source to target.
        for (Iterator iter = edges.iterator(); iter.hasNext();)
        {
            TSEdge edge = (TSEdge) iter.next();
            ObstacleGraphNode obstacleNode1 = (ObstacleGraphNode) edge.getSourceNode();
            ObstacleGraphNode obstacleNode2 = (ObstacleGraphNode) edge.getTargetNode();
            
            MutablePoint3D node1 = (MutablePoint3D) obstacleNode1.getObject();
            MutablePoint3D node2 = (MutablePoint3D) obstacleNode2.getObject();
            
            constraintGraph.addLowerBound( node1, node2, 
                                computeSeparation(node1, node2, ignoreHorizComp));
        }
        // set the constraints so it does not handle exact sep constraints
        constraintGraph.setStrict(false);
        
        // the tolerance of the non-strict solution
        constraintGraph.setTolerance(0.01);
        
        solver.setInput(constraintGraph);
        solver.run();
        
        // get the output 
        SolutionMap solution = 
            (SolutionMap) solver.getOutput();
        
        // update the current positions
        i = nodes.iterator();
        
        while (i.hasNext())
        {
            MutablePoint3D node = ((MutablePoint3D) i.next());
            // The solved X replaces the old one on the caller's own point objects.
            node.setCoordX(solution.valueOf(node));
        }
    }

    /**
     * Builds the obstacle graph. 
     */
    private ObstacleGraph buildSweepGraph()
        throws CloneNotSupportedException
    {
        // Objects are ordered by X and swept over the interval from Y - Z to Y + Z.
        LayoutAlgorithm algorithm = new ObstacleSortAlgorithm();
        // set up the obstacle graph settings
        SortedObstacleInput settings = new SortedObstacleInput();
        // set the comparator
        settings.setComparator( new Comparator()
        {
            public int compare(Object node1, Object node2)
            {
                MutablePoint3D n1 = (MutablePoint3D) node1;
                MutablePoint3D n2 = (MutablePoint3D) node2;
                int result = 0;
                double x1 = n1.getCoordX();
                double x2 = n2.getCoordX();
                
                // Equal X values compare as 0, leaving their relative order to the obstacle graph
                // algorithm.
                if (x1 < x2)
                    result = -1;
                else if (x1 > x2)
                    result = 1;
                
                return result;
            }
        });
        // set the accessor
        settings.setBounds( new ObstacleBounds()
        {
            /** 
             * Retrieve the lower coordinate for the given node.
             */
            public double getLow(Object node)
            {
                MutablePoint3D n = (MutablePoint3D) node;
                return n.getCoordY() - n.getCoordZ(); 
            }

            /** 
             * Retrieve the upper coordinate for the given node.
             */
            public double getHigh(Object node)
            {
                MutablePoint3D n = (MutablePoint3D) node;
                return n.getCoordY() + n.getCoordZ();
            }
        });
        // every node is in the obstacle graph
        settings.setIncludeAll(true);
        // set the list of nodes
        settings.setObjects(nodes);
        algorithm.setInput(settings);
        algorithm.run();
        return ((ObstacleGraphResult) algorithm.getOutput()).getGraph();
    }

    /**
     * Retrieves the separation constraint between two nodes.
     * 
     * @param node1 the first node to compute the constraint
     * @param node2 a second node to compute the constraint
     * @param ignoreHorizComp whether the overlap along the horizontal should
     *        be ignored.
     * @return the amount of separation (move) between the two nodes.
     */
    private double computeSeparation(
        MutablePoint3D node1, MutablePoint3D node2, boolean ignoreHorizComp)
    {
        // dr is the center distance at which the two circles just touch, and sqrt(dr * dr - dy *
        // dy) is the X gap that gives that distance at the current dy. Example: radii 3 and 2 with
        // dy = 3 give dr = 5 and a separation of 4.
        double dr = node1.getCoordZ() + node2.getCoordZ();
        double dy = node2.getCoordY() - node1.getCoordY(); 
        double dx = node2.getCoordX() - node1.getCoordX();
        double speration = Math.sqrt(dr * dr - dy * dy);
        
        // if coordinates packed along the horiz comp first
        if (dx < speration && !ignoreHorizComp)        
        {
            // When the pair is closer in X than that, the current center offset is scaled to
            // length dr and its X part is used, so the push follows the line between the centers.
            // Example: dx = 3, dy = 4, dr = 10 give a distance of 5 and a separation of 6 instead
            // of about 9.17. Coincident centers keep the value computed above.
            double originalDist = Math.sqrt(dx * dx + dy * dy);
            if (originalDist != 0)
                speration = dx * dr / originalDist;
        }
        return speration;
    }
    
    /**
     * Swaps the x-y coordinates.
     */
    private void swapCoordinates()
    {
        // Changes every point in place; calling this twice restores the original coordinates.
        Iterator i = nodes.iterator();
        while (i.hasNext())
        {
            MutablePoint3D node = ((MutablePoint3D) i.next());
            double temp = node.getCoordX();
            node.setCoordX(node.getCoordY());
            node.setCoordY(temp);
        }
    }
}

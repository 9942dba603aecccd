package com.ralrotro.algorithm.layout.util.overlap;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraphBuilder;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraphBuilderInput;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleExtent;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraphBuilderOutput;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraph;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleNode;
import com.ralrotro.algorithm.layout.util.ConstraintSystem;
import com.ralrotro.algorithm.layout.util.ConstraintSolution;
import com.ralrotro.algorithm.layout.util.ConstraintSolver;
import com.ralrotro.drawing.geometry.TSConstPoint3D;
import com.ralrotro.drawing.geometry.TSPoint3D;
import com.ralrotro.graph.TSEdge;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Removes overlaps among circles stored as points whose x and y are the center and whose z is the
 * radius. It spreads them along x, then along y by swapping coordinates, and each pass leaves the
 * other axis alone.
 */
public class OverlapRemover extends Algorithm
{
    private List nodes;

    protected void removeOverlaps() throws CloneNotSupportedException
    {
        OverlapRemoverSettings settings = (OverlapRemoverSettings)getInput();
        // The list is used in place, and every point in it gets its x and y rewritten.
        nodes = settings.getNodes();

        // Reduce the remaining overlaps remaining.
        spreadNodes( false ); // spread nodes along the x-axis
        // Swapping lets the single x-only spreadNodes pass do the y pass too. The second swap must
        // follow, or x and y are left swapped.
        swapCoordinates();  // interchange the x and y coordinates
        // The second pass uses the plain tangent-free separation (compact = true), so it asks only
        // for the horizontal gap the circles need at their current vertical offset.
        spreadNodes( true );  // spread nodes along the original y-axis
        swapCoordinates(); // swap the x and y coordinates back
    }

    private void spreadNodes(boolean compact) throws CloneNotSupportedException
    {
        // Build the constraint obstacle graph.
        ObstacleGraph cog = buildObstacleGraph();

        // Set x-positions of the glyph centers so they do not overlap and spread
        // out in order to maximize compaction.
        Algorithm kli = new ConstraintSolver();
        // There is one variable per node, keyed by the point itself and starting at the current x
        // with weight 1, so the solver tries to keep nodes close to where they are.
        ConstraintSystem constraints = new ConstraintSystem( nodes.size() );

        // Add node position constraints.
        Iterator itr = nodes.iterator();
        while ( itr.hasNext() )
        {
            TSConstPoint3D node = (TSPoint3D)itr.next();
            constraints.addVariable( node, node.getX(), 1 );
        }

        // Add edge separation constraints.
        itr = cog.edges().iterator();
        while ( itr.hasNext() )
        {
            TSEdge edge = (TSEdge)itr.next();
            ObstacleNode u = (ObstacleNode)edge.getSourceNode();
            ObstacleNode v = (ObstacleNode)edge.getTargetNode();
            TSPoint3D p1 = (TSPoint3D)u.getElement();
            TSPoint3D p2 = (TSPoint3D)v.getElement();

            // Only pairs that the obstacle graph marks as adjacent get a separation constraint,
            // which keeps the constraint count near linear and avoids all pairs.
            double a = computeEdgeSeparation( p1, p2, compact );
            constraints.addSeparationConstraint( p1, p2, a );
        }

        // Run the constraint solver.
        constraints.setStrict( false );
        // The solve is non-strict with a tolerance of 0.01, so separations may be met only to
        // within that amount.
        constraints.setTolerance( 0.01 );
        kli.setInput( constraints );
        kli.run();

        // Get and store the solution in the node array.
        ConstraintSolution solution = (ConstraintSolution)kli.getOutput();
        itr = nodes.iterator();
        while ( itr.hasNext() )
        {
            TSPoint3D node = (TSPoint3D)itr.next();
            // Each point's x is overwritten with the solved value; y and z stay unchanged.
            node.setX( solution.getValue( node ) );
        }
    }

    /**
     * Builds the adjacency graph over the current positions. The nodes are ordered by x, and each
     * node's vertical extent is the span [y - r, y + r].
     */
    private ObstacleGraph buildObstacleGraph() throws CloneNotSupportedException
    {
        // Build the obstacle graph for the current solution.
        Algorithm al = new ObstacleGraphBuilder();
        ObstacleGraphBuilderInput cgb = new ObstacleGraphBuilderInput();
        // The ordering is by center x only, and equal x values compare as 0.
        cgb.setComparator( new Comparator()
                {
					public int compare( Object o1, Object o2 )
                    {
                        double x1 = ((TSPoint3D)o1).getX();
                        double x2 = ((TSPoint3D)o2).getX();

                        int c = 0;
                        if( x1 < x2 )
                        {
                            c = -1;
                        } else if ( x1 > x2 )
                        {
                            c = 1;
                        }

                        return c;
                    }
                }
        );
        cgb.setExtent( new ObstacleExtent()
                {
					public double getMin( Object element )
                    {
                        TSConstPoint3D point = (TSPoint3D)element;
                        return point.getY() - point.getZ();
                    }


					public double getMax( Object element )
                    {
                        TSConstPoint3D point = (TSPoint3D)element;
                        return point.getY() + point.getZ();
                    }
                }
        );

        // Only neighbouring obstacles are linked, so each edge joins consecutive nodes whose y
        // extents overlap.
        cgb.setAdjacentOnly( true );
        cgb.setElements( nodes );
        al.setInput( cgb );
        al.run();

        return ((ObstacleGraphBuilderOutput)al.getOutput()).getGraph();
    }

    /**
     * Returns the minimum x distance between the centers of p1 and p2. Example: with radii 3 and
     * 2, a = 5; at a vertical offset of 3, b = sqrt(25 - 9) = 4.
     */
    private double computeEdgeSeparation(TSPoint3D p1, TSPoint3D p2, boolean compact)
    {
        double r0 = p1.getZ();
        double r1 = p2.getZ();

        // Compute the offset between the centers.
        double uy = p2.getY() - p1.getY();
        double ux = p2.getX() - p1.getX();

        // Compute the sum of the radii and the horizontal distance needed to separate them.
        double a = r0 + r1;
        // If |uy| > a the circles cannot overlap vertically, and sqrt of a negative number gives
        // NaN.
        double b = Math.sqrt( a * a - uy * uy );

        double c = b;

        // In the non-compact pass, when the current gap ux is below b, the separation becomes
        // ux·a/d instead. That is the push along the line between the centers, projected on x.
        // Example: ux = 3, uy = 4 gives d = 5, a = 5, and so c = 3.
        if ( ux < b && !compact )
        {
            // Compute the component of the tangent at the perpendicular distance.
            double d = Math.sqrt( ux * ux + uy * uy );
            // A zero distance means the centers coincide, and b is kept so the division by zero is
            // avoided.
            if ( d != 0.0 )
            {
                c = ux * a / d;
            }
        }

        return c;
    }

    /**
     * Exchanges x and y in every node, which lets the x-axis pass work along y.
     */
    private void swapCoordinates()
    {
        Iterator itr = nodes.iterator();
        while ( itr.hasNext() )
        {
            TSPoint3D node = (TSPoint3D)itr.next();
            double a = node.getX();
            node.setX( node.getY() );
            node.setY( a );
        }
    }
}

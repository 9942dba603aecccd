package com.ralrotro.algorithm.layout.hierarchical;

import com.ralrotro.algorithm.layout.solver.ConstraintGraph;
import com.ralrotro.algorithm.layout.solver.SolverNode;
import com.ralrotro.algorithm.layout.solver.SolverEdge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Encapsulates a constraint solver for
 * separation constraints between objects.
 *
 */
public class SeparationConstraintSolver
{


    /**
     * Constructs a constraint solver.
     */
    public SeparationConstraintSolver()
    {
        solver = new ConstraintGraph();
        // Results are clamped at 0 and compared with a tolerance of 0.0001. The base frame pushed
        // here stays open for the solver's lifetime.
        solver.setEpsilon( 0.0001 );
        solver.setLowerLimit( 0 );
        solver.pushFrame();
        nodeMap = new HashMap();
    }


    /**
     * Attempts to add a constraint between the two nodes given the target distance.
     * @param source the source node object
     * @param target the target node object
     * @param distance the target distance from source to target
     * @return boolean true if the constraint was added false otherwise.
     */
    public boolean tryAddConstraint( Object source, Object target, double distance )
    {
        SolverNode snode = getOrCreateNode( source );
        SolverNode tnode = getOrCreateNode( target );

        boolean success = true;
        // A probe frame. A null edge means the constraint conflicts, and commitFrame then undoes
        // the partial change, per undoUpdate's contract. An accepted edge stays when popFrame
        // closes the frame.
        solver.pushFrame();
        SolverEdge edge = solver.addConstraintEdge( snode, tnode, distance );

        if ( edge == null )
        {
            solver.commitFrame();
            success = false;
        }

        solver.popFrame();
        return success;
    }


    /**
     * Finds a maximum separation from the source to the target given a potential distance.
     * @param source the source node object
     * @param target the target node object
     * @param potential the potential distance from source to target
     * @return double the maximum separation distance
     */
    public double findMaxSeparation( Object source, Object target, double potential )
    {
        SolverNode snode = getOrCreateNode( source );
        SolverNode tnode = getOrCreateNode( target );

        solver.pushFrame();
        SolverEdge edge;

        double maxSeparation = potential;

        boolean added = false;
        // Each rejection lowers the distance by the solver's last delta and retries, for example
        // 50 with a delta of 8 becomes 42. The loop ends only when an edge is accepted.
        while ( !added )
        {
            edge = solver.addConstraintEdge( snode, tnode, maxSeparation );
            if ( edge == null )
            {
                solver.commitFrame();
                maxSeparation -= solver.getLastDelta();
            }
            else
            {

                added = true;
            }
        }

        solver.popFrame();

        return maxSeparation;
    }


    /**
     * Begins an update of the constraints.
     */
    public void beginUpdate()
    {
        // Must be paired with endUpdate to keep changes, or undoUpdate to discard them.
        solver.pushFrame();
    }


    /**
     * Ends an update of the constraints.
     */
    public void endUpdate()
    {
        solver.popFrame();
    }


    /**
     * Undoes the constraint changes of the current update.
     */
    public void undoUpdate()
    {
        solver.commitFrame();
    }


    /**
     * Returns a list of ConstrainEdges defined by the solver.
     * @return a list of ConstrainEdges defined by the solver.
     */
    public List getConstraints()
    {
        List list = new ArrayList();
        for ( Object o : solver.edges() )
        {
            SolverEdge edge = (SolverEdge) o;
            // Edges touching the solver origin are internal anchors and are left out of the
            // result.
            if ( edge.getSourceNode() != solver.getOrigin() &&
                 edge.getTargetNode() != solver.getOrigin() )
            {
                list.add( new ConstraintEdge( getNodeKey( (SolverNode)edge.getSourceNode() ),
                                              getNodeKey( (SolverNode)edge.getTargetNode() ),
                                              edge.getWeight() ) );

            }
        }

        return list;
    }


    /**
     * Returns a list of all the variable nodes in the node list.
     * @return  a list of variable nodes.
     */
    public List getVariables()
    {
        List list = new ArrayList();

        for ( Object o : solver.nodes() )
        {
            SolverNode n = (SolverNode) o;
            if ( n != solver.getOrigin() )
            {
                list.add( getNodeKey( n ) );
            }
        }

        return list;
    }


    /**
     * Given a node reference, return the solved value.
     * @param variable the variable object (source or sink)
     * @return the solved value.
     */
    public double getSolvedValue( Object variable )
    {
        // An unknown variable gets a new solver node as a side effect.
        return getOrCreateNode( variable ).getPosition();
    }


    private SolverNode getOrCreateNode( Object o )
    {
        SolverNode node = (SolverNode) nodeMap.get( o );

        // A node that is no longer owned, for example one dropped when a frame was undone, is
        // replaced by a fresh one under the same key.
        if ( node == null || !node.isOwned() )
        {
            node = (SolverNode) solver.addNode();
            nodeMap.put( o, node );
            // One map holds both directions, key to node and node to key. Keys must therefore not
            // collide with SolverNode objects.
            nodeMap.put( node, o );
        }
        return node;
    }


    private Object getNodeKey( SolverNode node )
    {
        return nodeMap.get( node );
    }


    private ConstraintGraph solver;
    private Map nodeMap;

}

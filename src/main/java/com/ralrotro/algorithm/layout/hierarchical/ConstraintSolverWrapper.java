package com.ralrotro.algorithm.layout.hierarchical;

import com.ralrotro.algorithm.layout.solver.DifferenceConstraintGraph;
import com.ralrotro.algorithm.layout.solver.SolverEdge;
import com.ralrotro.algorithm.layout.solver.SolverNode;
import com.ralrotro.graph.TSGraphObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wrapper for the difference constraint graph solver. Provides methods to interact
 * with the solver, and tracks mappings between solver nodes and given objects.
 */
public class ConstraintSolverWrapper
{
    /**
     * Constructs.
     */
    public ConstraintSolverWrapper()
    {
        // Positions are solved against a lower bound of 0, with a tolerance of 0.0001.
        solver = new DifferenceConstraintGraph();
        solver.setTolerance(0.0001);
        solver.setLowerBound(0.0);
        // This outer journal stays open for the wrapper's lifetime; each later push is paired with
        // a commit or a rollback.
        solver.pushJournal();
        nodeMap = new HashMap();
    }
    
    /**
     * Adds an edge between the solver nodes for the given source and target objects.
     * If the solver rejects the edge, the change is rolled back and false is returned.
     * @param source First item to evaluate.
     * @param target Second item to evaluate.
     * @param distance Distance between them.
     * @return True iff the constraint graph can be satisfiably updated.
     */
    public boolean trySeparate(Object source, Object target, double distance)
    {
        // Obtain the nodes.
        SolverNode source1 = getOrCreateNode(source);
        // Nodes created here remain even when the edge is rolled back, because they are created
        // before the journal is pushed.
        SolverNode target1 = getOrCreateNode(target);
        
        boolean possible = true;
        
        solver.pushJournal();
        // A null return means the edge was rejected, and the rollback discards it.
        if(solver.addConstraintEdge(source1, target1, distance) == null)
        {
            solver.rollback();
            possible = false;
        }
        // Commit is called after a rollback too, so every push is matched.
        solver.commitJournal();
        
        return possible;
    }
    
    /**
     * Tries to add an edge between the given source and target items of the
     * given weight. While the solver rejects the edge, the distance is reduced
     * by the solver's positive cycle weight. The separation value used will be returned.
     * @param source First item on the line to change.
     * @param target Second item on the line to change.
     * @param distance Optimum separation between the two.
     * @return Actual distance applied.
     */
    public double separateBy(Object source, Object target, double distance)
    {
        SolverNode source1 = getOrCreateNode(source);
        SolverNode target1 = getOrCreateNode(target);
        
        solver.pushJournal();
        
        double currentDistance = distance;
        boolean fit = false;
        while(!fit)
        {
            if(solver.addConstraintEdge(source1, target1, currentDistance) == null)
            {
                solver.rollback();
                // Each rejected attempt lowers the distance by the positive cycle weight, e.g.
                // 10.0 with a cycle of 3.0 retries at 7.0; the loop ends only once an edge is
                // accepted.
                currentDistance -= solver.getPositiveCycleWeight();
            }
            else
            {
                fit = true;
            }
        }
        
        solver.commitJournal();
        
        return currentDistance;
    }
    
    /**
     * Gets an item's value from its solver node.
     * @param item Item to check.
     * @return Solved value for that item.
     */
    public double getValue(Object item)
    {
        // Asking for an unknown item adds a new solver node for it.
        return getOrCreateNode(item).getPosition();
    }
    
    /**
     * Gets a list of the edges between the items, leaving out edges at the
     * solver's source node.
     */
    public List getEdges()
    {
        // Check each edge.
        List list = new ArrayList();
        for(SolverEdge edge: (List<SolverEdge>) solver.edges())
        {
            // Edges at the solver's own source node are left out; they are not from trySeparate or
            // separateBy.
            if(edge.getSourceNode() != solver.getSource()
            && edge.getTargetNode() != solver.getSource())
            {
                list.add(new WeightedPair(
                    getOriginalObject((SolverNode) edge.getSourceNode()),
                    getOriginalObject((SolverNode) edge.getTargetNode()),
                    edge.getWeight()));
            }
        }
        return list;
    }
    
    /**
     * Gets a list of all items in this wrapper.
     */
    public List getNodes()
    {
        List list = new ArrayList();
        for(SolverNode node: (List<SolverNode>) solver.nodes())
        {
            if(node != solver.getSource())
            {
                list.add(getOriginalObject(node));
            }
        }
        return list;
    }
    
    /**
     * Begins an edit operation on the wrapper.
     */
    public void beginEdit()
    {
        solver.pushJournal();
    }
    
    /**
     * Terminates an open edit operation.
     */
    public void endEdit()
    {
        solver.commitJournal();
    }
    
    /**
     * Cancels an open edit operation.
     */
    public void rollbackEdit()
    {
        solver.rollback();
    }
    
    /**
     * Uses the existing solver node for the given item if present,
     * or creates and uses a new one.
     * @param item Item to check.
     * @return Item's current solver node.
     */
    private SolverNode getOrCreateNode(Object item)
    {
        SolverNode node = (SolverNode) nodeMap.get(item);
        
        // A node that is no longer owned by the solver, for instance after a rollback, is replaced
        // with a fresh one.
        if(node == null || !((TSGraphObject) node).isOwned())
        {
            node = (SolverNode) solver.addNode();
            nodeMap.put(item, node);
            // The map holds both directions, so items and solver nodes share one key space.
            nodeMap.put(node, item);
        }
        
        return node;
    }
    
    /**
     * Returns the original object that was used to construct the
     * given solver node.
     * @param node Node to check.
     * @return Node's original generating object.
     */
    private Object getOriginalObject(SolverNode node)
    {
        return nodeMap.get(node);
    }
    
    /** The wrapped difference constraint graph solver */
    private DifferenceConstraintGraph solver;
    
    /** A map between solver nodes and original objects, both ways */
    private Map nodeMap;
}

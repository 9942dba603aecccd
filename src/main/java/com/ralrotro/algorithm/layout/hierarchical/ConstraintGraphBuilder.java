package com.ralrotro.algorithm.layout.hierarchical;

import com.ralrotro.algorithm.layout.ComponentGraphBuilder;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.graph.TSNode;
import com.ralrotro.service.AbstractConstraintEventHandler;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.TSHasNodeListConstraint;
import com.ralrotro.service.TSHasTwoNodeListsConstraint;

import java.util.List;

/**
 * Algorithm class that builds the copy of the graph, adding a node for each
 * constraint that is connected to the constrained nodes.
 */
class ConstraintGraphBuilder extends ComponentGraphBuilder
{
    /**
     * Sets up the system.
     */
    protected void execute()
    {
        // The constraints must be read before super.execute(), which builds the copies.
        constraints = ((ConstraintGraphAdapter) getInput()).getConstraints();
        super.execute();
    }
    
    /**
     * Builds the copy of the given source graph.
     * @param graph Graph to build a copy of.
     */
    protected void buildCopy(TSDGraph graph)
    {
        // Build the basics.
        super.buildCopy(graph);
        
        // Exit if there are no constraints.
        if(constraints == null)
        {
            // Without constraints the copy is just the plain component copy.
            return;
        }
        
        // Add constraint edges for each constraint.
        for(TSConstraint constraint : constraints.getConstraints())
        {
            List nodes1 = null;
            List nodes2 = null;
            if(constraint instanceof TSHasNodeListConstraint)
            {
                nodes1 = ((TSHasNodeListConstraint) constraint).getNodeList();
            }
            else if(constraint instanceof TSHasTwoNodeListsConstraint)
            {
                TSHasTwoNodeListsConstraint hasTwoLists = (TSHasTwoNodeListsConstraint) constraint;
                nodes1 = hasTwoLists.getFirstNodeList();
                nodes2 = hasTwoLists.getSecondNodeList();
            }
            
            // Single-node constraints fall through here, since they need no connecting node.
            if(nodes1 == null && nodes2 == null)
            {
                continue;
            }
            
            // Each constraint will have a constraint node, and the constrained nodes
            // will be connected to it.
            TSNode constraintNode = getCopyGraph().addNode();
            
            // Connect first list of nodes.
            if(nodes1 != null)
            {
                for(TSDNode node : (List<TSDNode>) nodes1)
                {
                    TSNode copyNode = (TSNode) getCopyMap().get(node);
                    // Nodes outside this copy are skipped; a constraint whose nodes all lie
                    // elsewhere still adds an isolated node.
                    if(copyNode != null)
                    {
                        getCopyGraph().addEdge(constraintNode, copyNode);
                    }
                }
            }
            
            // Connect second list of nodes.
            if(nodes2 != null)
            {
                for(TSDNode node : (List<TSDNode>) nodes2)
                {
                    TSNode copyNode = (TSNode) getCopyMap().get(node);
                    if(copyNode != null)
                    {
                        getCopyGraph().addEdge(constraintNode, copyNode);
                    }
                }
            }
        }
    }
 
    // A set of constraints for the system.
    private AbstractConstraintEventHandler constraints;
}

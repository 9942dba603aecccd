package com.ralrotro.algorithm.layout.hierarchical;

import com.ralrotro.algorithm.layout.ComponentGraphBuilder;
import com.ralrotro.algorithm.layout.ComponentLayoutStep;
import com.ralrotro.algorithm.layout.LayoutDriver;
import com.ralrotro.algorithm.layout.labeling.LabelingOptions;
import com.ralrotro.drawing.TSConnectorLabel;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSEdgeLabel;
import com.ralrotro.drawing.TSNodeLabel;
import com.ralrotro.service.AbstractConstraintEventHandler;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.TSHasNodeListConstraint;
import com.ralrotro.service.TSHasSingleNodeConstraint;
import com.ralrotro.service.TSHasTwoNodeListsConstraint;
import com.ralrotro.service.layout.ConstraintEventDispatcher;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * This is the graph mapper used for hierarchical layout.
 */
public class ConstraintGraphMapper extends LayoutDriver
{
    /**
     * Factory method that creates an algorithm that builds graph copies.
     */
    protected ComponentGraphBuilder createAlgorithm()
    {
        // ConstraintGraphBuilder adds constraint nodes to the copies, so nodes sharing a
        // constraint fall into the same component.
        return new ConstraintGraphBuilder();
    }

    /**
     * Factory method that creates a preprocessor for this driver.
     */
    protected ComponentLayoutStep createPreprocessor(TSDGraph graph)
    {
        ConstraintGraphAdapter adapter = new ConstraintGraphAdapter(graph);
        // Must be set before runLayout, because the builder reads its constraints from this
        // adapter.
        adapter.setConstraints(constraints);
        return adapter;
    }
    
    /**
     * Sets the constraints that will apply to the copy graphs.
     * @param constraints Constraints to map.
     */
    public void setConstraints(AbstractConstraintEventHandler constraints)
    {
        this.constraints = constraints;
    }

    /**
     * Runs the driver, then maps the constraints onto the copy graphs.
     */
    public void runLayout()
    {
        super.runLayout();
        // Constraints can only be mapped once the copies and the object mapping exist.
        this.buildConstraintMap();
    }

    /**
     * Maps the given labeling options onto the labels of the copy graphs.
     */
    public LabelingOptions remapLabels(LabelingOptions labeler)
    {
        LabelingOptions mappedLabeler = new LabelingOptions();
        
        for(TSNodeLabel nodeLabel: (List<TSNodeLabel>) (List) this.getGraph().buildNodeLabels(0))
        {
        	// The original label is the mapping key; the mapped copy label is stored against the
        	// copied options.
        	TSNodeLabel next = (TSNodeLabel) getMapping().get(nodeLabel);
            mappedLabeler.setNodeLabelMode(next, labeler.getNodeLabelMode(nodeLabel));
            mappedLabeler.setNodeLabelPlacement(next, labeler.getNodeLabelPlacement(nodeLabel));
            mappedLabeler.setNodeLabelAlignment(next, labeler.getNodeLabelAlignment(nodeLabel));
            mappedLabeler.setLabelOrientation(next, labeler.getLabelOrientation(nodeLabel));
        }

        for(TSEdgeLabel edgeLabel: (List<TSEdgeLabel>) (List) this.getGraph().buildEdgeLabels(0))
        {
        	TSEdgeLabel next = (TSEdgeLabel) getMapping().get(edgeLabel);
            mappedLabeler.setEdgeLabelMode(next, labeler.getEdgeLabelMode(edgeLabel));
            mappedLabeler.setEdgeLabelPlacement(next, labeler.getEdgeLabelPlacement(edgeLabel));
            mappedLabeler.setLabelOrientation(next, labeler.getLabelOrientation(edgeLabel));
        }

        for(TSConnectorLabel connectorLabel: (List<TSConnectorLabel>) (List) this.getGraph().buildConnectorLabels(0))
        {
        	TSConnectorLabel next = (TSConnectorLabel) getMapping().get(connectorLabel);
            mappedLabeler.setConnectorLabelMode(next, labeler.getConnectorLabelMode(connectorLabel));
            mappedLabeler.setConnectorLabelPlacement(next, labeler.getConnectorLabelPlacement(connectorLabel));
            mappedLabeler.setLabelOrientation(next, labeler.getLabelOrientation(connectorLabel));
        }

        return mappedLabeler;
    }
    
    /**
     * Gets the constraints for the given copy graph.
     */
    public AbstractConstraintEventHandler getConstraintsFor(TSDGraph graph)
    {
        // A copy graph with no constraints gets a fresh empty manager that is not stored, so each
        // call returns a new one.
        AbstractConstraintEventHandler system = (AbstractConstraintEventHandler) graphConstraints.get(graph);
        if(system == null)
        {
            system = new ConstraintEventDispatcher();
        }
        return system;
    }
    
    /**
     * Runs layout on each of the copy graphs.
     */
    public void runComponentLayout()
    {
        // Copy constraints are solved during component layout, so fulfilment is read back only
        // after it.
        super.runComponentLayout();
        
        // Update the fulfillment flags on all the original constraints.
        if(constraints != null)
        {
            for(TSConstraint constraint : (List<TSConstraint>)constraints.getConstraints())
            {
            	TSConstraint next = (TSConstraint) getMapping().get(constraint);
                // Constraints that were skipped while cloning have no mapping and keep their
                // flags.
                if(next != null)
                {
                    constraint.setFulfilled(next.isFulfilled());
                }
            }
        }
    }
    
    /**
     * Copies level assignments from the level map in the source graph to the target map.
     * @param sourceGraph Graph in which source map resides.
     * @param sourceMap Named map with source assignments.
     * @param targetMap Map to fill in.
     */
    public void copyLayers(TSDGraph sourceGraph, NodeLayerMap sourceMap, NodeLayerMap targetMap)
    {
        for(TSDNode node : (List<TSDNode>) (List) sourceGraph.nodes())
        {
            // Copy nodes without a level are stored as -1 against their original node.
            targetMap.putLayer((TSDNode) getMapping().get(node), sourceMap.getLayer(node));
        }
    }
    
    /**
     * Builds a map of the graph constraints from the original constraint set.
     */
    private void buildConstraintMap()
    {
        // Rebuilt on every run, so constraints from a previous run are dropped.
        graphConstraints = new HashMap();
        
        // Exit if there are no original constraints.
        if(constraints == null)
        {
            return;
        }
        
        for(TSConstraint constraint : (List<TSConstraint>) constraints.getConstraints())
        {
            TSConstraint clonedConstraint = cloneConstraint(constraint);
            // The owner comes from the clone's first node, which is already a copy node, so the
            // copy graph is found.
            TSDGraph owner = findConstraintGraph(clonedConstraint);
            // Constraints with no nodes have no owner and are left out of every copy system.
            if(clonedConstraint != null && owner != null)
            {
                // Look up the constraint system for the graph.
                // If one does not yet exist, create one.
                AbstractConstraintEventHandler system = (AbstractConstraintEventHandler) graphConstraints.get(owner);
                if(system == null)
                {
                    system = new ConstraintEventDispatcher();
                    graphConstraints.put(owner, system);
                }
                
                system.addConstraint(clonedConstraint);
                // Records original-to-clone so runComponentLayout can copy fulfilment back.
                getMapping().put(constraint, clonedConstraint);
            }
        }
    }
    
    /**
     * Determines the graph a given constraint needs to operate on.
     * @param constraint Constraint to solve.
     * @return Graph to solve it on.
     */
    private TSDGraph findConstraintGraph(TSConstraint constraint)
    {
        TSDGraph graph = null;
        List nodes = null;
        
        if(constraint instanceof TSHasNodeListConstraint)
        {
            nodes = ((TSHasNodeListConstraint) constraint).getNodeList();
        }
        else if(constraint instanceof TSHasTwoNodeListsConstraint)
        {
            // An empty first list falls back to the second; both lists are assumed to lie in one
            // component.
            if(!((TSHasTwoNodeListsConstraint) constraint).getFirstNodeList().isEmpty())
            {
                nodes = ((TSHasTwoNodeListsConstraint) constraint).getFirstNodeList();
            }
            else
            {
                nodes = ((TSHasTwoNodeListsConstraint) constraint).getSecondNodeList();
            }
        }
        else if(constraint instanceof TSHasSingleNodeConstraint)
        {
            nodes = new LinkedList();
            nodes.add(((TSHasSingleNodeConstraint) constraint).getNode());
        }
        
        // Determine the owner graph of the first node.
        if(nodes != null && !nodes.isEmpty())
        {
            // Only the first node is used to pick the graph.
            graph = (TSDGraph)((TSDNode) nodes.get(0)).getOwner();
        }
        
        return graph;
    }
    
    /**
     * Clones the constraint and adds the mapped counterparts of its nodes
     * to the clone.
     * @param constraint Constraint in need of copy and remap.
     * @return Properly-mapped constraint clone.
     */
    private TSConstraint cloneConstraint(TSConstraint constraint)
    {
        // Cloning with attributes keeps the constraint settings; the node lists are then refilled
        // with copy nodes.
        TSConstraint clonedConstraint = null;
        List originalPrimaryNodes = null;
        List originalSecondaryNodes = null;
        List mappedPrimaryNodes = null;
        List mappedSecondaryNodes = null;
        
        // Clone the constraint itself with its attributes.
        clonedConstraint = constraint.cloneWithAttributes();
        
        if(constraint instanceof TSHasNodeListConstraint)
        {
            originalPrimaryNodes = ((TSHasNodeListConstraint) constraint).getNodeList();
            // The clone is assumed to start with empty node lists, otherwise the copy nodes would
            // be appended to the originals.
            mappedPrimaryNodes = mapObjects(originalPrimaryNodes);
            Iterator i = mappedPrimaryNodes.iterator();
            while (i.hasNext())
            {
            	((TSHasNodeListConstraint) clonedConstraint).addNode((TSDNode) i.next());
            }
        }
        else if(constraint instanceof TSHasTwoNodeListsConstraint)
        {
            // Process first list.
            originalPrimaryNodes = ((TSHasTwoNodeListsConstraint) constraint).getFirstNodeList();
            mappedPrimaryNodes = mapObjects(originalPrimaryNodes);
            
            // Process second list.
            originalSecondaryNodes = ((TSHasTwoNodeListsConstraint) constraint).getSecondNodeList();
            mappedSecondaryNodes = mapObjects(originalSecondaryNodes);
            
            Iterator i = mappedPrimaryNodes.iterator();
            while (i.hasNext())
            {
            	((TSHasTwoNodeListsConstraint) clonedConstraint).addNodeToFirstList((TSDNode) i.next());
            }
            Iterator j = mappedSecondaryNodes.iterator();
            while (j.hasNext())
            {
                ((TSHasTwoNodeListsConstraint) clonedConstraint).addNodeToSecondList((TSDNode) j.next());
            }
        }
        else if(constraint instanceof TSHasSingleNodeConstraint)
        {
            // Add node.
            List nodes = new LinkedList();
            nodes.add(((TSHasSingleNodeConstraint) constraint).getNode());
            // A single node list is used so it can go through the list-based mapObjects.
            List mapped = mapObjects(nodes);
            ((TSHasSingleNodeConstraint) clonedConstraint).setNode((TSDNode) mapped.get(0));
        }
        
        return clonedConstraint;
    }
    
    /** The original constraints */
    private AbstractConstraintEventHandler constraints;

    /** A map of graphs to constraint systems */
    private Map graphConstraints;
}

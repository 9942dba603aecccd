package com.ralrotro.algorithm.layout.partition;

import com.ralrotro.drawing.TSAbstractShape;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSPNode;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.event.TSBaseEventManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Moves geometry between graphs through a NodeEdgeMapping. Pulling copies node shapes, sizes,
 * connectors and edge routes onto the mapped nodes; pushing writes centers, sizes and routes back
 * onto the originals.
 */
public class LayoutGeometryCopier {
    //Attributes
    private NodeEdgeMapping mapping;
    /**
     * Empty by default, so no connector counts as selected until a set is supplied.
     */
    private Set selectedConnectors=Collections.EMPTY_SET;
    private Set copiedConnectors=new HashSet();

    /**
     * Filled by pullNodeState, so connector lookups work only after a pull has run.
     */
    private Map    connectorMap=new HashMap();
    
    //Constructors
    public LayoutGeometryCopier(NodeEdgeMapping mapping){
        this.mapping=mapping;
    }
    
    //Methods
    public void pushGeometry(TSDGraph layoutGraph){
        //copy the node geometry to the original graph
        pushNodes(layoutGraph);
        //copy the edge routing back to the original graph
        pushEdges(layoutGraph);
    }
    
    /**
     * All nodes are pulled before any edge, because pullEdgeState looks up the connectors that the
     * node pass adds to connectorMap.
     */
    public void pullGeometry(TSDGraph layoutGraph){
        for(Iterator iter=layoutGraph.nodes().iterator();iter.hasNext();){
            TSDNode tempNode=(TSDNode)iter.next();
            TSDNode copyNode=(TSDNode)mapping.getOriginalNode(tempNode);
            pullNodeState(tempNode,copyNode);           
        }
        for(Iterator iter=layoutGraph.edges().iterator();iter.hasNext();){
            TSDEdge tempEdge=(TSDEdge)iter.next();
            TSDEdge copyEdge=(TSDEdge)mapping.getOriginalEdge(tempEdge);
            pullEdgeState(tempEdge,copyEdge);           
        }
    }
    
    /**
     * Must run before a push or pull, because the node copy methods assert that events and
     * geometry-change notification are off on both owner graphs.
     */
    public void disableEventsAndBounds(){
        //Disable the firing of events for all the graph,
        //nodes and edges.
        //disable the graph manager event
        TSDGraphManager graphManager=(TSDGraphManager)mapping.getGraphManager();
        ((TSBaseEventManager)graphManager.getEventManager()).setFireEvents(false);
        // Bounds updating is also turned off, so each set call does not recompute the owner bounds
        // while geometry is copied piece by piece.
        graphManager.setGeometryChangeNotified(false);
        graphManager.setBoundsUpdatingEnabled(false);
        //disable the event firing for all the graph
        for(Iterator iter=graphManager.graphs().iterator();iter.hasNext();){
            TSDGraph tempGraph=(TSDGraph)iter.next();
            tempGraph.setGeometryChangeNotified(false);
        }
        //disable the event firing for the partition graph and root graph
        TSDGraph tempGraph=(TSDGraph)mapping.getPartitionGraph();
        tempGraph.setGeometryChangeNotified(false);
        ((TSDGraphManager)tempGraph.getOwnerGraphManager()).setBoundsUpdatingEnabled(false);
          
        tempGraph=(TSDGraph)mapping.getRootGraph();
        tempGraph.setGeometryChangeNotified(false);
        ((TSDGraphManager)tempGraph.getOwnerGraphManager()).setBoundsUpdatingEnabled(false);
    }
    
    /**
     * Connectors in this set that are copied during a pull have their copies collected in
     * copiedConnectors.
     */
    public void setSelectedConnectors(Set selectedConnectors){
        this.selectedConnectors=selectedConnectors;
    }
    
    public Set getCopiedConnectors(){
        return copiedConnectors;
    }
    
    //Accessor Methods
    public TSConnector getMappedConnector(TSConnector connector){
        // Returns null for a connector that no pull has copied.
        return (TSConnector)connectorMap.get(connector);
    }
    
    //Helper Methods
    
    /**
     * Copy the edge routing from the layout graph back into
     * the original graph.
     */
    private void pushEdges(TSDGraph layoutGraph){
        //copy the edge routing back to the original graph
        for(Iterator iter=layoutGraph.edges().iterator();iter.hasNext();){
            //copy the routing information to the target edge
            TSDEdge sourceEdge=(TSDEdge)iter.next();
            // Every layout edge needs an original edge in the mapping; a missing entry gives a
            // null target.
            TSDEdge targetEdge=((TSDEdge)mapping.getOriginalEdge(sourceEdge));
            copyEdgeRouting(sourceEdge,targetEdge);
        }      
    }

    /**
     * Copy the node geometry information from the layout graph into
     * the original graph. This includes the center, size and
     * connector offsets.
     */
    private void pushNodes(TSDGraph layoutGraph){
        //copy the state for each node from the partition graph
        for(Iterator iter=layoutGraph.nodes().iterator();iter.hasNext();){
            TSDNode sourceNode=(TSDNode)iter.next();
            // Every layout node needs an original node in the mapping; a missing entry gives a
            // null target.
            TSDNode targetNode=((TSDNode)mapping.getOriginalNode(sourceNode));
            pushNodeState(targetNode,sourceNode);
        }
    }

    /**
     * Copies the geometry of the source node to the target node.
     * The copied information includes the center, size and 
     * connector offset.
     * @param targetNode
     * @param sourceNode
     * @pre: !source.getOwnerGraph().isFiringEvents() && 
     *       !source.getOwnerGraph().isGeometryChangeNotified && 
     *       !target.getOwnerGraph().isFiringEvents() && 
     *       !target.getOwnerGraph().isGeometryChangeNotified()
     */
    private void pushNodeState(TSDNode targetNode,TSDNode sourceNode){
        
        TSSystem.tsAssert(!sourceNode.getOwnerGraph().isFiringEvents());
        TSSystem.tsAssert(!((TSDGraph)sourceNode.getOwnerGraph()).isGeometryChangeNotified());
        TSSystem.tsAssert(!targetNode.getOwnerGraph().isFiringEvents());
        TSSystem.tsAssert(!((TSDGraph)targetNode.getOwnerGraph()).isGeometryChangeNotified());
        
        //copy the geometry information from source node to target node
        targetNode.setLocalCenter(sourceNode.getLocalCenterX(),sourceNode.getLocalCenterY());
        // Uses setLocalSizeInternal so the size is set directly as a copied value.
        targetNode.setLocalSizeInternal(sourceNode.getLocalWidth(),sourceNode.getLocalHeight());
       
        
        //copy the offsets of the mapped connectors into the target node's connectors
        List connectors=targetNode.connectors();
        // The loop walks the target node's connectors and looks each one up in connectorMap, so
        // each must have been added there by a pull.
        if (!connectors.isEmpty()){
            for(Iterator iter=connectors.iterator();iter.hasNext();){
                TSConnector sourceConnector=(TSConnector)iter.next();
                TSConnector targetConnector=getMappedConnector(sourceConnector);
                
                sourceConnector.setProportionalXOffset(targetConnector.getProportionalXOffset());
                sourceConnector.setProportionalYOffset(targetConnector.getProportionalYOffset());
                sourceConnector.setConstantXOffset(targetConnector.getConstantXOffset());
                sourceConnector.setConstantYOffset(targetConnector.getConstantYOffset());

            }
        }
    }
    
    private void pullNodeState(TSDNode targetNode,TSDNode sourceNode){

        TSSystem.tsAssert(!targetNode.getOwnerGraph().isFiringEvents());
        TSSystem.tsAssert(!((TSDGraph)targetNode.getOwnerGraph()).isGeometryChangeNotified());
        TSSystem.tsAssert(!sourceNode.getOwnerGraph().isFiringEvents());
        TSSystem.tsAssert(!((TSDGraph)sourceNode.getOwnerGraph()).isGeometryChangeNotified());
        
        //copy the shape, center, size, connect size and connector offsets
        if (sourceNode.getShape()!=null && !(sourceNode.getShape() instanceof TSRect)){
            //Copy the source node's shape to the target node
            TSAbstractShape sourceShape=(TSAbstractShape)sourceNode.getShape();
            // The shape is cloned so the two nodes never share one shape object.
            TSAbstractShape targetShape=(TSAbstractShape)sourceShape.clone();
            targetNode.setShape(targetShape);
        }
       
        
        targetNode.setLocalCenter(sourceNode.getLocalCenterX(),sourceNode.getLocalCenterY());
        targetNode.setLocalSizeInternal(sourceNode.getLocalWidth(),sourceNode.getLocalHeight());
        
        // The original size is copied as well, so it survives later resizing of the copy.
        targetNode.setLocalOriginalSize(sourceNode.getLocalOriginalSize());
       
        
        
        //copy the connector shape information into the target node
        List connectors= sourceNode.connectors();
        if (!connectors.isEmpty()){
            for(Iterator iter=connectors.iterator();iter.hasNext();){
                TSConnector sourceConnector=(TSConnector)iter.next();
                // A new connector is always added, so pulling the same node twice gives it
                // duplicate connectors.
                TSConnector targetConnector=targetNode.addConnector();
                
                //Create the mapping from source connector to target connector
                connectorMap.put(sourceConnector,targetConnector);
                
                if (sourceConnector.getShape()!=null){
                    //Copy the source connector's shape to the target connector
                    TSAbstractShape sourceShape=(TSAbstractShape)sourceConnector.getShape();
                    TSAbstractShape targetShape=(TSAbstractShape)sourceShape.clone();
                    targetConnector.setShape(targetShape);
                }
               
                
                targetConnector.setLocalSize(sourceConnector.getLocalSize());
                
                targetConnector.setProportionalXOffset(sourceConnector.getProportionalXOffset());
                targetConnector.setProportionalYOffset(sourceConnector.getProportionalYOffset());
                targetConnector.setConstantXOffset(sourceConnector.getConstantXOffset());
                targetConnector.setConstantYOffset(sourceConnector.getConstantYOffset());
          
                // Records the copy of each selected connector, so the selection can be restored on
                // the copied graph.
                if (selectedConnectors.contains(sourceConnector))
                    copiedConnectors.add(targetConnector);
            }
        }
    }
    
      
    private void pullEdgeState(TSDEdge targetEdge,TSDEdge sourceEdge){
        TSConnector targetSourceConnector=getMappedConnector(sourceEdge.getSourceConnector());
        TSConnector targetTargetConnector=getMappedConnector(sourceEdge.getTargetConnector());
        
        // Edges with no attached connector, or one not yet mapped, keep their current connector.
        if (targetSourceConnector!=null)
            targetEdge.setSourceConnector(targetSourceConnector);
        if (targetTargetConnector!=null)
            targetEdge.setTargetConnector(targetTargetConnector);
        
        copyEdgeRouting(sourceEdge,targetEdge);
    }
    
    /**
     * Copy the edge routing of the sourceEdge to the target edge
     * The routing include the intermediate point, source clipping and
     * target clipping
     * @param sourceEdge
     * @param targetEdge
     */
    private void copyEdgeRouting(TSDEdge sourceEdge,TSDEdge targetEdge){
        targetEdge.setSourceClipping(sourceEdge.getSourceClipping());
        targetEdge.setTargetClipping(sourceEdge.getTargetClipping());
            
        // Old bends are cleared first; otherwise the copied path nodes would be added to the old
        // ones.
        targetEdge.discardAllPathNodes();
        
        if(sourceEdge.numberOfPathNodes()>0){
            //Reuse one point for all path nodes
            TSPoint point=new TSPoint();
            //for each path node, add it to the target edge
            for(Iterator nodeIter=sourceEdge.pathNodes().iterator();nodeIter.hasNext();){
                TSPNode sourcePNode=(TSPNode)nodeIter.next();
                sourcePNode.getLocalCenter(point);
                targetEdge.addLocalPathNode(targetEdge.getTargetEdge(),point);
            }
        }
    }
    
}

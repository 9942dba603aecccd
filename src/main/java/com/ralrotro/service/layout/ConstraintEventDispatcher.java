package com.ralrotro.service.layout;

import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.complexity.event.TSComplexityChangeEvent;
import com.ralrotro.drawing.complexity.event.TSComplexityChangeEventData;
import com.ralrotro.drawing.complexity.event.TSComplexityChangeListener;
import com.ralrotro.drawing.event.TSDEventManager;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.graph.event.TSEventManager;
import com.ralrotro.graph.event.TSGraphChangeEventData;
import com.ralrotro.service.AbstractConstraintEventHandler;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.TSHasEdgeListConstraint;
import com.ralrotro.service.TSHasSingleEdgeConstraint;
import com.ralrotro.util.event.TSChildEventSource;
import com.ralrotro.util.event.TSGroupEventData;

import java.util.List;

/**
 * This class forwards graph and complexity changes of a graph manager to the
 * attached constraints.
 *
 */
public class ConstraintEventDispatcher extends AbstractConstraintEventHandler implements TSChildEventSource, TSComplexityChangeListener {
    /**
     * The graph manager whose events are listened to.
     */
    private TSDGraphManager graphManager;

    /**
     * Changes the graph manager.
     *
     * @param   graphManager    The new graph manager.
     */
    public void setGraphManager(TSDGraphManager graphManager) {
        // Listeners are removed from the old manager first so events from it stop reaching this
        // dispatcher once it is replaced.
        if ( this.graphManager != null ) {
            this.graphManager.getEventManager().removeGraphChangeListener( this.graphManager, this );
            ((TSDEventManager)this.graphManager.getEventManager()).removeComplexityChangeListener(this.graphManager, this);
        }

        this.graphManager = graphManager;

        if ( this.graphManager != null ) {
            // The masks 511 and 960 select which graph and complexity event types get delivered;
            // dispatchChange and handleComplexityChange test only for types covered by them.
            this.graphManager.getEventManager().addGraphChangeListener( this.graphManager, this, 511L );
            ((TSDEventManager)this.graphManager.getEventManager()).addComplexityChangeListener(this.graphManager, this, 960L);
        }
    }

    /**
     * Returns the current graph manager for the service.
     *
     * @return  The current graph manager for the service.
     */
    public TSDGraphManager getGraphManager() {
        return graphManager;
    }

    /**
     * Returns the current event manager.
     *
     * @return Event manager.
     */
    public TSEventManager getEventManager(){
        TSEventManager eventManager = null;
        if(getGraphManager() != null){
            eventManager = getGraphManager().getEventManager();
        }
        return eventManager;
    }

    // see ( JavaDoc ) base class method.
    public Object getParentEventSource(){
        return graphManager;
    }

    // see ( JavaDoc ) base class method.
    public void dispatchChange(TSGraphChangeEventData eventData) {
        // process the graph change event
        if(eventData.getType() == 4L){
            // Single edge events are forwarded directly; whole-graph events 1, 8 and 64 expand
            // into per-node and per-edge notifications.
            notifyEdgeInserted((TSEdge) eventData.getSource());
        }else if (eventData.getType() == 32L) {
            notifyEdgeRemoved((TSEdge) eventData.getSource());
        }else if (eventData.getType() == 256L) {
            notifyEdgeDiscarded((TSEdge) eventData.getSource());
        }else if ((eventData.getType() == 1L) ||
                (eventData.getType() == 8L) ||
                (eventData.getType() == 64L) ) {
            dispatchGraphEvents(eventData);
        }else{
            // Other types, including node-level events, are left to the base class.
            super.dispatchChange(eventData);
        }
    }

    /**
     * Dispatches graph changed events to all the attached constraints.
     *
     * @param eventData a TSGraphChangeEventData object.
     */
    private void dispatchGraphEvents(TSGraphChangeEventData eventData) {
        TSGraph graph = (TSGraph) eventData.getSource();
        long eventType = eventData.getType();
        // Every node and then every edge of the source graph is announced with the same kind of
        // change as the graph event.
        for (TSNode node : (List<TSNode>)graph.nodes()) {
            if (eventType == 1L) {
                notifyNodeInserted(node);
            } else if (eventType == 8L) {
                notifyNodeRemoved(node);
            } else if (eventType == 64L) {
                notifyNodeDiscarded(node);
            }
        }
        for (TSEdge edge : (List<TSEdge>)graph.edges()) {
            if (eventType == 1L) {
                notifyEdgeInserted(edge);
            } else if (eventType == 8L) {
                notifyEdgeRemoved(edge);
            } else if (eventType == 64L) {
                notifyEdgeDiscarded(edge);
            }
        }

        // Intergraph edges are re-announced according to their current visibility rather than the
        // graph event type, whatever kind the event was.
        if (graph.getOwnerGraphManager().queryIntergraph() != null) {
            for (TSEdge edge : (List<TSEdge>)graph.getOwnerGraphManager().intergraphEdges()) {
                if (edge.isViewable()) {
                    notifyEdgeInserted(edge);
                } else {
                    notifyEdgeRemoved(edge);
                }
            }
        }
    }

    // see ( JavaDoc ) interface method.
    public void complexityChanged(TSComplexityChangeEvent eventData){
        // A group event carries a list of entries; each one is handled separately in order.
        if(eventData.isGroupEvent()){
            TSGroupEventData groupData = (TSGroupEventData) eventData.getData();
            for (TSComplexityChangeEventData nextEventData : (List<TSComplexityChangeEventData>)groupData.getDataList()) {
                handleComplexityChange(nextEventData);
            }
        }else{
            TSComplexityChangeEventData oneEventData =
                    (TSComplexityChangeEventData) eventData.getData();
            handleComplexityChange(oneEventData);
        }
    }

    /**
     * Routes the complexity event to different methods depending on
     * its type.
     *
     * @param eventData a complexity change event data.
     */
    public void handleComplexityChange(TSComplexityChangeEventData eventData){
        // only the event types of interest are processed
        if(eventData.getType() == 128L){
            // Only types 64, 128, 256 and 512 are acted on; any other type is silently ignored.
            notifyEdgeRemoved((TSEdge) eventData.getSource());
        }
        else if(eventData.getType() == 64L){
            notifyNodeRemoved((TSNode) eventData.getSource());
        }
        else if(eventData.getType() == 512L){
            notifyEdgeInserted((TSEdge) eventData.getSource());
        }
        else if(eventData.getType() == 256L){
            notifyNodeInserted((TSNode) eventData.getSource());
        }
    }

    /**
     * The method is responsible for notifying all the attached constraints about the
     * edge removal, either as constraints with an edge list or as single edge
     * constraints.
     *
     * @param removedEdge The edge that was removed.
     */
    public void notifyEdgeRemoved(TSEdge removedEdge){
        // A constraint implementing both edge interfaces is notified only once, through the
        // edge-list interface.
        for (TSConstraint c : getConstraints()) {
            if(c instanceof TSHasEdgeListConstraint){
                ((TSHasEdgeListConstraint) c).onEdgeRemoved(removedEdge);
            } else if (c instanceof TSHasSingleEdgeConstraint){
                ((TSHasSingleEdgeConstraint) c).onEdgeRemoved(removedEdge);
            }
        }
    }

    /**
     * The method is responsible for notifying all the attached constraints about the
     * edge insertion, either as constraints with an edge list or as single edge
     * constraints.
     *
     * @param insertedEdge The edge that was inserted.
     */
    public void notifyEdgeInserted(TSEdge insertedEdge){
        for (TSConstraint c : getConstraints()) {
            if(c instanceof TSHasEdgeListConstraint){
                ((TSHasEdgeListConstraint) c).onEdgeInserted(insertedEdge);
            } else if (c instanceof TSHasSingleEdgeConstraint){
                ((TSHasSingleEdgeConstraint) c).onEdgeInserted(insertedEdge);
            }
        }
    }

    /**
     * The method is responsible for notifying all the attached constraints about the
     * edge discard, either as constraints with an edge list or as single edge
     * constraints.
     *
     * @param discardedEdge The edge that was discarded.
     */
    public void notifyEdgeDiscarded(TSEdge discardedEdge){
        for (TSConstraint c : getConstraints()) {
            if(c instanceof TSHasEdgeListConstraint){
                ((TSHasEdgeListConstraint) c).onEdgeDiscarded(discardedEdge);
            } else if (c instanceof TSHasSingleEdgeConstraint){
                ((TSHasSingleEdgeConstraint) c).onEdgeDiscarded(discardedEdge);
            }
        }
    }
}

//end of ConstraintEventDispatcher.java

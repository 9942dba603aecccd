package com.ralrotro.service.layout;

import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.complexity.event.TSComplexityChangeEvent;
import com.ralrotro.drawing.complexity.event.TSComplexityChangeEventData;
import com.ralrotro.drawing.complexity.event.TSComplexityChangeListener;
import com.ralrotro.drawing.event.TSDEventManager;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSNode;
import com.ralrotro.graph.event.TSEventManager;
import com.ralrotro.graph.event.TSGraphChangeEventData;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.TSHasEdgeListConstraint;
import com.ralrotro.service.TSHasSingleEdgeConstraint;
import com.ralrotro.service.ConstraintManager;
import com.ralrotro.util.event.TSChildEventSource;
import com.ralrotro.util.event.TSGroupEventData;
import com.ralrotro.util.event.TSSingleEventData;

import java.util.Iterator;

/**
 * This class is responsible to propagate changes in the model to 
 * the corresponding constraints that it manages.
 */
public class LayoutConstraintManager extends ConstraintManager implements TSChildEventSource, TSComplexityChangeListener {

	/**
	 * Graph manager whose events this manager listens to; null until setGraphManager is called.
	 */
	private TSDGraphManager graphManager;

	/**
	 * Sets the graph manager whose changes are propagated to the constraints.
	 * The listeners are removed from the previous graph manager and added to
	 * the new one.
	 * 
	 * @param graphManager     the graph manager
	 */
	public void setGraphManager (TSDGraphManager graphManager) {
		// Detaches the graph change and complexity change listeners from the previous graph manager.
		if (this.graphManager != null) {
			this.graphManager.getEventManager().removeGraphChangeListener(this.graphManager, this);
			((TSDEventManager) this.graphManager.getEventManager()).removeComplexityChangeListener(this.graphManager, this);
		}
		// The argument must not be null, because the listener registration below dereferences it.
		this.graphManager = graphManager;
		// 438 and 960 are the masks of the graph change and complexity change events to listen to
		this.graphManager.getEventManager().addGraphChangeListener(this.graphManager, this, 438L);
		((TSDEventManager) this.graphManager.getEventManager()).addComplexityChangeListener(this.graphManager, this, 960L);
	}
	
	
	/**
	 * Returns the graph manager whose changes are propagated to the constraints.
	 * @return the graph manager
	 */
	public TSDGraphManager getGraphManager () {
		return graphManager;
	}
	

  	/**
  	 * Returns the event manager associated with the graph manager, or null
  	 * if there is no graph manager.
  	 */
	public TSEventManager getEventManager ()   {
		// Stays null when no graph manager has been set, so callers must check the result.
		TSEventManager eventManager = null;

		if (getGraphManager() != null) {
			eventManager = getGraphManager().getEventManager();
		}

		return eventManager;
	}


  	/**
	 * Returns the graph manager as the parent event source.
	 * @return the graph manager.
	 */
	public Object getParentEventSource ()  {
		return graphManager;
	}



	/**
	 * Forwards edge insertions (4), removals (32) and discards (256) to the
	 * constraints and passes other changes to the superclass.
	 *
	 * @param data    the data to handle.
	 */
	public void handleChangeData(TSGraphChangeEventData data) {
		// Only the edge types 4, 32 and 256 are handled here, each cast to a single event carrying
		// an edge; all other types keep the behavior of the superclass.
		if (data.getType() == 4L) {
			notifyEdgeInserted((TSEdge)((TSSingleEventData) data).getSource());
		}else if (data.getType() == 32L) {
			notifyEdgeRemoved((TSEdge)((TSSingleEventData) data).getSource());
		}else if (data.getType() == 256L) {
			notifyEdgeDiscarded((TSEdge)((TSSingleEventData) data).getSource());
		}else {
			super.handleChangeData(data);
		}
	}

	/**
	 * Processes the data of the complexity change event, one entry at a time
	 * for a group event.
	 *
	 * @param cmplxtyChangeEvt      the complexity change event
	 */
	public void complexityChanged(TSComplexityChangeEvent cmplxtyChangeEvt) {
        // A group event carries a list of entries, and each entry is handled as if it had arrived
        // alone.
        if (cmplxtyChangeEvt.isGroupEvent()) {
            TSGroupEventData groupData = (TSGroupEventData) cmplxtyChangeEvt.getData();
            for (Object data : groupData.getDataList()) {
                processComplexityChange((TSComplexityChangeEventData) data);
            }
        }
        else {
            processComplexityChange((TSComplexityChangeEventData) cmplxtyChangeEvt.getData());
        }
    }

    /**
     * Forwards the edge and node changes of the complexity change data
     * to the constraint manager.
     *
     * @param data   the event data
     */
    public void processComplexityChange(TSComplexityChangeEventData data) {
        // Complexity types 128 and 512 carry edges and 64 and 256 carry nodes; 256 has a different
        // meaning here than in handleChangeData. Any other type is ignored.
        if (data.getType() == 128L) {
            notifyEdgeRemoved((TSEdge)((TSSingleEventData) data).getSource());
        }
        else if (data.getType() == 64L) {
            notifyNodeRemoved((TSNode)((TSSingleEventData) data).getSource());
        }
        else if (data.getType() == 512L) {
            notifyEdgeInserted((TSEdge)((TSSingleEventData) data).getSource());
        }
        else if (data.getType() == 256L) {
            notifyNodeInserted((TSNode)((TSSingleEventData) data).getSource());
        }
    }

    
	/**
	 * Notifies this constraint manager that the specified edge has been removed 
	 * (edge removed as opposed to the edge discarded) from the service graph manager.
	 *
	 * @param source      the edge removed from the graph.
	 */
	public void notifyEdgeRemoved(TSEdge source) {
		// A constraint that has both an edge list and a single edge is notified only as an edge
		// list constraint. Constraints of neither kind are skipped.
		for (Iterator<TSConstraint> iter = getConstraints().iterator (); iter.hasNext (); ){
			TSConstraint constraint  = (TSConstraint) iter.next ();
			if (constraint instanceof TSHasEdgeListConstraint){
				((TSHasEdgeListConstraint) constraint).onEdgeRemoved(source);
			}
			else if (constraint instanceof TSHasSingleEdgeConstraint){
				((TSHasSingleEdgeConstraint) constraint).onEdgeRemoved(source);
			}
		}		
	}
	
	
	/**
	 * Notifies this constraint manager that the specified edge has been 
	 * inserted into the service graph manager.
	 *
	 * @param source      the edge inserted into the graph.
	 */
	public void notifyEdgeInserted(TSEdge source) {
		// Uses the same dispatch as notifyEdgeRemoved: the edge list check comes first, then the
		// single edge check.
		for (Iterator<TSConstraint> iter = getConstraints().iterator (); iter.hasNext (); ){
			TSConstraint constraint  = (TSConstraint) iter.next ();
			if (constraint instanceof TSHasEdgeListConstraint){
				((TSHasEdgeListConstraint) constraint).onEdgeInserted(source);
			}
			else if (constraint instanceof TSHasSingleEdgeConstraint){
				((TSHasSingleEdgeConstraint) constraint).onEdgeInserted(source);
			}
		}		
	}

	
	/**
	 * Notifies this constraint manager that the specified edge has been 
	 * discarded (discarded as opposed to being removed) from the service 
	 * graph manager.
	 *
	 * @param source      the edge discarded from the graph.
	 */
	public void notifyEdgeDiscarded(TSEdge source) {
		// Discarding is reported through its own callback, so constraints can tell it apart from a
		// removal.
		for (Iterator<TSConstraint> iter = getConstraints().iterator (); iter.hasNext (); ){
			TSConstraint constraint  = (TSConstraint) iter.next ();
			if (constraint instanceof TSHasEdgeListConstraint){
				((TSHasEdgeListConstraint) constraint).onEdgeDiscarded(source);
			}
			else if (constraint instanceof TSHasSingleEdgeConstraint){
				((TSHasSingleEdgeConstraint) constraint).onEdgeDiscarded(source);
			}
		}		
	}

}

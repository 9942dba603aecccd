package com.ralrotro.service;

import com.ralrotro.graph.TSNode;
import com.ralrotro.graph.event.TSEventManager;
import com.ralrotro.graph.event.TSGraphChangeEvent;
import com.ralrotro.graph.event.TSGraphChangeEventData;
import com.ralrotro.graph.event.TSGraphChangeListener;
import com.ralrotro.service.event.TSConstraintChangeEvent;
import com.ralrotro.service.event.TSConstraintChangeEventData;
import com.ralrotro.util.event.TSGroupEventData;
import com.ralrotro.util.event.TSSingleEventData;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * ConstraintManager maintains the list of TSConstraint objects hosted by
 * an object and notifies the constraints about inserted, removed and
 * discarded nodes.
 */
public abstract class ConstraintManager implements TSGraphChangeListener, Serializable {

    /**
     * List of TSConstraint objects maintained by the hosting object.
     */
    private List constraints = new LinkedList();


    /**
     * Default Constructor
     * 
     */
    public ConstraintManager() {
        super();
    }


    /**
     * Returns list of constraints maintained by the hosting object.
     * 
     * @return unmodifiable list of constraints.
     */
    public List getConstraints() {
        return Collections.unmodifiableList(constraints);
    }


   /**
     * Clear the constraint list.
     * 
     */
    public void clearConstraints() {
        constraints.clear();
    }
    
    /**
     * Add a new constraint for this object.
     * 
     * @param newConstraint
     *            adding constraint.
     */
    public void addConstraint(TSConstraint newConstraint) {
        // The constraint is linked to this manager before the event fires, so listeners see it
        // already attached; the event carries a null old value and the constraint as new value.
        constraints.add(newConstraint);
        newConstraint.setConstraintManager(this);
        // Events are fired only when a concrete subclass supplies an event manager; otherwise the
        // list changes silently.
        if (getEventManager2() != null) {
            getEventManager2().fireEvent(
                new TSConstraintChangeEvent(
                    1L,
                    new TSConstraintChangeEventData(
                        newConstraint,
                        null,
                        newConstraint)));
        }
    }


    /**
     * Remove a constraint for this object.
     * 
     */
    public void removeConstraint(TSConstraint aConstraint) {
        // The event fires while the constraint still refers to this manager, and only afterwards
        // is the link cleared; the event carries the constraint as old value and null as new
        // value.
        constraints.remove(aConstraint);
        if (getEventManager2() != null) {
            getEventManager2().fireEvent(
                new TSConstraintChangeEvent(
                    2L,
                    new TSConstraintChangeEventData(
                        aConstraint,
                        aConstraint,
                        null)));
        }
        aConstraint.setConstraintManager(null);
    }

    /**
     * Should be called from the graph event handler to notify all the
     * constraints about one or more nodes deleted. Traverse throughout the
     * constraint list, validate the constraint list for one or more nodes
     * deleted.
     * 
     * @param aNode
     *            node deleted.
     */
    public void notifyNodeRemoved(TSNode aNode) {
        // Each constraint gets at most one callback: the instanceof checks stop at the first
        // matching interface, so a constraint implementing several of them is handled only as the
        // first one listed.
        Iterator itr = constraints.iterator();
        while (itr.hasNext()) {
            TSConstraint next = (TSConstraint) itr.next();
            if (next instanceof TSHasNodeListConstraint) {
                ((TSHasNodeListConstraint) next).onNodeRemoved(aNode);
            } else if (next instanceof TSHasTwoNodeListsConstraint) {
                ((TSHasTwoNodeListsConstraint) next).onNodeRemoved(aNode);
            } else if (next instanceof TSHasSingleNodeConstraint) {
                ((TSHasSingleNodeConstraint) next).onNodeRemoved(aNode);
            }
        }
    }

    /**
     * Should be called fro the graph event handler to notify all the
     * constraints about an inserted node. It traverses throughout the whole
     * constraints list and validates them with inserted node.
     * 
     * @param aNode
     *            inserted node.
     */
    public void notifyNodeInserted(TSNode aNode) {
        Iterator itr = constraints.iterator();
        while (itr.hasNext()) {
            TSConstraint next = (TSConstraint) itr.next();
            if (next instanceof TSHasNodeListConstraint) {
                ((TSHasNodeListConstraint) next).onNodeInserted(aNode);
            } else if (next instanceof TSHasTwoNodeListsConstraint) {
                ((TSHasTwoNodeListsConstraint) next).onNodeInserted(aNode);
            } else if (next instanceof TSHasSingleNodeConstraint) {
                ((TSHasSingleNodeConstraint) next).onNodeInserted(aNode);
            }
        }
    }



    /**
     * It notifies the constraints about discarded node. Traverse through the
     * constraint list and notify the constraints about deletion of the given
     * node.
     * 
     * @param aNode
     *            discarded node.
     */
    public void notifyNodeDiscarded(TSNode aNode) {
        Iterator itr = constraints.iterator();
        while (itr.hasNext()) {
            TSConstraint next = (TSConstraint) itr.next();
            if (next instanceof TSHasNodeListConstraint) {
                ((TSHasNodeListConstraint) next).onNodeDiscarded(aNode);
            } else if (next instanceof TSHasTwoNodeListsConstraint) {
                ((TSHasTwoNodeListsConstraint) next).onNodeDiscarded(aNode);
            } else if (next instanceof TSHasSingleNodeConstraint) {
                ((TSHasSingleNodeConstraint) next).onNodeDiscarded(aNode);
            }
        }
    }


    /**
     * Returns the event manager used to fire constraint change events,
     * or null if there is none.
     * 
     * @return the event manager.
     */
    public abstract TSEventManager getEventManager2();


    /**
     * Passes the data of a received graph change event, or of each event
     * in a group event, to the constraints.
     * 
     * @see com.ralrotro.graph.event.TSGraphChangeListener
     *      #graphChanged(com.ralrotro.graph.event.TSGraphChangeEvent)
     */
    public void graphChanged(TSGraphChangeEvent gce) {
        // A group event is unpacked and each contained entry is handled in list order, as if it
        // had arrived on its own.
        if (gce.isGroupEvent()) {
            TSGroupEventData groupData = (TSGroupEventData)gce.getData();
            for (Iterator dataList = groupData.getDataList().iterator(); dataList.hasNext();) {
                handleChangeData(
                    (TSGraphChangeEventData)dataList.next());
            }
        } else {
            handleChangeData(
                (TSGraphChangeEventData)gce.getData());
        }
    }


    /**
     * Notifies the constraints about the inserted, removed or discarded
     * node described by the given change data.
     */
    public void handleChangeData(TSGraphChangeEventData data) {
        // Only the three type codes below are handled; any other change data is ignored. The
        // source of the data is cast to TSNode, so these codes are assumed to describe node
        // changes.
        if (data.getType() == 2L) {
            notifyNodeInserted((TSNode)((TSSingleEventData)data).getSource());
        } else if (data.getType() == 16L) {
            notifyNodeRemoved((TSNode)((TSSingleEventData)data).getSource());
        } else if (data.getType() == 128L) {
            notifyNodeDiscarded((TSNode)((TSSingleEventData)data).getSource());
        }
    }

    /** sort the constraints by priority */
    public void sortByPriority(){
           // The sort is ascending by priority and stable, so constraints with equal priority keep
           // their relative order.
           Collections.sort(constraints, new Comparator() {
                   public int compare(Object obj1, Object obj2){
                        int ret = 0;
                        TSConstraint sub1 = (TSConstraint)obj1;
                        TSConstraint sub2 = (TSConstraint)obj2;
                        if (sub1.getPriority()<sub2.getPriority()){
                            ret = -1;
                        } else if (sub1.getPriority()>sub2.getPriority()){
                            ret = 1;
                        }
                        return ret;
                   }
              });

    }


   /**
     * copy the constraints from another constraint manager instance.
     * 
     * @param cons constraint manager
     */
    public void copyConstraints(ConstraintManager cons){
    	// The source is read through its unmodifiable view, and each constraint is cloned so the
    	// two managers never share constraint objects; addConstraint also fires an add event per
    	// clone. Copying a manager onto itself clears the list first and so ends with no
    	// constraints.
    	clearConstraints();
        List src = cons.getConstraints();
        for(Iterator iter=src.iterator(); iter.hasNext();){
            TSConstraint temp = (TSConstraint)iter.next();
            addConstraint(
            		(TSConstraint)temp.clone());
        }
    }

     /**
     * set the fulfilled flag of the constraints.
     * 
     * @param fulfilled the fulfilled flag
     */
    public void setAllFulfilled(boolean fulfilled){
        // Sets the flag on every constraint, including those that have no node callbacks.
        for(Iterator iter = constraints.iterator(); iter.hasNext();){
            ((TSConstraint)iter.next()).setFulfilled(fulfilled);
        }
    }

}

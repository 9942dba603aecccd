package com.ralrotro.service;

import com.ralrotro.graph.TSNode;
import com.ralrotro.graph.event.TSEventManager;
import com.ralrotro.graph.event.TSGraphChangeEvent;
import com.ralrotro.graph.event.TSGraphChangeEventData;
import com.ralrotro.graph.event.TSGraphChangeListener;
import com.ralrotro.service.event.TSConstraintChangeEvent;
import com.ralrotro.service.event.TSConstraintChangeEventData;
import com.ralrotro.util.ListSorter;
import com.ralrotro.util.event.TSGroupEventData;

import java.io.Serializable;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Maintains a list of constraints, handling requests to add and remove 
 * constraints and notifying them of node changes.
 * <p>
 * The <code>sortByPriority</code> method can be used to sort the list of 
 * maintained constraints into ascending order based on the priority of the 
 * constraints.
 */

public abstract class AbstractConstraintEventHandler
    implements 
        TSGraphChangeListener,
        Serializable
{

    /**
     * The internal list of constraints.
     */
    private List<TSConstraint> constraints = new LinkedList<TSConstraint>();

    // -----------------------------------------------------------------------
    //  Queries
    // -----------------------------------------------------------------------

    /**
     * Returns an immutable view of the list of all constraints 
     * currently maintained by this manager.
     * 
     * @return the list of constraints maintained by this manager.
     */
    public List<TSConstraint> getConstraints()
    {
        // A read-only view, not a snapshot. Later adds and removes show through it, and iterating
        // it while the list changes fails.
        return Collections.unmodifiableList(constraints);
    }

    // ---------------------------------------------------------------
    //  Constraint manager functions
    // ---------------------------------------------------------------

    /**
     * Removes all constraints maintained by this manager instance.
     */
    public void clearConstraints()
    {
        // Fires no events and leaves each dropped constraint's manager reference set.
        constraints.clear();
    }
    
    
    /**
     * Adds the specified constraint for maintenance by this manager.
     * 
     * @param constraint the constraint to add to the list.
     */
    public void addConstraint(TSConstraint constraint)
    {
        // There is no duplicate check; adding the same constraint twice lists it twice.
        constraints.add(constraint);
        // Assigned before the event, so listeners, and any later setPriority or setName on the
        // constraint, reach this manager.
        constraint.setConstraintManager(this);

        // Fire an event to indicate that the list of constraints has been 
        // updated (event type 1: constraint added).
        if ( getEventManager() != null ) {
            // Here the constraint fills the third slot of the event data; in removeConstraint it
            // fills the second.
            getEventManager().fireEvent(new TSConstraintChangeEvent(
                1L,
                new TSConstraintChangeEventData( constraint, null, constraint )));
        }
    }
    
    /**
     * Removes the specified constraint from the list maintained by this 
     * manager.<br>
     * <b>Note:</b> this will nullify the reference to this instance for the 
     * constraint that is removed (whether it has been found in this instance
     * or not).
     * 
     * @param constraint the constraint to remove from the list.
     */
    public void removeConstraint(TSConstraint constraint)
    {
        // LinkedList.remove drops only the first equal occurrence.
        constraints.remove(constraint);

        // Fire an event to indicate that the list of constraints has been 
        // updated (event type 2: constraint removed).
        if ( getEventManager() != null ) {
            getEventManager().fireEvent(new TSConstraintChangeEvent(
                2L,
                new TSConstraintChangeEventData( constraint, constraint, null )));
        }

        // Cleared after the event so listeners still see the manager. It is cleared even when the
        // constraint was not in the list.
        constraint.setConstraintManager(null);
    }

    /**
     * Notifies all of <code>TSHasNodeListConstraint</code>, 
     * <code>TSHasTwoNodeListsConstraint</code>, and 
     * <code>TSHasSingleNodeConstraint</code> 
     * the constraints that a node has been removed.
     * @param node the removed node.
     */
    public void notifyNodeRemoved( TSNode node ) {
        // Iterates the live list. A callback that adds or removes constraints through this manager
        // makes the iterator throw ConcurrentModificationException.
        Iterator it = constraints.iterator();
        while( it.hasNext() ) {
            TSConstraint cons = (TSConstraint)it.next();
            // The checks are exclusive: a constraint implementing more than one of these
            // interfaces is notified only through the first match.
            if ( cons instanceof TSHasNodeListConstraint ) {
                ((TSHasNodeListConstraint)cons).onNodeRemoved(node);
            }
            else if ( cons instanceof TSHasTwoNodeListsConstraint ){
                ((TSHasTwoNodeListsConstraint)cons).onNodeRemoved( node );
            }
            else if ( cons instanceof TSHasSingleNodeConstraint ) {
                ((TSHasSingleNodeConstraint)cons).onNodeRemoved(node);
            }


        }
    }

    
    /**
     * Notifies all <code>TSHasNodeListConstraint</code>, 
     * <code>TSHasTwoNodeListsConstraint</code>, and 
     * <code>TSHasSingleNodeConstraint</code>
     * constraints that a node has been inserted.
     * 
     * @param node the inserted node.
     */
    public void notifyNodeInserted( TSNode node ) {
        // Same exclusive order and live-list rule as notifyNodeRemoved.
        Iterator it = constraints.iterator();
        while( it.hasNext() ) {
            TSConstraint cons = (TSConstraint)it.next();
            if ( cons instanceof TSHasNodeListConstraint ) {
                ((TSHasNodeListConstraint)cons).onNodeInserted( node );
            }
            else if ( cons instanceof TSHasTwoNodeListsConstraint ){
                ((TSHasTwoNodeListsConstraint)cons).onNodeInserted( node );
            }
            else if ( cons instanceof TSHasSingleNodeConstraint ) {
                ((TSHasSingleNodeConstraint)cons).onNodeInserted( node );
            }
        }
    }
    

    /**
     * Notifies all <code>TSHasNodeListConstraint</code>, 
     * a <code>TSHasTwoNodeListsConstraint</code>, and 
     * <code>TSHasSingleNodeConstraint</code>
     * constraints that a node has been discarded.
     * 
     * @param node the discarded node.
     */
    public void notifyNodeDiscarded( TSNode node ) {
        // Same exclusive order and live-list rule as notifyNodeRemoved.
        Iterator it = constraints.iterator();
        while( it.hasNext() ) {
            TSConstraint cons = (TSConstraint)it.next();
            if ( cons instanceof TSHasNodeListConstraint ) {
                ((TSHasNodeListConstraint)cons).onNodeDiscarded( node );
            }
            else if ( cons instanceof TSHasTwoNodeListsConstraint ){
                ((TSHasTwoNodeListsConstraint)cons).onNodeDiscarded( node );
            }
            else if ( cons instanceof TSHasSingleNodeConstraint ) {
                ((TSHasSingleNodeConstraint)cons).onNodeDiscarded( node );
            }
        }

    }

    /**
     * Graph change event occured. This listener only cares about nodes that
     * are inserted, removed or discarded.
     */
    public void graphChanged( TSGraphChangeEvent event ) {
        // A group event carries a list of single changes; each is dispatched separately, in list
        // order.
        if ( event.isGroupEvent() ) {
            // flatten the list
            Iterator it = (( TSGroupEventData )event.getData()).getDataList().iterator();
            while ( it.hasNext() ) {
                dispatchChange(( TSGraphChangeEventData )it.next());
            }
        }
        else {
            dispatchChange(( TSGraphChangeEventData )event.getData());
        }
    }

    /**
     * Notifies the constraints of a single graph change.
     */
    public void dispatchChange( TSGraphChangeEventData eventData ) {
        // event types: 2 = node inserted, 16 = node removed, 128 = node discarded
        if ( eventData.getType() == 2L ) {
            // For these three types the source must be a TSNode. All other types are ignored.
            notifyNodeInserted((TSNode)eventData.getSource());
        }
        else if ( eventData.getType() == 16L ) {
            notifyNodeRemoved((TSNode)eventData.getSource());
        }
        else if ( eventData.getType() == 128L ) {
            notifyNodeDiscarded((TSNode)eventData.getSource());
        }
    }

    /**
     * Sorts the list of maintained constraints into ascending order 
     * based on the priority of the constraints.
     */
    public void sortByPriority() {
        // Sorts ascending by priority. Equal priorities compare as 0, so their relative order
        // depends on ListSorter.
        ListSorter.sort(constraints, new Comparator() {
            public int compare( Object o1, Object o2 ) {
                int ret_val = 0;
                TSConstraint cons1 = (TSConstraint)o1;
                TSConstraint cons2 = (TSConstraint)o2;
                // Uses < and > rather than subtraction, which can overflow. Integer.MIN_VALUE - 1
                // wraps to Integer.MAX_VALUE and would sort the pair the wrong way round.
                if ( cons1.getPriority() < cons2.getPriority() ) {
                    ret_val = -1;
                }
                else if ( cons1.getPriority() > cons2.getPriority() ) {
                    ret_val = 1;
                }
                return ret_val; // equal to zero
            }
        });
    }


    /**
     * Copies all the constraints <i>by value</i> from the specified 
     * source manager to this object's constraint manager.
     * 
     * @param source the constraint manager from which to copy 
     * constraints.
     */
    public void copyFrom( AbstractConstraintEventHandler source ) {
        // Existing constraints are dropped first, without events.
        clearConstraints();

        List srcCons = source.getConstraints();
        Iterator it = srcCons.iterator();
        while( it.hasNext() ) {
            // Each clone still refers to the source's manager until addConstraint reassigns it to
            // this one. Every addition fires its own add event.
            TSConstraint cons = (TSConstraint)((TSConstraint)it.next()).clone();
            addConstraint( cons );
        }
    }


    /**
     * Sets the 'fulfilled' status of all the constraints maintained 
     * by this object to the specified value.
     * 
     * @param fulfilled the "fulfilled" setting. <code>true</code> 
     * if the constraints are fulfilled.
     */
    public void setAllFulfilled(boolean fulfilled) {
        Iterator it = constraints.iterator();
        while( it.hasNext() ) {
            TSConstraint cons = (TSConstraint)it.next();
            // Calls setFulfilled directly: no events and no validity check, so an invalid
            // constraint can be marked fulfilled.
            cons.setFulfilled( fulfilled );
        }
    }

    /**
     * Returns the manager's event manager.  Provided to support 
     * custom implementations.  
     */
    public abstract TSEventManager getEventManager();

}

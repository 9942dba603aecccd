package com.ralrotro.algorithm.layout.util.sweepline;

import com.ralrotro.drawing.TSGeometricObject;
import com.ralrotro.graph.TSAbstractGraphObject;
import com.ralrotro.util.OrderedObjectSet;
import com.ralrotro.util.TSSystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Enables the user to perform a sweep over a collection of objects.
 */
public abstract class SweepLine
{
    /**
     * The list of original objects passed to the constructor.
     */
    private List objects = null;
    
    /**
     * This ordered list of objects for the sweep.
     */
    private List sortedObjects;
    
    /**
     * Ordered set of the active objects.
     */
    private OrderedObjectSet activeSet;
    
    /**
     *  Comparator used to get the START_POINT objects with the smaller START_POINTs.
     */
    private Comparator startComparator = new Comparator() {
        public int compare(Object o1, Object o2) {
            TSGeometricObject ob1 = (TSGeometricObject)o1;
            TSGeometricObject ob2 = (TSGeometricObject)o2;
            int result = 0;
            double startOb1 = getStart(ob1);
            double startOb2 = getStart(ob2);
            
            // Objects are ordered by their start value only; equal starts compare as 0.
            if (startOb1 < startOb2) {
                result = -1;
            } else if (startOb1 > startOb2) {
                result = 1;
            }

            return result;
        }
    }; 

    /**
     *  Comparator used  to get the START_POINT object associated with the smallest END_POINT.
     */
    private Comparator endComparator = new Comparator() {
        public int compare(Object o1, Object o2) {
            TSGeometricObject ob1 = (TSGeometricObject)o1;
            TSGeometricObject ob2 = (TSGeometricObject)o2;
            int result = 0;
            double endOb1 = getEnd(ob1);
            double endOb2 = getEnd(ob2);     
             
            if (endOb1 < endOb2) {
                result = -1;
            } else if (endOb1 > endOb2) {
                result = 1;
            } else if (((TSAbstractGraphObject)ob1).getID() < ((TSAbstractGraphObject)ob2).getID()) {
                result = -1;
            } else if (((TSAbstractGraphObject)ob1).getID() > ((TSAbstractGraphObject)ob2).getID()) {
                result = 1;
            }

            return result;
        }
    }; 

    /**
     * Constructor sets the list of objects.
     * @param objects list of objects on which the sweep is done.
     */
    public SweepLine(List objects){
        // A null list is rejected here; an empty list gives a sweep with no events.
        TSSystem.tsAssert(objects != null);
        
        this.objects = objects;
        // The active set is kept ordered by end value, so firstObject() is the next one to be
        // removed.
        activeSet = new OrderedObjectSet(endComparator); 
    }
    
    /**
     * Executes the sweep line algorithm on the objects.
     */
    public void sweep() 
    {
        // The sorted list is rebuilt from the original list on every sweep, so the caller's list
        // is never consumed.
        sortObjects();

        SweepEvent event = nextEvent();

        while (event != null) {
           handleEvent(event);
           event = nextEvent();
        }
    }

    /**
     * Returns the next event: a SweepInsertEvent when the next object is
     * inserted into the active set, a SweepRemoveEvent when an object is
     * removed from it, or null when the sweep is done.
     */
    private SweepEvent nextEvent() 
    {
        SweepEvent result = null;
        TSGeometricObject o1 = null;
        
        if (sortedObjects.size() > 0) {
            o1 = (TSGeometricObject)sortedObjects.get(0);
        }
        
        TSGeometricObject o2 = null;
        
        if (activeSet.size() > 0) {
            o2 = (TSGeometricObject)activeSet.firstObject();
        }

        // Inserts win ties: when a start equals the smallest active end, the new object is
        // inserted before the old one is removed, so objects that touch are active together.
        if (o1 != null && (o2 == null || getStart(o1) <= getEnd(o2))) {
            sortedObjects.remove(0);
            activeSet.add(o1);
            result = new SweepInsertEvent(o1);
        } else if (o2 != null) {
            // The event is created before the removal, so handlers still see the removed object.
            result = new SweepRemoveEvent(o2);
            activeSet.remove(o2);
        }

        return result;
    }

    /**
     * Handles the event based on its type.
     */
    protected abstract void handleEvent(SweepEvent event);
    
    /**
     * Constructs an ordered list of objects.
     *
     */
    private void sortObjects() 
    {
        sortedObjects = new ArrayList(objects);
        Collections.sort(sortedObjects, getStartComparator());
    }

    /**
     * Returns the comparator to get the objects in the order in which
     * they should be processed.
     *
     * @return  This method returns an instance of comparator that sorts
     * objects in ascending order of their start value.
     */
    private Comparator getStartComparator() 
    {
        return startComparator;
    }

    /**
     * Returns the comparator used to get the objects in the order in
     * which they should be removed from the set.
     *
     * @return  This method returns an instance of comparator that sorts
     * objects in ascending order of their end value, then of their ID.
     */
    private Comparator getEndComparator()
    {
        return endComparator;
    }
    
    public List getObjects() 
    {
        // This returns the working list, which shrinks as the sweep runs, not the list passed to
        // the constructor.
        return this.sortedObjects;
    }
    
    public void setSortedObjects(List sortedObjects)
    {  
        this.sortedObjects = sortedObjects; 
    }   
    
    public OrderedObjectSet getActiveSet()
    {  
        return this.activeSet;
    } 

    protected abstract double getStart(TSGeometricObject o1);
    protected abstract double getEnd(TSGeometricObject o2);
}

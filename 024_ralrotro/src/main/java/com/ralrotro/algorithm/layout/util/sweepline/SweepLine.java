package com.ralrotro.algorithm.layout.util.sweepline;

import com.ralrotro.drawing.TSGeometricObject;
import com.ralrotro.util.ListSorter;
import com.ralrotro.util.AVLSortedSet;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * <p>
 * This is a generic abstract class for applying the sweep line algorithm on any
 * set of geometric objects. The class provides methods for sorting, adding and
 * removing a sequential set of objects based on a single coordinate. The
 * pending objects are those soon to be encountered by the sweep line and the
 * active objects are those that are currently under the sweep line. This class
 * provides primitive utilities on which more meaningful event processors can
 * be created.
 */
public abstract class SweepLine
{
    //--------------------------------------------------------------------------
    // Private members
    //--------------------------------------------------------------------------
    
    /** A comparator for retrieving the start of each event */
    private Comparator startComparator = new Comparator(){
        /**
         * Compare two objects based on the minimum coordinate.
         */
        public int compare(Object object1, Object object2)
        {
            // Ties return 0, so ListSorter decides the order of objects that start at the same
            // coordinate.
            TSGeometricObject g1 = (TSGeometricObject) object1;
            TSGeometricObject g2 = (TSGeometricObject) object2;
            int value = 0;
            
            double low1 = getMinCoordinate(g1);
            double low2 = getMinCoordinate(g2);
            
            if (low1 < low2)
                value = -1;
            else if (low1 > low2)
                value = 1;
            
            return value;
        }
    };

    /** A comparator for retrieving the end of each event */
    private Comparator endComparator = new Comparator(){
        /**
         * Compare two objects based on the maximum coordinate.
         */
        public int compare(Object object1, Object object2)
        {
            TSGeometricObject g1 = (TSGeometricObject) object1;
            TSGeometricObject g2 = (TSGeometricObject) object2;
            int value = 0;
            
            double high1 = getMaxCoordinate((TSGeometricObject) object1);
            double high2 = getMaxCoordinate((TSGeometricObject) object2);
            
            // Objects ending at the same coordinate are told apart by ID rather than comparing
            // equal, so the active set keeps both and removing one does not remove the other.
            if (high1 < high2)
                value = -1;
            else if (high1 > high2)
                value = 1;
            // if equal value return the lowest id
            else if (g1.getID() < g2.getID())
                value = -1;
            else if (g1.getID() > g2.getID())
                value = 1;
            
            return value;
        }
    };

    /** The geometric objects to sweep */
    private List inputObjects = null; 

    /** list of objects whose minimum coordinate 
     * has not yet been reached by the sweep line */
    private List pendingObjects;

    /** an ordered list of active objects based on their maximum coordinate */
    private AVLSortedSet activeObjects = new AVLSortedSet(endComparator); 
    
    //--------------------------------------------------------------------------
    // Ctor.
    //--------------------------------------------------------------------------
    /** 
     * Initialize with geometric objects.
     */
    public SweepLine(List inputObjects)
    {
        // The list is kept by reference and copied afresh on every run, so changes made to it
        // between runs are seen by the next run.
        this.inputObjects = inputObjects;    
    }
    
    //--------------------------------------------------------------------------
    // Public methods 
    //--------------------------------------------------------------------------
    
    /** 
     * Run the sweep line algorithm. Goes though each event in turn until no
     * events remain.
     */
    public void run()
    {
        // Pending objects are rebuilt here. The active set needs no reset because the loop only
        // ends once every inserted object has been removed again.
        sortPendingObjects();
        SweepEvent event = nextEvent();
        while (event != null)
        {
            processEvent(event);
            event = nextEvent();
        }
    }

    /**
     * Compute the next event. An event is either an insertion of an object
     * into the active set or a removal of an active object from the active 
     * set.
     * 
     * @return the next event to be processed or null if no more events
     */
    private SweepEvent nextEvent()
    {
        SweepEvent event = null;
        TSGeometricObject o1 = null, o2 = null;
        // first get the first pending segment
        if (pendingObjects.size() > 0)
        {
            o1 = (TSGeometricObject) pendingObjects.get(0);
        }
        // get the first active segment, if there is no active segment, 
        // then the o1 is the next event
        if (activeObjects.size() > 0)
        {
            o2 = (TSGeometricObject) activeObjects.first();
        }
        // if the next pending segment starts before the next active segment
        // ends, return an insertion event
        if (o1 != null && 
            (o2 == null || getMinCoordinate(o1) <= getMaxCoordinate(o2)))
        {
            // Using <= means an object starting exactly where an active one ends is inserted
            // first, so touching objects are active together. The object is added before the event
            // is built, so processEvent already sees it in the active set.
            pendingObjects.remove(0);
            activeObjects.add(o1);
            event = new InsertEvent(o1);
        }
        // otherwise, if there is an active segment, return a removal event
        else if (o2 != null)    
        {
            // The object has left the active set by the time processEvent sees this event.
            event = new RemoveEvent(o2);
            activeObjects.remove(o2);
        }
        return event;
    }
    
    /**
     * Process in turn each insertion and removal event.
     */
    protected abstract void processEvent(SweepEvent event);

    /**
     * Sort the objects based on minimum coordinate.
     */
    private void sortPendingObjects()
    {
        // Copying keeps the caller's list unsorted and untouched by the removals in nextEvent.
        pendingObjects = new ArrayList(inputObjects);
        ListSorter.sort(pendingObjects, getStartComparator());
    }

    /**
     * Get minimum coordinate of a given object.
     */
    protected abstract double getMinCoordinate(TSGeometricObject object);
    
    /**
     * Get maximum coordinate of a given object.
     */
    protected abstract double getMaxCoordinate(TSGeometricObject object);

    //--------------------------------------------------------------------------
    // Accessors and mutators
    //--------------------------------------------------------------------------
    
    /** A comparator for retrieving the start of each event */
    private Comparator getStartComparator()
    {
        return startComparator;
    }

    /** A comparator for retrieving the end of each event */
    private Comparator getEndComparator()
    {
        return endComparator;
    }

    /** list of objects whose minimum coordinate 
     * has not yet been reached by the sweep line */
    public List getPendingObjects()
    {
        // Null before the first run and empty once a run finishes.
        return pendingObjects;
    }

    /** list of objects whose minimum coordinate 
     * has not yet been reached by the sweep line */
    public void setPendingObjects(List pendingObjects)
    {
        // Any list set here is replaced at the start of the next run.
        this.pendingObjects = pendingObjects;
    }

    /** an ordered list of active objects based on their maximum coordinate */
    public AVLSortedSet getActiveObjects()
    {
        return activeObjects;
    }

}

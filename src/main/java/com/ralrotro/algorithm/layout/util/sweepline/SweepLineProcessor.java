package com.ralrotro.algorithm.layout.util.sweepline;

import com.ralrotro.drawing.TSGeometricObject;
import com.ralrotro.util.EntryList;
import com.ralrotro.util.MergeSort;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 
 * 
 * A utility class to process objects in X order and to keep track
 * of the objects crossing the y-sweep line.
 * Subclasses will process various start and end events.
 * <p>
 * This class is used to implement sweep line algorithms.
 * <p>
 * Example:<br>
 * -----------<br>
 * The implementation must implement the getMinX and getMaxX methods and the handleEvent method.<br><br>
 * Pseudo code:
 * <pre>
 * SweepLineProcessor myProcessor = new SweepLineProcessor(graph.nodes()) {
 *     //@Override
 *     protected handleEvent(SweepEvent event) {
 *          TSGeometricObject geometricObject = event.getGeometricObject();
 *          
 *          if(event instanceof SweepStartEvent) {
 *             System.out.println("Sweep start:" + geometricObject.getMinX());
 *          }
 *          else if(event instanceof SweepEndEvent) {
 *             System.out.println("Sweep end:" + geometricObject.getMaxX());
 *          }
 *     }
 *     
 *     //@Override
 *     protected double getMinX(TSGeometricObject geometricObject) {
 *          TSPNode pnode = (TSPNode)geometricObject;
 *             return pnode.getCenterX() - pnode.getWidth()/2;
 *     }
 *     
 *     //@Override
 *     protected double getMaxX(TSGeometricObject geometricObject) {
 *          TSPNode pnode = (TSPNode)geometricObject;
 *          return pnode.getCenterX() + pnode.getWidth()/2;
 *     }
 * };
 * 
 * myProcessor.sweep();
 * </pre>
 * 
 */
public abstract class SweepLineProcessor
{
    /**
     * Orders objects by getMinX. Ties compare as 0, so the stable MergeSort keeps equal-minX
     * objects in input order.
     */
    private Comparator minXComparator = new Comparator()
     {
        public int compare(Object o1, Object o2) {
             TSGeometricObject geometricObject1 = (TSGeometricObject)o1;
             TSGeometricObject geometricObject2 = (TSGeometricObject)o2;
             
             int c = 0;

            double x1 = getMinX(geometricObject1);
            double x2 = getMinX(geometricObject2);

            if(x1 < x2) {
                 c = -1;
             }
            else if (x1 > x2) {
                 c = 1;
             }
             return c;
         }
     };
     
    /**
     * This comparator drives the active set, and an ID tie-break is needed so that objects sharing
     * a max x count as distinct. Without it, add could merge them and remove could take out the
     * wrong one.
     */
    private Comparator maxXComparator = new Comparator()
     {
        public int compare(Object o1, Object o2) {
             TSGeometricObject geometricObject1 = (TSGeometricObject)o1;
             TSGeometricObject geometricObject2 = (TSGeometricObject)o2;
             
             int c = 0;

            double x1 = getMaxX(geometricObject1);
            double x2 = getMaxX(geometricObject2);

            if (x1 < x2) { 
                c = -1;
            } else if (x1 > x2) {
                c = 1;
            } else {
                 // To make sure all objects with
                 // the same max X are different.
                 if (geometricObject1.getID() < geometricObject2.getID()) {
                     c = -1;
                 } else if (geometricObject1.getID() > geometricObject2.getID()) {
                     c = 1;
                 }
             }

             return c;
         }
     };

    private List objects = null; // unsorted objects
    private List sortedObjects; // objects sorted by min x
    /**
     * The active set holds the objects whose start has been reported but whose end has not,
     * ordered by max x, so the first entry ends soonest.
     */
    private EntryList activeSet = new EntryList(maxXComparator); // of start events

     /**
     * Constructor takes a list of objects like nodes or edges that we want to sweep in X order.
     * Accesses to the sorted objects dynamically through getMinX and getMaxX.
     * @param objects the objects to sweep.
      */
     public SweepLineProcessor(List objects) {
         super();

        this.objects = objects;
     }

     /**
     * Sorts the objects by MinX order, let's the event queue keep track of sort
     * order of max-X values.
     */
     public void sweep()
     {
         // A fresh sorted copy is made on every sweep, so the caller's list is never reordered.
         // Any list set through setSortedObjects is replaced here.
         sortObjects();

        SweepEvent currentEvent = nextEvent();
         while (currentEvent != null) {
             handleEvent(currentEvent);

            // Get the next event.
             currentEvent = nextEvent();
         }
     }

     /**
     * @return the next event, or null if none remain.
      */
     private SweepEvent nextEvent()
     {
         // Each object yields exactly one start event and then one end event. The next event is
         // whichever comes first of the lowest pending min x and the lowest active max x.
         SweepEvent nextEvent = null;

        // Get the next node, minX.
         TSGeometricObject nextObjMinX = null;
        if (sortedObjects.size() > 0) {
             nextObjMinX = (TSGeometricObject)sortedObjects.get(0);
         }

        // Get the next node, maxX
         TSGeometricObject nextObjMaxX = null;
        if (activeSet.size() > 0) {
             nextObjMaxX = (TSGeometricObject)activeSet.getFirstEntry();
         }

        // maintain querying order of objects in a sorting priority queue.
         if ((nextObjMinX != null)&&(nextObjMaxX == null || getMinX(nextObjMinX) <= getMaxX(nextObjMaxX))) {
             // Removing index 0 from the ArrayList costs linear time for each start event.
             sortedObjects.remove(0);
             activeSet.add(nextObjMinX);
            nextEvent = new SweepStartEvent(nextObjMinX);
         } else if (nextObjMaxX != null) {
            nextEvent = new SweepEndEvent(nextObjMaxX);
             activeSet.remove(nextObjMaxX);
         }

        return nextEvent;
     }

     /**
     * Handles the event.
      */
     protected abstract void handleEvent( SweepEvent event );

     /**
     * Sorts all objects.
      */
     private void sortObjects() {
         sortedObjects = new ArrayList(objects);
        MergeSort.sort(sortedObjects, getMinXComparator());
     }

    private Comparator getMinXComparator() {
         return minXComparator;
     }

    @SuppressWarnings("unused")
	private Comparator getMaxXComparator() {
         return maxXComparator;
     }

    /**
     * This is null until sweep has run, and sweep empties it as the start events are consumed.
     */
    public List getSortedObjects() {
         return sortedObjects;
     }

    public void setSortedObjects(List objects) {
        sortedObjects = objects;
     }

    public EntryList getActiveSet() {
         return activeSet;
     }

     // Subclasses map object classes, like nodes and edges, to x coordinates as their algorithms require.

    /**
     * Object specific minimum x coordinate. Subclasses implement this to provide access to the object's x position.
     */
    protected abstract double getMinX(TSGeometricObject element);

    /**
     * Object specific maximum x coordinate. Subclasses implement this to provide access to the object's x position.
     */
    protected abstract double getMaxX(TSGeometricObject element);
}

package com.ralrotro.algorithm.layout.solver;

import com.ralrotro.algorithm.layout.util.sweepline.SweepLine;
import com.ralrotro.algorithm.layout.util.sweepline.SweepInsertEvent;
import com.ralrotro.algorithm.layout.util.sweepline.SweepEvent;
import com.ralrotro.algorithm.layout.util.sweepline.SweepRemoveEvent;
import com.ralrotro.drawing.TSGeometricObject;
import com.ralrotro.graph.TSAbstractGraphObject;
import com.ralrotro.util.OrderedObjectSet;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * A sweeping line constraint solver which imposes horizontal separation constraints on nodes whose y-ranges
 * may overlap.
 */
public class SweepLineSeparator extends SweepLine {
    /**
     * Ties in center x are broken by ID, so that different objects with the same center never
     * compare as equal and both stay in the ordered sets.
     */
    private Comparator centerComparator = new Comparator() {

        public int compare(Object o1, Object o2) {
            int retValue = 0;

            TSGeometricObject node1 = (TSGeometricObject) o1;
            TSGeometricObject node2 = (TSGeometricObject) o2;

            double center1 = node1.getLocalBounds().getCenterX();
            double center2 = node2.getLocalBounds().getCenterX();

            if (center1 < center2) {
                retValue = -1;
            } else if (center1 > center2) {
                retValue = 1;
            } else if (((TSAbstractGraphObject) node1).getID() < ((TSAbstractGraphObject) node2).getID()) {
                retValue = -1;
            } else if (((TSAbstractGraphObject) node1).getID() > ((TSAbstractGraphObject) node2).getID()) {
                retValue = 1;
            }

            return retValue;
        }
    };

    /**
     * The same order flipped, so that elementsAfter on this set lists neighbors on the other side.
     */
    private Comparator reverseCenterComparator = new Comparator() {

        public int compare(Object o1, Object o2) {
            return (-(centerComparator.compare(o1, o2)));
        }
    };

    private ConstraintSolver solver;
    /**
     * Default values, always replaced by the constructor arguments.
     */
    private double separation = 12;
    private double padding = 12;
    private OrderedObjectSet lowerSweepSet = new OrderedObjectSet(centerComparator);
    private OrderedObjectSet upperSweepSet = new OrderedObjectSet(reverseCenterComparator);

    public SweepLineSeparator(ConstraintSolver solver,
                              List nodes,
                              double c,
                              double padding) {
        super(nodes);
        this.solver = solver;
        this.separation = c;
        this.padding = padding;
    }

    /* (non-Javadoc)
     * @see com.ralrotro.algorithm.layout.util.sweepline.SweepLine#getStart(com.ralrotro.drawing.TSGeometricObject)
     */
    @Override
    protected double getStart(TSGeometricObject object) {
        // Padding widens each object's vertical interval, so objects that come close without
        // overlapping still count as overlapping.
        return object.getLocalBottom() - padding;
    }

    /* (non-Javadoc)
     * @see com.ralrotro.algorithm.layout.util.sweepline.SweepLine#getEnd(com.ralrotro.drawing.TSGeometricObject)
     */
    @Override
    protected double getEnd(TSGeometricObject object) {
        return object.getLocalTop() + padding;
    }

    /**
     * Process an input sweep event: insert events add the object to the sweep sets,
     * remove events remove it.
     * @param event
     */
    @Override
    public void handleEvent(SweepEvent event) {
        if (event instanceof SweepInsertEvent) {
            // Events of any other type are ignored.
            insertObject(event.getObject());
        } else if (event instanceof SweepRemoveEvent) {
            removeObject(event.getObject());
        }
    }

    /**
     * Adds the object to both sweep sets.
     * @param obj
     */
    public void insertObject(TSGeometricObject obj) {
        // Both sets hold the same objects; only the orders differ.
        lowerSweepSet.add(obj);
        upperSweepSet.add(obj);
    }

    /**
     * Removes the object from both sweep sets and applies separation constraints
     * between it and its neighbors on each side.
     * @param obj
     */
    public void removeObject(TSGeometricObject obj) {
        // The neighbor lookups below take obj as a position after it has been removed, which
        // relies on the comparator order and not on membership.
        lowerSweepSet.remove(obj);
        upperSweepSet.remove(obj);

        OrderedObjectSet lowerNeighbors = lowerSweepSet.elementsAfter(obj);
        OrderedObjectSet upperNeighbors = upperSweepSet.elementsAfter(obj);

        boolean lowerInfeasible = false;
        boolean upperInfeasible = false;

        // Each side adds constraints from the nearest neighbor outward and stops at the first
        // neighbor that gives an infeasible result.
        for (Iterator i = lowerNeighbors.iterator(); i.hasNext() && lowerInfeasible == false;) {
            TSGeometricObject currObj = (TSGeometricObject) i.next();
            lowerInfeasible = isSeparated(obj, currObj);
        }

        for (Iterator i = upperNeighbors.iterator(); i.hasNext() && upperInfeasible == false;) {
            TSGeometricObject currObj = (TSGeometricObject) i.next();
            upperInfeasible = isSeparated(currObj, obj);
        }
    }

    /**
     * Applies a separation constraint on the two input geometric objects
     * @param obj
     * @param currObj
     * @return The negated result of {@link ConstraintApplier#addSeparation}.
     */
    private boolean isSeparated(TSGeometricObject obj,
                                TSGeometricObject currObj) {
        // The spacing passed on is twice the separation, on top of half of each width added inside
        // addSeparation.
        return !ConstraintApplier.addSeparation(nextEvent(), obj, currObj, 2 * separation);
    }

    /**
     * Retrieves the constraint solver associated with this separator instance.
     * @return The constraint solver associated with this separator instance.
     */
    public ConstraintSolver nextEvent() {
        // Despite its name, this only returns the solver and does not advance the sweep.
        return solver;
    }
}

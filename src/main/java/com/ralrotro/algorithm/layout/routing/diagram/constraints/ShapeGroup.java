package com.ralrotro.algorithm.layout.routing.diagram.constraints;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;
import com.ralrotro.util.TSSystem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class represents a group of oriented shape objects. During routing
 * operations some shapes may have to be moved in tandem by constraints. The
 * objects in this class maintain the list of shapes that move together.
 *
 */
public class ShapeGroup {

    /**
     * Internal id counter.
     */
    private static int nextId = 1;

    /**
     * Group id.
     */
    private int id;

    /**
     * Elements that belong to this group. The first element in the list is
     * taken as the group's representative.
     */
    private List members;

    public ShapeGroup() {
        super();
        // The counter is incremented before it is read, so the first group gets id 2. The counter
        // is static and not synchronized.
        nextId++;
        this.id = nextId;

        // The list is handed out by getMembers, so callers can change membership without updating
        // each shape's group.
        members = new ArrayList(4);
    }

    /**
     * Gets the first {@link com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape}
     * object in this group.
     *
     * @return The first {@link RoutingShape} object in this group, or null
     *     if the group is empty.
     */
    public final RoutingShape getFirst() {
        RoutingShape first = null;
        if (members.size() > 0) {
            first = (RoutingShape) members.get(0);
        }
        return first;
    }

    /**
     * Gets the number of {@link com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape}
     * objects in this group.
     *
     * @return The number of {@link RoutingShape} objects in this group.
     */
    public int size() {
        return members.size();
    }

    /**
     * Gets the list of {@link com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape}
     * objects contained this group.
     *
     * @return A list of {@link RoutingShape} objects.
     */
    public final List getMembers() {
        return members;
    }

    /**
     * Merges the specified shape group into this one.
     *
     * @param group The shape group to merge into this one.
     */
    public final void mergeFrom(ShapeGroup group) {
        // The loop reads the other group's list while adding to this one; merging a group into
        // itself would change the list while it is iterated and throw
        // ConcurrentModificationException.
        List members = group.getMembers();
        for (Iterator iter = members.iterator(); iter.hasNext();) {
            RoutingShape shape = (RoutingShape) iter.next();
            // The back-reference is cleared first, then addMember sets it to this group.
            shape.setConstraint((ShapeGroup) null);
            addMember(shape);
        }
        // The source group is left empty, with none of its former members pointing to it.
        group.getMembers().clear();
    }

    /**
     * Adds a list of shapes to this group.
     *
     * @param shapes The shapes to add to this group.
     */
    public final void addMembers(List shapes) {
        for (Iterator iter = shapes.iterator(); iter.hasNext();) {
            RoutingShape shape = (RoutingShape) iter.next();
            // Shapes already pointing to this group are skipped to avoid duplicates. A shape that
            // is listed here but points elsewhere would be added a second time.
            if (shape.getConstraint() != this) {
                addMember(shape);
            }
        }
    }

    /**
     * Adds a single object to the internal lists of objects this group.
     *
     * @param shape The object to add.
     */
    public final void addMember(RoutingShape shape) {
        members.add(shape);
        // The group and the shape must refer to each other; the other methods keep that two-way
        // link in step.
        shape.setConstraint(this);
    }

    /**
     * Clears the internal lists of objects in this group.
     */
    public final void clearMembers() {
        // Back-references are cleared before the list is emptied, so no shape is left pointing to
        // an empty group.
        for (Iterator iter = members.iterator(); iter.hasNext();) {
            RoutingShape shape = (RoutingShape) iter.next();
            shape.setConstraint((ShapeGroup) null);
        }
        members.clear();
    }


    /**
     * Debug routine to dump a group.
     *
     * @param full Whether a line break ends the dump.
     * @param level Debug level.
     */
    public void print(boolean full, int level) {
        TSSystem.print(" group::", level);
        TSSystem.print(" id " + getId(), level);

        if (members != null && members.size() > 0) {
            TSSystem.print(" ...\n", level);
            for (Iterator iter = members.iterator(); iter.hasNext();) {
                TSSystem.print("\t", level);
                RoutingShape shape = (RoutingShape) iter.next();
                shape.dump(true, level);
            }
        }

        if (full) {
            TSSystem.println("", level);
        }

    }


    /**
     * Dumps the group elements whose horizontal flag matches the given one.
     *
     * @param horizontal The flag value of the shapes of interest.
     * @param full Whether a line break ends the dump.
     * @param level Debug level.
     */
    public void printFiltered(boolean horizontal,boolean full,
            int level) {
        TSSystem.print(" group::", level);
        TSSystem.print(" id " + getId(), level);

        if (members != null && members.size() > 0) {
            TSSystem.print(" ...\n", level);
            for (Iterator iter = members.iterator(); iter.hasNext();) {
                RoutingShape shape = (RoutingShape) iter.next();
                if (shape.isHorizontal() == horizontal) {
                    TSSystem.print("\t", level);
                    shape.dump(true, level);
                }
            }
        }

        if (full) {
            TSSystem.println("", level);
        }
    }


    /**
     * Tests whether any member of this group refers back to this group.
     *
     * @return True if some member's group is this group.
     */
    public boolean hasOwnedMembers() {
        boolean hasOwnedMembers = false;

        for (Iterator iter = getMembers().iterator();
            iter.hasNext() && (!hasOwnedMembers);) {
            // The cast assumes every member is an OrientedSegment; any other RoutingShape member
            // throws ClassCastException.
            OrientedSegment seg = (OrientedSegment)iter.next();

            // The loop stops at the first member that points back; a merged-away source group
            // returns false.
            hasOwnedMembers = (seg.getConstraint() == this);
        }

        return hasOwnedMembers;
    }


    /**
     * Tests whether this group contains the specified shape.
     *
     * @param shape The shape to search for.
     *
     * @return Whether the group contains this shape.
     */
    public boolean contains(OrientedSegment shape) {
        boolean doesContain = false;

        for (Iterator iter = getMembers().iterator();
            iter.hasNext() && (!doesContain);) {
            // Membership is tested by reference, not equals.
            doesContain = ((OrientedSegment)iter.next()) == shape;
        }

        return doesContain;
    }


    /**
     * Gets the ID of the group.
     *
     * @return The ID of the group.
     */
    public int getId() {
        return id;
    }

}

/*
 * Static helpers that let layout code treat constraints uniformly. They copy a constraint's nodes
 * into new lists and decide whether a constraint object or class is allowed under a given layout
 * style code. They also convert between style codes and the single-bit style flags declared below,
 * and add a node to a constraint in the same slot a matching node holds in another constraint. The
 * class-based check resolves each constraint class by name on first use and keeps it in a static
 * field for later checks. Both support checks hold the same constraint set for each style code, so
 * they must be changed together.
 */
package com.ralrotro.service.layout;

import com.ralrotro.drawing.TSDNode;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.TSHasSingleNodeConstraint;
import com.ralrotro.service.TSHasTwoNodeListsConstraint;

import java.util.LinkedList;
import java.util.List;

public class TSLayoutConstraints
{
    /**
     * Style flags are distinct single-bit values, with 0 for no style. They are not the style
     * codes that isSupported takes; getStyleFlag and getStyle convert between the two, so style
     * code 4 maps to flag 1 (CIRCULAR) and flag 1 maps back to 4.
     */
    public static final int NO_STYLE = 0;
    public static final int CIRCULAR = 1;
    public static final int HIERARCHICAL = 2;
    public static final int ORTHOGONAL = 4;
    public static final int SYMMETRIC = 8;
    
    /**
     * Returns a new LinkedList, never null, so callers may change it without altering the
     * constraint's own lists. The checks run in order, so a constraint implementing the
     * single-node interface is handled only as single-node. A constraint of none of the three
     * kinds yields an empty list.
     */
    public static List buildFirstNodeList(TSConstraint c)
    {
        List l = new LinkedList();
        if (c instanceof TSHasSingleNodeConstraint) {
            TSDNode node = (TSDNode)((TSHasSingleNodeConstraint)c).getNode();
            // A single-node constraint without a node yields an empty list rather than a list
            // holding null.
            if (node != null) {
                l.add(node);
            }
        }
        else if (c instanceof TSNodeListConstraint) {
            l.addAll(((TSNodeListConstraint)c).getNodeList());
        }
        else if (c instanceof TSHasTwoNodeListsConstraint) {
            l.addAll(((TSHasTwoNodeListsConstraint)c).getFirstNodeList());
        }
        return l;
    }
    
    /**
     * Only two-list constraints have a second list; every other kind, including single-node and
     * node-list constraints, yields an empty new list.
     */
    public static List buildSecondNodeList(TSConstraint c) {
        List l = new LinkedList();
        if (c instanceof TSHasTwoNodeListsConstraint) {
            l.addAll(((TSHasTwoNodeListsConstraint)c).getSecondNodeList());
        }
        return l;
    }
    
    /**
     * Appends the second list to the new list from buildFirstNodeList, first-list nodes first, and
     * keeps duplicates: first list [a, b] and second list [b, c] give [a, b, b, c].
     */
    public static List buildAllNodeLists(TSConstraint c) {
        List l = buildFirstNodeList(c);
        if (c instanceof TSHasTwoNodeListsConstraint) {
            l.addAll(((TSHasTwoNodeListsConstraint)c).getSecondNodeList());
        }
        return l;
    }
    
    /**
     * Class objects for the constraint types checked by isSupported(Class, int). Each is null
     * until needed, is filled by loadClass inside the conditional expressions below, and is reused
     * on later calls.
     */
    static Class openGroupConstraintClass;
    static Class closedGroupConstraintClass;
    static Class separateGroupConstraintClass;
    static Class alignmentConstraintClass;
    static Class separationConstraintClass;
    static Class sequenceConstraintClass;
    static Class bandFloatingRegionConstraintClass;
    static Class pointFixedRegionConstraintClass;
    static Class routeConstraintClass;
    static Class bundleConstraintClass;
    static Class circleFixedRegionConstraintClass;
    static Class xlClass;
    
    /**
     * Reports whether c is one of the style's constraint classes or a subtype of one, using
     * isAssignableFrom. The || chain stops at the first match, so classes later in a chain are
     * loaded only when earlier ones fail. A style code other than 1, 2, 3, 4 or 6 returns false
     * without loading anything. An unresolvable class name surfaces as NoClassDefFoundError, and a
     * null c throws NullPointerException at the first comparison.
     */
    public static boolean isSupported(Class c, int layoutStyle) {
        boolean supported = false;
        // Style 4 accepts only the three group constraint types.
        if (layoutStyle == 4) {
            supported = ((TSLayoutConstraints.openGroupConstraintClass != null) ? TSLayoutConstraints.openGroupConstraintClass : (TSLayoutConstraints.openGroupConstraintClass = loadClass("com.ralrotro.service.layout.TSOpenGroupConstraint"))).isAssignableFrom(c) || ((TSLayoutConstraints.closedGroupConstraintClass != null) ? TSLayoutConstraints.closedGroupConstraintClass : (TSLayoutConstraints.closedGroupConstraintClass = loadClass("com.ralrotro.service.layout.TSClosedGroupConstraint"))).isAssignableFrom(c) || ((TSLayoutConstraints.separateGroupConstraintClass != null) ? TSLayoutConstraints.separateGroupConstraintClass : (TSLayoutConstraints.separateGroupConstraintClass = loadClass("com.ralrotro.service.layout.TSSeparateGroupConstraint"))).isAssignableFrom(c);
        }
        else if (layoutStyle == 1) {
            supported = ((TSLayoutConstraints.alignmentConstraintClass != null) ? TSLayoutConstraints.alignmentConstraintClass : (TSLayoutConstraints.alignmentConstraintClass = loadClass("com.ralrotro.service.layout.TSAlignmentConstraint"))).isAssignableFrom(c) || ((TSLayoutConstraints.closedGroupConstraintClass != null) ? TSLayoutConstraints.closedGroupConstraintClass : (TSLayoutConstraints.closedGroupConstraintClass = loadClass("com.ralrotro.service.layout.TSClosedGroupConstraint"))).isAssignableFrom(c) || ((TSLayoutConstraints.openGroupConstraintClass != null) ? TSLayoutConstraints.openGroupConstraintClass : (TSLayoutConstraints.openGroupConstraintClass = loadClass("com.ralrotro.service.layout.TSOpenGroupConstraint"))).isAssignableFrom(c) || ((TSLayoutConstraints.separationConstraintClass != null) ? TSLayoutConstraints.separationConstraintClass : (TSLayoutConstraints.separationConstraintClass = loadClass("com.ralrotro.service.layout.TSSeparationConstraint"))).isAssignableFrom(c) || ((TSLayoutConstraints.sequenceConstraintClass != null) ? TSLayoutConstraints.sequenceConstraintClass : (TSLayoutConstraints.sequenceConstraintClass = loadClass("com.ralrotro.service.layout.TSSequenceConstraint"))).isAssignableFrom(c) || ((TSLayoutConstraints.bandFloatingRegionConstraintClass != null) ? TSLayoutConstraints.bandFloatingRegionConstraintClass : (TSLayoutConstraints.bandFloatingRegionConstraintClass = loadClass("com.ralrotro.service.layout.TSBandFloatingRegionConstraint"))).isAssignableFrom(c);
        }
        else if (layoutStyle == 2) {
            // Style 2 adds route and bundle constraints and both open and closed groups to the
            // five types it shares with styles 3 and 6.
            supported = ((TSLayoutConstraints.alignmentConstraintClass != null) ? TSLayoutConstraints.alignmentConstraintClass : (TSLayoutConstraints.alignmentConstraintClass = loadClass("com.ralrotro.service.layout.TSAlignmentConstraint"))).isAssignableFrom(c) || ((TSLayoutConstraints.pointFixedRegionConstraintClass != null) ? TSLayoutConstraints.pointFixedRegionConstraintClass : (TSLayoutConstraints.pointFixedRegionConstraintClass = loadClass("com.ralrotro.service.layout.TSPointFixedRegionConstraint"))).isAssignableFrom(c) || ((TSLayoutConstraints.separationConstraintClass != null) ? TSLayoutConstraints.separationConstraintClass : (TSLayoutConstraints.separationConstraintClass = loadClass("com.ralrotro.service.layout.TSSeparationConstraint"))).isAssignableFrom(c) || ((TSLayoutConstraints.sequenceConstraintClass != null) ? TSLayoutConstraints.sequenceConstraintClass : (TSLayoutConstraints.sequenceConstraintClass = loadClass("com.ralrotro.service.layout.TSSequenceConstraint"))).isAssignableFrom(c) || ((TSLayoutConstraints.bandFloatingRegionConstraintClass != null) ? TSLayoutConstraints.bandFloatingRegionConstraintClass : (TSLayoutConstraints.bandFloatingRegionConstraintClass = loadClass("com.ralrotro.service.layout.TSBandFloatingRegionConstraint"))).isAssignableFrom(c) || ((TSLayoutConstraints.routeConstraintClass != null) ? TSLayoutConstraints.routeConstraintClass : (TSLayoutConstraints.routeConstraintClass = loadClass("com.ralrotro.service.layout.TSRouteConstraint"))).isAssignableFrom(c) || ((TSLayoutConstraints.bundleConstraintClass != null) ? TSLayoutConstraints.bundleConstraintClass : (TSLayoutConstraints.bundleConstraintClass = loadClass("com.ralrotro.service.layout.TSBundleConstraint"))).isAssignableFrom(c) || ((TSLayoutConstraints.closedGroupConstraintClass != null) ? TSLayoutConstraints.closedGroupConstraintClass : (TSLayoutConstraints.closedGroupConstraintClass = loadClass("com.ralrotro.service.layout.TSClosedGroupConstraint"))).isAssignableFrom(c) || ((TSLayoutConstraints.openGroupConstraintClass != null) ? TSLayoutConstraints.openGroupConstraintClass : (TSLayoutConstraints.openGroupConstraintClass = loadClass("com.ralrotro.service.layout.TSOpenGroupConstraint"))).isAssignableFrom(c);
        }
        else if (layoutStyle == 6) {
            // Style 6 accepts only the five shared types, with no route, bundle, circle-region or
            // group constraints. getStyleFlag has no flag for this code and returns 0.
            supported = ((TSLayoutConstraints.alignmentConstraintClass != null) ? TSLayoutConstraints.alignmentConstraintClass : (TSLayoutConstraints.alignmentConstraintClass = loadClass("com.ralrotro.service.layout.TSAlignmentConstraint"))).isAssignableFrom(c) || ((TSLayoutConstraints.pointFixedRegionConstraintClass != null) ? TSLayoutConstraints.pointFixedRegionConstraintClass : (TSLayoutConstraints.pointFixedRegionConstraintClass = loadClass("com.ralrotro.service.layout.TSPointFixedRegionConstraint"))).isAssignableFrom(c) || ((TSLayoutConstraints.separationConstraintClass != null) ? TSLayoutConstraints.separationConstraintClass : (TSLayoutConstraints.separationConstraintClass = loadClass("com.ralrotro.service.layout.TSSeparationConstraint"))).isAssignableFrom(c) || ((TSLayoutConstraints.sequenceConstraintClass != null) ? TSLayoutConstraints.sequenceConstraintClass : (TSLayoutConstraints.sequenceConstraintClass = loadClass("com.ralrotro.service.layout.TSSequenceConstraint"))).isAssignableFrom(c) || ((TSLayoutConstraints.bandFloatingRegionConstraintClass != null) ? TSLayoutConstraints.bandFloatingRegionConstraintClass : (TSLayoutConstraints.bandFloatingRegionConstraintClass = loadClass("com.ralrotro.service.layout.TSBandFloatingRegionConstraint"))).isAssignableFrom(c);
        }
        else if (layoutStyle == 3) {
            // Style 3 adds the circle fixed region type, xl, and both open and closed groups to
            // the five shared types.
            supported = ((TSLayoutConstraints.alignmentConstraintClass != null) ? TSLayoutConstraints.alignmentConstraintClass : (TSLayoutConstraints.alignmentConstraintClass = loadClass("com.ralrotro.service.layout.TSAlignmentConstraint"))).isAssignableFrom(c) || ((TSLayoutConstraints.pointFixedRegionConstraintClass != null) ? TSLayoutConstraints.pointFixedRegionConstraintClass : (TSLayoutConstraints.pointFixedRegionConstraintClass = loadClass("com.ralrotro.service.layout.TSPointFixedRegionConstraint"))).isAssignableFrom(c) || ((TSLayoutConstraints.separationConstraintClass != null) ? TSLayoutConstraints.separationConstraintClass : (TSLayoutConstraints.separationConstraintClass = loadClass("com.ralrotro.service.layout.TSSeparationConstraint"))).isAssignableFrom(c) || ((TSLayoutConstraints.sequenceConstraintClass != null) ? TSLayoutConstraints.sequenceConstraintClass : (TSLayoutConstraints.sequenceConstraintClass = loadClass("com.ralrotro.service.layout.TSSequenceConstraint"))).isAssignableFrom(c) || ((TSLayoutConstraints.bandFloatingRegionConstraintClass != null) ? TSLayoutConstraints.bandFloatingRegionConstraintClass : (TSLayoutConstraints.bandFloatingRegionConstraintClass = loadClass("com.ralrotro.service.layout.TSBandFloatingRegionConstraint"))).isAssignableFrom(c) || ((TSLayoutConstraints.circleFixedRegionConstraintClass != null) ? TSLayoutConstraints.circleFixedRegionConstraintClass : (TSLayoutConstraints.circleFixedRegionConstraintClass = loadClass("com.ralrotro.service.layout.TSCircleFixedRegionConstraint"))).isAssignableFrom(c) || ((TSLayoutConstraints.xlClass != null) ? TSLayoutConstraints.xlClass : (TSLayoutConstraints.xlClass = loadClass("com.ralrotro.service.layout.xl"))).isAssignableFrom(c) || ((TSLayoutConstraints.closedGroupConstraintClass != null) ? TSLayoutConstraints.closedGroupConstraintClass : (TSLayoutConstraints.closedGroupConstraintClass = loadClass("com.ralrotro.service.layout.TSClosedGroupConstraint"))).isAssignableFrom(c) || ((TSLayoutConstraints.openGroupConstraintClass != null) ? TSLayoutConstraints.openGroupConstraintClass : (TSLayoutConstraints.openGroupConstraintClass = loadClass("com.ralrotro.service.layout.TSOpenGroupConstraint"))).isAssignableFrom(c);
        }
        return supported;
    }
    
    /**
     * Instance counterpart of isSupported(Class, int) with the same per-style sets, tested with
     * instanceof so nothing is loaded by name. A null constraint fails every instanceof test and
     * returns false, as does an unknown style code.
     */
    public static boolean isSupported(TSConstraint c, int layoutStyle) {
        boolean supported = false;
        if (layoutStyle == 4) {
            supported = (c instanceof TSOpenGroupConstraint || c instanceof TSClosedGroupConstraint || c instanceof TSSeparateGroupConstraint);
        }
        else if (layoutStyle == 1) {
            supported = (c instanceof TSAlignmentConstraint || c instanceof TSClosedGroupConstraint || c instanceof TSOpenGroupConstraint || c instanceof TSSeparationConstraint || c instanceof TSSequenceConstraint || c instanceof TSBandFloatingRegionConstraint);
        }
        else if (layoutStyle == 2) {
            supported = (c instanceof TSAlignmentConstraint || c instanceof TSPointFixedRegionConstraint || c instanceof TSSeparationConstraint || c instanceof TSSequenceConstraint || c instanceof TSBandFloatingRegionConstraint || c instanceof TSRouteConstraint || c instanceof TSBundleConstraint || c instanceof TSOpenGroupConstraint || c instanceof TSClosedGroupConstraint);
        }
        else if (layoutStyle == 6) {
            supported = (c instanceof TSAlignmentConstraint || c instanceof TSPointFixedRegionConstraint || c instanceof TSSeparationConstraint || c instanceof TSSequenceConstraint || c instanceof TSBandFloatingRegionConstraint);
        }
        else if (layoutStyle == 3) {
            supported = (c instanceof TSAlignmentConstraint || c instanceof TSPointFixedRegionConstraint || c instanceof TSSeparationConstraint || c instanceof TSSequenceConstraint || c instanceof TSBandFloatingRegionConstraint || c instanceof TSCircleFixedRegionConstraint || c instanceof xl || c instanceof TSOpenGroupConstraint || c instanceof TSClosedGroupConstraint);
        }
        return supported;
    }
    
    /**
     * Maps a style code to its flag: 4 to 1, 1 to 2, 2 to 4, 3 to 8. Any other code, including 6,
     * returns 0, the value of NO_STYLE.
     */
    public static int getStyleFlag(int layoutStyle) {
        if (layoutStyle == 4) {
            return 1;
        }
        if (layoutStyle == 1) {
            return 2;
        }
        if (layoutStyle == 2) {
            return 4;
        }
        if (layoutStyle == 3) {
            return 8;
        }
        return 0;
    }
    
    /**
     * Inverse of getStyleFlag for the four single flags only. Zero or a combined value such as 3
     * (1 | 2) throws IllegalArgumentException, so getStyle(getStyleFlag(6)) throws.
     */
    public static int getStyle(int styleFlag) {
        if (styleFlag == 1) {
            return 4;
        }
        if (styleFlag == 2) {
            return 1;
        }
        if (styleFlag == 4) {
            return 2;
        }
        if (styleFlag == 8) {
            return 3;
        }
        throw new IllegalArgumentException();
    }
    
    /**
     * Places node into src_constraint in the slot that matching_node holds in matching_constraint.
     * A single-node constraint has its node replaced and a node-list constraint gets node
     * appended. A two-list constraint gets node in the first list when matching_node is in
     * matching_constraint's first list, otherwise in the second. Only this two-list case reads
     * matching_node and matching_constraint, and matching_constraint must then be a two-list
     * constraint or the cast throws ClassCastException.
     */
    public static void addMatchingNodeToConstraint(TSDNode node, TSConstraint src_constraint, TSDNode matching_node, TSConstraint matching_constraint) {
        if (src_constraint instanceof TSHasSingleNodeConstraint) {
            ((TSHasSingleNodeConstraint)src_constraint).setNode(node);
        }
        else if (src_constraint instanceof TSNodeListConstraint) {
            // Duplicates are skipped only for circle fixed region constraints; any other node-list
            // constraint gets node again even if it already holds it.
            if (!(src_constraint instanceof TSCircleFixedRegionConstraint) || !((TSNodeListConstraint)src_constraint).containsNode(node)) {
                ((TSNodeListConstraint)src_constraint).addNode(node);
            }
        }
        else if (src_constraint instanceof TSHasTwoNodeListsConstraint) {
            // If matching_node is in matching_constraint's second list, or in neither list, node
            // goes to src_constraint's second list.
            if (((TSHasTwoNodeListsConstraint)matching_constraint).getFirstNodeList().contains(matching_node)) {
                ((TSHasTwoNodeListsConstraint)src_constraint).addNodeToFirstList(node);
            }
            else {
                ((TSHasTwoNodeListsConstraint)src_constraint).addNodeToSecondList(node);
            }
        }
    }
    
    /**
     * Resolves a class by its fully qualified name with Class.forName, which also initializes the
     * class.
     */
    static Class loadClass(final String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex) {
            // Rethrows a missing class as an unchecked NoClassDefFoundError with the
            // ClassNotFoundException as its cause, so the isSupported expressions need no
            // checked-exception handling.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(ex);
        }
    }
}

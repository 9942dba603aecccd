/*
 * Answers three questions about layout constraints: which nodes a constraint refers to, which
 * layout styles accept a given constraint, and how style values from TSLayoutConstants map to the
 * bit flags declared here. The node-list helpers return new LinkedLists filled from whichever
 * node-holding type the constraint has. Support checks come in two overloads, one taking a Class
 * and one taking an instance, and both must list the same constraint types per style. The Class
 * overload fills the static Class fields lazily through classForName and reuses them on later
 * calls. Flags and styles are converted in both directions, and an unknown flag is rejected with
 * an exception.
 */
package com.ralrotro.service.layout;

import com.ralrotro.drawing.TSDNode;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.TSHasSingleNodeConstraint;
import com.ralrotro.service.TSHasTwoNodeListsConstraint;

import java.util.LinkedList;
import java.util.List;

/**
 * Helper methods for layout constraints.
 */
public class TSLayoutConstraints
{
    ////////////////////////////////////////////////////////////////
    //
    // CONSTANTS
    //
    ////////////////////////////////////////////////////////////////

    public static final int
    NO_STYLE = 0,
    CIRCULAR = 1,
    HIERARCHICAL = 2,
    ORTHOGONAL = 4,
    SYMMETRIC = 8;


    ////////////////////////////////////////////////////////////////
    //
    // MEMBER VARIABLES
    //
    ////////////////////////////////////////////////////////////////

    // constraint classes, loaded by name on first use
    static Class sameClusterConstraintClass;
    /**
     * Each of these fields stays null until isSupported(Class, int) first needs that class, and
     * afterwards holds the loaded Class. Several styles read the same field; for example,
     * alignmentConstraintClass serves the hierarchical, orthogonal, grid and symmetric branches,
     * so the class is loaded once no matter which style asks first.
     */
    static Class completeClusterConstraintClass;
    static Class differentClustersConstraintClass;
    static Class alignmentConstraintClass;
    static Class groupConstraintClass;
    static Class separationConstraintClass;
    static Class sequenceConstraintClass;
    static Class withinRangeConstraintClass;
    static Class exactLocationConstraintClass;
    static Class nodeViaConstraintClass;
    static Class bundleConstraintClass;
    static Class circularRangeConstraintClass;
    /**
     * This field and circularRangeConstraintClass are read only in the symmetric branch, and this
     * one caches TSCircleFixedRegionConstraint.
     */
    static Class onCircleConstraintClass;


    ////////////////////////////////////////////////////////////////
    //
    // METHODS
    //
    ////////////////////////////////////////////////////////////////

    /**
     * Builds a node list containing the first (or only) node linked to this
     * constraint.
     * Returns an empty list if constraint is not a subclass of
     * {@link TSHasSingleNodeConstraint}, {@link TSNodeListConstraint},
     * or {@link TSHasTwoNodeListsConstraint}.
     * @see buildSecondNodeList
     * @see buildAllNodeLists
     */
    public static List buildFirstNodeList(TSConstraint c)
    {
        // A fresh list is built on every call, so callers can change it without touching the
        // constraint's own lists; buildAllNodeLists relies on this when it appends the second list
        // to it.
        List result = new LinkedList();

        // The kinds are tested in this order and only the first match is used. A constraint that
        // is both a single-node and a two-list constraint therefore yields only its single node
        // here.
        if (c instanceof TSHasSingleNodeConstraint) {
            TSDNode n = (TSDNode)((TSHasSingleNodeConstraint)c).getNode();
            // A constraint whose node is not set yet gives an empty list rather than a list
            // holding null.
            if (n != null) {
                result.add(n);
            }
        } else if (c instanceof TSNodeListConstraint) {
            TSNodeListConstraint nlc = (TSNodeListConstraint)c;
            result.addAll(nlc.getNodeList());
        } else if (c instanceof TSHasTwoNodeListsConstraint) {
            TSHasTwoNodeListsConstraint nlc = (TSHasTwoNodeListsConstraint)c;
            result.addAll(nlc.getFirstNodeList());
        }

        return result;
    }

    /**
     * Builds a node list containing the second node linked to this
     * constraint.
     * Returns an empty list if constraint is not a subclass of
     * {@link TSHasTwoNodeListsConstraint}.
     * @see buildFirstNodeList
     * @see buildAllNodeLists
     */
    public static List buildSecondNodeList(TSConstraint c)
    {
        List result = new LinkedList();

        // Only two-list constraints have a second list; single-node and node-list constraints
        // always give an empty list here.
        if (c instanceof TSHasTwoNodeListsConstraint) {
            TSHasTwoNodeListsConstraint nlc = (TSHasTwoNodeListsConstraint)c;
            result.addAll(nlc.getSecondNodeList());
        }

        return result;
    }

    /**
     * Builds a node list containing all node linked to this
     * constraint.
     * Returns an empty list if constraint is not a subclass of
     * {@link TSHasSingleNodeConstraint}, {@link TSNodeListConstraint},
     * or {@link TSHasTwoNodeListsConstraint}.
     * @see buildFirstNodeList
     * @see buildSecondNodeList
     */
    public static List buildAllNodeLists(TSConstraint c)
    {
        // The first list is extended in place with the second. For first [a, b] and second [c] the
        // result is [a, b, c]; a node present in both lists appears twice.
        List result = buildFirstNodeList(c);

        if (c instanceof TSHasTwoNodeListsConstraint) {
            TSHasTwoNodeListsConstraint nlc = (TSHasTwoNodeListsConstraint)c;
            result.addAll(nlc.getSecondNodeList());
        }

        return result;
    }

    /**
     * Checks whether the specified layout style supports that
     * specified constraint class.
     */
    public static boolean isSupported(Class constraintClass, int style)
    {
        // result stays false for any style without a branch below, such as LAYOUT_STYLE_TREE (5)
        // or LAYOUT_STYLE_NO_STYLE (0), so those styles accept no constraint class.
        boolean result = false;
        if (style == TSLayoutConstants.LAYOUT_STYLE_CIRCULAR)
        {
            // Each test loads the named class on first use, caches it in its field, then asks
            // whether constraintClass is that class or a subtype of it, so subclasses of a
            // supported constraint are supported too.
            result = (sameClusterConstraintClass != null
                      ? sameClusterConstraintClass :
                      (sameClusterConstraintClass = classForName(
                "com.ralrotro.service.layout.TSSameClusterConstraint")))
                     .isAssignableFrom(constraintClass);

            // Because || short-circuits, once a match is found the later classes in the branch are
            // neither loaded nor tested, and their fields may stay null.
            result = result || (completeClusterConstraintClass != null
                                ? completeClusterConstraintClass :
                                (completeClusterConstraintClass = classForName(
                "com.ralrotro.service.layout.TSCompleteClusterConstraint")))
                           .isAssignableFrom(constraintClass);

            result = result || (differentClustersConstraintClass != null
                                ? differentClustersConstraintClass :
                                (differentClustersConstraintClass = classForName(
                "com.ralrotro.service.layout.TSDifferentClustersConstraint")))
                           .isAssignableFrom(constraintClass);
        }
        else if (style == TSLayoutConstants.LAYOUT_STYLE_HIERARCHICAL)
        {
            // Hierarchical accepts alignment, group, separation, sequence and within-range
            // constraints; this list must stay in step with the hierarchical branch of the
            // instance overload.
            result = (alignmentConstraintClass != null
                      ? alignmentConstraintClass :
                      (alignmentConstraintClass = classForName(
            "com.ralrotro.service.layout.TSAlignmentConstraint")))
                     .isAssignableFrom(constraintClass);

            result = result || (groupConstraintClass != null
                                ? groupConstraintClass :
                                (groupConstraintClass = classForName(
            "com.ralrotro.service.layout.TSGroupConstraint")))
                           .isAssignableFrom(constraintClass);

            result = result || (separationConstraintClass != null
                                ? separationConstraintClass :
                                (separationConstraintClass = classForName(
            "com.ralrotro.service.layout.TSSeparationConstraint")))
                           .isAssignableFrom(constraintClass);

            result = result || (sequenceConstraintClass != null
                                ? sequenceConstraintClass :
                                (sequenceConstraintClass = classForName(
            "com.ralrotro.service.layout.TSSequenceConstraint")))
                           .isAssignableFrom(constraintClass);

            result = result || (withinRangeConstraintClass != null
                                ? withinRangeConstraintClass :
                                (withinRangeConstraintClass = classForName(
            "com.ralrotro.service.layout.TSWithinRangeConstraint")))
                           .isAssignableFrom(constraintClass);
        }
        else if (style == TSLayoutConstants.LAYOUT_STYLE_ORTHOGONAL)
        {
            // Orthogonal accepts the grid set (alignment, exact location, separation, sequence,
            // within range) plus node-via and bundle constraints.
            result = (alignmentConstraintClass != null
                      ? alignmentConstraintClass :
                      (alignmentConstraintClass = classForName(
            "com.ralrotro.service.layout.TSAlignmentConstraint")))
                     .isAssignableFrom(constraintClass);

            result = result || (exactLocationConstraintClass != null
                                ? exactLocationConstraintClass :
                                (exactLocationConstraintClass = classForName(
            "com.ralrotro.service.layout.TSExactLocationConstraint")))
                           .isAssignableFrom(constraintClass);

            result = result || (separationConstraintClass != null
                                ? separationConstraintClass :
                                (separationConstraintClass = classForName(
            "com.ralrotro.service.layout.TSSeparationConstraint")))
                           .isAssignableFrom(constraintClass);

            result = result || (sequenceConstraintClass != null
                                ? sequenceConstraintClass :
                                (sequenceConstraintClass = classForName(
            "com.ralrotro.service.layout.TSSequenceConstraint")))
                           .isAssignableFrom(constraintClass);

            result = result || (withinRangeConstraintClass != null
                                ? withinRangeConstraintClass :
                                (withinRangeConstraintClass = classForName(
            "com.ralrotro.service.layout.TSWithinRangeConstraint")))
                           .isAssignableFrom(constraintClass);

            result = result || (nodeViaConstraintClass != null
                                ? nodeViaConstraintClass :
                                (nodeViaConstraintClass = classForName(
            "com.ralrotro.service.layout.TSNodeViaConstraint")))
                           .isAssignableFrom(constraintClass);

            result = result || (bundleConstraintClass != null
                                ? bundleConstraintClass :
                                (bundleConstraintClass = classForName(
            "com.ralrotro.service.layout.TSBundleConstraint")))
                           .isAssignableFrom(constraintClass);
        }
        else if (style == TSLayoutConstants.LAYOUT_STYLE_GRID)
        {
            // Grid uses the same five classes as the start of the orthogonal branch, without
            // node-via and bundle.
            result = (alignmentConstraintClass != null
                      ? alignmentConstraintClass :
                      (alignmentConstraintClass = classForName(
            "com.ralrotro.service.layout.TSAlignmentConstraint")))
                     .isAssignableFrom(constraintClass);

            result = result || (exactLocationConstraintClass != null
                                ? exactLocationConstraintClass :
                                (exactLocationConstraintClass = classForName(
            "com.ralrotro.service.layout.TSExactLocationConstraint")))
                           .isAssignableFrom(constraintClass);

            result = result || (separationConstraintClass != null
                                ? separationConstraintClass :
                                (separationConstraintClass = classForName(
            "com.ralrotro.service.layout.TSSeparationConstraint")))
                           .isAssignableFrom(constraintClass);

            result = result || (sequenceConstraintClass != null
                                ? sequenceConstraintClass :
                                (sequenceConstraintClass = classForName(
            "com.ralrotro.service.layout.TSSequenceConstraint")))
                           .isAssignableFrom(constraintClass);

            result = result || (withinRangeConstraintClass != null
                                ? withinRangeConstraintClass :
                                (withinRangeConstraintClass = classForName(
            "com.ralrotro.service.layout.TSWithinRangeConstraint")))
                           .isAssignableFrom(constraintClass);
        }
        else if (style == TSLayoutConstants.LAYOUT_STYLE_SYMMETRIC)
        {
            // Symmetric accepts the grid set plus the circular-range and circle-fixed-region
            // constraints.
            result = (alignmentConstraintClass != null
                      ? alignmentConstraintClass :
                      (alignmentConstraintClass = classForName(
            "com.ralrotro.service.layout.TSAlignmentConstraint")))
                     .isAssignableFrom(constraintClass);

            result = result || (exactLocationConstraintClass != null
                                ? exactLocationConstraintClass :
                                (exactLocationConstraintClass = classForName(
            "com.ralrotro.service.layout.TSExactLocationConstraint")))
                           .isAssignableFrom(constraintClass);

            result = result || (separationConstraintClass != null
                                ? separationConstraintClass :
                                (separationConstraintClass = classForName(
            "com.ralrotro.service.layout.TSSeparationConstraint")))
                           .isAssignableFrom(constraintClass);

            result = result || (sequenceConstraintClass != null
                                ? sequenceConstraintClass :
                                (sequenceConstraintClass = classForName(
            "com.ralrotro.service.layout.TSSequenceConstraint")))
                           .isAssignableFrom(constraintClass);

            result = result || (withinRangeConstraintClass != null
                                ? withinRangeConstraintClass :
                                (withinRangeConstraintClass = classForName(
            "com.ralrotro.service.layout.TSWithinRangeConstraint")))
                           .isAssignableFrom(constraintClass);

            result = result || (circularRangeConstraintClass != null
                                ? circularRangeConstraintClass :
                                (circularRangeConstraintClass = classForName(
            "com.ralrotro.service.layout.TSCircularRangeConstraint")))
                           .isAssignableFrom(constraintClass);

            // The on-circle constraint. It pairs with the last instanceof test in
            // the instance overload.
            result = result || (onCircleConstraintClass != null
                                ? onCircleConstraintClass :
                                (onCircleConstraintClass = classForName(
            "com.ralrotro.service.layout.TSCircleFixedRegionConstraint")))
                           .isAssignableFrom(constraintClass);
        }

        return result;
    }

    /**
     * Checks whether the specified layout style supports that
     * specified constraint object.
     */
    public static boolean isSupported(TSConstraint c, int style)
    {
        // The same style-to-type table as the Class overload, written with instanceof. No class is
        // loaded by name here, and a null constraint gives false for every style.
        boolean result = false;
        if (style == TSLayoutConstants.LAYOUT_STYLE_CIRCULAR)
        {
            result = c instanceof TSSameClusterConstraint
                     || c instanceof TSCompleteClusterConstraint
                     || c instanceof TSDifferentClustersConstraint;
        }
        else if (style == TSLayoutConstants.LAYOUT_STYLE_HIERARCHICAL)
        {
            result = c instanceof TSAlignmentConstraint
                     || c instanceof TSGroupConstraint
                     || c instanceof TSSeparationConstraint
                     || c instanceof TSSequenceConstraint
                     || c instanceof TSWithinRangeConstraint;
        }
        else if (style == TSLayoutConstants.LAYOUT_STYLE_ORTHOGONAL)
        {
            result = c instanceof TSAlignmentConstraint
                     || c instanceof TSExactLocationConstraint
                     || c instanceof TSSeparationConstraint
                     || c instanceof TSSequenceConstraint
                     || c instanceof TSWithinRangeConstraint
                     || c instanceof TSNodeViaConstraint
                     || c instanceof TSBundleConstraint;
        }
        else if (style == TSLayoutConstants.LAYOUT_STYLE_GRID)
        {
            result = c instanceof TSAlignmentConstraint
                     || c instanceof TSExactLocationConstraint
                     || c instanceof TSSeparationConstraint
                     || c instanceof TSSequenceConstraint
                     || c instanceof TSWithinRangeConstraint;
        }
        else if (style == TSLayoutConstants.LAYOUT_STYLE_SYMMETRIC)
        {
            result = c instanceof TSAlignmentConstraint
                     || c instanceof TSExactLocationConstraint
                     || c instanceof TSSeparationConstraint
                     || c instanceof TSSequenceConstraint
                     || c instanceof TSWithinRangeConstraint
                     || c instanceof TSCircularRangeConstraint
                     || c instanceof TSCircleFixedRegionConstraint;
        }

        return result;
    }

    /**
     * Converts a layout style from {@link TSLayoutConstants}
     * to the matching style flag of this class:
     * <pre>
     * LAYOUT_STYLE_CIRCULAR matches CIRCULAR
     * LAYOUT_STYLE_HIERARCHICAL matches HIERARCHICAL
     * LAYOUT_STYLE_ORTHOGONAL matches ORTHOGONAL
     * LAYOUT_STYLE_SYMMETRIC matches SYMMETRIC
     * </pre>
     * Any other style gives NO_STYLE.
     * @see getStyle
     */
    public static int getStyleFlag(int style)
    {
        // Example: LAYOUT_STYLE_CIRCULAR (4) gives CIRCULAR (1), and LAYOUT_STYLE_HIERARCHICAL (1)
        // gives HIERARCHICAL (2). The two numberings differ, so a style value and a flag must
        // never be mixed up.
        if (style == TSLayoutConstants.LAYOUT_STYLE_CIRCULAR) {
            return CIRCULAR;
        }
        if (style == TSLayoutConstants.LAYOUT_STYLE_HIERARCHICAL) {
            return HIERARCHICAL;
        }
        if (style == TSLayoutConstants.LAYOUT_STYLE_ORTHOGONAL) {
            return ORTHOGONAL;
        }
        if (style == TSLayoutConstants.LAYOUT_STYLE_SYMMETRIC) {
            return SYMMETRIC;
        }
        // LAYOUT_STYLE_GRID (6) and LAYOUT_STYLE_TREE (5) also land here, so grid has no flag even
        // though isSupported handles it.
        return NO_STYLE;
    }

    /**
     * Converts a style flag of this class to the matching layout style
     * from {@link TSLayoutConstants}; the reverse of {@link #getStyleFlag}.
     * Throws an IllegalArgumentException for any other flag.
     * @see getStyleFlag
     */
    public static int getStyle(int flag)
    {
        // The argument must be a flag of this class, not a TSLayoutConstants style. Passing 4
        // (LAYOUT_STYLE_CIRCULAR) matches ORTHOGONAL here and returns 2 without any error.
        if (flag == CIRCULAR) {
            return TSLayoutConstants.LAYOUT_STYLE_CIRCULAR;
        }
        if (flag == HIERARCHICAL) {
            return TSLayoutConstants.LAYOUT_STYLE_HIERARCHICAL;
        }
        if (flag == ORTHOGONAL) {
            return TSLayoutConstants.LAYOUT_STYLE_ORTHOGONAL;
        }
        if (flag == SYMMETRIC) {
            return TSLayoutConstants.LAYOUT_STYLE_SYMMETRIC;
        }
        // NO_STYLE (0) and combined flags such as CIRCULAR | HIERARCHICAL (3) both end here. As a
        // result, getStyle(getStyleFlag(LAYOUT_STYLE_GRID)) throws instead of giving grid back.
        throw new IllegalArgumentException();
    }

    /**
     * Adds a node to a constraint with a specified matching node and constraint.
     * @param node node to add to constraint.
     * @param constraint constraint to add node to.
     * @param matchNode node in matchConstraint which corresponds with node.
     * @param matchConstraint other of two constraints with nodes in a corresponding pair, either
     * constraint or matchConstraint.
     */
    public static void addMatchingNodeToConstraint(
            TSDNode node, TSConstraint constraint, TSDNode matchNode,
            TSConstraint matchConstraint)
    {
        // Kinds are tested in the same order as buildFirstNodeList. For a single-node constraint
        // the given node replaces any node already set rather than being added, and a constraint
        // of none of these kinds is left unchanged.
        if (constraint instanceof TSHasSingleNodeConstraint)
        {
            ((TSHasSingleNodeConstraint)constraint).setNode(node);
        }
        else if (constraint instanceof TSNodeListConstraint)
        {
            ((TSNodeListConstraint)constraint).addNode(node);
        }
        else if (constraint instanceof TSHasTwoNodeListsConstraint)
        {
            // The side is chosen by where matchNode sits in matchConstraint: in its first list,
            // the node goes to the first list; otherwise, including when matchNode is in neither
            // list, it goes to the second. matchConstraint is cast without a check, so whenever
            // constraint is a two-list constraint, matchConstraint must be one too, or a
            // ClassCastException is thrown.
            if (((TSHasTwoNodeListsConstraint)matchConstraint).
                    getFirstNodeList().contains(matchNode))
            {
                ((TSHasTwoNodeListsConstraint)constraint).addNodeToFirstList(node);
            }
            else
            {
                ((TSHasTwoNodeListsConstraint)constraint).addNodeToSecondList(node);
            }
        }
    }

    /**
     * Loads a class by its fully qualified name for the lazy fields of isSupported(Class, int).
     */
    static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch (ClassNotFoundException e)
        {
            // The checked ClassNotFoundException is rethrown as an Error, so isSupported needs no
            // throws clause. A missing class therefore surfaces as an error on first use rather
            // than as a false result, and the original message is kept.
            throw new NoClassDefFoundError(e.getMessage());
        }

    }
}

/*
 * Holds a routing diagram: a tree of shapes linked by owners, with some shapes marked as roots of
 * nested regions, the edges routed through them, and the horizontal and vertical segments that
 * serve as anchors. Callers register shapes and then add constraints, which are filed in
 * per-operation primary, deferred and ordered lists under the name of the operation currently
 * running. Anchors of one orientation are joined into ShapeGroup components, and segment pairs can
 * be blocked or separated for isUnblockedPair. Most edits clear the dirty flag; the getters that
 * depend on segment order call ensureUpToDate, which reruns EdgeOrdering and then rebuilds the
 * sorted connectors, their neighbor lists and each node shape's index. buildPathMap and
 * buildAnchorShapeMap work out which root shapes each edge segment passes through.
 */
package com.ralrotro.algorithm.layout.routing.diagram;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.layout.algorithm.GraphParameters;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.ShapeSideConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.SeparationConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.ShapeGroup;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.PlaceholderConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.BinaryConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.Constraint;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.QuadConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.ShapeOffsetConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.UnaryConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.GapConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.RectangleConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RouteBox;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutedEdge;
import com.ralrotro.algorithm.layout.routing.diagram.ordering.EdgeOrdering;
import com.ralrotro.algorithm.layout.routing.diagram.ordering.OrderingData;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.DiagramShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeNode;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.EdgeShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.SegmentChain;
import com.ralrotro.algorithm.layout.routing.RoutingOperation;
import com.ralrotro.algorithm.layout.routing.SpacingRules;
import com.ralrotro.algorithm.layout.routing.util.Orientation;
import com.ralrotro.algorithm.layout.routing.util.EquivalenceSets;
import com.ralrotro.algorithm.layout.routing.util.UnorderedPair;
import com.ralrotro.algorithm.layout.util.graph.algorithm.StronglyConnectedComponents;
import com.ralrotro.algorithm.layout.util.graph.algorithm.ComponentIndex;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.ListSorter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RoutingDiagram
{
    /**
     * Connected components of anchors, each a ShapeGroup; connectAnchor and mergeComponents
     * register new groups here and remove groups that were merged into others.
     */
    private Set components;

    /**
     * First horizontal anchor passed to connectAnchor; later horizontal anchors are grouped with
     * it, and isEndpoint tests non-vertical segments against it.
     */
    private RoutingShape startAnchor;

    /**
     * Vertical counterpart of startAnchor.
     */
    private RoutingShape endAnchor;

    /**
     * Primary constraint lists keyed by operation name and created on first use; operationLists
     * holds the same list objects in creation order, so getAllOperationEntries and computeCost
     * read them in a stable sequence.
     */
    Map listsByOperation;

    List operationLists;

    /**
     * Deferred constraints (offsets, ranges, gaps, parallel quads), keyed and ordered the same way
     * as the primary lists.
     */
    Map deferredListsByOperation;

    List deferredLists;

    /**
     * PlaceholderConstraint pairs from addOrderedEdge; collectCandidatePairs passes a subset of
     * them to EdgeOrdering.
     */
    Map orderedListsByOperation;

    List orderedLists;

    /**
     * Pairs recorded by addConstraintEdge.
     */
    List edgeConstraints;

    /**
     * ShapeSequence groups handed to EdgeOrdering; pathIndex holds each group's members as one set
     * for hasSpacing.
     */
    List constraintGroups;

    EquivalenceSets pathIndex;

    /**
     * Node and edge shapes in registration order, owners before the shapes they own; group shapes
     * are kept out of this list and of nodeShapes.
     */
    List allShapes;

    List nodeShapes;

    List edgeShapes;

    /**
     * Anchors in insertion order; anchorSet holds the same objects for fast membership tests, and
     * group shapes add their segments to both.
     */
    List anchors;

    /**
     * One anchor per caller key, filled by getOrCreateAnchor.
     */
    Map anchorsByObject;

    Set anchorSet;

    /**
     * Every registered shape keyed by its attachment; a later shape with the same attachment
     * replaces the earlier one here but both stay in the lists.
     */
    Map shapesByKey;

    /**
     * Shapes registered as roots; findRootAncestor stops at members of this set, and rootShapeList
     * keeps them in insertion order for buildAnchorShapeMap and computeCost.
     */
    Set rootShapeSet;

    List rootShapeList;

    DiagramShape rootShape;

    /**
     * Segment pairs recorded by blockPair, wrapped as UnorderedPair.
     */
    private Set blockedPairs;

    /**
     * Maps a segment to the sets of segments it must be kept apart from; addSeparation registers
     * each set on every member of the opposite side.
     */
    private Map separationSets;

    /**
     * Connector segments in the order buildSortedAnchors first met them; neighborsByAnchor maps
     * each one to the chained path segments that start or end on it.
     */
    List sortedAnchors;

    Map neighborsByAnchor;

    List groupShapes;

    private SpacingRules layoutContext;

    private double tolerance;

    private double scale;

    /**
     * Set once the ordering reflects all changes; any change clears it.
     */
    private boolean dirty;

    /**
     * Whether to automatically update the diagram if changes are made.
     */
    private boolean autoUpdate;

    /**
     * Name under which new constraints are filed; falls back to the default operation name
     * whenever the stack is empty.
     */
    private String currentOperation;

    /**
     * Names pushed by runOperation, the last element being the current one.
     */
    private LinkedList operationStack;

    private final boolean traceEnabled = false;

    private final boolean checkEnabled = false;

    /**
     * Anchors kept apart from anchors and anchorSet, so containsAnchor and collectCandidatePairs
     * do not see them.
     */
    private Set extraAnchors;


    public RoutingDiagram(SpacingRules context)
    {
        // Resets the static id counters, so segment and edge ids restart at zero in each new
        // diagram; computeCost folds these ids into its sum and therefore depends on this reset.
        OrientedSegment.nextId = 0;
        EdgeShape.nextId = 0;
        rootShape = null;
        shapesByKey = new HashMap(100);
        this.rootShapeSet = new HashSet(5);
        this.rootShapeList = new ArrayList(5);
        components = new HashSet();
        startAnchor = null;
        endAnchor = null;
        anchors = new ArrayList();
        anchorsByObject = new HashMap();
        nodeShapes = new ArrayList();
        edgeShapes = new ArrayList();
        allShapes = new ArrayList();
        anchorSet = new HashSet();
        listsByOperation = new HashMap();
        operationLists = new ArrayList();
        deferredListsByOperation = new HashMap();
        deferredLists = new ArrayList();
        orderedListsByOperation = new HashMap();
        orderedLists = new ArrayList();
        edgeConstraints = new ArrayList();
        constraintGroups = new ArrayList();
        pathIndex = new EquivalenceSets();
        // Starts as up to date: the first ensureUpToDate does nothing until some edit clears the
        // flag.
        dirty = true;
        sortedAnchors = new ArrayList();
        neighborsByAnchor = new HashMap();
        groupShapes = new ArrayList();
        blockedPairs = new HashSet();
        separationSets = new HashMap();

        // The stack starts empty with the default name current, so constraints added before any
        // runOperation go to the default lists.
        operationStack = new LinkedList();
        currentOperation = "Default operation";

        tolerance = 0.01;
        scale = 1.0;
        autoUpdate = true;

        layoutContext = context;
        extraAnchors = new HashSet();
    }


    /**
     * The field is set before registering so that addShapeWithOptions recognises the root and does
     * not climb to its owner; the root is registered as a root node shape, not a group.
     */
    public void setRootShape(DiagramShape rootShape)
    {
        this.rootShape = rootShape;
        addShapeWithOptions(rootShape, true, false);
    }


    public SpacingRules getContext()
    {
        return layoutContext;
    }


    public DiagramShape getRootShape()
    {
        return rootShape;
    }


    /**
     * Returns the live list; changes made through it alter the diagram without clearing the dirty
     * flag.
     */
    public final List getAllShapes()
    {
        return allShapes;
    }


    public final List getGroupShapes()
    {
        return groupShapes;
    }


    public final List getEdgeShapes()
    {
        return edgeShapes;
    }


    public final List getNodeShapes()
    {
        return nodeShapes;
    }


    /**
     * Searches the map's values, so the cost grows with the number of shapes; a shape whose
     * attachment was reused by a later shape is no longer found.
     */
    public boolean containsShape(EdgeShape shape)
    {
        return shapesByKey.containsValue(shape);
    }


    public boolean hasShapeFor(Object key)
    {
        return shapesByKey.containsKey(key);
    }


    /**
     * Returns null when no shape has that key; the cast fails if the stored shape is not a
     * ShapeNode.
     */
    public ShapeNode getShapeFor(Object key)
    {
        return (ShapeNode)shapesByKey.get(key);
    }


    public final List getConstraintGroups()
    {
        return constraintGroups;
    }


    /**
     * True when both segments lie in one set of pathIndex, which addConstraintGroup fills with
     * each group's shapes.
     */
    public boolean hasSpacing(OrientedSegment seg1,
                                     OrientedSegment seg2)
    {
        return pathIndex.inSameSet(seg1, seg2);
    }


    public final double getTolerance()
    {
        return tolerance;
    }


    public final void setTolerance(double tol)
    {
        this.tolerance = tol;
    }


    public double getScale()
    {
        return scale;
    }


    public void setScale(double scale)
    {
        this.scale = scale;
    }


    public List getAnchors()
    {
        return anchors;
    }


    /**
     * Returns the anchor already made for this key, or creates a blank RoutingShape and registers
     * it in anchors, anchorSet and the key map; keys compare by equals and hashCode.
     */
    public RoutingShape getOrCreateAnchor(Object key)
    {
        RoutingShape anchor = null;
        anchor = (RoutingShape)anchorsByObject.get(key);
        if (anchor == null)
        {
            anchor = new RoutingShape();
            anchors.add(anchor);
            anchorsByObject.put(key, anchor);
            anchorSet.add(anchor);
        }
        return anchor;
    }


    /**
     * A pair counts as unblocked only if it was never passed to blockPair and seg2 is in none of
     * seg1's separation sets. Since addSeparation records sets on both sides, seg1's sets suffice:
     * after addSeparation([a, b], [c]), a holds {c} and c holds {a, b}, so (a, c) and (c, a) are
     * blocked while (a, b) is not.
     */
    public boolean isUnblockedPair(OrientedSegment seg1, OrientedSegment seg2)
    {
        boolean result =
                !blockedPairs.contains(new UnorderedPair(seg1, seg2));
        if (result)
        {
            List sSets = (List)separationSets.get(seg1);
            if (sSets != null && !sSets.isEmpty())
            {
                Iterator it = sSets.iterator();
                // Stops at the first set that contains seg2.
                while (it.hasNext() && result)
                {
                    Set s = (Set)it.next();
                    result &= !s.contains(seg2);
                }
            }
        }
        return result;
    }


    public boolean containsAnchor(OrientedSegment anchor)
    {
        return anchorSet.contains(anchor);
    }


    public void blockPair(OrientedSegment seg1, OrientedSegment seg2)
    {
        blockedPairs.add(new UnorderedPair(seg1, seg2));
    }


    /**
     * Copies each collection into a HashSet, dropping duplicates, and hands every member of one
     * side a reference to the other side's set, so one set object is shared by all members of the
     * opposite side. A segment present in both collections ends up separated from itself.
     */
    public void addSeparation(Collection segs1,
                              Collection segs2)
    {
        HashSet s1 = new HashSet(segs1);
        HashSet s2 = new HashSet(segs2);
        Iterator it = s1.iterator();
        while (it.hasNext())
        {
            OrientedSegment seg = (OrientedSegment)it.next();
            List list = getSeparationSets(seg);
            list.add(s2);
        }
        it = s2.iterator();
        while (it.hasNext())
        {
            OrientedSegment seg = (OrientedSegment)it.next();
            List list = getSeparationSets(seg);
            list.add(s1);
        }
    }


    /**
     * Creates and files an empty list on first request, so every segment passed to addSeparation
     * gets an entry.
     */
    private List getSeparationSets(OrientedSegment seg)
    {
        List result = (List)separationSets.get(seg);
        if (result == null)
        {
            result = new ArrayList(1);
            separationSets.put(seg, result);
        }
        return result;
    }


    /**
     * Horizontal segments are compared with startAnchor and vertical ones with endAnchor. A
     * segment matches when it is that anchor or shares its non-null ShapeGroup, so every anchor
     * merged into the reference anchor's component counts; before any reference anchor is set the
     * answer is false.
     */
    public final boolean isEndpoint(OrientedSegment seg)
    {
        RoutingShape anchor = startAnchor;
        if (seg.isVertical())
        {
            anchor = endAnchor;
        }
        boolean result = false;
        if (anchor != null)
        {
            result |= anchor == seg
                    || (seg.getConstraint() != null
                    && anchor.getConstraint() == seg.getConstraint());
        }
        return result;
    }


    /**
     * A null group never matches, so two ungrouped segments are not treated as sharing a parent.
     */
    public final boolean sharesParent(OrientedSegment seg1,
                                      OrientedSegment seg2)
    {
        return seg1.getConstraint() != null
                && seg1.getConstraint() == seg2.getConstraint();
    }


    /**
     * For a shape that is itself a root, the search starts at its owner, so the result is the next
     * root above it rather than the shape itself; for any other shape it is the nearest root at or
     * above it. Null when the owner chain ends without reaching a root.
     */
    public DiagramShape findRootShape(ShapeNode shape)
    {
        DiagramShape result = null;
        if (isRootShape(shape))
        {
            result = findRootAncestor((ShapeNode)shape.getOwner());
        }
        else
        {
            result = findRootAncestor(shape);
        }

        return result;
    }


    /**
     * Climbs owners until it meets a member of rootShapeSet, so a root shape returns itself;
     * returns null when the chain runs out first.
     */
    public DiagramShape findRootAncestor(ShapeNode shape)
    {
        while (shape != null && !this.rootShapeSet.contains(shape))
        {
            shape = shape.getOwner();
        }
        return (DiagramShape)shape;
    }


    /**
     * Registers the edge's owner chain first, as non-root node shapes, then the edge itself in
     * edgeShapes, allShapes and the key map. Returns false and changes nothing when the edge is
     * already present; otherwise the cleared flag makes the next ensureUpToDate rebuild.
     */
    public boolean addEdgeShape(SegmentChain shape)
    {
        boolean result = false;
        if (!containsShape((EdgeShape)shape))
        {
            addShapeWithOptions(shape.getOwner(), false, false);
            dirty = false;
            edgeShapes.add(shape);
            allShapes.add(shape);
            shapesByKey.put(shape.attachment, shape);
            dirty = false;
            result = true;
        }
        return result;
    }


    public boolean addShape(DiagramShape shape, boolean root)
    {
        return addShapeWithOptions(shape, root, false);
    }


    /**
     * Adds owners before the shape by recursion, so each shape follows its owner in allShapes and
     * nodeShapes; the recursion ends at the root shape or at an owner already present, so every
     * owner chain must reach one of those before it reaches null. Group shapes stay out of
     * allShapes and nodeShapes, so ordering, bounds and cost never see them, but their segments
     * become anchors. Returns false with no change for a shape already present.
     */
    public boolean addShapeWithOptions(DiagramShape shape,
                                       boolean root, boolean group)
    {
        boolean result = false;

        if ((!containsShape((EdgeShape)shape)))
        {

            if (shape != this.rootShape)
            {
                addShapeWithOptions(shape.getOwner(), false, false);
            }

            dirty = false;
            if (group)
            {
                groupShapes.add(shape);
                anchors.addAll(shape.getSegments());
                anchorSet.addAll(shape.getSegments());
            }
            else
            {
                nodeShapes.add(shape);
                allShapes.add(shape);
            }
            shapesByKey.put(shape.attachment, shape);
            // A root shape is still a node shape; the root flag only adds it to rootShapeSet and
            // rootShapeList.
            if (root)
            {
                rootShapeSet.add(shape);
                rootShapeList.add(shape);
            }

            dirty = false;
            result = true;
        }
        return result;
    }


    /**
     * Only the three shape lists are updated: the key map and root sets keep the shape, so
     * hasShapeFor and containsShape still report it and addShape will not register it again. The
     * dirty flag is not touched.
     */
    public void removeShape(ShapeNode shape)
    {
        allShapes.remove(shape);
        nodeShapes.remove(shape);
        edgeShapes.remove(shape);
    }


    public final boolean isRootShape(ShapeNode shape)
    {
        return this.rootShapeSet.contains(shape);
    }


    public final List getRootShapes()
    {
        return rootShapeList;
    }


    private final List getCurrentOperationList()
    {
        return getOperationList(currentOperation);
    }


    /**
     * Creates and files a list under the name on first use, so clearing or filtering an operation
     * that never ran leaves an empty list registered for it.
     */
    private final List getOperationList(String operation)
    {
        List result = (List)listsByOperation.get(operation);
        if (result == null)
        {
            result = new ArrayList();
            operationLists.add(result);
            listsByOperation.put(operation, result);
        }
        return result;
    }


    private final List getCurrentOrderedList()
    {
        return getOrderedList(currentOperation);
    }


    private final List getOrderedList(String operation)
    {
        List result = (List)orderedListsByOperation.get(operation);
        if (result == null)
        {
            result = new ArrayList();
            orderedLists.add(result);
            orderedListsByOperation.put(operation, result);
        }
        return result;
    }


    private final List getCurrentDeferredList()
    {
        return getDeferredList(currentOperation);
    }


    private final List getDeferredList(String operation)
    {
        List result = (List)deferredListsByOperation.get(operation);
        if (result == null)
        {
            result = new ArrayList();
            deferredListsByOperation.put(operation, result);
            deferredLists.add(result);
        }
        return result;
    }


    /**
     * Clearing ordered or primary lists changes what the ordering depends on, so the flag is
     * cleared; the deferred variants below leave it alone.
     */
    public void clearOrderedList(String operation)
    {
        getOrderedList(operation).clear();
        dirty = false;
    }


    public final void clearOperationList(String operation)
    {
        getOperationList(operation).clear();
        dirty = false;
    }

    /**
     * Keeps only constraints whose owner is the HORIZONTAL orientation, compared by identity, and
     * replaces the contents in place so the same list object stays filed under the name and in
     * operationLists.
     */
    public final void retainPrimaryOperations(String operation)
    {
        List opList = getOperationList(operation);
        List newList = filterByKind(opList, Orientation.HORIZONTAL);
        opList.clear();
        opList.addAll(newList);
        dirty = false;
    }


    /**
     * Same as retainPrimaryOperations, keeping the VERTICAL constraints instead.
     */
    public final void retainSecondaryOperations(String operation)
    {
        List opList = getOperationList(operation);
        List newList = filterByKind(opList, Orientation.VERTICAL);
        opList.clear();
        opList.addAll(newList);
        dirty = false;
    }


    /**
     * Builds a new list and leaves the input untouched; constraints with any other owner, or none,
     * are dropped.
     */
    private final List filterByKind(List list, Orientation kind)
    {
        List result = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext())
        {
            Constraint cst = (Constraint)it.next();
            if (cst.getOwner() == kind)
            {
                result.add(cst);
            }
        }
        return result;
    }


    public final void clearDeferredList(String operation)
    {
        getDeferredList(operation).clear();
    }


    /**
     * Unlike the primary variants, deferred filtering leaves the dirty flag as it is.
     */
    public final void retainSecondaryDeferred(String operation)
    {
        List opList = getDeferredList(operation);
        List newList = filterByKind(opList, Orientation.VERTICAL);
        opList.clear();
        opList.addAll(newList);
    }


    public final void retainPrimaryDeferred(String operation)
    {
        List opList = getDeferredList(operation);
        List newList = filterByKind(opList, Orientation.HORIZONTAL);
        opList.clear();
        opList.addAll(newList);
    }


    /**
     * Records the pair in edgeConstraints and clears the dirty flag.
     */
    public final void addConstraintEdge(OrientedSegment seg1,
                                        OrientedSegment seg2)
    {
        edgeConstraints.add(new PlaceholderConstraint(seg1, seg2));
        dirty = false;
    }


    /**
     * Appends a placeholder pair to the current operation's ordered list. Only pairs with equal
     * fixed coordinates clear the flag, matching collectCandidatePairs, which passes only such
     * pairs to EdgeOrdering; ArrayList.add returns true here, so that comparison alone decides.
     */
    public final void addOrderedEdge(OrientedSegment seg1,
                                     OrientedSegment seg2)
    {
        if (seg1.getFixed() > seg2.getFixed())
        {
        }
        boolean booleanValue =
                (getCurrentOrderedList()).add(new PlaceholderConstraint(seg1,
                        seg2));
        if (booleanValue && seg1.getFixed() == seg2.getFixed())
        {
            dirty = false;
        }
    }


    /**
     * Concatenates the ordered lists in the order their operations first appeared, into a fresh
     * list.
     */
    public List getAllOrderedEntries()
    {
        List result = new ArrayList();
        Iterator it = orderedLists.iterator();
        while (it.hasNext())
        {
            result.addAll((List)it.next());
        }
        return result;
    }


    /**
     * Appends the group and registers its shapes as one set in pathIndex, then clears the flag so
     * the next ensureUpToDate orders with the group included.
     */
    public final void addConstraintGroup(ShapeSequence group,
                                         boolean checkOffsets)
    {
        if (checkOffsets)
        {
            double desiredOffset = Double.NaN;
            Iterator it = group.getShapes().iterator();
            while (it.hasNext())
            {
                OrientedSegment seg = (OrientedSegment)it.next();
                if (Double.isNaN(desiredOffset))
                {
                    desiredOffset = seg.getFixed();
                }
            }
        }
        constraintGroups.add(group);
        pathIndex.addGroup(group.getShapes());
        dirty = false;
    }


    /**
     * Removes the given shapes from every group and drops groups left empty; empties are collected
     * and removed after the loop because removing while iterating would break the iterator.
     * pathIndex and the dirty flag are not updated.
     */
    public final void pruneGroups(List shapes)
    {
        List empties = new ArrayList();
        Iterator crIt = getConstraintGroups().iterator();
        while (crIt.hasNext())
        {
            ShapeSequence group = (ShapeSequence)crIt.next();
            group.getShapes().removeAll(shapes);
            if (group.getShapes().size() == 0)
            {
                empties.add(group);
            }
        }
        getConstraintGroups().removeAll(empties);
    }


    /**
     * Files the separation under the current operation. The flag is cleared only when the current
     * order is in force and that order puts seg1 after seg2.
     */
    public final void addSpacingConstraint(OrientedSegment seg1,
                                           OrientedSegment seg2, double spacing)
    {
        getCurrentOperationList().add(new SeparationConstraint(seg1, seg2,
                spacing));
        if (dirty && seg1.getOrder() > seg2.getOrder())
        {
            dirty = false;
        }
    }


    /**
     * Shorthand for addCheckedRangedSpacing without forcing an order.
     */
    public final void addRangedSpacing(OrientedSegment seg1,
                                       OrientedSegment seg2, double minSpac,
                                       double maxSpac)
    {
        addCheckedRangedSpacing(seg1, seg2, minSpac, maxSpac, false);
    }


    /**
     * The maximum is raised to the minimum when smaller: min 10 and max 5 give the range 10 to 10.
     * With forceOrdered the pair also goes to the ordered list through addOrderedEdge. Unlike
     * addSpacingConstraint, the flag is cleared whenever seg1 is ordered after seg2, whatever its
     * current value.
     */
    public final void addCheckedRangedSpacing(OrientedSegment seg1,
                                              OrientedSegment seg2,
                                              double minSpacing,
                                              double maxSpacing,
                                              boolean forceOrdered)
    {
        double maxSpac = Math.max(maxSpacing, minSpacing);
        getCurrentOperationList().add(new SeparationConstraint(seg1,
                seg2, minSpacing,
                maxSpac));
        if (forceOrdered)
        {
            addOrderedEdge(seg1, seg2);
        }
        if (seg1.getOrder() > seg2.getOrder())
        {
            dirty = false;
        }
    }


    /**
     * The two fixed-offset methods pass the shape at different argument positions of
     * ShapeSideConstraint; neither touches the dirty flag.
     */
    public final void addFixedOffset(double min, RoutingShape seg1,
                                     double max)
    {
        getCurrentOperationList().add(new ShapeSideConstraint(min, seg1,
                max));
    }


    public final void addFixedOffsetReversed(RoutingShape shape, double min,
                                             double max)
    {
        getCurrentOperationList().add(new ShapeSideConstraint(shape, min,
                max));
    }


    /**
     * Deferred constraints are only stored per operation; rebuildLayout does not read them, so
     * adding them leaves the dirty flag unchanged.
     */
    public final void addDeferredOffset(RoutingShape shape, double dx,
                                        double dy)
    {
        getCurrentDeferredList().add(new ShapeOffsetConstraint(shape, dx,
                dy));
    }


    public final void addDeferredRange(OrientedSegment seg1,
                                       OrientedSegment seg2, double minRange,
                                       double maxRange)
    {
        getCurrentDeferredList().add(new RectangleConstraint(seg1, seg2,
                minRange, maxRange));
    }


    public final void addDeferredSpacing(OrientedSegment seg1,
                                         OrientedSegment seg2, double spacing)

    {
        getCurrentDeferredList().add(new GapConstraint(seg1, seg2, spacing));
    }


    public final void addDeferredParallel(OrientedSegment seg1,
                                          OrientedSegment seg2,
                                          OrientedSegment seg3,
                                          OrientedSegment seg4,
                                          double parallelism)
    {
        getCurrentDeferredList().add(new QuadConstraint(seg1, seg2, seg3,
                seg4, parallelism));
    }


    /**
     * Concatenates the primary lists in operation creation order, into a fresh list.
     */
    public final List getAllOperationEntries()
    {
        List result = new ArrayList();
        Iterator it = operationLists.iterator();
        while (it.hasNext())
        {
            result.addAll((List)it.next());
        }
        return result;
    }


    /**
     * Collects segments of every shape in allShapes: vertical ones when vertical is set,
     * horizontal ones when ordered is set, so (true, true) returns both kinds. The sort uses order
     * values from the last rebuild, so ensureUpToDate runs before sorting.
     */
    public final List collectAnchorsOfKind(boolean vertical, boolean ordered)
            throws CloneNotSupportedException
    {
        List result = new ArrayList();
        Iterator shIt = getAllShapes().iterator();
        while (shIt.hasNext())
        {
            ShapeNode shape = (ShapeNode)shIt.next();
            Iterator it = shape.getSegments().iterator();
            while (it.hasNext())
            {
                OrientedSegment seg = (RoutingShape)it.next();
                if ((seg.isVertical() && vertical)
                        || (seg.isHorizontal() && ordered))
                {
                    result.add(seg);
                }
            }
        }
        // Inside rebuildLayout this call finds the flag already set and does not start a second
        // rebuild.
        ensureUpToDate();
        ListSorter.sort(result, OrientedSegment.orderComparator);
        return result;
    }


    /**
     * Concatenates the deferred lists in operation creation order, into a fresh list.
     */
    public final List getAllDeferredEntries()
    {
        List result = new ArrayList();
        Iterator it = deferredLists.iterator();
        while (it.hasNext())
        {
            result.addAll((List)it.next());
        }
        return result;
    }


    /**
     * Joins a new anchor to the reference anchor of its orientation; the first horizontal anchor
     * seen becomes startAnchor and the first vertical one endAnchor. After that the two are united
     * by component: with no groups a new ShapeGroup holding both is registered, with one group the
     * other anchor joins it, and two different groups are merged. Anchors already in one group are
     * left as they are.
     */
    public final void connectAnchor(RoutingShape anchor)
    {
        RoutingShape cstAnchor = startAnchor;
        if (anchor.isVertical())
        {
            cstAnchor = endAnchor;
        }
        if (cstAnchor == null)
        {
            if (anchor.isVertical())
            {
                endAnchor = anchor;
            }
            else
            {
                startAnchor = anchor;
            }
        }
        else if (cstAnchor.getConstraint() == null)
        {
            if (anchor.getConstraint() != null)
            {
                anchor.getConstraint().addMember(cstAnchor);
            }
            else
            {
                ShapeGroup cstGroup = new ShapeGroup();
                cstGroup.addMember(anchor);
                cstGroup.addMember(cstAnchor);
                getComponents().add(cstGroup);
            }
        }
        else if (anchor.getConstraint() == null)
        {
            cstAnchor.getConstraint().addMember(anchor);
        }
        else if (cstAnchor.getConstraint() != anchor.getConstraint())
        {
            // merge the smaller group into the larger one
            ShapeGroup group1 = cstAnchor.getConstraint();
            ShapeGroup group2 = anchor.getConstraint();
            if (group1.size() < group2.size())
            {
                ShapeGroup tmp = group1;
                group1 = group2;
                group2 = tmp;
            }
            group1.mergeFrom(group2);
            // The absorbed group is no longer registered as a component.
            getComponents().remove(group2);
        }
    }


    public final Set getComponents()
    {
        return components;
    }


    /**
     * Puts all given anchors into one ShapeGroup. Existing groups are collected in first-seen
     * order and the largest becomes the root, the earliest winning ties; the others are merged
     * into it and unregistered, and ungrouped anchors join it. Example: a in G of size 3, b in H
     * of size 5, c ungrouped gives root H, G merged into H, then c added. With no groups at all a
     * new group is registered.
     */
    private void mergeComponents(List shapes)
    {
        List groups = new ArrayList();
        Set seenGroups = new HashSet();
        Iterator it = shapes.iterator();
        ShapeGroup root = null;
        while (it.hasNext())
        {
            OrientedSegment anchor = (RoutingShape)it.next();
            if (anchor.getConstraint() == null)
            {
                continue;
            }
            if (!seenGroups.contains(anchor.getConstraint()))
            {
                seenGroups.add(anchor.getConstraint());
                groups.add(anchor.getConstraint());
            }
            if (root == null
                    || root.size() < anchor.getConstraint().size())
            {
                root = anchor.getConstraint();
            }
        }
        if (root == null)
        {
            ShapeGroup group = new ShapeGroup();
            group.addMembers(shapes);
            components.add(group);
        }
        else
        {
            it = groups.iterator();
            while (it.hasNext())
            {
                ShapeGroup group = (ShapeGroup)it.next();
                if (group != root)
                {
                    root.mergeFrom(group);
                    components.remove(group);
                }
            }
            it = shapes.iterator();
            while (it.hasNext())
            {
                RoutingShape anchor = (RoutingShape)it.next();
                if (anchor.getConstraint() == null)
                {
                    root.addMember(anchor);
                }
            }
            seenGroups.clear();
            groups.clear();
        }
    }


    /**
     * Wraps the two segments for connectAll, so a vertical and a horizontal segment are not
     * joined.
     */
    public final void connectPair(OrientedSegment seg1,
                                       OrientedSegment seg2)
    {
        List shapes = new ArrayList(2);
        shapes.add(seg1);
        shapes.add(seg2);
        connectAll(shapes);
    }


    /**
     * Splits the anchors by orientation and merges each side only when it has at least two
     * members, so horizontal and vertical components never mix; lists of fewer than two anchors
     * are ignored.
     */
    public final void connectAll(List shapes)
    {
        if (shapes.size() > 1)
        {
            List horizontal = new ArrayList();
            List vertical = new ArrayList();
            Iterator it = shapes.iterator();
            while (it.hasNext())
            {
                OrientedSegment anchor = (RoutingShape)it.next();
                if (anchor.isVertical())
                {
                    vertical.add(anchor);
                }
                else
                {
                    horizontal.add(anchor);
                }
            }
            if (vertical.size() > 1)
            {
                mergeComponents(vertical);
            }
            if (horizontal.size() > 1)
            {
                mergeComponents(horizontal);
            }
        }
    }


    public boolean isAutoUpdate()
    {
        return autoUpdate;
    }


    public void setAutoUpdate(boolean value)
    {
        autoUpdate = value;
    }


    /**
     * Tries the strict walk, then the loose one that skips the edge's segment list, and as a last
     * resort maps every segment to a one-element path holding the edge's root ancestor; in that
     * case all segments share one list object.
     */
    public Map buildPathMap(SegmentChain edge)
    {
        Map pathMap = buildPathMapFor(edge, true);
        if (pathMap == null)
        {
            pathMap = buildPathMapFor(edge, false);
            if (pathMap == null)
            {
                pathMap = new HashMap(2);
                List path = new ArrayList();
                path.add(findRootAncestor((ShapeNode)edge));
                Iterator segIt = edge.getSegments().iterator();
                while (segIt.hasNext())
                {
                    Object seg = segIt.next();
                    pathMap.put(seg, path);
                }
            }
        }
        return pathMap;
    }


    /**
     * Returns, for each segment of the edge, the list of root shapes it lies in, or null when the
     * segments cannot be matched to the whole walk of root shapes. The targets are the root of the
     * start segment's owner, in strict mode the root of each shape in the segment list, and the
     * root of the end segment's owner.
     */
    public Map buildPathMapFor(SegmentChain edge, boolean strict)
    {
        DiagramShape root = findRootShape((ShapeNode)edge);
        List targets = new ArrayList();

        DiagramShape last = findRootAncestor((ShapeNode) edge.getStartSeg().getOwner());
        targets.add(last);
        // Strict mode adds the root of each shape in the segment list, so the walk must pass
        // through those regions too.
        if (strict)
        {
            DiagramShape target = null;
            Iterator it = edge.getSegmentList().iterator();
            while (it.hasNext())
            {
                DiagramShape shape = (DiagramShape)it.next();
                target = findRootAncestor(shape);
                if (target == shape)
                {
                    // a root shape is entered from its own root and left to it
                    last = findRootShape((ShapeNode)target);
                    targets.add(last);
                    targets.add(target);
                    last = findRootShape((ShapeNode)target);
                    targets.add(last);
                }
                else
                {
                    targets.add(target);
                }
            }
        }
        targets.add(last = findRootAncestor((ShapeNode) edge.getEndSeg().getOwner()));

        // chain the targets into one path through their common ancestors
        LinkedList dPath = new LinkedList();
        Set seen = new HashSet();
        // The walk never climbs above the edge's own root, which is seeded as seen; the first
        // target and its ancestors below that root are marked as well.
        seen.add(root);
        Iterator tit = targets.iterator();
        last = (DiagramShape)tit.next();
        dPath.addLast(last);
        DiagramShape target = last;
        while (!seen.contains(target))
        {
            seen.add(target);
            target = findRootShape((ShapeNode)target);
        }

        // Each next target climbs to the first shape already seen, their lowest common ancestor,
        // collecting the shapes below it top-down in subList; the walk then climbs from the
        // previous target to that ancestor and descends through subList. Example: targets A and B
        // both directly under root R give the walk A, R, B; a target equal to the previous one
        // adds nothing.
        while (tit.hasNext())
        {
            DiagramShape next = (DiagramShape)tit.next();
            LinkedList subList = new LinkedList();
            target = next;
            while (!seen.contains(target))
            {
                subList.addFirst(target);
                seen.add(target);
                target = findRootShape((ShapeNode)target);
            }
            while (last != target)
            {
                // Shapes climbed out of are unmarked so a later target can enter them again.
                seen.remove(last);
                last = findRootShape((ShapeNode)last);
                dPath.addLast(last);
            }
            dPath.addAll(subList);
            seen.addAll(subList);
            last = next;
        }

        // walk the segments along the path, assigning owners to each
        Iterator segIt = edge.getSegments().iterator();
        // first is the shape the current run of segments lies in and last the next shape on the
        // walk, or null once the walk is used up.
        DiagramShape first = (DiagramShape)dPath.removeFirst();
        last = null;
        if (!dPath.isEmpty())
        {
            last = (DiagramShape)dPath.getFirst();
            dPath.removeFirst();
        }
        // Both sets are reset for each segment, so a shape ignored while placing one segment can
        // be crossed again for the next one.
        Set constOwners = new HashSet(2);
        Set ownersToIgnore = new HashSet(2);
        LinkedList horizPaths = new LinkedList();
        LinkedList horizSegLists = new LinkedList();
        LinkedList horizMarks = new LinkedList();
        boolean pathOk = true;
        while (segIt.hasNext() && pathOk)
        {
            RoutingShape seg = (RoutingShape)segIt.next();
            ownersToIgnore.clear();
            constOwners.clear();
            // horizMarks collects the segments of the current run; the segment that moves the walk
            // on ends one run and starts the next, so it is stored in both.
            horizMarks.add(seg);
            boolean newOwner = (first != null);
            // Keeps advancing while the segment leaves first or enters last, so one segment can
            // cross several shapes.
            while (newOwner && ((first.partiallyOverlapsNext(seg)
                    && !ownersToIgnore.contains(first))
                    || (last != null && last.partiallyOverlapsPrev(seg)
                    && !ownersToIgnore.contains(last))))
            {
                newOwner = false;
                // Entering a child root of first: first is remembered in constOwners and the walk
                // moves into last.
                if (last != null && last.getOwner() != null
                        && first == findRootShape((ShapeNode)last)
                        && last.partiallyOverlapsPrev(seg)
                        && !ownersToIgnore.contains(last))
                {
                    constOwners.add(first);
                    newOwner = true;
                }
                else if (first.partiallyOverlapsNext(seg) && first.getOwner() != null)
                {
                    // Leaving first: first is ignored for the rest of this segment, and the walk
                    // may move on only when last is first's enclosing root.
                    DiagramShape root1 =
                            findRootShape((ShapeNode)first);
                    ownersToIgnore.add(first);
                    if (last == root1)
                    {
                        newOwner = true;
                    }
                    else if (constOwners.contains(root1))
                    {
                        // step back to the owner that already held this segment
                        while (first != root1)
                        {
                            constOwners.remove(first);
                            dPath.addFirst(last);
                            last = first;
                            // Each undone run returns its segments, minus its final shared
                            // segment, to the front of the current run.
                            LinkedList horizSeg =
                                    (LinkedList)horizSegLists.removeLast();
                            horizSeg.removeLast();
                            while (!horizSeg.isEmpty())
                            {
                                horizMarks.addFirst(horizSeg.removeLast());
                            }
                            first = (DiagramShape)horizPaths.removeLast();
                        }
                    }
                }
                // No move happened, so the loop condition is tested again with the ignore set
                // updated.
                if (!newOwner)
                {
                    continue;
                }
                // Closes the run in first and moves the walk one shape on.
                horizPaths.addLast(first);
                horizSegLists.addLast(horizMarks);
                first = last;
                horizMarks = new LinkedList();
                horizMarks.add(seg);
                if (!dPath.isEmpty())
                {
                    last = (DiagramShape)dPath.getFirst();
                    dPath.removeFirst();
                }
                else
                {
                    last = null;
                }
            }
        }
        // The final run is closed once every segment has been placed.
        horizPaths.addLast(first);
        horizSegLists.addLast(horizMarks);

        // The result is accepted only when every shape of the walk was reached.
        pathOk = (last == null);
        Map pathMap = null;
        if (pathOk)
        {
            // Replays the runs: each segment takes the next mark of the current run, and when a
            // run is used up the next run's shape is added to the same path and its shared first
            // mark skipped. Runs A with s1, s2 and R with s2, s3 map s1 to [A], s2 to [A, R] and
            // s3 to [R].
            pathMap = new HashMap(edge.getSegments().size());
            Iterator it2 = horizPaths.iterator();
            Iterator it3 = horizSegLists.iterator();
            DiagramShape temp = (DiagramShape)it2.next();
            segIt = ((List)it3.next()).iterator();
            Iterator segIt2 = edge.getSegments().iterator();
            while (segIt2.hasNext())
            {
                OrientedSegment seg = (OrientedSegment)segIt2.next();
                segIt.next();
                LinkedList path = new LinkedList();
                pathMap.put(seg, path);
                path.addLast(temp);
                while (!segIt.hasNext() && temp != null)
                {
                    if (it2.hasNext())
                    {
                        temp = (DiagramShape)it2.next();
                        segIt = ((List)it3.next()).iterator();
                        path.addLast(temp);
                        segIt.next();
                    }
                    else
                    {
                        temp = null;
                    }
                }
            }
        }
        return pathMap;
    }


    /**
     * Maps each root shape to the anchors lying in it. A node's segments go to its root ancestor,
     * and a root shape with an owner also gives its outline to the enclosing root. Edge segments
     * go to every root on their buildPathMap path, with a per-root set preventing duplicates; node
     * segments are not deduplicated. Every root ancestor met must be in rootShapeList, since
     * lookups for other shapes return null.
     */
    public final Map buildAnchorShapeMap() throws CloneNotSupportedException
    {
        ensureUpToDate();

        Map list = new HashMap(rootShapeSet.size());
        Map anchorSets = new HashMap(rootShapeSet.size());
        Iterator rtIt = rootShapeList.iterator();
        while (rtIt.hasNext())
        {
            DiagramShape shape = (DiagramShape)rtIt.next();
            list.put(shape, new ArrayList());
            anchorSets.put(shape, new HashSet());
        }
        Iterator shIt = allShapes.iterator();
        while (shIt.hasNext())
        {
            ShapeNode shape = (ShapeNode)shIt.next();
            DiagramShape rootShape = findRootAncestor(shape);
            // Shapes that are not polygons are treated as edges and must be SegmentChain
            // instances.
            if (shape.isPolygon())
            {
                ((List)list.get(rootShape)).addAll(shape.getSegments());
                if (isRootShape(shape) && shape.getOwner() != null)
                {
                    rootShape = findRootShape(shape);
                    ((List)list.get(rootShape)).addAll(shape.getSegments());
                }
            }
            else
            {
                SegmentChain edge = (SegmentChain)shape;
                Map composite = buildPathMap(edge);
                Iterator it = edge.getSegments().iterator();
                while (it.hasNext())
                {
                    RoutingShape anchor = (RoutingShape)it.next();
                    Iterator it2 = ((List)composite.get(anchor)).iterator();
                    while (it2.hasNext())
                    {
                        rootShape = (DiagramShape)it2.next();
                        List endpoints = (List)list.get(rootShape);
                        Set endpointSet = (Set)anchorSets.get(rootShape);
                        if (!endpointSet.contains(anchor))
                        {
                            endpoints.add(anchor);
                            endpointSet.add(anchor);
                        }
                    }
                }
            }
        }
        return list;
    }


    /**
     * With fewer than two node shapes the result is an empty rectangle at the origin; the root is
     * a node shape that is skipped, so this covers a diagram holding only the root. Otherwise the
     * rectangle starts inverted at the infinities, so the first merge sets it, and grows over
     * every non-root node, RouteBox margins included, and over both ends of every edge segment.
     */
    public TSRect getBounds()
    {
        TSRect result;
        if (nodeShapes.size() < 2)
        {
            result = new TSRect(0, 0, 0, 0);
        }
        else
        {
            // One point object is reused for every segment end.
            TSPoint point = new TSPoint();
            result = new TSRect(0, 0, 0, 0);
            result.setLeft(Double.POSITIVE_INFINITY);
            result.setBottom(Double.POSITIVE_INFINITY);
            result.setRight(Double.NEGATIVE_INFINITY);
            result.setTop(Double.NEGATIVE_INFINITY);
            Iterator it = nodeShapes.iterator();
            while (it.hasNext())
            {
                DiagramShape shape = (DiagramShape)it.next();
                if (shape != rootShape)
                {
                    double left = shape.getLeftBound();
                    double right = shape.getRightBound();
                    double bottom = shape.getBottomBound();
                    double top = shape.getTopBound();
                    if (shape instanceof RouteBox)
                    {
                        RouteBox box = (RouteBox)shape;
                        left -= box.leftMargin;
                        right += box.rightMargin;
                        bottom -= box.bottomMargin;
                        top += box.topMargin;
                    }
                    result.merge(left, bottom, right, top);
                }
            }
            it = edgeShapes.iterator();
            while (it.hasNext())
            {
                // Every edge shape must be a RoutedEdge here, or the cast fails.
                RoutedEdge edge = (RoutedEdge)it.next();
                Iterator lit = edge.getSegments().iterator();
                while (lit.hasNext())
                {
                    OrientedSegment seg = (OrientedSegment)lit.next();
                    seg.fillStartPoint(point);
                    result.merge(point);
                    seg.fillEndPoint(point);
                    result.merge(point);
                }
            }
        }
        return result;
    }


    /**
     * Rebuilds only when an edit has cleared the flag and auto update is on; with auto update off,
     * callers read the ordering left by the last rebuild. Returns whether a rebuild ran.
     */
    public boolean ensureUpToDate() throws CloneNotSupportedException
    {
        boolean rebuilt = false;
        if (!dirty && autoUpdate)
        {
            rebuildLayout();
            rebuilt = true;
        }
        return rebuilt;
    }


    /**
     * Keeps ordered pairs where neither segment is a registered anchor and both share the same
     * fixed coordinate, compared exactly as doubles; pairs at different coordinates are left out
     * of the ordering.
     */
    private List collectCandidatePairs()
    {
        List result = new ArrayList();
        Iterator it = getAllOrderedEntries().iterator();
        while (it.hasNext())
        {
            BinaryConstraint cst = (BinaryConstraint)it.next();
            OrientedSegment seg1 = cst.getFirst();
            OrientedSegment seg2 = cst.getSecond();
            if (!containsAnchor(cst.getFirst()) && !containsAnchor(cst
                    .getSecond()))
            {
                if (seg1.getFixed() == seg2.getFixed())
                {
                    result.add(cst);
                }
            }
        }
        return result;
    }


    /**
     * Runs EdgeOrdering on the candidate pairs, the constraint groups and all shapes, then sets
     * the flag before building the derived data. That order matters: buildSortedAnchors and
     * resolveGroupOrder call ensureUpToDate, which would start another rebuild if the flag were
     * still clear.
     */
    public void rebuildLayout() throws CloneNotSupportedException
    {
        Algorithm algo = new EdgeOrdering();
        OrderingData data = new OrderingData();
        data.setPairs(collectCandidatePairs());
        data.setGroups(constraintGroups);
        data.setNodes(this.getAllShapes());
        algo.setInput(data);
        algo.execute();
        dirty = true;
        buildSortedAnchors();
        updateShapes();
        resolveGroupOrder();
    }


    /**
     * Forces the next ensureUpToDate to rebuild, provided auto update is on.
     */
    public void markDirty()
    {
        dirty = false;
    }


    /**
     * Finds, among all vertical and horizontal segments in sorted order, the connectors that
     * chained path segments start or end on. Each connector enters sortedAnchors when first met,
     * and its neighbor list gathers those segments in sorted order: a segment running from
     * connector p to connector q is added to the lists of both p and q. Segments not on a path or
     * not chained are skipped.
     */
    public void buildSortedAnchors() throws CloneNotSupportedException
    {
        List nodes = collectAnchorsOfKind(true, true);
        // Both structures are emptied first, so nothing from an earlier rebuild remains.
        sortedAnchors.clear();
        neighborsByAnchor.clear();
        Iterator it = nodes.iterator();
        while (it.hasNext())
        {
            OrientedSegment anchor = (OrientedSegment)it.next();
            if (anchor.getOwner().isPath() && anchor.isChained())
            {
                OrientedSegment prev = anchor.getStartConnector();
                OrientedSegment succ = anchor.getEndConnector();
                List neighbors;
                if (prev != null)
                {
                    neighbors = (List)neighborsByAnchor.get(prev);
                    if (neighbors == null)
                    {
                        neighbors = new ArrayList(2);
                        sortedAnchors.add(prev);
                        neighborsByAnchor.put(prev, neighbors);
                    }
                    neighbors.add(anchor);
                }
                if (succ != null)
                {
                    neighbors = (List)neighborsByAnchor.get(succ);
                    if (neighbors == null)
                    {
                        neighbors = new ArrayList(2);
                        sortedAnchors.add(succ);
                        neighborsByAnchor.put(succ, neighbors);
                    }
                    neighbors.add(anchor);
                }
            }
        }
    }


    /**
     * Asks each node shape, the root included, to refresh its index after a reordering; edges and
     * group shapes are not updated here.
     */
    public void updateShapes()
    {
        Iterator it = nodeShapes.iterator();
        while (it.hasNext())
        {
            DiagramShape shape = (DiagramShape)it.next();
            shape.updateIndex();
        }
    }


    /**
     * Returns the live list after any pending rebuild.
     */
    public final List getSortedAnchors() throws CloneNotSupportedException
    {
        ensureUpToDate();
        return sortedAnchors;
    }


    /**
     * For an anchor that is not a connector, returns the shared empty list, which cannot be
     * modified.
     */
    public final List getNeighborsOf(OrientedSegment anchor)
            throws CloneNotSupportedException
    {
        ensureUpToDate();
        List result = (List)neighborsByAnchor.get(anchor);
        if (result == null)
        {
            result = Collections.EMPTY_LIST;
        }
        return result;
    }


    /**
     * The pushed name becomes current at once.
     */
    private final void pushOperation(String opName)
    {
        currentOperation = opName;
        operationStack.addLast(currentOperation);
    }


    /**
     * Returns the name that was current; the previous stacked name, or the default one, becomes
     * current. On an empty stack LinkedList.removeLast throws NoSuchElementException.
     */
    private final String popOperation()
    {
        String temp = currentOperation;
        operationStack.removeLast();
        if (!operationStack.isEmpty())
        {
            currentOperation = (String)operationStack.getLast();
        }
        else
        {
            currentOperation = "Default operation";
        }
        return temp;
    }


    /**
     * Makes the operation's name current before executing it, so the constraints it adds through
     * this diagram are filed under that name and can later be cleared or filtered by it. Returns
     * the operation's own result.
     */
    public boolean runOperation(RoutingOperation operation)
            throws CloneNotSupportedException
    {
        pushOperation(operation.getName());
        boolean result = operation.execute(this);
        return result;
    }


    /**
     * Folds the diagram into one number weighted by position: a counter rises as shapes, segments,
     * constraints, ordered pairs and root shapes are visited, and each value is multiplied by the
     * counter at its turn. Shape indexes, segment ids and orders, and constraint ids, separations
     * and limits all contribute, so the result depends on list order as well as content. Values of
     * magnitude 10000 or more are skipped, keeping infinite or huge bounds out of the sum.
     */
    public double computeCost()
    {
        int sequence = 0;
        double result = 0;
        Iterator it = allShapes.iterator();
        while (it.hasNext())
        {
            EdgeShape shape = (ShapeNode)it.next();
            // Shapes that are not DiagramShape add no index, and the first shape's index is
            // multiplied by zero.
            result += (shape instanceof DiagramShape ? ((DiagramShape) shape).getIndex() : 0) * sequence;
            sequence++;
            Iterator it2 = shape.getSegments().iterator();
            while (it2.hasNext())
            {
                OrientedSegment anchor = (OrientedSegment)it2.next();
                if (Math.abs(anchor.getFixed()) < 10000)
                {
                    // A segment adds id times counter times the square root of its absolute fixed
                    // coordinate: id 2, counter 3 and fixed -16 add 2 × 3 × 4 = 24.
                    result += anchor.getId() * sequence
                            * Math.sqrt(Math.abs(anchor.getFixed()));
                }
                sequence++;
                result += anchor.getOrder() * sequence;
            }
        }
        Iterator it3 = operationLists.iterator();
        while (it3.hasNext())
        {
            List constrList = (List)it3.next();
            Iterator it4 = constrList.iterator();
            while (it4.hasNext())
            {
                Constraint temp = (Constraint)it4.next();
                if (temp instanceof SeparationConstraint)
                {
                    // A separation steps the counter once between its two segment ids and once
                    // more after the constraint.
                    SeparationConstraint cst = (SeparationConstraint)temp;
                    result += cst.getFirst().getId() * sequence;
                    sequence++;
                    result += cst.getSecond().getId() * sequence;
                    if (Math.abs(cst.getSeparation()) < 10000)
                    {
                        result += cst.getSeparation() * sequence;
                    }
                    if (Math.abs(cst.getLimit()) < 10000)
                    {
                        result += cst.getLimit() * sequence;
                    }
                }
                else if (temp instanceof UnaryConstraint)
                {
                    UnaryConstraint cst = (UnaryConstraint)temp;
                    result += cst.getShape().getId() * sequence;
                    sequence++;
                }
                else if (temp.getOwner() == Orientation.VERTICAL)
                {
                    // Constraints of other kinds add only the counter, doubled for vertical ones.
                    result += sequence * 2;
                }
                else
                {
                    result += sequence;
                }
                sequence++;
            }
        }
        Iterator it5 = deferredLists.iterator();
        while (it5.hasNext())
        {
            List constrList = (List)it5.next();
            Iterator it6 = constrList.iterator();
            while (it6.hasNext())
            {
                Constraint temp = (Constraint)it6.next();
                if (temp instanceof BinaryConstraint)
                {
                    // Deferred pairs add both segment ids, stepping the counter between them.
                    BinaryConstraint cst = (BinaryConstraint)temp;
                    result += cst.getFirst().getId() * sequence;
                    sequence++;
                    result += cst.getSecond().getId() * sequence;
                }
                else if (temp instanceof UnaryConstraint)
                {
                    UnaryConstraint cst = (UnaryConstraint)temp;
                    result += cst.getShape().getId() * sequence;
                    sequence++;
                }
                else if (temp.getOwner() == Orientation.VERTICAL)
                {
                    result += sequence * 2;
                }
                else
                {
                    result += sequence;
                }
                sequence++;
            }
        }
        // Every ordered entry must be a PlaceholderConstraint, or the cast fails.
        it = getAllOrderedEntries().iterator();
        while (it.hasNext())
        {
            BinaryConstraint cst = (PlaceholderConstraint)it.next();
            result += cst.getFirst().getId() * sequence;
            sequence++;
            result += cst.getSecond().getId() * sequence;
            sequence++;
        }
        // Root shapes add their indexes last, in insertion order.
        it = rootShapeList.iterator();
        while (it.hasNext())
        {
            DiagramShape shape = (DiagramShape)it.next();
            result += shape.getIndex() * sequence;
            sequence++;
        }
        return result;
    }


    public void scanShapes()
    {
        Iterator it = nodeShapes.iterator();
        while (it.hasNext())
        {
            DiagramShape shape = (DiagramShape)it.next();
        }
        it = edgeShapes.iterator();
        while (it.hasNext())
        {
            SegmentChain shape = (SegmentChain)it.next();
        }
    }


    public void validateAnchorPairs()
    {
        Iterator it = getAllOrderedEntries().iterator();
        while (it.hasNext())
        {
            BinaryConstraint temp = (PlaceholderConstraint)it.next();
            OrientedSegment seg1 = temp.getFirst();
            OrientedSegment seg2 = temp.getSecond();
            if (seg1.getFixed() == seg2.getFixed()
                    && seg1.getOwner() != null && seg2.getOwner() != null)
            {
            }
        }
    }


    /**
     * Builds a graph with one node per distinct segment in the ordered pairs and one edge per
     * pair, then splits it into strongly connected components; a component of more than one node
     * holds a cycle of ordering pairs.
     */
    public void layoutAsGraph() throws CloneNotSupportedException
    {
        TSGraph graph = new TSGraph();
        TSNode source = null;
        TSNode target = null;
        // nodeMap maps segments to graph nodes, nodes back to segments and graph edges to their
        // entries, so lookups work in both directions.
        Map nodeMap = new HashMap();
        Iterator it = getAllOrderedEntries().iterator();
        while (it.hasNext())
        {
            Object entry = it.next();
            RoutingShape cst1 = ((BinaryConstraint)entry).getFirst();
            RoutingShape cst2 = ((BinaryConstraint)entry).getSecond();
            if (nodeMap.containsKey(cst1))
            {
                source = (TSNode)nodeMap.get(cst1);
            }
            else
            {
                source = graph.addNode();
                source.setUserObject(cst1);
                nodeMap.put(cst1, source);
                nodeMap.put(source, cst1);
            }
            if (nodeMap.containsKey(cst2))
            {
                target = (TSNode)nodeMap.get(cst2);
            }
            else
            {
                target = graph.addNode();
                target.setUserObject(cst2);
                nodeMap.put(cst2, target);
                nodeMap.put(target, cst2);
            }
            if (source != null && target != null)
            {
                nodeMap.put(graph.addEdge(source, target), entry);
            }
        }
        Algorithm algo = new StronglyConnectedComponents();
        GraphParameters params = new GraphParameters();
        params.setGraph(graph);
        algo.setInput(params);
        algo.execute();
        ComponentIndex index =
                (ComponentIndex)algo.getOutput();
        Iterator it2 = index.getComponents().iterator();
        while (it2.hasNext())
        {
            List graphNodes = (List)it2.next();
            if (graphNodes.size() > 1)
            {
            }
        }
    }


    /**
     * Checks shapes in allShapes until the first failure: paths with checkEdgeOrder, other shapes
     * with isShapeInOrder. An empty diagram passes, and every shape must be an EdgeShape.
     */
    public boolean validateShapes(boolean showResults)
    {
        boolean result = true;
        Iterator it = allShapes.iterator();
        if (showResults)
        {
            validateAnchorPairs();
        }
        if (it.hasNext())
        {
            while (result && it.hasNext())
            {
                EdgeShape shape = (EdgeShape)it.next();
                if (!shape.isPath())
                {
                    result &= isShapeInOrder((DiagramShape)shape);
                }
                else
                {
                    result &= checkEdgeOrder((SegmentChain)shape);
                }
            }
        }
        return result;
    }


    public void resolveGroupOrder() throws CloneNotSupportedException
    {
        Iterator it = sortedAnchors.iterator();
        List neighbors;
        while (it.hasNext())
        {
            OrientedSegment anchor = (OrientedSegment)it.next();
            neighbors = getNeighborsOf(anchor);
            int lastOrder = Integer.MIN_VALUE;
            Iterator it2 = neighbors.iterator();
            while (it2.hasNext())
            {
                OrientedSegment temp = (OrientedSegment)it2.next();
                lastOrder = temp.getOrder();
            }
        }
    }


    /**
     * True only when every segment's start order is below its end order; an edge without segments
     * passes.
     */
    public boolean checkEdgeOrder(SegmentChain edge)
    {
        boolean result = true;
        Iterator it = edge.getSegments().iterator();
        while (it.hasNext())
        {
            OrientedSegment anchor = (OrientedSegment)it.next();
            result &= anchor.getStartOrder() < anchor.getEndOrder();
        }
        edge.getStartSeg();
        edge.getEndSeg();
        return result;
    }


    /**
     * Compares two pairs of side orders: the first segment must precede the top one, and the right
     * segment must precede the bottom one.
     */
    public boolean isShapeInOrder(DiagramShape shape)
    {
        boolean result = shape.getFirstSegment().getOrder() <
                shape.getTopSegment().getOrder()
                && shape.getRightSegment().getOrder() <
                shape.getBottomSegment().getOrder();
        return result;
    }


    private void scanConstraintTypes()
    {
        Iterator it = getAllOperationEntries().iterator();
        while (it.hasNext())
        {
            Constraint cst = (Constraint)it.next();
            if (cst instanceof ShapeSideConstraint)
            {
                ShapeSideConstraint ssCst =
                    (ShapeSideConstraint)cst;
            }
            else if (cst instanceof SeparationConstraint)
            {
                SeparationConstraint spCst = (SeparationConstraint)cst;
            }
        }
    }

    /**
     * Returns the live set; anchors in it are not part of anchors or anchorSet.
     */
    public Set getExtraAnchors()
    {
        return extraAnchors;
    }

    public void addExtraAnchor(OrientedSegment anchor)
    {
        extraAnchors.add(anchor);
    }

    /**
     * Adds to both the list and the set: the list keeps duplicates while the set does not, and no
     * component grouping is done.
     */
    public void addAnchors(List otherAnchors)
    {
        anchors.addAll(otherAnchors);
        anchorSet.addAll(otherAnchors);
    }
}

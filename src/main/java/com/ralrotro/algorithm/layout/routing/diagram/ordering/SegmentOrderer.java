/*
 * Orders the oriented segments of the orthogonal shapes supplied by an OrderingConstraintSolver
 * input, writing the final positions onto every SegmentOrderNode and its ShapeSegment and exposing
 * segmentMap through a ShapeOrderMap output. orderSegments runs the whole pipeline.
 * createSegmentList wraps each segment in a node and links neighbours per shape. groupByPosition
 * buckets nodes by coordinate, and orderSegmentGroups numbers each bucket after forming clasps,
 * equal-order groups and channel-based orderings. regroupSegments and flattenGroups then split and
 * flatten the collected groups, and finalizeSegmentOrder assigns consecutive orders. The fields
 * segments, segmentMap, nodeMap, orderedObjects and counter are shared by all these steps and are
 * only valid while one orderSegments call is running.
 */
package com.ralrotro.algorithm.layout.routing.diagram.ordering;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.AnalysisAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.ConnectedComponentsAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.ConnectedComponentsInput;
import com.ralrotro.algorithm.layout.internalanalysis.ConnectedComponentsResult;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.OrderingConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrthogonalPath;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrthogonalShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.algorithm.layout.util.BinaryHeap;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.TSSystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The SegmentOrderer orders the segments of the shapes by their coordinates
 * and by their ordering constraints.
 *
 * @see OrderingConstraintSolver
 */
public class SegmentOrderer extends LayoutAlgorithm
{
    /**
     * When true, orderSegments and its helpers print shapes, constraints and intermediate node
     * lists at level 3 through TSSystem; when false, none of those branches run.
     */
    private boolean debug = false;
    /**
     * Prints the min and max sweep lists and new channel edges in createChannelEdges;
     * reorderByTopology prints its channel edges only when this and debug are both true.
     */
    private boolean trace = false;
    /**
     * Orders nodes by getOrder ascending and returns 0 on equal orders, e.g. orders 3 and 7 give
     * -1. assignTopologicalIndices uses it as the heap ordering, so among nodes that are ready,
     * the one with the lowest provisional order is extracted first.
     */
    private static Comparator byPosition = new Comparator()
    {
        public int compare(Object e1, Object e2)
        {
            SegmentOrderNode n1 = (SegmentOrderNode)e1;
            SegmentOrderNode n2 = (SegmentOrderNode)e2;

            int result = 0;
            if (n1.getOrder() != n2.getOrder())
            {
                if (n1.getOrder() < n2.getOrder())
                {
                    result = -1;
                }
                else
                {
                    result = 1;
                }
            }
            return result;
        }
    };



    /**
     * Id source for nextId. orderSegments resets it to 0, so the first id of each run is 1. The
     * locals named counter in createChannelEdges and finalizeSegmentOrder shadow it and leave it
     * unchanged.
     */
    private int counter;




    /**
     * Every SegmentOrderNode built by createSegmentList. groupByPosition sorts it in place and
     * finalizeSegmentOrder sorts it again, so its order changes during a run.
     */
    private List segments = null;
    /**
     * Group nodes gathered while buckets are numbered and while clasps are built. regroupSegments
     * later rebuilds it, and flattenGroups may replace it with a flattened list.
     */
    private List orderedObjects = null;
    /**
     * Maps each OrientedSegment to its SegmentOrderNode. It is filled before any linking, because
     * linkShapeSegments finds neighbouring nodes through it, and it is handed to the output as the
     * order-by-shape map.
     */
    private Map segmentMap = null;
    /**
     * Holds both directions at once, SegmentOrderNode to TSNode and TSNode to SegmentOrderNode,
     * for the temporary constraint graph of one bucket. orderConstrainedGroups clears it before
     * and after each graph, so entries never carry over between buckets.
     */
    private Map nodeMap = null;


    // Constructors

    /**
     * Constructor SegmentOrderer
     */
    public SegmentOrderer()
    {
        // All working state stays null until orderSegments calls createSegmentList, so the helpers
        // that read segments or segmentMap are only meaningful during or after a run.
        super();
        segments = null;
        orderedObjects = null;
        segmentMap = null;
        nodeMap = null;
    }

    /**
     * Comparator which orders constraints by the orientation of their source
     * segment (vertical first), then by its fixed coordinate.
     */
    private static Comparator byConstraint = new Comparator()
    {
        // Sorts by the from-segment of each constraint: vertical before horizontal, then lower
        // fixed coordinate first. For example, a vertical segment at 10 against a horizontal one
        // at 5 gives -1, and two verticals at 10 give 0.
        public int compare(Object e1, Object e2)
        {
            OrientedSegment s1 = ((OrderingConstraint)e1).getFrom();
            OrientedSegment s2 = ((OrderingConstraint)e2).getFrom();

            int result = 0;
            if (s1.isVertical() != s2.isVertical())
            {
                if (s1.isVertical())
                {
                    result = -1;
                }
                else
                {
                    result = 1;
                }
            }
            else if (s1.getFixed() != s2.getFixed())
            {
                if (s1.getFixed() < s2.getFixed())
                {
                    result = -1;
                }
                else
                {
                    result = 1;
                }
            }

            return result;
        }
    };

    /**
     *
     * Comparator by segment order, then by the order value
     */
    private static Comparator bySegmentOrder = new Comparator()
    {
        // Compares nodes by compareOrder and breaks ties by getOrder ascending. groupEqualOrder
        // uses it both to sort and to detect runs, so two nodes share a run only when both keys
        // tie.
        public int compare(Object e1, Object e2)
        {
            SegmentOrderNode n1 = (SegmentOrderNode)e1;
            SegmentOrderNode n2 = (SegmentOrderNode)e2;
            int result = n1.compareOrder(n2);
            if (result == 0)
            {
                if (n1.getOrder() != n2.getOrder())
                {
                    if (n1.getOrder() < n2.getOrder())
                    {
                        result = -1;
                    }
                    else
                    {
                        result = 1;
                    }
                }
            }

            return result;
        }
    };

    /**
     * Method orderSegments
     *
     */
    protected final void orderSegments()
    {
        // init counter.
        counter = 0;

        // Before any state changes, prints the input shapes and the candidate constraints when
        // debug is on.
        if (debug)
            {
                TSSystem.println("\n\nbefore ordering::", 3);
                printShapes(true, 3);

                List constraints = ((OrderingConstraintSolver)getInput()).getCandidateConstraints();
                TSSystem.println("\n\nconstraint list::", 3);
                if ((constraints != null) && (constraints.size() > 0))
                {
                    printConstraints(constraints, true, 3);
                }
            }

            // Must come first, because every later step reads segments, segmentMap and nodeMap,
            // and these exist only after this call.
            createSegmentList();

            if (debug)
            {
                TSSystem.println("\n\nafter createSegmentList ordering::", 3);
                printShapes(true, 3);
            }

            // init output
            setOutput(new ShapeOrderMap());
            ((ShapeOrderMap)getOutput()).setOrderByShape(segmentMap);
            // Each coordinate bucket gets a contiguous range of orders, and group nodes met on the
            // way are recorded in orderedObjects. The output has already received segmentMap
            // before this step.
            orderSegmentGroups(groupByPosition());

            if (debug)
            {
                TSSystem.print("\n\nafter orderOverlppedSegmentLists::\n", 3);
                printSegmentPath(true, 3);
            }

            // Splitting and flattening run only when some group was recorded. Otherwise control
            // goes straight to finalizeSegmentOrder.
            if ((orderedObjects != null) && (orderedObjects.size() > 0))
            {
                if (debug)
                {
                    TSSystem.println("\n before orderByEndGroups::", 3);
                    printSegmentPath(true, 3);
                }

                // Repeatedly splits the queued groups by their adjacent segments, then rebuilds
                // orderedObjects from the nodes that assignTopologicalIndices marked with
                // Integer.MIN_VALUE.
                regroupSegments();

                if (debug)
                {
                    TSSystem.println("\n after orderByEndGroups::", 3);
                    printSegmentPath(true, 3);
                }

                // flatten groups.
                flattenGroups();

                if (debug)
                {
                    TSSystem.println("\n after orderMultiShapes::", 3);
                    printSegmentPath(true, 3);
                }
            }

            // Runs even when no groups exist. It turns the provisional orders into consecutive
            // integers on both the nodes and their ShapeSegments.
            finalizeSegmentOrder();

            if (debug)
            {
                TSSystem.println("\n\nafter ordering::", 3);
                printShapes(true, 3);
            }


            // After ordering, the solver input is required to report itself complete.
            TSSystem.tsAssert(((OrderingConstraintSolver)getInput()).isComplete());
        }

        /**
         * Creates the order nodes of the segments of all shapes and links them.
         *
         */
        private final void createSegmentList()
        {
            // Counts all segments first so the list and both maps are created with a matching
            // capacity.
            List shapes = ((OrderingConstraintSolver)getInput()).getNodes();

            int segments_count = 0;
            for (OrthogonalShape s : (List<OrthogonalShape>)shapes)
            {
                segments_count += s.getSegments().size();
            }

            // create segment list and link the segments of each shape.
            segments = new ArrayList(segments_count);
            segmentMap = new HashMap(segments_count);
            nodeMap = new HashMap(segments_count);
            // Nodes are created shape by shape in input order, so segments starts in that order
            // until groupByPosition sorts it.
            for (OrthogonalShape s : (List<OrthogonalShape>)shapes)
            {
                linkShapeSegments(s);
            }
        }


        /**
         * Method linkShapeSegments
         *
         * @param s
         */
        private final void linkShapeSegments(OrthogonalShape s)
        {
            // Each segment gets its node and is registered in segments and segmentMap before any
            // link is made, because the linking loop below looks up neighbours through segmentMap.
            for (OrientedSegment ls : (List<OrientedSegment>)s.getSegments())
            {
                SegmentOrderNode node = new SegmentOrderNode(this, ls);
                segments.add(node);
                segmentMap.put(ls, node);
                if (debug)
                {}
            }

            // The first next() assumes the shape has at least one segment. An empty segment list
            // makes it throw NoSuchElementException.
            Iterator i = s.getSegments().iterator();
            OrientedSegment seg = (OrientedSegment)i.
                                                    next();
            // memorize start segment
            OrientedSegment head = seg;
            SegmentOrderNode n = (SegmentOrderNode)segmentMap.get(seg);
            SegmentOrderNode head_item = n;

            // For each consecutive pair, the earlier node links forward through setNext, or
            // through setPrevious when its own segment is decreasing, and the later node links
            // back by the same rule. For example, an increasing segment followed by a decreasing
            // one gives prev.setNext(n) and n.setNext(prev), so links follow each segment's
            // direction rather than list order.
            while (i.hasNext())
            {
                OrientedSegment prev_segment = seg;
                SegmentOrderNode prev_link_item = n;
                seg = (OrientedSegment)i.
                                         next();
                n = (SegmentOrderNode)segmentMap.get(seg);
                if (prev_segment.isDecreasing())
                {
                    prev_link_item.setPrevious(n);
                }
                else
                {
                    prev_link_item.setNext(n);
                }
                if (seg.isDecreasing())
                {
                    n.setNext(prev_link_item);
                }
                else
                {
                    n.setPrevious(prev_link_item);
                }
            }
            if (debug)
            {}
            // A box is closed into a ring by linking its last and first nodes with the same
            // direction rule. With a single-segment box, head and tail are the same node, so it
            // links to itself.
            if (s.isBox())
            {
                // link tail and head
                // save tail segment
                OrientedSegment tail = seg;
                SegmentOrderNode tail_item = n;
                if (tail.isDecreasing())
                {
                    tail_item.setPrevious(head_item);
                }
                else
                {
                    tail_item.setNext(head_item);
                }
                if (head.isDecreasing())
                {
                    head_item.setNext(tail_item);
                }
                else
                {
                    head_item.setPrevious(tail_item);
                }
            }
        }

        /**
         *
         * Sort the linked list segments by coordinate, and create equal
         * order group list segments according to their coordinate.
         */
        private final List groupByPosition()
        {
            List groups = new ArrayList(1);
            // With no segments, an empty list of buckets is returned and orderSegmentGroups does
            // nothing.
            if (segments.size() > 0)
            {
                // sort the list
                Collections.sort(segments, new Comparator() {
                    // Sorts by compareOrder. The bucketing below merges only adjacent nodes, so
                    // nodes of equal coordinate that this sort leaves apart end up in separate
                    // buckets.
                    public int compare(Object e1, Object e2)
                    {
                        return (((SegmentOrderNode)e1).compareOrder((SegmentOrderNode)e2));
                    }
                }
                            );

                Iterator i = segments.iterator();
                // n walks the sorted list and becomes null once the iterator is exhausted, which
                // ends both loops.
                SegmentOrderNode n = (SegmentOrderNode)i.next();
                while (n != null)
                {
                    List orderedSegments = new ArrayList(1);

                    // accumulate all segment with the same coordinate.
                    SegmentOrderNode first = n;
                    // A NaN coordinate never equals itself, so the inner loop would add nothing, n
                    // would never advance, and the outer loop would not end. The assertion guards
                    // that case.
                    TSSystem.tsAssert(!Double.isNaN(n.getCoordinate()));
                    if (debug)
                    {}
                    // Buckets use exact double equality. For example, coordinates 10.0, 10.0 and
                    // 12.5 give the buckets [a, b] and [c].
                    while ((n != null) &&
                           (first.getCoordinate() == n.getCoordinate()))
                    {

                        if (debug && n != null)
                        {}
                        orderedSegments.add(n);
                        if (i.hasNext())
                        {
                            n = (SegmentOrderNode)i.next();
                        }
                        else
                        {
                            n = null;
                        }
                    }
                    if (debug)
                    {}
                    groups.add(orderedSegments);
                }
            }
            return groups;
        }

        /**
         * Gathers the constraints whose segments share the fixed coordinate,
         * sorted by orientation and fixed coordinate.
         *
         * @return
         */
        private final List collectAlignedConstraints()
        {
            // Keeps only the candidate constraints whose two segments share a fixed coordinate,
            // because only those can apply within one coordinate bucket.
            List list = new ArrayList(1);
            for (OrderingConstraint o : (List<OrderingConstraint>)((OrderingConstraintSolver)getInput()).getCandidateConstraints())
            {
                OrientedSegment s1 = o.getFrom();
                OrientedSegment s2 = o.getTo();
                if (s1.getFixed() == s2.getFixed())
                {
                    list.add(o);
                }
            }

            // Sorts vertical from-segments first, then by ascending fixed coordinate.
            // Collections.sort is stable, so constraints with equal keys keep their input order.
            Collections.sort(list, new Comparator() {
                public int compare(Object e1, Object e2)
                {
                    // compare orientation, then compare their fixed coordinate.
                    int result = 0;
                    OrderingConstraint o1 = (OrderingConstraint)e1;
                    OrderingConstraint o2 = (OrderingConstraint)e2;
                    if (o1.getFrom().isVertical() && !o2.getFrom().isVertical())
                    {
                        result = -1;
                    }
                    else if (!o1.getFrom().isVertical() && o2.getFrom().isVertical())
                    {
                        result = 1;
                    }
                    else
                    {
                        if (o1.getFrom().getFixed() < o2.getFrom().getFixed())
                        {
                            result = -1;
                        }
                        else if (o1.getFrom().getFixed() > o2.getFrom().getFixed())
                        {
                            result = 1;
                        }
                    }

                    return result;
                }
            });

            return list;
        }
        /**
         * After gathering the groups of segments that share the orthogonal coordinates
         * define their second order, if "clasps" are relevant, then create and add them
         * to group.
         *
         * @param groups
         */
        private final void orderSegmentGroups(List groups)
        {
            // Walks the buckets and the sorted constraints together, handing each bucket the
            // constraints whose key matches it.
            Iterator i = null;
            Iterator constraintIter = null;
            OrderingConstraint o = null;
            int order_value = 0;
            List segmentGroup = null;
            List tmp = null;
            OrientedSegment s;
            // Reset for each run. It collects the group nodes numbered here and the equal-order
            // groups made inside makeObjectGroup.
            orderedObjects = new ArrayList(1);
            // get constraints copy.
            List constraints = collectAlignedConstraints();
            tmp = new ArrayList();

            s = null;
            // Sorts again with byConstraint, using the same key as collectAlignedConstraints, so
            // the constraint iterator follows the bucket order.
            Collections.sort(constraints, byConstraint);
            // init iterators and o
            constraintIter = constraints.iterator();
            i = groups.iterator();
            // o always holds the next constraint not yet consumed, or null when none is left.
            if (constraintIter.hasNext())
            {
                o = (OrderingConstraint)constraintIter.next();
            }
            else
            {
                o = null;
            }

            while (i.hasNext())
            {
                // first is the starting order of this bucket. Orders run on across buckets: if the
                // first bucket yields 3 items and the next yields 2, they get 0..2 and 3..4. An
                // item may be a whole group, so a bucket can use fewer orders than it has
                // segments.
                int first = order_value;
                segmentGroup = (List)i.next();
                if (segmentGroup.size() > 0)
                {
                    // Buckets from groupByPosition always hold at least one node, so s is the port
                    // of this bucket's first node.
                    s = ((SegmentOrderNode)segmentGroup.get(0)).getPort();
                }

                if (debug)
                {}

                tmp.clear();
                // find all constraints that has the same fixed coordinate.
                if (o != null)
                {
                    // Consumes constraints only while their fixed coordinate and orientation match
                    // the bucket. This relies on buckets arriving in the same vertical-first,
                    // fixed-ascending order as the constraints.
                    boolean vertical = s.isVertical();
                    while ((o != null) &&
                           (s.getFixed() == o.getFrom().getFixed()) &&
                           (vertical == o.getFrom().isVertical()))
                    {
                        tmp.add(o);
                        if (constraintIter.hasNext())
                        {
                            o = (OrderingConstraint)constraintIter.next();
                        }
                        else
                        {
                            o = null;
                        }
                    }
                }
                // Returns a mixed list: clasps first, then equal-order groups, then the remaining
                // lone nodes.
                segmentGroup = orderGroupSegments(segmentGroup, tmp);

                // reorder by topology
                reorderByTopology(segmentGroup);


                int incre = 0;
                for (OrderNode n : (List<OrderNode>)segmentGroup)
                {
                    // Numbers the items consecutively from first. Every group item is asserted
                    // valid and recorded in orderedObjects for the later splitting pass.
                    n.setOrder(first + incre++);
                    if (n.isGroup())
                    {
                        TSSystem.tsAssert(n.isValid(), "wrong group.");
                        orderedObjects.add(n);

                    }
                }
                order_value = first + incre;
                if (debug)
                {}
            }
        }

        /**
         * Order segments in perpendicular to their constraints.
         *
         * @param group
         * @param orderings the constraints between segments of the group
         *
         * @return
         */
        private final List orderGroupSegments(List group, List orderings)
        {
            // Builds the bucket's item list in three passes. The second and third passes filter
            // group again through collectUngrouped instead of reusing an earlier list, so each
            // pass sees whatever the previous one changed on the nodes.
            ArrayList order = new ArrayList(1);

            // orderedSegments should contain group objects with orderings
            List orderedSegments = orderConstrainedGroups(group, orderings);

            // appendAll ignores null. This matters because orderConstrainedGroups,
            // groupEqualSegments and collectUngrouped all return null when they find nothing.
            appendAll(order, orderedSegments);

            // group segments of equal order
            orderedSegments = groupEqualSegments(collectUngrouped(group));

            appendAll(order, orderedSegments);
            // order rests
            orderedSegments = collectUngrouped(group);

            appendAll(order, orderedSegments);

            return order;
        }

        /**
         * Groups the segments that are connected by ordering constraints into
         * clasps and orders the members of each clasp.
         *
         * @param group
         * @param constraints
         *
         * @return
         */
        private final List orderConstrainedGroups(List group, List constraints)
        {
            // Stays null unless some node can swap, a connection shares a constraint with a box,
            // or constraints exist. In that null case the caller appends nothing.
            List groups = null;

            // reorder only if there are conflicts or constraints
            if (hasConflict(group) || !constraints.isEmpty())
            {

                groups = new ArrayList(1);

                // Cleared so that buildGraph starts from an empty map for this bucket.
                nodeMap.clear();

                // create temporary graph by contraints facts
                TSGraph graph = buildGraph(group);

                for (OrderingConstraint c : (List<OrderingConstraint>)constraints)
                {
                    if (c.getFrom().getFixed() != ((SegmentOrderNode)group.get(0)).getPort().getFixed())
                    {
                        int b = 0;
                    }
                    // Every constraint must lie inside this bucket: both its ends and the bucket's
                    // first port share one fixed coordinate. An edge from the from-node to the
                    // to-node is then added through the nodeMap lookups.
                    TSSystem.tsAssert(c.getFrom().getFixed() == c.getTo().getFixed());
                    TSSystem.tsAssert(c.getFrom().getFixed() == ((SegmentOrderNode)group.get(0)).getPort().getFixed());
                    // add ordering constraint edge.
                    graph.addEdge((TSNode)nodeMap.get(segmentMap.get(c.getFrom())), (TSNode)nodeMap.get(segmentMap.get(c.getTo())));
                    if (debug)
                    {
                        TSSystem.print("\t add constraint edge: " + c.getFrom().getId() + "->" + c.getTo().getId() + ".\n", 3);
                    }
                }
                if (debug)
                {
                    printClaspGraph(graph, true);
                }

                // gather connected componets
                AnalysisAlgorithm alg = new ConnectedComponentsAlgorithm();
                ConnectedComponentsInput input = new ConnectedComponentsInput(graph);
                ConnectedComponentsResult output = new ConnectedComponentsResult();

                // Finds connected components of the constraint graph. Input and output must both
                // be set before run; resetFields then supplies one list of graph nodes per
                // component.
                alg.setInput(input);
                alg.setOutput(output);
                alg.run();

                for (List l : (List<List>)output.resetFields())
                {
                    // group ordered segments;
                    if (l.size() > 1)
                    {
                        // Only components with two or more nodes form a clasp. Single nodes are
                        // left for the equal-order and remaining passes.
                        List constraintActor = new ArrayList(1);
                        SegmentOrderNode n;
                        for (Object node : l)
                        {
                            // Each component entry is a TSNode, mapped back to its order node
                            // through nodeMap. Nodes with a right neighbour get order -1 so they
                            // sort before the others; the rest get the key from computeSortKey.
                            n = (SegmentOrderNode)nodeMap.get(node);
                            constraintActor.add(n);
                            // set order for clasp nodes;
                            if (n.hasRightNeighbor())
                            {
                                // keep clasp node at the begin of group.
                                n.setOrder(-1);
                            }
                            else
                            {
                                n.setOrder(computeSortKey(n));
                            }
                        }
                        // After the clasp is built, its children are reordered by channel topology
                        // and renumbered 0, 1, 2 …, so orders inside a clasp are plain positions.
                        Clasp ocg = makeObjectGroup(constraintActor);
                        // init orders
                        reorderByTopology(ocg.getChildren());
                        int first = 0;

                        for (OrderNode item : (List<OrderNode>)ocg.getChildren())
                        {
                            item.setOrder(first);
                            first ++;
                        }

                        if (debug)
                        {
                            ocg.printState(true, 3);
                        }
                        if (ocg != null)
                        {
                            groups.add(ocg);
                        }
                    }
                }
                // Runs the topological numbering over the whole bucket graph once all clasps
                // exist, then clears nodeMap so the next bucket starts empty.
                assignTopologicalIndices(graph);
                // clear
                nodeMap.clear();
            }

            return groups;
        }

        /**
         * Create an instance of object group with given member segments
         *
         * @param list
         *
         * @return
         */
        private final Clasp makeObjectGroup(List list)
        {
            // Returns null for a null list or one with fewer than two members.
            Clasp ret = null;

            if ((list != null) && (list.size() > 1))
            {

                Iterator i = list.iterator();
                List singles = new ArrayList(segments.size() - 1);
                ret = new Clasp(this);
                while (i.hasNext())
                {
                    SegmentOrderNode sg = (SegmentOrderNode)i.next();
                    // Members with a right neighbour join the clasp directly through addSegment.
                    // The others are collected as singles and attached as children.
                    if (sg.hasRightNeighbor())
                    {
                        ret.addSegment(sg);
                    }
                    else
                    {
                        singles.add(sg);
                    }
                }
                List flat_singles;
                // With two or more singles, groupEqualOrder sorts them and wraps runs of equal
                // keys into Groups, which are also recorded in orderedObjects. If no run forms,
                // the singles are used as they are.
                if (singles.size() > 1)
                {
                    // group segments by ordergrouping
                    flat_singles = groupEqualOrder(singles);
                    if (flat_singles == null)
                    {
                        flat_singles = singles;
                    }
                    else
                    {
                        // add the remaining ungrouped singles.
                        orderedObjects.addAll(flat_singles);
                        // The Groups are followed by the singles that collectUngrouped still
                        // returns, so each Group appears once and every node returned by that call
                        // is appended after them.
                        singles = collectUngrouped(singles);
                        appendAll(flat_singles, singles);
                    }
                }
                else
                {
                    flat_singles = singles;
                }
                ret.addChildren(flat_singles);
                ret.finalize();
            }

            return ret;
        }


        /**
         * Computes a sort key of the node from the ids of its constraint
         * neighbors and its degrees.
         *
         * @param node
         *
         * @return
         */
        private final int computeSortKey(SegmentOrderNode node)
        {
            // Precondition: the node has a left neighbour and is already mapped to a graph node in
            // nodeMap.
            TSSystem.tsAssert(node.hasLeftNeighbor() && (nodeMap != null) && (nodeMap.get(node) != null));

            int ret = 0;
            int out = 0;
            // get outedges
            TSNode tsNode = (TSNode)nodeMap.get(node);
            // Sums the low 12 bits of the ids of target nodes, counting an edge only when either
            // end has a right neighbour.
            for (TSEdge e : (List<TSEdge>)(List)tsNode.outEdges())
            {
                SegmentOrderNode so = (SegmentOrderNode)nodeMap.get(e.getTargetNode());
                if (node.hasRightNeighbor() || so.hasRightNeighbor())
                {
                    out += so.getId() & 0xFFF;
                }
            }
            // Bits 0..3 hold the out-degree and bits 8..19 the target-id sum. For example, targets
            // with ids 5 and 7 and out-degree 2 give (12 << 8) + 2 = 3074.
            int outD = tsNode.outDegree() & 0xF;
            out = out & 0xFFF;
            ret = out << 8;
            ret += outD;

            int in = 0;
            // get inedges
            for (TSEdge e : (List<TSEdge>)(List)tsNode.inEdges())
            {
                SegmentOrderNode so = (SegmentOrderNode)nodeMap.get(e.getSourceNode());
                if (node.hasRightNeighbor() || so.hasRightNeighbor())
                {
                    in += so.getId() & 0xFFF;
                }
            }
            // Bits 4..7 hold the in-degree and bits 20..31 the source-id sum. For example, one
            // source with id 3 and in-degree 1 adds (3 << 20) + (1 << 4) = 3145744, so the key
            // from the earlier example becomes 3148818.
            int inD = tsNode.inDegree() & 0xF;
            in = in & 0xFFF;

            in = in << 20;
            in += inD << 4;

            ret += in;

            return ret;
        }

        /**
         * Groups adjacent segments of equal order
         *
         * @param singles
         *
         * @return
         */
        private final List groupEqualSegments(List singles)
        {
            // Forms a Group from each run of adjacent nodes with compareOrder equal to 0. The list
            // is not sorted here, so equal nodes separated by others stay apart. For example, [a,
            // b, c] with a equal to b gives one Group [a, b]. Returns null when no run reaches two
            // nodes.
            List list = null;
            OrderNode ret = null;
            if ((singles != null) && (singles.size() > 0))
            {
                List orderedSegments = new ArrayList(1);
                Iterator i = singles.iterator();
                SegmentOrderNode n = (SegmentOrderNode)i.next();
                while (n != null)
                {
                    // accumulate all segment with the same order.
                    SegmentOrderNode first = n;
                    while ((n != null) && (first.compareOrder(n) == 0))
                    {
                        orderedSegments.add(n);
                        if (i.hasNext())
                        {
                            n = (SegmentOrderNode)i.next();
                        }
                        else
                        {
                            n = null;
                        }
                    }
                    if (orderedSegments.size() > 1)
                    {
                        if (list == null)
                        {
                            list = new ArrayList(1);
                        }
                        ret = new Group(this);
                        ((Group)ret).addChildren(orderedSegments);
                        TSSystem.tsAssert(((Group)ret).isValid(), "wrong group.");
                        list.add(ret);
                    }
                    // The run buffer is reused for the next run.
                    orderedSegments.clear();
                }
            }
            return list;
        }

        /**
         * Sorts the segments by their order and groups those of equal order
         *
         * @param singles
         *
         * @return
         */
        private final List groupEqualOrder(List singles)
        {
            // Like groupEqualSegments, but it first sorts singles in place with bySegmentOrder, so
            // the caller's list is reordered, and runs need both keys to tie.
            List list = null;
            OrderNode ret = null;
            if ((singles != null) && (singles.size() > 0))
            {
                // sort by order
                Collections.sort(singles, bySegmentOrder);
                List orderedSegments = new ArrayList(1);
                Iterator i = singles.iterator();
                SegmentOrderNode n = (SegmentOrderNode)i.next();
                while (n != null)
                {
                    // accumulate all segment with the same order.
                    SegmentOrderNode first = n;
                    while ((n != null) && (bySegmentOrder.compare(first, n) == 0))
                    {
                        orderedSegments.add(n);
                        if (i.hasNext())
                        {
                            n = (SegmentOrderNode)i.next();
                        }
                        else
                        {
                            n = null;
                        }
                    }
                    if (orderedSegments.size() > 1)
                    {
                        if (list == null)
                        {
                            list = new ArrayList(1);
                        }
                        ret = new Group(this);
                        ((Group)ret).addChildren(orderedSegments);
                        TSSystem.tsAssert(((Group)ret).isValid(), "wrong group.");
                        list.add(ret);
                    }
                    orderedSegments.clear();
                }
            }
            return list;
        }


        /**
         * Reorders the nodes by the channel ordering of their extents
         *
         * @param order
         */
        private final void reorderByTopology(List order)
        {
            // Lists of fewer than two items are left unchanged.
            if (order.size() > 1)
            {

                // create channel ordering algorithm

                LayoutAlgorithm alg = new ChannelOrderer();
                // createChannelEdges fills channelMap from item to ChannelEdge. It also sorts
                // order in place by extent, and the sort at the end of this method replaces that
                // arrangement.
                ChannelEdgeList input = new ChannelEdgeList();
                Map channelMap = new HashMap(order.size());

                // including all groups
                input.setEdges(createChannelEdges(order, channelMap));


                // ChannelOrderer computes an order for each channel edge. Each item then takes the
                // order of its own edge.
                alg.setInput(input);
                // run.
                alg.run();

                Iterator ii = order.iterator();
                OrderNode f;
                while (ii.hasNext())
                {
                    f = (OrderNode)ii.next();
                    f.setOrder(((ChannelEdge)channelMap.get(f)).getOrder());
                    if (debug && trace)
                    {
                        ((ChannelEdge)channelMap.get(f)).print(true, 3);
                    }
                }

                // sort the channel again according to new ordering..
                Collections.sort(order, new Comparator()
                {
                    // Sorts by descending order, highest first. For example, orders 2, 5 and 1
                    // come out as 5, 2, 1.
                    public int compare(Object o1, Object o2)
                    {
                        int ret = 1;
                        if (((OrderNode)o1).getOrder() > ((OrderNode)o2).getOrder())
                        {
                            ret = -1;
                        }
                        return ret;
                    }
                }
                );
            }
        }

        /**
         * Orders the nodes of the constraint graph topologically, starting with
         * the nodes that have no incoming edges.
         *
         * @param nodes the constraint graph
         *
         * @return false if not all nodes could be ordered
         */
        private final boolean assignTopologicalIndices(TSGraph nodes)
        {
            // Graphs with fewer than two nodes return true without changing any order.
            boolean ret = true;
            if ((nodes != null) && ((nodes.numberOfNodes() > 1)))
            {
                int current = 0;
                // The heap pops the ready node with the lowest provisional order first, such as a
                // clasp position, a sort key or -1.
                BinaryHeap heap = new BinaryHeap(nodes.numberOfNodes(), byPosition);
                SegmentOrderNode so;
                // set startnodes, add them to heap
                for (TSNode n : (List<TSNode>)(List)nodes.nodes())
                {
                    // A node with incoming edges stores its in-degree in its ShapeSegment's order
                    // as a countdown; finalizeSegmentOrder overwrites that value later. Nodes
                    // without incoming edges are the starting set in the heap.
                    so = (SegmentOrderNode)nodeMap.get(n);

                    // add to heap only nodes without incoming edges.
                    if (n.inEdges().size() > 0)
                    {
                        ((ShapeSegment)so.getPort()).setOrder(n.inEdges().size());
                    }
                    else
                    {
                        heap.insert(so);
                    }
                }
                // expand the branch, add children to the heap
                int iterations = nodes.numberOfNodes();
                // Each extraction uses one of numberOfNodes iterations, so each node is numbered
                // at most once.
                while ((!heap.isEmpty()) && (iterations > 0))
                {
                    iterations--;

                    so = (SegmentOrderNode)heap.extractMin();
                    TSNode n = (TSNode)nodeMap.get(so);

                    // When the node's getNext() is a group, that group gets the next number only
                    // if this node is its asSegment representative. The node itself is set to
                    // Integer.MIN_VALUE, which regroupSegments later reads as a mark of group
                    // membership.
                    if ((so.getNext() != null) && (so.getNext().isGroup()))
                    {
                        TSSystem.tsAssert(!so.getNext().isConstraint());
                        // set order actor is self (for groups)
                        if (so == so.getNext().asSegment())
                        {
                            so.getNext().setOrder(current++);
                        }
                        so.setOrder(Integer.MIN_VALUE);
                    }
                    else
                    {
                        so.setOrder(current++);
                    }
                    // Decrements the countdown of each target and makes it ready at zero. For
                    // example, a target with in-degree 2 enters the heap after its second parent
                    // is processed.
                    for (TSEdge e : (List<TSEdge>)(List)n.outEdges())
                    {
                        SegmentOrderNode next_node = (SegmentOrderNode)nodeMap.get(e.getTargetNode());
                        ShapeSegment seg = (ShapeSegment)next_node.getPort();
                        // set order to count the number of input parents;
                        seg.setOrder(seg.getOrder() - 1);
                        if (seg.getOrder() <= 0)
                        {
                            heap.insert(next_node);
                        }
                    }
                }

                // On a cycle such as a→b→c→a, no node ever reaches zero and the heap empties
                // early. iterations then stays above 0 and false is returned.
                TSSystem.tsAssert(iterations == 0, "ordering constraints has cyrcle.");
                ret = (iterations == 0);
            }

            return ret;
        }


        /**
         * Get nodes that has no parental group.
         *
         * @param singles
         *
         * @return
         */
        private final List collectUngrouped(List singles)
        {
            // Returns, in input order, the nodes whose getNext() is null, or null when there are
            // none.
            List list = null;
            // group all ungrouped objects together
            SegmentOrderNode n;
            for (Iterator ii = singles.iterator(); ii.hasNext(); )
            {
                n = (SegmentOrderNode)ii.next();
                if (n.getNext() == null)
                {
                    if (list == null)
                    {
                        list = new ArrayList(1);
                    }
                    list.add(n);
                }
            }
            return list;
        }

        /**
         * Copies all elements of the second list into the first list
         *
         * @param list
         * @param elements
         */
        private final void appendAll(List list, List elements)
        {
            // A null elements list is a no-op, which lets callers pass the null results of the
            // grouping helpers directly.
            if (elements != null)
            {
                for (Object o : elements)
                {
                    list.add(o);
                }
            }
        }

        /**
         * Method hasConflict
         *
         * @param singles
         * @return
         */
        private final boolean hasConflict(List singles)
        {
            // Returns true if any node can swap. Otherwise it returns true when a connection
            // segment carries the same constraint object as a box segment in the list; for
            // example, a box segment and a connection segment both with constraint C give true.
            boolean ret = false;
            Iterator i = singles.iterator();
            SegmentOrderNode itm;
            while ((!ret) && (i.hasNext()))
            {
                itm = (SegmentOrderNode)i.next();
                ret = itm.canSwap();
            }
            if (!ret)
            {
                OrientedSegment seg;
                Set set = new HashSet();
                for (SegmentOrderNode n : (List<SegmentOrderNode>)singles)
                {
                    seg = n.getPort();
                    if ((seg.getConstraint() != null) && (seg.getOwner().isBox()))
                    {
                        set.add(seg.getConstraint());
                    }
                }
                i = singles.iterator();
                while ((!ret) && (i.hasNext()))
                {
                    seg = ((SegmentOrderNode)i.next()).getPort();
                    if ((seg.getConstraint() != null) && (seg.getOwner().isConnection()))
                    {
                        ret = set.contains(seg.getConstraint());
                    }
                }
            }
            return ret;
        }

        /**
         * Method isResolved
         *
         * @param item
         * @return
         */
        public boolean isResolved(SegmentOrderNode item)
        {
            // The result is true exactly when the node can swap.
            boolean ret = true;
            if (!item.canSwap())
            {
                ret = false;
                OrientedSegment st = item.getPort();
            }
            return ret;
        }

        /**
         * Method buildGraph
         *
         * @param group
         * @return
         */
        private final TSGraph buildGraph(List group)
        {
            // Creates one graph node per order node and stores both directions in nodeMap. No
            // edges are added here; orderConstrainedGroups adds the constraint edges.
            TSGraph graph = new TSGraph();
            TSNode n = null;

            // add nodes.
            for (SegmentOrderNode so : (List<SegmentOrderNode>)group)
            {
                n = graph.addNode();
                nodeMap.put(so, n);
                nodeMap.put(n, so);
            }
            Iterator i = group.iterator();

            return graph;
        }

        /**
         * Adds ordering edges between the constrained neighbors of the nodes
         * that have a right neighbor.
         *
         */
        private final void addOrderingEdges(TSGraph graph)
        {

            // For each edge whose two ends differ in hasLeftNeighbor, it picks a key node (n1 if
            // n1 has a right neighbour, else n2) and collects under that key the end that has a
            // left neighbour.
            Map map = new HashMap();
            for (TSEdge e : (List<TSEdge>)(List)graph.edges())
            {
                OrderNode n1 = (OrderNode)nodeMap.get(e.getSourceNode());
                OrderNode n2 = (OrderNode)nodeMap.get(e.getTargetNode());

                if (n1.hasLeftNeighbor() != n2.hasLeftNeighbor())
                {
                    OrderNode n = n2;
                    if (n1.hasRightNeighbor())
                    {
                        n = n1;
                    }
                    List l;
                    if (map.get(n) == null)
                    {
                        l = new ArrayList(1);
                        map.put(n, l);
                    }
                    else
                    {
                        l = (List)map.get(n);
                    }
                    if (n1.hasLeftNeighbor())
                    {
                        l.add(n1);
                    }
                    else
                    {
                        l.add(n2);
                    }
                }
            }
            // For a key node with a right neighbour and two or more collected nodes, it sorts them
            // by compareWith and adds an edge from the first to each of the others. For example,
            // sorted [x, y, z] gives x→y and x→z.
            for (TSNode node : (List<TSNode>)(List)graph.nodes())
            {
                OrderNode n = (OrderNode)nodeMap.get(node);
                if ((n.hasRightNeighbor()) &&
                    (map.get(n) != null) && (((List)map.get(n)).size() > 1))
                {
                    List l = (List)map.get(n);
                    Collections.sort(l, new Comparator(){
                        public int compare(Object o1, Object o2)
                        {
                            return ((SegmentOrderNode)o1).compareWith((SegmentOrderNode)o2);
                        }

                    });
                    Iterator ii = l.iterator();
                    SegmentOrderNode head = (SegmentOrderNode)ii.next();
                    SegmentOrderNode f;
                    while (ii.hasNext())
                    {
                        f = (SegmentOrderNode)ii.next();
                        graph.addEdge((TSNode)nodeMap.get(head), (TSNode)nodeMap.get(f));
                    }

                }
            }
        }

        /**
         * Creates the channel edges of the nodes from their coordinate extents.
         *
         * @param order
         * @param nodeMap
         * @return
         */
        private final List createChannelEdges(List order, Map nodeMap)
        {
            // Sweeps the extents of the items and turns each one into a ChannelEdge. Starts at a
            // point get position counter*2 and ends get counter*2+1.
            int size = order.size();
            List orderWrap = new ArrayList(size);
            List maxList = new ArrayList(size);
            if (trace)
            {
                TSSystem.println("\ncreateChannelEdgeList::", 3);
            }
            // maxList is a second view of the same items, sorted by end coordinate for the closing
            // side of the sweep.
            for (Object obj : order)
            {
                maxList.add(obj);
            }

            // define sorted lists for processing.
            Collections.sort(order, new Comparator() {
                // Sorts by ascending start, with the larger end first on ties, so an enclosing
                // extent opens before the extents nested inside it.
                public int compare(Object o1, Object o2)
                {
                    int result = 0;
                    if (((OrderNode)o1).getMinCoord() != ((OrderNode)o2).getMinCoord())
                    {
                        if (((OrderNode)o1).getMinCoord() < ((OrderNode)o2).getMinCoord())
                        {
                            result = -1;
                        }
                        else
                        {
                            result = 1;
                        }
                    }
                    else if (((OrderNode)o1).getMaxCoord() != ((OrderNode)o2).getMaxCoord())
                    {
                        if (((OrderNode)o1).getMaxCoord() > ((OrderNode)o2).getMaxCoord())
                        {
                            result = -1;
                        }
                        else
                        {
                            result = 1;
                        }
                    }

                    return result;

                }
            });

            // Sorts by ascending end coordinate; this order decides which edges close first.
            Collections.sort(maxList, new Comparator() {
                public int compare(Object o1, Object o2)
                {
                    int result = 0;

                    if (((OrderNode)o1).getMaxCoord() != ((OrderNode)o2).getMaxCoord())
                    {
                        if (((OrderNode)o1).getMaxCoord() < ((OrderNode)o2).getMaxCoord())
                        {
                            result = -1;
                        }
                        else
                        {
                            result = 1;
                        }
                    }
                    else if (((OrderNode)o1).getMaxCoord() != ((OrderNode)o2).getMaxCoord())
                    {
                        if (((OrderNode)o1).getMinCoord() > ((OrderNode)o2).getMinCoord())
                        {
                            result = -1;
                        }
                        else
                        {
                            result = 1;
                        }
                    }

                    return result;

                }
            });
            if (trace)
            {
                TSSystem.println("\nminList::", 3);
                printObjectList(order, true, 3);
                TSSystem.println("\nmaxList::", 3);
                printObjectList(maxList, true, 3);
            }
            // Both lists are required to be non-empty. reorderByTopology only calls this with at
            // least two items.
            TSSystem.tsAssert((order.size() > 0) && (maxList.size() > 0), "list are empty.");
            Iterator minIter = order.iterator();
            Iterator maxIter = maxList.iterator();
            OrderNode minItem = (OrderNode)minIter.next();
            OrderNode maxItem = (OrderNode)maxIter.next();

            // A step index, advanced once for each distinct event point. For A=[0,10] and
            // B=[5,10], A gets start 0, B gets start 2, and both get end 5.
            int counter = 0;
            double currentPoint = minItem.getMinCoord();
            while (maxItem != null)
            {
                // init min points.
                while ((minItem != null) &&
                       (currentPoint == minItem.getMinCoord()))
                {

                    ChannelEdge edge = new ChannelEdge();
                    if (trace)
                    {}

                    if (trace && nodeMap.get(minItem) != null)
                    {
                        minItem.printState(true, 3);
                        ((ChannelEdge)nodeMap.get(minItem)).print(true, 3);
                    }
                    // Each item must be opened only once. The nodeMap parameter shadows the field
                    // of the same name.
                    TSSystem.tsAssert(nodeMap.get(minItem) == null, "max point of the segment never be added.");
                    nodeMap.put(minItem, edge);

                    if (trace)
                    {
                        TSSystem.println("\nnew edge", 3);
                        minItem.printState(true, 3);
                        edge.print(true, 3);
                    }
                    // The start side is 1 when the item ends at its left neighbour, else 0. The
                    // end side is 0 when it ends at its right neighbour, else 1.
                    boolean side_start = (minItem).isLeftNeighborEnd();
                    boolean side_end = (minItem).isRightNeighborEnd();

                    int start = 0;
                    if (side_start)
                    {
                        start = 1;
                    }
                    int end = 1;
                    if (side_end)
                    {
                        end = 0;
                    }

                    edge.setStart(counter * 2);
                    edge.setStartSide(start);
                    edge.setEndSide(end);
                    orderWrap.add(edge);
                    if (minIter.hasNext())
                    {
                        minItem = (OrderNode)minIter.next();
                    }
                    else
                    {
                        minItem = null;
                    }
                }

                while ((maxItem != null) &&
                       (currentPoint == maxItem.getMaxCoord()))
                {

                    // close the edge of the node
                    ChannelEdge edge = (ChannelEdge)nodeMap.get(maxItem);
                    // An item can only be closed after it was opened, which needs getMinCoord()
                    // not to exceed getMaxCoord().
                    TSSystem.tsAssert(edge != null, "min point of the segment was not added.");
                    edge.setEnd(counter * 2 + 1);

                    if (debug)
                    {
                        edge.print(true, 3);
                        maxItem.printState(true, 3);
                    }
                    if (maxIter.hasNext())
                    {
                        maxItem = (OrderNode)maxIter.next();
                    }
                    else
                    {
                        maxItem = null;
                    }
                }
                counter++;
                // Moves to the smaller of the next start and the next end. When they are equal,
                // the end branch sets the same point, and the next pass runs the opening loop
                // first.
                if ((minItem != null) && (maxItem != null) &&
                    (minItem.getMinCoord() < maxItem.getMaxCoord()))
                {
                    currentPoint = minItem.getMinCoord();
                }
                else
                {
                    if (maxItem != null)
                    {
                        currentPoint = maxItem.getMaxCoord();
                    }
                }
            }
            // Returns the edges in the order they were opened; channelMap pairs each item with its
            // edge.
            return orderWrap;
        }


        /**
         * Splits the ordered groups by their adjacent segments and collects
         * the resulting groups as ordered objects.
         *
         * @return whether there are as many ordered objects as segments
         */
        private boolean regroupSegments()
        {
            // Worklist of multi-child groups that are not constraints. queueSet mirrors queue for
            // fast membership checks, and the assertion in the loop requires their sizes to stay
            // equal.
            List queue = new ArrayList(1);
            HashSet queueSet = new HashSet();

            Group ms;
            for (OrderNode item : (List<OrderNode>)orderedObjects)
            {
                if ((item.getChildren() != null) && !item.isConstraint() && (item.getChildren().size() > 1))
                {
                    if (!item.isValid())
                    {
                        item.printState(true, 1);
                    }
                    TSSystem.tsAssert(item.isValid(), "incorrect group.");

                    queue.add(item);
                    queueSet.add(item);
                }
            }

            while (queue.size() > 0)
            {
                TSSystem.tsAssert(queue.size() == queueSet.size(), "size of the list and the set supposed to be same.");
                // traverse items
                ms = (Group)queue.get(0);

                TSSystem.tsAssert(ms.isValid(), "incorrect group.");

                if (debug)
                {}
                // get segments.
                List result = ms.split(this);
                if (debug)
                {}
                queue.remove(ms);
                queueSet.remove(ms);
                if (result.size() > 1)
                {
                    for (OrderNode item : (List<OrderNode>)result)
                    {
                        TSSystem.tsAssert(item.isValid(), "wrong splitted object.");
                        if (item instanceof SegmentOrderNode)
                        {
                            queueNeighborGroups((SegmentOrderNode)item, queue, queueSet);
                        }
                        else
                        {
                            TSSystem.tsAssert(!item.isConstraint());
                            for (SegmentOrderNode s : (List<SegmentOrderNode>)item.getChildren())
                            {
                                queueNeighborGroups(s, queue, queueSet);
                            }
                        }
                    }
                    ms.clearEdges();
                    if (debug)
                    {}
                }
                if (debug)
                {}
            }

            // regroup ordered children
            orderedObjects.clear();
            // queueSet is reused as a seen-set. orderedObjects is rebuilt with each distinct
            // getNext() of a node marked Integer.MIN_VALUE by assignTopologicalIndices. The result
            // reports whether the object count equals the segment count.
            queueSet.clear();
            SegmentOrderNode nn;
            for (Iterator it = segments.iterator(); it.hasNext(); )
            {
                nn = (SegmentOrderNode)it.next();
                if ((nn.getNext() != null) && (nn.getOrder() == Integer.MIN_VALUE) && (!queueSet.contains(nn.getNext())))
                {
                    queueSet.add(nn.getNext());
                    orderedObjects.add(nn.getNext());
                }
            }
            return orderedObjects.size() == segments.size();
        }



        /**
         * Queues the neighbor groups of the given segment that have more than
         * one child and are not queued yet.
         *
         * @param s
         */
        private final void queueNeighborGroups(SegmentOrderNode s, List queue, HashSet queueSet)
        {
            // find next-prev.

            OrderNode prev;
            OrderNode next;

            // Checks both the next and the previous segment neighbour and queues each one that has
            // more than one child and is not queued yet. Queued neighbours must not be
            // constraints.
            next = s.getNextSegment();
            if ((next != null) &&
                (next.getChildren() != null) &&
                (next.getChildren().size() > 1))
            {
                // queue the neighbor group
                if (!queueSet.contains(next))
                {
                    TSSystem.tsAssert(!next.isConstraint());
                    queue.add(next);
                    queueSet.add(next);
                }
            }
            prev = s.getPrevSegment();
            if ((prev != null) &&
                (prev.getChildren() != null) &&
                (prev.getChildren().size() > 1))
            {
                if (!queueSet.contains(prev))
                {
                    TSSystem.tsAssert(!prev.isConstraint());
                    queue.add(prev);
                    queueSet.add(prev);
                }
            }
        }

        /**
         *
         * Compares two nodes by the order of their neighbor segments and the
         * sides of the second node.
         *
         * @param u
         * @param v
         *
         * @return 0 if the nodes or both their neighbors are the same,
         * otherwise 1 or -1
         */
        static final int compareSegments(SegmentOrderNode u, SegmentOrderNode v)
        {
            // Returns 0 for the same node, or when both previous and next neighbours match.
            // Otherwise layer_down compares the previous neighbours and layer_up the next
            // neighbours, and a missing neighbour leaves its value 0.
            int result = 0;
            {
                if (u != v)
                {
                    OrderNode us1 = u.getPrevSegment();
                    OrderNode us2 = u.getNextSegment();
                    OrderNode vs1 = v.getPrevSegment();
                    OrderNode vs2 = v.getNextSegment();

                    if ((us1 != vs1) || (us2 != vs2))
                    {

                        Direction dr = v.getLeftSide();
                        Direction du = v.getRightSide();

                        // get local domains - DOWN-UP mapping
                        int layer_down = 0;
                        int layer_up = 0;
                        // try to match u segment
                        if ((us1 != null) && (vs1 != null))
                        {
                            layer_down = us1.compareOrder(vs1);
                        }

                        if ((us2 != null) && (vs2 != null))
                        {
                            layer_up = us2.compareOrder(vs2);
                        }

                        // Missing sides are filled in. Both undefined become RIGHT, and one
                        // undefined copies the other.
                        if ((du == Direction.UNDEFINED) || (dr == Direction.UNDEFINED))
                        {
                            if ((du == Direction.UNDEFINED) && (dr == Direction.UNDEFINED))
                            {
                                du = Direction.RIGHT;
                                dr = du;
                            }
                            else if (du == Direction.UNDEFINED)
                            {
                                du = dr;
                            }
                            else
                            {
                                dr = du;
                            }
                        }

                        // Each case needs a nonzero layer, and layer_up takes precedence. For
                        // example, a positive left side and a negative right side with layer_up 1
                        // give 1. With both layers 0, the result is -1.
                        if (((dr.isPositive() && du.isNegative()) && ((layer_up == 1) || ((layer_up == 0) && (layer_down == -1)))) ||
                            ((dr.isPositive() && du.isPositive()) && ((layer_up == -1) || ((layer_up == 0) && (layer_down == -1)))) ||
                            ((dr.isNegative() && du.isNegative()) && ((layer_up == 1) || ((layer_up == 0) && (layer_down == 1)))) ||
                            ((dr.isNegative() && du.isPositive()) && ((layer_up == -1) || ((layer_up == 0) && (layer_down == 1)))))
                        {
                            result = 1;
                        }
                        else
                        {
                            result = -1;
                        }
                    }
                }
            }
            return result;
        }

        /**
         *
         * Method flattenGroups
         *
         * @return
         */
        private boolean flattenGroups()
        {
            // Returns true at once when there is already one ordered object per segment. Otherwise
            // every multi-child entry is replaced by its flattened Group contents, and the counts
            // are compared again.
            boolean ret = (orderedObjects.size() == segments.size());
            if (!ret)
            {
                List flatList;
                // flat set.
                Iterator i = orderedObjects.iterator();
                flatList = new ArrayList(1);
                OrderNode itm;
                while (i.hasNext())
                {
                    itm = (OrderNode)i.next();
                    TSSystem.tsAssert(!itm.isConstraint());
                    if ((itm.getChildren() != null) && (itm.getChildren().size() > 1))
                    {
                        flatList.addAll(((Group)itm).flatten());
                    }
                    else
                    {
                        flatList.add(itm);
                    }
                }
                orderedObjects = flatList;

                ret = (orderedObjects.size() == segments.size());
            }
            return ret;
        }
        /**
         *
         * Compares two nodes by the ids of their owner shapes, the higher id
         * first.
         *
         * @param o1 the first node to be compared
         * @param o2 the second node to be compared
         * @return 0 if the nodes are the same, -1 if the owner of the first
         * has the higher id, otherwise 1.
         */
        static final int compareByOrder(SegmentOrderNode o1, SegmentOrderNode o2)
        {
            // Puts the node whose owner shape has the higher id first. Equal owner ids give 1, and
            // only the same node gives 0.
            int retVal = 0;
            if (o1 != o2)
            {
                // compare owner id first.
                if (o1.getOwnerShape().getId() > o2.getOwnerShape().getId())
                {
                    retVal = -1;
                }
                else
                {
                    retVal = 1;
                }
            }

            return retVal;
        }


        /**
         * Method finalizeSegmentOrder
         */
        private final void finalizeSegmentOrder()
        {
            // Sorts by compareOrder and assigns 0..n-1 to every node and its ShapeSegment. For
            // example, three nodes get 0, 1 and 2.
            if (segments.size() > 0)
            {
                // sort the list
                Collections.sort(segments, new Comparator() {
                    public int compare(Object e1, Object e2)
                    {
                        return (((SegmentOrderNode)e1).compareOrder((SegmentOrderNode)e2));
                    }
                }
                            );

                int counter = 0;
                for (SegmentOrderNode n : (List<SegmentOrderNode>)segments)
                {
                    n.setOrder(counter);
                    ((ShapeSegment)n.getPort()).setOrder(counter);
                    counter++;
                }
            }
            OrderingConstraintSolver input = (OrderingConstraintSolver)getInput();
            // check the orientation of zero length connection segments
            for (SegmentOrderNode n : (List<SegmentOrderNode>)segments)
            {
                // Runs after the numbering so it can read the new orders. For a zero-length
                // connection segment whose backward neighbour is ordered after its end neighbour,
                // the direction is advanced when the input is enabled; otherwise the assertion
                // fires.
                ShapeSegment seg = (ShapeSegment)n.getPort();
                if (seg.getOwner().isConnection() && (seg.getLow() == seg.getHigh()))
                {
                    if (seg.getNeighborBackward().getOrder() > seg.getEndNeighbor().getOrder())
                    {
                        if (input.isEnabled())
                        {
                            seg.advanceDirection();
                        }
                        else
                        {
                            TSSystem.tsAssert(false, "wrong input orientation of the segment.");
                        }
                    }
                }
            }
        }

        /**
         * Method nextId
         *
         * @return
         */
        int nextId()
        {
            // Increments before returning, so the first id after a reset is 1.
            counter++;
            return counter;
        }


        /**
         * Method printShapes.
         *
         * Debug print.
         *
         * @param newline
         * @param ident
         */
        public final void printShapes(boolean newline, int ident)
        {
            // Prints each input shape, cast to OrthogonalPath, under a header.
            TSSystem.print("Segment ordering::", ident);
            List segments;

            if (this != null)
            {
                // print shapes.
                segments = ((OrderingConstraintSolver)getInput()).getNodes();

                Iterator i = segments.iterator();

                if (i.hasNext())
                {

                    TSSystem.print("\n shape list::\n", ident);
                    while (i.hasNext())
                    {
                        ((OrthogonalPath)i.next()).print(true, ident);
                    }
                }
            }

            if (newline)
                TSSystem.println("", ident);
        }

        /**
         * Method printObjects.
         *
         * @param newline
         * @param ident
         */
        public final void printObjects(boolean newline, int ident)
        {

            // Prints the node list through printObjectList.
            printObjectList(segments, newline, ident);
        }

        /**
         * Method printSegmentList.
         *
         * @param newline
         * @param ident
         */
        public final void printSegmentList(List segments, boolean newline, int ident)
        {
            // Prints the states of the given list, then the chains of this instance's own segments
            // field.
            TSSystem.println("\n  Segment list::", ident);
            if (segments != null)
            {
                Iterator i = segments.iterator();
                while (i.hasNext())
                {
                    TSSystem.print("\t", ident);
                    ((SegmentOrderNode)i.next()).printState(true, ident);
                }
            }
            printObjectList(this.segments, true, ident);
            if (newline)
                TSSystem.println("", ident);
        }

        /**
         * Method printShapeList.
         *
         * @param newline
         * @param ident
         */
        public final void printShapeList(List segments, boolean newline, int ident)
        {
            // Dumps each ShapeSegment of the given list on its own line.
            TSSystem.println("\n  Segment list::", ident);
            if (segments != null)
            {
                Iterator i = segments.iterator();
                while (i.hasNext())
                {
                    TSSystem.print("\t", ident);
                    ((ShapeSegment)i.next()).dump(true, ident);
                }
            }
            if (newline)
                TSSystem.println("", ident);
        }

        /**
         * Method printSegmentPath
         *
         * @param newline
         * @param ident
         */
        public final void printSegmentPath(boolean newline, int ident)
        {
            // Prints every node together with its linked chain through printAll.
            TSSystem.println("\n  Segment list path::", ident);
            if (segments != null)
            {
                for (OrderNode o : (List<OrderNode>)segments)
                {
                    if (o.isSegment() && (segmentMap != null) && (segmentMap.get(o) != null))
                    {
                        TSSystem.print(((ShapeSegment)segmentMap.get(o)).getId(), ident);
                    }
                    TSSystem.print("\t", ident);
                    o.printAll(true, ident);
                }
            }

            if (newline)
                TSSystem.println("", ident);
        }

        /**
         * Method printOrderedObjects.
         *
         * @param newline
         * @param ident
         */
        public final void printOrderedObjects(boolean newline, int ident)
        {
            // Prints the same node list as printObjects.
            printObjectList(segments, newline, ident);
        }

        /**
         * Method printObjectList.
         *
         * @param newline
         * @param ident
         */
        public final void printObjectList(List p, boolean newline, int ident)
        {
            // Follows getNext() from each entry to the end of its chain and keeps each distinct
            // end once. For example, a→g and b→g print g a single time. list.contains is linear,
            // so the cost grows with the square of the list size.
            TSSystem.println("\n  Object list::", ident);
            if (p != null)
            {


                List list = new ArrayList(1);
                OrderNode n;
            	OrderNode o;
                for (Iterator i = p.iterator(); i.hasNext(); )
                {
                    o = (OrderNode)i.next();
                    n = o;
                    while ((o = n.getNext()) != null)
                    {
                        n = o;
                    }
                    if (!list.contains(n))
                    {
                        list.add(n);
                    }
                }
                for (OrderNode item : (List<OrderNode>)list)
                {
                    TSSystem.print("\t", ident);
                    item.printState(true, ident);

                    if ((item.getNext() != null) && (!list.contains(item.getNext())))
                    {
                        list.add(item.getNext());
                    }
                }
            }


            if (newline)
                TSSystem.println("", ident);
        }


        /**
         * Method printOrdering
         *
         * @param newline
         * @param ident
         */
        public final void printOrdering(boolean newline, int ident)
        {

            // print
            List segments;

            // Prints every segment of every shape with its order from the output map, then the
            // node chains twice.
            if (this != null)
            {
                // print shapes.
                segments = ((OrderingConstraintSolver)getInput()).getNodes();
                ShapeOrderMap map = (ShapeOrderMap)getOutput();

                Iterator j;
                Iterator i = segments.iterator();

                if (i.hasNext())
                {
                    // print ordering
                    while (i.hasNext())
                    {
                        j = ((OrthogonalPath)i.next()).getSegments().iterator();
                        ShapeSegment s;
                        while (j.hasNext())
                        {
                            s = (ShapeSegment)j.
                                                     next();
                            s.dump(false, ident);
                            TSSystem.println(" ordering = " + map.getOrder(s), ident);
                        }
                    }
                }
            }

            // print each shape.
            printObjects(true, ident);
            printOrderedObjects(true, ident);

            if (newline)
                TSSystem.println("", ident);
        }



        /**
         * Prints the constraints.
         *
         * @param constraints
         */
        private void printConstraints(List constraints, boolean newline, int ident)
        {

            {
                // print ordering
                TSSystem.println("\n\nconstraint list::", ident);


                // Prints each constraint as the id of its from-segment, an arrow and the id of its
                // to-segment.
                for (OrderingConstraint c : (List<OrderingConstraint>)constraints)
                {
                    // print segments
                    TSSystem.println(" " + c.getFrom().getId() + "->" + c.getTo().getId(), ident);
                }
            }
        }


        /**
         * Method printClaspGraph
         *
         * @param g
         * @param newline
         */
        private void printClaspGraph(TSGraph g, boolean newline)
        {
            // For each graph node, prints its segment id and the ids of its edge targets. Every
            // node scans all edges, so the cost is nodes times edges.
            if (debug)
            {
                if (g != null)
                {
                    TSSystem.print("clasp graph::", 3);

                    TSNode outN;
                    for (TSNode node : (List<TSNode>)(List)g.nodes())
                    {
                        OrientedSegment seg = ((SegmentOrderNode)nodeMap.get(node)).getPort();
                        TSSystem.print("\n\t", 3);
                        TSSystem.print(seg.getId() + ": ", 3);

                        for (TSEdge e : (List<TSEdge>)(List)g.edges())
                        {
                            if (e.getSourceNode() == node)
                            {
                                outN = e.getTargetNode();
                                seg = ((SegmentOrderNode)nodeMap.get(outN)).getPort();
                                TSSystem.print("" + seg.getId() + "  ", 3);
                            }
                        }
                        TSSystem.print(".", 3);
                    }

                    TSSystem.print("\n clasp graph end.", 3);
                    if (newline)
                    {
                        TSSystem.print("\n", 3);
                    }
                }
            }
        }
    }

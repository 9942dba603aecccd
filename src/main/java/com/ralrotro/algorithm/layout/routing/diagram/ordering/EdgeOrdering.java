/*
 * Computes an order for edge segments from the edges, constraint pairs and groups given in
 * OrderingData. run drives one fixed sequence: one vertex is made per segment and linked to the
 * segments before and after it, then vertices and constraints are sorted and merged into
 * DiagramOrderings that each start from one vertex's bounds and coordinate. Each ordering is
 * prepared and solved, and its chain blocks are expanded through a worklist until it empties, then
 * expanded once more. Finally positions are numbered across all orderings. nodeMap, from segment
 * to vertex, is shared by every step and rebuilt on each run.
 */
package com.ralrotro.algorithm.layout.routing.diagram.ordering;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.layout.routing.diagram.ShapeSequence;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.BinaryConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.DiagramShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.EdgeShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.SegmentChain;
import com.ralrotro.util.ListSorter;
import com.ralrotro.util.TSNoDuplicateList;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class EdgeOrdering extends Algorithm {
    /**
     * Segment-to-vertex lookup, filled in addNodes and read while linking, merging and grouping; a
     * segment met twice maps to its last vertex.
     */
    private Map nodeMap = null;
    /**
     * Orders constraints by their first segment: verticals before horizontals, then by ascending
     * fixed coordinate, so a vertical at 5 precedes a horizontal at 1, and verticals at 3 and 7
     * sort 3 first; ties compare equal.
     */
    private static final Comparator nodeComparator = new Comparator() {
        public int compare(Object o1, Object o2) {
            OrientedSegment orientedSegment1 = ((BinaryConstraint) o1).getFirst();
            OrientedSegment orientedSegment2 = ((BinaryConstraint) o2).getFirst();
            int result = 0;
            if (orientedSegment1.isVertical() != orientedSegment2.isVertical()) {
                if (orientedSegment1.isVertical()) {
                    result = -1;
                } else {
                    result = 1;
                }
            } else if (orientedSegment1.getFixed() != orientedSegment2.getFixed()) {
                result = (orientedSegment1.getFixed() < orientedSegment2.getFixed()) ? -1 : 1;
            }
            return result;
        }
    };

    protected final void run() throws CloneNotSupportedException {
        List list1 = buildOrderNodes();
        List list2 = buildChains(list1);
        finalizeChains(list2);
        processWorklist(list2);
        propagateChains(list2);
        adjustPositions(list2, list1);
    }

    /**
     * Three passes in this order: every vertex must exist before linkEdges looks up neighbours,
     * and refresh runs only once all links are set. Input nodes are cast to EdgeShape.
     */
    private List buildOrderNodes() {
        List list1 = ((OrderingData) getInput()).getNodes();
        List list2 = new ArrayList();
        this.nodeMap = new HashMap();
        for (EdgeShape edgeShape : (List<EdgeShape>) list1)
            addNodes(list2, edgeShape.getSegments());
        for (EdgeShape edgeShape : (List<EdgeShape>) list1)
            linkEdges(edgeShape);
        for (OrderingVertex orderingVertex : (List<OrderingVertex>) list2)
            orderingVertex.refresh();
        return list2;
    }

    private void addNodes(List vertices, List segments) {
        for (RoutingShape routingShape : (List<RoutingShape>) segments) {
            OrderingVertex orderingVertex = new OrderingVertex(routingShape);
            this.nodeMap.put(routingShape, orderingVertex);
            vertices.add(orderingVertex);
        }
    }

    /**
     * For each consecutive pair of segments, the earlier vertex points to the later one through
     * prev if the earlier segment is decreasing, else through next, and the later one points back
     * through next if it is decreasing, else through prev; links follow each segment's own
     * direction, not the edge's.
     */
    private void linkEdges(EdgeShape edge) {
        OrientedSegment orientedSegment1 = null;
        OrderingVertex orderingVertex1 = null;
        for (OrientedSegment orientedSegment2 : (List<OrientedSegment>) edge.getSegments()) {
            OrderingVertex orderingVertex = getOrderNode(orientedSegment2);
            if (orientedSegment1 != null) {
                if (orientedSegment1.isDecreasing()) {
                    orderingVertex1.setPrev(orderingVertex);
                } else {
                    orderingVertex1.setNext(orderingVertex);
                }
                if (orientedSegment2.isDecreasing()) {
                    orderingVertex.setNext(orderingVertex1);
                } else {
                    orderingVertex.setPrev(orderingVertex1);
                }
            }
            orderingVertex1 = orderingVertex;
            orientedSegment1 = orientedSegment2;
        }
        OrderingVertex orderingVertex2 = getOrderNode(edge.getFirstSegment());
        OrderingVertex orderingVertex3 = getOrderNode(edge.getLastSegment());
        // The ends are then closed: a DiagramShape links its last and first segments to each
        // other, while any other edge is cast to SegmentChain, throwing ClassCastException
        // otherwise, and its ends are linked to the vertices of its start and end segments.
        if (edge instanceof DiagramShape) {
            if (edge.getLastSegment().isDecreasing()) {
                orderingVertex3.setPrev(orderingVertex2);
            } else {
                orderingVertex3.setNext(orderingVertex2);
            }
            if (edge.getFirstSegment().isDecreasing()) {
                orderingVertex2.setNext(orderingVertex3);
            } else {
                orderingVertex2.setPrev(orderingVertex3);
            }
        } else {
            SegmentChain segmentChain = (SegmentChain) edge;
            if (edge.getFirstSegment().isDecreasing()) {
                orderingVertex2.setNext(getOrderNode(segmentChain.getStartSeg()));
            } else {
                orderingVertex2.setPrev(getOrderNode(segmentChain.getStartSeg()));
            }
            if (edge.getLastSegment().isDecreasing()) {
                orderingVertex3.setPrev(getOrderNode(segmentChain.getEndSeg()));
            } else {
                orderingVertex3.setNext(getOrderNode(segmentChain.getEndSeg()));
            }
        }
    }

    private OrderingVertex getOrderNode(OrientedSegment segment) {
        return (OrderingVertex) this.nodeMap.get(segment);
    }

    // Groups the sorted vertices into orderings and adds the constraints whose ends fall into each of them.
    private List buildChains(List vertices) {
        List list1 = ((OrderingData) getInput()).getPairs();
        // Sorts the caller's vertex list in place, so adjustPositions later walks it in this
        // order; constraints are sorted in a copy, leaving the input list unchanged.
        ListSorter.sort(vertices, OrderingVertex.positionComparator);
        List list2 = new ArrayList(list1);
        ListSorter.sort(list2, nodeComparator);
        ArrayList arrayList = new ArrayList();
        int i = 0;
        Iterator<OrderingVertex> iterator = vertices.iterator();
        Iterator iterator1 = list2.iterator();
        OrderingVertex orderingVertex1 = null;
        BinaryConstraint binaryConstraint = null;
        OrderingVertex orderingVertex2 = null;
        OrderingVertex orderingVertex3 = null;
        if (iterator.hasNext())
            orderingVertex1 = iterator.next();
        if (iterator1.hasNext())
            binaryConstraint = (BinaryConstraint) iterator1.next();
        // A merge over the two sorted lists: each pass opens an ordering with the next unconsumed
        // vertex, indexed 0, 1, 2 and on, absorbs the following vertices while matches holds, then
        // consumes constraints.
        while (orderingVertex1 != null) {
            DiagramOrdering diagramOrdering = new DiagramOrdering(orderingVertex1.getBounds(), orderingVertex1
                    .getCoordinate());
            diagramOrdering.setIndex(i++);
            diagramOrdering.addNode(orderingVertex1);
            if (iterator.hasNext()) {
                orderingVertex1 = iterator.next();
            } else {
                orderingVertex1 = null;
            }
            while (orderingVertex1 != null && diagramOrdering.matches(orderingVertex1)) {
                diagramOrdering.addNode(orderingVertex1);
                if (iterator.hasNext()) {
                    orderingVertex1 = iterator.next();
                } else {
                    orderingVertex1 = null;
                }
            }
            if (binaryConstraint != null) {
                orderingVertex2 = (OrderingVertex) this.nodeMap.get(binaryConstraint.getFirst());
                orderingVertex3 = (OrderingVertex) this.nodeMap.get(binaryConstraint.getSecond());
            }
            // A constraint is consumed while one or both of its ends lie in this ordering, but
            // only one with both ends adds a rule; the first constraint with neither end here
            // waits for the next ordering. E.g. an ordering holding a and b with constraints
            // (a,b), (a,c), (d,e) adds (a,b), drops (a,c) and leaves (d,e) pending.
            while (binaryConstraint != null && (diagramOrdering
                    .matchesBoth(orderingVertex2, orderingVertex3) || diagramOrdering
                    .matchesExactlyOne(orderingVertex2, orderingVertex3))) {
                if (diagramOrdering.matchesBoth(orderingVertex2, orderingVertex3)) {
                    diagramOrdering.addConstraint(orderingVertex2, orderingVertex3);
                } else if (diagramOrdering.matchesExactlyOne(orderingVertex2, orderingVertex3)) {
                }
                if (iterator1.hasNext()) {
                    binaryConstraint = (BinaryConstraint) iterator1.next();
                    orderingVertex2 = (OrderingVertex) this.nodeMap.get(binaryConstraint.getFirst());
                    orderingVertex3 = (OrderingVertex) this.nodeMap.get(binaryConstraint.getSecond());
                    continue;
                }
                binaryConstraint = null;
            }
            arrayList.add(diagramOrdering);
        }
        // Runs after all orderings exist, since each vertex's ordering is found from the vertex
        // itself.
        assignGroups();
        return arrayList;
    }

    /**
     * For each non-empty group, members are sorted into buckets by ordering, with the ordering's
     * tag serving as a temporary list that is cleared afterwards; an ordering gets the group only
     * when two or more members fall in it, so members split two and one give one group of two.
     */
    private void assignGroups() {
        for (ShapeSequence shapeSequence : (List<ShapeSequence>) ((OrderingData) getInput()).getGroups()) {
            if (shapeSequence.getShapes().size() > 0) {
                TSNoDuplicateList orderings = new TSNoDuplicateList();
                for (OrientedSegment orientedSegment : (List<OrientedSegment>) shapeSequence.getShapes()) {
                    OrderingNode orderingNode1 = getOrderNode(orientedSegment);
                    OrderingNode orderingNode2 = (DiagramOrdering) orderingNode1.findChildUnder(null);
                    List list1;
                    if (orderings.contains(orderingNode2)) {
                        list1 = (List) orderingNode2.tag;
                    } else {
                        list1 = new ArrayList();
                        orderingNode2.tag = list1;
                        orderings.add(orderingNode2);
                    }
                    list1.add(orderingNode1);
                }
                for (DiagramOrdering diagramOrdering : (Iterable<DiagramOrdering>) orderings) {
                    List list = (List) ((OrderingNode) diagramOrdering).tag;
                    ((OrderingNode) diagramOrdering).tag = null;
                    if (list.size() > 1) {
                        diagramOrdering.addGroup(list, shapeSequence.getSequence());
                    }
                }
            }
        }
    }

    /**
     * Every ordering is prepared before any is solved.
     */
    private void finalizeChains(List chains) throws CloneNotSupportedException {
        for (DiagramOrdering diagramOrdering : (List<DiagramOrdering>) chains)
            diagramOrdering.prepareOrdering();
        for (DiagramOrdering diagramOrdering : (List<DiagramOrdering>) chains)
            diagramOrdering.solve();
    }

    /**
     * Starts from all blocks of all orderings; each expanded chain leaves the queue, and the
     * elements it returns queue the multi-member chains next to their vertices, so a change
     * spreads to neighbouring chains until the queue is empty. A null result queues nothing.
     */
    private void processWorklist(List chains) {
        TSNoDuplicateList worklist = new TSNoDuplicateList();
        for (DiagramOrdering diagramOrdering : (List<DiagramOrdering>) chains)
            diagramOrdering.collectBlocks(worklist);
        while (worklist.size() > 0) {
            OrderingChain orderingChain = (OrderingChain) worklist.getFirst();
            DiagramOrdering diagramOrdering = (DiagramOrdering) orderingChain.getParent();
            List list = diagramOrdering.expandBlock(orderingChain, false);
            worklist.removeFirst();
            if (list != null)
                for (OrderingElement2 orderingElement2 : (List<OrderingElement2>) list)
                    addDependent(orderingElement2, worklist);
        }
    }

    /**
     * Descends through groups and chains down to vertices; any other element type is ignored.
     */
    private void addDependent(OrderingElement2 element, List worklist) {
        if (element instanceof OrderingVertex) {
            addAdjacentChain((OrderingVertex) element, worklist);
        } else if (element instanceof OrderingGroup) {
            for (OrderingVertex orderingVertex : (List<OrderingVertex>) ((OrderingGroup) element).getMembers())
                addDependent(orderingVertex, worklist);
        } else if (element instanceof OrderingChain) {
            for (OrderingElement orderingElement : (List<OrderingElement>) ((OrderingChain) element).getMembers())
                addDependent(orderingElement, worklist);
        }
    }

    /**
     * Both prev and next must be set on the vertex; a chain is queued only when it has more than
     * one member and is not already waiting.
     */
    private void addAdjacentChain(OrderingVertex vertex, List worklist) {
        OrderingChain orderingChain = vertex.getPrev().findChain();
        if (orderingChain != null && orderingChain.getMembers().size() > 1 && !worklist
                .contains(orderingChain))
            worklist.add(orderingChain);
        orderingChain = vertex.getNext().findChain();
        if (orderingChain != null && orderingChain.getMembers().size() > 1 && !worklist
                .contains(orderingChain))
            worklist.add(orderingChain);
    }

    /**
     * One last pass after the worklist has emptied, expanding every block with true and queueing
     * nothing further.
     */
    private void propagateChains(List chains) {
        LinkedList linkedList = new LinkedList();
        for (DiagramOrdering diagramOrdering : (List<DiagramOrdering>) chains)
            diagramOrdering.collectBlocks(linkedList);
        for (OrderingChain orderingChain : (LinkedList<OrderingChain>) linkedList)
            ((DiagramOrdering) orderingChain.getParent()).expandBlock(orderingChain, true);
    }

    /**
     * assignPositions receives the running count and returns the next one, so numbering carries on
     * from one ordering into the next in list order.
     */
    private void adjustPositions(List chains, List vertices) {
        if (chains.size() > 0) {
            int i = 0;
            for (DiagramOrdering diagramOrdering : (List<DiagramOrdering>) chains)
                i = diagramOrdering.assignPositions(i);
        }
        for (OrderingVertex orderingVertex : (List<OrderingVertex>) vertices) {
            RoutingShape routingShape = orderingVertex.getSegment();
            // Group-owned segments whose neighbour on the low side now sits after the one on the
            // high side are reinitialized.
            if (routingShape.getOwner().isPath() && routingShape
                    .getEndNeighbor().getOrder() > routingShape
                    .getNeighborBackward().getOrder())
                routingShape.initialize();
        }
    }
}

/*
 * Reduces an edge decomposition by repeatedly taking its longest remaining routing node and, where
 * the node's length exceeds the track widths its same-rotation neighbours need, splitting those
 * neighbours and merging across the node. decompose seeds a work queue with the nodes of every
 * cell, then drains it through relieveOverflow, which calls shiftEdge and mergeEdge. Both of those
 * change the diagram and push the affected nodes back into the queue, so the loop runs until no
 * candidate is left. The queue and the queued set are kept in step by addCandidate,
 * removeCandidate and pollCandidate, and hold at most one node of each twin pair.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition;

import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.util.AVLSortedSet;
import com.ralrotro.util.OperationMonitor;

import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

public final class EdgeDecomposition2
{
    /**
     * Set by decompose and used by shiftEdge and mergeEdge to split and merge cells.
     */
    EdgeDecomposition diagram = null;
    /**
     * Counts nodes taken from the queue by decompose.
     */
    long iterations = 0;
    /**
     * increments counts both shifts and merges, while netChange adds one per shift and subtracts
     * one per merge.
     */
    long increments = 0;
    long netChange = 0;
    /**
     * Queue size right after seeding, before any node is processed.
     */
    long initialSize = 0;
    /**
     * Candidates sorted by NodeOrderComparator, longest node first; queued mirrors its contents,
     * and membership checks for a node or its twin go to queued.
     */
    final AVLSortedSet queue = new AVLSortedSet(new NodeOrderComparator());
    final Set queued = new HashSet();
    
    
    final void addCandidate(RoutingNode node)
    {
        // Locked nodes are not queued, and a node is skipped when it or its twin is already
        // queued, so one entry stands for the whole twin pair.
        if(!node.isLocked() && !queued.contains(node) && !queued.contains(node.twin))
        {
            queue.add(node);
            queued.add(node);
        }
    }

    final void removeCandidate(RoutingNode node)
    {
        if(node != null && !node.isLocked())
        {
            // Whichever member of the twin pair was queued is removed; locked nodes are skipped
            // here as they are in addCandidate.
            if(queued.contains(node))
            {
                queue.remove(node);
                queued.remove(node);
            }
            else if(queued.contains(node.twin))
            {
                queue.remove(node.twin);
                queued.remove(node.twin);
            }    
        }
    }

    final void addEdges(DecompositionSide side)
    {
        // Walks a side from its head through prevNode links until null, offering each node.
        for(RoutingNode currNode = side.head; currNode != null; currNode = currNode.prevNode)
        {
            addCandidate(currNode);
        }
    }

    final void removeEdges(DecompositionSide side)
    {
        for(RoutingNode currNode = side.head; currNode != null; currNode = currNode.prevNode)
        {
            removeCandidate(currNode);
        }
    }

    final void addCell(DecompositionRegion cell)
    {
        // A cell has four sides, indexed by rotation as in shiftEdge and mergeEdge.
        for(int i = 0; i < 4; i++)
        {
            addEdges(cell.sides[i]);
        }


    }

    final void removeCell(DecompositionRegion cell)
    {
        for(int i = 0; i < 4; i++)
        {
            removeEdges(cell.sides[i]);
        }
    }

    final RoutingNode pollCandidate()
    {
        RoutingNode routingnode = null;
        // Called on every poll, so once per node processed by decompose.
        OperationMonitor.checkInterrupt();
        if(!queue.isEmpty())
        {
            // The first element is the longest node under NodeOrderComparator; it leaves both
            // structures so shifts or merges can queue it again later.
            routingnode = (RoutingNode)queue.first();
            queue.remove(routingnode);
            queued.remove(routingnode);
        }
        return routingnode;
    }

    public final double decompose(EdgeDecomposition diagram)
    {
        OperationMonitor.checkInterrupt();
        this.diagram = diagram;
        double overFlow = 0.0D;
        // Cells are reached from firstCell through prev links.
        for (DecompositionRegion region = this.diagram.firstCell; region != null; region = region.prev)
        {
            addCell(region);
        }
        initialSize = queue.size();

        // Each polled node may split or merge cells, which re-queues nearby nodes, so the queue
        // can grow while it drains; the loop ends only when pollCandidate returns null.
        for (RoutingNode routingNode = pollCandidate(); routingNode != null; routingNode = pollCandidate())
        {
            // Sums the uncovered length reported for each node; nodes that need no change add 0.
            overFlow += relieveOverflow(routingNode);
            iterations++;
        }
        return overFlow;
    }

    final double relieveOverflow(RoutingNode node)
    {
        OperationMonitor.checkInterrupt();
        // a flag is false where the neighbour continues in the same rotation
        boolean bool = node.nextNode == null || node.nextNode.rotation != node.rotation;
        boolean bool1 = node.twin.prevNode == null || node.twin.prevNode.rotation != node.twin.rotation;
        boolean bool2 = node.prevNode == null || node.prevNode.rotation != node.rotation;
        boolean bool3 = node.twin.nextNode == null || node.twin.nextNode.rotation != node.twin.rotation;
        // d is the secondaryTrackSet's extent and d1 the primaryTrackSet's extent along the side
        // after the node's rotation, each measured as right minus left coordinate.
        double d = node.secondaryTrackSet.getRightCoord(RoutingGeometry.nextSide(node.rotation)) - node.secondaryTrackSet.getLeftCoord(RoutingGeometry.nextSide(node.rotation));
        double d1 = node.primaryTrackSet.getRightCoord(RoutingGeometry.nextSide(node.rotation)) - node.primaryTrackSet.getLeftCoord(RoutingGeometry.nextSide(node.rotation));
        // d2 adds d1 for each of the node's own neighbours that continue in the same rotation, and
        // d for each such neighbour of the twin. Example: length 10 with only nextNode continuing
        // and d1 = 3 gives d2 = 3, so 7 is returned, nextNode is shifted and the node merged. With
        // length 5 and both nextNode and prevNode continuing, d2 = 6, nothing changes and 0 is
        // returned.
        double d2 = 0.0D;
        if(!bool)
        {
            d2 += d1;
        }
        if(!bool2)
        {
            d2 += d1;
        }
        if(!bool1)
        {
            d2 += d;
        }
        if(!bool3)
        {
            d2 += d;
        }
        double d3 = 0.0D;
        if(d2 < node.getLength())
        {
            d3 = node.getLength() - d2;
            // Each neighbour that counted toward d2 is split off before the merge; for prevNode
            // the node itself is split, and for the twin's prevNode the twin is.
            if(!bool)
            {
                shiftEdge(node.nextNode);
            }
            if(!bool1)
            {
                shiftEdge(node.twin);
            }
            if(!bool2)
            {
                shiftEdge(node);
            }
            if(!bool3)
            {
                shiftEdge(node.twin.nextNode);
            }
            mergeEdge(node);
        }
        return d3;
    }

    final void shiftEdge(RoutingNode node)
    {
        DecompositionRegion cell = node.primaryTrackSet;
        // Nodes on the side opposite the rotation are taken out before splitCell and put back
        // afterwards, on both the old and the new cell, so they are sorted again by their values
        // after the split.
        removeEdges(cell.sides[(node.rotation + 2) % 4]);
        RoutingNode newNode = diagram.splitCell(node, false);
        // The node returned by splitCell has the newly created cell as its secondaryTrackSet.
        DecompositionRegion newCell = newNode.secondaryTrackSet;
        addEdges(cell.sides[(node.rotation + 2) % 4]);
        addEdges(newCell.sides[(node.rotation + 2) % 4]);
        // The split-off node itself also becomes a candidate.
        addCandidate(newNode);
        increments++;
        netChange++;
    }

    final void mergeEdge(RoutingNode node)
    {
        int rotation = node.rotation;
        // The four end nodes of the sides perpendicular to the rotation, in both cells, and the
        // node itself are dequeued before the merge; the perpendicular sides of the merged cell
        // are then offered again.
        removeCandidate(node.primaryTrackSet.sides[(rotation + 1) % 4].head);
        removeCandidate(node.primaryTrackSet.sides[(rotation + 3) % 4].tail);
        removeCandidate(node.secondaryTrackSet.sides[(rotation + 1) % 4].tail);
        removeCandidate(node.secondaryTrackSet.sides[(rotation + 3) % 4].head);
        removeCandidate(node);
        DecompositionRegion cell = diagram.mergeFromEdge(node);
        addEdges(cell.sides[(rotation + 1) % 4]);
        addEdges(cell.sides[(rotation + 3) % 4]);
        increments++;
        netChange--;
    }

    // orders nodes by decreasing length, then by their coordinates
    final class NodeOrderComparator implements Comparator
    {
        
        /**
         * Longer nodes come first; ties go to the larger startCoord, then majorCoord, then
         * minorCoord, because the second value minus the first is positive when the second is
         * larger. Example: equal lengths with startCoord 5 and 8 give 8 - 5 = 3, placing the node
         * with 8 first. Only the same object, or nodes equal in all four keys, compare as 0.
         */
        @Override
        public int compare(Object o1, Object o2)
        {
            RoutingNode firstNode = (RoutingNode)o1;
            RoutingNode routingnode1 = (RoutingNode)o2;
            int ordering;
            if (firstNode == routingnode1)
                ordering = 0;
            else if (firstNode.getLength() < routingnode1.getLength())
                ordering = 1;
            else if (firstNode.getLength() > routingnode1.getLength())
                ordering = -1;
            else
            {
                ordering = routingnode1.startCoord - firstNode.startCoord;
                if (ordering == 0)
                {
                    ordering = routingnode1.majorCoord - firstNode.majorCoord;
                    if (ordering == 0)
                    {
                        ordering = routingnode1.minorCoord - firstNode.minorCoord;
                    }
                }
            }
            return ordering;
        }
        
    }


}

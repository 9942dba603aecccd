package com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RouteBox;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.EdgeRouter3;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.NodePool;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.PathQueue;
import com.ralrotro.algorithm.layout.routing.util.ShapeTransform;

import java.util.LinkedList;

/**
 * The EdgeDecomposition class manages the edge decomposition process.
 */
public final class EdgeDecomposition {
    /**
     * Holds one head per direction; directions are 0 to 3, and the opposite of d is (d + 2) % 4.
     */
    public final RoutingNode[] headsByDirection;
    public int count;
    public DecompositionRegion firstCell = null;
    /**
     * Starts at -1 so the first registered item gets ID 0.
     */
    public int idCounter = -1;
    public final PathQueue pending = new PathQueue();
    public final NodePool scratch = new NodePool();

    /**
     * Constructor.
     */
    public EdgeDecomposition() {
        headsByDirection = new RoutingNode[4];
    }

    /**
     * Registers an item (such as an edge router) and returns a unique ID.
     *
     * @param router The EdgeRouter3 to register.
     * @return The unique registration ID.
     */
    public final int registerItem(EdgeRouter3 router) {
        idCounter++;
        // Registering replaces any router that was pending before.
        pending.clearAll();
        pending.attach(router);
        return idCounter;
    }

    /**
     * Clears all resources held by the decomposition.
     */
    public final void clearAll() {
        // removeCell moves firstCell to the previous cell, so this loop empties the whole list.
        while (firstCell != null) {
            removeCell(firstCell);
        }
        scratch.releaseAll();
        pending.dispose();
    }

    /**
     * Removes the given cell from the decomposition.
     *
     * @param cell The DecompositionRegion to remove.
     */
    public final void removeCell(DecompositionRegion cell) {
        // Cells are chained through prev starting at firstCell; firstCell is the newest cell and
        // has no next.
        if (cell.prev != null) {
            cell.prev.next = cell.next;
        }
        if (cell.next != null) {
            cell.next.prev = cell.prev;
        } else {
            firstCell = cell.prev;
        }
        // Only the bounds are released here; the cell's sides and edges are left as they are.
        count--;
        cell.releaseBounds();
    }

    /**
     * Processes all directional levels of the edge decomposition.
     */
    public final void processAllLevels() {
        for (int dir = 0; dir < 4; dir++) {
            processLevel(dir);
        }
    }

    /**
     * Processes the edge levels for a single direction.
     *
     * @param dir The direction.
     */
    public final void processLevel(int dir) {
        LinkedList regions = new LinkedList<>();
        DecompositionRegion region = firstCell;
        while (region != null) {
            // edgeCount counts how many edges are on side dir. Cells with none are ready to start
            // the propagation.
            region.edgeCount = 0;
            RoutingNode node = region.sides[dir].head;
            while (node != null) {
                region.edgeCount++;
                node = node.prevNode;
            }
            if (region.edgeCount == 0) {
                regions.addLast(region);
            }
            region = region.prev;
        }
        // Processes cells in dependency order: a cell is queued once every cell before it in this
        // direction is done.
        propagate(regions, dir, true);
    }

    /**
     * Propagates region levels.
     *
     * @param regions The queue of regions.
     * @param dir The direction.
     * @param flag Not used.
     */
    public final void propagate(LinkedList regions, int dir, boolean flag) {
        while (!regions.isEmpty()) {
            DecompositionRegion current = (DecompositionRegion) regions.getFirst();
            regions.removeFirst();
            RoutingNode node = current.sides[dir].head;
            current.attachTo(this, dir);
            while (node != null) {
                boolean valid = false;
                if (node.isLocked()) {
                    // A locked edge stops the closest pointer at itself and marks the side as not
                    // valid.
                    current.sides[dir].closest = node;
                    current.sides[dir].valid = valid;
                } else {
                    // An unlocked edge lets through the closest pointer of the cell beyond it,
                    // keeping whichever starts earlier.
                    current.sides[dir].mergeClosest(node.secondaryTrackSet.sides[dir]);
                }
                node = node.prevNode;
            }
            node = current.sides[(dir + 2) % 4].head;
            while (node != null) {
                // Each edge on the opposite side leads to a cell that depends on this one; when
                // its count reaches zero it is queued.
                node.secondaryTrackSet.edgeCount--;
                if (node.secondaryTrackSet.edgeCount == 0) {
                    regions.addLast(node.secondaryTrackSet);
                }
                node = node.prevNode;
            }
        }
    }

    /**
     * Merges two decomposition regions.
     *
     * @param cell1 The first region.
     * @param cell2 The second region.
     * @param dir The direction.
     * @return The merged region or null if cannot be merged.
     */
    public final DecompositionRegion mergeCells(DecompositionRegion cell1, DecompositionRegion cell2, int dir) {
        int opposite = (dir + 2) % 4;
        int prevDir = (dir + 3) % 4;
        int nextDir = (dir + 1) % 4;
        // Sides are stored signed, so facing sides match when one is the negation of the other;
        // the two flank sides must be equal.
        if (cell1.sides[dir].coord != -cell2.sides[opposite].coord
                || cell1.sides[nextDir].coord != cell2.sides[nextDir].coord
                || cell1.sides[prevDir].coord != cell2.sides[prevDir].coord) {
            return null;
        }
        if (cell1.sides[dir].slot != -cell2.sides[opposite].slot
                || cell1.sides[nextDir].slot != cell2.sides[nextDir].slot
                || cell1.sides[prevDir].slot != cell2.sides[prevDir].slot) {
            return null;
        }
        // Every edge between the cells must join these two cells only, or the merge is refused.
        RoutingNode node = cell2.sides[opposite].head;
        while (node != null) {
            if (node.secondaryTrackSet != cell1) {
                return null;
            }
            node = node.prevNode;
        }
        node = cell1.sides[dir].head;
        while (node != null) {
            if (node.secondaryTrackSet != cell2) {
                return null;
            }
            node = node.prevNode;
        }
        // Remove the edges between the two cells.
        node = cell2.sides[opposite].head;
        // reset takes the node off the head of the list, so head is read again on each pass
        // instead of following prevNode.
        while (node != null) {
            RoutingNode twinNode = node.twin;
            if (node.matched != null) {
                node.unmatch();
            }
            if (twinNode.matched != null) {
                twinNode.unmatch();
            }
            node.reset();
            twinNode.reset();
            node = cell2.sides[opposite].head;
        }
        // Adopt coordinates of the second cell.
        cell1.sides[dir].copyFrom(cell2.sides[dir]);
        node = cell2.sides[dir].head;
        while (node != null) {
            node.attachToTrackSet(cell1);
            node = cell2.sides[dir].head;
        }
        node = cell2.sides[prevDir].head;
        while (node != null) {
            node.attachToTrackSet(cell1);
            node = cell2.sides[prevDir].head;
        }
        // This side is walked from tail; attachToTrackSet removes the node from cell2 each time,
        // so tail is read again.
        node = cell2.sides[nextDir].tail;
        while (node != null) {
            node.attachToTrackSet(cell1);
            node = cell2.sides[nextDir].tail;
        }
        // Joins neighbouring edges along the merged sides before the closest pointers are combined
        // and cell2 is removed.
        cell1.normalize();
        cell1.mergeFrom(cell2);
        removeCell(cell2);
        return cell1;
    }

    /**
     * Merges two cells in the right direction.
     */
    public final DecompositionRegion mergeRight(DecompositionRegion a, DecompositionRegion b) {
        return mergeCells(a, b, 1);
    }

    /**
     * Merges two cells in the left direction.
     */
    public final DecompositionRegion mergeLeft(DecompositionRegion a, DecompositionRegion b) {
        return mergeCells(a, b, 0);
    }

    /**
     * Merges the two cells on either side of the given edge.
     */
    public final DecompositionRegion mergeFromEdge(RoutingNode node) {
        // The edge's rotation gives the direction from its own cell toward the cell on the other
        // side.
        return mergeCells(node.primaryTrackSet, node.secondaryTrackSet, ((ShapeTransform) node).rotation);
    }

    /**
     * Splits the given region at the shape on side 1 and returns the cell
     * beyond the new edge, or null if no split was made.
     */
    public final DecompositionRegion findCellAcross(DecompositionRegion region, RoutingShape shape, boolean flag) {
        RoutingNode edge = findRightEdge(region, shape, flag);
        return (edge == null) ? null : edge.secondaryTrackSet;
    }

    /**
     * Splits the cell around the given routing node.
     */
    public final RoutingNode splitCell(RoutingNode node, boolean lock) {
        // Splits only when the edge has a previous edge with the same rotation, so a corner on
        // that side is needed.
        if (node != null && node.primaryTrackSet != null && node.prevNode != null
                && ((ShapeTransform) node.prevNode).rotation == ((ShapeTransform) node).rotation) {
            OrientedSegment shape = node.getThirdShape();
            DecompositionRegion cell = node.primaryTrackSet;
            int rotation = ((ShapeTransform) node).rotation;
            DecompositionRegion newCell = newCell();
            newCell.copyCoords(cell);
            newCell.layer = cell.layer;
            newCell.copyHeads(cell);
            // The old cell's side rotation+1 is clipped at the split line; the new cell stores the
            // same line negated on the facing side.
            cell.sides[(rotation + 1) % 4].setCoord(((ShapeTransform) node).endX, node.majorCoord, shape);
            newCell.sides[(rotation + 3) % 4].setCoord(-((ShapeTransform) node).endX, -node.majorCoord, shape);
            RoutingNode current = node.findNextLinked();
            // Walks the linked edges turning by 0 or 1 quarter relative to rotation and moves them
            // to the new cell.
            while (current != node && (((ShapeTransform) current).rotation - rotation + 4) % 4 < 2) {
                RoutingNode nextNode = current;
                current = current.findNextLinked();
                if (nextNode.prevNode != null && ((ShapeTransform) current).rotation == ((ShapeTransform) nextNode).rotation
                        || (((ShapeTransform) current).rotation + 4 - rotation) % 4 == 1) {
                    nextNode.attachToTrackSet(newCell);
                    continue;
                }
                nextNode.attachToTrackSet(newCell);
                break;
            }
            // Edges on the opposite side are moved or split at -majorCoord; the negation converts
            // the coordinate to the facing side's sign.
            while (current != node && (((ShapeTransform) current).rotation - rotation + 4) % 4 == 2) {
                RoutingNode nextNode = current;
                current = current.findNextLinked();
                if (nextNode.majorCoord <= -node.majorCoord) {
                    nextNode.attachToTrackSet(newCell);
                } else if (nextNode.minorCoord < -node.majorCoord && nextNode.majorCoord > -node.majorCoord) {
                    nextNode.splitAt(shape);
                    nextNode.attachToTrackSet(newCell);
                }
            }
            RoutingNode newEdge = linkEdgesAt(cell, newCell, shape, (rotation + 1) % 4);
            if (lock) {
                newEdge.setLocked(true);
            }
            return newEdge;
        }
        return null;
    }

    /**
     * Creates a cell from a given RouteBox.
     */
    public final DecompositionRegion createCell(RouteBox box) {
        DecompositionRegion cell = newCell();
        // Sides 0 and 1 store right and top as they are; sides 2 and 3 store left and bottom
        // negated, so every side is stored with the same sign convention.
        cell.sides[0].setCoord(box.getRightBound(), box.getRightSegment().getOrder(), box.getRightSegment());
        cell.sides[1].setCoord(box.getTopBound(), box.getTopSegment().getOrder(), box.getTopSegment());
        cell.sides[2].setCoord(-box.getLeftBound(), -box.getLeftSegment().getOrder(), box.getLeftSegment());
        cell.sides[3].setCoord(-box.getBottomBound(), -box.getBottomSegment().getOrder(), box.getBottomSegment());
        cell.layer = box.environment;
        return cell;
    }

    /**
     * Creates a new decomposition region, links it with the current first cell,
     * and increments the count.
     */
    public final DecompositionRegion newCell() {
        // The new cell becomes firstCell, and the old first cell is linked as its prev.
        count++;
        DecompositionRegion cell = new DecompositionRegion();
        cell.prev = firstCell;
        cell.next = null;
        cell.owner = this;
        if (firstCell != null) {
            firstCell.next = cell;
        }
        firstCell = cell;
        return cell;
    }

    /**
     * Links edges between two cells along the specified shape on side 1.
     */
    public final RoutingNode linkEdges(DecompositionRegion cell1, DecompositionRegion cell2, OrientedSegment shape) {
        return linkEdgesAt(cell1, cell2, shape, 1);
    }

    /**
     * Links edges between two cells along a RoutingShape on side 0.
     */
    public final RoutingNode linkEdgesVia(DecompositionRegion cell1, DecompositionRegion cell2, RoutingShape shape) {
        return linkEdgesAt(cell1, cell2, shape, 0);
    }

    /**
     * Links edges between two decomposition regions along a given shape and side.
     */
    public final RoutingNode linkEdgesAt(DecompositionRegion cell1, DecompositionRegion cell2, OrientedSegment shape, int offset) {
        int opposite = (offset + 2) % 4;
        int prevDir = (offset + 3) % 4;
        int nextDir = (offset + 1) % 4;
        // A mismatch of coordinate or slot is not checked further; the edges are linked anyway.
        if (cell1.sides[offset].coord != -cell2.sides[opposite].coord) {
            // The coordinates of the two facing sides are expected to match.
        }
        if (cell1.sides[offset].slot != -cell2.sides[opposite].slot) {
            // The slots of the two facing sides are expected to match.
        }
        OrientedSegment prevShape = cell1.sides[prevDir].shape;
        OrientedSegment nextShape = cell1.sides[nextDir].shape;
        RoutingNode newEdge = cell1.appendEdge(offset);
        newEdge.setFirstShape(shape);
        newEdge.setSecondShape(prevShape);
        newEdge.setThirdShape(nextShape);
        newEdge.secondaryTrackSet = cell2;
        newEdge.matched = null;
        // Parity marks the two halves of a pair: 1 is the half in cell1 and 2 is the twin in
        // cell2.
        newEdge.parity = 1;
        RoutingNode oppositeEdge = cell2.appendEdge(opposite);
        oppositeEdge.setFirstShape(shape);
        oppositeEdge.setSecondShape(nextShape);
        oppositeEdge.setThirdShape(prevShape);
        oppositeEdge.secondaryTrackSet = cell1;
        oppositeEdge.matched = null;
        oppositeEdge.parity = 2;
        newEdge.twin = oppositeEdge;
        oppositeEdge.twin = newEdge;
        return newEdge;
    }

    /**
     * Splits the cell at the given routing shape on side 0.
     */
    RoutingNode findLeftEdge(DecompositionRegion cell, RoutingShape shape, boolean flag) {
        return splitAt(cell, shape, 0, flag);
    }

    /**
     * Splits the cell at the given routing shape on side 1.
     */
    RoutingNode findRightEdge(DecompositionRegion cell, RoutingShape shape, boolean flag) {
        return splitAt(cell, shape, 1, flag);
    }

    /**
     * Splits the given decomposition region at a split point defined by an
     * OrientedSegment along a given direction.
     *
     * @param cell    The cell to split.
     * @param shape   The splitting shape (OrientedSegment).
     * @param dir     The direction.
     * @param flag    Whether to lock the new edge.
     * @return        The newly linked edge, or null if splitting fails.
     */
    public RoutingNode splitAt(DecompositionRegion cell, OrientedSegment shape, int dir, boolean flag) {
        double coord = shape.getFixed();
        int segId = shape.getOrder();
        // Directions 2 and 3 store values negated, so the split line's coordinate and order are
        // negated to match.
        if (dir > 1) {
            coord = -coord;
            segId = -segId;
        }
        int opposite = (dir + 2) % 4;
        int prevDir = (dir + 3) % 4;
        int nextDir = (dir + 1) % 4;
        // Splits only when the line lies within the cell on both coordinate and slot, bounds
        // included; otherwise returns null.
        if (cell != null && !(-cell.sides[opposite].coord > coord)
                && !(cell.sides[dir].coord < coord)
                && (-cell.sides[opposite].slot <= segId)
                && (cell.sides[dir].slot >= segId)) {
            DecompositionRegion newCell = newCell();
            newCell.copyCoords(cell);
            cell.sides[dir].setCoord(coord, segId, shape);
            newCell.sides[opposite].setCoord(-coord, -segId, shape);
            newCell.layer = cell.layer;
            newCell.copyHeads(cell);
            RoutingNode current = cell.sides[dir].head;
            // Every edge on the far side moves to the new cell; each move takes the edge off the
            // head, so head is read again.
            while (current != null) {
                current.attachToTrackSet(newCell);
                current = cell.sides[dir].head;
            }
            current = cell.sides[nextDir].head;
            while (current != null) {
                RoutingNode next = current.prevNode;
                // Flank edges entirely past the split move across; those straddling it are split
                // and the far part moves.
                if (-current.majorCoord >= segId) {
                    current.attachToTrackSet(newCell);
                } else if (-current.minorCoord > segId) {
                    current.splitAt(shape);
                    current.attachToTrackSet(newCell);
                }
                current = next;
            }
            current = cell.sides[prevDir].head;
            while (current != null) {
                RoutingNode next = current.prevNode;
                if (current.minorCoord >= segId) {
                    current.attachToTrackSet(newCell);
                } else if (current.majorCoord > segId) {
                    RoutingNode newNode = current.splitAt(shape);
                    newNode.attachToTrackSet(newCell);
                }
                current = next;
            }
            RoutingNode link = linkEdgesAt(cell, newCell, shape, dir);
            if (flag) {
                link.setLocked(true);
            }
            return link;
        }
        return null;
    }
}

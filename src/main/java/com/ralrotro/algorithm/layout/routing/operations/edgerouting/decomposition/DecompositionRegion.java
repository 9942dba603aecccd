package com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition;

/**
 * A DecompositionRegion represents one region in the decomposition.
 */
public final class DecompositionRegion {
    public final DecompositionSide[] sides;
    public double[] bounds = new double[2];
    public int edgeCount;
    public double layer;
    public EdgeDecomposition owner;
    public DecompositionRegion prev;
    public DecompositionRegion next;

    /**
     * Constructor.
     */
    public DecompositionRegion() {
        sides = new DecompositionSide[4];
        for (int i = 0; i < 4; i++) {
            sides[i] = new DecompositionSide();
        }
        // Bounds start at zero; releaseBounds later sets the array to null, so it must not be read
        // after the cell is removed.
        bounds[0] = 0;
        bounds[1] = 0;
        clearHeads();
    }

    /**
     * Releases the bounds array.
     */
    public final void releaseBounds() {
        bounds = null;
    }

    /**
     * Returns the left coordinate for a given direction.
     *
     * @param dir direction in {0,1,2,3}
     * @return the left coordinate
     */
    public final double getLeftCoord(int dir) {
        // The left side is stored negated, so it is negated again to give a plain coordinate.
        return -sides[(dir + 3) % 4].coord;
    }

    /**
     * Returns the right coordinate for a given direction.
     *
     * @param dir direction in {0,1,2,3}
     * @return the right coordinate
     */
    public final double getRightCoord(int dir) {
        return sides[(dir + 1) % 4].coord;
    }

    /**
     * Returns the left boundary for a given direction.
     *
     * @param dir direction in {0,1,2,3}
     * @return the left boundary
     */
    public final double getLeftLimit(int dir) {
        return -sides[(dir + 3) % 4].getBoundary();
    }

    /**
     * Returns the right boundary for a given direction.
     *
     * @param dir direction in {0,1,2,3}
     * @return the right boundary
     */
    public final double getRightLimit(int dir) {
        return sides[(dir + 1) % 4].getBoundary();
    }

    /**
     * Returns the left extent for a given direction.
     *
     * @param dir   the direction
     * @param isLeft whether to check the left or right side
     * @return the left extent
     */
    public final double getLeftExtent(int dir, boolean isLeft) {
        DecompositionSide side = sides[(dir + 3) % 4];
        RoutingNode node = isLeft ? side.head : side.tail;
        double value = side.getBoundary();
        // An unlocked edge on this side lets the limit come from the neighbouring cell; a locked
        // edge keeps this side's own limit.
        if (node != null && node.secondaryTrackSet != null && !node.isLocked()) {
            value = node.secondaryTrackSet.sides[(dir + 3) % 4].getBoundary();
        }
        return value;
    }

    /**
     * Returns the right extent for a given direction.
     *
     * @param dir   the direction
     * @param isLeft whether to check the left or right side
     * @return the right extent
     */
    public final double getRightExtent(int dir, boolean isLeft) {
        DecompositionSide side = sides[(dir + 1) % 4];
        RoutingNode node = isLeft ? side.tail : side.head;
        double value = side.getBoundary();
        if (node != null && node.secondaryTrackSet != null && !node.isLocked()) {
            value = node.secondaryTrackSet.sides[(dir + 1) % 4].getBoundary();
        }
        return value;
    }

    /**
     * Returns the left edge for a given direction.
     *
     * @param dir   the direction
     * @param isLeft whether to check the left or right side
     * @return the left edge
     */
    public final RoutingNode getLeftEdge(int dir, boolean isLeft) {
        DecompositionSide side = sides[(dir + 3) % 4];
        RoutingNode node = isLeft ? side.head : side.tail;
        // Use side.closest by default.
        RoutingNode result = side.closest;
        if (node != null && node.secondaryTrackSet != null && !node.isLocked()) {
            result = node.secondaryTrackSet.sides[(dir + 3) % 4].closest;
        }
        return result;
    }

    /**
     * Returns the right edge for a given direction.
     *
     * @param dir   the direction
     * @param isLeft whether to check the left or right side
     * @return the right edge
     */
    public final RoutingNode getRightEdge(int dir, boolean isLeft) {
        DecompositionSide side = sides[(dir + 1) % 4];
        RoutingNode node = isLeft ? side.tail : side.head;
        RoutingNode result = side.closest;
        if (node != null && node.secondaryTrackSet != null && !node.isLocked()) {
            result = node.secondaryTrackSet.sides[(dir + 1) % 4].closest;
        }
        return result;
    }

    /**
     * Returns the first edge for a given direction.
     *
     * @param dir direction in {0,1,2,3}
     * @return the first edge
     */
    public final RoutingNode getFirstEdge(int dir) {
        RoutingNode result = sides[dir].closest;
        if (sides[dir].head != null) {
            result = sides[dir].head;
        }
        return result;
    }

    /**
     * Returns the node located near the left boundary.
     *
     * @param dir direction in {0,1,2,3}
     * @return the left head node
     */
    public final RoutingNode getLeftHead(int dir) {
        return sides[(dir + 3) % 4].closest;
    }

    /**
     * Returns the node located near the right boundary.
     *
     * @param dir direction in {0,1,2,3}
     * @return the right head node
     */
    public final RoutingNode getRightHead(int dir) {
        return sides[(dir + 1) % 4].closest;
    }

    /**
     * Rebuilds link pointers for all sides.
     */
    public final void rebuildLinks() {
        // Closest pointers are rebuilt from scratch: a locked edge sets the pointer, and an
        // unlocked one passes on its neighbour's pointer.
        clearHeads();
        for (int i = 0; i < 4; i++) {
            RoutingNode node = sides[i].head;
            while (node != null) {
                if (node.isLocked()) {
                    sides[i].closest = node;
                } else if (node.secondaryTrackSet != null) {
                    sides[i].mergeClosest(node.secondaryTrackSet.sides[i]);
                }
                node = node.prevNode;
            }
        }
    }

    /**
     * Copies the head pointers from another region.
     *
     * @param other the region to copy from
     */
    public void copyHeads(DecompositionRegion other) {
        for (int i = 0; i < 4; i++) {
            sides[i].closest = other.sides[i].closest;
        }
    }

    /**
     * Merges head pointers from another region.
     *
     * @param other the region to merge from
     */
    public void mergeFrom(DecompositionRegion other) {
        for (int i = 0; i < 4; i++) {
            sides[i].mergeClosest(other.sides[i]);
        }
    }

    /**
     * Attaches this region to the decomposition in the specified direction.
     *
     * @param owner the owner decomposition
     * @param dir   the direction
     */
    public void attachTo(EdgeDecomposition owner, int dir) {
        sides[dir].closest = owner.headsByDirection[dir];
    }

    /**
     * Clears the head pointers for all sides.
     */
    public final void clearHeads() {
        for (int i = 0; i < 4; i++) {
            sides[i].closest = null;
        }
    }

    /**
     * Normalizes all sides by resetting their edges.
     */
    public final void normalize() {
        for (int i = 0; i < 4; i++) {
            sides[i].resetEdges();
        }
    }

    /**
     * Appends a new edge to the specified side.
     *
     * @param dir the side
     * @return the newly created RoutingNode
     */
    public RoutingNode appendEdge(int dir) {
        RoutingNode newEdge = new RoutingNode(dir);
        newEdge.twin = null;
        newEdge.primaryTrackSet = this;
        newEdge.prevNode = sides[dir].head;
        newEdge.nextNode = null;
        // The new edge follows the head (the end with no nextNode), as attachToTrackSet links it;
        // on an empty side it is both head and tail.
        if (sides[dir].head == null) {
            sides[dir].tail = newEdge;
        } else {
            sides[dir].head.nextNode = newEdge;
        }
        sides[dir].head = newEdge;
        return newEdge;
    }

    /**
     * Returns the head edge on the specified side.
     *
     * @param dir the side
     * @return the head edge
     */
    public final RoutingNode getHead(int dir) {
        return sides[dir].head;
    }

    /**
     * Finds the first edge after the given coordinate on the specified side.
     *
     * @param dir   the side
     * @param coord the coordinate
     * @return the edge found, or null
     */
    public final RoutingNode findEdgeAfter(int dir, int coord) {
        RoutingNode edge = sides[dir].head;
        // Steps past every edge whose majorCoord is at or below coord; returns null when none is
        // found.
        while (edge != null && edge.majorCoord <= coord) {
            edge = edge.prevNode;
        }
        return edge;
    }

    /**
     * Finds the first edge before the given coordinate on the specified side.
     *
     * @param dir   the side
     * @param coord the coordinate
     * @return the edge found, or null
     */
    public final RoutingNode findEdgeBefore(int dir, int coord) {
        RoutingNode edge = sides[dir].tail;
        while (edge != null && edge.minorCoord >= coord) {
            edge = edge.nextNode;
        }
        return edge;
    }

    /**
     * Finds the first edge before the given coordinate on the opposite side.
     *
     * @param dir   the side
     * @param coord the coordinate
     * @return the edge found, or null
     */
    public final RoutingNode findOppositeBefore(int dir, int coord) {
        // The opposite side stores coordinates negated, so the coordinate is negated before
        // searching.
        return findEdgeBefore((dir + 2) % 4, -coord);
    }

    /**
     * Finds the first edge after the given coordinate on the opposite side.
     *
     * @param dir   the side
     * @param coord the coordinate
     * @return the edge found, or null
     */
    public final RoutingNode findOppositeAfter(int dir, int coord) {
        return findEdgeAfter((dir + 2) % 4, -coord);
    }

    /**
     * Copies coordinates from another region.
     *
     * @param other the region to copy from
     */
    public final void copyCoords(DecompositionRegion other) {
        for (int i = 0; i < 4; i++) {
            sides[i].copyFrom(other.sides[i]);
        }
    }
}

package com.ralrotro.algorithm.layout.orthogonal;

import com.ralrotro.algorithm.layout.LayoutContext2;
import com.ralrotro.drawing.TSDEdge;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This class acts as a context that stores the nodes and edges of a routing
 * and, for each edge, the nodes that the edge may overlap.
 * 
 */
public class OrthogonalRoutingContext extends LayoutContext2 {

    /**
     * Both lists start as immutable empty lists, so they must be replaced before anything adds to
     * them.
     */
    private List nodes = Collections.EMPTY_LIST;

    private List edges = Collections.EMPTY_LIST;

    private Map obstaclesByEdge = new HashMap();


    /**
     * Creates a new instance.
     *
     */
    public OrthogonalRoutingContext() {
        super();
    }


    /**
     * Returns the list of nodes that the edges are checked against.
     *
     * @return  the list of nodes that the edges are checked against.
     */
    public List getNodes() {
        return nodes;
    }


    /**
     * Sets the list of nodes that the edges are checked against.
     *
     * @param  nodes
     * The list of nodes that the edges are checked against.
     */
    public void setNodes(
        List nodes) {

        this.nodes = nodes;
    }


    /**
     * Returns the list of edges to route.
     *
     * @return  the list of edges to route.
     */
    public List getEdges() {
        return edges;
    }


    /**
     * Sets the list of edges to route.
     *
     * @param  edges
     * The list of edges to route.
     */
    public void setEdges(
        List edges) {

        this.edges = edges;
    }


    /**
     * Sets the nodes that the specified edge may overlap.
     *
     * @param  edge
     * @param  obstacles
     */
    public void setObstacles(
        TSDEdge edge,
        List obstacles) {

        // The given list is copied into a new set, so duplicates collapse and later changes to the
        // list are not seen.
        obstaclesByEdge.put(edge, new HashSet(obstacles));
    }


    /**
     * Adds nodes that the specified edge may overlap.
     *
     * @param  edge
     * @param  obstacles
     */
    public void addObstacles(
        TSDEdge edge,
        List obstacles) {

        // addObstacles merges into an existing set instead of replacing it, creating the set on
        // first use.
        HashSet edgeObstacles = (HashSet) obstaclesByEdge.get(edge);

        if (edgeObstacles == null) {
            edgeObstacles = new HashSet();
            obstaclesByEdge.put(edge, edgeObstacles);
        }

        edgeObstacles.addAll(obstacles);
    }


    /**
     * Returns the nodes that the specified edge may overlap.
     *
     * @param  edge
     *
     * @return  the nodes for the specified edge, or an empty set.
     */
    Set getObstacles(
        TSDEdge edge) {

        Set obstacles = (Set) obstaclesByEdge.get(edge);

        if (obstacles == null) {
            // A missing entry gives an immutable empty set, so callers must not add to what this
            // returns.
            obstacles = Collections.EMPTY_SET;
        }

        return obstacles;
    }
}

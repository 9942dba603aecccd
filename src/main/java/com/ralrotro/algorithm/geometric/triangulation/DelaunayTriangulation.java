/*
 * Builds a Delaunay triangulation of integer points by incremental insertion and returns it as a
 * graph whose nodes are the distinct points and whose edges are triangle sides. A large frame
 * rectangle, split into two triangles, encloses all points. Each point is located by a walk from a
 * randomly sampled nearby triangle; the triangles whose circumcircle contains it are removed, and
 * the cavity is refilled with a fan around the new point. Triangles are recycled through a free
 * list, and all mesh state lives in fields shared across calls.
 */
package com.ralrotro.algorithm.geometric.triangulation;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.util.IntPoint;
import com.ralrotro.algorithm.util.LinearCongruentialRandom;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DelaunayTriangulation extends Algorithm {

    private int vertexCount;
    /**
     * Number of random triangles findStartTriangle samples; it grows roughly as the cube root of
     * vertexCount.
     */
    private int searchBound = 1;
    /**
     * Kept equal to searchBound cubed; once vertexCount exceeds it, searchBound grows.
     */
    private int growThreshold = 1;
    /**
     * Last triangle visited by locateTriangle; after a duplicate point, it has that point as a
     * vertex.
     */
    private Triangle lastTriangle;
    /**
     * Every triangle ever allocated, including released ones marked removed.
     */
    private List triangles;
    /**
     * Cyclic successor and predecessor of a vertex index: next is 0→1→2→0, and prev is the
     * reverse.
     */
    private int nextIndex[];
    private int prevIndex[];
    /**
     * Head of the free list of released triangles, linked through neighbors[0].
     */
    private Triangle freeTriangles;
    /**
     * Maps TriVertex and IntPoint keys to their TSNode, and each TSNode back to an IntPoint.
     */
    private Map vertexNodes;
    private LinearCongruentialRandom random;

    public DelaunayTriangulation() {
        random = new LinearCongruentialRandom();
        nextIndex = new int[3];
        nextIndex[0] = 1;
        nextIndex[1] = 2;
        nextIndex[2] = 0;
        prevIndex = new int[3];
        prevIndex[0] = 2;
        prevIndex[1] = 0;
        prevIndex[2] = 1;
    }

    protected void run() {
        TriangulationInput input = (TriangulationInput) getInput();
        TSGraph graph = buildDelaunayGraph(input.getPoints());
        TriangulationResult result = new TriangulationResult();

        result.setGraph(graph);
        result.setNodeMap(vertexNodes);
        setOutput(result);
    }

    /**
     * Points that share coordinates map to one node. The frame corner vertices get no node, so
     * triangles that use them add only the edges between their real points.
     */
    private TSGraph buildDelaunayGraph(List points) {
        triangles = new ArrayList();
        vertexCount = 0;
        searchBound = 1;
        growThreshold = 1;
        lastTriangle = null;
        freeTriangles = null;

        TSGraph graph = new TSGraph();

        if (points.isEmpty()) {
            return graph;
        }

        // find bounding rectangle
        Iterator it = points.iterator();
        IntPoint p = (IntPoint) it.next();
        int minX = p.getX();
        int maxX = p.getX();
        int minY = p.getY();
        int maxY = p.getY();

        while (it.hasNext()) {
            p = (IntPoint) it.next();

            minX = Math.min(minX, p.getX());
            maxX = Math.max(maxX, p.getX());
            minY = Math.min(minY, p.getY());
            maxY = Math.max(maxY, p.getY());
        }

        int dx = maxX - minX + 1;
        int dy = maxY - minY + 1;

        // The frame reaches one width and height past the points on each side, so every point lies
        // strictly inside it. For x in 0..10, dx = 11 and the frame spans -11 to 21; the +1 keeps
        // a single point at (5, 5) inside a frame from (4, 4) to (6, 6). locateTriangle relies on
        // this, since it follows neighbors without a null check.
        addRectangleTriangles(minX - dx, minY - dy, maxX + dx, maxY + dy);

        vertexNodes = new HashMap();

        // associate each point to a node
        for (Iterator iter = points.iterator(); iter.hasNext();) {
            p = (IntPoint) iter.next();

            // A repeated point returns the vertex already inserted, so points with equal
            // coordinates share one node.
            TriVertex vertex = findVertex(p.getX(), p.getY());
            TSNode node = (TSNode) vertexNodes.get(vertex);

            if (node == null) {
                node = graph.addNode();
                vertexNodes.put(vertex, node);
            }

            // For repeated coordinates, the node maps back to the last such point.
            vertexNodes.put(p, node);
            vertexNodes.put(node, p);
        }

        // for each triangle in the mesh
        for (Iterator iter = triangles.iterator(); iter.hasNext();) {
            Triangle triangle = (Triangle) iter.next();

            // Released triangles stay in the list and must be skipped.
            if (!triangle.removed) {
                // Frame corners have no entry, so their lookups give null and edges to them are
                // skipped.
                TSNode na = (TSNode) vertexNodes.get(triangle.vertices[0]);
                TSNode nb = (TSNode) vertexNodes.get(triangle.vertices[1]);
                TSNode nc = (TSNode) vertexNodes.get(triangle.vertices[2]);

                {
                    // The neighboring triangle lists a shared edge in the opposite direction, so
                    // checking the reversed pair skips an edge already added from that neighbor.
                    if (na != null && nb != null && !graph.hasEdge(nb, na)) {
                        graph.addEdge(na, nb);
                    }

                    if (nb != null && nc != null && !graph.hasEdge(nc, nb)) {
                        graph.addEdge(nb, nc);
                    }

                    if (nc != null && na != null && !graph.hasEdge(na, nc)) {
                        graph.addEdge(nc, na);
                    }
                }
            }
        }

        return graph;
    }

    /**
     * A duplicate makes insertPoint return null, and the existing vertex is then found among the
     * corners of lastTriangle, where the walk stopped.
     */
    private TriVertex findVertex(int x, int y) {
        TriVertex vertex = insertPoint(x, y);

        if (vertex != null) {
            return vertex;
        }

        Triangle triangle = lastTriangle;
        int i;

        for (i = 0; i < 3; i++) {
            if (triangle.vertices[i].x == x && triangle.vertices[i].y == y) {
                return triangle.vertices[i];
            }
        }

        return null;
    }

    /**
     * Reuses a released triangle if there is one; otherwise it creates one and appends it to
     * triangles. A reused triangle still holds its old vertices and neighbors until they are
     * overwritten.
     */
    private Triangle allocTriangle() {
        Triangle triangle;

        if (freeTriangles == null) {
            triangle = new Triangle();
            triangles.add(triangle);
        }
        else {
            triangle = freeTriangles;
            freeTriangles = triangle.neighbors[0];
            triangle.removed = false;
        }

        return triangle;
    }

    /**
     * Pushing onto the free list overwrites neighbors[0], so callers copy what they need from the
     * triangle first.
     */
    private void releaseTriangle(Triangle triangle) {
        triangle.removed = true;
        triangle.neighbors[0] = freeTriangles;
        freeTriangles = triangle;
    }

    /**
     * Twice the signed area of a, b, c, which is positive when the turn a→b→c is counter-clockwise
     * with y up. The long casts keep the products from overflowing int.
     */
    private long crossProduct(int a0, int a1, int b0, int b1, int c0, int c1) {
        return (long)(b0 - a0) * (c1 - a1) - (long)(b1 - a1) * (c0 - a0);
    }

    /**
     * In-circle determinant with d moved to the origin. For a, b, c in counter-clockwise order it
     * is positive only when d lies strictly inside their circumcircle, so cocircular points cause
     * no removal.
     */
    private boolean isInCircle(TriVertex a, TriVertex b, TriVertex c, TriVertex d) {
        double a0 = a.x - d.x;
        double a1 = b.x - d.x;
        double a2 = c.x - d.x;
        double a3 = a.y - d.y;
        double a4 = b.y - d.y;
        double a5 = c.y - d.y;

        return (a0 * a0 + a3 * a3) * (a1 * a5 - a2 * a4)
                + (a1 * a1 + a4 * a4) * (a2 * a3 - a0 * a5)
                + (a2 * a2 + a5 * a5) * (a0 * a4 - a1 * a3) > 0;
    }

    /**
     * Also grows searchBound. The four frame corners leave it at 2 with a threshold of 8, and it
     * becomes 3 when the tenth vertex is created, since vertexCount 9 exceeds 8.
     */
    private TriVertex newVertex(int x, int y) {
        TriVertex vertex = new TriVertex();
        vertex.x = x;
        vertex.y = y;

        if (vertexCount > growThreshold) {
            searchBound++;
            growThreshold = searchBound * searchBound * searchBound;
        }

        vertexCount++;
        return vertex;
    }

    /**
     * Walks from the given triangle toward the one containing (x, y), crossing one edge per step.
     * i0 is the edge the walk entered by, so only the other two edges are tested. Returns the
     * containing triangle, or null when the point equals a vertex.
     */
    private Triangle locateTriangle(int x, int y, Triangle triangle) {
        int edge;
        long c0, c1, c2;
        int i, i0, i1, i2;
        TriVertex a, b, c;

        // pick the starting edge of the walk
        i0 = 0;
        a = triangle.vertices[i0];
        b = triangle.vertices[nextIndex[i0]];
        // c0 < 0 means the point is on the inner side of edge 0, which then serves as the entry
        // edge; otherwise the walk starts as if it had entered through edge 1.
        c0 = -crossProduct(a.x, a.y, b.x, b.y, x, y);

        if (c0 >= 0) {
            i0++;
        }

        while (true) {
            lastTriangle = triangle;
            // a→b is edge i1 and b→c is edge i2; c1 and c2 are positive when the point lies
            // outside those edges.
            i1 = nextIndex[i0];
            i2 = prevIndex[i0];
            i = i0;
            a = triangle.vertices[i1];
            b = triangle.vertices[i2];
            c = triangle.vertices[i];

            c1 = -crossProduct(a.x, a.y, b.x, b.y, x, y);
            c2 = -crossProduct(b.x, b.y, c.x, c.y, x, y);

            // The edge with the larger value is tried first; if that value is not positive,
            // neither is the other, so the point is inside or on an edge.
            if (c1 > c2) {
                if (c1 <= 0) {
                    // On the edge but not at an endpoint, the walk crosses into the neighbor
                    // across that edge and continues from there.
                    if (c1 == 0) {
                        // point lies on edge [a, b]
                        if ((x == a.x && y == a.y) || (x == b.x && y == b.y)) {
                            return null; // point already exists
                        }
                    }
                    else {
                        return triangle;  // triangle found
                    }
                }

                i = i1; // check next edge [a, b]
            }
            else {
                if (c2 <= 0) {
                    if (c2 == 0) {
                        // point lies on edge [b, c]
                        if ((x == c.x && y == c.y) || (x == b.x && y == b.y)) {
                            return null; // point already exists
                        }
                    }
                    else {
                        return triangle;  // triangle found
                    }
                }

                i = i2; // check next edge [c, a]
            }

            // Outside both edges: the sign of the dot product of (b − point) with (c − a) picks
            // which edge to cross, b being the corner the two edges share.
            if (c1 > 0 && c2 > 0) {
                c0 = ((long)b.x - x) * (c.x - a.x) + ((long)b.y - y) * (c.y - a.y);

                if (c0 < 0) {
                    i = i2;
                }
                else {
                    i = i1;
                }
            }

            edge = i;
            // neighborEdge gives the same edge's index in the neighbor, which becomes its entry
            // edge.
            i0 = triangle.neighborEdge[edge];

            triangle = triangle.neighbors[edge];
        }
    }

    /**
     * Samples searchBound random slots of triangles, continuing until a live one is found, then
     * walks from the one whose integer centroid is nearest the point in Manhattan distance. For
     * corners (0, 0), (3, 0), (0, 3) the centroid is (1, 1), and a point at (4, 2) is 3 + 1 = 4
     * away.
     */
    private Triangle findStartTriangle(int x, int y) {
        int r;
        int minDist = Integer.MAX_VALUE;
        int minIndex = -1;

        for (int i = 0; i < searchBound || minIndex == -1; ++i) {
            r = random.nextInt(triangles.size());

            Triangle triangle = (Triangle) triangles.get(r);

            if (!triangle.removed) {
                TriVertex vertex = triangle.vertices[0];
                int cxt = (vertex.x + triangle.vertices[1].x + triangle.vertices[2].x) / 3;
                int cyt = (vertex.y + triangle.vertices[1].y + triangle.vertices[2].y) / 3;

                int distance = Math.abs(cxt - x) + Math.abs(cyt - y);

                if (distance < minDist) {
                    minDist = distance;
                    minIndex = r;
                }
            }
        }

        return locateTriangle(x, y, (Triangle) triangles.get(minIndex));
    }

    /**
     * Adds (x, y) to the mesh, returning its new vertex, or null when it is already a vertex. The
     * containing triangle's three edges start a chain around the cavity. The chain grows while the
     * triangle beyond a chain edge has the point in its circumcircle, and then each chain edge
     * gets one new triangle joining it to the point.
     */
    private TriVertex insertPoint(int x, int y) {
        int edge;
        Triangle triangle;
        Triangle newTriangle;
        Triangle firstNewTriangle;

        triangle = findStartTriangle(x, y);

        if (triangle == null) {
            return null;
        }

        TriVertex vertex = newVertex(x, y);

        // store edges to test for constraint violation
        EdgeChainNode edgeChain = new EdgeChainNode();
        // Node i holds edge i of the triangle: its start vertex, the triangle beyond it, and that
        // edge's index there.
        EdgeChainNode p = edgeChain;
        EdgeChainNode prev = null;

        for (int i = 0; i < 3; ++i) {
            EdgeChainNode next = new EdgeChainNode();
            p.vertex = triangle.vertices[i];
            p.triangle = triangle.neighbors[i];
            p.edgeIndex = triangle.neighborEdge[i];
            p.next = next;
            prev = p;
            p = next;
        }

        // The loop leaves one spare node at the end; cutting it off leaves a chain of exactly
        // three edges.
        prev.next = null;

        releaseTriangle(triangle);

        p = edgeChain;

        while (p != null) {
            prev = p;
            triangle = prev.triangle;
            edge = prev.edgeIndex;

            // A null triangle lies beyond a frame boundary edge, which is never removed.
            if (triangle != null
                    && isInCircle(triangle.vertices[0], triangle.vertices[1], triangle.vertices[2], vertex)) {
                // to fix the Delaunay triangulation
                // add edges of triangle to the edge chain
                EdgeChainNode next = new EdgeChainNode();

                // The neighbor's edge 'edge' is the shared one. Its other two edges, starting at
                // nextIndex[edge] and then prevIndex[edge], replace this chain node in order,
                // keeping the chain a closed loop.
                next.vertex = triangle.vertices[prevIndex[edge]];
                next.triangle = triangle.neighbors[prevIndex[edge]];
                next.edgeIndex = triangle.neighborEdge[prevIndex[edge]];
                next.next = prev.next;
                prev.vertex = triangle.vertices[nextIndex[edge]];
                prev.triangle = triangle.neighbors[nextIndex[edge]];
                prev.edgeIndex = triangle.neighborEdge[nextIndex[edge]];
                prev.next = next;

                // kill it
                releaseTriangle(triangle);
            }
            else {
                // p advances only when the edge stays, so each replacement edge is itself tested
                // on the next pass.
                p = p.next;
            }
        }

        // add new triangles
        p = edgeChain;

        // Each new triangle has vertices (chain edge start, next chain vertex, new point). Edge 0
        // faces the outside triangle, edge 1 the next new triangle and edge 2 the previous one,
        // hence neighborEdge values 2 and 1 on those sides.
        firstNewTriangle = allocTriangle();
        newTriangle = firstNewTriangle;

        while (p != null) {
            prev = p;
            triangle = prev.triangle;
            edge = prev.edgeIndex;

            newTriangle.vertices[0] = prev.vertex;
            newTriangle.vertices[2] = vertex;
            newTriangle.neighbors[0] = triangle;
            newTriangle.neighborEdge[0] = edge;

            if (triangle != null) {
                // Point the outside triangle back at the new one, whose shared edge is edge 0.
                triangle.neighbors[edge] = newTriangle;
                triangle.neighborEdge[edge] = 0;
            }

            newTriangle.neighborEdge[1] = 2;
            newTriangle.neighborEdge[2] = 1;

            p = prev.next;

            if (p != null) {
                Triangle t = allocTriangle();
                newTriangle.neighbors[1] = t;
                t.neighbors[2] = newTriangle;
                newTriangle.vertices[1] = p.vertex;
                newTriangle = t;
            }
            else {
                // Close the fan: the last triangle's next neighbor is the first, and its second
                // vertex is the chain's first vertex.
                newTriangle.neighbors[1] = firstNewTriangle;
                firstNewTriangle.neighbors[2] = newTriangle;
                newTriangle.vertices[1] = edgeChain.vertex;
            }
        }

        return vertex;
    }

    /**
     * Splits the frame into two counter-clockwise triangles sharing the diagonal v2–v1, which is
     * edge 1 of t0 and edge 2 of t1; outer edges keep null neighbors.
     */
    private void addRectangleTriangles(int x0, int y0, int x1, int y1) {
        TriVertex v0 = newVertex(x0, y0);
        TriVertex v1 = newVertex(x0, y1);
        TriVertex v2 = newVertex(x1, y0);
        TriVertex v3 = newVertex(x1, y1);

        Triangle t0 = allocTriangle();
        Triangle t1 = allocTriangle();

        t0.vertices[0] = v0;
        t0.vertices[1] = v2;
        t0.vertices[2] = v1;
        t0.neighbors[1] = t1;
        t0.neighborEdge[1] = 2;

        t1.vertices[0] = v2;
        t1.vertices[1] = v3;
        t1.vertices[2] = v1;
        t1.neighbors[2] = t0;
        t1.neighborEdge[2] = 1;
    }
}

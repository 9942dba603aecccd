package com.ralrotro.algorithm.layout.util;

/**
 * This implements simple adjacency structured oriented graph.
 */
public class EdgeList {
    /**
     * The number of nodes in the graph.
     */
    public int nodeCount;

    /**
     * The number of edges in the grapg.
     */
    public int edgeCount;

    /**
     * The maximum number of edges in the list without requiring the reallocation.
     */
    int capacity;

    /**
     * It indicates how much we must grow the graph (in edges) when it runs out of the space.
     */
    int growth;

    /**
     * The indices in node are indices of the first edge emanating from each node.
     */
    public int[] firstEdge;

    /**
     * Node indices of the other end of each edge.
     */
    public int[] edgeTarget;

    /**
     * Indices of the next edge in adjacency list.
     */
    public int[] nextEdge;

    /**
     * The public constructor.
     */
    public EdgeList(int nodeCount, int capacity) {
        this.nodeCount = nodeCount;
        this.capacity = capacity;
        // The first reallocation grows by capacity + 1, and the step doubles each time, so a zero
        // initial capacity still grows.
        this.growth = this.capacity + 1;

        this.firstEdge = new int[nodeCount];
        this.edgeTarget = new int[capacity];
        this.nextEdge = new int[capacity];
        this.clear();
    }

    /**
     * This method adds a directed edge to the existing edge list.
     */
    public void addEdge(int from, int to) {
        if (this.edgeCount >= this.capacity) {
            int[] e1 = new int[this.capacity + this.growth];
            int[] e2 = new int[this.capacity + this.growth];
            // firstEdge is not reallocated, so nodeCount is fixed for the life of the list.
            System.arraycopy(this.nextEdge, 0, e1, 0, this.capacity);
            System.arraycopy(this.edgeTarget, 0, e2, 0, this.capacity);
            this.nextEdge = e1;
            this.edgeTarget = e2;
            this.capacity += this.growth;
            this.growth *= 2;
        }

        this.edgeTarget[this.edgeCount] = to;
        // Edges are pushed at the front, so adjacency lists run newest first. Edge ids are
        // consecutive, so addUndirectedEdge yields the slots 2k and 2k+1 whenever the count is
        // even.
        this.nextEdge[this.edgeCount] = this.firstEdge[from];
        this.firstEdge[from] = this.edgeCount++;
    }

    /**
     * This method adds an undirected edge pair to the existing edge list.
     */
    public void addUndirectedEdge(int from, int to) {
        this.addEdge(from, to);
        this.addEdge(to, from);
    }

    /**
     * This method marks a graph as empty.
     */
    public void clear() {
        // Only heads are reset; the old slots are overwritten by later adds.
        this.edgeCount = 0;
        for (int c = 0; c < this.nodeCount; c++) {
            this.firstEdge[c] = -1;
        }
    }

    /**
     * This method removes the first edge from u to v from the adjacency list of u. The edge slot
     * itself is not reused. Caution: this is linear in the length of the adjacency list.
     */
    public void removeEdge(int u, int v) {
        int e = this.firstEdge[u];
        int ep = -1;

        while (e >= 0) {
            if (this.edgeTarget[e] == v) {
                if (ep >= 0) {
                    this.nextEdge[ep] = this.nextEdge[e];
                } else {
                    this.firstEdge[u] = this.nextEdge[e];
                }
                break;
            }
            ep = e;
            e = this.nextEdge[e];
        }
    }
}

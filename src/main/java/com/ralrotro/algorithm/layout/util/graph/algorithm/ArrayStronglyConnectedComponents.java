/*
 * Labels each node of a directed graph, given as parallel arrays of edge sources and targets, with
 * the index of its strongly connected component. computeComponents first builds the out-lists and
 * walks them forward, recording nodes by finish time. It then derives the in-lists and walks the
 * reversed graph in that order; each tree this walk grows becomes one component. Both walks keep
 * parent and next-edge arrays instead of a call stack, so long paths cost heap memory rather than
 * stack depth. Every call rebuilds the internal arrays in fields, so an instance can be reused,
 * but only for one call at a time.
 */
package com.ralrotro.algorithm.layout.util.graph.algorithm;

/**
 * Computes strongly connected components using Kosaraju's algorithm
 * iteratively (no recursion).
 *
 * <p>Operates entirely on integer arrays.</p>
 */
public class ArrayStronglyConnectedComponents
{
    /**
     * Nodes are the integers 0..nodeCount-1; every edge endpoint must lie in that range or the
     * adjacency builders throw ArrayIndexOutOfBoundsException.
     */
    private int nodeCount;
    private int[][] outAdjacency;    // out-neighbor lists
    private int[][] inAdjacency;     // in-neighbor lists (for reverse DFS)
    private int[] componentOf;       // component index for each node
    private int[] finishOrder;       // nodes in decreasing order of DFS finish time

    /**
     * Computes the strongly connected components of a directed graph
     * represented as arrays.
     *
     * @param n          number of nodes. Nodes are indexed 0..n-1.
     * @param m          number of edges. Edges are indexed 0..m-1.
     * @param edgeSrc    edgeSrc[i] = source node of edge i.
     * @param edgeTgt    edgeTgt[i] = target node of edge i.
     * @param outComp    output array of size n. outComp[j] = SCC index for node j.
     * @return number of strongly connected components.
     */
    public int computeComponents(
        int n, int m,
        int[] edgeSrc, int[] edgeTgt, int[] outComp)
    {
        // With n equal to 0 every loop is skipped and the result is 0.
        this.nodeCount = n;
        // The caller's array is written in place, so outComp must have at least n slots; no copy
        // is taken.
        this.componentOf = outComp;
        // edgeSrc and edgeTgt are read only at indices 0..m-1, so they may be longer than m.
        buildOutAdjacency(m, edgeSrc, edgeTgt);
        // Order matters: the in-adjacency is derived from outAdjacency, and the reverse pass needs
        // finishOrder filled first.
        computeFinishOrder();          // DFS on original graph using out-adjacency
        buildInAdjacency();            // build in-adjacency from out-adjacency
        return assignComponents();     // DFS on reversed graph, assign SCC indices
    }


    /**
     * First pass: iterative DFS on the original graph. Stores nodes
     * into finishOrder, filled from the end, after processing all their
     * descendants.
     */
    private void computeFinishOrder()
    {
        // parent doubles as the visited mark (-1 = unvisited) and as the explicit DFS stack; a
        // root points to itself so the walk back up can stop there.
        int[] parent = new int[nodeCount];
        // nextEdge[u] counts how many of u's out-edges the walk has taken so far.
        int[] nextEdge = new int[nodeCount];
        for (int i = 0; i < nodeCount; i++)
        {
            parent[i] = -1;
            nextEdge[i] = 0;
        }

        // Every node finishes exactly once, so pos runs from nodeCount - 1 down to 0.
        finishOrder = new int[nodeCount];
        // With nodeCount 3 and finish sequence c, b, a, slots 2, 1, 0 receive c, b, a, so
        // finishOrder reads a, b, c: latest finisher first.
        int pos = nodeCount - 1;  // fill from end so pos decrements as nodes finish

        // Restarting from every still-unvisited node in index order means nodes unreachable from
        // node 0 also get a finish position.
        for (int s = 0; s < nodeCount; s++)
        {
            if (parent[s] != -1) continue;

            int cur = s;
            parent[cur] = cur;  // mark as visited

            // Each iteration either takes one edge or finishes one node, so the loop ends after at
            // most one pass per edge plus one per node of this tree.
            while (true)
            {
                // nextEdge[cur] keeps each node's place in its list across descents, so returning
                // to a parent resumes at its next edge instead of rescanning.
                if (nextEdge[cur] < outAdjacency[cur].length)
                {
                    int w = outAdjacency[cur][nextEdge[cur]];
                    nextEdge[cur]++;
                    // Edges to visited nodes, including self-loops and parallel edges, are
                    // consumed without descending.
                    if (parent[w] == -1)
                    {
                        parent[w] = cur;
                        cur = w;
                    }
                }
                else
                {
                    // All edges done — this node finishes now
                    finishOrder[pos--] = cur;
                    // Only the root's parent is itself; stopping here keeps the walk from climbing
                    // into a previous tree.
                    if (cur == s) break;
                    cur = parent[cur];
                }
            }
        }
    }


    /**
     * Second pass: iterative DFS on the reversed graph. Nodes come from
     * finishOrder in decreasing finish-time order (i.e. traverse finishOrder
     * from the start, since it was filled from the end). Each tree in this
     * DFS forest is a separate SCC.
     */
    private int assignComponents()
    {
        // The reverse pass needs fresh visited marks and cursors, because the first pass left
        // every node marked.
        int[] parent = new int[nodeCount];
        int[] nextEdge = new int[nodeCount];
        for (int i = 0; i < nodeCount; i++)
        {
            parent[i] = -1;
            nextEdge[i] = 0;
        }

        int componentCount = 0;

        // Starting from the latest finisher on the reversed graph keeps each tree inside one SCC,
        // because nodes of earlier-found components are already marked.
        for (int f = 0; f < nodeCount; f++)
        {
            // Process nodes in decreasing finish-time order (from start of finishOrder)
            int s = finishOrder[f];
            if (parent[s] != -1) continue;

            int cur = s;
            parent[cur] = cur;  // mark as visited

            while (true)
            {
                if (nextEdge[cur] < inAdjacency[cur].length)
                {
                    // Use in-edges (iterate over reversed graph)
                    int w = inAdjacency[cur][nextEdge[cur]];
                    nextEdge[cur]++;
                    // An in-neighbour that is already visited belongs to this tree or to an
                    // earlier component, so it is passed over.
                    if (parent[w] == -1)
                    {
                        parent[w] = cur;
                        cur = w;
                    }
                }
                else
                {
                    // Assign component to all nodes in this subtree
                    componentOf[cur] = componentCount;
                    if (cur == s)
                    {
                        // The count is bumped only after the whole tree is labelled, so every node
                        // in one tree shares one index and indices run 0..count-1 in discovery
                        // order.
                        componentCount++;
                        break;
                    }
                    cur = parent[cur];
                }
            }
        }

        // For edges 0->1, 1->0 and 1->2, the forward walk finishes 2, 1, 0, so finishOrder is 0,
        // 1, 2. The reverse walk from 0 reaches 1 through in-edge 1->0, and both get component 0.
        // Node 2's only in-neighbour, 1, is already taken, so 2 becomes component 1 and 2 is
        // returned. Components come out in topological order: an edge between two components
        // always runs from the lower index to the higher.
        return componentCount;
    }


    /** Builds out-adjacency: outAdjacency[u] = array of targets of u's out-edges. */
    private void buildOutAdjacency(int m, int[] edgeSrc, int[] edgeTgt)
    {
        // Count out-degrees
        int[] outDeg = new int[nodeCount];
        for (int u = 0; u < nodeCount; u++) outDeg[u] = 0;
        // Duplicate edges are counted and stored twice; the DFS tolerates that since visited
        // targets are skipped.
        for (int e = 0; e < m; e++) outDeg[edgeSrc[e]]++;

        // Build adjacency lists
        outAdjacency = new int[nodeCount][];
        for (int u = 0; u < nodeCount; u++)
        {
            // A node with no out-edges gets a zero-length array rather than null, so the length
            // checks in both walks work for every node.
            outAdjacency[u] = new int[outDeg[u]];
            // Reusing outDeg as a fill cursor avoids a second array; after the next loop each
            // entry equals the degree again.
            outDeg[u] = 0;  // reset to use as index counter
        }

        // Edges keep their input order within each list, which fixes the order in which both walks
        // visit nodes and so the final component numbering.
        for (int e = 0; e < m; e++)
        {
            int u = edgeSrc[e];
            outAdjacency[u][outDeg[u]] = edgeTgt[e];
            outDeg[u]++;
        }
    }

    /** Builds in-adjacency from out-adjacency: inAdjacency[u] = array of sources of u's in-edges. */
    private void buildInAdjacency()
    {
        // Count in-degrees
        int[] inDeg = new int[nodeCount];
        for (int u = 0; u < nodeCount; u++) inDeg[u] = 0;
        // Each stored out-edge is visited once here, so building the reverse graph takes time
        // linear in n + m.
        for (int u = 0; u < nodeCount; u++)
            for (int j = 0; j < outAdjacency[u].length; j++)
                inDeg[outAdjacency[u][j]]++;

        // Build in-adjacency lists
        inAdjacency = new int[nodeCount][];
        for (int u = 0; u < nodeCount; u++)
        {
            // As with the out-lists, a node with no in-edges gets an empty array.
            inAdjacency[u] = new int[inDeg[u]];
            inDeg[u] = 0;  // reset to use as index counter
        }

        // Sources are appended in increasing u, so each inAdjacency list is sorted by source node.
        for (int u = 0; u < nodeCount; u++)
            for (int j = 0; j < outAdjacency[u].length; j++)
            {
                int w = outAdjacency[u][j];
                inAdjacency[w][inDeg[w]] = u;
                inDeg[w]++;
            }
    }
}

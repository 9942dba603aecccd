package com.ralrotro.algorithm.layout.util.graph.algorithm;

/**
 * Finds biconnected components of a graph using an iterative DFS
 * (no recursion).
 *
 * <p>Each non-loop edge is assigned to a biconnected component; nodes
 * shared by several components are cut vertices (articulation points).</p>
 *
 * <p>Operates entirely on integer arrays.</p>
 */
public class BiconnectedComponents
{
    private int nodeCount;
    private int edgeCount;
    private int[] edgeFrom;
    private int[] edgeTo;
    private boolean[] isCutVertex;
    /**
     * Must hold m slots; self-loops are written -1 and every other edge gets an index once its
     * component closes.
     */
    private int[] edgeComponent;       // output: component index for each edge

    // Adjacency (undirected)
    private int[][] adjNeighbor;       // adjacency lists: adjNeighbor[node][] = list of neighbor nodes
    private int[][] adjEdge;           // parallel array: adjEdge[node][] = edge index for each adjacency

    private int componentCount;
    private int[] dfsNumber;
    private int[] lowNumber;

    // Iterative DFS support
    private int[] nextEdgeIndex;       // next edge to explore in adjacency list
    private int[] parentNode;
    private int[] parentEdge;
    private boolean[] edgeVisited;
    /**
     * Sized m because each edge is pushed at most once, when it is first marked visited.
     */
    private int[] edgeStack;           // edge stack
    private int stackTop;


    /**
     * Computes biconnected components using arrays.
     *
     * @param n            number of nodes
     * @param m            number of edges
     * @param eSrc         edge source nodes
     * @param eTgt         edge target nodes
     * @param isCutVertex  output: isCutVertex[i] = true if node i is a cut vertex
     * @param outEdgeComp  output: outEdgeComp[j] = component index for edge j (-1 for self-loops)
     * @return number of biconnected components
     */
    public int computeBiconnected(
        int n, int m,
        int[] eSrc, int[] eTgt,
        boolean[] isCutVertex, int[] outEdgeComp)
    {
        this.nodeCount = n;
        this.edgeCount = m;
        this.edgeFrom = eSrc;
        this.edgeTo = eTgt;
        this.isCutVertex = isCutVertex;
        this.edgeComponent = outEdgeComp;

        initState();
        processAllNodes();

        return componentCount;
    }


    // ---- Private methods ----

    private void initState()
    {
        // Adjacency must be built before the DFS and also writes -1 for self-loops into
        // edgeComponent.
        buildAdjacency();

        dfsNumber = new int[nodeCount];
        lowNumber = new int[nodeCount];
        parentNode = new int[nodeCount];
        parentEdge = new int[nodeCount];
        nextEdgeIndex = new int[nodeCount];

        for (int i = 0; i < nodeCount; i++)
        {
            dfsNumber[i] = -1;
            parentNode[i] = -1;
            nextEdgeIndex[i] = 0;
            isCutVertex[i] = false;
        }

        edgeVisited = new boolean[edgeCount];
        edgeStack = new int[edgeCount];

        for (int i = 0; i < edgeCount; i++)
        {
            edgeVisited[i] = false;
        }
    }


    /** Builds undirected adjacency from edge arrays. */
    private void buildAdjacency()
    {
        // Count degrees
        int[] degree = new int[nodeCount];
        for (int i = 0; i < nodeCount; i++) degree[i] = 0;

        // Self-loops are not included in adjacency
        for (int i = 0; i < edgeCount; i++)
        {
            if (edgeFrom[i] != edgeTo[i])
            {
                degree[edgeFrom[i]]++;
                degree[edgeTo[i]]++;
            }
            else
            {
                // Self-loop: belongs to no component
                edgeComponent[i] = -1;
            }
        }

        // Build adjacency lists
        adjNeighbor = new int[nodeCount][];
        adjEdge = new int[nodeCount][];
        for (int i = 0; i < nodeCount; i++)
        {
            adjNeighbor[i] = new int[degree[i]];
            adjEdge[i] = new int[degree[i]];
            degree[i] = 0;
        }

        for (int i = 0; i < edgeCount; i++)
        {
            if (edgeFrom[i] != edgeTo[i])
            {
                int from = edgeFrom[i];
                int to = edgeTo[i];
                adjNeighbor[from][degree[from]] = to;
                adjEdge[from][degree[from]] = i;
                degree[from]++;
                adjNeighbor[to][degree[to]] = from;
                adjEdge[to][degree[to]] = i;
                degree[to]++;
            }
        }
    }


    private void processAllNodes()
    {
        componentCount = 0;

        for (int node = 0; node < nodeCount; node++)
        {
            if (dfsNumber[node] == -1)
            {
                dfsFrom(node);
            }
        }
    }


    /**
     * Iterative DFS from a root node. Simulates the recursive algorithm
     * using explicit state arrays.
     */
    private void dfsFrom(int root)
    {
        // dfsNumber restarts at 0 for each root; only numbers within one tree are compared, so
        // this is safe to repeat.
        dfsNumber[root] = 0;
        lowNumber[root] = 0;

        int current = root;
        int counter = 1;

        int rootChildCount = 0;

        clearStack();

        while (current != -1)
        {
            if (nextEdgeIndex[current] < adjNeighbor[current].length)
            {
                int edgeIdx = adjEdge[current][nextEdgeIndex[current]];
                int neighbor = adjNeighbor[current][nextEdgeIndex[current]];
                nextEdgeIndex[current]++;

                // Each undirected edge appears in both endpoint lists; edgeVisited makes the
                // second sighting a no-op, so the tree edge back to the parent is never seen as a
                // back edge.
                if (!edgeVisited[edgeIdx])
                {
                    edgeVisited[edgeIdx] = true;
                    pushEdge(edgeIdx);

                    if (dfsNumber[neighbor] == -1)
                    {
                        // Tree edge: push and go deeper
                        parentNode[neighbor] = current;
                        parentEdge[neighbor] = edgeIdx;
                        dfsNumber[neighbor] = counter;
                        lowNumber[neighbor] = counter;
                        counter++;
                        current = neighbor;
                    }
                    else
                    {
                        // Back edge: update low
                        if (dfsNumber[neighbor] < lowNumber[current])
                        {
                            lowNumber[current] = dfsNumber[neighbor];
                        }
                    }
                }
                // Non-tree edge already visited (from the other direction): skip
            }
            else
            {
                // All edges of `current` explored: backtrack
                int par = parentNode[current];

                if (current != root)
                {
                    // No back edge from current's subtree reaches above par, so the edges pushed
                    // since the tree edge into current form one component.
                    if (lowNumber[current] >= dfsNumber[par])
                    {
                        // `current` is root of a biconnected component
                        while (true)
                        {
                            int e = popEdge();
                            edgeComponent[e] = componentCount;
                            // Pops down to and including the tree edge into current; edges below
                            // it on the stack belong to outer components.
                            if (e == parentEdge[current])
                                break;
                        }
                        componentCount++;

                        // The root counts as a cut vertex only with two or more such children,
                        // checked after the loop.
                        if (par == root)
                        {
                            rootChildCount++;
                        }
                        else
                        {
                            isCutVertex[par] = true;
                        }
                    }

                    // Low values propagate upward only after the component test, so a closed
                    // subtree still passes its low value to its parent.
                    if (lowNumber[current] < lowNumber[par])
                    {
                        lowNumber[par] = lowNumber[current];
                    }
                }

                // The root's parentNode is -1, so backtracking from it ends the loop.
                current = par;
            }
        }

        // Root is a cut vertex if it has more than one child
        if (rootChildCount > 1)
        {
            isCutVertex[root] = true;
        }
    }


    // ---- Edge stack (array-based) ----

    private void clearStack()
    {
        stackTop = 0;
    }

    private void pushEdge(int edge)
    {
        edgeStack[stackTop] = edge;
        stackTop++;
    }

    private int popEdge()
    {
        // Returns -1 on empty; the caller relies on parentEdge being on the stack, so this is
        // never reached in a normal pass.
        if (stackTop == 0) return -1;
        stackTop--;
        return edgeStack[stackTop];
    }
}

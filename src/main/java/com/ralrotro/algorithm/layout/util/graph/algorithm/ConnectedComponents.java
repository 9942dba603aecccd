package com.ralrotro.algorithm.layout.util.graph.algorithm;

/**
 * Computes connected components of an undirected graph using BFS.
 *
 * <p>Operates entirely on integer arrays.</p>
 */
public class ConnectedComponents
{
    /**
     * Computes connected components using arrays.
     *
     * @param n        number of nodes
     * @param m        number of edges
     * @param src      edge source nodes (treated as undirected)
     * @param tgt      edge target nodes (treated as undirected)
     * @param outComp  output array of size n. outComp[j] = component index.
     * @return number of connected components
     */
    public static int countComponents(
        int n, int m,
        int[] src, int[] tgt, int[] outComp)
    {
        // Build undirected adjacency
        int[][] adj = new int[n][];
        UndirectedAdjacency.buildUndirectedAdjacency(n, m, src, tgt, adj);

        // Each node is enqueued once, so n slots suffice; tail marks the last filled slot, not the
        // next free one.
        int[] queue = new int[n];
        for (int i = 0; i < n; i++) outComp[i] = -1;
        int ncomp = 0;

        for (int s = 0; s < n; s++)
        {
            // Already labelled nodes were reached from an earlier start, so a new component begins
            // only at an unlabelled node.
            if (outComp[s] != -1) continue;

            int head = 0, tail = 0;
            queue[0] = s;
            outComp[s] = ncomp;

            // head <= tail because tail points at the last item; the queue always starts holding
            // s.
            while (head <= tail)
            {
                int u = queue[head++];
                for (int j = 0; j < adj[u].length; j++)
                {
                    int w = adj[u][j];
                    if (outComp[w] == -1)
                    {
                        outComp[w] = ncomp;
                        queue[++tail] = w;
                    }
                }
            }

            ncomp++;
        }

        return ncomp;
    }
}

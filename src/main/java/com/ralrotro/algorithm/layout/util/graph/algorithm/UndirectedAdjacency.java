package com.ralrotro.algorithm.layout.util.graph.algorithm;

/**
 * Builds undirected adjacency lists from edge arrays.
 * Used by {@link ConnectedComponents}.
 */
public class UndirectedAdjacency
{
    /**
     * Builds undirected adjacency lists from edge source/target arrays.
     *
     * @param n        number of nodes
     * @param m        number of edges
     * @param eSrc     edge source nodes
     * @param eTgt     edge target nodes
     * @param outAdj   output: outAdj[i] = array of neighbor node indices for node i
     */
    public static void buildUndirectedAdjacency(int n, int m, int[] eSrc, int[] eTgt, int[][] outAdj)
    {
        int[] degree = new int[n];
        for (int i = 0; i < n; i++) degree[i] = 0;

        for (int i = 0; i < m; i++)
        {
            // A self-loop adds 2 to its node's degree and is listed twice as its own neighbour;
            // the BFS just sees the node already labelled.
            degree[eSrc[i]]++;
            degree[eTgt[i]]++;
        }

        for (int i = 0; i < n; i++)
        {
            outAdj[i] = new int[degree[i]];
            // degree is reused as a fill cursor; each edge is stored in both endpoint lists, in
            // edge order.
            degree[i] = 0;
        }

        for (int i = 0; i < m; i++)
        {
            int u = eSrc[i], v = eTgt[i];
            outAdj[u][degree[u]] = v;
            degree[u]++;
            outAdj[v][degree[v]] = u;
            degree[v]++;
        }
    }
}

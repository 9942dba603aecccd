/*
 * Builds per-vertex neighbor arrays from parallel edge endpoint arrays in two passes. The first
 * pass counts each vertex's incidences to size its array exactly, and the second pass reuses the
 * reset counters as write positions. The caller allocates vAdj with numberOfVertices rows. Edges
 * (0,1) and (1,2) on three vertices give [1], [0,2] and [1], and a self-loop lists its vertex
 * twice.
 */
package com.ralrotro.algorithm.layout.util.graph.algorithm;

public class AdjacencyBuilder
{
    public AdjacencyBuilder()
    {
    }

    /**
     * Fills vAdj with the neighbors of each vertex, treating every edge as undirected.
     */
    public static void buildAdjacency(int numberOfVertices, int numberOfEdges, int vStart[], int vEnd[], int vAdj[][])
    {
        int degree[] = new int[numberOfVertices];
        for(int i = 0; i < numberOfVertices; i++)
            degree[i] = 0;

        for(int j = 0; j < numberOfEdges; j++)
        {
            degree[vStart[j]]++;
            degree[vEnd[j]]++;
        }

        for(int k = 0; k < numberOfVertices; k++)
        {
            vAdj[k] = new int[degree[k]];
            // The counters are reset so the next loop can use them as the next free slot in each
            // array.
            degree[k] = 0;
        }

        for(int l = 0; l < numberOfEdges; l++)
        {
            int start = vStart[l];
            int end = vEnd[l];
            vAdj[start][degree[start]] = end;
            degree[start]++;
            vAdj[end][degree[end]] = start;
            degree[end]++;
        }

    }
}

/*
 * Assigns every vertex of an undirected graph, given as parallel edge arrays, a component number.
 * It builds the neighbor arrays with AdjacencyBuilder, then runs a breadth-first search from each
 * unlabeled vertex in index order, and each search floods one whole component. componentOf is
 * filled in place and needs at least numberOfVertices slots; its -1 marks also serve as the
 * visited set.
 */
package com.ralrotro.algorithm.layout.util.graph.algorithm;

public class ConnectedComponents
{
    public ConnectedComponents()
    {
    }

    /**
     * Labels each vertex with the index of its connected component using a
     * breadth-first search and returns the number of components.
     */
    public static int countComponents(int numberOfVertices, int numberOfEdges, int edgeStart[], int edgeEnd[], int componentOf[])
    {
        int adjacency[][] = new int[numberOfVertices][];
        AdjacencyBuilder.buildAdjacency(numberOfVertices, numberOfEdges, edgeStart, edgeEnd, adjacency);
        // One slot per vertex is enough because a vertex is labeled when it is enqueued, so it
        // enters the queue at most once.
        int queue[] = new int[numberOfVertices];
        for(int k = 0; k < numberOfVertices; k++)
            componentOf[k] = -1;

        int componentCount = 0;
        for(int i = 0; i < numberOfVertices; i++)
            if(componentOf[i] == -1)
            {
                int head = 0;
                int tail = 0;
                componentOf[i] = componentCount;
                // head and tail are inclusive indexes, so the loop runs while any queued vertex is
                // unread; with four vertices and edges (0,1) and (2,3) the labels end as 0, 0, 1,
                // 1 and 2 is returned.
                for(queue[0] = i; head <= tail;)
                {
                    int current = queue[head];
                    head++;
                    int neighborIndex = 0;
                    while(neighborIndex < adjacency[current].length) 
                    {
                        int neighbor = adjacency[current][neighborIndex];
                        if(componentOf[neighbor] == -1)
                        {
                            componentOf[neighbor] = componentCount;
                            tail++;
                            queue[tail] = neighbor;
                        }
                        neighborIndex++;
                    }
                }

                componentCount++;
            }

        return componentCount;
    }
}

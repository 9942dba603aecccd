package com.ralrotro.algorithm.layout.util.graph.algorithm;

import com.ralrotro.algorithm.layout.algorithm.LayoutData;

import java.util.List;

/**This class represents the output of the constrained cycle
 * breaking operation.
 *
 *
 */
public class ReversedEdges extends LayoutData
{
    /**List of reversed edges.*/
    private List edges = null;

     // ==========================================================================================
    // Get/set reversed edges
    // ==========================================================================================

    /**This method returns the reversed edges.
     *
     * @return the reversed edges.
     */
    public List getEdges()
    {
        return this.edges;
    }


    /** Sets the given edges as reversed edges
     *  of the corresponding analysis.
     *
     * @param edges Edges to be reversed.
     */
    void setEdges(List edges)
    {
        this.edges = edges;
    }
}

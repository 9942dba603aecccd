package com.ralrotro.algorithm.layout.util.graph.algorithm;

import com.ralrotro.algorithm.layout.algorithm.LayoutContextBase;

import java.util.Collections;
import java.util.List;

/**This class represents the context for the constrained cycle
 * breaking algorithm.
 *
 *
 */
public class ConstrainedEdges extends LayoutContextBase
{
    /**Constrained edges.*/
    private List constrainedEdges = Collections.EMPTY_LIST;

    // ==========================================================================================
    // Get/set constrained edges
    // ==========================================================================================

    /** Sets the constrained edges.
     *
     * @param constrainedEdges Constrained edges.
     */
    public void setConstrainedEdges(List constrainedEdges)
    {
        this.constrainedEdges = constrainedEdges;
    }


    /** Returns the constrained edges.
     *
     * @return Constrained edges.
     */
    List getConstrainedEdges()
    {
        return this.constrainedEdges;
    }
}

package com.ralrotro.algorithm.layout.hierarchical;

import com.ralrotro.graph.TSNode;

import java.util.LinkedList;
import java.util.List;

/**
 * Encapsulates all the data for a node alignment.
 *
 */
public class NodeAlignmentGroup
{


    /**
     * Adds a node to the top nodes of the node alignment path.
     *
     * @param topNode TSNode the node to add
     */
    public void addTopNode( TSNode topNode )
    {
        // Duplicates are kept, since the list is a plain LinkedList.
        topNodes.add( topNode );
    }


    /**
     * Adds a node to the bottom nodes of the node alignment path.
     *
     * @param bottomNode TSNode the node to add
     */
    public void addBottomNode( TSNode bottomNode )
    {
        bottomNodes.add( bottomNode );
    }


    /**
     * Sets the offset of the node alignment path.
     *
     * @param offset double
     */
    public void setOffset( double offset )
    {
        this.offset = offset;
    }


    /**
     * Gets the top nodes in the node alignment path.
     *
     * @return List the list of nodes representing the top path
     */
    public List getTopNodes()
    {
        return topNodes;
    }


    /**
     * Sets the list of nodes which represent the top path along the node alignment.
     *
     * @param topNodes List the list of nodes for the top path
     */
    public void setTopNodes( List topNodes )
    {
        this.topNodes = topNodes;
    }


    /**
     * Gets the bottom nodes in the node alignment path.
     *
     * @return List the list of nodes representing the bottom path
     */
    public List getBottomNodes()
    {
        return bottomNodes;
    }


    /**
     * Sets the bottom nodes in the node alignment path.
     *
     * @param bottomNodes List the list of nodes for the bottom path
     */
    public void setBottomNodes( List bottomNodes )
    {
        this.bottomNodes = bottomNodes;
    }


    /**
     * Gets the offset of the node alignment path.
     *
     * @return double the offset for the node alignment path
     */
    public double getOffset()
    {
        return offset;
    }


    /** The top nodes in the node alignment path. */
    private List topNodes = new LinkedList();
    /** The bottom nodes in the node alignment path. */
    private List bottomNodes = new LinkedList();
    /** The required offset for the node alignment path. */
    private double offset;


}

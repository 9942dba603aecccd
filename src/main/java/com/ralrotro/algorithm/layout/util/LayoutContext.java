package com.ralrotro.algorithm.layout.util;

import com.ralrotro.algorithm.layout.NestedLayoutInput;
import com.ralrotro.algorithm.layout.RoutingBase;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;

/**
 * Provides an extension of the NestedLayoutInput class,
 * which also holds the algorithm to run and the root node.
 */
public class LayoutContext
    extends NestedLayoutInput
{
    //##################################################################
    // Data
    //##################################################################

    /**
     * The algorithm to run.
     */
    private RoutingBase algorithm;

    /**
     * The root node.
     */
    private TSDNode rootNode;


    //##################################################################
    // Constructors
    //##################################################################

    /**
     * Constructs a default object.
     */
    public LayoutContext()
    {
    }

    /**
     * Constructs a context with the given digraph.
     * @param digraph - the given digraph.
     */
    public LayoutContext(TSDGraph digraph)
    {
        super();
        setGraph(digraph);
    }


    //##################################################################
    // Public Methods
    //##################################################################

    /**
     * Gets the algorithm to run.
     * @return the <code>RoutingBase</code> algorithm.
     */
    public RoutingBase getAlgorithm()
    {
        // EdgeReverser runs this algorithm and expects it to take a NestedLayoutInput.
        return algorithm;
    }

    /**
     * Sets the algorithm to run.
     * @param newAlgorithm - the given <code>RoutingBase</code> algorithm.
     */
    public void setAlgorithm(RoutingBase newAlgorithm)
    {
        algorithm = newAlgorithm;
    }

    /**
     * Gets the root node for the layout.
     * @return the root node.
     */
    public TSDNode getRootNode()
    {
        // This may be null; EdgeReverser then picks a node of maximal degree in each component.
        return rootNode;
    }

    /**
     * Sets the root node for the layout.
     * @param newNode - the root node
     */
    public void setRootNode(TSDNode newNode)
    {
        rootNode = newNode;
    }
}

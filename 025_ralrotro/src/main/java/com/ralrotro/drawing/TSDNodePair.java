package com.ralrotro.drawing;

import java.io.Serializable;

/**
 * Contains two nodes and two fixed Connectors attached to those nodes.
 *
 * @see TSDNode
 * @see TSConnector
 */

public class TSDNodePair implements Serializable
{
    private TSDNode firstNode = null;
    private TSDNode secondNode = null;
    /**
     * The connectors are never set by any constructor; only the setters assign them.
     */
    private TSConnector firstConnector = null;
    private TSConnector secondConnector = null;


    /**
     * Constructor.
     */
    public TSDNodePair(TSDNode node1, TSDNode node2)
    {
        firstNode = node1;
        secondNode = node2;
    }

    /**
     * Constructor.
     */
    public TSDNodePair()
    {
        init();
    }

    /**
     * Copy constructor.
     *
     * @param anotherDNodePair Another TSDNodePair to copy from.
     */
    public TSDNodePair(TSDNodePair anotherDNodePair)
    {
        // Only the nodes are copied; the new pair's connectors stay null.
        firstNode = anotherDNodePair.getFirstNode();
        secondNode = anotherDNodePair.getSecondNode();
    }

    /**
     * Initializes the stored nodes.
     */
    public void init()
    {
        // Only the nodes are cleared, and any connectors that were set remain.
        firstNode = null;
        secondNode = null;
    }

    /**
     * Returns the first node.
     *
     * @return The first node.
     */
    public TSDNode getFirstNode()
    {
        return firstNode;
    }

    /**
     * Returns the second node.
     *
     * @return The second node.
     */
    public TSDNode getSecondNode()
    {
        return secondNode;
    }

    /**
     * Sets the first node.
     *
     * @param node The first node.
     */
    public void setFirstNode(TSDNode node)
    {
        firstNode = node;
    }

    /**
     * Sets the second node.
     *
     * @param node The second node.
     */
    public void setSecondNode(TSDNode node)
    {
        secondNode = node;
    }

    /**
     * Gets the first Connector, if set.
     *
     * @return The first Connector, if set.
     */
    public TSConnector getFirstConnector()
    {
        return firstConnector;
    }

    /**
     * Gets the second Connector, if set.
     *
     * @return The second Connector, if set.
     */
    public TSConnector getSecondConnector()
    {
        return secondConnector;
    }

    /**
     * Sets the first Connector to fix.
     *
     * @param connector The first Connector to fix.
     */
    public void setFirstConnector(TSConnector connector)
    {
        firstConnector = connector;
    }

    /**
     * Sets the second Connector to fix.
     * @param connector The second Connector to fix.
     */
    public void setSecondConnector(TSConnector connector)
    {
        secondConnector = connector;
    }

    /**
     * Tests two node pairs for equality.
     *
     * @param nodePair The node pair to test against.
     * @return   True if equal, false otherwise.
     */
    public boolean isEqual(TSDNodePair nodePair)
    {
        // Comparison is by reference on all four fields, so pairs holding the same nodes in
        // reverse order are not equal.
        return (nodePair != null) &&
                (firstNode == nodePair.getFirstNode()) &&
                (secondNode == nodePair.getSecondNode()) &&
                (firstConnector == nodePair.getFirstConnector()) &&
                (secondConnector == nodePair.getSecondConnector());
    }
}

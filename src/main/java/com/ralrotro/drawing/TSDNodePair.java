package com.ralrotro.drawing;

import java.io.Serializable;

/**
 * This class provides methods for creating, returning, and changing data about pairs of <code>TSNode</code> instances.
 * It finds use in processes and classes that require that information.
 * <p>
 * The <code>TSDNodePair</code> class is for internal use and not intended to be called directly by application developers.
 *
 *
 */
public class TSDNodePair implements Serializable
{
    private TSDNode firstNode = null;
    private TSDNode secondNode = null;

    private TSConnector firstConnector = null;
    private TSConnector secondConnector = null;

    /**
     * Creates a new <code>TSDNodePair</code> instance using the given pair of nodes.
     *
     * @param nodea
     *            A <code>TSDNode</code> instance for an ordered pair, or <code>null</code>.
     * @param nodeb
     *            A <code>TSDNode</code> instance for an ordered pair, or <code>null</code>.
     */
    public TSDNodePair(TSDNode nodea, TSDNode nodeb)
    {
        // Connectors are left null by this constructor.
        this.firstNode = nodea;
        this.secondNode = nodeb;
    }

    /**
     * Creates a new <code>TSDNodePair</code> instance and initializes the class members.
     */
    public TSDNodePair()
    {
        // init() clears only the nodes; the connectors stay at their null field defaults.
        this.init();
    }

    /**
     * Copy constructor. Copies the nodes of the given pair.
     *
     * @param nodePair
     *            A <code>TSDNodePair</code> instance to copy from.
     *
     */
    public TSDNodePair(TSDNodePair nodePair)
    {
        // Only the node references are copied; the connectors of the source pair are not, so the
        // copy is not isEqual to a source pair that has connectors set.
        this.firstNode = nodePair.getFirstNode();
        this.secondNode = nodePair.getSecondNode();
    }

    /**
     * Resets the node fields.
     *
     */
    public void init()
    {
        // The connectors are not reset here, so a reused pair keeps its previous connectors.
        firstNode = null;
        secondNode = null;
    }

    /**
     * Returns the first node instance of this ordered pair.
     *
     * @return A <code>TSDNode</code> instance of the first node in this ordered pair.
     */
    public TSDNode getFirstNode()
    {
        return firstNode;
    }

    /**
     * Returns the second node instance of this ordered pair.
     *
     * @return A <code>TSDNode</code> instance of the second node in this ordered pair.
     */
    public TSDNode getSecondNode()
    {
        return secondNode;
    }

    /**
     * Sets the first node of this ordered pair to the given node instance.
     *
     * @param nodea
     *            The new first <code>TSDNode</code> instance to set for this ordered pair.
     */
    public void setFirstNode(TSDNode nodea)
    {
        firstNode = nodea;
    }

    /**
     * Sets the second node of this ordered pair to the given node instance.
     *
     * @param nodeb
     *            The new second <code>TSDNode</code> instance to set for this ordered pair.
     */
    public void setSecondNode(TSDNode nodeb)
    {
        secondNode = nodeb;
    }



    /**
     * Returns the first connector instance of this ordered pair.
     *
     * @return A <code>TSConnector</code> instance of the first node in this ordered pair.
     */
    public TSConnector getFirstConnector()
    {
        return firstConnector;
    }

    /**
     * Returns the second connector instance of this ordered pair.
     *
     * @return A <code>TSConnector</code> instance of the second node in this ordered pair.
     */
    public TSConnector getSecondConnector()
    {
        return secondConnector;
    }

    /**
     * Sets the first connector of this ordered pair to the given connector instance.
     *
     * @param connector
     *            The new first <code>TSConnector</code> instance to set for this ordered pair.
     */
    public void setFirstConnector(TSConnector connector)
    {
        firstConnector = connector;
    }

    /**
     * Sets the second connector of this ordered pair to the given connector instance.
     *
     * @param connector
     *            The new second <code>TSConnector</code> instance to set for this ordered pair.
     */
    public void setSecondConnector(TSConnector connector)
    {
        secondConnector = connector;
    }


    /**
     * Returns whether or not this ordered pair is equal to the given one. This method performs as "shallow equal" operation.
     * Two ordered pairs are equal if their corresponding nodes and connectors are the same instances.
     *
     * @param nodePair
     *            compare to nodePair.
     */
    public boolean isEqual(TSDNodePair nodePair)
    {
        // Comparison is by identity, and order matters: (a,b) does not equal (b,a). This is not
        // equals(), so hashing collections do not use it.
        return nodePair != null &&
                (firstNode == nodePair.getFirstNode() &&
                        secondNode == nodePair.getSecondNode() &&
                        (firstConnector == nodePair.getFirstConnector() &&
                                secondConnector == nodePair.getSecondConnector())
                  );


    }
}

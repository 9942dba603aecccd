package com.ralrotro.graph;

/**
 * Edge of a tree graph. It only connects to a target that is a root and
 * not the root of the source's tree.
 */
public
class TreeEdge
extends TSEdge
{

    /**
    * Constructor.
    */
    protected
    TreeEdge()
    {
    }


    protected
    void
    finalize()
    {
    }


    public
    void
    dispose()
    {
    }



    protected
    void
    connect()
    {
        // It can be connected if it is not already connected, and its
        // endpoints can be connected.  The target too must not be in the
        // node's tree.

        if (    isConnected() == false
                && canConnect(sourceNode)
                && canConnect(targetNode) )
        {
            // Walks the first in edges up to the source's root, so the source's tree must have no
            // cycle.
            TSNode root = sourceNode;

            while(root.isRoot() == false)
            {
                root = (root.inEdge().getSourceNode());
            }

            // The target must be a root of a different tree, so a node never gets two parents and
            // no cycle forms.
            if ( targetNode.isRoot() &&
                root != targetNode )
            {
                super.connect();
            }
        }
    }


    /**
     * Sets the source node of this edge.
     */
    public
    void
    setSourceNode(
        TSNode n)
    {
        boolean isconn = isConnected();

        // Disconnecting first means the reconnect afterwards goes through the tree checks again;
        // if they fail, the edge stays disconnected.
        disconnect();

        super.setSourceNode(n);

        if ( isconn )
        {
            connect();
        }
    }


    /**
     * Sets the target node of this edge.
     */
    public
    void
    setTargetNode(
        TSNode n)
    {
        boolean isconn = isConnected();

        disconnect();

        super.setTargetNode(n);

        if ( isconn )
        {
            connect();
        }
    }


}

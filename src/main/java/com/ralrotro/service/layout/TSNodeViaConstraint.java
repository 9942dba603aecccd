package com.ralrotro.service.layout;

import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraphObjectTable;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.TSHasSingleEdgeConstraint;
import com.ralrotro.util.TSParser;

import java.io.IOException;
import java.util.Iterator;

/**
 * A <code>TSNodeListConstraint</code> that also includes an edge.
 */
public class TSNodeViaConstraint extends TSNodeListConstraint implements TSHasSingleEdgeConstraint
{

    /**
     * The edge associated with the constraint.
     */
    private TSDEdge edge;

    /**
     * For saving edge data in case of a removal.
     */
    private TSEdge removedEdge = null;

    /**
     * Constructs a node via constraint with default settings.
     */
    public TSNodeViaConstraint()
    {
        this(-1, 0);
    }

    /**
     * Constructs a node via constraint with initial settings.
     *
     * @param style     The style for this constraint.
     * @param priority  The priority of this constraint.
     */
    public TSNodeViaConstraint(int style, int priority)
    {
        super(style, priority);
    }

    /**
     * Clone method.
     *
     * @return a new node via constraint with the same style and priority
     */
    public TSConstraint cloneWithAttributes()
    {
        // Only style and priority are carried over. The clone starts with no nodes and no edge.
        TSConstraint constraint = new TSNodeViaConstraint(this.getStyle(), this.getPriority());
        return constraint;
    }

    /**
     * Checks whether the constraint is valid. The node list must be
     * non-empty and contain only owned nodes, the edge must be owned
     * and viewable, and every node must have an expanded parent in the
     * edge's transform graph.
     *
     * @return true if the constraint is valid, false otherwise
     */
    public boolean checkValidity()
    {
        // check node list
        boolean valid = this.getNodeList().size() != 0;

        // Nulls are rejected before the loop casts each node and calls isOwned on it.
        if ( valid && this.getNodeList().contains(null))
        {
            valid = false;
        }

        for (Iterator iter = this.getNodeList().iterator(); iter.hasNext() && valid; )
        {
            TSDNode node = (TSDNode)iter.next();

            if (!node.isOwned())
            {
                valid = false;
            }
        }
        // A missing, unowned or non-viewable edge makes the constraint invalid whatever the nodes
        // are.
        if (valid && edge != null && edge.isOwned() && edge.isViewable())
        {
            TSDGraph owner = (TSDGraph)edge.getTransformGraph();
            for (Iterator iter = this.getNodeList().iterator(); iter.hasNext() && valid; )
            {
                TSDNode node = (TSDNode)iter.next();
                // Every node must have an expanded parent in the edge's transform graph. One node
                // without one invalidates the constraint.
                if (TSNestingManager.getExpandedParentOf(owner, node) == null)
                {
                    valid = false;
                }
            }
        }
        else
        {
            valid = false;
        }

        return valid;
    }

    /**
     * Gets the edge for the constraint.
     *
     * @return the edge contained within the constraint
     */
    public TSEdge getEdge()
    {
        return edge;
    }

    /**
     * Sets the edge associated with the constraint.
     *
     * @param edge the edge to associate with the constraint
     */
    public void setEdge(TSEdge edge)
    {
        // An event fires only when the edge actually changes. Passing an edge that is not a
        // TSDEdge throws in the cast.
        TSDEdge formerEdge = this.edge;
        this.edge = (TSDEdge)edge;
        if (formerEdge != edge)
        {
            fireConstraintChangedEvent();
        }
    }

    /**
     * The given edge has been removed from the graph.
     *
     * @param edge the removed edge
     */
    public void onEdgeRemoved(TSEdge edge)
    {
        if (this.edge == edge)
        {
            // The edge is remembered so that onEdgeInserted can restore it if the same edge
            // returns.
            removedEdge = edge;
            this.edge = null;
            fireConstraintChangedEvent();
        }
    }

    /**
     * The given edge has been inserted to a graph; if it is the removed
     * edge of this constraint, it is restored.
     *
     * @param edge the TSDEdge that has been inserted
     */
    public void onEdgeInserted(TSEdge edge)
    {
        // Only a reinsert of the same removed edge restores it; any other edge is ignored.
        if (removedEdge ==edge)
        {
            this.edge = (TSDEdge)edge;
            removedEdge = null;
            fireConstraintChangedEvent();
        }
    }

    /**
     * The given edge has been discarded; this will cause the edge to be removed.
     *
     * @param edge the discarded edge
     */
    public void onEdgeDiscarded(TSEdge edge)
    {
        if (this.edge == edge)
        {
            // Clears the remembered edge too, so a discarded edge can never be restored.
            this.edge = null;
            removedEdge = null;
            fireConstraintChangedEvent();
        }
    }

    /**
     * Reads in constraint data from the input parser.
     * Should only be used internally. For advanced users only.
     *
     * @param node   the graph object table to read
     * @param parser the parser to read
     * @throws java.io.IOException if reading fails
     */
    public void read(TSGraphObjectTable node,
                     TSParser parser) throws IOException
    {
        super.read(node, parser);
        parser.parseInputString("edge");
        // The edge is looked up by its id in the table. Validity is recomputed after it has been
        // read.
        edge = (TSDEdge)node.getEdge(parser.getInt());

        setValid(checkValidity());
    }
}

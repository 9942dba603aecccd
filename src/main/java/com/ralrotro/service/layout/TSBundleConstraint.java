package com.ralrotro.service.layout;

import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.TSGraphObjectTable;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.TSHasEdgeListConstraint;
import com.ralrotro.service.RestorableList;
import com.ralrotro.util.TSParser;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * This class acts as a simple group of edge objects (represented by the
 * <tt>TSDEdge</tt> class) to indicate to the layout service that
 * a bundle constraint is associated with them.
 *
 */
public class TSBundleConstraint
        extends TSLayoutConstraint
        implements TSHasEdgeListConstraint
{


    /**
     * The list of edges for the constraint.
     *
     */
    private RestorableList edges = new RestorableList();


    /**
     * Initializes this constraint with no style or
     * priority specified.
     *
     */
    public TSBundleConstraint() {
        // A style of -1 and a priority of 0 mean no style or priority is given.
        this(-1,0);
    }


    /**
     * This constructor constructs a bundle constraint with the supplied
     * style and priority.
     * @param style  With what context to associate the constraint.Values can be:
     *               <ul>
     *               <li><tt>DEFINED_ON_ELEMENT</tt>: the constraint will apply
     *                   to every edge that is part of the list.</li>
     *               <li><tt>DEFINED_ON_GRAPH</tt>: the constraint will affect
     *                   only the graph on which it is defined.</li>
     *               <li><tt>DEFINED_ON_NONE</tt>: the constraint will not apply
     *                   anywhere.</li>
     *               </ul>
     * @param priority The priority of this constraint for force based calculations.
     *
     */
    public TSBundleConstraint(int style, int priority) {
        super(style, priority);
    }


    /**
     * This method is called by the clone method to generate a new object with the same attributes.
     *
     * @return a copy of this constraint.
     *
     */
    public TSConstraint cloneWithAttributes()
    {
        // Only style and priority are carried over to the clone.
        TSBundleConstraint bundleConstraint = new TSBundleConstraint(
                this.getStyle(), this.getPriority());
        return bundleConstraint;
    }


    /**
     * This method is used to get the list of edges contained in this
     * constraint.
     * @return A list of all the edges held by this constraint.
     *
     */
    public List getEdgeList() {
        // Callers get a read-only view of the live edge list, so later changes show through it
        // while writes through the view throw.
        return Collections.unmodifiableList(edges);
    }


    /**
     * Helper method to check whether or not the constraint is valid.
     * In order to be valid, the following criteria
     * must first be met:
     * <ul>
     * <li> The edge list must be non-empty.
     * <li> There must not be any <tt>null</tt> object references in the edge list.
     * <li> Each edge in the edge list must be owned.
     * <li> Each edge can only appear once in the list.
     * </ul>
     * @return Returns <tt>true</tt> if the constraint
     * is valid and <tt>false</tt>, otherwise.
     *
     */
    public boolean checkValidity() {

        // A bundle is valid only if its list is non-empty, holds no nulls, holds only owned edges
        // and holds no duplicates.
        boolean validity = (edges.size() != 0);
        if (validity) {
            if (edges.contains(null))
                validity = false;
        }

        // Check whether each edge is owned.
        for (Iterator itr = edges.iterator(); itr.hasNext() && validity; ) {
            Object obj = itr.next();
            // Each element is cast to TSDEdge, so any other type in the list throws
            // ClassCastException.
            if (!(((TSDEdge)obj).isOwned())) {
                validity = false;
            }
        }

        if (validity) {
            // A set drops repeated edges, so any size difference means an edge appears more than
            // once.
            HashSet set = new HashSet(edges);
            validity = set.size() == edges.size();
        }
        return validity;
    }


    /**
     * A convenience method to add a new edge to the end edge list
     * contained within this constraint.
     * @param edge the edge to be added at the end of the list.
     * @see #addEdge(int, TSEdge)
     *
     */
    public void addEdge(TSEdge edge) {
        // The event fires only when the add call reports that the list changed.
        if (edges.add(edge)) {
            fireConstraintChangedEvent();
        }
    }


    /**
     * A convenience method to add a new edge in a specified
     * location in the edge list contained within this constraint.
     * @param index of the new edge in the list
     * @param edge the edge to be added at the specified index
     * @see #addEdge(TSEdge)
     * @see #removeEdge(TSEdge)
     *
     */
    public void addEdge(int index, TSEdge edge) {
        // This add reports no result, so the event always fires, and an index outside 0 to size
        // throws.
        edges.add(index, edge);
        fireConstraintChangedEvent();
    }


    /**
     * A convenience method to remove an edge from the edge list for good.
     * @param edge the edge to be removed
     * @see #addEdge(TSEdge)
     * @see #addEdge(int, TSEdge)
     *
     */
    public void removeEdge(TSEdge edge) {
        // Removal here is permanent, and the remembered position is dropped so a later reinsert
        // does not restore the edge.
        onEdgeDiscarded(edge);
    }


    /**
     * Checks whether the edge named is in the edge list.
     * @param edge the edge to check within the edge list
     * @return <tt>true</tt> if the edge is in the edge list;
     * <tt>false</tt> otherwise.
     *
     */
    public boolean containsEdge(TSEdge edge) {
        return edges.contains(edge);
    }


    /**
     * Checks whether the edge list is empty.
     * @return <tt>true</tt> if the edge list is empty;
     * <tt>false</tt> otherwise.
     *
     */
    public boolean isEmpty() {
        return edges.isEmpty();
    }


    /**
     * This method is called when an edge is removed.
     * @param edge the TSEdge object that was removed
     *
     */
    public void onEdgeRemoved(TSEdge edge) {
        // The edge is removed, but its position stays remembered so onEdgeInserted can put it back
        // where it was.
        if(edges.remove(edge))
            fireConstraintChangedEvent();
    }


    /**
     * This method is called when an edge is re-added. The edge is
     * restored in the list if its position was remembered.
     * @param edge the TSEdge object that was re-added
     *
     */
    public void onEdgeInserted(TSEdge edge) {
        // Only edges whose earlier position was remembered are restored, so other inserted edges
        // are ignored.
        if(edges.hasRememberedIndex(edge)){
            edges.restore(edge);
            fireConstraintChangedEvent();
        }
    }


    /**
     * This method is called when an edge is removed forever.
     * @param edge the TSEdge object that was discarded
     *
     */
    public void onEdgeDiscarded(TSEdge edge) {
        // The event fires only when the edge was actually present.
        if (edges.removeForever(edge))
            fireConstraintChangedEvent();
    }


    /**
     * This method is used to initialize this constraint with properties of the template
     * constraint passed in as an argument.
     * @param template the template constraint whose properties will be copied
     * within this constraint.
     *
     */
    protected void copy(TSConstraint template) {
        super.copy(template);

        // Copy replaces the list rather than merging into it, so any old edges are dropped.
        edges = new RestorableList();
        if ( template instanceof TSBundleConstraint ) {
            Iterator itr = ((TSBundleConstraint)template).getEdgeList().iterator();
            while( itr.hasNext() ) {
                // When an edge carries a TSDEdge utility object, that mapped edge is stored in
                // place of the template edge.
                TSGraphObject obj = ((TSDEdge)itr.next());
                if ( obj.getUtilityObject() instanceof TSDEdge )
                    edges.add( obj.getUtilityObject() );
                else
                    edges.add(obj);
            }
        }
    }


    /**
     * Virtual method overriden by the derived classes to initialize this object's private data from
     * the input stream.
     * @param table the table of graph objects referenced by the ids read from the input stream.
     * @param input the input stream for this object to read from.
     * @exception IOException if the input stream fails
     *
     */
    public void read(TSGraphObjectTable table, TSParser input)
            throws IOException {

        // first read the rest of constraint data.
        super.read(table, input);

        // read the edge list
        input.parseInputString("edgeList");

        // read the next token which is the start of an edge list.
        input.parseOpenBracket();
        // Each entry is the keyword edge followed by an integer id, and the loop ends at the first
        // other token.
        while (input.getString().equals("edge")) {
            // read the id of the edge.
            int id = input.getInt();

            // add the object with that id to the edge list.
            this.edges.add(table.get(id));
        }
        // The token that ended the loop is pushed back so the close bracket parser can consume it.
        input.pushBack();
        input.parseCloseBracket();

        // The validity flag is recomputed after loading because the ids in the stream may resolve
        // to nulls, unowned edges or duplicates.
        this.setValid(checkValidity());
    }
}

package com.ralrotro.service.layout;

import com.ralrotro.graph.TSGraphObjectTable;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.TSServiceException;
import com.ralrotro.util.TSParser;

import java.io.IOException;

/**
 * This constraint forces the specified <tt>{@link java.util.List}</tt>
 * of nodes to be aligned along either the x-axis or the y-axis.
 *
 */
public class TSAlignmentConstraint
    extends TSNodeListConstraint
    implements TSHasOrientationConstraint, TSHasAlignmentConstraint
{


    /**
     * The internal representation of the orientation of the alignment
     * constraint.
     *
     */
    private int orientation;


    /**
     * The internal representation of the alignment mode
     * of the alignment constraint.
     *
     */
    private int alignment = 0;


    /**
     * The default constructor constructs an alignment constraint
     * with no style or priority specified, and with orientation 0.
     *
     */
    public TSAlignmentConstraint() {
        // A style of -1 and a priority of 0 mean no style or priority is given, and an orientation
        // of 0 is the default.
        this(-1,0,0);
    }


    /**
     * This constructor constructs an alignment constraint with the supplied
     * style, priority, and alignment orientation.
     * @param style  With what context to associate the constraint.Values can be:
     *               <ul>
     *               <li><tt>DEFINED_ON_ELEMENT</tt>: the constraint will apply
     *                   to every node that is part of the alignment.</li>
     *               <li><tt>DEFINED_ON_GRAPH</tt>: the constraint will affect
     *                   only the graph on which it is defined.</li>
     *               <li><tt>DEFINED_ON_NONE</tt>: the constraint will not apply
     *                   anywhere.</li>
     *               </ul>
     * @param priority The priority of this constraint for force based calculations.
     * @param orientation the orientation of the alignment.  Values can be:
     *                    <ul>
     *                    <li><tt>ORIENTATION_HORIZONTAL</tt>: the nodes will be
     *                        aligned horizontally.</li>
     *                    <li><tt>ORIENTATION_VERTICAL</tt>: the nodes will be
     *                        aligned vertically.</li>
     *                    </ul>
     *
     */
    public TSAlignmentConstraint(int style, int priority, int orientation) {
        // The constructor assigns orientation directly, so unlike setOrientation it does no range
        // check and fires no change event.
        super(style,priority);
        this.orientation = orientation;
    }


    /**
     * This method is used to return the orientation of this alignment.
     * @return the orientation of this alignment.  Returned values can be:
     *                    <ul>
     *                    <li><tt>ORIENTATION_HORIZONTAL</tt>: the nodes will be
     *                        aligned horizontally.</li>
     *                    <li><tt>ORIENTATION_VERTICAL</tt>: the nodes will be
     *                        aligned vertically.</li>
     *                    </ul>
     *
     */
    public int getOrientation() { return orientation; }


    /**
     * This method is used to set the orientation of this alignment.
     * @param orientation the new orientation for this alignment.  Values can be:
     *                    <ul>
     *                    <li><tt>ORIENTATION_HORIZONTAL</tt>: the nodes will be
     *                        aligned horizontally.</li>
     *                    <li><tt>ORIENTATION_VERTICAL</tt>: the nodes will be
     *                        aligned vertically.</li>
     *                    </ul>
     *
     */
    public void setOrientation(int orientation) {
        // Only 0 and 1 are accepted as orientations, and any other value throws before the field
        // changes.
        if (orientation != 0 &&
            orientation != 1) {
            throw new TSServiceException(28);
        }

        // store the old orientation
        int oldOrientation = this.orientation;

        // set the new orientation
        this.orientation = orientation;

        // notify that the orientation has changed if necessary
        if (oldOrientation != orientation) {
            // The event fires only on a real change, so setting the current value again stays
            // silent.
            fireConstraintChangedEvent();
        }
    }


    /**
     * This method is used to return how this constraint aligns its nodes.
     * @return how this constraint aligns its nodes.  Returned values can be:
     *     <ul>
     *     <li><tt>ALIGN_CENTER</tt>: the nodes will be
     *         aligned about their centers.</li>
     *     <li><tt>ALIGN_LEFT</tt>: the nodes will be
     *         aligned about their left edge in a horizontal orientation, and
     *         about their top edge in a vertical orientation.</li>
     *     <li><tt>ALIGN_RIGHT</tt>: the nodes will be
     *         aligned about their right edge in a horizontal orientation, and
     *         about their bottom edge in a vertical orientation.</li>
     *     <li><tt>ALIGN_NONE</tt>: the nodes will align without regard
     *         to their surfaces in the orientation specified in
     *         <tt>getOrientation()</tt>.</li>
     *     </ul>
     *
     */
    public int getAlignment() { return alignment; }


    /**
     * This method is used to set how this constraint aligns its nodes.
     * @param alignment how this constraint aligns its nodes.  Possible supplied values are:
     *     <ul>
     *     <li><tt>ALIGN_CENTER</tt>: the nodes will be
     *         aligned about their centers.</li>
     *     <li><tt>ALIGN_LEFT</tt>: the nodes will be
     *         aligned about their left edge in a horizontal orientation, and
     *         about their top edge in a vertical orientation.</li>
     *     <li><tt>ALIGN_RIGHT</tt>: the nodes will be
     *         aligned about their right edge in a horizontal orientation, and
     *         about their bottom edge in a vertical orientation.</li>
     *     <li><tt>ALIGN_NONE</tt>: the nodes will align without regard
     *         to their surfaces in the orientation specified in
     *         <tt>getOrientation()</tt>.</li>
     *     </ul>
     *
     */
    public void setAlignment(int alignment) {
        // The accepted alignment values are 0, 1 and 2, and any other value throws before the
        // field changes.
        if (alignment != 0 && alignment != 1 &&
            alignment != 2 && alignment != 2 &&
            alignment != 1) {
            throw new TSServiceException(30);
        }

        // store the old alignment
        int oldAlignment = this.alignment;

        // set the new alignment
        this.alignment = alignment;

        // notify that the aligment has changed if necessary
        if (oldAlignment != alignment) {
            // Listeners hear of the change only when the stored value actually differs from the
            // old one.
            fireConstraintChangedEvent();
        }
    }


    /**
     * Helper method to check whether or not the constraint is valid.
     * @return <tt>true</tt> if the nodes list contains more than
     *         one node and the node list constraint is valid, <tt>false</tt> otherwise.
     * @see TSNodeListConstraint#checkValidity()
     *
     */
    public boolean checkValidity() {
        // An alignment needs at least two nodes, so the size test comes first and skips the
        // inherited checks for shorter lists.
        return getNodeList().size() >= 2 && super.checkValidity();
    }


    /**
     * This method is called by the clone method to generate a new object with the same attributes.
     *
     * @return a copy of this constraint.
     *
     */
    public TSConstraint cloneWithAttributes()
    {
        // The clone gets style, priority, orientation and alignment, and the node list is handled
        // by copy.
        TSAlignmentConstraint alignmentConst = new TSAlignmentConstraint(getStyle(), getPriority(), this.getOrientation());
        alignmentConst.setAlignment(this.getAlignment());
        return alignmentConst;
    }


    /**
     * This method is used to initialize this constraint with properties of the template
     * constraint passed in as an argument.
     * @param template the template constraint whose properties will be copied
     *        within this constraint.
     *
     */
    protected void copy(TSConstraint template) {
        // Copy assigns the fields directly, so no range check runs and no change event fires.
        super.copy(template);
        if (template instanceof TSAlignmentConstraint) {
            this.alignment = ((TSAlignmentConstraint)template).getAlignment();
            this.orientation = ((TSAlignmentConstraint)template).getOrientation();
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
        // The base data must be read first because the stream holds the inherited fields before
        // orientation and alignment.
        super.read(table, input);

        // read the orientation of the constraint
        input.parseInputString("orientation");
        // Reading goes through the setter, so an out-of-range value in the stream throws a
        // TSServiceException.
        this.setOrientation(input.getInt());

        // read the alignment index of the constraint
        input.parseInputString("alignment");
        // An alignment outside 0 to 2 in the stream throws here.
        this.setAlignment(input.getInt());
    }
}

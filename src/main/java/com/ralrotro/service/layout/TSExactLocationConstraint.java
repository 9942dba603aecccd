package com.ralrotro.service.layout;

import com.ralrotro.graph.TSGraphObjectTable;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.util.TSParser;

import java.io.IOException;

/**
 * This constraint places a single node at an exact location
 * given by its x and y coordinates.
 *
 */
public class TSExactLocationConstraint
    extends TSSingleNodeConstraint
    implements TSHasXConstraint, TSHasYConstraint {


     /**
     * The x-coordinate value of the location.
     *
     */
    private double x = 0.0;


     /**
     * The y-coordinate value of the location.
     *
     */
    private double y = 0.0;


    /**
     * The default constructor creates an exact location constraint
     * with no style nor priority specified.
     *
     */
    public TSExactLocationConstraint() {
        // A style of -1 and a priority of 0 mean no style or priority is given, and the location
        // starts at the origin.
        this(-1,0);
    }


    /**
     * This constructor constructs an exact location constraint with the supplied
     * style and priority.
     * @param style  With what context to associate the constraint.Values can be:
     *               <ul>
     *               <li><tt>DEFINED_ON_ELEMENT</tt>: the constraint will apply
     *                   to the node of the constraint.</li>
     *               <li><tt>DEFINED_ON_GRAPH</tt>: the constraint will affect
     *                   only the graph on which it is defined.</li>
     *               <li><tt>DEFINED_ON_NONE</tt>: the constraint will not apply
     *                   anywhere.</li>
     *               </ul>
     * @param priority The priority of this constraint for force based calculations.
     *
     */
    public TSExactLocationConstraint(int style,int priority) {
        // The coordinates keep their zero defaults until they are set.
        super(style,priority);
    }


    /**
     *
     * @see com.ralrotro.service.layout.TSHasXConstraint#getX
     *
     */
    public double getX() {
        return x;
    }


    /**
     *
     * @see com.ralrotro.service.layout.TSHasYConstraint#getY
     *
     */
    public double getY() {
        return y;
    }


    /**
     * This method is used to set the location of this constraint.
     * @param x new x-coordinate of the location.
     * @param y new y-coordinate of the location.
     *
     */
    public void setCenter(double x, double y) {
        // get the current values of x and y
        double oldX = this.x;
        // Both old values are captured first so that one event covers a change to either axis.
        double oldY = this.y;

        // set the x-coordinate of the location to x
        this.x = x;

        // set the y-coordinate of the location to y
        this.y = y;

        // notify listeners if necessary
        if (oldX != x || oldY != y) {
            // The method sets the exact location, and a call that changes both axes fires one
            // event.
            fireConstraintChangedEvent();
        }
    }


    /**
     * @see com.ralrotro.service.layout.TSHasXConstraint#setX
     *
     */
    public void setX(double x) {

        // get the current x-coordinate value
        double oldX = this.x;

        // set the x-coordinate of the location to x
        this.x = x;

        // notify listeners if necessary
        if (oldX != x) {
            // The event fires only when x really differs.
            fireConstraintChangedEvent();
        }
    }


    /**
     * @see com.ralrotro.service.layout.TSHasYConstraint#setY
     *
     */
    public void setY(double y) {

        // get the current y-coordinate value
        double oldY = this.y;

        // set the y-coordinate of the location to y
        this.y = y;

        // notify listeners if necessary
        if (oldY != y) {
            // The event fires only when y really differs.
            fireConstraintChangedEvent();
        }
    }


    /**
     * This method is called by the clone method to generate a new object with the same attributes.
     *
     * @return a copy of this constraint.
     *
     */
    public TSConstraint cloneWithAttributes()
    {
        // The clone gets style, priority and location, and the node itself is handled by copy.
        TSExactLocationConstraint exactLocConstraint =
                new TSExactLocationConstraint(this.getStyle(), this.getPriority());
        // A location of 0,0 fires no event on the fresh clone because it matches the defaults.
        exactLocConstraint.setCenter(this.getX(), this.getY());
        return exactLocConstraint;
    }


    /**
     * This method is used to initialize this constraint with properties of the template
     * constraint passed in as an argument.
     * @param template the template constraint whose properties will be copied
     *        within this constraint.
     *
     */
    protected void copy(TSConstraint template) {
        // Copy assigns the fields directly, so no change event fires.
        super.copy(template);
        if (template instanceof TSExactLocationConstraint) {
            this.x = ((TSExactLocationConstraint)template).getX();
            this.y = ((TSExactLocationConstraint)template).getY();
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
        // The base fields come first in the stream, followed by x and y in that order.
        super.read(table, input);

        // read the x-coordinate of the location
        input.parseInputString("x");
        // Reading through the setters can fire change events while the constraint is loading.
        this.setX(input.getDouble());

        // read the y-coordinate of the location
        input.parseInputString("y");
        this.setY(input.getDouble());
    }
}

package com.ralrotro.service.layout;

import com.ralrotro.graph.TSGraphObjectTable;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.util.TSParser;

import java.io.IOException;

/**
 * This constraint forces the specified list of nodes to be placed
 * within a range of this circular range constraint based on its
 * center coordinates and radius.
 *
 */
public class TSCircularRangeConstraint
    extends TSNodeListConstraint
    implements TSHasXConstraint, TSHasYConstraint, TSHasRadiusConstraint {


     /**
     * The x-coordinate value of the center of the circle.
     *
     */
    private double x = 0.0;


     /**
     * The y-coordinate value of the center of the circle.
     *
     */
    private double y = 0.0;


     /**
     * The radius of the circle.
     *
     */
    private double radius = 0.0;


    /**
     * The default constructor creates a circular range constraint
     * with no style nor priority specified.
     *
     */
    public TSCircularRangeConstraint() {
        // A style of -1 and a priority of 0 mean no style or priority is given, and the center and
        // radius start at 0.
        this(-1,0);
    }


    /**
     * This constructor constructs a circle range constraint with the supplied
     * style and priority.
     * @param style  With what context to associate the constraint.Values can be:
     *               <ul>
     *               <li><tt>DEFINED_ON_ELEMENT</tt>: the constraint will apply
     *                   to every node that is part of the list.</li>
     *               <li><tt>DEFINED_ON_GRAPH</tt>: the constraint will affect
     *                   only the graph on which it is defined.</li>
     *               <li><tt>DEFINED_ON_NONE</tt>: the constraint will not apply
     *                   anywhere.</li>
     *               </ul>
     * @param priority The priority of this constraint for force based calculations.
     *
     */
    public TSCircularRangeConstraint(int style,int priority) {
        // The center and radius keep their zero defaults until a setter or copy assigns them.
        super(style,priority);
    }


    /**
     * @see com.ralrotro.service.layout.TSHasXConstraint#getX
     *
     */
    public double getX() {
        return x;
    }


    /**
     * @see com.ralrotro.service.layout.TSHasYConstraint#getY
     *
     */
    public double getY() {
        return y;
    }


    /**
     *
     * @return the radius of the circle
     *
     */
    public double getRadius() {
        return radius;
    }


    /**
     * This method is used to set the center of this circle.
     * @param x new x-coordinate of the center of this circle.
     * @param y new y-coordinate of the center of this circle.
     *
     */
    public void setCenter(double x, double y) {
        // get the current values of x and y
        double oldX = this.x;
        // Both old coordinates are captured first so that one event covers a change to either
        // axis.
        double oldY = this.y;

        // set the x-coordinate of the center of the circle to x
        this.x = x;

        // set the y-coordinate of the center of the circle to y
        this.y = y;

        // notify listeners if necessary
        if (oldX != x || oldY != y) {
            // A call that changes both coordinates fires one event, not two.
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

        // set the x-coordinate of the center of the circle to x
        this.x = x;

        // notify listeners if necessary
        if (oldX != x) {
            // The comparison uses !=, so any value that differs fires an event, even a tiny one.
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

        // set the y-coordinate of the center of the circle to y
        this.y = y;

        // notify listeners if necessary
        if (oldY != y) {
            // The event fires only if y really changed.
            fireConstraintChangedEvent();
        }
    }


    /**
     * @see com.ralrotro.service.layout.TSHasRadiusConstraint#setRadius
     *
     */
    public void setRadius(double radius) {

        // store the old radius
        double oldRadius = this.radius;

        // set the new radius
        this.radius = radius;

        // notify listeners if necessary
        if (oldRadius != radius) {
            // The radius is stored as given, and nothing here checks its sign.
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
        // Setting the center and radius on a fresh clone fires events only for values that differ
        // from the zero defaults.
        TSCircularRangeConstraint circRangeConst = new TSCircularRangeConstraint(this.getStyle(), this.getPriority());
        circRangeConst.setCenter(this.getX(), this.getY());
        circRangeConst.setRadius(this.radius);
        return circRangeConst;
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
        if (template instanceof TSCircularRangeConstraint) {
            this.x = ((TSCircularRangeConstraint)template).getX();
            this.y = ((TSCircularRangeConstraint)template).getY();
            this.radius = ((TSCircularRangeConstraint)template).getRadius();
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
        // The base fields come first in the stream, followed by x, y and r in that order.
        super.read(table, input);

        // read the x-coordinate of the center of the circle
        input.parseInputString("x");
        // Reading through the setters can fire change events while the constraint is loading.
        this.setX(input.getDouble());

        // read the y-coordinate of the center of the circle
        input.parseInputString("y");
        this.setY(input.getDouble());

        // read the radius of the circle.
        input.parseInputString("r");
        // The stream keyword for the radius is r.
        this.setRadius(input.getDouble());
    }
}

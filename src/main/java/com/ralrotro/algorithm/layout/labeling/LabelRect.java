package com.ralrotro.algorithm.layout.labeling;

import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSRect;

/**
 * 
 * A label rectangle: a rectangle centered on a position that has the
 * size of a label, together with a cost, a serial number and an optional
 * anchor point with the side of the anchor at which the label is placed.
 * 
 */
class LabelRect extends TSRect {

    //~ Static variables/initializers -------------------------------------------------------------

    // The number of label rectangle instances. It is used to generate unique serials for rectangles.
    private static int instanceCount = 0;

    //~ Instance variables ------------------------------------------------------------------------

    // The label associated with this label rectangle. 
    private TSLabel label;
    // The cost of this label rectangle in the labeling.
    private double cost;
    // The serial number that identifies this label rectangle, even among label rectangles 
    // associated with the same label.
    private int serial;
    // The anchor point for anchored labels.
    private TSConstPoint anchor = null;
    // The side of anchor at which the label should be placed.
    private int side = 8;

    //~ Constructors ------------------------------------------------------------------------------

    /**
     * Creates an unanchored label rectangle given a center position and a label reference.
     *  
     * @param x             The x-coordinate of the position of the label.
     * @param y             The y-coordinate of the position of the label.
     * @param label         The label whose bounds define extents of this 
     *                      label rectangle.       
     */
    public LabelRect(
            double x, 
            double y, 
            TSLabel label) {
        // The rectangle is centered on (x, y) with the label's size; a 40 by 10 label at (100, 50)
        // spans (80, 45) to (120, 55). A null label throws here, before any field is set.
        super(x - (label.getWidth() / 2.0), 
              y - (label.getHeight() / 2.0), 
              x + (label.getWidth() / 2.0), 
              y + (label.getHeight() / 2.0));
        this.label = label;
        cost = 0;
        // Serials come from a static counter that is never reset and is not synchronized, so they
        // are unique only within one thread's sequence of constructions and wrap after
        // Integer.MAX_VALUE rectangles.
        serial = instanceCount;
        instanceCount++;
    }
    
    /**
     * Creates an anchored label rectangle given an anchor point
     * and a label reference.
     * 
     * @param x             The x-coordinate of the position of the label.
     * @param y             The y-coordinate of the position of the label.
     * @param label         The label whose bounds define extents of this
     *                      label rectangle.
     * @param anchor        The anchor point.
     * @param side          The side of the anchor point to attach the label.
     */
    public LabelRect(
            double x, 
            double y, 
            TSLabel label, 
            TSConstPoint anchor, 
            int side) {
        // Same extent as the unanchored constructor; the anchor does not move the rectangle, it is
        // only stored alongside it.
        super(x - (label.getWidth() / 2.0), 
              y - (label.getHeight() / 2.0), 
              x + (label.getWidth() / 2.0), 
              y + (label.getHeight() / 2.0));
        this.label = label;
        // The anchor is kept by reference, not copied.
        this.anchor = anchor;
        this.side = side;
        cost = 0;
        serial = instanceCount;
        instanceCount++;
    }

    /**
     * Creates an anchored label rectangle given an anchor point
     * and a label reference.
     * 
     * @param x             The x-coordinate of the position of the label.
     * @param y             The y-coordinate of the position of the label.
     * @param label         The label whose bounds define extents of this
     *                      label rectangle.
     * @param anchorX       The x coordinate of the anchor point.
     * @param anchorY       The y coordinate of the anchor point.
     * @param side          The side of the anchor point to attach the label.
     */
    public LabelRect(
            double x, 
            double y, 
            TSLabel label, 
            double anchorX, 
            double anchorY, 
            int side) {
        // Builds a fresh anchor point from the coordinates and delegates, so the serial is taken
        // exactly once.
        this(x, y, label, new TSConstPoint(anchorX, anchorY), side);
    }

    
    /**
     * Creates an unanchored label rectangle given a center point
     * and a label reference.
     * 
     * @param point The point the center of the label rectangle.
     * @param label The label whose bounds define extents of this
     *              label rectangle.
     */
    public LabelRect(
            TSConstPoint point, 
            TSLabel label) {
        // Delegates so that the serial counter advances only once per rectangle.
        this(point.getX(), point.getY(), label);
    }

    /**
     * Creates an anchored label rectangle given an anchor point
     * and a label reference.
     * 
     * @param point         The point the center of the label rectangle.
     * @param label         The label whose bounds define extents of this
     *                      label rectangle.
     * @param anchor        The anchor point.
     * @param side          The side of the anchor point to attach the label.
     */
    public LabelRect(
            TSConstPoint point, 
            TSLabel label, 
            TSConstPoint anchor, 
            int side) {
        // Delegates so that the serial counter advances only once per rectangle.
        this(point.getX(), point.getY(), label, anchor, side);
    }

    //~ Methods -----------------------------------------------------------------------------------
    
    /**
     * Returns the cost of this label rectangle in the labeling.
     * 
     * @return Returns the cost of this label rectangle in the labeling.
     */
    double getCost() {
        return cost;
    }

    /**
     * Sets the cost of this label rectangle in the labeling. 
     * 
     * @param cost  The cost of this label rectangle in the labeling.
     */
    void setCost(double cost) {
        // No range check: any value, including negative or NaN, is stored as given.
        this.cost = cost;
    }

    /**
     * Returns the label which this label rectangle represents.
     * 
     * @return Returns the label which this label rectangle represents.
     */
    TSLabel getLabel() {
        return label;
    }

    /**
     * Returns a serial number that identifies this label rectangle.
     * 
     * @return Returns a serial number that identifies this label rectangle.
     */
    int getSerial() {
        return serial;
    }

    /**
     * Returns the anchor point of this label rectangle.
     * 
     * @return Returns the anchor point, or null if this label rectangle is unanchored.
     */
    TSConstPoint getAnchor() {
        // Null for rectangles made by the unanchored constructors, whose side stays at its default
        // of 8.
        return anchor;
    }

    /**
     * Returns the side of the anchor point where the label should be placed.
     * 
     * @return Returns the side of the anchor point where the label should be placed.
     */
    int getSide() {
        return side;
    }

    /**
     * Calculates the fraction (0 to 1) of the area of this rectangle 
     * occupied by the intersection of this rectangle with the specified one.
     * 
     * @param rect The rectangle to compute the intersection with.
     * @return     The fraction of this rectangle's area that is occupied by its intersection
     *             with the specified rectangle.
     */
    double overlapFraction(TSConstRect rect) {
        // A null intersection means the rectangles do not meet, and the fraction stays 0.
        TSConstRect intersection = intersection(rect);
        double overlap = 0;

        // A zero-width or zero-height rectangle would divide by zero, so degenerate rectangles
        // report 0 overlap.
        if (intersection != null && getWidth() > 0 && getHeight() > 0) {
            // The result is relative to this rectangle only: a 10 by 10 rectangle sharing a 5 by
            // 10 strip gives 50 / 100 = 0.5, whatever the other rectangle's size.
            overlap = (intersection.getWidth() * intersection.getHeight()) / (getWidth() * getHeight());
        }

        return overlap;
    }
}

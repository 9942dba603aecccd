package com.ralrotro.drawing.geometry;

/**
 * Represents a size using width and height properties.
 *
 * <p>
 * The <code>TSSize</code> class represents two floating-point values (width
 * and height) as one unit.  The <code>TSSize</code> class is a container
 * that associates these two measurements while relieving the developer of
 * the need to maintain them individually.
 * </p>
 */
public class TSSize extends TSConstSize {
    
    /**
     * Constructor. Constructs and initializes a size of 0.0 width and
     * 0.0 height.
     */
    public TSSize() {
        super(0.0,0.0);
    }
    
    /**
     * Constructor. Constructs and initializes a size with the specified width
     * and height.
     *
     * @param w the width of the newly-constructed size.
     *
     * @param l the height of the newly-constructed size.
     */
    public TSSize(double w, double l) {
        super(w,l);
    }
    
    /**
     * Constructor. Constructs and initializes a size of the specified size.
     *
     * @param s the size whose width and height are copied to the new size.
     */
    public TSSize(TSConstSize s){
        super(s);
    }
    
    /**
     * Sets the size of this size to the specified size.
     *
     * @param s the new size of this size.
     */
    public void setSize(TSConstSize s) {
        setSize(s.getWidth(),s.getHeight());
    }
    
    /**
     * Sets the size of this size to the specified width and height.
     *
     * @param w new width of this size.
     *
     * @param l new height of this size.
     */
    public void setSize(double w, double l){
        // No validation is done, so negative or NaN values are stored as given.
        width = w; height = l;
    }
    
    /**
     * Sets the width of this size to the specified width.
     *
     * @param w new width of this size.
     */
    public void setWidth(double w){
        width = w;
    }
    
    /**
     * Sets the height of this size to the specified height.
     *
     * @param l new height of this size.
     */
    public void setHeight(double l){
        height = l;
    }
    
    /**
     * Expand the size of this size from its current value by the specified
     * amounts.
     *
     * @param sx amount to add to the current width.
     *
     * @param sy amount to add to the current height.
     */
    public void expandBy(double sx, double sy) {
        // Negative amounts shrink the size. Nothing stops the result from going below zero.
        width += sx;
        height += sy;
    }
}

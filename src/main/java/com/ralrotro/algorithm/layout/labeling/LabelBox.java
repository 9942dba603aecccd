package com.ralrotro.algorithm.layout.labeling;

import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.util.TSSystem;

/**
 * Place holder (and storage bin for data) for a candidate placement position
 * of a single label. 
 * 
 */
class LabelBox extends TSRect
{
    private TSLabel label;

    private TSConstPoint anchor = null;
    
    /**
     * Defaults to 8 for boxes built without an explicit margin.
     */
    private int margin = 8;
    
    private double cost;
    
    private int serial;
    
    /**
     * Shared by all boxes and incremented without synchronization, so serials are unique only when
     * boxes are created on one thread.
     */
    private static int instanceCount = 0;

    /**
     * Constructs a label box centered at <code>(x, y)</code>.
     * 
     */
    public LabelBox(double x, double y, TSLabel label)
    {
        // Centers the box on (x, y): a label 20 wide at x 100 spans 90 to 110.
        super(x - label.getWidth() / 2, y - label.getHeight() / 2,
                x + label.getWidth() / 2, y + label.getHeight() / 2);
        this.label = label;
        cost = 0;
        // Serial numbers are handed out in creation order, starting at 0.
        serial = instanceCount;
        instanceCount++;
    }
    
    /**
     * Constructs a label box centered at <code>(x, y)</code> with an anchor
     * and a margin.
     * 
     */
    public LabelBox(double x, double y, TSLabel label, TSConstPoint anchor, int margin)
    {
        super(x - label.getWidth() / 2, y - label.getHeight() / 2,
                x + label.getWidth() / 2, y + label.getHeight() / 2);
        this.label = label;
        this.anchor = anchor;
        this.margin = margin;
        cost = 0;
        serial = instanceCount;
        instanceCount++;
    }
    
    /**
     * Constructs a label box centered at <code>(x, y)</code> with the anchor
     * <code>(ax, ay)</code> and a margin.
     * 
     */
    public LabelBox(double x, double y, TSLabel label, double ax, double ay, int margin)
    {
        this(x, y, label, new TSConstPoint(ax, ay), margin);
    }

    /**
     * Constructs a label box centered at <code>position</code>.
     * 
     */
    public LabelBox(TSConstPoint position, TSLabel label)
    {
        this(position.getX(), position.getY(), label);
    }
    
    /**
     * Constructs a label box centered at <code>position</code> with an
     * anchor and a margin.
     * 
     */
    public LabelBox(TSConstPoint position, TSLabel label, TSConstPoint anchor, int margin)
    {
        this(position.getX(), position.getY(), label, anchor, margin);
    }
    
    /**
     * Returns whether the given object is this very label box.
     * 
     * @param obj The object to check.
     */
    public boolean equals(Object obj)
    {
        // Equality is identity, so two boxes with the same rectangle and label still differ as set
        // or map keys.
        return this == obj;
    }

    /**
     * Returns a hash code value for this object.
     * 
     */
    public int hashCode()
    {
        // Consistent with identity equality because each box gets its own serial.
        return serial;
    }
    
    /**
     * Returns the cost of this label placement.
     * 
     */
    double getCost()
    {
        return cost;
    }
    
    /**
     * Sets the cost of this label placement.
     * 
     * @param c The cost to set.
     */
    void setCost(double c)
    {
        // A NaN cost would break comparisons between placements, so it is rejected.
        TSSystem.tsAssert(!Double.isNaN(c));
        this.cost = c;
    }
    
    /**
     * Returns the label to which this label placement belongs.
     * 
     */
    TSLabel getLabel()
    {
        return label;
    }
    
    /**
     * Returns the serial value assigned to this label placement when it
     * was created.
     * 
     */
    int getSerial()
    {
        return serial;
    }
    
    /**
     * Returns the anchor.
     * 
     */
    TSConstPoint getAnchor()
    {
        return anchor;
    }
    
    /**
     * Returns the margin.
     * 
     */
    int getMargin()
    {
        return margin;
    }
    
    /**
     * Returns the fraction of this box that is overlapped
     * by <code>box</code>.  If <code>this</code> is contained in <code>box</code> completely,
     * this algorithm returns a fraction of 1.0.  If <code>this</code> and <code>box</code> 
     * are disjoint, a fraction of 0.0 is returned.
     * 
     * @param box
     *        Check for overlap with this label position.
     *        
     * @return
     *        The fraction of the area of this box that is occupied by <code>box</code>.
     */
    double overlapFraction(TSConstRect box)
    {
        // Null means the rectangles do not meet, giving 0.
        TSConstRect inter = intersection(box);
        double overlap = 0.0;
        if (inter != null)
        {
            // Divides by this box's area: a 10 by 10 box overlapped by a 5 by 10 area gives 0.5. A
            // box with zero area divides by zero.
            overlap =
                (inter.getWidth() * inter.getHeight()) / (getWidth() * getHeight());
        }
        return overlap;
    }

}

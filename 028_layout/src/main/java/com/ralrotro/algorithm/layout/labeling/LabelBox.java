/*
 * Wraps a label in a rectangle centred on a given point and sized to the label's width and height.
 * Each box also carries an optional anchor point, a margin, a mutable score and a serial number
 * taken from a static counter. Equality is by identity and the hash is the serial, so two boxes
 * with the same geometry stay distinct map keys. overlapFraction measures how much of this box
 * another rectangle covers.
 */
package com.ralrotro.algorithm.layout.labeling;

import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.util.TSSystem;

class LabelBox extends TSRect {
    
    private TSLabel label;                 // the label this box surrounds
    /**
     * Score attached to the box; setValue rejects NaN, and every constructor starts it at 0.
     */
    private double value;
    private int serial;                    // an id number
    private TSConstPoint anchor;
    private int margin;
    /**
     * Only the constructors touch this counter, and each one increments it, so every box built in
     * a run gets a different serial; it is never reset.
     */
    private static int serialnumber = 0;   // serial number for next LabelBox
    
    public LabelBox(double x, double y, TSLabel label) {
        // The rectangle is built from the centre point: for x = 10 and a label 4 wide, left is 8
        // and right is 12, and likewise bottom and top are y minus and plus half the height.
        super(x - label.getWidth() / 2.0, y - label.getHeight() / 2.0,
              x + label.getWidth() / 2.0, y + label.getHeight() / 2.0);
        
        this.anchor = null;
        // Without an anchor the margin defaults to 8, the same default LabelPositions.getMargin
        // returns.
        this.margin = 8;
        this.label = label;
        this.value = 0;
        this.serial = LabelBox.serialnumber++;
    }
    
    public LabelBox(double x, double y, TSLabel label, double anchorx, double anchory, int maxmargin) {
        // The loose anchor coordinates are packed into a point, and maxmargin becomes the box's
        // margin.
        this(x, y, label, new TSConstPoint(anchorx, anchory), maxmargin);
    }
    
    public LabelBox(double x, double y, TSLabel label, TSConstPoint anchor, int margin) {
        super(x - label.getWidth() / 2.0, y - label.getHeight() / 2.0,
              x + label.getWidth() / 2.0, y + label.getHeight() / 2.0);
        
        this.label = label;
        this.anchor = anchor;
        this.margin = margin;
        this.value = 0;
        this.serial = LabelBox.serialnumber++;
    }
    
    public LabelBox(TSConstPoint p, TSLabel label) {
        this(p.getX(), p.getY(), label);
    }
    
    public LabelBox(TSConstPoint p, TSLabel label, TSConstPoint anchor, int margin) {
        this(p.getX(), p.getY(), label, anchor, margin);
    }

    //a box is equal only to itself
    public boolean equals(Object o) {
        return this == o;
    }
    
    //hash by serial number
    public int hashCode() {
        // The serial is unique per instance, so this hash agrees with the identity-based equals.
        return this.serial;
    }
    
    double getValue() {
        return this.value;
    }

    void setValue(double value) {
        // A NaN score is rejected by assertion before it is stored.
        TSSystem.tsAssert(!Double.isNaN(value));
        this.value = value;
    }
    
    TSLabel getLabel() {
        return this.label;
    }
    
    int getSerial() {
        return this.serial;
    }

    TSConstPoint getAnchor() {
        return this.anchor;
    }

    int getMargin() {
        return this.margin;
    }
    
    /**
     * The result is relative to this box's area, not to r's, so it is not symmetric. For example,
     * a 4x2 box (area 8) whose intersection with r is 2x2 (area 4) gives 0.5.
     */
    double overlapFraction(TSConstRect r) {
        TSConstRect intersection = intersection(r);
        
        // The value stays 0 when the rectangles do not intersect.
        double frac = 0.0;
        if (intersection != null)
            frac = intersection.getWidth()*intersection.getHeight()/(getWidth()*getHeight());
        
        return frac;
    }
}

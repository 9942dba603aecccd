/*
 * Shared base for label UIs: keeps the owning label and sizes the label by its text alone. Drawing
 * is left to subclasses.
 */
package com.ralrotro.graphicaldrawing.ui;

import com.ralrotro.drawing.TSLabel;
import com.ralrotro.graphicaldrawing.TSEObject;
import com.ralrotro.graphicaldrawing.awt.TSEGraphics;

/**
 * Base class of the label UIs (node, edge and connector labels): a rectangular UI that draws the
 * label's text in the label's bounds, transparent and without border by default.
 */
public abstract class TSELabelUI extends TSERectangularUI {

    private TSLabel ownerLabel;

    public void reset() {
        super.reset();
        this.setTransparent(true);
        this.setBorderDrawn(false);
    }

    public TSEObject getOwner() {
        return (TSEObject) this.ownerLabel;
    }

    public TSLabel getOwnerLabel() {
        return this.ownerLabel;
    }

    /**
     * Refreshes the UI's text from the new label, so text measurements match the label as soon as
     * it is attached.
     */
    public void setOwner(TSLabel label) {
        this.ownerLabel = label;

        if (label != null) {
            this.onTextChanged(label.getText());
        }
    }

    protected void nullifyOwner() {
        this.ownerLabel = null;
    }

    /**
     * The tight size of a label is its text size.
     */
    public double getTightWidth() {
        // The tight width and height are the text's own size, with nothing added for a border or
        // an image.
        return this.getTextWidth();
    }

    public double getTightHeight() {
        return this.getTextHeight();
    }

    public abstract void draw(TSEGraphics graphics);
}

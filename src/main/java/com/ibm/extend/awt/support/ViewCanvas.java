package com.ibm.extend.awt.support;

import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.extend.awt.ContainerItem;
import com.ibm.extend.awt.DataContainer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 The <code>com.ibm.extend.awt.support.ViewCanvas</code> abstract class is the
 canvas used within the container to draw the items. 
 <p>Instances of this class should not be used directly as a component.
 <p><b>See:</b>  {@link com.ibm.extend.awt.DataContainer}
 */
public abstract class ViewCanvas extends HPanel {

    protected DataContainer parent;

    /**
     * Allows subclasses to pass the view parent.
     * @param parent the parent of the view
     */
    protected ViewCanvas(DataContainer parent) {
        setBackground(Color.white);
        this.parent = parent;
    }

    /**
     * Paints the component.
     * Draws the items.
     * @param g the graphics context
     */
    @Override
    public abstract void myPaint(Graphics g);

    public abstract int getItemRows();

    /**
     * Draw the background color on the data area.
     * @param g the graphics context
     */
    protected void drawDataArea(Graphics g, int topStart, Dimension size) {
        // Colour index 0 fills the background and is also used to fill the expand boxes, so the
        // boxes hide connector lines behind them.
        g.setColor(parent.getColor(0));
        g.fillRect(0, topStart, size.width, size.height - topStart);
        g.setColor(Color.black);
    }

    protected String text(ContainerItem item) {
        // Newlines become spaces so that each description is measured and drawn on a single row.
        return item.getDescription().toString().replace('\n', ' ');
    }
}

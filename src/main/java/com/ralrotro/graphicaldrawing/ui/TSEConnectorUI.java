package com.ralrotro.graphicaldrawing.ui;

import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSExpTransform;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.drawing.geometry.TSShape;
import com.ralrotro.graphicaldrawing.TSEConnector;
import com.ralrotro.graphicaldrawing.TSEConnectorLabel;
import com.ralrotro.graphicaldrawing.TSEObject;
import com.ralrotro.graphicaldrawing.TSTransform;

import java.util.Iterator;

/**
 * The base object UI for all connectors.
 */
public abstract class TSEConnectorUI extends TSERectangularUI {

    /**
     * The connector object of the UI.
     */
    private TSEConnector ownerConnector;

    /**
     * Gets a rectangle representing the approximate region next to the
     * connector that is invalidated when the connector is modified.
     *
     * @param t      The transform to the device coordinate system.
     * @param zt     The view transform excluding the cached zoom.
     * @param labels Set to <code>true</code> to consider labels while
     *               calculating invalid region; <code>false</code>, otherwise.
     * @return A rectangle representing the approximate invalid region.
     */
    public TSConstRect getInvalidRegion(TSTransform t, TSExpTransform zt, boolean labels) {
        // A copy is taken so that label regions can be merged in without changing the rectangle
        // the super class returned.
        TSRect r = new TSRect(super.getInvalidRegion(t, zt));
        if (labels && getOwnerConnector().numberOfLabels() > 0) {
            Iterator labelIterator = getOwnerConnector().labels().iterator();
            r = new TSRect(r);
            while (labelIterator.hasNext()) {
                TSEConnectorLabel label = (TSEConnectorLabel) labelIterator.next();
                // Labels with no UI add nothing to the region.
                if (label.getUI() != null) {
                    r.merge(label.getUI().getInvalidRegion(t, zt));
                }
            }
        }
        return r;
    }

    /**
     * @see TSEObjectUI#getOwner()
     */
    public TSEObject getOwner() {
        return ownerConnector;
    }

    /**
     * Gets the connector for which this user interface is applied.
     *
     * @return The owner connector.
     */
    public TSEConnector getOwnerConnector() {
        return ownerConnector;
    }

    /**
     * Sets the connector for which this user interface is applied.
     *
     * @param owner The owner connector.
    */
    public void setOwner(TSEConnector owner) {
        ownerConnector =  owner;
    }

    /**
     * @see TSEObjectUI#nullifyOwner()
     */
    protected void nullifyOwner() {
        ownerConnector = null;
    }

    /**
     * @see TSEObjectUI#getShape()
     */
    public TSShape getShape() {
        // Connectors have no shape of their own.
        return null; // always return null
    }
}

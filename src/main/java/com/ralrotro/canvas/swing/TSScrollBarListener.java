/*
 * Turns scroll bar moves into canvas scrolls. On each adjustment it works out the value the bar
 * would have for the current view from the transform's scale and world bounds, then scrolls by the
 * difference between the new value and that one. The canvas sets noRedrawInAdjustmentListener
 * while it writes the bar values itself, so those writes do not scroll the view again.
 */
package com.ralrotro.canvas.swing;

import com.ralrotro.graphicaldrawing.TSBaseTransform;
import com.ralrotro.graphicaldrawing.TSTransform;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.io.Serializable;

import javax.swing.JScrollBar;

/**
 * Scrolls the canvas when the user moves one of its scroll bars. The scroll
 * bar values are the world bounds of the view in device units, as
 * TSBaseSwingCanvas.updateScrollBarValues sets them; a change of value
 * scrolls the view by the difference.
 */
class TSScrollBarListener implements AdjustmentListener, Serializable {

    private TSBaseSwingCanvas canvas;

    TSScrollBarListener(TSBaseSwingCanvas canvas) {
        this.canvas = canvas;
    }

    public void adjustmentValueChanged(AdjustmentEvent event) {
        // The canvas sets the values itself while updating the scroll bars.
        if (canvas.noRedrawInAdjustmentListener) {
            return;
        }
        TSTransform transform = canvas.getTransform();
        if (transform == null) {
            return;
        }
        TSBaseTransform baseTransform = (TSBaseTransform) transform;
        if (event.getAdjustable() == canvas.getHorizontalScrollBar()) {
            // The horizontal value is the left edge in device units, cut to an int; for example,
            // scale 2 and left 10 give 20, so a new value of 25 scrolls by 5.
            int current = (int) (baseTransform.getScaleX() * transform.getWorldBounds().getLeft());
            int dx = event.getValue() - current;
            // No scroll happens when the value already matches the view.
            if (dx != 0) {
                canvas.scrollBy(dx, 0, true);
            }
        }
        else if (event.getAdjustable() == canvas.getVerticalScrollBar()) {
            JScrollBar bar = canvas.getVerticalScrollBar();
            // The vertical value is the device bottom minus the bar's visible amount; for example,
            // scale 1, bottom 500 and visible amount 100 give 400.
            int current = (int) (baseTransform.getScaleY() * transform.getWorldBounds().getBottom())
                - bar.getVisibleAmount();
            int dy = event.getValue() - current;
            if (dy != 0) {
                canvas.scrollBy(0, dy, true);
            }
        }
    }
}

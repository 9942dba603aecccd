/*
 * The grapple is found lazily from the start point, on the first drag or on release, and only for
 * nodes drawn by a rectangular UI; with any other object the tool only finalizes. Drags store
 * preview bounds computed from the node's current bounds, and the release computes them again from
 * the release point and sets them on the node. resize keeps the rectangle at least one world unit
 * wide and high, so a grapple dragged past the opposite side stops one unit short of it.
 */
package com.ralrotro.interactive.swing.editing.tool;

import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.graphicaldrawing.TSENode;
import com.ralrotro.graphicaldrawing.TSESolidObject;
import com.ralrotro.graphicaldrawing.TSTransform;
import com.ralrotro.graphicaldrawing.awt.TSEGraphics;
import com.ralrotro.graphicaldrawing.ui.TSERectangularUI;

import java.awt.Color;
import java.awt.event.MouseEvent;

/**
 * Resizes a node by one of the eight grapples of its selection (1 top left,
 * 2 top, 3 top right, 4 right, 5 bottom right, 6 bottom, 7 bottom left,
 * 8 left): the grapple under the start point follows the mouse and the
 * opposite sides stay. The new bounds are drawn while dragging and set on
 * release.
 */
public class TSEResizeGraphObjectTool extends TSEChildEditingTool {

    TSESolidObject resizedObject;

    int grapple;

    TSConstRect newBounds;

    public TSEResizeGraphObjectTool() {
    }

    /**
     * Finds the object and grapple under the start point.
     */
    void findGrapple() {
        // Reset first so a failed search keeps no object from an earlier gesture.
        resizedObject = null;
        grapple = 0;
        if (startPoint == null) {
            return;
        }
        TSESolidObject object =
            getSwingCanvas().getHitTesting().getOwnerOfGrappleAt(startPoint, getGraph(), true);
        if (object instanceof TSENode && object.getUI() instanceof TSERectangularUI) {
            TSTransform transform = getSwingCanvas().getTransform();
            // The UI tests grapples in device coordinates, so the world start point goes through
            // the canvas transform; 0 means no grapple contains it.
            grapple = ((TSERectangularUI) object.getUI()).getGrappleContainingPoint(
                transform.xToDevice(startPoint.getX()), transform.yToDevice(startPoint.getY()),
                transform);
            if (grapple != 0) {
                resizedObject = object;
            }
        }
    }

    public void onMouseDragged(MouseEvent event) {
        if (resizedObject == null) {
            // The search runs only while nothing is found, so the grapple stays fixed for the rest
            // of the drag.
            findGrapple();
        }
        if (resizedObject == null) {
            return;
        }
        TSConstPoint point = adjust(getWorldPoint(event));
        // Bounds come from the unchanged node, so every preview is relative to the original size,
        // not to the previous preview.
        newBounds = resize(((TSDNode) resizedObject).getBounds(), point);
        updateVisibleArea(point, false);
        getSwingCanvas().fastRepaint();
    }

    public void onMouseReleased(MouseEvent event) {
        if (resizedObject == null) {
            findGrapple();
        }
        if (resizedObject != null) {
            TSConstRect bounds = resize(((TSDNode) resizedObject).getBounds(),
                adjust(getWorldPoint(event)));
            ((TSDNode) resizedObject).setBounds(bounds.getLeft(), bounds.getBottom(),
                bounds.getRight(), bounds.getTop());
        }
        // Cleared so the next hand-over searches the grapple again.
        resizedObject = null;
        newBounds = null;
        finalizeTool();
        redraw();
    }

    /**
     * The bounds after the grapple is moved to the point.
     */
    TSConstRect resize(TSConstRect bounds, TSConstPoint point) {
        double left = bounds.getLeft();
        double right = bounds.getRight();
        double bottom = bounds.getBottom();
        double top = bounds.getTop();
        // Grapples 1, 7 and 8 move the left side, kept one unit left of right. Example: left 0,
        // right 10 and point x 15 give left 9.
        if (grapple == 1 || grapple == 7 || grapple == 8) {
            left = Math.min(point.getX(), right - 1);
        }
        if (grapple == 3 || grapple == 4 || grapple == 5) {
            // Grapples 3, 4 and 5 move the right side, kept one unit right of left; grapples 2 and
            // 6 leave x unchanged.
            right = Math.max(point.getX(), left + 1);
        }
        // Top is the larger y: grapples 1, 2 and 3 move it, kept one unit above bottom.
        if (grapple == 1 || grapple == 2 || grapple == 3) {
            top = Math.max(point.getY(), bottom + 1);
        }
        if (grapple == 5 || grapple == 6 || grapple == 7) {
            // Grapples 5, 6 and 7 move the bottom, kept one unit below top; grapples 4 and 8 leave
            // y unchanged.
            bottom = Math.min(point.getY(), top - 1);
        }
        return new TSConstRect(left, bottom, right, top);
    }

    public void paint(TSEGraphics graphics) {
        if (newBounds != null) {
            graphics.setColor(Color.gray);
            graphics.drawRect(newBounds);
        }
    }

    public void cancelAction() {
        // The node is unchanged until release, so dropping the preview is all a cancel needs to
        // undo.
        newBounds = null;
        getSwingCanvas().fastRepaint();
    }
}

package com.ibm.eNetwork.HOD.acs;

import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

/**
 * Translucent borderless frame that follows the cursor during a tab drag, showing an image of the
 * dragged tab.
 */
public class TabShadowPane extends JFrame {
    /**
     * Pixels the frame sits right of and below the cursor, so it does not cover the drop point.
     */
    private static final int CURSOR_OFFSET = 25;

    private final Point lastMouseEventLocation;

    private BufferedImage shadowImage;

    /**
     * Create a frame that indicates the current location of a dragged tab.
     */
    public TabShadowPane() {
        getRootPane().setOpaque(false);
        setUndecorated(true);
        shadowImage = null;
        lastMouseEventLocation = new Point(0, 0);

        AcsHod.setOpacity(this, 0.8f);
    }

    /**
     * Clear the shadow pane.
     */
    public void clear() {
        shadowImage = null;
        setVisible(false);
    }

    /**
     * Dragging is in progress only while a shadow image exists. Without translucency support none
     * is made, so this stays false.
     */
    public boolean isDragging() {
        return shadowImage != null;
    }

    public Point getLastDragLocation() {
        return lastMouseEventLocation;
    }

    /**
     * Relocate the shadow pane to the given point.
     *
     * @param point
     *          point to move to
     * @param resetVisibility
     *            the visibility to set on the shadow pane
     */
    public void setShadowLocation(Point point, boolean resetVisibility) {
        // The unshifted cursor point is kept for getLastDragLocation, while the frame is moved by
        // CURSOR_OFFSET, e.g. (100,50) puts it at (125,75).
        lastMouseEventLocation.setLocation(point);
        setLocation(point.x + CURSOR_OFFSET, point.y + CURSOR_OFFSET);
        setVisible(resetVisibility);
        repaint();
    }

    /**
     * Generate the shadow image of the given tab.
     *
     * @param tabbedPane the tabbed pane where the dragging is made
     * @param point start image position on the screen
     * @param tabIndex the tab displayed in the image
     */
    public void generateShadow(TabbedPane tabbedPane, Point point, int tabIndex) {
        try {
            if (AcsHod.isTranslucencySupported()) {
                // The whole pane is painted, then cropped to the tab bounds. The frame starts
                // hidden until a later setShadowLocation shows it.
                shadowImage = new BufferedImage(
                        tabbedPane.getWidth(),
                        tabbedPane.getHeight(),
                        BufferedImage.TYPE_INT_ARGB);
                tabbedPane.paint(shadowImage.getGraphics());
                Rectangle rectangle = getSubImageSize(tabbedPane, tabIndex);
                shadowImage = shadowImage.getSubimage(rectangle.x, rectangle.y,
                                            rectangle.width, rectangle.height);
                setSize(rectangle.width, rectangle.height);
                setShadowLocation(point, false);
            }
        } catch (Throwable t) {
            LogUtility.logWarning(t);
        }
    }

    protected static Rectangle getSubImageSize(TabbedPane tabbedPane,
                                               int tabIndex) {
        Rectangle tabBounds = tabbedPane.getBoundsAt(tabIndex);

        // Partly scrolled-off tabs have negative offsets; clipping keeps the visible part, e.g.
        // x=-10,width=60 becomes x=0,width=50, so getSubimage gets valid bounds.
        if (tabBounds.x < 0) { // Need to clip the image offset.
            tabBounds.width += tabBounds.x;
            tabBounds.x = 0;
        }

        if (tabBounds.y < 0) {
            tabBounds.height += tabBounds.y;
            tabBounds.y = 0;
        }

        return tabBounds;
    }

    /**
     * Only the tab image is drawn, without calling super, so no frame content is painted.
     */
    @Override
    public void paint(Graphics g) {
        if (shadowImage != null) {
            g.drawImage(shadowImage, 0, 0, null);
        }
    }
}

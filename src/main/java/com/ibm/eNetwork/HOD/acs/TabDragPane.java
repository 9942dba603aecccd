/*
 * Draws a translucent snapshot of one tab on a non-opaque overlay panel while that tab is dragged
 * along a tabbed pane's tab strip. generateDrag paints the whole pane into an image, crops it to
 * the tab, records where the mouse sits inside the crop, then places it with setDragLocation;
 * later mouse points go through setDragLocation too, which pins the image to the tab row or column
 * and clamps it. paintComponent draws the image, and hideTabBeingDragged fills the tab's original
 * slot with the pane background on a supplied Graphics. isDragging depends only on dragImage being
 * non-null, so after clear the size getters return 0.
 */
package com.ibm.eNetwork.HOD.acs;

import java.awt.AlphaComposite;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Tab drag class.
 */

@Copyright("Licensed Materials - Property of IBM\n"
        + "(C) Copyright IBM Corp. 2011, 2017. All Rights Reserved.\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP"
        + " Schedule Contract with IBM Corp.\n")
public class TabDragPane extends JPanel
{
    /**
     * One shared mutable rectangle, reused by every fill instead of allocating; its contents only
     * matter inside hideTabBeingDragged.
     */
    private static final Rectangle2D HIDE_TAB = new Rectangle2D.Double();

    /**
     * SRC_OVER at 0.7 alpha, so whatever lies under the dragged image stays faintly visible.
     */
    private final AlphaComposite composite;

    /**
     * Where the image is drawn, in this panel's coordinates; boundsOverTabs holds the same spot in
     * the tabbed pane's coordinates.
     */
    private final Point location;
    /**
     * Mouse position relative to the top left of the cropped tab image, subtracted along the tab
     * axis so the image stays under the cursor.
     */
    private final Point mouseLocationOffset;
    /**
     * The raw mouse point before pinning and clamping.
     */
    private final Point lastMouseEventLocation;
    private final Rectangle boundsOverTabs;
    private final Insets selectedTabPadInsets;

    private BufferedImage dragImage;

    private TabbedPane tabs;

    private TabComponent tab;

    /**
     * TabDragPane.
     */
    public TabDragPane()
    {
        setOpaque(false);
        this.composite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.7f);
        this.location = new Point(0, 0);
        this.mouseLocationOffset = new Point(0, 0);
        this.lastMouseEventLocation = new Point(0, 0);
        this.boundsOverTabs = new Rectangle();
        this.dragImage = null;
        this.tabs = null;
        // When the look and feel gives no usable Insets, zero insets keep the arithmetic in
        // hideTabBeingDragged valid.
        Object padInsets = UIManager.get("TabbedPane.selectedTabPadInsets");
        if (padInsets != null && padInsets instanceof Insets)
        {
            this.selectedTabPadInsets = (Insets) padInsets;
            LogUtility.logInfo("Saving: " + this.selectedTabPadInsets);
        }
        else
        {
            this.selectedTabPadInsets = new Insets(0, 0, 0, 0);
            LogUtility.logInfo("No insets could be found");
        }
    }

    /**
     * lastMouseEventLocation and boundsOverTabs are not reset, so getLastDragLocation still
     * returns the final point after a drag ends.
     */
    public void clear()
    {
        dragImage = null;
        mouseLocationOffset.setLocation(0, 0);
        location.setLocation(0, 0);
        tabs = null;
        tab = null;
        setVisible(false);
    }

    /**
     * getLastDragLocation.
     *
     * @return Point
     */
    public Point getLastDragLocation()
    {
        // Returns the field itself, so changing the returned Point changes this panel's state.
        return lastMouseEventLocation;
    }

    /**
     * getDragHeight.
     *
     * @return int
     */
    public int getDragHeight()
    {
        if (isDragging())
        {
            return dragImage.getHeight(this);
        }
        return 0;
    }

    /**
     * getDragBounds.
     *
     * @return Rectangle
     */
    public Rectangle getDragBounds()
    {
        return boundsOverTabs;
    }

    public BufferedImage getDragImage()
    {
        return dragImage;
    }

    public TabComponent getDragTab()
    {
        return tab;
    }

    /**
     * getDragWidth.
     *
     * @return int
     */
    public int getDragWidth()
    {
        if (isDragging())
        {
            return dragImage.getWidth(this);
        }
        return 0;
    }

    public void setTabbedPane(TabbedPane tabs)
    {
        this.tabs = tabs;
    }

    /**
     * Paints over the original position of the dragged tab with the tab pane background.
     */
    public void hideTabBeingDragged(Graphics graphics)
    {
        if (isDragging() && isVisible())
        {
            // If the tab is no longer in the pane the index is negative and nothing is painted.
            int indexOfTabComponent = tabs.indexOfTabComponent(tab);
            if (indexOfTabComponent >= 0)
            {
                Rectangle boundsAt = tabs.getBoundsAt(indexOfTabComponent);
                Graphics2D g2 = ((Graphics2D) graphics);
                g2.setPaint(tabs.getBackground());
                // Shrinks the tab bounds by the selected tab pad insets; for example bounds
                // (10,0,100,30) with insets top 2, left 2, right 2, bottom 0 become (12,2,95,28),
                // the width losing one extra pixel.
                boundsAt.x += selectedTabPadInsets.left;
                boundsAt.y += selectedTabPadInsets.top;
                boundsAt.width = boundsAt.width - selectedTabPadInsets.left - selectedTabPadInsets.right - 1;
                boundsAt.height = boundsAt.height - selectedTabPadInsets.top - selectedTabPadInsets.bottom;
                HIDE_TAB.setRect(boundsAt.x, boundsAt.y, boundsAt.width, boundsAt.height);
                g2.fill(HIDE_TAB);
            }
        }
    }

    /**
     * isDragging.
     *
     * @return boolean
     */
    public boolean isDragging()
    {
        return (dragImage != null);
    }

    public void generateDrag(TabbedPane tabs, Point point, int index)
    {
        try
        {
            this.tabs = tabs;
            // The snapshot covers the whole pane; a zero width or height makes BufferedImage
            // throw, which the catch below only logs.
            this.dragImage = new BufferedImage(tabs.getWidth(), tabs.getHeight(), BufferedImage.TYPE_INT_ARGB);
            tabs.paint(this.dragImage.getGraphics());
            // The tab is fetched before cropping, and the cast throws if the tab component is not
            // a TabComponent.
            tab = (TabComponent) tabs.getTabComponentAt(index);
            Rectangle subImageSize = TabShadowPane.getSubImageSize(tabs, index);
            // getSubimage shares its pixels with the full snapshot rather than copying them.
            this.dragImage = this.dragImage.getSubimage(subImageSize.x, subImageSize.y, subImageSize.width,
                    subImageSize.height);
            // Only the size is set here; setDragLocation supplies the position.
            boundsOverTabs.setSize(subImageSize.width, subImageSize.height);
            // Must run before setDragLocation, which subtracts this offset.
            initMouseLocationOffset(tabs, index, point, subImageSize);
            setDragLocation(point);
            setVisible(true);
        }
        catch (Throwable e)
        {
            LogUtility.logWarning(e);
        }
    }


    /**
     * Stores the offset of the mouse from the top left corner of the dragged tab image.
     */
    private void initMouseLocationOffset(TabbedPane pane, int index, Point point, Rectangle rectangle)
    {
        Component tabComponentAt = pane.getTabComponentAt(index);
        Point point1 = SwingUtilities.convertPoint(pane, point, tabComponentAt);
        Point location = tabComponentAt.getLocation();
        if (tabComponentAt.getParent() != pane)
        {
            location = SwingUtilities.convertPoint(tabComponentAt.getParent(), location, pane);
        }
        // Offset is the mouse point in the tab component's coordinates plus how far the component
        // sits from the crop's corner; a crop at x 40, a component at x 48 and a mouse 5 pixels
        // into it give offset x 13.
        mouseLocationOffset.setLocation(point1.x + (location.x - rectangle.x), point1.y + (location.y - rectangle.y));
    }

    /**
     * setDragLocation.
     *
     * @param p
     *            Point
     */
    public void setDragLocation(Point p)
    {
        // Saved before p is changed, since the steps below modify the caller's Point in place.
        this.lastMouseEventLocation.setLocation(p);

        Rectangle entireTabAreaBounds = tabs.getEntireTabAreaBounds();

        // Fixes the axis across the strip and shifts the other by the mouse offset; for BOTTOM, a
        // pane 400 high and an image 30 high give y 369.
        switch (tabs.getTabPlacement())
        {
        case TabbedPane.TOP:
            p.y = entireTabAreaBounds.y;
            p.x -= mouseLocationOffset.x;
            break;

        case TabbedPane.BOTTOM:
            p.y = (tabs.getHeight() - getDragHeight() - 1);
            p.x -= this.mouseLocationOffset.x;
            break;

        case TabbedPane.LEFT:
            p.x = entireTabAreaBounds.x;
            p.y -= this.mouseLocationOffset.y;
            break;

        case TabbedPane.RIGHT:
            p.x = (tabs.getWidth() - getDragWidth() - 1);
            p.y -= this.mouseLocationOffset.y;
            break;

        default:
            break;
        }

        boolean activelyScrolling = tabs.isActivelyScrolling();

        // Keeps the image inside the strip and ahead of the new tab button, or the pane edge when
        // there is none.
        switch (tabs.getTabPlacement())
        {
        case TabbedPane.BOTTOM:
        case TabbedPane.TOP:
            if (p.x < 0)
            {
                p.x = 0;
            }
            if (p.y < 0)
            {
                p.y = 0;
            }

            Rectangle newTabBounds = tabs.getTabGroup().getNewTabBounds();
            if (newTabBounds != null)
            {
                // For example a new tab button at x 500 and an image 100 wide move p.x 420 to 401.
                if (p.x + boundsOverTabs.width >= newTabBounds.x)
                {
                    p.x = (newTabBounds.x - boundsOverTabs.width + 1);
                }
            }
            else
            {
                Rectangle bounds = tabs.getBounds();
                if (p.x + boundsOverTabs.width >= bounds.width)
                {
                    p.x = bounds.width - boundsOverTabs.width;
                }
            }
            // Runs after the earlier limits, so when scrolling the scroll button's right edge may
            // move p.x further.
            if (activelyScrolling)
            {
                Rectangle bounds = tabs.getScrollButton().getBounds();
                if (p.x + boundsOverTabs.width > bounds.x + bounds.width)
                {
                    p.x = bounds.x + bounds.width - boundsOverTabs.width;
                }
            }
            break;

        case TabbedPane.LEFT:
        case TabbedPane.RIGHT:
            if (p.y < 0)
            {
                p.y = 0;
            }
            // Unlike the horizontal case, while scrolling only the scroll button limit applies and
            // the new tab button check is skipped.
            if (activelyScrolling)
            {
                Rectangle bounds = tabs.getScrollButton().getBounds();
                if (p.y + boundsOverTabs.height > bounds.y + bounds.height)
                {
                    p.y = bounds.y + bounds.height - boundsOverTabs.height;
                }
            }
            else
            {
                newTabBounds = tabs.getTabGroup().getNewTabBounds();
                if (newTabBounds != null)
                {
                    if (p.y + boundsOverTabs.height >= newTabBounds.y)
                    {
                        // No extra pixel here, unlike the horizontal clamp.
                        p.y = (newTabBounds.y - boundsOverTabs.height);
                    }
                }
                else
                {
                    Rectangle bounds = tabs.getBounds();
                    if (p.y + boundsOverTabs.height >= bounds.height)
                    {
                        p.y = bounds.height - boundsOverTabs.height;
                    }
                }
            }
            break;

        default:
            break;
        }

        // Kept in the pane's coordinates, then converted to this panel's coordinates for painting.
        boundsOverTabs.setLocation(p);
        this.location.setLocation(SwingUtilities.convertPoint(tabs, p, this));
        setVisible(true);
    }

    @Override
    public void paintComponent(Graphics graphics)
    {
        if (isDragging())
        {
            Graphics2D g2 = (Graphics2D) graphics;
            // The composite is set on the Graphics passed in, so the image is drawn at 0.7 alpha.
            g2.setComposite(composite);
            g2.drawImage(this.dragImage, (int) this.location.getX(), (int) this.location.getY(), null);
        }
    }
}

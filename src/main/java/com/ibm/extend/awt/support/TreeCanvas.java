package com.ibm.extend.awt.support;

import com.ibm.eNetwork.HOD.common.gui.HScrollbar;
import com.ibm.extend.awt.ContainerItem;
import com.ibm.extend.awt.DataContainer;
import com.ibm.extend.util.Item;
import com.ibm.extend.util.ItemProcessor;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.Stack;

/**
 The <code>com.ibm.extend.awt.support.TreeCanvas</code> class is the canvas
 used within the tree view style of the container to draw the items and 
 tree lines used to align the nodes of the container tree components and to supply
 horizontal scrolling.
 <p>This class is not meant to be used directly as a component.
 <p><b>See:</b>  {@link com.ibm.extend.awt.DataContainer}, 
 {@link com.ibm.extend.awt.support.ViewCanvas}
 */
public class TreeCanvas extends ViewCanvas implements ItemProcessor {

    private Stack indentStack = null;
    private int y = 0;
    private int visibleCount = 0;
    private int lineCount = 0;
    private int indent = 0;
    private int treeLines;
    private int maxWidth = 0;
    private int scrollOffset = 0;
    private boolean measuring = false;

    private HScrollbar scrollbar;

    /**
     * Constructs a <code>TreeCanvas</code> with the supplied 
     * <code>DataContainer</code>.
     * @param container the associated data container.
     */
    public TreeCanvas(DataContainer container) {
        super(container);
        treeLines = 0;
    }

    /**
     * Constructs a <code>TreeCanvas</code> with the supplied 
     * <code>DataContainer</code> and <code>HScrollbar</code>.
     * @param container the associated data container.
     * @param scrollbar the associated horizontal scrolling bar.
     */
    public TreeCanvas(DataContainer container, HScrollbar scrollbar) {
        super(container);
        this.scrollbar = scrollbar;
        treeLines = 0;
    }

    /**
     * Sets the tree line style for the canvas.
     * @param treeLines the tree line style, <code>0</code> to draw branch lines
     *                  or <code>1</code> to draw none
     */
    public void setTreeLines(int treeLines) {
        if (treeLines != 0 && treeLines != 1) {
            throw new IllegalArgumentException("Invalid tree line setting.");
        }
        this.treeLines = treeLines;
    }

    /**
     * Gets the tree line style for the canvas.
     * @return treeLines the tree line style, <code>0</code> when branch lines are drawn
     *                   or <code>1</code> when they are not
     */
    public int getTreeLines() {
        return treeLines;
    }

    /**
     * Paints the component.
     * Draws the tree items.
     * @param g the graphics context
     */
    @Override
    public void myPaint(Graphics g) {
        ContainerItem root = parent.getRoot();
        Dimension size = getSize();
        drawDataArea(g, 0, size);
        lineCount = 0;

        // Measuring first walks the tree with the measuring flag set, so the widest visible row is
        // known before the scrollbar range and the starting indent are chosen.
        int baseLine = measureMaxWidth(g) + 4;
        // When the widest row fits, the horizontal offset is ignored and the tree starts at the
        // left margin; otherwise the scrollbar range is in units of ten pixels, e.g. 250 pixels
        // wide on a 120 pixel canvas gives extent 12 and maximum 25.
        if (baseLine < getSize().width) {
            indent = 4;
            if (scrollbar != null) {
                scrollbar.setEnabled(false);
            }
        } else {
            // scrollOffset is zero or negative (see horizontalScroll), so this moves the whole
            // tree to the left.
            indent = 4 + scrollOffset;
            int extent = getSize().width / 10;
            int maximum = baseLine / 10;
            if (scrollbar != null) {
                scrollbar.setEnabled(true);
                scrollbar.setValues(scrollbar.getValue(), extent, 0, maximum);
            }
        }

        if (root != null) {
            // The indent stack lives only for one traversal and is cleared afterwards;
            // updateIndent needs it to be non-null while items are processed.
            indentStack = new Stack();

            y = 4;
            visibleCount = 0;
            root.traverse(this, g, false);
            indentStack = null;
        }
        // lineCount only counts rows whose bottom edge is still above the canvas height, so a
        // partly shown last row is not included.
        parent.setLines(lineCount);
    }

    /**
     * Measures the widest visible row of the tree.
     * @param g the graphics context
     * @return the right edge of the widest row
     */
    private int measureMaxWidth(Graphics g) {
        ContainerItem root = parent.getRoot();
        if (root != null) {
            indentStack = new Stack();
            y = 4;
            // Measurement always starts at the unscrolled indent, so maxWidth does not depend on
            // the current scroll position.
            indent = 4;
            visibleCount = 0;
            maxWidth = 0;
            measuring = true;
            root.traverse(this, g, false);
            measuring = false;
            indentStack = null;
        }
        return maxWidth;
    }

    /**
     * Implemented so ContainerItem.traverse can be used to process all visible items.
     * Any visible ContianerItem will be processed by this.
     * @param item the item to process
     * @param data any additional data needed to process the item
     * @return whether more items should be processed
     */
    public boolean processItem(Item item, Object data) {
        boolean result = true;
        ContainerItem containerItem = (ContainerItem) item;
        Graphics g = (Graphics) data;

        if (!measuring) {
            if (containerItem.isVisible()) {
                // A null data argument comes from getItemRows, which only counts visible items and
                // draws or measures nothing.
                if (data != null) {
                    // Rows above the first visible item are skipped, but their indent changes
                    // still have to be applied so that later rows are placed at the correct depth.
                    if (visibleCount >= parent.getFirstVisibleItem()) {
                        // drawItem returns false once y passes the canvas height, and that value
                        // ends the traversal.
                        result = drawItem(containerItem, g);
                    } else {
                        updateIndent(containerItem, rowHeight(containerItem, g));
                    }
                }
                visibleCount++;
            }
        } // not measuring
        else {
            if (containerItem.isVisible()) {
                if (data != null) {
                    if (visibleCount >= parent.getFirstVisibleItem()) {
                        // Measurement never stops early, so every visible row from the first
                        // visible item onward is included in maxWidth.
                        measureLine(containerItem);
                    } else {
                        updateIndent(containerItem, rowHeight(containerItem, g));
                    }
                }
                visibleCount++;
            } // isVisible
        } // measuring

        return result;
    }

    private int rowHeight(ContainerItem item, Graphics g) {
        FontMetrics fm = getFontMetrics(getFont());
        int itemHeight = fm.getHeight();

        // view 12 draws item images
        if (parent.getView() == 12 && item.getImage() != null) {
            itemHeight = Utilities.itemHeight(fm, item.getImage(), text(item), parent);
        }
        return itemHeight;
    }

    /**
     * This Interface must be implemented even though it is not used in this case.
     */
    public int compareItems(Item item, Item item2) {
        return 0;
    }

    private boolean drawItem(ContainerItem item, Graphics g) {
        FontMetrics fm = getFontMetrics(getFont());
        int lineWidth;
        int cursorX = 0;
        int itemHeight = fm.getHeight();
        int minTickSize = 0;
        // The expand box side is two thirds of the font height, e.g. 10 for a font height of 15.
        int minBoxSize = (itemHeight * 2 / 3);
        int tickSize = 0;
        boolean moreBelow = false;
        boolean moreAbove = false;

        if (parent.getView() == 12 && item.getImage() != null) {
            lineWidth = Utilities.lineWidth(fm, item.getImage(), text(item), parent);
            itemHeight = Utilities.itemHeight(fm, item.getImage(), text(item), parent);
        } else {
            lineWidth = fm.stringWidth(text(item));
        }

        // These flags decide whether the vertical connector runs up to the top edge of the row and
        // down to its bottom edge, rather than stopping at the row's middle.
        if ((item.getNextVisible(false)) != null) {
            moreBelow = true;
        }

        if ((item.getPreviousVisible(false)) != null || item.getParent() != null) {
            moreAbove = true;
        }

        lineWidth += cursorX;
        if (treeLines == 0) {
            drawConnectors(g, fm, indent, y, itemHeight, minBoxSize, item, moreBelow, moreAbove);
        }

        g.setColor(parent.getColor(1));
        if (item.getChildCount() > 0) {
            drawExpandBox(g, indent, y, itemHeight, minBoxSize, item, moreBelow, moreAbove);
            if (!item.isChildrenVisible()) {
                drawVerticalTick(g, indent, y, itemHeight, minBoxSize);
            }
        }

        // The text starts one font height to the right of the indent, which leaves space for the
        // expand box and connector even when the row is taller because of an image.
        int textX = indent + fm.getHeight(); // tab past expand/collapse box

        if (item.isSelected()) {
            if (text(item) != null) {
                parent.setAccessibleName(text(item));
            }
            g.setColor(parent.getColor(2));
            g.fillRect(textX - 1, y, lineWidth + 2, itemHeight);
            g.setColor(parent.getColor(3));
        }

        if (item.isCursored()) {
            // A cursored row takes keyboard focus every time it is painted.
            parent.requestFocus();
            Utilities.drawHorizontalDottedLine(g, textX - 1, y, textX + lineWidth - 1);
            Utilities.drawHorizontalDottedLine(g, textX - 1, y + itemHeight - 1, textX + lineWidth - 1);
            Utilities.drawVerticalDottedLine(g, textX - 1, y, y + itemHeight - 2);
            Utilities.drawVerticalDottedLine(g, textX + lineWidth, y, y + itemHeight - 2);
        }

        // Hot spot type 2 covers the text area and type 1 (in drawExpandBox) covers the expand
        // box, so a click can be told apart by the region it lands in.
        parent.addHotSpot(textX, y, lineWidth, itemHeight, item, 2, this);
        if (parent.getView() == 12 && item.getImage() != null) {
            g.drawImage(item.getImage(), textX, y, parent);
            textX += Utilities.itemWidth(fm, item.getImage(), parent);
            textX += 8;
        }

        g.drawString(text(item), textX, Utilities.baseLineFromTop(fm, y, itemHeight));
        // The indent must be updated before y advances, and also for rows that are not drawn, so
        // that the indent stack stays matched to the tree depth.
        updateIndent(item, itemHeight);
        y += itemHeight;

        if (y < getSize().height) {
            ++lineCount;
        }

        return y < getSize().height;
    }

    private void measureLine(ContainerItem item) {
        int lineWidth;
        int cursorX = 0;
        FontMetrics fm = getFontMetrics(getFont());
        int itemHeight = fm.getHeight();
        int minTickSize = 0;
        int minBoxSize = (itemHeight * 2 / 3);
        int tickSize = 0;
        boolean moreBelow = false;
        boolean moreAbove = false;

        if (parent.getView() == 12 && item.getImage() != null) {
            lineWidth = Utilities.lineWidth(fm, item.getImage(), text(item), parent);
            itemHeight = Utilities.itemHeight(fm, item.getImage(), text(item), parent);
        } else {
            lineWidth = fm.stringWidth(text(item));
        }

        if ((item.getNextVisible(false)) != null) {
            moreBelow = true;
        }

        if ((item.getPreviousVisible(false)) != null || item.getParent() != null) {
            moreAbove = true;
        }

        lineWidth += cursorX;

        int textX = indent + fm.getHeight(); // tab past expand/collapse box

        if (parent.getView() == 12 && item.getImage() != null) {
            textX += Utilities.itemWidth(fm, item.getImage(), parent);
            textX += 8;
        }

        // This replaces the earlier width with the absolute right edge of the row, so maxWidth is
        // directly comparable to the canvas width.
        lineWidth = textX + fm.stringWidth(text(item));

        updateIndent(item, itemHeight);
        if (maxWidth < lineWidth) {
            maxWidth = lineWidth;
        }
    }

    private void updateIndent(ContainerItem item, int itemHeight) {
        // An expanded parent pushes the current indent and moves its children one row height to
        // the right. After a last sibling, each ancestor that is also a last child pops one level
        // as the walk climbs the tree.
        if (item.isChildrenVisible() && item.getChildCount() > 0) {
            indentStack.push(new Integer(indent));
            indent += itemHeight;
        } else {
            if (item.getNext() == null) {
                boolean last = true;
                while (last) {
                    item = (ContainerItem) item.getParent(); // move to parent
                    last = (item != null);
                    if (last) {
                        last = (item.getNext() == null);
                        if (!last) {
                            item = (ContainerItem) item.getNext();
                        }
                    }

                    // The empty check keeps the pop from failing when the walk climbs past levels
                    // that were never pushed, such as the top level.
                    if (!indentStack.empty()) {
                        indent = ((Integer) indentStack.pop()).intValue();
                    }
                }
            }
        }
    }

    private void drawConnectors(Graphics g, FontMetrics fm, int leftX, int topY, int itemHeight, int minBoxSize,
            ContainerItem item, boolean moreBelow, boolean moreAbove) {
        ContainerItem p = (ContainerItem) item.getParent();

        g.setColor(parent.getColor(4));
        g.drawLine(leftX + minBoxSize / 2, topY + (itemHeight - minBoxSize) / 2 + minBoxSize / 2, leftX + itemHeight - 2,
                topY + (itemHeight - minBoxSize) / 2 + minBoxSize / 2);
        if (moreAbove || moreBelow) {
            g.drawLine(leftX + minBoxSize / 2, topY + (moreAbove ? 0 : (itemHeight - minBoxSize) / 2 + minBoxSize / 2),
                    leftX + minBoxSize / 2, topY + (moreBelow ? itemHeight : (itemHeight - minBoxSize) / 2 + minBoxSize / 2));
        }
        int view = parent.getView();
        int objHeight = itemHeight;
        while (p != null) {
            if (view == 12) {
                objHeight = Utilities.itemHeight(fm, p.getImage(), text(p), parent);
            }
            // Each ancestor level steps left by that ancestor's row height, which is the same
            // amount updateIndent added when descending. A pass-through line is drawn only where
            // that ancestor has a later sibling.
            leftX -= objHeight;
            if (p.getNext() != null) {
                g.drawLine(leftX + minBoxSize / 2, topY, leftX + minBoxSize / 2, topY + itemHeight);
            }
            p = (ContainerItem) p.getParent();
        }
    }

    private void drawVerticalTick(Graphics g, int leftX, int topY, int itemHeight, int minBoxSize) {
        g.drawLine(leftX + minBoxSize / 2, topY + (itemHeight - minBoxSize) / 2 + 2, leftX + minBoxSize / 2,
                topY + (itemHeight - minBoxSize) / 2 + minBoxSize - 2);
    }

    private void drawExpandBox(Graphics g, int leftX, int topY, int itemHeight, int minBoxSize, ContainerItem item,
            boolean moreBelow, boolean moreAbove) {

        g.setColor(parent.getColor(0));
        g.fillRect(leftX, topY + (itemHeight - minBoxSize) / 2, minBoxSize, minBoxSize);

        g.setColor(parent.getColor(4));
        g.drawRect(leftX, topY + (itemHeight - minBoxSize) / 2, minBoxSize, minBoxSize);
        g.drawLine(leftX + 2, topY + (itemHeight - minBoxSize) / 2 + minBoxSize / 2, leftX + minBoxSize - 2,
                topY + (itemHeight - minBoxSize) / 2 + minBoxSize / 2);
        parent.addHotSpot(leftX, topY + (itemHeight - minBoxSize) / 2, minBoxSize, minBoxSize, item,
                1, this);
    }

    /**
     * Updates the horizontal offset of the tree view from the scrollbar position.
     */
    public void horizontalScroll() {
        // Scrollbar units are ten pixels wide, matching the scale used in myPaint; a value of 3
        // shifts the tree 30 pixels to the left.
        scrollOffset = -(scrollbar.getValue() * 10);
    }

    @Override
    public int getItemRows() {
        ContainerItem root = parent.getRoot();
        visibleCount = 0;
        if (root != null) {
            root.traverse(this, null, false);
        }
        return visibleCount;
    }

}

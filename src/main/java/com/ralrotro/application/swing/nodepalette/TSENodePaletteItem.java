package com.ralrotro.application.swing.nodepalette;

import com.ralrotro.graphicaldrawing.awt.TSEImage;

import java.awt.Image;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/**
 * This class is used to represent an item within a node palette. The class
 * takes an image file as one of the constructors arguments.
 * <p>
 * An <code>TSENodePaletteItem</code> is intended to be created as
 * </p>
 * 
 * <pre>
 * TSENodePaletteItem item = new TSENodePaletteItem(&quot;image/abc/def.gif&quot;, abc.class
 *                 .getName(), &quot;Ring Shape&quot;);
 * </pre>
 * 
 * Then the item added to a node palette, examples are given in the
 * documentation for {@link TSENodePalette}.
 * 
 * </p>
 */

public class TSENodePaletteItem extends JLabel {

    // Instance Variables
    // ==================
    /**
     * The image of the item.
     */
    private Image image;

    /**
     * The node type.
     */
    private String nodeType;

    /**
     * The tooltip text of the item.
     */
    private String tooltip;

    // Constructors and Initializers
    // =============================

    /**
     * Creates an item with an icon obtained from an image in the specified file.
     * 
     * @param fileName
     *            The name of the image file.
     * @param nodeType
     *            The nodeType of the node associated with this palette item..
     * @param tooltip
     *            The tooltip for this node. This is the tooltip that is
     *            displayed when the user hovers over the item.
     */
    public TSENodePaletteItem(String fileName, String nodeType, String tooltip) {

        // If the loaded image is null, the item falls back to showing the tooltip as text.
        this(TSEImage.loadImage(fileName), nodeType, tooltip);
    }

    /**
     * Creates an item with an icon obtained from the given image. If the image
     * is <code>null</code> the tooltip is shown as text instead.
     * 
     * @param image
     *            The image to use as the icon for the node.
     * @param nodeType
     *            The nodeType of the node associated with this palette item..
     * @param tooltip
     *            The tooltip for this node. This is the tooltip that is
     *            displayed when the user hovers over the item.
     */
    public TSENodePaletteItem(Image image, String nodeType, String tooltip) {
        // The item shows either an icon or the tooltip as text, never both. The tooltip is only
        // stored here and does not pop up until setToolTipText is called, which the palette does
        // when it adds the item.
        super();

        this.nodeType = nodeType;
        this.tooltip = tooltip;
        this.image = image;

        if (image != null) {
            setIcon(new ImageIcon(image));
        } else {
            setText(tooltip);
        }

    }

    /**
     * Returns the node type associated with the item.
     * 
     * @return The nodeType of the node associated with this palette item.
     */
    public String getNodeType() {
        return nodeType;
    }

    /**
     * Returns the tool tip text that is displayed when user asks for help.
     * 
     * @return The tool tip text.
     */
    public String getToolTip() {
        // This delegates, so overriding getTooltip changes both spellings.
        return getTooltip();
    }

    /**
     * Returns the tool tip text that is displayed when user asks for help.
     * 
     * @return The tool tip text.
     */
    public String getTooltip() {
        return tooltip;
    }

    /**
     * Returns the item image.
     * 
     * @return The item image.
     */
    public Image getImage() {
        return image;
    }

    /**
     * Returns the location at which the tool tip is displayed.
     * 
     * @param event
     *            The mouse event generated when the tool tip is shown.
     * @return The point to display the tooltip at.
     */
    public Point getToolTipLocation(MouseEvent event) {
        // Swing asks this method for the tooltip position. It delegates so that subclasses can
        // override getTooltipLocation instead.
        return getTooltipLocation(event);
    }

    /**
     * Returns the location at which the tool tip is displayed for the given
     * mouse event.
     * 
     * @param event
     *            The mouse event generated when the tool tip is shown.
     * @return The point to display the tooltip at.
     */
    public Point getTooltipLocation(MouseEvent event) {

        // The offset is relative to the item's top-left corner and ignores the mouse position, so
        // the tooltip always appears 10 px above the item's top edge.
        return new Point(0, -10);
    }
}

package com.ralrotro.graphicaldrawing.ui;

import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSGraphTailor;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSExpTransform;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.graphicaldrawing.TSBaseTransform;
import com.ralrotro.graphicaldrawing.TSEGraph;
import com.ralrotro.graphicaldrawing.TSENode;
import com.ralrotro.graphicaldrawing.TSTransform;
import com.ralrotro.graphicaldrawing.awt.TSEColor;
import com.ralrotro.graphicaldrawing.awt.TSEFont;
import com.ralrotro.graphicaldrawing.awt.TSEGraphics;
import com.ralrotro.graphicaldrawing.property.TSEInspectorProperty;
import com.ralrotro.graphicaldrawing.property.TSEInspectorPropertyID;
import com.ralrotro.graphicaldrawing.util.TSEResourceBundleWrapper;

import java.awt.Font;
import java.awt.Rectangle;
import java.util.List;

/**
 * The default object user interface for nodes with child graphs.
 */
public class TSEChildGraphUI extends TSENodeUI {

    /**
     * The inspector property ID for the margin color property.
     */
    public static TSEInspectorPropertyID MARGIN_COLOR_ID =
      new TSEInspectorPropertyID(TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely("Margin_Color"),
        TSEColor.class);

    /**
     * Resets the user interface to defaults. Sets the following attributes
     * to default values:
     *
     * <ul>
     * <li>drawing the border
     * <li>the border color (to the fill color)
     * </ul>
     */
    public void reset() {
        // The border color is copied from the fill color after the super class reset, so it picks
        // up the fill color that reset restored.
        super.reset();
        setBorderDrawn(true);
        setBorderColor(getFillColor());
    }

    /**
     * Draws the node user object using the specified graphics. Also draws a
     * border rectangle that indicates the bounds of the child graph within
     * the parent node.
     *
     * @param g The graphics used to draw the node.
     */
    public void drawOutline(TSEGraphics g) {
        super.drawOutline(g);
        TSEGraph childGraph = (TSEGraph)(getOwnerNode().getChildGraph());
        if (childGraph != null) {
            // The child graph is drawn through its own transform composed onto the parent one, so
            // its coordinates map into this node's device space.
            TSTransform t = TSTransform.compose(g.getTSTransform(), childGraph.getClonedTransform());
            TSEGraphics g2 = g.deriveGraphics(t);
            childGraph.getUI().drawOutline(g2);
            Rectangle r = t.boundsToDevice((TSRect)childGraph.getLocalFrameBounds());
            // The rectangle is grown by one pixel on each side so it frames the child graph frame
            // without overlapping its edge.
            g.drawRect(r.x - 1, r.y - 1, r.width + 1, r.height + 1);
        }
    }

    /**
     * Draws the node user object using the specified graphics.
     *
     * @param g The graphics used to draw the node.
     */
    public void draw(TSEGraphics g) {
        draw(g, true, false);
    }

    /**
     * Draws the node user object using the specified graphics.
     *
     * @param g The graphics used to draw the node.
     * @param drawSelf True if the object should be painted;
     * false otherwise.
     * @param superOnly True if only the super-objects should be painted;
     * false otherwise.
     */
    public void draw(TSEGraphics g, boolean drawSelf, boolean superOnly) {
        TSENode ownerNode = getOwnerNode();

        if (ownerNode != null) {
            // The node bounds are used in the parent graph coordinates and the child frame bounds
            // in the child graph coordinates; each is drawn with its matching graphics.
            TSConstRect r = ownerNode.getLocalBounds();
            TSEGraph childGraph = (TSEGraph)(ownerNode.getChildGraph());

            if (childGraph != null) {
                TSConstRect childLocalFrameBounds = childGraph.getLocalFrameBounds();
                TSEGraphics g2 = g.deriveGraphics(TSTransform.compose(g.getTSTransform(), childGraph.getClonedTransform()));
                // When only super-objects are painted, this node still paints if it is selected.
                if (!superOnly || ownerNode.isSelected()) {
                    if (!isTransparent()) {
                        g.setColor(getFillColor());
                        // The node fill is painted before the child graph background, so the
                        // background lies on top of it inside the child frame.
                        g.fillRect(r);
                        ((TSEGraphUI)childGraph.getUI()).drawBackground(g2, childLocalFrameBounds, true, true);
                    }
                }
                if (!superOnly || ownerNode.isSelected()) {
                    if (isBorderDrawn()) {
                        g.setColor(getBorderColor());
                        TSBaseTransform t1 = (TSBaseTransform)g.getTSTransform();
                        // Width and height are reduced by one so the outline falls inside the node
                        // bounds in device pixels.
                        g.drawRect(t1.xToDevice(r.getLeft()), t1.yToDevice(r.getTop()),
                          t1.widthToDevice(r.getWidth()) - 1, t1.heightToDevice(r.getHeight()) - 1);
                        TSBaseTransform t2 = (TSBaseTransform)g2.getTSTransform();
                        // The child frame outline is drawn one pixel outside the frame on every
                        // side.
                        g2.drawRect(t2.xToDevice(childLocalFrameBounds.getLeft()) - 1,
                          t2.yToDevice(childLocalFrameBounds.getTop()) - 1,
                          t2.widthToDevice(childLocalFrameBounds.getWidth()) + 1,
                          t2.heightToDevice(childLocalFrameBounds.getHeight()) + 1);
                    }
                    if (getOwner().getText() != null) {
                        drawText(g);
                    }
                }
            }

        }
    }

    /**
     * Draws the child graph node user object using the specified
     * graphics in the selected state.
     *
     * @param g The graphics used to draw the child graph node user
     * object.
     * @param drawSelf True if the object should be selected;
     * false otherwise.
     * @param superOnly True if only the super-objects should be marked
     * with the selection UI color; false otherwise.
     */
    public void drawSelected(TSEGraphics g, boolean drawSelf, boolean superOnly) {
        draw(g, drawSelf, superOnly);
        g.setColor(getSelectedColor());
        drawGrapples(g);
    }

    /**
     * Gets the offset along the y-axis for the text in this UI's user object.
     *
     * @return The y-axis offset.
     */
    public double getTextOffsetY() {
        // This assumes a child graph exists; a node without one throws NullPointerException here.
        TSDGraph childGraph = (TSDGraph)getOwnerNode().getChildGraph();
        double h = childGraph.getTailor().getBottomNestedViewSpacing();
        // The negative offset moves the text up by half of the node height less the bottom
        // spacing; for height 100 and spacing 20 it gives -40.
        return - (getOwnerNode().getLocalHeight() - h) / 2;
    }

    /**
     * Adjusts the node's bounds to its child graph when its text changes.
     *
     * @param text The new text.
     */
    public void onTextChanged(String text) {
        super.onTextChanged(text);
        TSENode node = getOwnerNode();
        TSDGraph g = (TSDGraph) node.getChildGraph();
        if (g != null) {
            TSExpTransform t = g.getClonedTransform();
            // The child graph bounds are copied before being transformed in place, so the graph's
            // own rectangle is left unchanged.
            TSRect r = new TSRect(g.getLocalBounds());
            t.transformRect(r, r);
            // The node bounds are reset to the transformed child bounds plus margins, so changing
            // the text refits the node around its child graph.
            node.setLocalBoundsInternal(TSNestingManager.expandRectWithMargins(node, r));
        }
    }

    /**
     * Gets the height required below the child graph for the text label.
     *
     * @return The text height plus the top nested view spacing.
     */
    protected double getBottomHeight() {
        TSGraphTailor tailor = ((TSDGraph)getOwnerNode().getChildGraph()).getTailor();
        return getTextHeight() + tailor.getTopNestedViewSpacing();
    }

    /**
     * Updates the text size and, for an expanded node, the bottom nested
     * view spacing of the child graph.
     */
    protected void updateTextSize() {
        super.updateTextSize();
        // The spacing is only updated while the node is expanded, which keeps collapsed nodes from
        // altering the child graph tailor.
        if (getOwnerNode() != null && getOwnerNode().isExpanded()) {
            TSGraphTailor tailor = ((TSDGraph)getOwnerNode().getChildGraph()).getTailor();
            tailor.setBottomNestedViewSpacing(getBottomHeight());
        }
    }

    /**
     * Gets the maximum border growth amount; this is 10 units currently.
     *
     * @return double The maximum border growth amount.
     */
    protected double getMaximumBorderGrowthAmount() {
        return 10;
    }

    /**
     * Gets the default font for this object's text.
     *
     * @return Font The default font.
     */
    public TSEFont getDefaultFont() {
        return new TSEFont(new Font("SansSerif", Font.BOLD, 10));
    }

    /**
     * Gets the default text color for this object's label.
     *
     * @return Color The default text color.
     */
    public TSEColor getDefaultTextColor() {
        return TSEColor.white;
    }

    /**
     * @see TSENodeUI#getDefaultFillColor()
     */
    public TSEColor getDefaultFillColor() {
        return TSENodeUI.DEFAULT_CHILD_GRAPH_EXPAND_MARK_COLOR;
    }

    /**
     * The default margin size is 10.
     *
     * @return double The default margin size.
     */
    public double getDefaultMarginSize() {
        return 10;
    }

    /**
     * Gets the corresponding inspector property for the node UI in the context
     * of the specified property identifier.
     *
     * @param p A property identifier.
     * @return An inspector property.
     */
    public TSEInspectorProperty getInspectorProperty(TSEInspectorPropertyID p) {
        TSEInspectorProperty property;
        if (p.equals(MARGIN_COLOR_ID)) {
            property = new TSEInspectorProperty(getFillColor());
        } else {
            property = super.getInspectorProperty(p);
        }
        return property;
    }

    /**
     * Gets the corresponding inspector property IDs for all the inspector
     * properties used by the node UI.
     *
     * @param v The vector to which property IDs are accumulated; this is a
     * reference variable, so this method does not return anything but simply
     * appends the property IDs to this vector.
     */
    public void getInspectorPropertyIDs(List v) {
        super.getInspectorPropertyIDs(v);
        // The margin color entry takes the exact position of the color entry, so the inspector
        // keeps the same order.
        int i = v.indexOf(TSERectangularUI.COLOR_ID);
        if (i != -1) {
            v.remove(TSERectangularUI.COLOR_ID);
            v.add(i, MARGIN_COLOR_ID);
        }
    }

    /**
     * Sets this user interface according to the specified inspector property
     * for the specified property identifier.
     *
     * @param p A custom property identifier.
     * @param q An inspector property.
     * @return A non-zero value if this user interface has been set accordingly;
     * zero, otherwise.
     */
    public int setInspectorProperty(TSEInspectorPropertyID p, TSEInspectorProperty q) {
        // The margin color case always reports success, since it sets the fill color directly.
        int result = 1;
        if (p.equals(MARGIN_COLOR_ID)) {
            setFillColor((TSEColor)q.getValue());
        } else {
            result = super.setInspectorProperty(p, q);
        }
        return result;
    }
}

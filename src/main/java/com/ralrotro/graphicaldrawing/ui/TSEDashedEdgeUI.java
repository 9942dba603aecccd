package com.ralrotro.graphicaldrawing.ui;

import com.ralrotro.graphicaldrawing.TSBaseTransform;
import com.ralrotro.graphicaldrawing.TSEObjectUI;
import com.ralrotro.graphicaldrawing.awt.TSEGraphics;
import com.ralrotro.graphicaldrawing.property.TSEInspectorProperty;
import com.ralrotro.graphicaldrawing.property.TSEInspectorPropertyID;
import com.ralrotro.graphicaldrawing.property.TSEKeyValueInspectorProperty;
import com.ralrotro.graphicaldrawing.util.TSEResourceBundleWrapper;
import com.ralrotro.util.TSProperty;

import java.awt.BasicStroke;
import java.awt.Polygon;
import java.awt.Stroke;
import java.util.List;

/**
 * Dashed
 * <p>
 * Extension to edge object to include properties of width and style.
 */
public class TSEDashedEdgeUI extends TSEDefaultEdgeUI {

    /**
     * An identifier used to locate the property information for the line
     * width of a reference TSEDashedEdgeUI object in a property
     * list obtained from a Properties object associated with a graph component. If a
     * Properties object contains a property whose key equals the value contained
     * in this constant, then the property value corresponding to it is
     * interpreted as the (integer) line width of the corresponding TSEDashedEdge object.
     *
     * @see #getLineWidth
     * @see #setLineWidth
     * @see #LINE_WIDTHS
     */
    public static TSEInspectorPropertyID WIDTH_ID = new TSEInspectorPropertyID(TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely("Width"), (TSEDashedEdgeUI.integerClass == null) ? (TSEDashedEdgeUI.integerClass = classForName("java.lang.Integer")) : TSEDashedEdgeUI.integerClass);

    /**
     * An identifier used to locate the property information for the line
     * style of a reference TSEDashedEdgeUI object in a property
     * list obtained from a Properties object associated with a graph component. If a
     * Properties object contains a property whose key equals the value contained
     * in this constant, then the property value corresponding to it is
     * interpreted as the (integer) line style of the corresponding TSEDashedEdge object.
     *
     * @see #getLineStyle
     * @see #setLineStyle
     * @see #LINE_STYLES
     */
    public static TSEInspectorPropertyID STYLE_ID = new TSEInspectorPropertyID(TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely("Style"), (TSEDashedEdgeUI.integerClass == null) ? (TSEDashedEdgeUI.integerClass = classForName("java.lang.Integer")) : TSEDashedEdgeUI.integerClass);

    /**
     * An identifier used to locate the property information for the line
     * style of a reference TSEDashedEdgeUI object in a property
     * list obtained from a Properties object associated with a graph component. If a
     * Properties object contains a property whose key equals the value contained
     * in this constant, then the property value corresponding to it is
     * interpreted as the (integer) line style of the corresponding TSEDashedEdge object.
     *
     * @see #getLineStyle
     * @see #setLineStyle
     * @see #LINE_STYLES
     */
    public static final String LINE_STYLE = "style";

    /**
     * An identifier used to locate the property information for the line
     * width of a reference TSEDashedEdgeUI object in a property
     * list obtained from a Properties object associated with a graph component. If a
     * Properties object contains a property whose key equals the value contained
     * in this constant, then the property value corresponding to it is
     * interpreted as the (integer) line width of the corresponding TSEDashedEdge object.
     *
     * @see #getLineWidth
     * @see #setLineWidth
     * @see #LINE_WIDTHS
     */
    public static final String LINE_WIDTH = "width";

    /**
     * Array of line widths which are possible.
     *
     * @see #LINE_WIDTH
     * @see #getLineWidth
     * @see #setLineWidth
     */
    public static final int LINE_WIDTHS[] = {1, 2, 3, 4, 5};

    /**
     * Array of line styles which are possible; one of the following constants:
     * <ul>
     * <li> {@link #LINE_STYLE_SOLID LINE_STYLE_SOLID}
     * <li> {@link #LINE_STYLE_LONG_DASH LINE_STYLE_LONG_DASH}
     * <li> {@link #LINE_STYLE_SHORT_DASH LINE_STYLE_SHORT_DASH}
     * <li> {@link #LINE_STYLE_DOT LINE_STYLE_DOT}
     * <li> {@link #LINE_STYLE_DASH_DOT LINE_STYLE_DASH_DOT}
     * <li> {@link #LINE_STYLE_DASH_DOT_DOT LINE_STYLE_DASH_DOT_DOT}
     * </ul>
     */
    public static final float LINE_STYLES[][] = {
            null, {18, 6}, {6, 6}, {3, 3}, {9, 6, 3, 6}, {9, 3, 3, 3, 3, 3},
    };

    /**
     * Solid line; the value of the {@link #setLineStyle LineStyle} custom property.
     */
    public static final int LINE_STYLE_SOLID = 0;

    /**
     * Line with long dashes; the value of the {@link #setLineStyle LineStyle} custom property.
     */
    public static final int LINE_STYLE_LONG_DASH = 1;

    /**
     * Line with short dashes; the value of the {@link #setLineStyle LineStyle} custom property.
     */
    public static final int LINE_STYLE_SHORT_DASH = 2;

    /**
     * Dotted line; the value of the {@link #setLineStyle LineStyle} custom property.
     */
    public static final int LINE_STYLE_DOT = 3;

    /**
     * Line with one dash followed by one dot; the value of the {@link #setLineStyle LineStyle} custom property.
     */
    public static final int LINE_STYLE_DASH_DOT = 4;

    /**
     * Line with one dash followed by two dots; the value of the {@link #setLineStyle LineStyle} custom property.
     */
    public static final int LINE_STYLE_DASH_DOT_DOT = 5;

    /**
     * Constructor for TSEDashedEdgeUI.
     */
    public TSEDashedEdgeUI() {
    }

    /**
     * Calls the superclass first, then restores width and style to the defaults that
     * getChangedProperties compares against. Each setter fires a change event. dashPhase is left
     * as it is.
     */
    public void reset() {
        super.reset();
        setLineWidth(this.getDefaultLineWidth());
        setLineStyle(this.getDefaultLineStyle());
    }

    /**
     * super.copy runs before the cast. If objectUI is not a TSEDashedEdgeUI, the base state is
     * already copied when the ClassCastException is thrown. dashPhase is not copied.
     */
    public void copy(TSEObjectUI objectUI) {
        super.copy(objectUI);
        TSEDashedEdgeUI tseDashedEdgeUI = (TSEDashedEdgeUI) objectUI;
        setLineWidth(tseDashedEdgeUI.getLineWidth());
        setLineStyle(tseDashedEdgeUI.getLineStyle());
    }

    /**
     * Converts (or sets the stroke of) the given graphics object based on the line width and style
     * associated with this edge.
     * <p>
     * Note that this method does not save the old stroke from the graphics object in this method.
     *
     * @param graphics the given graphics object.
     * @return the converted graphics object.
     */
    public TSEGraphics convertGraphics(TSEGraphics graphics) {

        // The stroke is built in device units, so the line width and every dash length are scaled
        // by the current transform.
        TSBaseTransform baseTransform = graphics.getTSTransform();
        // At least one device pixel, so a zoomed-out or non-positive width still draws a visible
        // line.
        int lineWidth = Math.max(1, baseTransform.widthToDevice(getLineWidth()));

        BasicStroke stroke = null;
        float dashLength = 0;

        int lineStyle = getLineStyle();

        // An out-of-range index or the null entry for LINE_STYLE_SOLID falls through to a plain
        // solid stroke.
        if (lineStyle >= 0 && lineStyle < LINE_STYLES.length && LINE_STYLES[lineStyle] != null) {
            // compute the dash length
            if (zoomedArray == null || zoomedArray.length != LINE_STYLES[lineStyle].length) {
                // zoomedArray is per-instance scratch space, reallocated only when the dash
                // pattern length changes. BasicStroke keeps its own copy of the dash array, so
                // refilling it does not alter strokes built earlier.
                zoomedArray = new float[LINE_STYLES[lineStyle].length];
            }

            for (int i = 0; i < LINE_STYLES[lineStyle].length; i++) {
                // Each entry is clamped to at least 0.1 so the dash array never contains zeros at
                // tiny zoom levels, which BasicStroke would reject.
                zoomedArray[i] = (float) Math.max(0.1, baseTransform.widthToDevice(LINE_STYLES[lineStyle][i]));
                dashLength += zoomedArray[i];
            }
            // The phase is a fraction of one full pattern. For example, LINE_STYLE_DASH_DOT at a
            // scale of 1 gives 9 + 6 + 3 + 6 = 24, and a phase of 0.5 starts the pattern 12 pixels
            // in.
            stroke = new BasicStroke(lineWidth, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 0, zoomedArray, dashLength * getDashPhase());
        } else {
            stroke = new BasicStroke(lineWidth, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
        }

        // The previous stroke is not saved here; callers such as drawPath must restore it.
        graphics.setStroke(stroke);
        return graphics;
    }

    /**
     * Draws the line associated with this edge, taking into account line width and style.
     *
     * @param graphics the graphics context to use.
     */
    public void drawPath(TSEGraphics graphics) {
        // Saves the stroke first so the dashed stroke does not leak into whatever is drawn next
        // with this graphics object.
        Stroke oldStroke = graphics.getStroke();
        super.drawPath(convertGraphics(graphics));
        graphics.setStroke(oldStroke);
    }

    /**
     * Draws a line from one coordinate to another in world coordinates,
     * with arrows if specified.
     *
     * @param graphics     the graphics context to use.
     * @param startX       the x coordinate of the source.
     * @param startY       the y coordinate of the source.
     * @param endX         the x coordinate of the target.
     * @param endY         the y coordinate of the target.
     * @param drawStart    a boolean controlling whether or not the source arrow should be drawn.
     * @param drawEnd      a boolean controlling whether or not the target arrow should be drawn.
     * @param fillArrows   a boolean controlling whether or not the arrows should be filled.
     * @param outlineArrows a boolean controlling whether or not the arrows should be outlined.
     */
    public void drawLineWithArrow(TSEGraphics graphics, double startX, double startY, double endX, double endY,
                                  boolean drawStart, boolean drawEnd, boolean fillArrows, boolean outlineArrows) {

        TSBaseTransform baseTransform = graphics.getTSTransform();
        // The offsets are scaled to device units, so the length and the later direction vector are
        // in pixels.
        float dx = (float) ((endX - startX) * Math.abs(baseTransform.getScaleX()));
        float dy = (float) ((endY - startY) * Math.abs(baseTransform.getScaleY()));
        float length = (float) Math.sqrt(dx * dx + dy * dy);

        // With a zero length the direction cannot be normalized, so neither the line nor the
        // arrows are drawn.
        if (length == 0) {
            return; // start and end point are the same
        }

        int x1 = baseTransform.xToDevice(startX);
        int y1 = baseTransform.yToDevice(startY);
        int x2 = baseTransform.xToDevice(endX);
        int y2 = baseTransform.yToDevice(endY);

        // This is half the device width of the arrow, widened by the line width so the head stays
        // wider than a thick shaft.
        float arrowWidth = baseTransform.widthToDevice(getArrowWidth() + getLineWidth()) / 2;

        // When the head would be under half a pixel wide, only the bare line is drawn, with no
        // arrowheads.
        if (arrowWidth < 0.5) {
            graphics.drawLine(x1, y1, x2, y2);
            return;
        }

        float arrowHeight = baseTransform.heightToDevice(getArrowHeight() + getLineWidth());

        // After this, (dx, dy) is a unit direction vector.
        dx /= length;
        dy /= length;

        // The shaft offset runs back along the line by the arrow height. The head offset is
        // perpendicular to it, using dy for x and dx for y.
        float shaftDX = arrowHeight * dx;
        float shaftDY = arrowHeight * dy;
        float headDX = arrowWidth * dy;
        float headDY = arrowWidth * dx;

        Polygon sourcePolygon = null;
        Polygon targetPolygon = null;

        // Each head is a triangle: the tip at the endpoint and two base corners arrowHeight back,
        // spread arrowWidth to either side. For direction (1, 0), height 10 and width 4, the
        // target gets (x2, y2), (x2 - 10, y2 + 4) and (x2 - 10, y2 - 4).
        if (drawStart) {
            sourcePolygon = new Polygon();
            sourcePolygon.addPoint(x1, y1);
            sourcePolygon.addPoint(x1 + (int) (shaftDX - headDX), y1 - (int) (shaftDY + headDY));
            sourcePolygon.addPoint(x1 + (int) (shaftDX + headDX), y1 - (int) (shaftDY - headDY));
            // Pulls the line start back to the arrow base so the shaft, which may be thick and
            // round-capped, does not cover the tip.
            x1 += (int) shaftDX;
            y1 -= (int) shaftDY;
        }
        if (drawEnd) {
            targetPolygon = new Polygon();
            targetPolygon.addPoint(x2, y2);
            targetPolygon.addPoint(x2 - (int) (shaftDX - headDX), y2 + (int) (shaftDY + headDY));
            targetPolygon.addPoint(x2 - (int) (shaftDX + headDX), y2 + (int) (shaftDY - headDY));
            // Same as for the source: the shaft ends at the base of the target arrow.
            x2 -= (int) shaftDX;
            y2 += (int) shaftDY;
        }

        // Heads 1.5 pixels wide or narrower are not filled; they are only outlined if
        // outlineArrows is set.
        if (fillArrows && arrowWidth > 1.5f) {
            if (sourcePolygon != null) {
                graphics.fillPolygon(sourcePolygon);
            }
            if (targetPolygon != null) {
                graphics.fillPolygon(targetPolygon);
            }
        }

        if (outlineArrows) {
            Stroke oldStroke = graphics.getStroke();
            // Arrow outlines use a one-pixel solid stroke whatever the line width or dash style.
            // The caller's stroke is restored before the shaft is drawn.
            graphics.setStroke(new BasicStroke(1));
            if (sourcePolygon != null) {
                graphics.drawPolygon(sourcePolygon);
            }
            if (targetPolygon != null) {
                graphics.drawPolygon(targetPolygon);
            }
            graphics.setStroke(oldStroke);
        }

        // The shaft is drawn last, with the shortened endpoints and the caller's stroke.
        graphics.drawLine(x1, y1, x2, y2);
    }

    /**
     * Sets the width of the line for this edge.
     * <p>
     * This is a custom property with the name "width".
     *
     * @param width the new line width.
     */
    public void setLineWidth(int width) {
        // Any int is accepted; LINE_WIDTHS only limits the inspector choices. An event is fired
        // even when the value does not change.
        Integer oldValue = new Integer(lineWidth);
        this.lineWidth = width;
        this.firePropertyChangedEvent(LINE_WIDTH, oldValue, new Integer(width));
    }

    /**
     * Gets the width of the line for this edge.
     * <p>
     * This is a custom property with the name "width".
     *
     * @return the line width.
     */
    public int getLineWidth() {
        return this.lineWidth;
    }

    /**
     * Sets the phase of the dashes on this edge.
     * <p>
     * This is a custom property but not saved when this edge is saved.
     * It is used to automatically manage dash phase.
     *
     * @param phase the new phase value.
     */
    public void setDashPhase(float phase) {
        // Clamps the phase to the range 0 to 1, so the dash offset never exceeds one full pattern
        // length.
        if (phase < 0) {
            phase = 0;
        }
        if (phase > 1) {
            phase = 1;
        }
        this.dashPhase = phase;
    }

    /**
     * Gets the phase of the dashes on this edge.
     * <p>
     * This is a custom property but not saved when this edge is saved.
     * It is used to automatically manage dash phase.
     *
     * @return the phase value.
     */
    public float getDashPhase() {
        return this.dashPhase;
    }

    /**
     * Sets the style of the line for this edge.  The style parameter
     * can be one of the following constants:
     * <ul>
     * <li> {@link #LINE_STYLE_SOLID LINE_STYLE_SOLID}
     * <li> {@link #LINE_STYLE_LONG_DASH LINE_STYLE_LONG_DASH}
     * <li> {@link #LINE_STYLE_SHORT_DASH LINE_STYLE_SHORT_DASH}
     * <li> {@link #LINE_STYLE_DOT LINE_STYLE_DOT}
     * <li> {@link #LINE_STYLE_DASH_DOT LINE_STYLE_DASH_DOT}
     * <li> {@link #LINE_STYLE_DASH_DOT_DOT LINE_STYLE_DASH_DOT_DOT}
     * </ul>
     * If something else is provided, LINE_STYLE_SOLID is used.
     * <p>
     * This is a custom property with the name "style".
     *
     * @param style the new line style.
     */
    public void setLineStyle(int style) {
        // Values outside the LINE_STYLES indices are stored as LINE_STYLE_SOLID, and the event
        // reports that value.
        if (style < 0 || style >= LINE_STYLES.length) {
            style = LINE_STYLE_SOLID;
        }
        Integer oldValue = new Integer(this.lineStyle);
        this.lineStyle = style;
        this.firePropertyChangedEvent(LINE_STYLE, oldValue, new Integer(style));
    }

    /**
     * Gets the style of the line for this edge.  The style
     * is one of the following constants:
     * <ul>
     * <li> {@link #LINE_STYLE_SOLID LINE_STYLE_SOLID}
     * <li> {@link #LINE_STYLE_LONG_DASH LINE_STYLE_LONG_DASH}
     * <li> {@link #LINE_STYLE_SHORT_DASH LINE_STYLE_SHORT_DASH}
     * <li> {@link #LINE_STYLE_DOT LINE_STYLE_DOT}
     * <li> {@link #LINE_STYLE_DASH_DOT LINE_STYLE_DASH_DOT}
     * <li> {@link #LINE_STYLE_DASH_DOT_DOT LINE_STYLE_DASH_DOT_DOT}
     * </ul>
     * <p>
     * This is a custom property with the name "style".
     *
     * @return the line style.
     */
    public int getLineStyle() {
        return this.lineStyle;
    }

    /**
     * Used to implement automatic properties.
     *
     * @return a list containing the line width and line style properties.
     */
    public List getProperties() {
        // The width and style entries are added after the superclass entries.
        List list = super.getProperties();

        list.add(new TSProperty(LINE_WIDTH, new Integer(getLineWidth())));
        list.add(new TSProperty(LINE_STYLE, new Integer(getLineStyle())));

        return list;
    }

    /**
     * Returns a list of the changed properties for this edge.
     *
     * @return a list containing the properties which are changed.
     */
    public List getChangedProperties() {
        List list = super.getChangedProperties();

        // Only values that differ from the defaults are listed, so an edge just reset adds nothing
        // here.
        if (getDefaultLineWidth() != getLineWidth()) {
            list.add(new TSProperty(LINE_WIDTH, new Integer(getLineWidth())));
        }
        if (getDefaultLineStyle() != getLineStyle()) {
            list.add(new TSProperty(LINE_STYLE, new Integer(getLineStyle())));
        }

        return list;
    }

    /**
     * Used to implement automatic properties.
     *
     * @param property The property to set on this edge.
     */
    public void setProperty(TSProperty property) {
        if (LINE_WIDTH.equals(property.getName())) {
            // Parsing the value's string form accepts either an Integer or a numeric String. Any
            // other value throws NumberFormatException.
            setLineWidth(Integer.parseInt(property.getValue().toString()));
        } else if (LINE_STYLE.equals(property.getName())) {
            setLineStyle(Integer.parseInt(property.getValue().toString()));
        } else {
            super.setProperty(property);
        }
    }

    /**
     * Used to implement inspector properties.
     *
     * @param propertyIDs a list to which to add the property IDs
     *                    for this object.
     */
    public void getInspectorPropertyIDs(List propertyIDs) {
        // Style and width IDs come before the superclass IDs.
        propertyIDs.add(STYLE_ID);
        propertyIDs.add(WIDTH_ID);

        super.getInspectorPropertyIDs(propertyIDs);
    }

    /**
     * Used to implement inspector properties on this edge.  Returns
     * an inspector property for each of the width and style
     * properties.
     *
     * @param propertyID the id of the property which is requested.
     */
    public TSEInspectorProperty getInspectorProperty(TSEInspectorPropertyID propertyID) {
        TSEInspectorProperty property = null;

        if (propertyID.equals(WIDTH_ID)) {
            // The width choices are exactly LINE_WIDTHS, with each key equal to its value.
            TSEKeyValueInspectorProperty kvProperty = new TSEKeyValueInspectorProperty(new Integer(getLineWidth()), true);
            for (int i = 0; i < LINE_WIDTHS.length; i++) {
                kvProperty.put(new Integer(LINE_WIDTHS[i]), new Integer(LINE_WIDTHS[i]));
            }
            property = kvProperty;
        } else if (propertyID.equals(STYLE_ID)) {
            TSEKeyValueInspectorProperty kvProperty = new TSEKeyValueInspectorProperty(new Integer(getLineStyle()), true);
            // The style choices are every LINE_STYLES index, from LINE_STYLE_SOLID to
            // LINE_STYLE_DASH_DOT_DOT.
            for (int i = 0; i < LINE_STYLES.length; i++) {
                kvProperty.put(new Integer(i), new Integer(i));
            }
            property = kvProperty;
        } else {
            property = super.getInspectorProperty(propertyID);
        }

        return property;
    }

    /**
     * Used to set inspector properties on this edge.
     *
     * @param propertyID the id of the property to set.
     * @param property   the new property to set.
     */
    public int setInspectorProperty(TSEInspectorPropertyID propertyID, TSEInspectorProperty property) {
        int ret = 0;

        if (propertyID.equals(WIDTH_ID)) {
            // The property value must be an Integer, otherwise this throws ClassCastException.
            // Returns 1 when this class handled the ID.
            setLineWidth(((Integer) property.getValue()).intValue());
            ret = 1;
        } else if (propertyID.equals(STYLE_ID)) {
            setLineStyle(((Integer) property.getValue()).intValue());
            ret = 1;
        } else {
            ret = super.setInspectorProperty(propertyID, property);
        }

        return ret;
    }

    /**
     * Gets the default line width.
     *
     * @return the default line width.
     */
    public int getDefaultLineWidth() {
        return 1;
    }

    /**
     * Gets the default line style.
     *
     * @return the default line style.
     */
    public int getDefaultLineStyle() {
        return LINE_STYLE_SOLID;
    }

    /**
     * reset and copy set lineWidth and lineStyle but never dashPhase, which starts at 0.
     */
    int lineWidth;         // the width of the line
    float dashPhase;       // the phase of the dash
    int lineStyle;         // the style of the line
    float[] zoomedArray = null;

    /**
     * Assigned while WIDTH_ID and STYLE_ID are initialized. It has no initializer of its own, so
     * being declared after them does not clear it.
     */
    static Class integerClass;

    /**
     * Supports class utility.
     *
     * @param name the name of the class for which to get a class object.
     */
    static Class classForName(String name) {
        // Turns the checked exception into an Error so this can be called from a static field
        // initializer.
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}

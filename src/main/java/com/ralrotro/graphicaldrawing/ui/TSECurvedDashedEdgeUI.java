package com.ralrotro.graphicaldrawing.ui;

import com.ralrotro.graphicaldrawing.TSBaseTransform;
import com.ralrotro.graphicaldrawing.TSEObjectUI;
import com.ralrotro.graphicaldrawing.awt.TSEGraphics;
import com.ralrotro.graphicaldrawing.property.TSEInspectorProperty;
import com.ralrotro.graphicaldrawing.property.TSEInspectorPropertyID;
import com.ralrotro.graphicaldrawing.property.TSEKeyValueInspectorProperty;
import com.ralrotro.util.TSProperty;

import java.awt.BasicStroke;
import java.awt.Stroke;
import java.util.List;

/**
 * A curved dashed edge UI.
 */
public class TSECurvedDashedEdgeUI extends TSECurvedEdgeUI {

    /**
     * The property name that corresponds to the line style property.
     */
    public static final String LINE_STYLE = "style";

    /**
     * The property name that corresponds to the line width property.
     */
    public static final String LINE_WIDTH = "width";

    /**
     * The available line widths.
     */
    public static final int[] LINE_WIDTHS = { 1, 2, 3, 4, 5 };

    /**
     * The width of this edge.
     */
    int lineWidth;

    /**
     * The dash phase.
     */
    float dashPhase;

    /**
     * The line style of this edge.
     */
    int lineStyle;

    /**
     * An array used to pre-zoom the line array.
     */
    float[] zoomedArray;

    /**
     * @see TSEEdgeUI#reset()
     */
    public void reset() {
        super.reset();
        setLineWidth(getDefaultLineWidth());
        setLineStyle(getDefaultLineStyle());
    }

    /**
     * @see TSEObjectUI#copy(TSEObjectUI)
     */
    public void copy(TSEObjectUI object) {
        super.copy(object);
        TSECurvedDashedEdgeUI o = (TSECurvedDashedEdgeUI)object;
        setLineWidth(o.getLineWidth());
        setLineStyle(o.getLineStyle());
    }

    /**
     * Converts the specified graphics according to this user interface.
     *
     * @param g The graphics to be converted.
     * @return The converted graphics.
     */
    public TSEGraphics convertGraphics(TSEGraphics g) {
        TSBaseTransform t = (TSBaseTransform)g.getTSTransform();
        // The width is scaled to device units but never drops below one pixel, so the edge stays
        // visible when zoomed out.
        int lineWidth = Math.max(1, t.widthToDevice(getLineWidth()));
        BasicStroke s = null;

        int lineStyle = getLineStyle();
        // A style index out of range or with no dash pattern falls back to a solid round-capped
        // stroke.
        if (lineStyle < 0 || lineStyle >= LINE_STYLES.length ||
            LINE_STYLES[lineStyle] == null) {
            s = new BasicStroke(lineWidth, BasicStroke.CAP_ROUND,
                BasicStroke.JOIN_ROUND);

        } else {
            // The scaled dash array is reused between calls and reallocated only when the pattern
            // length changes.
            if (zoomedArray == null ||
                zoomedArray.length != LINE_STYLES[lineStyle].length) {
                zoomedArray = new float[LINE_STYLES[lineStyle].length];
            }
            float length = 0;
            for (int i = 0; i < LINE_STYLES[lineStyle].length; i++) {
                // Each dash segment is kept at 0.1 or more, because BasicStroke rejects a dash
                // array whose entries are all zero.
                zoomedArray[i] = (float)Math.max(0.1,
                    t.widthToDevice(LINE_STYLES[lineStyle][i]));
                length += zoomedArray[i];
            }
            s = new BasicStroke(lineWidth, BasicStroke.CAP_ROUND,
                BasicStroke.JOIN_ROUND, 0f, zoomedArray, length * getDashPhase());
        }
        g.setStroke(s);
        return g;
    }

    /**
     * @see TSEEdgeUI#drawPath(TSEGraphics)
     */
    public void drawPath(TSEGraphics g) {
        // The original stroke is restored after drawing so the dashed stroke does not leak into
        // later drawing on the same graphics.
        Stroke oldStroke = g.getStroke();
        super.drawPath(convertGraphics(g));
        g.setStroke(oldStroke);
    }

    /**
     * Sets the line width for the edge object.
     *
     * @param lineWidth The line width to set.
     */
    public void setLineWidth(int lineWidth) {
        Integer oldWidth = new Integer(this.lineWidth);
        this.lineWidth = lineWidth;
        firePropertyChangedEvent(LINE_WIDTH,
                oldWidth,
                new Integer(lineWidth));
    }

    /**
     * Gets the line width for the edge object.
     *
     * @return The line width.
     */
    public int getLineWidth() {
        return lineWidth;
    }

    /**
     * Sets the dash phase for the edge object.
     *
     * @param dashPhase The dash phase to set.
     */
    public void setDashPhase(float dashPhase) {
        // The phase is clamped to the range 0 to 1 because it is used as a fraction of the pattern
        // length.
        if (dashPhase < 0) {
            dashPhase = 0;
        }
        if (dashPhase > 1) {
            dashPhase = 1;
        }
        this.dashPhase = dashPhase;
    }

    /**
     * Gets the dash phase for the edge object.
     *
     * @return The dash phase.
     */
    public float getDashPhase() {
        return dashPhase;
    }

    /**
     * Sets the line style for the edge object.
     *
     * @param lineStyle The line style to set.
     */
    public void setLineStyle(int lineStyle) {
        // An out-of-range style is stored as 0 rather than rejected, so the change event reports 0
        // as the new value.
        if (lineStyle < 0 || lineStyle >= LINE_STYLES.length) {
            lineStyle = 0;
        }
        Integer oldStyle = new Integer(this.lineStyle);
        this.lineStyle = lineStyle;
        firePropertyChangedEvent(LINE_STYLE,
                oldStyle,
                new Integer(lineStyle));
    }

    /**
     * Gets the line style for the edge object.
     *
     * @return The line style.
     */
    public int getLineStyle() {
        return lineStyle;
    }

    /**
     * Gets the corresponding list of properties for this UI.
     *
     * @return The list of properties for this UI.
     */
    public List getProperties() {
        List v = super.getProperties();
        v.add(new TSProperty(LINE_WIDTH, new Integer(getLineWidth())));
        v.add(new TSProperty(LINE_STYLE, new Integer(getLineStyle())));
        return v;
    }

    /**
     * Gets the corresponding list of properties that have changed for this UI.
     *
     * @return The list of properties for this UI that have changed.
     */
    public List getChangedProperties() {
        List v = super.getChangedProperties();
        // Only values that differ from the defaults are listed, so a UI at its defaults adds
        // nothing here.
        int i = getDefaultLineWidth();
        if (i != getLineWidth()) {
            v.add(new TSProperty(LINE_WIDTH, new Integer(getLineWidth())));
        }
        i = getDefaultLineStyle();
        if (i != getLineStyle()) {
            v.add(new TSProperty(LINE_STYLE, new Integer(getLineStyle())));
        }
        return v;
    }

    /**
     * Sets the corresponding property for this UI.
     *
     * @param p The property to set.
     */
    public void setProperty(TSProperty p) {
        if (LINE_WIDTH.equals(p.getName())) {
            // The value is parsed from its string form, so a non-numeric value throws
            // NumberFormatException.
            this.setLineWidth(Integer.parseInt(p.getValue().toString()));
        } else if (LINE_STYLE.equals(p.getName())) {
            this.setLineStyle(Integer.parseInt(p.getValue().toString()));
        } else {
            super.setProperty(p);
        }
    }

    /**
     * Gets the corresponding inspector property IDs for this UI.
     *
     * @param v The list to which inspector property IDs are accumulated.
     */
    public void getInspectorPropertyIDs(List v) {
        // Style and width are added ahead of the super class IDs so they appear first in the
        // inspector.
        v.add(TSEDashedEdgeUI.STYLE_ID);
        v.add(TSEDashedEdgeUI.WIDTH_ID);
        super.getInspectorPropertyIDs(v);
    }

    /**
     * Gets the corresponding inspector property for the specified
     * inspector property ID.
     *
     * @param p The inspector property ID.
     * @return The inspector property.
     */
    public TSEInspectorProperty getInspectorProperty(TSEInspectorPropertyID p) {
        TSEInspectorProperty q;
        if (p.equals(TSEDashedEdgeUI.WIDTH_ID)) {
            // The width choices come from the fixed list LINE_WIDTHS, so the inspector only offers
            // widths 1 to 5.
            TSEKeyValueInspectorProperty ip = new TSEKeyValueInspectorProperty(new Integer(getLineWidth()), true);
            for (int i = 0; i < LINE_WIDTHS.length; i++) {
                ip.put(new Integer(LINE_WIDTHS[i]), new Integer(LINE_WIDTHS[i]));
            }
            q = ip;
        } else if (p.equals(TSEDashedEdgeUI.STYLE_ID)) {
            TSEKeyValueInspectorProperty ip = new TSEKeyValueInspectorProperty(new Integer(getLineStyle()), true);
            for (int i = 0; i < LINE_STYLES.length; i++) {
                ip.put(new Integer(i), new Integer(i));
            }
            q = ip;
        } else {
            q = super.getInspectorProperty(p);
        }
        return q;
    }

    /**
     * Sets the corresponding inspector property for the specified
     * inspector property ID.
     *
     * @param p The inspector property ID.
     * @param q The inspector property to set.
     * @return A non-zero value if this user interface has been set accordingly;
     * zero, otherwise.
     */
    public int setInspectorProperty(TSEInspectorPropertyID p, TSEInspectorProperty q) {
        int result = 1;
        if (p.equals(TSEDashedEdgeUI.WIDTH_ID)) {
            setLineWidth(((Integer)q.getValue()).intValue());
        } else if (p.equals(TSEDashedEdgeUI.STYLE_ID)) {
            setLineStyle(((Integer)q.getValue()).intValue());
        } else {
            result = super.setInspectorProperty(p, q);
        }
        return result;
    }

    /**
     * Gets the default line width for this UI's user object.
     *
     * @return The default line width.
     */
    public int getDefaultLineWidth() {
        return 1;
    }

    /**
     * Gets the default line style for this UI's user object.
     *
     * @return The default line style.
     */
    public int getDefaultLineStyle() {
        return 0;
    }
}

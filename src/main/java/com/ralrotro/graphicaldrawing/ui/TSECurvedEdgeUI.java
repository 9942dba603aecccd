package com.ralrotro.graphicaldrawing.ui;

import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSGNode;
import com.ralrotro.drawing.TSPEdge;
import com.ralrotro.drawing.TSPNode;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.graph.TSNode;
import com.ralrotro.graphicaldrawing.TSBaseTransform;
import com.ralrotro.graphicaldrawing.TSEObjectUI;
import com.ralrotro.graphicaldrawing.TSTransform;
import com.ralrotro.graphicaldrawing.awt.TSEGraphics;
import com.ralrotro.graphicaldrawing.property.TSEInspectorProperty;
import com.ralrotro.graphicaldrawing.property.TSEInspectorPropertyID;
import com.ralrotro.graphicaldrawing.property.TSEKeyValueInspectorProperty;
import com.ralrotro.graphicaldrawing.util.TSEResourceBundleWrapper;
import com.ralrotro.util.TSProperty;

import java.awt.BasicStroke;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.GeneralPath;
import java.util.Iterator;
import java.util.List;

/**
 * The <code>TSECurvedEdgeUI</code> class is a UI class for drawing curved edges
 * in a graph.
 */
public class TSECurvedEdgeUI
    extends TSEEdgeUI {

    /**
     * integerClass is still null during the first static initializer, so it is loaded here; the
     * next initializer reuses it.
     */
    public static TSEInspectorPropertyID CONTROL_LINE_STYLE_ID =
        new TSEInspectorPropertyID(TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely("Control_Line_Style"),
            // load classes lazily
            TSECurvedEdgeUI.integerClass == null ? (integerClass = loadClass("java.lang.Integer")) : TSECurvedEdgeUI.integerClass);

    /**
     * The inspector property ID associated with curved edge curvature.
     */
    public static TSEInspectorPropertyID CURVATURE_ID =
        new TSEInspectorPropertyID(TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely("Curvature"),
            // load classes lazily
            TSECurvedEdgeUI.integerClass == null ? (integerClass = loadClass("java.lang.Integer")) : TSECurvedEdgeUI.integerClass);

    /**
     * The string identifier for the curved path curvature property.
     */
    public static final String CURVATURE = "curvature";
    /**
     * The string identifier for the curved path control line style property.
     */
    public static final String CONTROL_LINE_STYLE = "controlLineStyle";

    /**
     * The dash patterns for various control line styles.
     */
    public static final float[][] LINE_STYLES = {
        null, {18, 6}, {6, 6}, {3, 3}, {9, 6, 3, 6}, {9, 3, 3, 3, 3, 3},
    };

    /**
     * Identifies a solid control line style.
     */
    public static final int LINE_STYLE_SOLID = 0;
    /**
     * Identifies a long dashed control line style.
     */
    public static final int LINE_STYLE_LONG_DASH = 1;
    /**
     * Identifies a short dashed control line style.
     */
    public static final int LINE_STYLE_SHORT_DASH = 2;
    /**
     * Identifies a dotted control line style.
     */
    public static final int LINE_STYLE_DOT = 3;
    /**
     * Identifies a dash-dot control line style.
     */
    public static final int LINE_STYLE_DASH_DOT = 4;
    /**
     * Identifies a dash-dot-dot control line style.
     */
    public static final int LINE_STYLE_DASH_DOT_DOT = 5;

    /**
     * The control line style.<br>
     * Default: <code>3 (LINE_STYLE_DOT)</code>
     */
    private int controlLineStyle;

    /**
     * The smoothed curve path of this edge interface.
     */
    private transient Shape curvedPath;

    /**
     * The transform used to create the smoothed curve path.
     */
    private transient TSTransform curvedPathTransform = new TSTransform(0, 0, 1, 1);

    /**
     * The <code>Stroke</code> specifying the control line style.
     */
    private transient Stroke stroke;
    static Class integerClass;

    /**
     * The curvature of the curved path.
     * Default:  <b>90</b>
     */
    private int curvature;

    /**
     * Resets the specified user interface properties to default values.
     */
    public void reset() {
        super.reset();

        setCurvature(getDefaultCurvature());
        setControlLineStyle(getDefaultControlLineStyle());
        // Has no effect, since setControlLineStyle above already rebuilt the stroke.
        setControlLineStroke(null);
        curvedPath = null;
    }

    /**
     * Copy the specified user interface properties from the specified user
     * interface object.
     *
     * @param ui a TSEObjectUI object to copy properties from
     */
    public void copy(TSEObjectUI ui) {
        super.copy(ui);

        // ui must be a TSECurvedEdgeUI, otherwise this cast throws ClassCastException.
        TSECurvedEdgeUI vCurvedEdgeUI = (TSECurvedEdgeUI) ui;

        setCurvature(vCurvedEdgeUI.getCurvature());
        setControlLineStyle(vCurvedEdgeUI.getControlLineStyle());
        // Called after setControlLineStyle, so it replaces the freshly built stroke with the other
        // UI's stroke object.
        setControlLineStroke(vCurvedEdgeUI.getControlLineStroke());

        // The cached curve belongs to the old settings, so the next draw rebuilds it.
        curvedPath = null;

    }

    /**
     * Draws this edge interface using the specified graphics object.
     *
     * @param graphics a graphics object to draw in.
     */
    public void draw(TSEGraphics graphics) {
        if (getOwnerEdge().isHighlighted()) {
            // The highlight color takes precedence over the line color.
            graphics.setColor(getHighlightedColor());
        } else {
            graphics.setColor(getLineColor());
        }
        drawPath(graphics);
    }

    /**
     * Draws the outline of this interface into the given graphics object. This
     * is used when the geometry of the object is being dragged.
     *
     * @param graphics a graphics object to draw in.
     */
    public void drawOutline(TSEGraphics graphics) {
        drawPathOutline(graphics);
    }

    /**
     * Draw the selection marks for this edge.
     *
     * @param graphics The graphics to draw into.
     */
    public void drawSelected(TSEGraphics graphics) {
        graphics.setColor(getSelectedColor());
        drawPath(graphics);

        // Control lines are drawn over the curve only when the edge is selected.
        drawControlPath(graphics);

    }

    /**
     * Draw the selection marks for this edge.
     *
     * @param graphics The graphics to draw into.
     */
    public void drawSelectedOutline(TSEGraphics graphics) {
        graphics.setColor(getSelectedColor());

        drawOutline(graphics);

        drawControlPath(graphics);

    }

    /**
     * Draws edge with the specified flags.
     *
     * @param graphics - a graphics object to draw in.
     * @param fill - if true, the edge is filled.
     * @param outline - if true, the edge's outline is also drawn.
     * @param forceLineOnly - if true, an end edge shorter than the arrow height
     * is replaced by its neighbouring path edge when placing the arrows.
     */
    public void drawPath(TSEGraphics graphics, boolean fill, boolean outline, boolean forceLineOnly) {
        TSPEdge firstEdge = getOwnerEdge().getFirstDrawablePEdge();
        TSPEdge lastEdge = getOwnerEdge().getLastDrawablePEdge();
        Object oldAntiAlias = null, oldTextAntiAlias = null;

        // The previous antialiasing hint is saved so it can be restored after drawing.
        if (isAntiAliasingEnabled()) {
            oldTextAntiAlias = graphics.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        }

        if (firstEdge != null && lastEdge != null) {
            TSTransform graphicsTransform = graphics.getTSTransform();
            TSPEdge sourceEdge = firstEdge;
            TSPEdge targetEdge = lastEdge;

            // If the path is curved draw a curve.
            if (!getOwnerEdge().isStraight()) {
                // Replaces an end edge that is no longer than the arrow by its neighbour when that
                // neighbour exists. The drawable end edges stay the arrow-bearing edges, since
                // drawPathEdgeOrArrows moves a short end's arrow to its neighbour itself.
                if (forceLineOnly) {
                    if (firstEdge.length() <= getArrowHeight()) {
                        TSNode node = (TSGNode) firstEdge.getTargetNode();
                        if (node.isPathNode()) {
                            sourceEdge = ((TSPNode) node).getOutEdge();
                        }
                    }

                    if (lastEdge.length() <= getArrowHeight()) {
                        TSNode node = (TSGNode) lastEdge.getSourceNode();
                        if (node.isPathNode()) {
                            targetEdge = ((TSPNode) node).getInEdge();
                        }
                    }
                }

                // Control points are converted to device coordinates before the curve is built.
                drawCurve(graphics, createControlPoints(graphicsTransform), fill, outline, firstEdge, lastEdge);
            }
            // Draw the path as a straight line.
            else {
                // Passing false for forceLineOnly makes the straight branch draw the line itself
                // as well as the arrows.
                drawPathEdgeOrArrows(graphics, fill, outline, getOwnerEdge().getSourceEdge(), true, true, sourceEdge, targetEdge, false);
            }
        }

        // Restores the saved hint under the same condition it was changed.
        if (isAntiAliasingEnabled()) {
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldTextAntiAlias);
        }
    }

    /**
     * Create a list of all interaction points for the edge's path.
     * This list of points is constrained to not include the interaction
     * points that lie within nodes that the edge interacts with.
     * @return The list of points.
     */
    private float[] createControlPoints(TSTransform graphicsTransform) {
        double[] points = createControlPoints();

        float[] result = new float[points.length];
        // Steps over x,y pairs; the source array always has even length.
        for (int i = 0; i < result.length; i += 2) {
            result[i] = (float) graphicsTransform.xToDevice(points[i]);
            result[i + 1] = (float) graphicsTransform.yToDevice(points[i + 1]);
        }
        return result;
    }

    /**
     * Create a list of all interaction points for the edge's path.
     * This list of points is constrained to not include the interaction
     * points that lie within nodes that the edge interacts with.
     * @return The list of points.
     */
    private double[] createControlPoints() {
        TSPEdge firstEdge = getOwnerEdge().getFirstDrawablePEdge();
        TSPEdge lastEdge = getOwnerEdge().getLastDrawablePEdge();

        // This is an upper bound: one point per path edge plus the starting clipping point. The
        // array is trimmed to the used length j afterwards. At most one extra point is added, so j
        // never exceeds this size.
        int numPoints = 2 * (getOwnerEdge().numberOfPathEdges() + 1);
        double[] dPoints = new double[numPoints];
        int j = 0;
        {
            boolean first = false;
            boolean last = false;
            boolean started = false;
            // Only path edges from the first drawable edge through the last drawable edge
            // contribute. Edges before the first are skipped because started is still false. The
            // loop stops right after the last.
            for (Iterator edges = getOwnerEdge().pathIterator(); edges.hasNext();) {
                TSPEdge edge = (TSPEdge) edges.next();
                first = (edge == firstEdge);
                last = (edge == lastEdge);

                // The first point is the owner's source clipping point rather than a path point,
                // so the curve starts on the node boundary. When first and last are the same edge,
                // both clipping points are added in one pass.
                if (first) {
                    started = true;
                    TSConstPoint pt = ((TSDEdge) edge.getOwner()).getLocalSourceClippingPoint();
                    dPoints[j + 0] = pt.getX();
                    dPoints[j + 1] = pt.getY();
                    j += 2;
                }

                if (started) {
                    // Interior points are path edge targets; only the final one is replaced by the
                    // owner's target clipping point.
                    if (last) {
                        TSConstPoint pt = ((TSDEdge) edge.getOwner()).getLocalTargetClippingPoint();
                        dPoints[j + 0] = pt.getX();
                        dPoints[j + 1] = pt.getY();
                    } else {
                        TSConstPoint pt = edge.getLocalTargetPoint();
                        dPoints[j + 0] = pt.getX();
                        dPoints[j + 1] = pt.getY();
                    }

                    j += 2;
                }

                if (last) {
                    break;
                }
            }
        }

        // If no drawable first edge is met, j stays 0 and the result is empty. createCurve then
        // returns an empty path.
        double[] result = new double[j];
        for (int i = 0; i < result.length; i++) {
            result[i] = dPoints[i];
        }

        return result;
    }

    /**
     * Tests if the specified area intersects with this edge.
     *
     * @param minX the smaller X-coordinate of the area in real world coordinate system
     * @param minY the smaller Y-coordinate of the area in real world coordinate system
     * @param maxX the larger X-coordinate of the area in real world coordinate system
     * @param maxY the larger Y-coordinate of the area in real world coordinate system
     * @return true if intersected otherwise false
     */
    public boolean intersects(double minX, double minY, double maxX, double maxY) {
        // A single path edge is straight, so the superclass test applies.
        if (getOwnerEdge().numberOfPathEdges() > 1) {
            Shape c = ((TSECurvedEdgeUI) getOwnerEdge().getUI()).createCurve(createControlPoints());

            // Shape.intersects takes a width and height, not the maximum corner. The curve is
            // built from world-coordinate control points here.
            return c.intersects(minX, minY, maxX - minX, maxY - minY);
        } else {
            return super.intersects(minX, minY, maxX, maxY);
        }
    }

    /**
     * Draws this curve.
     *
     * @param graphics  Graphics used for painting.
     * @param points The points to interpolate
     */
    public void drawCurve(TSEGraphics graphics, TSConstPoint[] points) {
        int numPoints = points.length;

        TSBaseTransform transform = graphics.getTSTransform();
        float[] pts = new float[numPoints * 2];

        int ii = 0;

        for (int i = 0; i < numPoints; ++i) {
            pts[ii] = (float) transform.xToDevice(points[i].getX());
            ++ii;

            pts[ii] = (float) transform.yToDevice(points[i].getY());
            ++ii;
        }

        // With null end edges no path edge matches, so no arrowheads are drawn; only the curve.
        drawCurve(graphics, pts, true, true, null, null);
    }

    /**
     * Draws this curve.
     *
     * @param destGraphics Graphics used for painting.
     * @param points The points to interpolate
     * @param firstEdge  If non-null, indicates first edge in the path.
     * @param lastEdge   If non-null, indicates last edge in the path.
     */
    private void drawCurve(TSEGraphics destGraphics, float[] points,
                           boolean fill, boolean outline,
                           TSPEdge firstEdge, TSPEdge lastEdge) {

        boolean first = false;
        boolean last = false;

        if (firstEdge != null) {
            first = true;
        }

        if (lastEdge != null) {
            last = true;
        }

        //
        // Draw the edges of the curve
        //
        curvedPath = createCurve(points);
        // The path and the transform it was built for are cached together.
        curvedPathTransform.copy(destGraphics.getTSTransform());

        destGraphics.draw(curvedPath);

        //
        // Draw the arrows on each of the ends. If there is only one
        // edge in the path then the arrows are handled by the last
        // edge and the first edge.
        //
        if (firstEdge != null && firstEdge == lastEdge) {
            // A single drawable path edge carries both arrows in one call, using both owner
            // clipping points.
            drawPathEdgeOrArrows(destGraphics, fill, outline, getOwnerEdge().getFirstDrawablePEdge(), true, true, firstEdge, lastEdge, true);
        } else {
            TSPEdge fe = null, le = null;

            if (getOwnerEdge() != null) {
                fe = getOwnerEdge().getFirstDrawablePEdge();
                le = getOwnerEdge().getLastDrawablePEdge();
            }

            if (fe != null) {
                // The curve is already drawn, so these calls pass forceLineOnly and draw only
                // arrowheads on the first and last drawable edges.
                drawPathEdgeOrArrows(destGraphics, fill, outline, fe, true, false, firstEdge, lastEdge, true);
            }

            if (le != null) {
                drawPathEdgeOrArrows(destGraphics, fill, outline, le, false, true, firstEdge, lastEdge, true);
            }
        }
    }

    /**
     * Create a curve for the specified points.
     * @param points The x,y pairs to create a curve for. Expects x,y pairs.
     * @return The Shape for the curve passing through all the specified points.
     */
    protected Shape createCurve(double[] points) {
        float[] result = new float[points.length];
        for (int i = 0; i < points.length; ++i) {
            result[i] = (float) points[i];
        }

        return createCurve(result);
    }

    /**
     * Create a curve for the specified points.
     * @param points The x,y pairs to create a curve for. Expects x,y pairs.
     * @return The Shape for the curve passing through all the specified points.
     */
    protected Shape createCurve(float[] points) {
        GeneralPath result =
            new GeneralPath(GeneralPath.WIND_NON_ZERO);

        // A single x,y pair yields a degenerate closed path at that point. An empty array yields
        // an empty path, because neither branch runs.
        if (points.length == 2) {
            result.moveTo(points[0], points[1]);
            result.closePath();
        } else if (points.length >= 4) {
            float x0 = points[0], y0 = points[1], x1, y1,
                mx, my, cx, cy, ax, ay, t;

            x1 = points[2];
            y1 = points[3];

            // The path starts with a straight piece from the first point to the midpoint of the
            // first segment; curving begins only at interior corners.
            mx = (x1 + x0) / 2;
            my = (y1 + y0) / 2;
            result.moveTo(x0, y0);
            result.lineTo(mx, my);

            // Maps curvature 0..100 onto a blend factor t of 0.5..1.0, computed as curvature / 100
            // / 2 + 0.5. The default 90 gives t = 0.95, 0 gives 0.5 and 100 gives 1.0. A larger t
            // pulls the Bezier control points closer to each corner point, so the curve hugs the
            // control polygon more tightly.
            t = curvature;
            t /= 100;
            t /= 2;
            t += .5f;

            // Produces one cubic segment per point after the first, running from one segment
            // midpoint to the next. For example, (0,0),(10,0),(10,10) at t = 0.95 gives
            // moveTo(0,0) and lineTo(5,0). Next comes curveTo((9.75,0),(10,0.25),(10,5)), then
            // curveTo((10,9.75),(10,10),(10,10)). The bound is inclusive, so one extra pass
            // handles the final end point.
            for (int i = 4; i <= points.length; i += 2) {
                cx = (1 - t) * mx + t * x1;
                cy = (1 - t) * my + t * y1;

                ax = x1;
                ay = y1;

                // On the extra final pass x1,y1 is not advanced, so the last midpoint equals the
                // last point and the path ends exactly on it. The array must hold an even number
                // of values, or points[i + 1] lies past its end.
                if (i < points.length) {
                    x1 = points[i + 0];
                    y1 = points[i + 1];
                }

                mx = (x1 + ax) / 2;
                my = (y1 + ay) / 2;

                result.curveTo(
                    cx, cy, (1 - t) * mx + t * ax, (1 - t) * my + t * ay,
                    mx, my);
            }
        }

        return result;
    }

    /**
     * This method draws this edge's arrows and/or an edge on a single sub-edge
     * of this edge's path.
     *
     * @param destGraphics The graphics into which to draw.
     * @param pathEdge The sub path edge of this to draw the graphic for.
     * @param firstEdge If non-null, indicates first edge in the path.
     * @param lastEdge If non-null, indicates last edge in the path.
     */
    private void drawPathEdgeOrArrows(TSEGraphics destGraphics,
                                      boolean fill, boolean outline,
                                      TSPEdge pathEdge, boolean ownerSource,
                                      boolean ownerTarget, TSPEdge firstEdge,
                                      TSPEdge lastEdge, boolean forceLineOnly) {
        TSConstPoint points[] = new TSConstPoint[2];

        // bit 1 of the arrow type marks a source arrow, bit 2 a target arrow
        boolean srcArrow =
            (pathEdge == firstEdge) &&
                (getArrowType() & 1) != 0;
        // Arrows are placed only on the path edges passed as firstEdge and lastEdge; any other
        // pathEdge gets no arrow.
        boolean trgArrow =
            (pathEdge == lastEdge) &&
                (getArrowType() & 2) != 0;

        points[0] =
            ownerSource ? getOwnerEdge().getLocalSourceClippingPoint() :
            pathEdge.getLocalSourcePoint();

        points[1] =
            ownerTarget ? getOwnerEdge().getLocalTargetClippingPoint() :
            pathEdge.getLocalTargetPoint();

        //
        // If an end edge is not longer than the arrow, place the arrow
        // on the neighbouring path edge instead:
        //
        TSPEdge firstPEdge = null;
        TSPEdge lastPEdge = null;

        firstPEdge = getOwnerEdge().getFirstDrawablePEdge();
        lastPEdge = getOwnerEdge().getLastDrawablePEdge();

        // When the end edge is no longer than the arrow, the arrow takes its direction from the
        // neighbouring path edge instead. The neighbour is used only if the edge's inner end is a
        // path node.
        if (srcArrow && firstPEdge.length() <= getArrowHeight()) {
            TSNode node = (TSGNode) firstPEdge.getTargetNode();
            if (node.isPathNode()) {
                firstPEdge = ((TSPNode) node).getOutEdge();
            } else {
                firstPEdge = null;
            }
        } else {
            firstPEdge = null;
        }

        if (trgArrow && lastPEdge.length() <= getArrowHeight()) {
            TSNode node = (TSGNode) lastPEdge.getSourceNode();
            if (node.isPathNode()) {
                lastPEdge = ((TSPNode) node).getInEdge();
            } else {
                lastPEdge = null;
            }
        } else {
            lastPEdge = null;
        }

        if (firstPEdge != null) {
            points[0] = firstPEdge.getLocalSourcePoint();
            points[1] = firstPEdge.getLocalTargetPoint();
        }
        // Applied after the source case, so if both ends are relocated the target neighbour's
        // points win.
        if (lastPEdge != null) {
            points[1] = lastPEdge.getLocalTargetPoint();
            points[0] = lastPEdge.getLocalSourcePoint();
        }

        // With no arrow on this path edge, a line is drawn only when not in arrow-only mode.
        if (!srcArrow && !trgArrow) {
            if (!forceLineOnly) {
                destGraphics.drawLine(points[0], points[1]);
            }
        } else {
            drawLineWithArrow(destGraphics, points[0].getX(), points[0].getY(), points[1].getX(), points[1].getY(), srcArrow, trgArrow, fill, outline, forceLineOnly);
        }
    }

    /**
     * This method draws two arrow heads (one at the source point and the other
     * at the target point) for the edge.
     *
     * @param destGraphics - the graphics (owning the TSTransform), in which the
     * arrow has to be drawn.
     * @param srcX - The X coordinate of the arrow source.
     * @param srcY - The Y coordinate of the arrow source.
     * @param dstX - The X coordinate of the arrow destination.
     * @param dstY - The Y coordinate of the arrow destination.
     * @param drawSourceArrow - Flag indicating whether to draw a source arrow
     * or not.
     * @param drawTargetArrow - Flag indicating whether to draw a target arrow
     * or not.
     */
    public void drawArrow(TSEGraphics destGraphics, double srcX, double srcY,
                          double dstX, double dstY, boolean drawSourceArrow, boolean drawTargetArrow, boolean fill, boolean outline) {
        drawLineWithArrow(destGraphics, srcX, srcY, dstX, dstY, drawSourceArrow,
            drawTargetArrow, fill, outline, true);
    }

    /**
     * This method draws two arrows (one at the source point and the other at
     * the target point) for the edge.
     *
     * @param destGraphics - the graphics (owning the TSTransform), in which the
     * arrow has to be drawn.
     * @param srcX - The X coordinate of the arrow source.
     * @param srcY - The Y coordinate of the arrow source.
     * @param trgX - The X coordinate of the arrow destination.
     * @param trgY - The Y coordinate of the arrow destination.
     * @param drawSourceArrow - Flag indicating whether to draw the source
     * arrow.
     * @param drawTargetArrow - Flag indicating whether to draw the target
     * arrow.
     * @param fill - Flag indicating whether to fill the arrow or not.
     * @param outline - Flag indicating whether to draw the arrows outline.
     * @param forceLineOnly - Flag indicating whether to draw the line only.
     */
    protected void drawLineWithArrow(TSEGraphics destGraphics, double srcX,
                                     double srcY, double trgX, double trgY, boolean drawSourceArrow,
                                     boolean drawTargetArrow, boolean fill, boolean outline, boolean forceLineOnly) {
        TSBaseTransform transform = destGraphics.getTSTransform();
        float pLength =
            (float) ((trgX - srcX) * Math.abs(transform.getScaleX()));
        float qLength =
            (float) ((trgY - srcY) * Math.abs(transform.getScaleY()));
        // The length is in device units, because the world deltas are scaled by the absolute
        // transform scale. The arrowhead sizes below are in device units as well.
        float length = (float) Math.sqrt(pLength * pLength +
            qLength * qLength);

        // If the length is zero then arrows cannot be drawn for this edge.
        if (length == 0) {
            // Also prevents the division by zero in nx and ny below.
            return;
        }

        //
        // Compute the arrow source and arrow tip points in device coordinate
        // system:
        //
        int arrowSrcX = transform.xToDevice(srcX),
            arrowSrcY = transform.yToDevice(srcY);
        int arrowTipX = transform.xToDevice(trgX),
            arrowTipY = transform.yToDevice(trgY);

        //
        // Compute the arrow width and height in device coordinate system:
        //
        float arrowWidth = transform.widthToDevice(getArrowWidth()) / 2;
        // Below half a device pixel of half-width the arrowhead would collapse, so a plain line is
        // drawn instead. This happens even when forceLineOnly is set.
        if (arrowWidth < 0.5f) {
            destGraphics.drawLine(arrowSrcX, arrowSrcY, arrowTipX, arrowTipY);

            return;
        }

        float arrowHeight = transform.heightToDevice(getArrowHeight());

        //
        // Compute the various constants for drawing the arrow:
        //
        float nx = pLength / length;
        // nx,ny is the unit direction from source to target. px,py runs along it by the arrow
        // height, and wx,wy runs across it by half the arrow width.
        float ny = qLength / length;
        // For example, a half-width of 4 and height of 10 on an edge along +x give px = 10, py =
        // 0, wx = 0 and wy = 4. The target polygon is then the tip, (tip - 10, y + 4) and (tip -
        // 10, y - 4).
        float px = arrowHeight * nx;
        float py = arrowHeight * ny;
        float wx = arrowWidth * ny;
        float wy = arrowWidth * nx;
        Polygon srcPolygon = null, dstPolygon = null;

        //
        // Draw source arrowhead.
        //
        if (drawSourceArrow) {
            srcPolygon = new Polygon();
            srcPolygon.addPoint(arrowSrcX, arrowSrcY);
            // y offsets take the opposite sign to x offsets, because qLength keeps the world sign
            // of the y difference while device y runs the other way.
            srcPolygon.addPoint(arrowSrcX + (int) (px - wx), arrowSrcY - (int) (py + wy));
            srcPolygon.addPoint(arrowSrcX + (int) (px + wx), arrowSrcY - (int) (py - wy));
            // Moves the line start back to the arrowhead base so the line does not run through the
            // tip.
            arrowSrcX += (int) px;
            arrowSrcY -= (int) py;
        }

        //
        // Draw target arrowhead.
        //
        if (drawTargetArrow) {
            dstPolygon = new Polygon();
            dstPolygon.addPoint(arrowTipX, arrowTipY);
            dstPolygon.addPoint(arrowTipX - (int) (px - wx), arrowTipY + (int) (py + wy));
            dstPolygon.addPoint(arrowTipX - (int) (px + wx), arrowTipY + (int) (py - wy));
            // Moves the line end back to the arrowhead base for the same reason.
            arrowTipX -= (int) px;
            arrowTipY += (int) py;
        }

        // Filling is skipped for very narrow arrowheads (half-width up to 1.5 device units); only
        // the outline is drawn then, if requested.
        if (fill && arrowWidth > 1.5f) {
            if (srcPolygon != null) {
                destGraphics.fillPolygon(srcPolygon);
            }
            if (dstPolygon != null) {
                destGraphics.fillPolygon(dstPolygon);
            }
        }
        if (outline) {
            if (srcPolygon != null) {
                destGraphics.drawPolygon(srcPolygon);
            }
            if (dstPolygon != null) {
                destGraphics.drawPolygon(dstPolygon);
            }
        }

        // Draw the line:
        if (!forceLineOnly) {
            destGraphics.drawLine(arrowSrcX, arrowSrcY, arrowTipX, arrowTipY);
        }
    }

    /**
     * Draws the straight control lines along the drawable path edges.
     *
     * @param destGraphics The graphics into which to draw.
     */
    protected void drawControlPath(TSEGraphics destGraphics) {
        TSPEdge firstEdge = getOwnerEdge().getFirstDrawablePEdge();
        TSPEdge lastEdge = getOwnerEdge().getLastDrawablePEdge();

        // The caller's stroke is saved so it can be restored after the dashed control lines are
        // drawn.
        Stroke drawStroke = destGraphics.getStroke();
        destGraphics.setStroke(getControlLineStroke());

        boolean first = false;
        boolean last = false;
        boolean started = false;

        for (Iterator edges = getOwnerEdge().pathIterator(); edges.hasNext();) {
            TSPEdge edge = (TSPEdge) edges.next();
            first = (edge == firstEdge);
            last = (edge == lastEdge);

            if (first) {
                started = true;
            }

            if (started) {
                drawControlPathEdge(destGraphics, edge, first, last);
            }

            if (last) {
                break;
            }
        }

        destGraphics.setStroke(drawStroke);
    }

    /**
     * Set the Stroke to use for drawing the lines of this edge.
     * @param stroke The line stroke.
     */
    public void setControlLineStroke(Stroke stroke) {
        // null is ignored, so reset and copy can pass it without dropping the current stroke.
        if (stroke != null) {
            this.stroke = stroke;
        }
    }

    /**
     * Get the current Stroke for drawing the control lines of this edge.
     * @return Stroke
     */
    public Stroke getControlLineStroke() {
        // The stroke is transient and may be null, for example after deserialization. It is then
        // rebuilt from the current style, where a null dash pattern gives a solid line.
        if (stroke == null) {
            stroke = new BasicStroke(1.0f, // width
                BasicStroke.CAP_ROUND, // end cap
                BasicStroke.JOIN_ROUND, // join style
                0.0f, // miter limit
                LINE_STYLES[getControlLineStyle()], // dash
                0.0f); // dash phase
        }
        return stroke;
    }

    /**
     * This method draws a single sub-edge of this edge.
     *
     * @param destGraphics The graphics into which to draw.
     * @param pathEdge The sub path edge of this to draw the graphic for.
     * @param first True if the path edge is the first drawable edge in the path.
     * @param last True if the path edge is the last drawable edge in the path.
     */
    private void drawControlPathEdge(TSEGraphics destGraphics,
                                     TSPEdge pathEdge, boolean first, boolean last) {
        TSConstPoint sourcePt = null;
        TSConstPoint targetPt = null;

        if (first) {
            sourcePt = getOwnerEdge().getLocalSourceClippingPoint();
        } else {
            sourcePt = pathEdge.getLocalSourcePoint();
        }

        if (last) {
            targetPt = getOwnerEdge().getLocalTargetClippingPoint();
        } else {
            targetPt = pathEdge.getLocalTargetPoint();
        }

        drawControlLine(destGraphics, sourcePt, targetPt);
    }

    /**
     * Draws a line.
     *
     * @param destGraphics Graphics used for painting.
     * @param srcPt  Source point.
     * @param dstPt  Destination point.
     */
    public void drawControlLine(TSEGraphics destGraphics,
                                TSConstPoint srcPt, TSConstPoint dstPt) {
        TSBaseTransform transform = destGraphics.getTSTransform();
        destGraphics.drawLine(transform.xToDevice(srcPt.getX()),
            transform.yToDevice(srcPt.getY()),
            transform.xToDevice(dstPt.getX()),
            transform.yToDevice(dstPt.getY()));
    }

    /**
     * Returns the control line style.
     * @return the control line style
     */
    public int getControlLineStyle() {
        return controlLineStyle;
    }

    /**
     * Sets the control line style.
     *
     * @param style the control line style
     */
    public void setControlLineStyle(int style) {
        Integer oldStyle = new Integer(this.controlLineStyle);
        this.controlLineStyle = style;
        firePropertyChangedEvent(TSECurvedEdgeUI.CONTROL_LINE_STYLE, oldStyle,
            new Integer(style));
        // style must be a valid index into LINE_STYLES (0 to 5). The field is set and the event
        // fired before the stroke is built.
        stroke = new BasicStroke(1.0f, // width
            BasicStroke.CAP_ROUND, // cap style
            BasicStroke.JOIN_ROUND, // join style
            0.0f, // miter limit
            LINE_STYLES[getControlLineStyle()], // dash pattern
            0.0f); // dash phase
    }

    /**
     * Set curvature for this curved edge.
     *
     * @param deg An integer greater than or equal to 0 and less than
     * or equal to 100.
     */
    public void setCurvature(int deg) {
        // Out-of-range values are ignored without an event; clamping is done only by
        // setInspectorProperty.
        if (deg >= 0 && deg <= 100) // constraint curvature to be between [0 100]
        {
            Integer oldCurvature = new Integer(curvature);
            curvature = deg;
            firePropertyChangedEvent(TSECurvedEdgeUI.CURVATURE, oldCurvature,
                new Integer(deg));
        }
    }

    /**
     * Get curvature for this curved edge.
     * @return The curvature.
     */
    public int getCurvature() {
        return curvature;
    }

    /**
     * Retrieves the curve for this arc.
     * @param graphicsTransform The current transformation.
     * @return A <code>Shape</code> that represents this arc curve.
     */
    public Shape getCurve(TSTransform graphicsTransform) {
        // The path is rebuilt on every call, since the control points or curvature may have
        // changed even when the transform has not.
        curvedPath = createCurve(createControlPoints(graphicsTransform));
        curvedPathTransform.copy(graphicsTransform);

        return curvedPath;
    }

    /**
     * Property access: Default curvature value.
     * @return The default curvature of a curved edge.
     */
    public int getDefaultCurvature() {
        return 90;
    }

    /**
     * Returns the default control line style.
     * @return The default control line style.
     */
    public int getDefaultControlLineStyle() {
        return LINE_STYLE_DOT;
    }

    /**
     * Retrieves a list of this properties of this object.
     * @return A list of <code>TSProperty</code> objects.
     */
    public List getProperties() {
        List props = super.getProperties();
        props.add(new TSProperty(TSECurvedEdgeUI.CURVATURE, new Integer(getCurvature())));

        props.add(new TSProperty(TSECurvedEdgeUI.CONTROL_LINE_STYLE,
            new Integer(getControlLineStyle())));

        return props;
    }

    /**
     * Get a list of changed properties.
     * @return The changed list of <code>TSProperty</code> objects.
     */
    public List getChangedProperties() {
        List props = super.getChangedProperties();

        // Only values that differ from the defaults are reported.
        if (getDefaultCurvature() != getCurvature()) {
            props.add(new TSProperty(TSECurvedEdgeUI.CURVATURE,
                new Integer(getCurvature())));
        }

        if (getDefaultControlLineStyle() != getControlLineStyle()) {
            props.add(new TSProperty(TSECurvedEdgeUI.CONTROL_LINE_STYLE,
                new Integer(getControlLineStyle())));
        }

        return props;
    }

    /**
     * Sets the property.
     * @param prop The <code>TSProperty</code> to set.
     */
    public void setProperty(TSProperty prop) {
        if (TSECurvedEdgeUI.CURVATURE.equals(prop.getName())) {
            // The value is parsed from its string form, so a non-numeric value throws
            // NumberFormatException; an out-of-range one is ignored by setCurvature.
            setCurvature(Integer.parseInt(prop.getValue().toString()));
        } else if (TSECurvedEdgeUI.CONTROL_LINE_STYLE.equals(prop.getName())) {
            setControlLineStyle(Integer.parseInt(prop.getValue().toString()));
        } else {
            super.setProperty(prop);
        }
    }

    /**
     * Appends inspector property ids to the specified list which are appropriate
     * for this interface object.
     *
     * @param properties a list to add inspector property ids to
     * @see TSEInspectorPropertyID
     */
    public void getInspectorPropertyIDs(List properties) {
        properties.add(CURVATURE_ID);
        properties.add(CONTROL_LINE_STYLE_ID);
        super.getInspectorPropertyIDs(properties);
    }

    /**
     * Retrieves an inspector property from this interface object identified by
     * the specified inspector property ID.
     *
     * @param id the inspector property id
     * @return the inspector property
     * @see TSEInspectorProperty
     */
    public TSEInspectorProperty getInspectorProperty(TSEInspectorPropertyID id) {
        TSEInspectorProperty inspectorProperty;

        if (id.equals(CURVATURE_ID)) {
            inspectorProperty = new TSEInspectorProperty(new Integer(getCurvature()), true);
        } else if (id.equals(CONTROL_LINE_STYLE_ID)) {
            TSEKeyValueInspectorProperty p = new TSEKeyValueInspectorProperty(new Integer(getControlLineStyle()), true);

            // Offers every style index 0 to LINE_STYLES.length - 1, with the index as both key and
            // value.
            for (int i = 0; i < LINE_STYLES.length; i++) {
                p.put(new Integer(i), new Integer(i));
            }
            inspectorProperty = p;
        } else {
            inspectorProperty = super.getInspectorProperty(id);
        }
        return inspectorProperty;
    }

    /**
     * Sets the specified inspector property for the specified inspector
     * property identification. For the properties of this class this method
     * returns 1 if the value was applied as given and 2 if the curvature had
     * to be clamped to the range [0, 100].
     *
     * @param id the inspector property id
     * @param inspectorProperty the inspector property
     * @return 1 if the value was applied as given, 2 if the curvature was
     * clamped, otherwise the result of the superclass
     * @see TSEInspectorProperty
     */
    public int setInspectorProperty(TSEInspectorPropertyID id,
                                    TSEInspectorProperty inspectorProperty) {
        int result;

        if (id.equals(CURVATURE_ID)) {
            int curvatureValue = ((Integer) inspectorProperty.getValue()).intValue();

            // In-range values return 1. Values outside the range are clamped to 0 or 100 and
            // return 2; for example, -5 becomes 0.
            if (curvatureValue >= 0 && curvatureValue <= 100) {
                setCurvature(curvatureValue);
                result = 1;
            } else {
                if (curvatureValue < 0) {
                    setCurvature(0);
                } else {
                    setCurvature(100);
                }
                result = 2;

            }
        } else if (id.equals(CONTROL_LINE_STYLE_ID)) {
            setControlLineStyle(((Integer) inspectorProperty.getValue()).intValue());
            result = 1;
        } else {
            result = super.setInspectorProperty(id, inspectorProperty);
        }
        return result;
    }

    static Class loadClass(String str) {
        try {
            return (Class.forName(str));
        } catch (ClassNotFoundException f) {
            // Rethrown as an unchecked Error so the call can be used inside static field
            // initializers.
            throw new NoClassDefFoundError(f.getMessage());
        }
    }
}

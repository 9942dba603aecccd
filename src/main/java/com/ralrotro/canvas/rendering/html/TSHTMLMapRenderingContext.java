package com.ralrotro.canvas.rendering.html;

import com.ralrotro.canvas.TSERenderableObject;
import com.ralrotro.canvas.rendering.TSRenderingContext;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSGeometricObject;
import com.ralrotro.drawing.TSOvalShape;
import com.ralrotro.drawing.TSPEdge;
import com.ralrotro.drawing.TSPolygonShape;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSShape;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graphicaldrawing.TSBaseTransform;
import com.ralrotro.graphicaldrawing.TSEConnector;
import com.ralrotro.graphicaldrawing.TSEConnectorLabel;
import com.ralrotro.graphicaldrawing.TSEEdge;
import com.ralrotro.graphicaldrawing.TSEEdgeLabel;
import com.ralrotro.graphicaldrawing.TSEGraph;
import com.ralrotro.graphicaldrawing.TSEGraphManager;
import com.ralrotro.graphicaldrawing.TSENode;
import com.ralrotro.graphicaldrawing.TSENodeLabel;
import com.ralrotro.graphicaldrawing.TSEObject;
import com.ralrotro.graphicaldrawing.TSEObjectUI;
import com.ralrotro.graphicaldrawing.TSEPNode;
import com.ralrotro.graphicaldrawing.TSTransform;
import com.ralrotro.graphicaldrawing.awt.TSEGraphics;
import com.ralrotro.graphicaldrawing.grid.TSGrid;
import com.ralrotro.graphicaldrawing.ui.TSECurvedDashedEdgeUI;
import com.ralrotro.graphicaldrawing.ui.TSEDashedEdgeUI;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.preference.TSPreferenceData;

import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;

/**
 * Draws objects onto HTML map.
 * 
 */
public class TSHTMLMapRenderingContext implements TSRenderingContext
{
    /**
     * The graphical object's transform.
     */
    TSTransform transform = null;

    /**
     * The graphical object's clip bounds.
     */
    TSConstRect clipBounds = null;

    /**
     * The preferences for rendering.
     */
    TSPreferenceData preferenceData = null;

    /**
     * The stream the HTML map is written to.
     */
    OutputStream outputStream;

    /**
     * Writes in the encoding chosen by the constructor. It stays null when the stream is null or
     * the encoding is rejected.
     */
    OutputStreamWriter writer;

    /**
     * Written as the map's name attribute exactly as given.
     */
    String mapName = null;

    /**
     * The HTML Map to be rendered.
     */
    String mapOutput = null;

    /**
     * Creates an HTMLMapContext for the specified output stream.
     */
    public TSHTMLMapRenderingContext(OutputStream stream, boolean unicode, String name)
    {
        outputStream = stream;
        mapName = name;

        if (outputStream != null)
        {
            // UTF-8 is the default; the unicode flag switches the output to UTF-16.
            String encoding = "UTF-8";
            if (unicode)
                encoding = "UTF-16";

            try
            {
                writer = new OutputStreamWriter(outputStream, encoding);
            }
            catch (UnsupportedEncodingException e)
            {
                // The writer is left null, just as it is when no stream is given.
                writer = null;
            }
            catch (IOException e)
            {
                TSSystem.printException(e);
            }
        }

        mapOutput = "";
    }


    /**
     * Initializes the rendering context before drawing.
     *
     * @param clipBounds The bounds of the area that will be drawn.
     */
    public void init(TSConstRect clipBounds)
    {
        setClipBounds(clipBounds);
    }


    /**
     * Stops drawing to the rendering context. This method should be called when drawing is complete.
     */
    public void end()
    {
        try
        {
            // Writes all the areas collected since the graph manager group started, then closes
            // the map element. The writer is flushed but not closed, so the stream stays open for
            // its owner.
            writer.write(mapOutput);
            writer.write("</map>\r\n");
            writer.flush();
        }
        catch (IOException e)
        {
            TSSystem.printException(e);
        }
    }


    /**
     * Draws a graph's user interface.
     *
     * @param graph A graph whose UI is to be drawn
     * @see #drawGraphUI(TSEGraph)
     */
    public void drawGraphUI(TSEGraph graph)
    {
        drawObjectUI(graph);
    }


    /**
     * Draws a node's user interface.
     *
     * @param node An object of {@ <code>TSENode</code>}
     * @see #drawNodeUI(TSENode)
     */
    public void drawNodeUI(TSENode node)
    {
        drawObjectUI(node);
    }


    /**
     * Draws node UI visual cues.
     *
     * @param node A node
     * @see #drawNodeUIVisualCues(TSENode)
     */
    public void drawNodeUIVisualCues(TSENode node)
    {

    }


    /**
     * Draws an edge's user interface.
     *
     * @param edge An object of {@ <code>TSEEdge</code>}
     * @see #drawEdgeUI(TSEEdge)
     */
    public void drawEdgeUI(TSEEdge edge)
    {
        // Only objects with a URL or a tooltip get an area, here and in drawObjectUI.
        if (edge.getURL() != null || edge.getTooltipText() != null)
        {
            String edgeOutput = "";

            //Edge line width
            TSEObjectUI edgeUI = edge.getUI();
            // Dashed and curved dashed edges get a band five units wider than their drawn line
            // width. Every other edge UI gets 5 alone.
            int lineWidth = 5;

            if (edgeUI != null && ((Object)edgeUI instanceof TSEDashedEdgeUI || (Object)edgeUI instanceof TSECurvedDashedEdgeUI))
            {
                if ((Object)edgeUI instanceof TSEDashedEdgeUI)
                    lineWidth = lineWidth + ((TSEDashedEdgeUI)(Object)edgeUI).getLineWidth();
                else
                    lineWidth = lineWidth + ((TSECurvedDashedEdgeUI)(Object)edgeUI).getLineWidth();
            }

            // Converts the width to device pixels, so a transform must be set before drawing.
            lineWidth = ((TSBaseTransform)getTransform()).widthToDevice(lineWidth);


            // Each path segment becomes its own poly area, and every one carries the edge's
            // tooltip and URL.
            for (Iterator it = ((TSDEdge)edge).pathIterator(); it.hasNext();)
            {
                edgeOutput = edgeOutput + writeAreaTooltipAndURL(edge) + "shape=\"poly\" coords=\"";

                TSPEdge segment = (TSPEdge)it.next();
                Point pTarget = ((TSBaseTransform)transform).pointToDevice(segment.getLocalTargetPoint());
                Point pSource = ((TSBaseTransform)transform).pointToDevice(segment.getLocalSourcePoint());


                //Offset perpendicular to the segment, half the line width long
                double deltaX = pTarget.x - pSource.x;
                double deltaY = pTarget.y - pSource.y;

                // The offset (sinTheta, cosTheta) is perpendicular to the segment and half the
                // band wide. For example, source (0,0), target (30,40) and width 10 give length
                // 50, scale 0.1 and an offset of (4,-3), which is 5 pixels long.
                double scale = lineWidth / 2d / (Math.sqrt(deltaX * deltaX + deltaY * deltaY));
                double sinTheta = scale * deltaY;
                double cosTheta = -scale * deltaX;

                edgeOutput = edgeOutput + Integer.toString(pTarget.x - (int)Math.round(sinTheta)) + "," + Integer.toString(
                        pTarget.y - (int)Math.round(cosTheta)) + ",";
                edgeOutput = edgeOutput + Integer.toString(pTarget.x + (int)Math.round(sinTheta)) + "," + Integer.toString(
                        pTarget.y + (int)Math.round(cosTheta)) + ",";
                edgeOutput = edgeOutput + Integer.toString(pSource.x + (int)Math.round(sinTheta)) + "," + Integer.toString(
                        pSource.y + (int)Math.round(cosTheta)) + ",";
                edgeOutput = edgeOutput + Integer.toString(pSource.x - (int)Math.round(sinTheta)) + "," + Integer.toString(
                        pSource.y - (int)Math.round(cosTheta)) + "\">\r\n";
            }

            // Newer areas are put in front. Browsers use the first area that matches a point, so
            // where areas overlap, the object drawn last wins.
            mapOutput = edgeOutput + mapOutput;
        }
    }


    /**
     * Draws a node's label UI.
     *
     * @param nodeLabel An object of {@code TSENodeLabel}
     * @see #drawNodeLabelUI(TSENodeLabel)
     */
    public void drawNodeLabelUI(TSENodeLabel nodeLabel)
    {
        drawObjectUI(nodeLabel);
    }


    /**
     * Draws an edge's label UI.
     *
     * @param edgeLabel An object of {@code TSEEdgeLabel}
     * @see #drawEdgeLabelUI(TSEEdgeLabel)
     */
    public void drawEdgeLabelUI(TSEEdgeLabel edgeLabel)
    {
        drawObjectUI(edgeLabel);
    }


    /**
     * Draws a connector label's UI.
     *
     * @param connectorLabel An object of {@code TSEConnectorLabel}
     * @see #drawConnectorLabelUI(TSEConnectorLabel)
     */
    public void drawConnectorLabelUI(TSEConnectorLabel connectorLabel)
    {
        drawObjectUI(connectorLabel);
    }


    /**
     * Draws a connector's UI.
     *
     * @param connector An object of {@code TSEConnector}
     * @see #drawConnectorUI(TSEConnector)
     */
    public void drawConnectorUI(TSEConnector connector)
    {
        drawObjectUI(connector);
    }


    /**
     * Draws a path node's UI. Path nodes are not part of the map.
     *
     * @param pathNode An object of {@code TSEPNode}
     * @see #drawPathNodeUI(TSEPNode)
     */
    public void drawPathNodeUI(TSEPNode pathNode)
    {
    }


    /**
     * Draws a renderable object. Renderable objects are not part of the map.
     *
     * @param obj An object of {@code TSERenderableObject} to draw to the rendering context.
     */
    public void drawRenderableObject(TSERenderableObject obj)
    {
    }


    /**
     * Draws a <code>TSGrid</code> to the rendering context. The grid is not part of the map.
     *
     * @param grid An object of {@code TSGrid} to draw to the rendering context.
     * @see #drawGrid(TSGrid)
     */
    public void drawGrid(TSGrid grid)
    {
    }


    /**
     * Gets the bounds of the area being drawn.
     *
     * @return A <code>TSConstRect</code> representing the clipping bounds.
     */
    public TSConstRect getClipBounds()
    {
        return clipBounds;
    }


    /**
     * Sets the bounds of the area being drawn.
     *
     * @param bounds The clipping bounds of the area that will be drawn.
     */
    public void setClipBounds(TSConstRect bounds)
    {
        clipBounds = bounds;
    }


    /**
     * Gets the transform to be applied to context. This allows the objects to be drawn in their local coordinates, and
     * then transformed into world coordinates before drawing. This allows the objects to be independant of the
     * transform used to map then to the drawing context.
     *
     * @return A <code>TSTransform</code> representing the rendering transform.
     */
    public TSTransform getTransform()
    {
        return transform;
    }


    /**
     * Sets the transform to be applied to objects before drawing.
     *
     * @param t The rendering transform.
     * @see #getTransform()
     */
    public void setTransform(TSTransform t)
    {
        transform = t;
    }


    /**
     * Gets the preferences to be applied when rendering the objects.
     *
     * @return The preferences for the rendering context.
     */
    public TSPreferenceData getPreferenceData()
    {
        return preferenceData;
    }


    /**
     * Sets the preferences used to render the objects.
     *
     * @param data The preferences for the rendering context.
     */
    public void setPreferenceData(TSPreferenceData data)
    {
        preferenceData = data;
    }


    /**
     * Gets the graphics which will be drawn to.
     *
     * @return Always <code>null</code>, as this context does not draw to graphics.
     */
    public TSEGraphics getGraphics()
    {
        return null;
    }


    /**
     * Starts a group. For the graph manager, writes the opening map tag and clears the collected map output.
     *
     * @param graphObject The object whose group starts.
     */
    public void startGroup(TSGraphObject graphObject)
    {
        if (graphObject instanceof TSEGraphManager)
        {
            try
            {
                // Only the graph manager's group opens the map. Areas collected before this point
                // are dropped.
                writer.write("<map name = \"" + mapName + "\">" + "\r\n");
            }
            catch (IOException e)
            {
                TSSystem.printException(e);
            }
            mapOutput = "";
        }
    }


    /**
     * Ends a group. Does nothing. @see #startGroup
     */
    public void endGroup()
    {
    }


    /**
     * <code>draw</code> method for drawing a TSEObjects's UI. Drawn as a rectangle, a circle or a polygon.
     *
     * @param inside an object of a class implementing TSEOBject.
     */
    private void drawObjectUI(TSEObject inside)
    {
        if (inside.getURL() != null || inside.getTooltipText() != null)
        {
            String areaOutput = "";

            // Any other object type adds an empty string, so it gets no area even if it has a URL.
            if (inside instanceof TSENodeLabel || inside instanceof TSEEdgeLabel || inside instanceof TSEConnectorLabel
                    || inside instanceof TSENode || inside instanceof TSEConnector || inside instanceof TSEGraph)
            {

                // Graphs replace these bounds with their view bounds just below.
                Rectangle uiBounds = ((TSBaseTransform)getTransform()).boundsToDevice((((TSGeometricObject)inside).getLocalBounds()));

                if (inside instanceof TSEGraph)
                    uiBounds = ((TSBaseTransform)getTransform()).boundsToDevice((((TSEGraph)inside).getLocalViewBounds()));

                //Check to see if the inside is a node or a connector
                if (inside instanceof TSENode || inside instanceof TSEConnector)
                {
                    TSShape shapeNodeConnector;
                    if (inside instanceof TSENode)
                        shapeNodeConnector = ((TSENode)inside).getShape();
                    else
                        shapeNodeConnector = ((TSEConnector)inside).getShape();

                    //Not a nearly circular oval
                    if (shapeNodeConnector == null || !((Object)shapeNodeConnector instanceof TSOvalShape) || Math.abs(uiBounds.width - uiBounds.height) >= 3)
                    {
                        // Polygon shapes are traced point by point. A null shape or any other
                        // shape gets its bounding rectangle.
                        if (shapeNodeConnector == null || !((Object)shapeNodeConnector instanceof TSPolygonShape))
                            areaOutput = writeRectMap(inside, uiBounds);
                        else
                            areaOutput = writePolyMap(inside, uiBounds, (TSPolygonShape)(Object)shapeNodeConnector);

                    }
                    else
                    {
                        areaOutput = writeCircMap(inside, uiBounds);
                    }

                }
                else
                    areaOutput = writeRectMap(inside, uiBounds);
            }

            mapOutput = areaOutput + mapOutput;
        }
    }


    /**
     * Writes a rectangular shaped area map for the inside.
     */
    private String writeRectMap(TSEObject object, Rectangle uiBounds)
    {
        //Write a rectangle shaped map
        String areaOutput = writeAreaTooltipAndURL(object) + "shape=\"rect\" coords=\"";
        areaOutput = areaOutput + Integer.toString(uiBounds.x) + "," + Integer.toString(uiBounds.y) + ",";
        areaOutput = areaOutput + Integer.toString(uiBounds.x + uiBounds.width) + "," + Integer.toString(uiBounds.y + uiBounds.height) + "\">" + "\r\n";
        return areaOutput;
    }


    /**
     * Writes a circular area map for the inside.
     */
    private String writeCircMap(TSEObject object, Rectangle uiBounds)
    {
        //Write a circular shaped map
        String areaOutput = writeAreaTooltipAndURL(object) + "shape=\"circ\" coords=\"";
        // The center and radius use integer halves of the width. For example, x=10 and width=21
        // give center x 20 and radius 10.
        areaOutput = areaOutput + Integer.toString(uiBounds.x + uiBounds.width / 2) + "," + Integer.toString(uiBounds.y + uiBounds.height / 2) + "," + Integer.toString(
                uiBounds.width / 2) + "\">" + "\r\n";
        return areaOutput;
    }


    /**
     * Writes a polygonal area map for the inside.
     */
    private String writePolyMap(TSEObject object, Rectangle uiBounds, TSPolygonShape polygonShape)
    {
        //Write a polygon shaped map
        String areaOutput = writeAreaTooltipAndURL(object) + "shape=\"poly\" coords=\"";

        int nodeCornerX = uiBounds.x;
        // Shape points are treated as percentages of the bounds, with the origin at the
        // bottom-left corner and y growing upward. This is why y is subtracted from the bottom
        // edge.
        int nodeCornerY = uiBounds.y + uiBounds.height;

        // For example, bounds (10,20,200,50) give scales 2.0 and 0.5, so point (50,100) maps to
        // (110,20).
        double uiScaleX = uiBounds.width / 100.0;
        double uiScaleY = uiBounds.height / 100.0;

        for (Iterator it = polygonShape.points().iterator(); it.hasNext();)
        {
            TSConstPoint point = (TSConstPoint)it.next();
            int mapX = (int)Math.round(uiScaleX * point.getX() + nodeCornerX);
            int mapY = (int)Math.round(nodeCornerY - uiScaleY * point.getY());
            areaOutput = areaOutput + Integer.toString(mapX) + "," + Integer.toString(mapY);
            // Commas go only between coordinate pairs, so there is no trailing comma before the
            // closing quote.
            if (it.hasNext())
                areaOutput = areaOutput + ",";
        }

        areaOutput = areaOutput + "\">" + "\r\n";
        return areaOutput;
    }


    /**
     * Writes a area map tooltip and URL for the inside.
     */
    private String writeAreaTooltipAndURL(TSEObject object)
    {
        String areaString = "\t<area ";

        // The tooltip fills both alt and title. Both values are escaped, like the URL.
        if (object.getTooltipText() != null)
            areaString = areaString + "alt=\"" + escapeAttribute(String.valueOf(object.getTooltipText())) + "\" title=\""
                    + escapeAttribute(String.valueOf(object.getTooltipText())) + "\" ";

        if (object.getURL() != null)
            areaString = areaString + "href=\"" + escapeAttribute(object.getURL().toString()) + "\" target=_blank ";
        else
            areaString = areaString + "nohref target=_blank ";
        return areaString;
    }


    /**
     * Escapes the characters that would end or break a quoted HTML attribute value.
     */
    private static String escapeAttribute(String value)
    {
        // The ampersand has to be replaced first. Otherwise the entities added by the later
        // replacements would be escaped again, and a quote would become &amp;quot;.
        return value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }

}

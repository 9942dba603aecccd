/*
 * Declares the calls a renderer makes on a drawing target. The target gets init with the clip
 * bounds before drawing and end after it, and one draw method per kind of graph element plus grids
 * and renderable objects. startGroup and endGroup surround the drawing of each graph object. The
 * clip bounds, transform and preference data are state the target holds for the calls that follow.
 */
package com.ralrotro.canvas.rendering;

import com.ralrotro.canvas.TSERenderableObject;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graphicaldrawing.TSEConnector;
import com.ralrotro.graphicaldrawing.TSEConnectorLabel;
import com.ralrotro.graphicaldrawing.TSEEdge;
import com.ralrotro.graphicaldrawing.TSEEdgeLabel;
import com.ralrotro.graphicaldrawing.TSEGraph;
import com.ralrotro.graphicaldrawing.TSENode;
import com.ralrotro.graphicaldrawing.TSENodeLabel;
import com.ralrotro.graphicaldrawing.TSEPNode;
import com.ralrotro.graphicaldrawing.TSTransform;
import com.ralrotro.graphicaldrawing.grid.TSGrid;
import com.ralrotro.util.preference.TSPreferenceData;

/**
 * A target the rendering manager draws a graph into (a screen, an image, an HTML map): it is
 * told where drawing starts and ends, the clip bounds and transform, and each object to draw,
 * grouped by the graph object it belongs to.
 */
public interface TSRenderingContext {

    void init(TSConstRect clipBounds);

    void end();

    void drawGraphUI(TSEGraph graph);

    void drawNodeUI(TSENode node);

    void drawNodeUIVisualCues(TSENode node);

    void drawEdgeUI(TSEEdge edge);

    void drawNodeLabelUI(TSENodeLabel nodeLabel);

    void drawEdgeLabelUI(TSEEdgeLabel edgeLabel);

    void drawConnectorLabelUI(TSEConnectorLabel connectorLabel);

    void drawConnectorUI(TSEConnector connector);

    void drawPathNodeUI(TSEPNode pathNode);

    void drawRenderableObject(TSERenderableObject object);

    void drawGrid(TSGrid grid);

    TSConstRect getClipBounds();

    void setClipBounds(TSConstRect bounds);

    TSTransform getTransform();

    void setTransform(TSTransform transform);

    void setPreferenceData(TSPreferenceData data);

    /**
     * Starts the drawing of the given object; what follows until endGroup belongs to it.
     */
    void startGroup(TSGraphObject graphObject);

    /**
     * Ends the group opened by the matching startGroup.
     */
    void endGroup();
}

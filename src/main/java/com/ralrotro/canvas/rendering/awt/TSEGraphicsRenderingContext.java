/*
 * Draws graph objects, grids and renderable items onto a TSEGraphics by handing each one to its
 * UI, after first setting the context's transform on the graphics. The constructor and init save
 * the transform and clip the graphics had. setClipBounds always starts again from that saved clip,
 * and end puts both back, so init should come before drawing and end after it. Every draw method
 * calls prepare first, so a transform given to setTransform between objects takes effect on the
 * next draw. Without preference data, selected objects are drawn in their selected form. Groups
 * are ignored.
 */
package com.ralrotro.canvas.rendering.awt;

import com.ralrotro.canvas.TSERenderableObject;
import com.ralrotro.canvas.rendering.TSRenderingContext;
import com.ralrotro.canvas.rendering.TSRenderingPreferenceTailor;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graphicaldrawing.TSEConnector;
import com.ralrotro.graphicaldrawing.TSEConnectorLabel;
import com.ralrotro.graphicaldrawing.TSEEdge;
import com.ralrotro.graphicaldrawing.TSEEdgeLabel;
import com.ralrotro.graphicaldrawing.TSEGraph;
import com.ralrotro.graphicaldrawing.TSENode;
import com.ralrotro.graphicaldrawing.TSENodeLabel;
import com.ralrotro.graphicaldrawing.TSEObject;
import com.ralrotro.graphicaldrawing.TSEObjectUI;
import com.ralrotro.graphicaldrawing.TSEPNode;
import com.ralrotro.graphicaldrawing.TSTransform;
import com.ralrotro.graphicaldrawing.awt.TSEGraphics;
import com.ralrotro.graphicaldrawing.grid.TSGrid;
import com.ralrotro.graphicaldrawing.ui.TSENodeUI;
import com.ralrotro.util.preference.TSPreferenceData;

import java.awt.Shape;

/**
 * Rendering context that draws the graph with a graphics context (on the
 * screen, into an image or onto a printed page): each object is drawn by its
 * UI, selected objects in their selected form when the selection state is
 * drawn. The transform set by the rendering manager (one per nested graph)
 * is the transform of the graphics while an object is drawn.
 */
public class TSEGraphicsRenderingContext implements TSRenderingContext
{
    private TSEGraphics graphics;

    /**
     * Set on the graphics by prepare before each draw; when null, the graphics keeps whatever
     * transform it already has.
     */
    private TSTransform transform;

    /**
     * Clip in world coordinates, or null; drawGrid also uses it as the area to cover.
     */
    private TSConstRect clipBounds;

    /**
     * While null, the selection state is always drawn.
     */
    private TSPreferenceData preferenceData;

    /**
     * The clip the graphics had when drawing started; every setClipBounds call narrows it, and end
     * restores it.
     */
    private Shape oldClip;

    private TSTransform oldTransform;


    public TSEGraphicsRenderingContext(TSEGraphics graphics)
    {
        this.graphics = graphics;
        this.transform = graphics.getTSTransform();
        // Until init runs, end restores the transform the graphics had when this context was
        // built.
        this.oldTransform = this.transform;
        this.oldClip = graphics.getClip();
    }


    public void init(TSConstRect clipBounds)
    {
        // Saved again here, so a context reused for another pass restores the state that pass
        // began with.
        this.oldTransform = graphics.getTSTransform();
        this.oldClip = graphics.getClip();
        // Goes through setClipBounds so the rectangle is applied under the current transform.
        setClipBounds(clipBounds);
    }


    public void end()
    {
        // The clip is always restored; the transform only when one was saved.
        if (oldTransform != null)
        {
            graphics.setTSTransform(oldTransform);
        }
        graphics.setClip(oldClip);
    }


    public void drawGraphUI(TSEGraph graph)
    {
        drawObjectUI(graph);
    }


    public void drawNodeUI(TSENode node)
    {
        drawObjectUI(node);
    }


    public void drawNodeUIVisualCues(TSENode node)
    {
        TSEObjectUI ui = node.getUI();
        if (ui instanceof TSENodeUI)
        {
            // Visual cues exist only for node UIs; a node with any other UI draws no cues.
            prepare();
            ((TSENodeUI) ui).drawVisualCues(graphics);
        }
    }


    public void drawEdgeUI(TSEEdge edge)
    {
        drawObjectUI(edge);
    }


    public void drawNodeLabelUI(TSENodeLabel nodeLabel)
    {
        drawObjectUI(nodeLabel);
    }


    public void drawEdgeLabelUI(TSEEdgeLabel edgeLabel)
    {
        drawObjectUI(edgeLabel);
    }


    public void drawConnectorLabelUI(TSEConnectorLabel connectorLabel)
    {
        drawObjectUI(connectorLabel);
    }


    public void drawConnectorUI(TSEConnector connector)
    {
        drawObjectUI(connector);
    }


    public void drawPathNodeUI(TSEPNode pathNode)
    {
        drawObjectUI(pathNode);
    }


    public void drawRenderableObject(TSERenderableObject object)
    {
        TSEObjectUI ui = object.getUI();
        // Renderable objects without a UI are skipped, and they are never drawn in a selected
        // form.
        if (ui != null)
        {
            prepare();
            ui.draw(graphics);
        }
    }


    public void drawGrid(TSGrid grid)
    {
        // Without clip bounds the grid covers the world bounds of the transform.
        TSConstRect bounds = clipBounds;
        if (bounds == null && transform != null)
        {
            bounds = transform.getWorldBounds();
        }
        // With neither clip bounds nor a transform, the grid is not drawn.
        if (grid != null && bounds != null)
        {
            prepare();
            grid.draw(graphics, bounds);
        }
    }


    public TSConstRect getClipBounds()
    {
        return clipBounds;
    }


    /**
     * Sets the clip bounds in world coordinates; the graphics is clipped to
     * them within the clip it had when drawing started. Null bounds give
     * that clip back.
     */
    public void setClipBounds(TSConstRect bounds)
    {
        this.clipBounds = bounds;
        // Restoring the saved clip first makes each call narrow that clip rather than the result
        // of the previous call.
        graphics.setClip(oldClip);
        if (bounds != null && transform != null)
        {
            // The transform must be set before clipRect so the world rectangle lands in the right
            // place; without a transform only the saved clip remains.
            prepare();
            graphics.clipRect(bounds);
        }
    }


    public TSTransform getTransform()
    {
        return transform;
    }


    public void setTransform(TSTransform transform)
    {
        // Takes effect at the next draw call, when prepare runs, not at once on the graphics.
        this.transform = transform;
    }


    public void setPreferenceData(TSPreferenceData data)
    {
        this.preferenceData = data;
    }


    /**
     * Grouping has no effect on this context; startGroup and endGroup do nothing.
     */
    public void startGroup(TSGraphObject graphObject)
    {
    }


    public void endGroup()
    {
    }


    /**
     * Draws the object with its UI, in its selected form when it is selected
     * and the selection state is drawn.
     */
    private void drawObjectUI(TSEObject object)
    {
        TSEObjectUI ui = object.getUI();
        if (ui == null)
        {
            return;
        }
        // Runs before the selected check so both branches draw under the same transform.
        prepare();
        if (object.isSelected() && isDrawSelectionState())
        {
            ui.drawSelected(graphics);
        }
        else
        {
            ui.draw(graphics);
        }
    }


    private boolean isDrawSelectionState()
    {
        // A new tailor is made on each call, so a change to the preference data shows from the
        // next object drawn.
        return preferenceData == null ||
            new TSRenderingPreferenceTailor(preferenceData).isDrawSelectionState();
    }


    private void prepare()
    {
        if (transform != null)
        {
            graphics.setTSTransform(transform);
        }
    }
}

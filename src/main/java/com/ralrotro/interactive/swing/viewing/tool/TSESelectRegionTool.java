package com.ralrotro.interactive.swing.viewing.tool;

import com.ralrotro.canvas.swing.TSBaseSwingCanvas;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.graphicaldrawing.TSEConnector;
import com.ralrotro.graphicaldrawing.TSEConnectorLabel;
import com.ralrotro.graphicaldrawing.TSEEdge;
import com.ralrotro.graphicaldrawing.TSEEdgeLabel;
import com.ralrotro.graphicaldrawing.TSEGraph;
import com.ralrotro.graphicaldrawing.TSENode;
import com.ralrotro.graphicaldrawing.TSENodeLabel;
import com.ralrotro.graphicaldrawing.TSEPNode;
import com.ralrotro.graphicaldrawing.awt.TSEGraphics;
import com.ralrotro.interactive.TSHitTesting;
import com.ralrotro.interactive.swing.tool.TSChildTool;
import com.ralrotro.interactive.swing.tool.TSEWindowInputTool;
import com.ralrotro.interactive.swing.tool.TSEWindowTool;
import com.ralrotro.interactive.swing.tool.TSToolPreferenceTailor;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.db;
import com.ralrotro.util.event.TSBaseEventManager;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * The native select region tool.
 */
public class TSESelectRegionTool extends TSEWindowInputTool
    implements TSChildTool {

    /**
     * The graph to select.
     */
    private TSEGraph selectedGraph;

    TSConstPoint startPoint;    // The start point of the selected region
    TSConstPoint currentPoint;  // Current point, which is used to show the
                                // marquee
    boolean marqueeActive;      // The marquee is visible
    boolean partialSelection;   // The least restrictive ordering criterion 
                                // is used to select nodes, edges and labels
    List hitList;              // The find hit testing operation returns

    // The input tool that has launched this child tool, if it is a
    // child tool.
    TSEWindowTool parentTool = null;

    /**
     *  Constructs a select region tool.
     */
    public TSESelectRegionTool() {
        db.a(db.ay);
    }

    /**
     *  Returns the start point or the point where a graph user presses the mouse.
     *  @return The start point of the select region operation or rectangle.
     */
    public TSConstPoint getStartPoint() {
        return startPoint;
    }

    /**
     *  Sets the start point or point at which the graph user presses the mouse button.
     *  By default, the current point is also set to the start point.
     *  @param sp The start point.
     */
    public void setStartPoint(TSConstPoint sp) {
        // The current point also starts at the press point, so the marquee starts with zero size
        // until the first drag.
        startPoint = sp;
        currentPoint = sp;
    }

    /**
     *  Returns the selected graph on which a user is processing a graph.
     *  @return The selected graph.
     */
    public TSEGraph getSelectedGraph() {
        return selectedGraph;
    }

    /**
     *  Sets the selected graph on which a graph user is processing a graph.
     *  @param tg The target graph.
     */
    public void setSelectedGraph(TSEGraph tg)
    {
        selectedGraph = tg;
    }

    /**
     *  Activates this select region tool.
     */
    protected void activate() {
        // The caller must set the parent tool, the start point and the selected graph before
        // activating.
        TSSystem.tsAssert(getParentTool() != null,
                "The parent tool cannot be null.");
        TSSystem.tsAssert(getStartPoint() != null,
                "The start point cannot be null.");
        TSSystem.tsAssert(selectedGraph != null,
                "The selected graph cannot be null.");

        // The partial-selection preference is read once per activation. Changing it during a drag
        // has no effect until the next activation.
        partialSelection =
            new TSViewingToolPreferenceTailor(((TSBaseSwingCanvas) getSwingCanvas()).getPreferenceData()).
                isPartialSelection();
        marqueeActive = true;

        // initialize the hitList of this select region tool
        hitList = new Vector();

        // The marquee flag and an empty hit list are set up before the superclass activates the
        // tool.
        super.activate();

        // set the dirty region, which will be painted when this tool is run
        addDirtyRegion(startPoint);
    }

    /**
     *  Called when a mouse button is pressed and dragged over a canvas.
     *  @param  event  The mouse event that describes the press.
     */
    public void onMouseDragged(MouseEvent event) {
        // The current world point
        TSConstPoint newPoint = getNonalignedWorldPoint(event);

        // Check if this region tool is used to select a subgraph inside a box node
        // If the mouse pointer is moved outside the frame bounds of the box
        // node, align the current point to the frame bounds of the box node
        if (selectedGraph != getGraph()
            && ((TSDGraph) selectedGraph).getParent() instanceof
                    TSENode)
        {
            // When the selected graph's parent is a node, the marquee is kept inside the frame
            // bounds of that node's child graph.
            TSConstRect frameBounds =
                ((TSEGraph)
                ((TSENode)
                ((TSDGraph) selectedGraph).getParent()).
                getChildGraph()).getFrameBounds();

            if (frameBounds.contains(newPoint))
            {
                currentPoint = newPoint;
            }
            else
            {
                // arrangeEndPoint assigns the clamped point to the currentPoint field itself.
                arrangeEndPoint(
                    frameBounds,
                    newPoint);
            }
        }
        else
        {
            currentPoint = newPoint;
        }

        // calculate the rectangular area that the user selects
        addDirtyRegion(currentPoint);

        // This method updates the canvas' viewport so that the current
        // mouse position is visible to the user and also returns true if
        // the viewport was actually updated.
        if (!updateVisibleArea(newPoint, true))
        {
            // only do this if the view was not already scrolled in which
            // case the paint is queued up.
            paintDirtyRegion(false);
        }
    }

    /**
     *  Called when a mouse button is released.
     *  @param  event  The mouse event that describes the release.
     */
    public void onMouseReleased(MouseEvent event) {
        // Only a non-popup left-button release completes the selection. Any other release goes to
        // the superclass.
        int buttonID = event.getModifiers();

        if (((buttonID & InputEvent.BUTTON1_MASK) != 0)
                && (!event.isPopupTrigger()))
        {
            // The dirty region is cleared before the final repaint.
            setDirtyRegion(null);
            if (marqueeActive) {
                // Hits are appended to the list created in activate. With neither Shift nor
                // Control held, everything is deselected first and then the hits are selected.
                // With Shift held, the hits are added to the current selection. With Control held,
                // each hit is toggled. The event context is swapped while this runs and then
                // restored.
                marqueeActive = false;

                // gets selected objects within the selected region
                hitList = getSelectedObjects(
                    new TSRect(startPoint,currentPoint), hitList);

                // Saves the old context
                int context = 
                    ((TSBaseEventManager) getEventManager()).getContext();

                //set new context for select events to come
                ((TSBaseEventManager) getEventManager()).setContext(getEventContext());

                // Deselect all selected objects if neither control nor shift 
                // key is pressed down
                if (!event.isShiftDown() && !event.isControlDown())
                    ((TSBaseSwingCanvas) getSwingCanvas()).deselectAll(false);

                // Selects the specified objects, but does not unselect any objects
                // selected. If control key is down then the toggles the selection
                // of all objects in the list.
                if (event.isControlDown())
                    ((TSBaseSwingCanvas) getSwingCanvas()).toggleGroupSelection(hitList,true);
                else
                    ((TSBaseSwingCanvas) getSwingCanvas()).selectGroup(hitList,true);

                // Restores original context for select region tool
                ((TSBaseEventManager) getEventManager()).setContext(context);
            }

            // Repaints the canvas
            ((TSBaseSwingCanvas) getSwingCanvas()).fastRepaint();

            // Disposes the select region tool.
            finalizeTool();
        }
        else
        {
            // A completed selection ends with finalizeTool, which clears every field, so the tool
            // must be configured and activated again before reuse.
            super.onMouseReleased(event);
        }
    }

    /**
     *  Arranges the current point to the frame bounds of the box node.
     */
    private void arrangeEndPoint(TSConstRect frameBounds,
            TSConstPoint currentPoint)
    {
        // Let the current point coincide with the current mouse pointer
        TSPoint newPoint = new TSPoint(currentPoint);

        // Top is greater than bottom in these comparisons. A point beyond a corner snaps to that
        // corner, and a point beyond only one side has just that coordinate clamped. With left 0,
        // right 100, bottom 0 and top 50, the point (130, 70) becomes (100, 50) and the point
        // (130, 20) becomes (100, 20).
        if (frameBounds.getRight() < currentPoint.getX())
        {
            if (frameBounds.getTop() < currentPoint.getY())
            {
                newPoint.setLocation(
                    frameBounds.getRight(), frameBounds.getTop());
            }
            else if (frameBounds.getBottom() > currentPoint.getY())
            {
                newPoint.setLocation(
                    frameBounds.getRight(), frameBounds.getBottom());
            }
            else
            {
                newPoint.setX(frameBounds.getRight());
            }
        }
        else if (frameBounds.getLeft() > currentPoint.getX())
        {
            if (frameBounds.getTop() < currentPoint.getY())
            {
                newPoint.setLocation(
                    frameBounds.getLeft(), frameBounds.getTop());
            }
            else if (frameBounds.getBottom() > currentPoint.getY())
            {
                newPoint.setLocation(
                    frameBounds.getLeft(), frameBounds.getBottom());
            }
            else
            {
                newPoint.setX(frameBounds.getLeft());
            }
        }
        else
        {
            if (frameBounds.getTop() < currentPoint.getY())
                newPoint.setY(frameBounds.getTop());
            else if (frameBounds.getBottom() > currentPoint.getY())
                newPoint.setY(frameBounds.getBottom());
        }

        // The parameter shadows the field, so "this" is required to store the result.
        this.currentPoint =
            new TSConstPoint(newPoint.getX(), newPoint.getY());
    }

    /**
     *  Overrides the paint method to draw the select region tool.
     *  @param  g TSEGraphics to be used for drawing.
     */
    public void paint(TSEGraphics g){
        if (marqueeActive){
            g.setColor(Color.gray);
            // The marquee is drawn only while active. Release and cancel clear the flag first.
            g.drawRect(new TSConstRect(startPoint,currentPoint));
        }
    }

    /**
     *  Means to try to cancel the currently executing viewing action.
     */
    public void cancelAction() {
        // Cancelling changes no selection; it only hides the marquee, repaints and disposes the
        // tool.
        marqueeActive = false;

        ((TSBaseSwingCanvas) getSwingCanvas()).fastRepaint();
        // Disposes the select region tool.
        finalizeTool();
    }

    /**
     *  Gets elements that lie inside/touch the selected region.
     *  @param  selectRegion Region of TSConstRect shape.
     *  @param  hitList  The list that receives the hit elements.
     *  @return List of all hit elements.
     */
    public List getSelectedObjects(TSConstRect selectRegion,
            List hitList)
    {
        List ret = null;

        // Partial selection takes anything that touches the region. Otherwise only objects fully
        // inside the region are taken.
        if (partialSelection)
            ret = getObjectsTouchingBounds(selectRegion, hitList);
        else
            ret = getObjectsInsideBounds(selectRegion, hitList);

        return ret;
    }

    /**
     *  Returns the objects touching the specified region's bounds. 
     *  @param bounds The bounds used to search for objects.
     *  @param hitList This list will contain all the objects intersecting
     * the bounds when returned.
     *  @return A list of objects that touch the specified bounds.
     */
    public List getObjectsTouchingBounds(TSConstRect bounds,
            List hitList)
    {
        TSHitTesting ht = getHitTesting();

        // Tests whether interaction with nested graphs is enabled
        TSToolPreferenceTailor toolPrefTailor =
            new TSViewingToolPreferenceTailor(((TSBaseSwingCanvas) getSwingCanvas()).getPreferenceData());

        // The same list is passed in every list slot, so all kinds of hits land in one list, in
        // the order the hit testing adds them.
        ht.findObjectsIntersectingRect(
            bounds,
            getGraph(),
            toolPrefTailor.isNestedGraphInteractionEnabled(),
            hitList,
            hitList,
            hitList,
            hitList,
            hitList,
            hitList,
            hitList,
            null);

        // Returns the list passed in, not a new one.
        return hitList;
    }

    /**
     *  Returns the objects within the specified region's bounds.
     *  @param  bounds The bounds used to search for objects.
     *  @param  hitList  This list will contain all the objects within
     * the bounds when returned.
     *  @return A list of objects inside the specified bounds.
     */
    public List getObjectsInsideBounds(TSConstRect bounds,
            List hitList)
    {
        // Touching candidates go into a separate list, and only the ones fully inside are appended
        // to hitList. Objects of any other type are dropped.
        List allList = new Vector();

        getObjectsTouchingBounds(bounds, allList);

        Iterator itr = allList.iterator();
        while (itr.hasNext())
        {
            Object o = itr.next();

            // Each type is checked with its own inside test. An object is added at most once, by
            // the first branch it matches.
            if (o instanceof TSENode && ((TSENode) o).inside(bounds)) {
                hitList.add(o);
            }
            else if (o instanceof TSEEdge && ((TSEEdge) o).inside(bounds)) {
                hitList.add(o);
            }
            else if (o instanceof TSEConnector && ((TSEConnector) o).inside(bounds))
            {
                hitList.add(o);
            }
            else if (o instanceof TSEPNode && ((TSEPNode) o).inside(bounds))
            {
                hitList.add(o);
            }
            else if (o instanceof TSENodeLabel && ((TSENodeLabel) o).inside(bounds))
            {
                hitList.add(o);
            }
            else if (o instanceof TSEEdgeLabel && ((TSEEdgeLabel) o).inside(bounds))
            {
                hitList.add(o);
            }
            else if (o instanceof TSEConnectorLabel && ((TSEConnectorLabel) o).inside(bounds))
            {
                hitList.add(o);
            }
        }

        return hitList;
    }

    /**
     *  Returns the list that contain all objects hit within the area of select region.
     *  @return  The list of all objects hit within the area of select region.
     */
    public List getHitObjectList()
    {
        return hitList;
    }

    /**
     *  Returns the end point, which is the last point on the marquee.
     */
    public TSConstPoint getEndPoint()
    {
        // This is null before setStartPoint is called and after finalizeTool.
        return currentPoint;
    }

    /**
     *  Returns the select region or marquee bounds.
     *  @return The marquee bounds.
     */
    public TSConstRect getMarqueeBounds()
    {
        // A new rectangle is built on each call from the start point and the clamped current
        // point.
        return new TSConstRect(startPoint, currentPoint);
    }
    
    /**
     *  Returns the ID of the associated event context.
     *  @return The ID of the associated event context.
     */
    public int getEventContext() {
        // This id is set on the event manager while the selection events are fired.
        return 10;
    }

    /**
     *  The input tool that has launched this child tool.
     *  An input tool must declare itself as parent when launching
     *  this child tool in order to communicate with it.
     *  @return The parent tool, if any
     */
    public TSEWindowTool getParentTool() {
        return parentTool;
    }

    /**
     *  Sets the input tool calling this child tool.
     *  An input tool must declare itself as parent when launching
     *  this child tool in order to communicate with it.
     */
    public void setParentTool(TSEWindowTool value) {
        parentTool = value;
    }

    /**
     *  Finalizes and disposes of this tool.
     */
    public void finalizeTool() {
        // Clearing these fields makes the getters return null until the tool is configured again.
        super.finalizeTool();

        hitList = null;
        selectedGraph = null;
        currentPoint = null;
        startPoint = null;
        parentTool = null;

    }
}

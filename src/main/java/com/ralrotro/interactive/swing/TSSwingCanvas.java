package com.ralrotro.interactive.swing;

import com.ralrotro.canvas.rendering.TSRenderingPreferenceTailor;
import com.ralrotro.canvas.swing.TSBaseSwingCanvas;
import com.ralrotro.canvas.swing.TSEInnerCanvas;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.graph.TSGraphManager;
import com.ralrotro.graph.TSGraphMember;
import com.ralrotro.graphicaldrawing.TSEConnectorLabel;
import com.ralrotro.graphicaldrawing.TSEEdge;
import com.ralrotro.graphicaldrawing.TSEEdgeLabel;
import com.ralrotro.graphicaldrawing.TSEGraph;
import com.ralrotro.graphicaldrawing.TSEGraphManager;
import com.ralrotro.graphicaldrawing.TSENode;
import com.ralrotro.graphicaldrawing.TSENodeLabel;
import com.ralrotro.graphicaldrawing.awt.TSEGraphics;
import com.ralrotro.graphicaldrawing.grid.TSGrid;
import com.ralrotro.graphicaldrawing.grid.TSLineGrid;
import com.ralrotro.graphicaldrawing.grid.TSPointGrid;
import com.ralrotro.interactive.TSInteractivePreferenceTailor;
import com.ralrotro.interactive.command.TSCommand;
import com.ralrotro.interactive.command.TSCommandListener;
import com.ralrotro.interactive.command.TSCommandManager;
import com.ralrotro.interactive.command.TSCommandTransmitter;
import com.ralrotro.interactive.command.TSGroupCommand;
import com.ralrotro.interactive.command.editing.TSEDeleteConnectorLabelCommand;
import com.ralrotro.interactive.command.editing.TSEDeleteEdgeCommand;
import com.ralrotro.interactive.command.editing.TSEDeleteEdgeLabelCommand;
import com.ralrotro.interactive.command.editing.TSEDeleteNodeCommand;
import com.ralrotro.interactive.command.editing.TSEDeleteNodeLabelCommand;
import com.ralrotro.interactive.command.editing.TSEDuplicateCommand;
import com.ralrotro.interactive.editing.control.TSCutCopyPasteControl;
import com.ralrotro.interactive.swing.tool.TSEWindowInputTool;
import com.ralrotro.interactive.swing.tool.TSEWindowTool;
import com.ralrotro.interactive.swing.tool.TSToolPreferenceTailor;
import com.ralrotro.interactive.tool.TSTool;
import com.ralrotro.interactive.tool.TSToolManager;
import com.ralrotro.interactive.tool.TSToolManagerListener;
import com.ralrotro.util.TSProperty;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.db;
import com.ralrotro.util.event.TSGroupEventData;
import com.ralrotro.util.event.TSPreferenceChangeEvent;
import com.ralrotro.util.preference.PreferenceKeys;
import com.ralrotro.util.event.TSPreferenceChangeEventData;
import com.ralrotro.util.option.TSOptionData;

import java.awt.AWTEvent;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.datatransfer.Clipboard;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureRecognizer;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTarget;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

/**
 * Swing canvas that draws a graph and adds undo/redo, tools, tooltips,
 * cut/copy/paste and drag and drop support.
 */
public class TSSwingCanvas extends TSBaseSwingCanvas
    implements TSCommandTransmitter, TSCommandListener, TSToolManagerListener,
               Serializable {
    TSCommandManager commandManager;
    TSToolManager toolManager;
    transient TSCutCopyPasteControl cutCopyPasteControl = newCutCopyPasteControl();
    transient Clipboard clipboard;
    DragSource dragSource;
    DropTarget dropTarget;
    DragGestureRecognizer dragGestureRecognizer;
    TSEHitTesting hitTesting;

    /**
     * Creates a canvas that is auto-resized.
     */
    public TSSwingCanvas() {
        this(null);
    }

    /**
     * Constructs a canvas with the given graph manager.
     * @param manager the graph manager that the canvas should use.
     */
    public TSSwingCanvas(TSEGraphManager manager) {
        this(manager, true);
    }

    /**
     * Constructs a canvas that is either auto-resized or not.
     * @param isAutoResize true for auto-resize, false otherwise.
     */
    public TSSwingCanvas(boolean isAutoResize) {
        this(null, isAutoResize);
    }

    /**
     * Creates a canvas with the graph manager that is either auto-resized or not.
     * @param manager the graph manager that the canvas should use.
     * @param isAutoResize true for auto-resize, false otherwise.
     */
    public TSSwingCanvas(TSEGraphManager manager, boolean isAutoResize) {
        super(manager, isAutoResize);

        // Create the command manager for undo/redo capability.
        commandManager = new TSCommandManager(((TSGraphManager)getGraphManager())
                                              .getEventManager());
        TSInteractivePreferenceTailor tailor = new
                                               TSInteractivePreferenceTailor(getPreferenceData());
        // The initial limit comes from the preference data; later changes arrive through
        // preferenceChanged rather than this call.
        commandManager.setUndoLimit(tailor.getUndoLimit());
        // Listen to our own command manager for events.  This will allow us
        // to get only the events involving us the canvas's command status.
        getCommandManager().addCommandListener(this);

        // Hit testing is created here, after the command manager, and is never replaced later in
        // this class.
        hitTesting = new TSEHitTesting(this);

        // Fire off a call to our preferenceChanged handler to get the correct tooltip settings.
        preferenceChanged(new TSPreferenceChangeEvent(new TSPreferenceChangeEventData(null, null,
                new TSProperty(PreferenceKeys.SWING_CANVAS_TOOLTIPS_ENABLED,
                               new Boolean(new TSSwingCanvasPreferenceTailor(getPreferenceData())
                                           .isTooltipsEnabled())))));

        // Mouse events are enabled before the tools exist, so the tool manager must be set before
        // any mouse event is dispatched.
        enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);

        // Create a default tool manager.  This class is added as a listener
        // for all changes to tools.
        TSToolManager defaultToolManager = new TSToolManager();

        // Assign a graph manager to the tool manager.  This is necessary if
        // any of the tools registered with the manager utilize the graph
        // manager.
        defaultToolManager.setGraphManager(getGraphManager());

        // Set the tool manager.
        setToolManager(defaultToolManager);

        // The SELECT_TOOL lookup is cast directly; if that key maps to a tool of another type the
        // constructor throws a ClassCastException.
        TSEWindowInputTool tool = (TSEWindowInputTool)toolManager.getTool("SELECT_TOOL");
        if (tool == null) {
            // When no select tool is registered, a plain input tool is created and registered
            // under NULL_TOOL, and it becomes both the active and the default tool.
            tool = new TSEWindowInputTool();

            // Register the null tool with the tool manager for future reference.
            toolManager.register("NULL_TOOL", tool);
        }

        toolManager.setActiveTool(tool);

        // Make the null tool the tool that is switched to at the default, reset time
        toolManager.setDefaultTool(tool);

        setDragSource(new DragSource());

        // The gesture recognizer is bound to the inner canvas existing at construction time and to
        // this tool's gesture listener.
        dragGestureRecognizer = getDragSource().
                                createDefaultDragGestureRecognizer(getInnerCanvas(),
                                                                   DnDConstants.ACTION_LINK,
                                                                   tool.getInternalDragGestureListener());

        // Allow the fitInCanvas() method to draw the graph immediately.
        setOpaque(true);
        // Guarantee that the graph will be displayed.
        fitInCanvas(false);

        // Set the drop target.
        initDropTarget();
    }

    /**
     * Retrieves the command manager associated with the canvas.
     * This is used for undo/redo operations.
     * @return the command manager associated with this canvas.
     */
    public TSCommandManager getCommandManager() {
        return commandManager;
    }

    /**
     * Remove all of the commands from the undo/redo stack.
     */
    public void clearUndoStack() {
        getCommandManager().clearUndoHistory();
    }

    /**
     * Pop the top command off of the undo stack.
     * @return the top command of the undo stack.
     */
    public TSCommand popUndoStack() {
        return getCommandManager().popUndoHistory();
    }

    /**
     * Perform the undo operation on the top command on the undo stack.
     */
    public void undo() {
        getCommandManager().undo();
    }

    /**
     * Perform the redo operation on the top command on the redo stack.
     */
    public void redo() {
        getCommandManager().redo();
    }

    /**
     * True if the canvas supports undo, false otherwise.
     * @return true if the canvas supports undo, false otherwise.
     */
    public boolean canUndo() {
        return getCommandManager().canUndo();
    }

    /**
     * True if the canvas supports redo operations, false otherwise.
     * @return true if the canvas supports redo operations, false otherwise.
     */
    public boolean canRedo() {
        return getCommandManager().canRedo();
    }

    /**
     * Transmit an undoable command.  The method is synchronized
     * to prevent possible problems that could occur with
     * multi-threading.
     * @param command the undoable command to transmit.
     */
    public synchronized int transmit(TSCommand command) {
        // Synchronized on the canvas, while cut and duplicate call the command manager directly
        // and do not take this lock.
        return getCommandManager().transmit(command);
    }

    /**
     * Add a command listener for changes in the undoable command status.
     * @param listener a command listener that wants to receive messages
     * about commands sent to the canvas command manager.
     */
    public void addCommandListener(TSCommandListener listener) {
        getCommandManager().addCommandListener(listener);
    }

    /**
     * Remove a particular command listener.
     * @param listener a listener to remove.  The listener should have been
     * added with the addCommandListener() method.
     */
    public void removeCommandListener(TSCommandListener listener) {
        getCommandManager().removeCommandListener(listener);
    }

    /**
     * Retrieve a list of all of the command listeners.
     * @return the list of all of the command listeners.
     */
    public List getCommandListeners() {
        return getCommandManager().getCommandListeners();
    }

    /**
     * Method required by the TSCommandListener interface to handle
     * events from the canvas command manager.
     * @param command describes the action that just occurred.
     * @return always 1.
     */
    public int listen(TSCommand command) {
        // Scroll bars are updated before drawing so the redraw uses the new extent after a command
        // changes the graph.
        updateScrollBarValues();
        drawGraph();
        fastRepaint();
        return 1;
    }

    /**
     * Sets the limit on the number of commands that can be saved for undo/redo
     * operations in the canvas command manager.
     * @param undoLimit the new number of undoable command limit.
     * @see TSCommandManager
     */
    public void setUndoLimit(int undoLimit) {
        TSSystem.tsAssert(getPreferenceData() != null,
                          "The preference data is null.");
        TSInteractivePreferenceTailor tailor = new
                                               TSInteractivePreferenceTailor(getPreferenceData());
        // Only the preference is written here; the command manager's limit changes when the
        // resulting preference event reaches preferenceChanged.
        tailor.setUndoLimit(undoLimit);
    }

    /**
     * Retrieves the limit on the number of commands that can be saved for undo/redo
     * operations in the canvas command manager.
     * @return the number of undoable commands limit.
     * @see TSCommandManager
     */
    public int getUndoLimit() {
        TSSystem.tsAssert(getPreferenceData() != null,
                          "The preference data is null.");
        TSInteractivePreferenceTailor tailor = new
                                               TSInteractivePreferenceTailor(getPreferenceData());
        return tailor.getUndoLimit();
    }

    /**
     * Handles the rendering of the current tool.
     * It first calls the superclass method.
     * It then checks to see whether the current tool is a TSEWindowTool, and
     * if so, it calls the tool's paint method so it can draw itself on the graph.
     * @param g2d the graphics context where things should be rendered.
     */
    protected void postRendering(TSEGraphics g2d) {
        super.postRendering(g2d);

        TSTool tool = getToolManager().getActiveTool();
        if (tool instanceof TSEWindowTool) {
            ((TSEWindowTool)tool).paint(g2d);
        }
    }

    /**
     * Handles the preference change events from the preference data
     * associated with the canvas.
     * @param event provides the details about the event.
     */
    public void preferenceChanged(final TSPreferenceChangeEvent event) {
        // Find out if the event data is a single event or a group event.
        List eventDataList = null;
        // Event data that is neither a single nor a group event leaves the list null and the
        // iterator call below throws a NullPointerException.
        if (event.getData() instanceof TSPreferenceChangeEventData) {
            eventDataList = new LinkedList();
            eventDataList.add(event.getData());
        } else if (event.getData() instanceof TSGroupEventData) {
            eventDataList = ((TSGroupEventData)event.getData()).getDataList();
        }

        // Initialize the call super flag.
        boolean callSuper = false;

        // Loop through each preference change event passed in.
        Iterator iterator = eventDataList.iterator();
        TSPreferenceChangeEventData eventData;
        while (iterator.hasNext()) {
            eventData = (TSPreferenceChangeEventData)iterator.next();

            TSProperty property = eventData.getNewPreference();
            String name = property.getName();
            Object data = property.getValue();

            // If the property is for the command manager, then change the undo limit.
            if (name.equals(PreferenceKeys.INTERACTIVE_UNDO_LIMIT) && data instanceof Integer) {
                getCommandManager().setUndoLimit(((Integer)data).intValue());
            }
            // If the property is for the grid type,
            // then initialize the appropriate grid.
            else if (name.equals("grid:type") && data instanceof Integer) {
                int gridType = ((Integer)data).intValue();
                // Grid types other than 0, 1 and 2 are ignored and leave the current grid in
                // place.
                if (gridType == 0) {
                    setGrid(null);
                } else if (gridType == 1) {
                    TSGrid grid = new TSLineGrid();
                    grid.setPreferenceData(getPreferenceData());
                    setGrid(grid);
                } else if (gridType == 2) {
                    TSGrid grid = new TSPointGrid();
                    grid.setPreferenceData(getPreferenceData());
                    setGrid(grid);
                }
            }
            // If the property is for the mouse over tooltips,
            // then initialize the appropriate tooltip handling.
            else if (name.equals(PreferenceKeys.SWING_CANVAS_TOOLTIPS_ENABLED) && data instanceof Boolean) {
                if (((Boolean)data).booleanValue()) {
                    ToolTipManager toolTipManager = ToolTipManager.sharedInstance();
                    toolTipManager.setEnabled(true);
                    toolTipManager.registerComponent(getInnerCanvas());
                    // The 250 ms initial delay is set on the shared ToolTipManager, so it applies
                    // to every component in the application, not only this canvas.
                    toolTipManager.setInitialDelay(250);
                } else {
                    // Disabling only unregisters this canvas; the shared manager stays enabled for
                    // other components.
                    ToolTipManager.sharedInstance().unregisterComponent(getInnerCanvas());
                }
            }
            // If the property is for the meta edge compression,
            // then set the manager's meta edge compression option.
            else if (name.equals(PreferenceKeys.EDITING_COMMAND_COMPRESS_META_EDGES) && data instanceof Boolean) {
                TSDGraphManager manager = (TSDGraphManager)getGraphManager();

                if (manager != null) {
                    manager.setCompressMetaEdges(((Boolean)data).booleanValue());
                }
            } else {
                // One unhandled property is enough to forward the whole event, so the superclass
                // also receives the properties already handled here.
                callSuper = true;
            }
        }

        // Only call the superclass method if some property was not handled above.
        if (callSuper) {
            // The original event, including any group, is passed on, not just the unhandled
            // entries.
            super.preferenceChanged(event);
        }
    }

    /**
     * Gets the text of the tooltips to be displayed when the mouse lingers over
     * an item.
     * @param event the mouse detail that has caused this method to be called.
     * @return the text to be displayed inside of the tooltip.
     */
    public String getToolTipText(MouseEvent event) {
        if (isToolTipShown()) {
            // The cast assumes the active tool is a TSEWindowInputTool while tooltips are on; any
            // other tool type throws a ClassCastException.
            return ((TSEWindowInputTool)getToolManager().getActiveTool()).getTooltipText(event);
        } else {
            return super.getToolTipText(event);
        }
    }

    /**
     * Returns the location of the tooltips to be displayed when the mouse lingers over
     * an item.
     * @param event the mouse detail that has caused this method to be called.
     * @return the location for displaying the tooltip inside of the canvas.
     */
    public Point getToolTipLocation(MouseEvent event) {
        return getDefaultTooltipLocation(event);
    }

    /**
     * Returns the location for displaying the tooltip inside of the canvas.
     * This uses the existing method from Swing.
     * @param event the mouse detail that has caused this method to be called.
     * @return the location for displaying the tooltip inside of the canvas.
     */
    public Point getDefaultTooltipLocation(MouseEvent event) {
        return super.getToolTipLocation(event);
    }

    // Used to turn on or off the tooltips.
    public void setToolTipShown(boolean isShown) {
        TSSystem.tsAssert(getPreferenceData() != null,
                          "The preference data is null.");

        new TSSwingCanvasPreferenceTailor(getPreferenceData()).setTooltipsEnabled(isShown);
    }

    /**
     * Returns whether or not the tooltip is enabled.
     */
    public boolean isToolTipShown() {
        TSSystem.tsAssert(getPreferenceData() != null,
                          "The preference data is null.");

        return new TSSwingCanvasPreferenceTailor(getPreferenceData()).isTooltipsEnabled();
    }

    /**
     * Sets the inner canvas.  This method disables the tooltips
     * temporarily while the inner canvas is set, then restores the
     * tooltips to their original value.
     */
    public void setInnerCanvas(TSEInnerCanvas canvas) {
        // Retain the current value for the ToolTips boolean
        // and temporarily turn off the ToolTips while the inner canvas is set.
        // Then restore the original value for whether the ToolTips should be on.
        boolean temp = isToolTipShown();
        // Tooltips are turned off around the swap so the shared tooltip registration is undone for
        // the old inner canvas and redone for the new one when the saved value is restored.
        setToolTipShown(false);
        super.setInnerCanvas(canvas);
        setToolTipShown(temp);
    }

    /**
     * True if the draw on dragging feature is turned on.
     * @return true if the objects should still be drawn on dragging feature is turned on,
     * false otherwise.
     */
    public boolean isDrawInvisibleOnDragging() {
        TSSystem.tsAssert(getPreferenceData() != null,
                          "The preference data is null.");

        return getPreferenceData().getValueAsBoolean(null, "editingTool:drawInvisibleObjectsOnDragging");
    }

    /**
     * Sets whether or not the draw on dragging feature is turned on.
     * @param draw indicates whether or not the draw on dragging feature should be
     * turned on.
     */
    public void setDrawInvisibleOnDragging(boolean draw) {
        TSSystem.tsAssert(getPreferenceData() != null,
                          "The preference data is null.");

        getPreferenceData().setOption(null,
                                      "editingTool:drawInvisibleObjectsOnDragging",
                                      draw);
    }

    /**
     * Returns whether or not the full UI should be drawn on dragging.
     * @return true if the full UI should be drawn on dragging, false otherwise.
     */
    public boolean isDrawFullUIOnDragging() {
        TSSystem.tsAssert(getPreferenceData() != null,
                          "The preference data is null.");

        // The stored preference is the inverse: opaque movement on means the full UI is not drawn
        // during dragging.
        return !(new TSRenderingPreferenceTailor(getPreferenceData()).isOpaqueMovement());
    }

    /**
     * Sets whether or not the full UI should be drawn on dragging.
     * @param draw true if the full UI should be drawn on dragging, false otherwise.
     */
    public void setDrawFullUIOnDragging(boolean draw) {
        TSSystem.tsAssert(getPreferenceData() != null,
                          "The preference data is null.");

        (new TSRenderingPreferenceTailor(getPreferenceData())).setOpaqueMovement(!draw);
    }

    /**
     * Returns the world x coordinate of the given point.  If the canvas has a
     * grid and the active tool is a TSEWindowInputTool, the coordinate is moved
     * to the nearest x position of the grid plus the tool's grid offset X.
     * @param canvasPoint a point inside of the canvas.
     * @return the aligned world X coordinate.
     */
    public double getAlignedWorldX(Point canvasPoint) {
        double x = getNonalignedWorldX(canvasPoint);

        TSTool tool = getToolManager().getActiveTool();
        if (hasGrid() && tool instanceof TSEWindowInputTool) {
            TSGrid grid = getGrid();
            // Snapping then offset: with a grid spacing of 10, x = 23 snaps to 20, and an offset
            // of 5 gives 25.
            x = ((TSEWindowInputTool)tool).getGridOffsetX()
                + grid.getNearestGridX(x);
        }

        return x;
    }

    /**
     * Returns the world y coordinate of the given point.  If the canvas has a
     * grid and the active tool is a TSEWindowInputTool, the coordinate is moved
     * to the nearest y position of the grid plus the tool's grid offset Y.
     * @param canvasPoint a point inside of the canvas.
     * @return the aligned world Y coordinate.
     * @see #getAlignedWorldX
     */
    public double getAlignedWorldY(Point canvasPoint) {
        double y = getNonalignedWorldY(canvasPoint);

        TSTool tool = getToolManager().getActiveTool();
        if (hasGrid() && tool instanceof TSEWindowInputTool) {
            TSGrid grid = getGrid();
            // Same rule as the x axis: y = 47 snaps to 50 on a spacing of 10, and an offset of -2
            // gives 48.
            y = ((TSEWindowInputTool)tool).getGridOffsetY()
                + grid.getNearestGridY(y);
        }

        return y;
    }

    /**
     * Return the tolerance used to hit testing functions.
     * @return the tolerance.
     */
    public int getHitTolerance() {
        TSInteractivePreferenceTailor tailor = new
                                               TSInteractivePreferenceTailor(this.getPreferenceData());
        return tailor.getHitTolerance();
    }

    /**
     * Sets the tolerance used to hit testing functions.
     * @param tolerance the tolerance.
     */
    public void setHitTolerance(int tolerance) {
        TSInteractivePreferenceTailor tailor = new
                                               TSInteractivePreferenceTailor(this.getPreferenceData());
        tailor.setHitTolerance(tolerance);
    }

    /**
     * Return the hit tolerance threshold.
     * @return the threshold.
     */
    public int getHitToleranceThreshold() {
        TSInteractivePreferenceTailor tailor = new
                                               TSInteractivePreferenceTailor(this.getPreferenceData());
        return tailor.getHitToleranceThreshold();
    }

    /**
     * Sets the hit tolerance threshold.
     * @param hitToleranceThreshold the tolerance threshold.
     */
    public void setHitToleranceThreshold( int hitToleranceThreshold ){
        TSInteractivePreferenceTailor tailor = new
                                               TSInteractivePreferenceTailor(this.getPreferenceData());
        tailor.setHitToleranceThreshold( hitToleranceThreshold );

    }

    /*
     * returns the canvas's hit testing object.
     */
    public TSEHitTesting getHitTesting() {
        return hitTesting ;
    }

    /**
     * Cuts the objects currently selected and places them on the clipboard.
     * The operation can then be undone.
     * This method may be overriden to handle any special objects.
     */
    public void cut() {
        cut(null);
    }

    /**
     * Cuts the objects currently selected and places them on the clipboard.
     * The operation can then be undone.
     * This method may be overriden to handle any special objects.
     * @param options the option data used to convert the items to another format.
     */
    public void cut(TSOptionData options) {
        db.a(db.bu);

        Cursor currentCursor = showWaitCursorOnInnerCanvas();

        // The clipboard copy is taken before any delete command is built, so it holds the
        // selection as it was before the cut.
        getCutCopyPasteControl().copy(getGraphManager(), options,
                                      getGraphManager().selectedNodes(),
                                      getGraphManager().selectedEdges(true),
                                      getGraphManager().selectedNodeLabels(),
                                      getGraphManager().selectedConnectorLabels(),
                                      getGraphManager().selectedEdgeLabels(true));
        TSGroupCommand groupCommand = new TSGroupCommand();
        // Delete the selected items.
        TSEGraphManager manager = getGraphManager();

        // Do the edge labels first.
        Iterator iterator = manager.selectedEdgeLabels(true).iterator();
        // Labels are queued ahead of edges and nodes so each label delete runs while its owner
        // still exists; edge deletes likewise come before node deletes in the group command.
        while (iterator.hasNext()) {
            groupCommand.add(new TSEDeleteEdgeLabelCommand((TSEEdgeLabel)iterator.next()));
        }
        // Then the node labels.
        iterator = manager.selectedNodeLabels().iterator();
        while (iterator.hasNext()) {
            groupCommand.add(new TSEDeleteNodeLabelCommand((TSENodeLabel)iterator.next()));
        }
        // Then the connector labels.
        iterator = manager.selectedConnectorLabels().iterator();
        while (iterator.hasNext()) {
            groupCommand.add(new TSEDeleteConnectorLabelCommand((TSEConnectorLabel)iterator.next()));
        }

        // Mark the selected nodes and their nested nodes, so that edges
        // touching them are deleted too.
        iterator = manager.selectedNodes().iterator();
        // Marks must be set before the edge loops and cleared before the node commands are built,
        // so node marks never survive this method.
        while (iterator.hasNext()) {
            deepMarkNodes((TSENode)iterator.next(), true);
        }
        TSEEdge edge;
        iterator = manager.selectedEdges(true).iterator();
        while (iterator.hasNext()) {
            edge = (TSEEdge)iterator.next();
            // Selected edges are deleted here only when neither end lies in a marked node; edges
            // touching marked nodes go away with those nodes.
            if (!((TSENode)edge.getSourceNode()).isMarked() && !((TSENode)edge
                .getTargetNode()).isMarked()) {
                groupCommand.add(new TSEDeleteEdgeCommand(edge));
            }
        }
        // Intergraph edges touching a marked node are deleted here, selected or not; the previous
        // loop leaves them out.
        iterator = manager.intergraphEdges().iterator();
        while (iterator.hasNext()) {
            edge = (TSEEdge)iterator.next();
            if (((TSENode)edge.getSourceNode()).isMarked()
                || ((TSENode)edge.getTargetNode()).isMarked()) {
                groupCommand.add(new TSEDeleteEdgeCommand(edge));
            }
        }
        iterator = manager.selectedNodes().iterator();
        while (iterator.hasNext()) {
            deepMarkNodes((TSENode)iterator.next(), false);
        }

        // Do the nodes now.
        iterator = manager.selectedNodes().iterator();
        while (iterator.hasNext()) {
            groupCommand.add(new TSEDeleteNodeCommand((TSENode)iterator.next()));
        }

        // Transmit the cut for undo.
        getCommandManager().transmit(groupCommand);
        // The cursor is only restored if no step throws; an exception leaves the wait cursor
        // showing.
        setCursorOnInnerCanvas(currentCursor);
    }

    /**
     * Marks nodes recursively in a deep manner.
     * @param node the node currently being marked
     * @param marked whether or not the node is being marked or un-marked (true if being marked).
     */
    private void deepMarkNodes(TSENode node, boolean marked) {
        // Recursion visits every nested level through getChildGraph, so a deep hierarchy costs one
        // stack frame per nesting level.
        node.setMarked(marked);
        if (((TSGraphMember)node).getChildGraph() != null) {
            Iterator iterator = ((TSGraphMember)node).getChildGraph().nodes()
                                .iterator();
            while (iterator.hasNext()) {
                deepMarkNodes((TSENode)iterator.next(), marked);
            }
        }
    }

    /**
     * This method copies the objects currently selected and places them on the clipboard.
     * This method may be overriden to handle any special objects.
     */
    public void copy() {
        copy(null);
    }

    /**
     * This method copies the objects currently selected and places them on the clipboard.
     * This method may be overriden to handle any special objects.
     * @param options the option data used to convert the items to another format.
     */
    public void copy(TSOptionData options) {
        db.a(db.bv);

        Cursor currentCursor = showWaitCursorOnInnerCanvas();

        getCutCopyPasteControl().copy(getGraphManager(), options,
                                      getGraphManager().selectedNodes(),
                                      getGraphManager().selectedEdges(true),
                                      getGraphManager().selectedNodeLabels(),
                                      getGraphManager().selectedConnectorLabels(),
                                      getGraphManager().selectedEdgeLabels(true));

        setCursorOnInnerCanvas(currentCursor);
    }

    /**
     * Duplicates the objects currently selected and placed in another
     * location.  The operation can then be undone.  This method may be
     * overriden to handle any special objects.
     */
    public void duplicate() {
        duplicate(null);
    }

    /**
     * Duplicates the objects currently selected and placed in another
     * location.  The operation can then be undone.  This method may be
     * overriden to handle any special objects.
     * @param options the option data used to convert the items to another format.
     */
    public void duplicate(TSOptionData options) {
        db.a(db.bx);

        Cursor currentCursor = showWaitCursorOnInnerCanvas();

        getCommandManager().transmit(new TSEDuplicateCommand(getGraphManager(),
            options));

        setCursorOnInnerCanvas(currentCursor);
    }

    /**
     * Gets the cut and paste control associated with this canvas.
     * @return the cut and paste control associated with this canvas.
     */
    public TSCutCopyPasteControl getCutCopyPasteControl() {
        return cutCopyPasteControl;
    }

    /**
     * Creates a new cut and paste control and returns it.
     */
    protected TSCutCopyPasteControl newCutCopyPasteControl() {
        // Called from a field initializer, so it runs before any constructor body and sees the
        // lazily created default clipboard, not one set later.
        return new TSCutCopyPasteControl(getClipboard());
    }

    /**
     * Returns true if the clipboard is not empty; false otherwise.
     * @return true if the clipboard is not empty; false otherwise.
     */
    public boolean canPaste() {
        return getCutCopyPasteControl().canPaste();
    }

    /**
     * Gets the clipboard object used for cut and paste operations,
     * creating it if none is set.
     * @return the clipboard object.
     */
    public Clipboard getClipboard() {
        // Lazy creation means a canvas that never set a clipboard uses a private one, not the
        // system clipboard.
        if (clipboard == null) {
            clipboard = new Clipboard("canvas clipboard");
        }

        return clipboard;
    }

    public void setClipboard(Clipboard newClipboard) {
        // Setting the same clipboard again does nothing; a new one is also handed to the
        // cut/copy/paste control so both stay in step.
        if (newClipboard != clipboard) {
            clipboard = newClipboard;
            getCutCopyPasteControl().setClipboard(newClipboard);
        }
    }

    /**
     * Resets the canvas: clears the undo history, switches to the default
     * tool, resets the base canvas and the cut/copy/paste data.
     */
    public void resetCanvas() {
        // Force the command object to flush undo/redo commands.
        getCommandManager().clearUndoHistory();

        // Switch to the default tool.
        getToolManager().switchTool(getToolManager().getDefaultTool());

        // Reset the widget.
        super.resetCanvas();

        // Reset the cut/copy/paste data.
        getCutCopyPasteControl().reset();
    }

    /**
     * Calls cancelAction() on the active tool.
     */
    public void cancelAction() {
        getToolManager().getActiveTool().cancelAction();
    }

    /**
     * Switches the current tool being used to the new one provided.
     * @param newTool the tool object who should be active.
     */
    public void switchTool(TSEWindowTool newTool) {
        getToolManager().switchTool(newTool);
    }

    /**
     * Enables or disables user actions.
     * If the value is true, the active tool's "resetTool()" method is invoked.
     * If the value is false, the active tool's "cancelAction()" method is invoked.
     * @param enabled determines whether the active tool's reset or cancel method
     * is invoked.  If true, the reset method is invoked.  If false, the cancel method
     * is invoked.
     */
    public void setUserActionEnabled(boolean enabled) {
        // Cancel runs before the superclass disables input; reset runs before it enables it.
        if (!enabled) {
            getToolManager().getActiveTool().cancelAction();
        } else {
            getToolManager().getActiveTool().resetTool();
        }
        super.setUserActionEnabled(enabled);
    }

    /**
     * Sets the graph manager used by the canvas.
     * @param graphManager the graph manager used by the canvas.
     */
    public void setGraphManager(TSEGraphManager graphManager) {
        super.setGraphManager(graphManager);
        // The tool and command managers follow the new graph manager; the command manager gets the
        // new event manager but keeps its undo history.
        toolManager.setGraphManager(getGraphManager());
        commandManager.setEventManager(((TSGraphManager)getGraphManager())
                                       .getEventManager());
    }

    /**
     * Change the default tool manager to the one provided.  If any tools
     * already exist in the old tool manager, they are not transferred to the
     * new one.
     * @exception IllegalArgumentException if the tool manager is null.
     * @param manager the tool manager object who should be active.
     */
    public void setToolManager(TSToolManager manager) {
        if (manager == null) {
            // A null tool manager is rejected because the rest of the class calls getToolManager
            // without null checks.
            throw new IllegalArgumentException("Tool manager can not be set to null");
        }
        toolManager = manager;
        toolManager.setGraphManager(getGraphManager());
        // Registering as listener lets the canvas bind each newly active window tool to itself.
        toolManager.setToolManagerListener(this);
    }

    /**
     * Retrieves the tool manager object for this canvas.
     * @return the tool manager object for this canvas.
     */
    public TSToolManager getToolManager() {
        return toolManager;
    }

    /**
     * Returns the current tool's state.
     * @see #getCurrentTool
     * @return the current tool's state.
     */
    public TSEWindowTool getCurrentState() {
        // Both getters cast to TSEWindowTool and throw a ClassCastException if the active tool is
        // another TSTool.
        return getCurrentTool();
    }

    /**
     * Returns the current tool being used to perform mouse-drag operations.
     * @see #setCurrentTool
     * @return the current tool used in the canvas.
     */
    public TSEWindowTool getCurrentTool() {
        return (TSEWindowTool)getToolManager().getActiveTool();
    }

    /**
     * Sets the current tool being used to perform mouse-drag operations.
     * @param newTool the tool object to set as the current tool.
     */
    public void setCurrentTool(TSEWindowTool newTool) {
        getToolManager().setActiveTool(newTool);
    }

    /**
     * Returns the default tool's state.
     * @see #getDefaultTool
     * @return the default tool's state.
     */
    public TSEWindowTool getDefaultState() {
        return getDefaultTool();
    }

    /**
     * Returns the default tool being used to perform mouse-drag operations.
     * @see #setDefaultTool
     * @return the default tool used in the canvas.
     */
    public TSEWindowTool getDefaultTool() {
        return (TSEWindowTool)getToolManager().getDefaultTool();
    }

    /**
     * Sets the default tool being used to perform mouse-drag operations.
     * @param newTool the tool object to set as the default tool.
     */
    public void setDefaultTool(TSEWindowTool newTool) {
        getToolManager().setDefaultTool(newTool);
    }

    /**
     * Sets the graph used by the canvas.
     * @param graph
     *           the graph used by the canvas.
     * @param isToBeRendered
     *           indicates whether the graph is rendered to the canvas.
     */
    public void setGraph(TSEGraph graph, boolean isToBeRendered) {
        super.setGraph(graph, isToBeRendered);

        // Cancel the current action of the active tool.
        getToolManager().getActiveTool().cancelAction();

        // Reset the canvas tool.
        getToolManager().getActiveTool().resetTool();

        // Draw the graph.
        if (isToBeRendered) {
            drawGraph();

            // Draw the canvas on screen.
            fastRepaint();
        }
        // Otherwise, only insert the world bounds into the invalidated list for drawing
        else {
            // When not rendered now, the whole world bounds are marked invalid so the next repaint
            // draws the new graph.
            addInvalidRegion(super.transform.getWorldBounds());
        }
    }

    /**
     * The active tool changed.
     * @see com.ralrotro.interactive.tool.TSToolManagerListener#activeToolChanged
     */
    public void activeToolChanged(TSTool newTool) {
        TSTool tool = getToolManager().getActiveTool();

        // Only window tools are bound to this canvas; other tool types are left untouched.
        if (tool instanceof TSEWindowTool) {
            ((TSEWindowTool)tool).setSwingCanvas(this);
        }
    }

    /**
     * The default tool changed.
     * @see com.ralrotro.interactive.tool.TSToolManagerListener#defaultToolChanged
     */
    public void defaultToolChanged(TSTool newTool) {
        // Every failure while rewiring listeners is swallowed, including a ClassCastException when
        // the default tool is not a TSEWindowInputTool, so a partial rewire can leave the old or
        // no listeners attached without any signal.
        try {
            if (getDropTarget() != null) {
                // The tool manager passes the replaced default tool, so its listeners are removed.
                getDropTarget().removeDropTargetListener(((TSEWindowInputTool)newTool)
                    .getInternalDropTargetListener());
            }
            if (dragGestureRecognizer != null) {
                dragGestureRecognizer.removeDragGestureListener(((TSEWindowInputTool)
                    newTool).getInternalDragGestureListener());
            }

            // A fresh DragSource replaces the old one, but the existing dragGestureRecognizer was
            // created from the old source and keeps using it.
            setDragSource(new DragSource());

            if (dragGestureRecognizer != null) {
                // Re-adding the default tool's listeners after the removal above keeps each
                // listener registered once rather than twice.
                dragGestureRecognizer.
                    addDragGestureListener(((TSEWindowInputTool)getToolManager().getDefaultTool()).
                                           getInternalDragGestureListener());
            }

            if (getDropTarget() != null) {
                getDropTarget().addDropTargetListener(((TSEWindowInputTool)
                    getToolManager().getDefaultTool()).getInternalDropTargetListener());
            }
        } catch (Exception e) {}
    }

    /**
     * Sets the DragSource object.
     */
    public void setDragSource(DragSource d) {
        dragSource = d;
    }

    /**
     * Creates the DropTarget object.
     */
    public void initDropTarget() {
        setDropTarget(getDefaultDropTarget());
    }

    /**
     * Sets the DropTarget object.
     */
    public void setDropTarget(DropTarget d) {
        // A drop target is accepted only while none is set; in applet mode the argument is always
        // ignored and the default drop target is built later on the event thread, so callers
        // cannot rely on their own drop target in that mode.
        if ((dropTarget == null) || TSSystem.isApplet()) {
            // In applet mode the given drop target is ignored; the default
            // drop target is created later on the event thread after a
            // one second delay.
            if (TSSystem.isApplet()) {
                // The Thread object is only used as a Runnable here: invokeLater runs it on the
                // event dispatch thread, so the one second sleep inside it blocks that thread
                // rather than a separate one.
                SwingUtilities.invokeLater(new Thread(new
                    DropTargetInitializer()));
            } else {
                dropTarget = d;
            }
        }
    }

    /**
     * Inner class to handle drop target initialization
     * It sleeps for a second, then sets the drop target
     */
    class DropTargetInitializer implements Runnable {
        private final TSSwingCanvas canvas;

        public DropTargetInitializer() {
            canvas = TSSwingCanvas.this;
        }

        public void run() {
            try {
                // An interrupt only cuts the wait short; the drop target is still assigned
                // afterwards.
                Thread.sleep(1000);
            } catch (InterruptedException ie) {}

            // Written directly to the field, bypassing setDropTarget, so this assignment happens
            // even though a drop target may already be set.
            canvas.dropTarget = canvas.getDefaultDropTarget();
        }
    }

    /**
     * Gets the DragSource object.
     */
    public DragSource getDragSource() {
        return dragSource;
    }

    /**
     * Gets the DropTarget object.
     */
    public DropTarget getDropTarget() {
        return dropTarget;
    }

    /**
     * Gets the default DropTarget object.
     */
    public DropTarget getDefaultDropTarget() {
        // The listener comes from the default tool at call time, so the drop target must be
        // rebuilt if the default tool's listener should change.
        return new DropTarget(getInnerCanvas(), getAcceptableDropActions(),
                              ((TSEWindowInputTool)getToolManager().getDefaultTool()).
                              getInternalDropTargetListener(), true);
    }

    /**
     * Gets the set of operations that this canvas will accept.
     * @return a bitmask of operations supported by this canvas.
     */
    public int getAcceptableDropActions() {
        return DnDConstants.ACTION_COPY_OR_MOVE | DnDConstants.ACTION_LINK;
    }

    /**
     * Returns the set of acceptable drag actions.
     */
    public int getAcceptableDragActions() {
        // No drag actions are accepted by default.
        return 0x00000000;
    }

    /**
     * Sets the mode to allow interaction with the nested graphs or not.
     * @param enable if true, user will be able to modify nested graphs.
     */
    public void setNestedGraphEditingEnabled(boolean enable) {
        TSSystem.tsAssert(getPreferenceData() != null,
                          "The preference data is null.");

        new TSToolPreferenceTailor(getPreferenceData()).setNestedGraphInteractionEnabled(enable);
    }

    /**
     * This method returns if the canvas is in Nested
     * graph editing mode or not.
     * @return true if graph editing enabled else false
     */
    public boolean isNestedGraphEditingEnabled() {
        TSSystem.tsAssert(getPreferenceData() != null,
                          "The preference data is null.");

        return new TSToolPreferenceTailor(getPreferenceData()).
            isNestedGraphInteractionEnabled();
    }

}

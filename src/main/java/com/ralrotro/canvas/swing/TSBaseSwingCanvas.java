package com.ralrotro.canvas.swing;

import com.ralrotro.canvas.TSERenderableObject;
import com.ralrotro.canvas.TSViewportCanvas;
import com.ralrotro.canvas.image.TSImageCanvas;
import com.ralrotro.canvas.image.TSImageCanvasPreferenceTailor;
import com.ralrotro.canvas.rendering.TSRenderingManager;
import com.ralrotro.canvas.rendering.TSRenderingPreferenceTailor;
import com.ralrotro.canvas.rendering.awt.TSEDefaultGraphics;
import com.ralrotro.canvas.rendering.awt.TSEDefaultPrinterGraphics;
import com.ralrotro.canvas.rendering.awt.TSEGraphicsRenderingContext;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.awt.TSFont;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSExpTransform;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.graph.TSAbstractGraphObject;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphManager;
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
import com.ralrotro.graphicaldrawing.TSEPNode;
import com.ralrotro.graphicaldrawing.TSTransform;
import com.ralrotro.graphicaldrawing.awt.TSEFont;
import com.ralrotro.graphicaldrawing.awt.TSEGraphics;
import com.ralrotro.graphicaldrawing.event.TSEModeChangeEvent;
import com.ralrotro.graphicaldrawing.event.TSEModeChangeEventData;
import com.ralrotro.graphicaldrawing.event.TSEViewportChangeEvent;
import com.ralrotro.graphicaldrawing.event.TSEViewportChangeEventData;
import com.ralrotro.graphicaldrawing.grid.TSGrid;
import com.ralrotro.graphicaldrawing.ui.TSEGraphUI;
import com.ralrotro.graphicaldrawing.ui.TSELabelUI;
import com.ralrotro.graphicaldrawing.ui.TSENodeUI;
import com.ralrotro.graphicaldrawing.ui.ar;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.db;
import com.ralrotro.util.event.TSBaseEventManager;
import com.ralrotro.util.event.TSGroupEventData;
import com.ralrotro.util.event.TSPreferenceChangeEvent;
import com.ralrotro.util.event.TSPreferenceChangeEventData;
import com.ralrotro.util.event.TSPreferenceChangeListener;
import com.ralrotro.util.preference.PreferenceKeys;
import com.ralrotro.util.preference.TSPreferenceData;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.print.PrinterGraphics;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * This class is the swing implementation of a canvas that renders, controls and processes input for graph
 * editing.  On an abstract level, a canvas is a window that can handle the rendering of a graph to some
 * space.  More specifically, this canvas is a Java component that is linked to an image or window in Swing and
 * provides the core functionality for displaying and editing graphs using Swing.
 *
 * <H4>Key Classes</H4>
 *
 * {@link TSEGraph} , {@link TSTransform}.
 */
public class TSBaseSwingCanvas extends JComponent implements TSViewportCanvas, TSPreferenceChangeListener,
                                                             Serializable{
    /**
     * A placeholder string in the tooltip text format that is replaced by the tooltip text.
     */
    public static String TOOLTIP_PLACEHOLDER = "%TOOLTIP%";

    /**
     * Specifies the tooltip text format.
     */
    static String tooltipFormat = "<html>" + TOOLTIP_PLACEHOLDER + "</html>";

    /**
     * Maximum zoom level.
     */
    public static final double MAX_ZOOM = 50.0;

    /**
     * Minimum zoom level.
     */
    public static final double MIN_ZOOM = .0001;

    /**
     * Ways in which to set the size of an off-screen image.
     */
    public static final int CURRENT_ZOOM_LEVEL = 0;

    /**
     * Ways in which to set the size of an off-screen image.
     */
    public static final int ACTUAL_SIZE = 1;

    /**
     * Ways in which to set the size of an off-screen image.
     */
    public static final int FIT_IN_CANVAS = 2;

    /**
     * Ways in which to set the size of an off-screen image.
     */
    public static final int CUSTOM_SIZE = 3;

    /**
     * A list used to internally track the renderable objects created using
     * {@link #addRenderableObject(TSERenderableObject)}.
     */
    private List renderableObjects;

    /**
     * The graph manager associated with this canvas.
     */
    transient TSEGraphManager graphManager;

    /**
     * Caches region on the canvas that has been invalidated.
     * Invalid rectangle region on the world coordinate
     *           system, where the user has changed objects and needs
     *           redrawing.
     */
    protected transient TSRect invalidGraphRegion = null;

    /**
     * Double buffering is common in Java for stopping objects from flickering
     * as the canvas is updated.
     */
    public transient java.awt.Image doubleBuffer;

    /**
     * Manages the graphical transformations between the device space and world
     * space.
     */
    public TSTransform transform = new TSTransform(0, 0, 100, 100);

    /**
     * The inner canvas of the canvas.  Inner canvas is the java component that
     * the graph is rendered onto.
     */
    transient TSEInnerCanvas innerCanvas;

    /**
     * Horizontal scroll bar, below the canvas.
     */
    transient javax.swing.JScrollBar horizontalScrollBar;

    /**
     * Vertical scroll bar, to the right of the canvas.
     */
    transient javax.swing.JScrollBar verticalScrollBar;

    /**
     * The percentage of the work bounds of the canvas in X direction,
     * that defines the scroll range.
     */
    transient double proportionInX;

    /**
     * The percentage of the work bounds of the canvas in Y direction,
     * that defines the scroll range.
     */
    transient double proportionInY;

    /**
     * Flag allowing to disable user actions on canvas.
     */
    transient boolean userActionPossible = true;

    /**
     * Flag needed to signal if the redraw is necessary when the adjustment
     * listener processes an external event.
     */
    transient boolean noRedrawInAdjustmentListener = false;

    /**
     * The scroll range of work bounds when scrollbars are inactive.
     */
    transient TSRect workBounds = new TSRect();

    /**
     * Flag which allows determining if the canvas is in run mode or in edit mode.
     */
    boolean isInRunMode;

    /**
     * Indicates if a wait cursor should be shown on the canvas when the
     * graph is being updated.
     *
     * @see #showWaitCursorOnInnerCanvas()
     */
    transient boolean waitCursorShownOnCanvas;

    /**
     * A default set of preference data that can be associated with an internal
     * canvas.
     */
    TSPreferenceData preferenceData;

    /**
     * The grid if one exists, otherwise <code>null</code>.
     */
    protected TSGrid grid = null;


    /**
     * Creates an empty TSBaseSwingCanvas.
     */
    public TSBaseSwingCanvas(){
        this(null, true);
    }

    /**
     * Creates an empty TSBaseSwingCanvas associated with a specific graph manager.
     *
     * @param manager A graph manager associated with the canvas.
     */
    public TSBaseSwingCanvas(TSEGraphManager manager){
        this(manager, true);
    }

    /**
     * Creates an empty TSBaseSwingCanvas with scroll bars specified.
     *
     * @param createScrollBars Whether or not horizontal and vertical scrollbars are added to the canvas.
     */
    public TSBaseSwingCanvas(boolean createScrollBars){
        this(null, createScrollBars);
    }


    /**
     * Creates an empty canvas with an associated graph manager and horizontal and vertical
     * scroll bars.
     *
     * @param graphManager A graph manager associated with the canvas.
     * @param createScrollBars Whether or not horizontal and vertical scrollbars are added to the canvas.
     */
    public TSBaseSwingCanvas(TSEGraphManager graphManager, boolean createScrollBars){
        // Preference data must exist before anything below reads the preferences.
        preferenceData = newPreferenceData();
        createGUI(createScrollBars);

        if(graphManager == null)
            this.graphManager = generateGraphManager();
        else{
            if(isOverview())
                this.graphManager = graphManager;
            else{
                this.graphManager = graphManager;
                // Only a non-overview canvas hands its transform to the graph manager and selects
                // the main display graph.
                this.graphManager.setCanvasTransform(getTransform());
                ((TSEGraph)((TSDGraphManager)this.graphManager).getMainDisplayGraph()).setSelected(true);
            }
        }

        setWaitCursorShownOnInnerCanvas(true);

        // add the listener for the scroll bars
        TSScrollBarListener scrollBarListener = new TSScrollBarListener(this);
        // The scroll bars are created by createGUI, so the listener can only be attached after it.
        verticalScrollBar.addAdjustmentListener( scrollBarListener );
        horizontalScrollBar.addAdjustmentListener( scrollBarListener );

        // enable mouse and mouse motion events on this component
        enableEvents(AWTEvent.MOUSE_EVENT_MASK |
                     AWTEvent.MOUSE_MOTION_EVENT_MASK);

        getPreferenceData().getEventManager().addPreferenceChangeListener(getPreferenceData(),
                                                                          this);
        // The renderable list is created before setInRunMode and fitInCanvas, which may draw and
        // so read this list.
        renderableObjects = new LinkedList();

        setScrollRange(getDefaultScrollRange());
        // The field starts as false. No event fires unless a subclass defaults to run mode.
        setInRunMode( isInRunModeByDefault() );
        // The initial view is fitted without redrawing, since no buffer has been drawn yet.
        fitInCanvas(false);
    }


    /**
     * Set to <code>false</code> to disable event coalescing on the
     * canvas default graph manager's event manager.
     */
    public void setCoalesce(boolean coalesce){
        ((TSBaseEventManager)getGraphManager().getEventManager()).setCoalesce(coalesce);
    }


    /**
     * Return <code>true</code> if event queue coalescing is enabled
     * for the default graph manager's event manager.
     */
    public boolean isCoalesce(){
        return ((TSBaseEventManager)getGraphManager().getEventManager()).isCoalesce();
    }


    /**
     * Repaints the component as soon as possible.
     */
    public synchronized void fastRepaint(){
        getInnerCanvas().repaint();
    }


    /**
     * Repaints the rectangle of the component as soon as possible.
     *
     * @param dx    World x-coordinate of top-left corner of the rectangle.
     * @param dy    World y-coordinate of top-left corner of the rectangle.
     * @param width Rectangle width.
     * @param height Rectangle height.
     */
    public synchronized void fastRepaint(double dx, double dy, double width, double height){
        TSBaseTransform transform = getTransform();
        getInnerCanvas().repaint((long)0, transform.xToDevice(dx), transform.yToDevice(dy),
                transform.widthToDevice(width), transform.heightToDevice(height));
    }


    /**
     * Draws the graph onto the canvas. If you want to draw the graph
     * onto other Graphics instance's, use <code>drawGraph(Graphics)</code>
     * directly.
     */
    public void drawGraph(){
        drawGraph(getTransform().getWorldBounds());
    }


    /**
     * Draws the graph onto <code>graphics</code>.
     *
     * @param graphics The Graphics to draw the graph onto.
     */
    public void drawGraph(Graphics graphics){
        if(db.e(db.b0) != 0 && !(isVisible() && (graphics instanceof TSEGraphics)))
            return;

        // With no graphics passed and no buffer, there is nothing to draw onto. A null graphics
        // otherwise means the double buffer.
        if(doubleBuffer == null && graphics == null)
            return;

        if(graphics == null)
            graphics = doubleBuffer.getGraphics();

        newRenderingManager(newGraphics(graphics)).draw();

        // A full draw makes any pending invalid region obsolete.
        invalidGraphRegion = null;
    }


    /**
     * Draws the graph onto <code>graphics</code>.
     *
     * @param graphics The Graphics to draw the graph onto.
     * @param showGrid Pass in <code>true</code>
     *                 if you want to render the grid.
     */
    public void drawGraph(Graphics graphics, boolean showGrid){
        drawGraph(graphics, showGrid, true);
    }


    /**
     * Draws the graph onto <code>graphics</code>.
     *
     * @param graphics The Graphics to draw the graph onto.
     * @param showGrid Pass in <code>true</code>
     *                 if you want to render the grid.
     * @param showSelectionState Pass in <code>true</code>
     *                           if you want to render the selection state.
     */
    public void drawGraph(Graphics graphics, boolean showGrid, boolean showSelectionState){
        drawGraph(graphics, showGrid, showSelectionState, false);
    }


    /**
     * Draws the graph onto <code>graphics</code>.
     *
     * @param graphics The Graphics to draw the graph onto.
     * @param showGrid Pass in <code>true</code>
     *                 if you want to render the grid.
     * @param showSelectionState Pass in <code>true</code>
     *                           if you want to render the selection state.
     * @param selectedOnly Pass in <code>true</code> if you want
     *                     to render the selected objects only.
     */
    public void drawGraph(Graphics graphics, boolean showGrid,
                          boolean showSelectionState,
                          boolean selectedOnly){
        drawGraph(graphics, showGrid, true, true, showSelectionState, selectedOnly);
    }

    /**
     * Draws the graph onto <code>graphics</code>.
     *
     * @param graphics The Graphics to draw the graph onto.
     * @param showGrid Pass in <code>true</code>
     *                 if you want to render the grid.
     * @param showBackgroundColor Pass in <code>true</code>
     *                            if you want to render the background color.
     * @param showBackgroundImage Pass in <code>true</code>
     *                            if you want to render the background image.
     * @param showSelectionState Pass in <code>true</code>
     *                           if you want to render the selection state.
     * @param selectedOnly Pass in <code>true</code> if you want
     *                     to render the selected objects only.
     */
    public void drawGraph( Graphics graphics,
                           boolean showGrid,
                           boolean showBackgroundColor,
                           boolean showBackgroundImage,
                           boolean showSelectionState,
                           boolean selectedOnly ){
        // The flags are written into the canvas preferences for this one draw and then put back as
        // they were.
        TSRenderingPreferenceTailor tailor =
            new TSRenderingPreferenceTailor( this.getPreferenceData() );

        boolean previousShowGrid = tailor.isDrawGrid();
        boolean previousShowBackgroundColor = tailor.isDrawGraphBackgroundColor();
        boolean previousShowBackgroundImage = tailor.isDrawGraphBackgroundImage();
        boolean previousShowSelectionState = tailor.isDrawSelectionState();
        boolean previousSelectedOnly = tailor.isDrawSelectedOnly();

        tailor.setDrawGrid( showGrid );
        tailor.setDrawGraphBackgroundColor( showBackgroundColor );
        tailor.setDrawGraphBackgroundImage( showBackgroundImage );
        tailor.setDrawSelectionState( showSelectionState );
        tailor.setDrawSelectedOnly( selectedOnly );

        this.drawGraph( graphics );

        tailor.setDrawGrid( previousShowGrid );
        tailor.setDrawGraphBackgroundColor( previousShowBackgroundColor );
        tailor.setDrawGraphBackgroundImage( previousShowBackgroundImage );
        tailor.setDrawSelectionState( previousShowSelectionState );
        tailor.setDrawSelectedOnly( previousSelectedOnly );
    }


    /**
     * Draws the graph onto the canvas that is within the given rectangle.
     *
     * @param rect Rectangular bounds in the world coordinate system.
     */
    public void drawGraph(TSConstRect rect){
        if(doubleBuffer == null)
            return;

        // Only the part of the graph within the given world rectangle is drawn into the buffer.
        TSRenderingManager rm = newRenderingManager(newGraphics( doubleBuffer.getGraphics() ));
        rm.setClipBounds(rect);
        rm.draw();
    }


    /**
     * Draws the graph onto the canvas that is within the given rectangle.
     *
     * @param rect Rectangular bounds in the world coordinate system.
     * @param showBackgroundColor Pass in <code>true</code>
     *                            if you want to render the background color.
     * @param showBackgroundImage Pass in <code>true</code>
     *                            if you want to render the background image.
     */
    public void drawGraph( TSConstRect rect,
                           boolean showBackgroundColor,
                           boolean showBackgroundImage ){
        TSRenderingPreferenceTailor tailor =
            new TSRenderingPreferenceTailor( this.getPreferenceData() );

        boolean previousShowBackgroundColor = tailor.isDrawGraphBackgroundColor();
        boolean previousShowBackgroundImage = tailor.isDrawGraphBackgroundImage();

        tailor.setDrawGraphBackgroundColor( showBackgroundColor );
        tailor.setDrawGraphBackgroundImage( showBackgroundImage );

        this.drawGraph( rect );

        tailor.setDrawGraphBackgroundColor( previousShowBackgroundColor );
        tailor.setDrawGraphBackgroundImage( previousShowBackgroundImage );
    }


    /**
     * A callback method that is called after an image has been completely rendered
     * onto the canvas.
     *
     * @param tsg A graphics object associated with a canvas.
     */
    protected void postRendering(TSEGraphics tsg){

    }


    /**
     * Creates new graphics object using the given <code>graphics</code>.
     *
     * @param graphics A graphics context.
     * @param tsTransform The transform to apply.
     *
     * @return An initialized graphics object.
     * @throws IllegalArgumentException If either of the parameters are <code>null</code>.
     */
    public TSEGraphics newGraphics(TSBaseSwingCanvas canvas, Graphics graphics, TSTransform tsTransform){
        if(graphics == null || tsTransform == null)
            throw new IllegalArgumentException("null graphics or transform");

        TSEDefaultGraphics tsGraphics;
        // Printer graphics get a printer-specific wrapper. Every other graphics gets the default
        // wrapper.
        if(graphics instanceof PrinterGraphics)
            tsGraphics = new TSEDefaultPrinterGraphics(graphics, tsTransform);
        else
            tsGraphics = new TSEDefaultGraphics(graphics, tsTransform);

        // The wrapper is tied to this canvas, not to the canvas argument.
        tsGraphics.setCanvas(this);

        return tsGraphics;
    }


    /**
     * Create the graphics context with the given {@link TSTransform}.
     *
     * @param graphics A graphics context.
     * @param tsTransform The transform to apply.
     *
     * @return An initialized graphics object.
     */
    public TSEGraphics newGraphics( Graphics graphics, TSTransform tsTransform ){
        return newGraphics( this, graphics, tsTransform );
    }


    /**
     * Creates a new graphics with the default transform for this canvas.
     * 
     * @param graphics A graphics context.
     *
     * @return An initialized graphics object.
     */
    public TSEGraphics newGraphics( Graphics graphics ){
        return newGraphics(this, graphics,getTransform());
    }


    /**
     * This method initializes a rendering manager which is suited for
     * rendering the graph displayed by this canvas instance.
     * 
     * @param tsGraphics An appropriate graphics context.
     *
     * @return An initialized rendering manager.
     */
    public TSRenderingManager newRenderingManager(TSEGraphics tsGraphics){
        // The rendering manager takes the grid, transform, preferences and renderable objects from
        // this canvas and the graphics.
        TSRenderingManager tsRenderingManager =
                new TSRenderingManager(getGraphManager(),new TSEGraphicsRenderingContext(
                        tsGraphics));
        tsRenderingManager.setGrid( getGrid() );
        tsRenderingManager.setTransform(tsGraphics.getTSTransform());
        tsRenderingManager.setPreferenceData(getPreferenceData());
        tsRenderingManager.setRenderableObjects(renderableObjects);
        return tsRenderingManager;
    }


    /**
     * Draws the entire graph onto the given graphics.
     *
     * @param tsGraphics An appropriate graphics context.
     * @param scaleMode  The scaling mode. This can be one of the following:
     * <ul>
     * <li>{@link #CURRENT_ZOOM_LEVEL}</li>
     * <li>{@link #ACTUAL_SIZE}</li>
     * <li>{@link #FIT_IN_CANVAS}</li>
     * <li>{@link #CUSTOM_SIZE}</li>
     * </ul>
     * @param showGrid Pass in <code>true</code>
     *                 if you want to render the grid.
     * @param selectedOnly Pass in <code>true</code> if you want
     *                     to render the selected objects only.
     */
    public void drawEntireGraph( TSEGraphics tsGraphics, int scaleMode,
                                 boolean showGrid, boolean selectedOnly ){
        TSRenderingPreferenceTailor tailor =
            new TSRenderingPreferenceTailor( this.getPreferenceData() );

        boolean previousShowGrid = tailor.isDrawGrid();
        boolean previousSelectedOnly = tailor.isDrawSelectedOnly();

        tailor.setDrawGrid( showGrid );
        tailor.setDrawSelectedOnly( selectedOnly );

        this.drawEntireGraph(tsGraphics, scaleMode);

        tailor.setDrawGrid( previousShowGrid );
        tailor.setDrawSelectedOnly( previousSelectedOnly );
    }


    /**
     * Draws the entire graph onto the given graphics.
     *
     * @param tsGraphics An appropriate graphics context.
     * @param scaleMode  The scaling mode. This can be one of the following:
     * <ul>
     * <li>{@link #CURRENT_ZOOM_LEVEL}</li>
     * <li>{@link #ACTUAL_SIZE}</li>
     * <li>{@link #FIT_IN_CANVAS}</li>
     * <li>{@link #CUSTOM_SIZE}</li>
     * </ul>
     */
    public void drawEntireGraph(TSEGraphics tsGraphics, int scaleMode){
        // Custom size needs explicit dimensions, so this overload draws nothing for it.
        if(scaleMode == CUSTOM_SIZE)
            return;

        drawEntireGraph(tsGraphics, scaleMode, 0, 0);
    }

    /**
     * Draws the entire graph onto the given graphics along with the given image width and height.
     *
     * @param tsGraphics An appropriate graphics context.
     * @param scaleMode  The scaling mode. This can be one of the following:
     * <ul>
     * <li>{@link #CURRENT_ZOOM_LEVEL}</li>
     * <li>{@link #ACTUAL_SIZE}</li>
     * <li>{@link #FIT_IN_CANVAS}</li>
     * <li>{@link #CUSTOM_SIZE}</li>
     * </ul>
     * @param showGrid Pass in <code>true</code>
     *                 if you want to render the grid.
     * @param selectedOnly Pass in <code>true</code> if you want
     *                     to render the selected objects only.
     * @param width The width of the image to be generated.
     * @param height The height of the image to be generated.
     */
    public void drawEntireGraph( TSEGraphics tsGraphics, int scaleMode,
                                 boolean showGrid, boolean selectedOnly,
                                 int width, int height ){
        TSRenderingPreferenceTailor tailor =
            new TSRenderingPreferenceTailor( this.getPreferenceData() );

        boolean previousShowGrid = tailor.isDrawGrid();
        boolean previousSelectedOnly = tailor.isDrawSelectedOnly();

        tailor.setDrawGrid( showGrid );
        tailor.setDrawSelectedOnly( selectedOnly );

        this.drawEntireGraph(tsGraphics, scaleMode, width, height);

        tailor.setDrawGrid( previousShowGrid );
        tailor.setDrawSelectedOnly( previousSelectedOnly );
    }

    /**
     * Draws the entire graph onto the given graphics along with the given image width and height.
     *
     * @param tsGraphics An appropriate graphics context.
     * @param scaleMode  The scaling mode. This can be one of the following:
     * <ul>
     * <li>{@link #CURRENT_ZOOM_LEVEL}</li>
     * <li>{@link #ACTUAL_SIZE}</li>
     * <li>{@link #FIT_IN_CANVAS}</li>
     * <li>{@link #CUSTOM_SIZE}</li>
     * </ul>
     * @param width The width of the image to be generated.
     * @param height The height of the image to be generated.
     */
    public void drawEntireGraph(TSEGraphics tsGraphics, int scaleMode, int width, int height){
        if(tsGraphics == null)
            return;

        // The export works on a clone of the preferences, so these settings do not change the
        // canvas's own preferences.
        ExportTailor exportTailor = new ExportTailor((TSPreferenceData)getPreferenceData().clone());
        exportTailor.setWidth(width);
        exportTailor.setHeight(height);
        exportTailor.setExportAll();
        // In the zoom-level modes, width and height are set to -1.
        if(scaleMode == ACTUAL_SIZE){// actual display size
            exportTailor.setScaleByZoomLevel();
            exportTailor.setScalingZoomLevel(1.0);
            exportTailor.setWidth(-1);
            exportTailor.setHeight(-1);
        }else if(scaleMode == CURRENT_ZOOM_LEVEL){// aspect of current display size
            exportTailor.setScaleByZoomLevel();
            exportTailor.setScalingZoomLevel(getZoomLevel());
            exportTailor.setWidth(-1);
            exportTailor.setHeight(-1);
        }else if(scaleMode == FIT_IN_CANVAS){// be drawn in one page
            exportTailor.setScaleByPages();
            exportTailor.setImageColumns(1);
            exportTailor.setImageRows(1);
            // Fit in canvas uses the inner canvas size as a single page.
            exportTailor.setWidth(getInnerCanvas().getWidth());
            exportTailor.setHeight(getInnerCanvas().getHeight());
        }else{//custom size
            exportTailor.setScaleByPages();
            exportTailor.setImageColumns(1);
            exportTailor.setImageRows(1);
        }

        // The cursor in place before the export is put back afterwards.
        Cursor cursor = showWaitCursorOnCanvas();

        ExportCanvas exportCanvas = new ExportCanvas(getGraphManager(),null);
        exportCanvas.setPreferenceData(getPreferenceData());
        exportCanvas.tailor = exportTailor;
        exportCanvas.exportTo(tsGraphics);


        setCursorOnCanvas(cursor);
    }


    /**
     * Indicates that this canvas represents an overview.  Overview canvases
     * behave differently from the primary or main display canvas.
     *
     * @return <code>true</code> if the canvas is an overview of another
     *         canvas, <code>false</code> otherwise.
     */
    public boolean isOverview(){
        return false;
    }


    /**
     * Redraws the regions of the canvas that are invalidated.
     *
     * @param repaint Indicates whether to call {@link #fastRepaint()} after the invalid region has been updated.
     *
     * @see #updateInvalidRegions()
     */
    public synchronized void updateInvalidRegions(boolean repaint){
        updateInvalidRegion(repaint);
    }


    /**
     * @param repaint Whether calling `fastRepaint()` after updating the
     *                invalid region.
     *
     * @see #updateInvalidRegions(boolean)
     */
    public synchronized void updateInvalidRegion(boolean repaint){
        // The region is padded by 5 device pixels, converted to world units, on every side. This
        // covers drawing that extends past an object's reported bounds.
        if(invalidGraphRegion != null){
            // extend invalid region, since sometimes routines are called
            // to draw objects that go over the valid bounds
            // give 5 pixels worth
            double worldResolutionWidth = transform.widthToWorld(5);
            double worldResolutionHeight = transform.heightToWorld(5);
            invalidGraphRegion = new TSRect(invalidGraphRegion.getLeft() - worldResolutionWidth,
                                            invalidGraphRegion.getBottom() - worldResolutionHeight,
                                            invalidGraphRegion.getRight() + worldResolutionWidth,
                                            invalidGraphRegion.getTop() + worldResolutionHeight);
        }else
            addInvalidRegion(transform.getWorldBounds());

        TSConstRect boundsToDraw = invalidGraphRegion;
        drawGraph(boundsToDraw);

        if(repaint){
            // update the invalid region passed to the doubleBuf as soon as possible
            fastRepaint(boundsToDraw.getLeft(), boundsToDraw.getTop(),
                        boundsToDraw.getWidth(), boundsToDraw.getHeight());
        }

        // The region is cleared only after drawing and repainting have used it.
        invalidGraphRegion = null;
    }


    /**
     * Redraws the regions of the canvas that are invalidated.
     *
     * @see #updateInvalidRegion()
     * @see #updateInvalidRegions(boolean)
     */
    public void updateInvalidRegions(){
        updateInvalidRegion();
    }


    /**
     * @see #updateInvalidRegion(boolean)
     */
    public void updateInvalidRegion(){
        updateInvalidRegion(false);
    }


    /**
     * Adds the given {@link TSConstRect} into the <i>invalidated region</i> of this canvas.
     *
     * @param rect Rectangular bounds in the world coordinate system.
     */
    public void addInvalidRegion(TSConstRect rect){
        // only rectangles intersecting the visible world bounds are added
        if(rect != null && rect.intersects(transform.getWorldBounds())){
            // merge rectangle with rectangle region on canvas
            if(invalidGraphRegion == null)
                invalidGraphRegion = new TSRect(rect);
            else
                invalidGraphRegion.merge(rect);
        }
    }


    /**
     * Adds the given {@link TSEObject} into the <i>invalidated region</i> of this canvas.
     *
     * @param object The object to check.
     */
    public void addInvalidRegion(TSEObject object){
        TSEGraph localGraph;
        // An object in an intergraph is drawn through its edge's transform graph, and a hidden one
        // through the graph it is hidden from. An object with no owner uses the displayed graph.
        if(((TSAbstractGraphObject)object).getOwnerGraph() != null){
            localGraph = (TSEGraph)((TSAbstractGraphObject)object).getOwnerGraph();
            if(localGraph.isIntergraph()){
                // set up the localGraph
                TSEEdge edge = (TSEEdge)((object instanceof TSEEdge) ? object : ((TSAbstractGraphObject)object).getOwner());
                // Parts of an edge that is not viewable add no region.
                if(!edge.isViewable())
                    return;
                localGraph = (TSEGraph)edge.getTransformGraph();
            }else if(localGraph.isHideGraph())
                localGraph = (TSEGraph)localGraph.hideFromGraph();
        }else
            localGraph = getGraph();

        if(localGraph != null){
            TSExpTransform localToDisplayTransform = localGraph.getLocalToMainDisplayGraphTransform();

            // Without a transform to the main display graph, the object adds nothing.
            if(localToDisplayTransform != null)
                addInvalidRegion(object.getUI().getInvalidRegion(getTransform(),
                                                                 localToDisplayTransform));
        }
    }


    /**
     * Adds all of the objects or regions from the given list into the <i>invalidated region</i> of this canvas.
     *
     * @param list List of objects or regions to be added.
     */
    @SuppressWarnings("unchecked")
    public void addInvalidRegion(List list){
        // Only rectangles and graph objects in the list count. Other elements are skipped.
        for(Object obj: list){
            if(obj instanceof TSConstRect)
                addInvalidRegion((TSConstRect)obj);
            else if(obj instanceof TSEObject)
                addInvalidRegion((TSEObject)obj);
        }
    }


    /**
     * Returns information, whether or not there are any invalid regions marked.
     *
     * @return <code>true</code> if the graph contains invalid regions, and <code>false</code> otherwise.
     *
     * @see #addInvalidRegion(TSConstRect)
     */
    public boolean isGraphInvalid(){
        return invalidGraphRegion != null;
    }


    /**
     * Returns the rectangle for the regions on the canvas that have been invalidated.
     *
     * @see #getInvalidRegion()
     * @see #addInvalidRegion(TSConstRect)
     * @see #isGraphInvalid()
     */
    public TSRect getInvalidRegions(){
        return getInvalidRegion();
    }


    /**
     * Returns the rectangle for the regions on the canvas that have been invalidated.
     * @see #addInvalidRegion( TSConstRect )
     * @see #isGraphInvalid()
     */
    public TSRect getInvalidRegion(){
        return invalidGraphRegion;
    }

    /**
     * This should be overridden by canvases that need to
     * be called when the canvas is resized.
     *
     * @param width The new width.
     * @param height The new height.
     */
    public void onResize(int width, int height){

    }

    /**
     * Sets the wait cursor to be shown on the canvas (outer portion,
     * like the scroll bars).  Use to notify a user of a canvas performing
     * some operation.
     *
     * @param waitCursorShownOnCanvas Pass in <code>true</code>
     *        if you want to show the wait cursor on the canvas.
     *
     * @see #setCursorOnCanvas(java.awt.Cursor)
     */
    public void setWaitCursorShownOnCanvas(boolean waitCursorShownOnCanvas){
        setWaitCursorShownOnInnerCanvas(waitCursorShownOnCanvas);
    }


    /**
     * Sets the wait cursor to be shown on the inner canvas.
     *
     * @param waitCursorShownOnCanvas Pass in <code>true</code>
     *        if you want to show the wait cursor on the canvas.
     *
     * @see #showWaitCursorOnInnerCanvas()
     * @see #setCursorOnInnerCanvas(java.awt.Cursor)
     */
    public void setWaitCursorShownOnInnerCanvas(boolean waitCursorShownOnCanvas){
        this.waitCursorShownOnCanvas = waitCursorShownOnCanvas;
    }


    /**
     * Gets whether to show the wait cursor on the canvas (outer portion,
     * like the scroll bars).
     *
     * @see #setWaitCursorShownOnInnerCanvas(boolean)
     * @see #isWaitCursorShownOnInnerCanvas()
     * @see #showWaitCursorOnCanvas()
     */
    public boolean isWaitCursorShownOnCanvas(){

        return isWaitCursorShownOnInnerCanvas();

    }


    /**
     * Gets whether to show the wait cursor on the inner canvas.
     *
     * @see #setWaitCursorShownOnInnerCanvas(boolean)
     * @see #showWaitCursorOnInnerCanvas()
     */
    public boolean isWaitCursorShownOnInnerCanvas(){
        return waitCursorShownOnCanvas;
    }


    /**
     * Shows the canvas with the wait cursor, if the wait cursor
     * is to be shown, and returns the canvas cursor from before
     * this call.
     *
     * @see #isWaitCursorShownOnCanvas()
     * @see #setCursorOnCanvas(Cursor)
     */
    public Cursor showWaitCursorOnCanvas(){

        return showWaitCursorOnInnerCanvas();

    }


    /**
     * Shows the inner canvas with the wait cursor, if the wait cursor
     * is to be shown, and returns the inner canvas cursor from before
     * this call.
     *
     * @see #isWaitCursorShownOnInnerCanvas()
     * @see #setCursorOnInnerCanvas(Cursor)
     */
    public Cursor showWaitCursorOnInnerCanvas(){

        Cursor currentCursor = getInnerCanvas().getCursor();

        // The wait cursor is shown only when enabled. The cursor returned is always the one from
        // before the call.
        if( isWaitCursorShownOnInnerCanvas() ){
            getInnerCanvas().setCursor( Cursor.getPredefinedCursor(
                                            Cursor.WAIT_CURSOR ) );
        }

        return currentCursor;
    }


    /**
     * Sets the cursor on the (outer) canvas.
     *
     * @see #getCursorOnCanvas()
     * @see #showWaitCursorOnCanvas()
     * @see #setCursorOnInnerCanvas(Cursor cursor)
     */
    public void setCursorOnCanvas( Cursor cursor ){

        setCursorOnInnerCanvas( cursor );

    }


    /**
     * Sets the cursor on the inner canvas.
     *
     * @see #getCursorOnInnerCanvas()
     * @see #showWaitCursorOnInnerCanvas()
     * @see #setCursorOnCanvas(Cursor cursor)
     */
    public void setCursorOnInnerCanvas( Cursor cursor ){

        // The cursor is set only if it differs by reference from the current one.
        if( cursor != getCursorOnInnerCanvas() ){
            getInnerCanvas().setCursor( cursor );
        }

    }


    /**
     * Returns the cursor currently used on the (outer) canvas.
     *
     * @return <code>Cursor</code> The current cursor for the canvas.
     *
     * @see #setCursorOnCanvas(Cursor cursor)
     * @see #showWaitCursorOnCanvas()
     * @see #getCursorOnInnerCanvas()
     */
    public Cursor getCursorOnCanvas(){

        return getCursorOnInnerCanvas();

    }


    /**
     * Returns the cursor currently used on the inner canvas.
     *
     * @return <code>Cursor</code> The current cursor for the canvas.
     *
     * @see #setCursorOnInnerCanvas(Cursor cursor)
     * @see #showWaitCursorOnInnerCanvas()
     * @see #getCursorOnCanvas()
     */
    public Cursor getCursorOnInnerCanvas(){

        return getInnerCanvas().getCursor();

    }

   /**
    * Indicates if the canvas is in run mode or not.
    * @see #isInRunModeByDefault()
    */
   public boolean isInRunMode(){

       return isInRunMode;

   }

   /**
    * Indicates if by default the canvas should be in run mode or
    * not.
    * @see #isInRunMode()
    */
   public boolean isInRunModeByDefault(){

       return false;
   }


   /**
    * Sets the state of the canvas to run mode.
    * @param isInRunMode <code>true</code> will set the canvas in run mode,
    * <code>false</code> will set the canvas in edit mode.
    * @see #isInRunMode()
    */
   public void setInRunMode(boolean isInRunMode){
       // The mode-change event and redraw happen only on an actual change. The old value is
       // therefore the negation of the new one.
       if( isInRunMode != this.isInRunMode ){
           this.isInRunMode = isInRunMode;
           ((TSBaseEventManager)getGraphManager().getEventManager()).fireEvent(
                   new TSEModeChangeEvent(1L,
                                          new TSEModeChangeEventData( this,
                                                                      new Boolean(!this.isInRunMode),
                                                                      new Boolean(this.isInRunMode) ) ) );
           this.drawGraph();
           this.repaint();
       }
   }


    /**
     * Marks a canvas object as <i>selected</i>.
     *
     * @param obj         Object to mark as selected.
     * @param updateBuffer Pass in <code>true</code> to call {@link #updateInvalidRegion(boolean)} after.
     */
    public void selectObject(TSEObject obj, boolean updateBuffer){
        db.a(db.ay);

        // Selecting an object that is already selected changes nothing and invalidates nothing.
        if(obj.isSelected())
            return;

        // The selection is set first so the region reflects the selected appearance.
        obj.setSelected(true);
        addInvalidRegion(obj);

        if(updateBuffer)
            updateInvalidRegion(true);
    }


    /**
     * Marks a canvas object as <i>deselected</i>.
     *
     * @param obj         Object to mark as deselected.
     * @param updateBuffer Pass in <code>true</code> to call {@link #updateInvalidRegion(boolean)} after.
     */
    public void deselectObject(TSEObject obj, boolean updateBuffer){
        if(!obj.isSelected())
            return;

        // The region is taken while the object is still selected, so it covers what the selected
        // rendering drew.
        addInvalidRegion(obj);
        obj.setSelected(false);

        if(updateBuffer)
            updateInvalidRegion(true);
    }


    /**
     * Deselects all selected objects in the default display graph.
     *
     * @param updateBuffer Pass in <code>true</code> to redraw and repaint the graph after.
     */
    public void deselectAll(boolean updateBuffer){
        deselectAll(updateBuffer, null);
    }


    /**
     * Deselects all selected objects in the default display graph.
     *
     * @param updateBuffer Pass in <code>true</code> to redraw and repaint the graph after.
     * @param exclude Object to exclude from deselection.
     *
     * @see #deselectAll(boolean)
     */
    public void deselectAll(boolean updateBuffer, TSEObject exclude){
        TSGraph graph;
        // Whether anything was selected is checked before deselecting. Afterwards, the answer
        // would always be false.
        boolean needToRepaint = getGraphManager().hasSelected(true);
        Iterator it = getGraphManager().graphs(true).iterator();
        boolean coalesceSetting = isCoalesce();
        // Coalescing is forced on during the bulk change and then restored to the caller's
        // setting.
        setCoalesce(true);

        // deselect in every graph, including intergraphs
        while(it.hasNext()){
            graph = (TSGraph)it.next();
            ((TSEGraph)graph).deselectAll(exclude);
        }

        setCoalesce(coalesceSetting);

        if(needToRepaint){
            if(updateBuffer){
                drawGraph();
                fastRepaint();
            }else
                addInvalidRegion(transform.getWorldBounds());
        }
    }


    /**
     * Selects all objects in the default display graph.
     *
     * @param updateBuffer Pass in <code>true</code> to redraw and repaint the graph after.
     */
    public void selectAll(boolean updateBuffer){
        getGraphManager().selectAll(true);

        if(updateBuffer){
            drawGraph();
            fastRepaint();
        }else
            addInvalidRegion(transform.getWorldBounds());
    }


    /**
     * Marks several objects as selected. Same as selectObject,
     * except passing a collection for objects.
     *
     * @param v           The list to mark as selected.
     * @param updateBuffer Pass in <code>true</code> to call {@link #updateInvalidRegion(boolean)} after.
     */
    public void selectGroup(List v, boolean updateBuffer){
        db.a(db.ay);

        if(v == null)
            return;

        boolean coalesceSetting = isCoalesce();
        setCoalesce(true);

        // for each element
        Object obj;
        for(Iterator i = v.iterator(); i.hasNext();){

            obj = i.next();

            if(obj instanceof TSEObject)
                ((TSEObject)obj).setSelected(true);
        }

        // update the area
        addInvalidRegion(v);
        setCoalesce(coalesceSetting);

        if(updateBuffer)
            updateInvalidRegion(true);
    }


    /**
     * Toggles the selection of several objects.
     *
     * @param list           The list of objects to toggle selection state for.
     * @param updateBuffer Pass in <code>true</code> to call {@link #updateInvalidRegion(boolean)} after.
     */
    public void toggleGroupSelection(List list, boolean updateBuffer){
        db.a(db.ay);

        if(list == null)
            return;

        // The region is added both before and after toggling, so the old and new appearances of
        // every object are redrawn.
        addInvalidRegion(list);

        boolean coalesceSetting = isCoalesce();
        setCoalesce(true);
        Object obj;
        for(Iterator i = list.iterator(); i.hasNext();){
            obj = i.next();

            if(obj instanceof TSEObject){
                TSEObject tsObject = (TSEObject)obj;
                tsObject.setSelected(!tsObject.isSelected());
            }
        }

        setCoalesce(coalesceSetting);
        // update the area
        addInvalidRegion(list);

        if(updateBuffer){
            updateInvalidRegion(true);
        }
    }


    /**
     * Selects all of the nodes in the graph.
     *
     * @param updateBuffer Pass in <code>true</code> to redraw and repaint the graph after.
     */
    public void selectAllNodes(boolean updateBuffer){
        selectObjects(TSENode.class, updateBuffer, true);
    }


    /**
     * Deselects all previously selected nodes in the graph.
     *
     * @param updateBuffer Pass in <code>true</code> to redraw and repaint the graph after.
     */
    public void deselectAllNodes(boolean updateBuffer){
        selectObjects(TSENode.class, updateBuffer, false);
    }


    /**
     * Selects all of the node labels in the graph.
     *
     * @param updateBuffer Pass in <code>true</code> to redraw and repaint the graph after.
     */
    public void selectAllNodeLabels(boolean updateBuffer){
        selectObjects(TSENodeLabel.class, updateBuffer, true);
    }


    /**
     * Deselects all previously selected node labels in the graph.
     *
     * @param updateBuffer Pass in <code>true</code> to redraw and repaint the graph after.
     */
    public void deselectAllNodeLabels(boolean updateBuffer){
        selectObjects(TSENodeLabel.class, updateBuffer, false);
    }


    /**
     * Selects all of the edges in the graph.
     *
     * @param updateBuffer Pass in <code>true</code> to redraw and repaint the graph after.
     */
    public void selectAllEdges(boolean updateBuffer){
        selectObjects(TSEEdge.class, updateBuffer, true);
    }


    /**
     * Deselects all previously selected edge in the graph.
     *
     * @param updateBuffer Pass in <code>true</code> to redraw and repaint the graph after.
     */
    public void deselectAllEdges(boolean updateBuffer){
        selectObjects(TSEEdge.class, updateBuffer, false);
    }


    /**
     * Selects all of the edge labels in the graph.
     *
     * @param updateBuffer Pass in <code>true</code> to redraw and repaint the graph after.
     */
    public void selectAllEdgeLabels(boolean updateBuffer){
        selectObjects(TSEEdgeLabel.class, updateBuffer, true);
    }


    /**
     * Deselects all previously selected edge labels in the graph.
     *
     * @param updateBuffer Pass in <code>true</code> to redraw and repaint the graph after.
     */
    public void deselectAllEdgeLabels(boolean updateBuffer){
        selectObjects(TSEEdgeLabel.class, updateBuffer, false);
    }


    /**
     * Selects all of the connector labels in the graph.
     *
     * @param updateBuffer Pass in <code>true</code> to redraw and repaint the graph after.
     */
    public void selectAllConnectorLabels(boolean updateBuffer){
        selectObjects(TSEConnectorLabel.class, updateBuffer, true);
    }


    /**
     * Deselects all previously selected connector labels in the graph.
     *
     * @param updateBuffer Pass in <code>true</code> to redraw and repaint the graph after.
     */
    public void deselectAllConnectorLabels(boolean updateBuffer){
        selectObjects(TSEConnectorLabel.class, updateBuffer, false);
    }


    /**
     * Selects all of the path nodes in the graph.
     *
     * @param updateBuffer Pass in <code>true</code> to redraw and repaint the graph after.
     */
    public void selectAllPathNodes(boolean updateBuffer){
        selectObjects(TSEPNode.class, updateBuffer, true);
    }


    /**
     * Deselects all previously selected path nodes in the graph.
     *
     * @param updateBuffer Pass in <code>true</code> to redraw and repaint the graph after.
     */
    public void deselectAllPathNodes(boolean updateBuffer){
        selectObjects(TSEPNode.class, updateBuffer, false);
    }


    /**
     * Selects all of the connectors in the graph.
     *
     * @param updateBuffer Pass in <code>true</code> to redraw and repaint the graph after.
     */
    public void selectAllConnectors(boolean updateBuffer){
        selectObjects(TSEConnector.class, updateBuffer, true);
    }


    /**
     * Deselects all previously selected connectors in the graph.
     *
     * @param updateBuffer Pass in <code>true</code> to redraw and repaint the graph after.
     */
    public void deselectAllConnectors(boolean updateBuffer){
        selectObjects(TSEConnector.class, updateBuffer, false);
    }


    /**
     * A helper method for the other select*All() methods.
     */
    void selectObjects(Class tsObjectClass, boolean updateBuffer, boolean select){
        // do the selection
        TSEGraphManager gm = (TSEGraphManager)getGraph().getOwner();
        Cursor oldCursor = showWaitCursorOnInnerCanvas();
        boolean coalesceSetting = isCoalesce();
        setCoalesce(true);
        // Classes other than the seven listed change no selection, but the view is still redrawn
        // or invalidated.
        if(tsObjectClass == TSENode.class) // nodes
            gm.selectAllNodes(select);
        else if(tsObjectClass == TSEEdge.class) // edges
            gm.selectAllEdges(select);
        else if(tsObjectClass == TSEPNode.class) // pnodes
            gm.selectAllPathNodes(select);
        else if(tsObjectClass == TSEEdgeLabel.class) // edge Labels
            gm.selectAllEdgeLabels(select);
        else if(tsObjectClass == TSENodeLabel.class) // node Labels
            gm.selectAllNodeLabels(select);
        else if(tsObjectClass == TSEConnectorLabel.class) // connector Labels
            gm.selectAllConnectorLabels(select);
        else if(tsObjectClass == TSEConnector.class) // connectors
            gm.selectAllConnectors(select);
        setCoalesce(coalesceSetting);
        if(updateBuffer){
            // paint the subgraph
            drawGraph();
            fastRepaint();
        }else
            addInvalidRegion(transform.getWorldBounds());

        // The cursor that was in place before the wait cursor is restored.
        setCursorOnInnerCanvas(oldCursor);
    }


    /**
     * Determines if the canvas has a grid associated with it.
     */
    public boolean hasGrid(){
        return getGrid() != null;
    }


    /**
     * Transforms a point inside canvas window's coordinates to the world coordinate system.
     *
     * @param point The point for the device.
     *
     * @return The point in world coordinates.
     */
    public TSConstPoint getWorldPoint(Point point){
        return new TSConstPoint(getWorldX(point), getWorldY(point));
    }


    /**
     * Transform an X coordinate from a point point in device coordinates to
     * an x coordinate in world coordinates.  If the canvas has no grid,
     * this will return an X world coordinate that lies directly on
     * the transformed point.  Otherwise it will return a point lying
     * on the closest grid line.
     * 
     * This is essentially the same as {@link #getAlignedWorldX(Point)}.
     * 
     * @param point Cursor event coordinates inside canvas window's
     * coordinates.
     * 
     * @return The X location in world coordinates.
     *
     * @see #getNonalignedWorldX(Point)
     * @see #getAlignedWorldX(Point)
     * @see #getNonalignedWorldPoint(Point)
     * @see #getAlignedWorldPoint(Point)
     */
    public double getWorldX(Point point){
        return getAlignedWorldX(point);
    }


    /**
     * Transform an Y coordinate from a point point in device coordinates to
     * an y coordinate in world coordinates.  If the canvas has no grid,
     * this will return a Y world coordinate that lies directly on
     * the transformed point.  Otherwise it will return a point lying
     * on the closest grid line.
     * 
     * This is essentially the same as {@link #getAlignedWorldY(Point)}.
     * 
     * @param point Cursor event coordinates inside canvas window's
     * coordinates.
     *
     * @return The Y location in world coordinates.
     *
     * @see #getNonalignedWorldY(Point)
     * @see #getAlignedWorldY(Point)
     * @see #getNonalignedWorldPoint(Point)
     * @see #getAlignedWorldPoint(Point)
     */
    public double getWorldY(Point point){
        return getAlignedWorldY(point);
    }


    /**
     * Transforms a point inside canvas window's coordinates to the world coordinate 
     * system, but does not snap it to the nearest grid line even
     * if a grid is in use.
     *
     * @param point The point for the device.
     *
     * @return The point in world coordinates.
     * @see #getNonalignedWorldX(Point)
     * @see #getNonalignedWorldY(Point)
     * @see #getAlignedWorldPoint(Point)
     * @see #getAlignedWorldX(Point)
     * @see #getAlignedWorldY(Point)
     */
    public TSConstPoint getNonalignedWorldPoint(Point point){
        return new TSConstPoint(getNonalignedWorldX(point), getNonalignedWorldY(point));
    }


    /**
     * Gets the nonaligned world x location of the given inside canvas window
     * point.  The nonaligned aspect means that even if a grid is in use
     * the point is not snapped to it.
     *
     * @param point A point in device coordinates relative to this canvas window.
     *
     * @return The point in world coordinates.
     * @see #getAlignedWorldPoint(Point)
     * @see #getAlignedWorldX(Point)
     * @see #getAlignedWorldY(Point)
     * @see #getNonalignedWorldPoint(Point)
     * @see #getNonalignedWorldY(Point)
     */
    public double getNonalignedWorldX(Point point){
        return getTransform().xToWorld(point.x);
    }


    /**
     * Gets the nonaligned world y location of the given inside canvas window
     * point.  The nonaligned aspect means that even if a grid is in use
     * the point is not snapped to it.
     *
     * @param point A point in device coordinates relative to this canvas window.
     *
     * @return The point in world coordinates.
     *
     * @see #getAlignedWorldPoint(Point)
     * @see #getAlignedWorldX(Point)
     * @see #getAlignedWorldY(Point)
     * @see #getNonalignedWorldPoint(Point)
     * @see #getNonalignedWorldX(Point)
     */
    public double getNonalignedWorldY(Point point){
        return getTransform().yToWorld(point.y);
    }


    /**
     * Transforms a point inside canvas window's coordinates to the world coordinate 
     * system, but snaps it to the nearest grid line if a grid is in use.
     *
     * @param point The point for the device.
     *
     * @return The point in world coordinates.
     * @see #getNonalignedWorldX(Point)
     * @see #getNonalignedWorldY(Point)
     * @see #getAlignedWorldPoint(Point)
     * @see #getAlignedWorldX(Point)
     * @see #getAlignedWorldY(Point)
     */
    public TSConstPoint getAlignedWorldPoint(Point point){
        return new TSPoint(getAlignedWorldX(point), getAlignedWorldY(point));
    }


    /**
     * Gets the aligned world x location of the given inside canvas window
     * point.  The aligned aspect means that if grids are in use
     * then the point will be snapped to it's nearest grid line as well.
     *
     * @param point A point in device coordinates relative to this canvas window.
     *
     * @return The point in world coordinates, aligned to the grid.
     *
     * @see #getAlignedWorldPoint(Point)
     * @see #getAlignedWorldY(Point)
     * @see #getNonalignedWorldPoint(Point)
     * @see #getNonalignedWorldX(Point)
     * @see #getNonalignedWorldY(Point)
     */
    public double getAlignedWorldX(Point point){
        double x = getNonalignedWorldX( point );

        // align the point to the grid if grid enabled.
        if( hasGrid() ){
            x = getGrid().getNearestGridX( x );
        }

        return x;
    }


    /**
     * Gets the aligned world y location of the given inside canvas window
     * point.  The aligned aspect means that if grids are in use
     * then the point will be snapped to it's nearest grid line as well.
     *
     * @param device A point in device coordinates relative to this
     *               canvas window.
     *
     * @return The point in world coordinates, aligned to the grid.
     *
     * @see #getAlignedWorldPoint(Point)
     * @see #getAlignedWorldX(Point)
     * @see #getNonalignedWorldPoint(Point)
     * @see #getNonalignedWorldX(Point)
     * @see #getNonalignedWorldY(Point)
     */
    public double getAlignedWorldY(Point device){
        double y = getNonalignedWorldY( device );

        // align the point to the grid if grid enabled.
        if( hasGrid() ){
            y = getGrid().getNearestGridY( y );
        }

        return y;
    }


    /**
     * Returns the world bounds as a rectangle.
     */
    public TSConstRect getWorldBounds(){
        return getTransform().getWorldBounds();
    }


    /**
     * Called when an image associated with this ImageObserver is updated.
     * Returns <code>true</code> if further updates are needed, that is, unless
     * both all bits and a full frame have been delivered.
     */
    public boolean imageUpdate(Image img, int flags, int x, int y, int width, int height){
        // More updates are wanted until both all bits and a full frame have arrived.
        return (flags & ALLBITS) == 0 || (flags & FRAMEBITS) == 0;
    }


    /**
     * Scrolls the graph and doublebuffer by <code>dx</code> and
     * <code>dy</code> and redraws the new visible areas.
     *
     * @see     #scrollBy(int, int, boolean)
     * @param   dx         the direction to scroll along the x axis.
     * @param   dy         the direction to scroll along the y axis.
     * @param   repaint     if true, the component will be
     *                     repainted immediately, otherwise the buffer
     *                     will be updated and the component may be painted
     *                     later.
     */
    public void scrollBy(int dx, int dy, boolean repaint){
        // add to invalid region the areas to be moved
        TSConstRect worldBounds = new TSConstRect(getTransform().getWorldBounds());
        // 1. move canvas by dx, dy
        double worldDx = transform.widthToWorld(dx);
        double worldDy = transform.heightToWorld(dy);
        // World y grows upward while device y grows downward, so the vertical move is negated.
        transform.moveWorldBy(worldDx, -worldDy);

        TSEGraphUI graphUI = (TSEGraphUI)getGraph().getUI();
        int style = graphUI.getBackgroundImageStyle();
        // For background image styles 2 and 3, scrolling can change where the image appears. A
        // non-tiled image outside style 3 invalidates only its own area, widened by the scroll
        // distance. Otherwise the whole view is invalidated.
        if((style == 2
            || style == 3)
           && graphUI.getBackgroundImage() != null){
            if(!graphUI.isBackgroundImageTiled()
               && style != 3){
                Image image = graphUI.getBackgroundImage().getImage();
                if(image != null){
                    double backgroundImageX = graphUI.getBackgroundImageX();
                    double backgroundImageY = graphUI.getBackgroundImageY();
                    int imageWidth = image.getWidth(null);
                    int imageHeight = image.getHeight(null);
                    Rectangle deviceBounds = transform.getDeviceBounds();
                    // The image position is the centre of the device bounds plus the image offset,
                    // minus half the image size.
                    double x = deviceBounds.x + deviceBounds.width / 2.0 + backgroundImageX - imageWidth / 2.0;
                    double y = deviceBounds.y + deviceBounds.height / 2.0 + backgroundImageY - imageHeight / 2.0;

                    double leftX = ((TSBaseTransform)transform).xToWorld((int)x);
                    double topY = ((TSBaseTransform)transform).yToWorld((int)y);
                    double rightX = ((TSBaseTransform)transform).xToWorld((int)x + imageWidth);
                    double bottomY = ((TSBaseTransform)transform).yToWorld((int)y + imageHeight);

                    // The rectangle is stretched by the scroll distance toward the side the image
                    // came from, so its old and new places are both redrawn.
                    if(worldDx > 0)
                        leftX -= worldDx;
                    else if(worldDx < 0)
                        rightX -= worldDx;
                    if(worldDy > 0)
                        topY += worldDy;
                    else if(worldDy < 0)
                        bottomY += worldDy;
                    addInvalidRegion(new TSConstRect(leftX, bottomY, rightX, topY));
                }
            }else
                addInvalidRegion(transform.getWorldBounds());
        }
        // 2. move doublebuffer by dx,dy
        if(doubleBuffer != null){
            Graphics bufferGraphics = doubleBuffer.getGraphics();
            bufferGraphics.copyArea(0, 0, doubleBuffer.getWidth(null), doubleBuffer.getHeight(null), -dx, -dy);
            bufferGraphics.dispose();
        }
        // 3. find new *vertical* strip to find invalid region
        if(dx != 0){
            // When scrolling along one axis only, pending invalid regions are flushed before the
            // newly exposed strip is added.
            if(dy == 0 && repaint)
                updateInvalidRegion();

            TSConstRect hInvalidRect;
            // A negative dx exposes a strip -dx pixels wide at the left edge. Otherwise the strip
            // is at the right. For a width of 400 and dx = 30, the strip runs from 370 to 400.
            if(dx < 0)
                hInvalidRect = new TSConstRect(
                        ((TSBaseTransform)transform).xToWorld(0),
                        ((TSBaseTransform)transform).yToWorld(0),
                        ((TSBaseTransform)transform).xToWorld((-dx)),
                        ((TSBaseTransform)transform).yToWorld(getInnerCanvas().getHeight()));
            else
                hInvalidRect = new TSConstRect(
                        ((TSBaseTransform)transform).xToWorld(getInnerCanvas().getWidth() - dx),
                        ((TSBaseTransform)transform).yToWorld(0),
                        ((TSBaseTransform)transform).xToWorld(getInnerCanvas().getWidth()),
                        ((TSBaseTransform)transform).yToWorld(getInnerCanvas().getHeight()));
            // add to invalid region list
            addInvalidRegion(hInvalidRect);
        }
        // 4. find new *horizontal* strip to find invalid region
        if(dy != 0){
            if(dx == 0 && repaint)
                updateInvalidRegion();

            TSConstRect vInvalidRect;
            // The horizontal strip follows the same rule: at the top for negative dy, otherwise at
            // the bottom.
            if(dy < 0)
                vInvalidRect = new TSConstRect(
                        ((TSBaseTransform)transform).xToWorld(0),
                        ((TSBaseTransform)transform).yToWorld(0),
                        ((TSBaseTransform)transform).xToWorld(getInnerCanvas().getWidth()),
                        ((TSBaseTransform)transform).yToWorld((-dy)));
            else
                vInvalidRect = new TSConstRect(
                        ((TSBaseTransform)transform).xToWorld(0),
                        ((TSBaseTransform)transform).yToWorld(getInnerCanvas().getHeight() - dy),
                        ((TSBaseTransform)transform).xToWorld(getInnerCanvas().getWidth()),
                        ((TSBaseTransform)transform).yToWorld(getInnerCanvas().getHeight()));
            // add to invalid region list
            addInvalidRegion(vInvalidRect);
        }
        // The grapples of selected objects are positioned in device space, so each kind of
        // selected object is invalidated after a scroll.
        TSEGraphManager graphManager = getGraphManager();

        // 5. invalidate the grapples of selected nodes and labels
        if(graphManager.hasSelectedNodes()){
            List nodes = graphManager.selectedNodes();
            for(Iterator iterator = nodes.iterator(); iterator.hasNext();){
                TSENode tsNode = (TSENode)iterator.next();
                ((TSENodeUI)tsNode.getUI()).invalidateGrapples();
            }
        }
        if(graphManager.hasSelectedEdgeLabels(true)){
            List edgeLabels = graphManager.selectedEdgeLabels(true);
            for(Iterator iterator = edgeLabels.iterator(); iterator.hasNext();){
                TSEEdgeLabel tsEdgeLabel = (TSEEdgeLabel)iterator.next();
                ((TSELabelUI)tsEdgeLabel.getUI()).invalidateGrapples();
            }
        }
        if(graphManager.hasSelectedNodeLabels()){
            List nodeLabels = graphManager.selectedNodeLabels();
            for(Iterator iterator = nodeLabels.iterator(); iterator.hasNext();){
                TSENodeLabel tsNodeLabel = (TSENodeLabel)iterator.next();
                ((TSELabelUI)tsNodeLabel.getUI()).invalidateGrapples();
            }
        }
        if(graphManager.hasSelectedConnectorLabels()){
            List connectorLabels = graphManager.selectedConnectorLabels();
            for(Iterator iterator = connectorLabels.iterator(); iterator.hasNext();){
                TSEConnectorLabel tsConnectorLabel = (TSEConnectorLabel)iterator.next();
                ((TSELabelUI)tsConnectorLabel.getUI()).invalidateGrapples();
            }
        }
        if(graphManager.hasSelectedPathNodes(true)){
            List pNodes = graphManager.selectedPathNodes(true);
            for(Iterator iterator = pNodes.iterator(); iterator.hasNext();){
                TSEPNode tsPNode = (TSEPNode)iterator.next();
                ((ar)tsPNode.getUI()).invalidateGrapples();
            }
        }

        if(repaint){
            // update the scroll bars
            updateScrollBarValues();

            // draw the invalid objects onto the buffer
            updateInvalidRegion();

            // paint everything
            fastRepaint();
        }

        // fire an event if we actually scrolled
        TSConstRect newWorldBounds = getTransform().getWorldBounds();
        // A viewport event fires only if the world bounds actually changed.
        if(!TSSystem.equals(worldBounds, newWorldBounds))
            ((TSBaseEventManager)getGraphManager().getEventManager()).fireEvent(new TSEViewportChangeEvent(2L,
                                                                                                           new TSEViewportChangeEventData(this, worldBounds, newWorldBounds)));
    }


    /**
     * Scrolls by the given amount in the given number of steps.
     * 
     * @param dx         the direction to scroll along the x axis.
     * @param dy         the direction to scroll along the y axis.
     * @param     steps     the steps to scroll.
     */
    public void smoothScrollBy(int dx, int dy, int steps){
        // at least one step
        if(steps < 1)
            steps = 1;

        double dxPercentage = (double)dx / (double)steps;
        double dyPercentage = (double)dy / (double)steps;
        double lastDx = 0;
        double lastDy = 0;
        int iTotalDx = 0;
        int iTotalDy = 0;
        // All but the last step scroll by the truncated running total, so rounding never
        // accumulates. For dx = 10 and steps = 3, the steps are 3 and 3, and the final call
        // scrolls 10 - 6 = 4.
        for(int i = 0; i < steps - 1; i++){
            lastDx += dxPercentage;
            lastDy += dyPercentage;

            int truncatedLastDx = (int)lastDx;
            int truncatedLastDy = (int)lastDy;
            int finalDx = truncatedLastDx - iTotalDx;
            int finalDy = truncatedLastDy - iTotalDy;

            scrollBy(finalDx, finalDy, true);

            iTotalDx += finalDx;
            iTotalDy += finalDy;
        }

        // last step is just the remaining amount of scroll
        scrollBy(dx - iTotalDx, dy - iTotalDy, true);
    }


    /**
     * Gets the maximum zoom level allowed when zooming the graph.
     *
     * @return the maximum zoom level allowed when zooming the graph.
     *
     * @see #setMinZoomLevel(double)
     * @see #setMaxZoomLevel(double)
     * @see #getMinZoomLevel()
     * @see #zoom(double, boolean)
     */
    public double getMaxZoomLevel(){
        TSSystem.tsAssert(getPreferenceData() != null, "The preference data is null.");
        return new TSBaseSwingCanvasPreferenceTailor(getPreferenceData()).getMaximumZoomLevel();
    }


    /**
     * Sets the maximum zoom level when zooming the graph.
     *
     * @param zoomLevel The new maximum zoom level.
     *
     * @see #getMaxZoomLevel()
     * @see #setMinZoomLevel(double)
     * @see #getMinZoomLevel()
     * @see #zoom(double, boolean)
     */
    public void setMaxZoomLevel(double zoomLevel){
        TSSystem.tsAssert(getPreferenceData() != null, "The preference data is null.");
        new TSBaseSwingCanvasPreferenceTailor(getPreferenceData()).setMaximumZoomLevel(zoomLevel);
    }


    /**
     * Gets the minimum zoom level allowed when zooming the graph.
     *
     * @return the minimum zoom level allowed when zooming the graph.
     *
     * @see #setMinZoomLevel(double)
     * @see #getMaxZoomLevel()
     * @see #setMaxZoomLevel(double)
     */
    public double getMinZoomLevel(){
        TSSystem.tsAssert(getPreferenceData() != null, "The preference data is null.");
        return new TSBaseSwingCanvasPreferenceTailor(getPreferenceData()).getMinimumZoomLevel();
    }


    /**
     * Sets the minimum zoom level allowed when zooming the graph.
     *
     * @param minZoomLevel The new minimum zoom level allowed.
     *
     * @see #getMinZoomLevel()
     * @see #getMaxZoomLevel()
     * @see #setMaxZoomLevel(double) 
     */
    public void setMinZoomLevel(double minZoomLevel){
        TSSystem.tsAssert(getPreferenceData() != null, "The preference data is null.");
        new TSBaseSwingCanvasPreferenceTailor(getPreferenceData()).setMinimumZoomLevel(minZoomLevel);
    }


    /**
     * Returns the current zoom level, which is the horizontal scale of the transform.
     */
    public double getZoomLevel(){
        return ((TSBaseTransform)getTransform()).getScaleX();
    }


    /**
     * Sets the zoom level of the graph.
     *
     * @param newZoom  The new zoom level.
     * @param updateBuffer Indicates whether to redraw and repaint the graph immediately.
     *
     * @see #getZoomLevel()
     * @see #zoom(double, boolean)
     */
    public void setZoomLevel(double newZoom, boolean updateBuffer){
        // Zero and negative levels are ignored entirely, with no redraw and no event.
        if(newZoom <= 0)
            return;

        // keep the new zoom level within the allowed range
        double old = getZoomLevel();
        // The requested level is clamped into the preference range before it is applied.
        if(newZoom >= getMaxZoomLevel())
            newZoom = getMaxZoomLevel();
        else if(newZoom <= getMinZoomLevel())
            newZoom = getMinZoomLevel();

        Cursor oldCursor = showWaitCursorOnInnerCanvas();
        // The transform receives the reciprocal of the zoom level. For example, a zoom of 2 is
        // passed as 0.5.
        getTransform().setZoomLevel(1 / newZoom);
        // The work bounds depend on the window size in world units, so they must be recomputed
        // after every zoom change.
        resetWorkBounds();

        if(updateBuffer){
            // update the scroll bar values
            updateScrollBarValues();
            // draw the invalid objects onto the buffer
            drawGraph();
            // paint everything
            fastRepaint();
        }else
            addInvalidRegion(getTransform().getWorldBounds());

        setCursorOnInnerCanvas(oldCursor);
        if(old != getZoomLevel())
            ((TSBaseEventManager)getGraphManager().getEventManager()).fireEvent(new TSEViewportChangeEvent(1L,
                                                                                                           new TSEViewportChangeEventData(this, old, getZoomLevel())));
    }


    /**
     * Zooms out (<code>zoomValue</code> is negative) or zooms
     * in (<code>zoomValue</code> is positive).
     *
     * @see     #setZoomLevel(double, boolean)
     * @see     #getZoomLevel()
     * @param zoomValue The amount to zoom in/out by.
     * @param updateBuffer Indicates whether to repaint the graph as soon as possible
     */
    public void zoom(double zoomValue, boolean updateBuffer){
        // fetch the old zoom level
        Cursor oldCursor = showWaitCursorOnInnerCanvas();
        double oldZoom = getZoomLevel();
        double zoomFactor;
        // either we're zooming in or out
        if(zoomValue < 0)
            zoomFactor = 1 - zoomValue;
        else
            zoomFactor = 1.0 / (1 + zoomValue);

        // The factor is clamped so the resulting level lands exactly on the limit. At level 40
        // with zoomValue 1, 40 / 0.5 = 80 is at least 50, so the factor becomes 40 / 50 = 0.8 and
        // the new level is 50.
        if(zoomValue > 0 && getZoomLevel() / zoomFactor >= getMaxZoomLevel())
            zoomFactor = getZoomLevel() / getMaxZoomLevel();
        else if(zoomValue < 0 && getZoomLevel() / zoomFactor <= getMinZoomLevel())
            zoomFactor = getZoomLevel() / getMinZoomLevel();


        // The world is expanded by the factor. A factor below one shows less world, which raises
        // the zoom level.
        transform.expandWorldBy(zoomFactor, zoomFactor);
        resetWorkBounds();

        if(updateBuffer){
            // update the scrollbar values
            updateScrollBarValues();
            // draw the invalid objects onto the buffer
            drawGraph();
            // paint everything
            fastRepaint();
        }else
            addInvalidRegion(transform.getWorldBounds());

        setCursorOnInnerCanvas(oldCursor);
        // fire the event
        if(oldZoom != getZoomLevel())
            ((TSBaseEventManager)getGraphManager().getEventManager()).fireEvent(new TSEViewportChangeEvent(1L,
                                                                                                           new TSEViewportChangeEventData(this, oldZoom, getZoomLevel())));
    }


    /**
     * Zooms the graph in/out, so that the extents of the graph
     * are located in a given rectangle on the world coordinate system.
     *
     * @param graphBoxInWorld Rectangle to which the graph extents would fit
     * @param updateBuffer     Indicates whether to repaint the graph as soon as possible.
     *
     * @see #fitInCanvas(boolean)
     * @see #fitRectInCanvas(TSConstRect, boolean)
     * @see #fitInWindow(boolean)
     */
    public void fitRectInWindow(TSConstRect graphBoxInWorld, boolean updateBuffer){
        fitRectInCanvas(graphBoxInWorld, updateBuffer);
    }


    /**
     * Zooms the graph in/out, so that the extents of the graph
     * are located in a given rectangle on the world coordinate system.
     *
     * @param graphBoxInWorld Rectangle to which the graph extents would fit
     * @param updateBuffer     Indicates whether to repaint the graph as soon as possible.
     *
     * @see #fitInCanvas(boolean)
     * @see #fitRectInWindow(TSConstRect, boolean)
     * @see #fitInWindow(boolean)
     */
    public void fitRectInCanvas(TSConstRect graphBoxInWorld, boolean updateBuffer){
        // fetch the old zoom level
        double oldZoom = getZoomLevel();
        TSConstRect oldWorldBounds = getTransform().getWorldBounds();

        // A null or zero-area box is ignored, since it would mean dividing by zero in the ratio
        // below.
        if(graphBoxInWorld == null || graphBoxInWorld.getWidth() == 0 || graphBoxInWorld.getHeight() == 0)
            return;

        // check to see about the maximum zoom level
        // first see whether we're going to go beyond the max zoom level
        double minRatio = Math.min(transform.getDeviceBounds().height / graphBoxInWorld.getHeight(),
                                   Math.min(transform.getDeviceBounds().width / graphBoxInWorld.getWidth(),
                                            transform.getDeviceBounds().height / graphBoxInWorld.getHeight()));

        // If fitting the box would exceed the maximum zoom, the box is enlarged by the excess
        // ratio. With a 500-pixel-high device and a box 5 high, the ratio is 100. That is twice
        // the maximum of 50, so the box grows to 10 and the fit lands at 50.
        if(minRatio > getMaxZoomLevel()){
            // we need to remove the overage from the graphBoxInWorld
            double overageRatio = minRatio / getMaxZoomLevel();
            // set the new box to fit
            TSRect fitBounds = new TSRect(graphBoxInWorld);
            fitBounds.setHeight(graphBoxInWorld.getHeight() * overageRatio);
            fitBounds.setWidth(graphBoxInWorld.getWidth() * overageRatio);
            graphBoxInWorld = fitBounds;
        }else if(minRatio < getMinZoomLevel()){
            // we need to remove the overage from the graphBoxInWorld
            double overageRatio = minRatio / getMinZoomLevel();
            // set the new box to fit
            TSRect fitBounds = new TSRect(graphBoxInWorld);
            fitBounds.setHeight(graphBoxInWorld.getHeight() * overageRatio);
            fitBounds.setWidth(graphBoxInWorld.getWidth() * overageRatio);
            graphBoxInWorld = fitBounds;
        }

        Cursor oldCursor = showWaitCursorOnInnerCanvas();

        transform.fitToDevice(graphBoxInWorld);
        // A graph with no nodes is shown at zoom level 1 rather than fitted to its frame.
        if(((TSGraph)getGraph()).numberOfNodes() == 0)
            transform.setZoomLevel(1.0);
        resetWorkBounds();

        if(updateBuffer){
            // update the scroll bar values
            updateScrollBarValues();
            // draw the invalid objects onto the buffer
            drawGraph();
            // paint everything
            fastRepaint();
        }else
            addInvalidRegion(transform.getWorldBounds());

        // The event fires when either the zoom or the visible world bounds moved, so a pure pan
        // also notifies listeners.
        if(oldZoom != getZoomLevel() || !oldWorldBounds.equals(getTransform().getWorldBounds()))
            ((TSBaseEventManager)getGraphManager().getEventManager()).fireEvent(new TSEViewportChangeEvent(1L,
                                                                                                           new TSEViewportChangeEventData(this, oldZoom, getZoomLevel())));
        setCursorOnInnerCanvas(oldCursor);
    }


    /**
     * Zooms in/out the graph, so that its extents fit in the allotted window.
     *
     * @param updateBuffer Indicates whether to repaint the graph as soon as possible
     *
     * @see #fitInCanvas(boolean)
     * @see #fitRectInCanvas(TSConstRect, boolean)
     * @see #fitRectInWindow(TSConstRect, boolean)
     */
    public void fitInWindow(boolean updateBuffer){
        fitInCanvas(updateBuffer);
    }


    /**
     * Zooms in/out the graph, so that its extents fit in the allotted window.
     *
     * @param updateBuffer Indicates whether to repaint the graph as soon as possible
     *
     * @see #fitInWindow(boolean)
     * @see #fitRectInCanvas(TSConstRect, boolean)
     * @see #fitRectInWindow(TSConstRect, boolean)
     */
    public void fitInCanvas(boolean updateBuffer){
        fitRectInCanvas(((TSDGraph)getGraph()).getFrameBounds(), updateBuffer);
    }


    /**
     * Centers the canvas on the given rectangular bounds in world coordinate system,
     * but the zoom level is not affected.
     * 
     * @param centerRect Rectangle to which the center of the canvas should be moved
     * @param updateBuffer     Indicates whether to repaint the graph as soon as possible.
     *
     * @see #centerRectInWindow(TSConstRect, boolean)
     * @see #centerRectInCanvas(TSConstRect, boolean)
     * @see #centerPointInWindow(TSConstPoint, boolean)
     * @see #centerPointInCanvas(TSConstPoint, boolean)
     * @see #centerGraph(boolean)
     * @see #fitInCanvas(boolean)
     * @see #fitRectInCanvas(TSConstRect, boolean)
     * @see #fitInWindow(boolean)
     * @see #fitRectInWindow(TSConstRect, boolean)
     */
    public void centerRectInWindow(TSConstRect centerRect, boolean updateBuffer){
        centerRectInCanvas(centerRect, updateBuffer);
    }


    /**
     * Centers the canvas on the given rectangular bounds in world coordinate system,
     * but the zoom level is not affected.
     * 
     * @param centerRect Rectangle to which the center of the canvas should be moved
     * @param updateBuffer     Indicates whether to repaint the graph as soon as possible.
     *
     * @see #centerRectInWindow(TSConstRect, boolean)
     * @see #centerRectInCanvas(TSConstRect, boolean)
     * @see #centerPointInCanvas(TSConstPoint, boolean)
     * @see #centerPointInWindow(TSConstPoint, boolean)
     * @see #centerGraph(boolean)
     * @see #fitInCanvas(boolean)
     * @see #fitRectInCanvas(TSConstRect, boolean)
     * @see #fitInWindow(boolean)
     * @see #fitRectInWindow(TSConstRect, boolean)
     */
    public void centerRectInCanvas(TSConstRect centerRect, boolean updateBuffer){
        // Zero-size rectangles are rejected, which is why a point is centred through a small
        // rectangle.
        if(centerRect == null || centerRect.getWidth() == 0 || centerRect.getHeight() == 0)
            return;

        // fetch the old world bounds
        TSConstRect oldBounds = new TSConstRect(getTransform().getWorldBounds());
        Cursor oldCursor = showWaitCursorOnInnerCanvas();

        // now center the world in the device
        transform.centerWorldInDevice(centerRect);
        resetWorkBounds();

        if(updateBuffer){
            // update the scroll bar values
            updateScrollBarValues();
            // draw the invalid objects onto the buffer
            drawGraph();
            // paint everything
            fastRepaint();
        }else{
            addInvalidRegion(transform.getWorldBounds());
        }

        // reset the cursor
        setCursorOnInnerCanvas(oldCursor);

        // fire an event if we actually scrolled
        TSConstRect newBounds = getTransform().getWorldBounds();
        if(!TSSystem.equals(oldBounds, newBounds))
            ((TSBaseEventManager)getGraphManager().getEventManager()).fireEvent(new TSEViewportChangeEvent(2L,
                                                                                                           new TSEViewportChangeEventData(this,
                                                                                                                                          oldBounds,
                                                                                                                                          newBounds)));
    }


    /**
     * Centers the canvas on the given world coordinates.  The centering is done
     * by creating a small rectangle around the point; the rectangle's center
     * is exactly where the point is.  That small rectangle is then centered
     * in the canvas; hence, the point is also centered in the canvas.
     * 
     * @param centerPoint Point to center the canvas on.  They are expressed
     * in world coordinates.
     * @param updateBuffer Indicates whether to repaint the graph as soon as possible.
     *
     * @see #centerRectInWindow(TSConstRect, boolean)
     * @see #centerRectInCanvas(TSConstRect, boolean)
     * @see #centerPointInWindow(TSConstPoint, boolean)
     * @see #centerGraph(boolean)
     * @see #fitInCanvas(boolean)
     * @see #fitRectInCanvas(TSConstRect, boolean)
     * @see #fitInWindow(boolean)
     * @see #fitRectInWindow(TSConstRect, boolean)
     */
    public void centerPointInWindow(TSConstPoint centerPoint, boolean updateBuffer){
        centerPointInCanvas(centerPoint, updateBuffer);
    }


    /**
     * Centers the canvas on the given world coordinates.  The centering is done
     * by creating a small rectangle around the point; the rectangle's center
     * is exactly where the point is.  That small rectangle is then centered
     * in the canvas; hence, the point is also centered in the canvas.
     * 
     * @param centerPoint Point to center the canvas on.  They are expressed
     * in world coordinates.
     * @param updateBuffer Indicates whether to repaint the graph as soon as possible.
     *
     * @see #centerRectInCanvas(TSConstRect, boolean)
     * @see #centerPointInCanvas(TSConstPoint, boolean)
     * @see #centerRectInWindow(TSConstRect, boolean)
     * @see #centerGraph(boolean)
     * @see #fitInCanvas(boolean)
     * @see #fitRectInCanvas(TSConstRect, boolean)
     * @see #fitInWindow(boolean)
     * @see #fitRectInWindow(TSConstRect, boolean)
     */
    public void centerPointInCanvas(TSConstPoint centerPoint, boolean updateBuffer){
        // A 10 by 10 world rectangle centred on the point.
        centerRectInCanvas(new TSConstRect(centerPoint.getX() - 5, centerPoint.getY() - 5, centerPoint.getX() + 5, centerPoint.getY() + 5), updateBuffer);
    }


    /**
     * Centers the currently displayed graph in the display coordinates.
     *
     * @param updateBuffer Indicates whether to repaint the graph as soon as possible.
     *
     * @see #centerGraph(boolean)
     * @see #fitInCanvas(boolean)
     * @see #fitRectInCanvas(TSConstRect, boolean)
     * @see #fitInWindow(boolean)
     * @see #fitRectInWindow(TSConstRect, boolean)
     * @see #centerRectInWindow(TSConstRect, boolean)
     * @see #centerRectInCanvas(TSConstRect, boolean)
     * @see #centerPointInWindow(TSConstPoint, boolean) 
     */
    public void centerGraph(boolean updateBuffer){
        centerRectInCanvas(((TSDGraph)getGraph()).getFrameBounds(), updateBuffer);
    }


    /**
     * Sets or reset the canvas window.
     *
     * @see #resetCanvas()
     */
    public void resetGraphWindow(){
        resetCanvas();
    }


    /**
     * Sets or reset the canvas window.
     *
     * @see #resetGraphWindow()
     */
    public void resetCanvas(){
        updateScrollBarValues();
    }


    /**
     * Refreshes the scrollbars values from the current canvas transform.
     *
     * @see #addInvalidRegion(java.util.List)
     * @see #getTransform()
     * @see #getXScrollRange()
     * @see #getYScrollRange()
     * @see #resetCanvas()
     * @see #resetGraphWindow()
     * @see #scrollBy(int, int, boolean)
     * @see #setXScrollRange(double)
     * @see #setYScrollRange(double)
     */
    public void updateScrollBarValues(){
        // With no transform, there is nothing to derive scroll values from.
        if(transform == null)
            return;

        // The work bounds are first grown to cover the frame and the visible world, so the current
        // view always lies inside the scroll range.
        growWorkBounds();

        // x axis
        int xWorkOrigin = (int)(((TSBaseTransform)transform).getScaleX() * workBounds.getLeft());
        int xWorkExtent = (int)(((TSBaseTransform)transform).getScaleX() * workBounds.getRight());
        int xWorldOrigin = (int)(((TSBaseTransform)transform).getScaleX() * transform.getWorldBounds().getLeft());
        // keep the visible amount below the range
        int xVisibleAmount = transform.getDeviceBounds().width;
        // The visible amount is kept one below the range. For example, with a work range of 800
        // and a canvas 1000 pixels wide, it becomes 799. The auto-hide test then sees 799 < 799 as
        // false and hides the bar.
        if(xVisibleAmount >= (xWorkExtent - xWorkOrigin))
            xVisibleAmount = (xWorkExtent - xWorkOrigin - 1);

        // y axis
        int yWorkOrigin = (int)(((TSBaseTransform)transform).getScaleY() * workBounds.getBottom());
        int yWorkExtent = (int)(((TSBaseTransform)transform).getScaleY() * workBounds.getTop());
        int yWorldOrigin = (int)(((TSBaseTransform)transform).getScaleY() * transform.getWorldBounds().getBottom());
        // keep the visible amount below the range
        int yVisibleAmount = transform.getDeviceBounds().height;
        // The vertical range is origin minus extent, the reverse of the x axis. This matches the
        // swapped minimum and maximum passed to the vertical model below.
        if(yVisibleAmount >= (yWorkOrigin - yWorkExtent))
            yVisibleAmount = (yWorkOrigin - yWorkExtent - 1);

        // set the ranges for the scroll bars
        noRedrawInAdjustmentListener = true;
        horizontalScrollBar.getModel().setRangeProperties(xWorldOrigin,
                                                          xVisibleAmount,
                                                          xWorkOrigin,
                                                          xWorkExtent,
                                                          false);

        // set the block/unit increment
        horizontalScrollBar.setBlockIncrement(getInnerCanvas().getWidth() / 4);
        // Increments follow the canvas size. With a canvas 800 pixels wide, a block step is 200
        // and a unit step is 32.
        horizontalScrollBar.setUnitIncrement(getInnerCanvas().getWidth() / 25);
        // y origin and extent are reversed because of the transformation
        verticalScrollBar.getModel().setRangeProperties(yWorldOrigin - yVisibleAmount,
                                                        yVisibleAmount,
                                                        yWorkExtent,
                                                        yWorkOrigin,
                                                        false);
        // set the block/unit increment
        verticalScrollBar.setBlockIncrement(getInnerCanvas().getHeight() / 4);
        verticalScrollBar.setUnitIncrement(getInnerCanvas().getHeight() / 25);
        noRedrawInAdjustmentListener = false;

        // set the visibility based upon the new state
        //  of the rectangles
        boolean horizontalVisible;
        boolean verticalVisible;

        // When auto-hiding, a bar is shown only if its visible amount is smaller than its range
        // less one. This is exactly the case the clamping above does not hit.
        if(isAutoHidingScrollBars()){
            // show a scroll bar only if its visible amount is less than its range
            horizontalVisible = horizontalScrollBar.getVisibleAmount() < (horizontalScrollBar.getMaximum() - horizontalScrollBar.getMinimum() - 1);
            verticalVisible = verticalScrollBar.getVisibleAmount() < (verticalScrollBar.getMaximum() - verticalScrollBar.getMinimum() - 1);
        }else{
            horizontalVisible = true;
            verticalVisible = true;
        }
        // only change visibility if needed
        if(horizontalVisible != horizontalScrollBar.isVisible()
            || verticalVisible != verticalScrollBar.isVisible()){
            // Visibility is only touched when it differs from the current state, so an unchanged
            // layout is not redone.
            boolean layoutChange = false;

            if(horizontalVisible != horizontalScrollBar.isVisible()){
                horizontalScrollBar.setVisible(horizontalVisible);
                layoutChange = true;
            }

            if(verticalVisible != verticalScrollBar.isVisible()){
                verticalScrollBar.setVisible(verticalVisible);
                layoutChange = true;
            }

            // Laying out again gives the inner canvas the space freed or taken by a bar whose
            // visibility changed.
            doLayout();

            if(layoutChange){
                // Revalidation is deferred to the event queue so it runs after the current layout
                // pass has finished.
                SwingUtilities.invokeLater(new Runnable(){
                    public void run(){
                        getHorizontalScrollBar().revalidate();
                        getVerticalScrollBar().revalidate();
                    }
                });
            }
        }
    }


    /**
     * Recomputes the work bounds from the current scroll ranges.  Note that the
     * work bounds depend on the current size of the graph's frame.
     *
     * @see #setXScrollRange(double)
     * @see #setYScrollRange(double)
     * @see #getXScrollRange()
     * @see #getYScrollRange()
     */
    public void resetScrollRange(){
        // reapply the current scroll ranges
        double x = getXScrollRange();
        double y = getYScrollRange();
        setXScrollRange(x);
        setYScrollRange(y);
    }


    /**
     * Grows the work bounds to include the graph frame and the visible world bounds.
     *
     * @see #transform
     */
    public void growWorkBounds(){
        // An empty graph restarts from the default work bounds before merging.
        if(((TSGraph)getGraph()).numberOfNodes() == 0)
            resetWorkBounds();

        workBounds.merge(((TSDGraph)getGraph()).getFrameBounds());
        workBounds.merge(transform.getWorldBounds());
    }


    /**
     * Resets the work bounds to the proper values, as determined by
     * the frame bounds of the root subgraph and by increasing the bounds
     * by the defined amount set via either {@link #setXScrollRange(double)}
     * or {@link #setYScrollRange(double)}.
     */
    public void resetWorkBounds(){
        // The current proportions are reapplied, so the bounds follow the current window size and
        // frame.
        double x = getXScrollRange();
        double y = getYScrollRange();
        setXScrollRange(x);
        setYScrollRange(y);
    }


    /**
     * Sets the scroll range in x of the canvas window that can be
     * scrolled over within the work bounds of the canvas.
     *
     * @see #setYScrollRange(double)
     *
     * @param scrollPercentage In x, the percentage of the work
     * area that contains the scrollable window.  Must be greater than zero.
     */
    public void setXScrollRange(double scrollPercentage){
        proportionInX = scrollPercentage;

        // resize the bounds be dimension of the window
        double xScaleDivideFactor = ((TSBaseTransform)transform).widthToWorld(getInnerCanvas().getWidth()) / 2;

        // multiply the components of the workbounds by scroll range
        // around the center of the graph frame
        TSConstRect graphFrame = ((TSDGraph)getGraph()).getFrameBounds();
        workBounds.setLeft(graphFrame.getCenterX() - xScaleDivideFactor * scrollPercentage);
        workBounds.setRight(graphFrame.getCenterX() + xScaleDivideFactor * scrollPercentage);
    }


    /**
     * Sets the scroll range in y of the canvas window that can be
     * scrolled over within the work bounds of the canvas.
     *
     * @see #setXScrollRange(double)
     *
     * @param scrollPercentage In y, the percentage of the work
     * area that contains the scrollable window.  Must be greater than zero.
     */
    public void setYScrollRange(double scrollPercentage){
        proportionInY = scrollPercentage;

        // resize the bounds be dimension of the window
        double yScaleDivideFactor = ((TSBaseTransform)transform).heightToWorld(getInnerCanvas().getHeight()) / 2;

        // multiply the components of the workbounds by scroll range
        // around the center of the graph frame
        // y subtract because we have the upward scheme reversed
        TSConstRect graphFrame = ((TSDGraph)getGraph()).getFrameBounds();
        // World y grows upward, so top is centre plus and bottom is centre minus.
        workBounds.setTop(graphFrame.getCenterY() + yScaleDivideFactor * scrollPercentage);
        workBounds.setBottom(graphFrame.getCenterY() - yScaleDivideFactor * scrollPercentage);
    }


    /**
     * Sets the scroll range of the canvas window that can be
     * scrolled over within the work bounds of the canvas
     * in both x and y directions.
     *
     * @see #setXScrollRange(double)
     * @see #setYScrollRange(double)
     *
     * @param scrollPercentage Percentage of the work area that contains
     *                         the scrollable window.  Must be greater than zero.
     * @see #resetScrollRange()
     */
    public void setScrollRange(double scrollPercentage){
        setXScrollRange(scrollPercentage);
        setYScrollRange(scrollPercentage);
    }


    /**
     * Sets the scroll range of the canvas window that can be
     * scrolled over within the work bounds of the canvas
     * in both x and y directions.
     *
     * @param xScrollPercentage Percentage in x direction
     *                          of the work area that contains
     *                          the scrollable window.  Must be greater than zero.
     * @param yScrollPercentage Percentage in y direction
     *                          of the work area that contains
     *                          the scrollable window.  Must be greater than zero.
     * @see #resetScrollRange()
     */
    public void setScrollRange(double xScrollPercentage, double yScrollPercentage){
        setXScrollRange(xScrollPercentage);
        setYScrollRange(yScrollPercentage);
    }


    /**
     * Gets the default scroll range for the canvas.
     *
     * @return The default scroll range in either direction.
     * @see #getXScrollRange()
     * @see #getYScrollRange()
     * @see #resetScrollRange()
     */
    public double getDefaultScrollRange(){
        // This default proportion of 0.1 is applied in the constructor.
        return .1;
    }


    /**
     * Returns the current scroll range in x direction of the canvas window.
     *
     * @see #setXScrollRange(double)
     * @see #getYScrollRange()
     */
    public double getXScrollRange(){
        return proportionInX;
    }


    /**
     * Returns the current scroll range in y direction of the canvas window.
     *
     * @see #setYScrollRange(double)
     * @see #getXScrollRange()
     */
    public double getYScrollRange(){
        return proportionInY;
    }


    /**
     * Returns horizontal scroll bar.
     */
    public javax.swing.JScrollBar getHorizontalScrollBar(){
        return horizontalScrollBar;
    }


    /**
     * Returns vertical scroll bar.
     */
    public javax.swing.JScrollBar getVerticalScrollBar(){
        return verticalScrollBar;
    }


    /**
     * Returns whether the scroll bars are hidden automatically when
     * their whole range is visible.  If this property is false, the
     * scroll bars will always be shown.
     *
     * @see #isAutoHidingScrollBars(boolean)
     */
    public boolean isAutoHidingScrollBars(){
        TSSystem.tsAssert(getPreferenceData() != null, "The preference data is null.");
        return new TSBaseSwingCanvasPreferenceTailor(getPreferenceData()).isAutoHideScrollBars();
    }


    /**
     * Sets whether the scroll bars are hidden automatically when
     * their whole range is visible.  If this property is false, the
     * scroll bars will always be shown.
     *
     * @param  b         <code>true</code> means to auto hide the scroll bars.
     * @see #isAutoHidingScrollBars()
     */
    public void isAutoHidingScrollBars(boolean b){
        TSSystem.tsAssert(getPreferenceData() != null, "The preference data is null.");
        new TSBaseSwingCanvasPreferenceTailor(getPreferenceData()).setAutoHideScrollBars(b);
    }


    /**
     * Indicates if the scroll bars should automatically
     * be hidden by default.
     */
    public boolean isAutoHidingScrollBarsByDefault(){
        return false;
    }
    
    /**
     * @return Whether to allow the user to interact with the canvas.  This is
     * allowed by default.
     */
    public boolean isUserActionEnabled(){
        return this.userActionPossible;
    }

    /**
     * @param userActionPossible A flag determining whether to allow the user to interact with the canvas.
     */
    public void setUserActionEnabled(boolean userActionPossible){
        // Disabling shows the wait cursor, if enabled, before turning the inner canvas off.
        // Re-enabling does not restore the cursor.
        if(!userActionPossible){
            // show the wait cursor if it is to be shown
            if(isWaitCursorShownOnInnerCanvas())
                setCursorOnInnerCanvas(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            // disable the canvas
            getInnerCanvas().setEnabled(false);
        }else
            // enable the canvas
            getInnerCanvas().setEnabled(true);
        // set the flag
        this.userActionPossible = userActionPossible;
    }


    /**
     * Creates the GUI components to be displayed on this canvas and
     * their layout manager and constraints.
     */
    void createGUI(boolean createScrollbars){
        // set the layout manager for the canvas
        setLayout( new GridBagLayout() );

        // create and add the inner canvas
        setInnerCanvas( new TSEInnerCanvas( this ) );

        // create the scroll bars
        horizontalScrollBar = new javax.swing.JScrollBar(javax.swing.JScrollBar.HORIZONTAL);
        verticalScrollBar = new javax.swing.JScrollBar(javax.swing.JScrollBar.VERTICAL);

        if(createScrollbars){
            // layout the scroll bars using constraints
            GridBagConstraints gridBagConstraints = new GridBagConstraints();

            // add the vertical scroll bar
            if(!TSEComponentLocalization.getComponentOrientation().isLeftToRight()){
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 0;
            }else{
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = 0;
            }
            gridBagConstraints.weightx = 0;
            gridBagConstraints.weighty = 0;
            gridBagConstraints.fill = GridBagConstraints.VERTICAL;

            // add vertical scroll bar
            add( verticalScrollBar, gridBagConstraints );

            // add the horizontal scroll bar
            if(!TSEComponentLocalization.getComponentOrientation().isLeftToRight()){
                gridBagConstraints.gridx = 1;
                gridBagConstraints.gridy = 1;
            }else{
                gridBagConstraints.gridx = 0;
                gridBagConstraints.gridy = 1;
            }
            gridBagConstraints.weightx = 0;
            gridBagConstraints.weighty = 0;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;

            // add horizontal scroll bar
            add( horizontalScrollBar, gridBagConstraints );
        }
    }


    /**
     * Returns the tooltip text format being used for displaying tooltip text.
     * 
     * @see #setTooltipFormat(String)
     */
    public static String getToolTipFormat(){
        return getTooltipFormat();
    }


    /**
     * Returns the tooltip text format being used for displaying tooltip text.
     *
     * @see #setToolTipFormat(String)
     */
    public static String getTooltipFormat(){
        return tooltipFormat;
    }


    /**
     * Sets the tooltip text format.  It must be in HTML format and
     * in one complete segment, ie, one continuous string, using HTML tags.
     * Thus, the string should begin with &lt;html&gt; and end with
     * &lt;/html&gt;.  Also, note that &lt;br&gt; as in "&lt;br&gt;" does
     * not have a closing tag, ie, does not need a slash, for example, at it's end.
     *
     * @see #setTooltipFormat(String)
     * @see #getTooltipFormat()
     */
    public static void setToolTipFormat(String format){
        setTooltipFormat(format);
    }


    /**
     * Sets the tooltip text format.  It must be in HTML format and
     * in one complete segment, ie, one continuous string, using HTML tags.
     * Thus, the string should begin with &lt;html&gt; and end with
     * &lt;/html&gt;.  Also, note that &lt;br&gt; as in "&lt;br&gt;" does
     * not have a closing tag, ie, does not need a slash, for example, at it's end.
     * 
     * @see #setToolTipFormat(String)
     * @see #getToolTipFormat()
     */
    public static void setTooltipFormat(String tooltipFormat){
        TSBaseSwingCanvas.tooltipFormat = tooltipFormat;
    }


    /**
     * Sets the font used by tooltips.
     *
     * @see JToolTip
     */
    public static void setToolTipFont(TSEFont font){
        // return the format in terms of the font
        String fontName = ((TSFont)font).getFont().getFontName();
        int fontStyle = ((TSFont)font).getFont().getStyle();
        int fontSize = ((TSFont)font).getFont().getSize();

        // The font face and point size are written into the format around the placeholder.
        String prefix = "<font face='" + fontName + "'" + " size=" + fontSize + ">";
        String postfix = "</font>";
        String tag = null;
        // check style of font
        if(fontStyle == Font.BOLD)
            tag = "b";
        else if(fontStyle == Font.ITALIC)
            tag = "i";

        if(tag != null){
            prefix += "<" + tag + ">";
            postfix = "</" + tag + ">" + postfix;
        }

        setTooltipFormat("<html>" + prefix + TOOLTIP_PLACEHOLDER + postfix + "</html>");
    }


    /**
     * Sets the graph manager associated with this canvas to the provided graph manager.
     *
     * @param graphManager The new graph manager for this canvas to use.
     */
    public void setGraphManager(TSEGraphManager graphManager){
        // A null manager is rejected.
        TSSystem.tsAssert(graphManager != null);

        if(isOverview()){
            this.graphManager = graphManager;
            setGraph((TSEGraph)((TSDGraphManager)graphManager).getMainDisplayGraph(), true);
        }else{
            // The old manager's link to this transform is cleared before switching, so only the
            // new manager holds it.
            this.graphManager.setCanvasTransform(null);
            this.graphManager = graphManager;
            this.graphManager.setCanvasTransform(getTransform());
            // An empty manager gets a graph, and if none is shown, its first graph becomes the
            // main display graph.
            if(graphManager.numberOfGraphs() == 0){
                ((TSGraphManager)graphManager).addGraph();
            }
            if(((TSDGraphManager)graphManager).getMainDisplayGraph() == null){
                ((TSDGraphManager)graphManager).setMainDisplayGraph((TSEGraph )graphManager.firstGraph());
            }
            ((TSEGraph)((TSDGraphManager)this.graphManager).getMainDisplayGraph()).setSelected(true);

            setGraph((TSEGraph)((TSDGraphManager)graphManager).getMainDisplayGraph(), true);
        }
    }


    /**
     * Return the associated graph manager to access the underlying graphs.
     */
    public TSEGraphManager getGraphManager(){
        return graphManager;
    }

    /**
     * Return the currently displayed primary display graph.
     */
    public TSEGraph getGraph(){
        return (TSEGraph)((TSDGraphManager)getGraphManager()).getMainDisplayGraph();
    }


    /**
     * Sets the current display graph for the canvas.
     *
     * @see TSEGraphManager#setMainDisplayGraph(TSGraph)
     */
    public void setGraph(TSEGraph graph, boolean updateBuffer){
        db.f(db.av);

        // A null graph is ignored.
        if(graph == null)
            return;

        // The graph must belong to this canvas's manager.
        TSSystem.tsAssert(graph != null && graph.getOwner() == graphManager);
        ((TSDGraphManager)graphManager).setMainDisplayGraph(graph);

        // An overview does not mark the graph as selected.
        if(!isOverview())
            graph.setSelected(true);

        TSSystem.tsAssert(getGraph() == graph);
        // update the canvas components
        if(updateBuffer){
            drawGraph();
            fastRepaint();
        }else
            addInvalidRegion(transform.getWorldBounds());
    }


    /**
     * Gets the default transformation for the graph.
     *
     * @see #transform
     */
    public TSTransform getTransform(){
        return transform;
    }


    /**
     * Returns the canvas component.
     */
    public javax.swing.JComponent getCanvas(){
        return getInnerCanvas();
    }


    /**
     * Returns the inner canvas component.
     */
    public javax.swing.JComponent getInnerCanvas(){
        return innerCanvas;
    }


    /**
     * Sets the given canvas as the <code>innerCanvas</code>, used to
     * display graphs.
     *
     * @param canvas inner canvas.
     *
     * @see #setInnerCanvas(TSEInnerCanvas)
     */
    public void setCanvas(TSEInnerCanvas canvas){
        setInnerCanvas(canvas);
    }


    /**
     * Sets the given canvas as the <code>innerCanvas</code>, used to
     * display graphs.
     *
     * @param innerCanvas
     *
     * @see #setCanvas(TSEInnerCanvas)
     */
    public void setInnerCanvas(TSEInnerCanvas innerCanvas){

        // remove inner canvas if already existent
        if(this.innerCanvas != null)
            remove(this.innerCanvas);

        this.innerCanvas = innerCanvas;

        // get the default constraints
        GridBagConstraints gridBagConstraints = new GridBagConstraints();

        // add the inner canvas
        if(!TSEComponentLocalization.getComponentOrientation().isLeftToRight()){
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 0;
        }else{
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
        }
        // The inner canvas alone takes all extra space. The scroll bars have zero weight.
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;

        // add the inner canvas
        add( innerCanvas, gridBagConstraints );

    }


    /**
     * Disables the ability for the component to be
     * tabbed into.
     *
     * @see JComponent#isFocusTraversable()
     */
    public boolean isFocusTraversable(){
        return false;
    }


    /**
     * Returns the minimum size of the graph canvas on the display.
     */
    public Dimension getMinimumSize(){
        return new Dimension(50, 50);
    }


    /**
     * Returns the work bounds.
     */
    public TSRect getWorkBounds(){
        return workBounds;
    }


    /**
     * Sets the grid to use for grid alignment of nodes and for the
     * display of a grid on screen; if the grid is present.
     *
     * @see #hasGrid()
     * @see #getGrid()
     *
     * @param grid The grid to use.
     */
    public void setGrid( TSGrid grid ){
        // store the grid
        TSGrid oldGrid = this.grid;
        // Setting the grid always redraws, repaints, updates the scroll bars and fires a
        // mode-change event with the old and new grid.
        this.grid = grid;

        // redraw with the grid
        drawGraph();
        fastRepaint();

        // update the scroll bar values
        updateScrollBarValues();

        // fire an event
        ((TSGraph)getGraph()).fireEvent(new TSEModeChangeEvent(2L,
                                                               new TSEModeChangeEventData(this,
                                                                                          oldGrid,
                                                                                          grid)));
    }

    /**
     * Return the grid used by this canvas.
     *
     * @see #hasGrid()
     * @see #setGrid(TSGrid)
     */
    public TSGrid getGrid(){
        return this.grid;
    }

    /**
     * Returns the double buffer image of the graph being rendered in this
     * canvas, drawn without the selection state.
     */
    public Image getVisibleGraphImage(){

        return getVisibleGraphImage( false, false );
    }


    /**
     * Returns the double buffer image of the graph being rendered in this
     * canvas, drawn without the selection state.
     *
     * @param showGrid Pass in <code>true</code>
     *                 if you want to render the grid.
     * @param selectedOnly Pass in <code>true</code> if you want
     *                     to render the selected objects only.
     */
    public Image getVisibleGraphImage( boolean showGrid, boolean selectedOnly ){
        TSRenderingPreferenceTailor tailor =
            new TSRenderingPreferenceTailor( this.getPreferenceData() );

        boolean previousShowGrid = tailor.isDrawGrid();
        boolean previousSelectedOnly = tailor.isDrawSelectedOnly();
        boolean previousShowSelectionState = tailor.isDrawSelectionState();

        tailor.setDrawGrid( showGrid );
        tailor.setDrawSelectedOnly( selectedOnly );
        // Selection state is always off for this image, whatever the arguments.
        tailor.setDrawSelectionState( false );

        this.drawGraph( (Graphics)null );

        tailor.setDrawGrid( previousShowGrid );
        tailor.setDrawSelectedOnly( previousSelectedOnly );
        tailor.setDrawSelectionState( previousShowSelectionState );

        // This is the double buffer itself, not a copy. It is null if no buffer exists.
        return doubleBuffer;
    }


    /**
     * Draws the entire graph at actual size onto the given image.
     *
     * @param image The image to store the graph in; must
     * be non-null.
     * @throws IllegalArgumentException If the given image is null.
     */
    public void createEntireGraphImage(Image image){

        createEntireGraphImage(image, ACTUAL_SIZE, false, false);

    }


    /**
     * Creates a graphics for the given image and calls
     * {@link #drawEntireGraph(TSEGraphics, int, boolean, boolean, int, int)}
     * for it.
     *
     * @param image The image to draw the graph onto.
     * @param  scaleMode  The scaling mode. This can be one of the following:
     * <ul>
     * <li>{@link #CURRENT_ZOOM_LEVEL}</li>
     * <li>{@link #ACTUAL_SIZE}</li>
     * <li>{@link #FIT_IN_CANVAS}</li>
     * <li>{@link #CUSTOM_SIZE}</li>
     * </ul>
     * @param showGrid Pass in <code>true</code>
     *                 if you want to render the grid.
     * @param selectedOnly Pass in <code>true</code> if you want
     *                     to render the selected objects only.
     *
     * @throws IllegalArgumentException If the given image is null.
     *
     * @see #drawEntireGraph(TSEGraphics, int, boolean, boolean)
     */
    public void createEntireGraphImage(Image image, int scaleMode,
                                       boolean showGrid, boolean selectedOnly){
        // The graph's width and height are truncated to whole pixels.
        createEntireGraphImage(image, scaleMode, showGrid, selectedOnly,
                (int)((TSDGraph)getGraph()).getWidth(), (int)((TSDGraph)getGraph()).getHeight());
    }


    /**
     * Creates a graphics for the given image and calls
     * {@link #drawEntireGraph(TSEGraphics, int, boolean, boolean, int, int)} for it.
     *
     * @param image The image to draw the graph onto.
     * @param  scaleMode  The scaling mode. This can be one of the following:
     * <ul>
     * <li>{@link #CURRENT_ZOOM_LEVEL}</li>
     * <li>{@link #ACTUAL_SIZE}</li>
     * <li>{@link #FIT_IN_CANVAS}</li>
     * <li>{@link #CUSTOM_SIZE}</li>
     * </ul>
     * @param showGrid Pass in <code>true</code>
     *                 if you want to render the grid.
     * @param selectedOnly Pass in <code>true</code> if you want
     *                     to render the selected objects only.
     * @param width The width of the image generated.
     * @param height The height of the image generated.
     *
     * @throws IllegalArgumentException If the given image is null.
     *
     * @see #drawEntireGraph(TSEGraphics, int, boolean, boolean)
     */
    public void createEntireGraphImage(Image image, int scaleMode,
                                       boolean showGrid, boolean selectedOnly,
                                       int width, int height){
        // A null image is rejected before any drawing.
        if(image == null)
            throw new IllegalArgumentException("null image");

        drawEntireGraph(newGraphics(image.getGraphics()), scaleMode, showGrid,
                selectedOnly, width, height);
    }


    /**
     * Builds the associated graph manager containing the display graph
     * and the canvas attached to it.  This is often used for overriding
     * subclasses which need a different implementation of the <code>TSEGraphManager</code>.
     */
    public TSEGraphManager generateGraphManager(){
        // The new manager is stored in the field as well as returned.
        graphManager = newGraphManager();
        ((TSDGraphManager)graphManager).setMainDisplayGraph((TSEGraph )graphManager.addGraph());
        graphManager.setCanvasTransform( getTransform() );
        ((TSEGraph)((TSDGraphManager)graphManager).getMainDisplayGraph()).setSelected(true);
        return graphManager;
    }


    /**
     * Generates a new graphManager of the appropriate type for this canvas.
     */
    protected TSEGraphManager newGraphManager(){
        return new TSEGraphManager();
    }


    /**
     * Generates a new preference data object.
     */
    public TSPreferenceData newPreferenceData(){
        return new TSPreferenceData();
    }


    /**
     * Returns the preference data associated with the canvas.
     *
     * @see #setPreferenceData(TSPreferenceData)
     */
    public TSPreferenceData getPreferenceData(){
        return preferenceData;
    }


    /**
     * Sets the preference data associated with the canvas.
     *
     * @see #getPreferenceData()
     */
    public void setPreferenceData(TSPreferenceData preferenceData){
        // The listener is moved from the old preference data to the new one, so only one source
        // reports changes. Either may be null.
        if(getPreferenceData() != null)
            getPreferenceData().getEventManager().removePreferenceChangeListener(getPreferenceData(),
                                                                                 this);
        this.preferenceData = preferenceData;

        if(getPreferenceData() != null)
            getPreferenceData().getEventManager().addPreferenceChangeListener(getPreferenceData(),
                                                                              this);
    }


    /**
     * Updates the work bounds and scroll bars, or reapplies the zoom level,
     * when the corresponding preferences change.
     */
    public void preferenceChanged(TSPreferenceChangeEvent event){
        List changeEvents = null;
        // A single change is wrapped into a one-item list, and a group supplies its own list.
        if(event.getData() instanceof TSPreferenceChangeEventData){
            // build list of only this event
            changeEvents = new LinkedList();
            changeEvents.add(event.getData());
        }else if(event.getData() instanceof TSGroupEventData)
            // pull out list of preference change events
            changeEvents = ((TSGroupEventData)event.getData()).getDataList();

        // for each event, fire events where necessary
        for(Iterator i = changeEvents.iterator(); i.hasNext();){
            TSPreferenceChangeEventData data = (TSPreferenceChangeEventData)i.next();
            String prefName = data.getNewPreference().getName();
            if(prefName.equals(PreferenceKeys.BASE_SWING_CANVAS_AUTO_HIDE_SCROLL_BARS)){
                // This preference changes the work bounds, so they are recomputed and the scroll
                // bars refreshed.
                resetWorkBounds();

                updateScrollBarValues();
            }else if(prefName.equals(PreferenceKeys.BASE_SWING_CANVAS_MAXIMUM_ZOOM_LEVEL)
                      || prefName.equals(PreferenceKeys.BASE_SWING_CANVAS_MINIMUM_ZOOM_LEVEL))
                setZoomLevel(getZoomLevel(), true);
        }
    }


    /**
     * Adds a {@link TSERenderableObject} to be rendered in the canvas.
     *
     * @param object Specifies the object to be rendererd in the canvas.
     */
    public void addRenderableObject( TSERenderableObject object ){

        this.renderableObjects.add( object );

    }


    /**
     * A helper class associated with the underlying export canvas
     * for this {@link TSBaseSwingCanvas}.
     */
    class ExportTailor extends TSImageCanvasPreferenceTailor{

        /**
         * The fields hold export settings locally, starting with all objects, scale by pages and a
         * single page.
         */
        int width = 0;

        int height = 0;

        int imageColumns = 1;

        int imageRows = 1;

        int exportRange = EXPORT_ALL;

        TSConstRect exportBounds = null;

        int scaling = SCALE_BY_PAGES;

        double scalingZoomLevel = 1.0;

        // export objects
        static final int EXPORT_ALL = 0;

        static final int EXPORT_ONLY_SELECTED = 1;

        static final int EXPORT_ONLY_IN_BOUNDS = 2;

        // scaling policy
        static final int SCALE_BY_ZOOM_LEVEL = 0;

        static final int SCALE_BY_PAGES = 1;


        ExportTailor(TSPreferenceData preferenceData){
            super(preferenceData);
        }


        protected String getDescriptionFilePath(){

            return null;

        }


        public void setWidth(int width){
            this.width = width;
        }


        public int getWidth(){
            return this.width;
        }


        public void setHeight(int height){
            this.height = height;
        }


        public int getHeight(){
            return this.height;
        }


        public void setImageColumns(int imageColumns){
            this.imageColumns = imageColumns;
        }


        public int getImageColumns(){
            return this.imageColumns;
        }


        public void setImageRows(int imageRows){
            this.imageRows = imageRows;
        }


        public int getImageRows(){
            return this.imageRows;
        }


        public int getExportRange(){
            return exportRange;
        }


        public void setExportAll(){
            this.exportRange = EXPORT_ALL;
        }


        public void setExportOnlySelected(){
            this.exportRange = EXPORT_ONLY_SELECTED;
        }


        public void setExportOnlyInBounds(){
            this.exportRange = EXPORT_ONLY_IN_BOUNDS;
        }


        public boolean isExportAll(){
            return this.exportRange == EXPORT_ALL;
        }


        public boolean isExportOnlySelected(){
            return this.exportRange == EXPORT_ONLY_SELECTED;
        }


        public boolean isExportOnlyInBounds(){
            return this.exportRange == EXPORT_ONLY_IN_BOUNDS;
        }


        public void setExportBounds(TSConstRect exportBounds){
            this.exportBounds = exportBounds;
        }


        public TSConstRect getExportBounds(){
            return this.exportBounds;
        }


        public int getScaling(){
            return this.scaling;
        }


        public void setScaleByZoomLevel(){
            this.scaling = SCALE_BY_ZOOM_LEVEL;
        }


        public void setScaleByPages(){
            this.scaling = SCALE_BY_PAGES;
        }


        public boolean isScaleByZoomLevel(){
            return this.scaling == SCALE_BY_ZOOM_LEVEL;
        }


        public boolean isScaleByPages(){
            return this.scaling == SCALE_BY_PAGES;
        }


        public void setScalingZoomLevel(double level){
            this.scalingZoomLevel = level;
        }


        public double getScalingZoomLevel(){
            return this.scalingZoomLevel;
        }


    }


    /**
     * Image canvas used to render the entire graph onto a graphics context
     * instead of encoding it to a stream.
     */
    class ExportCanvas extends TSImageCanvas{

        TSImageCanvasPreferenceTailor tailor = null;


        /**
         * Creates an empty canvas associated with the given graph manager.
         *
         * @param gm           The graph manager associated with this canvas.
         * @param outputStream The output stream for this product of this canvas.
         */
        public ExportCanvas(TSEGraphManager gm, OutputStream outputStream){
            super(gm, outputStream);
        }


        /**
         * Exports the graph to the given graphics.
         */
        public void exportTo(TSEGraphics tsgStream){
            // initialize
            this.init();

            // erase the background of the graphics
            Dimension imageSize = getImageSize();
            Color currColor = tsgStream.getColor();
            // The image area is filled white, then the caller's colour is restored before
            // rendering.
            tsgStream.setColor(Color.white);
            tsgStream.fillRect(0, 0, (int)imageSize.getWidth(), (int)imageSize.getHeight());
            tsgStream.setColor(currColor);

            // generate the content
            exportData.renderGraphics(tsgStream, 0);

        }


        /**
         * No encoding is necessary when simply dealing with creating
         * the desired viewport area and size in this class.
         */
        protected void encodeImage(OutputStream out, BufferedImage bgIm){

        }


        protected TSImageCanvasPreferenceTailor getImageCanvasPreferenceTailor(){

            // The tailor is created on first use and then reused.
            if(tailor == null)
                tailor = new ExportTailor(getPreferenceData());

            return tailor;
        }


    }

}

package com.ralrotro.application.swing.overview;

import com.ralrotro.canvas.rendering.TSRenderingPreferenceTailor;
import com.ralrotro.graphicaldrawing.awt.TSEColor;
import com.ralrotro.interactive.swing.TSSwingCanvas;
import com.ralrotro.interactive.swing.TSSwingCanvasPool;
import com.ralrotro.interactive.swing.TSSwingCanvasPoolListener;
import com.ralrotro.interactive.swing.tool.TSEWindowInputTool;
import com.ralrotro.interactive.swing.tool.TSEWindowTool;
import com.ralrotro.util.db;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;

import javax.swing.JComponent;

/**
 * This component presents a customizable Overview for
 * {@link TSSwingCanvas canvas}. The Overview is a small component that provides
 * an outline view of a graph in a TSSwingCanvas, together with a marquee
 * indicating which part of the graph is visible in the main canvas.
 * <p>
 * Various customization features, including the marquee feature (whose visual
 * attributes, line width for example, can be changed), can also be used to
 * display particular objects of the canvas with ease.
 * </p>
 */

public class TSEOverviewComponent extends JComponent
        implements TSSwingCanvasPoolListener {

    // Class Variables
    // ===============
    /**
     * The color of the current view bounds in the overview window.
     */
    public static final TSEColor BOUNDS_COLOR =
            new TSEColor(new Color(0, 153, 255));

    // Viewbound restriction options.
    // ==============================

    /**
     * 'Enumeral useful when the view bound restriction changes no action is
     * taken on it'.
     */
    public static final int NO_RESTRICTION = 0;

    /**
     * Enumerated useful to restrict view bounds of an associated scroll ranges
     * of a graph to overview.
     */
    public static final int RESTRICT_TO_SCROLLRANGE = 1;

    /**
     * Enumerated useful to restrict view bounds to an overview component.
     */
    public static final int RESTRICT_TO_COMPONENT = 2;

    // Constants for marquee style.
    // ============================

    /**
     * Marquee style one for the overview.
     */
    public static final int MARQUEE_STYLE_ONE = 1;

    /**
     * Marquee style two for the overview.
     */
    public static final int MARQUEE_STYLE_TWO = 2;

    // Instance Variables
    // ==================
    /**
     * The overview component.
     */
    transient TSEOverviewCanvas overview;

    /**
     * The color of the current view bounds in the overview window.
     */
    TSEColor boundsColor;

    /**
     * The type of restriction of view bounds.
     */
    int viewBoundRestriction;

    /**
     * Style of marquee.
     */
    int marqueeDisplayStyle;

    /**
     * Flag for determining whether or not the default overview tool is activate
     * on the overview..
     */
    boolean toolEnabled;

    /**
     * This is null until setCanvasPool is given a pool. The canvas constructor never sets it.
     */
    private TSSwingCanvasPool canvasPool;

    // Constructors
    // ============
    /**
     * General-purpose constructor. Creates an overview window that is associated
     * with a given graph window pool. A
     * <code>null</code> graph window pool is acceptable.
     *
     * @param graphWindowPool The graph window pool to which the overview will
     * respond.
     */
    public TSEOverviewComponent(TSSwingCanvasPool graphWindowPool) {

        // Delegate
        this((TSSwingCanvas) null);
        // The canvas is left null first. A non-null pool then supplies its active canvas.
        setCanvasPool(graphWindowPool);

    }

    /**
     * General-purpose constructor. Creates an overview window that is associated
     * with a given graph window.
     *
     * @param graphwindow The graph window to associate with this overview
     * window.
     */
    public TSEOverviewComponent(TSSwingCanvas graphwindow) {

        db.a(db.a8);

        setLayout(new BorderLayout());

        // Initialize default values.
        viewBoundRestriction = getDefaultViewBoundRestriction();
        // These defaults come from overridable methods called during construction, so overrides
        // must not rely on subclass fields.
        marqueeDisplayStyle = getDefaultMarqueeDisplayStyle();
        // This assigns the flag directly, so setToolEnabled's start/stop logic does not run at
        // construction.
        toolEnabled = isToolEnabledByDefault();
        // The overview must exist before the setters below, because each of them dereferences it.
        overview = new TSEOverviewCanvas(this, graphwindow);
        // It stays added even when the canvas is null. Only setCanvas(null) removes it.
        add(overview, BorderLayout.CENTER);
        // Initialize the default color for the marquee.
        setBoundsColor(getDefaultBoundsColor());
        setBackgroundColorDrawn(isBackgroundColorDrawnByDefault());
        setBackgroundImageDrawn(isBackgroundImageDrawnByDefault());
        setSelectionStateDrawn(isSelectionStateDrawnByDefault());

    }
    // Accessing
    // =========

    /**
     * Returns the associated graph window pool.
     *
     * @return The associated graph window pool.
     */
    public TSSwingCanvasPool getCanvasPool() {
        return canvasPool;
    }

    /**
     * Associates the overview to a given graph window pool.
     *
     * @param newCanvasPool A graph window pool.
     */
    public void setCanvasPool(TSSwingCanvasPool newCanvasPool) {
        // The old pool is detached first, so its active-canvas changes no longer reach this
        // component.
        if (canvasPool != null) {
            canvasPool.removeListener(this);
        }
        canvasPool = newCanvasPool;
        // A null pool leaves the currently shown canvas in place.
        if (newCanvasPool != null) {
            newCanvasPool.addListener(this);
            setCanvas(newCanvasPool.getActiveCanvas());
        }

    }

    /**
     * <i>Javadoc inherited</i>
     *
     * @see
     * TSSwingCanvasPoolListener#activeCanvasChanged(TSSwingCanvasPool,
     * TSSwingCanvas, TSSwingCanvas)
     */
    @Override
    public void activeCanvasChanged(TSSwingCanvasPool canvasPool,
            TSSwingCanvas oldCanvas, TSSwingCanvas newCanvas) {
        // Events from any pool other than the current one are ignored. The comparison is by
        // reference.
        if (canvasPool == getCanvasPool()) {
            setCanvas(newCanvas);
        }

    }

    /**
     * Sets the style for the view bounds restriction.
     * <p>
     * When the view bounds of certain canvas/graph window have an special
     * treatment respect to certain components or to the scroll bounds these can
     * be restricted to have no extent past these bounds.
     * </p>
     *
     * @param viewBoundRestriction the type of view bound restriction
     */
    public void setViewBoundRestriction(int viewBoundRestriction) {

        // The value is stored without checking against the restriction constants.
        this.viewBoundRestriction = viewBoundRestriction;

    }

    /**
     * Returns the current style for the view bounds restriction.
     * <p>
     * When the view bounds of certain canvas/graph window have an special
     * treatment respect to certain components or to the scroll bounds these can
     * be restricted to have no extent past these bounds.
     * </p>
     *
     * @return the current type of view bound restriction
     */
    public int getViewBoundRestriction() {

        return viewBoundRestriction;
    }

    /**
     * Returns the default style for view bound restriction. By <i>Default</i>
     * the overview component has {@link #NO_RESTRICTION}.
     *
     * @return the default style for the view bound restriction.
     */
    public int getDefaultViewBoundRestriction() {

        return TSEOverviewComponent.NO_RESTRICTION;
    }

    /**
     * Sets if the background color of the graph has to be drawn at the overview
     * component.
     *
     * @param flag represent the visual state of the background color.
     */
    public void setBackgroundColorDrawn(boolean flag) {
        // Nothing is cached here. Each call wraps the overview's preference data, so the getter
        // always reads the live setting.
        new TSRenderingPreferenceTailor(
                overview.getPreferenceData()).setDrawGraphBackgroundColor(flag);
    }

    /**
     * Queries if the background color of the graph is being drawn at the
     * overview component.
     *
     * @return the current visual state for the background color.
     */
    public boolean isBackgroundColorDrawn() {
        return new TSRenderingPreferenceTailor(
                overview.getPreferenceData()).isDrawGraphBackgroundColor();
    }

    /**
     * Returns the default style for the overview's background color. By
     * <i>Default</i> the overview component will have
     * {@code true} value.
     *
     * @return the default state for the background color of the overview component
     * drawn
     */
    public boolean isBackgroundColorDrawnByDefault() {

        return true;
    }

    /**
     * Sets if the background image of the graph has to be drawn at the overview
     * component.
     *
     * @param flag represent the visual state of the background image.
     */
    public void setBackgroundImageDrawn(boolean flag) {
        new TSRenderingPreferenceTailor(
                overview.getPreferenceData()).setDrawGraphBackgroundImage(flag);
    }

    /**
     * Queries if the background image of the graph is being drawn at the
     * overview component.
     *
     * @return the current visual state for the background image.
     */
    public boolean isBackgroundImageDrawn() {
        return new TSRenderingPreferenceTailor(
                overview.getPreferenceData()).isDrawGraphBackgroundImage();
    }

    /**
     * Returns the default style for the overview's background image. By
     * <i>Default</i> the overview component will have {@code true}
     * value.
     *
     * @return the default state for the background image of the overview component
     * drawn
     */
    public boolean isBackgroundImageDrawnByDefault() {

        return true;
    }

    /**
     * Sets if the selection state of the graph has to be drawn at the overview
     * component.
     *
     * @param flag represent the visual state of the selection state.
     */
    public void setSelectionStateDrawn(boolean flag) {
        new TSRenderingPreferenceTailor(
                overview.getPreferenceData()).setDrawSelectionState(flag);
    }

    /**
     * Queries if the selection state of the graph is being drawn at the overview
     * component.
     *
     * @return the current visual state for the selection state.
     */
    public boolean isSelectionStateDrawn() {
        return new TSRenderingPreferenceTailor(
                overview.getPreferenceData()).isDrawSelectionState();
    }

    /**
     * Returns the default style for the overview's selection state. By
     * <i>Default</i> the overview component will have
     * {@code false} value.
     *
     * @return the default state for the selection state of the overview component
     * drawn
     */
    public boolean isSelectionStateDrawnByDefault() {

        return false;
    }

    /**
     * Sets the style of the marquee that is shown in the overview component to
     * localize the view bounds of the associated canvas or drawing active
     * editor.
     *
     * @param marqueeStyle One of {@link #MARQUEE_STYLE_ONE} or {@link #MARQUEE_STYLE_TWO}
     */
    public void setMarqueeDisplayStyle(int marqueeStyle) {

        // The value is stored without checking against the marquee style constants.
        this.marqueeDisplayStyle = marqueeStyle;

    }

    /**
     * Returns the style of the marquee that is shown in the overview component
     * to localize the view bounds of the associated canvas or drawing active
     * editor.
     *
     * @return style of marquee: one of {@link #MARQUEE_STYLE_ONE} or {@link #MARQUEE_STYLE_TWO}
     */
    public int getMarqueeDisplayStyle() {

        return marqueeDisplayStyle;
    }

    /**
     * Returns the default style for marquee. By
     * <i>Default</i> the overview component will have
     * {@link #MARQUEE_STYLE_ONE}.
     *
     * @return the default style for the marquee.
     */
    public int getDefaultMarqueeDisplayStyle() {

        return TSEOverviewComponent.MARQUEE_STYLE_ONE;
    }

    /**
     * Sets the line width for the lines showing marquee in the parent
     * cordinates.
     *
     * @param width int
     */
    public void setMarqueeLineWidth(int width) {

        overview.setMarqueeLineWidth(width);
    }

    /**
     * @return Returns the current line width for the lines showing marquee in
     * the parent coordinates.
     */
    public int getMarqueeLineWidth() {

        return overview.getMarqueeLineWidth();
    }

    /**
     * @return Returns the default line width for the lines showing marquee in
     * the parent coordinates.
     */
    public int getDefaultMarqueeLineWidth() {

        return overview.getDefaultMarqueeLineWidth();
    }

    /**
     * Specifies if the default overview tool is activated on the overview.
     *
     * @param enable a flag for determining whether or not the default overview
     * tool is activate on the overview.
     */
    public void setStateEnabled(boolean enable) {

        setToolEnabled(enable);
    }

    /**
     * Sets if the user should be able to pan the view bounds of the canvas/drawing
     * editor that are associated to this component.
     * <p>
     * By default the component is initiated with its default tool enabled. But
     * that can be changed at any time programatically.
     * </p>
     *
     * @param flag true if it is enabled for the tool to be used; otherwise, false.
     */
    public void setToolEnabled(boolean flag) {

        // Nothing happens when the state is unchanged, so the tool is never started or stopped
        // twice in a row.
        if (toolEnabled != flag) {

            toolEnabled = flag;

            // The flag is recorded even when there is no overview to update.
            if (overview == null) {
                return;
            }

            // The default tool must be a TSEWindowInputTool, or this cast throws.
            TSEWindowInputTool overviewTool =
                    (TSEWindowInputTool) ((TSSwingCanvas) overview)
                            .getToolManager().getDefaultTool();

            if (toolEnabled) {
                overviewTool.startMouseInput();
            } else {
                // The cursor is reset so that a tool cursor does not linger after input stops.
                overviewTool.stopMouseInput();
                ((TSEWindowTool) overviewTool).setCursor(
                        Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            }
        }
    }

    /**
     * Returns the enabled state of the overview's default tool.
     *
     * @return the current enabled state of the overview's default tool
     */
    public boolean isStateEnabled() {

        return isToolEnabled();
    }

    /**
     * Returns the state of the viewBound panner's tool.
     *
     * @return current state of the viewbound panner's tool
     */
    public boolean isToolEnabled() {

        return toolEnabled;
    }

    /**
     * Return the default state for the viewBound overview's tool on any new
     * overview created.
     *
     * @return the default enabled state for the viewbound panner's tool.
     */
    public boolean isStateEnabledByDefault() {

        return isToolEnabledByDefault();
    }

    /**
     * Return the default state for the viewBound overview's tool on any new
     * overview created.
     *
     * @return the default enabled state for the viewbound panner's tool.
     */
    public boolean isToolEnabledByDefault() {

        return true;
    }

    /**
     * Sets the graph window associated with the overview component.
     * <p>
     * <b>Notice:</b> This can be used to easily register the overview component
     * to a different graph window to the one used when instantiated, this is of
     * course without bounding the overview component to its pool as
     * {@link #setCanvasPool(TSSwingCanvasPool)} does.
     * </p>
     *
     * @param window a graphwindow
     */
    public void setGraphWindow(TSSwingCanvas window) {

        setCanvas(window);
    }

    /**
     * Sets the graph window associated with the overview component.
     *
     * @param window a graphwindow
     */
    public void setCanvas(TSSwingCanvas window) {

        // Adding without constraints under BorderLayout places the overview back at CENTER.
        // Because the children change, revalidate and repaint are needed for the change to show.
        if (window != null) {
            overview.setCanvas(window);
            add(overview);
            this.revalidate();
            repaint();
        } else {
            // With no canvas the overview is taken out, and the component shows empty.
            remove(overview);
            this.revalidate();
            repaint();
        }
    }

    /**
     * This method returns the canvas assiciated with the graph-window component.
     *
     * @return the canvas of this component
     */
    public TSSwingCanvas getGraphWindow() {

        return getCanvas();
    }

    /**
     * This method returns the canvas assiciated with the graph-window component.
     *
     * @return the canvas of this component
     */
    public TSSwingCanvas getCanvas() {

        return overview.getViewedCanvas();
    }

    /**
     * Fits the entire graph in the canvas.
     *
     * @param isFixed passed on to the overview canvas' fitInCanvas.
     */
    public void fitInCanvas(boolean isFixed) {

        overview.fitInCanvas(isFixed);
    }

    /**
     * Returns the concrete overview. Registered as a <code>JComponent</code> can
     * be used to add listeners for example.
     *
     * @return the overview component
     */
    public JComponent getOverview() {

        return overview;
    }

    /**
     * Redraws the graph in the overview and repaints it.
     */
    public void updateOverview() {

        // The graph is drawn before the repaint, so the repaint shows the fresh drawing.
        overview.drawGraph();
        overview.fastRepaint();

    }

    /**
     * Returns the color being used to paint the bounds of the marquee showing
     * the view bounds of the associated canvas/drawing editor.
     *
     * @return the the color used to paint the bounds of the marquee
     */
    public TSEColor getBoundsColor() {

        return boundsColor;
    }

    /**
     * Sets the color being used to paint the bounds of the marquee at overview's
     * graphics.
     *
     * @param color the color used to paint the bounds of the marquee
     */
    public void setBoundsColor(TSEColor color) {

        boundsColor = color;
        // The repaint makes the new marquee color visible at once. A null color is stored as
        // given.
        overview.fastRepaint();
    }

    /**
     * @return Returns the default color used to paint the bounds of the marquee
     * in the overview component.
     */
    public TSEColor getDefaultBoundsColor() {

        return BOUNDS_COLOR;
    }
}

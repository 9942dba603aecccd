package com.ralrotro.graphicaldrawing.ui.swing;

import com.ralrotro.canvas.swing.TSBaseSwingCanvas;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphManager;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graphicaldrawing.TSEGraph;
import com.ralrotro.graphicaldrawing.TSENode;
import com.ralrotro.graphicaldrawing.TSEObject;
import com.ralrotro.graphicaldrawing.TSEObjectUI;
import com.ralrotro.graphicaldrawing.TSTransform;
import com.ralrotro.graphicaldrawing.awt.TSEColor;
import com.ralrotro.graphicaldrawing.awt.TSEFont;
import com.ralrotro.graphicaldrawing.awt.TSEGraphics;
import com.ralrotro.graphicaldrawing.event.TSEAnyChangeAdapter;
import com.ralrotro.graphicaldrawing.event.TSEEventManager;
import com.ralrotro.graphicaldrawing.property.TSEInspectorProperty;
import com.ralrotro.graphicaldrawing.property.TSEInspectorPropertyID;
import com.ralrotro.graphicaldrawing.property.TSENumericInspectorProperty;
import com.ralrotro.graphicaldrawing.ui.TSENodeUI;
import com.ralrotro.graphicaldrawing.util.TSEResourceBundleWrapper;
import com.ralrotro.util.TSProperty;
import com.ralrotro.util.event.TSEvent;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Shape;
import java.awt.print.PrinterGraphics;
import java.lang.ref.WeakReference;
import java.util.EventListener;
import java.util.List;

import javax.swing.JComponent;

/**
 * A <code>TSEJComponentNodeUI</code> is a TSEObjectUI that draws a Swing JComponent
 * to a {@link TSENode} object that owns it. Subclasses should provide
 * the newJComponent() method.
 */
public abstract class TSEJComponentNodeUI extends TSENodeUI
{
    /**
     * The Class lookup is cached in integerClass and colorClass. These fields are declared below,
     * so they are still null while these initializers run; each initializer therefore looks the
     * class up itself and stores the result.
     */
    public static TSEInspectorPropertyID MARGIN_SIZE_ID =
            new TSEInspectorPropertyID(TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely("Margin_Size"),
                    (null == TSEJComponentNodeUI.integerClass)
                            ? (TSEJComponentNodeUI.integerClass = classForName("java.lang.Integer"))
                            : TSEJComponentNodeUI.integerClass);

    public static TSEInspectorPropertyID MARGIN_COLOR_ID =
            new TSEInspectorPropertyID(TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely("Margin_Color"),
                    (null == TSEJComponentNodeUI.colorClass)
                            ? (TSEJComponentNodeUI.colorClass = classForName("com.ralrotro.graphicaldrawing.awt.TSEColor"))
                            : TSEJComponentNodeUI.colorClass);

    public static TSEInspectorPropertyID MINIMUM_JCOMPONENT_SIZE_ID = new TSEInspectorPropertyID(
            TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely("Min._Component_Size"),
            (null == TSEJComponentNodeUI.integerClass)
                    ? (TSEJComponentNodeUI.integerClass = classForName("java.lang.Integer"))
                    : TSEJComponentNodeUI.integerClass);

    public static TSEInspectorPropertyID MAXIMUM_JCOMPONENT_SIZE_ID = new TSEInspectorPropertyID(
            TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely("Max._Component_Size"),
            (null == TSEJComponentNodeUI.integerClass)
                    ? (TSEJComponentNodeUI.integerClass = classForName("java.lang.Integer"))
                    : TSEJComponentNodeUI.integerClass);

    /**
     * The Resource ID for the margin size.
     */
    public static final String MARGINSIZE = "marginSize";

    /**
     * The Resource ID for the margin color.
     */
    public static final String MARGIN_COLOR = "marginColor";

    /**
     * The Resource ID for the minimum JComponent size.
     */
    public static final String MINIMUMJCOMPONENTSIZE = "minJCSize";

    /**
     * The Resource ID for the maximum JComponent size.
     */
    public static final String MAXIMUMJCOMPONENTSIZE = "maxJCSize";

    /**
     * The default margin size around the component.
     */
    final static int MARGIN_SIZE = 0;

    /**
     * The default minimum component size in pixels in each direction.
     * This is the smallest screen size that the component can be drawn.
     */
    final static int MINIMUM_JCOMPONENT_SIZE = 50;

    /**
     * The default maximum component size in pixels in each direction.
     * This is the largest screen size that the component can be drawn.
     */
    final static int MAXIMUM_JCOMPONENT_SIZE = 2000;

    /**
     * The calculated scaled size of the margin around the component.
     */
    int marginSize;

    /**
     * The color of the margin to be drawn around the component.
     */
    TSEColor marginColor;

    /**
     * The calculated scale minimum component size in pixels in each direction.
     * This is the smallest screen size that the component can be drawn.
     */
    int minimumJComponentSize;

    /**
     * The calculated scale maximum component size in pixels in each direction.
     * This is the largest screen size that the component can be drawn.
     */
    int maximumJComponentSize;

    /**
     * The component to draw for this node.
     */
    JComponent jComponent;

    /**
     * Whether the jComponent is also currently added to the inner canvas.
     */
    boolean onCanvas;

    /**
     * Whether the jComponent is currently visible and should be added, if not.
     */
    boolean onscreen;

    /**
     * If the jComponent is currently visible, then this is the canvas on which
     * the jComponent is visible.
     */
    TSBaseSwingCanvas parentCanvas;

    // Listens to any change events.
    TSEAnyChangeAdapter eventListener;

    /**
     * Stores the graphics being used for drawing the last pass
     */
    transient WeakReference lastGraphics = null;

    static Class integerClass;

    static Class colorClass;

    // inherit javadoc.  After setting up the fields with default values,
    // creates the jComponent and initializes it.
    public void reset() {
        onCanvas = false;
        onscreen = false;
        parentCanvas = null;

        // The component is created before super.reset(). This is presumably because the inherited
        // reset can call overridden setters such as setFillColor, which push values into the
        // component.
        setJComponent(newJComponent());
        super.reset();

        setMarginSize(getDefaultMarginSize());
        // The margin starts with the default fill color, not a separate margin default.
        setMarginColor(DEFAULT_FILL_COLOR);
        setMinimumJComponentSize(getDefaultMinimumJComponentSize());
        setMaximumJComponentSize(getDefaultMaximumJComponentSize());

        // The listener is created last, so it is only available after reset. registerListeners,
        // reached through attach, passes this field to the event manager.
        eventListener = new AnyChangeListener();
    }

    // inherit javadoc.
    public void copy(TSEObjectUI componentNodeUI) {
        // The component itself is not copied; each UI keeps the component created by its own
        // newJComponent().
        super.copy(componentNodeUI);

        TSEJComponentNodeUI ui = (TSEJComponentNodeUI) componentNodeUI;

        setMarginSize(ui.getMarginSize());
        setMarginColor(ui.getMarginColor());
        setMinimumJComponentSize(ui.getMinimumJComponentSize());
        setMaximumJComponentSize(ui.getMaximumJComponentSize());
    }

    /**
     * This method must be implemented by the subclass to return a new JComponent
     * configured exactly as desired.
     */
    abstract public JComponent newJComponent();

    // inherit javadoc.
    public boolean isOnscreen() {
        return onscreen;
    }

    // inherit javadoc.
    public boolean isOnCanvas() {
        return isOnInnerCanvas();
    }

    /**
     * Returns whether the component is added to the inner canvas.
     */
    public boolean isOnInnerCanvas() {
        return onCanvas;
    }

    protected void addToCanvas() {
        addToInnerCanvas();
    }

    protected void addToInnerCanvas() {
        if (!isOnInnerCanvas()) {
            // parentCanvas must be non-null here; callers check it or reach this only after attach
            // succeeded.
            parentCanvas.getInnerCanvas().add(jComponent);
            onCanvas = true;
        }
    }

    protected void removeFromCanvas() {
        removeFromInnerCanvas();
    }

    protected void removeFromInnerCanvas() {
        if (isOnInnerCanvas()) {
            parentCanvas.getInnerCanvas().remove(jComponent);
            onCanvas = false;
            // After removal, focus goes back to the inner canvas so keyboard focus is not left on
            // a detached component.
            parentCanvas.getInnerCanvas().requestFocus();
        }
    }

    /**
     * Provides a boolean value indicating whether or not this TSEObjectUI
     * should be on the screen, based on whether the JComponent that is
     * part of this UI is supposed to be viewable.  The information needed to
     * make this determination is examined from the owner and current state of
     * this TSEObjectUI.
     */
    protected boolean shouldBeOnscreen(TSTransform transform) {
        // The checks run from cheapest to costliest. Any failure hides the component: no
        // component, no owner, foreign UI, or a node that is not viewable.
        if (jComponent == null) {
            return false;
        }

        TSENode ownerNode = getOwnerNode();

        // Owner might be in the process of being deallocated.
        if (ownerNode == null) {
            return false;
        }

        // somebody could have set us as the UI for the wrong node.
        if (ownerNode.getUI() != this) {
            return false;
        }

        if (!ownerNode.isViewable()) {
            return false;
        }

        // first, check if it is, or any of its parents are not visible
        // But make sure not to get into an endless loop with this check,
        // since TSEGraphs return themselves as their owners.
        TSGraphObject parent = ownerNode;
        while (null != parent) {
            if (!parent.isVisible()) {
                return false;
            }

            // Hide the component if its object is being dragged
            if (parent instanceof TSEObject &&
                    ((TSEObject) parent).isDragged()) {
                return false;
            }
            if (parent instanceof TSGraph)
                parent = ((TSGraph) parent).getParent();
            else
                parent = parent.getOwner();
        }

        // now, compare NodeUI bounds with canvas bounds
        // Do the size checks first.
        int jcWidth = transform.widthToDevice(
                ownerNode.getWidth() - 2 * getMarginWorldWidth());
        int jcHeight = transform.heightToDevice(
                ownerNode.getHeight() - 2 * getMarginWorldHeight());

        if (jcWidth < getMinimumJComponentSize() ||
                jcHeight < getMinimumJComponentSize()) {
            return false;
        }
        // The last check is visibility: a node outside the world bounds shown by the transform is
        // hidden.
        if (!transform.getWorldBounds().intersects(ownerNode.getLocalBounds())) {
            return false;
        }
        return true;
    }

    // inherit javadoc.
    protected TSTransform getOwnerTransform() {
        // The owner transform composes the canvas transform with the node graph's
        // local-to-main-display transform. This requires an attached canvas, so callers check
        // parentCanvas first.
        return TSTransform.compose(parentCanvas.getTransform(),
                ((TSEGraph) getOwnerNode().getOwnerGraph()).getLocalToMainDisplayGraphTransform());
    }

    // inherit javadoc.
    protected boolean canRun() {
        // The component is only added live while a canvas exists and is in run mode.
        if (parentCanvas == null) {
            return false;
        }
        if (!parentCanvas.isInRunMode()) {
            return false;
        }

        return true;
    }

    /**
     * Updates the JComponent from the owner to match the current position,
     * size, and scale.  It also adds or removes the JComponent to the canvas
     * if necessary.
     */
    protected void update(TSTransform transform) {

        // With no canvas, attach() tries to find one through the last graphics drawn with. Before
        // the first draw there is none, and update does nothing.
        if (parentCanvas == null) {
            attach();
            if (parentCanvas == null) {
                return;
            }
        }

        // The onscreen state is recomputed on every update. A component is added only when it
        // should be onscreen and the canvas is in run mode, and removed as soon as either
        // condition fails.
        onscreen = shouldBeOnscreen(transform);

        // Both branches test isOnInnerCanvas first, so repeated updates never add or remove the
        // same component twice.
        if (isOnInnerCanvas() && (!isOnscreen() || !canRun())) {
            removeFromInnerCanvas();
        } else if (!isOnInnerCanvas() && isOnscreen() && canRun()) {
            addToInnerCanvas();
        }
        // Bounds are synced only while the component is on the inner canvas. An offscreen
        // component keeps stale bounds until it is added again.
        if (isOnInnerCanvas()) {
            updateLocationFromOwner(transform);
            updateSizeFromOwner(transform);
        }

    }

    /**
     * The canvas is found only through the weakly held last graphics. If that graphics was
     * collected, or is not a TSEGraphics drawing on a Swing canvas, the reference is cleared.
     * Overview canvases are refused, so components are never placed on an overview.
     */
    private TSBaseSwingCanvas findCanvas() {
        if (lastGraphics != null && lastGraphics.get() != null
                && lastGraphics.get() instanceof TSEGraphics
                && ((TSEGraphics) lastGraphics.get()).getCanvas()
                instanceof TSBaseSwingCanvas) {
            TSBaseSwingCanvas canvas = (TSBaseSwingCanvas) (
                    (TSEGraphics) lastGraphics.get()).getCanvas();
            if (canvas == null || canvas.isOverview()) {
                return null;
            }
            return canvas;
        } else {
            lastGraphics = null;
        }
        return null;
    }

    /**
     * Sets the attached canvas for this node.  If there is a previous
     * attached canvas, then it detaches itself.
     */
    protected void attach() {
        // Detaching first unregisters listeners and takes the component off the old canvas, so
        // re-attaching never leaves two canvases holding it.
        detach();
        parentCanvas = findCanvas();
        if (parentCanvas != null) {
            // Listeners are registered only when a canvas was found, because registerListeners
            // dereferences parentCanvas.
            registerListeners();
        }
    }

    /**
     * Detaches the current attached canvas.
     */
    protected void detach() {
        if (parentCanvas != null) {
            unregisterListeners();

            // Remove jComponent from the attached canvas.
            if (jComponent != null) {
                removeFromInnerCanvas();
            }
            parentCanvas = null;
        }
    }

    /**
     * A subclass implementation can provide any initialization of the JComponent
     * here.
     */
    protected void initializeJComponent() {
    }

    /**
     * Sets the JComponent for this ComponentNodeUI.  If the JComponent is
     * currently on the canvas, then it is removed from the canvas.
     * It is initialized for this object and then if it currently should be
     * added to the canvas, it is added to the canvas again.
     */
    public void setJComponent(final JComponent component) {
        // With an owner, the canvas is re-attached before the component is swapped, so the old
        // component is removed from the old canvas by detach. Without an owner, the component is
        // stored and nothing else happens.
        if (getOwnerNode() != null) {
            attach();

            jComponent = component;
            // onCanvas is reset because the new component has not been added anywhere yet.
            onCanvas = false;

            if (jComponent != null) {
                initializeJComponent();
                if (parentCanvas != null) {
                    TSTransform transform = parentCanvas.getTransform();
                    updateLocationFromOwner(transform);
                    updateSizeFromOwner(transform);

                    if (shouldBeOnscreen(transform) && canRun()) {
                        addToInnerCanvas();
                    }
                }
            }
        } else {
            jComponent = component;
            onCanvas = false;
        }
    }

    /**
     * Sets the owner node for the NodeUI, and updates the location of
     * the component to the current owner node location.
     */
    public void setOwner(TSENode owner) {
        // The owner size is set from the component's preferred size plus margins before the
        // location update, so the node matches the component.
        super.setOwner(owner);
        updateOwnerSize();
        if (parentCanvas != null) {
            TSTransform transform = parentCanvas.getTransform();
            updateLocationFromOwner(transform);
            // Adding happens only when visibility and run mode both allow it, the same rule
            // update() applies.
            if (shouldBeOnscreen(transform) && canRun()) {
                addToInnerCanvas();
            }
        }
    }

    /**
     * Returns a reference to the JComponent so that a subclass can call methods
     * on it.  Note that any changes are likely to be overwritten if
     * {@link #update(TSTransform)} is called.
     */
    public final JComponent getJComponent() {
        return jComponent;
    }

    /**
     * Returns the canvas that this Canvas UI is currently attached to.
     * Note that a {@link TSENode} can have multiple UI components
     * attached to it at one time by multiple canvases.  This UI component
     * may be attached to a canvas, but if that canvas is not currently visible,
     * then it is not drawn, and is also not current attached to the canvas
     * as far as Swing is concerned.
     */
    public final TSBaseSwingCanvas getParentCanvas() {
        return parentCanvas;
    }

    // inherit javadoc.
    public TSEFont getFont() {
        return (jComponent == null) ? null : new TSEFont(jComponent
                .getFont());
    }

    // inherit javadoc.
    public Font getScaledFont(TSTransform transform) {
        return (jComponent == null) ? null : jComponent.getFont();
    }

    /**
     * Updates the location of the JComponent to the current owner location.
     */
    protected void updateLocationFromOwner(TSTransform transform) {
        Point location = new Point(transform.xToDevice(getOwner().getLocalLeft()) + getMarginDeviceWidth(transform),
                transform.yToDevice(getOwner().getLocalTop()) + getMarginDeviceHeight(transform));

        // Location and size are only set when they change, to avoid needless Swing relayout on
        // every update.
        if (!location.equals(jComponent.getLocation())) {
            jComponent.setLocation(location);
        }
    }

    /**
     * Updates the size of the JComponent to the current owner size.
     */
    protected void updateSizeFromOwner(TSTransform transform) {
        // The device size is the node size minus twice the device margin. For example, a 120 pixel
        // node with a 10 pixel margin gives a 100 pixel component.
        Dimension size = new Dimension(
                transform.widthToDevice(getOwner().getLocalWidth()) - 2 * getMarginDeviceWidth(transform),
                transform.heightToDevice(getOwner().getLocalHeight()) - 2 * getMarginDeviceHeight(transform));

        if (!size.equals(jComponent.getSize())) {
            jComponent.setSize(size);
            // force the jComponent to recalculate its minimum size and such.
            jComponent.validate();
        }
    }

    /**
     * Updates the owner to the Minimum preferred size.
     */
    public void updateOwnerSize() {
        TSENode node = getOwnerNode();
        if (node != null) {
            // The tight sizes are preferred pixel sizes used directly as world sizes. The overload
            // below converts them with a transform instead.
            node.setLocalAdjustedSize(getTightWidth(), getTightHeight());
            node.setLocalAdjustedOriginalSize(getTightWidth(), getTightHeight());
        }
    }

    /**
     * Updates the owner size to the preferred size from the JComponent.
     *
     * @param transform the transform used to map the component from world-to-device coordinates.
     */
    public void updateOwnerSize(TSTransform transform) {
        TSENode node = getOwnerNode();
        if (node != null) {
            node.setLocalAdjustedSize(transform.widthToWorld((int) getTightWidth()), transform.heightToWorld((int) getTightHeight()));
            node.setLocalAdjustedOriginalSize(transform.widthToWorld((int) getTightWidth()), transform.heightToWorld((int) getTightHeight()));
        }
    }

    /**
     * Returns the width based on the preferred size of the component.
     *
     * @return the minimum width of the node based on the preferred size of the component.
     */
    public double getTightWidth() {
        // if null, then just return super since no component found.
        if (jComponent != null) {
            // Tight size is the preferred size plus a margin on both sides. For example, a
            // preferred width of 80 with a margin of 4 gives 88.
            return (jComponent.getPreferredSize().width + 2 * getMarginSize());
        }
        return super.getTightWidth();
    }

    /**
     * Returns the height based on the preferred size of the component.
     *
     * @return the minimum height of the node based on the preferred size of the component.
     */
    public double getTightHeight() {
        // if null, then just return super since no component found.
        if (jComponent != null) {
            return (jComponent.getPreferredSize().height + 2 * getMarginSize());
        }
        return super.getTightHeight();
    }

    /**
     * Draws a proxy for the node in device coordinates.  The 0,0 is
     * always at the upper left.  By default the area is filled pale gray,
     * the upper left and lower right quarters are filled white, and a gray
     * outline is drawn around it. This could be
     * overridden to provide any drawing style.
     */
    public void drawProxy(TSEGraphics g, final int x, final int y,
            final int width, final int height) {

        // Fills are skipped for empty or negative areas, but the outline is always drawn. The
        // white quarters split at width / 2, so an odd width gives the extra pixel to the lower
        // right.
        if (width > 0 && height > 0) {
            g.setColor(TSEColor.paleGray);
            g.fillRect(x, y, width, height);

            int w2 = width / 2;
            int h2 = height / 2;

            g.setColor(TSEColor.white);
            g.fillRect(x, y, w2, h2);

            g.fillRect(x + w2, y + h2, width - w2, height - h2);
        }

        g.setColor(TSEColor.gray);
        g.drawRect(x, y, width, height);
    }

    /**
     * Draws the Component interior.  If the JComponent is on the screen,
     * but the JComponent has not yet been added to the canvas, then the
     * JComponent is drawn only to the device and not actually added to the
     * canvas.
     *
     * @param g      the target graphics device to draw the component.
     * @param x      the drawing starting x coordinate of the component.
     * @param y      the drawing starting y coordinate of the component.
     * @param width  the drawing width of the component.
     * @param height the drawing height of the component.
     */
    protected void drawComponent(final TSEGraphics g, final int x, final int y, final int width, final int height) {

        // Remember the graphics so that the canvas can be found later.
        lastGraphics = new WeakReference(g);

        TSTransform transform = g.getTSTransform();
        Point initialLocation = jComponent.getLocation();
        Dimension initialSize = jComponent.getSize();

        boolean temp = parentCanvas != null;
        boolean removeFromCanvas = false;

        // update() may attach a canvas, so the canvas state captured just above can differ from
        // the state after this call; temp records whether a canvas was attached before drawing,
        // which decides whether location and size get restored afterwards.
        update(transform);

        // A component that should be visible but was not added to the inner canvas, for example
        // because the canvas is not in run mode, is added only for the duration of this paint and
        // removed again below.
        if (isOnscreen() && !isOnInnerCanvas()) {
            removeFromCanvas = true;
        }

        // Painting needs a canvas and a component that is either really added or temporarily
        // added; otherwise only the proxy outline is drawn.
        if (parentCanvas != null && (isOnInnerCanvas() || removeFromCanvas)) {
            // Use the inner canvas cursor while the component is temporarily added.
            Cursor oldCursor = jComponent.getCursor();

            if (removeFromCanvas) {
                // The temporarily added component takes the inner canvas cursor so that hovering
                // over it does not show a different cursor; the old cursor is restored after
                // removal.
                jComponent.setCursor(parentCanvas.getCursorOnInnerCanvas());

                // Adding first and then updating location and size matters, because the component
                // must have its device bounds before paintAll is called.
                parentCanvas.getInnerCanvas().add(jComponent);
                updateLocationFromOwner(transform);
                updateSizeFromOwner(transform);
            }

            // The clip is saved before translate and clipRect and restored afterwards, so painting
            // the component cannot leak outside the inner rectangle or shift later drawing.
            Shape defaultClip = g.getClip();
            g.translate(x, y);
            g.clipRect(0, 0, width, height);

            if (g instanceof PrinterGraphics) {
                // use printAll on the JPanel for printing.
                jComponent.printAll(g);
            } else {
                jComponent.paintAll(g);

                // Paint directly if the jComponent is not showing.
                if (!jComponent.isShowing()) {
                    // paintAll may draw nothing for a component that is not showing, so paint is
                    // called directly as well.
                    jComponent.paint(g);
                }
            }

            g.translate(-x, -y);
            g.setClip(defaultClip);

            // Remove the temporarily added jComponent again.
            if (removeFromCanvas) {
                // The component must be removed again so that a temporary add never leaves it live
                // on the canvas; onCanvas was not set for it, so it must not stay.
                parentCanvas.getInnerCanvas().remove(jComponent);

                // Make sure to undo this.
                jComponent.setCursor(oldCursor);
            }

            // Restore the original location and size.
            if (temp) {
                jComponent.setLocation(initialLocation);
                jComponent.setSize(initialSize);
                jComponent.validate();
            }
        } else {
            // Draw outline for proxy's location
            drawProxy(g, x, y, width, height);
        }

    }

    /**
     * Draws the object.
     *
     * @param g the target Graphics object that this object is drawn on.
     */
    public void draw(TSEGraphics g) {
        TSTransform transform = g.getTSTransform();
        TSDNode node = getOwnerNode();
        int x = transform.xToDevice(node.getLocalLeft());
        int y = transform.yToDevice(node.getLocalTop());
        int width = transform.widthToDevice(node.getLocalWidth());
        int height = transform.heightToDevice(node.getLocalHeight());

        if (!isTransparent()) {
            // Fill canvas rectangle with margin color
            g.setColor(getMarginColor());
            g.fillRect(x, y, width, height);
        }

        // Subtracting the margin on both sides can leave no room; then the interior is skipped and
        // only the margin fill and border appear.
        int innerWidth = width - 2 * getMarginDeviceWidth(transform);
        int innerHeight = height - 2 * getMarginDeviceHeight(transform);

        if (innerWidth > 0 && innerHeight > 0) {
            // Space for drawing left.
            int innerX = x + getMarginDeviceWidth(transform);
            int innerY = y + getMarginDeviceHeight(transform);

            if (jComponent == null) {
                // Draw outline of component.
                drawProxy(g, innerX, innerY, innerWidth, innerHeight);
            } else {
                // Draw actual component.
                drawComponent(g, innerX, innerY, innerWidth, innerHeight);
            }
        }

        if (isBorderDrawn()) {
            g.setColor(getBorderColor());
            g.drawRect(x, y, width, height);
        }
    }

    /**
     * When the plot occurs, then we
     * want to remove the jComponent so it doesn't get plotted.
     */
    public void drawOutline(TSEGraphics g) {
        // Remove jComponent from inner canvas if plotting.
        removeFromInnerCanvas();

        super.drawOutline(g);
    }

    /**
     * Returns all {@link com.ralrotro.util.TSProperty} objects whose values are different
     * than their system default values.
     *
     * @return all {@link com.ralrotro.util.TSProperty} objects whose values
     *         are different than their system default values.
     */
    public List getChangedProperties() {
        List list = super.getChangedProperties();

        if (getMarginSize() != getDefaultMarginSize()) {
            // Only values different from the defaults are reported as changed. The margin color is
            // compared with the default fill color, which reset assigns to it.
            list.add(new TSProperty(MARGINSIZE, new Integer(getMarginSize())));
        }

        if (getMarginColor() == null ? DEFAULT_FILL_COLOR != null : !getMarginColor().equals(DEFAULT_FILL_COLOR)) {
            list.add(new TSProperty(MARGIN_COLOR, getMarginColor()));
        }

        if (getMinimumJComponentSize() != getDefaultMinimumJComponentSize()) {
            list.add(new TSProperty(MINIMUMJCOMPONENTSIZE, new Integer(getMinimumJComponentSize())));
        }

        if (getMaximumJComponentSize() != getDefaultMaximumJComponentSize()) {
            list.add(new TSProperty(MAXIMUMJCOMPONENTSIZE, new Integer(getMaximumJComponentSize())));
        }

        return list;
    }

    /**
     * Returns all {@link com.ralrotro.util.TSProperty} objects associated with this object.
     *
     * @return all {@link com.ralrotro.util.TSProperty} objects associated with this object.
     */
    public List getProperties() {
        List list = super.getProperties();

        list.add(new TSProperty(MARGINSIZE, new Integer(getMarginSize())));
        list.add(new TSProperty(MARGIN_COLOR, getMarginColor()));
        list.add(new TSProperty(MINIMUMJCOMPONENTSIZE, new Integer(getMinimumJComponentSize())));
        list.add(new TSProperty(MAXIMUMJCOMPONENTSIZE, new Integer(getMaximumJComponentSize())));

        return list;
    }

    /**
     * Sets the given {@link com.ralrotro.util.TSProperty} value for this object.
     *
     * @param lprop the {@link com.ralrotro.util.TSProperty} to be set for this object.
     */
    public void setProperty(TSProperty lprop) {
        // Values are parsed from their string form, so both Integer and String values are
        // accepted. A value that is not numeric throws NumberFormatException.
        if (MINIMUMJCOMPONENTSIZE.equals(lprop.getName())) {
            setMinimumJComponentSize(Integer.parseInt(lprop.getValue().toString()));
        } else if (MAXIMUMJCOMPONENTSIZE.equals(lprop.getName())) {
            setMaximumJComponentSize(Integer.parseInt(lprop.getValue().toString()));
        } else if (MARGINSIZE.equals(lprop.getName())) {
            setMarginSize(Integer.parseInt(lprop.getValue().toString()));
        } else if (MARGIN_COLOR.equals(lprop.getName())) {
            // The margin color accepts either a TSEColor or a string given to parseColor.
            if (lprop.getValue() instanceof TSEColor)
                setMarginColor((TSEColor) lprop.getValue());
            else
                setMarginColor(parseColor(lprop.getValue().toString()));
        } else {
            super.setProperty(lprop);
        }
    }

    /**
     * Returns the minimum JComponent size in pixels that the component can be drawn.
     * This is the smallest screen size that the component can be drawn.
     * Set this in your {drawers.ui} file by the key "minJCSize"
     *
     * @return the minimum JComponent size in pixels that the component can be drawn.
     */
    public int getMinimumJComponentSize() {
        return minimumJComponentSize;
    }

    /**
     * Sets the minimum JComponent size in pixels that the component can be drawn.
     * This is the smallest screen size that the component can be drawn.
     * Set this in your {drawers.ui} file by the key "minJCSize"
     *
     * @param size the minimum JComponent size in pixels that the component can be drawn.
     */
    public void setMinimumJComponentSize(int size) {
        // Check that size has dimensions
        if (size >= 0) {
            Integer oldMinimumJComponentSize =
                    new Integer(minimumJComponentSize);
            minimumJComponentSize = size;
            firePropertyChangedEvent(MINIMUMJCOMPONENTSIZE,
                    oldMinimumJComponentSize,
                    new Integer(size));
        }
    }

    /**
     * Returns the maximum JComponent size in pixels that the component can be drawn.
     * This is the largest screen size that the component can be drawn.
     * Set this in your {drawers.ui} file by the key "maxJCSize"
     *
     * @return the maximum JComponent size in pixels that the component can be drawn.
     */
    public int getMaximumJComponentSize() {
        return maximumJComponentSize;
    }

    /**
     * Sets the maximum JComponent size in pixels that the component can be drawn.
     * This is the largest screen size that the component can be drawn.
     * Set this in your {drawers.ui} file by the key "maxJCSize"
     *
     * @param size the maximum JComponent size in pixels that the component can be drawn.
     */
    public void setMaximumJComponentSize(int size) {
        // Check that size has dimensions
        if (size >= 0) {
            Integer oldMaximumJComponentSize =
                    new Integer(maximumJComponentSize);
            maximumJComponentSize = size;
            firePropertyChangedEvent(MAXIMUMJCOMPONENTSIZE,
                    oldMaximumJComponentSize,
                    new Integer(size));
        }
    }

    /**
     * Returns the margin size.
     *
     * @return the margin size.
     */
    public int getMarginSize() {
        return marginSize;
    }

    /**
     * Sets the margin size.
     *
     * @param size the margin size.
     */
    public void setMarginSize(int size) {
        // Check that size has dimensions
        if (size >= 0) {
            Integer oldMarginSize = new Integer(marginSize);
            marginSize = size;
            firePropertyChangedEvent(MARGINSIZE,
                    oldMarginSize, new Integer(size));
        }
    }

    /**
     * Returns the margin color.
     *
     * @return the margin color.
     */
    public TSEColor getMarginColor() {
        return marginColor;
    }

    /**
     * Sets the margin color.
     *
     * @param color the margin color.
     */
    public void setMarginColor(TSEColor color) {
        // The event fires even when the color is unchanged or null.
        TSEColor oldMarginColor = marginColor;
        marginColor = color;
        firePropertyChangedEvent(MARGIN_COLOR, oldMarginColor, color);
    }

    /**
     * Sets the fill color.
     *
     * @param fillColor the fill color to be assigned.
     */
    public void setFillColor(TSEColor fillColor) {
        // The fill color is mirrored into the component background; null clears it so Swing
        // inherits one.
        if (getJComponent() != null) {
            if (fillColor != null) {
                getJComponent().setBackground(fillColor.getColor());
            } else {
                getJComponent().setBackground(null);
            }
        }
        super.setFillColor(fillColor);
    }

    /**
     * Returns the width of the margin in world coordinates.
     *
     * @return the width of the margin in world coordinates.
     */
    protected double getMarginWorldWidth() {
        // These world-margin helpers dereference parentCanvas, so they are only valid while
        // attached.
        return parentCanvas.getTransform().widthToWorld(getMarginSize());
    }

    /**
     * Returns the height of the margin in world coordinates.
     *
     * @return the height of the margin in world coordinates.
     */
    protected double getMarginWorldHeight() {
        return parentCanvas.getTransform().heightToWorld(getMarginSize());
    }

    /**
     * Returns the width of the margin in device coordinates.
     *
     * @return the width of the margin in device coordinates.
     */
    protected int getMarginDeviceWidth(TSTransform ownerTransform) {
        // The margin is a pixel size in the canvas transform. It is converted to world units and
        // back through the given transform, so it scales when drawn through another transform.
        // Without a canvas, it is used unchanged as pixels.
        if (parentCanvas != null) {
            return ownerTransform.widthToDevice(parentCanvas.getTransform().widthToWorld(getMarginSize()));
        } else {
            return getMarginSize();
        }
    }

    /**
     * Returns the height of the margin in device coordinates.
     *
     * @return the height of the margin in device coordinates.
     */
    protected int getMarginDeviceHeight(TSTransform ownerTransform) {
        if (parentCanvas != null) {
            return ownerTransform.heightToDevice(parentCanvas.getTransform().heightToWorld(getMarginSize()));
        } else {
            return getMarginSize();
        }
    }

    /**
     * This method returns a the list of inspector properties that can be
     * displayed by the default inspector dialogue for this ui. The properties are
     * encoded in a TSEInspectorPropertyID object. If required then subclasses
     * can override this method to roll their own property implementation.
     *
     * @param ids a child class instance must pass in a List and once the method returns
     *            this List will contain contain the id's representing properties for
     *            the current instance.
     */
    public void getInspectorPropertyIDs(List ids) {
        super.getInspectorPropertyIDs(ids);

        ids.add(MARGIN_SIZE_ID);
        ids.add(MARGIN_COLOR_ID);

        ids.add(MINIMUM_JCOMPONENT_SIZE_ID);
        ids.add(MAXIMUM_JCOMPONENT_SIZE_ID);
    }

    /**
     * Returns a <code>TSEInspectorProperty</code> for the specified inspector property ID.
     * <p>
     * Returns the other inspector property IDs' values if those IDs are not associated
     * with this instance.
     * </p>
     * <p>
     * Also within this implementation we are using the TSENumericInspectorProperty
     * This is primarily a TSInspectorProperty but should the default listeners be used
     * with this panel, we have to return an object that encapsulates the
     * lower and upper ranges for the property.
     * </p>
     *
     * @param inspectorPropertyID a <code>TSEInspectorPropertyID</code> representing the
     *                            inspector property to be retrieved.
     * @return a <code>TSEInspectorProperty</code> a more complex type that allows us
     *         delegate the specification of ranges for specific property types.
     */
    public TSEInspectorProperty getInspectorProperty(TSEInspectorPropertyID inspectorPropertyID) {
        TSEInspectorProperty inspectorProperty = null;

        if (inspectorPropertyID.equals(MARGIN_SIZE_ID)) {
            // Ranges offered to the inspector: margin 0 to 99, minimum 0 to 9999, maximum 0 to
            // 99999. The setters themselves only reject negatives.
            inspectorProperty = new TSENumericInspectorProperty(new Integer(getMarginSize()), new Integer(0), new Integer(99));
        } else if (inspectorPropertyID.equals(MARGIN_COLOR_ID)) {
            inspectorProperty = new TSEInspectorProperty(getMarginColor());
        } else if (inspectorPropertyID.equals(MINIMUM_JCOMPONENT_SIZE_ID)) {
            inspectorProperty = new TSENumericInspectorProperty(new Integer(getMinimumJComponentSize()), new Integer(0), new Integer(9999));
        } else if (inspectorPropertyID.equals(MAXIMUM_JCOMPONENT_SIZE_ID)) {
            inspectorProperty = new TSENumericInspectorProperty(new Integer(getMaximumJComponentSize()), new Integer(0), new Integer(99999));
        } else {
            inspectorProperty = super.getInspectorProperty(inspectorPropertyID);
        }

        return inspectorProperty;
    }

    /**
     * Sets this objects attribute to the specified inspector property. The ID is
     * used in a if else if chain to select the attribute that gets updated by the property.
     *
     * @param inspectorPropertyID a {@link com.ralrotro.graphicaldrawing.property.TSEInspectorPropertyID} representing
     *                            the inspector property to be retrieved.
     * @param inspectorProperty   a {@link com.ralrotro.graphicaldrawing.property.TSEInspectorProperty}, a more complex type that allows
     *                            us delegate the specification of ranges for specific property types.
     * @return 1 if the property was set by this object, otherwise the result of the superclass.
     */
    public int setInspectorProperty(TSEInspectorPropertyID inspectorPropertyID, TSEInspectorProperty inspectorProperty) {
        int returnValue;

        // Returning 1 means this class handled the ID; otherwise the superclass decides.
        if (inspectorPropertyID.equals(MARGIN_SIZE_ID)) {
            setMarginSize(((Integer) inspectorProperty.getValue()).intValue());
            returnValue = 1;
        } else if (inspectorPropertyID.equals(MARGIN_COLOR_ID)) {
            setMarginColor((TSEColor) inspectorProperty.getValue());
            returnValue = 1;
        } else if (inspectorPropertyID.equals(MAXIMUM_JCOMPONENT_SIZE_ID)) {
            setMaximumJComponentSize(((Integer) inspectorProperty.getValue()).intValue());
            returnValue = 1;
        } else if (inspectorPropertyID.equals(MINIMUM_JCOMPONENT_SIZE_ID)) {
            setMinimumJComponentSize(((Integer) inspectorProperty.getValue()).intValue());
            returnValue = 1;
        } else {
            returnValue = super.setInspectorProperty(inspectorPropertyID, inspectorProperty);
        }

        return returnValue;

    }

    // inherit javadoc.
    public int getDefaultMarginSize() {
        return TSEJComponentNodeUI.MARGIN_SIZE;
    }

    // inherit javadoc.
    public int getDefaultMinimumJComponentSize() {
        return TSEJComponentNodeUI.MINIMUM_JCOMPONENT_SIZE;
    }

    // inherit javadoc.
    public int getDefaultMaximumJComponentSize() {
        return TSEJComponentNodeUI.MAXIMUM_JCOMPONENT_SIZE;
    }

    /**
     * This method is overridden to say that the border of the component is not drawn by default.
     * This may be overridden in subclasses for different drawing behavior.
     *
     * @return false.
     */
    public boolean isBorderDrawnByDefault() {
        return false;
    }

    public void registerListeners() {
        TSGraphManager manager = parentCanvas.getGraphManager();
        TSEEventManager eventManager = (TSEEventManager) manager.getEventManager();

        TSEObject obj = getOwner();

        // Graph, drawing, complexity, property, viewport and mode changes all route to the same
        // listener, which updates the component.
        eventManager.addGraphChangeListener(manager, eventListener);
        eventManager.addDrawingChangeListener(manager, eventListener);
        eventManager.addComplexityChangeListener(manager, eventListener);
        eventManager.addViewportChangeListener(parentCanvas, eventListener);
        eventManager.addPropertyChangeListener(obj, eventListener);
        eventManager.addModeChangeListener(parentCanvas, eventListener);
    }

    /**
     * Unregisters any listeners that this UI registers for.
     */
    public void unregisterListeners() {
        // The one listener is removed from every event it was registered for.
        parentCanvas.getGraphManager().getEventManager().removeListener(eventListener);
    }

    /**
     * A missing class becomes an Error, since these lookups happen in static initializers.
     */
    static Class classForName(String c) {
        try {
            return Class.forName(c);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Updates the component whenever any change event is fired.
     */
    public class AnyChangeListener extends TSEAnyChangeAdapter {

        private final TSEJComponentNodeUI nodeUI;

        AnyChangeListener() {
            nodeUI = TSEJComponentNodeUI.this;
        }

        /**
         * Updates the component location and size when an event requires it.
         */
        public void anyChange(TSEvent lEvent) {
            // only do anything if we have a canvas, else operation wont work.
            if (nodeUI.parentCanvas != null) {
                nodeUI.update(nodeUI.getOwnerTransform());
            }
        }
    }

}

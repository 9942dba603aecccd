package com.ralrotro.graphicaldrawing.ui.swing;

import com.ralrotro.canvas.swing.TSBaseSwingCanvas;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphManager;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graphicaldrawing.TSEGraph;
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
import com.ralrotro.graphicaldrawing.ui.TSELabelUI;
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
 * A label UI that shows a Swing JComponent inside the label, surrounded by
 * a margin. When the component cannot be shown, a proxy is drawn instead.
 */
public abstract class TSEJComponentLabelUI extends TSELabelUI
{

	/**
	 * The property ID for getting and setting the margin size property.
	 */
	public static TSEInspectorPropertyID MARGIN_SIZE_ID =
		new TSEInspectorPropertyID(
			TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely(
				"Margin_Size"),
			TSEJComponentLabelUI.integerClass == null ? (TSEJComponentLabelUI.integerClass = loadClass("java.lang.Integer")) : TSEJComponentLabelUI.integerClass);
	/**
	 * The property ID for getting and setting the margin color property.
	 */
	public static TSEInspectorPropertyID MARGIN_COLOR_ID =
		new TSEInspectorPropertyID(
			TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely(
				"Margin_Color"),
			TSEJComponentLabelUI.colorClass == null ? (TSEJComponentLabelUI.colorClass = loadClass("com.ralrotro.graphicaldrawing.awt.TSEColor")) : TSEJComponentLabelUI.colorClass);

	/**
	 * The property ID for getting and setting the minimum component size property.
	 */
	public static TSEInspectorPropertyID MINIMUM_JCOMPONENT_SIZE_ID =
		new TSEInspectorPropertyID(
			TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely(
				"Min._Component_Size"),
			TSEJComponentLabelUI.integerClass == null ? (TSEJComponentLabelUI.integerClass = loadClass("java.lang.Integer")) : TSEJComponentLabelUI.integerClass);

	/**
	 * The property ID for getting and setting the maximum component size property.
	 */
	public static TSEInspectorPropertyID MAXIMUM_JCOMPONENT_SIZE_ID =
		new TSEInspectorPropertyID(
			TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely(
				"Max._Component_Size"),
			TSEJComponentLabelUI.integerClass == null ? (TSEJComponentLabelUI.integerClass = loadClass("java.lang.Integer")) : TSEJComponentLabelUI.integerClass);

	/**
	 * The constant string expression of the margin size property.
	 */
	public static final String MARGINSIZE = "marginSize";
	/**
	 * The constant string expression of the margin color property.
	 */
	public static final String MARGIN_COLOR = "marginColor";

	/**
	 * The constant string expression of the minimum component size property.
	 */
	public static final String MINIMUMJCOMPONENTSIZE = "minJCSize";

	/**
	 * The constant string expression of the maximum component size property.
	 */
	public static final String MAXIMUMJCOMPONENTSIZE = "maxJCSize";

	/**
	 * The default margin size.
	 */
	static final int MARGIN_SIZE = 0;

	/**
	 * The default minimum component size. When the width or height of the
	 * component area on the device is smaller than this, the component is not
	 * shown on the canvas.
	 */
	static final int MINIMUM_JCOMPONENT_SIZE = 50;

	/**
	 * The default maximum component size.
	 */
	static final int MAXIMUM_JCOMPONENT_SIZE = 2000;

	int marginSize;
	TSEColor marginColor;
	int minimumJComponentSize;
	int maximumJComponentSize;

	JComponent jComponent;

	//boolean whether this JComponent is on canvas
	boolean onCanvas;

	boolean onscreen;

	//parent canvas that this object is assigned to
	TSBaseSwingCanvas parentCanvas;

    /**
     * The listener on the graph manager and canvas events.
     */
	TSEAnyChangeAdapter eventListener;
	
    /**
     * A weak reference to the <code>Graphics </code> object last used in
     * <code>drawComponent</code>, used to find the parent canvas.
     */
    transient WeakReference lastGraphics = null;

	/**
	 * {@inheritDoc}
	 */
	public void reset()
	{
		onCanvas = false;
		onscreen = false;

		//parent canvas that this object is assigned to
		parentCanvas = null;

		// The component is created before super.reset(), so calls made during the base reset, such
		// as setFillColor, can forward to it.
		setJComponent(newJComponent());
		super.reset();
		setMarginSize(getDefaultMarginSize());
		setMarginColor(DEFAULT_FILL_COLOR);
		setMinimumJComponentSize(getDefaultMinimumJComponentSize());
		setMaximumJComponentSize(getDefaultMaximumJComponentSize());

        // The listener is created last, after the component and defaults are set.
        eventListener = new AnyChangeHandler();
	}

	/**
	 * Fast copy operation. Requires that this and <code>esource </code> are of
	 * the same UI class.
	 *
	 * @param esource the TSEObjectUI to be copied.
	 */
	public void copy(TSEObjectUI esource)
	{
		super.copy(esource);
		// The cast fails with ClassCastException if esource is not a TSEJComponentLabelUI. The
		// component itself is not copied, only the margin and size settings.
		TSEJComponentLabelUI source = (TSEJComponentLabelUI)esource;
		setMarginSize(source.getMarginSize());
		setMarginColor(source.getMarginColor());
		setMinimumJComponentSize(source.getMinimumJComponentSize());
		setMaximumJComponentSize(source.getMaximumJComponentSize());
	}

	/**
	 * Creates a new JComponent for this UI.
	 * 
	 * @return the JComponent. 
	 */
	public abstract JComponent newJComponent();

	/**
	 * @return onscreen.
	 */
	public boolean isOnscreen()
	{
		return onscreen;
	}

	/**
	 * Determines whether the JComponent in this UI has been added to an inner canvas.
	 *
	 * @return true if the JComponent in this UI has been added to the canvas.
	 */
	public boolean isOnCanvas()
	{
		return isOnInnerCanvas();
	}

	/**
	 * Determines whether the JComponent in this UI has been added to an inner canvas.
	 * 
	 * @return true if the JComponent in this UI has been added to the canvas.
	 */
	public boolean isOnInnerCanvas()
	{
		return onCanvas;
	}

	/**
	 * Adds this JComponent to the canvas.
	 */
	protected void addToCanvas()
	{
		addToInnerCanvas();
	}

	/**
	 * Adds this JComponent to the canvas.
	 */
	protected void addToInnerCanvas()
	{
		if(!isOnInnerCanvas())
		{
			// parentCanvas must be non-null here; callers reach this only after attach found a
			// canvas.
			parentCanvas.getInnerCanvas().add(jComponent);
			onCanvas = true;
		}
	}

	/**
	 * Removes this JComponent from the canvas.
	 */
	protected void removeFromCanvas()
	{
		removeFromInnerCanvas();
	}

	/**
	 * Removes this JComponent from the canvas.
	 */
	protected void removeFromInnerCanvas()
	{
		if(isOnInnerCanvas())
		{
			parentCanvas.getInnerCanvas().remove(jComponent);
			onCanvas = false;
			// Focus is handed back to the inner canvas so keyboard input does not stay with the
			// removed component.
			parentCanvas.getInnerCanvas().requestFocus();
		}
	}

	/**
	 * True if this JComponent should be added to the canvas.
	 *
	 * @param transform the transform.
	 *
	 * @return true if the JComponent in this UI should be added to the canvas.
	 */
	protected boolean shouldBeOnscreen(TSTransform transform)
	{
		if(jComponent == null)
		{
			return false;
		}
		TSLabel label = getOwnerLabel();
		if(label == null)
		{
			return false;
		}
		// Only the UI currently installed on the label may show the component; a stale UI still
		// referenced elsewhere returns false.
		if(((TSEObject)label).getUI() != this)
		{
			return false;
		}
		if(!label.isViewable())
		{
			return false;
		}
		// Walks up from the label through owners, and from graphs to parent graphs. Any hidden or
		// dragged ancestor hides the component.
		TSGraphObject graphobject = label;
		while(graphobject != null)
		{
			if(!graphobject.isVisible())
			{
				return false;
			}
			if(graphobject instanceof TSEObject)
			{
				TSEObject object = (TSEObject)graphobject;
				if(object.isDragged())
				{
					return false;
				}
			}
			if(graphobject instanceof TSGraph)
			{
				graphobject = ((TSGraph)graphobject).getParent();
			}
			else
			{
				graphobject = graphobject.getOwner();
			}
		}

		// Inner device size is the label's world size minus both margins, converted to pixels.
		// Example: width 120 world units, margin 10 world units, scale 1 gives 100 px, which
		// passes the default minimum of 50.
		int i = transform.widthToDevice(label.getWidth() -
			2 * getMarginWorldWidth());
		int j = transform.heightToDevice(label.getHeight() -
			2 * getMarginWorldHeight());
		// If we're too small or too large, don't display...
		if(i < getMinimumJComponentSize() ||
			j < getMinimumJComponentSize() ||
			i > getMaximumJComponentSize() ||
			j > getMaximumJComponentSize())
		{
			return false;
		}

		// The label must intersect the visible world area; off-screen components are not added.
		if(!transform.getWorldBounds().intersects(label.getLocalBounds()))
		{
			return false;
		}
		return true;
	}

	/**
	 * Get owner transform.
	 *
	 * @return the canvas transform composed with the owner graph's
	 * local-to-main-display-graph transform.
	 */
	protected TSTransform getOwnerTransform()
	{
		return TSTransform.compose(parentCanvas.getTransform(),
			((TSEGraph)getOwnerLabel().getOwnerGraph()).
			getLocalToMainDisplayGraphTransform());
	}

	/**
	 * Determines whether the JComponent can be run. This is true if the containing
	 * canvas is in run mode. This is used in order to determine whether to transfer
	 * the proxy to the canvas.
	 * 
	 * @return true if the this method can run.
	 */
	protected boolean canRun()
	{
		if(this.parentCanvas == null)
		{
			return false;
		}
		if(!parentCanvas.isInRunMode())
		{
			return false;
		}
		return true;
	}

	/**
	 * Updates state. 
	 * 
	 * @param transform the transform.
	 */
	protected void update(TSTransform transform)
	{
		// The first update after drawing tries to attach through the last graphics; without a
		// canvas nothing can be added or removed.
		if(parentCanvas == null)
		{
			this.attach();
			if(this.parentCanvas == null)
			{
				return;
			}
		}
		onscreen = shouldBeOnscreen(transform);
		// The component stays a child of the inner canvas only while it is both visible and the
		// canvas is in run mode; otherwise it is removed, and in the opposite case it is added.
		if(isOnInnerCanvas() && (!isOnscreen() || !canRun()))
		{
			removeFromInnerCanvas();
		}
		else if(!isOnInnerCanvas() && isOnscreen() && canRun())
		{
			addToInnerCanvas();
		}
		// Location and size are kept in step with the label only while the component is actually
		// on the canvas.
		if(isOnInnerCanvas())
		{
			updateLocationFromOwner(transform);
			updateSizeFromOwner(transform);
		}
	}

	// ------------------------------------------------------------------------
	// find the parent canvas
	// ------------------------------------------------------------------------

	private TSBaseSwingCanvas findCanvas()
	{
		// Any missing link (the graphics was collected, is not a TSEGraphics, or its canvas is not
		// a Swing canvas) clears the reference and yields no canvas.
		if(lastGraphics == null || lastGraphics.get() == null ||
            !(lastGraphics.get() instanceof TSEGraphics) ||
            !(((TSEGraphics)lastGraphics.get()).getCanvas()
                instanceof TSBaseSwingCanvas))
		{
			lastGraphics  = null;
			return null;
		}

        TSBaseSwingCanvas canvas = (TSBaseSwingCanvas)
            ((TSEGraphics)lastGraphics.get()).getCanvas();

		// Overview canvases never host the component, so it is shown only on the main canvas.
		if(canvas == null || canvas.isOverview())
		{
			return null;
		}

		return canvas;
	}
	
	/**
	 * Attaches the JComponent and registers listeners.
	 */
	protected void attach()
	{
		// Detaching first unregisters listeners and removes the component from the previous canvas
		// before attaching to a new one.
		this.detach();
		this.parentCanvas = findCanvas();
		if(parentCanvas != null)
		{
			this.registerListeners();
		}
	}

	/**
	 * Detaches the JComponent and unregisters listeners.
	 */
	protected void detach()
	{
		if(this.parentCanvas != null)
		{
			this.unregisterListeners();
			if(jComponent != null)
			{
				removeFromInnerCanvas();
			}
			this.parentCanvas = null;
		}
	}

	/**
	 * Initializes the JComponent after it has been set by the setJComponent
	 * method. The default implementation does nothing.
	 */
	protected void initializeJComponent()
	{
	}

	/**
	 * Sets the JComponent in this UI.
	 * 
	 * @param jc the JComponent for this UI.
	 */
	public void setJComponent(JComponent jc)
	{
		// With an owner, the UI reattaches and places the new component at once. Without one, only
		// the field is set. onCanvas is reset in both cases because the new component has not been
		// added yet.
		if(getOwner() != null)
		{
			this.attach();
			this.jComponent = jc;
			onCanvas = false;
			if(jComponent != null)
			{
				initializeJComponent();
				if(parentCanvas != null)
				{
					TSTransform transform =
						parentCanvas.getTransform();
					updateLocationFromOwner(transform);
					updateSizeFromOwner(transform);
					if(shouldBeOnscreen(transform) &&
						canRun())
					{
						addToInnerCanvas();
					}
				}
			}
		}
		else
		{
			this.jComponent = jc;
			onCanvas = false;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void setOwner(TSLabel lbl)
	{
		super.setOwner(lbl);
		updateOwnerSize();
		if(parentCanvas != null)
		{
			TSTransform transform = parentCanvas.getTransform();
			updateLocationFromOwner(transform);
			if(this.shouldBeOnscreen(transform) && canRun())
			{
				addToInnerCanvas();
			}
		}
	}

	/**
	 * Gets the JComponent for this UI. 
	 * 
	 * @return JComponent.
	 */
	public final JComponent getJComponent()
	{
		return jComponent;
	}

	/**
	 * Gets the canvas for this UI.
	 * 
	 * @return TSBaseSwingCanvas.
	 */
	public final TSBaseSwingCanvas getParentCanvas()
	{
		return parentCanvas;
	}

	/**
	 * Gets the font of the JComponent, or null if there is no JComponent.
	 * 
	 * @return the label font.
	 */
	public TSEFont getFont()
	{
		if(jComponent == null)
		{
			return null;
		}
		else
		{
			return new TSEFont(jComponent.getFont());
		}
	}

	/**
	 * Get the scaled font on the given transform.
	 * 
	 * @param transform the transform
	 * @return the scaled font.
	 */
	public Font getScaledFont(TSTransform transform)
	{
		if(jComponent == null)
		{
			return null;
		}
		return jComponent.getFont();
	}

	/**
	 * Sets the location of the JComponent.
	 * 
	 * @param transform the transform.
	 */
	protected void updateLocationFromOwner(TSTransform transform)
	{
		// The component's top-left is the label's device top-left, moved inward by one margin on
		// each axis.
		Point p = new Point(
			transform.xToDevice(getOwner().getLocalLeft()) +
			getMarginDeviceWidth(transform),
			transform.yToDevice(getOwner().getLocalTop()) +
			getMarginDeviceHeight(transform));
		if(!p.equals(jComponent.getLocation()))
		{
			jComponent.setLocation(p);
		}
	}

	/**
	 * Sets the size of the JComponent.
	 * 
	 * @param transform the transform.
	 */
	protected void updateSizeFromOwner(TSTransform transform)
	{
		// Device size is the label's size minus a margin on each side; if the margins exceed the
		// label the dimension is negative.
		Dimension d = new Dimension(
			transform.widthToDevice(getOwner().getLocalWidth()) -
			2 * getMarginDeviceWidth(transform),
			transform.heightToDevice(getOwner().getLocalHeight()) -
			2 * getMarginDeviceHeight(transform));
		// The component is resized and validated only on a real change, which avoids repeated
		// layout on every paint.
		if(!d.equals(jComponent.getSize()))
		{
			jComponent.setSize(d);
			jComponent.validate();
		}
	}

	/**
	 * Updates the owner size.
	 */
	public void updateOwnerSize()
	{
		TSLabel label = getOwnerLabel();
		if(label != null)
		{
			label.setLocalSize(
				label.adjustSize(getTightWidth(), getTightHeight(), null));
		}
	}

	/**
	 * Updates the owner size from the tight size converted to world
	 * coordinates with the given transform.
	 * @param xform transform
	 */
	public void updateOwnerSize(TSTransform xform)
	{
		TSLabel label = getOwnerLabel();
		if(label != null)
		{
			// The tight size is truncated to int pixels before being converted to world units.
			label.setLocalSize(label.adjustSize(
				xform.widthToWorld((int)getTightWidth()),
				xform.heightToWorld((int)getTightHeight()), null));
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public double getTightWidth()
	{
		if(jComponent != null)
		{
			// Tight size is the component's preferred size plus a margin on both sides. Example:
			// preferred width 80 and margin 5 give 90.
			return jComponent.getPreferredSize().width + 2 * getMarginSize();
		}
		return super.getTightWidth();
	}

	/**
	 * {@inheritDoc}
	 */
	public double getTightHeight()
	{
		if(jComponent != null)
		{
			return jComponent.getPreferredSize().height + 2 * getMarginSize();
		}
		return super.getTightHeight();
	}

	/**
	 * Draws a small representation of the label.
	 *
	 * @param graphics the <code>TSEGraphics </code> graphics context.
	 * @param x the x coordinate of the proxy.
	 * @param y the y coordinate of the proxy.
	 * @param width the width of the proxy.
	 * @param height the height of the proxy.
	 */
	public void drawProxy(
		TSEGraphics graphics, int x, int y, int width, int height)
	{
		// The fill is skipped for empty sizes, but the gray outline is drawn in every case.
		if(width > 0 && height > 0)
		{
			graphics.setColor(TSEColor.paleGray);
			graphics.fillRect(x, y, width, height);
			// Two white quadrants, top-left and bottom-right, on a pale gray fill form a checker
			// pattern. The second quadrant uses width - halfWidth so odd sizes are covered: width
			// 7 gives 3 and 4.
			int halfWidth = width / 2;
			int halfHeight = height / 2;
			graphics.setColor(TSEColor.white);
			graphics.fillRect(x, y, halfWidth, halfHeight);
			graphics.fillRect(x + halfWidth, y + halfHeight, width - halfWidth, height - halfHeight);
		}
		graphics.setColor(TSEColor.gray);
		graphics.drawRect(x, y, width, height);
	}

	/**
	 * Draws the component to the given graphics, given upper left x, y and
	 * extend width and height in graphics space. If the canvas is null or the
	 * component cannot be shown, draws the proxy.
	 *
	 * @param graphics  graphics to draw on.
	 * @param x         x coordinate in graphics (device coordinates).
	 * @param y         y coordinate in graphics (device coordinates).
	 * @param width     width of component in the graphics.
	 * @param height    height of component in the graphics.
	 */
	protected void drawComponent(
		TSEGraphics graphics, int x, int y, int width, int height)
	{
	    // Kept weakly so this UI does not hold the graphics context alive; findCanvas reads it to
	    // locate the canvas on the next attach.
	    lastGraphics = new WeakReference(graphics);
		TSTransform transform = graphics.getTSTransform();

		// Location and size are saved because updateLocationFromOwner and updateSizeFromOwner
		// below reposition the component for this graphics transform; when moved is true they are
		// put back afterwards.
		Point oldLocation = jComponent.getLocation();
		Dimension oldSize = jComponent.getSize();
		// moved is captured before update(), so it is true only if a canvas was already attached
		// on entry; an attach done inside update() does not trigger the restore of location and
		// size below.
		boolean moved = parentCanvas != null;

		// update() may attach to a canvas through lastGraphics, so lastGraphics must be set first.
		this.update(transform);
		// True when the component should be visible but is not a child of the inner canvas, for
		// example when the canvas is not in run mode. It is then added only for this paint and
		// removed again below.
		boolean addComponent = isOnscreen() && !isOnInnerCanvas();

		// With no canvas, or a component that is neither added nor visible, only the proxy is
		// drawn.
		if(parentCanvas == null || (!isOnInnerCanvas() && !addComponent))
		{
			drawProxy(graphics, x, y, width, height);
			return;
		}

		// save the cursor.
		Cursor savedCursor = jComponent.getCursor();

		if(addComponent)
		{
			// component is not added, so add it now and remove at the end
			jComponent.setCursor(parentCanvas.getCursorOnInnerCanvas());

			// The component is added directly rather than through addToInnerCanvas, so onCanvas
			// stays false and the temporary add is undone below.
			parentCanvas.getInnerCanvas().add(jComponent);
			updateLocationFromOwner(transform);
			updateSizeFromOwner(transform);
		}

		Shape savedClip = graphics.getClip();
		// Painting happens in component coordinates, so the origin moves to (x, y) and the clip is
		// limited to the component's area; both are restored after painting.
		graphics.translate(x, y);

		graphics.clipRect(0, 0, width, height);

		if(graphics instanceof PrinterGraphics)
		{
			jComponent.printAll(graphics);
		}
		else
		{
			jComponent.paintAll(graphics);
			// paintAll does not give output when the component is not showing, so paint is also
			// called directly to get the image.
			if(!jComponent.isShowing())
			{
				jComponent.paint(graphics);
			}
		}
		graphics.translate(-x, -y);
		graphics.setClip(savedClip);

		if(addComponent)
		{
			parentCanvas.getInnerCanvas().remove(jComponent);

			// restore the cursor.
			jComponent.setCursor(savedCursor);
		}
		// Restores the location and size saved above so the transform used for this paint does not
		// leave the live component out of place.
		if(moved)
		{
			jComponent.setLocation(oldLocation);
			jComponent.setSize(oldSize);
			jComponent.validate();
		}
	}

	/**
	 * Draws the label: its margin background, the component or its proxy
	 * inside the margin, and the border.
	 *
	 * @param graphics  graphics to draw on.
	 */
	public void draw(TSEGraphics graphics)
	{
		TSTransform transform = graphics.getTSTransform();
		TSLabel label = getOwnerLabel();
		int x = transform.xToDevice(label.getLocalLeft());
		int y = transform.yToDevice(label.getLocalTop());
		int w = transform.widthToDevice(label.getLocalWidth());
		int h = transform.heightToDevice(label.getLocalHeight());

		//draw the margin background to show the area of the field
		if(!isTransparent())
		{
			graphics.setColor(getMarginColor());
			graphics.fillRect(x, y, w, h);
		}

		// Inner area after margins. The component or proxy is drawn only if both sides stay
		// positive.
		int wr = w - 2 * getMarginDeviceWidth(transform);
		int hr = h - 2 * getMarginDeviceHeight(transform);
		if(wr > 0 && hr > 0)
		{
			int xr = x + getMarginDeviceWidth(transform);
			int yr = y + getMarginDeviceHeight(transform);

			if(jComponent == null)
			{
				drawProxy(graphics, xr, yr, wr, hr);
			}
			else
			{
				drawComponent(graphics, xr, yr, wr, hr);
			}
		}

		// paint the border
		if(isBorderDrawn())
		{
			graphics.setColor(getBorderColor());
			graphics.drawRect(x, y, w, h);
		}
	}

	/**
	 * Draws the outline graphics for this label. Calls super.drawOutline
	 * with the JComponent removed from the canvas first.
	 *
	 * @param graphics the graphics context.
	 */
	public void drawOutline(TSEGraphics graphics)
	{
		// The live component is removed first so it does not cover the outline drawn by the base
		// class.
		removeFromInnerCanvas();
		super.drawOutline(graphics);
	}

	/**
	 * {@inheritDoc}
	 */
	public java.util.List getChangedProperties()
	{
		java.util.List l = super.getChangedProperties();
		// Only values that differ from the defaults are reported. The margin color is compared
		// with the default fill color, which reset assigns to it.
		if(getMarginSize() != getDefaultMarginSize())
		{
			l.add(new TSProperty(MARGINSIZE, new Integer(getMarginSize())));
		}
		if(!DEFAULT_FILL_COLOR.equals(getMarginColor()))
		{
			l.add(new TSProperty(MARGIN_COLOR, getMarginColor()));
		}
		if(getMinimumJComponentSize() != getDefaultMinimumJComponentSize())
		{
			l.add(new TSProperty(MINIMUMJCOMPONENTSIZE, new Integer(
				getMinimumJComponentSize())));
		}
		if(getMaximumJComponentSize() != getDefaultMaximumJComponentSize())
		{
			l.add(new TSProperty(MAXIMUMJCOMPONENTSIZE, new Integer(
				getMaximumJComponentSize())));
		}
		return l;
	}

	/**
	 * {@inheritDoc}
	 */
	public java.util.List getProperties()
	{
		java.util.List l = super.getProperties();
		l.add(new TSProperty(MARGINSIZE, new Integer(getMarginSize())));
		l.add(new TSProperty(MARGIN_COLOR, getMarginColor()));
		l.add(new TSProperty(MINIMUMJCOMPONENTSIZE, new Integer(
			getMinimumJComponentSize())));
		l.add(new TSProperty(MAXIMUMJCOMPONENTSIZE, new Integer(
			getMaximumJComponentSize())));
		return l;
	}

	/**
	 * {@inheritDoc}
	 */
	public void setProperty(TSProperty property)
	{
		if(MINIMUMJCOMPONENTSIZE.equals(property.getName()))
		{
			// The value is parsed from its string form, so a non-numeric value throws
			// NumberFormatException.
			setMinimumJComponentSize(Integer.parseInt(
				property.getValue().toString()));
		}
		else if(MAXIMUMJCOMPONENTSIZE.equals(property.getName()))
		{
			setMaximumJComponentSize(Integer.parseInt(
				property.getValue().toString()));
		}
		else if(MARGINSIZE.equals(property.getName()))
		{
			setMarginSize(Integer.parseInt(property.getValue().toString()));
		}
		else if(MARGIN_COLOR.equals(property.getName()))
		{
			// Accepts either a TSEColor or its string form.
			if(property.getValue() instanceof TSEColor)
			{
				setMarginColor((TSEColor)property.getValue());
			}
			else
			{
				setMarginColor(parseColor(property.getValue().toString()));
			}
		}
		else
		{
			super.setProperty(property);
		}
	}

	/**
	 * Gets the minimum component size of the JComponent.
	 *
	 * @return the minimum component size in pixels.
	 */
	public int getMinimumJComponentSize()
	{
		return minimumJComponentSize;
	}

	/**
	 * Sets the minimum component size of the JComponent.
	 *
	 * @param minimumJComponentSize the minimum component size in pixels.
	 */
	public void setMinimumJComponentSize(int minimumJComponentSize)
	{
		// Negative values are ignored and fire no event.
		if(minimumJComponentSize >= 0)
		{
			Integer oldval = new Integer(this.minimumJComponentSize);
			this.minimumJComponentSize = minimumJComponentSize;
			firePropertyChangedEvent(
				MINIMUMJCOMPONENTSIZE, 
				oldval, new Integer(minimumJComponentSize));
		}
	}

	/**
	 * Gets the maximum component size of the JComponent.
	 *
	 * @return the maximum component size in pixels.
	 */
	public int getMaximumJComponentSize()
	{
		return maximumJComponentSize;
	}

	/**
	 * Sets the maximum component size of the JComponent.
	 *
	 * @param maximumJComponentSize the maximum component size in pixels.
	 */
	public void setMaximumJComponentSize(int maximumJComponentSize)
	{
		if(maximumJComponentSize >= 0)
		{
			Integer oldval = new Integer(this.maximumJComponentSize);
			this.maximumJComponentSize = maximumJComponentSize;
			firePropertyChangedEvent(
				MAXIMUMJCOMPONENTSIZE, 
				oldval, new Integer(maximumJComponentSize));
		}
	}

	/**
	 * Gets the margin size. 
	 * 
	 * @return the margin size.
	 */
	public int getMarginSize()
	{
		return marginSize;
	}

	/**
	 * Sets the margin size. 
	 * 
	 * @param marginSize the margin size.
	 */
	public void setMarginSize(int marginSize)
	{
		if(marginSize >= 0)
		{
			Integer oldval = new Integer(this.marginSize);
			this.marginSize = marginSize;
			firePropertyChangedEvent(MARGINSIZE, 
				oldval, new Integer(marginSize));
		}
	}


	/**
	 * Gets the margin color. 
	 * 
	 * @return the margin color.
	 */
	public TSEColor getMarginColor()
	{
		return marginColor;
	}

	/**
	 * Sets the margin color.
	 * 
	 * @param marginColor the margin color.
	 */
	public void setMarginColor(TSEColor marginColor)
	{
		TSEColor oldval = this.marginColor;
		this.marginColor = marginColor;
		firePropertyChangedEvent(MARGIN_COLOR, oldval, marginColor);
	}

	/**
	 * Sets the fill color. 
	 * 
	 * @param color the fill color.
	 */
	public void setFillColor(TSEColor color)
	{
		// Forward down to JComponent.
		if(getJComponent() != null)
		{
			if(color != null)
			{
				// The fill color is also applied as the component's background, and null clears
				// it.
				getJComponent().setBackground(color.getColor());
			}
			else
			{
				getJComponent().setBackground(null);
			}
		}
		super.setFillColor(color);
	}


	/**
	 * Obtains the margin width in terms of the world scale factor. 
	 * 
	 * @return margin width in world coordinates.
	 */
	public double getMarginWorldWidth()
	{
		// Requires an attached canvas; parentCanvas is used without a null check.
		return parentCanvas.getTransform().widthToWorld(getMarginSize());
	}

	/**
	 * Obtains the margin height in terms of the world scale factor. 
	 * 
	 * @return margin height in world coordinates.
	 */
	protected double getMarginWorldHeight()
	{
		return parentCanvas.getTransform().heightToWorld(getMarginSize());
	}

	/**
	 * Obtains the margin width in terms of the device scale factor. 
	 * 
	 * @param transform the transform.
	 * @return margin width in device coordinates.
	 */
	protected int getMarginDeviceWidth(TSTransform transform)
	{
		if(parentCanvas != null)
		{
			// The margin is defined in pixels of the canvas transform. Converting it to world
			// units and back through the given transform scales it for other graphics, such as
			// printing.
			return transform.widthToDevice(
				parentCanvas.getTransform().widthToWorld(getMarginSize()));
		}
		else
		{
			// Without a canvas, the margin size is used as device pixels unchanged.
			return getMarginSize();
		}
	}

	/**
	 * Obtains the margin height in terms of the device scale factor. 
	 * 
	 * @param transform the transform.
	 * @return margin height in device coordinates.
	 */
	protected int getMarginDeviceHeight(TSTransform transform)
	{
		if(parentCanvas != null)
		{
			return transform.heightToDevice(
				parentCanvas.getTransform().heightToWorld(getMarginSize()));
		}
		else
		{
			return getMarginSize();
		}
	}


	//-----------------------------------------------------------------------
	// inspectable properties
	//-----------------------------------------------------------------------

	/**
	 * Obtains all accessible property IDs of the UI object.
	 * 
	 * @param ids the list of property IDs.
	 */
	public void getInspectorPropertyIDs(java.util.List ids)
	{
		super.getInspectorPropertyIDs(ids);

		ids.add(MARGIN_SIZE_ID);
		ids.add(MARGIN_COLOR_ID);
		ids.add(MINIMUM_JCOMPONENT_SIZE_ID);
		ids.add(MAXIMUM_JCOMPONENT_SIZE_ID);
	}

	/**
	 * Obtains a property object for the property ID specified. 
	 * 
	 * @param propID ID of the property.
	 * @return the property object.
	 */
	public TSEInspectorProperty getInspectorProperty(
		TSEInspectorPropertyID propID)
	{
		TSEInspectorProperty prop = null;
		if(propID.equals(MARGIN_SIZE_ID))
		{
			// The inspector limits are 0 to 99 for margin size, 0 to 9999 for the minimum size and
			// 0 to 99999 for the maximum size; the setters themselves only reject negative values.
			prop = new TSENumericInspectorProperty(
				new Integer(getMarginSize()),
				new Integer(0),
				new Integer(99));
		}
		else if(propID.equals(MARGIN_COLOR_ID))
		{
			prop = new TSEInspectorProperty(getMarginColor());
		}
		else if(propID.equals(MINIMUM_JCOMPONENT_SIZE_ID))
		{
			prop = new TSENumericInspectorProperty(
				new Integer(getMinimumJComponentSize()),
				new Integer(0),
				new Integer(9999));
		}
		else if(propID.equals(MAXIMUM_JCOMPONENT_SIZE_ID))
		{
			prop = new TSENumericInspectorProperty(
				new Integer(getMaximumJComponentSize()),
				new Integer(0),
				new Integer(99999));
		}
		else
		{
			prop = super.getInspectorProperty(propID);
		}

		return prop;
	}


	/**
	 * Sets a property object for the property ID specified.  
	 * 
	 * @param propID ID of the property.
	 * @param prop the property object.
	 * @return 1 if successful.
	 */
	public int setInspectorProperty(
		TSEInspectorPropertyID propID, TSEInspectorProperty prop)
	{
		int result;

		if(propID.equals(MARGIN_SIZE_ID))
		{
			// The inspector value must be an Integer; anything else throws ClassCastException.
			setMarginSize(((Integer)prop.getValue()).intValue());
			result = 1;
		}
		else if(propID.equals(MARGIN_COLOR_ID))
		{
			setMarginColor((TSEColor)prop.getValue());
			result = 1;
		}
		else if(propID.equals(MAXIMUM_JCOMPONENT_SIZE_ID))
		{
			setMaximumJComponentSize(((Integer)prop.getValue()).intValue());
			result = 1;
		}
		else if(propID.equals(MINIMUM_JCOMPONENT_SIZE_ID))
		{
			setMinimumJComponentSize(((Integer)prop.getValue()).intValue());
			result = 1;
		}
		else
		{
			result = super.setInspectorProperty(propID, prop);
		}

		return result;
	}

	/**
	 * Returns the default margin size.
	 *
	 * @return the default margin size.
	 */
	public int getDefaultMarginSize()
	{
		return MARGIN_SIZE;
	}

	/**
	 * Returns the default minimum component size of the component.
	 *
	 * @return the default minimum component size of the component.
	 */
	public int getDefaultMinimumJComponentSize()
	{
		return MINIMUM_JCOMPONENT_SIZE;
	}

	/**
	 * Returns the default maximum component size of the component.
	 *
	 * @return the default maximum component size of the component.
	 */
	public int getDefaultMaximumJComponentSize()
	{
		return MAXIMUM_JCOMPONENT_SIZE;
	}

	/**
	 * Registers the appropriate listeners for this UI.
	 */
	public void registerListeners()
	{
        TSGraphManager gm = parentCanvas.getGraphManager();
	    TSEEventManager eventMgr = (TSEEventManager)gm.getEventManager();

		TSEObject owner = getOwner();
			
        // Graph, drawing and complexity changes of the graph manager and
        // viewport changes of the canvas all trigger an update.
        eventMgr.addGraphChangeListener(gm, eventListener);
        eventMgr.addDrawingChangeListener(gm, eventListener);
        eventMgr.addComplexityChangeListener(gm, eventListener);
        eventMgr.addViewportChangeListener(parentCanvas, eventListener);

	    // Property changes of the owner and mode changes of the canvas
        // trigger an update too.
        eventMgr.addPropertyChangeListener(owner, eventListener);
        // Listening to mode changes lets update() add or remove the component when run mode
        // toggles.
        eventMgr.addModeChangeListener(parentCanvas, eventListener);
     }

	/**
	 * Unregisters the listener of this UI from the event manager.
	 */
	public void unregisterListeners()
	{
		// One call removes eventListener from every registration made in registerListeners.
		parentCanvas.getGraphManager().getEventManager().removeListener(eventListener);
	}

   /**
     * Returns the class object for the specified String.
     */

    static Class loadClass(String classString)
    {
        Class result = null;

        try
        {
            // A missing class is turned into NoClassDefFoundError, so failure surfaces during
            // static initialization.
            result = Class.forName(classString);
        }
        catch(ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }

        return result;
    }
    
    /* 
     * Cached classes for inspector
     */
    
    static Class integerClass;
    static Class colorClass;
	

    /**
     * The event listener on the viewport, property, mode and graph manager
     * events.
     */
    public class AnyChangeHandler extends TSEAnyChangeAdapter
    {
		AnyChangeHandler()
		{
		}

		/**
		 * Handles any change event.
		 * @param evt The event.
		 */
		public void anyChange(TSEvent evt)
		{
			// Events arriving after detach are ignored.
			if(parentCanvas != null)
			{
				update(getOwnerTransform());
			}
		}
	}
	
}

package com.ralrotro.graphicaldrawing;

import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.drawing.geometry.TSExpTransform;
import com.ralrotro.graphicaldrawing.awt.TSEColor;
import com.ralrotro.graphicaldrawing.awt.TSEGraphics;
import com.ralrotro.graphicaldrawing.event.TSEPropertyChangeEvent;
import com.ralrotro.graphicaldrawing.event.TSEPropertyChangeEventData;
import com.ralrotro.graphicaldrawing.property.TSEInspectable;
import com.ralrotro.graphicaldrawing.property.TSEInspectorProperty;
import com.ralrotro.graphicaldrawing.property.TSEInspectorPropertyID;
import com.ralrotro.util.TSProperty;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.event.TSChildEventSource;

import java.awt.Color;
import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Abstract class that represents all user interface elements for a graph
 * object. TSEObjectUI defines the methods that an object's UI must implement
 * to draw the object and to report the area it paints. TSEObjectUI is also a
 * TSEInspectable object.
 */
public abstract class TSEObjectUI
		implements
			Cloneable,
			TSEInspectable,
			TSChildEventSource,
			Serializable {
	/**
	 * Constructs a TSEObjectUI.
	 */
	public TSEObjectUI() {
		// Sets the selected color to default.
		reset();
	}

	/**
	 * Resets the selected color to the default selected color.
	 */
	public void reset() {
		// The constructor runs this overridable call, so an override of getDefaultSelectedColor
		// runs before subclass fields are initialized and must not depend on them.
		setSelectedColor(getDefaultSelectedColor());
	}

	/**
	 * Nullifies references to the owning object.
	 * <p>
	 * All subclasses have to implement this method.
	 *
	 * @see #clone
	 */
	protected abstract void nullifyOwner();

	/**
	 * Order matters. The shallow copy from super.clone still points at this UI's owner, so the
	 * owner is cleared first. Reset then restores defaults, and copy(this) brings over the
	 * selected color plus whatever subclass copy overrides add. The clone always has this UI's
	 * class, so the class check in copy passes.
	 */
	public Object clone() {
		try {
			TSEObjectUI uiClone = (TSEObjectUI) super.clone();
			uiClone.nullifyOwner();

			uiClone.reset();

			uiClone.copy(this);
			return uiClone;
		} catch (CloneNotSupportedException e) {
			// Cannot happen, since this class implements Cloneable.
			throw new InternalError();
		}
	}

	/**
	 * Copies a source UI's properties to this UI. This UI must be an instance
	 * of the source UI's class, otherwise a <code>ClassCastException</code> is
	 * thrown.
	 *
	 * @param objectUI The source UI.
	 * @exception ClassCastException if this UI is not an instance of the class
	 *            of the source UI.
	 */
	public void copy(TSEObjectUI objectUI) {
		// The target must be of the source's class or a subclass of it. Copying a base UI into a
		// subclass UI passes; the reverse throws.
		if (!objectUI.getClass().isInstance(this)) {
			throw new ClassCastException(objectUI.getClass().getName());
		}

		setSelectedColor(objectUI.getSelectedColor());
	}

	/**
	 * Callback method notifying that the owner of this UI has been inserted.
	 */
	public void onOwnerInserted() {
	}

	/**
	 * Callback method notifying that the owner of this UI is being removed.
	 */
	public void onOwnerRemoved() {
	}

	/**
	 * Callback method notifying that the owner of this UI is being discarded.
	 */
	public void onOwnerDiscarded() {
	}

	/**
	 * Draws this UI in the specified graphics object.
	 *
	 * @param g The graphics object to paint upon.
	 */
	public abstract void draw(TSEGraphics g);

	/**
	 * Draws this UI in its selected state in the specified graphics object.
	 *
	 * @param g The graphics object to paint upon.
	 */
	public abstract void drawSelected(TSEGraphics g);

	/**
	 * Draws this UI in outline mode in the specified graphics object.
	 *
	 * @param g The graphics object to paint upon.
	 */
	public abstract void drawOutline(TSEGraphics g);

	/**
	 * Draws this UI in its selected state in outline mode in the specified
	 * graphics object.
	 *
	 * @param g The graphics object to paint upon.
	 */
	public abstract void drawSelectedOutline(TSEGraphics g);

	/**
	 * Returns the object to which this UI has been assigned.
	 *
	 * @return The object to which this UI has been assigned.
	 */
	public abstract TSEObject getOwner();

	/**
	 * Returns the left-most coordinate that will be painted by this UI.
	 *
	 * @return The left-most x-coordinate of the object.
	 */
	public abstract double getLeft();

	/**
	 * Returns the right-most coordinate that will be painted by this UI.
	 *
	 * @return The right-most x-coordinate of the object.
	 */
	public abstract double getRight();

	/**
	 * Returns the top-most coordinate that will be painted by this UI.
	 *
	 * @return The top-most Y-coordinate of the object.
	 */
	public abstract double getTop();

	/**
	 * Returns the bottom-most coordinate that will be painted by this UI.
	 *
	 * @return The bottom-most Y-coordinate of the object.
	 */
	public abstract double getBottom();

	/**
	 * Returns the width of the painted UI.
	 *
	 * @return The width of the UI.
	 */
	public double getWidth() {
		return getRight() - getLeft();
	}

	/**
	 * Returns the height of the painted UI.
	 *
	 * @return The height of the UI.
	 */
	public double getHeight() {
		// Top is the larger y value here: for top 50 and bottom 10 the height is 40.
		return getTop() - getBottom();
	}

	/**
	 * Returns the horizontal center (center of bounding box) of the painted UI.
	 *
	 * @return The x-coordinate of the center of the UI
	 */
	public double getCenterX() {
		// For left 10 and right 30 the width is 20 and the center x is 20.
		return getLeft() + getWidth() / 2.0;
	}

	/**
	 * Returns the vertical center (center of bounding box) of the painted UI.
	 *
	 * @return The y-coordinate of the center of the UI
	 */
	public double getCenterY() {
		// Measured up from the bottom: bottom 10 and top 50 give a center y of 30.
		return getBottom() + getHeight() / 2.0;
	}

	/**
	 * Returns the size of the painted UI (i.e., <code>getWidth()</code> and
	 * <code>getHeight()</code>).
	 *
	 * @return The dimensions of the bounding box of the UI.
	 */
	public TSConstSize getSize() {
		return new TSConstSize(getWidth(), getHeight());
	}

	/**
	 * Returns the bounding box of the painted UI (i.e., <tt>TSConstRect(
	 * getLeft(), getBottom(), getRight(), getTop() )</tt>).
	 *
	 * @return The bounding box of the UI.
	 */
	public TSConstRect getBounds() {
		// A new rectangle is built on every call from the four abstract getters.
		return new TSConstRect(getLeft(), getBottom(), getRight(), getTop());
	}

	/**
	 * Returns the region that needs to be repainted for this UI.
	 *
	 * @param transform The transform used to paint the object.
	 * @param uiTransform The additional local transform of the object.
	 * @return The region to be repainted.
	 */
	public abstract TSConstRect getInvalidRegion(TSTransform transform,
			TSExpTransform uiTransform);

	/**
	 * Tests if this UI intersects the rectangular area defined by the left,
	 * bottom, right and top coordinates.
	 *
	 * @return true if this UI intersects the rectangular area; false,
	 *         otherwise
	 */
	public abstract boolean intersects(double left, double bottom, double right,
			double top);

	/**
	 * Tests if this UI intersects the specified rectangle.
	 *
	 * @return true if this UI intersects the rectangular area; false,
	 *         otherwise
	 */
	public boolean intersects(TSConstRect rect) {
		// A null rectangle throws NullPointerException here.
		return intersects(rect.getLeft(), rect.getBottom(), rect.getRight(),
				rect.getTop());
	}

	/**
	 * Returns the transform between local coordinates and the coordinates of
	 * the main canvas. Same as {@link #getLocalToMainCanvasTransform()}.
	 *
	 * @return The transform from object local to main canvas coordinates.
	 * @see #getLocalToMainCanvasTransform
	 */
	public TSTransform getLocalToMainGraphWindowTransform() {
		// Same result and same exceptions as getLocalToMainCanvasTransform.
		return getLocalToMainCanvasTransform();
	}

	/**
	 * Returns the transform between local coordinates and the coordinates of
	 * the main canvas. It is the canvas transform of the main display graph's
	 * graph manager composed with the local to main display graph transform of
	 * the owner's graph.
	 *
	 * @return The transform from object local to main canvas coordinates.
	 * @exception IllegalStateException if the UI has no owner, the owner is not
	 *            in a graph, no main display graph is available or no canvas
	 *            transform is available.
	 */
	public TSTransform getLocalToMainCanvasTransform() {
		// Each check needs the object found by the one before it, so the order cannot change.
		// Every failure ends in IllegalStateException, never in a null result.
		if (getOwner() == null) {
			throw new IllegalStateException("UI has no owner");
		}

		// The cast throws ClassCastException if the owner graph is not a TSEGraph.
		TSDGraph ownerGraph = (TSEGraph) getOwner().getOwnerGraph();
		if (ownerGraph == null) {
			throw new IllegalStateException("UI's owner not in graph");
		}

		TSDGraph mainGraph = (TSEGraph) ownerGraph.getMainDisplayGraph();
		if (mainGraph == null) {
			throw new IllegalStateException("main display graph not available from graph");
		}

		// Makes sure that the main graph manager has an available canvas transform
		// otherwise this computation is invalid and cannot be performed.
		if (((TSEGraphManager) mainGraph.getOwnerGraphManager())
				.getCanvasTransform() == null) {
			throw new IllegalStateException("Not valid canvas is available");
		}

		// compose works on a clone of the canvas transform, so the graph manager's own transform
		// stays unchanged and the caller may modify the result.
		return TSTransform.compose(
				((TSEGraphManager) mainGraph.getOwnerGraphManager()).getCanvasTransform(),
				ownerGraph.getLocalToMainDisplayGraphTransform());

	}

	/**
	 * Appends the IDs of the properties editable in the inspector. This
	 * implementation adds none.
	 *
	 * @param inspectorIDs The list to which the IDs are added.
	 */
	public void getInspectorPropertyIDs(List inspectorIDs) {
	}

	/**
	 * Returns the inspector property corresponding to the specified property
	 * ID. This implementation always returns <code>null</code>.
	 *
	 * @return The inspector property, or <code>null</code>.
	 * @see #getProperty(String)
	 */
	public TSEInspectorProperty getInspectorProperty(
			TSEInspectorPropertyID propertyID) {
		return null;
	}

	/**
	 * Sets the inspector property corresponding to the specified property ID.
	 * This implementation ignores the change and returns 0.
	 *
	 * @return 0, since the change is ignored.
	 * @see #setProperty(TSProperty)
	 */
	public int setInspectorProperty(TSEInspectorPropertyID propertyID,
			TSEInspectorProperty property) {
		return 0;
	}

	/**
	 * Returns the properties of this UI. This implementation returns an empty
	 * list.
	 *
	 * @return A list of properties.
	 * @see #getProperty(String)
	 * @see #setProperty(TSProperty)
	 */
	public List getProperties() {
		// A new empty list is returned on every call; adding to it changes nothing in this UI.
		return new Vector();
	}

	/**
	 * Returns the property with the given name from
	 * {@link #getProperties()}.
	 *
	 * @return The property, or <code>null</code> if the name is
	 *         <code>null</code> or no property has that name.
	 * @see #getProperties()
	 * @see #getChangedProperties()
	 * @see #setProperty(TSProperty)
	 */
	public TSProperty getProperty(String name) {
		if (name == null)
			return null;

		// Linear search in which the first match wins when names repeat. getProperties is called
		// once per lookup.
		for (Iterator iter = getProperties().iterator(); iter.hasNext();) {
			TSProperty property = (TSProperty) iter.next();
			if (name.equals(property.getName())) {
				return property;
			}
		}

		return null;
	}

	/**
	 * Returns the changed properties of this UI. This implementation returns
	 * an empty list.
	 *
	 * @return List of changed properties.
	 * @see #getProperties()
	 * @see #setProperty(TSProperty)
	 */
	public List getChangedProperties() {
		return new Vector();
	}

	/**
	 * Sets the given property. This implementation does nothing.
	 */
	public void setProperty(TSProperty property) {
	}

	/**
	 * Fires a property change event on the owner's graph, provided the owner
	 * is in a graph and the old and new values differ.
	 *
	 * @param name The name of the property.
	 * @param p The old value of the property.
	 * @param newValue The new value of the property.
	 */
	public void firePropertyChangedEvent(String name, Object p, Object newValue) {
		// No event is fired for a UI without an owner, for an owner outside any graph, or for an
		// unchanged value.
		if (getOwner() != null && getOwner().getOwnerGraph() != null
				&& !TSSystem.equals(p, newValue)) {
			// The old and new values travel as two properties with the same name.
			getOwner().getOwnerGraph()
					.fireEvent(new TSEPropertyChangeEvent(
							1L,
							new TSEPropertyChangeEventData(this,
									new TSProperty(name, p),
									new TSProperty(name, newValue))));
		}
	}

	/**
	 * Events from this UI are passed on to its owner, which may be null.
	 */
	public Object getParentEventSource() {
		return getOwner();
	}

	/**
	 * Returns a <code>TSEColor</code> instance. The color can be specified either
	 * as a color name, for e.g. "blue" or as a RGB value specified using HTML's
	 * value representation, for e.g. "#16AC77".
	 *
	 * @param color The string to parse for a color.
	 * @return The TSEColor instance corresponding to the colorString.
	 */
	public TSEColor parseColor(String color) {
		// Strings starting with '#' are decoded as numbers; all others are
		// passed to TSEColor as color names.
		TSEColor clr;
		// A null string throws NullPointerException. Text after '#' must parse as a number, or
		// Color.decode throws NumberFormatException.
		if (color.startsWith("#")) {
			clr = new TSEColor(Color.decode(color));
		} else {
			clr = new TSEColor(color);
		}
		return clr;
	}

	/**
	 * Gets the color of the UI when it is selected.
	 *
	 * @return The color of the UI when it is selected.
	 */
	public TSEColor getSelectedColor() {
		return selectedColor;
	}

	/**
	 * Sets the color of the UI when it is selected.
	 *
	 * @param color The color of the UI when it is selected.
	 */
	public void setSelectedColor(TSEColor color) {
		selectedColor = color;
	}

	/**
	 * Gets the default color of the UI when it is selected.
	 *
	 * @return The default color of the UI when it is selected.
	 */
	public TSEColor getDefaultSelectedColor() {
		// reset applies whatever this returns, so an override changes the color set by the
		// constructor and by clone.
		return TSEObjectUI.DEFAULT_SELECTED_COLOR;
	}

	// For the color of the UI when it is selected
	TSEColor selectedColor = null;
	/**
	 * This one shared instance is handed to every UI that keeps the default.
	 */
	public static final TSEColor DEFAULT_SELECTED_COLOR =
			new TSEColor(new Color(0x0, 0x99, 0xff));
}

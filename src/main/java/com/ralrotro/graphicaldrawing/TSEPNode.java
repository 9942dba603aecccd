package com.ralrotro.graphicaldrawing;

import com.ralrotro.drawing.TSPNode;
import com.ralrotro.drawing.geometry.TSSize;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graphicaldrawing.event.TSEPropertyChangeEvent;
import com.ralrotro.graphicaldrawing.event.TSEPropertyChangeEventData;
import com.ralrotro.graphicaldrawing.event.TSESelectionChangeEvent;
import com.ralrotro.graphicaldrawing.event.TSESelectionChangeEventData;
import com.ralrotro.graphicaldrawing.property.TSEInspectable;
import com.ralrotro.graphicaldrawing.property.TSEInspectorProperty;
import com.ralrotro.graphicaldrawing.property.TSEInspectorPropertyID;
import com.ralrotro.graphicaldrawing.property.TSENumericInspectorProperty;
import com.ralrotro.graphicaldrawing.ui.aq;
import com.ralrotro.graphicaldrawing.ui.ar;
import com.ralrotro.graphicaldrawing.util.TSEResourceBundleWrapper;

import java.net.URL;
import java.util.List;

/**
 * Class that represents a path node with a UI.
 */
public class TSEPNode extends TSPNode implements TSESolidObject, TSEInspectable {
	// //////////////////////////////////////////////////////////////////
	// / Construction and Initialization Methods ///
	// //////////////////////////////////////////////////////////////////
	/**
	 * Constructs a new TSEPNode.
	 */
	protected TSEPNode() {
		// A path node made this way has no owner, and setSelected throws until one is set.
		this(null);
	}

	/**
	 * Constructs a new TSEPNode.
	 *
	 * @param owner The owning object of this path node, which should be a
	 *            TSEEdge-derivative.
	 */
	protected TSEPNode(TSGraphObject owner) {
		// The UI is attached before the owner is set.
		setUI(new aq());
		setOwner(owner);
	}

	/**
	 * Returns the UI of this TSEPNode.
	 *
	 * @return The UI of this TSEPNode.
	 */
	public TSEObjectUI getUI() {
		// getUI and getPNodeUI return the same field.
		return this.pathNodeUI;
	}

	/**
	 * Returns the UI of this TSEPNode.
	 *
	 * @return The UI of this TSEPNode.
	 */
	public ar getPNodeUI() {
		return this.pathNodeUI;
	}

	/**
	 * Sets the UI of this TSEPNode. UIs that are not path node UIs are
	 * ignored.
	 *
	 * @param ui The UI of this TSEPNode.
	 */
	public void setUI(TSEObjectUI ui) {
		// A null UI and UIs of other types are dropped silently, and the current UI is kept.
		if (ui instanceof ar) {
			this.pathNodeUI = (ar) ui;
			pathNodeUI.a(this);
		}
	}

	// //////////////////////////////////////////////////////////////////
	// / Overload of methods in TSPNode /////////
	// //////////////////////////////////////////////////////////////////
	/**
	 * Callback notifying the path node upon insertion.
	 *
	 * @param obj The new owner of the path node.
	 */
	public void onInsert(TSGraphObject obj) {
		super.onInsert(obj);

		if (getUI() != null) {
			getUI().onOwnerInserted();
		}
	}

	/**
	 * Callback notifying the path node upon removal. The path node is
	 * deselected first.
	 *
	 * @param obj The owner of the path node.
	 */
	public void onRemove(TSGraphObject obj) {
		// Deselects before notifying the UI and the superclass. setSelected needs an owner edge
		// inside a graph, and it takes this node out of that graph's selected path node list.
		setSelected(false);

		if (getUI() != null) {
			getUI().onOwnerRemoved();
		}

		super.onRemove(obj);
	}

	/**
	 * Callback notifying the path node upon discarding.
	 *
	 * @param obj The owner of the path node.
	 */
	public void onDiscard(TSGraphObject obj) {
		// Notifies the UI.
		if (getUI() != null) {
			// The UI is notified before the superclass discards the node.
			getUI().onOwnerDiscarded();
		}

		super.onDiscard(obj);
	}

	// //////////////////////////////////////////////////////////////////
	// / Interfaces Methods Exposed to Third Parties ///////
	// //////////////////////////////////////////////////////////////////
	/**
	 * Determines if this path node has been selected.
	 */
	public boolean isSelected() {
		return this.selected;
	}

	/**
	 * Sets selection of this path node. A path node that is not viewable
	 * cannot be selected.
	 *
	 * @param s <code>true</code> selects this path node otherwise it is
	 *            unselected.
	 */
	public void setSelected(boolean s) {
		// Nothing to do when the state is unchanged. An unviewable node can be deselected but not
		// selected. These returns come before the owner checks, so they never throw.
		if (s == this.selected || (s && !isViewable())) {
			return;
		}

		// The owner must be a TSEEdge, or the cast throws ClassCastException.
		TSGraphObject owner = (TSEEdge) getOwner();
		if (owner == null) {
			throw new IllegalStateException("path node has no owner");
		}

		TSEGraph graph = (TSEGraph) owner.getOwner();
		if (graph == null) {
			throw new IllegalStateException("owner edge has no owner");
		}

		TSESelectionChangeEvent selectionEvent = new TSESelectionChangeEvent(
				16L, new TSESelectionChangeEventData(
						this, s));

		// The first firing, with the extra flag, asks for consent; a false result leaves the flag
		// and the graph's list untouched. The same event is fired again once the change is made.
		if (graph.fireEvent(selectionEvent, true)) {
			if (s) {
				this.selected = true;
				// The flag and the graph's selected path node list are updated together so they
				// stay in step.
				graph.selectedPNodesList.add(this);
			} else {
				this.selected = false;
				graph.selectedPNodesList.remove(this);
			}
			// At this point the selection has changed.
			graph.fireEvent(selectionEvent);
		}
	}

	/**
	 * Sets the dragged flag.
	 *
	 * @param dragged true if the pathnode is to be set dragged.
	 */
	public void setDragged(boolean dragged) {
		this.dragged = dragged;
	}

	/**
	 * Returns whether or not the path node has been flagged as being dragged.
	 *
	 * @return true if the pathnode has been flagged as dragged.
	 */
	public boolean isDragged() {
		return dragged;
	}

	// //////////////////////////////////////////////////////////////////
	// / Overridden Methods of Abstract Class ///////
	// //////////////////////////////////////////////////////////////////
	/**
	 * Copies a source path node to <code>this</code> path node. The UI is
	 * cloned; the selected and dragged flags are cleared.
	 *
	 * @param from A path node whose content will be copied into this path
	 *            node.
	 * @param replicate A flag passed on to the superclass copy.
	 */
	public void copy(Object from, boolean replicate) {
		super.copy(from, replicate);

		if (from instanceof TSEPNode) {
			TSEPNode that = (TSEPNode) from;
			// The UI is cloned so the two nodes never share one. A source without a UI throws
			// NullPointerException here.
			this.setUI((ar) that.getUI().clone());
			// The copy starts unselected and is not in any graph's selected list.
			this.selected = false;
			this.dragged = false;
		}
	}

	// //////////////////////////////////////////////////////////////////
	// / TSEInspectable interface methods ///////
	// //////////////////////////////////////////////////////////////////
	/**
	 * Fills a list with path node element IDs that are accessible through the
	 * Inspector.
	 *
	 * @param idList A list instance that will be filled with elements IDs
	 *            accessible through the Inspector
	 */
	public void getInspectorPropertyIDs(List idList) {
		idList.add(X_CENTER_ID);
		idList.add(Y_CENTER_ID);
	}

	/**
	 * Returns the property given the ID or <code>null</code> if the ID was not
	 * recognized by this object.
	 *
	 * @param id The unique ID of the property.
	 * @return A TSEInspectorProperty for a property referenced by the ID.
	 */
	public TSEInspectorProperty getInspectorProperty(TSEInspectorPropertyID id) {
		// Compares the ID against the center X ID.
		if (id.equals(X_CENTER_ID)) {
			// Values are offered within -999999 to 999999. A null id throws NullPointerException.
			return new TSENumericInspectorProperty(
					new Double(getLocalCenterX()), new Double(-999999),
					new Double(999999));
		} else if (id.equals(Y_CENTER_ID)) {
			// Compares the ID against the center Y ID.
			return new TSENumericInspectorProperty(
					new Double(getLocalCenterY()), new Double(-999999),
					new Double(999999));
		} else {
			return null;
		}
	}

	/**
	 * Sets a property given the ID and a property structure of value.
	 *
	 * @param id The unique ID of the property.
	 * @param value The value to which to set the property.
	 * @return 1 if the property was set, 0 if the ID was not recognized.
	 */
	public int setInspectorProperty(TSEInspectorPropertyID id,
			TSEInspectorProperty value) {
		// Compares the ID against the center X ID.
		if (id.equals(X_CENTER_ID)) {
			// Makes the change and returns 1.
			setLocalCenterX(((Double) value.getValue()));
			return 1;
		} else if (id.equals(Y_CENTER_ID)) {
			// Compares the ID against the center Y ID.
			// Makes the change and returns 1.
			setLocalCenterY(((Double) value.getValue()));
			return 1;
		} else {
			// Returns 1 only for the two center IDs. For those, the value must hold a Double or
			// the cast throws ClassCastException.
			return 0;
		}

	}

	// //////////////////////////////////////////////////////////////////
	// / Resizability Methods ///////
	// //////////////////////////////////////////////////////////////////
	/**
	 * Sets the given size, or a new one if it is <code>null</code>, to the
	 * given width and height.
	 *
	 * @param width The width of the size.
	 * @param height The height of the size.
	 * @param input The size to set, or <code>null</code>.
	 * @return The size that was set.
	 */
	public TSSize adjustSize(double width, double height, TSSize input) {
		// A null size is replaced by a new one. Otherwise the given instance is changed and
		// returned, with no limits applied to width or height.
		if (input == null) {
			input = new TSSize();
		}

		input.setSize(width, height);

		return input;
	}

	/**
	 * Sets the local adjusted size of the object. Does nothing for path nodes.
	 *
	 * @param w The width.
	 * @param h The height.
	 */
	public void setLocalAdjustedSize(double w, double h) {
	}

	/**
	 * Resizes the object. Does nothing for path nodes.
	 */
	public void resize() {
		// Resizing not supported to path nodes currently.
	}

	/**
	 * Returns the resizability of this path node, which is fixed.
	 */
	public int getResizability() {
		// Fixed value; the resizability setters below never change it.
		return 16777216;
	}

	/**
	 * Sets the resizability of the object. Does nothing for path nodes.
	 */
	public void setResizabilityNoResize(int resizability) {
	}

	/**
	 * Sets the resizability of the object. Does nothing for path nodes.
	 *
	 * @see #getResizability()
	 */
	public void setResizability(int resizability) {
	}

	/**
	 * Set the tooltip text of the object.
	 *
	 * @param str The text being set.
	 */
	public void setToolTipText(String str) {
		setTooltipText(str);
	}

	/**
	 * Set the tooltip text of the object.
	 *
	 * @param str The text being set.
	 */
	public void setTooltipText(String str) {
		String previous = tooltipText;
		if (str != null) {
			tooltipText = new String(str);
		} else {
			tooltipText = null;
		}

		// No event is fired while the node is not in a graph.
		if (getOwnerGraph() != null && previous != tooltipText) {
			getOwnerGraph().fireEvent(
					new TSEPropertyChangeEvent(16L,
							new TSEPropertyChangeEventData(this, previous, tooltipText)));
		}
	}

	/**
	 * Gets the text of the tool tip object.
	 *
	 * @return The text of the tool tip object or <code>null</code>
	 *         if no tool tip has been set.
	 */
	public String getToolTipText() {
		return getTooltipText();
	}

	/**
	 * Gets the text of the tool tip object.
	 *
	 * @return The text of the tool tip object or <code>null</code> if no tooltip
	 *         has been set.
	 */
	public String getTooltipText() {
		return tooltipText;
	}

	/**
	 * Returns the URL of this path node. Always <code>null</code>.
	 *
	 * @return <code>null</code>.
	 */
	public URL getURL() {
		return null;
	}

	/**
	 * Sets the URL of this path node. Does nothing.
	 *
	 * @param url The URL.
	 */
	public void setURL(URL url) {
	}

	// //////////////////////////////////////////////////////////////////
	// / Member Variables ///////
	// //////////////////////////////////////////////////////////////////
	ar pathNodeUI;
	/**
	 * null means no tooltip has been set.
	 */
	String tooltipText = null;
	/**
	 * Must match this node's membership in the owner graph's selected path node list.
	 */
	boolean selected;
	boolean dragged;

	// //////////////////////////////////////////////////////////////////
	// / Static Member Variables ///////
	// //////////////////////////////////////////////////////////////////
	/*
	 * The inspector ID labels are read from the system label bundle.
	 */
	public static TSEInspectorPropertyID X_CENTER_ID = new TSEInspectorPropertyID(
			TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely(
					"X_Center"), TSEPNode.doubleClass == null ? (TSEPNode.doubleClass = loadClass("java.lang.Double"))
					: TSEPNode.doubleClass);

	/**
	 * X_CENTER_ID has already loaded doubleClass by the time this runs, so the cached class is
	 * reused.
	 */
	public static TSEInspectorPropertyID Y_CENTER_ID = new TSEInspectorPropertyID(
			TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely(
					"Y_Center"), TSEPNode.doubleClass == null ? (TSEPNode.doubleClass = loadClass("java.lang.Double"))
					: TSEPNode.doubleClass);

	/**
	 * Must stay without an initializer: one would run after the two IDs above and set the cached
	 * class back to null.
	 */
	static Class doubleClass;

	/**
	 * Turns the checked ClassNotFoundException into an error so this can be called from static
	 * field initializers.
	 */
	static Class loadClass(String c) {
		try {
			return Class.forName(c);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}

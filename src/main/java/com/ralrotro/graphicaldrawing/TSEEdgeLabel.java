package com.ralrotro.graphicaldrawing;

import com.ralrotro.drawing.TSEdgeLabel;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.drawing.geometry.TSSize;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graphicaldrawing.event.TSEPropertyChangeEvent;
import com.ralrotro.graphicaldrawing.event.TSEPropertyChangeEventData;
import com.ralrotro.graphicaldrawing.event.TSESelectionChangeEvent;
import com.ralrotro.graphicaldrawing.event.TSESelectionChangeEventData;
import com.ralrotro.graphicaldrawing.property.TSEInspectable;
import com.ralrotro.graphicaldrawing.property.TSEInspectorProperty;
import com.ralrotro.graphicaldrawing.property.TSEInspectorPropertyID;
import com.ralrotro.graphicaldrawing.property.TSEKeyValueInspectorProperty;
import com.ralrotro.graphicaldrawing.property.TSENumericInspectorProperty;
import com.ralrotro.graphicaldrawing.property.TSEResizabilityProperty;
import com.ralrotro.graphicaldrawing.ui.TSEDefaultLabelUI;
import com.ralrotro.graphicaldrawing.ui.TSELabelUI;
import com.ralrotro.graphicaldrawing.ui.TSERectangularUI;
import com.ralrotro.graphicaldrawing.util.TSEResourceBundleWrapper;
import com.ralrotro.util.TSSystem;

import java.net.URL;
import java.util.List;

/**
 * An edge label of the graphical drawing layer. Labels are owned by
 * TSEEdge objects. This class adds a tooltip, a URL, a TSELabelUI
 * object used to draw the label, selection and dragging state, and
 * resizability.
 * <p>
 * The resizability is a combination of the following flags:
 * <ul>
 *    <li>1: the width is fitted to the tight width</li>
 *    <li>2: the height is fitted to the tight height</li>
 *    <li>4: the aspect ratio is preserved</li>
 *    <li>8: when preserving the aspect ratio, the size is shrunk to fit
 *        instead of grown</li>
 *    <li>0x1000000: no resizing takes place</li>
 * </ul>
 * The width and height never go below the minimum size.
 * <p>
 * Selected labels are kept in the selected edge label list of the
 * graph that owns the edge, along with a 'selected' flag in the
 * label itself.
 */
public class TSEEdgeLabel extends TSEdgeLabel implements TSESolidObject, TSEInspectable {

	/**
	 * Stores the name inspector property ID.
	 */
	public static TSEInspectorPropertyID NAME_ID = new TSEInspectorPropertyID(TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely("Name"), TSEEdgeLabel.stringClass == null ? (TSEEdgeLabel.stringClass = loadClass("java.lang.String")) : TSEEdgeLabel.stringClass);

	/**
	 * Stores the tooltip inspector property ID.
	 */
	public static TSEInspectorPropertyID TOOLTIP_ID = new TSEInspectorPropertyID(TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely("Tooltip"), TSEEdgeLabel.stringClass == null ? (TSEEdgeLabel.stringClass = loadClass("java.lang.String")) : TSEEdgeLabel.stringClass);

	/**
	 * Stores the URL inspector property ID.
	 */
	public static TSEInspectorPropertyID URL_ID = new TSEInspectorPropertyID(TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely("URL"), TSEEdgeLabel.stringClass == null ? (TSEEdgeLabel.stringClass = loadClass("java.lang.String")) : TSEEdgeLabel.stringClass);

	/**
	 * Stores the x center inspector property ID.
	 */
	public static TSEInspectorPropertyID X_CENTER_ID = new TSEInspectorPropertyID(TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely("X_Center"), TSEEdgeLabel.doubleClass == null ? (TSEEdgeLabel.doubleClass = loadClass("java.lang.Double")) : TSEEdgeLabel.doubleClass);

	/**
	 * Stores the y center inspector property ID.
	 */
	public static TSEInspectorPropertyID Y_CENTER_ID = new TSEInspectorPropertyID(TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely("Y_Center"), TSEEdgeLabel.doubleClass == null ? (TSEEdgeLabel.doubleClass = loadClass("java.lang.Double")) : TSEEdgeLabel.doubleClass);

	/**
	 * Stores the width inspector property ID.
	 */
	public static TSEInspectorPropertyID WIDTH_ID = new TSEInspectorPropertyID(TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely("Width"), TSEEdgeLabel.doubleClass == null ? (TSEEdgeLabel.doubleClass = loadClass("java.lang.Double")) : TSEEdgeLabel.doubleClass);

	/**
	 * Stores the height inspector property ID.
	 */
	public static TSEInspectorPropertyID HEIGHT_ID = new TSEInspectorPropertyID(TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely("Height"), TSEEdgeLabel.doubleClass == null ? (TSEEdgeLabel.doubleClass = loadClass("java.lang.Double")) : TSEEdgeLabel.doubleClass);

	/**
	 * Stores the string value "No_Fit" to be used with the resizability property.
	 */
	public static final String NO_FIT_STRING = TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely("No_Fit");

	/**
	 * Stores the string value "Tight_Fit" to be used with the resizability property.
	 */
	public static final String TIGHT_FIT_STRING = TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely("Tight_Fit");

	/**
	 * Stores the string value "Tight_Width" to be used with the resizability property.
	 */
	public static final String TIGHT_WIDTH_STRING = TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely("Tight_Width");

	/**
	 * Stores the string value "Tight_Height" to be used with the resizability property.
	 */
	public static final String TIGHT_HEIGHT_STRING = TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely("Tight_Height");

	/**
	 * Stores the string value "Tight_Fit_Preserve_Aspect" to be used with the resizability property.
	 */
	public static final String TIGHT_FIT_PRESERVE_ASPECT_STRING = TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely("Tight_Fit_Preserve_Aspect");

	/**
	 * Stores the string value "Preserve_Aspect" to be used with the resizability property.
	 */
	public static final String PRESERVE_ASPECT_STRING = TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely("Preserve_Aspect");

	/**
	 * Stores the UI responsible for displaying the edge label.
	 */
	TSELabelUI labelUI;

	/**
	 * Indicates whether the label is selected or not.
	 */
	boolean selected;

	/**
	 * Indicates whether the label is in the process of being dragged.
	 */
	boolean dragged;

	/**
	 * Stores the aspect ratio (width / height) kept when the aspect is preserved.
	 */
	double aspectRatio;

	/**
	 * Resizability for this object.
	 */
	int resizability;

	/**
	 * The external URL of the label.
	 */
	URL url;

	/**
	 * Stores the label's tooltip text.
	 */
	String tooltipText = null;

	/**
	 * Cached String class used by the inspector property IDs.
	 */
	static Class stringClass;

	/**
	 * Cached Double class used by the inspector property IDs.
	 */
	static Class doubleClass;

	/**
	 * A protected constructor.
	 */
	protected TSEEdgeLabel() {
	}

	/**
	 * A protected constructor taking the owner of the label.
	 */
	protected TSEEdgeLabel(TSGraphObject owner) {
		super(owner);
	}

	/**
	 * Initializes the object with the default resizability and a new label UI.
	 */
	protected void initGraphObject() {
		// The resizability is set before the UI exists, so the first resize uses the UI-less
		// minimum and tight sizes of 1; setUI does not resize again.
		super.initGraphObject();
		setResizability(getDefaultResizability());
		setUI(newLabelUI());
	}

	/**
	 * Creates a new label UI object.
	 */
	protected TSELabelUI newLabelUI() {
		return new TSEDefaultLabelUI();
	}

	/**
	 * Sets the UI of the object if it is a label UI, and makes this
	 * object the owner of the UI.
	 */
	public void setUI(TSEObjectUI ui) {
		// Any UI that is not a TSELabelUI is ignored and the current UI is kept.
		if (ui instanceof TSELabelUI) {
			labelUI = (TSELabelUI) ui;
			labelUI.setOwner(this);
		}
	}

	/**
	 * Returns the UI of the object.
	 */
	public TSEObjectUI getUI() {
		return labelUI;
	}

	/**
	 * Returns the UI of the object as a label UI.
	 */
	public TSELabelUI getLabelUI() {
		return labelUI;
	}

	public void setTag(Object tag) {
		super.setTag(tag);
		if (labelUI != null) {
			// A tag change may change the label text, so the UI is told to refresh its text.
			labelUI.onTextChanged(getText());
		}
	}

	/**
	 * Called when owner is inserted.
	 */
	public void onInsert(TSGraphObject newOwner) {
		super.onInsert(newOwner);
		if (getUI() != null) {
			getUI().onOwnerInserted();
		}
	}

	/**
	 * Called when owner is removed.
	 */
	public void onRemove(TSGraphObject oldOwner) {
		// Deselection must happen before the superclass removes the label, because setSelected
		// needs the owning edge and its graph to update the selected list.
		setSelected(false);
		if (getUI() != null) {
			getUI().onOwnerRemoved();
		}
		super.onRemove(oldOwner);
	}

	/**
	 * Called when owner is discarded.
	 */
	public void onDiscard(TSGraphObject oldOwner) {
		if (getUI() != null) {
			getUI().onOwnerDiscarded();
		}
		super.onDiscard(oldOwner);
	}

	/**
	 * Set whether the this object is selected or not.  Only viewable
	 * objects can be selected.  A TSESelectionChangeEvent is fired to
	 * the graph owner.
	 */
	public void setSelected(boolean flag) {
		// Returns early when nothing would change, and silently refuses to select a label that is
		// not viewable; deselecting is always allowed.
		if (flag == selected || (flag && !isViewable())) {
			return;
		}

		// The selection is tracked by the graph that owns the edge.
		TSEEdge edge = (TSEEdge) getOwner();
		if (edge == null) {
			throw new IllegalStateException("label has no owner");
		}
		TSEGraph graph = (TSEGraph) edge.getOwner();
		if (graph == null) {
			throw new IllegalStateException("owner edge has no owner");
		}
		TSESelectionChangeEvent evt = new TSESelectionChangeEvent(8L,
				new TSESelectionChangeEventData(this, flag));

		// The first fire lets listeners veto the change; only if it returns true are the flag and
		// the graph's selected list updated, and the same event is then fired again as a
		// notification. The flag and list are always changed together so they stay consistent.
		if (graph.fireEvent(evt, true)) {
			if (flag) {
				selected = true;
				graph.selectedEdgeLabelsList.add(this);
			}
			else {
				selected = false;
				graph.selectedEdgeLabelsList.remove(this);
			}
			graph.fireEvent(evt);
		}
	}

	/**
	 * Returns true if the object is selected.
	 */
	public boolean isSelected() {
		return selected;
	}

	public void setDragged(boolean flag) {
		dragged = flag;
	}

	public boolean isDragged() {
		return dragged;
	}

	/**
	 * Copies properties of the <code>original</code> object to this one.
	 * The copy is neither selected nor dragged. If the original is an
	 * edge label, its URL, resizability and a clone of its UI are copied
	 * as well.
	 */
	public void copy(Object original, boolean recursive) {
		super.copy(original, recursive);
		selected = false;
		dragged = false;
		if (original instanceof TSEEdgeLabel) {
			TSEEdgeLabel obj = (TSEEdgeLabel) original;
			url = obj.getURL();
			setResizability(obj.getResizability());

			// Resizing is turned off while the UI is cloned.
			boolean noResize = ((getResizability() & 0x1000000) != 0);
			setResizability(getResizability() | 0x1000000);
			// The original is expected to have a UI, since getUI() is dereferenced without a null
			// check.
			setUI((TSELabelUI) obj.getUI().clone());
			if (!noResize) {
				setResizability(getResizability() & ~0x1000000);
			}
			// Notify the cloning manager, if any, of the clone.
			TSEGraphManager gmr=(TSEGraphManager)obj.getOwnerGraphManager();
			if(gmr!=null){
				if(gmr.getCloningManager()!=null){
					gmr.getCloningManager().onClone(this,obj);
				}
			}

		}
	}

	/**
	 * Adds the IDs of the inspectable properties of this object to
	 * the <code>ret</code> list.
	 */
	public void getInspectorPropertyIDs(List ret) {
		ret.add(NAME_ID);
		ret.add(TOOLTIP_ID);
		ret.add(URL_ID);
		if (labelUI != null) {
			labelUI.getInspectorPropertyIDs(ret);
		}
		// The resizability entry is inserted just before the UI's color entry. If the UI did not
		// add COLOR_ID, indexOf returns -1 and List.add throws IndexOutOfBoundsException.
		if ((getResizability() & 0x1000000) == 0) {
			ret.add(ret.indexOf(TSERectangularUI.COLOR_ID), TSESolidObject.RESIZABILITY_ID);
		}
		ret.add(WIDTH_ID);
		ret.add(HEIGHT_ID);
		ret.add(X_CENTER_ID);
		ret.add(Y_CENTER_ID);
	}

	/**
	 * Return a property from the id specified.
	 */
	public TSEInspectorProperty getInspectorProperty(TSEInspectorPropertyID propertyID) {
		if (propertyID.equals(NAME_ID)) {
			return new TSEInspectorProperty(getText());
		}
		else if (propertyID.equals(TOOLTIP_ID)) {
			if (getTooltipText() != null) {
				return new TSEInspectorProperty(new String(getTooltipText()));
			}
			return new TSEInspectorProperty(new String());
		}
		else if (propertyID.equals(URL_ID)) {
			if (getURL() != null) {
				return new TSEInspectorProperty(getURL().toExternalForm());
			}
			return new TSEInspectorProperty(new String());
		}
		else if (labelUI != null) {
			TSEInspectorProperty prop = labelUI.getInspectorProperty(propertyID);
			if (prop != null) {
				return prop;
			}
		}
		if (propertyID.equals(TSESolidObject.RESIZABILITY_ID)) {
			TSEKeyValueInspectorProperty prop = new TSEResizabilityProperty(this);
			prop.put(NO_FIT_STRING, new Integer(0));
			prop.put(TIGHT_FIT_STRING, new Integer(1 | 2));
			prop.put(TIGHT_WIDTH_STRING, new Integer(1));
			prop.put(TIGHT_HEIGHT_STRING, new Integer(2));
			prop.put(TIGHT_FIT_PRESERVE_ASPECT_STRING, new Integer(1 | 2 | 4));
			prop.put(PRESERVE_ASPECT_STRING, new Integer(4));
			return prop;
		}
		else if (propertyID.equals(X_CENTER_ID)) {
			return new TSENumericInspectorProperty(new Double(getLocalCenterX()), new Double(-999999), new Double(999999));
		}
		else if (propertyID.equals(Y_CENTER_ID)) {
			return new TSENumericInspectorProperty(new Double(getLocalCenterY()), new Double(-999999), new Double(999999));
		}
		else if (propertyID.equals(WIDTH_ID)) {
			int resizability = getResizability();
			// The width can only be edited when resizing is allowed and the width is not fitted to
			// the tight width; otherwise it is shown read-only. Editable values range from the
			// minimum width to 99999.
			if ((resizability & 0x1000000) == 0 && (resizability & 1) == 0) {
				return new TSENumericInspectorProperty(new Double(getLocalWidth()), new Double(getMinimumWidth()), new Double(99999));
			}
			else {
				return new TSEInspectorProperty(new Double(getLocalWidth()), false);
			}
		}
		else if (propertyID.equals(HEIGHT_ID)) {
			int resizability = getResizability();
			// Same rule for the height, using flag 2 and the minimum height.
			if ((resizability & 0x1000000) == 0 && (resizability & 2) == 0) {
				return new TSENumericInspectorProperty(new Double(getLocalHeight()), new Double(getMinimumHeight()), new Double(99999));
			}
			else {
				return new TSEInspectorProperty(new Double(getLocalHeight()), false);
			}
		}
		return null;
	}

	/**
	 * Sets a property from the id and value specified.
	 */
	public int setInspectorProperty(TSEInspectorPropertyID propertyID, TSEInspectorProperty property) {
		// The return value appears to mark how much of the view must be updated: 0 means the ID
		// was not handled, 1 is used for tooltip and moves, and 2 for changes to text, URL,
		// resizability or size.
		if (propertyID.equals(NAME_ID)) {
			setText((String) property.getValue());
			return 2;
		}
		else if (propertyID.equals(TOOLTIP_ID)) {
			// A null value throws NullPointerException here, while the name and URL branches pass
			// null on.
			setTooltipText(property.getValue().toString());
			return 1;
		}
		else if (propertyID.equals(URL_ID)) {
			setURL(TSSystem.getValidatedURL((String) property.getValue()));
			return 2;
		}
		else if (labelUI != null) {
			int val = labelUI.setInspectorProperty(propertyID, property);
			if (val != 0) {
				return val;
			}
		}
		// The resizability value is only committed when the property is a TSEResizabilityProperty;
		// any other property for that ID returns 0.
		if (propertyID.equals(TSESolidObject.RESIZABILITY_ID) && TSEResizabilityProperty.class.isInstance(property)) {
			((TSEResizabilityProperty) property).commit(this);
			return 2;
		}
		else if (propertyID.equals(X_CENTER_ID)) {
			setLocalCenterX(((Double) property.getValue()).doubleValue());
			return 1;
		}
		else if (propertyID.equals(Y_CENTER_ID)) {
			setLocalCenterY(((Double) property.getValue()).doubleValue());
			return 1;
		}
		else if (propertyID.equals(WIDTH_ID)) {
			setLocalWidth(((Double) property.getValue()).doubleValue());
			return 2;
		}
		else if (propertyID.equals(HEIGHT_ID)) {
			setLocalHeight(((Double) property.getValue()).doubleValue());
			return 2;
		}
		else {
			return 0;
		}
	}

	/**
	 * Returns the bounds adjusted by the superclass. The
	 * <code>required</code> rectangle is not used; a new rectangle
	 * is returned.
	 */
	public TSRect adjustBounds(double left, double bottom, double right, double top, TSRect required) {
		// The required rectangle is replaced by null, so the superclass always allocates a new
		// rectangle.
		return super.adjustBounds(left, bottom, right, top, null);
	}

	/**
	 * Computes the appropriate size for the object based on its current
	 * resizability and the width and height given. The result is stored
	 * in <code>required</code>, or in a new size if it is null. This
	 * function does not modify the object.
	 */
	public TSSize adjustSize(double width, double height, TSSize required) {
		double newWidth = width;
		double newHeight = height;
		double minWidth, minHeight, ar;

		int r = getResizability();
		// Flag 0x1000000 ignores the requested size entirely and returns the current one, so
		// callers cannot resize the label while it is set.
		if ((r & 0x1000000) != 0) {
			newWidth = getLocalWidth();
			newHeight = getLocalHeight();
		}
		else {
			minWidth = getMinimumWidth();
			minHeight = getMinimumHeight();
			ar = getAspectRatio();

			if ((r & 1) != 0) {
				newWidth = Math.max(minWidth, getTightWidth());
			}
			else {
				newWidth = Math.max(minWidth, width);
			}

			if ((r & 2) != 0) {
				newHeight = Math.max(minHeight, getTightHeight());
			}
			else {
				newHeight = Math.max(minHeight, height);
			}

			// With flag 4 one dimension is recomputed from the other using the stored ratio.
			// Without flag 8 the larger result wins: with ar 2, width 10 and height 8, 8 * 2 = 16
			// > 10, so the width grows to 16. With flag 8 the same input shrinks the height to 10
			// / 2 = 5 instead.
			if ((r & 4) != 0) {
				if ((r & 8) != 0) {
					if (newHeight * ar > newWidth) {
						newHeight = newWidth / ar;
					}
					else {
						newWidth = newHeight * ar;
					}
				}
				else {
					if (newHeight * ar > newWidth) {
						newWidth = newHeight * ar;
					}
					else {
						newHeight = newWidth / ar;
					}
				}

				// Preserving the aspect can push a side below its minimum, so both sides are
				// scaled up together to keep the ratio. The height check runs second, so if both
				// fall short the height minimum is honoured last and the width may end up above
				// its minimum.
				if (newWidth < minWidth) {
					newHeight *= minWidth / newWidth;
					newWidth = minWidth;
				}
				if (newHeight < minHeight) {
					newWidth *= minHeight / newHeight;
					newHeight = minHeight;
				}
			}
		}
		if (required == null) {
			required = new TSSize(newWidth, newHeight);
		}
		else {
			required.setSize(newWidth, newHeight);
		}
		return required;
	}

	/**
	 * Set the resizabilty variable to the resizability given.
	 */
	public void setResizabilityNoResize(int r) {
		resizability = r;
	}

	/**
	 * Set resizability to a number of flags ORed together.
	 * See the class documentation for an explanation of the flags that can be used. Stores the
	 * aspect ratio of the object's current dimensions as its required aspect ratio and resizes
	 * the object. If the new resizability is not the same as the old one, a PropertyEvent is fired.
	 */
	public void setResizability(int r) {
		int oldR = resizability;
		// If the local height is 0 this division yields an infinite or NaN ratio, which adjustSize
		// then multiplies and divides by when flag 4 is set. The ratio is taken from the size
		// before resize() runs, so the new flags are applied to the old shape.
		aspectRatio = getLocalWidth() / getLocalHeight();
		resizability = r;
		resize();
		if (getOwnerGraph() != null) {
			// An event is fired only when the flags change, although the aspect ratio is
			// recaptured and the size readjusted on every call.
			if (oldR != r) {
				getOwnerGraph().fireEvent(
						new TSEPropertyChangeEvent(2L, new TSEPropertyChangeEventData(this,
								new Integer(oldR), new Integer(r))));
			}
		}
	}

	/**
	 * Returns an integer representing the resizability of this object.
	 * See the class documentation for details of the different flags that might be used.
	 */
	public int getResizability() {
		return resizability;
	}

	/**
	 * Set the aspect ratio of the object.
	 */
	public void setAspectRatio(double w) {
		aspectRatio = w;
		resize();
	}

	/**
	 * Return the aspect ratio this object preserves if the aspect is preserved.
	 */
	public double getAspectRatio() {
		return aspectRatio;
	}

	/**
	 * Return the minimum width of this object, which is at least 1.
	 * If a UI is associated with this label, the UI
	 * will be asked for the minimum width.
	 */
	public double getMinimumWidth() {
		// The minimum size is never below 1, which keeps the divisions in adjustSize away from a
		// zero divisor.
		double def = 1.0f;
		if (getUI() == null) {
			return def;
		}
		return Math.max(getLabelUI().getMinimumWidth(), def);
	}

	/**
	 * Return the minimum height of this object, which is at least 1.
	 * If a UI is associated with this label, the UI
	 * will be queried for the minimum height.
	 */
	public double getMinimumHeight() {
		double def = 1.0f;
		if (getUI() == null) {
			return def;
		}
		return Math.max(getLabelUI().getMinimumHeight(), def);
	}

	/**
	 * Return the tight width of this object, taken from the UI
	 * and never less than the minimum width.
	 */
	public double getTightWidth() {
		if (getUI() != null) {
			return Math.max(getLabelUI().getTightWidth(), getMinimumWidth());
		}
		return getMinimumWidth();
	}

	/**
	 * Return the tight height of this object, taken from the UI
	 * and never less than the minimum height.
	 */
	public double getTightHeight() {
		if (getUI() != null) {
			return Math.max(getLabelUI().getTightHeight(), getMinimumHeight());
		}
		return getMinimumHeight();
	}

	/**
	 * Adjusts the current size of the object to its resizability.
	 */
	public void resize() {
		setLocalAdjustedSize(getLocalWidth(), getLocalHeight());
	}

	/**
	 * Sets the bounding rectangle of this label, adjusted by adjustBounds.
	 */
	public void setAdjustedBounds(double left, double bottom, double right, double top) {
		setBounds(adjustBounds(left, bottom, right, top, null));
	}

	/**
	 * Sets the bounding rectangle of this label, adjusted by adjustBounds.
	 */
	public void setAdjustedBounds(TSRect b) {
		setAdjustedBounds(b.getLeft(), b.getBottom(), b.getRight(), b.getTop());
	}

	/**
	 * Sets the size of the object respecting its resizability.
	 */
	public void setLocalAdjustedSize(double w, double h) {
		setLocalSize(adjustSize(w, h, null));
	}

	/**
	 * Sets the size of the object respecting its resizability.
	 */
	public void setLocalAdjustedSize(TSSize size) {
		setLocalAdjustedSize(size.getWidth(), size.getHeight());
	}

	/**
	 * Sets the size of the object respecting its resizability.
	 */
	public void setAdjustedSize(double w, double h) {
		setLocalAdjustedSize(w, h);
	}

	/**
	 * Sets the size of the object respecting its resizability.
	 */
	public void setAdjustedSize(TSSize size) {
		setAdjustedSize(size.getWidth(), size.getHeight());
	}

	/**
	 * Returns the default resizability: tight width and tight height.
	 */
	public int getDefaultResizability() {
		return 1 | 2;
	}

	/**
	 * Sets the tooltip text of the label.
	 */
	public void setToolTipText(String text) {
		setTooltipText(text);
	}

	/**
	 * Sets the tooltip text of the label.
	 */
	public void setTooltipText(String text) {
		String oldText = tooltipText;

		if (text != null) {
			tooltipText = new String(text);
		}
		else {
			tooltipText = null;
		}
		if (getOwnerGraph() != null) {
			// Strings are compared by reference, and a non-null text is always copied into a new
			// String, so any non-null text fires an event even if it equals the old one.
			if (oldText != tooltipText) {
				getOwnerGraph().fireEvent(
						new TSEPropertyChangeEvent(16L, new TSEPropertyChangeEventData(this,
								oldText, tooltipText)));
			}
		}
	}

	/**
	 * Returns the text associated with the tooltip.
	 */
	public String getToolTipText() {
		return getTooltipText();
	}

	/**
	 * Returns the text associated with the tooltip.
	 */
	public String getTooltipText() {
		return tooltipText;
	}

	/**
	 * Getter for external URL.
	 */
	public URL getURL() {
		return url;
	}

	/**
	 * Setter for external URL.
	 */
	public void setURL(URL url) {
		URL oldURL = this.url;
		this.url = url;
		if (getOwnerGraph() != null) {
			// Unlike the other setters, this fires an event even when the URL does not change.
			getOwnerGraph().fireEvent(new TSEPropertyChangeEvent(4L, new TSEPropertyChangeEventData(this, oldURL, url)));
		}
	}

	/**
	 * Sets the visibility of the object. Fires an event if the object is part of a graph and its visibility does change.
	 */
	public void setVisible(boolean v) {
		boolean oldVisible = isVisible();
		super.setVisible(v);
		if (getOwnerGraph() != null) {
			// The visibility is read back from the superclass instead of comparing with v, because
			// the superclass setter may leave the visibility unchanged.
			if (oldVisible != isVisible()) {
				getOwnerGraph().fireEvent(new TSEPropertyChangeEvent(8L, new TSEPropertyChangeEventData(this, isVisible())));
			}
		}
	}

	/**
	 * Loads the class with the given name, rethrowing a missing class
	 * as a NoClassDefFoundError.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		}
		catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

}

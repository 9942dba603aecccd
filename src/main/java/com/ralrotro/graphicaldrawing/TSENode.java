package com.ralrotro.graphicaldrawing;

import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSNodeLabel;
import com.ralrotro.drawing.complexity.TSDChildGraphForestEdge;
import com.ralrotro.drawing.complexity.TSHidingManager;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.drawing.geometry.TSSize;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graphicaldrawing.complexity.TSEExpandedNodeExtension;
import com.ralrotro.graphicaldrawing.complexity.TSEHidingManager;
import com.ralrotro.graphicaldrawing.complexity.TSENestingManager;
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
import com.ralrotro.graphicaldrawing.ui.TSEAnnotatedUI;
import com.ralrotro.graphicaldrawing.ui.TSEChildGraphUI;
import com.ralrotro.graphicaldrawing.ui.TSEDefaultNodeUI;
import com.ralrotro.graphicaldrawing.ui.TSENodeUI;
import com.ralrotro.graphicaldrawing.ui.TSERectangularUI;
import com.ralrotro.graphicaldrawing.util.TSEResourceBundleWrapper;
import com.ralrotro.util.TSSystem;

import java.net.URL;
import java.util.Iterator;
import java.util.List;

/**
 * This is the base class for all nodes in the library.
 */
public class TSENode
        extends TSDNode
        implements TSESolidObject, TSEInspectable {

    /**
     * Identifies a property.
     */
    public static TSEInspectorPropertyID NAME_ID = new TSEInspectorPropertyID(
        TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely(
            "Name"), TSENode.stringClass == null ? (TSENode.stringClass =
                classForName("java.lang.String")) : TSENode.stringClass);

    /**
     * Identifies a property.
     */
    public static TSEInspectorPropertyID TOOLTIP_ID = new TSEInspectorPropertyID(
        TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely(
            "Tooltip"), TSENode.stringClass == null ? (TSENode.stringClass =
                classForName("java.lang.String")) : TSENode.stringClass);

    /**
     * Identifies a property.
     */
    public static TSEInspectorPropertyID URL_ID = new TSEInspectorPropertyID(
        TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely("URL"),
        TSENode.stringClass == null ? (TSENode.stringClass =
            classForName("java.lang.String")) : TSENode.stringClass);

    /**
     * Identifies a property.
     */
    public static TSEInspectorPropertyID WIDTH_ID = new TSEInspectorPropertyID(
        TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely(
            "Width"), TSENode.doubleClass == null ? (TSENode.doubleClass =
                classForName("java.lang.Double")) : TSENode.doubleClass);

    /**
     * Identifies a property.
     */
    public static TSEInspectorPropertyID HEIGHT_ID = new TSEInspectorPropertyID(
        TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely(
            "Height"), TSENode.doubleClass == null ? (TSENode.doubleClass =
                classForName("java.lang.Double")) : TSENode.doubleClass);

    /**
     * Identifies a property.
     */
    public static TSEInspectorPropertyID X_CENTER_ID = new TSEInspectorPropertyID(
        TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely(
            "X_Center"), TSENode.doubleClass == null ? (TSENode.doubleClass =
                classForName("java.lang.Double")) : TSENode.doubleClass);

    /**
     * Identifies a property.
     */
    public static TSEInspectorPropertyID Y_CENTER_ID = new TSEInspectorPropertyID(
        TSEResourceBundleWrapper.getSystemLabelBundle().getStringSafely(
            "Y_Center"), TSENode.doubleClass == null ? (TSENode.doubleClass =
                classForName("java.lang.Double")) : TSENode.doubleClass);

    /**
     * Identifies a property.
     */
    public static final String NO_FIT_STRING = TSEResourceBundleWrapper
        .getSystemLabelBundle().getStringSafely("No_Fit");

    /**
     * Identifies a property.
     */
    public static final String TIGHT_FIT_STRING = TSEResourceBundleWrapper
        .getSystemLabelBundle().getStringSafely("Tight_Fit");

    /**
     * Identifies a property.
     */
    public static final String TIGHT_WIDTH_STRING = TSEResourceBundleWrapper
        .getSystemLabelBundle().getStringSafely("Tight_Width");

    /**
     * Identifies a property.
     */
    public static final String TIGHT_HEIGHT_STRING = TSEResourceBundleWrapper
        .getSystemLabelBundle().getStringSafely("Tight_Height");

    /**
     * Identifies a property.
     */
    public static final String TIGHT_FIT_PRESERVE_ASPECT_STRING = TSEResourceBundleWrapper
        .getSystemLabelBundle().getStringSafely("Tight_Fit_Preserve_Aspect");

    /**
     * Identifies a property.
     */
    public static final String PRESERVE_ASPECT_STRING = TSEResourceBundleWrapper
        .getSystemLabelBundle().getStringSafely("Preserve_Aspect");

    /**
     * Node's UI delegate.
     */
    TSENodeUI nodeUI;

    /**
     * Node's UI delegate from before it was expanded.
     */
    TSENodeUI originalUI;

    /**
     * Whether the node is being dragged.
     */
    boolean dragged;

    /**
     * Whether the node is selected.
     */
    boolean selected;

    /**
     * Node's aspect ratio.
     */
    double aspectRatio;

    /**
     * Node's resizability.
     */
    int resizability;

    /**
     * Whether the node is highlighted.
     */
    boolean highlighted;

    /**
     * Node's url
     */
    URL url;

    /**
     * Node's tooltip text.
     */
    String tooltipText = null;

    /**
     * Caches the java.lang.String class.
     */
    static Class stringClass;

    /**
     * Caches the java.lang.Double class.
     */
    static Class doubleClass;

    /**
     * Creates a new node.
     */
    protected TSENode() {
    }

    /**
     * Called by the constructor to perform additional initialization.
     */
    protected void initGraphObject() {
        super.initGraphObject();
        // Default resizability is set before the UI exists, so the resize it triggers runs without
        // a UI and uses the 1.0 minimum size.
        setResizability(getDefaultResizability());
        // Set the UI object.
        setUI(newNodeUI());
    }

    /**
     * Creates (but does not insert) a new node label of the type appropriate
     * for this node.
     *
     * @return The new label.
     */
    protected TSNodeLabel newLabel() {
        return new TSENodeLabel();
    }

    /**
     * Creates (but does not insert) a new connector of the type appropriate
     * for this node.
     *
     * @return The new connector.
     */
    protected TSConnector newConnector() {
        return new TSEConnector();
    }

    /**
     * Creates and returns a default representation for this node. This method
     * is invoked by the constructors of this class to set the initial UI
     * delegate.
     *
     * @return The default UI delegate for this node.
     */
    protected TSENodeUI newNodeUI() {
        return new TSEDefaultNodeUI();
    }

    /**
     * Creates a UI for an expanded node.
     *
     * @return The new UI.
     */
    public TSEChildGraphUI newChildGraphUI() {
        return new TSEChildGraphUI();
    }

    /**
     * Returns this node's user interface object.
     * 
     * Use the <code>getNodeUI</code> method to avoid casting the returned
     * UI object to <code>TSENodeUI</code>.
     *
     * @return The user interface delegate responsible for displaying this node.
     * @see #getNodeUI
     */
    public TSEObjectUI getUI() {
        return nodeUI;
    }

    /**
     * Returns this node's user interface object.
     *
     * @return The user interface delegate responsible for displaying this node.
     */
    public TSENodeUI getNodeUI() {
        return nodeUI;
    }

    /**
     * Updates the delegate that draws this node.
     * 
     * @param ui The new delegate.
     */
    public void setUI(TSEObjectUI ui) {
        if (ui instanceof TSENodeUI) {
            nodeUI = (TSENodeUI) ui;
            // A UI that is not a node UI is silently ignored. An accepted UI is bound to this node
            // as its owner.
            nodeUI.setOwner(this);
        }
    }

    /**
     * Returns the original UI object.
     * 
     * Use the <code>getOriginalNodeUI</code> method to avoid casting the
     * returned original UI object to <code>TSENodeUI</code>.
     *
     * @return The user interface delegate responsible for displaying this node
     * when it was unexpanded. Returns null if the node has never been expanded.
     * @see #getOriginalNodeUI
     */
    public TSEObjectUI getOriginalUI() {
        return originalUI;
    }

    /**
     * Returns the original UI object.
     *
     * @return The user interface delegate responsible for displaying this node
     * when it was unexpanded. Returns null if the node has never been expanded.
     */
    public TSENodeUI getOriginalNodeUI() {
        return originalUI;
    }

    /**
     * Sets the original UI object.
     * 
     * This <code>TSENodeUI</code> object can be retrieved using either
     * <code>getOriginalUI</code> or <code>getOriginalNodeUI</code>.
     *
     * @param ui The user interface delegate responsible for displaying this node when it was unexpanded. 
     * 
     * @see #getOriginalUI
     * @see #getOriginalNodeUI
     */
    public void setOriginalUI(TSEObjectUI ui) {
        if (ui instanceof TSENodeUI) {
            // Only node UIs are stored; anything else is ignored.
            originalUI = (TSENodeUI) ui;
        }
    }

    /**
     * Sets the tag for this object.
     *
     * @param tag The tag value.
     */
    public void setTag(Object tag) {
        // Coalescing is switched on while the tag and UI text change, and the previous setting is
        // restored afterwards, so updates can be grouped. Without an owner graph nothing is
        // toggled.
        boolean wasCoalesce = false;

        if (getOwnerGraph() != null) {
            wasCoalesce = getOwnerGraph().isCoalesce();
            getOwnerGraph().setCoalesce(true);
        }

        super.setTag(tag);

        if (nodeUI != null) {
            nodeUI.onTextChanged(getText());
        }

        if (getOwnerGraph() != null) {
            getOwnerGraph().setCoalesce(wasCoalesce);
        }
    }

    /**
     * Overridden contains method to account for hide and child graph marks.
     * 
     * @param x The x-coordinate of the point to test.
     * @param y The y-coordinate of the point to test.
     * @return True if the point is contained by the node's shape or marks.
     */
    @Override
    public boolean locallyContains(double x, double y) {
        // A point outside the node's own shape still counts if it falls in the hide mark or
        // child-graph mark, clipped to the node's local bounds. The hide mark is tested first, and
        // a null intersection counts as a miss.
        boolean locallyContains = super.locallyContains(x, y);

        if (!locallyContains) {
            TSENodeUI ui = (TSENodeUI) getUI();
            if ((ui != null) && (ui.hasHideMark())) {
                TSConstRect rect =
                        ui.getLocalHideMarkBounds().intersection(
                            this.getLocalBounds());
                locallyContains = rect != null && rect.contains(x, y);
            }
            if ((!locallyContains) && (ui != null)
                    && (ui.hasChildGraphMark())) {
                TSConstRect rect =
                        ui.getLocalChildGraphMarkBounds().intersection(
                            this.getLocalBounds());
                locallyContains = (rect != null) && rect.contains(x, y);
            }
        }
        return locallyContains;
    }

    /**
     * Overridden contains method to account for hide and child graph marks.
     * 
     * @param x X-coordinate of the rubber band rectangle.
     * @param y Y-coordinate of the rubber band rectangle.
     * @param width Width of the rubber band rectangle.
     * @param height Height of the rubber band rectangle.
     */
    @Override
    public boolean locallyContains(double x, double y, double width,
            double height) {
        // As in the point test, the rectangle is matched against the hide and child-graph marks
        // only after the base test fails, each clipped to the local bounds.
        boolean locallyContains = super.locallyContains(x, y, width, height);

        if (!locallyContains) {
            TSENodeUI ui = (TSENodeUI) getUI();
            if ((ui != null) && (ui.hasHideMark())) {
                TSConstRect rect =
                        ui.getLocalHideMarkBounds().intersection(
                            this.getLocalBounds());
                locallyContains =
                        rect != null && rect.contains(x, y, width, height);
            }
            if ((!locallyContains) && (ui != null)
                    && (ui.hasChildGraphMark())) {
                TSConstRect rect =
                        ui.getLocalChildGraphMarkBounds().intersection(
                            this.getLocalBounds());
                locallyContains =
                        (rect != null) && rect.contains(x, y, width, height);
            }
        }
        return locallyContains;
    }

    /**
     * Overridden intersects method to account for hide and child graph marks.
     * 
     * @param point The point to test.
     * @return True if the point intersects the node frame.
     */
    public boolean locallyIntersectsNodeFrame(TSPoint point) {
        // A frame miss is retried against the two marks, both clipped to the node's local bounds.
        boolean locallyIntersectsNodeFrame =
                super.locallyIntersectsNodeFrame(point);

        if (!locallyIntersectsNodeFrame) {
            TSENodeUI ui = (TSENodeUI) getUI();
            if ((ui != null) && (ui.hasHideMark())) {
                TSConstRect rect =
                        ui.getLocalHideMarkBounds().intersection(
                            this.getLocalBounds());
                locallyIntersectsNodeFrame =
                        rect != null && rect.contains(point.getX(),
                            point.getY());
            }
            if ((!locallyIntersectsNodeFrame) && (ui != null)
                    && (ui.hasChildGraphMark())) {
                TSConstRect rect =
                        ui.getLocalChildGraphMarkBounds().intersection(
                            this.getLocalBounds());
                locallyIntersectsNodeFrame =
                        (rect != null) && rect.contains(point.getX(),
                            point.getY());
            }
        }
        return locallyIntersectsNodeFrame;
    }

    /**
     * Overridden intersects method to account for hide and child graph marks.
     * 
     * @param x X
     * @param y Y
     * @param width Width
     * @param height Height
     * @return True if the rubber band intersects the node frame.
     */
    @Override
    public boolean locallyIntersects(double x, double y, double width,
            double height) {
        // An intersection miss is retried against the mark rectangles, both clipped to the node's
        // local bounds.
        boolean locallyIntersects = super.locallyIntersects(x, y, width,
            height);

        if (!locallyIntersects) {
            TSENodeUI ui = (TSENodeUI) getUI();
            if ((ui != null) && (ui.hasHideMark())) {
                TSConstRect rect =
                        ui.getLocalHideMarkBounds().intersection(
                            this.getLocalBounds());
                locallyIntersects =
                        rect != null && rect.intersects(x, y, width, height);
            }
            if ((!locallyIntersects) && (ui != null)
                    && (ui.hasChildGraphMark())) {
                TSConstRect rect =
                        ui.getLocalChildGraphMarkBounds().intersection(
                            this.getLocalBounds());
                locallyIntersects =
                        (rect != null) && rect.intersects(x, y, width, height);
            }
        }
        return locallyIntersects;
    }

    /**
     * Handles initialization of the node after being inserted into a graph.
     * 
     * @param owner The owner of this node.
     */
    @Override
    public void onInsert(TSGraphObject owner) {
        super.onInsert(owner);

        // update our UI
        if (getUI() != null) {
            getUI().onOwnerInserted();
        }

        // update hide marks on adjacent nodes, since this node may now be hidden.
        if (owner.getOwnerGraphManager() != null) {
            TSEHidingManager manager =
                    (TSEHidingManager) TSHidingManager.getManager((TSEGraphManager) owner
                        .getOwnerGraphManager());

            // Hidden edges that connect this node to a viewable neighbour may change that
            // neighbour's hide mark. On insert, the neighbour is updated only if it does not show
            // a mark yet.
            for (TSEEdge edge : (List<TSEEdge>) disconnectedEdges()) {
                if (TSHidingManager.isHidden(edge)) {
                    TSENode node = null;
                    if (this == edge.getSourceNode()) {
                        node = (TSENode) edge.getTargetNode();
                    } else if (this == edge.getTargetNode()) {
                        node = (TSENode) edge.getSourceNode();
                    }
                    // A neighbour that is not viewable is skipped.
                    if ((node != null) && (node.isViewable())) {
                        TSENodeUI ui = (TSENodeUI) node.getUI();
                        if (!ui.hasHideMark()) {
                            ui.updateHideMark();
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles de-initialization of the node after being removed from a graph.
     * 
     * @param owner The owner of this node.
     */
    @Override
    public void onRemove(TSGraphObject owner) {
        // Selection and highlight are cleared while the node still has its owner, because
        // setSelected throws once there is no owner graph.
        setSelected(false);
        setHighlighted(false);

        setLabelsSelected(false);
        setConnectorLabelsSelected(false);
        setConnectorsSelected(false);

        // deselect edges.
        for (TSEEdge edge : (List<TSEEdge>) getAllIncidentEdges()) {
            edge.setSelected(false);
        }

        // update our UI
        if (getUI() != null) {
            getUI().onOwnerRemoved();
        }
        // The base removal runs after the UI is notified. The neighbours' hide marks are refreshed
        // afterwards, unconditionally, because removing this node may affect them.
        super.onRemove(owner);

        // update hide marks on adjacent nodes, since this node may now
        // be visible.
        if (owner.getOwnerGraphManager() != null) {
            TSEHidingManager manager =
                    (TSEHidingManager) TSHidingManager.getManager((TSEGraphManager) owner
                        .getOwnerGraphManager());

            for (TSEEdge edge : (List<TSEEdge>) disconnectedEdges()) {
                if (TSHidingManager.isHidden(edge)) {
                    TSENode node = null;
                    if (this == edge.getSourceNode()) {
                        node = (TSENode) edge.getTargetNode();
                    } else if (this == edge.getTargetNode()) {
                        node = (TSENode) edge.getSourceNode();
                    }
                    if ((node != null) && (node.isViewable())) {
                        ((TSENodeUI) node.getUI()).updateHideMark();
                    }
                }
            }
        }
    }

    /**
     * Handles de-initialization of the node when it is discarded from a graph.
     * This means that the manager will no longer have any reference to this
     * node.
     * 
     * @param owner The owner of this node.
     */
    @Override
    public void onDiscard(TSGraphObject owner) {
        // update our UI
        if (getUI() != null) {
            getUI().onOwnerDiscarded();
        }

        // pass the notification to our superclass.
        super.onDiscard(owner);
    }

    /**
     * Returns the selected property.
     *
     * @return Indicates whether or not this node is selected.
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * Sets the selected property.
     * 
     * @param select <code>true</code> to select the node, <code>false</code>
     * otherwise.
     */
    public void setSelected(boolean select) {
        // do nothing if we're already set
        if (select == selected || (select && !isViewable())) {
            return;
        }

        TSEGraph owner = (TSEGraph) getOwner();

        if (owner == null) {
            throw new IllegalStateException("node has no owner");
        }

        // create the selection change event
        TSESelectionChangeEvent event = new TSESelectionChangeEvent(
            2L, new TSESelectionChangeEventData(
                this, select));

        // pre-fire the event
        if (owner.fireEvent(event, true)) {
            // change our selected state
            if (select) {
                selected = true;
                // selected and the owner's selectedNodesList must stay in step. Both are updated
                // together here.
                owner.selectedNodesList.add(this);
            } else {
                selected = false;
                owner.selectedNodesList.remove(this);
            }
            // post-fire the event
            owner.fireEvent(event);
        }
    }

    /**
     * Sets the selection status of all labels.
     * 
     * @param select indicates whether labels are selected or not
     */
    public void setLabelsSelected(boolean select) {
        for (TSENodeLabel label : (List<TSENodeLabel>) labels()) {
            label.setSelected(select);
        }
    }

    /**
     * Sets the selection status of the labels on all the connectors owned by
     * this node.
     * 
     * @param isSelected A boolean to indicate if the labels are selected.
     */
    public void setConnectorLabelsSelected(boolean isSelected) {
        for (Iterator i = (connectors()).iterator(); i.hasNext();) {
            TSEConnector connector = (TSEConnector) i.next();
            for (TSEConnectorLabel label : (List<TSEConnectorLabel>) connector
                    .labels()) {
                label.setSelected(isSelected);
            }
        }
    }

    /**
     * Sets the selection status of all connectors owned by this node.
     * 
     * @param isSelected A boolean to indicate if the connectors are selected.
     */
    public void setConnectorsSelected(boolean isSelected) {
        for (TSEConnector connector : (List<TSEConnector>) connectors()) {
            connector.setSelected(isSelected);
        }
    }

    /**
     * Returns whether this node is being dragged.
     * 
     * @return A boolean to specify if this node is being dragged.
     */
    public boolean isDragged() {
        return dragged;
    }

    /**
     * Sets whether this node is being dragged.
     * 
     * @param isDragged A boolean to specify if this node is being dragged.
     */
    public void setDragged(boolean isDragged) {
        this.dragged = isDragged;
    }

    /**
     * Copies another node.
     * 
     * @param object Object to copy.
     * @param deep True to deep copy, false to shallow-copy.
     */
    public void copy(Object object, boolean deep) {
        // Resizability is reset before super.copy, so any adjusted sizing that the superclass copy
        // triggers uses default flags rather than this node's earlier ones.
        resizability = getDefaultResizability();

        super.copy(object, deep);
        selected = false;
        dragged = false;
        highlighted = false;

        // if this is a subgraphed node, set our UI type, and resizable status.
        if (object instanceof TSENode) {
            // no resize
            resizability = 16777216;
            TSENode node = (TSENode) object;

            url = node.getURL();

            Object tag = getTag();

            // special handling for nodes that are expanded, since we need
            // to take the unexpanded ui's characteristics into effect.
            if (node.isExpanded()) {
                if (node.getOriginalUI() != null) {
                    setUI((TSENodeUI) node.getOriginalUI().clone());
                }
                setOriginalUI((TSENodeUI) node.getUI().clone());
                resizability =
                        ((TSEExpandedNodeExtension) ((TSDChildGraphForestEdge) node
                            .getChildGraphForestEdge())
                            .getExpandedNodeExtension()).getPreExpandResizability();
            } else {
                setUI((TSENodeUI) node.getUI().clone());
                if (node.getOriginalUI() != null) {
                    setOriginalUI((TSENodeUI) node.getOriginalUI().clone());
                }
                // The tag is re-applied only if setting the UI replaced it, so the new UI is told
                // the node's text.
                if (tag != getTag()) {
                    setTag(tag);
                }
                resizability = node.getResizability();
            }

            // inform the cloning manager that we're cloned.
            TSEGraphManager ownerGraphManager = (TSEGraphManager) node
                .getOwnerGraphManager();
            if ((ownerGraphManager != null)
                    && (ownerGraphManager.getCloningManager() != null)) {
                ownerGraphManager.getCloningManager().onClone(this, node);
            }

        } else if (object instanceof TSDNode && ((TSDNode) object).isExpanded()) {
            if (getOwnerGraphManager() != null) {
                setUI((TSENodeUI) ((TSENestingManager) ((TSEGraphManager) getOwnerGraphManager())
                    .getNestingManager()).getChildGraphUI().clone());
            } else {
                setUI(newChildGraphUI());
            }
        }
    }

    /**
     * Determines the minimum width that a node's bounds may be set to.
     * 
     * @return The minimum width that this node may have.
     */
    public double getMinimumWidth() {
        // The size never goes below 1.0, even if the UI reports a smaller minimum.
        double d = 1.0;
        if (getUI() != null) {
            return Math.max(getNodeUI().getMinimumWidth(), d);
        }
        return d;
    }

    /**
     * Determines the minimum height that a node's bounds may be set to.
     * 
     * @return The minimum height that this node may have.
     */
    public double getMinimumHeight() {
        double d = 1.0;
        if (getUI() != null) {
            return Math.max(getNodeUI().getMinimumHeight(), d);
        }
        return d;
    }

    /**
     * Adds the relevant inspector property IDs for this object to the specified
     * list of property IDs.
     *
     * @param ids A list for populating with the the relevant property IDs.
     */
    public void getInspectorPropertyIDs(List ids) {
        // the name and url properties are common to all nodes.
        ids.add(NAME_ID);
        ids.add(TOOLTIP_ID);
        ids.add(URL_ID);

        // add any properties from the UI.
        if (nodeUI != null) {
            nodeUI.getInspectorPropertyIDs(ids);
        }

        // only add the resizability property if resizing is permitted.
        // Stick the property right before the color in the list.
        if (((getResizability() & 0x1000000) == 0) && !isExpanded()) {
            int index = ids.indexOf(TSERectangularUI.COLOR_ID);
            if (index != -1) {
                ids.add(index, RESIZABILITY_ID);
            } else {
                index = ids.indexOf(TSEAnnotatedUI.TEXT_ANTIALIASING_ID);
                if (index != -1) {
                    ids.add(index + 1, RESIZABILITY_ID);
                }
            }
        }

        // add the geometry properties.
        ids.add(WIDTH_ID);
        ids.add(HEIGHT_ID);
        ids.add(X_CENTER_ID);
        ids.add(Y_CENTER_ID);
    }

    /**
     * Returns the inspector property that corresponds to the specified ID.
     *
     * @param id The property ID.
     * @return The property.
     */
    public TSEInspectorProperty getInspectorProperty(TSEInspectorPropertyID id) {
        if (id.equals(NAME_ID)) {
            if (getTag() instanceof String) {
                return new TSEInspectorProperty(new String((String) getTag()));
            } else {
                return new TSEInspectorProperty(new String());
            }
        } else if (id.equals(TOOLTIP_ID)) {
            if (getTooltipText() != null) {
                return new TSEInspectorProperty(
                    new String(getTooltipText()));
            } else {
                return new TSEInspectorProperty(new String());
            }
        } else {
            // Let our UI handle the property.
            if (nodeUI != null) {
                // The UI gets the first chance at any ID other than name and tooltip, so it can
                // override URL, resizability and geometry.
                TSEInspectorProperty ret = nodeUI.getInspectorProperty(id);
                if (ret != null) {
                    return ret;
                }
            }
        }
        if (id.equals(URL_ID)) {
            if (getURL() != null) {
                return new TSEInspectorProperty(getURL().toExternalForm());
            } else {
                return new TSEInspectorProperty(new String());
            }
        } else if (id.equals(RESIZABILITY_ID)) {
            TSEKeyValueInspectorProperty property = new TSEResizabilityProperty(
                this);

            // flags: 1 = tight width, 2 = tight height, 4 = preserve aspect
            property.put(NO_FIT_STRING, new Integer(0));
            property.put(TIGHT_FIT_STRING, new Integer(1 | 2));
            property.put(TIGHT_WIDTH_STRING, new Integer(1));
            property.put(TIGHT_HEIGHT_STRING, new Integer(2));
            property.put(TIGHT_FIT_PRESERVE_ASPECT_STRING, new Integer(
                1 | 2 | 4));
            property.put(PRESERVE_ASPECT_STRING, new Integer(4));

            return property;
        } else if (id.equals(X_CENTER_ID)) {
            // The center can be edited within plus or minus 999999.
            return new TSENumericInspectorProperty(new Double(
                getLocalCenterX()), new Double(-999999), new Double(999999));
        } else if (id.equals(Y_CENTER_ID)) {
            return new TSENumericInspectorProperty(new Double(
                getLocalCenterY()), new Double(-999999), new Double(999999));
        }
        // handle sizes
        else if (id.equals(WIDTH_ID)) {
            int res = getResizability();
            // The width is read-only when the node is expanded, not resizable, or tied to its
            // tight width. Otherwise it is editable from the minimum width up to 99999.
            if (isExpanded() || (res & 0x1000000) != 0
                    || (res & 1) != 0) {
                return new TSEInspectorProperty(new Double(getLocalWidth()),
                    false);
            } else {
                return new TSENumericInspectorProperty(new Double(
                    getLocalWidth()), new Double(getMinimumWidth()), new Double(
                    99999));
            }
        } else if (id.equals(HEIGHT_ID)) {
            int res = getResizability();
            // The height follows the same rule as the width, using bit 2 for a tight height.
            if (isExpanded() || (res & 0x1000000) != 0
                    || (res & 2) != 0) {
                return new TSEInspectorProperty(new Double(getLocalHeight()),
                    false);
            } else {
                return new TSENumericInspectorProperty(new Double(
                    getLocalHeight()), new Double(getMinimumHeight()),
                    new Double(99999));
            }
        } else {
            return null;
        }
    }

    /**
     * Sets the inspector property that corresponds to the specified ID.
     *
     * @param id The property ID.
     * @param value The value for the property.
     * @return Returns one of the following values:<ul>
     * <li> 0 - The property was not recognized.
     * <li> 1 - The property was recognized and the object needs to be redrawn.
     * <li> 2 - The property was recognized, and the object needs to be settled
     * and redrawn.
     * </ul>
     * The client is expected to do this.
     */
    public int setInspectorProperty(TSEInspectorPropertyID id,
            TSEInspectorProperty value) {
        // Return codes: 0 means the ID was not recognised, 1 means redraw, and 2 means settle and
        // redraw.
        if (id.equals(NAME_ID)) {
            setTag(value.getValue());
            return 2;
        } else if (id.equals(TOOLTIP_ID)) {
            // A null value here throws, because toString is called on it.
            setTooltipText(value.getValue().toString());
            return 2;
        } else if (id.equals(URL_ID)) {
            setURL(TSSystem.getValidatedURL((String) value.getValue()));
            return 2;
        } else {
            // Let our UI handle the property.
            if (nodeUI != null) {
                int ret = nodeUI.setInspectorProperty(id, value);
                if (ret != 0) { // Recognized ?
                    return ret;
                }
            }
        }
        // A resizability value of the wrong type falls through and returns 0.
        if (id.equals(RESIZABILITY_ID)
                && value instanceof TSEResizabilityProperty) {
            TSEResizabilityProperty property = (TSEResizabilityProperty) value;
            property.commit(this);
            return 2;
        } else if (id.equals(X_CENTER_ID)) {
            setLocalCenterX(((Double) value.getValue()).doubleValue());
            return 1;
        } else if (id.equals(Y_CENTER_ID)) {
            setLocalCenterY(((Double) value.getValue()).doubleValue());
            return 1;
        } else if (id.equals(WIDTH_ID)) {
            setLocalWidth(((Double) value.getValue()).doubleValue());
            return 2;
        } else if (id.equals(HEIGHT_ID)) {
            setLocalHeight(((Double) value.getValue()).doubleValue());
            return 2;
        }
        return 0;
    }

    /**
     * Returns the hierarchy level.
     * 
     * @return The hierarchy level.
     */
    public int levelNumber() {
        // Nodes report hierarchy level 2.
        return 2;
    }

    /**
     * Adjusts <code>newBounds</code> according to the current resizability
     * status of the object. If <code>newBounds</code> is <code>null</code>
     * a new rectangle is allocated.
     * 
     * @param x The unadjusted x of the rect.
     * @param y The unadjusted y of the rect.
     * @param width The unadjusted width of the rect.
     * @param height The unadjusted height of the rect.
     * @param newBounds The <code>TSRect</code> object to store the result.
     * @return The adjusted rectangle.
     */
    public TSRect adjustBounds(double x, double y, double width, double height,
            TSRect newBounds) {
        return super.adjustBounds(x, y, width, height, newBounds);
    }

    /**
     * Adjusts <code>newSize</code> according to the current resizability
     * status of the object, using <code>width</code> and <code>height</code>
     * as the unadjusted values and placing the adjusted values in
     * <code>newSize</code>.
     * 
     * @param width Unadjusted width.
     * @param height Unadjusted height.
     * @param oldWidth The width before adjustments.
     * @param oldHeight The height before adjustments.
     * @param newSize The size to adjust.
     * @return The new Adjusted size.
     */
    public TSSize adjustSize(double width, double height, double oldWidth,
            double oldHeight, TSSize newSize) {
        // Bit 0x1000000 means "no resize": the old size is kept whatever was asked. Otherwise bit
        // 1 takes the tight width, bit 2 the tight height, bit 4 keeps the aspect ratio and bit 8
        // picks which way it is kept.
        double tempWidth = width, tempHeight = height;
        int resizability = getResizability();

        // don't resize?
        if ((resizability & 0x1000000) != 0) {
            tempWidth = oldWidth;
            tempHeight = oldHeight;
        } else {
            double minWidth = getMinimumWidth();
            double minHeight = getMinimumHeight();
            double ratio = getAspectRatio();

            // adjust width
            if ((resizability & 1) != 0) {
                // use the tight width
                tempWidth = Math.max(minWidth, getTightWidth());
            } else {
                tempWidth = Math.max(minWidth, width);
            }

            // adjust height
            if ((resizability & 2) != 0) {
                tempHeight = Math.max(minHeight, getTightHeight());
            } else {
                tempHeight = Math.max(minHeight, height);
            }

            // maintain aspect ratio
            if ((resizability & 4) != 0) {
                // With bit 8 the larger side shrinks to fit the ratio. For example, with ratio 2.0
                // and a 100 x 80 request, 80 * 2 = 160 > 100, so the height becomes 100 / 2 = 50,
                // giving 100 x 50.
                if ((resizability & 8) != 0) {
                    if ((tempHeight * ratio) > tempWidth) {
                        tempHeight = (tempWidth / ratio);
                    } else {
                        tempWidth = (tempHeight * ratio);
                    }
                } else // contract aspect
                {
                    // Without bit 8 the smaller side grows instead. With ratio 2.0 and a 100 x 80
                    // request, the width becomes 80 * 2 = 160, giving 160 x 80.
                    if ((tempHeight * ratio) > tempWidth) {
                        tempWidth = (tempHeight * ratio);
                    } else {
                        tempHeight = (tempWidth / ratio);
                    }
                }

                // make sure the size is not below minimum
                if (tempWidth < minWidth) {
                    tempHeight = (tempHeight * (minWidth / tempWidth));
                    tempWidth = minWidth;
                }
                if (tempHeight < minHeight) {
                    tempWidth = (tempWidth * (minHeight / tempHeight));
                    tempHeight = minHeight;
                }
            }
        }

		// A null newSize gets a new object; otherwise the caller's object is overwritten and
		// returned.
		if ( newSize == null )
		{
			newSize = new TSSize( tempWidth, tempHeight );
		}
		else
		{
			newSize.setSize( tempWidth, tempHeight );
		}

		return newSize;
    }

    /**
     * Adjusts an unadjusted size.
     *
     * @param width Unadjusted width.
     * @param height Unadjusted height.
     * @param newSize The size to store the result in.
     * @return The adjusted size.  If you gave a null size as input, this will
     * be a new object.
     */
    public final TSSize adjustSize(double width, double height, TSSize newSize) {
        return adjustSize(width, height, getLocalWidth(), getLocalHeight(), newSize);
    }

    /**
     * Gets the tight width.
     * 
     * @return Gets the tight width.
     */
    public double getTightWidth() {
        // An expanded node is sized to its nested graph plus margins. Otherwise the UI's tight
        // size is used, but never less than the minimum.
        if (isExpanded()) {
            return TSNestingManager.expandRectWithMargins(this,
                TSNestingManager.getNestedGraph(this).getLocalBounds()).getWidth();
        } else if (getUI() != null) {
            return Math.max(getNodeUI().getTightWidth(), getMinimumWidth());
        } else {
            return getMinimumWidth();
        }
    }

    /**
     * Gets the tight height.
     * 
     * @return Gets the tight height.
     */
    public double getTightHeight() {
        if (isExpanded()) {
            return TSNestingManager.expandRectWithMargins(this,
                TSNestingManager.getNestedGraph(this).getLocalBounds()).getHeight();
        } else if (getUI() != null) {
            return Math.max(getNodeUI().getTightHeight(), getMinimumHeight());
        } else {
            return getMinimumHeight();
        }
    }

    /**
     * Adjusts the size and position of the node according to the current
     * resizability configuration.
     */
    public void resize() {
        // The main size is adjusted first. The original size is adjusted only if that changed the
        // current size, so unchanged nodes leave the original bounds alone.
        double width = getLocalWidth();
        double height = getLocalHeight();
        setLocalAdjustedSize(width, height);
        double width2 = getLocalWidth();
        double height2 = getLocalHeight();
        if (width != width2 || height != height2) {
            setLocalAdjustedOriginalSize(width2, height2);
        }
    }

    /**
     * Set the bounds of the node according to resizability configuration.
     * 
     * @param x X-coordinate of top-left corner.
     * @param y Y-coordinate of top-left corner.
     * @param width New width.
     * @param height New height.
     */
    public void setAdjustedBounds(double x, double y, double width,
            double height) {
        setBounds(adjustBounds(x, y, width, height, null));
    }

    /**
     * Set the bounds of the node according to resizability configuration.
     * 
     * @param bounds The new bounds.
     */
    public void setAdjustedBounds(TSRect bounds) {
        // The four edges are passed as x, y, width and height, in that order.
        setAdjustedBounds(bounds.getLeft(), bounds.getBottom(), bounds
            .getRight(), bounds.getTop());
    }

    /**
     * Sets the adjusted size.
     *
     * @param width The unadjusted width.
     * @param height The unadjusted height.
     */
    public void setLocalAdjustedSize(double width, double height) {
        setLocalSizeInternal(adjustSize(width, height, null));
    }

    /**
     * Sets the adjusted size.
     *
     * @param size The unadjusted size.
     */
    public void setLocalAdjustedSize(TSSize size) {
        setLocalAdjustedSize(size.getWidth(), size.getHeight());
    }

    /**
     * Sets the adjusted size.
     *
     * @param width The unadjusted width.
     * @param height The unadjusted height.
     */
    public void setAdjustedSize(double width, double height) {
        setLocalAdjustedSize(width, height);
    }

    /**
     * Sets the adjusted size.
     *
     * @param size The unadjusted size.
     */
    public void setAdjustedSize(TSSize size) {
        setAdjustedSize(size.getWidth(), size.getHeight());
    }

    /**
     * Sets the adjusted size of the original UI bounds.
     *
     * @param width The unadjusted width.
     * @param height The unadjusted height.
     */
    public void setLocalAdjustedOriginalSize(double width, double height) {
        setLocalOriginalSize(adjustSize(width, height, null));
    }

    /**
     * Sets the adjusted size of the original UI bounds.
     *
     * @param size The unadjusted size.
     */
    public void setLocalAdjustedOriginalSize(TSSize size) {
        setLocalAdjustedOriginalSize(size.getWidth(), size.getHeight());
    }

    /**
     * Sets the adjusted size of the original UI bounds.
     *
     * @param width The unadjusted width.
     * @param height The unadjusted height.
     */
    public void setAdjustedOriginalSize(double width, double height) {
        setLocalAdjustedOriginalSize(width, height);
    }

    /**
     * Sets the adjusted size of the original UI bounds.
     *
     * @param size The unadjusted size.
     */
    public void setAdjustedOriginalSize(TSSize size) {
        setAdjustedOriginalSize(size.getWidth(), size.getHeight());
    }

    /**
     * Sets the resizability of this object without resizing it.
     * 
     * @param resizability The resizability.
     */
    public void setResizabilityNoResize(int resizability) {
        this.resizability = resizability;
    }

    /**
     * Sets the resizability of this object.
     * 
     * @param resizability The resizability.
     */
    public void setResizability(int resizability) {
        // The ratio is recorded from the current size before the new flags take effect, so a
        // following aspect-preserving resize keeps today's shape. A zero height gives an infinite
        // or NaN ratio here.
        aspectRatio = getLocalWidth() / getLocalHeight();
        int oldResizability = this.resizability;
        this.resizability = resizability;
        // Resizing and the change event happen only when the flags actually differ. Setting the
        // same value again still re-records the aspect ratio.
        if (oldResizability != resizability) {
            resize();
            if (getOwnerGraph() != null) {
                getOwnerGraph().fireEvent(
                    new TSEPropertyChangeEvent(
                        2L,
                        new TSEPropertyChangeEventData(this,
                            new Integer(oldResizability), new Integer(
                                resizability))));
            }
        }
    }

    /**
     * Gets the resizability of this object.
     * 
     * @return The resizability.
     */
    public int getResizability() {
        return resizability;
    }

    /**
     * Gets the default resizability status of this object.
     * 
     * @return The default resizability.
     */
    public int getDefaultResizability() {
        return 0;
    }

    /**
     * Sets the AspectRatio.
     * 
     * @param aspectRatio
     */
    public void setAspectRatio(double aspectRatio) {
        this.aspectRatio = aspectRatio;
        resize();
    }

    /**
     * Gets the URL.
     * 
     * @return The URL.
     */
    public URL getURL() {
        return url;
    }

    /**
     * Sets the URL.
     * 
     * @param url New URL to assign to the object.
     */
    public void setURL(URL url) {
        URL oldURL = this.url;
        this.url = url;
        if (getOwnerGraph() != null) {
            getOwnerGraph().fireEvent(
                new TSEPropertyChangeEvent(
                    4L,
                    new TSEPropertyChangeEventData(this, oldURL, url)));
        }
    }

    /**
     * Gets the aspect ratio of the node.
     * 
     * @return The aspect ratio.
     */
    public double getAspectRatio() {
        return aspectRatio;
    }

    /**
     * Gets whether or not the node is highlighted.
     * 
     * @return True if the node is highlighted.
     */
    public boolean isHighlighted() {
        return highlighted;
    }

    /**
     * Sets whether or not a node is highlighted.
     * 
     * @param highlighted True to highlight the node.
     */
    public void setHighlighted(boolean highlighted) {
        boolean prev = this.highlighted;
        this.highlighted = highlighted;
        // The event fires only when the highlight actually changes and there is an owner graph.
        if ((getOwnerGraph() != null) && (prev != isHighlighted())) {
            getOwnerGraph().fireEvent(
                new TSEPropertyChangeEvent(
                    32L,
                    new TSEPropertyChangeEventData(this, isHighlighted())));
        }
    }

    /**
     * Sets the current tooltip text.
     * 
     * @param tooltipText The new text.
     */
    public void setToolTipText(String tooltipText) {
        setTooltipText(tooltipText);
    }

    /**
     * Sets the current tooltip text.
     * 
     * @param tooltipText The new text.
     */
    public void setTooltipText(String tooltipText) {
        String prev = this.tooltipText;
        if (tooltipText != null) {
            this.tooltipText = new String(tooltipText);
        } else {
            this.tooltipText = null;
        }
        // The values are compared by reference. The text is always copied into a new String, so
        // any non-null set fires the event even when the text is equal.
        if ((getOwnerGraph() != null) && (prev != this.tooltipText)) {
            getOwnerGraph().fireEvent(
                new TSEPropertyChangeEvent(
                    16L,
                    new TSEPropertyChangeEventData(this, prev,
                        this.tooltipText)));
        }
    }

    /**
     * Gets the current tool tip text.
     * 
     * @return The current tool tip text.
     */
    public String getToolTipText() {
        return getTooltipText();
    }

    /**
     * Gets the current tool tip text.
     * 
     * @return The current tool tip text.
     */
    public String getTooltipText() {
        return tooltipText;
    }

    /**
     * Sets the visibility of this object.
     * 
     * @param visible True to show this node.
     */
    public void setVisible(boolean visible) {
        boolean prev = isVisible();
        super.setVisible(visible);
        // The event fires only if the base call changed the visibility.
        if ((getOwnerGraph() != null) && (prev != isVisible())) {
            getOwnerGraph().fireEvent(
                new TSEPropertyChangeEvent(
                    8L,
                    new TSEPropertyChangeEventData(this, isVisible())));
        }
    }

    /**
     * Looks up a class by name.
     * 
     * @param className the class name to look up.
     * @return the class object.
     * @throws NoClassDefFoundError if the class cannot be found.
     */
    static Class classForName(String className) 
    {
        try 
        {
            return Class.forName( className );
        } 
        catch( ClassNotFoundException exception ) 
        {
            // A missing core class is raised as an error, so the static property IDs fail at class
            // load.
            throw new NoClassDefFoundError( exception.getMessage() );
        }
    }
}
